/*
 * Renders a toolbar menubar from the entries that nested menuItem tags collect in a request
 * attribute. doStartTag seeds an empty list, the body runs the nested tags, and doAfterBody turns
 * the list into HTML. The HTML has a toolbar row of links, a script block that defines one array
 * per submenu, and an empty div for the popups. The inherited id attribute prefixes every
 * generated element and script name, so each menubar on a page needs a distinct id.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.Menu;
import com.novell.emframe.fw.MenuItem;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManMenubarTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * The function name is written verbatim into each onClick call, with the item id, the selected
	 * table rows and window.tableData as arguments.
	 */
	String menuActionHandler = "";

	public String getMenuActionHandler() {
		return menuActionHandler;
	}

	public void setMenuActionHandler(String menuActionHandler) {
		this.menuActionHandler = menuActionHandler;
	}

	public int doStartTag() throws JspException {
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		// The list must exist before the body runs, because each nested menuItem asserts that it
		// finds one in its doStartTag.
		FwAttr.setFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, new ArrayList(), req);
		return super.doStartTag();
	}

	/**
	 * Renders the menu bar from the menu items collected by the nested menuItem tags.
	 */
	public int doAfterBody() throws JspException {
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		try {
			List menuItemList = (List) FwAttr.getFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, req);
			// The cast to MenuItem[] fails if any entry is not a MenuItem, and that failure is
			// reported through the catch below.
			MenuItem[] realMenutItems = (MenuItem[]) menuItemList
					.toArray(new MenuItem[menuItemList.size()]);
			// The menu is written to the writer enclosing the body buffer, and the buffered body
			// text itself is never copied out.
			Writer writer = getPreviousOut();
			PrintWriter out = new PrintWriter(writer);

			outputMenu(id, realMenutItems, menuActionHandler, pageContext, out);
		} catch (Throwable ex) {
			D.log(ex);
			// Any failure, including a missing list, is logged and rethrown with only the class
			// name and message.
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
		}
		return EVAL_PAGE;
	}
	
	private static void outputMenu(String id, MenuItem[] menutItems, String menuActionHandler, PageContext pageContext, PrintWriter out)
	{
		eMFrameFactory.getTaskContext((HttpServletRequest) pageContext.getRequest());
		out.println("<div id=\"packagetable" + id + "\" width=\"100%\">");
		out.println("   <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">");

		// numcols is fixed at 1, so the single cell spans the whole toolbar row.
		int numcols = 1;
		out.println("      <tr class=\"myToolBar\">");
		out.println("         <td class=\"smalltext\" colspan=\"" + numcols + "\" nowrap >&nbsp;");
		
		for (int i=0; i<menutItems.length; i++){
			// A Menu becomes a dropdown button that passes its position i and the bar id to
			// showSubMenu. A plain item calls the action handler directly.
			if(menutItems[i] instanceof Menu) {
				out.print("            <a href=\"#\" class=\"mytoolbutton\" onClick=\"showSubMenu(event, " + i + ", '" + id + "')\"> " + menutItems[i].getText() + " <img src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/images/menu_down_arrow.gif\" alt=\"\" height=\"7\" width=\"9\" align=\"absmiddle\" border=\"0\"></a>");
			} else {
				out.print("            <a href=\"#\" class=\"mytoolbutton\" onClick=\"" + menuActionHandler + "('" + menutItems[i].getId() + "', getSelectedTableRows('" + id + "'), window.tableData)\"> " + menutItems[i].getText() + " </a>");
			}
			
			// Every entry but the last gets a trailing " |" separator. Example: entries File,
			// Edit, Delete give "File | Edit | Delete".
			out.println((i+1)<menutItems.length ? " |" : "");
		}
		out.println("         </td>");
		out.println("      </tr>");
		out.println("   </table>");
		out.println("</div>");

		out.println("<script>");
		for (int i=0; i<menutItems.length; i++){
			if(menutItems[i] instanceof Menu) {
				Menu menu = (Menu) menutItems[i];
				// Example: bar id "t1" with a Menu at position 0 gives menu_t1_0, an array of
				// [text, handler call] pairs. Position 0 is also the index that button passes to
				// showSubMenu.
				String menuId = id + "_" + i;
				out.println("   menu_" + menuId + " =");
				out.println("      [");
				List menuitems = menu.getItems();
				Iterator iter = menuitems.iterator();
				while(iter.hasNext()) {
					MenuItem menuItem = (MenuItem) iter.next();
					out.print("      [\"" + menuItem.getText() + "\", \"" + menuActionHandler + "('" + menuItem.getId() + "', getSelectedTableRows('" + id + "'), window.tableData)\"]");
					// A comma goes after each pair but the last, so the script array has no
					// trailing comma.
					out.println(iter.hasNext() ? "," : "");
				}
				out.println("      ];");
			}
		}
		out.println("</script>");
		
		// The following is the menu span that will host the image click show menu popup. 
		out.println("<DIV id=\"menuDivs_" + id + "\"></DIV>");

	}

}
