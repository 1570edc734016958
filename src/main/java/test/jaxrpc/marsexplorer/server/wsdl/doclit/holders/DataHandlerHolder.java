/*
 * Carries a DataHandler as a JAX-RPC out or inout parameter through the public value field.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import javax.activation.DataHandler;

public class DataHandlerHolder implements javax.xml.rpc.holders.Holder {

	public DataHandler value;

	/**
	 * Leaves value null until it is assigned.
	 */
	public DataHandlerHolder() {
	}

	public DataHandlerHolder(DataHandler value) {
		this.value = value;
	}
}
