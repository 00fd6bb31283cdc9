/*
 * Installer page that asks for the cluster's IP address and checks it before the wizard moves on.
 * onTop rebuilds the page's labels and text field each time it is shown, prefilled from the
 * address stored on the installer. onNext first runs validateIP on the address alone, then
 * searchForValidMask to compare it with every node address under that node's own mask. For install
 * type 3 it also asks NDSClusterAccessor whether the address is already in use. The address is
 * saved on the installer once both validations pass; each validation failure shows a message whose
 * key ends in the numeric error code.
 */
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

public class GetClusterIPDialog extends PropertyPanel {
	/**
	 * Shared installer state, which supplies messages, the stored cluster address, the node list
	 * and the install type.
	 */
	Installer installer;
	MultiLineFocusLabel title;
	SingleLineFocusLabel clusterIPLabel;
	IPTextField clusterIPTextField;
	JLabel clusterMaskLabel;
	IPTextField clusterMaskTextField;
	ToolKit tk;
	
	GetClusterIPDialog ( Installer installer ) {
		super ("", "GetClusterIPDialog.html", "GetClusterIPDialog");
		this.installer = installer;
		setTitle(installer.getMessage("GetClusterIPDialog.PageTitle"));
		tk = ToolKit.getDefaultToolKit();
		ZipImage zb = new ZipImage();
	}
	
	
 	void addComponents()
	{
	  setLayout(null);
	  // removeAll clears the components of an earlier call, because onTop calls this method every
	  // time the page is shown.
	  removeAll();
	  
	  title = new MultiLineFocusLabel(Installer.getMessage("GetClusterIPDialog.Title"));
	  title.setFont(this.getFont());
	  
	  clusterIPLabel = new SingleLineFocusLabel( Installer.getMessage("GetClusterIPDialog.ClusterIPLabel"));
	  clusterIPLabel.setFont(this.getFont());
	          
	  clusterIPTextField = new IPTextField();
	  clusterIPTextField.setFont(this.getFont());
	  clusterIPTextField.setValidMsg(true);
	  clusterIPTextField.setEnabled(true);
	  clusterIPTextField.setEditable(true);
	  // Keeps a previously accepted address when the user comes back to this page.
	  if (installer.clusterIPAddress != null) {
	  	clusterIPTextField.setText(installer.clusterIPAddress);
	  }
	  
	  // Positions come from a constraint string in the message bundle, which refers to the names
	  // passed to add below.
	  setLayout(new XmFormLayout(Installer.getMessage("GetClusterIPDialog.ConstraintsCreate")));
	    
	  add("title", title);
	  add("clusterIPLabel", clusterIPLabel);
	  add("clusterIPTextField", clusterIPTextField);
	  
	}
	
	// Returns 0 if valid; if modifyBool is true the mask is taken as zero and only the ip address is validated.
	// Returns > 0 error codes if a problem is encountered.
	
