package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Used in save/delete messages to retrieve the node publishing (authorization)
 * token(s).
 * 
 * Java modeling of a UDDI DTD specified data structure.
 * 
 */

public final class AuthInfo extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "authInfo";

	private String text;

	/**
	 * Create a new AuthInfo object. Fields filled in as follows: text =
	 * <code>text</code>.
	 **/
	public AuthInfo(String text) {
		setText(text);
	}

	/**
	 * Create a AuthInfo object from a JDOM element.
	 **/
	public AuthInfo(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		text = in.getText();
	}

	public void writeXML(Element out) {
		// A new element is built on every call and kept in the inherited field, so each write
		// appends its own copy to out.
		element = new Element(UDDI_TAG, NAMESPACE);

		// A null text still produces an empty authInfo element; the element is never omitted.
		if (text != null) {
			element.setText(text);
		}

		out.addContent(element);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
