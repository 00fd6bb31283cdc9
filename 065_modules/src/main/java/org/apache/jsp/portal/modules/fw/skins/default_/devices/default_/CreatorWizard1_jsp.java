/*
 * Renders the first step of a two-step creation wizard as an HTML page listing the available
 * classes. The class names come from conduit variables `Sch_ClassList.Count` and
 * `Sch_ClassList.name.<n>` and fill a select box. Browser script copies the chosen name into the
 * hidden `SelectedClass` field and posts the form to `webacc` with `merge` set to
 * `fw.CreatorWizard2`, while Cancel routes to `fw.HomePage`. A `JSPConduit` taken from the request
 * supplies localized strings, request variables, the modules URL and the paths of the included
 * fragments. Output is buffered so that a failure can clear unsent text before the page context
 * handles the error.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CreatorWizard1_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static java.util.Vector _jspx_includes;

    /**
     * Hands back whatever `_jspx_includes` holds as the list of resources this page depends on.
     */
    public java.util.List getDependants() {
        return _jspx_includes;
    }

    /**
     * Writes the whole page for one request in document order: head, script, hidden fields, wizard
     * header, class list, then buttons.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error page, a session, an 8192-character buffer and
            // auto-flush, so up to 8192 characters can still be discarded in the catch block
            // below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');
// Both string tables are loaded before the first `c.string` call so that the `Creator.*`,
// `Button.*` and other keys used below can be resolved.
JSPConduit c = JSPConduit.getJSPConduit( request );
c.stringTable("DevResources");
c.stringTable("FwResources");

      out.write("\n\n<html>\n<head>\n<title>");
      out.print( c.string("Creator.CreateTitle"));
      out.write("</title>\n<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Passing `true` flushes the buffer before the fragment runs, so everything written up to
      // here is committed and can no longer be cleared if a later step fails.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      // In `nextSelected` an empty list sends the user to Cancel instead. If nothing is selected
      // (`selectedIndex` -1), the first option (index 0) is used. Pressing Enter inside the list
      // calls `nextSelected` through `checkDefaultKey` and returns false to stop the default key
      // action.
      out.write("\n\n<script language=\"JavaScript\">\n\n\tfunction setFocus( )\n\t{\n      document.ClassListForm.AvailableClasses.focus();\n      var Opt = document.ClassListForm.AvailableClasses.options;\n      if (Opt.length > 0)\n      {\n         document.ClassListForm.AvailableClasses[0].selected = true;\n      }\n\t}\n\n\tfunction nextSelected()\n   {\n      var Opt = document.ClassListForm.AvailableClasses.options;\n      if (Opt.length == 0)\n      {\n         cancelSelected();\n         return false;\n      }\n\n\t\tvar selectedItem = -1;\n\t\tvar selectedText = \"\";\n\t\tselectedItem \t= document.ClassListForm.AvailableClasses.selectedIndex;\n\t\tif (selectedItem == -1)\n\t\t{\n\t\t\tselectedItem = 0;\n\t\t}\n      selectedText = document.ClassListForm.AvailableClasses[selectedItem].value;\n      document.ClassListForm.elements[\"SelectedClass\"].value = selectedText;\n      document.ClassListForm.elements[\"merge\"].value=\"fw.CreatorWizard2\";\n      document.ClassListForm.elements[\"nextState\"].value=\"CreatorWizardSummary\";\n      document.ClassListForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n");
      out.write("      document.ClassListForm.submit();\n \t}\n\n   function cancelSelected()\n   {\n      document.ClassListForm.elements[\"taskId\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"merge\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"nextState\"].value=\"fw.HomePage\";\n      document.ClassListForm.elements[\"Task.SelectedButton\"].value=\"cancelSelected\";\n      document.ClassListForm.submit();\n   }\n\n\tfunction checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         nextSelected();\n         return false;\n      }\n      return true;\n   }\n\n\n</script>\n</head>\n\n<body text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFocus()\">\n<form name=\"ClassListForm\" method=post action=\"webacc\">\n\n\n   <input type=\"hidden\" name=\"merge\" value=\"fw.CreatorWizard2\">\n   <input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <input type=\"hidden\" name=\"User.context\" value=\"");
      // `User.context`, `taskId` and `SelectedClass` are written back into hidden fields through
      // `JSPConduit.toTag`, so the next request receives the same values.
      out.print( JSPConduit.toTag( c.var("User.context")));
      out.write("\">\n   <input type=\"hidden\" name=\"nextState\" value=\"CreatorWizardSummary\">\n   <input type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toTag( c.var("taskId")));
      out.write("\">\n   <input type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n   <input type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print( JSPConduit.toTag( c.var("SelectedClass")));
      out.write("\">\n\n\n   ");
 // The three `WizardHeader.*` variables are set before the header fragment is included, so they
 // are already in place when that fragment runs.
 c.set("WizardHeader.title", c.string("Creator.WizardHeaderTitle"));
 c.set("WizardHeader.instruction", c.string("Creator.WizardHeaderInstruction"));
 c.set("WizardHeader.helpFile", "base/creatorwizard1.html");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n\n   <p class=\"instructions\">");
      out.print( c.string("Creator.WizardSelect"));
      out.write("</p>\n\n   <table name=\"ClassListTable\" >\n   <tr>\n\t   <td  class=\"mediumtext\">");
      out.print( c.string("Creator.WizardAvailableClasses"));
      out.write("</td>\n   </tr>\n   <tr>\n\t   <td>\n\t\t   <select name=\"AvailableClasses\" size=10 style=\"WIDTH: 340px\" onkeypress=\"return checkDefaultKey(event)\" >\n\t\t      ");
 // The counter `i` lives in the conduit as a string starting at "0". The loop runs while `c.lt`
 // reports it below `Sch_ClassList.Count`, and `c.inc` advances it after each option. The first
 // pass reads `Sch_ClassList.name.0`, the next `Sch_ClassList.name.1`, and so on.
 c.set("i", "0");
 while (c.lt(c.var("i"), c.var("Sch_ClassList.Count"))) {
      out.write("\n\t\t         <option value=\"");
      // The same class name serves as the option value submitted by `nextSelected` and as the
      // visible label.
      out.print( JSPConduit.toTag( c.var("Sch_ClassList.name." + c.var("i")) ) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toTag( c.var("Sch_ClassList.name." + c.var("i")) ) );
      out.write("\n \t\t         ");
 c.inc("i");
 /* end while */ }
      out.write("\n\t\t  \t</select>\n\t   </td>\n   </tr>\n   </table>\n   <br>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Back is drawn with the disabled image and a bare `#` link with no handler, because this is
      // the first step.
      out.write("\n   <a HREF=\"#\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.BackDisabled.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
      // Next and Cancel return false after calling their script so that following `#` does not
      // reload or scroll the page.
      out.write("\" border=0></a>\n   <a HREF=\"#\"onClick=\"javascript:nextSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Next.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.Next.alt"));
      out.write("\" title=\"");
      out.print( c.string("Button.Next.alt"));
      out.write("\" border=0></a>\n   <a HREF=\"#\"onClick=\"javascript:cancelSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print( c.string("Button.Cancel.alt"));
      out.write("\" border=0></a>\n\n\t</form>\n</body></html>\n");
    } catch (Throwable t) {
      // A `SkipPageException` ends the page quietly. Any other error clears the output still
      // buffered (if any) and is passed to `handlePageException`.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after an error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
