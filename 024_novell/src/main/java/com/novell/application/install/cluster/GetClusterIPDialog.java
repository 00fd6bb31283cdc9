package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.SingleLineFocusLabel;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * <p>Cluster IP Address dialog.</p>
 * <p>The <code>GetClusterIPDialog</code> is invoked to get the master IP address for the cluster.
 * The address entered is validated and checked against the IP addresses of the cluster nodes,
 * so that it is not already in use and lies on the subnet of a node.</p>
 */

public class GetClusterIPDialog extends PropertyPanel {
    Installer installer;

    MultiLineFocusLabel title;
    SingleLineFocusLabel clusterIPLabel;

    IPTextField clusterIPTextField;
    JLabel clusterMaskLabel;
    IPTextField clusterMaskTextField;	// removed from dialog

    ToolKit tk;

    GetClusterIPDialog(Installer installer) {
        super( "", "GetClusterIPDialog.html", "GetClusterIPDialog" );
        this.installer = installer;
        setTitle( Installer.getMessage( "GetClusterIPDialog.PageTitle" ) );

        tk = ToolKit.getDefaultToolKit();

        new ZipImage();


    } // GetClusterIPDialog


    /**
     * The <code>addComponents</code> method positions the cluster IP label and text field 
     * within the dialog. The cluster IP address is prefilled with the cluster IP address
     * stored in the installer, if there is one.
     * 
     * @see com.novell.application.install.cluster.Installer#clusterIPAddress 
     */
    void addComponents() {

        setLayout(null);
        removeAll();
        title 					= new MultiLineFocusLabel(installer.getMessage("GetClusterIPDialog.Title"));
        title.setFont(getFont());

        clusterIPLabel    		= new SingleLineFocusLabel(installer.getMessage("GetClusterIPDialog.ClusterIPLabel"));
        clusterIPLabel.setFont(getFont());
        clusterIPTextField 		= new IPTextField(); 
        clusterIPTextField.setFont(getFont());
        clusterIPTextField.setValidMsg(true);   // Check for IP number in the field
        clusterIPTextField.setEnabled( true );
        clusterIPTextField.setEditable( true );

        // if clusterIPaddress has something stored, display it
        if (installer.clusterIPAddress != null) {
            clusterIPTextField.setText(installer.clusterIPAddress);
        }


        setLayout( new XmFormLayout( installer.getMessage( "GetClusterIPDialog.ConstraintsCreate" ) ) );

        add( "title", title ); 
        add( "clusterIPLabel", clusterIPLabel ); 
        add( "clusterIPTextField", clusterIPTextField );    
    }


