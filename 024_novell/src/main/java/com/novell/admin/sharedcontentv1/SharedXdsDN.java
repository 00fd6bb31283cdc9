package com.novell.admin.sharedcontentv1;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

// Util Class to parse and create different format of the DN
public class SharedXdsDN 
{
	// Dclient delimiter strings.
	public static final String DCLIENT_DOT_STRING = ("");
	public static final String DCLIENT_LDAP_STRING = ("");
	public static final String DCLIENT_QDOT_STRING = ("");
	public static final String DCLIENT_QSLASH_STRING = ("");
	public static final String DCLIENT_SLASH_STRING = ("");

	// Default delimiter array form of the delimiter strings
	public static final char[] DCLIENT_DOT_DELIM = stringToDelims(DCLIENT_DOT_STRING);
	public static final char[] DCLIENT_LDAP_DELIM = stringToDelims(DCLIENT_LDAP_STRING);
	public static final char[] DCLIENT_QDOT_DELIM = stringToDelims(DCLIENT_QDOT_STRING);
	public static final char[] DCLIENT_QSLASH_DELIM = stringToDelims(DCLIENT_QSLASH_STRING);
	public static final char[] DCLIENT_SLASH_DELIM = stringToDelims(DCLIENT_SLASH_STRING);

	// Delimiters array elements
	public static final int DI_CFG_TYPED        = 0;
	public static final int DI_CFG_ESC_STRINGS  = 1;
	public static final int DI_REL              = 2;
	public static final int DI_RDN              = 3;
	public static final int DI_DV               = 4;
	public static final int DI_VALUE            = 5;
	public static final int DI_WILD             = 6;
	public static final int DI_ESC              = 7;
	public static final int DI_SIZE             = 8;

	// Delimiter values for config fields
	public static final char DELIM_CFG_TRUE     = '1';
	public static final char DELIM_CFG_FALSE    = '0';

	// Illegal chars
	public static final String ILLEGAL_CHARS     = "";

	// Components added after parsing.
	static public class DNComponent
	{
		String  type;
		String  value;
		DNComponent( String type, String value)
		{
			this.type = type;
			this.value = value;
		}
	}

	// Vector of DNComponents
	private Vector m_components = null;

	// Indicates presence or absence of tree name
	// in the DN.
	private boolean m_hasTreeName = false;

	// Full, Parent, ParentOnly, This and ThisOnly markers
	private final static String MARKER_FULL = ("");
	private final static int MARKER_FULL_LEN = MARKER_FULL.length();
	private final static String MARKER_PARENT = ("");
	private final static int MARKER_PARENT_LEN = MARKER_PARENT.length();
	private final static String MARKER_PARENT_ONLY = ("");
	private final static int MARKER_PARENT_ONLY_LEN = MARKER_PARENT_ONLY.length();
	private final static String MARKER_THIS = ("");
	private final static int MARKER_THIS_LEN = MARKER_THIS.length();
	private final static String MARKER_THIS_ONLY = ("");
	private final static int MARKER_THIS_ONLY_LEN = MARKER_THIS_ONLY.length();


	// This is a constructor which takes string representation of the DN
	// and the delimiter type
	public SharedXdsDN (String sDN, String sDelimiters)
	{
		this (sDN, getDelimiters (false, true, null, sDelimiters));
	}

	// This is a constructor which takes string representation of the DN
	//and the delimiter char array (delimiter properties of DN) 
	public SharedXdsDN (String sDN, char[] delimiters)
	{
		if (!parseDN(sDN, delimiters))
		{
			// If DN parse failed, clear the components
			// so that getComponentCount() returns zero.
			m_components.setSize(0);
		}
	}

	
	// This is a constuctor which takes a SharedXdsDN object.
	public SharedXdsDN (SharedXdsDN sDN)
	{
		int nComponents = sDN.getComponentCount();
		m_components = new Vector(nComponents);
		m_hasTreeName = sDN.hasTreeName();
		for (int i = 0; i < nComponents; i++)
		{
			DNComponent component = sDN.getComponent(i);
			m_components.addElement(new DNComponent(component.type, component.value));
		}
	}

	// Returns a DN string in "ldap" notation, calling the appropriate conversion
	// method.
	static public String dnDotToLDAP (String sDN)
	{
		return dnDotToLDAP(sDN, false);
	}

	// Returns a DN string in "ldap" notation
	static public String dnDotToLDAP (String sDN, boolean optionsValue1)
	{
		return dnDotToLDAP(null, null, sDN, optionsValue1);
	}

