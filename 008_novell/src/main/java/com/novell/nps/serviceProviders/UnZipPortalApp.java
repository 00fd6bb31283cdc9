package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.LayoutSettings;
import com.novell.nps.debug.Debug;
import com.novell.nps.utils.NPSClassLoader;

import java.awt.Frame;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;

/******************************************************************************
 * Class/Interface: UnZipPortalApp(); 
 * Description:
 * This class is used to enable use of the application installed data.
 * The data is to be in a zip format (".npa") file.
 * 
 * It will strip out (and optionally install) the various required components to
 * permit the Application to run in the portal. 
 *****************************************************************************/
public class UnZipPortalApp
{
	//-----------------------------------------------------------------------
	// Constants
	//-----------------------------------------------------------------------
	public static final String FOLDER_GADGETS = "Gadgets/";
	public static final String FOLDER_ADDITIONAL_FILES = "Additional/";
	public static final String EXTENSION_GADGET = ".npg";
	private static final String MANIFEST = "META-INF/MANIFEST.MF";
	private static final String MARKER_APP_INSTALLER = "Main-Class:";
	private static final String APP_CLASSPATH = "java.class.path";
	//-----------------------------------------------------------------------
	// Static Fields
	//-----------------------------------------------------------------------
	public static int INDEX_CLASSNAME = 0;
	public static int INDEX_PACKAGE_NAME = 1;
	public static int INDEX_DN = 2;
	//-----------------------------------------------------------------------
	// Fields
	//-----------------------------------------------------------------------
	private static final Object[][] ZIP_ENTRIES = {
		{new Integer(256), "Resources/Icon.gif"},
		{new Integer(257), "Resources/Banner.gif"},
		{new Integer(512), "Resources/EULA.html"},
		{new Integer(513), "Resources/Layout.xml"}
	};
	
	private static final String TEXT_BUNDLE_FILE = "Resources/TextBundle.properties";
	private static final Object[][] TEXT_BUNDLE_PROPERITES = {
		{new Integer(0), "INDEX_STRING_NAME"}, 
		{new Integer(1), "INDEX_STRING_TITLE"}, 
		{new Integer(2), "INDEX_STRING_WELCOME"}, 
		{new Integer(3), "INDEX_STRING_URL"}, 
		{new Integer(4), "INDEX_STRING_COPYRIGHT"}, 
		{new Integer(5), "INDEX_STRING_SUMMARY_PRE"}, 
		{new Integer(6), "INDEX_STRING_SUMMARY_POST"}
	};
	
	private Vector m_vPaths = new Vector();
	private ZipFile m_zipFile = null;
	private Frame m_frameOwner = null;
	
	/** 
	 * Constructor.  
	 * 
	 * @param fArchiveFile the archive file to construct from
	 * @param owner optional frame that owns the dialog being built
	 */
	public UnZipPortalApp(File fArchiveFile, Frame owner) throws IOException
	{
		m_frameOwner = owner;
		
		if (fArchiveFile.exists() && !fArchiveFile.isDirectory())
		{
			m_zipFile = new ZipFile(fArchiveFile);
			// This assumes the file name ends in ".npa"; "Demo.npa" gives "Demo". A shorter name
			// throws StringIndexOutOfBoundsException from the constructor. If the file is missing
			// or is a directory, both the zip and the name stay null, and most later calls fail or
			// return null.
			m_sPortalAppName = fArchiveFile.getName().substring(0, fArchiveFile.getName().length() - ".npa".length());
		}
	}
	
	/** 
	 * This returns the name of the portal app that this object is handling  
	 * 
	 * @return the name of the portal app.
	 */
	String m_sPortalAppName = null;
	public String getName() 
	{
		return m_sPortalAppName;
	}
	
	/**
	 * This method is used to return the AppInstaller if one is associated with the Portal App
	 */
	AppInstaller m_installer = null;
	public AppInstaller getInstaller()
	{
		// The installer is loaded lazily, and loading is retried on every call while it remains
		// null. An archive with no usable installer therefore reparses its manifest each time.
		if (null == m_installer)
		{
			loadAppInstaller(m_frameOwner);
		}
		
		return m_installer;
	}
	
