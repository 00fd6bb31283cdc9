package com.valrotec.client;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Tree node for one network adapter whose children are SubnetItem nodes, ordered by the number
 * parsed from the adapter name.
 */
public class AdapterItem extends NATreeNode implements interfaceCompare 
{
	/******************************************************************************************
	**                                     NON-STATIC VARIABLES                              **
	*******************************************************************************************/

	private String name;
	private String sNoSubnets = "No subnets are configured on this adapter";
	private int widthNoSubnets;
	private int m_iAdapter;

	/* DHCP variables */
	boolean bDhcp;

	/******************************************************************************************
	**                                        METHODS                                        **
	*******************************************************************************************/

	/****************************************************************************************
	* AdapterItem - constructor
	 ****************************************************************************************/
	public AdapterItem(NAAdapterTree tree, String name) {
		super(tree, name.trim());

		// The adapter number is whatever follows the first three characters of the trimmed name,
		// so a name like "eth1" gives 1; a shorter name or a non-numeric tail throws here.
		m_iAdapter = Integer.parseInt(name.trim().substring(3));

		// calculate size of strings here to display adapter node with no subnets message aligned right
		widthNoSubnets = getTextWidth(sNoSubnets);
		// Adapters start expanded so their subnets show without a click.
		bExpanded = true;
	}

	/****************************************************************************************
	 * compare - Compares two adapter items by adapter number.
	 *           This call is made from the sort method to order the adapters
	 ****************************************************************************************/
	public int compare(Object o)
			throws IllegalArgumentException
	{
		// Returns 1 when this adapter has the lower number, so a sort that keeps ascending compare
		// results lists higher-numbered adapters first.
		if(!(o instanceof AdapterItem))
			throw new IllegalArgumentException();
		else if(m_iAdapter < ((AdapterItem) o).m_iAdapter)
			return 1;
		else if(m_iAdapter > ((AdapterItem) o).m_iAdapter)
			return -1;
		else return 0;
	}

	/****************************************************************************************
	 * clone - create a copy of this object
	 ****************************************************************************************/
	public Object clone() {
		// The copy is built with a null tree, so it is detached from any view; its subnets are
		// cloned one by one rather than shared.
		AdapterItem copy = new AdapterItem(null,getName());
		Enumeration<SubnetItem> e = ((Vector) vectorChild).elements();
		while(e.hasMoreElements()) {
			copy.addSubnetItem((SubnetItem) e.nextElement().clone());
		}
		return copy;
	}

	/****************************************************************************************
	 * addSubnetItem - Adds a subnet item to this adapter, items without a subnet id are ignored.
	 ****************************************************************************************/
	public void addSubnetItem(SubnetItem i)
	{
		// Subnets without an id are dropped silently instead of being added.
		if(null == i.getSubnetId())
			return;
		addNode(i);
		// Height is recalculated before width after every change so the adapter's outline keeps
		// matching its children.
		calculateHeight();
		calculateWidth(false,true);
	}

	/****************************************************************************************
	* deleteSubnetItem - Removes a subnet item from this adapter.
	 ****************************************************************************************/
	public void deleteSubnetItem(SubnetItem i) {
		// The child is removed through deleteChild and also taken out of vectorChild directly, and
		// then the size is recalculated.
		deleteChild(i);
		((Vector<SubnetItem>) vectorChild).removeElement(i);
		calculateHeight();
		calculateWidth(false,true);
	}

	/****************************************************************************************
	* addAddress - Adds an IPAddress object to one of the subnets in this adapter, if the subnet
	*              does not exist, then create it.
	 ****************************************************************************************/
	public void addAddress(InetAddress inaAddress, InetAddress inaMask) {

		// search all subnets in list looking for a subnet that contains our new address
		Enumeration i =	getChildNodeEnumeration();
		SubnetItem s;
		if(null != i) {
			while(i.hasMoreElements()) {
				s = (SubnetItem) i.nextElement();
				// The first subnet that contains the address takes it, so an address that fits
				// several subnets goes only to the earliest one in child order.
				if(s.partOfSubnet(inaAddress)) {
					s.addAddress(inaAddress);
					return;
				}
			}
		}

		// a match for the address was not found, create a new subnet and add address
		s = new SubnetItem((NAAdapterTree)tree, null, inaMask, inaAddress);
		// The node is added before the address is put into it.
		addSubnetItem(s);
		s.addAddress(inaAddress);
	}

	/****************************************************************************************
	* addAddress - Adds an IPAddress object to one of the subnets in this adapter, if the subnet
	*              does not exist, then create it.
	 ****************************************************************************************/
	public void addAddress( IPAddress_Client ip )
	{
		addAddress( ip.getHost(), ip.getMask() );
	}

	/****************************************************************************************
	* setSelectionBackgroundColor - sets the background color for the item
	****************************************************************************************/
	public void setSelectionBackgroundColor(Graphics g)
	{
		g.setColor(tree.getBackgroundColor());
	}

	/****************************************************************************************
	* setSelectionTextColor - sets the text color for the item
	****************************************************************************************/
	public void setSelectionTextColor(Graphics g)
	{
		g.setColor(tree.getTextColor());
	}

	/****************************************************************************************
	* drawFocus - Draws a focus indicator for the item
	****************************************************************************************/
	public void drawFocus(Graphics g, int xoffset, int yoffset)
	{
	}

	/****************************************************************************************
	* draw - Draws the appearance of the item, a graphics object, a view point and a clipping rectangle are passed as parameters
	****************************************************************************************/
	public void draw(Graphics g, Point viewPoint, Rectangle rClip)
	{
		super.draw(g, viewPoint, rClip);

		if(bSelected){
			// Converts the node's view position into coordinates relative to the clip area.
			Point pDraw = new Point(	viewPoint.x - rClip.x,
							viewPoint.y - rClip.y);

			// draw the outline in the selected color
			g.setColor(tree.getSelectedBackgroundColor());
			// The outline spans the full subtree height and leaves out the indent width.
			g.drawRect(	pDraw.x,
						pDraw.y,
						widthAll - tree.getIndentLevel(),
						heightAll);

			// A second, inset rectangle one pixel inside marks keyboard focus.
			if(tree.hasFocus())
				g.drawRect( pDraw.x+1,
							pDraw.y+1,
							widthAll - tree.getIndentLevel() - 2,
							heightAll - 2);
		}
	}

}
