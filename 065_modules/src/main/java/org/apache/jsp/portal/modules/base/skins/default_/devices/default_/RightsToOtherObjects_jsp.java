/*
 * Renders an HTML page listing the objects for which a trustee holds rights, with controls to add
 * objects through an object selector, remove checked rows, open the assigned rights of one object,
 * and apply or confirm the changes. Each request obtains a JSPConduit from the request, loads
 * three string tables, and then writes markup using localized strings and request variables read
 * through the conduit. Before each shared fragment is included, the page sets the "TaskHeader.*"
 * or "OS.*" variables that the fragment reads. Client-side script fills hidden form fields and
 * posts the form back to "webacc", where "merge" and "nextState" select what runs next. A message
 * bar tag is taken from a pool that exists between _jspInit and _jspDestroy.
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

public final class RightsToOtherObjects_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list of resources this page depends on, returned by getDependants; its only entry is
   * the tag library descriptor that declares the messagebar tag.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Pool of message bar tag handlers. It is created in _jspInit and released in _jspDestroy, so
   * _jspService depends on init having run first.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;

  /**
   * Returns the shared static Vector itself, so every caller sees the same list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    // The pool is built from this servlet's config, so one pool serves all requests handled by
    // this instance.
    _jspx_tagPool_iman_messagebar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    _jspx_tagPool_iman_messagebar_nobody.release();
  }

  /**
   * Writes the whole page in a single pass. Any Throwable is routed to the page's error handling,
   * and the page context is always released in the finally block.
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
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requests a session, an 8192-character output buffer and autoflush. Output that has not
      // been flushed can still be discarded by clearBuffer if an error occurs later.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// All c.string lookups below depend on these three string tables having been loaded first on
	// the same conduit.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");


      out.write("\n\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() +"/dev/css/hf_style.css" );
      out.write('\'');
      out.write('>');
      out.write('\n');
      // With flush set to true, the buffer is flushed before the include. Everything written up to
      // this point is committed and cannot be cleared by the error handler.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The script builds the "addedObjects" value by URL-encoding each selected result and
      // joining them with "$". For example, results a and b become encode(a)$encode(b). It then
      // sets "merge" and "nextState" and submits the form.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\n\n\nfunction setFocusToFormElement()\n{\n\tvar elementCount \t= document.forms[0].elements.length;\n   var focusSet = false;\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n         \t{\n            \tdocument.RightsToOtherObjectsForm.elements[i].focus();\n               focusSet = true;\n\t   \t\t\tbreak;\n        \t}\n     \t}\n  \t}\n\n   if(!focusSet)\n   {\n      document.getElementById(\"removeButton\").focus();\n   }\n}\n\n\nfunction assignedRightsSelected(object)\n{\n\tvar strResults=\"\";\n\tstrResults += urlEncode(object);\n\tdocument.RightsToOtherObjectsForm.elements[\"otherObject\"].value = strResults;\n\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\n\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"buildInitialPropertiesTable\";\n\tdocument.RightsToOtherObjectsForm.submit();\n}\n\nfunction addButtonSelected(controlName, results)\n");
      out.write("{\n\tvar strResults=\"\";\n\tfor(i=0;i < results.length; i++)\n\t{\n\t\tif(i > 0)\n\t\t{\n\t\t\tstrResults += \"$\";\n\t\t}\n\n\t\tstrResults += urlEncode(results[i]);\n\t}\n\n\tdocument.RightsToOtherObjectsForm.elements[\"addedObjects\"].value = strResults;\n\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\n\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"addObjectsToTable\" ;\n\tdocument.RightsToOtherObjectsForm.submit();\n}\n\n\nfunction removeButtonSelected()\n{\n\tvar strResults=\"\";\n\n\tif(checkBoxStatus() == true)\n\t{\n\t\tvar elementCount = document.forms[0].elements.length;\n\n\t\tfor(var i = 0; i < elementCount; i++)\n\t\t{\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\n\t\t\t{\n\n\t\t\t\tif (document.forms[0].elements[i].checked)\n\t\t\t\t{\n\t\t\t\t\tvar objectName = document.forms[0].elements[i].value;\n\n\t\t\t\t\tif(i > 0)\n\t\t\t\t\t{\n\t\t\t\t\t\tstrResults += \"$\";\n\t\t\t\t\t}\n\n\t\t\t\t\tstrResults += urlEncode(objectName);\n\t\t\t\t}\n\t\t\t}\n\n\t\t}\n\n\t\tdocument.RightsToOtherObjectsForm.elements[\"removedObjects\"].value = strResults;\n\t\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\n");
      // When no "RowCheckBox" box is checked, checkBoxStatus returns false and
      // removeButtonSelected does nothing. On load, focus goes to the first row checkbox, or to
      // the remove link if the table has no rows.
      out.write("\t\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"removeObjectsFromTable\";\n\t\tdocument.RightsToOtherObjectsForm.submit();\n\n\t}\n}\n\n\n\n// Returns true if any scope checkboxes are checked\nfunction checkBoxStatus()\n{\n\tvar elementCount \t= document.forms[0].elements.length;\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n         \t{\n            \tif (document.forms[0].elements[i].checked)\n            \t{\n               \t\treturn true;\n            \t}\n        \t}\n     \t}\n  \t}\n\n\treturn false;\n}\n\nfunction applySelected()\n{\n\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\n\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"apply\";\n\tdocument.RightsToOtherObjectsForm.submit();\n}\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"returnFromOS();setFocusToFormElement();\">\n");
      // The hidden fields hold defaults that the script overwrites before submitting. A plain
      // submit sends nextState "update" with merge "dev.GenConf".
      out.write("<FORM name=\"RightsToOtherObjectsForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print(c.var("taskId"));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      // The user context value is passed through JSPConduit.toHTML before it is placed inside the
      // attribute quotes.
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"update\">\n   <input type=hidden name=\"addedObjects\" value=\"\">\n   <input type=hidden name=\"removedObjects\" value=\"\">\n   <input type=hidden name=\"otherObject\" value=\"\">\n   <!-- End of hidden tags -->\n\n\n\n   ");
 // These header variables are set before TaskHeader_inc.jsp is included, so that fragment can read
 // them from the same conduit. The title string is used for both the title and the icon alt text.
 c.set("TaskHeader.title", c.string("eDirRights.RightsToOtherObjectsTitle"));
   c.set("TaskHeader.iconUrl", "dir/rights.gif");
   c.set("TaskHeader.iconAlt", c.string("eDirRights.RightsToOtherObjectsTitle"));
   c.set("TaskHeader.helpFile", "base/rightstootherobjects.html");
   c.set("TaskHeader.HelpWindowWidth", "500");
   c.set("TaskHeader.HelpWindowHeight", "500");
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n   <br/>\n   ");
      // If the message bar tag's end tag returns SKIP_PAGE, the service returns here without
      // writing the rest of the page. The finally block still releases the page context.
      if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
        return;
      out.write("\n\n   <BR>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   \t\t<TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
      out.print( c.string("eDirRights.TrusteeNameLabel"));
      out.write("</b>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("TrusteeDisplayName")));
      out.write("</TD>\n\t\t</TR>\n\t    <TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n\t   \t</TR>\n  \t</TABLE>");
      // The unsaved-changes notice is written only when "RightsDataDirty" is exactly the string
      // "true". Any other value skips it.
      if (c.var("RightsDataDirty").equals("true")) {
      out.write("<div id=\"notice\" style=\"display: block\">\n     <div class=\"head4\" style=\"margin-bottom: 0.5em;\">\n\t\t\t\t<img height=\"32\" width=\"32\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/notice32.gif\" align=\"absmiddle\" border=\"0\"></a> <span class=\"typegold1\">");
      out.print( c.string("eDirRights.Notice"));
      out.write("</span>\n               <b>");
      out.print( c.string("eDirRights.UnsavedWarningPart1"));
      out.write("</b></div>\n\t\t\t   <div class=\"mediumtext\" style=\"margin-left: 2.8em; margin-bottom: 2em; line-height: 1.3em; width: 60%\">\n\t\t\t\t");
      out.print( c.string("eDirRights.UnsavedWarningPart2"));
      out.write("</div>\n\t\t</div>\n   ");
      }
      out.write("\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR bgcolor=\"#FFFFFF\" ALIGN=\"RIGHT\">\n\t\t<TD align=\"left\"><a name=\"removeButton\" id=\"removeButton\" href=\"javascript:removeButtonSelected()\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.RemoveSelected.image"));
      out.write("\"  alt=\"");
      out.print(c.string("Button.Remove.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Remove.alt"));
      out.write("\" border=0 align=\"absmiddle\"></a></TD>\n\t\t<TD colspan=\"1\">&nbsp;</TD>\n\t\t    <TD  valign=\"top\">\n\t\t\t\t");
 // These selector settings must be set before OS_inc.jsp is included. "OS.CallBack" names
 // addButtonSelected, the script function that receives the chosen objects and posts them as
 // "addedObjects".
 c.set("OS.Control", "RowCheckBox");
			   c.set("OS.TypeFilter", "*,[root]");
			   c.set("OS.Mode", "browse");
			   c.set("OS.MultiSelect", "true");
			   c.set("OS.AltText", c.string("eDirRights.AddObjectAlt"));
         c.set("OS.IconName", c.plus("dev/images/", c.string("Button.AddObject.image")));
         c.set("OS.CallBack", "addButtonSelected");
         c.set("OS.Windowed", "true");
      out.write("\n\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n      \t\t</TD>\n    \t</TR>\n\t</TABLE>\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR bgcolor=\"#DFDDD5\">\n      \t\t<TD width=\"5%\">&nbsp;</TD>\n   \t\t\t<TD width=\"45%\" height=\"24\">\n     \t\t\t<div align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
      out.print( c.string("eDirRights.ObjectNameHeading"));
      out.write("</font></b></font></div>\n   \t\t\t</TD>\n\t\t\t<TD width=\"45%\">&nbsp;</TD>\n \t\t</TR>\n    \t<!-- Load table info -->\n      \t");
 // The row loop keeps its counter, limit and row colour as conduit string variables rather than
 // Java locals. It starts with "i" at "1" and "count" taken from "Object.Member.Count".
 c.set("i", "1");
		   c.set("count", c.var("Object.Member.Count"));
		   c.set("color", "#FFFFFF");
		   
		// The loop runs while c.lte(i, count) holds. Each pass writes the row for member i, then
		// advances i with c.inc.
		while (c.lte(c.var("i"), c.var("count")))
		{
      out.write("\n\t  \t\t<TR bgcolor=");
      out.print( c.var("color"));
      out.write(">\n\t    \t\t<TD width=\"5%\" height=\"17\">\n            \t\t<DIV align=\"left\">\n\t\t        \t\t<input type=\"checkbox\" name=\"RowCheckBox\" width=\"16\" height=\"16\" value=\"");
      // Each checkbox value carries the member's full name. removeButtonSelected reads this value,
      // URL-encodes it and joins the entries with "$" into "removedObjects".
      out.print( JSPConduit.toHTML(c.var("Object.Member." + c.var("i")+ ".FullName")));
      out.write("\">\n               \t\t</DIV>\n\t\t   \t\t</TD>\t\t   \t\t\n            \t<TD width=\"45%\" height=\"17\">\n            \t    <img src=\"");
      out.print( c.getModulesUrl() + "/dev/images/dir/" +JSPConduit.toHTML(c.var("Object.Member."+c.var("i")+".ImageName")));
      out.write("\" />\n               \t\t");
      out.print( JSPConduit.toHTML(c.var("Object.Member." + c.var("i")+ ".FullName")));
      out.write("\n            \t</TD>\n\t\t\t\t<TD width=\"45%\"\theight=\"17\">\n\t\t\t\t\t<a href=\"#\" onClick=\"javascript:assignedRightsSelected('");
      // The full name ends up inside a JavaScript string literal that sits inside an onClick
      // attribute. It is script-escaped first and then HTML-escaped, because the browser decodes
      // the attribute before it runs the script.
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Object.Member."+c.var("i")+".FullName"))));
      out.write("');return false\">");
      out.print( c.string("eDirRights.AssignedRightsHeading"));
      out.write("</a>\n\t\t\t\t</TD>\n        \t</TR>\n\t   \t");
 // The colour toggles after every row. Row 1 is #FFFFFF, row 2 is #EFEEE9, row 3 is #FFFFFF again,
 // and so on.
 c.inc("i");
		   	 if (c.var("color").equals("#FFFFFF"))
		       c.set("color", "#EFEEE9");
		     else
		       c.set("color", "#FFFFFF");
	   	} // End of while loop.
		
      // An image input submits the form when clicked. It sends whatever the hidden fields hold,
      // which is nextState "update" unless script has already changed it.
      out.write("\n\t</TABLE>\n\t<p align=\"center\">&nbsp;</p>\n   <BR>\n   <div class=\"ruleabove\">\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t   <INPUT type=image name=\"Modify\" alt=\"");
      out.print( c.string("eDirRights.RightsToOtherObjectsTitle"));
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      // The Apply link posts merge "base.RightsToOtherObjects" with nextState "apply" through
      // applySelected.
      out.write("\n         &nbsp;<A href=\"javascript:applySelected();\" ><img src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.Apply.image") );
      out.write("\" alt=\"");
      out.print( c.string("Button.Apply.alt") );
      out.write("\" border=0 ></a>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n");
      // The selector footer fragment is included after the form has been closed.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed so the page ends quietly. Any other error first clears
      // unflushed output, then passes the error to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a handler from the pool, binds it to this page with no parent, and runs start and end
   * tags with no body. It returns true only when the end tag asks to skip the rest of the page,
   * and in that case the handler is not handed back with reuse. Otherwise the handler returns to
   * the pool and the method returns false.
   */
  private boolean _jspx_meth_iman_messagebar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    com.novell.emframe.tags.iManMessageBarTag _jspx_th_iman_messagebar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(com.novell.emframe.tags.iManMessageBarTag.class);
    _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_messagebar_0.setParent(null);
    int _jspx_eval_iman_messagebar_0 = _jspx_th_iman_messagebar_0.doStartTag();
    if (_jspx_th_iman_messagebar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
    return false;
  }
}
