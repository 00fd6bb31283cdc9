package com.valrotec.client;

import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a column in the table.  The behavior of each column cell depends on the type of item in the column, which is created
 * from the column type.  Individual item classes implement unique behavior.  For example, the image item class displays an image whereas the text item class will just display text.
 * <p>
 *  Application code should not generally have to work directly with instances of this or any other table class.
 */

public class NATable_Column
{
	int width, height;
	String title;
	Component c;		// used only for editble components inside the column (i.e., textfield, button, etc.)
	float alignmentX, alignmentY, alignmentTitle;		// 0.0 = left/top, 1.0 = right/bottom
	boolean bClipTitle = true, bClipItem = true;
	int iType;
	Object configData = null;
	boolean bEnabled = true;
	Vector vListener = null;
	boolean bInitialized = false;
	NATable_Item item = null;
	NATable table = null;
	int iColumn;
	NAButton button = null;
	String sButtonMessage = null;
	/**
	 * Constructor specifying column attributes.
	 * @param width The width (measured in pixels) of each cell in the column.  The height of the cell is measured by the height of a single row
	 *	in the table.
	 */
	public NATable_Column(int width, int height, String title, int iType, NATable table, int iColumn)
	{
		this (width, height, title, iType, table, 	iColumn,
						0.5f, 0.5f, 0.5f		// default alignments to center of cell
					);
	}
	public NATable_Column(int width, int height, String title, int iType, NATable table, int iColumn, float alignmentTitle, float alignmentX, float alignmentY)
	{
		this(width, height, title, iType, table, iColumn, alignmentTitle, alignmentX, alignmentY, null);
	}
	public NATable_Column(int width, int height, String title, int iType, NATable table, int iColumn, float alignmentTitle, float alignmentX, float alignmentY, String sButtonMessage)
	{
		this.width = width;
		this.height = height;
		this.title = title;
		this.alignmentX = alignmentX;
		this.alignmentY = alignmentY;
		this.alignmentTitle = alignmentTitle;
		this.iType = iType;
		this.sButtonMessage = sButtonMessage;
		// A title button is made only when a message is given; hasButton() needs both the button
		// and the message.
		if (null != sButtonMessage)
		{
			button = new NAButton(title);
			((Container) table).add(button);
			table.addTitleButton(button);
		}
		else
			button = null;
		// create the item type that implements the cells of this column
		switch (iType)
		{
			case 0:		item =new NATable_Checkbox();	break;
			case 1:		item = new NATable_Choice();		break;
			case 2:		item = new NATable_EditText();	break;
			case 3:		item = new NATable_IPAddress();	break;
			case 4:		item = new NATable_IPPort();	break;
			case 5:		item= new NATable_Numeric();	break;
			case 6:		item = new NATable_Text();	break;
			case 7:		item = new NATable_IPMask();	break;
			case 8:		item = new NATable_Image();	break;
			case 9:		item = new NATable_Button();	break;
		}
		// Only types 0 to 9 create an item; any other type leaves item null and this call throws.
		// The item sees the column before table and iColumn are set here, so initColumn must not
		// rely on them.
		item.initColumn (this, table);
		this.table = table;
		this.iColumn = iColumn;
	}
	public void setEnabled (boolean bEnabled) { this.bEnabled = bEnabled; }
	public boolean getEnabled () { return bEnabled; }
	public int getListenerCount() { if (null == vListener) return 0; return vListener.size(); }
	/**
	 * Only adding is synchronized; removal and walkListeners read the vector without the lock.
	 */
	public synchronized void addListener (NATable_ItemListener listener)
	{
		if (null == vListener)
			vListener = new Vector ();
		vListener.addElement(listener);
	}
	public void removeListener (NATable_ItemListener listener)
	{
		if (null == vListener)
			return;
		vListener.removeElement(listener);
	}
	/**
	 * Listeners are called in the order they were added, on the calling thread. With no listener
	 * ever added this does nothing.
	 */
	public void walkListeners (NATable_ItemEvent event)
	{
		if (null == vListener)
			return;
		Enumeration e = vListener.elements();
		while (e.hasMoreElements())
		{
			NATable_ItemListener listener = (NATable_ItemListener) e.nextElement();
			listener.itemChanged(event);
		}
	}
	/**
	 * Both checks are kept because the button and the message are set together in the constructor.
	 */
	public boolean hasButton() { return null != button && null != sButtonMessage; }
	public void requestFocusToTitleButton() { if (null != button) button.requestFocus(); }
}
