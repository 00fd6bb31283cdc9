package com.novell.nps.runtime.serviceProviders;

import com.novell.nps.runtime.http.RemoteProvider;
import com.novell.nps.serviceProviders.LookupArray;
import com.novell.nps.serviceProviders.web.PortalURLException;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

public class HTMLParser extends com.novell.nps.serviceProviders.HTMLParser {
	/**
	 * Writes the prefix for a URL that is not absolute. A relative path gets
	 * the base path (with a trailing slash); a path starting with '/' gets the
	 * protocol and host of the remote provider or the portal. Returns true in
	 * the latter case.
	 */
	protected static boolean addSlash(int cp, String testString, String pathString, int value, HTMLParserConfig config, Writer out) throws IOException {
		boolean relative = false;
		boolean customContent = false;

		// Only a URL that does not start with "http:" or "https:" at position cp gets a prefix; an
		// absolute URL is left alone and false is returned. The substring calls expect at least cp
		// + 6 characters in the lookup string.
		if (!testString.substring(cp, cp + 5).equals("http:") && !testString.substring(cp, cp + 6).equals("https:")) {
			// A "CUSTOM_CONTENT" marker anywhere in the lookup string makes a host-relative URL
			// use the portal protocol and host even when a remote provider is set.
			if (testString.indexOf("CUSTOM_CONTENT") != -1) {
				customContent = true;
			}

			if (value != '/') {
				out.write(pathString);
				if (!pathString.substring(pathString.length() - 1).equals("/")) {
					out.write("/");
				}
			} else {
				StringBuffer sb = new StringBuffer();
				if (config.remoteProvider != null && !customContent) {
					sb.append(config.remoteProvider.getRemoteProtocol());
					sb.append("://");
					sb.append(config.remoteProvider.getRemoteHostname());
    			    if ((config.remoteProvider.getRemotePort() != 0) && (config.remoteProvider.getRemotePort() != 80)) {
				        sb.append(":");
                        sb.append(config.remoteProvider.getRemotePort());
                    }
				} else {
					sb.append(config.protocol);
					sb.append("://");
					sb.append(config.host);
				}
				out.write(sb.toString());
				// True tells addSessionInfo that only protocol and host were written, so the path
				// that follows can be replaced.
				relative = true;
			}
		}
		return relative;
	}

	/**
	 * Writes the URL prefix via addSlash. For a host-relative URL with a remote
	 * provider, it skips the original path up to '?', a quote, a space or '>'
	 * and writes the remote provider path with the session information instead.
	 * If the original URL had a query string, an '&' is written before it.
	 */
	private static int addSessionInfo(int cp, String testString, String pathString, int value, HTMLParserConfig config, Writer out, LookupArray theData) throws IOException {
		boolean customContent = false;
		boolean relative = addSlash(cp, testString, pathString, value, config, out);

		if (relative && config.remoteProvider != null) {
			if (testString.indexOf("CUSTOM_CONTENT") != -1) {
				customContent = true;
			}

			// This consumes the original path from the input without writing it. It stops at '?',
			// a quote, a space or '>', so the terminator is still available to the caller.
			while (value != '?' && value != '\'' && value != '\"' && value != ' ' && value != '>' && value != -1) {
				value = theData.getNextValue();
			}
			if (customContent) {
				// Custom content goes through the portal runtime servlet instead of the remote
				// path, and the remote query string is not added.
				out.write("/nps/servlet/runtime?FULLPAGE=branding&" + "NPSID" + "=" + config.session.getId() + "&" + "REMOTE_PROVIDER=" + config.remoteProvider.getProviderName());
			} else {
				out.write(config.remoteProvider.getRemotePath() + '?' + "FULLPAGE" + '=' + "branding" + '&' + "NPSID" + '=' + config.session.getId() + '&' + "REMOTE_PROVIDER=" + config.remoteProvider.getProviderName());
				if (config.remoteProvider.getRemoteQueryString() != null) {
					out.write("&" + config.remoteProvider.getRemoteQueryString());
				}
			}
			// The original query string is kept and joined to the written parameters with '&'. The
			// '?' itself is consumed so it is not written a second time.
			if (value == '?') {
				out.write("&");
				value = theData.getNextValue();
			}
		}

		return value;
	}

