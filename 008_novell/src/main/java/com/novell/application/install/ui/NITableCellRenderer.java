/*
 * Renders a two-column product table by reading the NITableModel at the given row, not the passed
 * value: column 0 shows the model's shared image and the description, column 1 the version, and
 * any other column is blank. As with the list renderer, paint fills the background from a static
 * selection flag set by the last render call.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class NITableCellRenderer extends JLabel implements TableCellRenderer {
	static protected boolean selected = false;

	private NITableModel model;

	Font font;

	public NITableCellRenderer(NITableModel model) {
		this.model = model;

		// Font
		ToolKit toolKit = new ToolKit();
		font = toolKit.getFont();
		setFont(font);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		selected = isSelected;

		switch (column) {
		default:
			setText("");
			break;
		case 0: // desc
			// Each column-0 cell wraps the same model image in a new ImageIcon.
			setIcon(new ImageIcon(model.getImage()));
			setText(model.getDesc(row));
			break;

		case 1: // version
			setText(model.getVersion(row));
			break;
		}

		return this;
	}

	public void paint(Graphics g) {
		if (selected) {
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		} else {
			setForeground(Color.black);
			g.setColor(Color.white);

		}

		// The fill runs 5 pixels past the label's width and stops one pixel short of its height.
		g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);
		super.paint(g);

	}
}
