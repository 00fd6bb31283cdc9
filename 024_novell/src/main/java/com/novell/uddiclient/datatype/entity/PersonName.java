package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class PersonName
extends UddiElement
implements Serializable
{
	/**
	* Used to create XML. Match case for XML.
	*/
	public static final String UDDI_TAG = "personName";

	/**
	 * 1 to 1
	 */
	private String text;

	/**
	 * Create a PersonName
	 */
	public PersonName(String text) throws UddiException
	{
		// Only string and Element constructors exist, so every PersonName built in code passes the
		// setText checks.
		setText(text);
	}

	/* Create class with XML input
	 * @param in the element to take values from
	 * @throws UddiException
	 */
	public PersonName(Element in) throws UddiException
	{
		super(in);
		readXML(in);
	}

	/**
	 * Assigns text directly, skipping the null and 255-character checks in setText.
	 */
	public void readXML(Element in)
	{
		this.text = in.getText();
	}


	/**
	 * Add and populate class' XML onto "in" Element
	 * @param in and Element to append contents to
	 */
	public void writeXML(Element in)
	{
		this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (text != null) element.setText(text);
		in.addContent(element);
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
		// Limit is 255 characters; null is rejected.
		if (s == null || s.length() > 255)
		throw new UddiException("INVALID_VALUE");
		this.text = s;
	}
}
