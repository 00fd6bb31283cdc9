package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaCacheManager;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ldap.ContentRule;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.ldap.LDAPAttributeFlags;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.ldap.LDAPClassFlags;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.ldap.LDAPschema;
import com.novell.admin.ns.ldap.NameForm;
import com.novell.admin.ns.ldap.StructureRules;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * This is the target class that presents an ldap schema as a namespace schema
 * to the rest of the framework.
 */
public class LDAPSchemaImpl implements LDAPschema
{
	// Members
	private DirContext schema;
	private DirContext ctx;
	private LDAPSchemaDefinition schemaDef;
	private LDAPNamespaceImpl namespace;
	private String hostname;

	public LDAPSchemaImpl(LDAPNamespaceImpl ns, DirContext ctx, 
							String sourceObj, String hostname)
		throws NamingException
	{
		this.ctx = ctx;
		namespace = ns;
		this.hostname = hostname;

		if (sourceObj == null)
			sourceObj = "";
		try
		{
			Hashtable ht = ctx.getEnvironment();
			String trustee = (String)
				ht.get(Context.SECURITY_PRINCIPAL);

            // The subschema entry name is needed before the schema lookup and again in
            // readNameAndStructureRules, which returns early when it is null.
            subschemaName = (String) 
			   SchemaCacheManager.getInstance().getLDAPSchemaAttribute("subSchemaSubEntry", hostname, trustee, ctx, sourceObj).get();

			schema = SchemaCacheManager.getInstance().getLDAPSchema(sourceObj, ctx, hostname, subschemaName, trustee);

			schemaDef = new LDAPSchemaDefinition(this, ns);

			//read everything in
			readAttributeDefinitions(null);
			// Classes must be read after attributes, because crackClassDefinition resolves MUST,
			// MAY and X-NDS_NAMING names through schemaDef.
			readClassDefinitions(null);

			//read in the nameForm and structureRules information for LDAP servers.
			readNameAndStructureRules(ctx);

			// Scopes are read after the class and rule passes; parseACLScopes returns null on any
			// failure, so getACLScopes can return null.
			aclScopes = parseACLScopes();
			
			// Expanded definitions are built last, once attributes, classes, name forms, structure
			// rules and content rules are all in place.
			schemaDef.generateExpandedDefinitions();
		}
		catch (NamespaceException ne)
		{
			throw new NamingException(ne.getLocalizedMessage());
		}
	}


    public void refreshSchema()
	{
		try
		{
			// Unlike the constructor, a refresh reads the schema straight from the context with an
			// empty name instead of through SchemaCacheManager, and it does not re-read the ACL
			// scopes.
			schema = ctx.getSchema("");

			readAttributeDefinitions(null);
			readClassDefinitions(null);

			//read in the nameForm and structureRules information for LDAP servers.
			readNameAndStructureRules(ctx);

			schemaDef.generateExpandedDefinitions();
		} catch (NamingException ne)
		{
			// Failures during a refresh are only logged, so the definitions read before the
			// failure stay in place.
			Debug.out("Unable to read schema in refreshSchema: "+ne);
		} catch (NamespaceException ne)
		{
			Debug.out("Unable to read schema in refreshSchema: "+ne);
		}
	}

    /**
       Maps the LDAP object class to an 'ConsoleOne' object type.
       @return Returns the object type for the LDAP object class
     */
    public ObjectType getObjectType(String className) throws SPIException
	{
		return schemaDef.getObjectType(className);
    }


	// Methods


	/**
	 * Reads the given attribute definitions from the schema, or all of them
	 * if no names are given.
	 */
	private void readAttributeDefinitions(ArrayList attributeNames)
		throws NamingException
	{
		try
		{
			if (attributeNames == null)
			{
				//Load the AttributeDefinition class.
				schemaDef.clearAttributes();
				// A full read clears the existing attributes first; a read of named attributes
				// only adds to them.
				NamingEnumeration ne = schema.list("AttributeDefinition");

				while (ne.hasMore())
				{
					schemaDef.addAttributeDefinition(
						crackAttributeDefinition(
							((javax.naming.NameClassPair)ne.next()).getName()));
				}
			} else
			{
				Iterator iter = attributeNames.iterator();
				while(iter.hasNext())
				{
					String attrName = (String)iter.next();
					schemaDef.addAttributeDefinition(crackAttributeDefinition(attrName));
				}
			}

			//scan through the attribute definitions
			AttributeDefinition[] attrDefs = schemaDef.getAttributeDefinitions();
			// The syntax pass runs over every attribute definition, not only the ones just read,
			// so a SUP lookup can find a superior read in an earlier call.
			for(int i=0; i<attrDefs.length; i++)
			{
				//there's no syntax specified in the schema -- either the server
				//doesn't support syntax information or it's an inherited attribute
				if (attrDefs[i].getSyntax() == null)
				{
					//does this attribute have a 'SUP' (superior) attribute defined?
					String supOID = ((LDAPAttributeDefinition)attrDefs[i]).getSupOID();
					// When the superior is itself without syntax, or was read after this
					// attribute, null is copied, since the pass runs once in array order.
					if (supOID != null)
					{
						//find the supOID
						LDAPAttributeDefinition supAttr = (LDAPAttributeDefinition)schemaDef.getAttributeDefinition(supOID);

						// An attribute whose SUP names an unknown attribute keeps a null syntax.
						if (supAttr != null)
						{
							//copy its syntax to this attribute
							((LDAPAttributeDefinition)attrDefs[i]).setSyntax(supAttr.getSyntax());
						}
					} else
					{
						//OK, we don't have any syntax information at all, so
						//we'll set it to be a syntax = unknown
						((LDAPAttributeDefinition)attrDefs[i]).setSyntax(
							LDAPSyntax.SYN_UNKNOWN);
					}
				}
			}
		} catch (NamespaceException ne)
		{
			throw new NamingException(ne.getLocalizedMessage());
		}
	}


