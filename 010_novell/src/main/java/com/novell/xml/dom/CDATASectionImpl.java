/*
 * Text node that only changes the node name and type it reports, keeping TextImpl's data handling;
 * its protected constructor limits creation to the package and subclasses.
 */
package com.novell.xml.dom;

import org.w3c.dom.CDATASection;

/**
 * CDATA section: a text node written as CDATA.
 */
public class CDATASectionImpl extends TextImpl implements CDATASection
{
    public String getNodeName()
    {
        return "#cdata-section";
    }

    public short getNodeType()
    {
        return CDATA_SECTION_NODE;
    }

    protected CDATASectionImpl(DocumentImpl doc, String text)
    {
        super(doc, text);
    }
}
