/*
 * Implements a JAX-RPC service endpoint whose operations check what a client sent and answer with
 * fixed data, faults or attachments. The container's call to init stores the endpoint context and
 * servlet context, and every helper and attachment operation depends on that state. Requests are
 * checked against reference files under /WEB-INF/data/ using the shared AttachmentHelper for
 * image, text and XML comparison. Attachment operations read incoming parts from the message
 * context's GetAttachmentContext property. They queue outgoing parts by setting
 * SetAttachmentContext to a list, then return a cid: URI that names the part's Content-ID.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import java.awt.Image;
import java.awt.Rectangle;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.activation.DataHandler;
import javax.imageio.ImageIO;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletContext;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.holders.StringHolder;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.DataHandlerHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.ImageHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.MarsAddFactsTypeHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.SourceHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.URIHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.VoidOutputTypeHolder;
import test.jaxrpc.marsexplorer.util.AttachmentHelper;

/**
 * Implementing ServiceLifecycle lets the runtime pass in the endpoint context through init and
 * release it through destroy.
 */
public class MarsMissionImpl implements MarsMissionIF, ServiceLifecycle {

    /**
     * Set by init and cleared by destroy; service methods read it only after checking
     * _servletContext, so the two fields are treated as set or unset together.
     */
    ServletEndpointContext _servletEndpointContext = null;
    /**
     * Doubles as the "deployed" flag: when null, getDataDir returns null and the file helpers
     * return null images, null URLs or sources over a null stream.
     */
    ServletContext _servletContext = null;

    /**
     * One static helper serves every instance and every call; it does the image region comparison,
     * stream-source reading and comparison, and attachment lookup by URI.
     */
    private final static AttachmentHelper helper = new AttachmentHelper();


    //===================================================================================
    //                                ServiceLifecycle Methods
    //===================================================================================
    public void init(Object context) {
        // The cast assumes the runtime passes a ServletEndpointContext; any other object makes
        // init throw ClassCastException and leaves both fields null.
        _servletEndpointContext = (ServletEndpointContext) context;
        _servletContext = _servletEndpointContext.getServletContext();
    }

    public void destroy() {
        // Clearing both fields makes later calls take the "No Servlet Context" branches instead of
        // using a stale context.
        _servletEndpointContext = null;
        _servletContext = null;
    }

    //===================================================================================
    //                                   Service Methods
    //===================================================================================

    @Override
    public String sendDukeToMars1 (Image astronaut) 
		throws java.rmi.RemoteException {
	    // Reports the outcome as a string instead of throwing: "Success", a mismatch message, or
	    // the message of any exception.
	    String _retVal = null;
	    try {
		Image serverImage = getImage("duke_rocket.jpg");
		// Only the 100 by 120 pixel rectangle at the origin is compared, against duke_rocket.jpg
		// read from the data directory.
		boolean result = helper.compareImages(astronaut, serverImage, new Rectangle(0,0,100,120));
		if (result) {
		    _retVal = "Success";
		} else {
		    _retVal = "Images did not match";
		}
	    } catch (Exception ex) {
		ex.printStackTrace(System.out);
		System.out.println("Exception occured in sendDukeToMars1");
		// Exceptions become the returned text, so the client never gets a fault here; an exception
		// with no message makes the method return null.
		_retVal = ex.getMessage();
	    }
	    return _retVal;
    }

    /**
     * Same comparison and result strings as sendDukeToMars1, serving a separate interface
     * operation.
     */
    @Override
    public String sendDukeToMars2 (Image astronaut) 
		throws java.rmi.RemoteException {
	    String _retVal = null;
	    try {
		Image serverImage = getImage("duke_rocket.jpg");
		boolean result = helper.compareImages(astronaut, serverImage, new Rectangle(0,0,100,120));
		if (result) {
		    _retVal = "Success";
		} else {
		    _retVal = "Images did not match";
		}
	    } catch (Exception ex) {
		ex.printStackTrace(System.out);
		System.out.println("Exception occured in sendDukeToMars1");
		_retVal = ex.getMessage();
	    }
	    return _retVal;
    }

    @Override
    public void getMarsFacts (int inputSignal, SourceHolder marsFacts, MarsAddFactsTypeHolder marsAddFacts) 
	throws java.rmi.RemoteException {
	    // Only signal 1 fills the holders; any other value leaves both holders exactly as the
	    // caller passed them.
	    if (inputSignal == 1) {
                String marsFactsStr = "<marsFacts><gravity> 0.375g </gravity><lengthOfYear>687</lengthOfYear>" +
                    "<temperatureinF>-81</temperatureinF><noOfMoons>2</noOfMoons></marsFacts>";
		StringReader reader = new StringReader(marsFactsStr);
		// A StringReader can be read only once, so this Source can be serialized a single time.
		marsFacts.value = new StreamSource(reader);
		// The additional facts are built from fixed constructor values, not from the input.
		marsAddFacts.value = new MarsAddFactsType(4220, false);
	    }
    }

