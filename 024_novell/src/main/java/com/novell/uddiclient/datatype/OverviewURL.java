package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * XML modeling of a UDDI DTD specified data structure. Describes the URL for
 * the documentation describing the service for more details or description
 * information.
 * 
 */

public final class OverviewURL extends UddiElement implements Serializable {
	/** XML tag for this UDDI structure. */
	public final static String UDDI_TAG = "overviewURL";

	private String text;

	/**
	 * Creates a new overview URL.
	 * 
	 */
	public OverviewURL(String url) {
		// Stored as given, with no check for null or empty text.
		setText(url);
	}

	/**
	 * Create an OverviewURL object from a JDOM element.
	 * 
	 */
	public OverviewURL(Element element) throws UddiException {
		super(element);
		readXML(element);
	}

	public void readXML(Element in) {
		text = in.getText();
	}

	public void writeXML(Element out) {
		// A null text still produces an empty overviewURL element.
		element = new Element(UDDI_TAG, NAMESPACE);

		if (text != null) {
			element.setText(text);
		}

		out.addContent(element);
	}

	/**
	 * Returns true if the URL is empty (<code>null</code> or zero
	 * length), false otherwise.
	 * 
	 */
	public boolean isEmpty() {
		// Only null or "" count as empty; a URL of one space, " ", is not empty.
		return ((text == null) || (text.length() <= 0));
	}

	public void setText(String value) {
		text = value;
	}

	public String getText() {
		return text;
	}
}
