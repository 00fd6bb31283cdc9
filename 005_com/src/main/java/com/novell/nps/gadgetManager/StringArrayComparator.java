/*
 * Orders String arrays element by element using String order, and when one array is a prefix of
 * the other the shorter sorts first, e.g. {a,b} before {a,b,c}.
 */
package com.novell.nps.gadgetManager;

import java.util.Comparator;

public class StringArrayComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		String[] a1 = (String[]) o1;
		String[] a2 = (String[]) o2;
		int compValue = 0;

		for (int i = 0; (i < a1.length) && (i < a2.length); i++) {
			compValue = a1[i].compareTo(a2[i]);
			if (compValue != 0)
				return compValue;
		}

		return a1.length - a2.length;
	}

	public boolean equals(Object obj) {
		return false;
	}
}
