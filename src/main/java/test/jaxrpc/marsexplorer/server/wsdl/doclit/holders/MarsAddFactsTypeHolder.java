/*
 * Carries a MarsAddFactsType as a JAX-RPC out or inout parameter, which callers read or replace
 * directly through the public value field.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import test.jaxrpc.marsexplorer.server.wsdl.doclit.MarsAddFactsType;

public class MarsAddFactsTypeHolder implements javax.xml.rpc.holders.Holder {

	public MarsAddFactsType value;

	/**
	 * Leaves value null until it is assigned.
	 */
	public MarsAddFactsTypeHolder() {
	}

	public MarsAddFactsTypeHolder(MarsAddFactsType value) {
		this.value = value;
	}
}
