package com.novell.service.qms.naming;

import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a print queue, as a naming context.
 */
public interface QueueDirContext extends DirContext {
}