	int validateIP( String ipStr, String maskStr, boolean modifyBool, Vector matchNumList)
	{		
	  // Error codes: 1 no address, 22 no mask, 5 too few octets, 2 non-numeric octet, 3 first
	  // octet outside 1..223 or equal to 127, 4 later octet outside 0..255, 6 too many octets, and
	  // 12 to 20 for the mask and host checks.
	  int ipNum;
	  int maskNum = 0;
	  int hostPortion;
	  String tok;
	  int i, cnt;
	  int userPortion;
	  int subNetPortion;
	  int type=0;
	  
	  userPortion = 0;
	  hostPortion = 0;
	  subNetPortion = 0;
	  /*-----------------------------------------------------------------------*/
	  /* This subroutine determines if the IP address and IP Mask are valid    */
	  /* and returns an error code if not.                                     */
	  /*-----------------------------------------------------------------------*/
	 
	  /* If either of these parameters is null then return error */
	  if (ipStr == null)
	    return(1);
	  if (!modifyBool && maskStr == null)
	    return(22);
	
	  StringTokenizer tokens = new StringTokenizer( ipStr, "." );
	  
	  /* Validate IP Address first */
	  ipNum = 0;
	  
	  for(i = 0; i < 4; i++) {
		  if (!tokens.hasMoreElements()) {
			  return(5);
		  }
		  String stringByte = tokens.nextToken();
		  try {
			  cnt = Integer.parseInt(stringByte);
		  } catch (NumberFormatException nfe) {
			  return(2);
		  }
		  if (i==0) {
			  if ((cnt<1)||(cnt>223)) { /* This is a drastically reduced range */
				return(3);
			  }
			  if (cnt == 127) {
				return(3); /* Disallow loopback */
			  }
			  ipNum = (cnt << 24);
			  if (cnt < 127) {
				  type=1;
			  } else if (cnt < 192) {
				  type=2;
			  } else {
				  type=3;
			  }
		  } else {
			  if ((cnt < 0) || (cnt > 255)) {
				  return(4);
			  }
			  if (i==1)
				  ipNum = ipNum + (cnt << 16);
			  if (i==2)
				  ipNum = ipNum + (cnt << 8);
			  if (i==3)
			  ipNum += cnt;
		  }
	  }
	  // A fifth part, as in 1.2.3.4.5, is rejected.
	  if (tokens.hasMoreElements()) {
		  System.out.println("IP address too long");
		  return(6);
	  }
	
	 
	  /* Validate IP Mask */
	  if (!modifyBool) {
	  	// With modifyBool true this block is skipped, maskNum stays 0 and the network number
	  	// recorded below is 0.
	  	maskNum = 0;
	  	tokens = new StringTokenizer( maskStr, "." );
	  	for(i = 0; i < 4; i++) {
	  		if (tokens.hasMoreElements()) {
	  			String stringByte = tokens.nextToken();
				try {
					cnt = Integer.parseInt(stringByte);
				} catch (NumberFormatException nfe) {
					return(12);
				}
			  	if ((cnt<0)||(cnt>255)) /* 0-255 */
			    	return(13);
			  	if (i==0)
			    	maskNum = (cnt << 24);
			  	if (i==1)
			    	maskNum = maskNum + (cnt << 16);
			  	if (i==2)
			    	maskNum = maskNum + (cnt << 8);
			  	if (i==3)
			    	maskNum += cnt; 
			  } else {
			  	System.out.println("Mask address too short");
			    return(15);
			  }
	     }
	     if (tokens.hasMoreElements()) {
	     	System.out.println("Mask address too long");
	     	return(16);
	     }
	     
	     // An all-ones mask leaves no host bits, and the scan below needs at least one zero bit to
	     // stop at.
	     if (maskNum == -1) {
	     	System.out.println("Mask is 255.255.255.255");
	     	return(17);
	     }
	     
		 /* cnt ends at the highest zero bit of the mask */
		 cnt = 31;
	     for (i=31;i>=0;i--) {
	     	if ((maskNum & (1<<i)) != 0) {
	     		cnt--;
	     	} else {
	     		break;
	     	}
		 }
		 
		 i = (maskNum << (31-cnt));
		 if (i != 0) {
		 	System.out.println("Mask is not contiguous");
		 	return(18);
		 }
		 // userPortion is the prefix length, 24 for 255.255.255.0.
		 userPortion = 31 - cnt;

		 hostPortion = ipNum & (~maskNum);
		 if (hostPortion == 0) {
		 	System.out.println("Host portion of IP address can not be 0");
		 	return(19);
		 }
	
		 // Shifting the host bits up by the prefix length and filling with ones gives -1 only when
		 // every host bit was 1: host 0x03 under a /24 becomes 0x03FFFFFF, host 0xFF becomes
		 // 0xFFFFFFFF.
		 for (i=0;i<userPortion;i++) {  /* Shift up     */  
		 	hostPortion = (hostPortion << 1) + 1;   /* and Add 1's  */
		 }
		 
		 if (hostPortion == -1) {
		 	System.out.println("Host portion of IP address can not be all 1's");
		 	return(20);
		 }
		 
	}
		 
	  if (matchNumList != null) {
  		matchNumList.addElement(new Integer(ipNum&maskNum));
  	  }
	  return(0);
	}
	
