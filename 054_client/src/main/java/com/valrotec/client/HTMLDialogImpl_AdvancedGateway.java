/*
 * Edits IP gateway routes in three tables, one each for the default route, host routes and network
 * routes, against the "gateway" values held by m_fmwk. initialize must run first, since it looks
 * up the three table widgets that every other method uses. readSettings loads each route into the
 * table for its kind and keeps a clone of it in vOrigGateway. validateState checks the edited rows
 * and records which cell failed, which queryDialogStatusResponse and returnDialogStatusResponse
 * turn into message text and cell focus. saveSettings compares the rows with vOrigGateway and adds
 * or removes framework values to match.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Vector;

public class HTMLDialogImpl_AdvancedGateway extends HTMLPanelImpl implements BaseConstants
{
/**
 * Widget names passed to getWidget in initialize to find the default, host and network route
 * tables.
 */
static private final String DEFAULT = "NETWORK GATEWAY ADVANCED DEFAULT GATEWAY";
static private final String HOST = "NETWORK GATEWAY ADVANCED HOST GATEWAY";
static private final String NETWORK = "NETWORK GATEWAY ADVANCED NETWORK GATEWAY";
/**
 * Column indexes within each table: the default table has three columns, the host table four and
 * the network table five; saveSettings, validateState and readSettings must all use the same
 * layout.
 */
private static final int DEFAULT_IPADDRESS_COL = 0;
private static final int DEFAULT_METRIC_COL    = 1;
private static final int DEFAULT_ACTIVE_COL    = 2;
private static final int HOST_IPADDRESS_COL    = 0;
private static final int HOST_ADDRESS_COL      = 1;
private static final int HOST_METRIC_COL       = 2;
private static final int HOST_ACTIVE_COL       = 3;
private static final int NETWORK_IPADDRESS_COL = 0;
private static final int NETWORK_SUBNET_COL    = 1;
private static final int NETWORK_MASK_COL      = 2;
private static final int NETWORK_METRIC_COL    = 3;
private static final int NETWORK_ACTIVE_COL    = 4;

/**
 * Text of the offending cell, set by validateState and placed into the message by
 * queryDialogStatusResponse.
 */
private String sErrorText1 = null;
private String sErrorText2 = null;
/**
 * Last negative code passed to queryDialogStatusResponse, quoted in the fallback alert text.
 */
private int iError = 0;

/**
 * Clones of the routes read by readSettings; saveSettings removes every route it finds again, so
 * afterwards this holds only the routes it deleted, until readSettings clears and refills it.
 */
Vector vOrigGateway = null;

private HTMLWidgetContainer awtDefault = null;
private HTMLWidgetContainer awtHost    = null;
private HTMLWidgetContainer awtNetwork = null;

public HTMLDialogImpl_AdvancedGateway()
{
}

public int initialize()
{
    // A fresh vector on each initialize; readSettings and saveSettings use it without a null
    // check.
    vOrigGateway = new Vector();
    awtDefault = (HTMLWidgetContainer) getWidget( DEFAULT );
    awtHost    = (HTMLWidgetContainer) getWidget( HOST );
    awtNetwork = (HTMLWidgetContainer) getWidget( NETWORK );
    return super.initialize();
}

