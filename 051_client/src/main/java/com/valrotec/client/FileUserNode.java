package com.valrotec.client;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * FileNode for the user or rights view; its type codes start at 8 so that they sort apart from the
 * plain file types.
 */
public class FileUserNode extends FileNode implements interfaceCompare, BaseConstants
{
	public static final int FUN_IDENTITY_NODE  	= 8;
	public static final int FUN_NIS_NODE		= 9;
	public static final int FUN_NT_NODE			= 10;
	public static final int FUN_LDAP_NODE		= 11;
	public static final int FUN_GROUP_NODE	  	= 12;
	public static final int FUN_USER_NODE		= 13;

	// the effective and assigned rights as a bitmap
	// the respective line of node text is omitted if all bits are cleared
	private int m_EffectiveRights	= 0;
	private int m_AssignedRights	= 0;

	// the effective and assigned rights as a displayable string
	// should be null if respective bitmap field is empty
	private String m_sEffectiveRights;
	private String m_sAssignedRights;

	/****************************************************************************************
	* FileUserNode
	****************************************************************************************/
	public FileUserNode( NAVolumeUserTree tree, String sName, int nodeType)
	{
		this( tree, sName, null, nodeType );
	}

	/****************************************************************************************
	* FileUserNode
	****************************************************************************************/
	public FileUserNode( NAVolumeUserTree tree, String sDisplayName, String sMaskName, int nodeType )
	{
		super( tree, sDisplayName, sMaskName, nodeType );
		bClearOnContract  = false;

		// users and groups toggle the italic style of the tree font
		switch(nodeType)
		{
		case FUN_USER_NODE:
		case FUN_GROUP_NODE:
			Font baseFont = ((Component)tree).getFont();
			// XOR flips italic, so users and groups show the opposite of the tree font's italic
			// state.
			setFont( new Font(baseFont.getName(), baseFont.getStyle() ^ Font.ITALIC, baseFont.getSize()) );
			break;
		}

		switch(nodeType)
		{
		case FUN_IDENTITY_NODE:
		case FUN_NIS_NODE:
		case FUN_NT_NODE:
		case FUN_LDAP_NODE:
			openImage     = NAVolumeUserTree.imIdentity;
			closedImage   = NAVolumeUserTree.imIdentity;
			break;
		case FUN_GROUP_NODE:
			openImage     = NAVolumeUserTree.imGroup;
			closedImage   = NAVolumeUserTree.imGroup;
			break;
		case FUN_USER_NODE:
			openImage     = NAVolumeUserTree.imUser;
			closedImage   = NAVolumeUserTree.imUser;
			break;
		}
	}

	/****************************************************************************************
	* compare - Compares two FileUserNodes, uses the base compare method if both have the
	             same node type, otherwise sort by node type
	****************************************************************************************/
	public int compare( Object o )
    	throws IllegalArgumentException
	{
		FileUserNode n = null;
		if(o instanceof FileUserNode)
			n = (FileUserNode) o;
		if ((n != null) && (super.nodeType != n.nodeType))
		{
			// When exactly one side is a user type (8 or above), the difference is reversed, so
			// user types sort before file types. Types in the same family sort ascending by code.
			if ((super.nodeType >= FUN_IDENTITY_NODE && n.nodeType < FUN_IDENTITY_NODE)
				|| (super.nodeType < FUN_IDENTITY_NODE && n.nodeType >= FUN_IDENTITY_NODE))
			{
				return (n.nodeType - super.nodeType);
			}
			return (super.nodeType - n.nodeType);
		}
		else  // at this point both nodes have the same type, or the other is not a FileUserNode
		{
			// Nodes of the same type, and objects that are not FileUserNodes, fall back to the
			// name ordering; a non-FileNode throws there.
			return super.compare( o );
    	}
	}

