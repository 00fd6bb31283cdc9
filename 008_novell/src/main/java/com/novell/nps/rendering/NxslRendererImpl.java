/*
 * Turns XML into output with stylesheets from com.novell.xsl, in two modes. The request mode
 * builds the stylesheet URI from the servlet context and a relative path, and reuses a compiled
 * Stylesheet from a static cache shared by all renderer instances. It serializes each
 * transformation on that Stylesheet's monitor. The reader mode compiles a new stylesheet on every
 * call. Both modes log failures instead of throwing them.
 */
package com.novell.nps.rendering;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xsl.DefaultErrorHandler;
import com.novell.xsl.DefaultMessageHandler;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.util.Timer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Renderer over the XSLT engine of com.novell.xsl. A compiled stylesheet is kept per stylesheet
 * path unless the portal setting System.renderer.DontCacheStylesheets is true; one stylesheet
 * serves one transformation at a time.
 */
public class NxslRendererImpl implements Renderer
{
    private static final String DONT_CACHE_STYLESHEETS = "System.renderer.DontCacheStylesheets";
    private static final String DT = "NXSL-Renderer";

    private static HashMap stylesheets = new HashMap();

    /**
     * Caching is on until resetCacheStylesheets reads the setting; turning it off later leaves
     * stylesheets already cached in place until clearStylesheetCache is called.
     */
    private boolean dontCacheStylesheets = false;
    private boolean printTimes = true;

    public void resetCacheStylesheets()
    {
        String setting = ConfigManager.getPortalSetting(DONT_CACHE_STYLESHEETS, "false");
        // Only the text true, in any case, disables caching; a missing setting yields "false", and
        // any other value keeps caching on.
        dontCacheStylesheets = "true".equalsIgnoreCase(setting);
    }

    public void setPrintTimes(boolean printTimes)
    {
        this.printTimes = printTimes;
    }

    public void clearStylesheetCache()
    {
        synchronized (stylesheets)
        {
            stylesheets.clear();
        }
    }

    private static Document parse(XMLParser parser, byte[] data, String uri) throws IOException
    {
        if (uri != null)
            parser.setContextURI(uri);
        Document doc = parser.parse(new ByteArrayInputStream(data));
        // Any parser error becomes an IOException carrying the parser's message, so a broken
        // document never reaches the stylesheet.
        if (parser.anyErrors())
            throw new IOException(parser.getErrorMsgString());
        return doc;
    }

    private Stylesheet newStylesheet(Document xsl, String uri) throws Exception
    {
        DefaultErrorHandler errorHandler = new DefaultErrorHandler();
        errorHandler.setLogErrors(true);
        errorHandler.setLogWarnings(true);
        Stylesheet stylesheet = new Stylesheet();
        stylesheet.setErrorHandler(errorHandler);
        stylesheet.setMessageHandler(new DefaultMessageHandler());
        if (uri != null)
            stylesheet.setBaseURI(uri);
        stylesheet.load(xsl);
        return stylesheet;
    }

    private Stylesheet getStylesheet(String stylesheetURI) throws Exception
    {
        Stylesheet stylesheet;
        // The lock covers only the map lookup and insert, not the parse and compile, so two first
        // requests for one URI may each compile a stylesheet; the one put last stays cached.
        synchronized (stylesheets)
        {
            stylesheet = (Stylesheet) stylesheets.get(stylesheetURI);
        }
        if (stylesheet == null)
        {
            XMLParser parser = new SAXParserImpl();
            parser.setContextURI(stylesheetURI);
            Document xsl = parser.parse(stylesheetURI);
            if (parser.anyErrors())
                throw new IOException(parser.getErrorMsgString());
            stylesheet = newStylesheet(xsl, stylesheetURI);
            if (!dontCacheStylesheets)
            {
                synchronized (stylesheets)
                {
                    stylesheets.put(stylesheetURI, stylesheet);
                }
            }
        }
        return stylesheet;
    }

    public void applyStyleSheet(String xmlBuffer, String stylesheetRelPath, String servletContext,
                                OutputStream out, PortalSession session, HttpServletRequest req)
    {
        // The parts are joined with no separator added: a context of /app and a path of
        // /xsl/main.xsl give /app/xsl/main.xsl.
        String stylesheetURI = new StringBuffer().append(servletContext).append(stylesheetRelPath).toString();
        try
        {
            Timer timer = printTimes ? new Timer() : null;
            Stylesheet stylesheet = getStylesheet(stylesheetURI);
            Document xml = parse(new SAXParserImpl(), xmlBuffer.getBytes("UTF-8"), null);
            // The serializer stream is set on the shared Stylesheet and then used by process, so
            // both steps must run under one lock or concurrent requests would write into each
            // other's output.
            synchronized (stylesheet)
            {
                stylesheet.setSerializerStream(out);
                stylesheet.process(xml, stylesheet.getBaseURI());
            }
            out.flush();
            if (timer != null)
                Debug.log(DT, Debug.LOG_LOW, "Rendered with " + stylesheetURI + " in "
                    + timer.millisToString(timer.getTotalTime()));
        }
        catch (Exception e)
        {
            // Any failure, from loading to transformation, is only logged; the caller gets no
            // exception, only whatever had been written to out before the failure.
            Debug.log(DT, Debug.LOG_HIGH, e);
        }
    }

    public void applyStyleSheet(Reader xml, Reader xsl, Writer out)
    {
        try
        {
            Stylesheet stylesheet = newStylesheet(parse(new SAXParserImpl(), read(xsl), null), null);
            // Output goes to an in-memory buffer first and is decoded as UTF-8 before being
            // written, so out receives nothing if the transformation fails.
            java.io.ByteArrayOutputStream result = new java.io.ByteArrayOutputStream();
            stylesheet.setSerializerStream(result);
            // The cast to URL picks the process overload that takes a URL and passes it no base
            // URI.
            stylesheet.process(parse(new SAXParserImpl(), read(xml), null), (URL) null);
            out.write(result.toString("UTF-8"));
            out.flush();
        }
        catch (Exception e)
        {
            Debug.log(DT, Debug.LOG_HIGH, e);
        }
    }

    private static byte[] read(Reader reader) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[4096];
        int n;
        // Reads the whole reader into memory and converts it to UTF-8 bytes for the parser; the
        // reader is not closed here.
        while ((n = reader.read(buf)) > 0)
            sb.append(buf, 0, n);
        return sb.toString().getBytes("UTF-8");
    }
}
