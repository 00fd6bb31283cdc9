package com.novell.uddiclient.datatype.assertion;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.HashSet;

import org.jdom.Element;

/**
 * <p><b>Description</b></p>
 * <p>This data structure defines the possible values for completionStatus. This is used in 
 * {@link com.novell.uddiclient.datatype.assertion.AssertionStatusItem AssertionStatusItem}.</p>
 */
public final class CompletionStatus extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "completionStatus";
	/** <p>The associated fromKey and toKey have both supplied accepted publisherAssertion data.</p>*/
	public static final String COMPLETE = "status:complete";
	/** <p>The associated toKey has supplied publisherAssertion data for which no matching fromKey data has been supplied.</p>*/
	public static final String TOKEY_INCOMPLETE = "status:toKey_incomplete";
	/** <p>The associated fromKey has supplied publisherAssertion data for which no matching toKey data has been supplied.</p>*/
	public static final String FROMKEY_INCOMPLETE = "status:fromKey_incomplete";

	/**
	 * These three strings are the only values setText accepts. HashSet.contains(null) is false, so
	 * null is rejected as well.
	 */
	private static HashSet validStatus = new HashSet();
	static
	{
		validStatus.add(COMPLETE);
		validStatus.add(TOKEY_INCOMPLETE);
		validStatus.add(FROMKEY_INCOMPLETE);
	};

	private String text;

	/**
	 * Stays false until setText accepts a value. The no-arg constructor leaves both this flag and
	 * text unset.
	 */
	private boolean isValid = false;

	public CompletionStatus() {}

	public CompletionStatus(String text) throws UddiException
	{
		setText(text);
	}

	public CompletionStatus (Element element) throws UddiException
	{
		super(element);
		readXML(element);
	}

	/**
	 * Text outside the accepted set throws, so a bad status fails the enclosing read.
	 */
	public void readXML(Element element) throws UddiException {
		setText(element.getText());
	}

	/**
	 * AssertionStatusItem writes the status as an attribute and does not call this.
	 */
	public void writeXML(Element parent){
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (text != null)
			element.setText(text);
		parent.addContent(element);
	}

	public String getText() {
		return text;
	}

	/**
	 * When a value is rejected, text and isValid keep their previous values.
	 */
	public void setText(String text) throws UddiException
	{
		if (validStatus.contains(text))
		{
			isValid = true;
			this.text = text;
		}
		else
		{
			throw new UddiException("INVALID_VALUE");
		}
	}

	public boolean isValid()
	{
		return isValid;
	}
}
