/*
 * Holds iManager-wide static state that init fills from the servlet context: the webapp root path
 * without a trailing separator, its File, and the version from the com.novell.emframe.version
 * bundle. init also stores the root and modules paths in SystemConfig and scans the webapp home
 * for images. getAbsModulesPath relies on init having run first; before that it yields
 * "null/portal/modules".
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;

import org.jdom.input.SAXBuilder;

/**
 * Class to store certain iManager-wide values.
 */
public class iManager {
	/**
	 * The real file path on disk of the webapp home.
	 */
	public static String sm_sWebappRootPath = null;

	/**
	 * The File of the webapp home.
	 */
	public static File sm_fileWebAppHome;

	private static SAXBuilder sm_saxBuilder = new SAXBuilder(false);
	private static String sm_sVersion;

	public static String getVersionString() {
		return sm_sVersion;
	}

	public static SAXBuilder getSaxBuilder() {
		return sm_saxBuilder;
	}

	public static void init(ServletConfig servletConfig) {
		sm_sWebappRootPath = servletConfig.getServletContext().getRealPath("/");

		// When getRealPath gives null, nothing else is set up and the version stays null.
		if (sm_sWebappRootPath != null) {
			// Only one trailing separator is removed, so "C:\app\" becomes "C:\app" and appending
			// "/portal/modules" gives no double separator.
			if (sm_sWebappRootPath.endsWith("/") || sm_sWebappRootPath.endsWith("\\")) {
				sm_sWebappRootPath = sm_sWebappRootPath.substring(0, sm_sWebappRootPath.length() - 1);
			}

			// Get the system config
			SystemConfig sc = new SystemConfig();
			try {
				sc.setSetting("WebApp.Home.path", sm_sWebappRootPath);
				// the modules' install descriptions (<module>/install/*.xml) that the task updates read
				sc.setSetting("Provider.eMFrame.Install.path", getAbsModulesPath());
			} catch (ConfigException e1) {
				D.log(e1);
			}

			// A File already assigned before init is kept, not replaced.
			if (sm_fileWebAppHome == null) {
				sm_fileWebAppHome = new File(sm_sWebappRootPath);
			}

			FwDirUtils.populateAvailableImages(sm_fileWebAppHome);

			//get the version
			try {
				ResourceBundle rb = ResourceBundle.getBundle("com.novell.emframe.version", Locale.ENGLISH);
				sm_sVersion = rb.getString("version");
			} catch (Exception e) {
				D.log(e);
			}

		}
	}

	public static boolean isThisEnabled() {
		// Any value other than exactly "true", including the unset default, counts as disabled.
		return new SystemConfig().getSetting("Provider.eMFrame.This.enable",
				"false").equals("true");
	}

	public static String getAbsModulesPath()
	{
		return sm_sWebappRootPath + "/portal/modules";
	}
}
