/*
 * Renders the e-mail notification settings page as a form that posts back to webacc with
 * EmailAction UpdateList. It holds one table row per event in the request's System.Email.Events
 * table and a text field with the administrators' addresses. Each event document gives a display
 * name and, when it names both a description key and a resource file, a localized description. A
 * row's check box starts checked when a request attribute named by the event id exists. The Edit
 * and Test links share one task URL prefix and differ only in the action and parameter name.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.webaccess.common.JSPConduit;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.jdom.Document;

/**
 * Servlet for fw/EmailNotifyConfigTask.jsp, the page of fw.EmailNotifyConfig (EmailNotifyConfigTask): the e-mail
 * events of the install registry (request attribute System.Email.Events, each a document of an email-event; a
 * selected one has a request attribute of its id), the administrators' addresses (Email.EventAdminAddrs). Save posts
 * EmailAction UpdateList with the checked SelectedEvents and EmailAddress; an event's Edit opens fw/EmailEditItem.jsp
 * (EditEvent), Send a test fires it (FireTestEvent with TestEvent).
 */
public final class EmailNotifyConfigTask_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The prefix ends with EmailAction= so each link only appends its action and id; taskId is
    // URL-encoded here for the query string, while hidden() below tag-escapes the same value for
    // an attribute.
    String task = "webacc?taskId=" + java.net.URLEncoder.encode(c.var("taskId"), "UTF-8") + "&EmailAction=";
    head(c, out, "Task.Event.ConfigHeader");
    message(c, out, request, response);
    out.write("<P>" + label(c, "Task.Event.ConfigInstructions") + "</P>\n<FORM name=\"EmailNotify\" method=\"post\" action=\"webacc\">\n"
        + hidden("taskId", c.var("taskId")) + hidden("EmailAction", "UpdateList")
        + "<TABLE border=\"1\" cellpadding=\"3\">\n<TR><TH></TH><TH>" + label(c, "Task.Event.Event") + "</TH><TH>"
        + label(c, "Task.Event.Description") + "</TH><TH></TH></TR>\n");
    Hashtable events = (Hashtable) request.getAttribute("System.Email.Events");
    com.novell.emframe.dev.MContext context = FwUtils.getMContext(request);
    // A missing events table gives an empty enumeration, so only the header row is written and
    // events.get is never reached; rows follow Hashtable key order, which is not sorted.
    for (Enumeration e = events == null ? new Hashtable().keys() : events.keys(); e.hasMoreElements();) {
      String id = (String) e.nextElement();
      Document doc = (Document) events.get(id);
      String name = eMFrameUtils.getDisplayName(doc, context);
      String description = doc.getRootElement().getChildTextTrim("description-key");
      String bundle = doc.getRootElement().getChildTextTrim("resource-properties-file");
      // The key is translated only when both it and its bundle are present; otherwise the raw text
      // is kept, and a null description is shown as empty.
      if (description != null && bundle != null)
        description = eMFrameUtils.getLocalizedString(bundle, description, context);
      String enc = java.net.URLEncoder.encode(id, "UTF-8");
      // The id is tag-escaped for the check box value, HTML-escaped as the fallback name, and
      // URL-encoded (enc) in both links.
      out.write("<TR><TD><INPUT type=\"checkbox\" name=\"SelectedEvents\" value=\"" + JSPConduit.toTag(id) + "\""
          + (request.getAttribute(id) != null ? " checked" : "") + "></TD><TD>" + JSPConduit.toHTML(name == null ? id : name) + "</TD><TD>"
          + JSPConduit.toHTML(description == null ? "" : description) + "</TD><TD><A href=\"" + task + "EditEvent&EventID=" + enc + "\">"
          + label(c, "Task.Event.Edit") + "</A> <A href=\"" + task + "FireTestEvent&TestEvent=" + enc + "\">" + label(c, "Task.Event.Test")
          + "</A></TD></TR>\n");
    }
    // The page closes BODY and HTML itself because head() opened them and left the body open.
    out.write("</TABLE>\n<P>" + label(c, "Task.Event.ConfigAddrInstruction") + " " + text("EmailAddress", String.valueOf(request.getAttribute("Email.EventAdminAddrs")))
        + "</P>\n<P><INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("Task.Event.Save")) + "\"></P>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
