package com.novell.eguide.rbs;

import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;

public class RBSUtil
{
	/**
	 * Returns true if the right is to be inherited.
	 * 
	 * @param value
	 * @return boolean
	 */	  	
	static boolean isInheritedBitset(long value)
	{
		// Bit 0 of the rights value is the inheritance flag.
		if ((value & 1) == 1)
			return true;
		else
			return false;
	}

	/**
	 * Returns true if the right is set.
	 * 
	 * @param value
	 * @return boolean
	 */	  
	static boolean isRightsSet(long value)
	{
		// Bit 1 of the rights value marks the right as set.
		if ((value & 2) == 2)
			return true;
		else
			return false;
	}

	/**
	 * Sets the right to be inherited.
	 * 
	 * @param value
	 * @param on
	 * @return new  right value
	 */	
	static long setInheritedBitset(long value, boolean on)
	{
		if (on == true)
			return value | 1;
		else
			return value & ~1L;
	}

	/**
	 * Returns true if the context has the given object class.
	 * 
	 * @param cntx
	 * @param strKnownType
	 * @param bDerivedOK
	 * @return boolean
	 */	  
	public static boolean isOfType(DirContext cntx, String strKnownType,
			boolean bDerivedOK) 
	{
		String sType = null;
		if (cntx != null) 
		{
			DirContext cntxType = null;
			try 
			{
				NamingEnumeration attribute = NSModel.getAttribute(cntx, null,
						"objectClass");
				while (attribute.hasMore()) 
				{
					sType = (String) attribute.next();

					// The objectClass value must match exactly, case included.
					if (sType.equals(strKnownType)) 
					{
						return true;
					}
				}
			} 
			catch (NamingException e) 
			{
				e.printStackTrace();
			} 
		}
		return false;
	}

	public static long setRBSBit(long privileges)
	{
		// Sets bit 30 and keeps all other bits, so 0x5 becomes 0x40000005.
		privileges |= 0x40000000;
		return privileges;
	}
	/**
	 * Gathers & parses parameters to a task
	 * 
	 * @param params
	 * @param delimiter
	 * @return java.util.Properties of the parsed parameters
	 */	  
	public static Properties parseParameters(String params, String delimiter)
	{

		Properties properties = new Properties();
		if (params == null)
			return properties;

		// StringTokenizer skips empty tokens, so ";;a=1;" yields only the pair "a=1".
		StringTokenizer st = new StringTokenizer(params, delimiter);
		String strPair = null;
		String strVariableName = null;
		String strValue = null;
		int indexOfDelemeter = 0;

		while (st.hasMoreTokens()) 
		{
			strPair = st.nextToken();
			// The split is at the first "=", so "a=b=c" maps a to "b=c". A token with no "=" maps
			// to "". A repeated name keeps its last value.
			indexOfDelemeter = strPair.indexOf("=");

			if (indexOfDelemeter == -1) 
			{
				strVariableName = strPair;
				strValue = "";
			} 
			else 
			{
				strVariableName = strPair.substring(0, indexOfDelemeter);
				strValue = strPair.substring(indexOfDelemeter + 1);
			}

			properties.put(strVariableName, strValue);
		}

		return properties;
	}

	/**
	 * Gets the task type from the parameter string
	 */
	public static String getTypeFromParameters(DirContext oe) throws NamingException
	{
		String value = null;
		String[] strings = NSModel.getStrings(oe, null, "rbsParameters");
		if (strings != null)
		{
			Properties parameters = parseParameters(strings[0], ";");
			value = (String) parameters.get("type");
			// "iManager" is the default both when the attribute is missing and when it has no
			// "type" entry.
			if (value==null)
				value = "iManager";
		}
		else
			value = "iManager";

		return value;
	}
	
	/**
	 * Gets the self-provisioning flag from the parameter string
	 */
	public static boolean getSelfProvisioningFromParameters(DirContext oe) throws NamingException
	{
		boolean bflag = false;
		String value = null;
		String[] strings = NSModel.getStrings(oe, null, "rbsParameters");
		if (strings != null)
		{
			Properties parameters = parseParameters(strings[0], ";");
			value = (String) parameters.get("self-provisioning");
			if (value != null)
				bflag = new Boolean(value).booleanValue();
		}
		return bflag;
	}
	/**
	 * Gets the parent object of an object instance.
	 * 
	 * @param oe
	 * @return parent objects context if any.
	 */	  
	public static DirContext getParent(DirContext oe, DirContext root)
	{
		DirContext ret = null;
		try
		{
			NameParser parser = root.getNameParser("");
			Name eName = parser.parse(oe.getNameInNamespace());
			// Dropping the last component gives the parent's name. An empty name leaves the result
			// null.
			if(eName.size() > 0)
				ret = (DirContext)root.lookup(eName.getPrefix(eName.size() - 1));
			return ret;
		}
		catch(NamingException ne)
		{
			ne.printStackTrace();
			return null;
		}
	}

	public static boolean isPartitionRoot(DirContext entry) 
	{
		Attribute eFlags;
		try 
		{
			// Reads entryFlags from this entry itself. A missing attribute means the entry is not
			// a partition root.
			eFlags = entry.getAttributes("", new String[] { "entryFlags" }).get("entryFlags");
			if (eFlags == null)
				return false;
			
			// bit 2 of entryFlags marks a partition root
			int i = (Integer.parseInt((String)eFlags.get()));
			// For example, flags 6 include bit value 2, so the entry is a partition root. Flags 4
			// do not.
			if((i & 2) != 2)
				return false;
			else
				return true;
		}
		catch (NamingException ne) 
		{
			return false;
		}
	}
}
