package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.UserConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.WebappUtil;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class is used by the controller.  Its default method is
 * <CODE>execute()</CODE>.  <BR><BR>
 * 
 * Overview of the View Admin feature:<BR>
 * -----------------------<BR>
 * This feature supports an "admin view" of UI flags. This admin view displays a list of 
 * iManager UI flags, one per registered view, for a particular object. Admins can turn 
 * these UI flags on and off for users or containers of users.<BR>
 * <BR>
 * The values of these flags are written to a config file for the target object.<BR>
 * <BR>
 * A "read parent objects" flag is stored as well, telling whether the preferences of the 
 * target's parent objects are to be evaluated too.<BR>
 * <BR>
 * 
 * @see <CODE>Controller</CODE>
 */
public class ViewAdminTask extends Task
{
    private static final long serialVersionUID = 0x00000001;

    public static String READ_PARENT_OBJECTS = "ReadParentObjects";
    public static String EDIT_FLAGS    = "EditFlags";
    public static String SAVE_FLAGS    = "SaveFlags";
    
    public static String IMANAGER_VIEW = "iManagerView:";
    public static int SHOW = 1;
	public static int HIDE = 0;
	public static int DO_NOT_SET = 2;

    /**
     * These fields are set on each execute call and are shared by the helper methods;
     * m_sTargetName carries the edited object from the show request to the later save request.
     */
    TaskContext context = null;
    Properties resultStrings = null;
    String m_sTargetName = null;
	/**
	 * <code>execute</code> is the framework's default entry point into the Task.<BR>
	 * 
	 * Depending on the "nextState" request parameter this shows the target chooser,
	 * shows the flags of the chosen object or saves them.
	 * 
	 * @param context	-	Encapsulates information from the client request (including User).
	 * @param resultStrings	-	Values to be displayed on the page.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		this.context = context;
		this.resultStrings = resultStrings;
		HttpServletRequest req = context.getRequest();
		String nextState = req.getParameter("nextState");
		String targetName = eMFrameUtils.getSingleTarget(req);
		// A target picked directly on the request forces the edit state and routes the
		// confirmation and error pages, overriding any "nextState" the request carried.
		if (targetName.length() > 0) {
			nextState = EDIT_FLAGS;
			((I18NServletRequest)req).setParameter("merge", "dev.GenConf");
			((I18NServletRequest)req).setParameter("error", "dev.GenFatal");		
		}
		// With no direct pick, only the first of the packed chooser targets is used; any further
		// targets are ignored.
		if (targetName.length() <= 0) {
			String targetNames = req.getParameter("eDir$target");
			String[] targets = null;
			if (targetNames != null) {
				targets = eMFrameUtils.unpack(targetNames, context);
				targetName = targets[0];
			}
		}

		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}
		else if (nextState.equalsIgnoreCase(EDIT_FLAGS))
		{
			// After the chooser fallback, targetName may still be empty; "single" is tried last
			// and can yield null, hence the null check below.
			if (targetName.length() == 0)
				targetName = req.getParameter("single");
			if (targetName != null && targetName.length() != 0)
			{
				m_sTargetName = targetName;
				req.setAttribute("ObjectDisplayName", m_sTargetName);
				showFlags(context, targetName);
				return true;
			}
			else
			{
				eMFrameUtils.setMessage("error",
						eMFrameUtils.getLocalizedString("FwResources", "ViewAdmin.Failure", context),
						eMFrameUtils.getLocalizedString("BaseResources", "Common.EnterObject", context),
						context);
				return false;
			}
		}
		else if (nextState.equalsIgnoreCase(SAVE_FLAGS))
		{
			// The save step uses the name kept from the earlier show step, not a request
			// parameter, so it depends on this instance having shown the flags first.
			req.setAttribute("ObjectDisplayName", m_sTargetName);
			saveFlags(context, m_sTargetName);
			return true;
		}
		else
		{
			// Any state other than the initial, edit and save states is a programming error and
			// fails the request.
			throw new RuntimeException("Task received invalid nextState:" + nextState);
		}
	}
	
	private boolean showInitialForm()
	{
		// Limits the chooser to user-like classes and containers, matching the objects whose flags
		// this feature stores.
		eMFrameUtils.setupTargetChooser(new String[] {"User", "Person", "Organizational Person", "[containers]"}, context);
		return true;
	}
	
	/**
	 * Fills resultStrings with one "Flags.<index>.*" group per registered view plus the
	 * read-parent flag; an object that cannot be found yields a not-found message instead.
	 */
	private void showFlags(TaskContext context, String sObjectName)
	{
		//Find the entry in the tree of the target object
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
		ObjectEntry oeUser = null;
		try
		{
			oeUser = namespace.getObjectEntry(treeOE, sObjectName);
		}
		catch (SPIException e)
		{
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ViewAdmin.Failure", context));
			resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("BaseResources", "Common.ObjectNotFound", context));
			resultStrings.put("GeneralMsg.MsgBodyBoldText", sObjectName);
			HttpServletRequest req = context.getRequest();
			((I18NServletRequest)req).setParameter("merge", "dev.GenConf");		
            // Nothing is added to history or shown when the lookup fails.
            return;
		}

