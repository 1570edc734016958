/*
 * Carries a java.awt.Image as a JAX-RPC out or inout parameter through its public value field.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit.holders;

import java.awt.Image;

public class ImageHolder implements javax.xml.rpc.holders.Holder {

	public Image value;

	public ImageHolder() {
	}

	public ImageHolder(Image value) {
		this.value = value;
	}
}
