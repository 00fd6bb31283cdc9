package com.novell.nps.serviceProviders;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.VersionInfo;
import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.config.ModuleManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** utilities to install and uninstall NPM files
 **/
public class FwZipOps
{
	public static class ModuleInstallException extends Exception
	{
		public ModuleInstallException()
		{
			super();
		}

		public ModuleInstallException(String str)
		{
			super(str);
		}
	}

	private static final String SHARED_LIB_DIR = "WEB-INF/lib";

	private static final String SHARED_BIN_DIR = "WEB-INF/bin/windows";

	private static final String SHARED_BIN_PATH = File.separator + "WEB-INF" + File.separator + "bin";

	private static final String DEFAULT_INSTALLER_PATH = SHARED_BIN_PATH + File.separator + "iManagerModuleInstall.jar";

	private static final String DEFAULT_UNINSTALLER = File.separator + "uninstaller.jar";

	private static final String SHARED_LIB_PATH = SHARED_BIN_PATH + File.separator + "ProtectedJarsList";

	private static final String CUSTOM_CONTENT = "portal/modules/custom";

	private static final String JAVA_EXECUTABLE = File.separator + "bin" + File.separator + "java";

	private static final String CUSTOM_PREFIX = "custom";

	private static final String QUOTES = "\"";

	// error message
	private static final String NO_COMMON_PATH = "no common path for installing NPMs";

	private static final String MIN_IMAN_VERSION = "2.7.0";

	private static final String DT = "FwZipOps";

	private static class ZipOut extends ZipOutputStream
	{
		ZipFile zipFile;

		String zipFileName;

		int numEntries = 0;

		boolean custom = false;

		public ZipOut(ZipFile zipFile, String zipFileName) throws Exception
		{
			super(new FileOutputStream(zipFileName));
			this.zipFile = zipFile;
			this.zipFileName = zipFileName;
			return;
		}

		private String getFileName()
		{
			return zipFileName;
		}

		private void checkNumEntries() throws Exception
		{
			// A ZipOutputStream throws on close when it has no entries, so a dummy entry is added
			// before closing, and then the file is deleted.
			if (0 == numEntries)
			{
				try
				{
					putNextEntry(new ZipEntry("junk"));
				}
				catch ( Exception ex )
				{
					throw ex;
				}
				close();

				deleteFile();
				// An empty name marks the zip as deleted; installZip then sees no file and skips
				// it.
				zipFileName = "";
			}
			else
			{
				close();
			}
		}

		private boolean isCustom()
		{
			return custom;
		}

		private void writeZipOut(ZipEntry zeIn, String dest, String prefixFolder) throws Exception
		{
			try
			{
				String zipEntryName = zeIn.getName();

				// Entry names are made relative to their prefix folder; the entry equal to the
				// prefix itself ends up empty and is skipped.
				String name = zipEntryName.substring(prefixFolder.length());
				if (name.length() > 0)
				{
					ZipEntry zeOut = new ZipEntry(dest + name);
					zeOut.setTime(zeIn.getTime());

					putNextEntry(zeOut);

					if (!zeIn.isDirectory())
					{
						InputStream inputStream = zipFile.getInputStream(zeIn);
						byte[] byteBuf = new byte[4096];
						int bytesRead;
						while (-1 != (bytesRead = inputStream.read(byteBuf)))
						{
							write(byteBuf, 0, bytesRead);
						}
						inputStream.close();
					}
					closeEntry();
					numEntries++;

					if (!custom)
					{
						// Once any entry path contains the custom content folder, the whole output
						// zip is flagged custom and passed to the installer as $CUSTOM$.
						if (zipEntryName.indexOf(CUSTOM_CONTENT) >= 0)
						{ // future: if other customized content
							custom = true;
						}
					}
				} // if (name.length() > 0)
			} // try
			catch ( Exception ex )
			{
				throw ex;
			}
		} // writeZipOut

		private void deleteFile()
		{
			File zipFile = new File(zipFileName);
			zipFile.delete();
		}

		private void closeZipOut()
		{
			try
			{
				closeEntry();
			}
			catch ( Exception ex )
			{
			}

			try
			{
				close();
			}
			catch ( Exception ex )
			{
			}
		}
	} // ZipOut

