/*
 * Builds a selectable tree of adapters, the subnets under each adapter and the addresses in each
 * subnet, on top of NATree. Nodes are made from an Integer type code, and each node exposes a
 * small indexed set of string fields through getNodeData, getNodeDataCount and setNodeData, so
 * generic callers can read and edit any node by key and index. Index 0 is always the display name
 * and index 1 the type code; higher indices mean different things for each node type. Deleting a
 * subnet or an address removes it from its parent and then moves the selection to a neighbour, or,
 * for a subnet, to its adapter when none is left.
 */
package com.valrotec.client;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  NAAdapterTree
 */
//******************************************************************************
//
// Class NAAdapterTree
//
//******************************************************************************

public class NAAdapterTree extends NATree
{
    //==========================================================================
    //  Constants
    //

    private static final int NODE_DATA_TYPE_ROOT = 0;
    /**
     * Type codes 0 to 3 stand for root, adapter, subnet and address; createNode takes them as the
     * Integer node data and getNodeData reports them as decimal strings, e.g. "2" for a subnet.
     */
    private static final int NODE_DATA_TYPE_ADAPTER = NODE_DATA_TYPE_ROOT + 1;
    private static final int NODE_DATA_TYPE_SUBNET = NODE_DATA_TYPE_ADAPTER + 1;
    private static final int NODE_DATA_TYPE_ADDRESS = NODE_DATA_TYPE_SUBNET + 1;

    private static final int NODE_DATA_NAME = 0;
    private static final int NODE_DATA_TYPE = NODE_DATA_NAME + 1;

    /**
     * The *_LAST values are field counts, one past the highest index: root 2, adapter 3, subnet 4,
     * address 2.
     */
    private static final int NODE_DATA_ROOT_LAST = NODE_DATA_TYPE + 1;

    /**
     * Indices after NODE_DATA_TYPE are reused for each node type: NODE_DATA_DHCP, NODE_DATA_SUBNET
     * and NODE_DATA_ADDRESS_LAST all equal 2, so an index has meaning only together with the
     * node's class.
     */
    private static final int NODE_DATA_DHCP = NODE_DATA_TYPE + 1;
    private static final int NODE_DATA_ADAPTER_LAST = NODE_DATA_DHCP + 1;

    private static final int NODE_DATA_SUBNET = NODE_DATA_TYPE + 1;
    private static final int NODE_DATA_MASK = NODE_DATA_SUBNET + 1;
    private static final int NODE_DATA_SUBNET_LAST = NODE_DATA_MASK + 1;

    private static final int NODE_DATA_ADDRESS_LAST = NODE_DATA_TYPE + 1;
    
    //==========================================================================
    //   Elements
    //

    private AdapterItem adapterItemSelected = null;
    private SubnetItem subnetItemSelected = null;

    //==========================================================================
    //  Static Data
    //
    
    private static String sNameDefault = "Branch Office Appliance";

    //==========================================================================
    //  Constructor
    //

    public NAAdapterTree() {
        this( sNameDefault );
    }
    
    public NAAdapterTree( String strName ) {
        super();
        // The root is added first; adapters are later attached under getNode(null) and enumerated
        // from there.
        addRootNode( new AdapterRootNode( this, strName ) );
    }
    
    //==========================================================================
    //  Public Methods
    //

    public NATreeNode createNode( String strDisplayName, String strKey, boolean bDeletable, Object objectData ) {

        NATreeNode natnResult = null;
        
        // Data that is not an Integer, or an Integer outside 0 to 3, leaves the result null.
        if( objectData instanceof Integer ) {

            int iType = ((Integer)objectData).intValue();

            switch( iType ) {

                case NODE_DATA_TYPE_ROOT:
                    natnResult = new AdapterRootNode( this, strDisplayName );
                    break;

                case NODE_DATA_TYPE_ADAPTER:
                    natnResult = new AdapterItem( this, strDisplayName );
                    break;

                case NODE_DATA_TYPE_SUBNET:
                    natnResult = new SubnetItem( this, strDisplayName );
                    break;

                case NODE_DATA_TYPE_ADDRESS:
                    
                    try
                    {
                        // The display name is parsed by InetAddress.getByName, which accepts a
                        // dotted address and may resolve a host name; on failure the exception is
                        // swallowed and null is returned.
                        natnResult = new AddressItem( this, InetAddress.getByName( strDisplayName ) );
                    } catch(UnknownHostException e ) {}
                    
                    break;
            }
        }

        return natnResult;
    }
    
