/*
 * Fetches an XML descriptor that lists downloadable NPM module packages, narrows it to the entries
 * that fit this installation, compares them with the package files already in a local directory,
 * and downloads the newer ones. The parsed descriptor, its expiry time, the cached module list and
 * the in-progress marker are static, so every instance and the background downloader thread share
 * one copy. A caller normally runs getList or getUpdateList and passes the result to getModules.
 * getModules downloads each entry into a temporary file through writeModule, then moves it onto
 * its final name. Local versions and module IDs are read from each package's jar manifest, and
 * buildModuleDownloadDescriptorFile writes a descriptor in the same shape the parser reads.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.fw.VersionInfoMod;
import com.novell.emframe.fw.config.ModUtils;
import com.novell.emframe.fw.config.ModuleInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Retrieves a list of NPM files and allows this information to be viewed and acted on.
 */
public class ModuleGet {
	/**
	 * Element and attribute names matched by getValidModuleInfo and written by
	 * buildModuleDownloadDescriptorFile; matching is case-sensitive.
	 */
	private static final String ROOT_ELEMENT = "modules";
	private static final String MODULE_ELEMENT = "module";
	private static final String MODULEID_ELEMENT = "moduleID";
	private static final String SELECTED_ATTRIBUTE = "selected";

	private static final String FILENAME_ELEMENT = "filename";
	private static final String VERSION_ELEMENT = "version";
	private static final String URL_ELEMENT = "url";
	private static final String URLTYPE_ATTRIBUTE = "type";

	private static final String IMAN_MIN_VERSION_ELEMENT = "min-required-version";
	private static final String IMAN_MAX_VERSION_ELEMENT = "max-required-version";

	private static final String DESCRIPTION_ELEMENT = "description";
	private static final String DESC_LANG_ATTRIBUTE = "lang";

	/**
	 * Main-attribute keys read from a package's META-INF/MANIFEST.MF to learn its local version
	 * and module ID.
	 */
	private static final String MODULE_MANIFEST_VERSION = "Implementation-Version";

	private static final String MODULE_MANIFEST_MODULEID = "Module-ID";

	private static final String OS_ELEMENT = "os";
	private static final String GROUP_ELEMENT = "group";

	/**
	 * Number of seconds getModuleDescriptorDocument waits, after a download was recorded as
	 * started, before it stops waiting for that download.
	 */
	private static final int DOWNLOAD_TIMEOUT_SECONDS = 0;

	private static final int MODULE_DESCRIPTOR_DOC_EXPIRATION_HOURS = 168;	//one week

	private static final String TITLE_ELEMENT = "title";

	//Arguments
	private String m_sIManVersion = "2.7.0";

	/**
	 * Operating system string passed to the constructor; log reports it and checks it with
	 * isSupportedOSType.
	 */
	private String m_sOS = "all";
	/**
	 * Directory that is scanned for installed packages and that receives downloads; the
	 * constructor replaces an empty value with the current directory.
	 */
	private String m_sPackagePath = "";

	/**
	 * Set true by each successful descriptor download and cleared by getList once it has rebuilt
	 * moduleList from the new document.
	 */
	private static boolean sm_bUpdatedModuleDescriptorDoc = false;

	/**
	 * Static despite its prefix, so setDescriptorUrl changes the source for every instance and for
	 * the background downloader.
	 */
	private static String m_sDescriptorUrl = "http://www.vendor.example/products/consoles/imanager/iman_mod_desc.xml";
	private static Document sm_ModuleDescriptorDocument;
	private static long sm_iModuleDescriptorDocExpirationTime;
	/**
	 * Parsed but unfiltered module list, shared by all instances and rebuilt only when the
	 * descriptor changes or nothing is cached yet.
	 */
	private static Vector moduleList = null;
	/**
	 * When true, getList asks for a blocking refresh of an expired descriptor; a successful
	 * download sets it false, so later calls refresh in the background.
	 */
	private static boolean refresh = true;
	/**
	 * Non-zero only while downloadModuleDescriptorDocument is running; other callers read it to
	 * tell whether a download is in progress.
	 */
	private static long sm_downloadStartedTime;

	/**
	 * Creates the instance.
	 *
	 * @param iManVersion iManager version
	 * @param operatingSystem operating system
	 * @param npmPath NPM path
	 */
	public ModuleGet(String iManVersion, String operatingSystem, String npmPath) {
		m_sIManVersion = iManVersion;
		m_sOS = operatingSystem;
		m_sPackagePath = npmPath;
		// An empty path would otherwise resolve file names against the filesystem root in
		// getPackagePathFile, because the separator would lead the name.
		if (m_sPackagePath.length() == 0) {
			m_sPackagePath = ".";
		}
	}

