package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Java modeling of a UDDI DTD specified data structure.
 * 
 */

public final class CategoryBag extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "categoryBag";

	private ArrayList keyedReference;

	/**
	 * Create a new CategoryBag object.
	 */
	public CategoryBag() {
		keyedReference = new ArrayList();
	}

	/**
	 * Create a new CategoryBag object. Fields filled in as follows: keyRef =
	 * <code>keyRef</code>
	 **/
	public CategoryBag(KeyedReference[] keyRef) {
		keyedReference = new ArrayList();

		// A null array throws NullPointerException; entries are copied in array order without
		// checks.
		for (int i = 0, len = keyRef.length; i < len; i++) {
			keyedReference.add(keyRef[i]);
		}
	}

	/**
	 * Create a CategoryBag object from a JDOM element.
	 **/
	public CategoryBag(Element element) throws UddiException {
		super(element);
		// The list must exist before readXML runs, because readXML only appends to it.
		keyedReference = new ArrayList();
		readXML(element);
	}

	public void readXML(Element in) throws UddiException {
		Namespace ns = in.getNamespace();

		// Only direct children in this element's own namespace are read; keyedReference children
		// in any other namespace are ignored.
		java.util.List temp = in.getChildren(KeyedReference.UDDI_TAG, ns);

		for (int i = 0, len = temp.size(); i < len; i++) {
			keyedReference
					.add(new KeyedReference((Element) temp.get(i)));
		}
	}

	public void writeXML(Element out) {
		element = new Element(UDDI_TAG, NAMESPACE);

		// References are written in list order, which is insertion order.
		for (int i = 0, len = keyedReference.size(); i < len; i++) {
			((KeyedReference) keyedReference.get(i)).writeXML(element);
		}

		out.addContent(element);
	}

	/**
	 * Adds a keyed reference to this category bag.
	 * 
	 * @param keyRef
	 *            The keyed reference to add.
	 * 
	 */
	public void addKeyedReference(KeyedReference keyRef) {
		keyedReference.add(keyRef);
	}

	/**
	 * Returns a list of the keyed references.
	 * 
	 */
	public List getKeyedReference() {
		// This is the live internal list, so changes made through it change this bag.
		return keyedReference;
	}

	/**
	 * Replaces the keyed references in this category bag.
	 * 
	 * @param value
	 *            The new set of keyed references.
	 * 
	 */
	public void setKeyedReference(KeyedReference[] value) {
		// The list is cleared first, so a null array empties the bag before the
		// NullPointerException is thrown.
		keyedReference.clear();

		for (int i = 0, len = value.length; i < len; i++) {
			keyedReference.add(value[i]);
		}
	}

	/**
	 * Replaces the keyed references in this category bag.
	 * 
	 * @param value
	 *            The new set of keyed references.
	 * 
	 */
	public void setKeyedReference(List value) {
		keyedReference.clear();

		// A null or empty list leaves the bag empty rather than failing.
		if ((value == null) || (value.size() == 0)) {
			return;
		}

		keyedReference.addAll(value);
	}
}
