package com.valrotec.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Stand-in for the appliance's web server password library (a host part, not project code), for
 * BOAPwdChange: the web server's users are in etc/boapasswd.properties (user = password) of the
 * appliance folder (system property "valrotec.root", default the working directory).
 * Returns 0 when changed, 1 for an unknown user, 2 for a wrong old password, -1 on a file error.
 */
public class HostBoaPassword
{
    public static synchronized int BOAChangeUserPassword(String sUser, String sOld, String sNew)
    {
        File f = HostDisplay.file("etc/boapasswd.properties");
        Properties p = new Properties();
        try
        {
            if (f.exists()) try (FileInputStream in = new FileInputStream(f)) { p.load(in); }
            String sStored = p.getProperty(sUser);
            if (null == sStored) return 1;
            if (!sStored.equals(sOld)) return 2;
            p.setProperty(sUser, sNew);
            try (FileOutputStream out = new FileOutputStream(f)) { p.store(out, null); }
            return 0;
        }
        catch (Exception e)
        {
            return -1;
        }
    }
}
