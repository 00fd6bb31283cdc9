package com.novell.application.install.server;

import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * <p>Title: NWIListCellRenderer</p>
  * <p>Description: 
  * This class is for producing a text label displaying the value of the Integer
  * items in the list box.
  * </p>
**/

class NWIListCellRenderer extends JLabel implements ListCellRenderer
{
	/**
	 * Static, so the selection state is shared by all renderer instances; paint relies on it being
	 * set by the last getListCellRendererComponent call just before painting.
	 */
	protected static boolean selected;

	public NWIListCellRenderer()
	{
	}

	/**
	 * Expects each value to be an NITreeData whose user object is an Integer; any other type
	 * throws ClassCastException.
	 */
	public Component getListCellRendererComponent(
		JList list, //the list
		Object value, // value to display
		int index, //cell index
		boolean selected, // is selected
		boolean hasFocus //has the focus
		)
	{
		NITreeData userobj = (NITreeData)value;
		// A new ToolKit is made for every cell rendered, so font lookup is repeated per cell.
		ToolKit tk = new ToolKit();
		Font font = tk.getFont();
		setFont(font);
		Integer myint = (Integer)userobj.getUserObject();
		this.setText(String.valueOf(myint.intValue()));
		this.setHorizontalAlignment(SwingConstants.CENTER);
		NWIListCellRenderer.selected = selected;
		return this;
	}

	public void paint(Graphics g)
	{
		if(selected)
		{
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		}
		else
		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}
		// Fills the background before the label text is drawn by super.paint, so the text stays on
		// top.
		g.fillRect(0, 0, getWidth() + 5, getHeight() -1);
		super.paint(g);
	}

}