    /**
     * Converts a packed address whose first octet is in the low byte, so 0x0100A8C0 prints as
     * 192.168.0.1. Because the top octet is taken after an arithmetic shift and masked with 0xFF,
     * high bits above 127 still print correctly.
     */
    String ipToString(int address)
    {
        String ipString = new String((address & 0x00FF) + "." +
                (address >> 8 & 0x00FF) + "." +
                (address >> 16 & 0x00FF) + "." +
                (address >> 24 & 0x00FF));
        return ipString;
    }
    /**
     * Returns 0 when the address (and, unless checkMaskOnly is set, the mask) is acceptable,
     * otherwise a nonzero code that onNext appends to the error message key. On success the
     * network number (address AND mask) is appended to networkVector when one is given; with
     * checkMaskOnly set the mask stays 0, so that value is always 0.
     */
    int validateIP(String ipString, String maskString, boolean checkMaskOnly, Vector networkVector)
    {
        // The tally is used to keep a running value of the four byte address. maskTally
        // later stores a running value of the four byte mask
        int tally = 0;
        int ipClass = 0;
        int maskTally = 0;
        int numSubnetBits = 0;
        int available = 0;

        if (ipString == null)
        {
            return(1);      // no ipstring passed
        }
        if (!checkMaskOnly && maskString == null)
        {
            return(22);     // no maskstring passed
        }

        // StringTokenizer skips empty tokens, so "10..1.2" is read as three octets and reported as
        // too short rather than as unparsable.
        StringTokenizer st = new StringTokenizer (ipString, ".");
        for ( int i = 0; i < 4; i++)
        {
            if (st.hasMoreElements())
            {
                String addr = (String) st.nextToken();

                int j;
                try
                {
                    j = Integer.parseInt(addr);

                } catch (NumberFormatException ne){
                    return(2);      // cannot parse number
                }
                if (i == 0)
                {
                    // The first octet alone decides the class and excludes loopback (127) and
                    // everything from 224 up, so class D and E addresses return 3.
                    if (j < 1 || j > 223 || j == 127)
                        return(3);  // class A not between 1-223 or is 127
                    else
                    {
                        tally = j << 24;
                        // A, B, C detection 1-126 for A 128-191 for B 192-223 for C
                        ipClass = ((j < 127) ? 1 : ((j < 192) ? 2 : 3)); 
                    } 
                }
                else
                {
                    if (j < 0 || j > 255)
                        return(4);
                    else
                    {
                        if (i == 1)
                            tally = tally + (j << 16);
                        if (i == 2)
                            tally = tally + (j << 8);
                        if (i == 3)
                            tally = tally + j;
                    }
                }
            }else
            {
                return(5);  // ipaddress too short
            }
        }
        // Any leftover octets?
        if (st.hasMoreElements())
        {
            System.out.println( "IP address too long" );
            return(6);
        }

        // With checkMaskOnly the mask checks are skipped entirely, so a null maskString is
        // accepted in that mode.
        if (!checkMaskOnly)
        {
            // tally should now have a 32 bit ip address
            st = new StringTokenizer (maskString, ".");
            for ( int i = 0; i < 4; i++)
            {
                if (st.hasMoreElements())
                {
                    String addr = (String) st.nextToken();
                    int j;
                    try
                    {
                        j = Integer.parseInt(addr);
    
                    } catch (NumberFormatException ne)
                    {
                        return(12);     // cannot parse mask number
                    }
                    if (j < 0 || j > 255)
                        return(13);     // check mask numbers
                    else
                    {
                        if (i == 0)
                            maskTally = (j << 24);
                        if (i == 1)
                            maskTally = maskTally + (j << 16);
                        if (i == 2)
                            maskTally = maskTally + (j << 8);
                        if (i == 3)
                            maskTally = maskTally + j;
                    }
    
                }else
                {
                    System.out.println( "Mask address too short" );
                    return(15); //mask too short
                }

            }
            // Any leftover octets (mask)?
            if (st.hasMoreElements())
            {
                System.out.println( "Mask address too long" );
                return(16);
            }

            // Check the mask for some exception values
            if (maskTally == 0xFFFFFFFF)    // mask is all ones
            {
                System.out.println( "Mask is 255.255.255.255" );
                return(17);
            }
            // Check validity of the mask
            // Start at bit 31
            int pos = 31;
            // skip as many ones as we can

            while (pos >=0 && ((maskTally & 1 << pos) != 0))
            {
                pos--;
            }
            // Now make sure all bits are zero from now on
            if ((maskTally << (31 - pos)) != 0)
            {
                System.out.println( "Mask is not contiguous" );
                return(18);    // mask is not contiguous
            }
            // check for zero host bits
            numSubnetBits = 31 - pos; // number of bits the network is using
            // Is there any room to store host data, even for one host?
            available = (tally & (maskTally ^ 0xFFFFFFFF));
            if (available == 0)
            {
                System.out.println( "Host portion of IP address can not be 0" );
                return(19); // no room for hosts
            }
            // Now check for all ones in host bits:
            // shift in a 1 for each network bit
            for (int i = 0; i < numSubnetBits; i++)
            {
                available = available << 1;
                available++;
            }

            if (available == 0xFFFFFFFF)
            {
                System.out.println( "Host portion of IP address can not be all 1's" );
                return(20);
            }
        }
        if (networkVector != null)
          networkVector.addElement(new Integer(tally & maskTally));

        return(0);
    }

