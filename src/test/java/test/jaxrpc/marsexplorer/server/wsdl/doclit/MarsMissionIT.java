/*
 * Integration tests that call the service's operations through the proxied client port and check
 * the replies against files under WEB-INF/data. One service and one port, made in getPort, are
 * shared by every test. Attachments are sent by adding parts to the Call that service.getCall
 * returns before a port call, and they are read from that Call's response after the call, so
 * attach and responsePart must surround the same port call. Images are compared pixel by pixel
 * over a fixed rectangle, and XML sources are compared as parsed trees with blank text dropped.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.imageio.ImageIO;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.apache.axis.attachments.AttachmentPart;
import org.junit.BeforeClass;
import org.junit.Test;

import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.DataHandlerHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.ImageHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.MarsAddFactsTypeHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.SourceHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.URIHolder;
import test.jaxrpc.marsexplorer.server.wsdl.doclit.holders.VoidOutputTypeHolder;
import test.jaxrpc.marsexplorer.util.AttachmentHelper;

/**
 * The operations of the Mars mission service, called through the client port against the service
 * that the build starts in Jetty.
 */
public class MarsMissionIT {

    /**
     * The path is relative to the working directory, so the tests must run with the project root
     * as that directory.
     */
    static final File DATA = new File("src/main/webapp/WEB-INF/data");
    static final AttachmentHelper helper = new AttachmentHelper();
    static MarsMissionWSDLDoclitService_Impl service;
    static MarsMissionIF port;

    @BeforeClass
    public static void getPort() throws Exception {
        // This reads the WSDL at marsmission.endpoint, so the server must already be up when the
        // class starts.
        service = new MarsMissionWSDLDoclitService_Impl();
        port = service.getMarsMissionPort();
    }

    static Image image(String name) throws Exception {
        return ImageIO.read(new File(DATA, name));
    }

    static boolean sameImage(String name, Image image) throws Exception {
        // Only pixels with x below 100 and y below 120 are compared, so images that differ
        // elsewhere still count as the same.
        return helper.compareImages(image(name), image, new Rectangle(0, 0, 100, 120));
    }

    static StreamSource source(String name) throws Exception {
        return new StreamSource(new FileInputStream(new File(DATA, name)));
    }

