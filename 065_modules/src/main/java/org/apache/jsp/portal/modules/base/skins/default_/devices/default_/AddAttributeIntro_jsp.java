/*
 * Renders the first page of adding an attribute: an HTML form that lists the available classes in
 * a select box and posts to "webacc". The service method gets a conduit from the request and names
 * two string tables. It then writes markup mixed with localized strings and request variables, and
 * includes shared fragments for scripts, the task header, the button bar, cancel and the footer.
 * The TaskHeader values are set on the conduit before the header fragment is included. Browser
 * script checks that a class is chosen, copies its text into SelectedClass, and fills merge,
 * nextState and Task.SelectedButton before the form is submitted.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class AddAttributeIntro_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * No code in this class assigns this field, so getDependants returns null.
     */
    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Builds the whole page on each request. Any Throwable other than SkipPageException clears the
     * buffered output and goes to the page context's error handling, and the page context is
     * released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, require a session, and ask for an
            // 8192-character buffer with autoflush. Once more than that has been written it has
            // been flushed, so the catch block can only clear what is still buffered.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

  //Get conduit

  JSPConduit conduit = JSPConduit.getJSPConduit(request);
  // Both string tables are named here, before the first conduit.string lookup on this page.
  conduit.stringTable("DevResources");
  conduit.stringTable("BaseResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Text placed into HTML goes through toDisplay; compare toScript, used where a string lands
      // inside JavaScript.
      out.print(conduit.toDisplay(conduit.string("AddAttribute.Title")));
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      // Control flow in the script: nextSelected submits only when getSelectedClass returns true.
      // getSelectedClass needs checkSelection to see a selectedIndex other than -1. It then stores
      // the text of the option at selectedIndex in SelectedClass and sets merge to
      // base.AddAttributeOpt before the submit.
      out.write("\n</HEAD>\n\n<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction nextSelected()\n{\n   if (getSelectedClass())\n   {\n      document.ChooseClassForm.elements[\"merge\"].value=\"base.AddAttributeOpt\";\n      document.ChooseClassForm.elements[\"nextState\"].value=\"getSelectedClass\";\n      document.ChooseClassForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      document.ChooseClassForm.submit();\n   }\n}\nfunction getSelectedClass()\n{\n   if(checkSelection())\n   {\n      var availOpt = document.ChooseClassForm.AvailableClasses.options;\n      var selectedItem  = document.ChooseClassForm.AvailableClasses.selectedIndex;\n      var selectedText  = availOpt[selectedItem].text;\n      for(var i = 0; i < availOpt.length; i++)\n      {\n         if(availOpt[i].selected)\n         {\n            selectedClass = selectedText;\n         }\n      }\n      document.ChooseClassForm.elements[\"SelectedClass\"].value = selectedClass;\n      return true;\n   }\n   else\n");
      out.write("   {\n      return false;\n   }\n}\n\nfunction checkSelection()\n{\n   var availAttrOpt = document.ChooseClassForm.AvailableClasses.options;\n   var itemSelected = document.ChooseClassForm.AvailableClasses.selectedIndex;\n   if(itemSelected == -1)\n   {\n      alert(\"");
      // This message goes inside a double-quoted alert() literal, so it is escaped with toScript
      // rather than toDisplay.
      out.print(conduit.toScript(conduit.string("AddAttribute.MustMakeSelection")));
      // setFocus selects the first option in onload, and restore then reselects the class in
      // SelectedClass when the page is shown again.
      out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction restore()\n{\n\n   var Opt = document.ChooseClassForm.AvailableClasses.options;\n   var selectedClass = document.ChooseClassForm.elements[\"SelectedClass\"].value;\n   if (selectedClass != null || selectedClass != \"\")\n   {\n      for (var i =0; i < Opt.length; i++)\n      {\n         if(Opt[i].text == selectedClass)\n         {\n            Opt[i].selected = true;\n         }\n      }\n   }\n   return true;\n}\nfunction setFocus()\n{\n\n   document.ChooseClassForm.AvailableClasses.focus();\n   document.ChooseClassForm.AvailableClasses[0].selected = true;\n}\n\n</SCRIPT>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFocus();restore();\">\n<FORM name=\"ChooseClassForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // These hidden fields send User.context, taskId and the last SelectedClass back with the
      // next post. restore() reads SelectedClass from here to reselect the matching option.
      out.print(conduit.toDisplay(conduit.var("User.context")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(conduit.toDisplay(conduit.var("taskId")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print(conduit.toDisplay(conduit.var("SelectedClass")));
      out.write("\">\n\n");
	    // The header title, icon, alt text and help file are placed on the conduit first, ahead of
	    // the TaskHeader_inc.jsp include just below.
	    conduit.set( "TaskHeader.title", conduit.string("AddAttribute.Title"));
            conduit.set( "TaskHeader.iconUrl", "dir/schema.gif");
            conduit.set( "TaskHeader.iconAlt", conduit.string( "SchemaManagementDisplayName") );
	    conduit.set( "TaskHeader.helpFile", "base/addattribute.html");
            out.write('\n');
            // Included with flush true, like every include here, so the buffered page so far is
            // flushed first.
            JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
            out.write("\n\n<!----------------------------- STEPS & INSTRUCTION TABLE --------------------------------------->\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n   <TR valign=\"baseline\"><TD>&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD height=\"22\" valign=\"middle\" class=\"instructions\">");
      out.print(conduit.toDisplay(conduit.string("AddAttribute.Instr1")));
      out.write("<BR><BR></TD>\n   </TR>\n</TABLE>\n\n<!------------------------ CONTENT TABLE ------------------------------------------------->\n\n<TABLE name=\"ClassSelectionTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n   <TR>\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print(conduit.toDisplay(conduit.string("SchemaAvailCls")));
      out.write("</TD>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableClasses\" size=10 style=\"WIDTH: 250px\">\n         ");
         // The counter i is a conduit variable held as the string "0". It is compared with
         // conduit.lt and advanced with conduit.inc. For example, if AvailableClassList.Count is
         // 3, options are written for Element.0, Element.1 and Element.2, and then lt("3","3")
         // ends the loop. If Count is 0, no options are written.
         conduit.set("i", "0");
         // one OPTION per entry of AvailableClassList
         while (conduit.lt( conduit.var("i"), conduit.var("AvailableClassList.Count") )) {
      out.write("\n            <OPTION value=\"");
      // The same element value is used as both the option value and its visible text. The script
      // matches on option text, so the two must stay the same.
      out.print(conduit.toDisplay(conduit.var("AvailableClassList.Element." + conduit.var("i"))));
      out.write('"');
      out.write('>');
      out.print(conduit.toDisplay(conduit.var("AvailableClassList.Element." + conduit.var("i"))));
      out.write("\n         ");
          	// Without this increment the condition never changes and the loop never ends.
          	conduit.inc("i");
             }
      out.write("\n         </SELECT>\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR><TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/Bar_inc.jsp" ), out, true);
      // The OK link runs nextSelected and returns false, so the "#" href does not navigate and
      // only the script's submit posts the form.
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\" onClick=\"javascript:nextSelected();return false\"><IMG src=\"");
      // The image file name comes from the string table, so each set of resources can supply its
      // own button image under dev/images.
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") );
      out.write("\" alt=\"");
      out.print(conduit.toDisplay(conduit.string("Button.OK.alt")));
      out.write("\" title=\"");
      out.print(conduit.toDisplay(conduit.string("Button.OK.alt")));
      out.write("\" border=0></A>\n         ");
      // Cancel is a shared fragment placed inside the same table cell as OK, so the two buttons
      // sit side by side.
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. For any other Throwable, output still in
            // the buffer is cleared when the buffer size is not zero, and the error is then handed
            // to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure, so the page context taken from the factory is always
            // released. It is skipped only if the factory was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
