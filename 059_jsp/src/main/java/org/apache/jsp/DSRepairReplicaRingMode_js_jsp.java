/*
 * Writes the JavaScript for the replica-ring repair-mode panel as the response body. It emits four
 * functions: setFocusAndInitializeForm, showHelp, validateForm_PerPanel and validateNavWithRB.
 * Server values come from the request's JSPConduit, and localized strings pass through
 * JSPConduit.toScript before being placed between double quotes in the script. The script relies
 * on functions and frames it does not define, such as getMainDSRepairForm, getRBSelected and the
 * banner and navigation frames. The server decides per request, from
 * DSRepair_Hidden_AdvancedIAgree, whether the confirmation prompt for replicaRingRemove is emitted
 * at all.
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

public class DSRepairReplicaRingMode_js_jsp extends org.apache.jasper.runtime.HttpJspBase
{
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes()
  {
    return _jspx_includes;
  }

  /**
   * Writes the script text in one fixed order; any Throwable discards unflushed output and is
   * handed to the page context, and the context is released afterwards in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
  {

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
      // Set before the page context creates its writer, because a response charset only applies to
      // a writer obtained after it is set.
      response.setContentType("text/html;charset=utf-8");
      // The arguments request no error page, a session, an 8192-byte buffer and autoflush, so up
      // to that many bytes can still be discarded by the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can clear the buffer of the writer the page
      // actually wrote to.
      _jspx_out = out;

out.write("\r\n");


	// Every later localized string and panel variable written into the script is read from this
	// object.
	JSPConduit conduit  = JSPConduit.getJSPConduit( request );

out.write("\r\n");
out.write("function setFocusAndInitializeForm()");
out.write("\r\n");
out.write("{");
out.write("\r\n");
out.write("	");
out.write("\r\n");
out.write("	with (getMainDSRepairForm())");
out.write("\r\n");
out.write("	{");
out.write("\r\n");
out.write("		var	aCaptionData;");
out.write("\r\n");
out.write("		var	ap;");
out.write("\r\n");
out.write("		var	eRB;");
out.write("\r\n");
out.write("		var	oNavData;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("		");
out.write("\r\n");
out.write("		initializePanel_Common();");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("		");
out.write("\r\n");
// The focus call is guarded, so the script simply skips focusing when no element comes back.
out.write("		eRB = getRBSelected_Element( \"ReplicaRingMode\" );");
out.write("\r\n");
out.write("		if (null != eRB )");
out.write("\r\n");
out.write("		{");
out.write("\r\n");
out.write("			");
out.write("\r\n");
out.write("			eRB.focus();");
out.write("\r\n");
out.write("		}");
out.write(" ");
out.write("\r\n");
// The header has two entries, _0 for the server and _1 for the port, which is why
// DSRepair_Header_Size is 2.
out.write("		aCaptionData = new Array();");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript(conduit.string("DSRepair.Wizard.ReplicaRing.DisplayName")) );
out.write("\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Size\"]     = 2;");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
out.print( conduit.getModulesUrl() );
out.write("/DSRepair/images");
// The emitted script joins two literals in the browser; with a modules URL of "/m" the value
// becomes "/m/DSRepair/images" + "/DSRepairNCPServer.gif", which is
// "/m/DSRepair/images/DSRepairNCPServer.gif".
out.write("\" + \"/DSRepairNCPServer.gif\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
out.print( JSPConduit.toScript(conduit.var("DSRepair_Hidden_Server")) );
out.write("\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
out.print( JSPConduit.toScript(conduit.string("DSRepair.Common.Server")) );
out.write("\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
out.print( conduit.getModulesUrl() );
out.write("/DSRepair/images");
out.write("\" + \"/DSRepairPort.gif\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
out.print( JSPConduit.toScript(conduit.var("DSRepair_Hidden_Port")) );
out.write("\";");
out.write("\r\n");
out.write("		aCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
out.print( JSPConduit.toScript(conduit.string("DSRepair.Common.Port")) );
out.write("\";");
out.write("\r\n");
out.write("		parent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("		");
out.write("\r\n");
// Finish starts disabled; validateNavWithRB runs right after and adjusts Finish and Next for
// whichever radio is selected.
out.write("		oNavData               = new Object();");
out.write("\r\n");
out.write("		oNavData.disableFinish = true;");
out.write("\r\n");
out.write("		parent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );");
out.write("\r\n");
out.write("		validateNavWithRB();");
out.write("\r\n");
out.write("	} ");
out.write("\r\n");
out.write("} ");
out.write("\r\n");
out.write("function showHelp()");
out.write("\r\n");
out.write("{");
out.write("\r\n");
out.write("	");
out.write("\r\n");
out.write("	runHelp( \"replicaringrepairoptions.html\" );");
out.write("\r\n");
out.write("} ");
out.write("\r\n");
out.write("function validateForm_PerPanel()");
out.write("\r\n");
out.write("{");
out.write("\r\n");
out.write("	");
out.write("\r\n");
out.write("	with (getMainDSRepairForm())");
out.write("\r\n");
out.write("	{");
out.write("\r\n");
out.write("		var	sM;");
out.write("\r\n");
out.write("		var	sPB;");
out.write("\r\n");
out.write("		var	sRB;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("		");
out.write("\r\n");
// The selected mode is copied into the hidden field before the button check, so the choice is
// recorded even when Back is pressed; the page uses this field to re-check the same radio.
out.write("		sRB = getRBSelected( \"ReplicaRingMode\" );");
out.write("\r\n");
out.write("		DSRepair_Hidden_RepairMode.value = sRB;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("		");
out.write("\r\n");
// Back runs performBack and returns false; Close returns true; Advanced returns true after setting
// flags; any button other than Finish or Next shows an alert and returns false.
out.write("		sPB = getPBClicked();");
out.write("\r\n");
out.write("		if (\"DSRepairPB_Back\" == sPB)");
out.write("\r\n");
out.write("		{");
out.write("\r\n");
out.write("			performBack();");
out.write("\r\n");
out.write("			return( false );");
out.write("\r\n");
out.write("		} ");
out.write("\r\n");
out.write("		if (\"DSRepairPB_Close\" == sPB)");
out.write("\r\n");
out.write("		{");
out.write("\r\n");
out.write("			");
out.write("\r\n");
out.write("			return( true );");
out.write("\r\n");
out.write("		} ");
out.write("\r\n");
out.write("		if (\"DSRepairPB_Advanced\" == sPB)");
out.write("\r\n");
out.write("		{");
out.write("\r\n");
out.write("			");
out.write("\r\n");
// Resetting AdvancedIAgree to "false" makes the remove confirmation be asked again on the next
// Finish or Next.
out.write("			DSRepair_Hidden_Advanced.value       = \"true\";");
out.write("\r\n");
out.write("			DSRepair_Hidden_AdvancedIAgree.value = \"false\";");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("			");
out.write("\r\n");
out.write("			return( true );");
out.write("\r\n");
out.write("		} ");
out.write("\r\n");
out.write("		if ((\"DSRepairPB_Finish\" != sPB) &&");
out.write("\r\n");
out.write("			(\"DSRepairPB_Next\"   != sPB))");
out.write("\r\n");
out.write("		{");
out.write("\r\n");
out.write("			alert( \"");
out.print( JSPConduit.toScript(conduit.string("DSRepair.InternalError.UnknownPB")) );
out.write("\" );");
out.write("\r\n");
out.write("			return( false );");
out.write("\r\n");
out.write("		} ");
// Checked on the server at request time; a missing variable also fails the equals test, so the
// prompt block is emitted unless the variable is exactly "true".
if( !"true".equals(conduit.var("DSRepair_Hidden_AdvancedIAgree")) ) {
out.write("\r\n");
out.write("			if (\"replicaRingRemove\" == sRB)");
out.write("\r\n");
out.write("			{");
out.write("\r\n");
out.write("				var	sIAgree;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("				");
// sQ and sR are stored in the conduit first and then read back through conduit.var just below, so
// these set calls must come before those reads.
conduit.set("sQ", JSPConduit.toScript(conduit.string("DSRepair.Common.IAgree.Question.Generic")) );
conduit.set("sR", JSPConduit.toScript(conduit.string("DSRepair.Common.IAgree.Response")) );
out.write("\r\n");
out.write("				sIAgree = prompt( \"");
// formatMessage inserts the expected response text into the question, so the user is told what to
// type.
out.print( JSPConduit.formatMessage(conduit.var("sQ"), new String[] {conduit.var("sR")}) );
out.write("\", \"\" );");
out.write("\r\n");
out.write("");
out.write("\r\n");
// prompt yields null on Cancel; any answer that differs from the response text, even only in
// letter case, alerts and stops the submit.
out.write("				if ((null       == sIAgree) ||");
out.write("\r\n");
out.write("					(\"");
// sR was stored already passed through toScript, so it is written here unchanged to match the form
// used in the question.
out.print( conduit.var("sR") );
out.write("\" != sIAgree))");
out.write("\r\n");
out.write("				{");
out.write("\r\n");
out.write("					");
conduit.set("sN", JSPConduit.toScript(conduit.string("DSRepair.Common.IAgree.Failure")) );
out.write("\r\n");
out.write("					alert( \"");
out.print( JSPConduit.formatMessage(conduit.var("sN"), new String[] {conduit.var("sR")}) );
out.write("\" );");
out.write("\r\n");
out.write("					return( false );");
out.write("\r\n");
out.write("				} ");
out.write("\r\n");
// Both flags become true only after a matching answer, so the server will skip this prompt on
// later requests.
out.write("				DSRepair_Hidden_Advanced.value       = \"true\";");
out.write("\r\n");
out.write("				DSRepair_Hidden_AdvancedIAgree.value = \"true\";");
out.write("\r\n");
out.write("			} ");
}out.write("\r\n");
out.write("		return( true );");
out.write("\r\n");
out.write("	} ");
out.write("\r\n");
out.write("} ");
out.write("\r\n");
out.write("function validateNavWithRB()");
out.write("\r\n");
out.write("{");
out.write("\r\n");
out.write("	var	bDF;");
out.write("\r\n");
out.write("	var	oND;");
out.write("\r\n");
out.write("	var	sRB;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("	");
out.write("\r\n");
// replicaRingAll enables Finish and disables Next; the four other modes do the reverse; for
// example, replicaRingSendAll gives bDF true, so disableFinish is true and disableNext is false.
// With no known selection the function returns without touching navigation.
out.write("	sRB   = getRBSelected( \"ReplicaRingMode\" );");
out.write("\r\n");
out.write("	if      (\"replicaRingAll\"        == sRB) bDF = false;");
out.write("\r\n");
out.write("	else if (\"replicaRingSelect\"     == sRB) bDF = true;");
out.write("\r\n");
out.write("	else if (\"replicaRingSendAll\"    == sRB) bDF = true;");
out.write("\r\n");
out.write("	else if (\"replicaRingReceiveAll\" == sRB) bDF = true;");
out.write("\r\n");
out.write("	else if (\"replicaRingRemove\"     == sRB) bDF = true;");
out.write("\r\n");
out.write("	else return;");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("");
out.write("\r\n");
out.write("	");
out.write("\r\n");
out.write("	oND = new Object();");
out.write("\r\n");
out.write("	oND.disableFinish =   bDF");
out.write("\r\n");
out.write("	oND.disableNext   = (!bDF);");
out.write("\r\n");
// modifyNavigation is passed only the two flags computed here.
out.write("	parent.window.DSRepair_NavigationFrame.modifyNavigation( oND );");
out.write("\r\n");
out.write("} ");
out.write("\r\n");
out.write("");
    } catch (Throwable t) {
      // Restores the original writer, drops buffered output so no partial script is sent, and
      // passes the error to the page context for handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs whether or not an exception occurred, so the page context is always returned to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