	/**
	 * Retrieves a vector of ModuleInfo objects from the server that are valid for this iManager.
	 *
	 * @return Vector that contains ModuleInfo objects of all valid NPM modules that are available from the server
	 */
	public Vector getList() {
		// Passes the shared refresh flag, so the first call after clearCache blocks on a fresh
		// download, while later calls return the cached document and refresh it in the background.
		getModuleDescriptorDocument(refresh);
		if (sm_bUpdatedModuleDescriptorDoc || moduleList == null) {
			moduleList = new Vector();
			// A null document here means no download has ever succeeded; this retry runs
			// synchronously, and if it also fails getValidModuleInfo returns an empty list.
			if (sm_ModuleDescriptorDocument == null) {
				System.out.println("ModuleGet: Unable to get the module descriptor document - trying again.");
				downloadModuleDescriptorDocument(true);
			}
			moduleList = getValidModuleInfo(sm_ModuleDescriptorDocument);
			sm_bUpdatedModuleDescriptorDoc = false;

		}
		Vector purgedList = new Vector();
		VersionInfoMod iManVersion = new VersionInfoMod(m_sIManVersion);
		for (int i = 0; moduleList != null && i < moduleList.size(); i++) {
			ModuleInfo moduleInfo = (ModuleInfo) moduleList.elementAt(i);
			log(moduleInfo, i);
			VersionInfoMod minVersion = new VersionInfoMod(moduleInfo.getMinRequiredVersion());
			VersionInfoMod maxVersion = new VersionInfoMod(moduleInfo.getMaxRequiredVersion());
			// The criteria check decides per entry whether it suits this iManager version and the
			// JVM's own lowercase os.name; entries that fail it never reach the deduplication
			// below.
			boolean added = ModUtils.doesModuleMeetCriteria(
				moduleInfo,
				iManVersion,
				System.getProperty("os.name").toLowerCase(),
				"Server");
			if (added) {
				added = true;
				// Keeps at most one entry per module ID, compared case-insensitively, and keeps
				// the higher version. Example: descriptor order A 1.0 then A 2.0 puts 1.0 in the
				// list, then 2.0 compares greater and replaces it at the same index. The reverse
				// order discards 2.0's later 1.0.
				for (int j = 0; j < purgedList.size(); j++) {
					added = true;
					ModuleInfo compModuleInfo = (ModuleInfo) purgedList.get(j);
					if (moduleInfo.getModuleID().equalsIgnoreCase(compModuleInfo.getModuleID())) {
						added = false;
						VersionInfoMod newVer = new VersionInfoMod(moduleInfo.getModuleVersion());
						VersionInfoMod oldVer = new VersionInfoMod(compModuleInfo.getModuleVersion());
						// Equal versions are discarded, so the entry that appears first in the
						// descriptor wins a tie.
						if (newVer.compareTo(oldVer) > 0) {
							purgedList.remove(j);
							purgedList.add(j, moduleInfo);
							System.out.println("Replacing: This is a newer version of a module we already have");
						}
						else {
							System.out.println("Discarding: We already have a newer version of this module");
						}
						break;
					}
				}
				if (added == true) {
					purgedList.add(moduleInfo);
					System.out.println("Added to list");
				}
			}
			else {
				System.out.println("Skipped");
			}
		}
		return purgedList;
	}

	/**
	 * Determines the list of NPM modules that need to be updated. The files are
	 * always downloaded to the current directory unless the user has set a specific
	 * package path other than the current directory.
	 *
	 * @param downloadAllNew true to also include modules that are not present locally
	 * @return list of ModuleInfo objects that should be downloaded
	 */
	public Vector getUpdateList(boolean downloadAllNew) {
		// getList returns a new Vector on each call, so removing entries here does not change the
		// shared moduleList.
		Vector npms = getList();
		for (int i = 0; i < npms.size(); i++) {
			ModuleInfo moduleInfo = (ModuleInfo) npms.elementAt(i);
			if (!shouldDownload(moduleInfo, downloadAllNew)) {
				// Decrements i after removal so the element that shifted into this index is
				// checked next.
				npms.remove(i--);
			}
		}
		return npms;
	}

