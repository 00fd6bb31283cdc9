package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 *	This class includes the bare essential data definition elements to
 *	create any external authentication source that you want.
 */
public class AuthSourceConfig_Base extends AuthSource_Base implements
	BaseServerConstants
{
	/**
	 *	The authentication source is enabled. GLOBAL setting, stored as a
	 *	string value.
	 */
	public static final String AUTHSOURCE_BASESETTINGS_ENABLED=
		"Enabled";

	/**
	 *	Initialize the class so that we can use a base class.
	 */
	public AuthSourceConfig_Base
		(
		String sSourceName,
		String sDescription,
		boolean bRestore
		)
	{
		// The name must be set before restore, because it selects the registry key that is read.
		super(sSourceName,sDescription);
		if (bRestore)
		{
			restore();
		}
	}

	/**
	 *	This will return a static version of the registry-based configuration
	 *	data that is persisted to the registry.
	 */
	public AuthSource_Base getConfig()
	{
		return(new AuthSource_Base(this));
	}

	/**
	 *	Restore the data in this object from the registry.
	 */
	public boolean restore()
	{
		/**
		 *	Open the local machine key, then read the value for the
		 *	registry data we expect under the authentication sources tree.
		 */
		RegistryKey rkTop=null;
		RegistryKey rkTemp=null;
		try
		{
			// The same key, subkey path and access value are used in restore and persist, so both
			// act on one registry location.
			rkTop=RegistryKey.openKey(-2147483646,63);
			rkTemp=rkTop.createSubkey("Appliance\\Network Authentication Sources\\"+
				getSourceName(),63);

			/**
			 *	Determine if we're enabled or not.
			 */
			setEnabled(TAPValue.getboolean
				(rkTemp.getStringValue(AUTHSOURCE_BASESETTINGS_ENABLED),false));

			// Keys are closed and cleared on success so the finally block does not close them
			// again.
			rkTemp.close(); rkTemp=null;
			rkTop.close(); rkTop=null;
		}
		catch (RegistryException rege)
		{
			DEBUG.snoop(rege);
			DEBUG.snoop("Registry error with a return of "+rege.getCCode());
		}
		finally
		{
			if (null!=rkTemp) { rkTemp.close(); rkTemp=null; }
			if (null!=rkTop) { rkTop.close(); rkTop=null; }
		}
		// The object is marked clean and true is returned even when the registry read failed,
		// leaving the enabled state as it was before.
		clearDirty();
		return(true);
	}

	/**
	 *	Writes out the data in the object to the registry if it was changed.
	 */
	public boolean persist()
	{
		// Returns false when nothing changed or the registry write failed; an unchanged object
		// does not touch the registry.
		if (!isDirty())
		{
			return(false);
		}

		/**
		 *	Open the local machine key, then write the value for the
		 *	registry data we expect under the authentication sources tree.
		 */
		RegistryKey rkTop=null;
		RegistryKey rkTemp=null;
		try
		{
			rkTop=RegistryKey.openKey(-2147483646,63);
			rkTemp=rkTop.createSubkey("Appliance\\Network Authentication Sources\\"+
				getSourceName(),63);

			/**
			 *	Now we make sure that we have the settings saved. Notice
			 *	that we use the value from the object itself.
			 */
			rkTemp.setStringValue
				(
				AUTHSOURCE_BASESETTINGS_ENABLED,
				TAPValue.getString(new Boolean(getEnabled()))
				);

			rkTemp.close(); rkTemp=null;
			rkTop.close(); rkTop=null;
		}
		catch (RegistryException rege)
		{
			DEBUG.snoop(rege);
			DEBUG.snoop("Registry error with a return of "+rege.getCCode());
			return(false);
		}
		finally
		{
			if (null!=rkTemp) { rkTemp.close(); rkTemp=null; }
			if (null!=rkTop) { rkTop.close(); rkTop=null; }
		}
		// The dirty flag is cleared only after the write succeeded, so a failed write stays dirty
		// and a later persist retries it.
		clearDirty();
		return(true);
	}
}
