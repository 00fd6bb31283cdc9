package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareDirectory;

import java.io.File;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Replacement for outside code (the file-system client library): the server's volumes. Volume
 * VOL is the folder "vol:" under the folder of the system property "valrotec.root" (default the
 * working directory), so the volume paths the appliance writes ("sys:/etc/...") and the volume
 * contexts meet in the same folders. A "+LONG" name space suffix is accepted.
 */
public class FileSystemInitialDirContext extends NetwareDirectory {

    public FileSystemInitialDirContext() {
        super(new File(System.getProperty("valrotec.root", ".")), "");
    }

    public Object lookup(String sName) throws NamingException {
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