public int saveSettings()
{
    // With no edit in any table nothing is sent to the framework and only the superclass save
    // runs.
    if( awtDefault.isDataModified() || awtHost.isDataModified() || awtNetwork.isDataModified() )
    {
        Vector vNewVals = new Vector();
        IPGateway_Client newGateway = null;
        // Only row 0 of the default table is saved, the same single row validateState checks.
        TAPValue gateway       = awtDefault.getItemData( 0, DEFAULT_IPADDRESS_COL );
        TAPValue metric        = awtDefault.getItemData( 0, DEFAULT_METRIC_COL );
        TAPValue active        = awtDefault.getItemData( 0, DEFAULT_ACTIVE_COL );

        // A default row with no parsable address, such as the blank row validateState allows,
        // yields no route and so changes nothing.
        if( null != gateway && null != gateway.getInetAddressValue() )
        {
            boolean bActive = false;
            // Any text other than "active" in any letter case, or a null string, gives an inactive
            // route.
            if( null != active.getStringValue() )
            {
                bActive = active.getStringValue().equalsIgnoreCase( "active" );
            }
            newGateway = new IPGateway_Client( gateway.getInetAddressValue(),
                                                metric.getintValue(),
                                                 bActive );
        }

        if( null != newGateway )
        {
            //
            // Existing element
            //
            if( vOrigGateway.contains( newGateway ) )
            {
                vOrigGateway.removeElement( newGateway );
            }
            //
            // New element to add.
            //
            else
            {
                vNewVals.addElement( newGateway );
            }
        }

        newGateway = null;
        gateway    = null;
        metric     = null;
        active     = null;

        for( int iRow = 0; iRow < awtHost.getRowCount(); iRow++ )
        {
            gateway      = awtHost.getItemData( iRow, HOST_IPADDRESS_COL );
            metric       = awtHost.getItemData( iRow, HOST_METRIC_COL );
            active       = awtHost.getItemData( iRow, HOST_ACTIVE_COL );
            TAPValue hst = awtHost.getItemData( iRow, HOST_ADDRESS_COL );
            // A host route is built from the destination host address, the next-hop gateway, the
            // metric and the active flag; a row whose gateway cell is null gives null.
            newGateway = (null == gateway ? null : new IPGateway_Client( hst.getInetAddressValue(),
                                                                          gateway.getInetAddressValue(),
                                                                           metric.getintValue(),
                                                                            null != active.getStringValue() ? active.getStringValue().equalsIgnoreCase( "active" ) : false ));
            if( vOrigGateway.contains( newGateway ) )
            {
                vOrigGateway.removeElement( newGateway );
            }
            else
            {
                vNewVals.addElement( newGateway );
            }
        }

        newGateway = null;
        gateway    = null;
        metric     = null;
        active     = null;

        for( int iRow = 0; iRow < awtNetwork.getRowCount(); iRow++ )
        {
            gateway     = awtNetwork.getItemData( iRow, NETWORK_IPADDRESS_COL );
            metric      = awtNetwork.getItemData( iRow, NETWORK_METRIC_COL );
            active      = awtNetwork.getItemData( iRow, NETWORK_ACTIVE_COL );
            TAPValue net  = awtNetwork.getItemData( iRow, NETWORK_SUBNET_COL );
            TAPValue mask = awtNetwork.getItemData( iRow, NETWORK_MASK_COL );
            // A network route passes the subnet address and mask ahead of the gateway, metric and
            // active flag.
            newGateway = (null == gateway ? null : new IPGateway_Client( net.getInetAddressValue(), mask.getInetAddressValue() ,
                                                                                                    gateway.getInetAddressValue(),
                                                                                                      metric.getintValue(),
                                                                                                       null != active.getStringValue() ? active.getStringValue().equalsIgnoreCase( "active" ) : false ));

            // The isEmpty test only skips the search; an empty vector holds no match anyway, so
            // the row is added either way.
            if( !vOrigGateway.isEmpty() && vOrigGateway.contains( newGateway ) )
            {
                vOrigGateway.removeElement( newGateway );
            }
            else
            {
                vNewVals.addElement( newGateway );
            }
        }

        // Removals run before additions, so a route whose fields changed is first removed in its
        // old form and then added in its new form. Each route is wrapped as a named "gateway"
        // value, the same name readSettings queries.
        Enumeration eGateways = vOrigGateway.elements();
        if( null != eGateways )
        {
            while( eGateways.hasMoreElements() )
            {
                newGateway = (IPGateway_Client) eGateways.nextElement();
                TAPNamedValue ntapval = new TAPNamedValue( "gateway", newGateway );
                m_fmwk.remove( ntapval );
                ntapval = null;
            }
        }

        eGateways = vNewVals.elements();
        if( null != eGateways )
        {
            while( eGateways.hasMoreElements() )
            {
                newGateway = (IPGateway_Client) eGateways.nextElement();
                TAPNamedValue ntapval = new TAPNamedValue( "gateway", newGateway );
                m_fmwk.add( ntapval );
                ntapval = null;
            }
        }

        eGateways = null;
        gateway = metric = active = null;
        newGateway = null;
        vNewVals = null;
    }
    // The superclass save runs whether or not anything was edited.
    return super.saveSettings();
}

/**
 * Builds the dialog message for a code from validateState as a type tag, then sErrorText1, then
 * button text. For -200021 with cell text "0" the result is ":invalidmetric;0" followed by
 * buttonString(11). Any other negative code gives ":alert;Unknown Advanced Gateway Error: " plus
 * the code and no button text. Zero or positive codes return null.
 */
