/*
 * A byte-array string used for LDAP values, with search, prefix, slice and concatenation helpers
 * that compare raw bytes rather than characters. The overloads taking a String or ldapString
 * convert to bytes and delegate to the byte[] versions. The String constructor encodes with the
 * platform default charset, while toString decodes as UTF-8.
 */
package com.novell.nps.sdk.ldap;

import java.io.UnsupportedEncodingException;

public class ldapString
{
	byte[] data = null;

	public ldapString()
	{
		data = new byte[0];
	}

	/**
	 * Keeps the given array itself, and getBytes hands out that same internal array, so changes
	 * through either reference show in this object.
	 */
	public ldapString(byte[] d)
	{
		data = d;
	}

	public ldapString(String d)
	{
		data = d.getBytes();
	}

	public boolean equals(String b2)
	{
		return equals(b2.getBytes());
	}

	public boolean equals(ldapString b2)
	{
		return equals(b2.getBytes());
	}

	public boolean equals(byte[] sub)
	{
		if (data.length != sub.length) return false;
		for (int i=0;i<data.length;i++)
		{
			if (data[i] != sub[i])
			{
				return false;
			}
		}
		return true;
	}

	public int indexOf(String sub)
	{
		return indexOf(sub.getBytes());
	}

	public int indexOf(String sub, int s)
	{
		return indexOf(sub.getBytes(), s);
	}
	
	public int indexOf(ldapString sub)
	{
		return indexOf(sub.getBytes(),0);
	}

	public int indexOf(ldapString sub, int s)
	{
		return indexOf(sub.getBytes(), s);
	}
	
	public int indexOf(byte[] sub)
	{
		return indexOf(sub, 0);
	}
	
	/**
	 * sub must be non-empty, since sub[0] is read. On a first-byte hit the slice is clamped at the
	 * end of data, so a shorter slice fails the length check: for data "abcab" and sub "abx", i=3
	 * gives "ab", there is no match, and -1 is returned.
	 */
	public int indexOf(byte[] sub, int s)
	{
		for (int i=s;i<data.length;i++)
		{
			if (data[i] == sub[0])
			{
				ldapString temp = subbstring(i,i+sub.length);
				if (temp.equals(sub))
				{
					return i;
				}
			}
		}
		return -1;
	}

	public int lastIndexOf(String sub)
	{
		return lastIndexOf(sub.getBytes());
	}

	public int lastIndexOf(ldapString sub)
	{
		return lastIndexOf(sub.getBytes());
	}
	
	public int lastIndexOf(byte[] sub)
	{
		for (int i=data.length-1;i>=0;i--)
		{
			if (data[i] == sub[0])
			{
				ldapString temp = subbstring(i,i+sub.length);
				if (temp.equals(sub))
				{
					return i;
				}
			}
		}
		return -1;
	}

	public boolean startsWith(String sub)
	{
		return startsWith(new ldapString(sub));
	}

	public boolean startsWith(byte[] sub)
	{
		return startsWith(new ldapString(sub));
	}

	public boolean startsWith(ldapString sub)
	{
		ldapString temp = subbstring(0, sub.length());
		if (temp.equals(sub))
		{
			return true;
		}
		return false;
	}

	public ldapString subbstring(int s)
	{
		return subbstring(s,data.length);
	}

	/**
	 * Only f is clamped to the length, so for data "abcdef", subbstring(4,10) gives "ef". An s
	 * above the clamped f makes a negative array size and throws.
	 */
	public ldapString subbstring(int s, int f)
	{
		if (f > length()) f = length();

		byte[] ndata = new byte[f - s];
		for (int i=0;i<ndata.length;i++)
		{
			ndata[i] = data[i+s];
		}
		return new ldapString(ndata);
	}

	public int length()
	{
		return data.length;
	}

	public byte[] getBytes()
	{
		return data;
	}

	public ldapString concat(String b2)
	{
		return concat(new ldapString(b2));
	}

	public ldapString concat(byte[] b2)
	{
		return concat(new ldapString(b2));
	}

	public ldapString concat(ldapString b2)
	{
		byte[] b2bytes = b2.getBytes();
		byte[] ndata = new byte[data.length + b2bytes.length];
		for (int i=0;i<ndata.length;i++)
		{
			if (i<data.length)
			{
				ndata[i] = data[i];
			}
			else
			{
				ndata[i] = b2bytes[i - data.length];
			}
		}
		return new ldapString(ndata);
	}

	public String toString()
	{
		try
		{
			return new String(data, "UTF-8");
		}
		catch (UnsupportedEncodingException e) 
		{
			return new String(data);
		}
	}
}
