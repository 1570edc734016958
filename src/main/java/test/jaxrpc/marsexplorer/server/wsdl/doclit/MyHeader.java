package test.jaxrpc.marsexplorer.server.wsdl.doclit;

/**
 * Header type of sayHelloToMartians4 and sayHelloToMartians6 (for testing): the greeting that
 * the body text must match.
 */
public class MyHeader {
    protected String greeting;

    public MyHeader() {
    }

    public MyHeader(String greeting) {
        this.greeting = greeting;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }
}
