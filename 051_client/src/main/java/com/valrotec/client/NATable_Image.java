package com.valrotec.client;

import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

/**
 * This class implements a single cell in the table as an image.  There is currently no graphical methods of editing an image in a cell.
 * Instead there is functionality to simply load an image resource given its name (i.e., setText(someimagename) will load an image).
 */

public class NATable_Image extends NATable_Item
{
	private Image image = null;
	private String sImage = "";
	public void initColumn (NATable_Column column, NATable table) {}
	public boolean isEditable() { return false; }
	public Object clone() { return new NATable_Image(); }
	public boolean isMouseOverRepaintNeeded() { return false; }
	public boolean getMouseOver () { return false; }
	public void syncDataToComponent() {}
	public void syncDataFromComponent() {}
	public void draw(NATable table, NATable_Column column, Graphics g, int x, int y)
	{
		if (null == image)
			return;
		// Centres by the spare space; an image of 20 in a 100 pixel column with alignment 0.5 is
		// drawn 40 pixels in. Images larger than the cell get a negative offset.
		g.drawImage(image, 	x + (int) ((float) (column.width - image.getWidth(null)) * column.alignmentX),
										y + (int) ((float) (table.heightRow - image.getHeight(null)) * column.alignmentY), null
						);
	}

	/**
	 * The parameter names the image resource to load; a null or empty name clears the image.
	 */

	public void setText (String sText)
	{
		if (null == sText || "".equals(sText))
		{
			image = null;
			sImage = "";
			return;
		}
		sImage = sText;
		try
		{
			// On a load failure the previous image is kept while sImage already holds the new
			// name.
			image = BaseCommonMethods.getResourceImage(sImage);
		}
		catch (IOException e)
		{
			DEBUG.snoop(e);
		}
	}
	public String getText () { return sImage; }
	public void setData(TAPValue v)
	{
		if (null == v || null == v.getValue())
			setText(null);
		else if (v.getValue() instanceof Image)
			image = (Image) v.getValue();
		else
			setText(v.getStringValue());
	}
	public TAPValue getData() { return new TAPValue (image); }
}
