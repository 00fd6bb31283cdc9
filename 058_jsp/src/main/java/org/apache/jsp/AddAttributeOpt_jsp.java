/*
 * Builds the HTML page for choosing optional attributes to add to a selected schema class, writing
 * markup, inline JavaScript and request data to the page writer in one pass. A JSPConduit obtained
 * for the request supplies localized strings, request variables and include paths, and it also
 * receives TaskHeader values before the header include runs. The available attributes are rendered
 * as options from the conduit's AvailableOptAttrList entries, and the existing ones are rendered
 * into a read-only text area. Client-side script moves options between the two lists, joins the
 * chosen list into a comma-separated hidden field and posts the form back to webacc with the state
 * and button values it sets.
 */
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

public class AddAttributeOpt_jsp extends HttpJspBase {
  /**
   * Static, so every instance of this page shares it; getIncludes hands back this same reference.
   */
  private static Vector _jspx_includes;

  /**
   * Returns the shared static include list as is, with no copy and no null check.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Renders the whole page for one request; setup, rendering and cleanup all happen here, with any
   * failure routed to the page context.
   */
  public void _jspService(HttpServletRequest __req, HttpServletResponse __res)
        throws IOException, ServletException {

    // Declared as null before the try block so the catch and finally blocks can test them, since
    // setup can fail at any step.
    JspFactory   _jspxFactory = null;
    PageContext _jspxPageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

  	try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context fetches its writer, so the UTF-8 charset applies to everything
      // written below.
      __res.setContentType("text/html;charset=utf-8");
      // Arguments: this servlet, the request and response, no error page URL, a session is
      // required, an 8192-byte buffer, and auto-flush on.
      _jspxPageContext = _jspxFactory.getPageContext(this, __req, __res, null, true, 8192, true);
      application = _jspxPageContext.getServletContext();
      config = _jspxPageContext.getServletConfig();
      // The session is created if absent because the page context was requested with needsSession
      // true.
      session = _jspxPageContext.getSession();
      out = _jspxPageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      // All localized text, request variables and include paths below come from this per-request
      // conduit.
      JSPConduit c = JSPConduit.getJSPConduit(__req);
      // The three string tables are loaded before the first c.string lookup for the title; lookups
      // made earlier would not see them.
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      c.stringTable("FwResources");
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Localized text bound for HTML goes through toDisplay, while strings placed inside
      // JavaScript literals further down use toScript instead.
      out.print( JSPConduit.toDisplay(c.string("AddAttribute.Title")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\r\n");
      out.write("\r\n");
      // Each include is given flush true, so buffered output is flushed before the included page
      // writes into the head.
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n");
      out.write("\r\n");
      out.write("<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\r\n");
      out.write("<SCRIPT language=\"JavaScript\">\r\n");
      out.write("\r\n");
      // Goes back without validating: merge names the intro template, nextState and the button
      // name are filled in, and the form is posted.
      out.write("function previousSelected()\r\n");
      out.write("{\r\n");
      out.write("   document.ChooseAttrForm.elements[\"merge\"].value=\"base.AddAttributeIntro\";\r\n");
      out.write("   document.ChooseAttrForm.elements[\"nextState\"].value=\"getSelectedAttribute\";\r\n");
      out.write("   document.ChooseAttrForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n");
      out.write("   document.ChooseAttrForm.submit();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Posts only when getSelectedAttribute returns true, that is, when the chosen list holds at
      // least one option and the hidden field has been filled.
      out.write("function nextSelected()\r\n");
      out.write("{\r\n");
      out.write("   if(getSelectedAttribute())\r\n");
      out.write("   {\r\n");
      out.write("      document.ChooseAttrForm.elements[\"nextState\"].value=\"getSelectedAttribute\";\r\n");
      out.write("      document.ChooseAttrForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n");
      out.write("      document.ChooseAttrForm.submit();\r\n");
      out.write("   }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Moves every selected option from AvailableAttr to the end of OptionalAttr, walking indices
      // downward so that removing an entry does not shift indices not yet visited; with indices 1
      // and 3 selected out of 5, index 3 goes first and index 1 stays valid.
      out.write("function addSelected()\r\n");
      out.write("{\r\n");
      out.write("   var availOpt = document.ChooseAttrForm.AvailableAttr.options;\r\n");
      out.write("   var optOpt = document.ChooseAttrForm.OptionalAttr.options;\r\n");
      out.write("   checkSelection();\r\n");
      out.write("   for (var i=(availOpt.length-1); i>=0; i--)\r\n");
      out.write("   {\r\n");
      out.write("      if(availOpt[i].selected)\r\n");
      out.write("      {\r\n");
      out.write("         optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\r\n");
      out.write("         availOpt[i] = null;\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("   sortLists(optOpt);\r\n");
      // Setting selectedIndex to -1 clears any leftover selection in the source list.
      out.write("   document.ChooseAttrForm.AvailableAttr.selectedIndex=-1;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Returns false and shows a localized alert when nothing in AvailableAttr is selected, and
      // returns true otherwise.
      out.write("function checkSelection()\r\n");
      out.write("{\r\n");
      out.write("   var availOpt = document.ChooseAttrForm.AvailableAttr.options;\r\n");
      out.write("   if(document.ChooseAttrForm.AvailableAttr.selectedIndex == -1)\r\n");
      out.write("   {\r\n");
      out.write("      alert(\"");
      // toScript is used here because the text lands inside a double-quoted JavaScript string.
      out.print( JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")) );
      out.write("\");\r\n");
      out.write("      return false;\r\n");
      out.write("   }\r\n");
      out.write("   return true;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Mirror of addSelected that moves selected options back into AvailableAttr, also walking
      // downward; it re-sorts after each moved option rather than once at the end.
      out.write("function removeSelected()\r\n");
      out.write("{\r\n");
      out.write("   var availAttrOpt = document.ChooseAttrForm.AvailableAttr.options;\r\n");
      out.write("   var optAttrOpt = document.ChooseAttrForm.OptionalAttr.options;\r\n");
      out.write("   alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateClass.Wait")) );
      out.write("\");\r\n");
      out.write("   for (var i=(optAttrOpt.length-1); i>=0; i--)\r\n");
      out.write("   {\r\n");
      out.write("      if(optAttrOpt[i].selected)\r\n");
      out.write("      {\r\n");
      out.write("         availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false,false);\r\n");
      out.write("         optAttrOpt[i] = null;\r\n");
      out.write("         sortLists(availAttrOpt);\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Joins the text of every option in OptionalAttr, selected or not, with commas into the
      // hidden SelectedAttribute field; options cn and mail become "cn,mail". With an empty list
      // it alerts and returns false, so nextSelected does not submit.
      out.write("function getSelectedAttribute()\r\n");
      out.write("{\r\n");
      out.write("   var optOpt = document.ChooseAttrForm.OptionalAttr.options;\r\n");
      out.write("   var boxLength = optOpt.length;\r\n");
      out.write("   var str=\"\";\r\n");
      out.write("   array = new Array(boxLength);\r\n");
      out.write("   if (boxLength == 0)\r\n");
      out.write("   {\r\n");
      out.write("      alert(\"");
      out.print( JSPConduit.toScript(c.string("AddAttribute.MustChooseAttr")) );
      out.write("\");\r\n");
      out.write("      return false;\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   // Get everything from the mandatory attribute box\r\n");
      // The loop condition is written in two pieces, so the browser receives it as the single
      // expression i<boxLength.
      out.write("   for (var i=0; i");
      out.write("<boxLength; i++)\r\n");
      out.write("   {\r\n");
      out.write("      // Storing all of the selected text into an array\r\n");
      out.write("      array[i] = optOpt[i].text;\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   // Adding comma delimited string so it can be sent to the java file\r\n");
      out.write("   var strAllOptAttr = array.join(\",\");\r\n");
      out.write("   document.ChooseAttrForm.elements[\"SelectedAttribute\"].value=strAllOptAttr;\r\n");
      out.write("   return true;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function setFocus()\r\n");
      out.write("{\r\n");
      out.write("   document.ChooseAttrForm.AvailableAttr.focus();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("\r\n");
      out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocus();\">\r\n");
      // Posts to webacc; the hidden fields below carry the task state back with each submit.
      out.write("<FORM name=\"ChooseAttrForm\" method=post action=\"webacc\">\r\n");
      out.write("\r\n");
      out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n");
      // Left empty here; only previousSelected fills in a merge value.
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // These fields echo the conduit's current values, so the context, task id, class and earlier
      // choices survive the round trip.
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedClass")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedAttribute")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"strAddOptAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("strAddOptAttr")));
      out.write("\">\r\n");
      out.write("\r\n");
      // These TaskHeader values are placed on the conduit ahead of the TaskHeader include below,
      // so they are already in place when it executes.
      c.set( "TaskHeader.title", c.string("AddAttribute.Title") );
      c.set( "TaskHeader.iconUrl", "dir/schema.gif" );
      c.set( "TaskHeader.iconAlt", c.string("SchemaManagementDisplayName") );
      c.set( "TaskHeader.helpFile", "base/schemaadd_opt_attr.html" );
      out.write("\r\n");
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--------------------------------- CONTENT TABLE --------------------------------->\r\n");
      out.write("<TABLE>\r\n");
      out.write("   ");
      out.write("<TR valign=\"baseline\">\r\n");
      out.write("      ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR>\r\n");
      out.write("      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailOpt")));
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD align=\"left\">");
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAddOpt")));
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR>\r\n");
      out.write("      ");
      out.write("<TD class=\"mediumtext\">\r\n");
      out.write("         ");
      // Double-clicking an available attribute runs addSelected, just as the right-arrow link
      // does.
      out.write("<SELECT name=\"AvailableAttr\" multiple size=10 style=\"WIDTH: 250px\" ondblclick=\"addSelected()\">\r\n");
      out.write("            ");
      // The counter is stored as a conduit variable under the name i and starts from the string
      // "0". The loop emits one option per AvailableOptAttrList.Element.n while the conduit's lt
      // test of i against AvailableOptAttrList.Count holds; with a count of 3 it emits Element.0,
      // Element.1 and Element.2.
      c.set( "i", "0") ;
      while ( c.lt( c.var("i"), c.var("AvailableOptAttrList.Count" ) ) )
      {
      out.write("\r\n");
      out.write("               ");
      out.write("<OPTION value=\"");
      // The same element is written both as the option value and as its visible text.
      out.print(JSPConduit.toDisplay(c.var("AvailableOptAttrList.Element."+c.var("i"))));
      out.write(")\">");
      out.print(JSPConduit.toDisplay(c.var("AvailableOptAttrList.Element."+c.var("i"))));
      out.write("\r\n");
      out.write("               ");
      c.inc( "i") ;
      }
      out.write("\r\n");
      out.write("         ");
      out.write("</SELECT>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD class=\"mediumtext\">\r\n");
      out.write("         ");
      // Each arrow link returns false from onClick, so the "#" href is never followed and the page
      // does not jump.
      out.write("<A HREF=\"#\" onClick=\"javascript:addSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n");
      out.write("         ");
      out.write("<BR>\r\n");
      out.write("         ");
      out.write("<A HREF=\"#\" onClick=\"javascript:removeSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.formatMessage(c.string("toDispaly"), new String[]{JSPConduit.toDisplay(c.var("Button.ArrowLeft.alt"))}) );
      out.write("\" title=\"");
      out.print( JSPConduit.formatMessage(c.string("toDispaly"), new String[]{JSPConduit.toDisplay(c.var("Button.ArrowLeft.alt"))}) );
      out.write("\" border=0>");
      out.write("</A>\r\n");
      out.write("         ");
      out.write("<BR>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD class=\"mediumtext\">\r\n");
      out.write("         ");
      // The chosen list always starts out empty; options arrive in it only through addSelected on
      // the client.
      out.write("<SELECT name=\"OptionalAttr\" multiple size=10 style=\"WIDTH: 250px\" ondblclick=\"removeSelected()\">\r\n");
      out.write("         ");
      out.write("</SELECT>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR valign=\"baseline\">\r\n");
      out.write("      ");
      out.write("<TD>");
      out.write("</TD>");
      out.write("<TD>");
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD class=\"mediumtext\">\r\n");
      out.write("         ");
      out.write("<BR>");
      out.print(JSPConduit.toDisplay(c.string("AddAttribute.ExistingAttr")));
      out.write("<BR>\r\n");
      out.write("         ");
      // Read-only list of attributes the class already has, written one per line.
      out.write("<TEXTAREA name=\"ExistingAttr\" rows=\"5\" cols=\"30\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly >");
      // The counter must be reset because the earlier loop left i at AvailableOptAttrList.Count;
      // this loop walks ExistingAttr.Element.n in the same way.
      c.set( "i", "0") ;
      while ( c.lt( c.var("i"), c.var("ExistingAttr.Count" ) ) )
      {
      out.print(JSPConduit.toDisplay(c.var("ExistingAttr.Element."+c.var("i"))));
      out.print("\n");
      c.inc( "i") ;
      }
      out.write("</TEXTAREA>");
      out.write("</TEXTAREA>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("\r\n");
      out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n");
      out.write("   ");
      out.write("<TR valign=\"baseline\" bgcolor=\"#FFFFFF\">\r\n");
      out.write("      ");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR valign=\"baseline\" bgcolor=\"#FFFFFF\">\r\n");
      out.write("      ");
      out.write("<TD height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\r\n");
      out.write("         ");
      // The bar include is written inside a two-column cell so it spans the full width of the
      // button table.
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR>\r\n");
      out.write("      ");
      out.write("<TD>\r\n");
      out.write("         ");
      // Back runs previousSelected and OK runs nextSelected; both set nextState to
      // getSelectedAttribute before posting.
      out.write("<A HREF=\"#\"onClick=\"javascript:previousSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/" + c.string("Button.Back.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n");
      out.write("         ");
      out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/" + c.string("Button.OK.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.OK.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.OK.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n");
      out.write("         ");
      // The cancel control comes from its own include and sits beside Back and OK in the same
      // cell.
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("       ");
      out.write("</TD>\r\n");
      out.write("    ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      // The footer include comes after the closing form tag, so its output is not part of the
      // posted form.
      JspRuntimeLibrary.include(__req, __res, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
  	} catch (Throwable t) {
		// Restores out to the page writer obtained at setup, in case out was reassigned during
		// rendering.
		out = _jspx_out;
		// Clearing the buffer discards partial markup before the error is handled; a buffer size
		// of 0 means the writer is unbuffered and there is nothing to clear.
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		// Error handling is passed to the page context only if it was created; if getPageContext
		// itself failed, the Throwable is not passed on.
		if (_jspxPageContext != null) _jspxPageContext.handlePageException(t);
	} finally {
		// Runs on both success and failure, returning the page context to the factory once the
		// request is done.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspxPageContext);
	}
  }
}
