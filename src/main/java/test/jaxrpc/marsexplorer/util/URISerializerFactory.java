package test.jaxrpc.marsexplorer.util;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.ser.SimpleSerializer;
import org.apache.axis.encoding.ser.SimpleSerializerFactory;

/**
 * Serializes a java.net.URI as the plain text of an xsd:anyURI. Axis's own simple serializer would
 * write the URI's getters as attributes; an empty type description leaves them out.
 */
public class URISerializerFactory extends SimpleSerializerFactory {

    public URISerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Serializer getSerializerAs(String mechanismType) {
        return new SimpleSerializer(javaType, xmlType, new TypeDesc(javaType));
    }
}
