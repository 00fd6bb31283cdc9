/*
 * Decides which loaded license certificates a cluster install keeps. It finds the installer node
 * in the shipping profile and marks node numbers 0 and 1 as licensed. It then gives up to two free
 * licenses to new nodes and works out how many paid licenses are still needed. Those become a set
 * of "hole" slots from 2 to 31. The certificates are then matched against the holes as generic,
 * unlimited or numbered licenses. Certificates that fill no hole are removed from the list, and
 * each hole left open is reported as a missing license.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.Driver;
import com.novell.application.install.NLSLicense;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.NLSCertificateFormat;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

public class NCSLicense extends NLSLicense {

  static final long serialVersionUID = 3263458521450136106L;

  public boolean checkForNeededCertificates() {
  
  	Installer installerNode = null;
  	String nodeName = null;
  	int licensesNeeded;
  	ClusterNode clusterNode;
  	int x,y;
  	BitSet holes;
  	int justifiedHole = 0;
  	boolean allocatedNums = false;
  	int numLicensesFound = 0;
  	int numCreateLicenses = 0;
  	boolean specificCertificatesLoaded = false;
  	
    // Find the installer node in the shipping profile.
  	System.out.println("License File Assignments");
    nodeName = new String("Novell:ClusterProduct:1.0.0");
  
    try {
    	// The installer node is looked up by a fixed profile name; if it is not found, an
    	// InstallRuntimeException is thrown.
    	installerNode = (Installer)(Object)Profile.findNode((Driver.getInstance()).getShippingProfile(),nodeName);
      	System.out.println("clusterLicensePath " + installerNode.clusterLicensePath);
    } catch (ProfileException pe) {
    	System.out.println("Could not find Installer Node");
      	throw new InstallRuntimeException();
    }
    
    // More than 32 nodes only shows a warning; processing continues.
    if (installerNode.getNewClusterNodeCount(true) > 32) {
		installerNode.displayErrorMessage(installerNode.getMessage("NCSLicense.ExceedsNodeLimitTitle"), installerNode.getMessage("NCSLicense.ExceedsNodeLimit"));
		System.out.println("Too many nodes in cluster");
    }
    // Mark the nodes that already have licenses.
    Enumeration e = installerNode.clusterNodeList.elements();
    while (e.hasMoreElements()) {
    	clusterNode = (ClusterNode)e.nextElement();
    	// Node numbers 0 and 1 count as already licensed.
    	if (clusterNode.nodeNumber == 0 || clusterNode.nodeNumber == 1) {
    		(numLicensesFound)++;
    		clusterNode.hasOrionLicense = true;
    	} else {
    		clusterNode.hasOrionLicense = false;
    	}
    }
    // Give new nodes the remaining free licenses.
    // We are only allowed two free licenses
    if (numLicensesFound < 2) {
    	e = installerNode.clusterNodeList.elements();
    	while (e.hasMoreElements()) {
    		clusterNode = (ClusterNode)e.nextElement();
    		// Don't license nodes that are already licensed
    		if (clusterNode.isExisting == true) {
    			continue;
    		}
    		// Free licenses go to new nodes in list order until two are counted.
    		if (numLicensesFound < 2) {
  		  		(numLicensesFound)++;
    			clusterNode.hasOrionLicense = true;
    		}
    	}
    }
    // Determine the number of licenses needed
    licensesNeeded = installerNode.getNewClusterNodeCount((installerNode.getInstallType()==3));
    System.out.println("Initial licensesNeeded= " + licensesNeeded);
    BitSet origNodesMap = null;
    // Type 1 starts from an empty slot map; other types ask for the available nodes and return
    // false when none come back.
    if (installerNode.getInstallType() == 1) {
   		origNodesMap = new BitSet(32);
    } else {
		if ((origNodesMap = installerNode.getAvailableNodes()) == null) {
    		System.out.println("getAvailableNodes = null");
	    	return(false);
    	}
    }

    // Init number of licenses needed.  i.e., adjust licensesNeeded
    switch(installerNode.getInstallType()) {
    // Type 1 subtracts both free slots; type 2 counts slot 0 or 1 as free when its bit is clear,
    // type 3 when it is set. Example: type 2 with 5 needed, bit 0 set and bit 1 clear, leaves 4.
    case 1:
    	licensesNeeded -= 2;	// Nodes 1 and 2 are free.
    	break;
    case 2:
    	if (origNodesMap.get(0) == false) {
    		licensesNeeded--;
    	}
    	if (origNodesMap.get(1) == false) {
    		licensesNeeded--;
    	}
     	break;
    case 3:
    	if (origNodesMap.get(0) == true) {
    		licensesNeeded--;
    	}
    	if (origNodesMap.get(1) == true) {
    		licensesNeeded--;
    	}
    	break;
    }
    System.out.println("Final licensesNeeded= " + licensesNeeded);

    // Determine the holes that will need to be filled
   	x=2;
    // A slot qualifies as a hole when its bit is clear for types 1 and 2, or set for type 3.
    holes = new BitSet(32);
    
    // x is not reset between passes, so each license takes the next qualifying slot above the
    // previous one: type 1 with 3 needed marks slots 2, 3 and 4. When slots run out, the remaining
    // passes mark nothing, and a zero or negative count marks none.
    for (y=0;y<licensesNeeded;y++) {
		for (;x<32;x++) {
		   	boolean found = false;
	    	switch(installerNode.getInstallType()) {
	    	case 1:
	    	case 2:
	    		if (origNodesMap.get(x) == false && holes.get(x) == false) {
	    			found = true;
	       		}
	    		break;
	    	case 3:
	    		if (origNodesMap.get(x) == true && holes.get(x) == false) {
	    			found = true;
	       		}
	    		break;
	    	}
       		if (found) {
				holes.set(x);
				(numCreateLicenses)++;
				System.out.println("Set hole= " + x);
	   			break;
			}
   		}
    }
 
  	// Certificates whose product name matches neither the generic nor a numbered name never reach
  	// extraCerts and so stay in the list.
  	Vector certificates = this.getCertificates();
  	NLSCertificateFormat nlsCertificate0;
 	String productName;
 	String productVersion;
 	Vector extraCerts = new Vector();
  	
  	x=0;
  	while (x<certificates.size()) {
  		nlsCertificate0 = (NLSCertificateFormat)certificates.elementAt(x);
  		productName = nlsCertificate0.getProductName();
  		System.out.println("Product Name " + productName);
  		productVersion = nlsCertificate0.getVersion();
  		System.out.println("Product Version " + productVersion);
		// Generic certificates must match the localized license name, ignoring case.
		if (productName.equalsIgnoreCase(installerNode.getMessage ("NCSLicense.ClusterNodeLicense")) == true) {
			// Found a generic license.
	  		int instUnts = nlsCertificate0.getinstalledUnits();
	    	// A counted certificate fills only the lowest open hole, whatever its unit count.
	    	if ( instUnts != -1) {
			   	for (justifiedHole=2;justifiedHole<32;justifiedHole++) {
	    			if (holes.get(justifiedHole) == true) {
  						Enumeration e2 = installerNode.clusterNodeList.elements();
 						while (e2.hasMoreElements()) {
	    					clusterNode = (ClusterNode)e2.nextElement();
	     					// Except in type 3, existing nodes are skipped; the first node still
	     					// without a license takes the certificate.
	     					if (clusterNode.isExisting == true
	     					 && installerNode.getInstallType() != 3) {
	    						continue;
	    					}
	     					if (clusterNode.hasOrionLicense == true) {
	    						continue;
	    					}
		    	    		setTreeName(installerNode.clusterTreeName);
		    				// The assignment is the container text after the first '/', or the
		    				// whole text when there is none, since indexOf then returns -1 and the
		    				// start becomes 0.
		    				int containerNdx = clusterNode.ncpServerContainer.indexOf('/')+1;
		    	    		nlsCertificate0.setContext(installerNode.clusterContextName);
		    	    		nlsCertificate0.setFileServerAssignment(clusterNode.ncpServerContainer.substring(containerNdx));
		    	    		clusterNode.hasOrionLicense = true;
		    	    		System.out.println("Added Cluster Server License for " + clusterNode.ncpServerName + " at " + installerNode.clusterTreeName + "/" + installerNode.clusterContextName);
 	    					holes.clear(justifiedHole);
 	    					break;
	    				}
	    				// The hole is still set only when no node was free, so the certificate is
	    				// dropped.
	    				if (holes.get(justifiedHole) == true) {
	    					// No free node was found
    						extraCerts.addElement(certificates.elementAt(x));
	    				}
						break;	
    				}
				}
				// justifiedHole reaches 32 only when no hole was open.
				if (justifiedHole >= 32) {
					// No hole needs this certificate
    				extraCerts.addElement(certificates.elementAt(x));
				}
		    } else {
  				// An installed unit count of -1 covers every remaining hole at once; allocatedNums
  				// then suppresses the missing-license report.
  				if (installerNode.getBitSetValue(holes) != 0) {
   					// This certificate fills all remaining holes.
   		 			setTreeName(installerNode.clusterTreeName);
  		 			nlsCertificate0.setContext(installerNode.clusterContextName);
	    			holes = new BitSet(32);
	    			allocatedNums = true;
				} else {
					extraCerts.addElement(certificates.elementAt(x));
				}
			}
		} else { 
			// Allow numbered certificates.
			for (int y2=3;y2<=32;y2++) {
				// Numbered names run from 3 to 32 and fill hole y2-1, so the license name followed
				// by " 5" fills slot 4.
				if (productName.equalsIgnoreCase(installerNode.getMessage ("NCSLicense.ClusterNodeLicense") + " " + Integer.toString(y2))) {
					// Add this certificate to the list unless already used.
					specificCertificatesLoaded = true;
					if (holes.get(y2-1) == true) {
						// A hole needs this numbered certificate.
	    				setTreeName(installerNode.clusterTreeName);
	    				nlsCertificate0.setContext(installerNode.clusterContextName);
  						holes.clear(y2-1);
  					} else {
  						// No one needs this unused numbered Certificate.
						extraCerts.addElement(certificates.elementAt(x));
  					}
    				break;
    			}
			}
		}
  	 	x++;
  	}
   	// Each unfilled hole gets its own message; once numbered certificates were seen, the expected
   	// name carries the slot number plus one, so slot 4 asks for number 5.
   	if (installerNode.getBitSetValue(holes) != 0 && !allocatedNums) {
   		// There are unfilled holes
   		for (int bitNdx=0;bitNdx<32;bitNdx++) {
   			if (holes.get(bitNdx) == true) {
   				String[] arg = new String[1];
   				if (specificCertificatesLoaded) {
   					arg[0] = installerNode.getMessage("NCSLicense.ClusterNodeLicense") + " " + Integer.toString(bitNdx+1);
   				} else {
   					arg[0] = installerNode.getMessage("NCSLicense.ClusterNodeLicense");
   				}
   				
   				installerNode.displayErrorMessage("NCSLicense.MissingLicenseTitle", installerNode.getMessage("NCSLicense.MissingLicense", arg));
   				System.out.println("License " + arg[0] + " is missing.");
   			}
   		}
   	}
   	
   	x=0;
   	// Removes each unused certificate from the vector returned by getCertificates.
   	while (x<extraCerts.size()) {
   		certificates.removeElement(extraCerts.elementAt(x));
   		x++;
   	}
   	certificates.trimToSize();
    // Returns true even when holes stay unfilled; false comes only from a missing node map.
    return(true);
  }	// checkForNeededCertificates()
}	// NCSLicense