	/**
	 * This method is used to support localization. 
	 * 
	 * It will return the text for the index from the installer, or else from the
	 * localized text bundle in the zip. 
	 */
	public String getText(int iTextIndex)
	{
		String rcode = null;
		
		try
		{
			AppInstaller installer = getInstaller(); 
				
			if (null != installer)
			{
				// Installer data takes precedence over the zip. A value of the wrong type throws
				// ClassCastException, which is swallowed, so null is returned without the zip
				// being consulted.
				rcode = (String)installer.getData(iTextIndex);
			}
			
			if (null == rcode)
			{
				// See if the text bundle exists in the file
				ZipEntry ze = getLocalizedEntry(TEXT_BUNDLE_FILE);
				
				if (null != ze)
				{
					Properties properties = new Properties();
					
					properties.load(m_zipFile.getInputStream(ze));
					
					// An index with no mapping yields the key "", which normally has no property,
					// so null is returned.
					rcode = properties.getProperty(getPropertyName(iTextIndex));
				}
			}
		}
		catch (Throwable t) {}
		
		return rcode;
	}
	
	/**
	 * This method is used to support localization. 
	 * 
	 * It will return the image for the index from the installer, or else from the
	 * localized entry in the zip. 
	 */
	public Image getImage(int iImageIndex)
	{
		Image rcode = null;
		
		try
		{
			AppInstaller installer = getInstaller(); 
				
			if (null != installer)
			{
				rcode = (Image)installer.getData(iImageIndex);
			}
			
			if (null == rcode)
			{
				// See if the image exists in the file
				ZipEntry ze = getLocalizedEntry(getZipEntry(iImageIndex));
				
				if (null != ze)
				{
					InputStream inputStream = m_zipFile.getInputStream(ze);
									
					byte[] baImage = new byte[(int)ze.getSize()];
					// Reading loops because a single read may return fewer bytes than requested.
					// It relies on getSize() being known; for an entry of unknown size (-1) the
					// array allocation throws, and the outer catch returns null.
					for (int index = 0; baImage.length > index; index += inputStream.read(baImage, index, (((int)ze.getSize()) - index)));
					rcode = new ImageIcon(baImage).getImage();
				}
			}
		}
		catch (Throwable t) {}
		
		return rcode;
	}
	
	/**
	 * This method is used to support localization. 
	 * 
	 * It will return the stream for the index from the installer, or else from the
	 * localized entry in the zip. 
	 */
	public InputStream getStream(int iStreamIndex)
	{
		InputStream rcode = null;
		
		try
		{
			AppInstaller installer = getInstaller(); 
				
			if (null != installer)
			{
				rcode = (InputStream)installer.getData(iStreamIndex);
			}
		
			if (null == rcode)
			{
				ZipEntry ze = getLocalizedEntry(getZipEntry(iStreamIndex));
			
				if (null != ze)
				{
					// The stream is handed to the caller, who must close it.
					rcode = m_zipFile.getInputStream(ze);
				}
			}
		}
		catch (Throwable t) {}
		
		return rcode;
	}
	
	/**
	 * Get translation of the index to ZIP file entry name
	 */
	private String getZipEntry(int iIndex)
	{
		String sRet = null;
		
		for (int i = 0; i < ZIP_ENTRIES.length; i++)
		{
			if (((Integer)ZIP_ENTRIES[i][0]).intValue() == iIndex)
			{
				sRet = (String)ZIP_ENTRIES[i][1];
				break;
			}
		}
		
		return sRet;
	}
	
	/**
	 * Get translation of the index to property bundle property name
	 */
	private String getPropertyName(int iIndex)
	{
		// The default is "" rather than null, so an unknown index looks up the empty key instead
		// of throwing in getProperty.
		String sRet = "";
		
		for (int i = 0; i < TEXT_BUNDLE_PROPERITES.length; i++)
		{
			if (((Integer)TEXT_BUNDLE_PROPERITES[i][0]).intValue() == iIndex)
			{
				sRet = (String)TEXT_BUNDLE_PROPERITES[i][1];
				break;
			}
		}
		
		return sRet;
	}
	
