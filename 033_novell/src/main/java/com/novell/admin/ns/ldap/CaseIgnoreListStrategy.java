/*
 * Handles LDAP case-ignore list values: a ValueList of the SYN_CI_LIST syntax whose elements are
 * SYN_CI_STRING StringValues. Values are built from a '$'-separated string or a Vector of strings.
 * toString joins the elements back with '$', so the two directions mirror each other.
 * canInsertComponent refuses elements of another syntax or ones already present, and createFacade
 * wraps a list in a CaseIgnoreListFacade for callers.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.CaseIgnoreListFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class CaseIgnoreListStrategy extends ListStrategy {

	private static final int WITHIN_BOUNDS = 1;

	public ValueComponent createValueComponent() {
		final ValueList v = new ValueList(LDAPSyntax.SYN_CI_LIST);
		// The default list holds one empty string, so isWithinBounds, which throws on an empty
		// list, still has a first element to check.
		v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, ""));
		return v;
	}

	public ValueComponent createValueComponent(final Object paramObj)
			throws ComponentCreationException {
		final ValueList v = new ValueList(LDAPSyntax.SYN_CI_LIST);
		StringTokenizer st; final
		Enumeration e;
		if (paramObj instanceof String) {
			// StringTokenizer skips empty tokens, so "a$$b" yields the two elements "a" and "b",
			// and an empty string yields no elements.
			st = new StringTokenizer((String) paramObj, "$");
			while (st.hasMoreTokens())
				v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, st
						.nextToken()));
		} else if (paramObj instanceof Vector) {
			final Vector vec = (Vector) paramObj;
			e = vec.elements();
			while (e.hasMoreElements()) {
				final Object comp = e.nextElement();
				// Vector entries that are not Strings are skipped without failing creation.
				if (comp instanceof String)
					v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING,
							(String) comp));
			}
		} else
			throw new ComponentCreationException();

		return v;
	}

	public boolean canInsertComponent(final ValueList list,
			final ValueComponent comp) {
		if (comp.getSyntax() == LDAPSyntax.SYN_CI_STRING) {
			// Duplicates are judged by ValueList.contains, and a component of any other syntax is
			// refused outright.
			return !list.contains(comp);
		} else {
			return false;
		}
	}

	public boolean canRemoveComponent(final ValueList list,
			final ValueComponent comp) {
		return list.contains(comp);

	}

	public boolean isWithinBounds(final ValueComponent comp,
			final long lowerBound, final long upperBound) {
		if (comp instanceof ValueList) {
			final ValueList vl = (ValueList) comp;
			if (vl.getSyntax() == LDAPSyntax.SYN_CI_LIST) {
				// only the first element decides the result
				if (vl.getComponentCount() > 0) {
					// Only the first element's own string bounds are tested; the number of
					// elements and any later elements do not affect the result.
					final StringValue v = (StringValue) vl.getElementAt(0);
					return v.isWithinBounds(lowerBound, upperBound);
				}
			}
		}
		// Reached for a non-list, a list of another syntax or an empty list, so these cases throw
		// AdminError instead of returning false.
		throw new AdminError(WITHIN_BOUNDS, getClass());
	}

	public String toString(final ValueComponent vc) {
		String str;
		if (vc instanceof ValueList) {
			final ValueList list = (ValueList) vc;
			final int count = list.getComponentCount();
			// An empty list prints as "", and otherwise the elements are joined with '$', so
			// ["a","b"] becomes "a$b".
			if (count == 0) {
				str = new String("");
			} else {
				str = list.getElementAt(0).toString();
				for (int i = 1; i < count; i++) {
					str = str + "$"
							+ list.getElementAt(i).toString();
				}
			}
		} else {
			// Components that are not lists fall back to their own toString.
			str = vc.toString();
		}

		return str;
	}

	public Object createFacade(final ValueComponent comp)
			throws IncompatibleComponentException {
		return new CaseIgnoreListFacade((ValueList) comp);
	}

}
