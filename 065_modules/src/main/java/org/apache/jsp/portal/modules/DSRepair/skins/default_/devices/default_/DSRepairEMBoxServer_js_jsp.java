/*
 * Emits the script hooks for the server panel. On load, it runs the shared panel setup and sets
 * navigation to Back and Next enabled with Finish disabled. Its hooks accept every key and every
 * submit, so this panel adds no checks of its own.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

/**
 * Servlet for DSRepair/DSRepairEMBoxServer_js.jsp (script, included in a SCRIPT element): Server panel of the repair wizards: Next goes on to the login (the task reads the ConnectionMode choice).
 */
public final class DSRepairEMBoxServer_js_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // simpleReturnFromOS is written with an empty body, so any return from the object selector
      // on this panel does nothing. The other hooks match the login panel's.
      jspPageContext.getOut().write(""
      + "function setFocusAndInitializeForm()\n"
      + "{\n"
      + "\tinitializePanel_Common();\n"
      + "\tparent.window.DSRepair_NavigationFrame.updateNavigation( { disableBack: false, disableNext: false, disableFinish: true } );\n"
      + "}\n"
      + "function simpleReturnFromOS() { }\n"
      + "function onKeyDown_Accelerator() { return( true ); }\n"
      + "function validateForm_PerPanel() { return( true ); }\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