    /**
     *  getNodeData, get element members of node
     *      @param strKey
     *      @param iDataIndex
     *      @return string
     */
    public String getNodeData ( String strKey, int iDataIndex )
    {
        // An unknown key yields null for every index.
        NATreeNode natn = findNode( strKey );

        if( null == natn ) {
            return null;
        }

            // Zero is always the name.

        if( iDataIndex == NODE_DATA_NAME ) {
            return natn.getDisplayName();
        }
        

        // Each branch answers only its own indices; any other index, e.g. 3 on an adapter, falls
        // through to the final null.
        if( natn instanceof AdapterRootNode ) {

            switch( iDataIndex ) {

                case NODE_DATA_TYPE : return Integer.toString ( NODE_DATA_TYPE_ROOT );
            }
        }
        else if( natn instanceof AdapterItem ) {

            AdapterItem item = (AdapterItem)natn;

            switch( iDataIndex ) {

                case NODE_DATA_TYPE : return Integer.toString ( NODE_DATA_TYPE_ADAPTER );
                // DHCP is reported as the literal strings "true" or "false".
                case NODE_DATA_DHCP : return ( item.bDhcp? "true" : "false" );
            }
        }
        else if( natn instanceof SubnetItem ) {

            SubnetItem subnetItem = (SubnetItem)natn;

            switch( iDataIndex ) {

                case NODE_DATA_TYPE   : return Integer.toString ( NODE_DATA_TYPE_SUBNET );
                case NODE_DATA_SUBNET :
                    return subnetItem.getSubnetIdString();
                case NODE_DATA_MASK   : 
                    return subnetItem.getMaskString();
            }
        }
        else if( natn instanceof AddressItem ) {

            switch( iDataIndex ) {

                case NODE_DATA_TYPE: return Integer.toString ( NODE_DATA_TYPE_ADDRESS );
            }
        }

        return null;
    }
    
    /**
     *  getNodeDataCount, number of data elements of node
     *      @param strKey
     *      @return Count
     */
    public int getNodeDataCount ( String strKey )
    {
        // A key with no node leaves natn null, which matches no instanceof test, so the count is
        // 0.
        NATreeNode natn = findNode( strKey );

        if( natn instanceof AdapterRootNode )
        {
            return NODE_DATA_ROOT_LAST;
        }
        else if( natn instanceof AdapterItem )
        {
            return NODE_DATA_ADAPTER_LAST;
        }
        else if( natn instanceof SubnetItem )
        {
            // A subnet has four fields: name, type, subnet id and mask.
            return NODE_DATA_SUBNET_LAST;
        }
        else if( natn instanceof AddressItem )
        {
            return NODE_DATA_ADDRESS_LAST;
        }

        return 0;
    }

    /**
     *  setNodeData, set element members of node
     *     @param strKey a key to indentify node
     *      @param iDataIndex
     *      @param strValue
     */
    public void setNodeData( String strKey, int iDataIndex, String strValue )
    {
        NATreeNode natn = findNode( strKey );

        if( null == natn ) {
            return;
        }

            // Zero is always the name.

        if( iDataIndex == NODE_DATA_NAME ) {
            // The name is writable on every node type, so this check comes before the type
            // dispatch.
            natn.setDisplayName( strValue );
            return;
        }

        // Type and subnet id cannot be written here; root and address nodes accept only the name.
        if( natn instanceof AdapterRootNode ) {

            switch( iDataIndex ) {
            }
        }
        else if( natn instanceof AdapterItem ) {
            
            AdapterItem item = (AdapterItem)natn;

            switch( iDataIndex ) {
                
                case NODE_DATA_DHCP:
                    // equalsIgnoreCase makes "TRUE" count as true; any other value, including
                    // null, turns DHCP off.
                    item.bDhcp = ( "true".equalsIgnoreCase( strValue ) );
                    break;
            }
        }
        else if( natn instanceof SubnetItem ) {

            SubnetItem subnetItem = (SubnetItem)natn;

            switch( iDataIndex ) {

                case NODE_DATA_MASK:
                    try
                    {
                        // If the mask does not parse, setMask is not called and the old mask
                        // stays.
                        subnetItem.setMask( InetAddress.getByName( strValue ) );
                    } catch(UnknownHostException e ) {}
                    break;
            }
                
        }
        else if( natn instanceof AddressItem )
        {
            switch( iDataIndex )
            {
            }
        }
    }

    /**
     * addAdapterItem
     * add adapter item to window tree.
     * @param AdapterItem
     */

    public void addAdapterItem ( AdapterItem newAdapterItem ) {
        getNode( null ).addNode( newAdapterItem, true );
    }