public String queryDialogStatusResponse( int iError )
{
    String sResponse = null;
    if( iError < 0 )
    {
        // Stored in the field so the default branch can quote the code.
        this.iError = iError;
        String sErrorType = "";
        String sErrorText1 = "";
        String sErrorText2 = "";
        String sButtonText = "";
        switch( iError )
        {
        case -200021:
            sErrorType = ":invalidmetric;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200020:
            sErrorType = ":duplicatenetwork;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200019:
            sErrorType = ":notsubnet;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200018:
            sErrorType = ":masktoosmall;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200017:
            sErrorType = ":duplicatehost;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200016:
            sErrorType = ":invalidhost;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200015:
            sErrorType = ":nexthop;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200007:
            sErrorType = ":address;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        case -200008:
            sErrorType = ":mask;";
            sErrorText1 = this.sErrorText1;
            sButtonText = BaseCommonMethods.buttonString( 11 );
            break;

        default:
            sErrorType = ":alert;";
            sErrorText1 = "Unknown Advanced Gateway Error: " + this.iError;
            break;
        }
        sResponse = sErrorType + sErrorText1 + sErrorText2 + sButtonText;
    }
    return sResponse;
}

HTMLWidgetContainer errorWidget = null;
int iErrorRow = -1;
int iErrorCol = -1;

/**
 * The response value is not used; focus moves to the cell validateState flagged. After a passing
 * validation errorWidget is null and the row and column are -1, so nothing happens.
 */
public void returnDialogStatusResponse( int response )
{
    if( null != errorWidget )
    {
        if( iErrorRow != -1 && iErrorCol != -1 )
        {
            errorWidget.setActiveItem( iErrorRow, iErrorCol );
        }
    }
}

/**
 * Superclass teardown runs first, then the original routes are dropped and each table is cleared
 * and released; the null checks let this run even when initialize never did, or run a second time.
 */
public int uninitialize( int iState )
{
    int rc = super.uninitialize( iState );
    if( null != vOrigGateway )
    {
        vOrigGateway.removeAllElements();
    }
    if( null != awtDefault )
    {
        awtDefault.clearData();
        awtDefault = null;
    }
    if( null != awtHost )
    {
        awtHost.clearData();
        awtHost = null;
    }
    if( null != awtNetwork )
    {
        awtNetwork.clearData();
        awtNetwork = null;
    }
    return rc;
}

/**
 * Checks the default, host and network tables in that order and stops at the first bad cell. It
 * sets errorWidget, iErrorRow and iErrorCol to that cell and sErrorText1 to its text, then returns
 * the negative code that queryDialogStatusResponse maps to a message. When every row passes, the
 * error position is reset to -1 and the superclass result is returned.
 */
