package com.novell.eguide.schema;

import com.novell.eguide.ServletUtil;
import com.novell.eguide.ldap.Util;
import com.novell.ldap.LDAPAttributeSchema;

import java.io.Serializable;

import org.jdom.Element;

/**
 * AttributeSchemaTableEntry Object contains information on a single attribute:
 *   
 *    MULTI_VALUE	 
 *    BINARY
 *    SYNTAX DESC and VALUE
 *    
 * This object is contained by the attribute hashtable of a directory's AttributeSchemaTable.
 */

public class AttributeSchemaTableEntry implements Serializable {
	private boolean m_bBinary = false;
	private boolean m_bSingleValue = false;
	
	// Key Strings
	private String m_sSyntaxDesc = null;
	private String m_sSyntax = null;	
	/**
	 * This stays -1 only when the entry is built from a null element. Every other field is then
	 * null or false.
	 */
	private int m_iSyntax = -1;	
	
    // StringBuffer for creating XML text
	private StringBuffer m_sb = null;

	// Attribute Name
	private String m_sAttrName = null;	
	
	// XML strings for attribute table
    private static String MULTI_VALUE 	 	= "MultiValue";
    private static String BINARY  		 	= "Binary";
    private static String SYNTAX_DESC 		= "SyntaxDescription";
    private static String SYNTAX_VALUE 		= "SyntaxValue";
    /**
     * These tag names must match between toXML and the XML constructor, or saved tables load with
     * null fields.
     */
    private static String ATTR_NAME			= "AttributeName";
    private static String SYNTAX			= "Syntax";
    
	/**
	 * Main constructor. Used to build table from scratch. Populates attribute details from 
	 * LDAPAttributeSchema Object.
	 *    
	 */
	public AttributeSchemaTableEntry(LDAPAttributeSchema ldapAttrSchema) {
		// Set single value flag 
		m_bSingleValue = ldapAttrSchema.isSingleValued();
		// Set syntax type for this attribute
		m_sSyntax = ldapAttrSchema.getSyntaxString();
		// Set the binary flag
		if (ldapAttrSchema.getDescription().equals("binary") ||
				m_sSyntax.trim().equals("1.3.6.1.4.1.1466.115.121.1.40{64512}")) {
			// An attribute is binary if its description is "binary" or its trimmed syntax equals
			// this exact string, including the bound in braces. The same syntax without the bound
			// does not match.
			m_bBinary = true;
		} else {
			m_bBinary = false;
		}	
		// Explicitly set this attribute as a base type
		m_iSyntax = 1;
		// Set this objects name for reference back by container object
		m_sAttrName = ldapAttrSchema.getName();
		// Get new syntax description from this attributes syntax string
		m_sSyntaxDesc = (AttributeSyntaxDescription.getInstance()).getDesc(m_sSyntax);
		if (m_sSyntaxDesc == null) {
			// When the syntax has no known description, "Unknown" is stored so the XML element is
			// never empty.
			m_sSyntaxDesc = "Unknown";
		}		
	}
	
	/**
	 * Main constructor. Used to build table from XML elements. Populates attribute 
	 * details from the passed in XML.
	 * 
	 */
	public AttributeSchemaTableEntry(Element rootElem) {
		// Create Attribute Entry from passed in XML elements
		if (rootElem != null) {
			// Set name
			m_sAttrName = rootElem.getChildTextTrim(ATTR_NAME);
			// Set single valued flag
			m_bSingleValue = !(new Boolean(rootElem.getChildTextTrim(MULTI_VALUE))).booleanValue();				
			// Set binary status
			m_bBinary = (new Boolean(rootElem.getChildTextTrim(BINARY))).booleanValue();
			// set syntax
			m_sSyntax = rootElem.getChildTextTrim(SYNTAX);
			// set sytax description
			m_sSyntaxDesc = rootElem.getChildTextTrim(SYNTAX_DESC);
			// set syntax value
			m_iSyntax = Integer.parseInt(rootElem.getChildTextTrim(SYNTAX_VALUE));
		}
	}	
	
	public boolean isMultiValue() {
		// The flag is kept as single-valued but written to XML as MultiValue, its inverse. The XML
		// constructor inverts it back.
		return (!m_bSingleValue);
	}
	
	public int getSyntaxValue() {
		return m_iSyntax;
	}
	
	public boolean isBinary() {
		return m_bBinary;
	}
	
	public String getSyntaxDescription() {
		return m_sSyntaxDesc;
	}
	
	public String toXML() {
		// addXMLKeyPair appends to this buffer, so it is usable only after toXML has reset it.
		// Each call starts a fresh buffer.
		m_sb = new StringBuffer(160);
		m_sb.append("  ").append("<AttributeSchemaTableEntry>").append(Util.nl);
		// Add elements to XML StringBuffer
		addXMLKeyPair(ATTR_NAME,		m_sAttrName);
		addXMLKeyPair(MULTI_VALUE,		(new StringBuffer()).append("").append(!m_bSingleValue).toString());
		addXMLKeyPair(BINARY,			(new StringBuffer()).append("").append(m_bBinary).toString());
		addXMLKeyPair(SYNTAX,			m_sSyntax);
		addXMLKeyPair(SYNTAX_DESC,		m_sSyntaxDesc);
		addXMLKeyPair(SYNTAX_VALUE, 	(new StringBuffer()).append("").append(m_iSyntax).toString());
		// Close out the current entry
		m_sb.append("  ").append("</AttributeSchemaTableEntry>").append(Util.nl);
		return m_sb.toString();
	}

	public String getAttrName() {
		return m_sAttrName;
	}	
	
	public void addXMLKeyPair(String key, String value) {
		// This uses ServletUtil.nl while the surrounding tags use Util.nl, so line endings depend
		// on both.
		m_sb.append((new StringBuffer()).append("     <").append(key).append(">").append(value).append("</").append(key).append(">").append(ServletUtil.nl).toString());
	}	
}
