package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <p>The element used to "hold" the serviceKey. This element is a simple string or element containing the serviceKey. This value should be captured when using the save_service element.</p>
 */
public final class ServiceKey extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "serviceKey";
	private String text;

	public ServiceKey(String text) {
		setText(text);
	}

	public ServiceKey(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	/**
	 * The element text is copied as is, so an empty serviceKey element gives an empty string,
	 * never null.
	 */
	public void readXML(Element element){
		text = element.getText();
	}

	/**
	 * A null text still writes an empty serviceKey element. A new element replaces the inherited
	 * element field on every call.
	 */
	public void writeXML(Element parent){
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (text != null)
			element.setText(text);
		parent.addContent(element);
	}

	/** <p>Return the text of the serviceKey value.</p> */
	public String getText() {
		return text;
	}

	/** <p>Set the text of the serviceKey value.</p>*/
	public void setText(String key) {
		text = key;
	}
}