	/**
	 * Downloads the list of NPM files.
	 *
	 * @param npmList list of ModuleInfo objects that should be downloaded
	 * @return true if all the downloads succeeded, otherwise it returns false if one or more downloads failed.
	 * However, the failure of one does not stop the other downloads.
	 */
	public boolean getModules(Vector npmList) {
		boolean ok = true;

		for (int i = 0; i < npmList.size(); i++) {
			ModuleInfo moduleinfo = (ModuleInfo) npmList.elementAt(i);
			// Checks again with downloads of new modules allowed, so an entry that became current
			// locally since the list was built is skipped, and a module missing locally is always
			// fetched.
			if (shouldDownload(moduleinfo, true)) {
				File finalPath;
				try {
					// Resolving the final path first rejects a file name that would leave the
					// package directory before any bytes are downloaded.
					finalPath = getPackagePathFile(moduleinfo.getFilename());
				}
				catch (java.io.IOException ioe) {
					ioe.printStackTrace();
					ok = false;
					continue;
				}

				File tempFile = null;
				if ((tempFile = downloadModule(moduleinfo)) != null) {
					// Removes the old package so the rename or copy that follows does not meet an
					// existing file; if the download failed, the old package is kept.
					if (finalPath.exists())
						finalPath.delete();
					try {
						renameFile(tempFile, finalPath);
					}
					catch (java.io.IOException ioe) {
						ioe.printStackTrace();
						ok = false;
					}
				}
				else {
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Clears the cached information from this object.
	 * Allows you to do another getList() to retrieve the latest information from the xml module descriptor file on the web server.
	 */
	public static void clearCache() {
		// Zeroing the expiry time makes the cached document look expired, and resetting refresh
		// makes the next getList wait for the new download instead of returning the old document.
		refresh = true;
		sm_iModuleDescriptorDocExpirationTime = 0;
		sm_downloadStartedTime = 0;
	}

	/**
	 * Resolves a file name against the package path, making sure it stays inside it.
	 */
	private File getPackagePathFile(String name) throws java.io.IOException {
		// Compares canonical paths so that "..", "." and symbolic links are resolved before the
		// containment check. Example: with package path /pkg, the name "../x.npm" becomes /x.npm,
		// which does not start with "/pkg/", so an IOException is thrown.
		String basePath = new File(m_sPackagePath).getCanonicalPath();
		File file = new File(m_sPackagePath + File.separator + name);
		// Appending the separator stops a sibling such as /pkgother from matching the prefix /pkg;
		// a root path already ends with one.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!file.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("Invalid module file name: " + name);
		}
		return file;
	}

	/**
	 * Renames (moves) a file.
	 *
	 * @param oldFile old file name
	 * @param newFile new file name
	 * @exception java.io.IOException if an I/O error occurs
	 */
	private void renameFile(File oldFile, File newFile) throws java.io.IOException {
		// renameTo can fail, for example when source and target lie on different filesystems; the
		// fallback copies byte by byte and then deletes the source.
		if (!oldFile.renameTo(newFile)) {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(oldFile));
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(newFile));

			int i;
			while ((i = in.read()) != -1) {
				out.write(i);
			}
			in.close();
			out.close();
			oldFile.delete();
		}
	}

	/**
	 * Checks to see if there is an NPM module on the file system whose ModuleId matches an
	 * entry in the NPM download file whose version portion is greater than or
	 * equal to the file located on the file system.
	 *
	 * @param moduleInfo update/download module information
	 * @param downloadAllIfPackageNotExist download all new files
	 * @return <code>true</code> if this should be downloaded
	 */
	private boolean shouldDownload(ModuleInfo moduleInfo, boolean downloadAllIfPackageNotExist) {
		// Among local files whose manifest Module-ID matches, the one with the highest
		// Implementation-Version is kept in packageFile; every file in the package directory is
		// opened as a jar to find out.
		File packageFile = null;
		System.out.println("-------------------------------------------------------");
		System.out.println("Check for an existing module and check the version against");
		System.out.println("the web version to see if we need to download.");
		System.out.println("Look for Module-ID: " + moduleInfo.getModuleID());
		System.out.println("Module Version #:   " + moduleInfo.getModuleVersion());
		System.out.println("NPM name:           " + moduleInfo.getFilename());

		File packageFileDir = new File(m_sPackagePath);
		if (packageFileDir != null) {
			File[] packages = packageFileDir.listFiles();
			if (packages != null && packages.length > 0) {
				for (int i = 0; i < packages.length; i++) {
					String moduleID = getNPMModuleID(packages[i]);
					if (moduleID != null && moduleID.equalsIgnoreCase(moduleInfo.getModuleID())) {
						String version = getNPMVersion(packages[i]);
						if (packageFile != null) {
							String prevVersionStr = getNPMVersion(packageFile);
							VersionInfoMod prevVersion = new VersionInfoMod(prevVersionStr);
							VersionInfoMod newVersion = new VersionInfoMod(version);
							if (newVersion.compareTo(prevVersion) > 0) {
								packageFile = packages[i];
								System.out.println("Keeping new version");
								System.out.println("Found Module-ID:    " + moduleID);
								System.out.println("Module Version #:   " + version);
								System.out.println("NPM name:           " + packages[i].getName());
							}
							else {
								System.out.println("Discarding older version");
								System.out.println("Found Module-ID:    " + moduleID);
								System.out.println("Module Version #:   " + prevVersionStr);
								System.out.println("NPM name:           " + packageFile.getName());
							}
						}
						else {
							packageFile = packages[i];
							System.out.println("Found Module-ID:    " + moduleID);
							System.out.println("Module Version #:   " + version);
							System.out.println("NPM name:           " + packages[i].getName());
						}
					}
				}
			}
		}
		// Downloads only when the web version is strictly newer. Example: local 2.7.1 against web
		// 2.7.1 compares to 0, so the method returns false.
		if (packageFile != null) {
			String fileversion = getNPMVersion(packageFile);
			VersionInfoMod fileVer = new VersionInfoMod(fileversion);
			VersionInfoMod webVer = new VersionInfoMod(moduleInfo.getModuleVersion());
			if (fileVer.compareTo(webVer) >= 0) { //no need to update if the local NPM has the same or a newer version.
				return false;
			}
		}
		else {
			System.out.println("Did not find");
			// With no local copy, the caller's flag alone decides: getUpdateList passes its own
			// argument and getModules always passes true.
			if (!downloadAllIfPackageNotExist)
				return false;
		}
		return true;
	}

	/**
	 * Extracts the version from the MANIFEST.MF file of the given packageFile.
	 *
	 * @param packageFile NPM file we want to get the version for
	 * @return version of the specified <code>packageFile</code> NPM file
	 */
	private String getNPMVersion(File packageFile) {
		// Stays empty if the file cannot be read or if anything below throws; becomes null if the
		// manifest has no Implementation-Version.
		String version = "";
		JarFile jarFile = null;
		try {
			if (packageFile.canRead()) {
				jarFile = new JarFile(packageFile);
				ZipEntry manifestZip = jarFile.getEntry("META-INF/MANIFEST.MF");

				InputStream inNodeTree = jarFile.getInputStream(manifestZip);
				BufferedInputStream bufIn = new BufferedInputStream(inNodeTree);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedOutputStream bufOut = new BufferedOutputStream(baos);

				// Copies the manifest into memory and adds a space after every colon that lacks
				// one, because java.util.jar.Manifest expects "name: value". Example:
				// "Implementation-Version:2.7" is rewritten to "Implementation-Version: 2.7".
				int i;
				i = bufIn.read();
				while (i != -1) {
					bufOut.write(i);
					if (i == (int) ':') {
						i = bufIn.read();
						//JCP spec states that in a '<attribute> :' sequence, the extra whitespace will be trimmed
						//We just make sure that it is there in the first place.  If it isn't we write a space character
						//so the data marshals properly to java.util.jar.Manifest
						if (i != (int) ' ') {
							bufOut.write((int) ' ');
							// continue skips the next read, so the character just read after the
							// colon is still written and checked for a colon on the next pass.
							continue;
						}
						else {
							bufOut.write(i);
						}
					}
					i = bufIn.read();
				}
				// Ends the copy with a line break, because Manifest needs the last line terminated
				// to read it.
				bufOut.write("\r\n".getBytes());
				bufIn.close();
				bufOut.close();
				byte[] supMan = baos.toByteArray();
				ByteArrayInputStream bis = new ByteArrayInputStream(supMan);
				Manifest dep = new Manifest(bis);
				Attributes attributes = dep.getMainAttributes();
				version = attributes.getValue(MODULE_MANIFEST_VERSION);
			}
		}
		catch (Throwable t) {
			System.out.println("Could not read manifest file for: " + packageFile.getAbsolutePath());
		}
		finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return version;
	}

	/**
	 * Downloads the module and writes it to the given stream.
	 */
	private void writeModule(OutputStream writeTo, ModuleInfo moduleInfo) throws Throwable {
		// A URL that parses is read with URL.openStream; a malformed one, such as a bare file
		// name, is looked up as a file in the package path and fails if it would leave that
		// directory.
		URL url = null;
		try {
			//get module from web
			url = new URL(moduleInfo.getUrl());
		}
		catch (MalformedURLException mue) {
			moduleInfo.getFilename();
			//URL did not work? get the npm file from the local package path
			url = getPackagePathFile(moduleInfo.getFilename()).toURL();

		}
		if (url != null) {
			InputStream in = url.openStream();
			in = new BufferedInputStream(in);
			try {
				int each = 0;
				// The URL type set by getValidModuleInfo chooses how the stream is read. Type 0
				// copies it as is; the archive types copy only the first entry whose name ends
				// with the module's file name. Any other value writes nothing and throws nothing.
				switch (moduleInfo.getUrlType()) {
					case 0: {
						while ((each = in.read()) != -1) {
							writeTo.write(each);
						}
						break;
					}

					case 1: {
						boolean done = false;
						ZipInputStream zipIn = new ZipInputStream(in);
						ZipEntry zipEntry;
						while (done == false && (zipEntry = zipIn.getNextEntry()) != null) {
							if (zipEntry.getName().endsWith(moduleInfo.getFilename())) {
								done = true;
								// ZipEntry.getSize is -1 when the size is not known before
								// reading, so a negative size copies until the entry's stream
								// ends.
								long size = zipEntry.getSize();
								long currentByte = 0;
								while ((each = zipIn.read()) != -1 && (size < 0 || currentByte++ < size)) {
									writeTo.write(each);
								}

							}
						}
						// An archive with no matching entry is an error, so downloadModule records
						// it on the ModuleInfo and deletes the partial file.
						if (!done) {
							throw new Exception("File not found: " + moduleInfo.getFilename());
						}
						break;
					}
					case 2: {
						boolean done = false;
						GZIPInputStream gzipIn = new GZIPInputStream(in);
						TarInputStream tarIn = new TarInputStream(gzipIn);
						TarEntry tarEntry = null;
						while (done == false && (tarEntry = tarIn.getNextEntry()) != null) {
							if (tarEntry.getName().endsWith(moduleInfo.getFilename())) {
								done = true;
								long size = tarEntry.getSize();
								long currentByte = 0;
								// Copying stops at the recorded entry size.
								while ((each = tarIn.read()) != -1 && currentByte++ < size) {
									writeTo.write(each);
								}
							}
						}
						if (!done) {
							throw new Exception("File not found: " + moduleInfo.getFilename());
						}
						break;
					}
					case 3: {
						boolean done = false;
						TarInputStream tarIn = new TarInputStream(in);
						TarEntry tarEntry = null;
						while (done == false && (tarEntry = tarIn.getNextEntry()) != null) {
							if (tarEntry.getName().endsWith(moduleInfo.getFilename())) {
								done = true;
								long size = tarEntry.getSize();
								long currentByte = 0;
								while ((each = tarIn.read()) != -1 && currentByte++ < size) {
									writeTo.write(each);
								}
							}
						}
						if (!done) {
							throw new Exception("File not found: " + moduleInfo.getFilename());
						}
						break;
					}
				} // end switch
			}
			finally {
				// The URL stream is closed even when the copy fails; the output stream is left to
				// the caller.
				in.close();
			}
		}
	}

	/**
	 * Downloads into a temporary file named after the module's file name plus a time string,
	 * inside the package path. It returns that file, or null after storing the failure on the
	 * ModuleInfo and deleting the partial file.
	 */
	private File downloadModule(ModuleInfo moduleInfo) {
		OutputStream outNodeTree = null;
		File tempNodeTreeFile = null;
		try {
			tempNodeTreeFile = getPackagePathFile(moduleInfo.getFilename() + getTime());
			outNodeTree = new FileOutputStream(tempNodeTreeFile);
			outNodeTree = new BufferedOutputStream(outNodeTree);
			writeModule(outNodeTree, moduleInfo);
			// Closing flushes the buffered stream; an exception here is treated as a failed
			// download like any other.
			outNodeTree.close();
		}
		catch (Throwable t) {
			moduleInfo.setException(t);
			if (outNodeTree != null) {
				try {
					outNodeTree.close();
					if (tempNodeTreeFile != null) {
						tempNodeTreeFile.delete();
					}
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			return null;
		}
		return tempNodeTreeFile;
	}

	/**
	 * @return current date and time as a string of digits
	 */
	private String getTime() {
		// Fields are joined without separators or zero padding, so the string only differs from
		// one minute to the next and is used as a temporary file suffix.
		Calendar now = Calendar.getInstance();
		return "" + now.get(Calendar.YEAR) +
			now.get(Calendar.DAY_OF_MONTH) +
			now.get(Calendar.DAY_OF_MONTH) +
			now.get(Calendar.HOUR_OF_DAY) +
			now.get(Calendar.MINUTE);
	}

	/**
	 * Returns all the modules listed in the module descriptor document.
	 *
	 * @param moduleDescriptorDoc the module descriptor document
	 * @return a vector with a ModuleInfo for each module element of the document
	 */
	private Vector getValidModuleInfo(Document moduleDescriptorDoc) {
		// Returns an empty Vector for a null document, a document with no children, or a first
		// child not named "modules"; modules read before an exception are still returned.
		Vector vModuleInfo = new Vector();
		try {
			if (moduleDescriptorDoc == null) {
				return vModuleInfo;
			}
			NodeList rootNodes = moduleDescriptorDoc.getChildNodes();
			if (rootNodes.getLength() == 0) {
				return vModuleInfo;
			}
			Node rootNode = rootNodes.item(0);
			if (!rootNode.getNodeName().equals(ROOT_ELEMENT)) {
				return vModuleInfo;
			}

			NodeList moduleNodes = rootNode.getChildNodes();
			for (int i = 0; i < moduleNodes.getLength(); i++) {
				Node moduleNode = moduleNodes.item(i);
				// Only direct child elements named "module" are read; text nodes and other
				// elements between them are skipped.
				if (moduleNode.getNodeType() == Node.ELEMENT_NODE && moduleNode.getNodeName().equals(MODULE_ELEMENT)) {
					ModuleInfo moduleInfo = new ModuleInfo();
					//mark as not local module
					moduleInfo.setIsLocal(false);

					NodeList moduleProperties = moduleNode.getChildNodes();
					for (int j = 0; j < moduleProperties.getLength(); j++) {
						Node moduleProperty = moduleProperties.item(j);
						if (moduleProperty.getNodeType() == Node.ELEMENT_NODE) {
							//module id
							if (moduleProperty.getNodeName().equals(MODULEID_ELEMENT)) {
								boolean matches = true;
								//selected attribute
								Node attr = moduleProperty.getAttributes().getNamedItem(SELECTED_ATTRIBUTE);
								if (attr != null) {
									String selected = attr.getNodeValue();
									// Boolean(String) is true only for "true" in any letter case,
									// so any other value gives false.
									moduleInfo.setSelected(new Boolean(selected));
								}
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									if (matches) {
										moduleInfo.setModuleID(modObjValue);
									}
								}
							}
							//file name
							else if (moduleProperty.getNodeName().equals(FILENAME_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setFilename(modObjValue);
								}
							}
							//version
							else if (moduleProperty.getNodeName().equals(VERSION_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setModuleVersion(modObjValue);
								}
							}
							//min required iman version
							else if (moduleProperty.getNodeName().equals(IMAN_MIN_VERSION_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setMinRequiredVersion(modObjValue);
								}
							}
							//max required iman version
							else if (moduleProperty.getNodeName().equals(IMAN_MAX_VERSION_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setMaxRequiredVersion(modObjValue);
								}
							}
							//urls
							else if (moduleProperty.getNodeName().equals(URL_ELEMENT)) {
								// Maps the type attribute to the codes used by writeModule: npm 0,
								// zip 1, targz 2, tar 3, letter case ignored. A missing or unknown
								// attribute leaves 0, a plain copy.
								int type = 0;
								Node attr = moduleProperty.getAttributes().getNamedItem(URLTYPE_ATTRIBUTE);
								if (attr != null) {
									String typeStr = attr.getNodeValue();
									if (typeStr.equalsIgnoreCase("npm"))
										type = 0;
									if (typeStr.equalsIgnoreCase("zip"))
										type = 1;
									if (typeStr.equalsIgnoreCase("targz"))
										type = 2;
									if (typeStr.equalsIgnoreCase("tar"))
										type = 3;
								}
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setUrl(modObjValue, type);
								}
							}
							//descriptions
							else if (moduleProperty.getNodeName().equals(DESCRIPTION_ELEMENT)) {
								// A description with no lang attribute is filed under "en".
								String lang = "en";
								Node attr = moduleProperty.getAttributes().getNamedItem(DESC_LANG_ATTRIBUTE);
								if (attr != null) {
									lang = attr.getNodeValue();
								}
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setDescription(modObjValue, lang);
								}
							}
							//os type
							else if (moduleProperty.getNodeName().equals(OS_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setSupportedOSTypes(modObjValue);
								}
							}
							// group
							else if (moduleProperty.getNodeName().equals(GROUP_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setGroup(modObjValue);
								}

							}
							//title (for UI)
							else if (moduleProperty.getNodeName().equals(TITLE_ELEMENT)) {
								Node text = moduleProperty.getFirstChild();
								if (text != null && (text.getNodeType() == Node.CDATA_SECTION_NODE
									|| text.getNodeType() == Node.TEXT_NODE)) {
									String modObjValue = text.getNodeValue();
									moduleInfo.setModuleTitle(modObjValue);
								}
							}
						}
					}
					//add the module information
					vModuleInfo.add(moduleInfo);
				}
			}
		}
		catch (Throwable t) {
			// Any failure ends parsing quietly, and the modules already added are returned.
			t.printStackTrace();
		}
		return vModuleInfo;
	}

