/*
 * Renders an HTML confirmation page after an object is extended. It takes the per-request
 * JSPConduit and reads and writes every page value through it by name. It sets the message mode to
 * success, fills any missing title, titlebar, body, return URL and icon with defaults, then writes
 * the page from those values. The page contains a goUrl script that sends this window, or the
 * window that opened it, to the extension list for eDir$target. Any failure other than
 * SkipPageException clears buffered output and goes to the page-exception handler, and the page
 * context is released in every case.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class GenConfExtend_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Nothing assigns this field, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error-page URL, request a session, and use an 8192-byte buffer with
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   JSPConduit c = JSPConduit.getJSPConduit(request);

   // This value is set before any default is chosen, so the mode tests below compare against
   // success.
   c.set("GeneralMsg.Mode"   , "success");

   // The DevResources table is selected before any c.string lookup on this page.
   c.stringTable("DevResources");

   // MsgBody is tested with notdef, but the title, titlebar, Url and Icon are tested for an empty
   // value.
   if (c.notdef("GeneralMsg.MsgBody"))
   {
      c.set("GeneralMsg.MsgBody", c.string("GeneralMsg.MsgBodyDefault"));
   }

   if (c.var("GeneralMsg.MsgTitle").equals(""))
   {
      c.set("GeneralMsg.MsgTitle", c.string("GeneralMsg.MsgTitleDefault"));
   }

   if (c.var("GeneralMsg.Titlebar").equals(""))
   {
      c.set("GeneralMsg.Titlebar", c.string("GeneralMsg.TitlebarDefault"));
   }

   if (c.var("GeneralMsg.Url").equals(""))
   {
      if (c.var("GeneralMsg.Mode").equals("success")
          || c.var("GeneralMsg.Mode").equals("fatal"))
      {
         c.set("GeneralMsg.Url.default", "true");
         // Three nested plus calls build the return URL, and the Url.default flag marks it as
         // built here. For example, taskId "t1" and User.context "ou" give
         // "webacc?taskId=t1&taskComplete=true&User.context=ou".
         c.set("GeneralMsg.Url", c.plus(c.plus(c.plus("webacc?taskId=", c.var("taskId")),"&taskComplete=true&User.context="),c.var("User.context")));
      }
      else if (c.var("GeneralMsg.Mode").equals("error"))
      {
         c.set("GeneralMsg.Url", "Javascript:history.back()");
      }
      else
      {
         c.set("GeneralMsg.Url", "Javascript:history.back()");
      }
   }

   // Only the success, error and fatal modes get a default icon. Any other mode leaves it empty,
   // and the img tag below is then skipped.
   if (c.var("GeneralMsg.Icon").equals(""))
   {
      if (c.var("GeneralMsg.Mode").equals("success"))
      {
         c.set("GeneralMsg.Icon", "dev/success32.gif");
      }
      else if (c.var("GeneralMsg.Mode").equals("error")
               || c.var("GeneralMsg.Mode").equals("fatal"))
      {
         c.set("GeneralMsg.Icon", "dev/error32.gif");
      }
   }


								//*******************************************************************************************************************
								//											  	HTML Output
								//*******************************************************************************************************************
      out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      // Each text value written into HTML, here and below, passes through toDisplay.
      out.print(JSPConduit.toDisplay(c.var("GeneralMsg.Titlebar")));
      out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("'>\n   ");
      // The shared frame scripts are written into the head through an include that flushes this
      // page's buffer first.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // goUrl never reads its url parameter and always opens the same extension list. If
      // window.opener is null, this window navigates; otherwise the opener does. eDir$target and
      // User.context are URL-encoded for both targets.
      out.write("\n   <SCRIPT>\n      function pageInit()\n      {\n         document.getElementById(\"okbutton\").focus();\n      }\n\n      function goUrl(url)\n      {\n        if(window.opener == null)\n         {\n            window.location.href =\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=");
      out.print(JSPConduit.urlEncode(c.var("eDir$target")));
      out.write("&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("\";\n         }\n         else\n         {\n            window.opener.location =\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=");
      out.print(JSPConduit.urlEncode(c.var("eDir$target")));
      out.write("&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("\";\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit();\" TOPMARGIN=\"10\">\n<form name=\"form\">\n   <INPUT type=hidden name=\"eDir$target\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("eDir$target")));
      out.write("\">\n   ");
      if (!c.var("GeneralMsg.Icon").equals(""))
      {
      out.write("<img height=\"32\" width=\"32\" src=\"");
      out.print(c.getUrl(c.var("GeneralMsg.Icon")));
      out.write("\" align=\"absmiddle\">");
      }
      out.write("\n   <FONT ");
      // Error mode uses the errorhead style, and every other mode uses head1.
      if (c.var("GeneralMsg.Mode").equals("error")) out.write("class=errorhead"); else out.write("class=head1");
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")));
      out.write("</FONT><BR><BR>\n\n   ");
// When plain text is defined, the bold text is escaped and wrapped in B tags. It is then passed to
// formatMessage as the only argument, with the escaped plain text as the pattern. Otherwise the
// whole MsgBody is shown.
if(c.def("GeneralMsg.MsgBodyPlainText")){
      c.set("GenMsg.BoldDisplay",JSPConduit.toDisplay(c.var("GeneralMsg.MsgBodyBoldText")));
      c.set("GenMsg.BoldMsg",c.plus(c.plus("<B>",c.var("GenMsg.BoldDisplay")),"</B>"));
      c.set("GenMsg.PlainMsg",JSPConduit.toDisplay(c.var("GeneralMsg.MsgBodyPlainText")));
      out.print((JSPConduit.formatMessage(c.var("GenMsg.PlainMsg"), new String[]{c.var("GenMsg.BoldMsg")})));
}else{
      out.print(JSPConduit.toDisplay(c.var("GeneralMsg.MsgBody")));
}
      out.write("<BR><BR>\n   ");
      // This anchor is sent inside an HTML comment, so the browser shows only the second anchor.
      // GeneralMsg.Url is written only here.
      out.write(" \n   <!--<a id=okbutton href=\"#\" onClick=\"javascript: opener.location.href='");
      out.print(JSPConduit.toDisplay(c.var("GeneralMsg.Url")));
      out.write("'; window.close();\" ><IMG alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
      // The OK button calls goUrl, then closes this window only when another window opened it.
      out.write("\" border=0></a><BR>-->\n   <a id=okbutton href=\"#\" onClick=\"javascript: goUrl();if(opener!=null)window.close();\" ><IMG alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
      out.write("\" border=0></a><BR>\n</form>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. For any other error, buffered output is
      // discarded when a buffer exists, so the handler starts from an empty response.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The release runs in finally, so the page context is returned on both success and failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
