/*
 * Lets a session provider end its own login through one logout call.
 */
package com.novell.nps.authentication;

/**
 * A service provider of the session that holds a login of its own; AuthenticationManager logs it
 * out when the portal session logs out.
 */
public interface Authenticatable
{
    public void logout();
}