    @Override
    public void getMarsFacts1 (int inputSignal, StringHolder marsFacts, MarsAddFactsTypeHolder marsAddFacts) 
	throws java.rmi.RemoteException {
	    if (inputSignal == 1) {
                String marsFactsStr = "<marsFacts><gravity> 0.375g </gravity><lengthOfYear>687</lengthOfYear>" +
                    "<temperatureinF>-81</temperatureinF><noOfMoons>2</noOfMoons></marsFacts>";
		// Returns the same XML text as getMarsFacts, but as a plain string in a StringHolder
		// instead of a Source.
		marsFacts.value = marsFactsStr;
		marsAddFacts.value = new MarsAddFactsType(4220, false);
	    }
    }

    @Override
    public void getMarsFacts2 (int inputSignal, SourceHolder marsFacts, MarsAddFactsTypeHolder marsAddFacts) 
	throws java.rmi.RemoteException {
	    // Same logic and values as getMarsFacts, for a separate interface operation.
	    if (inputSignal == 1) {
                String marsFactsStr = "<marsFacts><gravity> 0.375g </gravity><lengthOfYear>687</lengthOfYear>" +
                    "<temperatureinF>-81</temperatureinF><noOfMoons>2</noOfMoons></marsFacts>";
		StringReader reader = new StringReader(marsFactsStr);
		marsFacts.value = new StreamSource(reader);
		marsAddFacts.value = new MarsAddFactsType(4220, false);
	    }
    }

    @Override
    public String sayHelloToMartians1 (String greeting, DataHandler greetingAsAttach) 
		throws java.rmi.RemoteException {
	    String _retVal = null;
	    try {
		// The attachment content is cast to String; a non-text attachment throws
		// ClassCastException and a null greeting throws NullPointerException, and the catch below
		// returns either one's message.
		if (greeting.equals((String)greetingAsAttach.getContent())) {
		    _retVal = "Thank You for the greeting \"" + greeting + "\".";
		} else {
		    _retVal = "Error: Greeting Mismatch";
		}
	    } catch (Exception ex) {
		ex.printStackTrace();
		_retVal = ex.getMessage();
	    }
	    return _retVal;
    }

    @Override
    public String sayHelloToMartians3 (String greetingAsAttach) 
	throws test.jaxrpc.marsexplorer.server.wsdl.doclit.MyFault, 
	    java.rmi.RemoteException {
	    // Every call ends in MyFault, so this operation exercises declared fault mapping and never
	    // returns a value.
	    throw (new MyFault("This is My Fault"));
    }

    @Override
    public String sayHelloToMartians4 (String greetingAsAttach, test.jaxrpc.marsexplorer.server.wsdl.doclit.MyHeader greeting)
	throws test.jaxrpc.marsexplorer.server.wsdl.doclit.MyHeaderFault, 
    	java.rmi.RemoteException {
	    String _retVal = null;
	    // Needs the header present and its greeting equal to the body argument; if the header is
	    // present and greetingAsAttach is null, the NullPointerException is not caught here.
	    if (greeting != null && greetingAsAttach.equals(greeting.getGreeting())) {
		    _retVal = "Thank You for the greeting \"" + greetingAsAttach + "\".";
		    return _retVal;
	    } else {
		// A missing header and a mismatched greeting both produce the same header fault.
		throw (new MyHeaderFault("This is my Header Fault"));
	    }
    }

