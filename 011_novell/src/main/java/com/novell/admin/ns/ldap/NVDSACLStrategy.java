/*
 * Builds and prints seven-part ACL values as a ValueList in a fixed order: privileges and modifier
 * integers, two DNs, then three directory strings. createValueComponent takes either a GSER-style
 * string with the keys tag, tag2, dn, dn2, schemaName, schemaName2 and schemaName3, or a Vector of
 * the seven parts, and fills absent parts with 0 or the empty string. toString writes the list
 * back using those same keys, and createFacade wraps it in ObjectACLFacade. All three methods rely
 * on the same element positions, so the order must stay aligned.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;

import java.util.Vector;

final class NVDSACLStrategy extends ListStrategy
{
	/**
	 * Template value with the same seven slots as a parsed ACL, each holding its syntax's default
	 * value.
	 */
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NVDS_ACL);
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		list.initList(LDAPSyntax.SYN_DN.createValueComponent());
		list.initList(LDAPSyntax.SYN_DN.createValueComponent());
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent());
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent());
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent());
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException
	{
		Long privs;
		Long modifier;
		String entryID;
		String filterID;
		String scope;
		String classID;
		String attrID;
		if (paramObj instanceof String)
		{
			GSERValue gval = new GSERValue((String) paramObj);
			// Only tag and tag2 are parsed as decimal longs; every other key is taken as a raw
			// string.
			privs = new Long((String) gval.get("tag"));
			modifier = new Long((String) gval.get("tag2"));
			entryID = (String) gval.get("dn");
			filterID = (String) gval.get("dn2");
			scope = (String) gval.get("schemaName");
			classID = (String) gval.get("schemaName2");
			attrID = (String) gval.get("schemaName3");
		}
		else if (paramObj instanceof Vector)
		{
			Vector vec = null;
			vec = (Vector) paramObj;
			// A three-element Vector is converted by ConvertACL.toNVDSACL into the seven-part
			// layout first. Any other Vector is read directly by position 0 to 6.
			if (vec.size() == 3)
				vec = ConvertACL.toNVDSACL(vec);
			privs = (Long) vec.get(0);
			modifier = (Long) vec.get(1);
			entryID = (String) vec.get(2);
			filterID = (String) vec.get(3);
			scope = (String) vec.get(4);
			classID = (String) vec.get(5);
			attrID = (String) vec.get(6);
		}
		else
		{
			throw new ComponentCreationException();
		}
		// Absent parts are defaulted so that every one of the seven slots gets a value.
		if (privs == null)
			privs = new Long(0L);
		if (modifier == null)
			modifier = new Long(0L);
		if (entryID == null)
			entryID = "";
		if (filterID == null)
			filterID = "";
		if (scope == null)
			scope = "";
		if (classID == null)
			classID = "";
		if (attrID == null)
			attrID = "";
		ValueList list = new ValueList(LDAPSyntax.SYN_NVDS_ACL);
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(privs));
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(modifier));
		list.initList(LDAPSyntax.SYN_DN.createValueComponent(entryID));
		list.initList(LDAPSyntax.SYN_DN.createValueComponent(filterID));
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent(scope));
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent(classID));
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
				.createValueComponent(attrID));

		return list;
	}

	public Object createFacade(ValueComponent comp)
			throws IncompatibleComponentException
	{
		return new ObjectACLFacade((ValueList) comp);
	}

	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList) vc;
			long privs = ((LongValue) list.getElementAt(0)).getValue();
			long modifier = ((LongValue) list.getElementAt(1)).getValue();
			// Double quotes inside the two DN values are doubled so that they stay within the
			// quoted field written below.
			String entryID = ((StringValue) list.getElementAt(2)).getValue()
					.replaceAll("\"", "\"\"");
			String filterID = ((StringValue) list.getElementAt(3)).getValue()
					.replaceAll("\"", "\"\"");
			String scope = ((StringValue) list.getElementAt(4)).getValue();
			String classID = ((StringValue) list.getElementAt(5)).getValue();
			String attrID = ((StringValue) list.getElementAt(6)).getValue();
			StringBuffer sb = new StringBuffer("{ tag " + privs);
			sb.append(", tag2 " + modifier);
			sb.append(", dn " + "\"" + entryID + "\"");
			// tag, tag2 and dn are always written, and the other fields only when non-empty. For
			// example, privs 3, modifier 0, entry cn=a with the rest empty prints { tag 3, tag2 0,
			// dn "cn=a" }.
			if (filterID.length() > 0)
			{
				sb.append(", dn2 " + "\"" + filterID + "\"");
			}
			if (scope.length() > 0)
			{
				sb.append(", schemaName " + "\"" + scope + "\"");
			}
			if (classID.length() > 0)
			{
				sb.append(", schemaName2 " + "\"" + classID + "\"");
			}
			if (attrID.length() > 0)
			{
				sb.append(", schemaName3 " + "\"" + attrID + "\"");
			}
			sb.append(" }");
			return sb.toString();
		}
		else
		{
			// Components that are not lists fall back to their own toString.
			return vc.toString();
		}
	}
}
