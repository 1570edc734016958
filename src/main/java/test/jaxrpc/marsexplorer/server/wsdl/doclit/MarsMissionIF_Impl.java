/*
 * Implements MarsMissionIF as a Remote server class whose methods ignore their arguments. Each
 * method with a return type returns null. Each void method returns without assigning any holder's
 * value, so out-parameters keep whatever value they held on entry. No method throws, so the
 * declared faults MyFault, MyHeaderFault, MyFaultRef, MyHeaderFaultRef and RemoteException never
 * come from this class. No state is kept, so calls are independent and their order does not
 * matter.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import java.awt.Image;
import java.net.URI;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.mail.internet.MimeMultipart;
import javax.xml.rpc.holders.StringHolder;
import javax.xml.transform.Source;

import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.DataHandlerHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.ImageHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.MarsAddFactsTypeHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.SourceHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.URIHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.VoidOutputTypeHolder;

/**
 * Remote is already inherited through MarsMissionIF. The class has no fields and uses the implicit
 * no-argument constructor.
 */
public class MarsMissionIF_Impl implements MarsMissionIF, Remote {
    
    // Implementation of sendDukeToMars1
    //
    public String sendDukeToMars1(Image dukeImage) throws RemoteException {
       // The image argument is never read, and the caller receives null as the reply string.
       return null;
    }

    // Implementation of sendDukeToMars2
    //
    public String sendDukeToMars2(Image dukeImage) throws RemoteException {
       // Like sendDukeToMars1, the image is ignored and null is returned.
       return null;
    }

    // Implementation of getMarsFacts
    //
    public void getMarsFacts(int days, SourceHolder marsSoap,
                             MarsAddFactsTypeHolder marsXml)
                             throws RemoteException {
        
    }

    // Implementation of getMarsFacts1
    //
    public void getMarsFacts1(int days, StringHolder marsXml,
                              MarsAddFactsTypeHolder factObject)
                              throws RemoteException {
        
    }

    // Implementation of getMarsFacts2
    //
    public void getMarsFacts2(int days, SourceHolder marsXml, 
                              MarsAddFactsTypeHolder factObject)
                              throws RemoteException {

    }

    // Implementation of sayHelloToMartians1
    //
    public String sayHelloToMartians1(String to, DataHandler from)
                                      throws RemoteException {
       // Neither the recipient name nor the DataHandler is read, so no attachment content is
       // consumed; null is returned.
       return null;
    }

    // Implementation of sayHelloToMartians3
    //
    public String sayHelloToMartians3(String from) throws MyFault,
                                                          RemoteException {
        // MyFault is declared but never thrown here, so any input, including null, yields null.
        return null;
    }

    // Implementation of sayHelloToMartians4
    //
    public String sayHelloToMartians4(String from, MyHeader header)
                                      throws MyHeaderFault, RemoteException {
        // The header object is not inspected and MyHeaderFault is never raised; the result is
        // null.
        return null;
    }

    // Implementation of sayHelloToMartians5
    //
    public String sayHelloToMartians5(String from) throws MyFaultRef, 
                                                          RemoteException {
        // MyFaultRef is declared but not thrown, and null is returned for any sender.
        return null;
    }

    // Implementation of sayHelloToMartians6
    //
    public String sayHelloToMartians6(String from, MyHeader header)
                                      throws MyHeaderFaultRef, RemoteException {
        // Like sayHelloToMartians4, the header is ignored and MyHeaderFaultRef is never raised.
        return null;
    }

    // Implementation of sendFuelToRover
    //
    public String sendFuelToRover(DataHandler jpgImage, String from,
                                  String msg)
                                  throws RemoteException {
        
        // The DataHandler attachment and both strings go unused, and null is returned.
        return null;
    }

    // Implementation of sendFuelToRover1
    //
    public String sendFuelToRover1(Image duke, String name, String msg)
                                   throws RemoteException {
        // The image, name and message are all ignored, and null is returned.
        return null;
    }

