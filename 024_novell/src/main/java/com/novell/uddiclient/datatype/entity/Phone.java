package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class Phone
extends UddiElement
implements Serializable
{
    /**
    * Used to create XML. Match case for XML.
    */
    public static final String UDDI_TAG = "phone";

    private String useType;
    private String text;

    public Phone()
    {
    }

    /**
    * Create a Phone
    */
    public Phone(String text) throws UddiException
    {
        // Throws UddiException when text is null or longer than 50 characters.
        setText(text);
    }

    /* Create class with XML input
     * @param in the element to take values from
     * @throws UddiException
     */
    public Phone(Element in) throws UddiException
    {
        super(in);
        readXML(in);
    }

    /**
     * @see com.novell.uddiclient.UddiElement#readXML(Element)
     */
    public void readXML(Element in)
    {
        // Reading skips the 50-character check, so a phone read from XML may hold longer text.
        useType = in.getAttributeValue("useType");
        text = in.getText();
    }



    /**
     * Add and populate class' XML onto "in" Element
     * @param in and Element to append contents to
     */
    public void writeXML(Element in)
    {
        this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (useType != null)
        {
            element.setAttribute("useType", useType);
        }
        if (text != null)
        {
            element.setText(text);
        }
        in.addContent(element);
    }

    /**
    * Return the useType
    * @return
    */
    public String getUseType()
    {
        return useType;
    }

    /**
    * Set this field
    * @param s
    */
    public void setUseType(String s)
    {
        // useType has no length or null check; null omits the attribute on write.
        useType = s;
    }

    /**
     * Get the text field
     */
    public String getText() // this is a string conversion of the contents.
    {
        return text;
    }

    /**
    * Set this field
    * @param s
    * @throws UddiException
    */
    public void setText(String s) throws UddiException
    {
        // Phone text is limited to 50 characters, shorter than the 255 used by Email and
        // PersonName; null is rejected.
        if (s == null || s.length() > 50)
        throw new UddiException("INVALID_VALUE");
        text = s;
    }
}
