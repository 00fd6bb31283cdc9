/*
 * Caches resumable sessions keyed by SessionID and evicts the least recently touched ones once the
 * count passes a high-water mark. After each insert that pushes the size above HighWaterMark, put
 * finds an access-time cut-off. Sessions accessed at or before it are invalidated, which removes
 * them through SSLParams.sessionCache. findSessionId picks a reusable session for a host by
 * cipher-suite preference. The marks come from SSLProperties in the constructor.
 */
package com.novell.service.security.net.ssl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

class SessionCache extends Hashtable {
  Object Delegator;
  private int HighWaterMark = 100;
  private int LowWaterMark;
  
  /**
   * A high-water mark of zero or less disables caching: nothing is stored and null is returned.
   */
  public synchronized Object put(Object arg0, Object arg1) {
      if (HighWaterMark <= 0 ) {
          // Caching disabled
          return null;
      }
      Object o = super.put(arg0, arg1);
      int hash = size();
      if (hash > HighWaterMark ) {
          // Find the cut-off access time so that the oldest sessions beyond
          // the low water mark get evicted
          long time = Long.MAX_VALUE;
          // firstSeen keeps the (size - LowWaterMark) smallest access times in ascending order, as
          // a truncated insertion sort. Example: high 100, low 90 and 101 entries give 11 slots.
          // The last slot then holds the 11th oldest time, and every session at or before it is
          // evicted, so ties at the cut-off can evict more.
          long[] firstSeen = new long[hash - LowWaterMark];
          // Start with the largest possible time, so any real access time is lower
          for (int j = 0; j < firstSeen.length; j++ ) {
              firstSeen[j] = time;
          }
          Enumeration sessions = elements();
          while (sessions.hasMoreElements()) {
              long accessTime = ((SessionParams)sessions.nextElement())
                                                                .AccessTime;
              // Check in which interval this item falls into
              for (int i = 0; i < firstSeen.length; i++ ) {
                  if (accessTime < firstSeen[i]) {
                      // Copy list up, to make room for this entry
                      System.arraycopy(firstSeen, i, firstSeen, i + 1,
                              firstSeen.length - i - 1);
                      firstSeen[i] = accessTime;
                      break;
                  }
              }
          }
          long FilterLogTime = firstSeen[firstSeen.length - 1];
          // Gather those with older accesstimes
          Vector v = new Vector();
          sessions = elements();
          while (sessions.hasMoreElements()) {
              Object s = sessions.nextElement();
              if (s != null) {
                  SessionParams sp = (SessionParams)s;
                  if (sp.AccessTime <= FilterLogTime ) {
                      v.addElement(s);
                  }
              }
          }
          // Now invalidate them
          for (int i = 0; i < v.size(); i++ ) {
              ((SessionParams)v.elementAt(i)).invalidate();
          }
          return o;
      }
      else {
          return o;
      }
  }
    /**
     * Wrapping the bytes in SessionID makes the lookup use content equality rather than array
     * identity. The result is null when no session matches.
     */
    public SessionParams getSession(byte[] sessionidbyte) {
        SessionID sessionid = new SessionID(sessionidbyte);
        return (SessionParams) this.get( sessionid );

  }
    /**
     * Yields each key as its raw id byte array.
     */
    public Enumeration getIds() {
        return new SessionEnumerator(this.keys());
    }
    /**
     * Returns the id of the most recently accessed session for PeerHost whose suite comes earliest
     * in CSSpref, or null. Example: with preferences {5, 4} and cached sessions only for suite 4,
     * the newest suite-4 session is returned.
     */
    synchronized byte[] findSessionId(String PeerHost,
            short[] CSSpref) {
        // For each preferred cipher suite, the most recently accessed
        // matching session is picked.
        SessionParams[] sps = new SessionParams[CSSpref.length];
        Enumeration sessions = elements();
        while (sessions.hasMoreElements()) {
            SessionParams sp = (SessionParams) sessions.nextElement();
            if (sp.PeerHost.equals(PeerHost) ) {
                short val = sp.cipherSuite;
                for (int i = 0; i < CSSpref.length; i++ ) {
                    if (val == CSSpref[i] ) {
                        // When unset, save session for this cipher suite
                        if (sps[i] == null ) {
                            sps[i] = sp;
                        }
                        else {
                            // Keep the more recently accessed session
                            if (sp.AccessTime > sps[i].AccessTime)
                            {
                                sps[i] = sp;
                            }
                        }
                    }
                }
            }
        }
        // Return the session for the most preferred cipher suite found
        for (int i = 0; i < sps.length; i++ ) {
            if (sps[i] != null ) {
                return sps[i].sessionID.id;
            }
        }
        return null;
    }
    /**
     * The defaults are 100 and 90. ssl.cache.low is read only when ssl.cache.high is set. If only
     * high is set, low is high minus a tenth by integer division, so 50 gives 45. A low above
     * high, or a negative high, throws.
     */
    public SessionCache() {
        // Set highwater mark,and, if provided,lowwatermark
        LowWaterMark = 90;
        Properties props = SSLProperties.getDefaults();
        String sc = props.getProperty("ssl.cache.high");
        if (sc == null || sc.length() <= 0 ) {
            // Keep default
        }
        else {
            HighWaterMark = Integer.parseInt(sc);
            sc = props.getProperty("ssl.cache.low");
            if (sc == null || sc.length() <= 0 ) {
                // Default low watermark is 10% less than high
                LowWaterMark = (HighWaterMark - (HighWaterMark / 10));
            }
            else {
                LowWaterMark = Integer.parseInt(sc);
            }
            if (LowWaterMark > HighWaterMark || HighWaterMark < 0 ) {
                throw new IllegalArgumentException("Invalid cache size range");
            }
        }
    }

}