	/**
	 * Reads the given class definitions from the schema, or all of them
	 * if no names are given.
	 */
	private void readClassDefinitions(ArrayList classNames)
		throws NamingException
	{
		// does caller want all classes?
		if (classNames == null)
		{
			//Load the ClassDefinition class.
			schemaDef.clearClasses();
   		    // The object type cache depends on the class set, so it is cleared together with the
   		    // classes.
   		    schemaDef.clearObjectTypeCache();
			NamingEnumeration ne = schema.list("ClassDefinition");

			while (ne.hasMore())
			{
				schemaDef.addClassDefinition(
								crackClassDefinition(
									((javax.naming.NameClassPair)ne.next()).getName()));
			}
		} else // user asked for specific classes
		{	
	  		Iterator iter = classNames.iterator();
			while(iter.hasNext())
			{
				String className = (String)iter.next();
				schemaDef.addClassDefinition(crackClassDefinition(className));
			}
		}

	}


	/**
	 * These codes are passed to AdminError; only GET_CLASS_DEF is used here.
	 */
	private static final int GET_ATTR_DEF1 = 1;
	private static final int ATTRIBUTE_SET_ADD = 2;
	private static final int ATTRIBUTE_SET_MODIFY = 3;
	private static final int BAD_ATTR_GET1 = 4;
	private static final int BAD_ATTR_GET2 = 5;
	private static final int GET_ATTR_DEF2 = 6;
	private static final int NO_SYNTAX = 7;
	private static final int BAD_ATTR_DEF_GET = 8;
	private static final int GET_CLASS_DEF = 9;

	private HashMap nameFormsMap = new HashMap();
	private HashMap structureRulesMap = new HashMap();
	private HashMap contentRulesMap = new HashMap();
	private String subschemaName = null;
	private String[] aclScopes = null;

