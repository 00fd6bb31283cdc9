/*
 * Renders tree nodes that must be NITreeNodes whose user object is an NITreeData: it shows the
 * data's name in the toolkit font, registers a tooltip when the data has one, picks an icon by
 * expand and leaf state, and paints its own background. The selection flag is static, so paint
 * uses whatever the last render call stored.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class NITreeCellRenderer extends JLabel implements TreeCellRenderer

{

	protected static ImageIcon collapsedIcon, expandedIcon;

	static protected final Color selectedBackground = new Color(SystemColor.textHighlight.getRGB());

	static protected boolean selected = false;

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
			boolean isExpanded, boolean isLeaf, int row, boolean hasFocus)
	{

		// Any other node type throws ClassCastException here.
		DefaultMutableTreeNode node = (NITreeNode) value;
		node.getUserObject();
		NITreeData data = (NITreeData) node.getUserObject();

		// Font
		ToolKit toolKit = new ToolKit();
		setFont(toolKit.getFont());

		setText(data.getName());
		if (data.getToolTip() != null)
		{
			// ToolTipManager shows tooltips only for registered components, so registration comes
			// before setting the text.
			ToolTipManager.sharedInstance().registerComponent(this);
			setToolTipText(data.getToolTip());

		} // end set tooltip

		setForeground(Color.black);

		selected = isSelected;

		ImageIcon collapsed = data.getIcon();
		ImageIcon expanded = data.getExpandedIcon();

		// An expanded node shows getIcon; a closed non-leaf shows getExpandedIcon; anything else
		// falls back to getIcon. For example a closed folder with only an expanded icon takes the
		// second branch, and a leaf takes the third.
		if (isExpanded && collapsed != null)
		{
			setIcon(collapsed);
		} else
		if (!isExpanded && !isLeaf && expanded != null)
		{
			setIcon(expanded);
		} else
		if (collapsed != null)
		{
			setIcon(collapsed);

		}
		

		return this;
	}

	public void paint(Graphics g)
	{

		if (selected)
		{
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		} else

		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}

		// The fill runs 5 pixels past the width and one short of the height.
		g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);
		super.paint(g);
	}

}