    @Override
    public String sayHelloToMartians5 (String greetingAsAttach) 
	throws test.jaxrpc.marsexplorer.server.wsdl.doclit.MyFaultRef, 
	    java.rmi.RemoteException {
		    URI refUri = null;
		    try {
			// The cid: URI names the part whose Content-ID is set to <MyFaultReasonRef> below;
			// cid: references leave out the angle brackets that the Content-ID header carries.
			refUri =  new URI("cid:MyFaultReasonRef");
		    } catch (URISyntaxException ex) {
			System.out.println("java.net.URISyntaxException Occured");
		    }
		    try {
			// Without a servlet context no attachment is queued, but the fault is still thrown
			// with its reference.
			if (_servletContext != null) {	        
			    MessageContext mc = _servletEndpointContext.getMessageContext();
			    // A throwaway SOAP message is created only because AttachmentPart instances come
			    // from a message.
			    AttachmentPart att = MessageFactory.newInstance().createMessage().createAttachmentPart();
			    att.setContentId("<MyFaultReasonRef>");
			    att.setContent ("This is My Fault using SwaRef", "text/plain");
			    ArrayList list = new ArrayList();
			    list.add(att);
			    // Sets the message context property to a one-element list; a later set in the same
			    // call would replace this list, not add to it.
			    mc.setProperty("com.sun.xml.rpc.attachment.SetAttachmentContext", list);
			} else {
			    System.out.println("No Servlet Context");
			}
		    } catch (Exception ex) {
			System.out.println("Exception Occured in sayHelloToMartians5 while setting attachment part as swaref");
			ex.printStackTrace();
			// A failure while building the attachment produces a RemoteException instead of the
			// declared MyFaultRef.
			throw new RemoteException("Exception in MarsMissionImpl", ex);
		    }
		// Reached on every path that does not throw above, whether or not the attachment was
		// queued.
		throw (new MyFaultRef(refUri));
    }

    @Override
    public String sayHelloToMartians6 (String greetingAsAttach, test.jaxrpc.marsexplorer.server.wsdl.doclit.MyHeader greeting)
	throws test.jaxrpc.marsexplorer.server.wsdl.doclit.MyHeaderFaultRef, 
    	java.rmi.RemoteException {
	    String _retVal = null;
		URI refUri = null;
		try {
		    // The reference is built up front, although only the failure branch below uses it.
		    refUri =  new URI("cid:MyHeaderFaultReasonRef");
		} catch (URISyntaxException ex) {
		    System.out.println("java.net.URISyntaxException Occured");
		}
	    // Success returns the thanks text with no attachment; only a missing or mismatched header
	    // takes the fault path.
	    if (greeting != null && greetingAsAttach.equals(greeting.getGreeting())) {
		    _retVal = "Thank You for the greeting \"" + greetingAsAttach + "\".";
		    return _retVal;
	    } else {
		try {
		    if (_servletContext != null) {	        
			MessageContext mc = _servletEndpointContext.getMessageContext();
			AttachmentPart att = MessageFactory.newInstance().createMessage().createAttachmentPart();
			// The Content-ID matches the cid:MyHeaderFaultReasonRef URI that the fault carries.
			att.setContentId("<MyHeaderFaultReasonRef>");
			att.setContent ("This is My Header Fault using SwaRef", "text/plain");
			ArrayList list = new ArrayList();
			list.add(att);
			mc.setProperty("com.sun.xml.rpc.attachment.SetAttachmentContext", list);
		    } else {
			System.out.println("No Servlet Context");
		    }
		} catch (Exception ex) {
		    System.out.println("Exception Occured in sayHelloToMartians5 while setting attachment part as swaref");
		    ex.printStackTrace();
		    throw new RemoteException("Exception in MarsMissionImpl", ex);
		}
		// Thrown after the attachment is queued, or after only logging when there is no servlet
		// context.
		throw (new MyHeaderFaultRef(refUri));
	    }
    }

    @Override
    public String sendFuelToRover(DataHandler javaFuel,  String greeting, String greetingAsAttach) 
		throws java.rmi.RemoteException {
	    String _retVal = null;
	    try {
		// The greeting check runs first, so a mismatch returns an error without reading the fuel
		// attachment.
		if (greeting.equals(greetingAsAttach)) {
		    // Expects the DataHandler to yield an Image, which depends on how the attachment's
		    // MIME type was decoded; any other content throws ClassCastException, and the catch
		    // returns its message.
		    Image javaImage = (Image)javaFuel.getContent();
		    // The reference image is java.jpg, while sendFuelToRover1 compares against java.gif.
		    Image serverJavaImage = getImage("java.jpg");
		    boolean result = helper.compareImages(javaImage, serverJavaImage, new Rectangle(0,0,100,120));
		    if (result) {
			_retVal = "Thank You for the greeting \"" + greeting + "\" and fuel.";
		    } else {
			_retVal = "Error: Did not receive intended fuel (Java)";
		    }
		} else {
		    _retVal = "Error: Greeting Mismatch";
		}
	    } catch (Exception ex) {
		// Unlike most methods here, nothing is logged; the exception message becomes the reply and
		// may be null.
		_retVal = ex.getMessage();
	    }
	    return _retVal;
    }

