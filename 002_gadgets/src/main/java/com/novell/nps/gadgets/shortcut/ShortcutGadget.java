/*
 * Shows a gadget's list of shortcut links, redirects the browser to a chosen link, and runs a
 * configuration wizard and a reset view for per-link credentials. A ShortcutConfig built from the
 * gadget's settings holds the Link objects. For each request, getData chooses between launching a
 * link, a login step, the reset view and the plain XML list, while processRequest handles the
 * redirect or the wizard and reset parameters. configureSetting must run before the wizard
 * actions, because it stores the settings and the completion callback they pass on.
 * currentLinkLookup makes the SharedSecretName setting resolve to whichever link is being handled.
 */
package com.novell.nps.gadgets.shortcut;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.Configurable;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseSSGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.serviceProviders.NPSMacroParser;

import java.io.BufferedWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Gadget that shows a configurable list of shortcut links and launches them.
 */
public class ShortcutGadget extends BaseSSGadgetInstance implements Configurable
{
	/**
	 * Localized messages, loaded in init; init must run before handleLink or displayLinks uses
	 * them.
	 */
	private ResourceBundle m_res = null;
    public ShortcutConfig config = null;
    public Properties gadgets = null;
    /**
     * Set only while a request carries STATE=WIZARD; it switches link output to config mode and
     * blanks the customize query string.
     */
    private boolean doConfigure = false;
    private ShortcutWizard m_wizard = null;
    private ConfigData configInfo = null;
    /**
     * Callback and settings saved by configureSetting and passed to the wizard on every action.
     */
    private ConfigurationComplete configComplete = null;
    /**
     * Set by onResetGadgetSSAction and cleared by RESETFINISH; while it is set, getData shows the
     * reset view instead of the links.
     */
    private boolean resetSecrets = false;
    public boolean m_bAdminConfiguring = false;
    /**
     * Link last picked by handleLink; getConfigSetting answers SharedSecretName from it.
     */
    private Link currentLinkLookup = null;
    
    
    public void init(String[] args)
    {
    	Locale loc = getLocale();
    	m_res = ResourceBundle.getBundle("com.novell.nps.gadgets.shortcut.ShortcutGadgetRes", loc);
        if(this.config == null)
        {
            this.config = new ShortcutConfig(session, this);
            // Each link gets its stored-credential setup from its own storeURL right after the
            // config is built.
            setupSS();
        }
    }
    
    private void setupSS()
    {
    	if (config == null)
    	{
    		config = new ShortcutConfig(session, this);
    	}
    	for (int i = 0; i < config.linkRefs.size(); i++)
    	{
    		Link nextLink = (Link) config.linkRefs.get(i);
    		if (nextLink == null) continue;
    		nextLink.initSS(nextLink.storeURL);
    	}
    }
    
    public void onConfigurableAction(HttpServletRequest req) throws GadgetInstanceException
    {
        configureSetting("LINK", this.getConfig(), false, this);
        // The current state is recorded in m_previousState before switching to the user
        // configuration state.
        m_previousState = getState();
        setState("ShowUserConfig");
    }
    
    public void onShowUserConfigAction(HttpServletRequest req) throws GadgetInstanceException
    {
        ShortcutWizard wizard = getWizard();
        // Uses the configComplete and configInfo saved by configureSetting; before that call both
        // are still null. setupSS then re-runs initSS for every link after the wizard's changes.
        wizard.processWizardAction(req, this.config, this.configComplete, this.configInfo);
        setupSS();
    }
    
    public void getShowUserConfigData(HttpServletRequest req, BufferedWriter out, Document domDocument)throws GadgetInstanceException
    {
        getConfigData(req, out, domDocument);
    }