	public static void installZip(ZipOut zipOut, String installDest, String servletRoot) throws ModuleInstallException,
			Exception
	{
		String propFilePath = "";
		String quotes = isWindows() ? "\"" : "";
		String zipPath = zipOut.getFileName();
		String custom = zipOut.isCustom() ? "true" : "false";
		File zipFile = new File(zipPath);

		if (zipFile.exists())
		{
			try
			{
				String javaHome = java.lang.System.getProperty("java.home");
				String zipName, productName;
				int index;

				// the name of this product is the name of the zip minus its extension
				zipName = ((index = zipPath.lastIndexOf('.')) > 0) ? zipPath.substring(0, index) : zipPath;
				productName = ((index = zipName.lastIndexOf(File.separator)) > 0) ? zipName.substring(index + 1) : zipName;
				zipName = ((index = zipName.lastIndexOf(File.separator)) > 0) ? zipName.substring(0, index) : zipName;
				zipName = zipName + File.separator + productName;

				// create properties file
				Properties prop = new Properties();

				prop.setProperty("$ZIP_FILE$", zipName);
				prop.setProperty("$USER_INSTALL_DIR$", installDest);
				prop.setProperty("$PRODUCT_NAME$", productName);
				prop.setProperty("$SERVLET_ROOT$", servletRoot);
				prop.setProperty("$CUSTOM$", custom);
				prop.setProperty("INSTALLER_UI", "SILENT");
				prop.setProperty("InstallAnywhere.installer.interface", "silent");

				propFilePath = servletRoot + File.separator + "WEB-INF" + File.separator + "bin" + File.separator
						+ "install.properties";
				FileOutputStream out = new FileOutputStream(propFilePath);
				prop.store(out, "");
				out.close();

				// Quotes are added only on Windows so paths with spaces survive the command line;
				// on other systems the pieces are joined without quotes.
				String command = quotes + javaHome + JAVA_EXECUTABLE + quotes + " -Djava.awt.headless=true" + " -jar "
						+ quotes + servletRoot + DEFAULT_INSTALLER_PATH + quotes + " -f " + quotes + propFilePath + quotes
						+ " -i silent";

				System.out.println("installing " + productName + ".npm...");

				String launchReturn = "";
				if (!(launchReturn = launchExec(command)).equals("")) // a non-empty return means failure
				{
					String logPath = servletRoot + File.separator + "WEB-INF" + File.separator + "logs" + File.separator
							+ "install" + File.separator + productName + "_InstallLog.log";
					File logFile = new File(logPath);
					// The installer's log is preferred in the message when it exists; otherwise
					// launchExec's error text is used.
					String msg = logFile.exists() ? (" please see " + logPath) : launchReturn;
					throw new ModuleInstallException(productName + " install failure: " + msg);
				}
			}
			catch ( Exception ex )
			{
				throw ex;
			}
			finally
			{
				// remove the properties file.
				File f = new File(propFilePath);
				if (f.exists())
				{
					f.delete();
				}
			}
		}
	}

	// need a synchronized version !!!
	public synchronized static boolean installModuleSync(String npmPath, Hashtable destinations, String servletRoot)
			throws ModuleInstallException, Exception
	{
		boolean rVal = true;

		try
		{
			saveRegistry();
			rVal = installModule(npmPath, destinations, servletRoot);
		}
		catch ( Exception ex )
		{
			throw ex;
		}
		finally
		{ // restore IA registry
			restoreRegistry();
		}

		return rVal;
	}

	// main plug-in install module.
	public static boolean installModule(String npmPath, Hashtable destinations, String root)
			throws ModuleInstallException, Exception
	{
		// maps zip entry prefixes to install destinations
		boolean rVal = true;
		if (destinations.isEmpty())
		{
			throw new ModuleInstallException("no entries in prefix hash table");
		}
		Exception saveEx = null;
		String servletRoot = root;
		// One trailing separator is removed so the paths built below do not end up with a doubled
		// separator.
		if (servletRoot.endsWith(File.separator))
		{
			servletRoot = servletRoot.substring(0, servletRoot.length() - 1);
		}

		ZipFile zipFile = new ZipFile(npmPath);

		if (shouldInstallModule(zipFile.getName())) // check that the plug-in meets this iManager's criteria
		{
			ZipOut[] zips;
			String installDest;
			String zipName = zipFile.getName();
			// zipDest keeps the trailing separator, so the output zips are written next to the
			// npm.
			String zipDest = (zipName.lastIndexOf(File.separator) > 0) ? zipName.substring(0, zipName
					.lastIndexOf(File.separator) + 1) : zipName;

			Hashtable protectedJars = getProtectedJars(servletRoot);

			// zips is array of ZipOut objects -- zip files of the same name as the npm file with .jar and .zip inserted
			// before extension.
			zips = createZip(zipFile, destinations, protectedJars, zipDest, servletRoot);
			installDest = getCommonDest(destinations);

			// Every zip is tried and deleted even when an earlier one fails; only the last
			// exception is rethrown, after the temp dir is removed.
			for ( int i = 0; i < zips.length; i++ )
			{
				// install can throw if error running installer or if preconditions not met
				try
				{
					installZip(zips[i], installDest, servletRoot);
				}
				catch ( Exception ex )
				{
					// report this error to client
					saveEx = ex;
				}
				finally
				{
					// clean up work products.
					zips[i].deleteFile();
				}
			}

			// This is the temp dir createZip uses for extracted jars, as long as the npm sits
			// directly in servletRoot/packages.
			String tempPath = servletRoot + File.separator + "packages" + File.separator + "temp";
			deleteDirectory(new File(tempPath));

			if (saveEx != null)
			{
				throw saveEx;
			}
		}
		else
		{
			rVal = false;
		}

		return rVal;
	}

	private static boolean shouldInstallModule(String npmFile)
	{
		boolean bOktoInstall = false;
		try
		{
			// Only the constructor's exception matters here: a manifest that cannot be read makes
			// the module ineligible.
			new GetManifest(npmFile);
			VersionInfo iManVersionInfo = new VersionInfo(getiManagerVersion());
			ModuleInfo mInfo = new ModuleInfo();
			ModuleManager.getNPMInfo(npmFile, mInfo);

			String osName = System.getProperty("os.name").toLowerCase();
			String platform = FwUtils.getiManagerPlatform();
			bOktoInstall = FwUtils.doesModuleMeetCriteria(mInfo, iManVersionInfo, osName, platform);
		}
		catch ( Exception ex )
		{
			D.log("Warning: The plug-in: " + npmFile + " manifest file cannot be read.");
			System.out.println("Warning: The plug-in: " + npmFile + " manifest file cannot be read.");
			bOktoInstall = false;
		}
		return bOktoInstall;
	}

