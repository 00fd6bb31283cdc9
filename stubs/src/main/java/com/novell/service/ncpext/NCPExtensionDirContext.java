package com.novell.service.ncpext;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a server's NCP extension, looked up
 * by name (NCPExtensions/NAME); send hands a request buffer to it and returns the reply.
 */
public interface NCPExtensionDirContext extends DirContext {

    public byte[] send(byte[] request, int maxReplyLength) throws NamingException;
}
