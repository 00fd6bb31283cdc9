/*
 * Renders an HTML wizard step in which the user enters a lower and an upper numeric bound for a
 * new attribute, and posts the form to "webacc". _jspService gets a page context and writer, then
 * fetches a JSPConduit for the request, and every label, message and image name comes from that
 * conduit's string tables. Script in the browser limits keystrokes to digits, checks the bounds
 * before a Next submit, and on load restores values kept in hidden fields. Shared fragments are
 * included inline, and any failure discards buffered output and passes to the page exception
 * handler.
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

public class CreateAttrBounds_jsp extends HttpJspBase {


  /**
   * Static, so every instance of the page shares one vector; getIncludes hands it out typed as a
   * List.
   */
  static private Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the page in one pass, and the order of the calls is the order of the HTML, so moving a
   * call also moves its markup.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    // These are declared before the try so that the catch and finally blocks can still reach them
    // if setup fails partway.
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
      response.setContentType("text/html;charset=utf-8");
      // The JspFactory arguments are no error page URL, a required session, an 8192-character
      // buffer and auto-flush on, so output beyond 8192 characters reaches the client instead of
      // overflowing the buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

    // Every later string, variable, path and URL comes from this per-request conduit.
    JSPConduit c = JSPConduit.getJSPConduit(request);

    // Both tables are named before the first c.string call below, and keys such as
    // CreateAttr.Title and Button.Back.alt are looked up through them.
    c.stringTable("DevResources");
    c.stringTable("BaseResources");


      // ------------------------ HTML begins here -------------------------------

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Localized text goes through toDisplay when placed in HTML text or attributes, and through
      // toScript when placed inside JavaScript string literals further down.
      out.print( JSPConduit.toDisplay(c.string("CreateAttr.Title")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\r\n");
      // Fragment paths are resolved by c.getPath and included with flush set to true, so the
      // buffer is flushed before each fragment writes into the same response.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\r\n");
      // The keypress handler is wired for both browser event models and rejects any key code
      // outside 48–57 except 13, 0 and 8.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nfunction setFormFocus()\r\n{\r\n   document.EnterAttrBoundsForm.LowerBound.focus();\r\n}\r\n\r\n// Check to make sure that user only inputs numbers for IE and Netscape\r\nif (document.captureEvents) document.captureEvents(Event.KEYPRESS);\r\ndocument.onkeypress=function(e)\r\n{\r\n   if (!e && event) e=\r\n   {\r\n      which:event.keyCode\r\n   };\r\n   if (e.which ");
      // Back submits without any check, while Next submits only when getBounds returns true; both
      // fill the empty hidden fields merge, nextState and Task.SelectedButton just before submit,
      // with Back choosing base.CreateAttrFlags and Next choosing base.CreateAttrSummary.
      out.write("< 48 || e.which >57)\r\n   {\r\n      if(e.which!=13 && e.which!=0 && e.which!=8)\r\n         return false;\r\n   }\r\n}\r\n\r\nfunction previousSelected()\r\n{\r\n   document.EnterAttrBoundsForm.elements[\"merge\"].value=\"base.CreateAttrFlags\";\r\n   document.EnterAttrBoundsForm.elements[\"nextState\"].value=\"getNewAttrBounds\";\r\n   document.EnterAttrBoundsForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n   document.EnterAttrBoundsForm.submit();\r\n}\r\n\r\n function nextSelected()\r\n   {\r\n      if (getBounds())\r\n      {\r\n         document.EnterAttrBoundsForm.elements[\"merge\"].value=\"base.CreateAttrSummary\";\r\n         document.EnterAttrBoundsForm.elements[\"nextState\"].value=\"getNewAttrBounds\";\r\n         document.EnterAttrBoundsForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n         document.EnterAttrBoundsForm.submit();\r\n      }\r\n   }//end of function\r\nfunction getBounds()\r\n{\r\n   // Check for number and if not send a message and reset the box.\r\n   // Once it is known that number has been entered. Check to make sure that\r\n");
      // getBounds rejects empty fields, a lower bound outside 0–99999999, an upper bound outside
      // -1–99999999, and a lower bound above the upper one unless the upper is -1; for example 10
      // and 3 fail, but 10 and -1 pass, and on success both numbers are copied into the hidden
      // Entered fields.
      out.write("   // it is between 0-99999999 or -1-99999999\r\n\r\n   with( document.forms[0] )\r\n   {\r\n      lowerBound = Number(LowerBound.value);\r\n      upperBound = Number(UpperBound.value);\r\n      if ((!LowerBound.value) || (!UpperBound.value))\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateAttr.MustEnterLowerandUpperBounds")) );
      out.write("\");\r\n         return false;\r\n      }\r\n      if (lowerBound ");
      out.write("< 0 || lowerBound > 99999999)\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateAttr.LowerBoundRangeErr")) );
      out.write("\");\r\n         document.EnterAttrBoundsForm.LowerBound.focus();\r\n         return false;\r\n      }\r\n      if(upperBound ");
      out.write("< -1 || upperBound > 99999999)\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateAttr.UpperBoundRangeErr")) );
      out.write("\");\r\n         UpperBound.focus();\r\n         return false;\r\n      }\r\n      if ((lowerBound > upperBound) && (upperBound != -1))\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateAttr.LowerBoundErr")) );
      // restore copies the hidden Entered values into the visible boxes only when both are
      // non-empty, and otherwise just focuses LowerBound.
      out.write("\");\r\n         return false;\r\n      }\r\n      document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value=lowerBound;\r\n      document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value=upperBound;\r\n      return true;\r\n   }\r\n}\r\n\r\nfunction restore()\r\n{\r\n   if(document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value != \"\" &&\r\n   document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value != \"\")\r\n   {\r\n      var lowerbound = document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value;\r\n      var upperbound = document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value;\r\n      document.EnterAttrBoundsForm.LowerBound.value=lowerbound;\r\n      document.EnterAttrBoundsForm.UpperBound.value=upperbound;\r\n      return true;\r\n   }\r\n   document.EnterAttrBoundsForm.LowerBound.focus();\r\n}\r\n");
      out.write("</SCRIPT>\r\n\r\n");
      // setFormFocus runs before restore, so focus lands on LowerBound first and the boxes are
      // then refilled from the hidden fields.
      out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFormFocus(); restore(); \" >\r\n");
      out.write("<FORM name=\"EnterAttrBoundsForm\" method=post action=\"webacc\">\r\n\r\n");
      out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n");
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      // merge, nextState and Task.SelectedButton start empty and are filled only by the Back and
      // Next scripts.
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      // User.context, taskId and whichFlags pass through from conduit variables unchanged, so each
      // submit carries them forward.
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
      // Echoing the conduit's EnteredLowerBound and EnteredUpperBound here is what lets restore
      // refill the boxes when this step is shown again.
      out.write("<INPUT type=\"hidden\" name=\"EnteredLowerBound\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredLowerBound")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"EnteredUpperBound\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredUpperBound")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"whichFlags\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("whichFlags")));
      out.write("\">\r\n\r\n");

  // These three values are set before WizardHeader_inc.jsp is included below, so they are in place
  // when that fragment runs; the help file path is fixed.
  c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateAttr.Title")));
  c.set("WizardHeader.helpFile", "base/schemacreate_attr_wizard_flags.html");
  c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateAttr.InstrBounds")));

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!------------------------------------- CONTENT TABLE ------------------------------------>\r\n\r\n");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.string("CreateAttr.LowerBound")) );
      out.write("</TD>\r\n      ");
      out.write("<TD class=\"mediumtext\">");
      // The visible boxes carry no value attribute, so their contents come only from restore on
      // load.
      out.write("<INPUT type=\"text\" name=\"LowerBound\" Size=\"15\">");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n     ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.string("CreateAttr.UpperBound")) );
      out.write("</TD>\r\n     ");
      out.write("<TD class=\"mediumtext\">");
      out.write("<INPUT type=\"text\" name=\"UpperBound\" Size=\"15\">");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("<BR>\r\n\r\n");
      out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/Bar_inc.jsp" ), out, true);
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n         ");
      out.write("<A HREF=\"#\" onClick=\"javascript:previousSelected();return false\">");
      out.write("<IMG src=\"");
      // Image URLs join the modules URL, the fixed /dev/images/ folder and a file name taken from
      // the string table.
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A HREF=\"#\" onClick=\"javascript:nextSelected();return false\"> ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");

    } catch (Throwable t) {
      // When the buffer size is non-zero, unflushed output is discarded so the exception handler
      // does not append to a half-written page; anything already flushed past 8192 characters
      // stays with the client.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure and returns the page context to the factory; the null
      // check covers a failure inside getDefaultFactory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
