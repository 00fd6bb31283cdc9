/*
 * A named, typed attribute holding an ordered list of pTreeValue objects whose values are compared
 * as UTF-8 text. addValue refuses a value equal to one already held, and delValue removes values
 * found by exact or substring match.
 */
package com.novell.nps.sdk.ldap;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class pTreeAttribute implements Serializable
{
	private String	name;
	private Vector	values = new Vector();
	private String	type;
	
	public void setName(String n)
	{
		name = n;
	}
	public String getName()
	{
		return name;
	}	
	public void setType(String t)
	{
		type = t;
	}
	public String getType()
	{
		return type;
	}
	public void resetValues()
	{
		values.clear();
	}
	public pTreeValue[] getValues()
	{
		pTreeValue[] ptValues = new pTreeValue[values.size()];
		for (int i=0;i<values.size();i++)
		{
			ptValues[i] = (pTreeValue)values.elementAt(i);
		}
		return ptValues;
	}
	
	/**
	 * Returns the index of the first value equal to the given one, or, with subValue set, the
	 * first that contains it. An empty value therefore matches the first held value when subValue
	 * is set.
	 */
	public int findValue(pTreeValue value, boolean subValue)
	{
		// Need to do a linear search through the values to find the
		// matching value.
		for(int i=0;i<values.size();i++)
		{
			pTreeValue v = (pTreeValue)values.elementAt(i);
			String v1 = "";
			String v2 = "";
			try
			{
				v1 = new String(v.getValue(), "UTF-8");
				v2 = new String(value.getValue(), "UTF-8");						
			}
			catch (UnsupportedEncodingException e) {e.printStackTrace();}
			if (subValue)
			{
				if (v1.indexOf(v2) != -1)
				{
					return i;
				}
			}
			else
			{
				if (v1.equals(v2))
				{
					return i;
				}
			}
		}
		return -1;
	}
	public int delValue(pTreeValue value, boolean sub)
	{
		int index = -1;

		// An exact delete removes only the first match; a substring delete repeats until no held
		// value contains the text.
		do
		{
			index = findValue(value, sub);
										
			if (index != -1)
			{
				values.remove(index);
			}		
		}
		while(index != -1 && sub == true);
		
		return 0;
	}
	public int addValue(pTreeValue value)
	{
		// Returns 20 on a duplicate, the same number as ldapResult.ATTRIBUTEORVALUEEXISTS, and 0
		// once the value is appended.
		if (findValue(value, false) != -1)
		{
			// attribute or value exists
			return 20;
		}
		
		values.addElement(value);
		return 0;
	}

}
