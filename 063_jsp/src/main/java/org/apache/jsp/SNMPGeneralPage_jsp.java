/*
 * Renders the HTML page for editing SNMP trap settings of a directory target: a list of servers, a
 * trap interval in seconds and a flag that disables traps. _jspService gets a JSPConduit from the
 * request, includes shared definition and script fragments, and writes the page, pulling stored
 * values and localized strings from the conduit. The JavaScript it emits fills the visible
 * controls from XML in onInit when the page loads. Before saving, isPageValid checks them, copies
 * them into the hidden fields that the form posts, and records which servers were added or
 * removed. Errors while building the page are caught twice: first with an inline message, then by
 * the page context's error handling.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet whose request work all happens in _jspService, which the base class calls for each
 * request.
 */
public class SNMPGeneralPage_jsp extends org.apache.jasper.runtime.HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Each call builds its own page context and writer, so no per-request state is kept in fields
   * and concurrent requests do not share output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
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
      // The UTF-8 content type is set before the page context supplies the writer, so all text
      // written through out uses that charset.
      response.setContentType("text/html;charset=utf-8");
      // No error page is given, a session is required, and output is buffered in 8192 characters
      // with autoflush. Only output still in that buffer can be discarded by clearBuffer in the
      // outer catch.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// One conduit serves the whole request: include paths, stored directory values through var,
	// localized text through string, and editor settings through set.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	
      out.write(" \n");
      // The definitions fragment is included before the DOCTYPE and outside the inner try, so a
      // failure here goes straight to the outer Throwable handler.
      JspRuntimeLibrary.include(request, response, conduit.getPath("snmp/SNMPDefinitions_inc.jsp"), out, true);
      out.write("\n\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n");

