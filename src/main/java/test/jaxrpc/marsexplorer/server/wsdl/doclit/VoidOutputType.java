package test.jaxrpc.marsexplorer.server.wsdl.doclit;

/**
 * Void Output for testing purposes.  Make sure that there
 * is no Header or property in the class.
 */
public class VoidOutputType {    
}
