/*
 * Renders the outer HTML frameset for a wizard: banner, content, navigation and hidden frames
 * stacked in rows of 130px, the remainder, 60px and 0px. The panel ID is stored in the request's
 * JSPConduit first. Then the definitions include, the shared head includes and the frameset script
 * are written, and the frameset's onLoad calls initWizFrameSet from that script. The content frame
 * opens on Wiz.EmptyURL. Two further URLs are assembled, stored in the conduit as navURL and
 * hiddenURL, and read back into frame src attributes.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.HttpJspBase;

public class WizFrameSet_jsp extends HttpJspBase {

      private static Vector _jspx_includes;

      public List getIncludes() {
            return _jspx_includes;
      }

      public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

            JspFactory _jspxFactory = null;
            javax.servlet.jsp.PageContext pageContext = null;
            HttpSession session = null;
            ServletContext application = null;
            ServletConfig config = null;
            JspWriter out = null;
            Object page = this;            JspWriter _jspx_out = null;
            try {
                  _jspxFactory = JspFactory.getDefaultFactory();
                  response.setContentType("text/html;charset=utf-8");
                  pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
                  application = pageContext.getServletContext();
                  config = pageContext.getServletConfig();
                  session = pageContext.getSession();
                  out = pageContext.getOut();
                  _jspx_out = out;

/*
 *	WizFrameSet.jsp
 */
            out.write( "\r\n" );
/* GLOBALS */
            JSPConduit c = JSPConduit.getJSPConduit( request );
            // Set before any include, so the included pages, which share this request, find
            // Wiz.WizFrameSet as the panel ID.
            c.set( "Wiz.PanelID", "Wiz.WizFrameSet" );
            out.write( "\r\n" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizDefinitions_inc.jsp" ), out, true);
            out.write( "\r\n\r\n" );
            out.write( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n" );
            
   // An Exception while the frameset is written is printed and followed by a short message after
   // any markup already sent; every other Throwable still reaches the outer handler.
   try {

            out.write( "<HTML>\r\n\t" );
            out.write( "<HEAD>\r\n\t\t" );
            out.write( "<TITLE>\r\n\t\t\t" );
            out.print( JSPConduit.toDisplay( c.string( "Wiz.FrameSet.Title" ) ) );
            out.write( "\r\n\t\t" );
            out.write( "</TITLE>\r\n\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonContent_inc.jsp" ), out, true);
            out.write( "\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonStyles_inc.jsp" ), out, true);
            out.write( "\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonScripts_inc.jsp" ), out, true);
            out.write( "\r\n\r\n\t\t" );
            out.write( "<SCRIPT language=\"JavaScript\">\r\n\t\t\t" );
            out.write( "<!--\r\n\t\t\t\t" );
            out.write( "\r\n\t\t\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizFrameSet_js.jsp" ), out, true);
            out.write( "\r\n\t\t\t//-->\r\n\t\t" );
            out.write( "</SCRIPT>\r\n\t" );
            out.write( "</HEAD>\r\n\r\n\r\n\t" );
            out.write( "\r\n\t" );
            // The fourth row is 0px high, so the hidden frame still loads but takes no visible
            // space.
            out.write( "<FRAMESET\r\n\t\t\tname=\"WizFrameSet\"\r\n\t\t\trows=\"130px,*,60px,0px\"\r\n\t\t\tframespacing=\"0\"\r\n\t\t\tframeborder=\"no\"\r\n\t\t\tonLoad=\"initWizFrameSet()\">\r\n\r\n\t\t" );
            out.write( "\r\n\t\t" );
            out.write( "<FRAME\r\n\t\t\t\tname=\"Wiz_BannerFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"" );
            out.print( c.var( "Wiz.BannerURL" ) );
            out.write( "\"/>\r\n\r\n\t\t" );
            out.write( "\r\n\t\t" );
            out.write( "<FRAME\r\n\t\t\t\tname=\"Wiz_ContentFrame\"\r\n\t\t\t\t" );
                  // The literal comes first in equals, so a null from c.var counts as false; only
                  // the exact value "true" adds scrolling=auto, otherwise the attribute is left
                  // out.
                  if ( "true".equals( c.var( "Wiz.BrowserIsNetscape" ) ) ) {
            out.write( "\r\n\t\t\t\t\tscrolling=auto\r\n\t\t\t\t" );
                  }
            out.write( "\r\n\t\t\t\tsrc=\"" );
            out.print( c.var( "Wiz.EmptyURL" ) );
            out.write( "\"/>\r\n\r\n\t\t" );
        // navURL is c.plus of Wiz.NavURL and the suffix &Wiz.FinishDisabled=true, kept in the
        // conduit and read back by name for the navigation frame.
        c.set("navURL", c.plus( c.var( "Wiz.NavURL" ), "&Wiz.FinishDisabled=true") );
            out.write( "\r\n\t\t" );
            out.write( "<FRAME\r\n\t\t\t\tname=\"Wiz_NavigationFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"" );
            out.print( c.var( "navURL" ) );
            out.write( "\"/>\r\n\r\n\t\t" );
        // User.context is URL-encoded because it becomes a query parameter value, while the task
        // and merge parameters are fixed; c.plus joins the three pieces in order.
        c.set("hiddenURL", c.plus( c.plus( "webacc?User.context=", JSPConduit.urlEncode( c.var( "User.context" ) ) ), "&taskId=dev.Empty&merge=PKI.EmptyPage") );
            out.write( "\r\n\t\t" );
            out.write( "<FRAME\r\n\t\t\t\tname=\"Wiz_HiddenFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"" );
            out.print( c.var( "hiddenURL" ) );
            out.write( "\"/>\r\n\t" );
            out.write( "</FRAMESET>\r\n" );
            out.write( "</HTML> " );
   } catch ( Exception e ) { e.printStackTrace(); out.write( "Exception occured processing JSP page" ); }
            out.write( "\r\n" );
        } catch( Throwable t ) {
            // The handler resets to the page's own writer and drops unflushed output when there is
            // a buffer. It then lets the page context handle the error; with a null page context
            // the Throwable goes no further.
            out = _jspx_out;
            if ( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
            if ( pageContext != null ) pageContext.handlePageException( t );
        } finally {
            // Releases the page context whatever happened above, provided a factory was obtained.
            if ( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
        }
    }
}
