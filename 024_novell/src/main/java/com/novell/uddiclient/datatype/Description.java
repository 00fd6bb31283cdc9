package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The human readable description. 
 * 
 */

public final class Description extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "description";

	private String xmlLang;

	private String text;

	/**
	 * Create a new Description object. Fields filled in as follows: lang =
	 * <code>null</code>, text = <code>null</code>.
	 */
	public Description() {
	}

	/**
	 * Create a new Description object. Fields filled in as follows: lang =
	 * <code>null</code>, text = <code>text</code>.
	 * 
	 */
	public Description(String description) {
		setText(description);
	}

	/**
	 * Create a new enhanced Description with optional xml:lang attribute.
	 * Fields filled in as follows: lang = <code>lang</code>, text =
	 * <code>text</code>.
	 * 
	 */
	public Description(String description, String lang) {
		setText(description);
		setXMLLang(lang);
	}

	/**
	 * Create a description object from a JDOM element.
	 * 
	 */
	public Description(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		// Rejected up front so that a null element fails with a clear message rather than inside
		// JDOM.
		if (in == null) {
			throw new IllegalArgumentException("in == null");
		}

		// xml:lang lives in the XML namespace; with no such attribute the field becomes null.
		xmlLang = in.getAttributeValue("lang", Namespace.XML_NAMESPACE);
		text = in.getText();
	}

	public void writeXML(Element out) {
		// Each call replaces the stored element with a new one before appending it.
		this.element = new Element(UDDI_TAG, NAMESPACE);

		// An empty language is treated like null and not written, so "" does not survive a round
		// trip.
		if ((xmlLang != null) && (!xmlLang.equals(""))) {
			this.element.setAttribute("lang", xmlLang, Namespace.XML_NAMESPACE);
		}

		// A null text gives an empty description element; the element is still written.
		if (text != null) {
			this.element.setText(text);
		}
		out.addContent(this.element);
	}

	/**
	 * Returns the xml:lang tag for this description.
	 * 
	 */
	public String getXMLLang() {
		return xmlLang;
	}

	/**
	 * Sets the xml:lang for this description.
	 * 
	 * @param value
	 *            The xml:lang.
	 * 
	 */
	public void setXMLLang(String value) {
		xmlLang = value;
	}

	/**
	 * Returns the text of the description.
	 * 
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the text of the description.
	 * 
	 * @param value
	 *            The new text.
	 * 
	 */
	public void setText(String value) {
		text = value;
	}
}
