/*
 * Wraps one shortcut link's settings map in typed fields and turns them back into a map, an
 * address to follow, or XML fragments for the gadget's pages. The constructor fills the fields
 * through updateParams, which also works out defaults: the display name falls back to the web
 * address, then the gadget name, then the application path, and the credential-store address falls
 * back to the web address. The configuration calls forward to gadgetInstance only once setupGadget
 * or doConfigSetup has set it. The credential methods read and clear the user's stored login for
 * the host of storeURL.
 */
package com.novell.nps.gadgets.shortcut;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.gadgetManager.ShortcutableInstance;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * One link of a shortcut gadget: a web address (HREF, with LINKPARAM parameters, DOPOST), a
 * local application (APP-PATH) or another gadget of the portal (GADGET, one of the names of the
 * gadget's GADGET setting "name=gadget instance id"). Stored in the gadget's LINK setting as a
 * Hashtable with the keys NAME, HREF, DOPOST, LINKPARAM, APP-PATH, GADGET, HIDE, STOREURL, BASIC
 * and SHAREDSECRET. A link with BASIC logs in with the user's credentials for its site, kept
 * in the secret store by the gadget (BaseSSGadgetInstance).
 */
public class Link
{
	public String linkName;
	public String href;
	public String params;
	public String appPath;
	public String gadget;
	public String storeURL;
	public String sharedSecretName;
	public String basicUser;
	public String basicPass;
	public boolean doPost;
	public boolean hide;
	public boolean usesBasic;
	public boolean displayLogin;
	public boolean inGadgetWizard = false;
	public GadgetInstance gadgetInstance;

	private final PortalSession session;
	private final ShortcutGadget shortcut;
	/**
	 * Gadget names mapped to instance ids; setupGadget replaces it whenever it is given a non-null
	 * map.
	 */
	private Map gadgets;

	public Link(Map link, PortalSession session, ShortcutGadget shortcut, Map gadgets)
	{
		this.session = session;
		this.shortcut = shortcut;
		this.gadgets = gadgets;
		updateParams(link);
	}

	/**
	 * Returns the value's string form, or null when the key is absent.
	 */
	private static String get(Map m, String key)
	{
		Object o = m.get(key);
		return o == null ? null : o.toString();
	}

	/** Takes the settings of the map (the keys of the LINK setting) that it holds. */
	public void updateParams(Map m)
	{
		if (m == null) return;
		// Only keys present in the map overwrite a field, so a partial map updates just those
		// settings and leaves the rest as they were.
		if (m.get("NAME") != null) linkName = get(m, "NAME");
		if (m.get("HREF") != null) href = get(m, "HREF");
		if (m.get("LINKPARAM") != null) params = get(m, "LINKPARAM");
		if (m.get("APP-PATH") != null) appPath = get(m, "APP-PATH");
		if (m.get("GADGET") != null) gadget = get(m, "GADGET");
		if (m.get("STOREURL") != null) storeURL = get(m, "STOREURL");
		if (m.get("SHAREDSECRET") != null) sharedSecretName = get(m, "SHAREDSECRET");
		// A flag is true only for the exact string "1"; any other value that is present clears it,
		// e.g. DOPOST "true" gives doPost false.
		if (m.get("DOPOST") != null) doPost = "1".equals(get(m, "DOPOST"));
		if (m.get("HIDE") != null) hide = "1".equals(get(m, "HIDE"));
		if (m.get("BASIC") != null) usesBasic = "1".equals(get(m, "BASIC"));
		// The name fallback runs after the keys are read: a link with no NAME and only GADGET
		// "mail" is named "mail", and a link with neither HREF, GADGET nor APP-PATH gets an empty
		// name.
		if (linkName == null) linkName = href != null ? href : gadget != null ? gadget : appPath != null ? appPath : "";
		// Credentials are looked up under storeURL, so a web link without STOREURL uses its own
		// address.
		if (storeURL == null && href != null) storeURL = href;
	}

	/** The map stored in the LINK setting. */
	public Hashtable serializeLink()
	{
		// Null fields and false flags are left out rather than stored, so a fresh Link reading
		// this map back keeps them null or false.
		Hashtable h = new Hashtable();
		String[][] values = {{"NAME", linkName}, {"HREF", href}, {"LINKPARAM", params}, {"APP-PATH", appPath},
			{"GADGET", gadget}, {"STOREURL", storeURL}, {"SHAREDSECRET", sharedSecretName}};
		for (int i = 0; i < values.length; i++)
			if (values[i][1] != null) h.put(values[i][0], values[i][1]);
		if (doPost) h.put("DOPOST", "1");
		if (hide) h.put("HIDE", "1");
		if (usesBasic) h.put("BASIC", "1");
		return h;
	}

	/** The linked gadget's instance (a gadget link only), shown as a shortcut. */
	public void setupGadget(Map gadgetNames)
	{
		if (gadgetNames != null) gadgets = gadgetNames;
		if (gadget == null) return;
		// The GADGET value is looked up as a name in the map; when it is not there, the value
		// itself is passed as the instance id.
		Object id = gadgets == null ? null : gadgets.get(gadget);
		gadgetInstance = GadgetManager.getGadgetInstance(id != null ? id.toString() : gadget, session);
		// Marks the instance as shown inside a shortcut, but only when it supports that.
		if (gadgetInstance instanceof ShortcutableInstance)
			((ShortcutableInstance) gadgetInstance).setAShortcut(true);
	}

	/** Reads the stored credentials of the link's site. */
	public void initSS(String url)
	{
		// A null url or no stored credentials leaves both basicUser and basicPass null.
		BasicCredentials c = url == null ? null : shortcut.getUserInformation(url);
		basicUser = c == null ? null : c.getUserName();
		basicPass = c == null ? null : c.getPassword();
	}

	/** Stores credentials posted for the link; a BASIC link without credentials asks for them. */
	public void setupCredentials(HttpServletRequest req)
	{
		if (storeURL != null)
			shortcut.setUserInformation(req, null, null);
		// Reloads after storing, so basicUser reflects what the store now holds.
		initSS(storeURL);
		// The login form is wanted only for a BASIC link whose store has no user name.
		displayLogin = usesBasic && basicUser == null;
	}

	/** Forgets the stored credentials of the link's site. */
	public void resetSecret()
	{
		try {
			// Clears the credentials stored for the host part of storeURL; a malformed address
			// throws and is only logged, and the in-memory values below are cleared either way.
			if (storeURL != null)
				AuthenticationManager.setCredentials(session, "Basic", new URL(storeURL).getHost(), null);
		} catch (Exception e) {
			Debug.log("Link", e);
		}
		basicUser = null;
		basicPass = null;
	}

	/** The address the link leads to: the gadget (full page) or the web address with its parameters. */
	public String getRedir(String gadgetInstanceID, HttpServletRequest req)
	{
		// A gadget link goes to the portal's own servlet showing the given instance full page,
		// whatever href holds.
		if (gadget != null)
			return req.getContextPath() + req.getServletPath() + "?GI_ID=" + gadgetInstanceID + "&FULLPAGE=branding";
		if (href == null)
			return appPath;
		// Parameters join with "?", or with "&" when href already has a query: href "a?x=1" and
		// params "y=2" give "a?x=1&y=2"; an empty params string leaves href as it is.
		return params != null && params.length() > 0 ? href + (href.indexOf('?') < 0 ? "?" : "&") + params : href;
	}

	/** Writes the address the browser goes to next. */
	public void getRedirLinkXML(BufferedWriter out)
	{
		try {
			out.write("<REDIRLINK>" + escape(href != null ? href : appPath) + "</REDIRLINK>");
		} catch (IOException e) {
			Debug.log("Link", e);
		}
	}

	/** The link as shown by the gadget: number, name, kind and address; hidden links only when configuring. */
	public String getLinkXML(int number, boolean configure, Map gadgetNames, HttpServletRequest req,
			boolean wizard, ResourceBundle res)
	{
		// Hidden links produce no element outside configuration, so the numbers in the output can
		// have gaps.
		if (hide && !configure)
			return "";
		StringBuffer b = new StringBuffer("<LINK>");
		b.append("<LINKNUMBER>").append(number).append("</LINKNUMBER>");
		b.append("<NAME>").append(escape(linkName)).append("</NAME>");
		if (gadget != null) b.append("<GADGET>").append(escape(gadget)).append("</GADGET>");
		if (href != null) b.append("<HREF>").append(escape(href)).append("</HREF>");
		if (appPath != null) b.append("<APP-PATH>").append(escape(appPath)).append("</APP-PATH>");
		if (configure) b.append("<SHOW>").append(!hide).append("</SHOW>");
		// BASIC tells whether a user name is known, not the name itself, and reflects the last
		// setupCredentials or initSS call.
		if (usesBasic) b.append("<BASIC>").append(basicUser != null).append("</BASIC>");
		return b.append("</LINK>").toString();
	}

	/** The link's settings for its edit page. */
	public String getLinkConfigXML(int number, boolean configure, Map gadgetNames)
	{
		StringBuffer b = new StringBuffer("<EDITLINK><LINKNUMBER>" + number + "</LINKNUMBER>");
		Hashtable h = serializeLink();
		for (java.util.Iterator i = h.keySet().iterator(); i.hasNext();) {
			String k = (String) i.next();
			// Keys come in the Hashtable's order, not in serializeLink's list order; every value
			// there is non-null, so toString never meets null.
			b.append("<" + k + ">").append(escape(h.get(k).toString())).append("</" + k + ">");
		}
		// Lists every gadget name so that the edit page can offer them as choices.
		if (configure && gadgetNames != null)
			for (java.util.Iterator i = gadgetNames.keySet().iterator(); i.hasNext();)
				b.append("<GADGETNAME>").append(escape(i.next().toString())).append("</GADGETNAME>");
		return b.append("</EDITLINK>").toString();
	}

	/** Creates the linked gadget's instance for its configuration pages. */
	public void doConfigSetup(HttpServletRequest req)
	{
		// Passes the map held since construction, so the id lookup uses the names known then.
		setupGadget(gadgets);
	}

	/** Hands a configuration step to the linked gadget. */
	public void doConfigAction(HttpServletRequest req)
	{
		try {
			if (gadgetInstance != null)
				gadgetInstance.processRequest(req);
		} catch (Exception e) {
			Debug.log("Link", e);
		}
	}

	/** Writes the linked gadget's configuration page. */
	public void getConfigData(HttpServletRequest req, BufferedWriter out)
	{
		try {
			if (gadgetInstance != null)
				gadgetInstance.getData(req, out, null);
		} catch (Exception e) {
			Debug.log("Link", e);
		}
	}

	private static String escape(String s)
	{
		// The ampersand is replaced first so that the entities added for < and > are not escaped
		// again; quotes pass through unchanged, so the result is meant for element text.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
