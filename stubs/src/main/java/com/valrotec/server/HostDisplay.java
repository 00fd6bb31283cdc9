/*
 * Console input is polled every 100 ms until a line is ready, and an interrupt while waiting gives
 * "". ForceReturn ignores its argument, and LockScreen and UnlockScreen do nothing. GetKeyWithType
 * carries no type bits, and StuffCommand works exactly as ExecuteCommand does. Module names are
 * upper-cased and lose their path and ".NLM", so "sys:\x\Foo.nlm" becomes FOO. Once this process
 * holds the display lock, IsDisplayRegistered answers false on every later call.
 */
package com.valrotec.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the appliance's display and console library (a host part, not project code), for
 * CommandLine: the screen is this process's standard output and input; console commands are
 * written to etc/console.log of the appliance folder (system property "valrotec.root", default
 * the working directory), and LOAD / UNLOAD keep the set of loaded modules (the time modules
 * DSLIMBER and REGKMO do their work and unload themselves, so they are never kept); the display
 * registration is a lock on etc/display.lock, held by the first process.
 */
public class HostDisplay
{
    private static BufferedReader G_in = null;
    private static volatile boolean G_bForceReturn = false;
    private static FileLock G_lock = null;
    static final Set G_setModules = new TreeSet();
    private static final Set G_setRunOnce = new TreeSet(java.util.Arrays.asList(new String[] { "DSLIMBER", "REGKMO" }));

    static File file(String s)
    {
        File f = new File(System.getProperty("valrotec.root", "."), s);
        f.getParentFile().mkdirs();
        return f;
    }

    private static synchronized BufferedReader in()
    {
        if (null == G_in) G_in = new BufferedReader(new InputStreamReader(System.in));
        return G_in;
    }

    public static void ForceReturn(boolean prompt) { G_bForceReturn = true; }

    public static String GetLine() { return GetLine(null); }

    public static String GetLine(String prompt) { return GetLine(prompt, null); }

    /** a line typed on the console; "" once a forced return was asked for */
    public static String GetLine(String prompt, String defaultString)
    {
        if (null != prompt) print(prompt);
        try
        {
            BufferedReader r = in();
            while (!r.ready())
            {
                if (G_bForceReturn) { G_bForceReturn = false; return ""; }
                try { Thread.sleep(100); } catch (InterruptedException e) { return ""; }
            }
            String s = r.readLine();
            return (null != s && 0 == s.length() && null != defaultString) ? defaultString : s;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static char GetKey() { return GetKey(null); }

    public static char GetKey(String prompt)
    {
        String s = GetLine(prompt);
        return (null == s || 0 == s.length()) ? '\r' : s.charAt(0);
    }

    /** the key in the low 16 bits; no type bits for a plain console */
    public static int GetKeyWithType() { return GetKey(); }

    public static void print(String s) { System.out.print(s); System.out.flush(); }

    public static void println(String s) { System.out.println(s); }

    public static void LockScreen() { }

    public static void UnlockScreen() { }

    public static void ClearScreen() { System.out.print("\033[H\033[2J"); System.out.flush(); }

    public static void ringTheBell() { System.out.print('\007'); System.out.flush(); }

    /** records the console command; LOAD and UNLOAD change the set of loaded modules */
    public static void ExecuteCommand(String command)
    {
        try (FileWriter w = new FileWriter(file("etc/console.log"), true))
        {
            w.write(command + "\n");
        }
        catch (IOException e) { }
        String[] rg = command.trim().split("\\s+");
        if (2 <= rg.length && rg[0].equalsIgnoreCase("LOAD") && !G_setRunOnce.contains(moduleName(rg[1]))) synchronized (G_setModules) { G_setModules.add(moduleName(rg[1])); }
        if (2 <= rg.length && rg[0].equalsIgnoreCase("UNLOAD")) synchronized (G_setModules) { G_setModules.remove(moduleName(rg[1])); }
    }

    static String moduleName(String s)
    {
        s = s.toUpperCase();
        int i = Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\'));
        s = s.substring(i + 1);
        return s.endsWith(".NLM") ? s.substring(0, s.length() - 4) : s;
    }

    public static void StuffCommand(String commandString) { ExecuteCommand(commandString); }

    /** true when another process already holds the display */
    public static synchronized boolean IsDisplayRegistered()
    {
        if (null != G_lock) return false;
        try
        {
            G_lock = new RandomAccessFile(file("etc/display.lock"), "rw").getChannel().tryLock();
            return null == G_lock;
        }
        catch (Exception e)
        {
            return true;
        }
    }

    public static int GetTotalKnownSystemMemory() { return (int)(HostStat.getTotalKnownSystemMemory() / 1024); }

    public static boolean IcmpPing(String nodeName)
    {
        try { return java.net.InetAddress.getByName(nodeName).isReachable(2000); }
        catch (IOException e) { return false; }
    }

    public static String getEisaString() { return System.getProperty("os.arch"); }

    public static String getSerialNumber() { return HostIdentification.getSerialNumber(); }

    public static String getProductId() { return HostIdentification.get("product", ""); }

    public static int getStrataNumber() { return Integer.parseInt(HostIdentification.get("strata", "0")); }

    public static int getMaxDisk() { return java.io.File.listRoots().length; }

    public static int getMaxDiskSize() { return (int)(new File(System.getProperty("valrotec.root", ".")).getTotalSpace() >> 20); }

    public static int getMaxMemory() { return (int)(HostStat.getTotalKnownSystemMemory() >> 20); }

    public static int getMaxNics()
    {
        try { return java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()).size(); }
        catch (Exception e) { return 0; }
    }

    public static long getFileInfoLastModifiedTime(String fileName) { return new File(fileName).lastModified(); }
}