		context.addToHistory(oeUser);
		
		// Instantiate a UserConfig object for this specific target user.
		UserConfig uc = UserConfig.getUserConfig("fwViewAdmin", sObjectName, context);

		// Read the current flags from the view registry files and set the display accordingly.
		ArrayList views = GlobalRegistry.getViews();
		Document viewDoc = null;
		Element rootEl = null;
		String viewId = null;
		String sName = null;
		String sDisplayName = null;
		String sDescription = null;
		String sIcon = null;
		String sValue = null;
		// Each flag value is 1 (SHOW), 0 (HIDE) or 2 (DO_NOT_SET); a missing config, a missing
		// setting or a non-numeric stored value all show as DO_NOT_SET.
		int iValue = SHOW;

		// Count is one less than the number of views, so with 5 views the page is told 4 while
		// indexes 0 to 4 are all written.
		resultStrings.put("Flags.Count", String.valueOf(views.size() - 1));
		for (int j=0; j<views.size(); j++)
		{
			viewDoc = (Document) views.get(j);
			rootEl = viewDoc.getRootElement();
			
			//Create the values we'll place into the resultStrings to display on the page.
			viewId = rootEl.getChildTextTrim("id");
			// Setting keys take the form "iManagerView:<view id>"; saveFlags builds the same key
			// to read the request parameter and write the setting.
			sName = IMANAGER_VIEW + viewId;
			sDisplayName = eMFrameUtils.getDisplayName(rootEl, "header-hint-text-key", context);
			sDescription = eMFrameUtils.getDisplayName(rootEl, "description-key", context);
			sIcon = WebappUtil.getContext() + "/portal" + rootEl.getChildTextTrim("header-normal-icon");
			
			if (uc != null)
			{
				sValue = uc.getSetting(sName);
				if (sValue != null)
				{
					try
					{
						// Convert the stored value to a value the HTML page understands.
						iValue = Integer.parseInt(sValue);
					}
					catch (NumberFormatException e)
					{
						iValue = DO_NOT_SET;
					}
					resultStrings.put("Flags." + String.valueOf(j) + ".Show", String.valueOf(iValue));
				}
				else
				{
					iValue = DO_NOT_SET;
					resultStrings.put("Flags." + String.valueOf(j) + ".Show", String.valueOf(iValue));
				}
			}
			else
			{
				iValue = DO_NOT_SET;
				resultStrings.put("Flags." + String.valueOf(j) + ".Show", String.valueOf(iValue));
			}
			resultStrings.put("Flags." + String.valueOf(j) + ".Name", sName);
			resultStrings.put("Flags." + String.valueOf(j) + ".Icon", sIcon);
			// Falls back to the raw view id when the view has no localized header text.
			if (sDisplayName == null || sDisplayName.length() == 0)
				resultStrings.put("Flags." + String.valueOf(j) + ".DisplayName", viewId);
			else
				resultStrings.put("Flags." + String.valueOf(j) + ".DisplayName", sDisplayName);
			// The description key is left out entirely when empty, so the page must treat it as
			// optional.
			if (sDescription != null && sDescription.length() != 0)
				resultStrings.put("Flags." + String.valueOf(j) + ".Description", sDescription);
		}


