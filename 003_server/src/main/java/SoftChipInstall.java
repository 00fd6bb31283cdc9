/*
 * Performs custom install and uninstall steps for the softchip package. Both paths adjust the
 * registry value "Version" and copy a fixed list of files from sys: into c:/nwserver, or into the
 * d: equivalents. They also replace originals with leftover "_temp_" files in set directories,
 * rewrite nasauto.ncf, empty the config template directory and finish with FLUSH CDBE. Install
 * also runs the schema and NIS installers and the AFP LSM install, waiting for it to load and then
 * unload; uninstall instead reverts the admin database file. The source and destination file
 * arrays are paired by index.
 */
import com.valrotec.TAPSettingsExtensions.TAPSettings_SoftChip;
import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.DEBUG;
import com.valrotec.server.ApplianceIdentification;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.BaseApplianceConfigure;
import com.valrotec.server.BaseServerConstants;
import com.valrotec.server.CommandLine;
import com.valrotec.server.StreamingJoint;
import com.valrotec.server.interfaceInstallCustomization;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/** Custom installation/uninstallation routine for softchip
 */
public class SoftChipInstall
implements interfaceInstallCustomization, BaseServerConstants {
	
	/**
	 * Pieces of the schema installer command assembled in install; each flag carries its own
	 * surrounding spaces so the parts can be concatenated directly.
	 */
	private static final String SCHEMA_INSTALLER = "schinst";
	private static final String USERNAME_FLAG = " -u ";
	private static final String PASSWORD_FLAG = " -p ";
	private static final String MODIFY_FLAG = " -n ";
	private static final String NIS_INSTALLER = "nisinst";
	
	/**
	 * Class name polled through isJVMClassLoaded to tell when the command below has started and
	 * when it has finished.
	 */
	private static final String INSTALL_AFP_LSM_CLASS = "InstallAfpLsm";
	private static final String INSTALL_AFP_LSM_COMMAND = "admin:/Softchip/instcode/afpinst.ncf";

	/**
	 * Values written to the registry value "Version": install moves it to NEW_VERSION and
	 * uninstall restores ORIGINAL_VERSION.
	 */
	private static final String ORIGINAL_VERSION = "1.0.1.0-1002925114000";
	private static final String NEW_VERSION = "1.2.0.0-1018262052000";
	
			/* Source files that are copied to the matching entries
			 *  of G_rgsDestinationFilesC on the C: drive
			 */
			
		private static final String [] G_rgsSourceFilesC = {
				  "sys:/softchip/redirect/c`/nwserver/clib.nlm"
				, "sys:/softchip/redirect/c`/nwserver/clibaux.nlm"
				, "sys:/softchip/redirect/c`/nwserver/clibctx.nlm"
				, "sys:/softchip/redirect/c`/nwserver/fpsm.nlm"
				, "sys:/softchip/redirect/c`/nwserver/lib0.nlm"
				, "sys:/softchip/redirect/c`/nwserver/libc.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nit.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nlmlib.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nspdhcp.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nspdns.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nspnds.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nspsap.nlm"
				, "sys:/softchip/redirect/c`/nwserver/nspslp.nlm"
				, "sys:/softchip/redirect/c`/nwserver/requestr.nlm"
				, "sys:/softchip/redirect/c`/nwserver/threads.nlm"
				, "sys:/softchip/redirect/c`/nwserver/wspdsi.nlm"
				, "sys:/softchip/redirect/c`/nwserver/wspip.nlm"
				, "sys:/softchip/redirect/c`/nwserver/wspipx.nlm"
				, "sys:/softchip/redirect/c`/nwserver/wspssl.nlm"
				, "sys:/softchip/redirect/c`/nwserver/stage.ncf"
				, "sys:/softchip/redirect/c`/nwserver/ws2_32.nlm"
				, "sys:/softchip/redirect/c`/nwserver/ccs.xlm"
				, "sys:/softchip/redirect/c`/nwserver/domxeng.xlm"
				, "sys:/softchip/redirect/c`/nwserver/novxeng.xlm"
				, "sys:/softchip/redirect/c`/nwserver/nile.nlm"
				, "sys:/softchip/redirect/c`/nwserver/xim.xlm"
				, "sys:/softchip/redirect/c`/nwserver/xmgr.xlm"
				, "sys:/softchip/redirect/c`/nwserver/xsup.xlm"
		};
		/**
		 * Entry i is the copy target of G_rgsSourceFilesC entry i; fixCDriveFiles copies only when
		 * the target ends with the source's file name, so reordering either array turns copies
		 * into logged mismatches.
		 */
		private static final String [] G_rgsDestinationFilesC = {
				  "c:/nwserver/clib.nlm"
				, "c:/nwserver/clibaux.nlm"
				, "c:/nwserver/clibctx.nlm"
				, "c:/nwserver/fpsm.nlm"
				, "c:/nwserver/lib0.nlm"
				, "c:/nwserver/libc.nlm"
				, "c:/nwserver/nit.nlm"
				, "c:/nwserver/nlmlib.nlm"
				, "c:/nwserver/nspdhcp.nlm"
				, "c:/nwserver/nspdns.nlm"
				, "c:/nwserver/nspnds.nlm"
				, "c:/nwserver/nspsap.nlm"
				, "c:/nwserver/nspslp.nlm"
				, "c:/nwserver/requestr.nlm"
				, "c:/nwserver/threads.nlm"
				, "c:/nwserver/wspdsi.nlm"
				, "c:/nwserver/wspip.nlm"
				, "c:/nwserver/wspipx.nlm"
				, "c:/nwserver/wspssl.nlm"
				, "c:/nwserver/stage.ncf"
				, "c:/nwserver/ws2_32.nlm"
				, "c:/nwserver/ccs.xlm"
				, "c:/nwserver/domxeng.xlm"
				, "c:/nwserver/novxeng.xlm"
				, "c:/nwserver/nile.nlm"
				, "c:/nwserver/xim.xlm"
				, "c:/nwserver/xmgr.xlm"
				, "c:/nwserver/xsup.xlm"
		};
			/* Directories that are scanned for stray "_TEMP_" files.
			 */
		public static final String [] G_rgsTempCleanupDirs = {
			"admin:/softchip/instcode",
			"sys:/system",
			"sys:/admin",
			"sys:/admin/file",
			"sys:/admin/file/scripts",
			"sys:/etc/applianc",
			"sys:/WebSphere/AppServer/hosts/default_host/NAS/servlets",
			"sys:/etc",
			"sys:/java/bin",
			"sys:/java/lib",
		};
		/** Do the actual install
		 * 
		 * @see com.valrotec.server.interfaceInstallCustomization#install()
		 */
	public boolean install(){
		// Version, file copies, temp-file repair and template removal happen before the installers
		// run; true makes the rewritten nasauto.ncf also load the stray list.
		DEBUG.snoop("Doing softchip install...");
			/* see if they asked us to update the version */
		advanceVersion();
			/* some c: files need to be fixed */
		fixCDriveFiles();
			/* fix stray temp files */
		fixStrayTEMPFiles(true);
		removeConfigTemplateFiles();
			/* run the schema installer as the admin user */
		CommandLine.ExecuteCommand (SCHEMA_INSTALLER
			+ MODIFY_FLAG
			+ USERNAME_FLAG + '"' + ApplianceIdentification.getAdminUser() + '"'
			+ PASSWORD_FLAG + '"' + ApplianceIdentification.getRaBpN() + '"');
			/* run the nis installer */
		CommandLine.ExecuteCommand (NIS_INSTALLER);
			/* set the parameters for the AFP LSM */
		doAfpLsmInstall();
			/* flush the database */
		CommandLine.ExecuteCommand("FLUSH CDBE");
		// Always true; failures inside the steps are only logged.
		return true;
	}
	
		/** Do the actual uninstall
		 * 
		 * @see com.valrotec.server.interfaceInstallCustomization#uninstall()
		 */
	public boolean uninstall(){
		// Mirrors install, except the version is reverted rather than advanced and false keeps
		// MOVSTRAY.CFG off the MOVEONCE line of nasauto.ncf.
		DEBUG.snoop("Doing softchip uninstall...");
			/* see if they asked us to revert the version */
		revertVersion();
			/* some c: files need to be fixed */
		fixCDriveFiles();
			/* fix stray temp files */
		fixStrayTEMPFiles(false);
		removeConfigTemplateFiles();
			/* remove SOFTCHIP filter on the adminserver */
		TAPSettings_SoftChip.revertAdminDBFile();
			/* flush the database */
		CommandLine.ExecuteCommand("FLUSH CDBE");
		// Always true, as in install.
		return true;
	}
	
	 
		/** Deletes the config template files
		 * 
		 */
	private void removeConfigTemplateFiles() {
		File F = new File ("sys:/etc/applianc/textbase");
		// list returns null when the directory is missing; File.delete removes files and only
		// empty subdirectories, and failed deletes are ignored.
		String [] rgsFiles = F.list();
		if (null != rgsFiles) {
			for (int i = 0; i < rgsFiles.length; i++) {
				File F2 = new File (F,rgsFiles[i]);
				F2.delete();			
			}
		}
	}
	
		/** Stores the new version in the registry when the stored
		 *  version compares greater than it; an unparsable stored
		 *  version is treated as the original version.
		 *
		 */
	private void advanceVersion() {
		RegistryKey RK = null, RKAppliance = null;
		try {
			// Both keys are obtained inside the try so the finally block can close whichever were
			// opened, subkey first, even when a RegistryException ends the method early.
			RK = RegistryKey.openKey(-2147483646,63);
			RKAppliance = RK.createSubkey("Appliance",63);
			ApplianceInstallVersion AIVNew = ApplianceInstallVersion.buildFromString(NEW_VERSION);
			ApplianceInstallVersion AIVOld = null;
			try {
				AIVOld = ApplianceInstallVersion.buildFromString(RKAppliance.getStringValue("Version"));
			}
			catch (NumberFormatException e) {
				AIVOld = ApplianceInstallVersion.buildFromString(ORIGINAL_VERSION);
			}
			// The write happens only when compare returns a positive number; zero or a negative
			// result leaves the registry untouched.
			if (0 < AIVOld.compare(AIVNew)) {
				DEBUG.snoop("Setting version to "
					+ AIVNew.toString()
					+ " ( " + AIVNew.toConciseDateString() + " )");
				RKAppliance.setStringValue("Version",NEW_VERSION);
			}
		}
		catch (RegistryException e) {
			DEBUG.snoop(e);
			DEBUG.snoop("ERROR: Registry error with a return of "
				+ String.valueOf(e.getCCode()));
	  		// The finally block still closes both keys after this return.
	  		return;
		}
		finally {
			if (null != RKAppliance)
				RKAppliance.close();
			if (null != RK)
				RK.close();
		}
	} // end advanceVersion method
	
	private void revertVersion() {
		RegistryKey RK = null, RKAppliance = null;
		try {
			RK = RegistryKey.openKey(-2147483646,63);
			RKAppliance = RK.createSubkey("Appliance",63);
			ApplianceInstallVersion AIVNew = ApplianceInstallVersion.buildFromString(NEW_VERSION);
			ApplianceInstallVersion AIVOld = null;
			try {
				AIVOld = ApplianceInstallVersion.buildFromString(RKAppliance.getStringValue("Version"));
			}
			catch (NumberFormatException e) {
				// Falls back to NEW_VERSION here, the opposite of advanceVersion, so an unparsable
				// stored value is compared as the new version.
				AIVOld = ApplianceInstallVersion.buildFromString(NEW_VERSION);
			}
			// Only a stored value that compares equal to NEW_VERSION is reverted; any other
			// version is left in place.
			if (0 == AIVOld.compare(AIVNew)) {
				DEBUG.snoop("Setting version to "
					+ AIVNew.toString()
					+ " ( " + AIVNew.toConciseDateString() + " )");
				RKAppliance.setStringValue("Version",ORIGINAL_VERSION);
			} // end if (stored version equals the new version)
		}
		catch (RegistryException e) {
			DEBUG.snoop(e);
			DEBUG.snoop("ERROR: Registry error with a return of "
				+ String.valueOf(e.getCCode()));
	  		return;
		}
		finally {
			if (null != RKAppliance)
				RKAppliance.close();
			if (null != RK)
				RK.close();
		}
	} // end revertVersion method
	
		/** Runs the AFP LSM install and waits for it to start and stop
		 * 
		 *
		 */
	private void doAfpLsmInstall() {
			/* attempt to load the install */
		CommandLine.ExecuteCommand(INSTALL_AFP_LSM_COMMAND);
			/* wait until LSM is loaded */
		if (!(BaseApplianceConfigure.isJVMClassLoaded(INSTALL_AFP_LSM_CLASS))) {
			// Phase one is skipped when the class is already loaded. Otherwise it sleeps 1 s, then
			// polls every second until the class appears, giving up 300000 ms (5 minutes) after
			// that first sleep; a timeout or interrupt returns without the unload wait.
			try {
				final long lWAIT_FOR_INSTALL_MILLIS = 300000L;
				DEBUG.snoop("waiting for " + INSTALL_AFP_LSM_CLASS + "to start");
				Thread.currentThread().sleep(1000L);
				long lLimit = BaseApplianceConfigure.getCurrentTicksAsMillis()
					+ lWAIT_FOR_INSTALL_MILLIS;
				while (!(BaseApplianceConfigure.isJVMClassLoaded(INSTALL_AFP_LSM_CLASS))) {
					if (BaseApplianceConfigure.getCurrentTicksAsMillis() > lLimit) {
						DEBUG.snoop(INSTALL_AFP_LSM_CLASS + "never started");
						return;
					}
					DEBUG.snoop("waiting for " + INSTALL_AFP_LSM_CLASS + "to start"
						+ " - in loop");
					Thread.currentThread().sleep(1000L);
				} // end while (LSM not loaded)
			} // end try/catch for wait for install to start
			catch (InterruptedException e) {
				DEBUG.snoop(INSTALL_AFP_LSM_CLASS
					+ " start exception " + e);
				return;
			}
		} // end if (LSM was not already loaded)
			/* wait until LSM is unloaded
			 */
		if ((BaseApplianceConfigure.isJVMClassLoaded(INSTALL_AFP_LSM_CLASS))) {
			// Phase two polls the same way until the class is no longer loaded, also capped at 5
			// minutes; on timeout or interrupt it only logs.
			try {
				final long lWAIT_FOR_INSTALL_MILLIS = 300000L;
				DEBUG.snoop("waiting for " + INSTALL_AFP_LSM_CLASS + "to stop");
				Thread.currentThread().sleep(1000L);
				long lLimit = BaseApplianceConfigure.getCurrentTicksAsMillis()
					+ lWAIT_FOR_INSTALL_MILLIS;
				while ((BaseApplianceConfigure.isJVMClassLoaded(INSTALL_AFP_LSM_CLASS))) {
					if (BaseApplianceConfigure.getCurrentTicksAsMillis() > lLimit) {
						DEBUG.snoop(INSTALL_AFP_LSM_CLASS + "never stopped");
						return;
					}
					DEBUG.snoop("waiting for " + INSTALL_AFP_LSM_CLASS + "to stop"
						+ " - in loop");
					Thread.currentThread().sleep(1000L);
				} // end while (LSM still loaded)
			} // end try/catch for wait for install to be done
			catch (InterruptedException e) {
				DEBUG.snoop(INSTALL_AFP_LSM_CLASS
					+ " stop exception " + e);
			}
		} // end if (LSM was loaded)
	}
	
	/** Copies each source file to its destination when both have the
	 *   same file name; if the source cannot be opened, the D: drive
	 *   variants of source and destination are tried instead.
	 *
	 */
	private void fixCDriveFiles() {
		// One StreamingJoint serves every pair; setStreams rebinds it to each new source and
		// destination before flow copies.
		StreamingJoint SJ = new StreamingJoint();
		for (int i = 0; i < G_rgsSourceFilesC.length; i++) {
			// Every listed source contains a slash, so the skip guards only against a malformed
			// entry.
			int iSlashPlace = G_rgsSourceFilesC[i].lastIndexOf("/");
			if (-1 == iSlashPlace) {
				continue;
			}
			String sSource = G_rgsSourceFilesC[i];
			String sDest = G_rgsDestinationFilesC[i];
			// Compares the name after the last slash: ".../c`/nwserver/clib.nlm" gives "clib.nlm",
			// which "c:/nwserver/clib.nlm" ends with, so the pair is copied.
			if (sDest.endsWith(sSource.substring(iSlashPlace+1))) {
				FileInputStream FISSource = null;
				FileOutputStream FOSDest = null;
				try {
					FISSource = new FileInputStream(sSource);
				}
				catch (FileNotFoundException e) {
					DEBUG.snoop("Unable to open source file: "
						+ sSource);
					// Switches to the d: variant: keeping characters up to the slash before "c`",
					// adding "d" and resuming two characters later turns
					// ".../c`/nwserver/clib.nlm" into ".../d`/nwserver/clib.nlm", and
					// "c:/nwserver/clib.nlm" becomes "d:/nwserver/clib.nlm".
					int iGood = sSource.indexOf("/c`/");
					sSource = sSource.substring(0,iGood + 1)
						+ "d" + sSource.substring(iGood + 2);
					sDest = "d" + sDest.substring(1);
					try {
						FISSource = new FileInputStream(sSource);
					}
					catch (FileNotFoundException e1) {
						DEBUG.snoop("Unable to open ALT source file: "
							+ sSource);
						continue;
					}
				}
				try {
					// FileOutputStream creates or truncates the destination; when it cannot be
					// opened, the already opened source is closed before moving on.
					FOSDest = new FileOutputStream(sDest);
				}
				catch (IOException e) {
					DEBUG.snoop("Unable to open destination file: "
						+ sSource);
					try {
						FISSource.close();
					}
					catch (IOException e1) {
						;
					}
					continue;
				}
				SJ.setStreams(FISSource,FOSDest);
				try {
					DEBUG.snoop("Moving CDrive file " + sSource
						+ " to " + sDest);
					SJ.flow();
				} // end try/catch to flow the input stream to the output stream
				catch (IOException e) {
					DEBUG.snoop("Unable to copy file: "
						+ sDest);
					DEBUG.snoop(e);
				} // end try 
				// Both streams are closed whether or not the copy succeeded, each in its own try
				// so one failure does not skip the other.
				try {
					FISSource.close();
				}
				catch (IOException e) {
					;
				} // end try 
				try {
					FOSDest.close();
				}
				catch (IOException e) {
					;
				} // end try 
			}
			else {
				// Pairs whose file names differ are only logged, never copied.
				DEBUG.snoop("Mismatch for "
					+ sSource + " and " + sDest);
			}
		} // end loop over all of the files
	} // end fixCDriveFiles method
	
		/** Fix stray temp files by moving each "_temp_" file over the
		 *	original file with the same base name; files that cannot be
		 *	moved are listed for MOVEONCE, and NASAUTO.NCF is rewritten.
		 *
		 * @param S_SEE_IF_NASAUTO_NEEDS_REWRITE whether NASAUTO.NCF also
		 *	passes the stray file list to MOVEONCE
		 * 
		 */
	private void fixStrayTEMPFiles(final boolean S_SEE_IF_NASAUTO_NEEDS_REWRITE) {
		final String sTMP_STRING = "_temp_";
		Hashtable A_htStrays = new Hashtable();
		for (int i = 0; i < G_rgsTempCleanupDirs.length; i++) {
			File F = new File(G_rgsTempCleanupDirs[i]);
			String [] rgsFiles = F.list();
			if (null != rgsFiles) {
				for (int j = 0; j < rgsFiles.length; j++) {
					// Names are lowercased before searching, so the marker matches in any case,
					// and the paths below are built from the lowercased name.
					String sLCaseTmp = rgsFiles[j].toLowerCase();
					// Uses the last marker occurrence: "nasauto.ncf_temp_1" in directory D yields
					// original D/nasauto.ncf, backup D/nasauto.ncf_stray and temp
					// D/nasauto.ncf_temp_1.
					int iPlace = sLCaseTmp.lastIndexOf(sTMP_STRING);
					if (-1 != iPlace) {
						String sOldFile = G_rgsTempCleanupDirs[i]
							+ "/" + sLCaseTmp.substring(0,iPlace);
						String sStrayFile = sOldFile + "_stray";
						String sTempFile = G_rgsTempCleanupDirs[i]
							+ "/" + sLCaseTmp;
						File FOld = new File(sOldFile);
						File FStray = new File(sStrayFile);
						File FTmp = new File(sTempFile);
						DEBUG.snoop("Trying to move "
							+ sTempFile + " to be " + sOldFile);
						// A backup left from an earlier run is removed so the original can be
						// renamed onto that name.
						if (FStray.exists()) {
							FStray.delete();
						}
						final int M_RENAME_ATTEMPTS = 10;
						final long M_RENAME_DELAY = 1000L;
						// Moves the original aside, retrying up to 10 times with 1 s between
						// tries; the loop stops once the rename succeeds or the original is gone,
						// and an interrupt ends it early.
						for (int k = 0; ((k < M_RENAME_ATTEMPTS)
							&& (FOld.exists()) && (!(FOld.renameTo(FStray)))); k++) {
							try {
								Thread.sleep(M_RENAME_DELAY);
							} catch (InterruptedException e) {
								break;
							}
							;
						} // end for (each attempt to rename the old file to the stray file)
						// If the original could not be moved aside, the pair is queued for
						// MOVEONCE to handle instead.
						if (FOld.exists()) {
							DEBUG.snoop("Original file still exists: "
								+ sOldFile);
							A_htStrays.put(sTempFile,sOldFile);
						}
						else {
							final int M_RENAME_ATTEMPTS2 = 10;
							final long M_RENAME_DELAY2 = 1000L;
							// With the original out of the way, the temp file is renamed into its
							// place under the same retry rule.
							for (int k = 0; ((k < M_RENAME_ATTEMPTS2)
								&& (FTmp.exists()) && (!(FTmp.renameTo(FOld)))); k++) {
								try {
									Thread.sleep(M_RENAME_DELAY2);
								} catch (InterruptedException e) {
									break;
								}
								;
							} // end for (each attempt to rename the temp file to the original file)
							if (FTmp.exists()) {
								// The temp file could not be moved, so the backup is renamed back
								// to restore the original and the pair is queued.
								FStray.renameTo(FOld);
								DEBUG.snoop("New file still exists: "
									+ sTempFile);
								A_htStrays.put(sTempFile,sOldFile);
							}
							else {
								DEBUG.snoop("Stray temp file "
									+ sTempFile + " moved to " + sOldFile);
								// Success, so the backup of the old original is no longer needed.
								FStray.delete();
							}
						}
					} // end if (the file name contains the temp marker)
				} // end loop over the files in the directory
			} // end if (the cleanup directory has files)
			// Runs inside the directory loop after each directory, so movstray.cfg is rewritten
			// each time with every stray gathered so far, as "temp|original" lines ending in CRLF,
			// in Hashtable order.
			if (!(A_htStrays.isEmpty())) {
				try {
					DEBUG.snoop("Moving stray files with MOVEONCE: "
						+ A_htStrays);
					FileWriter Fw = new FileWriter("sys:/etc/movstray.cfg");
					Enumeration eKeys = A_htStrays.keys();
					while (eKeys.hasMoreElements()) {
						String sSourceFile = (String)(eKeys.nextElement());
						String sDestFile = (String) (A_htStrays.get(sSourceFile));
						Fw.write(sSourceFile + "|" + sDestFile + "\r\n");
					}
					Fw.close();
				} // end try/catch to create the movstray file
				catch (IOException e) {
					DEBUG.snoop("Problem with writing "
						+ "the STRAY moveonce file.");
					DEBUG.snoop(e);
					// A write failure leaves the method, so later directories are not scanned.
					return;
				} // end try/catch for mismatch IO error
			} // end if (there were any strays found)
			// nasauto.ncf is likewise rewritten on every directory pass.
			try {
				FileWriter Fw;
				// Falls back to d: when the c: file cannot be opened; a failure there goes to the
				// outer catch.
				try {
					Fw = new FileWriter("c:/nwserver/nasauto.ncf");
				} catch (IOException e) {
					Fw = new FileWriter("d:/nwserver/nasauto.ncf");
				}
				ApplianceTransactionExecuter.getATE();
				Fw.write("FILE SERVER NAME "
					+ ApplianceTransactionExecuter.getServerName() + "\r\n");
				Fw.write("LOAD MOVEONCE.NLM "
					+ "SYS:/ETC/MOVEONCE.CFG");
				// Install passes true, adding the stray list as a second MOVEONCE argument;
				// uninstall passes false.
				if (S_SEE_IF_NASAUTO_NEEDS_REWRITE) {
					Fw.write(" " + "SYS:/ETC/MOVSTRAY.CFG");
				}
				Fw.write("\r\n");
				Fw.write("UNLOAD HWDETECT\r\n");
				Fw.write("UNLOAD MOVEONCE\r\n");
				Fw.write("LOAD HWDETECT\r\n");
				Fw.write("LOAD DETNET.NLM\r\n");
				Fw.write("INITIALIZE SYSTEM\r\n");
				Fw.close();
			} // end try/catch to write the nasauto.ncf
			catch (IOException e) {
				DEBUG.snoop("Problem with rewriting "
					+ "NASAUTO.NCF");
				DEBUG.snoop(e);
			}
		} // end loop over the directories
	} // end fixStrayTEMPFiles method
} // end custom installation/uninstallation routine for softchip class
