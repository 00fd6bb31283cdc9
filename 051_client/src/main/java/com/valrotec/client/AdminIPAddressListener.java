/*
 * Reacts to changes of a host-address setting by keeping the "admin http address" and "admin ftp
 * address" settings in step with it. On a remove or delete, getVetoDescription builds one warning
 * per old address found in either service list, and settingChanged then removes both service
 * entries for every old address. On an add, getActionDescription builds two prompts per successful
 * new address, http first and ftp second, and doAction turns each non-null user answer back into a
 * service entry by reading that same pairing. Both fixed prompts are declined by returning false.
 */
package com.valrotec.client;

import java.util.Vector;

public class AdminIPAddressListener extends	VetoableSettingChangeListener implements BaseConstants
{
	/****************************************************************************************
	* getVetoDescription - support for the customizable veto prompt
	****************************************************************************************/
	public TAPReturnValue[] getVetoDescription(Framework oFramework, VetoableSettingChangeEvent e)
	{
		// Stays null unless a removal matches an address in a service list, so no veto text is
		// produced in the other cases.
		TAPReturnValue[] rv = null;
		if(e.getCommand().equals("remove") || e.getCommand().equals("delete"))
		{
			TAPReturnValue[] rvOld = e.getOldSetting();
			// Only the first old entry's success is tested; if it failed, nothing is described.
			if(rvOld[0].isSuccess())
			{
				int iHttpCount = 0, iFtpCount = 0, iCount=0;
				TAPReturnValue[] rhttp = oFramework.get("admin http address");
				TAPReturnValue[] rftp = oFramework.get("admin ftp address");
				// A failed lookup leaves its count at zero, so that list is never indexed below.
				if(rhttp[0].isSuccess())
				{
					iHttpCount = rhttp.length;
					iCount = iHttpCount;
				}
				if(rftp[0].isSuccess())
				{
					iFtpCount = rftp.length;
					// iCount is the longer of the two lists so one inner loop walks both; the j
					// bounds below keep the shorter list in range, e.g. 3 http and 1 ftp entries
					// give iCount 3 with ftp compared only at j = 0.
					if(iCount < iFtpCount)
						iCount = iFtpCount;
				}

				if( iCount > 0 )
				{
					Vector v = new Vector();
					try
					{
						// A PropertyRequestException anywhere in this block is logged and leaves
						// rv null, so a partial description is never returned.
						String sLVetoTitle = BaseCommonMethods.getString(400001);
						String sLVetoC1 = BaseCommonMethods.getString(400002);
						String sLVetoC2 = BaseCommonMethods.getString(400003);
						for(int i=0;i<rvOld.length;i++)
						{
							// The flags limit each old address to one http and one ftp warning,
							// even if it appears more than once in a list.
							boolean bHttp = false, bFtp = false;
							for(int j=0;j<iCount;j++)
							{
								String sLDraw;
								if(!bHttp && j < iHttpCount && ((TAPValue)rvOld[i]).getHostAddress().equals(((TAPValue)rhttp[j]).getHostAddress()))
								{
									bHttp = true;
									sLDraw = PropertyManager.replaceParameters(sLVetoC1, ((TAPValue)rvOld[i]).getHostAddress());
									v.addElement(new TAPReturnValue(sLVetoTitle, sLDraw));
								}
								if(!bFtp && j < iFtpCount && ((TAPValue)rvOld[i]).getHostAddress().equals(((TAPValue)rftp[j]).getHostAddress()))
								{
									bFtp = true;
									sLDraw = PropertyManager.replaceParameters(sLVetoC2, ((TAPValue)rvOld[i]).getHostAddress());
									v.addElement(new TAPReturnValue(sLVetoTitle, sLDraw));
								}
								// Once an address has matched in both lists there is nothing more
								// to find for it.
								if(bHttp && bFtp)
									break;
							}
						}
						if(v.size() > 0)
						{
							rv = new TAPReturnValue[v.size()];
							v.copyInto(rv);
						}
					}
					catch(PropertyRequestException ex)
					{
						DEBUG.snoop(ex);
					}
				}
			}
		}
		return rv;
	}

