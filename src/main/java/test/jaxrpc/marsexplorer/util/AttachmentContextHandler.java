package test.jaxrpc.marsexplorer.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

/**
 * Hands the endpoint's attachments on, in the service's request and response flows: the parts of
 * the request go into the message-context property GetAttachmentContext, and the parts that the
 * endpoint puts into SetAttachmentContext go into the response, a fault response included.
 */
public class AttachmentContextHandler extends BasicHandler {

    public static final String GET_ATTACHMENTS = "com.sun.xml.rpc.attachment.GetAttachmentContext";
    public static final String SET_ATTACHMENTS = "com.sun.xml.rpc.attachment.SetAttachmentContext";

    public void invoke(MessageContext context) throws AxisFault {
        if (context.getPastPivot()) {
            addResponseParts(context);
            return;
        }
        try {
            Collection parts = new ArrayList();
            for (Iterator i = context.getRequestMessage().getAttachments(); i.hasNext(); ) {
                parts.add(new ContentAttachmentPart((AttachmentPart) i.next()));
            }
            context.setProperty(GET_ATTACHMENTS, parts);
        } catch (SOAPException ex) {
            throw AxisFault.makeFault(ex);
        }
    }

    public void onFault(MessageContext context) {
        addResponseParts(context);
    }

    private void addResponseParts(MessageContext context) {
        Collection parts = (Collection) context.getProperty(SET_ATTACHMENTS);
        Message response = context.getResponseMessage();
        if (parts == null || response == null) {
            return;
        }
        context.removeProperty(SET_ATTACHMENTS);
        for (Iterator i = parts.iterator(); i.hasNext(); ) {
            AttachmentPart part = (AttachmentPart) i.next();
            // Axis puts the angle brackets around the Content-Id itself
            part.setContentId(part.getContentId().replaceAll("^<|>$", ""));
            response.addAttachmentPart(part);
        }
    }
}