	private static boolean filterModule(File npmFile)
	{
		try
		{
			GetManifest manifest = new GetManifest(npmFile);

			VersionInfo iManVersionInfo = new VersionInfo(getiManagerVersion());

			String reqVersion = manifest.getModuleRequiredVersion();

			if (!reqVersion.equals("")) // if not empty
			{
				VersionInfo reqVersionInfo = new VersionInfo(manifest.getModuleRequiredVersion());

				// Any version other than an exact match rejects the module, whether it is older or
				// newer.
				if (iManVersionInfo.compareTo(reqVersionInfo) != 0)
				{
					System.out.println("Warning: The plug-in: " + npmFile.getName() + "  will not install.");
					System.out.println("Warning: The Required-Version of this plug-in " + npmFile.getName()
							+ " does not match this version of iManager.");
					return true;
				}
			}

			manifest.getModuleSupportedOS();

			String reqMaxImanVersion = manifest.getModuleMaxImanagerVersion();
			// This is built before the empty check, so an empty maximum version has to be accepted
			// by VersionInfo or the catch rejects the module.
			VersionInfo reqMaxImanVersionInfo = new VersionInfo(reqMaxImanVersion);

			if (!reqMaxImanVersion.equals("")) // if not empty
			{

				if (iManVersionInfo.compareTo(reqMaxImanVersionInfo) > 0) // current version is greater
				{
					D.log("Warning: The plug-in: " + npmFile.getName() + " will not install.");
					D
							.log("Warning: The current version of iManager is greater than the maximum iManager version allowed by this plug-in "
									+ npmFile.getName() + ".");
					System.out.println("Warning: The plug-in: " + npmFile.getName() + "  will not install.");
					System.out
							.println("Warning: The current version of iManager is greater than the maximum iManager version allowed by this plug-in "
									+ npmFile.getName() + ".");
					return true;
				}
			}

		}
		catch ( Exception ex )
		{
			D.log("Warning: The plug-in: " + npmFile.getName() + " manifest file cannot be read.");
			System.out.println("Warning: The plug-in: " + npmFile.getName() + " manifest file cannot be read.");
			return true;
		}

		return false;

	}

	public static String getiManagerVersion()
	{
		// MIN_IMAN_VERSION is used when the version bundle or key is missing.
		String strImanVer = MIN_IMAN_VERSION;
		ResourceBundle rb = null;

		try
		{
			rb = ResourceBundle.getBundle("com.novell.emframe.version");

			if (rb != null)
			{
				strImanVer = rb.getString("version");
			}
		}
		catch ( Exception ex )
		{
			if (ex instanceof MissingResourceException)
			{
				strImanVer = MIN_IMAN_VERSION;
			}
		}

		return strImanVer;
	}

	private static boolean saveRegistry()
	{
		boolean bRet = false;

		try
		{
			String regPath;

			if (isWindows())
			{
				// The first line of "echo %ProgramFiles%" gives the Program Files folder; if that
				// command fails the result is "" and the path starts with a backslash.
				regPath = launchExecReturnResult("cmd /c echo %ProgramFiles%") + "\\Zero G Registry\\.com.zerog.registry.xml";
			}
			else
			{
				// The /var registry is used when present, otherwise the one in the user's home.
				regPath = "/var/.com.zerog.registry.xml";
				File varPathFile = new File(regPath);

				if (!varPathFile.exists())
				{
					regPath = System.getProperty("user.home") + "/.com.zerog.registry.xml";
				}
			}

			File iaRegistry = new File(regPath);

			// The backup is made only if the registry is a writable file; an older ".save" is
			// overwritten.
			if (iaRegistry.isFile() && iaRegistry.canWrite())
			{
				bRet = copyFile(iaRegistry, new File(regPath + ".save"));
			}
		}
		catch ( Exception ex )
		{
			bRet = false;
		}

		return bRet;
	}

	private static boolean restoreRegistry()
	{
		boolean bRet = false;

		try
		{
			String regPath;

			if (isWindows())
			{
				regPath = launchExecReturnResult("cmd /c echo %ProgramFiles%") + "\\Zero G Registry\\.com.zerog.registry.xml";
			}
			else
			{
				regPath = "/var/.com.zerog.registry.xml";
				File varPathFile = new File(regPath);

				if (!varPathFile.exists())
				{
					regPath = System.getProperty("user.home") + "/.com.zerog.registry.xml";
				}
			}

			String saveRegPath = regPath + ".save";
			File iaRegistry = new File(regPath);
			File saveRegistry = new File(saveRegPath);

			// The registry is restored whenever the saved copy exists; any current registry is deleted
			// first because renameTo may not overwrite an existing file.
			if (saveRegistry.isFile())
			{
				iaRegistry.delete();
				saveRegistry.renameTo(iaRegistry);

				if (iaRegistry.isFile())
				{
					bRet = true;
				}
			}
		}
		catch ( Exception ex )
		{
			bRet = false;
		}

		return bRet;
	}

	private static boolean removeRegistry()
	{
		boolean bRet = false;
		String regPath;

		if (isWindows())
		{
			regPath = launchExecReturnResult("cmd /c echo %ProgramFiles%") + "\\Zero G Registry\\.com.zerog.registry.xml";
		}
		else
		{
			regPath = "/var/.com.zerog.registry.xml";
			File varPathFile = new File(regPath);

			if (!varPathFile.exists())
			{
				regPath = System.getProperty("user.home") + "/.com.zerog.registry.xml";
			}
		}

		File iaRegistry = new File(regPath);

		if (iaRegistry.isFile())
		{
			try
			{
				bRet = iaRegistry.delete();
			}
			catch ( Exception ex )
			{
				bRet = false;
			}
		}

		return bRet;
	}

