package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.LDAPJNI;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/** TAPSettingsExtension for the ZFD configuration */
public class TAPSettings_ZFD extends TAPSettingsExtensionBase
{
	/** Registry for the ZFD settings */
	public static final  String REGISTRYKEY_APPLIANCE_ZFD="Appliance\\ZFD";
	/** Name of the Registry value for Activation enabled */
	public static final String REGISTRYVALUE_ZFD_ACTIVATION_ENABLED="ActivationEnabled";
	/** Name of the Registry value for Activation status */
	public static final String REGISTRYVALUE_ZFD_ACTIVATED="Activated";
	/** Name of the Registry value for server IP */
	public static final String REGISTRYVALUE_ZFD_SERVERIP="ServerIP";
	/** Name of the Registry value for server port */
	public static final String REGISTRYVALUE_ZFD_SERVERPORT="ServerPort";
	/** Registry for the LDAP network authentication source */
	public static final String REGISTRYKEY_AUTHSOURCE_LDAP="Appliance\\Network Authentication Sources\\LDAP\\";
	/** Name of the Registry value for context login enabled */
	public static final String REGISTRYVALUE_CONTEXT_LOGIN_ENABLED="ContextLoginEnabled";
	/** zfd command lists all ZFD settings */
	private static final int CMD_ZFD = 1;
	/** zfd activate command to set/show whether the Activation is enabled */
	private static final int CMD_ZFD_ENABLE_ACTIVATION=2; 
	/** zfd serverip <value> */
	private static final int CMD_ZFD_SERVERIP=3;
	/** zfd serverport <value> */
	private static final int CMD_ZFD_SERVERPORT=4;
	/** zfd activated */
	private static final int CMD_ZFD_ACTIVATED=5;
	/** zfd contextloginenabled <value> */
	private static final int CMD_ZFD_CONTEXT_LOGIN_ENABLED=6;

	/** Is ZFD Licensing Activation enabled ? */
	private boolean bZFDActivationEnabled=false;
	/** Set when the settings have changed since they were last restored or persisted */
	private boolean zfdDirty=false;
	/** Is ZFD Licensing activated ? */
	private boolean bZFDActivated=false;
	/** ZFD application server name / ip address parameters */
	private String sZFDServerIP;
	/** ZFD application server port parameters */
	private String sZFDServerPort;
	/** integer local value for ZFD listening port */
	private int iZFDServerPort = 389;
	/** Does the user have to enter Context when logging on to the server? */
	private boolean contextLoginEnabled = false;

	/** Restore the persisted settings from the registry */ 
	private void restore()
	{
		RegistryKey rootKey=null, zfdKey=null, key=null;	
		try {
			rootKey = RegistryKey.openKey(-2147483646, 63);
			zfdKey = rootKey.createSubkey(REGISTRYKEY_APPLIANCE_ZFD, 63);
			/* Get the Activation Enabled and Activated Flags */
			bZFDActivationEnabled = zfdKey.getbooleanValue(REGISTRYVALUE_ZFD_ACTIVATION_ENABLED, false);
			// Missing values default to false, so a fresh registry key reads as disabled and not
			// activated.
			bZFDActivated = zfdKey.getbooleanValue(REGISTRYVALUE_ZFD_ACTIVATED, false);
			/* Get the Context Login Enabled Flag */
			contextLoginEnabled = zfdKey.getbooleanValue(REGISTRYVALUE_CONTEXT_LOGIN_ENABLED, false);

			/* Get the Server IP; if the value is NULL, then set the string to "" */
			sZFDServerIP = zfdKey.getStringValue(REGISTRYVALUE_ZFD_SERVERIP);
			// Empty string rather than null keeps later equalsIgnoreCase comparisons and the
			// getters from dealing with a missing value.
			if (sZFDServerIP==null)
				sZFDServerIP="";
			/* Get the Server Port
			 * #1.  If the value is NULL, set the string to "389". else
			 * #2.  Convert the output value to an integer */
			sZFDServerPort = zfdKey.getStringValue(REGISTRYVALUE_ZFD_SERVERPORT);
			// A stored port that is not a number makes parseInt throw NumberFormatException, which
			// the RegistryException handler does not catch; the remaining fields keep whatever was
			// read before it.
			if (sZFDServerPort!=null)
				iZFDServerPort=Integer.parseInt(sZFDServerPort);
			else
				sZFDServerPort="389";
			/* When it's all said and done, simply set the Dirty Flag => FALSE  */
			zfdDirty=false;
		}
		catch(RegistryException e){
			// On a registry error the fields keep their previous values and zfdDirty is not
			// cleared.
			DEBUG.snoop(e);
			DEBUG.snoop("Registry error with a return of "+e.getCCode());
		}

		finally {
			if (null != zfdKey) {
				zfdKey.close();
				zfdKey = null;			
			}
			// key is never assigned in this method, so this branch does not run; it mirrors the
			// cleanup in persist.
			if (null != key) {
				key.close();
				key = null;			
			}
			if (null != rootKey) {
				rootKey.close();
				rootKey = null;
			}
		}
	}

