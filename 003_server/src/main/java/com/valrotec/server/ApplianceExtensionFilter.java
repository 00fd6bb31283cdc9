package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SortVector;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// load extensions from the jar files in a directory, all detectable classes, but
// filter them to a list of instances accepted by testClass

///////////////////////////////////////////////////////////////////////////////////////////////
// Reflection based class loader.
//////////////
public abstract class ApplianceExtensionFilter extends SortVector implements BaseServerConstants {
	// class can be invoked with or without an initialization string
	// if string is null, then use the default location
	public static final String DEFAULT_PACKAGE_DIR = "sys:/etc/applianc/extend";
	/**
	 * Any stored value for the setting, whatever its content, turns on the load trace.
	 */
	public static boolean debugInfo() {
		return (null != ServerApplication.getGlobalSettingsValue("ExtensionLoadDisplay"));
	}

	// decides whether an instance of the class is added to the collection
	protected abstract boolean testClass(Class c);

	// default constructor, no directory is scanned
	public ApplianceExtensionFilter() { super(); }

	/**
	 * Scans the directory during construction, so testClass is called on a subclass before its own
	 * field initializers and constructor body have run.
	 */
	public ApplianceExtensionFilter(String sExtensionDirectory) {
		initialize(sExtensionDirectory);
	}

	/**
	 * Only files ending in .jar, in any case, are opened; subdirectories are not searched. A
	 * missing or unreadable directory yields an empty collection.
	 */
	protected void initialize(String sExtensionDirectory) {
		try {
			// if there is no extension directory request, assume default
			if (null == sExtensionDirectory) sExtensionDirectory = ApplianceExtensionFilter.DEFAULT_PACKAGE_DIR;
			// archive currently being read, closed after each file
			ZipFile zf;
			// get java file object for the requested directory
			File fDirectory = new File(sExtensionDirectory.replace('\\', File.separatorChar));
			// get a list of filenames in the target directory
			String[] asFileNames = fDirectory.list();
			// insure that the file list is present
			if (null == asFileNames) return;
			// something in the directory, cycle through to find some classes
			for (int i=0; i<asFileNames.length; i++) {
				// find the extension separator, -1 if there is none
				int lastDotIndex = asFileNames[i].lastIndexOf('.'); zf = null;
				// skip this file if it is not an archive class extension file
				if (-1 == lastDotIndex || !asFileNames[i].substring(lastDotIndex).equalsIgnoreCase(".jar")) continue;
				// extract file object for this name and proceed
				File aZipFile = new File(fDirectory, asFileNames[i]);
				// display what file we're proceeding on
				if (ApplianceExtensionFilter.debugInfo()) {
					// Message only; the path joiner here is always a backslash.
					DEBUG.snoop("Opening JAR: "+fDirectory.getPath()+"\\"+asFileNames[i]);
				}
				try {
					// open file as a zip stream
					zf = new ZipFile(aZipFile);
					// Loop through all the entries to search for classes
					for (Enumeration e = zf.entries(); e.hasMoreElements();) {
						// Entry paths become class names by turning separators into dots, e.g.
						// "a/b/C.class" gives "a.b.C".
						ZipEntry ze = (ZipEntry)e.nextElement();
						String subName = ze.getName();
						// extract file type
						int lastSubDotIndex = subName.lastIndexOf('.');
						// reject anything that is not ending with .class to eliminate resources
						if (-1 == lastSubDotIndex || !subName.substring(lastSubDotIndex).equalsIgnoreCase(".class")) continue;
						// assemble the full class name
						String sClassName = (subName.substring(0, lastSubDotIndex)).replace('\\', '.').replace('/', '.');
						// eliminate inner classes
						int lastInnerDotIndex = sClassName.lastIndexOf(".");
						// Skips any class whose simple name holds a '$', i.e. nested and anonymous
						// classes.
						if (-1 != sClassName.substring(lastInnerDotIndex + 1).indexOf("$")) continue;
						// get the reflection object
						if (ApplianceExtensionFilter.debugInfo()) {
							DEBUG.snoop("Checking for CLASS definition: "+sClassName);
						}
						Class c = null;
						try {
							// Loads through this class's own loader, so the jar must already be
							// reachable on the class path; scanning does not add it.
							c = Class.forName(sClassName);
						} catch (Error err) {
							// ThreadDeath is rethrown so a stopped thread really stops; other link
							// errors just skip the class.
							if (err instanceof ThreadDeath) throw err;
							if (ApplianceExtensionFilter.debugInfo()) {
								DEBUG.snoop("Exception during load of class definition: "+err);
							}
							continue;
						}
						// test the class based on developed criteria
						try {
							// Accepted classes need a public no-argument constructor; an
							// exception from newInstance skips only that class.
							if (testClass(c)) {
								// add the instance to this' collection
								super.sortElement(c.newInstance());
								if (ApplianceExtensionFilter.debugInfo()) {
									DEBUG.snoop("Class accepted: "+c.getName());
								}
							}
						} catch (Error err) {
							if (err instanceof ThreadDeath) throw err;
							if (ApplianceExtensionFilter.debugInfo()) {
								DEBUG.snoop("Exceptoin during test: "+err);
							}
						} catch (Exception ex) {
							if (ApplianceExtensionFilter.debugInfo()) {
								DEBUG.snoop("Exception during test: "+ex);
							}
						}
					}
				} catch (Exception e) {
					// eat all errors
					if (ApplianceExtensionFilter.debugInfo()) {
						DEBUG.snoop("Problem processing JAR: "+e);
					}
				} finally{ if (null != zf) { try { zf.close(); } catch (IOException e) {}; zf = null; } }	
			}
		} catch (Exception e) {
			// eat all errors, simple statement of problem
			if (ApplianceExtensionFilter.debugInfo()) {
				DEBUG.snoop("General problem: "+e);
			}
		}
	}
}
