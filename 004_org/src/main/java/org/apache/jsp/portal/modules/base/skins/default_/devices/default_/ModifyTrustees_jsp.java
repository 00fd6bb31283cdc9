/*
 * Renders the page for editing the trustee list of a directory object. It loads string tables
 * through a JSPConduit bound to the request and writes client-side JavaScript that fills hidden
 * form fields ("merge", "nextState" and the trustee lists) before posting the form back to
 * "webacc". It then writes a task header, any notices, an add-trustee object selector and one
 * table row per trustee. The included fragments run after this page has put TaskHeader.* and OS.*
 * values into the conduit, so each set must stay ahead of its include. Any Throwable other than
 * SkipPageException discards the buffered output and goes to the page context's exception
 * handling, and the finally block releases the page context.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class ModifyTrustees_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_includes;

  /**
   * Part of JspSourceDependent, which lets the JSP container ask which files this page depends on;
   * it returns the static list as it stands.
   */
  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * Writes the whole response in one pass, and every value shown comes from the conduit. Form
   * submissions from the generated script return to the server and produce a fresh render of this
   * method.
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
      // The arguments ask for a session, an 8192-character output buffer and auto-flush. The error
      // path can therefore discard partial output only while the buffer has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write('\n');
 // Every later variable read, variable write and localized string lookup goes through this
 // conduit, which is obtained for the current request.
 JSPConduit conduit = JSPConduit.getJSPConduit(request);
   // Load required string tables
   conduit.stringTable("DevResources");
   conduit.stringTable("BaseResources");  
   conduit.stringTable("FwResources");
   
