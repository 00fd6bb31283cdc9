package com.valrotec.client;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Tree node drawn as a three-line box (subnet, mask, addresses) whose children are the AddressItem
 * hosts inside the subnet.
 */
public class SubnetItem extends NATreeNode implements interfaceCompare, BaseConstants
{
    private int SUBNET_LABEL_BUFFER_WIDTH = 5;
    private int MASK_LABEL_BUFFER_WIDTH = 5;
    
    private InetAddress mask = null;
    private InetAddress subnet = null;


    private String sSubnetLabel = null;
    private String sMaskLabel = null;
    private String sAddressesLabel = null;

    private int widthSubnetLabelString;
    private int widthMaskLabelString;
    private int widthAddressesLabelString;

    private String sSubnetString;
    private int widthSubnetString;

    private String sMaskString;
    private int widthMaskString;

    /**
     * 
     * This constructor creates a subnic item without specifying the mask and subnet addresses.  
     * Before any addresses have been added, setMask and setSubnet must be called.
     * @param tree PARENT tree to which the subnet belongs
     * @param objName Name (string) of the resource
     */
    public SubnetItem(NAAdapterTree tree, String objName)
    {
        super(tree, objName);
        initialize(null, null);
    }
    
    public SubnetItem(NAAdapterTree tree, String objName, IPAddress_Client address)
    {
        super(tree, objName);
        initialize(address.getMask(), address.getHost());
    }
    
    public SubnetItem(NAAdapterTree tree, String objName, InetAddress mask, InetAddress host)
    {
        super(tree, objName);
        initialize(mask, host);
    }
    
    /**
     * Compare the subnet of this subnet item with the subnet of the passed in
     * item (Sorted according to subnet, NOT MASK)
     * @param b
     * @return
     * @see interfaceCompare
     */
    public int compare(Object b) throws IllegalArgumentException
    {
        if (!(b instanceof SubnetItem))
        {
            throw new IllegalArgumentException();
        }
        // Ordering uses only the subnet address; two items with the same subnet and different
        // masks compare as equal.
        return IPAddress_Client.compareInetAddresses(subnet, ((SubnetItem)b).subnet);
    }

    /**
     * This method should be called when the contstructor is used that does not  
     * Initialized the Subnet item.
     * @param mask
     * @param host
     */
    public void initialize(InetAddress mask, InetAddress host)
    {
        // The mask must be set before calculateSubnet, which does nothing while the mask is null.
        setMask(mask);
        if (null != host)
        {
            // A null host leaves the subnet unset until setSubnet is called.
            calculateSubnet(host);
        }

        // Create the text string names
        sSubnetLabel = BaseCommonMethods.getString(400030); // subnet
        sMaskLabel = BaseCommonMethods.getString(400031); // mask
        sAddressesLabel = BaseCommonMethods.getString(400032); // addresses

        // Draw the connections to each sub address item automatically
        drawConnections(true);
        
        // Always expand by default
        bExpanded = true;

        // Always calculate size first
        calculateSize();
    }
    
    /** 
     * Clone the subnet item by creating another subnet item
     * with the same mask and subnet.  NOTE THAT ADDRESSES MUST BE
     * ADDED TO THIS ITEM MANUALLY, the addresses are NOT cloned as well.
     */
    public Object clone()
    {
        // The existing subnet address is passed as the host; applying the same mask to it gives
        // back the same base.
        return new SubnetItem((NAAdapterTree)super.tree, null, mask, subnet);
    }

    /**
     * Indicates whether or not the ip address is part of the subnet
     * @param host Potential subnet member
     * @return Boolean indicating if the ip can and should be part of this subnet
     */
    public boolean partOfSubnet(InetAddress host)
    {
        try
        {
            // An invalid mask is treated as "not a member" rather than passed to the caller.
            return IPAddress_Client.partOfSubnet(subnet, mask, host);
        }
        catch (InvalidMaskException e)
        {
            // Invalid mask
        }
        return false;
    }