// Covers the whole document body; an exception inside it is logged and reported inline instead of
// aborting the response.
try {
	
      out.write("<HTML>\n\t");
      out.write("<HEAD>\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/javascripts/PageScripts.js\">");
      out.write("</script>\n\t\t");
      // xmlOrigList and origTimeInterval hold the values captured at load so isPageValid can
      // compare the edited values against them.
      out.write("<SCRIPT language=\"JavaScript\">\n\t\t\tvar xmlOrigList;\n\t\t\tvar origTimeInterval;\n      \n\t\t\tfunction findAnchor( anchorId )\n\t\t\t{\n\t\t\t\tvar\tanchor;\n\t\t\t\tvar\tnumAnchors;\n\t\t\t\tvar\ti;\n\n\t\t\t\tanchor = document.getElementById( anchorId );\n\n\t\t\t\tif ( anchor == null )\n\t\t\t\t\talert( 'Unable to find anchor: ' + anchorId );\n\n\t\t\t\treturn anchor;\n\t\t\t}// end findAnchor()\n\n\t\t\tfunction updateAnchorText( anchorId, newText )\n\t\t\t{\n\t\t\t\tanchor = findAnchor( anchorId );\n\t\t\t\tif ( anchor != null )\n\t\t\t\t{\n\t\t\t\t\tif ( anchor.text )\n\t\t\t\t\t\tanchor.text = newText;\n\t\t\t\t\telse\n\t\t\t\t\t\tanchor.innerText = newText;\n\t\t\t\t}\n\t\t\t}// end updateAnchorText()\n\n\t\t\tfunction onInit()\n\t\t\t{\n\t\t\t\t// init for Login Disabled\n\t\t\t\tif( getValueFromXml( \"");
      // Values placed inside JavaScript string literals pass through toScript, while the table
      // title below goes through toHTML for markup context.
      out.print(JSPConduit.toScript(conduit.var("eDir$target$snmpTrapDisable")));
      out.write("\") == \"true\")\n\t\t\t\t\tdocument.forms[0]._eDir$target$snmpTrapDisable.checked=true;\n\n\t\t\t\tdocument.forms[0]._eDir$target$snmpTrapInterval.value = getValueFromXml( \"");
      out.print(JSPConduit.toScript(conduit.var("eDir$target$snmpTrapInterval")));
      out.write("\" );\n\t\t\t\torigTimeInterval = getValueFromXml( \"");
      out.print(JSPConduit.toScript(conduit.var("eDir$target$snmpTrapInterval")));
      out.write("\" );\n\n\t\t\t\tvar form=document.forms[0];\n\n\t\t\t\tmvLoadFromXml( \"_snmpServers\", \"");
      out.print(JSPConduit.toScript(conduit.var("eDir$target$snmpServerList")));
      out.write("\" );\n\t\t\t\txmlOrigList = parseXml(\"");
      out.print(JSPConduit.toScript(conduit.var("eDir$target$snmpServerList")));
      // Intervals outside 0 to 2592000 seconds (30 days times 86400) are rejected with a localized
      // alert and block the save. For example, -5 fails and 3600 passes.
      out.write("\");         \n\t\t\t}\n\n\t\t\tfunction isPageValid() // called when user leaves this page or applys changes\n\t\t\t{\n\t\t\t\t// What should this method do?\n\t\t\t\t// -data validation\n\t\t\t\t// -gather applet values\n\t\t\t\t// -if this method returns false, the page will not be saved\n\n\n\t\t\t\tif (( document.forms[0]._eDir$target$snmpTrapInterval.value ");
      out.write("< 0 ) ||\n\t\t\t\t\t( document.forms[0]._eDir$target$snmpTrapInterval.value > 2592000 ))\n\t\t\t\t{\n\t\t\t\t\talert( \"");
      out.print(conduit.string("snmpSnapin.Err.InvalidInterval"));
      // Each underscore-prefixed control is what the user edits, and its unprefixed hidden twin is
      // what gets posted. The interval is copied across as XML text, and if it differs from
      // origTimeInterval, bTrapIntervalChanged becomes "true" and trapInterval carries the new
      // value.
      out.write("\" );\n\t\t\t\t\treturn false;\n\t\t\t\t}\n\n\t\t\t\t document.forms[0].eDir$target$snmpTrapInterval.value = toXmlString(document.forms[0]._eDir$target$snmpTrapInterval.value);   // exit for Login Script\n\t\t\t\tif ( document.forms[0]._eDir$target$snmpTrapInterval.value != origTimeInterval )\n\t\t\t\t{\n\t\t\t\t\tdocument.forms[0].bTrapIntervalChanged.value = \"true\";\n\t\t\t\t\tdocument.forms[0].trapInterval.value = document.forms[0]._eDir$target$snmpTrapInterval.value;\n\t\t\t\t}\n\n\t\t\t\tif(document.forms[0]._eDir$target$snmpTrapDisable.checked)\n\t\t\t\t{\n\t\t\t\t\tdocument.forms[0].eDir$target$snmpTrapDisable.value = toXmlString('true');\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tdocument.forms[0].eDir$target$snmpTrapDisable.value = toXmlString('false');\n\t\t\t\t}\n\t\t\n\t\t\n\t\t        var form=document.forms[0];\n\n\t\t\t\tform.eDir$target$snmpServerList.value = mvGetValuesAsXml( \"_snmpServers\" );\n\n\t\t\t\tvar bAdded = true; // prove otherwise\n\t\t\t\tvar bRemoved = true; // prove otherwise\n\t\t\t\tvar index = 0;\n\t\t\t\tvar bFound = false;\n\t\t\t\tvar xmlNewList;\n\n\t\t\t\t// Build xmlNewList object\n\t\t\t\txmlNewList = parseXml( form.eDir$target$snmpServerList.value );\n");
      // If the edited list does not parse, the function returns at once and neither
      // serversToRemove nor serversToAdd is filled. Otherwise every original entry whose text is
      // missing from the new list is collected under Remove_Servers.
      out.write("\t\t\t\tif (xmlNewList == null) {\n                                        return; // simply return as we have nothing to do \n                                }\n\n\t\t\t\t/***********************************************************\n\t\t\t\tAny servers removed from group?\n\t\t\t\t*************************************************************/  \t     \n\t\t\t\t// Enumerate through new list and compare against original\n\t\t\t\tvar newListArray = xmlNewList.getChildren();\n\n                                if (xmlOrigList != null) {\n\n\t\t\t\t\tvar originalListArray = xmlOrigList.getChildren();\n\n\t\t\t\t\tvar arTargetServers = new Array();\n\n\t\t\t\t\t// First used to remove servers from group membership\n\t\t\t\t\tvar xmlRemoveServers = new XmlElement(\"Remove_Servers\");\n\n\t\t\t\t\tindex = 0;    \n\t\n\t\t\t\t\tfor ( var i=0; i");
      out.write("<originalListArray.length; i++ )\n\t\t\t\t\t{\n\t\t\t\t\t\tvar sValue1 = originalListArray[i].getText();\t\t\t\n\t\t\t\t\t\tvar bFound = false;\n\t\n\t\t\t\t\t\tfor( var j=0; j");
      // The add pass walks the new list and keeps entries missing from the original; with no
      // original list, every entry counts as added. For original [A, B] and new [B, C], A goes to
      // serversToRemove and C goes to serversToAdd.
      out.write("<newListArray.length; j++ )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\t// If item isn't in new list, it needs to be removed.\n\t\t\t\t\t\t\tif ( newListArray[j].getText() == sValue1 )\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\tbFound = true;\n\t\t\t\t\t\t\t\tbreak;\n\t\t\t\t\t\t\t}\t\t\t\t\t\t\n\t\t\t\t\t\t}\n\t\n\t\t\t\t\t\t// If user wasn't found in new list, prepare for removal\n\t\t\t\t\t\tif ( !bFound )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\txmlRemoveServers.add(new XmlElement(\"value\", sValue1));\t\n\t\t\t\t\t\t\tarTargetServers[index++] = sValue1;\t\t\t\t\t\n\t\t\t\t\t\t}\n\t\n\t\t\t\t\t} // end outer for\n\n\n\t\t\t\t\t// Any Servers to remove?\n\t\t\t\t\tif ( arTargetServers.length > 0 )\n\t\t\t\t\t{\t     \n\t\t\t\t\t\t// Build directive to remove server dn's from group list\n\t\t\t\t\t\tdocument.forms[0].serversToRemove.value = xmlRemoveServers.toString();\n\t\t\t\t\t}\n\n\t\t\t\t} /// end of If (xmlOrigList != null\n\t\t\t\txmlAddServers = new XmlElement(\"Add_Servers\");\n\n\t\t\t\t// reset index\n\t\t\t\tindex = 0;\n\n\t\t\t\t// Now set each new member's group attribute\t\t \n\t\t\t\tarTargetServers = new Array(); // reset for re-use\t\t \n\n\t\t\t\t// Were any new servers added?\n\t\t\t\tfor ( var k=0; k");
      out.write("<newListArray.length; k++ )\n\t\t\t\t{\n\t\t\t\t\tvar sValue2;\n\t\t\t\t\tvar bFound = false; // prove otherwise on each iteration\t\t\t\n\n\t\t\t\t\tsValue2 = newListArray[k].getText();\n\n\t\t\t\t\t// Compare lists for new server(s)\n\t\t\t\t\tif (xmlOrigList != null ) \n                                        {\n\n\t\t\t\t\t\tfor ( var l=0; l");
      out.write("<originalListArray.length; l++ )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tif ( originalListArray[l].getText() == sValue2 )\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\tbFound = true;\n\t\t\t\t\t\t\t\tbreak;\t\t\t\t\n\t\t\t\t\t\t\t}\t\t\t\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\n\t\t\t\t\t// If user wasn't found in original list, add here\n\t\t\t\t\tif ( ! bFound )\n\t\t\t\t\t{\n\t\t\t\t\t\txmlAddServers.add(new XmlElement(\"value\", sValue2));\n\t\t\t\t\t\tarTargetServers[index++] = sValue2;\t\t\t\t \t\t\t\n\t\t\t\t\t}\t\t \n\t\t\t\t}\n\n\t\t\t\t// If any new users were detected, assign back-link data\n\t\t\t\tif ( arTargetServers.length > 0 )\n\t\t\t\t{\n\t\t\t\t\t// Now add any newly detected users to group\n\t\t\t\t\tdocument.forms[0].serversToAdd.value = xmlAddServers.toString();\t\t \n\t\t\t\t}\n\n\t\t\t\treturn true;\n\t\t\t}\n\n\t\t");
      out.write("</SCRIPT>\n\t");
      out.write("</HEAD>\n\n\t");
      // onInit runs on load to fill the controls before returnFromOS is called.
      out.write("<BODY onLoad=\"onInit();returnFromOS();\">\n\t\t");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n\t\t\t");
      // These start empty and are set only by isPageValid, so an unchanged list posts empty server
      // directives.
      out.write("<input type=\"hidden\" name=\"serversToRemove\" value=\"\">\n\t\t\t");
      out.write("<input type=\"hidden\" name=\"serversToAdd\" value=\"\">\n\t\t\t");
      out.write("<input type=\"hidden\" name=\"addGroupFromServers\" value=\"\">\n\t\t\t");
      out.write("<input type=\"hidden\" name=\"removeGroupFromServers\" value=\"\">\n\t\t\t");
      // Stays "false" unless isPageValid sees the interval differ from the value captured at load.
      out.write("<input type=\"hidden\" name=\"bTrapIntervalChanged\" value=\"false\">\n\t\t");
      out.write("<!--\t");
      out.write("<input type=\"hidden\" name=\"bTrapDisableChanged\" value=\"false\"> -->\n\t\t\t");
      out.write("<input type=\"hidden\" name=\"trapInterval\" value=\"0\">\n\n\t\t\t");
      out.write("<TABLE border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n\t\t\t\t");
      out.write("<tr>\n\t\t\t\t\t");
      out.write("<td class=\"tablesubhead1\" colspan=\"2\" height=\"20\">");
      out.print(JSPConduit.toHTML(conduit.string("snmpSnapin.GeneralTitle")));
      out.write("</td>\n\t\t\t\t");
      out.write("</tr>\n\n\t\t\t\t");
      out.write("<tr class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<td nowrap=\"nowrap\" colspan=\"2\">&nbsp;");
      out.write("</td>\n\t\t\t\t");
      out.write("</tr>\n\n\t\t\t\t");
      out.write("<!-- Member server list -->\n\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<TD nowrap=\"nowrap\" colspan=\"2\">\n\t\t\t\t\t\t");
      out.print(conduit.string("snmpSnapin.ServerListTitle"));
      out.write("\n\t\t\t\t\t");
      out.write("</TD>\n\t\t\t\t");
      out.write("</TR>\n\t\t\t\t");
      out.write("<TR>\n\t\t\t\t\t");
      out.write("<TD>\n\t\t\t\t\t\t");
      out.write("<input name='eDir$target$snmpServerList' type=hidden value=\"");
      // The stored server list XML is formatted with the pattern held in the conduit variable
      // toHtml before it goes into the attribute; isPageValid later overwrites this value with the
      // editor's current XML.
      out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("eDir$target$snmpServerList")}));
      out.write("\">\n\t\t\t\t\t\t");
      // The editor settings are set on the conduit before its fragment is included, so they are in
      // place when it renders. The name _snmpServers must match the one used by mvLoadFromXml and
      // mvGetValuesAsXml in the script.
      conduit.set("MVStringEditor_name","_snmpServers");
      conduit.set("MVStringEditor_xml",conduit.var("eDir$target$snmpServerList"));
      conduit.set("MVStringEditor_ignoreCase","true");
      conduit.set("MVStringEditor_enforceUnique","true");
      conduit.set("MVStringEditor_dnMode","true");
      conduit.set("MVStringEditor_objectTypeName","NCP Server");
      conduit.set("MVStringEditor_history","true");
      out.write("\n\t\t\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n\t\t\t\t\t");
      out.write("</TD>\n\t\t\t\t");
      out.write("</TR>\n\n\t\t\t\t");
      out.write("<tr class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<td nowrap=\"nowrap\" colspan=\"2\">&nbsp;");
      out.write("</td>\n\t\t\t\t");
      out.write("</tr>\n\n\t\t\t\t");
      out.write("<!-- Default Time Interval -->\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<TD nowrap=\"nowrap\">\n\t\t\t\t\t\t");
      out.print(conduit.string("snmpSnapin.TimeIntervalTitle"));
      out.write("\n\t\t\t\t\t");
      out.write("</TD>\n\t\t\t\t");
      out.write("</TR>\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<TD>\n\t\t\t\t\t\t");
      // The hidden field posts the stored interval; the visible text box starts empty and is
      // filled by onInit from the same variable.
      out.write("<input type=\"hidden\" name=\"eDir$target$snmpTrapInterval\" value=\"");
      out.print(conduit.var("eDir$target$snmpTrapInterval"));
      out.write("\">\n\t\t\t\t\t\t");
      out.write("<input type=text name=\"_eDir$target$snmpTrapInterval\" value=\"\" size=\"2\"> ");
      out.print(conduit.string("snmpSnapin.Seconds"));
      out.write("\n\t\t\t\t\t");
      out.write("</TD>\n\t\t\t\t");
      out.write("</TR>\n\n\t\t\t\t");
      out.write("<tr class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<td nowrap=\"nowrap\" colspan=\"2\">&nbsp;");
      out.write("</td>\n\t\t\t\t");
      out.write("</tr>\n\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\n\t\t\t\t\t");
      out.write("<TD>\n\t\t\t\t\t\t");
      out.write("<input type=\"hidden\" name=\"eDir$target$snmpTrapDisable\" value=\"");
      out.print(conduit.var("eDir$target$snmpTrapDisable"));
      out.write("\">\n\t\t\t\t\t\t");
      // The checkbox has no checked attribute here; onInit ticks it only when the stored value
      // reads "true", and isPageValid writes 'true' or 'false' back to the hidden field.
      out.write("<input type=checkbox name=\"_eDir$target$snmpTrapDisable\"> ");
      out.print(conduit.string("snmpSnapin.DisableTrapsTitle"));
      out.write("\n\t\t\t\t\t");
      out.write("</TD>\n\t\t\t\t");
      out.write("</TR>\n\n\t\t\t\t");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\n\n\t\t\t");
      out.write("</TABLE>\n\t\t");
      out.write("</FORM>\n\t\t");
      // The footer fragment is included inside the form's page body after the form closes, using
      // the same writer.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n\t");
      out.write("</BODY>\n");
      out.write("</HTML> ");


} catch (Exception e) {
	// After a failure, whatever markup was already written stays in the output, followed by this
	// message, and the request carries on to the trailing writes.
	e.printStackTrace();
	
      out.write("Exception occured processing JSP page");

}

      // Written whether or not the inner block failed.
      out.write("\n\n\t\t\t\t\t\t   ");
      out.write(" \n");
    } catch (Throwable t) {
      // The writer is reset to the page's original out, and buffered output is dropped only when
      // buffering is on, so the error handling starts from an empty buffer.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released in every outcome once the factory was obtained, including
      // after handlePageException.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