	/**
	 * Builds an attribute definition from the schema entry of the given attribute.
	 */
	private AttributeDefinition crackAttributeDefinition(String attrName)
		throws NamingException
	{
		LDAPAttributeDefinition attrDef = null;
		String[] aliasArray = null;
		try {
			int flags = 0;
			// Unbounded values are held as the int limits; writeAttributeDefinition checks these
			// exact values to decide whether a bound is written.
			long upperBound = Integer.MAX_VALUE;
			long lowerBound = Integer.MIN_VALUE;
			String syntaxOID = null;
			String supOID = null;
			String equalityOID = null;
			String orderingOID = null;
			String substrOID = null;
			String NDAPName = null;

			DirContext attrSchema = (DirContext)schema.lookup("AttributeDefinition/"+attrName);
			Attributes attrs = attrSchema.getAttributes("");

			String attrOID = (String)attrs.get("NUMERICOID").get();

			/*
			 * Retrieve Syntax ID  do this here so can use for upper and lower bounds
			 */
			Attribute attr = attrs.get("SYNTAX");
			if (attr != null)
			{
				syntaxOID = (String)attr.get();

				if (syntaxOID != null)
				{
					// A syntax such as "1.2.3{64}" yields syntaxOID "1.2.3", upper bound 64 and
					// the sized flag; the brace must not be the first character.
					int i = syntaxOID.indexOf("{");
					if (i > 0) // we have an upper bound, parse into syntax and upper bound
					{
						// The last character is assumed to be the closing brace; a non-numeric
						// bound throws NumberFormatException, which is not caught here.
						upperBound = java.lang.Long.parseLong(syntaxOID.substring(i+1, syntaxOID.length() - 1));
						syntaxOID = syntaxOID.substring(0, i);
						// Bit 2 marks the attribute as sized; any lower or upper bound setting
						// below sets it too.
						flags |= 2; // sized
					}
				}
			}

			// The syntax is looked up from the OID with any size suffix already removed; a missing
			// SYNTAX passes null.
			Syntax syntax = LDAPSyntax.getSyntax(syntaxOID);
			/*
			 * Retrieve LowerRange Value
			 */
			 attr = attrs.get("X-NDS_LOWER_BOUND");
			 if (attr != null)
			 {
				lowerBound =java.lang.Long.parseLong((String)attr.get());
				flags |= 2;
			 }
			 // X-ELEMENTMIN is read after X-NDS_LOWER_BOUND, so it wins when both are present.
			 attr = attrs.get("X-ELEMENTMIN");
			 if (attr != null)
			 {
				lowerBound =java.lang.Long.parseLong((String)attr.get());
				flags |= 2;
			 }
			/*
			 * Retrieve UpperRange Value
			 */

			 attr = attrs.get("X-ELEMENTMAX");
			 // X-ELEMENTMAX overrides an upper bound taken from the SYNTAX braces.
			 if (attr != null)
			 {
				 upperBound =java.lang.Long.parseLong((String)attr.get());
				 flags |= 2;
			 }
			/*
			 * Retrieve all the aliases for Attributes
			 */
			ArrayList v = new ArrayList(3);

			Attribute aliasAttr = attrs.get("NAME");
			if (aliasAttr != null)
			{
				NamingEnumeration aliasNE = aliasAttr.getAll();
				while( aliasNE.hasMore() )
				{
					String aName = (String)aliasNE.next();
					// The attribute's own name is excluded, so aliasArray holds only the other
					// names and is empty, not null, when NAME has just one value.
					if( !aName.equals( attrName ))
					{
						v.add( aName );
					}
				}
				aliasArray = (String[])(v.toArray(new String[0]));
			}
			/*
			 * Retrieve the superior OID
			 */
			attr = attrs.get("SUP");
			if (attr != null)
				supOID = (String)attr.get();

			/*
			 * Retrieve the equality OID
			 */
			attr = attrs.get("EQUALITY");
			if (attr != null)
				equalityOID = (String)attr.get();

		 	/*
			 * Retrieve the ordering OID
			 */
			attr = attrs.get("ORDERING");
			if (attr != null)
				orderingOID = (String)attr.get();

 			/*
			 * Retrieve the substring OID
			 */
			attr = attrs.get("SUBSTR");
			if (attr != null)
				substrOID = (String)attr.get();

		 	/*
			 * Retrieve the X-NDS_NAME
			 */
			attr = attrs.get("X-NDS_NAME");
			if (attr != null)
				NDAPName = (String)attr.get();

			/*
			 * Retrieve the single valued flag
			 */
			attr = attrs.get("SINGLE-VALUE");
			// SINGLE-VALUE and NO-USER-MODIFICATION are compared to "true", while the X-NDS flags
			// below are compared to "1".
			if ((attr != null) && (attr.get().equals("true")))
			{
				flags |= 1;
			}

			attr = attrs.get("NO-USER-MODIFICATION");
			if ((attr != null) && (attr.get().equals("true")))
			{
				flags |= 8;
			}

			attr = attrs.get("X-NDS_READ_FILTERED");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x1000;
			}

			// operational attributes are treated as read filtered as well
			attr = attrs.get( "USAGE" );
			if( attr != null )
			{
				String s = (String)attr.get();
				// directoryOperation and dSAOperation usage sets the same 0x1000 bit as
				// X-NDS_READ_FILTERED.
				if( s.equals( "directoryOperation" ) || s.equals( "dSAOperation" ))
				{
					flags |= 0x1000;
				}
			}

			/*
			 * Retrieve the non-removable flag
			 */
			attr = attrs.get("X-NDS_NONREMOVABLE");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 4;
			}

