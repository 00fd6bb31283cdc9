/*
 * Emits the script for the wizard's hidden frame. When initializeEmptyPage is called, it tells the
 * parent frame set that DSRepair_HiddenFrame has loaded. The frame's form is never blocked,
 * because its validation hook always returns true.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

/**
 * Servlet for DSRepair/DSRepairEmptyPage_js.jsp (script, included in a SCRIPT element): The repair wizard's hidden frame: tells the frame set it is loaded.
 */
public final class DSRepairEmptyPage_js_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    javax.servlet.jsp.PageContext jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      // The frame name passed to parent.frameLoaded must match the one the frame set waits for, or
      // that frame will not be counted as loaded.
      jspPageContext.getOut().write(""
      + "function initializeEmptyPage() { parent.frameLoaded( \"DSRepair_HiddenFrame\" ); }\n"
      + "function validateForm_PerPanel() { return( true ); }\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
