/*
 * Builds an HTML role-selection form that posts to webacc with merge set to fw.UsersToRoleReport
 * and nextState set to getRolesReport. The hidden fields carry taskId and User.context back. Each
 * request takes a JSPConduit from the request and uses it for localized strings, the role list and
 * the inProgress and progressCancelled flags. The markup is written in order through the page's
 * JspWriter, with shared header, script, bar and footer fragments added by
 * JspRuntimeLibrary.include. When inProgress is "true", the page polls by reloading every second
 * and offers a cancel link in place of the OK button.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Keeps no per-request fields; _jspService works only with locals and the conduit taken from the
 * request.
 */
public final class GetRolesForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static dependants list that JspSourceDependent exposes to the container.
   */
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The call asks for a session, an 8192-character buffer with autoflush and no error page
      // URL. Failures are routed through handlePageException further down.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			(String)null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

    JSPConduit c = JSPConduit.getJSPConduit(request);

    c.stringTable("DevResources");
    // The DevResources and FwResources tables are named here, ahead of every c.string call in the
    // page.
    c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RolestoUserReportTaskDisplayName"));
      out.write("</TITLE>\n");

    // We need to refresh this whole report page until the report task is complete
    if (c.var("inProgress").equals("true"))
    {
      
      // A refresh delay of 1 reloads the page every second while inProgress is "true", so the page
      // shows new progress without any action from the user.
      out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"1\">\n");
      
    }

      
      out.write("\n<link   rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
         JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // selectAllRoles walks all SelectedRole options and selects each one. Returning false keeps
      // the "#" link from changing the page.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function selectAllRoles()\n    {\n        var numOptions = document.GetRolesForm.SelectedRole.length;\n        for(var i = 0; i < numOptions; i++)\n        {\n            document.GetRolesForm.SelectedRole.options[i].selected = \"selected\";\n        }\n\n        return false;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();\">\n\n<form   name=\"GetRolesForm\"\n        method=post\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      // taskId and User.context are escaped with toHTML because they are written inside quoted
      // value attributes.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.UsersToRoleReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getRolesReport\">\n\n   ");

      // INSERT HEADER TABLE
      c.set("TaskHeader.title", c.string("UsersToRoleReport.ReportHeader"));
      // These TaskHeader entries must be set before the TaskHeader_inc.jsp include below; moving
      // them after it would leave them unset during that include.
      c.set("TaskHeader.helpFile", "fw/getrolesform.html");
      c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");

      
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
      out.print(c.string("UsersToRoleReport.Instructions"));
      out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
      out.print(c.string("UsersToRoleReport.RolePrompt"));
      out.write("</div>\n\n   <div>\n\n      <select name=\"SelectedRole\" multiple=\"multiple\" size=\"8\">\n        ");

              // Role.Count comes back as a string, or null when no roles were supplied. In the
              // null case no option elements are written.
              String sRoleCount = (String)c.get("Role.Count");
              if( sRoleCount != null )
              {
                  // A non-numeric count throws NumberFormatException, which ends rendering through
                  // the catch block below.
                  int iRoleCount = Integer.parseInt(sRoleCount);
                  for( int i=0; i<iRoleCount; i++ )
                  {
                      String sRole = (String)c.get("Role." + i);
                      // The display name is looked up under the role key itself. For example, if
                      // Role.0 is "x.y", the name is read from c.get("x.y").
                      String sRoleDisplayName = (String)c.get(sRole);
                      // The first role (index 0) gets selected="selected", so the form always has
                      // one role chosen by default.
                      if (i == 0)
                      {
                        
        out.write("\n                            <option value=\"");
        out.print( JSPConduit.toHTML(sRole) );
        out.write("\" selected=\"selected\">");
        // String.valueOf turns a null display name into the text null before escaping, so toHTML
        // never gets null.
        out.print( JSPConduit.toHTML(String.valueOf(sRoleDisplayName)) );
        out.write(' ');
        out.write('(');
        // Everything after the first dot is shown in brackets: "x.y" becomes "(y)", "x.y.z"
        // becomes "(y.z)", and a key without a dot is shown whole because indexOf gives -1.
        out.print( JSPConduit.toHTML(sRole.substring(sRole.indexOf(".")+1)) );
        out.write(")</option>\n                       ");
        
                      }
                      
                      else
                      {
                        
        out.write("\n                                <option value=\"");
        out.print( JSPConduit.toHTML(sRole) );
        out.write('"');
        out.write('>');
        out.print( JSPConduit.toHTML(String.valueOf(sRoleDisplayName)) );
        out.write(' ');
        out.write('(');
        out.print( JSPConduit.toHTML(sRole.substring(sRole.indexOf(".")+1)) );
        out.write(")</option>\n                       ");
        
                     }
                 }
             }
          
        out.write("\n      </select>\n    </div>\n    <a href=\"#\" onClick=\"javascript:selectAllRoles();return false\">");
        out.print(c.string("UsersToRoleReport.SelectAllRoles"));
        out.write("</a>\n\n      ");

          // The generating panel shows the current progressMessage. The cancelled panel below has
          // its own test, so the two flags are read independently.
          if (c.var("inProgress").equals("true"))
          {
        
        out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
        out.print(c.getModulesUrl());
        out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
        out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Generating")));
        out.write("\"</span>\n                  <b>\"");
        out.print(JSPConduit.toHTML(c.string("RolestoUserReportTaskDisplayName")));
        out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
        out.print(JSPConduit.toHTML(c.var("progressMessage")));
        out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
        out.print(JSPConduit.toHTML(c.string("RolesToUserReport.CancelReport")));
        out.write("\"</div>\n         </div>\n      ");
        }
        out.write("\n\n      ");

          if (c.var("progressCancelled").equals("true"))
          {
        
        out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
        out.print(c.getModulesUrl());
        out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
        out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Cancelled")));
        out.write("\"</span>\n                  <b>\"");
        out.print(JSPConduit.toHTML(c.string("RolestoUserReportTaskDisplayName")));
        out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
        out.print(JSPConduit.toHTML(c.string("RolesToUserReport.CancelledMessage")));
        out.write("\"</div>\n         </div>\n      ");
        }
        out.write("\n      <div class=\"margintop3\">\n         ");
        JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
        out.write("\n         ");
	 // Only a running report gets the cancel link, which asks for the fw.GetRolesUserNameForm
	 // merge with nextState=cancel.
	 if (c.var("inProgress").equals("true"))
          {
        
        out.write("\n         <a href=\"webacc?taskId=");
        // URL-encoding makes taskId fit the query string. The extra toHTML pass keeps the encoded
        // text valid inside the double-quoted href.
        out.print(JSPConduit.toHTML(java.net.URLEncoder.encode(c.var("taskId"), "UTF-8")));
        out.write("&merge=fw.GetRolesUserNameForm&nextState=cancel&User.context=");
        out.print(JSPConduit.toHTML(java.net.URLEncoder.encode(c.var("User.context"), "UTF-8")));
        out.write("\">\n            <IMG name=\"Cancel\" alt=\"");
        out.print(c.string("Button.Cancel.alt"));
        out.write("\" title=\"");
        out.print(c.string("Button.Cancel.alt"));
        out.write("\" src=\"");
        out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
        out.write("\" border=0></a>\n         ");
        }
           else
           {
        
        out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
        out.print(c.string("Button.OK.alt"));
        out.write("\"\n               src=\"");
        out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
        out.write("\"\n               border=0>\n               ");
          // With no report running, the image input submits the form, and Cancel_inc.jsp adds the
          // cancel control next to it.
          JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
        out.write("\n         ");
           }
        out.write("\n\t\t</div>\n</form>\n");
        JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
        out.write("\n</BODY></HTML>\n");
      } catch( Throwable t ) {
        // Apart from SkipPageException, a failure clears any buffered output and then hands the
        // throwable to handlePageException.
        if( !(t instanceof SkipPageException) ) {
          out = _jspx_out;
          if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
          if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Runs on success and failure alike, returning the page context to the factory that
        // created it.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
