/*
 * Renders an upload form for copying a module file, with its title, labels and alert text taken
 * from JSPConduit string lookups. It includes the shared task header, bar and cancel fragments.
 * The form posts as multipart/form-data with one file field, and its onSubmit handler runs
 * okSelected. okSelected stops the post when no file is chosen; otherwise it sets the form action
 * to a URL carrying the task id, moduleaction=CopyModule, merge=ModulesToInstall and the chosen
 * file name.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

public final class ModulesToCopy_jsp extends HttpJspBase
implements org.apache.jasper.runtime.JspSourceDependent {

  public ModulesToCopy_jsp( ) {
  }

  private static java.util.Vector jspDependants;
  static {
    // Left null, so getDependants reports no dependent files by returning null.
    jspDependants = null;
  }

  public java.util.List getDependants() {
    return jspDependants;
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
      // Same page setup as the confirmation page: a session, an 8192-byte buffer, autoflush and no
      // error page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Display text goes through toDisplay, while the alert message further down goes through
      // toScript because it lands inside a JavaScript string literal.
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("ModulesToInstall.CopyNPMFile")) );
      out.write("</TITLE>\n<LINK   href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\n<script language=\"JavaScript\">\n\n\n   function okSelected()\n   {\n      if(checkRequiredFields() == false)\n      {\n         return false;\n      }\n\n      var form = document.CopyModule;\n\n      var sModuleToCopy = form.NPMFileName.value;\n      var strUrl = \"webacc?NPService=");
      // The task id becomes the NPService value of the URL that okSelected assigns to form.action
      // just before the post.
      out.print(c.var("taskId") );
      // checkRequiredFields treats both a null and an empty NPMFileName value as missing. In that
      // case it shows the alert and returns false, which makes okSelected return false and cancels
      // the submit.
      out.write("&moduleaction=CopyModule&merge=ModulesToInstall&NPMFileName=\" + sModuleToCopy;\n      form.action = strUrl;\n   }\n\n\n   function checkRequiredFields()\n   {\n      var form = document.CopyModule;\n\n      var fileName = form.NPMFileName.value;\n      if ((fileName == null) || (fileName.length == 0))\n      {\n          alert(\"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(c.string("ModulesToInstall.SelectFile")) );
      // The onLoad handler enableTextBox sets the file field's disabled flag to false. The
      // multipart encoding lets the browser send the selected file's contents with the post.
      out.write("\");\n          return false;\n      }\n      return true;\n   }\n\n\n   function enableTextBox()\n   {\n      var form = document.CopyModule;\n      form.NPMFileName.disabled=false;\n      return true;\n   }\n\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"enableTextBox()\" >\n<form   name=\"CopyModule\" method=\"post\" onSubmit=\"return(okSelected());\" action=\"webacc\" enctype=\"multipart/form-data\">\n\n\n   ");

      // Set before TaskHeader_inc.jsp is included, so the header values exist when that fragment
      // runs.
      c.set("TaskHeader.title", c.string("ModulesToInstall.CopyNPMFile") );
      c.set("TaskHeader.iconUrl", "dir/File.gif" );
      
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n\n   <table border=\"0\" cellspacing=\"2\" cellpadding=\"2\" width=\"90%\">\n      <tr valign=\"baseline\">\n         <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n            <div align=\"left\">");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("ModulesToInstall.CopyModuleDesc")) );
      out.write("</div>\n         </td>\n      </tr>\n      <tr valign=\"baseline\">\n         <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n            &nbsp;\n         </td>\n      </tr>\n   </table>\n\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n      <tr valign=\"baseline\">\n        <td>\n          ");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("ModulesToInstall.NMPFileLabel")) );
      out.write("\n         </td>\n         <td class=\"mediumtext\">\n            <input  type=\"file\" name=\"NPMFileName\" size=");
      // The field size comes from the UI.textboxSize resource and is printed unquoted into the
      // attribute.
      out.print(c.string("UI.textboxSize"));
      out.write(" accept=\"text/xml\" />\n         </td>\n      </tr>\n   </table>\n\n   <br>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // An image input submits the form when clicked, which triggers onSubmit and thus okSelected.
      out.write("\n   <INPUT type=\"image\" name=\"OK\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n\n</form>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException ends quietly; other throwables clear the unsent buffer and go to
      // handlePageException.
      if (! (t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on error, so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
