package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>The NSModel class provide methods to change the data
 * associated with an NSObject and a generic MVC model based
 * class.</p>
 *
 */
public class NSModel {
	
	/**
	 * This method returns the Enumeration of ValueComponent
	 * of a given attribute from the NSObject if one is given,
	 * otherwise it gets the attribute from the directory.
	 * Such Enumeration may contain StringValue or ValueList.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @return Enumeration of ValueComponent
	 * @exception SPIException on error from ConsoleLib
	 */
	
	public static Enumeration getAttribute(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException {
		// Reads from the NSObject when one is given, so unsaved edits are seen; otherwise reads
		// the stored attribute for the entry. Returns null when the attribute is absent, not an
		// empty enumeration.
		ObjectAttribute attrib = null;
		AdminNamespace ns = oe.getAdminNamespace();
		if(nsObj != null)
		{
			attrib = nsObj.getAttribute(attrName);
		}else
		{
			attrib = ns.getAttribute(oe, attrName);
		}
		if(attrib != null) 
			return attrib.getValueComponents();
		return null;
	}
	
	/**
	 * This method replaces the values of the attribute with
	 * the given ValueComponent[]; a null array removes all values.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values of ValueComponent[]
	 * @exception NamespaceException on error from ConsoleLib
	 * @exception SPIException on error from ConsoleLib
	 */
	
	public static void setValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent [] values) throws NamespaceException, SPIException
	{
		ObjectAttribute attrib = null;
			
		AdminNamespace ns = oe.getAdminNamespace();
		if(nsObj != null)
		{
			attrib = nsObj.getAttribute(attrName);
		}else
		{
			attrib = ns.getAttribute(oe, attrName);
		}
		// A null array clears every value of an existing attribute; when the attribute is absent
		// there is nothing to clear, so the method returns without creating one.
		if(values == null && attrib != null)
		{
			attrib.removeAllComponents();
			if(nsObj == null)
				ns.setAttribute(oe,attrib);
			return;
		}
		if(values==null) return;
		if(attrib != null)
		{
			attrib.removeAllComponents();
			for(int i=0;i<values.length;i++)
				attrib.addComponent(values[i]);
			// With an NSObject the change stays on that in-memory object; without one the updated
			// attribute is written back through the namespace, since the fetched copy is detached.
			if(nsObj == null)
				ns.setAttribute(oe,attrib);
		}else
		{
			// The attribute is missing, so a new one is built from its schema definition. An empty
			// array still creates and stores an attribute with no values.
			AttributeDefinition attrDef = ns.getAttributeDefinition(oe, attrName);
			attrib = new ObjectAttribute(attrDef);
			for(int i=0;i<values.length;i++)
				attrib.addComponent(values[i]);
			if(nsObj != null)
				nsObj.addAttribute(attrib);
			else
				ns.setAttribute(oe,attrib);
		}
	}
	/**
	 * This method adds a value of ValueComponent[] to the
	 * existing value of the attribute.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values is an array of ValueComponent
	 * @exception NamespaceException on error from ConsoleLib
	 * @exception SPIException on error from ConsoleLib
	 */
	
