/*
 * Represents a container entry in a tree view. It builds a "container" XML element from inherited
 * node accessors and the given context. It also collects create and edit menu items and returns
 * their XML elements in the order they were added.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;

import java.util.ArrayList;

import org.jdom.Element;

public class ContainerObjectEntryNode extends ObjectEntryNode
{
	/**
	 * The create and edit items are kept in separate lists. Both lists only grow, since nothing
	 * here removes items.
	 */
	ArrayList m_createMenuItems = new ArrayList();	
	ArrayList m_editMenuItems = new ArrayList();

	public ContainerObjectEntryNode(ObjectEntry oe, MContext m_context)
	{
		super(oe,m_context);
	}


	public Element getRecordElement(MContext m_context)
	{
		// The element text repeats getName(), which is also stored as the container-full-name
		// attribute.
		Element element = new Element("container");
		element.setAttribute("object-type-display-name", this.getObjectTypeDisplayName(m_context));
		element.setAttribute("container-full-name", getName());
		element.setAttribute("container-dn", getDN());
		element.setAttribute("object-type-icon-name", this.getObjectTypeIconName(m_context));
		element.setAttribute("is-container", this.isContainer());
		element.setText(getName());
		return element;
	}


	public void addCreateMenuItem(TreeViewContentMenuItem menuItem)
	{
		m_createMenuItems.add(menuItem);
	}

	public void addEditMenuItem(TreeViewContentMenuItem menuItem)
	{
		m_editMenuItems.add(menuItem);
	}

	// Returns null when no create menu items were added.
	public Element[] getCreateMenuItemElement()
	{
		Element[] menuElements = null;
		
		if (m_createMenuItems.size() > 0)
		{
			// The array is sized to the list and filled in insertion order. Each slot is asked
			// from its item's own getMenuElement.
			menuElements = new Element[m_createMenuItems.size()];
			for (int i=0;i<m_createMenuItems.size();i++)
			{
				TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem)m_createMenuItems.get(i);
				menuElements[i] = menuItem.getMenuElement();
			}
		}
		return menuElements;
	}

	// Returns null when no edit menu items were added.
	public Element[] getEditMenuItemElement()
	{
		Element[] menuElements = null;
		
		if (m_editMenuItems.size() > 0)
		{
			// Same steps as the create variant, applied to the edit list.
			menuElements = new Element[m_editMenuItems.size()];
			for (int i=0;i<m_editMenuItems.size();i++)
			{
				TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem)m_editMenuItems.get(i);
				menuElements[i] = menuItem.getMenuElement();
			}
		}
		return menuElements;
	}
}
