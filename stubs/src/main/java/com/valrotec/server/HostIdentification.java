/*
 * The identity file is read again on every call, and a missing or unreadable file gives each
 * caller its default. getRaBpN and getRaBpN2 both read admin.password.
 */
package com.valrotec.server;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Stand-in for the appliance's identification library (a host part, not project code), for
 * ApplianceIdentification: the appliance's identity is in etc/identity.properties of the
 * appliance folder (system property "valrotec.root", default the working directory) with the
 * keys serial, tree, server, context, admin.password, generic.password; the server name falls
 * back to this machine's host name.
 */
public class HostIdentification
{
    static String get(String sKey, String sDefault)
    {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("valrotec.root", "."), "etc/identity.properties")))
        {
            p.load(in);
        }
        catch (Exception e) { }
        return p.getProperty(sKey, sDefault);
    }

    public static String getRaBpN() { return get("admin.password", null); }

    public static String getRaBpN2() { return get("admin.password", null); }

    public static String getGenericPassword() { return get("generic.password", null); }

    public static String getSerialNumber() { return get("serial", ""); }

    public static String getCurrentTreeName() { return get("tree", System.getProperty("valrotec.tree", "APPLIANCE_TREE")); }

    public static String getCurrentServerName()
    {
        String s = get("server", null);
        if (null != s) return s;
        try { return java.net.InetAddress.getLocalHost().getHostName().toUpperCase(); }
        catch (Exception e) { return "APPLIANCE"; }
    }

    public static String getParentContext() { return get("context", "appliance"); }
}
