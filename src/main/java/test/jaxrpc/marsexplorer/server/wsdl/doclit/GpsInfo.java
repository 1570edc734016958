/*
 * Holds two URIs, a text form and an XML form, as a mutable bean. Either may be null, since the
 * no-argument constructor leaves both unset.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

import java.net.URI;

/**
 * GPS info (for testing)
 */
public class GpsInfo {
    protected URI   gpsText;
    protected URI   gpsXml;

    public GpsInfo() {   
    }

    public GpsInfo(URI text, URI xml) {
        this.gpsText = text;
        this.gpsXml = xml;
    }

    public URI getGpsText() {
        return gpsText;
    }

    public void setGpsText(URI gpsText) {
        this.gpsText = gpsText;
    }

    public URI getGpsXml() {
        return gpsXml;
    }

    public void setGpsXml(URI gpsXml) {
        this.gpsXml = gpsXml;
    }
}
