package com.novell.service.nw;

import com.novell.service.file.nw.naming.FileSystemInitialDirContext;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Replacement for outside code (the file server client library's naming provider): names of the form
 * "Servers/&lt;server&gt;/FileSystem/&lt;volume&gt;/&lt;path&gt;". Every server is this machine, whose volumes are
 * those of FileSystemInitialDirContext (volume VOL is the folder "vol:" under -Dvalrotec.root), so the name
 * is the file or folder &lt;volume&gt;:&lt;path&gt; there.
 */
public class NetWareInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable env) {
        return new FileSystemInitialDirContext() {
            public Object lookup(String sName) throws NamingException {
                String[] p = sName == null ? new String[0] : sName.split("/", 5);
                if (p.length < 4 || !p[0].equalsIgnoreCase("Servers") || !p[2].equalsIgnoreCase("FileSystem"))
                    throw new NameNotFoundException(sName);
                return super.lookup(p[3] + ":" + (p.length > 4 ? p[4] : ""));
            }
        };
    }
}
