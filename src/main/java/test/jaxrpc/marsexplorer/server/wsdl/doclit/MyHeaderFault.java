/*
 * Checked exception keeping its message in a private field and in the superclass; getMessage
 * returns the field.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

public class MyHeaderFault extends Exception {
    
    private String message;

    public MyHeaderFault(String message) {
        super(message);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
