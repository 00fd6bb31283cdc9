/*
 * Writes the CRL configuration page of a certificate authority: issue status and times, next issue
 * time, issue interval with its unit, the CRL file path, and the list of distribution points.
 * Times arrive as millisecond values in hidden fields, and the page script turns them into
 * readable text on load. Before the form is sent, isPageValid turns the typed next issue time back
 * into milliseconds. Adding, editing and deleting a point set hiddenActionField and the
 * PKI.CRL.DistPt.* fields, then call showCurrentPage. Add and Edit first post a second form into a
 * pop-up named CRLPropertiesDlg, whose dialog calls setDistPt with the result.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/ConfigureCRLPage.jsp, the CRL configuration page (PKI.ConfigureCRLPage) of a certificate
 * authority's book: the issue status and times as the page class publishes them, the next issue time, the issue
 * interval and its unit, and the CRL distribution points (added and deleted through the page's hiddenActionField,
 * kept by the page class until OK or Apply; the CRL file is only shown and sent back as it is); the book's hidden fields come from dev/BookVars_inc.
 * Add and Edit open the dialog PKI.CRLPropertiesDlg (the point being edited in PKI.CRL.DistPt.Old) in the window
 * "CRLPropertiesDlg"; its OK hands type, address, port and path back to setDistPt.
 */
