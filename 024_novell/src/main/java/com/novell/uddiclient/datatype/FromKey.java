package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Java modeling of a UDDI DTD specified data structure.
 *
 */

public final class FromKey extends UddiElement implements Serializable {
    /** XML tag for this UDDI structure. */
    public final static String UDDI_TAG = "fromKey";

    /**
     * Null until set; a null key is still written, as an empty element.
     */
    private  String text;

    /**
     * Create a new FromKey object.  Fields filled in
     * as follows: <p>
     * <code>text</code> = <code>null</code> <p>
     *
     **/
    public FromKey() {
    }

    /**
     * Create a new FromKey object.  Fields filled in
     * as follows: <p>
     * <code>text</code> = <code>text</code>
     * <p>
     *
     **/
    public FromKey(String value) {
        // Stored as given, with no check for null or empty text.
        setText(value);
    }

    public FromKey(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    public void readXML(Element in) {
        // JDOM gives an empty string, not null, for an element with no text.
        text = in.getText();
    }

    public void writeXML(Element out) {
        // A new element is created on each call, so repeated writes append separate fromKey
        // children.
        element = new Element(UDDI_TAG, NAMESPACE);

        if (text != null)
            element.setText(text);

        out.addContent(element);
    }

    public void setText(String value) {
        text = value;
    }

    public String getText() {
        return text;
    }
}
