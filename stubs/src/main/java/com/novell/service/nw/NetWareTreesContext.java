package com.novell.service.nw;

import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: the list of directory trees reachable, as a naming context.
 */
public interface NetWareTreesContext extends DirContext {
}