	public static void addValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent [] values) throws SPIException, NamespaceException
	{
		// A null array is a no-op here, unlike setValueComponents where null means clear.
		if(values == null) return;
		
		ObjectAttribute attrib = null;
		
		AdminNamespace ns = oe.getAdminNamespace();
		if(nsObj != null)
		{
			attrib = nsObj.getAttribute(attrName);
		}else
		{
			attrib = ns.getAttribute(oe, attrName);
		}
		// Values are appended as given, with no check for duplicates; the namespace layer decides
		// how repeats are handled.
		if(attrib != null)
		{
			for(int i=0;i<values.length;i++)
				attrib.addComponent(values[i]);
			if(nsObj == null)
				ns.setAttribute(oe, attrib);
		}
		else
		{
			//need to create the attribute
			AttributeDefinition attrDef = ns.getAttributeDefinition(oe, attrName);
			attrib = new ObjectAttribute(attrDef);
			for(int i=0;i<values.length;i++)
				attrib.addComponent(values[i]);
			if(nsObj != null)
				nsObj.addAttribute(attrib);
			else
				ns.setAttribute(oe, attrib);
		}
	}
	
	/**
	 * This method delete certain ValueComponent[] from an
	 * attribute value.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the ValueComponent[] to be deleted
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	
	public static void deleteValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent [] values) throws SPIException
	{
		// If the attribute does not exist there is nothing to delete, and nothing is written back.
		if(values == null) return;
		
		ObjectAttribute attrib = null;

		AdminNamespace ns = oe.getAdminNamespace();
		if(nsObj != null)
		{
			attrib = nsObj.getAttribute(attrName);
		}else
		{
			attrib = ns.getAttribute(oe, attrName);
		}
		if(attrib != null)
		{
			// Each value is removed by matching against the attribute's components; values not
			// present are passed to removeComponent as well.
			for(int i=0;i<values.length;i++)
				attrib.removeComponent(values[i]);
			if(nsObj == null)
				ns.setAttribute(oe, attrib);
		}
	}
	
	/**
	 * This method replaces the existing value with another one
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param oldValues the array of the old values
	 * @param newValues is an array of new values
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 */
	
	public static void modifyValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent [] newValues, ValueComponent [] oldValues) throws SPIException, NamespaceException
	{
		// Both arrays must be non-null. They are paired by index, so oldValues must be at least as
		// long as newValues or the loop throws ArrayIndexOutOfBoundsException.
		if(newValues == null || oldValues == null) return;
		
		ObjectAttribute attrib = null;
		
		AdminNamespace ns = oe.getAdminNamespace();
		if(nsObj != null)
		{
			attrib = nsObj.getAttribute(attrName);
		}else
		{
			attrib = ns.getAttribute(oe, attrName);
		}
		if(attrib != null)
		{
			// Entry i of oldValues is replaced by entry i of newValues; extra entries in oldValues
			// are ignored.
			for(int i=0;i<newValues.length;i++)
				attrib.replaceComponent(oldValues[i], newValues[i]);
			if(nsObj == null)
				ns.setAttribute(oe, attrib);
		}
	}
	
	/**
	 * This method gets the String[] representation of an attribute
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @return String[] contains many values of an attribute
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	
	public static String[] getStrings(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException
	{
		// Every component is cast to StringValue, so this only works on attributes whose values
		// are plain strings; a ValueList value throws ClassCastException.
		Vector v = new Vector(10);
		Enumeration myenum = getAttribute(oe, nsObj, attrName);
		if(myenum != null)
		{
			while(myenum.hasMoreElements())
			{
				StringValue sv = (StringValue)myenum.nextElement();
				v.addElement(sv.getValue());
			}
			// An existing attribute with no values yields an empty array, while a missing
			// attribute yields null.
			String [] strings = new String[v.size()];
			v.copyInto(strings);		
			return strings;
		}
		return null;
	}
	
	/**
	 * This method sets String[] to an attribute
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be added
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static void setStrings(ObjectEntry oe, NSObject nsObj, String attrName, String [] values) throws SPIException, NamespaceException, ComponentCreationException
	{
		if(values == null)
		{
			setValueComponents(oe, nsObj, attrName, null);
			return;
		}
		AdminNamespace ns = oe.getAdminNamespace();
		// Strings are converted with the attribute's schema syntax, so an unknown attribute name
		// fails here before anything is written.
		Syntax syntax = ns.getAttributeDefinition(oe, attrName).getSyntax();
		ValueComponent[] vc = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			// Throws ComponentCreationException if a string does not fit the syntax, leaving the
			// attribute unchanged because the write happens after the loop.
			vc[i] = syntax.createValueComponent(values[i]);
		}
		setValueComponents(oe, nsObj, attrName, vc);
	}
	
	/**
	 * This method adds String[] to an attribute
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be added
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static void addStrings(ObjectEntry oe, NSObject nsObj, String attrName, String []values) throws SPIException, NamespaceException, ComponentCreationException
	{
		if(values == null) return;
		AdminNamespace ns = oe.getAdminNamespace();
		// Same syntax conversion as setStrings; the resulting components are appended rather than
		// replacing existing values.
		Syntax syntax = ns.getAttributeDefinition(oe, attrName).getSyntax();
		ValueComponent[] vc = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			vc[i] = syntax.createValueComponent(values[i]);
		}
		addValueComponents(oe, nsObj, attrName, vc);
	}
	
	/**
	 * This method deletes String[] from the attribute
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be deleted
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	
	public static void deleteStrings(ObjectEntry oe, NSObject nsObj, String attrName, String [] values) throws SPIException,NamespaceException,ComponentCreationException
	{
		if(values == null) return;
		AdminNamespace ns = oe.getAdminNamespace();
		// Values are rebuilt through the syntax so they can be matched against the stored
		// components when deleting.
		Syntax syntax = ns.getAttributeDefinition(oe, attrName).getSyntax();
		ValueComponent[] vc = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			vc[i] = syntax.createValueComponent(values[i]);
		}
		deleteValueComponents(oe, nsObj, attrName, vc);
	}

	/**
	 * This method gets the ObjectEntry representation of an attribute
	 *
	 * @param oe contains the param value
	 * @return ObjectEntry[] contains many objectEntries
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	
	public static ObjectEntry[] getDN(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException
	{
		// Each stored value's string form is taken as a name and resolved against the tree root of
		// the given entry, so values must be names resolvable from that root.
		Vector v = new Vector(10);
		Enumeration myenum = null;
		ObjectEntry [] oeArray = null;
		ObjectEntry objectOE = null;
		
		AdminNamespace ns = oe.getAdminNamespace();

		myenum = getAttribute(oe, nsObj, attrName);
		if(myenum != null)
		{
			while(myenum.hasMoreElements())
			{

				// Works for both plain and ValueList values because it relies only on toString.
				String dn = myenum.nextElement().toString();
			 	objectOE = ns.getObjectEntry(oe.getRoot(), dn);
				v.addElement(objectOE);
			}
			oeArray = new ObjectEntry[v.size()];
			v.copyInto(oeArray);		
			return oeArray;
		}
		return null;
	}
	
	/**
	 * This method set ObjectEntry[] to an attribute that contains
	 * distinguished name
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be set
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static void setDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry [] values) throws SPIException, NamespaceException, ComponentCreationException
	{
		if(values == null) 
		{
			setValueComponents(oe, nsObj, attrName, null);
			return;
		}
		AdminNamespace ns = oe.getAdminNamespace();
		// The syntax comes from the entry's schema definition, not from ns.getAttributeDefinition
		// as in the string methods.
		Syntax syntax = ns.getSchemaDefinition(oe).getAttributeDefinition(attrName).getSyntax();
		ValueComponent[] dnValues = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			// An entry whose class matches the translated "Top" class is stored by its plain name;
			// every other entry is stored by its unrooted name from the namespace.
			if(values[i].getObjectType().getName().equals(SchemaUtil.translateNDAPClass(values[i],"Top")))
				dnValues[i] = syntax.createValueComponent(values[i].getName());
			else
				dnValues[i] = syntax.createValueComponent(ns.getUnrootedName(values[i]));
		}
		setValueComponents(oe, nsObj, attrName, dnValues);
	}
	
	/**
	 * This method adds ObjectEntry[] to an attribute that contains
	 * distinguished name
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be added
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static void addDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry [] values) throws NamespaceException, SPIException, ComponentCreationException
	{
		if(values == null) return;
		AdminNamespace ns = oe.getAdminNamespace();
		Syntax syntax = ns.getSchemaDefinition(oe).getAttributeDefinition(attrName).getSyntax();
		ValueComponent[] dnValues = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			// Same name rule as setDN, so added values match those written by setDN and deleteDN.
			if(values[i].getObjectType().getName().equals(SchemaUtil.translateNDAPClass(values[i],"Top")))
				dnValues[i] = syntax.createValueComponent(values[i].getName());
			else
				dnValues[i] = syntax.createValueComponent(ns.getUnrootedName(values[i]));
		}
		addValueComponents(oe, nsObj, attrName, dnValues);
	}
	
	/**
	 * This method deletes ObjectEntry[] from an attribute that contains
	 * distinguished name
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @param values the values to be deleted
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	
	public static void deleteDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry [] values) throws SPIException, ComponentCreationException, NamespaceException
	{
		if(values == null) return;
		AdminNamespace ns = oe.getAdminNamespace();
		Syntax syntax = ns.getSchemaDefinition(oe).getAttributeDefinition(attrName).getSyntax();
		ValueComponent[] dnValues = new ValueComponent[values.length];
		for(int i=0;i<values.length;i++)
		{
			// The name rule must match the one used when adding, otherwise the built component
			// will not equal the stored one and nothing is removed.
			if(values[i].getObjectType().getName().equals(SchemaUtil.translateNDAPClass(values[i],"Top")))
				dnValues[i] = syntax.createValueComponent(values[i].getName());
			else
				dnValues[i] = syntax.createValueComponent(ns.getUnrootedName(values[i]));
		}
		deleteValueComponents(oe, nsObj, attrName, dnValues);
	}
	
	/**
	 * This method adds distinguished name relation between A and B
	 * in both directions (B's DN is added to aAttr, A's DN to bAttr)
	 *
	 * @param aObj the NSObject that has the A attribute
	 * @param bObj the NSObject that has the B attribute
	 * @param aAttrName the String contain the destination A attribute name
	 * @param bAttrName the String contain the destination B attribute name
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static void makeDNRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName) throws SPIException, NamespaceException, ComponentCreationException
	{
		// Both objects must share the namespace taken from A. Changes are made only on the two
		// NSObjects and are not saved here.
		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		AdminNamespace ns = aOE.getAdminNamespace();
		Syntax aSyntax = ns.getSchemaDefinition(aOE).getAttributeDefinition(aAttrName).getSyntax();
		Syntax bSyntax = ns.getSchemaDefinition(bOE).getAttributeDefinition(bAttrName).getSyntax();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);
		
		boolean found = false;
		//A to B
		ObjectAttribute aAttrib = aObj.getAttribute(aAttrName);
		ObjectAttribute bAttrib = bObj.getAttribute(bAttrName);
		if(aAttrib != null)
		{
			found = false;
			Enumeration myenum = aAttrib.getValueComponents();
			while(myenum.hasMoreElements())
			{
				// Names compare without case, so a value differing only in case counts as present
				// and no duplicate is added.
				if(bName.equalsIgnoreCase(myenum.nextElement().toString()))
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				// B's name is built with B's attribute syntax even though it goes into A's
				// attribute; the two attributes are expected to share a compatible DN syntax.
				ValueComponent vc = bSyntax.createValueComponent(bName);
				aAttrib.addComponent(vc);
			}
		}else
		{
			AttributeDefinition def = ns.getAttributeDefinition(aOE, aAttrName);
			aAttrib = new ObjectAttribute(def);
			ValueComponent vc = bSyntax.createValueComponent(bName);
			aAttrib.addComponent(vc);
			aObj.addAttribute(aAttrib);
		}

		//B to A
		if(bAttrib != null)
		{
			found = false;
			Enumeration myenum = bAttrib.getValueComponents();
			while(myenum.hasMoreElements())
			{
				if(aName.equalsIgnoreCase(myenum.nextElement().toString()))
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				ValueComponent vc = aSyntax.createValueComponent(aName);
				bAttrib.addComponent(vc);
			}
		}else
		{
			AttributeDefinition def = ns.getAttributeDefinition(bOE, bAttrName);
			bAttrib = new ObjectAttribute(def);
			ValueComponent vc = aSyntax.createValueComponent(aName);
			bAttrib.addComponent(vc);
			bObj.addAttribute(bAttrib);
		}
	}
	
	/**
	 * This method removes the relation between A and Bs
	 * A DN is removed from Bs and vice versa
	 *
	 * @param aObj the NSObject that has the A attribute
	 * @param bObj the NSObject that has the B attribute
	 * @param aAttrName the String contain the destination A attribute name
	 * @param bAttrName the String contain the destination B attribute name
	 */
	
	public static void removeDNRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName)
	{
		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		AdminNamespace ns = aOE.getAdminNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);
		
		// Only the first matching value on each side is removed; further case-insensitive
		// duplicates stay.
		boolean found = false;
		//A to B
		ObjectAttribute aAttrib = aObj.getAttribute(aAttrName);
		ObjectAttribute bAttrib = bObj.getAttribute(bAttrName);
		if(aAttrib != null)
		{
			found = false;
			Enumeration myenum = aAttrib.getValueComponents();
			ValueComponent vc = null;
			while(myenum.hasMoreElements())
			{
				vc = (ValueComponent)myenum.nextElement();
				if(bName.equalsIgnoreCase(vc.toString()))
				{
					found = true;
					break;
				}
			}
			// vc holds the last element read, which is the match only because the loop breaks on
			// it; found guards the case where the loop ended without a match.
			if(found && vc!=null)
			{
				aAttrib.removeComponent(vc);
			}
		}

		//B to A
		if(bAttrib != null)
		{
			found = false;
			ValueComponent vc = null;
			Enumeration myenum = bAttrib.getValueComponents();
			while(myenum.hasMoreElements())
			{
				vc = (ValueComponent)myenum.nextElement();
				if(aName.equalsIgnoreCase(vc.toString()))
				{
					found = true;
					break;
				}
			}
			if(found && vc!=null)
			{
				bAttrib.removeComponent(vc);
			}
		}
	}
	
	/**
	 * This method creates a ValueList containing the
	 * typedNameFacade onject
	 *
	 * @param aObj the NSObject that has the A attribute
	 * @param bObj the NSObject that has the B attribute
	 * @param aAttrName the String contain the destination A attribute name
	 * @param bAttrName the String contain the destination B attribute name
	 * @param aLevel the level stored with A's name
	 * @param aInterval the interval stored with A's name
	 * @param bLevel the level stored with B's name
	 * @param bInterval the interval stored with B's name
	 */
	
	public static void makeTypedNameRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName,long aLevel, long aInterval, long bLevel, long bInterval) throws SPIException, NamespaceException
	{
		// Values are typed names holding an object name plus level and interval; a relation
		// matches only when all three agree, so the same object with another level or interval is
		// added as a separate value.
		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		AdminNamespace ns = aOE.getAdminNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);
		
		boolean found = false;
		//A to B
		ObjectAttribute aAttrib = aObj.getAttribute(aAttrName);
		ObjectAttribute bAttrib = bObj.getAttribute(bAttrName);
		if(aAttrib != null)
		{
			found = false;
			Enumeration myenum = aAttrib.getValueComponents();
			TypedNameFacade facade;
			while(myenum.hasMoreElements())
			{
				// Every value must be a ValueList that yields a TypedNameFacade, otherwise the
				// cast throws ClassCastException.
				facade = (TypedNameFacade)((ValueList)myenum.nextElement()).createFacade();
				if(bName.equalsIgnoreCase(facade.getObject())
				&& bLevel == facade.getLevel()
				&& bInterval == facade.getInterval())
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				AttributeDefinition def = ns.getAttributeDefinition(aOE, aAttrName);
				// A's attribute stores B's name together with B's level and interval, and B's
				// attribute stores A's values, mirroring makeDNRelation.
				ValueList vl = TypedNameFacade.createValueList(bName,bLevel,bInterval, def.getSyntax());
				aAttrib.addComponent(vl);
			}
		}else
		{
			AttributeDefinition def = ns.getAttributeDefinition(aOE, aAttrName);
			aAttrib = new ObjectAttribute(def);
			ValueList vl = TypedNameFacade.createValueList(bName,bLevel,bInterval, def.getSyntax());
			aAttrib.addComponent(vl);
			aObj.addAttribute(aAttrib);
		}

		//B to A
		if(bAttrib != null)
		{
			found = false;
			Enumeration myenum = bAttrib.getValueComponents();
			TypedNameFacade facade;
			while(myenum.hasMoreElements())
			{
				facade = (TypedNameFacade)((ValueList)myenum.nextElement()).createFacade();
				if(aName.equalsIgnoreCase(facade.getObject())
				&& aLevel == facade.getLevel()
				&& aInterval == facade.getInterval() )
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				AttributeDefinition def = ns.getAttributeDefinition(bOE, bAttrName);
				ValueList vl = TypedNameFacade.createValueList(aName,aLevel,aInterval, def.getSyntax());
				bAttrib.addComponent(vl);
			}
		}else
		{
			AttributeDefinition def = ns.getAttributeDefinition(bOE, bAttrName);
			bAttrib = new ObjectAttribute(def);
			ValueList vl = TypedNameFacade.createValueList(aName,aLevel,aInterval, def.getSyntax());
			bAttrib.addComponent(vl);
			bObj.addAttribute(bAttrib);
		}
	}
	
	/**
	 * This method removes certain ValueList from the attribute
	 *
	 * @param aObj the NSObject that has the A attribute
	 * @param bObj the NSObject that has the B attribute
	 * @param aAttrName the String contain the destination A attribute name
	 * @param bAttrName the String contain the destination B attribute name
	 * @param aLevel the level stored with A's name
	 * @param aInterval the interval stored with A's name
	 * @param bLevel the level stored with B's name
	 * @param bInterval the interval stored with B's name
	 */
	public static void removeTypedNameRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName, long aLevel, long aInterval, long bLevel, long bInterval)
	{
		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		AdminNamespace ns = aOE.getAdminNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);
		
		boolean found = false;
		//A to B
		ObjectAttribute aAttrib = aObj.getAttribute(aAttrName);
		ObjectAttribute bAttrib = bObj.getAttribute(bAttrName);
		if(aAttrib != null)
		{
			found = false;
			Enumeration myenum = aAttrib.getValueComponents();
			ValueList vl = null;
			TypedNameFacade facade = null;
			while(myenum.hasMoreElements())
			{
				vl = (ValueList)myenum.nextElement();
				facade = (TypedNameFacade)vl.createFacade();
				if(bName.equalsIgnoreCase(facade.getObject())
				&& bLevel == facade.getLevel()
				&& bInterval == facade.getInterval())
				{
					found = true;
					break;
				}
			}
			// vl is the matched list only because the loop breaks on a match; with no match found
			// stays false and nothing is removed.
			if(found&&vl!=null)
			{
				aAttrib.removeComponent(vl);
			}
		}

		//B to A
		if(bAttrib != null)
		{
			found = false;
			ValueList vl = null;
			Enumeration myenum = bAttrib.getValueComponents();
			TypedNameFacade facade = null;
			while(myenum.hasMoreElements())
			{
				vl = (ValueList)myenum.nextElement();
				facade = (TypedNameFacade)vl.createFacade();
				if(aName.equalsIgnoreCase(facade.getObject())
				&& aLevel == facade.getLevel()
				&& aInterval == facade.getInterval())
				{
					found = true;
					break;
				}
			}
			if(found&&vl!=null)
			{
				bAttrib.removeComponent(vl);
			}
		}
	}
	
	/**
	 * This method compares the attribute value with the parameter distName
	 * return true if equals.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param attrName the String contain the attribute name
	 * @param distName the String contain the distinguisedName
	 * @return boolean return true if attribute value equals the distName
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 */
	
	public static boolean compareAttribute(ObjectEntry oe, String attrName, String distName) throws SPIException, NamespaceException, ComponentCreationException
	{
		// Builds a one-value attribute from distName and lets the namespace compare it with the
		// stored attribute of the entry, rather than reading the values locally.
		boolean flag = false;
		AdminNamespace ns = oe.getAdminNamespace();
		Syntax syntax = ns.getSchemaDefinition(oe).getAttributeDefinition(attrName).getSyntax();
		AttributeDefinition attrDef = ns.getAttributeDefinition(oe, attrName);
		ValueComponent [] vc = new ValueComponent[1];
		vc[0] = syntax.createValueComponent(distName);
		ObjectAttribute objAttr = new ObjectAttribute(attrDef,vc);
		flag = ns.compareAttribute(oe,objAttr);
		return flag;
	}
	
	/**
	 * This method gets the values of a DN attribute and returns
	 * the string representation of each DN.
	 *
	 * @param oe the ObjectEntry contains the param value
	 * @param nsObj the NSObject that has the attribute
	 * @param attrName the String contain the attribute name
	 * @return String[] containing DN strings
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	
	public static String[] getDNStrings(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException
	{
		// Returns null for a missing attribute and an empty array for one with no values; values
		// are the components' toString forms.
		Vector v = new Vector(10);
		Enumeration myenum = null;
		String [] strArray = null;
		myenum = getAttribute(oe, nsObj, attrName);
		if(myenum != null)
		{
			while(myenum.hasMoreElements())
			{
				String dn = myenum.nextElement().toString();
				v.addElement(dn);
			}
			strArray = new String[v.size()];
			v.copyInto(strArray);		
			return strArray;
		}
		return null;
	}
}
