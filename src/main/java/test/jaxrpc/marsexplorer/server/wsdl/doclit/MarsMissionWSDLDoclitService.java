/*
 * Service interface whose only method returns a MarsMissionIF port or throws ServiceException.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MarsMissionWSDLDoclitService extends Service {
    public MarsMissionIF getMarsMissionPort() throws ServiceException;    
}