    public void configureSetting(String setting, ConfigData allSettings, boolean bAdminConfiguring, ConfigurationComplete ccGadget)
    {
        configComplete = ccGadget;
        configInfo = allSettings;
        GadgetAssignment gadAssign = this.getGadgetAssignment();
        // The new settings go into the gadget assignment before any rebuild, so a new
        // ShortcutConfig below is built after that change.
        gadAssign.setGadgetConfig(allSettings);
        this.setGadgetAssignment(gadAssign);

        // remember whether we are in admin config mode.
        m_bAdminConfiguring = bAdminConfiguring;
        // Admin mode always rebuilds the links; user mode keeps an existing config.
        if ( (config == null) || (bAdminConfiguring) )
        {
        	config = new ShortcutConfig(session, this);
        }
    }

    /**
     * Builds the summary shown for the setting: each link name followed by <BR/>, with " (off)"
     * for hidden links. Example: a hidden "Mail" and a shown "News" give "Mail (off)
     * <BR/>News<BR/>".
     */
    public String getTextualRepresentationOfSetting(String setting, ConfigData allSettings, boolean bAdminConfiguring)
    {
    	GadgetAssignment gadAssign = this.getGadgetAssignment();
        gadAssign.setGadgetConfig(allSettings);
        this.setGadgetAssignment(gadAssign);
        if ( (this.config == null) || (bAdminConfiguring) )
        {
        	this.config = new ShortcutConfig(this.session, this);
        }
        
        Vector links = this.config.linkRefs;
        int i = 0;
        String result = "";
        
        for (i = 0; i < links.size(); i++)
        {
        	Link currentLink = (Link) links.get(i);
        	if (currentLink.hide)
        	{
        		result = result + currentLink.linkName + " (off) <BR/>";
        	}
        	else
        	{
        		result = result + currentLink.linkName + "<BR/>";
        	}
        }
        return result;
    }
    
    public void getConfigData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
    {
        ShortcutWizard wizard = getWizard();
        wizard.dispatchWizardAction(req, out, this.config);
    }
    
    public void onConfigAction(HttpServletRequest req) throws GadgetInstanceException
    {
        ShortcutWizard wizard = getWizard();
        wizard.processWizardAction(req, this.config, this.configComplete, this.configInfo);
        setupSS();
    }
    
	public boolean doLogin(BufferedWriter out, HttpServletRequest req)
	{
		String isLogin = getParam(req, "SSLogin");
		String gID = req.getParameter("GI_ID");	
		String desc = "";
		Link currentLink = null;
		
		// The login applies only when SSLogin is present and GI_ID names this instance. GI_ID must
		// be sent with SSLogin, and ENTRY must match a link's storeURL. Returning true tells
		// getData the response is already written.
		if ( (isLogin != null) && (gID.equals(this.getGadgetInstanceID()))) 
		{
			// Now find the right link and do login for that link.
			desc = req.getParameter("ENTRY");
			currentLink = config.getLinkFromStoreDesc(desc);
			currentLink.setupCredentials(req);
			currentLink.getRedirLinkXML(out);
			return true;
		}
		return false;
	}
	
	public void handleLink(BufferedWriter out, HttpServletRequest req)
	{
		String linkNumber = req.getParameter("LINKNUMBER");
		// LINKNUMBER must be a decimal index into linkRefs; any other text throws
		// NumberFormatException.
		int linkInt = new Integer(linkNumber).intValue();
		Link newURL = (Link) config.linkRefs.get(linkInt);
		// Saved before setupCredentials so that SharedSecretName lookups during that call resolve
		// to this link.
		currentLinkLookup = newURL;
        newURL.setupCredentials(req);
        // When setupCredentials sets displayLogin, the user is asked for credentials under the
        // link's storeURL instead of being redirected.
        if (newURL.displayLogin)
        {
        	//there are no credentials of some type, request them from the user
        	MessageFormat mf = new MessageFormat(m_res.getString("Please_Enter_Info_for"));
        	String sMsg = mf.format(new Object[] {newURL.linkName});
            displayGetCredentials(out, sMsg, newURL.storeURL, false, true);
        }
        else
        {
        	// Write the redirect for the link
    		newURL.getRedirLinkXML(out);
    		Debug.log("ShortcutGadget", "Doing a link request");
        }	
	}
	