	/****************************************************************************************
	* getActionDescription - support for the customizable action prompt
	****************************************************************************************/
	public TAPNamedValue[] getActionDescription(Framework oFramework, SettingChangeEvent e)
	{
		// Null when the command is not an add or no new entry succeeded.
		TAPNamedValue[] rv = null;
		if(e.getCommand().equals("add"))
		{
			Vector v = new Vector();
			String sLActionTitle = BaseCommonMethods.getString(400006);
			String sLActionC1 = BaseCommonMethods.getString(400004);
			String sLActionC2 = BaseCommonMethods.getString(400005);
			TAPReturnValue[] rvNew = e.getNewSetting();
			for(int i=0;i<rvNew.length;i++)
			{
				// Each successful address adds exactly two prompts, C1 then C2, which doAction
				// reads as an even index for http and the following odd index for ftp.
				if(rvNew[i].isSuccess())
				{
					String sLDraw;
					sLDraw = PropertyManager.replaceParameters(sLActionC1, ((TAPValue)rvNew[i]).getHostAddress());
					v.addElement(new TAPNamedValue(sLActionTitle, sLDraw, 1));
					sLDraw = PropertyManager.replaceParameters(sLActionC2, ((TAPValue)rvNew[i]).getHostAddress());
					v.addElement(new TAPNamedValue(sLActionTitle, sLDraw, 1));
				}
			}
			if(v.size() > 0)
			{
				rv = new TAPNamedValue[v.size()];
				v.copyInto(rv);
			}
		}
		return rv;
	}

	/****************************************************************************************
	* vetoPrompt - displays a non-customizable veto prompt
	****************************************************************************************/
	public boolean vetoPrompt(Framework oFramework, VetoableSettingChangeEvent e)
	{
		// No fixed veto prompt exists; the customizable description above is used instead.
		return false;
	}

	/****************************************************************************************
	* settingChanged - automatically disables services for an address that is being
	*                  removed if it is enabled.
	****************************************************************************************/
	public void settingChanged(Framework oFramework, SettingChangeEvent e)
	{
		// Both removal requests are sent for each old address without checking whether it is in
		// either service list.
		if(e.getCommand().equals("remove") || e.getCommand().equals("delete"))
		{
			TAPReturnValue[] rvOld = e.getOldSetting();
			// As in getVetoDescription, the first entry's success decides for the whole array.
			if(rvOld[0].isSuccess())
				for(int i=0;i<rvOld.length;i++)
				{
					oFramework.remove(new TAPNamedValue("admin http address",((TAPValue)rvOld[i]).getHostAddress(),1));
					oFramework.remove(new TAPNamedValue("admin ftp address",((TAPValue)rvOld[i]).getHostAddress(),1));
				}
		}
	}

	/****************************************************************************************
	* doAction - enables the http and ftp services based on the customizable action prompt
	****************************************************************************************/
	public void doAction(Framework oFramework, SettingChangeEvent e, TAPNamedValue[] UserInput)
	{
		if(e.getCommand().equals("add"))
		{
			for(int i=0; i < UserInput.length;i++)
			{
				// A null answer skips that service; e.g. answers [x, null, null, y] add http for
				// new address 0 and ftp for new address 1.
				if(null != UserInput[i])
				{
					// Even indexes map to http and odd indexes to ftp, matching the order from
					// getActionDescription. Each pair of indexes belongs to one new address.
					oFramework.add(new TAPNamedValue(((i%2==0)?"admin http address":"admin ftp address"),
													 ((TAPValue)e.getNewSetting()[i/2]).getHostAddress(),
													 1));
				}
			}
		}
	}

	/****************************************************************************************
	* actionPrompt - no prompt was defined for this listener so this always returns false.
	****************************************************************************************/
	public boolean actionPrompt(Framework oFramework, SettingChangeEvent evt)
	{
		// Only the customizable action prompt built by getActionDescription is offered.
		return false;
	}
}
