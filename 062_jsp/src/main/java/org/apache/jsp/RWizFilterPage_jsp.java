/*
 * Renders a page that shows a stored filter as a collapsible list of classes, each with its
 * attributes, by decoding a delimited string held in the request's conduit. A single service
 * method runs top to bottom. It writes markup, sets conduit variables and pulls in include pages
 * whose output lands at that point, so each variable must be set before the include that reads it.
 * The emitted browser script opens an edit dialog in its own named window, toggles attribute
 * lists, and resubmits the page with new filter data. A copy-filter selector, a local-login
 * checkbox for server objects and a hidden frame complete the page.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet whose only field is static, so nothing about one request is kept in instance state
 * between calls.
 */
public class RWizFilterPage_jsp extends HttpJspBase {


    /**
     * Static, so one list is shared by all instances and all requests; in this class it is only
     * read, through getIncludes.
     */
    private static Vector _jspx_includes;

    /**
     * Hands back the static list itself rather than a copy, so any change a caller makes is seen
     * on every request.
     */
    public List getIncludes() {
        return _jspx_includes;
    }


  /**
   * Builds the whole response for one request. The setup objects are declared before the try so
   * the catch and finally blocks can tell which of them were created. The page context taken first
   * is released in finally whether rendering succeeds or fails.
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


    try {
     
     
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and its writer are created, so the output
      // is written as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // auto-flush on, so a full buffer is sent instead of overflowing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference is kept so the outer catch can still clear the original buffered
      // writer.
      _jspx_out = out;

      // Next the request's conduit is fetched. Every later set, var, string and include path on
      // this page goes through it, and its named string variables are the only channel shown
      // between this page and its includes. The panel ID is set before any include runs.
      out.write("\r\n");

	/******************************************************************************
	/* Get our JSP conduit.
	/******************************************************************************/

	JSPConduit jspConduit = JSPConduit.getJSPConduit( request );

	/******************************************************************************
	/* Inform the page logic object of our panel id.
	/******************************************************************************/

	jspConduit.set( "RWiz.PanelID", "RWiz.RWizFilterPage" );

      // getPath turns the relative page name into the path given to include. The final true
      // flushes the current output before the included page writes, which keeps its text in
      // document order.
      out.write("\r\n");

	/******************************************************************************
	/* Include our standard page stuff.
	/******************************************************************************/

	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizDefinitions_inc.jsp" ), out, true);

      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write(" \r\n\r\n");
// This inner try wraps the whole document. An Exception during rendering is printed to standard
// error and a short message is appended after whatever HTML was already written. Errors, and
// anything thrown outside this block, go to the outer handler.
try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");

	/**************************************************/
	/* Include RWizCommonContent_inc.jsp.
	/**************************************************/

	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizCommonContent_inc.jsp" ), out, true);

      out.write("\r\n\t\t");

