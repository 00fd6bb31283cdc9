/*
 * Fetches an XML catalogue of downloadable modules from a configurable URL, caches it, and turns
 * its module elements into ModuleInfo objects. Those objects are filtered against the running
 * version, OS and platform, and the chosen packages are downloaded into a package directory. The
 * descriptor document, its expiry time, the parsed list and the download-in-progress marker are
 * static, so every instance and the background downloader thread share one cache. Callers get
 * candidates from getListFromDownloadXML or getUpdateListFromDownloadXML and pass the selection to
 * getModules. buildModuleDownloadDescriptorFile writes the same XML format from local module data.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.VersionInfo;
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
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.jar.Manifest;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The ModuleGet class contains all of the logic used for creating a list of
 * what modules are available for download and for downloading the modules.
 * <p>
 * The download process is...
 * <ul>
 * <li>Download module descriptor XML doc
 * <li>Populate a ModuleInfo object for each module and keep it in a vector
 * <li>Select 0-n items from the list
 * <li>Download modules that were selected
 * </ul>
 * The ModuleInfo class is a simple data carrier for capturing attributes about
 * a module.
 * <p>
 */
public class ModuleGet {

	/* metablob XML doc format constants */
	private static final String ROOT_ELEMENT = "modules";

	/**
	 * Child element and attribute names read by getValidModuleInfo; they are matched with
	 * case-sensitive equals, so a differently cased tag in the XML is ignored.
	 */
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
	 * Main-section manifest attribute that getManifestFileVersion returns as the installed module
	 * version.
	 */
	private static final String MODULE_MANIFEST_VERSION = "Implementation-Version";

	private static final String OS_ELEMENT = "os";

	private static final String GROUP_ELEMENT = "group";

	private static final int DOWNLOAD_TIMEOUT_SECONDS = 0;

	/**
	 * Default cache lifetime of 168 hours, one week. A value in the SystemConfig setting
	 * ModuleDescriptorDocExpirationHours replaces it when that value parses as an integer.
	 */
	private static final int MODULE_DESCRIPTOR_DOC_EXPIRATION_HOURS = 7 * 24;

	private static final String TITLE_ELEMENT = "title";

	private static final String INFOURL_ELEMENT = "info_url";

	private static final String DEPENDS_ON = "depends-on";

	/**
	 * Version string turned into a VersionInfo and passed to FwUtils.doesModuleMeetCriteria when
	 * filtering the catalogue.
	 */
	private String m_sIManVersion = "2.6.0";

	private String m_sOS = "all";

	private String m_sPackagePath = "";

	/**
	 * Set to true by each successful descriptor download and cleared after getListFromDownloadXML
	 * reparses the doc, so the shared module list is rebuilt once per fetched doc.
	 */
	private static boolean sm_bUpdatedModuleDescriptorDoc = false;

	/* URL of location of available module descriptor XML doc */
	private static String m_sDescriptorUrl = "http://updates.example/consoles/iman_mod_desc.xml";

	/*
	 * Used to cache the module Descriptor doc for some amount of time so we
	 * don't repeatedly hit the web.
	 */
	private static org.w3c.dom.Document sm_ModuleDescriptorDocument;

	/**
	 * Absolute time in epoch milliseconds after which the cached doc counts as expired. It starts
	 * at 0, which is why the first call to getModuleDescriptorDocument always triggers a download;
	 * clearCache sets it back to 0.
	 */
	private static long sm_iModuleDescriptorDocExpirationTime;

	/* List of all downloadable modules */
	private static Vector m_moduleList = null;

	/**
	 * When true, getListFromDownloadXML fetches the descriptor on the calling thread. It is only
	 * cleared by a successful download, so after the first good fetch, expired docs are refreshed
	 * in the background instead.
	 */
	private static boolean refresh = true;

	/**
	 * Nonzero while downloadModuleDescriptorDocument is running; it holds the start time and is
	 * reset to 0 in that method's finally block.
	 */
	private static long sm_downloadStartedTime;

	/**
	 * Set only when the last descriptor download failed with an IOException outside
	 * MalformedURLException, and cleared by the next successful download.
	 */
	private static boolean sm_bDownloadErrorlong;

	/**
	 * The IOException from the failed download, kept alongside the flag above for callers that
	 * report it.
	 */
	private static Throwable sm_throwableDownloadError = null;

	/**
	 * packagePath is the directory the packages are written to, and every target file must resolve
	 * inside it. os is passed through to the module filter.
	 */
	public ModuleGet(String imanVersion, String os, String packagePath)
	{
		m_sIManVersion = imanVersion;
		m_sOS = os;
		m_sPackagePath = packagePath;
		// An empty path becomes ".", so the package directory resolves against the process working
		// directory.
		if (m_sPackagePath.length() == 0)
		{
			m_sPackagePath = ".";
		}
	}

