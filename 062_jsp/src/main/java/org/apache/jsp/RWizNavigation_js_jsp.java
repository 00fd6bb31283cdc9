/*
 * Serves the JavaScript for a wizard's navigation frame: the servlet writes fixed script text to
 * the response and inserts only the modules URL and a string looked up under the RWiz.Lang key
 * into the button image paths. The generated script keeps one shared state object, oRWiz_NavData,
 * and four pairs of enabled and disabled button images. updateNavigation is the only function that
 * assigns that state and repaints the four buttons; modifyNavigation merges partial changes into
 * it, and the handle functions check it before submitting through handleNavigationPB.
 * initializeNavigationPanel must run first to load the image sources, show every button disabled
 * and tell the parent window the frame is loaded.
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

public class RWizNavigation_js_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
	return _jspx_includes;
    }

    /**
     * Gets a page context, writes the whole script, and on any Throwable discards the buffered
     * output and passes the error to the page context; the context is released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	JspWriter _jspx_out = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments are no error page URL, a session, an 8192-character buffer and autoflush.
	    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
	    pageContext.getServletContext();
	    pageContext.getServletConfig();
	    pageContext.getSession();
	    out = pageContext.getOut();
	    // Kept apart from out so the catch block can test it; it is still null if the failure came
	    // before getOut.
	    _jspx_out = out;

	    out.write("\r\n");

	// Per-request helper that supplies the modules URL and the RWiz.Lang string used in the image
	// paths below.
	JSPConduit	jsp = JSPConduit.getJSPConduit(request);

	
	
    // Starts as null; the handle functions treat null as no navigation allowed, while
    // getButtonState treats it as every button enabled.
    out.write(" \r\nvar oRWiz_NavData = null;\r\n\r\n");
    // Preloaded images whose src is set only in initializeNavigationPanel; enableDisableButton
    // copies from them into the page's buttons.
    out.write(" \r\nvar m_backBtnImage\t\t\t\t= new Image();\r\nvar m_backBtnDisabledImage\t\t= new Image();\r\nvar m_closeBtnImage\t\t\t\t= new Image();\r\nvar m_closeBtnDisabledImage\t\t= new Image();\r\nvar m_finishBtnImage\t\t\t= new Image();\r\nvar m_finishBtnDisabledImage\t= new Image();\r\nvar m_nextBtnImage\t\t\t\t= new Image();\r\nvar m_nextBtnDisabledImage\t\t= new Image();\r\n\r\n\r\n");
    // Finds the on-page image for the button, picks its enabled or disabled image and copies that
    // src; an unknown button name leaves the page unchanged.
    out.write(" \r\nfunction enableDisableButton(\r\n\tsBN,\t");
    out.write(" \r\n\tbState)\t");
    out.write(" \r\n{\r\n\tvar xi;\r\n\tvar i;\r\n\r\n\r\n\t");
    out.write(" \r\n\ti = getButtonImage( sBN );\r\n\tif (null == i)\r\n\t{\r\n\t\treturn;\r\n\t} ");
    out.write(" \r\n\tif (bState)\r\n\t     xi = getButtonEnabledImage(  sBN );\r\n\telse xi = getButtonDisabledImage( sBN );\r\n\tif (null == xi)\r\n\t{\r\n\t\treturn;\r\n\t} ");
    out.write(" \r\n\ti.src = xi.src;\r\n} ");
    out.write(" \r\nfunction getButtonDisabledImage(\r\n\tsBN)\t");
    // Button names are matched by ==, and any other name yields null, which enableDisableButton
    // takes as a signal to stop.
    out.write(" \r\n{\r\n\tvar\ti;\r\n\t\r\n\t\r\n\tif      (\"RWizPB_Back\"   == sBN) i = m_backBtnDisabledImage;\r\n\telse if (\"RWizPB_Close\"  == sBN) i = m_closeBtnDisabledImage;\r\n\telse if (\"RWizPB_Finish\" == sBN) i = m_finishBtnDisabledImage;\r\n\telse if (\"RWizPB_Next\"   == sBN) i = m_nextBtnDisabledImage;\r\n\telse                             i = null;\r\n\t\r\n\treturn i;\r\n} ");
    out.write(" \r\nfunction getButtonEnabledImage(\r\n\tsBN)\t");
    out.write(" \r\n{\r\n\tvar\ti;\r\n\t\r\n\t\r\n\tif      (\"RWizPB_Back\"   == sBN) i = m_backBtnImage;\r\n\telse if (\"RWizPB_Close\"  == sBN) i = m_closeBtnImage;\r\n\telse if (\"RWizPB_Finish\" == sBN) i = m_finishBtnImage;\r\n\telse if (\"RWizPB_Next\"   == sBN) i = m_nextBtnImage;\r\n\telse                             i = null;\r\n\r\n\treturn i;\r\n} ");
    out.write(" \r\nfunction getButtonImage(\r\n\tsBN)\t");
    out.write(" \r\n{\r\n\tvar\te;\r\n\t\r\n\t\r\n\tif      (\"RWizPB_Back\"   == sBN) e = document.RWizPB_Back;\r\n\telse if (\"RWizPB_Close\"  == sBN) e = document.RWizPB_Close;\r\n\telse if (\"RWizPB_Finish\" == sBN) e = document.RWizPB_Finish;\r\n\telse if (\"RWizPB_Next\"   == sBN) e = document.RWizPB_Next;\r\n\telse                             e = null;\r\n\t\r\n\treturn e;\r\n} ");
    out.write(" \r\nfunction getButtonState(\r\n\tsBN)\t");
    // Inverts the matching disable flag, so disableNext true returns false; unknown names and a
    // null state both leave bState false and return true.
    out.write(" \r\n{\r\n\tvar\tbState = false;\r\n\t\r\n\t\r\n\tif (null != oRWiz_NavData)\r\n\t{\r\n\t\tif      (\"RWizPB_Back\"   == sBN) bState = oRWiz_NavData.disableBack;\r\n\t\telse if (\"RWizPB_Close\"  == sBN) bState = oRWiz_NavData.disableClose;\r\n\t\telse if (\"RWizPB_Finish\" == sBN) bState = oRWiz_NavData.disableFinish;\r\n\t\telse if (\"RWizPB_Next\"   == sBN) bState = oRWiz_NavData.disableNext;\r\n\t} ");
    out.write(" \r\n\t\r\n\treturn (!bState);\r\n} ");
    out.write(" \r\nfunction handleBackPB()\r\n{\r\n\t");
    out.write(" \r\n\tif ((null != oRWiz_NavData) &&\r\n\t\t (!oRWiz_NavData.disableBack))\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\thandleNavigationPB( \"RWizPB_Back\" );\r\n\t} ");
    // Returns false whether or not the Back navigation ran.
    out.write(" \t\t\r\n\treturn( false );\r\n} ");
    out.write(" \r\nfunction handleCancelPB()\r\n{\r\n\tvar\tbReply;\r\n\t\r\n\t\r\n\t");
    // bReply is true when there is no state or Close is disabled; only when it is false does
    // navigation run, so the function returns false after submitting and true otherwise.
    out.write(" \r\n\tbReply =\r\n\t\t((null == oRWiz_NavData) ||\r\n\t\t oRWiz_NavData.disableClose);\r\n\t\t \r\n\tif (!bReply)\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\thandleNavigationPB( \"RWizPB_Close\" );\r\n\t} ");
    out.write(" \r\n\t\r\n\treturn( bReply );\r\n} ");
    out.write(" \r\nfunction handleDefaultPB()\r\n{\r\n\tvar\tbReply;\r\n\t\r\n\r\n\t");
    // Same pattern as handleCancelPB, gated on disableNext and submitting as Next.
    out.write(" \r\n\tbReply =\r\n\t\t((null == oRWiz_NavData) ||\r\n\t\t oRWiz_NavData.disableNext);\r\n\t\t \r\n\tif (!bReply)\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\thandleNavigationPB( \"RWizPB_Next\" );\r\n\t} ");
    out.write(" \r\n\t\r\n\treturn( bReply );\r\n} ");
    out.write(" \r\nfunction handleNavigationPB(\r\n\tsPB)\t");
    out.write(" \r\n{\r\n\t");
    // The with block makes RWiz_Hidden_PB_Other and RWiz_Hidden_PB_Navigation resolve to fields of
    // the main form.
    out.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\t");
    // Start is mapped to Finish, so its enabled check and submitted value are those of the Finish
    // button.
    out.write(" \r\n\t\tif (\"RWizPB_Start\" == sPB)\r\n\t\t{\r\n\t\t\t");
    out.write(" \r\n\t\t\tsPB = \"RWizPB_Finish\";\r\n\t\t} ");
    out.write(" \t\t\r\n\t\tif (getButtonState( sPB ))\r\n\t\t{\r\n\t\t\t");
    // The hidden fields are set before validation, so they keep these values even when
    // validateForm fails and nothing is submitted.
    out.write(" \r\n\t\t\tRWiz_Hidden_PB_Other.value      = \"\";\r\n\t\t\tRWiz_Hidden_PB_Navigation.value = sPB;\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
    out.write(" \r\n\t\t\tif (parent.window.RWiz_ContentFrame.validateForm())\r\n\t\t\t{\r\n\t\t\t\t");
    out.write(" \r\n\t\t\t\tsubmitMain();\r\n\t\t\t} ");
    out.write(" \r\n\t\t} ");
    out.write(" \r\n\t} ");
    out.write(" \r\n} ");
    out.write(" \r\nfunction initializeNavigationPanel()\r\n{\r\n\t");
    // Each src is the toScript-escaped modules URL, a fixed path and the language string; with a
    // URL of /m and a string of en this gives /m/RWiz/images/RWizBack_en.gif. Only the URL passes
    // through toScript.
    out.write(" \r\n\tm_backBtnImage.src \t\t\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizBack_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_backBtnDisabledImage.src\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizBackDis_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_closeBtnImage.src\t\t\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizClose_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_closeBtnDisabledImage.src\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizCloseDis_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_finishBtnImage.src\t\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizFinish_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_finishBtnDisabledImage.src\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizFinishDis_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_nextBtnImage.src\t\t\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizNext_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\tm_nextBtnDisabledImage.src\t\t= \"");
    out.print( JSPConduit.toScript(jsp.getModulesUrl()) );
    out.write("/RWiz/images/RWizNextDis_");
    out.print( jsp.string("RWiz.Lang") );
    out.write(".gif\";\r\n\r\n\t\r\n\t");
    // Buttons are shown disabled before frameLoaded, so the parent sees the frame in that state
    // until it sends real data.
    out.write(" \r\n\tshowDisabledButtons();\r\n\t\r\n\t\r\n\t");
    out.write(" \r\n\tparent.window.frameLoaded( \"RWiz_NavigationFrame\" );\r\n} ");
    out.write(" \r\nfunction modifyNavigation(\r\n\toData)\t");
    out.write(" \r\n{\r\n\t");
    out.write(" \r\n\tif (null == oData)\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\treturn;\r\n\t} ");
    // Flags missing from oData are copied from the current state; with current disableBack false
    // and oData holding only disableNext, Back stays enabled. This writes into the caller's
    // object, and with no current state the missing flags later default to false.
    out.write(" \r\n\tif (null != oRWiz_NavData)\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\tif (!(isDefined( oData.disableBack   ))) oData.disableBack   = oRWiz_NavData.disableBack;\r\n\t\tif (!(isDefined( oData.disableClose  ))) oData.disableClose  = oRWiz_NavData.disableClose;\r\n\t\tif (!(isDefined( oData.disableFinish ))) oData.disableFinish = oRWiz_NavData.disableFinish;\r\n\t\tif (!(isDefined( oData.disableNext   ))) oData.disableNext   = oRWiz_NavData.disableNext;\r\n\t} ");
    out.write(" \r\n\tupdateNavigation( oData );\r\n} ");
    out.write(" \r\nfunction navDataEqual(\r\n\toData1,\t");
    out.write(" \r\n\toData2)\t");
    out.write(" \r\n{\r\n\t");
    // With a null on either side, the objects count as equal only when both are null.
    out.write(" \r\n\tif ((null == oData1) || (null == oData2))\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\treturn( oData1 == oData2 );\r\n\t} ");
    out.write(" \r\n\tif ((oData1.disableBack   == oData2.disableBack)   &&\r\n\t\t(oData1.disableClose  == oData2.disableClose)  &&\r\n\t\t(oData1.disableFinish == oData2.disableFinish) &&\r\n\t\t(oData1.disableNext   == oData2.disableNext))\r\n\t{\r\n\t\t");
    out.write(" \r\n\t\treturn( true );\r\n\t} ");
    out.write(" \r\n\treturn( false );\r\n} ");
    out.write(" \r\nfunction normalizeNavData(\r\n\toData) ");
    out.write(" \r\n{\r\n\tvar\tr;\r\n\t\r\n\r\n\t");
    // The given object itself is filled in and returned, so missing flags become false (enabled)
    // on the caller's object.
    out.write(" \r\n\tif (null == oData)\r\n\t     r = new Object();\r\n\telse r = oData;\r\n\r\n\t");
    out.write(" \t\r\n\tif (!(isDefined( r.disableBack   ))) r.disableBack   = false;\r\n\tif (!(isDefined( r.disableClose  ))) r.disableClose  = false;\r\n\tif (!(isDefined( r.disableFinish ))) r.disableFinish = false;\r\n\tif (!(isDefined( r.disableNext   ))) r.disableNext   = false;\r\n\r\n\t");
    out.write(" \t\r\n\treturn( r );\r\n} ");
    out.write(" \r\nfunction showDisabledButtons()\r\n{\r\n\tvar\toData;\r\n\t\r\n\r\n\t");
    // The first call, against a null state, always repaints, because navDataEqual with one null
    // argument returns false.
    out.write(" \t\r\n\toData               = new Object();\r\n\toData.disableBack   = true;\r\n\toData.disableClose  = true;\r\n\toData.disableFinish = true;\r\n\toData.disableNext   = true;\r\n\tupdateNavigation( oData );\r\n} ");
    out.write(" \r\nfunction updateNavigation(\r\n\toData)\t");
    out.write(" \r\n{\r\n\t");
    out.write(" \r\n\twith (getNavigationRWizForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tu;\r\n\t\t\r\n\t\t\r\n\t\t");
    // The state is normalized before comparing, so missing flags count as false and an unchanged
    // state returns without touching the images.
    out.write(" \r\n\t\toData = normalizeNavData( oData );\r\n\t\tif (navDataEqual( oData, oRWiz_NavData ))\r\n\t\t{\r\n\t\t\t");
    out.write(" \r\n\t\t\treturn;\r\n\t\t} ");
    // The stored state is the caller's object when one was passed, so later changes the caller
    // makes to that object change the stored state without repainting.
    out.write(" \r\n\t\toRWiz_NavData = oData;\r\n\t\t\r\n\r\n\t\t");
    out.write(" \r\n\t\tenableDisableButton( \"RWizPB_Back\",   !oData.disableBack );\r\n\t\tenableDisableButton( \"RWizPB_Close\",  !oData.disableClose );\r\n\t\tenableDisableButton( \"RWizPB_Finish\", !oData.disableFinish );\r\n\t\tenableDisableButton( \"RWizPB_Next\",   !oData.disableNext );\r\n\t} ");
    out.write(" \r\n} ");
    out.write(" \r\n");
	} catch( Throwable t) {
		// Partial script output is cleared, when there is a buffer, before the error is handled,
		// so a half-written script is not sent.
		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
		    _jspx_out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	} finally {
		// Runs on success and failure alike; pageContext may still be null if getPageContext
		// failed.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
