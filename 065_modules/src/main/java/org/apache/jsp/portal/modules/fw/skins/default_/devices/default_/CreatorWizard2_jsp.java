/*
 * Renders the second, summary step of the creation wizard for the class chosen on the first step.
 * It shows the descriptor values that will be used: the class name, an id built from a safe form
 * of that name, fixed versions, and editable `JavaClassname` and `MergeTemplate` text fields. The
 * safe name comes from `MContext.getDirUtils().getSafeName` and is computed three times, for the
 * header instruction, the id row and the closing info message. Back, Finish and Cancel each fill
 * the hidden `merge`, `nextState` and `Task.SelectedButton` fields in script before posting the
 * form to `webacc`. Buffering, error handling and release of the page context follow the same
 * pattern as the first step.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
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

public final class CreatorWizard2_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static java.util.Vector _jspx_includes;

    /**
     * Hands back whatever `_jspx_includes` holds as the list of resources this page depends on.
     */
    public java.util.List getDependants() {
        return _jspx_includes;
    }

    /**
     * Writes the summary page for one request, from the head through the header, the value table,
     * the info text and the buttons.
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
            // The buffer of 8192 characters with auto-flush lets the catch block discard output
            // that has not yet been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');
  // The string tables must be loaded before any `c.string` lookup below, including the button
  // images and alt text.
  JSPConduit c = JSPConduit.getJSPConduit( request );
  c.stringTable("DevResources");
  c.stringTable("FwResources");

  // The `MContext` is taken once from the request and reused for every `getSafeName` call on this
  // page.
  MContext context = eMFrameFactory.getMContext(request);

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // Previous returns to `CreatorWizard1` with `nextState` set to `initialState`. Finish posts
      // with `merge` set to `dev.GenConf` and `nextState` set to `CreatorWizardFinish`. Cancel
      // sets `taskId` to `fw.HomePage` as well. `setFocusToFormElement` puts the cursor in the
      // class-name field when the page loads.
      out.write("\n</HEAD>\n\n<SCRIPT language=\"JavaScript\">\n\nfunction previousSelected()\n{\n   document.ClassSummaryForm.elements[\"nextState\"].value=\"initialState\";\n   document.ClassSummaryForm.elements[\"merge\"].value=\"CreatorWizard1\";\n   document.ClassSummaryForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n   document.ClassSummaryForm.submit();\n}\n\nfunction finishSelected()\n{\n   document.ClassSummaryForm.elements[\"nextState\"].value=\"CreatorWizardFinish\";\n   document.ClassSummaryForm.elements[\"merge\"].value=\"dev.GenConf\";\n   document.ClassSummaryForm.elements[\"Task.SelectedButton\"].value=\"finishSelected\";\n   document.ClassSummaryForm.submit();\n}\n\nfunction cancelSelected()\n{\n   document.ClassSummaryForm.elements[\"taskId\"].value=\"fw.HomePage\";\n   document.ClassSummaryForm.elements[\"merge\"].value=\"fw.HomePage\";\n   document.ClassSummaryForm.elements[\"nextState\"].value=\"fw.HomePage\";\n   document.ClassSummaryForm.elements[\"Task.SelectedButton\"].value=\"cancelSelected\";\n   document.ClassSummaryForm.submit();\n}\n\nfunction setFocusToFormElement()\n");
      // The hidden `merge` and `nextState` fields start empty here. Only the three button
      // functions fill them.
      out.write("{\n   document.ClassSummaryForm.JavaClassname.focus();\n}\n\n\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<FORM name=\"ClassSummaryForm\" method=post action=\"webacc\">\n\n\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( JSPConduit.toTag( c.var("User.context")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toTag( c.var("taskId")));
      // `SelectedClass` is carried forward from the first step so that the Back and Finish
      // requests still name the chosen class.
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<input type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print( JSPConduit.toTag( c.var("SelectedClass")));
      out.write("\">\n\n");
 c.set("WizardHeader.title", c.string("Creator.WizardHeaderTitle"));
 // The one-element array supplies the safe class name as the single argument to the header
 // instruction message.
 c.set("WizardHeader.instruction", JSPConduit.formatMessage( c.string("Creator.Wizard2HeaderInstruction"),
            																		new String[]{context.getDirUtils().getSafeName(c.var("SelectedClass"))}));
 c.set("WizardHeader.helpFile", "base/creatorwizard2.html");
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n\n<TABLE>\n   <TR>\n      <TD class=\"instructions\" align=\"left\">");
      out.print( c.string("Creator.Wizard2Select"));
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>&nbsp;</TD>\n   </TR>\n</TABLE>\n\n\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"7\">\n<TR valign=\"baseline\">\n   <TD class=\"mediumtext\" nowrap><b>&lt;object-type-name&gt; </b></TD>\n   <TD class=\"mediumtext\">");
      // The raw selected class is shown under `object-type-name`, while the id row below uses the
      // safe form instead.
      out.print( JSPConduit.toTag( c.var("SelectedClass")));
      out.write("</TD>\n</TR>\n<TR><TD ></TD><TD></TD></TR>\n<TR valign=\"baseline\">\n   <TD class=\"mediumtext\" nowrap><b>&lt;id&gt; </b></TD>\n   <TD class=\"mediumtext\">base.CreateCustom");
      // The id is the literal prefix `base.CreateCustom` followed by the safe name. If
      // `getSafeName` returned `Foo`, this row would read `base.CreateCustomFoo`.
      out.print( context.getDirUtils().getSafeName(c.var("SelectedClass")));
      // `version` and `required-version` are fixed text reading 1.0, not inputs, so they are not
      // part of the posted form.
      out.write("</TD>\n</TR>\n\n<TR><TD ></TD><TD></TD></TR>\n<TR valign=\"baseline\">\n   <TD class=\"mediumtext\" nowrap><b>&lt;version&gt; </b></TD>\n   <TD class=\"mediumtext\">1.0</TD>\n</TR>\n<TR><TD ></TD><TD></TD></TR>\n<TR valign=\"baseline\">\n   <TD class=\"mediumtext\" nowrap><b>&lt;required-version&gt; </b></TD>\n   <TD class=\"mediumtext\">1.0</TD>\n</TR>\n<TR><TD ></TD><TD></TD></TR>\n<TR >\n   <TD class=\"mediumtext\" nowrap><b>&lt;class-name&gt; </b></TD>\n   <TD><TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR>\n   <TD class=\"mediumtext\"><INPUT type=\"text\" name=\"JavaClassname\" size=");
      out.print( c.string("UI.textboxSize"));
      out.write(" Maxlength=\"100\" value=\"");
      // The class-name field is prefilled from the conduit variable `JavaClassname`. Its width
      // comes from the `UI.textboxSize` string, and input is limited to 100 characters.
      out.print( JSPConduit.toTag( c.var("JavaClassname")));
      out.write("\"></TD>\n   </TR><TR>\n   <TD class=\"instructions\" size=");
      out.print( c.string("UI.textboxSize"));
      out.write('>');
      out.print( c.string("Creator.Wizard2Note"));
      out.write("</TD>\n   </TR></TABLE><TD>\n</TR>\n\n<TR><TD ></TD><TD></TD></TR>\n<TR >\n   <TD class=\"mediumtext\" nowrap><b>&lt;merge-template&gt; </b></TD>\n   <TD><TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR>\n   <TD class=\"mediumtext\"><INPUT type=\"text\" name=\"MergeTemplate\" size=");
      out.print( c.string("UI.textboxSize"));
      out.write(" Maxlength=\"100\" value=\"");
      // The merge-template field follows the same pattern as the class-name field, prefilled from
      // `MergeTemplate` and limited to 100 characters.
      out.print( JSPConduit.toTag( c.var("MergeTemplate")));
      out.write("\"></TD>\n   </TR><TR>\n   <TD class=\"instructions\" size=");
      out.print( c.string("UI.textboxSize"));
      out.write('>');
      out.print( c.string("Creator.Wizard2Note2"));
      out.write("</TD>\n   </TR></TABLE><TD>\n</TR>\n\n\n</TABLE>\n\n<TABLE>\n   <TR>\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD class=\"instructions\" align=\"left\">");
      // The closing info message is formatted with the same single safe-name argument as the
      // header instruction.
      out.print( JSPConduit.formatMessage( c.string("Creator.Wizard2Info"),
            new String[]{context.getDirUtils().getSafeName(c.var("SelectedClass"))}));
      out.write("</TD>\n   </TR>\n</TABLE>\n\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      // The `true` flag flushes everything written so far before the bar fragment, so that earlier
      // output is committed.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
      // Unlike the first step, Back here is active and calls `previousSelected`.
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:finishSelected();return false\"> <IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string( "Button.Finish.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Finish.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Finish.alt")));
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:cancelSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string( "Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print( c.string("Button.Cancel.alt"));
      out.write("\" border=0></A>\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Errors other than `SkipPageException` clear any remaining buffered output and go to
      // `handlePageException`.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether the page finished normally or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
