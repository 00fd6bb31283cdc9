/*
 * Represents an assertion linking two keys through a keyedReference and maps it to and from a
 * publisherAssertion XML element. The three fields start as empty FromKey, ToKey and
 * KeyedReference objects, so a default-constructed instance already writes all three children.
 * readXML replaces each field from matching children in the element's namespace. writeXML emits
 * fromKey, toKey and keyedReference, in that order, under an element tagged with the inherited
 * GENERIC value.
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
 * A relationship between a pair of businessEntities. This relationship must be asserted by both businessEntities
  or no public relationship will be recognized.
 */
public final class PublisherAssertion extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "publisherAssertion";
	/**
	 * These fields are package-private, so classes in this package can read or replace them
	 * directly.
	 */
	FromKey fromKey = new FromKey();
	ToKey toKey = new ToKey();
	KeyedReference keyedReference = new KeyedReference();

	public PublisherAssertion() {}

	public PublisherAssertion(String fromKeyText, String toKeyText, KeyedReference keyReference)
	{
		fromKey = new FromKey(fromKeyText);
		toKey = new ToKey(toKeyText);
		keyedReference = keyReference;
	}

	public PublisherAssertion(Element element) throws UddiException {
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
		int length = list.size();
		// Each matching child overwrites the field, so with several fromKey children only the last
		// one is kept, and with none the earlier value stays. The toKey and keyedReference loops
		// below work the same way.
		for (int i = 0; i < length; i++)
		{
			fromKey = new FromKey((Element)list.get(i));
		}

		if (ns != null)
			list = element.getChildren("toKey", ns);
		else
			list = element.getChildren("toKey");
		length = list.size();
		for (int i = 0; i < length; i++)
		{
			toKey = new ToKey((Element)list.get(i));
		}
		if (ns != null)
			list = element.getChildren("keyedReference", ns);
		else
			list = element.getChildren("keyedReference");
		length = list.size();
		for (int i = 0; i < length; i++)
		{
			keyedReference = new KeyedReference((Element)list.get(i));
		}
	}

	public void writeXML(Element parent)
	{
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		// The generic attribute is set on every write, using the constant inherited from
		// UddiElement.
		element.setAttribute("generic", GENERIC);
		if (fromKey != null)
		{
			fromKey.writeXML(element);
		}
		if (toKey != null)
		{
			toKey.writeXML(element);
		}
		if (keyedReference != null)
		{
			keyedReference.writeXML(element);
		}
		parent.addContent(element);
	}

	public FromKey getFromKey()
	{
		return fromKey;
	}
	public String getFromKeyText()
	{
		return fromKey.getText();
	}

	public void setFromKey(FromKey fromKey)
	{
		this.fromKey = fromKey;
	}
	/**
	 * Replaces the whole FromKey object rather than changing the text of the existing one.
	 */
	public void setFromKey(String fromKeyText)
	{
		this.fromKey = new FromKey(fromKeyText);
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
	public void setToKey(String toKeyText)
	{
		this.toKey = new ToKey(toKeyText);
	}

	public KeyedReference getKeyedReference()
	{
		return keyedReference;
	}

	public void setKeyedReference(KeyedReference reference)
	{
		keyedReference = reference;
	}

}
