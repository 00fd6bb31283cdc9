/*
 * Builds a tree of menu items from nested tags, using the request attribute "fw.menuItems" as a
 * stack of item lists. On start, each tag saves a copy of the list currently in the attribute and
 * installs an empty list for its children. On end, it turns the collected children into a Menu, or
 * makes a leaf MenuItem when there are none, and appends it to the saved copy. It then puts that
 * list back as the attribute. Sibling and enclosing tags therefore see the items in document
 * order.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.tags.iManStringTag;
import com.novell.plugin.imanutil.Menu;
import com.novell.plugin.imanutil.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class tagMenuItem extends tagBodyTagSupport {
    public tagMenuItem() {
        setTextKey(null);
        setImageURL(null);
        setImageAlt(null);
        setId(null);
        setParentMenuItems(null);
        setDisabled(false);
    }
    
    private String getTextKey() {return m_textKey;}
    public final String getImageURL() {return m_imageURL;}
    public final String getImageAlt() {return m_imageAlt;}
    
    public String getId() { return m_id; }
    
    /**
     * Returns a fresh copy, so the list set on the request is never the one this tag keeps
     * appending to.
     */
    private List getParentMenuItems() {
        // snapshot copy
        return new ArrayList(m_parentMenuItems);
    }
    
    private void addMenuItem(MenuItem menuItem) {
        m_parentMenuItems.add(menuItem);
    }
    
    /**
     * A null list, which is what doStartTag passes when the attribute is not set, becomes an empty
     * list.
     */
    private void setParentMenuItems(List v) {
        if (null != v) {
            // snapshot copy
            m_parentMenuItems = new ArrayList(v);
        }
        else {
            m_parentMenuItems = new ArrayList(0);
        }
    }
    
    private boolean isDisabled() { return m_disabled; }
    
    public final void setDisabled(boolean v) { m_disabled = v; }
    
    public final void setTextKey(String v) {
        m_textKey = safeAssignment(v);
    }
    
    public final void setImageURL(String v) {
        m_imageURL = safeAssignment(v);
    }
    
    public final void setImageAlt(String v) {
        m_imageAlt = safeAssignment(v);
    }

    public final void setId(String v) {
        m_id = safeAssignment(v);
    }

    /**
     * Example: tag A contains leaves B and C. A saves the parent list P and installs []. B ends
     * with no children, appends B to its saved [] and sets [B]. C saves [B], ends and sets [B, C].
     * A then reads [B, C] as its children.
     */
    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        List menuItems = (List) request.getAttribute(MENU_ITEMS_KEY);
        
        setParentMenuItems(menuItems);
        D.assrt(null != getParentMenuItems(), 
            "menuItem must be called from within a dataTable or menubar");
            
        // push an empty list onto the current request.  Any nested
        // items collected into it are handed off to this menuItem
        // when its endTag is processed.
        
        menuItems = new ArrayList(0);
        request.setAttribute(MENU_ITEMS_KEY, menuItems); 
        
        return EVAL_BODY_BUFFERED; 
    }

    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        List menuItems = (List) request.getAttribute(MENU_ITEMS_KEY);
    
        // Attribute values are evaluated as expressions only here, at end time, after the body has
        // run.
        String localTextKey = (String) ExpressionEvaluatorManager.evaluate(
            "textKey", getTextKey(), String.class, this, pageContext);
        String localImageURL = (String) ExpressionEvaluatorManager.evaluate(
            "imageURL", m_imageURL, String.class, this, pageContext);
        String localImageAlt = (String) ExpressionEvaluatorManager.evaluate(
            "imageAlt", m_imageAlt, String.class, this, pageContext);
        String localID = (String) ExpressionEvaluatorManager.evaluate(
            "id", getId(), String.class, this, pageContext);
            
        // A non-empty child list makes this tag a menu. The disabled flag is applied only to leaf
        // items, never to a menu.
        if (null != menuItems && 0 < menuItems.size()) {
            // if this is a menu or menuButton
            
            // If a Resource string is found, then use it for the menu text,
            // otherwise use the image.
            
            Menu menu = null;
            String text = iManStringTag.findResource(
                pageContext, localTextKey);
            
            if (hasString(text))  {
                menu = new Menu(text, localID);
            }
            else {
                // Without resource text, the menu is built from the image alt and URL with no
                // check that either is set.
                menu = new Menu(localImageAlt, localImageURL, localID);
            }
            
            for(Iterator iter = menuItems.iterator(); iter.hasNext(); ) {
                MenuItem menuItem = (MenuItem)iter.next();
                menu.add(menuItem);
            }
            
            addMenuItem(menu);
        }
        else {
            // If a Resource string is found, then use it for the item text,
            // otherwise, if an image and its alt text were specified, use
            // those, and failing both fall back to the textKey itself.
            
            MenuItem menuItem = null;
            String text = iManStringTag.findResource(
                pageContext, localTextKey);
            
            if (hasString(text))  {
                menuItem = new MenuItem(text, localID);
            }
            else if (hasString(localImageAlt) && hasString(localImageURL)) {
                menuItem = new MenuItem(localImageAlt, localImageURL, localID);
            }
            else {
                // When neither resource text nor both image values are present, the unresolved key
                // itself becomes the visible text.
                menuItem = new MenuItem(localTextKey, localID);
            }
            
            menuItem.setDisabled(isDisabled());
            
            addMenuItem(menuItem);
        }

        // Restores the parent's list with this item appended, so P becomes P plus A. This replaces
        // the child list installed at start.
        request.setAttribute(MENU_ITEMS_KEY, getParentMenuItems());   

        return EVAL_PAGE;
    }

    /**
     * Request attribute that every menuItem tag in the request reads at start and end and replaces
     * each time.
     */
    private static final String MENU_ITEMS_KEY = "fw.menuItems";

    private String m_textKey;
    private String m_imageURL;
    private String m_imageAlt;
    private String m_id;
    private List m_parentMenuItems;
    private boolean m_disabled;
    
}
