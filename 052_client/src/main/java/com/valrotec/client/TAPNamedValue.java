/*
 * Holds a name with a value, status and flag bits in the TAPReturnValue base, and parses
 * comma-separated argument strings into arrays of these pairs. constructTNVArgs walks the string
 * from one "=" to the next. Bare tokens before a name become entries with a null value, and each
 * name takes the text up to the next comma or a double-quoted value. Trailing bare tokens are
 * added last. The 0x40 flag switches to a fixed two-entry split into a client IP and an address
 * list.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class TAPNamedValue
	extends TAPReturnValue
	implements Serializable
{
	/**
	 * Wrapping a value in this character lets it contain commas, as in b="p,q".
	 */
	public static final String PARSE_COMMAND_QUOTE_CHARACTER = "\"";

	public
	TAPNamedValue()
	{
		super();
	}


	public
	TAPNamedValue(String sName)
	{
		super(sName);
	}


	public
	TAPNamedValue(String sName, Object oValue)
	{
		super(sName, oValue);
	}


	public
	TAPNamedValue(String sName, int iValue)
	{
		super(sName, iValue);
	}


	public
	TAPNamedValue(String sName, boolean fValue)
	{
		super(sName, fValue);
	}


	public
	TAPNamedValue(String sName, Object oValue, int iStatus)
	{
		super(sName, oValue, iStatus);
	}


	public
	TAPNamedValue(String sName, int iValue, int iStatus)
	{
		super(sName, iValue, iStatus);
	}


	public
	TAPNamedValue(String sName, boolean fValue, int iStatus)
	{
		super(sName, fValue, iStatus);
	}


	public
	TAPNamedValue(String sName, Object oValue, int iStatus, int fFlags)
	{
		super(sName, oValue, iStatus, fFlags);
	}


	public
	TAPNamedValue(String sName, int iValue, int iStatus, int fFlags)
	{
		super(sName, iValue, iStatus, fFlags);
	}


	public
	TAPNamedValue(String sName, boolean fValue, int iStatus, int fFlags)
	{
		super(sName, fValue, iStatus, fFlags);
	}


	/**
	 * Copies the name, value, status and flags of a return value so it can be handled as a named
	 * value.
	 */
	public
	TAPNamedValue(TAPReturnValue rv)
	{
		super(rv.m_sName, rv.m_oValue, rv.m_iStatus, rv.m_fFlags);
	}


	public static TAPNamedValue[]
	constructTNVArgs(String sArgs)
	{
		return constructTNVArgs(sArgs, 0);
	}




	/**
	 * The flags are copied into every entry built from the string. Example: x, y, a=1, b="p,q", z
	 * yields x and y with null values, a=1, b=p,q, and z with a null value.
	 */
	public static TAPNamedValue[]
	constructTNVArgs(String sArgs, int fFlags)
	{
		// Flag 0x40: "name=ip, addresses" form, split into the client IP and the rest
		if (64 == (fFlags & 0x40))
		{
			// Only the first comma splits, so "ip=A, h1, h2" gives the IP A and the addresses "h1,
			// h2".
			int iIndex = sArgs.indexOf(",");
			String sIP = "";
			String sAddresses = "";
			if (-1 != iIndex)
			{
				sIP = sArgs.substring(0, iIndex);
				sAddresses = sArgs.substring(iIndex + 1).trim();
			}
			else
				sIP = sArgs;

			// With no "=", indexOf gives -1, so the whole leading part is taken as the IP.
			sIP = sIP.substring(sIP.indexOf("=") + 1).trim();

			TAPNamedValue[] args = new TAPNamedValue[2];
			args[0] = new TAPNamedValue("_client_ip_address_", sIP, 0, 64);
			args[1] = new TAPNamedValue("", sAddresses, 0, 64);

			return args;
		}

		// Blank input gives one default entry rather than an empty array.
		if ( (null == sArgs) || (0 == sArgs.trim().length()) )
		{
			TAPNamedValue[] args = new TAPNamedValue[1];
			args[0] = new TAPNamedValue();
			return args;
		}

		Vector vTNV = new Vector();
		int iIndex = 0;
		String sName = null;
		String sValue = null;
		sArgs = sArgs.trim();
		iIndex = sArgs.indexOf("=");
		while (-1 != iIndex)
		{
			String sUnnamedValues = null;
			// The last comma before this "=" ends the run of bare names; without one, the name
			// starts at the front.
			int iNextAssignment = sArgs.lastIndexOf(",", iIndex);
			if (-1 != iNextAssignment)
			{
				sUnnamedValues = sArgs.substring(0, iNextAssignment).trim();
				sArgs = sArgs.substring(iNextAssignment + 1).trim();
				StringTokenizer st = new StringTokenizer(sUnnamedValues, ",");
				while (st.hasMoreTokens())
				{
					sValue = st.nextToken().trim();
					TAPNamedValue tnv = new TAPNamedValue(sValue,
														  null,
														  0,
														  fFlags);
					vTNV.addElement(tnv);
				}
			}

			iIndex = sArgs.indexOf("=");
			// An "=" at position 0 gives an empty name.
			if (0 < iIndex)
				sName = sArgs.substring(0, iIndex).trim();
			else
				sName = "";

			sArgs = sArgs.substring(iIndex + 1).trim();
			if (sArgs.startsWith(TAPNamedValue.PARSE_COMMAND_QUOTE_CHARACTER))
			{
				iIndex = sArgs.indexOf(TAPNamedValue.PARSE_COMMAND_QUOTE_CHARACTER, 1);
				if (-1 != iIndex)
				{
					// The remainder usually starts with the separating comma, which the next pass
					// drops as an empty run of bare names.
					sValue = sArgs.substring(iIndex + 1).trim();	// Remainder
					sArgs = sArgs.substring(1, iIndex).trim();		// Quoted Value
				}
				else // bad quote
				{
					// With no closing quote, the rest of the string is the value and nothing is
					// left to parse.
					sArgs = sArgs.substring(1).trim();
					sValue = "";
				}
			}
			else
			{
				iIndex = sArgs.indexOf(",");
				if (-1 != iIndex)
				{
					sValue = sArgs.substring(iIndex + 1).trim();
					sArgs = sArgs.substring(0, iIndex).trim();
				}
				else
				{
					sValue = "";
				}
			}

			TAPNamedValue tnv = new TAPNamedValue(sName, sArgs, 0, fFlags);
			vTNV.addElement(tnv);

			sArgs = sValue;
			iIndex = sArgs.indexOf("=");
		}

		// Left with a string of names that have no value
		StringTokenizer st = new StringTokenizer(sArgs, ",");
		while (st.hasMoreTokens())
		{
			sValue = st.nextToken().trim();
			TAPNamedValue tnv = new TAPNamedValue(sValue,
												  null,
												  0,
												  fFlags);
			vTNV.addElement(tnv);
		}

		// Input made only of commas leaves no entries and returns null.
		if (vTNV.isEmpty())
			return null;
		else
		{
			TAPNamedValue[] args = new TAPNamedValue[vTNV.size()];
			vTNV.copyInto(args);
			return args;
		}
	}
}
