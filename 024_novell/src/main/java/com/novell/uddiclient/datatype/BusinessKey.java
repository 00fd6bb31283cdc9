package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Serves as the key to refer to information about a given BusinessEntity
 * element.
 * 
 */

public final class BusinessKey extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "businessKey";

	private String text;

	/**
	 * Create a new BusinessKey object. Fields filled in as follows: text =
	 * <code>null</code>
	 */
	public BusinessKey() {
	}

	/**
	 * Create a new BusinessKey object. Fields filled in as follows: text =
	 * <code>text</code>.
	 **/
	public BusinessKey(String text) {
		setText(text);
	}

	/**
	 * Create a BusinessKey object from a JDOM element.
	 **/
	public BusinessKey(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		// JDOM returns an empty string, not null, when the element has no text, so a null key does
		// not survive a round trip.
		text = in.getText();
	}

	public void writeXML(Element out) {
		// Built anew on each call; a key left null by the no-argument constructor is written as an
		// empty element.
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
