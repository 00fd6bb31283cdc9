/*
 * Drives the configuration wizard through the pages in s_actions and gives them shared helpers to
 * find each other, move to the next page, store summary items and build page XML. All state of a
 * run lives in one Hashtable passed to every page: form values, the summary vector, and for silent
 * runs the admin credentials and PSP modifications. configure fills that table from a properties
 * file, lets each page see it with a null request, then hands it to a BaseConfigurationThread.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.WebappUtil;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The Directory Config Wizard: walks its pages (the actions of ConfigActions, in order), keeps the
 * settings they gather in one parameters table, and configures the portal from them. The silent
 * configure takes the settings from a properties file (keys as the PARAMETER_ names of the pages)
 * instead of the pages' forms.
 */
public class DirectoryConfigWizard
{
	/** Key of the folder the portal's configuration files are written under (the web application root). */
	static final String PARAMETER_INSTALL_PATH = "PARAMETER_INSTALL_PATH";
	static final String PARAMETER_HOST = "PARAMETER_HOST";
	static final String PARAMETER_WEB_SERVER = "PARAMETER_WEB_SERVER";
	/**
	 * In the table this ends up as a String[] once configure has split the file's ';'-separated
	 * value.
	 */
	private static final String PARAMETER_PORTAL_CONTAINERS = "PARAMETER_PORTAL_CONTAINERS";
	/**
	 * Table key of the Properties passed to configure. It is set only when that argument is not
	 * null.
	 */
	private static final String KEY_PSP_MODS = "KEY_PSP_MODS";
	/**
	 * Table key of the Vector of SummaryItem objects. The vector is created by the first
	 * addSummaryItem.
	 */
	private static final String KEY_SUMMARY = "KEY_SUMMARY";

	private static final String DT = "DirectoryConfigWizard";

	/** The pages, shared with the ConfigurationThread that runs their configuration. */
	private static DirectoryConfigInterface[] s_actions = ConfigActions.getActions();

	public DirectoryConfigWizard()
	{
	}

	/**
	 * Silent configure: reads the settings file, adds the administrator's credentials and the
	 * PortalServlet.properties modifications, lets every page take its settings and then runs the
	 * configuration of all pages. Returns the summary of what was done.
	 */
	public SummaryItem[] configure(File fProperties, String sAdminDN, String sAdminPassword, Properties pspMods)
		throws Exception
	{
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(fProperties);
		try
		{
			properties.load(in);
		}
		finally
		{
			// Closing in finally releases the file even when load throws.
			in.close();
		}

		Hashtable htParameters = new Hashtable(properties);
		// The credentials are put after the copy, so they replace any same keys read from the
		// file.
		htParameters.put(DirectoryConfigAuthenticate.PARAMETER_ADMIN_DN, sAdminDN);
		htParameters.put(DirectoryConfigAuthenticate.PARAMETER_ADMIN_PASSWORD, sAdminPassword);
		if (null != pspMods)
			htParameters.put(KEY_PSP_MODS, pspMods);
		// The containers are listed as one setting, separated by ';' (DNs hold commas).
		Object oContainers = htParameters.get(PARAMETER_PORTAL_CONTAINERS);
		// Only a String from the file is split. For example, "o=A,c=US; ;o=B" gives {"o=A,c=US",
		// "o=B"}, and the blank middle token is skipped.
		if (oContainers instanceof String)
		{
			Vector v = new Vector();
			for (StringTokenizer st = new StringTokenizer((String) oContainers, ";"); st.hasMoreTokens();)
			{
				String s = st.nextToken().trim();
				if (0 < s.length())
					v.add(s);
			}
			htParameters.put(PARAMETER_PORTAL_CONTAINERS, v.toArray(new String[0]));
		}

		// Not run by a servlet: the portal's files are found under the install path.
		WebappUtil.init(getInstallPath(htParameters));

		// This refreshes the shared page list from ConfigActions. getAction and getNextAction use
		// the same array afterwards.
		s_actions = ConfigActions.getActions();
		for (int i = 0; i < s_actions.length; i++)
		{
			try
			{
				// Each page is reset, then called with the null request that marks a silent run.
				// An exception from one page is logged and the loop goes on to the next.
				s_actions[i].reset(htParameters);
				s_actions[i].getData(null, htParameters);
			}
			catch (Exception e)
			{
				Log.log(DT, Log.LOG_HIGH, e);
			}
		}

		BaseConfigurationThread thread = BaseConfigurationThread.createConfigurationThread(htParameters);
		// A null thread means nothing can be configured, so it is reported as an exception rather
		// than as an empty summary.
		if (null == thread)
			throw new Exception("Cannot create the configuration thread");
		thread.configure();
		return thread.getSummary();
	}

	/** Returns the page that answers to the action name, or the first page for null (or an unknown name). */
	static DirectoryConfigInterface getAction(String sAction)
	{
		if (null != sAction)
		{
			// The first page in list order whose names include sAction wins, so when two pages
			// claim one name the earlier one is returned.
			for (int i = 0; i < s_actions.length; i++)
			{
				String[] saNames = s_actions[i].getActionNames();
				for (int j = 0; j < saNames.length; j++)
					if (sAction.equals(saNames[j]))
						return s_actions[i];
			}
		}
		return s_actions[0];
	}

