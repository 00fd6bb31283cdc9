package com.valrotec.client;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.InetAddress;

/**
 * Tree node for a single host address shown under a subnet, sorted in ascending address order.
 */
public class AddressItem extends NATreeNode implements interfaceCompare {

	/******************************************************************************************
	**                                     STATIC VARIABLES                                  **
	*******************************************************************************************/

	private static final int ADDRESS_BUFFER_HEIGHT = 1;
	/**
	 * Horizontal padding constant; draw and calculateSize do not read it.
	 */
	private static final int ADDRESS_BUFFER_WIDTH = 8;

	/******************************************************************************************
	**                                     NON-STATIC VARIABLES                              **
	*******************************************************************************************/

	private InetAddress inaAddress;
	private int         widthAddress;

	/******************************************************************************************
	**                                        METHODS                                        **
	*******************************************************************************************/

	/****************************************************************************************
	* AddressItem - constructor
	 ****************************************************************************************/
	public AddressItem(NAAdapterTree oTree, InetAddress ia) {
		// The node label is the numeric text form of the address.
		super(oTree, ia.getHostAddress());
		inaAddress = ia;
		// The size is measured at construction because the label never changes afterwards.
		calculateSize();
	}

	/****************************************************************************************
	* compare - compares address items
	*           this is call is made from the sort method to keep a list in ascending order
	****************************************************************************************/
	public int compare( Object o)
	    throws IllegalArgumentException
	{
		// Only another AddressItem can be compared; any other type throws.
		if(!(o instanceof AddressItem))
			throw new IllegalArgumentException();
		else
		return IPAddress_Client.compareInetAddresses(inaAddress,((AddressItem) o).inaAddress);
	}

	/****************************************************************************************
	* getAddress - returns the address
	****************************************************************************************/
	public InetAddress getAddress() {
		return inaAddress;
	}

	/****************************************************************************************
	* setSelectionBackgroundColor - sets the background color for the item
	****************************************************************************************/
	public void setSelectionBackgroundColor(Graphics g) {
		g.setColor(tree.getBackgroundColor());
	}

	/****************************************************************************************
	* setSelectionTextColor - sets the text color for the item
	****************************************************************************************/
	public void setSelectionTextColor(Graphics g) {
		g.setColor(tree.getTextColor());
	}

	/****************************************************************************************
	* drawFocus - draws a focus indicator for the item
	****************************************************************************************/
	public void drawFocus(Graphics g, int xoffset, int yoffset) {
	}

	/****************************************************************************************
	* draw - Draws the appearance of the item.
	*        A graphics object, a view point and a clipping rectangle are passed as parameters
	****************************************************************************************/
	public void draw(Graphics g, Point viewPoint, Rectangle rClip) {
		super.draw(g, viewPoint, rClip);

		if(bSelected){
			Point pDraw = new Point( viewPoint.x - rClip.x, viewPoint.y - rClip.y);

			g.setColor(tree.getSelectedBackgroundColor());
			// The outline stops ADDRESS_BUFFER_HEIGHT pixels short of the node height so the
			// outlines of adjacent addresses do not touch.
			g.drawRect(	pDraw.x,
						pDraw.y,
						widthNode,
						heightNode - ADDRESS_BUFFER_HEIGHT);

			if(tree.hasFocus()){
				g.drawRect(	pDraw.x+1,
							pDraw.y+1,
							widthNode-2,
							heightNode-ADDRESS_BUFFER_HEIGHT-2);
			}
		}
	}
}
