/*
 * Models one network connection, named eth<index>, as a table of IPSubnet objects, and keeps its
 * settings (user name, speed, duplex, DHCP and subnets) in a registry subkey of that name under
 * the parent key. Subnets are also entered in a table shared with other connections. Removed
 * subnets wait in a remove list until persist deletes their registry keys or restore puts them
 * back. Mutators set a dirty flag, and speed or duplex changes also set a driver flag. persist
 * writes the state and clears the dirty flag, restore reverts to the last snapshot, and
 * bindAllAddresses rebuilds the driver load line when the driver flag is set, binds each subnet
 * and may lease an address by DHCP.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.InvalidAddressException;
import com.valrotec.client.InvalidMaskException;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.inetlib.inetlib;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.net.BindException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The table's own entries are this connection's subnets, keyed by IPSubnet.toString(). The one
 * exception is the DHCP placeholder subnet, which is stored under the host name dhcp_<connection>.
 */
public class IPLogicalConnection extends Hashtable
    implements BaseServerConstants
{
    /**
     * Value names read and written under this connection's registry subkey.
     */
    public static final String HARDWARE_SETTINGS_USER_NAME = "name";
    public static final String HARDWARE_SETTINGS_SLOT_NUMBER = "HIN";
    public static final String HARDWARE_SETTINGS_CARD_SPEED = "speed";
    public static final String HARDWARE_SETTINGS_CARD_DUPLEX = "duplex";
    public static final String HARDWARE_SETTINGS_CARD_DHCP = "dhcp";
    public static final String HARDWARE_SETTINGS_DRIVER_FILE = "driver file";
    public static final String HARDWARE_SETTINGS_DRIVER_NAME = "driver name";
    public static final String HARDWARE_SETTINGS_FILE_TYPE = "file type";
    public static final String HARDWARE_SETTINGS_DEVICE_NAME = "device name";
    public static final String HARDWARE_SETTINGS_CARD_NAME = "adapter name";
    public static final String HARDWARE_SETTINGS_FRAME_TYPE = "frame type";
    public static final String HARDWARE_SETTINGS_FRAME_TYPE_X = "frame type ";
    public static final String HARDWARE_SETTINGS_LOGICAL_NAME = "logical name";
    public static final String HARDWARE_SETTINGS_LOGICAL_NAME_X = "logical name ";
    public static final String HARDWARE_SETTINGS_LOAD_LINE = "load line";
    public static final String HARDWARE_SETTINGS_LOAD_LINE_X = "load line ";
    public static final String HARDWARE_SETTINGS_PCI_CLASS = "class";
    public static final String HARDWARE_SETTINGS_IBMRNIC = "ibmrnic";
    public static final String HARDWARE_SETTINGS_RXBUFFERS = "rxbuffers";
    public static final String HARDWARE_SETTINGS_TXBUFFERS = "txbuffers";
    public static final String HARDWARE_SETTINGS_DATARATE = "datarate";
    public static final String HARDWARE_SETTINGS_FULLDUPLEX = "fullduplex";
    public static final String HARDWARE_SETTINGS_RTSWMODE = "rtswmode";
    public static final String HARDWARE_SETTINGS_CLASSOFSERVICE = "classofservice";
    /**
     * The constructor compares the stored frame type with the Token-Ring string without regard to
     * case. Any other value, or no value, selects Ethernet.
     */
    public static final String HARDWARE_DEFAULT_FRAME_TYPE_ETHERNET = "Ethernet_II";
    public static final String HARDWARE_DEFAULT_FRAME_TYPE_TOKENRING = "Token-Ring_Snap";

    /**
     * Name of the child key that holds one subkey per subnet, each named by the subnet's string
     * form.
     */
    public static final String  LOGICAL_CONNECTION_SUBNETS = "subnets";
    
    /**
     * Driver options that refreshLoadLine appends to the load line. Each starts with a space, so
     * it can be concatenated straight onto the previous text.
     */
    private static final String IPLC_DRIVER_OPTION_SPEED      = " speed=";
    private static final String IPLC_DRIVER_OPTION_DUPLEX     = " forceduplex=";
    private static final String IPLC_DRIVER_OPTION_RXBUFFERS  = " RXBUFFERS=";
    private static final String IPLC_DRIVER_OPTION_TXBUFFERS  = " TXBUFFERS=";
    private static final String IPLC_DRIVER_OPTION_DATARATE   = " DATARATE=";
    private static final String IPLC_DRIVER_OPTION_FULLDUPLEX = " FULLDUPLEX=";
    private static final String IPLC_DRIVER_OPTION_RTSWMODE   = " RT=";
    
    /**
     * Manager used to look up subnets across all connections while leasing by DHCP, and to forward
     * ACM triggers. It may be null, which triggerACMClient checks.
     */
    private IPLogicalConnectionManager m_lcm;

    /**
     * Parent registry key. This connection's settings live in its subkey named m_sNetConnection,
     * and finalize closes this key.
     */
    private RegistryKey m_rkNWA;
    private String      m_sNetConnection;
    private int         m_iAdapterIndex;
    private String      m_sName;

    /**
     * Tables shared with the other connections. Subnets are added here alongside the local entries
     * and removed by removeSubnet. The nodes table is only handed out through its getter.
     */
    private Hashtable   m_htGlobalSubnets;
    private Hashtable   m_htGlobalNodes;
    /**
     * Set by every mutator. It is cleared at the end of construction, by persist and by restore.
     * persist does nothing while it is false.
     */
    private boolean     m_bDirty;

    private boolean     m_established;

    /**
     * Cached from the registry in the constructor. refreshLoadLine reads its own fresh copies
     * instead of using these fields.
     */
    private String      m_sLoadLine;
    private String      m_sLogicalName;

    /**
     * Chosen from the stored frame type. It decides which option set refreshLoadLine appends.
     */
    private int         m_iFrameType;
    public static final int  IPLC_FRAME_TYPE_ETHERNET = 0;
    public static final int  IPLC_FRAME_TYPE_TOKENRING = 1;

    /**
     * Current DHCP setting. m_bDHCPOriginal is the snapshot that restore returns to, and
     * refreshLoadLine refreshes that snapshot.
     */
    private boolean     m_bDHCP;
    private boolean     m_bDHCPOriginal;
    /**
     * Node bound from a DHCP lease. While it is null and DHCP is on, bindAllAddresses(true)
     * requests a lease.
     */
    private IPNode      m_ipnDHCP;
    /**
     * Set by setDHCPNodeRemoval and cleared by persist and restore. While it is set,
     * createDHCPSubnetAndEntries rebuilds the placeholder subnet even when a leased node exists.
     */
    private boolean     m_bDHCPNodeRemoved;

    /**
     * Speed in megabits, appended as a plain number, so 100 becomes " speed=100". The Original
     * copy is the snapshot for restore.
     */
    private int         m_iSpeed;
    private int         m_iSpeedOriginal;
    public static final int IPLC_SPEED_DEFAULT  = 0;
    public static final int IPLC_SPEED_10MB     = 10;
    public static final int IPLC_SPEED_100MB    = 100;
    public static final int IPLC_SPEED_ERROR    = -1;

    /**
     * Duplex is appended as its raw code, so full duplex on Ethernet becomes " forceduplex=2".
     */
    private int         m_iDuplex;
    private int         m_iDuplexOriginal;
    public static final int IPLC_DUPLEX_DEFAULT = 0;
    public static final int IPLC_DUPLEX_HALF    = 1;
    public static final int IPLC_DUPLEX_FULL    = 2;
    public static final int IPLC_DUPLEX_ERROR   = -1;

    /**
     * A value of -1 leaves the option out of the load line. The constructor treats -1 from
     * getIntValue as an absent value, so an absent buffer count equals this default.
     */
    private int         m_iRXBuffers;
    public static final int IPLC_RXBUFFERS_DEFAULT  = -1;
    private int         m_iTXBuffers;
    public static final int IPLC_TXBUFFERS_DEFAULT  = -1;

    /**
     * Starts as the constructor's bFixDriverFile argument and is set when speed or duplex changes.
     * refreshLoadLine only rebuilds the driver entry while it is set, and persist unbinds every
     * address when it is set.
     */
    private boolean     m_bDriverDirty;

    /**
     * Subnets dropped from this connection, keyed by name. The add paths reuse them, persist
     * deletes their registry keys, and restore tries to put them back.
     */
    private Hashtable   m_htRemoveList;

    /**
     * Loads the connection from the registry. Missing settings get defaults, which are written
     * back. Stored subnets are loaded when read_storage is set, and subnets left with no nodes are
     * dropped. On a RegistryException the object keeps the defaults and whatever values were read
     * so far.
     */
    public IPLogicalConnection(RegistryKey rkNWA, String netConnection,
                               String slot,
                               Hashtable gSubnets, Hashtable gNodes,
                               boolean read_storage,
                               IPLogicalConnectionManager lcm,
                               boolean bFixDriverFile )
    {
        m_lcm = lcm;

        m_htGlobalSubnets = gSubnets;
        m_htGlobalNodes = gNodes;

        m_rkNWA = rkNWA;
        // The adapter index is parsed from the text after the first three characters, so "eth2"
        // gives 2. A name whose remainder is not a number makes the constructor throw
        // NumberFormatException.
        m_sNetConnection = netConnection;

        // NOTE: Assumes that the connection names are eth<index>
        m_iAdapterIndex = Integer.parseInt(
                            m_sNetConnection.substring(
                                "eth".length() ) );
        m_established = false;

        m_iSpeed = IPLC_SPEED_DEFAULT;
        m_iDuplex = IPLC_DUPLEX_DEFAULT;
        m_bDHCP = false;
        m_ipnDHCP = null;
        m_bDHCPNodeRemoved = false;

        // With bFixDriverFile set, the first bindAllAddresses rebuilds the driver entry even if no
        // setting changes.
        m_bDriverDirty = bFixDriverFile;

        // Snapshots taken so restore has values even if the registry read below fails.
        m_iSpeedOriginal = m_iSpeed;
        m_iDuplexOriginal = m_iDuplex;
        m_bDHCPOriginal = m_bDHCP;

        m_htRemoveList = new Hashtable();

        RegistryKey rk;
        String s;

        rk = null;
        try
        {
            // createSubkey opens or creates the key. The slot number is then rewritten on every
            // construction.
            rk = m_rkNWA.createSubkey( m_sNetConnection, 63 );

            rk.setStringValue( HARDWARE_SETTINGS_SLOT_NUMBER,
                               slot );

            m_sLogicalName = rk.getStringValue(HARDWARE_SETTINGS_LOGICAL_NAME);
            m_sLoadLine    = rk.getStringValue(HARDWARE_SETTINGS_LOAD_LINE);

            s = rk.getStringValue(HARDWARE_SETTINGS_FRAME_TYPE);

            if( (null != s) && s.equalsIgnoreCase(HARDWARE_DEFAULT_FRAME_TYPE_TOKENRING) )
            {
                m_iFrameType = IPLC_FRAME_TYPE_TOKENRING;
            }
            else
            {
                m_iFrameType = IPLC_FRAME_TYPE_ETHERNET;
            }

            m_sName = rk.getStringValue(HARDWARE_SETTINGS_USER_NAME);
            // A missing user name defaults to the connection name and is saved at once.
            if( null == m_sName )
            {
                m_sName = m_sNetConnection;
                rk.setStringValue(HARDWARE_SETTINGS_USER_NAME, m_sName);
            }

            m_iSpeed = rk.getIntValue(HARDWARE_SETTINGS_CARD_SPEED);
            // -1 marks an absent value. It becomes the default 0 and is written back; the duplex
            // value below follows the same rule.
            if( -1 == m_iSpeed )
            {
                m_iSpeed = IPLC_SPEED_DEFAULT;
                rk.setIntValue(HARDWARE_SETTINGS_CARD_SPEED, m_iSpeed);
            }

            m_iDuplex = rk.getIntValue(HARDWARE_SETTINGS_CARD_DUPLEX);
            if( -1 == m_iDuplex )
            {
                m_iDuplex = IPLC_DUPLEX_DEFAULT;
                rk.setIntValue(HARDWARE_SETTINGS_CARD_DUPLEX, m_iDuplex);
            }

            // Buffer counts are not written back. An absent value stays -1, which means the option
            // is left out.
            m_iRXBuffers = rk.getIntValue(HARDWARE_SETTINGS_RXBUFFERS);
            m_iTXBuffers = rk.getIntValue(HARDWARE_SETTINGS_TXBUFFERS);

            s = rk.getStringValue(HARDWARE_SETTINGS_CARD_DHCP);

            // The DHCP flag defaults to false when absent, and the default is stored only in that
            // case.
            m_bDHCP = TAPValue.getboolean(s, false);
            if( null == s )
            {
                rk.setStringValue(HARDWARE_SETTINGS_CARD_DHCP, TAPValue.getString(m_bDHCP));
            }

            // The named placeholder subnet is created before the stored subnets are loaded, while
            // the key is still open.
            if( m_bDHCP )
            {
                createDHCPSubnetAndEntries();
            }

            if( read_storage )
            {
                readFromStorage(rk);
            }

            // The key is closed before createDHCPAddress, which currently returns true without
            // doing any work.
            rk.close();

            if( m_bDHCP )
            {
                createDHCPAddress();
            }

            // Marking clean here discards the dirty flag that the loading calls set. The pruning
            // below marks dirty again, so a later persist deletes the pruned subnets' registry
            // keys through the remove list.
            markClean();

            // drop subnets that have no nodes
            Enumeration e = super.elements();
            // removeSubnet moves each empty subnet to the remove list and out of both tables.
            while( e.hasMoreElements() )
            {
                IPSubnet subnet;

                subnet = (IPSubnet)e.nextElement();

                if( ((Hashtable)subnet).isEmpty() )
                {
                    removeSubnet(subnet);
                    markDirty();
                }
            }
        }
        catch( RegistryException e )
        {
            // The error is only logged. The connection object is still usable, with the values it
            // reached.
            DEBUG.snoop(e);
            if( null != rk )
            {
                rk.close();
            }
        }
    }

    public String getConnectionName()
    {
        return m_sNetConnection;
    }
    public IPLogicalConnectionManager getLCM()
    {
        return m_lcm;
    }

    /**
     * Used only in the debug message before a DHCP request. An example result is "dhcpclnt
     * NAME=<logical name> ".
     */
    public String getDHCPCommandLinePrefix()
    {
        return "dhcpclnt NAME=" + getSystemConnectionName() + " ";
    }

    /**
     * Placeholder that always succeeds. The real lease work happens in bindAllAddresses.
     */
    public boolean createDHCPAddress()
    {
        return true;
    }

    /**
     * Rebuilds the system driver entry when the driver flag is set. It reads the load line, card
     * name and logical name from the registry, deletes the old logical board and adds one with
     * extra options. For example, Ethernet at 100 and full duplex gives "<line> speed=100
     * forceduplex=2". Token-Ring at half duplex with 8 receive buffers gives "<line> FULLDUPLEX=NO
     * RXBUFFERS=8 RT=D". It returns false, with the flag still set, when the flag is clear or the
     * registry fails.
     */
    public boolean refreshLoadLine()
    {
        if( ! m_bDriverDirty )
        {
            return false;
        }

        // get the load line
        RegistryKey rk;
        String sLoadLine;
        String sName;
        String sLogicalName;
        
        try
        {
            rk = m_rkNWA.createSubkey( m_sNetConnection, 63 );

            sLoadLine = rk.getStringValue(HARDWARE_SETTINGS_LOAD_LINE);
            sName = rk.getStringValue(HARDWARE_SETTINGS_CARD_NAME);
            sLogicalName = rk.getStringValue(HARDWARE_SETTINGS_LOGICAL_NAME);

            rk.close();
        }
        catch( RegistryException e )
        {
            return false;
        }
            

        // The old board is removed by its logical name before the rebuilt one is added under the
        // card name.
        inetlib.DeleteLogicalBoard("sys:/etc", sLogicalName);
        switch( m_iFrameType )
        {
        case IPLC_FRAME_TYPE_ETHERNET:
            // Default speed and duplex add nothing, which leaves the driver to choose.
            if( IPLC_SPEED_DEFAULT != m_iSpeed )
            {
                sLoadLine += IPLC_DRIVER_OPTION_SPEED + Integer.toString(m_iSpeed);
            }
            if( IPLC_DUPLEX_DEFAULT != m_iDuplex )
            {
                sLoadLine += IPLC_DRIVER_OPTION_DUPLEX + Integer.toString(m_iDuplex);
            }
            break;

        case IPLC_FRAME_TYPE_TOKENRING:
                
            // FULLDUPLEX is always present. Only IPLC_DUPLEX_FULL gives YES; half and default both
            // give NO.
            sLoadLine += IPLC_DRIVER_OPTION_FULLDUPLEX + (IPLC_DUPLEX_FULL == m_iDuplex ? "YES" : "NO");
            if( IPLC_RXBUFFERS_DEFAULT != m_iRXBuffers )
            {
                sLoadLine += IPLC_DRIVER_OPTION_RXBUFFERS + Integer.toString(m_iRXBuffers);
            }
            if( IPLC_TXBUFFERS_DEFAULT != m_iTXBuffers )
            {
                sLoadLine += IPLC_DRIVER_OPTION_TXBUFFERS + Integer.toString(m_iTXBuffers);
            }
            // The RT option is appended with the fixed value D on every Token-Ring rebuild.
            sLoadLine += IPLC_DRIVER_OPTION_RTSWMODE + "D";
            break;
        }

        inetlib.AddLogicalBoard("sys:/etc", sName, sLoadLine);

        // Once the driver is rewritten, the current values become the snapshot, so a later restore
        // no longer reverts them.
        m_iSpeedOriginal = m_iSpeed;
        m_iDuplexOriginal = m_iDuplex;
        m_bDHCPOriginal = m_bDHCP;
        m_bDriverDirty = false;

        Enumeration e;
                
        // Each subnet then restores its primary addresses.
        e = super.elements();
        while( e.hasMoreElements() )
        {
            ((IPSubnet)e.nextElement()).restorePrimaries();
        }

        return true;
    }

    public int getAdapterIndex()
    {
        return m_iAdapterIndex;
    }

    /**
     * Only held in memory until persist writes it under the user name value.
     */
    public void setName( String sName )
    {
        m_sName = sName;
        markDirty();
    }
    public String getName()
    {
        return m_sName;
    }

    /**
     * Opens this connection's key, which must already exist, then creates or opens the subnets key
     * and the subnet's own key, named by subnet.toString(). The caller owns the returned open key
     * and must close it. Null is returned on a registry error.
     */
    public RegistryKey getSubnetRegistryKey( IPSubnet subnet )
    {
        RegistryKey rk, rkSubnets, rkSubnet;
        rkSubnet = null;

        try
        {
            rk = m_rkNWA.openSubkey( m_sNetConnection, 63 );
            rkSubnets = rk.createSubkey( LOGICAL_CONNECTION_SUBNETS, 63 );
            rkSubnet = rkSubnets.createSubkey( subnet.toString(), 63 );
            rkSubnets.close();
            rk.close();
        }
        catch( RegistryException e )
        {
            DEBUG.snoop(e);
        }

        return rkSubnet;
    }

    /**
     * Logical name read from the registry. It names the interface for DHCP requests and for the
     * DHCP data lookup.
     */
    String getSystemConnectionName()
    {
        return m_sLogicalName;
    }
    public String getSystemLoadLine()
    {
        return m_sLoadLine;
    }

    /**
     * Same as the flagged overload with purpose flags 0.
     */
    IPNode addNode( InetAddress host, InetAddress mask, boolean bClean )
        throws InvalidMaskException, InvalidAddressException,
               InvalidSplitSubnetException
    {
        return addNode( host, mask, bClean, (byte)0 );
    }
    /**
     * Adds a host address. If no local subnet contains the host, a subnet from the remove list is
     * reused, or a new one is built, and it is registered in both tables. If a containing subnet
     * has a different mask, bClean clears every subnet and retries; otherwise null is returned.
     * With bClean, every other subnet is moved to the remove list before the node is added.
     */
    IPNode addNode( InetAddress host, InetAddress mask, boolean bClean, byte cPurposeFlags )
            throws InvalidMaskException, InvalidAddressException,
                   InvalidSplitSubnetException
    {
        IPSubnet subnet;
        String s;

        subnet = findSubnet(host);
        if( null == subnet )
        {
            // reuse a subnet from the remove list when possible
            if( null == mask )
            {
                // With no mask given, the first removed subnet that contains the host is reused.
                Enumeration e = m_htRemoveList.elements();

                subnet = null;

                while( e.hasMoreElements() )
                {
                    subnet = (IPSubnet)e.nextElement();

                    if( subnet.partOfSubnet(host) )
                    {
                        break;
                    }

                    subnet = null;
                }
            }
            else
            {
                // With a mask given, reuse needs an exact key match on the host/mask string.
                s = IPSubnet.toString(host, mask);

                subnet = (IPSubnet)m_htRemoveList.get(s);
            }

            if( null == subnet )
            {
                subnet = new IPSubnet(this, host, mask, null);
            }

            s = subnet.toString();

            super.put(s, subnet);
            m_htGlobalSubnets.put(s, subnet);

            // Takes the subnet off the remove list so persist does not delete its registry key.
            m_htRemoveList.remove(s);
        }
        else
        {
            // A null mask accepts whatever mask the existing subnet has.
            if( (null != mask) && (! subnet.getMask().equals(mask)) )
            {
                if( bClean )
                {
                    clearAllAddresses();
                    // After clearing, findSubnet finds nothing, so the retry takes the new-subnet
                    // path. Passing false stops a second clear.
                    return addNode( host, mask, false, cPurposeFlags );
                }
                
                return null;
            }
        }

        markDirty();

        if( bClean )
        {
            clearAllAddresses(subnet);
        }
        
        // Node creation, including any address checks, is done by the subnet.
        return subnet.addNode( host, bClean, cPurposeFlags );
    }

    /**
     * Adds an address without disturbing other subnets.
     */
    public IPNode addNode( InetAddress host, InetAddress mask )
        throws InvalidMaskException, InvalidAddressException,
               InvalidSplitSubnetException
    {
        markDirty();

        return addNode( host, mask, false, (byte)0 );
    }

    /**
     * Replaces the connection's addresses. Every subnet other than the one for this host is moved
     * to the remove list.
     */
    public IPNode setNode( InetAddress host, InetAddress mask )
            throws InvalidMaskException, InvalidAddressException,
                   InvalidSplitSubnetException
    {
        markDirty();

        return addNode( host, mask, true, (byte)0 );
    }

    IPNode addNode( String sDNSName, boolean bClean )
        throws InvalidMaskException, InvalidAddressException,
               InvalidSplitSubnetException
    {
        return addNode( sDNSName, bClean, (byte)0 );
    }
    /**
     * Adds a host by DNS name, lowercased first. Only the single named subnet is used: it is
     * found, taken from the remove list, or created, and then the node is added to it.
     */
    IPNode addNode( String sDNSName, boolean bClean, byte cPurposeFlags )
            throws InvalidMaskException, InvalidAddressException,
                   InvalidSplitSubnetException
    {
        IPSubnet subnet;
        String s;

        if( null != sDNSName )
        {
            sDNSName = sDNSName.toLowerCase();
        }

        subnet = findNamedSubnet();

        if( null == subnet )
        {
            // reuse a subnet from the remove list when possible
            Enumeration e = m_htRemoveList.elements();

            subnet = null;

            while( e.hasMoreElements() )
            {
                subnet = (IPSubnet)e.nextElement();

                // A removed subnet is reused when its string-based containment test accepts the
                // name.
                if( subnet.partOfSubnet(sDNSName) )
                {
                    break;
                }

                subnet = null;
            }

            if( null == subnet )
            {
                subnet = new IPSubnet(this, sDNSName, null);
            }

            s = subnet.toString();

            super.put(s, subnet);
            m_htGlobalSubnets.put(s, subnet);

            m_htRemoveList.remove(s);
        }

        markDirty();

        if( bClean )
        {
            clearAllAddresses(subnet);
        }

        return subnet.addNode( sDNSName, bClean, cPurposeFlags );
    }

    public IPNode addNode( String sDNSName )
            throws InvalidMaskException, InvalidAddressException,
                   InvalidSplitSubnetException
    {
        markDirty();

        return addNode( sDNSName, false );
    }

    public IPNode setNode( String sDNSName )
            throws InvalidMaskException, InvalidAddressException,
                   InvalidSplitSubnetException
    {
        markDirty();

        return addNode( sDNSName, true );
    }

    /**
     * Merges the nodes of every subnet into one sorted array through SortVector.sortElement. With
     * no subnets it returns null. When nothing was collected, the array from the last subnet
     * visited (null or empty) is returned.
     */
    public IPAddress[] listNodes()
    {
        SortVector vecAddrs = new SortVector();
        IPAddress[] iplist;
        Enumeration es;
        IPSubnet subnet;

        iplist = null;

        es = super.elements();
        while( es.hasMoreElements() )
        {
            int iLoop;
            int iLength;

            subnet = (IPSubnet)es.nextElement();
            iplist = subnet.listNodes();

            // A subnet that returns null counts as having no nodes.
            iLength = (null == iplist) ? 0 : iplist.length;
            for( iLoop = 0; iLoop < iLength; iLoop++ )
            {
                vecAddrs.sortElement(iplist[iLoop]);
            }
        }

        if( 0 < vecAddrs.size() )
        {
            iplist = new IPAddress[vecAddrs.size()];

            vecAddrs.copyInto( iplist );
        }

        return iplist;
    }

    /**
     * Returns one sorted address per subnet, or null when there are no subnets.
     */
    public IPAddress[] listSubnets()
    {
        SortVector vecSubnets = new SortVector();
        IPAddress[] iplist;
        Enumeration es;
        IPSubnet subnet;

        iplist = null;

        es = super.elements();
        while( es.hasMoreElements() )
        {
            subnet = (IPSubnet)es.nextElement();

            vecSubnets.sortElement(subnet.getIPAddress());
        }

        if( 0 < vecSubnets.size() )
        {
            iplist = new IPAddress[vecSubnets.size()];

            vecSubnets.copyInto( iplist );
        }

        return iplist;
    }

    /**
     * Returns the primary address of each subnet that has one, sorted. Subnets without a primary
     * are skipped, and null is returned if none have one.
     */
    public IPAddress[] listPrimary()
    {
        SortVector vecPrimary = new SortVector();
        IPAddress[] iplist;
        IPAddress address;
        Enumeration e;
        IPSubnet subnet;

        iplist = null;

        e = super.elements();
        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();

            address = subnet.getPrimaryAddress();

            if( null != address )
            {
                vecPrimary.sortElement(address);
            }
        }

        if( 0 < vecPrimary.size() )
        {
            iplist = new IPAddress[vecPrimary.size()];

            vecPrimary.copyInto( iplist );
        }

        return iplist;
    }

    /**
     * Returns the first node of whichever subnet the table enumerates first. Hashtable order is
     * not insertion order. Null is returned when there is no subnet, or the first subnet has no
     * nodes.
     */
    public IPNode getNode()
    {
        Enumeration e;
        IPSubnet subnet;

        e = super.elements();
        if( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();
            e = subnet.elements();

            if( e.hasMoreElements() )
            {
                return (IPNode)e.nextElement();
            }
        }

        return null;
    }

    /**
     * Asks each subnet in turn and returns the first node found under the name, or null.
     */
    public IPNode getNode( String sDNSName )
    {
        IPNode node;
        Enumeration e;
        IPSubnet subnet;

        e = super.elements();
        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();

            node = subnet.getNode(sDNSName);
            if( null != node )
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Returns false when no local subnet contains the address. Otherwise it marks dirty even if
     * the subnet then rejects the change.
     */
    public boolean setPrimary( InetAddress address )
    {
        IPSubnet subnet = findSubnet(address);

        if( null == subnet )
        {
            return false;
        }

        markDirty();
        return subnet.setPrimary(address);
    }

    /**
     * Follows the same rules as setPrimary. The subnet decides whether the address was present.
     */
    public boolean removeNode( InetAddress address )
    {
        IPSubnet subnet = findSubnet(address);

        if( null == subnet )
        {
            return false;
        }

        markDirty();
        return subnet.removeNode(address);
    }

    /**
     * Accepts only 0, 10 or 100 and returns false for anything else, such as -1 from an unknown
     * string. Setting the current value returns true without marking anything. A real change sets
     * the driver flag, so the next bind rebuilds the load line.
     */
    public boolean setConnectionSpeed( int iSpeed )
    {
        if( (IPLC_SPEED_DEFAULT == iSpeed) ||
            (IPLC_SPEED_10MB    == iSpeed) ||
            (IPLC_SPEED_100MB   == iSpeed) )
        {
            if( iSpeed == m_iSpeed )
            {
                return true;
            }
            
            m_iSpeed = iSpeed;
            m_bDriverDirty = true;

            markDirty();
            return true;
        }

        return false;
    }

    /**
     * Text is matched after lowercasing and trimming, so " 100MB " sets 100. A null string throws
     * NullPointerException in speedFromString.
     */
    public boolean setConnectionSpeedString( String sSpeed )
    {
        return setConnectionSpeed( speedFromString(sSpeed) );
    }

    public int getConnectionSpeed()
    {
        return m_iSpeed;
    }

    /**
     * Any unrecognised stored value reads back as "autosensing".
     */
    public String getConnectionSpeedString()
    {
        return speedToString( m_iSpeed );
    }

    /**
     * Accepts only 0, 1 or 2, with the same no-change and driver-flag rules as setConnectionSpeed.
     */
    public boolean setConnectionDuplex( int iDuplex )
    {
        if( (IPLC_DUPLEX_DEFAULT == iDuplex) ||
            (IPLC_DUPLEX_HALF    == iDuplex) ||
            (IPLC_DUPLEX_FULL    == iDuplex) )
        {
            if( iDuplex == m_iDuplex )
            {
                return true;
            }
            
            m_iDuplex = iDuplex;
            m_bDriverDirty = true;

            markDirty();
            return true;
        }

        return false;
    }

    /**
     * For example, "Full" becomes 2. Unknown text gives -1, which is rejected.
     */
    public boolean setConnectionDuplexString( String sDuplex )
    {
        return setConnectionDuplex( duplexFromString(sDuplex) );
    }

    public int getConnectionDuplex()
    {
        return m_iDuplex;
    }

    public String getConnectionDuplexString()
    {
        return duplexToString( m_iDuplex );
    }

    /**
     * Turning DHCP on creates the named placeholder subnet and host. Turning it off removes the
     * leased node and the named subnet. The result is always true, and the driver flag is left
     * alone.
     */
    public boolean setDHCP( boolean bDHCP )
    {
        if( bDHCP == m_bDHCP )
        {
            return true;
        }

        m_bDHCP = bDHCP;

        if( bDHCP )
        {
            createDHCPSubnetAndEntries();
        }
        else
        {
            removeDHCPSubentAndEntries();
        }

        markDirty();

        return true;
    }

    /**
     * Builds the placeholder host dhcp_<connection> (for example, dhcp_eth0) in the named subnet.
     * If a leased node exists and is not flagged removed, addNode alone is used. Otherwise the
     * named subnet is found, reused from the remove list or created, and registered under the host
     * name before the node is added. Address exceptions are swallowed, and null is returned.
     */
    private IPNode createDHCPSubnetAndEntries()
    {
        String sDHCPHost = "dhcp_" + m_sNetConnection;
        IPSubnet subnet;

        if( (null != m_ipnDHCP) && (! m_bDHCPNodeRemoved) )
        {
            try
            {
                return addNode(sDHCPHost, false);
            }
            catch( InvalidMaskException e) {}
            catch( InvalidAddressException e) {}
            catch( InvalidSplitSubnetException e) {}

            return null;
        }
        

        subnet = findNamedSubnet();

        if( null == subnet )
        {
            Enumeration e = m_htRemoveList.elements();

            subnet = null;

            while( e.hasMoreElements() )
            {
                subnet = (IPSubnet)e.nextElement();

                if( subnet.partOfSubnet(sDHCPHost) )
                {
                    break;
                }

                subnet = null;
            }

            if( null == subnet )
            {
                subnet = new IPSubnet(this, sDHCPHost, null);
            }

            // This subnet is keyed by the host name rather than by subnet.toString(), in both
            // tables and in the remove list.
            super.put(sDHCPHost, subnet);
            m_htGlobalSubnets.put(sDHCPHost, subnet);

            m_htRemoveList.remove(sDHCPHost);
        }

        try
        {
            return addNode(sDHCPHost, false);
        }
        catch( InvalidMaskException e) {}
        catch( InvalidAddressException e) {}
        catch( InvalidSplitSubnetException e) {}

        return null;
    }

    /**
     * Removes the leased node's address first, when one is held and not flagged removed, then
     * moves the named subnet to the remove list. Always returns true.
     */
    private boolean removeDHCPSubentAndEntries()
    {
        if( (null != m_ipnDHCP) && (! m_bDHCPNodeRemoved) )
        {
            removeNode(m_ipnDHCP.getAddress());
        }

        IPSubnet subnet = findNamedSubnet();
        if( null != subnet )
        {
            removeSubnet(subnet);
        }

        return true;
    }

    /**
     * Flags the leased node as removed and rebuilds the placeholder. The flag lasts until persist
     * or restore.
     */
    public void setDHCPNodeRemoval()
    {
        m_bDHCPNodeRemoved = true;
        createDHCPSubnetAndEntries();
    }

    public boolean getDHCP()
    {
        return m_bDHCP;
    }

    /**
     * Binds in two passes around a system reinitialize. The first pass rebuilds the driver entry
     * if needed and may request a DHCP lease, and the second binds with the flag off.
     */
    public void bindAllAddresses()
    {
        bindAllAddresses(true);
        DEBUG.snoop("Attempting to reinitialize the system -- ExecuteCommand");
        CommandLine.ExecuteCommand("reinitialize system");
        DEBUG.snoop("Finished with reinitialize of the system -- ExecuteCommand");
        bindAllAddresses(false);
    }

    /**
     * The load line is refreshed first, so changed driver settings take effect before any address
     * is bound.
     */
    public void bindAllAddresses(boolean bDisableNonDHCPConnections)
    {
        Enumeration e;
        
        refreshLoadLine();

        e = super.elements();
        while( e.hasMoreElements() )
        {
            ((IPSubnet)e.nextElement()).bindAllAddresses(bDisableNonDHCPConnections);
        }
        
        // A lease is requested only on the first pass, with DHCP on, no leased node yet, and the
        // named placeholder subnet present.
        if( bDisableNonDHCPConnections && m_bDHCP && (null == m_ipnDHCP) && (null != findNamedSubnet()) )
        {
            DEBUG.snoop("Attempting to bind an address for "+getDHCPCommandLinePrefix());

            IPSubnet      subnet;
            InetAddress   host;
            InetAddress   mask;
            IPNode        nodeIP;
            DHCPData      data;
            TAPNamedValue[] aNVs;

            String sDNS = null;
            TAPReturnValue[] ret;
            
            // The appliance's DNS name is sent with the request. An empty name is sent as null.
            ret = ApplianceTransactionExecuter.getATE().invoke("get",  "dns name");
            if( (null != ret) && ret[0].isSuccess() )
            {
                sDNS = ((TAPValue)ret[0]).getStringValue();
                if( 0 == sDNS.length() )
                {
                    sDNS = null;
                }
            }
            
            // A non-zero status is only logged. The lease data is still read, in case an earlier
            // lease exists.
            int status = DHCPData.requestIPAddress(getSystemConnectionName(), sDNS);
            if( 0 != status )
            {
                DEBUG.snoop("Returned an error: " + status);
            }

            data = DHCPData.getData(getSystemConnectionName());
            if( null != data )
            {
                DEBUG.snoop("Able to get a DHCPData object");

                // index 0 holds the leased address, index 1 the subnet mask
                host = data.getInetAddress( 0 );
                if( null != host )
                {
                    DEBUG.snoop("Able to get an InetAddress: " + host.getHostAddress());

                    // Looks across every connection through the manager. A lease that falls inside
                    // another connection's subnet ends the method with no node bound and no
                    // notifications.
                    subnet = m_lcm.findSubnet(host);
                    if( null != subnet )
                    {
                        // the leased address belongs to another connection
                        if( this != subnet.getLogicalConnection() )
                        {
                            return;
                        }
                        // An existing local subnet's mask takes precedence over the mask in the
                        // lease.
                        mask = subnet.getMask();
                    }
                    else
                    {
                        mask = data.getInetAddress( 1 );
                    }

                    if( (null != host) && (null != mask) )
                    {
                        try
                        {
                            // The lease is added with purpose flags 16. Once bound, the
                            // placeholder is removed while m_ipnDHCP is still null, so only the
                            // named subnet is dropped. The bound node then takes the placeholder's
                            // name and is kept, so later passes skip the request. Any failure
                            // leaves m_ipnDHCP null, so the next pass retries.
                            nodeIP = addNode( host, mask, false, (byte)16 );

                            if( null != nodeIP )
                            {
                                nodeIP.bind();
                                removeDHCPSubentAndEntries();
                                nodeIP.setName( "dhcp_" + m_sNetConnection );
                                m_ipnDHCP = nodeIP;
                            }
                        }
                        catch( BindException ex ) {}
                        catch( InvalidAddressException ex ) {}
                        catch( InvalidMaskException ex ) {}
                        catch( InvalidSplitSubnetException ex ) {}
                    }
                }

                // notify the clients of the options received from the server
                InetAddress servers[] = data.getInetAddressArray( 6 );
                // Each group of lease values is published as a custom "set" event. DNS servers
                // come from array 6, the domain from string 15 and routers from array 3, and each
                // group is sent only when present.
                if( null != servers )
                {
                    aNVs = new TAPNamedValue[servers.length];
                    for( int i = 0; i < aNVs.length; i++ )
                    {
                        aNVs[i] = new TAPNamedValue( "dns server", servers[i] );
                        DEBUG.snoop( "Notify (DNS Server): " + servers[i] );
                    }
                    ApplianceTransactionExecuter.getATE();        
                    ApplianceTransactionExecuter.eventCustom( "dns server",
                                                              "set",
                                                              aNVs,
                                                              0,
                                                              null);
                }

                String sDomain = data.getString( 15 );
                if( null != sDomain )
                {
                    aNVs = new TAPNamedValue[1];
                    aNVs[0] = new TAPNamedValue("dns domain", sDomain );
                    DEBUG.snoop( "Notify (DNS Domain): " + sDomain );
                    ApplianceTransactionExecuter.getATE();        
                    ApplianceTransactionExecuter.eventCustom( "dns domain",
                                                              "set",
                                                              aNVs,
                                                              0,
                                                              null);
                }
                                                                                            
                InetAddress routers[] = data.getInetAddressArray( 3 );
                if( null != routers )
                {
                    aNVs = new TAPNamedValue[routers.length];
                    for( int i = 0; i < aNVs.length; i++ )
                    {
                        aNVs[i] = new TAPNamedValue( "gateway", routers[i] );
                        DEBUG.snoop( "Notify (Gateway): " + routers[i] );
                    }                    
                    ApplianceTransactionExecuter.getATE();        
                    ApplianceTransactionExecuter.eventCustom( "gateway",
                                                              "set",
                                                              aNVs,
                                                              0,
                                                              null);
                }

                DEBUG.snoop(data.toString());
            }
        }
    }

    /**
     * Each subnet unbinds its addresses. bReportError is passed through unchanged.
     */
    public void unbindAllAddresses(boolean bReportError)
    {
        Enumeration e;

        e = super.elements();
        while( e.hasMoreElements() )
        {
            ((IPSubnet)e.nextElement()).unbindAllAddresses(bReportError);
        }
    }

    /**
     * Does nothing and returns false when clean. Otherwise it writes name, speed, duplex and DHCP,
     * deletes and purges every removed subnet's registry key, persists each live subnet and marks
     * clean. A registry error is logged and the dirty flag stays set, but true is still returned.
     */
    public boolean persist()
    {
        if( ! isDirty() )
        {
            return false;
        }

        IPSubnet subnet;
        RegistryKey rk, rkSubnets;
        Enumeration e;
        String sName;
        
        rk = null;
        rkSubnets = null;
        try
        {
            rk = m_rkNWA.openSubkey( m_sNetConnection, 63 );
            
            rk.setStringValue(HARDWARE_SETTINGS_USER_NAME, m_sName);
            rk.setIntValue(HARDWARE_SETTINGS_CARD_SPEED, m_iSpeed);
            rk.setIntValue(HARDWARE_SETTINGS_CARD_DUPLEX, m_iDuplex);
            rk.setStringValue(HARDWARE_SETTINGS_CARD_DHCP, TAPValue.getString(m_bDHCP));

            rkSubnets = rk.openSubkey( LOGICAL_CONNECTION_SUBNETS, 63 );

            // delete the registry entries of removed subnets
            e = m_htRemoveList.keys();
            while( e.hasMoreElements() )
            {
                sName = (String)e.nextElement();
                
                subnet = (IPSubnet)m_htRemoveList.get(sName);
                // The subnet's key is deleted first, then the subnet is given the connection key
                // to purge anything else it stored.
                rkSubnets.deleteSubkey( sName );

                subnet.purge(rk);
            }

            rkSubnets.close();
            
            // After deletion the remove list is emptied, so restore can no longer bring these
            // subnets back.
            m_htRemoveList.clear();

            e = super.elements();
            while( e.hasMoreElements() )
            {
                ((IPSubnet)e.nextElement()).persist();
            }            

            markClean();

            rk.close();
        }
        catch( RegistryException ex )
        {
            DEBUG.snoop(ex);
            if( null != rk )
            {
                rk.close();
            }
        }

        // With driver changes pending, every address is unbound so the next bindAllAddresses
        // rebuilds the driver entry and binds again.
        if( m_bDriverDirty )
        {
            unbindAllAddresses(true);
        }
        m_bDHCPNodeRemoved = false;

        return true;
    }

    /**
     * Discards unsaved changes. Removed subnets whose restore succeeds return to both tables, and
     * live subnets that fail restore are moved out. The name is reread from the registry, speed,
     * duplex and DHCP return to their snapshots, and the state is marked clean. The driver flag is
     * not reset, and the result is always true.
     */
    public boolean restore()
    {
        IPSubnet subnet;
        String sName;
        Enumeration e;

        // put back the removed subnets that restore successfully
        e = m_htRemoveList.elements();
        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();

            if( subnet.restore() )
            {
                sName = subnet.toString();
                super.put(sName, subnet);
                m_htGlobalSubnets.put(sName, subnet);
                m_htRemoveList.remove(sName);
            }
        }

        // Removed subnets that could not be restored are discarded here.
        m_htRemoveList.clear();


        Enumeration es;

        es = super.elements();
        while( es.hasMoreElements() )
        {
            subnet = (IPSubnet)es.nextElement();

            // Subnets moved out at this point stay in the remove list, so the next persist deletes
            // their registry keys.
            if( ! subnet.restore() )
            {
                removeSubnet(subnet);
            }
        }
        
        // re-read the connection name from the registry
        RegistryKey rk = null;

        rk = m_rkNWA.openSubkey( m_sNetConnection, 63 );
        m_sName = rk.getStringValue(HARDWARE_SETTINGS_USER_NAME);
        if( null != rk )
        {
            rk.close();
        }

        // Snapshots date from construction or the last refreshLoadLine, not from the last persist.
        m_iSpeed = m_iSpeedOriginal;
        m_iDuplex = m_iDuplexOriginal;
        m_bDHCP = m_bDHCPOriginal;
        m_bDHCPNodeRemoved = false;

        markClean();

        return true;
    }

    /**
     * Creates the subnets key if needed and builds one IPSubnet per child key from its base and
     * mask values, registering it in both tables under the child key's name. Children whose
     * address or mask fails to resolve or validate are skipped silently. Returns true on success,
     * or false after closing any open keys on a registry error.
     */
    public boolean readFromStorage( RegistryKey rk )
    {
        RegistryKey rkSubnet = null;
        RegistryKey rkSubnets = null;
        IPSubnet subnet;
        String sName;

        try
        {
            rkSubnets = rk.createSubkey( LOGICAL_CONNECTION_SUBNETS, 63 );

            Enumeration e = rkSubnets.enumSubkeyNames();
        
            while( e.hasMoreElements() )
            {
                sName = (String)e.nextElement();
            
                rkSubnet = rkSubnets.openSubkey( sName );
                
                try
                {
                    InetAddress inetBase = InetAddress.getByName( rkSubnet.getStringValue(":?base") );
                    InetAddress inetMask = InetAddress.getByName( rkSubnet.getStringValue(":?mask") );
                    
                    subnet = new IPSubnet(this, inetBase, inetMask, rkSubnet);
                    
                    super.put(sName, subnet);
                    m_htGlobalSubnets.put(sName, subnet);
                }
                catch( UnknownHostException excep )
                {
                }
                catch( InvalidMaskException e1 )
                {
                }
                catch( InvalidAddressException e2 )
                {
                }
                
                // Each child key is closed whether or not a subnet was built from it.
                rkSubnet.close();
            }
            
            rkSubnets.close();

            return true;
            
        }
        catch( RegistryException e )
        {
            DEBUG.snoop(e);
            if( null != rkSubnet )
            {
                rkSubnet.close();
            }

            if( null != rkSubnets )
            {
                rkSubnets.close();
            }
        }

        return false;
    }

    public Hashtable getGlobalSubnetsContainer()
    {
        return m_htGlobalSubnets;
    }

    public Hashtable getGlobalNodesContainer()
    {
        return m_htGlobalNodes;
    }

    /**
     * Returns the first local subnet that contains the address, in enumeration order. Other
     * connections' subnets are not searched.
     */
    public IPSubnet findSubnet( InetAddress addr )
    {
        Enumeration e;
        IPSubnet subnet;

        e = super.elements();
        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();
            if( subnet.partOfSubnet(addr) )
            {
                return subnet;
            }
        }

        return null;
    }

    /**
     * Returns the first local subnet whose string-based containment test passes. addNode(String)
     * and the DHCP helpers treat that subnet as the one holding named hosts.
     */
    public IPSubnet findNamedSubnet()
    {
        Enumeration e;
        IPSubnet subnet;

        e = super.elements();
        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();
            if( subnet.partOfSubnet("") )
            {
                return subnet;
            }
        }

        return null;
    }

    public boolean verifySubnet( IPSubnet ipsNew )
    {
        if( null == ipsNew )
        {
            return false;
        }

        Enumeration e;
        IPSubnet ipsCur;

        e = m_htGlobalSubnets.elements();
        while( e.hasMoreElements() )
        {
            ipsCur = (IPSubnet)e.nextElement();

            if( ipsCur.partOfSubnet(ipsNew.getBaseAddress()) )
            {
                return false;
            }

            if( ipsNew.partOfSubnet(ipsCur.getBaseAddress()) )
            {
                return false;
            }
        }

        return true;
    }

    public void clearAllAddresses()
    {
        clearAllAddresses(null);
    }

    /**
     * Moves every local subnet except ignore to the remove list. A null ignore clears them all.
     * The dirty flag is not changed here.
     */
    public void clearAllAddresses( IPSubnet ignore )
    {
        Enumeration e = super.elements();
        IPSubnet subnet;

        while( e.hasMoreElements() )
        {
            subnet = (IPSubnet)e.nextElement();

            if( (subnet != ignore) && (null != subnet) )
            {
                removeSubnet(subnet);
            }
        }
    }

    /**
     * Puts the subnet on the remove list, then drops it from the shared table only when this
     * connection holds that same object under the key. That prevents removing a different subnet
     * filed under the same string. The local entry is removed and the subnet's nodes are cleared.
     */
    public void removeSubnet( IPSubnet subnet )
    {
        String sBase = subnet.toString();

        // move the subnet to the remove list.
        m_htRemoveList.put( sBase, subnet );
        if( subnet == (IPSubnet)super.get(sBase) )
        {
            m_htGlobalSubnets.remove( sBase );
        }
        super.remove( sBase );

        subnet.clearNodes();
    }

    public boolean isDirty()
    {
        return m_bDirty;
    }

    public void markDirty()
    {
        m_bDirty = true;
    }

    public void markClean()
    {
        m_bDirty = false;
    }

    /**
     * Saves pending changes, unbinds without reporting errors and closes the parent key when the
     * object is collected.
     */
    protected void finalize() throws Exception
    {
        persist();

        unbindAllAddresses(false);

        m_rkNWA.close();
    }

    /**
     * Forwarded to the manager when one was supplied, and ignored otherwise.
     */
    public void triggerACMClient( String sKey )
    {
        if( null != m_lcm )
        {
            m_lcm.triggerACMClient( sKey );
        }
    }

    /**
     * Lowercases and trims the text. "autosensing" and "default" both give 0, "10mb" gives 10 and
     * "100mb" gives 100. Anything else gives -1.
     */
    private int speedFromString( String sSpeed )
    {
        sSpeed = sSpeed.toLowerCase().trim();

        if( sSpeed.equals("autosensing") )
        {
            return IPLC_SPEED_DEFAULT;
        }

        if( sSpeed.equals("default") )
        {
            return IPLC_SPEED_DEFAULT;
        }

        if( sSpeed.equals("10mb") )
        {
            return IPLC_SPEED_10MB;
        }

        if( sSpeed.equals("100mb") )
        {
            return IPLC_SPEED_100MB;
        }

        return IPLC_SPEED_ERROR;
    }

    /**
     * Inverse of speedFromString. The default and any unknown code both give "autosensing", so a
     * round trip of "default" comes back as "autosensing".
     */
    private String speedToString( int iSpeed )
    {
        switch( iSpeed )
        {
        case IPLC_SPEED_DEFAULT:
            return "autosensing";

        case IPLC_SPEED_10MB:
            return "10mb";

        case IPLC_SPEED_100MB:
            return "100mb";
        }

        return "autosensing";
    }

    /**
     * Lowercases and trims the text. "autosensing" and "default" give 0, "half" gives 1 and "full"
     * gives 2. Anything else gives -1, and null throws NullPointerException.
     */
    private int duplexFromString( String sDuplex )
    {
        sDuplex = sDuplex.toLowerCase().trim();

        if( sDuplex.equals("autosensing") )
        {
            return IPLC_DUPLEX_DEFAULT;
        }

        if( sDuplex.equals("default") )
        {
            return IPLC_DUPLEX_DEFAULT;
        }

        if( sDuplex.equals("full") )
        {
            return IPLC_DUPLEX_FULL;
        }

        if( sDuplex.equals("half") )
        {
            return IPLC_DUPLEX_HALF;
        }

        return IPLC_DUPLEX_ERROR;
    }

    /**
     * Inverse of duplexFromString. Unknown codes read back as "autosensing".
     */
    private String duplexToString( int iDuplex )
    {
        switch( iDuplex )
        {
        case IPLC_DUPLEX_DEFAULT:
            return "autosensing";
            
        case IPLC_DUPLEX_HALF:
            return "half";

        case IPLC_DUPLEX_FULL:
            return "full";
        }

        return "autosensing";
    }
}
