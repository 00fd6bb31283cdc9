/*
 * Event holding only the user name of a login attempt made without a password. The no-argument
 * constructor leaves the name null.
 */
package com.novell.nps.event;

/**
 * Posted when a user tries to log in with no password.
 */
public class PortalLoginFailedBadCredentialsNullPasswordEvent extends DefaultPortalEventImpl
{
    protected String userName;

    public PortalLoginFailedBadCredentialsNullPasswordEvent()
    {
    }

    public PortalLoginFailedBadCredentialsNullPasswordEvent(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }
}