	public String getConfigSetting(String settingName, String defaultValue)
	{
		// Only SharedSecretName is redirected, and only after handleLink has chosen a link; every
		// other name uses the inherited lookup.
		if (settingName.equals("SharedSecretName") && currentLinkLookup != null)
		{
			return currentLinkLookup.sharedSecretName;
		}
		else
		{
			return super.getConfigSetting(settingName, defaultValue);
		}
	}
    
    public void displayResetSecrets(HttpServletRequest req, BufferedWriter out)
    {
        try
        {
            out.write("<RESETSECRETS>");
            for (int i = 0; i < config.linkRefs.size(); i++)
            {
                Link nextLink = (Link) config.linkRefs.get(i);
                if (nextLink == null) continue;
                // Passes true where displayLinks passes doConfigure, so every link is written in
                // that mode; null entries are skipped. An exception is only logged and leaves the
                // output partly written.
                out.write(nextLink.getLinkXML(i, true, config.gadgets, req, false, m_res));
            }
            out.write("</RESETSECRETS>");
        }
        catch (Exception e)
        {
        	Debug.log("ShortcutGadget - Exception", e);
        }
    }
	
    public void displayLinks(BufferedWriter out, HttpServletRequest req)
    {
        try
        {
            out.write("<SHORTCUT>");
        	// Goes through the override above; LAYOUT falls back to "vertical".
        	String layout = getConfigSetting("LAYOUT", "vertical");
            out.write("<LAYOUT>" + layout + "</LAYOUT>");
            out.write("<GADGET_ID>GI_ID=" + this.getGadgetInstanceID() + "</GADGET_ID>");
            // APPID is the absolute value of the instance ID's hash; for example, a hash of -12345
            // gives "12345".
            out.write("<APPID>" + String.valueOf(Math.abs(this.getGadgetInstanceID().hashCode())) + "</APPID>");
            out.write("<DOESAPPS>" + config.doesApps + "</DOESAPPS>");
            for (int i = 0; i < config.linkRefs.size(); i++)
            {
                Link nextLink = (Link) config.linkRefs.get(i);
                if (nextLink == null) continue;
                out.write(nextLink.getLinkXML(i, doConfigure, config.gadgets, req, false, m_res));
            }
            out.write("</SHORTCUT>");
        }
        catch (Exception e)
        {
        	Debug.log("ShortcutGadget - Exception", e);
        }
    }
    
    public void getData(HttpServletRequest req, BufferedWriter out, Document domTree)
    {
    	Debug.log("ShortcutGadget", "Starting ShortcutGadget");

        // The config is also built lazily here, for calls that arrive before init.
        if(this.config == null)
        {
            this.config = new ShortcutConfig(session, this);
            setupSS();
        }

    	// Order matters: a link launch wins when LINKNUMBER comes without STATE, then a login for
    	// this instance, then the reset view, and only otherwise the link list.
    	if ( (req.getParameter("LINKNUMBER") != null) && (req.getParameter("STATE") == null) )
    	{
    		// Link request, do a link call
    		handleLink(out, req);
    		return;
    	}
		if (getParam(req, "SSLogin") != null)
		{
			if (doLogin(out, req)) return;
		}
		if (this.resetSecrets)
		{
			displayResetSecrets(req, out);
			return;
		}
		this.displayLinks(out,req);
    	Debug.log("ShortcutGadget", "Exiting ShortcutGadget");
    }
    
