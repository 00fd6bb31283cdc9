/*
 * Character data node that only fixes its node name and type; text storage comes from
 * CharacterDataImpl, and the protected constructor limits creation.
 */
package com.novell.xml.dom;

import org.w3c.dom.Comment;

/**
 * Comment node.
 */
public class CommentImpl extends CharacterDataImpl implements Comment
{
    public String getNodeName()
    {
        return "#comment";
    }

    public short getNodeType()
    {
        return COMMENT_NODE;
    }

    protected CommentImpl(DocumentImpl doc, String text)
    {
        super(doc, text);
    }
}
