package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <p>The element used to "hold" the TModel key values for use within a TModelBag.
 */
public final class TModelKey extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "tModelKey";
	private String text;

	/** <p>Construct an empty TModelKey.</p>*/
	public TModelKey() { }

	/** <p>Construct a TModelKey with the {@link #setText(java.lang.String) text} initialized.</p>*/
	public TModelKey(String text) {
		setText(text);
	}

	public TModelKey(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	/**
	 * An empty tModelKey element gives an empty string, not null.
	 */
	public void readXML(Element element){
		text = element.getText();
	}

	/**
	 * A null text still writes an empty tModelKey element. A new element replaces the inherited
	 * element field on every call.
	 */
	public void writeXML(Element parent){
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (text != null)
			element.setText(text);
		parent.addContent(element);
	}

	/** <p>Set the text value for this element.</p> */
	public void setText(String name) {
		text = name;
	}

	/** <p>Return the text value of this element.</p> */
	public String getText() {
		return text;
	}

}
