/*
 * Renders the first step of a create-class wizard as an HTML form with a class-name field and an
 * optional ID field. Hidden fields carry the wizard state, and an embedded script checks the
 * entries before posting them back to "webacc". A JSPConduit taken from the request supplies
 * localized strings, request variables, include paths and the modules URL. Header values are
 * stored on that conduit before the header include runs. On any failure the buffered output is
 * dropped and the page context handles the error; the context is always released afterwards.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class CreateClsName_jsp extends HttpJspBase {

    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    public CreateClsName_jsp() {
        super();
    }

    /**
     * Runs once per request and writes the whole page through the page context's buffered writer.
     * The includes share that writer, so their output lands at the points where they are called.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        // All locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context is created, so the charset is in
            // place before the writer is obtained.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer, and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192,
                    true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept so the catch block can reach the same writer even if `out` has been reassigned.
            _jspx_out = out;

            out.write("\r\n");

    // Both string tables are loaded here, before any `c.string` lookup below runs.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");

            out.write("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
            // Strings placed in HTML text or attributes go through `toDisplay`, while those placed
            // inside JavaScript string literals go through `toScript`.
            out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
            out.write("</TITLE>\r\n<LINK rel=\"stylesheet\" href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\" type=\"text/css\">\r\n");
            // With flush set to true, the text buffered so far is flushed before the included page
            // writes into the same stream.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
            // The script's `nextSelected` checks the ID first, then requires a non-empty name,
            // then rejects duplicates. Only then does it copy both values into the hidden fields,
            // set the merge, next-state and button fields, and submit.
            out.write("\r\n</HEAD>\r\n\r\n<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\r\n<SCRIPT language=\"JavaScript\">\r\n\r\nfunction nextSelected()\r\n{\r\n   // to validate the ASN1ID since Netscape had problems with onblur\r\n   if (!validateASN1IDString(document.ClassNameForm.ASN1ID, \"");
            out.print(c.string("UIHandler.OnlyDigits"));
            out.write(" \"))\r\n   {\r\n      return false;\r\n   }\r\n\r\n   if(document.ClassNameForm.NewClassName.value == \"\")\r\n   {\r\n      alert(\"");
            out.print(JSPConduit.toScript(c.string("CreateClass.MustEnterName")));
            out.write("\");\r\n      document.ClassNameForm.NewClassName.focus();\r\n   }\r\n   else\r\n   {\r\n      if (doesNameExist())\r\n      {\r\n         alert (\"");
            out.print(JSPConduit.toScript(c.string("CreateClass.NameAlreadyExists")));
            // `doesNameExist` splits the hidden ClassNames value on commas and compares
            // upper-cased names. For example, with ClassNames "User,Group" an entry of "user"
            // becomes "USER", matches the first item, and triggers the already-exists alert.
            out.write("\");\r\n         // Should probably reset the text box here.\r\n         document.ClassNameForm.NewClassName.focus();\r\n      }\r\n      else\r\n      {\r\n         document.ClassNameForm.elements[\"EnteredClassName\"].value = document.ClassNameForm.NewClassName.value;\r\n         document.ClassNameForm.elements[\"EnteredClassID\"].value = document.ClassNameForm.ASN1ID.value;\r\n         document.ClassNameForm.elements[\"merge\"].value=\"base.CreateClsFlags\";\r\n         document.ClassNameForm.elements[\"nextState\"].value=\"getNewClassName\";\r\n         document.ClassNameForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n         document.ClassNameForm.submit();\r\n      }\r\n   }\r\n}\r\n\r\n// Checking to see if the entered name is already in DS.\r\nfunction doesNameExist()\r\n{\r\n   var className  =  document.ClassNameForm.elements[\"ClassNames\"].value;\r\n   var newClsName = document.ClassNameForm.NewClassName.value;\r\n   classNameArray = new Array(document.ClassNameForm.elements[\"ClassCount\"].value);\r\n   classNameArray = className.split(\"\\,\");\r\n");
            out.write("   newClsName = newClsName.toUpperCase(newClsName);\r\n   for (i=0; i ");
            // `putClassName` runs on load and copies the hidden EnteredClassName back into the
            // visible field, so the name entered earlier reappears when the page is shown again.
            // The keypress filter only acts while `focused` is true.
            out.write("< classNameArray.length; i++)\r\n   {\r\n      tmpString = classNameArray[i].toUpperCase(classNameArray[i])\r\n      if(newClsName == tmpString)\r\n      {\r\n         return true;\r\n      }\r\n   }\r\n   return false;\r\n}// end of function\r\n\r\n// Need to put the id back as well\r\nfunction putClassName()\r\n{\r\n   var classname;\r\n   classname = document.ClassNameForm.elements[\"EnteredClassName\"].value;\r\n   document.ClassNameForm.NewClassName.value=classname;\r\n   return true;\r\n}\r\n\r\nfunction setFormFocus()\r\n{\r\n   document.ClassNameForm.NewClassName.focus();\r\n}\r\n\r\n// Check to make sure that user only inputs numbers and periods\r\nvar focused=false;\r\nif (document.captureEvents)\r\n{\r\n   document.captureEvents(Event.KEYPRESS);\r\n}\r\n   document.onkeypress=function(e){\r\n   if (!focused)\r\n   {\r\n      return true;\r\n   }\r\n   if (!e && event)\r\n   {\r\n      e={which:event.keyCode};\r\n   }\r\n   if (e.which != 46 && (e.which ");
            out.write("< 48 || e.which >57))\r\n   {\r\n      return false;\r\n   }\r\n}\r\n// Creating new window to show the help information information\r\nvar win=null;\r\nfunction NewWindow(mypage,myname,w,h,scroll)\r\n{\r\n   LeftPosition=(screen.width)?(screen.width-w)/2:100;\r\n   TopPosition=(screen.height)?(screen.height-h)/2:100;\r\n   settings='width='+w+',height='+h+',top='+TopPosition+',left='+ LeftPosition+',scrollbars='+scroll+',location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=no';\r\n   win=window.open(mypage,myname,settings);\r\n   if(win.focus)\r\n   {\r\n      win.focus();\r\n   }\r\n}\r\n\r\n");
            out.write("</SCRIPT>\r\n\r\n");
            // The onload order matters: the name is restored first, then the field gets focus.
            out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"putClassName();setFormFocus();\">\r\n");
            // The merge and nextState fields start empty and are filled only by `nextSelected`
            // just before submit, so only that path posts a value in them.
            out.write("<FORM name=\"ClassNameForm\" method=post action=\"webacc\">\r\n\r\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n\r\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
            // Request variables are echoed back into hidden fields, so the user context, task ID,
            // entered values and class list survive the round trip to the server.
            out.print(JSPConduit.toDisplay(c.var("User.context")));
            out.write("\">\r\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("taskId")));
            out.write("\">\r\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("EnteredClassName")));
            out.write("\">\r\n<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("EnteredClassID")));
            out.write("\">\r\n<INPUT type=\"hidden\" name=\"ClassNames\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("ClassNames")));
            out.write("\">\r\n<INPUT type=\"hidden\" name=\"ClassCount\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("ClassCount")));
            out.write("\">\r\n\r\n");

    // These values are stored on the conduit before the WizardHeader include, so any code that
    // reads them there must run after these calls.
    c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
    c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step1")));
    c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr1")));
    // The help file path is set as a plain relative string, unlike the three values above, which
    // pass through `toDisplay`.
    c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_name.html");

            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\r\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"mediumtext\">\r\n      ");
            out.print(JSPConduit.toDisplay(c.string("SchemaClassName")));
            out.write("\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"mediumtext\">\r\n      ");
            // Maxlength limits the name to 32 characters in the browser only; nothing in this
            // class checks the length on the server.
            out.write("<INPUT type=\"text\" name=\"NewClassName\" Size=\"25\" Maxlength=\"32\">\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"mediumtext\">\r\n      ");
            out.print(JSPConduit.toDisplay(c.string("SchemaID")));
            out.write("\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"smalltext2d\">\r\n         ");
            // The ID is validated both on change and again in `nextSelected`, so a value that
            // skipped the change event is still checked before submit.
            out.write("<INPUT type=\"text\" name=\"ASN1ID\" Size=\"25\" onChange='validateASN1IDString(this, \"");
            out.print(c.string("UIHandler.OnlyDigits"));
            out.write(" \");'>&nbsp; ");
            out.print(JSPConduit.toDisplay(c.string("CreateAttr.Optional")));
            out.write("\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n");
            out.write("</TABLE>\r\n\r\n<!------------------------- BUTTON TABLE --------------------------->\r\n\r\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n   ");
            out.write("<TR>");
            out.write("<TD>&nbsp;");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR>\r\n      ");
            out.write("<TD>");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR>\r\n      ");
            out.write("<TD>\r\n         ");
            // The Back image links to "#" with no handler, so on this first step it does nothing.
            out.write("<A HREF=\"#\">");
            out.write("<IMG src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.BackDisabled.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
            // Returning false after `nextSelected` stops the browser from following the "#" link,
            // so the only navigation is the form submit inside that function.
            out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> ");
            out.write("<IMG src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
            // The cancel control comes from its own include, placed in the same cell right after
            // the Next image.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n");
            out.write("</TABLE>\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n\r\n");
        } catch (Throwable t) {
            // The writer captured at setup is restored, and any buffered partial page is cleared
            // so the error output does not follow half a form.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The page context is null only if setup failed before it was created; in that case
            // the throwable is not passed on here.
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {
            // Runs on both success and failure so the page context is always returned to the
            // factory. The check covers a failure before the factory was obtained.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
