/*
 * Renders an HTML page for viewing and editing a multi-valued Operator list, which can hold users
 * and groups. `_jspService` writes the markup through the page context's writer. Labels and
 * settings come from a `JSPConduit` bound to the request, and shared include pages supply the
 * scripts, message bar, editor widget and footer. Conduit variables are set just before an include
 * to configure how that include renders, so they must be set before the include call. In the
 * browser, `onInit` fills the editor from the XML in the hidden `eDir$target$Operator` field, and
 * `isPageValid` writes the edited values back into that field as XML.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class pShared_005fOperator_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Returns the static `dependants` field to the JSP container through the `JspSourceDependent`
     * interface.
     */
    public List getDependants() {
        return dependants;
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
      // The arguments give no error page URL, require a session, and use an 8192-byte output
      // buffer with autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // `_jspx_out` keeps the page's writer so the catch block can clear its buffer after a
      // failure.
      _jspx_out = out;

      out.write('\n');

      // Initialize the Conduit.
      JSPConduit c=JSPConduit.getJSPConduit(request);

      // Set the specific default string table
      c.stringTable("DevResources");
      c.stringTable("DevResources");	// this is the only string table used in this page


      out.write("\n\n");
      out.write("<HTML>\n");
      out.write("<HEAD>\n");
      out.write("   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n");
      out.write("   ");
  // Pocket devices get the text editing mode `mvtxt`, and every other device gets select mode
  // `mvsel`. The choice is copied into `MVStringEditor_mode` below and set again just before the
  // editor include.
  if (session.getAttribute("DeviceType").equals("pocket")) 
         c.set("mvmode", "mvtxt");
      else
         c.set("mvmode", "mvsel");     // select mode for browser
      c.set("MVStringEditor_mode", c.var("mvmode"));
      out.write("\n\n");
      out.write("   ");
      // Each include resolves its path through the conduit and flushes the buffered output before
      // the included page writes.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n\n");
      out.write("   <LINK rel='stylesheet' href='");
      // The stylesheet URL is the conduit's modules URL followed by `/dev/css/hf_style.css`.
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n");
      out.write("   <SCRIPT language=\"JavaScript\">\n");
      out.write("      function onInit()\n      {\n");
      out.write("         var form=document.forms[0];\n");
      out.write("         mvLoadFromXml(\"_Operator\", \"");
      // The stored Operator XML is passed through `JSPConduit.toScript` and emitted between double
      // quotes, so `onInit` loads it into the editor registered as `_Operator`.
      out.print(JSPConduit.toScript(c.var("eDir$target$Operator")));
      out.write("\");   // init for Operator\n");
      out.write("         returnFromOS();\n");
      out.write("      }\n\n");
      out.write("      function isPageValid() // called when user leaves this page or applys changes\n      {\n");
      out.write("         var form=document.forms[0];\n");
      out.write("         form.eDir$target$Operator.value = mvGetValuesAsXml(\"_Operator\" );   // exit for Operator\n");
      out.write("         return true;\n");
      out.write("      }\n");
      out.write("   </SCRIPT>\n");
      out.write("</HEAD>\n\n");
      out.write("<BODY onLoad=\"onInit();\">\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n");
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n");
      out.write("	");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n");
      out.write("   <!---- UI Created by UiHandlers ---->\n\n");
      out.write("      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n");
      out.write("         <!-- Operator -->\n");
      out.write("         <TR>\n");
      out.write("            <TD align=left>\n");
      out.write("               ");
      out.print(c.var("OperatorDisplayName"));
      out.write(":&nbsp;\n");
      out.write("            </TD>\n");
      out.write("         </TR>\n");
      out.write("         <TR>\n");
      out.write("            <TD>\n");
      // The hidden field carries the Operator XML between requests. Its value is produced by the
      // `toHtml` message pattern with the raw value as its only argument.
      out.write("               <INPUT name='eDir$target$Operator' type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Operator")}   ));
      out.write("\">\n");
      out.write("               ");
      // These settings configure the editor include below: name `_Operator`, object types `User,
      // Group`, unique values, history, size 10 and width 450. `MVStringEditor_readonly` is set to
      // `"true"` only when the Operator rights are `R` or `NONE`, and this line never clears it.
      c.set("MVStringEditor_name", "_Operator");	c.set("MVStringEditor_objectTypeName", "User, Group");	c.set("MVStringEditor_mode", c.var("mvmode"));	c.set("MVStringEditor_enforceUnique", "true");	c.set("MVStringEditor_history", "true");	c.set("MVStringEditor_size", "10");	c.set("MVStringEditor_width", "450");	if (c.var("eDirRights$target$Operator").equals("R") ||	c.var("eDirRights$target$Operator").equals("NONE")) c.set("MVStringEditor_readonly", "true");
      out.write("\n               ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n");
      out.write("            </TD>\n");
      out.write("            <TD valign=top>\n");
      out.write("               ");
 // The mode selector is rendered only when `Task.moo` equals `"true"`. Its name `_Operator_mode`
 // must be set before its include runs.
 if (c.var("Task.moo").equals("true"))	{	c.set("ModeSelectorMV.name", "_Operator_mode");	
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }	
      out.write("\n");
      out.write("            </TD>\n");
      out.write("         </TR>\n");
      out.write("      <TR><TD height=8></TD></TR>\n");
      out.write("      </TABLE>\n\n\n");
      out.write("</FORM>\n");
      // The footer include is written after the form closes, so it adds no fields to the posted
      // form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n");
      out.write("</BODY>\n");
      out.write("</HTML>\n");
    } catch (Throwable t) {
      // A `SkipPageException` ends the page without further handling. Any other error discards the
      // buffered output and is passed to the page context's exception handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released even when rendering fails; the factory is null only if the
      // first step of the try block never completed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
