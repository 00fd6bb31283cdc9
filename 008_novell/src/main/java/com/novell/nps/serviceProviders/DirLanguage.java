/*
 * Maps the language list a directory holds for a user to an array of Java locales, for the given
 * session.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.sessionManager.PortalSession;

import java.util.Locale;

/**
 * Turns the language list a directory keeps for a user into Java locales (NetwareLang for the
 * NetWare language names).
 */
public interface DirLanguage
{
    public Locale[] convertDirLangsToISOLocales(String dirLangs, PortalSession session);
}
