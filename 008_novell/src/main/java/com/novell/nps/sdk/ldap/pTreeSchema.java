/*
 * Holds an LDAP directory schema parsed from its textual definitions and answers questions about
 * it. Definition strings enter through addSchemaValue, either directly or via init, which feeds it
 * every value of a schema entry's attributes. Each string is parsed by a small inner class and
 * stored in one of five Hashtables: object classes and attribute types under each lowercased name,
 * and matching rules, matching rule uses and syntaxes under their numeric OID. Lookups such as
 * getObjectMust or getAttributeSyntax read these tables, and checkAddedObject uses the object
 * class table to test a new entry's attributes. The static helpers at the end tokenize and rebuild
 * the parenthesized lists that the definitions use.
 */
package com.novell.nps.sdk.ldap;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class pTreeSchema implements Serializable
{

	// dn
	private String dn = "";

	/**
	 * Only setDN and getDN use this field; no other method here reads it.
	 */
	public void setDN(String d)
	{
		dn = d;
	}

	public String getDN()
	{
		return dn;
	}

	// object classes
	private Hashtable objectClasses = new Hashtable();
	// attribute types
	private Hashtable attributeTypes = new Hashtable();
	// matching rule
	private Hashtable matchingRules = new Hashtable();
	// matching rule use
	private Hashtable matchingRuleUse = new Hashtable();
	// ldap syntaxes
	private Hashtable ldapSyntaxes = new Hashtable();

	/**
	 * Tables start empty; fill them with init or addSchemaValue.
	 */
	public pTreeSchema()
	{
	}

	/**
	 * type is matched case-sensitively against the five schema attribute names, and any other type
	 * is ignored. value must start with a separate "(" token followed by the OID, because parsing
	 * splits on whitespace only.
	 */
	public void addSchemaValue(String type, String value)
	{
		if (type.equals("objectClasses"))
		{
			objectClass oc = new objectClass();
			oc.parse(value);
			// Registers the one parsed instance under each of its names, lowercased so lookups
			// ignore case; a class with no NAME is not stored at all. Because name is reassigned
			// on each pass, the shared instance ends with the last listed name: NAME ( 'a' 'b' )
			// gives keys a and b, both pointing to one object whose name is b.
			for (int k = 0; k < oc.extNames.size(); k++)
			{
				String name = (String) oc.extNames.elementAt(k);
				oc.name = name;
				objectClasses.put(oc.name.toLowerCase(), oc);
			}
		}
		if (type.equals("attributeTypes"))
		{
			attributeType at = new attributeType();
			at.parse(value);
			// Same multi-key scheme as object classes, so every alias of an attribute type maps to
			// the same object.
			for (int k = 0; k < at.extNames.size(); k++)
			{
				String name = (String) at.extNames.elementAt(k);
				at.name = name;
				attributeTypes.put(at.name.toLowerCase(), at);
			}
		}
		if (type.equals("matchingRules"))
		{
			// name takes the first NAME listed, so a definition without NAME makes elementAt(0)
			// throw ArrayIndexOutOfBoundsException.
			matchingRule mr = new matchingRule();
			mr.parse(value);
			// these use the oid
			mr.name = (String) mr.extNames.elementAt(0);
			matchingRules.put(mr.numericoid, mr);
		}
		if (type.equals("matchingRuleUse"))
		{
			matchingRuleUseDescription mru = new matchingRuleUseDescription();
			mru.parse(value);
			// these use the oid
			mru.name = (String) mru.extNames.elementAt(0);
			matchingRuleUse.put(mru.numericoid, mru);
		}
		if (type.equals("ldapSyntaxes"))
		{
			ldapSyntax ls = new ldapSyntax();
			ls.parse(value);
			// Syntaxes carry no NAME, so only the OID is available as a key.
			ldapSyntaxes.put(ls.numericoid, ls);
		}
	}

	/**
	 * Each value is turned into text by getTranslatedValue, using the attribute's type and name,
	 * and handed to addSchemaValue with the attribute name as the schema type. Attributes with
	 * other names therefore add nothing. Existing definitions are kept, and a repeated name or OID
	 * replaces the earlier entry.
	 */
	public void init(pTreeObject to)
	{
		Hashtable attributes = to.getAttributes();

		Iterator it = attributes.keySet().iterator();
		// Counting up to size while advancing the key iterator visits each key once.
		for (int i = 0; i < attributes.size(); i++)
		{
			pTreeAttribute attribute = (pTreeAttribute) attributes.get(it.next());

			// add
			pTreeValue[] values = attribute.getValues();
			for (int j = 0; j < values.length; j++)
			{
				addSchemaValue(attribute.getName(), values[j].getTranslatedValue(attribute.getType(), attribute.getName()));
			}
		}
	}

	/**
	 * Empties all five tables; the DN is left unchanged.
	 */
	public void clearSchema()
	{
		objectClasses.clear();
		attributeTypes.clear();
		matchingRules.clear();
		matchingRuleUse.clear();
		ldapSyntaxes.clear();
	}

	// return all the extended objects for this object type
	public void getSuptypes(String oc, Vector sups)
	{
		// Walks up the SUP chain depth-first, appending each class's direct superclasses before
		// recursing into them. For example, if a has SUP b and b has SUP c, sups receives b and
		// then c. An unknown name ends that branch quietly, and a class reached by two paths is
		// appended twice.
		objectClass temp = (objectClass) objectClasses.get(oc.toLowerCase());
		if (temp == null) return;
		if (temp.sup == null) return;
		sups.addAll(temp.sup);
		for (int i = 0; i < temp.sup.size(); i++)
		{
			// get supers of these
			getSuptypes((String) temp.sup.elementAt(i), sups);
		}
	}

	// returns all the attribute types extended from this attribute
	public Vector getSubtypes(String attribute)
	{
		// Finds direct subtypes only: an attribute type is included when one of its SUP entries
		// equals attribute exactly, case included. Because every alias key points to the same
		// object, a subtype with two names is visited twice and its name is added twice.
		Vector subtypes = new Vector();
		Set s = attributeTypes.keySet();
		Iterator it = s.iterator();
		while (it.hasNext())
		{
			String key = (String) it.next();
			attributeType at = (attributeType) attributeTypes.get(key.toLowerCase());

			for (int i = 0; i < at.sup.size(); i++)
			{
				String ssup = (String) at.sup.elementAt(i);
				if (ssup.equals(attribute))
				{
					subtypes.addElement(at.name);
				}
			}
		}
		return subtypes;
	}

	// Get syntax for this attribute type
	// if not found here then use 1.3.6.1.4.1.1466.115.121.1.3
	public String getAttributeSyntax(String attribute)
	{
		// The lookup ignores case. The constant is returned both for an unknown attribute and for
		// one parsed without SYNTAX, and any other result is the SYNTAX token exactly as parsed.
		attributeType at = (attributeType) attributeTypes.get(attribute.toLowerCase());
		if (at != null)
		{
			if (at.syntax != null)
			{
				return at.syntax;
			}
		}
		return "1.3.6.1.4.1.1466.115.121.1.3";
	}

	// Get attributes that contain this syntax
	public Vector getAttributesWithSyntax(String syntax)
	{
		// Compares the stored SYNTAX token exactly, so types without SYNTAX never match. An
		// attribute type with several names adds its name once per name.
		Vector attributes = new Vector();
		Iterator it = attributeTypes.keySet().iterator();
		while (it.hasNext())
		{
			attributeType at = (attributeType) attributeTypes.get(it.next());
			if (at.syntax != null)
			{
				if (at.syntax.equals(syntax))
				{
					attributes.addElement(at.name);
				}
			}
		}
		return attributes;
	}

	// Get attributes that contain any of these syntaxes
	public Vector getAttributesWithSyntaxes(String[] syntaxes)
	{
		// Concatenates the per-syntax results in argument order without removing duplicates; an
		// empty array yields an empty Vector.
		Vector attributes = new Vector();
		for (int i = 0; i < syntaxes.length; i++)
		{
			Vector sattributes = getAttributesWithSyntax(syntaxes[i]);
			attributes.addAll(sattributes);
		}
		return attributes;
	}

	// check this added object/attribute tying to make sure it schema legal returns the error code if not
	public int checkAddedObject(pTreeObject to)
	{
		// rcode is never changed, so a legal entry returns 0 and every failing check below returns
		// 65.
		int rcode = 0;
		// Construct a list of all legal and required attributes for the object
		Vector mustHave = new Vector();
		Vector mayHave = new Vector();

		// get object type
		pTreeAttribute ota = to.getAttribute("objectClass");
		if (ota == null)
		{
			// object class violation
			return 65;
		}
		pTreeValue[] values = ota.getValues();
		// Gathers the MUST and MAY lists of each listed class only, without consulting
		// superclasses, so inherited requirements count only if the class repeats them. Two
		// classes that require the same attribute put it into mustHave twice.
		for (int i = 0; i < values.length; i++)
		{
			// for every object class
			String oclass = values[i].getTranslatedValue(ota.getType(), ota.getName());
			objectClass oc = (objectClass) objectClasses.get(oclass.toLowerCase());
			// A single unknown class name, looked up with case ignored, fails the whole entry.
			if (oc == null)
			{
				// object class violation
				return 65;
			}
			else
			{
				mustHave.addAll(oc.must);
				mayHave.addAll(oc.may);
			}
		}

		// Now look at all the attributes in the object
		Hashtable attrs = to.getAttributes();

		Iterator it = attrs.keySet().iterator();
		while (it.hasNext())
		{
			boolean ok = false;
			// compare attribute with must
			pTreeAttribute ta = (pTreeAttribute) attrs.get(it.next());

			// Removes every mustHave entry that matches this attribute, stepping i back so the
			// element shifted into slot i is checked too. For example, [cn, sn, cn] with attribute
			// cn leaves [sn].
			for (int i = 0; i < mustHave.size(); i++)
			{
				String mh = (String) mustHave.elementAt(i);
				if (ta.getName().equalsIgnoreCase(mh))
				{
					ok = true;
					// remove this name as found
					mustHave.remove(i);
					i--;
				}
			}
			if (!ok)
			{
				// MAY is consulted only when no MUST entry matched, and one match is enough, so
				// the scan stops early.
				for (int i = 0; i < mayHave.size(); i++)
				{
					String mh = (String) mayHave.elementAt(i);
					if (ta.getName().equalsIgnoreCase(mh))
					{
						ok = true;
						break;
					}
				}
			}
			// for now just allow objectclasses
			if (ta.getName().equalsIgnoreCase("objectClass") || ta.getName().equalsIgnoreCase("structuralObjectClass") || ta.getName().equalsIgnoreCase("ACL"))
			{
				ok = true;
			}
			// object class violation
			if (!ok) return 65;
		}
		// now process any extra from the DN
		if (mustHave.size() == 1)
		{
			// get DN
			String dn = to.getDN();
			// When exactly one required attribute is missing, it is taken from the first RDN: the
			// DN text before the first comma, split at its first '='. For the DN cn=Bob,o=Org this
			// gives attribute cn with value Bob, which satisfies a missing cn and lets the check
			// pass. A DN without a comma yields nothing here, and with two or more missing names
			// this step is skipped.
			String at = null;
			String va = null;
			int index = dn.indexOf(",");
			if (index != -1)
			{
				at = dn.substring(0, index);
			}
			if (at != null)
			{
				index = at.indexOf("=");
				if (index != -1)
				{
					va = at.substring(index + 1);
					at = at.substring(0, index);

					// create a new attribute and add it to the object
					pTreeAttribute ta = new pTreeAttribute();
					ta.setName(at);
					// The value is stored as the string's bytes in the platform default charset.
					ta.addValue(new pTreeValue(va.getBytes()));
					String mh = (String) mustHave.elementAt(0);
					// The compare here ignores case, like the scan above. The attribute is
					// added to the object even when it does not match the missing name.
					if (at.equalsIgnoreCase(mh))
					{
						mustHave.remove(0);
					}
					// The object passed in is changed here, so the caller sees the new attribute
					// even when the method then returns 65.
					to.addAttribute(ta);
				}
			}
		}
		// if the must list still has something then this must is not legal
		if (mustHave.size() != 0)
		{
			// object class violation
			return 65;
		}
		return rcode;
	}

	public boolean mayObjectContainAttribute(String object, String attribute)
	{
		// Checks only the named class's own MAY list, ignoring case; superclass lists are not
		// searched. An unknown class yields an empty list and therefore false.
		Vector may = getObjectMay(object);
		for (int i = 0; i < may.size(); i++)
		{
			String ma = (String) may.elementAt(i);
			if (ma.equalsIgnoreCase(attribute)) return true;
		}
		return false;
	}

	public boolean mustObjectContainAttribute(String object, String attribute)
	{
		// Same rules as the MAY check, applied to the class's own MUST list.
		Vector must = getObjectMust(object);
		for (int i = 0; i < must.size(); i++)
		{
			String mu = (String) must.elementAt(i);
			if (mu.equalsIgnoreCase(attribute)) return true;
		}
		return false;
	}

	// get the matching rule
	public String getAttributeEqualityRule(String attribute)
	{
		// Returns the EQUALITY rule name as parsed. null means either that the attribute is
		// unknown or that it declared no EQUALITY.
		attributeType at = (attributeType) attributeTypes.get(attribute.toLowerCase());
		if (at != null)
		{
			return at.equality;
		}
		return null;
	}

	// matching rule
	public String getAttributeSubstringRule(String attribute)
	{
		// null covers both an unknown attribute and one without SUBSTR.
		attributeType at = (attributeType) attributeTypes.get(attribute.toLowerCase());
		if (at != null)
		{
			return at.substr;
		}
		return null;
	}

	// matching rule
	public String getAttributeOrderingRule(String attribute)
	{
		// null covers both an unknown attribute and one without ORDERING.
		attributeType at = (attributeType) attributeTypes.get(attribute.toLowerCase());
		if (at != null)
		{
			return at.ordering;
		}
		return null;
	}

	public boolean isStructural(String object)
	{
		// A class parsed without ABSTRACT, STRUCTURAL or AUXILIARY keeps the default STRUCTURAL
		// and so counts as structural; an unknown name returns false.
		objectClass oc = (objectClass) objectClasses.get(object.toLowerCase());
		if (oc != null)
		{
			if (oc.type == oc.STRUCTURAL)
			{
				return true;
			}
		}
		return false;
	}

	public Vector getObjectMust(String object)
	{
		// Returns the class's own Vector, not a copy, so a caller that modifies it changes the
		// stored schema. An unknown class gets a fresh empty Vector.
		objectClass oc = (objectClass) objectClasses.get(object.toLowerCase());
		if (oc != null)
		{
			return oc.must;
		}
		return new Vector();
	}

	public Vector getObjectMay(String object)
	{
		// Like getObjectMust, this hands out the stored Vector itself.
		objectClass oc = (objectClass) objectClasses.get(object.toLowerCase());
		if (oc != null)
		{
			return oc.may;
		}
		return new Vector();
	}

	// data
	private class objectClass implements Serializable
	{
		/**
		 * These kind codes are instance fields, not static constants, so they are read through an
		 * instance, as isStructural does.
		 */
		public int ABSTRACT = 0;
		public int STRUCTURAL = 1;
		public int AUXILIARY = 2;

		public String numericoid = null;
		/**
		 * Set by addSchemaValue to one of extNames; parse leaves it null, and toString writes NAME
		 * only when it is set.
		 */
		public String name = null;
		public String desc = null;
		public boolean obsolete = false;
		public Vector sup = new Vector();
		public int type = STRUCTURAL;
		public Vector must = new Vector();
		public Vector may = new Vector();
		/**
		 * Holds all names from NAME, with quotes removed, in definition order.
		 */
		public Vector extNames = new Vector();

		public void parse(String data)
		{
			// The first token is skipped as the opening parenthesis and the second is taken as the
			// OID. The remaining tokens are scanned for keywords, and the closing parenthesis or
			// any unknown token simply falls through. A keyword at the very end with no following
			// token makes nextToken throw NoSuchElementException.
			StringTokenizer st = new StringTokenizer(data);
			// first (
			String token = st.nextToken();
			// number
			numericoid = st.nextToken();
			// now just parse till )
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if (token.equals("NAME"))
				{
					parseQdesc(st, extNames);
				}
				if (token.equals("DESC"))
				{
					// Takes one token and drops its first and last characters, the quotes, so
					// 'abc' becomes abc.
					String t = st.nextToken();
					desc = t.substring(1, t.length() - 1);
				}
				if (token.equals("OBSOLETE"))
				{
					obsolete = true;
				}
				if (token.equals("SUP"))
				{
					parseOids(st, sup);
				}
				if (token.equals("ABSTRACT"))
				{
					type = ABSTRACT;
				}
				if (token.equals("STRUCTURAL"))
				{
					type = STRUCTURAL;
				}
				if (token.equals("AUXILIARY"))
				{
					type = AUXILIARY;
				}
				if (token.equals("MUST"))
				{
					parseOids(st, must);
				}
				if (token.equals("MAY"))
				{
					parseOids(st, may);
				}
			}
		}

		public String toString()
		{
			// Rebuilds the definition in the keyword order that parse accepts. A kind keyword is
			// always written, STRUCTURAL by default.
			String output = "( " + numericoid;
			// NAME
			if (name != null) output += makeQdescString(extNames);
			if (desc != null) output += " DESC '" + desc + "'";
			if (obsolete) output += " OBSOLETE";
			// SUP
			output += makeOidsString("SUP", sup);
			if (type == ABSTRACT)
			{
				output += " ABSTRACT";
			}
			if (type == STRUCTURAL)
			{
				output += " STRUCTURAL";
			}
			if (type == AUXILIARY)
			{
				output += " AUXILIARY";
			}
			output += makeOidsString("MUST", must);
			output += makeOidsString("MAY", may);
			output += " )";
			return output;
		}
	}; // end objectClass

	private class attributeType implements Serializable
	{
		/**
		 * As in objectClass, these codes are per-instance fields; type defaults to MULTI_VALUED
		 * and usage to USERAPPLICATIONS.
		 */
		public int SINGLE_VALUE = 0;
		public int MULTI_VALUED = 1;

		public int USERAPPLICATIONS = 0;
		public int DIRECTORYOPERATION = 1;
		public int DISTRIBUTEDOPERATION = 2;
		public int DSAOPERATION = 3;

		public String numericoid = null;
		public String name = null;
		public String desc = null;
		public boolean obsolete = false;
		public Vector sup = new Vector();
		public String equality = null;
		public String ordering = null;
		public String substr = null;
		public String syntax = null;
		public int type = MULTI_VALUED;
		public boolean collective = false;
		public boolean modifiable = true;
		public int usage = USERAPPLICATIONS;
		public Vector extNames = new Vector();

		// now parse the attributeType from a String
		public void parse(String data)
		{
			StringTokenizer st = new StringTokenizer(data);
			// first (
			String token = st.nextToken();
			// number
			numericoid = st.nextToken();
			// now just parse till )
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if (token.equals("NAME"))
				{
					parseQdesc(st, extNames);
				}
				if (token.equals("DESC"))
				{
					String t = st.nextToken();
					desc = t.substring(1, t.length() - 1);
				}
				if (token.equals("OBSOLETE"))
				{
					obsolete = true;
				}
				if (token.equals("SUP"))
				{
					parseOids(st, sup);
				}
				// Rule names and SYNTAX are each stored as the single next token, unchanged.
				if (token.equals("EQUALITY"))
				{
					equality = st.nextToken();
				}
				if (token.equals("ORDERING"))
				{
					ordering = st.nextToken();
				}
				if (token.equals("SUBSTR"))
				{
					substr = st.nextToken();
				}
				if (token.equals("SYNTAX"))
				{
					syntax =  st.nextToken();
				}
				if (token.equals("SINGLE-VALUE"))
				{
					type = SINGLE_VALUE;
				}
				if (token.equals("COLLECTIVE"))
				{
					collective = true;
				}
				if (token.equals("NO-USER-MODIFICATION"))
				{
					modifiable = false;
				}
				if (token.equals("USAGE"))
				{
					// A usage value that matches none of these strings leaves usage unchanged.
					token = st.nextToken();
					if (token.equals("userApplications"))
					{
						usage = USERAPPLICATIONS;
					}
					if (token.equals("directoryOperation"))
					{
						usage = DIRECTORYOPERATION;
					}
					if (token.equals("distributedOperation"))
					{
						usage = DISTRIBUTEDOPERATION;
					}
					if (token.equals("dSAOperation"))
					{
						usage = DSAOPERATION;
					}
				}
			}
		}

		public String toString()
		{
			String output = "( " + numericoid;
			// NAME
			if (name != null) output += makeQdescString(extNames);
			if (desc != null) output += " DESC '" + desc + "'";
			if (obsolete) output += " OBSOLETE";
			// SUP
			output += makeOidsString("SUP", sup);
			if (equality != null) output += " EQUALITY " + equality;
			if (ordering != null) output += " ORDERING " + ordering;
			if (substr != null) output += " SUBSTR " + substr;
			if (syntax != null) output += " SYNTAX " + syntax;
			if (type == SINGLE_VALUE)
			{
				output += " SINGLE-VALUE";
			}
			if (collective)
			{
				output += " COLLECTIVE";
			}
			if (!modifiable)
			{
				output += " NO-USER-MODIFICATION";
			}
			// Usage is written only when it differs from the default, so a parsed userApplications
			// comes back without a USAGE clause.
			if (usage != USERAPPLICATIONS)
			{
				output += " USAGE";
				if (usage == DIRECTORYOPERATION)
				{
					output += " directoryOperation";
				}
				if (usage == DISTRIBUTEDOPERATION)
				{
					output += " distributedOperation";
				}
				if (usage == DSAOPERATION)
				{
					output += " dSAOperation";
				}
			}
			output += " )";
			return output;
		}

	}; // end attributeType

	private class matchingRule implements Serializable
	{
		public String numericoid = null;
		public String name = null;
		public String desc = null;
		public boolean obsolete = false;
		public String syntax = null;
		public Vector extNames = new Vector();

		/**
		 * Recognises only NAME, DESC, OBSOLETE and SYNTAX; other keywords and their values are
		 * skipped token by token.
		 */
		public void parse(String data)
		{
			matchingRule mr = new matchingRule();
			StringTokenizer st = new StringTokenizer(data);
			// first (
			String token = st.nextToken();
			// number
			numericoid = st.nextToken();
			// now just parse till )
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if (token.equals("NAME"))
				{
					parseQdesc(st, extNames);
				}
				if (token.equals("DESC"))
				{
					String t = st.nextToken();
					desc = t.substring(1, t.length() - 1);
				}
				if (token.equals("OBSOLETE"))
				{
					obsolete = true;
				}
				if (token.equals("SYNTAX"))
				{
					syntax = st.nextToken();
				}
			}
		}

		public String toString()
		{
			String output = "( " + numericoid;
			// NAME
			if (name != null) output += makeQdescString(extNames);
			if (desc != null) output += " DESC '" + desc + "'";
			if (obsolete) output += " OBSOLETE";
			if (syntax != null) output += " SYNTAX " + syntax;
			output += " )";
			return output;
		}
	}; // end matchingRule

	private class matchingRuleUseDescription implements Serializable
	{
		public String numericoid = null;
		public String name = null;
		public String desc = null;
		public boolean obsolete = false;
		public Vector applies = new Vector();
		public Vector extNames = new Vector();

		/**
		 * APPLIES accepts either one OID or a parenthesized list separated by $, read by the same
		 * helper as SUP.
		 */
		public void parse(String data)
		{
			matchingRuleUseDescription mru = new matchingRuleUseDescription();
			StringTokenizer st = new StringTokenizer(data);
			// first (
			String token = st.nextToken();
			// number
			numericoid = st.nextToken();
			// now just parse till )
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if (token.equals("NAME"))
				{
					parseQdesc(st, extNames);
				}
				if (token.equals("DESC"))
				{
					String t = st.nextToken();
					desc = t.substring(1, t.length() - 1);
				}
				if (token.equals("OBSOLETE"))
				{
					obsolete = true;
				}
				if (token.equals("APPLIES"))
				{
					parseOids(st, applies);
				}
			}
		}

		public String toString()
		{
			String output = "( " + numericoid;
			// NAME
			if (name != null) output += makeQdescString(extNames);
			if (desc != null) output += " DESC '" + desc + "'";
			if (obsolete) output += " OBSOLETE";
			// APPLIES
			output += makeOidsString("APPLIES", applies);
			output += " )";
			return output;
		}
	}; // end matchingRuleUseDescription

	private class ldapSyntax implements Serializable
	{
		public String numericoid = null;
		public String desc = null;

		/**
		 * Keeps only the OID and DESC; every other token is skipped.
		 */
		public void parse(String data)
		{
			ldapSyntax ls = new ldapSyntax();
			StringTokenizer st = new StringTokenizer(data);
			// first (
			String token = st.nextToken();
			// number
			numericoid = st.nextToken();
			// now just parse till )
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if (token.equals("DESC"))
				{
					String t = st.nextToken();
					desc = t.substring(1, t.length() - 1);
				}
			}
		}

		public String toString()
		{
			String output = "( " + numericoid;
			if (desc != null) output += " DESC '" + desc + "'";
			output += " )";
			return output;
		}
	}; // end ldapSyntaxes

	//------- statics ------
	private static void parseOids(StringTokenizer st, Vector cont)
	{
		// Reads either one bare token or a parenthesized list, dropping the $ separators: ( a $ b
		// ) gives a and b, while a alone gives a. A list whose closing parenthesis never arrives
		// makes nextToken throw NoSuchElementException.
		String token = st.nextToken();
		if (token.equals("("))
		{
			token = st.nextToken();
			while (!token.equals(")"))
			{
				if (!token.equals("$"))
				{
					cont.addElement(token);
				}
				token = st.nextToken();
			}
		}
		else
		{
			// just one
			cont.addElement(token);
		}
	}

	private static void parseQdesc(StringTokenizer st, Vector names)
	{
		// Strips the first and last character of each name token, so ( 'cn' 'commonName' ) gives
		// cn and commonName.
		String token = st.nextToken();
		if (token.equals("("))
		{
			token = st.nextToken();
			while (!token.equals(")"))
			{
				names.addElement(token.substring(1, token.length() - 1));
				token = st.nextToken();
			}
		}
		else
		{
			names.addElement(token.substring(1, token.length() - 1));
		}
	}

	private static String makeOidsString(String tag, Vector cont)
	{
		// Builds the inverse of parseOids with a leading space and the tag. With tag SUP, an empty
		// list gives an empty string, a single a gives " SUP a " with a trailing space, and a, b
		// give " SUP ( a $ b )".
		String output = "";
		if (cont.size() > 0)
		{
			output += " " + tag + " ";
			if (cont.size() > 1) output += "( ";
			for (int i = 0; i < cont.size(); i++)
			{
				output += (String) cont.elementAt(i) + " ";
				if (cont.size() > 1 && (i + 1) != cont.size()) output += "$ ";
			}
			if (cont.size() > 1) output += ")";
		}
		return output;
	}

	private static String makeQdescString(Vector names)
	{
		// Quotes each name: one name cn gives " NAME 'cn' ", and cn, sn give " NAME ( 'cn' 'sn'
		// )".
		String output = "";
		if (names.size() > 0)
		{
			output += " NAME ";
			if (names.size() > 1) output += "( ";
			for (int i = 0; i < names.size(); i++)
			{
				output += "'" + (String) names.elementAt(i) + "' ";
			}
			if (names.size() > 1) output += ")";
		}
		return output;
	}

	/**
	 * Prints each table's entries through Map.Entry.toString, so each line reads key=definition,
	 * in Hashtable iteration order. An object class or attribute type with several names appears
	 * once per name.
	 */
	public String toString()
	{
		String output = "Schema\n";

		// objects
		output += "objectClasses\n";
		Iterator it = objectClasses.entrySet().iterator();
		while (it.hasNext())
		{
			output += "  " + it.next().toString() + "\n";
		}

		// attributes
		output += "attributeTypes\n";
		it = attributeTypes.entrySet().iterator();
		while (it.hasNext())
		{
			output += "  " + it.next().toString() + "\n";
		}

		// matchingRules
		output += "matchingRules\n";
		it = matchingRules.entrySet().iterator();
		while (it.hasNext())
		{
			output += "  " + it.next().toString() + "\n";
		}

		// matchingRuleUse
		output += "matchingRuleUse\n";
		it = matchingRuleUse.entrySet().iterator();
		while (it.hasNext())
		{
			output += "  " + it.next().toString() + "\n";
		}

		// ldapSyntaxes
		output += "ldapSyntaxes\n";
		it = ldapSyntaxes.entrySet().iterator();
		while (it.hasNext())
		{
			output += "  " + it.next().toString() + "\n";
		}

		return output;
	}
}