	public static ZipOut[] createZip(ZipFile zipFile, Hashtable destinations, Hashtable protectedJars, String zipDest,
			String servletRoot) throws ModuleInstallException, Exception
	{
		boolean isWin = isWindows();
		String modulePath = zipFile.getName();
		String tempPath = new File(modulePath).getParent() + File.separator + "temp";
		File tempDir = new File(tempPath);

		// protected jar algorithm:
		// 1) extract the new jar to a temp dir.
		// 2) read the version from the manifest of the new jar and of the installed jar.
		// 3) skip the new jar if it is older; without version info compare last modified times.

		ZipOut[] zips =
		{ new ZipOut(zipFile, zipOutName(modulePath, "", zipDest)),
				new ZipOut(zipFile, zipOutName(modulePath, "jar", zipDest)) };

		ZipEntry zeIn;
		String previousPrefix = " ";
		String commonDest = getCommonDest(destinations);
		String dest = "";

		try
		{

			// Level 0 stores the non-jar entries without compressing them.
			zips[0].setLevel(0);

			Enumeration zipEntries = zipFile.entries();
			while (zipEntries.hasMoreElements())
			{
				zeIn = (ZipEntry) zipEntries.nextElement();
				String zipEntryName = zeIn.getName();
				String prefixFolder;

				// Entries that match no destination prefix are left out of both output zips.
				if (!(prefixFolder = getPrefix(previousPrefix, destinations, zipEntryName)).equals("")) // else skip
				{
					if (!previousPrefix.equals(prefixFolder))
					{
						previousPrefix = prefixFolder;
						// The common destination is stripped so entry paths in the output zip are
						// relative to it; for example "/srv/app/lib" with common "/srv/app/" gives
						// "lib" plus a separator.
						dest = ((String) destinations.get(prefixFolder)).substring(commonDest.length()) + File.separator;
					}

					if (zipEntryName.indexOf(SHARED_LIB_DIR) >= 0)
					{
						int slashIndex;
						// Only the last path segment is compared against the protected list, so a
						// jar is protected by file name whatever folder it sits in.
						String name = ((slashIndex = zipEntryName.lastIndexOf('/')) >= 0) ? zipEntryName.substring(slashIndex + 1) : zipEntryName;
						if (null == protectedJars.get(name)) // not a protected jar: always install it
						{
							if (name.length() > 0)
							{
								zips[1].writeZipOut(zeIn, dest, prefixFolder);
							}
						}
						else
						{

							// a protected jar is not installed if the version in the npm file is older than the version
							// installed.
							File newFile = resolveEntry(tempDir, name);
							File oldFile = new File(servletRoot + File.separator + SHARED_LIB_DIR, name);
							String newVer = "";
							String oldVer = "";
							// installVer keeps the sign of the decision: below 0 skip, 0 or above
							// write the new jar.
							long installVer = 0; // < 0 = do not install the jar file.

							// need to know if installing newer version of jar file.
							if (!oldFile.exists())
							{
								installVer = 1; // if old file does not exist must be a first time.
							} // if old file does exist check native manifest. If no manifest use file.lastModifyTime
							else
							{ // create a .jar file in a temp dir here.
								// The new jar is extracted only when an installed copy exists,
								// because only then do the manifests or times need comparing.
								extractFile(zipFile, zeIn, newFile); // create new jar.
								GetManifest oldManifest = null;
								GetManifest newManifest = null;
								try
								{
									newManifest = new GetManifest(newFile);
									newVer = newManifest.moduleVersion;
								}
								catch ( Exception ex2 )
								{
									newVer = "";
								}

								try
								{
									oldManifest = new GetManifest(oldFile); // get manifest from old jar.
									oldVer = oldManifest.moduleVersion;
								}
								catch ( Exception ex2 )
								{
									oldVer = "";
								}

								// When only the installed jar has a version, or neither does, the
								// decision falls through to last-modified times; extractFile
								// stamps the extracted jar with the entry's time, so the
								// comparison uses the archive time and not the extraction time.
								if (!newVer.equals("") && !oldVer.equals("")) // if jars have native version info
								{ // don't install, don't overwrite newer versions.
									installVer = compareVersions(newVer, oldVer);
								}
								else if (!newVer.equals("") && oldVer.equals(""))
								{
									installVer = 1; // only new version has version so do the install
								}
								else
								{ // otherwise install by last modified time.
									long newTime = newFile.lastModified();
									long oldTime = oldFile.lastModified();

									// A positive difference means the archived jar is newer. The
									// long difference is stored as it is, with no int cast, so its
									// sign is kept.
									installVer = (newTime - oldTime);
								}
							}

							// if the new jar has a newer or equivalent version install overwrite.
							if (installVer < 0) // if old versioin is newer
							{
								System.out.println("Warning: will not install older version: " + name);
								continue;
							}
							else if (installVer == 0) // equal version: install anyway
							{
								zips[1].writeZipOut(zeIn, dest, prefixFolder);
							}
							else
							{ // newer version: install
								zips[1].writeZipOut(zeIn, dest, prefixFolder);
							}
						}

					}
					// in case os is windows, install win* dll's from bin directory. These files are common across all
					// iManager platforms.
					else if (isWin && (zipEntryName.indexOf(SHARED_BIN_DIR) >= 0))
					{

						int slashIndex;
						String name = ((slashIndex = zipEntryName.lastIndexOf('/')) >= 0) ? zipEntryName.substring(slashIndex + 1) : zipEntryName;
						String winPath = servletRoot + SHARED_BIN_PATH + File.separator + "windows";
						File saveFile = new File(winPath, (name + ".save"));
						File oldFile = new File(winPath, name);
						String newVer = "";
						String oldVer = "";
						// installVer is fixed at 1 here, so the skip branches below never run and
						// every Windows binary is written.
						long installVer = 1; // default is, install .dll file.

						if (name.length() > 0)
						{
							// Any existing DLL is renamed to a ".save" copy before the new one is
							// written, and an older ".save" copy is deleted first so the rename
							// can succeed.
							if (oldFile.exists())
							{ // will be replaced so save the current file.
								if (saveFile.exists()) // remove the previous save.
								{
									saveFile.delete();
								}
								oldFile.renameTo(saveFile);
								// no version comparison on win dll's; new files are always installed.
							}

							if (installVer < 0) // if old versioin is newer
							{
								System.out.println("Warning: will not install older version: " + name);
								continue;
							}
							else if (installVer == 0) // do not install file if it is of equal version as file installed.
							{
								continue;
							}
							else
							{
								// replace current old files with new ones. new files may be a newer version or a patched
								// version.
								zips[1].writeZipOut(zeIn, dest, prefixFolder);
							}
						}

					} // isWin
					else
					{
						zips[0].writeZipOut(zeIn, dest, prefixFolder); // write all entries in npm that are not jars.
					}
				}
			} // while

			// an empty zip is deleted.
			zips[0].checkNumEntries();
			zips[1].checkNumEntries();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
			// Closing again in finally after checkNumEntries relies on closeZipOut swallowing the
			// errors from a second close.
			zipFile.close();
			zips[0].closeZipOut();
			zips[1].closeZipOut();
		}
		return zips;
	} // createZip