public int validateState()
{
    // Check the fields for valid input....
    if( awtDefault.isDataModified() || awtHost.isDataModified() || awtNetwork.isDataModified() )
    {
        errorWidget = awtDefault;
        // Collects host addresses and then network addresses, so a repeat within either table, or
        // a network address equal to a host address, is rejected as a duplicate.
        Vector vTemp = new Vector();
        TAPValue gateway = awtDefault.getItemData( 0, DEFAULT_IPADDRESS_COL );
        TAPValue metric  = awtDefault.getItemData( 0, DEFAULT_METRIC_COL );
        iErrorRow = 0;
        if( null == gateway.getInetAddressValue() )
        {
            //
            // allow for empty lines
            //
            sErrorText1 = awtDefault.getRawItemData( 0, DEFAULT_IPADDRESS_COL );
            // With raw text "..." the default row passes without its metric being checked and
            // validation moves on to the host table; any other unparsable text is rejected as a
            // bad address.
            if( !"...".equals( sErrorText1 ) )
            {
                iErrorCol = 0;
                return -200007;
            }
        }
        else if( !IPGateway_Client.isValidGatewayAddress( gateway.getInetAddressValue() ) )
        {
            sErrorText1 = gateway.getStringValue();
            iErrorCol = 0;
            return -200015;
        }
        else if( 0 == metric.getintValue() )
        {
            // A metric of 0 is rejected with -200021, which queryDialogStatusResponse reports as
            // an invalid metric.
            sErrorText1 = metric.getStringValue();
            iErrorCol = 1;
            return -200021;
        }
        errorWidget = awtHost;
        // Each host row is checked in order: gateway parses, gateway is a valid gateway address,
        // host parses, host is valid, metric is not 0, host not seen before. iErrorCol 0 marks the
        // gateway cell, 1 the host and 2 the metric.
        for( int iRow = 0; iRow < awtHost.getRowCount(); iRow++ )
        {
            iErrorRow = iRow;
            gateway = awtHost.getItemData( iRow, HOST_IPADDRESS_COL );
            metric  = awtHost.getItemData( iRow, HOST_METRIC_COL );
            TAPValue hst = awtHost.getItemData( iRow, HOST_ADDRESS_COL );
            if( null == gateway.getInetAddressValue() )
            {
                sErrorText1 = awtHost.getRawItemData( iRow, HOST_IPADDRESS_COL );
                iErrorCol = 0;
                return -200007;
            }
            else if( !IPGateway_Client.isValidGatewayAddress( gateway.getInetAddressValue() ) )
            {
                sErrorText1 = gateway.getStringValue();
                iErrorCol = 0;
                return -200015;
            }
            else if( null == hst.getInetAddressValue() )
            {
                sErrorText1 = awtHost.getRawItemData( iRow, HOST_ADDRESS_COL );
                iErrorCol = 1;
                return -200007;
            }
            else if( !IPGateway_Client.isValidGatewayAddress( hst.getInetAddressValue() ) )
            {
                sErrorText1 = hst.getStringValue();
                iErrorCol = 1;
                return -200016;
            }
            else if( 0 == metric.getintValue() )
            {
                sErrorText1 = metric.getStringValue();
                iErrorCol = 2;
                return -200021;
            }
            else if( vTemp.contains( hst.getInetAddressValue() ) )
            {
                sErrorText1 = hst.getStringValue();
                iErrorCol = 1;
                return -200017;
            }
            vTemp.addElement( hst.getInetAddressValue() );
        }

        errorWidget = awtNetwork;
        // Network rows check the gateway the same way, then that the subnet parses and the mask
        // passes isValidGatewayMask, then that mask and subnet agree, and last the metric and
        // duplicate tests.
        for( int iRow = 0; iRow < awtNetwork.getRowCount(); iRow++ )
        {
            iErrorRow = iRow;
            gateway = awtNetwork.getItemData( iRow, NETWORK_IPADDRESS_COL );
            metric  = awtNetwork.getItemData( iRow, NETWORK_METRIC_COL );
            TAPValue net  = awtNetwork.getItemData( iRow, NETWORK_SUBNET_COL );
            TAPValue mask = awtNetwork.getItemData( iRow, NETWORK_MASK_COL );
            if( null == gateway.getInetAddressValue() )
            {
                sErrorText1 = awtNetwork.getRawItemData( iRow, NETWORK_IPADDRESS_COL );
                iErrorCol = 0;
                return -200007;
            }
            else if( !IPGateway_Client.isValidGatewayAddress( gateway.getInetAddressValue() ) )
            {
                sErrorText1 = gateway.getStringValue();
                iErrorCol = 0;
                return -200015;
            }
            else if( null == net.getInetAddressValue() )
            {
                sErrorText1 = awtNetwork.getRawItemData( iRow, NETWORK_SUBNET_COL );
                iErrorCol = 1;
                return -200007;
            }
            else if( !IPAddress_Client.isValidGatewayMask( mask.getInetAddressValue() ) )
            {
                sErrorText1 = mask.getStringValue();
                iErrorCol = 2;
                return -200008;
            }
            // Any exception from building or testing the IPAddress_Client is caught and ignored,
            // so the row goes on to the metric and duplicate checks.
            try
            {
                IPAddress_Client ipaddr = new IPAddress_Client( net.getInetAddressValue(), mask.getInetAddressValue() );
                // For example a class mask of 24 bits against an entered mask of 16 gives 24 > 16
                // and the row fails; the message text joins entered mask, class mask, class and
                // network with semicolons.
                if( IPAddress_Client.sizeMask( ipaddr.getSubnetClassMask() ) > ipaddr.sizeMask() )
                {
                    //
                    // The mask provided has too few bits set.  Remind them of the default.
                    //
                    sErrorText1 = mask.getStringValue() + ";" +
                                  ipaddr.getSubnetClassMask().getHostAddress() + ";" +
                                  ipaddr.getSubnetClass() + ";" + net.getStringValue();

                    iErrorCol = 2;
                    return -200018;
                }
                else if( !ipaddr.equals( IPAddress_Client.findSubnetBase( ipaddr.getHost(), ipaddr.getMask() ) ) )
                {
                    //
                    // The network specified is not the subnet base address.
                    //
                    sErrorText1 = net.getStringValue() + ";" +
                                    mask.getStringValue() + ";" +
                                    IPAddress_Client.findSubnetBase( ipaddr.getHost(), ipaddr.getMask() ).getHostAddress();

                    // Focus goes to the network cell; the message text carries the entered
                    // network, the mask and the computed subnet base, separated by semicolons.
                    iErrorCol = 1;
                    return -200019;
                }
            }
            catch( Exception e )
            {
            }
            if( 0 == metric.getintValue() )
            {
                sErrorText1 = metric.getStringValue();
                iErrorCol = 3;
                return -200021;
            }
            else if( vTemp.contains( net.getInetAddressValue() ) )
            {
                sErrorText1 = net.getStringValue();
                iErrorCol = 1;
                return -200020;
            }
            // A subnet is recorded only after every check for its row has passed.
            vTemp.addElement( net.getInetAddressValue() );
        }
        // No error was found, so the recorded position is cleared and returnDialogStatusResponse
        // does nothing.
        errorWidget = null;
        iErrorRow = -1;
        iErrorCol = -1;
    }
    return super.validateState();
}