public final class ConfigureCRLPage_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The string table is set before any output, so every c.string call below uses PKIResources.
    c.stringTable("PKIResources");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
    out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(c.string("PKI.Page.ConfigureCRLPage")) + "</TITLE>\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
    // showDate shows the Never string for 0 and the browser's local date and time otherwise.
    // handleOnLoad fills NextIssueText in local time as year-month-day hour:minute; two() pads
    // single digits, so month index 2 becomes "03" and 5 minutes becomes "05". In isPageValid,
    // empty text sends 0; any other text must match that pattern and is converted to milliseconds
    // in local time. The interval, once trimmed, must be 0 or a number without leading zeros, so
    // "007" is refused and " 15 " is accepted.
    out.write("<SCRIPT language=\"JavaScript\">\n"
      + "function two(n) { return (n < 10 ? '0' : '') + n; }\n"
      + "function showDate(ms, id)\n{\n\tvar e = document.getElementById(id);\n"
      + "\te.innerHTML = (Number(ms) == 0) ? '" + js(c, "PKI.ConfigureCRLPage.Never") + "' : new Date(Number(ms)).toLocaleString();\n}\n"
      + "function handleOnLoad()\n{\n\tvar f = document.MainForm;\n"
      + "\tshowDate(f['PKI.CRL.Issue.Time.Shown'].value, 'IssueTime');\n"
      + "\tshowDate(f['PKI.CRL.Issue.Attempt.Shown'].value, 'IssueAttempt');\n"
      + "\tvar ms = Number(f['PKI.CRL.Next.Issue.Time'].value);\n"
      + "\tif (ms != 0) {\n\t\tvar d = new Date(ms);\n"
      + "\t\tf.NextIssueText.value = d.getFullYear() + '-' + two(d.getMonth() + 1) + '-' + two(d.getDate()) + ' ' + two(d.getHours()) + ':' + two(d.getMinutes());\n\t}\n}\n"
      + "function isPageValid()\n{\n\tvar f = document.MainForm;\n"
      + "\tvar t = f.NextIssueText.value.replace(/^\\s+|\\s+$/g, '');\n"
      + "\tif (t == '')\n\t\tf['PKI.CRL.Next.Issue.Time'].value = '0';\n\telse {\n"
      + "\t\tvar m = /^(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{2})$/.exec(t);\n"
      + "\t\tif (m == null) { alert('" + js(c, "PKI.ConfigureCRLPage.BadDate") + "'); f.NextIssueText.focus(); return false; }\n"
      + "\t\tf['PKI.CRL.Next.Issue.Time'].value = new Date(m[1], m[2] - 1, m[3], m[4], m[5]).getTime();\n\t}\n"
      + "\tif (!/^(0|[1-9]\\d*)$/.test(f['PKI.CRL.Issue.Interval'].value.replace(/^\\s+|\\s+$/g, ''))) {\n"
      + "\t\talert('" + js(c, "PKI.ConfigureCRLPage.BadInterval") + "'); f['PKI.CRL.Issue.Interval'].focus(); return false;\n\t}\n"
      + "\treturn true;\n}\n"
      + "function openDistPtDlg(i)\n{\n\tvar d = document.CRLPropertiesDlgPostData;\n"
      + "\td['PKI.CRL.DistPt.Old'].value = (i < 0) ? '' : document.MainForm['PKI.CRL.DistPt.' + i].value;\n"
      + "\twindow.open('" + request.getContextPath() + "/Empty.html', 'CRLPropertiesDlg', 'resizable,scrollbars,height="
      + c.var("PKI.Constants.CRLPropertiesDlg.height") + ",width=" + c.var("PKI.Constants.CRLPropertiesDlg.width") + "');\n"
      + "\td.submit();\n}\n"
      + "function setDistPt(isLDAP, address, port, path, old)\n{\n\tvar f = document.MainForm;\n"
      + "\tf['PKI.CRL.DistPt.Type'].value = isLDAP;\n\tf['PKI.CRL.DistPt.Address'].value = address;\n"
      + "\tf['PKI.CRL.DistPt.Port'].value = port;\n\tf['PKI.CRL.DistPt.HTTPPath'].value = path;\n"
      + "\tf['PKI.CRL.DistPt.HTTPPath'].disabled = (path == '');\n\tf['PKI.CRL.DistPt.Old'].value = old;\n"
      + "\tf.hiddenActionField.value = (old == '') ? 'createDistPt' : 'editDistPt';\n\tshowCurrentPage();\n}\n"
      + "function deleteDistPt(i)\n{\n\tvar f = document.MainForm;\n"
      + "\tf['PKI.CRL.DistPt.Old'].value = f['PKI.CRL.DistPt.' + i].value;\n"
      + "\tf.hiddenActionField.value = 'deleteDistPt';\n\tshowCurrentPage();\n}\n"
      + "</SCRIPT>\n</HEAD>\n<BODY ONLOAD=\"handleOnLoad()\">\n"
      + "<FORM name=\"MainForm\" method=\"POST\" action=\"webacc\">\n");
    // BookVars_inc is included inside MainForm so that the book's hidden fields are posted with
    // this page.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
    // The five PKI.CRL.DistPt.* fields start empty and are filled only by setDistPt or
    // deleteDistPt before showCurrentPage. setDistPt chooses createDistPt when no old point is
    // given and editDistPt otherwise. It also disables HTTPPath for an empty path, which keeps
    // that field out of the post. The .Shown fields only feed showDate, while Next.Issue.Time is
    // the field that isPageValid rewrites.
    out.write("<INPUT type=\"hidden\" name=\"hiddenActionField\" value=\"\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.Old\" value=\"\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.Type\" value=\"\"><INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.Address\" value=\"\">"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.Port\" value=\"\"><INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.HTTPPath\" value=\"\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.Issue.Time.Shown\" value=\"" + JSPConduit.toTag(c.var("PKI.CRL.Issue.Time")) + "\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.Issue.Attempt.Shown\" value=\"" + JSPConduit.toTag(c.var("PKI.CRL.Issue.Attempt")) + "\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.Next.Issue.Time\" value=\"" + JSPConduit.toTag(c.var("PKI.CRL.Next.Issue.Time")) + "\">\n"
      + "<INPUT type=\"hidden\" name=\"PKI.CRL.File.Path\" value=\"" + JSPConduit.toTag(c.var("PKI.CRL.File.Path")) + "\">\n"
      + "<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n");
    String status = c.var("PKI.CRL.Issue.Status");
    // A last attempt of "0" means no issue was ever tried, so the status shows Never whatever its
    // value. Otherwise a status of "0" shows the OK string, and any other status is shown as its
    // own text.
    row(c, out, "PKI.ConfigureCRLPage.Status.Label", JSPConduit.toDisplay("0".equals(c.var("PKI.CRL.Issue.Attempt"))
      ? c.string("PKI.ConfigureCRLPage.Never") : "0".equals(status) ? c.string("PKI.ConfigureCRLPage.Status.OK") : status));
    // Both spans are written empty and filled by handleOnLoad from the .Shown hidden fields.
    row(c, out, "PKI.ConfigureCRLPage.IssueTime.Label", "<SPAN id=\"IssueTime\"></SPAN>");
    row(c, out, "PKI.ConfigureCRLPage.IssueAttempt.Label", "<SPAN id=\"IssueAttempt\"></SPAN>");
    row(c, out, "PKI.ConfigureCRLPage.NextIssue.Label", "<INPUT type=\"text\" name=\"NextIssueText\" size=\"20\" value=\"\"> "
      + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.NextIssue.Hint")));
    StringBuffer units = new StringBuffer("<INPUT type=\"text\" name=\"PKI.CRL.Issue.Interval\" size=\"6\" value=\""
      + JSPConduit.toTag(c.var("PKI.CRL.Issue.Interval")) + "\"> <SELECT name=\"PKI.CRL.Issue.IntervalUnit\">");
    // Units 0 to 6 are offered, labelled by PKI.ConfigureCRLPage.Unit.0 to .6. An option is
    // selected only when IntervalUnit equals its exact decimal text; with an empty or other value,
    // none is marked and the browser shows the first.
    for (int i = 0; i <= 6; i++)
      units.append("<OPTION value=\"" + i + "\"" + (Integer.toString(i).equals(c.var("PKI.CRL.Issue.IntervalUnit")) ? " selected" : "")
        + ">" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.Unit." + i)) + "</OPTION>");
    row(c, out, "PKI.ConfigureCRLPage.Interval.Label", units.append("</SELECT>").toString());
    // The file row appears only for a non-empty path, while the matching hidden field is always
    // written.
    if (c.var("PKI.CRL.File.Path").length() > 0)
      row(c, out, "PKI.ConfigureCRLPage.File.Label", JSPConduit.toDisplay(c.var("PKI.CRL.File.Path")));
    out.write("</TABLE>\n<P class=\"mediumtext\"><B>" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.DistPts.Heading")) + "</B></P>\n"
      + "<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n");
    int count = 0;
    // A missing or non-numeric count stays 0, so no points are listed and the None row is shown.
    try { count = Integer.parseInt(c.var("PKI.CRL.DistPt.Count")); } catch (NumberFormatException e) { }
    // Each point's text is also kept in the hidden field PKI.CRL.DistPt.i, which openDistPtDlg and
    // deleteDistPt read using the index written into the buttons.
    for (int i = 0; i < count; i++)
      out.write("<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.var("PKI.CRL.DistPt." + i))
        + "<INPUT type=\"hidden\" name=\"PKI.CRL.DistPt." + i + "\" value=\"" + JSPConduit.toTag(c.var("PKI.CRL.DistPt." + i)) + "\"></TD>"
        + "<TD><INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("PKI.ConfigureCRLPage.DistPt.Edit")) + "\" onClick=\"openDistPtDlg(" + i + ")\"></TD>"
        + "<TD><INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("PKI.ConfigureCRLPage.DistPt.Delete")) + "\" onClick=\"deleteDistPt(" + i + ")\"></TD></TR>\n");
    if (count == 0)
      out.write("<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.DistPts.None")) + "</TD></TR>\n");
    // The dialog form sits outside MainForm, so its fields are not posted with the page.
    // openDistPtDlg puts the point into this form's PKI.CRL.DistPt.Old, using empty text for Add
    // with index -1. It opens the named window first, so the window has the requested size, and
    // then submits this form into it by target name.
    out.write("</TABLE>\n<P><INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("PKI.ConfigureCRLPage.DistPt.Add")) + "\" onClick=\"openDistPtDlg(-1)\"></P>\n"
      + "</FORM>\n<FORM name=\"CRLPropertiesDlgPostData\" method=\"POST\" action=\"webacc\" target=\"CRLPropertiesDlg\">\n"
      + "<INPUT type=\"hidden\" name=\"taskId\" value=\"PKI.CRLPropertiesDlg\"><INPUT type=\"hidden\" name=\"merge\" value=\"PKI.CRLPropertiesDlg\">"
      + "<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\"><INPUT type=\"hidden\" name=\"PKI.CRL.DistPt.Old\" value=\"\">\n"
      + "</FORM>\n</BODY>\n</HTML>\n");
  }

  private static void row(JSPConduit c, JspWriter out, String label, String html) throws java.io.IOException {
    // Only the label is escaped; html is written as given, so callers escape any values they build
    // into it.
    out.write("<TR class=\"mediumtext\"><TD nowrap>" + JSPConduit.toDisplay(c.string(label)) + "</TD><TD>" + html + "</TD></TR>\n");
  }
}
