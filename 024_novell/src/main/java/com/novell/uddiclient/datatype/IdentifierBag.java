package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Java modeling of a UDDI DTD specified data structure. Serves as a container
 * for sets of keyed references.
 * 
 */

public final class IdentifierBag extends UddiElement implements Serializable {
    public final static String UDDI_TAG = "identifierBag";

    private ArrayList keyedReference;

    /**
     * Create a new IdentifierBag object.  Fields filled in
     * as follows: <p>
     * <code>keyedReference</code> = empty list <p>
     *
     */
    public IdentifierBag() {
		// Never null after construction; every method relies on the list existing.
		keyedReference = new ArrayList();
    }

    /**
     * Create a new IdentifierBag object.  Fields filled in
     * as follows: <p>
     * <code>keyedReference</code> = <code>keyReferences</code>
     * <p>
     *
     * @param keyReferences Array of keyed references to add.
     */
    public IdentifierBag(KeyedReference[] keyReferences) {
		keyedReference = new ArrayList();

		// A null array throws NullPointerException; references keep the array order.
		for (int i=0, len=keyReferences.length; i<len ; i++) {
			keyedReference.add(keyReferences[i]);
		}
    }

    /**
     * Create an IdentifierBag object from a JDOM element.
     *
     * @param element A valid JDOM element.
     * @throws UddiException If the element cannot be read.
     */
    public IdentifierBag(Element element) throws UddiException {
        super(element);
		// Created before readXML, which only appends to the list.
		keyedReference = new ArrayList();
		readXML(element);
    }

    public void readXML(Element in) throws UddiException {
		Namespace ns = in.getNamespace();

		// Only direct children in this element's namespace are read; others are ignored.
		java.util.List temp = in.getChildren(KeyedReference.UDDI_TAG, ns);

		for (int i=0, len=temp.size(); i<len; i++) {
			keyedReference.add(new KeyedReference((Element)temp.get(i)));
		}
	}

    public void writeXML(Element out) {
		this.element = new Element(UDDI_TAG, NAMESPACE);

		// References are written in list order.
		for (int i=0,len=keyedReference.size(); i<len; i++) {
			((KeyedReference)keyedReference.get(i)).writeXML(element);
		}

		out.addContent(this.element);
    }

    /**
     * Adds a keyed reference to the list of references.
     *
     * @param keyRef The keyed reference to add.
     *
     */
    public void addKeyedReference(KeyedReference keyRef) {
		keyedReference.add(keyRef);
    }

    /**
     * Returns the list of keyed references.
     */
    public List getKeyedReference() {
		// Returns the live internal list, not a copy.
		return keyedReference;
    }

    /**
     * Sets the list of keyed references.
     */
    public void setKeyedReference(KeyedReference[] value) {
		// Cleared first, so a null array empties the bag before the exception.
		keyedReference.clear();

		for (int i=0, len=value.length; i<len; i++) {
			keyedReference.add(value[i]);
		}
    }

    /**
     * Sets the list of keyed references.
     */
    public void setKeyedReference(java.util.List value) {
		keyedReference.clear();
		// No null guard here, unlike CategoryBag: a null list throws NullPointerException after
		// the bag has already been cleared.
		keyedReference.addAll(value);
    }
}
