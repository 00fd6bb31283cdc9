/*
 * Decodes an LDAP search request from BER, runs it against the server's tree, and queues one
 * SearchResultEntry per matching entry followed by a single SearchResultDone on the connection's
 * send queue. parse fills the fields from the decoder and gives the filter the same server so the
 * filter can test entries later. process walks the open searches depth-first, tests each name with
 * the filter, trims attributes to the requested list through isAttributeInList, and counts queued
 * entries against sizeLimit. encode writes the fields back in schema order, and both encode and
 * toString need filter to be set.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

/**
 * <pre>
 * SearchRequest ::= [APPLICATION 3] SEQUENCE {
 *
 * baseObject      LDAPDN,
 * scope           ENUMERATED {
 *                 baseObject(0),
 *                 singleLevel(1),
 *                 wholeSubtree(2)
 *                 },
 * derefAliases    ENUMERATED {
 *                 neverDerefAliases(0),
 *                 derefInSearching(1),
 *                 derefFindingBaseObj(2),
 *                 alwaysDerefAliases(3)
 *                 },
 * sizeLimit       INTEGER (0..maxInt),
 * timeLimit       INTEGER (0..maxInt),
 * typesOnly       BOOLEAN,
 * filter          Filter,
 * attributes      AttributeDescriptionList
 *}
 *
 */

public class SearchRequest extends ProtocolOp
{

    private ldapString baseObject = new ldapString();
    private int scope;
    private int derefAliases;
    private int sizeLimit;
    private int timeLimit;
    private boolean typesOnly;
    private Filter filter;
    /**
     * Requested attribute names; when this list is empty, every attribute of an entry is returned.
     */
    private Vector attributes = new Vector();

    /**
     * Number of entries queued so far by process, compared with sizeLimit to stop the search.
     */
    private int sent = 0;

    public SearchRequest()
    {
    }

    public void setBaseObject(ldapString b)
    {
        baseObject = b;
    }

    public ldapString getBaseObject()
    {
        return baseObject;
    }

    public void setScope(int s)
    {
        scope = s;
    }

    public int getScope()
    {
        return scope;
    }

    public void setDerefAliases(int s)
    {
        derefAliases = s;
    }

    public int getDerefAliases()
    {
        return derefAliases;
    }

    public void setSizeLimit(int s)
    {
        sizeLimit = s;
    }

    public int getSizeLimit()
    {
        return sizeLimit;
    }

    public void setTimeLimit(int s)
    {
        timeLimit = s;
    }

    public int getTimeLimit()
    {
        return timeLimit;
    }

    public void setTypesOnly(boolean b)
    {
        typesOnly = b;
    }

    public boolean getTypesOnly()
    {
        return typesOnly;
    }

    public void setFilter(Filter f)
    {
        filter = f;
    }

    public Filter getFilter()
    {
        return filter;
    }

    public void setAttributes(Vector v)
    {
        attributes = v;
    }

    public Vector getAttributes()
    {
        return attributes;
    }

    public void addAttribute(ldapString a)
    {
        attributes.addElement(a);
    }

    /**
     * Checks the constructed application tag, reads the fixed fields in schema order, then reads
     * attribute names until the parser has moved attrlen bytes past the start of the list. Names
     * are appended to the existing vector, empty names are dropped, and the request's content
     * length is returned.
     */
    public int parse(BerDecoder berd) throws Exception
    {
        int type = berd.parseByte();
        if (type != (0x60 | SEARCHREQUEST))
        {
            throw new Exception("Expected " + super.toString() +
                                " - got " + Integer.toHexString(type));
        }
        else
        {
            int len = berd.parseLength();
            baseObject = new ldapString(berd.parseOctetString(4, new int[1]));
            scope = berd.parseEnumeration();
            derefAliases = berd.parseEnumeration();
            sizeLimit = berd.parseInt();
            timeLimit = berd.parseInt();
            typesOnly = berd.parseBoolean();
            filter = new Filter();
            // The filter reaches the tree through the server when apply runs, so it needs the same
            // server as this request.
            filter.setServer(getServer());
            filter.parse(berd);
            int[] attrlen = new int[1];
            berd.parseSeq(attrlen);
            // need to parse through attribute list
            // need to keep track of current position
            // compare to attrlen - offset to determine end of list
            int startpos = berd.getParsePosition();
            int currpos = startpos;

            // The list length counts bytes, not names, so the loop ends by parse position: with
            // attrlen 10 and two 3-byte names, each encoded as a 5-byte octet string, the position
            // is 10 past the start after the second name.
            while ((currpos - startpos) < attrlen[0])
            {
                ldapString attribute = new ldapString(berd.parseOctetString(4,
                                                                            new int[1]));
                if (attribute.length() > 0)
                {
                    attributes.addElement(attribute);
                }

                currpos = berd.getParsePosition();
            }

            return len;
        }
    }

    /**
     * Scope and derefAliases use tag 10 (ENUMERATED), and the attribute list is a 0x30 SEQUENCE
     * nested inside the application sequence, so the two endSeq calls close the list first and
     * then the request.
     */
    public void encode(BerEncoder bere) throws Exception
    {
        bere.beginSeq(0x60 | SEARCHREQUEST);
        bere.encodeOctetString(baseObject.getBytes(), 4);
        bere.encodeInt(scope, 10);
        bere.encodeInt(derefAliases, 10);
        bere.encodeInt(sizeLimit);
        bere.encodeInt(timeLimit);
        bere.encodeBoolean(typesOnly);
        filter.encode(bere);
        bere.beginSeq(48);

        for (int i = 0; i < attributes.size(); i++)
        {
            ldapString attribute = (ldapString) attributes.elementAt(i);

            bere.encodeOctetString(attribute.getBytes(), 4);
        }

        bere.endSeq();
        bere.endSeq();
    }

