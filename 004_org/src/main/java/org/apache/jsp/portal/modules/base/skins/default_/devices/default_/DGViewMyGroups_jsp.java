/*
 * Renders an HTML page that lists directory groups in a data table with New, Edit and Delete menu
 * actions and a Close button. _jspService writes the page in order and calls one private helper
 * per custom tag; each helper borrows a handler from a per-class TagHandlerPool, runs it and hands
 * it back. The server-side loop turns the request attributes "groups" and "namespace" into a
 * two-column TableCell grid, which it stores as the request attribute "data" for the table tag. A
 * true return from any helper means a tag asked to skip the rest of the page, so the service
 * method returns at once.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Keeps one TagHandlerPool per tag class and attribute set, so handlers with the same setters can
 * be reused across requests. _jspInit creates every pool from the servlet config and _jspDestroy
 * releases all of them, so the pools only exist between those two calls. getDependants reports the
 * two tag library descriptors the page relies on. _jspService sets a UTF-8 HTML content type and
 * obtains a page context that joins the session, buffers 8192 bytes and autoflushes, then writes
 * static markup between tag calls.
 */
public final class DGViewMyGroups_jsp extends HttpJspBase implements JspSourceDependent{static private Vector dependants=new Vector(2);private TagHandlerPool stringtableBundlePool;private TagHandlerPool stylesheetPool;private TagHandlerPool dataTableScriptsPool;private TagHandlerPool eMFrameScriptsPool;private TagHandlerPool outValuePool;private TagHandlerPool stringKeyPool;private TagHandlerPool dataTableTitleTableDataMenuHandlerIdPool;private TagHandlerPool menuItemTextKeyIdPool;private TagHandlerPool columnHeaderTextKeyPool;private TagHandlerPool barPool;private TagHandlerPool buttonOnClickKeyPool;static{dependants.add("/WEB-INF/iman.tld");dependants.add("/WEB-INF/c.tld");}public List getDependants(){return dependants;}public void _jspInit(){stringtableBundlePool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());stylesheetPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());dataTableScriptsPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());eMFrameScriptsPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());outValuePool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());stringKeyPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());dataTableTitleTableDataMenuHandlerIdPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());menuItemTextKeyIdPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());columnHeaderTextKeyPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());barPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());buttonOnClickKeyPool=org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());}public void _jspDestroy(){stringtableBundlePool.release();stylesheetPool.release();dataTableScriptsPool.release();eMFrameScriptsPool.release();outValuePool.release();stringKeyPool.release();dataTableTitleTableDataMenuHandlerIdPool.release();menuItemTextKeyIdPool.release();columnHeaderTextKeyPool.release();barPool.release();buttonOnClickKeyPool.release();}public void _jspService(HttpServletRequest request,HttpServletResponse response)throws java.io.IOException,ServletException{JspFactory _jspxFactory=null;PageContext pageContext=null;HttpSession session=null;ServletContext application=null;ServletConfig config=null;JspWriter out=null;Object page=this;JspWriter _jspx_out=null;PageContext _jspx_page_context=null;try{_jspxFactory=JspFactory.getDefaultFactory();response.setContentType("text/html;charset=utf-8");pageContext=_jspxFactory.getPageContext(this,request,response,null,true,8192,true);_jspx_page_context=pageContext;application=pageContext.getServletContext();config=pageContext.getServletConfig();session=pageContext.getSession();out=pageContext.getOut();_jspx_out=out;out.write('\n');out.write('\n');out.write('\n');
// Loads the DevResources bundle and then BaseResources before any string key or title key on the
// page is resolved.
if (_jspx_meth_stringtable_0(_jspx_page_context))
return;
out.write('\n');
if (_jspx_meth_stringtable_1(_jspx_page_context))
return;
out.write("\n\n\n<html>\n\t<head>\n\t\t<title></title>\n\t\t<style media=\"screen\" type=\"text/css\">\n\t   \t<!--\n\t\t\t-->\n\t\t</style>\n\t\t");
// Stylesheet, data table scripts and framework scripts are written into the head, ahead of the
// inline script that calls pack and urlEncode.
if (_jspx_meth_iManStylesheet_0(_jspx_page_context))
return;
out.write("\n      ");
if (_jspx_meth_iManDataTableScripts_0(_jspx_page_context))
return;
out.write("\n      ");
if (_jspx_meth_iManeMFrameScripts_0(_jspx_page_context))
return;
// handleModifyObject wraps one DN in an array, packs it into the hidden eDir$target field, sets
// delegate to base.ModifyGroup and calls submit(), which per the DOM standard bypasses the form's
// onSubmit="return false" guard.
out.write("\n\n\t\t<script language=\"JavaScript\">\n\n\t\t\tfunction pageInit()\n\t\t\t{\n\t\t\t}\n\n\t\t\tfunction handleModifyObject( groupDN )\n\t\t\t{\n\t\t\t\tvar dnArray = new Array( groupDN );\n\t\t\t\tdocument.Form.elements['eDir$target'].value = pack( dnArray );\n\t\t\t\t");
// handleMenu dispatches on the menu item ids New, Edit and Delete, which match the ids given to
// the menu item tags inside the data table; New navigates straight to the CreateGroup delegate
// with the current taskId as launcher.
out.write("\n\t\t\t\tdocument.Form.elements['delegate'].value = \"base.ModifyGroup\";\n\t\t\t\tdocument.Form.submit();\n\t\t\t}\n\n\n         function handleMenu(menuItemId, selectedIndices, tableData)\n         {\n            if(menuItemId==\"New\")\n            {\n               window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateGroup&launcher=");
// The c:out tag evaluates ${taskId} and writes it with JSTL's default XML escaping into the URL
// being built.
if (_jspx_meth_c_out_0(_jspx_page_context))
return;
// Edit and Delete refuse to act with no selection, showing the localized Groups.noGroupSelected
// text in an alert and returning.
out.write("\";\n            }\n            else if(menuItemId==\"Edit\")\n            {\n               if(selectedIndices==null || selectedIndices.length==0)\n               {\n                  alert(\"");
if (_jspx_meth_string_0(_jspx_page_context))
return;
// For each selected row the script reads index 1, the same position where the server loop below
// stores the group name cell; the names are packed into one string and URL-encoded.
out.write("\");\n                  return;\n               }\n\n               var dnArray = new Array();\n               for(var i=0; i<selectedIndices.length; i++)\n               {\n                  dnArray[dnArray.length] = tableData[selectedIndices[i]][1];\n               }\n\t   \t\t\tvar dnList = pack(dnArray);\n\n               window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.ModifyGroup&launcher=");
if (_jspx_meth_c_out_1(_jspx_page_context))
return;
// Edit passes the packed list as eDir$target to ModifyGroup, while Delete below passes it as
// targetNames to DeleteGroup, so each delegate receives a different parameter name.
out.write("&eDir$target=\" + urlEncode( dnList );\n            }\n            else if(menuItemId==\"Delete\")\n            {\n               if(selectedIndices==null || selectedIndices.length==0)\n               {\n                  alert(\"");
if (_jspx_meth_string_1(_jspx_page_context))
return;
out.write("\");\n                  return;\n               }\n\n               var dnArray = new Array();\n               for(var i=0; i<selectedIndices.length; i++)\n               {\n                  dnArray[dnArray.length] = tableData[selectedIndices[i]][1];\n               }\n\t   \t\t\tvar dnList = pack(dnArray);\n\n               window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.DeleteGroup&launcher=");
if (_jspx_meth_c_out_2(_jspx_page_context))
return;
// The hidden fields give the form its service, action, error page, next state, launcher and
// lifecycle values; eDir$target and delegate start empty and are only filled by
// handleModifyObject.
out.write("&targetNames=\" + urlEncode( dnList );\n            }\n\n            return;\n         }\n\t \t</script>\n\t</head>\n\n\t<body onLoad=\"pageInit()\">\n\t\t<form name=\"Form\" method=\"post\" action=\"webacc\" onSubmit=\"return false\">\n\t\t\t<input type=\"hidden\" name=\"eDir$target\" value=\"\">\n\t\t\t<input type=\"hidden\" name=\"error\" value=\"dev.GenMsg\">\n\t\t\t<input type=\"hidden\" name=\"nextState\" value=\"initialState\">\n\n\t\t\t<input type=\"hidden\" name=\"NPService\" value=\"fw.LaunchService\">\n\t\t\t<input type=\"hidden\" name=\"NPAction\" value=\"Delegate\">\n\t\t\t<input type=\"hidden\" name=\"delegate\" value=\"\">\n\t\t\t<input type=\"hidden\" name=\"launcher\" value=\"fw.HomePage\">\n\t\t\t<input type=\"hidden\" name=\"lifecycle\" value=\"Recreate\">\n\n\t\t\t<p class=\"head3b\">\n            ");
// The page heading uses the DynamicGroup.ViewMyGroupsTaskName key, resolved through the bundles
// loaded at the top.
if (_jspx_meth_string_2(_jspx_page_context))
return;
out.write("\n\t\t\t</p>\n\n      <br>\n\n\n\n         ");
// The request must already carry a List under "groups" and an AdminNamespace under "namespace"; if
// either is absent, the calls below throw, and the catch block hands that error to the page
// exception handler.
MContext context = eMFrameFactory.getMContext(request);
DirUtils dirUtils = context.getDirUtils();
List groupList = (List)request.getAttribute("groups");
AdminNamespace namespace = (AdminNamespace)request.getAttribute("namespace");
// Rows are allocated to match the list size exactly, so an empty list yields a zero-row table and
// i never runs past the array.
TableCell[][] data = new TableCell[groupList.size()][];
int i = 0;
// One table row per group: type icon and unrooted name
Iterator iter = groupList.iterator();
// Each ObjectEntry in the list becomes one row, in list order.
while (iter.hasNext()) {
ObjectEntry objectEntry = (ObjectEntry) iter.next();
// The namespace supplies the unrooted name, which becomes both values of the name cell and is what
// the client script later packs for Edit and Delete.
String objectName = namespace.getUnrootedName(objectEntry);
ObjectType objectType = objectEntry.getObjectType();
// A group counts as dynamic either when its object type matches dynamicGroup or when the entry
// carries the dynamicGroupAux auxiliary class, so an ordinary group extended with that class also
// gets the dynamic icon.
boolean isDynamicGroup = DirUtils.isOfType(objectType, "dynamicGroup", true) || dirUtils.isOfAuxClass(objectEntry, "dynamicGroupAux");
// Example: with two entries, a plain group and one carrying dynamicGroupAux, row 0 gets
// dev/dir/Group.gif and row 1 gets dev/dir/dynamicGroup.gif.
String iconUrl = isDynamicGroup ? "dev/dir/dynamicGroup.gif" : "dev/dir/Group.gif";
data[i] = new TableCell[2];
// Column 0 is the type cell, built from the type's display name as given by DirUtils, the chosen
// icon URL and the raw type name; it sits under the Groups.typeHeader column.
data[i][0] = new IconTableCell(context.getDirUtils().getObjectTypeDisplayName(objectType.getName(), context),iconUrl,objectType.getName());
// Column 1 holds the name under Groups.nameHeader; handleMenu reads the same index from the
// selected rows.
data[i][1] = new TextTableCell(objectName,objectName);
i++;
}
// The grid is published as the request attribute "data" before the table tag runs, because that
// tag's tableData is the expression ${data}.
request.setAttribute("data",data);
out.write("\n\n         ");
// The data table tag renders the grid along with its menu items and column headers.
if (_jspx_meth_dataTable_0(_jspx_page_context))
return;
out.write("\n\t\t</form>\n\n   ");
// A bar and a Close button follow the form; the button's onClick carries a Return action for
// ${taskId}.
if (_jspx_meth_bar_0(_jspx_page_context))
return;
out.write("\n   ");
if (_jspx_meth_button_0(_jspx_page_context))
return;
out.write("\n\t</body>\n</html>\n");
} catch (java.lang.Throwable t) {
// SkipPageException only signals a deliberate stop, so it is neither cleared nor reported; any
// other Throwable goes through the steps below.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
// Partial output still sitting in the buffer is discarded so the error handling does not append to
// a half-written page; when there is no buffer, nothing is cleared.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// The page context goes back to the factory on every path, including early returns after SKIP_PAGE
// and exceptions.
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
/**
 * Sets the stringtable tag's bundle to DevResources; the same get, configure, start, end and reuse
 * sequence appears in every tag helper below.
 */
private boolean _jspx_meth_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStringtableTag _jspx_th_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) stringtableBundlePool.get(com.novell.emframe.tags.iManStringtableTag.class);
_jspx_th_stringtable_0.setPageContext(_jspx_page_context);
_jspx_th_stringtable_0.setParent(null);
/* bundle= */
_jspx_th_stringtable_0 .setBundle("DevResources");
_jspx_th_stringtable_0 .doStartTag();
// A SKIP_PAGE end result is reported as true, so _jspService stops writing at once; otherwise the
// handler goes back to its pool and false lets the page continue.
if (_jspx_th_stringtable_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stringtableBundlePool.reuse(_jspx_th_stringtable_0);
return false;
}
/**
 * Same stringtable pattern as the helper above, but with the BaseResources bundle; it shares
 * stringtableBundlePool because the tag class and attribute set are the same.
 */
private boolean _jspx_meth_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStringtableTag _jspx_th_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) stringtableBundlePool.get(com.novell.emframe.tags.iManStringtableTag.class);
_jspx_th_stringtable_1.setPageContext(_jspx_page_context);
_jspx_th_stringtable_1.setParent(null);
/* bundle= */
_jspx_th_stringtable_1 .setBundle("BaseResources");
_jspx_th_stringtable_1 .doStartTag();
if (_jspx_th_stringtable_1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stringtableBundlePool.reuse(_jspx_th_stringtable_1);
return false;
}
/**
 * Runs the stylesheet tag with no attributes and no parent, so its pool holds only bare stylesheet
 * handlers.
 */