	/** This is the ZEN Integration activation API - call ZENLicenseCheck 
	 * using the LDAPJNI class.  Returns true if the license check reports activation. */
	private boolean EnableZEN()
	{
		int returnval = 0;
		if(sZFDServerIP!= null && !sZFDServerIP.equalsIgnoreCase("") && iZFDServerPort>0){
			// The license check is skipped when no server is set or the port is not positive, and
			// then returnval stays 0, which reports not activated.
			returnval = LDAPJNI.ZENLicenseCheck(iZFDServerPort,sZFDServerIP,"zenlocZFD");
		}
		// Only a return of exactly 1 counts as activated; any other code is treated as not
		// activated.
		if (returnval == 1){    //is activated = true
			return true;
		}
		else{// is activated = false
			return false;
		}
	}


	private void persist()
	{
		// Nothing is written unless a setter changed a value since the last restore or persist, so
		// apply with no changes also skips the license check.
		if(zfdDirty){
			RegistryKey rootKey=null, zfdKey=null, key=null;	
			DEBUG.snoop("persist() called for ZFD");
			try {
				rootKey = RegistryKey.openKey(-2147483646, 63);
				zfdKey = rootKey.createSubkey(REGISTRYKEY_APPLIANCE_ZFD, 63);
				/* Store the Activation Enabled Flag */
				zfdKey.setbooleanValue(REGISTRYVALUE_ZFD_ACTIVATION_ENABLED,bZFDActivationEnabled);
				/* Store the Server IP and Server port */
				zfdKey.setStringValue(REGISTRYVALUE_ZFD_SERVERIP,sZFDServerIP);
				zfdKey.setStringValue(REGISTRYVALUE_ZFD_SERVERPORT,sZFDServerPort);
				
				/* Run the license check when activation is enabled and store the result */
				if(bZFDActivationEnabled){
					// The license check runs only on apply, so "zfd activated" reflects the last
					// persist, not the current in-memory IP or port.
					bZFDActivated=EnableZEN();
					zfdKey.setbooleanValue(REGISTRYVALUE_ZFD_ACTIVATED,bZFDActivated);
				} else {
					// Disabling activation always clears the stored Activated flag, so re-enabling
					// needs another apply to check the license again.
					bZFDActivated=false;
					zfdKey.setbooleanValue(REGISTRYVALUE_ZFD_ACTIVATED,bZFDActivated);
				} 
				// This reassigns zfdKey without closing the handle opened above, so only the
				// second handle is closed in finally.
				zfdKey = rootKey.createSubkey(REGISTRYKEY_APPLIANCE_ZFD, 63);
				zfdKey.setbooleanValue(REGISTRYVALUE_CONTEXT_LOGIN_ENABLED,contextLoginEnabled);
				/* When it's all said and done, simply set the Dirty Flag => FALSE  */
				zfdDirty=false;
			}
			catch(RegistryException e){
				// zfdDirty stays true on failure, so the next apply retries the whole write.
				DEBUG.snoop(e);
				DEBUG.snoop("Registry error with a return of "+e.getCCode());
			}
			finally {
				if (null != zfdKey) {
					zfdKey.close();
					zfdKey = null;			
				}
				if (null != key) {
					key.close();
					key = null;			
				}
				if (null != rootKey) {
					rootKey.close();
					rootKey = null;
				}
			}
		}
	}

	/** Override the base class to perform any custom initialization steps */
	public void initializeSettingsExtension()
	{
		// Loads the stored settings into the fields so the getters have values before the first
		// command.
		restore();	
	}


