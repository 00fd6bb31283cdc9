/*
 * Checks how the portal runtime parser rewrites a remote provider's page. A proxy stands in for
 * the session and answers only getId; the page goes through HTMLParser.parseURL into a buffered
 * writer. The expected text keeps only the body's content: a CUSTOM_CONTENT link goes through the
 * portal's runtime URL, other links go to the provider's main path on the remote host, and an
 * image points straight at the remote host. Every rewritten link carries FULLPAGE, the session ID
 * and the provider name.
 */
package com.novell.nps.runtime.serviceProviders;

import static org.junit.Assert.assertEquals;

import com.novell.nps.runtime.http.RemoteProvider;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** The portal runtime's page rewriting (RemoteManager's parser) for a remote provider's page. */
public class RuntimeHTMLParserTest
{
    @Test
    public void linksGoThroughTheProviderAndCustomContentThroughThePortal() throws Exception
    {
        // getId returns "S1", which appears as NPSID in each rewritten link; every other method
        // returns null.
        PortalSession session = (PortalSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { PortalSession.class }, (p, m, a) -> m.getName().equals("getId") ? "S1" : null);
        String page = "<html><head><title>t</title></head><body>"
                + "<a href=\"/app/item?CUSTOM_CONTENT=1\">I</a> <img src=\"/logo.gif\">"
                + String.format("%100s", "") + "<a href=\"/app/list?sort=name\">L</a></body></html>";
        StringWriter s = new StringWriter();
        BufferedWriter out = new BufferedWriter(s);
        HTMLParser.parseURL(out, new ByteArrayInputStream(page.getBytes("UTF-8")), "/nps/servlet/runtime", null,
                "http", "portal:8080", null, null, "UTF-8", false, false, true, false, false, session,
                new RemoteProvider("app", "http", "remote", 8000, "/app/main", null));
        // Flushed before reading, as the buffered writer may still hold the output.
        out.flush();
        // The link's own query follows the added parameters, so sort=name comes last and
        // CUSTOM_CONTENT=1 is appended to the runtime URL.
        assertEquals("<a href=\"http://portal:8080/nps/servlet/runtime?FULLPAGE=branding&NPSID=S1&REMOTE_PROVIDER=app"
                + "&CUSTOM_CONTENT=1\">I</a> <img src=\"http://remote:8000/logo.gif\">" + String.format("%100s", "")
                + "<a href=\"http://remote:8000/app/main?FULLPAGE=branding&NPSID=S1&REMOTE_PROVIDER=app&sort=name\">L</a>",
                s.toString());
    }
}
