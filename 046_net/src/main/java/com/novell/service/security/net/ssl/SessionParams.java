/*
 * Holds what resuming a session needs (suite, master secret, id, peer certificate, host), plus
 * creation and last-access times. The session cache compares these times when choosing which
 * sessions to evict.
 */
package com.novell.service.security.net.ssl;

class SessionParams {
  public short cipherSuite;
  public byte[] masterSecret;
  public SessionID sessionID;
  public SSLCertificate peerCertificate;
  long CreationTime = System.currentTimeMillis();
  long AccessTime = CreationTime;
  Object Delegator;
  String PeerHost;
  /* True when this is an SSL2 session */
  boolean v2Session = false;
  /* IV when session was resumed */
  byte[] v2IV;

    /**
     * Updates the last seen accesstime to this session
     */
    void touch() {
      AccessTime = System.currentTimeMillis();
    }

    void setPeerHost(String peerHost) {
      PeerHost = peerHost;
    }
    
    /**
     * Removes this session from the shared SSLParams.sessionCache by its id; a session without an
     * id is left in place.
     */
    public void invalidate() {
      if (sessionID != null)
        SSLParams.sessionCache.remove(sessionID);
    }

    public SessionParams() {
    }
}
