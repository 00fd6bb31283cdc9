package com.novell.plugin.imanutil.tags;

import javax.servlet.jsp.tagext.TagSupport;

public class tagSupport extends TagSupport
	{

	// Returns a String that is either empty or contains information
	protected String safeAssignment( String str )
		{
		String tmp = str;
		// Maps null to "" so callers can append without checks; non-null input is returned
		// unchanged.
		if ( null == tmp ) tmp = "";
		return tmp;
		}

	// True if the string is neither empty nor null
	protected boolean hasString( String str )
		{
		// Both null and "" give false; a string of spaces counts as present.
		boolean rc = false;
		if ( null != str )
			{
			if ( 0 < str.length() ) rc = true;
			}
		return rc;
		}

	}
