/*
 * Sorts JDOM documents in ascending order of the integer in each root element's "order" child.
 */
package com.novell.emframe.fw;

import java.util.Comparator;

import org.jdom.Document;
import org.jdom.Element;

class OrderComparator implements Comparator { 
	String primaryView = "";

	public OrderComparator(String id) {
		primaryView = id;
	}

	public boolean equals(Object o2) {
		return false;
	}

	public int compare(Object o1, Object o2) {
		Document d1 = (Document)o1;
		Document d2 = (Document)o2;

		Element rootEl1 = d1.getRootElement();
		Element rootEl2 = d2.getRootElement();

		// The text is trimmed first, so " 3 " parses as 3; a missing child or non-numeric text
		// throws NumberFormatException.
		Integer order1 = new Integer(rootEl1.getChildTextTrim("order"));
		Integer order2 = new Integer(rootEl2.getChildTextTrim("order"));

		// For example, orders 2 and 5 give -3, so the first document sorts earlier.
		return (order1.intValue() - order2.intValue());
	}
}
