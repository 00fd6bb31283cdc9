// Stand-in console shell (host program): a tree node of one directory object, whose children are
// read from the object's namespace when the node is first expanded.
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class EntryNode extends DefaultMutableTreeNode
{
	private boolean loaded;
	private String[] types;

	/** types: object type names to show besides containers; null shows all. */
	public EntryNode(ObjectEntry entry, String[] types)
	{
		super(entry);
		this.types = types;
	}

	public ObjectEntry getEntry()
	{
		return (ObjectEntry) getUserObject();
	}

	public boolean isLeaf()
	{
		return !getEntry().getObjectType().isContainer();
	}

	public int getChildCount()
	{
		load();
		return super.getChildCount();
	}

	private void load()
	{
		if (loaded) return;
		loaded = true;
		try {
			ObjectEntryEnumeration e = getEntry().getObjectType().getNamespace().getChildren(getEntry(), null);
			while (e.hasMoreElements()) {
				ObjectEntry c = e.next();
				if (c.getObjectType().isContainer() || shown(c.getObjectType().getName())) add(new EntryNode(c, types));
			}
		} catch (Exception ex) {
			System.err.println("Cannot read below " + getEntry().getName() + ": " + ex);
		}
	}

	private boolean shown(String type)
	{
		if (types == null || types.length == 0) return true;
		for (int i = 0; i < types.length; i++)
			if (types[i].equalsIgnoreCase(type)) return true;
		return false;
	}

	public String toString()
	{
		return getEntry().getName();
	}
}
