package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.dataTable.CheckboxTableCell;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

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

/**
 * Servlet for the iManager tag library demo page. Each control sample sits in its own hidden div,
 * and only the div picked from the link table is shown, by the page script.
 */
public final class iManTagLibraryDemo_jsp
    extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Writes the whole page in one pass into the page buffer. A true result from any tag helper
   * stops the method right there, so whatever was written before it is all the client gets. Any
   * other failure is handled in the catch block below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Everything starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type and charset are set before the writer is fetched below. Setting them
      // later would not change the encoding the writer already uses.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page, a session is required, an 8192-byte buffer, and
      // auto-flush. Once more than 8192 bytes are written, part of the page is already committed
      // to the client.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because a session is required, this is never null here. On a first visit it is a new,
      // empty session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The three string tables run first, ahead of every iman:string tag in the page. Keep them
      // above the first string lookup for the title.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\r\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
        return;
      // The iManTagCode, iManTagName, iManTagAttr and iManTagValue classes colour the sample tag
      // markup shown in every section below. Renaming one here means renaming it in all the sample
      // spans too.
      out.write("\r\n\r\n   <STYLE type = \"text/css\">\r\n      td {font-size:12px;}   \r\n      \r\n      .iManTagCode {font-family:monospace;} \r\n      .iManTagName { color: #000080; \r\n      \t\t\t\tfont-weight: bold;\r\n      \t\t\t\tfont-family:monospace;}\r\n      .iManTagAttr { color: #0000ff; }\r\n      .iManTagValue { color: #008000; }\r\n   </STYLE>\r\n\r\n\r\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_mvedScripts_1(_jspx_page_context))
        return;
      out.write("\r\n   ");
      // The page's own note says osScripts must be in the head, paired with osFooter before the
      // closing body tag. Keep it inside HEAD.
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_calendarScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_targetChooserScripts_0(_jspx_page_context))
        return;
      // showControlDiv hides only the ids listed in divs and then shows the one it is given. Every
      // section div id used below must appear in divs, or that section stays visible when another
      // is picked. The ids must also match the showControlDiv arguments in the link table exactly.
      // The onInit and onExit stubs are still called by the BODY onLoad and FORM onSubmit
      // handlers, so they must stay defined. onExit returns undefined, which does not cancel the
      // submit.
      out.write("\r\n\r\n   <SCRIPT>\r\n      function getDate()\r\n      {\r\n         return new Date();\r\n      }\r\n\r\n      function saveDate(date)\r\n      {\r\n         alert(date.toString());\r\n      }\r\n\r\n      function onInit()\r\n      {\r\n      }\r\n\r\n      function onExit()\r\n      {\r\n      }\r\n\r\n      function showControlDiv(id)\r\n      {\r\n         for(var i=0; i < divs.length; i++)\r\n         {\r\n            var div = document.getElementById(divs[i]);\r\n            if(div)\r\n               div.style.display = \"none\";\r\n         }\r\n\r\n         document.getElementById(id).style.display = \"block\";\r\n      }\r\n\r\n      function menuHandler(menuItemId, selectedIndices, tableData)\r\n      {\r\n         alert(\"You clicked: \" + menuItemId);\r\n      }\r\n      \r\n      function ButtonExampleAlertOK()\r\n      {\r\n      \t\r\n      \t\r\n      }\r\n\r\n      var divs = [\"objectSelector\", \"buttons\", \"taskHeader\", \"wizardHeader\", \"bar\", \"mvStringEditor\", \"calendar\", \"spinner\", \"dataTable\", \"tabset\", \"dump\", \"menubar\", \"targetChooserDiv\"];\r\n   </SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onLoad=\"onInit();\">\r\n");
      // The form is named "form". The button script further down reaches its fields as
      // document.form.buttons and document.form.buttonKey, so the form name and those two field
      // names must not change.
      out.write("<FORM name=\"form\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\r\n\r\n   <!---- edas and system variables  ---->\r\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("\">\r\n   <INPUT type=\"hidden\" name=\"eDirCommand\" value=\"Write\">\r\n   <INPUT type=\"hidden\" name=\"eDir$target\" value=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\r\n   <INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\r\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n\r\n   ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<br/>\r\n\r\n\r\n   <div class=\"mediumtext\">\r\n   ");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      // Each link passes a div id that must be both an element id below and an entry in the divs
      // list.
      out.write(":<br/>\r\n   &nbsp;&nbsp;&nbsp;&nbsp;&lt;%@ taglib uri=\"/WEB-INF/iman.tld\" prefix=\"iman\" %&gt;<br/><br/>\r\n   </div>\r\n\r\n\r\n   <table>\r\n      <tr>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('bar')\">Bar</a></br>\r\n            <a href=\"javascript: showControlDiv('buttons')\">Button</a></br>\r\n            <a href=\"javascript: showControlDiv('calendar')\">Calendar</a></br>\r\n            <a href=\"javascript: showControlDiv('dataTable')\">Data Table</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('dump')\">Dump</a></br>\r\n            <a href=\"javascript: showControlDiv('menubar')\">Menubar</a></br>\r\n            <a href=\"javascript: showControlDiv('mvStringEditor')\">MVStringEditor</a></br>\r\n            <a href=\"javascript: showControlDiv('objectSelector')\">Object Selector</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('spinner')\">Spinner</a></br>\r\n");
      out.write("            <a href=\"javascript: showControlDiv('tabset')\">Tab Set</a></br>\r\n            <a href=\"javascript: showControlDiv('targetChooserDiv')\">Target Chooser</a></br>\r\n            <a href=\"javascript: showControlDiv('taskHeader')\">Task header</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('wizardHeader')\">Wizard Header</a></br>\r\n         </td>\r\n      </tr>\r\n   </table>\r\n\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"targetChooserDiv\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Target Chooser</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_targetChooser_0(_jspx_page_context))
        return;
      out.write("<br/><br/>\r\n<b>");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n      <br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:targetChooser</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;targetObjects&quot;</span> <span class=\"iManTagAttr\">objectTypeNames=</span><span class=\"iManTagValue\">&quot;User&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n         \r\n      </span>\r\n      <br><br>\r\n         Note:\r\n         <ul>\r\n            <li style=\"font-size:14px\"><span class=\"iManTagName\">&lt;iman:targetChooserScripts/&gt;</span> ");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</li>\r\n            <li style=\"font-size:14px\"><span class=\"iManTagName\">validateTargetChooser()</span> ");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</li>\r\n            <li style=\"font-size:14px\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write(":<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagName\">TargetObjects targetObjects = TargetObjects.createInstance(\"targetObjects\", taskContext);</span></li>\r\n         </ul>\r\n\r\n      <br/>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"objectSelector\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Object Selector</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      <table>\r\n         <tr>\r\n            <td><input type=\"text\" name=\"osText\">");
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n         </tr>\r\n      </table><br/>\r\n\t<b>");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("</b>\r\n\t<br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:os</span> <span class=\"iManTagAttr\">control=</span><span class=\"iManTagValue\">&quot;osText&quot;</span> <span class=\"iManTagAttr\">typeFilter=</span><span class=\"iManTagValue\">&quot;User&quot;</span> <span class=\"iManTagAttr\">multiSelect=</span><span class=\"iManTagValue\">&quot;false&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n         <br><br>\r\n         Note:<br/>\r\n         &nbsp;&nbsp;<span class=\"iManTagName\">&lt;iman:osScripts/&gt;</span> must be called in the <span class=\"iManTagName\">&lt;head&gt;</span> tag.<br/>\r\n         &nbsp;&nbsp;<span class=\"iManTagName\">&lt;iman:osFooter/&gt;</span> must be called before the <span class=\"iManTagName\">&lt;/body&gt;</span> tag.<br/>\r\n      \r\n      \r\n\t\t<br>\r\n\t\t<B><SPAN class=\"mediumtext\" style=\"color:red\">");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write(':');
      out.write(' ');
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write(" <a href=\"/nps/docs/sdk/Using the iManager OS Widget.doc\">Using the iManager OS Widget.doc</a></SPAN></B>\r\n   \r\n      </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n\r\n   <div id=\"buttons\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Button</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\t<b>");
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\">\r\n         <tr>\r\n            ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"OK\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      if (_jspx_meth_iman_string_11(_jspx_page_context))
        return;
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"Cancel\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      if (_jspx_meth_iman_string_13(_jspx_page_context))
        return;
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"AddReplica\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      if (_jspx_meth_iman_string_15(_jspx_page_context))
        return;
      // updateTextbox reads the select named "buttons" and writes into the text field named
      // "buttonKey". Both are written after this script, and the script only runs on a change
      // event, so they exist by then.
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n      </table><br/>\r\n\r\n      <script>\r\n         function updateTextbox()\r\n         {\r\n            var sel = document.form.buttons.selectedIndex;\r\n            var option = document.form.buttons.options[sel];\r\n            document.form.buttonKey.value = \"<\" + \"iman:button key=\\\"\"  + option.value + \"\\\" onClick=\\\"alert(1)\\\" />\";\r\n         }\r\n      </script>\r\n\r\n      <span class=\"mediumtext\">");
      if (_jspx_meth_iman_string_16(_jspx_page_context))
        return;
      out.write(":</span><br/>\r\n      <select name=\"buttons\" size=\"10\" onchange=\"updateTextbox()\">\r\n\r\n\r\n      ");

		 		// The two lists are filled in step, so index i of nameList always belongs with
		 		// index i of keyList.
		 		ArrayList nameList = new ArrayList(); 
		 		ArrayList keyList = new ArrayList(); 
		 		// A missing bundle throws here. The catch block below then treats it like any
		 		// other page failure, with part of the page possibly already written.
		 		ResourceBundle bundle = ResourceBundle.getBundle("DevResources");

		 		// getKeys also returns keys inherited from parent bundles, in no fixed order. That
		 		// is why the names are sorted before they are listed.
		 		Enumeration keys = bundle.getKeys();
		 		while(keys.hasMoreElements())
		 		{
		 			String key = (String) keys.nextElement();
		 			// Only keys of the form Button.<name>.image count. For example,
		 			// "Button.OK.image" gives "OK".
		 			if(key.startsWith("Button.") && key.endsWith(".image"))
		 			{
		 				// The name runs from the first dot to the last dot. So
		 				// "Button.Add.Replica.image" gives "Add.Replica", not "Add".
		 				String name = key.substring(key.indexOf(".")+1, key.lastIndexOf("."));
		 				nameList.add(name);
		 				keyList.add(key);
		 			}
		 		}

		 		// Both lists are passed together so any reordering can keep each name paired with
		 		// its key. The context passed comes from this request.
		 		eMFrameUtils.sortKeyValues(nameList, keyList, eMFrameFactory.getMContext(request));

		 		// With no matching keys, size is 0 and the select is written with no options.
		 		int size = nameList.size();
		 		for(int i=0; i<size; i++)
		 		{
		 			// Each name is used both as the option value and as its visible text.
		 			// updateTextbox puts that value into the sample tag text.
		 			out.println("<option value=\""+nameList.get(i)+"\">"+nameList.get(i));
				}
			
      out.write("\r\n\r\n      </select></br>\r\n      <input type=\"text\" name=\"buttonKey\" value=\"\" style=\"width:420px\">\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"taskHeader\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Task Header</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_taskHeader_1(_jspx_page_context))
        return;
      out.write("<br/>\r\n      ");
      if (_jspx_meth_iman_taskHeader_2(_jspx_page_context))
        return;
      out.write("<br/>\r\n      ");
      if (_jspx_meth_iman_taskHeader_3(_jspx_page_context))
        return;
      out.write("<br/>\r\n\r\n      <b>");
      if (_jspx_meth_iman_string_17(_jspx_page_context))
        return;
      out.write("</b>\r\n      <br>\r\n      <pre>\r\n      <span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">&quot;Hello World&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">&quot;Hello World&quot;</span> <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">&quot;dir/User.gif&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;CreateUserTaskDisplayName&quot;</span> <span class=\"iManTagAttr\">titleBundle=</span><span class=\"iManTagValue\">&quot;BaseResources&quot;</span> <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">&quot;dir/User.gif&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n      </pre>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"wizardHeader\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Wizard Header</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_wizardHeader_0(_jspx_page_context))
        return;
      out.write("\r\n\t\t<b>");
      if (_jspx_meth_iman_string_18(_jspx_page_context))
        return;
      out.write("</b>\r\n\t<pre>\r\n  <span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:wizardHeader</span>\r\n   <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">\"Hello World\"</span>\r\n   <span class=\"iManTagAttr\">subtitle=</span><span class=\"iManTagValue\">\"my subtitle:\"</span>\r\n   <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">\"/nps/portal/modules/dev/images/dir/User.gif\"</span>\r\n   <span class=\"iManTagAttr\">instruction=</span><span class=\"iManTagValue\">\"My Instructions\"</span>\r\n   <span class=\"iManTagAttr\">helpFile=</span><span class=\"iManTagValue\">\"base/schemacreate_attr_wizard_flags.html\"</span>\r\n<span class=\"iManTagName\">/&gt;</span> \r\n\t    \t\r\n      </span>\r\n      </pre>\r\n      \r\n   \t\t\t\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"bar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Bar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("<br/>\r\n      <b>");
      if (_jspx_meth_iman_string_19(_jspx_page_context))
        return;
      out.write("</b>\r\n      <br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:bar /&gt;</span>\r\n      </span>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"mvStringEditor\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>MVStringEditor</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\">\r\n         <tr>\r\n            <TD colspan=\"2\" nowrap>\r\n            <B><SPAN style=\"color:red\">");
      if (_jspx_meth_iman_string_20(_jspx_page_context))
        return;
      out.write(':');
      out.write(' ');
      if (_jspx_meth_iman_string_21(_jspx_page_context))
        return;
      out.write(" <a href=\"/nps/docs/sdk/MVStringEditor.doc\">MVStringEditor.doc</a></SPAN></B></td>\r\n         </tr>\r\n         <tr>\r\n            ");
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\r\n\r\n            <td>");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved1&quot;</span> <span class=\"iManTagAttr\">width=</span><span class=\"iManTagValue\">&quot;150&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\r\n            ");
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\r\n            <td>");
      if (_jspx_meth_iman_mved_1(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved3&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span>\r\n               \t</td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_2(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved4&quot;</span> <span class=\"iManTagAttr\">objectTypeName=</span><span class=\"iManTagValue\">&quot;User&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </span></td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_3(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved01&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span></td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_4(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved03&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </span></td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // Request scope lasts only for this request. The attribute is set before the mved tag that
      // follows runs.
      String[] myItems2 = { "apple","peach" };   request.setAttribute("myItems2",myItems2);
      out.write("\r\n\r\n            <td>");
      if (_jspx_meth_iman_mved_5(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">size=</span><span class=\"iManTagValue\">&quot;2&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved13&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;apple&lt;/value&gt;&lt;value&gt;peach&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n         \t<td valign=\"top\">\r\n         \t");
      // Set before the next mved tag is written, under a different attribute name from the
      // previous row. Reusing "myItems2" here would replace the two-item array with this one.
      String[] myItems = { "apple","peach","orange" };   request.setAttribute("myItems", myItems);
      out.write("\r\n            ");
      if (_jspx_meth_iman_mved_6(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n            <span class=\"iManTagValue\">&lt;%<br>\r\n               &nbsp;&nbsp;&nbsp;String[] myItems2 = {\"apple\", \"peach\", \"orange\"};<br>\r\n               &nbsp;&nbsp;&nbsp;request.setAttribute(\"myItems2\", myItems2);<br>\r\n            \t%&gt;</span><br>\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">size=</span><span class=\"iManTagValue\">&quot;3&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved20&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">items=</span><span class=\"iManTagValue\">&quot;");
      // Inside a Java string this is plain text, not an evaluated expression. The reader sees the
      // literal ${myItems2} as part of the sample markup.
      out.write("${myItems2}");
      out.write("&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </td>\r\n         </tr>\r\n      </table>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"calendar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Calendar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_calendar_0(_jspx_page_context))
        return;
      out.write("\r\n      <br/><br/> \r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_22(_jspx_page_context))
        return;
      out.write("</b>\r\n<span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:calendar</span> <span class=\"iManTagAttr\">sponLoadCallback=</span><span class=\"iManTagValue\">&quot;getDate&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;myCal&quot;</span> <span class=\"iManTagAttr\">returnCallback=</span><span class=\"iManTagValue\">&quot;saveDate&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n</span>\r\n\r\n<b>");
      if (_jspx_meth_iman_string_23(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_24(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_25(_jspx_page_context))
        return;
      out.write(": <FONT style=\"font-family:monospaced;\" COLOR=\"#000080\"><B>&lt;iman:calendarScripts/&gt;</B></FONT>\r\n\r\n   ");
      if (_jspx_meth_iman_string_26(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_27(_jspx_page_context))
        return;
      // This calendar script is shown as text inside a pre block. It does not run on this page.
      out.write("\r\n\r\n      // called after user has picked a date/time with calendar\r\n      function returnFromCalendar(date, name)\r\n      {\r\n         document.forms[0].elements[name].value = date.toLocaleString();   // display user friendly date\r\n         document.forms[0].elements[name+\"_ms\"].value = date.valueOf();    // save the milliseconds for application\r\n      }\r\n\r\n      // called when the user clicks the calendar widget; this should return the date to be selected in the calendar\r\n      function onLoadCalendar(name)\r\n      {\r\n         var value = document.forms[0].elements[name+\"_ms\"].value;\r\n\r\n         if(value != null && value.length>0)\r\n         {\r\n            return new Date(Number(value));\r\n         }\r\n         else\r\n         {\r\n            return new Date();   // we don't have a value, so initialize calendar to today's date\r\n         }\r\n      }\r\n</pre>\r\n\r\n\r\n      \r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"spinner\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Spinner</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      <table>\r\n         <tr>\r\n            <td><INPUT type=\"text\" id=\"spinnerField\" value=\"0\"></td>\r\n            <td>");
      if (_jspx_meth_iman_spinner_0(_jspx_page_context))
        return;
      out.write("</td>\r\n         </tr>\r\n      </table><br/>\r\n<b>");
      if (_jspx_meth_iman_string_28(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n<br><br>\r\n\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:spinner</span> <span class=\"iManTagAttr\">elementId=</span><span class=\"iManTagValue\">&quot;spinnerField&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"tabset\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Tabset</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      ");
      if (_jspx_meth_iman_tabSet_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_29(_jspx_page_context))
        return;
      out.write("</b>\r\n<span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:tabSet</span> <span class=\"iManTagAttr\">selectedIndex=</span><span class=\"iManTagValue\">&quot;3&quot;<span class=\"iManTagName\">&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.RoleOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(1)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.TaskOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(2)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.PropertyBookOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(3)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.ModuleOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(4)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;/iman:tabSet&gt;</span>\r\n</span>\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"dataTable\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>dataTable</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      
	// Twenty rows, each with its own three-cell array: an icon, a text cell and a checkbox set to
	// "true". For example, row 7 holds the text and value "Data7".
	TableCell[][] data = new TableCell[20][];
	for(int n=0; n < 20; n++)
	{
		data[n] = new TableCell[3];
		data[n][0] = new IconTableCell("hi", "dev/dir/rbsTask2.gif", "hi");
		data[n][1] = new TextTableCell("Data" + n, "Data" + n);
		data[n][2] = new CheckboxTableCell("true");
	}
	// Stored under "data", the same name the sample markup refers to with ${data}. It has to be
	// set before the dataTable tag below runs.
	request.setAttribute("data", data);

      out.write("\r\n\r\n      ");
      if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n<br/><br/>\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_30(_jspx_page_context))
        return;
      out.write(":</b>\r\n   \r\n   <span class=\"iManTagName\">&lt;iman:dataTable</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myTable&quot;</span> <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;Studio.installedCustomPlugins&quot;</span>\r\n           <span class=\"iManTagAttr\">tableData=</span><span class=\"iManTagValue\">&quot;");
      // Written as literal text, not evaluated, so the sample shows the expression itself.
      out.write("${data}");
      out.write("&quot;</span> <span class=\"iManTagAttr\">menuActionHandler=</span><span class=\"iManTagValue\">&quot;menuHandler&quot;</span> <span class=\"iManTagAttr\">sortedColumn=</span><span class=\"iManTagValue\">&quot;0&quot;</span>\r\n           <span class=\"iManTagAttr\">sortedDirection=</span><span class=\"iManTagValue\">&quot;Ascending&quot;</span> <span class=\"iManTagAttr\">sortHandler=</span><span class=\"iManTagValue\">&quot;alert&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.New&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryNew&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Delete&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDelete&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Actions&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;Actions&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n         <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.RoleAssigment&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryRoleAssignment&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n         <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Description&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDescription&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;/iman:menuItem&gt;</span>\r\n\r\n      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Type&quot;</span> <span class=\"iManTagAttr\">sortable=</span><span class=\"iManTagValue\">&quot;false&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Category&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Category&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;/iman:dataTable&gt;</span>\r\n\r\n<br>\r\n<b>");
      if (_jspx_meth_iman_string_31(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_32(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_33(_jspx_page_context))
        return;
      out.write("&nbsp;\r\n   &nbsp;&nbsp;&nbsp;");
      if (_jspx_meth_iman_string_34(_jspx_page_context))
        return;
      out.write("\r\n\r\n   ");
      if (_jspx_meth_iman_string_35(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_36(_jspx_page_context))
        return;
      out.write(":\r\n\r\n      /**\r\n       * menuItemId - id of the menu item that was click (example dirxml.newAbcObject)\r\n       * selectedIndices - array of integers of the rows selected\r\n       * tableData - 2d array of the data in the table (as passed by the developer)\r\n       */\r\n      function handleMenu(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"dirxml.newAbcObject\")\r\n         {\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateGroup&launcher=");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\";\r\n         }\r\n         else\r\n         ...\r\n      }\r\n\r\n   ");
      if (_jspx_meth_iman_string_37(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_38(_jspx_page_context))
        return;
      out.write(":\r\n\r\n      In Java Code:\r\n         TableCell[][] tableData= new TableCell[rowCount];\r\n         tableData = new TableCell[columnCount];\r\n\r\n         tableData[0][0] = new TextTableCell(displayText0, value0);\r\n         tableData[0][1] = new TextTableCell(displayText1, value1);\r\n\r\n         ...\r\n\r\n         request.setAttribute(<font color=\"red\">\"data\"</font>, tableData);  // This passes the data from the Java task to the JSP\r\n\r\n      In JSP Code:\r\n         <span class=\"iManTagName\">&lt;iman:dataTable</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myTable&quot;</span> <span class=\"iManTagAttr\">tableData=</span><FONT style=\"font-family:monospaced;\" COLOR=\"red\">&quot;");
      // As above, the reader sees the literal ${data}.
      out.write("${data}");
      out.write("&quot;</FONT>\r\n            <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;Studio.installedCustomPlugins&quot;</span> \r\n            <span class=\"iManTagAttr\">...</span>\r\n         <span class=\"iManTagName\">/&gt;</span>\r\n\r\n\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"menubar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Menubar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      \r\n     \r\n      ");
      if (_jspx_meth_iman_menubar_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_39(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n\r\n<span class=\"iManTagName\">&lt;iman:menubar</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myMenu&quot;</span> <span class=\"iManTagAttr\">menuActionHandler=</span><span class=\"iManTagValue\">&quot;menuHandler&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.New&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryNew&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Delete&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDelete&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Actions&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;Actions&quot;</span><span class=\"iManTagName\">&gt;</span> \r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.RoleAssignment&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryRoleAssignment&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Description&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDescription&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;/iman:menuItem&gt;</span>   \r\n<span class=\"iManTagName\">&lt;/iman:menubar&gt;</span>\r\n\r\n\r\n<b>");
      if (_jspx_meth_iman_string_40(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_41(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_42(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_string_43(_jspx_page_context))
        return;
      out.write("\r\n\r\n   ");
      if (_jspx_meth_iman_string_44(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_45(_jspx_page_context))
        return;
      out.write(":\r\n\r\n      /**\r\n       * menuItemId - id of the menu item that was click (example dirxml.newAbcObject)\r\n       * selectedIndices - array of integers of the rows selected\r\n       * tableData - 2d array of the data in the table (as passed by the developer)\r\n       */\r\n      function handleMenu(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"dirxml.newAbcObject\")\r\n         {\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateGroup&launcher=");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\";\r\n         }\r\n         else\r\n         ...\r\n      }\r\n\r\n\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"dump\" style=\"display:none\">\r\n   \r\n   <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Dump</B></td></tr>\r\n         <tr height=\"15px\">\r\n            <td><br><br>\r\n            <b>");
      if (_jspx_meth_iman_string_46(_jspx_page_context))
        return;
      out.write("</b>\r\n            <br><br>\r\n            <span class = \"iManTagCode\">    \r\n               <span class =\"iManTagName\">&lt;iman:dump /&gt;</span>\r\n               </span>\r\n               <br><br>\r\n            </td>\r\n          </tr>\r\n      </table>\r\n      ");
      if (_jspx_meth_iman_dump_0(_jspx_page_context))
        return;
      out.write("\r\n   </div>\r\n\r\n\r\n   ");
      // The page's own note says osFooter must come before the closing body tag. Keep it after all
      // the sections and ahead of the closing FORM, BODY and HTML markup.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag ended the page on purpose. Output written so far is kept
      // and no error handling runs.
      if (!(t instanceof SkipPageException)) {
        // Resets to the writer captured right after setup, so the buffer that gets cleared is the
        // page's own.
        out = _jspx_out;
        // An unbuffered writer has nothing to clear. clearBuffer does not throw if part of the
        // page was already flushed, and bytes sent that way stay sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // No error page was given when the page context was created, so the failure goes back to
        // the container instead of being forwarded. The null check covers a failure before the
        // context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on an early return from a tag, and on failure alike, so the page context
      // is always handed back. The factory is null only if the lookup itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