private boolean _jspx_meth_iManStylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStylesheetTag _jspx_th_iManStylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) stylesheetPool.get(com.novell.emframe.tags.iManStylesheetTag.class);
_jspx_th_iManStylesheet_0.setPageContext(_jspx_page_context);
_jspx_th_iManStylesheet_0.setParent(null);
_jspx_th_iManStylesheet_0 .doStartTag();
if (_jspx_th_iManStylesheet_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stylesheetPool.reuse(_jspx_th_iManStylesheet_0);
return false;
}
/**
 * Runs the data table scripts tag, which the data table rendered further down depends on in the
 * browser.
 */
private boolean _jspx_meth_iManDataTableScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iManDataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) dataTableScriptsPool.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
_jspx_th_iManDataTableScripts_0.setPageContext(_jspx_page_context);
_jspx_th_iManDataTableScripts_0.setParent(null);
_jspx_th_iManDataTableScripts_0 .doStartTag();
if (_jspx_th_iManDataTableScripts_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
dataTableScriptsPool.reuse(_jspx_th_iManDataTableScripts_0);
return false;
}
/**
 * Runs the framework scripts tag in the head, right after the data table scripts.
 */
private boolean _jspx_meth_iManeMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iManeMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) eMFrameScriptsPool.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
_jspx_th_iManeMFrameScripts_0.setPageContext(_jspx_page_context);
_jspx_th_iManeMFrameScripts_0.setParent(null);
_jspx_th_iManeMFrameScripts_0 .doStartTag();
if (_jspx_th_iManeMFrameScripts_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
eMFrameScriptsPool.reuse(_jspx_th_iManeMFrameScripts_0);
return false;
}
/**
 * Writes the ${taskId} value for the New link; the two helpers below do the same for Edit and
 * Delete, and all three share outValuePool.
 */
