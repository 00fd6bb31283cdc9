package com.novell.webaccess.common;

/**
 * Interface by means of which user authentication can be performed.
 *
 */
public interface Authenticator extends com.novell.webaccess.common.Provider
{
    /**
     * Perform user authentication.
     *
     * @param username  User identification string.
     * @param password  User password.
     * @return true on successful authentication.
     */
    boolean authenticate ( String username, String password );
}