	/**************************************************/
	/* Include RWizCommonScripts_inc.jsp.
	/**************************************************/

	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizCommonScripts_inc.jsp" ), out, true);
	// These script includes are written into the HEAD, so their functions exist before the body's
	// ONLOAD handler runs.
	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);

      out.write("\r\n\t\t");

	/**************************************************/
	/* Include RWizCommonStyles_inc.jsp.
	/**************************************************/

	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizCommonStyles_inc.jsp" ), out, true);

      out.write("\r\n\r\n\t\t");

	/**************************************************/
	/* Include RWizActivityStyles_inc.jsp.
	/**************************************************/

	// Set the size of the progress bar.
	jspConduit.set( "RWiz.ActivityStyles.Activity.Size", "1" );

      out.write("\r\n\t\t");
      // The activity size variable set just above must already be in place when this include runs.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizActivityStyles_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t");

	/**************************************************/
	/* Set the title and page instructions.
	/**************************************************/

	if ( jspConduit.var( "DirXML.Object.Type" ).equals( jspConduit.var( "RWiz.Constants.Class.Publisher" ) ) )
	{
		// The object type is compared with three class constants in turn, and the first match
		// picks the localized title and hint. If none match, neither variable is set here, and the
		// title and hint print whatever the conduit already holds under those names.
		jspConduit.set( "myTitle",  jspConduit.string( "RWiz.EditPublisherFilter.Title" ) );
		jspConduit.set( "pageHint", jspConduit.string( "RWiz.EditPublisherFilter.Hint" ) );
	}
	else if ( jspConduit.var( "DirXML.Object.Type" ).equals( jspConduit.var( "RWiz.Constants.Class.Subscriber" ) ) )
	{
		jspConduit.set( "myTitle",  jspConduit.string( "RWiz.EditSubscriberFilter.Title" ) );
		jspConduit.set( "pageHint", jspConduit.string( "RWiz.EditSubscriberFilter.Hint" ) );
	}
	else if ( jspConduit.var( "DirXML.Object.Type" ).equals( jspConduit.var( "RWiz.Constants.Class.NCPServer" ) ) )
	{
		jspConduit.set( "myTitle",  jspConduit.string( "RWiz.EditServerFilter.Title" ) );
		jspConduit.set( "pageHint", jspConduit.string( "RWiz.EditServerFilter.Hint" ) );
	}

      out.write("\r\n\r\n\t\t");
      out.write("<TITLE>");
      out.print(jspConduit.var( "myTitle" ));
      out.write("</TITLE>\r\n\r\n\t\t");
      out.write("<STYLE media=screen type=text/css>\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      out.write("<SCRIPT\r\n\t\t\t\tlanguage=\"JavaScript\"\r\n\t\t\t\tsrc=\"");
      // The script source is the modules URL with /dev/javascripts/PageScripts.js appended.
      out.print(jspConduit.getModulesUrl());
      out.write("/dev/javascripts/PageScripts.js\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // editFilter stores the chosen class in the dialog form and opens a window named
      // EditFilterDlg, sized from two conduit constants. It then points the form at that window
      // and submits it, so the window must already exist under that name when submit runs.
      out.write("<!--\r\n\t\t\tvar\toriginalBackgroundColor;\r\n\t\t\tvar\twinHeight;\r\n\t\t\tvar\twinWidth;\r\n\t\t\tvar\tm_plusImg;\r\n\t\t\tvar\tm_minusImg;\r\n\r\n\t\t\t/**\r\n\t\t\t *\tInvoke the 'Edit Filter Dialog' in its own window.\r\n\t\t\t */\r\n\t\t\tfunction editFilter( selectedClassName )\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\r\n\t\t\t\t// Save away the name of the selected class.\r\n\t\t\t\tdocument.EditFilterDlgForm['DirXML_Hidden_Selected_Class'].value = selectedClassName;\r\n\r\n\t\t\t\t// We want the 'Edit Filter Dialog to display in it's own window.\r\n\t\t\t\t// Open a window for it.\r\n\t\t\t\twinHeight = ");
      out.print(jspConduit.var( "RWiz.Constants.EditFilterDlg.height" ));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(jspConduit.var( "RWiz.Constants.EditFilterDlg.width" ));
      out.write(";\r\n\r\n\t\t\t\turl =\r\n\t\t\t\t\t(\"");
      // The launch URL sits inside a double-quoted script string, so it is script-escaped. The
      // parameters appended after it name the dialog to launch and the command to run.
      out.print(JSPConduit.toScript( jspConduit.var( "RWiz.URL.Launch" ) ));
      out.write("\" +\r\n\t\t\t\t\t \"&launch=RWiz.EditFilterDlg\"                     +\r\n\t\t\t\t\t \"&error=");
      out.print(jspConduit.var( "RWiz.GenErr" ));
      out.write("\"           +\r\n\t\t\t\t\t \"&RWiz.action=EditFilterDlg\" +\r\n\t\t\t\t \t \"&RWiz.command=InvokeDlg\");\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\t'");
      // The window first loads the empty task page; the dialog itself arrives when the form is
      // posted into that window by name.
      out.print(jspConduit.var( "RWiz.URL.EmptyTask" ));
      out.write("&merge=fw.Empty',\r\n\t\t\t\t\t\t\t'EditFilterDlg',\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t// Submit the form.  The list of class names and attribute names will\r\n\t\t\t\t// be submitted as hidden controls.  The 'Edit Filter Dialog' page\r\n\t\t\t\t// will use that data to determine which checkboxes to check.\r\n\t\t\t\tdocument.EditFilterDlgForm.action = url;\r\n\t\t\t\tdocument.EditFilterDlgForm.target = 'EditFilterDlg';\r\n\t\t\t\tdocument.EditFilterDlgForm.submit();\r\n\r\n\t\t\t\t// RWizEditFilterDlg.htt will call our newFilter() when the user\r\n\t\t\t\t// presses ok in that dialog.\r\n\t\t\t}// end editFilter()\r\n\r\n\r\n\t\t\t/**\r\n\t\t\t *\r\n\t\t\t */\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // This include's output lands inside the body of handleOnLoad, so it must produce script
      // statements, not markup.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizActivityStyles_Init_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t\t\r\n\t\t\t\tm_plusImg = new Image();\r\n\t\t\t\tm_plusImg.src = '");
      out.print(jspConduit.var( "RWiz.ImagePath" ));
      out.write("/RWizPlus.gif';\r\n\r\n\t\t\t\tm_minusImg = new Image();\r\n\t\t\t\tm_minusImg.src = '");
      out.print(jspConduit.var( "RWiz.ImagePath" ));
      // newFilter copies the class count and encoded data into the FilterForm hidden fields before
      // showCurrentPage resubmits. showHideAttributes flips 'attrDivId' + index between '' and
      // 'none' and swaps the 'imageId' + index icon, so these ids must match the ones written for
      // each class below.
      out.write("/RWizMinus.gif';\r\n\t\t\t}// end handleOnLoad()\r\n\r\n\r\n\t\t\t/**\r\n\t\t\t *\r\n\t\t\t */\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\treturn true;\r\n\t\t\t}// end isPageValid()\r\n\r\n\r\n\t\t\t/**\r\n\t\t\t * This function is called from RWizEditFilterDlg.htt when the user\r\n\t\t\t * presses ok.\r\n\t\t\t */\r\n\t\t\tfunction newFilter( numClasses, filterData )\r\n\t\t\t{\r\n\t\t\t\tdocument.FilterForm['DirXML_Hidden_Filter_NumClasses'].value = numClasses\r\n\t\t\t\tdocument.FilterForm['DirXML_Hidden_Filter_Data'].value = filterData;\r\n\r\n\t\t\t\t// Show current page will cause our form to be submitted and this\r\n\t\t\t\t// page will be refreshed with the new filter.\r\n\t\t\t\tshowCurrentPage();\r\n\t\t\t}// end newFilter()\r\n\r\n\r\n\t\t\t/**\r\n\t\t\t *\tIf the user clicked on the plus gif then show the attributes for the\r\n\t\t\t * given class.  Otherwise, hide the attributes.\r\n\t\t\t */\r\n\t\t\tfunction showHideAttributes( index ) \r\n\t\t\t{\r\n\t\t\t\tvar\tdiv;\r\n\r\n\t\t\t\t// Get the div that holds the list of attributes for the class.\r\n\t\t\t\tdiv = document.getElementById( 'attrDivId' + index );\r\n\t\t\t\tif ( div != null )\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\timg;\r\n");
      out.write("\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\timg = document.getElementById( 'imageId' + index );\r\n\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\tif ( div.style.display == 'none' )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdiv.style.display = '';\r\n\t\t\t\t\t\tif ( img != null )\r\n\t\t\t\t\t\t\timg.src = m_minusImg.src;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdiv.style.display = 'none';\r\n\t\t\t\t\t\tif ( img != null )\r\n\t\t\t\t\t\t\timg.src = m_plusImg.src;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}// end showHideAttributes()\r\n\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // This output is also placed inside the open script block, before its closing comment
      // marker, so it must be plain script.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizFilterPage_js.jsp" ), out, true);
      out.write("\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      // ONLOAD runs handleOnLoad first, so the plus and minus images are preloaded before the
      // second handler runs.
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad();simpleReturnFromOS();\">\r\n\t\t");
      // This include is written at the start of the body and paired with the ActionOff include
      // written after FilterForm closes, so the two surround the form.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizActivityStyles_ActionOn_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      out.write("<FORM\tname=\"FilterForm\"\r\n\t\t\t\t\tmethod=\"POST\"\r\n\t\t\t\t\taction=\"");
      // The form posts back to the base URL, which is HTML-escaped because it sits inside an
      // attribute.
      out.print(JSPConduit.toHTML( jspConduit.var( "RWiz.URL.Base" ) ));
      out.write("\" >\r\n\t\t\t\t\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/BookVars_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/Messagebar_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // DummyOS carries no value of its own; the copy-filter selector below is bound to it by name
      // through the OS.Control variable.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"DummyOS\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"DirXML_Hidden_Filter_Data\"\r\n\t\t\t\t\t\t\tvalue=\"");
      // The filter data goes back on every post. HTML escaping stops quotes or markup characters
      // in the string from breaking the attribute.
      out.print(JSPConduit.toHTML( jspConduit.var( "DirXML.Filter.Data" ) ));
      out.write("\" />\r\n\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"DirXML_Hidden_Filter_NumClasses\"\r\n\t\t\t\t\t\t\tvalue=\"");
// An undefined class count is written as 0, so this field always holds a number.
if ( jspConduit.def( "DirXML.Filter.NumClasses" ) ) { out.print(JSPConduit.toHTML( jspConduit.var( "DirXML.Filter.NumClasses" ) )); } else { out.write("0"); }
      out.write("\" />\r\n\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      out.write("<DIV id=\"hintDiv\">\r\n\t\t\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\t\t\tbgcolor=\"");
      out.print(jspConduit.var( "RWiz.HeaderColor" ));
      out.write("\"\r\n\t\t\t\t\t\t\t\tcellpadding=\"6\"\r\n\t\t\t\t\t\t\t\twidth=\"100%\">\r\n\t\t\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t\t\t");
      out.write("<TD\theight=\"1\"\r\n\t\t\t\t\t\t\t\t\talign=\"left\"\r\n\t\t\t\t\t\t\t\t\tclass=\"tablesubhead1\">\r\n\t\t\t\t\t\t\t\t");
      // The hint is printed without escaping, unlike the filter values.
      out.print(jspConduit.var( "pageHint" ));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t\t");
      out.write("</TABLE>\r\n\t\t\t\t\t");
      out.write("<BR />\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");


							/*************************************************/
							/* Show the 'Copy Filter' OS.  We are using a	 */
							/* hidden variable to stream the value.			 */
							/*************************************************/
							jspConduit.set( "OS.AltText",		jspConduit.string( "RWiz.FilterPage.CopyFilterFrom" ) );
							// These OS.* variables are the inputs to the OS_inc include below. The
							// control names the hidden DummyOS field, the callback and the
							// permission check name browser functions, and history is switched on.
							jspConduit.set( "OS.CallBack",		"handleCopyFilter" );
							jspConduit.set( "OS.Control",		"DummyOS" );
							jspConduit.set( "OS.History",		"true" );
							// The icon path is built with two plus calls: for a language string of
							// en it becomes RWiz/images/RWizCopyFilterFrom_en.gif.
							jspConduit.set( "OS.IconName",		jspConduit.plus( jspConduit.plus( "RWiz/images/RWizCopyFilterFrom_", jspConduit.string( "RWiz.Lang" ) ), ".gif" ) );
							jspConduit.set( "OS.IsOSAllowed",	"simpleIsOSAllowed" );

                            // The type filter limits what the selector offers: server objects when
                            // editing a server, otherwise publisher and subscriber objects.
                            if ( jspConduit.var( "DirXML.Object.Type" ).equals( jspConduit.var( "RWiz.Constants.Class.NCPServer" ) ) )
                            {
								jspConduit.set( "OS.TypeFilter", "NCP Server" );
                            }
                            else
                            {
								jspConduit.set( "OS.TypeFilter", "DirXML-Publisher,DirXML-Subscriber" );
                            }

      out.write(" \r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t\t\t");

							/*************************************************/
							/* Clear variables for the next OS.				 */
							/*************************************************/
							jspConduit.set( "OS.AltText",		"" );
							// Every OS.* variable is blanked right after the include, so a later
							// selector on the same request does not inherit these settings.
							jspConduit.set( "OS.CallBack",		"" );
							jspConduit.set( "OS.Control",		"" );
							jspConduit.set( "OS.History",		"" );
							jspConduit.set( "OS.IconName",		"" );
							jspConduit.set( "OS.IsOSAllowed",	"" );
							jspConduit.set( "OS.TypeFilter",	"" );

                            // The local-login checkbox is written only for server objects.
                            if ( jspConduit.var( "DirXML.Object.Type" ).equals( jspConduit.var( "RWiz.Constants.Class.NCPServer" ) ) )
                            {
	      out.write("\r\n\t\t\t\t\t");
	      out.write("<DIV id=\"localLoginDiv\">\r\n\t\t\t\t\t\t");
	      out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\t");
// The box is checked only when the variable is defined and equals exactly "true". An unchecked box
// is not posted at all, so an absent field means off.
if ( jspConduit.def( "DirXML.EnableLocalLogin" ) && jspConduit.var( "DirXML.EnableLocalLogin" ).equals( "true" ) ) { out.write("checked"); }
	      out.write("\r\n\t\t\t\t\t\t\t\t\tname=\"DirXML.EnableLocalLogin\"\r\n\t\t\t\t\t\t\t\t\tID=\"DirXML.EnableLocalLogin\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"true\"/>\r\n\t\t\t\t\t\t");
      out.print(jspConduit.string( "RWiz.EditServerFilter.EnableLocalLogin" ));
	      out.write("\r\n\t\t\t\t\t");
	      out.write("</DIV>\r\n\t\t\t\t");
      }
 // The class list is drawn only when a class count is defined and greater than 0. Otherwise the
 // else branch shows one red link that opens the editor with no class selected.
 if ( jspConduit.def( "DirXML.Filter.NumClasses" ) && jspConduit.gt( jspConduit.var( "DirXML.Filter.NumClasses" ), "0" ) ) { 

						/*********************************/
						/* Process an existing filter.	 */
						/*********************************/
						jspConduit.set( "i",			"0" );
						// filterStr is consumed from the front as the loop runs. Each class entry
						// is a name length, a delimiter, the name and a delimiter, then an
						// attribute count and a delimiter. That many attribute entries follow,
						// each a length, a delimiter, the name and a delimiter.
						jspConduit.set( "numClasses",	jspConduit.var( "DirXML.Filter.NumClasses" ) );
						jspConduit.set( "filterStr",	jspConduit.var( "DirXML.Filter.Data" ) );

						// The loop runs numClasses times, with i counting up from 0; i also
						// numbers each class's element ids.
						while ( jspConduit.lt( jspConduit.var( "i" ), jspConduit.var( "numClasses" ) ) )
						{
	  // Extract the next class name from the filter
							jspConduit.set( "endPos", JSPConduit.find( jspConduit.var( "filterStr" ), jspConduit.var( "RWiz.Filter.Delimiter" ) ) );
							// Example with delimiter ; and filterStr 4;User;2;2;CN;7;Surname; (24
							// characters): find returns 1, so classNameLen is 4. startPos 2 and
							// len 24-2=22 leave User;2;2;CN;7;Surname;, and its first 4 characters
							// give className User. When find returns -1, nothing is consumed and
							// className keeps its previous value.
							if ( !jspConduit.var( "endPos" ).equals( "-1" ) ) {
								jspConduit.set( "len", jspConduit.var( "endPos" ) );
								jspConduit.set( "classNameLen", JSPConduit.substring( jspConduit.var( "filterStr" ), "0", jspConduit.var( "len" ) ) );
								jspConduit.set( "startPos", jspConduit.plus( jspConduit.var( "endPos" ), "1" ) );
								jspConduit.set( "len", JSPConduit.length( jspConduit.var( "filterStr" ) ) );
								jspConduit.set( "len", jspConduit.minus( jspConduit.var( "len" ), jspConduit.var( "startPos" ) ) );
								jspConduit.set( "filterStr", JSPConduit.substring( jspConduit.var( "filterStr" ), jspConduit.var( "startPos" ), jspConduit.var( "len" ) ) );
								jspConduit.set( "className", JSPConduit.substring( jspConduit.var( "filterStr" ), "0", jspConduit.var( "classNameLen" ) ) );

                            // Skip the filter delimiter
								jspConduit.set( "startPos", jspConduit.plus( jspConduit.var( "classNameLen" ), "1" ) );
								// Continuing the example: startPos is 4+1=5 and len is 22-5=17,
								// which leaves 2;2;CN;7;Surname; with the attribute count at the
								// front.
								jspConduit.set( "len", JSPConduit.length( jspConduit.var( "filterStr" ) ) );
								jspConduit.set( "len", jspConduit.minus( jspConduit.var( "len" ), jspConduit.var( "startPos" ) ) );
								jspConduit.set( "filterStr", JSPConduit.substring( jspConduit.var( "filterStr" ), jspConduit.var( "startPos" ), jspConduit.var( "len" ) ) );
							}
	  
							jspConduit.set( "displayName", jspConduit.var( "className" ) );
							// A class name of * is shown as the localized all-classes text, but
							// the raw * is still what editFilter receives.
							if ( jspConduit.var( "className" ).equals( "*" ) ) {
								jspConduit.set( "displayName", jspConduit.string( "RWiz.EditFilterDlg.ForAllClassesInTheFilter" ) );
							}

							// The index is appended to each id, so for i 0 the ids are imageId0,
							// attrDivId0 and classDivId0, which is what showHideAttributes('0')
							// looks up.
							jspConduit.set( "imageId",		jspConduit.plus( "imageId",		jspConduit.var( "i" ) ) );
							jspConduit.set( "attrDivId",	jspConduit.plus( "attrDivId",	jspConduit.var( "i" ) ) );
							jspConduit.set( "classDivId",	jspConduit.plus( "classDivId",	jspConduit.var( "i" ) ) );
	  	  
 
      out.write("\r\n\r\n\t\t\t\t\t\t");
      out.write("<DIV id=\"");
      out.print(jspConduit.var( "classDivId" ));
      out.write("\">\r\n\t\t\t\t\t\t\t");
      out.write("<DIV class=\"task1a\">\r\n\t\t\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript:showHideAttributes( '");
      out.print(jspConduit.var( "i" ));
      out.write("' );\">");
      out.write("<IMG alt=\"\" height=\"9\" id=\"");
      out.print(jspConduit.var( "imageId" ));
      out.write("\" name=\"");
      out.print(jspConduit.var( "imageId" ));
      out.write("\" src=\"");
      out.print(jspConduit.getModulesUrl());
      // Attribute lists start expanded, so the minus icon is drawn first.
      out.write("/RWiz/images/RWizMinus.gif\" border=\"0\" width=\"9\">");
      out.write("</A>\r\n\r\n\t\t\t\t\t\t\t\t");
      out.write("<A href=\"javascript:editFilter( '");
      // The class name sits in a script string inside an HTML attribute, so it is script-escaped
      // first and HTML-escaped second. The browser removes the HTML layer before it runs the
      // script.
      out.print(JSPConduit.toHTML( JSPConduit.toScript( jspConduit.var( "className" ) ) ));
      out.write("' );\">");
      out.print(JSPConduit.toHTML( jspConduit.var( "displayName" ) ));
      out.write("</A>\r\n\t\t\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t\t\t");

							// numAttributes is reset so that a class whose count cannot be read
							// shows no attribute list, rather than the previous class's count.
							jspConduit.set( "numAttributes", "0" );

							// Get the number of attributes
							jspConduit.set( "endPos", JSPConduit.find( jspConduit.var( "filterStr" ), jspConduit.var( "RWiz.Filter.Delimiter" ) ) );
							// In the example, find gives 1, so numAttributes becomes 2 and
							// filterStr becomes 2;CN;7;Surname;.
							if ( !jspConduit.var( "endPos" ).equals( "-1" ) ) {
								jspConduit.set( "len", jspConduit.var( "endPos" ) );
								jspConduit.set( "numAttributes", JSPConduit.substring( jspConduit.var( "filterStr" ), "0", jspConduit.var( "len" ) ) );
								jspConduit.set( "startPos", jspConduit.plus( jspConduit.var( "endPos" ), "1" ) );
								jspConduit.set( "len", JSPConduit.length( jspConduit.var( "filterStr" ) ) );
								jspConduit.set( "len", jspConduit.minus( jspConduit.var( "len" ), jspConduit.var( "startPos" ) ) );
								jspConduit.set( "filterStr", JSPConduit.substring( jspConduit.var( "filterStr" ), jspConduit.var( "startPos" ), jspConduit.var( "len" ) ) );
							}

							// The attribute div is written only when the count is above 0; with no
							// div, showHideAttributes does nothing for that index.
							if( jspConduit.gt( jspConduit.var( "numAttributes" ), "0" ) )
							{
								jspConduit.set( "j", "0" );
	      
 
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("<DIV id=\"");
      out.print(jspConduit.var( "attrDivId" ));
      out.write("\">\r\n\t\t\t\t\t\t\t\t");

								while ( jspConduit.lt( jspConduit.var( "j" ), jspConduit.var( "numAttributes" ) ) )
								{
									jspConduit.set( "attributeNameLen", "0" );
	  
									jspConduit.set( "endPos", JSPConduit.find( jspConduit.var( "filterStr" ), jspConduit.var( "RWiz.Filter.Delimiter" ) ) );
									// First pass of the example: attributeNameLen is 2, filterStr
									// becomes CN;7;Surname; and attributeName is CN. The skip
									// below then leaves 7;Surname;, so the second pass yields
									// Surname and leaves an empty string.
									if ( !jspConduit.var( "endPos" ).equals( "-1" ) ) {
										jspConduit.set( "len", jspConduit.var( "endPos" ) );
										jspConduit.set( "attributeNameLen", JSPConduit.substring( jspConduit.var( "filterStr" ), "0", jspConduit.var( "len" ) ) );
										jspConduit.set( "startPos", jspConduit.plus( jspConduit.var( "endPos" ), "1" ) );
										jspConduit.set( "len", JSPConduit.length( jspConduit.var( "filterStr" ) ) );
										jspConduit.set( "len", jspConduit.minus( jspConduit.var( "len" ), jspConduit.var( "startPos" ) ) );
										jspConduit.set( "filterStr", JSPConduit.substring( jspConduit.var( "filterStr" ), jspConduit.var( "startPos" ), jspConduit.var( "len" ) ) );
										jspConduit.set( "attributeName", JSPConduit.substring( jspConduit.var( "filterStr" ), "0", jspConduit.var( "attributeNameLen" ) ) );
	      
										// Build the attribute display name taking care to handle our default token
										// for 'all attributes'.
										jspConduit.set( "attributeDisplayName", jspConduit.var( "attributeName" ) );
										// An attribute name of * is shown as the localized
										// all-attributes text.
										if ( jspConduit.var( "attributeName" ).equals( "*" ) ) {
											jspConduit.set( "attributeDisplayName", jspConduit.string( "RWiz.Common.AllAttributes" ) );
										}
	      	      
 
      out.write("\r\n\r\n\t\t\t\t\t\t\t\t\t\t");
      out.write("<DIV class=\"task1a\">\r\n\t\t\t            \t\t\t   ");
      out.write("<IMG\talt=\"\"\r\n\t\t\t  \t         \t\t\t   \t\tborder=\"0\"\r\n\t\t\t     \t      \t\t\t   \t\theight=\"1\"\r\n\t\t\t\t   \t            \t   \tsrc=\"");
      out.print(jspConduit.getModulesUrl());
      out.write("/RWiz/images/RWizSpacer.gif\" \r\n\t\t\t     \t\t\t            \t\twidth=\"18\"/>\r\n\t\t\t              \t\t\t\t");
      out.write("<IMG\talt=\"\"\r\n\t\t\t              \t\t\t\t\t\tborder=\"0\"\r\n\t\t\t              \t\t\t\t\t\theight=\"5\"\r\n\t\t\t                 \t\t\t\t\tsrc=\"");
      out.print(jspConduit.getModulesUrl());
      out.write("/RWiz/images/RWizBullet.gif\" \r\n\t\t\t                 \t\t\t\t\twidth=\"5\"/>\r\n\t\t\t\t\t\t\t\t\t\t\t&nbsp;");
      out.print(JSPConduit.toHTML( jspConduit.var( "attributeDisplayName" ) ));
      out.write("\r\n\t\t\t\t\t\t\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t\t\t\t\t\t\t");
 
										// Skip the filter delimiter to get to the next entry.
										jspConduit.set( "startPos", jspConduit.plus( jspConduit.var( "attributeNameLen" ), "1" ) );
										// This is the same skip as for class names: the name's
										// length plus one delimiter is dropped from the front.
										jspConduit.set( "len", JSPConduit.length( jspConduit.var( "filterStr" ) ) );
										jspConduit.set( "len", jspConduit.minus( jspConduit.var( "len" ), jspConduit.var( "startPos" ) ) );
										jspConduit.set( "filterStr", JSPConduit.substring( jspConduit.var( "filterStr" ), jspConduit.var( "startPos" ), jspConduit.var( "len" ) ) );
									}
 
                                    // j is incremented outside the if, so the loop ends after
                                    // numAttributes passes even when no delimiter is found.
                                    jspConduit.inc( "j" );
								}// end while loop
								
								
								
 
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t\t\t");

							}// end if we have attributes in the class.
							
							
							
							// i advances only after every attribute of the class has been
							// consumed, so the next pass starts on the next class's length field.
							jspConduit.inc( "i" );
						}// end for each class in the filter.
						
						
						
				  } else {
       
					
					
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV id=\"EmptyFilterDivId\">\r\n\t\t\t\t\t\t");
      // The empty argument leaves the selected-class field blank when the dialog opens.
      out.write("<A href=\"javascript:editFilter( '' );\">");
      out.write("<FONT color=red>");
      out.print(jspConduit.string( "RWiz.DriverFilter.EmptyFilter" ));
      out.write("</FONT>");
      out.write("</A>\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");


					} 
       
					
					
      out.write("\r\n\t\t\t");
      out.write("</FORM>\r\n\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizActivityStyles_ActionOff_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t");


				/***************************************************/
				/* Show the 'copy filter in progress' activity bar */
				/***************************************************/
				jspConduit.set( "RWiz.ActivityStyles.Activity.Index",  "0" );
				// The index and string feed the activity include below. The string is passed as a
				// resource key name, not as text looked up with string().
				jspConduit.set( "RWiz.ActivityStyles.Activity.String", "RWiz.FilterPage.CopyFilterInProgress" );

					
		
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "RWiz/RWizActivityStyles_Activity_inc.jsp" ), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("\r\n\t\t");
      // The action is empty here; editFilter fills in the action and target just before it
      // submits.
      out.write("<FORM\tname=\"EditFilterDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"\" >\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML_Hidden_Selected_Class\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML_Hidden_Filter_Data\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML( jspConduit.var( "DirXML.Filter.Data" ) ));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML_Hidden_Filter_NumClasses\"\r\n\t\t\t\t\t\tvalue=\"");
if ( jspConduit.def( "DirXML.Filter.NumClasses" ) ) { out.print(JSPConduit.toHTML( jspConduit.var( "DirXML.Filter.NumClasses" ) )); } else { out.write("0"); }
      out.write("\" />\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // The object type is sent with the dialog request, along with the selected class and the
      // current filter.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML.Object.Type\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML( jspConduit.var( "DirXML.Object.Type" ) ));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      out.write(" \r\n\t\t");
      // onSubmit returns false, so a submit event never posts this form. A script calling submit()
      // still can, because that call does not fire onSubmit.
      out.write("<FORM\r\n\t\t\t\tname=\"RWiz_TaskForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"RWiz_PBook_TaskID\" value=\"");
      out.print(jspConduit.var( "taskId" ));
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"RWiz_CopyFilter_Src\"                    />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("<DIV id=\"hiddenRPCDiv\">\r\n\t\t\t");
      out.write("<IFRAME\r\n\t\t\t\tid=\"");
      // The frame's id and name both come from one resource string, so a form or link can target
      // it by that name. It has zero size and starts on the empty task page.
      out.print(JSPConduit.toHTML( jspConduit.string( "RWiz.Frame.CopyFilter" ) ));
      out.write("\"\r\n\t\t\t\tname=\"");
      out.print(JSPConduit.toHTML( jspConduit.string( "RWiz.Frame.CopyFilter" ) ));
      out.write("\"\r\n\t\t\t\theight=\"0px\"\r\n\t\t\t\twidth=\"0px\"\r\n\t\t\t\tframeborder=\"0\"\r\n\t\t\t\ttitle=\"Copy Filter RPC IFrame\"\r\n\t\t\t\tsrc=\"frameservice?taskId=dev.Empty&merge=fw.Empty\">\r\n\t\t\t");
      out.write("</IFRAME>\r\n\t\t");
      out.write("</DIV>\r\n\r\n\r\n\t\t");
      out.write(" \r\n\t\t");

	/**************************************************/
	/* Include OSFooter_inc.jsp.					  */
	/**************************************************/

	JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);

      out.write("\r\n\r\n\t\t");
      out.write(" \r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
}
catch (Exception e) {
		// Output written before the failure stays in place; only the message is appended after it.
		e.printStackTrace();
	out.write("Exception occured processing JSP page" );
}
      out.write("\r\n");
    } catch (Throwable t) {
      // When output is buffered, unsent content is discarded before error handling. Text already
      // flushed by auto-flush or by an include cannot be taken back.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
        _jspx_out.clearBuffer();
      // The throwable is passed to the page context's error handling only once a page context
      // exists.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The context is released in every case, including when rendering threw.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
