/*
 * Defines the base for threads that apply configuration from a shared parameter table, and builds
 * the concrete thread by reflection. Subclasses get the table through the constructor and read it
 * back with getParameters. Callers start the thread or call configure, then read getData and
 * getSummary. createConfigurationThread loads the implementation through this class's loader,
 * finds its Hashtable constructor and calls it, keeping both Class objects in static fields after
 * the first lookup.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.utils.Log;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Dynamically creates an object that extends the BaseConfigurationThread.
 */
public abstract class BaseConfigurationThread extends Thread {
    private static final String DEFAULT_CONFIG_CLASSNAME = "com.novell.nps.configManager.directoryConfig.ConfigurationThread";

    // Debug Tag
    private final static String DT = "BaseConfigurationThread";

    // Parameters for configuration.
    private Hashtable m_htParameters = null;

    /**
     * The table is stored by reference, so later changes by the caller are visible to the thread.
     */
    protected BaseConfigurationThread(Hashtable htParameters) {
        setParameters(htParameters);
    }

    /**
     * Returns information to the calling servlet to update the progress screen
     * accordingly.
     */
    public abstract String getData(HttpServletRequest request,
	    Hashtable htParameters);

    public abstract void configure();

    public abstract SummaryItem[] getSummary();

    /**
     * Returns the configuration parameters.
     */
    protected Hashtable getParameters() {
	return m_htParameters;
    }

    /**
     * Set m_htParameters.
     */
    protected void setParameters(Hashtable htParameters) {
	m_htParameters = htParameters;
    }

    /**
     * Creates ConfigurationThread object through its Hashtable constructor.
     * 
     * @param htParameters
     * @return BaseConfigurationThread Object, or null if it could not be created
     */
    public static BaseConfigurationThread createConfigurationThread(
	    Hashtable htParameters) {
	BaseConfigurationThread ret = null;
	try {
	    Class newClass =
            (baseConfigurationThreadClass != null ? baseConfigurationThreadClass
                                                          : (baseConfigurationThreadClass = classForName("com.novell.nps.configManager.directoryConfig.BaseConfigurationThread")))
                	    .getClassLoader().loadClass(
                	    "com.novell.nps.configManager.directoryConfig.ConfigurationThread");
	    Constructor constructor = newClass.getConstructor(new Class[] { hashtableClass != null ? hashtableClass
                    : (hashtableClass = classForName("java.util.Hashtable")) });

	    ret = (BaseConfigurationThread) constructor
		    .newInstance(new Object[] { htParameters });
	} catch (Throwable t) {
	    // Any failure is logged at level 1 and leaves ret null. This covers a missing class, a
	    // missing Hashtable constructor, or an exception thrown by that constructor.
	    Log.log(DT, 1, t);
	}
	return ret;
    }

    public static Properties getPSP(Hashtable htParameters) {
	// Returns null when the key is absent; a value of another type throws ClassCastException.
	return (Properties) htParameters.get("KEY_PSP_MODS");
    }

    private static Class baseConfigurationThreadClass;

    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // Rethrowing as an Error avoids a checked exception in the lookups above; inside
	    // createConfigurationThread it is still caught by the Throwable handler.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private static Class hashtableClass;

}
