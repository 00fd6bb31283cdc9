/*
 * Answers each request by writing, as plain text, three JavaScript functions for the graft trees
 * panel: setFocusAndInitializeForm, showHelp and validateForm_PerPanel. Values from the server are
 * read from a per-request JSPConduit and printed between fixed script fragments, so the order of
 * the write and print calls is the order of the script the client gets. The emitted
 * setFocusAndInitializeForm fills the destination tree fields and updates the banner and
 * navigation frames, while validateForm_PerPanel copies those fields back into hidden inputs and
 * uses the clicked button to decide whether the form submits.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * 
 * This java class generates the client-side script for the graft trees panel.
 */
public class GraftTrees_js_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
	return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    // The content type is set before getPageContext, so it is in place before any script is
	    // written.
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments give no error page, a session, an 8192-character buffer and auto-flush;
	    // the buffer is what lets the catch block below discard partial output.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

		out.write("\r\n");

    // This one conduit serves every var, string and getModulesUrl lookup that follows.
    JSPConduit jspConduit = JSPConduit.getJSPConduit(request); 

	out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
	out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\t\r\n\t\t");
	out.write(" \r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
	out.write(" \r\n\t\tDSMerge_Hidden_SourceTreeName.value = \"");
	// Each var value is passed through toScript before being placed between the double quotes that
	// the surrounding write calls open and close.
	out.print(JSPConduit.toScript(jspConduit.var("DSMerge_Hidden_SourceTreeName")));
	out.write("\";\r\n\r\n\t\t");
	out.write(" \r\n\t\t\r\n\t\tdestTreeName.value \t\t\t= \"");
	// These hidden inputs are the same ones validateForm_PerPanel fills from destTreeName,
	// destTreeAdminName, destTreeAdminContext and destContainer, so the two functions carry the
	// values in both directions.
	out.print(JSPConduit.toScript(jspConduit.var("DSMerge_Hidden_TargetTreeName")));
	out.write("\";\r\n\t\tdestTreeAdminName.value \t\t= \"");
	out.print(JSPConduit.toScript(jspConduit.var("DSMerge_Hidden_TargetTreeUserName")));
	out.write("\";\r\n\t\tdestTreeAdminContext.value \t\t= \"");
	out.print(JSPConduit.toScript(jspConduit.var("DSMerge_Hidden_TargetTreeUserContext")));
	out.write("\";\r\n\t\tdestContainer.value \t\t= \"");
	out.print(JSPConduit.toScript(jspConduit.var("DSMerge_Hidden_TargetTreeContainer")));
	out.write("\";\r\n\t\tdestTreeName.focus();\r\n\r\n\t\t\r\n\t\t");
	out.write(" \r\n\t\taCaptionData = new Array();\t\t\r\n\t\taCaptionData[\"DSMerge_Banner_Text\"]     = \"");
	out.print(jspConduit.string("DSMerge.GraftTrees.Title"));
	// A Header_Size of 2 matches the two header entries written next, index 0 for the server and
	// index 1 for the port.
	out.write("\";\r\n\t\taCaptionData[\"DSMerge_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSMerge_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSMerge_Header_Icon_0\"]   = \"");
	out.print(jspConduit.getModulesUrl());
	out.write("/DSMerge/images/\" + \"DSM_NCPServer.gif\";\r\n\t\taCaptionData[\"DSMerge_Header_Item_0\"]   = \"");
	// The server and port values go through toHTML first and then through toScript, because they
	// end up inside a script string handed to the banner frame.
	out.print(JSPConduit.toScript(JSPConduit.toHTML(jspConduit.var("DSMerge_Hidden_Server"))));
	out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Type_0\"]   = \"");
	out.print(jspConduit.string("DSMerge.Common.Server"));
	out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Icon_1\"]   = \"");
	out.print(jspConduit.getModulesUrl());
	out.write("/DSMerge/images/\" + \"DSM_Port.gif\";\r\n\t\taCaptionData[\"DSMerge_Header_Item_1\"]   = \"");
	out.print(JSPConduit.toScript(JSPConduit.toHTML(jspConduit.var("DSMerge_Hidden_Port"))));
	out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Type_1\"]   = \"");
	out.print(jspConduit.string("DSMerge.Common.Port"));
	out.write("\";\r\n\t\tparent.window.DSMerge_BannerFrame.updateCaption( aCaptionData );\r\n\t\t\r\n\t\t");
	// Next starts disabled, and validateForm_PerPanel also returns false for Next, so the form
	// submits only on Close or Finish.
	out.write(" \r\n\t\toNavData             = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\tparent.window.DSMerge_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");

	out.write(" \r\n} ");

	out.write(" \r\nfunction showHelp()\r\n{\r\n\trunHelp( \"grafttrees.html\" );\r\n} ");

	out.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
	out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
	// The password is copied back here, but setFocusAndInitializeForm never fills it.
	out.write(" \r\n\t\t\r\n\t\tDSMerge_Hidden_TargetTreeName.value = destTreeName.value;\r\n\t\tDSMerge_Hidden_TargetTreeUserName.value = destTreeAdminName.value;\r\n\t\tDSMerge_Hidden_TargetTreeUserContext.value = destTreeAdminContext.value;\r\n\t\tDSMerge_Hidden_TargetTreePswd.value = destTreePswd.value;\r\n\t\tDSMerge_Hidden_TargetTreeContainer.value = destContainer.value;\r\n\r\n\t\t");
	out.write(" \r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSMergePB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
	out.write(" \r\n\t\tif (\"DSMergePB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
	out.write(" \r\n\t\tif (\"DSMergePB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
	out.write(" \r\n\t\t\treturn( true );\r\n\t\t} ");
	// A button id other than Back, Next, Close or Finish, for example an empty one, shows the
	// alert and blocks submission.
	out.write(" \r\n\t\tif (\"DSMergePB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
	out.print(jspConduit.string("DSMerge.InternalError.UnknownPB"));
	out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
	out.write(" \r\n\t\treturn( true );\t\t\t\r\n\t} ");

	out.write(" \r\n} ");
	out.write(" \r\n");
    } catch (Throwable t) {
	    // If the buffer size is non-zero, any partial script still in the buffer is dropped before
	    // handlePageException runs.
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	// Whenever the factory was obtained, the page context is released on both the success path and
	// the failure path.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