private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
_jspx_th_c_out_0.setPageContext(_jspx_page_context);
_jspx_th_c_out_0.setParent(null);
/* value= */
_jspx_th_c_out_0 .setValue("${taskId}");
_jspx_th_c_out_0 .doStartTag();
if (_jspx_th_c_out_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
outValuePool.reuse(_jspx_th_c_out_0);
return false;
}
/**
 * Writes the localized Groups.noGroupSelected text inside a JavaScript string literal used by the
 * Edit alert.
 */
private boolean _jspx_meth_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStringTag _jspx_th_string_0 = (com.novell.emframe.tags.iManStringTag) stringKeyPool.get(com.novell.emframe.tags.iManStringTag.class);
_jspx_th_string_0.setPageContext(_jspx_page_context);
_jspx_th_string_0.setParent(null);
/* key= */
_jspx_th_string_0 .setKey("Groups.noGroupSelected");
_jspx_th_string_0 .doStartTag();
if (_jspx_th_string_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stringKeyPool.reuse(_jspx_th_string_0);
return false;
}
/**
 * Writes ${taskId} as the launcher for the Edit URL.
 */
private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
_jspx_th_c_out_1.setPageContext(_jspx_page_context);
_jspx_th_c_out_1.setParent(null);
/* value= */
_jspx_th_c_out_1 .setValue("${taskId}");
_jspx_th_c_out_1 .doStartTag();
if (_jspx_th_c_out_1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
outValuePool.reuse(_jspx_th_c_out_1);
return false;
}
/**
 * Writes the same Groups.noGroupSelected text for the Delete alert.
 */
