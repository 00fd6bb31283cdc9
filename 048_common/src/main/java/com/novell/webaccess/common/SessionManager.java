package com.novell.webaccess.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Manages session instances.
 *
 */
public class SessionManager implements Runnable {

    /**
     * Idle limit used when "Security.timeout" is missing or not a number: 10 minutes, in
     * milliseconds.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 60 * 1000;
    private static final int DEFAULT_TIMEOUT_LIFE = 24 * 60 * 60 * 1000;  // 24 hours
    private static final int DEFAULT_TIMEOUT_INTERVAL = 1 * 60 * 1000;
    /**
     * Counted in passes of run(), which sleeps one minute per pass, so saved-session files are
     * swept about once an hour.
     */
    private static final int DEFAULT_CLEANUP_INTERVAL = 60; // Cleanup is run every 60 passes of the session thread
    private static final String TIMEOUT_FILE_EXTENSION = ".tmp";
    private static final String TIMEOUT_FILTER = "*" + TIMEOUT_FILE_EXTENSION;

    /**
     * Maps session ID to Session. Every session in here must also be in m_pCookieSessions under
     * its cookie, and both entries must be removed together.
     */
    private Hashtable m_pSessionList = null;
    private Hashtable m_pCookieSessions = null;
    private long m_lTimeout = DEFAULT_TIMEOUT;
    /**
     * Zero means no limit on the number of sessions.
     */
    private int m_iMaximumUsers = 0;
    private String m_sRedirectURL = null;
    private String m_sTimeoutPath = null;
    private Thread m_sessionThread = null;
    private boolean m_bUseClientIP = true;
    private String m_TrustedServer = null;

    private static final int CONTEXT_BYTES = 16;
    private static final int COOKIE_BITS = 128;
    private static final SecureRandom m_random = new SecureRandom();

    public SessionManager() {
        m_pSessionList = new Hashtable();
        m_pCookieSessions = new Hashtable();
    } // Constructor

    /**
     * Initialize the SessionManager
     *
     * @param p    Properties object used for retrieving pre-defined configuration parameters
     */
    public void init(Properties p) {
        try {
            // USING
            String optionString = (String) p.get("Security.UseClientIP.enable");
            // Only the exact word "false", in any case, turns off the client address check.
            // Anything else keeps it on.
            if ((optionString != null) && (optionString.equalsIgnoreCase("false"))) {
                m_bUseClientIP = false;
            }
        } catch (Exception ex) {
            // set to use the IP address
        }
        try {
            // SESSION TIMEOUT
            // translate minutes into milliseconds
            m_lTimeout = Long.parseLong((String) p.get("Security.timeout"));
            // The setting is in minutes. For example, "10" becomes 600000 ms.
            m_lTimeout = m_lTimeout * (60 * 1000);
        } catch (Exception ex) {
            m_lTimeout = DEFAULT_TIMEOUT;
        }

        // IP of trusted server(s)
        m_TrustedServer = (String) p.get("Security.Authenticate.header");

        // SESSION CHECKPOINT
        String path = (String) p.get("Security.Timeout.path");
        if (path != null) {
            njFile file = new njFile(path);
            try {
                // Only the canonical form of the path is kept. On failure the path is kept exactly
                // as configured.
                path = file.getCanonicalPath();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }

            if (!file.isDirectory()) {
                if (!file.mkdirs()) {
                    System.out.println("Bad directory name for security timeout files");
                }
            }
            // The path is used even if the directory could not be created. Later reads and writes
            // then simply fail and are ignored.
            m_sTimeoutPath = path;
            // File names are built by plain concatenation, so the path must end in a separator.
            if (!m_sTimeoutPath.endsWith("\\") && !m_sTimeoutPath.endsWith("/")) {
                m_sTimeoutPath += njFile.separator;
            }
        }

        // LOAD BALANCING
        String threshhold = (String) p.get("load.max.users");
        if (threshhold != null) {
            try {
                m_iMaximumUsers = new Integer(threshhold).intValue();
            } catch (Exception ex) {
                m_iMaximumUsers = 0;
            }
        }
        String redirect = (String) p.get("load.redirect.url");
        if (redirect != null) {
            m_sRedirectURL = redirect;
        } else {
            m_iMaximumUsers = 0;
        }

        // Clean out the stored session times.
        cleanup(0);

    } // init(Configuration)

