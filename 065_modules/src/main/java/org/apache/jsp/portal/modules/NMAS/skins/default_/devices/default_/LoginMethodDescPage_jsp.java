/*
 * Renders every page of a login method's book from one servlet, choosing the content from the file
 * name it was reached by. _jspService takes the include path if the page was included, else the
 * servlet path, reduces it to the bare page name and calls open, rows and close in that order.
 * open and close choose between two frames by whether the uiContext request attribute is present,
 * delegating to NDSPasswordPage_jsp without it and to Page_005fLoginMethods_jsp with it. rows
 * picks a branch by substrings of the name and reads most values through
 * Page_005fLoginMethods_jsp.val.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.ChapterTable;
import com.novell.plugin.imanutil.PageTable;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.UIBook;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;
import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for the pages of a login method's book, in the framework's property book of the method object
 * (NMAS/LoginMethodDescPage.jsp, LoginMethodSupportPage.jsp, LoginMethodEnhancedPswdPolicyExpirationPage.jsp,
 * ...GenRulesPage.jsp, ...NumericCharsPage.jsp, ...RestrictionsPage.jsp) and in the book that the login methods page's
 * Edit opens (Book_LoginMethod: NMAS/PropertyPage_LoginMethod_Description.jsp, _Support.jsp,
 * _EnhancedPswd_Expiration.jsp, _GeneralRules.jsp, _NumericChars.jsp, _Restrictions.jsp, _Exclusions.jsp): the pages of
 * both read the same request values and send the same fields. In the framework's book the page is a part of the book's
 * form; in Book_LoginMethod it has buttons for the book's chapters and the shown chapter's pages (TaskAction SelectChapter,
 * SelectPage with TaskParam) and OK, Apply, Cancel (TaskAction Navigate).
 */
