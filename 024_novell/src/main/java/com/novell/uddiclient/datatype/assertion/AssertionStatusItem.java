/*
 * Models one assertion status entry: an optional fromKey, toKey, keyedReference and keysOwned
 * child, plus a completionStatus carried as an attribute. readXML builds each child object from
 * the first matching child element. writeXML turns the fields back into an assertionStatusItem
 * element appended to a given parent. Fields that were never set stay null and are left out of the
 * output.
 */
package com.novell.uddiclient.datatype.assertion;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.FromKey;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.ToKey;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Represents a single PublisherAssertion or the status of a single PublisherAssertion operation.
 *
 */
public final class AssertionStatusItem extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "assertionStatusItem";
	private CompletionStatus completionStatus;
	private FromKey fromKey;
	private ToKey toKey;
	private KeyedReference keyedReference;
	private KeysOwned keysOwned;

	/**
	 * Leaves every field null, so writeXML emits a bare element until the setters are called.
	 */
	public AssertionStatusItem(){}

	public AssertionStatusItem (Element element) throws UddiException
	{
		super(element);
		readXML(element);
	}

	public void readXML(Element element) throws UddiException
	{
		// The attribute is checked by CompletionStatus.setText, so a missing attribute or any
		// value other than the three status constants makes readXML throw UddiException with
		// INVALID_VALUE.
		completionStatus = new CompletionStatus();
		completionStatus.setText(element.getAttributeValue("completionStatus"));
		Namespace ns = element.getNamespace();
		List list;
		// Children are matched in the element's own namespace when one is returned. Only the first
		// match of each name is used, and any further ones are ignored.
		if (ns != null)
			list = element.getChildren("fromKey", ns);
		else
			list = element.getChildren("fromKey");
		if (list != null && !list.isEmpty())
			fromKey = new FromKey((Element)list.get(0));
		if (ns != null)
			list = element.getChildren("toKey", ns);
		else
			list = element.getChildren("toKey");
		if (list != null && !list.isEmpty())
			toKey = new ToKey((Element)list.get(0));
		if (ns != null)
			list = element.getChildren("keyedReference", ns);
		else
			list = element.getChildren("keyedReference");
		if (list != null && !list.isEmpty())
			keyedReference = new KeyedReference((Element)list.get(0));
		if (ns != null)
			list = element.getChildren("keysOwned", ns);
		else
			list = element.getChildren("keysOwned");
		if (list != null && !list.isEmpty())
			keysOwned = new KeysOwned((Element)list.get(0));
	}

	public void writeXML(Element parent)
	{
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		// The status is written as an attribute, not as a child element, matching how readXML
		// reads it.
		if (completionStatus != null)
			element.setAttribute("completionStatus", completionStatus.getText());
		if (fromKey != null)
			fromKey.writeXML(element);
		if (toKey != null)
			toKey.writeXML(element);
		if (keyedReference != null)
			keyedReference.writeXML(element);
		if (keysOwned != null)
			keysOwned.writeXML(element);
		parent.addContent(element);
	}

	public FromKey getFromKey()
	{
		return fromKey;
	}

	/**
	 * Requires fromKey to be non-null, as it is dereferenced directly; getToKeyText has the same
	 * precondition for toKey.
	 */
	public String getFromKeyText()
	{
		return fromKey.getText();
	}

	public void setFromKey(FromKey fromKey)
	{
		this.fromKey = fromKey;
	}

	public void setFromKey(String fromKey) throws UddiException
	{
		this.fromKey = new FromKey(fromKey);
	}

	public ToKey getToKey()
	{
		return toKey;
	}
	public String getToKeyText()
	{
		return toKey.getText();
	}

	public void setToKey(ToKey toKey)
	{
		this.toKey = toKey;
	}

	public void setToKey(String toKey) throws UddiException
	{
		this.toKey = new ToKey(toKey);
	}

	public KeyedReference getKeyedReference()
	{
		return keyedReference;
	}

	public void setKeyedReference(KeyedReference keyedReference)
	{
		this.keyedReference = keyedReference;
	}

	public KeysOwned getKeysOwned()
	{
		return keysOwned;
	}

	public void setKeysOwned(KeysOwned keysOwned)
	{
		this.keysOwned = keysOwned;
	}

	public CompletionStatus getCompletionStatus()
	{
		return completionStatus;
	}

	public void setCompletionStatus(CompletionStatus completionStatus)
	{
		this.completionStatus = completionStatus;
	}

	/**
	 * Throws UddiException unless the string is one of the CompletionStatus constants, for example
	 * status:complete.
	 */
	public void setCompletionStatus(String completionStatus) throws UddiException
	{
		this.completionStatus = new CompletionStatus(completionStatus);
	}
}
