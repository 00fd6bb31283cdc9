/*
 * Handles the request that opens or cancels the user-certificate viewing wizard. The first execute
 * caches the broker, tree entry, namespace and logged-in identity in fields, and later calls reuse
 * them because m_broker is no longer null. The "PKI.action" parameter decides the outcome:
 * "InvokeWizard" sets the merge file and the action and target result properties, while "cancel"
 * marks the task complete.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ViewUserCertificates extends Task
{
    // The authentication broker object
    private AuthenticationBroker  m_broker = null;
    private NDSNamespace          m_ndsNamespace;
    private ObjectEntry           m_treeOE;
    private ObjectEntry           m_userOE;

    public ViewUserCertificates()
    {
    }

    public boolean execute(TaskContext tc, Properties resultStrings)
    {
        boolean retVal = false;
        HttpServletRequest request  =  tc.getHttpServletRequest();

        try
        {
            // Setup runs only while m_broker is null. m_broker is assigned before the two null
            // checks below, so a call that returns false at either check is not retried on later
            // requests.
            if (m_broker == null)
            {
                m_broker = tc.getAuthenticationBroker();

                //Get Tree Object Entry
                m_treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
                if (m_treeOE == null)
                    return ( false );

                //Cast Object Entry back to an NDSNamespace
                m_ndsNamespace = (NDSNamespace)m_treeOE.getNamespace();

                //Get Identity Object Entry
                m_userOE = m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
                if (m_userOE == null)
                    return ( false );
            }
        }
        catch (SPIException spiEx)
        {
            Object args[] = {spiEx.toString(), null};
            MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, tc);
            return ( false );
        }

        String action = request.getParameter("PKI.action");
        if (action != null)
        {
            if (action.equalsIgnoreCase("InvokeWizard"))
            {
                String target = null;
                String viewAction = request.getParameter("PKI.ViewUserCertificates.Action");
                //If it not specified, it is "Browse"
                if (null == viewAction)
                    viewAction = new String("Browse");

                // Only "LoggedIn", compared case-insensitively, gets a target: the user's unrooted
                // name. Other actions leave the Target property unset.
                if(viewAction.equalsIgnoreCase("LoggedIn"))
                    target = m_ndsNamespace.getUnrootedName(m_userOE);

                MiscUtil.setMergeFile(this, "PKI.ViewUserCertificates");
                resultStrings.put("PKI.ViewUserCertificates.Action", viewAction);
                if (null != target)
                    resultStrings.put("PKI.ViewUserCertificates.Target", target);
                retVal = true;
            }
            else if (action.equalsIgnoreCase("cancel"))
            {
                // taskCompleteFlag comes from Task, and setting it ends the task.
                taskCompleteFlag = true;
                retVal = true;
            }
        }
        // Stays false when "PKI.action" is missing or matches neither action.
        return ( retVal );
    }
}