	/**
	 * Returns a fresh Vector of the modules that pass FwUtils.doesModuleMeetCriteria, with one
	 * entry per module ID. The shared parsed list is left unfiltered, so each instance can apply
	 * its own version and OS.
	 */
	public Vector getListFromDownloadXML()
	{
		// The first call after start-up or after clearCache waits for a download on this thread;
		// later calls get the cached doc at once and let an expired doc refresh asynchronously.
		boolean waitForUpdate = refresh;

		getModuleDescriptorDocument(waitForUpdate);

		// reparse the doc on startup and every time the doc has been refetched
		// from the web
		if (sm_bUpdatedModuleDescriptorDoc || (m_moduleList == null))
		{
			// Parses the whole catalogue into the static list. If the doc is still null, an empty
			// Vector comes back, and the list is reparsed on the next call.
			m_moduleList = getValidModuleInfo(sm_ModuleDescriptorDocument);
			sm_bUpdatedModuleDescriptorDoc = false;
		}

		Vector returnList = new Vector();

		VersionInfo iManVersion = new VersionInfo(m_sIManVersion);

		// Each candidate is compared case-insensitively by module ID with what has been kept so
		// far. Example: entries A 1.0, a 1.2 and A 1.1 leave only a 1.2 at A's original position.
		// With equal versions, the first entry seen wins.
		for (int i = 0; (m_moduleList != null) && (i < m_moduleList.size()); i++)
		{

			ModuleInfo newInfo = (ModuleInfo) m_moduleList.elementAt(i);

			String platform = FwUtils.getiManagerPlatform();
			if (FwUtils.doesModuleMeetCriteria(newInfo, iManVersion, m_sOS, platform))
			{

				boolean needToAdd = true;

				for (int index = 0; index < returnList.size(); index++)
				{
					needToAdd = true;

					ModuleInfo oldInfo = (ModuleInfo) returnList.get(index);

					if (newInfo.getModuleID().equalsIgnoreCase(oldInfo.getModuleID()))
					{
						needToAdd = false;

						/*
						 * If there is a module already in the list make sure
						 * to keep the one with the newest version number.
						 */

						VersionInfo newVersion = new VersionInfo(newInfo.getModuleVersion());
						VersionInfo oldVersion = new VersionInfo(oldInfo.getModuleVersion());

						// A strictly newer entry replaces the older one in the same slot, so the
						// list order follows the first occurrence of each module ID.
						if (newVersion.compareTo(oldVersion) > 0)
						{
							returnList.remove(index);
							returnList.add(index, newInfo);
							D.log("Replacing: This is a newer version of a module we already have");
						}
						else
						{
							D.log("Discarding: We already have a newer version of this module");
						}
						// A module ID can match at most one kept entry, because duplicates never
						// get added, so the scan can stop here.
						break;
					}
				}

				if (needToAdd)
				{
					returnList.add(newInfo);
					D.log("Added to list");
				}

				needToAdd = true;
			}
			else
			{
				D.log("Skipped");
			}
		}

		return returnList;
	}

	/**
	 * Reflects only the most recent descriptor download, whether it ran synchronously or in the
	 * background.
	 */
	public static boolean errorOnLastDescriptorDocDownload()
	{
		return sm_bDownloadErrorlong;
	}

	public static Throwable getLastDescriptorDocDownloadError()
	{
		return sm_throwableDownloadError;
	}

	/**
	 * With bShouldDownloadAll false, the list is narrowed to modules that are already installed
	 * and that the catalogue offers in a strictly higher version.
	 */
	public Vector getUpdateListFromDownloadXML(boolean bShouldDownloadAll)
	{
		Vector list = getListFromDownloadXML();

		if (bShouldDownloadAll == false)
		{
			for (int i = 0; i < list.size(); i++)
			{
				ModuleInfo info = (ModuleInfo) list.elementAt(i);
				// The index is decremented after a removal so the element that moves into slot i
				// is still checked.
				if (!isThisModuleInstalledAndNewerVersion(info))
				{
					// The module is either not installed or ...
					// the module is not a newer version then the installed
					// module

					D.log("Removing module from download XML list: " + info.getModuleID());
					// remove it from download list
					list.remove(i--);
				}
			}
		}

		return list;
	}

