/*
 * Renders the collection page: tab links, the action buttons of the current tab, and a checkbox
 * table built from the tableData rows. A script array, names, mirrors the rows by index, and each
 * checkbox is named row plus that index, so act can map checked boxes back to object names. An
 * action either launches a delegated task through the frameservice URL, with the checked names
 * substituted into its parameters, or resubmits the form with a new nextState. Tab changes, going
 * back and opening a role all resubmit the same form.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.dataTable.LinkTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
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
 * Servlet for fw/RoleMain.jsp, the page of one collection of com.novell.emframe.fw.CollectionMain (state
 * collectionSelected, setSelectedTab, backToRoleList): a tab per kind of the collection's objects (selectedTab roletab,
 * tasktab, booktab, moduletab, categorytab), the objects of the selected tab (request attribute tableData, the
 * rows that CollectionMain's set*Menu made: icon, name, module, versions) and the actions on them. An action hands
 * the checked objects to the task of its id (NPAction=Delegate), which returns here through
 * CollectionMain.processSecondaryGadgetResults; a role's name opens its tasks (fw.ContentMain, state roleSelected),
 * a new book goes through CollectionMain's state createPropertyBook, the collection list is state backToCollectionList.
 */
public final class RoleMain_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Tab ids in display order. The position of the selected id indexes TAB_KEYS, ACTIONS and the
   * default column count, so all of them must stay aligned.
   */
  private static final String[] TABS = { "roletab", "tasktab", "booktab", "moduletab", "categorytab" };
  private static final String[] TAB_KEYS = { "RBS.RoleOperations", "RBS.TaskOperations", "RBS.PropertyBookOperations",
                                             "RBS.ModuleOperations", "RBS.CategoryOperations" };

  /** Per tab: label key, delegated task id, how many objects it takes (0 none, 1 one, 2 one or more), its parameters
   *  (# is replaced by the packed names of the checked objects, @ by the packed collection name, ~ by the packed
   *  display name of the one checked object). */
  private static final String[][][] ACTIONS = {
    { { "RBS.New", "fw.Create eDirectory Role", "0", "&RBSAdmin_TaskDelegate=taskDelegate&RBSAdmin_RoleType=iManager&CreateRoleContext=@" },
      { "RBS.Delete", "fw.Delete Roles", "2", "&PackedRolesToDelete=#" },
      { "RoleMain.Members", "fw.Modify eDirectory Roles", "1", "&merge=fw.ModifyRoleAssociations&nextState=setupModifyAssociationsPage"
          + "&RBSAdmin_RoleType=iManager&SelfProvisioningRole=false&SelectedRoleFullName=#&SelectedRoleDisplayName=~" },
      { "RoleMain.Categories", "fw.Modify Role Category Assigment", "1", "&merge=fw.ModifyRoleCategoryAssignment&nextState=showRoleCategoryAssignment&selectedCollectionName=@&RoleName=#" },
      { "RBS.Description", "fw.Modify Role Description", "1", "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName=#" } },
    { { "RBS.Delete", "fw.Delete Tasks", "2", "&PackedTasksToDelete=#" },
      { "RBS.RoleAssignment", "fw.Modify Task Role Assignment", "1", "&merge=fw.ModifyTaskRoleAssignment&nextState=showTaskRoleAssignment&TaskName=#" },
      { "RBS.Description", "fw.Modify Task Description", "1", "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName=#" } },
    { { "RBS.New", null, "0", "" },
      { "RBS.Delete", "fw.Delete Books", "2", "&PackedBooksToDelete=#" },
      { "RBS.RoleAssignment", "fw.Modify Book Role Assignment", "1", "&merge=fw.ModifyBookRoleAssignment&nextState=showBookRoleAssignment&BookName=#" },
      { "RoleMain.Pages", "fw.Modify Page List", "1", "&merge=fw.ModifyBookPageList&nextState=showBookPageList&BookName=#" },
      { "RoleMain.ObjectTypes", "fw.Modify Object Type", "1", "&merge=fw.ModifyBookObjectType&nextState=showBookObjectType&BookName=#" },
      { "RBS.Description", "fw.Modify Book Description", "1", "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName=#" } },
    { { "RBS.Delete", "fw.Delete Module", "2", "&merge=fw.DelRBSModule&objectTypeName=rbsModule2&targetNames=#" },
      { "RBS.Description", "fw.Modify Module Description", "1", "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName=#" } },
    { { "RBS.New", "fw.Create Category", "0", "&selectedCollectionName=@" },
      { "RBS.Delete", "fw.Delete Categories", "2", "&PackedCategoriesToDelete=#" },
      { "RBS.RoleAssignment", "fw.Modify Category Role Assigment", "1", "&merge=fw.ModifyCategoryRoleAssignment&nextState=showCategoryRoleAssignment&selectedCollectionName=@&CategoryName=#" },
      { "RBS.Description", "fw.Modify Category Description", "1", "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName=#" } } };

  /**
   * Headings for row cells 1 to 4. Cell 0 of a row is never shown, so the first heading cell is
   * left empty for the checkbox column.
   */
  private static final String[] COLUMN_KEYS = { "RBS.Name", "RBS.Module", "RBS.InitialVersion", "RBS.ExpiredVersion" };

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
      // Needed to unpack role values on the role tab.
      MContext context = eMFrameFactory.getMContext(request);
      String taskId = c.var("taskId");
      // Used in the title and, through the script variable collection, as the @ value of actions.
      String collection = (String) request.getAttribute("selectedCollectionName");
      String tab = (String) request.getAttribute("selectedTab");
      // An absent or unknown selectedTab falls back to the first tab, roletab.
      int tabIndex = 0;
      for (int i = 0; i < TABS.length; i++)
        if (TABS[i].equals(tab)) tabIndex = i;
      // A missing tableData is treated as an empty table, which gives the no-items row and the
      // default column count.
      TableCell[][] rows = (TableCell[][]) request.getAttribute("tableData");
      if (rows == null) rows = new TableCell[0][];

      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("RBSTask.Configuration")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Written before the page's own script, which calls urlEncode and pack without defining them
      // itself.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // the objects of the table: name for the task (packed, URL-encoded) and display name
      out.write("<SCRIPT language=\"JavaScript\">\nvar names = [");
      for (int i = 0; i < rows.length; i++) {
        // Cell 1 holds the object's value. On the role tab it is a packed value whose first
        // unpacked element is the role name; on the other tabs it is used as is.
        String value = rows[i][1].getValue();
        String name = tabIndex == 0 ? eMFrameUtils.unpack(value, context)[0] : value;
        // Each entry is the name for tasks followed by the display text; toScript escapes both for
        // the double-quoted literals.
        out.write((i > 0 ? "," : "") + "[\"" + JSPConduit.toScript(name) + "\",\"" + JSPConduit.toScript(text(rows[i][1])) + "\"]");
      }
      // act first checks the count rule: 1 needs exactly one checked row, 2 needs at least one, 0
      // needs none. It then either submits createPropertyBook when the task id is empty, or
      // launches the delegate with this task as launcher. String replace swaps only the first
      // marker, which is enough because each parameter string holds at most one of each. For
      // example, checking rows 0 and 2 for a Delete puts the URL-encoded pack of both names where
      // # was. openRole URL-encodes one name and then packs it, the reverse of the order packed
      // uses.
      out.write("];\nvar collection = \"" + JSPConduit.toScript(collection) + "\";\n"
          + "function packed(values) { return urlEncode(pack(values)); }\n"
          + "function act(delegate, count, params)\n{\n"
          + "   var checked = new Array(), shown = new Array();\n"
          + "   for (var i = 0; i < names.length; i++)\n"
          + "      if (document.RoleMain.elements['row' + i].checked) { checked[checked.length] = names[i][0]; shown[shown.length] = names[i][1]; }\n"
          + "   if (count == 1 && checked.length != 1) { alert(\"" + JSPConduit.toScript(c.string("RBS.CheckOnlyOneObjectToPerformOperation")) + "\"); return; }\n"
          + "   if (count == 2 && checked.length == 0) { alert(\"" + JSPConduit.toScript(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation")) + "\"); return; }\n"
          + "   if (delegate == '') { document.RoleMain.nextState.value = 'createPropertyBook'; document.RoleMain.submit(); return; }\n"
          + "   window.location = 'frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=' + urlEncode(delegate)\n"
          + "      + '&launcher=" + JSPConduit.toScript(JSPConduit.urlEncode(taskId)) + "&lifecycle=Recreate'\n"
          + "      + params.replace('#', packed(checked)).replace('@', packed([collection])).replace('~', packed(shown));\n}\n"
          + "function show(nextState, selectedTab) { document.RoleMain.nextState.value = nextState;"
          + " document.RoleMain.selectedTab.value = selectedTab; document.RoleMain.submit(); }\n"
          + "function openRole(i) { document.RoleMain.merge.value = 'fw.ContentMain'; document.RoleMain.nextState.value = 'roleSelected';"
          + " document.RoleMain.SelectedRoleFullName.value = pack([urlEncode(names[i][0])]);"
          + " document.RoleMain.SelectedRoleDisplayName.value = pack([urlEncode(names[i][1])]); document.RoleMain.submit(); }\n"
          + "</SCRIPT>\n</HEAD>\n<BODY>\n");

      // merge defaults to fw.RoleMain so tab changes return here; only the back link and openRole
      // change it before submitting. The script fills the empty nextState before every submit.
      out.write("<FORM name=\"RoleMain\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(taskId) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"fw.RoleMain\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"selectedTab\" value=\"" + TABS[tabIndex] + "\">\n"
          + "<INPUT type=\"hidden\" name=\"SelectedRoleFullName\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedRoleDisplayName\" value=\"\">\n"
          + "<INPUT type=\"hidden\" name=\"RBSAdmin_RoleType\" value=\"iManager\">\n<INPUT type=\"hidden\" name=\"SelfProvisioningRole\" value=\"false\">\n");
      // The collection name fills the RoleMain.Title message, and the back link keeps the current
      // tab when returning to the collection list.
      out.write("<P class=\"head2\">" + JSPConduit.toHTML(eMFrameUtils.formatMessage(c.string("RoleMain.Title"), new String[] { collection }))
          + " &nbsp; <A href=\"#\" onclick=\"document.RoleMain.merge.value='fw.CollectionMain'; show('backToCollectionList', '"
          + TABS[tabIndex] + "'); return false;\">" + JSPConduit.toHTML(c.string("RoleMain.Back")) + "</A></P>\n<P>");
      // The current tab is shown bracketed and bold without a link; the other tabs resubmit with
      // setSelectedTab.
      for (int i = 0; i < TABS.length; i++)
        out.write(i == tabIndex ? " <B>[" + JSPConduit.toHTML(c.string(TAB_KEYS[i])) + "]</B> "
            : " <A href=\"#\" onclick=\"show('setSelectedTab', '" + TABS[i] + "'); return false;\">" + JSPConduit.toHTML(c.string(TAB_KEYS[i])) + "</A> ");
      out.write("</P>\n<P>");
      for (int i = 0; i < ACTIONS[tabIndex].length; i++) {
        String[] a = ACTIONS[tabIndex][i];
        // A null task id is written as an empty string, which act treats as the book creation
        // case. The count goes out unquoted as a number, and the parameters as a quoted script
        // string.
        out.write("<INPUT type=\"button\" value=\"" + JSPConduit.toHTML(c.string(a[0])) + "\" onclick=\"act('"
            + (a[1] == null ? "" : JSPConduit.toScript(a[1])) + "', " + a[2] + ", '" + JSPConduit.toScript(a[3]) + "')\"> ");
      }
      out.write("</P>\n<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n<TR class=\"tablecolumnhead1\"><TD></TD>");
      // With rows, the column count is the row length minus the unshown cell 0, so five cells give
      // four columns. With no rows, it depends on the tab: one for modules, two for categories,
      // four otherwise.
      int columns = rows.length > 0 ? rows[0].length - 1 : (tabIndex == 3 ? 1 : tabIndex == 4 ? 2 : 4);
      // COLUMN_KEYS has four entries, so rows are expected to have at most five cells.
      for (int i = 0; i < columns; i++)
        out.write("<TD>" + JSPConduit.toHTML(c.string(COLUMN_KEYS[i])) + "</TD>");
      out.write("</TR>\n");
      // The no-items message spans all heading columns after the checkbox column.
      if (rows.length == 0)
        out.write("<TR><TD></TD><TD colspan=\"" + columns + "\">" + JSPConduit.toHTML(c.string("SimpleTableView.noItems")) + "</TD></TR>\n");
      for (int i = 0; i < rows.length; i++) {
        // The checkbox name rowN must match the index N of the names array that act reads.
        out.write("<TR><TD><INPUT type=\"checkbox\" name=\"row" + i + "\"></TD>");
        for (int j = 1; j < rows[i].length; j++) {
          String cell = JSPConduit.toHTML(text(rows[i][j]));
          // Only a link cell in the name column becomes a link, and it opens that row's role with
          // fw.ContentMain.
          if (j == 1 && rows[i][j] instanceof LinkTableCell)
            cell = "<A href=\"#\" onclick=\"openRole(" + i + "); return false;\">" + cell + "</A>";
          out.write("<TD>" + cell + "</TD>");
        }
        out.write("</TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Other errors drop what is buffered and go to the
      // page context's error handling, and the finally block releases the context on every path.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

  /**
   * Returns a cell's shown text: link and text cells give their text, other cells their value.
   * Null becomes an empty string, so callers can escape and concatenate the result.
   */
  private static String text(TableCell cell) {
    String s = cell instanceof LinkTableCell ? ((LinkTableCell) cell).getText()
        : cell instanceof TextTableCell ? ((TextTableCell) cell).getText() : cell.getValue();
    return s == null ? "" : s;
  }
}