    /** Clean up. */
    public void destroy() {
        Enumeration e = this.m_pSessionList.keys();
        String sessionID = null;
        Session session = null;
        while ((e != null) && e.hasMoreElements()) {
            sessionID = (String) e.nextElement();
            session = (Session) this.m_pSessionList.get(sessionID);
            // The sessions are left in both tables. Only the saved files are removed by the
            // cleanup below.
            session.destroy(1);
        }
        e = null;

        // Clean out the stored session times.
        cleanup(0);

    } // destroy()

    /** Start the session manager thread. */
    public void start() {
        m_sessionThread = new Thread(this);
        m_sessionThread.start();
    }

    public void stop() {
        m_sessionThread.interrupt();
    }

    /**
     * Return the Session object that matches the session cookie of
     * the user's request.
     *
     * @param req    The current user's HTTP request
     *
     * @return the matching Session instance, or null if none is found
     */
    public Session getSession(HttpServletRequest req) {
        // The request must be an I18NServletRequest, or this cast throws.
        Session ss = getSessionByCookie(((I18NServletRequest) req).getSessionCookie());

        // Since the session was found by cookie, the session must be using a cookie.  So
        // we set this flag.
        ((I18NServletRequest) req).setSessionByCookie(true);
        return ss;
    } // getSession(HttpServletRequest)

    /**
     * Return a Session object that matches the session criteria of
     * the user's request, or create a new one.
     *
     * @param req              The current user's HTTP request
     * @param sessionParameter The name of the HTTP parameter that specifies the session ID.
     *                         If this param is null, then assume session is stored as a cookie.
     * @return a Session instance that matches the user's configuration
     */
    public Session getSession(HttpServletRequest req, String sessionParameter) {
        int flags = 0;
        Session s = null;
        String sessionId = null;
        String temp = null;
        ObjectInputStream ois = null;
        String filename = null;
        I18NServletRequest i18nreq = (I18NServletRequest) req;

        if (sessionParameter == null) {
            s = getSession(req);
        } else {

            sessionId = req.getParameter(sessionParameter);  // Check for POST or GET parameter
            if (sessionId == null) {
                temp = req.getPathInfo();  // Check for other URL session info
                if (temp != null) {
                    try {
                        // Both '/' and ',' separate tokens. For example, path info "/nng/abc" with
                        // a servlet path ending in "nng" yields the ID "abc".
                        StringTokenizer st = new StringTokenizer(temp, "/,");
                        sessionId = st.nextToken();         // Get servlet i.e. /nng, if one is present

                        // Check to see if the sessionId is really the mapping alias for the servlet
                        if (req.getServletPath().endsWith(sessionId)) {
                            if (st.hasMoreElements()) {        // Yep, it is the alias, so the next token must be the session ID
                                sessionId = st.nextToken();
                            } else {
                                sessionId = null;  // No more tokens, so sessionId must be null
                            }
                        }
                    } catch (Exception ex) {
                        sessionId = null;
                    }
                }
            }

            if (sessionId == null) {
                // Create a new session if the redirect threshhold has not been met
                if ((getRedirectThreshhold() == 0) || (getCount() < getRedirectThreshhold())) {
                    return createSession(req, null);
                } else {
                    return null;
                }
            }

            s = (Session) this.m_pSessionList.get(sessionId);
        }

        if (s != null) { // session exists in memory

            // Check for session cookie
            if ((s.useCookie() == true) && (!(s.getSessionCookie().equals(i18nreq.getSessionCookie())))) {
                // Bit 0x10 marks a cookie that doesn't match the session's cookie.
                flags = flags | 0x10;
            }

            // Check for client IP
            if (m_bUseClientIP) {
                long hash = generateHash(req, 0);
                if (s.getHash() != hash) {
                    // Bit 8 marks a request from a different client address than the one that
                    // created the session.
                    flags = flags | 8;
                }
            }

            // Create a new session if any invalid flags are set
            if (flags != 0) {
                // The old session stays in both tables. The caller gets a fresh session that
                // carries the mismatch flags.
                s = createSession(req, null);
                s.setFlags(flags);
            }
            s.setLastAccessedTime();

            // Since the session was found by id, the session must not be using a cookie.  We should set
            // this flag in the I18NServletRequest object.
            ((I18NServletRequest) req).setSessionByCookie(false);
            return s;
        }

        //  Session does not exist in memory so check the persistent storage
        //  (session IDs with path separators are never read from disk)
        if (this.m_sTimeoutPath != null && sessionId != null
                && sessionId.indexOf('/') < 0 && sessionId.indexOf('\\') < 0) {
            Object obj = null;

            filename = this.m_sTimeoutPath + sessionId +
                               SessionManager.TIMEOUT_FILE_EXTENSION;
            try {
                FileInputStream in = new FileInputStream(filename);
                ois = new ObjectInputStream(in);
                obj = ois.readObject();

                s = (Session) obj;
                // A deserialized session needs its manager reset before it can use it.
                s.setSessionManager(this);

                // Check for session cookie
                if ((s.useCookie() == true) && (!(s.getSessionCookie().equals(i18nreq.getSessionCookie())))) {
                    flags = flags | 0x10;
                    s = null;
                }

                // Check for client IP
                if (m_bUseClientIP) {
                    long hash = generateHash(req, 0);
                    if (s.getHash() != hash) {
                        flags = flags | 8;
                        s = null;
                    }
                }
                if (s != null) {
                    // A restored session is put back in both tables. Its file is left on disk
                    // until invalidate() or cleanup() removes it.
                    this.m_pSessionList.put(sessionId, s);
                    this.m_pCookieSessions.put(s.getSessionCookie(), s);

                    // Determine if the current request is from a trusted source.
                    String clientIP = req.getRemoteAddr();
                    String clientName = req.getRemoteHost();
                    // The match is by whole name or address within the configured value, so one
                    // setting can list several servers by name or address.
                    if ((m_TrustedServer != null) &&
                        (listContains(m_TrustedServer, clientName) ||
                        listContains(m_TrustedServer, clientIP))) {
                        s.setFlags(1);
                        // A restored session is always logged out. Flag 1 marks a trusted source
                        // and flag 3 marks any other source.
                        s.setLoggedIn(false);
                    } else {
                        s.setFlags(3);
                        s.setLoggedIn(false);
                    }
                }
            } catch (ClassNotFoundException cnfe) {
                cnfe.printStackTrace();  // class not found
            } catch (InvalidClassException ice) {
                    ice.printStackTrace();
            } catch (Exception ex) {
            }
            try {
                // If opening the file failed, ois is still null and the empty catch absorbs the
                // close.
                ois.close();
            } catch (Exception e) {}
        } else {
            // The session cannot be checked against stored sessions, so
            // force re-authentication
            flags = 8;
        }
        // A new session also carries flag 8 when no saved copy could be checked.
        if (s == null || flags != 0) {
            s = createSession(req, null);
            s.setLoggedIn(false);

            // Forcing re-authentication for incompatible client or being server not session-synchronized
            s.setFlags(flags);
        }

        return s;
    } // getSession(HttpServletRequest, String sessionParameter)


