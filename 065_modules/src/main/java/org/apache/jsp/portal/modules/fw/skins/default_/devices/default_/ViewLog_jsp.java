/*
 * Shows a log page. It writes the name and size from the conduit variables loggingFile and
 * loggingFileSize, then has DebugLogging write its log straight into the response inside a div
 * with id log.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.DebugLogging;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/ViewLog.jsp, the log view of fw.SystemConfiguration (nextState LoggingView or QuickLogViewing): the
 * log file's name and size that the task puts on the request, then the log's entries (DebugLogging's file); a link
 * back to the configuration page.
 */
public final class ViewLog_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "SysConfig.LogTitle");
    out.write("<P>" + label(c, "SysConfig.LoggingFile") + " " + JSPConduit.toHTML(c.var("loggingFile")) + " ("
        + JSPConduit.toHTML(c.var("loggingFileSize")) + ")</P>\n");
    // The back link is omitted only when quickLogViewing is exactly "true". Any other value, or a
    // missing one, shows it, since equals is called on the literal.
    if (!"true".equals(c.var("quickLogViewing")))
      out.write("<P><A href=\"webacc?taskId=" + JSPConduit.escape(c.var("taskId")) + "&nextState=initialState\">"
          + label(c, "SysConfig.BackToConfiguration") + "</A></P>\n");
    out.write("<DIV id=\"log\">\n");
    // Flushing sends everything written so far to the client before the log, which may be long, is
    // copied into the same writer.
    out.flush();
    DebugLogging.writeDebugLogToWriter(out);
    out.write("\n</DIV>\n</BODY>\n</HTML>\n");
  }
}
