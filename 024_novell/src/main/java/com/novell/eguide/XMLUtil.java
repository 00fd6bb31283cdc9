/*
 * Builds XML text by appending to one StringBuffer. Every helper ends its output with the platform
 * line separator. Names and values are inserted exactly as given, with no escaping, so callers
 * must escape text or wrap it in CDATA, as ServletUtil.getLocString does. Open and close calls
 * must be paired by the caller.
 */
package com.novell.eguide;

/**
 * <code>XMLUtil</code> is the class that provides access to a commonly
 * used XML utilities.
 *
 */
public class XMLUtil
{
    private StringBuffer m_sb = null;

    /**
     * Constructor for the class.
     */
    public XMLUtil() {
        m_sb = new StringBuffer();
    }

    /**
     * Method to clear out the stringbuffer when it gets messy and too big
     */
    public void resetBuffer() {
      // A new buffer replaces the old one, and everything appended before is lost.
      m_sb = new StringBuffer();
    }

    /**
     * Returns the completed eguide xml document.
     *
     * @return String The XML document that was built.
     */
    public String getXMLDocument() {
        // Reading the document does not clear the buffer; only resetBuffer does.
        return(m_sb.toString());
    }

    /**
     * Adds the xml key and value pair elements to the document.
     *
     * @param key The key name
     * @param value The value that the key contains
     */
    public void addXMLKeyPair(String key, String value) {
        // addXMLKeyPair("cn", "Bob") appends "<cn>Bob</cn>" followed by a line separator.
        m_sb.append("<"+key+">"+value+"</"+key+">"+ServletUtil.nl);
    }

    /**
     * Adds the xml section element to the document with the passed
     * content.
     *
     * @param sName The section name
     * @param sContent Contains the content to be stuck inside the element.
     */
    public void addXMLSection(String sName, String sContent) {
        m_sb.append("<"+sName+">"+ServletUtil.nl+
            sContent+
            "</"+sName+">"+ServletUtil.nl);
    }

    /**
     * Adds the string to the document.
     *
     * @param value The String to add to the document
     */
    public void addXMLString(String value) {
        m_sb.append(value+ServletUtil.nl);
    }

    /**
     * This method opens a new section header
     */
    public void openXMLSectionHeader(String sName) {
        m_sb.append("<"+sName+">"+ServletUtil.nl);
    }

     /**
     * This method closes a section header
     */
    public void closeXMLSectionHeader(String sName) {
        m_sb.append("</"+sName+">"+ServletUtil.nl);
    }
}