	// Returns a DN string in "ldap" notation
	// This takes the ObjectEntry also as parameter.
	static public String dnDotToLDAP (NDSNamespace namespace, ObjectEntry oe,String sDN)
	{
		return dnDotToLDAP(namespace, oe, sDN, false);
	}

	// Returns a DN string in "ldap" notation, same as the specified
	// DN but in another notation type.  Treats the specified "dot" formatted input
	// as if it could be any form we support.
	static public String dnDotToLDAP (NDSNamespace namespace, ObjectEntry oe, String sDN, boolean optionsValue1)
	{
		return dnDotToOther("ldap", namespace, oe, sDN, optionsValue1);
	}

	// Returns a string DN in designated "to" from "dot" formats,
	// same as the specified DN but in another notation
	// type.  Treats the specified "dot" formatted input as if it could be any
	// form we support.
	static public String dnDotToOther (String to, String from)
	{
		return dnDotToOther(to, from, false);
	}

	// Returns a string DN in designated "to" from "dot" formats,
	// same as the specified DN but in another notation
	// type.  Treats the specified "dot" formatted input as if it could be any
	// form we support.
	static public String dnDotToOther (String to, String from, boolean optionValue2)
	{
		return dnDotToOther(to, null, null, from, optionValue2);
	}

	// Returns a string DN in designated "to" from "dot" formats,
	// same as the specified DN but in another notation
	// type.  Treats the specified "dot" formatted input as if it could be any
	// form we support.
	// This method takes the ObjectEntry also as parameter.
	static public String dnDotToOther (String to, NDSNamespace namespace, ObjectEntry oe, String from)
	{
		return dnDotToOther(to, namespace, oe, from, false);
	}

	// Returns a string DN in designated "to" from "dot" formats,
	// same as the specified DN but in another notation
	// type.  Treats the specified "dot" formatted input as if it could be any
	// form we support.
	static public String dnDotToOther (String to, NDSNamespace namespace,ObjectEntry oe, String from, boolean optionValue2)
	{
		String result = null;

		if (SharedUtil.hasString (from))
		{
			String delims = "dot";
			ObjectEntry entry = null;
			if (null != namespace)
			{
				try
				{
					entry = SharedDSUtil.getOEFromDN(namespace, oe, from);
				}
				catch (Throwable unused) {}
				if (null != entry)
				{
					from = namespace.getFullyTypedName (entry);
					delims = "qualified-dot";
				}
			}
			SharedXdsDN dn = new SharedXdsDN (from, delims);
			result = dn.getDN (to, optionValue2);
		}
		String display1 = from;
		String display2 = result;
		if (null == display1)
		{
			display1 = "";
		}
		if (null == display2)
		{
			display2 = "";
		}
		SharedUtil.tracePrint (" SharedXdsDN.dnDotToOther( dot='" + display1 + "" + to + "" + display2 + "");
		return display2;
	}

	// Returns a string DN in "slash" notation from "dot" notation,
	// same as the specified DN but in another notation
	// type.  Treats the specified "dot" formatted input as if it could be any
	// form we support.
	static public String dnDotToSlash (String from)
	{
		return dnDotToOther ("slash", from);
	}