    static String text(String name) throws Exception {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), "UTF-8");
    }

    static String read(InputStream in) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream throws NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void serviceAnswersWsdl() throws Exception {
        // This reads the property with no default, unlike the service constructor; if the property
        // is unset, the URL text begins with "null".
        String wsdl = read(new URL(System.getProperty("marsmission.endpoint") + "?wsdl").openStream());
        assertTrue(wsdl.contains("name=\"MarsMissionPort\""));
    }

    @Test
    public void portThatCannotBeHadIsServiceException() {
        String endpoint = System.getProperty("marsmission.endpoint");
        // Port 1 is expected to have no listener, so getting the port must fail; the property is
        // JVM-wide, so finally restores it for the other tests.
        System.setProperty("marsmission.endpoint", "http://localhost:1/services/MarsMissionPort");
        try {
            new MarsMissionWSDLDoclitService_Impl().getMarsMissionPort();
            fail("no ServiceException");
        } catch (ServiceException expected) {
        } finally {
            System.setProperty("marsmission.endpoint", endpoint);
        }
    }

    @Test
    public void sendDukeToMars() throws Exception {
        // The server compares the sent image with its own, so java.jpg yields the mismatch text
        // instead of a fault.
        assertEquals("Success", port.sendDukeToMars1(image("duke_rocket.jpg")));
        assertEquals("Success", port.sendDukeToMars2(image("duke_rocket.jpg")));
        assertEquals("Images did not match", port.sendDukeToMars1(image("java.jpg")));
    }

    @Test
    public void marsFacts() throws Exception {
        // The holders start with dummy values; with 1, the call replaces them with the server's
        // facts, such as two moons and a diameter of 4220.
        SourceHolder facts = new SourceHolder(new StreamSource(new StringReader("<none/>")));
        MarsAddFactsTypeHolder addFacts = new MarsAddFactsTypeHolder(new MarsAddFactsType(1, true));
        port.getMarsFacts(1, facts, addFacts);
        assertTrue(helper.getStringFromStreamSource((StreamSource) facts.value).contains("<noOfMoons>2</noOfMoons>"));
        assertEquals(4220, addFacts.value.getDiameterMiles());
        assertFalse(addFacts.value.isLifeExists());

        StringHolder factsText = new StringHolder("none");
        port.getMarsFacts1(1, factsText, addFacts);
        assertTrue(factsText.value.startsWith("<marsFacts><gravity> 0.375g </gravity>"));

        // The holders are reset because the last call overwrote them; with 2, the asserts expect
        // both values to come back exactly as sent.
        facts.value = new StreamSource(new StringReader("<none/>"));
        addFacts.value = new MarsAddFactsType(1, true);
        port.getMarsFacts2(2, facts, addFacts);
        assertEquals("<none/>", helper.getStringFromStreamSource((StreamSource) facts.value).trim());
        assertEquals(1, addFacts.value.getDiameterMiles());
        assertTrue(addFacts.value.isLifeExists());
    }

    @Test
    public void sayHelloWithAttachment() throws Exception {
        // The reply depends on whether the attachment's text equals the greeting argument.
        assertEquals("Thank You for the greeting \"Hi\".",
                     port.sayHelloToMartians1("Hi", new DataHandler("Hi", "text/plain")));
        assertEquals("Error: Greeting Mismatch", port.sayHelloToMartians1("Hi", new DataHandler("Bye", "text/plain")));
    }

    @Test
    public void faults() throws Exception {
        try {
            // The server answers with a SOAP fault, and the port proxy rethrows its detail as
            // MyFault, so the fault can be caught by type.
            port.sayHelloToMartians3("Hi");
            fail("no MyFault");
        } catch (MyFault fault) {
            assertEquals("This is My Fault", fault.getMessage());
        }
        // MyHeader travels as a header; a greeting that differs from the body text gives
        // MyHeaderFault.
        assertEquals("Thank You for the greeting \"Hi\".", port.sayHelloToMartians4("Hi", new MyHeader("Hi")));
        try {
            port.sayHelloToMartians4("Hi", new MyHeader("Bye"));
            fail("no MyHeaderFault");
        } catch (MyHeaderFault fault) {
            assertEquals("This is my Header Fault", fault.getMessage());
        }
    }

    /** The request part that the port's next call sends with the Content-Id cid. */
    static void attach(String cid, Object content, String type) throws Exception {
        AttachmentPart part = new AttachmentPart();
        part.setContent(content, type);
        part.setContentId(cid);
        // The part travels only if this Call is the one the port proxy sends on.
        service.getCall().addAttachmentPart(part);
    }

    /** The part of the last response that the cid: URI names. */
    static javax.xml.soap.AttachmentPart responsePart(String uri) throws Exception {
        // This reads the Call's latest response, so it must run right after the port call that
        // answered with the part; with no match, getAttachment returns null.
        return helper.getAttachment(new URI(uri), service.getCall().getResponseMessage().getAttachments());
    }

    static Image responseImage(String uri) throws Exception {
        return ImageIO.read(responsePart(uri).getDataHandler().getInputStream());
    }

    @Test
    public void faultsWithSwaRef() throws Exception {
        try {
            port.sayHelloToMartians5("Hi");
            fail("no MyFaultRef");
        } catch (MyFaultRef fault) {
            // The fault holds only a cid: reference, and its reason text comes as an attachment on
            // the fault response.
            assertEquals(new URI("cid:MyFaultReasonRef"), fault.getMessageRef());
            assertEquals("This is My Fault using SwaRef", responsePart("cid:MyFaultReasonRef").getContent());
        }
        assertEquals("Thank You for the greeting \"Hi\".", port.sayHelloToMartians6("Hi", new MyHeader("Hi")));
        try {
            port.sayHelloToMartians6("Hi", new MyHeader("Bye"));
            fail("no MyHeaderFaultRef");
        } catch (MyHeaderFaultRef fault) {
            assertEquals(new URI("cid:MyHeaderFaultReasonRef"), fault.getMessageRef());
            assertEquals("This is My Header Fault using SwaRef", responsePart("cid:MyHeaderFaultReasonRef").getContent());
        }
    }

    @Test
    public void fuelAsDataHandler() throws Exception {
        // java.jpg is the expected fuel: the second call reuses it with mismatched greetings, and
        // java.gif gives the wrong-fuel reply.
        DataHandler fuel = new DataHandler(new FileDataSource(new File(DATA, "java.jpg")));
        assertEquals("Thank You for the greeting \"Go\" and fuel.", port.sendFuelToRover(fuel, "Go", "Go"));
        assertEquals("Error: Greeting Mismatch", port.sendFuelToRover(fuel, "Go", "Stop"));
        assertEquals("Error: Did not receive intended fuel (Java)",
                     port.sendFuelToRover(new DataHandler(new FileDataSource(new File(DATA, "java.gif"))), "Go", "Go"));
    }

    @Test
    public void fuelAsImage() throws Exception {
        // Sent as an Image, the expected fuel is java.gif, the reverse of the DataHandler variant
        // above.
        assertEquals("Thank You for the greeting \"Go\" and fuel.", port.sendFuelToRover1(image("java.gif"), "Go", "Go"));
        assertEquals("Error: Did not receive intended fuel (Java)", port.sendFuelToRover1(image("java.jpg"), "Go", "Go"));
        assertEquals("Error: Greeting Mismatch", port.sendFuelToRover1(image("java.gif"), "Go", "Stop"));
    }

    @Test
    public void marsData() throws Exception {
        VoidOutputTypeHolder voidOutput = new VoidOutputTypeHolder(new VoidOutputType());
        StringHolder reply = new StringHolder("");
        ImageHolder marsImage = new ImageHolder(image("java.jpg"));
        DataHandlerHolder credits = new DataHandlerHolder(new DataHandler("none", "text/plain"));
        DataHandlerHolder noise = new DataHandlerHolder(new DataHandler("none", "text/plain"));

        // The variants differ in which value is returned and in the order of parameters; the
        // holders are reused, so each check sees what the latest call set.
        port.getMarsDataVO("mars", voidOutput, marsImage, credits, noise);
        assertNotNull(voidOutput.value);
        checkMarsData(marsImage.value, credits, noise);
        checkMarsData(port.getMarsDataVO1("mars", voidOutput, credits, noise), credits, noise);
        port.getMarsDataVO2("mars", noise, voidOutput, marsImage, credits);
        checkMarsData(marsImage.value, credits, noise);
        port.getMarsDataStr("mars", reply, marsImage, credits, noise);
        assertEquals("Success", reply.value);
        checkMarsData(marsImage.value, credits, noise);
        // The reply is cleared so that "Success" shows this call set it.
        reply.value = "";
        checkMarsData(port.getMarsDataStr1("mars", reply, credits, noise), credits, noise);
        assertEquals("Success", reply.value);
        reply.value = "";
        port.getMarsDataStr2("mars", noise, reply, marsImage, credits);
        assertEquals("Success", reply.value);
        checkMarsData(marsImage.value, credits, noise);
        assertEquals("Success", port.getMarsDataStr3("mars", noise, credits, marsImage));
        checkMarsData(marsImage.value, credits, noise);
    }

    private void checkMarsData(Image marsImage, DataHandlerHolder credits, DataHandlerHolder noise) throws Exception {
        assertTrue(sameImage("global_mars.jpg", marsImage));
        // The credits content must come back as a String equal to the file, while noise is read as
        // raw UTF-8 bytes from its stream.
        assertEquals(text("copyright.txt"), credits.value.getContent());
        assertEquals(text("noise.html"), read(noise.value.getInputStream()));
    }

    @Test
    public void bringDukeHomeInline() throws Exception {
        VoidOutputTypeHolder voidOutput = new VoidOutputTypeHolder(new VoidOutputType());
        ImageHolder martianDuke = new ImageHolder(image("java.jpg"));
        // With the server's expected GPS text and XML, voidOutput and the martian Duke image both
        // come back set.
        port.bringDukeToEarth(text("gpsText.txt"), source("gpsXml.xml"), voidOutput, martianDuke);
        assertNotNull(voidOutput.value);
        assertTrue(sameImage("duke_martian.jpg", martianDuke.value));

        // A wrong GPS text, or a non-matching XML source, makes the server null both out holders;
        // voidOutput is refilled in between so that each case is checked on its own.
        port.bringDukeToEarth("somewhere else", source("gpsXml.xml"), voidOutput, martianDuke);
        assertNull(voidOutput.value);
        assertNull(martianDuke.value);
        voidOutput.value = new VoidOutputType();
        port.bringDukeToEarth(text("gpsText.txt"), source("noise.html"), voidOutput, martianDuke);
        assertNull(voidOutput.value);
        assertNull(martianDuke.value);
    }

    @Test
    public void bringDukeHomeBySwaRef() throws Exception {
        // The Content-Ids gpsText and gpsXml match the cid: URIs in the body, and the returned URI
        // names the response part that holds the image.
        attach("gpsText", text("gpsText.txt"), "text/plain");
        attach("gpsXml", text("gpsXml.xml"), "text/xml");
        assertEquals(new URI("cid:martianDuke"), port.bringDukeToEarth1(new URI("cid:gpsText"), new URI("cid:gpsXml")));
        assertTrue(sameImage("duke_martian.jpg", responseImage("cid:martianDuke")));

        // A wrong GPS text gives a null reference instead of a fault.
        attach("gpsText", "somewhere else", "text/plain");
        attach("gpsXml", text("gpsXml.xml"), "text/xml");
        assertNull(port.bringDukeToEarth1(new URI("cid:gpsText"), new URI("cid:gpsXml")));
    }

    @Test
    public void bringDukeHomeMixed() throws Exception {
        // cid:none and java.jpg are placeholders that the reply must replace.
        URIHolder reference = new URIHolder(new URI("cid:none"));
        ImageHolder martianDuke = new ImageHolder(image("java.jpg"));
        attach("gpsText", text("gpsText.txt"), "text/plain");
        attach("gpsXml", text("gpsXml.xml"), "text/xml");
        port.bringDukeToEarth2(new URI("cid:gpsText"), new URI("cid:gpsXml"), source("gpsXml.xml"), reference, martianDuke);
        assertEquals(new URI("cid:martianDuke"), reference.value);
        assertTrue(sameImage("duke_martian.jpg", martianDuke.value));
        // The image comes back both inline in the holder and as the attachment that the returned
        // reference names.
        assertTrue(sameImage("duke_martian.jpg", responseImage("cid:martianDuke")));

        attach("gpsText", text("gpsText.txt"), "text/plain");
        attach("gpsXml", text("gpsXml.xml"), "text/xml");
        // With the same attachments but noise.html as the inline source, the reference comes back
        // null.
        port.bringDukeToEarth2(new URI("cid:gpsText"), new URI("cid:gpsXml"), source("noise.html"), reference, martianDuke);
        assertNull(reference.value);
    }

    /**
     * Builds two parts: the greeting text with FirstName and LastName headers, and duke_rocket.jpg
     * as image/jpeg.
     */
    static MimeMultipart multipart(String greeting) throws Exception {
        MimeBodyPart text = new MimeBodyPart();
        text.setText(greeting);
        text.setHeader("FirstName", "Duke");
        text.setHeader("LastName", "Acme Corporation");
        MimeBodyPart image = new MimeBodyPart();
        image.setDataHandler(new DataHandler(new FileDataSource(new File(DATA, "duke_rocket.jpg"))));
        image.setHeader("Content-Type", "image/jpeg");
        MimeMultipart multipart = new MimeMultipart();
        multipart.addBodyPart(text);
        multipart.addBodyPart(image);
        return multipart;
    }

    static void attachMultipart(String cid, MimeMultipart multipart) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        multipart.writeTo(bytes);
        // The multipart's own content type carries its boundary, so the server can split the
        // attached bytes back into parts.
        attach(cid, new ByteArrayInputStream(bytes.toByteArray()), multipart.getContentType());
    }

    @Test
    public void bringDukeHomeMultipart() throws Exception {
        attachMultipart("gpsImages", multipart("Hello Martian"));
        // Both the inline multipart and the attached one carry "Hello Martian"; the two calls
        // below show that "Hello Earthling" in either place gives null.
        assertEquals(new URI("cid:martianDuke"), port.bringDukeToEarth3(multipart("Hello Martian"), new URI("cid:gpsImages")));
        assertTrue(sameImage("duke_martian.jpg", responseImage("cid:martianDuke")));

        attachMultipart("gpsImages", multipart("Hello Earthling"));
        assertNull(port.bringDukeToEarth3(multipart("Hello Martian"), new URI("cid:gpsImages")));
        assertNull(port.bringDukeToEarth3(multipart("Hello Earthling"), new URI("cid:gpsImages")));
    }

    @Test
    public void sendSoapToMars() throws Exception {
        // The comparison drops blank text, so indentation differences in the response files don't
        // matter.
        assertTrue(helper.compareStreamSource(source("soapEnvResp2.xml"),
                                              (StreamSource) port.sendSoapToMars1(source("soapEnvReq2.xml"))));
        // soapEnvReq3.xml gets no reply source from sendSoapToMars1.
        assertNull(port.sendSoapToMars1(source("soapEnvReq3.xml")));
    }

    @Test
    public void sendSoapToMarsWithText() throws Exception {
        StringHolder reply = new StringHolder("");
        SourceHolder soap = new SourceHolder(source("gpsXml.xml"));
        // The reply text and the returned envelope follow the request file: Req2 gives Resp2 and
        // Req3 gives Resp3.
        port.sendSoapToMars2("Hello Martian1", source("soapEnvReq2.xml"), reply, soap);
        assertEquals("Hello Human1", reply.value);
        assertTrue(helper.compareStreamSource(source("soapEnvResp2.xml"), (StreamSource) soap.value));
        port.sendSoapToMars2("Hello Martian2", source("soapEnvReq3.xml"), reply, soap);
        assertEquals("Hello Human2", reply.value);
        assertTrue(helper.compareStreamSource(source("soapEnvResp3.xml"), (StreamSource) soap.value));
        soap.value = source("gpsXml.xml");
        // Pairing "Hello Martian2" with soapEnvReq2.xml yields a null reply.
        port.sendSoapToMars2("Hello Martian2", source("soapEnvReq2.xml"), reply, soap);
        assertNull(reply.value);
    }

    @Test
    public void plainReply() throws Exception {
        assertEquals("Hello Human", port.sendSoapToMars3("Hello Martian"));
    }
}
