package com.valrotec.server;

import com.valrotec.client.DEBUG;

// load extensions from the jar files in a directory, keeping only
// instances of classes assignable to a given class or interface

///////////////////////////////////////////////////////////////////////////////////////////////
// Reflection based class loader.
//////////////
public class ApplianceExtensionInterfaceFilter extends ApplianceExtensionFilter {
	/////////////
	// class or interface used as the match criterion
	Class m_cl;

	public static boolean debugInfo() {
		return (null != ServerApplication.getGlobalSettingsValue("ExtensionLoadDisplay"));
	}

	/**
	 * m_cl stays null if the class name did not resolve, and every test then throws.
	 */
	protected boolean testClass(Class c) {
		return (m_cl.isAssignableFrom(c));
	}

	/**
	 * Any failure, including an unknown class name, is swallowed and leaves an empty collection.
	 */
	public ApplianceExtensionInterfaceFilter(String sClassName) {
		try {
			if (debugInfo()) {
				DEBUG.snoop("Searching for class type: "+sClassName);
			}
			m_cl = Class.forName(sClassName);
			// scan the default extension directory
			initialize(null);
		} catch (Exception e) {}
	}

	public ApplianceExtensionInterfaceFilter(String sClassName, String sExtensionDirectory) {
		try {
			m_cl = Class.forName(sClassName);
			// scan the requested extension directory
			initialize(sExtensionDirectory);
		} catch (Exception e) {}
	}
}
