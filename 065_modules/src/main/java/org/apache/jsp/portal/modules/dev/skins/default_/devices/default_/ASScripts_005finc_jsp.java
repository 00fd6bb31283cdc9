/*
 * Writes a fixed script block with two functions that bracket a round trip through a popup window.
 * doAS lets optional named callbacks veto the call and recompute the types and the initial
 * criterion. It then packs the non-empty values into a query string for the fw.AdvancedSelection
 * task and opens that task in a named window. returnFromAS later writes the chosen criterion into
 * the field named by control and passes it to an optional callback. No request data goes into the
 * output, so every response is the same.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/ASScripts_inc.jsp (the advanced selection scripts), included by the target chooser's scripts, the
 * dynamic group's filter page, the object selector and the object view panel: doAS, which the advanced selection
 * button (dev/AS_inc, ASBtn_inc, ASLink_inc) calls, opens the fw.AdvancedSelection task (fw/AdvSel.jsp) in its window,
 * and returnFromAS, which that window calls with the built criterion, puts it into the page's field.
 */
public final class ASScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      // The writer is local to the try block, so, unlike the task pages, the catch below cannot
      // clear buffered output before it handles the error.
      JspWriter out = jspPageContext.getOut();
      // doAS works in a fixed order. The isASAllowed callback can veto with a false result; then
      // typesCallBack may replace types; then initialCriterionCallBack receives those types, so it
      // sees the replaced value. Callbacks are names looked up on window, and an undefined name is
      // skipped. Only entries that are neither null nor empty reach the URL, each through
      // encodeURIComponent: with types "User", control "f1" and the rest empty, the URL ends
      // ...&AS.Types=User&AS.Control=f1. The window size is read from window properties at call
      // time, and the fixed window name makes later calls reuse one window.
      out.write("\n<script language=\"JavaScript\">\n"
          // the window's size and the widths (percent) of its attribute, operator and value columns (fw/AdvSel.jsp)
          + "   window.asWidth = 700; window.asHeight = 450;\n"
          + "   window.asAPercent = 35; window.asOPercent = 25; window.asVPercent = 40;\n"
          + "   function doAS(userContext, types, typesCallBack, control, controlCallBack, initialCriterion,\n"
          + "                 initialCriterionCallBack, isASAllowed, typeInfoCallBack, validateSyntax)\n"
          + "   {\n"
          + "      if (isASAllowed && window[isASAllowed] && !window[isASAllowed](control)) return;\n"
          + "      if (typesCallBack && window[typesCallBack]) types = window[typesCallBack](control);\n"
          + "      if (initialCriterionCallBack && window[initialCriterionCallBack])\n"
          + "         initialCriterion = window[initialCriterionCallBack](types);\n"
          + "      var p = {\"AS.Types\": types, \"AS.InitialCriterion\": initialCriterion, \"AS.Control\": control,\n"
          + "               \"AS.ControlCallBack\": controlCallBack, \"AS.TypeInfoCallBack\": typeInfoCallBack,\n"
          + "               \"User.context\": userContext};\n"
          + "      var url = \"webacc?taskId=fw.AdvancedSelection&merge=fw.AdvSel&error=dev.GenErr&nextState=initialState\";\n"
          + "      for (var k in p)\n"
          + "         if (p[k] != null && p[k] !== \"\") url += \"&\" + k + \"=\" + encodeURIComponent(p[k]);\n"
          + "      var w = window.open(url, \"AdvSelWindow\", \"width=\" + window.asWidth + \",height=\" + window.asHeight\n"
          + "                          + \",resizable=yes,scrollbars=yes\");\n"
          + "      if (w) w.focus();\n"
          + "   }\n"
          // called by the advanced selection window's OK (returnCriterion) before it closes
          + "   function returnFromAS(control, callBack, types, criterion)\n"
          + "   {\n"
          + "      var field = control ? (document.getElementById(control) || document.getElementsByName(control)[0]) : null;\n"
          + "      if (field) field.value = criterion;\n"
          + "      if (callBack && window[callBack]) window[callBack](control, types, criterion);\n"
          + "   }\n"
          + "</script>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored; any other throwable goes to handlePageException once the
      // page context exists, with no buffer cleared first.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
