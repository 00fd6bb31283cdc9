/*
 * Changes the mask, adapter and address list of one subnet, chosen from a tree node in temporary
 * storage. readSettings sets the mode from that node, builds the subnet, and lists every node on
 * it in the table and in htAddressCommand. validateState checks the mask and each address, fills
 * each row's subnet base and removes duplicate rows. It then rejects rows that span more than one
 * subnet, or a new subnet that overlaps an existing one, leaving error text for
 * queryStatusResponse. saveSettings turns the differences into remove commands and then add
 * commands; each is carried out only when a vetoable event is not vetoed, and a change notice
 * follows.
 */
package com.valrotec.client;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HTMLDialogImpl_ModifySubnet extends HTMLPanelImpl implements BaseConstants {
	private static final String MASK			= "NETWORK IPADDRESS MODIFY MASK";
	private static final String ADDRESSES		= "NETWORK IPADDRESS MODIFY ADDRESSES";
	private static final String ADAPTERS		= "NETWORK IPADDRESS MODIFY ADAPTERS";

	private static final int ADDRESS_COL		= 0;
	private static final int IN_SUBNET_COL		= 1;
	private static final int SUBNET_COL			= 2;

	/**
	 * Codes stored in AddressCommand.operation; both passes in saveSettings switch on them.
	 */
	private static final int UNCHANGED			= 0;
	private static final int DELETED			= 1;
	private static final int ADDED				= 2;
	private static final int MASK_CHANGED		= 3;
	private static final int ADAPTER_CHANGED	= 4;
	
	public static final int MODIFY_SUBNET_MODE	= 0;
	/**
	 * Address mode is set when an address node was selected; readSettings then makes that
	 * address's row active.
	 */
	public static final int MODIFY_ADDRESS_MODE	= 1;

	private String			sOrigAdapter = null;
	private IPAddress_Client subnet = null;
	private int 			iMode = MODIFY_SUBNET_MODE;	// by default
	/**
	 * Maps each host to its planned change; created in initialize, so readSettings and
	 * saveSettings must run after it.
	 */
	private Hashtable		htAddressCommand;
	/**
	 * Filled by validateState just before it returns an error code, and read by
	 * queryStatusResponse to build the message.
	 */
	private String 			sErrorText1;
	private String 			sErrorText2;
	private boolean 		bNewSubnet;
	private int 			iError=0;

	private HTMLWidgetContainer	hwlAdapters = null;
	private HTMLWidgetContainer hwsMask = null;
	private HTMLWidgetContainer hwtAddresses = null;
		
	public int initialize() {
		htAddressCommand=new Hashtable();

		hwlAdapters = getWidget(ADAPTERS);
		hwsMask = getWidget(MASK);
		hwtAddresses = getWidget(ADDRESSES);

		// get list of adapters
		TAPReturnValue[]	return_values = m_fmwk.get("adapters");
		// The adapter list is replaced only when the first result succeeds; every returned value
		// then becomes one entry.
		if(return_values[0].isSuccess()) {
			hwlAdapters.clearData();
			for (int cnt = 0; cnt < return_values.length; cnt++){
					hwlAdapters.addData(return_values[cnt]);
			}
		}	

		NAIPMaskField mf = (NAIPMaskField)(Object)hwsMask.getComponent();
		// Limits the mask field to prefixes of 1 to 30 bits.
		mf.setMinimumBits(1);
		mf.setMaximumBits(30);

		return super.initialize();
	}

	public int saveSettings() {
		AddressCommand newAC;
		
		// fill hashtable to later examine differences in it
		// for each of the adapters, get the list of addresses
		for (int cnt = 0; cnt < hwlAdapters.getDataCount(); cnt++) {
			String adString=hwlAdapters.getStringData(cnt);
			TAPReturnValue[] trvs=m_fmwk.get(adString + " " + "address");
			for(int v=0; v<trvs.length; ++v) {
				if(trvs[v].isSuccess() && !trvs[v].isEmpty()) {
					// if not in original subnet - leave it as is 
					boolean incl=false;
					if((null != subnet) && (null != ((TAPValue)trvs[v]).getIPAddressValue())) {
						if(subnet.onSameSubnet(((TAPValue)trvs[v]).getIPAddressValue()) > 0) {
							incl=true;
						}
					}
					
					newAC=new AddressCommand(
							adString, 
							((TAPValue)trvs[v]).getIPAddressValue(), 
							(incl==true)?1:0);
							
					htAddressCommand.put(((TAPValue)trvs[v]).getIPAddressValue().getHost(), newAC);
				}
			}
		}

		// get subnet mask
		InetAddress imask = hwsMask.getData().getInetAddressValue();	// need better error check before
		
		// look at results and construct commands list
		String sadapter = hwlAdapters.getStringData();	
		// A table row not yet in the map becomes ADDED with the current adapter and mask.
		// Otherwise the mask is compared before the adapter, so a row whose mask differs becomes
		// MASK_CHANGED whatever its adapter.
		for (int ic = 0; ic < hwtAddresses.getRowCount(); ic++) {
			InetAddress indiaddr = hwtAddresses.getItemData(ic, ADDRESS_COL).getInetAddressValue();
			AddressCommand command = (AddressCommand)htAddressCommand.get(indiaddr);
			if(null == command) {
				// we have new address popped in there
				try {
					newAC=new AddressCommand(sadapter, indiaddr, imask, ADDED);
					htAddressCommand.put(indiaddr, newAC);
				} catch(InvalidMaskException ime) {
					// can't be - we already checked this in validateState
				}
			} else {
				// check mask change;
				// check adapter change
				if(imask.equals(command.address.getMask())) {
					if(sadapter.equals(command.adapterName)) {
						// same mask and same adapter - set UNCHANGED
						command.operation = UNCHANGED;
					} else {
						// same mask but other adapter - set ADAPTER_CHANGED
						command.operation = ADAPTER_CHANGED;

						command.adapterNameOld=command.adapterName;
						command.adapterName=sadapter;
					}
				} else {
					// mask differs - set MASK_CHANGED
					command.operation = MASK_CHANGED;
					
					command.addressOld=command.address;
					try {
						command.address=new IPAddress_Client(indiaddr, imask);
					} catch(InvalidMaskException ime) {
						// can't be - we already checked this in validateState
					}
				}
			}
		}
		// First pass, removals: DELETED removes the address itself, MASK_CHANGED removes the
		// old-mask address, and ADAPTER_CHANGED removes the address from its old adapter.
		Enumeration commands=htAddressCommand.elements();
		if(null != commands) {
			String adapterName=null;
			IPAddress_Client addr=null;
			TAPNamedValue tnv[]=new TAPNamedValue[1];
			while (commands.hasMoreElements()) {
				AddressCommand ac = (AddressCommand)commands.nextElement();
 				switch(ac.operation) {
					case UNCHANGED:
					case ADDED:
					continue;	// did in next loop
			 		case DELETED:
			 		adapterName=ac.adapterName;
			 		addr=ac.address;
					break;
			 		case MASK_CHANGED:
			 		adapterName=ac.adapterName;
			 		addr=ac.addressOld;	// old address to delete
					break;
					case ADAPTER_CHANGED:
			 		adapterName=ac.adapterNameOld;
			 		addr=ac.address;
					break;
				}

				// The setting name is the adapter name followed by " address", the same key used
				// to read addresses above.
				tnv[0]=new TAPNamedValue(	adapterName + " " + "address",
											addr,
											1,
											2);
	
				// The removal goes ahead only when issueEvent returns false for the vetoable
				// event; a plain change notice then reports it.
				if (!(m_fmwk.issueEvent(  ":notify ipaddress", new VetoableSettingChangeEvent(this, "remove", "nodes", tnv, null)))){
					m_fmwk.remove(tnv[0]);
					m_fmwk.issueEvent(":notify ipaddress", new SettingChangeEvent(this, "remove", "nodes", tnv, null));
				}
			}
		}

		// we will now fully replace addresses in just addresses enumeration
		commands=htAddressCommand.elements();
		if(null != commands) {
			TAPNamedValue tnv[]=new TAPNamedValue[1];
			while (commands.hasMoreElements()) {
				AddressCommand ac = (AddressCommand)commands.nextElement();
 				switch(ac.operation) {
					case UNCHANGED:
				 		continue;
			 		case DELETED:	// was deleted earlier;
					break;
			 		case ADDED:
					case MASK_CHANGED:
					case ADAPTER_CHANGED:
					// fully replace address even after mask change

					tnv[0]=new TAPNamedValue(	ac.adapterName + " " + "address",
												ac.address,
												1,
												2);
	 					
					if (!(m_fmwk.issueEvent(":notify ipaddress", new VetoableSettingChangeEvent(this, "add", "nodes", null, tnv)))){ 
						m_fmwk.add(tnv[0]);
						m_fmwk.issueEvent(":notify ipaddress", new SettingChangeEvent(this, "add", "nodes", null, tnv));
					}
					break;
				}
			}
		}

		return 200001;
	}

	public int readSettings() {
		// do with adapters
		TAPReturnValue tnv[]=m_fmwk.getTemporary("ipsettings selected tree object");
		if(tnv[0].isSuccess()) {
			SubnetItem bItem=null;
			NATreeNode nItem=(NATreeNode)((TAPValue)tnv[0]).getValue();
			if((Object)nItem instanceof AddressItem) {
				iMode=MODIFY_ADDRESS_MODE;
				bItem=(SubnetItem)nItem.getParent();
			} else if(nItem instanceof SubnetItem) {
				iMode=MODIFY_SUBNET_MODE;
				bItem = (SubnetItem)nItem;
			} else if(nItem instanceof AdapterItem) {	
				iMode=MODIFY_SUBNET_MODE;
				sOrigAdapter=((AdapterItem)nItem).getName();
			}

			if(null != bItem) {
				try {
					subnet=new IPAddress_Client(bItem.getSubnetId(), bItem.getMask());
				} catch(InvalidMaskException ime) {
					// can't be
				}
				// The subnet's parent node names the adapter that owns the addresses listed below.
				sOrigAdapter=((NATreeNode)bItem).getParent().getName();
			}
		}
		
		if(null != sOrigAdapter) {
			hwlAdapters.setOriginalData(new TAPValue(sOrigAdapter));
		} else {
			// With no adapter known, the first listed adapter is selected and its name is read
			// back for the commands.
			hwlAdapters.setOriginalData(hwlAdapters.getData(0));	// set first one
			sOrigAdapter=hwlAdapters.getStringData();	// get the name
		}
		
		if(null != subnet) {
			hwsMask.setData(new TAPValue(subnet.getMask()));

			TAPReturnValue[] addressList = m_fmwk.get("nodes");
			if(addressList[0].getStatus() == 1) {
				IPAddress_Client ipaddr=null;
				InetAddress inetAddr=null;
				// -1: row of the selected address still to be found, -2: nothing to select
				int availSubnet = (MODIFY_ADDRESS_MODE==iMode)?-1:-2;
				int row=0;
				inetAddr = subnet.findSubnetBase();
				
				for (int cnt = 0; cnt < addressList.length; cnt++){
					ipaddr=((TAPValue)addressList[cnt]).getIPAddressValue();

					// Only nodes on the subnet get a row; each row starts marked in-subnet with
					// the subnet base, and a DELETED command is recorded for it.
					if(subnet.onSameSubnet(ipaddr) > 0) {
						hwtAddresses.addRow();
				
						hwtAddresses.setItemStringData(row, ADDRESS_COL, ipaddr.getHostAddress());
						hwtAddresses.setItemStringData(row, IN_SUBNET_COL, TAPValue.getString(true));
						hwtAddresses.setItemStringData(row, SUBNET_COL, inetAddr.getHostAddress());
				
						// working list
						htAddressCommand.put(
								ipaddr.getHost(), 
								new AddressCommand(sOrigAdapter, ipaddr, 1)
							);
							
						// In address mode, the first row whose host equals the subnet's host
						// becomes the active row; -2 skips this search.
						if((availSubnet==-1) && (0 == IPAddress_Client.compareInetAddresses(ipaddr.getHost(), subnet.getHost()))) {
							availSubnet=row;
						}

						++row;
					}
				}

				if((availSubnet >= 0))
					hwtAddresses.setActiveItem(availSubnet, 0);	// selected address set active
			}
		}

		return super.saveSettings();
	}

	/**
	 * Returns -200008 for a bad modified mask, -200007 for an unreadable or invalid address,
	 * -200010 when rows fall in more than one subnet, and -200014 when the new subnet overlaps
	 * another.
	 */
	public int validateState() {
		int rc=0;
		Vector subnets=new Vector();
		boolean dataChanged=false, 
				maskChanged=false, 
				tempChange=false;

		if(hwlAdapters.isDataModified()) {
			dataChanged = true;
		}		

		InetAddress imask=hwsMask.getData().getInetAddressValue();	// need better error check before
		if (hwsMask.isDataModified()) {
			maskChanged=true;
			// The mask is validated only when it was edited.
			if((null == imask) || !IPAddress_Client.isValidMask(imask)) {
				sErrorText1=hwsMask.getStringData();
				return -200008;
			}
		}
		
		InetAddress curMask=null;
		if(null != subnet) {
			curMask=subnet.findSubnetBase();
		}
		
		// now check addresses for correct masking	
		InetAddress	address, 
					subnetBase,
					origBase=null;
		IPAddress_Client subnetAddr=null;
		
		for (int row = 0; row < hwtAddresses.getRowCount(); row++) {
			// check correct addresses
			address = hwtAddresses.getItemData(row, ADDRESS_COL).getInetAddressValue();

			if(null == address) {
				sErrorText1=hwtAddresses.getItemStringData(row, ADDRESS_COL);
				return -200007;
			}
			
			try {
				subnetAddr=new IPAddress_Client(address, imask);
				if(!subnetAddr.isValid()) {
					sErrorText1=hwtAddresses.getItemStringData(row, ADDRESS_COL);
					return -200007;
				}
				subnetBase=IPAddress_Client.findSubnetBase(address, imask);

				hwtAddresses.setItemStringData(row, SUBNET_COL, subnetBase.getHostAddress());
				if(0 == subnets.indexOf(subnetBase)) {
					// subnet exists already somewhere above
					hwtAddresses.setItemStringData(row, IN_SUBNET_COL, TAPValue.getString(true));
				} else { 
					// subnet doesn't exist yet
					if(subnets.size() > 0) {
						// but shouldn't - we superimposing old subnet mask
						hwtAddresses.setItemStringData(row, IN_SUBNET_COL, TAPValue.getString(false));
						sErrorText1=address.getHostAddress();
					} else {
						// looked like collision, but this is the only subnet
						// in good shape
						hwtAddresses.setItemStringData(row, IN_SUBNET_COL, TAPValue.getString(true));
						// tempChange is set when the mask was edited, or when a subnet exists and
						// this first base is not on it; it triggers the overlap check after the
						// loop.
						if((null != subnet) && !subnet.onSameSubnet(subnetBase) || maskChanged) {
							// we didn't keep this address from original subnet
							tempChange=true;
							origBase=subnetBase;
						}
					}
					
					subnets.addElement(subnetBase);	// anyway
				}
				
				// now we didn't lose original list of addresses and they appeared in the proper subnets
				// we want to remove duplicates
				for(int d=hwtAddresses.getRowCount()-1; d > row; --d) {
					InetAddress daddr = hwtAddresses.getItemData(d, ADDRESS_COL).getInetAddressValue();
					if(0== IPAddress_Client.compareInetAddresses(address, daddr))
						hwtAddresses.deleteRow(d);
				}
			} catch(InvalidMaskException iae) {
				sErrorText1=imask.getHostAddress();
				return -200008;
			}
		}

		if(subnets.size() > 1) {
			return -200010;
		}
		
		// The new subnet, built from the first base and the mask, is tested for overlap in both
		// directions against every known subnet.
		if(tempChange) {
			IPAddress_Client hostAddr=null;
			try {
				hostAddr=new IPAddress_Client(origBase, imask);
			} catch(InvalidMaskException ime) {
				// can't be
			}
			IPAddress_Client[] nIPs=Nodes_Client.getSubnets(m_fmwk);
			if(null != nIPs) {
				for(int kk=0; kk<nIPs.length; ++kk) {
					// Subnets whose host equals the original subnet base are skipped by the nested
					// test.
					if(0 != IPAddress_Client.compareInetAddresses(nIPs[kk].getHost(), curMask))
					// check not original subnet if mask change or adapter change
						
						// collision in any case
					if(	(nIPs[kk].onSameSubnet(hostAddr)>0) ||
						(hostAddr.onSameSubnet(nIPs[kk])>0)) {
						
						sErrorText1=hostAddr.toString();
						sErrorText2=nIPs[kk].toString();
						return -200014;
					}
				}
			}
		}
		
		return super.validateState();
	}
	
	/**
	 * Negative codes become a severity prefix, a title from the saved error text and a button
	 * string; an unknown code gets ":alert;" with no buttons. Non-negative codes return null.
	 */
	public String queryStatusResponse(int response) {
		if(0 > response) {	// errors
			String severity="", title="", buttons="";
			iError=response;
			
			switch(this.iError) {
				case -200014:
					severity=":collision;";
					title=sErrorText1+";"+sErrorText2;
					buttons=BaseCommonMethods.buttonString(11);
					break;
				case -200011:
					severity=":used;";
					title=sErrorText1;
					buttons=BaseCommonMethods.buttonString(11);
					break;
				case -200010:
				case -200009:
					severity=":subnet;";
					title=sErrorText1;
					buttons=BaseCommonMethods.buttonString(11);
					break;
				case -200008:
					severity=":mask;";
					title=sErrorText1;
					buttons=BaseCommonMethods.buttonString(11);
					break;
				case -200007:
					severity=":address;";
					title=sErrorText1;
					buttons=BaseCommonMethods.buttonString(11);
					break;
				default:
					severity=":alert;";
					title="Unknown Add Address Error";
					break;
			}
	
			return severity + title + buttons;
		}

		return null;
	}
	
	public void returnStatusResponse(int response) {
	}
	
	public int uninitialize(int iReason){
		// Call the super uninitialize
		int result= super.uninitialize(iReason);

		hwlAdapters = null;
		hwtAddresses.clearData();
		hwtAddresses = null;
		hwsMask = null;

		sOrigAdapter=null;
		
		subnet = null;
		iMode=MODIFY_SUBNET_MODE;
		
		return result;

	}
	
	/**
	 * Planned change for one address: address and adapterName hold the target, and the Old fields
	 * hold what the first pass in saveSettings must remove.
	 */
	class AddressCommand {
		IPAddress_Client	address, 
							addressOld;
		String				adapterName;
		String				adapterNameOld;
		int					operation;

		AddressCommand(String name, IPAddress_Client addr, int op) {
			adapterName=name;
			address=addr;
			operation=op;
		}
		
		/**
		 * Builds the address from host and mask, passing on InvalidMaskException when the mask is
		 * rejected.
		 */
		AddressCommand(String name, InetAddress addr, InetAddress mask, int op) throws InvalidMaskException {
			adapterName=name;
			address=new IPAddress_Client(addr, mask);
			operation=op;
		}
	}
}
