/*
 * Makes the messages that SAAJ's MessageFactory hands out: Axis messages on a SAAJ-compliant
 * envelope whose createAttachmentPart returns a ContentAttachmentPart, so parts made through SAAJ
 * also accept an Image as content.
 */
package test.jaxrpc.marsexplorer.util;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.Message;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.soap.MessageFactoryImpl;

/**
 * SAAJ message factory (registered in META-INF/services): Axis's messages, whose attachment parts
 * are ContentAttachmentParts.
 */
public class AttachmentMessageFactory extends MessageFactoryImpl {

    public SOAPMessage createMessage() {
        SOAPEnvelope envelope = new SOAPEnvelope();
        envelope.setSAAJEncodingCompliance(true);
        Message message = new Message(envelope) {
            public AttachmentPart createAttachmentPart() {
                return new ContentAttachmentPart();
            }
        };
        // Every new message is marked as a request.
        message.setMessageType(Message.REQUEST);
        return message;
    }
}
