/*
 * Tokenizes a string with a cursor that persists across calls, so each call continues where the
 * previous one stopped. getToken returns the next bare word, single-quoted text, or a lone "(" or
 * ")". getTokens reads either one token or a parenthesized group up to ")". Spaces, tabs and '$'
 * all act as separators.
 */
package com.novell.admin.ns.ldap;

import java.util.Vector;

public class PString
{
	private String s;

	private int ptr;

	private int len;

	PString(String str)
	{
		s = str;
		ptr = 0;
		len = s.length();
	}

	public boolean atEnd()
	{
		return (ptr == len);
	}

	public void skipWS()
	{
		// '$' counts as whitespace, so a $ b yields the tokens a and b.
		while (!atEnd() && ((s.charAt(ptr) == ' ') || (s.charAt(ptr) == '\t') || (s.charAt(ptr) == '$')))
			ptr++;
	}

	public String getToken()
	{
		int start;
		boolean quoted = false;
		char c;
		String tok;
		if (atEnd())
			return null;
		else
		{
			skipWS();
			c = s.charAt(ptr);
			// A leading single quote starts quoted text; null is returned if nothing follows the
			// quote.
			if (c == '\'')
			{
				quoted = true;
				ptr++;
				if (atEnd())
					return null;
			}
		}
		start = ptr;
		while (!atEnd())
		{
			c = s.charAt(ptr);
			if (quoted)
			{
				// The closing quote ends the token. Both quotes are dropped and inner spaces are
				// kept, so 'a b' c yields a b. An unclosed quote returns the rest of the string.
				if (c == '\'')
				{
					tok = s.substring(start, ptr);
					ptr++;
					skipWS();
					return tok;
				}
				else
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
				else if (c == ')')
				{
					// A ')' directly after a word ends that word without being consumed, so the
					// next call returns ")" by itself. For example, (a b) gives (, a, b, ).
					if (start == ptr)
					{
						ptr++;
						skipWS();
						return ")";
					}
					else
					{
						return s.substring(start, ptr);
					}
				}
				else if ((c == ' ') || (c == '\t'))
				{
					tok = s.substring(start, ptr);
					ptr++;
					skipWS();
					return tok;
				}
				else
					ptr++;
			}
		}
		return s.substring(start, ptr);
	}

	public String[] getTokens()
	{
		Vector vec;
		String t = getToken();
		if (t == null)
		{
			return null;
		} else
		{
			if (!t.equals("("))
			{
				return new String[]{t};
			} else
			{
				vec = new Vector();
				while (true)
				{
					t = getToken();
					// Collects tokens until ")" or the end of input. For example, ( x y ) gives
					// {x, y}, and a lone word gives a one-element array.
					if ((t == null) || t.equals(")"))
						return (String[]) vec.toArray(new String[0]);
					else
						vec.add(t);
				}
			}
		}
	}
}