	// Returns a string DN in "relative slash" notation from "dot" notations.
	// Takes the relative in "dot" format and the DN in "dot" format and returns
	// the result string in slash format.
	static public String dnDotToSlashRelative (NDSNamespace namespace,ObjectEntry entry, String sDN, String sRelative)
	{
		String result = null;

		if (SharedUtil.hasString (sDN) && SharedUtil.hasString (sRelative))
		{
			try
			{
		int nDNRDNs, nRelativeRDNs;
		String []namestringsDN, namestringsRelative;

		namestringsDN = namespace.getNameComponents (SharedDSUtil.getOEFromDN(namespace, entry, sDN));
		nDNRDNs = null == namestringsDN ? 0 : namestringsDN.length;
		namestringsRelative = namespace.getNameComponents(SharedDSUtil.getOEFromDN(namespace,entry,sRelative));
		nRelativeRDNs = null == namestringsRelative ? 0 : namestringsRelative.length;

		// If either are zero in length, we can't make a relative result!
		if ((0 == nDNRDNs) || (0 == nRelativeRDNs))
			return result;

		if (sDN.equalsIgnoreCase((sRelative)))
		{
					result = slashEscapeDotNameComponent(namestringsDN[0]);
				}
				else
				{
					// Get the relative components into easier to use string arrays.
					String sSourceComponents[] = new String [nDNRDNs];
					String [] source =	SharedUtil.reverseSArray (namestringsDN);
					String [] target = SharedUtil.reverseSArray (namestringsRelative);
					String sTargetComponents[] = new String [nRelativeRDNs];
		for (int i = 0; i < nDNRDNs; i++)
					{
						sSourceComponents[i] = source[i];
					}
		for (int i = 0; i < nRelativeRDNs; i++)
					{
						sTargetComponents[i] = target[i];
					}

					// Find the common element middle.
					int nCommonRDNs = 0;
		int stop = Math.min (nDNRDNs,nRelativeRDNs);
		for (; nCommonRDNs < stop; nCommonRDNs++)
					{
						if (!sSourceComponents[nCommonRDNs].equalsIgnoreCase (sTargetComponents[nCommonRDNs]))
						{
							break;
						}
					}
	
					// Build the source to common parts notations.
	StringBuffer buffer = new StringBuffer();
					int nAboves = 0;
		int stop2 = nRelativeRDNs - nCommonRDNs - 1;
		for (int i = 0; i < stop2; i++)
					{
						if (0 < i)
						{
							buffer.append ("");
						}
						buffer.append ("");
						nAboves++;
					}
					for (int i = nCommonRDNs; i < nDNRDNs; i++)
					{
						if (0 < nAboves || nCommonRDNs < i)
						{
							buffer.append ("");
						}
						buffer.append (slashEscapeDotNameComponent(sSourceComponents[i]));
					}
					result = buffer.toString();
					if (!SharedUtil.hasString (result))
					{
						result = "";
					}
				}
				SharedUtil.tracePrint (" SharedXdsDN.dnDotToSlashRelative( sDN='" + sDN + "" + sRelative + "" + result + "");
				return result;
			}
	catch (Throwable e)
			{
				SharedUtil.debugStackTrace (e);
				return null;
			}
		}
		return result;
	}

	// Returns a string DN in "dot" notation from ldap notation
	static public String dnLDAPToDot (String sDN)
	{
		String result = null;
		if (SharedUtil.hasString (sDN))
		{
			result = (new SharedXdsDN (sDN, "ldap")).getDN ("dot");
		}
	String display1 = result;		
	String display2 = sDN;
	if (null == display1)
		display1 = "";
	if (null == display2)
		display2 = "";
	SharedUtil.tracePrint ("" + display2 + "', dot='" + display1 + "");
	 return display1;
	}

	// Returns a string dot DN string from a slash notation relative DN.
	// Returns null if the resulting DN doesn't resolve to an object.
	static public String dnSlashRelativeToDot (NDSNamespace namespace, ObjectEntry thisContext,ObjectEntry parentContext, String relative)
			throws SPIException
	{
		// Find the container of the parent context.
		ObjectEntry parent = SharedDSUtil.getContainerOEFromOE(parentContext);

		// Set target to relative.
		String targetDN = relative.trim();

		// Scan for a leading marker; only the first match is set.
		boolean bFull = (0 == targetDN.indexOf (MARKER_FULL));
		boolean bParent = !bFull && (0 == targetDN.indexOf (MARKER_PARENT));
		boolean bParentOnly = !bFull && !bParent && (0 == targetDN.indexOf (MARKER_PARENT_ONLY));
		boolean bThis = !bFull && !bParent && !bParentOnly && (0 == targetDN.indexOf (MARKER_THIS));
		boolean bThisOnly = !bFull && !bParent && !bParentOnly && !bThis && (0 == targetDN.indexOf (MARKER_THIS_ONLY));

		// If full marker exists, leave the target as relative, minus the marker itself.
		if (bFull)
		{
			// Check to see if there something after the marker.
			int at = targetDN.indexOf (MARKER_FULL, MARKER_FULL_LEN);
			if (-1 != at)
			{
				targetDN = targetDN.substring (at);
			}
		}
		else
		{
			// Walk the locator up to the top.
			for (; bParent || bParentOnly || bThis || bThisOnly; )
			{
				if (!(bParent || bParentOnly))
				{
					// Just crunch the marker and continue the loop!
					if (bThis)
					{
						targetDN = targetDN.substring (MARKER_THIS_LEN);
					}
					else if (bThisOnly)
					{
						targetDN = targetDN.substring (MARKER_THIS_ONLY_LEN);
					}
				}
				else
				{
					// Crunch toward parent DN, can't continue beyond null!
					parent = SharedDSUtil.getContainerOEFromOE (parent);
					if (null == parent)
					{
						return null;
					}
					if (bParent)
					{
						targetDN = targetDN.substring (MARKER_PARENT_LEN);
					}
					else
					{
						targetDN = targetDN.substring (MARKER_PARENT_ONLY_LEN);
					}
				}
				bParent = (0 == targetDN.indexOf (MARKER_PARENT));
				bParentOnly = !bParent && (0 == targetDN.indexOf (MARKER_PARENT_ONLY));
				bThis = !bParent && !bParentOnly && (0 == targetDN.indexOf (MARKER_THIS));
				bThisOnly = !bParent && !bParentOnly && !bThis && (0 == targetDN.indexOf (MARKER_THIS_ONLY));
			}

			// Convert the parent as applicable.
			String parentDN = dnDotToOther ("slash", SharedDSUtil.getDNFromOE(parent));

			// Set the target to its new value (parentDN + newTarget).
			targetDN = parentDN + "" + targetDN;
		}


		// Dot Parse of the relative.
		SharedXdsDN dnDest = new SharedXdsDN (targetDN, "slash");
		String dotDN = dnDest.getDN ("dot");

		ObjectEntry oe = SharedDSUtil.getOEFromDN(namespace, thisContext, dotDN);
		if (null == oe)
		{
			dotDN = null;
		}
	 return dotDN;
	}