		// Read current read parents flag and draw with that setting
		sName = READ_PARENT_OBJECTS;
		resultStrings.put("Flags.ReadParent.Name", sName);
		if (uc != null)
		{
			sValue = uc.getSetting(sName);
			if (sValue != null)
			{
				try
				{
					// Convert the stored value to a value the HTML page understands.
					iValue = Integer.parseInt(sValue);
				}
				catch (NumberFormatException e)
				{
					iValue = DO_NOT_SET;
				}
				resultStrings.put("Flags.ReadParent.Show", String.valueOf(iValue));
			}
			else
			{
				iValue = DO_NOT_SET;
				resultStrings.put("Flags.ReadParent.Show", String.valueOf(iValue));
			}
		}
		else
		{
			iValue = DO_NOT_SET;
			resultStrings.put("Flags.ReadParent.Show", String.valueOf(iValue));
		}
	}
	
	/**
	 * Writes each view flag and the read-parent flag for the target, then saves once; failures on
	 * single settings are ignored and only a failed write is reported.
	 */
	private void saveFlags(TaskContext context, String sObjectName)
	{
		// Instantiate a UserConfig object for this specific target user.
		UserConfig uc = UserConfig.getUserConfig("fwViewAdmin", sObjectName, context);
		HttpServletRequest req = context.getRequest();
		ArrayList views = GlobalRegistry.getViews();
		String sName = null;
		Document viewDoc = null;
		Element rootEl = null;
		String viewId = null;
		String sValue = null;
		
		for (int j=0; j<views.size(); j++)
		{
			viewDoc = (Document) views.get(j);
			rootEl = viewDoc.getRootElement();
			viewId = rootEl.getChildTextTrim("id");
			
			sName = IMANAGER_VIEW + viewId;
			
			sValue = req.getParameter(sName);
			try
			{
				if (sValue != null && sValue.length() != 0)
				{
					// "1" stores SHOW, "0" stores HIDE; anything else, including a missing or
					// empty value, removes the setting, which reads back as DO_NOT_SET.
					if (sValue.equalsIgnoreCase("1"))
						uc.setSetting(sName, String.valueOf(SHOW));
					else if (sValue.equalsIgnoreCase("0"))
						uc.setSetting(sName, String.valueOf(HIDE));
					else
						uc.removeSetting(sName);
						
				}
				else
					uc.removeSetting(sName);
			}
			catch (ConfigException e) {}
		}

		// Set the value of the Read Parents flag
		sName = READ_PARENT_OBJECTS;
		sValue = req.getParameter(sName);
		try
		{
			if (sValue != null && sValue.length() != 0)
			{
				// Checkbox semantics: only "on" stores SHOW; a missing, empty or other value
				// stores HIDE, so read-parent is never left unset after a save.
				if (sValue.equalsIgnoreCase("on"))
					uc.setSetting(sName, String.valueOf(SHOW));
				else
					uc.setSetting(sName, String.valueOf(HIDE));
			}
			else
				uc.setSetting(sName, String.valueOf(HIDE));
		}
		catch (ConfigException e) {}
		
		// Write the settings to the config file.
		try
		{
			// Settings are persisted only here; earlier setSetting and removeSetting calls take
			// effect only if this write succeeds.
			uc.writeSettings();	
		}
		catch (ConfigException e)
		{
			setUIPage("dev/GenErr.jsp");
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ViewAdmin.Failure", context));
			resultStrings.put("GeneralMsg.MsgBodyPlainText", e.getLocalizedMessage());
			return;
		}
		setUIPage("dev/GenConf.jsp");
		resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ViewAdmin.Success", context));
		resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "ViewAdmin.SuccessfullySavedFlags", context));
	}

    // Only users allowed to configure iManager may run this task.
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // The base checks run first; on top of them the caller must be allowed to configure
        // iManager or an exception with a localized message is thrown.
        Task.shouldRun(req, sServiceName);
        
        if (FwUtils.canConfigureiManager(req) == false)
        {
            TaskContext context = eMFrameFactory.getTaskContext(req);
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.UserNotAuthorizedToConfigureiManager", context));
        }
    }
}
