package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * The toKey of a publisher assertion.
 * 
 */
public final class ToKey extends UddiElement implements Serializable {
	/**
	 * Used by KeysOwned and PublisherAssertion to find this child when reading.
	 */
	public final static String UDDI_TAG = "toKey";

	private String text;

	/** Instantiate a ToKey.
	  */
	public ToKey() {
		super();
	}

	/** Instantiate a ToKey.
	  * @param key The key.
	  */
	public ToKey(String key) {
		setText(key);
	}

	/** Instantiate a toKey based on the given XML.
	  * @param toKeyE The JDOM Element representing this object.
	  */
	public ToKey(Element toKeyE)
		throws UddiException {
		super(toKeyE);
		readXML(toKeyE);
	}

	/** Get the toKey object represented by the given XML.
	  * @param toKeyE The JDOM Element representing this object.
	  */
	public void readXML(Element toKeyE) {
		// JDOM returns an empty string, not null, for an element without text.
		text = toKeyE.getText();
	}

	/** Write the XML this object represents to the parent JDOM Element
	  * @param parentE The JDOM Element to write this XML to.
	  */
	public void writeXML(Element parentE) {
		// Each call appends a new element to parentE. A null text writes an empty toKey element.
		element = new Element(UDDI_TAG, NAMESPACE);
		if (text != null) element.setText(text);
		parentE.addContent(element);
	}

	/** Set the key.
	  * @param text The key.
	  */
	public void setText(String text) {
		this.text = text;
	}

	/** Returns the key.
	  * @return The key.
	  */
	public String getText() {
		return text;
	}


} // end ToKey
