/*
 * Runs the two phases of an upgrade from the command line, choosing the phase by the number of
 * arguments. With one argument it records the incoming version in the "Appliance" registry key,
 * keeps the installed OEM part and marks an upgrade as in progress. With two it compares build
 * numbers and recreates sys:/etc/boaupggo.txt only when the incoming build is not older. Any other
 * count just opens the keys and closes them again.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.ApplianceVersion;
import com.valrotec.client.DEBUG;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ApplianceUpgradeVersion implements BaseServerConstants, ilmacros
	{
	public static void main( String args[] )
		{
		RegistryKey rootKey = null, appShellKey = null;
		long newVerConfig = 0;
		long newVerBuild = 0;
		long oldVerConfig = 0;
		long oldVerBuild = 0;
		long isNewer;
		
		
		try
			{
	//-*******************************************************************
	//-	Write the new version string to the registry.
	//-*******************************************************************

			//-- HKEY_LOCAL_MACHINE, write access
			rootKey      = RegistryKey.openKey(-2147483646, 63);
			appShellKey = rootKey.createSubkey("Appliance", 63);
			
			// Both phases read only args[0]; the second argument serves only to select phase two.
			if(1 == args.length)
				{
				/**
				 * This path executes during the first phase of upgrade where we
				 * write the new version as the current version.
				 */
				//-*******************************************************************
				//-	write the version string
				//-*******************************************************************
				ApplianceInstallVersion incomingVersion = ApplianceInstallVersion.buildFromString(args[0].trim());
				// The OEM field is read from the stored value, so the new version combines the
				// incoming major, minor and revision with the installed OEM.
				ApplianceVersion currentVersion = ApplianceInstallVersion.buildFromString(appShellKey.getStringValue("Version"));
				ApplianceInstallVersion strResult;
				
				//-*******************************************************************
				//-	NOTE that this is designed to replicate some of the important
				//-		functionality in ApplianceInstallVersion
				//-*******************************************************************
				strResult = new ApplianceInstallVersion(ApplianceVersion.makeVersion(incomingVersion.versionMajor(), 
												incomingVersion.versionMinor(), 
												incomingVersion.versionRevision(), 
												currentVersion.versionOEM()),
									 incomingVersion.getDateValue(),
									 incomingVersion.getBuildValue());

				DEBUG.snoop("Setting version to " + strResult.toString() + " ( " + strResult.toConciseDateString() + " )");
				appShellKey.setStringValue("Version", strResult.toString());
				appShellKey.setStringValue("VersionDateTimeBuild", strResult.toConciseDateString());
				appShellKey.setStringValue("Upgrading","yes");
				}
			else if(2 == args.length)
				{
				/**
				 * This path executes during the second phase of upgrade where we
				 * compare build numbers and write "\n\r" to boaupggo.txt unless
				 * the incoming build is older than the installed one.
				 */
				try
					{
					File ftampgoFile = new File("sys:/etc/boaupggo.txt");
					// The file is deleted first so that an older incoming build leaves no file
					// behind.
					if(ftampgoFile.exists())
						ftampgoFile.delete();

					newVerBuild = ApplianceInstallVersion.buildFromString(args[0].trim()).getBuildValue();
					oldVerBuild = ApplianceInstallVersion.buildFromString(appShellKey.getStringValue("Version")).getBuildValue();
					// For example, an installed build of 120 and an incoming build of 125 give 1,
					// equal builds give 0, and an incoming 110 gives -1, the only case that writes
					// nothing.
					isNewer = (oldVerBuild < newVerBuild)? 1: ((oldVerBuild == newVerBuild)? 0: -1);
					System.out.println("isNewer: " + isNewer);
					if(-1 != isNewer)
						{
						FileWriter fileWriter = new FileWriter(ftampgoFile);
						fileWriter.write("\n\r");
						fileWriter.close();							
						}
					}						
				catch(IOException e)
					{}
				}
			}
		catch(RegistryException e)
			{
			DEBUG.snoop(e);
			DEBUG.snoop("ERROR: Registry error with a return of " + String.valueOf(e.getCCode())); 
			}
		finally
			{
			// Runs whether or not a registry error occurred and closes whichever keys were opened.
			if(null != appShellKey) appShellKey.close();
			if(null != rootKey) rootKey.close();			
			}
		}		
	} //-ENDOF: ApplianceUpgradeVersion
