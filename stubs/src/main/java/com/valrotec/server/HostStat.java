/*
 * Uptime, connection counts and adapter counters come from /proc. Where /proc is missing,
 * connections and throughput are 0 and uptime is the process's own. An adapter reports 0 until
 * pollNetworkAdapters has seen it twice. HIN numbers follow the JDK's interface enumeration order
 * on each call. NRMHealth ignores its argument.
 */
package com.valrotec.server;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.management.ManagementFactory;

/**
 * Stand-in for the appliance's statistics library (a host part, not project code), for BaseStat:
 * figures of this machine from the JDK's management beans and /proc; an adapter's network throughput is the
 * bytes it moved between the server's last two polls (each 60 s), from /proc/net/dev.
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

    /** bytes received and sent by each interface of this machine at the last poll (/proc/net/dev), and since the one before */
    private static final java.util.Map<String, long[]> G_counters = new java.util.HashMap<String, long[]>();
    private static final java.util.Map<String, long[]> G_throughput = new java.util.HashMap<String, long[]>();

    public static synchronized void pollNetworkAdapters()
    {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/net/dev")))
        {
            for (String s; null != (s = r.readLine()); )
            {
                if (s.indexOf(':') < 0) continue;
                String name = s.substring(0, s.indexOf(':')).trim();
                String[] f = s.substring(s.indexOf(':') + 1).trim().split("\\s+");
                long[] now = { Long.parseLong(f[0]), Long.parseLong(f[8]) };
                long[] last = G_counters.put(name, now);
                G_throughput.put(name, null == last ? new long[2] : new long[] { now[0] - last[0], now[1] - last[1] });
            }
        }
        catch (Exception e) { }
    }

    /**
     * Bytes that the adapter of the hardware instance number (the HIN that HostRegistry gives this
     * machine's interfaces but the loopback, 1, 2, ...) moved between the last two polls: received (3),
     * sent (2) or both.
     */
    public static synchronized long getNetworkAdapterThroughput(long hin, int iType)
    {
        try
        {
            int n = 0;
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()))
            {
                if (ni.isLoopback() || ++n != hin) continue;
                long[] l = G_throughput.get(ni.getName());
                return (null == l) ? 0 : (3 == iType) ? l[0] : (2 == iType) ? l[1] : l[0] + l[1];
            }
        }
        catch (java.net.SocketException e) { }
        return 0;
    }

    /** the health shown by the server's remote manager, which this machine has not: kept nowhere, 0 */
    public static int NRMHealth(int iNRMHealth) { return 0; }
}
