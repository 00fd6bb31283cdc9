/*
 * Session ids change on each process start. In-memory logins are keyed by the dotted address plus
 * the sid. The file is consulted only on a miss with a non-null sid, and it ignores the address.
 * Purge and restore always answer -1 and ignore their arguments. ntpasswd lines are only appended,
 * never replaced, and each string is cut at its first NUL.
 */
package com.valrotec.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the appliance's native NAS library (a host part, not project code). Session ids
 * are made once per process; the web server's login records are kept in memory and read from
 * etc/weblogins.properties of the appliance folder (system property "valrotec.root", default the
 * working directory), one record per web session id: "sid.user=name" and "sid.password=pw"; NT
 * password hashes go to a file under the appliance folder. This machine keeps no salvage area, so
 * there are no deleted files to list.
 */
public class NASApplianceJNI
{
    private static final String ADMIN_SID = "A-" + UUID.randomUUID();
    private static final String CONSOLE_SID = "C-" + UUID.randomUUID();
    private static final String AIO1_SID = "S1-" + UUID.randomUUID();
    private static final String AIO2_SID = "S2-" + UUID.randomUUID();
    private static final Hashtable G_htWebUsers = new Hashtable();

    public static String getAdminSID() { return ADMIN_SID; }

    public static String getConsoleSID() { return CONSOLE_SID; }

    public static String getAio1SID() { return AIO1_SID; }

    public static String getAio2SID() { return AIO2_SID; }

    private static String key(byte[] address, String sid)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; null != address && i < address.length; i++) sb.append(address[i] & 0xff).append('.');
        return sb.append(sid).toString();
    }

    /** "name<NUL>password" of the web login from that address and session, or null */
    public static String lookupWebServerUserInfo(byte[] address, String sid)
    {
        String info = (String)G_htWebUsers.get(key(address, sid));
        if (null != info || null == sid) return info;
        // the logins that the web server recorded, by session id
        Properties p = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(new File(System.getProperty("valrotec.root", "."), "etc/weblogins.properties"));
            try { p.load(in); } finally { in.close(); }
        }
        catch (Exception e)
        {
            return null;
        }
        String user = p.getProperty(sid + ".user");
        String password = p.getProperty(sid + ".password");
        return (null == user || null == password) ? null : user + '\0' + password;
    }

    /** records the web login; a null password removes it */
    public static int changeWebServerUserInfo(byte[] address, String sid, String user, String password)
    {
        if (null == password || null == user) G_htWebUsers.remove(key(address, sid));
        else G_htWebUsers.put(key(address, sid), user + '\0' + password);
        return 0;
    }

    /** no salvage area here: the enumeration is at its end at once */
    public static int enumDeletedFile(String volume, String path, int sequence, DeletedFileValues dfv)
    {
        return -1;
    }

    public static int purgeDeletedFile(int volNum, int dirBase, int sequence)
    {
        return -1;
    }

    public static int restoreDeletedFile(int dirHandle, int sequence, int volNum, int dirBase, String name)
    {
        return -1;
    }

    /** keeps the NT (MD4) hash of the password for the user in etc/ntpasswd of the appliance folder */
    public static int setUserPasswordMD4(String tree, String user, String password)
    {
        try
        {
            java.security.MessageDigest md = sun.security.provider.MD4.getInstance();
            byte[] rg = md.digest(strip(password).getBytes("UTF-16LE"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < rg.length; i++) sb.append(Integer.toHexString(0x100 | (rg[i] & 0xff)).substring(1));
            File f = new File(System.getProperty("valrotec.root", "."), "etc/ntpasswd");
            f.getParentFile().mkdirs();
            FileWriter w = new FileWriter(f, true);
            w.write(strip(tree) + ":" + strip(user) + ":" + sb + "\n");
            w.close();
            return 0;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    private static String strip(String s)
    {
        int i = (null == s) ? -1 : s.indexOf('\0');
        return (-1 == i) ? s : s.substring(0, i);
    }
}
