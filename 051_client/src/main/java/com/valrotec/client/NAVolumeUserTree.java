/*
 * Makes a volume tree whose nodes are FileUserNode objects and which tracks one selected user or
 * group node. initializeComponentWidget runs the parent setup, then loads four static icons that
 * every instance shares. setSelectedUserGroupNode stores the choice and repaints so the tree shows
 * it.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;

public class NAVolumeUserTree extends NAVolumeTree 
{
    static public Image imUser = null;
    static public Image imGroup = null;
    static public Image imIdentity = null;
    static public Image imNoUser = null;

    public FileUserNode     selectedUserGroupNode = null;
    
    public boolean initializeComponentWidget(Applet applet)
    {
        super.initializeComponentWidget( applet );

        try
        {
            // Need to load the icons here
            if ( imUser == null )  
            {
                // The null check on imUser alone gates loading all four images, so after a
                // successful load later trees reuse them.
                imUser = BaseCommonMethods.getResourceImage("User.gif");
                imGroup = BaseCommonMethods.getResourceImage("UserGroup.gif");
                imIdentity = BaseCommonMethods.getResourceImage("IdentityGroup.gif");
                imNoUser = BaseCommonMethods.getResourceImage("NUserNot.gif");
            }
        }
        catch(Exception e)
        {
            // A load error is only logged, and the method still returns true.
            DEBUG.snoop( "Error loading FileUser tree images ");
        }
        
        return( true );
    }
    
    // Node type defaults to 13 when no Integer type is given
    public NATreeNode createNode( String parentName, String childName, boolean bFiller, Object objType )
    {
        // Any objType that is not an Integer, including null, gets type 13; Integer 5 gives type
        // 5.
        return new FileUserNode( this, parentName, childName, objType instanceof Integer ? ((Integer)objType).intValue() : 13 );
    }

    public FileUserNode getSelectedUserGroupNode()
    {
        return selectedUserGroupNode;
    }
    
    //--------------------------------------------------------------------------------------
    public void setSelectedUserGroupNode( FileUserNode node )
    {
        // Passing null leaves no node selected; the repaint redraws the tree with the new state.
        selectedUserGroupNode = node;
        ((Component) this).repaint();
    }
    
}