	// Gets a component.
	public DNComponent getComponent(int nComponent)
	{
		return (DNComponent)m_components.elementAt(nComponent);
	}
	
	// Returns the number of components.
	public int getComponentCount()
	{
		return m_components.size();
	}

	// Gets the DN.
	public String getDN (String sDelimiters)
	{
		return getDN(sDelimiters, false);
	}

	// Gets the DN.
	public String getDN (String sDelimiters, boolean bLowercaseTypes)
	{
		return getDN(getDelimiters(false, true, null, sDelimiters), bLowercaseTypes);
	}
	// Gets the DN.
	public String getDN (char[] delimiters)
	{
		return getDN (delimiters, false);
	}

	// Gets the DN.
	public String getDN (char[] delimiters, boolean bLowercaseTypes)
	{
		return buildRDN (delimiters, m_components.size(), true, bLowercaseTypes);
	}
	
	// Gets the object name (RDN).
	public String getName()
	{
		if (0 == m_components.size())
			return ("");
		return (((DNComponent)m_components.lastElement()).value);
	}

	// Gets the RDN subcomponents from the last subcomponent
	// through nSize components.
	public String getRDN (String sDelimiters, int nSize)
	{
		return getRDN(sDelimiters, nSize, false);
	}


	// Gets the RDN subcomponents from the last subcomponent
	// through nSize components.
	public String getRDN (String sDelimiters, int nSize, boolean bLowercaseTypes)
	{
		return getRDN(getDelimiters(false, true, null, sDelimiters), nSize, bLowercaseTypes);
	}

	// Gets the RDN subcomponents from the last subcomponent
	// through nSize components.
	public String getRDN (char[] delimiters, int nSize)
	{
		return getRDN (delimiters, nSize, false);
	}

	// Gets the RDN subcomponents from the last subcomponent
	// through nSize components.
	public String getRDN (char[] delimiters, int nSize, boolean bLowercaseTypes)
	{
		return buildRDN (delimiters, nSize, false, bLowercaseTypes);
	}

	// Tests whether sDN is a subcomponent of this SharedXdsDN.
	public boolean hasAncestor (SharedXdsDN sDN)
	{
		int nSize1 = getComponentCount();

		int nSize2 = sDN.getComponentCount();
		if (0 == nSize2)
		{
			return sDN.hasTreeName();
		}

		if (nSize1 <= nSize2)
		{
			return false;
		}

		for (int i = 0; i < nSize2; i++)
		{
			if (!matchComponent(getComponent(i), sDN.getComponent(i)))
			{
				return false;
			}
		}
		return true;
	}

	// Tests whether the tree name exists in this SharedXdsDN.
	public boolean hasTreeName()
	{
		return m_hasTreeName;
	}

	//Tests whether the component matches loosely by type ignoring case
	//if both types are defined.
	//@param component1 DN Component 1
	//@param component2 DN Component 2
	public boolean matchComponent(DNComponent component1, DNComponent component2)
	{
		// Compare type.
		if ((0 < component1.type.length()) && (0 < component2.type.length()) &&
			!component1.type. equalsIgnoreCase(component2.type))
		{
			return false;
		}

		// Compare value.
		return component1.value. equalsIgnoreCase(component2.value);
	}