	/**
	 * Return an XML document representing the module descriptor document.
	 * In this case, the descriptor is residing in iman_mod_desc.xml.
	 *
	 * @param refreshIfExpired if this method should refresh (wait to download)
	 * 	the module descriptor document when it has expired. If this
	 * 	parameter is set to <code>false</code>, the document will be downloaded
	 * 	asynchronously but that the current stored document will be returned.
	 * @return the module descriptor document's XML document
	 */
	public static Document getModuleDescriptorDocument(boolean refreshIfExpired) {

		// Waits only when the document is missing or, for a blocking request, expired, and only
		// while another thread has a download marked as started and the timeout after that start
		// has not passed.
		if (sm_ModuleDescriptorDocument == null
			|| (refreshIfExpired && sm_iModuleDescriptorDocExpirationTime < System.currentTimeMillis())) {
			// wait for someone else doing the download to finish
			while (sm_downloadStartedTime != 0
				&& sm_downloadStartedTime + DOWNLOAD_TIMEOUT_SECONDS * 1000 > System.currentTimeMillis()) {
				try {
					Thread.sleep(1000);
				}
				catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			// A marker still set after the wait means the other download has not finished; the
			// code goes on without waiting further.
			if (sm_downloadStartedTime != 0) {
				System.err.println("Timed out trying to download module descriptor file.");
				// timed out;  download anyway, it might not go anywhere
			}
		}
		// download the document again if it is present but has expired.
		if (sm_downloadStartedTime == 0
			&& sm_ModuleDescriptorDocument != null
			&& sm_iModuleDescriptorDocExpirationTime < System.currentTimeMillis()) {
			// Reached only when a document exists but has expired. A blocking caller downloads
			// now, and its result is returned below; otherwise a background thread starts and the
			// stale document is returned. A null document is never downloaded here; getList
			// retries that case itself.
			if (refreshIfExpired) {
				downloadModuleDescriptorDocument(true);
			}
			else {
				startAsyncDownloadOfModuleDescriptor();
			}
		}

		return sm_ModuleDescriptorDocument;
	}

	/**
	 * Starts the download of the module descriptor document in a separate thread so that the user
	 * does not need to wait for it to download before doing something else.
	 */
	public static void startAsyncDownloadOfModuleDescriptor() {
		Thread t = new Thread(new AsyncModuleDescriptorDownloader(), "AsyncGetModuleDescriptorFromWeb");
		t.start();
	}

	/**
	 * Downloads and parses the module descriptor document from the descriptor url.
	 *
	 * @param clearOnFailure true to clear the document if the download fails
	 */
	private static void downloadModuleDescriptorDocument(boolean clearOnFailure) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities of the downloaded document
		factory.setExpandEntityReferences(false);
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Recording the start before parsing lets other threads in getModuleDescriptorDocument
			// see that a download is in progress.
			sm_downloadStartedTime = System.currentTimeMillis();

			//use the url set through setDescriptorUrl, or the default web url if none was set
			final String WEB_URL_FILE = "http://www.vendor.example/products/consoles/imanager/iman_mod_desc.xml";

			String modDescriptorURL = WEB_URL_FILE;

			// An empty configured URL falls back to the built-in address.
			if (ModuleGet.getDescriptorUrl().equals(""))
				modDescriptorURL = WEB_URL_FILE;
			else
				modDescriptorURL = ModuleGet.getDescriptorUrl();
			System.out.println("ModuleGet: downloadModuleDescriptorDocument: the descriptorurl was reset to - " + modDescriptorURL);

			sm_ModuleDescriptorDocument = builder.parse(modDescriptorURL);
			// The document expires 2 minutes after a successful download: 60000 ms times 1 times 2
			// is 120000 ms.
			sm_iModuleDescriptorDocExpirationTime =
				System.currentTimeMillis()
					+ 60000 * 1 * 2;
			sm_downloadStartedTime = 0;
			sm_bUpdatedModuleDescriptorDoc = true;
			// After a first success, getList stops blocking on expiry and refreshes in the
			// background instead.
			refresh = false;

		}
		catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		catch (MalformedURLException mue) {
			mue.printStackTrace();
		}
		catch (SAXException saxe) {
			saxe.printStackTrace();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			if (clearOnFailure)
				sm_ModuleDescriptorDocument = null;
		}
		finally {
			// Clears the in-progress marker on every path, so a failed download never leaves other
			// callers waiting.
			sm_downloadStartedTime = 0;
		}
	}

	/**
	 * @return Returns the descriptor file url
	 */
	public static String getDescriptorUrl() {
		return m_sDescriptorUrl;
	}

	/**
	 * @param descriptorUrl The descriptor file url to set
	 */
	public static void setDescriptorUrl(String descriptorUrl) {
		m_sDescriptorUrl = descriptorUrl;
	}

	/**
	 * Builds a module descriptor file that could be used by ModuleGet.
	 * It takes a set of ModuleInfo entries and creates a file iman_mod_desc.xml.
	 *
	 * @param modulesInfo set(a Map.Entry set) of file names mapped to ModuleInfo objects
	 * @param outFileDir directory under which the iman_mod_desc.xml will be created
	 * @param urlPrefix the prefix for the download url of the module package file
	 * @param requiredVersion the minimum required iManager version
	 */
	public static void buildModuleDownloadDescriptorFile(Set modulesInfo,
		File outFileDir,
		String urlPrefix,
		String requiredVersion) {
		// Creates the output directory if needed and overwrites any existing iman_mod_desc.xml in
		// it.
		outFileDir.mkdirs();
		File outFile = new File(outFileDir, "iman_mod_desc.xml");
		OutputStream rootOut = null;
		try {
			rootOut = new FileOutputStream(outFile);
			String startTag = "<modules>" + '\n';
			rootOut.write(startTag.getBytes());

			String moduleIdStartTag = "<moduleID>";
			String moduleIdEndTag = "</moduleID>";
			String fileNameStartTag = "<filename>";
			String fileNameEndTag = "</filename>";
			String versionStartTag = "<version>";
			String versionEndTag = "</version>";
			String minVersionStartTag = "<min-required-version>";
			String minVersionEndTag = "</min-required-version>";
			String urlStartTag = "<url>";
			String urlEndTag = "</url>";
			String descriptionStartTag = "<description>";
			String descriptionEndTag = "</description>";
			String moduleStartTag = "<module>";
			String moduleEndTag = "</module>";

			// Each set element must be a Map.Entry whose key is the package file name and whose
			// value is its ModuleInfo; any other element throws, which stops the file partway.
			Object[] modulesInfoArray = modulesInfo.toArray();
			for (int i = 0; i < modulesInfoArray.length; i++) {
				ModuleInfo moduleInfo = (ModuleInfo) ((Map.Entry) modulesInfoArray[i]).getValue();
				String filename = (String) ((Map.Entry) modulesInfoArray[i]).getKey();
				rootOut.write("\n\t".getBytes());
				rootOut.write(moduleStartTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(moduleIdStartTag.getBytes());
				rootOut.write((moduleInfo.getModuleID() == null ? "" : moduleInfo.getModuleID()).getBytes());
				rootOut.write(moduleIdEndTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(fileNameStartTag.getBytes());
				// Only the description is escaped; IDs, file names, versions and URLs are written
				// as given, and all text is encoded with the platform default charset.
				rootOut.write((filename == null ? "" : filename).getBytes());
				rootOut.write(fileNameEndTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(versionStartTag.getBytes());
				rootOut.write((moduleInfo.getModuleVersion() == null ? "" : moduleInfo.getModuleVersion()).getBytes());
				rootOut.write(versionEndTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(minVersionStartTag.getBytes());
				// The same minimum version is written for every module; a null value throws, and
				// the file is left unfinished.
				rootOut.write(requiredVersion.getBytes());
				rootOut.write(minVersionEndTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(urlStartTag.getBytes());
				// The download URL is the prefix followed by the file name; a null prefix writes
				// an empty url element.
				rootOut.write((urlPrefix == null ? "" : urlPrefix + filename).getBytes());
				rootOut.write(urlEndTag.getBytes());
				rootOut.write("\n\t\t".getBytes());
				rootOut.write(descriptionStartTag.getBytes());
				rootOut.write(escapeXml(moduleInfo.getModuleDescription() == null
					? filename : moduleInfo.getModuleDescription()).getBytes());
				rootOut.write(descriptionEndTag.getBytes());
				rootOut.write("\n\t".getBytes());
				rootOut.write(moduleEndTag.getBytes());
			}

			rootOut.write("\n".getBytes());
			String endTag = "</modules>";
			rootOut.write(endTag.getBytes());
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		finally {
			if (rootOut != null) {
				try {
					rootOut.close();
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

	}

	/**
	 * Replaces &, <, > and " with entity references and leaves every other character, including
	 * the apostrophe, unchanged. Example: "a<b & c" becomes "a&lt;b &amp; c".
	 */
	private static String escapeXml(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	private void log(ModuleInfo moduleInfo, int i) {

		// Prints one line per descriptor entry before it is filtered; the index is 1-based.
		System.out.println("[Index:"
			+ (i + 1)
			+ ", Module id:"
			+ moduleInfo.getModuleID()
			+ ", Module version:"
			+ moduleInfo.getModuleVersion()
			+ ", NPM Name:"
			+ moduleInfo.getFilename()
			+ ", Max version:"
			+ moduleInfo.getMaxRequiredVersion()
			+ ", Min version:"
			+ moduleInfo.getMinRequiredVersion()
			+ "OS:"
			+ m_sOS
			+ ", IsSupportedOS:"
			+ moduleInfo.isSupportedOSType(m_sOS)
			+ ", iMan version:"
			+ m_sIManVersion);

	}

	/**
	 * Returns the ModuleID for the given packageFile (NPM file).
	 *
	 * @param packageFile NPM file
	 * @return Module ID of the NPM
	 */
	private String getNPMModuleID(File packageFile) {
		// Holds the module ID despite its name; stays empty for directories, the descriptor file
		// itself, unreadable files and failures, and becomes null when the manifest has no
		// Module-ID.
		String version = "";
		//if it is not a file, ignore.
		if (packageFile.isDirectory() || packageFile.getName().equalsIgnoreCase("iman_mod_desc.xml")) {
			return version;
		}
		JarFile jarFile = null;
		try {
			if (packageFile.canRead()) {
				jarFile = new JarFile(packageFile);
				ZipEntry manifestZip = jarFile.getEntry("META-INF/MANIFEST.MF");

				InputStream inNodeTree = jarFile.getInputStream(manifestZip);
				BufferedInputStream bufIn = new BufferedInputStream(inNodeTree);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedOutputStream bufOut = new BufferedOutputStream(baos);

				// Uses the same colon-spacing rewrite as getNPMVersion so Manifest can parse the
				// entries.
				int i;
				i = bufIn.read();
				while (i != -1) {
					bufOut.write(i);
					if (i == (int) ':') {
						i = bufIn.read();
						//JCP spec states that in a '<attribute> :' sequence, the extra whitespace will be trimmed
						//We just make sure that it is there in the first place.  If it isn't we write a space character
						//so the data marshals properly to java.util.jar.Manifest
						if (i != (int) ' ') {
							bufOut.write((int) ' ');
							continue;
						}
						else {
							bufOut.write(i);
						}
					}
					i = bufIn.read();
				}
				bufOut.write("\r\n".getBytes());
				bufIn.close();
				bufOut.close();
				byte[] supMan = baos.toByteArray();
				ByteArrayInputStream bis = new ByteArrayInputStream(supMan);
				Manifest dep = new Manifest(bis);
				Attributes attributes = dep.getMainAttributes();
				version = attributes.getValue(MODULE_MANIFEST_MODULEID);
			}
		}
		catch (Throwable t) {
			System.out.println("Could not read manifest file for: " + packageFile.getAbsolutePath());
		}
		finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return version;
	}

// PRIVATE CLASSES ///////////////////////////////////////////////////////////

	/**
	 * Class that allows the module descriptor document to be downloaded asynchronously.
	 */
	static class AsyncModuleDescriptorDownloader implements Runnable {
		/**
		 * Downloads the module descriptor document from ModuleGet.getDescriptorUrl().
		 */
		public void run() {
			// Passes false so that a failed background download keeps the previous document
			// available to callers instead of clearing it.
			downloadModuleDescriptorDocument(false);
		}
	}
}