    /**
     * getAdapterItemSelected
     * @return adapter item selected
     */

    public AdapterItem getAdapterItemSelected ()
    {
        return adapterItemSelected;
    }

    /**
     * getSubnetItemSelected
     * @return subnet item selected
     */    

    public SubnetItem getSubnetItemSelected ()
    {
        return subnetItemSelected;
    }

    /**
     * getAdapterItemEnumeration
     * @return enumeration of all adapter items
     */   
    public Enumeration getAdapterItemEnumeration () {
        return getNode( null ).getChildNodeEnumeration();
    }

    /**
     * getAdapterItemByName
     * @param adaptername
     * @return adapter item
     */

    public AdapterItem getAdapterItemByName ( String adaptername ) {
        
        // The cast requires the name to identify an adapter node; any other node type throws
        // ClassCastException.
        AdapterItem item = (AdapterItem)getNode( adaptername );
        
        return item;
    }

    /**
     * setSeletedSubnetItem
     * @param AdapterItem
     * @param SubnetItem
     * @return always true
     */

    public boolean setSelectedSubnetItem( AdapterItem adapterItem, SubnetItem subnetItem )
    {
        // Selection goes through the tree's setSelectedNode, and the result is always true.
        setSelectedNode( subnetItem, true );
        
        return true;
    }
    
    public boolean setSelectedSubnetItem( SubnetItem subnetItem )
    {
        setSelectedNode( subnetItem, true );
        
        return true;
    }

    protected void findNextSelectableSubnetItem ()
    {
    }

    public void deleteSubnetItem ( SubnetItem subnetItem )
    {
        boolean fFound = false;

        // The subnet is looked up among its parent adapter's children; iMax is taken before
        // deletion, so it counts the subnet being removed.
        AdapterItem adapterItem = (AdapterItem)subnetItem.getParent();

        int iIndex, iMax = ( (Vector)adapterItem.vectorChild).size();

        for( iIndex = 0; iIndex < iMax; iIndex++ ) {

            if( subnetItem.equals ( ( (Vector)adapterItem.vectorChild).elementAt( iIndex ) ) ) {
                fFound = true;
                break;
            } 
        }
        
        // A subnet not found among the children leaves the tree and selection unchanged.
        if( !fFound ) {
            return;
        }

        adapterItem.deleteSubnetItem( subnetItem );

        // With no sibling left, the adapter itself becomes the selection.
        if( iMax == 1 ) {
            setSelectedNode( adapterItem, true );
            return;
        }

        // select the neighbouring subnet of the deleted one
        if( iMax-1 == iIndex ) {

            // This relies on the removal shifting later children down by one: with three subnets,
            // deleting index 2 selects index 1, while deleting index 0 selects the new index 0,
            // which was the second subnet.
            setSelectedNode( (NATreeNode)((Vector)adapterItem.vectorChild).elementAt( iIndex-1 ), true );
        }
        else {

            setSelectedNode( (NATreeNode)( (Vector)adapterItem.vectorChild).elementAt( iIndex ), true );
        }

        return;
    }

    public void deleteAddress( String strAddress ) {

        boolean fFound = false;

        // strAddress serves as the node key, and the casts require it to name an address node
        // whose parent is a subnet.
        AddressItem addressItem = (AddressItem)findNode( strAddress );
        SubnetItem subnetItem = (SubnetItem)addressItem.getParent();

        // As in deleteSubnetItem, iMax includes the address about to be removed.
        int iIndex, iMax = ( (Vector)subnetItem.vectorChild ).size();

        for( iIndex = 0; iIndex < iMax; iIndex++ ) {

            if( addressItem.equals ( (AddressItem)( (Vector)subnetItem.vectorChild ).elementAt ( iIndex ) ) ) {
                
                fFound = true;
                break;
            }
        }

        if( !fFound ) {
            return;
        }

        subnetItem.deleteAddress( addressItem );

        // the last address takes its subnet with it
        if( iMax == 1 ) {
            ((AdapterItem)subnetItem.getParent()).deleteSubnetItem( subnetItem );
            return;
        }

        // The neighbour is chosen as in deleteSubnetItem: the previous address when the deleted
        // one was last, otherwise the address that moved into its index.
        if( iMax-1 == iIndex ) {

            setSelectedNode( (NATreeNode)( (Vector)subnetItem.vectorChild ).elementAt ( iIndex-1 ), true );
        }
        else {

            setSelectedNode( (NATreeNode)( (Vector)subnetItem.vectorChild ).elementAt ( iIndex ), true );
        }

        return;
    }
}
