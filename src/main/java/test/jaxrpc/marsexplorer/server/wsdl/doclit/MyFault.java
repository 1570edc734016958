/*
 * Checked exception storing its message both in the superclass and in a field that getMessage
 * returns.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

public class MyFault extends Exception {
    
    private String message;

    public MyFault(String message) {
        super(message);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
