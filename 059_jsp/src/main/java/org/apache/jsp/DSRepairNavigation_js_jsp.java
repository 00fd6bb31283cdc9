/*
 * Writes out, for each request, a JavaScript file that runs a panel of four image buttons: Back,
 * Close, Next and Start. A JSPConduit is taken from the request and used at serve time. Its
 * "DSRepair.Wizard" check picks which of two bodies the browser gets for getButtonState and the
 * three handle*PB functions, and its modules URL and "DSRepair.Lang" string build the image paths.
 * In the browser, the shared oDSRepair_NavData holds the current disable flags. updateNavigation
 * is the single writer of those flags and the point where button images are swapped. If writing
 * fails, buffered output is cleared and the error goes to handlePageException; the page context is
 * released in every case.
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

public class DSRepairNavigation_js_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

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
            response.setContentType("text/html;charset=utf-8");
            // The page context is created with a session, an 8192-byte buffer and autoflush on.
            // The application, config, session and out objects are all read from it.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The first writer is kept here so the catch block can clear the same buffer that was
            // written to.
            _jspx_out = out;

out.write("\r\n");


	JSPConduit	conduit;


	// This one conduit serves the whole request: every wizard check and every image URL below
	// reads from it.
	conduit = JSPConduit.getJSPConduit( request );

// oDSRepair_NavData stays null until the first updateNavigation. In wizard mode, the handlers
// treat null as "nothing allowed".
out.write("\r\nvar oDSRepair_NavData = null;\r\n\r\n");

// Eight preloaded images, an enabled and a disabled one per button. Their src values are set in
// initializeNavigationPanel, so lookups before that call return images with no source.
out.write("\r\nvar m_backBtnImage\t\t\t= new Image();\r\nvar m_backBtnDisabledImage\t= new Image();\r\nvar m_closeBtnImage\t\t\t= new Image();\r\nvar m_closeBtnDisabledImage\t= new Image();\r\nvar m_nextBtnImage\t\t\t= new Image();\r\nvar m_nextBtnDisabledImage\t= new Image();\r\nvar m_startBtnImage\t\t\t= new Image();\r\nvar m_startBtnDisabledImage\t= new Image();\r\n\r\n\r\n");

out.write("\r\nfunction enableDisableButton(\r\n\tsBN,\t");

out.write("\r\n\tbState)\t");

out.write("\r\n{\r\n\tvar xi;\r\n\tvar i;\r\n\r\n\r\n\t");

// The page element is fetched first and the replacement image second. If either lookup returns
// null for an unknown name, the function returns without changing anything.
out.write("\r\n\ti = getButtonImage( sBN );\r\n\tif (null == i)\r\n\t{\r\n\t\treturn;\r\n\t} ");

out.write("\r\n\tif (bState)\r\n\t     xi = getButtonEnabledImage(  sBN );\r\n\telse xi = getButtonDisabledImage( sBN );\r\n\tif (null == xi)\r\n\t{\r\n\t\treturn;\r\n\t} ");

out.write("\r\n\ti.src = xi.src;\r\n} ");

out.write("\r\nfunction getButtonDisabledImage(\r\n\tsBN)\t");

// Names are matched with == against four fixed strings. Any other name, such as "DSRepairPB_Ok",
// gives null.
out.write("\r\n{\r\n\tvar\ti;\r\n\r\n\r\n\tif      (\"DSRepairPB_Back\"  == sBN) i = m_backBtnDisabledImage;\r\n\telse if (\"DSRepairPB_Close\" == sBN) i = m_closeBtnDisabledImage;\r\n\telse if (\"DSRepairPB_Next\"  == sBN) i = m_nextBtnDisabledImage;\r\n\telse if (\"DSRepairPB_Start\" == sBN) i = m_startBtnDisabledImage;\r\n\telse                                i = null;\r\n\r\n\treturn i;\r\n} ");

out.write("\r\nfunction getButtonEnabledImage(\r\n\tsBN)\t");

out.write("\r\n{\r\n\tvar\ti;\r\n\r\n\r\n\tif      (\"DSRepairPB_Back\"  == sBN) i = m_backBtnImage;\r\n\telse if (\"DSRepairPB_Close\" == sBN) i = m_closeBtnImage;\r\n\telse if (\"DSRepairPB_Next\"  == sBN) i = m_nextBtnImage;\r\n\telse if (\"DSRepairPB_Start\" == sBN) i = m_startBtnImage;\r\n\telse                                i = null;\r\n\r\n\treturn i;\r\n} ");

out.write("\r\nfunction getButtonImage(\r\n\tsBN)\t");

// Each button is reached as a named property of document, so the page must define elements with
// these exact names.
out.write("\r\n{\r\n\tvar\te;\r\n\r\n\r\n\tif      (\"DSRepairPB_Back\"  == sBN) e = document.DSRepairPB_Back;\r\n\telse if (\"DSRepairPB_Close\" == sBN) e = document.DSRepairPB_Close;\r\n\telse if (\"DSRepairPB_Next\"  == sBN) e = document.DSRepairPB_Next;\r\n\telse if (\"DSRepairPB_Start\" == sBN) e = document.DSRepairPB_Start;\r\n\telse                                e = null;\r\n\r\n\treturn e;\r\n} ");

out.write("\r\nfunction getButtonState(\r\n\tsBN)\t");

out.write("\r\n{\r\n\t");

			// This test runs on the server, so the browser only ever receives one of the two
			// bodies below.
			if (conduit.def("DSRepair.Wizard"))
			{

out.write("\r\n\t\tvar\tbState = false;\r\n\r\n\r\n\t\t");

// The Start button reads disableFinish. The function returns the inverse of the flag. For example,
// disableNext=true makes "DSRepairPB_Next" return false. With no nav data, bState stays false and
// the function returns true.
out.write("\r\n\t\tif (null != oDSRepair_NavData)\r\n\t\t{\r\n\t\t\tif      (\"DSRepairPB_Back\"  == sBN) bState = oDSRepair_NavData.disableBack;\r\n\t\t\telse if (\"DSRepairPB_Close\" == sBN) bState = oDSRepair_NavData.disableClose;\r\n\t\t\telse if (\"DSRepairPB_Next\"  == sBN) bState = oDSRepair_NavData.disableNext;\r\n\t\t\telse if (\"DSRepairPB_Start\" == sBN) bState = oDSRepair_NavData.disableFinish;\r\n\t\t} ");

out.write("\r\n\r\n\t\treturn (!bState);\r\n\r\n\t");

			}
			else
			{

// Outside wizard mode every name, including ones not listed, reports enabled.
out.write("\r\n\t\treturn( true );\r\n\t");

			}

out.write("\r\n} ");

out.write("\r\nfunction handleBackPB()\r\n{\r\n\t");

			if (conduit.def("DSRepair.Wizard"))
			{

// In wizard mode the function always returns false, and navigates only when nav data exists and
// Back is not disabled.
out.write("\r\n\t\tif ((null != oDSRepair_NavData) &&\r\n\t\t\t (!oDSRepair_NavData.disableBack))\r\n\t\t{\r\n\t\t\t");

out.write("\r\n\t\t\thandleNavigationPB( \"DSRepairPB_Back\" );\r\n\t\t} ");

out.write("\r\n\t\treturn( false );\r\n\r\n\t");

			}
			else
			{

// Outside wizard mode Back does nothing here and returns true.
out.write("\r\n\t\treturn( true );\r\n\t");

			}

out.write("\r\n} ");

out.write("\r\nfunction handleCancelPB()\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");

			if (conduit.def("DSRepair.Wizard"))
			{

// bReply is true when there is no nav data or Close is disabled; only a false value leads to
// navigation. The same bReply is what the function returns.
out.write("\r\n\t\tbReply =\r\n\t\t\t((null == oDSRepair_NavData) ||\r\n\t\t\t oDSRepair_NavData.disableClose);\r\n\r\n\t\tif (!bReply)\r\n\t\t{\r\n\t\t\t");

out.write("\r\n\t\t\thandleNavigationPB( \"DSRepairPB_Close\" );\r\n\t\t} ");

			}
			else
			{

// Outside wizard mode Close always navigates and returns false.
out.write("\r\n\t\thandleNavigationPB( \"DSRepairPB_Close\" );\r\n\t\tbReply = false;\r\n\t");

			}

out.write("\r\n\r\n\treturn( bReply );\r\n} ");

out.write("\r\nfunction handleDefaultPB()\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");

			if (conduit.def("DSRepair.Wizard"))
			{

out.write("\r\n\t\tbReply =\r\n\t\t\t((null == oDSRepair_NavData) ||\r\n\t\t\t oDSRepair_NavData.disableNext);\r\n\r\n\t\tif (!bReply)\r\n\t\t{\r\n\t\t\t");

out.write("\r\n\t\t\thandleNavigationPB( \"DSRepairPB_Next\" );\r\n\t\t} ");

			}
			else
			{

// Outside wizard mode the name sent is "DSRepairPB_Ok". It passes getButtonState because that
// version returns true for any name.
out.write("\r\n\t\thandleNavigationPB( \"DSRepairPB_Ok\" );\r\n\t\tbReply = false;\r\n\t");

			}

out.write("\r\n\r\n\treturn( bReply );\r\n} ");

out.write("\r\nfunction handleNavigationPB(\r\n\tsPB)\t");

out.write("\r\n{\r\n\t");

// The with block makes the hidden fields below resolve on the main form.
out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");

out.write("\r\n\t\tif (getButtonState( sPB ))\r\n\t\t{\r\n\t\t\t");

out.write("\r\n\t\t\tif (\"DSRepairPB_Start\" == sPB)\r\n\t\t\t{\r\n\t\t\t\t");

// The rename comes after getButtonState, so the check still uses the Start name while the server
// receives "DSRepairPB_Finish".
out.write("\r\n\t\t\t\tsPB = \"DSRepairPB_Finish\";\r\n\t\t\t} ");

// The Other field is emptied so that only the navigation value is sent with this submit.
out.write("\r\n\t\t\tDSRepair_Hidden_PB_Other.value      = \"\";\r\n\t\t\tDSRepair_Hidden_PB_Navigation.value = sPB;\r\n\r\n\r\n\t\t\t");

// The content frame's validateForm decides whether submitMain runs. When it returns false, the
// hidden field keeps its new value but nothing is sent.
out.write("\r\n\t\t\tif (parent.window.DSRepair_ContentFrame.validateForm())\r\n\t\t\t{\r\n\t\t\t\t");

out.write("\r\n\t\t\t\tsubmitMain();\r\n\t\t\t} ");

out.write("\r\n\t\t} ");

out.write("\r\n\t} ");

out.write("\r\n} ");

out.write("\r\nfunction initializeNavigationPanel()\r\n{\r\n\t");

out.write("\r\n\tm_backBtnImage.src \t\t\t= \"");

// Each path is the modules URL, then /DSRepair/images/, the button name, the language string and
// ".gif". Disabled variants add "Dis" to the name, as in DSRepairBackDis_.
out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairBack_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_backBtnDisabledImage.src\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairBackDis_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_closeBtnImage.src\t\t\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairClose_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_closeBtnDisabledImage.src\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairCloseDis_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_nextBtnImage.src\t\t\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairNext_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_nextBtnDisabledImage.src\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairNextDis_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_startBtnImage.src\t\t\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairStart_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\tm_startBtnDisabledImage.src\t= \"");

out.print( conduit.getModulesUrl() );

out.write("/DSRepair/images/DSRepairStartDis_");

out.print( conduit.string("DSRepair.Lang") );

out.write(".gif\";\r\n\r\n\r\n\t");

// All four buttons are shown disabled before the parent is told the frame has loaded, so nothing
// is clickable until nav data arrives.
out.write("\r\n\tshowDisabledButtons();\r\n\r\n\r\n\t");

out.write("\r\n\tparent.window.frameLoaded( \"DSRepair_NavigationFrame\" );\r\n} ");

out.write("\r\nfunction modifyNavigation(\r\n\toData)\t");

out.write("\r\n{\r\n\t");

out.write("\r\n\tif (null == oData)\r\n\t{\r\n\t\t");

out.write("\r\n\t\treturn;\r\n\t} ");

out.write("\r\n\tif (null != oDSRepair_NavData)\r\n\t{\r\n\t\t");

// Flags missing from oData are copied from the current state, so a partial update keeps the rest.
// For example, {disableNext:true} leaves Back, Close and Finish as they were. A null oData is
// ignored.
out.write("\r\n\t\tif (!(isDefined( oData.disableBack   ))) oData.disableBack   = oDSRepair_NavData.disableBack;\r\n\t\tif (!(isDefined( oData.disableClose  ))) oData.disableClose  = oDSRepair_NavData.disableClose;\r\n\t\tif (!(isDefined( oData.disableFinish ))) oData.disableFinish = oDSRepair_NavData.disableFinish;\r\n\t\tif (!(isDefined( oData.disableNext   ))) oData.disableNext   = oDSRepair_NavData.disableNext;\r\n\t} ");

out.write("\r\n\tupdateNavigation( oData );\r\n} ");

out.write("\r\nfunction navDataEqual(\r\n\toData1,\t");

out.write("\r\n\toData2)\t");

out.write("\r\n{\r\n\t");

out.write("\r\n\tif ((null == oData1) || (null == oData2))\r\n\t{\r\n\t\t");

// Two nulls compare equal; exactly one null compares unequal.
out.write("\r\n\t\treturn( oData1 == oData2 );\r\n\t} ");

out.write("\r\n\tif ((oData1.disableBack   == oData2.disableBack)   &&\r\n\t\t(oData1.disableClose  == oData2.disableClose)  &&\r\n\t\t(oData1.disableFinish == oData2.disableFinish) &&\r\n\t\t(oData1.disableNext   == oData2.disableNext))\r\n\t{\r\n\t\t");

out.write("\r\n\t\treturn( true );\r\n\t} ");

out.write("\r\n\treturn( false );\r\n} ");

out.write("\r\nfunction normalizeNavData(\r\n\toData) ");

out.write("\r\n{\r\n\tvar\tr;\r\n\r\n\r\n\t");

out.write("\r\n\tif (null == oData)\r\n\t     r = new Object();\r\n\telse r = oData;\r\n\r\n\t");

// Missing flags default to false, meaning enabled. The passed object itself is changed and
// returned, not a copy.
out.write("\r\n\tif (!(isDefined( r.disableBack   ))) r.disableBack   = false;\r\n\tif (!(isDefined( r.disableClose  ))) r.disableClose  = false;\r\n\tif (!(isDefined( r.disableFinish ))) r.disableFinish = false;\r\n\tif (!(isDefined( r.disableNext   ))) r.disableNext   = false;\r\n\r\n\t");

out.write("\r\n\treturn( r );\r\n} ");

out.write("\r\nfunction showDisabledButtons()\r\n{\r\n\tvar\toData;\r\n\r\n\r\n\t");

out.write("\r\n\toData               = new Object();\r\n\toData.disableBack   = true;\r\n\toData.disableClose  = true;\r\n\toData.disableFinish = true;\r\n\toData.disableNext   = true;\r\n\tupdateNavigation( oData );\r\n} ");

out.write("\r\nfunction updateNavigation(\r\n\toData)\t");

out.write("\r\n{\r\n\t");

out.write("\r\n\twith (getNavigationDSRepairForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tu;\r\n\r\n\r\n\t\t");

// An unchanged state returns early, before the stored object is replaced or any image is touched.
out.write("\r\n\t\toData = normalizeNavData( oData );\r\n\t\tif (navDataEqual( oData, oDSRepair_NavData ))\r\n\t\t{\r\n\t\t\t");

out.write("\r\n\t\t\treturn;\r\n\t\t} ");

out.write("\r\n\t\toDSRepair_NavData = oData;\r\n\r\n\r\n\t\t");

// The Start image follows disableFinish, matching the lookup in getButtonState.
out.write("\r\n\t\tenableDisableButton( \"DSRepairPB_Back\",  !oData.disableBack );\r\n\t\tenableDisableButton( \"DSRepairPB_Close\", !oData.disableClose );\r\n\t\tenableDisableButton( \"DSRepairPB_Next\",  !oData.disableNext );\r\n\t\tenableDisableButton( \"DSRepairPB_Start\", !oData.disableFinish );\r\n\t} ");

out.write("\r\n} ");

out.write("\r\n");

    } catch (Throwable t) {
        // A buffer size of zero means there is nothing to clear, so clearBuffer is skipped in that
        // case.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
        // Release runs on success and on failure; it is skipped only when no factory was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
    }
}
