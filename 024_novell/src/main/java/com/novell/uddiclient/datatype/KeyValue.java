package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Java modeling of a UDDI DTD specified data structure.
 * 
 */

public final class KeyValue extends UddiElement implements Serializable {
	/** XML tag for this UDDI structure. */
	public final static String UDDI_TAG = "keyValue";

	private String text;

	/**
	 * Create a new KeyValue object. Fields filled in as follows: text =
	 * <code>text</code>.
	 * 
	 */
	public KeyValue(String value) {
		// Stored as given; null is written as an empty keyValue element.
		setText(value);
	}

	/**
	 * Create a KeyValue object from a JDOM element.
	 * 
	 */
	public KeyValue(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		// JDOM returns an empty string, not null, for an element with no text.
		text = in.getText();
	}

	public void writeXML(Element out) {
		// A new element is built and appended on every call.
		element = new Element(UDDI_TAG, NAMESPACE);

		if (text != null) {
			element.setText(text);
		}

		out.addContent(element);
	}

	public void setText(String value) {
		text = value;
	}

	public String getText() {
		return text;
	}
}
