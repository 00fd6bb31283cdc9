/*
 * Renders an HTML form in which the user picks one or more collections from a multi-select list
 * for a custom roles report, and posts the choice to "webacc" as comma-separated option indexes in
 * a hidden field. _jspService takes all page data from the JSPConduit bound to the request:
 * display strings looked up by key after two string tables are loaded, task variables such as
 * taskId, inProgress and progressCancelled, and the Collection.* and Selected.Elements values.
 * When inProgress is "true", the page refreshes itself every two seconds, shows a progress block
 * and offers a cancel link instead of the OK button. Output goes through a buffered JspWriter
 * taken from a PageContext that is released in the finally block.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class GetCustomRolesFormTask_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Private and never assigned in this class, so getDependants always returns null.
     */
    private static Vector dependants;
    public List getDependants() { return dependants; }

    /**
     * Writes the whole page in one pass, top to bottom, so the order of writes below is the order
     * of the HTML.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments are no error page URL, a session is needed, an 8192-character buffer,
            // and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so that the catch block can reach the page's own writer.
            _jspx_out = out;

            out.write('\n');
            out.write('\n');

	// Both string tables are loaded before the first c.string lookup below.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(c.string("CustomRolesReport.Title"));
            out.write("</TITLE>\n");

	// A two-second refresh makes the browser reload the page, so the progress and cancel blocks
	// further down are drawn again from the current inProgress and progressCancelled values.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">\n");

	}

            out.write("\n<link   rel='stylesheet' href='");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
            out.write("'>\n\n");
            // Each include passes flush=true, so whatever out holds so far is flushed before the
            // included page writes.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // onPageSubmit joins the indexes of the selected options with commas; for example,
            // selecting the first and third options gives "0,2". If nothing is selected, it shows
            // an alert and returns false, which stops the submit.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function selectAllCollections()\n    {\n        var numOptions = document.GetCustomRolesForm.CollectionList.length;\n        for(var i = 0; i < numOptions; i++)\n        {\n            document.GetCustomRolesForm.CollectionList.options[i].selected = \"selected\";\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onPageSubmit()\n   {\n      var found = \"false\";\n      var selected = \"\";\n      var numOptions = document.GetCustomRolesForm.CollectionList.length;\n      for(var i = 0; i < numOptions; i++)\n      {\n         if(document.GetCustomRolesForm.CollectionList.options[i].selected == true)\n         {\n            if(found == \"true\")\n            {\n               selected += \",\";\n            }\n\n            selected += i;\n\n            found = \"true\";\n         }\n      }\n\n      if(found == \"false\")\n      {\n         alert(\"");
            out.print(c.string("CustomRolesReport.MakeSelection"));
            out.write("\");\n         return false;\n      }\n\n      document.GetCustomRolesForm.selectedElements.value = selected;\n\n      return true;\n   }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();\">\n\n<form   name=\"GetCustomRolesForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            // The taskId goes back to the server through this hidden field, after passing through
            // toHTML.
            out.print(c.toHTML(c.var("taskId")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.CustomRolesReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getCustomRoles\">\n\n        <input  type=hidden\n                name=\"selectedElements\"\n                value=\"\">\n\n   ");

	c.set("TaskHeader.title", c.string("CustomRolesReport.ReportHeader"));
	c.set("TaskHeader.helpFile", "fw/getcustomrolesformtask.html");
	c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");

            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
            out.print(c.string("CustomRolesReport.Instructions"));
            out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
            out.print(c.string("CustomRolesReport.CollectionPrompt"));
            out.write("</div>\n\n   <div>\n      ");

		// "Collection.Count", when set, must hold a decimal integer, because it is parsed both for
		// the list height and for the option loop.
		String sCollectionCount = (String) c.get("Collection.Count");
		String size = sCollectionCount;
		
		// set list size
		if ( size == null ) {
			size = "5";
		} else if ( Integer.parseInt(size) > 10 ) {
			size = "10";
		} else if ( Integer.parseInt(sCollectionCount) < 5 ) {
			size = "5";
		} 

            out.write("\n      <select name=\"CollectionList\" multiple=\"multiple\" size=\"");
            out.print(size);
            out.write("\">\n        ");

		// split sSelectedElements into an array
		String sSelectedElements = (String) c.get("Selected.Elements");
		// The list is split on commas, in the same format onPageSubmit builds. For example, "2,0"
		// gives {2,0}, and null gives an empty array, so nothing is preselected. An empty string
		// splits to one empty token, which parseInt rejects with a NumberFormatException that ends
		// in the catch block.
		String[] sSelected = (sSelectedElements == null) ? new String[0] : sSelectedElements.split(",");
		int[] selected = new int[sSelected.length];
		for ( int j = 0; j < sSelected.length; j++ ) {
			selected[j] = Integer.parseInt(sSelected[j]);
		}

		// With no Collection.Count, the select is written with no options at all.
		if ( sCollectionCount != null ) {
			int iCollectionCount = Integer.parseInt(sCollectionCount);
			for (int i = 0; i < iCollectionCount; i++) {
				boolean found = false;
				
				// The FDN is read for indexes 0 to count-1, and the same value is printed as both
				// the option value and its label.
				String collectionFDN = (String) c.get("Collection." + i + ".FDN");
				
				// This is a linear scan over the preselected indexes. Duplicates change nothing,
				// and indexes at or beyond the count match no option.
				for ( int j = 0; j < selected.length; j++ ) {
					if ( selected[j] == i ) {
						found = true;
					}
				}
				
				if ( found ) {

            out.write("\n                            <option value=\"");
            out.print(c.toHTML(collectionFDN));
            out.write("\" selected=\"selected\">");
            out.print(c.toHTML(collectionFDN));
            out.write("</option>\n                       ");

				} else {

            out.write("\n                            <option value=\"");
            out.print(c.toHTML(collectionFDN));
            out.write('"');
            out.write('>');
            out.print(c.toHTML(collectionFDN));
            out.write("</option>\n                       ");

				}
			}
		}

            out.write("\n      </select>\n    </div>\n    <a href=\"#\" onClick=\"javascript:selectAllCollections();return false\">");
            out.print(c.string("CustomRolesReport.SelectAllCollections"));
            out.write("</a>\n\n      ");

	// The progress block shows progressMessage, which the refresh above keeps up to date.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.Generating")));
            out.write("\"</span>\n                  <b>\"");
            out.print(c.toHTML(c.string("CustomRolesReportTaskDisplayName")));
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
            out.print(c.toHTML(c.var("progressMessage")));
            out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.CancelReport")));
            out.write("\"</div>\n         </div>\n      ");

	}

            out.write("\n\n      ");

	// This block is tested separately from inProgress, so the cancelled block and the progress
	// block can both appear.
	if ((c.var("progressCancelled")).equals("true"))
	{

            out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.Cancelled")));
            out.write("\"</span>\n                  <b>\"");
            out.print(c.toHTML(c.string("CustomRolesReportTaskDisplayName")));
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.CancelledMessage")));
            out.write("\"</div>\n         </div>\n      ");

	}

            out.write("\n      <div class=\"margintop3\">\n         ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\n         ");

	// While a run is in progress, the OK button and the Cancel_inc include are replaced by a GET
	// link that sends nextState=cancel for this task.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n         <a href=\"webacc?taskId=");
            out.print(c.toHTML(c.var("taskId")));
            out.write("&merge=fw.GetCustomRolesFormTask&nextState=cancel\">\n            <IMG name=\"Cancel\" alt=\"");
            out.print(c.string("Button.Cancel.alt"));
            out.write("\" title=\"");
            out.print(c.string("Button.Cancel.alt"));
            out.write("\" src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString());
            out.write("\" border=0></a>\n         ");

	}
	else
	{

            out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
            out.print(c.string("Button.OK.alt"));
            out.write("\"\n               src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
            out.write("\"\n               border=0>\n               ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n         ");

	}

            out.write("\n\t\t</div>\n</form>\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is passed over silently. Any other throwable discards the
            // still-buffered page output before handlePageException takes over.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // This runs on both success and failure, so the page context is always given back to
            // the factory once it has been obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
