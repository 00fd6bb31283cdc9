/*
 * Renders the first page of a wizard for creating a schema attribute, where the user enters a name
 * and an optional ID. A JSPConduit taken from the request supplies localized strings, request
 * variables and include paths, and receives the header settings. The page writes an HTML head with
 * included script fragments, then inline JavaScript that checks the name and ID in the browser,
 * fills hidden fields and submits the form. Hidden inputs echo conduit variables so that each post
 * carries the task, the user context, the existing attribute names and any name and ID entered
 * earlier. The buffered output is cleared and handed to the page context on any failure except
 * SkipPageException, and the context is released in every case.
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

public final class CreateAttrName_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static and given no initializer; nothing in this class assigns it, so it keeps its default of
   * null.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Jasper calls this to learn which files the page depends on; here it returns the shared static
   * field as it stands.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in document order for each request, so text produced by the includes
   * appears exactly where each include call sits.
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
      // The content type and charset are set before the writer is obtained, so the UTF-8 encoding
      // applies to all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page URL, a session is needed, an 8192-character buffer is
      // used and the buffer flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 // Both string tables are loaded before any c.string lookup, because keys from each table are used
 // below, such as CreateAttr.Title and CreateClass.NameAlreadyExists.
 JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("BaseResources"); 

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Text placed in HTML goes through toDisplay, while text placed inside a JavaScript string
      // literal goes through toScript, as in the alert messages below.
      out.print( JSPConduit.toDisplay (c.string("CreateAttr.Title")) );
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n");
      // Each include flushes the writer first and places the included page's output inside the
      // HEAD element at this point.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      // nextSelected runs three checks in order: the ID check through validateASN1IDString, which
      // this script block does not define, then a non-empty name, then no clash with an existing
      // name. Only when all three pass does it copy the visible values into the hidden fields, set
      // merge, nextState and Task.SelectedButton, and submit the form.
      out.write("\n</HEAD>\n\n<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction nextSelected()\n{\n   // to validate the ASN1ID since Netscape had problems with onblur\n   if (!validateASN1IDString(document.EnterAttrNameForm.NewAttrID, \"");
      out.print( c.string("UIHandler.OnlyDigits") );
      out.write(" \"))\n   {\n      return false;\n   }\n\n   // Check if a name has been entered.\n   if(document.EnterAttrNameForm.NewAttrName.value==\"\")\n   {\n      alert(\"");
      out.print( JSPConduit.toScript (c.string("CreateAttr.MustEnterName")) );
      out.write("\")\n      document.EnterAttrNameForm.NewAttrName.focus();\n   }\n   else\n   {\n      if(doesNameExist())\n      {\n         alert (\"");
      out.print( JSPConduit.toScript (c.string("CreateClass.NameAlreadyExists")) );
      // doesNameExist splits the comma-joined AttrNames value and compares names without regard to
      // case. For example, with AttrNames "cn,Surname" and input "surname", both sides become
      // "SURNAME", so it returns true.
      out.write("\");\n         document.EnterAttrNameForm.NewAttrName.focus();\n      }\n      else\n      {\n         document.EnterAttrNameForm.elements[\"EnteredAttrName\"].value= document.EnterAttrNameForm.NewAttrName.value;\n         document.EnterAttrNameForm.elements[\"EnteredAttrID\"].value = document.EnterAttrNameForm.NewAttrID.value;\n         document.EnterAttrNameForm.elements[\"merge\"].value=\"base.CreateAttrSyntax\";\n         document.EnterAttrNameForm.elements[\"nextState\"].value=\"getNewAttrName\";\n         document.EnterAttrNameForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.EnterAttrNameForm.submit();\n      }\n   }\n}//end of function\n\nfunction doesNameExist()\n{\n   //The following example demonstrates the use of the global and ignore case flags with match.\n   //str = \"abcDdcba\";\n   //newArray = str.match(/d/gi);\n   //document.write(newArray);\n   var attrName= document.EnterAttrNameForm.elements[\"AttrNames\"].value;\n   var newAttrName = document.EnterAttrNameForm.NewAttrName.value;\n   attrNameArray = new Array(document.EnterAttrNameForm.elements[\"AttrCount\"].value);\n");
      // When focused is false, the keypress handler lets every key through. Otherwise it blocks
      // every key except '.' (code 46) and the digits (codes 48 to 57).
      out.write("   attrNameArray = attrName.split(\"\\,\");\n   newAttrName = newAttrName.toUpperCase(newAttrName);\n   for (i=0; i < attrNameArray.length; i++)\n   {\n      tmpString = attrNameArray[i].toUpperCase(attrNameArray[i])\n      if(newAttrName == tmpString)\n      {\n         return true;\n      }\n   }\n   return false;\n}// end of function\n\nfunction setFormFocus()\n{\n   document.EnterAttrNameForm.NewAttrName.focus();\n   return true;\n}\n\nfunction putAttrName()\n{\n   var attrname;\n   attrname = document.EnterAttrNameForm.elements[\"EnteredAttrName\"].value;\n   document.EnterAttrNameForm.NewAttrName.value=attrname;\n   return true;\n}\n\n\n//This works for NS 4+ and IE 5+ but not NS6\n// Check to make sure that user only inputs numbers and periods\nvar focused=false;\nif (document.captureEvents)\n{\n   document.captureEvents(Event.KEYPRESS);\n}\ndocument.onkeypress=function(e){\n   if (!focused)\n   {\n     return true;\n   }\n   if (!e && event)\n   {\n      e={which:event.keyCode};\n   }\n   if (e.which != 46 && (e.which < 48 || e.which >57))\n   {\n      return false;\n");
      // On load, putAttrName copies the hidden EnteredAttrName into the visible name box before
      // focus is set, so a name posted back from a later step shows up again.
      out.write("   }\n}\n\n/*\n// This works for NS6 and IE5\nfunction checknumber()\n{\nvar x=document.EnterAttrNameForm.NewAttrID.value\nvar anum=/(^\\d+$)|(^\\d+\\.\\d)/\nif (anum.test(x))\ntestresult=true\nelse\n{\nalert(\"Please input a valid number!\");\ndocument.EnterAttrNameForm.NewAttrID.focus();\ntestresult=false\n}\nreturn (testresult)\n}\n\n\nfunction checkban()\n{\nif (document.layers||document.all||document.getElementById)\nreturn checknumber()\nelse\nreturn true\n}*/\n\n</SCRIPT>\n</HEAD>\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"putAttrName();setFormFocus();\" >\n<FORM name=\"EnterAttrNameForm\" method=post action=\"webacc\">\n\n<!------------------------  WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // Each hidden input echoes the conduit variable of the same name, so the next post resends
      // the value unchanged unless the script overwrote it.
      out.print( JSPConduit.toDisplay (c.var("User.context")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("taskId")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"AttrNames\" value=\"");
      // AttrNames and AttrCount are the values doesNameExist reads to detect duplicates.
      out.print( JSPConduit.toDisplay (c.var("AttrNames")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"AttrCount\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("AttrCount")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrName\" value=\"");
      out.print(JSPConduit.toDisplay (c.var("EnteredAttrName")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredAttrID\" value=\"");
      out.print( JSPConduit.toDisplay (c.var("EnteredAttrID")) );
      out.write("\">\n\n");
      // The header values must be stored on the conduit before WizardHeader_inc.jsp is included,
      // because that include runs after these calls.
      c.set("WizardHeader.title", JSPConduit.toDisplay (c.string("CreateAttr.Title")) );
c.set("WizardHeader.subtitle", JSPConduit.toDisplay (c.string("Schema.Step1")) );
c.set("WizardHeader.instruction", JSPConduit.toDisplay (c.string("CreateAttr.Instr1")) );
c.set("WizardHeader.helpFile", "base/schemacreate_attr_wizard_name.html");
  
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      ");
      out.print( JSPConduit.toDisplay (c.string("ShowAttr.Name")) );
      // The name box allows at most 32 characters. Its value reaches the server only through
      // EnteredAttrName, which nextSelected fills.
      out.write("\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <INPUT type=\"text\" name=\"NewAttrName\" Size=\"25\" Maxlength=\"32\">\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      ");
      out.print( JSPConduit.toDisplay (c.string("SchemaID")) );
      // The ID is checked when the field changes and again when Next is clicked.
      out.write("\n      </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"smalltext2d\">\n         <INPUT type=\"text\" name=\"NewAttrID\" Size=\"25\" onChange='validateASN1IDString(this, \"");
      out.print(c.string("UIHandler.OnlyDigits"));
      out.write(" \");'>&nbsp; ");
      out.print( JSPConduit.toDisplay (c.string("CreateAttr.Optional")) );
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE ----------------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n   <TR>\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Back is drawn with the disabled image and has no click handler, so it does nothing on this
      // page.
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.BackDisabled.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.BackDisabled.alt")) );
      // Next runs nextSelected and returns false, so the "#" link is not followed and the form is
      // posted only by the script.
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Next.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay (c.string("Button.Next.alt")) );
      out.write("\" border=0></A>\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page on purpose and is left alone. Any other Throwable goes to
      // the error handling below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing the buffer drops the partial page, so the output from error handling does not
        // follow half-written HTML.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released even after an error. This is skipped only if getting the
      // factory itself failed.
      if( _jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
