/*
 * A search-result attribute whose XML carries the column and org-chart order from its
 * AttributeScheme, then its type and name, followed by the value text exactly as getStringValue
 * returns it. The two constructors only pass their arguments to Attribute.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.LogInfo;
import com.novell.eguide.schema.AttributeScheme;

public class SearchAttribute extends Attribute
{

    public SearchAttribute(AttributeScheme attrScheme, LogInfo log)
    {
        super(attrScheme, log);
    }

    public SearchAttribute(AttributeScheme attrScheme, String sValue, LogInfo log)
    {
        super(attrScheme, sValue, log);
    }   

    /**
     * Returns an XML representation of this object
     */
    public String toXML()
    {
       StringBuffer xml = new StringBuffer(100);
    
       xml.append("<attribute>").append(Util.nl);
       xml.append("<column>").append(getAttrScheme().getColumnOrderValue()).append("</column>").append(Util.nl);
       xml.append("<orgchartorder>").append(getAttrScheme().getOrgChartOrderValue()).append("</orgchartorder>").append(Util.nl);
       xml.append("<type>").append(getType()).append("</type>").append(Util.nl);
       xml.append("<name>").append(getName()).append("</name>").append(Util.nl);
       // The value string is appended as is, with no tag of its own around it.
       xml.append(getStringValue()).append(Util.nl);
       xml.append("</attribute>").append(Util.nl);
    
       return xml.toString();
    }


}
