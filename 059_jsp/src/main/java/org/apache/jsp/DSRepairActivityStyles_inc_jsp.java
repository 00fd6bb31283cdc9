/*
 * Writes a CSS style block and a script function for a set of activity banner elements, using
 * values read from the request's JSPConduit. The stored size entry is set to "0" when it matches
 * c.var("null") and is then copied into numStyles, which bounds both loops. One visible rule is
 * written for the element named by DSRepair.ActivityStyles.Action, then one hidden, absolutely
 * positioned rule per index. A second loop writes initActivityBanners, which calls hideDivs for
 * each indexed name. At the end the size entry is set back to c.var("null"), so a later render
 * falls back to zero indexed rules unless the size is stored again.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairActivityStyles_inc_jsp extends HttpJspBase
    {
        private static Vector _jspx_includes;

        /**
         * Returns the static include list, which is shared by every instance of this class.
         */
        public List getIncludes() {
            return _jspx_includes;
        }

        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
            JspFactory _jspxFactory = null;
            PageContext pageContext = null;
            HttpSession session = null;
            ServletContext application = null;
            ServletConfig config = null;
            JspWriter out = null;
            Object page = this;
            JspWriter _jspx_out = null;
            try
                {
                    _jspxFactory = JspFactory.getDefaultFactory();
                    response.setContentType("text/html;charset=utf-8");
                    // The arguments are: no error page URL, a session is required, an 8192-byte
                    // output buffer, and autoflush on.
                    pageContext = _jspxFactory.getPageContext(this, request,
                                  response, /*errorPageURL*/null, true, 8192, true);
                    application = pageContext.getServletContext();
                    config = pageContext.getServletConfig();
                    session = pageContext.getSession();
                    out = pageContext.getOut();
                    _jspx_out = out;

                    out.write("\r\n");
                    // The counter i, numStyles and styleName below are kept as entries in c, not
                    // as Java locals, so each loop reads and writes them through c.
                    JSPConduit c = JSPConduit.getJSPConduit( request );

                    /* reset the size if never stored */
                    if(c.var("null").equals(c.var("DSRepair.ActivityStyles.Activity.Size")))
                    {
                        c.set("DSRepair.ActivityStyles.Activity.Size","0");
                    }

                    // numStyles bounds both loops below; a stored size of "3" gives indices 0, 1
                    // and 2.
                    c.set("numStyles",c.var("DSRepair.ActivityStyles.Activity.Size"));
                    out.write("\r\n\r\n\r\n");
                    out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t");
                    out.write("<!--\r\n\t\t");
                    out.write(" \r\n\t\tTD.activity\t{ border-width: 0px }\r\n\t\t\r\n\t\t\r\n\t\t");
                    out.write(" \r\n\t\t#");
                    out.print( c.var("DSRepair.ActivityStyles.Action") );
                    out.write("\r\n\t\t{\r\n\t\t\t");
                    out.write(" \r\n\t\t\tz-index:\t");
                    // The action element's z-index is numStyles, one above the highest indexed
                    // rule; with three styles the action gets 3 and the others get 0, 1 and 2.
                    out.print( c.var("numStyles") );
                    out.write(";\r\n\t\t\t");
                    // The BrowserIsNetscape4 flag is tested first, so if both flags are "true" the
                    // visibility "show" form wins; anything else gets the standard visibility
                    // property.
                    if ("true".equals(c.var("DSRepair.BrowserIsNetscape4")) )
                    {
                        out.write("\r\n\t\t\t\tvisibility:\t\"show\"\r\n\t\t\t");
                    }
                    else if ("true".equals(c.var("DSRepair.BrowserIsNetscape6")) )
                    {
                        out.write("\r\n\t\t\t\tdisplay:\t\"\"\r\n\t\t\t");
                    }
                    else
                    {
                        out.write(" \r\n\t\t\t\tvisibility:\t\"visible\"\r\n\t\t\t");
                    }
                    out.write("\r\n\t\t}\r\n\r\n\r\n\t\t");
                    // The loop starts i at "0" and runs while c.lt reports i below numStyles;
                    // c.inc advances it.
                    for ( c.set( "i", "0" );
                          c.lt( c.var("i"), c.var("numStyles"));
                          c.inc( "i" ) )
                    {
                        // styleName is built by c.plus from the Base entry and the index, giving
                        // each index its own element id.
                        c.set( "styleName", c.plus( c.var("DSRepair.ActivityStyles.Activity.Base"), c.var("i") ));
                        // Names equal to c.var("null") get no CSS rule. The script loop below has
                        // no such check, so hideDivs is still written for them.
                        if(!c.var("null").equals(c.var("styleName")))
                        {
                            out.write("\r\n\t\t\t\t#");
                            out.print( c.var("styleName") );
                            out.write("\r\n\t\t\t\t{\r\n\t\t\t\t\t");
                            out.write(" \r\n\t\t\t\t\tz-index:     ");
                            out.print( c.var("i") );
                            out.write(";\r\n\t\t\t\t\tposition:    absolute;\r\n\t\t\t\t\ttop:         5px;\r\n\t\t\t\t\tleft:        100px;\r\n\t\t\t\t\t");
                            // The same flag order as the action rule applies, but here each branch
                            // picks the hidden form of the property.
                            if ("true".equals(c.var("DSRepair.BrowserIsNetscape4")) )
                            {
                                out.write("\r\n\t\t\t\t\t\tvisibility:\t\"hide\"\r\n\t\t\t\t\t");
                            }
                            else if ("true".equals(c.var("DSRepair.BrowserIsNetscape6")) )
                            {
                                out.write("\r\n\t\t\t\t\t\tdisplay:\t\"none\"\r\n\t\t\t\t\t");
                            }
                            else
                            {
                                out.write(" \r\n\t\t\t\t\t\tvisibility:\t\"hidden\"\r\n\t\t\t\t\t");
                            }
                            out.write("\r\n\t\t\t\t}\r\n\t\t\t");
                        }
                    }
                    out.write("\r\n\t//-->\r\n");
                    out.write("</STYLE>\r\n\r\n\r\n");
                    out.write("<SCRIPT>\r\n\t");
                    out.write("<!--\r\n\t\t");
                    out.write(" \r\n\t\tfunction initActivityBanners()\r\n\t\t{\r\n\t\t\t");
                    // The counter i is reset to "0" and the same range is walked again, because
                    // the first loop left i at numStyles.
                    for ( c.set( "i", "0" );
                          c.lt( c.var("i"), c.var("numStyles"));
                          c.inc( "i" ) )
                    {
                        c.set( "styleName", c.plus( c.var("DSRepair.ActivityStyles.Activity.Base"), c.var("i") ));
                        out.write("\r\n\t\t\t\thideDivs( \"");
                        // The name goes through JSPConduit.toScript before it is placed inside the
                        // double-quoted hideDivs argument.
                        out.print( JSPConduit.toScript( c.var("styleName") ) );
                        out.write("\" );\r\n\t\t\t\t");
                    }
                    out.write("\r\n\t\t} ");
                    out.write(" \r\n\t//-->\r\n");
                    out.write("</SCRIPT>\r\n\r\n\r\n");
                    // Clearing the size here makes the null check at the top reset it to "0" on
                    // the next render, unless it is set again first.
                    c.set("DSRepair.ActivityStyles.Activity.Size",c.var("null"));
                    out.write(" \r\n");
                }
            catch (Throwable t)
                {
                    // On any failure, buffered output is discarded so that partial style text does
                    // not precede the exception handling.
                    out = _jspx_out;
                    if ( out != null && out.getBufferSize() != 0 )
                        out.clearBuffer();
                    if ( pageContext != null )
                        pageContext.handlePageException( t );
                }
            finally
                {
                    // Runs in finally, so the page context is released whether or not the body
                    // threw.
                    if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
                }
        }
    }
