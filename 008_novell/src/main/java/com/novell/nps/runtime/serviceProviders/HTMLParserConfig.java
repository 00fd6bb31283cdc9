/*
 * Carries one parse run's arguments and per-tag flags between the letter handlers, which all read
 * and update the same instance. HTMLParser.doLetterB and doURLAttribute clear firstTime once the
 * tag's '<' is written or dropped. doURLAttribute picks pathString, remoteProvider, or protocol
 * and host to prefix relative URLs.
 */
package com.novell.nps.runtime.serviceProviders;

import com.novell.nps.runtime.http.RemoteProvider;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;

/**
 * The state of one HTMLParser.parseURL run: its arguments and the flags of the tag being parsed.
 */
public class HTMLParserConfig
{
	public BufferedWriter out;
	public String servletPath;
	public String gadgetInstanceID;
	public String protocol;
	public String host;
	/** protocol://host + relativePath: the prefix of relative URLs */
	public String pathString;
	public String baseDomain;
	public String encoding;
	public boolean launchInSepWin;
	public boolean redirURL;
	public boolean linkFullPage;
	public boolean wizardEntry;
	public boolean forwardCookies;
	public PortalSession session;
	/** the provider whose page is parsed; null for a portal page */
	public RemoteProvider remoteProvider;
	/** the '<' of the current tag is not written yet */
	public boolean firstTime;
	/** the input ended inside the current tag */
	public boolean finishWhile;
	/** a form tag was rewritten: its hidden fields follow its '>' */
	public boolean doForm;
	public String formURL;
}
