package com.novell.admin.IndexManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class AttrUtil 
{
	NDSNamespace m_ns					= null;
	ObjectEntry m_serverOE              = null;
	AttributeDefinition[] m_allAttributes  = null;
	Vector m_vecAttributes              = null;

    final static public String m_RuleAll            = "RuleAll";
    final static public String m_RulePresence       = "RulePresence";
    final static public String m_RulePresenceValue  = "RulePresenceValue";    

    Comparator m_attrDefComparator = new AttributeDefinitionComparator();

    public AttrUtil(NDSNamespace ns, ObjectEntry serverOE)
	{
		m_ns = ns;
		m_serverOE = serverOE;
	}
    
    /*
     * Returns true if the rule can be applied to the attribute, false if not.
     */
    public boolean ruleOKForAttribute(AttributeDefinition attrDef, 
                                      FlaimIndexRule rRule)
    {
        boolean bOK     = false;
        String strRules = null;
        
        if (attrDef != null)
        {
            // get the rules the attribute allows
            strRules = getRuleList(attrDef);
            
            // check for presence rule
            if (rRule == FlaimIndex.rules.presence)
            {
                bOK = true;
            }
            else if (rRule == FlaimIndex.rules.substring)
            {
                if (strRules == m_RuleAll) 
                {
                    bOK = true;
                }
            }
            else if (rRule == FlaimIndex.rules.value)
            {
                if (strRules == m_RuleAll || strRules == m_RulePresenceValue) 
                {
                    bOK = true;
                }
            }
        }

        return bOK;        
    }

    /*
     * Returns true if the rule can be applied to the attribute, false if not.
     */
    public boolean ruleOKForAttribute(AttributeDefinition attrDef, 
                                      String strRule)
    {
        FlaimIndexRule rRule = FlaimIndex.getRule(strRule);
        return ruleOKForAttribute(attrDef, rRule);
    }

    /*
     * Returns true if the rule can be applied to the attribute, false if not.
     */
    public boolean ruleOKForAttribute(String strAttrName, String strRule)
    {
        AttributeDefinition attrDef;
        
        attrDef = getAttributeDefinition(strAttrName);
        
        return ruleOKForAttribute(attrDef, strRule);
    }
    
    /*
     * Returns the attribute definition for the requested attribute name, or
     * null if the attribute doesn't exist.
     */
    public AttributeDefinition getAttributeDefinition(String strAttrName)
    {
        AttributeDefinition attrDef;
        
        attrDef = null;
        
        try
        {
            attrDef = m_ns.getAttributeDefinition(m_serverOE, strAttrName);
        }
        catch (SPIException e)
        {
            System.err.println("Caught Exception: " + e.getMessage());
            e.printStackTrace();
        }
        catch (NamespaceException e)
        {
            System.err.println("Caught Exception: " + e.getMessage());
            e.printStackTrace();
        }      
            
        return attrDef;
    }

    /*
     * Returns true if the attribute exists.
     */
    public boolean attributeDefinitionExists(String strAttrName)
    {
        AttributeDefinition attrDef;
        
        attrDef = getAttributeDefinition(strAttrName);
        
        return (attrDef != null);
    }
    
    public Vector getSortedAttributeVector()
    {
        String strAnything = "[Anything]";
        String strNothing  = "[Nothing]";
        
        if (m_vecAttributes == null)
        {   
            try
            {
                // get all attribute definitions from the schema
        		m_allAttributes = m_ns.getSchemaDefinition(m_serverOE).getAttributeDefinitions();
                
                // put the attribute definitions into a vector
                m_vecAttributes = new Vector();
                
                for (int n=0; n<m_allAttributes.length; n++)
                {   
                    String strAttrName = m_allAttributes[n].getName();
                    
                    // if the attribute isn't [Anything] or [Nothing], 
                    // add it to the vector
                    if (!strAttrName.equalsIgnoreCase(strAnything) &&
                        !strAttrName.equalsIgnoreCase(strNothing))
                    {
                        m_vecAttributes.addElement(m_allAttributes[n]);
                    }
                }

                // sort the vector by attribute name
                Collections.sort(m_vecAttributes, m_attrDefComparator);
            }
            catch (SPIException e)
            {
                System.out.println("error.");
                IMErr.setTitleID("IndexManager.ERR_TITLE_ERROR");
                IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
                IMErr.setMsgArg0(e.getLocalizedMessage());
            }
        }
        
        return m_vecAttributes;
    }

    public String getRuleList(AttributeDefinition attrDef)
    {
        int nSyntaxId = attrDef.getSyntax().getId();

        return getRuleList(nSyntaxId);
    }
    
    public String getRuleList(int nSyntaxId)
    {
        String strRules;
        
        // if the syntax is a stream, we can only have the  presence rule
        if (nSyntaxId == gc.syntax.SYN_STREAM)
        {
            strRules = m_RulePresence;
        }
        else
        {
            // check to see if the attribute can allow all rules
            if (isSubStringAllowed(nSyntaxId))
            {
                strRules = m_RuleAll;
            }
            else
            {
                strRules = m_RulePresenceValue;
            }
        }
        
        return strRules;
    }
    
    /* 
     * Returns true if the passed syntax is one of a set that is allowed
     * to have substring operations, false if not.
     */
    public boolean isSubStringAllowed(int nSyntaxId)
    {   
        // assume it isn't
        boolean bAllowed = false;
        
        // check for non valid syntax
        if (nSyntaxId < 0)
        {
            return false;
        }
        
        // check the syntax
        if (nSyntaxId == gc.syntax.SYN_CE_STRING)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_CI_STRING)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_PR_STRING)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_NU_STRING)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_CI_LIST)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_TEL_NUMBER)
        {
            bAllowed = true;
        }
        else if (nSyntaxId == gc.syntax.SYN_PO_ADDRESS)
        {
            bAllowed = true;
        }
        
        return bAllowed;
    }
    
    /***************************************************************
      Private classes
    ***************************************************************/
    class AttributeDefinitionComparator implements Comparator
    {
        public final int compare(Object a, Object b )
        {
            String strAName = ((AttributeDefinition)a).getName();
            String strBName = ((AttributeDefinition)b).getName();

            return strAName.compareTo(strBName);
        }
    }        

}
