/*
 * Describes one directory schema object class: its name, aliases, allowed parent classes, direct
 * superclasses, and tables of mandatory, optional and naming attributes keyed by lower-cased
 * attribute name. The main constructor copies all inputs into lists and maps, and the two shorter
 * constructors delegate to it with no aliases, no superclasses and no schema. Each query method
 * first maps an alias to its real name through the schema, when one is set, and then compares
 * without regard to case. The expanded flag is not set by any constructor; it is only read and
 * written through its getter and setter.
 */
package com.novell.admin.ns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ClassDefinition extends Object implements Serializable {
	protected String className; // object class name
	protected ArrayList aliasNames; // object class alias names

	protected HashMap mandatoryAttributeTable; // attribute name - AttributeDefinition mapping
	protected HashMap optionalAttributeTable; // attribute name - AttributeDefinition mapping
	protected HashMap namingAttributeTable = null; // attribute name - AttributeDefinition mapping

	protected ArrayList classContainmentNameList = null;
	protected ArrayList superClassNameList = null;
	protected boolean container = true; // allow containership
	protected boolean effective = true; // effective class
	protected boolean nonRemove = false; // no remove (removable now; nonRemove = false)
	protected boolean auxiliary = false; // this is an auxiliary class and cannot be used as structural object
	protected boolean expanded = false; // expanded status

	/**
	 * Null when either shorter constructor is used; lookups then take the given name as it stands,
	 * with no alias translation.
	 */
	protected SchemaDefinition schemaDef; // for name resolution

	public ClassDefinition(String className, String[] aliasNames, String[] classContainment, String[] superClasses,
			AttributeDefinition[] mandatoryAttrs, AttributeDefinition[] namingAttrs, AttributeDefinition[] optionalAttrs,
			boolean container, boolean effective, boolean nonRemove, boolean auxiliary, SchemaDefinition schemaDef) {
		this.className = className;

		this.aliasNames = new ArrayList(3);
		if (aliasNames != null) {
			for (int i = 0; i < aliasNames.length; i++) {
				// Aliases that match the class name, ignoring case, are dropped. For example,
				// class "User" with aliases {"user", "Person"} keeps only "Person".
				if (!aliasNames[i].equalsIgnoreCase(className)) {
					this.aliasNames.add(aliasNames[i]);
				}
			}
		}

		if (classContainment != null) {
			this.classContainmentNameList = new ArrayList(classContainment.length);
			for (int i = 0; i < classContainment.length; i++) {
				this.classContainmentNameList.add(classContainment[i]);
			}
		} else {
			this.classContainmentNameList = new ArrayList(4);
		}

		if (superClasses != null) {
			superClassNameList = new ArrayList(superClasses.length);
			for (int i = 0; i < superClasses.length; i++) {
				superClassNameList.add(superClasses[i]);
			}
		} else {
			superClassNameList = new ArrayList(3);
		}

		if (mandatoryAttrs != null) {
			synchronized(mandatoryAttrs) {
				// The capacity is twice the array length, which keeps the map below its default
				// load factor without rehashing.
				mandatoryAttributeTable = new HashMap(2*mandatoryAttrs.length);
				for (int i = 0; i < mandatoryAttrs.length; i++) {
					AttributeDefinition attrDef = mandatoryAttrs[i];
					// Keys are lower-cased so lookups can match any case. Two definitions whose
					// names differ only in case share one key, and the later one in the array
					// wins.
					mandatoryAttributeTable.put(attrDef.getName().toLowerCase(), attrDef);
				}
			}
		} else {
			mandatoryAttributeTable = new HashMap(1);
		}

		if (optionalAttrs != null) {
			synchronized(optionalAttrs) {
				optionalAttributeTable = new HashMap(2*optionalAttrs.length);
				for (int i = 0; i < optionalAttrs.length; i++) {
					AttributeDefinition attrDef = optionalAttrs[i];
					optionalAttributeTable.put(attrDef.getName().toLowerCase(), attrDef);
				}
			}
		} else {
			optionalAttributeTable = new HashMap(1);
		}

		if (namingAttrs == null) {
			namingAttributeTable = new HashMap(1);
		} else {
			namingAttributeTable = new HashMap(2*namingAttrs.length);
			for (int i = 0; i < namingAttrs.length; i++) {
				AttributeDefinition attrDef = namingAttrs[i];
				namingAttributeTable.put(attrDef.getName().toLowerCase(), attrDef);
			}
		}
		this.container = container;
		this.effective = effective;
		this.nonRemove = nonRemove;
		this.auxiliary = auxiliary;
		this.schemaDef = schemaDef;
	}

	public ClassDefinition(String className, String[] classContainment, AttributeDefinition[] mandatoryAttrs,
			AttributeDefinition[] namingAttrs, AttributeDefinition[] optionalAttrs,
			boolean container, boolean effective, boolean nonRemove, boolean auxiliary) {
		this(className, null, classContainment, null, mandatoryAttrs, namingAttrs, optionalAttrs, container, effective, nonRemove, auxiliary, null);
	}

	public ClassDefinition(String className, String[] classContainment, AttributeDefinition[] mandatoryAttrs,
	   AttributeDefinition[] namingAttrs, AttributeDefinition[] optionalAttrs) {
		// Defaults used here: not a container, effective, removable, not auxiliary, and no schema.
		this(className, null, classContainment, null, mandatoryAttrs, namingAttrs, optionalAttrs, false, true, false, false, null);
	}

	/**
	 * @return The object class name.
	 */
	public String getName() {
		return className;
	}

	/**
	 * Get the Alias names
	 *
	 * @return The String array contains object class alias names
	 */
	public String[] getAliasNames() {
		return (String[])aliasNames.toArray(new String[0]);
	}

	/**
	 * Get the mandatory attributes that must be defined in the object
	 *
	 * @return An AttributeDefinition array containing the name and
	 * syntax of the attributes.
	 */
	public AttributeDefinition[] getMandatoryAttributes() {
		// The array order follows the HashMap's iteration, not the order of the constructor's
		// array.
		AttributeDefinition[] attrDefs = (AttributeDefinition[])mandatoryAttributeTable.values().toArray(new AttributeDefinition[0]);
		return attrDefs;
	}

	/**
	 * Get the optional attributes that may be defined in the object
	 *
	 * @return An AttributeDefinition array containing the name and syntax of
	 * the attributes.
	 */
	public AttributeDefinition[] getOptionalAttributes() {
		AttributeDefinition[] attrDefs = (AttributeDefinition[])optionalAttributeTable.values().toArray(new AttributeDefinition[0]);
		return attrDefs;
	}

	public AttributeDefinition[] getNamingAttributes() {
		AttributeDefinition[] attrDefs;
		if (namingAttributeTable != null) {
			attrDefs = (AttributeDefinition[])namingAttributeTable.values().toArray(new AttributeDefinition[0]);
		} else {
			attrDefs = new AttributeDefinition[0];
		}
		return attrDefs;
	}

	public void addNamingAttribute(AttributeDefinition attrDef) {
		if (attrDef == null) return;
		if (namingAttributeTable == null) {
			namingAttributeTable = new HashMap();
		}
		// keys are lower case, as looked up by isNamedBy
		String attrName = attrDef.getName();
		// A definition with a null name is stored under the null key.
		namingAttributeTable.put(attrName != null ? attrName.toLowerCase() : null, attrDef);
	}

	public String[] getContainmentClasses() {
		if (classContainmentNameList != null) {
			return (String[])classContainmentNameList.toArray(new String[0]);
		}
		return new String[0];
	}

	public void addContainmentClass(String className) {
		if (className == null) return;
		if (classContainmentNameList == null) {
			classContainmentNameList = new ArrayList();
		}
		// The duplicate test is case-sensitive, so "Top" and "top" can both be added, even though
		// canBeContainedBy matches names regardless of case.
		if (!classContainmentNameList.contains(className)) {
			classContainmentNameList.add(className);
		}
	}

	public String[] getSuperClasses() {
		return (String[])superClassNameList.toArray(new String[0]);
	}

	public boolean isAttributeMandatory(String attrName) {
		if (schemaDef != null) {
			attrName = schemaDef.translateAliasAttributeName(attrName);
		}
		// The lookup is lower-cased to match the keys. A null name with no schema, or a schema
		// that returns null, makes toLowerCase throw NullPointerException.
		return mandatoryAttributeTable.containsKey(attrName.toLowerCase());
	}

	public boolean isAttributeOptional(String attrName) {
		if (schemaDef != null) {
			attrName = schemaDef.translateAliasAttributeName(attrName);
		}
		return optionalAttributeTable.containsKey(attrName.toLowerCase());
	}

	public boolean isClassUsingAttribute(String attrName) {
		if (schemaDef != null) {
			attrName = schemaDef.translateAliasAttributeName(attrName);
		}
		// Checks only the optional and mandatory tables; an attribute that appears only in the
		// naming table gives false.
		return (optionalAttributeTable.containsKey(attrName.toLowerCase())
			|| mandatoryAttributeTable.containsKey(attrName.toLowerCase() ));
	}

	public boolean isNamedBy(String attrName) {
		if (schemaDef != null) {
			attrName = schemaDef.translateAliasAttributeName(attrName);
		}
		return namingAttributeTable.containsKey(attrName.toLowerCase());
	}

	/**
	 * Scans only this class's directly listed superclasses, matching case-insensitively after
	 * alias translation. It does not walk up to the superclasses' own ancestors.
	 */
	public boolean isInheritedFrom(String baseClass) {
		if (schemaDef != null) {
			baseClass = schemaDef.translateAliasClassName(baseClass);
		}
		String classLower = baseClass.toLowerCase();
		Iterator iter = superClassNameList.iterator();
		while (iter.hasNext()) {
			String thisClass = (String)iter.next();
			if (thisClass.toLowerCase().equals(classLower))
				return true;
		}
		return  false;
	}

	public boolean canBeContainedBy(String parentClass) {

		// An empty containment list means any parent is accepted. This is tested before alias
		// translation, so a null parent still returns true in that case.
		if (classContainmentNameList.size() == 0)
			return true; // no restraint

		if (schemaDef != null) {
			parentClass = schemaDef.translateAliasClassName(parentClass);
		}
		// For example, with containment {"Organization"}, the parent "organization" matches, but
		// "Country" returns false.
		String parentClassLower = parentClass.toLowerCase();
		Iterator iter = classContainmentNameList.iterator();
		while (iter.hasNext()) {
			String thisClass = (String)iter.next();
			if (thisClass.toLowerCase().equals(parentClassLower))
				return true;
		}
		return  false;
	}

	public boolean isContainer() {
		return container;
	}

	public boolean isEffective() {
		return effective;
	}

	public boolean isNonRemovable() {
		return nonRemove;
	}

	/**
	 * Same as {@link #isNonRemovable}.
	 */
	public boolean isNonRemoveable() {
		return nonRemove;
	}


	public boolean isAuxiliary() {
		return auxiliary;
	}

	/**
	 * Starts false; no constructor or other method in this class changes it apart from
	 * setExpanded.
	 */
	public boolean getExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public String toString() {
		return className;
	}
}