private boolean _jspx_meth_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStringTag _jspx_th_string_1 = (com.novell.emframe.tags.iManStringTag) stringKeyPool.get(com.novell.emframe.tags.iManStringTag.class);
_jspx_th_string_1.setPageContext(_jspx_page_context);
_jspx_th_string_1.setParent(null);
/* key= */
_jspx_th_string_1 .setKey("Groups.noGroupSelected");
_jspx_th_string_1 .doStartTag();
if (_jspx_th_string_1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stringKeyPool.reuse(_jspx_th_string_1);
return false;
}
/**
 * Writes ${taskId} as the launcher for the Delete URL.
 */
private boolean _jspx_meth_c_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
_jspx_th_c_out_2.setPageContext(_jspx_page_context);
_jspx_th_c_out_2.setParent(null);
/* value= */
_jspx_th_c_out_2 .setValue("${taskId}");
_jspx_th_c_out_2 .doStartTag();
if (_jspx_th_c_out_2 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
outValuePool.reuse(_jspx_th_c_out_2);
return false;
}
/**
 * Writes the localized heading text using the DynamicGroup.ViewMyGroupsTaskName key.
 */
private boolean _jspx_meth_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManStringTag _jspx_th_string_2 = (com.novell.emframe.tags.iManStringTag) stringKeyPool.get(com.novell.emframe.tags.iManStringTag.class);
_jspx_th_string_2.setPageContext(_jspx_page_context);
_jspx_th_string_2.setParent(null);
/* key= */
_jspx_th_string_2 .setKey("DynamicGroup.ViewMyGroupsTaskName");
_jspx_th_string_2 .doStartTag();
if (_jspx_th_string_2 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
stringKeyPool.reuse(_jspx_th_string_2);
return false;
}
/**
 * Configures the data table with id myTable, the ${data} grid, handleMenu as the menu action
 * handler and the DynamicGroup.ViewMyGroupsTitle title key, then runs its body so the child tags
 * can register with it.
 */
