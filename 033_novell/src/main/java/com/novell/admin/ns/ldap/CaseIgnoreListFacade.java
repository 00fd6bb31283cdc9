/*
 * Wraps a value list of the LDAP case-ignore list syntax so callers can read, add, remove and
 * replace its entries as plain strings. The constructor rejects a list of any other syntax, which
 * is what lets the other methods cast each element to StringValue. The static factory builds a new
 * list from a string array. Failures reported by the underlying list surface as AdminError
 * carrying one of the numeric codes declared at the top.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

public final class CaseIgnoreListFacade extends ValueListFacade {

	// ErrVal - 1
	private static final int COMP_CREATE = 1;

	// ErrVal - 2
	private static final int ADD_STRING_1 = 2;

	// ErrVal - 3
	private static final int ADD_STRING_2 = 3;

	// ErrVal - 4
	private static final int REMOVE_STRING = 4;

	/**
	 * Copies the array into a Vector because the list syntax builds its component from a Vector. A
	 * creation failure becomes AdminError code 1, and a null array throws NullPointerException at
	 * strings.length.
	 */
	public static ValueList createValueList(String[] strings) {
		try {
			Vector list = new Vector();
			int len = strings.length;
			for (int i = 0; i < len; i++) {
				list.addElement(strings[i]);
			}
			ValueComponent vc = LDAPSyntax.SYN_CI_LIST
					.createValueComponent(list);
			return (ValueList) vc;
		} catch (ComponentCreationException e) {
			throw new AdminError(COMP_CREATE, "com.novell.admin.ns.ldap.CaseIgnoreListFacade");
		}
	} // createValueList( String[] strings ) ---------------

	/**
	 * Returns a new array in list order; an empty list gives a zero-length array.
	 */
	public String[] getStrings() {
		int count = valueList.getComponentCount();
		String[] strings = new String[count];
		for (int i = 0; i < count; i++) {
			StringValue v = (StringValue) valueList.getElementAt(i);
			strings[i] = v.getValue();
		}
		return (strings);
	} // getStrings() ---------------

	public String getString(int index) throws ArrayIndexOutOfBoundsException {
		StringValue v = (StringValue) valueList.getElementAt(index);
		return (v.getValue());
	} // getString( int index ) ---------------

	public void addString(String string) {
		try {
			ValueComponent vc = LDAPSyntax.SYN_CI_STRING
					.createValueComponent(string);
			// A false result means the list refused the value, which is reported as code 2; a
			// failure to create the component is code 3.
			if (!(valueList.insertComponent(vc))) {
				throw new AdminError(ADD_STRING_1, this.getClass());
			}
		} catch (ComponentCreationException e) {
			throw new AdminError(ADD_STRING_2, this.getClass());
		}
	} // addString( String string ) ---------------

	public void removeString(int index) throws ArrayIndexOutOfBoundsException {
		// Removes by first fetching the component at the index; a refused removal is reported as
		// code 4.
		ValueComponent vc = valueList.getElementAt(index);
		if (!(valueList.removeComponent(vc))) {
			throw new AdminError(REMOVE_STRING, this.getClass());
		}
	} // removeString( int index ) ---------------

	public void replaceString(String newStr, int index)
			throws ArrayIndexOutOfBoundsException {
		replaceStringValue(newStr, index);
	} // replaceString( String newStr, int index ) ---------------

	public CaseIgnoreListFacade(ValueList comp) throws IncompatibleComponentException {
		super(comp);
		if (comp.getSyntax() != LDAPSyntax.SYN_CI_LIST) {
			throw (new IncompatibleComponentException());
		}
	}

}