/**
 * Rebuilds the tables from the framework's "gateway" values. Everything is cleared first so a
 * second call does not add to old rows or old originals. Values whose status is not 1, or that are
 * null or not IPGateway_Client, are skipped. Each route goes to one table: the default route test
 * comes first, then the host test, else the network table; iDefault, iHost and iNetwork index the
 * row just added in each table.
 */
public int readSettings()
{
    awtDefault.clearData();
    awtHost.clearData();
    awtNetwork.clearData();
    vOrigGateway.removeAllElements();
    
    // Without a framework the tables stay empty, with no default row either.
    if( null != m_fmwk )
    {
        TAPReturnValue[] apv = m_fmwk.get( "gateway" );
        if( null != apv )
        {
            Object vo = null;
            IPGateway_Client gateway = null;
            int iDefault = 0;
            int iHost    = 0;
            int iNetwork = 0;
            for( int i = 0; i < apv.length; i++ )
            {
                if( apv[i].getStatus() == 1 )
                {
                    vo = ((TAPValue)apv[i]).getValue();
                    if( null != vo )
                    {
                        if( vo instanceof IPGateway_Client )
                        {
                            gateway = (IPGateway_Client) vo;
                            // The clone is what saveSettings later compares the edited rows
                            // against.
                            vOrigGateway.addElement( gateway.clone() );
                            if( gateway.isDefaultRoute() )
                            {
                                awtDefault.addRow();
                                awtDefault.setOriginalItemData( iDefault,
                                                                 DEFAULT_IPADDRESS_COL,
                                                                  new TAPValue( gateway.getNextHop().getHostAddress() ));
                                awtDefault.setOriginalItemData( iDefault,
                                                                 DEFAULT_METRIC_COL,
                                                                  new TAPValue( gateway.getMetric() ));
                                // The flag is shown as "active" or "passive"; saveSettings reads
                                // it back by comparing with "active".
                                awtDefault.setOriginalItemData( iDefault,
                                                                 DEFAULT_ACTIVE_COL,
                                                                  new TAPValue( gateway.getActive() ? "active" : "passive" ));
                                iDefault++;
                            }
                            else if( gateway.isHost() )
                            {
                                awtHost.addRow();
                                awtHost.setOriginalItemData( iHost,
                                                              HOST_IPADDRESS_COL,
                                                               new TAPValue( gateway.getNextHop().getHostAddress() ));
                                awtHost.setOriginalItemData( iHost,
                                                              HOST_ADDRESS_COL,
                                                               new TAPValue( gateway.getHostAddress() ));
                                awtHost.setOriginalItemData( iHost,
                                                              HOST_METRIC_COL,
                                                               new TAPValue( gateway.getMetric() ));
                                awtHost.setOriginalItemData( iHost,
                                                              HOST_ACTIVE_COL,
                                                               new TAPValue( gateway.getActive() ? "active" : "passive" ));
                                iHost++;
                            }
                            else
                            {
                                awtNetwork.addRow();
                                awtNetwork.setOriginalItemData( iNetwork,
                                                                 NETWORK_IPADDRESS_COL,
                                                                  new TAPValue( gateway.getNextHop().getHostAddress() ));
                                awtNetwork.setOriginalItemData( iNetwork,
                                                                 NETWORK_SUBNET_COL,
                                                                  new TAPValue( gateway.getAddress() ));
                                awtNetwork.setOriginalItemData( iNetwork,
                                                                 NETWORK_MASK_COL,
                                                                  new TAPValue( gateway.getMask() ));
                                awtNetwork.setOriginalItemData( iNetwork,
                                                                 NETWORK_METRIC_COL,
                                                                  new TAPValue( gateway.getMetric() ));
                                awtNetwork.setOriginalItemData( iNetwork,
                                                                 NETWORK_ACTIVE_COL,
                                                                  new TAPValue( gateway.getActive() ? "active" : "passive" ));
                                iNetwork++;
                            }
                        }
                    }
                }
            }
        }
        //
        // We want to always have at least a single row for default gateways.
        //
        if( 0 == awtDefault.getRowCount() )
        {
            awtDefault.addRow();
        }
    }
    return super.readSettings();
}

}
