/*
 * Renders a result page for the object extension task, with a title, an optional icon, a message
 * and an OK link that goes back to the extensions list. It first fills unset GeneralMsg values in
 * the request's JSPConduit with defaults taken from the DevResources string table, and then writes
 * the HTML from those values. The HTML and the script read only what the defaulting step left in
 * the conduit, so the defaulting has to run before any markup is written.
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

public class GenConfExtend_jsp extends HttpJspBase {


    /**
     * Static, so every instance of the page shares it; getIncludes returns it as it stands.
     */
    private static Vector _jspx_includes;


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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error page, a session, an 8192-character output buffer and
            // auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
	
      out.write("\r\n");
	
      // Every value that follows is read from and written to this per-request conduit, so later
      // checks see the defaults set here.
      JSPConduit conduit = JSPConduit.getJSPConduit(request);
	    // setup defaults for VAR arguments
	    	conduit.set("GeneralMsg.Mode","success");
	    // select the string table for this page
	    	conduit.stringTable("DevResources");
	    	// check any forced defaults
	    	  if( conduit.notdef("GeneralMsg.MsgBody") ) {
	    	  conduit.set("GeneralMsg.MsgBody",conduit.string("GeneralMsg.MsgBodyDefault"));
	    	}
	    	if( conduit.var("GeneralMsg.MsgTitle").equals("") ) {
	    	  conduit.set("GeneralMsg.MsgTitle",conduit.string("GeneralMsg.MsgTitleDefault"));
	    	}
	    	if( conduit.var("GeneralMsg.Titlebar").equals("") ) {
	    	  conduit.set("GeneralMsg.Titlebar",conduit.string("GeneralMsg.TitlebarDefault"));
	    	}
	    	// For success or fatal, the default URL is built by three nested plus calls: the
	    	// "webacc?taskId=" prefix, then the URL-encoded taskId, then
	    	// "&taskComplete=true&User.context=", then the URL-encoded User.context.
	    	if( conduit.var("GeneralMsg.Url").equals("") ) {
	    		if( conduit.var("GeneralMsg.Mode").equals("success") 
	    			|| conduit.var("GeneralMsg.Mode").equals("fatal") ) {
	    			conduit.set("GeneralMsg.Url.default","true");
				conduit.set("GeneralMsg.Url",conduit.plus(conduit.plus(conduit.plus("webacc?taskId=",
					     JSPConduit.urlEncode(conduit.var("taskId"))),"&taskComplete=true&User.context="),
					     JSPConduit.urlEncode(conduit.var("User.context"))));
	    		}
	    		else if (conduit.var("GeneralMsg.Mode").equals("error")) {
	    			conduit.set("GeneralMsg.Url","Javascript:history.back()");
	    		}
	    		else {
	    			conduit.set("GeneralMsg.Url","Javascript:history.back()");
	    		}	
	    	}
	    	// Only success, error and fatal get an icon; any other mode leaves Icon empty, and the
	    	// image tag further down is then skipped.
	    	if( conduit.var("GeneralMsg.Icon").equals("") ) {
	    		if( conduit.var("GeneralMsg.Mode").equals("success") ) {
	    			conduit.set("GeneralMsg.Icon","dev/success32.gif");
	    		}
	    		else if( conduit.var("GeneralMsg.Mode").equals("error") || conduit.var("GeneralMsg.Mode").equals("fatal")) {
	    			conduit.set("GeneralMsg.Icon","dev/error32.gif");
	    		}
	    	}
		
	



      out.write("\r\n\r\n\r\n");

      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print(conduit.var("GeneralMsg.Titlebar"));
      out.write("</TITLE>");
      out.write("\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\r\n   ");
      // The last argument asks the include to flush this page's buffered output before the
      // included page writes.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // goUrl builds its target only from eDir$target and User.context and does not use
      // GeneralMsg.Url. It loads the URL in this window when there is no opener window, and
      // otherwise in the opener.
      out.write("<SCRIPT>\r\n      function pageInit()\r\n      {\r\n         document.getElementById(\"okbutton\").focus();\r\n      }\r\n\r\n      function goUrl(url)\r\n      {\r\n        if(window.opener == null)\r\n         {\r\n            window.location.href =\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=");
      out.print(JSPConduit.urlEncode(conduit.var("eDir$target")));
      out.write("&User.context=");
      out.print(JSPConduit.urlEncode(conduit.var("User.context")));
      out.write("\";\r\n         }\r\n         else\r\n         {\r\n            window.opener.location =\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=");
      out.print(JSPConduit.urlEncode(conduit.var("eDir$target")));
      out.write("&User.context=");
      out.print(JSPConduit.urlEncode(conduit.var("User.context")));
      out.write("\";\r\n         }\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit();\" TOPMARGIN=\"10\">\r\n");
      out.write("<form name=\"form\">\r\n   ");
      // toDisplay is applied to the value before it goes into the attribute, while the script
      // above uses urlEncode for the same value.
      out.write("<INPUT type=hidden name=\"eDir$target\" value=\"");
      out.print(JSPConduit.toDisplay(conduit.var("eDir$target")));
      out.write("\">\r\n   ");
      if (!conduit.var("GeneralMsg.Icon").equals("")) {
      out.write("<img height=\"32\" width=\"32\" src=\"");
      out.print(conduit.getUrl(conduit.var("GeneralMsg.Icon")));
      out.write("\" align=\"absmiddle\">");
       }
      out.write("\r\n   ");
      out.write("<FONT ");
 // Only the error mode gets the errorhead style; success, fatal and every other mode use head1.
 if( conduit.var("GeneralMsg.Mode").equals("error") ) {
      out.write("class=errorhead");
 } else {
      out.write("class=head1");
      }
      out.write(">");
      out.print(JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgTitle")));
      out.write("</FONT>");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");

  // When plain text is defined, the bold text and the plain text both go through toDisplay before
  // the <B> tags are added. Those tags therefore stay markup, and the bold message is passed as
  // the first argument to formatMessage. When plain text is not defined, MsgBody is shown as it
  // is.
  if (conduit.def("GeneralMsg.MsgBodyPlainText")) {
    conduit.set("GenMsg.BoldDisplay", JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyBoldText")));
    conduit.set("GenMsg.BoldMsg", conduit.plus(conduit.plus("<B>", conduit.var("GenMsg.BoldDisplay")), "</B>"));
    conduit.set("GenMsg.PlainMsg", JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyPlainText")));
    out.print( JSPConduit.formatMessage(conduit.var("GenMsg.PlainMsg"), new String[] {conduit.var("GenMsg.BoldMsg") }) );
  } else {
    out.print(JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBody")));
  }

      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.write(" \r\n   ");
      // The link in this block is sent inside an HTML comment, so the browser does not show it.
      out.write("<!--");
      out.write("<a id=okbutton href=\"#\" onClick=\"javascript: opener.location.href='");
      out.print(conduit.var("GeneralMsg.Url"));
      out.write("'; window.close();\" >");
      out.write("<IMG alt=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" alt=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.OK.image"));
      out.write("\" border=0>");
      out.write("</a>");
      out.write("<BR>-->\r\n   ");
      // This is the link that pageInit focuses when the page loads. It closes the window only when
      // the page was opened from another window.
      out.write("<a id=okbutton href=\"#\" onClick=\"javascript: goUrl();if(opener!=null)window.close();\" >");
      out.write("<IMG alt=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.OK.image"));
      out.write("\" border=0>");
      out.write("</a>");
      out.write("<BR>\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // Anything still in the buffer is cleared so that the exception handler can write to clean
      // output.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, whether the page succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
