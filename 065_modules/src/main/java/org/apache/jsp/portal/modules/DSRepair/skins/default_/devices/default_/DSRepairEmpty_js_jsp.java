/*
 * Emits the script for the empty content panel. initializeEmptyPanel reports DSRepair_ContentFrame
 * as loaded to the parent frame set, and the validation hook always lets the form post.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

/**
 * Servlet for DSRepair/DSRepairEmpty_js.jsp (script, included in a SCRIPT element): The repair wizard's empty content panel: tells the frame set it is loaded (the frame set then posts this panel's form to the wizard's first panel).
 */
public final class DSRepairEmpty_js_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The frame name here differs from the hidden frame's, so the frame set can tell the two
      // loads apart.
      jspPageContext.getOut().write(""
      + "function initializeEmptyPanel() { parent.frameLoaded( \"DSRepair_ContentFrame\" ); }\n"
      + "function validateForm_PerPanel() { return( true ); }\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