	private static String zipOutName(String modulePath, String suffix, String zipDest)
	{
		String zipFileName = (modulePath.lastIndexOf(File.separator) > 0) ? modulePath.substring(modulePath
				.lastIndexOf(File.separator) + 1) : modulePath;
		// The ".npm" extension is swapped for the suffix plus ".zip": "mod.npm" with "jar" becomes
		// zipDest + "modjar.zip".
		int index = zipFileName.lastIndexOf(".npm");

		if (-1 != index)
		{
			zipFileName = zipDest + zipFileName.substring(0, index) + suffix + ".zip";
		}
		else
		{
			zipFileName = zipDest + zipFileName + suffix + ".zip";
		}
		return zipFileName;
	}

	public static void uninstallModule(String sFilePath, String servletRoot) throws Exception
	{
		ZipFile zipFile = new ZipFile(sFilePath);
		uninstallModule(zipFile, servletRoot);
		// The zip is not closed if uninstall throws.
		zipFile.close();
	}

	// need a synchronized version !!!
	public synchronized static void uninstallModuleSync(String sFilePath, String servletRoot)
			throws ModuleInstallException, Exception
	{

		try
		{
			// The registry is deleted so the uninstaller starts with no registry; the saved copy
			// is put back once the uninstall ends, whether or not it succeeds.
			saveRegistry();
			boolean bRet = removeRegistry();

			if (!bRet)
			{
				System.out
						.println("FwZipOps: unable to remove the ZeroG registry file. Continuing with uninstall of plug-in");
			}
		}
		catch ( Exception ex )
		{
		}

		try
		{
			uninstallModule(sFilePath, servletRoot);
		}
		catch ( ModuleInstallException me )
		{
			D.log("Warning: Uninstall of the plug-in " + sFilePath + " - failed.");
			System.out.println("FwZipOps: Warning: Uninstall of the plug-in " + sFilePath + " - failed.");
			throw me;
		}
		catch ( Exception ex )
		{
			throw ex;
		}
		finally
		{
			restoreRegistry();
		}
	}

	// Throws ModuleInstallException if the uninstaller fails
	public static void uninstallModule(ZipFile zipFile, String servletRoot) throws Exception
	{
		String zipName = zipFile.getName();
		HashSet roots = getZipRoots(zipFile);

		if (!roots.isEmpty())
		{
			uninstallZip(zipName, roots, servletRoot);
		}
	}

	// returns an empty string on success, an error message otherwise
	private static String launchExec(String command)
	{
		String returnString = "";

		try
		{
			System.out.println("launchExec command: " + command);
			ShellCommand cmd = new ShellCommand(command);

			cmd.eatOutput();
			cmd.eatErrorOutput();

			// Output streams are drained before waiting so the child cannot block on a full pipe;
			// stdin is closed so it never waits for input.
			cmd.stdin.close(); // be done - close stdin.
			cmd.waitFor(); // wait for command to finish.
			int retCode = cmd.exitValue();
			if (retCode != 0)
			{
				returnString = "Error installing NPM. Return code = " + retCode + returnString;
				System.out.println(returnString);
			}
		}
		catch ( Exception t )
		{
			returnString = "launchExec failed: " + t.getMessage();
		}
		return returnString;
	}

