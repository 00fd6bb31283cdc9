package com.novell.nps.configManager;

import com.novell.nps.authentication.LogoutException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;

import java.util.Vector;

/**
 * ServerCheckThread.java<br>
 *
 * Summary:<br>
 * The ServerCheckThread class runs as a secondary thread in the main thread
 * and performs periodic checks on remote directory servers that were not
 * available during initialization of the portal.  This enables the portal to
 * dynamically update to a change in server health.<br>
 */
public class ServerCheckThread extends Thread
  {
    //Static Strings
    public static final String DT = "ServerCheckThread";     // Debug Tag

    /**
     * The constructor for the ServerCheckThread class.  This object is set up
     * to run as a daemon, doing paper-work in the background.  The only thing
     * that has to be passed in is a reference to the same two vectors in
     * ConfigManager that control failover server usage.
     *
     * @param vDirectoryAddrs A Vector containing remote directory servers that
     * need to be accessed
     * @param vBadDirectoryAddrs A Vector containing remote directory servers
     * that are currently unavailable
     */
    public ServerCheckThread(Vector vDirectoryAddrs, Vector vBadDirectoryAddrs)
      {
        // The thread name doubles as the debug tag, so log lines and thread dumps match.
        super(DT);

        // Both vectors are shared with ConfigManager rather than copied, so every add and remove
        // here changes the live failover lists.
        m_vDirectoryAddrs = vDirectoryAddrs;
        m_vBadDirectoryAddrs = vBadDirectoryAddrs;

        // As a daemon this thread never keeps the JVM alive; it may be cut off mid-check at
        // shutdown.
        setDaemon(true);
      }


    /**
     * The run() method for this thread.  Checks the bad servers periodically
     * and ends once no bad servers are left.
     */
    public void run()
      {
        // One scratch vector is reused across passes and cleared after each, so its contents never
        // carry over.
        Vector vCheckAddresses = null;
        String sServer = null;
        PortalConnection pc = null;
        vCheckAddresses = new Vector();

        /*
         * Loop as long as there are bad servers
         */
        while (m_vBadDirectoryAddrs.size() > 0)
          {
            /*
             * Make a copy of the vector managed by the ConfigManager so
             * that we can manipulate it without affecting the controlling
             * vector.
             */
            vCheckAddresses.addAll(m_vBadDirectoryAddrs);

            /*
             * Loop through each server name in the vector we copied to see
             * if it is available
             */
            for (int i = 0; i < vCheckAddresses.size(); i++)
              {
                // The loop works on the snapshot, so removing a server from the bad list below
                // does not shift the indexes being walked.
                sServer = (String) vCheckAddresses.elementAt(i);

                try
                  {
                    // No credentials are passed: the check is only whether the server answers, not
                    // whether a user can log in.
                    pc = new PortalConnection(sServer, null, null,
                                              ConfigManager.useDirectorySSL(sServer));

                    /*
                     * Just access the server in some way.  Since this
                     * object is checking the health of the server and not
                     * of the authentication process, just do a raw
                     * authentication
                     */
                    pc.rawAuthenticate();

                    /*
                     * If there is no such machine name in the directory
                     * server list, then add it.
                     */
                    String sTemp = PortalConnection.containsString
                      (m_vDirectoryAddrs, sServer);

                    // The name is added only when it is missing, so a server that recovers twice
                    // is never listed twice.
                    if (sTemp == null)
                      {
                        m_vDirectoryAddrs.add(sServer);

                        if (Debug.isLoggable(1))
                          Debug.log(1, DT,
                                    "Server: ["+sServer+"] is back!");
                      }

                    // Readiness is signalled as soon as one server answers, so waiters need not
                    // sit through the whole pass.
                    synchronized(this)
                      {
                        m_bIsReady = true;
                        notifyAll();
                      }

                    // Removing the server from the bad list is what lets the outer loop end once
                    // every server has recovered.
                    m_vBadDirectoryAddrs.remove(sServer);

                    // A logout failure is caught and ignored below; by then the server has already
                    // been moved back to the good list.
                    pc.logout();
                    pc = null;
                  }
                catch (PortalDirectoryException ex)
                  {
                    String sTemp = PortalConnection.containsString
                      (m_vDirectoryAddrs, sServer);

                    // A server that still fails is taken out of the active list, so traffic stops
                    // going to it; it stays on the bad list for the next pass.
                    if (sTemp != null)
                      m_vDirectoryAddrs.remove(sTemp);
                  }
                catch (LogoutException lex) {}
              }

            // Clearing the snapshot keeps the next pass from checking stale names a second time.
            vCheckAddresses.clear();

            // Readiness is signalled after every pass even when no server answered, so waiters
            // learn the check ran rather than block.
            synchronized(this)
              {
                m_bIsReady = true;
                notifyAll();
              }

            /*
             * Wait for the configured interval before the next check.
             */
            try
              {
                // The interval is reread on each pass, 180000 ms (three minutes) by default, so a
                // changed setting applies on the next sleep. An interrupt only cuts the wait
                // short.
                Thread.sleep
                  (ConfigManager.getIntPortalSetting
                   ("System.ServerCheckInterval", 180000));
              }
            catch (InterruptedException e) {}
          }
      }

    /**
     * Determine if the ServerCheckThread has completed a single loop
     * iteration to refresh its knowledge of the remote directory servers.
     * This method is synchronized so it may be used by other threads to
     * coordinate signaling of results (or lack thereof).
     *
     * @return boolean Indicates the status of the server check activity
     */
    public synchronized boolean isReady()
      {
        // Stays true after the first signal; it is never reset to false.
        return m_bIsReady;
      }

    /*
     * Most of these are references, so they aren't a big impact
     */
    private Vector m_vDirectoryAddrs = null;
    /**
     * Filled by ConfigManager; the thread exits as soon as this is empty when the while loop
     * checks it.
     */
    private Vector m_vBadDirectoryAddrs = null;

    /*
     * Booleans all start with false
     */
    private boolean m_bIsReady = false;
  }
