package com.novell.service.security;

/**
 * Replacement for outside code (the directory client library, security part):  an identity in the tree.
 */
public interface NdsIdentity extends XplatIdentity {
    public String getUsername();
    public String getAuthenticatedFDN();
    public void setUseNAS(boolean b);
}