public final class LoginMethodDescPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Handed to Page_005fLoginMethods_jsp.close only in the Book_LoginMethod frame; each pair holds
   * a name and the text OK, Apply or Cancel.
   */
  static final String[][] BOOK = { { "okButton", "OK" }, { "applyButton", "Apply" }, { "cancelButton", "Cancel" } };

  /** The head of the page: the framework's book page, or the page of Book_LoginMethod with the book's pages as links. */
  static JSPConduit open(HttpServletRequest request, HttpServletResponse response, JspWriter out, String titleKey)
        throws java.io.IOException, ServletException {
    // Without a uiContext attribute the page is drawn in the framework's book frame and no chapter
    // buttons are built.
    UIContext ui = (UIContext) request.getAttribute("uiContext");
    if (ui == null)
      return NDSPasswordPage_jsp.open(request, response, out, titleKey, "");
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("NMASResources");
    UIPage shown = ui.getActivePage();
    StringBuffer tabs = new StringBuffer("<P>");
    // The active page's parent is used as its chapter and its grandparent as the book, whose
    // chapters are walked in order.
    ChapterTable chapters = ((UIBook) shown.getParent().getParent()).getChapters(false);
    for (int i = 0; i < chapters.size(); i++) {
      // Chapters are compared by reference. Every other chapter becomes a SelectChapter button,
      // while the shown chapter lists its pages in brackets, with the active page in bold as plain
      // text and the rest as SelectPage buttons.
      if (chapters.getChapter(i) != shown.getParent()) {
        tabs.append(tab("SelectChapter", chapters.getChapter(i).getObjectId(), chapters.getChapter(i).getObjectName()));
        continue;
      }
      PageTable pages = chapters.getChapter(i).getPages(false);
      tabs.append("[ ");
      for (int j = 0; j < pages.size(); j++)
        tabs.append(pages.getPage(j) == shown ? "<B>" + JSPConduit.toDisplay(shown.getObjectName()) + "</B> "
                    : tab("SelectPage", pages.getPage(j).getObjectId(), pages.getPage(j).getObjectName()));
      tabs.append("] ");
    }
    out.write(Page_005fLoginMethods_jsp.open(c, request, shown.getParent().getParent().getObjectName(), "") + tabs + "</P>\n");
    return c;
  }

  /** A button that sends the book's action (SelectChapter, SelectPage) with the chapter or page (TaskParam). */
  static String tab(String action, String param, String name) {
    // param is escaped for a script string and name for display, but action is written raw, so
    // callers pass fixed action names.
    return "<BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='" + action + "'; this.form.TaskParam.value='" + JSPConduit.toScript(param)
        + "'\">" + JSPConduit.toDisplay(name) + "</BUTTON> ";
  }

  static String close(HttpServletRequest request) {
    // Uses the same uiContext test as open, so a page opened in one frame is closed in the same
    // one.
    return request.getAttribute("uiContext") == null ? NDSPasswordPage_jsp.close() : Page_005fLoginMethods_jsp.close(BOOK);
  }

  static String text(String name, String value) {
    return "<INPUT type=\"text\" name=\"" + name + "\" size=\"8\" value=\"" + JSPConduit.toTag(value) + "\">";
  }

  static String check(String name, String value) {
    // The box is checked only for the exact string "true". Its posted value is always true, and an
    // unchecked box sends nothing.
    return "<INPUT type=\"checkbox\" name=\"" + name + "\" value=\"true\"" + ("true".equals(value) ? " checked" : "") + ">";
  }

  /** The page's rows: read-only values, or the fields of the password policy page that the path names. */
  static String rows(JSPConduit c, HttpServletRequest request, String path) {
    StringBuffer b = new StringBuffer("<TABLE border=0 cellpadding=3>\n");
    // Branches are tested in order on substrings of the page name, so both naming schemes land in
    // the same branch: LoginMethodDescPage and PropertyPage_LoginMethod_Description both contain
    // Desc.
    if (path.contains("Desc")) {
      for (String[] r : new String[][] { { "NMAS.MethodName", "MethodNameParam" }, { "NMAS.MethodVendor", "VendorNameParam" },
                                         { "NMAS.MethodGrade", "MethodGradeParam" }, { "NMAS.MethodDescription", "MethodDescParam" } })
        b.append(NDSPasswordPage_jsp.row(c, r[0], JSPConduit.toDisplay(Page_005fLoginMethods_jsp.val(c, request, r[1]))));
      StringBuffer m = new StringBuffer();
      Object list = request.getAttribute("clientList");
      for (int i = 0; list instanceof List && i < ((List) list).size(); i++)
        m.append(JSPConduit.toDisplay(String.valueOf(((List) list).get(i)))).append("<BR>");
      // The numbered LoginMethodModules values are read only when clientList is absent altogether.
      // Prefixing "0" lets an empty count parse as 0 and turns "3" into "03", which is 3. A
      // clientList that is not a List leaves the modules row empty.
      for (int i = 0; list == null && i < Integer.parseInt("0" + Page_005fLoginMethods_jsp.val(c, request, "LoginMethodModules.count")); i++)
        m.append(JSPConduit.toDisplay(Page_005fLoginMethods_jsp.val(c, request, "LoginMethodModules." + i))).append("<BR>");
      b.append(NDSPasswordPage_jsp.row(c, "NMAS.MethodModules", m.toString()));
    } else if (path.contains("Support")) {
      b.append("<TR><TD><PRE>").append(JSPConduit.toDisplay(Page_005fLoginMethods_jsp.val(c, request, "SupportTextParam"))).append("</PRE></TD></TR>\n");
    } else if (path.contains("Expiration")) {
      // With no stored expirationDate_ms the current time is posted instead, but the ExpireAll box
      // is checked only when a stored value exists.
      String ms = Page_005fLoginMethods_jsp.val(c, request, "expirationDate_ms").length() > 0 ? Page_005fLoginMethods_jsp.val(c, request, "expirationDate_ms") : String.valueOf(System.currentTimeMillis());
      b.append("<INPUT type=\"hidden\" name=\"ForceEnhancedPswdChange_dirty\" value=\"true\">"
               + "<INPUT type=\"hidden\" name=\"expirationDate_ms\" value=\"" + JSPConduit.toTag(ms) + "\">\n")
       .append(NDSPasswordPage_jsp.row(c, "NMAS.PasswordPolicy.ExpireAll", "<INPUT type=\"checkbox\" name=\"ForceEnhancedPswdExpire\" value=\"true\""
                                          + (Page_005fLoginMethods_jsp.val(c, request, "expirationDate_ms").length() > 0 ? " checked" : "") + ">"));
      // Each radio is checked when the stored PasswordLifetime equals its name exactly; with no
      // stored value none is checked.
      for (String l : new String[] { "Never", "Once", "Lifetime" })
        b.append(NDSPasswordPage_jsp.row(c, "NMAS.PasswordPolicy.Lifetime." + l, "<INPUT type=\"radio\" name=\"PasswordLifetime\" value=\"" + l + "\""
                                            + (l.equals(Page_005fLoginMethods_jsp.val(c, request, "PasswordLifetime")) ? " checked" : "") + ">"));
      b.append(NDSPasswordPage_jsp.row(c, "NMAS.PasswordPolicy.ExpirationDays", text("expirationDays", Page_005fLoginMethods_jsp.val(c, request, "expirationDays"))));
    } else if (path.contains("Exclusions")) {
      // Each excluded entry becomes a DNList checkbox carrying the entry as its value, so Delete
      // posts deleteExclusions with the ticked ones and Add posts createExclusion with
      // excludeWord. Anything other than a StringList lists no entries.
      Object list = request.getAttribute("excludeListParam");
      for (int i = 0; list instanceof StringList && i < ((StringList) list).size(); i++)
        b.append("<TR><TD><INPUT type=\"checkbox\" name=\"DNList\" value=\"" + JSPConduit.toTag(((StringList) list).getString(i)) + "\"> "
                 + JSPConduit.toDisplay(((StringList) list).getString(i)) + "</TD></TR>\n");
      b.append("<TR><TD><INPUT type=\"text\" name=\"excludeWord\"> <BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='createExclusion'\">Add</BUTTON>"
               + " <BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='deleteExclusions'\">Delete</BUTTON></TD></TR>\n");
    } else {
      // GenRules or GeneralRules selects the length rules and Numeric the character-class rules.
      // Any other name, such as the restrictions pages, gets the history and sync options.
      String[] fields = path.contains("GenRules") || path.contains("GeneralRules")
          ? new String[] { "minPasswordLength", "maxPasswordLength", "maxRepeatedChars", "maxConsecutiveChars" }
          : path.contains("Numeric") ? new String[] { "minNumericChars", "maxNumericChars", "minSpecialChars", "maxSpecialChars", "allowNumericChars",
                                                      "firstCharCanBeNumeric", "lastCharCanBeNumeric", "allowSpecialChars", "firstCharCanBeSpecial",
                                                      "lastCharCanBeSpecial" }
          : new String[] { "historySize", "allowSyncToNDS", "allowSyncToSimple", "prohibitUserChange", "allowUsersSelfEnroll", "requireUniquePasswords" };
      // Names that start with min or max, or that equal historySize, become text fields and the
      // rest become checkboxes: minPasswordLength gets a text field and allowNumericChars a
      // checkbox.
      for (String f : fields)
        b.append(NDSPasswordPage_jsp.row(c, "NMAS.PasswordPolicy." + f, f.matches("(min|max).*|historySize") ? text(f, Page_005fLoginMethods_jsp.val(c, request, f)) : check(f, Page_005fLoginMethods_jsp.val(c, request, f))));
    }
    return b.append("</TABLE>\n").toString();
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
      // When the page is included, the servlet path names the including page, so the include
      // attribute is used to name the page actually shown.
      Object included = request.getAttribute("javax.servlet.include.servlet_path");
      String path = included != null ? included.toString() : request.getServletPath();
      // Drops the folder and the last four characters, the .jsp ending:
      // /NMAS/LoginMethodDescPage.jsp gives LoginMethodDescPage, which serves both as the title
      // key suffix and as the rows selector.
      String page = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
      JSPConduit c = open(request, response, out, "NMAS.Page." + page);
      out.write(rows(c, request, page) + close(request));
    } catch (Throwable t) {
      // Anything but SkipPageException clears the buffer and goes to the page context's error
      // handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
