/*
 * Reads a whole remote HTML page into memory and strips its HEAD section and its HTML and BODY
 * tags with regular expressions. It then copies the page to the writer tag by tag, rebuilding each
 * opening tag so URL attributes become absolute and, when asked, point back through the portal
 * servlet. Text, closing tags and comments are written unchanged, because the tag pattern matches
 * only a '<' followed by a letter. The protected doLetter methods serve a character-at-a-time
 * parser instead: they share state through HTMLParserConfig and a LookupArray and return the next
 * character to write.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.runtime.http.RemoteProvider;
import com.novell.nps.runtime.serviceProviders.HTMLParserConfig;
import com.novell.nps.serviceProviders.web.PortalURLException;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Copies an HTML page fetched for a gadget into the portal page. The page's own frame (the HTML
 * and HEAD sections, the BODY tags) is left out; the URLs of href, src, background and action
 * attributes are made absolute against the page's address (protocol://host + relativePath).
 * With redirURL, links and forms go back through the portal servlet (servletPath) with the
 * gadget instance (GI_ID) and the address (URL); linkFullPage adds FULLPAGE=branding. With
 * launchInSepWin, links open a new window. javascript:, mailto: and #anchors stay as they are.
 */
public class HTMLParser
{
	/**
	 * Non-greedy and dotall, so each head section up to its first closing tag is removed across
	 * lines, together with its title, scripts and styles.
	 */
	private static final Pattern HEAD = Pattern.compile("(?is)<head\\b.*?</head\\s*>");
	private static final Pattern FRAME_TAG = Pattern.compile("(?i)</?(html|body)\\b[^>]*>");
	/**
	 * Group 1 is the tag name and group 2 is everything up to '>'. That includes a trailing '/' of
	 * a self-closing tag, which is kept because the attribute text is copied back whole.
	 */
	private static final Pattern TAG = Pattern.compile("(?s)<([a-zA-Z][a-zA-Z0-9]*)([^>]*)>");
	/**
	 * Group 3 takes a double-quoted, single-quoted or bare value; attribute names match as whole
	 * words in any case.
	 */
	private static final Pattern URL_ATTR = Pattern.compile("(?i)\\b(href|src|background|action)(\\s*=\\s*)(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

	public static void parseURL(BufferedWriter out, InputStream in, String servletPath, String gadgetInstanceID,
			String protocol, String host, String relativePath, String baseDomain, String encoding,
			boolean launchInSepWin, boolean redirURL, boolean linkFullPage, boolean wizardEntry,
			boolean forwardCookies, PortalSession session) throws IOException, PortalURLException
	{
		// The short form has no full page address, so the base is built from protocol, host and
		// relativePath.
		parseURL(out, in, servletPath, gadgetInstanceID, protocol, host, relativePath, baseDomain, encoding,
				launchInSepWin, redirURL, linkFullPage, wizardEntry, forwardCookies, session, null);
	}

	/** urlString: the page's full address, when known (it wins over protocol/host/relativePath). */
	public static void parseURL(BufferedWriter out, InputStream in, String servletPath, String gadgetInstanceID,
			String protocol, String host, String relativePath, String baseDomain, String encoding,
			boolean launchInSepWin, boolean redirURL, boolean linkFullPage, boolean wizardEntry,
			boolean forwardCookies, PortalSession session, String urlString) throws IOException, PortalURLException
	{
		URL base;
		try {
			base = urlString != null ? new URL(urlString)
					: new URL(protocol + "://" + host + (relativePath == null ? "/" : relativePath));
		} catch (MalformedURLException e) {
			throw new PortalURLException(e.getMessage());
		}
		StringBuilder page = new StringBuilder();
		// A null encoding decodes with the platform's default charset. The whole page is read
		// before anything is written.
		Reader r = encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
		char[] buf = new char[4096];
		for (int n; (n = r.read(buf)) != -1;) page.append(buf, 0, n);

		// Stripping works on the full text, so a BODY tag's attributes, such as background or
		// onload, are dropped with it.
		String text = FRAME_TAG.matcher(HEAD.matcher(page).replaceAll("")).replaceAll("");
		Matcher tag = TAG.matcher(text);
		int last = 0;
		while (tag.find()) {
			out.write(text, last, tag.start() - last);
			last = tag.end();
			String name = tag.group(1).toLowerCase();
			Matcher attr = URL_ATTR.matcher(tag.group(2));
			StringBuffer attrs = new StringBuffer();
			String formURL = null;
			while (attr.find()) {
				String v = attr.group(3);
				// q is 0 for a bare value; the rewritten value then gets double quotes.
				char q = v.charAt(0) == '"' || v.charAt(0) == '\'' ? v.charAt(0) : 0;
				if (q != 0) v = v.substring(1, v.length() - 1);
				// Anchors, javascript: and mailto: values are copied as they were, with their
				// original quoting.
				if (v.startsWith("#") || v.regionMatches(true, 0, "javascript:", 0, 11)
						|| v.regionMatches(true, 0, "mailto:", 0, 7)) {
					attr.appendReplacement(attrs, Matcher.quoteReplacement(attr.group(0)));
					continue;
				}
				String abs;
				try {
					abs = new URL(base, v).toString();
				} catch (MalformedURLException e) {
					abs = v;
				}
				String kind = attr.group(1).toLowerCase();
				// Only an a tag's href and a form's action go through the portal; src and
				// background stay absolute links to the remote site. The form posts to
				// servletPath, and its real target travels in hidden fields.
				if (redirURL && kind.equals("href") && name.equals("a")) {
					abs = portalLink(servletPath, gadgetInstanceID, linkFullPage, abs);
				} else if (redirURL && kind.equals("action") && name.equals("form")) {
					formURL = abs;
					abs = servletPath;
				}
				String quote = q == 0 ? "\"" : String.valueOf(q);
				attr.appendReplacement(attrs, Matcher.quoteReplacement(attr.group(1) + attr.group(2) + quote + abs + quote));
			}
			attr.appendTail(attrs);
			out.write("<" + tag.group(1));
			// Looks at the rebuilt attribute text, so a link that already names a target keeps it.
			if (launchInSepWin && name.equals("a") && !attrs.toString().toLowerCase().contains("target="))
				out.write(" target=\"_blank\"");
			out.write(attrs.toString());
			out.write(">");
			// The hidden fields follow the form's '>', which puts them inside the form so they are
			// submitted with it.
			if (formURL != null) {
				out.write("<input type=\"hidden\" name=\"GI_ID\" value=\"" + gadgetInstanceID + "\"/>");
				if (linkFullPage) out.write("<input type=\"hidden\" name=\"FULLPAGE\" value=\"branding\"/>");
				out.write("<input type=\"hidden\" name=\"URL\" value=\"" + formURL + "\"/>");
			}
		}
		out.write(text, last, text.length() - last);
		out.flush();
	}

	private static String portalLink(String servletPath, String gadgetInstanceID, boolean linkFullPage, String url)
			throws IOException
	{
		return servletPath + "?GI_ID=" + URLEncoder.encode(gadgetInstanceID, "UTF-8")
				+ (linkFullPage ? "&amp;FULLPAGE=branding" : "") + "&amp;URL=" + URLEncoder.encode(url, "UTF-8");
	}

	/*
	 * The letters of the runtime parser (com.novell.nps.runtime.serviceProviders.HTMLParser), which reads a page one
	 * character at a time inside a tag: value is the letter just read; the character returned is written next.
	 * A BODY tag is dropped (as HTML and HEAD are); a background= or src= URL that is not absolute gets the
	 * prefix of the page's host; no attribute of M holds a URL, so it is copied.
	 */
	protected static int doLetterB(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException
	{
		// Once the '<' has been written, a b can only start an attribute, so it is tried as
		// background=.
		if (!config.firstTime)
			return doURLAttribute("background=", value, theData, config);
		int letter = value;
		value = theData.getNextValue();
		// The lookup string is fetched only after an o, and the checks treat it as the characters
		// after that o, so <body> gives a string starting dy>.
		String testString = value == 'o' || value == 'O' ? theData.getLookupString() : null;
		config.firstTime = false;
		if (testString != null && testString.regionMatches(true, 0, "dy", 0, 2)
				&& (testString.charAt(2) == '>' || Character.isWhitespace(testString.charAt(2)))) {
			// The BODY tag is skipped up to its '>'. Its '<' was never written, so no part of the
			// tag appears. The character after the '>' is returned, or -1 at the end of input.
			while (value != '>' && value != -1)
				value = theData.getNextValue();
			return value == -1 ? -1 : theData.getNextValue();
		}
		// Not a BODY tag: the held-back '<' and the letter are written, and the character already
		// read is returned to be written next.
		config.out.write('<');
		config.out.write(letter);
		return value;
	}

	protected static int doLetterS(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException
	{
		return doURLAttribute("src=", value, theData, config);
	}

	protected static int doLetterM(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException
	{
		return doURLAttribute(null, value, theData, config);
	}

	private static int doURLAttribute(String attr, int value, LookupArray theData, HTMLParserConfig config) throws IOException
	{
		BufferedWriter out = config.out;
		int letter = value;
		if (config.firstTime) {
			out.write('<');
			config.firstTime = false;
		}
		value = theData.getNextValue();
		// The lookup string is fetched only when the next character matches the attribute's second
		// letter (r for src=, a for background=). M passes null, so its letters are always copied.
		String testString = attr == null || Character.toLowerCase(value) != attr.charAt(1) ? null : theData.getLookupString();
		// The comparison starts at the attribute's third character, so for src= the lookup string
		// must start c= and for background= it must start ckground=.
		if (testString == null || !testString.regionMatches(true, 0, attr, 2, attr.length() - 2)) {
			out.write(letter);
			return value;
		}
		// Writes the whole name in lower case in place of the held-back letter, so SRC= comes out
		// as src=.
		out.write(attr);
		// cp indexes the first character after '=': 2 for src= and 9 for background=. An opening
		// quote is written and then skipped.
		int cp = attr.length() - 2;
		value = theData.lookupValues[cp];
		if (value == '"' || value == '\'') {
			out.write(value);
			value = theData.lookupValues[++cp];
		}
		theData.lookupCount = cp + 1;
		// Values starting http: or https: are left alone; anything else gets a prefix before the
		// returned character is written.
		if (!testString.regionMatches(true, cp, "http:", 0, 5) && !testString.regionMatches(true, cp, "https:", 0, 6)) {
			RemoteProvider p = config.remoteProvider;
			if (value != '/') {
				out.write(config.pathString);
				if (!config.pathString.endsWith("/")) out.write('/');
			} else if (p != null) {
				out.write(p.getRemoteProtocol() + "://" + p.getRemoteHostname()
						+ (p.getRemotePort() != 0 && p.getRemotePort() != 80 ? ":" + p.getRemotePort() : ""));
			} else {
				out.write(config.protocol + "://" + config.host);
			}
		}
		return value;
	}
}