    // Implementation of getMarsDataVO
    //
    public void getMarsDataVO(String path, VoidOutputTypeHolder result, 
                              ImageHolder plainImage, 
                              DataHandlerHolder mimeImage,
                              DataHandlerHolder smallImage)
                              throws RemoteException {
    }


    // Implementation of getMarsDataVO1
    //
    public Image getMarsDataVO1(String path, VoidOutputTypeHolder result, 
                                DataHandlerHolder mimeImage,
                                DataHandlerHolder smallImage)
                                throws RemoteException {
        // Returns null as the image. The result, mimeImage and smallImage holders are left
        // unassigned, so a caller reading them sees their prior values.
        return null;
    }


    // Implementation of getMarsDataVO2
    //
    public void getMarsDataVO2(String path, DataHandlerHolder iBridge,
                               VoidOutputTypeHolder result, 
                               ImageHolder plainImage,
                               DataHandlerHolder smallImage)
                               throws RemoteException {
    }


    // Implementation of getMarsDataStr
    //
    public void getMarsDataStr(String path, StringHolder result, 
                               ImageHolder plainImage, 
                               DataHandlerHolder mimeImage,
                               DataHandlerHolder smallImage)
                               throws RemoteException {
    }


    // Implementation of getMarsDataStr1
    //
    public Image getMarsDataStr1(String path, StringHolder result, 
                                 DataHandlerHolder mimeImage,
                                 DataHandlerHolder smallImage)
                                 throws RemoteException {
        // As in getMarsDataVO1, the image return is null and the result, mimeImage and smallImage
        // holders are untouched.
        return null;
    }


    // Implementation of getMarsDataStr2
    //
    public void getMarsDataStr2(String path, DataHandlerHolder iBridge,
                                StringHolder result, 
                                ImageHolder plainImage,
                                DataHandlerHolder smallImage)
                                throws RemoteException {
    }

    // Implementation of getMarsDataStr3
    //
    public String getMarsDataStr3(String path, DataHandlerHolder iBridge,
                                  DataHandlerHolder smallImage,
                                  ImageHolder plainImage)
                                  throws RemoteException {
        // Returns null, and the iBridge, smallImage and plainImage holders are not assigned.
        return null;
    }

    // Implementation of bringDukeToEarth
    //
    public void bringDukeToEarth(String from, Source html, 
                                 VoidOutputTypeHolder empty,
                                 ImageHolder plainImage)
                                 throws RemoteException {
    }

    // Implementation of bringDukeToEarth1
    //
    public URI bringDukeToEarth1(URI gpsLocationText, URI gpsLocationXml) 
                                       throws RemoteException {
        // Neither GPS URI is read, and the returned URI is null.
        return null;
    }

    // Implementation of bringDukeToEarth2
    //
    public void bringDukeToEarth2(URI gpsLocationText, URI gpsLocationXml,
                                  Source html, URIHolder reference,
                                  ImageHolder plainImage)
                                  throws RemoteException {
    }

    // Implementation of bringDukeToEarth3
    //
    public URI bringDukeToEarth3(MimeMultipart mpgGpsImages, URI reference)
                                 throws RemoteException {
        // The MimeMultipart is not opened, so none of its body parts are read; null is returned.
        return null;
    }

    // Implementation of sendSoapToMars1
    //
    public Source sendSoapToMars1(Source marsXml) throws RemoteException {
        // The input Source is not consumed, and the reply Source is null.
        return null;
    }

    // Implementation of sendSoapToMars2
    //
    public void sendSoapToMars2(String msg, Source marsXml,
                                StringHolder result,
                                SourceHolder marsSoap)
                                throws RemoteException {
    }

    // Implementation of sendSoapToMars3
    //
    public String sendSoapToMars3(String msg) throws RemoteException {
        // The message is ignored and null is returned.
        return null;
    }
}