    /**
     * Checks the entered address against every IP of every node. Returns -1 if it equals a node
     * address, 0 when one node address shares its network under that node's mask, or the
     * last nonzero code otherwise. The inner loop ends the node early only on a reserved
     * address; the outer check stops on any nonzero code.
     */
    int searchForValidMask(String ipString)
    {
        int ret = 0;
        Enumeration nodesEnum = installer.clusterNodeList.elements();

        // Make sure one or more of the IP addresses in the dialog box aren't used.
        while( nodesEnum.hasMoreElements()) {
            ClusterNode node = (ClusterNode) nodesEnum.nextElement();
            boolean matched = false;

            for (int i = 0; i < node.ipInfoList.size(); i++) {
                String nodeString = ipToString(((ClusterIPInfo)node.ipInfoList.elementAt(i)).ipAddress);
                int mask = ((ClusterIPInfo)node.ipInfoList.elementAt(i)).subnetMask;
                if (nodeString.equals(ipString)) {
                    ret = -1;
                    break;    // reserved
                }
                Vector networkVector = new Vector();
                // Each node address is tried with its own subnet mask, converted through
                // ipToString, so the mask reaches validateIP in dotted form.
                if ((ret = validateIP(ipString, ipToString(mask), false, networkVector)) == 0) {
                    Vector nodeNetworkVector = new Vector();
                    if ((ret = validateIP(nodeString, ipToString(mask), false, nodeNetworkVector)) == 0) {
                        int nodeNetwork = ((Integer)nodeNetworkVector.firstElement()).intValue();
                        int newNetwork = ((Integer)networkVector.firstElement()).intValue();
                        if (nodeNetwork == newNetwork)
                            matched = true;  // mask is ok
                        else {
                            System.out.println("searchForValidMask nodeName: " + node.ncpServerName + "  Node ipid "  + Integer.toHexString(nodeNetwork) + 
                                    "  ipid "  + Integer.toHexString(newNetwork));
                            // don't have a valid mask, try the next address
                            ret = 23;
                        } 
                    }
                }
            }
            if (matched && ret != -1)
                ret = 0;
            if (ret != 0)
                break;
        }
        return (ret);
    }

    /**
     * <p>The <code>onTop</code> method calls the <code>addComponents</code>
     * method and prints the installation type.</p>
     */
    public void onTop(final boolean doit) {
        // addComponents rebuilds the whole panel each time it is shown, so the field is refilled
        // from the stored installer value.
        super.onTop(doit);

        addComponents();

        System.out.println("Intall Type = " + installer.installType);

    }

    /**
     * <p>The <code>onNext</code> method initiates the
     * <code>validateIP</code> method to check the IP address provided
     * by user. An error dialog is displayed if the validation fails. For install type 3
     * the cluster is searched by the <code>isIpAddressInUse</code> method for the IP address
     * provided by user.</p>
     * 
     * @see com.novell.application.install.cluster.GetClusterIPDialog#searchForValidMask
     * @see com.novell.application.install.cluster.NDSClusterAccessor#isIpAddressInUse
     */
    public boolean onNext() {
        super.onNext();

        // Only the address syntax is checked here; the mask is supplied per node inside
        // searchForValidMask.
        int result = validateIP(clusterIPTextField.getText(), null, true, null);

        if (result != 0) {
            installer.displayErrorMessage("GetClusterIPDialog.IPAddressErrorTitle", 
                    "GetClusterIPDialog.IPAddressError"+ result);
            return false;
        }
        if ((result = searchForValidMask(clusterIPTextField.getText())) != 0) {
            if (result == -1)
                installer.displayErrorMessage("GetClusterIPDialog.IPAddressInUseTitle", 
                        "GetClusterIPDialog.IPAddressInUse");
            else
                installer.displayErrorMessage("GetClusterIPDialog.IPAddressErrorTitle", 
                        "GetClusterIPDialog.IPAddressError"+ result);
            return false;
        }

        // The address is stored before the directory lookup, so a rejected address still remains
        // in the installer and is prefilled on the next display.
        installer.clusterIPAddress = clusterIPTextField.getText();

        if( installer.getInstallType() == 3 ){
            try{
                NDSClusterAccessor _clusterAccessor = new NDSClusterAccessor();
                if ( _clusterAccessor.isIpAddressInUse( installer.clusterTreeName, 
                        installer.clusterName + "." + installer.clusterContextName, installer.clusterIPAddress ) ){
                    installer.displayErrorMessage("GetClusterIPDialog.IPAddressInUseTitle",
                    "GetClusterIPDialog.IPAddressInUse");
                    return false;
                }
            }catch( Exception e ) {
                // Any failure of the directory lookup keeps the user on this page without an error
                // message.
                return false;
            }
        }

        System.out.println("clusterIPAddress= " + installer.clusterIPAddress);

        return true;
    }

} // GetClusterIPDialog
