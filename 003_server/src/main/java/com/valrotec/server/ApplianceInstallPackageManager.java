package com.valrotec.server;

import com.valrotec.client.ApplianceInstallPackage_Client;
import com.valrotec.client.ApplianceInstallPollSource;
import com.valrotec.client.ApplianceInstallStatus;
import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.SafeFile;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import java.util.Base64;

/**
  * This class manages the multiple installed vendor archives.  It has
  * separate entries for each custom configuration file.  A package
  * download goes through the following steps:
  *
  * 1.  Download this URL: <DL><DD>username:password@host/path/file</DL>
  * 2.  Extract the name into parts.
  * 3.  Store the file in the download folder.
  * 4.  Use URLConnection to download the file.
  * 5.  Set the status flags, which are updated as the download progresses.
  * 6.  Create a "checking" directory for the package to use for verification.
  *     The downloaded file is read as a ZIP file.  The SIGNATURE and
  *     PACKAGE entries are copied to the checking location.
  * 7.  Copy the verified package archive to the package folder.
  * 8.  Create linking entries in the main appliance system management zip,
  *     which will create non-existent entries.
  * 9.  At this point, the file is ready for installation.
  *
  * @see SafeFile
  * @see ApplianceInstallFileInstance
  */
public class ApplianceInstallPackageManager
	implements BaseServerConstants
	{
	public static final	String			ENTRY_LEADER			= "`";
	private static final String			SIGNATURE_EXTENSION			= ".sig";
	private static final String			CERTIFICATE_EXTENSION			= ".cer";
	public static final	String			VERIFICATION_EXTENSION			= SIGNATURE_EXTENSION;
	public static final	String			PACKAGE_EXTENSION			= ".owu";
	public static final	String			ENVELOPE_EXTENSION			= ".owe";
	public static final	String			ROOT					= "admin:\\";
	public static final	String			ROOT_DIR_O				= "softchip\\";
	public static final	String			ROOT_DIR_N				= "schip\\";
	public static final	String			ROOT_DIR				= ROOT_DIR_O;
	public static final	String			ROOT_SOFTCHIP_DIR_O			= ROOT + ROOT_DIR_O;
	public static final	String			ROOT_SOFTCHIP_DIR_N			= ROOT + ROOT_DIR_N;
	public static final	String			ROOT_SOFTCHIP_DIR			= ROOT_SOFTCHIP_DIR_O;
	public static final	String			PATH_UPGRADE				= "upgrade";
	public static final	String			PATH_PACKAGE				= "package";
	public static final	String			ADMIN_DB_FILE_O				= "\\install.zip";
	public static final	String			ADMIN_DB_FILE				= "\\sc_db.zip";
	public static final	String			ORIGINALS_FILE				= "\\system.zip";
	public static final	String			DEFAULT_DIRECTORY_O			= ROOT_SOFTCHIP_DIR_O + PATH_UPGRADE;
	public static final	String			DEFAULT_DIRECTORY_N			= ROOT_SOFTCHIP_DIR_N + PATH_UPGRADE;
	public static final	String			DEFAULT_DIRECTORY			= DEFAULT_DIRECTORY_O;
	public static final	String			ADMIN_DB_NAME_O				= DEFAULT_DIRECTORY_O + ADMIN_DB_FILE_O;
	public static final	String			ADMIN_DB_NAME_N				= DEFAULT_DIRECTORY_N + ADMIN_DB_FILE;
	public static final	String			ADMIN_DB_NAME				= DEFAULT_DIRECTORY_O + ADMIN_DB_FILE;
	public static final	String			DEFAULT_PACKAGE_DIR_O			= ROOT_SOFTCHIP_DIR_O + PATH_PACKAGE;
	public static final	String			DEFAULT_PACKAGE_DIR_N			= ROOT_SOFTCHIP_DIR_N + PATH_PACKAGE;
	public static final	String			DEFAULT_PACKAGE_DIR			= DEFAULT_PACKAGE_DIR_O;
	public static final	String			DEFAULT_DOWNLOAD_DIR			= DEFAULT_PACKAGE_DIR + "\\download";
	public static final	String			DEFAULT_CHECKING_DIR			= DEFAULT_PACKAGE_DIR + "\\checking";
	public static final	String			ORIGINALS_ARCHIVE_O			= DEFAULT_PACKAGE_DIR_O + ORIGINALS_FILE;
	public static final	String			ORIGINALS_ARCHIVE_N			= DEFAULT_PACKAGE_DIR_N + ORIGINALS_FILE;
	public static final	String			ORIGINALS_ARCHIVE			= ORIGINALS_ARCHIVE_O;
	private static final String			ADMIN_DB_PACKAGE_LIST			= PATH_PACKAGE;
	private static final String			ORIGINALS_TOP_NAME			= "system";

	public static final	String			INSTALL_CUSTOMIZE_EXECUTE_DIR		= ROOT_SOFTCHIP_DIR + "instcode\\";
	public static final	String			REDIRECT_VOLUME				= "sys" + ":\\";
	public static final	String			REDIRECT_ROOT				= REDIRECT_VOLUME + "softchip\\redirect\\";

	static Hashtable G_htRedirect = new Hashtable();
	static Vector G_vDelete = new Vector();

	SortVector						m_svPackages;
	Hashtable					m_htFileEntries;
	ZipFile						m_zfReadDB;
	File						m_fDB;
	boolean						m_bDirty;


	/**
	  * This will create the default installation database.  This file
	  * must be of the ZIP format.
	  */
	public ApplianceInstallPackageManager()
		throws IOException
		{
		initialize(ADMIN_DB_NAME);
		}

	/**
	  * This will create the installation database with the given
	  * name.  This file must be of the ZIP format.
	  *
	  * @param	sDefaultDBName	This is the default database.
	  */
	public ApplianceInstallPackageManager(String sDefaultDBName)
		throws IOException
		{
		initialize(sDefaultDBName);
		}

	/**
	  * Generates a <CODE>boolean</CODE> if debugging should occur.
	  */
	public static boolean debugInfo()
		{
		return null != ServerApplication.getGlobalSettingsValue("Softchip");
		}

	/**
	  * Identifies whether or not the database is dirty.
	  */
	public boolean isDirty()
		{
		return m_bDirty;
		}

	/**
	  * Marks the database as being dirty.
	  */
	public void markDirty()
		{
		m_bDirty = true;
		}

	/**
	  * Resets the dirty flag within the database.
	  */
	public void markClean()
		{
		m_bDirty = false;
		}

	/**
	  * Sets up the installation database and its directories.
	  */
	private synchronized void initialize(String sDefaultDBName)
		throws IOException
		{
		// Paths in this class use backslashes and are converted to the platform separator before
		// use.
		String sWorkName = sDefaultDBName.replace("\\".charAt(0), File.separatorChar);

		// Record the database file name.

		m_fDB = new File(sWorkName);


		// Initialize the database and directory structure.

		String sDirectory = m_fDB.getParent();
		File fTest = new File(sDirectory);

		if (!fTest.isDirectory())
			fTest.mkdirs();

		if (!m_fDB.isFile())
			{
			FileOutputStream fosDB = new FileOutputStream(m_fDB);
			ZipOutputStream zosDB = new ZipOutputStream(fosDB);
			// A new database holds only the package list entry; its content is a single line
			// break, an empty settings file.
			ZipEntry zeTemp = new ZipEntry(ENTRY_LEADER + ADMIN_DB_PACKAGE_LIST);
			byte buffer[] = "\r\n".getBytes();
			zosDB.putNextEntry(zeTemp);
			zosDB.write(buffer, 0, buffer.length);
			zosDB.closeEntry();
			zosDB.close();
			}


		// Set up admin:\softchip\package\download.
		// admin:\softchip\package\checking too.

		File fPackage = new File(DEFAULT_PACKAGE_DIR.replace("\\".charAt(0), File.separatorChar));

		if (!fPackage.isDirectory())
			fPackage.mkdirs();

		File fDownload = new File(DEFAULT_DOWNLOAD_DIR.replace("\\".charAt(0), File.separatorChar));

		if (!fDownload.isDirectory())
			fDownload.mkdirs();

		File fChecking = new File(DEFAULT_CHECKING_DIR.replace("\\".charAt(0), File.separatorChar));

		if (!fChecking.isDirectory())
			fChecking.mkdirs();


		// Set up the instcode directory.

		File fInstcode = new File(INSTALL_CUSTOMIZE_EXECUTE_DIR.replace("\\".charAt(0), File.separatorChar));

		if (!fInstcode.isDirectory())
			fInstcode.mkdirs();


		// Set up admin:\softchip\package\system.zip.
		// This is the archive for linking entry processing.

		File fOriginals = new File(ORIGINALS_ARCHIVE.replace("\\".charAt(0), File.separatorChar));

		if (!fOriginals.isFile())
			{
			FileOutputStream fosOriginalsDB = new FileOutputStream(fOriginals);
			ZipOutputStream zosOriginalsDB = new ZipOutputStream(fosOriginalsDB);
			ZipEntry zeOriginalsDB = new ZipEntry(ENTRY_LEADER + ORIGINALS_TOP_NAME);
			byte buffer[] = "\r\n".getBytes();
			zosOriginalsDB.putNextEntry(zeOriginalsDB);
			zosOriginalsDB.write(buffer, 0, buffer.length);
			zosOriginalsDB.closeEntry();
			zosOriginalsDB.close();
			}


		m_htFileEntries = new Hashtable();
		m_svPackages = new SortVector();
		m_zfReadDB = null;
		readFileEntries(ADMIN_DB_PACKAGE_LIST);

		markClean();
		}

	private synchronized InputStream getDBInputStream(String sSection)
		{
		if (null == m_zfReadDB)
			{
			try
				{
				m_zfReadDB = new ZipFile(m_fDB);
				}
			catch (IOException exIO)
				{
				return null;
				}
			}

		// Every entry name in the database starts with the "`" leader, so a section name needs it
		// prefixed.
		ZipEntry ze = m_zfReadDB.getEntry(ENTRY_LEADER + sSection);

		if (null == ze)
			return null;

		try
			{
			return m_zfReadDB.getInputStream(ze);
			}
		catch (IOException exIO)
			{
			return null;
			}
		}

	private boolean entryLoaded(ApplianceInstallFileInstance fi)
		{
		return null != m_htFileEntries.get(fi.getFileEntry());
		}

	private boolean entryExists(ApplianceInstallFileInstance fi)
		{
		if (null == m_zfReadDB)
			{
			try
				{
				m_zfReadDB = new ZipFile(m_fDB);
				}
			catch (IOException exIO)
				{
				return false;
				}
			}

		return null != m_zfReadDB.getEntry(ENTRY_LEADER + fi.getFileEntry());
		}

	private SortVector getEntryVector(String sEntry)
		{
		// A missing entry gets an empty vector first so the instances read by readFileEntries,
		// which go through addInstance and this method, land in that same vector.
		SortVector fiv = (SortVector)m_htFileEntries.get(sEntry);

		if (null == fiv)
			{
			m_htFileEntries.put(sEntry, fiv = new SortVector());
			readFileEntries(sEntry);
			}

		return fiv;
		}

	public boolean addInstance(ApplianceInstallFileInstance fi, boolean bUpdateStatus)
		{
		// This part adds the data into the main database.

		SortVector fiv = getEntryVector(fi.getFileEntry());

		// findElement matches on the sort key, so fiTemp is the stored instance of the same
		// version if one exists.
		ApplianceInstallFileInstance fiTemp = (ApplianceInstallFileInstance)fiv.findElement(fi);

		if (null != fiTemp)
			{
			// If there is already a package physically listed
			// with that instance, then this should be sent
			// back as a failure.
			if (fiTemp.isPackage() && !fiTemp.isVirtualPackage())
				return false;

			if (fi.isPackage() != fiTemp.isPackage())
				return false;


			// Update the fiTemp based on the updates of the fi.

			if (!((ApplianceInstallPackage_Client)fiTemp).areElementsEqual(fi))
				return false;

			// An update only goes ahead when the primary fields match and a secondary field or the
			// archive locations differ; an identical instance is reported as not added.
			if (!((ApplianceInstallPackage_Client)fiTemp).areSecondaryElementsEqual(fi) ||
			    !fiTemp.archiveLocationsEqual(fi))
				{
				((ApplianceInstallPackage_Client)fi).updateStatusImport(fiTemp, true);


				// Get rid of the fiTemp so that it can be replaced.

				fiv.removeElement(fiTemp);
				}
			else
				{
				return false;
				}
			}

		fiv.sortElement(fi);


		// This part adds the data into the package list.

		if (fi.getFlags(512))
			{
			if (null == m_svPackages.findElement(fi))
				m_svPackages.sortElement(fi);
			}


		if (bUpdateStatus)
			((ApplianceInstallPackage_Client)fi).markDirty();


		return true;
		}

	public ApplianceInstallFileInstance findInstance(String sInstance)
		{
		String sEntry = ApplianceInstallFileInstance.instanceToFileEntry(sInstance);

		SortVector fiv = (SortVector)m_htFileEntries.get(sEntry);

		if (null == fiv)
			{
			// A file entry not yet loaded is read on demand; if the database has no such entry,
			// nothing is found.
			readFileEntries(sEntry);

			fiv = (SortVector)m_htFileEntries.get(sEntry);

			if (null == fiv)
				return null;
			}

		ApplianceInstallFileInstance aifi;

		for (Enumeration e = fiv.elements(); e.hasMoreElements();)
			{
			aifi = (ApplianceInstallFileInstance)e.nextElement();

			// Instance references compare case-insensitively.
			if (((ApplianceInstallPackage_Client)aifi).getInstanceReference().equalsIgnoreCase(sInstance))
				return aifi;
			}

		return null;
		}

	public boolean removeInstance(String sInstance)
		{
		String sEntry = ApplianceInstallFileInstance.instanceToFileEntry(sInstance);

		SortVector fiv = (SortVector)m_htFileEntries.get(sEntry);

		if (null == fiv)
			{
			// Currently this listing type is not loaded.
			// Load it first.

			readFileEntries(sEntry);

			fiv = (SortVector)m_htFileEntries.get(sEntry);

			if (null == fiv)
				return false;
			}

		ApplianceInstallPackage_Client aifi;

		for (Enumeration e = fiv.elements(); e.hasMoreElements();)
			{
			aifi = (ApplianceInstallFileInstance)e.nextElement();

			if (aifi.getInstanceReference().equalsIgnoreCase(sInstance))
				{
				int iIndex = fiv.indexOfElement(aifi);

				if (-1 != iIndex)
					fiv.removeElementAt(iIndex);

				break;
				}
			}

		// True is returned even when no instance matched; false means only that the entry could
		// not be loaded.
		return true;
		}

	private boolean readFileEntries(String sEntry)
		{
		InputStream is = getDBInputStream(sEntry);

		if (null == is)
			{
			return false;
			}

		IniFileSettingsAccess ifsa = new IniFileSettingsAccess(null, is);
		Hashtable htPackages = null;
		ApplianceInstallFileInstance fi;

		// The package list section is kept only when the package list entry itself is read, not
		// when a section of that name turns up in a file entry.
		boolean bPackage = sEntry.equalsIgnoreCase(ADMIN_DB_PACKAGE_LIST);
		Hashtable htSection;
		String sSection;
		for (Enumeration e = ifsa.getSubkeys(); e.hasMoreElements();)
			{
			htSection = (Hashtable)e.nextElement();
			sSection = ifsa.getSectionName(htSection);

			if (sSection.startsWith("$"))
				{
				// Ignore all comment special lines.
				}
			else if (sSection.equalsIgnoreCase(ADMIN_DB_PACKAGE_LIST))
				{
				if (bPackage)
					{
					// Keep the full package listing section.

					htPackages = htSection;
					}
				}
			else
				{
				// Load up the specific software chip entry.

				fi = ApplianceInstallFileInstance.buildFromString(sSection);

				if (null != fi)
					{
					fi.setInstanceData(ifsa, htSection);

					addInstance(fi, false);
					}
				}
			}

		// Package names are resolved only after all sections are loaded, so findInstance can see
		// instances defined later in the same entry.
		if (null != htPackages)
			{
			String sPackage;
			for (Enumeration e = htPackages.elements(); e.hasMoreElements();)
				{
				sPackage = (String)e.nextElement();

				if (!sPackage.equalsIgnoreCase(ADMIN_DB_PACKAGE_LIST) && !sPackage.startsWith("$"))
					{
					fi = findInstance(sPackage);

					if (null != fi)
						{
						m_svPackages.sortElement(fi);
						}
					}
				}

			return true;
			}

		return true;
		}

	public Vector getPackageVector()
		{
		return m_svPackages;
		}

	/**
	  * This creates a hashtable where the data is stored by
	  * vendor reference.
	  */
	public Hashtable getPackageList()
		{
		Hashtable<String,SortVector> htPackageList = new Hashtable<String,SortVector>();
		SortVector svVendor;
		ApplianceInstallFileInstance aifi;
		String sVendor;

		for (int iLoop = 0; iLoop < m_svPackages.size(); iLoop++)
			{
			aifi = (ApplianceInstallFileInstance)m_svPackages.elementAt(iLoop);

			sVendor = ((ApplianceInstallPackage_Client)aifi).getReference();
			svVendor = htPackageList.get(sVendor);

			if (null == svVendor)
				htPackageList.put(sVendor, svVendor = new SortVector());

			svVendor.sortElement(aifi.adjustToLeaveServer());
			}

		return htPackageList;
		}

	/**
	  * This creates the following input stream:
	  *
	  * URL String: <DL>username:password@host/path/file</DL>
	  *
	  * @param	aipsURL			This is the source URL.
	  * @see com.valrotec.client.ApplianceInstallPollSource
	  */
	public static InputStream getURLInputStream(ApplianceInstallPollSource aipsURL)
		{
		// Verify the entry.

		String sURL = aipsURL.getURL();

		if (null == sURL || 0 == sURL.length())
			{
			((ApplianceInstallStatus)aipsURL).setStatus(-38);
			return null;
			}


		// First separate out the host, path, and then finally, the authentication information.

		int iHostStart = sURL.indexOf("://") + 3;
		String sProtocol = sURL.substring(0, iHostStart);
		sURL = sURL.substring(iHostStart);

		int iPathStart = sURL.indexOf("/");
		String sPath;

		if (-1 != iPathStart)
			{
			sPath = sURL.substring(iPathStart);
			sURL = sURL.substring(0, iPathStart);
			}
		else
			{
			sPath = "";
			}


		// Authentication is used when the host part of the URL is prefixed with a
		// "username:password@" parameter.  This is optional.

		String sAuthUse, sAuthEncoded = null;
		// Only the first "@" in the host part ends the credentials, so "user:pa@ss@host" gives
		// "user:pa" and host "ss@host".
		int iAuthEnd = sURL.indexOf("@");

		if (-1 != iAuthEnd)
			{
			sAuthUse = sURL.substring(0, iAuthEnd);
			sURL = sURL.substring(iAuthEnd + 1);
			}
		else
			{
			sAuthUse = null;
			}


		// Rebuild the URL and load it.

		sURL = sProtocol + sURL + sPath;
		URL url;

		try
			{
			url = new URL(sURL);
			}
		catch (MalformedURLException exURL)
			{
			((ApplianceInstallStatus)aipsURL).setStatus(-39);
			return null;
			}


		// Generate the URL connection.

		URLConnection urlConnection;

		try
			{
			((ApplianceInstallStatus)aipsURL).setStatus(5);
			urlConnection = url.openConnection();
			}
		catch (IOException exIO)
			{
			((ApplianceInstallStatus)aipsURL).setStatus(-40);
			return null;
			}


		// Set up authentication.

		try
			{
			// We are not expecting any user interaction for the updating.

			urlConnection.setAllowUserInteraction(false);


			// Update the basic authentication.

			if (null != sAuthUse)
				{
				// Basic authentication sends "username:password" Base64-encoded; for "a:b" the
				// header is "Basic YTpi".
				sAuthEncoded = Base64.getEncoder().encodeToString(sAuthUse.getBytes());
				urlConnection.setRequestProperty("Authorization", "Basic " + sAuthEncoded);
				}


			// Open the input stream.

			((ApplianceInstallStatus)aipsURL).setStatus(6);
			return urlConnection.getInputStream();
			}
		catch (IOException exIO)
			{
			((ApplianceInstallStatus)aipsURL).setStatus(-41);
			return null;
			}
		}

	/**
	  * This removes the given downloaded package from this appliance.
	  *
	  * @param	aipc			This is the new client notification.
	  */
	public boolean removePackage(ApplianceInstallPackage_Client aipc)
		{
		// Find the softchip on the server.

		ApplianceInstallFileInstance fiPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);


		// Set up the default error case.

		if (null == fiPackage)
			{
			// The entry was not found.

			return false;
			}


		// Verify the standard requirements for the removal.
		// These use instance information.

		if (!((ApplianceInstallPackage_Client)fiPackage).isDownloaded())
			return false;

		if (((ApplianceInstallPackage_Client)fiPackage).isInstalled())
			return false;


		// Delete from the installed objects and delete the contents.

		markDirty();


		// The removal is straightforward.
		// The local entry is deleted and the file is accessed and all
		// of the main software management references are removed.

		ApplianceInstallPackageManager aipm = null;
		int iStatus = 14;

		try
			{
			// Try to open the vendor entry as a ZIP archive.

			aipm = new ApplianceInstallPackageManager(((File)fiPackage.getArchiveLocation()).getPath());

			// The vendor's links are removed from the master database before its archive is
			// deleted, so no instance is left pointing at a missing archive.
			if (removeFileLinks(aipm))
				{
				iStatus = 14;

				aipm.close();

				// The archive must be closed before delete, or the delete can fail with the file
				// still open.
				if (aipm.m_fDB.delete())
					{
					DEBUG.snoop("Removed SOFTCHIP archive: " + aipm.m_fDB.getPath());
					}

				aipm = null;
				}
			}
		catch (Exception e)
			{
			DEBUG.snoop(e);

			iStatus = -49;
			}
		finally
			{
			if (null != aipm)
				aipm.close();
			}


		// Update this new object with the given data.

		((ApplianceInstallPackage_Client)fiPackage).clearDownloadAction();
		fiPackage.setDownloadStatus(iStatus);

		return true;
		}

	/**
	  * This removes all of the file links within this vendor installer.
	  */
	public boolean removeFileLinks(ApplianceInstallPackageManager aipmVendor)
		{
		// Set up all vectors for manipulation.

		SortVector fiv;
		ApplianceInstallFileInstance aifiMaster, aifiVendor;

		for (Enumeration e = aipmVendor.m_htFileEntries.elements(); e.hasMoreElements();)
			{
			fiv = (SortVector)e.nextElement();

			for (Enumeration f = fiv.elements(); f.hasMoreElements();)
				{
				aifiVendor = (ApplianceInstallFileInstance)f.nextElement();


				// Access the master file.

				aifiMaster = findInstance(((ApplianceInstallPackage_Client)aifiVendor).getInstanceReference());

				if (null != aifiMaster)
					{
					if (!aifiMaster.isPackage())
						{
						// The location string has the form "archivePath,fileEntry", the same form
						// integrateFileLinks adds.
						aifiMaster.removeArchiveLocation(aipmVendor.m_fDB.getPath() + "," + aifiVendor.getFileEntry());

						if (aifiMaster.hasArchiveLocations())
							{
							// This still has some locations left.
							// Make sure that it is correct and finish.

							addInstance(aifiMaster, true);
							}
						else
							{
							// No location is left.  Complete the deletion.

							removeInstance(((ApplianceInstallPackage_Client)aifiMaster).getInstanceReference());
							}
						}
					}


				// Verify if this is a package, and shut down the
				// appropriate data within the main package section.

				if (aifiVendor.isPackage())
					{
					// findInstance can return null here, as after removeInstance above, and then
					// this call throws.
					aifiMaster = findInstance(((ApplianceInstallPackage_Client)aifiVendor).getInstanceReference());
					aifiMaster.removeAllDependencies();
					((ApplianceInstallPackage_Client)aifiMaster).clearDownloadAction();
					aifiMaster.setDownloadStatus(14);
					}
				}
			}

		return true;
		}

	/**
	  * This downloads the file into the install folder.
	  *
	  * @param	aipc			This is the new client notification.
	  */
	public boolean downloadPackage(ApplianceInstallPackage_Client aipc)
		{
		// Find the softchip on the server.

		ApplianceInstallFileInstance fiPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);


		// Set up the default error case.

		if (null == fiPackage)
			{
			// The entry was not found.

			return false;
			}


		// Verify the standard requirements for this package.
		// These use instance information.

		if (fiPackage.isDownloaded())
			{
			// This package has already been downloaded.

			return false;
			}


		// Download this file.

		markDirty();


		// Download the file to the archive and process it
		// if it is correct.  First request the URL archive.

		StreamingJoint sj = new StreamingJoint();
		InputStream is;
		OutputStream os;
		String sFile;
		String sSafeFile;
		int iStatus;


		// Attempt to attach to the component.

		ApplianceInstallPollSource aips = fiPackage.getDownloadAIPS();

		// getURLInputStream has already set the failure status on the poll source, so true is
		// returned and the caller reads the result from that status.
		if (null == (is = getURLInputStream(aips)))
			{
			// Since this was already set,
			// just return as if the operation
			// was valid.

			return true;
			}


		// Download straight to the location.

		sFile = aips.getURL();
		sSafeFile = DEFAULT_DOWNLOAD_DIR;
		int iSlash = sFile.lastIndexOf("/");

		if (-1 == iSlash)
			{
			((ApplianceInstallStatus)aips).setStatus(-42);
			return true;
			}

		sFile = sFile.substring(iSlash + 1);


		// Only plain file names are accepted for the download.

		if (0 == sFile.length() || !TAPValue.containsOnlyFileSystemCharacters(sFile))
			{
			((ApplianceInstallStatus)aips).setStatus(-43);
			return true;
			}

		sSafeFile += "\\" + sFile;


		// A file is available for stream processing.
		// This will be used to dump it to a file.

		try
			{
			os = new FileOutputStream(sSafeFile);
			}
		catch (IOException exIO)
			{
			try
				{
				is.close();
				}
			catch (IOException ioe)
				{
				}

			((ApplianceInstallStatus)aips).setStatus(-44);
			return true;
			}


		// Attempt to set up the streams for operation.  This
		// also acts as a way to verify that the input
		// stream has access.

		sj.setStreams(is, os);

		try
			{
			sj.flow();

			((ApplianceInstallStatus)aips).setStatus(8);
			}
		catch (IOException exIO)
			{
			// There was a problem with the IO interface.

			((ApplianceInstallStatus)aips).setStatus(-49);
			return true;
			}
		finally
			{
			try
				{
				sj.close();
				}
			catch (IOException ioe)
				{
				}
			}


		// At this point the file that was downloaded should be checked.

		((ApplianceInstallStatus)aips).setStatus(10);

		SortVector svFiles = new SortVector();
		File fCheck;
		String sNewDir, sFileWork;
		int iLen;
		ZipFile zfMake;
		ZipEntry zeWork;


		// Create the checking area for this package type.  This
		// uses the file name and directory for the package space.

		sNewDir = DEFAULT_CHECKING_DIR + "\\" + sFile;
		fCheck = new File(sNewDir);

		if (!fCheck.isDirectory())
			{
			fCheck.mkdirs();
			}


		// This will open each of the individual
		// files that were provided, and extract them.

		iStatus = 12;
		try
			{
			zfMake = new ZipFile(DEFAULT_DOWNLOAD_DIR + "\\" + sFile);
			}
		catch (IOException exIO)
			{
			((ApplianceInstallStatus)aips).setStatus(-45);
			return true;
			}

		for (Enumeration e = zfMake.entries(); e.hasMoreElements(); )
			{
			zeWork = (ZipEntry)e.nextElement();


			// Create the file names to process.

			sFileWork = zeWork.getName().toLowerCase();


			// Make sure the name is of the correct type.

			iLen = sFileWork.lastIndexOf('.');

			if (-1 == iLen)
				continue;

			// Only ".owu" and ".sig" entries are extracted; every other entry in the download is
			// ignored.
			if (!sFileWork.endsWith(PACKAGE_EXTENSION) && !sFileWork.endsWith(SIGNATURE_EXTENSION))
				continue;


			// Determine the final file input name.  It has to stay
			// inside the checking area of this package.

			sNewDir = DEFAULT_CHECKING_DIR + "\\" + sFile + "\\" + sFileWork.substring(0, iLen);

			try
				{
				File fCheckBase = new File(DEFAULT_CHECKING_DIR + "\\" + sFile);

				// Both the per-entry folder and the final file path must resolve, after
				// canonicalisation, below the package's checking folder; an entry name holding
				// ".." or an absolute path is skipped with status -45 instead of being written
				// outside it.
				if (!isInsideDirectory(fCheckBase, new File(sNewDir)) ||
				    !isInsideDirectory(fCheckBase, new File(sNewDir + "\\" + sFileWork)))
					{
					iStatus = -45;
					continue;
					}
				}
			catch (IOException ioe)
				{
				iStatus = -45;
				continue;
				}

			fCheck = new File(sNewDir);

			if (!fCheck.isDirectory())
				fCheck.mkdirs();

			try
				{
				is = zfMake.getInputStream(zeWork);
				}
			catch (IOException ioe)
				{
				iStatus = -45;
				continue;
				}

			try
				{
				os = new FileOutputStream(sNewDir + "\\" + sFileWork);
				}
			catch (IOException ioe)
				{
				try
					{
					is.close();
					}
				catch (IOException ioeIn)
					{
					}

				iStatus = -44;
				continue;
				}

			try
				{
				sj.setStreams(is, os);
				sj.flow(zeWork.getSize());

				iStatus = 12;
				}
			catch (IOException ioe)
				{
				iStatus = -49;

				continue;
				}
			finally
				{
				// Close the streams.

				try
					{
					is.close();
					}
				catch (IOException ioeIn)
					{
					}

				try
					{
					os.close();
					}
				catch (IOException ioeOut)
					{
					}
				}

			// A package and its signature share one folder, so the folder is listed once even
			// though two entries lead to it.
			if (null == svFiles.findElement(sNewDir))
				svFiles.sortElement(sNewDir);
			}


		// Delete the package from the download folder.

		try
			{
			zfMake.close();
			}
		catch (IOException ioe)
			{
			}

		(new File(DEFAULT_DOWNLOAD_DIR + "\\" + sFile)).delete();


		// This is the next process level.  Multiple packages are
		// permitted to be in a single download.

		((ApplianceInstallStatus)aips).setStatus(9);

		String sPackageMove;
		SortVector svCorrect = new SortVector();

		for (Enumeration e = svFiles.elements(); e.hasMoreElements();)
			{
			sPackageMove = (String)e.nextElement();


			// Perform verification of the checking file using the given certifications.  This
			// will return zero if is correct.

			String sSignature = sPackageMove + "\\" + sPackageMove.substring(sPackageMove.lastIndexOf("\\") + 1);

			// A nonzero result rejects the pair; both files and the folder are removed so a failed
			// package never reaches the package folder.
			if (0 != BaseApplianceConfigure.verifyUpgradePackage(sSignature + SIGNATURE_EXTENSION, sSignature + PACKAGE_EXTENSION))
				{
				// There is an error with this verification call.
				// Remove the bad package.

				(new File(sSignature + PACKAGE_EXTENSION)).delete();
				(new File(sSignature + SIGNATURE_EXTENSION)).delete();
				(new File(sPackageMove)).delete();

				iStatus = -46;
				}
			else
				{
				// The package verified correctly.
				// Move the package from the
				// checking folder to the correct
				// location.

				svCorrect.sortElement(sPackageMove);

				iStatus = 12;
				}
			}


		// This is the next process level.  Copy the verified
		// packages and link them into the database.

		((ApplianceInstallStatus)aips).setStatus(11);

		String sName;
		int iChar;

		for (Enumeration e = svCorrect.elements(); e.hasMoreElements();)
			{
			sPackageMove = (String)e.nextElement();


			// Determine the package name for setting up the location.

			iChar = sPackageMove.lastIndexOf("\\");
			sName = sPackageMove.substring(iChar + 1);

			try
				{
				is = new FileInputStream(sPackageMove + "\\" + sName + PACKAGE_EXTENSION);
				}
			catch (IOException ioe)
				{
				iStatus = -41;
				continue;
				}

			try
				{
				os = new FileOutputStream(DEFAULT_PACKAGE_DIR + "\\" + sName + PACKAGE_EXTENSION);
				}
			catch (IOException ioe)
				{
				try
					{
					is.close();
					}
				catch (IOException ioeIn)
					{
					}

				iStatus = -44;
				continue;
				}


			// This moves the data from the temporary staging area
			// to the package archive location.

			try
				{
				sj.setStreams(is, os);
				sj.flow();

				iStatus = 12;

				DEBUG.snoop("Created SOFTCHIP archive: " + DEFAULT_PACKAGE_DIR + "\\" + sName + PACKAGE_EXTENSION);
				}
			catch (IOException ioe)
				{
				iStatus = -49;

				continue;
				}
			finally
				{
				try
					{
					is.close();
					}
				catch (IOException ioeIn)
					{
					}

				try
					{
					os.close();
					}
				catch (IOException ioeOut)
					{
					}
				}

 			// The package is now copied from the origin location
			// to the package storage folder.  Hence there is
			// no reason to keep the checking folder.

			(new File(sPackageMove + "\\" + sName + PACKAGE_EXTENSION)).delete();
			(new File(sPackageMove + "\\" + sName + SIGNATURE_EXTENSION)).delete();
			(new File(sPackageMove)).delete();


			// Open the package archive and set up the links
			// into the main database.

			ApplianceInstallPackageManager aipmVendor = null;

			try
				{
				// Opening the copied package as a manager reads its own package list; an
				// unreadable archive throws here and the copy is deleted.
				aipmVendor = new ApplianceInstallPackageManager(DEFAULT_PACKAGE_DIR + "\\" + sName + PACKAGE_EXTENSION);

				if (integrateFileLinks(aipmVendor))
					{
					iStatus = 12;
					}
				}
			catch (IOException ex)
				{
				// The archive could not be opened, so it is
				// deleted and the status is set back.

				(new File(DEFAULT_PACKAGE_DIR + "\\" + sName + PACKAGE_EXTENSION)).delete();

				iStatus = -45;
				}
			finally
				{
				if (null != aipmVendor)
					aipmVendor.close();
				}
			}


		// Update this new object with the given data.

		((ApplianceInstallPackage_Client)fiPackage).clearDownloadAction();
		((ApplianceInstallStatus)aips).setStatus(iStatus);

		return true;
		}

	/**
	  * Checks whether the target lies below the base directory.
	  */
	private static boolean isInsideDirectory(File fBase, File fTarget)
		throws IOException
		{
		String sBase = fBase.getCanonicalPath();
		String sTarget = fTarget.getCanonicalPath();

		// The trailing separator stops a sibling such as "checking\pkg2" from passing as inside
		// "checking\pkg"; without it a plain prefix test would accept it.
		if (!sBase.endsWith(File.separator))
			sBase += File.separator;

		// Both paths are canonical, so "..", "." and links are already resolved before this prefix
		// test.
		return sTarget.startsWith(sBase);
		}

	/**
	  * This makes sure that the given package is in the
	  * list for this appliance.
	  *
	  * @param	fiPackage		This is the new package.
	  */
	public boolean addPackage(ApplianceInstallFileInstance fiPackage)
		{
		// Check if the basic package requirements are in place.
		// These include:  (1) This is a standard package.

		if (!fiPackage.getFlags(512))
			return false;


		// These use instance information.

		if (((ApplianceInstallPackage_Client)fiPackage).isDownloaded())
			{
			// This package has already been downloaded.

			return false;
			}

		if (null == ((ApplianceInstallPackage_Client)fiPackage).getName())
			{
			// This package has no name.

			return false;
			}


		// Add this file entry link to the database.

		boolean bResult = addInstance(fiPackage, true);

		markDirty();

		return bResult;
		}

	/**
	  * This adds this location to all of the file locations.
	  *
	  * @param	aipmVendor					This is the point to the vendor.
	  */
	public boolean integrateFileLinks(ApplianceInstallPackageManager aipmVendor)
		{
		// Iterate through the main file database for software chip data.

		boolean bResult = true;
		SortVector fiv;
		ApplianceInstallFileInstance fiVendor, fiMaster;
		Enumeration e;

		e = aipmVendor.m_htFileEntries.elements();


		// Open the system archive that keeps the original files.

		ZipFileModify zfmOriginals;

		try
			{
			zfmOriginals = new ZipFileModify();
			}
		catch (Exception ex)
			{
			DEBUG.snoop(ex);
			return false;
			}

		StreamingJoint sj = new StreamingJoint();
		ZipEntry zeOriginals;
		InputStream is;
		OutputStream os;
		String sEntry;


		// Set the destination file name.

		try
			{
			zfmOriginals.setFile(ORIGINALS_ARCHIVE);

			zfmOriginals.flow();
			}
		catch (Exception ex)
			{
			try
				{
				zfmOriginals.close();
				}
			catch (Exception exClose)
				{
				}

			DEBUG.snoop(ex);


			// This was a critical failure.
			// Pass this back as being an error.

			return false;
			}


		// This adds in the new entries.

		while (e.hasMoreElements())
			{
			fiv = (SortVector)e.nextElement();

			for (Enumeration f = fiv.elements(); f.hasMoreElements();)
				{
				fiVendor = (ApplianceInstallFileInstance)f.nextElement();


				// Package entries have no original file to store.

				if (!fiVendor.isPackage() && !entryExists(fiVendor))
					{
					// Version 0.0 marks the saved original, which sorts below any vendor version
					// of the same file.
					ApplianceInstallFileInstance fiAdd = new ApplianceInstallFileInstance(fiVendor,  new ApplianceInstallVersion(0L,  0L));

					fiAdd.clearFlags(256);
					fiAdd.addArchiveLocation(ORIGINALS_ARCHIVE + "," + fiVendor.getFileEntry());


					// Attempt to store the original file, and
					// move the original file into the system
					// archive.

					if (fiAdd.getFileEntryObject().exists())
						{
						sEntry = fiAdd.getFileEntryObject().getEntry();

						is = null;
						os = null;

						ZipFile zfTemp = null;

						try
							{
							if (null != sEntry)
								{
								zfTemp    = new ZipFile(fiAdd.getFileEntryObject());
								is        = zfTemp.getInputStream(zfTemp.getEntry(sEntry));
								}
							else
								{
								zfTemp = null;
								is     = new FileInputStream(fiAdd.getFileEntryObject());
								}


							// Set up the entry and place a comment within.
							// The time stamp of the original file is kept.

							zeOriginals = new ZipEntry(fiAdd.getFileEntry());
							zeOriginals.setComment("Storing original file");
							zeOriginals.setSize(fiAdd.getFileEntryObject().length());
							zeOriginals.setTime(fiAdd.getFileEntryObject().lastModified());


							// Copy the data from the old data point to the new one.

							zfmOriginals.putNextOutputEntry(zeOriginals);
							os = zfmOriginals.getOutputStream();
							sj.setStreams(is, os);

							sj.flow();
							}
						catch (FileNotFoundException exFNF)
							{
							DEBUG.snoop(exFNF);
							}
						catch (IOException exIO)
							{
							DEBUG.snoop(exIO);
							}
						finally
							{
							try
								{
								if (null != os)
									zfmOriginals.closeOutputEntry();
								}
							catch (Exception exClose)
								{
								}

							try
								{
								 if (null != is)
									is.close();
								}
							catch (Exception exClose)
								{
								}

							try
								{
								if (null != zfTemp)
									zfTemp.close();
								}
							catch (Exception exClose)
								{
								}
							}
						}
					else
						{
						// If there is currently no file with this
						// name, the file needs to be marked for
						// deletion for uninstall.

						fiAdd.setFlags(256);
						}


					// Mark the original as used and add it to the database.

					fiAdd.increaseUseCount();

					fiAdd.synchVersion();

					addInstance(fiAdd, true);
					}

				fiMaster = findInstance(((ApplianceInstallPackage_Client)fiVendor).getInstanceReference());

				if (null != fiMaster)
					{
					// The vendor instance takes the master's use count and locations so the
					// replacement in addInstance loses neither.
					fiVendor.setUseCount(fiMaster.getUseCount());
					fiVendor.populateArchiveLocationList(fiMaster.getArchiveLocationList());

					if (fiVendor.isPackage())
						{
						fiVendor.setURL(((ApplianceInstallPackage_Client)fiMaster).getURL());
						}
					}

				// Each vendor instance records "archivePath,fileEntry" so the file can later be
				// read from that archive entry.
				fiVendor.addArchiveLocation(aipmVendor.m_fDB.getPath() + "," + fiVendor.getFileEntry());

				addInstance(fiVendor, true);


				// Mark this particular package as being ready
				// for installation at this point.

				if (fiVendor.isPackage())
					{
					// Access the software chip and mark it as ready.

					fiMaster = findInstance(((ApplianceInstallPackage_Client)fiVendor).getInstanceReference());

					((ApplianceInstallPackage_Client)fiMaster).clearDownloadAction();
					fiMaster.setDownloadStatus(12);
					}
				}
			}


		// Commit the system archive.

		try
			{
			// The system archive is committed only after every original is written; on failure
			// false is returned but the links already added stay.
			zfmOriginals.close();

			zfmOriginals.transition();
			}
		catch (Exception ex)
			{
			DEBUG.snoop(ex);

			return false;
			}


		// Remove the dependencies that are not valid from
		// the entries that are not installed.

		for (e = m_htFileEntries.elements(); e.hasMoreElements();)
			{
			fiv = (SortVector)e.nextElement();

			for (Enumeration f = fiv.elements(); f.hasMoreElements();)
				{
				fiMaster = (ApplianceInstallFileInstance)f.nextElement();

				if (((ApplianceInstallPackage_Client)fiMaster).isInstalled())
					continue;


				Enumeration g = fiMaster.getDependencies();

				while (g.hasMoreElements())
					{
					String sDependency = (String)g.nextElement();


					// If dependency is invalid, remove.

					if (null == findInstance(sDependency))
						fiMaster.removeDependency(sDependency);
					}
				}
			}


		// No installation is done here.

		return bResult;
		}

	/**
	  * This installs the given package.
	  *
	  * @param	aipc					This is the new client notification.
	  */
	public boolean installPackage(ApplianceInstallPackage_Client aipc)
		{
		// Find the softchip on the server and process it.

		ApplianceInstallFileInstance fiPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);


		// Set up the default error case.

		if (null == fiPackage)
			{
			// The entry was not found.

			return false;
			}


		// Process the installation.

		return install(fiPackage);
		}

	/**
	  * This installs the given package into the appliance.
	  *
	  * @param	fiPackage				This is the new package.
	  */
	private boolean install(ApplianceInstallFileInstance fiPackage)
		{
		// The package has to be downloaded.

		if (!((ApplianceInstallPackage_Client)fiPackage).isDownloaded())
			{
			// This package has not been downloaded.

			return false;
			}

		if (((ApplianceInstallPackage_Client)fiPackage).isInstalled())
			{
			// The file was already installed.

			return true;
			}


		// Update the files for the package and its dependencies.

		Vector vFiles = new Vector();
		// Use counts are raised before the files are moved, so updateFiles sees the versions that
		// become active through this install.
		updateFiles(setInstallDependencies(fiPackage, vFiles));

		// Run the install customization code for the packages.

		accessCodeReferences(vFiles, true);

		((ApplianceInstallPackage_Client)fiPackage).clearInstallAction();
		fiPackage.setInstallStatus(12);

		markDirty();

		return true;
		}

	/**
	  * This uninstalls the given package.
	  *
	  * @param	aipc					This is the new client notification.
	  */
	public boolean uninstallPackage(ApplianceInstallPackage_Client aipc)
		{
		// Find the softchip on the server and process it.

		ApplianceInstallFileInstance fiPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);


		// Set up the default error case.

		if (null == fiPackage)
			{
			// The entry was not found.

			return false;
			}


		// Process the uninstallation.

		return uninstall(fiPackage);
		}

	/**
	  * This uninstalls the given package from the appliance.
	  *
	  * @param	fiPackage				This is the package to un-install.
	  */
	public boolean uninstall(ApplianceInstallFileInstance fiPackage)
		{
		// The package has to be downloaded.

		if (!((ApplianceInstallPackage_Client)fiPackage).isDownloaded())
			{
			// The uninstall procedure is allowed for already downloaded packages.

			return false;
			}

		if (!((ApplianceInstallPackage_Client)fiPackage).isInstalled())
			{
			// The file is not installed.

			return true;
			}


		// Update the files for the package and its dependencies.

		Vector vFiles = new Vector();
		updateFiles(clearInstallDependencies(fiPackage, vFiles));

		// Run the uninstall customization code for the packages.

		accessCodeReferences(vFiles, false);

		((ApplianceInstallPackage_Client)fiPackage).clearInstallAction();
		fiPackage.setInstallStatus(14);

		markDirty();

		return true;
		}

	/**
	  * This recursive function allows for the continued processing
	  * of dependencies from the lowest to the highest order.
	  */
	private Vector setInstallDependencies(ApplianceInstallFileInstance aifi, Vector vFiles)
		{
		aifi.increaseUseCount();

		vFiles.insertElementAt(aifi, 0);

		return setInstallDependencies(aifi, new Vector(), vFiles);
		}

	/**
	  * This recursive function allows for the continued processing
	  * of dependencies from the lowest to the highest order.
	  */
	private Vector setInstallDependencies(ApplianceInstallFileInstance aifi, Vector vProcessed, Vector vFiles)
		{
		Enumeration e = aifi.getDependencies();
		String sDependency;
		ApplianceInstallFileInstance aifiDependency, aifiProcessBefore, aifiProcessAfter;

		while (e.hasMoreElements())
			{
			sDependency = (String)e.nextElement();

			aifiDependency = findInstance(sDependency);


			// An active version without any use count is
			// treated as no previous version.

			aifiProcessBefore = findActiveVersion(aifiDependency.getFileEntryObject().toString());

			if (null != aifiProcessBefore)
				{
				// A version with use count zero is not in effect, so it is treated as no previous
				// version and any active version afterwards counts as a change.
				if (0 == aifiProcessBefore.getUseCount())
					aifiProcessBefore = null;
				}


			// Passed a valid instance that it can continue processing.

			aifiDependency.increaseUseCount();


			// Process down through the main dependency list in order.

			setInstallDependencies(aifiDependency, vProcessed, vFiles);


			// Packages are added to the list of packages.

			if (aifiDependency.getFlags(512))
				vFiles.insertElementAt(aifiDependency, 0);


			// Find the applied version now for comparison.

			aifiProcessAfter = findActiveVersion(aifiDependency.getFileEntryObject().toString());


			// This works based on a simple pointer compare.

			if (aifiProcessBefore != aifiProcessAfter)
				vProcessed.addElement(aifiProcessAfter);
			}


		// At this point all the dependencies are known and
		// the information is consistent.

		return vProcessed;
		}

	/**
	  * This performs the reverse of the setInstallDependencies.
	  */
	private Vector clearInstallDependencies(ApplianceInstallFileInstance aifi, Vector vFiles)
		{
		aifi.decreaseUseCount();

		vFiles.insertElementAt(aifi, 0);

		return clearInstallDependencies(aifi, new Vector(), vFiles);
		}

	/**
	  * This performs the reverse of the setInstallDependencies.
	  */
	private Vector clearInstallDependencies(ApplianceInstallFileInstance aifi,  Vector vProcessed, Vector vPacking)
		{
		Enumeration e = aifi.getDependencies();
		String sDependency;
		ApplianceInstallFileInstance aifiDependency, aifiProcessBefore, aifiProcessAfter;

		while (e.hasMoreElements())
			{
			sDependency = (String)e.nextElement();

			aifiDependency = findInstance(sDependency);


			// An active version without any use count is
			// treated as no previous version.

			aifiProcessBefore = findActiveVersion(aifiDependency.getFileEntryObject().toString());

			if (null != aifiProcessBefore)
				{
				if (0 == aifiProcessBefore.getUseCount())
					aifiProcessBefore = null;
				}


			// Passed a valid instance that it can continue processing.

			aifiDependency.decreaseUseCount();


			// Process down through the main dependency list in order.

			clearInstallDependencies(aifiDependency, vProcessed, vPacking);


			// Packages that are no longer used are added to
			// the list of packages.

			if (aifiDependency.getFlags(512))
				if (0 == aifiDependency.getUseCount())
					vPacking.insertElementAt(aifiDependency, 0);


			// Find the applied version now for comparison.

			aifiProcessAfter = findActiveVersion(aifiDependency.getFileEntryObject().toString());


			// This works based on a simple pointer compare.

			if (aifiProcessBefore != aifiProcessAfter)
				vProcessed.addElement(aifiProcessAfter);
			}


		// At this point all the dependencies are known and
		// the information is consistent.

		return vProcessed;
		}

	/**
	  * This will find the currently applied version of
	  * the given file entry.  That is the most recent one
	  * that is applied, or that which is downloaded.
	  *
	  * @param	sFileEntry					This is the local file.
	  */
	public ApplianceInstallFileInstance findActiveVersion(String sFileEntry)
		{
		// Look through the main listing for it.

		SortVector fiv = getEntryVector(sFileEntry);

		// getEntryVector creates an empty vector for unknown entries, so an unknown file gives
		// null here rather than an exception.
		if (null != fiv && !fiv.isEmpty())
			{
			int x;
			ApplianceInstallFileInstance aifiFind;


			// Attempt to find the most applied version.

			for (x = fiv.size() - 1; x >=0; x--)
				{
				aifiFind = (ApplianceInstallFileInstance)fiv.elementAt(x);

				if (0 < aifiFind.getUseCount())
					return aifiFind;
				}


			// Attempt to find the highest download version.

			for (x = fiv.size() - 1; x >=0; x--)
				{
				aifiFind = (ApplianceInstallFileInstance)fiv.elementAt(x);

				if (((ApplianceInstallPackage_Client)aifiFind).isDownloaded())
					return aifiFind;
				}


			// Just return the version that is most recent.

			return (ApplianceInstallFileInstance)fiv.elementAt(fiv.size() - 1);
			}


		// Couldn't find this version.

		return null;
		}

	/**
	  * This will find the applied version of the given file entry for a particular version.
	  * This may be a version that is no longer active.
	  *
	  * @param	sFileEntry				This is the local file.
	  * @param	sVersion				This is the version to compare to.
	  */
	public ApplianceInstallFileInstance findVersion(String sFileEntry, String sVersion)
		{
		// Look through the main listing for it.

		ApplianceInstallFileInstance fi = null;
		SortVector fiv = getEntryVector(sFileEntry);

		if (null != fiv)
			{
			fi = (ApplianceInstallFileInstance)fiv.findElement(new ApplianceInstallFileInstance(sFileEntry, sVersion));
			}

		return fi;
		}

	/**
	  * This runs the customization code of each given entry and
	  * updates its install status.
	  */
	private void accessCodeReferences(Vector vFiles, boolean bInstall)
		{
		ApplianceInstallFileInstance aifi;

		for (Enumeration e = vFiles.elements(); e.hasMoreElements();)
			{
			aifi = (ApplianceInstallFileInstance)e.nextElement();

			processCodeReference(aifi, bInstall);

			aifi.setInstallStatus(bInstall ? 12 : 14);
			}
		}

	/**
	  * This extracts the customization code of the entry into the
	  * instcode directory and runs its install or uninstall step.
	  */
	private void processCodeReference(ApplianceInstallFileInstance aifi, boolean bInstall)
		{
		File fArchive = aifi.getArchiveLocation();
		String sCodeReference = aifi.getCodeReference();

		if (null == fArchive || null == sCodeReference)
			return;


		// The archive location may carry the entry name after a comma.

		String sArchive = fArchive.getPath();
		// The location may read "archive,entry"; only the part before the comma is opened as the
		// archive.
		int iComma = sArchive.indexOf(",");

		if (-1 != iComma)
			sArchive = sArchive.substring(0, iComma);

		ZipFile zf = null;
		InputStream is = null;
		OutputStream os = null;

		try
			{
			zf = new ZipFile(sArchive);
			ZipEntry ze = zf.getEntry(sCodeReference);

			int iSlash = sCodeReference.lastIndexOf("\\");

			if (-1 != iSlash)
				sCodeReference = sCodeReference.substring(iSlash + 1);

			is = zf.getInputStream(ze);
			os = new FileOutputStream(INSTALL_CUSTOMIZE_EXECUTE_DIR + sCodeReference);

			StreamingJoint sj = new StreamingJoint();
			sj.setStreams(is, os);
			sj.flow(ze.getSize());
			}
		catch (IOException exIO)
			{
			return;
			}
		finally
			{
			try
				{
				if (null != is)
					is.close();

				if (null != os)
					os.close();

				if (null != zf)
					zf.close();
				}
			catch (IOException ioe)
				{
				}
			}


		// The class name is the code file name without its extension.

		try
			{
			int iDot = sCodeReference.lastIndexOf('.');

			if (-1 != iDot)
				sCodeReference = sCodeReference.substring(0, iDot);

			// The class name comes from the file name without its extension, so "Setup.class"
			// loads class "Setup"; load failures are silently ignored.
			Object oCustomize = Class.forName(sCodeReference).newInstance();

			if (oCustomize instanceof interfaceInstallCustomization)
				{
				if (bInstall)
					((interfaceInstallCustomization)oCustomize).install();
				else
					((interfaceInstallCustomization)oCustomize).uninstall();
				}
			}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex)
			{
			}
		}

	/**
	  * This updates the stored package data from the given client.
	  */
	public boolean updatePackageData(ApplianceInstallPackage_Client aipc)
		{
		ApplianceInstallPackage_Client aipcPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);

		if (null == aipcPackage)
			return false;

		boolean bDirty;

		if (aipcPackage == aipc)
			bDirty = aipcPackage.isDirty();
		else
			bDirty = aipcPackage.updateImport(aipc);

		if (bDirty)
			markDirty();

		return bDirty;
		}

	/**
	  * This updates the status of the given client from the stored
	  * package and marks whether an update is available.
	  */
	public void updatePackageStatus(ApplianceInstallPackage_Client aipc)
		{
		ApplianceInstallFileInstance fiPackage = (ApplianceInstallFileInstance)m_svPackages.findElement(aipc);

		if (null == fiPackage)
			return;

		aipc.updateStatusImport(fiPackage, false);


		// Look through the following packages for an update.
		// A check result of -1 ends the search and 1 marks an update.

		ApplianceInstallFileInstance fiUpdate = null;
		int iIndex = m_svPackages.indexOf(fiPackage);

		if (-1 != iIndex)
			{
			for (iIndex++; iIndex < m_svPackages.size(); iIndex++)
				{
				ApplianceInstallFileInstance fiNext = (ApplianceInstallFileInstance)m_svPackages.elementAt(iIndex);
				// checkUpdate is asked for each following package in order; -1 ends the search and
				// 1 marks a newer version.
				int iCheck = fiPackage.checkUpdate(fiNext);

				if (-1 == iCheck)
					break;

				if (1 == iCheck)
					fiUpdate = fiNext;
				}

			if (null != fiUpdate)
				aipc.setUpdateAvailable();
			}
		}

	/**
	  * This updates all local files dynamically based on the usecount number.
	  * It generates a properly ordered listing of files that need to be changed.
	  */
	private boolean updateFiles(Vector vFiles)
		{
		if (null == vFiles)
			return false;


		// Start up the entry moving vector, based on the all of the
		// files that are going to be updated.

		InstallFileEntryMover aifem = new InstallFileEntryMover();

		for (Enumeration e = vFiles.elements(); e.hasMoreElements();)
			aifem.moveFile((ApplianceInstallFileInstance)e.nextElement());

		aifem.reset();


		// Provide debugging data that shows what was modified.

		if (debugInfo())
			{
			DEBUG.waitln("Done with softchip: " + vFiles);
			}


		return true;
		}

	public boolean write()
		{
		return write(false);
		}

	public boolean write(boolean bUpgrade)
		{
		try
			{
			if (!isDirty())
				return false;

			write(bUpgrade, true);
			}
		catch (FileNotFoundException exFNF)
			{
			return false;
			}
		catch (IOException exIO)
			{
			return false;
			}

		return true;
		}

	/**
	  * This will update the database to contain the
	  * current local contents.
	  *
	  * @param	bPartialWrite	When set, all instances are stored in the main package entry instead of their own entries.
	  * @param	bRollback		When set, the changes are committed and null is returned; otherwise the open archive is returned.
	  */
	public synchronized ZipFileModify write(boolean bPartialWrite, boolean bRollback)
		throws FileNotFoundException, IOException
		{
		// Close out the previously opened file.

		close();


		// Set up the main entries of this current format.

		ZipFileModify zfmUpgrade = new ZipFileModify();
		zfmUpgrade.setFile(m_fDB.getPath());

		// One slot per loaded entry plus one for the package list, so the package list is also
		// excluded from the copy of the old archive.
		String asEntries[] = new String[0x01 + m_htFileEntries.size()];

		String sEntry;
		SortVector fiv;
		Enumeration e = m_htFileEntries.keys();

		int iExcludeSpot = 0;
		while (e.hasMoreElements())
			{
			sEntry = (String)e.nextElement();

			fiv = (SortVector)m_htFileEntries.get(sEntry);

			asEntries[iExcludeSpot] = ENTRY_LEADER + sEntry;

			iExcludeSpot++;
			}


		// The package list entry is always replaced.

		asEntries[iExcludeSpot] = ENTRY_LEADER + ADMIN_DB_PACKAGE_LIST;

		// Every entry named here is left out of the copied archive because it is written again
		// below; entries not loaded are carried over unchanged.
		zfmUpgrade.flow(asEntries);


		// Now the data can be processed.

		IniFileSettingsAccess ifsa = new IniFileSettingsAccess();


		// Store the configuration files.

		e = m_htFileEntries.keys();

		while (e.hasMoreElements())
			{
			sEntry = (String)e.nextElement();

			fiv = (SortVector)m_htFileEntries.get(sEntry);

			storeInstances(fiv, ifsa);


			// Update the localized class for the item.

			if (!bPartialWrite)
				{
				ZipEntry ze = new ZipEntry(ENTRY_LEADER + sEntry);
				ze.setComment("Install Settings File");

				zfmUpgrade.putNextOutputEntry(ze);
				OutputStream os = zfmUpgrade.getOutputStream();

				ifsa.write(os, true);

				zfmUpgrade.closeOutputEntry();

				// A fresh settings object per entry keeps sections from one entry out of the next
				// entry's file.
				ifsa = new IniFileSettingsAccess();
				}
			}


		// Store the master file.

		ApplianceInstallFileInstance aifi;
		int iLoop = 0;

		for (e = m_svPackages.elements(); e.hasMoreElements(); iLoop++)
			{
			aifi = (ApplianceInstallFileInstance)e.nextElement();

			// The package list is keyed by position: "0", "1", ... in the current sort order of
			// m_svPackages.
			ifsa.set(ADMIN_DB_PACKAGE_LIST, String.valueOf(iLoop), aifi.toString());
			}


		// Store the master database entry.

		ZipEntry ze = new ZipEntry(ENTRY_LEADER + ADMIN_DB_PACKAGE_LIST);
		ze.setComment("Main Install Settings File");

		zfmUpgrade.putNextOutputEntry(ze);
		OutputStream os = zfmUpgrade.getOutputStream();

		ifsa.write(os, true);

		zfmUpgrade.closeOutputEntry();


		// This is now ready for its transitioned use.

		markClean();

		// Only when committing is the archive moved into place and the package list read again;
		// otherwise the caller owns the returned archive and must close and transition it.
		if (bRollback)
			{
			zfmUpgrade.close();

			zfmUpgrade.transition();


			// The main file has changed, so the package
			// list is read again.

			readFileEntries(ADMIN_DB_PACKAGE_LIST);

			return null;
			}


		return zfmUpgrade;
		}

	public void close()
		{
		if (null != m_zfReadDB)
			{
			try
				{
				m_zfReadDB.close();
				}
			catch (IOException ex)
				{
				}

			m_zfReadDB = null;
			}
		}

	private void storeInstances(SortVector fiv, IniFileSettingsAccess ifsa)
		{
		ApplianceInstallFileInstance fi;

		for (Enumeration e = fiv.elements(); e.hasMoreElements();)
			{
			fi = (ApplianceInstallFileInstance)e.nextElement();

			fi.storeInstanceData(ifsa);
			}
		}


	// The set and get file redirect use the redirection hash table
	// to keep track of modified files.

	String setFileRedirect(String sOriginalName)
		{
		String sOriginal = sOriginalName.toLowerCase();


		// Don't continue if the file is already a linked object.
		// It will defeat itself.

		if (G_htRedirect.contains(sOriginal))
			{
			String sConflict = null;

			for (Enumeration e = G_htRedirect.keys(); e.hasMoreElements();)
				{
				String sTry = (String)e.nextElement();

				if (((String)G_htRedirect.get(sTry)).equals(sOriginal))
					sConflict = sTry;
				}

			// A hard failing error has been returned.

			DEBUG.snoop("Multiple indirection calls within setFileRedirect for " + sOriginalName + ", file is already a mapping for " + sConflict);

			return null;
			}


		// Check if the file is already redirected.

		String sRedirect = (String)G_htRedirect.get(sOriginal);

		if (null != sRedirect)
			return sRedirect;


		// Create the redirection entries and store values for later.
		// The volume info is used to create a specific redirection.

		int iVolume = sOriginalName.indexOf("\\");

		String sNew;

		if (-1 != iVolume)
			sNew = sOriginalName.substring(0, iVolume).replace(":".charAt(0), "`".charAt(0)) + sOriginalName.substring(iVolume);
		else
			sNew = sOriginalName;

		File f = new File(REDIRECT_ROOT + sNew);


		// Directory creation only, not file creation.

		File fParent = new File(f.getParent());

		if (!fParent.exists())
			fParent.mkdirs();


		// Store into the redirection mapping.

		sNew = f.getPath();

		// Keys are lowercase so lookups in getFileRedirect ignore case.
		G_htRedirect.put(sOriginal, sNew);

		return sNew;
		}

	String getFileRedirect(String sOriginal)
		{
		String sLower = sOriginal.toLowerCase();


		// Get the redirection.

		String sRedirect = (String)G_htRedirect.get(sLower);

		if (null != sRedirect)
			return sRedirect;


		// Return the original file.

		return sOriginal;
		}

	public boolean writeRedirectFile(String sFile)
		{
		if (G_htRedirect.isEmpty() && G_vDelete.isEmpty())
			{
			// There was no real information to store.

			return false;
			}


		// Store the redirection information into the given file.

		File f = new File(sFile);


		// Directory creation only.

		File fParent = new File(f.getParent());

		if (!fParent.exists())
			fParent.mkdirs();


		// Create the file and store data into it.

		try
			{
			FileWriter fw = new FileWriter(sFile);

			// Redirection entries.
			// Entries are:  NewFileName|OriginalFileName

			for (Enumeration e = G_htRedirect.keys(); e.hasMoreElements();)
				{
				String sTemp = (String)e.nextElement();

				// Each line reads "redirectPath|originalPath"; lines for files to delete have an
				// empty first field.
				fw.write((String)G_htRedirect.get(sTemp));
				fw.write("|");
				fw.write(sTemp);
				fw.write("\r\n");
				}

			// These are files that could not be deleted and are marked
			// for deletion.

			for (Enumeration e = G_vDelete.elements(); e.hasMoreElements();)
				{
				String sTemp = (String)e.nextElement();

				fw.write("|");
				fw.write(sTemp);
				fw.write("\r\n");
				}

			fw.close();
			}
		catch (IOException exFNF)
			{
			}

		return true;
		}


	class InstallFileEntryMover
		{
		Vector			m_vExclude, m_vSource, m_vDest;
		String			m_sZFSource;
		String			m_sZFMDest;
		ZipFile			m_zfSource;
		StreamingJoint	m_sj;


		/**
		  * Constructor for the resetable interface movement class.
		  */
		InstallFileEntryMover()
			{
			reset();
			}


		/**
		  * Reset and clean up any data for the class.
		  */
		void reset()
			{
			// Clean up the current information for disposal.

			m_sj = new StreamingJoint();

			if (null != m_zfSource)
				{
				try
					{
					m_zfSource.close();
					}
				catch (IOException ex)
					{
					}

				m_zfSource = null;
				}

			m_sZFSource = "";


			// Perform the movement source information, then the destination information.

			if (null != m_vDest && !m_vDest.isEmpty())
				moveZipFiles();

			m_sZFMDest = "";
			if (null != m_vDest)
				cleanList();
			else
				{
				m_vDest = new Vector();
				m_vExclude = new Vector();
				m_vSource = new Vector();
				}
			}


		/**
		  * Move a file instance from its archive location to its destination,
		  * or delete the destination when the instance is deleted.
		  */
		void moveFile(ApplianceInstallFileInstance aifi)
			{
			// A deleted instance passes a null source, which makes moveFile delete the destination
			// file.
			moveFile(aifi.isDeleted() ? null : aifi.getArchiveLocation(),  aifi.getFileEntryObject());
			}


		/**
		  * Move one file from an archive to a destination, based on the source, destination
		  * information.  This copies the file from the source area to the destination area.
		  *
		  * @param	aifeSource				This is a pointer to the source file or file inside of a zip archive at the physical location.
		  * @param	aifeDestination			This is the file that needs to be updated.
		  */
		private void moveFile(ApplianceInstallFileEntry aifeSource, ApplianceInstallFileEntry aifeDestination)
			{
			// Source information:  (1) Physical file location and (2) File location within the archive

			InputStream is = null;


			// Destination information:  (1) Physical file location, (2) File modification date-time for the new
			// entry, and (3) the size of the source.

			OutputStream os = null;
			long lTime = -1;
			long lSize = -1;


			// This pre-process verifies if the item being dealt with is destined for a zip archive.  If this is a zip archive, then
			// the way it has to deal with it is to store up all of the information, then process it later.

			if (null != aifeDestination.getEntry())
				{
				// The destination entry is within the zip archive.
				// Verify if a new zip archive is needed for the processing.

				if (!m_sZFMDest.equalsIgnoreCase(aifeDestination.getPath()))
					{
					// Finish processing the previous entries and make sure
					// that the files are set up correctly, then set the new
					// information.

					moveZipFiles();

					File fTemp = new File(aifeDestination.getParent());

					if (!fTemp.exists())
						fTemp.mkdirs();

					m_sZFMDest = aifeDestination.getPath();
					}


				// The information is sent into the arrays.

				m_vDest.addElement(aifeDestination);
				m_vExclude.addElement(aifeDestination.getEntry());


				// The source has not been
				// accessed yet.

				m_vSource.addElement(aifeSource);


				// Exit at this point.  Other methods will be
				// handling the low-level copy data.

				return;
				}
			else
				{
				// This is a plain file request.
				// Finish the pending archive entries first.

				moveZipFiles();
				}

			try
				{
				// A null source means the file is deleted.

				if (null == aifeSource)
					{
					if (aifeDestination.exists())
						{
						// Delete the file and continue processing.
						// If the file could not be deleted, store it
						// for later deletion.

						if (!aifeDestination.delete())
							ApplianceInstallPackageManager.G_vDelete.addElement(aifeDestination.getPath());
						}

					// Handled properly.

					return;
					}


				// There is a source file that needs to be processed.
				// Get the time from a regular file or from the zip archive.

				File fStruct = new File(aifeDestination.getParent());

				if (!fStruct.exists())
					fStruct.mkdirs();

				// A file that was redirected before is written to its redirect location.
				String sFinalDest = getFileRedirect(aifeDestination.getPath());
				SafeFile sf = new SafeFile(sFinalDest);

				fStruct = new File(sf.getParent());

				if (!fStruct.exists())
					fStruct.mkdirs();

				// The original file should be the one that will be accessed now.

				try
					{
					os = new FileOutputStream(sf.getPath());
					}
				catch (IOException ioe)
					{
					// The file cannot be opened to process this.
					// Retry on the D: drive when the path is on
					// the C: drive.

					String sDest = sf.getPath();

					DEBUG.snoop("Error in the opening the temporary file: " + sDest);

					// On a failed open only paths on drive C are retried with the same path on
					// drive D.
					if (sDest.startsWith("c:") || sDest.startsWith("C:"))
						{
						sFinalDest = "D" + sFinalDest.substring(1);
						sf = new SafeFile(sFinalDest);


						// Redirection needs to continue with the higher level folder.

						fStruct = new File(sf.getParent());

						if (!fStruct.exists())
							fStruct.mkdirs();


						// The file needs to be opened to proceed.

						try
							{
							os = new FileOutputStream(sf.getPath());
							}
						catch (IOException exFile)
							{
							DEBUG.snoop("Error in the opening the temporary file: " + sf.getPath());
							return;
							}
						}
					}

				m_sj.setOutputStream(os);


				// Determine the file that was being sent in, and
				// the time that was available from it.

				if (aifeSource.hasEntry())
					{
					// Set up the ZIP information.

					String sFileName = aifeSource.getPath();

					if (!m_sZFSource.equalsIgnoreCase(sFileName))
						{
						if (null != m_zfSource)
							m_zfSource.close();


						// Make sure that the source is a ZIP archive file.

						File fFoldIn = new File(sFileName);

						if (!fFoldIn.exists())
							{
							// An empty archive is created when the source is missing so ZipFile
							// can open it; the entry lookup then finds nothing.
							FileOutputStream fos = new FileOutputStream(fFoldIn);

							ZipOutputStream zos = new ZipOutputStream(fos);

							// An empty archive is created so that it can be opened.

							zos.close();
							}

						m_zfSource = new ZipFile(sFileName);

						m_sZFSource = sFileName;
						}


					// Get the file entry.

					String sEntry = aifeSource.getEntry();
					ZipEntry ze;

					// An exact name is tried first; failing that the entries are searched ignoring
					// case, and if none matches nothing is copied.
					if (null == (ze = m_zfSource.getEntry(sEntry)))
						{
						// The entry isn't quite a match.  Iterate
						// through the archive looking for the name
						// ignoring case.

						for (Enumeration e = m_zfSource.entries(); e.hasMoreElements();)
							{
							ze = (ZipEntry)e.nextElement();

							if (sEntry.equalsIgnoreCase(ze.getName()))
								break;

							ze = null;
							}
						}

					if (null == ze)
						return;

					is = m_zfSource.getInputStream(ze);
					lTime = ze.getTime();
					lSize = ze.getSize();
					}
				else
					{
					// This is a standard file.

					if (0 != m_sZFSource.length())
						{
						m_zfSource.close();
						m_zfSource = null;
						m_sZFSource = "";
						}


					// Simply set up the file for operation.

					try
						{
						is = new FileInputStream(aifeSource.getPath());
						lTime = aifeSource.lastModified();
						}
					catch (FileNotFoundException ex)
						{
						// The input file could not be found.

						os.close();
						return;
						}
					}

				m_sj.setInputStream(is);


				// Copy the data through the Streaming Joint.

				if (debugInfo()) DEBUG.snoop("Copy for " + aifeDestination);

				try
					{
					m_sj.flow(lSize);
					}
				catch (IOException ioe)
					{
					DEBUG.snoop("Problem with FLOW call for: " + aifeDestination);
					DEBUG.snoop(ioe);
					return;
					}

				os.close();
				is.close();

				try
					{
					// The safe file is moved onto its final place only after the copy is done; if
					// that fails the copy goes to a redirect location.
					sf.transition();

					// Set the date and time.

					if (debugInfo()) DEBUG.snoop("Setting time for " + aifeDestination);

					BaseApplianceConfigure.wupSetDateAndTime(sf.getOriginalPath(), lTime);
					}
				catch (IOException ioe)
					{
					// The file could not be put in place.
					// Try to redirect it.

					if (debugInfo()) DEBUG.snoop("Failure to copy " + aifeDestination + "\r\n\t" + ioe);


					// Create the entry.

					String sTempTarget = setFileRedirect(sFinalDest);

					if (null != sTempTarget)
						{
						if (debugInfo()) DEBUG.snoop("Moving " + sf.getPath() + " to " + sTempTarget);


						// Copy the temporary file to the redirect target.

						StreamingJoint sj = new StreamingJoint();

						is = new FileInputStream(sf.getPath());
						os = new FileOutputStream(sTempTarget);

						sj.setStreams(is, os);

						sj.flow();


						// Update the file time and close it.

						os.close();
						is.close();

						BaseApplianceConfigure.wupSetDateAndTime(sTempTarget, lTime);


						// The temporary file is no longer needed.

						(new File(sf.getPath())).delete();
						}
					else
						{
						if (debugInfo()) DEBUG.snoop("No redirect possible for " + aifeDestination);
						}
					}
				}
			catch (FileNotFoundException exFNF)
				{
				if (debugInfo()) DEBUG.snoop(exFNF);
				}
			catch (IOException exIO)
				{
				if (debugInfo()) DEBUG.snoop(exIO);
				}
			finally
				{
				// Perform a close and get rid of the objects
				// if this is possible.

				try
					{
					if (null != os)
						os.close();
					}
				catch (IOException ioeOut)
					{
					}

				try
					{
					if (null != is)
						is.close();
					}
				catch (IOException ioeIn)
					{
					}
				}
			}


		private void moveZipFiles()
			{
			// The archive entries that were collected are
			// processed here.

			if (0 == m_sZFMDest.length())
				return;

			ZipFile zfTemp = null;
			ZipFileModify zfmDest = new ZipFileModify();

			ApplianceInstallFileEntry aifeTarget, aifeSource;
			InputStream is;
			long lSize = -1;


			// Set up a test to see what level of access is
			// available for the operation.

			try
				{
				// A FileNotFoundException drops the pending entries; any other IOException retries
				// with a redirect location.
				zfmDest.setFile(getFileRedirect(m_sZFMDest));
				}
			catch (FileNotFoundException exFile)
				{
				// There is no ability to update the file.

				cleanList();
				return;
				}
			catch (IOException exIO)
				{
				// Use the redirected file name instead.

				String sNewName = setFileRedirect(m_sZFMDest);

				try
					{
					zfmDest.setFile(sNewName);
					}
				catch (IOException ioe)
					{
					// Neither the file nor the redirect could be used.

					cleanList();
					return;
					}
				}


			// Copy all entries that are not being replaced.

			try
				{
				// Existing entries named in m_vExclude are left out of the copy because they are
				// written again below.
				zfmDest.flow(m_vExclude);
				}
			catch (IOException exIO)
				{
				cleanList();
				return;
				}


			// Open each of the files and move them
			// to the new location.

			m_sj.setOutputStream(zfmDest.getOutputStream());

			// m_vSource and m_vDest are filled in step, so index iX pairs a source with its target
			// entry; a null source drops that entry from the archive.
			int iEntryCount = m_vSource.size();

			for (int iX = 0; iX < iEntryCount; iX++)
				{
				if (null != (aifeSource = (ApplianceInstallFileEntry)m_vSource.elementAt(iX)))
					{
					// Attempt to open the file, then get the size and open the handle
					// for the operation.

					if (aifeSource.hasEntry())
						{
						try
							{
							zfTemp = new ZipFile(aifeSource.getPath());

							ZipEntry zeTemp = zfTemp.getEntry(aifeSource.getEntry());

							is = zfTemp.getInputStream(zeTemp);

							lSize = zeTemp.getSize();
							}
						catch (IOException ioeZip)
							{
							if (null != zfTemp)
								try
									{
									zfTemp.close();
									}
								catch (IOException ioeZipClose)
									{
									}

							continue;
							}
						}
					else
						{
						zfTemp = null;
						lSize = -1;

						try
							{
							is = new FileInputStream(aifeSource.getPath());
							}
						catch (FileNotFoundException exFNF)
							{
							continue;
							}
						}


					// Create the destination entry, based on the master data.

					aifeTarget = (ApplianceInstallFileEntry)m_vDest.elementAt(iX);
					ZipEntry zeNew = new ZipEntry(aifeTarget.getEntry());
					zeNew.setSize(aifeSource.length());
					zeNew.setTime(aifeSource.lastModified());


					// Start off the writing of the source file into the destination file.

					try
						{
						zfmDest.putNextOutputEntry(zeNew);
						}
					catch (IOException exIO)
						{
						// Close the open streams and stop processing.

						try
							{
							zfmDest.close();

							if (null != is)
								is.close();
							}
						catch (IOException ioce)
							{
							}

						cleanList();
						return;
						}


					// At this point there is a set of streams available.
					// These should now be copied.

					m_sj.setInputStream(is);

					try
						{
						m_sj.flow(lSize);


						// Close the source and the entry.

						is.close();
						zfmDest.closeOutputEntry();
						}
					catch (IOException exIO)
						{
						// The copy process failed.

						try
							{
							is.close();
							}
						catch (IOException ioeIn)
							{
							}

						try
							{
							zfmDest.closeOutputEntry();
							}
						catch (IOException ioce)
							{
							}
						}


					// At this point, there is forced source stream closing.

					if (null != zfTemp)
						{
						try
							{
							zfTemp.close();
							}
						catch (IOException ioece)
							{
							}

						zfTemp = null;
						}
					}
				}


			// Finish the destination archive.

			try
				{
				zfmDest.close();

				// Attempt to transition the file over to the destination location.

				zfmDest.transition();
				}
			catch (IOException ioeClose)
				{
				}


			// Set up the other variables.

			cleanList();
			}


		/**
		 * Clearing all three lists together keeps them the same length for the next archive.
		 */
		private void cleanList()
			{
			m_vExclude.removeAllElements();
			m_vSource.removeAllElements();
			m_vDest.removeAllElements();
			m_sZFMDest = "";
			}
		}
	}
