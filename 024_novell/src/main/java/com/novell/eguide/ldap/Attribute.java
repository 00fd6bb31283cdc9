/*
 * Holds one directory attribute: its name, taken from the AttributeScheme key name, an optional
 * string value, and a display label that reads "UNKNOWN" until setLabel is called. The base
 * getSize returns 0 and toXML and toEditXML return null, so a subclass such as DetailAttribute
 * must supply the real sizing and XML output.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.schema.AttributeScheme;

public class Attribute {
   public static final int UNKNOWN = -1;
   public static final int STREAM = 0;
   public static final int STRING = 1;
   private int m_type = UNKNOWN;
   private String m_name;
   private String m_label = "UNKNOWN";
   private String m_stringValue;
   private AttributeScheme m_attrScheme = null;
   private LogInfo m_log = null;


   /**
    * Builds an attribute with no value: the type stays UNKNOWN and the value stays null. The
    * scheme must be non-null because its key name is read right away.
    */
   public Attribute(AttributeScheme attrSchemeIn, LogInfo log) {
      m_attrScheme = attrSchemeIn;
      m_log = log;
      m_type = UNKNOWN;
      m_name = m_attrScheme.getKeyName();
   }

   /**
    * Builds a value-bearing attribute, which always sets the type to STRING. The scheme must be
    * non-null here as well.
    */
   public Attribute(AttributeScheme attrSchemeIn, String stringValue, 
                    LogInfo log) 
   {
      m_attrScheme = attrSchemeIn;
      m_log = log;
      m_name = m_attrScheme.getKeyName();
      
      m_type = STRING;
      m_stringValue = stringValue;
   }

   public int getType() {
      return m_type;
   }

   public String getName() {
      return m_name;
   }

   public AttributeScheme getAttrScheme() {
      return m_attrScheme;
   }

   public String getStringValue() {
      return m_stringValue;
   }

   public String getLabel() {
      return m_label;
   }

   public void setLabel(String label) {
      m_label = label;
   }

   /**
    * Writes to the log only when the AdminManager singleton reports debug mode, and always tags
    * the entry with the source "Attribute".
    */
   public void debug(String message) {
      if (AdminManager.getInstance().isDebug()) {
         m_log.logDebug(message, "Attribute", "");
      }
   }
   public int getSize () { return 0; }
   public String toXML() { return null;}
   public String toEditXML() { return null;}

}
