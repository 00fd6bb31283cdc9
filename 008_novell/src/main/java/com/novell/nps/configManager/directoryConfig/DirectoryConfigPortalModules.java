/*
 * Copies portal module package files (ending in .npm) from several local folders into the
 * install's "packages" folder, then drives a PortalModuleInstallManager through one wizard action.
 * getData gathers the files and asks the manager for page data, doConfig installs the modules, and
 * getProgress reports the module being installed. The manager is built lazily from the wizard's
 * parameter table and cached in an instance field until reset, so getProgress sees it only after
 * getData or doConfig has built it. The locale for resource strings is kept in a static field that
 * getData updates from the request.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.serviceProviders.PortalModule;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.nps.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class DirectoryConfigPortalModules implements DirectoryConfigInterface
{
	/**
	 * Resource bundle keys for the progress, wizard summary and final summary texts.
	 */
	private static final String KEY_PROGRESS = "Progress_PortalModules";//$NON-NLS-1$
	private static final String KEY_SUMMARY = "Summary_PortalModules";//$NON-NLS-1$
	private static final String KEY_FINAL_SUMMARY = "FinalSummary_PortalModules";//$NON-NLS-1$

	/**
	 * Sole action name this handler reports, also used as the key of both summary items.
	 */
	static final String ACTION = "PortalModules"; //$NON-NLS-1$

	/**
	 * Parameter-table key whose value, when present, becomes the JSP path given to every module
	 * before install.
	 */
	private static final String PARAMENTER_JSP_PATH = "PARAMETER_JSP_PATH"; //$NON-NLS-1$

	public static final String EXT_MODULE = ".npm"; //$NON-NLS-1$

	private static final String SYS_PARAMETER_USER_HOME = "user.home"; //$NON-NLS-1$
	private static final String SYS_PARAMETER_USER_DIR = "user.dir"; //$NON-NLS-1$
	private static final String SYS_PARAMETER_PATH_CLASS = "java.class.path"; //$NON-NLS-1$
	private static final String SYS_PARAMETER_PATH_LIB = "java.library.path"; //$NON-NLS-1$

	private static final String DT = "DirectoryConfigPortalModule"; //$NON-NLS-1$

	/**
	 * Accepts only names ending in the module extension; the directory argument is ignored.
	 */
	public static class ModuleFilenameFilter implements FilenameFilter
	{
		public boolean accept(File fDir, String sFileName)
		{
			return sFileName.endsWith(EXT_MODULE);
		}
	}

	public String[] getActionNames()
	{
		String[] saRet = {ACTION};
		return saRet;
	}

	/**
	 * Copies module files before asking the manager for page data, so the manager's packages
	 * folder already holds the newest copies.
	 */
	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		if (null != request)
			m_locale = request.getLocale();
			
		String sRet = null;

		// ** gather the modules
		File fPackagesFolder = new File(DirectoryConfigWizard.getInstallPath(htParameters), "packages");//$NON-NLS-1$
		String[] saModulePaths = findModulePaths();
		for (int i=0; i<saModulePaths.length; i++)
			gatherModules(saModulePaths[i], fPackagesFolder);
			
		// ** get the page data
		sRet = getPortalModuleInstallManager(htParameters).getData(request);

		// A null page result means no more input is needed, so the user's selections are recorded
		// as a summary item.
		if (null == sRet)
		{
			// reported user's selections
			setSettings(htParameters);
		} // end if (null == sRet)

		return sRet;
	}

	public SummaryItem doConfig(Hashtable htParameters)
	{
		// ** give JSP Path to the modules
		String sJSPPath = (String) htParameters.get(PARAMENTER_JSP_PATH);
		// Built here if getData has not already cached it.
		PortalModuleInstallManager installManager = getPortalModuleInstallManager(htParameters);
		if (null != sJSPPath) 
		{
			File fJSPPath = new File(sJSPPath);
			
			PortalModule[] portalModules = installManager.getModules();
			for (int i=0; i<portalModules.length; i++)
				portalModules[i].setJSPPath(fJSPPath);
		} // end if (null != sJSPPath) 

		// ** install the modules
		String[] saSummaries = installManager.install(
			DirectoryConfigWizard.getHost(htParameters), DirectoryConfigPCO.getWebAppServerContextPath(htParameters), DirectoryConfigPCO.getPCO(htParameters));

		// ** return summary (for reporting in module summary page after progress)
		SummaryItem summary = new SummaryItem(ACTION, getResourceString(KEY_FINAL_SUMMARY)); //$NON-NLS-1$
		// Each string returned by install becomes one line of the final summary.
		summary.setItems(saSummaries);
		return summary;
	}

	public String getProgress()
	{
		String sRet = null;
		// Passing null means no manager is created here; before getData or doConfig has run this
		// returns null.
		PortalModuleInstallManager portalModuleInstallManager = getPortalModuleInstallManager(null);
		if (null != portalModuleInstallManager)
		{
			PortalModule portalModule = portalModuleInstallManager.getCurrentModule();
			if (null != portalModule)
			{
				Object[] oa = { portalModule.getModuleTitle() };
				// The progress text takes the current module's title as its only argument.
				sRet = MessageFormat.format(getResourceString(KEY_PROGRESS), oa); //$NON-NLS-1$
			}
		}
		return sRet;
	}

	public void reset(Hashtable htParameters)
	{
		// Dropping the cached manager makes the next call build a new one from that call's
		// parameters.
		m_portalModuleInstallManager = null;
	}

	private void setSettings(Hashtable htParameters)
	{
		PortalModuleInstallManager installManager = getPortalModuleInstallManager(htParameters);
		PortalModule[] saRet = installManager.getModules();
		// With no modules, no summary item is added.
		if (null != saRet && 0 < saRet.length)
		{
			// summary of actions
			String[] saTemp = new String[saRet.length];
			for (int i=0; i<saRet.length; i++)
				saTemp[i] = saRet[i].getModuleTitle();
			DirectoryConfigWizard.addSummaryItem(
				htParameters, ACTION, getResourceString(KEY_SUMMARY), saTemp); //$NON-NLS-1$
		}
	}

	private String[] findModulePaths()
	{
		// ** search webapps, current webapp, user home, user working dir, java class path, java library path
		Vector vModulePaths = new Vector();
		
		// try to get the webapp that's current, and webapps paths
		// not safe for SilentConfigure, or running from class files
		String sPath = null;		
		try
		{
			// getRealPath can return null, for example when the web app is not extracted; then
			// neither web app folder is searched.
			ServletContext context = ResourceSetClassLoader.getClassLoader().getServletContext();
			if (null != context.getRealPath("/")) //$NON-NLS-1$
			{
				String sPathWebapp = context.getRealPath("/"); //$NON-NLS-1$
				
				// -> "D:\opt\tomcat\webapps\nps"
				vModulePaths.add(sPathWebapp);
	
				// -> "D:\opt\tomcat\webapps"
				String sPathWebapps = new File(sPathWebapp).getParent();
				// The parent of the current web app folder, so modules placed beside other web
				// apps are also found.
				vModulePaths.add(sPathWebapps);				
			} // end if
		}
		catch (Exception e)
		{
			Log.log(DT, 2, "Can't find webapps and current webapp folders. (Could be silent configure, or not running extracted .war."); //$NON-NLS-1$
		}

		// These four system properties are added only if not already listed; a value that is not a
		// directory is skipped later by gatherModules.
		sPath = System.getProperty(SYS_PARAMETER_USER_HOME);
		if (!duplicateEntry(vModulePaths, sPath))
			vModulePaths.add(sPath);
		sPath = System.getProperty(SYS_PARAMETER_USER_DIR);
		if (!duplicateEntry(vModulePaths, sPath))
			vModulePaths.add(sPath);
		sPath = System.getProperty(SYS_PARAMETER_PATH_CLASS);
		if (!duplicateEntry(vModulePaths, sPath))
			vModulePaths.add(sPath);
		sPath = System.getProperty(SYS_PARAMETER_PATH_LIB);
		if (!duplicateEntry(vModulePaths, sPath))
			vModulePaths.add(sPath);

		return (String[]) vModulePaths.toArray(new String[0]);
	}

	/**
	 * Compares by toString and equals, so a null entry never matches and is reported as not a
	 * duplicate.
	 */
	private boolean duplicateEntry(Vector vector, String sEntry)
	{
		boolean bRet = false;
		for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();)
		{
			if (enumeration.nextElement().toString().equals(sEntry))
			{
				bRet = true;
				break;
			}
		}// end for
		return bRet;
	}

	/**
	 * Returns how many files were copied. For example, with two module files where one already
	 * exists in packages and is not newer, the result is 1. A failed copy is logged and does not
	 * stop the others, and any other error is logged and ends the scan with the count so far.
	 */
	private int gatherModules(String sPath, File fPackagesFolder)
	{
		int iRet = 0;
		try
		{
			File fPath = new File(sPath);
			if (fPath.isDirectory())
			{
				// ** get module names
				File[] faModules = fPath.listFiles(new ModuleFilenameFilter());

				// ** copy
				for (int i=0; i<faModules.length; i++)
				{
					File fDst = new File(fPackagesFolder, faModules[i].getName());
					// A missing destination is always copied, and an existing one only when newer
					// reports the source as newer.
					if (!fDst.exists() || newer(faModules[i], fDst))
					{
						try
						{
							copyFile(faModules[i], fDst);
							iRet++;
						}
						catch (Exception e)
						{
							Log.log(DT, 2, e);
						}
					} // end if
				} // end for i
				return iRet;
			} // end if (fPath.isDirectory())
		}
		catch (Throwable t)
		{
			Log.log(DT, 1, t);
		}
		return iRet;
	} // end gatherModules

	/**
	 * First compares versions: a negative result from comparing the source's version against the
	 * target file counts as newer. If that comparison throws, it falls back to strictly later
	 * modification times, so equal times count as not newer.
	 */
	static public boolean newer(File fSource, File fTarget)
	{
		boolean bRet = false;// assume not newer

		// ** try version compare
		try 
		{
			NPSVersion version = new NPSVersion(fSource);
			if (0 > version.compareTo(fTarget))
			{
				bRet = true;
			} // end if (0 > version.compareTo(fTarget))
		} 
		catch (Exception e) 
		{

			// ** unable to compare version numbers, try last modified
			if (fSource.lastModified()>fTarget.lastModified())
			{
				bRet = true;
			} // end if (fSource.lastModified()>fTarget.lastModified())
		} // end try / catch

		return bRet;
	} // end public boolean newer(File fSource, File fTarget)

	private static void copyFile(File fSrc, File fDst) throws IOException
	{
		InputStream inputstream = new FileInputStream(fSrc);
		// A directory destination gets a file of the same name inside it.
		if (fDst.isDirectory())
			fDst = new File(fDst, fSrc.getName());
		OutputStream outputstream = new FileOutputStream(fDst);
		byte[] baBuf = new byte[4096];
		int read;
		while (-1 != (read = inputstream.read(baBuf)))
			outputstream.write(baBuf, 0, read);
		outputstream.flush();
		outputstream.close();
		inputstream.close();
		// Copying the source's timestamp makes a later newer check by modification time see equal
		// times and skip the copy.
		fDst.setLastModified(fSrc.lastModified());
	}
	
	private PortalModuleInstallManager m_portalModuleInstallManager = null;

	private PortalModuleInstallManager getPortalModuleInstallManager(Hashtable htParameters)
	{
		// Built only once and only when parameters are given. Callers that pass null get whatever
		// is already cached, possibly null.
		if (null == m_portalModuleInstallManager && null != htParameters)
		{
			File fPackagesFolder = new File(DirectoryConfigWizard.getInstallPath(htParameters), "packages");//$NON-NLS-1$
			PortalConnection portalConn = DirectoryConfigLDAP.getPortalConnection(htParameters);
			String sWebServerAddress = DirectoryConfigWizard.getWebServer(htParameters);
			File fInstallPath = new File(DirectoryConfigWizard.getInstallPath(htParameters));
			PCO pco = DirectoryConfigPCO.getPCO(htParameters);
			// Uses the PCO object when the parameters hold one, otherwise passes the PCO's DN.
			if (null != pco)
				m_portalModuleInstallManager= new PortalModuleInstallManager(fPackagesFolder, portalConn, pco, sWebServerAddress, fInstallPath);
			else
				m_portalModuleInstallManager = new PortalModuleInstallManager(
					fPackagesFolder, portalConn, DirectoryConfigPCO.getPCODN(htParameters), sWebServerAddress, fInstallPath);
		} // end if
		return m_portalModuleInstallManager;
	}
	
	/**
	 * Static and so shared by all instances; getData sets it from the request's locale.
	 */
	private static Locale m_locale = null;
	
	private static String getResourceString(String sKey)
	{
		// Falls back to the JVM default locale when no request has supplied one, and keeps it from
		// then on.
		if (null == m_locale)
			m_locale = Locale.getDefault();
			
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
			"com.novell.nps.configManager.directoryConfig.DirectoryConfig", //$NON-NLS-1$
			m_locale);
			
		return resourceBundle.getString(sKey);
	}

}
