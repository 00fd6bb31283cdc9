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
 * time zone is the JDK's, bound addresses are this machine's, upgrade packages are signed and checked
 * with the JDK's RSA signature and a key store of the appliance folder.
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

    /** the server's SET parameters, kept in etc/setparams.properties of the appliance folder */
    private static synchronized int setParameter(String sName, String sValue)
    {
        java.io.File f = HostDisplay.file("etc/setparams.properties");
        java.util.Properties p = new java.util.Properties();
        try
        {
            if (f.exists()) try (java.io.FileInputStream in = new java.io.FileInputStream(f)) { p.load(in); }
            p.setProperty(sName, sValue);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { p.store(out, null); }
            return 0;
        }
        catch (java.io.IOException e)
        {
            return -1;
        }
    }

    public static int setNetwareSetParameter(String a, String b) { return setParameter(a, b); }

    public static int setNetwareSetParameter(String a, boolean b) { return setParameter(a, b ? "ON" : "OFF"); }

    public static int setNetwareSetParameter(String a, int b) { return setParameter(a, String.valueOf(b)); }

    /** this machine's local time: year since 1900, month 1-12 */
    public static int getDateTime(DateTime dt)
    {
        java.util.Calendar c = java.util.Calendar.getInstance();
        dt.setYear(c.get(java.util.Calendar.YEAR) - 1900);
        dt.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        dt.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        dt.setHour(c.get(java.util.Calendar.HOUR_OF_DAY));
        dt.setMinute(c.get(java.util.Calendar.MINUTE));
        dt.setSecond(c.get(java.util.Calendar.SECOND));
        return 0;
    }

    /** the appliance's time is this machine's clock, so it is its own reference */
    public static boolean getAppIsTimeInSync() { return true; }

    public static boolean IsServerTimeInSync() { return true; }

    /**
     * the device's package signing: a SHA256withRSA signature of the package, made with the key
     * "cawupsec" of the PKCS#12 store sys:/etc/proxy/data/cawupsec.p12 of the appliance folder
     * (password: -Dvalrotec.wupsec.password), written to the default signature file
     */
    public static int wupSignPackage(String szPackage, int iFlag)
    {
        try (java.io.FileInputStream in = new java.io.FileInputStream(HostDisplay.file("sys:/etc/proxy/data/cawupsec.p12")))
        {
            char[] pw = System.getProperty("valrotec.wupsec.password", "").toCharArray();
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            java.security.Signature sig = java.security.Signature.getInstance("SHA256withRSA");
            sig.initSign((java.security.PrivateKey)ks.getKey("cawupsec", pw));
            sig.update(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(szPackage)));
            java.nio.file.Files.write(java.nio.file.Paths.get(BaseApplianceConfigure.DEFAULT_SIGNATURE_FILE), sig.sign());
            return 0;
        }
        catch (Exception e)
        {
            return 9576;
        }
    }

    /**
     * checks the signature file against the package with the certificate
     * sys:/etc/proxy/data/cawupsec.cer of the appliance folder; the package itself is stored plain
     */
    public static int wupVerifyAndDecryptPackage(String szSignature, String szPackage)
    {
        try (java.io.FileInputStream in = new java.io.FileInputStream(HostDisplay.file("sys:/etc/proxy/data/cawupsec.cer")))
        {
            java.security.Signature sig = java.security.Signature.getInstance("SHA256withRSA");
            sig.initVerify(java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(in));
            sig.update(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(szPackage)));
            return sig.verify(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(szSignature))) ? 0 : 9577;
        }
        catch (Exception e)
        {
            return 9578;
        }
    }
}
