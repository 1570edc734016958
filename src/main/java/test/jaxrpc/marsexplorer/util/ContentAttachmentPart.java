package test.jaxrpc.marsexplorer.util;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.SOAPException;

import org.apache.axis.attachments.AttachmentPart;

/**
 * An Axis attachment part that also takes an Image as content, and gives the content of image and
 * multipart parts through their DataHandler: an Image, a MimeMultipart.
 */
public class ContentAttachmentPart extends AttachmentPart {

    public ContentAttachmentPart() {
    }

    /**
     * A copy of a part of a received message, with its MIME headers.
     */
    public ContentAttachmentPart(javax.xml.soap.AttachmentPart part) throws SOAPException {
        super(part.getDataHandler());
        removeAllMimeHeaders();
        for (Iterator i = part.getAllMimeHeaders(); i.hasNext(); ) {
            MimeHeader header = (MimeHeader) i.next();
            addMimeHeader(header.getName(), header.getValue());
        }
    }

    public void setContent(Object object, String contentType) {
        if (object instanceof Image) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                new DataHandler(object, contentType).writeTo(bytes);
            } catch (IOException ex) {
                throw new IllegalArgumentException(ex.toString());
            }
            object = new ByteArrayInputStream(bytes.toByteArray());
        }
        super.setContent(object, contentType);
    }

    public Object getContent() throws SOAPException {
        String type = getContentType().toLowerCase();
        if (!type.startsWith("image/") && !type.startsWith("multipart/")) {
            return super.getContent();
        }
        try {
            return getDataHandler().getContent();
        } catch (IOException ex) {
            throw new SOAPException(ex);
        }
    }
}
