/*
 * Holds what a tree, list or table row needs to show and remember about one item: a name,
 * collapsed and expanded icons, an optional tooltip, and the backing InstallNodeProxy,
 * InstallObjectProxy or BRObject it stands for. It also stores caller state kept between view
 * updates: selection, expand and collapse flags, row, a user object and three data strings. The
 * renderers read getName, getIcon, getExpandedIcon and getToolTip.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.util.BRObject;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

public class NITreeData {

	//
	// The following variables are for the tree. They need to be here to save
	// the state between
	// updates to view (double clicks and data change for obvious reasons).
	// This not elegant in any way, but it works.
	//
	protected InstallNodeProxy nobject = null;

	protected InstallObjectProxy object = null; // if no installnode

	protected String name = null;

	protected ImageIcon collapsed = null;

	protected ImageIcon expanded = null;

	/**
	 * Separate from the renderers' static selection flags; only setSelected changes it.
	 */
	private boolean selected = false;

	protected BRObject obj = null;

	protected Color captioncolor;

	protected boolean expandedItem = false;

	protected boolean collapsedItem = false;

	protected int row;

	protected Object userobj;

	protected String datastring1;

	protected String datastring2;

	protected String datastring3;
	
	protected  String tooltip = null;

	/**
	 * The name is read from the argument at once, so a null object throws NullPointerException;
	 * both icons stay null until set.
	 */
	public NITreeData(InstallObjectProxy aobj) {
		this.object = aobj;
		setName(object.getName());
	}

	/**
	 * Uses the node's descriptive name rather than a plain name.
	 */
	public NITreeData(InstallNodeProxy anobj) {
		this.nobject = anobj;
		setName(nobject.getDescriptiveName());

	}

	public NITreeData(BRObject aobj) {
		this.obj = aobj;
		setName(obj.getName());
	}

	public NITreeData(String aname) {
		this(aname, null, null);
	}

	/**
	 * One icon serves both collapsed and expanded states.
	 */
	public NITreeData(String aname, ImageIcon ai) {
		this(aname, ai, ai);
	}

	public NITreeData(String aname, ImageIcon aicol, ImageIcon aiexp) {
		this.name = aname;
		this.collapsed = aicol;
		this.expanded = aiexp;
	}

	public void setNObject(InstallNodeProxy nobj) {
		this.nobject = nobj;
	}

	public void setObject(InstallObjectProxy obj) {
		this.object = obj;
	}

	public InstallObjectProxy getObject() {
		return object;
	}

	public InstallNodeProxy getNObject() {
		return nobject;
	}

	public BRObject getbrObject() {
		return obj;
	}

	public void setbrObject(BRObject obj) {
		this.obj = obj;
	}
	/*
	 * Set the text that displays when the cursor is over a node. By default,
	 * the tooltip is set to null. This method has no effect if a NULL String is passed
	 */
	public void setToolTip(String theTooltip)
	{
		// A null argument leaves any earlier tooltip in place, so once set it cannot be cleared
		// here.
		if (theTooltip != null)
		{
			this.tooltip = theTooltip;
		} 
	}
	public String getToolTip()
	{
		return tooltip;
	}


	public void setName(String str) {
		name = str;
	}

	public String getName() {
		return name;
	}

	public void setIcon(Image img) {
		// A null Image is ignored and the current icons stay; otherwise it is wrapped in an
		// ImageIcon.
		if (img != null)
			setIcon(new ImageIcon(img));
	}

	public void setIcon(ImageIcon image) {
		// The expanded slot is filled only while empty: setIcon(A) then setIcon(C) leaves
		// collapsed C but expanded A, while setExpandedIcon(B) before or after setIcon(A) gives
		// collapsed A and expanded B.
		collapsed = image;
		if (expanded == null)
			expanded = image;
	}

	public ImageIcon getIcon() {
		return collapsed;
	}

	public void setExpandedIcon(Image img) {
		if (img != null)
			setExpandedIcon(new ImageIcon(img));
	}

	public void setExpandedIcon(ImageIcon image) {
		// No fallback here; a null argument clears the expanded icon.
		expanded = image;
	}

	public ImageIcon getExpandedIcon() {
		return expanded;
	}

	public String toString() {
		// For a plain name and no icons this gives "NITreeData: [Disk, collapsed=null,
		// expanded=null]".
		return new String("NITreeData: [" + name + ", collapsed=" + collapsed
				+ ", expanded=" + expanded + "]");
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean aselected) {
		selected = aselected;
	}

	public void setCaptionColor(Color aColor) {
		captioncolor = aColor;
	}

	public void setExpanded(boolean aexpand) {
		// These flags are independent of each other and of the icons, so both can be true at once.
		expandedItem = aexpand;
	}

	public boolean getExpanded() {
		return expandedItem;
	}

	public void setCollapsed(boolean aexpand) {
		collapsedItem = aexpand;
	}

	public boolean getCollapsed() {
		return collapsedItem;
	}

	public void setRow(int arow) {
		row = arow;
	}

	public int getRow() {
		return row;
	}

	public Object getUserObject() {
		return userobj;
	}

	public void setUserObject(Object obj) {
		userobj = obj;
	}

	public void setDataString1(String ash) {
		datastring1 = ash;
	}

	public void setDataString2(String ash) {
		datastring2 = ash;
	}

	public void setDataString3(String ash) {
		datastring3 = ash;
	}

	public String getDataString1() {
		return datastring1;
	}

	public String getDataString2() {
		return datastring2;
	}

	public String getDataString3() {
		return datastring3;
	}

}
