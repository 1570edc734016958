/*
 * Checked exception holding a URI, read through getMessageRef. No message is passed to the
 * superclass, so the inherited message is null.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import java.net.URI;

public class MyHeaderFaultRef extends Exception {
    private URI messageRef;
    
    public MyHeaderFaultRef(URI message) {
        this.messageRef = message;
    }

    public URI getMessageRef() {
        return messageRef;
    }
}
