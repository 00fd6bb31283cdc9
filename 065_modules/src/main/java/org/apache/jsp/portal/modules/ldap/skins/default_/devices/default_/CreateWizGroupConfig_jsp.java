/*
 * Rebuilds the group configuration panel from request attributes set by the task. unpack decodes
 * the three packed lists, which are shown as parallel columns by index, while their raw packed
 * text is echoed unchanged in hidden fields so the next post carries the same lists. Each listed
 * server gets a text field named HostServer plus its index, and LDAP_Hidden_KeepersIndexes lists
 * those indexes, which ties the typed hosts back to their servers. Error text, the version
 * warnings and the overwrite question appear only when their attributes are set.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for ldap/CreateWizGroupConfig.jsp, the panel of ldap.ObjectCreatorTask that shows the LDAP servers of a new
 * LDAP group with their host servers and configuration versions (the task's packed lists LDAP_Hidden_Servers,
 * LDAP_Hidden_HostList, LDAP_Hidden_ConfigVerList, posted back as they came) and creates the group. A host server
 * typed into HostServer<i> (i as listed in LDAP_Hidden_KeepersIndexes) is attached to server i first, and the
 * panel comes back with the new hosts. When a host already has an LDAP server the task asks (LDAP.Question) and the
 * panel sends okToOverwriteHostsLDAPServer=true with the answer. Back returns to the server list.
 */
