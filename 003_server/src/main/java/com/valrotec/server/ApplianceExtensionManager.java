package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SortVector;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

// use the zip file manager only, ask for specific package contents in the target
// jar file, defaulting to the jar file given on the first call

///////////////////////////////////////////////////////////////////////////////////////////////
// Reflection based class loader.
//////////////
public class ApplianceExtensionManager extends SortVector implements BaseServerConstants {
	/**
	 * Any stored value for the setting enables the trace.
	 */
	public static boolean debugInfo() {
		return (null != ServerApplication.getGlobalSettingsValue("ExtensionLoadDisplay"));
	}
	static String m_sDefaultJar = null;

	/**
	 * The first non-null jar name becomes the default for later calls passing null. If none was
	 * ever set, the null name causes a NullPointerException that is only logged.
	 */
	public ApplianceExtensionManager(String sPackageName, String sJarFileName) {
		try {
		if (null == sJarFileName) sJarFileName = m_sDefaultJar;
		else if (null == m_sDefaultJar) m_sDefaultJar = sJarFileName;
		File fLocation = new File(sJarFileName.replace('\\', File.separatorChar));
		ZipFile zf = new ZipFile(fLocation);
		for (Enumeration e = zf.entries(); e.hasMoreElements();) {
			ZipEntry ze = (ZipEntry)e.nextElement();
			// retrieve full name
			String subName = ze.getName();
			// test if entry is in target package
			if(!subName.startsWith(sPackageName+"/") || !subName.endsWith(".class")) continue;
			// fill in variables from test success
			String sClassName = (subName.substring(0, subName.lastIndexOf(".class"))).replace('\\', '.');
			// Only classes directly in sPackageName match the prefix test, plus any in its
			// subpackages, since the test is a plain prefix.
			sClassName = sClassName.replace('/','.');
			// reject inner classes
			if(-1 != sClassName.substring(sClassName.lastIndexOf(".")).indexOf("$")) continue;
			// extract single entry and move to next
			try {
				// get the reflection object
				if (debugInfo()) DEBUG.snoop("Attempting to load extension: "+sClassName);
				// Each top level class found is instantiated with its no-argument constructor;
				// failures are logged and that class is skipped.
				super.sortElement(Class.forName(sClassName).newInstance());
			} catch (Exception xpt) {
				DEBUG.snoop("Problem with loading class: "+sClassName);
				DEBUG.snoop(xpt);
			}
		}
		// close the archive
		zf.close();
		} catch (NullPointerException e) { DEBUG.snoop(e);
		} catch (SecurityException e) { DEBUG.snoop(e);
		} catch (ZipException e) { DEBUG.snoop(e);
		} catch (IOException e) { DEBUG.snoop(e); }
	}
}
