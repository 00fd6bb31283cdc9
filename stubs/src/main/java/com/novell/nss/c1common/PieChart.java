// Stand-in for the storage console library's pie chart (outside code): draws the parts (Long
// sizes) as slices in the given colours, with the descriptions as tool tip.
package com.novell.nss.c1common;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

public class PieChart extends JComponent
{
	private Vector parts = new Vector(), descriptions = new Vector(), colors = new Vector();

	public void setParts(Vector v) { parts = v; repaint(); }

	public void setDescriptions(Vector v) { descriptions = v; setToolTipText(String.valueOf(v)); }

	public void setColors(Vector v) { colors = v; repaint(); }

	protected void paintComponent(Graphics g)
	{
		double total = 0;
		for (int i = 0; i < parts.size(); i++) total += ((Number) parts.elementAt(i)).doubleValue();
		if (total <= 0) return;
		int d = Math.min(getWidth(), getHeight()) - 2, start = 0;
		for (int i = 0; i < parts.size(); i++) {
			int arc = (int) Math.round(((Number) parts.elementAt(i)).doubleValue() * 360 / total);
			if (i == parts.size() - 1) arc = 360 - start;
			g.setColor(i < colors.size() ? (Color) colors.elementAt(i) : Color.gray);
			g.fillArc(1, 1, d, d, start, arc);
			start += arc;
		}
	}
}