private boolean _jspx_meth_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
com.novell.emframe.tags.iManDataTableTag _jspx_th_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) dataTableTitleTableDataMenuHandlerIdPool.get(com.novell.emframe.tags.iManDataTableTag.class);
_jspx_th_dataTable_0.setPageContext(_jspx_page_context);
_jspx_th_dataTable_0.setParent(null);
/* id= */
_jspx_th_dataTable_0 .setId("myTable");
/* tableData= */
_jspx_th_dataTable_0 .setTableData("${data}");
/* menuActionHandler= */
_jspx_th_dataTable_0 .setMenuActionHandler("handleMenu");
/* titleKey= */
_jspx_th_dataTable_0 .setTitleKey("DynamicGroup.ViewMyGroupsTitle");
int _jspx_eval_dataTable_0 = _jspx_th_dataTable_0 .doStartTag();
// SKIP_BODY leaves the children out entirely; EVAL_BODY_INCLUDE writes the body straight to the
// page writer.
if (_jspx_eval_dataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
// Any other start result means the tag wants its body buffered, so a BodyContent is pushed and
// handed to the tag; because the local out now points at it, the whitespace and child output below
// go into that buffer.
if (_jspx_eval_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
out = _jspx_page_context.pushBody();
_jspx_th_dataTable_0.setBodyContent((BodyContent) out);
_jspx_th_dataTable_0.doInitBody();
}
int evalDoAfterBody;
// The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN; each pass
// emits the three menu items and the two column headers in the same order.
do {
out.write("\n            ");
// Each child helper receives the data table handler as its parent, and a true result propagates
// SKIP_PAGE up to _jspService.
if (_jspx_meth_menuItem_0(_jspx_th_dataTable_0, _jspx_page_context))
return true;
out.write("\n            ");
if (_jspx_meth_menuItem_1(_jspx_th_dataTable_0, _jspx_page_context))
return true;
out.write("\n            ");
if (_jspx_meth_menuItem_2(_jspx_th_dataTable_0, _jspx_page_context))
return true;
out.write("\n            ");
if (_jspx_meth_columnHeader_0(_jspx_th_dataTable_0, _jspx_page_context))
return true;
out.write("\n            ");
if (_jspx_meth_columnHeader_1(_jspx_th_dataTable_0, _jspx_page_context))
return true;
out.write("\n         ");
evalDoAfterBody = _jspx_th_dataTable_0 .doAfterBody();
} while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
// Only the buffered case pushed a body, so only that case pops it, restoring the page writer
// before doEndTag.
if (_jspx_eval_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
_jspx_page_context.popBody();
}
if (_jspx_th_dataTable_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
dataTableTitleTableDataMenuHandlerIdPool.reuse(_jspx_th_dataTable_0);
return false;
}
/**
 * Adds the New menu item with text key General.New and id New, the id handleMenu tests for.
 */
private boolean _jspx_meth_menuItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManMenuItemTag _jspx_th_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) menuItemTextKeyIdPool.get(com.novell.emframe.tags.iManMenuItemTag.class);
_jspx_th_menuItem_0.setPageContext(_jspx_page_context);
_jspx_th_menuItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_dataTable_0);
/* textKey= */
_jspx_th_menuItem_0 .setTextKey("General.New");
/* id= */
_jspx_th_menuItem_0 .setId("New");
_jspx_th_menuItem_0 .doStartTag();
if (_jspx_th_menuItem_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
menuItemTextKeyIdPool.reuse(_jspx_th_menuItem_0);
return false;
}
/**
 * Adds the Edit menu item with id Edit, which leads to the ModifyGroup navigation in handleMenu.
 */
