/*
 * Each write first builds a ValueComponent of the attribute's syntax, octet string for byte arrays
 * and case-ignoring string for text. It then either swaps that value into an attribute already
 * held or builds a new object carrying the attribute. Every exception from the namespace calls
 * reaches the caller.
 */
package com.novell.security.japi.pki;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * Writes the single-valued PKI attributes of a directory object: replace sets the one value of an
 * attribute the object already has (saved with the object), create adds the attribute with its
 * value to the object in the directory.
 */
public class PKISchema
{
	public static void replaceOCTETAttribute(NDSObjectAttribute attr, byte[] value) throws Exception
	{
		replace(attr, NDSSyntax.SYN_OCTET_STRING.createValueComponent(value));
	}

	public static void replaceCIStringAttribute(NDSObjectAttribute attr, String value) throws Exception
	{
		replace(attr, NDSSyntax.SYN_CI_STRING.createValueComponent(value));
	}

	public static void createOCTETAttribute(NDSNamespace ns, ObjectEntry oe, String name, byte[] value)
		throws Exception
	{
		create(ns, oe, name, NDSSyntax.SYN_OCTET_STRING.createValueComponent(value));
	}

	public static void createCIStringAttribute(NDSNamespace ns, ObjectEntry oe, String name, String value)
		throws Exception
	{
		create(ns, oe, name, NDSSyntax.SYN_CI_STRING.createValueComponent(value));
	}

	private static void replace(NDSObjectAttribute attr, ValueComponent vc) throws Exception
	{
		// Removing everything first leaves exactly one value, whatever the attribute held before.
		attr.removeAllComponents();
		attr.addComponent(vc);
	}

	private static void create(NDSNamespace ns, ObjectEntry oe, String name, ValueComponent vc) throws Exception
	{
		NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, name);
		NDSObjectAttribute attr = new NDSObjectAttribute(def);
		attr.addComponent(vc);
		Vector attrs = new Vector(1);
		// createNSObject takes a list of attributes, so the single attribute goes in a one-element
		// Vector.
		attrs.addElement(attr);
		NSObject obj = ns.createNSObject(oe, attrs);
		ns.update(obj);
	}
}
