package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Static helpers that read and write attribute values either on an NSObject being edited or
 * directly through the namespace for an ObjectEntry. When nsObj is null every change is written
 * back with setAttribute; when it is given, changes stay on the NSObject and are not written here.
 */
public class NSModel {

	/**
	 * Returns an enumeration of ObjectComponents representing the values of
	 * the specified attribute.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @return Enumeration of objects.
	 */
	public static Enumeration getAttribute(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException {
		// Returns null, not an empty enumeration, when the attribute is absent, so callers must
		// check before iterating.
		Enumeration valueComponents = null;
		ObjectAttribute attrib = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		if (nsObj != null) {
			attrib = (ObjectAttribute)nsObj.getAttribute(attrName);
		} else {
			// The cast assumes the entry belongs to an NDS namespace; any other namespace fails
			// with a ClassCastException.
			attrib = (ObjectAttribute)ns.getAttribute(oe, attrName);
		}

		if (attrib != null) {
			valueComponents = attrib.getValueComponents();
			return valueComponents;
		}
		return null;
	}


	/**
	 * Passes ObjectComponent with new values that overwrite the existing
	 * attribute data. If no attribute exists, a new one is added with
	 * the new values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of ValueComponents objects
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception SnapinVetoException
	 */
	public static void setValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent[] values)
		throws NamespaceException, SPIException, SnapinVetoException {
		ObjectAttribute attrib = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		if (nsObj != null) {
			attrib = (ObjectAttribute)nsObj.getAttribute(attrName);
		} else {
			attrib = (ObjectAttribute)ns.getAttribute(oe, attrName);
		}

		// A null array clears the attribute rather than being ignored, unlike the add, delete and
		// modify methods. An empty array instead clears the components and then writes back or
		// leaves an empty attribute.
		if ((values == null) && (attrib != null)) {
			attrib.removeAllComponents();
			if (nsObj == null) {
				ns.setAttribute(oe, attrib);
			}
			return;
		} else if (values == null)
			return;

		if (attrib != null) {
			attrib.removeAllComponents();
			for (int i = 0; i < values.length; i++) {
				attrib.addComponent(values[i]);
			}
			// With an NSObject the attribute returned is changed in place, so no write is needed
			// here. Without one the change only takes effect after setAttribute.
			if (nsObj == null) {
				ns.setAttribute(oe, attrib);
			}
		} else {
			// The attribute does not exist yet, so it is built from the schema definition before
			// values are added.
			AttributeDefinition attrDef = ((AdminNamespace) ns).getAttributeDefinition(oe, attrName);
			attrib = new ObjectAttribute(attrDef);
			for (int i = 0; i < values.length; i++) {
				attrib.addComponent(values[i]);
			}
			// A new attribute must be attached to the NSObject explicitly, because it is not yet
			// part of it.
			if (nsObj != null)
				nsObj.addAttribute(attrib);
			else
				ns.setAttribute(oe, attrib);
		}
	}


