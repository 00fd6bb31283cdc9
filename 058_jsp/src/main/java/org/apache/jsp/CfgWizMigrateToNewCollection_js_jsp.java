/*
 * Writes out, for one wizard panel, a JavaScript script whose functions fill in, check and lock
 * the panel's collection-name form. A JSPConduit taken from the request supplies saved hidden
 * values and localized strings, which are escaped and placed inside the script's string literals.
 * setFocusAndInitializeForm restores the three fields, sets the banner caption and enables Back,
 * Next and Close. validateForm_PerPanel copies the fields back and decides from the pressed button
 * whether the wizard moves on. preOS and postOS lock and then restore the navigation buttons
 * around another operation.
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

public class CfgWizMigrateToNewCollection_js_jsp extends HttpJspBase 
{
	private static Vector includes;
	
	public List getIncludes() {
		return this.includes;
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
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
			response.setContentType("text/html;charset=utf-8");
			// Asks for a session, an 8192-character buffer and autoflush; the buffer is what lets
			// the catch block throw away output not yet sent.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// A second reference to the writer, so the catch block can get it back.
			_jspx_out = out;
					
			out.write("\r\n");

	// Created once per request and used for every var and string lookup below, so it has to exist
	// before the first print.
	JSPConduit conduit = JSPConduit.getJSPConduit(request); 

			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tCollectionOne_Name.value \t    = \"");
			// Each value goes through toScript because it is printed inside a double-quoted
			// JavaScript literal.
			out.print( JSPConduit.toScript(conduit.var("Hidden_CollectionOne_Name")) );
			out.write("\";\r\n\t\tCollection_Name.value \t\t\t= (\"");
			// The value is printed twice: once to test in the browser and once as the result. An
			// empty saved name emits ("" == "") and picks "Role Based Service 2"; "Sales" emits
			// ("Sales" == "") and keeps "Sales".
			out.print( JSPConduit.toScript(conduit.var("Hidden_CollectionName")) );
			out.write("\" == \"\") ? \"Role Based Service 2\" : \"");
			out.print( JSPConduit.toScript(conduit.var("Hidden_CollectionName")) );
			out.write("\";\r\n\t\tCollectionContext_Name.value \t= \"");
			out.print( JSPConduit.toScript(conduit.var("Hidden_CollectionContext")) );
			out.write("\";\r\n\r\n\r\n\t\t");
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.Wizard.Title")) );
			out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
			// The modules URL is printed without toScript and becomes the prefix of the icon path.
			out.print( conduit.getModulesUrl() );
			out.write("/fw/images/wiz_SnapinIcon.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.MigrateToNewCollection.Title")) );
			out.write("\";\r\n\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
			// On this panel Finish stays disabled, while Back, Next and Close are enabled.
			out.write("\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= true;\r\n\t\toNavData.disableBack \t= false;\r\n\t\toNavData.disableNext \t= false;\r\n        oNavData.disableClose   = false;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\t");
			out.write("\r\n\t\tCollectionOne_Name.focus();\r\n\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"todo.html\" );\r\n} ");
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
			// The visible fields are copied into the hidden ones before the button is checked, so
			// they are saved even on Back or Close.
			out.write("\r\n\t\tHidden_CollectionOne_Name.value = CollectionOne_Name.value;\r\n\t\tHidden_CollectionName.value = Collection_Name.value;\r\n\t\tHidden_CollectionContext.value = CollectionContext_Name.value;\r\n\r\n\t\t");
			// Checks run in order. Back calls performBack and returns false. Close returns true
			// without checking any field. Any button other than Next raises the unknown-button
			// alert. Next then checks the three fields in turn, and the first empty one stops the
			// check with its own alert.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\t\tif (\"WizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
			out.write("\r\n\t\tif (\"WizPB_Next\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.InternalError.UnknownPB")) );
			out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\t\tif ( \"\" == CollectionOne_Name.value )\r\n\t\t{\r\n\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.MigrateToNewCollection.MissingName")) );
			out.write("\" );\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ( \"\" == Collection_Name.value )\r\n\t\t{\r\n\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.Collection.MissingName")) );
			out.write("\" );\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ( \"\" == CollectionContext_Name.value )\r\n\t\t{\r\n\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.Collection.MissingCxt")) );
			out.write("\" );\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");
			out.write("\r\n\t\treturn( true );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction preOS(controlName)\r\n{\r\n    with (getMainWizForm())\r\n    {\r\n        ");
			// preOS disables all four buttons. postOS puts back this panel's normal button state
			// and focuses CollectionOne_Name when that control is named, and
			// CollectionContext_Name for any other name.
			out.write("\r\n\t\tvar\toNavData;\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= true;\r\n\t\toNavData.disableBack \t= true;\r\n\t\toNavData.disableNext \t= true;\r\n        oNavData.disableClose   = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n   }\r\n}\r\n\r\nfunction postOS(controlName)\r\n{\r\n    with (getMainWizForm())\r\n    {\r\n        ");
			out.write("\r\n\t\tvar\toNavData;\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= true;\r\n\t\toNavData.disableBack \t= false;\r\n\t\toNavData.disableNext \t= false;\r\n        oNavData.disableClose   = false;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n        if(controlName  == \"CollectionOne_Name\")\r\n        {\r\n            CollectionOne_Name.focus();\r\n        }\r\n        else\r\n        {\r\n            CollectionContext_Name.focus();\r\n        }\r\n   }\r\n}\r\n");
		} catch (Throwable t) {
			out = _jspx_out;
			// Clears buffered script so the error output does not follow a half-written function;
			// nothing is cleared when the writer has no buffer.
			if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
			if (pageContext != null) pageContext.handlePageException(t);
			return;
		} finally {
			// Runs after success and after failure, giving the page context back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
