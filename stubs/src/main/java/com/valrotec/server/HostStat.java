package com.valrotec.server;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.management.ManagementFactory;

/**
 * Stand-in for the appliance's statistics library (a host part, not project code), for BaseStat:
 * figures of this machine from the JDK's management beans and /proc.
 */
public class HostStat
{
    private static com.sun.management.OperatingSystemMXBean os()
    {
        return (com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
    }

    /** seconds since the machine started (the process start where /proc/uptime is missing) */
    public static long getServerUpTime()
    {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/uptime")))
        {
            return (long)Double.parseDouble(r.readLine().split(" ")[0]);
        }
        catch (Exception e)
        {
            return ManagementFactory.getRuntimeMXBean().getUptime() / 1000;
        }
    }

    public static long getTotalKnownSystemMemory() { return os().getTotalMemorySize(); }

    public static long getCurrentAvailableMemory() { return os().getFreeMemorySize(); }

    /** open TCP connections of the machine */
    public static long getConnectionCount()
    {
        long n = 0;
        for (String f : new String[] { "/proc/net/tcp", "/proc/net/tcp6" })
        {
            try (BufferedReader r = new BufferedReader(new FileReader(f)))
            {
                r.readLine();
                for (String s; null != (s = r.readLine()); )
                    if (" 01 ".equals(" " + s.trim().split("\\s+")[3] + " ")) n++;
            }
            catch (Exception e) { }
        }
        return n;
    }

    /** percent */
    public static int getCpuUtilization()
    {
        double d = os().getCpuLoad();
        return (d < 0) ? 0 : (int)Math.round(d * 100);
    }

    public static void pollNetworkAdapters() { }

    /** the health shown by the server's remote manager, which this machine has not: kept nowhere, 0 */
    public static int NRMHealth(int iNRMHealth) { return 0; }
}