	/**
	 * Downloads each module in the list and moves it onto its final name in the package directory.
	 * The result is false if any module is skipped, rejected or fails; failures are recorded on
	 * that module's ModuleInfo by setException, and the loop carries on with the rest.
	 */
	public boolean getModules(Vector list)
	{
		boolean result = true;

		for (int i = 0; i < list.size(); i++)
		{
			ModuleInfo info = (ModuleInfo) list.elementAt(i);

			// A module that needs no download also makes the overall result false;
			// shouldThisModuleBeDownloaded sets an exception on it.
			if (shouldThisModuleBeDownloaded(info) == true)
			{
				D.log("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				D.log("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+");
				D.log("ModuleGet() - Begin download of: " + m_sPackagePath + File.separator + info.getFilename());
				D.log("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				D.log("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+");

				File oldFile = new File(m_sPackagePath + File.separator + info.getFilename());
				// Rejects catalogue filenames that canonicalise outside the package directory,
				// such as one starting with "../", before anything is written.
				if (!isInPackagePath(oldFile))
				{
					D.log("ModuleGet() - File name is outside of the package directory: " + info.getFilename());
					info.setException(new Exception("Invalid file name: " + info.getFilename()));
					result = false;
					continue;
				}
				File nFile = null;
				// The package is first written to a timestamped side file. The existing file is
				// only deleted once that download succeeds, so a failed download leaves the
				// previous package in place.
				if ((nFile = downloadModule(info)) != null)
				{
					if (oldFile.exists())
					{
						oldFile.delete();
					}
					try
					{
						renameFile(nFile, oldFile);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						result = false;
					}
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = false;
			}
		}

		return result;
	}

	/**
	 * Both paths are canonicalised, which resolves ".." and symbolic links. Example: base /opt/pkg
	 * and file ../x.npm give /opt/x.npm, which does not start with /opt/pkg/ and so returns false.
	 * Any IOException also returns false.
	 */
	private boolean isInPackagePath(File file)
	{
		try
		{
			String base = new File(m_sPackagePath).getCanonicalPath();
			String path = file.getCanonicalPath();
			// Appending the separator stops a sibling such as /opt/pkg2 from passing the check for
			// base /opt/pkg.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Forces the next getListFromDownloadXML to fetch synchronously and treat the cached doc as
	 * expired. The parsed list is kept until that download succeeds.
	 */
	public static void clearCache()
	{
		refresh = true;
		sm_iModuleDescriptorDocExpirationTime = 0L;
		sm_downloadStartedTime = 0L;
	}

	/**
	 * Tries a plain rename first. If that fails, the file is copied one byte at a time through
	 * buffered streams and the source is deleted afterwards.
	 */
	private void renameFile(File file, File toFile) throws IOException
	{

		// Fall back to copying the file when renameTo fails.
		boolean result = file.renameTo(toFile);
		if (!result)
		{
			BufferedInputStream bis;
			BufferedOutputStream bos;
			int data;

			bis = new BufferedInputStream(new FileInputStream(file));
			bos = new BufferedOutputStream(new FileOutputStream(toFile));
			while ((data = bis.read()) != -1)
			{
				bos.write(data);
			}
			bis.close();
			bos.close();
			file.delete();
		}
	}

	/**
	 * Opens the module URL and streams the package into os according to its URL type: 0 copies the
	 * body raw, 1 reads a zip, 2 a gzip-compressed tar, and 3 a plain tar. A type outside 0 to 3
	 * writes nothing. The network stream is closed in finally even when extraction throws.
	 */
	private void writeModule(OutputStream os, ModuleInfo info) throws Throwable
	{

		InputStream is = new BufferedInputStream(FwUtils.getiManInputStreamBasedOnProxy(info.getUrl()));

		try
		{
			switch (info.getUrlType())
			{
			case 0: // npm
				int value;
				while ((value = is.read()) != -1)
				{
					os.write(value);
				}
				break;
			case 1: // zip
				boolean found = false;
				ZipInputStream zis = new ZipInputStream(is);
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null)
				{
					// Only the first archive entry whose name ends with the module filename is
					// extracted; for example lib/core.npm matches core.npm. If no entry matches,
					// an exception is thrown.
					if (entry.getName().endsWith(info.getFilename()))
					{
						long size = entry.getSize();
						long numRead = 0;
						while ((value = zis.read()) != -1)
						{
							// A negative entry size means the zip does not declare the size up
							// front, so the copy runs until the entry stream ends. Otherwise it
							// stops after size bytes.
							if (size >= 0 && numRead++ >= size)
							{
								break;
							}
							os.write(value);
						}
						found = true;
						break;
					}
				}
				if (!found)
				{
					throw new Exception("File not found: " + info.getFilename());
				}
				break;
			case 2: // targz
				found = false;
				GZIPInputStream gis = new GZIPInputStream(is);
				// TarInputStream and TarEntry are project classes used here through getNextEntry,
				// getName, getSize and read.
				TarInputStream tis = new TarInputStream(gis);
				TarEntry tarEntry;

				while ((tarEntry = tis.getNextEntry()) != null)
				{
					if (tarEntry.getName().endsWith(info.getFilename()))
					{
						long size = tarEntry.getSize();
						long numRead = 0;
						while ((value = tis.read()) != -1)
						{
							// Copying stops after the entry's declared size, so bytes past the end
							// of this entry are not written.
							if (numRead++ >= size)
							{
								break;
							}
							os.write(value);
						}
						found = true;
						break;
					}
				}
				if (!found)
				{
					throw new Exception("File not found: " + info.getFilename());
				}
				break;
			case 3: // tar
				found = false;
				TarInputStream tarTis = new TarInputStream(is);
				TarEntry entry2;

				while ((entry2 = tarTis.getNextEntry()) != null)
				{
					if (entry2.getName().endsWith(info.getFilename()))
					{
						long size = entry2.getSize();
						long numRead = 0;
						while ((value = tarTis.read()) != -1)
						{
							if (numRead++ >= size)
							{
								break;
							}
							os.write(value);
						}
						found = true;
						break;
					}
				}
				if (!found)
				{
					throw new Exception("File not found: " + info.getFilename());
				}
				break;
			}
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Returns the side file holding the downloaded package, or null on failure. On failure the
	 * exception is recorded on info, and when the stream was open the partial file is closed and
	 * deleted.
	 */
	private File downloadModule(ModuleInfo info)
	{
		OutputStream os = null;
		File file = null;

		try
		{
            // The time suffix from getTime is appended to the filename, so the download never
            // overwrites the live package while it is still in progress.
            file = new File(m_sPackagePath + File.separator + info.getFilename() + getTime());
            os = new FileOutputStream(file);
            os = new BufferedOutputStream(os);
			writeModule(os, info);
			os.close();

			// clear the proxy settings and the default Authenticator

			Properties prop = System.getProperties();

			// After a successful download, the three proxy system properties are removed, but only
			// when all three are set. The default Authenticator is also cleared. Both are
			// JVM-wide, so this affects every later connection in the process.
			if ((System.getProperty("proxySet") != null) && (prop.getProperty("http.proxyHost") != null) && (prop.getProperty("http.proxyPort") != null))
			{
				prop.remove("proxySet");
				prop.remove("http.proxyHost");
				prop.remove("http.proxyPort");
			}
			Authenticator.setDefault(null);
		}
		catch (Throwable e)
		{
			// Common network failures are replaced with messages that point at the network or
			// proxy settings. Any other Throwable is stored on info unchanged.
			if (e instanceof NoRouteToHostException)
			{
				info.setException(new Exception("No route to host. Please check network connection or proxy configuration settings."));
			}
			else if (e instanceof SocketTimeoutException)
			{
				info.setException(new Exception("Connect timed out. Please check network connection or proxy configuration settings."));
			}
			else if (e instanceof ProtocolException)
			{
				// In this exception, one of the messages displayed is
				// "Server redirected too many  times (20)".
				if (e.toString().indexOf("Server redirected too many  times") != -1)
				{
					info.setException(new Exception("Server redirected too many times. Please check proxy configuration settings."));
				}
				else
				{
					info.setException(e);
				}
			}
			else
			{
				info.setException(e);
			}
			if (os != null)
			{
				try
				{
					os.close();
					if (file != null)
					{
						file.delete();
					}
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			return null;
		}
		return file;
	}

	/**
	 * Builds the suffix by joining plain decimal fields with no separators, for example year, day
	 * of month twice, hour and minute.
	 */
	private String getTime()
	{
		Calendar calendar = Calendar.getInstance();

		String time = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);

		return time;
	}

	/**
	 * Builds one ModuleInfo per module element under the root, without filtering. Fields missing
	 * from the XML stay at ModuleInfo's defaults. Any Throwable ends parsing early and returns the
	 * modules collected so far.
	 */
	private Vector getValidModuleInfo(org.w3c.dom.Document document)
	{

		Vector modules = new Vector();

		try
		{

			if (document == null) return modules;

			org.w3c.dom.Node root = document;

			NodeList nl = root.getChildNodes();

			// Only the document's first child node is checked for the modules root, so a comment
			// or processing instruction before the root element makes the result empty.
			if (nl.getLength() == 0) return modules;

			org.w3c.dom.Node rootElement = nl.item(0);

			if (rootElement.getNodeName().equals(ROOT_ELEMENT) == false) return modules;

			NodeList modulesList = rootElement.getChildNodes();

			for (int i = 0; i < modulesList.getLength(); i++)
			{

				org.w3c.dom.Node moduleElement = modulesList.item(i);

				if ((moduleElement.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) && (moduleElement.getNodeName().equals(MODULE_ELEMENT) == true))
				{

					ModuleInfo moduleInfo = new ModuleInfo();

					// Marks the entry as coming from the remote catalogue rather than from a local
					// install.
					moduleInfo.setIsLocal(false);

					NodeList moduleInfoList = moduleElement.getChildNodes();

					for (int j = 0; j < moduleInfoList.getLength(); j++)
					{
						org.w3c.dom.Node infoElement = moduleInfoList.item(j);

						if (infoElement.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
						{
							if (infoElement.getNodeName().equals(MODULEID_ELEMENT) == true)
							{
								boolean selected = false;
								NamedNodeMap attributes = infoElement.getAttributes();
								// Pick up the "selected" attribute
								org.w3c.dom.Node selectedData = attributes.getNamedItem(SELECTED_ATTRIBUTE);

								if (selectedData != null)
								{
									String sSelected = selectedData.getNodeValue();
									// Boolean(String) is true only for "true" in any letter case;
									// any other value sets the module as not selected.
									Boolean bSelected = new Boolean(sSelected);
									selected = bSelected.booleanValue();
									moduleInfo.setSelected(selected);
								}

								// Only the element's first child is read, and only when it is text
								// or CDATA. An element that starts with a comment or a child
								// element leaves the field unset; the same rule holds for every
								// field below.
								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setModuleID(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(FILENAME_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setFilename(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(VERSION_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setModuleVersion(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(IMAN_MIN_VERSION_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setMinRequiredVersion(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(IMAN_MAX_VERSION_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setMaxRequiredVersion(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(URL_ELEMENT) == true)
							{
								// A missing or unrecognised type attribute leaves the type at 0,
								// so the URL is copied raw by writeModule.
								int type = 0;
								NamedNodeMap attributes = infoElement.getAttributes();

								org.w3c.dom.Node typeData = attributes.getNamedItem(URLTYPE_ATTRIBUTE);

								if (typeData != null)
								{
									String sType = typeData.getNodeValue();

									if (sType.equalsIgnoreCase("npm"))
										type = 0;

									if (sType.equalsIgnoreCase("zip"))
										type = 1;

									if (sType.equalsIgnoreCase("targz"))
										type = 2;

									if (sType.equalsIgnoreCase("tar"))
										type = 3;
								}

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setUrl(valueData.getNodeValue(), type);

								}

							}
							else if (infoElement.getNodeName().equals(INFOURL_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setInfoUrl(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(DEPENDS_ON) == true)
							{
								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									// The value is split on commas with no trimming, so "a, b"
									// records "a" and " b" as dependencies.
									String[] sValuetemp = valueData.getNodeValue().split(",");
									for (int k = 0; k < sValuetemp.length; k++)
									{
										moduleInfo.setDependsOn(sValuetemp[k]);
									}

								}

							}
							else if (infoElement.getNodeName().equals(DESCRIPTION_ELEMENT) == true)
							{

								// A description without a lang attribute is stored under "en".
								String lang = "en";

								NamedNodeMap attributes = infoElement.getAttributes();

								org.w3c.dom.Node langData = attributes.getNamedItem(DESC_LANG_ATTRIBUTE);

								if (langData != null)
								{
									lang = langData.getNodeValue();
								}

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setDescription(valueData.getNodeValue(), lang);

								}

							}
							else if (infoElement.getNodeName().equals(OS_ELEMENT) == true)
							{
								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setSupportedOSTypes(valueData.getNodeValue());
								}
							}
							else if (infoElement.getNodeName().equals(GROUP_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setGroup(valueData.getNodeValue());

								}

							}
							else if (infoElement.getNodeName().equals(TITLE_ELEMENT) == true)
							{

								org.w3c.dom.Node valueData = infoElement.getFirstChild();

								if ((valueData != null) && ((valueData.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) || (valueData.getNodeType() == org.w3c.dom.Node.TEXT_NODE)))
								{

									moduleInfo.setModuleTitle(valueData.getNodeValue());

								}

							}
						}
					}

					modules.add(moduleInfo);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		return modules;
	}

	/**
	 * Returns the cached module descriptor doc, refreshing it when it has
	 * expired.
	 * 
	 * @param waitForUpdate
	 *            tells _this method whether it needs an updated version of the
	 *            ModuleDescriptorDoc before returning.
	 * 
	 * @return Returns the Document object for the module descriptor doc (null
	 *         if something went wrong in trying to parse it)
	 */
	public static Document getModuleDescriptorDocument(boolean waitForUpdate)
	{

		// If we have no doc yet, or a caller wants a fresh copy of an expired
		// doc, wait for a download already in progress.
		if (sm_ModuleDescriptorDocument == null
				|| (waitForUpdate && (sm_iModuleDescriptorDocExpirationTime < System.currentTimeMillis())))
		{
			// Waits in 1-second sleeps while another download is marked as started and is still
			// inside the timeout window that starts at sm_downloadStartedTime.
			while ((sm_downloadStartedTime != 0)
					&& ((sm_downloadStartedTime + DOWNLOAD_TIMEOUT_SECONDS) > System.currentTimeMillis()))
			{
				// some other download started and has not been going long
				// enough to timeout yet

				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}

			// Reaching this point with a download still marked as running means the wait gave up;
			// the cached doc, which may be null, is used below.
			if (sm_downloadStartedTime != 0)
			{
				// timed out getting the doc update that someone is working on
				System.err.println("Timed out trying to download module descriptor file.");
			}
		}

		// A new download starts only when none is running and the cache has expired. A failed
		// download leaves the expiry time unchanged, so the next call tries again.
		if (sm_downloadStartedTime == 0
				&& sm_iModuleDescriptorDocExpirationTime < System.currentTimeMillis())
		// no download happening and there is no doc yet or it has expired.
		{
			if (waitForUpdate)
			{
				// do download in this thread.
				// set it to only clear the doc if download on demand fails
				downloadModuleDescriptorDocument(true);
			}
			else
			{
				// download in a background thread

				startAsyncDownloadOfModuleDescriptor();
			}
		}

		// In the asynchronous case, this returns the previous doc, or null before the first
		// successful fetch, without waiting for the thread just started.
		return sm_ModuleDescriptorDocument;
	}

	// The Runnable target.
	static class AsyncModuleDescriptorDownloader implements Runnable
	{
		/**
		 * Passes false, so a failed background refresh keeps the previously cached doc available.
		 */
		public void run()
		{
			// keep the old doc if the download fails
			downloadModuleDescriptorDocument(false);
		}
	}

	/**
	 * Each call starts a new thread; whether another download is already running is checked only
	 * by getModuleDescriptorDocument.
	 */
	public static void startAsyncDownloadOfModuleDescriptor()
	{
		Thread thread = new Thread(new AsyncModuleDescriptorDownloader(), "AsyncGetModuleDescriptorFromWeb");
		thread.start();
	}

	// helper method used by getModuleDescriptorDocument to do the actual parse
	// from the web.
	private static void downloadModuleDescriptorDocument(boolean bClearDocOnError)
	{

		// Download the new XML file before returning

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		// Do not resolve external entities or DTDs from the downloaded doc
		try
		{
			// Features a parser does not recognise make setFeature throw
			// ParserConfigurationException; that is caught below, and parsing continues with the
			// factory's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException pce)
		{
			// parser does not support these features; keep its defaults
		}

		try
		{

			DocumentBuilder builder = factory.newDocumentBuilder();

			// Parse data from network to DOM
			sm_downloadStartedTime = System.currentTimeMillis();
			// The in-progress marker is set just before the stream opens, so concurrent callers
			// see the download as running for its whole network phase.
			InputStream is = new BufferedInputStream(FwUtils.getiManInputStreamBasedOnProxy(getDescriptorUrl()));

			// The cached doc is replaced only if parsing succeeds; a parse error leaves the
			// earlier doc in place.
			sm_ModuleDescriptorDocument = builder.parse(is);

			// Compute when the cached doc expires.
			int expirationHours = MODULE_DESCRIPTOR_DOC_EXPIRATION_HOURS;

			// The current default is passed as the fallback, so a missing setting yields 168. A
			// non-numeric value is ignored by the catch below.
			String sRet = new SystemConfig().getSetting("ModuleDescriptorDocExpirationHours", Integer.toString(expirationHours));

			if (sRet != null)
			{
				try
				{
					expirationHours = Integer.parseInt(sRet);
				}
				catch (NumberFormatException nfe)
				{
					// keep the default expiration
				}
			}

			// Hours are converted to milliseconds with int arithmetic, for example 168 × 3,600,000
			// = 604,800,000 ms.
			sm_iModuleDescriptorDocExpirationTime = System.currentTimeMillis() + (60 * 1000 * expirationHours * 60);

			// the module list gets reparsed on the next request
			sm_bUpdatedModuleDescriptorDoc = true;

			// Clearing refresh makes later getListFromDownloadXML calls refresh in the background
			// instead of waiting.
			refresh = false;
			sm_bDownloadErrorlong = false;
			sm_throwableDownloadError = null;

			// clear the proxy settings and the default Authenticator
			Properties prop = System.getProperties();

			if ((System.getProperty("proxySet") != null) && (prop.getProperty("http.proxyHost") != null) && (prop.getProperty("http.proxyPort") != null))
			{
				prop.remove("proxySet");
				prop.remove("http.proxyHost");
				prop.remove("http.proxyPort");
			}
			Authenticator.setDefault(null);
		}
		catch (ParserConfigurationException parserConfigurationException)
		{
			parserConfigurationException.printStackTrace();
		}
		catch (MalformedURLException malformedURLException)
		{
			malformedURLException.printStackTrace();
		}
		catch (SAXException sAXException)
		{
			sAXException.printStackTrace();
		}
		catch (IOException iOException)
		{
			iOException.printStackTrace();
			// MalformedURLException is a subclass of IOException and is caught earlier, so a bad
			// URL does not set these error fields.
			sm_bDownloadErrorlong = true;
			sm_throwableDownloadError = iOException;
			// Only a synchronous download drops the cached doc on an I/O failure; the background
			// path passes false and keeps it.
			if (bClearDocOnError)
				sm_ModuleDescriptorDocument = null;
		}
		catch (Throwable t)
		{
			// Failures other than IOException do not change the error flag or the cached doc.
			t.printStackTrace();
			D.log(t.toString());
		}
		finally
		{
			// the download has ended, whether or not it got the doc
			sm_downloadStartedTime = 0;
		}
	}

	public static String getDescriptorUrl()
	{
		return m_sDescriptorUrl;
	}

	/**
	 * The new URL is used on the next download; the cached doc and its expiry time are not
	 * touched.
	 */
	public static void setDescriptorUrl(String descriptorUrl)
	{
		m_sDescriptorUrl = descriptorUrl;
	}

	/**
	 * Use this method to build the iManager Module Descriptor XML file
	 * "iman_mod_desc.xml".
	 * <p>
	 * Inputs are the set of modules, the directory to start building in and
	 * the base URL string to be used to compute urls to use for downloading
	 * modules. The module descriptor file will be created in the packagesDir
	 * directory.
	 * 
	 * @param modules
	 *            Set of Map entries whose values are the ModuleInfo's with
	 *            the descriptor data for each module.
	 * @param packagesDir
	 *            File that is the directory that contains the "packages"
	 *            (.npms).
	 * @param url
	 *            String that tells the prefix part of the URL that the npms can
	 *            be downloaded from.
	 */
	public static void buildModuleDownloadDescriptorFile(Set modules, File packagesDir, String url)
	{

		packagesDir.mkdirs();

		// The output file name is fixed and any existing file is overwritten. No XML declaration
		// is written, and text is encoded with the platform default charset by getBytes.
		File descFile = new File(packagesDir, "iman_mod_desc.xml");

		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(descFile);

			fos.write("<modules>".getBytes());

			Object[] mods = modules.toArray();

			for (int i = 0; i < mods.length; i++)
			{
				// Each element of the set must be a Map.Entry whose value is a ModuleInfo, for
				// example from a map's entrySet; any other element throws ClassCastException,
				// which the catch below reports.
				ModuleInfo minfo = (ModuleInfo) ((Map.Entry) mods[i]).getValue();

				fos.write("\n\t".getBytes());
				fos.write("<module>".getBytes());

				// Empty or null fields are left out, and getValidModuleInfo then leaves them unset
				// when it reads the file back.
				if (minfo.getModuleID() != null && minfo.getModuleID().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<moduleID>".getBytes());
					fos.write(minfo.getModuleID().getBytes());
					fos.write("</moduleID>".getBytes());
				}

				if (minfo.getFilename() != null && minfo.getFilename().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<filename>".getBytes());
					fos.write(minfo.getFilename().getBytes());
					fos.write("</filename>".getBytes());

					if (url != null && url.length() > 0)
					{
						fos.write("\n\t\t".getBytes());
						fos.write("<url>".getBytes());
						// The URL is the prefix and the filename joined with nothing in between,
						// so the prefix needs its own trailing separator: "pkgs/" plus "a.npm"
						// gives "pkgs/a.npm". No type attribute is written, so the reader treats
						// it as type 0.
						fos.write(url.getBytes());
						fos.write(minfo.getFilename().getBytes());
						fos.write("</url>".getBytes());
					}
				}

				if (minfo.getModuleTitle() != null && minfo.getModuleTitle().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<title>".getBytes());
					// Only the title and description go through xmlEncode; the other values are
					// written as they are.
					fos.write(eMFrameUtils.xmlEncode(minfo.getModuleTitle()).getBytes());
					fos.write("</title>".getBytes());
				}

				if (minfo.getModuleVersion() != null && minfo.getModuleVersion().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<version>".getBytes());
					fos.write(minfo.getModuleVersion().getBytes());
					fos.write("</version>".getBytes());
				}

				if (minfo.getMinRequiredVersion() != null && minfo.getMinRequiredVersion().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<min-required-version>".getBytes());
					fos.write(minfo.getMinRequiredVersion().getBytes());
					fos.write("</min-required-version>".getBytes());
				}

				if (minfo.getMaxRequiredVersion() != null && minfo.getMaxRequiredVersion().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<max-required-version>".getBytes());
					fos.write(minfo.getMaxRequiredVersion().getBytes());
					fos.write("</max-required-version>".getBytes());
				}
				if (minfo.getModuleDescription() != null && minfo.getModuleDescription().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<description>".getBytes());
					fos.write(eMFrameUtils.xmlEncode(minfo.getModuleDescription()).getBytes());
					fos.write("</description>".getBytes());
				}

				if (minfo.getSupportedOSTypes() != null && minfo.getSupportedOSTypes().length() > 0)
				{
					fos.write("\n\t\t".getBytes());
					fos.write("<os>".getBytes());
					fos.write(minfo.getSupportedOSTypes().getBytes());
					fos.write("</os>".getBytes());
				}
				fos.write("\n\t".getBytes());
				fos.write("</module>".getBytes());
			}

			fos.write("\n".getBytes());
			fos.write("</modules>".getBytes());
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}
	}

	/**
	 * Looks for the installed manifest under WEB-INF/modules/<moduleID>/META-INF/, trying
	 * MANIFEST.MF and then manifest.mf. It returns true only when the module is installed and the
	 * offered version is strictly higher; installed 2.7.0 with offered 2.7.1 gives true, and equal
	 * versions give false.
	 */
	private boolean isThisModuleInstalledAndNewerVersion(ModuleInfo info)
	{

		String manifestPath = eMFrameUtils.getRealPath("/") + "WEB-INF/modules/" + info.getModuleID() + "/META-INF/";
		String manifestUpper = "MANIFEST.MF";
		String manifestLower = "manifest.mf";

		boolean fileExist = false;

		File manifestFile = new File(manifestPath + manifestUpper);

		fileExist = manifestFile.exists();
		if (!fileExist)
		{
			manifestFile = new File(manifestPath + manifestLower);

			fileExist = manifestFile.exists();
		}

		if (fileExist)
		{
			D.log("Manifest file exist: " + manifestPath);

			String installedVersion = getManifestFileVersion(manifestFile);

			D.log("Installed version: " + installedVersion);
			D.log("New version: " + info.getModuleVersion());

			VersionInfo installedVersionInfo = new VersionInfo(installedVersion);
			VersionInfo newModuleVersionInfo = new VersionInfo(info.getModuleVersion());

			// compareTo at or above zero means the installed copy is the same version or newer, so
			// there is nothing to update.
			if (installedVersionInfo.compareTo(newModuleVersionInfo) >= 0)
			{
				D.log("The installed moudle has a newer version then the new modue");
				return false;
			}

			return true;
		}
		else
		{
			D.log("Manifest file DOESN'T exist: " + manifestPath);
		}

		return false;
	}

	/**
	 * Allows a download unless an installed manifest shows the same or a newer version, or the
	 * existing package file is read-only. On refusal, an Exception carrying the module title is
	 * set on info for the caller to report.
	 */
	private boolean shouldThisModuleBeDownloaded(ModuleInfo info)
	{

		// Only the lowercase manifest.mf name is checked here, unlike
		// isThisModuleInstalledAndNewerVersion, which also tries MANIFEST.MF.
		String manifestPath = eMFrameUtils.getRealPath("/") + "WEB-INF/modules/" + info.getModuleID() + "/META-INF/manifest.mf";

		File manifestFile = new File(manifestPath);

		boolean shouldDownload = true;
		if (manifestFile.exists())
		{
			D.log("Manifest file exist: " + manifestPath);

			String version = getManifestFileVersion(manifestFile);

			D.log("Manifest file version: " + version);

			VersionInfo oldVersionInfo = new VersionInfo(version);
			VersionInfo newVersionInfo = new VersionInfo(info.getModuleVersion());

			if (newVersionInfo.compareTo(oldVersionInfo) <= 0)
			{
				shouldDownload = false;
			}
		}

		if (shouldDownload)
		{
			File npmFile = new File(m_sPackagePath + File.separator + info.getFilename());
			if (npmFile.exists())
			{
				if (!npmFile.canWrite())
				{
					shouldDownload = false;

					D.log("<><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
					D.log("<><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
					D.log(npmFile.getAbsolutePath() + ": Is set to read-only and cannot not be downloaded.");
					D.log("<><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
					D.log("<><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
				}
			}
		}

		if (!shouldDownload)
		{
			Exception exc = new Exception(info.getModuleTitle());
			info.setException(exc);
		}
		return shouldDownload;
	}

	/**
	 * Returns the Implementation-Version value. The result is "" when the file cannot be read or
	 * parsing throws, and null when the attribute is absent.
	 */
	private String getManifestFileVersion(File manifestFile)
	{
		String version = "";

		try
		{
			if (manifestFile.canRead())
			{
				FileInputStream fileInputStream = new FileInputStream(manifestFile);

				BufferedInputStream bufInputStream = new BufferedInputStream(fileInputStream);

				ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();

				BufferedOutputStream bufBaOutputStream = new BufferedOutputStream(baOutputStream);

				// The manifest is rewritten into memory with a space after every colon, so a line
				// like "Implementation-Version:2.7" becomes "Implementation-Version: 2.7", which
				// java.util.jar.Manifest requires.
				int data = bufInputStream.read();

				while (data != -1)
				{
					bufBaOutputStream.write(data);
					// Ensure that the : is followed by a space
					if (data == ':')
					{
						data = bufInputStream.read();
						// When the byte after a colon is not a space, only the space is added
						// here; that byte stays in data and is written at the top of the next loop
						// pass.
						if (data != ' ')
						{
							bufBaOutputStream.write((int) ' ');
							// add the read byte to the next iteration
						}
						else
						{
							bufBaOutputStream.write(data);
							data = bufInputStream.read();
						}
					}
					else
					{
						data = bufInputStream.read();
					}

				}
				// The last line of the file should have CR + LF.
				bufBaOutputStream.write("\r\n".getBytes());

				bufInputStream.close();
				bufBaOutputStream.close();

				// The closing CRLF added above ends the last line, so a final attribute with no
				// line break is still parsed.
				byte[] baBuff = baOutputStream.toByteArray();

				ByteArrayInputStream baInputStream = new ByteArrayInputStream(baBuff);

				Manifest manifest = new Manifest(baInputStream);

				// Pick up the Manifest version
				version = manifest.getMainAttributes().getValue(MODULE_MANIFEST_VERSION);
			}
		}
		catch (Throwable t)
		{
			D.log("Could not read manifest file for: " + manifestFile.getAbsolutePath());
		}

		return version;
	}
}