	/****************************************************************************************
	* clearUserGroupList - Clears the tree of users & groups
	             inspects and removes all UserNode and GroupNode entries leaving other children
	             alone.
	****************************************************************************************/
	public void clearUserGroupList()
	{
		// Only user and group children are deleted; the identity nodes stay.
		Enumeration e = getChildNodeEnumeration();

		if (null!= e)
		{
			while (e.hasMoreElements())
			{
				FileUserNode n = (FileUserNode)e.nextElement();
				if ((n.nodeType == FUN_USER_NODE) || (n.nodeType == FUN_GROUP_NODE))
					tree.deleteNode( n );
			}
		}
		calculateSize();
	}

	/****************************************************************************************
	* addUserGroup - Insert a new UserNode or GroupNode, as appropriate for the name supplied, into
	              the sorted volume tree.
	             This is a convenience function wrapping the call to addNode
	****************************************************************************************/
	FileUserNode addUserGroup( String sName, boolean bIsGroup )
	{
		// create the new FileUserNode
		FileUserNode node = new FileUserNode((NAVolumeUserTree)tree, sName, bIsGroup ? FUN_GROUP_NODE : FUN_USER_NODE);
		// Sets the type again after construction, to the same value the constructor was given.
		node.nodeType = bIsGroup ? FUN_GROUP_NODE : FUN_USER_NODE;

		// add the new user/group to the tree
		addNode( node, false );

		// recalculate size dependent on added user/group, but don't refresh
		calculateSize();

		return node;
	}

	/****************************************************************************************
	* addAnotherUserGroup - wrapper for addUserGroup, changes cursor to wait state while adding new
	                        user, resets cursor when done, selects the new node, updates the display
	****************************************************************************************/
	FileUserNode addAnotherUserGroup( String sName, boolean bIsGroup )
	{
		// The old cursor is saved so it can be put back after the wait cursor.
		Cursor cOld = ((Component)tree).getCursor();

		((Component)tree).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		((NAVolumeUserTree)tree).selectedUserGroupNode = addUserGroup(  sName, bIsGroup );
		updateDisplay();

		((Component)tree).setCursor(cOld);

		return ((NAVolumeUserTree)tree).selectedUserGroupNode;
	}

	/****************************************************************************************
	* removeUserGroup - removes and deletes a user/group node
	****************************************************************************************/
	public void removeUserGroup( FileUserNode n)
	{
		tree.deleteNode( n );
		calculateSize();
		updateDisplay();
	}

	/****************************************************************************************
	* findUserGroup - returns a reference to the object containing the user/group for the specified name
	****************************************************************************************/
	public FileUserNode findUserGroup(String sName)
	{
		return (FileUserNode)tree.findNode(sName);
	}

	/****************************************************************************************
	* setEffectiveRights - sets the effective rights mask bits
	//     the rights are converted to a displayable RWECMFAS string shown on
	//     the second line of text for this node.
	****************************************************************************************/
	public void setEffectiveRights( int iRights )
	{
		// The field has to be set before calculateSize, which builds the text line from it.
		m_EffectiveRights = iRights;			// change the member variable first
		// second line in node text
		calculateSize();
		updateDisplay();
	}


	/****************************************************************************************
	* setAssignedRights - sets the assigned rights mask bits
	//     the rights are converted to a displayable RWECMFAS string shown on
	//     the next line of text for this node.
	****************************************************************************************/
	public void setAssignedRights( int iRights )
	{
		m_AssignedRights = iRights;			// change the member variable first
		// third line in node text
		calculateSize();
		updateDisplay();
	}


