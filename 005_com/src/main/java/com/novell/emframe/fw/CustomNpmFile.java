/*
 * Reads and rewrites a zip package whose manifest, install XML and plugins XML are kept as parsed
 * objects, while every other entry is held as raw bytes. init loads an existing archive into these
 * fields. Callers then add or remove entries and XML elements in memory. writeFile then overwrites
 * the same file with a regenerated manifest, the stored entries and both XML documents. The
 * version written to the manifest and to the install module is derived from the manifest version
 * found at load time, so repeated calls before writing yield the same version.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.Version;
import com.novell.emframe.fw.studio.TemplateBuilderUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class CustomNpmFile
{
	public CustomNpmFile(MContext appContext) throws IOException, JDOMException
	{
		// The package directory is created under the webapp home if absent, so init always has a
		// directory to resolve the file against.
		File dir = new File(appContext.getWebappHome(), "packages");
		if (!dir.exists())
			dir.mkdir();
		
		init(dir, "custom.npm");
	}
	
	public CustomNpmFile(File packagesDir, String filename) throws IOException, JDOMException
	{
		init(packagesDir, filename);
	}
	
	private void init(File dir, String filename) throws IOException, JDOMException
	{
		m_srcFile = new File(dir, filename);
		// A missing file is not an error: the object starts empty and writeFile will create it.
		if (m_srcFile.exists())
		{
			ZipFile zipFile = new ZipFile(m_srcFile);
			Enumeration myenum = zipFile.entries();
			while (myenum.hasMoreElements()) 
			{
				ZipEntry			zipEntry	= (ZipEntry) myenum.nextElement();
				BufferedInputStream inStream	= new BufferedInputStream(zipFile.getInputStream(zipEntry));
				
				String name = zipEntry.getName();
				// Matching is by suffix, so an entry under any folder ending in plugins.xml or
				// install.xml is parsed; if several match, the last one read wins.
				if (name.endsWith("plugins.xml"))
				{
					SAXBuilder saxBuilder	= new SAXBuilder(false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					m_pluginsXml			= saxBuilder.build(inStream);
					inStream.close();
				}
				else if (name.endsWith("install.xml"))
				{
					SAXBuilder saxBuilder	= new SAXBuilder(false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					m_installXml			= saxBuilder.build(inStream);
					inStream.close();
				}
				else if (name.toUpperCase().endsWith("MANIFEST.MF"))
				{
					m_manifest = parseManifest(inStream);
					inStream.close();
				}
				else
				{
					// Any other entry is buffered fully in memory so the zip file can be closed
					// before writing replaces it.
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					FwUtils.copyData(inStream, outStream);
				    byte [] bytes = outStream.toByteArray();
					addNpmEntry(zipEntry.getName(), bytes);
					inStream.close();
				}
			}
			
			zipFile.close();
		}
	}
	
	/* Returns the next version by incrementing the input
	 * version by 0.0.1. If one is not available,
	 * a value of 1.0.0 is returned.
	 */
	private static String nextVersion(String version)
	{
		// For example, a null or empty version gives 1.0.0 without consulting Version.
		if (version != null && version.length() > 0)
		{
			Version v = new Version(version);
			v.incrementVersion(0,0,1);
			return v.toString();
		}
		else
			return "1.0.0";
	}
	
	private static Properties parseManifest(InputStream is)
    {
    	Properties props = new Properties();

    	try
    	{			
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(is));

	    	for (String sLine = reader.readLine(); null != sLine; sLine = reader.readLine())
			{				
		    	try
		    	{
		    		// A line without a colon makes indexOf return -1 and substring throw; the
		    		// inner catch skips that line. Continuation lines are not joined.
		    		int iIndex 		= sLine.indexOf(':');  		
		    		String sKey		= sLine.substring(0, iIndex);
		    		String sValue	= sLine.substring(iIndex+1).trim();	    		
		    		props.setProperty(sKey, sValue);
		    	}
		    	catch (Throwable t)
		    	{}
			}

	    	reader.close();
		}
		catch (Exception e)
		{
			D.log("Error reading the manifest from custom.npm");
		}
    	
    	return props;
    }
	
	public void addNpmEntry(String filePath, byte [] bytes)
	{
		m_entries.add(new Entry(filePath, bytes));
	}
	
	public void addNpmEntry(String filePath, InputStream inStream) throws IOException
	{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		FwUtils.copyData(inStream, outStream);
	    
		// The whole stream is read into memory; the caller still owns and must close inStream.
		m_entries.add(new Entry(filePath, outStream.toByteArray()));
	}
	
	public void addPluginXml(Element plugin)
	{
		// A root named plugins is created lazily so the first plugin can be added to an empty
		// package.
		if (m_pluginsXml == null)
		{
			Element root = new Element("plugins");
			m_pluginsXml = new Document(root);
		}
		
		m_pluginsXml.getRootElement().addContent(plugin);
	}
	
	public boolean removePluginXml(String id)
	{
		return removeXmlImpl(id, m_pluginsXml);
	}
	
	public boolean removeInstallXml(String id)
	{
		return removeXmlImpl(id, m_installXml);
	}
	
	private boolean removeXmlImpl(String id, Document doc)
	{
		// Returns true when there is no document, meaning there is nothing left to remove.
		// Otherwise only the first child whose trimmed id text equals id is removed, and false
		// means no match.
		if (doc == null)
			return true;
		
		Element root = doc.getRootElement();
		List list = root.getChildren();
		Iterator iter = list.iterator();
		while (iter.hasNext()) 
		{
			Element elem = (Element) iter.next();
			String checkId = elem.getChildTextTrim("id");
			if (checkId != null && checkId.equals(id))
			{
				iter.remove();
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds the module header that install XML expects, with fixed id custom, the given version
	 * and empty placeholders for the other fields.
	 */
	public static Element makeModuleElement(String version)
	{
		Element module = new Element("module");
		
		module.addContent(TemplateBuilderUtils.newElement("id", "custom"));
		module.addContent(TemplateBuilderUtils.newElement("required-version", "2.0.0.0"));
		module.addContent(TemplateBuilderUtils.newElement("resource-properties-file", ""));
		module.addContent(TemplateBuilderUtils.newElement("version", version));
		module.addContent(TemplateBuilderUtils.newElement("description", ""));
		
		return module;
	}
	
	public void addInstallXml(Element action)
	{
		// The version comes from the manifest read at load, so every action added in one session
		// stamps the same version on the module.
		String version = getNextVersion().toString();
		
		if (m_installXml == null)
		{
			m_installXml = new Document(new Element("install"));
		}
		
		Element root 	= m_installXml.getRootElement();
		// Only the first module child is updated; its version text is replaced, or a version
		// element is appended when none exists.
		Element module	= root.getChild("module");
		if (module == null)
		{
			module = makeModuleElement(version);
			root.addContent(module);
		}
		else
		{
			Element versionElem = module.getChild("version");
			if (versionElem != null)
				versionElem.setText(version);
			else
				module.addContent(new Element("version").setText(version));
		}

		// The action is appended after the module, so the module stays first when the document is
		// new.
		root.addContent(action);
	}
	
	public void writeFile() throws IOException
	{
		writeFile(false);
	}
	
	public Version getNextVersion()
	{
		String nextVersion;
		
		if (m_manifest != null)
		{
			String version	= m_manifest.getProperty("Implementation-Version");
			nextVersion		= nextVersion(version);
			return new Version(nextVersion);
		}
		else
			return new Version("1.0.0");
	}
	
	public void writeFile(boolean addOn) throws IOException
	{
		// Opening the output truncates the source file immediately; its contents now live only in
		// the fields loaded by init.
		ZipOutputStream zipOutStream = 
			new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(m_srcFile)));
		
		String nextVersion = "1.0.0";
		
		if (m_manifest != null)
		{
			String version	= m_manifest.getProperty("Implementation-Version");
			nextVersion		= nextVersion(version);
		}
		
		// write manifest file
		String entryName 		= "META-INF/MANIFEST.MF";
		ZipEntry entry			= new ZipEntry(entryName);
		zipOutStream.putNextEntry(entry);
		// The writer is flushed but not closed, because closing it would close the zip stream
		// before the other entries are written.
		PrintWriter pw = new PrintWriter(zipOutStream);
		pw.println("Module-ID: custom");
		pw.println("Implementation-Title: Custom Plugins");
		pw.println("Implementation-Description: Custom plugins created using iManager development tools.");
		pw.println("Implementation-Version: " + nextVersion);
		pw.println("Min-iManager-Version:2.7.0");
		pw.flush();
		zipOutStream.closeEntry();
		
		// write stored entries
		Iterator iter = m_entries.iterator();
		while(iter.hasNext())
		{
			Entry e = (Entry)iter.next();
			zipOutStream.putNextEntry(new ZipEntry(e.m_name));
			ByteArrayInputStream inStream = new ByteArrayInputStream(e.m_bytes);

			FwUtils.copyData(inStream, zipOutStream);
			zipOutStream.closeEntry();
		}
		
		// write plugins.xml/install.xml
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		// Indent, platform line separator and whitespace trimming together give one element per
		// line in the XML entries.
		outputter.setFormat(outputter.getFormat().setLineSeparator(System.getProperty("line.separator")));
		outputter.setFormat(outputter.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
		
		// With addOn, each XML entry name gets a postfix from TemplateBuilderUtils.getDatePostfix,
		// so a later load stores these names as raw entries and does not parse them, because they
		// no longer end with install.xml or plugins.xml.
		if (addOn)
		{
			outputXml(outputter, zipOutStream, m_installXml, "currentwebapp/portal/modules/custom/install/install" + TemplateBuilderUtils.getDatePostfix() + ".xml", "install");
			outputXml(outputter, zipOutStream, m_pluginsXml, "currentwebapp/portal/modules/custom/plugins/plugins" + TemplateBuilderUtils.getDatePostfix() + ".xml", "plugins");
		}
		else
		{
			outputXml(outputter, zipOutStream, m_installXml, "currentwebapp/portal/modules/custom/install/install.xml", "install");
			outputXml(outputter, zipOutStream, m_pluginsXml, "currentwebapp/portal/modules/custom/plugins/plugins.xml", "plugins");
		}
		
		zipOutStream.close();
	}
	
	private static void outputXml(XMLOutputter outputter, ZipOutputStream outStream, Document doc, String path, String rootName) throws IOException 
	{
		// A missing document is written as an empty root element, so the archive always contains
		// both XML entries.
		if (doc == null)
		{
			Element root = new Element(rootName);
			doc = new Document(root);
		}
		
		outStream.putNextEntry(new ZipEntry(path));
		outputter.output(doc, outStream);
		outStream.closeEntry();
	}
	
	// Searches all .xml files in the directory of the given file for the plugin
	public static Element findPlugin(File customXmlFile, String pageId) throws IOException, JDOMException
	{
		FileInputStream fis = null;
		String pluginsDirStr;
		pluginsDirStr = customXmlFile.getParent();

		File pluginsDir = new File(pluginsDirStr);
		if (pluginsDir.isDirectory())
		{
			File f[] = pluginsDir.listFiles();
			for (int i = 0; i < f.length; i++)
			{
				if (f[i].getName().endsWith(".xml"))
				{
					fis				= new FileInputStream(f[i]);
					BufferedInputStream inStream	= new BufferedInputStream(fis);
					SAXBuilder saxBuilder			= new SAXBuilder(false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					Document pluginsDoc 			= saxBuilder.build(inStream);
					inStream.close();
					fis.close();
					Element plugin = findPluginXmlImpl(pluginsDoc.getRootElement(), pageId);
					if (plugin != null)
						return plugin;
				}
			}
		}
		
		return null;
	}

	/**
	 * Only direct children of root are checked; nested elements are not searched.
	 */
	private static Element findPluginXmlImpl(Element root, String pageId)
	{
		List list = root.getChildren();
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			Element elem = (Element) iter.next();
			String id = elem.getChildTextTrim("id");
			if (id != null && id.equals(pageId))
				return elem;
		}
		
		return null;
	}
	
	public Element findPluginXml(String pluginId)
	{
		if (m_pluginsXml == null)
			return null;
		else
			return findPluginXmlImpl(m_pluginsXml.getRootElement(), pluginId);
	}
	
	public Element findInstallXml(String pluginId)
	{
		if (m_installXml == null)
			return null;
		else
			return findPluginXmlImpl(m_installXml.getRootElement(), pluginId);
	}
	
	public void removeEntry(String filePath)
	{
		Iterator iter = m_entries.iterator();
		while(iter.hasNext())
		{
			Entry e = (Entry)iter.next();
			// Matches any entry whose name contains filePath as a substring, and removes only the
			// first such entry.
			if (e.m_name.indexOf(filePath) != -1)
			{
				iter.remove();
				return;
			}
		}
	}

	private Document m_installXml 	= null;
	private Document m_pluginsXml 	= null;
	private File m_srcFile			= null;
	/**
	 * Holds Entry objects with m_name and m_bytes, kept in insertion order for writeFile.
	 */
	private ArrayList m_entries 	= new ArrayList();
	/**
	 * Null until a manifest entry is loaded; while null, the next version is 1.0.0.
	 */
	private Properties m_manifest	= null;
}
