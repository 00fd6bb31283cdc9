package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/CloseWindow.jsp (merge=PKI.CloseWindow), the answer to the alternative names dialog's OK and Cancel
 * once the task has kept or dropped the names: the dialog's window closes.
 */
public final class CloseWindow_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<HTML>\n<BODY onLoad=\"window.close()\"></BODY>\n</HTML>\n");
  }
}
