package com.novell.service.server;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a file server as a naming
 * context, able to load and unload its modules.
 */
public interface NWServer extends DirContext {

    public void loadNLM(String name) throws NamingException;

    public void unloadNLM(String name) throws NamingException;
}
