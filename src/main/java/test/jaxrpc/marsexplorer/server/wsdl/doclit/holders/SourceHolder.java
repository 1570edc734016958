/*
 * Carries an XML transform Source as a JAX-RPC out or inout parameter through the public value
 * field.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import javax.xml.transform.Source;

public class SourceHolder implements javax.xml.rpc.holders.Holder {

	public Source value;
	
	public SourceHolder() {}
	
	public SourceHolder(Source value) {
		this.value = value;
	}
	
}
