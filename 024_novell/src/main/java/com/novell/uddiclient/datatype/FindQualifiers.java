package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * UDDI modeling of a UDDI DTD specified data structure. Contains a list of all
 * of the inquiry modifiers requested. UDDI defined qualifiers have the following
 * values: exactNameMatch, caseSensitiveMatch, sortByNameAsc, sortByNameDesc,
 * sortByDateAsc, sortByDateDesc, orLikeKeys, orAllKeys, combineCategoryBags,
 * serviceSubset, andAllKeys.
 * 
 */

public final class FindQualifiers extends UddiElement implements Serializable {
	public final static String UDDI_TAG = "findQualifiers";

	private ArrayList findQualifier;

	private ArrayList invalidQualifier;

	/**
	 * Create a new FindQualifiers object with an empty list of qualifiers.
	 */
	public FindQualifiers() {
		findQualifier = new ArrayList();
		invalidQualifier = new ArrayList();
	}

	/**
	 * Create a new FindQualifiers object. Fields filled in as follows:
	 * findQualifier = <code>findQualifier</code>.
	 * 
	 */
	public FindQualifiers(FindQualifier[] findQualifiers) {
		invalidQualifier = new ArrayList();
		findQualifier = new ArrayList();
		// A null array throws NullPointerException; qualifiers keep the array order.
		for (int i = 0, len = findQualifiers.length; i < len; i++) {
			findQualifier.add(findQualifiers[i]);
		}
	}

	/**
	 * Create a FindQualifiers object from a JDOM element.
	 See {@link UddiElement#UddiElement(Element)}
	 * 
	 */
	public FindQualifiers(Element element) throws UddiException {
		super(element);
		invalidQualifier = new ArrayList();
		findQualifier = new ArrayList();
		readXML(element);
	}

	/**
	 * 
	 * See {@link UddiElement#readXML(Element)}
	 */
	public void readXML(Element in) throws UddiException {
		Namespace ns = in.getNamespace();
		// Only direct children in this element's namespace are read.
		java.util.List temp = in.getChildren(FindQualifier.UDDI_TAG, ns);

		for (int i = 0, len = temp.size(); i < len; i++) {
			findQualifier.add(new FindQualifier((Element) temp.get(i)));
		}
	}

	public void writeXML(Element out) {
		element = new Element(UDDI_TAG, NAMESPACE);

		// Qualifiers are written in list order, so the order they were added is the order sent.
		for (int i = 0, len = findQualifier.size(); i < len; i++) {
			((FindQualifier) findQualifier.get(i)).writeXML(element);
		}

		out.addContent(element);
	}

	/**
	 * Returns a list of qualifiers.
	 * 
	 * @return List of the find qualifiers.
	 * 
	 */
	public List getFindQualifier() {
		// Returns the live internal list; edits through it change this object.
		return findQualifier;
	}

	/**
	 * Replaces the current qualifiers with this list.
	 * 
	 * @param value
	 *            The new list of qualifiers.
	 * 
	 */
	public void setFindQualifier(FindQualifier[] value) {
		// Cleared before the copy, so a null array leaves the list empty when the exception is
		// thrown.
		findQualifier.clear();
		for (int i = 0, len = value.length; i < len; i++) {
			findQualifier.add(value[i]);
		}
	}

	/**
	 * Replaces the current qualifiers with this list.
	 * 
	 * @param value
	 *            The new list of qualifiers.
	 * 
	 */
	public void setFindQualifier(List value) {
		findQualifier.clear();
		// No null guard here: a null list throws NullPointerException after the existing
		// qualifiers are already cleared.
		findQualifier.addAll(value);
	}

	/**
	 * Adds this qualifier to the list.
	 * 
	 * @param findQualifier
	 *            The qualifier to add.
	 * 
	 */
	public void addFindQualifier(FindQualifier findQualifier) {
		// No duplicate check; the same qualifier may be added and written more than once.
		this.findQualifier.add(findQualifier);
	}

	/**
	 * Checks to make sure that all of the qualifiers are valid, not custom.
	 * 
	 * @return Returns <code>true</code> if the list of qualifiers only
	 *         includes the defined valid qualifiers and <code>false</code> otherwise.
	 * 
	 */
	public boolean validate() {
		// An empty list counts as valid.
		boolean retValue = true;

		for (int i = 0, len = findQualifier.size(); i < len; i++) {
			if (((FindQualifier) findQualifier.get(i)).isValid() == false) {
				/** Found an invalid findQualifier */
				retValue = false;
				// Stops at the first qualifier that is not one of the defined names; one is enough
				// to fail.
				break;
			}
		}

		return retValue;
	}
}
