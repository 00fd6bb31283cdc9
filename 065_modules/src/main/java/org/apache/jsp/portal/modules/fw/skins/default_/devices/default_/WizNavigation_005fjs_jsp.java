/*
 * Writes out browser JavaScript that runs a wizard's four navigation buttons: Back, Next, Close
 * and Start. The script keeps the last applied button state in oWiz_NavData. When that state
 * changes, it swaps each button's image between preloaded enabled and disabled pictures. Four
 * server-side checks of conduit.def("Wiz.Wizard") pick the handler bodies: in wizard mode they
 * consult oWiz_NavData, otherwise they act without checking it. Image URLs are built from the
 * modules URL and the CfgWiz.LangID string, and initializeNavigationPanel has to run first so
 * those images are loaded and the buttons start disabled.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizNavigation_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Apart from the four Wiz.Wizard checks and the image URL pieces printed in
   * initializeNavigationPanel, everything written here is fixed script text, so the output differs
   * between requests only in those places.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requests a page context with a session, an 8192-byte output buffer and auto-flush; the
      // buffer is what lets the catch block throw away output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // The conduit is taken from the request; the script text below uses its def, string and
      // getModulesUrl methods.
      com.novell.webaccess.common.JSPConduit conduit= com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      // Starting at null means the first updateNavigation call never matches in navDataEqual (a
      // normalized object against null gives false), so the first state is always applied.
      out.write("\nvar oWiz_NavData = null;\n\n");
      // These Image objects only hold the alternate pictures; enableDisableButton copies their src
      // onto the visible button images named in the page.
      out.write("\nvar m_backBtnImage\t\t\t\t= new Image();\nvar m_backBtnDisabledImage\t\t= new Image();\nvar m_closeBtnImage\t\t\t\t= new Image();\nvar m_closeBtnDisabledImage\t\t= new Image();\nvar m_nextBtnImage\t\t\t\t= new Image();\nvar m_nextBtnDisabledImage\t\t= new Image();\nvar m_startBtnImage\t\t\t    = new Image();\nvar m_startBtnDisabledImage\t    = new Image();\n\n\n");
      out.write("\nfunction enableDisableButton(\n\tsBN,\t");
      out.write("\n\tbState)\t");
      out.write("\n{\n\tvar xi;\n\tvar i;\n\n\n\t");
      // Returns quietly when sBN names no known button or the page has no such image, so unknown
      // names are ignored rather than raising a script error.
      out.write("\n\ti = getButtonImage( sBN );\n\tif (null == i)\n\t{\n\t\treturn;\n\t} ");
      out.write("\n\tif (bState)\n\t     xi = getButtonEnabledImage(  sBN );\n\telse xi = getButtonDisabledImage( sBN );\n\tif (null == xi)\n\t{\n\t\treturn;\n\t} ");
      out.write("\n\ti.src = xi.src;\n} ");
      out.write("\nfunction getButtonDisabledImage(\n\tsBN)\t");
      // Names are matched with string ==, so only the four exact WizPB_ names map to an image and
      // any other value gives null.
      out.write("\n{\n\tvar\ti;\n\n\n\tif      (\"WizPB_Back\"  == sBN) i = m_backBtnDisabledImage;\n\telse if (\"WizPB_Close\" == sBN) i = m_closeBtnDisabledImage;\n\telse if (\"WizPB_Next\"  == sBN) i = m_nextBtnDisabledImage;\n\telse if (\"WizPB_Start\" == sBN) i = m_startBtnDisabledImage;\n\telse                             i = null;\n\n\treturn i;\n} ");
      out.write("\nfunction getButtonEnabledImage(\n\tsBN)\t");
      out.write("\n{\n\tvar\ti;\n\n\n\tif      (\"WizPB_Back\"  == sBN) i = m_backBtnImage;\n\telse if (\"WizPB_Close\" == sBN) i = m_closeBtnImage;\n\telse if (\"WizPB_Next\"  == sBN) i = m_nextBtnImage;\n\telse if (\"WizPB_Start\" == sBN) i = m_startBtnImage;\n\telse                             i = null;\n\n\treturn i;\n} ");
      out.write("\nfunction getButtonImage(\n\tsBN)\t");
      // Looks up images by name on the document, so this only finds them if the page has IMG
      // elements named WizPB_Back, WizPB_Close, WizPB_Next and WizPB_Start.
      out.write("\n{\n\tvar\te;\n\n\n\tif      (\"WizPB_Back\"  == sBN) e = document.WizPB_Back;\n\telse if (\"WizPB_Close\" == sBN) e = document.WizPB_Close;\n\telse if (\"WizPB_Next\"  == sBN) e = document.WizPB_Next;\n\telse if (\"WizPB_Start\" == sBN) e = document.WizPB_Start;\n\telse                             e = null;\n\n\treturn e;\n} ");
      out.write("\nfunction getButtonState(\n\tsBN)\t");
      out.write("\n{\n\t");
      // In wizard mode a button counts as usable unless oWiz_NavData marks it disabled, and Start
      // reads disableFinish. With no nav data, bState stays false and the result is true; with
      // disableNext true, getButtonState("WizPB_Next") returns false.
      if (conduit.def("Wiz.Wizard")) {
        out.write("\n\t\tvar\tbState = false;\n\n\n\t\t");
        out.write("\n\t\tif (null != oWiz_NavData)\n\t\t{\n\t\t\tif      (\"WizPB_Back\"  == sBN) bState = oWiz_NavData.disableBack;\n\t\t\telse if (\"WizPB_Close\" == sBN) bState = oWiz_NavData.disableClose;\n\t\t\telse if (\"WizPB_Next\"  == sBN) bState = oWiz_NavData.disableNext;\n\t\t\telse if (\"WizPB_Start\" == sBN) bState = oWiz_NavData.disableFinish;\n\t\t} ");
        out.write("\n\n\t\treturn (!bState);\n\n\t");
      } else {
        // Outside wizard mode every button name, known or not, reports as enabled.
        out.write("\n\t\treturn( true );\n\t");
      }
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write("\nfunction handleBackPB()\n{\n\t");
      if (conduit.def("Wiz.Wizard")) {
        // Navigates only when nav data exists and Back is not disabled. In wizard mode it returns
        // false whether or not it navigated; otherwise it returns true and does nothing.
        out.write("\n\t\tif ((null != oWiz_NavData) &&\n\t\t\t (!oWiz_NavData.disableBack))\n\t\t{\n\t\t\t");
        out.write("\n\t\t\thandleNavigationPB( \"WizPB_Back\" );\n\t\t} ");
        out.write("\n\t\treturn( false );\n\n\t");
      } else {
        out.write("\n\t\treturn( true );\n\t");
      }
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write("\nfunction handleCancelPB()\n{\n\tvar\tbReply;\n\n\n\t");
      if (conduit.def("Wiz.Wizard")) {
        // bReply is true when there is no nav data or Close is disabled; navigation happens only
        // when it is false, and that same value is returned.
        out.write("\n\t\tbReply =\n\t\t\t((null == oWiz_NavData) ||\n\t\t\t oWiz_NavData.disableClose);\n\n\t\tif (!bReply)\n\t\t{\n\t\t\t");
        out.write("\n\t\t\thandleNavigationPB( \"WizPB_Close\" );\n\t\t} ");
      } else {
        // Outside wizard mode Close is always sent and false is returned.
        out.write("\n\t\thandleNavigationPB( \"WizPB_Close\" );\n\t\tbReply = false;\n\t");
      }
      out.write("\n\n\treturn( bReply );\n} ");
      out.write("\nfunction handleDefaultPB()\n{\n\tvar\tbReply;\n\n\n\t");
      if (conduit.def("Wiz.Wizard")) {
        // Same pattern as cancel, but gated on disableNext and sending WizPB_Next.
        out.write("\n\t\tbReply =\n\t\t\t((null == oWiz_NavData) ||\n\t\t\t oWiz_NavData.disableNext);\n\n\t\tif (!bReply)\n\t\t{\n\t\t\t");
        out.write("\n\t\t\thandleNavigationPB( \"WizPB_Next\" );\n\t\t} ");
      } else {
        // In this mode getButtonState returns true for any name, so WizPB_Ok passes the check,
        // lands in Hidden_PBNavigation and goes through validation and submit like Next.
        out.write("\n\t\thandleNavigationPB( \"WizPB_Ok\" );\n\t\tbReply = false;\n\t");
      }
      out.write("\n\n\treturn( bReply );\n} ");
      out.write("\nfunction handleNavigationPB(\n\tsPB)\t");
      out.write("\n{\n\t");
      // The with block makes Hidden_PBNavigation resolve against the main wizard form returned by
      // getMainWizForm.
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");
      out.write("\n\t\tif (getButtonState( sPB ))\n\t\t{\n\t\t\t");
      // The rename happens after getButtonState, so the state lookup still uses the Start name
      // (mapped to disableFinish), but the form receives WizPB_Finish.
      out.write("\n\t\t\tif (\"WizPB_Start\" == sPB)\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\tsPB = \"WizPB_Finish\";\n\t\t\t} ");
      // The hidden value is set before the Close check, so performReturn runs with it already set;
      // Close then skips validation and submit.
      out.write("\n\t\t\tHidden_PBNavigation.value = sPB;\n\n\t\t\tif ( \"WizPB_Close\" == sPB )\n\t\t\t{\n\t\t\t\tperformReturn();\n\t\t\t\treturn;\n\t\t\t}\n\n\t\t\t");
      // Submission needs the content frame's validateForm to return true; on false nothing is
      // submitted, although the hidden field keeps the new value.
      out.write("\n\t\t\tif (parent.window.Wiz_ContentFrame.validateForm())\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\tsubmitMain();\n\t\t\t} ");
      out.write("\n\t\t} ");
      out.write("\n\t} ");
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write("\nfunction initializeNavigationPanel()\n{\n\t");
      // Each src is the modules URL + /fw/images/wiz_<Name>_ or wiz_<Name>Dis_ + the LangID +
      // .gif; for example, a LangID of en gives …/fw/images/wiz_Back_en.gif.
      out.write("\n\tm_backBtnImage.src \t\t\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_Back_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_backBtnDisabledImage.src\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_BackDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_closeBtnImage.src\t\t\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_Close_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_closeBtnDisabledImage.src\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_CloseDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_nextBtnImage.src\t\t\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_Next_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_nextBtnDisabledImage.src\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_NextDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_startBtnImage.src\t\t\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_Start_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\tm_startBtnDisabledImage.src\t= \"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_StartDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\";\n\n\n\t");
      // Runs after every src is assigned, so the disabled pictures it copies onto the buttons
      // already have their URLs.
      out.write("\n\tshowDisabledButtons();\n\n\n\t");
      // Called last, so the parent only learns the frame is ready after the images and the initial
      // all-disabled state are in place.
      out.write("\n\tparent.window.frameLoaded( \"Wiz_NavigationFrame\" );\n} ");
      out.write("\nfunction modifyNavigation(\n\toData)\t");
      out.write("\n{\n\t");
      out.write("\n\tif (null == oData)\n\t{\n\t\t");
      out.write("\n\t\treturn;\n\t} ");
      // Flags missing from oData are filled in from the current state, so a caller can change one
      // flag. For example, {disableNext:true} over an all-false state becomes back, close and
      // finish false and next true. The caller's object is changed in place.
      out.write("\n\tif (null != oWiz_NavData)\n\t{\n\t\t");
      out.write("\n\t\tif (!(isDefined( oData.disableBack   ))) oData.disableBack   = oWiz_NavData.disableBack;\n\t\tif (!(isDefined( oData.disableClose  ))) oData.disableClose  = oWiz_NavData.disableClose;\n\t\tif (!(isDefined( oData.disableFinish ))) oData.disableFinish = oWiz_NavData.disableFinish;\n\t\tif (!(isDefined( oData.disableNext   ))) oData.disableNext   = oWiz_NavData.disableNext;\n\t} ");
      out.write("\n\tupdateNavigation( oData );\n} ");
      out.write("\nfunction navDataEqual(\n\toData1,\t");
      out.write("\n\toData2)\t");
      out.write("\n{\n\t");
      // If either argument is null, they count as equal only when both are null.
      out.write("\n\tif ((null == oData1) || (null == oData2))\n\t{\n\t\t");
      out.write("\n\t\treturn( oData1 == oData2 );\n\t} ");
      out.write("\n\tif ((oData1.disableBack   == oData2.disableBack)   &&\n\t\t(oData1.disableClose  == oData2.disableClose)  &&\n\t\t(oData1.disableFinish == oData2.disableFinish) &&\n\t\t(oData1.disableNext   == oData2.disableNext))\n\t{\n\t\t");
      out.write("\n\t\treturn( true );\n\t} ");
      out.write("\n\treturn( false );\n} ");
      out.write("\nfunction normalizeNavData(\n\toData) ");
      out.write("\n{\n\tvar\tr;\n\n\n\t");
      // The passed object itself is filled in, not a copy; a null argument gives a fresh object
      // with all four flags false.
      out.write("\n\tif (null == oData)\n\t     r = new Object();\n\telse r = oData;\n\n\t");
      out.write("\n\tif (!(isDefined( r.disableBack   ))) r.disableBack   = false;\n\tif (!(isDefined( r.disableClose  ))) r.disableClose  = false;\n\tif (!(isDefined( r.disableFinish ))) r.disableFinish = false;\n\tif (!(isDefined( r.disableNext   ))) r.disableNext   = false;\n\n\t");
      out.write("\n\treturn( r );\n} ");
      out.write("\nfunction showDisabledButtons()\n{\n\tvar\toData;\n\n\n\t");
      // Sets all four flags to true, so every button shows its disabled picture.
      out.write("\n\toData               = new Object();\n\toData.disableBack   = true;\n\toData.disableClose  = true;\n\toData.disableFinish = true;\n\toData.disableNext   = true;\n\tupdateNavigation( oData );\n} ");
      out.write("\nfunction updateNavigation(\n\toData)\t");
      out.write("\n{\n\t");
      out.write("\n\twith (getNavigationWizForm())\n\t{\n\t\tvar\ti;\n\t\tvar\tu;\n\n\n\t\t");
      // Normalizing before comparing means a missing flag and false count as the same, so repeated
      // identical updates return early without touching the images.
      out.write("\n\t\toData = normalizeNavData( oData );\n\t\tif (navDataEqual( oData, oWiz_NavData ))\n\t\t{\n\t\t\t");
      out.write("\n\t\t\treturn;\n\t\t} ");
      // Stores the object itself, so later changes by the caller to that object would change
      // oWiz_NavData too.
      out.write("\n\t\toWiz_NavData = oData;\n\n\n\t\t");
      // The Start button's image follows disableFinish, matching the mapping in getButtonState.
      out.write("\n\t\tenableDisableButton( \"WizPB_Back\",   !oData.disableBack   );\n\t\tenableDisableButton( \"WizPB_Close\",  !oData.disableClose  );\n\t\tenableDisableButton( \"WizPB_Next\",   !oData.disableNext   );\n\t\tenableDisableButton( \"WizPB_Start\",  !oData.disableFinish );\n\t} ");
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write('\n');
    } catch( Throwable t ) {
      // SkipPageException passes through untouched; any other throwable clears unsent buffered
      // output and goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is always handed back to the factory that issued
      // it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
