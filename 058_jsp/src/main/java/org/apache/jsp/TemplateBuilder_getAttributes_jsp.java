/*
 * Renders the attribute-selection step of the builder. It emits one table row per attribute
 * described by the conduit's indexed variables "attributes.N.*": a checkbox, a link to the
 * attribute's details, and either a drop-down of UI handlers or the word None. The form posts back
 * with nextState orderAttributes and merge fw.TemplateBuilder_reorder. Client-side scripts open
 * pop-ups for details and advanced handler settings, and isPageValid requires at least one checked
 * checkbox. Counts are parsed from string variables, and any exception, including a bad count,
 * ends in the catch block, which clears the buffer and hands the error to the page context.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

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

public class TemplateBuilder_getAttributes_jsp extends HttpJspBase {

	private static java.util.Vector        includes;
	
	/**
	 * Returns the static includes vector, which all instances of this page share, as a List.
	 */
	public java.util.List                           getIncludes() { return includes; }

	public void _jspService(
			HttpServletRequest   request,
			HttpServletResponse  response)
					throws IOException, ServletException {

		HttpSession        session;
		ServletContext     application;
		ServletConfig      config;
		JspWriter          out          = null;
		PageContext        pageContext  = null;
		JspFactory         _JspFactory  = null;
		Object             page         = this;
		JspWriter          minoutput    = null;

		try {
			_JspFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The arguments are: no error-page URL, a session is required, an 8192-character
			// buffer, and autoflush.
			pageContext = _JspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config      = pageContext.getServletConfig();
			session     = pageContext.getSession();
			minoutput = out = pageContext.getOut();

			out.write("\r\n");
			// The tables must be loaded before the first c.string call, which comes right after in
			// the title.
			JSPConduit c = JSPConduit.getJSPConduit(request);c.stringTable("DevResources");c.stringTable("FwResources");
			out.write("\r\n\r\n");
			out.write("\r\n\r\n\r\n");
			out.write("<HTML>\r\n");
			out.write("<HEAD>\r\n   ");
			out.write("<TITLE>");
			out.print( c.string("ProductName") );
			out.write("</TITLE>\r\n   ");
			out.write("<LINK rel='stylesheet' href='");
			out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
			out.write("'>\r\n   ");
			// The frame-scripts page is resolved through c.getPath and included inside HEAD. The
			// true flag flushes what has been buffered so far before the include runs, so its
			// output lands after the stylesheet link.
			JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write("\r\n   ");
			// showDetails opens a 450x220 pop-up. The server-side values are encoded here, while
			// the attribute name is encoded in the browser by urlEncode.
			out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n      function showDetails(attrName)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=");
			out.print( JSPConduit.urlEncode(c.var("taskId")) );
			out.write("&merge=fw.TemplateBuilder_attributeDetails&nextState=AttributesDetails&User.context=");
			out.print( JSPConduit.urlEncode(c.var("User.context")) );
			// showAdvanced reads the handler id from the currently selected option of the select
			// element it is given. The 750x400 pop-up receives the client, the object type, the
			// attribute, the handler id and the options string.
			out.write("&AttributeName=\"+urlEncode(attrName) ,\"\",\"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=450,height=220\");\r\n      }\r\n\r\n      function showAdvanced(attrName, sel, handlerOptions)\r\n      {\r\n         handlerId = sel.options[sel.selectedIndex].value;\r\n         myWindow = window.open(\"webacc?taskId=");
			out.print( JSPConduit.urlEncode(c.var("taskId")) );
			out.write("&merge=fw.TemplateBuilder_advancedControl&nextState=AdvancedControlSelect&client=");
			out.print( JSPConduit.urlEncode(c.var("client")) );
			out.write("&objectTypeName=");
			out.print( JSPConduit.urlEncode(c.var("objectTypeName")) );
			out.write("&AttributeName=\"+urlEncode(attrName)+\"&handlerId=\"+handlerId+\"&handlerOptions=\"+handlerOptions,\"\",\"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=750,height=400\");\r\n      }\r\n\r\n      function init()\r\n      {\r\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\r\n         parent.setHeader(\"");
			// In "developer" mode the header uses the template-builder title; any other mode uses
			// the task-builder title.
			if (c.var("mode").equals("developer")) {
				out.print( c.string("TemplateBuilder.title") );
			}
			else {
				out.print( c.string("TaskBuilder.title") );
			}
			out.write("\", \"");
			out.print( c.string("TaskBuilder.SelectAttributes") );
			out.write("\");\r\n      }\r\n\r\n      // Insure that the user has selected at least one attribute\r\n      function isPageValid()\r\n      {\r\n         var controls = document.form.elements;\r\n\r\n         for(var i=0; i");
			// The script text is split just before "<controls.length", but the two writes join
			// into one unbroken loop header.
			out.write("<controls.length; i++)\r\n         {\r\n            if(controls[i].type.toLowerCase() == \"checkbox\" && controls[i].checked)\r\n            {\r\n               return true;\r\n            }\r\n         }\r\n\r\n         alert(\"");
			out.print( c.string("TaskBuilder.SelectAnAttribute") );
			out.write("\");\r\n         return false;\r\n      }\r\n   ");
			out.write("</SCRIPT>\r\n   ");
			out.write("<STYLE>\r\n      select {width:200px; font-size:10px; font-face:Helvetica,Arial};\r\n   ");
			out.write("</STYLE>\r\n");
			out.write("</HEAD>\r\n\r\n");
			out.write("<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\r\n");
			out.write("<FORM name=\"form\" method=post action=\"webacc\" >\r\n\r\n");
			out.write("\r\n");
			out.write("<INPUT type=hidden name=\"taskId\" value=\"");
			out.print( JSPConduit.toHTML(c.var("taskId")) );
			out.write("\">\r\n");
			out.write("<INPUT type=hidden name=\"User.context\" value=\"");
			out.print( JSPConduit.toHTML(c.var("User.context")) );
			out.write("\">\r\n");
			// nextState and merge decide where the submitted selection goes next: the reorder
			// step.
			out.write("<INPUT type=hidden name=\"nextState\" value=\"orderAttributes\">\r\n");
			out.write("<INPUT type=hidden name=\"objectTypeName\" value=\"");
			out.print( JSPConduit.toHTML(c.var("objectTypeName")) );
			out.write("\">\r\n");
			out.write("<INPUT type=hidden name=\"pluginType\" value=\"");
			out.print( JSPConduit.toHTML(c.var("pluginType")) );
			out.write("\">\r\n");
			out.write("<INPUT type=hidden name=\"client\" value=\"");
			out.print( JSPConduit.toHTML(c.var("client")) );
			out.write("\">\r\n");
			out.write("<INPUT type=hidden name=\"mode\" value=\"");
			out.print( JSPConduit.toHTML(c.var("mode")) );
			out.write("\">\r\n");
			out.write("<INPUT type=hidden name=\"merge\" value=\"fw.TemplateBuilder_reorder\">\r\n");
			out.write("<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\r\n");
			out.write("<INPUT type=hidden name=\"Task.outputQueryString\" value=\"false\">\r\n\r\n\r\n");
			out.write("<DIV class=smalltext2C>");
			out.print( c.string("TaskBuilder.AttributesInstructions") );
			out.write("</DIV>");
			out.write("<BR>\r\n\r\n");
			out.write("<DIV class=smalltext2C>* = ");
			out.print( c.string("TaskBuilder.RestrictedControls") );
			out.write("</DIV>");
			out.write("<BR>\r\n\r\n\r\n");
			out.write("<TABLE border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\r\n\r\n\t");
			out.write("\r\n   ");
			out.write("<TR bgcolor=\"#FFFFFF\">\r\n      ");
			out.write("<TD>");
			out.write("</TD>\r\n\t  ");
			out.write("<TD>");
			out.write("<font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">&nbsp;");
			out.write("</font>");
			out.write("</TD>\r\n\t  ");
			out.write("<TD>");
			out.write("<font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">");
			out.write("<b>");
			out.print( c.string("TaskBuilder.AttributeName") );
			out.write("</b>");
			out.write("</font>");
			out.write("</TD>\r\n\t  ");
			out.write("<TD>");
			out.write("<font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">");
			out.write("<b>");
			out.print( c.string("TaskBuilder.AvailableControls") );
			out.write("</b>");
			out.write("</font>");
			out.write("</td>\r\n   ");
			out.write("</TR>\r\n\r\n   ");
			// The number of rows comes from attributes.count. A count of "0" gives a header-only
			// table, and a value that is not a number throws inside this try block.
			int size = Integer.parseInt(c.var("attributes.count"));for (int i=0;i<size;i++) {
				out.write("\r\n         ");
				out.write("<TR ");
				// Only even rows are shaded; for example rows 0, 2 and 4 get the #efeee9
				// background and rows 1 and 3 stay white.
				if ( (i%2)==0 ) {
					out.write("bgcolor=\"#efeee9\"");
				}
				out.write(">\r\n         ");
				out.write("<TD>");
				out.write("<img src=\"");
				out.print( c.getModulesUrl() + "/dev/images/dir/" +
				          JSPConduit.toHTML(c.var("attributes."+i+".image")) );
				out.write("\" alt=\"");
				out.print( JSPConduit.toDisplay(c.var("attributes."+i+".imageAlt")) );
				out.write("\" title=\"");
				out.print( JSPConduit.toDisplay(c.var("attributes."+i+".imageAlt")) );
				out.write("\">");
				out.write("</TD>\r\n            ");
				out.write("<TD align=\"center\">\r\n               ");
				// A required attribute's box starts checked, and its onClick sets it back to
				// checked, so it cannot be cleared. Every box shares the name CB, so the post
				// carries the chosen attribute names as repeated CB values.
				if (c.var("attributes."+i+".required").equals("true")) {
					out.write("\r\n                  ");
					out.write("<INPUT type=\"checkbox\" name=\"CB\" value=\"");
					out.print( JSPConduit.toDisplay(c.var("attributes."+i+".name")) );
					out.write("\" checked onClick=\"this.checked=true\">\r\n               ");
				}
				else {
					out.write("\r\n                  ");
					out.write("<INPUT type=\"checkbox\" name=\"CB\" value=\"");
					out.print( JSPConduit.toDisplay(c.var("attributes."+i+".name")) );
					out.write("\" ");
					// A non-required attribute with a handler count of "0" gets a disabled box,
					// and browsers submit no value for disabled controls.
					if (c.var("attributes."+i+".uihandler.count").equals("0"))
					{
						out.write("disabled");
					}
					out.write(">\r\n               ");
				}
				out.write("\r\n            ");
				out.write("</TD>\r\n            ");
				out.write("<TD>");
				out.write("<A href=\"#\" onClick=\"showDetails('");
				// toScript escapes the name for the single-quoted JavaScript argument, while
				// toHTML escapes the same name for the visible link text.
				out.print( JSPConduit.toScript(c.var("attributes."+i+".name")) );
				out.write("');return false;\">");
				out.print( JSPConduit.toHTML(c.var("attributes."+i+".name")) );
				out.write("</A>");
				out.write("</TD>\r\n\r\n            ");
				// The same handler count is parsed again as a number to choose between a drop-down
				// with an Advanced link and the "None" cell.
				int maxj = Integer.parseInt(c.var("attributes."+i+".uihandler.count"));
				out.write("\r\n            ");
				if (maxj>0) {
					out.write("\r\n               ");
					out.write("<TD>\r\n\r\n                  ");
					out.write("\r\n                  ");
					// The select is named "<attribute>_handler"; the Advanced link below finds it
					// under exactly that name.
					out.write("<SELECT name=\"");
					out.print( JSPConduit.toHTML(c.var("attributes."+i+".name")) );
					out.write("_handler\">\r\n                  ");
					// Each option's value is the handler id and its text is the handler name. A
					// trailing " *" marks restricted handlers, matching the legend printed above
					// the table.
					for (int j=0; j<maxj; j++) {
						String key = "attributes." + i + ".uihandler." + j;
						out.write("\r\n                     ");
						out.write("<option value=\"");
						out.print( JSPConduit.toHTML(c.var(key+".id")) );
						out.write("\">");
						out.print( JSPConduit.toDisplay(c.var(key+".name")) );
						if ( c.var( key+".isRestricted" ).equals("true") )
						{
							out.write(" *");
						}
						out.write("\r\n                  ");
					}
					out.write("\r\n                  ");
					out.write("</SELECT>\r\n\r\n                  ");
					out.write("\r\n                  ");
					// Each handler's options travel in a hidden field named "<attribute>+<handler
					// id>". For example, attribute "title" with handlers h1 and h2 yields the
					// fields "title+h1" and "title+h2".
					for (int j=0; j<maxj; j++) {
						out.write("\r\n                     ");
						out.write("<INPUT type=hidden name=\"");
						out.print( JSPConduit.toDisplay(c.var("attributes."+i+".name")) );
						out.write("+");
						out.print( JSPConduit.toHTML(c.var("attributes." + i + ".uihandler." + j + ".id")) );
						out.write("\" value=\"");
						out.print( JSPConduit.toDisplay(c.var("attributes." + i + ".uihandler." + j + ".options")) );
						out.write("\"/>\r\n                  ");
					}
					out.write("\r\n                  ");
					out.write("</TD>\r\n               ");
					out.write("<TD>");
					out.write("<A href=\"#\" onClick=\"showAdvanced('");
					out.print( JSPConduit.toScript(c.var("attributes."+i+".name")) );
					out.write("', document.form.elements['");
					out.print( JSPConduit.toScript(c.var("attributes."+i+".name")) );
					// showAdvanced is given the element for this row's select and an empty string
					// for handlerOptions.
					out.write("_handler'] ,'');return false;\">");
					out.print( c.string("TaskBuilder.Advanced") );
					out.write("</A>");
					out.write("</TD>\r\n            ");
				}
				else {
					out.write("\r\n               ");
					out.write("<TD>");
					out.print( c.string("None") );
					out.write("</TD>\r\n               ");
					out.write("<TD>");
					out.write("</TD>\r\n            ");
				}
				out.write("\r\n\t   ");
				out.write("</TR>\r\n   ");
			}
			out.write("\r\n\r\n");
			out.write("</TABLE>\r\n\r\n");
			out.write("</FORM>\r\n");
			out.write("</BODY>\r\n");
			out.write("</HTML>\r\n");
			// Returning here still runs the finally block, so the page context is released on
			// success as well.
			return;
		}
		catch (Throwable t) {
			// Restores this page's writer and drops any partial page, but only if output is
			// buffered. The error is then passed to handlePageException when a page context
			// exists.
			out = minoutput;
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}

			if (pageContext != null) { 
				pageContext.handlePageException(t);
			}
		}
		finally {
			// This guard covers the case where getDefaultFactory failed, leaving the factory null.
			// In every other case the context is released.
			if (_JspFactory != null) {
				_JspFactory.releasePageContext(pageContext);
			}
		}

	}

}
