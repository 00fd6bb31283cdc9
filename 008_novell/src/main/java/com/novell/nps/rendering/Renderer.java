/*
 * Declares the stylesheet rendering contract that callers use, so the XSLT engine behind it can be
 * swapped. A caller applies settings first (resetCacheStylesheets, setPrintTimes) and then renders
 * in one of two ways. The first finds the stylesheet by path within a portal session and request
 * and writes bytes. The second takes the XML and stylesheet from two readers and writes
 * characters, with no portal context.
 */
package com.novell.nps.rendering;

import com.novell.nps.sessionManager.PortalSession;

import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders the portal's XML data with a stylesheet. GadgetManager uses one renderer for all
 * requests: NxslRendererImpl (the XSLT engine of com.novell.xsl) or JaxpRendererImpl (the
 * setting System.renderer.UseJAXP).
 */
public interface Renderer
{
    /** Reads the setting that turns the caching of compiled stylesheets off. */
    public void resetCacheStylesheets();

    /** Whether timing information of each rendering is logged. */
    public void setPrintTimes(boolean printTimes);

    /**
     * Empties the cache of compiled stylesheets, so the next rendering compiles its stylesheet
     * anew.
     */
    public void clearStylesheetCache();

    /**
     * Transforms the XML text with the stylesheet found at servletContext + stylesheetRelPath
     * and writes the result to out.
     */
    public void applyStyleSheet(String xmlBuffer, String stylesheetRelPath, String servletContext,
                                OutputStream out, PortalSession session, HttpServletRequest req);

    /**
     * Needs no path, session or request: the stylesheet text comes straight from xsl and the
     * result goes to a character writer.
     */
    public void applyStyleSheet(Reader xml, Reader xsl, Writer out);
}
