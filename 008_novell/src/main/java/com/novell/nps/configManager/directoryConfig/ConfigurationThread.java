package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.PortalServlet;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.utils.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Runs every wizard action's configuration and writes the portal servlet properties.
 */
public class ConfigurationThread extends BaseConfigurationThread
	{
	static final String ACTION = "Progress"; // this is the name of the XML root tag

	// Progress parameters
	private static final String PARAMETER_WEB_APP_SERVER_CONTEXT_PATH = "PARAMETER_WEB_APP_SERVER_CONTEXT_PATH";

	private static final String PARAMETER_MESSAGE = "PARAMETER_MESSAGE";

	// Configuration XSL
	private static final String XSL_FILE = "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/ConfigurationThread.xsl";

	// Path where the PortalServlet.properties file should be found
	private final static String PSP_DIRECTORY = File.separator + "WEB-INF";

	// Name of the servlet properties file
	private static final String SERVLET_PROPERTIES_FILE_NAME = "PortalServlet.properties";

	// PCO version used to decide whether custom session data is migrated
	private static final String CSD_UPGRADE_VERSION = "1.50.0000";

	/** private debug tag */
	public final static String DT = "ConfigurationThread";

	/** Current Action of the wizard */
	private DirectoryConfigInterface m_configAction;

	/** The summary items */
	private Vector m_vSummary = new Vector();

	public ConfigurationThread(Hashtable htParameters)
		{
		super(htParameters);
		}

	public void run()
		{
		configure(getParameters());
		}

	/**
	 * Returns the results of the configuration progress update.
	 */
	public String getData(HttpServletRequest request, Hashtable htParameters)
		{
		// m_configAction is set by the configuring thread and read here by request threads without
		// synchronization, so the message may lag one step.
		String sProgress = null == m_configAction ? "" : m_configAction.getProgress();
		String sXML = "<?xml version=\"1.0\"?><?xml-stylesheet type=\"text/xsl\" href=\""
			+ XSL_FILE
			+ "\"?><"
			+ ACTION
			+ ">"
			+ "<"
			+ PARAMETER_WEB_APP_SERVER_CONTEXT_PATH
			+ ">"
			+ DirectoryConfigPCO.getWebAppServerContextPath(htParameters)
			+ "</"
			+ PARAMETER_WEB_APP_SERVER_CONTEXT_PATH
			+ ">"
			+ "<"
			+ PARAMETER_MESSAGE
			+ ">"
			+ (null == sProgress ? "" : sProgress)
			+ "</"
			+ PARAMETER_MESSAGE
			+ ">"
			+ "</"
			+ ACTION + ">";
		return sXML;
		}

	public void configure()
		{
		configure(getParameters());
		}

	public SummaryItem[] getSummary()
		{
		return (SummaryItem[]) m_vSummary.toArray(new SummaryItem[0]);
		}

	private void configure(Hashtable htParameters)
		{
		// A null argument returns the first action; getNextAction returns null after the last one,
		// which ends the loop.
		m_configAction = DirectoryConfigWizard.getAction((String) null);

		// Go to each page and do the configuration.
		while (null != m_configAction)
			{
			// A failing action is logged and skipped, so later actions still run and the
			// properties file is still written.
			try
				{
				Log.log(DT, 3, "Configuring action: " + m_configAction);
				SummaryItem summary = m_configAction.doConfig(htParameters);
				if (null != summary)
					m_vSummary.add(summary);
				}
			catch (Exception e)
				{
				Log.log(DT, 1, e);
				}
			m_configAction = DirectoryConfigWizard.getNextAction(m_configAction);
			}

		// Write out the portal servlet properties.

		// Get the PCO GUID if possible
		String sPCOGUID = null;
		// A missing GUID only leaves System.GUID unchanged in the file; it does not stop the
		// write.
		try
			{
			sPCOGUID = DirectoryConfigPCO.getPCOGUID(htParameters);
			}
		catch (Exception e)
			{
			Log.log(DT, 1, "Could not get the PCO's GUID!!!", e);
			}
		writePortalServletsPropeties(DirectoryConfigAuthenticate.getLDAPServer(htParameters),
			DirectoryConfigAuthenticate.getLDAPServerPort(htParameters), DirectoryConfigAuthenticate
				.getLDAPServerSSL(htParameters), DirectoryConfigPCO.getPCODN(htParameters), DirectoryConfigPCO
				.getPCOPassword(htParameters), sPCOGUID, DirectoryConfigWizard.getInstallPath(htParameters),
			DirectoryConfigPCO.getOldPCOVersion(htParameters), getPSP(htParameters));

		// If portal startup has already executed, refresh to reflect changes
		try
			{
			// Only refreshes when the portal has already started; otherwise startup will read the
			// new file itself.
			if (PortalServlet.isInitialized())
				ConfigManager.refreshPortalSettings();
			}
		catch (Exception e)
			{
			Log.log(DT, 1, e);
			}
		}

	/**
	 * Handles the generation of PortalServlet.properties file.
	 * 
	 * @param sLDAPDirectory
	 *            LDAP directory address.
	 * @param sLDAPUserPort
	 *            LDAP user port.
	 * @param sPCODN
	 *            The PCO DN
	 * @param sPCOPassword
	 *            The PCO password
	 * @param sPCOGUID
	 *            The PCO's guid
	 * @param sInstallPath
	 *            Install path where configuration files will reside
	 */
	static void writePortalServletsPropeties(String sLDAPDirectory, String sLDAPUserPort,
	    boolean bPortalSSL, String sPCODN, String sPCOPassword, String sPCOGUID,
	    String sInstallPath, String sUpgradeVersion, Properties propertiesOverride)
		{
		// Setup absolute path for properties file
		File fileProperties = new File(sInstallPath + PSP_DIRECTORY, SERVLET_PROPERTIES_FILE_NAME);
		Properties properties = new Properties();

		// if the file already exists, migrate it and load its current values
		if (fileProperties.exists())
			{
			// Migration rewrites the file on disk before it is loaded, so the loaded values
			// already use the new Custom Session Data format.
			MigrateCustomSessionData(fileProperties, sUpgradeVersion);
			try
				{
				FileInputStream inputStream = new FileInputStream(fileProperties);
				properties.load(inputStream);
				inputStream.close();
				}
			catch (Exception e)
				{
				Log.log(DT, 1, e);
				}
			}
		// Null arguments keep any value already in the file; SSL is always overwritten.
		if ((null != sLDAPDirectory) && (null != sLDAPUserPort))
			properties.setProperty("System.DirectoryAddress", sLDAPDirectory + ":" + sLDAPUserPort);
		properties.setProperty("System.DirectorySSL", new Boolean(bPortalSSL).toString());

		if (null != sPCODN)
			properties.setProperty("System.PortalConfigurationObjectDN", sPCODN);

		if (null != sPCOGUID)
			properties.setProperty("System.GUID", sPCOGUID);

		if (null != sPCOPassword)
			properties.setProperty("System.Password", sPCOPassword);

		// Set up the logging controls
		if (null == properties.getProperty("System.Logging"))
			properties.setProperty("System.Logging", "false");
		if (null == properties.getProperty("System.Logging.Priority"))
			properties.setProperty("System.Logging.Priority", "high");
		if (null == properties.getProperty("System.Logging.Output"))
			properties.setProperty("System.Logging.Output", "err");

		// Set the devices
		if (null == properties.getProperty("Devices"))
			properties.setProperty("Devices", "default,browser,pocket");

		// Set the User-Agent detection strings
		if (null == properties.getProperty("defaultDetectionStrings"))
			properties.setProperty("defaultDetectionStrings", "Opera");
		if (null == properties.getProperty("browserDetectionStrings"))
			properties.setProperty("browserDetectionStrings", "Microsoft Internet Explorer,"
				+ "Mozilla/4.0 (compatible; MSIE 5," + "Mozilla/4.0 (compatible; MSIE 6,"
				+ "Mozilla/4.0 (compatible; MSIE 7");
		if (null == properties.getProperty("pocketDetectionStrings"))
			properties.setProperty("pocketDetectionStrings", "Windows CE");

		// SessionManager render settings
		properties.setProperty("!System.SessionManager.Render", "true");
		properties.setProperty("!System.SessionManager.RenderOverride", "true");

		// Override any settings with the PSP modifications
		if (null != propertiesOverride)
			{
			// PSP modifications are applied last and win over both file values and wizard values.
			Enumeration enumKeys = propertiesOverride.keys();
			while (enumKeys.hasMoreElements())
				{
				String sKey = enumKeys.nextElement().toString();
				properties.setProperty(sKey, propertiesOverride.getProperty(sKey));
				}
			}

		try
			{
			// The stream is never closed here; the comment "eXtend" becomes the header line of the
			// file.
			properties.store(new FileOutputStream(fileProperties), "eXtend");
			}
		catch (Exception e)
			{
			Log.log(DT, 1, e);
			}
		}

	// Rewrite the Custom Session Data line of the properties file in the new format.
	private static void MigrateCustomSessionData(File fileProperties, String sUpgradeVersion)
		{
		try
			{
			NPSVersion versionPCO = new NPSVersion(sUpgradeVersion);

			// Only migrate when the PCO version compares above the upgrade version
			if (0 < versionPCO.compareTo(CSD_UPGRADE_VERSION))
				{
				// Read the whole file into memory
				ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
				InputStream inputstream = new FileInputStream(fileProperties);
				byte[] baBuff = new byte[4096];
				for (int i = inputstream.read(baBuff); (-1 != i); i = inputstream.read(baBuff))
					outputstream.write(baBuff, 0, i);
				inputstream.close();

				ByteArrayInputStream streamIn = new ByteArrayInputStream(outputstream
					.toByteArray());
				try
					{
					outputstream.close();
					}
				catch (IOException e)
					{
					}

				// Go through the lines, rewriting the custom session data
				BufferedReader reader = new BufferedReader(new InputStreamReader(streamIn));
				// Opening the FileWriter truncates the file, which is why its contents are copied
				// into memory first.
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileProperties));
				String sLine = reader.readLine();
				while (null != sLine)
					{
					// Any line starting with the prefix is rewritten, and substring skips the
					// prefix plus one character, taken as the separator.
					if (sLine.startsWith("Custom Session Data"))
						{
						writer
							.write("Custom Session Data"
								+ "="
								+ MigrateCustomSessionDataSettings(sLine
									.substring("Custom Session Data"
										.length() + 1)));
						}
					else
						{
						writer.write(sLine);
						}
					writer.newLine();
					sLine = reader.readLine();
					}
				writer.flush();
				writer.close();
				}
			}
		catch (Exception e)
			{
			Log.log(DT, 1, e);
			}
		}

	// Converts the old settings format
	//
	// tagname1,valuename1,tagname2,valuename2,...
	//
	// into the new one
	//
	// <tagname1>valuename1</tagname1>,<tagname2>valuename2</tagname2>
	private static String MigrateCustomSessionDataSettings(String sCustomSessionData)
		{
		String rcode = "";
		StringTokenizer parser = new StringTokenizer(sCustomSessionData, ",");
		while (parser.hasMoreTokens())
			{
			String sTag = parser.nextToken();
			// A trailing tag without a value is dropped; for example "a,1,b,2,c" becomes
			// "<a>1</a>,<b>2</b>".
			if (parser.hasMoreTokens())
				{
				String sValue = parser.nextToken();
				// Commas go only between pairs, never before the first one.
				if (0 != rcode.length())
					{
					rcode += ",";
					}
				rcode += "<" + sTag + ">" + sValue + "</" + sTag + ">";
				}
			}
		return rcode;
		}
	}
