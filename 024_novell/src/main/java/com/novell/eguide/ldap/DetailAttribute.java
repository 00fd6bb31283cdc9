/*
 * Renders one attribute as an XML fragment for detail pages. The scheme's syntax and UI handler
 * become XML attributes of the element. Name, label, column order, order, org chart order, the
 * multi-value flag and the type become child elements. The string value is inserted as is, with no
 * escaping or wrapping element, so it must already be valid markup. Edit output differs only by an
 * added edit element holding "true".
 */
package com.novell.eguide.ldap;

import com.novell.eguide.LogInfo;
import com.novell.eguide.schema.AttributeScheme;

public class DetailAttribute extends Attribute {

   /**
    * Number of values the LDAP attribute held. It stays 0 when no size is passed, and
    * DetailDirectoryObject treats 0 as empty when filtering.
    */
   int m_iSize = 0;

   public DetailAttribute(AttributeScheme attrSchemeIn, LogInfo log) {
      super(attrSchemeIn, log);
   }

   public DetailAttribute(AttributeScheme attrSchemeIn, String stringValue, LogInfo log) 
   {
      super(attrSchemeIn, stringValue, log);
   }

   public DetailAttribute(AttributeScheme attrSchemeIn, String stringValue, LogInfo log, int iSize) 
   {
      super(attrSchemeIn, stringValue, log);
      m_iSize = iSize;
   }

   public String toXML() {
      return toXML(false);
   }
   public String toEditXML() {
      return toXML(true);
   }
   public int getSize () { return m_iSize; }

   public String toXML(boolean bEdit) {

      StringBuffer xmlbuff = new StringBuffer(200);
      AttributeScheme attrScheme = getAttrScheme();
      String handlerType = attrScheme.getSyntaxDescription();
      String handlerName = attrScheme.getUIHandler();
 
      xmlbuff.append("<attribute syntax=\"" + handlerType
             + "\" uihandler=\""+ handlerName
             +"\">").append(Util.nl);
      xmlbuff.append("  <name>").append(getName()).append("</name>").append(Util.nl);
      xmlbuff.append("  <label>").append(getLabel()).append("</label>").append(Util.nl);
      xmlbuff.append("  <column>").append(getAttrScheme().getColumnOrderValue()).append("</column>").append(Util.nl);
      xmlbuff.append("  <order>").append(getAttrScheme().getOrderValue()).append("</order>").append(Util.nl);
      xmlbuff.append("  <orgchartorder>").append(getAttrScheme().getOrgChartOrderValue()).append("</orgchartorder>").append(Util.nl);
      xmlbuff.append("  <multi-value>").append(getAttrScheme().isMultiValue()).append("</multi-value>").append(Util.nl);
      // The value comes before the type element and carries no separator of its own; any line
      // break must come from the value itself.
      xmlbuff.append("  ").append(getStringValue());

      // The type is 1 (STRING) for the value-bearing constructors and -1 for the scheme-only one.
      xmlbuff.append("  <type>").append(getType()).append("</type>").append(Util.nl);
      if (bEdit) {
         xmlbuff.append("  <edit>").append(DirectoryConstants.TRUE).append("</edit>").append(Util.nl);
      }
      xmlbuff.append("</attribute>").append(Util.nl).append(Util.nl);
      return (xmlbuff.toString());
   }
}
