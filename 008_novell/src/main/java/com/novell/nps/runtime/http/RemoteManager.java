/*
 * Serves a remote provider's page inside the portal in one pass. It resolves the provider's
 * settings, joins the configured query string with the client's, fetches the page through
 * PortalURL and streams it through the runtime HTML parser into the response as UTF-8. Failures
 * before streaming starts end in an HTTP error: 404 for an unknown provider, and 502 when the
 * fetch fails or the remote status is not 200.
 */
package com.novell.nps.runtime.http;

import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.runtime.serviceProviders.HTMLParser;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows the page of a remote provider (request parameter REMOTE_PROVIDER) as a portal page: the page is
 * fetched with the request's query string and its links are rewritten to go through the provider
 * (runtime HTMLParser). A provider is set in PortalServlet.properties:
 * RemoteProvider.NAME.Host (required), .Port (80), .Protocol (http), .Path (/), .QueryString (none).
 */
public class RemoteManager
{
	public void processRequest(FwRequest req, HttpServletResponse resp, PortalSession session, GadgetManager gadgetMan)
			throws ServletException, IOException
	{
		// A missing parameter makes name null; the key is still built, but host stays null, so the
		// request ends as a 404 with "null" in the message.
		String name = req.getParameter("REMOTE_PROVIDER");
		String key = "RemoteProvider." + name + ".";
		String host = name == null ? null : ConfigManager.getProperty(key + "Host");
		if (host == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Unknown remote provider: " + name);
			return;
		}
		// Unset settings take their defaults here; a Port value that is not a number makes
		// parseInt throw NumberFormatException out of this method.
		RemoteProvider provider = new RemoteProvider(name, ConfigManager.getProperty(key + "Protocol", "http"), host,
				Integer.parseInt(ConfigManager.getProperty(key + "Port", "80")), ConfigManager.getProperty(key + "Path", "/"),
				ConfigManager.getProperty(key + "QueryString"));

		// The configured query comes first: QueryString lang=en and request query page=2 give
		// lang=en&page=2. The request's query string is sent whole, so a REMOTE_PROVIDER given in
		// it reaches the remote site too.
		String query = provider.getRemoteQueryString();
		if (req.getQueryString() != null)
			query = query == null ? req.getQueryString() : query + "&" + req.getQueryString();
		// fetched the way the portal fetches web content (its cookies, secret store and bad-domain cache)
		HttpURLConnection conn;
		PortalURL url;
		try {
			url = new PortalURL(session, name, provider.getRemoteProtocol(), host, provider.getRemotePort(),
					provider.getRemotePath() + (query == null ? "" : "?" + query));
			conn = (HttpURLConnection) url.openGet((Set) null);
		} catch (PortalURLException e) {
			resp.sendError(HttpServletResponse.SC_BAD_GATEWAY, "Remote provider " + name + ": " + e);
			return;
		}
		// Only a 200 is passed on; any other status, such as a remote 404 or 500, becomes a 502
		// that carries the remote code and message.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			resp.sendError(HttpServletResponse.SC_BAD_GATEWAY, "Remote provider " + name + ": " + url + " answered "
					+ conn.getResponseCode() + " " + conn.getResponseMessage());
			return;
		}
		String type = conn.getContentType();
		// Everything after charset= is taken as the encoding, so text/html; charset=UTF-8 gives
		// UTF-8. Without a charset the HTTP default ISO-8859-1 is used.
		String encoding = type != null && type.toLowerCase().contains("charset=")
				? type.substring(type.toLowerCase().indexOf("charset=") + 8).trim() : "ISO-8859-1";

		// host-relative links of the page go to the provider; the portal's own (CUSTOM_CONTENT) links to this host
		String portalHost = req.getServerName() + (req.getServerPort() == 80 ? "" : ":" + req.getServerPort());
		// Set before getWriter so the writer encodes UTF-8 whatever the remote encoding was. A
		// portal on port 8080 of host p gives portalHost p:8080; port 80 is left out.
		resp.setContentType("text/html; charset=UTF-8");
		BufferedWriter out = new BufferedWriter(resp.getWriter());
		InputStream in = conn.getInputStream();
		try {
			HTMLParser.parseURL(out, in, req.getContextPath() + req.getServletPath(), null, req.getScheme(), portalHost,
					null, null, encoding, false, false, true, false, false, session, provider);
		} catch (PortalURLException e) {
			// Parsing fails after output may have started, so the failure is raised as
			// ServletException with only the message text instead of being sent as an error
			// status.
			throw new ServletException(e.toString());
		} finally {
			// The remote stream is closed whether or not parsing fails; the response writer is
			// flushed only on success.
			in.close();
		}
		out.flush();
	}
}
