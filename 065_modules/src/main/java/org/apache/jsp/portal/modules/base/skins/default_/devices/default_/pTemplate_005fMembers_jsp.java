/*
 * Builds an HTML page that edits a template's member list with a multi-valued string editor. The
 * page fills in the fragments it includes, the client scripts, a hidden form field and the editor
 * settings, all through one conduit object tied to the request. The editor's mode depends on the
 * session's device type. Its read-only flag depends on the rights value. On load, the page's
 * script reads the hidden field's XML into the editor. When the page is validated, the script
 * writes the editor's values back into that field. Any failure clears the buffered output and
 * hands the error to the page context, and the context is released in every case.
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

public final class pTemplate_005fMembers_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer and
      // autoflush on, so the session used below is available.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');
// The conduit is fetched per request, and its "DevResources" string table is chosen before any
// conduit.string lookup such as ProductName.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
 conduit.stringTable("DevResources"); 
out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
out.print( conduit.string("ProductName") );
out.write("</TITLE>\n\n   ");
 // A "pocket" device gets mode "mvtxt", and any other device type, for example "desktop", gets
 // "mvsel".
 if ( session.getAttribute( "DeviceType" ).equals( "pocket" ) )
      conduit.set( "mvmode", "mvtxt" );
   else
      conduit.set( "mvmode", "mvsel" );
   conduit.set( "MVStringEditor_mode", conduit.var( "mvmode" ) );
   
out.write("\n   ");
 // Each fragment path goes through conduit.getPath. The true argument flushes the output written
 // so far before the included output follows.
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true); 
out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/MVStringEditorScripts_inc.jsp" ), out, true); 
out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/XmlScripts_inc.jsp" ), out, true); 
out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/ValidateIntegerScripts_inc.jsp" ), out, true); 
out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true); 
out.write("\n\n   <LINK rel='stylesheet' href='");
out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("'>\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/PageScripts_inc.jsp" ), out, true); 
// toScript escapes the stored value so it fits inside this JavaScript string literal.
// "_Members_Of_Template" must match the editor name set below.
out.write("\n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n         mvLoadFromXml(\"_Members_Of_Template\", \"");
out.print( JSPConduit.toScript( conduit.var( "eDir$target$Members_Of_Template" ) ) );
out.write("\");   // init for See Also\n         returnFromOS();\n      }\n\n      function isPageValid() // called when user leaves this page or applys changes\n      {\n         // What should this method do?\n         // -data validation\n         // -gather applet values\n         // -if this method returns false, the page will not be saved\n\n         var form=document.forms[0];\n\n         form.eDir$target$Members_Of_Template.value = mvGetValuesAsXml(\"_Members_Of_Template\" );   // exit for See Also\n\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return false\">\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/Messagebar_inc.jsp" ), out, true); 
out.write("\n\t");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/BookVars_inc.jsp" ), out, true); 
out.write("\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n      <!-- See Also -->\n      <TR>\n         <TD align=left colspan=2>\n            ");
out.print( conduit.var( "Members_Of_TemplateDisplayName" ) );
out.write(":&nbsp;\n         </TD>\n      </TR>\n\n      <TR>\n         <TD>\n            <INPUT name='eDir$target$Members_Of_Template' type=hidden value=\"");
// The value is passed as the single argument to the message pattern held in the "toHtml" variable,
// and the result goes inside the quoted value attribute.
out.print( JSPConduit.formatMessage( conduit.var( "toHtml" ), new String[]{conduit.var( "eDir$target$Members_Of_Template" )} ) );
out.write("\">\n         ");
 // These settings go on the shared conduit before the editor fragment is included, so they take
 // effect in that include.
 conduit.set("MVStringEditor_name","_Members_Of_Template"); 
 conduit.set("MVStringEditor_objectTypeName", "User"); 
 conduit.set("MVStringEditor_enforceUnique", "true"); 
 conduit.set("MVStringEditor_mode", conduit.var( "mvmode" ) );   
 conduit.set("MVStringEditor_size","10"); 
 conduit.set("MVStringEditor_history","true"); 
 // Rights of "R" or "NONE" make the editor read-only. Any other rights value leaves the flag unset
 // here.
 if( conduit.var( "eDirRights$target$Members_Of_Template" ).equals( "R" ) ||
                conduit.var( "eDirRights$target$Members_Of_Template" ).equals( "NONE" ) ) { 
 conduit.set( "MVStringEditor_readonly", "true" ); 
 } 
out.write("\n            ");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/MVStringEditor_inc.jsp" ), out, true); 
out.write("\n         </TD>\n         <TD valign=top>\n            ");
 // The mode selector is written only when "Task.moo" is exactly "true", and its name is the editor
 // name plus "_mode".
 if (conduit.var("Task.moo").equals("true")) { 
 conduit.set("ModeSelectorMV.name","_Members_Of_Template_mode"); 
out.write("&nbsp;&nbsp;");
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/ModeSelectorMV_inc.jsp" ), out, true); 
 } 
out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n\n</FORM>\n");
 // The footer is included after the form closes and before the body ends.
 JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true); 
out.write("\n</BODY>\n</HTML>\n");
} catch (Throwable t) {
			      // A SkipPageException ends the page quietly. Any other error first clears the
			      // buffer so no partial HTML is sent, and then it goes to handlePageException.
			      if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
				  out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			      }
			      return;
			    } finally {
			      // This runs on both the normal path and the error path, so the page context is
			      // always returned to the factory.
			      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
			    }
  }
}
