/*
 * Keeps the CIFS protocol settings in step across the registry, the fields inherited from
 * Protocol_CIFS, and the generated sys:/ETC/CIFS.CFG command file. The constructor registers a
 * cycle event and a tag file scanner with ApplianceTransactionExecuter, links the "TagCIFS" tag to
 * the "CycleCIFS" cycle, and routes every CIFS tag to a single CIFSTagHandler. restore() copies
 * registry values into the fields, and persist() writes them back when they are dirty, then
 * triggers "TagCIFS" so the scanner rewrites the file by querying the tag handler for each value.
 * The cycle event loads the CIFS modules in assemble() and unloads them in disassemble(), and the
 * bLoaded flag pairs the two calls.
 */
package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_NTDomain;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_CIFS;
import com.valrotec.client.Protocol_CIFS_Share_Client;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ProtocolConfig_CIFS extends Protocol_CIFS implements BaseServerConstants
{
	public static final String CIFS_CMD_FILE_TAG = "/ETC/CIFS.CFG";
	/**
	 * Path handed to the tag file scanner as the file it rewrites.
	 */
	public static final String CIFS_CMD_FILE = "sys:/ETC/CIFS.CFG";
	public static final String LOAD_CMD = "LOAD ";
	public static final String CIFS_MODULE = "CIFS.NLM";
	public static final String CIFSPROX_MODULE = "CIFSPROX.NLM";

	public static final String CIFS_SETTINGS_CIFSNAME = "CIFSName";
	public static final String CIFS_SETTINGS_WORKGROUP = "Workgroup";
	/**
	 * Same value name as CIFS_SETTINGS_SHARE_COMMENT, but this one lives on the protocol key and
	 * the share one lives on each share subkey, so they do not collide.
	 */
	public static final String CIFS_SETTINGS_COMMENT = "Comment";
	public static final String CIFS_SETTINGS_UNICODE = "Unicode";
	public static final String CIFS_SETTINGS_OPLOCKS = "OpLocks";
	public static final String CIFS_SETTINGS_ASYNC = "Async";
	public static final String CIFS_SETTINGS_SHARE_PATH = "Path";
	public static final String CIFS_SETTINGS_SHARE_COMMENT = "Comment";
	public static final String CIFS_CMD_FILE_ADDRESS_SEPARATOR = ";";

	/**
	 * NT domain auth source. It is cast to AuthSource_NTDomain or AuthSource_Base at each use.
	 * assemble() and the "TagCIFS_Details" query dereference it unconditionally, so it must be
	 * non-null before those run.
	 */
	private AuthSourceConfig_NTDomain m_asc = null;

	public ProtocolConfig_CIFS( boolean bRestore, AuthSourceConfig_NTDomain asc)
	{
		m_asc = asc;

		// Obtains the executer instance before the static registrations below; the returned
		// reference is not kept.
		ApplianceTransactionExecuter.getATE();
		ApplianceTransactionExecuter.registerACMClient( new TAPCycleEvent_CIFS());

		ApplianceTransactionExecuter.registerACMTextFileScanner( new TagFileManagerCIFS_CIFS_CMD( "TagCIFS", ProtocolConfig_CIFS.CIFS_CMD_FILE));
		// "CycleCIFS" is the name given to TAPCycleEvent_CIFS in its constructor, so this ties the
		// command file to that cycle.
		ApplianceTransactionExecuter.registerACMTagLink( "TagCIFS", "CycleCIFS");

		// One handler instance serves all ten tags and tells them apart by name in queryTagValue.
		CIFSTagHandler cifsTagHandler = new CIFSTagHandler();

		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_ServerName", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Authenticate", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Details", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_ServerComment", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Unicode", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_OpLocks", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Async", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_UserContext", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Address", cifsTagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler( "TagCIFS_Shares", cifsTagHandler);

		// When the executer does not verify the "TagCIFS_Authenticate" tag, the command file is
		// reinitialised before any restore.
		if ( false == ApplianceTransactionExecuter.verifyACMTag("TagCIFS_Authenticate"))
			TagFileManagerCIFS_CIFS_CMD.initFile();

		// Without restore the fields keep whatever the superclass constructor left in them.
		if ( bRestore)
			restore();
	}

	/*
	** Packages wishing to only get Protocol_CIFS get this indirection.
	*/
	public Protocol_Base getConfig()
	{
		// Builds a new Protocol_CIFS from this object, so callers receive the plain client type
		// rather than this server subclass.
		return new Protocol_CIFS( this);
	}

	/*
	** Init:
	**  - update user visible settings
	*/

	public boolean restore()
	{
		// Declared outside the try so the finally block can close any key that is still open when
		// an exception is thrown.
		RegistryKey rootKey = null;
		RegistryKey protocolKey = null;
		RegistryKey addressesKey = null;
		RegistryKey sharesKey = null;
		RegistryKey shareKey = null;

		try
		{
			rootKey = RegistryKey.openKey( -2147483646, 63);
			// Opens or creates the per-protocol key. A RegistryException anywhere after this
			// leaves the fields set so far updated and the rest unchanged.
			protocolKey = rootKey.createSubkey( "Appliance\\Network Protocols\\" + super.getProtocolName(), 63);
			setEnabled( TAPValue.getboolean( protocolKey.getStringValue( "Enabled"), false));
			setAuthenticationSource( protocolKey.getStringValue( "Authentication Source"));
			addressesKey = protocolKey.createSubkey( "Addresses", 63);
			Vector<String> vTmp = new Vector<String>();
			// The address list is rebuilt from value names alone, because persist() stores each
			// address as both the name and the data.
			for ( Enumeration e = addressesKey.enumValueNames(); e.hasMoreElements(); )
				vTmp.addElement(( String) e.nextElement());
			setAllAddresses( vTmp);
			setCIFSName( protocolKey.getStringValue( CIFS_SETTINGS_CIFSNAME));
			setWorkgroup( protocolKey.getStringValue( CIFS_SETTINGS_WORKGROUP));
			setComment( protocolKey.getStringValue( CIFS_SETTINGS_COMMENT));
			m_bUnicode = TAPValue.getboolean( protocolKey.getStringValue( CIFS_SETTINGS_UNICODE), false);
			m_bOpLocks = TAPValue.getboolean( protocolKey.getStringValue( CIFS_SETTINGS_OPLOCKS), false);
			m_bAsync = TAPValue.getboolean( protocolKey.getStringValue( CIFS_SETTINGS_ASYNC), false);

			sharesKey = protocolKey.createSubkey( "Shares", 63);

			Hashtable<String,Protocol_CIFS_Share_Client> htShares = new Hashtable<String,Protocol_CIFS_Share_Client>();

			for ( Enumeration e = sharesKey.enumSubkeyNames(); e.hasMoreElements(); )
			{
				String sName = ( String) e.nextElement();
				shareKey = sharesKey.openSubkey( sName);
				String sPath = shareKey.getStringValue( CIFS_SETTINGS_SHARE_PATH);
				// A share subkey with no Path is skipped. Nulling shareKey after closing it keeps
				// the finally block from closing it a second time.
				if ( null == sPath)
				{
					shareKey.close();
					shareKey = null;
					continue;
				}
				String sComment = shareKey.getStringValue( CIFS_SETTINGS_SHARE_COMMENT);
				if ( null == sComment)
					sComment = "";
				// The share name comes from the subkey name, which persist() wrote using
				// getSortName().
				Protocol_CIFS_Share_Client share = new Protocol_CIFS_Share_Client( sName, sPath, sComment);
				// Shares are keyed by sort name, so two shares with the same sort name leave only
				// the last one read.
				htShares.put( share.getSortName(), share);
				shareKey.close();
				shareKey = null;
			}

			/*
			** If nothing is here, we need to create a default and just for caution
			*/

			if ( htShares.isEmpty())
			{
				// When no subkey yields a usable share, a single default share named "data" is
				// created so the table is never empty.
				Protocol_CIFS_Share_Client share = new Protocol_CIFS_Share_Client( "data");
				htShares.put( share.getSortName(), share);
			}

			m_htShares.clear();
			// The field is replaced only after every share has been read, so an error in the loop
			// leaves the previous shares in place.
			m_htShares = htShares;

			// Each key is closed and nulled, innermost first, so the finally block skips the keys
			// that are already closed.
			sharesKey.close();
			sharesKey = null;
			addressesKey.close();
			addressesKey = null;
			protocolKey.close();
			protocolKey = null;
			rootKey.close();
			rootKey = null;

		}
		catch ( RegistryException e)
		{
			// Registry errors are only logged: restore still clears the dirty flag and returns
			// true.
			DEBUG.snoop( "Registry error with a return of " + String.valueOf( e.getCCode()));
		}
		finally
		{
			if ( null != shareKey)
			{
				shareKey.close();
				shareKey = null;
			}
			if ( null != sharesKey)
			{
				sharesKey.close();
				sharesKey = null;
			}
			if ( null != addressesKey)
			{
				addressesKey.close();
				addressesKey = null;
			}
			if ( null != protocolKey)
			{
				protocolKey.close();
				protocolKey = null;
			}
			if ( null != rootKey)
			{
				rootKey.close();
				rootKey = null;
			}
		}

		clearDirty();

		return true;
	}

	/*
	** Commit:
	**  - update CMD file with current information
	*/

	public boolean persist()
	{
		/*
		** Be a little smart about saving our host server some pain:
		**	- do not save something we haven't changed
		**	- if our DC is still alive, then cycle it
		*/
		if ( false == isDirty())
			return false;

		/*
		** If we use the NT Domain for authentication and it is available,
		** the Domain structure needs to be refreshed.
		*/
		if ( getAuthenticationSource().equalsIgnoreCase( "ntdomain") && (( AuthSource_NTDomain) m_asc).isAvailable())
			ApplianceTransactionExecuter.triggerACMClient( "CycleNTDOMAIN");

		// Uses the same open-and-close pattern as restore(), with the same finally cleanup.
		RegistryKey rootKey = null;
		RegistryKey protocolKey = null;
		RegistryKey addressesKey = null;
		RegistryKey sharesKey = null;
		RegistryKey shareKey = null;

		try
		{
			rootKey = RegistryKey.openKey( -2147483646, 63);
			protocolKey = rootKey.createSubkey( "Appliance\\Network Protocols\\" + super.getProtocolName(), 63);
			// Stored as a string so that restore() can read it back with TAPValue.getboolean.
			protocolKey.setStringValue( "Enabled", TAPValue.getString( new Boolean( getEnabled())));
			protocolKey.setStringValue( "Authentication Source", getAuthenticationSource());
			// Deleting and recreating the key drops addresses that were removed since the last
			// save; otherwise their value names would linger and be restored.
			protocolKey.deleteSubkey( "Addresses");
			addressesKey = protocolKey.createSubkey( "Addresses", 63);
			for ( Enumeration e = getAddresses(); e.hasMoreElements(); )
			{
				String sTmp = ( String) e.nextElement();
				// The address serves as both the value name and the data; restore() reads only the
				// names.
				addressesKey.setStringValue( sTmp, sTmp);
			}
			protocolKey.setStringValue( CIFS_SETTINGS_CIFSNAME, m_sCIFSName);
			protocolKey.setStringValue( CIFS_SETTINGS_WORKGROUP, m_sWorkgroup);
			protocolKey.setStringValue( CIFS_SETTINGS_COMMENT, m_sComment);
			protocolKey.setStringValue( CIFS_SETTINGS_UNICODE, TAPValue.getString( m_bUnicode));
			protocolKey.setStringValue( CIFS_SETTINGS_OPLOCKS, TAPValue.getString( m_bOpLocks));
			protocolKey.setStringValue( CIFS_SETTINGS_ASYNC, TAPValue.getString( m_bAsync));

			/*
			** The best way to handle this is to delete all of the clients
			** than to add them. This is less work.
			*/

			protocolKey.deleteSubkey( "Shares");
			// Recreated empty for the same reason as Addresses, so deleted shares disappear.
			sharesKey = protocolKey.createSubkey( "Shares", 63);

			// We always want at least one share
			if ( m_htShares.isEmpty())
				addShare( new Protocol_CIFS_Share_Client( "data"));

			// Each share goes under a subkey named by its sort name, and restore() later uses that
			// name as the share name.
			for ( Enumeration e = m_htShares.elements(); e.hasMoreElements(); )
			{
				Protocol_CIFS_Share_Client share = ( Protocol_CIFS_Share_Client) e.nextElement();
				shareKey = sharesKey.createSubkey( share.getSortName(), 63);
				shareKey.setStringValue( CIFS_SETTINGS_SHARE_PATH, share.getPath());
				shareKey.setStringValue( CIFS_SETTINGS_SHARE_COMMENT, share.getComment());
				shareKey.close();
				shareKey = null;
			}

			sharesKey.close();
			sharesKey = null;
			addressesKey.close();
			addressesKey = null;
			protocolKey.close();
			protocolKey = null;
			rootKey.close();
			rootKey = null;

		}
		catch ( RegistryException e)
		{
			// A registry error is logged, but the command file is still regenerated, dirty is
			// cleared and true is returned. False is returned only when nothing was dirty.
			DEBUG.snoop( "Registry error with a return of " + String.valueOf( e.getCCode()));
		}
		finally
		{
			if ( null != shareKey)
			{
				shareKey.close();
				shareKey = null;
			}
			if ( null != sharesKey)
			{
				sharesKey.close();
				sharesKey = null;
			}
			if ( null != addressesKey)
			{
				addressesKey.close();
				addressesKey = null;
			}
			if ( null != protocolKey)
			{
				protocolKey.close();
				protocolKey = null;
			}
			if ( null != rootKey)
			{
				rootKey.close();
				rootKey = null;
			}
		}

		// re-write the sys:/ETC/CIFS.CFG file
		ApplianceTransactionExecuter.triggerACMClient( "TagCIFS");

		clearDirty();

		return true;
	}

	/*
	** CIFS TAPCycleEvent
	*/
	class TAPCycleEvent_CIFS extends TAPCycleEventBase implements BaseServerConstants
	{
		// we only need to unload the CIFS module if we also have loaded it
		boolean bLoaded = false;

		/**
		 * Registered under "CycleCIFS", the cycle name linked to "TagCIFS" in the outer
		 * constructor.
		 */
		public TAPCycleEvent_CIFS()
		{
			super( "CycleCIFS", "CycleIPAddresses,CycleNTDOMAIN");
		}

		/*
		** TAP Methods:
		*/

		public boolean assemble()
		{
			// Nothing is loaded while global state 256 is set
			ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
			// While global state 256 is set, nothing is loaded and bLoaded stays false, so the
			// next disassemble unloads nothing.
			if ( ate.globalStateTest( 256))
				return true;

			// Modules load if this protocol is available or the NT domain source is available,
			// because the domain build also needs them.
			boolean bCIFSProtocolEnabled = (( Protocol_CIFS) ProtocolConfig_CIFS.this).isAvailable();

			/*
			** We don't load CIFS if it is disabled AND we don't need to build our Domain, either:
			*/

			if (( false == bCIFSProtocolEnabled) && ( false == (( AuthSource_NTDomain) m_asc).isAvailable()))
				return true;

			// NetWare load the CIFS module
			CommandLine.ExecuteCommand( LOAD_CMD + CIFS_MODULE);

			// NetWare load the CIFSPROX module
			CommandLine.ExecuteCommand( LOAD_CMD + CIFSPROX_MODULE);

			// Set as soon as the load commands are issued, whether or not they succeed, so
			// disassemble will always try to unload.
			bLoaded = true;

			if ((( AuthSource_NTDomain) m_asc).isAvailable())
			{
				// The deadline is now plus 300000 ms, which is five minutes.
				long lFiveMinutes = BaseApplianceConfigure.getCurrentTicksAsMillis() + 300000L;

				// Wait up to five minutes for both modules to be loaded:
				while ( true)
				{
					// The loop checks the deadline, sleeps 5000 ms, then checks for both modules,
					// so it makes at most about 60 polls. A timeout only logs and then falls
					// through to the synch.
					if ( BaseApplianceConfigure.getCurrentTicksAsMillis() > lFiveMinutes)
					{
						DEBUG.snoop( "CIFS will not load into memory.");
						break;
					}
					DEBUG.snoop( "Waiting for CIFS to load into memory.");
					// An interrupt only cuts the current sleep short; the loop continues.
					try { Thread.currentThread(); Thread.sleep( 5000L); } catch ( InterruptedException ie) {}
					if ( BaseApplianceConfigure.isNWModuleLoaded( CIFS_MODULE) && BaseApplianceConfigure.isNWModuleLoaded( CIFSPROX_MODULE))
						break;
				}

				// now, synchronize with the NT Domain
				ate = ApplianceTransactionExecuter.getATE();
				// Runs after the wait whether or not both modules were found loaded.
				ate.invoke( "synch", "ntdomain");
			}

			return true;
		}

		/**
		 * bFailOverCycle is ignored; the unload depends only on bLoaded.
		 */
		public boolean disassemble( boolean bFailOverCycle)
		{
			if ( bLoaded)
			{
				// Unload both modules, CIFSPROX first
				BaseApplianceConfigure.unloadNWModulesAndWait( CIFSPROX_MODULE + " " + CIFS_MODULE);

				bLoaded = false;
			}
			return true;
		}
	}

	/*
	** Supplies the tag values used when writing the CIFS_CMD_FILE.
	*/

	class CIFSTagHandler extends TAPTagHandlerBase
	{
		public CIFSTagHandler()
		{
			super();
		}

		/**
		 * Ignores scanners of any other type. Tag names are matched without regard to case, and an
		 * unmatched tag writes nothing.
		 */
		public void queryTagValue( String sTagName, TAPTextFileScanner tfs)
		{
			if ( ( tfs instanceof TagFileManagerCIFS_CIFS_CMD) == false)
				return;
			TagFileManagerCIFS_CIFS_CMD tfmCIFS = ( TagFileManagerCIFS_CIFS_CMD) tfs;

			if ( sTagName.equalsIgnoreCase( "TagCIFS_ServerName"))
				tfmCIFS.setServerName( getCIFSName());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Authenticate"))
				tfmCIFS.setAuthentication( isDomainAuthentication());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Details"))
				tfmCIFS.setAuthenticationDetails( isDomainAuthentication(), (( AuthSource_NTDomain) m_asc).getDomain(), (( AuthSource_NTDomain) m_asc).getPDCName(), (( AuthSource_NTDomain) m_asc).getPDCAddress(), (( AuthSource_NTDomain) m_asc).getWINSAddress(), getWorkgroup());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_ServerComment"))
				tfmCIFS.setComment( getComment());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Unicode"))
				tfmCIFS.setUnicode( getUnicode());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_OpLocks"))
				tfmCIFS.setOpLocks( getOpLocks());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Async"))
				tfmCIFS.setAsync( getAsync());
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_UserContext"))
				tfmCIFS.addUserContext( ApplianceIdentification.getContext( 1));
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Address"))
			{
				// Collects only the configured addresses that the node list accepts.
				Vector<String> vAddresses = new Vector();
				// The first return value is expected to wrap an IPAddressSearchList. Anything else
				// is logged, and no address is written.
				TAPReturnValue[] tvaTemp = ApplianceTransactionExecuter.getATE().invoke( "get", "nodelists");
				Object oValue = (( TAPValue) tvaTemp[0]).getValue();
				if (( null != oValue) && ( oValue instanceof IPAddressSearchList))
				{
					IPAddressSearchList isl = ( IPAddressSearchList) oValue;
					for ( Enumeration e = getAddresses(); e.hasMoreElements();)
						isl.verifyAndAddAddress(( String) e.nextElement(), vAddresses);
					for ( Enumeration e = vAddresses.elements(); e.hasMoreElements();)
						tfmCIFS.setAddresses(( String) e.nextElement());
				}
				else
					DEBUG.snoop( "Query for node list failed: " + (( TAPValue) tvaTemp[0]).getStringValue());
			}
			else
			if ( sTagName.equalsIgnoreCase( "TagCIFS_Shares"))
			{
				boolean bOneOK = false;

				for ( Enumeration e = ProtocolConfig_CIFS.this.getShareEnumeration(); e.hasMoreElements(); )
				{
					Protocol_CIFS_Share_Client share = ( Protocol_CIFS_Share_Client) e.nextElement();
					// Each share path is checked under the "data:" volume, and only shares whose
					// path is an existing directory are written.
					File file = new File( "data:" + share.getPath());
					if ( file.isDirectory())
					{
						bOneOK = true;
						tfmCIFS.addShare( share.getPath(), share.getName(), share.getComment());
					}
				}

				if ( !bOneOK)
					tfmCIFS.addShare( null, null, null);
			}
		}

		// 1 = NT domain, 2 = LDAP, 0 = neither
		private int isDomainAuthentication()
		{
			// Returns 1 only when m_asc is enabled and the source is "ntdomain". "ldap" needs only
			// the source. For example, "NTDomain" with m_asc disabled returns 0, and a null source
			// also returns 0.
			String sAuth = getAuthenticationSource();
			if ((( AuthSource_Base) m_asc).getEnabled() && ( null != sAuth) && sAuth.equalsIgnoreCase( "ntdomain"))
				return 1;
			if (( null != sAuth) && sAuth.equalsIgnoreCase( "ldap"))
				return 2;
			return 0;
		}
	}
}