    @Override
    public String sendFuelToRover1(Image javaFuel,  String greeting, String greetingAsAttach) 
		throws java.rmi.RemoteException {
	    String _retVal = null;
	    try {
		if (greeting.equals(greetingAsAttach)) {
		    // The image arrives already decoded as a parameter, so no content cast is needed
		    // before comparing against java.gif.
		    Image serverJavaImage = getImage("java.gif");
		    boolean result = helper.compareImages(javaFuel, serverJavaImage, new Rectangle(0,0,100,120));
		    if (result) {
			_retVal = "Thank You for the greeting \"" + greeting + "\" and fuel.";
		    } else {
			_retVal = "Error: Did not receive intended fuel (Java)";
		    }
		} else {
		    _retVal = "Error: Greeting Mismatch";
		}
	    } catch (Exception ex) {
		_retVal = ex.getMessage();
	    }
	    return _retVal;
    }

    @Override
    public void getMarsDataVO (String inStr, VoidOutputTypeHolder voidOutput, ImageHolder marsImage, 
	DataHandlerHolder imageCredits,	DataHandlerHolder noise) 
		throws java.rmi.RemoteException {
	    // Fills the image, credits and noise holders from data files; the VoidOutputType is
	    // created only after all three succeed.
	    VoidOutputType _retVal = null;
	    try {
		// Null when there is no servlet context, because getImage then reads nothing.
		marsImage.value = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		// The DataHandler wraps the resource URL, so noise.html is read when the attachment is
		// written, not here.
		noise.value = new DataHandler(getFileAsUrl("noise.html"));
		_retVal = new VoidOutputType();	
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		// Any failure becomes a RemoteException; holders filled before the failure keep their new
		// values.
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
	    // Only reached when nothing threw, so voidOutput is set to the new VoidOutputType.
	    voidOutput.value = _retVal;
    }

    /**
     * Returns the image as the result instead of through a holder; the voidOutput holder is never
     * assigned.
     */
    @Override
    public Image getMarsDataVO1 (String inStr, VoidOutputTypeHolder voidOutput, DataHandlerHolder imageCredits, DataHandlerHolder noise) 
		throws java.rmi.RemoteException {
	    Image marsImage = null;
	    try {
		marsImage = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));	
		return marsImage;
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
    }

