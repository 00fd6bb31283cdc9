/*
 * Builds the data for an index-creation page. execute takes the directory namespace and the HTTP
 * request from the task context, then fills the given Properties with each schema attribute of the
 * chosen server, sorted by name, and the index rules it permits. The server comes from the
 * request's encoded DN, and the attribute list and rule strings come from AttrUtil. execute must
 * run before the fill step, which reads the request, namespace and properties saved there.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * This task class encapsulates the Index creation facilities
 * </p>
 */
public class CreateIndexTask extends Task
{
    HttpServletRequest  m_req               = null;
    TaskContext        m_context           = null;
    Properties         m_properties        = null;
    
    String              m_strNextState      = null;
    String              m_strTreeName       = null;
    String              m_strMergeRequest   = null;    
    NDSNamespace        m_ns                = null;
    ObjectEntry         m_serverOE          = null;
    AttributeDefinition[]  m_allAttributes     = null;
    
    boolean             m_bInitialized      = false;

    public CreateIndexTask()
    {    
        initialize();
    }

    /**
     * Clears the per-request fields and marks the task initialized; execute sets the context,
     * request, properties and merge fields again on each call.
     */
    void initialize()
    {
        m_req               = null;
        m_context           = null;    
        m_properties        = null;
        m_strNextState      = null;
        m_strMergeRequest   = null;
        m_bInitialized      = true;        
    }

    
    public boolean execute(TaskContext context, Properties properties )
    {
        boolean         bSuccess = false;
        
        // save the incoming context
        m_context = context;

        // get the NDSNamespace object
        m_ns = (NDSNamespace) ((ObjectEntry) m_context.getAuthenticationBroker().
            getAPIObject("NDSNamespace")).getNamespace();

        // get the request object and save it                
        m_req = m_context.getHttpServletRequest();
        
        // get the merge parameters
        m_strNextState = m_req.getParameter("nextState");
        m_strMergeRequest = m_req.getParameter("merge");

        // save the incoming properties
        m_properties = properties;
        
        // Both branches call the same fill method, so the result does not depend on the merge
        // parameter.
        if ("IndexManagement.CreateIndex".equals(m_strMergeRequest))
        {
            bSuccess = populatePropertiesWithInitialFormData();
        }
        else
        {
            bSuccess = populatePropertiesWithInitialFormData();
        }
        
        return bSuccess;
    }
               
    private boolean populatePropertiesWithInitialFormData()
    {
        boolean         bSuccess        = true;
        String          strServerDN     = null; 
        
        strServerDN = m_req.getParameter("NCPServer.EncodedDN");
        
        // get the NCP server oe
        m_serverOE = IMUtil.getOEFromEncodedDN(m_ns, strServerDN);
        // If the encoded DN resolves to no server, no properties are added.
        if (m_serverOE != null)
        {
            AttrUtil             attrUtil;
            Vector               vecAttributes;
            AttributeDefinition  attrDef;
            int                  nCount;
            
            // get the attribute definitions for the server
            attrUtil = new AttrUtil(m_ns, m_serverOE);
            vecAttributes = attrUtil.getSortedAttributeVector();
            // getSortedAttributeVector returns null when reading the schema threw, after recording
            // the error through IMErr, which the else branch shows.
            if (vecAttributes != null)
            {
                nCount = vecAttributes.size();
                
                // get each attribute for this server
                for (int n = 0; n < nCount; n++)
                {
                    attrDef = (AttributeDefinition)vecAttributes.elementAt(n);
                    
                    // add each attribute to our properties
                    m_properties.put("Server.Attribute." + n + ".Name", attrDef.toString());
                    // Keys use the sorted position. With two attributes this writes
                    // Server.Attribute.0.Name and .0.Rules, then .1.Name and .1.Rules, and later a
                    // Count of "2". The rules value is RulePresence for stream syntax, RuleAll for
                    // the substring-capable syntaxes, else RulePresenceValue.
                    m_properties.put("Server.Attribute." + n + ".Rules", attrUtil.getRuleList(attrDef));
                }
                
                // put the count
                m_properties.put("Server.Attribute.Count", (new Integer(nCount)).toString());
            }
            else
            {
                // the schema could not be read: show why on the page
                IMErr.display(m_properties, m_context);
                IMErr.clear();
            }
        }
        
        // release the server object entry   
        m_serverOE = null;
                         
        // Always true, even when no server was found or the schema read failed; such failures
        // reach the page only through IMErr.
        return bSuccess;
    }
    
}