	/**
	 * This method will add additional paths that can be searched for the gadget files
	 * 
	 * @param sPaths full path and file name to the gadget
	 */
	public void addAdditionalPaths(String sPaths)
	{
		m_vPaths.add(sPaths);
	}
	
	public Enumeration getAdditionalPaths()
	{
		return m_vPaths.elements();
	}
	
	/**
	 * This method will return a list of the gadgets installed in the data file  
	 * 
	 * @return a list of the gadgets, empty array if none.
	 */
	public ZipEntry[] getGadgetEntries()
	{
		Vector v = new Vector();
		
		Enumeration e = m_zipFile.entries();
		
		while(e.hasMoreElements())
		{
			ZipEntry zipEntry = (ZipEntry)e.nextElement();
			// A gadget must sit under Gadgets/ and end in .npg. Nested subfolders also match, and
			// their names keep the subpath.
			if (zipEntry.getName().startsWith(FOLDER_GADGETS) 
					&& zipEntry.getName().endsWith(EXTENSION_GADGET))
			{
				v.add(zipEntry);
			}
		}
		
		return (ZipEntry[])v.toArray(new ZipEntry[0]);
	}
	
	/**
	 * This method will return a list of the gadgets installed in the data file  
	 * 
	 * @return a list of the gadgets, empty array if none.
	 */
	public String[] getGadgetNames()
	{
		ZipEntry[] zeaGadgets = getGadgetEntries();

		String[] rcode = new String[zeaGadgets.length];

		for (int i = 0; i < zeaGadgets.length; i++)
		{
			// The name keeps everything after "Gadgets/", which is the exact form that
			// getGadgetEntry expects back.
			rcode[i] = zeaGadgets[i].getName().substring(FOLDER_GADGETS.length());
		}
		
		return rcode;
	}
	
	/** 
	 * This method will return the zip entry for the gadget by name  
	 * 
	 * @param sPackage the gadget zip entry name as provided in getGadgetNames()
	 * 
	 * @return the gadget zip entry for the gadget.
	 */
	public ZipEntry getGadgetEntry(String sPackage)
	{
		return m_zipFile.getEntry(FOLDER_GADGETS + sPackage);
	}
	
	/** 
	 * This returns the manifest zip entry for the application
	 * 
	 * @return the manifest zip entry for the application
	 */
	public ZipEntry getManifestEntry()
	{
		return m_zipFile.getEntry(MANIFEST);
	}
	
