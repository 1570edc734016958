/*
 * Carries a VoidOutputType as a JAX-RPC out or inout parameter, and the no-argument constructor
 * leaves value null.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import test.jaxrpc.marsexplorer.server.wsdl.doclit.VoidOutputType;

public class VoidOutputTypeHolder implements javax.xml.rpc.holders.Holder {

	public VoidOutputType value;

	public VoidOutputTypeHolder() {
	}

	public VoidOutputTypeHolder(VoidOutputType value) {
		this.value = value;
	}
}
