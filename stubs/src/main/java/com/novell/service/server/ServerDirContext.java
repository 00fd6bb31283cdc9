package com.novell.service.server;

import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a server in the file-system name space, as a naming context.
 */
public interface ServerDirContext extends DirContext {
}
