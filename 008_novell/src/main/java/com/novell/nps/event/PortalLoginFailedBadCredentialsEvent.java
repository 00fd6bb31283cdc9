/*
 * Event holding the Properties of a rejected login. The object passed in is stored and returned as
 * the same reference, not copied.
 */
package com.novell.nps.event;

import java.util.Properties;

/**
 * Posted when a user login fails on bad credentials; holds the login properties.
 */
public class PortalLoginFailedBadCredentialsEvent extends DefaultPortalEventImpl
{
    protected Properties props;

    public PortalLoginFailedBadCredentialsEvent()
    {
    }

    public PortalLoginFailedBadCredentialsEvent(Properties props)
    {
        this.props = props;
    }

    public Properties getProperties()
    {
        return props;
    }
}