			attr = attrs.get("X-NDS_HIDDEN");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x10;
			}

			attr = attrs.get("X-NDS_NOT_SCHED_SYNC_IMMEDIATE");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x40;
			}

			attr = attrs.get("X-NDS_PUBLIC_READ");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x80;
			}

			attr = attrs.get("X-NDS_SERVER_READ");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x100;
			}

			attr = attrs.get("X-NDS_NAME_VALUE_ACCESS");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x200;
			}

			attr = attrs.get("X-NDS_NEVER_SYNC");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x400;
			}

			attr = attrs.get("X-NDS_SCHED_SYNC_NEVER");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x800;
			}

			attr = attrs.get("X-NDS_FILTERED_REQUIRED");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x2000;
			}

			attr = attrs.get("X-NDS_FILTERED_OPERATIONAL");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x4000;
			}

			attr = attrs.get("X-NDS_BOTH_MANAGED");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x8000;
			}

			attr = attrs.get("X-NDS_ENCRYPTED_SYNC");
			if ((attr != null) && (attr.get().equals("1")))
			{
				flags |= 0x10000;
			}

			attrDef = new LDAPAttributeDefinition(
							attrName,
							syntax,
                            lowerBound, upperBound,
							aliasArray,
							new LDAPAttributeFlags(flags),
							attrOID,
							NDAPName,
							supOID,equalityOID, orderingOID, substrOID);

			return attrDef;
		} catch (NamespaceException e)
		{
			throw new NamingException(e.getLocalizedMessage());
		}
	}


	/**
	 * Builds a class definition from the schema entry of the given class.
	 */
	private ClassDefinition crackClassDefinition(String className)
		throws NamingException
	{
		LDAPClassDefinition classDef = null;

		//temporary storage of alias names
		ArrayList v = new ArrayList();

		//the alias names specified in the schema
		String[] aliasArray = null;

		//the list of containment classes for this class
		String[] classContainments = null;

		//the list of superclasses this class is derived from
		String[] superClasses = null;

		//the list of mandatory attributes
		AttributeDefinition[] mandatoryArray = null;

		//the list of naming attributes
		AttributeDefinition[] namingArray = null;

		//the list of optional attributes
		AttributeDefinition[] optionalArray = null;

		//the Novell Directory Access protocol name for this class
		String NDAPName = null;

		//retrieve the schema for this class from the server

		Attributes classSchema = schema.getAttributes("ClassDefinition/"+className);
		// The name is the class's own name, so only the other names become aliases.
		if (classSchema == null)
			throw new AdminError(GET_CLASS_DEF, this.getClass());

		String oid = null;
		Attribute name = classSchema.get( "NUMERICOID" );
		if( name != null )
		{
			oid = (String)name.get();
		}

		 // check for alias names
		Attribute aliasAttr = classSchema.get("NAME");
		if (aliasAttr != null)
		{
			NamingEnumeration aliasNE = aliasAttr.getAll();
			while( aliasNE.hasMore() )
			{
				String aName = (String)aliasNE.next();
				if( !aName.equals( className ))
				{
					v.add( aName );
				}
			}
			aliasArray = (String[])(v.toArray(new String[0]));
		}

		// Bit 1 means effective; ABSTRACT or AUXILIARY clears it, and AUXILIARY also sets bit 2.
		int flags = 1; // effective

		String abstractc = null;
		Attribute abstractAttr = classSchema.get("ABSTRACT");
		if (abstractAttr != null)
		{
			abstractc = (String)abstractAttr.get();

			if ((abstractc != null) && (abstractc.equals("true")))
			{
				flags &= ~1;
			}
		}

		String auxiliary = null;
		Attribute auxiliaryAttr = classSchema.get("AUXILIARY");
		if (auxiliaryAttr != null)
		{
			auxiliary = (String)auxiliaryAttr.get();

			if ((auxiliary != null) && (auxiliary.equals("true")))
			{
				flags &= ~1;
				flags |= 2; // auxiliary
			}
		}

		//reset the temporary vector
		v.clear();

		/*
		 *   Now, retrieve the list of mandatory and optional attributes
		 */
		Attribute mustAttr = classSchema.get("MUST");
		if (mustAttr != null)
		{
			NamingEnumeration must = mustAttr.getAll();
			while (must.hasMore())
			{
				String attrName = (String)must.next();
				try
				{
					// An attribute name that schemaDef cannot resolve is skipped without notice,
					// so the array may be shorter than the MUST list; MAY and X-NDS_NAMING below
					// do the same.
					v.add(schemaDef.getAttributeDefinition(attrName));
				} catch (NamespaceException ne)
				{
				}
			}
			mandatoryArray = (AttributeDefinition[])(v.toArray(new AttributeDefinition[0]));
		}

		v.clear();

		Attribute mayAttr = classSchema.get("MAY");
		if (mayAttr != null)
		{
			NamingEnumeration may = mayAttr.getAll();
			while (may.hasMore())
			{
				String attrName = (String)may.next();
				try
				{
					v.add(schemaDef.getAttributeDefinition(attrName));
				} catch (NamespaceException ne)
				{
				}
			}
			optionalArray = (AttributeDefinition[])(v.toArray(new AttributeDefinition[0]));
		}

		v.clear();
		/*
		 *  Now, retrieve the list of naming attributes
		 */
		Attribute namingAttr = classSchema.get("X-NDS_NAMING");
		if (namingAttr != null)
		{
			NamingEnumeration naming = namingAttr.getAll();
			while (naming.hasMore())
			{
				String attrName = (String)naming.next();
				try
				{
					v.add(schemaDef.getAttributeDefinition(attrName));
				} catch (NamespaceException ne)
				{
				}
			}
			// This array is created as LDAPAttributeDefinition[], so every resolved naming
			// attribute must be an LDAPAttributeDefinition or toArray throws ArrayStoreException.
			namingArray = (LDAPAttributeDefinition[])(v.toArray(new LDAPAttributeDefinition[0]));
		}

		//resolve the containment for non-auxiliary classes
		if ((flags & 2) == 0)
		{
			flags |= 4; // a container unless marked otherwise
			Attribute containerAttr = classSchema.get("X-NDS_NOT_CONTAINER");
			if (containerAttr != null)
			{
				String container = (String)containerAttr.get();
				if (container.equals("1"))
					flags &= ~4;
			} else
			{
				containerAttr = classSchema.get("X-LEAFONLY");
				if (containerAttr != null)
				{
					String container = (String)containerAttr.get();
					if (container.equals("true"))
					{
						flags &= ~4;
					}
				}
			}
		}

		//has non-removable flag set
		Attribute nrAttr = classSchema.get("X-NDS_NONREMOVABLE");
		if (nrAttr != null)
		{
			String nr = (String)nrAttr.get();
			if (nr.equals("1"))
				flags |= 8;
		}


		//retrieve the containment class list
		Attribute containmentAttr = classSchema.get("X-NDS_CONTAINMENT");
		if (containmentAttr != null)
		{
			v.clear();
			NamingEnumeration contEnum = containmentAttr.getAll();
			while (contEnum.hasMore())
			{
				v.add(contEnum.next());  // we always get Strings
			}
			classContainments = (String[])(v.toArray(new String[0]));
		}

		v.clear();

		/*
		 * How about superClasses?
		 */
		Attribute supAttr = classSchema.get("SUP");
		if( supAttr != null )
		{
			NamingEnumeration sup = supAttr.getAll();
			while( sup.hasMore())
			{
				v.add( sup.next() ); // we always get Strings
			}
			superClasses = (String[])(v.toArray(new String[0]));
		}

		/*
		 * NDAP Name
		 */
		name = classSchema.get( "X-NDS_NAME" );
		if( name != null )
		{
			NDAPName = (String)name.get();
		}

		LDAPClassFlags classFlags = new LDAPClassFlags(flags);
		classDef = new LDAPClassDefinition(className, aliasArray,
							 classFlags, classContainments,
							 superClasses, mandatoryArray, namingArray, optionalArray, oid, NDAPName,schemaDef);
		return classDef;
	}

    public ClassDefinition getClassDefinition( String className ) throws SPIException
	{
		LDAPClassDefinition classDef = null;
		try
		{
			classDef = (LDAPClassDefinition)schemaDef.getClassDefinition(className);
		}catch(com.novell.admin.ns.NamespaceException x)
		{
			// An undefined class yields null rather than an exception.
			return null;
		}
		return classDef;
    }


	public AttributeDefinition getAttributeDefinition(String attrName)
		throws SPIException
	{
		try
		{
			return schemaDef.getAttributeDefinition(attrName);
		} catch (NamespaceException ex)
		{
			// An unknown attribute is added to schemaDef as a directory string the first time it
			// is asked for, so later lookups return the same definition.
			if (ex.equals(NamespaceException.ATTRIBUTE_NOT_DEFINED))
			{
				try
				{
					// register the unknown attribute as a directory string
					LDAPAttributeDefinition lad = null;
					lad = new LDAPAttributeDefinition(attrName,
						LDAPSyntax.SYN_DIRECTORY_STRING,
						new LDAPAttributeFlags(4104), "OID-Unknown");

					schemaDef.addAttributeDefinition(lad);

					return lad;
				} catch (NamespaceException ex2)
				{
					return null;
				}
			}
			return null;
		}
	}


    public SchemaDefinition getSchemaDefinition() throws SPIException
	{
		return schemaDef;
    }


	/**
	 * Attribute definitions are not modified.
	 */
	public void modifyAttributeDefinition(AttributeDefinition attributeDef)
		throws SPIException
	{
	}


	/**
	 * Adds the given attribute definition to the schema.
	 */
	public void writeAttributeDefinition(AttributeDefinition attributeDef)
		throws SPIException
	{

		//map the flags
		BasicAttributes attrs = new BasicAttributes(true);
		try
		{
			LDAPAttributeDefinition ald = (LDAPAttributeDefinition)attributeDef;
			LDAPAttributeFlags flags = ald.getAttributeFlag();

			//first thing: here comes the OID....
			attrs.put("NUMERICOID", ((LDAPAttributeDefinition)attributeDef).getOID());

			BasicAttribute attr = new BasicAttribute("NAME");
			attr.add(attributeDef.getName());
			//Here, also add the aliasNames (if applicable)
			String[] aliasNames = ald.getAliasNames();
			// getAliasNames must not return null here; crackAttributeDefinition leaves the alias
			// array null when NAME is absent.
			for (int i=0; i<aliasNames.length; i++)
			{
				attr.add(aliasNames[i]);
			}
			attrs.put(attr);

			//Now the case of syntax and (size)
			String syntaxOID = (
						(LDAPSyntax)attributeDef.getSyntax()).getOID();
			if (ald.isSized())
			{
				// The size suffix is written only for a real upper bound; with the default
				// Integer.MAX_VALUE the plain OID is written.
				if (ald.getUpperBound() != Integer.MAX_VALUE)
				{
					syntaxOID = syntaxOID +"{"+ald.getUpperBound()+"}";
				}
			}
			attrs.put("SYNTAX", syntaxOID);

			/* First flag: single valued? */
			if (flags.isFlagSet(1))
			{
				// A BasicAttribute with no value marks a flag by its presence alone.
				attrs.put(new BasicAttribute("SINGLE-VALUE"));
			}
			//NO-USER-MODIFICATION
			if (flags.isFlagSet(8))
			{
				attrs.put(new BasicAttribute("NO-USER-MODIFICATION"));
			}

			//now the attribute's NDAP name
			String NDAPName = ald.getNDAPName();
			if (NDAPName != null)
			{
				attrs.put("X-NDS_NAME", NDAPName);
			}

			//the lower bound
			if (ald.isSized() && (ald.getLowerBound() != Integer.MIN_VALUE))
			{
				attrs.put("X-NDS_LOWER_BOUND",
					Long.toString(ald.getLowerBound()));
			}

			//now the non-removable flag
			if (flags.isFlagSet(4))
			{
				attrs.put("X-NDS_NONREMOVABLE", "1");
			}
			if (flags.isFlagSet(16))
			{
				attrs.put("X-NDS_HIDDEN", "1");
			}
			if (flags.isFlagSet(64))
			{
				attrs.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", "1");
			}
			if (flags.isFlagSet(128))
			{
				attrs.put("X-NDS_PUBLIC_READ", "1");
			}
			if (flags.isFlagSet(256))
			{
				attrs.put("X-NDS_SERVER_READ", "1");
			}
			if (flags.isFlagSet(512))
			{
				attrs.put("X-NDS_NAME_VALUE_ACCESS", "1");
			}
			if (flags.isFlagSet(1024))
			{
				attrs.put("X-NDS_NEVER_SYNC", "1");
			}
			if (flags.isFlagSet(2048))
			{
				attrs.put("X-NDS_SCHED_SYNC_NEVER", "1");
			}
			if (flags.isFlagSet(4096))
			{
				attrs.put("X-NDS_READ_FILTERED", "1");
			}
			if (flags.isFlagSet(8192))
			{
				attrs.put("X-NDS_FILTERED_REQUIRED", "1");
			}
			if (flags.isFlagSet(16384))
			{
				attrs.put("X-NDS_FILTERED_OPERATIONAL", "1");
			}
			if (flags.isFlagSet(32768))
			{
				attrs.put("X-NDS_BOTH_MANAGED", "1");
			}
			if (flags.isFlagSet(65536))
			{
				attrs.put("X-NDS_ENCRYPTED_SYNC", "1");
			}

			// Naming errors are passed on, so a failed create reaches the caller.
			schema.createSubcontext("AttributeDefinition/"+attributeDef.getName(), attrs);
		} catch (NamingException e  ) {
			throw namespace.resolveSPIException(e, "writeAttributeDefinition");
		}

	}


	/**
	 * Removes the given attribute definition from the schema.
	 */
	public void deleteAttributeDefinition(AttributeDefinition attributeDef)
		throws SPIException
	{
		try {
			schema.destroySubcontext("AttributeDefinition/"+attributeDef.getName());
		} catch (NamingException e  ) {
			throw namespace.resolveSPIException(e, "deleteAttributeDefinition");
		}

	}


	public void modifyClassDefinition(ClassDefinition classDef)
		throws SPIException
	{
		BasicAttributes attrSet = new BasicAttributes();

		try
		{
			String className = classDef.getName();

			// The raw definition is the one read from the server; only names not already optional,
			// compared in lower case, are sent.
			ClassDefinition currentClassDef = schemaDef.getRawClassDefinition(className);

			/*
			 * Collect the names of the current optional attributes
			 */
			AttributeDefinition[] currentOptionalAttributes = currentClassDef.getOptionalAttributes();
			AttributeDefinition[] newOptionalAttributes = classDef.getOptionalAttributes();

			ArrayList currentOptionalAttributesList = new ArrayList();
			for (int i=0; i < currentOptionalAttributes.length; i++ )
			{
				currentOptionalAttributesList.add(currentOptionalAttributes[i].getName().toLowerCase());
			}

			BasicAttribute attr = new BasicAttribute("MAY");
			for (int i=0; i < newOptionalAttributes.length; i++)
			{
				if (!currentOptionalAttributesList.contains(newOptionalAttributes[i].getName().toLowerCase()))
				{
					attr.add(newOptionalAttributes[i].getName());
				}
			}

			// add any attributes that are now optional
			attrSet.put(attr);

			// ADD_ATTRIBUTE only adds MAY values; optional attributes removed from classDef stay
			// on the server.
			if (attr.size() > 0)
				schema.modifyAttributes("ClassDefinition/"+className,
					DirContext.ADD_ATTRIBUTE, attrSet);
		} catch (NamingException e  )
		{
			e.printStackTrace();
			throw namespace.resolveSPIException(e, "modifyClassDefinition");
		} catch (Exception e )
		{
			e.printStackTrace();
			throw namespace.resolveSPIException(e, "modifyClassDefinition");
		}
	}

	/**
	 * Adds the given class definition to the schema.
	 */
	public void writeClassDefinition(ClassDefinition classDef)
		throws SPIException
	{
		BasicAttributes attrSet = new BasicAttributes(true);
		BasicAttribute attr = null;
		String className = classDef.getName();

		try
		{
			String oid = ((LDAPClassDefinition)classDef).getOID();
			attrSet.put("NUMERICOID", oid);

			attr = new BasicAttribute("NAME");
			attr.add(className);
			/* Add AliasNames (if any) */
			String[] aliasNames = classDef.getAliasNames();
			for (int i=0; i<aliasNames.length; i++)
			{
				attr.add(aliasNames[i]);
			}
			attrSet.put(attr);

			/* Now, what class is this derived from? */
			String[] superClasses = classDef.getSuperClasses();
			if (superClasses.length > 0)
			{
				attr = new BasicAttribute("SUP");
				for (int i=0; i<superClasses.length; i++)
				{
					attr.add(superClasses[i]);
				}
				attrSet.put(attr);
			}

			// Auxiliary wins over effective; a class that is neither is written as ABSTRACT.
			if (classDef.isAuxiliary())
			{
				attr = new BasicAttribute("AUXILIARY");
			} else if (classDef.isEffective())
			{
				attr = new BasicAttribute("STRUCTURAL");
			} else
			{
				attr = new BasicAttribute("ABSTRACT");
			}
			attrSet.put(attr);


			AttributeDefinition[] mandAttr = classDef.getMandatoryAttributes();
			if (mandAttr.length > 0)
			{
				attr = new BasicAttribute("MUST");
				for (int i=0; i<mandAttr.length; i++)
				{
					attr.add(mandAttr[i].getName());
				}
				attrSet.put(attr);
			}

			AttributeDefinition[] optAttr = classDef.getOptionalAttributes();
			if (optAttr.length > 0)
			{
				attr = new BasicAttribute("MAY");
				for (int i=0; i<optAttr.length; i++)
				{
					attr.add(optAttr[i].getName());
				}
				attrSet.put(attr);
			}

			//does this class suppress containment?
			if (!classDef.isContainer())
			{
				attrSet.put("X-NDS_NOT_CONTAINER","1");
			}

			//naming attributes
			AttributeDefinition[] namingAttr = classDef.getNamingAttributes();
			if (namingAttr.length > 0)
			{
				attr = new BasicAttribute("X-NDS_NAMING");
				for (int i=0; i<namingAttr.length; i++)
				{
					attr.add(namingAttr[i].getName());
				}
				attrSet.put(attr);
			}

			String[] contAttr = classDef.getContainmentClasses();
			if (contAttr.length > 0)
			{
				attr = new BasicAttribute("X-NDS_CONTAINMENT");
				for (int i=0; i<contAttr.length; i++)
				{
					attr.add(contAttr[i]);
				}
				attrSet.put(attr);
			}

			/* should we add the non-removable flag? */
			if (classDef.isNonRemovable())
			{
				attrSet.put("X-NDS_NONREMOVABLE","1");
			}

			/* Add NDAPName if any */
			if (classDef instanceof LDAPClassDefinition)
			{
				String NDAPName = ((LDAPClassDefinition)classDef).getNDAPName();
				if (NDAPName != null)
					attrSet.put("X-NDS_NAME", NDAPName);
			}
		} catch (Exception e  )
		{
			e.printStackTrace();
			throw namespace.resolveSPIException(e, "writeClassDefinition");
		}

		// The create runs only when attrSet was built completely.
		try {
			schema.createSubcontext("ClassDefinition/"+className, attrSet);
		} catch (NamingException e  ) {
			e.printStackTrace();
			throw namespace.resolveSPIException(e, "writeClassDefinition");
		}
	}

	/**
	 * Removes the given class definition from the schema.
	 */
	public void deleteClassDefinition(ClassDefinition classDef)
		throws SPIException
	{
		try {
			schema.destroySubcontext("ClassDefinition/"+classDef.getName());
		} catch (NamingException e  ) {
			throw namespace.resolveSPIException(e, "deleteClassDefinition");
		}
	}


	// Reads the name forms, structure rules and content rules of the
	// subschema entry and applies them to the class definitions.

	private void readNameAndStructureRules(DirContext ctx)
	{
		try
		{
			// Without a subschema entry there are no name forms or rules to read.
			if( subschemaName == null )
			    return;

			Hashtable ht = ctx.getEnvironment();
			String trustee = (String)
				ht.get(Context.SECURITY_PRINCIPAL);

			String []attributeNames = {"nameForms", "dITStructureRules", "dITContentRules"};

			Attributes attrs = SchemaCacheManager.getInstance().getLDAPSchemaAttributes(attributeNames, hostname, trustee, ctx, subschemaName, subschemaName);
			Attribute attr = attrs.get("nameForms");
			if( attr != null )
			{
				NamingEnumeration ne = attr.getAll();
				while( ne.hasMore() )
				{
					String val = (String)ne.next();
					NameForm nf = new NameForm(val);
					String name = nf.getName();
					if( name == null )
					{
						name = nf.getOID();
					}
					// Name forms without a NAME are keyed by their OID; a later form with the same
					// key replaces the earlier one.
					nameFormsMap.put( name, nf );
				}
				// Structure rules are read only when nameForms is present, because each rule is
				// resolved through its name form.
				attr = attrs.get("dITStructureRules");
				if( attr != null )
				{
					ne = attr.getAll();
					while( ne.hasMore() )
					{
						String val = (String)ne.next();
						StructureRules sr = new StructureRules(val);
						String ruleID = sr.getRuleID();
						structureRulesMap.put( ruleID, sr );
					}
				}
			}

			Iterator it = nameFormsMap.values().iterator();
			while (it.hasNext() )
			{
				try
				{
					NameForm nf = (NameForm)it.next();
					ClassDefinition classDef = schemaDef.getRawClassDefinition(nf.getObjectClass());

					ArrayList attrList = nf.getMust();
					if( attrList == null )
					{
						attrList = new ArrayList();
					}
					// getMay is assumed non-null; a null from it throws inside the per-form catch,
					// and that class gains no naming attributes.
					attrList.addAll( nf.getMay() );
					if( attrList != null )
					{
						for( int i = 0; i < attrList.size(); i++ )
						{
							AttributeDefinition attrDef = schemaDef.getAttributeDefinition( 
								(String)attrList.get(i));

							// Both MUST and MAY attributes of a name form become naming attributes
							// of its class.
							classDef.addNamingAttribute( attrDef );
						}
					}
				}catch( Exception ex )
				{
				}
			}

			it = structureRulesMap.values().iterator(); 
			while( it.hasNext() )
			{
				try
				{
					StructureRules sr = (StructureRules)it.next();
					NameForm nf = (NameForm)nameFormsMap.get(sr.getNameForm());
                                       
					ClassDefinition classDef = schemaDef.getRawClassDefinition(nf.getObjectClass());

					ArrayList supList = sr.getSuperior();
					if( supList.size() > 0 )
					{
						for( int i =0; i < supList.size(); i++ )
						{
							// A superior rule ID with no matching rule or name form throws, and
							// the per-rule catch skips the remaining superiors of that rule.
							StructureRules supSR = (StructureRules)structureRulesMap.get(supList.get(i));
							String className = ((NameForm)nameFormsMap.get( supSR.getNameForm())).getObjectClass();
							classDef.addContainmentClass( className );
						}
					} else  // if no superior rule, the class can be a child of any naming context root class
					{
						// nc and ncBase are walked in parallel, so ncBase must be at least as long
						// as nc.
						String[] nc = namespace.getNamingContexts();
						String[] ncBase = namespace.getNamingContextBaseClass();
					    for( int i = 0; i < nc.length; i++ )
        			    {
							classDef.addContainmentClass( ncBase[i] );
		                }

					}
				}catch (Exception ex )
				{
				}
			}

			// reconfigure the container classes from all collected containment classes
            if( structureRulesMap.size() != 0 )
			{
				// Class names are lower-cased so the container set matches regardless of case.
				HashSet hs = new HashSet(30);
				ClassDefinition[] cd = schemaDef.getRawClassDefinitions();
				for( int i = 0; i < cd.length; i++ )
				{
					String[] conts = cd[i].getContainmentClasses();
					if( conts != null )
					{
						for( int j = 0; j < conts.length; j++ )
						{
							hs.add( conts[j].toLowerCase());
						}
					}
				}
			    schemaDef.reconfigureContainerClasses( hs );
			}


			attr = attrs.get("dITContentRules");
			if (attr != null)
			{
				NamingEnumeration ne = attr.getAll();
				while (ne.hasMore())
				{
					String val = (String)ne.next();
					ContentRule crule = new ContentRule(val);
					String name = crule.getName();
					if (name == null)
					{
						name = crule.getOID();
					}
					contentRulesMap.put(name, crule);
				}

				// All aux class lists are reset before the content rules are applied, so a re-read
				// does not keep stale entries.
				ClassDefinition[] cdef = schemaDef.getRawClassDefinitions();
				for (int i=0; i<cdef.length; i++)
				{
					cdef[i].initAuxClasses();
				}

				Iterator iter = contentRulesMap.values().iterator();

				while (iter.hasNext())
				{
					ContentRule crule = (ContentRule)iter.next();
					// Content rules are applied by NAME; a rule keyed by OID only gets a null name
					// here and adds nothing.
					String className = crule.getName();

					ClassDefinition cd = schemaDef.getRawClassDefinition(className);
					if (cd != null)
					{
						cd.addValidAuxClasses(crule.getAux());
					}
				}
			}

		} catch (Exception ex )
		{
		}
	}

	/**
	 * This function is used to get the defined acl scope classes from novell.
	 */
	public String[] getACLScopes()
	{
		return aclScopes;
	}
	/**
	 * This function retrieves the OID restriction from
	 * the novell syntax definition entry : SyntaxDefinition/2.16.840.1.113719.1.1.5.1.39
	 */
	private String[] parseACLScopes()
	{
		try
		{
			DirContext dctx = (DirContext)schema.lookup( "SyntaxDefinition/2.16.840.1.113719.1.1.5.1.39" );
			Attribute attr = dctx.getAttributes("").get("X-OIDRESTRICTION");
			// A missing X-OIDRESTRICTION makes attr null, and the resulting exception leads to a
			// null return.
			String[] scopes = new String[attr.size()];
			for( int i = 0; i < scopes.length; i++ )
			{
				scopes[i] = (String)attr.get( i );
			}
			return scopes;

		}catch(Exception ex )
		{
		}
		return null;
	}

}