	/**
	 * Returns -1 if ipStr equals some node address, 0 when it shares a subnet with a node under
	 * that node's own mask, 23 if the last node address tried is on another subnet, or a
	 * validateIP code.
	 */
	int searchForValidMask(String ipStr) {
		// ret carries over between nodes, so an empty node list returns 0.
		int ret = 0;
		Enumeration e1 = installer.clusterNodeList.elements();
		while (e1.hasMoreElements()) {
			ClusterNode node = (ClusterNode)e1.nextElement();
			boolean matched = false;
			for (int i=0;i<node.ipInfoList.size();i++) {
				String nodeIPAddr = ipToString(((ClusterIPInfo)node.ipInfoList.elementAt(i)).ipAddress);
				int mask = ((ClusterIPInfo)node.ipInfoList.elementAt(i)).subnetMask;
				// Equality is tested on the dotted string before any mask check, so a duplicate
				// address ends the whole search with -1.
				if (nodeIPAddr.equals(ipStr)) {
					ret = -1;
					break;
				}
				Vector ipAddrList = new Vector();
				if ((ret = validateIP(ipStr, ipToString(mask), false, ipAddrList)) == 0) { 
					Vector ipAddrList2 = new Vector();
					if ((ret = validateIP(nodeIPAddr, ipToString(mask), false, ipAddrList2)) == 0) { 
						int nodeIdNum = ((Integer)ipAddrList2.firstElement()).intValue();
						int idNum = ((Integer)ipAddrList.firstElement()).intValue();
						if (nodeIdNum == idNum) {
							matched = true;
						} else {
							System.out.println("searchForValidMask nodeName: " + node.ncpServerName + "  Node ipid " + Integer.toHexString(nodeIdNum) + "  ipid " + Integer.toHexString(idNum));
							ret = 23;
						}
					}
				}
			}
			// One matching address clears any 23 or validateIP code left by the same node's other
			// addresses; without a match, a nonzero code stops the search.
			if (matched && ret != -1) {
				ret = 0;
			}
			if (ret != 0) {
				break;
			}
		}
		return ret;
	}
	
	String ipToString(int num) {
		return( new String((num&0xFF) + "." + ((num>>8)&0xFF) + "." + ((num>>16)&0xFF)+ "." + ((num>>24)&0xFF)) );
	}
	
  	/**
  	 * Rebuilds the components every time the page comes to the front.
  	 */
  	public void onTop(boolean toggle) {
  		super.onTop(toggle);
  		addComponents();
  		System.out.println("Intall Type = " + installer.installType);
  	
  	}
  	
  	public boolean onNext() {
  		super.onNext();
  		// The first check sets modifyBool, so only the address is validated; the message key is
  		// the base key plus the code, for example GetClusterIPDialog.IPAddressError5.
  		int valErrorCode;
  		// Check Cluster IP Address
  		if ((valErrorCode=validateIP(clusterIPTextField.getText(), null, true, null)) != 0) {
			installer.displayErrorMessage("GetClusterIPDialog.IPAddressErrorTitle", "GetClusterIPDialog.IPAddressError" + valErrorCode);
			return false;
  		}
  		// -1 means some node already uses this address; other codes reuse the address error
  		// messages, 23 meaning a different subnet.
  		if ((valErrorCode=searchForValidMask(clusterIPTextField.getText())) != 0) {
  			if (valErrorCode == -1) {
				installer.displayErrorMessage("GetClusterIPDialog.IPAddressInUseTitle", "GetClusterIPDialog.IPAddressInUse");
			} else {
				installer.displayErrorMessage("GetClusterIPDialog.IPAddressErrorTitle", "GetClusterIPDialog.IPAddressError" + valErrorCode);
			}
  			return false;
  		}
  		
  		// Stored before the directory check, so a type 3 rejection below still leaves the new
  		// address on the installer.
  		installer.clusterIPAddress = clusterIPTextField.getText();
  		
  		if (installer.getInstallType() == 3) {
	  		try {
				// The cluster object is named as cluster name, a dot, then the context name.
				if (new NDSClusterAccessor().isIpAddressInUse(installer.clusterTreeName, installer.clusterName + "." + installer.clusterContextName, installer.clusterIPAddress)) {
					installer.displayErrorMessage("GetClusterIPDialog.IPAddressInUseTitle", "GetClusterIPDialog.IPAddressInUse");
					return false;
				}
	  		} catch (Exception e) {
	  			// Any exception keeps the user on this page without showing a message.
	  			return false;
	  		}
  		}
  		System.out.println("clusterIPAddress= " + installer.clusterIPAddress);
  		return true;  		
  	}
  	
}
