package com.novell.service.nds;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the directory client library) used by the installer: a directory object as a naming
 * context, with its full name and the rights another object has on it.
 */
public interface NdsObject extends DirContext {

    public String getDistinguishedName() throws NamingException;

    public NdsObjectRights getObjectEffectiveRights(NdsObject trustee) throws NamingException;
}
