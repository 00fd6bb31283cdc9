/*
 * Shows the Linux services page for a workstation object. On the first show it builds a
 * LinuxServicesList from the server address taken from the workstation's name and from the
 * signed-in identity, then reuses that list and puts it in the request attribute "servicesList".
 * cache and commit only pass on to the base page.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.LinuxUserManagement.LinuxServicesList;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

 public class PosixWorkstationLUMServices extends DirPropertyBookPage {
     
     /**
      * Built on the first show and kept for the life of this page object.
      */
     private LinuxServicesList linuxServices = null;
     private static final String WORKSTATION_PREFIX = "UNIX Workstation - ";
     
     public PosixWorkstationLUMServices() {
     }
     
     public void show(PropertyPageContext context)throws PageException {
         HttpServletRequest req;
         req = context.getRequest();
         try {
             NSObject workstationObj ;
             workstationObj = getDirPropertyBook().getNSObject();
             ObjectEntry workstationOE = workstationObj.getObjectEntry();
             // An exception while building the list is printed in show's catch and the base show
             // still runs.
             if(linuxServices == null){
                 getLinuxServicesList(workstationOE, context);
             }
             if(linuxServices == null){
                 linuxServices = new LinuxServicesList();
             }
             req.setAttribute("servicesList",linuxServices);
         } catch (Exception e){
             System.out.println("Problem in PosixGroup - Enable Services:show");
             e.printStackTrace();
         }
         super.show(context);
     }

 	/**
 	 * Takes the first two entries of the broker identity as the second and third constructor
 	 * arguments; the address comes from the server named in the workstation name.
 	 */
 	private void getLinuxServicesList(ObjectEntry workstationOE, PropertyPageContext context) {
		AuthenticationBroker broker = context.getAuthenticationBroker();
		String[] auth = broker.getIdentity();
		String uName = auth[0];
		String pName = auth[1];

		// Keeps the text before the first '.', so "admin.org" becomes "admin"; a name without a
		// '.' makes substring throw, which show catches.
		int endOfName = uName.indexOf('.');
		uName = uName.substring(0,endOfName);

		NDSNamespace ns = (NDSNamespace)workstationOE.getNamespace();
		// The address is null when the name has no server part or the server has no TCP address.
		String address = getServerAddress(ns, ns.getUnrootedName(workstationOE));

		linuxServices = new LinuxServicesList(address,uName,pName);
	}


	//Workstation name is made up as: UNIX Workstation - <server Name>
	private String getServerAddress(
		NDSNamespace ns,
		String workstationName) {
		String result = null;
		
		// With "UNIX Workstation - SRV1" the prefix starts at 0 and offset is 19, so "SRV1" is
		// looked up; a name that ends right after the prefix gives null.
		int length = workstationName.length();
		int index = workstationName.indexOf(WORKSTATION_PREFIX);
		if (index >= 0) {
			int offset = index + WORKSTATION_PREFIX.length();
			if (offset < length) {
				String ncpServerName = workstationName.substring(offset);
				try {
					ObjectEntry ncpServerOE = ns.getObjectEntry(ncpServerName);
					result = getTCPAddress(ns,ncpServerOE);
				} catch (SPIException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}


	/**
	 * Scans the "Network Address" values and returns the first one that starts with "TCP:",
	 * without that prefix, without any text after its last colon, and trimmed. For "TCP:host:524",
	 * idx1 is 3 and idx2 is 8, which gives "host". It returns null when there is no attribute or
	 * no value matches.
	 */
	private String getTCPAddress(NDSNamespace ns, ObjectEntry ncpServerOE) throws SPIException {
		String ipAddress =  null;
		ObjectAttribute networkAddressAttrib = null;
		networkAddressAttrib = ns.getAttribute(ncpServerOE, "Network Address");
		if(networkAddressAttrib != null) {
			Enumeration valueSet = networkAddressAttrib.getValueComponents();
			while (valueSet.hasMoreElements()) {
				NetAddressFacade netAddressFacade =
					(NetAddressFacade)((ValueList)valueSet.nextElement()).createFacade();
				ipAddress = netAddressFacade.getAddressString();
				// A value that contains "TCP:" somewhere other than at its start is passed over.
				if ((ipAddress != null) && (ipAddress.indexOf("TCP:") >= 0)) {
					 if (ipAddress.startsWith("TCP:")) {
						  //Let's get rid of the tiresome "TCP:"
						  int idx1 = ipAddress.indexOf(":");
						  int idx2 = ipAddress.lastIndexOf(":");
						  if (idx1 == idx2) {
							  //Only the "TCP:" prefix has a colon, so there is no port to strip.
							  idx2 = ipAddress.length();
						  }
						  //We need only the server name (e.g. TCP: server.example:524)
						  //If there is a port number following, it needs to be stripped off. 
						  ipAddress =
							  ipAddress.substring("TCP:".length(), idx2);
						  ipAddress = ipAddress.trim();
						  break;
					  }
				}
				// Reached only when the value did not match, so a rejected value is never returned
				// after the loop ends.
				ipAddress = null;
			} //end while
		} //end if 

		return ipAddress;
	}
     

     /**
    	* Save the page data.
    	* @param context
    	* @throws PageException
      */
     public void cache(PropertyPageContext context) throws PageException {
         super.cache(context);
     }
     
     public void commit(PropertyPageContext context) throws PageException {
         super.commit(context);
     }
 
 
     
 }
