/*
 * Renders a two-list editor for a book's object types: styles and shared scripts in the head, the
 * task header, the available and assigned lists side by side with arrow buttons between them, then
 * the bar, a Next link and the cancel include. The arrows call move(), which sets
 * BookObjectTypeFormChanged to true when moveListItems reports a move. Next calls onPageSubmit(),
 * which packs the assigned list into AssignedObjectTypesString and refuses to post an empty one.
 * The hidden merge and error fields post fw.ModifyBookPageList and dev.GenErr with the form.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for fw/ModifyBookObjectType.jsp, the object types of a property book (com.novell.emframe.fw.ModifyBookObjectTypeTask,
 * state showBookObjectType): the book (BookName_Value), the classes it may open for (AvailableObjectType.Element.i) and
 * those it does (AssignedObjectType.Element.i, RBSUtil.putAvailableObjectTypes/putAssignedObjectTypes). Next posts state
 * showBookPageList with the assigned classes, each URL-encoded and joined by ";" as RBSUtil.getAssignedObjectTypes reads
 * them, and BookObjectTypeFormChanged; the book's pages follow (fw.ModifyBookPageList).
 */
public final class ModifyBookObjectType_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("ModifyBookObjectType")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The inline script below calls moveListItems and urlEncode and reads emptyListBracket, none
      // of which this page defines. These two includes are therefore written into the head before
      // that script.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // onPageSubmit skips options whose text is the empty-list placeholder, so an untouched empty
      // list counts as no types and only the alert is shown. Assigned classes User and Group post
      // as User;Group.
      out.write("<SCRIPT language=\"JavaScript\">\n"
          + "function move(from, to) { var f = document.BookObjectTypeForm; if (moveListItems(f.elements[from], f.elements[to]))"
          + " f.BookObjectTypeFormChanged.value = 'true'; }\n"
          + "function onPageSubmit()\n{\n   var f = document.BookObjectTypeForm, types = [];\n"
          + "   for (var i = 0; i < f.AssignedObjectTypes.options.length; i++)\n"
          + "      if (f.AssignedObjectTypes.options[i].text != emptyListBracket) types[types.length] = urlEncode(f.AssignedObjectTypes.options[i].value);\n"
          + "   if (types.length == 0) { alert(\"" + JSPConduit.toScript(c.string("BookObjectType.NoAssignedTypes")) + "\"); return; }\n"
          + "   f.AssignedObjectTypesString.value = types.join(';');\n   f.submit();\n}\n</SCRIPT>\n</HEAD>\n<BODY>\n"
          + "<FORM name=\"BookObjectTypeForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"fw.ModifyBookPageList\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"User.context\" value=\"" + JSPConduit.toHTML(c.var("User.context")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"showBookPageList\">\n"
          + "<INPUT type=\"hidden\" name=\"AssignedObjectTypesString\" value=\"\">\n<INPUT type=\"hidden\" name=\"BookObjectTypeFormChanged\" value=\"false\">\n");
      // The title and icon are set as conduit variables just before the task header include that
      // shows them.
      c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyBookObjectType")));
      c.set("TaskHeader.iconUrl", "dir/rbsBook2.gif");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<P class=\"mediumtext\"><B>" + JSPConduit.toHTML(c.string("BookObjectType.BookName")) + "</B> "
          + JSPConduit.toHTML(c.var("BookName_Value")) + "</P>\n<P class=\"formdescriptext\">"
          + JSPConduit.toHTML(c.string("BookObjectType.Instruction")) + "</P>\n<TABLE>\n<TR><TD class=\"mediumtext\">"
          + JSPConduit.toHTML(c.string("BookObjectType.AvailableTypes")) + "</TD><TD></TD><TD class=\"mediumtext\">"
          + JSPConduit.toHTML(c.string("BookObjectType.AssignedTypes")) + "</TD></TR>\n<TR><TD>");
      // The select names given here are the element names that move() and onPageSubmit look up, so
      // they must stay in step.
      writeList(out, c, "AvailableObjectTypes", "AvailableObjectType");
      out.write("</TD><TD><INPUT type=\"button\" value=\"&gt;\" title=\"" + JSPConduit.toHTML(c.string("Button.ArrowRight.alt"))
          + "\" onclick=\"move('AvailableObjectTypes', 'AssignedObjectTypes')\"><BR><INPUT type=\"button\" value=\"&lt;\" title=\""
          + JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) + "\" onclick=\"move('AssignedObjectTypes', 'AvailableObjectTypes')\"></TD><TD>");
      writeList(out, c, "AssignedObjectTypes", "AssignedObjectType");
      out.write("</TD></TR>\n</TABLE>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The link returns false after onPageSubmit so the # href never navigates; the post, when it
      // happens, comes from the script.
      out.write("<A href=\"#\" onclick=\"onPageSubmit(); return false;\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
          + c.string("Button.Next.image") + "\" alt=\"" + JSPConduit.toHTML(c.string("Button.Next.alt")) + "\" border=\"0\"></A>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("</FORM>\n</BODY>\n</HTML>\n");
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

  /** One list of classes (select name, key prefix AvailableObjectType or AssignedObjectType): value and text the class. */
  private static void writeList(JspWriter out, JSPConduit c, String name, String prefix) throws java.io.IOException {
    // The count comes from the prefix plus .Count. parseInt throws NumberFormatException for null
    // as well as for non-numeric text, and either case leaves the count at zero.
    out.write("<SELECT name=\"" + name + "\" size=\"10\" style=\"width: 250px\" multiple>\n");
    int n = 0;
    try {
      n = Integer.parseInt(c.var(prefix + ".Count"));
    } catch (NumberFormatException e) {
    }
    // An empty list gets one placeholder option with an empty value, which onPageSubmit recognises
    // by its text. A negative count writes neither the placeholder nor any option.
    if (n == 0)
      out.write("<OPTION value=\"\">" + JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) + "\n");
    // Value and text are the same element, e.g. AvailableObjectType.Element.0 holding User writes
    // an option valued and labelled User.
    for (int i = 0; i < n; i++)
      out.write("<OPTION value=\"" + JSPConduit.toHTML(c.var(prefix + ".Element." + i)) + "\">"
          + JSPConduit.toHTML(c.var(prefix + ".Element." + i)) + "\n");
    out.write("</SELECT>");
  }
}