	/**
	 * This method deals with parsing when an H has been encountered. It drops
	 * a HEAD section up to and including its closing tag, drops the HTML tag,
	 * and rewrites HREF attributes.
	 */
	public static int doLetterH(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException {
		BufferedWriter out = config.out; // needed here, only

		StringBuffer sb = null;
		// A preceding '.' means the H is part of a dotted name, not a tag or attribute. In that
		// case nothing is consumed or written.
		if (previousValue != '.') {
			previousValue = value;
			value = theData.getNextValue();
			switch (value) {
			case 'E':
			case 'e': {
				String testString = theData.getLookupString();
				int cp = 0;

				// "ad" on its own matches only as the first token after '<', which is HEAD with
				// attributes. "ad>" matches anywhere.
				if ((testString.substring(0, 2).compareToIgnoreCase("ad") == 0 && config.firstTime) || testString.substring(0, 3).compareToIgnoreCase("ad>") == 0) {
					// Without a "</head>", everything up to the end of input is dropped.
					while (value != -1 && testString != null && testString.length() >= 7 && testString.substring(0, 7).compareToIgnoreCase("</head>") != 0) {
						value = theData.getNextValue();
						testString = theData.getLookupString();
					}
					// Eight reads skip past the seven characters of "</head>" and leave value on
					// the character after it.
					for (int i = 0; i < 8 && value != -1; i++) {
						value = theData.getNextValue();
					}

					config.firstTime = false;
				} else {
					// firstTime means the opening '<' has not been written yet. It is written only
					// once some part of the tag is kept, so a dropped tag leaves no stray '<'.
					if (config.firstTime) {
						out.write('<');
						config.firstTime = false;
					}
					out.write(previousValue);
				}
			}
				break;
			case 'R':
			case 'r': {
				String testString = theData.getLookupString();
				int cp = 0;

				if (testString != null) {
					// Only "href=" is rewritten. mailto links, where the value starts with a
					// double quote, and any lookup string containing "javascript:" are copied
					// unchanged.
					if (testString.substring(0, 3).equalsIgnoreCase("ef=") && !testString.substring(0, 10).equalsIgnoreCase("ef=\"mailto") && testString.indexOf("javascript:") == -1) {
						boolean needsParen = false;

						if (config.launchInSepWin) {
							out.write("target=\"_blank\" ");
						}
						// Index 3 is the character right after "ef=", so it is either the opening
						// quote or the first URL character.
						value = theData.lookupValues[3];
						if (value != '\"' && value != '\'') {
							if (config.redirURL) {
								sb = new StringBuffer();
								sb.append("href=http://");
								sb.append(config.baseDomain);
								out.write(sb.toString());
							} else {
								out.write("href=");
							}
							// cp is the index of the first URL character in the lookup string: 3
							// for an unquoted value and 4 after a quote.
							cp = 3;
						} else if (value == '\"') {
							out.write("href=\"");
							cp = 4;
						} else {
							out.write("href='");
							cp = 4;
						}
						value = theData.lookupValues[cp];
						// This moves the lookup cursor past the characters already handled, so the
						// next getNextValue returns the character at cp + 1.
						theData.lookupCount = cp + 1;

						value = addSessionInfo(cp, testString, config.pathString, value, config, out, theData);
					} else {
						if (config.firstTime) {
							out.write('<');
							config.firstTime = false;
						}
						out.write(previousValue);
					}
				}
			}
				break;
			case 'T':
			case 't': {
				String testString = theData.getLookupString();
				int cp = 0;

				// As with HEAD, "ml" alone matches only as the first token of the tag, and "ml>"
				// matches anywhere. The whole HTML tag is dropped.
				if ((testString.substring(0, 2).compareToIgnoreCase("ml") == 0 && config.firstTime) || testString.substring(0, 3).compareToIgnoreCase("ml>") == 0) {
					// This loop has no -1 check, so the input must contain a '>' after the tag.
					while ((value = theData.getNextValue()) != '>') {
					}

					value = theData.getNextValue();
					config.firstTime = false;
				} else {
					if (config.firstTime) {
						out.write('<');
						config.firstTime = false;
					}
					out.write(previousValue);
				}
			}
				break;

			default: {
				if (config.firstTime) {
					out.write('<');
					config.firstTime = false;
				}
				out.write(previousValue);
			}
				break;
			}
		}

		return value;
	}

	/**
	 * This method drops a closing HTML or BODY tag. If the input ends there,
	 * it sets the finishWhile flag.
	 */
	public static int doSlash(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException {
		BufferedWriter out = config.out; // needed here, only.
		StringBuffer sb = null;

		// A closing tag is dropped only when it is the first token after '<'.
		if (config.firstTime) {
			String testString = theData.getLookupString();
			if (testString.substring(0, 5).compareToIgnoreCase("html>") == 0 || testString.substring(0, 5).compareToIgnoreCase("body>") == 0) {
				while ((value != '>') && (value != -1)) {
					value = theData.getNextValue();
				}
				if (value != -1) {
					value = theData.getNextValue();
				}
				// Reaching end of input right after the dropped tag sets finishWhile, which ends
				// the tag loop in parseURL.
				if (value == -1) {
					config.finishWhile = true;
				}
				config.firstTime = false;
			}
		}

		return value;
	}

	/**
	 * This method handles a U, looking for "URL". When "URL" is found, it
	 * checks to see if it is followed with an =. If so, it is a URL attribute,
	 * so the domain information and the session manager stuff is added.
	 */
	public static int doLetterU(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException {
		BufferedWriter out = config.out; // needed here, only.
		StringBuffer sb = null;

		if (previousValue != '.') {
			previousValue = value;
			value = theData.getNextValue();

			if ((value == 'r') || (value == 'R')) {
				String testString = theData.getLookupString();
				int cp = 0;

				if (testString != null) {
					// Only the exact "url=" attribute is rewritten. Its value is taken from index
					// 2 with no quote handling.
					if (testString.substring(0, 2).equalsIgnoreCase("l=")) {
						boolean needsParen = false;

						out.write("url=");
						cp = 2;
						value = theData.lookupValues[cp];
						theData.lookupCount = cp + 1;

						value = addSessionInfo(cp, testString, config.pathString, value, config, out, theData);
					} else {
						if (config.firstTime) {
							out.write('<');
							config.firstTime = false;
						}
						out.write(previousValue);
					}
				}
			} // if(value=='r' || value == 'R')
			else {
				if (config.firstTime) {
					out.write('<');
					config.firstTime = false;
				}
				out.write(previousValue);
			}
		} // if(previousValue != '.')
		return value;
	}

	/**
	 * This method handles an A. It looks for action and handles it
	 * appropriately for this servlet.
	 */
	public static int doLetterA(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException {
		StringBuffer sb = null;

		BufferedWriter out = config.out; // needed here, only.

		previousValue = value;

		value = theData.getNextValue();
		if ((value == 'C') || (value == 'c')) {
			String testString = theData.getLookupString();

			if (testString != null) {
				// Index 5 follows "tion=". cp is 5 for an unquoted value and 6 after a quote.
				if (testString.substring(0, 5).equalsIgnoreCase("tion=")) {
					value = theData.lookupValues[5];
					int cp = 0;

					if (value != '\"' && value != '\'') {
						out.write("action=");
						cp = 5;
					} else if (value == '\"') {
						out.write("action=\"");
						cp = 6;
					} else {
						out.write("action='");
						cp = 6;
					}
					value = theData.lookupValues[cp];
					theData.lookupCount = cp + 1;

					value = addSessionInfo(cp, testString, config.pathString, value, config, out, theData);
				} else {
					if (config.firstTime) {
						out.write('<');
						config.firstTime = false;
					}
					out.write(previousValue);
				}
			}
		} // if c or C captured
		else {
			if (config.firstTime) {
				out.write('<');
				config.firstTime = false;
			}
			out.write(previousValue);
		}
		return value;
	}

	/**
	 * Looks at letters beginning with 'w' and looks for "webacc?action=". Such
	 * a URL is copied unchanged up to the next quote, space or '>'.
	 */
	public static int doLetterW(int previousValue, int value, LookupArray theData, HTMLParserConfig config) throws IOException {
		StringBuffer sb = null;

		BufferedWriter out = config.out; // needed here, only.

		previousValue = value;

		value = theData.getNextValue();
		if ((value == 'E') || (value == 'e')) {
			String testString = theData.getLookupString();

			if (testString != null) {
				// webacc action URLs are passed through unchanged up to a quote, a space or '>',
				// without any prefix or session information.
				if (testString.substring(0, 12).equalsIgnoreCase("bacc?action=")) {
					out.write(previousValue);
					while (value != '\'' && value != '\"' && value != ' ' && value != '>') {
						out.write(value);
						value = theData.getNextValue();
					}
				} else {
					if (config.firstTime) {
						out.write('<');
						config.firstTime = false;
					}
					out.write(previousValue);
				}
			}
		} // if e or E captured
		else {
			if (config.firstTime) {
				out.write('<');
				config.firstTime = false;
			}
			out.write(previousValue);
		}
		return value;
	}

	public static void parseURL(BufferedWriter out, InputStream in, String servletPath, String gadgetInstanceID, String protocol, String host, String relativePath, String baseDomain,
			String encoding, boolean launchInSepWin, boolean redirURL, boolean linkFullPage, boolean wizardEntry, boolean forwardCookies, PortalSession session, RemoteProvider provider)
			throws IOException, PortalURLException {
		StringBuffer sb = null;
		boolean hasDot = false;
		String pathString = null;
		HTMLParserConfig config = new HTMLParserConfig();

		config.out = out;
		config.servletPath = servletPath;
		config.gadgetInstanceID = gadgetInstanceID;
		config.protocol = protocol;
		config.host = host;

		config.launchInSepWin = launchInSepWin;
		config.redirURL = redirURL;
		config.linkFullPage = linkFullPage;
		config.wizardEntry = wizardEntry;
		config.forwardCookies = forwardCookies;
		config.session = session;
		config.baseDomain = baseDomain;
		config.encoding = encoding;
		config.remoteProvider = provider;

		if (relativePath != null) {
			sb = new StringBuffer();
			sb.append(protocol);
			sb.append("://");
			sb.append(host);
			sb.append(relativePath);
			config.pathString = sb.toString();
		} else {
			sb = new StringBuffer();
			sb.append(protocol);
			sb.append("://");
			sb.append(host);
			config.pathString = sb.toString();
		}

		LookupArray theData = new LookupArray(in, config.encoding);

		// value is the current character, previousValue the last one written inside a tag
		int value, previousValue = 0;
		value = theData.getNextValue();
		while (value != -1) {

			boolean doForm = false;
			String formURL = null;

			if (value == '<') {
				boolean doWhile = true;

				// Each new tag resets both flags, so every tag decides on its own whether its '<'
				// is written.
				config.firstTime = true;
				config.finishWhile = false;
				value = theData.getNextValue();
				// A tag starting with '!', such as a comment or DOCTYPE, is not parsed. Its '<' is
				// written and the rest is copied as text.
				if (value != '!' && value != -1) {
					while (value != '>' && doWhile && (value != -1) && !config.finishWhile) {
						// A '<' found inside a tag starts a new tag. The earlier tag's '<' state
						// is discarded.
						if (value == '<') {
							doWhile = true;
							config.firstTime = true;
							config.finishWhile = false;
							value = theData.getNextValue();
						}
						switch (value) {
						case 'A':
						case 'a': {
							value = doLetterA(previousValue, value, theData, config);
							break;
						}

						case 'B':
						case 'b': {
							value = doLetterB(previousValue, value, theData, config);
							break;
						}

						case 'U':
						case 'u': {
							value = doLetterU(previousValue, value, theData, config);
							break;
						}
						case 'W':
						case 'w': {
							value = doLetterW(previousValue, value, theData, config);
							break;
						}
						case 'H':
						case 'h': {
							value = doLetterH(previousValue, value, theData, config);
							break;
						}
						case 'S':
						case 's': {
							value = doLetterS(previousValue, value, theData, config);
							break;
						}
						case '/': {
							value = doSlash(previousValue, value, theData, config);
							break;
						}

						case 'M':
						case 'm': {
							value = doLetterM(previousValue, value, theData, config);
							break;
						}

						default:
							break;
						} // switch value

						if (config.firstTime) {
							out.write('<');
							config.firstTime = false;
						}
						// '>', '<' and the finished state are left for the outer loop, so they are
						// not written twice here.
						if (value != '>' && !config.finishWhile && value != '<') {
							out.write(value);
							previousValue = value;
							value = theData.getNextValue();
						} // if > and !finish
					} // while(value != > && doWhile &&(value!= -1))

					// After a form tag is rewritten, its '>' is written first. The hidden fields
					// come after it so they end up inside the form element.
					if (config.doForm) {
						out.write(value);
						value = theData.getNextValue();
						sb = new StringBuffer();
						sb.append("<input type=\"hidden\" name=\"");
						sb.append("GI_ID");
						sb.append("\" value=\"");
						sb.append(gadgetInstanceID);
						sb.append("\"/>");
						out.write(sb.toString());

						if (linkFullPage) {
							sb = new StringBuffer();
							sb.append("<input type=\"hidden\" name=\"");
							sb.append("FULLPAGE");
							sb.append("\" value=\"branding\"/>");
							out.write(sb.toString());
						}

						sb = new StringBuffer();
						sb.append("<input type=\"hidden\" name=\"URL\" value=\"");
						sb.append(config.formURL);
						sb.append("\"/>");
						out.write(sb.toString());

						config.doForm = false;
					}
				} else if (value == -1)
					return;

				else {
					out.write("<");
				} // if "less than" and !=! or -1
			} // if "<"

			if (value != -1) {
				out.write(value);
				value = theData.getNextValue();
			}
		} // while(value != -1)
	} // parseURL
} // class