out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");
// The include flag is true, so the buffered output is flushed before the included fragment writes
// into the same stream.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
// addButtonSelected URL-encodes each name and joins them with "$": for results ["a","b"] it stores
// "a$b" in addedTrustees. removeButtonSelected does nothing unless checkBoxStatus finds at least
// one checked RowCheckBox. setFocusToFormElement focuses the first RowCheckBox and stops there.
out.write("\n<SCRIPT language=\"JavaScript\">\n\n\nfunction setFocusToFormElement()\n{\n\tvar elementCount \t= document.forms[0].elements.length;\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n         \t{\n            \tdocument.ModifyTrusteesForm.elements[i].focus();\n\t\t\t\tbreak;\n\n        \t}\n     \t}\n  \t}\n\n\n}\n\n\n\nfunction assignedRightsSelected(trustee)\n{\n\tvar strResults=\"\";\n\tstrResults += urlEncode(trustee);\n\tdocument.ModifyTrusteesForm.elements[\"assignedTrustee\"].value = strResults;\n\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\n\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"buildInitialPropertiesTable\";\n\tdocument.ModifyTrusteesForm.submit();\n}\n\nfunction addButtonSelected(controlName, results)\n{\n\tvar strResults=\"\";\n\tfor(i=0;i < results.length; i++)\n\t{\n\t\tif(i > 0)\n\t\t{\n\t\t\tstrResults += \"$\";\n\t\t}\n\n\t\tstrResults += urlEncode(results[i]);\n\t}\n\n\tdocument.ModifyTrusteesForm.elements[\"addedTrustees\"].value = strResults;\n");
// Each handler sets "merge" and "nextState" before calling submit(), so the server learns which
// action to perform from these two hidden fields.
out.write("\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"addTrusteesToTable\" ;\n\tdocument.ModifyTrusteesForm.submit();\n}\n\n\n\n\n\nfunction removeButtonSelected()\n{\n\tvar strResults=\"\";\n\n\tif(checkBoxStatus() == true)\n\t{\n\t\tvar elementCount = document.forms[0].elements.length;\n\n\t\tfor(var i = 0; i < elementCount; i++)\n\t\t{\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\n\t\t\t{\n\n\t\t\t\tif (document.forms[0].elements[i].checked)\n\t\t\t\t{\n\t\t\t\t\tvar trusteeName = document.forms[0].elements[i].value;\n\n\t\t\t\t\tif(i > 0)\n\t\t\t\t\t{\n\t\t\t\t\t\tstrResults += \"$\";\n\t\t\t\t\t}\n\n\t\t\t\t\tstrResults += urlEncode(trusteeName);\n\t\t\t\t}\n\t\t\t}\n\n\t\t}\n\n\t\tdocument.ModifyTrusteesForm.elements[\"removedTrustees\"].value = strResults;\n\t\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n\t\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"removeTrusteesFromTable\";\n\t\tdocument.ModifyTrusteesForm.submit();\n\n\t}\n}\n\n\nfunction thisButtonSelected()\n{\n\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n");
out.write("\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"addThisToTable\" ;\n\tdocument.ModifyTrusteesForm.submit();\n}\n\n\n\n// Returns true if any scope checkboxes are checked\nfunction checkBoxStatus()\n{\n\tvar elementCount \t= document.forms[0].elements.length;\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n         \t{\n            \tif (document.forms[0].elements[i].checked)\n            \t{\n               \t\treturn true;\n            \t}\n        \t}\n     \t}\n  \t}\n\n\treturn false;\n}\n\n\nfunction applySelected()\n{\n\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"apply\";\n\tdocument.ModifyTrusteesForm.submit();\n}\n\nfunction refreshSelected()\n{\n\tdocument.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n\tdocument.ModifyTrusteesForm.elements[\"nextState\"].value=\"refresh\";\n\tdocument.ModifyTrusteesForm.submit();\n");
// The form name ModifyTrusteesForm must match the document.ModifyTrusteesForm references in the
// script above. The onLoad handler runs two functions one after the other, and the second is
// defined in this page.
out.write("}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<FORM name=\"ModifyTrusteesForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
// toHTML escapes the value so it cannot end the value attribute early.
out.print( JSPConduit.toHTML(conduit.var("taskId")) );
// These defaults (merge dev.GenConf, nextState update) apply when the form is submitted without
// any script handler having changed them, for example by the OK image button below.
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toHTML(conduit.var("User.context")) );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"update\">\n   <input type=hidden name=\"addedTrustees\" value=\"\">\n   <input type=hidden name=\"removedTrustees\" value=\"\">\n   <input type=hidden name=\"assignedTrustee\" value=\"\">\n   <!-- End of hidden tags -->\n\n\n\n   ");

   // These TaskHeader.* values are set before TaskHeader_inc.jsp is included further down. The
   // title string is reused as the icon's alternate text.
   conduit.set("TaskHeader.title", conduit.string("eDirRights.ModifyTrusteesTitle"));
   conduit.set("TaskHeader.iconUrl", "dir/rights.gif");
   conduit.set("TaskHeader.iconAlt", conduit.string("eDirRights.ModifyTrusteesTitle"));
   conduit.set("TaskHeader.helpFile", "base/modifytrustees.html");
   conduit.set("TaskHeader.HelpWindowWidth", "500");
   conduit.set("TaskHeader.HelpWindowHeight", "500");

