/*
 * Renders an HTML form that asks for a user name and for the member types (direct, group, dynamic
 * group, organizational role, container) through which that user's role assignments are reported.
 * Each request gets a JSPConduit. Its vars fill in the form and choose which boxes are checked and
 * which status panels appear, and its string tables supply every label. Values are stored on the
 * conduit with set before each fragment include that runs with them. While the var inProgress is
 * "true", the page reloads itself every second and shows a cancel link in place of the OK button.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class GetRolesUserNameForm_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static and not assigned anywhere in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Makes a value fit inside a quoted HTML attribute. Both quote kinds are escaped, so it works in
   * single- or double-quoted attributes. For example, a"b becomes a&quot;b. A null input is
   * returned as null.
   */
  private static String escapeAttribute(String s) {
    if (s == null) return s;
    StringBuffer b = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': b.append("&amp;"); break;
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(ch);
      }
    }
    return b.toString();
  }

  /**
   * Percent-encodes a value for a URL query string as UTF-8 form encoding, so "a b&c" becomes
   * "a+b%26c"; null passes through unchanged. The checked exception only comes from the declared
   * signature, since UTF-8 is a charset every Java runtime must support.
   */
  private static String encodeParam(String s) throws java.io.UnsupportedEncodingException {
    if (s == null) return s;
    return java.net.URLEncoder.encode(s, "UTF-8");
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context is created, because the
      // response writer's encoding is fixed once the writer is obtained.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page, a session is required, an 8192-character output buffer, and
      // auto-flush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

    // One conduit per request; the two stringTable calls load the resource tables that every later
    // c.string lookup on this page reads from.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( c.string("RolestoUserReportTaskDisplayName") );
      out.write("</TITLE>\n");

    // While a report is generating, a one-second meta refresh reloads the page so the progress
    // panel further down shows the latest progressMessage.
    if( c.var("inProgress").equals("true") )
    {

      out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"1\">\n");

   }

      out.write("\n<link   rel='stylesheet' href='");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
      out.write("'>\n\n");
      // The final true flushes this page's buffered output before the fragment runs, so the
      // fragment's markup lands after what was already written.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The emitted onPageSubmit blocks submission when SelectedUserFDN is empty or none of the
      // five member-type checkboxes is checked, and shows a localized alert in each case.
      out.write("\n\n<script language=\"JavaScript\">\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.GetRolesUserNameForm.SelectedUserFDN.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var form = document.GetRolesUserNameForm;\n        var strInput = form.SelectedUserFDN.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print( c.string("RolesToUserReport.EnterValidUserName") );
      out.write("\");\n            form.SelectedUserFDN.focus();\n            return false;\n        }\n\n        // Make sure at least one checkbox is checked\n        if(form.directCB.checked == true)\n        {\n            return true;\n        }\n        else if(form.groupCB.checked == true)\n        {\n            return true;\n        }\n        else if(form.containerCB.checked == true)\n        {\n            return true;\n        }\n        else if(form.dynamicGroupCB.checked == true)\n        {\n            return true;\n        }\n        else if(form.orgRoleCB.checked == true)\n        {\n            return true;\n        }\n        else\n        {\n            alert(\"");
      out.print( c.string("RolesToUserReport.SelectMemberType") );
      // The form posts to webacc; the hidden fields below carry the task id, the fixed merge
      // target fw.RolesToUserReport, the error page dev.GenErr and the fixed nextState
      // getRolesReport.
      out.write("\");\n            return false;\n        }\n\n        return true;\n    }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetRolesUserNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      out.print( escapeAttribute(c.var("taskId")) );
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.RolesToUserReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print( escapeAttribute(c.var("User.context")) );
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getRolesReport\">\n\n   ");

       // Set before the TaskHeader include below, so the values are already on the conduit when
       // that fragment runs.
       c.set("TaskHeader.title", c.string("RolesToUserReport.ReportHeader"));
       c.set("TaskHeader.helpFile", "fw/getrolesusernameform.html");
       c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");

      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.Instructions")) );
      out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
      out.print( JSPConduit.toHTML( c.string("RolesToUserReport.UserPrompt")) );
      out.write("</div>\n\n   <div>\n      <input type=text name=\"SelectedUserFDN\" value=\"");
      out.print( escapeAttribute(c.var("SelectedUserFDN")) );
      out.write("\" size=35>\n               ");

                 // Configures the object selector fragment: it picks User objects in Browse mode
                 // and writes the choice into the SelectedUserFDN text field, with history
                 // enabled.
                 c.set("OS.TypeFilter", "User");
                 c.set("OS.Mode", "Browse");
                 c.set("OS.Control", "SelectedUserFDN");
                 c.set("OS.History", "true");

      out.write("\n               ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n    </div>\n    <div class=\"instructions\">");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.UserExample")) );
      out.write("</div>\n\t\t<div style=\"margin-top: 1.5em; background-color: efeee9; padding: 10px; width: 50%\">\n\t\t\t<div class=\"mediumtext\">");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.AssigmentsTypes") ));
      out.write("</div>\n\t\t\t<div class=\"mediumtext\" style=\"margin-top: 1em\">\n\t\t\t\t<div style=\"margin-top: 0px\" class=\"mediumtext\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"directCB\" value=\"\"\n                     ");
      // Each checkbox is re-checked only when its matching var is exactly "true". The value is
      // empty, so the server can only tell whether a box was sent.
      if( c.var("directChecked").equals("true")){
      out.write("checked");
      }
      out.write("> ");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.User") ));
      out.write("</div>\n\t\t\t\t<div style=\"margin-top: 0px\" class=\"mediumtext\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"groupCB\" value=\"\"\n                     ");
      if( c.var("groupChecked").equals("true")){
      out.write("checked");
      }
      out.write("> ");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.Group") ));
      out.write("</div>\n\t\t\t\t<div style=\"margin-top: 0px\" class=\"mediumtext\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"dynamicGroupCB\" value=\"\"\n                     ");
      // When dynamicGroupEnabled is "false", the box is disabled and dGroupChecked is ignored.
      // Browsers do not submit disabled controls, so dynamicGroupCB is then absent from the post.
      if( c.var("dynamicGroupEnabled").equals("false")){
      out.write("disabled");
      } else if( c.var("dGroupChecked").equals("true")) {
      out.write("checked");
      }
      out.write("> ");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.DynamicGroup") ));
      out.write("\n            </div>\n\t\t\t\t<div style=\"margin-top: 0px\" class=\"mediumtext\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"orgRoleCB\" value=\"\"\n                     ");
      if( c.var("orgRoleChecked").equals("true")){
      out.write("checked");
      }
      out.write("> ");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.OrganizationalRole") ));
      out.write("</div>\n\t\t\t\t<div style=\"margin-top: 0px\" class=\"mediumtext\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"containerCB\" value=\"\"\n                     ");
      if( c.var("containerChecked").equals("true")){
      out.write("checked");
      }
      out.write("> ");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.Container") ));
      out.write("</div>\n\t\t\t</div>\n\t\t</div>\n      ");

                // Progress panel, shown under the same inProgress condition as the refresh tag in
                // the head.
                if( c.var("inProgress").equals("true")) {

      out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.Generating")));
      out.write("\"</span>\n                  <b>\"");
      out.print( JSPConduit.toHTML(c.string("RolestoUserReportTaskDisplayName")) );
      out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
      // The progress text comes from a conduit var, not a resource string, and goes through toHTML
      // before output.
      out.print( JSPConduit.toHTML( c.var("progressMessage") ));
      out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.CancelReport")) );
      out.write("\"</div>\n         </div>\n      ");

          }

      out.write("\n\n      ");

               // The cancelled panel is tested independently of inProgress, so both panels appear
               // if both vars are "true".
               if( c.var("progressCancelled").equals("true")) {

      out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.Cancelled")));
      out.write("\"</span>\n                  <b>\"");
      out.print( JSPConduit.toHTML(c.string("RolestoUserReportTaskDisplayName")) );
      out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.CancelledMessage")) );
      out.write("\"</div>\n         </div>\n      ");

          }

      out.write("\n      <div class=\"margintop3\">\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n         ");

            // While in progress, the OK button is replaced by a GET link that sends
            // nextState=cancel to this same form's merge target.
            if( c.var("inProgress").equals("true")) {

      out.write("\n         <a href=\"webacc?taskId=");
      // The value is URL-encoded first, then attribute-escaped. Reversing the order would turn a
      // literal & into &amp; and then into %26amp%3B in the query string.
      out.print( escapeAttribute(encodeParam(c.var("taskId"))) );
      out.write("&merge=fw.GetRolesUserNameForm&nextState=cancel&User.context=");
      out.print( escapeAttribute(encodeParam(c.var("User.context"))) );
      out.write("\">\n            <IMG name=\"Cancel\" alt=\"");
      out.print( c.string("Button.Cancel.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Cancel.alt") );
      out.write("\" src=\"");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString());
      out.write("\" border=0></a>\n         ");
      } else {
      out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\"\n               src=\"");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString() );
      out.write("\"\n               border=0>\n               ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n         ");
}
      out.write("\n\t\t</div>\n</form>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch( Throwable t) {
      // SkipPageException ends the page quietly. For any other throwable, buffered output that has
      // not been sent yet is discarded before the page context handles the error.
      if( !(t instanceof SkipPageException) ) {
        out = _jspx_out;
        if( out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
      }
      return;
    } finally {
      // Runs on every path, including the early return in the catch, so the page context is always
      // released.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( _jspx_page_context );
    }
  }
}