    /**
     * Return a Session object that matches the session cookie.
     *
     * @param sessionCookie
     *
     * @return a Session instance that matches the user's configuration
     */
    public Session getSessionByCookie(String sessionCookie) {
        return (Session) m_pCookieSessions.get(sessionCookie);
    } // getSessionByCookie(String)


    /**
     * Return a Session object that matches the specified ID.
     *
     * @param sessionId          The session ID
     *
     * @return a Session instance that matches the session ID
     */
    public Session getSessionById(String sessionId) {
        return (Session) m_pSessionList.get(sessionId);
    } // getSessionById(String)


    /**
     * Creates a new session.
     *
     * @param req     The servlet request
     * @param context The session ID, or null to generate one
     *
     * @return a Session instance
     */
    public Session createSession(HttpServletRequest req, String context) {
        Session s = null;
        if (context == null) {
            context = generateContext(System.currentTimeMillis());
        }
        long hash = generateHash(req, 0);
        String cookie = generateSessionCookie(req);

        s = new Session(context, hash, cookie);
        s.setSessionManager(this);
        // The session's limit is in seconds. For example, 600000 ms becomes 600.
        s.setMaxInactiveInterval((int) (m_lTimeout / 1000));

        // Flipping this to initially not be using cookies.  We now only set this to true
        // if we get a session cookie back from the created session.
        (( I18NServletRequest )req ).setSessionByCookie(false);
        // The session is registered under both its ID and its cookie, so both lookups find the
        // same object.
        m_pSessionList.put(context, s);

        // Save this session also according to its cookie
        m_pCookieSessions.put(cookie, s);

        return s;

    } // createSession(HTTPServletRequest, String)


