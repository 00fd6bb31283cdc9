/*
 * Decides which directory identity is used for proxy access. It reads the configured proxy DN and
 * password from AdminManager, tries a bind with them, and falls back to an anonymous user when no
 * DN is set or the bind fails. Only one instance is kept, created lazily. reset discards it and
 * runs the check again, and getProxyUser returns the identity chosen.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.AnonymousUser;
import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.SimpleUser;
import com.novell.eguide.ldap.User;

/**
 *
 * <code>VerifyProxyAuthenticationCredentials</code> is
 * the class that tests the credentials the admin has entered.
 *
 */
public class VerifyProxyAuthenticationCredentials implements ServletConstants
{
    /**
     * Static and lazily assigned with no synchronization, so concurrent first calls can each build
     * and check an instance.
     */
    private static VerifyProxyAuthenticationCredentials singleton = null;
    private User m_proxyUser = null;
    private LogInfo m_log = null;

    /**
     * Method that is used to get the instance of the singleton object.
     *
     * @return VerifyProxyAuthenticationCredentials Returns the reference
     * to this object.
     */
    public static final VerifyProxyAuthenticationCredentials getInstance(
        Directory dir, LogInfo log) throws Exception {
        // dir and log are used only when the instance is first built; later calls ignore them.
        if (singleton == null)
            singleton = new VerifyProxyAuthenticationCredentials(dir, log);

        return singleton;
    }

    /**
     * Method that is used to get the instance of the singleton object
     * and force a new one to be created here.
     *
     * @return VerifyProxyAuthenticationCredentials Returns the reference
     * to this object.
     */
    public static final VerifyProxyAuthenticationCredentials reset(
        Directory dir, LogInfo log) throws Exception {
        // Clearing the field forces getInstance to build a new instance and bind again.
        singleton = null;
        return getInstance(dir, log);
    }

    /**
     * Checks the configured proxy credentials against the directory and
     * falls back to anonymous credentials if they are missing or invalid.
     */
    public VerifyProxyAuthenticationCredentials(Directory dir, LogInfo log)
        throws Exception {

        m_log = log;
        String sDn =
           AdminManager.getInstance().getContextProxyDN();
        String sPassword =
           AdminManager.getInstance().getContextProxyPassword();

        // An empty DN selects anonymous access without contacting the directory.
        if (sDn.length() == 0) {
            m_proxyUser = new AnonymousUser();
            debug("Warning: using anonymous credentials, "+
                "please verify browse rights.");
        } else {
            m_proxyUser = new SimpleUser();
            m_proxyUser.setUserName(sDn);
            m_proxyUser.setPassword(sPassword);

            // Now attach and authenticate.
            if (!dir.attach(m_proxyUser)) {
                // The blank lines set the warning block apart in the log.
                debug("");
                debug("Error: Invalid proxy credentials, "+
                    "could not authenticate to the server.");
                debug("Warning: Using anonymous credentials, "+
                    "please verify browse rights.");
                debug("");

                // Failed credentials are replaced by anonymous access, not reported as an error to
                // the caller.
                m_proxyUser = new AnonymousUser();
            }
            // The test connection is always detached, so the object keeps only the chosen
            // credentials, not a session.
            dir.detach();
        }
    }

    /**
     * Returns the User object set to the proxy credentials or anonymous.
     *
     * @return User reference to the login objects
     */
    public User getProxyUser() {
        // Returns the identity chosen when the instance was built; it does not bind again.
        return(m_proxyUser);
    }

    /**
     * This method logs the passed in string to the log file.  If the
     * debug flag is set.
     *
     * @param sData The String of data to debug log
     */
    private void debug(String sData) {
        if (!AdminManager.getInstance().isDebug())
           return;

        m_log.logDebug(sData, "VerifyProxyCredentials", "");
    }
}
