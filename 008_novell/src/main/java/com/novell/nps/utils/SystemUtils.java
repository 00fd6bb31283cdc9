/*
 * Reads the os.name system property and ignores case; a missing property gives false rather than
 * an exception.
 */
package com.novell.nps.utils;

/**
 * Facts about the operating system the portal runs on.
 */
public class SystemUtils
{
    /** True when the JVM runs on NetWare (os.name starts with "NetWare"). */
    public static boolean isNetWare()
    {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("netware");
    }
}
