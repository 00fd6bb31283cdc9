/*
 * Decides whether a plug-in module fits the running host and reads module data from package
 * manifests. getNPMInfo opens a package file as a zip and finds its META-INF/MANIFEST.MF entry. It
 * hands that entry's stream to getNPMInfoFromManifest, which fills a ModuleInfo.
 * doesModuleMeetCriteria then checks that ModuleInfo's min and max versions and its OS list
 * against a given version, OS name and platform. The remaining helpers probe the host through the
 * file system or the os.name property, and removeRegistry deletes an installer registry file; the
 * class keeps no state and every method is static.
 */
package com.novell.emframe.fw.config;

import com.novell.application.iManager.install.D;
import com.novell.emframe.fw.VersionInfoMod;
import com.novell.nps.serviceProviders.ZipOps;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ModUtils
{
	/**
	 * Returns true only when the min version is set and not above ccMajorMin, any max version that
	 * is set is not below it, and the OS plus platform string is in the module's supported list.
	 * Every check runs even after one fails, because retVal is only ever turned to false and never
	 * back to true.
	 */
	public static boolean doesModuleMeetCriteria( ModuleInfo a_modInfo,
		VersionInfoMod ccMajorMin, String a_cc_os, String a_cc_platform )
	{
		boolean retVal = true;

		D.log("----------------------------------------------------------------------------------------------");

		logiManagerInfo( ccMajorMin, a_cc_os, a_cc_platform );
		logManifestInfo( a_modInfo );

		D.log("+++ Does this Module Meet Criteria? +++");
		// Check out the min and max required values:
		if ( ( a_modInfo.getMinRequiredVersion() == null ) ||
			 ( a_modInfo.getMinRequiredVersion().length() <= 0 ) )
		{
			// Min Required is required. It must be set in the mainfest file 
			retVal = false;
			D.log("Min Required Version: This is a required field that must be set in the manifest file");
		}
		else
		{
			VersionInfoMod minRequiredVersion = new VersionInfoMod( a_modInfo.getMinRequiredVersion() ); 

			// The bound is inclusive: a ccMajorMin equal to the min version (compareTo gives 0)
			// passes.
			if ( ccMajorMin.compareTo( minRequiredVersion ) >= 0 )
			{
				D.log("Min Required Version: " + minRequiredVersion.getVersionString() + " OK.");
			}
			else
			{
				// min version is less then required.
				retVal = false;
				D.log("Min Required Version: " + minRequiredVersion.getVersionString() + " This module doesn't meet the minimum version requirement.");
			}
		}

		// An empty or missing max means there is no upper bound, unlike the min, which is
		// mandatory.
		if ( ( a_modInfo.getMaxRequiredVersion() == null ) ||
			 ( a_modInfo.getMaxRequiredVersion().length() <= 0 ) )
		{
			// OK if Max Required isn't set
			D.log("Max Required Version: Has not been set. OK");
		}
		else
		{
			VersionInfoMod maxRequiredVersion = new VersionInfoMod( a_modInfo.getMaxRequiredVersion() ); 

			// Also inclusive, so a version equal to the max passes.
			if ( ccMajorMin.compareTo( maxRequiredVersion ) <= 0 )
			{
				D.log("Max Required Version: " + maxRequiredVersion.getVersionString() + " OK.");
			}
			else
			{
				// version is greater than the max allowed.
				retVal = false;
				D.log("Max Required Version: " + maxRequiredVersion.getVersionString() + " This module doesn't meet the Maximum version requirement.");
			}
		}

		// Maps the OS name onto the prefix used in supported-OS lists. The match is
		// case-insensitive and by substring, and Windows is tested before Linux and NetWare. An OS
		// that matches none of them leaves the prefix empty.
		String osString = "";
		if ( a_cc_os.toLowerCase().indexOf( "windows" ) != -1 ) // Windows OS
		{
			osString = "Windows";
		}
		else if ( a_cc_os.toLowerCase().indexOf( "linux" ) != -1 ) // Linux OS
		{
			osString = "Linux";
		}
		else if ( a_cc_os.toLowerCase().indexOf( "netware" ) != -1 ) // NetWare OS
		{
			osString = "NetWare";
		}

		// Prefix and platform are joined with no separator, so 'Linux' and 'Server' give
		// 'LinuxServer'. With an empty prefix only the platform is checked, and since
		// isSupportedOSType matches substrings, 'Server' alone is found inside 'LinuxServer'.
		if ( a_modInfo.isSupportedOSType( osString + a_cc_platform ) )
		{
			D.log("OS Supported: " + osString + a_cc_platform + " YES.");
		}
		else
		{
			retVal = false;
			D.log("OS Supported: " + osString + a_cc_platform + " NO.");
		}

		if ( retVal )
		{
			D.log("Keeping: Module Meets Criteria.");
		}
		else
		{
			D.log("Discarding: Module DOESN'T Meet Criteria!");
		}

		return retVal;
	}

	private static void logiManagerInfo( VersionInfoMod ccMajorMin, String a_cc_os, String a_cc_platform )
	{
		D.log("+++ iManager Information +++");
		D.log("iManager Version: " + ccMajorMin.getVersionString());
		D.log("iManager OS: " + a_cc_os);
		D.log("iManager Platform: " + a_cc_platform);

		String returnVal = "true";
	}

	private static void logManifestInfo( ModuleInfo a_modInfo )
	{
		D.log("+++ Manifest Information +++");
		D.log("Manifest Module-ID: " + a_modInfo.getModuleID());
		D.log("Manifest Implementation Version: " + a_modInfo.getModuleVersion());
		D.log("Manifest Min-iManager-Version: " + a_modInfo.getMinRequiredVersion());
		D.log("Manifest Max-iManager-Version: " + a_modInfo.getMaxRequiredVersion());
		D.log("Manifest Supported-OS: " + a_modInfo.getSupportedOSTypes());

		if ( a_modInfo.isLocal() )
		{
			D.log("Location: local package directory");
		}
		else
		{
			D.log("Location: download.xml file");
		}
	}

	/**
	 * Returns 'Workstation' when WEB-INF/workstation.txt exists under installPath, otherwise
	 * 'Server'. These are the same platform suffixes that follow the OS names in
	 * ModuleInfo.SUPPORTED_OSES.
	 */
	public static String getiManagerPlatform( String installPath )
	{
		String retVal = "Server";
		String ccWorkstationFilePath = installPath + "/WEB-INF/workstation.txt";	
		File ccWorkstationFile = new File( ccWorkstationFilePath );

		// On workstation we have to use the file to ident that. On server the file doesn't exist
		if ( ccWorkstationFile.exists() )	
			retVal = "Workstation";

		return retVal;
	}

	/**
	 * Gives a fixed marker-file path: the Windows path when isWindows holds, otherwise the Linux
	 * path.
	 */
	private static String getWorkstationPath()
	{
		String retVal = "/var/opt/novell/iManager/nps/WEB-INF/workstation.txt";

		if ( ModUtils.isWindows() ) // Windows
		{
			retVal = "c:/progra~1/novell/tomcat/webapps/nps/WEB-INF/workstation.txt";
		}

		return retVal;
	}

	/**
	 * This is a case-sensitive prefix test on the standard os.name property, so 'Windows 10' gives
	 * true but 'windows' would not.
	 */
	public static boolean isWindows()
	{
		boolean retVal = false;

		String osName = System.getProperty("os.name");

		if ( osName.startsWith("Windows" ) )
		{
			retVal = true;
		}

		return retVal;
	}

	public static boolean isLinux()
	{
		boolean retVal = false;

		String osName = System.getProperty("os.name");

		if ( osName.startsWith("Linux" ) )
		{
			retVal = true;
		}

		return retVal;
	}

	/**
	 * Detects SUSE only by whether /etc/SuSE-release exists, whatever os.name says.
	 */
	public static boolean isSuse()
	{
		boolean retVal = false;
		File suseFile = new File( "/etc/SuSE-release" );

		if ( suseFile.exists() )
		{
			retVal = true;
		}

		return retVal;
	}

	// Reads the module information from the manifest inside an NPM file
	public static void getNPMInfo( String fileName, ModuleInfo modInfo )
	{
		// The module ID is cleared first, so a file that is unreadable or empty (checked just
		// below) returns with an empty ID and all other fields untouched.
		File modFile = new File( fileName );
		modInfo.m_sModuleID = "";

		ZipFile npmFile = null;
		BufferedReader reader = null;

		if ( modFile.canRead() && ( modFile.length() > 0 ) )
		{
			try
			{
				npmFile = new ZipFile( modFile );

				// Look up the manifest entry, falling back to a lower case path
				String filePath = "META-INF/MANIFEST.MF";
				ZipEntry zipEntry = npmFile.getEntry( filePath );

				// Lookup order is the exact 'META-INF/MANIFEST.MF' path, then the all lower-case
				// path. If neither exists, the zip file name is used as both title and ID, with
				// version 'Unknown'.
				if ( null == zipEntry )
				{
					D.log("The NPM file " + npmFile.getName() + " does not have an acceptable path or name for manifest file, (has to be: WEB-INF/modules/<plugin>/META-INF/MANIFEST.MF)" );

					filePath = filePath.toLowerCase();
					zipEntry = npmFile.getEntry( filePath );

					if ( null == zipEntry )
					{
						modInfo.m_sTitle = npmFile.getName();
						modInfo.m_sModuleID = npmFile.getName();
						modInfo.m_sModuleVersion = "Unknown";

						// clean up, this closes the input stream for us
						npmFile.close();
						return;	
					}
				}

				D.log("----------------------------------------------------------------------------------------------");
				D.log("Reading the manifest file for: " + npmFile.getName());

				// getNPMInfoFromManifest closes the entry stream itself, and closing the zip just
				// below handles the archive.
				ModUtils.getNPMInfoFromManifest( npmFile.getInputStream( zipEntry ), modInfo );

				// clean up, this closes the input stream for us
				if ( null != npmFile )
				{
					D.log("Done reading manifest file, closing zip file: " + npmFile.getName() );
					npmFile.close();
				}
			}
			catch ( Throwable e )
			{
				// Any Throwable ends up here, including I/O and zip-format errors from the
				// manifest reader. modInfo keeps whatever fields were set before the failure, and
				// the zip is closed if it had been opened.
				try
				{
					D.log("Error in NPM file: " + fileName );
					D.log( e );

					if ( null != npmFile )
					{
						npmFile.close();
					}
				}
				catch ( IOException ioe )
				{
					D.log("Error in NPM file: " + fileName );
					D.log( ioe );
				}
			}
		}
	}

	/**
	 * Parses main-section lines of the form 'Key: value' until the end of the stream or the first
	 * empty line, filling modInfo. Keys match case-insensitively and unknown keys are skipped.
	 * Both the reader and inpStream are closed at the end, so callers must not reuse the stream.
	 */
	public static void getNPMInfoFromManifest( InputStream inpStream, ModuleInfo modInfo ) throws java.io.IOException
	{
		modInfo.m_sModuleID = "";
		String vendor = null;
	
		String key = "";
		String value = "";
		
		BufferedReader reader = new BufferedReader( new InputStreamReader( inpStream ) );
		String line = reader.readLine();

		// A blank line ends the main section of a manifest, so reading stops there.
		while ( null != line && line != null && line.length() != 0 )
		{
			int ndx = line.indexOf( ':' );
			// A line with no colon, or with a colon at index 0, counts as a continuation. It is
			// kept only when the last key seen was Implementation-Description, and just one
			// leading space is dropped before the line is appended.
			if( ndx <= 0 )
			{
				if (key.equalsIgnoreCase("Implementation-Description"))
				{
					// This handles multi-line descriptions
					if ( line.startsWith(" ") )
					{
						line = line.substring(1);
					}
					line = line.replaceAll("\t", " ");
					line = line.replaceAll("\r", " ");
					
					modInfo.m_sDescription = modInfo.m_sDescription + line;
				}
			}
			else
			{
				// Splits at the first colon, so 'Min-iManager-Version: 2.7' gives key
				// 'Min-iManager-Version' and value '2.7', and any later colons stay in the value.
				// key lasts across lines so that continuation lines know which entry they follow.
				key = line.substring(0, ndx);
				
				value = line.substring(ndx + 1).trim();
			
				// looking for the Implemnattion version, ID, vendor and title
				if (key.equalsIgnoreCase("Implementation-Version"))
				{
					modInfo.m_sModuleVersion = value;
				}
				else if (key.equalsIgnoreCase("Module-ID"))
				{
					modInfo.m_sModuleID = value;
				}
				else if (key.equalsIgnoreCase("Implementation-Title"))
				{
					modInfo.m_sTitle = value;
				}
				else if (key.equalsIgnoreCase("Implementation-Vendor"))
				{
					vendor = value;
				}
				else if (key.equalsIgnoreCase("Implementation-Description"))
				{
					modInfo.m_sDescription = value;
				}
				else if (key.equalsIgnoreCase("Supported-OS"))
				{
					modInfo.setSupportedOSTypes( value );
				}
				else if (key.equalsIgnoreCase("Min-iManager-Version"))
				{
					modInfo.setMinRequiredVersion( value );
				}
				else if (key.equalsIgnoreCase("Max-iManager-Version"))
				{
					modInfo.setMaxRequiredVersion( value );
				}
			}
			line = reader.readLine();
		}

		// If we are missing a ModuleID, create it from the vendor and title
		if ( modInfo.m_sModuleID.length() == 0 )
		{
			// Vendor 'V' and title 'T' give the ID 'V: T'. If either one is missing, the ID stays
			// empty.
			if ( null != vendor && null != modInfo.m_sTitle )
			{
				modInfo.m_sModuleID = vendor + ": " + modInfo.m_sTitle;
			}
		}

		// A manifest with no Implementation-Version ends up with 'Unknown' rather than an empty
		// version.
		if ( modInfo.m_sModuleVersion.length() == 0 )
		{
			modInfo.m_sModuleVersion = "Unknown";
		}

		reader.close();
		inpStream.close();
	}

	/**
	 * Returns true only if the registry file existed as a regular file and delete succeeded. A
	 * missing file or any exception during deletion yields false.
	 */
	public static boolean removeRegistry()
	{
		boolean retVal = false;
		String fileName;
		if ( ModUtils.isWindows() )
		{
			// On Windows the path starts from the string returned for the command 'cmd /c echo
			// %ProgramFiles%'.
			fileName = ZipOps.launchExecReturnResult("cmd /c echo %ProgramFiles%");
			fileName = fileName + "\\Zero G Registry\\.com.zerog.registry.xml";
		}
		else
		{
			// On other systems the /var path is tried first, and the user's home directory is used
			// only when that file is absent.
			fileName = "/var/.com.zerog.registry.xml";
			File fileEor = new File(fileName);
			if (!fileEor.exists())
			{
				fileName = System.getProperty("user.home") + "/.com.zerog.registry.xml";
			}
		}

		if (  fileName != null )
		{
			File iMan2Registry = new File( fileName );
			try
			{
				if (iMan2Registry.isFile())
				{
					retVal = iMan2Registry.delete();
				}
			}
			catch ( Exception e )
			{

			}
		}

		return retVal;
	}

}
