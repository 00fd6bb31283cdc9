/*
 * Renders one step of an attribute-creation wizard: an HTML form that lists attribute syntaxes in
 * a selection box and posts back to "webacc". A JSPConduit obtained per request supplies localized
 * strings from two string tables, request variables echoed into hidden inputs, and the counter
 * that drives the option loop. Shared fragments are included at fixed points, and the
 * WizardHeader.* values are placed on the conduit just before the header fragment is included.
 * Embedded JavaScript fills the hidden merge, nextState and Task.SelectedButton fields and submits
 * the form, and Next first requires a selected syntax.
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

public final class CreateAttrSyntax_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  /**
   * Returns the static list as it stands, satisfying JspSourceDependent for the Jasper runtime.
   */
  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Per-request entry point; every byte of the page goes through the buffered writer taken from
   * the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      // Arguments after the response are: no error page URL, a session is required, an 8192-byte
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


	

out.write('\n');


	// Both string tables are loaded before the first conduit.string call below, so every key
	// looked up later can come from either table.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");

	

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(JSPConduit.toDisplay(conduit.string("CreateAttr.Title")));
out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
out.write("\" type=\"text/css\">\n");
// The final true flushes the buffered output before the fragment runs, so its output lands after
// the TITLE and stylesheet link already written.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// Back sets merge to base.CreateAttrName and Next sets it to base.CreateAttrFlags, with both using
// nextState getNewAttrSyntax. getSyntax copies the selected option's visible text, not its value,
// into EnteredAttrSyntax.
out.write("\n</HEAD>\n<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction previousSelected()\n{\n   document.AttrSyntaxForm.elements[\"merge\"].value=\"base.CreateAttrName\";\n   document.AttrSyntaxForm.elements[\"nextState\"].value=\"getNewAttrSyntax\";\n   document.AttrSyntaxForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n   document.AttrSyntaxForm.submit();\n}\n\nfunction nextSelected()\n{\n   if (checkForSelection())\n   {\n      if(getSyntax())\n      {\n         document.AttrSyntaxForm.elements[\"merge\"].value=\"base.CreateAttrFlags\";\n         document.AttrSyntaxForm.elements[\"nextState\"].value=\"getNewAttrSyntax\";\n         document.AttrSyntaxForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.AttrSyntaxForm.submit();\n       }\n   }\n}\n\nfunction getSyntax()\n{\n   var attrOpt = document.AttrSyntaxForm.AvailableSyntax.options;\n   for (var i=0; i<attrOpt.length; i++)\n   {\n      if(attrOpt[i].selected)\n      {\n         document.AttrSyntaxForm.elements[\"EnteredAttrSyntax\"].value = attrOpt[i].text;\n");
out.write("      }\n   }\n   return true;\n}\n\nfunction checkForSelection()\n{\n   var selectedSyntax = document.AttrSyntaxForm.AvailableSyntax.selectedIndex;\n   if(selectedSyntax == -1)\n   {\n      alert (\"");
// This string ends up inside a JavaScript alert literal, so it goes through toScript instead of
// the toDisplay used for HTML text elsewhere.
out.print(JSPConduit.toScript(conduit.string("CreateAttr.MustSelectSyntax")));
// On load, restore reselects the option whose text equals the EnteredAttrSyntax echoed back below,
// so moving back to this step keeps the earlier choice. If nothing matches, no option is selected
// and Next shows the alert.
out.write("\");\n      return false;\n   }\n   else\n   {\n      return true;\n   }\n}\n\nfunction restore()\n{\n   var whatSelected = document.AttrSyntaxForm.elements[\"EnteredAttrSyntax\"].value;\n   var attrOpt = document.AttrSyntaxForm.AvailableSyntax.options;\n   for (var i=0; i<attrOpt.length; i++)\n   {\n      if(whatSelected == attrOpt[i].text)\n      {\n         attrOpt[i].selected = true;\n         return true;\n       }\n   }\n   return false;\n}\n\nfunction setFormFocus()\n{\n   document.AttrSyntaxForm.AvailableSyntax.focus();\n   return true;\n}\n\n</SCRIPT>\n\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"restore();setFormFocus();\" >\n<FORM name=\"AttrSyntaxForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("taskId")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredAttrName\" value=\"");
// The name and ID entered at the previous step are carried forward in hidden fields, so each
// wizard step posts the full state.
out.print( JSPConduit.toDisplay(conduit.var("EnteredAttrName")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrID\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("EnteredAttrID")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrSyntax\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("EnteredAttrSyntax")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"Sch_AttrSyntax.Count\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("Sch_AttrSyntax.Count")) );
out.write("\">\n<INPUT type=\"hidden\" name=\"SyntaxNames\" value=\"");
out.print( JSPConduit.toDisplay(conduit.var("SyntaxNames")) );
out.write("\">\n");

	// initialize the page content variables
	conduit.set("WizardHeader.title",		conduit.string("CreateAttr.Title"));
	// These values are set before the WizardHeader_inc.jsp include further down; setting them
	// after it would come too late for that include.
	conduit.set("WizardHeader.subtitle",	conduit.string("Schema.Step2"));
	conduit.set("WizardHeader.instruction",	conduit.string("CreateAttr.Instr2"));
	conduit.set("WizardHeader.helpFile",	"base/schemacreate_attr_wizard_syntax.html");
	

out.write('\n');
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
out.print(JSPConduit.toDisplay(conduit.string("CreateAttr.Syntax")));
out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableSyntax\" style=\"WIDTH: 270px\" size=\"5\">\n         ");

         // The loop counter is a conduit variable stored as a string, starting at "0". Each pass
         // tests it against Sch_AttrSyntax.Count with conduit.lt, and conduit.inc is called at the
         // end of the pass.
         conduit.set("i", "0");
         while (conduit.lt( conduit.var("i"), conduit.var("Sch_AttrSyntax.Count")))
         {
      
out.write("\n         <OPTION value=\"");
// The option value and the visible text are the same name. getSyntax and restore both compare on
// text, so these two must stay identical for a saved choice to be restored.
out.print( JSPConduit.toDisplay(conduit.var("Sch_AttrSyntaxEnum.Name."+conduit.var("i"))) );
out.write("\">");
out.print( JSPConduit.toDisplay(conduit.var("Sch_AttrSyntaxEnum.Name."+conduit.var("i"))) );
out.write("\n         ");
 // Without this call the loop condition is tested on the same counter value every time.
 conduit.inc("i");
         }
      
out.write("\n         </SELECT>\n      </TD>\n   </TR>\n</TABLE>\n<BR>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n   <TR>\n      <TD>");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
// The image URL is built from the modules URL and a file name taken from the string table, so each
// locale's table decides which button image appears.
out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Back.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay( conduit.string("Button.Back.alt") ));
out.write("\" title=\"");
out.print( JSPConduit.toDisplay( conduit.string("Button.Back.alt") ));
out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Next.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay( conduit.string("Button.Next.alt") ));
out.write("\" title=\"");
out.print( JSPConduit.toDisplay( conduit.string("Button.Next.alt") ));
out.write("\" border=0></A>\n         ");
// The Cancel control comes from a shared fragment, placed inside the same cell as Back and Next.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n");
      
    } catch (Throwable t) {
      // A SkipPageException ends the page with no further handling. Any other throwable discards
      // the unsent buffered output and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context obtained above is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
