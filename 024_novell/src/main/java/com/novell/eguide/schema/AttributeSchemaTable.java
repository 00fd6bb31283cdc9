package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ldap.Util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents the possible schema attributes for each
 * eGuide directory (referenced within the directory table).
 *    
 *  Implementation Notes:
 *  
 *   Attributes that we will return:
 *       MULTI_VALUE	 
 *       BINARY
 *       SYNTAX
 */

public class AttributeSchemaTable implements Serializable {
	private Hashtable m_hAttributes = null;	
	private transient LogInfo m_log = null;
	
	public AttributeSchemaTable(LogInfo log) {
		m_log = log;
		m_hAttributes = new Hashtable();
	}
	
	public AttributeSchemaTable(LogInfo log, Document xmlDoc) {
		m_log = log;
		m_hAttributes = new Hashtable();
		Element rootElem = xmlDoc.getRootElement();
		
		// Only read entries from a document with the expected root element
		if (rootElem.getName().equalsIgnoreCase("Attribute_Schema_Table"))  {
			List listAttributeTables = rootElem.getChildren("AttributeSchemaTableEntry");
			int size = listAttributeTables.size();
			for (int i = 0; i < size; i++) {
				Element e = (Element)listAttributeTables.get(i);
				// Names are lower-cased just as the directory-built tables do, so lookups work the
				// same whichever source the table came from. An entry without AttributeName throws
				// NullPointerException.
				putAttributeSchemaTableEntry(e.getChildTextTrim("AttributeName").toLowerCase(), new AttributeSchemaTableEntry(e));
			}
		}
	}
	
	public void putAttributeSchemaTableEntry(String sAttrKey, AttributeSchemaTableEntry attributeEntry) {
		debug("Caching attribute for re-use: "+sAttrKey);	
		m_hAttributes.put(sAttrKey, attributeEntry);	
	}
	
	public AttributeSchemaTableEntry getAttributeSchemaTableEntry(String sAttrName) {
		AttributeSchemaTableEntry attributeEntry = null;
		
		// Lookups are exact, case-sensitive hashtable keys. A missing attribute returns null, not
		// an exception.
		if ((attributeEntry = (AttributeSchemaTableEntry)m_hAttributes.get(sAttrName)) == null) {
			// Attribute type does not exist
			debug("Error: specified attribute does not exist in table: "+sAttrName);
			return null;
		}
		
		// Successfully located attribute in hashtable. Return
		debug("Located requsted attribute: "+sAttrName);
		return attributeEntry;
	}
	
	public String toXML() {
		StringBuffer sb = new StringBuffer(2000);

		sb.append("<Attribute_Schema_Table>").append(Util.nl);
		sb.append(" <Version>").append(AdminManager.getInstance().getVersion()).append("</Version>").append(Util.nl);

		// Entries are written in hashtable order, which is not stable between runs.
		Enumeration enumElems = m_hAttributes.keys();
		String sKey = null;
		
		// Loop through all root attributes and build XML
		while (enumElems.hasMoreElements()) {
			// Get attribute key
			sKey = (String)enumElems.nextElement();
			sb.append(((AttributeSchemaTableEntry)m_hAttributes.get(sKey)).toXML());
		}			
		sb.append("</Attribute_Schema_Table>").append(Util.nl);
		return sb.toString();
	}	
	
	private void debug(String s) {
		if (AdminManager.getInstance().isDebug() == true) {
			m_log.logDebug(s, "AttributeSchemaTable", "");
		}
	}		
}
