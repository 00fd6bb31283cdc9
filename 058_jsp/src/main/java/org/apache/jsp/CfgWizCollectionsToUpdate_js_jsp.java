/*
 * Serves the browser script for the wizard's Collections to Update panel, a multi-select list
 * whose chosen option indices round-trip through the SelectedCollectionsToUpdate variable. On
 * load, setFocusAndInitializeForm unpacks the saved indices, reselects those options and enables
 * Next only if at least one was restored. selectAllCollections and udpateNextBtnStatus set the
 * Next button from the selection through disableNextBtn. validateForm_PerPanel packs the current
 * selection back into the hidden field before acting on the pressed button. The server side
 * follows the same order as the other panels: acquire the page context, write, clear the buffer on
 * failure, then release.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class CfgWizCollectionsToUpdate_js_jsp extends HttpJspBase {


  /**
   * Static list handed back by getIncludes; nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }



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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, and output goes through an 8192-byte
      // auto-flushing buffer that the catch block may clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");

    /*
     *    PURPOSE:    Process the "Collections to Update " panel.
     */

JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
      out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
      // Restored indices are applied as given: if unpack returns [2, 0], options 2 and 0 become
      // selected and initialDisableNext flips to false; a null result or an empty array leaves
      // nothing selected and Next disabled.
      out.write("\n       var initialDisableNext = true;\n        var aSelectedCollections = unpack( \"");
      out.print(JSPConduit.toScript(c.var("CfgWiz.SelectedCollectionsToUpdate")));
      out.write("\" );\n        if ( aSelectedCollections != null )\n        {\n            for ( var i = 0; i ");
      out.write("< aSelectedCollections.length; i++ )\n            {\n                CollectionsToUpdate[ aSelectedCollections[i] ].selected = true;\n                initialDisableNext = false;\n            }\n        }\n\n\t\t");
      out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")));
      out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Collection.Title")));
      out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
      // Next starts in the state worked out above; this navigation object sets no disableClose
      // value.
      out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= initialDisableNext;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
      out.write("\n\n\t} ");
      out.write("\n} ");
      out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
      out.write("\n\n\n");
      out.write("\nfunction selectAllCollections( select )\n{\n    ");
      out.write("\n    with (getMainWizForm())\n    {\n        for ( var i=0; i ");
      // Selecting all enables Next, and clearing all disables it; Back stays enabled through
      // disableNextBtn, which sets it to false.
      out.write("< CollectionsToUpdate.length; i++ )\n        {\n            CollectionsToUpdate[ i ].selected = select;\n        }\n    }\n    if ( select == true )\n        disableNextBtn( false );\n    else\n        disableNextBtn( true );\n\n}\n\nfunction udpateNextBtnStatus()\n{\n    var oneSelected = false;\n\n    ");
      out.write("\n    with (getMainWizForm())\n    {\n        for ( var i=0; i ");
      // udpateNextBtnStatus stops at the first selected option and disables Next only when none is
      // selected; every disableNextBtn call sets Finish disabled and Back enabled, changing only
      // Next.
      out.write("< CollectionsToUpdate.length; i++ )\n        {\n            if ( CollectionsToUpdate[ i ].selected == true )\n            {\n                oneSelected = true;\n                break;\n            }\n        }\n    }\n\n    disableNextBtn( !oneSelected );\n}\n\nfunction disableNextBtn( disable )\n{\n    var oNavData;\n    oNavData               \t= new Object();\n    oNavData.disableFinish \t= true;\n    oNavData.disableBack \t= false;\n    oNavData.disableNext \t= disable;\n\n    parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n}\n\n\n");
      out.write("\nfunction validateForm_PerPanel()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
      // A selectedIndex of -1 means no option is selected, which leaves selArray empty, so an
      // empty list is packed and stored.
      out.write("\n        var selArray = new Array();\n        var dstIndex = 0;\n        var selIndex = CollectionsToUpdate.selectedIndex;\n        if ( selIndex != -1 )\n        {\n            ");
      // The scan runs from the last option down, so indices are stored in descending order: with
      // options 0 and 2 selected out of 4, srcIndex visits 3, 2, 1, 0 and selArray becomes [2, 0].
      out.write("\n            var theSelectLen = CollectionsToUpdate.length;\n            for ( srcIndex = theSelectLen - 1, dstIndex; srcIndex >= 0; srcIndex-- )\n            {\n                if ( CollectionsToUpdate[ srcIndex ].selected == true )\n                {\n                    ");
      // Packing happens before the button test, so Back and Close also keep the selection.
      out.write("\n                    selArray[ dstIndex++ ] = srcIndex ;\n                }\n            }\n        }\n        SelectedCollectionsToUpdate.value = pack( selArray );\n\n\n\t\t  ");
      out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
      out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\treturn( true );\n\t\t} ");
      // Any other button gets the UnknownPB alert; Next is accepted without an empty-selection
      // check, so whether it can be pressed depends on the state set through initialDisableNext
      // and disableNextBtn.
      out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n        {\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")));
      out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
      out.write("\n\t\treturn( true );\n\t} ");
      out.write("\n} ");
      out.write("\n");
    } catch (Throwable t) {
      // Buffered output is thrown away so a partial script is not sent; a zero buffer size leaves
      // nothing to clear.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context handles the exception only if getPageContext returned one.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs whether the script was written or failed, giving the page context back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
