package test.jaxrpc.marsexplorer.util;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.io.OutputStream;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;

import org.apache.axis.components.image.ImageIOFactory;

/**
 * JAF content handler for image/jpeg and image/gif (registered in META-INF/mailcap): the content of
 * such a DataHandler is an Image, read and written with Axis's image I/O.
 */
public class ImageContentHandler implements DataContentHandler {

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { new ActivationDataFlavor(Image.class, "image/jpeg", "Image") };
    }

    public Object getTransferData(DataFlavor flavor, DataSource source) throws IOException {
        return getContent(source);
    }

    public Object getContent(DataSource source) throws IOException {
        try {
            return ImageIOFactory.getImageIO().loadImage(source.getInputStream());
        } catch (Exception ex) {
            throw new IOException(ex.toString());
        }
    }

    public void writeTo(Object image, String mimeType, OutputStream out) throws IOException {
        try {
            ImageIOFactory.getImageIO().saveImage(mimeType, (Image) image, out);
        } catch (Exception ex) {
            throw new IOException(ex.toString());
        }
    }
}