	/**
	 * Passes ObjectComponent with new values added to the existing
	 * attribute data. If no attribute exists, a new one is added with
	 * the new values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of ValueComponents objects
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception SnapinVetoException
	 */
	public static void addValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent[] values) 
		throws SPIException, NamespaceException, SnapinVetoException {

		// Null means nothing to add; it never clears existing values.
		if (values == null)
			return;

		ObjectAttribute attrib = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		if (nsObj != null) {
			attrib = (ObjectAttribute)nsObj.getAttribute(attrName);
		} else {
			attrib = (ObjectAttribute)ns.getAttribute(oe, attrName);
		}

		if (attrib != null) {
			for (int i = 0; i < values.length; i++) {
				attrib.addComponent(values[i]);
			}
			if (nsObj == null) {
				ns.setAttribute(oe, attrib);
			}
		} else {
			AttributeDefinition attrDef = ((AdminNamespace) ns).getAttributeDefinition(oe, attrName);
			attrib = new ObjectAttribute(attrDef);
			for (int i = 0; i < values.length; i++) {
				attrib.addComponent(values[i]);
			}
			if (nsObj != null)
				nsObj.addAttribute(attrib);
			else
				ns.setAttribute(oe, attrib);
		}
	}


	/**
	 * Removes values whose attribute data match the specified values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of ValueComponent objects
	 * @exception com.novell.admin.common.exceptions.SPIException
	 */
	public static void deleteValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent[] values)
		throws SPIException {

		// Null means nothing to delete, so existing values stay.
		if (values == null)
			return;

		ObjectAttribute attrib = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		if (nsObj != null) {
			attrib = (ObjectAttribute)nsObj.getAttribute(attrName);
		} else {
			attrib = (ObjectAttribute)ns.getAttribute(oe, attrName);
		}

		// An absent attribute has nothing to remove, so the call does nothing and writes nothing
		// back.
		if (attrib != null) {
			for (int i = 0; i < values.length; i++) {
				attrib.removeComponent(values[i]);
			}
			if (nsObj == null) {
				ns.setAttribute(oe, attrib);
			}
		}
	}


	/**
	 * Replaces corresponding old values with new values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param newValues Array of new ValueComponents objects
	 * @param oldValues Array of old ValueComponents objects
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 */
	public static void modifyValueComponents(ObjectEntry oe, NSObject nsObj, String attrName, ValueComponent[] newValues, ValueComponent[] oldValues)
		throws SPIException, NamespaceException {
		// Either array being null makes the call do nothing.
		if ((newValues == null) || (oldValues == null))
			return;

		ObjectAttribute attrib = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		if (nsObj != null) {
			attrib = (ObjectAttribute)nsObj.getAttribute(attrName);
		} else {
			attrib = (ObjectAttribute)ns.getAttribute(oe, attrName);
		}

		if (attrib != null) {
			// Pairs are matched by index; oldValues must be at least as long as newValues or this
			// throws ArrayIndexOutOfBoundsException. Extra old values are ignored.
			for (int i = 0; i < newValues.length; i++) {
				attrib.replaceComponent(oldValues[i], newValues[i]);
			}
			if (nsObj == null) {
				ns.setAttribute(oe, attrib);
			}
		}
	}


	/**
	 * Returns a String[] containing all elements of the attribute.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @return Array of strings
	 *
	 */
	public static String[] getStrings(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException {
		// Returns null when the attribute is absent and an empty array when it has no values.
		Vector v = new Vector(10);
		Enumeration attribute = getAttribute(oe, nsObj, attrName);

		if (attribute != null) {
			while (attribute.hasMoreElements()) {
				// Assumes every component of the attribute is a StringValue; any other component
				// type throws ClassCastException.
				StringValue sv = (StringValue)attribute.nextElement();
				v.addElement(sv.getValue());
			}
			String[] strings = new String[v.size()];
			v.copyInto(strings);
			return strings;
		}
		return null;
	}


	/**
	 * Passes ObjectComponent with new values that overwrite the existing
	 * attribute data. If no attribute exists, a new one is added with
	 * the new values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of strings
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 * @exception SnapinVetoException
	 */
	public static void setStrings(ObjectEntry oe, NSObject nsObj, String attrName, String[] values) 
		throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		// Null clears the attribute, as in setValueComponents.
		if (values == null) {
			setValueComponents(oe, nsObj, attrName, null);
			return;
		}

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		// Each string is converted using the attribute's own schema syntax, so a value that syntax
		// rejects fails before anything is changed.
		AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(oe, attrName);
		Syntax syntax = def.getSyntax();
		ValueComponent vc[] = new ValueComponent[values.length];
		for (int i = 0; i < values.length; i++) {
			vc[i] = syntax.createValueComponent(values[i]);
		}
		NSModel.setValueComponents(oe, nsObj, attrName, vc);
	}


	/**
	 * Adds new string values to an existing attribute.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of strings
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 * @exception SnapinVetoException
	 */
	public static void addStrings(ObjectEntry oe, NSObject nsObj, String attrName, String[] values) 
		throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {

		// Null is ignored here, not treated as clear.
		if (values == null)
			return;

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(oe, attrName);
		Syntax syntax = def.getSyntax();
		ValueComponent vc[] = new ValueComponent[values.length];
		for (int i = 0; i < values.length; i++) {
			vc[i] = syntax.createValueComponent(values[i]);
		}
		NSModel.addValueComponents(oe, nsObj, attrName, vc);
	}


	/**
	 * Removes specified strings. The values should match exactly for deletion to occur.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @param values Array of strings
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 * @exception SnapinVetoException
	 */
	public static void deleteStrings(ObjectEntry oe, NSObject nsObj, String attrName, String[] values) 
		throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {

		// The strings are converted with the attribute syntax so they compare against stored
		// components of the same type.
		if (values == null)
			return;

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(oe, attrName);
		Syntax syntax = def.getSyntax();
		ValueComponent vc[] = new ValueComponent[values.length];
		for (int i = 0; i < values.length; i++) {
			vc[i] = syntax.createValueComponent(values[i]);
		}
		NSModel.deleteValueComponents(oe, nsObj, attrName, vc);
	}


	/**
	 * Returns an ObjectEntry[] representing the dn values of the specified
	 * attribute.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name.
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @return Array of object entries
	 */
	public static ObjectEntry[] getDN(ObjectEntry oe, NSObject nsObj, String attrName) throws SPIException {
		Vector v = new Vector(10);
		Enumeration enumeration = null;
		ObjectEntry[] oeArray = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		enumeration = getAttribute(oe, nsObj, attrName);

		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				// Each value's string form is taken as a distinguished name and resolved under the
				// same root as oe.
				String dn = enumeration.nextElement().toString();
				v.addElement(((AdminNamespace) ns).getObjectEntry(oe.getRoot(), dn));
			}
			oeArray = new ObjectEntry[v.size()];
			v.copyInto(oeArray);
			return oeArray;
		}
		return null;
	}


	/**
	 * Passes ObjectComponent with new values that overwrite the existing
	 * attribute data. If no attribute exists, a new one is added with
	 * the new values.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name
	 * @param values Array of ObjectEntries whose context is used as the
	 * new attribute value. The object is assumed to exist.
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception SnapinVetoException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void setDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry[] values)
		throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		// Null clears the attribute, as in setValueComponents.
		if (values == null) {
			setValueComponents(oe, nsObj,  attrName, null);
			return;
		}

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ValueComponent[] dnValues = new ValueComponent[values.length];

		for (int i = 0; i < values.length; i++) {
			// The tree root (class "Top") has no unrooted name, so its own name is stored instead.
			if (values[i].getObjectType().getName().equals("Top")) {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(values[i].getName());
			} else {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(ns.getUnrootedName(values[i]));
			}
		}
		NSModel.setValueComponents(oe, nsObj, attrName, dnValues);
	}


	/**
	 * Adds new values to an existing attribute.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name
	 * @param values Array of ObjectEntries whose unrooted name is used as the new
	 * attribute value. The object is assumed to exist.
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception SnapinVetoException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void addDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry[] values)
		throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException {
		// Null is ignored, not treated as clear.
		if (values == null)
			return;

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ValueComponent[] dnValues = new ValueComponent[values.length];

		for (int i = 0; i < values.length; i++) {
			// The root (Top) object is referenced by its own name
			if (values[i].getObjectType().getName().equals("Top")) {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(values[i].getName());
			} else {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(ns.getUnrootedName((ObjectEntry)values[i]));
			}
		}
		NSModel.addValueComponents(oe, nsObj, attrName, dnValues);
	}


	/**
	 * Removes specified dn values. The value should match exactly for deletion to occur.
	 * @param oe The ObjectEntry
	 * @param nsObj An existing NSObject. If null, operations will be
	 * performed directly on the ObjectEntry.
	 * @param attrName String representation of the attribute name
	 * @param values Array of ObjectEntries whose context is used as the
	 * value to remove. The object is assumed to exist.
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception SnapinVetoException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void deleteDN(ObjectEntry oe, NSObject nsObj, String attrName, ObjectEntry[] values)
		throws SPIException, SnapinVetoException, ComponentCreationException {
		// Null is ignored.
		if (values == null)
			return;

		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ValueComponent[] dnValues = new ValueComponent[values.length];

		for (int i = 0; i < values.length; i++) {
			// The root (Top) object is referenced by its own name
			if (values[i].getObjectType().getName().equals("Top")) {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(values[i].getName());
			} else {
				dnValues[i] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(ns.getUnrootedName((ObjectEntry)values[i]));
			}
		}
		NSModel.deleteValueComponents(oe, nsObj, attrName, dnValues);
	}


	/**
	 * Establishes a two-way relationship, if not already established, by
	 * making changes to both nsObjects. Operations performed directly
	 * on ObjectEntry's are impractical for this type of operation.
	 * @param aObj An existing NSObject
	 * @param bObj An existing NSObject
	 * @param aAttrName String representation of the attribute name on the aObj
	 * @param bAttrName String representation of the attribute name on the bObj
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void makeDNRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName)
		throws SPIException, NamespaceException, ComponentCreationException {
		// Only NSObjects are changed here, so nothing is written to the namespace; the caller must
		// save both objects.
		ObjectAttribute aAttrib, bAttrib;
		Enumeration valueComponents;
		boolean found;

		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)aOE.getObjectType().getNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);

		aAttrib = (ObjectAttribute)aObj.getAttribute(aAttrName);
		bAttrib = (ObjectAttribute)bObj.getAttribute(bAttrName);

		// add bOE dn to aOE
		found = false;
		// Names are compared ignoring case, so an existing value that differs only in case counts
		// as present and is not added again.
		if (aAttrib != null) {
			valueComponents = aAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
				if (bName.equalsIgnoreCase(valueComponents.nextElement().toString())) {
					found = true;
					break;
				}
			}
			if (!found) {
				ValueComponent vc = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(bName);
				aAttrib.addComponent(vc);
			}
		} else {
			// The attribute is missing, so it is created from aOE's schema and attached with the
			// single new value.
			AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(aOE, aAttrName);
			aAttrib = new ObjectAttribute(def);

			ValueComponent vc = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(bName);
			aAttrib.addComponent(vc);
			aObj.addAttribute(aAttrib);
		}

		// add aOE dn to bOE
		found = false;
		// Same check in the other direction, so running this twice adds nothing.
		if (bAttrib != null) {
			valueComponents = bAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
				if (aName.equalsIgnoreCase(valueComponents.nextElement().toString())) {
					found = true;
					break;
				}
			}
			if (!found) {
				ValueComponent vc = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(aName);
				bAttrib.addComponent(vc);
			}
		} else {
			AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(bOE, bAttrName);
			bAttrib = new ObjectAttribute(def);

			ValueComponent vc = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(aName);
			bAttrib.addComponent(vc);
			bObj.addAttribute(bAttrib);
		}
	}


	/**
	 * Removes any relationship (internal and external objects) by making changes
	 * to both nsObjects. Operations performed directly
	 * on ObjectEntry's are impractical for this type of operation.
	 * @param aObj An existing NSObject
	 * @param bObj An existing NSObject
	 * @param aAttrName String representation of the attribute name on the aObj
	 * @param bAttrName String representation of the attribute name on the bObj
     * @exception com.novell.admin.common.exceptions.SPIException
     * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void removeDNRelation(NSObject aObj, NSObject bObj, String aAttrName, String bAttrName)
		throws SPIException, NamespaceException, ComponentCreationException {
		ObjectAttribute aAttrib, bAttrib;
		Enumeration valueComponents;
		ValueComponent vc;
		boolean found;

		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)aOE.getObjectType().getNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);

		// Only the first matching value on each side is removed. If a name occurs more than once,
		// the other copies stay.
		aAttrib = (ObjectAttribute)aObj.getAttribute(aAttrName);
		bAttrib = (ObjectAttribute)bObj.getAttribute(bAttrName);

		if (aAttrib != null) {
			found = false;
			valueComponents = aAttrib.getValueComponents();
			vc = null;
			while (valueComponents.hasMoreElements()) {
				vc = (ValueComponent)valueComponents.nextElement();
				if (bName.equalsIgnoreCase(vc.toString())) {
					found = true;
					break;
				}
			}
			// found is set only when vc holds the match, so the null check never changes the
			// result.
			if (found && vc != null) {
				aAttrib.removeComponent(vc);
			}
		}

		if (bAttrib != null) {
			found = false;
			vc = null;
			valueComponents = bAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
				vc = (ValueComponent)valueComponents.nextElement();
				if (aName.equalsIgnoreCase(vc.toString())) {
					found = true;
					break;
				}
			}
			if (found && vc != null) {
				bAttrib.removeComponent(vc);
			}
		}
	}

	/**
	 * Establishes a two-way relationship with TypedNames, 
     * if not already established, by making changes to both nsObjects. 
     * Operations performed directly on ObjectEntry's are impractical 
     * for this type of operation.
	 * @param aObj An existing NSObject
	 * @param bObj An existing NSObject
	 * @param aAttrName String representation of the attribute name on the aObj
	 * @param bAttrName String representation of the attribute name on the bObj
     * @param aLevel Level this object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_LEVEL_0
     * @param aInterval Interval this object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_INTERVAL_0
     * @param bLevel Level the other object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_LEVEL_0
     * @param bInterval Interval the other object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_INTERVAL_0
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void makeTypedNameRelation(NSObject aObj, NSObject bObj, 
                                             String aAttrName, String bAttrName,
                                             long aLevel, long aInterval, 
                                             long bLevel, long bInterval)
		throws SPIException, NamespaceException, ComponentCreationException {

		ObjectAttribute aAttrib, bAttrib;
		Enumeration valueComponents;
		boolean found;

		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)aOE.getObjectType().getNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);

		aAttrib = (ObjectAttribute)aObj.getAttribute(aAttrName);
		bAttrib = (ObjectAttribute)bObj.getAttribute(bAttrName);

        TypedNameFacade facade;

		// add bOE dn to aOE
		found = false;
		// A value matches only when the name (ignoring case), level and interval all agree. The
		// same name with another level or interval is treated as a separate entry and is added.
		if (aAttrib != null) {
			valueComponents = aAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
                // Assumes every stored component is a ValueList whose facade is a TypedNameFacade.
                facade = (TypedNameFacade)
                ((ValueList)valueComponents.nextElement()).createFacade();

				if (bName.equalsIgnoreCase(facade.getObject())
                    && (bLevel == facade.getLevel())
                    && (bInterval == facade.getInterval()) ) {
					found = true;
					break;
				}
			}
			if (!found) {
                ValueList vl = TypedNameFacade.createValueList(bName, bLevel, bInterval);
				aAttrib.addComponent(vl);
			}
		} else {
			AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(aOE, aAttrName);
			aAttrib = new ObjectAttribute(def);

            ValueList vl = TypedNameFacade.createValueList(bName, bLevel, bInterval);
			aAttrib.addComponent(vl);
			aObj.addAttribute(aAttrib);
		}

		// add aOE dn to bOE
		found = false;
		if (bAttrib != null) {
			valueComponents = bAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
                facade = (TypedNameFacade)
                ((ValueList)valueComponents.nextElement()).createFacade();
				if (aName.equalsIgnoreCase(facade.getObject())
                    && (aLevel == facade.getLevel())
                    && (aInterval == facade.getInterval()) ) {
					found = true;
					break;
				}
			}
			if (!found) {
                ValueList vl = TypedNameFacade.createValueList(aName, aLevel, aInterval);
				bAttrib.addComponent(vl);
			}
		} else {
			AttributeDefinition def = ((AdminNamespace) ns).getAttributeDefinition(bOE, bAttrName);
			bAttrib = new ObjectAttribute(def);

            ValueList vl = TypedNameFacade.createValueList(aName, aLevel, aInterval);
			bAttrib.addComponent(vl);
			bObj.addAttribute(bAttrib);
		}
	}


	/**
	 * Removes any relationship (internal and external objects) with TypedNames by 
     * making changes to both nsObjects. Operations performed directly
	 * on ObjectEntry's are impractical for this type of operation.
	 * @param aObj An existing NSObject
	 * @param bObj An existing NSObject
	 * @param aAttrName String representation of the attribute name on the aObj
	 * @param bAttrName String representation of the attribute name on the bObj
     * @param aLevel Level this object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_LEVEL_0
     * @param aInterval Interval this object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_INTERVAL_0
     * @param bLevel Level the other object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_LEVEL_0
     * @param bInterval Interval the other object is assigned for the relationship. 
     * If not needed, specify value as TypedNameFacade.NO_INTERVAL_0
	 * @exception com.novell.admin.common.exceptions.SPIException
	 * @exception com.novell.admin.ns.NamespaceException
	 * @exception com.novell.admin.ns.ComponentCreationException
	 */
	public static void removeTypedNameRelation(NSObject aObj, NSObject bObj, 
                                               String aAttrName, String bAttrName, 
                                               long aLevel, long aInterval, 
                                               long bLevel, long bInterval)
		throws SPIException, NamespaceException, ComponentCreationException {
		ObjectAttribute aAttrib, bAttrib;
		Enumeration valueComponents;
		boolean found;

		ObjectEntry aOE = aObj.getObjectEntry();
		ObjectEntry bOE = bObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)aOE.getObjectType().getNamespace();
		String aName = ns.getUnrootedName(aOE);
		String bName = ns.getUnrootedName(bOE);

		aAttrib = (ObjectAttribute)aObj.getAttribute(aAttrName);
		bAttrib = (ObjectAttribute)bObj.getAttribute(bAttrName);

        TypedNameFacade facade;

		// Only the first entry matching name, level and interval is removed from each side.
		// Entries with the same name but other levels stay.
		if (aAttrib != null) {
			found = false;
			valueComponents = aAttrib.getValueComponents();
			ValueList vl = null;
			while (valueComponents.hasMoreElements()) {
				vl = (ValueList)valueComponents.nextElement();
                facade = (TypedNameFacade)vl.createFacade();
				if (bName.equalsIgnoreCase(facade.getObject())
                    && (bLevel == facade.getLevel())
                    && (bInterval == facade.getInterval()) ) {
					found = true;
					break;
				}
			}
			if (found && vl != null) {
				aAttrib.removeComponent(vl);
			}
		}

		if (bAttrib != null) {
			found = false;
			ValueList vl = null;
			valueComponents = bAttrib.getValueComponents();
			while (valueComponents.hasMoreElements()) {
				vl = (ValueList)valueComponents.nextElement();
                facade = (TypedNameFacade)vl.createFacade();
				if (aName.equalsIgnoreCase(facade.getObject())
                    && (aLevel == facade.getLevel())
                    && (aInterval == facade.getInterval()) ) {
					found = true;
					break;
				}
			}
			if (found && vl != null) {
				bAttrib.removeComponent(vl);
			}
		}
	}

}
