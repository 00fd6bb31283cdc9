/*
 * Renders the "See Also" property page for an object as a multi-valued string editor whose values
 * travel as XML in the conduit variable eDir$target$See_Also. In the browser, onInit loads that
 * XML into the editor named "_See_Also", and isPageValid writes the editor's values back as XML
 * into the hidden field of the same variable name before the page is saved. Editor settings reach
 * MVStringEditor_inc.jsp through MVStringEditor_* conduit variables, which must be set before that
 * include. Buffering, error handling and page-context release follow the usual pattern.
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

public final class pOPerson_005fSeeAlso_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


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
      // No error page URL, a session is required, an 8192-byte buffer, and autoflush enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");
 
	// The string table is loaded before conduit.string("ProductName") is read for the title.
	JSPConduit conduit = JSPConduit.getJSPConduit( request );
	conduit.stringTable( "DevResources" );
	conduit.stringTable( "DevResources" );
	
out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
out.print( conduit.string( "ProductName" ));
out.write("</TITLE>\n\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
out.write("\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
out.write("\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n\n   <LINK rel='stylesheet' href='");
out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css");
out.write("'>\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
out.write("\n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n\n         mvLoadFromXml(\"_See_Also\", \"");
// Escaped with toScript because the XML is placed inside a JavaScript string literal passed to
// mvLoadFromXml.
out.print(JSPConduit.toScript(conduit.var("eDir$target$See_Also")));
out.write("\");   // init for See Also\n      }\n\n      function isPageValid() // called when user leaves this page or applys changes\n      {\n         // What should this method do?\n         // -data validation\n         // -gather applet values\n         // -if this method returns false, the page will not be saved\n\n         var form=document.forms[0];\n\n         form.eDir$target$See_Also.value = mvGetValuesAsXml(\"_See_Also\" );   // exit for See Also\n\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
out.write("\n\t");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
out.write("\n\n   <!---- Shared Form Code ---->\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n      <!-- See Also -->\n      <TR>\n         <TD align=left colspan=2 class=mediumtext>\n            ");
out.print( conduit.var( "See_AlsoDisplayName" ));
out.write(":&nbsp;\n         </TD>\n      </TR>\n\n      <TR>\n         <TD>\n            <INPUT name=\"eDir$target$See_Also\" type=hidden value=\"");
// Fills the hidden field by formatting the XML value with the pattern held in the conduit variable
// "toHtml". The field's name must match form.eDir$target$See_Also in isPageValid, or the edited
// values will not be written back.
out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[]{conduit.var("eDir$target$See_Also")}));
out.write("\">\n            ");
 // This name must match the "_See_Also" used by mvLoadFromXml and mvGetValuesAsXml in the page
 // script.
 conduit.set( "MVStringEditor_name", "_See_Also" ); 
 conduit.set( "MVStringEditor_xml", conduit.var( "eDir$target$See_Also" ) ); 
 conduit.set( "MVStringEditor_objectTypeName", "*" ); 
 conduit.set( "MVStringEditor_enforceUnique", "true" ); 
 conduit.set( "MVStringEditor_history", "true" ); 
 // The editor becomes read-only only when the rights value is "R" or "NONE"; in every other case
 // this page leaves MVStringEditor_readonly untouched.
 if( conduit.var( "eDirRights$target$See_Also" ).equals( "R" ) || 
               conduit.var( "eDirRights$target$See_Also" ).equals( "NONE" ) ) 
            conduit.set( "MVStringEditor_readonly", "true" ); 
out.write("\n            ");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
out.write("\n         </TD>\n         <TD valign=top>\n            ");
// The mode selector is shown only when Task.moo is exactly "true", and its name is set before the
// include that reads it.
if( conduit.var( "Task.moo" ).equals( "true" ) )
				{	
					conduit.set( "ModeSelectorMV.name", "_See_Also_mode" );
				
out.write("&nbsp;&nbsp;");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n\n</FORM>\n");
	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Apart from SkipPageException, the throwable clears any buffered output and is then passed
      // to the page context's exception handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always releases the page context, whether the page finished or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
