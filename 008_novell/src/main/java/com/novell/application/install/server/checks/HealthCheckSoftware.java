/*
 * Runs ten numbered pre-install health checks against a target server and reports each one as an
 * integer code plus a localized status message. A caller picks a check with runCheck(num, ...),
 * which dispatches to one private check method and returns 0 on success or 1 or 2 on failure;
 * getStatus then returns the message that method left in the shared status field. getCheckCnt and
 * getCheckInfo describe the same numbering for display. Most checks query the server through
 * TargetNode.getServerProxy(), some also read the install response file or the source media.
 * checkProdSync records in a static flag whether clustering is installed, and checkNSSVolumes
 * reads that flag, so check 6 should run before check 7.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class HealthCheckSoftware implements HealthCheckInterface
   {

     /**
      * Install-type code given to every check's HealthCheckInfo; all ten checks report this same
      * type.
      */
     public static final int LOCAL = 103;

	// Status
	private String status = new String();
	/**
	 * Message catalog shared by all instances, loaded once by the static initializer below from
	 * the "HealthCheck" properties for the default display locale.
	 */
	private static PropertiesMsgFile msgFile = null;

	/**
	 * Static, so it is shared by all instances. It is set only by checkProdSync from the registry
	 * and read by checkNSSVolumes; until check 6 has run it stays false.
	 */
	private static boolean clusteringInstalled = false;
	
	/**
	 * Product version stored by checkOSVersion; checkNSSVolumes and checkProdSync fetch their own
	 * copy into locals instead of reading this field.
	 */
	ServerProxy.NLMVersion serverVer;

	static
	{
		// Runs once at class load, before any check can look up a message.
		InstallLocale displayLocale = new InstallLocale();
		msgFile = new PropertiesMsgFile( displayLocale, "HealthCheck", null );
	}

	/**
	 * Is HCSS loaded?
	 */
	private int checkHCSS()
	{
		boolean HCSSLoaded;
		try
		{
			// A return of 0 from isNLMLoaded makes HCSSLoaded true, which leads to the
			// failed-status branch returning 1; any other value passes.
			HCSSLoaded = ( 0 == TargetNode.getServerProxy().isNLMLoaded( "HCSS" ) );
		} catch ( InstallException e )
		{
			status = "Exception thrown:" + e.getMessage();
			return (2);
		}

		if ( !HCSSLoaded )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.HCSSCheckSucceeded" );
			return (0);
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.HCSSCheckFailed" );
			return (1);
		}
	}

	/**
	 * Check for IP binding
	 */
	private int checkIPBound() 
	{
		boolean ipBound = false;
		// asking for an IP:
		final int IP = 2;

		try
		{
			// Asks whether frame type 2 is bound, with an empty name; only a result of 0 counts as
			// bound.
			ipBound = ( 0 == TargetNode.getServerProxy().isFrameBound("", IP) );
		} catch ( InstallException e )
		{
			status = "Exception thrown:" + e.getMessage();
			e.printStackTrace();
			return (2);
		}

		if (ipBound)
		{
			// This success text is a fixed literal and is not read from the message catalog.
			status = "IP Bound";
			return (0);
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.NoIPError" );
			return (1);
		}
	}

	/**
	 * Check for the presence of a language pack
	 * @return int
	 */
	private int checkLanguage()
	{
		int language = 0;

		try
		{
			// The numeric OS language ID becomes the last directory name of the path built below,
			// for example 4 gives <source>\install\nls\4.
			language = TargetNode.getServerProxy().getOSLanguageID();
		} catch ( InstallException e )
		{
			status = "Exception thrown:" + e.getMessage();
			return (2);
		}

	   /*
		* Now check this language bits on CDROM; check for existence of
		* LOCALSEL.MSG
		*/

		String path =
			ToolKit.getDefaultToolKit().getSourcePath()
				+ "\\install\\nls\\"
				+ language;
		boolean languageAvailable = false;
		FileLocation fl = new FileLocation( path );

		try
		{
			// A lookup error is treated the same as a missing file, so this check can only return
			// 0 or 1 once the language ID is known.
			languageAvailable = fl.fileExists( "LOCALSEL.MSG" );
		} catch ( InstallException e )
		{
			System.out.println( "HealthCheckSoftware checkLanguage fl.fileExists threw: " + e );
			languageAvailable = false;
		}

		if ( languageAvailable == true )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.LanguageCheckSucceeded" );
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.LanguageCheckFailed" );
		}

		if ( languageAvailable )
			return (0);
		else
			return (1);
	}

	/**
	 * returns a warning if the NICI status check fails.
	 */
	private int checkNICI()
	{
		// ServerProxy test.
		boolean NICIisOK;
		try
		{
			// Only a NICI status of 0 counts as initialized. Unlike most checks here, an exception
			// returns 1 instead of 2.
			if ( TargetNode.getServerProxy().checkNiciStatus() == 0 )
				NICIisOK = true;
			else
				NICIisOK = false;
		} catch ( InstallException e )
		{
			status = "Exception thrown:" + e.getMessage();
			return (1);
		}
		if ( NICIisOK )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.NICICheckSucceeded" );

			// record in the response file that NICI is initialized
			ResponseFile rf = Driver.getInstance().getResponseFile();
				// Records the initialized state in the response file under section "NWI:License"
				// so later install steps can read it; this write happens only on success.
				rf.putString( "NWI:License", "Nici Initialized", "true" );

			return (0);
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.NICICheckFailed" );
			return (1);
		}
	}

	/**
	 * returns an error if writable NSS volumes are present and clustering
	 * is not installed
	 */
	private int checkNSSVolumes()
	{
		boolean nssVolumesExist = false;

		System.out.println( "HealthCheckSoftware checkNSSVolumes" );

		status = "";
		
		// This local hides the serverVer field, so this check does not depend on checkOSVersion
		// having run.
		ServerProxy.NLMVersion serverVer;
		try
		{
			serverVer = TargetNode.getServerProxy().getProductVer();
		} catch (InstallException e) {
			e.printStackTrace();
			// If the version cannot be read, the check passes (returns 0) and status stays empty.
			return (0);
		}

		
		// Only a major version of 5 is examined; any other version returns 0 with no volume scan.
		if ( serverVer.major == 5 ) //Warn if this is NW5
		{
			Vector volumeList = null;
			try
			{
				volumeList = TargetNode.getServerProxy().listVolumes();
			} catch ( InstallException e )
			{
            status = "Exception thrown:" + e.getMessage();
				e.printStackTrace();
				return (2);
			}
			

			// For all volumes found, check to see if they are NSS
			for ( int i = 0; i < volumeList.size(); i++ )
			{
				String volumeName = (String) volumeList.elementAt( i );
				System.out.println(
					"HealthCheckSoftware checkNSSVolumes: checking volume:"
						+ volumeName );
				// A volume triggers the error only if it is NSS, is not one of the admin volumes
				// _ADMIN or NSS_ADMIN (compared case-insensitively), and is not read-only. The
				// first such volume ends the scan, and an exception on any volume returns 2 at
				// once.
				try
				{
					// Found NSS volume.  Warn users
					if (TargetNode.getServerProxy().IsVolumeNSS( volumeName )
							&& !volumeName.equalsIgnoreCase("_ADMIN")
							&& !volumeName.equalsIgnoreCase("NSS_ADMIN")
							&& !TargetNode.getServerProxy().volumeIsReadonly(
									volumeName)) {
						System.out.println("HealthCheckSoftware checkNSSVolumes: volume is NSS, set warning");
						nssVolumesExist = true;
						break;
					}
				} catch ( InstallException e )
				{
            status = "Exception thrown:" + e.getMessage();
					e.printStackTrace();
					return (2);
				}
			}

			if ( nssVolumesExist == true )
         {
				// Writable NSS volumes are allowed when checkProdSync has found the clustering
				// key; otherwise the error text becomes the status and is also shown in a modal
				// message box before returning 2.
				if ( clusteringInstalled == false )
				{
					status =	msgFile.getMessage( "HealthCheckSoftware.NSSVolumeCheckErrorText" );
               new MessageBox( 
											new JFrame(), 
											msgFile.getMessage( "HealthCheckSoftware.NSSVolumeCheckErrorTitle" ),
											status, 
											3,
											1 );
				
					return (2);
				}
         }
		}

		return (0);
	}

	private int checkOSVersion()
	{
		boolean revMatch = false;
		int   index = 1;
		boolean versionMatch = false;
		String versionString;

		int major = 0;
		int minor = 0;
		int rev   = 0;

		try
		{
			serverVer = TargetNode.getServerProxy().getProductVer();
		} catch ( InstallException e )
		{
         status = "Exception thrown:" + e.getMessage();
			return (2);
		}

		System.out.println("getProductVer: returned: "+serverVer.major+"."+serverVer.minor+"."+serverVer.rev);

		ResponseFile rf = Driver.getInstance().getResponseFile();

		// Reads "Version 1", "Version 2", and so on from section "P-NWI:Upgrade Versions" until
		// one matches the server's major.minor or an entry yields major 0. Example: server 6.0.3
		// with entries "5.0.8" and "6.0.2" fails to match on index 1, matches on index 2, and
		// passes because 3 >= 2.
		do {
			major = 0;
			minor = 0;
			rev   = 0;

			// A missing entry returns null, which leaves major at 0 and so ends the loop after
			// this pass.
			versionString = rf.getString( "P-NWI:Upgrade Versions", "Version " + index);

			if(versionString != null)
			{
				try
				{
					// Entries are expected as major.minor.rev. For a short entry such as "6.0",
					// the missing third token is caught and logged, and rev stays 0.
					StringTokenizer tokens = new StringTokenizer(versionString,".");
					if ( tokens != null )
					{
						major = Integer.valueOf(tokens.nextToken()).intValue();
						minor = Integer.valueOf(tokens.nextToken()).intValue();
						rev   = Integer.valueOf(tokens.nextToken()).intValue();
					}
				} catch (NoSuchElementException e)
				{
					System.out.println( "HealthCheckSoftware checkOSVersion tokens.nextToken() threw: " + e );
				}
			}
			
			// Once major and minor match, the loop stops, so only the first matching entry's rev
			// is compared. For example, server 6.0.1 against "6.0.2" fails even if a later entry
			// is "6.0.0".
			if (serverVer.major == major && serverVer.minor == minor)
			{
				versionMatch = true;
				if (serverVer.rev >= rev)
					revMatch = true;
				else
					revMatch = false;
			}
			index++;

		} while(major != 0 && versionMatch == false);

		// The status text always ends with the server's own dotted version, whether the check
		// passes or fails.
		if (revMatch == true && versionMatch == true)
		{
			status = msgFile.getMessage("HealthCheckSoftware.OSVersionCheckSucceeded") + " " +
				serverVer.major+"."+serverVer.minor+"."	+serverVer.rev;
			return (0);
		} else
		{
			status = msgFile.getMessage("HealthCheckSoftware.OSVersionCheckFailed") + " " +
				serverVer.major+"."+serverVer.minor+"."+serverVer.rev;
			// FATAL if we can't even tell what the version is
			if (serverVer.major == 0)
				return (2);
			else
				return (1);
		}
	} /* End checkOSVersion */

	/**
	 * returns an error if ProdSync could not be loaded or registery keys
   * for NICI or EDIR are out of sync 
	 */
	private int checkProdSync()
	{

		int ccode = 0;

		boolean copyNici = false;
		boolean copyEdir = false;
		boolean remote = false;
		String  niciStr = null;
		String  edirStr = null;
		String  bootPath = null;

		RegistryKeyFactory rkf = null;
		RegistryKey  localMC = null;
		RegistryKey  productdir = null;
		String serverName = null;

		try 
		{
			ToolKit tk = ToolKit.getDefaultToolKit();
			// Any exception while reading or comparing REMOTEINSTALL leaves remote false, so the
			// registry and copy steps below run locally. Only the value "1" (case ignored) selects
			// remote mode.
			String re = tk.getEnvironmentParam("REMOTEINSTALL");
			if (re.equalsIgnoreCase("1"))
				remote = true;
			else
				remote = false;
		}
		catch (Exception e) 
		{
			System.out.println( "searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")" );
			remote=false;
		}

		try
		{
			// get C:\\NWSERVER or from variable NWBOOT
			bootPath = this.getBootPath();
			// The boot path is upper-cased before it is used as the copy source below.
			bootPath = bootPath.toUpperCase();

			serverName = TargetNode.getServerProxy().getFileServerName();

			// Have ProdSync transfer the product versions to the registry
			TargetNode.getServerProxy().syncProductDatFile();

			// The build's expected NICI and EDIR versions come from the response file's "Product
			// Versions" section. They are read after syncProductDatFile has been asked to write
			// the installed versions to the registry.
			ResponseFile rf = Driver.getInstance().getResponseFile();

			String niciVersionStr = rf.getString("Product Versions", "NICI");
			String edirVersionStr = rf.getString("Product Versions", "EDIR");

			rkf = new RegistryKeyFactory();

			// In remote mode the registry is opened on the named file server; otherwise the same
			// root key is opened locally.
			if ( remote )
				localMC =  RegistryKeyFactory.getRegistryKey( serverName, 0x80000002, 0x3f );
			else
				localMC =  RegistryKeyFactory.getRegistryKey( 0x80000002, 0x3f );

			try
			{
				// If the "Installed Products" key is missing, the sync is taken to have failed and
				// the method returns 2 before any per-product check.
				productdir = localMC.lookup("Software\\Novell\\Installed Products");
			} catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("Prodsync.nlm failed to transfer versioning keys to the registery");
				status = msgFile.getMessage( "HealthCheckSoftware.ProdSyncCheckFailed" );
				return (2);
			}

			// Check for NICI key in Registry
			try 
			{
				RegistryKey niciDir = productdir.lookup("NICI");
				niciStr = niciDir.getStringValue("0");
				// Registry version greater than the build version means the registry is ahead, so
				// the NICI loader is flagged for copying. A null build version makes
				// compareVersions throw, which lands in the missing-key branch.
				if (compareVersions( niciStr, niciVersionStr ) > 0 )
				{ 
					copyNici = true; //Registry is out of sync
					System.out.println("NICI Key is greater than in what is in the build");
				}
			} catch (Exception e) {
				System.out.println("NICI Key not found in Registry");
				String args[] = new String[1]; 
				args[0] = new String( "NICI" );
				status  = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckKeyFailed", args);
				// A missing NICI key sets code 2 but does not stop the method, so the EDIR and
				// clustering lookups still run and a later message can replace this status.
				ccode = 2;
			}

			// Check for EDIR key in Registry
			try 
			{
				RegistryKey edirDir = productdir.lookup("EDIR");
				edirStr = edirDir.getStringValue("0");
				if (compareVersions( edirStr, edirVersionStr ) > 0 )
				{
					copyEdir = true; //Registry is out of sync
					System.out.println("EDIR Key is greater than in what is in the build");
				}
			} catch (Exception e) {
				System.out.println("EDIR Key not found in Registry");
				try
				{
					// A missing EDIR key counts as an error only when the server's major version
					// is 6 or higher, or when the version itself cannot be read. In both cases the
					// catch below sets the error status and code 2; below version 6 the missing
					// key is ignored.
					ServerProxy.NLMVersion serverVer = TargetNode.getServerProxy().getProductVer();
					// a missing key is only a failure on version 6 and above
					if( serverVer.major >= 6 )
					{
						System.out.println( "Missing registry key in version " + serverVer.major + "." + serverVer.minor );
						throw new InstallException( "" );
					}
				}
				catch( Exception dow )
				{
					String args[] = new String[1]; 
					args[0] = new String( "EDIR" );
					status  = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckKeyFailed", args);
					ccode = 2;
				}
			}
			
			// the NWCS key means clustering is installed
			try
			{
				// Only the key's existence matters; its value is never read.
				productdir.lookup( "NWCS" );
				clusteringInstalled = true;
			}
			catch( Exception e )
			{
				clusteringInstalled = false;
			}
	
			// The success message is set only if neither key check has failed. The copy step below
			// can still turn the result into 2.
			if ( ccode == 0 )
			{
				status = msgFile.getMessage( "HealthCheckSoftware.ProdSyncCheckSucceeded" );
			}
		} catch ( Exception e )
		{
			// Registry setup failed.  Set status and return a failure.
			e.printStackTrace();
			System.out.println("Registery Key setup failed.");
			status = msgFile.getMessage( "HealthCheckSoftware.ProdSyncCheckFailed" );
			System.out.println( "Exception thrown: " + e.getMessage() + "  status:" + status);
			return (2);
		}

		
		// The registry holds a newer NICI or EDIR than the build, so copy the
		// loaders from the boot path to the startup directory.
		String   copyArgs[] = new String[1]; 
		// copyArgs holds the name of the file being copied, so a failure message names the file
		// that failed. If XIM.XLM copies and DSLOADER.NLM fails, the message names DSLOADER.NLM.
		try 
		{
			CopyEngine copyEngine = null; 
			NetWareDos dosCopy = null;
			// Remote installs copy through a server-side DOS helper; local installs use
			// CopyEngine. Exactly one of the two objects is created.
			if ( remote )  
				dosCopy = new NetWareDos(serverName, false);
			else
				copyEngine = new CopyEngine();

			if (copyNici == true) 
			{
				// Both loaders go from the boot path to C:\NWUPDATE\STARTUP. Each is copied only
				// if its registry version was found to be newer than the build's.
				copyArgs[0] = new String( "XIM.XLM" );
				if ( remote )
					dosCopy.copyFromDosToDos( bootPath, "XIM.XLM", "C:\\NWUPDATE\\STARTUP", "XIM.XLM" );
				else
					copyEngine.copy("XIM.XLM", bootPath, "C:\\NWUPDATE\\STARTUP");
			}
			if (copyEdir == true)
			{
				copyArgs[0] = new String( "DSLOADER.NLM" );
				if ( remote )
					dosCopy.copyFromDosToDos( bootPath, "DSLOADER.NLM", "C:\\NWUPDATE\\STARTUP", "DSLOADER.NLM" );
				else
					copyEngine.copy("DSLOADER.NLM", bootPath, "C:\\NWUPDATE\\STARTUP");
			}

		} catch (InstallException e) {
			System.out.println("Error copying dsloader.nlm or xim.xlm");
			status  = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckFailedCopy", copyArgs );
			e.printStackTrace();
			// A copy failure overrides any success status and returns 2. An earlier key error
			// keeps code 2, but its status is replaced by the copy-failure message.
			ccode = 2;
		}

		// 0 only if the registry lookups, the key checks and any needed copies all succeeded.
		return (ccode);
	} /* End checkProdSync */

   /** 
    * This function checks if SFT3 is loaded or not
    */
	private int checkSFT3()
	{
   	boolean isSFT3;

		try
		{
			// A return of 0 from isSFT3 means SFT3 is present, which fails this check with 2
			// rather than 1.
			isSFT3 = ( 0 == TargetNode.getServerProxy().isSFT3() );
		} catch ( InstallException e )
		{
         status = "Exception thrown:" + e.getMessage();
			return (2);
		}

		if ( !isSFT3 )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.SFT3CheckSucceeded" );
			return (0);
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.SFT3CheckFailed" );
			return (2);
		}
	} /* End of checkSFT3() */

	/**
	 * This function checks if the ssl installation was successful
	 * or not.
	 */
	private int checkSSL()
	{
      boolean   sslOk;

		// only OS type 2 is checked
		switch ( Util.getOSType() )
		{
			// On any OS type other than 2, the check passes at once without setting a message, so
			// getStatus returns the empty string that runCheck stored.
			case 2: break;
			default: return( 0 );
		}

		sslOk = false;

		try
		{
			// Any exception, not only InstallException, is caught here and returns 2.
			sslOk = TargetNode.getServerProxy().sslHealthCheck();
		} catch ( Exception e )
		{
         status = "Exception thrown:" + e.getMessage();
			return (2);
		}

		if ( sslOk )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.SSLCheckSucceeded" );
			return (0);
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.SSLCheckFailed" );
			return (2);
		}
	} /* End of checkSSL() */

	/**
	 * returns a warning if the matching TCPIP.NLM is missing from the source
	 */
	private int checkTCPIPEncryption()
	{
		String TCPIPDesc = null;
		boolean tcpipOK = false;

		try
		{
			// Reads and upper-cases the server's TCPIP.NLM description. If the call throws,
			// TCPIPDesc stays null and the "n" directory is chosen below.
			TCPIPDesc = (TargetNode.getServerProxy().getNLMDescription("TCPIP.NLM")).toUpperCase();
		} catch ( InstallException e1 )
		{
			System.out.println( "HealthCheckSoftware checkTCPIPEncryption ServerProxy.getNLMDescription threw: " + e1 );
		}

		// Pick the encryption directory from TCPIP.NLM's description.

		String encryptChar;
		// Selects the tcpd directory when the description contains "DOMESTIC", "128" or "EXPORT",
		// and tcpn otherwise. Example: a description containing "128-BIT" selects "d".
		if ( TCPIPDesc != null && TCPIPDesc.indexOf( "DOMESTIC" ) != -1 )
			encryptChar = "d";
		else
			if ( TCPIPDesc != null && TCPIPDesc.indexOf( "128" ) != -1 )
				encryptChar = "d";
			else
				if ( TCPIPDesc != null && TCPIPDesc.indexOf( "EXPORT" ) != -1 )
					encryptChar = "d";
				else
					encryptChar = "n";

		// Builds <source>\products\tcpip\tcpd or <source>\products\tcpip\tcpn, then checks that
		// TCPIP.NLM exists there. A lookup error counts as missing and returns 1.
		String path =
			ToolKit.getDefaultToolKit().getSourcePath()
				+ "\\products\\tcpip\\tcp"
				+ encryptChar;
		tcpipOK = false;
		FileLocation fl = new FileLocation( path );
		try
		{
			tcpipOK = fl.fileExists( "TCPIP.NLM" );
		} catch ( InstallException ex )
		{
			tcpipOK = false;
			System.out.println( "HealthCheckSoftware checkTCPIPEncryption fl.fileExists threw: " + ex );
		}

		if ( tcpipOK )
		{
			status = msgFile.getMessage( "HealthCheckSoftware.TCPIPEncryptionCheckSucceeded" );
		} else
		{
			status = msgFile.getMessage( "HealthCheckSoftware.TCPIPEncryptionCheckFailed" );
		}

		System.out.println( "HealthCheckSoftware checkTCPIPEncryption desc: " + TCPIPDesc );
		System.out.println( "HCS checkTCPIPEncryption encrypt level: " + encryptChar + " return: " + tcpipOK );

		if ( tcpipOK )
		{
			return (0);
		} else
		{
			return (1);
		}
	}

	/**
	 * Compares dotted versions field by field and returns the first nonzero difference, so only
	 * the sign of the result is meaningful. Example: "3.0.10" against "3.0.9" gives 0, 0, then
	 * 10-9 = 1. When one string has fewer fields, comparison stops at the shorter one, so "3.0"
	 * against "3.0.1" returns 0. A null argument or a non-numeric field throws InstallException.
	 */
	private int compareVersions( String version1, String version2 )
									   throws InstallException
	{
		int ccode = 0;

		if ( version1 == null || version2 == null )
		{
			String error = new String( "compareVersions invalid version 1: " + version1 + "  2: " + version2 );
			System.out.println( error );
			throw new InstallException( error );
		}

		StringTokenizer st1 = new StringTokenizer( version1, "." );
		StringTokenizer st2 = new StringTokenizer( version2, "." );
		String token1, token2;

		while( st1.hasMoreTokens() && st2.hasMoreTokens() )
		{
			token1 = st1.nextToken();
			token2 = st2.nextToken();

			// if token on server is greater then token returned from nici key
			// out of sync
			try
			{
				// Integer.decode also accepts hexadecimal forms such as "0x10", and it reads a
				// leading zero as octal, so "010" is decoded as 8.
				ccode = Integer.decode(token1).intValue() - Integer.decode( token2 ).intValue();
			} catch ( NumberFormatException e )
			{
				String error = new String( "compareVersions invalid version 1: " + version1 + "  2: " + version2 );
				System.out.println( error );
				throw new InstallException( error + " exception " + e );
			}
			if( 0 == ccode )
				continue;
			else
				break;
		}
		return ccode;
	}

	/**
	 * Uses the NWBOOT environment parameter when it is non-blank, else the fixed C:\NWSERVER.
	 */
	private String getBootPath()
	{
		String bootPath = ToolKit.getDefaultToolKit().getEnvironmentParam( "NWBOOT" );
		if ( isEmpty( bootPath ) )
			bootPath = new String( "C:\\NWSERVER" );
		return bootPath;
	}

	/**
	 * Must stay equal to the number of cases handled by getCheckInfo and runCheck, which both
	 * accept 0 through 9.
	 */
	public int getCheckCnt()
	{
		return 10;
	}

	/**
	 * Need to return the following information for each check:
	 * 1. Name of check
	 * 2. Description of check
	 * 3. classname
	 * 4. install type it runs on
	 * 5. check number
	 * 6. dependent health checks
	 */
	public HealthCheckInfo getCheckInfo( int num )
	{
		String name, description;
		int type;
		HealthCheckInfo hci = null;

		InstallLocale display = new InstallLocale();

		String dependentHealthChecks = "";
		boolean hidden = false;

		// Check numbers here match the dispatch in runCheck. Checks 1, 5, 7, 8 and 9 are marked
		// hidden; an out-of-range number returns null instead of an info object.
		switch ( num )
		{
			case 0 :
				name = msgFile.getMessage( "HealthCheckSoftware.OSVersionCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.OSVersionCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				break;

			case 1 :
				name = msgFile.getMessage( "HealthCheckSoftware.SFT3CheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.SFT3CheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;

			case 2 :
				name = msgFile.getMessage( "HealthCheckSoftware.NICICheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.NICICheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				break;

			case 3 :
				name = msgFile.getMessage( "HealthCheckSoftware.TCPIPEncryptionCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.TCPIPEncryptionCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				break;

			case 4 :
				name = msgFile.getMessage( "HealthCheckSoftware.LanguageCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.LanguageCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				break;

			case 5 :
				name = msgFile.getMessage( "HealthCheckSoftware.HCSSCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.HCSSCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;

			case 6 :
				name = msgFile.getMessage( "HealthCheckSoftware.ProdSyncCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.ProdSyncCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				break;

			case 7 :
				name = msgFile.getMessage( "HealthCheckSoftware.NSSVolumeCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.NSSVolumeCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;

			case 8 :
				name = msgFile.getMessage( "HealthCheckSoftware.SSLCheckName" );
				description = msgFile.getMessage( "HealthCheckSoftware.SSLCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;

			case 9 :
				// The SSL messages are looked up, but the fixed "IP Check" text is used.
				name = "IP Check";
				msgFile.getMessage( "HealthCheckSoftware.SSLCheckName" );
				description = "IP Check";
				msgFile.getMessage( "HealthCheckSoftware.SSLCheckDescription" );
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;

			default :
				return null;
		}

		// Every check reports this same class as its classname, with no dependent checks.
		hci = new HealthCheckInfo();
		hci.setName( name );
		hci.setDescription( description );
		hci.setClassname( "com.novell.application.install.server.checks.HealthCheckSoftware" );
		hci.setType( type );
		hci.setDependentHealthChecks( dependentHealthChecks );
		hci.setCheckNum( num );
		hci.setHidden( hidden );
		return hci;
	}

	/**
	 * Holds the message left by the most recent runCheck call on this instance; it is empty until
	 * a check sets it.
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * Convenience function.
	 */
	private boolean isEmpty( String test )
	{
		// Returns true for null or for a string that is empty after trimming whitespace, so a
		// value of spaces only counts as empty.
		if ( test == null )
			return true;

		test = test.trim();
		if ( test.equals( "" ) )
			return true;
		else
			return false;
	}

	/**
	 * runs this check.
	 * The result is returned and the status message is stored in a member variable.
	 */
	public int runCheck( int num, int mode, String tree, String server )
	{
		// Defaults to 2, so an unknown check number returns 2 with an empty status.
		int ret = 2;
		InstallLocale display = new InstallLocale();
		// This local catalog hides the static msgFile; the check methods still use the static one.
		PropertiesMsgFile msgFile = new PropertiesMsgFile( display, "HealthCheck", null );

		String error = "";
		// Clears the previous check's message, so a check that returns without setting status
		// (such as checkSSL on a non-matching OS type) reports an empty string.
		status = "";

		switch ( num )
		{
			case 0 : // checkOSVersion
				ret = checkOSVersion();
				break;

			case 1 : // SFT3
				ret = checkSFT3();
				break;

			case 2 : // checkNICI
				ret = checkNICI();
				break;

			case 3 : // checkTCPIPEncryption
				ret = checkTCPIPEncryption();
				break;

			case 4 : // checkLanguage
				ret = checkLanguage();
				break;

			case 5 : // checkHCSS
				ret = checkHCSS();
				break;

			case 6 : // checkProdSync
				ret = checkProdSync();
				break;

			case 7 : // checkNSSVolumes
				ret = checkNSSVolumes();
				break;

			case 8 : // checkSSL
				ret = checkSSL();
				break;

			case 9 : // verifyIP
				ret = checkIPBound();
				break;

			default :
				break;
		}

		return ret;
	}
}
