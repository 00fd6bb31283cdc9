/*
 * Wraps one include of dev/OS_inc.jsp: it sets three OS.* values on the request's conduit,
 * includes that page so it can read them, then blanks six OS.* keys. The blanking also covers
 * OS.CallBack, OS.Control and OS.TypeFilter, which this page never sets. As a result, values left
 * by an earlier step are reset too, and none of them carry into later use of the conduit.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

/**
*******************************************************************************
	This file is a convenience routine for calling the OS routine.
*******************************************************************************
*/


public class RWizOS_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {

    private static java.util.Vector _jspx_includes = null;
    public java.util.List getIncludes() {
    return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspxOut = null;
        RWizOS_inc_jsp _jspxThis = this;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspxOut = out;

            _jspxOut.write("\r\n");

JSPConduit jc = JSPConduit.getJSPConduit( request );

// These must be set before the include below, because the included page runs during that call.
jc.set( "OS.History",      "true" );
jc.set( "OS.IconName",     "RWiz/images/RWizOS.gif" );
jc.set( "OS.IsOSAllowed",  "simpleIsOSAllowed" );

_jspxOut.write(" \r\n");
// The final true flushes the output before including.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("dev/OS_inc.jsp"), out, true);
_jspxOut.write("\r\n\r\n");

// These are reset after the include returns; moving them above it would hand empty values to the
// included page.
jc.set( "OS.CallBack",     "" );
jc.set( "OS.Control",      "" );
jc.set( "OS.History",      "" );
jc.set( "OS.IconName",     "" );
jc.set( "OS.IsOSAllowed",  "" );
jc.set( "OS.TypeFilter",   "" );

_jspxOut.write(" \r\n");
        } catch (Throwable t) {
            // Clears any buffered output and hands the Throwable to the page context; the finally
            // block releases the context either way.
            out = _jspxOut;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
