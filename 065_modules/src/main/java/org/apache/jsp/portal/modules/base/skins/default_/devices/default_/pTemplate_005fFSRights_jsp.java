/*
 * Renders the HTML page that lists file system rights entries in a sortable table and offers New
 * and Edit dialogs and a Delete action. The client-side script on the page posts one form, named
 * FSRights, back to webacc. _jspService writes the markup in a single pass and calls a private
 * helper for each custom tag. Each helper borrows a handler from one of the pools that _jspInit
 * sets up, runs that handler, and returns true only when the tag asks to skip the rest of the
 * page. The pools live from _jspInit until _jspDestroy and are shared by all requests, while the
 * static Class fields cache the handler classes that loadClass resolves the first time each is
 * needed. Text, image names and URL prefixes come from tags that write at fixed points in the
 * markup, so moving a literal past a helper call changes where that tag's output appears.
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

public final class pTemplate_005fFSRights_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Lists the tag library descriptors the page depends on. getDependants returns this same
	 * Vector rather than a copy, so every caller sees the one static list filled below.
	 */
	private static java.util.Vector _jspx_dependants;

	static {
		// The initial capacity of 4 matches the four descriptor paths added on the next lines.
		_jspx_dependants = new java.util.Vector(4);
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/fmt.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
		_jspx_dependants.add("/WEB-INF/x.tld");
	}

	/**
	 * There is one pool for each distinct combination of tag and attribute names, and a tag used
	 * several times with the same attributes shares that pool; for example, every iman:string with
	 * a key goes through _jspx_tagPool_iman_string_key_nobody. Each pool is created in _jspInit
	 * and released in _jspDestroy, so a field added here needs a matching line in both methods.
	 */
	private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
	private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private TagHandlerPool _jspx_tagPool_iman_moduleUrl_nobody;
	private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
	private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
	private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
	private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
	private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
	/**
	 * Pool for the single iman:dataTable tag. This is the only tag on the page whose body the
	 * helpers evaluate, which is why its helper pushes and pops body content and loops on
	 * doAfterBody.
	 */
	private TagHandlerPool _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id;
	private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
	private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
	private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

	/**
	 * Returns the descriptor list built in the static block. A JSP container can consult it to
	 * decide whether the page is stale after one of the listed descriptor files changes.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Creates all eighteen tag handler pools from the servlet config before any request is served.
	 * Every _jspx_meth helper reads one of these fields, so a helper that ran before _jspInit
	 * would hit a null pool and throw a NullPointerException.
	 */
	public void _jspInit() {
		_jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_moduleUrl_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_dataTableScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_messagebar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_bookvars_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_menuItem_textKey_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_os_typeFilter_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each of the eighteen pools opened in _jspInit, in the same order, so that the
	 * handler instances each pool holds are released along with it.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_iman_stringtable_bundle_nobody.release();
		_jspx_tagPool_iman_string_key_nobody.release();
		_jspx_tagPool_iman_moduleUrl_nobody.release();
		_jspx_tagPool_iman_include_page_nobody.release();
		_jspx_tagPool_iman_stylesheet_nobody.release();
		_jspx_tagPool_iman_uihandlerTools_nobody.release();
		_jspx_tagPool_iman_pageScripts_nobody.release();
		_jspx_tagPool_iman_eMFrameScripts_nobody.release();
		_jspx_tagPool_iman_dataTableScripts_nobody.release();
		_jspx_tagPool_iman_osScripts_nobody.release();
		_jspx_tagPool_c_out_value_nobody.release();
		_jspx_tagPool_iman_messagebar_nobody.release();
		_jspx_tagPool_iman_bookvars_nobody.release();
		_jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.release();
		_jspx_tagPool_iman_menuItem_textKey_id_nobody.release();
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.release();
		_jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
		_jspx_tagPool_iman_osFooter_nobody.release();
	}

	/**
	 * Writes the whole response in document order: head resources and scripts, then the form with
	 * its hidden fields, the data table, the two hidden dialogs and finally the footer tag. Each
	 * tag helper is checked right after it runs. A true result means a tag returned SKIP_PAGE, so
	 * the method returns at once and leaves the rest unwritten, while the finally block still
	 * releases the page context. Any other Throwable goes to the page context's error handling
	 * after buffered output is discarded.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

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
			// The default factory supplies the page context here and takes it back in the finally
			// block, so both calls must use this same factory instance.
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and UTF-8 charset are set before the page context creates its
			// writer and before any output, so the text written below is encoded as UTF-8.
			response.setContentType("text/html;charset=utf-8");
			// The arguments mean: no error page URL, a session is required, the buffer size is
			// 8192 and autoflush is on. With autoflush, a page longer than the buffer is sent in
			// several pieces instead of failing. Once a piece has gone out, the catch block can no
			// longer take it back.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps this writer for the catch block, which copies it back into out
			// before clearing the buffer.
			_jspx_out = out;

			out.write("\r\n\r\n");
			JSPConduit.getJSPConduit(request);
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
			// The three string tables load in the order BaseResources, DevResources, FwResources,
			// ahead of every iman:string tag on the page. As with each helper call below, a true
			// result ends the method immediately, and the finally block still runs.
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
			// The literal markup opens the document here. The text that string_0 looks up becomes
			// the window title.
			out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n   <TITLE>");
			if (_jspx_meth_iman_string_0(_jspx_page_context))
				return;
			out.write("</TITLE>\r\n   <LINK href=\"");
			// The moduleUrl output is followed directly by /dev/css/hf_dialog.css, so it supplies
			// the leading part of the stylesheet link.
			if (_jspx_meth_iman_moduleUrl_0(_jspx_page_context))
				return;
			out.write("/dev/css/hf_dialog.css\" rel=\"stylesheet\" type=\"text/css\">\r\n   ");
			// The head receives, in this order, an included page, the iman stylesheet and five
			// script-writing tags, all before the inline SCRIPT block. That block calls
			// returnFromOS, notifyAllOfExit, pack, toDisplay and formatMessage without defining
			// them, so those names must already be defined by other markup when its functions run.
			if (_jspx_meth_iman_include_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
				return;
			// Opens the inline script. onInit, called from BODY onLoad, only calls returnFromOS.
			// isPageValid returns false when notifyAllOfExit reports failure and otherwise ends
			// without a return value. fsrMenuActionHandler dispatches on the ids fsrNew, fsrEdit
			// and fsrDelete, which must equal the ids given to the three iman:menuItem tags; any
			// other id does nothing. NewMenuAction unchecks the eight new* boxes, toggles
			// NewDialog, focuses the path field and empties it. The literal stops inside the
			// empty-path alert of addFSRights so that string_1 can supply the message.
			out.write("\r\n\r\n   <SCRIPT>\r\n   \r\n\t\t/*******************************************************************************************************************\r\n\t\t * onInit()\r\n\t\t * - Called on page load.\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction onInit()\r\n      {\r\n      \treturnFromOS();\r\n      } // end of onInit()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * isPageValid()\r\n\t \t * What should this method do?\r\n\t \t * -data validation\r\n\t \t * -general page cleanup before being submitted\r\n\t \t * -if this method returns false, the page will not be saved\r\n\t \t * Called when user leaves this page or applys changes\t \t \t \t \t \t \t \t \r\n\t\t ********************************************************************************************************************/\r\n      function isPageValid()\r\n      {\r\n         var success = notifyAllOfExit();\r\n         if(!success)\r\n         {\r\n            return false;\r\n         }\r\n      } // end of isPageValid()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * fsrMenuActionHandler()\r\n\t \t * @param menuItemId - selected menu item\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when a Menu Item is selected\r\n\t\t ********************************************************************************************************************/\r\n      function fsrMenuActionHandler(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"fsrNew\")\r\n         {\r\n         \t// New.. Menu Item selected\r\n            NewMenuAction(selectedIndices, tableData);\r\n         }\r\n         else if(menuItemId == \"fsrEdit\")\r\n         {\r\n            // Edit.. Menu Item selected\r\n            EditMenuAction(selectedIndices, tableData);\r\n         }\r\n         else if(menuItemId == \"fsrDelete\")\r\n         {\r\n         \t// Delete Menu Item selected\r\n            DeleteMenuAction(selectedIndices, tableData);\r\n         }\r\n\r\n         return;\r\n      } // end of fsrMenuActionHandler()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * NewMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the New Menu Item is selected through the fsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function NewMenuAction(selectedIndices, tableData)\r\n      {\r\n          document.FSRights.newSupervisorCB.checked = false;\r\n          document.FSRights.newReadCB.checked = false;\r\n          document.FSRights.newWriteCB.checked = false;\r\n          document.FSRights.newCreateCB.checked = false;\r\n          document.FSRights.newEraseCB.checked = false;\r\n          document.FSRights.newModifyCB.checked = false;\r\n          document.FSRights.newFileScanCB.checked = false;\r\n          document.FSRights.newAccessControlCB.checked = false;\r\n      \r\n      \t// Show the New Dialog\r\n      \tshowhide('NewDialog');\r\n      \t\r\n      \t// Set focus to the pathNameNewTF element\r\n      \tdocument.FSRights.pathNameNewTF.focus();\r\n      \t\r\n      \t// Make sure the pathNameNewTF is cleared.\r\n      \tdocument.FSRights.pathNameNewTF.value = \"\";\r\n      } // end of NewMenuAction()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * addFSRights()\r\n\t \t * Called when the OK button on the New Object FS Rights Dialog is selected\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction addFSRights()\r\n\t\t{\r\n\t\t\t// Verify the text field is populated\r\n\t\t\tif(document.FSRights.pathNameNewTF.value.length == 0)\r\n\t\t\t{\r\n\t\t\t\talert(\"");
			if (_jspx_meth_iman_string_1(_jspx_page_context))
				return;
			// Finishes addFSRights. With a non-empty path it sets operation to addFSRights and
			// nextState to show, targets the bookBody frame and submits. EditMenuAction then
			// clears the eight edit* boxes. For each right it checks the box only if every
			// selected row's rights string in column 4 has the expected letter at that position, 0
			// through 7. For example, rows SRWCEMFA and -RW----- check only Read and Write. A
			// string shorter than eight characters leaves the missing positions unchecked, because
			// charAt returns an empty string past the end.
			out.write("\");           \r\n\t\t\t\treturn;\r\n\t\t\t}  \r\n\t\t\t\t\t\r\n\t\t \t// Set up the add FS Rights request\r\n\t\t \tdocument.FSRights.operation.value = \"addFSRights\";\r\n\t\t\tdocument.FSRights.nextState.value = \"show\";\r\n\t\t\tdocument.FSRights.target = \"bookBody\";\r\n\t\t\tdocument.FSRights.submit();\r\n\t\t} // end of addFSRights()\r\n\t\r\n\t\t/*******************************************************************************************************************\r\n\t \t * EditMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the Edit Menu Item is selected through the fsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function EditMenuAction(selectedIndices, tableData)\r\n      {\r\n      \t// Clear all check boxes\r\n          document.FSRights.editSupervisorCB.checked = false;\r\n          document.FSRights.editReadCB.checked = false;\r\n          document.FSRights.editWriteCB.checked = false;\r\n          document.FSRights.editCreateCB.checked = false;\r\n          document.FSRights.editEraseCB.checked = false;\r\n          document.FSRights.editModifyCB.checked = false;\r\n          document.FSRights.editFileScanCB.checked = false;\r\n          document.FSRights.editAccessControlCB.checked = false;\r\n                                                                                \r\n      \t// Verify 1 or more items have been selected\r\n     \t\tif(selectedIndices.length > 0)\r\n     \t\t{\r\n     \t\t   // Supervisor\r\n     \t\t\tvar set = \"true\";\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(0) != 'S')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editSupervisorCB.checked = true;\r\n     \t\t\t}\r\n \r\n     \t\t\t// Read\r\n      \t\tset = \"true\";     \t\t\t     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(1) != 'R')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editReadCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n     \t\t\t// Write\r\n      \t\tset = \"true\";     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(2) != 'W')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editWriteCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n      \t\t// Create\r\n      \t\tset = \"true\";     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(3) != 'C')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editCreateCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n     \t\t   // Erase\r\n     \t\t\tvar set = \"true\";\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(4) != 'E')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editEraseCB.checked = true;\r\n     \t\t\t}\r\n \r\n     \t\t\t// Modify\r\n      \t\tset = \"true\";     \t\t\t     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(5) != 'M')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editModifyCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n     \t\t\t// File Scan\r\n      \t\tset = \"true\";     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(6) != 'F')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editFileScanCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n      \t\t\t// Access Control\r\n      \t\tset = \"true\";     \t\t\t\r\n\t         for(var i = 0; i < selectedIndices.length; i++)\r\n\t         {\r\n\t           \tvar index = selectedIndices[i];\r\n     \t\t\t\tvar rights = tableData[index][4];\r\n     \t\t\t\tif(rights.charAt(7) != 'A')\r\n     \t\t\t\t{\r\n     \t\t\t\t\tset = \"false\";\r\n     \t\t\t\t\tbreak;\r\n     \t\t\t\t}\r\n     \t\t\t}\r\n     \t\t\tif(set == \"true\")\r\n     \t\t\t{\r\n     \t\t\t\tdocument.FSRights.editAccessControlCB.checked = true;\r\n     \t\t\t}\r\n     \t\t\t\r\n     \t\t\tvar selectedVolumeTD = document.getElementById(\"selectedVolumeTD\");\r\n     \t\t\tremoveChildrenRecursively(selectedVolumeTD);\r\n     \t\t\tvar volumesToEdit = new Array(selectedIndices.length);\r\n     \t\t\tvar pathsToEdit = new Array(selectedIndices.length);\r\n     \t\t\t// If we have more the 7 selected objects then setup the display differently\r\n     \t\t\tif(selectedIndices.length > 7)\r\n     \t\t\t{\r\n\t         \tfor(var i = 0; i < selectedIndices.length; i++)\r\n\t         \t{\r\n\t            \tvar index = selectedIndices[i];\r\n\t            \tvolumesToEdit[i] = tableData[index][1];\r\n\t            \tpathsToEdit[i] = tableData[index][3];\r\n\t            }\r\n\t            \r\n\t            var volumeDiv = document.createElement('div');\r\n\t            var objectsSelected=\"");
			if (_jspx_meth_iman_string_2(_jspx_page_context))
				return;
			// After selectedVolumeTD is emptied, the Edit dialog shows a single line when more
			// than seven rows are selected: the ObjectsSelected text formatted with the count, so
			// 9 rows give formatMessage(text, [9]). With one to seven rows it adds one div per
			// row, showing the path alone when the volume equals Home Directory and volume:path
			// otherwise. Both branches fill volumesToEdit and pathsToEdit in selection order, pack
			// them into the hidden packedVolumesToEdit and packedPathsToEdit fields, and toggle
			// EditDialog. An empty selection skips all of this and shows the string_3 alert.
			out.write("\";\r\n\t\t\t\t\tvolumeDiv.innerHTML=toDisplay(formatMessage(objectsSelected, [selectedIndices.length]));\r\n\t\t\t\t\tselectedVolumeTD.appendChild(volumeDiv);\t            \r\n     \t\t\t}\r\n     \t\t\telse\r\n     \t\t\t{\r\n\t         \tfor(var i = 0; i < selectedIndices.length; i++)\r\n\t         \t{\r\n\t            \tvar index = selectedIndices[i];\r\n\t     \t\t\t\tvar volumeDiv = document.createElement('div');\r\n\t     \t\t\t\tif(tableData[index][1] == \"Home Directory\")\r\n\t     \t\t\t\t{\r\n\t     \t\t\t\t\tvolumeDiv.innerHTML=toDisplay(tableData[index][3]);\r\n\t     \t\t\t\t}\r\n\t     \t\t\t\telse\r\n\t     \t\t\t\t{\r\n\t\t\t\t\t\t\tvolumeDiv.innerHTML=toDisplay(tableData[index][1] + \":\" + tableData[index][3]);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tselectedVolumeTD.appendChild(volumeDiv);\r\n\t            \tvolumesToEdit[i] = tableData[index][1];\r\n\t            \tpathsToEdit[i] = tableData[index][3];\r\n\t            }\r\n\t         }\r\n            \t\t\r\n            // Pack the array\r\n            document.FSRights.packedVolumesToEdit.value = pack(volumesToEdit);  \t\t\t\r\n            document.FSRights.packedPathsToEdit.value = pack(pathsToEdit); \r\n             \t\t\t\r\n       \t\t// Show the New Dialog\r\n     \t\t \tshowhide('EditDialog');\r\n       \t}\r\n      \telse\r\n         {\r\n            // No objects selected\r\n            alert(\"");
			if (_jspx_meth_iman_string_3(_jspx_page_context))
				return;
			// editFSRights posts operation editFSRights with nextState show to bookBody. It relies
			// on the packed fields written by the most recent EditMenuAction, so the checkbox
			// states and the packed row lists travel together in one submit. DeleteMenuAction
			// opens with the same empty-selection check and sets confirmMessage to the string_4
			// text. That text remains the prompt unless the home directory rule below replaces it.
			out.write("\");           \r\n         }\r\n      } // end of EditMenuAction()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * editFSRights()\r\n\t \t * Called when the OK button on the Edit FS Rights Dialog is selected\r\n\t \t * The selected objects are setup in the EditMenuAction() function in packedVolumesToEdit\r\n\t \t * and packedPathsToEdit\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction editFSRights()\r\n\t\t{\r\n\t\t\t// Set up the edit FS Rights request\r\n\t\t\tdocument.FSRights.operation.value = \"editFSRights\";\r\n\t\t\tdocument.FSRights.nextState.value = \"show\";\r\n\t\t\tdocument.FSRights.target = \"bookBody\";\r\n\t\t\tdocument.FSRights.submit();\r\n\t\t} // end of editFSRights()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * DeleteMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the Delete Menu Item is selected through the fsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function DeleteMenuAction(selectedIndices, tableData)\r\n      {\r\n      \t// Verify 1 or more items have been selected\r\n      \tif(selectedIndices.length > 0)\r\n      \t{\r\n      \t\tvar confirmMessage = \"");
			if (_jspx_meth_iman_string_4(_jspx_page_context))
				return;
			// A single selected row whose volume column equals Home Directory is refused outright:
			// the string_5 text is shown in an alert and the function returns before any confirm
			// prompt or submit.
			out.write("\";\r\n      \t\tif(selectedIndices.length == 1)\r\n      \t\t{\r\n           \t\tvar index = selectedIndices[0];\r\n           \t\tif(tableData[index][1] == \"Home Directory\")\r\n           \t\t{\r\n           \t\t\talert(\"");
			if (_jspx_meth_iman_string_5(_jspx_page_context))
				return;
			// With two or more rows, the first row whose volume equals Home Directory swaps in the
			// string_6 prompt and ends the scan. Such rows are not removed from the selection, so
			// if the user confirms they are packed and posted along with the rest.
			out.write("\");\r\n           \t\t\treturn;\r\n           \t\t}\r\n     \t\t\t}\r\n      \t\telse\r\n      \t\t{\r\n          \t\tfor(var i = 0; i < selectedIndices.length; i++)\r\n         \t\t{\r\n         \t\t\tvar index = selectedIndices[i];\r\n            \t\tif(tableData[index][1] == \"Home Directory\")\r\n            \t\t{\r\n            \t\t\tconfirmMessage = \"");
			if (_jspx_meth_iman_string_6(_jspx_page_context))
				return;
			// After the user confirms, columns 1 and 3 of each selected row, the volume and the
			// path, are packed into packedVolumesToDelete and packedPathsToDelete, and the form
			// posts operation deleteFSRights. Cancelling the prompt sends nothing. An empty
			// selection reaches the alert that opens at the end of this literal.
			out.write("\";\r\n            \t\t\tbreak;\r\n            \t\t}\r\n            \t}\r\n      \t\t}\r\n\r\n      \t\tif(confirm(confirmMessage))      \t\t\r\n            {\r\n\t\t\t\t\tvar volumesToDelete = new Array(selectedIndices.length);\r\n\t\t\t\t\tvar pathsToDelete = new Array(selectedIndices.length);\r\n         \t\tfor(var i = 0; i < selectedIndices.length; i++)\r\n         \t\t{\r\n            \t\tvar index = selectedIndices[i];\r\n            \t\tvolumesToDelete[i] = tableData[index][1];\r\n            \t\tpathsToDelete[i] = tableData[index][3];\r\n            \t}\r\n            \t\t\r\n \t\t\t\t\t// Set up the delete FS Rights request\r\n            \tdocument.FSRights.packedVolumesToDelete.value = pack(volumesToDelete);\r\n            \t document.FSRights.packedPathsToDelete.value = pack(pathsToDelete);\r\n            \tdocument.FSRights.operation.value = \"deleteFSRights\";\r\n\t\t\t\t\tdocument.FSRights.nextState.value = \"show\";\r\n\t\t\t\t\tdocument.FSRights.target = \"bookBody\";\r\n\t\t\t\t\tdocument.FSRights.submit();\r\n            }      \t\t\r\n      \t}\r\n      \telse\r\n         {\r\n         \t// No objects selected\r\n            alert(\"");
			if (_jspx_meth_iman_string_7(_jspx_page_context))
				return;
			// Holds the rest of the script and the start of the form. fsrLinkActionHandler reacts
			// only to column 1 and opens the Edit dialog for that one row. objectSortHandler
			// copies column and direction into the hidden sort fields and posts
			// changeSortColumnDirection. showhide flips display between none and block, so the
			// dialogs, which start hidden, open on the first call and close on the next;
			// cancelCloseDialog performs that same flip. removeChildrenRecursively removes
			// descendants depth first and ignores null. The hidden input names must match the
			// document.FSRights references in the scripts.
			out.write("\");\r\n         }\r\n      } // end of DeleteMenuAction()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * fsrLinkActionHandler()\r\n\t \t * @param column - selected column\r\n\t \t * @param row - selected row\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when a Volume link Item is selected\r\n\t\t ********************************************************************************************************************/\r\n      function fsrLinkActionHandler(column, row, tableData)\r\n      {\r\n         if(column == 1)\r\n         {\r\n         \tvar selectedIndices = Array(1);\r\n         \tselectedIndices[0] = row;\r\n\t\t\t\tEditMenuAction(selectedIndices, tableData)\r\n         }\r\n\t\t} // end of fsrLinkActionHandler()\r\n      \r\n       function objectSortHandler(tableName, column, direction, tableData)\r\n      {\r\n      \tdocument.FSRights.sortColumn.value = column;\r\n      \tdocument.FSRights.sortDirection.value = direction;      \t\r\n\t\t \tdocument.FSRights.operation.value = \"changeSortColumnDirection\";\r\n\t\t\tdocument.FSRights.nextState.value = \"show\";\r\n\t\t\tdocument.FSRights.target = \"bookBody\";\r\n\t\t\tdocument.FSRights.submit();\r\n      }\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * showhide()\r\n\t \t * Shows or hides the div depending on the current state\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction showhide(divID)\r\n\t\t{\r\n\t\t\tvar element;\r\n\t\t\telement = document.getElementById(divID);\r\n\t\t\t\r\n\t\t   if(element.style.display == \"none\")\r\n\t\t  \t{\r\n\t\t\t\telement.style.display = \"block\";\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\telement.style.display = \"none\";\r\n\t\t\t} \r\n\t\t} // end of showhide()\r\n\t\r\n\t\t/*******************************************************************************************************************\r\n\t \t * cancelCloseDialog()\r\n\t \t * Calls showhide() with the current div\r\n\t\t ********************************************************************************************************************/\r\n\tfunction cancelCloseDialog(div)\r\n\t{\r\n\t\tshowhide(div);\r\n\t} // end of cancelCloseDialog()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * removeChildrenRecursively()\r\n\t \t * @param node - the node to remove all children\r\n\t \t * This function removes all child elements of the given node\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction removeChildrenRecursively(node)\r\n\t\t{\r\n\t\t\tif (node != null)\r\n\t    \t{\r\n\t\t   \twhile (node.hasChildNodes())\r\n\t\t\t\t{\r\n\t\t      \tremoveChildrenRecursively(node.firstChild);\r\n\t\t       \tnode.removeChild(node.firstChild);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} // end of removeChildrenRecursively()\r\n\r\n   </SCRIPT>\r\n</HEAD>\r\n<BODY onLoad=\"onInit();\">\r\n<FORM name=\"FSRights\" method=\"post\" action=\"webacc\" >\r\n\t<input type=hidden name=\"operation\" value=\"\">\r\n\t<input type=hidden name=\"packedVolumesToDelete\" value=\"\">\r\n\t<input type=hidden name=\"packedPathsToDelete\" value=\"\">\r\n\t<input type=hidden name=\"packedVolumesToEdit\" value=\"\">\r\n\t<input type=hidden name=\"packedPathsToEdit\" value=\"\">\r\n   <input type=\"hidden\" name=\"sortColumn\" value=\"");
			if (_jspx_meth_c_out_0(_jspx_page_context))
				return;
			// Both hidden sort inputs start from the request's current sort values, and
			// objectSortHandler overwrites them before posting a sort change.
			out.write("\">\r\n   <input type=\"hidden\" name=\"sortDirection\" value=\"");
			if (_jspx_meth_c_out_1(_jspx_page_context))
				return;
			out.write("\">\t\r\n\t\r\n   ");
			// The message bar and the book variables are written inside the form, between the
			// hidden fields and the data table.
			if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
				return;
			out.write("\r\n   ");
			if (_jspx_meth_iman_bookvars_0(_jspx_page_context))
				return;
			out.write("\r\n \t");
			// The data table sits between the hidden fields and the dialogs. Its menu, link and
			// sort callbacks name the script functions defined above, so those function names and
			// the tag attributes must stay in step.
			if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
				return;
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// NewDialog starts with inline display none. showhide reads that exact inline value,
			// so its first call shows the dialog.
			out.write("\r\n\t<span id=\"NewDialog\" style=\"display: none\">\r\n\t\t<div class=\"dialog\" id=\"newdialogcontent\">\r\n\t\t\t<div class=\"title\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('NewDialog')\" href=\"#\">\r\n\t\t\t\t\t<img class=\"closebutton\" src=\"");
			if (_jspx_meth_iman_moduleUrl_1(_jspx_page_context))
				return;
			out.write("/dev/images/nl_close_16.gif\" title=\"");
			if (_jspx_meth_iman_string_8(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_9(_jspx_page_context))
				return;
			out.write("\" align=\"absmiddle\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t");
			if (_jspx_meth_iman_string_10(_jspx_page_context))
				return;
			out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"instructions\">");
			if (_jspx_meth_iman_string_11(_jspx_page_context))
				return;
			out.write("</div>\r\n\t\t\t<div class=\"content\">\r\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<label>");
			if (_jspx_meth_iman_string_12(_jspx_page_context))
				return;
			// pathNameNewTF is the field addFSRights checks for emptiness, and the os tag written
			// right after it is bound to it by name.
			out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t\t<div style=\"overflow:auto\">\r\n\t\t\t\t\t\t\t\t<input type=\"text\" name=\"pathNameNewTF\" size=\"30\">\r\n\t\t\t\t\t\t\t\t");
			if (_jspx_meth_iman_os_0(_jspx_page_context))
				return;
			out.write("\r\n\t\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<label>");
			if (_jspx_meth_iman_string_13(_jspx_page_context))
				return;
			out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newSupervisorCB\"><label>");
			if (_jspx_meth_iman_string_14(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newReadCB\"><label>");
			if (_jspx_meth_iman_string_15(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newWriteCB\"><label>");
			if (_jspx_meth_iman_string_16(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newCreateCB\"><label>");
			if (_jspx_meth_iman_string_17(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newEraseCB\"><label>");
			if (_jspx_meth_iman_string_18(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newModifyCB\"><label>");
			if (_jspx_meth_iman_string_19(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newFileScanCB\"><label>");
			if (_jspx_meth_iman_string_20(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"newAccessControlCB\"><label>");
			if (_jspx_meth_iman_string_21(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</div>\t\t\r\n\t\t\t<div class=\"footer\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('NewDialog')\" href=\"#\">\r\n\t\t\t\t\t<img  src=\"");
			if (_jspx_meth_iman_moduleUrl_2(_jspx_page_context))
				return;
			out.write("/dev/images/");
			if (_jspx_meth_iman_string_22(_jspx_page_context))
				return;
			out.write("\" title=\"");
			if (_jspx_meth_iman_string_23(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_24(_jspx_page_context))
				return;
			out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<a onclick=\"addFSRights()\" href=\"#\" >\r\n\t\t\t\t\t<img src=\"");
			if (_jspx_meth_iman_moduleUrl_3(_jspx_page_context))
				return;
			out.write("/dev/images/");
			if (_jspx_meth_iman_string_25(_jspx_page_context))
				return;
			out.write("\" title=\"");
			if (_jspx_meth_iman_string_26(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_27(_jspx_page_context))
				return;
			out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</span>\t\r\n\t");
			// EditDialog mirrors NewDialog but has no path input. Its selectedVolumeTD cell is
			// emptied and refilled on every EditMenuAction call, and its edit* boxes are preset
			// from the selected rows.
			out.write("\r\n\t<span id=\"EditDialog\" style=\"display: none\">\r\n\t\t<div class=\"dialog\" id=\"editdialogcontent\">\r\n\t\t\t<div class=\"title\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('EditDialog')\" href=\"#\">\r\n\t\t\t\t\t<img class=\"closebutton\" src=\"");
			if (_jspx_meth_iman_moduleUrl_4(_jspx_page_context))
				return;
			out.write("/dev/images/nl_close_16.gif\" title=\"");
			if (_jspx_meth_iman_string_28(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_29(_jspx_page_context))
				return;
			out.write("\" align=\"absmiddle\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t");
			if (_jspx_meth_iman_string_30(_jspx_page_context))
				return;
			out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"instructions\">");
			if (_jspx_meth_iman_string_31(_jspx_page_context))
				return;
			out.write("</div>\r\n\t\t\t<div class=\"content\">\r\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<label>");
			if (_jspx_meth_iman_string_32(_jspx_page_context))
				return;
			// selectedVolumeTD is written empty here. Its id is what EditMenuAction looks up with
			// getElementById, so the two must keep the same name.
			out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" id=\"selectedVolumeTD\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<label>");
			if (_jspx_meth_iman_string_33(_jspx_page_context))
				return;
			out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editSupervisorCB\"><label>");
			if (_jspx_meth_iman_string_34(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editReadCB\"><label>");
			if (_jspx_meth_iman_string_35(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editWriteCB\"><label>");
			if (_jspx_meth_iman_string_36(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editCreateCB\"><label>");
			if (_jspx_meth_iman_string_37(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editEraseCB\"><label>");
			if (_jspx_meth_iman_string_38(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editModifyCB\"><label>");
			if (_jspx_meth_iman_string_39(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editFileScanCB\"><label>");
			if (_jspx_meth_iman_string_40(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t\t<div><input type=\"checkbox\" name=\"editAccessControlCB\"><label>");
			if (_jspx_meth_iman_string_41(_jspx_page_context))
				return;
			out.write("</label></div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</div>\t\t\r\n\t\t\t<div class=\"footer\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('EditDialog')\" href=\"#\">\r\n\t\t\t\t\t<img  src=\"");
			if (_jspx_meth_iman_moduleUrl_5(_jspx_page_context))
				return;
			out.write("/dev/images/");
			if (_jspx_meth_iman_string_42(_jspx_page_context))
				return;
			out.write("\" title=\"");
			if (_jspx_meth_iman_string_43(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_44(_jspx_page_context))
				return;
			out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<a onclick=\"editFSRights()\" href=\"#\" >\r\n\t\t\t\t\t<img src=\"");
			if (_jspx_meth_iman_moduleUrl_6(_jspx_page_context))
				return;
			out.write("/dev/images/");
			if (_jspx_meth_iman_string_45(_jspx_page_context))
				return;
			out.write("\" title=\"");
			if (_jspx_meth_iman_string_46(_jspx_page_context))
				return;
			out.write("\" alt=\"");
			if (_jspx_meth_iman_string_47(_jspx_page_context))
				return;
			out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</span>\t\r\n\t\r\n</FORM>\r\n");
			// The osFooter tag is written after the form closes and just before the body ends.
			if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
				return;
			out.write("\r\n</BODY>\r\n</HTML>\r\n");
		} catch (Throwable t) {
			// SkipPageException is ignored here, because it is the signal used to stop output
			// without reporting an error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Clears whatever is still in the buffer so the error output does not follow half
				// a page. Text that autoflush has already sent cannot be recalled, and a zero-size
				// buffer has nothing to clear.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				// This step is skipped when the failure happened before the page context existed.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
			}
		} finally {
			// Runs on every exit path, including the early returns after SKIP_PAGE, so the page
			// context goes back to the factory whenever the factory was obtained.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Runs the iman:stringtable tag for the BaseResources bundle. Like every helper below, it
	 * borrows a handler from its pool, sets the page context and parent, sets the attributes, and
	 * then calls doStartTag and doEndTag with nothing in between, because the tag has no body. A
	 * SKIP_PAGE from doEndTag returns true without handing the handler back to the pool, and
	 * _jspService stops at that point. Otherwise reuse returns the handler and the false result
	 * lets rendering continue.
	 */
	private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:stringtable
		com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null
				? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"))
				: iManStringtableTagClass);
		// The page context and parent are set before any attribute setter and before doStartTag. A
		// null parent marks a tag at the top level of the page.
		_jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_stringtable_0.setParent(null);
		_jspx_th_iman_stringtable_0.setBundle("BaseResources");
		int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
		if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
		return false;
	}

	/**
	 * Loads the DevResources bundle, the second of the three string tables. Its handler comes from
	 * the same pool after the BaseResources handler has gone back through reuse, so the pool may
	 * return that same instance with its bundle overwritten here.
	 */
	private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:stringtable
		com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null
				? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"))
				: iManStringtableTagClass);
		_jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
		_jspx_th_iman_stringtable_1.setParent(null);
		_jspx_th_iman_stringtable_1.setBundle("DevResources");
		int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
		if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
		return false;
	}

	/**
	 * Loads FwResources, the third string table. Once it is done, all three bundles are set up
	 * ahead of the page's first iman:string lookup, which is the title.
	 */
	private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:stringtable
		com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null
				? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"))
				: iManStringtableTagClass);
		_jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
		_jspx_th_iman_stringtable_2.setParent(null);
		_jspx_th_iman_stringtable_2.setBundle("FwResources");
		int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
		if (_jspx_th_iman_stringtable_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
		return false;
	}

	/**
	 * Looks up ProductName. The text is written between the TITLE tags, so it becomes the browser
	 * window or tab title.
	 */
	private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_0.setParent(null);
		_jspx_th_iman_string_0.setKey("ProductName");
		int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
		if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
		return false;
	}

	/**
	 * Writes the module URL prefix for the dialog stylesheet. The tag takes no attributes, and
	 * each later moduleUrl helper runs its own instance at a different place in the markup.
	 */
	private boolean _jspx_meth_iman_moduleUrl_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_0 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_0.setParent(null);
		int _jspx_eval_iman_moduleUrl_0 = _jspx_th_iman_moduleUrl_0.doStartTag();
		if (_jspx_th_iman_moduleUrl_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_0);
		return false;
	}

	/**
	 * Includes dev/ValidateIntegerScripts_inc.jsp into the head. The path has no leading slash, so
	 * how it is resolved depends on the include tag.
	 */
	private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:include
		com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null
				? (iManIncludeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag"))
				: iManIncludeTagClass);
		_jspx_th_iman_include_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_include_0.setParent(null);
		_jspx_th_iman_include_0.setPage("dev/ValidateIntegerScripts_inc.jsp");
		int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
		if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
		return false;
	}

	/**
	 * Writes the iman stylesheet markup right after the include and before the script tags. The
	 * tag takes no attributes.
	 */
	private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:stylesheet
		com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(iManStylesheetTagClass == null
				? (iManStylesheetTagClass = loadClass("com.novell.emframe.tags.iManStylesheetTag"))
				: iManStylesheetTagClass);
		_jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_stylesheet_0.setParent(null);
		int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
		if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
		return false;
	}

	/**
	 * The first of five attribute-less script tags written into the head. They run in the order
	 * uihandlerTools, pageScripts, eMFrameScripts, dataTableScripts, osScripts, which is also the
	 * order their output appears.
	 */
	private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:uihandlerTools
		com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(iManUiHandlerToolsTagClass == null
				? (iManUiHandlerToolsTagClass = loadClass("com.novell.emframe.tags.iManUiHandlerToolsTag"))
				: iManUiHandlerToolsTagClass);
		_jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_uihandlerTools_0.setParent(null);
		int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
		if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
		return false;
	}

	/**
	 * The second script tag in the head. Like its neighbours, it only writes markup at this point
	 * and needs no attributes.
	 */
	private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:pageScripts
		com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(iManPageScriptsTagClass == null
				? (iManPageScriptsTagClass = loadClass("com.novell.emframe.tags.iManPageScriptsTag"))
				: iManPageScriptsTagClass);
		_jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_pageScripts_0.setParent(null);
		int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
		if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
		return false;
	}

	/**
	 * The third head script tag. It runs after pageScripts and before dataTableScripts, and its
	 * output appears in that same order.
	 */
	private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:eMFrameScripts
		com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTagClass == null
				? (iManeMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag"))
				: iManeMFrameScriptsTagClass);
		_jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_eMFrameScripts_0.setParent(null);
		int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
		if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
		return false;
	}

	/**
	 * The fourth head script tag. It is written well ahead of the iman:dataTable further down the
	 * page, whose callbacks name functions in the inline block.
	 */
	private boolean _jspx_meth_iman_dataTableScripts_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:dataTableScripts
		com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get(iManDataTableScriptsTagClass == null
				? (iManDataTableScriptsTagClass = loadClass("com.novell.emframe.tags.iManDataTableScriptsTag"))
				: iManDataTableScriptsTagClass);
		_jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_dataTableScripts_0.setParent(null);
		int _jspx_eval_iman_dataTableScripts_0 = _jspx_th_iman_dataTableScripts_0.doStartTag();
		if (_jspx_th_iman_dataTableScripts_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
		return false;
	}

	/**
	 * The last of the head script tags, written just before the inline SCRIPT block opens. The os
	 * tag in the New dialog and the osFooter after the form are the other os-related tags on the
	 * page.
	 */
	private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:osScripts
		com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(iManOSScriptsTagClass == null
				? (iManOSScriptsTagClass = loadClass("com.novell.emframe.tags.iManOSScriptsTag"))
				: iManOSScriptsTagClass);
		_jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_osScripts_0.setParent(null);
		int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
		if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
		return false;
	}

	/**
	 * Supplies the Template.EnterPathObjectName text for the alert in addFSRights that fires when
	 * pathNameNewTF is empty. The text is placed between double quotes inside the script, so it
	 * must be a valid JavaScript string body; a stray double quote or line break would end the
	 * script string early.
	 */
	private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_1.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_1.setParent(null);
		_jspx_th_iman_string_1.setKey("Template.EnterPathObjectName");
		int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
		if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
		return false;
	}

	/**
	 * Supplies Template.ObjectsSelected. The script stores it in objectsSelected and formats it
	 * with a one-element array holding the selection count. It is shown only when more than seven
	 * rows are chosen for editing, for example formatMessage(text, [12]) for twelve rows.
	 */
	private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_2.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_2.setParent(null);
		_jspx_th_iman_string_2.setKey("Template.ObjectsSelected");
		int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
		if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
		return false;
	}

	/**
	 * Supplies the Template.CheckOneOrMoreObjectsToPerformOperation text for the alert
	 * EditMenuAction shows when selectedIndices is empty. Like every string placed in the script,
	 * it sits inside double quotes.
	 */
	private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_3.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_3.setParent(null);
		_jspx_th_iman_string_3.setKey("Template.CheckOneOrMoreObjectsToPerformOperation");
		int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
		if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
		return false;
	}

	/**
	 * Supplies Template.ConfirmationDeleteFSRights, the default confirm prompt for a deletion. It
	 * is used unless a selection of two or more rows contains a home directory row.
	 */
	private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_4.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_4.setParent(null);
		_jspx_th_iman_string_4.setKey("Template.ConfirmationDeleteFSRights");
		int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
		if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
		return false;
	}

	/**
	 * Supplies Template.CantRemoveHomeDirectory. It is shown in an alert when exactly one row is
	 * selected for deletion and that row's volume column is Home Directory; no confirm prompt
	 * follows.
	 */
	private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_5.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_5.setParent(null);
		_jspx_th_iman_string_5.setKey("Template.CantRemoveHomeDirectory");
		int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
		if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
		return false;
	}

	/**
	 * Supplies Template.ConfirmationDeleteFSRightsWithHomeDir. It replaces the confirm prompt when
	 * two or more rows are selected and at least one of them has Home Directory as its volume.
	 */
	private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_6.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_6.setParent(null);
		_jspx_th_iman_string_6.setKey("Template.ConfirmationDeleteFSRightsWithHomeDir");
		int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
		if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
		return false;
	}

	/**
	 * Uses the same key as string_3 but runs a separate handler, at the point where
	 * DeleteMenuAction shows its alert for an empty selection. Each occurrence in the markup gets
	 * its own helper even when the key repeats.
	 */
	private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_7.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_7.setParent(null);
		_jspx_th_iman_string_7.setKey("Template.CheckOneOrMoreObjectsToPerformOperation");
		int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
		if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
		return false;
	}

	/**
	 * Writes ${sortColumn} into the hidden sortColumn input. c:out escapes XML characters by
	 * default, which keeps the value inside the attribute quotes. The same expression is passed to
	 * the data table as sortedColumn.
	 */
	private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null
				? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"))
				: outTagClass);
		_jspx_th_c_out_0.setPageContext(_jspx_page_context);
		_jspx_th_c_out_0.setParent(null);
		_jspx_th_c_out_0.setValue("${sortColumn}");
		int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
		if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
		return false;
	}

	/**
	 * Writes ${sortDirection} into the hidden sortDirection input, paired with sortColumn.
	 * objectSortHandler overwrites both before it posts a sort change.
	 */
	private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null
				? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"))
				: outTagClass);
		_jspx_th_c_out_1.setPageContext(_jspx_page_context);
		_jspx_th_c_out_1.setParent(null);
		_jspx_th_c_out_1.setValue("${sortDirection}");
		int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
		if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
		return false;
	}

	/**
	 * Writes the message bar inside the form, just after the hidden sort fields. The tag takes no
	 * attributes.
	 */
	private boolean _jspx_meth_iman_messagebar_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:messagebar
		com.novell.emframe.tags.iManMessageBarTag _jspx_th_iman_messagebar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(iManMessageBarTagClass == null
				? (iManMessageBarTagClass = loadClass("com.novell.emframe.tags.iManMessageBarTag"))
				: iManMessageBarTagClass);
		_jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_messagebar_0.setParent(null);
		int _jspx_eval_iman_messagebar_0 = _jspx_th_iman_messagebar_0.doStartTag();
		if (_jspx_th_iman_messagebar_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
		return false;
	}

	/**
	 * Writes the book variables after the message bar and before the data table. Like the message
	 * bar, the tag takes no attributes.
	 */
	private boolean _jspx_meth_iman_bookvars_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:bookvars
		com.novell.emframe.tags.iManBookVarsTag _jspx_th_iman_bookvars_0 = (com.novell.emframe.tags.iManBookVarsTag) _jspx_tagPool_iman_bookvars_nobody.get(iManBookVarsTagClass == null
				? (iManBookVarsTagClass = loadClass("com.novell.emframe.tags.iManBookVarsTag"))
				: iManBookVarsTagClass);
		_jspx_th_iman_bookvars_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_bookvars_0.setParent(null);
		int _jspx_eval_iman_bookvars_0 = _jspx_th_iman_bookvars_0.doStartTag();
		if (_jspx_th_iman_bookvars_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_bookvars_nobody.reuse(_jspx_th_iman_bookvars_0);
		return false;
	}

	/**
	 * Runs the iman:dataTable tag with id FSRights, data from ${tableData} and sort state from the
	 * same expressions the hidden inputs use. It names fsrMenuActionHandler, fsrLinkActionHandler
	 * and objectSortHandler as its script callbacks. Its body holds three menu items and five
	 * column headers, each run as a child tag with this table as its parent. The body runs again
	 * for as long as doAfterBody returns EVAL_BODY_AGAIN.
	 */
	private boolean _jspx_meth_iman_dataTable_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:dataTable
		com.novell.emframe.tags.iManDataTableTag _jspx_th_iman_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.get(iManDataTableTagClass == null
				? (iManDataTableTagClass = loadClass("com.novell.emframe.tags.iManDataTableTag"))
				: iManDataTableTagClass);
		_jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_dataTable_0.setParent(null);
		_jspx_th_iman_dataTable_0.setId("FSRights");
		// The expressions are passed as literal strings, so evaluating ${tableData} and the sort
		// values is left to the tag.
		_jspx_th_iman_dataTable_0.setTableData("${tableData}");
		_jspx_th_iman_dataTable_0.setMenuActionHandler("fsrMenuActionHandler");
		_jspx_th_iman_dataTable_0.setLinkActionHandler("fsrLinkActionHandler");
		_jspx_th_iman_dataTable_0.setSortHandler("objectSortHandler");
		_jspx_th_iman_dataTable_0.setSortedColumn("${sortColumn}");
		_jspx_th_iman_dataTable_0.setSortedDirection("${sortDirection}");
		int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
		// SKIP_BODY jumps straight to doEndTag. EVAL_BODY_INCLUDE writes the body into the current
		// writer. Any other start value buffers the body through pushBody.
		if (_jspx_eval_iman_dataTable_0 != Tag.SKIP_BODY) {
			if (_jspx_eval_iman_dataTable_0 != BodyTag.EVAL_BODY_INCLUDE) {
				// pushBody replaces out with a BodyContent. setBodyContent and then doInitBody
				// must run before the first body pass, and the matching popBody after the loop
				// restores the enclosing writer.
				out = _jspx_page_context.pushBody();
				_jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
				_jspx_th_iman_dataTable_0.doInitBody();
			}
			// Each pass writes whitespace and runs the eight child helpers in markup order. A true
			// result from any child returns immediately.
			do {
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_menuItem_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_menuItem_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t  \t");
				if (_jspx_meth_iman_menuItem_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t  \t");
				if (_jspx_meth_iman_columnHeader_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_columnHeader_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_columnHeader_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_columnHeader_3(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write("\r\n\t   ");
				if (_jspx_meth_iman_columnHeader_4(_jspx_th_iman_dataTable_0, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// doAfterBody decides whether the body runs again. Any value other than
				// EVAL_BODY_AGAIN ends the loop.
				int evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Pops only when a body was pushed, mirroring the test before pushBody, so the writer
			// stack stays balanced.
			if (_jspx_eval_iman_dataTable_0 != BodyTag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_iman_dataTable_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.reuse(_jspx_th_iman_dataTable_0);
		return false;
	}

	/**
	 * Adds the New menu entry to the table, with text key Template.New and id fsrNew.
	 * fsrMenuActionHandler compares against this id to call NewMenuAction, so changing one without
	 * the other leaves the entry doing nothing.
	 */
	private boolean _jspx_meth_iman_menuItem_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:menuItem
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTagClass == null
				? (iManMenuItemTagClass = loadClass("com.novell.emframe.tags.iManMenuItemTag"))
				: iManMenuItemTagClass);
		_jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
		// The parent is the enclosing dataTable handler, cast to Tag, rather than null as for the
		// top-level tags.
		_jspx_th_iman_menuItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_menuItem_0.setTextKey("Template.New");
		_jspx_th_iman_menuItem_0.setId("fsrNew");
		int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
		if (_jspx_th_iman_menuItem_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
		return false;
	}

	/**
	 * The Edit menu entry, with id fsrEdit. fsrMenuActionHandler maps it to EditMenuAction, and
	 * clicking a link in column 1 reaches the same function for a single row.
	 */
	private boolean _jspx_meth_iman_menuItem_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:menuItem
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTagClass == null
				? (iManMenuItemTagClass = loadClass("com.novell.emframe.tags.iManMenuItemTag"))
				: iManMenuItemTagClass);
		_jspx_th_iman_menuItem_1.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_menuItem_1.setTextKey("Template.Edit");
		_jspx_th_iman_menuItem_1.setId("fsrEdit");
		int _jspx_eval_iman_menuItem_1 = _jspx_th_iman_menuItem_1.doStartTag();
		if (_jspx_th_iman_menuItem_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_1);
		return false;
	}

	/**
	 * The Delete menu entry, with id fsrDelete, which fsrMenuActionHandler maps to
	 * DeleteMenuAction. It is the third and last menu item and runs before any column header.
	 */
	private boolean _jspx_meth_iman_menuItem_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:menuItem
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_2 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTagClass == null
				? (iManMenuItemTagClass = loadClass("com.novell.emframe.tags.iManMenuItemTag"))
				: iManMenuItemTagClass);
		_jspx_th_iman_menuItem_2.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_menuItem_2.setTextKey("Template.Delete");
		_jspx_th_iman_menuItem_2.setId("fsrDelete");
		int _jspx_eval_iman_menuItem_2 = _jspx_th_iman_menuItem_2.doStartTag();
		if (_jspx_th_iman_menuItem_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_2);
		return false;
	}

	/**
	 * The first column header, with key Template.Type and sorting turned off; sortable is passed
	 * as the string false. In declaration order it is index 0.
	 */
	private boolean _jspx_meth_iman_columnHeader_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:columnHeader
		com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTagClass == null
				? (iManColumnHeaderTagClass = loadClass("com.novell.emframe.tags.iManColumnHeaderTag"))
				: iManColumnHeaderTagClass);
		_jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_columnHeader_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_columnHeader_0.setTextKey("Template.Type");
		_jspx_th_iman_columnHeader_0.setSortable("false");
		int _jspx_eval_iman_columnHeader_0 = _jspx_th_iman_columnHeader_0.doStartTag();
		if (_jspx_th_iman_columnHeader_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_0);
		return false;
	}

	/**
	 * The second header, Template.VolumeName, which is sortable. Index 1 is the column
	 * fsrLinkActionHandler reacts to, and the scripts read tableData[row][1] as the volume they
	 * compare with Home Directory.
	 */
	private boolean _jspx_meth_iman_columnHeader_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:columnHeader
		com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTagClass == null
				? (iManColumnHeaderTagClass = loadClass("com.novell.emframe.tags.iManColumnHeaderTag"))
				: iManColumnHeaderTagClass);
		_jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
		_jspx_th_iman_columnHeader_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_columnHeader_1.setTextKey("Template.VolumeName");
		_jspx_th_iman_columnHeader_1.setSortable("true");
		int _jspx_eval_iman_columnHeader_1 = _jspx_th_iman_columnHeader_1.doStartTag();
		if (_jspx_th_iman_columnHeader_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_1);
		return false;
	}

	/**
	 * The third header, at index 2. It reuses the Template.Type key but is sortable, unlike the
	 * first header. The inline scripts on this page never read index 2.
	 */
	private boolean _jspx_meth_iman_columnHeader_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:columnHeader
		com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTagClass == null
				? (iManColumnHeaderTagClass = loadClass("com.novell.emframe.tags.iManColumnHeaderTag"))
				: iManColumnHeaderTagClass);
		_jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
		_jspx_th_iman_columnHeader_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_columnHeader_2.setTextKey("Template.Type");
		_jspx_th_iman_columnHeader_2.setSortable("true");
		int _jspx_eval_iman_columnHeader_2 = _jspx_th_iman_columnHeader_2.doStartTag();
		if (_jspx_th_iman_columnHeader_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_2);
		return false;
	}

	/**
	 * The fourth header, Template.Path, at index 3. That is the index the edit and delete scripts
	 * read as the path they pack.
	 */
	private boolean _jspx_meth_iman_columnHeader_3(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:columnHeader
		com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTagClass == null
				? (iManColumnHeaderTagClass = loadClass("com.novell.emframe.tags.iManColumnHeaderTag"))
				: iManColumnHeaderTagClass);
		_jspx_th_iman_columnHeader_3.setPageContext(_jspx_page_context);
		_jspx_th_iman_columnHeader_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_columnHeader_3.setTextKey("Template.Path");
		_jspx_th_iman_columnHeader_3.setSortable("true");
		int _jspx_eval_iman_columnHeader_3 = _jspx_th_iman_columnHeader_3.doStartTag();
		if (_jspx_th_iman_columnHeader_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_3);
		return false;
	}

	/**
	 * The fifth header, Template.Rights, at index 4. EditMenuAction reads characters 0 to 7 of
	 * that index to preset the edit checkboxes.
	 */
	private boolean _jspx_meth_iman_columnHeader_4(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:columnHeader
		com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_4 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTagClass == null
				? (iManColumnHeaderTagClass = loadClass("com.novell.emframe.tags.iManColumnHeaderTag"))
				: iManColumnHeaderTagClass);
		_jspx_th_iman_columnHeader_4.setPageContext(_jspx_page_context);
		_jspx_th_iman_columnHeader_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
		_jspx_th_iman_columnHeader_4.setTextKey("Template.Rights");
		_jspx_th_iman_columnHeader_4.setSortable("true");
		int _jspx_eval_iman_columnHeader_4 = _jspx_th_iman_columnHeader_4.doStartTag();
		if (_jspx_th_iman_columnHeader_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_4);
		return false;
	}

	/**
	 * Writes the URL prefix for the New dialog's close icon, which is followed by
	 * /dev/images/nl_close_16.gif. The link around the icon calls cancelCloseDialog('NewDialog').
	 */
	private boolean _jspx_meth_iman_moduleUrl_1(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_1 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_1.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_1.setParent(null);
		int _jspx_eval_iman_moduleUrl_1 = _jspx_th_iman_moduleUrl_1.doStartTag();
		if (_jspx_th_iman_moduleUrl_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_1);
		return false;
	}

	/**
	 * Title text for the New dialog's close icon, from key Template.Close.Alt.
	 */
	private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_8.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_8.setParent(null);
		_jspx_th_iman_string_8.setKey("Template.Close.Alt");
		int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
		if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
		return false;
	}

	/**
	 * Alt text for the same close icon, from the same key as its title. It has its own helper
	 * because it is a separate tag in the markup.
	 */
	private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_9.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_9.setParent(null);
		_jspx_th_iman_string_9.setKey("Template.Close.Alt");
		int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
		if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
		return false;
	}

	/**
	 * Heading text of the New dialog, written after the close link inside the title div.
	 */
	private boolean _jspx_meth_iman_string_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_10.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_10.setParent(null);
		_jspx_th_iman_string_10.setKey("Template.NewDialogTitle.FSRight");
		int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
		if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
		return false;
	}

	/**
	 * Instruction text of the New dialog, from key Template.FSRights.New.Instructions, placed in
	 * the instructions div.
	 */
	private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_11 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_11.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_11.setParent(null);
		_jspx_th_iman_string_11.setKey("Template.FSRights.New.Instructions");
		int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
		if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
		return false;
	}

	/**
	 * Label for the path row of the New dialog, from key Template.Path.Label. The Edit dialog uses
	 * the same key in string_32.
	 */
	private boolean _jspx_meth_iman_string_12(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_12 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_12.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_12.setParent(null);
		_jspx_th_iman_string_12.setKey("Template.Path.Label");
		int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
		if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
		return false;
	}

	/**
	 * Runs the iman:os tag beside the path input, with typeFilter Volume,Directory,File, history
	 * true and control pathNameNewTF. All three values are passed as plain strings. The control
	 * value matches the name of the text input written just before, so the two names must stay
	 * equal.
	 */
	private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:os
		com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(iManOSTagClass == null
				? (iManOSTagClass = loadClass("com.novell.emframe.tags.iManOSTag"))
				: iManOSTagClass);
		_jspx_th_iman_os_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_os_0.setParent(null);
		_jspx_th_iman_os_0.setTypeFilter("Volume,Directory,File");
		_jspx_th_iman_os_0.setControl("pathNameNewTF");
		_jspx_th_iman_os_0.setHistory("true");
		int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
		if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
		return false;
	}

	/**
	 * Label for the rights checkbox group in the New dialog, from key Template.Rights.Label.
	 */
	private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_13 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_13.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_13.setParent(null);
		_jspx_th_iman_string_13.setKey("Template.Rights.Label");
		int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
		if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
		return false;
	}

	/**
	 * Label for newSupervisorCB, the first box of the left column. The left column holds
	 * Supervisor, Read, Write and Create, and the right column holds Erase, Modify, FileScan and
	 * AccessControl.
	 */
	private boolean _jspx_meth_iman_string_14(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_14 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_14.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_14.setParent(null);
		_jspx_th_iman_string_14.setKey("Template.Rights.Supervisor");
		int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
		if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
		return false;
	}

	/**
	 * Label for newReadCB. NewMenuAction unchecks this box, together with the other seven, each
	 * time the New dialog opens.
	 */
	private boolean _jspx_meth_iman_string_15(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_15 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_15.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_15.setParent(null);
		_jspx_th_iman_string_15.setKey("Template.Rights.Read");
		int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
		if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
		return false;
	}

	/**
	 * Label for newWriteCB, the third box in the left column.
	 */
	private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_16 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_16.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_16.setParent(null);
		_jspx_th_iman_string_16.setKey("Template.Rights.Write");
		int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
		if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
		return false;
	}

	/**
	 * Label for newCreateCB, which closes the left column before the second table cell opens.
	 */
	private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_17 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_17.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_17.setParent(null);
		_jspx_th_iman_string_17.setKey("Template.Rights.Create");
		int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
		if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
		return false;
	}

	/**
	 * Label for newEraseCB, the first box in the right column.
	 */
	private boolean _jspx_meth_iman_string_18(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_18 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_18.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_18.setParent(null);
		_jspx_th_iman_string_18.setKey("Template.Rights.Erase");
		int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
		if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
		return false;
	}

	/**
	 * Label for newModifyCB. Its Edit dialog twin, editModifyCB, is preset from position 5 of the
	 * rights string.
	 */
	private boolean _jspx_meth_iman_string_19(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_19 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_19.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_19.setParent(null);
		_jspx_th_iman_string_19.setKey("Template.Rights.Modify");
		int _jspx_eval_iman_string_19 = _jspx_th_iman_string_19.doStartTag();
		if (_jspx_th_iman_string_19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
		return false;
	}

	/**
	 * Label for newFileScanCB. Its Edit twin is preset only when every selected row has F at
	 * position 6.
	 */
	private boolean _jspx_meth_iman_string_20(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_20 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_20.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_20.setParent(null);
		_jspx_th_iman_string_20.setKey("Template.Rights.FileScan");
		int _jspx_eval_iman_string_20 = _jspx_th_iman_string_20.doStartTag();
		if (_jspx_th_iman_string_20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
		return false;
	}

	/**
	 * Label for newAccessControlCB, the last of the eight boxes. Its Edit twin is preset from
	 * position 7, A.
	 */
	private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_21 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_21.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_21.setParent(null);
		_jspx_th_iman_string_21.setKey("Template.Rights.AccessControl");
		int _jspx_eval_iman_string_21 = _jspx_th_iman_string_21.doStartTag();
		if (_jspx_th_iman_string_21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
		return false;
	}

	/**
	 * Writes the URL prefix for the New dialog's Cancel image. The link around the image only
	 * toggles NewDialog, so nothing is posted.
	 */
	private boolean _jspx_meth_iman_moduleUrl_2(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_2 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_2.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_2.setParent(null);
		int _jspx_eval_iman_moduleUrl_2 = _jspx_th_iman_moduleUrl_2.doStartTag();
		if (_jspx_th_iman_moduleUrl_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_2);
		return false;
	}

	/**
	 * The key Button.Cancel2.image supplies the image file name appended after /dev/images/, so
	 * the image file itself is chosen by the resource bundle.
	 */
	private boolean _jspx_meth_iman_string_22(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_22 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_22.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_22.setParent(null);
		_jspx_th_iman_string_22.setKey("Button.Cancel2.image");
		int _jspx_eval_iman_string_22 = _jspx_th_iman_string_22.doStartTag();
		if (_jspx_th_iman_string_22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
		return false;
	}

	/**
	 * Title text for the Cancel image, from key Template.Cancel.Alt.
	 */
	private boolean _jspx_meth_iman_string_23(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_23 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_23.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_23.setParent(null);
		_jspx_th_iman_string_23.setKey("Template.Cancel.Alt");
		int _jspx_eval_iman_string_23 = _jspx_th_iman_string_23.doStartTag();
		if (_jspx_th_iman_string_23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
		return false;
	}

	/**
	 * Alt text for the Cancel image, from the same key as its title.
	 */
	private boolean _jspx_meth_iman_string_24(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_24 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_24.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_24.setParent(null);
		_jspx_th_iman_string_24.setKey("Template.Cancel.Alt");
		int _jspx_eval_iman_string_24 = _jspx_th_iman_string_24.doStartTag();
		if (_jspx_th_iman_string_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
		return false;
	}

	/**
	 * Writes the URL prefix for the New dialog's OK image, whose link calls addFSRights.
	 */
	private boolean _jspx_meth_iman_moduleUrl_3(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_3 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_3.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_3.setParent(null);
		int _jspx_eval_iman_moduleUrl_3 = _jspx_th_iman_moduleUrl_3.doStartTag();
		if (_jspx_th_iman_moduleUrl_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_3);
		return false;
	}

	/**
	 * The file name of the OK image, from key Button.OK2.image, appended after /dev/images/.
	 */
	private boolean _jspx_meth_iman_string_25(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_25 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_25.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_25.setParent(null);
		_jspx_th_iman_string_25.setKey("Button.OK2.image");
		int _jspx_eval_iman_string_25 = _jspx_th_iman_string_25.doStartTag();
		if (_jspx_th_iman_string_25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
		return false;
	}

	/**
	 * Title text for the OK image, from key Template.OK.Alt.
	 */
	private boolean _jspx_meth_iman_string_26(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_26 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_26.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_26.setParent(null);
		_jspx_th_iman_string_26.setKey("Template.OK.Alt");
		int _jspx_eval_iman_string_26 = _jspx_th_iman_string_26.doStartTag();
		if (_jspx_th_iman_string_26.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
		return false;
	}

	/**
	 * Alt text for the OK image, from the same key as its title.
	 */
	private boolean _jspx_meth_iman_string_27(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_27 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_27.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_27.setParent(null);
		_jspx_th_iman_string_27.setKey("Template.OK.Alt");
		int _jspx_eval_iman_string_27 = _jspx_th_iman_string_27.doStartTag();
		if (_jspx_th_iman_string_27.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
		return false;
	}

	/**
	 * Writes the URL prefix for the Edit dialog's close icon. The link around the icon calls
	 * cancelCloseDialog('EditDialog').
	 */
	private boolean _jspx_meth_iman_moduleUrl_4(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_4 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_4.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_4.setParent(null);
		int _jspx_eval_iman_moduleUrl_4 = _jspx_th_iman_moduleUrl_4.doStartTag();
		if (_jspx_th_iman_moduleUrl_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_4);
		return false;
	}

	/**
	 * Title text for the Edit dialog's close icon, from key Template.Close.Alt, as in the New
	 * dialog.
	 */
	private boolean _jspx_meth_iman_string_28(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_28 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_28.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_28.setParent(null);
		_jspx_th_iman_string_28.setKey("Template.Close.Alt");
		int _jspx_eval_iman_string_28 = _jspx_th_iman_string_28.doStartTag();
		if (_jspx_th_iman_string_28.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
		return false;
	}

	/**
	 * Alt text for the Edit dialog's close icon, from the same key as its title.
	 */
	private boolean _jspx_meth_iman_string_29(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_29 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_29.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_29.setParent(null);
		_jspx_th_iman_string_29.setKey("Template.Close.Alt");
		int _jspx_eval_iman_string_29 = _jspx_th_iman_string_29.doStartTag();
		if (_jspx_th_iman_string_29.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
		return false;
	}

	/**
	 * Heading of the Edit dialog, from key Template.EditDialogTitle.FSRight.
	 */
	private boolean _jspx_meth_iman_string_30(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_30 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_30.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_30.setParent(null);
		_jspx_th_iman_string_30.setKey("Template.EditDialogTitle.FSRight");
		int _jspx_eval_iman_string_30 = _jspx_th_iman_string_30.doStartTag();
		if (_jspx_th_iman_string_30.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
		return false;
	}

	/**
	 * Instruction text of the Edit dialog, from key Template.FSRights.Edit.Instructions.
	 */
	private boolean _jspx_meth_iman_string_31(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_31 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_31.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_31.setParent(null);
		_jspx_th_iman_string_31.setKey("Template.FSRights.Edit.Instructions");
		int _jspx_eval_iman_string_31 = _jspx_th_iman_string_31.doStartTag();
		if (_jspx_th_iman_string_31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
		return false;
	}

	/**
	 * Path label placed beside selectedVolumeTD, the cell EditMenuAction fills with one line per
	 * row or with a single count line.
	 */
	private boolean _jspx_meth_iman_string_32(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_32 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_32.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_32.setParent(null);
		_jspx_th_iman_string_32.setKey("Template.Path.Label");
		int _jspx_eval_iman_string_32 = _jspx_th_iman_string_32.doStartTag();
		if (_jspx_th_iman_string_32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_32);
		return false;
	}

	/**
	 * Label for the rights group in the Edit dialog, from the same key as in the New dialog.
	 */
	private boolean _jspx_meth_iman_string_33(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_33 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_33.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_33.setParent(null);
		_jspx_th_iman_string_33.setKey("Template.Rights.Label");
		int _jspx_eval_iman_string_33 = _jspx_th_iman_string_33.doStartTag();
		if (_jspx_th_iman_string_33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_33);
		return false;
	}

	/**
	 * Label for editSupervisorCB, which is checked only when every selected row has S at position
	 * 0.
	 */
	private boolean _jspx_meth_iman_string_34(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_34 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_34.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_34.setParent(null);
		_jspx_th_iman_string_34.setKey("Template.Rights.Supervisor");
		int _jspx_eval_iman_string_34 = _jspx_th_iman_string_34.doStartTag();
		if (_jspx_th_iman_string_34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_34);
		return false;
	}

	/**
	 * Label for editReadCB, which depends on R at position 1 in every selected row.
	 */
	private boolean _jspx_meth_iman_string_35(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_35 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_35.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_35.setParent(null);
		_jspx_th_iman_string_35.setKey("Template.Rights.Read");
		int _jspx_eval_iman_string_35 = _jspx_th_iman_string_35.doStartTag();
		if (_jspx_th_iman_string_35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_35);
		return false;
	}

	/**
	 * Label for editWriteCB, which depends on W at position 2.
	 */
	private boolean _jspx_meth_iman_string_36(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_36 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_36.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_36.setParent(null);
		_jspx_th_iman_string_36.setKey("Template.Rights.Write");
		int _jspx_eval_iman_string_36 = _jspx_th_iman_string_36.doStartTag();
		if (_jspx_th_iman_string_36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_36);
		return false;
	}

	/**
	 * Label for editCreateCB, which depends on C at position 3 and closes the left column.
	 */
	private boolean _jspx_meth_iman_string_37(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_37 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_37.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_37.setParent(null);
		_jspx_th_iman_string_37.setKey("Template.Rights.Create");
		int _jspx_eval_iman_string_37 = _jspx_th_iman_string_37.doStartTag();
		if (_jspx_th_iman_string_37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_37);
		return false;
	}

	/**
	 * Label for editEraseCB, which depends on E at position 4 and opens the right column.
	 */
	private boolean _jspx_meth_iman_string_38(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_38 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_38.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_38.setParent(null);
		_jspx_th_iman_string_38.setKey("Template.Rights.Erase");
		int _jspx_eval_iman_string_38 = _jspx_th_iman_string_38.doStartTag();
		if (_jspx_th_iman_string_38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_38);
		return false;
	}

	/**
	 * Label for editModifyCB, which depends on M at position 5.
	 */
	private boolean _jspx_meth_iman_string_39(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_39 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_39.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_39.setParent(null);
		_jspx_th_iman_string_39.setKey("Template.Rights.Modify");
		int _jspx_eval_iman_string_39 = _jspx_th_iman_string_39.doStartTag();
		if (_jspx_th_iman_string_39.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_39);
		return false;
	}

	/**
	 * Label for editFileScanCB, which depends on F at position 6.
	 */
	private boolean _jspx_meth_iman_string_40(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_40 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_40.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_40.setParent(null);
		_jspx_th_iman_string_40.setKey("Template.Rights.FileScan");
		int _jspx_eval_iman_string_40 = _jspx_th_iman_string_40.doStartTag();
		if (_jspx_th_iman_string_40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_40);
		return false;
	}

	/**
	 * Label for editAccessControlCB, which depends on A at position 7, the last character
	 * EditMenuAction inspects.
	 */
	private boolean _jspx_meth_iman_string_41(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_41 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_41.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_41.setParent(null);
		_jspx_th_iman_string_41.setKey("Template.Rights.AccessControl");
		int _jspx_eval_iman_string_41 = _jspx_th_iman_string_41.doStartTag();
		if (_jspx_th_iman_string_41.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_41);
		return false;
	}

	/**
	 * Writes the URL prefix for the Edit dialog's Cancel image. Its link only toggles EditDialog
	 * and posts nothing.
	 */
	private boolean _jspx_meth_iman_moduleUrl_5(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_5 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_5.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_5.setParent(null);
		int _jspx_eval_iman_moduleUrl_5 = _jspx_th_iman_moduleUrl_5.doStartTag();
		if (_jspx_th_iman_moduleUrl_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_5);
		return false;
	}

	/**
	 * The Cancel image file name for the Edit dialog, from the same key as in the New dialog.
	 */
	private boolean _jspx_meth_iman_string_42(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_42 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_42.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_42.setParent(null);
		_jspx_th_iman_string_42.setKey("Button.Cancel2.image");
		int _jspx_eval_iman_string_42 = _jspx_th_iman_string_42.doStartTag();
		if (_jspx_th_iman_string_42.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_42);
		return false;
	}

	/**
	 * Title text for the Edit dialog's Cancel image.
	 */
	private boolean _jspx_meth_iman_string_43(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_43 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_43.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_43.setParent(null);
		_jspx_th_iman_string_43.setKey("Template.Cancel.Alt");
		int _jspx_eval_iman_string_43 = _jspx_th_iman_string_43.doStartTag();
		if (_jspx_th_iman_string_43.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_43);
		return false;
	}

	/**
	 * Alt text for the Edit dialog's Cancel image.
	 */
	private boolean _jspx_meth_iman_string_44(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_44 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_44.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_44.setParent(null);
		_jspx_th_iman_string_44.setKey("Template.Cancel.Alt");
		int _jspx_eval_iman_string_44 = _jspx_th_iman_string_44.doStartTag();
		if (_jspx_th_iman_string_44.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_44);
		return false;
	}

	/**
	 * Writes the URL prefix for the Edit dialog's OK image, whose link calls editFSRights.
	 */
	private boolean _jspx_meth_iman_moduleUrl_6(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:moduleUrl
		com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_6 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTagClass == null
				? (iManModuleUrlTagClass = loadClass("com.novell.emframe.tags.iManModuleUrlTag"))
				: iManModuleUrlTagClass);
		_jspx_th_iman_moduleUrl_6.setPageContext(_jspx_page_context);
		_jspx_th_iman_moduleUrl_6.setParent(null);
		int _jspx_eval_iman_moduleUrl_6 = _jspx_th_iman_moduleUrl_6.doStartTag();
		if (_jspx_th_iman_moduleUrl_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_6);
		return false;
	}

	/**
	 * The OK image file name for the Edit dialog, from key Button.OK2.image.
	 */
	private boolean _jspx_meth_iman_string_45(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_45 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_45.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_45.setParent(null);
		_jspx_th_iman_string_45.setKey("Button.OK2.image");
		int _jspx_eval_iman_string_45 = _jspx_th_iman_string_45.doStartTag();
		if (_jspx_th_iman_string_45.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_45);
		return false;
	}

	/**
	 * Title text for the Edit dialog's OK image.
	 */
	private boolean _jspx_meth_iman_string_46(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_46 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_46.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_46.setParent(null);
		_jspx_th_iman_string_46.setKey("Template.OK.Alt");
		int _jspx_eval_iman_string_46 = _jspx_th_iman_string_46.doStartTag();
		if (_jspx_th_iman_string_46.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_46);
		return false;
	}

	/**
	 * Alt text for the Edit dialog's OK image, the last string lookup on the page.
	 */
	private boolean _jspx_meth_iman_string_47(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:string
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_47 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null
				? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
				: iManStringTagClass);
		_jspx_th_iman_string_47.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_47.setParent(null);
		_jspx_th_iman_string_47.setKey("Template.OK.Alt");
		int _jspx_eval_iman_string_47 = _jspx_th_iman_string_47.doStartTag();
		if (_jspx_th_iman_string_47.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_47);
		return false;
	}

	/**
	 * Runs the attribute-less iman:osFooter tag after the form closes. It is the final tag helper
	 * before the closing BODY and HTML markup.
	 */
	private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:osFooter
		com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTagClass == null
				? (iManOSFooterTagClass = loadClass("com.novell.emframe.tags.iManOSFooterTag"))
				: iManOSFooterTagClass);
		_jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_osFooter_0.setParent(null);
		int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
		if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
		return false;
	}

	/**
	 * Cached handler classes. Each one stays null until the first helper that needs it calls
	 * loadClass, and after that the cached Class is passed straight to the pool. Being static,
	 * they are shared across all instances and requests.
	 */
	static Class iManStringtableTagClass;
	static Class iManStringTagClass;
	static Class iManModuleUrlTagClass;
	static Class iManIncludeTagClass;
	static Class iManStylesheetTagClass;
	static Class iManUiHandlerToolsTagClass;
	static Class iManPageScriptsTagClass;
	static Class iManeMFrameScriptsTagClass;
	static Class iManDataTableScriptsTagClass;
	static Class iManOSScriptsTagClass;
	static Class outTagClass;
	static Class iManMessageBarTagClass;
	static Class iManBookVarsTagClass;
	static Class iManDataTableTagClass;
	static Class iManMenuItemTagClass;
	static Class iManColumnHeaderTagClass;
	static Class iManOSTagClass;
	static Class iManOSFooterTagClass;

	// Resolves a tag handler class by name; a missing class surfaces as NoClassDefFoundError
	static Class loadClass(String className) {
		// The inner catch turns ClassNotFoundException into NoClassDefFoundError, with the
		// original exception as its cause. The outer catch then rethrows that Error, or any other
		// Throwable from Class.forName, unchanged.
		try {
			try {
				// Class.forName uses the class loader that defined this page class, so a handler
				// class must be visible from that loader.
				return Class.forName(className);
			} catch (ClassNotFoundException notFound) {
				throw new NoClassDefFoundError().initCause(notFound);
			}
		} catch (Throwable e) {
			// Written as a throw so the method needs no return statement after it. rethrow itself
			// never returns normally.
			throw rethrow(e);
		}
	}

	/**
	 * The unchecked cast to T is erased, so whatever Throwable arrives is thrown as it is, even a
	 * checked one, without loadClass having to declare it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