    /**
     * Invalidate the specified session.
     *
     * @param s    The Session to be invalidated.
     */
    public void invalidate(Session s) {
        m_pSessionList.remove(s.getId());
        m_pCookieSessions.remove(s.getSessionCookie());
        if (this.m_sTimeoutPath != null) {
            String filename = this.m_sTimeoutPath + s.getId() +
                               SessionManager.TIMEOUT_FILE_EXTENSION;
            try {
                File file = new File(filename);
                if (file.exists()) {
                    // Deleting the saved copy means an invalidated session can't be brought back
                    // by its ID.
                    file.delete();
                }
            } catch (Exception ex) {
                // Couldn't delete the timeout file
            }
        }
    } // invalidate(Session)


    /**
     * Return the maximum users redirect URL.
     *
     * @return the maximum users redirect URL.
     */
    public String getRedirectURL() {
        // Returns null unless both a user limit and a URL are configured.
        return ((m_iMaximumUsers != 0) && (m_sRedirectURL != null)) ? m_sRedirectURL : null;
    } // getRedirectURL()

    /**
     * Retrieve the number set for the maximum allowed number of users
     * before redirecting to a different application url.
     */
    public int getRedirectThreshhold() {
        return m_iMaximumUsers;
    } // getRedirectThreshold()

    /**
     * Returns the number of current sessions
     *
     * @return the current number of sessions
     */
    public int getCount() {
        return m_pSessionList.size();
    } // getCount()

    /**
     * Returns the session list
     *
     * @return the session list
     */
    public Hashtable getSessionList() {
        // This is the live table, not a copy. Changes made through it affect the manager.
        return m_pSessionList;
    }

    /**
     * Run session manager thread - expires idle sessions and saves them to the timeout path
     */
    public void run() {
        Thread.currentThread();
        int maxcheckCount = SessionManager.DEFAULT_CLEANUP_INTERVAL;
        int count = 0;

        while (true) {
            try {
                Thread.sleep(DEFAULT_TIMEOUT_INTERVAL);
            } catch (InterruptedException ie) {
                return;  // stop when interrupted
            } catch (Exception e) {
                return;
            }

            Enumeration e = this.m_pSessionList.keys();
            long now = System.currentTimeMillis();
            String id = null;
            Session s = null;
            long timeout = 0;
            int retval = 0;
            count = 0;
            while ((e != null) && e.hasMoreElements()) {
                id = (String) e.nextElement();
                s = (Session) this.m_pSessionList.get(id);
                if (s == null) {
                    continue;
                }
                retval = s.getMaxInactiveInterval();
                // Zero from the session means it has no limit of its own, so the manager's timeout
                // is used instead.
                if (retval == 0) {
                    timeout = this.m_lTimeout;
                } else {
                    timeout = retval * 1000;
                }
                // A timeout of zero or less means the session never expires here.
                if (((now - s.getLastAccessedTime()) > timeout) && (timeout > 0)) { // Session has expired
                    s = (Session) m_pSessionList.remove(id);
                    if (s == null) {
                        continue;
                    }
                    m_pCookieSessions.remove(s.getSessionCookie());
                    // The session is destroyed before it is saved. A later request with its ID can
                    // then restore it from this file in getSession().
                    s.destroy(2);
                    if (this.m_sTimeoutPath != null) {
                        ObjectOutputStream oos = null;

                        // Save the expired session
                        String filename = this.m_sTimeoutPath + id +
                                           SessionManager.TIMEOUT_FILE_EXTENSION;
                        try {
                            FileOutputStream out = new FileOutputStream(filename);
                            oos = new ObjectOutputStream(out);
                            oos.writeObject(s);
                            oos.flush();
                            oos.close();
                        } catch (NotSerializableException nse) {
                            nse.printStackTrace();
                        } catch (InvalidClassException ice) {
                            ice.printStackTrace();
                        } catch (Exception ex) {
                            // Couldn't pickle up and save the session object
                        }
                        try {
                            oos.close();
                        } catch (Exception ex) {}
                    }
                    ++count;
                }
            }

            // Every DEFAULT_CLEANUP_INTERVAL passes, remove stored session files
            //   older than the SessionManager.DEFAULT_TIMEOUT_LIFE value
            if (this.m_sTimeoutPath != null && --maxcheckCount <= 0) {
                maxcheckCount = SessionManager.DEFAULT_CLEANUP_INTERVAL;
                // Saved sessions older than 24 hours are deleted.
                cleanup(SessionManager.DEFAULT_TIMEOUT_LIFE);
            }
            if (count > 0) {
                System.runFinalization();
            }
        }
    } // run()

