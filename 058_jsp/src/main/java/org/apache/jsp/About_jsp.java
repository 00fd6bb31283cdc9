package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class About_jsp extends org.apache.jasper.runtime.HttpJspBase {
    

private static java.util.Vector vec;

public List getIncludes() {
    return vec;
}



  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Uses an 8192-character buffer with autoflush and a session. Once part of the page has been
      // flushed, an error can only clear the remainder.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
	  

      out.write("\r\n");

	 JSPConduit conduit = JSPConduit.getJSPConduit(request);
     conduit.stringTable("DevResources");
     conduit.stringTable("FwResources");
     // Loaded together with the other two tables so that lookups such as version and buildnumber
     // further down can resolve.
     conduit.stringTable("version");  

      out.write("\r\n");
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t");

     // Only the value "true" counts. Any other value, including an empty one, leaves the head
     // without a TITLE element.
     if (conduit.var("About.EE").equals("true")) 
     { 

      out.write("<TITLE>Roswell");
      out.write("</TITLE>");
 } 

      out.write("\r\n\t");
      out.write("<LINK href=\"");
      // The stylesheet path is the modules URL with /dev/css/hf_style.css appended, so both
      // layouts depend on getModulesUrl.
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n   ");
      out.write("<style type= \"text/css\" media=\"screen\">\r\n      .emframesmalltext2a   { color: black; font-size: 0.65em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\r\n      .emframesmalltext2b   { color: #663; font-weight: bold; font-size: 0.7em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\r\n   ");
      out.write("</style>\r\n\t\r\n\t");
      // Defines popup, which opens a resizable 800 by 400 window with full browser chrome, and
      // popupEE, whose URL is completed by the print below.
      out.write("<script language=\"javascript\">\r\n\t\tfunction popup(strUrl)\r\n\t\t{\r\n\t\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\r\n\t\t\twindow.open(strUrl, \"novell\", strOptions);\r\n\t\t}\r\n\t\t\r\n\t\tfunction popupEE(strUrl)\r\n\t\t{\r\n\t\t   var strUrl = href=\"webacc?taskId=dev.Empty&merge=fw.About&User.context=");
      // Only toScript is applied here, not toHTML as in the AS includes. The value sits inside a
      // script element, where the browser does not decode HTML entities.
      out.print( JSPConduit.toScript( conduit.var("User.context") ) );
      // Appends About.EE=true to the popupEE URL and focuses the new window only when window.open
      // returned one.
      out.write("&About.EE=true\";\r\n         var w = window.open( strUrl, \r\n                              'EE', \r\n                              'toolbar=no,location=no,directories=no,menubar=no,scrollbars=no,resizable=no,width=580,height=500');                   \r\n         if (w != null)\r\n         {\r\n            w.focus(); // make sure the new OS window has focus.\r\n         }\r\n\t\t}\r\n\t");
      out.write("</script>\r\n\t");
      out.write("</HEAD>\r\n\t");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n   ");
     // Tests the same flag again to choose the body layout. The head and the body must agree, so
     // both tests compare against the same literal.
     if (conduit.var("About.EE").equals("true"))
     { 

      out.write("   \r\n      ");
      // Every block in this layout is absolutely positioned, and rising z-index values stack the
      // later layers above the earlier ones.
      out.write("<div id=\"Layer1\" style=\"position:absolute; left:350px; top:400px; width:200px; height:75px; z-index:1\">");
      out.write("<img src=\"");
      out.print( conduit.getModulesUrl());
      out.write("/fw/images/ee2.jpg\" width=\"100%\" height=\"100%\">");
      out.write("</div>\r\n      ");
      out.write("<div id=\"Layer2\" style=\"position:absolute; left:10px; top:29px; width:533px; height:46px; z-index:2\">");
      out.write("<IMG src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/fw/images/homepage_title.gif").toString() );
      out.write("\" width=\"563\" height=\"37\">");
      out.write("</div>\r\n      ");
      // The text in this layout is fixed markup rather than string-table lookups, so it is not
      // localized.
      out.write("<div class=emframesmalltext2a id=\"Layer3\" style=\"position:absolute; left:15px; top:53px; width:495px; height:150px; z-index:3\">Roswell Greetings");
      out.write("</div>\r\n      ");
      out.write("<div id=\"Layer4\" style=\"position:absolute; left:10px; top:76px; width:495px; height:150px; z-index:4\">\r\n      ");
      out.write("<br>\r\n      ");
      out.write("<center class=\"head1a\">Warm Regards from the RCM");
      out.write("<br> (Roswell Coding Minions)");
      out.write("</center>\r\n      ");
      // A three-column table: two name columns flank a central image, and a second row holds a
      // centered closing line.
      out.write("<table class=\"head4\" align=center>\r\n      ");
      out.write("<tr>\r\n         ");
      out.write("<td>\r\n            Avery");
      out.write("<br>\r\n            Blake");
      out.write("<br>\r\n            Casey");
      out.write("<br>\r\n            Dana");
      out.write("<br>\r\n            Ellis");
      out.write("<br>\r\n            Finley");
      out.write("<br>\r\n            Gray");
      out.write("<br>\r\n            Harper");
      out.write("<br>\r\n\t\t   ");
      out.write("</td>\r\n\t\t   ");
      out.write("<td align=center>\r\n\t\t   ");
      out.write("<img src=\"");
      out.print( conduit.getModulesUrl());
      out.write("/fw/images/ee1.jpg\">\r\n\t\t   ");
      out.write("</td>\r\n\t\t   ");
      out.write("<td>\r\n            Indigo");
      out.write("<br>\r\n            Jordan");
      out.write("<br> \r\n            Kendall");
      out.write("<br>\r\n            Logan");
      out.write("<br>\r\n            Morgan");
      out.write("<br>\r\n            Noel");
      out.write("<br>\r\n            Parker");
      out.write("<br>\r\n            Quinn");
      out.write("<br>\r\n\t\t   ");
      out.write("</td>\r\n\t\t");
      out.write("</tr>\r\n\t\t");
      out.write("<tr>");
      out.write("<td> ");
      out.write("</td>");
      out.write("<td align=center style=\"color: #663;\">And from our many and wise taskmasters!");
      out.write("<br>\r\n\t\t(Reese, Sage, Taylor, Uma, Vale,");
      out.write("<br>Wren, Xena, Yael, and Zion)");
      out.write("</td>\r\n\t\t");
      out.write("<td> ");
      out.write("</td>\r\n\t\t");
      out.write("</table>\r\n      ");
      out.write("</div>\r\n   ");
 
    } else {  
     // Need an image map.  
     // The hotspot is centered at 431, 25 and is 3 pixels radius

      out.write("\r\n\t\t");
      // The usemap fragment must match the name attribute of the map element written at the end of
      // this branch, or the hotspot will not respond.
      out.write("<div id=\"Layer2\" style=\"position:absolute; left:10px; top:0px; width:533px; height:46px; z-index:1\">");
      out.write("<IMG src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/fw/images/homepage_title.gif").toString() );
      out.write("\" usemap=\"#roswell\" border=0 width=\"563\" height=\"37\">");
      out.write("</div>\r\n\t\t");
      out.write("<div class=emframesmalltext2b id=\"Layer3\" style=\"position:absolute; left:15px; top:24px; width:495px; height:150px; z-index:2\">");
      // Printed directly from the string table with no toHTML or toDisplay call.
      out.print( conduit.string("About.AboutInformation"));
      out.write("</div>\r\n\t\t");
      out.write("<div class=mediumtext id=\"Layer4\" style=\"line-height:1.5em;position:absolute; left:10px; top:47px; width:495px; height:150px; z-index:3\">\r\n\t\t");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<b>");
      // Builds one bold line: the Application.verString label, the version and the build number,
      // each separated by two non-breaking spaces.
      out.print( conduit.string("Application.verString"));
      out.write("&nbsp;&nbsp;");
      out.print( conduit.string("version"));
      out.write("&nbsp;&nbsp;");
      out.print( conduit.string("buildnumber"));
      out.write("</b>\r\n\t\t");
      out.write("<br>&nbsp;&nbsp;");
      out.print( conduit.string("About.CopyrightInfo1"));
      out.write("\r\n\t\t");
      out.write("<br>&nbsp;&nbsp;");
      out.print( conduit.string("About.CopyrightInfo2"));
      out.write("\r\n\t\t");
      out.write("<br>");
      out.write("<br>");
      out.write("<br>\r\n\t\t&nbsp;&nbsp;");
      out.write("<a href=\"javascript:;\" onmouseover=\"parent.status='http://");
      out.print( conduit.string("About.URL"));
      // On mouseout the status bar returns to its default, and both handlers return true.
      out.write("';return true;\" onmouseout=\"parent.status=parent.defaultStatus;return true;\" onclick=\"popup('http://");
      out.print( conduit.string("About.URL"));
      out.write("')\">");
      out.print( conduit.string("About.URL"));
      out.write("<a>\r\n\t\t");
      out.write("</div>\r\n\t\t");
      out.write("<map name=\"roswell\">\r\n\t\t   ");
      // The onClick returns false, so the "#" href is not followed after popupEE opens its window.
      out.write("<area shape=\"circ\" coords=\"431,25,3\" href=\"#\" onClick=\"javascript:popupEE();return false\">\r\n\t\t");
      out.write("</map>   \r\n\t");
 } 
      // The closing BODY and HTML tags are shared by both layouts and are written after either
      // branch.
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Restores the original writer, clears whatever has not yet been flushed and passes the
      // throwable on to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to the factory, including after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
