package test.jaxrpc.marsexplorer.server.wsdl.doclit;

/**
 * Header type of sayHelloToMartians4 and sayHelloToMartians6 (for testing).
 * The service reads no member of it.
 */
public class MyHeader {
}
