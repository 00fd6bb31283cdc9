/*
 * Renders the final summary page of the attribute-creation wizard, using the same conduit-driven
 * setup as the earlier pages. Read-only fields show the attribute's name, ID and syntax, and a
 * list box shows its flags, built by looping over indexed conduit variables. Hidden inputs carry
 * every value gathered in earlier steps (name, ID, syntax, bounds and flag settings), so both Back
 * and Finish post them again. The two buttons submit with the same nextState and differ only in
 * Task.SelectedButton. Header settings are stored on the conduit before the shared wizard header
 * is included.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CreateAttrSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Declared with no initializer and not assigned in this class, so getDependants hands back null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the summary page for each request. Errors are handled the same way as on the name page:
   * the buffer is cleared, then the page context handles the exception.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page, a session is needed, an 8192-character buffer, and
      // automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 // Both string tables must be loaded before the labels and button strings below are looked up.
 JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("BaseResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( JSPConduit.toDisplay (c.string("CreateAttr.Title")) );
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // previousSelected and finishSelected post the same nextState, getNewAttrSummary, so the
      // server can tell them apart only by Task.SelectedButton. The body's onLoad focuses
      // forms[0].Flags, so the list box written later must keep the name Flags and stay in the
      // first form.
      out.write("\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n</HEAD>\n\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\nfunction previousSelected()\n{\n   document.AttrSummaryForm.elements[\"nextState\"].value=\"getNewAttrSummary\";\n   document.AttrSummaryForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n   document.AttrSummaryForm.submit();\n}\n\nfunction finishSelected()\n{\n   document.AttrSummaryForm.elements[\"nextState\"].value=\"getNewAttrSummary\";\n   document.AttrSummaryForm.elements[\"Task.SelectedButton\"].value=\"finishSelected\";\n   document.AttrSummaryForm.submit();\n}\n\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"document.forms[0].Flags.focus();\">\n<FORM name=\"AttrSummaryForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=hidden name=\"merge\" value=\"\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n");
      out.write("<INPUT type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("User.context")) );
      out.write("\">\n<INPUT type=hidden name=\"nextState\" value=\"\">\n<INPUT type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("taskId")) );
      // The Entered* hidden fields return the values from earlier steps unchanged, so going back
      // or finishing does not lose them.
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredAttrName\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredAttrName")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrID\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredAttrID")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrSyntax\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredAttrSyntax")));
      // whichFlags and the flag fields below are passed through as hidden values and are not shown
      // on this page.
      out.write("\">\n<INPUT type=\"hidden\" name=\"whichFlags\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("whichFlags")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredLowerBound\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredLowerBound")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredUpperBound\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredUpperBound")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SingleValued\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("SingleValued")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SyncImmediately\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("SyncImmediately")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"PublicRead\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("PublicRead")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"WriteManaged\" value=\"");
      // The posted field is named WriteManaged and the conduit variable read is "WriteManaged";
      // this is the same key, so the value stored under the field name is the one shown here.
      out.print(JSPConduit.toDisplay (c.var("WriteManaged")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"PerReplica\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("PerReplica")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"Sized\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("Sized")));
      out.write("\">\n");
 
// The title and instruction are stored as plain strings, while the subtitle is stored after
// toDisplay. They must be set before the WizardHeader_inc.jsp include.
c.set("WizardHeader.title", c.string("CreateAttr.Title"));
c.set("WizardHeader.subtitle", JSPConduit.toDisplay (c.string("Schema.Step4")) );
c.set("WizardHeader.instruction", c.string("CreateAttr.Instr4"));
c.set("WizardHeader.helpFile", "base/schemacreate_attr_wizard_summary.html");
   
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE cellpadding=\"2\" cellspacing=\"2\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay (c.string("SchemaName")));
      // The visible fields read AttrName, AttrID and AttrSyntax, which are separate conduit
      // variables from the Entered* values in the hidden inputs.
      out.write("</TD>\n      <TD class=\"mediumtext\" align=\"left\"><INPUT type=\"text\" class=\"gray\" name=\"Name\" value=\"");
      out.print(  JSPConduit.toDisplay (c.var("AttrName")));
      out.write("\" readonly></TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay (c.string("SchemaID")) );
      out.write("</TD>\n      <TD class=\"mediumtext\"><INPUT type=\"text\" class=\"gray\" name=\"Id\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("AttrID")));
      out.write("\" readonly></TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay (c.string("SchemaSyntax")) );
      out.write("</TD>\n      <TD class=\"mediumtext\" align=\"left\"><INPUT type=\"text\" class=\"gray\" name=\"Syn\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("AttrSyntax")));
      out.write("\" bgcolor=\"#bfbfbf\" readonly></TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD valign=\"top\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay (c.string("SchemaFlags")) );
      // The select has no option marked selected, so the flags it lists are not sent as form
      // values.
      out.write("</TD>\n      <TD class=\"mediumtext\">\n        <select name=\"Flags\" size=\"5\" style=\"WIDTH:150px;background-color:#bfbfbf;\" readonly>");
 
                                                              // i is a conduit variable, not a Java local, so it
                                                              // is reset to "0" here before the loop starts.
                                                              c.set("i", "0");
                                                              // The loop runs while c.lt reports i below
                                                              // SummaryFlags.Count. With each pass it writes the
                                                              // option SummaryFlags.Element.<i> and then advances
                                                              // i with c.inc. For example, a count of 2 gives
                                                              // options from Element.0 and Element.1.
                                                              while (c.lt(c.var("i"), c.var("SummaryFlags.Count"))) {
                                                           
      out.write("<option>");
      out.print( JSPConduit.toDisplay (c.var("SummaryFlags.Element." + c.var("i"))));
      out.write("</option>");
                                                              c.inc("i");
                                                              }
                                                            
      out.write("</select>\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"3\" cellpadding=\"2\" >\n   <TR><TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Unlike the first page, Back is active here. It runs previousSelected and returns false, so
      // the "#" link is not followed.
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Back.alt")) );
      // Finish submits the same form with Task.SelectedButton set to finishSelected.
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:finishSelected();return false\"> <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Finish.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Finish.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Finish.alt")) );
      out.write("\" border=0></A>\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is let through silently. Any other error clears the buffered page before
      // the page context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing the page context in finally returns it to the factory whether or not rendering
      // succeeded.
      if( _jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
