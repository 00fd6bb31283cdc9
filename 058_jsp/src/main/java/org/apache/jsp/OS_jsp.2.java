package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class OS_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Escapes the five characters that could end or break out of a quoted HTML attribute. For
   * example, a"b<c becomes a&quot;b&lt;c. A null value becomes the text "null" through
   * String.valueOf.
   */
  private static String encodeAttribute(Object value) {
    String s = String.valueOf(value);
    // The length is only a starting capacity; escaped characters make the result longer and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the writer is obtained, so the writer encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Passing true asks for a session, which the DeviceType check below relies on. The output
      // buffer is 8192 bytes with auto-flush on, so larger pages are sent in pieces rather than
      // failing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

  // Get the conduit object for this request
  JSPConduit conduit = JSPConduit.getJSPConduit( request );
  // Now add in our string table sections
  conduit.stringTable( "DevResources" );
  // All three string tables are added before any conduit.string lookup below.
  conduit.stringTable( "BaseResources" );
  conduit.stringTable( "FwResources" );
  
      out.write("\r\n\r\n");

	try
	{
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print( conduit.string("CreateUser.CreateUserTitle") );
      out.write("</TITLE>\r\n   ");

        // CSS overwrite for default only
        if (session.getAttribute("DeviceType").equals("default"))
        {
      out.write("\r\n      ");
      out.write("<LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl() );
      out.write("/dev/css/hf_style.css'>\r\n   ");
      
        }
      
      out.write("\r\n   ");
      // The final true flushes the buffered output before the included page writes, which keeps
      // the output in order.
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write("\r\n   ");

        // Here we can add in our own JavaScripts
        
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      out.write("\r\n   ");
      out.write("<script language=\"JavaScript\">\r\n\r\n      function setSelection(strSelection)\r\n      {\r\n         document.CreateUserForm.CreateUserContext.value = urlDecode(strSelection);\r\n      }\r\n\r\n      function checkCreateUserNullInput()\r\n      {\r\n         var strContainerInput = document.CreateUserForm.CreateUserContext.value;\r\n         var strUserNameInput = document.CreateUserForm.CreateUserName.value;\r\n         var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\r\n         if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n         {\r\n            alert(\"");
      out.print( conduit.string("CreateUser.InvalidContext") );
      out.write("\");\r\n            return false;\r\n         }\r\n         if ((null == strUserNameInput) || (0 == strUserNameInput.length))\r\n         {\r\n            alert(\"");
      out.print( conduit.string("CreateUser.InvalidUserName") );
      out.write("\");\r\n            return false;\r\n         }\r\n         if ((null == strSurnameInput) || (0 == strSurnameInput.length))\r\n         {\r\n            alert(\"");
      out.print( conduit.string("CreateUser.InvalidSurName") );
      out.write("\");\r\n            return false;\r\n         }\r\n         return true;\r\n      }\r\n\r\n      function setFocusToFormElement()\r\n      {\r\n         document.CreateUserForm.CreateUserName.focus();\r\n      }\r\n\r\n      function populateList()\r\n      {\r\n         var boxLength = document.CreateUserForm.choices.length;\r\n         newoption = new Option(\"four\", \"4\");\r\n         document.CreateUserForm.choices.options[boxLength] = newoption;\r\n      }\r\n\r\n      function myCallback(controlName, resultArray)\r\n      {\r\n         alert(\"myCallback called...\");\r\n         sResultArray = \"\"+resultArray;\r\n         cmd = 'document.CreateUserForm.'+toScript(controlName)+'.value=\"'+toScript(sResultArray)+'\"';\r\n         //alert(\"cmd = \"+cmd);\r\n         eval(cmd);\r\n      }\r\n   ");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS()\">\r\n");
      // The submit handler returns the result of the client-side check. A false result stops the
      // form from being posted when the context, user name or surname is empty.
      out.write("<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\r\n");

        // Set the header information for the task
        conduit.set( "TaskHeader.title", conduit.string("CreateUser.CreateUserTitle") );
        
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("\r\n   ");
      out.write("<INPUT type=hidden name=\"taskId\" value=\"");
      // The taskId and User.context values are written into attributes, so they go through
      // encodeAttribute first.
      out.print( encodeAttribute( conduit.var("taskId") ) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<INPUT type=hidden name=\"User.context\" value=\"");
      out.print( encodeAttribute( conduit.var("User.context") ) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"nextState\" value=\"doCreateUser\">\r\n\r\n   ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<NOBR>");
      out.write("<BR>\r\n   ");
      out.print( conduit.string("CreateUser.UserName") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<INPUT type=text name=\"CreateUserName\" value=\"\" size=20 maxlength=64>");
      out.write("<BR>");
      out.write("<BR>");
      out.write("<NOBR>\r\n   ");
      out.print( conduit.string("CreateUser.LastName") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<INPUT type=text name=\"CreateUserSurName\" value=\"\" size=20 maxlength=64>");
      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.print( conduit.string("Creator.Context") );
      out.write("<NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=checkbox name=\"check\" value=\"hello checkbox\">Checkbox");
      out.write("<br>\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<INPUT type=radio name=\"radio\" value=\"radio1\"CHECKED>1-10 years old");
      out.write("<br>\r\n   ");
      out.write("<INPUT type=radio name=\"radio\" value=\"radio2\">11 years old");
      out.write("<br>\r\n   ");
      out.write("<INPUT type=radio name=\"radio\" value=\"radio3\">12-120 years old");
      out.write("<br>\r\n   ");
      out.write("<br>\r\n   Specify File Location:");
      out.write("<BR>\r\n\t");
      out.write("<input type=\"file\" name=\"FileName\" size=\"50\" accept=\"text/xml\">\r\n\t");
      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.write("<select name=\"choices\" size=4 multiple>\r\n   ");
      out.write("<option value=\"1\">one\r\n   ");
      out.write("<option value=\"2\">two\r\n   ");
      out.write("<option value=\"3\">three\r\n   ");
      out.write("</select>\r\n   ");
      out.write("<a href=\"#\" onClick=\"populateList()\">Add Four");
      out.write("</a>\r\n   ");
      out.write("<br>");
      out.write("<br>\r\n   ");
      out.write("<INPUT type=text name=\"CreateUserContext\" size=\"60\" value=\"Organization,Organizational Unit,User,[root],[public],[this],[containers]\" size=20>\r\n   ");


        // These OS settings are placed on the conduit before the include below, so they are in
        // place when it runs.
        conduit.set("OS.TypeFilter", "Alias,Organization,Organizational Unit,User,[root],[public],[this],[containers]");
        conduit.set("OS.Control", "CreateUserContext");
        conduit.set("OS.Mode", "Search");
        
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\r\n   ");
      out.write("<BR>");
      out.write("</NOBR>\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<fieldset>\r\n   ");
      out.write("<legend>Note");
      out.write("</legend>\r\n   The following field has an associated callback.\r\n   ");
      out.write("</fieldset>\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"Junk\" value=\"\" size=20>\r\n   ");


        // Control and TypeFilter are overwritten for the second include, and CallBack and AltText
        // are added. OS.Mode is not reset, so it still holds "Search" from the first block.
        conduit.set("OS.Control","Junk");
        conduit.set("OS.TypeFilter","User");
        conduit.set("OS.CallBack","myCallback");
        conduit.set("OS.AltText","Down with terrorism!");
        
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      out.write("<INPUT type=image name=\"Create\" alt=\"Create\" src=\"");
      // The button image path is built from the modules URL, the fixed "/dev/images/" folder and a
      // file name taken from the string table.
      out.print( new StringBuffer().append( conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.OK.image")).toString() );
      out.write("\" border=0>\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\r\n   ");
      out.write("</FONT>\r\n");
      out.write("</form>\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML> ");
 }catch(Exception e){e.printStackTrace();out.write("Exception occured processing JSP page");};
      out.write("\r\n");
    } catch (Throwable t) {
      // Put back the writer obtained from the page context, in case the body had swapped in
      // another one. Clearing a non-zero buffer drops the half-written page before the exception
      // page is produced.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, whether the page succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
