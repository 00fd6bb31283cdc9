package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * Java modeling of a UDDI DTD specified data structure. Allows the association
 * of a key/value pair with a given data element within the publication. The
 * keyName and tModelKey attributes are optional.
 * 
 */

public final class KeyedReference extends UddiElement implements Serializable {
	/** XML tag for this UDDI structure. */
	public final static String UDDI_TAG = "keyedReference";

	private String tModelKey;

	private String keyName;

	private String keyValue;

	/**
	 * Leaves all three fields null; keyValue must be set before writing.
	 */
	public KeyedReference() {
	}

	/**
	 * Creates a new KeyedReference populated with the provided data. The
	 * tModelKey will be <code>null</code>.
	 * 
	 */
	public KeyedReference(String keyName, String keyValue) {
		// tModelKey stays null, so writeXML omits that attribute.
		this.keyName = keyName;
		this.keyValue = keyValue;
	}

	/**
	 * Creates a new KeyedReference populated with the provided data.
	 * 
	 */
	public KeyedReference(String keyName, String keyValue, String tModelKey) {
		this.keyName = keyName;
		this.keyValue = keyValue;
		this.tModelKey = tModelKey;
	}

	/**
	 * Initialize this object from a JDOM element.
	 * 
	 */
	public KeyedReference(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		// Attributes are looked up with no namespace; an absent attribute yields null for its
		// field.
		tModelKey = in.getAttributeValue("tModelKey");
		keyName = in.getAttributeValue("keyName");
		keyValue = in.getAttributeValue("keyValue");
	}

	public void writeXML(Element out) {
		// Each call builds a fresh element and appends it to out.
		element = new Element(UDDI_TAG, NAMESPACE);

		// tModelKey and keyName are optional and omitted when null.
		if (tModelKey != null) {
			element.setAttribute("tModelKey", tModelKey);
		}

		if (keyName != null) {
			element.setAttribute("keyName", keyName);
		}

		// keyValue is the one attribute set without a null guard.
		element.setAttribute("keyValue", keyValue);

		out.addContent(element);
	}

	/**
	 * Returns the tModelKey associated with this keyedReference.
	 * 
	 */
	public String getTModelKey() {
		return tModelKey;
	}

	/**
	 * Sets the tModelKey for this keyedReference.
	 * 
	 * @param value
	 *            The new tModelKey.
	 * 
	 */
	public void setTModelKey(String value) {
		tModelKey = value;
	}

	/**
	 * Returns the key name for this keyedReference.
	 * 
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * Sets the key name for this keyedReference.
	 * 
	 * @param value
	 *            The new key name.
	 * 
	 */
	public void setKeyName(String value) {
		keyName = value;
	}

	/**
	 * Returns the key value for this keyedReference.
	 * 
	 */
	public String getKeyValue() {
		return keyValue;
	}

	/**
	 * Sets the key value for this keyedReference.
	 * 
	 * @param value
	 *            The new key value.
	 * 
	 */
	public void setKeyValue(String value) {
		keyValue = value;
	}
}