	// returns the first line of the command's output, or an empty string if the command fails
	public static String launchExecReturnResult(String command)
	{
		String out = "";
		int retCode = -1;

		try
		{
			ShellCommand cmd = new ShellCommand(command);

			cmd.stdin.close(); // be done - close stdin.
			cmd.waitFor(); // wait for command to finish.

			if ((retCode = cmd.exitValue()) != 0)
			{
				System.out.println("error=" + retCode);
			}
			else
			{
				// Only the first output line is returned; readLine gives null when there is no
				// output.
				out = cmd.stdout.readLine();
			}
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}

		return out;
	}

	public static boolean copyFile(File source, File destination)
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		// The source time is read first so the copy can be stamped with it, even after a failed
		// copy.
		long lastModified = source.lastModified();
		boolean bRet = true; // assume success

		try
		{
			in = new FileInputStream(source);
			out = new FileOutputStream(destination); // file overwritten if exists.

			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, bytesRead);
			}
		}
		catch ( Exception e )
		{
			bRet = false;
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch ( IOException ex )
				{
					// ignore
				}
			}

			if (out != null)
			{
				try
				{
					out.close();
				}
				catch ( IOException ex )
				{
					// ignore
				}
			}

			// Match the destination file's timestamp to that of the original
			destination.setLastModified(lastModified);
		}

		return bRet;
	}

	public static HashSet getZipRoots(ZipFile zipFile)
	{
		String zipName = zipFile.getName();
		HashSet roots = new HashSet();
		boolean custom = false;
		ZipEntry ze;

		Enumeration zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements())
		{
			ze = (ZipEntry) zipEntries.nextElement();

			String zipEntryName = ze.getName();
			// Any custom-content entry empties the roots and stops the scan, so modules with
			// custom content are never uninstalled by uninstallModule; the custom flag is never
			// set, so it does not change this test.
			if (!custom && (zipEntryName.indexOf(CUSTOM_CONTENT) >= 0))
			{
				roots.clear(); // if ANY file is in custom directory, return no roots
				break;
			}

			int index;
			// The root is the first path segment, or the whole name when there is no slash or the
			// name starts with one.
			String prefix = ((index = zipEntryName.indexOf('/')) > 0) ? zipEntryName.substring(0, index) : zipEntryName;
			roots.add(prefix);
		}

		return roots;
	}

	// Throw ModuleInstallException if fails
	public static void uninstallZip(String zipName, HashSet roots, String servletRoot) throws ModuleInstallException,
			Exception
	{
		File d;
		int errCode = 0;
		String javaHome = java.lang.System.getProperty("java.home");
		System.out.println("java.home is" + java.lang.System.getProperty("java.home"));
		System.out.println("os.name is" + java.lang.System.getProperty("os.name"));

		String quotes = isWindows() ? "\"" : "";
		String moduleName;

		// the name of this product is the name of the zip minus the .npm extension
		moduleName = (zipName.lastIndexOf(File.separator) > 0) ? zipName.substring(zipName.lastIndexOf(File.separator) + 1)
				: zipName;
		moduleName = (moduleName.lastIndexOf('.') > 0) ? moduleName.substring(0, moduleName.lastIndexOf('.'))
				: moduleName;

		String uninstallHome;
		// A "custom" root selects the custom uninstaller data folder and is taken out of the
		// caller's set, which changes that set.
		if (roots.contains(CUSTOM_PREFIX))
		{
			uninstallHome = "CustomUninstallerData";
			roots.remove(CUSTOM_PREFIX);
		}
		else
		{
			uninstallHome = "UninstallerData";
		}

		String uninstallRoot = servletRoot + File.separator + uninstallHome + File.separator;
		String uninstallDir = uninstallRoot + "Uninstall_" + moduleName;

		// The uninstall data folder is deleted only after the uninstaller exits with code 0; when
		// no folder exists, nothing runs.
		if ((d = new File(uninstallDir)).isDirectory())
		{
			// run the module's uninstaller.jar silently
			String command = quotes + javaHome + JAVA_EXECUTABLE + quotes + " -Djava.awt.headless=true" + " -jar "
					+ quotes + uninstallDir + DEFAULT_UNINSTALLER + quotes + " -i silent";

			String launchReturn = "";
			if (!(launchReturn = launchExec(command)).equals("")) // a non-empty return means failure
			{
				throw new ModuleInstallException(moduleName + " uninstall failure: " + launchReturn);
			}

			deleteDirectory(d);
		}
	}

	private static void deleteDirectory(File d)
	{
		if (d.exists())
		{
			// list() returns null when the directory cannot be read, and the loop does not check
			// for that.
			String[] files = d.list();
			String path = d.getPath() + "/";
			for ( int i = 0; i < files.length; i++ )
			{
				File f = new File(path + files[i]);
				if (f.isDirectory())
				{
					deleteDirectory(f);
				}
				else
				{
					f.delete();
				}
			}
			d.delete();
		}
	}

	private static String getPrefix(String previousPrefix, Hashtable destinations, String zipEntryName)
	{
		// The previous prefix is tried first because entries usually come grouped under one
		// prefix; the initial " " matches no real entry name, so the first call always searches
		// the table.
		if (zipEntryName.startsWith(previousPrefix))
		{
			return previousPrefix;
		}

		Object prefix;
		Enumeration prefixEnum = destinations.keys();
		while (prefixEnum.hasMoreElements())
		{
			prefix = prefixEnum.nextElement();

			// The first key in the table's enumeration order that matches wins, so overlapping
			// prefixes such as "a" and "ab" resolve in an order that is not fixed.
			if (zipEntryName.startsWith((String) prefix))
			{
				return (String) prefix;
			}
		}
		return "";
	}

	// Throws ModuleInstallException if no common path.
	private static String getCommonDest(Hashtable destinations) throws ModuleInstallException
	{
		if (isWindows()) // windows does not do case sensitive dir/ file names.
		{
			return winGetCommonDest(destinations);
		}

		// values[0] throws on an empty table, so callers must pass at least one destination; with
		// a single destination the result is that destination unchanged.
		Object[] values = destinations.values().toArray();
		String commonDest = (String) values[0];
		for ( int i = 1; i < values.length; i++ )
		{
			String dest = (String) values[i];
			int len = Math.min(commonDest.length(), dest.length());
			int charIndex = 0;

			// If one value is a plain prefix of the other, no mismatch is found and commonDest is
			// cut to the shorter length after the loop.
			while (charIndex < len)
			{
				if (commonDest.charAt(charIndex) == dest.charAt(charIndex))
				{
					charIndex++;
				}
				else
				{ // commonDest.charAt(j) != dest.charAt(j):
					int separatorIndex;

					if ((0 == charIndex) || (0 > (separatorIndex = (commonDest.substring(0, charIndex).lastIndexOf(File.separator)))))
					{
						throw new ModuleInstallException(NO_COMMON_PATH);
					}
					// The prefix is cut back to the last separator before the first differing
					// character, so "/a/bc/x" and "/a/bd/y" give "/a/"; a mismatch at index 0, or
					// one with no separator before it, means there is no common directory.
					commonDest = commonDest.substring(0, Math.min(charIndex, separatorIndex + 1));
					break;
				}
			}
			if ((charIndex == len) && (commonDest.length() > len))
			{
				commonDest = commonDest.substring(0, len);
			}
		}
		return commonDest;
	}

	// Throws ModuleInstallException if no common path.
	private static String winGetCommonDest(Hashtable destinations) throws ModuleInstallException
	{
		Object[] values = destinations.values().toArray();
		String commonDest = values[0].toString().toLowerCase();
		for ( int i = 1; i < values.length; i++ )
		{
			String dest = values[i].toString().toLowerCase();
			int len = Math.min(commonDest.length(), dest.length());

			int charIndex = 0;

			while (charIndex < len)
			{
				if (commonDest.charAt(charIndex) == dest.charAt(charIndex))
				{
					charIndex++;
				}
				else
				{ // (commonDest.charAt(j) != dest.charAt(j)):
					int separatorIndex;

					if ((0 == charIndex) || (0 > (separatorIndex = (commonDest.substring(0, charIndex).lastIndexOf(File.separator)))))
					{
						throw new ModuleInstallException(NO_COMMON_PATH);
					}
					commonDest = commonDest.substring(0, Math.min(charIndex, separatorIndex + 1));
					break;
				}
			}
			if ((charIndex == len) && (commonDest.length() > len))
			{
				commonDest = commonDest.substring(0, len);
			}
		}

		// The common prefix is found on lowercased copies, but the prefix returned is cut from the
		// first value with its original case, using the lowercased length.
		return (0 == commonDest.length()) ? commonDest : values[0].toString().substring(0, commonDest.length());
	}

	/**
	 * extractFile extracts a single file from a zipFile.
	 * 
	 * @param zipFile
	 *            the zipFile object
	 * @param sSrcFile
	 *            is file within zipFile to extract.
	 * @param fDestFile
	 *            is dest for file to extract.
	 * @return File exctracted from zip archive.
	 * @throws IOException
	 */
	public static File extractFile(ZipFile zipFile, String sSrcFile, File fDestFile) throws IOException
	{

		ZipEntry ze = zipFile.getEntry(sSrcFile);

		return extractFile(zipFile, ze, fDestFile);
	}

	/**
	 * extractFile is used to extract a single file from a zipFile.
	 * 
	 * @param zipFile
	 *            the zipFile object to extract from.
	 * @param ze
	 *            the file to extract.
	 * @param fDestFile
	 *            the output file name.
	 * @return the file object.
	 * @throws IOException
	 */
	public static File extractFile(ZipFile zipFile, ZipEntry ze, File fDestFile) throws IOException
	{

		File file = writeFile(zipFile.getInputStream(ze), fDestFile);
		file.setLastModified(ze.getTime());
		return file;
	}

	private static File writeFile(InputStream inputStream, File fDestFile) throws IOException
	{

		File rFile = null;
		// getParentFile() is null for a bare file name, which would throw here.
		if (!fDestFile.getParentFile().exists())
		{
			fDestFile.getParentFile().mkdirs();
		}

		FileOutputStream outputStream = new FileOutputStream(fDestFile);
		byte[] buf = new byte[1024 * 4];

		int i = inputStream.read(buf);
		while (i != -1)
		{
			outputStream.write(buf, 0, i);
			i = inputStream.read(buf);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();

		rFile = fDestFile;

		return rFile;
	}

	/**
	 * extract() extracts all files from a zipFile.
	 * 
	 * @param zipFile
	 *            the zipFile object.
	 * @param fDest
	 *            the destination directory.
	 * @throws IOException
	 */
	public static void extract(ZipFile zipFile, File fDest) throws IOException
	{

		ZipEntry ze;

		Enumeration zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements())
		{
			ze = (ZipEntry) zipEntries.nextElement();

			if (ze.isDirectory())
			{ // no setTime is child files.
				resolveEntry(fDest, ze.getName()).mkdirs();
			}
			else
			{
				extractFile(zipFile, ze, resolveEntry(fDest, ze.getName()));
			}
		}
	}

	private static File resolveEntry(File base, String entryName) throws IOException
	{
		// Entry names can hold ".." or absolute parts, so the path is checked after canonicalizing
		// rather than trusted as given.
		File target = new File(base, entryName);
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		// The canonical target must be the base itself or sit under base plus a separator; the
		// trailing separator keeps "/tmpx" from passing as inside "/tmp".
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix))
		{
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
		return target;
	}

	private static boolean isWindows()
	{
		return System.getProperty("os.name").startsWith("Windows");
	}

	private static Hashtable getProtectedJars(String servletRoot)
	{
		Hashtable protectedJars;
		protectedJars = new Hashtable(31);
		String listPath = servletRoot + SHARED_LIB_PATH;
		// The list file is built once from the nps.war sibling, or else from the lib folder,
		// leaving out nxsl.jar and xp.jar; later runs reuse it as is.
		String libsPath = servletRoot + File.separator + SHARED_LIB_DIR;
		String warPath = (new File(servletRoot)).getParent() + File.separator + "nps.war";
		String name;
		FilenameFilter filter = null;
		File listFile = new File(listPath);
		File libsFile = new File(libsPath);
		File warFile = new File(warPath);

		// create the list of protected jars, if list does not exist
		if (!listFile.isFile())
		{
			FileOutputStream fos = null;
			PrintStream ps = null;
			JarFile jarFile = null;

			try
			{
				fos = new FileOutputStream(listPath);
				ps = new PrintStream(fos);

				// list the jars in nps.war if it exists
				if (warFile.exists())
				{
					jarFile = new JarFile(warFile);
					JarEntry jeIn;
					Enumeration jarEntries = jarFile.entries();
					while (jarEntries.hasMoreElements())
					{
						jeIn = (JarEntry) jarEntries.nextElement();
						String jarEntryName = jeIn.getName();

						if (jarEntryName.indexOf(SHARED_LIB_DIR) >= 0)
						{
							int slashIndex;
							name = ((slashIndex = jarEntryName.lastIndexOf('/')) >= 0) ? jarEntryName.substring(slashIndex + 1)
									: jarEntryName;

							if ((name.length() > 0) && !(name.equals("nxsl.jar")) && !(name.equals("xp.jar")))
							{

								ps.println(name);
							}
						}
					}
					jarFile.close();
				}
				else
				// list the actual files in the lib directory
				{
					filter = new FilenameFilter()
					{
						public boolean accept(File dir, String name)
						{
							if (name.endsWith(".jar") && !(name.equals("nxsl.jar")) && !(name.equals("xp.jar")))
							{
								return true;
							}
							else
							{
								return false;
							}
						}
					};

					String[] files = libsFile.list(filter);

					for ( int i = 0; i < files.length; i++ )
					{
						ps.println(files[i]);
					}
				}
			}
			catch ( Exception ex )
			{
				System.out.println("Error creating: " + listPath);
				ex.printStackTrace();
			}
			finally
			{ // release locks on files.
				try
				{
					if (jarFile != null)
					{
						jarFile.close();
					}
				}
				catch ( Exception e )
				{
				}
				;
				try
				{
					if (fos != null)
					{
						fos.close();
					}
				}
				catch ( Exception e )
				{
				}
				;
				try
				{
					if (ps != null)
					{
						ps.close();
					}
				}
				catch ( Exception e )
				{
				}
				;
			}
		}

		BufferedReader input = null;
		try
		{
			String line = null;
			input = new BufferedReader(new FileReader(listPath));

			while ((line = input.readLine()) != null)
			{
				// Each line is a key; a duplicate line simply overwrites the same entry.
				protectedJars.put(line, "");
			}
		}
		catch ( IOException e )
		{
			System.out.println("Error reading: " + listPath);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (input != null)
				{
					input.close();
				}
			}
			catch ( Exception e )
			{
			}
			;
		}

		return protectedJars;
	}

	// versionCompare if v1 is newer than v2, return >0; if v1 same as v2, 0; If v1 older than v2, return <0
	public static int compareVersions(String v1, String v2)
	{

		// Dots, dashes, underscores and slashes all split tokens, so "2.7-1" and "2_7_1" tokenize
		// the same way; the sign of the result says which version is newer.
		StringTokenizer t1 = new StringTokenizer(v1, ".-_/");
		StringTokenizer t2 = new StringTokenizer(v2, ".-_/");

		while (t1.hasMoreTokens() && t2.hasMoreTokens())
		{
			int cmp = compareTokens(t1.nextToken(), t2.nextToken());
			if (cmp != 0)
			{
				return cmp;
			}
		}

		// All shared tokens compared equal, so the whole strings decide: "2.7" vs "2.7.0" gives a
		// negative result because the shorter string sorts first, and this also makes "2.7" and
		// "2-7" unequal.
		return v1.compareTo(v2);
	}

	private static int compareTokens(String t1, String t2)
	{

		try
		{
			int first = new Integer(t1).intValue();

			int second = new Integer(t2).intValue();

			return first - second;
		}
		catch ( NumberFormatException ex )
		{
			System.out.println("NumberFormatException: " + t1 + " or " + t2);
			return t1.compareTo(t2);
		}
	}
}
