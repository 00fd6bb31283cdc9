/*
 * Adds one menu entry to the menu list of the enclosing menubar or menuItem tag, and lets nested
 * menuItem tags build a submenu under it. At start the tag keeps the list that is currently in the
 * request attribute and puts a fresh empty list there for its own children. At end it reads what
 * the children added and builds either a Menu holding them or a plain MenuItem. It appends that to
 * the kept list and puts the kept list back, so the nesting unwinds like a stack.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.Menu;
import com.novell.emframe.fw.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManMenuItemTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;
	// Used in placing MenuItems in this request for the parent tag.
	public static final String MENU_ITEMS_KEY = "fw.menuItems";
	/**
	 * textKey and id hold the raw attribute expressions, which are evaluated only in doEndTag;
	 * parentMenuItems is the list that was current when this tag started.
	 */
	String textKey = null, id = null;
	List parentMenuItems = null;

	/*
	 * Allow the textKey to be set
	 */
	public void setTextKey(String textKey) {
		this.textKey = textKey;
	}
	
	public void setId(String id) {
        this.id = id;
    }

	/*
	 * get the parent iminMenubar list of iMenuItems
	 * set the current item list to an empty one in prep for any children to be included.
	 * we call this from the start tag so that nested menuItems methods will find the correct list of items.
	 */
	public int doStartTag() throws JspException {
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		// The enclosing tag placed this list: the menubar tag seeds it, or an outer menuItem
		// swapped in its own child list.
		parentMenuItems = (List) FwAttr.getFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, req);
		D.assrt(parentMenuItems!=null, "iman:menuItem must be called from within a iman:dataTable or iman:menubar");
		// Nested menuItem tags now add to this new list rather than to the parent's, which is how
		// children are told apart from siblings.
		FwAttr.setFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, new ArrayList(), req);
		return EVAL_BODY_BUFFERED; 
	}
	
	/*
	 * lookup an i18n text value, create an in iMenuItem record, retrive the menu items list
	 * for this tag add the new iMenuItem to this list, then post the list back and await the 
	 * next menuItem.  
	 */
	public int doEndTag() throws JspException {
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		List myMenuItems = (List) FwAttr.getFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, req);

		// The text key from here is passed to iManStringTag.findResource to get the label shown.
		String realTextKey = (String) ExpressionEvaluatorManager.evaluate("textKey", this.textKey, String.class, this, pageContext);
		String realId = (String) ExpressionEvaluatorManager.evaluate("id", this.id, String.class, this, pageContext);
		
		// if myMenuItems has a size, then the child was a menuItem, and it has its own children
		if ((myMenuItems != null) && (myMenuItems.size()>0)) {
			String displayText = iManStringTag.findResource(pageContext, realTextKey);
			Menu menuItem = new Menu(displayText, realId);

			Iterator iter = myMenuItems.iterator();
			while(iter.hasNext()) {
				MenuItem item = (MenuItem) iter.next();
				menuItem.add(item);
			}
			parentMenuItems.add(menuItem);
			
		} else { // if myMenuItems doesn't have a size, then the child was not a menuItem.
			String displayText = iManStringTag.findResource(pageContext, realTextKey);
			MenuItem menuItem = new MenuItem(displayText, realId);
			parentMenuItems.add(menuItem);
		}
		
		// Restoring the parent list lets the next sibling menuItem, or the menubar, find the list
		// that now includes this entry.
		FwAttr.setFwRequestAttribute(iManMenuItemTag.MENU_ITEMS_KEY, parentMenuItems, req);
		
		return EVAL_PAGE;
	}
}