	// Parses the DN. 
	//@param sDN DN string to parse.
	//@param sDelimiters delimiter properties of DN to parse.
	//@return true if DN parsed, otherwise false.
	public boolean parseDN(String sDN, String sDelimiters)
	{
		return parseDN(sDN, getDelimiters(false, true, null, sDelimiters));
	}

	// Parses the DN. 
	//@param DN string to parse.
	//@param delimiters delimiter properties of DN to parse.
	//@return true if DN parsed, otherwise false.
	public boolean parseDN(String sDN, char[] delimiters)
	{
		boolean bAppends = (delimiters[DI_REL] == delimiters[DI_RDN]);

		m_components = new Vector();

		int i = 0;

		// Trim white space.
		String sName = sDN.trim();

		// Determine tree denotation.
		if (sName.charAt(0) == delimiters[DI_RDN])
		{
			m_hasTreeName = true;
			i++;
		}

		StringBuffer sValue = new StringBuffer();
		StringBuffer sType = new StringBuffer();

		while (i < sName.length())
		{
			char c = sName.charAt(i);

			if (c == delimiters[DI_ESC])
			{
				// An escape at the string end is not allowed.
				if (i == sName.length()-1)
				{
					return false;
				}
				// Append the literal follower.
				sValue.append(sName.charAt(++i));
			}
			else if (c == delimiters[DI_RDN])
			{
				// Prune and prep types and values.
				DNComponent component = new DNComponent(sType.toString().trim(), sValue.toString().trim());

				// Appends to components in opposite order.
				sType.setLength(0);
				sValue.setLength(0);
				if (bAppends)
				{
					m_components.insertElementAt(component,0);
				}
				else
				{
					m_components.addElement(component);
				}
			}
			else if (c == delimiters[DI_VALUE])
			{
				// Bad value/value (type repeated?).
				if (0 != sType.length())
				{
					return false;
				}
				sType.append(sValue.toString().trim());
				sValue.setLength(0);
			}
			else
			{
				// Everything else goes into the value.
				sValue.append(c);
			}

			// Advance position.
			i++;
		}
		if (0 != sValue.length())
		{
			DNComponent component = new DNComponent(sType.toString(), sValue.toString());
			if (bAppends)
			{
				m_components.insertElementAt(component,0);
			}
			else
			{
				m_components.addElement(component);
			}
		}

		return true;
	}

	// Removes the treename.
	// Removing the treename creates a local DN.

	public void removeTreeName()
	{
		if (m_hasTreeName)
		{
			if (0 < m_components.size())
			{
				m_components.removeElementAt(0);
				m_hasTreeName = false;
			}
		}
	}


	// Converts a string to a delimiters array.
	public static char[] stringToDelims (String s)
	{
		int len1 = (null == s) ? 0 : s.length();
		char[] delims1 = new char[8]; // 8 = SharedXdsDN.DI_SIZE
		for (int j = 0; 8 > j; j++)
		{
			delims1[j] = (j < len1) ? s.charAt(j) : (char) 0;
		}
		return delims1;
	}


	// Validates a delimiter array.
	public static boolean validateDelims (char[] delims)
	{
		int minimum = 2;

		if (8 != delims.length)
		{
			return false;
		}

		if ('\0' == delims[DI_REL])
		{
			return false;
		}

		if ((DELIM_CFG_TRUE != delims[DI_CFG_TYPED]) && (DELIM_CFG_FALSE != delims[DI_CFG_TYPED]))
		{
			return false;
		}

		if ((DELIM_CFG_TRUE != delims[DI_CFG_ESC_STRINGS]) && (DELIM_CFG_FALSE != delims[DI_CFG_ESC_STRINGS]))
		{
			return false;
		}

		String wholestring = new String(delims);

		if (delims[DI_REL] == delims[DI_RDN])
		{
			minimum++;
		}
		for (int i = minimum; 8 > i; i++)
		{
			char c = delims[i];

			if ((-1 != ILLEGAL_CHARS.indexOf (c)) ||
				(-1 != wholestring.indexOf (c, i + 1)))
			{
				return false;
			}
		}
		return true;
	}

	// Internal support routines.

