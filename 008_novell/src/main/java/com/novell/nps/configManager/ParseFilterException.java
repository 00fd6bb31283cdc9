/*
 * Adds the character position of a parse failure to the message, so the bad part of the filter can
 * be shown.
 */
package com.novell.nps.configManager;

/**
 * Thrown when a group filter string cannot be parsed; holds the offset in the filter where the
 * parse failed.
 */
public class ParseFilterException extends Exception
{
    private int m_iOffset;

    public ParseFilterException(String sMessage, int iOffset)
    {
        super(sMessage);
        // This is the offset into the filter string where parsing stopped.
        m_iOffset = iOffset;
    }
}