out.write("\n\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   \t<BR>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   \t\t<TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
out.print( conduit.string("eDirRights.ObjectNameLabel") );
out.write("</b>&nbsp;");
out.print( JSPConduit.toHTML(conduit.var("ObjectDisplayName")) );
out.write("</TD>\n\t\t</TR>\n\t\t");

            // Only objects whose type name is exactly "Volume" get the extra filesystem notice
            // row. The comparison is case-sensitive.
            if( conduit.var("ObjectTypeName").equals("Volume"))
            { 
	  		
out.write("\n\t\t    <TR>\n\t\t\t\t\t<TD><img height=\"32\" width=\"32\" src=\"");
out.print( conduit.getModulesUrl() );
out.write("/dev/images/notice32.gif\" align=\"absmiddle\" border=\"0\"></a> <span class=\"typegold1\">");
out.print( conduit.string("eDirRights.Notice") );
out.write("&nbsp;");
out.print( conduit.string("eDirRights.ModifyFilesystemNotice") );
out.write("</span></TD>\n\t\t\t</TR>\n\t   \t");
 
	   	    }
	   	    
out.write("\n\t    <TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n\t   \t</TR>\n  \t</TABLE>\n\t ");
 
 		// The unsaved-changes warning appears only when RightsDataDirty is the exact string
 		// "true". Any other value, including "TRUE", hides it.
 		if( conduit.var("RightsDataDirty").equals ("true"))
		{
			
out.write("<div id=\"notice\" style=\"display: block\">\n     <div class=\"head4\" style=\"margin-bottom: 0.5em;\">\n\t\t\t\t<img height=\"32\" width=\"32\" src=\"");
out.print( conduit.getModulesUrl() );
out.write("/dev/images/notice32.gif\" align=\"absmiddle\" border=\"0\"></a> <span class=\"typegold1\">");
out.print( conduit.string("eDirRights.Notice") );
out.write("</span>\n               <b>");
out.print( conduit.string("eDirRights.UnsavedWarningPart1") );
out.write("</b></div>\n\t\t\t   <div class=\"mediumtext\" style=\"margin-left: 2.8em; margin-bottom: 2em; line-height: 1.3em; width: 60%\">\n\t\t\t\t");
out.print( conduit.string("eDirRights.UnsavedWarningPart2") );
out.write("</div>\n\t\t</div>\n   \t ");
  
		}
	
out.write("\n\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR bgcolor=\"#FFFFFF\" ALIGN=\"RIGHT\">\n         \t<TD align=\"left\"><a href=\"javascript:removeButtonSelected()\"><IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveSelected.image"));
out.write("\"  alt=\"");
out.print( conduit.string("Button.Remove.alt"));
out.write("\" title=\"");
out.print( conduit.string("Button.Remove.alt"));
out.write("\" border=0 align=\"absmiddle\"></a></TD>\n\t\t    <TD colspan=\"1\">&nbsp;</TD>\n      \t\t<TD  valign=\"top\">\n\t\t\t\t");

					// These OS.* values are set before OS_inc.jsp is included. OS.CallBack names
					// addButtonSelected, the script function above that receives the array of
					// chosen names, and OS.MultiSelect true allows several names at once.
					conduit.set("OS.Control", "RowCheckBox");

					// The "[this]" entry is added to the type filter only when
					// Provider.eMFrame.This.enable is exactly "true". Otherwise the filter lists
					// just "*", "[root]" and "[public]".
					if( conduit.var("Provider.eMFrame.This.enable").equals("true") ) 
					{ 
				  		conduit.set("OS.TypeFilter", "*,[root],[public],[this]");  // support for add [this] object
					} 
					else
					{	
					  		conduit.set("OS.TypeFilter", "*,[root],[public]");
					}	
						
					conduit.set("OS.Mode", "browse");
					conduit.set("OS.MultiSelect", "true");
					conduit.set("OS.AltText", conduit.string("eDirRights.AddTrusteeAlt"));
					conduit.set("OS.IconName", conduit.plus("dev/images/", conduit.string("Button.AddTrustee.image")));
					conduit.set("OS.CallBack", "addButtonSelected");
					conduit.set("OS.Windowed", "true");
				