    public InetAddress getSubnetId()
    {
        return subnet;
    }
    public String getSubnetIdString()
    {
        return null==subnet?null:subnet.getHostAddress();
    }
    public InetAddress getMask()
    {
        return mask;
    }
    public String getMaskString()
    {
        return null==mask?null:mask.getHostAddress();
    }

    public Enumeration getAddressItemEnumeration()
    {
        return getChildNodeEnumeration();
    }

    public boolean setSubnet(InetAddress host)
    {
        // The subnet can be set only once; later calls return false and change nothing.
        if (null!=this.subnet)
        {
            return false;
        }
        // The host is stored first so a later setMask can derive the base from it, and a null host
        // just clears it.
        this.subnet = host;
        if (null==host) return true;
        calculateSubnet(host);
        return true;
    }
    public boolean setMask(InetAddress mask)
    {
        this.mask = mask;
        if (null==mask)
        {
            sMaskString = "";
        }
        else
        {
            sMaskString = getMaskString();
        }
        
        // Text widths are measured only once the node belongs to a tree.
        if (null!=super.tree)
        {
            widthMaskString = getTextWidth(sMaskString);
        }
        // Changing the mask recomputes the subnet base from the current subnet.
        calculateSubnet(subnet);
        return true;
    }    
    
    private void calculateSubnet(InetAddress host)
    {
        if (null==subnet&&null==host||null==mask)
        {
            // No address to derive the subnet from, or no mask.  NOOP
            return;
        }
        try
        {
            subnet = IPAddress_Client.findSubnetBase(host, mask);
        }
        catch (InvalidMaskException e)
        {
            // Shouldn't happen here
        }
        // If findSubnetBase throws, the old subnet value stays; if it was null, this line fails.
        sSubnetString = subnet.getHostAddress();
        if (null!=super.tree)
        {
            widthSubnetString = getTextWidth(sSubnetString);
        }
        // Set the tree node name
        setName(subnet.getHostAddress());
    }
    
    public boolean addAddress(IPAddress_Client address)
    {
        return addAddress(address.getHost());
    }
    
    /**
     * Add a host address to the subnet(if the address is within this subnet)
     * @param host Address of the host to add
     * @return Flag indicating if the address was in this subnet and was added
     */
    public boolean addAddress(InetAddress host)
    {
        if (null == host)
        {
            return false;
        }
        if (null == subnet)
        {
            // Must set a subnet first
            return false;
        }
        AddressItem addr = new AddressItem((NAAdapterTree)super.tree, host);
        // Addresses outside the subnet are refused and not added as children.
        if (partOfSubnet(host))
        {
            addNode(addr);
            return true;
        }
        return false;
    }
    
    /**
     * Delete the specified address if it is a member of this subnet
     * @param ipAddress Address of the host to delete from the subnet
     * @return boolean indicating if the host was deleted
     */
    public boolean deleteAddress(String ipAddress)
    {
        boolean retVal = false;
        try
        {
            // Unparseable text is treated as "not deleted" rather than raised.
            retVal = deleteAddress(InetAddress.getByName(ipAddress));
        }
        catch (Exception e)
        {
            // Invalid address
        }
        return retVal;
    }
    
    public boolean deleteAddress(IPAddress_Client addr)
    {
        return deleteAddress(addr.getHost());
    }
    
    public boolean deleteAddress(InetAddress addr)
    {
        // The child holding this address is looked up, as AddressItem has no equals of its own.
        Enumeration e = getAddressItemEnumeration();
        while (null != e && e.hasMoreElements())
        {
            AddressItem item = (AddressItem)e.nextElement();
            if (item.getAddress().equals(addr))
            {
                return deleteAddress(item);
            }
        }
        return false;
    }
    
    public boolean deleteAddress(AddressItem addr)
    {
        // Removal uses AddressItem equality on the child list.
        return vectorChild.removeElement(addr);
    }
    
