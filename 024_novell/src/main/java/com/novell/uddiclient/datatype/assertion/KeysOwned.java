/*
 * Pairs a fromKey and a toKey and converts them to and from a keysOwned XML element. readXML fills
 * each key from the first matching child in the element's namespace. writeXML writes whichever
 * keys are set, fromKey first, into a new element appended to the parent.
 */
package com.novell.uddiclient.datatype.assertion;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.FromKey;
import com.novell.uddiclient.datatype.ToKey;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p><b>Description</b></p>
 * <p>A pair of keys identifying both entities in a publisherAssertion relationship.
 * This element is used to inform an interested party of publisherAssertions in which
 * entities for which the user has provided publisherAssertion information.</p>
 */
public final class KeysOwned extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "keysOwned";
	private FromKey fromKey;
	private ToKey toKey;

	public KeysOwned(){}

	/**
	 * setFromKey(String) and setToKey(String) are declared to throw UddiException, and it
	 * propagates out of this constructor.
	 */
	public KeysOwned(String fromKey, String toKey) throws UddiException
	{
		setFromKey(fromKey);
		setToKey(toKey);
	}

	public KeysOwned(FromKey fromKey, ToKey toKey)
	{
		this.fromKey = fromKey;
		this.toKey = toKey;
	}

	public KeysOwned (Element element) throws UddiException
	{
		super(element);
		readXML(element);
	}

	public void readXML(Element element) throws UddiException
	{
		Namespace ns = element.getNamespace();
		List list;
		if (ns != null)
			list = element.getChildren("fromKey", ns);
		else
			list = element.getChildren("fromKey");
		// An element with no fromKey child leaves the existing fromKey unchanged, which on a
		// freshly constructed object means null; toKey is handled the same way below.
		if (list.size() > 0)
			fromKey = new FromKey((Element)list.get(0));
		if (ns != null)
			list = element.getChildren("toKey", ns);
		else
			list = element.getChildren("toKey");
		if (list.size() > 0)
			toKey = new ToKey((Element)list.get(0));
	}

	public void writeXML(Element parent)
	{
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (fromKey != null)
			fromKey.writeXML(element);
		if (toKey != null)
			toKey.writeXML(element);
		parent.addContent(element);
	}

	public void setFromKey(String fromKey) throws UddiException
	{
		this.fromKey = new FromKey(fromKey);
	}

	public void setFromKey(FromKey fromKey)
	{
		this.fromKey = fromKey;
	}

	/**
	 * Requires fromKey to be non-null, as it is dereferenced directly; getToKeyText has the same
	 * precondition for toKey.
	 */
	public String getFromKeyText()
	{
		return fromKey.getText();
	}

	public FromKey getFromKey()
	{
		return fromKey;
	}

	public void setToKey(String toKey) throws UddiException
	{
		this.toKey = new ToKey(toKey);
	}

	public void setToKey(ToKey toKey)
	{
		this.toKey = toKey;
	}

	public String getToKeyText()
	{
		return toKey.getText();
	}

	public ToKey getToKey()
	{
		return toKey;
	}
}
