package com.novell.xml.xpath;

/**
 * Saved cursor state of a ContextNodeList, handed back to returnToMark.
 */
public interface ContextListMark
{
}