    public void calculateSize()
    {
        super.calculateSize();

        //redefine node height
        heightNode = heightNode * 3;  // three lines, subnet, mask, addresses
        
//      set all dims
        heightAll = heightNode; 

        if (null!=super.tree)
        {
//          calculate the strings in the node
//          1. then max pick your Name or Descr strings
            widthSubnetLabelString = sSubnetLabel == null ? 0 : getTextWidth(sSubnetLabel);
            widthMaskLabelString = sMaskLabel == null ? 0 : getTextWidth(sMaskLabel);
            widthAddressesLabelString = sAddressesLabel == null ? 0 : getTextWidth(sAddressesLabel);

            widthSubnetString = sSubnetString == null ? 0 : getTextWidth(sSubnetString);
            widthMaskString = sMaskString == null ? 0 : getTextWidth(sMaskString);
            
//          2. allow space for buffering between the labels and the values
            if(widthSubnetLabelString + SUBNET_LABEL_BUFFER_WIDTH + widthSubnetString > widthNode)
            {
//              allow buffer width between
                widthNode = widthSubnetLabelString + SUBNET_LABEL_BUFFER_WIDTH + widthSubnetString;
            }
            if(widthMaskLabelString + MASK_LABEL_BUFFER_WIDTH + widthMaskString > widthNode)
            {
//              allow buffer width between
                widthNode = widthMaskLabelString + MASK_LABEL_BUFFER_WIDTH + widthMaskString;
            }
            if((widthAddressesLabelString ) > widthNode)
            {
                widthNode = widthAddressesLabelString;
            }
            
            widthName = widthNode;
            
            /*
             * Add in ends of small horizontal line (one tree "buffer" width) plus margin around box
             */
            widthNode += (2 * tree.getBufferWidth());
        }

//      double check that size was calculated.
        if(heightAll == 0) heightAll = heightNode;
        
//      set for growing
        if(widthNode > widthAll)
            widthAll = widthNode;        
    }

    
    public void setSelectionBackgroundColor( Graphics g )
    {
        g.setColor( tree.getBackgroundColor() );
    }
    public void setSelectionTextColor( Graphics g )
    {
        g.setColor( tree.getTextColor() );
    }

    
    public void drawText(Graphics g, int x, int y)
    {
        // Each line advances by the text height plus one buffer height above and below.
        int offsetY = getTextHeight()+2*tree.getBufferHeight();

        // Subnet
        g.drawString( sSubnetLabel, x, y + getTextHeight() );
        g.drawString( sSubnetString, 
                x + widthSubnetLabelString + SUBNET_LABEL_BUFFER_WIDTH, 
                y + getTextHeight() );
        
        y += offsetY;
        // Mask
        g.drawString( sMaskLabel, x, y + getTextHeight() );
        g.drawString( sMaskString,
                x + widthMaskLabelString + SUBNET_LABEL_BUFFER_WIDTH,
                y + getTextHeight() );
        
        
        y += offsetY;
        // Addresses
        g.drawString( sAddressesLabel, x, y + getTextHeight() );
    }

    public void drawFocus(Graphics g, int x, int y)
    {
    }
    
    public void draw( Graphics g, Point parentOrigin, Rectangle clip )
    {
        super.draw(g, parentOrigin, clip);
        
        
        if ( bSelected )
        {
            // Draw a RECT around the box
            Point p = new Point( parentOrigin.x - clip.x, parentOrigin.y - clip.y );
            g.setColor(tree.getSelectedBackgroundColor());
            g.drawRect( p.x, p.y, widthNode, heightAll );
            
            if ( tree.hasFocus() )
            {
                // A second, inner rectangle marks keyboard focus.
                g.drawRect( p.x + 1, p.y + 1, widthNode - 2, heightAll - 2);
            }
            
        }
    }
    
    public String toString()
    {
        // Requires both subnet and mask to be set.
        return "subnet: " + subnet.getHostAddress() + " mask: " +mask.getHostAddress();
    }
}