	/** Returns the page after the given one, or null after the last. */
	static DirectoryConfigInterface getNextAction(DirectoryConfigInterface action)
	{
		// The loop stops one short so s_actions[i + 1] stays in range. Pages are matched by
		// identity, so an object not in s_actions also yields null.
		for (int i = 0; i < s_actions.length - 1; i++)
			if (s_actions[i] == action)
				return s_actions[i + 1];
		return null;
	}

	/** Stores (or replaces) the summary item of one page. */
	static void addSummaryItem(Hashtable htParameters, String sKey, String sDesc, String[] saItems)
	{
		Vector vSummary = (Vector) htParameters.get(KEY_SUMMARY);
		if (null == vSummary)
		{
			vSummary = new Vector();
			htParameters.put(KEY_SUMMARY, vSummary);
		}
		// Walking backwards keeps removeElementAt from skipping the element that slides into the
		// freed slot. The new item is then appended, so a page stored again moves to the end of
		// the summary.
		for (int i = vSummary.size() - 1; 0 <= i; i--)
			if (((SummaryItem) vSummary.elementAt(i)).getKey().equals(sKey))
				vSummary.removeElementAt(i);
		SummaryItem item = new SummaryItem(sKey, sDesc);
		item.setItems(saItems);
		vSummary.add(item);
	}

	/** The summary items stored so far. */
	static Vector getSummaryItems(Hashtable htParameters)
	{
		Vector vSummary = (Vector) htParameters.get(KEY_SUMMARY);
		// The empty Vector returned when none exists is not stored, so adding to it does not reach
		// the table.
		return (null == vSummary) ? new Vector() : vSummary;
	}

	/** A request parameter, trimmed; null when missing. */
	static String getParameter(HttpServletRequest request, String sName)
	{
		String sValue = request.getParameter(sName);
		// An empty field comes back as "", not null, so callers check the length too.
		return (null == sValue) ? null : sValue.trim();
	}

	/** All values of a (multiple choice) request parameter; null when missing. */
	static String[] getParameterValues(HttpServletRequest request, String sName)
	{
		return request.getParameterValues(sName);
	}

	/** Host name the portal is reached under: the setting, else this machine's name. */
	static String getHost(Hashtable htParameters)
	{
		String sHost = (String) htParameters.get(PARAMETER_HOST);
		if (null == sHost)
		{
			try
			{
				// This is used only when no host was set. A local name that cannot be resolved
				// falls back to localhost.
				sHost = InetAddress.getLocalHost().getHostName();
			}
			catch (Exception e)
			{
				sHost = "localhost";
			}
		}
		return sHost;
	}

	/** Address of the web server: the setting, else http://host. */
	static String getWebServer(Hashtable htParameters)
	{
		String sWebServer = (String) htParameters.get(PARAMETER_WEB_SERVER);
		return (null == sWebServer) ? "http://" + getHost(htParameters) : sWebServer;
	}

	/**
	 * Returns the install path: the one set in the parameters, else the root folder of the running
	 * web application, else the working directory.
	 */
	static String getInstallPath(Hashtable htParameters)
	{
		String sPath = (null == htParameters) ? null : (String) htParameters.get(PARAMETER_INSTALL_PATH);
		if (null == sPath)
		{
			try
			{
				// This lookup works only inside a running web application. If it throws or returns
				// null, the working directory is used.
				sPath = ResourceSetClassLoader.getClassLoader().getServletContext().getRealPath("/");
			}
			catch (Exception e)
			{
				// not running in a web application
			}
		}
		return (null == sPath) ? System.getProperty("user.dir") : sPath;
	}

	/** The XML of a wizard page: its stylesheet, root tag (the action) and the given body. */
	static String getPageXML(String sAction, String sXSLName, String sError, String sBody)
	{
		// Only the stylesheet file name varies. sError is wrapped in CDATA rather than escaped,
		// and sBody goes in as given, so callers escape their values with element.
		return "<?xml version=\"1.0\"?><?xml-stylesheet type=\"text/xsl\" href=\""
			+ "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/"
			+ sXSLName + ".xsl\"?><" + sAction + ">"
			+ ((null == sError) ? "" : "<ERROR><![CDATA[" + sError + "]]></ERROR>")
			+ sBody + "</" + sAction + ">";
	}

	/** One element with an escaped text value (empty for null). */
	static String element(String sName, String sValue)
	{
		StringBuffer sb = new StringBuffer("<" + sName + ">");
		if (null != sValue)
			for (int i = 0; i < sValue.length(); i++)
			{
				char c = sValue.charAt(i);
				// Only &, < and > are replaced, which is enough for element text. For example,
				// a<b&c becomes a&lt;b&amp;c.
				switch (c)
				{
					case '&': sb.append("&amp;"); break;
					case '<': sb.append("&lt;"); break;
					case '>': sb.append("&gt;"); break;
					default: sb.append(c);
				}
			}
		return sb.append("</" + sName + ">").toString();
	}
}
