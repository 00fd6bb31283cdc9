/*
 * Checks and extends a directory schema so that it holds a fixed set of rbs attributes and
 * classes. The constructor reads the schema for the given entry, builds the 17 attribute
 * definitions and their optional-attribute lists, then builds the 8 class definitions that use
 * those lists. isSchemaValid compares the live schema against these definitions and also checks
 * that Top carries two of the new attributes. extendSchema adds whatever is missing, and merges
 * optional attributes into classes that already exist. Both methods read and write through the one
 * schema definition held by the instance.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyVetoException;
import java.util.Vector;

public class RBSNDSSchemaVerifier {

	private ObjectEntry oe;

	private AdminNamespace ns;

	/**
	 * Every lookup and every write in this class goes through this one schema object, which the
	 * constructor obtains.
	 */
	private NDSSchemaDefinition schemaDef;

	/**
	 * Holds the 17 attribute definitions built by setupAttributes, in index order; the named
	 * fields below point at the same objects as these slots.
	 */
	private NDSAttributeDefinition[] attribs;
	private NDSAttributeDefinition RBS_ASSIGNED_ROLES2;
	private NDSAttributeDefinition RBS_CONTENT;
	private NDSAttributeDefinition RBS_CONTENT_MEMBERSHIP;
	private NDSAttributeDefinition RBS_ENTRY_POINT;
	private NDSAttributeDefinition RBS_MEMBER;
	private NDSAttributeDefinition RBS_OWNED_COLLECTIONS2;
	private NDSAttributeDefinition RBS_PATH;
	private NDSAttributeDefinition RBS_PARAMETERS;
	private NDSAttributeDefinition RBS_TASK_RIGHTS;
	private NDSAttributeDefinition RBS_TRUSTEE_OF;
	private NDSAttributeDefinition RBS_TYPE;
	private NDSAttributeDefinition RBS_PAGE_MEMBERSHIP;
	private NDSAttributeDefinition RBS_TARGET_OBJECT_TYPE;

	// Used by the rbsScope2 class
	private NDSAttributeDefinition RBS_CONTEXT;

	// Used by the Collection, External Scope,
	// Module, Role, Task, Scope and Category classes
	private NDSAttributeDefinition RBS_XML_INFO;

	// Used by the rbsCategory2 class
	private NDSAttributeDefinition RBS_ROLE_MEMBER;

	// Used by the rbsRole2 class
	private NDSAttributeDefinition RBS_CATEGORY_MEMBERSHIP;

	/**
	 * Holds the 8 class definitions built by setupClasses; extendSchema walks them in index order.
	 */
	private NDSClassDefinition[] classes;
	/**
	 * Read from the schema only once, at construction, and not reloaded afterwards; isSchemaValid
	 * and extendSchema both test this stored copy.
	 */
	private NDSClassDefinition TOP;

	private AttributeDefinition CN;
	private AttributeDefinition DESCRIPTION;
	private AttributeDefinition OWNER;
	/**
	 * Each array is the optional-attribute list handed to one class definition; the comparisons
	 * below match entries only by name.
	 */
	private AttributeDefinition[] OPTIONAL_RBS_COLLECTION;
	private AttributeDefinition[] OPTIONAL_RBS_EXTERNAL_SCOPE;
	private AttributeDefinition[] OPTIONAL_RBS_MODULE;
	private AttributeDefinition[] OPTIONAL_RBS_ROLE;
	private AttributeDefinition[] OPTIONAL_RBS_TASK;
	private AttributeDefinition[] OPTIONAL_RBS_BOOK;
	private AttributeDefinition[] OPTIONAL_RBS_SCOPE;
	private AttributeDefinition[] OPTIONAL_TOP;

	// Used by the rbsCategory2 class
	private AttributeDefinition[] OPTIONAL_RBS_CATEGORY;

	public RBSNDSSchemaVerifier(ObjectEntry oe) throws NamespaceException,
			SPIException {

		super();

		this.oe = oe;
		// The namespace is used only here, to reach the schema definition for this entry.
		this.ns = oe.getAdminNamespace();

		// The cast assumes the namespace returns an NDS schema definition; any other kind fails
		// here with a ClassCastException.
		this.schemaDef = (NDSSchemaDefinition) this.ns.getSchemaDefinition(oe);

		// setupAttributes must run first, since setupClasses reads CN and the OPTIONAL_* arrays;
		// in the other order the class definitions would be built with null lists.
		this.setupAttributes();
		this.setupClasses();

	}

	/**
	 * Returns false at the first gap it finds: a missing attribute name, a missing class name, a
	 * class missing one of our optional attributes, or Top lacking either rbsAssignedRoles2 or
	 * rbsOwnedCollections2.
	 */
	public boolean isSchemaValid() throws NamespaceException {

		if (this.attribs != null) {
			for (int i = 0; i < this.attribs.length; i++) {
				if (!this.schemaDef.isAttributeDefined(this.attribs[i]
						.getName())) {
					return false;
				}
			}
		}
		if (this.classes != null) {
			for (int i = 0; i < this.classes.length; i++) {
				if (!this.schemaDef.isClassDefined(this.classes[i].getName())) {
					return false;
				}
				// This check uses getClassDefinition, whereas extendSchema uses
				// getUnexpandedClassDefinition for the same class.
				NDSClassDefinition classDef = (NDSClassDefinition) this.schemaDef
						.getClassDefinition(this.classes[i].getName());
				// This is a subset test by name, so a live class that has extra optional
				// attributes of its own still passes.
				if (!areAllOptionalAttributesAssigned(this.classes[i], classDef))
					return false;
			}
		}

		// Top is not in the classes array, so its two additions are checked on their own here.
		if (!TOP.isClassUsingAttribute(RBS_ASSIGNED_ROLES2.getName())) {

			return false;

		}
		if (!TOP.isClassUsingAttribute(RBS_OWNED_COLLECTIONS2.getName())) {

			return false;

		}

		return true;

	}

	/**
	 * Adds only what is missing, so it can be called again on a schema that is already extended.
	 * An attribute or class that already exists under the same name is left as it is, even if its
	 * other settings differ from the ones built here.
	 */
	public void extendSchema() throws PropertyVetoException,
			NamespaceException, SPIException {

		// Add the new attributes.
		if (this.attribs != null) {
			for (int i = 0; i < this.attribs.length; i++) {
				if (!this.schemaDef.isAttributeDefined(this.attribs[i]
						.getName())) {
					// Attributes go in before classes, since the class definitions list these
					// attributes among their optional attributes.
					this.schemaDef.putAttributeDefinition(this.attribs[i]);
				}
			}
		}

		// Add the new classes.
		if (this.classes != null) {
			for (int i = 0; i < this.classes.length; i++) {
				// The array order puts rbsCollection2 first and rbsTask2 before rbsBook2, so a
				// superclass or container named by a later class has already been put.
				if (!this.schemaDef.isClassDefined(this.classes[i].getName())) {
					this.schemaDef.putClassDefinition(this.classes[i]);
				} else {
					NDSClassDefinition classDef = schemaDef
							.getUnexpandedClassDefinition(this.classes[i]
									.getName());
					// For an existing class, the full optional list is merged by addAttrsToClass,
					// which keeps the class's own entries and appends only the names it lacks.
					if (!areAllOptionalAttributesAssigned(this.classes[i],
							classDef)) {
						addAttrsToClass(this.classes[i].getOptionalAttributes(),
								classDef);
					}
				}
			}
		}

		// Extend TOP
		boolean sup = TOP.isClassUsingAttribute(RBS_ASSIGNED_ROLES2.getName())
				&& TOP.isClassUsingAttribute(RBS_OWNED_COLLECTIONS2.getName());
		// sup is false if either attribute is absent. Because addAttrsToClass skips names already
		// present, only the missing one is appended to Top.
		if (sup != true) {
			addAttrsToClass(OPTIONAL_TOP, TOP);
		}
	}

	/**
	 * Fills attribs[0..16] and mirrors each slot into its named field, then builds the optional
	 * lists from those fields. It must run after schemaDef is set, because CN, Description and
	 * Owner are read from the schema.
	 */
	private void setupAttributes() throws NamespaceException {

		// first define the attributes
		this.attribs = new NDSAttributeDefinition[17];

		this.attribs[0] = new NDSAttributeDefinition("rbsAssignedRoles2",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.51").getAsn1());
		// Together with RBS_OWNED_COLLECTIONS2 at index 5, this attribute forms OPTIONAL_TOP;
		// these are the two attributes that isSchemaValid requires on Top.
		RBS_ASSIGNED_ROLES2 = this.attribs[0];

		this.attribs[1] = new NDSAttributeDefinition("rbsContent",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.31").getAsn1());
		RBS_CONTENT = this.attribs[1];

		this.attribs[2] = new NDSAttributeDefinition("rbsContentMembership",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.32").getAsn1());
		RBS_CONTENT_MEMBERSHIP = this.attribs[2];

		this.attribs[3] = new NDSAttributeDefinition(
				"rbsEntryPoint",
				NDSSyntax.SYN_CE_STRING,
				new NDSAttributeFlags(97), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.33").getAsn1());
		RBS_ENTRY_POINT = this.attribs[3];

		this.attribs[4] = new NDSAttributeDefinition("rbsMember",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.34").getAsn1());
		RBS_MEMBER = this.attribs[4];

		this.attribs[5] = new NDSAttributeDefinition(
				"rbsOwnedCollections2",
				NDSSyntax.SYN_DIST_NAME,
				new NDSAttributeFlags(64),
				0, 0, new ASNOne("2.16.840.1.113719.1.135.4.52").getAsn1());
		RBS_OWNED_COLLECTIONS2 = this.attribs[5];

		this.attribs[6] = new NDSAttributeDefinition("rbsPath",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.36").getAsn1());
		RBS_PATH = this.attribs[6];

		this.attribs[7] = new NDSAttributeDefinition(
				"rbsParameters",
				NDSSyntax.SYN_CE_STRING,
				new NDSAttributeFlags(96), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.37").getAsn1());
		RBS_PARAMETERS = this.attribs[7];

		this.attribs[8] = new NDSAttributeDefinition("rbsTaskRights",
				NDSSyntax.SYN_OCTET_STRING, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.38").getAsn1());
		RBS_TASK_RIGHTS = this.attribs[8];

		this.attribs[9] = new NDSAttributeDefinition("rbsTrusteeOf",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.39").getAsn1());
		RBS_TRUSTEE_OF = this.attribs[9];

		this.attribs[10] = new NDSAttributeDefinition(
				"rbsType",
				NDSSyntax.SYN_CI_STRING,
				new NDSAttributeFlags(99), 1, 256,
				new ASNOne("2.16.840.1.113719.1.135.4.40").getAsn1());
		// Unlike every other definition here, rbsType passes 1 and 256 in place of 0 and 0.
		RBS_TYPE = this.attribs[10];

		this.attribs[11] = new NDSAttributeDefinition(
				"rbsPageMembership",
				NDSSyntax.SYN_CE_STRING,
				new NDSAttributeFlags(96), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.45").getAsn1());
		RBS_PAGE_MEMBERSHIP = this.attribs[11];

		this.attribs[12] = new NDSAttributeDefinition(
				"rbsTargetObjectType",
				NDSSyntax.SYN_CI_STRING,
				new NDSAttributeFlags(96), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.46").getAsn1());
		RBS_TARGET_OBJECT_TYPE = this.attribs[12];

		this.attribs[13] = new NDSAttributeDefinition("rbsContext",
				NDSSyntax.SYN_DIST_NAME, new NDSAttributeFlags(65), 0,
				0, new ASNOne("2.16.840.1.113719.1.135.4.47").getAsn1());
		RBS_CONTEXT = this.attribs[13];

		this.attribs[14] = new NDSAttributeDefinition(
				"rbsXMLInfo",
				NDSSyntax.SYN_CI_STRING,
				new NDSAttributeFlags(97), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.48").getAsn1());
		RBS_XML_INFO = this.attribs[14];

		this.attribs[15] = new NDSAttributeDefinition("rbsRoleMember",
				NDSSyntax.SYN_DIST_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.53").getAsn1());
		RBS_ROLE_MEMBER = this.attribs[15];

		this.attribs[16] = new NDSAttributeDefinition("rbsCategoryMembership",
				NDSSyntax.SYN_DIST_NAME, new NDSAttributeFlags(64), 0, 0,
				new ASNOne("2.16.840.1.113719.1.135.4.54").getAsn1());
		RBS_CATEGORY_MEMBERSHIP = this.attribs[16];

		// now setup the Optional Attribute lists
		CN = this.schemaDef.getAttributeDefinition("CN");
		// CN, Description and Owner are not defined by this class; they are taken from the live
		// schema and placed in the lists beside the new attributes.
		DESCRIPTION = this.schemaDef.getAttributeDefinition("Description");
		OWNER = this.schemaDef.getAttributeDefinition("Owner");

		// RBS_XML_INFO appears in every list except the book and Top lists, and RBS_PARAMETERS is
		// shared by the collection, role, task and category lists.
		OPTIONAL_RBS_COLLECTION = new AttributeDefinition[] { // rbsCollection2
		OWNER, RBS_PARAMETERS, DESCRIPTION, RBS_XML_INFO };

		OPTIONAL_RBS_EXTERNAL_SCOPE = new AttributeDefinition[] { // rbsExternalScope2
		DESCRIPTION, RBS_XML_INFO };

		OPTIONAL_RBS_MODULE = new AttributeDefinition[] { // rbsModule2
		RBS_PATH, RBS_TYPE, DESCRIPTION, RBS_XML_INFO };

		OPTIONAL_RBS_ROLE = new AttributeDefinition[] { // rbsRole2
		RBS_CONTENT, RBS_MEMBER, RBS_TRUSTEE_OF, RBS_PARAMETERS, DESCRIPTION,
				RBS_CATEGORY_MEMBERSHIP, RBS_XML_INFO };

		OPTIONAL_RBS_TASK = new AttributeDefinition[] { // rbsTask2
		RBS_CONTENT_MEMBERSHIP, RBS_TYPE, RBS_TASK_RIGHTS, RBS_ENTRY_POINT,
				RBS_PARAMETERS, DESCRIPTION, RBS_XML_INFO };

		OPTIONAL_RBS_BOOK = new AttributeDefinition[] { // rbsBook2
		RBS_TARGET_OBJECT_TYPE, RBS_PAGE_MEMBERSHIP };

		OPTIONAL_RBS_SCOPE = new AttributeDefinition[] { // rbsScope2
		RBS_CONTEXT, RBS_XML_INFO };

		// This list is not attached to any entry in classes; extendSchema merges it into Top
		// instead.
		OPTIONAL_TOP = new AttributeDefinition[] { // Top
		RBS_ASSIGNED_ROLES2, RBS_OWNED_COLLECTIONS2 };

		OPTIONAL_RBS_CATEGORY = new AttributeDefinition[] { // rbsCategory2
		RBS_ROLE_MEMBER, RBS_PARAMETERS, DESCRIPTION, RBS_XML_INFO };

	}

	/**
	 * Builds the eight class definitions from the optional lists prepared in setupAttributes.
	 * Their containment names link the classes into a tree: rbsCollection2 holds
	 * rbsExternalScope2, rbsModule2, rbsRole2 and rbsCategory2; rbsModule2 holds rbsTask2 and
	 * rbsBook2; and rbsRole2 holds rbsScope2.
	 */
	private void setupClasses() throws NamespaceException {

		// Top class, extended with our new attributes in extendSchema
		TOP = this.schemaDef
				.getUnexpandedClassDefinition("Top");

		// rbsBook2 and rbsScope2 pass null for their mandatory and naming lists, while the other
		// six classes name CN in both.
		this.classes = new NDSClassDefinition[8];

		// rbsCollection2 class (container)
		this.classes[0] = new NDSClassDefinition("rbsCollection2",
				new NDSClassFlags(3),
				new String[] { "Country", "Locality", "Organizational Unit",
						"Organization", "domain" }, new String[] { "Top" },
				new AttributeDefinition[] { CN }, new AttributeDefinition[] {
						CN }, OPTIONAL_RBS_COLLECTION,
				new ASNOne("2.16.840.1.113719.1.135.6.45.1").getAsn1());

		// rbsExternalScope2 class (non-container)
		this.classes[1] = new NDSClassDefinition("rbsExternalScope2",
				new NDSClassFlags(0), new String[] { "rbsCollection2" },
				new String[] { "Top" },
				new AttributeDefinition[] { CN }, new AttributeDefinition[] { CN },
				OPTIONAL_RBS_EXTERNAL_SCOPE,
				new ASNOne("2.16.840.1.113719.1.135.6.38.1").getAsn1());


		// rbsModule2 class (container)
		this.classes[2] = new NDSClassDefinition("rbsModule2", new NDSClassFlags(3),
				new String[] { "rbsCollection2" }, new String[] { "Top" },
				                             new AttributeDefinition[] { CN },
				                             new AttributeDefinition[] { CN },
				OPTIONAL_RBS_MODULE,
				new ASNOne("2.16.840.1.113719.1.135.6.39.1").getAsn1());

		// rbsRole2 class (container)
		this.classes[3] = new NDSClassDefinition("rbsRole2", new NDSClassFlags(3),
				new String[] { "rbsCollection2" }, new String[] { "Top" },
				                        new AttributeDefinition[] { CN },
				                        new AttributeDefinition[] { CN },
				OPTIONAL_RBS_ROLE,
				new ASNOne("2.16.840.1.113719.1.135.6.40.1").getAsn1());

		// rbsTask2 class (leaf)
		this.classes[4] = new NDSClassDefinition("rbsTask2", new NDSClassFlags(2),
				                         new String[] { "rbsModule2" },
				                         new String[] { "Top" },
				                         new AttributeDefinition[] { CN },
				                         new AttributeDefinition[] { CN },
				OPTIONAL_RBS_TASK,
				new ASNOne("2.16.840.1.113719.1.135.6.41.1").getAsn1());

		// rbsBook2 class (leaf), subclass of rbsTask2
		this.classes[5] = new NDSClassDefinition("rbsBook2", new NDSClassFlags(2),
				new String[] { "rbsModule2" }, new String[] { "rbsTask2" },
				null,
				null,
				OPTIONAL_RBS_BOOK,
				new ASNOne("2.16.840.1.113719.1.135.6.42.1").getAsn1());

		// rbsScope2 class (leaf), subclass of Group
		this.classes[6] = new NDSClassDefinition("rbsScope2", new NDSClassFlags(2),
				new String[] { "rbsRole2" }, new String[] { "Group" },
				null,
				null,
				OPTIONAL_RBS_SCOPE,
				new ASNOne("2.16.840.1.113719.1.135.6.43.1").getAsn1());

		// rbsCategory2 class (leaf)
		this.classes[7] = new NDSClassDefinition("rbsCategory2", new NDSClassFlags(2),
				new String[] { "rbsCollection2" }, new String[] { "Top" },
				                          new AttributeDefinition[] { CN },
				                          new AttributeDefinition[] { CN },
				OPTIONAL_RBS_CATEGORY,
				new ASNOne("2.16.840.1.113719.1.135.6.46.1").getAsn1());
	}

	/**
	 * Merges subAttrs into the class's optional list and stores a rebuilt definition; every other
	 * property is copied from classDef. For example, Top with optional {X, rbsAssignedRoles2} and
	 * subAttrs {rbsAssignedRoles2, rbsOwnedCollections2} ends with {X, rbsAssignedRoles2,
	 * rbsOwnedCollections2}. The parameter is reassigned locally, so the caller's reference,
	 * including the TOP field, still points to the old definition.
	 */
	void addAttrsToClass(AttributeDefinition[] subAttrs, NDSClassDefinition classDef) 
	throws NamespaceException,
	PropertyVetoException, SPIException 
	{

		// Add the given attributes to the class definition's optional
		// attribute list

		AttributeDefinition[] superAttrs = classDef.getOptionalAttributes();

		// The capacity of 10 is only a starting size; the Vector grows as needed.
		Vector optionalVector = new Vector(10);

		// Add the old optional names, if any
		for (int i = 0; i < superAttrs.length; i++) {
			// Existing entries go in first and keep their order, so new names are only ever
			// appended at the end.
			optionalVector.addElement(superAttrs[i]);
		}

		// Each new name is compared only against the original list and not against entries
		// appended earlier, so a name that appears twice in subAttrs is added twice.
		for (int i = 0; i < subAttrs.length; i++) {
			// See if the name matches any in names
			boolean attrMatches = false;
			for (int j = 0; j < superAttrs.length; j++) {
				if (subAttrs[i].getName().equals(
						superAttrs[j].getName())) {
					attrMatches = true;
					break;
				}
			}

			// If attrMatches is still false then it wasn't found
			// on the name list, otherwise there would have been a break.
			if (!attrMatches) {
				optionalVector.addElement(subAttrs[i]);
			}

		}
		// Setup the optional array to pass the edited list back
		// Transfer each member of the optional vector into it
		NDSAttributeDefinition[] newOptional = new NDSAttributeDefinition[optionalVector
				.size()];
		// The target array is sized from the vector, so copyInto fills it exactly.
		optionalVector.copyInto(newOptional);

		// Finally build a class definition with the new optional
		// list and store it
		classDef = (new NDSClassDefinition(classDef.getName(), classDef
				.getClassFlags(),
		classDef.getContainmentClasses(), classDef.getSuperClasses(),
		                                          classDef.getMandatoryAttributes(), classDef
				                              .getNamingAttributes(), newOptional, classDef
				                              .getASN1Data()));

		// The new definition carries the same name as the old one and is written back through the
		// schema definition.
		schemaDef.putClassDefinition(classDef);

	}

	/**
	 * Returns true only when every optional attribute name of subClass also appears among
	 * superClass's optional names; an empty subClass list gives true. For example, sub {A, B} and
	 * super {B, C} give false, because A finds no match and the loop stops there.
	 */
	private boolean areAllOptionalAttributesAssigned(NDSClassDefinition subClass, NDSClassDefinition superClass) 
	{

		boolean returnValue = true;
		// Check that every optional attribute of subClass is also
		// an optional attribute of superClass

		AttributeDefinition[] subAttrs = subClass.getOptionalAttributes();
		AttributeDefinition[] superAttrs = superClass.getOptionalAttributes();

		for (int i = 0; i < subAttrs.length; i++) {
			// See if the name matches any in names
			boolean attrMatches = false;
			for (int j = 0; j < superAttrs.length; j++) {
				if (subAttrs[i].getName().equals(
						superAttrs[j].getName())) {
					attrMatches = true;
					break;
				}
			}

			// If attrMatches is still false then it wasn't found on the name list
			if (!attrMatches) {
				// One missing name is enough to decide the result, so the outer loop stops early.
				returnValue = false;
				break;
			}

		}
		return returnValue;
	}
}
