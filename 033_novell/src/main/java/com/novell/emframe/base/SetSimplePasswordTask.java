/*
 * Reports whether universal password is enabled for the container named by the SPWDuserContext
 * request parameter, storing "true" or "false" under SPWDuniversalFlag. When the named object is
 * not a container, its parent's full name is checked instead. The object is resolved through the
 * NDSNamespace API object of the authentication broker, and the flag is read through the context's
 * DirUtils. Any failure returns false and leaves an error message under SPWDError.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SetSimplePasswordTask extends Task
{
    HttpServletRequest req;
    TaskContext m_context;
    Properties resultStrings;
    NDSNamespace m_namespace;

    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        this.resultStrings = resultStrings;
        req = m_context.getHttpServletRequest();
        String strContext = req.getParameter("SPWDuserContext");
        try
        {
            AuthenticationBroker broker = m_context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            m_namespace = (NDSNamespace)treeOE.getNamespace();
            ObjectEntry objOE = m_namespace.getObjectEntry(strContext);
            // check if we have a container, if not go to the parent and
            // display for UP flag there.
            if (!(ObjectFlags.isContainer(objOE.getObjectFlags())))
            {
                // get the parent's context
                strContext = objOE.getParent().getFullName();
            }
            // Check for Universal password
            boolean UPFlag = m_context.getDirUtils().getUniversalPwdState(strContext);
            // The flag is written in both branches, so the page script can read SPWDuniversalFlag
            // whenever execute returns true.
            if (UPFlag)
            {
                resultStrings.put("SPWDuniversalFlag", "true");
            }
            else
            {
                resultStrings.put("SPWDuniversalFlag", "false");
            }
            return true;
        }
        catch (Throwable t)
        {
            // Catching Throwable also catches runtime errors such as a failed cast of the API
            // object; the message is passed through toScript before it is stored for the page.
            resultStrings.put("SPWDError", eMFrameUtils.toScript(t.getLocalizedMessage()));
            return false;
        }
    }
}
