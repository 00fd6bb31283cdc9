/*
 * Renders a page where the user picks a class to create from a list, then sends the browser to
 * that class's create-object URL with targetNames appended. Sch_ClassList.Count drives two loops
 * that both start at index 0. The first fills the JavaScript array untranslatedClasses with names,
 * and the second fills the AvailableClasses select with create-object URLs and display names.
 * Because both loops run in the same order, option i and array entry i describe the same class,
 * which nextSelected depends on. The show-all-classes checkbox, and the script that touches it,
 * appear only when FwUtils.canConfigureiManager(request) is true. Cancel posts back with
 * fw.HomePage as task, merge and state.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.FwUtils;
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

public final class CreatorClass_jsp extends HttpJspBase
    implements JspSourceDependent {


  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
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
      // This page also takes part in the session, with an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the writer reachable for the catch block.
      _jspx_out = out;


out.write('\n');

    JSPConduit c = JSPConduit.getJSPConduit(request);

    // The string tables must be loaded before any c.string call below.
    c.stringTable("DevResources");

    c.stringTable("FwResources");

    

out.write("\n\n<html>\n<head>\n<title>");
out.print( c.string("Creator.CreateTitle") );
out.write("</title>\n<LINK href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
 
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
 
JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
out.write('\n');
 
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// setFocus selects the first option only when the list is non-empty. With no options, indexing [0]
// would fail.
out.write("\n\n<script language=\"JavaScript\">\n\n   function setFocus( )\n   {\n      document.ClassListForm.AvailableClasses.focus();\n      var Opt = document.ClassListForm.AvailableClasses.options;\n      if (Opt.length > 0)\n      {\n         document.ClassListForm.AvailableClasses[0].selected = true;\n      }\n\n      ");
// This uses the same test as the checkbox markup further down. Both must agree, otherwise this
// script would reference a ShowAllClasses element that is not on the page.
if (FwUtils.canConfigureiManager(request)) {
out.write("\n         if (document.ClassListForm.showAllClassesHidden.value == \"true\")\n         {\n            document.ClassListForm.ShowAllClasses.checked = true;\n         }\n         else\n         {\n            document.ClassListForm.ShowAllClasses.checked = false;\n         }\n      ");
}
// In nextSelected, an empty list falls through to cancel. A selectedIndex of -1 is treated as 0,
// so pressing OK with nothing chosen creates the first class. The untranslated name is url-encoded
// into SelectedClass, and then the browser navigates to the option's value instead of submitting
// the form.
out.write("\n   }\n\n   function nextSelected()\n   {\n      var Opt = document.ClassListForm.AvailableClasses.options;\n      if (Opt.length == 0)\n      {\n         cancelSelected();\n         return false;\n      }\n\n      var selectedItem = -1;\n      selectedItem \t= document.ClassListForm.AvailableClasses.selectedIndex;\n      if (selectedItem == -1)\n      {\n         selectedItem = 0;\n      }\n      document.ClassListForm.AvailableClasses[selectedItem].selected = true;\n\n      // get the untranslated name from the class list\n      tempText = untranslatedClasses[selectedItem];\n      var selectedText = \"\";\n      selectedText = urlEncode(tempText);\n      document.ClassListForm.elements[\"SelectedClass\"].value = selectedText;\n      document.ClassListForm.elements[\"nextState\"].value=\"launchCreator\";\n      document.ClassListForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n\n      var createObjectUrl = document.ClassListForm.AvailableClasses[selectedItem].value;\n      window.location = createObjectUrl + \"&targetNames=");
// targetNames is url-encoded because it is appended to a query string.
out.print( JSPConduit.urlEncode(c.var("targetNames"))  );
// checkDefaultKey treats key code 13 as OK and returns false to stop the key's default action.
// showAllClasses reloads through frameservice, adding showAllClasses=true when the box is checked.
// It records the state in showAllClassesHidden, which setFocus reads back to restore the checkbox.
out.write("\";\n   }\n\n   function cancelSelected()\n   {\n      document.ClassListForm.elements[\"taskId\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"merge\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"nextState\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"Task.SelectedButton\"].value=\"cancelSelected\";\n      document.ClassListForm.submit();\n   }\n\n\tfunction checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         nextSelected();\n         return false;\n      }\n      return true;\n   }\n\n   function showAllClasses()\n   {\n      var url = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateObjects&launcher=fw.HomePage&lifecycle=Recreate&merge=fw.CreatorClass&nextState=initialState\";\n      if (document.ClassListForm.ShowAllClasses.checked == true)\n      {\n         url = url + \"&showAllClasses=true\";\n         document.ClassListForm.showAllClassesHidden.value=\"true\";\n");
out.write("      }\n      else\n      {\n         document.ClassListForm.showAllClassesHidden.value=\"false\";\n      }\n      window.location=url;\n   }\n\n\n   var untranslatedClasses =\n   [\n\t");

      // The counter j is kept on c as a string, compared with c.lt and advanced with c.inc. For a
      // Count of 3 the loop writes entries 0, 1 and 2. It places a comma after the first two only,
      // so the literal ends without a trailing comma.
      c.set("j", "0");
      while (c.lt(c.var("j"), c.var("Sch_ClassList.Count"))) {
   
out.write("\n      \"");
// Each name is written through JSPConduit.toScript inside a double-quoted JavaScript string.
out.print( JSPConduit.toScript(c.var("Sch_ClassList.name." + c.var("j") ) ) );
out.write("\"\n      ");

         c.inc("j");
         if (c.lt(c.var("j"), c.var("Sch_ClassList.Count")))
         {
      
out.write(',');

         }
      }
   
// merge and nextState start out empty. cancelSelected fills them before it submits.
out.write("\n   ];\n\n</script>\n</head>\n\n<body text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFocus()\">\n<form name=\"ClassListForm\" method=post action=\"webacc\">\n\n\n   <input type=\"hidden\" name=\"merge\" value=\"\">\n   <input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <input type=\"hidden\" name=\"nextState\" value=\"\">\n   <input type=\"hidden\" name=\"taskId\" value=\"");
out.print( JSPConduit.toTag(c.var("taskId")) );
out.write("\">\n   <input type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n   <input type=\"hidden\" name=\"SelectedClass\" value=\"");
out.print( JSPConduit.toTag(c.var("SelectedClass")) );
out.write("\">\n   <input type=\"hidden\" name=\"targetNames\" value=\"");
out.print( JSPConduit.toTag(c.var("targetNames"))  );
out.write("\">\n   <input type=\"hidden\" name=\"showAllClassesHidden\" value=\"");
out.print( JSPConduit.toTag(c.var("showAllClassesHidden"))  );
out.write("\">\n\n\n   ");

    c.set("TaskHeader.title", c.string("Creator.CreateTitle"));
    // The icon path is "dir/" joined with the localized GenericTask.image value.
    c.set("TaskHeader.iconUrl", c.plus("dir/", c.string("GenericTask.image")));
    
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n   <p class=\"instructions\">");
out.print( c.string("Creator.SelectPrompt") );
out.write("</p>\n\n   <table name=\"ClassListTable\" >\n   <tr>\n\t   <td  class=\"mediumtext\">");
out.print(c.string("Creator.AvailableClasses"));
out.write("</td>\n   </tr>\n   <tr>\n\t   <td>\n\t\t   <select name=\"AvailableClasses\" size=10 style=\"WIDTH: 340px\" onkeypress=\"return checkDefaultKey(event)\">\n\t\t      ");

      // A separate counter i walks the same Count in the same order, which keeps option indexes
      // aligned with untranslatedClasses.
      c.set("i", "0");
      while(c.lt(c.var("i"), c.var("Sch_ClassList.Count"))) {
   
out.write("\n\t\t         <option value=\"");
// The option value holds the create-object URL that nextSelected navigates to. It is passed
// through toTag because it sits in an attribute.
out.print( JSPConduit.toTag(c.var("Sch_ClassList.createObjectUrl."+c.var("i"))) );
out.write("\">");
out.print( c.var("Sch_ClassList.displayname."+c.var("i") ) );
out.write("\n \t\t         ");

            c.inc("i");
         }
      
out.write("\n\t\t  \t</select>\n\t   </td>\n   </tr>\n   </table>\n   <br>\n\n   ");
// The checkbox appears only for requests that pass canConfigureiManager, matching the guarded
// script in setFocus.
if (FwUtils.canConfigureiManager(request)) {
out.write("\n      <table>\n      <tr>\n         <td class=\"mediumtext\"><input type=\"checkbox\" name=\"ShowAllClasses\" value=\"\" onclick='showAllClasses()'>");
out.print( c.string("Creator.ShowAllClasses") );
out.write("</td>\n      </tr>\n      <tr>\n         <td class=\"smalltext2d\">");
out.print( c.string("Creator.ShowAllClassesNote") );
out.write("</td>\n      </tr>\n      </table>\n   ");
}
out.write("\n\n   <IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n\n   <br>\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// OK is a link that calls nextSelected and returns false, so the "#" href is never followed.
out.write("\n   <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image")  );
out.write("\" alt=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" title=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" border=0></a>\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n</body></html>\n");
    } catch( Throwable t ) {
        // As in the other page, SkipPageException skips error handling. Any other error clears the
        // buffer and is handed to the page context.
        if( !(t instanceof SkipPageException)) {
        	out = _jspx_out;
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
        	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // The page context is released whether the page finished or failed.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
