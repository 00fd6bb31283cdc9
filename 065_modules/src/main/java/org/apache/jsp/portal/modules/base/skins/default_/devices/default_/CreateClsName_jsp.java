/*
 * Renders the first step of a create-class wizard as an HTML page whose form collects a new class
 * name and an optional ASN1ID, then posts them back to "webacc". Server-side, a JSPConduit taken
 * from the request supplies localized strings, module URLs, include paths and request variables.
 * Those variables are echoed into hidden inputs so the browser script can check the entered name
 * against the existing class names and restore an earlier entry. The page header, bar and cancel
 * fragments are pulled in through runtime includes.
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CreateClsName_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
        return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass, top to bottom. Any failure is routed to the page context's
   * exception handling, and the page context is always released at the end.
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
      // The charset is set before the page context, and with it the JspWriter, is obtained.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");

  // Both string tables are registered before the first c.string lookup further down, which reads
  // keys from them.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  c.stringTable("DevResources");
  c.stringTable("BaseResources");


      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Values printed into HTML text or attributes go through toDisplay, while text placed inside
      // a JavaScript string literal goes through toScript.
      out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n");
      // Passing true flushes the buffered output before the included page writes to the same
      // response.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      // nextSelected first runs validateASN1IDString on the ASN1ID field and stops if that returns
      // false. An empty name only raises an alert and leaves the form unsubmitted.
      out.write("\n</HEAD>\n\n<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction nextSelected()\n{\n   // to validate the ASN1ID since Netscape had problems with onblur\n   if (!validateASN1IDString(document.ClassNameForm.ASN1ID, \"");
      out.print(c.string("UIHandler.OnlyDigits"));
      out.write(" \"))\n   {\n      return false;\n   }\n\n   if(document.ClassNameForm.NewClassName.value == \"\")\n   {\n      alert(\"");
      // This becomes the alert text for an empty class name.
      out.print(JSPConduit.toScript(c.string("CreateClass.MustEnterName")));
      out.write("\");\n      document.ClassNameForm.NewClassName.focus();\n   }\n   else\n   {\n      if (doesNameExist())\n      {\n         alert (\"");
      out.print(JSPConduit.toScript(c.string("CreateClass.NameAlreadyExists")));
      // When the name is new, it is copied into EnteredClassName and ASN1ID into EnteredClassID.
      // merge, nextState and Task.SelectedButton are filled in, and the form is posted.
      // doesNameExist splits the hidden ClassNames value on commas and compares upper-cased
      // strings, so ClassNames "User,Group" with an entry of "user" counts as a duplicate.
      out.write("\");\n         // Should probably reset the text box here.\n         document.ClassNameForm.NewClassName.focus();\n      }\n      else\n      {\n         document.ClassNameForm.elements[\"EnteredClassName\"].value = document.ClassNameForm.NewClassName.value;\n         document.ClassNameForm.elements[\"EnteredClassID\"].value = document.ClassNameForm.ASN1ID.value;\n         document.ClassNameForm.elements[\"merge\"].value=\"base.CreateClsFlags\";\n         document.ClassNameForm.elements[\"nextState\"].value=\"getNewClassName\";\n         document.ClassNameForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.ClassNameForm.submit();\n      }\n   }\n}\n\n// Checking to see if the entered name is already in DS.\nfunction doesNameExist()\n{\n   var className  =  document.ClassNameForm.elements[\"ClassNames\"].value;\n   var newClsName = document.ClassNameForm.NewClassName.value;\n   classNameArray = new Array(document.ClassNameForm.elements[\"ClassCount\"].value);\n   classNameArray = className.split(\"\\,\");\n   newClsName = newClsName.toUpperCase(newClsName);\n");
      // The keypress filter acts only while focused is true. It then accepts key code 46 (the
      // period) and codes 48 to 57 (digits 0 to 9), and blocks everything else.
      out.write("   for (i=0; i < classNameArray.length; i++)\n   {\n      tmpString = classNameArray[i].toUpperCase(classNameArray[i])\n      if(newClsName == tmpString)\n      {\n         return true;\n      }\n   }\n   return false;\n}// end of function\n\n// Need to put the id back as well\nfunction putClassName()\n{\n   var classname;\n   classname = document.ClassNameForm.elements[\"EnteredClassName\"].value;\n   document.ClassNameForm.NewClassName.value=classname;\n   return true;\n}\n\nfunction setFormFocus()\n{\n   document.ClassNameForm.NewClassName.focus();\n}\n\n// Check to make sure that user only inputs numbers and periods\nvar focused=false;\nif (document.captureEvents)\n{\n   document.captureEvents(Event.KEYPRESS);\n}\n   document.onkeypress=function(e){\n   if (!focused)\n   {\n      return true;\n   }\n   if (!e && event)\n   {\n      e={which:event.keyCode};\n   }\n   if (e.which != 46 && (e.which < 48 || e.which >57))\n   {\n      return false;\n   }\n}\n// Creating new window to show the help information information\nvar win=null;\nfunction NewWindow(mypage,myname,w,h,scroll)\n");
      // NewWindow centres a popup, so w=400 on a 1024-pixel-wide screen gives a left position of
      // 312. When screen.width is unavailable, 100 is used instead. On load, putClassName copies
      // the echoed EnteredClassName back into the visible field, so a redisplayed page keeps the
      // earlier name.
      out.write("{\n   LeftPosition=(screen.width)?(screen.width-w)/2:100;\n   TopPosition=(screen.height)?(screen.height-h)/2:100;\n   settings='width='+w+',height='+h+',top='+TopPosition+',left='+ LeftPosition+',scrollbars='+scroll+',location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=no';\n   win=window.open(mypage,myname,settings);\n   if(win.focus)\n   {\n      win.focus();\n   }\n}\n\n</SCRIPT>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"putClassName();setFormFocus();\">\n<FORM name=\"ClassNameForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassName")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassID")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"ClassNames\" value=\"");
      // ClassNames and ClassCount come from conduit variables and feed the client-side
      // duplicate-name check.
      out.print(JSPConduit.toDisplay(c.var("ClassNames")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"ClassCount\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ClassCount")));
      out.write("\">\n\n");
// The wizard header values are stored on the conduit before WizardHeader_inc.jsp is included, so
// they are already set when that page runs.
c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step1")));
c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr1")));
c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_name.html");

      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      ");
      out.print(JSPConduit.toDisplay(c.string("SchemaClassName")));
      out.write("\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      <INPUT type=\"text\" name=\"NewClassName\" Size=\"25\" Maxlength=\"32\">\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      ");
      out.print(JSPConduit.toDisplay(c.string("SchemaID")));
      // The ASN1ID field is also checked on change, using the same message as the check done on
      // Next.
      out.write("\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"smalltext2d\">\n         <INPUT type=\"text\" name=\"ASN1ID\" Size=\"25\" onChange='validateASN1IDString(this, \"");
      out.print(c.string("UIHandler.OnlyDigits"));
      out.write(" \");'>&nbsp; ");
      out.print(JSPConduit.toDisplay(c.string("CreateAttr.Optional")));
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR><TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"><IMG src=\"");
      // The Back button image is the disabled variant and its link goes nowhere, because this is
      // the first step.
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.BackDisabled.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.BackDisabled.alt")));
      // Clicking Next runs nextSelected and returns false, so the "#" link itself is never
      // followed.
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0></A>\n         ");
      // The cancel control comes from an included fragment inside the same button cell.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed with no further output. Any other throwable discards the
      // buffered page and is handed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means the output has gone straight to the client, so there is nothing
        // left to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The factory is null only if the very first step of the try block failed. In every other
      // case the page context is released here, whether or not the page succeeded.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
