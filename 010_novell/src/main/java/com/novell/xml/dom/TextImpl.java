package com.novell.xml.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class TextImpl
    extends CharacterDataImpl
    implements Text
{
    public String getNodeName()
    {
        return "#text";
    }

    public short getNodeType()
    {
        return TEXT_NODE;
    }

    /**
     * offset must lie in [0, length]. For "hello" and offset 2, this node keeps "he" and the
     * returned node holds "llo".
     */
    public Text splitText(int offset) throws DOMException
    {
        gateModify();
        int len = nodeValue.length();
        if (offset < 0 || offset > len)
            throw new DOMExceptionImpl(
                DOMExceptionImpl.INDEX_SIZE_ERR,
                null);
        // The copy starts with the full text and is then trimmed to the part from offset on.
        Text newNode = (Text)cloneNode(true);
        if (offset > 0)
            newNode.deleteData(0, offset);
        if (offset < len)
            deleteData(offset, len);
        Node parent = getParentNode();
        // A detached text node is split, but the new node is left unattached.
        if (parent != null)
            parent.insertBefore(newNode, getNextSibling());
        return newNode;
    }

    protected TextImpl(DocumentImpl doc, String text)
    {
        super(doc, text);
    }
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public boolean isElementContentWhitespace()
    {
        return false;
    }

    public String getWholeText()
    {
        Node first = this;
        while (first.getPreviousSibling() != null && isText(first.getPreviousSibling()))
            first = first.getPreviousSibling();
        StringBuffer b = new StringBuffer();
        for (Node n = first; n != null && isText(n); n = n.getNextSibling())
            b.append(n.getNodeValue());
        return b.toString();
    }

    private static boolean isText(Node n)
    {
        return n.getNodeType() == TEXT_NODE || n.getNodeType() == CDATA_SECTION_NODE;
    }

    public Text replaceWholeText(String content) throws DOMException
    {
        throw new DOMExceptionImpl(DOMException.NOT_SUPPORTED_ERR, null);
    }
}
