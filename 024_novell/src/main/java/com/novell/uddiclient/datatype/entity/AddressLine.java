package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 ** The AddressLine object.
 */
public final class AddressLine extends UddiElement implements Serializable
{

    private String text;
    private String keyName;
    private String keyValue;
    public static final String UDDI_TAG = "addressLine";

    /**
     ** Constructor. AddressLine is a required element and must have a value.
     */
    public AddressLine(String text) throws UddiException
    {
        // Text must be non-null and at most 80 characters, otherwise a UddiException is thrown.
        setText(text);
    }

    /**
     * constructor.
     */
    public AddressLine(Element element) throws UddiException
    {
        super(element);
        readXML(element);
    }

    /**
     * No length check here. JDOM's getText gives an empty string, not null, for an element without
     * text.
     */
    public void readXML(Element in) throws UddiException
    {
        // Missing attributes stay null, and writeXML leaves them out.
        keyName = in.getAttributeValue("keyName");
        keyValue = in.getAttributeValue("keyValue");
        text = in.getText();
    }

    public void writeXML(Element parent)
    {
        // Builds a new element on every call and replaces the stored one.
        this.element = new Element("addressLine", UddiElement.NAMESPACE);
        if (keyName != null)
        {
            this.element.setAttribute("keyName", keyName);
        }
        if (keyValue != null)
        {
            this.element.setAttribute("keyValue", keyValue);
        }
        if (text != null)
        {
            this.element.setText(text);
        }
        parent.addContent(this.element);
    }

    /**
     * Getter for property text.
     *
     * @return Value of property text.
     */
    public String getText()
    {
        return text;
    }

    /**
     ** Setter for property text.
     *
     * @param text New value of property text.
     */
    public void setText(String text) throws UddiException
    {
        // An 80-character string is accepted and an 81-character one is rejected.
        if (text != null && text.length() <= 80)
        {
            this.text = text;
        }
        else
        {
            throw new UddiException("INVALID_VALUE");
        }
    }

    /**
     * Getter for property keyName.
     *
     * @return Value of property keyName.
     */
    public String getKeyName()
    {
        return keyName;
    }

    /**
     * Setter for property keyName.
     *
     * @param keyName New value of property keyName.
     */
    public void setKeyName(String keyName)
    {
        // Unlike setText, the keyName and keyValue setters accept null and any length.
        this.keyName = keyName;
    }

    /**
     * Getter for property keyValue.
     *
     * @return Value of property keyValue.
     */
    public String getKeyValue()
    {
        return keyValue;
    }

    /**
     * Setter for property keyValue.
     *
     * @param keyValue New value of property keyValue.
     */
    public void setKeyValue(String keyValue)
    {
        this.keyValue = keyValue;
    }
}
