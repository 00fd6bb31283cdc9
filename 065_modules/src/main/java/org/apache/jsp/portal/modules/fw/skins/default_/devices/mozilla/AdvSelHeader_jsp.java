/*
 * Renders the header frame of an advanced selection dialog as HTML with embedded scripts. It gets
 * a JSPConduit2 for the request, loads two string tables, includes two helper pages, and then
 * writes markup whose labels, help-window sizing and image URLs come from the conduit. The client
 * script reads criterion, type lists and callback parameters from the parent frame. Picking
 * auxiliary classes rebuilds the criterion and reloads the parent with a fresh advanced-selection
 * request. Any failure other than SkipPageException clears the buffer and goes to the page
 * context's error handling, and the page context is released in every case.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla;

import com.novell.webaccess.common.JSPConduit2;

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

public final class AdvSelHeader_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Returned by getDependants to meet the JspSourceDependent contract; this class gives it no
     * initial value.
     */
    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Builds the whole response in one pass: page context setup, string lookups, two includes,
     * then static markup interleaved with conduit values.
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
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer, so the UTF-8
            // charset applies to everything written.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error page URL, a session, an 8192-byte buffer and
            // auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\n");
	// The conduit is per request, and both string tables are loaded before any c.string lookup
	// further down.
	JSPConduit2 c = JSPConduit2.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write('\n');
      // The final true flushes the buffered output before including, so the newline already
      // written comes before the included page's output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MvSel_inc.jsp"), out, true);
      // m_htMvsels maps a multi-select input id to an array of all ids, selected ids and display
      // names, and it is filled in later.
      out.write("\n\n<html>\n<head><title>AdvSelCriterion</title>\n<style type= \"text/css\" media=\"screen\">\n\t#title  {background: #458ab9; position: relative; z-index: 1; width: 100%; visibility: visible }\n\t.titletext {color:white; font-size: 16px; font-weight: bold; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular;}\n\t.bodytext  {color:black; font-size: 12px; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; }\n</style>\n<script>\n   var m_htMvsels = Array();\n</script>\n\n");
      // launchHelp splits "module/page" at the first slash, so "fw/advselhelp.html" gives module
      // "fw" and page "advselhelp.html"; it opens nothing if the slash is missing or last.
      out.write("<script>\n   \n   \n   function launchHelp(helpFile)\n   {\n      var slashIndex = helpFile.indexOf(\"/\");\n      if (slashIndex == -1 || slashIndex == helpFile.length - 1)\n      {\n         return;\n      }\n      var module = helpFile.substring(0, slashIndex);\n      var page = helpFile.substring(slashIndex + 1, helpFile.length);\n      var w=window.open('webacc?taskId=fw.HelpRedirect&merge=fw.GoUrl&module=' + urlEncode(module) + '&page=' + urlEncode(page), \"");
      // The window name, width and height come from the string table and are spliced into the
      // window.open arguments.
      out.print(c.string("Help.WindowName"));
      out.write("\", 'toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
      out.print(c.string("Help.WindowWidth"));
      out.write(",height=");
      out.print(c.string("Help.WindowHeight"));
      // changeAuxClasses is the callback passed to setupMvsel; it stores the chosen aux types on
      // parent.criterion and then navigates the parent to a new advanced selection URL.
      out.write("');\n      //var w=window.open('webacc?taskId=fw.HelpRedirect&merge=fw.GoUrl&module=' + urlEncode(module) + '&page=' + urlEncode(page));\n      if(w != null)\n      {\n         w.focus();\n      }\n   }\n   \n   function showHelpWindow()\n   {\n      //start off with gui help for as dialog\n      launchHelp(\"fw/advselhelp.html\");\n   }\n   \n   //get name of directory-specific help info\n   function getDirHelpFileName()\n   {\n      return (parent.helpFileNameParam);\n   }\n   \n   function changeAuxClasses(mvselName)  \n   {\n      //get selected aux types and put them in criterion\n      var auxTypes = getSelectedItems(mvselName);\n      parent.criterion.setAuxTypes(auxTypes);\n      \n      //rebuild the initialCriterion\n      var initialCriterion = parent.buildCriterion();\n      \n      //recall the AS\n      var urlParms = \"&AS.InitialCriterion=\"+urlEncode(initialCriterion);\n      urlParms +=    \"&AS.Control=\"+urlEncode(parent.controlParm);\n      urlParms +=    \"&AS.ControlCallBack=\"+parent.controlCallBackParm;\n      urlParms +=    \"&AS.TypeInfoCallBack=\"+parent.typeInfoCallBackParm;\n");
      out.write("      urlParms +=    \"&AS.HelpFile=\"+urlEncode(parent.helpFileNameParm);\n      var url = 'webacc?taskId=fw.AdvancedSelection&merge=fw.AdvSel&error=dev.GenErr&nextState=initialState&onComplete=close'+urlParms;\n      //alert(\"url = \"+url);\n      parent.location = url;\n   }\n</script>\n\n</head>\n<body bgcolor=\"#DFDDD5\" onLoad=\"javascript:top.headerLoaded=true\">\n\n<div>\n<table class=bodytext style=\"width:100%\" cellspacing=0 cellpadding=0 border=0>\n<tr>\n   <td style=\"width:100%\">\n      <table class=bodytext style=\"width:100%\" cellspacing=0 cellpadding=0 border=0>\n      <tr>\n         <td><b><nobr>");
      // The label goes through toDisplay, while type names are escaped on the client with toTag
      // and then toScript and joined with commas.
      out.print(c.toDisplay(c.string("AS.Browser.Types")));
      out.write("&nbsp;&nbsp;</nobr></b></td>\n         <script>\n            document.write('<td colspan=2 style=\"padding-left:4px\">');\n            for (var i=0; i<parent.m_typeDisplayNames.length; i++)\n            {\n               document.write(((i>0)?\", \":\"\")+toScript(toTag(parent.m_typeDisplayNames[i])));\n            }\n            document.writeln('</td>');\n         </script>\n      </tr>\n      <tr>\n         <td><b><nobr>");
      out.print(c.toDisplay(c.string("AS.Browser.AuxTypes")));
      out.write("&nbsp;&nbsp;</b></nobr></td>\n");

				// The drop-down button image is resolved from the modules URL so it follows the
				// deployment path.
				String mvselImageName = c.getModulesUrl() + "/dev/images/drop_down.gif";
			
      // The id "mvsel1" must match the m_htMvsels key and the setupMvsel argument below;
      // mvselReadOnly handles key presses in the field.
      out.write("\n         <td style=\"width:100%\">\n            <input style=\"width:100%; padding-left:3px; background-color:#EFEEE9\" type=text id=\"mvsel1\" name=\"mvsel1\" value=\"\" class=\"bodytext\" onKeyDown=\"mvselReadOnly('mvsel1',event)\">\n         </td>\n         <td style=\"padding-top:5px\">\n            <a href=\"#\" onKeyDown=\"mvselKeyDown('mvsel1',event);\" onClick=\"onListActivation('mvsel1')\"><img id=\"mvsel1btn\" src=\"");
      out.print(mvselImageName);
      // The m_htMvsels entry is populated before setupMvsel is called because setupMvsel receives
      // its three arrays from that entry.
      out.write("\" border=0></a>\r\n            <script>\n               m_htMvsels[\"mvsel1\"] = new Array();\n               m_htMvsels[\"mvsel1\"][0] = parent.m_allAuxTypeIds;              //vector of all defined aux class ids\n               m_htMvsels[\"mvsel1\"][1] = parent.m_auxTypeIds;                 //array of all selected aux class ids\n               m_htMvsels[\"mvsel1\"][2] = parent.m_allAuxTypeDisplayNames;     //hashtable of display names\n               setupMvsel(\"mvsel1\", (m_htMvsels[\"mvsel1\"][0]), (m_htMvsels[\"mvsel1\"][1]), (m_htMvsels[\"mvsel1\"][2]),\"changeAuxClasses\");\n            </script>\n         </td>\n      </tr>\n      </table>\n   </td>\n   <td align=right>\n      <table class=bodytext style=\"width:100%; margin-left:10px\" cellspacing=0 cellpadding=0 border=0>\n      <tr>\n         <td>\n            <a href=\"javascript:top.returnCriterion()\"><img alt=\"");
      // Attribute values are escaped with toTag, and the button image file name from the string
      // table is appended to the modules URL under /dev/images/.
      out.print(c.toTag(c.string("Button.OK.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.OK.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.OK.image")));
      // The Help button calls showHelpWindow, which passes a fixed help file to launchHelp.
      out.write("\" border=0> </a>\n         </td>\n      </tr>\n      <tr>\n         <td>\n            <a href=\"#\" onClick=\"javascript:showHelpWindow();\"><img alt=\"");
      out.print(c.toTag(c.string("Button.Help.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Help.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Help.image")));
      out.write("\" border=0> </a>\n         </td>\n      </tr>\n      </table>\n   </td>\n</tr>\n</table>\n</div> \n</body>\n</html>");
        } catch (Throwable t) {
            // SkipPageException means output was stopped on purpose, so it gets no error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Buffered output is discarded only when a buffer exists, so partial page content
                // does not mix with error output.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Release happens in finally even after errors; the null check covers a failure before
            // the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
