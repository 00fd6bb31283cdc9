package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class Email
extends UddiElement
implements Serializable
{
	/**
	* Used to create XML. Match case for XML.
	*/
	public static final String UDDI_TAG = "email";

	/**
	* 0 to 1
	*/
	private String useType;

	/**
	 * 0 to 1
	 */
	private String text;

	public Email()
	{
	}

	/**
	* Create an Email
	*/
	public Email(String text) throws UddiException
	{
		// Throws UddiException for null text or text longer than 255 characters.
		setText(text);
	}

	/* Create class with XML input
	 * @param in the element to take values from
	 * @throws UddiException
	 */
	public Email(Element in) throws UddiException
	{
		super(in);
		readXML(in);
	}

	/**
	 * Bypasses the setText checks, so text read from XML may exceed 255 characters. useType
	 * becomes null when the attribute is absent.
	 */
	public void readXML(Element in)
	{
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
		if (useType != null) element.setAttribute("useType", useType);
		if (text != null) element.setText(text);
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
	* @param useType
	*/
	public void setUseType(String useType)
	{
		this.useType = useType;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String s) throws UddiException
	{
		// Limit is 255 characters; null is rejected, so text cannot be cleared through this
		// setter.
		if (s == null || s.length() > 255)
		throw new UddiException("INVALID_VALUE");
		text = s;
	}
}