	/** 
	 * This method will install the PortalApp
	 * 
	 * @param portalConn the portal connection to install within.
	 * @param fDestFolder the parent destination folder to install the application files to.
	 * @param saaPortalAppGadgets the specific gadgets to install.  A two dimensional array.  The first column will be the service
	 * 		provider name, the second will be the package file name, and third will be the service provider descriptor name.
	 * 		Example: 
	 * 
	 * 		ServiceProviderClassName, ServiceProviderPackage.npg, CN=ServiceProviderDistinguishedName, O=O, ...
	 * @param bStandAlone passed on to the installer as its install-gadgets flag.
	 * @param iInstallOS the operating system to install for
	 */
	public void installPortalApp(PortalConnection portalConn, String sWebServerAddress, String sContextPath, String sPCODN, File fDestFolder, String[][] saaPortalAppGadgets, boolean bStandAlone, int iInstallOS)
	{
		AppInstaller installer = getInstaller();
		
		// Initialize the installer
		if (null != installer)
		{
			installer.init(sWebServerAddress, sPCODN, fDestFolder);
			// 4096 and 4352 are data keys agreed with the AppInstaller. They carry the target OS
			// and the stand-alone flag, and they must be set after init().
			installer.setData(4096, new Integer(iInstallOS));
			installer.setData(4352, new Boolean(bStandAlone));
		}
		
		// Start the installation
		try
		{
			// Each phase has its own try block, so a failure is reported through the installer's
			// error callbacks and the next phase still runs. Without an installer, failures are
			// silently ignored.
			if (null != installer) installer.preInstall(portalConn);
		}
		catch (Exception e)
		{
			if (null != installer)installer.errorInstall(e, portalConn);
		}
		
		// Install the application necessities
		try
		{
			if (null != installer)installer.preFilesInstall(fDestFolder);
			
			try
			{
				installFiles(fDestFolder);
				if (null != installer)installer.postFilesInstall(fDestFolder);
			}
			catch (Exception e)
			{
				if (null != installer)installer.errorFilesInstall(e, fDestFolder);
			}
		}
		catch (Exception e)
		{
			if (null != installer)installer.errorInstall(e, portalConn);
		}
		
		// Install the gadgets
		try
		{
			for (int i=0; i < saaPortalAppGadgets.length; i++)
			{
				ZipEntry zeGadget = getGadgetEntry(saaPortalAppGadgets[i][INDEX_PACKAGE_NAME]);
				// A gadget named in the array but absent from the archive gives a null entry.
				// extractFile then logs the failure and returns null, and the later null checks in
				// the loop are not repeated for it.
				File fGadgetPackage = extractFile(zeGadget, new File(fDestFolder, "packages"));
				
				if (null != installer)installer.preGadgetInstall(portalConn, fGadgetPackage, sContextPath, saaPortalAppGadgets[i][INDEX_DN]);
					
				try
				{
					installGadget(fGadgetPackage, portalConn, fDestFolder, sContextPath, saaPortalAppGadgets[i][INDEX_DN], sPCODN);
					if (null != installer)installer.postGadgetInstall(portalConn, fGadgetPackage, sContextPath, saaPortalAppGadgets[i][INDEX_DN]);
				}
				catch (Exception e)
				{
					if (null != installer)installer.errorGadgetInstall(e, portalConn, fGadgetPackage, sContextPath, saaPortalAppGadgets[i][INDEX_DN]);
				}
				
				// The extracted package is only temporary, so it is removed whether or not the
				// gadget installed successfully.
				try {fGadgetPackage.delete();} catch (Exception e) {}
			}
		}
		catch (Exception e)
		{
			if (null != installer)installer.errorInstall(e, portalConn);
		}
		
		// Install the layout
		try
		{
			LayoutSettings layoutSettings = new LayoutSettings(portalConn,sPCODN);
			// Index 513 maps to Resources/Layout.xml, which the installer or a locale-specific
			// copy may override.
			layoutSettings.importSettings(getStream(513));
		}
		catch (Exception e)
		{
			if (null != installer)installer.errorInstall(e, portalConn);
		}
		
		// Finish up
		try
		{
			if (null != installer)installer.postInstall(portalConn);
		}
		catch (Exception e)
		{
			// Unlike the other phases, this call has no null check on the installer.
			installer.errorInstall(e, portalConn);
		}
	}
	
	/**
	 * This method loads the application's installer class named in the archive manifest
	 * using a class loader over the portal archive.
	 * 
	 * @param owner optional frame passed on to the installer
	 */
	private void loadAppInstaller(Frame owner)
	{
		String sPortalAppInstaller = null;
		
		try
		{
			// Get the manifest entry (espcially easier than extracting the whole file)
			ZipEntry ze = getManifestEntry();
			InputStream inputStream = m_zipFile.getInputStream(ze);
			
			// need to parse looking for a specific marker
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String sLine = reader.readLine();
			
			while (null != sLine)
			{
				// Looking for something like 'Main-Class: Name-Of-Class'
				if (sLine.startsWith(MARKER_APP_INSTALLER)) 
				{
					// Only the first matching manifest line is used. Continuation lines of a
					// wrapped manifest value are not joined, so a long class name split across
					// lines is truncated.
					sPortalAppInstaller = sLine.substring(MARKER_APP_INSTALLER.length()).trim();
					break;
				}
				
				sLine = reader.readLine();
			}
			
			reader.close();
		}
		catch (Throwable t) {}
		
		// Using the local file and class loader load it up.
		// The class is assumed to be an instance of AppInstaller
		if (null != sPortalAppInstaller)
		{
			try
			{
				// The class loader is given the archive path and parented to this class's loader,
				// so the installer class comes from the .npa itself. Any failure while loading,
				// casting or constructing leaves m_installer null.
				NPSClassLoader loader = new NPSClassLoader(m_zipFile.getName(), this.getClass().getClassLoader());
				Class newClass = loader.loadClass(sPortalAppInstaller);
				
				m_installer = (AppInstaller)newClass.newInstance();
				m_installer.construct(owner, new File(m_zipFile.getName()));
			}
			catch (Throwable t) {}
		}
	}
	
