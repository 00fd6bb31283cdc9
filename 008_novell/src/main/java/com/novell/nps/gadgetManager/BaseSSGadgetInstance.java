/*
 * Keys each stored credential by host alone, so two addresses on the same host share one entry
 * even with a different scheme, port or path. A string that does not parse as a URL is used whole
 * as the key. Reading and storing both need the gadget's session. Without one, nothing is stored
 * and reads yield null. Errors from AuthenticationManager are logged and swallowed, so callers see
 * only a null result or nothing stored.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.SecretStoreGadget;
import com.novell.nps.debug.Debug;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the gadgets that log in to other sites with the user's stored credentials. The
 * credentials of a site are kept in the user's secret store as "Basic" / host name (where the
 * portal's URL connections find them). The credentials form (displayGetCredentials) posts
 * SSUSERNAME, SSPASSWORD and SSURL with the gadget's GI_ID; setUserInformation stores them.
 */
public abstract class BaseSSGadgetInstance extends BaseGadgetInstance implements SecretStoreGadget
{
	public static final String PARAM_USER = "SSUSERNAME";
	public static final String PARAM_PASSWORD = "SSPASSWORD";
	/**
	 * Names the site the posted credentials belong to. setUserInformation ignores a post that
	 * lacks it.
	 */
	public static final String PARAM_URL = "SSURL";

	public boolean usesSecretStore()
	{
		return true;
	}

	/**
	 * Drops scheme, port and path to leave the store key. A string that URL cannot parse, such as
	 * a bare name like webmail, comes back unchanged, so it matches a URL whose host is that same
	 * name.
	 */
	private static String hostOf(String url)
	{
		try {
			return new URL(url).getHost();
		} catch (Exception e) {
			return url;
		}
	}

	/** The stored credentials for the site of the address, null when none are stored. */
	public BasicCredentials getUserInformation(String url)
	{
		// With no session there is no store to read, so null is returned before the lookup.
		if (url == null || getSession() == null)
			return null;
		try {
			Object o = AuthenticationManager.getCredentials(getSession(), "Basic", hostOf(url));
			// Anything stored under the key that is not BasicCredentials is treated as absent.
			return o instanceof BasicCredentials ? (BasicCredentials) o : null;
		} catch (Exception e) {
			Debug.log("BaseSSGadgetInstance", e);
			return null;
		}
	}

	/**
	 * Takes credentials posted to this gadget, then returns the stored credentials for the site of
	 * the address (or of the store name, when given).
	 */
	public BasicCredentials getUserInformation(HttpServletRequest req, String url, String storeName)
	{
		// The null name and password make setUserInformation take both from the request, so a form
		// just posted is saved before the lookup. A request without SSURL or SSUSERNAME stores
		// nothing.
		setUserInformation(req, null, null);
		// When storeName is given it replaces url as the key, so several addresses can share the
		// credentials of one name.
		return getUserInformation(storeName != null ? storeName : url);
	}

	/**
	 * Stores the user name and password (when null: the ones posted by the credentials form) for the
	 * site named by the form's SSURL, if the request is meant for this gadget.
	 */
	public void setUserInformation(HttpServletRequest req, String userName, String password)
	{
		String gid = req.getParameter("GI_ID");
		String url = req.getParameter(PARAM_URL);
		if (userName == null) userName = req.getParameter(PARAM_USER);
		if (password == null) password = req.getParameter(PARAM_PASSWORD);
		// A post is taken when GI_ID is absent or equals this gadget's ID. Forms posted for other
		// gadgets are ignored.
		if (url == null || userName == null || (gid != null && !gid.equals(getGadgetInstanceID())) || getSession() == null)
			return;
		try {
			// The credentials are stored under the host of SSURL, which is why both
			// getUserInformation forms pass their key through hostOf as well.
			AuthenticationManager.setCredentials(getSession(), "Basic", hostOf(url), new BasicCredentials(userName, password));
		} catch (Exception e) {
			Debug.log("BaseSSGadgetInstance", e);
		}
	}

	/**
	 * Writes the form that asks for the user name and password of the site. retry adds that the
	 * last ones were refused; fullPage posts the form for the whole page (FULLPAGE=branding).
	 */
	public void displayGetCredentials(BufferedWriter out, String message, String url, boolean retry, boolean fullPage)
	{
		displayGetCredentials(out, message, url, retry, fullPage, null);
	}

	/**
	 * As above; the form also posts back each of stateParams (when not null) as a hidden field.
	 */
	public void displayGetCredentials(BufferedWriter out, String message, String url, boolean retry, boolean fullPage, Properties stateParams)
	{
		try {
			// An empty action makes the browser post back to the current page address.
			out.write("<form method=\"post\" action=\"\">");
			// Ties the post to this instance, matching the GI_ID check in setUserInformation.
			out.write("<input type=\"hidden\" name=\"GI_ID\" value=\"" + getGadgetInstanceID() + "\"/>");
			out.write("<input type=\"hidden\" name=\"SSLogin\" value=\"1\"/>");
			// ENTRY and SSURL both carry the address. This class reads back only SSURL.
			out.write("<input type=\"hidden\" name=\"ENTRY\" value=\"" + escape(url) + "\"/>");
			out.write("<input type=\"hidden\" name=\"" + PARAM_URL + "\" value=\"" + escape(url) + "\"/>");
			if (fullPage)
				out.write("<input type=\"hidden\" name=\"FULLPAGE\" value=\"branding\"/>");
			// Each entry becomes a hidden field, so the state the gadget needs returns with the
			// credentials. Names and values are escaped like the address.
			if (stateParams != null) {
				Enumeration names = stateParams.propertyNames();
				while (names.hasMoreElements()) {
					String name = (String) names.nextElement();
					out.write("<input type=\"hidden\" name=\"" + escape(name) + "\" value=\"" + escape(stateParams.getProperty(name)) + "\"/>");
				}
			}
			out.write("<p>" + escape(message) + "</p>");
			if (retry)
				out.write("<p>" + escape(url) + ": the user name or password was refused.</p>");
			out.write("<p>User name: <input type=\"text\" name=\"" + PARAM_USER + "\"/></p>");
			out.write("<p>Password: <input type=\"password\" name=\"" + PARAM_PASSWORD + "\"/></p>");
			out.write("<p><input type=\"submit\" value=\"OK\"/></p></form>");
		} catch (IOException e) {
			Debug.log("BaseSSGadgetInstance", e);
		}
	}

	private static String escape(String s)
	{
		// & is replaced first so the entities added after it are not escaped twice. Quotes are
		// escaped because values sit in double-quoted attributes. For example, a"<b becomes
		// a&quot;&lt;b.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
