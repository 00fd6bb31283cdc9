/*
 * Writes a JavaScript script that drives a wizard's four navigation buttons (Back, Close, Next,
 * Start) as image elements in the page. _jspService gets a page context and a JSPConduit for the
 * request, then writes the script text in order. The conduit's def("DSMerge.Wizard") picks between
 * two bodies for several functions, and its modules URL and "DSMerge.Lang" string build the button
 * image paths. In the script, oDSMerge_NavData holds the current disable flags, which
 * updateNavigation replaces and applies to the button images. On any Throwable the buffer is
 * cleared and the page context handles it, and the context is released in every case.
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

public class DSM_Navigation_js_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    /**
     * Returns the shared static vector itself, not a copy, so every instance returns the same
     * list.
     */
    public List getIncludes() {
    	return _jspx_includes;
    }


  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      // The content type, including charset utf-8, is set before getPageContext and getOut so the
      // writer picks up the charset. The page context arguments mean no error page URL, a session
      // is needed, an 8192-byte buffer is used, and autoflush is on.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

    // Every later def, string and getModulesUrl call in this request reads from this one conduit.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);

      // The script starts with null nav data. navDataEqual of an object and null is false, so the
      // first updateNavigation call always stores its data.
      out.write("\r\nvar oDSMerge_NavData = null;\r\n\r\n");

	// These eight images are preloaded stand-alone objects; their sources are set only in
	// initializeNavigationPanel.
	out.write( "\r\nvar m_backBtnImage\t\t\t= new Image();\r\nvar m_backBtnDisabledImage\t= new Image();\r\nvar m_closeBtnImage\t\t\t= new Image();\r\nvar m_closeBtnDisabledImage\t= new Image();\r\nvar m_nextBtnImage\t\t\t= new Image();\r\nvar m_nextBtnDisabledImage\t= new Image();\r\nvar m_startBtnImage\t\t\t= new Image();\r\nvar m_startBtnDisabledImage\t= new Image();\r\n\r\n\r\n");

	// The emitted enableDisableButton finds the page image for a button name and copies into it
	// the src of the matching enabled or disabled preloaded image. It returns silently when the
	// name has no element or no image.
	out.write( "\r\nfunction enableDisableButton(\r\n\tsBN,\t");
	out.write( "\r\n\tbState)\t");
	out.write( "\r\n{\r\n\tvar xi;\r\n\tvar i;\r\n\r\n\r\n\t");
	out.write( "\r\n\ti = getButtonImage( sBN );\r\n\tif (null == i)\r\n\t{\r\n\t\treturn;\r\n\t} ");
	out.write( "\r\n\tif (bState)\r\n\t     xi = getButtonEnabledImage(  sBN );\r\n\telse xi = getButtonDisabledImage( sBN );\r\n\tif (null == xi)\r\n\t{\r\n\t\treturn;\r\n\t} ");
	out.write( "\r\n\ti.src = xi.src;\r\n} ");
	out.write( "\r\nfunction getButtonDisabledImage(\r\n\tsBN)\t");
	out.write( "\r\n{\r\n\tvar\ti;\r\n\r\n");
	// Button names are compared with ==, and any other name yields null, which callers treat as
	// "nothing to do".
	out.write( "\r\n\tif      (\"DSMergePB_Back\"  == sBN) i = m_backBtnDisabledImage;\r\n\telse if (\"DSMergePB_Close\" == sBN) i = m_closeBtnDisabledImage;\r\n\telse if (\"DSMergePB_Next\"  == sBN) i = m_nextBtnDisabledImage;\r\n\telse if (\"DSMergePB_Start\" == sBN) i = m_startBtnDisabledImage;\r\n\telse                               i = null;\r\n\r\n\treturn i;\r\n} ");
	out.write( "\r\nfunction getButtonEnabledImage(\r\n\tsBN)\t");
	out.write( "\r\n{\r\n\tvar\ti;\r\n\r\n");
	out.write( "\r\n\tif      (\"DSMergePB_Back\"  == sBN) i = m_backBtnImage;\r\n\telse if (\"DSMergePB_Close\" == sBN) i = m_closeBtnImage;\r\n\telse if (\"DSMergePB_Next\"  == sBN) i = m_nextBtnImage;\r\n\telse if (\"DSMergePB_Start\" == sBN) i = m_startBtnImage;\r\n\telse                               i = null;\r\n\r\n\treturn i;\r\n} ");
	out.write( "\r\nfunction getButtonImage(\r\n\tsBN)\t");
	out.write( "\r\n{\r\n\tvar\te;\r\n\r\n");
	// The button image elements are read as named properties of document, so an element with
	// another name is not found.
	out.write( "\r\n\tif      (\"DSMergePB_Back\"  == sBN) e = document.DSMergePB_Back;\r\n\telse if (\"DSMergePB_Close\" == sBN) e = document.DSMergePB_Close;\r\n\telse if (\"DSMergePB_Next\"  == sBN) e = document.DSMergePB_Next;\r\n\telse if (\"DSMergePB_Start\" == sBN) e = document.DSMergePB_Start;\r\n\telse                               e = null;\r\n\r\n\treturn e;\r\n} ");
	out.write( "\r\nfunction getButtonState(\r\n\tsBN)\t");
	out.write( "\r\n{\r\n\t");
 // This branch is chosen on the server. When the wizard flag is off, the emitted getButtonState
 // has no data check and always returns true.
 if (conduit.def("DSMerge.Wizard"))  { 
	out.write( "\r\n\t\tvar\tbState = false;\r\n\r\n\r\n\t\t");
	// The flags mean "disabled", so the result is inverted. Start maps to disableFinish, and with
	// no nav data bState stays false and the button counts as enabled.
	out.write( "\r\n\t\tif (null != oDSMerge_NavData)\r\n\t\t{\r\n\t\t\tif      (\"DSMergePB_Back\"  == sBN) bState = oDSMerge_NavData.disableBack;\r\n\t\t\telse if (\"DSMergePB_Close\" == sBN) bState = oDSMerge_NavData.disableClose;\r\n\t\t\telse if (\"DSMergePB_Next\"  == sBN) bState = oDSMerge_NavData.disableNext;\r\n\t\t\telse if (\"DSMergePB_Start\" == sBN) bState = oDSMerge_NavData.disableFinish;\r\n\t\t} ");
	out.write( "\r\n\r\n\t\treturn (!bState);\r\n\r\n\t");
 }  else { 
	out.write( "\r\n\t\treturn( true );\r\n\t");
 }
	out.write( "\r\n} ");
	out.write( "\r\nfunction handleBackPB()\r\n{\r\n\t");
 // In wizard mode the handler returns false whether or not it navigates. Without the wizard flag
 // it returns true and never calls handleNavigationPB.
 if (conduit.def("DSMerge.Wizard"))  { 
	out.write( "\r\n\t\tif ((null != oDSMerge_NavData) &&\r\n\t\t\t (!oDSMerge_NavData.disableBack))\r\n\t\t{\r\n\t\t\t");
	out.write( "\r\n\t\t\thandleNavigationPB( \"DSMergePB_Back\" );\r\n\t\t} ");
	out.write( "\r\n\t\treturn( false );\r\n\r\n\t");
 }  else { 
	out.write( "\r\n\t\treturn( true );\r\n\t");
 }
	out.write( "\r\n} ");
	out.write( "\r\nfunction handleCancelPB()\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
 if (conduit.def("DSMerge.Wizard"))  { 
	// bReply is true when there is no data or Close is disabled, and navigation happens only when
	// it is false. Without the wizard flag, Close is always sent and false returned.
	out.write( "\r\n\t\tbReply =\r\n\t\t\t((null == oDSMerge_NavData) ||\r\n\t\t\t oDSMerge_NavData.disableClose);\r\n\r\n\t\tif (!bReply)\r\n\t\t{\r\n\t\t\t");
	out.write( "\r\n\t\t\thandleNavigationPB( \"DSMergePB_Close\" );\r\n\t\t} ");
 }  else { 
	out.write( "\r\n\t\thandleNavigationPB( \"DSMergePB_Close\" );\r\n\t\tbReply = false;\r\n\t");
 }
	out.write( "\r\n\r\n\treturn( bReply );\r\n} ");
	out.write( "\r\nfunction handleDefaultPB()\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
 if (conduit.def("DSMerge.Wizard"))  { 
	// Without the wizard flag the name sent is "DSMergePB_Ok", which getButtonState accepts
	// because it returns true in that mode.
	out.write( "\r\n\t\tbReply =\r\n\t\t\t((null == oDSMerge_NavData) ||\r\n\t\t\t oDSMerge_NavData.disableNext);\r\n\r\n\t\tif (!bReply)\r\n\t\t{\r\n\t\t\t");
	out.write( "\r\n\t\t\thandleNavigationPB( \"DSMergePB_Next\" );\r\n\t\t} ");
 }  else { 
	out.write( "\r\n\t\thandleNavigationPB( \"DSMergePB_Ok\" );\r\n\t\tbReply = false;\r\n\t");
 }
	out.write( "\r\n\r\n\treturn( bReply );\r\n} ");
	out.write( "\r\nfunction handleNavigationPB(\r\n\tsPB)\t");
	out.write( "\r\n{\r\n\t");
	// The with block makes the hidden field names below resolve against the main form.
	out.write( "\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
	out.write( "\r\n\t\tif (getButtonState( sPB ))\r\n\t\t{\r\n\t\t\t");
	// The state check above still uses "DSMergePB_Start"; only the value submitted is renamed to
	// Finish.
	out.write( "\r\n\t\t\tif (\"DSMergePB_Start\" == sPB)\r\n\t\t\t{\r\n\t\t\t\t");
	out.write( "\r\n\t\t\t\tsPB = \"DSMergePB_Finish\";\r\n\t\t\t} ");
	// Clearing the Other field leaves the navigation field as the only one that names the pressed
	// button.
	out.write( "\r\n\t\t\tDSMerge_Hidden_PB_Other.value      = \"\";\r\n\t\t\tDSMerge_Hidden_PB_Navigation.value = sPB;\r\n\r\n\r\n\t\t\t");
	// The main form is submitted only when the content frame's validateForm returns true.
	out.write( "\r\n\t\t\tif (parent.window.DSMerge_ContentFrame.validateForm())\r\n\t\t\t{\r\n\t\t\t\t");
	out.write( "\r\n\t\t\t\tsubmitMain();\r\n\t\t\t} ");
	out.write( "\r\n\t\t} ");
	out.write( "\r\n\t} ");
	out.write( "\r\n} ");
	out.write( "\r\nfunction initializeNavigationPanel()\r\n{\r\n\t");
	// Each src is the modules URL, "/DSMerge/images/DSM_", the button part, "_", the language
	// string and ".gif". For example, Back with language "en" gives
	// ".../DSMerge/images/DSM_Back_en.gif", and the disabled form uses "BackDis".
	out.write( "\r\n\tm_backBtnImage.src \t\t\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_Back_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_backBtnDisabledImage.src\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_BackDis_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_closeBtnImage.src\t\t\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_Close_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_closeBtnDisabledImage.src\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_CloseDis_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_nextBtnImage.src\t\t\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_Next_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_nextBtnDisabledImage.src\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_NextDis_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_startBtnImage.src\t\t\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_Start_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\tm_startBtnDisabledImage.src\t= \"");
	out.print( conduit.getModulesUrl() );
	out.write( "/DSMerge/images/DSM_StartDis_");
	out.print( conduit.string( "DSMerge.Lang" ) );
	out.write( ".gif\";\r\n\r\n\r\n\t");
	// All buttons start disabled, and only then is the parent told that the navigation frame has
	// loaded.
	out.write( "\r\n\tshowDisabledButtons();\r\n\r\n\r\n\t");
	out.write( "\r\n\tparent.window.frameLoaded( \"DSMerge_NavigationFrame\" );\r\n} ");
	out.write( "\r\nfunction modifyNavigation(\r\n\toData)\t");
	out.write( "\r\n{\r\n\t");
	// modifyNavigation ignores null. Any flag missing from oData is taken from the current state,
	// so a caller can change one flag and keep the others.
	out.write( "\r\n\tif (null == oData)\r\n\t{\r\n\t\t");
	out.write( "\r\n\t\treturn;\r\n\t} ");
	out.write( "\r\n\tif (null != oDSMerge_NavData)\r\n\t{\r\n\t\t");
	out.write( "\r\n\t\tif (!(isDefined( oData.disableBack   ))) oData.disableBack   = oDSMerge_NavData.disableBack;\r\n\t\tif (!(isDefined( oData.disableClose  ))) oData.disableClose  = oDSMerge_NavData.disableClose;\r\n\t\tif (!(isDefined( oData.disableFinish ))) oData.disableFinish = oDSMerge_NavData.disableFinish;\r\n\t\tif (!(isDefined( oData.disableNext   ))) oData.disableNext   = oDSMerge_NavData.disableNext;\r\n\t} ");
	out.write( "\r\n\tupdateNavigation( oData );\r\n} ");
	out.write( "\r\nfunction navDataEqual(\r\n\toData1,\t");
	out.write( "\r\n\toData2)\t");
	out.write( "\r\n{\r\n\t");
	// When either side is null, the result is true only when both are null.
	out.write( "\r\n\tif ((null == oData1) || (null == oData2))\r\n\t{\r\n\t\t");
	out.write( "\r\n\t\treturn( oData1 == oData2 );\r\n\t} ");
	out.write( "\r\n\tif ((oData1.disableBack   == oData2.disableBack)   &&\r\n\t\t(oData1.disableClose  == oData2.disableClose)  &&\r\n\t\t(oData1.disableFinish == oData2.disableFinish) &&\r\n\t\t(oData1.disableNext   == oData2.disableNext))\r\n\t{\r\n\t\t");
	out.write( "\r\n\t\treturn( true );\r\n\t} ");
	out.write( "\r\n\treturn( false );\r\n} ");
	out.write( "\r\nfunction normalizeNavData(\r\n\toData) ");
	out.write( "\r\n{\r\n\tvar\tr;\r\n\r\n\r\n\t");
	// normalizeNavData changes the caller's object in place. Null becomes a new object, and any
	// undefined flag is set to false, so an empty object enables every button.
	out.write( "\r\n\tif (null == oData)\r\n\t     r = new Object();\r\n\telse r = oData;\r\n\r\n\t");
	out.write( "\r\n\tif (!(isDefined( r.disableBack   ))) r.disableBack   = false;\r\n\tif (!(isDefined( r.disableClose  ))) r.disableClose  = false;\r\n\tif (!(isDefined( r.disableFinish ))) r.disableFinish = false;\r\n\tif (!(isDefined( r.disableNext   ))) r.disableNext   = false;\r\n\r\n\t");
	out.write( "\r\n\treturn( r );\r\n} ");
	out.write( "\r\nfunction showDisabledButtons()\r\n{\r\n\tvar\toData;\r\n\r\n\r\n\t");
	// All four flags are true, which disables every button through the normal update path.
	out.write( "\r\n\toData               = new Object();\r\n\toData.disableBack   = true;\r\n\toData.disableClose  = true;\r\n\toData.disableFinish = true;\r\n\toData.disableNext   = true;\r\n\tupdateNavigation( oData );\r\n} ");
	out.write( "\r\nfunction updateNavigation(\r\n\toData)\t");
	out.write( "\r\n{\r\n\t");
	out.write( "\r\n\twith (getNavigationDSMergeForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tu;\r\n\r\n\r\n\t\t");
	// Normalizing before comparing means missing flags compare as false. Identical data returns
	// early without touching any image.
	out.write( "\r\n\t\toData = normalizeNavData( oData );\r\n\t\tif (navDataEqual( oData, oDSMerge_NavData ))\r\n\t\t{\r\n\t\t\t");
	out.write( "\r\n\t\t\treturn;\r\n\t\t} ");
	// The state is stored before the images are changed, so getButtonState sees the new flags
	// right away.
	out.write( "\r\n\t\toDSMerge_NavData = oData;\r\n\r\n\r\n\t\t");
	// The Start button follows disableFinish, not a flag of its own.
	out.write( "\r\n\t\tenableDisableButton( \"DSMergePB_Back\",  !oData.disableBack   );\r\n\t\tenableDisableButton( \"DSMergePB_Close\", !oData.disableClose  );\r\n\t\tenableDisableButton( \"DSMergePB_Next\",  !oData.disableNext   );\r\n\t\tenableDisableButton( \"DSMergePB_Start\", !oData.disableFinish );\r\n\t} ");
	out.write( "\r\n} ");
	out.write( "\r\n");
    
    } catch( Throwable t ) {
      // Buffered output is discarded before error handling so partial script text is not sent
      // along with the error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released whether the page succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