public final class CreateWizGroupConfig_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Reads request attributes, not parameters; a missing attribute reads as the empty string, so
   * callers need no null checks.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * Empty or missing means zero. Any other non-numeric text throws NumberFormatException, which
   * reaches the catch block.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * Decodes the P:item:itemP packing. Example: P:a%3Ab:cP loses its P: prefix and trailing P to
   * give a%3Ab:c, splits into a%3Ab and c, and decodes to a:b and c.
   */
  private static String[] unpack(String s) throws java.io.UnsupportedEncodingException {
    // Both the empty string and PP mean an empty list.
    if (s.length() == 0 || s.equals("PP"))
      return new String[0];
    // Text without the packing markers is taken as a single item and is not decoded.
    if (!s.startsWith("P:") || !s.endsWith("P"))
      return new String[] { s };
    // Limit -1 keeps trailing empty items, so P:a:P gives a and an empty string, not a alone.
    String[] v = s.substring(2, s.length() - 1).split(":", -1);
    // Decoding comes after the split, so a colon inside a name, sent as %3A, cannot split it;
    // URLDecoder also turns + into a space.
    for (int i = 0; i < v.length; i++)
      v[i] = java.net.URLDecoder.decode(v[i], "UTF-8");
    return v;
  }

  /** The label of a configuration version, as ObjectCreatorTask.getConfigVerDescription gives it. */
  private static String version(ResourceBundle res, String v) {
    int n;
    try {
      n = Integer.parseInt(v);
    } catch (NumberFormatException e) {
      // Non-numeric text becomes -100, which falls outside every range below and so gets the
      // unknown label.
      n = -100;
    }
    // Maps -2, -1, and 0 to 2 to their own keys, and everything else to LDAP.GroupConfig.Unknown.
    // Example: "1" gives LDAP.FalconPlusRange, and "7" gives LDAP.GroupConfig.Unknown.
    return res.getString(n == -2 ? "LDAP.PreDoveSP1Range" : n == -1 ? "LDAP.DoveSP1toFalconRange"
                         : n >= 0 && n <= 2 ? "LDAP.FalconPlusRange" : "LDAP.GroupConfig.Unknown");
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("ldap.Task.ObjectCreatorTask");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // The task reports a refusal by setting LDAP.ErrorStatus to Error; case is ignored.
      if ("Error".equalsIgnoreCase(str(request, "LDAP.ErrorStatus"))) {
        // Without a message key, the literal text in LDAP.ErrMsg is shown. With a key, the bundle
        // pattern is filled with LDAP.ErrMsgVar.Patch.0 up to Patch.n-1, where n comes from
        // LDAP.ErrMsgArgsVar; a missing Patch attribute becomes an empty string.
        String msg = str(request, "LDAP.ErrMsgVar");
        if (msg.length() == 0)
          msg = str(request, "LDAP.ErrMsg");
        else {
          Object[] args = new Object[count(request, "LDAP.ErrMsgArgsVar")];
          for (int i = 0; i < args.length; i++)
            args[i] = str(request, "LDAP.ErrMsgVar.Patch." + i);
          // A key missing from the bundle throws MissingResourceException, so the whole page goes
          // to error handling instead of showing the message.
          msg = java.text.MessageFormat.format(res.getString(msg), args);
        }
        out.write("<P><FONT color=red><B>" + html(msg) + "</B></FONT></P>\n");
      }
      String servers = str(request, "LDAP_Hidden_Servers");
      String hosts = str(request, "LDAP_Hidden_HostList");
      String versions = str(request, "LDAP_Hidden_ConfigVerList");
      // Decoded for display only; the hidden fields below post the undecoded strings.
      String[] s = unpack(servers), h = unpack(hosts), v = unpack(versions);
      // Each warning shows only when its attribute is exactly the text true.
      if (str(request, "LDAP.ServersLackingVersionInfo").equals("true"))
        out.write("<P>" + html(res.getString("LDAP.GroupConfig.LackingVersionInfo")) + "</P>\n");
      if (str(request, "LDAP.ServersVersionsDiffer").equals("true"))
        out.write("<P>" + html(res.getString("LDAP.GroupConfig.VersionsDiffer")) + "</P>\n");
      // The packed lists pass through html so quotes or ampersands in them stay inside the value
      // attribute, and the browser posts back the original text.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ldap.ObjectCreatorTask\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PBNavigation\" value=\"\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PanelID\" value=\"ldap.CreateWizGroupConfig\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_ObjectClass\" value=\"LDAP Group\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_Servers\" value=\"" + html(servers) + "\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_HostList\" value=\"" + html(hosts) + "\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_ConfigVerList\" value=\"" + html(versions) + "\">\n");
      // Builds the index list in the same packing that unpack reads. Example: three servers give
      // P:0:1:2P, and no servers give PP.
      StringBuffer keepers = new StringBuffer("P");
      out.write("<TABLE border=1>\n<TR><TH>" + html(res.getString("LDAP.GroupConfig.Server")) + "</TH><TH>" + html(res.getString("LDAP.Label.HostServer"))
          + "</TH><TH>" + html(res.getString("LDAP.Label.Version")) + "</TH><TH>" + html(res.getString("LDAP.GroupConfig.AttachHost")) + "</TH></TR>\n");
      for (int i = 0; i < s.length; i++) {
        // Every row shown is listed, so the index list always covers 0 to s.length-1.
        keepers.append(":").append(i);
        // The row index ties the columns together: h[i] and v[i] belong to s[i], a missing entry
        // prints an empty cell, and the field HostServer i uses the same index.
        out.write("<TR><TD>" + html(s[i]) + "</TD><TD>" + html(i < h.length ? h[i] : "") + "</TD><TD>" + html(i < v.length ? version(res, v[i]) : "")
            + "</TD><TD><INPUT type=text name=\"HostServer" + i + "\" size=30></TD></TR>\n");
      }
      out.write("</TABLE>\n<INPUT type=hidden name=\"LDAP_Hidden_KeepersIndexes\" value=\"" + keepers.append("P") + "\">\n");
      // The checkbox appears only when a question is pending. An unchecked box sends nothing, so
      // okToOverwriteHostsLDAPServer is posted only when the user agrees.
      if (str(request, "LDAP.Question").length() > 0)
        out.write("<P><INPUT type=checkbox name=\"okToOverwriteHostsLDAPServer\" value=\"true\"> " + html(str(request, "LDAP.Question")) + "</P>\n");
      // Back sets LDAP_Hidden_PBNavigation to WizPB_Back by script before submitting, while Create
      // leaves it empty. The name of the clicked button, back or create, is posted as well.
      out.write("<INPUT type=submit name=\"back\" value=\"" + html(res.getString("LDAP.Create.Back")) + "\" onclick=\"this.form.LDAP_Hidden_PBNavigation.value = 'WizPB_Back'\">\n"
          + "<INPUT type=submit name=\"create\" value=\"" + html(res.getString("LDAP.Create.Create")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
