/*
 * Carries the result of a DNS lookup: the text that was looked up, an array of addresses and an
 * array of names that toString pairs by index. serializeToXML writes a "source" tag plus "address"
 * and "name" string arrays made of "item" tags, and deserializeFromXML reads those three keys
 * back. toString chooses one of four summaries depending on which arrays are present and whether
 * their lengths match.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class DnsLookupData implements Serializable, BaseConstants, interfaceXMLSerialize
{
    /**
     * All three start null; a null or zero-length array is left out of the XML, so on a fresh
     * object it comes back as null.
     */
    public String sOriginal = null;
    public String[] rgsAddress = null;
    public String[] rgsDns = null;

    // Return the XML for this object.
    //
    public String serializeToXML()
    {
    StringBuffer sbRet = new StringBuffer();

        sbRet.append(XMLApplianceSOAPParser.buildTag("source", sOriginal, "xsd:string"));

        // array used by sent data.
        if (null != rgsAddress  &&  0 < rgsAddress.length)
            {
            // Each array is written as a typed element holding one "item" per entry, then a
            // matching close tag; null entries become empty items so positions stay aligned
            // between the two arrays.
            sbRet.append(XMLApplianceSOAPParser.buildTag("address", null, "xsd:string[]"));
            for (int i=0; i < rgsAddress.length; i++)
                sbRet.append(XMLApplianceSOAPParser.buildTag("item", (null != rgsAddress[i]) ? rgsAddress[i] : ""));
            sbRet.append(XMLApplianceSOAPParser.buildCloseTag("address"));
            }
        if (null != rgsDns  &&  0 < rgsDns.length)
            {
            sbRet.append(XMLApplianceSOAPParser.buildTag("name", null, "xsd:string[]"));
            for (int i=0; i < rgsDns.length; i++)
                sbRet.append(XMLApplianceSOAPParser.buildTag("item", (null != rgsDns[i]) ? rgsDns[i] : ""));
            sbRet.append(XMLApplianceSOAPParser.buildCloseTag("name"));
            }

        return (sbRet.toString());
    }


    // Update class members from XML. It has already been decoded so that
    // the named name=values are in the hashtable, and the bookmarking
    // information is in the state.
    //
    public void deserializeFromXML(Hashtable hstValues, XMLPositionState state)
    {
        TAPValue tapvValue;

        tapvValue = (TAPNamedValue)hstValues.get("source");
        if (null != tapvValue)
            sOriginal = tapvValue.getStringValue("");

        tapvValue = (TAPNamedValue)hstValues.get("address");
        if (null != tapvValue)
            {
            // An array key's value is expected to be a Vector of TAPValue items; an empty Vector
            // leaves rgsAddress as it was, and each item is trimmed.
            Vector vcStringArray = (Vector)tapvValue.getValue();
            if (false == vcStringArray.isEmpty())
                {
                int iSize = vcStringArray.size();
                rgsAddress = new String[iSize];
                for (int i=0; i < iSize; i++)
                    rgsAddress[i] = ((TAPValue)vcStringArray.elementAt(i)).getStringValue("").trim();
                }
            }

        // Read the same way as "address"; nothing checks here that the two arrays have equal
        // lengths, which toString deals with.
        tapvValue = (TAPNamedValue)hstValues.get("name");
        if (null != tapvValue)
            {
            Vector vcStringArray = (Vector)tapvValue.getValue();
            if (false == vcStringArray.isEmpty())
                {
                int iSize = vcStringArray.size();
                rgsDns = new String[iSize];
                for (int i=0; i < iSize; i++)
                    rgsDns[i] = ((TAPValue)vcStringArray.elementAt(i)).getStringValue("").trim();
                }
            }

        return;
    }

    public String toString()
    {
    String sTotal;

        if (null == sOriginal)
            sTotal = "No dns lookup information";
        else if (null != rgsAddress  &&  0 < rgsAddress.length  &&  null != rgsDns  &&  rgsAddress.length == rgsDns.length)
            {
            sTotal = sOriginal + " resolves to:";
            for (int i=0; i < rgsAddress.length; i++)
                sTotal += "\n      " + rgsAddress[i] + ((null == rgsDns[i]) ? "" : " (" + rgsDns[i] + ")");
            }
        else if (null != rgsDns  &&  1 == rgsDns.length)
            sTotal = sOriginal + " resolves to " + ((null == rgsDns[0]) ? "Unknown host" : rgsDns[0]);
        else
            sTotal = "Unable to resolve " + sOriginal;

        return (sTotal);
    }
};
