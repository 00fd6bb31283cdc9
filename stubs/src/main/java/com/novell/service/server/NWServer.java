package com.novell.service.server;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the NetWare client library) used by the installer: a NetWare server as a naming
 * context, able to load and unload its modules.
 */
public interface NWServer extends DirContext {

    public void loadNLM(String name) throws NamingException;

    public void unloadNLM(String name) throws NamingException;
}
