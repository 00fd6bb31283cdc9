/*
 * Renders each list entry, which must be an NITreeData, as a label with the entry's name and icon,
 * and paints its own background: active-caption colour with white text when selected, white with
 * black text otherwise. The selection flag is static, so paint shows the state set by the most
 * recent getListCellRendererComponent call.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class NIListCellRenderer extends JLabel implements ListCellRenderer {

	static protected final Color selectedBackground = new Color(
			SystemColor.textHighlight.getRGB());

	static protected boolean selected = false;

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		// Font
		ToolKit toolKit = new ToolKit();
		// A new ToolKit is built for each cell just to read its font.
		setFont(toolKit.getFont());

		setForeground(Color.black);

		//
		// set the text and icon here
		//
		NITreeData data = (NITreeData) value;

		this.setText(data.getName());

		selected = isSelected;

		setIcon(data.getIcon());

		return this;
	}

	public void paint(Graphics g) {

		if (selected) {
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		} else
		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}

		// The fill stops one pixel short on each axis, so a 100x20 cell gets 99x19 pixels of
		// background.
		g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
		super.paint(g);
	}

}
