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
 * Mars Mission interface (for testing).
 */
public interface MarsMissionIF extends Remote {
    
    // Interface for sendDukeToMars1
    //
    public String sendDukeToMars1(Image dukeImage) throws RemoteException;

    // Interface for sendDukeToMars2
    //
    public String sendDukeToMars2(Image dukeImage) throws RemoteException;

    // Interface for getMarsFacts
    //
    public void getMarsFacts(int days, SourceHolder marsSoap,
                             MarsAddFactsTypeHolder marsXml)
                             throws RemoteException;

    // Interface for getMarsFacts1
    //
    public void getMarsFacts1(int days, StringHolder marsXml,
                              MarsAddFactsTypeHolder factObject)
                              throws RemoteException;

    // Interface for getMarsFacts2
    //
    public void getMarsFacts2(int days, SourceHolder marsXml, 
                              MarsAddFactsTypeHolder factObject)
                              throws RemoteException;

    // Interface for sayHelloToMartians1
    //
    public String sayHelloToMartians1(String to, DataHandler from)
                                      throws RemoteException;

    // Interface for sayHelloToMartians3
    //
    public String sayHelloToMartians3(String from) throws MyFault,
                                                          RemoteException;    

    // Interface for sayHelloToMartians4
    //
    public String sayHelloToMartians4(String from, MyHeader header)
                                      throws MyHeaderFault, RemoteException;

    // Interface for sayHelloToMartians5
    //
    public String sayHelloToMartians5(String from) throws MyFaultRef, 
                                                           RemoteException;

    // Interface for sayHelloToMartians6
    //
    public String sayHelloToMartians6(String from, MyHeader header)
                                      throws MyHeaderFaultRef, RemoteException;

    // Interface for sendFuelToRover
    //
    public String sendFuelToRover(DataHandler jpgImage, String from,
                                  String msg)
                                  throws RemoteException;

    // Interface for sendFuelToRover1
    //
    public String sendFuelToRover1(Image duke, String name, String msg)
                                  throws RemoteException;


    // Interface for getMarsDataVO
    //
    public void getMarsDataVO(String path, VoidOutputTypeHolder result, 
                              ImageHolder plainImage, 
                              DataHandlerHolder mimeImage,
                              DataHandlerHolder smallImage)
                              throws RemoteException;


    // Interface for getMarsDataVO1
    //
    public Image getMarsDataVO1(String path, VoidOutputTypeHolder result, 
                                DataHandlerHolder mimeImage,
                                DataHandlerHolder smallImage)
                                throws RemoteException;


    // Interface for getMarsDataVO2
    //
    public void getMarsDataVO2(String path, DataHandlerHolder iBridge,
                               VoidOutputTypeHolder result, 
                               ImageHolder plainImage, 
                               DataHandlerHolder smallImage)
                               throws RemoteException;


    // Interface for getMarsDataStr
    //
    public void getMarsDataStr(String path, StringHolder result, 
                               ImageHolder plainImage, 
                               DataHandlerHolder mimeImage,
                               DataHandlerHolder smallImage)
                               throws RemoteException;


    // Interface for getMarsDataStr1
    //
    public Image getMarsDataStr1(String path, StringHolder result, 
                                 DataHandlerHolder mimeImage,
                                 DataHandlerHolder smallImage)
                                 throws RemoteException;


    // Interface for getMarsDataStr2
    //
    public void getMarsDataStr2(String path, DataHandlerHolder iBridge,
                                StringHolder result, 
                                ImageHolder plainImage,
                                DataHandlerHolder smallImage)
                                throws RemoteException;

    // Interface for getMarsDataStr3
    //
    public String getMarsDataStr3(String path, DataHandlerHolder iBridge,
                                  DataHandlerHolder smallImage,
                                  ImageHolder plainImage)
                                  throws RemoteException;

    // Interface for bringDukeToEarth
    //
    public void bringDukeToEarth(String from, Source html, VoidOutputTypeHolder empty,
                                 ImageHolder plainImage)
                                 throws RemoteException;

    // Interface for bringDukeToEarth1
    //
    public URI bringDukeToEarth1(URI gpsLocationText, URI gpsLocationXml) 
                                throws RemoteException;

    // Interface for bringDukeToEarth2
    //
    public void bringDukeToEarth2(URI gpsLocationText, URI gpsLocationXml,
                                  Source html, URIHolder reference,
                                  ImageHolder plainImage)
                                  throws RemoteException;

    // Interface for bringDukeToEarth3
    //
    public URI bringDukeToEarth3(MimeMultipart mpgGpsImages, URI reference)
                                 throws RemoteException;

    // Interface for sendSoapToMars1
    //
    public Source sendSoapToMars1(Source marsXml) throws RemoteException;

    // Interface for sendSoapToMars2
    //
    public void sendSoapToMars2(String msg, Source marsXml,
                                StringHolder result,
                                SourceHolder marsSoap)
                                throws RemoteException;

    // Interface for sendSoapToMars3
    //
    public String sendSoapToMars3(String msg) throws RemoteException;

}
