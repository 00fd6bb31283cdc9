/*
 * Builds a general status or error message page from named values held in a per-request conduit.
 * It fills any empty title, body, title bar, return URL or icon with defaults picked by the value
 * of "GeneralMsg.Mode", and only then writes the HTML that reads them. When "errorDetails" is
 * defined, it also writes a script and a button that show or hide those details in place.
 * Rendering runs inside its own try block, so a failure part way through appends a short notice to
 * whatever markup is already written.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

//-----------------------------------------------------------------------------
// GenMsg.jsp
//
// This page is intended to provide a single static html page for
// basic informational/status messages.
//
// Widgets referenced are:
//
//      Button.Details.image
//      Button.Details.alt
//      Button.OK.image
//      GeneralMsg.MsgTitle
//      GeneralMsg.MsgBody
//      GeneralMsg.MsgTitleDefault
//      GeneralMsg.MsgBodyDefault
//      GeneralMsg.Titlebar
//      GeneralMsg.TitlebarDefault
//-----------------------------------------------------------------------------


public class GenMsg_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try {
      // The page context gets no error page URL, needs a session, has an 8192-character buffer and
      // flushes automatically when that buffer fills.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      					null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The writer is kept in a second variable so the outer catch can clear that same buffer
      // before handing the exception to the page context.
      _jspx_out = out;

      out.write("\r\n");

    // All page values are read and written through this per-request conduit; the defaults set
    // below are seen by the included header and by the markup further down.
    JSPConduit c = JSPConduit.getJSPConduit( request );

    // The string table must be loaded before any c.string lookup, because every default text below
    // comes from it.
    c.stringTable( "DevResources" );

    // If there is no caller provided body, use the default.

    if ( c.var( "GeneralMsg.MsgBody" ).equals( "" ) )
    {
        c.set ( "GeneralMsg.MsgBody", c.string( "GeneralMsg.MsgBodyDefault" ) );
    } 

    // If there is not title string, base it on caller mode.

    if ( c.var( "GeneralMsg.MsgTitle" ).equals( "" ) )
    {
        // Only the mode "error" picks the error title; any other mode, including an empty one,
        // gets the normal default title.
        if ( c.var( "GeneralMsg.Mode").equals( "error" ) )
        {
            c.set ( "GeneralMsg.MsgTitle", c.string( "GeneralMsg.ErrorNoTitle" ) );
        } 
        else
        {
            c.set ( "GeneralMsg.MsgTitle", c.string( "GeneralMsg.MsgTitleDefault" ) );
        }
    } 

    if ( c.var( "GeneralMsg.Titlebar" ).equals( "" ) )
    {
        c.set( "GeneralMsg.Titlebar", c.string( "GeneralMsg.TitlebarDefault" ) );
    } 

    // A caller-supplied URL is kept as it is. Otherwise the mode "success" returns to the
    // launching task and every other mode goes back in the browser history.
    if ( c.var( "GeneralMsg.Url" ).equals( "" ) )
    {
      // Success returns to the launching task; error and any other
      // mode both go back in the browser history.

      if ( c.var("GeneralMsg.Mode").equals( "success" ) )
      {
        // The request attribute "GI_ID" is URL-encoded so that its value stays one query parameter
        // of the return link.
        c.set("GeneralMsg.Url", 
                "webacc?NPService=fw.LaunchService&NPAction=Return&returnID=" +
                JSPConduit.urlEncode((String)request.getAttribute("GI_ID")));
      }
      else if ( c.var("GeneralMsg.Mode").equals( "error" ) )
      {
        c.set ("GeneralMsg.Url", "Javascript:history.back()");
      }
      else
      {
        c.set ("GeneralMsg.Url", "Javascript:history.back()");
      }
    }

    // An icon is chosen only for the modes "success" and "error"; for any other mode the value
    // stays empty.
    if ( c.var( "GeneralMsg.Icon" ).equals( "" ) )
    {
      if ( c.var("GeneralMsg.Mode").equals( "success" ) )
      {
          c.set("GeneralMsg.Icon", "dev/success32.gif");
      }
      else if ( c.var("GeneralMsg.Mode").equals( "error" ) )
      {
          c.set("GeneralMsg.Icon", "dev/error32.gif");
      }
    }

 
      out.write("\r\n\r\n\r\n");

    // Exceptions thrown while rendering are caught here rather than by the outer handler, so
    // markup already written stays in place and the notice follows it.
    try {

      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print(c.var("GeneralMsg.Titlebar"));
      out.write("</TITLE>\r\n\t");
      out.write("<SCRIPT>\r\n\t");
  // The details text is first escaped for display and then for a script string, so it can sit
  // inside the quoted stackData literal; showDetails uses the bDetailsOn flag to toggle the
  // "trace" element between empty and that table.
  if (c.def("errorDetails")) { 
      out.write("\r\n\t\tvar bDetailsOn = 0;\r\n\t\tfunction showDetails()\r\n\t\t{\r\n\t\t\tvar stackTrace = getElement(\"trace\");\r\n\t\t\tvar stackData = \"");
      out.write("<table border=1>");
      out.write("<tr>");
      out.write("<td>");
      out.write("<code>");
      out.print( JSPConduit.toScript( JSPConduit.toDisplay( c.var( "errorDetails" ) ) ) );
      out.write("</code>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
      out.write("<br>\"\r\n\t\t\tif (bDetailsOn == 1)\r\n\t\t\t{\r\n\t\t\t\tstackTrace.innerHTML = \"\";\r\n\t\t\t\tbDetailsOn = 0;\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tstackTrace.innerHTML = stackData;\r\n\t\t\t\tbDetailsOn = 1;\r\n\t\t\t}\r\n\t\t}\r\n\t");
  } 
      out.write("\r\n\t");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" TOPMARGIN=\"10\">\r\n\r\n");

    // The header title has to be set before the include, because the included page reads it while
    // this page is rendering.
    c.set( "TaskHeader.title", c.string( "GenConf.Confirm" ) );

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("<BR>\r\n\r\n");
      out.write("<FONT FACE=\"Arial,Helvetica\">\r\n\t");
   // If a detail URL is present, the title becomes a link to it; otherwise it is shown in bold
   // only.
   if (!c.var("GeneralMsg.Detail.Url").equals("")) { 
      out.write("\r\n\t\t");
      out.write("<b>");
      out.write("<a href=\"");
      out.print(c.var("GeneralMsg.Detail.Url"));
      out.write("\">");
      out.print(c.var("GeneralMsg.MsgTitle"));
      out.write("</a>");
      out.write("</b>\r\n\t");
   } else { 
      out.write("\r\n\t\t");
      out.write("<b>");
      out.print(c.var("GeneralMsg.MsgTitle"));
      out.write("</b>\r\n\t");
   } 
      out.write("\r\n\t");
      out.write("<BR>");
      out.write("<BR>\r\n\t");

      // In the plain-text form, the bold text is escaped for display before the B tags are added,
      // so the tags survive as markup. The escaped plain text is then formatted with that bold
      // fragment as its only argument.
      if (c.def("GeneralMsg.MsgBodyPlainText")) {
      		c.set("GenMsg.BoldDisplay", 
      				JSPConduit.toDisplay(c.var("GeneralMsg.MsgBodyBoldText"))
      				);
			c.set("GenMsg.BoldMsg", 
					c.plus(c.plus("<B>",c.var("GenMsg.BoldDisplay")),"</B>")
					);
      		c.set("GenMsg.PlainMsg",
      				JSPConduit.toDisplay(c.var("GeneralMsg.MsgBodyPlainText"))
      				);
      out.write("\r\n\t\t");
      out.print(
      			JSPConduit.formatMessage (c.var("GenMsg.PlainMsg"), 
      			new String[] { c.var("GenMsg.BoldMsg") } )
      		  );
      out.write("\r\n\t");

      } else {

      out.write("\r\n\t\t");
      out.print( JSPConduit.toDisplay( c.var( "GeneralMsg.MsgBody" ) ) );
      out.write("\r\n\t");

      }

  // The button calls showDetails, which fills the empty "trace" paragraph written just after it.
  if (c.def("errorDetails")) { 
      out.write("\r\n\t\t\t");
      out.write("<br>");
      out.write("<br>\r\n\t\t\t");
      out.write("<img type=image src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Details.image"));
      out.write("\"\r\n                                  alt=\"");
      out.print(c.string("Button.Details.alt"));
      out.write("\" \r\n            title=\"");
      out.print(c.string("Button.Details.alt"));
      out.write("\"\r\n            id=\"btnDetails\"\r\n\t\t\t\tonClick=\"showDetails()\">\r\n\t\t\t");
      out.write("<div>\r\n\t\t\t");
      out.write("<p class=\"marginleft3\" id=\"trace\">\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("</div>\r\n\t");
  }

					// For the error name "Cookie.missing", the body is replaced by a formatted
					// explanation and printed again, below the body already written above.
					String sErrorName = c.var("Error.name");
					if (sErrorName.equals("Cookie.missing")) {
						c.set("GeneralMsg.MsgBody",
							JSPConduit.formatMessage(
							c.string("AuthenticateFailed.SystemExplain"),
							new String[] {JSPConduit.toDisplay(
						    	c.var("AuthenticateFailed.NoCookie"))}));
      out.write("\r\n\t\t\r\n\t\t");
      out.print( JSPConduit.toDisplay( c.var( "GeneralMsg.MsgBody" ) ) );
      out.write("\r\n\t");
}
      out.write("\r\n\r\n\t");
      out.write("<BR>");
      out.write("<BR>\r\n\t");
      // The OK link uses the URL settled in the defaults step, so it is never empty at this point.
      out.write("<a id=okbutton href=\"");
      out.print(c.var("GeneralMsg.Url"));
      out.write("\"\r\n\t\t>");
      out.write("<img alt=\"");
      out.print(c.string( "Button.Continue.alt" ));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string( "Button.OK.image" ));
      out.write("\"\r\n\t\t\t  border=0\r\n\t\t>");
      out.write("</a>\r\n\t\t");
      out.write("<BR>\r\n");
      out.write("</FONT>\r\n");
      out.write("</BODY>");
      out.write("</HTML> ");

        }
        catch (Exception e)
        {
          e.printStackTrace();
          out.write("Exception occured processing JSP page");
        }

      out.write("\r\n");
    } catch (Throwable t) {
      // The outer handler clears any unflushed output, then passes the throwable to the page
      // context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is always released, whether rendering succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
