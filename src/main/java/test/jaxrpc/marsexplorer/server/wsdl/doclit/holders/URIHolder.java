/*
 * Carries a java.net.URI as a JAX-RPC out or inout parameter in value.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import java.net.URI;

public class URIHolder implements javax.xml.rpc.holders.Holder {

	public URI value;

	public URIHolder() {
	}

	public URIHolder(URI value) {
		this.value = value;
	}
}
