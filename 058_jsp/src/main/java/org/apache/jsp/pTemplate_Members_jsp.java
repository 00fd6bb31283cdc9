/*
 * Renders an HTML page that edits the members of a template as a multi-valued list, with all
 * values going through a JSPConduit obtained from the request. The service method sets the editor
 * mode from the session's DeviceType and writes the head with several included script fragments.
 * It then sets MVStringEditor_ values and includes the editor fragment that uses them. The rights
 * value for Members_Of_Template decides read-only display, and the Task.moo flag decides whether a
 * mode selector is included beside the editor. In the browser, onInit loads the editor from the
 * member XML, and isPageValid writes it back to the hidden eDir$target$Members_Of_Template field
 * before the page is saved.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class pTemplate_Members_jsp extends org.apache.jasper.runtime.HttpJspBase
 {

  private static java.util.Vector jspIncludes;

  public java.util.List getIncludes()
  {
    return jspIncludes;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requests a session, which is needed for the DeviceType lookup below, and an 8192-byte
      // autoflushing buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("DevResources");
   
   
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print( c.string("ProductName") );
      out.write("</TITLE>\r\n\r\n   ");
 // Devices of type "pocket" get mvtxt and every other type gets mvsel. If DeviceType is missing,
 // equals is called on null, throws, and control passes to the catch block.
 if(session.getAttribute("DeviceType").equals("pocket"))
      c.set("mvmode", "mvtxt");
   else
      c.set("mvmode", "mvsel"); 
 // Set before the MVStringEditorScripts include so that fragment, which runs at the moment of
 // inclusion, can read the mode; it is set again before the editor include.
 c.set("MVStringEditor_mode", c.var("mvmode")); 
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<SCRIPT language=\"JavaScript\">\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n         mvLoadFromXml(\"_Members_Of_Template\", \"");
      // The member XML goes through toScript because it is written inside a double-quoted
      // JavaScript string in onInit.
      out.print( JSPConduit.toScript(c.var("eDir$target$Members_Of_Template")) );
      out.write("\");   // init for See Also\r\n         returnFromOS();\r\n      }\r\n\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         // What should this method do?\r\n         // -data validation\r\n         // -gather applet values\r\n         // -if this method returns false, the page will not be saved\r\n\r\n         var form=document.forms[0];\r\n\r\n         form.eDir$target$Members_Of_Template.value = mvGetValuesAsXml(\"_Members_Of_Template\" );   // exit for See Also\r\n\r\n         return true;\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY onLoad=\"onInit();\">\r\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return false\">\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
      out.write("<TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\r\n      ");
      out.write("<!-- See Also -->\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left colspan=2>\r\n            ");
      out.print( c.var("Members_Of_TemplateDisplayName") );
      out.write(":&nbsp;\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD>\r\n            ");
      out.write("<INPUT name='eDir$target$Members_Of_Template' type=hidden value=\"");
      // The initial value comes from formatMessage, using the pattern read from the toHtml
      // variable with the member XML as its only argument. isPageValid later overwrites it with
      // the editor's XML when the page is left or changes are applied.
      out.print( JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Members_Of_Template") } ));
      out.write("\">\r\n         ");
 // The name _Members_Of_Template must match the name used by mvLoadFromXml and mvGetValuesAsXml in
 // the page script. All of these values have to be set before MVStringEditor_inc.jsp is included
 // below, because the fragment runs at that point.
 c.set("MVStringEditor_name", "_Members_Of_Template"); 
 c.set("MVStringEditor_objectTypeName", "User"); 
 c.set("MVStringEditor_enforceUnique", "true"); 
 c.set("MVStringEditor_mode", c.var("mvmode")); 
 c.set("MVStringEditor_size", "10"); 
 c.set("MVStringEditor_history", "true"); 
 // The editor is made read-only only for the rights values "R" and "NONE"; any other value, such
 // as "RW", leaves it writable.
 if (c.var("eDirRights$target$Members_Of_Template").equals("R") 
     || c.var("eDirRights$target$Members_Of_Template").equals("NONE")) 
          c.set("MVStringEditor_readonly", "true"); 
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
 // The mode selector is included only when Task.moo is exactly "true", and its name is the editor
 // name with a _mode suffix.
 if(c.var("Task.moo").equals("true")) { 
             c.set("ModeSelectorMV.name", "_Members_Of_Template_mode"); 
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("</TABLE>\r\n\r\n\r\n");
      out.write("</FORM>\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // On any Throwable the unflushed buffered output is discarded before handlePageException
      // takes over.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context is always released back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