	/** 
	 * This method will install the gadget file.
	 * 
	 * @param portalConn the portal connection to install within.
	 */
	public void installGadget(File fGadgetPackage, PortalConnection portalConn, File fDestFolder, String sContextPath, String sGadgetDN, String sPCODN)
	{
		try
		{
			UnZipGadget npgPackageInstaller = new UnZipGadget(fGadgetPackage.getAbsolutePath());
			
			// Pass along the call
			Enumeration eAdditionalPaths = m_vPaths.elements();
			
			while (eAdditionalPaths.hasMoreElements())
			{
				npgPackageInstaller.addAdditionalPaths((String)eAdditionalPaths.nextElement());
			}
			
			npgPackageInstaller.installGadget(portalConn, fDestFolder.getAbsolutePath(),sContextPath, sGadgetDN, sPCODN);
		}
		catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
	}
	
	/** 
	 * This method will install the application files.
	 * 
	 * @param fDestFolder the destination folder to extract the files to.
	 */
	public void installFiles(File fDestFolder)
	{
		extractFiles(m_zipFile, FOLDER_ADDITIONAL_FILES, fDestFolder);
	}
	
	/** 
	 * This method will extract the additional files
	 * 
	 * @param zipFile the zip file to extract files from
	 * @param sSrcFolder the source folder to extract files from
	 * @param fDestFolder the destination folder to extract the files to.
	 */
	public static void extractFiles(ZipFile zipFile, String sSrcFolder, File fDestFolder)
	{
		try
		{
			Enumeration zipEnum = zipFile.entries();
			
			while (zipEnum.hasMoreElements())
			{
				ZipEntry ze = (ZipEntry)zipEnum.nextElement();
				
				if (ze.getName().startsWith(sSrcFolder))
				{
					if (ze.isDirectory())
					{
						try
						{
							// Directory entries are created relative to the source folder. An
							// entry that escapes the destination is logged and skipped, and
							// extraction continues with the next entry.
							resolveEntryFile(fDestFolder, ze.getName().substring(sSrcFolder.length())).mkdirs();
						}
						catch (IOException e)
						{
							Debug.log("UnZipPortalApp", 1, e);
						}
					}
					else
					{
						extractFile(zipFile, ze, fDestFolder);
					}
				}
			}
		}
		catch (Throwable t) {}
	}
	
	/**
	 * This method will extract a file to the destination folder.  The path of the file in will
	 * be stripped of the FOLDER_ADDITIONAL_FILES folder name.
	 * 
	 * @param ze the zip entry in the file of the file to extract.
	 * @param fDestFolder the destination folder to extract the file to
	 */
	public File extractFile(ZipEntry ze, File fDestFolder)
	{
		return extractFile(m_zipFile, ze, fDestFolder);
	}
	
	/**
	 * This method will extract a file to the destination folder.  The path of the file in will
	 * be stripped of the FOLDER_ADDITIONAL_FILES folder name.
	 * 
	 * @param zipFile the zip file containing the file to extract.
	 * @param ze the zip entry in the file of the file to extract.
	 * @param fDestFolder the destination folder to extract the file to
	 */
	public static File extractFile(ZipFile zipFile, ZipEntry ze, File fDestFolder)
	{
		File rFile = null;
		
		try
		{
			// Entry names are cut by the length of FOLDER_GADGETS for gadget entries and by
			// FOLDER_ADDITIONAL_FILES otherwise, so a "Gadgets/x.npg" entry becomes "x.npg" under
			// the destination folder. The path returned here is the one that is handed on to the
			// gadget installer and later deleted.
			File fDest = resolveEntryFile(fDestFolder, ze.getName().substring(ze.getName().startsWith(FOLDER_GADGETS) ? FOLDER_GADGETS.length() : FOLDER_ADDITIONAL_FILES.length()));
			if (null != fDest.getParentFile()) fDest.getParentFile().mkdirs();
			rFile = extractFile(zipFile.getInputStream(ze), fDest);
		}
		catch (Exception e)
		{
			Debug.log("UnZipPortalApp", 1, e);
		}
		
		return rFile;
	}
	
