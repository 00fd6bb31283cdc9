package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;
import org.jdom.Namespace;

/** 
 * Represents a human readable name.
 * 
 */
public final class Name extends UddiElement implements Serializable
{
	public final static String UDDI_TAG = "name";
	
	// an optional attribute
	private String xmlLang;
	
	private String text; 
	
	/**
	 * Creates a new name object with default values.
	 * 
	 */
	public Name()
	{
	}
	
	/**
	 * Creates a new name. The xmlLang is set to <code>null</code>.
	 * 
	 * @param name The name value.
	 * 
	 */
	public Name(String name)
	{
		// xmlLang stays null, so no lang attribute is written.
		setText(name);
	}
	
	/**
	 * Creates a new name with an xmlLang.
	 * 
	 * If any parameter is null, that field will be set to null.
	 * 
	 * @param name Name text.
	 * @param xmlLang The language of the name.
	 * 
	 */
	public Name(String name, String xmlLang)
	{
		setText(name);
		setXMLLang(xmlLang);
	}
	
	/**
	 * Create a name object from a JDOM element.
	 * 
	 */
	public Name(Element element) throws UddiException
	{
		super (element);
		
		readXML(this.element);
	}
        
    /**
     * xml:lang is read from the XML namespace; an absent attribute leaves the field null.
     */
    public void readXML(Element in)
    {
		// Note ns is always XML_NAMESPACE
		xmlLang = in.getAttributeValue("lang", Namespace.XML_NAMESPACE);	
		text = in.getText();
    }
        
	public void writeXML(Element out)
	{
		// A new element replaces the stored one on every write.
		this.element = new Element(UDDI_TAG, NAMESPACE);
		
		// An empty language is treated like null and omitted, so "" does not survive a round trip.
		if ((xmlLang != null) && (!xmlLang.equals("")))
			this.element.setAttribute("lang", xmlLang, Namespace.XML_NAMESPACE);
		
		// A null text still produces an empty name element.
		if (text != null)
			this.element.setText(text);

		out.addContent(this.element);
	}
	
	/**
	 * Returns the xml:lang field of the name (may be <code>null</code>).
	 * 
	 */
	public String getXMLLang()
	{
		return xmlLang;
	}
	
	/**
	 * Sets the xmlLang
	 * 
	 * @param lang The xml:lang; may be <code>null</code>.
	 * 
	 */
	public void setXMLLang(String lang)
	{
		xmlLang = lang;
	}
	
	/**
	 * Sets the text of the name.
	 * 
	 * @param value The new text.
	 * 
	 */
	public void setText(String value)
	{
		text = value;
	}
	
	/**
	 * Returns the text of the name.
	 * 
	 */
	public String getText()
	{
		return text;
	}
}