private boolean _jspx_meth_menuItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManMenuItemTag _jspx_th_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) menuItemTextKeyIdPool.get(com.novell.emframe.tags.iManMenuItemTag.class);
_jspx_th_menuItem_1.setPageContext(_jspx_page_context);
_jspx_th_menuItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_dataTable_0);
/* textKey= */
_jspx_th_menuItem_1 .setTextKey("General.Edit");
/* id= */
_jspx_th_menuItem_1 .setId("Edit");
_jspx_th_menuItem_1 .doStartTag();
if (_jspx_th_menuItem_1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
menuItemTextKeyIdPool.reuse(_jspx_th_menuItem_1);
return false;
}
/**
 * Adds the Delete menu item with id Delete, which leads to the DeleteGroup navigation in
 * handleMenu.
 */
private boolean _jspx_meth_menuItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManMenuItemTag _jspx_th_menuItem_2 = (com.novell.emframe.tags.iManMenuItemTag) menuItemTextKeyIdPool.get(com.novell.emframe.tags.iManMenuItemTag.class);
_jspx_th_menuItem_2.setPageContext(_jspx_page_context);
_jspx_th_menuItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_dataTable_0);
/* textKey= */
_jspx_th_menuItem_2 .setTextKey("General.Delete");
/* id= */
_jspx_th_menuItem_2 .setId("Delete");
_jspx_th_menuItem_2 .doStartTag();
if (_jspx_th_menuItem_2 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
menuItemTextKeyIdPool.reuse(_jspx_th_menuItem_2);
return false;
}
/**
 * Declares the first column header, Groups.typeHeader, for the icon cells in column 0.
 */
