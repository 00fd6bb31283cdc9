/*
 * Holds the text of an instanceParms element, read from and written back as element text; isEmpty
 * treats null and zero-length text alike.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

public final class InstanceParms extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "instanceParms";


    private String text;


    public InstanceParms(String text) {
        super();
        setText(text);
    }


    public InstanceParms(Element base) throws UddiException {
        super(base);
        readXML(base);
    }


    public void readXML(Element base) {
        // Replaces any earlier text with the element's text content.
        this.text = base.getText();
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (text != null) element.setText(text);
        base.addContent(element);
    }


    public boolean isEmpty() {
        // Example: null gives true, "" gives true and "x" gives false; whitespace alone counts as
        // content.
        if ( text == null || text.length() <= 0) return true;

        return false;
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }
}
