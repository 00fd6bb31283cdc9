/*
 * Holds the text of an uploadRegister element and moves it between a JDOM element and this object:
 * readXML copies the element's text in, and writeXML builds a new namespaced element and appends
 * it to the given parent.
 */
package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

public final class UploadRegister extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "uploadRegister";
	private String text;

	public UploadRegister(String text) {
		setText(text);
	}

	public UploadRegister(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element element){
		text = element.getText();
	}

	public void writeXML(Element parent){
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (text != null)
			element.setText(text);
		parent.addContent(element);
	}

	public String getText() {
		return text;
	}
	public void setText(String tModel) {
		text = tModel;
	}

}