	/** User must implement this method to create entry points to this extension.
	 * Publishing the extensions commands with the proper context in the associated server allows
	 * access to the commands in the proper mode and context
	 * @return array of published commands */
	protected Object[] initContexts()
	{
		// The last two arguments of the serverport entry bound the accepted port to 1 through
		// 65535.
		return new ExtensionPublishedEntry[] {
			new ExtensionPublishedEntry(CMD_ZFD,"zfd",4160),
			new ExtensionPublishedEntry(CMD_ZFD_ENABLE_ACTIVATION, "zfd activate",4288,2),
			new ExtensionPublishedEntry(CMD_ZFD_SERVERIP, "zfd serverip",4288,20),
			new ExtensionPublishedEntry(CMD_ZFD_SERVERPORT, "zfd serverport",4288,1,1L,65535L),
			new ExtensionPublishedEntry(CMD_ZFD_ACTIVATED,"zfd activated",4160,2),
			new ExtensionPublishedEntry(CMD_ZFD_CONTEXT_LOGIN_ENABLED,"zfd contextloginenabled",4288,2)
		};
	}

	/** user must implement this get method to get the given settings for the given command context */
	public TAPReturnValue[] commandGet(int contextID,TAPNamedValue[] valueCollection, int index, Context context)
	{
		switch(contextID)
		{
			// The summary listing omits the activated and context login values; they are only
			// shown by their own commands.
			case CMD_ZFD:
				{
					getZFDEnableActivation(context);
					getZFDServerIP(context);
					getZFDServerPort(context);
				}break;
				// zfd activate <value>
			case CMD_ZFD_ENABLE_ACTIVATION:
				{
					getZFDEnableActivation(context);
				}break;
			case CMD_ZFD_SERVERIP:
				{
					getZFDServerIP(context);
				}break;
			case CMD_ZFD_SERVERPORT:
				{
					getZFDServerPort(context);
				}break;
			case CMD_ZFD_ACTIVATED:
				{
					getZFDActivated(context);
				}break;
			case CMD_ZFD_CONTEXT_LOGIN_ENABLED:
				{
					getZFDEnabledContextLogin(context);
				}break;
			default:
				{
					// Unknown command IDs return code -4 with the command context rather than an
					// empty collection.
					return context.getReturnValueCollection(-4,getContextFromIndex(contextID));
				}
				
		}
		return context.getReturnValueCollection();
	}
	// PRIVATE Collector Getters go here
	private void getZFDEnableActivation(Context context)
	{
		context.collectReturnValue(1,bZFDActivationEnabled,
			"zfd activate",false);
	}
	private void getZFDActivated(Context context) {
		context.collectReturnValue(1,bZFDActivated,
			"zfd activated",false);
	}
	private void getZFDServerIP(Context context) {
		context.collectReturnValue(1,sZFDServerIP,"zfd serverip",false);
	}
	private void getZFDServerPort(Context context) {
		context.collectReturnValue(1,sZFDServerPort,"zfd serverport",false);
	}
	private void getZFDEnabledContextLogin(Context context) {
		context.collectReturnValue(1,contextLoginEnabled,"zfd contextloginenabled",false);
	}

