package com.novell.nps.authentication;

/**
 * A single sign-on provider of the portal; AuthenticationManager.defaultSSOProvider is the
 * portal's own (DefaultSSO).
 */
public interface SingleSignOnProvider
{
}
