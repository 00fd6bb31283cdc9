/*
 * Renders an HTML form page for editing two multi-valued attributes of a target object: a language
 * list and, in one mode, a network address list. A JSPConduit taken from the request supplies
 * localized strings, request variables and the paths of included fragments. Output is built in
 * order: the head with included script fragments and an inline script, then the body table. Values
 * stored with conduit.set just before each include configure the fragment being included. When the
 * conduit variable "Task.moo" equals "true", the network address row and its script hooks are left
 * out and a mode selector is shown beside the language editor.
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

/** 
 * JSP for the environment page of organization and organization unit.
 */

public final class pOrgOu_005fEnvironment_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Returned as-is by getDependants, which reports this page's source dependencies to the JSP
     * runtime.
     */
    private static Vector dependants;

    public List getDependants() {
        return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // The arguments are no error page URL, a session required, an 8192-byte buffer and
      // auto-flush; the buffer lets the catch block discard unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   // Every later localized string, variable and include path comes from this per-request conduit.
   JSPConduit conduit = JSPConduit.getJSPConduit(request);
	// Set language properties to default resource table
	conduit.stringTable("DevResources");
	conduit.stringTable (
		"DevResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print( conduit.string("ProductName") );
      out.write("</TITLE>\n\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVNetworkAddrScripts_inc.jsp"), out, true);
      out.write("\n\n   <LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n         mvLoadFromXml(\"_Language\", \"");
      // The language XML is written into a JavaScript string literal, and mvLoadFromXml fills the
      // "_Language" editor from it when the page loads.
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Language") ));
      out.write("\",'item', true );\n\n         ");
 // Network address loading is emitted only when Task.moo is not "true", which matches the body:
 // the MV_Network_Address control exists only in that case, so the script never refers to a
 // missing form field.
 if (!conduit.var("Task.moo").equals("true")) {
      out.write("\n            MVNetLoadList(form.MV_Network_Address, \"");
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Network_Address")  ));
      out.write("\" );\n         ");
  }
      // isPageValid copies each editor's entries back into its hidden eDir$target$ field as XML,
      // so the posted form carries the edited values.
      out.write("\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n         form.eDir$target$Language.value = mvGetValuesAsXml(\"_Language\");\n         ");
 if (!conduit.var("Task.moo").equals("true")) {
      out.write("\n            form.eDir$target$Network_Address.value = MVNetGetEntriesAsXml(form.MV_Network_Address);\n         ");
 }
      out.write("\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n\t");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n   <!-- UI Created by UiHandlers -->\n\n   <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n      <!-- Language -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( conduit.var("LanguageDisplayName") );
      out.write(":&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            <INPUT name='eDir$target$Language' type=hidden value=\"");
      // The hidden field holds the raw attribute value, formatted with the conduit's "toHtml"
      // variable as the message pattern and the value as its single argument.
      out.print(  JSPConduit.formatMessage (conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Language")}) );
      out.write("\">\n            ");
 // These MVStringEditor_ settings are read by the included editor fragment, so they must be set
 // before the include below; read-only is set only for the rights values "R" and "NONE".
 conduit.set("MVStringEditor_name", "_Language" ); conduit.set("MVStringEditor_xml", conduit.var("eDir$target$Language") );
 conduit.set("MVStringEditor_enforceUnique", "true"); 
 if (conduit.var("eDirRights$target$Language").equals("R") ||  conduit.var("eDirRights$target$Language").equals("NONE"))  { 
 conduit.set("MVStringEditor_readonly", "true");
  }
      out.write("\n            ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
 // The mode selector is included only in Task.moo mode, and its name is set on the conduit first
 // so the fragment can read it.
 if (conduit.var("Task.moo").equals("true")) {
 conduit.set("ModeSelector.name", "_Language_mode");
      out.write("&nbsp;&nbsp;");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelector_inc.jsp"), out, true);
  }
      out.write("\n         </TD>\n      </TR>\n\n  ");
 // Skips the whole network address row in Task.moo mode, which keeps the body in step with the
 // guarded script lines in the head.
 if (!conduit.var("Task.moo").equals("true")) {
      out.write("\n\n      <TR><TD height=8></TD></TR>\n         <!-- Network Address -->\n         <TR>\n            <TD align=left>\n               ");
      out.print( conduit.var("Network_AddressDisplayName") );
      out.write(":&nbsp;\n            </TD>\n         </TR>\n         <TR>\n            <TD>\n               <INPUT name='eDir$target$Network_Address' type=hidden value=\"");
      out.print(  JSPConduit.formatMessage (conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Network_Address")}) );
      out.write("\">\n               ");
 // The MVNetworkAddr_ settings configure the included network address fragment and must precede
 // its include.
 conduit.set("MVNetworkAddr_name", "MV_Network_Address" );
 if (conduit.var("eDirRights$target$Network_Address").equals("R") ||  conduit.var("eDirRights$target$Network_Address").equals("NONE"))  { 
 conduit.set("MVNetworkAddr_readonly", "true");
  }
 conduit.set("MVNetworkAddr_size", "8");
 conduit.set("MVNetworkAddr_readonly", "true");
      out.write("\n               ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVNetworkAddr_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 if (conduit.var("Task.moo").equals("true")) {
 conduit.set("ModeSelectorMV.name", "_Network_Address_mode");
      out.write("&nbsp;&nbsp;");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
  }
      out.write("\n            </TD>\n         </TR>\n\n   ");
 } 
      out.write("\n\n   <TR><TD height=8></TD></TR>\n   </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
	  // A SkipPageException ends the page quietly. Any other error first clears output that is
	  // still buffered and unsent, so partial HTML does not come before the error handling.
	  if (!(t instanceof SkipPageException)) {
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	  }
	} finally {
          // Releases the page context whenever a factory was obtained, even after an error.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
