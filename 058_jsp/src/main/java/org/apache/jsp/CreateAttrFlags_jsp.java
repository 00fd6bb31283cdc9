/*
 * Renders one step of a schema attribute-creation wizard as an HTML page: six flag checkboxes,
 * hidden fields that carry earlier wizard answers, and back and next buttons. _jspService gets a
 * JSPConduit for the request, loads two string tables, then writes the markup in document order
 * and pulls in shared fragments (frame scripts, wizard header, bar, cancel) at fixed points. Every
 * conduit variable echoed into a hidden field first passes through htmlAttr. Browser script copies
 * the checked flags into hidden fields and a comma-separated whichFlags list, which restore()
 * reads on the next render to re-check the boxes. The WizardHeader.* values must be on the conduit
 * before WizardHeader_inc.jsp is included.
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

/**
 * Servlet for the flags page; HttpJspBase routes each request to _jspService.
 */
public class CreateAttrFlags_jsp extends HttpJspBase {

    /**
     * Nothing in this class assigns this field, so it stays null and getIncludes returns null.
     */
    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Escapes the five characters that could end a quoted HTML attribute or start markup, so a
     * value always stays inside its value="..." quotes. For example, a"b<c becomes a&quot;b&lt;c.
     * A null input is returned as null rather than as an empty string.
     */
    private static String htmlAttr(String s) {
        if (s == null) return s;
        // The input length is only a lower bound on the capacity, because each escaped character
        // grows into an entity of four to six characters, so the buffer may expand.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Escaping & as well keeps text that already looks like an entity intact: a&quot;b is
            // written as a&amp;quot;b, and the browser decodes that back to a&quot;b when it
            // submits the field.
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // A numeric reference for the single quote also keeps the output correct inside
                // single-quoted attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the whole page in one pass. Setup must finish before anything is written, and the
     * includes run at fixed points so each fragment's markup lands where it belongs in the page.
     */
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


        try {
            // The arguments to getPageContext are no error page URL, a session is needed, an
            // 8192-byte output buffer and autoflush on.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the writer is obtained and before any
            // output, so the UTF-8 charset applies to everything written.
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the writer, which the catch block uses to clear the buffer.
            _jspx_out = out;

      out.write("\r\n");
      // The conduit for this request supplies localized strings, the variables echoed into hidden
      // fields, and module paths and URLs. Both string tables are loaded before the first c.string
      // lookup.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.Title")));
      out.write("</TITLE>\r\n");
      out.write("<LINK rel=\"stylesheet\" href=\"");

	out.print(c.getModulesUrl() + "/dev/css/hf_style.css");

      out.write("\" type=\"text/css\">\r\n\r\n");
      out.write("</HEAD>\r\n");
 // The flush argument true flushes the buffered head markup before the fragment is included, so
 // that markup comes out ahead of the fragment's output.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
      out.write("\r\n\r\n");
      out.write("<!------------------------------- JAVA SCRIPT STARTS HERE ----------------------------------->\r\n");
      // previousSelected sets merge to base.CreateAttrSyntax and submits without calling getFlags,
      // so the flags are not re-collected on the way back. nextSelected runs getFlags first and
      // submits only when it returns true. disableSized and disableSingle are click guards that
      // only act when navigator.appName is Netscape at version 4 or later.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n// Global variable to check if the sized check box is disabled or not\r\nvar sizeFlag = true;\r\n\r\nfunction previousSelected()\r\n{\r\n   document.AttrFlagsForm.elements[\"merge\"].value=\"base.CreateAttrSyntax\";\r\n   document.AttrFlagsForm.elements[\"nextState\"].value=\"getNewAttrFlags\";\r\n   document.AttrFlagsForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n   document.AttrFlagsForm.submit();\r\n}\r\n\r\nfunction nextSelected()\r\n{\r\n   if (getFlags())\r\n   {\r\n      document.AttrFlagsForm.elements[\"nextState\"].value=\"getNewAttrFlags\";\r\n      document.AttrFlagsForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n      document.AttrFlagsForm.submit();\r\n   }\r\n}\r\n\r\nfunction disableSized()\r\n{\r\n   if ((navigator.appName==\"Netscape\")&&(parseInt(navigator.appVersion)>=4))\r\n   {\r\n      var enteredSyntax = document.AttrFlagsForm.elements[\"EnteredAttrSyntax\"].value;\r\n      if(enteredSyntax == \"Case Exact String\" || enteredSyntax == \"Case Ignore String\" ||\r\n      enteredSyntax == \"Integer\" || enteredSyntax == \"Interval\" ||\r\n");
      out.write("      enteredSyntax == \"Numeric String\" || enteredSyntax == \"Octet String\" ||\r\n      enteredSyntax == \"Path\" || enteredSyntax == \"Printable String\" ||\r\n      enteredSyntax == \"Telephone Number\")\r\n      {\r\n         return true;\r\n      }\r\n      else\r\n      {\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction disableSingle()\r\n{\r\n   if ((navigator.appName==\"Netscape\")&&(parseInt(navigator.appVersion)>=4))\r\n   {\r\n      var enteredSyntax = document.AttrFlagsForm.elements[\"EnteredAttrSyntax\"].value;\r\n      if(enteredSyntax == \"Boolean\" || enteredSyntax == \"Stream\" ||\r\n      enteredSyntax == \"Counter\")\r\n      {\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction disableCheckBox()\r\n{\r\n   var enteredSyntax = document.AttrFlagsForm.elements[\"EnteredAttrSyntax\"].value;\r\n   if(enteredSyntax == \"Case Exact String\" || enteredSyntax == \"Case Ignore String\" ||\r\n   enteredSyntax == \"Integer\" || enteredSyntax == \"Interval\" ||\r\n   enteredSyntax == \"Numeric String\" || enteredSyntax == \"Octet String\" ||\r\n");
      // getFlags mirrors each checkbox into its hidden field and appends its value to a list. For
      // example, with single and sync checked and the syntax Integer, whichFlags becomes
      // SingleValued,SyncImmediately, and under Case Ignore String it also gets String, at the
      // end.
      out.write("   enteredSyntax == \"Path\" || enteredSyntax == \"Printable String\" ||\r\n   enteredSyntax == \"Telephone Number\")\r\n   {\r\n      document.AttrFlagsForm.sized.disable = false;\r\n      sizeFlag = false;\r\n   }\r\n   else\r\n   {\r\n      document.AttrFlagsForm.sized.disabled = true;\r\n   }\r\n   if(enteredSyntax == \"Boolean\" || enteredSyntax == \"Stream\" ||\r\n   enteredSyntax == \"Counter\")\r\n   {\r\n      document.AttrFlagsForm.single.checked = true;\r\n      document.AttrFlagsForm.elements[\"SingleValued\"].value = \"SingleValued\";\r\n      document.AttrFlagsForm.single.disabled = true;\r\n   }\r\n   else\r\n   {\r\n      document.AttrFlagsForm.single.disabled = false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction getFlags()\r\n{\r\n   var strFlags=\"\";\r\n   var syntaxEntered = document.AttrFlagsForm.elements[\"EnteredAttrSyntax\"].value;\r\n   if (document.AttrFlagsForm.single.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"SingleValued\"].value = \"SingleValued\";\r\n      strFlags += document.AttrFlagsForm.single.value +\",\";\r\n   }\r\n   if (!document.AttrFlagsForm.single.checked)\r\n");
      out.write("   {\r\n      document.AttrFlagsForm.elements[\"SingleValued\"].value = \"\";\r\n   }\r\n   if (document.AttrFlagsForm.sync.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"SyncImmediately\"].value = \"SyncImmediately\";\r\n      strFlags += document.AttrFlagsForm.sync.value +\",\";\r\n   }\r\n   if (!document.AttrFlagsForm.sync.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"SyncImmediately\"].value = \"\";\r\n   }\r\n   if (document.AttrFlagsForm.read.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"PublicRead\"].value = \"PublicRead\";\r\n      strFlags += document.AttrFlagsForm.read.value +\",\";\r\n   }\r\n   if (!document.AttrFlagsForm.read.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"PublicRead\"].value = \"\";\r\n   }\r\n   if (document.AttrFlagsForm.write.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"WriteManaged\"].value = \"WriteManaged\";\r\n      strFlags += document.AttrFlagsForm.write.value+\",\";\r\n   }\r\n   if (!document.AttrFlagsForm.write.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"WriteManaged\"].value = \"\";\r\n");
      out.write("   }\r\n   if (document.AttrFlagsForm.replica.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"PerReplica\"].value = \"PerReplica\";\r\n      strFlags += document.AttrFlagsForm.replica.value +\",\";\r\n   }\r\n   if (!document.AttrFlagsForm.replica.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"PerReplica\"].value = \"\";\r\n   }\r\n   if (document.AttrFlagsForm.sized.checked)\r\n   {\r\n      strFlags += document.AttrFlagsForm.sized.value + \",\";\r\n      document.AttrFlagsForm.elements[\"Sized\"].value = \"Sized\";\r\n   }\r\n   if (!document.AttrFlagsForm.sized.checked)\r\n   {\r\n      document.AttrFlagsForm.elements[\"Sized\"].value = \"\";\r\n   }\r\n   if(syntaxEntered == \"Case Exact String\" || syntaxEntered == \"Case Ignore String\" ||\r\n   syntaxEntered == \"Numeric String\" || syntaxEntered == \"Printable String\" ||\r\n   syntaxEntered == \"Telephone Number\")\r\n   {\r\n      document.AttrFlagsForm.elements[\"String\"].value = \"String\"\r\n      strFlags += \"String\" + \",\";\r\n   }\r\n   document.AttrFlagsForm.elements[\"whichFlags\"].value = strFlags;\r\n   return true;\r\n");
      // The trailing comma from getFlags leaves an empty last element after split, and restore
      // skips it because it matches no flag name.
      out.write("}\r\n\r\nfunction restore()\r\n{\r\n   whichFlags=document.AttrFlagsForm.elements[\"whichFlags\"].value;\r\n   var whichFlagsArray = whichFlags.split(\",\");\r\n   var length = whichFlagsArray.length;\r\n   for (var i=0; i");
      // The two writes join into one contiguous loop condition, i<whichFlagsArray.length, in the
      // emitted script.
      out.write("<whichFlagsArray.length; i++)\r\n   {\r\n      if(whichFlagsArray[i] == \"SingleValued\")\r\n      {\r\n         document.AttrFlagsForm.single.checked = true;\r\n      }\r\n      if(whichFlagsArray[i] == \"SyncImmediately\")\r\n      {\r\n         document.AttrFlagsForm.sync.checked = true;\r\n      }\r\n      if(whichFlagsArray[i] == \"PublicRead\")\r\n      {\r\n          document.AttrFlagsForm.read.checked = true;\r\n      }\r\n      if(whichFlagsArray[i] == \"WriteManaged\")\r\n      {\r\n         document.AttrFlagsForm.write.checked = true;\r\n      }\r\n      if(whichFlagsArray[i] == \"PerReplica\")\r\n      {\r\n         document.AttrFlagsForm.replica.checked = true;\r\n      }\r\n      if(whichFlagsArray[i] == \"Sized\")\r\n      {\r\n         document.AttrFlagsForm.sized.checked = true;\r\n      }\r\n   }\r\n}\r\n\r\nfunction setFormFocus()\r\n{\r\n   if(document.AttrFlagsForm.single.disabled == false)\r\n   {\t\r\n   \t\tdocument.AttrFlagsForm.single.focus();\r\n   }\r\n   else\r\n   {\r\n\t\tdocument.AttrFlagsForm.sync.focus();\r\n   }\t\r\n   return true;\r\n}\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // The onload order matters. restore re-checks boxes from whichFlags, then disableCheckBox
      // applies the syntax locks (Boolean, Stream and Counter force single checked and disabled),
      // and then setFormFocus reads that disabled state to focus single or, if single is disabled,
      // sync.
      out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();disableCheckBox();setFormFocus();\">\r\n");
      // Posts to the webacc handler; merge, nextState and Task.SelectedButton below start empty
      // and are filled in by the button scripts just before submit.
      out.write("<FORM name=\"AttrFlagsForm\" method=post action=\"webacc\">\r\n\r\n");
      out.write("<!---------------------------------- BEGIN WEBACCESS VARIABLES ---------------------------------------->\r\n\r\n");
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      // Names the page to use for error reporting on the next request.
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      // Each hidden field echoes a conduit variable back, so answers from earlier wizard steps
      // survive this post. If var returns null, htmlAttr passes null on and JspWriter.print writes
      // the text null.
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( htmlAttr(c.var("User.context")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( htmlAttr(c.var("taskId")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Sch_AttrSyntax.Count\" value=\"");
      out.print( htmlAttr(c.var("Sch_AttrSyntax.Count")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SyntaxNames\" value=\"");
      out.print( htmlAttr(c.var("SyntaxNames")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"EnteredAttrName\" value=\"");
      out.print( htmlAttr(c.var("EnteredAttrName")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"EnteredAttrID\" value=\"");
      out.print( htmlAttr(c.var("EnteredAttrID")) );
      out.write("\">\r\n");
      // The script compares this value against exact syntax names such as Case Exact String to
      // decide which boxes to lock and whether to add the String flag.
      out.write("<INPUT type=\"hidden\" name=\"EnteredAttrSyntax\" value=\"");
      out.print( htmlAttr(c.var("EnteredAttrSyntax")) );
      out.write("\">\r\n");
      // The six flag fields mirror the checkboxes. A disabled checkbox is not submitted with the
      // form, so single forced on for Boolean, Stream or Counter reaches the server only through
      // this field.
      out.write("<INPUT type=\"hidden\" name=\"SingleValued\" value=\"");
      out.print( htmlAttr(c.var("SingleValued")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SyncImmediately\" value=\"");
      out.print( htmlAttr(c.var("SyncImmediately")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"PublicRead\" value=\"");
      out.print( htmlAttr(c.var("PublicRead")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"WriteManaged\" value=\"");
      out.print( htmlAttr(c.var("WriteManaged")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"PerReplica\" value=\"");
      out.print( htmlAttr(c.var("PerReplica")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Sized\" value=\"");
      out.print( htmlAttr(c.var("Sized")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"String\" value=\"");
      out.print( htmlAttr(c.var("String")) );
      out.write("\">\r\n");
      // Written by getFlags and read by restore, this comma list is what re-checks the boxes when
      // the page is shown again.
      out.write("<INPUT type=\"hidden\" name=\"whichFlags\" value=\"");
      out.print( htmlAttr(c.var("whichFlags")) );
      out.write("\">\r\n");
      // These four values are placed on the conduit before the WizardHeader_inc.jsp include below,
      // so they are already set when that fragment runs.
      c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("CreateAttr.Title"))); 
      c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("Schema.Step3"))); 
      c.set("WizardHeader.instruction",JSPConduit.toDisplay(c.string("CreateAttr.Instr3"))); 
      c.set("WizardHeader.helpFile","base/schemacreate_attr_wizard_flags.html");
      out.write("\r\n");
 JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true); 
      out.write("\r\n\r\n");
      out.write("<!----------------------------------------- CONTENT TABLE ------------------------------------>\r\n\r\n");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n        ");
      // Each checkbox value must equal the exact string that getFlags appends and restore
      // compares; renaming one breaks the round trip through whichFlags. Returning false from
      // onClick cancels the click, which is how disableSingle keeps single from changing.
      out.write("<INPUT type=\"checkbox\" name=\"single\" value=\"SingleValued\" onClick=\"return disableSingle()\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.SingleValued")));
      out.write(" ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<INPUT type=\"checkbox\" name=\"sync\" value=\"SyncImmediately\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.SynchronizeImmediately")));
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<INPUT type=\"checkbox\" name=\"read\" value=\"PublicRead\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.PublicRead")));
      out.write(" ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<INPUT type=\"checkbox\" name=\"write\" value=\"WriteManaged\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.WriteManaged")));
      out.write(" ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<INPUT type=\"checkbox\" name=\"replica\" value=\"PerReplica\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.PerReplica")));
      out.write("  ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      // disableSized returns true only for the syntaxes that support sizing, so for any other
      // syntax on the checked browser the click is cancelled and the box keeps its state.
      out.write("<INPUT type=\"checkbox\" name=\"sized\" value=\"Sized\"onClick=\"return disableSized()\"> ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.Sized")));
      out.write(" ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("<BR>\r\n\r\n");
      out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>");
 // The bar fragment is included inside the table cell, so its output sits above the buttons.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true); 
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n         ");
      // Returning false keeps the # link from navigating after the script has already submitted
      // the form.
      out.write("<A HREF=\"#\"onClick=\"javascript:previousSelected();return false\">");

	// The image file name and the alt text come from the string tables, and the alt text is reused
	// for the title so the tooltip matches it.
	out.write("<IMG src=\"" + c.getModulesUrl() + "/dev/images/" +
		c.string("Button.Back.image") + "\" alt=\"" + JSPConduit.toDisplay(c.string("Button.Back.alt")) + 
		"\" title=\"" + JSPConduit.toDisplay(c.string("Button.Back.alt")) + "\" border=0>");

      out.write("</A>\r\n         ");
      out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> ");

	out.write("<IMG src=\"" + c.getModulesUrl() + "/dev/images/" +
		c.string("Button.Next.image") + "\" alt=\"" + JSPConduit.toDisplay(c.string("Button.Next.alt")) + 
		"\" title=\"" + JSPConduit.toDisplay(c.string("Button.Next.alt")) + "\" border=0>");

      out.write("</A>\r\n         ");
 // The cancel control comes from a shared fragment placed after the next button.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true); 
      out.write("\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
        } catch( Throwable t ) {
            // Restores the original writer in case it was reassigned before the failure.
            out = _jspx_out;
            // Discards any buffered page output that has not been sent yet, so error output is not
            // mixed with a half-built page.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // Hands the failure to the page context's exception handling; if setup failed before
            // the context existed, the error is dropped and the method returns.
            if( pageContext != null ) pageContext.handlePageException(t);
            return;
        } finally {
            // Runs on every exit path and returns the page context to the factory. The null check
            // covers a failure before the factory was obtained.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
