package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
* The generated class contains several class variables that correspond to the
* element corresponding to the object.
* 
*/
public final class DiscoveryURL extends UddiElement implements Serializable {
	/**
	 * Used to create XML. Match case for XML.
	 */
	public static final String UDDI_TAG = "discoveryURL";

	/**
	 * 0 to 1
	 */
	private String useType;

	/**
	 * The URI
	 * 
	 * required
	 */
	private String text;

	public DiscoveryURL() {
	}

	/**
	 * Create a DiscoveryURL input
	 */
	public DiscoveryURL(String text) {
		// No validation: null or any length is accepted, unlike Email and PersonName.
		setText(text);
	}

	/**
	 * Create a DiscoveryURL input
	 */
	public DiscoveryURL(String text, String useType) {
		setText(text);
		setUseType(useType);
	}

	/**
	 * Create class with XML input
	 * 
	 * @param in
	 *            the element to take values from
	 * @throws UddiException
	 */
    public DiscoveryURL(Element in) throws UddiException {
		super(in);

		readXML(in);
	}



	/**
	 * Overwrites both fields; an absent useType attribute sets useType to null.
	 */
	public void readXML(Element in) {
		this.useType = in.getAttributeValue("useType");
		this.text = in.getText();
	}



	/**
	 * Add and populate class' XML onto "in" Element
	 * 
	 * @param in
	 *            and Element to append contents to
	 */
	public void writeXML(Element in) {
		// Text is written only when non-null, so a URL built with the no-arg constructor produces
		// an empty element.
		this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);

		if (this.useType != null)
			this.element.setAttribute("useType", this.useType);

		if (this.text != null)
			this.element.setText(this.text);

		in.addContent(this.element);
	}

	/**
	 * Return the useType
	 * 
	 * @return
	 */
	public String getUseType() {
		return this.useType;
	}

	/**
	 * Set this field
	 * 
	 * @param useType
	 */
	public void setUseType(String useType) {
		this.useType = useType;
	}

	/**
	 * Return the text
	 * 
	 * @return
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Set this field
	 * 
	 * @param s
	 */
	public void setText(String s) {
		this.text = s;
	}
}
