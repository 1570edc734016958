package test.jaxrpc.marsexplorer.util;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.PixelGrabber;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.AttachmentPart;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Image, XML and attachment helpers of the Mars mission service.
 */
public class AttachmentHelper {

    /**
     * True when both images have the same pixels inside the rectangle; false when either is missing.
     */
    public boolean compareImages(Image image1, Image image2, Rectangle rect) throws InterruptedException {
        if (image1 == null || image2 == null) {
            return false;
        }
        return Arrays.equals(getPixels(image1, rect), getPixels(image2, rect));
    }

    private int[] getPixels(Image image, Rectangle rect) throws InterruptedException {
        int[] pixels = new int[rect.width * rect.height];
        new PixelGrabber(image, rect.x, rect.y, rect.width, rect.height, pixels, 0, rect.width).grabPixels();
        return pixels;
    }

    /**
     * The whole text of the source, read from its reader, or else from its stream as UTF-8; the
     * source is closed after.
     */
    public String getStringFromStreamSource(StreamSource source) throws Exception {
        Reader reader = source.getReader() != null ? source.getReader()
                                                   : new InputStreamReader(source.getInputStream(), "UTF-8");
        StringWriter out = new StringWriter();
        char[] buf = new char[4096];
        try {
            for (int n; (n = reader.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            reader.close();
        }
        return out.toString();
    }

    /**
     * True when the two sources hold equal XML documents, whatever white space stands between
     * their elements.
     */
    public boolean compareStreamSource(StreamSource source1, StreamSource source2) throws Exception {
        return parse(source1).isEqualNode(parse(source2));
    }

    private Document parse(StreamSource source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        InputSource input = source.getReader() != null ? new InputSource(source.getReader())
                                                       : new InputSource(source.getInputStream());
        Document doc = builder.parse(input);
        removeBlankText(doc);
        return doc;
    }

    private void removeBlankText(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
                node.removeChild(child);
            } else {
                removeBlankText(child);
            }
            child = next;
        }
    }

    /**
     * Steps on through the parts to the one whose Content-Id, without angle brackets, is the
     * cid: name of the URI; null when there is none.
     */
    public AttachmentPart getAttachment(URI cid, Iterator parts) {
        String id = cid.getSchemeSpecificPart();
        while (parts.hasNext()) {
            AttachmentPart part = (AttachmentPart) parts.next();
            String contentId = part.getContentId();
            if (contentId != null && contentId.replaceAll("^<|>$", "").equals(id)) {
                return part;
            }
        }
        return null;
    }
}
