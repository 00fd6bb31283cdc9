/*
 * Builds the authentication form's result values for the tree named in the request's
 * AuthenticationSelectedTreeName parameter, then stores the values submitted for the previously
 * selected tree back into the system configuration. All per-tree settings use keys of the form
 * prefix + ".NDAP." + lowercased tree name, so tree names that differ only in case share settings.
 * Search containers are multi-valued settings and travel through request and result strings as one
 * string made with eMFrameUtils.pack and split with eMFrameUtils.unpack. Because reading runs
 * before saving, if the previous and selected tree are the same, the result shows the stored
 * values from before this request's save.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SystemConfigGetAuthInfoTask extends Task
{
    /**
     * These fields are assigned at the start of every execute call, and
     * savePreviousAuthInfoInConfig reads m_req, so it is only valid after execute has set them.
     */
    private TaskContext m_context = null;


    private Properties m_resultStrings = null;

	private HttpServletRequest m_req = null;

	private static final long serialVersionUID = 1L;

    public boolean execute(TaskContext context, Properties resultStrings)
	{
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = m_context.getRequest();

        String strTree = this.m_req.getParameter("AuthenticationSelectedTreeName");
        // Reads first and saves second, so the values shown for the selected tree come from the
        // configuration as it stood before the previous tree's edits were written.
        readExchangerAuthInfoAndSet(this.m_context, strTree, m_resultStrings);
        savePreviousAuthInfoInConfig(m_context);

		return true;
	}

    /**
     * Deletes the user, password and container settings for one tree and drops the tree from
     * Authenticate.Form.Trees.List, then puts the remaining list on the request as
     * AuthTreeListParam; no writeSettings call is made here.
     */
    private void removeAuthInfo(TaskContext context, String sTree)
    {

        String sAuthDefProtocol = "NDAP";


         SystemConfig config = SystemConfig.getSystemConfig(context);

        try
        {
            // For tree "MyTree" this key is "Authenticate.Form.PublicUser.NDAP.mytree".
            config.removeSetting("Authenticate.Form.PublicUser." + sAuthDefProtocol + "." + sTree.toLowerCase());
            config.removeSetting("Authenticate.Form.PublicPassword." + sAuthDefProtocol + "." + sTree.toLowerCase());
            config.removeSetting("Authenticate.Form.SearchContainers." + sAuthDefProtocol + "." + sTree.toLowerCase());
            // The list entry is matched with the tree name as given, not lowercased like the keys
            // above.
            config.removeSettingValue("Authenticate.Form.Trees.List", sTree);

            String[] sAuthSelectedTree = config.getSettings("Authenticate.Form.Trees.List");

            context.getRequest().setAttribute("AuthTreeListParam", sAuthSelectedTree);
        }
        catch (ConfigException ce)
        {
            D.log("cannot remove the settings for the removed tree:  " + sTree);
            D.log(ce);
        }
	}

    /**
     * Takes the previous tree, username, password and packed containers from request parameters
     * and replaces the three per-tree settings with them.
     */
    private void savePreviousAuthInfoInConfig(TaskContext context)
    {

        final String sAuthDefProtocol = "NDAP";


    	SystemConfig config = SystemConfig.getSystemConfig(context);

        String sPrevSelTree = m_req.getParameter("AuthenticationPrevAuthTree");
        String sPrevUsername = m_req.getParameter("AuthenticationPrevUsername");
        String sPrevPassword = m_req.getParameter("AuthenticationPrevPassword");
        String sPrevContainers = m_req.getParameter("AuthenticationPrevContainers");

        // One packed parameter becomes an array so it can be stored as a multi-valued setting.
        String[] arrPrevContainers = eMFrameUtils.unpack(sPrevContainers, context);

        try
        {
            // Each key is cleared before being set again, so the stored value is only the
            // submitted one.
            config.removeSetting("Authenticate.Form.PublicUser." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase());
            config.setSetting("Authenticate.Form.PublicUser." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase(), sPrevUsername);

            config.removeSetting("Authenticate.Form.PublicPassword." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase());
            config.setSetting("Authenticate.Form.PublicPassword." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase(), sPrevPassword);

            config.removeSetting("Authenticate.Form.SearchContainers." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase());
            config.setSetting("Authenticate.Form.SearchContainers." + sAuthDefProtocol + "." + sPrevSelTree.toLowerCase(), arrPrevContainers);

            // Settings are written once, after all three are set; if any earlier call throws,
            // nothing is written.
            config.writeSettings();
        }
        catch (ConfigException ce)
        {
            // The password is left out of this message.
            D.log("cannot set the previous values for previous selected tree and user:  " + sPrevSelTree + " + " + sPrevUsername + " + " + sPrevContainers);
            D.log(ce);
        }
    }


    private void readExchangerAuthInfoAndSet(TaskContext context, String sTree, Properties resultStrings)
    {

        final String sAuthDefProtocol = "NDAP";



        String sAuthPublicPassword = "";
        String sAuthPublicUser = "";

        SystemConfig config = SystemConfig.getSystemConfig(context);

        // Either lookup may yield null for a tree with no stored settings; that case is handled
        // below.
        sAuthPublicPassword = config.getSetting("Authenticate.Form.PublicPassword." + sAuthDefProtocol + "." + sTree.toLowerCase());
        sAuthPublicUser = config.getSetting("Authenticate.Form.PublicUser." + sAuthDefProtocol + "." + sTree.toLowerCase());


        String[] sAuthSearchContainers = config.getSettings("Authenticate.Form.SearchContainers." + sAuthDefProtocol + "." + sTree.toLowerCase());


        // Properties extends Hashtable, which throws NullPointerException on a null value, so
        // missing settings are stored as empty strings.
        if (null == sAuthPublicUser)
        {
        	resultStrings.put("AuthenticationPublicUser", "");
        }
        else
        {
        	resultStrings.put("AuthenticationPublicUser", sAuthPublicUser);
        }

        if (null == sAuthPublicPassword)
        {
        	resultStrings.put("AuthenticationPublicPassword", "");
        }
        else
        {
        	resultStrings.put("AuthenticationPublicPassword", sAuthPublicPassword);
        }

        String sTemp = null;
        if (null == sAuthSearchContainers)
        {
            // With no stored containers, a one-element array holding an empty string is packed, so
            // the result always carries a packed value.
            sTemp = eMFrameUtils.pack(new String[] { "" }, context);
        }
        else
        {
            sTemp = eMFrameUtils.pack(sAuthSearchContainers, context);
        }
        resultStrings.put("AuthenticationSearchContainers", sTemp);
    }




}
