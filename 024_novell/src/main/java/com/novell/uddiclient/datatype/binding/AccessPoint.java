/*
 * Models an access point as a URL type plus text, and converts it to and from a JDOM element named
 * by UDDI_TAG. URL types set through the constructor or setURLType must be one of the seven
 * constants gathered in validStatus, while readXML takes the URLType attribute exactly as it finds
 * it. writeXML builds a fresh element, adds only the non-null parts and appends it to the given
 * parent.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.HashSet;

import org.jdom.Element;

public final class AccessPoint extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "accessPoint";


    public static final String MAIL  = "mailto";
    public static final String HTTP  = "http";
    public static final String HTTPS = "https";
    public static final String FTP   = "ftp";
    public static final String FAX   = "fax";
    public static final String PHONE = "phone";
    public static final String OTHER = "other";


    /**
     * Lookup set for setURLType, filled once by the static block below with the seven type
     * constants.
     */
    private static HashSet validStatus = new HashSet();
    static {
        validStatus.add(MAIL);
        validStatus.add(HTTP);
        validStatus.add(HTTPS);
        validStatus.add(FTP);
        validStatus.add(FAX);
        validStatus.add(PHONE);
        validStatus.add(OTHER);
    }


    private String urlType, text;


    public AccessPoint() {
        super();
    }


    public AccessPoint(String urlType, String text) throws UddiException {
        super();
        setURLType(urlType);
        setText(text);
    }


    public AccessPoint(Element base) throws UddiException {
        super(base);
        readXML(base);
    }


    public void readXML(Element base) {
        if (base == null)
            throw new IllegalArgumentException("base == null");

        // Copied straight from the attribute without the validStatus check, so after reading the
        // field can hold null or a value outside the seven constants.
        urlType = base.getAttributeValue("URLType");
        text = base.getText();
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (urlType != null) element.setAttribute("URLType", urlType);
        if (text != null) element.setText(text);
        base.addContent(element);
    }


    public String getURLType() {
        return urlType;
    }


    public void setURLType(String urlType) throws UddiException {
        if (validStatus.contains(urlType)) {
            this.urlType = urlType;
        }
        else {
            throw new UddiException("INVALID_VALUE");
        }
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }
}
