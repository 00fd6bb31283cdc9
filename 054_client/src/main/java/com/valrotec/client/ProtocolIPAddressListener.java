package com.valrotec.client;

import java.util.Vector;

public class ProtocolIPAddressListener 
	extends VetoableSettingChangeListener
	implements BaseConstants 
{
	/**
	 * Returns null, not an empty array, when nothing is vetoed or the command is not a removal.
	 */
	public TAPReturnValue[] getVetoDescription(Framework trans, VetoableSettingChangeEvent event)
	{
		TAPReturnValue ret[] = null;
		//Only check remove events for veto status
		if (   (((SettingChangeEvent)event).getCommand().equals("remove"))
		    || (((SettingChangeEvent)event).getCommand().equals("delete")))
		{
			//They are trying to remove an IP address from the appliance.
			//See if any protocols use this address.
			TAPReturnValue[] protocols = trans.get("protocol");
			TAPReturnValue[] oldIP = ((SettingChangeEvent)event).getOldSetting();
			// Only protocols[0] is checked; a failed lookup is expected to come back as a single
			// failed entry.
			if (protocols[0].isSuccess())	// if false, failed to get any protocls
			{
				Vector v = new Vector();		//temporary list of the veto descriptions
				//One description is added for every protocol using a removed address
				try {
					String summary = BaseCommonMethods.getString(400001);
					String format = BaseCommonMethods.getString(400058);
					// Works on oldIP[0] only; later entries are taken as valid once the first one
					// succeeds.
					if (oldIP[0].isSuccess() && (!oldIP[0].isEmpty()))
					{
						//process each old ip address
						for(int i=0; i<oldIP.length; i++)
						{
							//for each protocol
							for(int j=0; j<protocols.length; j++)
							{
								TAPReturnValue proto = protocols[j];
								// Cast to Protocol_Base throws if the "protocol" setting holds any
								// other value type.
								Protocol_Base thisProtocol = (Protocol_Base)((TAPValue)proto).getValue();
								//see if it exists on this protocol
								if (thisProtocol.existsAddress(((TAPValue)oldIP[i]).getHostAddress()))
								{
									//if we find the address
									String desc = PropertyManager.replaceParameters(format,
										thisProtocol.getProtocolName(),				//parameter 1 is the protocol
										((TAPValue)oldIP[i]).getHostAddress());	
												//parameter 2 is the IP address
									v.addElement(new TAPReturnValue(summary, desc));
								}
							}
						}
					}
					// One veto entry per pair of removed address and protocol that uses it, e.g. 2
					// addresses on 3 protocols give up to 6 entries.
					if (v.size()>0)
					{
						ret = new TAPReturnValue[v.size()];
						v.copyInto(ret);
					}
	
				}
				catch (PropertyRequestException exc) { DEBUG.snoop(exc); }
			}
		}
		return ret;
	}

	/**
	 * Adds one description for each pair of successful new address and enabled protocol; returns
	 * null when there are none.
	 */
	public TAPNamedValue[] getActionDescription(Framework trans, SettingChangeEvent event)
	{
		TAPNamedValue ret[] = null;
		//Only describe add events
		if (event.getCommand().equals("add"))
		{
			Vector v = new Vector();		//temporary list of the action descriptions
			//They are trying to add an IP address to the appliance.
			//If protocols are enabled, then we will want to add this IP address
			//to their list.
			String summary = BaseCommonMethods.getString(400006);
			String format = BaseCommonMethods.getString(400059);
			TAPReturnValue newIP[] = event.getNewSetting();
			TAPReturnValue[] protocols = trans.get("protocol");
			if (protocols[0].isSuccess())	// if false, failed to get any protocls
			{
				//process each new ip address
				for(int i=0; i<newIP.length; i++)
				{
					if (newIP[i].isSuccess())
					{
						//for each protocol
						for(int j=0; j<protocols.length; j++)
						{
							TAPReturnValue proto = protocols[j];
							Protocol_Base thisProtocol = (Protocol_Base)((TAPValue)proto).getValue();
							if (thisProtocol.getEnabled())
							{
								String desc = PropertyManager.replaceParameters(format,
									thisProtocol.getProtocolName(),				//parameter 1 is the protocol
									((TAPValue)newIP[i]).getHostAddress());	
											//parameter 2 is the IP address
								v.addElement(new TAPNamedValue(summary, desc,1));
							}
						}
					}
				}
			}
			if (v.size()>0)
			{
				ret = new TAPNamedValue[v.size()];
				v.copyInto(ret);
			}
		}
		return ret;
	}

	// Removing an appliance IP address is never vetoed.
	public boolean vetoPrompt(Framework trans, VetoableSettingChangeEvent event)
	{
            return false;
	}

	public void settingChanged(Framework trans, SettingChangeEvent event)
	{
		//Only handle remove events
		if (   (event.getCommand().equals("remove"))
		    || (event.getCommand().equals("delete")))
		{
			//An IP address has been deleted.  This will have to be removed from
			//all available protocols
			TAPReturnValue[] oldIP = event.getOldSetting();
			// Every protocol is written back once for each removed address, after that address has
			// been taken out of it.
			TAPReturnValue[] protocols = trans.get("protocol");
			if (protocols[0].isSuccess())	// if false, failed to get any protocls
			{
					//For each protocol
				for(int j=0; j<protocols.length; j++)
				{
					TAPReturnValue proto = protocols[j];
					Protocol_Base thisProtocol = (Protocol_Base)((TAPValue)proto).getValue();
		
					if (oldIP[0].isSuccess())  //Failure not expected
					{
						//Remove each of these old IP addresses from this procol
						for(int i=0; i<oldIP.length; i++)
						{
							thisProtocol.removeAddress(((TAPValue)oldIP[i]).getHostAddress());
							//And set it permanently
							trans.set(new TAPNamedValue("protocol "+thisProtocol.getProtocolName(), thisProtocol.clone() ,1));
						}
						
					}
				}	// for
			}
		}
	}

	/**
	 * addedIP holds one entry per pair of successful new address and enabled protocol, in the
	 * order getActionDescription produced them; a null entry skips that pair.
	 */
	public void doAction(Framework trans, SettingChangeEvent event, TAPNamedValue[] addedIP)
	{
		//Only handle add events
		if (event.getCommand().equals("add"))
		{

			TAPReturnValue[] protocols = trans.get("protocol");
			if (protocols[0].isSuccess())	// if false, failed to get any protocls
			{
				//This is the index into the addresses array
				int a=0;
				TAPReturnValue[] newIP = event.getNewSetting();
				//process each new ip address
				for(int i=0; i<newIP.length; i++)
				{
				if (!newIP[i].isSuccess()) continue;
					//For each protocol
				for(int j=0; j<protocols.length; j++)
				{
					TAPReturnValue proto = protocols[j];
					Protocol_Base thisProtocol = (Protocol_Base)((TAPValue)proto).getValue();
					//This looks dangerous for not hitting every TAPReturn value,
					//But it works because we know the enabled protocols change at the same rate as the entries in the
					//addedIP array
					if (thisProtocol.getEnabled())
					{
						if (null != addedIP[a])
						{
							//add the new IP address to this protocol
							thisProtocol.addAddress(((TAPValue)newIP[i]).getHostAddress());
							//And set it permanently
							trans.set(new TAPNamedValue("protocol "+thisProtocol.getProtocolName(), thisProtocol.clone() ,1));
						}
						// one entry per enabled protocol for each new address
						a++;
					}
				}
				}
			}
		}
	}

	public boolean actionPrompt(Framework trans, SettingChangeEvent event)
	{
		return false;
	}
}
