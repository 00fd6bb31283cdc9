package com.novell.application.install.ui;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Provides a custom cell renderer to draw the RoadMapTreeData
 * object for an entry in the RoadMapTree JTree
 */
public class RoadMapRenderer extends JLabel implements TreeCellRenderer
{
  /**
   * The icons and the three state flags below are static, so every renderer instance shares them.
   * paint() uses whatever the latest getTreeCellRendererComponent call stored, so the two calls
   * must run in that order for the same cell.
   */
  protected static ImageIcon closedIcon = null;
  
  protected static ImageIcon openIcon = null;
  
  protected static final Color selectedBackground = 
    new Color(SystemColor.textHighlight.getRGB());

  protected static boolean selected = false;
  
  protected static boolean disabled = false;
  
  protected static boolean viewed = false;

  public RoadMapRenderer()
  {
	  ZipImage zi = new ZipImage();

    // Each new renderer reloads both icons into the shared fields.
    closedIcon = new ImageIcon(zi.getImage("TreeClose.gif"));
    openIcon = new ImageIcon(zi.getImage("TreeOpen.gif"));
  }

	/**
	 * JTree will call this method to draw the proper information for
	 * each node in the JTree. The selected, disabled and viewed
	 * states are stored here for use by paint().
	 */
	public Component getTreeCellRendererComponent( JTree tree, 
	                                               Object value,
	                                               boolean sel,
	                                               boolean expanded,
	                                               boolean leaf,
	                                               int row, 
	                                               boolean hasFocus )
	{

	  DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
	  Object userData = node.getUserObject();
	  // Every node's user object must be a RoadMapTreeData, or this cast throws
	  // ClassCastException.
	  RoadMapTreeData data = (RoadMapTreeData)node.getUserObject();
		setFont(new ToolKit().getFont());
		setText(data.getName());
		setForeground(Color.black);
		setBackground(new Color(0xe9ecd2));
		selected = sel;
		disabled = data.disabled();
		viewed = data.viewed();
    // An expanded node shows the open icon, a collapsed branch the closed icon, and a collapsed
    // leaf no icon.
    if ( expanded ) {
      setIcon(openIcon);
    }
    else if ( !expanded && !leaf ) {
      setIcon(closedIcon);
    }
    else {
     setIcon(null);
    }
		return this;
	}


  /**
   * Paint method depends on the states of disabled and
   * selected variables being correctly set for this
   * node's state. These are handled by the custom
   * renderer's calling methods.
   */
	public void paint(Graphics g)
	{
		// Order matters here: disabled wins over selected, and selected wins over not viewed. A
		// disabled node never shows the selection colour.
		if ( disabled ) {
			setForeground(Color.lightGray);
			g.setColor(new Color(0xe9ecd2));
		}
		else if ( selected ) {
		  g.setColor( SystemColor.activeCaption );
	    setForeground(Color.white);
		}
		else if ( !viewed ) {
			setForeground(Color.green);
			g.setColor(new Color(0xe9ecd2));
		}
		else {
			setForeground(Color.black);
			g.setColor(new Color(0xe9ecd2));
		}
		// The background is filled first so that super.paint draws the icon and text on top of it.
		g.fillRect(0, 0, getWidth()+5, getHeight()-1);
		super.paint(g);
	}
}
