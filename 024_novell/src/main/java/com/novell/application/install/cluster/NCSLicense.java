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

/**
 * <p>The <code>NCSLicense</code> class assigns the license certificates for the cluster.
 * The number of licenses required for the cluster install is calculated. This calculation
 * is based on the install type chosen and the nodes available to handle the license files.
 * In all cases <code>NCSLicense</code> assumes that cluster nodes 1 and 2 (LicenseNumber 0 and 1) 
 * will be getting priority when assigning licenses.</p>
 */

public class NCSLicense extends NLSLicense {

	static final long serialVersionUID = 3263458521450136106L;

	/**
	 * The <code>checkForNeededCertificates</code> method determines the number of licenses required
	 * for the install and assigns the certificates to the cluster.
	 * 
	 * @return false if the available nodes could not be determined, otherwise true
	 */
	public boolean checkForNeededCertificates() {
        Installer installer = null;
		// set when a blank license took all remaining holes
		boolean blankLicenseAssigned = false;
		// set when a numbered cluster node license was found
		boolean clusterNodeLicenseFound = false;
		int orionLicenseCount=0;

        System.out.println("License File Assignments");

      	/* TODO: path of Cluster Profile should be in a message and should include version */
      	String productPath = new String("Novell:ClusterProduct:1.0.0");

      	try {
         	/*
       		 * Pull out the node we assume to be the installer
       		 */
      		installer = (Installer) Profile.findNode(Driver.getInstance().getShippingProfile(), productPath);
      		System.out.println("clusterLicensePath " + installer.clusterLicensePath);
		}
		catch (ProfileException pe) {
			System.out.println("Could not find Installer Node");
			// Fatal error
			throw new InstallRuntimeException();
		}

		// Over 32 new nodes only shows an error and continues, since the BitSets below are sized
		// for 32 slots.
		if (installer.getNewClusterNodeCount(true) > 32) {
	         installer.displayErrorMessage(Installer.getMessage("NCSLicense.ExceedsNodeLimitTitle"),
								Installer.getMessage("NCSLicense.ExceedsNodeLimit"));
           System.out.println("Too many nodes in cluster");
        }

        // Say cluster nodes 1, 2 get Orion (license 0 and 1)
		for (Enumeration nodesEnum = installer.clusterNodeList.elements(); nodesEnum.hasMoreElements();) {
        	ClusterNode node = (ClusterNode) nodesEnum.nextElement();
	        if (node.nodeNumber == 0 || node.nodeNumber == 1) {
				orionLicenseCount++;
				node.hasOrionLicense = true;
        	}
       		else {
       			node.hasOrionLicense = false;
       		}
        }

        if (orionLicenseCount < 2) {
        	// Give to first two new node installs in list
			for (Enumeration nodesEnum = installer.clusterNodeList.elements(); nodesEnum.hasMoreElements();) {
				ClusterNode node = (ClusterNode) nodesEnum.nextElement();
				if (!node.isExisting &&
					orionLicenseCount < 2) {
					orionLicenseCount++;
					node.hasOrionLicense = true;
				}
			}
        }

        // make assumption that we only have to assign licenses
        // to the servers we add to the tree
        int licensesNeeded = installer.getNewClusterNodeCount(
            installer.getInstallType() == 3);
        System.out.println("Initial licensesNeeded= " + licensesNeeded);

		BitSet availableNodes = null;

        // A new cluster (type 1) starts with every slot free; other types take the slots from the
        // installer and give up if none can be read.
        if (installer.getInstallType() == 1) {
        	availableNodes = new BitSet(32);
        } else {
			/*
			 * The next statement returns the list of NCP servers available to be
			 * provided with license files.
			 */
			availableNodes = installer.getAvailableNodes();

			if (availableNodes == null) {
               System.out.println("getAvailableNodes = null");
               return false;
			}
        }

		/*
		 * Now subtract from this number so that we do not assign licenses to
		 * servers which already have them. This information is contained in the
		 * bitset
		 */

		switch (installer.getInstallType()) {

			case 1:
			// Remove the two orion licenses
				licensesNeeded -= 2;
				break;

			case 2:
			// If a server will exist, don't assign a license for it
			if (availableNodes.get(0) == false ) {
				licensesNeeded--;
			}
			if (availableNodes.get(1) == false ) {
				licensesNeeded--;
		}
				break;

			case 3:
			if (availableNodes.get(0) == true ) {
			licensesNeeded--;
		}
			if (availableNodes.get(1) == true ) {
		licensesNeeded--;
	}
	break;

			default:
				break;
}

        System.out.println("Final licensesNeeded= " + licensesNeeded);

        // Create a series of holes representing the number of blank license
        // files needed to be filled in
		BitSet holes = new BitSet(32);
		int holeCount = 0;
		// j persists across iterations so each needed license gets the next free slot from 2
		// upward; if slots run out before licensesNeeded is reached, fewer holes are made.
		int j = 2;
        for (int i = 0; i < licensesNeeded; i++) {

			while (j < 32) {
        		boolean set = false;

		     	switch (installer.getInstallType()) {

                 // If service exists or already has a blank license, skip it
			case 1:
    			case 2:
			if (availableNodes.get(j) == false &&
			     //if not existing, check if already has a blank license (in local bitset)
			     holes.get(j) == false)
                            {
			     set = true;
	                    }
    		break;

			case 3:
			    if (availableNodes.get(j) == true &&
			    // check if already has a blank license (in local bitset)
			    holes.get(j) == false)
                            {
			     set = true;
        	                    }
			    break;
			default:
				break;
			}

	        if (set) {
	            holes.set(j);
				holeCount++;

				System.out.println("Set hole= " + j);
        		j++;
				break;
    		}
        	j++;
        }
		}

        // We have a set of empty license files needed.

        // Now we need to parse the certificates and:
        // * flag empty license files needed
        // * assign blank licenses to the tree and node context
        // Certificates that are not assigned are collected and removed afterwards
        Vector certificates = getCertificates();
		Vector finalCerts = new Vector();

		for (int k = 0; k < certificates.size(); k++) {

            NLSCertificateFormat certificate = (NLSCertificateFormat)certificates.elementAt(k);
            String productName = certificate.getProductName();
            System.out.println("Product Name " + productName);
        	String productVersion = certificate.getVersion();
            System.out.println("Product Version " + productVersion);

			if (productName.equalsIgnoreCase(Installer.getMessage("NCSLicense.ClusterNodeLicense"))) {

				// A license with installedUnits of -1 is treated as blank and fills all remaining
				// holes at once; a counted license fills only the lowest hole.
				if (certificate.getinstalledUnits() != -1) {

					int i;
					// Now check the license slots
					for (i = 2; i < 32 ; i++) {

						if (holes.get(i))	 {
							for (Enumeration nodesEnum = installer.clusterNodeList.elements();
       			     		      nodesEnum.hasMoreElements();) {
        						ClusterNode node = (ClusterNode) nodesEnum.nextElement();

	        					// Give the license to a node that does not have one yet
								if ((!node.isExisting ||
									installer.getInstallType() == 3) && 		
									!node.hasOrionLicense) {
									setTreeName(installer.clusterTreeName);

									int slashIndex = node.ncpServerContainer.indexOf('/');
							        certificate.setContext(installer.clusterContextName);
	       							certificate.setFileServerAssignment( node.ncpServerContainer.substring( slashIndex + 1 ));
									node.hasOrionLicense = true;

       								System.out.println("Added Cluster Server License for " +
       									node.ncpServerName + " at " +
       									installer.clusterTreeName + "/" +
       									installer.clusterContextName);

									holes.clear(i);
       	     						break;
       		     				}
       						}

							// No node took the license
							if (holes.get(i)) {
								finalCerts.addElement(certificate);
							}

        					break;
						}
			        }

					// Was there a hole for this license
					if (i >= 32) {
						finalCerts.addElement(certificate);
    				}
	    		}
	    		else
	    		{
		            if (installer.getBitSetValue(holes) != 0) {
			    		// If NDS Context isn't set, set it.
                        setTreeName(installer.clusterTreeName);
		            	certificate.setContext(installer.clusterContextName);
                    	// Clearing the holes stops later licenses from claiming them and
                    	// suppresses the missing-license report.
                    	holes = new BitSet(32);
			        	blankLicenseAssigned = true;
					}
					else
					{
						finalCerts.addElement(certificate);
			        }
				}
	   		}
			else
			{
				/*
				 * Match the numbered node licenses 3 to 32 against the holes,
				 * license number n using hole n - 1.
				 */
				for (int licenseNumber = 3; licenseNumber <= 32 ; licenseNumber++) {

					String expandedMessage = installer.getMessage("NCSLicense.ClusterNodeLicense") + " " + Integer.toString(licenseNumber);

					if (productName.equalsIgnoreCase(expandedMessage)) {

						clusterNodeLicenseFound = true;

						// Numbered license n fills slot n-1, so "License 3" matches hole 2, the
						// first slot after the two priority ones.
						if (holes.get(licenseNumber - 1)) {
							setTreeName(installer.clusterTreeName);

							certificate.setContext(installer.clusterContextName);

							holes.clear(licenseNumber - 1);
    						break;
						}

						// No hole for this license
						finalCerts.addElement(certificate);
						break;
			        }
				}
			}
		}

	    // See if any holes remain. If they do, and no blank license
	    // took them, then we are missing some license files
		if (installer.getBitSetValue(holes) != 0 && !blankLicenseAssigned)
		{
			for (int i = 0; i < 32; i++)
			{
				if (holes.get(i)) {

					String[] licenses = new String[1];

					if (clusterNodeLicenseFound == true) {
						// The missing name is numbered only if numbered licenses were seen; hole i
						// maps back to license i+1.
						licenses[0] = installer.getMessage("NCSLicense.ClusterNodeLicense") + " " + Integer.toString(i + 1);
					}
					else
					{
						licenses[0] = installer.getMessage("NCSLicense.ClusterNodeLicense");
					}
						installer.displayErrorMessage(	"NCSLicense.MissingLicenseTitle",
								           						  Installer.getMessage("NCSLicense.MissingLicense", licenses));
					System.out.println("License " + licenses[0] + " is missing.");
				}
			}
		}

    	// Certificates collected as unassigned are dropped from the shared list, which is trimmed
    	// afterwards.
    	for (int i = 0; i < finalCerts.size(); i++) {
			certificates.removeElement(finalCerts.elementAt(i));
    	}

        certificates.trimToSize();
        return true;

}
} // NCSLicense
