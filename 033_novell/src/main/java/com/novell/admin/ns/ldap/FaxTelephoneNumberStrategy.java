/*
 * Builds LDAP fax number value lists made of a printable-string telephone number followed by
 * directory-string fax parameters. Input may be a '$'-separated string or a Vector. The first
 * string is taken as the number, and later strings are kept only if they match one of the seven
 * parameter names registered in the constructor. createFacade returns null, so no facade is
 * offered for these lists.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

final class FaxTelephoneNumberStrategy extends ListStrategy {
	private Hashtable paramTable = new Hashtable(7);

	public ValueComponent createValueComponent() {
		ValueList list = new ValueList(LDAPSyntax.SYN_FAX_NUMBER );
		list.initList(LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent());
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj) throws ComponentCreationException {
		if (paramObj instanceof String) {
			Vector v = new Vector(10);
			// For example, "555-1234$fineResolution$bogus" yields three tokens, and "bogus" is
			// later dropped as an invalid parameter. StringTokenizer skips empty tokens between
			// repeated '$' signs.
			StringTokenizer st = new StringTokenizer((String) paramObj, "$");
			while (st.hasMoreTokens()) {
				v.addElement(st.nextToken());
			}
			paramObj = v;
		}
		
		if (!(paramObj instanceof Vector)) {
			throw (new ComponentCreationException());
		}
		
		Vector compList = (Vector) paramObj;
		if (compList.size() == 0) {
			throw (new ComponentCreationException());
		}

		ValueList list = new ValueList(LDAPSyntax.SYN_FAX_NUMBER );
		String teleNumber = null;
		String[] faxParams = new String[compList.size()];
		int i = 0;
		// Locks the caller's Vector while enumerating it so that other code synchronizing on it
		// cannot change it mid-walk. Elements that are not strings are ignored.
		synchronized (compList) {
			for (Enumeration e = compList.elements(); e.hasMoreElements();) {
				Object comp = e.nextElement();
				if (comp instanceof String) {
					String data = (String) comp;
					if (teleNumber == null) {
						teleNumber = data;
					} else if (isParamValid(data)) {
						faxParams[i++] = data;
					}
				}
			}
		}
		list.initList(LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent(teleNumber));
		// Adds the kept parameters after the number in reverse of their input order, since i
		// counts down from the last filled slot.
		for (; --i >= 0;) {
			list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
					.createValueComponent(faxParams[i]));
		}
		return list;
	}

	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException {
		return null;
	}

	private boolean isParamValid(String param) {
		return (paramTable.containsKey(param));
	}

	public FaxTelephoneNumberStrategy() {
		paramTable.put("twoDimensional", "");
		paramTable.put("fineResolution", "");
		paramTable.put("unlimitedLength", "");
		paramTable.put("b4Length", "");
		paramTable.put("a3Width", "");
		paramTable.put("b4Width", "");
		paramTable.put("uncompressed", "");
	}
}
