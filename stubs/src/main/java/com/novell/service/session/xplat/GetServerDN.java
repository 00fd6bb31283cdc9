package com.novell.service.session.xplat;

/**
 * Replacement for outside code (the file server's client library) used by the installer: the session service that tells a
 * server's directory name.
 */
public interface GetServerDN {

    public String getServerDN() throws com.novell.service.session.SessionException;
}
