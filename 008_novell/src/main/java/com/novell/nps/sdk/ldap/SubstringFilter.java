/*
 * Holds an LDAP substrings filter: an attribute name and an ordered list of initial, any and final
 * parts, decoded from or encoded to BER and tested against an entry. The substrings vector stores
 * each part as two elements, an Integer tag 0, 1 or 2 followed by its ldapString, so every loop
 * steps by two. apply joins the parts into one wildcard pattern and asks the server's tree to
 * match it, so setServer must be called first.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class SubstringFilter extends ldapBase
{
    private ldapString type = new ldapString();
    /**
     * Alternating Integer tag and ldapString value; the list stays of even length when it is
     * filled through addSubstring or parse.
     */
    private Vector substrings = new Vector();

    public void setType(ldapString t)
    {
        type = t;
    }

    public ldapString getType()
    {
        return type;
    }

    public void setSubstrings(Vector v)
    {
        substrings = v;
    }

    public Vector getSubstrings()
    {
        return substrings;
    }

    public void addSubstring(int tag, ldapString s)
    {
        substrings.addElement(new Integer(tag));
        substrings.addElement(s);
    }

    /**
     * Reads the enclosing sequence, then the attribute name, then parts until sslen bytes have
     * been consumed, and returns the enclosing sequence's length.
     */
    public int parse(BerDecoder berd) throws Exception
    {
        int[] l = new int[1];

        berd.parseSeq(l);
        type = new ldapString(berd.parseOctetString(4, new int[1]));

        int[] sslen = new int[1];

        berd.parseSeq(sslen);

        // need to parse through substrings list
        // need to keep track of current position
        // compare to sslen - offset to determine end of list
        int startpos = berd.getParsePosition();
        int currpos  = startpos;

        while ((currpos - startpos) < sslen[0])
        {
            int tag = berd.peekByte();
            ldapString subs = new ldapString(berd.parseOctetString(tag, new int[1]));

            // The context tags 0x80, 0x81 and 0x82 are stored as 0, 1 and 2 by keeping only the
            // low five bits; encode ORs 0x80 back in.
            substrings.addElement(new Integer(tag & 0x1f));
            substrings.addElement(subs);
            currpos = berd.getParsePosition();
        }

        return l[0];
    }

    public void encode(BerEncoder bere) throws Exception
    {
        // Filter.encode already wraps these fields in the [4] sequence.
        bere.encodeOctetString(type.getBytes(), 4);
        bere.beginSeq(48);

        for (int i = 0; i < substrings.size(); i += 2)
        {
            int tag = ((Integer) substrings.elementAt(i)).intValue();
            ldapString subs = (ldapString) substrings.elementAt(i + 1);

            bere.encodeOctetString(subs.getBytes(), 0x80 | tag);
        }

        bere.endSeq();
    }

    public boolean apply(ldapString dn)
    {
        // build a wildcard pattern from the initial, any and final parts
        String sinitial = "";
        // sany starts as "*" so the parts are always separated by wildcards: initial "ab", any "c"
        // and "d", and final "z" give "ab*c*d*z", and with no parts the pattern is "*". A repeated
        // initial or final part keeps only the last one.
        String sany = "*";
        String sfinal = "";

        for (int i = 0; i < substrings.size(); i += 2)
        {
            int t = ((Integer) substrings.elementAt(i)).intValue();
            String s = ((ldapString) substrings.elementAt(i + 1)).toString();

            if (t == 0)
            {
                sinitial = s;
            }

            if (t == 1)
            {
                sany = sany + s + "*";
            }

            if (t == 2)
            {
                sfinal = s;
            }
        }

        String fs = sinitial + sany + sfinal;
        ldapString fls = null;

        try
        {
            fls = new ldapString(fs.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            // If UTF-8 encoding fails, the entry is treated as not matching.
            e.printStackTrace();

            return false;
        }

        return getServer().myTree.match(1, dn.toString(),
                                        type.toString(), fls, 1);
    }

    public String toString()
    {
        String output = "";

        output += "Attribute Description = " + type.toString();

        for (int i = 0; i < substrings.size(); i += 2)
        {
            output += "\n    Type = " + substrings.elementAt(i).toString();
            output += " - " + substrings.elementAt(i + 1).toString();
        }

        return output;
    }
}
