package com.novell.service.nw;

import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: the list of servers reachable, as a naming context.
 */
public interface NetWareServersContext extends DirContext {
}
