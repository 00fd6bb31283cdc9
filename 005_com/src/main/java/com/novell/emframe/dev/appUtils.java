/*
 * Reports facts about the host: the operating system as one of the os_ constants, and whether the
 * web application is set up as a workstation. getPlatform works out its answer once and caches it
 * in a static field. isiManagerWorkstation checks the file system again on every call.
 */
package com.novell.emframe.dev;

import java.io.File;

/**
 * The <code>appUtils</code> class provides basic utility methods for apps.
 */

public class appUtils {


	public static final String os_unknown = "unknown";
	public static final String os_aix = "aix";
	public static final String os_hpux = "hpux";
	public static final String os_linux = "linux";
	public static final String os_netware = "netware";
	public static final String os_solaris = "solaris";
	public static final String os_windows = "windows";

    /**
     * Null until the first getPlatform call; after that it holds the cached result.
     */
    private static String osName = null;

    public static String getPlatform () {
    	if (osName == null) {
    		String ostmp = System.getProperty("os.name");
       		// Matching is by prefix, so "Windows 10" maps to os_windows; a name that matches no
       		// prefix is logged and becomes os_unknown.
       		if (ostmp.startsWith("Linux")) {
    			osName = os_linux;
       		} else if (ostmp.startsWith("Windows")) {
    			osName = os_windows;
       		} else if (ostmp.startsWith("Solaris") || ostmp.startsWith("SunOS")) {
    			osName = os_solaris;
       		} else if (ostmp.startsWith("NetWare")) {
    			osName = os_netware;
       		} else if (ostmp.startsWith("HP-UX")) {
    			osName = os_hpux;
       		} else if (ostmp.startsWith("AIX")) {
    			osName = os_aix;
       		} else {
       			D.log("Unable to determine OS platform.  System.getProperty(os.name): \"" + ostmp + "\"");
       			osName = os_unknown;
       		}

    	}
        return(osName);
    }

    public static boolean isiManagerWorkstation() {
        // This method determines whether the running iManager platform is a workstation or a server.
        // The determination is made by the presence of the WEB-INF/workstation.txt file.
        boolean workstation = false;

        // The concatenation relies on getRealPath("/") ending with a path separator.
        String workstationPath = eMFrameUtils.getRealPath("/") + "WEB-INF/workstation.txt";
        File workstationFile = new File(workstationPath);
        if (workstationFile.exists()) {
            workstation = true;
        }

        return workstation;
    }
}
