package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_NTDomain;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

public class AuthSourceConfig_NTDomain extends AuthSource_NTDomain implements BaseServerConstants
{
	public static final String AUTHSOURCE_CIFSSETTINGS_DOMAIN		= "Domain";
	public static final String AUTHSOURCE_CIFSSETTINGS_PDCNAME		= "PDCName";
	public static final String AUTHSOURCE_CIFSSETTINGS_PDCADDRESS	= "PDCAddress";
	public static final String AUTHSOURCE_CIFSSETTINGS_WINSADDRESS	= "WINSAddress";

	// flag to indicate last persisted config required users and groups to be deleted
	private boolean						bDeleteUsers				= false;


	public AuthSourceConfig_NTDomain (boolean bRestoreNow)
	{
		// registering this TAP client
		{
			// getATE is called before registering, presumably so the executer exists; the cycle
			// handler is registered before any restore.
			ApplianceTransactionExecuter.getATE ();

			ApplianceTransactionExecuter.registerACMClient
			(
				new TAPCycleEvent_NTDOMAIN ()
			);
		}

		if (bRestoreNow)
		{
			// Restore runs last, after the handler is registered, and leaves the config clean.
			restore ();
		}
	}


	public AuthSource_Base getConfig ()
	{
		// plain copy of the settings, not this config object
		return new AuthSource_NTDomain (this);
	}


	//
	// Persistence
	//


	public boolean restore ()
	{
		RegistryKey			RootNC							= null;
		RegistryKey			NTDomainNC						= null;

		try
		{
			// 0x80000002 is HKEY_LOCAL_MACHINE, 63 all key access rights
			RootNC = RegistryKey.openKey (-2147483646, 63);

			NTDomainNC = RootNC.createSubkey
			(
				"Appliance\\Network Authentication Sources\\" + getSourceName (),
				63
			);

			// enabled
			{
				setEnabled
				(
					TAPValue.getboolean
					(
						NTDomainNC.getStringValue ("Enabled"), false
					)
				);
			}

			// domain
			{
				setDomain (NTDomainNC.getStringValue (AUTHSOURCE_CIFSSETTINGS_DOMAIN));
			}

			// PDC Name
			{
				setPDCName (NTDomainNC.getStringValue (AUTHSOURCE_CIFSSETTINGS_PDCNAME));
			}

			// PDC Address
			{
				setPDCAddress (NTDomainNC.getStringValue (AUTHSOURCE_CIFSSETTINGS_PDCADDRESS));
			}

			// WINS Address
			{
				setWINSAddress (NTDomainNC.getStringValue (AUTHSOURCE_CIFSSETTINGS_WINSADDRESS));
			}

			NTDomainNC.close ();
			NTDomainNC = null;

			RootNC.close ();
			RootNC = null;
		}

		catch (RegistryException e)
		{
			DEBUG.snoop (e);
			DEBUG.snoop ("Registry error with a return of " + e.getCCode ());
		}

		finally
		{
			// CLEANUP
			{
				if (null != NTDomainNC)
				{
					NTDomainNC.close ();
					NTDomainNC = null;
				}

				if (null != RootNC)
				{
					RootNC.close ();
					RootNC = null;
				}
			}
		}

		// Reached even after a registry error, so fields not read keep their previous values and
		// the object is still marked clean.
		clearDirty ();
		return true;
	}


	public boolean persist ()
	{
		// Returns false when nothing changed or the registry write failed; a successful persist
		// after a change returns true.
		if (isDirty () == false)
		{
			// nothing to do. property set with the SAME Value
			// or persistence with no changes
			return false;
		}

		// flag 4 requires users and groups to be deleted on the next cycle
		if (getFlags (4))
		{
			// The flag is set before the trigger so the cycle's disassemble sees it and deletes
			// users and groups.
			bDeleteUsers = true;
			ApplianceTransactionExecuter.triggerACMClient ("CycleNTDOMAIN");
		}

		RegistryKey			RootNC							= null;
		RegistryKey			NTDomainNC						= null;

		try
		{
			// 0x80000002 is HKEY_LOCAL_MACHINE, 63 all key access rights
			RootNC = RegistryKey.openKey (-2147483646, 63);

			// createSubkey also makes the key if it is absent, so the first persist of a source
			// creates its registry entry.
			NTDomainNC = RootNC.createSubkey
			(
				"Appliance\\Network Authentication Sources\\" + getSourceName (),
				63
			);

			// enabled
			{
				// Enabled is stored as a string and read back through TAPValue.getboolean, which
				// defaults to false when the value is missing.
				NTDomainNC.setStringValue
				(
					"Enabled",
					TAPValue.getString (new Boolean (getEnabled ()))
				);
			}

			// domain
			{
				NTDomainNC.setStringValue (AUTHSOURCE_CIFSSETTINGS_DOMAIN, getDomain ());
			}

			// PDC Name
			{
				NTDomainNC.setStringValue (AUTHSOURCE_CIFSSETTINGS_PDCNAME, getPDCName ());
			}

			// PDC Address
			{
				NTDomainNC.setStringValue (AUTHSOURCE_CIFSSETTINGS_PDCADDRESS, getPDCAddress ());
			}

			// WINS Address
			{
				NTDomainNC.setStringValue (AUTHSOURCE_CIFSSETTINGS_WINSADDRESS, getWINSAddress ());
			}

			NTDomainNC.close ();
			NTDomainNC = null;

			RootNC.close ();
			RootNC = null;
		}

		catch (RegistryException e)
		{
			// A registry failure is logged; the dirty flag stays set so the changes can be
			// persisted again, and false is returned.
			DEBUG.snoop (e);
			DEBUG.snoop ("Registry error with a return of " + e.getCCode ());
			return false;
		}

		finally
		{
			// CLEANUP
			{
				if (null != NTDomainNC)
				{
					NTDomainNC.close ();
					NTDomainNC = null;
				}

				if (null != RootNC)
				{
					RootNC.close ();
					RootNC = null;
				}
			}
		}

		ApplianceTransactionExecuter.getATE ();
		// TagCIFS is triggered only after the registry write succeeded.
		ApplianceTransactionExecuter.triggerACMClient ("TagCIFS");

		clearDirty ();
		return true;
	}


	//
	// TAP Cycle Handler
	//


	class TAPCycleEvent_NTDOMAIN extends TAPCycleEventBase implements BaseServerConstants
	{
		public TAPCycleEvent_NTDOMAIN ()
		{
			super ("CycleNTDOMAIN", null);
		}


		public boolean assemble ()
		{
			return true;
		}


		public boolean disassemble (boolean bForce)
		{
			if (bDeleteUsers)
			{
				// Users and groups are deleted with the "*" pattern in the context returned by
				// ApplianceIdentification.getContext(1).
				String sServerContext = ApplianceIdentification.getContext (1);

				// user management
				{
					try
					{
						AppClientSessionManager.adminSession.getUserManager ().DeleteUser ("*", sServerContext);
						AppClientSessionManager.adminSession.getUserManager ().DeleteGroup ("*", sServerContext);
						// The flag is cleared only when both deletes succeed, so a failure leaves
						// it set and the deletes are retried on the next cycle.
						bDeleteUsers = false;
					}

					catch (Exception e) {DEBUG.snoop (e);}
				}
			}

			return true;
		}
	}
}
