package com.novell.nps.authentication;

/**
 * The portal's own single sign-on: the credentials kept by AuthenticationManager's secret store
 * provider.
 */
public class DefaultSSO implements SingleSignOnProvider
{
}