    /**
     * Matches an entry attribute against the requested names without regard to case. On a match
     * the attribute's type is replaced by the requested spelling, so a request for "CN" reports an
     * entry's "cn" as "CN".
     */
    private boolean isAttributeInList(Attribute attribute)
    {
        if (attributes.size() == 0)
        {
            return true;
        }
        else
        {
            for (int i = 0; i < attributes.size(); i++)
            {
                ldapString at = (ldapString) attributes.elementAt(i);
                if (at.toString().equalsIgnoreCase(attribute.type.toString()))
                {
                    attribute.type = at;  // report what was sent
                    return true;
                }
            }
            return false;
        }
    }

    public void process() throws Exception
    {
        int[] rcode = new int[1];

        try
        {
            // subTree is true for scopes 1 and 2; the first search passes false for scopes 0 and
            // 2, while scope 1 passes it, and scope 2 passes it for each child search.
            boolean subTree = false;

            if (scope != 0)
            {
                subTree = true;
            }

            // os acts as a stack of open tree searches with index 0 on top; osCounts holds, at the
            // same index, how many results each has already given, so getNextSearchResult can
            // resume it.
            Vector os = new Vector();
            Vector osCounts = new Vector();
            Object o = null;

            if ((scope == 0) || (scope == 2))
            {
                o = lc.ls.myTree.startSearch(baseObject.toString(), false, rcode);
                if (o != null)
                {
                    os.addElement(o);
                    osCounts.addElement(new Integer(0));
                }
            }

            if (scope == 1)
            {
                o = lc.ls.myTree.startSearch(baseObject.toString(), subTree, rcode);
                if (o != null)
                {
                    os.addElement(o);
                    osCounts.addElement(new Integer(0));
                }
            }
            int nso = 0;

            // each pending search keeps a count of the results already fetched from it
            while ((os.size() > 0) && (rcode[0] == 0) && ((sizeLimit == 0) || (sent < sizeLimit)))
            {
                o = os.elementAt(0);
                Integer nsoI = (Integer) osCounts.elementAt(0);
                nso = nsoI.intValue();
                pTreeSearchResult tsr = lc.ls.myTree.getNextSearchResult(o, nso);
                nsoI = new Integer(++nso);

                // Replaces the top count with the incremented value so the next pass asks this
                // search for its following result.
                osCounts.remove(0);
                osCounts.add(0, nsoI);

                if (tsr == null)
                {
                    // An exhausted search is popped together with its count, which resumes the
                    // search below it.
                    os.remove(0);
                    osCounts.remove(0);

                    continue;
                }
                else if (scope == 2)
                {
                    // For whole-subtree scope each returned name opens a new search pushed on top,
                    // so an entry's children are visited before the remaining siblings of its
                    // parent.
                    o = lc.ls.myTree.startSearch(tsr.name.toString(), subTree, rcode);
                    if (o != null)
                    {
                        os.add(0, o);
                        osCounts.add(0, new Integer(0));
                    }
                }

                // Only the entry name is given to the filter.
                if (filter.apply(tsr.name))
                {
                    SearchResultEntry sre = new SearchResultEntry();

                    sre.setConnection(lc);
                    sre.setMessageID(messageID);
                    sre.setObjectName(tsr.name);

                    // eliminate attributes not requested
                    PartialAttributeList pal = new PartialAttributeList();

                    for (int i = 0; i < tsr.attributes.size(); i++)
                    {
                        Attribute at = (Attribute) tsr.attributes.elementAt(i);

                        if (isAttributeInList(at))
                        {
                            pal.addAttribute(at);
                        }
                    }

                    sre.setAttributes(pal);
                    // The entry is encoded and appended to the connection's send queue here;
                    // ldapConnection writes it to the socket later.
                    sre.process();
                    sent++;
                }
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getLocalizedMessage());
            e.printStackTrace();
            // Any failure while searching becomes result code 1 in the closing SearchResultDone.
            rcode[0] = 1;  // operations error
        }
        finally
        {
            // need at least one SearchResultDone
            ldapMessage lm = new ldapMessage();

            // Runs on success and failure alike, so every search request gets exactly one
            // SearchResultDone, queued after its entries, carrying rcode and the base object as
            // matched DN.
            lm.setMessageID(messageID);

            SearchResultDone sr = new SearchResultDone();

            sr.setResultCode(rcode[0]);
            sr.setMatchedDN(baseObject);
            lm.setProtocolOp(sr);
            lm.encode();
            lc.sendMsgQueue.addElement(lm);
        }
    }

    public String toString()
    {
        String output = "";

        output += super.toString();
        output += "\n  baseObject = " + baseObject.toString();
        output += "\n  scope = " + scope;
        output += "\n  derefAliases = " + derefAliases;
        output += "\n  sizeLimit = " + sizeLimit;
        output += "\n  timeLimit = " + timeLimit;
        output += "\n  typesOnly = " + typesOnly;
        output += "\n  filters:" + filter.toString();
        output += "\n  Attributes:";

        for (int i = 0; i < attributes.size(); i++)
        {
            output += "\n    " + attributes.elementAt(i).toString();
        }

        return output;
    }
}