private boolean _jspx_meth_columnHeader_0(javax.servlet.jsp.tagext.JspTag _jspx_th_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) columnHeaderTextKeyPool.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
_jspx_th_columnHeader_0.setPageContext(_jspx_page_context);
_jspx_th_columnHeader_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_dataTable_0);
/* textKey= */
_jspx_th_columnHeader_0 .setTextKey("Groups.typeHeader");
_jspx_th_columnHeader_0 .doStartTag();
if (_jspx_th_columnHeader_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
columnHeaderTextKeyPool.reuse(_jspx_th_columnHeader_0);
return false;
}
/**
 * Declares the second column header, Groups.nameHeader, for the name cells in column 1.
 */
private boolean _jspx_meth_columnHeader_1(javax.servlet.jsp.tagext.JspTag _jspx_th_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) columnHeaderTextKeyPool.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
_jspx_th_columnHeader_1.setPageContext(_jspx_page_context);
_jspx_th_columnHeader_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_dataTable_0);
/* textKey= */
_jspx_th_columnHeader_1 .setTextKey("Groups.nameHeader");
_jspx_th_columnHeader_1 .doStartTag();
if (_jspx_th_columnHeader_1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
columnHeaderTextKeyPool.reuse(_jspx_th_columnHeader_1);
return false;
}
/**
 * Runs the bar tag with no attributes after the form has closed.
 */
private boolean _jspx_meth_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManBarTag _jspx_th_bar_0 = (com.novell.emframe.tags.iManBarTag) barPool.get(com.novell.emframe.tags.iManBarTag.class);
_jspx_th_bar_0.setPageContext(_jspx_page_context);
_jspx_th_bar_0.setParent(null);
_jspx_th_bar_0 .doStartTag();
if (_jspx_th_bar_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
barPool.reuse(_jspx_th_bar_0);
return false;
}
/**
 * Builds the Close button; its onClick text carries ${taskId} as returnID, and whether that
 * expression is evaluated is left to the button tag.
 */
private boolean _jspx_meth_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
throws java.lang.Throwable {
_jspx_page_context.getOut();
com.novell.emframe.tags.iManButtonTag _jspx_th_button_0 = (com.novell.emframe.tags.iManButtonTag) buttonOnClickKeyPool.get(com.novell.emframe.tags.iManButtonTag.class);
_jspx_th_button_0.setPageContext(_jspx_page_context);
_jspx_th_button_0.setParent(null);
/* key= */
_jspx_th_button_0 .setKey("Close");
/* onClick= */
_jspx_th_button_0 .setOnClick("window.location='webacc?NPService=fw.LaunchService&NPAction=Return&returnID=${taskId}'");
_jspx_th_button_0 .doStartTag();
if (_jspx_th_button_0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
buttonOnClickKeyPool.reuse(_jspx_th_button_0);
return false;
}
}
