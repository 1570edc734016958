/*
 * Builds the client for the Mars mission service and hands out its port. The constructor reads the
 * service's WSDL and registers bean serializers for the service's XML types, plus one for URI.
 * getMarsMissionPort wraps Axis's port in a dynamic proxy, and each call on the proxy is forwarded
 * to that port by reflection. A failing call reaches the caller unwrapped from reflection; when
 * its AxisFault carries a declared fault as detail, that fault is thrown instead.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializerFactory;

import test.jaxrpc.marsexplorer.util.URISerializerFactory;

/**
 * Client side of the Mars mission service, on Axis's client Service. The service's address is the
 * system property marsmission.endpoint, by default the service on this machine; its WSDL is read
 * when this is created.
 */
public class MarsMissionWSDLDoclitService_Impl extends Service implements MarsMissionWSDLDoclitService {

    public static final String NAMESPACE = "urn:MarsMission";

    /**
     * Each class is mapped to the QName of NAMESPACE and its simple name, so the schema type names
     * must equal these Java class names; a type missing from this array gets no bean serializer
     * from this constructor.
     */
    private static final Class[] BEANS = { MarsAddFactsType.class, MyHeader.class, VoidOutputType.class,
        MyFault.class, MyHeaderFault.class, MyFaultRef.class, MyHeaderFaultRef.class };

    public MarsMissionWSDLDoclitService_Impl() throws ServiceException {
        super(System.getProperty("marsmission.endpoint", "http://localhost:8080/services/MarsMissionPort") + "?wsdl",
              new QName(NAMESPACE, "MarsMissionImplService"));
        TypeMapping mapping = getTypeMappingRegistry().getDefaultTypeMapping();
        for (int i = 0; i < BEANS.length; i++) {
            QName type = new QName(NAMESPACE, BEANS[i].getSimpleName());
            mapping.register(BEANS[i], type, new BeanSerializerFactory(BEANS[i], type),
                             new BeanDeserializerFactory(BEANS[i], type));
        }
        // URI maps to xsd:anyURI, written as plain text by URISerializerFactory and read back from
        // text by the simple deserializer.
        mapping.register(URI.class, Constants.XSD_ANYURI, new URISerializerFactory(URI.class, Constants.XSD_ANYURI),
                         new SimpleDeserializerFactory(URI.class, Constants.XSD_ANYURI));
    }

    /**
     * The port; a declared fault that Axis hands over inside an AxisFault reaches the caller as
     * itself.
     */
    public MarsMissionIF getMarsMissionPort() throws ServiceException {
        // The proxy below captures this port and forwards every call to it.
        final Object port = getPort(new QName(NAMESPACE, "MarsMissionPort"), MarsMissionIF.class);
        return (MarsMissionIF) Proxy.newProxyInstance(MarsMissionIF.class.getClassLoader(),
                new Class[] { MarsMissionIF.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    // Reflection wraps whatever the port throws in InvocationTargetException, so
                    // the real exception is taken from its cause.
                    return method.invoke(port, args);
                } catch (InvocationTargetException ex) {
                    Throwable cause = ex.getCause();
                    // Only an AxisFault whose detail is an Exception is examined, for example a
                    // MyFault detail from sayHelloToMartians3.
                    if (cause instanceof AxisFault && ((AxisFault) cause).detail instanceof Exception) {
                        Throwable detail = ((AxisFault) cause).detail;
                        Class[] declared = method.getExceptionTypes();
                        for (int i = 0; i < declared.length; i++) {
                            // RemoteException is passed over, so only a specific fault type can
                            // match; the first matching type in the throws clause wins.
                            if (declared[i] != java.rmi.RemoteException.class && declared[i].isInstance(detail)) {
                                throw detail;
                            }
                        }
                    }
                    // Anything else, such as a plain AxisFault, an undeclared detail or an
                    // unchecked exception, is rethrown as the port threw it.
                    throw cause;
                }
            }
        });
    }
}
