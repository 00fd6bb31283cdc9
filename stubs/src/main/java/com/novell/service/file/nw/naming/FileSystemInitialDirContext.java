package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareDirectory;

import java.io.File;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Replacement for outside code (the file-system client library): the server's volumes. Volume
 * VOL is the folder "vol:" under the folder of the system property "valrotec.root" (default the
 * working directory), so the volume paths the appliance writes ("sys:/etc/...") and the volume
 * contexts meet in the same folders. A "+LONG" name space suffix is accepted; the root lists the
 * volumes as "VOL+LONG".
 */
public class FileSystemInitialDirContext extends NetwareDirectory {

    public FileSystemInitialDirContext() {
        super(new File(System.getProperty("valrotec.root", ".")), "");
    }

    /** the server's root lists its volumes in the long name space, "VOL+LONG" */
    public NamingEnumeration<NameClassPair> list(String sName) throws NamingException {
        if (null != sName && 0 < sName.length()) return ((Context)lookup(sName)).list("");
        Vector v = new Vector();
        String[] rg = getFile().list();
        java.util.Arrays.sort(rg);
        for (int i = 0; i < rg.length; i++)
            if (rg[i].endsWith(":") && new File(getFile(), rg[i]).isDirectory())
                v.addElement(new NameClassPair(rg[i].substring(0, rg[i].length() - 1).toUpperCase() + "+LONG", VolumeDirContext.class.getName()));
        final java.util.Enumeration e = v.elements();
        return new NamingEnumeration<NameClassPair>() {
            public boolean hasMore() { return e.hasMoreElements(); }
            public NameClassPair next() { return (NameClassPair)e.nextElement(); }
            public boolean hasMoreElements() { return e.hasMoreElements(); }
            public NameClassPair nextElement() { return next(); }
            public void close() { }
        };
    }

    public Object lookup(String sName) throws NamingException {
        // An empty name returns this same object, not the new instance of the context that the
        // JNDI lookup contract asks for.
        if (null == sName || 0 == sName.length()) return this;
        String s = sName;
        int iPlus = s.indexOf('+');
        if (-1 != iPlus) s = s.substring(0, iPlus);
        int iColon = s.indexOf(':');
        String sVol = (-1 == iColon) ? s : s.substring(0, iColon);
        File f = new File(getFile(), sVol.toLowerCase() + ":");
        if (!f.isDirectory()) throw new NameNotFoundException(sName);
        VolumeDirContext vol = new VolumeDirContext(f, sVol.toUpperCase());
        String sRest = (-1 == iColon) ? "" : s.substring(iColon + 1);
        return (0 == sRest.length()) ? vol : vol.lookup(sRest);
    }
}
