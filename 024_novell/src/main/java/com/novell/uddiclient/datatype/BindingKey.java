package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Serves as the key to refer to information about a given Binding element.
 * 
 */

public final class BindingKey extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "bindingKey";

	private String text;

	/**
	 * Create a new BindingKey object. Fields filled in as follows: text =
	 * <code>text</code>.
	 **/
	public BindingKey(String text) {
		// Stored as given; null is allowed and is written as an empty element.
		setText(text);
	}

	/**
	 * Create a BindingKey object from a JDOM element.
	 **/
	public BindingKey(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		// JDOM returns an empty string, not null, for an element without text.
		text = in.getText();
	}

	public void writeXML(Element out) {
		// Each call builds a fresh element and appends it, so writing twice adds two bindingKey
		// children.
		element = new Element(UDDI_TAG, NAMESPACE);

		if (text != null) {
			element.setText(text);
		}

		out.addContent(element);
	}

	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}
}
