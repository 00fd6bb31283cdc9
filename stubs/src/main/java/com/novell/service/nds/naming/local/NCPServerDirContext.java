package com.novell.service.nds.naming.local;

import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the directory client library) used by the installer: a server object in the directory, as a naming context.
 */
public interface NCPServerDirContext extends DirContext {
}
