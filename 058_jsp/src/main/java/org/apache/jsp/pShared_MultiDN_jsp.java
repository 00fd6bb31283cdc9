/*
 * Renders an HTML page for editing a multi-valued group list, with all values going through a
 * JSPConduit obtained from the request. The service method picks an editor mode from the session's
 * DeviceType and writes the head with several included script fragments. It then sets a series of
 * MVStringEditor_ values on the conduit before including the editor fragment, which runs at that
 * point. Read/write rights on one or two attribute names decide whether the editor is made
 * read-only. In the browser, init loads the list from the Groups value, and isPageValid packs it
 * back into the hidden Groups field before submission.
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

public class pShared_MultiDN_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      response.setContentType("text/html;charset=ISO-8859-1");
      // Requests a session and an 8192-byte autoflushing buffer; the session is needed because
      // DeviceType is read from it just below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

   JSPConduit  c = JSPConduit.getJSPConduit(request);
   
   c.stringTable("DevResources");
   // Devices of type "pocket" get the text mode mvtxt and every other type gets mvsel. If
   // DeviceType is not set, getAttribute yields null, the equals call throws, and control passes
   // to the catch block.
   if(session.getAttribute("DeviceType").equals("pocket"))
      c.set("mvmode", "mvtxt");
   else
      c.set("mvmode", "mvsel");

   
   
   
      out.write("\r\n\r\n\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n\t");
      out.write("<TITLE>");
      out.print( c.var("bookTitle") );
      out.write("</TITLE>\r\n\t");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n    ");
 // Set before the scripts include so that fragment, which runs at the moment of inclusion, can
 // read the mode; the same value is set again before the editor itself is included.
 c.set("MVStringEditor_mode", c.var("mvmode")); 
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n\t");
      out.write("<script language=\"JavaScript\">\r\n         function isPageValid()\r\n         {\r\n            document.form.Groups.value=mvGetValuesAsPack(\"GroupList\");\r\n            return true;\r\n         }\r\n\r\n         function init()\r\n         {\r\n            mvLoadFromPack(\"GroupList\", \"");
      // Groups goes through toScript because it is written inside a double-quoted JavaScript
      // string literal in init.
      out.print( JSPConduit.toScript(c.var("Groups")) );
      out.write("\");\r\n            mvFocus(\"GroupList\");\r\n\r\n            returnFromOS();\r\n         }\r\n\t");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY onload=\"init()\">\r\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return false\">\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<span class=\"mediumtext\">");
      out.print( c.var("attributeDisplayName") );
      out.write(":");
      out.write("<BR>");
      out.write("</span>\r\n   ");
      // Left empty here; isPageValid fills it on the client from the GroupList editor just before
      // the form is used.
      out.write("<INPUT name='Groups' type=hidden value=\"\">\r\n\r\n\r\n ");
      out.write("\r\n ");
      out.write("\r\n ");
      out.write("\r\n ");
      out.write("\r\n ");
 // Every MVStringEditor_ value has to be set before the MVStringEditor_inc.jsp include further
 // down, since that fragment runs when it is included. The name GroupList ties the editor to the
 // mvLoadFromPack and mvGetValuesAsPack calls in the page script.
 c.set("MVStringEditor_size", "10"); 
 c.set("MVStringEditor_mode", c.var("mvmode")); 
 c.set("MVStringEditor_objectTypeName", c.var("osFilter")); 
 c.set("MVStringEditor_name", "GroupList"); 
 c.set("MVStringEditor_minLength", "1"); 
 c.set("MVStringEditor_maxLength", "256"); 
 c.set("MVStringEditor_ignoreCase", "true"); 
 c.set("MVStringEditor_enforceUnique", "true"); 
 c.set("MVStringEditor_width", "450"); 

      	// Rights keys are built by prefixing each attribute name, so a primaryAttributeName of
      	// "Member" gives the key "eDirRights$target$Member".
      	String key1 = "eDirRights$target$" + c.var("primaryAttributeName");  
      	String key2 = "eDirRights$target$" + c.var("secondaryAttributeName");
      	boolean readWrite = true;
      	// With an empty secondary name only key1 is checked; otherwise both keys must equal "RW".
      	// For example, key1 "RW" and key2 "R" give readWrite false. Any value other than exactly
      	// "RW" counts as not writable.
      	if("".equals(c.var("secondaryAttributeName"))){
         	readWrite = c.var(key1).equals("RW");
      	}
      	else{
         	readWrite = c.var(key1).equals("RW") && c.var(key2).equals("RW");
      	} 
         
      	// Only the read-only case sets the flag; when both rights allow writing, nothing is set
      	// here.
      	if(!readWrite) 
         	c.set("MVStringEditor_readonly","true"); 
      
   
      out.write("\r\n\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("</FORM>\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // On any Throwable the unflushed buffered output is cleared, so handlePageException does not
      // follow a half-written page.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context obtained above is always released
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