	/** user must implement this set method to set the given settings in the given context */
	public TAPReturnValue[] commandSet(int contextID,TAPNamedValue[] valueCollection, int index,Context context)
	{
		/* Parse the key from the incoming command
		 * There is no PUSH command */
		String stringValue;
		
		switch(contextID)
		{
			/* ZFD Activate - check out the Boolean Value Incoming */
			case CMD_ZFD_ENABLE_ACTIVATION:
				{
					// A value that cannot be read as boolean falls back to false, which disables
					// activation.
					boolean enableActivation = ((TAPValue)valueCollection[index]).getbooleanValue(false);
					// Only a real change sets the dirty flag, so repeating the current value does
					// not cause a write on apply.
					if(enableActivation!=bZFDActivationEnabled)
					{
						bZFDActivationEnabled = enableActivation;
						zfdDirty = true;
					}
					context.collectReturnValue(1);
				}break;

			case CMD_ZFD_SERVERIP:
				{
					stringValue = ((TAPValue)valueCollection[index]).getStringValue();
					// The IP or host name is compared ignoring case, so a change in letter case
					// alone is not stored.
					if(!stringValue.equalsIgnoreCase(sZFDServerIP))
					{
						sZFDServerIP = stringValue;
						zfdDirty = true;
					}
					context.collectReturnValue(1);
				}break;
			case CMD_ZFD_SERVERPORT:
				{
					stringValue = ((TAPValue)valueCollection[index]).getStringValue();
					// The string is compared, not the number, so "0389" and "389" count as
					// different and mark the settings dirty.
					if(!stringValue.equalsIgnoreCase(sZFDServerPort))
					{
						sZFDServerPort = stringValue;
						// Runs only when the text changed; a non-numeric value throws here after
						// sServerPort was already replaced, leaving the string and integer out of
						// step.
						iZFDServerPort = Integer.parseInt(sZFDServerPort);
						zfdDirty = true;
					}
					context.collectReturnValue(1);
				}break;
			case CMD_ZFD_CONTEXT_LOGIN_ENABLED:
			{
				boolean contextEnabled = ((TAPValue)valueCollection[index]).getbooleanValue(false);
				if(contextEnabled!=contextLoginEnabled)
				{
					contextLoginEnabled = contextEnabled;
					zfdDirty = true;
				}
				context.collectReturnValue(1);
			}break;
						
			default:
				{
					/* Unknown command for this extension: hand it back to the base */
					return context.getReturnValueCollection(-4,getContextFromIndex(contextID));
				}
			}
		return context.getReturnValueCollection();
	}

	/** user must implement this export method to export the settings from this extension to a TAPSettings command */
	public TAPReturnValue[] commandExport(Context context)
	{
			// Export leaves out the activated flag because it is derived by the license check, not
			// set by a command.
			getZFDEnableActivation(context);
			getZFDServerIP(context);
			getZFDServerPort(context);
			getZFDEnabledContextLogin(context);
		return context.getReturnValueCollection();
	}

	/** apply the settings of this extension */
	public TAPReturnValue[] commandApply(Context context)
	{
		// Always reports success, even when persist hit a registry error and only logged it.
		persist();
		return context.getReturnValueCollection(1);
	}

	/** discard pending changes by restoring the stored settings */
	public TAPReturnValue[] commandCancel(Context context)
	{
		// Reloads from the registry, which also clears zfdDirty and drops any unapplied changes.
		restore();
		return context.getReturnValueCollection(1);
	}

	//------------------------------------------------------------------------------------------------------------------
	
	/** Call this function to do health checks on the ZFD settings
	 * <UL>
	 * <LI> ZFD activation enabled
	 * <LI> ZFD activated
	 * </UL> */
	private ServerHealthValue CheckZFDConfiguration(){
		// Reads the flags straight from the registry, so the health check reflects applied
		// settings only, not pending edits.
		ServerHealthValue returnhValue = new ServerHealthValue("zfd",800214,800000);	
		RegistryKey rootKey=null, zfdKey=null;
		boolean xActivated = false;
		boolean xActivatedEnabled = false;
		int testId=0;

		try {
			rootKey = RegistryKey.openKey(-2147483646, 63);
			zfdKey = rootKey.createSubkey(REGISTRYKEY_APPLIANCE_ZFD, 63);
			
			xActivated = zfdKey.getbooleanValue(REGISTRYVALUE_ZFD_ACTIVATED, false);
			xActivatedEnabled = zfdKey.getbooleanValue(REGISTRYVALUE_ZFD_ACTIVATION_ENABLED, false);
		}
		catch(RegistryException e){
			DEBUG.snoop(e);
			DEBUG.snoop("Registry error with a return of "+e.getCCode());
		}
		finally {
			if (null != zfdKey) {
				zfdKey.close();
				zfdKey = null;			
			}
			if (null != rootKey) {
				rootKey.close();
				rootKey = null;
			}
		}
		// Enabled but not activated is the one state that gets a remedy; a registry error leaves
		// both flags false and reports activation as disabled.
		if(xActivated==false && xActivatedEnabled==true){
			testId = returnhValue.addTest(800216,800001);
			returnhValue.addRemedy(testId, 800217);
		}
		else if(xActivatedEnabled==false){
			testId = returnhValue.addTest(800218,800000);
		}
		else{
			testId = returnhValue.addTest(800215,800000);					
		}
			return returnhValue;
	}
	
}