    /**
     * Same data as getMarsDataVO with noise first in the parameter order; voidOutput is never
     * assigned.
     */
    @Override
    public void getMarsDataVO2 (String inStr, DataHandlerHolder noise, VoidOutputTypeHolder voidOutput,
	    ImageHolder marsImage,  DataHandlerHolder imageCredits)
		throws java.rmi.RemoteException {
	    try {
		marsImage.value = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));	
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
    }

    @Override
    public void getMarsDataStr (String inStr, StringHolder reply, ImageHolder marsImage, 
	DataHandlerHolder imageCredits,	DataHandlerHolder noise) 
		throws java.rmi.RemoteException {
	    // reply gets "Success" only after all three parts load, since any exception skips the
	    // assignment below.
	    String _retVal = null;
	    try {
		marsImage.value = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));
		_retVal = "Success";	
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
	    reply.value = _retVal;
    }

    /**
     * Returns the image directly and sets reply to "Success" just before returning.
     */
    @Override
    public Image getMarsDataStr1 (String inStr, StringHolder reply, DataHandlerHolder imageCredits, DataHandlerHolder noise) 
		throws java.rmi.RemoteException {
	    Image marsImage = null;
	    try {
		marsImage = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));	
		reply.value = "Success";
		return marsImage;
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
    }

    /**
     * Same work as getMarsDataStr with a different parameter order; reply is set inside the try,
     * after the parts load.
     */
    @Override
    public void getMarsDataStr2 (String inStr, DataHandlerHolder noise, StringHolder reply, 
	    ImageHolder marsImage,  DataHandlerHolder imageCredits)
		throws java.rmi.RemoteException {
	    try {
		marsImage.value = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));	
		reply.value = "Success";
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
    }

    /**
     * Returns "Success" as the result value, and the image travels through a holder.
     */
    @Override
    public java.lang.String getMarsDataStr3 (java.lang.String inStr, test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.DataHandlerHolder noise, test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.DataHandlerHolder imageCredits, test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.ImageHolder marsImage) throws java.rmi.RemoteException {
	    String _retVal = null;
	    try {
		marsImage.value = getImage("global_mars.jpg");
		StreamSource copyrightSource = getFileAsStreamSource("copyright.txt");
		String imageCreditsStr = helper.getStringFromStreamSource(copyrightSource);
		imageCredits.value = new DataHandler(imageCreditsStr, "text/plain");
		noise.value = new DataHandler(getFileAsUrl("noise.html"));	
		_retVal = "Success";
		return _retVal;
	    } catch (Exception ex) {
		System.out.println("Exception Occured in getMarsData: " + ex.getMessage());
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
    }
 
    @Override
    public void bringDukeToEarth(String gpsText, Source gpsXml, VoidOutputTypeHolder voidOutput, ImageHolder martianDuke)
		throws java.rmi.RemoteException {
	    // Clearing the image first means every early return below leaves martianDuke null.
	    martianDuke.value = null;
	    boolean result = false;
	    VoidOutputType _retVal = null;
	    try {
		StreamSource serverGpsTextSource = getFileAsStreamSource("gpsText.txt");
		getFileLength("gpsText.txt");
        String serverGpsText = helper.getStringFromStreamSource(serverGpsTextSource);
        // Exact string equality, so any difference in whitespace or line endings from gpsText.txt
        // counts as a mismatch; a null on either side does too.
        if (serverGpsText == null || gpsText == null || !serverGpsText.equals(gpsText)) {
            System.out.println("GPS Text did not match");
            System.out.println("Got: " + gpsText);
            System.out.println("Expected: " + serverGpsText);
            // The mismatch path returns with voidOutput null, which tells the caller the check
            // failed.
            voidOutput.value = _retVal;
            return;
        }

		System.out.println("GPS Text matched");

		StreamSource serverGpsXmlSource = getFileAsStreamSource("gpsXml.xml"); 
		// gpsXml must be a StreamSource; any other Source type throws ClassCastException, which is
		// rethrown as RemoteException.
		result = helper.compareStreamSource(serverGpsXmlSource, (StreamSource) gpsXml);
		if (result) {
		    System.out.println("GPS XML matched");
		    // The image is loaded only when both the text and the XML matched.
		    martianDuke.value = getImage("duke_martian.jpg");
            _retVal = new VoidOutputType();
		} else {
		    System.out.println("GPS XML did not match");
		    voidOutput.value = _retVal;
		}
	    } catch (Exception ex) {
		ex.printStackTrace(System.out);
		System.out.println("Exception occured in bringDukeToEarth");
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
	    // Leaves voidOutput null unless the XML comparison passed, so its nullness tells the
	    // client which case happened.
	    voidOutput.value = _retVal;
    }

    @Override
    public java.net.URI bringDukeToEarth1(java.net.URI gpsTextRef, java.net.URI gpsXmlRef) 
            throws java.rmi.RemoteException{
	    URI _retVal = null;
	    try {
		// The message context is reached only through the endpoint context; without a servlet
		// context the method returns null.
		if (_servletContext != null) {	        
		    MessageContext mc = _servletEndpointContext.getMessageContext();
            // If the property is absent, c is null and the iterator call throws, which becomes a
            // RemoteException.
            Collection c = (Collection) mc.getProperty("com.sun.xml.rpc.attachment.GetAttachmentContext");
            // Each lookup steps through all the attachments, so the parts may come in any order.
            AttachmentPart part1 = helper.getAttachment(gpsTextRef, c.iterator());
            AttachmentPart part2 = helper.getAttachment(gpsXmlRef, c.iterator());
		    // A missing part is only logged; the checks below skip null parts instead of failing.
		    if (part1 == null || part2 == null) {
				System.out.println("Either part1 or part2 is null");
		    }
		    String gpsText = null;
		    StreamSource gpsXml = null;
			boolean status = false;
            // The text check runs only when part1 holds a String; any other content skips it
            // without failing.
            if (part1 != null && part1.getContent() instanceof String) {
			    gpsText = (String)part1.getContent();
				StreamSource serverGpsTextSource = getFileAsStreamSource("gpsText.txt");
                String serverGpsText = helper.getStringFromStreamSource(serverGpsTextSource);
        		// This result is not used for the decision: the next condition decides, and status
        		// is reassigned by the XML comparison.
        		status = gpsText.equals(serverGpsText);
        		if (serverGpsText == null || gpsText == null || !serverGpsText.equals(gpsText)) {
            		System.out.println("GPS Text did not match");
            		System.out.println("Got: " + gpsText);
            		System.out.println("Expected: " + serverGpsText);
					return null;
        		}
				System.out.println("GPS Text matched");
            } 
            // A reply attachment is produced only through this branch, so if part2 is missing or
            // not a StreamSource the method returns null even when the text matched.
            if(part2 != null && part2.getContent() instanceof StreamSource) {
			    gpsXml = (StreamSource) part2.getContent();
                StreamSource serverGpsXml = getFileAsStreamSource("gpsXml.xml");
        		status = helper.compareStreamSource(gpsXml, serverGpsXml);
        		if (status) {
            		System.out.println("GPS XML matched");
					AttachmentPart att = MessageFactory.newInstance().createMessage().createAttachmentPart();
					att.setContentId("<martianDuke>");
					// The Content-ID <martianDuke> is what the cid:martianDuke URI returned below
					// refers to.
					att.setContent (getImage("duke_martian.jpg"), "image/jpeg");
					ArrayList list = new ArrayList();
					list.add(att);
					mc.setProperty("com.sun.xml.rpc.attachment.SetAttachmentContext", list);
					_retVal =  new URI("cid:martianDuke");
        		} else {
            		System.out.println("GPS XML did not match");
					return null;
        		}
            }	
		}
	    } catch (Exception ex) {
		ex.printStackTrace(System.out);
		System.out.println("Exception occured in bringDukeToEarth1");
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
	    return _retVal;
    }

    @Override
    public void bringDukeToEarth2(java.net.URI gpsTextRef, java.net.URI gpsXmlRef, javax.xml.transform.Source gpsXml1, 
			          test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.URIHolder martianDuke, test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.ImageHolder martianDuke1) throws java.rmi.RemoteException {

	    // Works like bringDukeToEarth1, but also compares the inline gpsXml1 Source and returns
	    // the image both as a referenced attachment and inline.
	    URI _retVal = null;
	    try {
		if (_servletContext != null) {	        
		    MessageContext mc = _servletEndpointContext.getMessageContext();
            Collection c = (Collection) mc.getProperty("com.sun.xml.rpc.attachment.GetAttachmentContext");
            // As above, each lookup steps through all the attachments.
            AttachmentPart part1 = helper.getAttachment(gpsTextRef, c.iterator());
            AttachmentPart part2 = helper.getAttachment(gpsXmlRef, c.iterator());
		    if (part1 == null || part2 == null) {
				System.out.println("Either part1 or part2 is null");
		    }
		    String gpsText = null;
		    StreamSource gpsXml = null;
			boolean status = false;
            if (part1 != null && part1.getContent() instanceof String) {
			    gpsText = (String)part1.getContent();
				StreamSource serverGpsTextSource = getFileAsStreamSource("gpsText.txt");
                String serverGpsText = helper.getStringFromStreamSource(serverGpsTextSource);
        		status = gpsText.equals(serverGpsText);
        		if (serverGpsText == null || gpsText == null || !serverGpsText.equals(gpsText)) {
            		System.out.println("GPS Text did not match");
            		System.out.println("Got: " + gpsText);
            		System.out.println("Expected: " + serverGpsText);
					// Clearing the URI holder before returning tells the caller the text check
					// failed.
					martianDuke.value = null;
					return;
        		}
				System.out.println("GPS Text matched");
            } 
                // Opened before the type check below, and consumed only if part2 qualifies.
                StreamSource serverGpsXml = getFileAsStreamSource("gpsXml.xml");
            if(part2 != null && part2.getContent() instanceof StreamSource) {
			    gpsXml = (StreamSource) part2.getContent();
        		status = helper.compareStreamSource(gpsXml, serverGpsXml);
        		// Any null source or failed comparison clears the URI holder and ends the call.
        		if (gpsXml == null || serverGpsXml == null || !status) {
            		System.out.println("GPS XML did not match");
					martianDuke.value = null;
					return;
        		}
            }	
			// Also reached when part2 was absent or not a StreamSource, in which case only the
			// inline gpsXml1 comparison decides the result.
			System.out.println("GPS XML matched");
                // A fresh stream is opened because the earlier reference stream may already have
                // been consumed.
                StreamSource serverGpsXml1 = getFileAsStreamSource("gpsXml.xml");
        		// gpsXml1 must be a StreamSource; any other Source type throws ClassCastException,
        		// which is rethrown as RemoteException.
        		status = helper.compareStreamSource(serverGpsXml1, (StreamSource) gpsXml1);
        		if (status) {
            		System.out.println("GPS XML1 matched");
					AttachmentPart att = MessageFactory.newInstance().createMessage().createAttachmentPart();
					att.setContentId("<martianDuke>");
					att.setContent (getImage("duke_martian.jpg"), "image/jpeg");
					ArrayList list = new ArrayList();
					list.add(att);
					mc.setProperty("com.sun.xml.rpc.attachment.SetAttachmentContext", list);
					_retVal =  new URI("cid:martianDuke");
					// The inline copy is read again from the data directory, separately from the
					// attachment.
					martianDuke1.value = getImage("duke_martian.jpg");
        		} else {
            		System.out.println("GPS XML1 did not match");
					martianDuke.value = null;
        		}
		}
	    } catch (Exception ex) {
		ex.printStackTrace(System.out);
		System.out.println("Exception occured in bringDukeToEarth1");
		throw new RemoteException("Exception in MarsMissionImpl", ex);
	    }
        // The URI holder ends as cid:martianDuke only when the final comparison passed; without a
        // servlet context it becomes null.
        martianDuke.value = _retVal;
    }

    @Override
    public java.net.URI bringDukeToEarth3(javax.mail.internet.MimeMultipart multi, java.net.URI multiSwaref)
            throws java.rmi.RemoteException{

	    // Both the inline multipart and the one referenced by multiSwaref must pass
	    // validateMimeMultipart before the reply attachment is queued.
	    URI _retVal = null;
		try {
			boolean status = validateMimeMultipart(multi);
			if (status) {
				if (_servletContext != null) {
					MessageContext mc = _servletEndpointContext.getMessageContext();
					Collection c = (Collection) mc.getProperty("com.sun.xml.rpc.attachment.GetAttachmentContext");
					// Finds the incoming part named by the swaref URI by scanning all received
					// attachments.
					AttachmentPart part1 = helper.getAttachment(multiSwaref, c.iterator());
					// The referenced part's content must itself decode to a MimeMultipart, or only
					// a log line results.
					if (part1 != null && part1.getContent() instanceof MimeMultipart) {
						MimeMultipart multi1 = (MimeMultipart) part1.getContent();
						if (validateMimeMultipart(multi1)) {
							AttachmentPart att = MessageFactory.newInstance().createMessage().createAttachmentPart();
							att.setContentId("<martianDuke>");
							att.setContent (getImage("duke_martian.jpg"), "image/jpeg");
							ArrayList list = new ArrayList();
							list.add(att);
							mc.setProperty("com.sun.xml.rpc.attachment.SetAttachmentContext", list);
							_retVal =  new URI("cid:martianDuke");
						} else {
							System.out.println("MimeMultiPart sent as swaref did not match");
						}
					} else {
						System.out.println("Swaref does not refer to MimeMultiPart type");
					}
				} else {
					System.out.println(" No Servlet Context");
				}
			} else {
				System.out.println("MimeMultiPart sent as attachment did not match");
			}
		} catch (Exception ex) {
			System.out.println("Exception in BringDukeToEarth3");
			ex.printStackTrace(System.out);
			throw new RemoteException("Exception in MarsMissionImpl", ex);
		}
		// Null on every failure branch; only full validation returns cid:martianDuke.
		return _retVal;
    }

    @Override
    public javax.xml.transform.Source sendSoapToMars1(javax.xml.transform.Source soapReq)
            throws java.rmi.RemoteException {
		Source soapResp = null;
		try {
            // The request must be a StreamSource and match soapEnvReq2.xml; a mismatch returns
            // null instead of throwing.
            if (helper.compareStreamSource(getFileAsStreamSource("soapEnvReq2.xml"), (StreamSource)soapReq)) {
				soapResp = getFileAsStreamSource("soapEnvResp2.xml");
			} else {
				System.out.println("Soap Envelope XML files did not match");
			}			
		} catch (Exception ex) {
			System.out.println("Exception in sendSoapToMars1");
			throw new RemoteException("Exception in MarsMissionImpl sendSoapToMars1", ex);
		}
		return soapResp;
    }

    @Override
    public void sendSoapToMars2(String strReq, Source soapReq, StringHolder strResp, SourceHolder soapResp) 
        throws java.rmi.RemoteException {
	    String _retVal = null;
		try {
			// The two literals differ, so at most one branch runs; any other strReq leaves strResp
			// null and soapResp untouched, and a null strReq throws and becomes a RemoteException.
			if (strReq.equals("Hello Martian1")) {	
            	if (!helper.compareStreamSource(getFileAsStreamSource("soapEnvReq2.xml"), (StreamSource)soapReq)) {
					System.out.println("Soap Envelope XML files did not match");
					strResp.value = _retVal;
					return;
				}
				// The response Source is set only after the request envelope matched
				// soapEnvReq3.xml's sibling check for this branch.
				soapResp.value = getFileAsStreamSource("soapEnvResp2.xml");
				_retVal = "Hello Human1";
			} if (strReq.equals("Hello Martian2")) {	
            	if (!helper.compareStreamSource(getFileAsStreamSource("soapEnvReq3.xml"), (StreamSource)soapReq)) {
					System.out.println("Soap Envelope XML files did not match");
					strResp.value = _retVal;
					return;
				}
				soapResp.value = getFileAsStreamSource("soapEnvResp3.xml");
				_retVal = "Hello Human2";
			}
		} catch (Exception ex) {
			System.out.println("Exception in sendSoapToMars2");
			_retVal = "Exception in sendSoapToMars2";
			throw new RemoteException("Exception in MarsMissionImpl", ex);
		}
		strResp.value = _retVal;
    }

    @Override
    public java.lang.String sendSoapToMars3(java.lang.String strReq) 
        throws java.rmi.RemoteException {
		// Returns the fixed greeting whatever strReq holds, including null.
		String _retVal = "Hello Human";
		return _retVal;
    }

    //===================================================================================
    //                                   Helper Methods
    //===================================================================================

    private String getDataDir() {
        // With a context, "duke_rocket.jpg" resolves to /WEB-INF/data/duke_rocket.jpg; callers
        // build location strings but use them only when _servletContext is non-null.
        String dataDir = null;
        if (_servletContext != null) {
            dataDir = "/WEB-INF/data/";
        } 
        return dataDir;
    }


    private Image getImage(String imageName) throws Exception {
        Image image = null;

        String location = getDataDir() + imageName;
        InputStream is = null;
        if (_servletContext != null) {
	    is = _servletContext.getResourceAsStream(location);
            try {
                // ImageIO returns null if no installed reader recognizes the data, so an
                // unreadable file yields a null image rather than an exception.
                image = ImageIO.read(is);
            } finally {
                // The stream is closed here because this method opened it and ImageIO.read does
                // not close it.
                if (is != null) is.close();
            }
        }
        // Null when there is no servlet context.
        return image;
    }

    private StreamSource getFileAsStreamSource(String fileName) throws Exception {
	InputStream is = null;
        String location = getDataDir() + fileName;
        if (_servletContext != null) {
	    is = _servletContext.getResourceAsStream(location);
        }
	// The stream is not closed here; whoever reads the returned source consumes it, and it can be
	// read only once.
	return new StreamSource(is);
    }

    private URL getFileAsUrl(String fileName) throws Exception {
	URL url = null;
        String location = getDataDir() + fileName;
        if (_servletContext != null) {
	    // getResource returns null for a missing path, which leaves the caller with a null URL.
	    url = _servletContext.getResource(location);
        }
	return url;
    }

    private int getFileLength(String fileName) throws Exception {
		InputStream is = null;
        String location = getDataDir() + fileName;
        if (_servletContext != null) {
	    	is = _servletContext.getResourceAsStream(location);
		}
		try {
			// available() gives the number of bytes readable without blocking, which for a
			// resource stream is an estimate rather than a guaranteed file length.
			return is.available();
		} finally {
			is.close();
		}
    }

	/**
	 * Returns true only when part 0 is the text "Hello Martian" with the expected FirstName and
	 * LastName header values, and part 1 is an image whose compared region matches
	 * duke_rocket.jpg; any exception yields false.
	 */
	private boolean validateMimeMultipart(MimeMultipart multi) {    
		boolean _retVal = false;
		try {
			BodyPart textPart = multi.getBodyPart(0);
			String text = (String)textPart.getContent();
			if (text == null || !text.equals("Hello Martian")) {
				System.out.println("Text: Hello Martian Expected in textPart, Not received correctly");
			} else {
				// getHeader returns null when the header is absent, so indexing it throws, and the
				// catch turns that into false.
				String[] firstHeader = textPart.getHeader("FirstName");
				if (firstHeader[0] == null || !firstHeader[0].equals("Duke")) {
					System.out.println("FirstName: Duke Expected in header, Not received correctly");
				} else { 
					String[] secondHeader = textPart.getHeader("LastName");
					if (secondHeader[0] == null || !secondHeader[0].equals("Acme Corporation")) {
						System.out.println("LastName: Acme Corporation Expected in header, Not received correctly");
					} else {
						// An index past the last body part throws, which the catch also turns into
						// false.
						BodyPart imgPart = multi.getBodyPart(1);
						// Non-image content in part 1 leaves the result false without logging
						// anything.
						if(imgPart != null && imgPart.getContent() instanceof Image ) {
							Image receivedImage = (Image)imgPart.getContent(); 
							if (helper.compareImages(receivedImage, getImage("duke_rocket.jpg"), new Rectangle(0,0,100,120))) {
								_retVal = true;
							} else {
								System.out.println("Images did not match");
								_retVal = false;
							}
						}
					}
				}
			} 
		} catch (Exception ex) {
			System.out.println("Exception in BringDukeToEarth3");
			ex.printStackTrace(System.out);
		}
	return _retVal;
    }
	
}
