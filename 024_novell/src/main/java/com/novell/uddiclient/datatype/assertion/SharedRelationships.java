/*
 * Holds a list of keyedReference objects and an optional direction, read from and written to a
 * sharedRelationships element. readXML takes the direction attribute as given and appends one
 * KeyedReference per matching child. writeXML writes the direction attribute only when it is set,
 * followed by the references in list order. The setters replace the list contents, and
 * setDirection accepts only the two direction constants.
 */
package com.novell.uddiclient.datatype.assertion;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.KeyedReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p><b>Description</b></p>
 * <p>A list of one or more keyedReference elements.
 * Each indicates the presence of a type of relationship attachment to both of the asserting businessEntity elements.</p>
 */
public final class SharedRelationships extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "sharedRelationships";

	/** <p>The direction attribute value "toKey". </p>*/
	public static final String DIRECTION_TOKEY = "toKey";
	/** <p>The direction attribute value "fromKey". </p>*/
	public static final String DIRECTION_FROMKEY = "fromKey";

	private ArrayList keyedReference = new ArrayList();
	/**
	 * Null means no direction attribute is written.
	 */
	private String direction = null;
	private static HashSet validDirections = new HashSet();
	static
	{
		validDirections.add(DIRECTION_TOKEY);
		validDirections.add(DIRECTION_FROMKEY);
	};

	public SharedRelationships() { }

	public SharedRelationships(KeyedReference[] keyedReferences, String direction)
	{
		setKeyedReference(keyedReferences);
		setDirection(direction);
	}

	public SharedRelationships (Element element) throws UddiException
	{
		super(element);
		readXML(element);
	}

	public void readXML(Element element) throws UddiException
	{
		direction = element.getAttributeValue("direction");
		Namespace ns = element.getNamespace();
		List list;
		if (ns != null)
			list = element.getChildren("keyedReference", ns);
		else
			list = element.getChildren("keyedReference");
		int length = list.size();
		for (int i = 0; i < length; i++)
		{
			// Appends to the current list, so references added before readXML stay in front of
			// those read here.
			keyedReference.add(new KeyedReference((Element)list.get(i)));
		}
	}

	public void writeXML(Element parent)
	{
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		if (direction != null)
			element.setAttribute("direction", direction);
		int length = keyedReference.size();
		for (int i = 0; i < length; i++)
		{
			((KeyedReference)keyedReference.get(i)).writeXML(element);
		}
		parent.addContent(element);
	}

	public void addKeyedReference(KeyedReference keyRef)
	{
		keyedReference.add(keyRef);
	}

	/**
	 * Returns the internal list itself, so changes made through it show up in later writeXML
	 * output.
	 */
	public List getKeyedReference()
	{
		return keyedReference;
	}

	public void setKeyedReference(List keyRef)
	{
		keyedReference.clear();
		if (keyRef!=null && keyRef.size() != 0)
		{
			keyedReference.addAll(keyRef);
		}
	}

	public void setKeyedReference(KeyedReference[] keyRef)
	{
		keyedReference.clear();
		// A null array leaves the list empty.
		if (keyRef!=null)
		{
			int length = keyRef.length;
			for (int i = 0; i < length; i++)
				keyedReference.add(keyRef[i]);
		}
	}

	public String getDirection()
	{
		return direction;
	}

	public void setDirection(String direction)
	{
		// Matching is exact and case-sensitive: toKey is stored, while TOKEY or null leaves the
		// previous direction in place.
		if (validDirections.contains(direction))
			this.direction = direction;
	}
}
