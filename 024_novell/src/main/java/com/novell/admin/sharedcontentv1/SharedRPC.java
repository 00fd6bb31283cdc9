package com.novell.admin.sharedcontentv1;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.xml.dom.DocumentFactory;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SharedRPC extends Task {

  private static class RPCPanelInfo extends SharedPanelInfo {
    public RPCPanelInfo(HttpServletRequest a_httpRequest, TaskContext a_taskContext) {
      this(a_httpRequest, a_taskContext, null);
    }
    public RPCPanelInfo(HttpServletRequest a_httpRequest, TaskContext a_taskContext,
                        DirPropertyBookPage a_pBookPage) {
      // The runtime language comes from the localized "Shared.Lang" string, so it follows the
      // loaded string resources rather than the browser.
      super(a_httpRequest, a_taskContext, SharedStrings.getString("Shared.Lang", a_taskContext),
            a_pBookPage);
    }

    public static RPCPanelInfo buildPanelInfo(TaskContext a_taskContext) {
      return buildPanelInfo(a_taskContext, null);
    }

    public static RPCPanelInfo buildPanelInfo(TaskContext a_taskContext, DirPropertyBookPage a_pBookPage) {
      return new RPCPanelInfo(a_taskContext.getRequest(), a_taskContext, a_pBookPage);
    }
  }

  /**
   * execute
   * <p>Implements the Task.execute method.  This method executes task based on the
   *    results of each task</p>
   * @param a_taskContext is the TaskContext key that coresponds to the session for this task.
   * @param props is a list of localization values used for each task.
   */
  public boolean execute(TaskContext a_taskContext, Properties props) {

    RPCPanelInfo pi = RPCPanelInfo.buildPanelInfo(a_taskContext);
    // Also copies the action into a request attribute, empty when missing, for the JSP to read.
    String action = pi.passAlong("RPCAction");
    String xml;

    if (SharedUtil.hasString(action)) {
      if ("validateDN".equalsIgnoreCase(action)) {
        xml = null;
        ObjectEntry oe;
        String dn = pi.get("dn");
        String ofClass = pi.get("ofClass");

        if (SharedUtil.hasString(dn)) {
          SPIException e = null;
          try {
            // A DN that resolves is taken as valid; with no ofClass requested the reply is success.
            oe = SharedDSUtil.getOEFromDN(pi.m_ndsLogin.m_ndsNS, pi.m_ndsLogin.m_ndsRootOE, dn);

            // At this point, we know the DN is valid.  If the call is additionally verifying
            // object class, make the compare:
            if (null != oe) {
              // The class compare ignores case.
              if (!SharedUtil.hasString(ofClass) || oe.getTypeName().equalsIgnoreCase(ofClass))
                xml = buildSuccessXML();
              else xml = buildErrorXML("errorMsg",
                                       pi.getFormattedString("Shared.RPC.DNNotOfClass",
                                                             new String[]{dn, ofClass}));
            }
          } catch (SPIException ee) {e = ee;}

          // Handle a likely SPIException:
          if (null != e) {
            SharedUtil.debugStackTrace(e);
            // The reply stays well-formed XML even on failure; the localized message is carried as
            // the text of the error element.
            xml = buildErrorXML("errorMsg", pi.getFormattedString(SharedStrings.mapThrowableToKey(e),
                                new String[]{SharedStrings.getThrowableDisplayString(e)}));
          }
        } else
          xml = buildErrorXML("errorMsg",
                              pi.getString("Shared.InternalError.NoDN"));

        // Fallback when no result was produced:
        if (null == xml)
          xml = buildErrorXML("errorMsg", pi.getString("Shared.InternalError.NotImplemented"));

        // Push the content for use by jsp:
        pi.push("XMLData", xml);

        // Dump xml if so specified:
        SharedUtil.traceDumpXML(xml, "   XMLData:  ");
      }
    }

    return true;
  }

  /*
   * XML Data Building Helpers:
   */
  private Document buildErrorDocument(String reason, String text) {
    Document xmlR;
    Element e;

    xmlR = DocumentFactory.newDocument();
    e = xmlR.createElement("error");
    e.setAttribute("reason", reason);
    // An empty or null text yields an error element with only its reason attribute.
    if (SharedUtil.hasString(text)) e.appendChild(xmlR.createTextNode(text));
    xmlR.appendChild(e); 

    return xmlR;
  }  // buildErrorDocument.
  private String buildErrorXML(String reason, String text) {
    return SharedXMLUtil.serializeXMLDocument(buildErrorDocument(reason, text), false, false);
  }  // buildErrorXML.

  private Document buildSuccessDocument() {
      Document xmlR;

    xmlR = DocumentFactory.newDocument();
    xmlR.appendChild(xmlR.createElement("success"));
      
    return xmlR;
  }  // buildSuccessDocument.
  private String buildSuccessXML() {
    return SharedXMLUtil.serializeXMLDocument(buildSuccessDocument(), false, false);
  }  // buildSuccessXML.

}
