/*
 * Callback interface with three hooks, one after login and a pair around logout, each given the
 * affected portal session.
 */
package com.novell.nps.authentication;

import com.novell.nps.sessionManager.PortalSession;

/**
 * Told by AuthenticationManager when a portal session logs in and before and after it logs out.
 */
public interface AuthenticationEventListener
{
    public void loginEvent(PortalSession session);

    public void preLogoutEvent(PortalSession session);

    public void postLogoutEvent(PortalSession session);
}
