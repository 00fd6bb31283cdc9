/*
 * Renders an HTML page that lists the superclasses of a selected schema class and offers a Close
 * button. Each request gets a JSPConduit bound to the request and loads two string tables. The
 * page then streams markup mixed with localized strings and conduit variables, and pulls in shared
 * script, header and footer fragments through includes. The list is driven by the conduit
 * variables SuperCls.Count and SuperCls.Element.<n>, walked with a counter "i" that is stored in
 * the conduit itself. Output is buffered, so on failure the unsent part is discarded before the
 * page-exception handler runs.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class ViewSuperClass_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

	// Both string tables are loaded before the first conduit.string lookup below.
	JSPConduit conduit = JSPConduit.getJSPConduit( request );
	conduit.stringTable( "DevResources" );
	 conduit.stringTable( "BaseResources" ); 

out.write("\n<html>\n<head>\n<title>");
out.print(JSPConduit.toDisplay(conduit.string("SuperClass.Title")));
out.write("</title>\n<LINK rel=\"stylesheet\" href=\"");
out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css");
out.write("\" type=\"text/css\">\n");
	// The final true flushes out before the fragment runs, so the fragment's output follows what
	// has already been written.
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
 
out.write("\n<style>\n.gray\n{\n   background-color: #bfbfbf;\n}\n</style>\n");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
 
out.write("\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<script language=\"JavaScript\">\n   function closeSelected()\n   {\n      ");
// For the "default" device, Close navigates this window to the class-information task, passing the
// hidden SelectedClass value URL-encoded; for any other device it just closes the window.
if(session.getAttribute("DeviceType").equals("default"))
      {
out.write("\n\t     var SelectedClass=document.ShowAttrInfoForm.elements[\"SelectedClass\"].value;\n\t     window.location.href=\"webacc?taskId=base.ClassInformation\"+\"&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.ShowClassInfo&nextState=getSelectedClass&Task.SelectedButton=nextSelected&User.context=");
// toScript is used here because the value lands inside a JavaScript string literal, while the
// hidden fields below use toDisplay for HTML attribute context.
out.print(JSPConduit.toScript(conduit.var( "User.context" )));
out.write("\"\n      ");
 } else {
out.write("\n         window.close()\n      ");
 } 
out.write("\n\n   }\n\n</script>\n</head>\n   <body text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" >\n   <form name=\"ShowAttrInfoForm\" method=post action=\"webacc\">\n\n   <!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n   <input type=\"hidden\" name=\"merge\" value=\"\">\n   <input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <input type=\"hidden\" name=\"User.context\" value=\"");
out.print(JSPConduit.toDisplay(conduit.var( "User.context" )));
out.write("\">\n   <input type=\"hidden\" name=\"taskId\" value=\"");
out.print(JSPConduit.toDisplay(conduit.var( "taskId" )));
out.write("\">\n   <input type=\"hidden\" name=\"nextState\" value=\"\">\n   <input type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n   <input type=\"hidden\" name=\"SelectedClass\" value=\"");
// closeSelected reads this field by the name SelectedClass, so the two must stay in step.
out.print(JSPConduit.toDisplay(conduit.var( "SelectedClass" )));
out.write("\">\n   ");
// TaskHeader_inc.jsp is included only after these three variables are set, so it sees this page's
// title and icon.
conduit.set( "TaskHeader.title", conduit.string( "SuperClass.Title" ) );
			conduit.set( "TaskHeader.iconUrl", "dir/schema.gif" );
			conduit.set( "TaskHeader.iconAlt", conduit.string( "SchemaManagementDisplayName" ) );
out.write("\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   <!-------------------------------- CONTENT TABLE --------------------------------------->\n<table>\n   <tr>\n   <td align=\"left\" class=\"mediumtext\"><br>");
out.print(JSPConduit.toDisplay(conduit.string("SuperClass.Title")));
out.write(":</td>\n   </tr>\n</table>\n ");
// The list is rendered only when conduit.gt reports SuperCls.Count greater than "0"; otherwise the
// else branch shows the SuperClass.None text in a read-only gray textarea.
if(conduit.gt(conduit.var("SuperCls.Count"), "0"))
   {
out.write("\n<TABLE width=222 height=88 border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\n      <tr>\n         <td>\n            <div id=\"scroll1\" style=\"width:230;height:85;background-color:#bfbfbf;overflow:auto;\">\n            <TABLE >\n            ");
// "i" is reset to "0" before the loop and advanced by conduit.inc at the end of each pass. For
// example, with SuperCls.Count "2", the rows for SuperCls.Element.0 and SuperCls.Element.1 are
// written.
conduit.set("i","0");
               while(conduit.lt(conduit.var("i"),conduit.var("SuperCls.Count")))
                 {
out.write("\n               <tr>\n                  <td valign=\"baseline\" align=\"left\" class=\"mediumtext\"><img src=\"");
out.print(conduit.getModulesUrl());
out.write("/dev/images/dir/");
// Each element contributes three variables: .image is a file name under /dev/images/dir/, .name is
// used as alt and title text, and the bare SuperCls.Element.<i> value is the visible text.
out.print(conduit.var(new StringBuffer().append("SuperCls.Element.").append(conduit.var("i")).append(".image").toString()));
out.write("\" alt=\"");
out.print(JSPConduit.toDisplay(conduit.var(new StringBuffer().append("SuperCls.Element.").append(conduit.var("i")).append(".name").toString())));
out.write("\" title=\"");
out.print(JSPConduit.toDisplay(conduit.var(new StringBuffer().append("SuperCls.Element.").append(conduit.var("i")).append(".name").toString())));
out.write("\"></td>\n                  <td valign=\"baseline\" align=\"left\" class=\"mediumtext\">");
out.print(JSPConduit.toDisplay(conduit.var(new StringBuffer().append("SuperCls.Element.").append(conduit.var("i")).toString())));
out.write("</td>\n            ");

                conduit.inc("i");
                 }
out.write("\n               </tr>\n            </table>\n            </div>\n         </td>\n      </tr>\n   </table>\n");
 }
                else
                  {
out.write("\n      <td valign=top rowspan=2 class=\"mediumtext\"><textarea class=\"gray\" name=\"SuperCls\" rows=\"4\" cols=\"25\" readonly>");
out.print(JSPConduit.toDisplay(conduit.string("SuperClass.None")));
out.write("</textarea></td>\n");
 } 
out.write("\n   <!------------------------- BUTTON TABLE --------------------------->\n   <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n      <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n           &nbsp;\n      </td>\n      <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n           &nbsp;\n       </td>\n   </tr>\n   <tr>\n      <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n      <a href=\"#\"onClick=\"javascript:closeSelected();return false\"><IMG name=\"Close\" alt=\"");
out.print(JSPConduit.toDisplay(conduit.string("Button.Close.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toDisplay(conduit.string("Button.Close.alt")));
out.write("\" src=\"");
// The Close image file name comes from the string table, so each resource bundle can supply its
// own image.
out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string( "Button.Close.image" ));
out.write("\" img alt=\"");
out.print(JSPConduit.toDisplay(conduit.string("Button.Close.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toDisplay(conduit.string("Button.Close.alt")));
out.write("\" border=0></a>\n      </td>\n   </tr>\n </table>\n </form>\n");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n </body></html>\n\n\n");
    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose and is ignored. Any other throwable
      // first discards buffered, unsent output so that the handler's response is not mixed with a
      // partial page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
