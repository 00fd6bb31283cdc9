/*
 * Splits a schema definition string into tokens for parsers such as StructureRules. One cursor
 * walks the string: getToken returns each parenthesis as its own token, a single-quoted run
 * without its quotes, or a word ended by a space, tab or closing parenthesis, then skips the
 * blanks after it. getTokens reads either one token or a parenthesized group up to its closing
 * parenthesis.
 */
package com.novell.admin.ns.ldap;

import java.util.Vector;

public class PString
{
	PString(String str)
	{
		s = str;
		ptr = 0;
		len = s.length();
	}

	public boolean atEnd()
	{
		return ptr == len;
	}
	
	public void skipWS()
	{
		while(!atEnd() && 
			  (s.charAt(ptr) == ' ' || s.charAt(ptr) == '\t'))
		{
			ptr++;
		}	
	}	

	public String getToken()
	{
		char c;
		boolean quoted = false;
		
		if (atEnd())
		{
			return null;
		}
		
		skipWS();
		
		c = s.charAt(ptr);
		if (c == '\'')
		{
			quoted = true;
			ptr++;
			if (atEnd())
			{
				return null;
			}	
		}
		
		int start = ptr; 
		
		while(!atEnd())
		{
			c = s.charAt(ptr);
			
			
			if (quoted)
			{
				if (c == '\'')
				{
					String tok = s.substring(start, ptr);
					ptr++;
					skipWS();
					return tok;
				}
				ptr++;
			}
			else
			{
			
				if (c == '(')
				{
					ptr++;
					skipWS();
					return "(";
				}
			
				if (c == ')')
				{
					if (start == ptr)
					{
						ptr++;
						skipWS();
						return ")";
					}
					// A closing parenthesis right after a word ends that word but is left unread,
					// so the next call returns ")" by itself.
					return s.substring(start, ptr);
				}
			
				if (c == ' ' || c == '\t')
				{	
					String tok = s.substring(start, ptr);
					ptr++;
					skipWS();
					return tok;
				}
				ptr++;
			}
		}
		
		return s.substring(start, ptr);
	}
	
	public String[] getTokens() 	
	{
		// For example "( a b )" yields {"a", "b"} and "x" yields {"x"}; null means the text was
		// already used up.
		String t = getToken();
		
		
		if (t == null)
		{
			return (String[])null;
		}
		
		if (!t.equals("("))
		{
			return new String[] {t};
		}
		
		Vector vec = new Vector();
		while (true)
		{	
			t = getToken();
			if (t == null)
			{
				break;
			}
			
			if (t.equals(")"))
			{
				break;
			}
			vec.add(t);
		}
		return (String[])vec.toArray(new String[0]);	
	}
	
	private String s;
	/**
	 * Index of the next unread character; atEnd is true once it reaches len.
	 */
	private int ptr;
	private int len;
}