out.write("\n\t\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
// Everything written here sits inside an HTML comment. The browser therefore never shows the
// thisButtonSelected link, although its strings are still looked up on the server.
out.write("\n\t\t\t <!--\t<a href=\"javascript:thisButtonSelected()\"><img src=\"");
out.print( conduit.getModulesUrl() );
out.write("/dev/images/en/eMb_self.gif\"  alt=\"");
out.print( conduit.string("eDirRights.AddThisAlt"));
out.write("\" title=\"");
out.print( conduit.string("eDirRights.AddThisAlt"));
out.write("\" border=0 align=\"absmiddle\"></a>  -->\n      \t\t</TD>\n    \t</TR>\n\t</TABLE>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR bgcolor=\"#DFDDD5\">\n      \t\t<TD width=\"5%\">&nbsp;</TD>\n   \t\t\t<TD width=\"45%\" height=\"24\">\n     \t\t\t<div align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( conduit.string("eDirRights.TrusteeNameHeading") );
out.write("</font></b></font></div>\n   \t\t\t</TD>\n\t\t\t<TD width=\"45%\">&nbsp;</TD>\n \t\t</TR>\n    \t<!-- Load table info -->\n      \t");
 // The loop state lives in conduit variables, not Java locals. i starts at "1" and is advanced
 // with conduit.inc, and the loop continues while conduit.lte(i, count) holds. With a count of
 // "3", rows 1, 2 and 3 are written, reading keys such as Trustee.Member.2.FullName.
 conduit.set("i", "1");
        	   conduit.set("count", conduit.var("Trustee.Member.Count"));
        	   conduit.set("color", "#FFFFFF");
        	   eMFrameFactory.getMContext(request);
        	   while( conduit.lte( conduit.var("i"), conduit.var("count") ) )
        	   { 
        	   	
out.write("\n\t  \t\t<TR bgcolor=");
out.print( conduit.var("color") );
out.write(">\n\t    \t\t<TD width=\"5%\" height=\"17\">\n            \t\t<DIV align=\"left\">\n\t\t        \t\t<input type=\"checkbox\" name=\"RowCheckBox\" width=\"16\" height=\"16\" value=\"");
// The checkbox value is the HTML-escaped full name. removeButtonSelected reads this value, and
// checkBoxStatus and setFocusToFormElement find the box by the name RowCheckBox.
out.print( JSPConduit.toHTML(conduit.var("Trustee.Member." + conduit.var("i") + ".FullName")) );
out.write("\">\n               \t\t</DIV>\n\t\t   \t\t</TD>\t\t   \t\t\n            \t<TD width=\"45%\" height=\"17\">\n            \t\t<img src=\"");
// The image name is escaped but otherwise used as given, so it must be a file name under
// /dev/images/dir/.
out.print( conduit.getModulesUrl() + "/dev/images/dir/" + JSPConduit.toHTML(conduit.var("Trustee.Member." + conduit.var("i") + ".ImageName")) );
out.write("\" />\n            \t\t");
out.print( JSPConduit.toHTML(conduit.var("Trustee.Member." + conduit.var("i") + ".FullName")) );
out.write("\n            \t</TD>\n\t\t\t\t<TD width=\"45%\"\theight=\"17\">\n\t\t\t\t\t<a href=\"#\" onClick=\"javascript:assignedRightsSelected('");
// The name ends up inside a quoted JavaScript string within an onClick attribute. toScript escapes
// it for the script, then toHTML escapes that result for the attribute, and the order matters
// because the browser decodes the HTML layer first.
out.print(JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Trustee.Member." + conduit.var("i") + ".FullName"))));
out.write("');return false\">");
out.print( conduit.string("eDirRights.AssignedRightsHeading") );
out.write("</a>\n\t\t\t\t</TD>\n        \t</TR>\n\t   \t");
 // The increment must stay inside the loop body, or the lte condition would never change.
 conduit.inc("i"); 
  	   		   // Row colours alternate: row 1 is #FFFFFF, row 2 #EFEEE9, row 3 #FFFFFF again,
  	   		   // because the colour flips after each row is written.
  	   		   if( conduit.var("color").equals("#FFFFFF") ) 
  	   		   { conduit.set("color", "#EFEEE9"); }
  	   		   else
  	   		   { conduit.set("color", "#FFFFFF"); }
  	   		 }  // while
	   	
// The Modify image input submits the form with whatever the hidden fields hold. After a fresh
// render that is nextState "update".
out.write("\n\t</TABLE>\n\t<p align=\"center\">&nbsp;</p>\n   <BR>\n   <div class=\"ruleabove\">\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t   <INPUT type=image name=\"Modify\" alt=\"");
out.print( conduit.string("eDirRights.ModifyTrusteesTitle"));
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
out.write("\" border=0>");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         &nbsp;<A href=\"javascript:applySelected();\" ><img src=\"");
out.print( conduit.getModulesUrl() );
out.write("/dev/images/");
out.print( conduit.string("Button.Apply.image"));
out.write("\" alt=\"");
out.print( conduit.string("Button.Apply.alt"));
out.write("\" border=0 ></a>\n         &nbsp;<A href=\"javascript:refreshSelected();\" ><img src=\"");
out.print( conduit.getModulesUrl() );
out.write("/dev/images/");
out.print( conduit.string("Button.Refresh.image"));
out.write("\" alt=\"");
out.print( conduit.string("Button.RefreshAll.alt"));
out.write("\" border=\"0\" ></a>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n");
// The footer fragment is included after the closing FORM tag, so anything it writes sits outside
// ModifyTrusteesForm.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException signals that processing stopped on purpose, so it skips both the buffer
      // clearing and the exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, which cannot be cleared. Otherwise the
        // half-written page is discarded before the exception is handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on success and on failure alike. It is skipped only if getDefaultFactory never
      // returned, leaving no factory to release through.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
