/*
 * Static helpers for the merge tool: null-tolerant string and byte-array checks, a
 * case-insensitive substring search and equality test, a length-prefixed encoding that packs
 * several strings into one, byte and megabyte text conversion, and lookup of an unrooted directory
 * name for an object entry. The encoder and decoder work as a pair: joining several lengthEncode
 * results gives text that lengthDecode splits back into the same items. The other helpers stand
 * alone and share no state.
 */
package com.novell.admin.dsmerge;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

// various static utilities
//==============================================================================
public class DSM_Util
	{
	//============================================================================
	public static int ciIndexOf(String sSearchString,
								String sSubString )
		{ // ciIndexOf
		// Null arguments are treated as empty strings, so two nulls yield 0, and both sides are
		// upper-cased before searching; for example ("Hello", "LL") gives 2.
		if (null == sSearchString)
			sSearchString = "";
		if (null == sSubString)
			sSubString = "";
		sSearchString = sSearchString.toUpperCase();
		sSubString = sSubString.toUpperCase();
		return sSearchString.indexOf(sSubString);
		} // ciIndexOf

	//============================================================================
	public static byte[] copyByteArray(byte[] byteArray, int newLength)
		{ // copyByteArray
		// Only truncating copies work: a negative length becomes an empty array, but a length
		// larger than the source makes arraycopy throw, as does a null source.
		if (0 > newLength)
			newLength = 0;
		byte[] bCopy = new byte[newLength];
		System.arraycopy(byteArray, 0, bCopy, 0, newLength);
		return bCopy;
		} // copyByteArray

	//============================================================================
	public static boolean hasBytes(byte[] byteArray)
		{
		boolean hasBytes = false;
		if (   (null != byteArray)
			&& (0 < byteArray.length) )
			hasBytes = true;
		return hasBytes;
		} // hasBytes(byte[])

	//============================================================================
	public static boolean hasString(String s)
		{ // hasString
		boolean hasString = false;
		if (   (null != s)
			&& (0 < s.length()) )
			hasString = true;
		return hasString;
		} // hasString

	//============================================================================
	public static String[] lengthDecode(String encoded)
		{ // lengthDecode
		if (!hasString(encoded))
			return new String[0];

		// Each item has the form "(" + decimal length + ")" + text, so "(3)abc(2)de" yields
		// {"abc", "de"}. Decoding stops quietly at the first remainder that does not start with
		// '(' or has no ')', so trailing text is dropped. A non-numeric length, or a length that
		// runs past the end, throws.
		Vector    v = new Vector();
		int       i;
		int       nLength;
		while (0 == encoded.indexOf('('))
			{
			i = encoded.indexOf(')');
			if (0 > i)
				break;
			nLength = new Integer(encoded.substring(1, i)).intValue();
			v.addElement(encoded.substring(i+1, i+1+nLength));
			encoded = encoded.substring(i+1+nLength);
			} // for each encoded item
		String[] asAnswers = new String[v.size()];
		for (int j=0; j<asAnswers.length; j++)
			asAnswers[j] = (String)v.elementAt(j);
		v.removeAllElements();
		v = null;

		return asAnswers;
		} // lengthDecode

	//============================================================================
	public static String lengthEncode(boolean boolValue)
		{ // lengthEncode
		// The boolean goes through its text form, so true becomes "(4)true" and false becomes
		// "(5)false".
		return lengthEncode(new Boolean(boolValue).toString());
		} // lengthEncode

	//============================================================================
	public static String lengthEncode(int intValue)
		{ // lengthEncode
		return lengthEncode(new Integer(intValue).toString());
		} // lengthEncode

	//============================================================================
	public static String lengthEncode(String s)
		{ // lengthEncode
		// A null string encodes as "(0)", which lengthDecode returns as an empty string, so null
		// comes back as "" after a round trip; "abc" becomes "(3)abc".
		if (null == s)
			return "(0)";
		return "(" + (new Integer(s.length()).toString()) + ")" + s;
		} // lengthEncode

	//============================================================================
	public static boolean safeEqualsIgnoreCase(String s1, String s2)
		{ // safeEqualsIgnoreCase
		// Two nulls count as equal; a single null is unequal to anything.
		if ((null == s1) || (null == s2))
			return (s1 == s2);
		return s1.equalsIgnoreCase(s2);
		} // safeEqualsIgnoreCase

	//*****************************************************************************
	//*****************************************************************************
	public static String bytesToMBytes(String sBytes)
	{

		// Integer division truncates, so "3145727" gives "2"; non-numeric or null input throws
		// NumberFormatException.
		Long lBytes = new Long(sBytes);
		lBytes = new Long(lBytes.longValue()/(1024*1024));
		return(new String (lBytes.toString()));
			

	}

	//*****************************************************************************
	//*****************************************************************************
	public static String MBytesToBytes(String sMBytes)
	{

		Long lMBytes = new Long(sMBytes);
		// Multiplies by 1048576, so "2" gives "2097152"; results beyond the long range wrap around
		// instead of failing.
		lMBytes = new Long(lMBytes.longValue()*(1024*1024));
		return (new String (lMBytes.toString()));
	}

	//*****************************************************************************
	//*****************************************************************************
	public static String getDNFromOE(ObjectEntry oe)
	{

		// Returns null for a null entry or for an entry whose namespace is not the NDS namespace;
		// only NDS entries get a name.
		String dn=null;
	
		if(oe != null)
		{
			NamespaceSnapin ns = oe.getObjectType().getNamespace();
		
			if(ns instanceof NDSNamespace)
			{
				NDSNamespace nds = (NDSNamespace)ns;
				dn = nds.getUnrootedName(oe);
			}	
		}

		return(dn);
		

	}


	
	} // class DSM_Util