	// Build the RDN which consists of the last x components
	private String buildRDN(char[] delimiters, int nLowerComponents, boolean bIncludeTree, boolean bLowercaseTypes)
	{
		boolean bAppends = (delimiters[DI_REL] == delimiters[DI_RDN]);
		boolean bTyped = ('1' == delimiters[DI_CFG_TYPED]);

		StringBuffer sDN = new StringBuffer();
		if (nLowerComponents > m_components.size())
		{
			nLowerComponents = m_components.size();
		}
		int nComponents = nLowerComponents;
		int i0;
		int i1;
		if (bAppends)
		{
			i0 = -1;
			i1 = m_components.size() - 1;
		}
		else
		{
			i0 = 1;
			i1 = m_components.size() - nLowerComponents;
		}

		// Build tree name back in as appropriate.
		if (bIncludeTree && !bAppends && m_hasTreeName && (m_components.size() == nLowerComponents))
		{
			sDN.append(delimiters[DI_RDN]);
		}

		// Walk the components from top to bottom.  Build up the string.
		while (nLowerComponents-- > 0)
		{
			// Pull the component from the portion of the vector.
			DNComponent component = (DNComponent)m_components.elementAt(i1);

			// Build the string from the type, value pairs.
			if (bTyped)
			{
				String sType = component.type;
				if (!SharedUtil.hasString (sType))
				{
					if (0 == i1)
					{
						sType = "";
					}
					else if (nComponents - 1 == i1)
					{
						sType = "";
					}
					else
					{
						sType = "";
					}
				}
				if (bLowercaseTypes)
				{
					sType = sType.toLowerCase();
				}
				sDN.append(sType);
				sDN.append(delimiters[DI_VALUE]);
			}
	
			String sValue = component.value;
			int len = sValue.length();
			StringBuffer name = new StringBuffer();
			for (int j = 0; j < len; j++)
			{
				char cPut = sValue.charAt(j);
				if ((cPut == delimiters[DI_RDN]) ||
					(cPut == delimiters[DI_VALUE]) ||
					(cPut == delimiters[DI_DV]) ||
					(cPut == delimiters[DI_ESC]))
				{
					name.append(delimiters[DI_ESC]);
				}
				name.append(cPut);
			}
			sDN.append(name.toString());
	
			// Append delimiter if applicable.
			if (0 < nLowerComponents)
			{
				sDN.append(delimiters[DI_RDN]);
			}
			i1 += i0;
		}
		return sDN.toString();
	}

	// Gets an array of delimiters defined for this SharedXdsDN.
	private static char[] getDelimiters(boolean configTyped, boolean cannedDelimiters, String customDelimiters, String delims)
	{
		char[] delimiters = null;
		if (cannedDelimiters)
		{
			if (delims.equalsIgnoreCase("dot"))
			{
				delimiters = DCLIENT_DOT_DELIM;
			}
			else if (delims.equalsIgnoreCase("qualified-dot"))
			{
				delimiters = DCLIENT_QDOT_DELIM;
			}
			else if (delims.equalsIgnoreCase("slash"))
			{
				delimiters = DCLIENT_SLASH_DELIM;
			}
			else if (delims.equalsIgnoreCase("qualified-slash"))
			{
				delimiters = DCLIENT_QSLASH_DELIM;
			}
			else if (delims.equalsIgnoreCase("ldap"))
			{
				delimiters = DCLIENT_LDAP_DELIM;
			}
		}
		else if (configTyped)
		{
			delimiters = stringToDelims(customDelimiters);
		}
	
		return delimiters;
	}
	
	// This routines escape any slashes, backslashes, etc within a dot name component.
	private static String slashEscapeDotNameComponent(String sNameComponent)
	{
		if (SharedUtil.hasString (sNameComponent))
		{
			SharedXdsDN omegaDN = new SharedXdsDN (sNameComponent, "dot");
			if ((null != omegaDN) && (1 == omegaDN.getComponentCount()))
			{
				String sName = omegaDN.getComponent(0).value;
				if (SharedUtil.hasString (sName))
				{
					sNameComponent = sName;	// Use unencoded component.
				}
			}
		}
		// Escape any slashes, backslashes, etc within the name component.
		int len = (null == sNameComponent) ? 0 : sNameComponent.length();
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < len; i++)
		{
			char cPut = sNameComponent.charAt(i);
			if ((cPut == DCLIENT_SLASH_DELIM[DI_RDN]) ||
				(cPut == DCLIENT_SLASH_DELIM[DI_VALUE]) ||
				(cPut == DCLIENT_SLASH_DELIM[DI_DV]) ||
				(cPut == DCLIENT_SLASH_DELIM[DI_ESC]))
			{
				name.append(DCLIENT_SLASH_DELIM[DI_ESC]);
			}
			name.append(cPut);
		}
		return name.toString();
	}
}