    /**
     * Handles a link launch by sending the browser on. A link with a gadget instance redirects to
     * its getRedir target, with the proxy server prefixed when the link has a gadget. A plain link
     * gets its credentials set up, then either an HTML refresh page with the credentials in the
     * URL or an HTTP redirect. Every URL passes through the macro parser, and errors are only
     * logged.
     */
    public void processRequest(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
    {
        GadgetInstance linkGadget = null;
        String ID;
        Link currentLink;
        
        String linkNumber = req.getParameter("LINKNUMBER");
        if (linkNumber != null)
        {
        	int linkInt = new Integer(linkNumber).intValue();
        	// Creates the link's gadget instance on first use; a null result takes the plain-URL
        	// branch below.
        	linkGadget = this.config.getGadgetInstance(linkInt, this.session );
        	if (linkGadget != null)
        	{
        		ID = linkGadget.getGadgetInstanceID();
        		Link newURL = (Link) config.linkRefs.get(linkInt);
        		
        		try
        		{
        			if(newURL.gadget == null)
        			{
        				resp.sendRedirect(NPSMacroParser.parseMacroString(newURL.getRedir(ID, req), this.session, true));
        				return;
        			} 
        			else
        			{
        				String redirURL = GadgetManager.getProxyServer() + newURL.getRedir(ID, req);
        				resp.sendRedirect(NPSMacroParser.parseMacroString(redirURL, this.session, true));
        				return;
        			}
        		}
        		catch (Exception e)
        		{
        			Debug.log("ShortcutGadget - Exception", e);
        		}
        	}
        	else
        	{
       			currentLink = (Link)config.linkRefs.get(linkInt);
   				try
            	{
       				currentLink.setupCredentials(req);
       				
       				if (currentLink.usesBasic)
       				{
        	   			int index = currentLink.href.indexOf("//");
        	   			index += 2;
        	   			String firstHalf = currentLink.href.substring(0, index);
        	   			String secondHalf = currentLink.href.substring(index);
        	   			resp.setContentType("text/html");
        	   			PrintWriter out = new PrintWriter(resp.getOutputStream());
                
        	   			String encodedUsername = URLEncoder.encode(currentLink.basicUser, "UTF-8");
        	   			String encodedPassword = URLEncoder.encode(currentLink.basicPass, "UTF-8");
        	   			out.write("<HTML><HEADER>");
        	   			
        	   			if (currentLink.params != null && currentLink.params.length() > 0)
        	   			{
        	   				String macroParsedParams = NPSMacroParser.parseMacroString(currentLink.params, this.session, true);
        	   				// The whole parameter string is encoded as one value, so "a=1&b=2"
        	   				// becomes "a%3D1%26b%3D2" after the "?".
        	   				String encodedParams = URLEncoder.encode(macroParsedParams, "UTF-8");
        	   				out.write("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0;URL=" + firstHalf + encodedUsername + ":" + encodedPassword + "@" + secondHalf + "?" + encodedParams +"\"/>");

        	   			}
        	   			else
        	   			{
        	   				out.write("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0;URL=" + firstHalf + encodedUsername + ":" + encodedPassword + "@" + secondHalf + "\"/>");
        	   			}
        	   			
        	   			out.write("</HEADER></HTML>");
        	   			out.flush();
        	   			// Closing the writer ends the response, and the method returns without a
        	   			// redirect.
        	   			out.close();
           				return;
       				}
       				else
       				{
           				String newURL;
	           			
	           			//if the link contains parameters
	           			if (currentLink.params != null && currentLink.params.length() > 0)
	           			{
	           				String macroParsedParams = NPSMacroParser.parseMacroString(currentLink.params, this.session, true);
	           				String encodedParams = URLEncoder.encode(macroParsedParams, "UTF-8");
	           				newURL = currentLink.href + "?" + encodedParams;
	           			}
	           			else
	           			{
	           				newURL = currentLink.href;
	           			}
	           			
	            		URL url = null;
	           			
            			try
            			{
            				url = new URL(newURL);
             		        String userInfo = url.getUserInfo();
             		        
             		        if (userInfo != null)
             		        {
             		        	int dblSlashPos = newURL.indexOf("//");
             		        	int atPos = newURL.indexOf('@');
             		        	
             		        	int colonPos = userInfo.indexOf(':');
             		        	
             		        	if (colonPos > 0)
             		        	{
             		        		String username = userInfo.substring(0, colonPos);
             		        		String password = userInfo.substring(colonPos + 1);
             		        		String macroParsedUsername = NPSMacroParser.parseMacroString(username, this.session, true);
             		        		String macroParsedPassword = NPSMacroParser.parseMacroString(password, this.session, true);
             		        		String encodedUsername = URLEncoder.encode(macroParsedUsername, "UTF-8");
             		        		String encodedPassword = URLEncoder.encode(macroParsedPassword, "UTF-8");
             		        		newURL = newURL.substring(0,dblSlashPos + 2 ) + encodedUsername + ':' + encodedPassword + newURL.substring(atPos);
             		        	}
             		        }
            			} 
            			catch (MalformedURLException e) {
            				// A malformed URL is logged at debug level 3 and is still redirected
            				// unchanged.
            				if (Debug.isLoggable(3))
            				{
            						Debug.log("ShortcutGadget",newURL);
            						Debug.log("ShortcutGadget", e);
            				}
            			}

	           			// The full URL is macro-parsed once more before the redirect.
	           			resp.sendRedirect(NPSMacroParser.parseMacroString(newURL, this.session, true));
	           			return;
	           		}

                }
                catch (Exception e)
                {
                	Debug.log("ShortcutGadget - Exception", e);
                }
        	}
        }
        
    }
    public void processRequest(HttpServletRequest req)throws GadgetInstanceException
    {
        String state = req.getParameter("STATE");
        // Reset on every request, so config mode lasts only for requests carrying STATE=WIZARD.
        this.doConfigure = false;
        if(state != null && state.equals("WIZARD"))
        {
            this.doConfigure = true;
            ShortcutWizard wizard = getWizard();
            wizard.doConfigurationUpdate(req, this.config);
        }
        
        // Applies the wizard's update for secret resets, then re-initializes every link's stored
        // credentials.
        if (req.getParameter("RESETSECRETS") != null)
        {
        	ShortcutWizard wizard = getWizard();
            wizard.doConfigurationUpdate(req, this.config);
            this.setupSS();
        }
        
        if (req.getParameter("RESETFINISH") != null)
        {
        	// Ends the reset view started by onResetGadgetSSAction.
        	this.resetSecrets = false;
        }
    }

    public String getCustomizeQueryString()
    {
        // While configuring, no extra query is added; otherwise the customize link opens the
        // wizard with STATE=WIZARD.
        if(this.doConfigure)
        {
            return "";
        }
        else
        {
            return "STATE=WIZARD";
        }
    }
    public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
    {
        StylesheetSet ssSet = new StylesheetSet(this.getClass().getName());
        String state = this.getState();

        // Wizard stylesheets for the two configuration states, and the main ones otherwise.
        if (state != null && (state.equals("ShowUserConfig") || state.equals("Config")))
        {
            ssSet.add("wizard.xsl");
            ssSet.add("wizard_lang.xsl");
        }
        else
        {
            ssSet.add("main.xsl");
        	ssSet.add("main_lang.xsl");
        }
        
        ssMap.put(ssSet);

        // In ShowUserConfig, the gadget behind the wizard's current link, if there is one, adds
        // its own stylesheets and resources.
        if (state != null && state.equals("ShowUserConfig"))
        {
            ShortcutWizard wizard = getWizard();
            if (wizard.currentLink != null)
            {
            	if (wizard.currentLink.gadgetInstance != null)
            		wizard.currentLink.gadgetInstance.getStylesheetAndResourceSets(req, ssMap, rsMap);
            }
        }


    }
    
    public void onResetGadgetSSAction(HttpServletRequest req) throws GadgetInstanceException
    {
    	resetSecrets = true;
    }
    
    /**
     * Created once and reused, so the wizard keeps the locale from its first use.
     */
    private ShortcutWizard getWizard()
    {
        if (m_wizard == null)
        {
            Locale loc = getLocale();
            m_wizard = new ShortcutWizard(this, loc);
        }
        
        return m_wizard;
    }
    
}