	/****************************************************************************************
	* calculateSize - calculate width and height of drawing area for the item
	****************************************************************************************/
	public void calculateSize()
	{
		super.calculateSize();
		int iLines = 1;
		if(m_EffectiveRights != 0)
		{
			iLines ++;
			m_sEffectiveRights = PropertyManager.replaceParameters( BaseCommonMethods.getString(400115), createRightsString( m_EffectiveRights ));
		}
		else
		{
			m_sEffectiveRights = null;
		}
		if(m_AssignedRights != 0)
		{
			iLines ++;
			m_sAssignedRights = PropertyManager.replaceParameters( BaseCommonMethods.getString(400116), createRightsString( m_AssignedRights ));
		}
		else
		{
			m_sAssignedRights = null;
		}
		// Assumes each line is as tall as the single name line; with both rights set, the height
		// is three times that of the name.
		heightNode *= iLines;			// recompute height including the rights lines
		heightAll = heightNode;

		if(null != tree)				// if the tree has been created
		{
			if(	null != m_sEffectiveRights )
			{
				int t = getTextWidth(m_sEffectiveRights);
				if(t > widthNode)
					widthNode = t;
			}
			if(	null != m_sAssignedRights )
			{
				int t = getTextWidth(m_sAssignedRights);
				if(t > widthNode)
					widthNode = t;
			}
			widthName = widthNode;
			// The width grows to the widest line, and then buffer padding is added on both sides.
			widthNode += 2 * tree.getBufferWidth();
		}
		if( heightAll == 0 )
			heightAll = heightNode;

		if( widthNode > widthAll )
			widthAll = widthNode;
	}

	/****************************************************************************************
	* drawText - draws the text for the item
	*        - draws the display name and possibly two additional lines showing the user/group's
	//           effective and assigned rights
	****************************************************************************************/
	public void drawText(Graphics g, int x, int y)
	{
		super.drawText( g, x, y );					// draws the display name
		if((m_EffectiveRights != 0) ||
		   (m_AssignedRights != 0))
		{
			// The first rights line starts one text height plus two buffers below the name; each
			// further line adds the same step.
			int iRightsTopBaseLine = (y +
									  getTextHeight() +
									  2 * tree.getBufferHeight());	// top of the first line of rights text

			Font oldFont = g.getFont();
			Font baseFont = ((Component)tree).getFont();
			// XOR flips bold so the rights lines stand out from the name.
			g.setFont( new Font(baseFont.getName(), baseFont.getStyle() ^ Font.BOLD, baseFont.getSize()) );

			// draw the effective rights string
			if(null != m_sEffectiveRights)
			{
				g.drawString(m_sEffectiveRights, x, iRightsTopBaseLine + getTextHeight());	// borrow x from display name position
				iRightsTopBaseLine += (getTextHeight() + 2 * tree.getBufferHeight());
			}
			// draw the assigned rights string
			if(null != m_sAssignedRights)
			{
				g.drawString(m_sAssignedRights, x, iRightsTopBaseLine + getTextHeight());	// borrow x from display name position
			}
			g.setFont(oldFont);
		}
	}


	/****************************************************************************************
	* createRightsString  - utility method that translates the bitmap mask into
	//    a user-viewable string.  The order of this string is always RWECMFAS.
	****************************************************************************************/
	private static String createRightsString( int iRights )
	{
		StringBuffer sb = new StringBuffer();

		// The 0xfb test ignores bit 0x4, so a mask of just 0x4 gives an empty string. Output
		// example: 0x3 gives "[RWecmfas]".
		if((iRights & 0xfb) != 0)
		{
			sb.append("[");
			sb.append(( iRights & 0x1 )   != 0 ? 'R' : 'r');
			sb.append(( iRights & 0x2 )   != 0 ? 'W' : 'w');
			sb.append(( iRights & 0x10 )  != 0 ? 'E' : 'e');
			sb.append(( iRights & 0x8 )   != 0 ? 'C' : 'c');
			sb.append(( iRights & 0x80 )  != 0 ? 'M' : 'm');
			sb.append(( iRights & 0x40 )  != 0 ? 'F' : 'f');
			sb.append(( iRights & 0x20 )  != 0 ? 'A' : 'a');
			sb.append(( iRights & 0x100 ) != 0 ? 'S' : 's');
			sb.append("]");
		}
		return sb.toString();
	}
}
