package com.valrotec.server;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Stand-in for the appliance's configuration library (a host part, not project code), for
 * BaseApplianceConfigure: modules are the set kept by the console stand-in (LOAD / UNLOAD), the
 * time zone is the JDK's, bound addresses are this machine's.
 */
public class HostConfigure
{
    public static boolean isNWModuleLoaded(String sModule)
    {
        synchronized (HostDisplay.G_setModules) { return HostDisplay.G_setModules.contains(HostDisplay.moduleName(sModule)); }
    }

    public static void loadNLMModule(String sPath) { HostDisplay.ExecuteCommand("LOAD " + sPath); }

    public static boolean isJVMClassLoaded(String className)
    {
        try { Class.forName(className, false, HostConfigure.class.getClassLoader()); return true; }
        catch (Throwable t) { return false; }
    }

    public static void killJVMClass(String className) { }

    public static void SetSysVolumeToPurgeImmediate() { }

    public static void refreshResolveCFGFile() { }

    /** timer ticks, 18.2 a second */
    public static int getCurrentTicks() { return (int)(System.nanoTime() / 54945055L); }

    public static String getTimeZoneString() { return TimeZone.getDefault().getID(); }

    public static boolean getDaylightSavingTimeStatus() { return TimeZone.getDefault().inDaylightTime(new java.util.Date()); }

    public static String getDaylightSavingStart() { return ""; }

    public static String getDaylightSavingEnd() { return ""; }

    /** seconds */
    public static int getDaylightSavingTimeOffset() { return TimeZone.getDefault().getDSTSavings() / 1000; }

    public static String[] queryBoundIPAddresses()
    {
        Vector v = new Vector();
        try
        {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress ia : Collections.list(ni.getInetAddresses()))
                    if (ia instanceof java.net.Inet4Address) v.addElement(ia.getHostAddress());
        }
        catch (Exception e) { }
        String[] rg = new String[v.size()];
        v.copyInto(rg);
        return rg;
    }

    /** an SSL connection to the host's port 443 within the time */
    public static boolean sslPing(String sHostName, int iTimeoutInSeconds, int options)
    {
        try (java.net.Socket s = javax.net.ssl.SSLSocketFactory.getDefault().createSocket())
        {
            s.connect(new InetSocketAddress(sHostName, 443), iTimeoutInSeconds * 1000);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