	/**
	 * Resolves an entry name against the destination folder, making sure the
	 * result stays within that folder.
	 */
	private static File resolveEntryFile(File fDestFolder, String sName) throws IOException
	{
		// With no destination folder, containment is checked against the current working
		// directory, because new File(null, name) resolves relative to it.
		File fBase = (null == fDestFolder) ? new File("") : fDestFolder;
		File fTarget = new File(fDestFolder, sName);
		String sBase = fBase.getCanonicalPath();
		String sTarget = fTarget.getCanonicalPath();
		// The separator is appended so that a sibling such as "/dest2" does not pass a prefix test
		// against "/dest". The target may equal the base itself, which is what a directory entry
		// named exactly after the source folder resolves to.
		String sPrefix = sBase.endsWith(File.separator) ? sBase : sBase + File.separator;
		
		// Names containing ".." or absolute paths that canonicalise outside the base are rejected
		// with IOException, so neither mkdirs nor the file write is reached for them.
		if (!sTarget.equals(sBase) && !sTarget.startsWith(sPrefix))
		{
			throw new IOException("Entry is outside of the destination folder: " + sName);
		}
		
		return fTarget;
	}
	
	/**
	 * This method will extract a file from a stream to the destination file.
	 * 
	 * @param inputStream the stream of the file to extract.
	 * @param fDestFile the destination file to extract the file to
	 */
	public static File extractFile(InputStream inputStream, File fDestFile)
	{
		File rFile = null;
		
		try
		{
			FileOutputStream outputStream = new FileOutputStream(fDestFile);
			// The output stream is not closed if a read or write throws. The partial file is left
			// behind, and null is returned.
			byte[] buf = new byte[4096];
			
			// Extract the entry
			for (int i = inputStream.read(buf); i != -1; i = inputStream.read(buf))
			{
				outputStream.write(buf, 0, i);
			}
			
			// make sure output is flushed, and and closed
			outputStream.flush();
			outputStream.close();
			
			rFile = fDestFile;
		}
		catch (Exception e)
		{
			Debug.log("UnZipPortalApp", 1, e);
		}
		
		return rFile;
	}
	
	/**
	 * This method is used to support localization. 
	 * 
	 * It will return the named localized entry if one with the locale exists in the zip. 
	 */
	private ZipEntry getLocalizedEntry(String sEntryName)
	{
		ZipEntry rcode = null;
		
		try
		{
			// Parse the file name to get base, extension, and locale specific names
			int iIndexExtension = sEntryName.lastIndexOf('.');
			int iIndexSeparator = sEntryName.lastIndexOf('/');
			String sEntryNameLessExt = null;
			String sExtension = null;
			
			// A dot that falls before the last '/' belongs to a folder name, not an extension, so
			// the whole name is treated as extensionless.
			if (iIndexExtension > iIndexSeparator)
			{
				sEntryNameLessExt = sEntryName.substring(0, iIndexExtension);
				sExtension = sEntryName.substring(iIndexExtension);
			}
			else
			{
				sEntryNameLessExt = sEntryName;
				sExtension = "";
			}
			
			// Get the locale
			Locale locale = Locale.getDefault();
			
			// First try the current country and local
			rcode = m_zipFile.getEntry(sEntryNameLessExt + "_" + locale.toString() + sExtension);
			
			// See if any match the local
			if (null == rcode)
			{
				rcode = m_zipFile.getEntry(sEntryNameLessExt + "_" + locale.getLanguage() + sExtension);
				
				// Lastly, get the root
				if (null == rcode)
				{
					rcode = m_zipFile.getEntry(sEntryName);
				}
			}
		}
		catch (Throwable t) {}
		
		return rcode;
	}
	
	
}
