/*
 * Checks whether a directory tree's schema holds the RBS attribute and class definitions, and adds
 * whatever is missing. The constructor reads the live schema for the tree entry, then builds the
 * wanted definitions in memory: nineteen attributes, seven classes, and an optional attribute list
 * for each class. isSchemaValid compares these wanted definitions with the live schema and returns
 * false at the first gap. extendSchema closes the same gaps: it puts missing attributes, then
 * missing classes, then widens the optional lists of existing classes and of Top. Both public
 * methods rely on the definitions the constructor built, and share schemaDef and TOP.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyVetoException;
import java.util.Vector;

public class RBSSchemaVerifier
{
	// local instance variables
	private ObjectEntry oe;
	/**
	 * Namespace of the tree entry's object type; it is used only to fetch schemaDef in the
	 * constructor.
	 */
	private NDSNamespace ns;
	/**
	 * Live schema for the tree; every lookup and every putAttributeDefinition or
	 * putClassDefinition call goes through this object.
	 */
	private NDSSchemaDefinition schemaDef;

	// attributes
	private NDSAttributeDefinition[] attribs;
	/**
	 * Each named attribute field below refers to the same object as one attribs entry, so the
	 * optional lists can name attributes individually.
	 */
	private NDSAttributeDefinition RBS_ASSIGNED_ROLES;
	private NDSAttributeDefinition RBS_CONTENT;
	private NDSAttributeDefinition RBS_CONTENT_MEMBERSHIP;
	private NDSAttributeDefinition RBS_ENTRY_POINT;
	private NDSAttributeDefinition RBS_MEMBER;
	private NDSAttributeDefinition RBS_OWNED_COLLECTIONS;
	private NDSAttributeDefinition RBS_PATH;
	private NDSAttributeDefinition RBS_PARAMETERS;
	private NDSAttributeDefinition RBS_TASK_RIGHTS;
	private NDSAttributeDefinition RBS_TRUSTEE_OF;
	private NDSAttributeDefinition RBS_TYPE;
	private NDSAttributeDefinition RBS_URL;
	private NDSAttributeDefinition RBS_TASK_TEMPLATES;
	private NDSAttributeDefinition RBS_TASK_TEMPLATES_URL;
	private NDSAttributeDefinition RBS_GA_LABEL;
	private NDSAttributeDefinition RBS_PAGE_MEMBERSHIP;
	private NDSAttributeDefinition RBS_TARGET_OBJECT_TYPE;
	private NDSAttributeDefinition RBS_CONTEXT; // Used for the RBS Scope Context.
	private NDSAttributeDefinition RBS_XML_INFO;
	
	// classes
	private NDSClassDefinition[] classes;
	/**
	 * Each named class field refers to the same object as one classes entry.
	 */
	private NDSClassDefinition RBS_EXTERNAL_SCOPE;
	private NDSClassDefinition RBS_MODULE;
	private NDSClassDefinition RBS_ROLE;
	private NDSClassDefinition RBS_TASK;
	private NDSClassDefinition RBS_BOOK;
	private NDSClassDefinition RBS_SCOPE;
	private NDSClassDefinition RBS_COLLECTION;

	// optional attributes
	private AttributeDefinition[] OPTIONAL_RBS_EXTERNAL_SCOPE;
	/**
	 * These arrays are passed as the optional attribute lists of the class definitions in
	 * setupClasses, so setupAttributes must fill them first.
	 */
	private AttributeDefinition[] OPTIONAL_RBS_MODULE;
	private AttributeDefinition[] OPTIONAL_RBS_ROLE;
	private AttributeDefinition[] OPTIONAL_RBS_TASK;
	private AttributeDefinition[] OPTIONAL_RBS_BOOK;
	private AttributeDefinition[] OPTIONAL_RBS_SCOPE;
	private AttributeDefinition[] OPTIONAL_RBS_COLLECTION;

	// NDS attributes
	private AttributeDefinition[] OPTIONAL_TOP;
	/**
	 * Fetched from the live schema, not built here; the RBS classes list them alongside their own
	 * attributes.
	 */
	private AttributeDefinition CN;
	private AttributeDefinition DESCRIPTION;
	private AttributeDefinition OWNER;
	
	/**
	 * Top's unexpanded definition, read once in setupClasses; the Top checks in isSchemaValid and
	 * extendSchema both use this object.
	 */
	private NDSClassDefinition TOP;

	public RBSSchemaVerifier(ObjectEntry treeOE)
	throws NamespaceException, SPIException
	{
		// Order matters here. schemaDef must exist before setupAttributes looks up CN, Description
		// and Owner, and setupAttributes must finish before setupClasses uses CN and the OPTIONAL_
		// arrays; otherwise the class definitions would hold nulls.
		oe = treeOE;
		ns = (NDSNamespace)oe.getObjectType().getNamespace();
		schemaDef = (NDSSchemaDefinition)((AdminNamespace)ns).getSchemaDefinition(oe);
		setupAttributes();
		setupClasses();
	}

	public boolean isSchemaValid()
	throws NamespaceException
	{
		if (attribs != null)
		{
			for (int i = 0; i < attribs.length; i++)
			{
				// Only the name is checked, so an attribute that exists with a different syntax or
				// flags still counts as defined.
				if ( !((DefaultSchemaDefinition)schemaDef).isAttributeDefined(((AttributeDefinition)attribs[i]).getName()))
				{
					return false;
				}
			}
		}

		if (classes != null)
		{
			for (int i = 0; i < classes.length; i++)
			{
				if ( !((DefaultSchemaDefinition)schemaDef).isClassDefined(((DefaultClassDefinition)classes[i]).getName()))
				{
					return false;
				}

				// The class is defined - now make sure it's optional 
				// attributes are up to snuff.
				NDSClassDefinition classDef = (NDSClassDefinition)schemaDef.getClassDefinition(((DefaultClassDefinition)classes[i]).getName());
				// This check reads getClassDefinition, whereas extendSchema reads
				// getUnexpandedClassDefinition; either way, attributes are compared by name
				// against that result's optional list.
				if (!areAllOptionalAttributesAssigned(classes[i], classDef))
				{
					return false;
				}
			}
		}
		// Top must carry both rbsAssignedRoles and rbsOwnedCollections, the two entries of
		// OPTIONAL_TOP; isClassUsingAttribute is asked about TOP as it was read at construction.
		if ( !((DefaultClassDefinition)TOP).isClassUsingAttribute("rbsAssignedRoles"))
		{
			return false;
		}
		if ( !((DefaultClassDefinition)TOP).isClassUsingAttribute("rbsOwnedCollections"))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Each step only adds definitions that a name check finds absent; nothing is removed, and
	 * existing definitions keep their other properties.
	 */
	public void extendSchema()
	throws PropertyVetoException, NamespaceException, SPIException
	{
		if (attribs != null)
		{
			for (int i = 0; i < attribs.length; i++)
			{
				// Attributes go in before any class, so every attribute that a new class lists as
				// optional is already defined when that class is put.
				if ( !((DefaultSchemaDefinition)schemaDef).isAttributeDefined(((AttributeDefinition)attribs[i]).getName()))
				{
					schemaDef.putAttributeDefinition(attribs[i]);
				}
			}
		}

		if (classes != null)
		{
			for (int i = 0; i < classes.length; i++)
			{
				if ( !((DefaultSchemaDefinition)schemaDef).isClassDefined(((DefaultClassDefinition)classes[i]).getName()))
				{
					// A new class is put with its full definition from setupClasses, including its
					// OPTIONAL_ list.
					schemaDef.putClassDefinition(classes[i]);
				}
				else
				{
					// The class is already defined. We need to make sure that 
					// the attributes we want to be optional in this class have
					// actually been defined as optional.
					NDSClassDefinition classDef = (NDSClassDefinition)schemaDef.getUnexpandedClassDefinition(((DefaultClassDefinition)classes[i]).getName());
					// The class is rebuilt only when some wanted optional is missing;
					// addAttrsToClass keeps the existing optionals and appends the missing ones.
					if ( !areAllOptionalAttributesAssigned(classes[i], classDef))
					{
						addAttrsToClass(((DefaultClassDefinition)classes[i]).getOptionalAttributes(), classDef);
					}
				}
			}
		}
		// If either Top attribute is missing, both are passed; addAttrsToClass skips the one Top
		// already has.
		if ( !((DefaultClassDefinition)TOP).isClassUsingAttribute("rbsAssignedRoles") ||
		 	 !((DefaultClassDefinition)TOP).isClassUsingAttribute("rbsOwnedCollections"))
		{
			addAttrsToClass(OPTIONAL_TOP, TOP);
		}
	}

	private void setupAttributes()
	throws NamespaceException
	{
		// Nineteen definitions, indices 0 to 18. Each takes a name, a syntax, a flags object, two
		// long values, and ASN.1 data obtained from an ASNOne built from a dotted identifier
		// string.
		attribs = new NDSAttributeDefinition[19];

		attribs[0] = new NDSAttributeDefinition( "rbsAssignedRoles",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.30").getAsn1());
		// The named field aliases the array entry, so the checks over attribs and the optional
		// lists below use the same object.
		RBS_ASSIGNED_ROLES=attribs[0];
												
		attribs[1] = new NDSAttributeDefinition( "rbsContent",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.31").getAsn1());
		RBS_CONTENT=attribs[1];
												
		attribs[2] = new NDSAttributeDefinition( "rbsContentMembership",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.32").getAsn1());
		RBS_CONTENT_MEMBERSHIP=attribs[2];
												
		attribs[3] = new NDSAttributeDefinition( "rbsEntryPoint",
												 NDSSyntax.SYN_CE_STRING,
												 new NDSAttributeFlags(97),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.33").getAsn1());
		RBS_ENTRY_POINT=attribs[3];
												
		attribs[4] = new NDSAttributeDefinition( "rbsMember",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.34").getAsn1());
		RBS_MEMBER=attribs[4];
												
		attribs[5] = new NDSAttributeDefinition( "rbsOwnedCollections",
												 NDSSyntax.SYN_DIST_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.35").getAsn1());
		RBS_OWNED_COLLECTIONS=attribs[5];
												
		attribs[6] = new NDSAttributeDefinition( "rbsPath",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.36").getAsn1());
		RBS_PATH=attribs[6];
												
		attribs[7] = new NDSAttributeDefinition( "rbsParameters",
												 NDSSyntax.SYN_CE_STRING,
												 new NDSAttributeFlags(96),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.37").getAsn1());
		RBS_PARAMETERS=attribs[7];
												
		attribs[8] = new NDSAttributeDefinition( "rbsTaskRights",
												 NDSSyntax.SYN_OCTET_STRING,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.38").getAsn1());
		RBS_TASK_RIGHTS=attribs[8];
												
		attribs[9] = new NDSAttributeDefinition( "rbsTrusteeOf",
												 NDSSyntax.SYN_TYPED_NAME,
												 new NDSAttributeFlags(64),
												 0L,
												 0L,
												 new ASNOne("2.16.840.1.113719.1.135.4.39").getAsn1());
		RBS_TRUSTEE_OF=attribs[9];
												
		// rbsType is the only definition here that passes nonzero values, 1 and 256, for the two
		// long arguments.
		attribs[10] = new NDSAttributeDefinition( "rbsType",
												  NDSSyntax.SYN_CI_STRING,
												  new NDSAttributeFlags(99),
												  1L,
												  256L,
												  new ASNOne("2.16.840.1.113719.1.135.4.40").getAsn1());
		RBS_TYPE=attribs[10];
												
		attribs[11] = new NDSAttributeDefinition( "rbsURL",
												  NDSSyntax.SYN_OCTET_STRING,
												  new NDSAttributeFlags(65),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.41").getAsn1());
		RBS_URL=attribs[11];

		attribs[12] = new NDSAttributeDefinition( "rbsTaskTemplates",
												  NDSSyntax.SYN_OCTET_STRING,
												  new NDSAttributeFlags(64),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.42").getAsn1());
		RBS_TASK_TEMPLATES=attribs[12];
												
		attribs[13] = new NDSAttributeDefinition( "rbsTaskTemplatesURL",
												  NDSSyntax.SYN_OCTET_STRING,
												  new NDSAttributeFlags(65),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.43").getAsn1());
		RBS_TASK_TEMPLATES_URL=attribs[13];

		attribs[14] = new NDSAttributeDefinition( "rbsGALabel",
												  NDSSyntax.SYN_OCTET_STRING,
												  new NDSAttributeFlags(65),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.44").getAsn1());
		RBS_GA_LABEL=attribs[14];

		attribs[15] = new NDSAttributeDefinition( "rbsPageMembership",
												  NDSSyntax.SYN_CE_STRING,
												  new NDSAttributeFlags(96),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.45").getAsn1());
		RBS_PAGE_MEMBERSHIP=attribs[15];
												
		attribs[16] = new NDSAttributeDefinition( "rbsTargetObjectType",
												  NDSSyntax.SYN_CI_STRING,
												  new NDSAttributeFlags(96),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.46").getAsn1());
		RBS_TARGET_OBJECT_TYPE=attribs[16];
												
		attribs[17] = new NDSAttributeDefinition( "rbsContext",
												  NDSSyntax.SYN_DIST_NAME,
												  new NDSAttributeFlags(65),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.47").getAsn1());
		RBS_CONTEXT=attribs[17];
												
		attribs[18] = new NDSAttributeDefinition( "rbsXMLInfo",
												  NDSSyntax.SYN_CI_STRING,
												  new NDSAttributeFlags(97),
												  0L,
												  0L,
												  new ASNOne("2.16.840.1.113719.1.135.4.48").getAsn1());
		RBS_XML_INFO=attribs[18];
		
		// These lookups need schemaDef, so setupAttributes cannot run before the constructor
		// assigns it.
		CN = ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition("CN");
		DESCRIPTION = ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition("Description");
		OWNER = ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition("Owner");

		/*
		 * Creating Optional Attribute List for each class so that they can have
		 * attributes added to them in the extendSchema() method.
		 */
		OPTIONAL_RBS_COLLECTION = new AttributeDefinition[] {OWNER, DESCRIPTION, RBS_XML_INFO};
		OPTIONAL_RBS_EXTERNAL_SCOPE = new AttributeDefinition[] {RBS_URL, DESCRIPTION, RBS_XML_INFO};
		OPTIONAL_RBS_MODULE = new AttributeDefinition[] {RBS_URL, RBS_PATH, RBS_TYPE, DESCRIPTION, RBS_XML_INFO};
		OPTIONAL_RBS_ROLE = new AttributeDefinition[] {RBS_CONTENT, RBS_MEMBER, RBS_TRUSTEE_OF, RBS_GA_LABEL, RBS_PARAMETERS, DESCRIPTION, RBS_XML_INFO};
		OPTIONAL_RBS_TASK = new AttributeDefinition[] {RBS_CONTENT_MEMBERSHIP, RBS_TYPE, RBS_TASK_RIGHTS, RBS_ENTRY_POINT, RBS_PARAMETERS, RBS_TASK_TEMPLATES, RBS_TASK_TEMPLATES_URL, DESCRIPTION, RBS_XML_INFO};
		OPTIONAL_RBS_BOOK = new AttributeDefinition[] {RBS_TARGET_OBJECT_TYPE, RBS_PAGE_MEMBERSHIP};
		OPTIONAL_RBS_SCOPE = new AttributeDefinition[] {RBS_CONTEXT, RBS_XML_INFO};
		// OPTIONAL_TOP is not given to any class built here; extendSchema passes it to
		// addAttrsToClass for Top.
		OPTIONAL_TOP = new AttributeDefinition[] {RBS_ASSIGNED_ROLES, RBS_OWNED_COLLECTIONS};
	}
	
	private void setupClasses()
	throws NamespaceException
	{
		// Read before the classes are built and kept in TOP; unlike the RBS classes, this is the
		// live definition, not one made here.
		TOP = (NDSClassDefinition)schemaDef.getUnexpandedClassDefinition("Top");

		// Array order is the order in which extendSchema puts missing classes. rbsCollection at
		// index 0 precedes the classes that name it as container, and rbsModule, rbsRole and
		// rbsTask precede the classes that name them.
		classes = new NDSClassDefinition[7];

		// Arguments follow the getter order used in addAttrsToClass: name, flags, containment
		// classes, superclasses, mandatory attributes, naming attributes, optional attributes,
		// ASN.1 data. Here CN is both the mandatory and the naming attribute.
		classes[0] = new NDSClassDefinition( "rbsCollection",
											  new NDSClassFlags(3),
											  new String[] {
												"Country",
												"Locality",
												"Organizational Unit",
												"Organization",
												"domain"},
											  new String[] {"Top"},
											  new AttributeDefinition[] {CN},
											  new AttributeDefinition[] {CN},
											  OPTIONAL_RBS_COLLECTION,
											  new ASNOne("2.16.840.1.113719.1.135.6.37.1").getAsn1());
		RBS_COLLECTION = classes[0];
		
		classes[1] = new NDSClassDefinition( "rbsExternalScope",
											  new NDSClassFlags(0),
								 			  new String[] {"rbsCollection"},
											  new String[] {"Top"},
											  new AttributeDefinition[] {CN},
											  new AttributeDefinition[] {CN},
											  OPTIONAL_RBS_EXTERNAL_SCOPE,
											  new ASNOne("2.16.840.1.113719.1.135.6.30.1").getAsn1());
		RBS_EXTERNAL_SCOPE = classes[1];
		
		classes[2] = new NDSClassDefinition( "rbsModule",
											  new NDSClassFlags(3),
								 			  new String[] {"rbsCollection"},
											  new String[] {"Top"},
											  new AttributeDefinition[] {CN},
											  new AttributeDefinition[] {CN},
											  OPTIONAL_RBS_MODULE,
											  new ASNOne("2.16.840.1.113719.1.135.6.31.1").getAsn1());
		RBS_MODULE = classes[2];
		
		classes[3] = new NDSClassDefinition( "rbsRole",
											  new NDSClassFlags(3),
								 			  new String[] {"rbsCollection"},
											  new String[] {"Top"},
											  new AttributeDefinition[] {CN},
											  new AttributeDefinition[] {CN},
											  OPTIONAL_RBS_ROLE,
											  new ASNOne("2.16.840.1.113719.1.135.6.32.1").getAsn1());
		RBS_ROLE = classes[3];

		classes[4] = new NDSClassDefinition( "rbsTask",
											  new NDSClassFlags(2),
								 			  new String[] {"rbsModule"},
											  new String[] {"Top"},
											  new AttributeDefinition[] {CN},
											  new AttributeDefinition[] {CN},
											  OPTIONAL_RBS_TASK,
											  new ASNOne("2.16.840.1.113719.1.135.6.33.1").getAsn1());
		RBS_TASK = classes[4];
		
		// rbsBook and rbsScope pass null for mandatory and naming attributes, and derive from
		// rbsTask and Group rather than Top.
		classes[5] = new NDSClassDefinition( "rbsBook",
											  new NDSClassFlags(2),
								 			  new String[] {"rbsModule"},
											  new String[] {"rbsTask"},
											  null,
											  null,
											  OPTIONAL_RBS_BOOK,
											  new ASNOne("2.16.840.1.113719.1.135.6.34.1").getAsn1());
		RBS_BOOK = classes[5];
		
		classes[6] = new NDSClassDefinition( "rbsScope",
											  new NDSClassFlags(2),
								 			  new String[] {"rbsRole"},
											  new String[] {"Group"},
											  null,
											  null,
											  OPTIONAL_RBS_SCOPE,
											  new ASNOne("2.16.840.1.113719.1.135.6.35.1").getAsn1());
		RBS_SCOPE = classes[6];
	}

	/**
	 * Rebuilds classDef with its optional list widened by subAttrs and puts the result into
	 * schemaDef; every other property is copied from classDef. For example, existing optionals
	 * {Description} with subAttrs {rbsURL, Description, rbsXMLInfo} give {Description, rbsURL,
	 * rbsXMLInfo}.
	 */
	void addAttrsToClass(AttributeDefinition[] subAttrs, NDSClassDefinition classDef)
	throws NamespaceException, PropertyVetoException, SPIException
	{
		// Load daddy attributes (optional) - these need to be put into the class first
		AttributeDefinition[] superAttrs = ((DefaultClassDefinition)classDef).getOptionalAttributes(); 

		// put previously defined optionals into the vector first...
		Vector optionalVector = new Vector(10);
		for (int i = 0; i < superAttrs.length; i++)
		{
			optionalVector.addElement(superAttrs[i]);
		}
		// add new optional
		boolean attrMatches;
		// Each new attribute is added unless its exact, case-sensitive name already appears among
		// the existing optionals.
		for (int i = 0; i < subAttrs.length; i++)
		{
			attrMatches = false;
			for (int j = 0; j < superAttrs.length; j++)
			{
				if (subAttrs[i].getName().equals(superAttrs[j].getName()))
				{
					attrMatches = true;
					break;
				}
			}
			if (!attrMatches)
			{
				optionalVector.addElement(subAttrs[i]);
			}
		}
			NDSAttributeDefinition[] newOptional = new NDSAttributeDefinition[optionalVector.size()];
			optionalVector.copyInto(newOptional);
			// The rebuilt definition reuses classDef's name, flags, containment classes,
			// superclasses, mandatory and naming attributes, and ASN.1 data; only the optional
			// list differs.
			classDef = new NDSClassDefinition( ((DefaultClassDefinition)classDef).getName(),
											   classDef.getClassFlags(),
											   ((DefaultClassDefinition)classDef).getContainmentClasses(),
											   classDef.getSuperClasses(),
											   ((DefaultClassDefinition)classDef).getMandatoryAttributes(),
											   ((DefaultClassDefinition)classDef).getNamingAttributes(),
											   newOptional,
											   classDef.getASN1Data());
			// Nothing is written to the schema before this call.
			schemaDef.putClassDefinition(classDef);
	}
	
	/**
	 * Returns true when every optional attribute name of subClass also appears in the optional
	 * list of the definition passed as superClass. Example: rbsBook wants {rbsTargetObjectType,
	 * rbsPageMembership}; if the schema's rbsBook lists only rbsTargetObjectType, the second name
	 * finds no match and the result is false. An empty wanted list gives true.
	 */
	private boolean areAllOptionalAttributesAssigned(NDSClassDefinition subClass, NDSClassDefinition superClass)
	{
		AttributeDefinition[] subAttrs = ((DefaultClassDefinition)subClass).getOptionalAttributes();

		AttributeDefinition[] superAttrs = ((DefaultClassDefinition)superClass).getOptionalAttributes();

		boolean returnValue = true;
		boolean attrMatches;
		for (int i = 0; i < subAttrs.length; i++)
		{
			attrMatches = false;
			for (int j = 0; j < superAttrs.length; j++)
			{
				if (subAttrs[i].getName().equals(superAttrs[j].getName()))
				{
					attrMatches = true;
					break;
				}
			}
			// The first unmatched name settles the result, so the outer loop stops there.
			if ( !attrMatches)
			{
				returnValue = false;
					break;
			}
		}
		
		return returnValue;
	}
}