    /**
     * Returns true if name occurs in list as a whole entry, not as part of a longer one.
     */
    static boolean listContains(String list, String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        int i = list.indexOf(name);
        while (i != -1) {
            int end = i + name.length();
            if ((i == 0 || isListSeparator(list.charAt(i - 1)))
                    && (end == list.length() || isListSeparator(list.charAt(end)))) {
                return true;
            }
            i = list.indexOf(name, i + 1);
        }
        return false;
    }

    private static boolean isListSeparator(char c) {
        return !Character.isLetterOrDigit(c) && c != '.' && c != '-' && c != ':' && c != '_';
    }

    /**
     * Retrieves a unique context when creating a new session.
     *
     * @param counter    A numeric value passed by the caller (the context itself
     *                   is built from random bytes)
     *
     * @return a String representing the creation of the session
     */
    private static String generateContext(long counter) {
        byte[] bytes = new byte[CONTEXT_BYTES];
        // The 16 random bytes give 128 bits. The counter argument is not used.
        m_random.nextBytes(bytes);
        char new_id[] = new char[CONTEXT_BYTES * 2];

        for (int i = 0; i < CONTEXT_BYTES; i++) {
            calculateContext(new_id, i * 2, bytes[i], 'a', 'A');
        }

        return new String(new_id);
    } // generateContext(long)


    /**
     * Converts the byte value to characters used to generate session context.
     * The use of this modified hexadecimal method is to avoid assigning
     *  a session context that include non-printable characters
     *
     * @param buf    the character array to be filled in with the String
     * @param offset where to begin in buf to write the String
     * @param bVal   the byte value to use
     * @param hValue the first character in the character set to be added to the difference
     * @param lValue the first character in the characer set to be added to the difference
     */
    private static void calculateContext(char[] buf, int offset, byte bVal, char hValue,
                                         char lValue) {
        // The high half-byte maps to 'a'..'p' and the low half-byte to 'A'..'P'. For example, byte
        // 0x3C becomes "dM". The mask keeps sign extension from changing the result.
        char hc = (char) (((byte) hValue) + ((bVal >>> 4) & 0x0F));
        char lc = (char) (((byte) lValue) + (bVal & 0x0F));
        buf[offset] = hc;
        buf[offset + 1] = lc;
    } // calculateContext(char[], int, byte, char, char)


    /**
     * Generates a client hash based on the remote address of the request.
     *
     * @return a long representing the hash value
     */
    private static long generateHash(HttpServletRequest req, long hash) {
        long result = 0;
        long plus = 0;
        String hashString = req.getRemoteAddr();
        int len = hashString.length();
        for (int i = 0; i < len; i++) {
            // XOR each character in, then shift left one bit, adding 1 if any bit from 31 up was
            // set. For example, "1.2" gives 98, then 152, then 340.
            result = hash ^ hashString.charAt(i);
            plus = 0;
            if ((result & ~0x7fffffffL) != 0) {
                plus = 1;
            }
            hash = (result << 1);
            hash += plus;
        }
        return hash;
    } // generateHash(HttpServletRequest, long)


    /**
     * Generates a unique session cookie value based on the request information.
     *
     * @param req    The HTTP request
     *
     * @return a String containing the unique session cookie value
     */
    public static String generateSessionCookie(HttpServletRequest req) {
        // The cookie value is a string of decimal digits drawn from a random source
        return new BigInteger(COOKIE_BITS, m_random).toString();
    } // generateSessionCookie(HttpServletRequest)


    /**
     * Removes any session backup file that has not been updated
     *  in the time period specified in the lifespan parameter.
     *
     * @param lifespan The threshhold time for removing files.  Files older than this
     *                 parameter in milliseconds will be removed.
     */
    private void cleanup(long lifespan) {
        if (this.m_sTimeoutPath != null) {
            String[] files = null;
            File file = null;
            String filename = null;
            int count = 0;
            long now = System.currentTimeMillis();
            long last = 0;
            try {
                file = new File(this.m_sTimeoutPath);
                files = file.list();
                if (files != null) {
                    count = files.length;
                    for (int i = 0; i < count; i++) {
                        filename = files[i];
                        if (filename.endsWith(SessionManager.TIMEOUT_FILE_EXTENSION)) {
                            try {
                                file = new File(this.m_sTimeoutPath + filename);
                                last = file.lastModified();
                                // The test is strictly greater than, so a file modified in the
                                // current millisecond survives even a lifespan of zero.
                                if ((now - last) > lifespan) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                // Could not delete the file
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Clean up operation failed
            }
        }
    } // cleanup(long)

} // SessionManager()
