/*
 * Rebuilds a custom module package (a zip) by writing a new temporary zip next to the original and
 * then swapping it into place. The constructor copies every entry of an existing package except
 * plugins.xml, install.xml and the manifest. It parses the two XML files into JDOM documents held
 * in fields, and writes a new manifest whose version is the old one raised by one revision.
 * Callers may then add raw entries with startNewEntry and endEntry, and edit the held documents
 * with addPluginXml, removePluginXml and addInstallXml. close must come last: it appends both XML
 * documents, closes the stream, deletes the original file and renames the temporary zip onto its
 * name.
 */
package com.novell.emframe.fw;

import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.debug.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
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

/**
 * This class represents a custom npm file for any tasks that need objects
 * or functions in iManager.
 */
public class CustomNpmFile
{
   /**
    * The zip file output stream that the new package is written to.
    */
   ZipOutputStream m_outStream;
   /**
    * This is the root JDOM document that is used for the install.xml document.
    */
   Document m_installXml = null;
   /**
    * This is the root JDOM document that is used for the plugins.xml document.
    */
   Document m_pluginsXml = null;
   /**
    * This is the temporary file location and name that will be written until done.
    * The temporary zip will replace the original file when completed.
    */
   File m_tempZip = null;
   /**
    * This is the source file where we started from.
    */
   File m_srcFile = null;

   /**
    * The constructor is responsible for setting up the default condition of the
    * zip structure so that additional files can then be added to this
    * zip.
    *
    * @param packagesDirectory This is the directory containing the npm file for
    * the current task.
    * @param strNpmFile This is the source npm file from where we began.
    * @throws IOException Will be thrown if there is a problem with the zip file.
    * @throws JDOMException Will be thrown if there is a problem parsing the XML
    * content of the existing zip.
    */
   CustomNpmFile(File packagesDirectory, String strNpmFile) throws IOException, JDOMException
   {
      // This is the source file where we started from.
      m_srcFile = new File(packagesDirectory, strNpmFile);

      // Now create the temp file name.
      m_tempZip = new File(packagesDirectory, "TmpNpm" + TemplateBuilderUtils.getDatePostfix() + ".zip");

      // Everything is written to the temporary file first.
      m_outStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(m_tempZip)));

      // Get all the existing entries from if they exist and copy them
      // over to the temporary file only if they are not the install.xml,
      // plugins.xml or manifest file.
      Properties manifest = null;
      // When no source package exists, nothing is copied, both documents stay null until an add
      // method creates them, and the manifest version starts at 1.0.0.
      if( m_srcFile.exists() )
      {
         // Go through all the files and folders and write out the entry.
         ZipFile zipFile = new ZipFile(m_srcFile);
         Enumeration em = zipFile.entries();
         while( em.hasMoreElements() )
         {
            // Get the next entry from the source file.
            ZipEntry entry = (ZipEntry)em.nextElement();
            InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
            // The entry name decides the handling: names ending in plugins.xml or install.xml are
            // parsed for close to rewrite, a name ending in manifest.mf in any case is parsed for
            // its version, and all other entries are copied byte for byte under the same name.
            String filePath = entry.getName();

            // Check if it is the plugins.xml...we will want to hold onto that one
            // so that we can add to it.
            if( filePath.endsWith("plugins.xml") )
            {
               // This one we will save for later and copy it when done.
               SAXBuilder saxBuilder = new SAXBuilder(false);
               // SAXBuilder(false) parses without validation; if several entries end in
               // plugins.xml, the last one read replaces the earlier document.
               m_pluginsXml = saxBuilder.build(is);
               is.close();
            }
            else if( filePath.endsWith("install.xml") )
            {
               // This is the install.xml file. Save it away so it can be
               // added to and written at the end.
               SAXBuilder saxBuilder = new SAXBuilder(false);
               // As with plugins.xml, a later matching install.xml entry replaces an earlier one,
               // and the original entry is not copied.
               m_installXml = saxBuilder.build(is);
               is.close();
            }
            else if (filePath.toLowerCase().endsWith("manifest.mf"))
            {
               // This is the manifest file. Save the manifest.
               manifest = parseManifest(is);
               // Only the version of the old manifest is used later; its other lines are not
               // carried into the new manifest.
               is.close();
            }
            else
            {
               // This is some other file, copy it over.
               m_outStream.putNextEntry(new ZipEntry(entry.getName()));
               // copyData writes into the current entry, and closeEntry must follow before the
               // next putNextEntry on the shared stream.
               TemplateBuilderUtils.copyData(is, m_outStream);
               is.close();
               m_outStream.closeEntry();
            }
         }
         // Closing the source zip releases its file handle before close later deletes that file.
         zipFile.close();
      }

      // Now add the Manifest entry. We will have to read the manifest if it
      // already existed to update the version number.
      String strVersion = "1.0.0";
      if (manifest != null)
      {
         // The default 1.0.0 is passed in and returned unchanged when the old manifest has no
         // version.
         strVersion = readVersionFromManifest(manifest, strVersion);
      }

      // Write the new manifest to the current zip file.
      m_outStream.putNextEntry(new ZipEntry("meta-inf/Manifest.mf"));
      // The PrintWriter is flushed but not closed, since closing it would close the whole zip
      // stream that later entries still need.
      PrintWriter pw = new PrintWriter(m_outStream);
      pw.println("Module-ID: custom");
      pw.println("Implementation-Title: Custom Plugins");
      pw.println("Implementation-Description: Custom plugins created using iManager development tools.");
      // Example: a previous version with revision 3 is written here with revision 4 and the same
      // major and minor.
      pw.println("Implementation-Version: " + strVersion);
      pw.flush();

      // This should close the manifest file entry.
      m_outStream.closeEntry();
   }

   /**
    * Method readVersionFromManifest - reads the version from the manifest and
    * increments the last element for the return.
    *
    * @param manifest The parsed manifest properties.
    * @param strVersion The version returned when the manifest has none.
    */
   private static String readVersionFromManifest(Properties manifest, String strVersion)
   {
      // Get the previous version from the manifest.
      String strPreviousVersion = manifest.getProperty("Implementation-Version");
      // A missing or empty Implementation-Version keeps the default rather than being parsed.
      if ((strPreviousVersion == null) || (strPreviousVersion.length() <= 0))
      {
         // The default has been set! There was no previous value.
         return strVersion;
      }

      // Get the major and minor and point version numbers.
      NPSVersion version = new NPSVersion(strPreviousVersion);
      // NPSVersion parses the previous version string; only its major, minor and revision are
      // carried into the new version.
      int pointVersion = version.getRevision();
      pointVersion++;
      // The revision rolls over past 99: revision 99 becomes 0 and minor goes up by one, e.g.
      // 1.5.99 becomes 1.6.0.
      if (pointVersion > 99)
      {
         pointVersion = 0;
         version.setMinor(version.getMinor() + 1);
      }

      int minorVersion = version.getMinor();
      // If that pushes minor past 99, it wraps to 0 and major goes up, so 1.99.99 becomes 2.0.0.
      if (minorVersion > 99)
      {
         minorVersion = 0;
         version.setMajor(version.getMajor() + 1);
      }

      // Get the new major version...although it was already updated.
      int majorVersion = version.getMajor();

      // Now we need to create the bumped up version.
      version = new NPSVersion(majorVersion, minorVersion, pointVersion, "");
      // The new version is built from the local values because the minor stored in the old object
      // is never reset to zero.
      strVersion = version.toString();

      // Return the bumped up string version.
      return strVersion;
   }

   /**
    * Method parseManifest - parses the given input stream and creates an
    * in memory properties object for the returned pieces of the manifest.
    *
    * @param is This is the input stream to be parsed.
    * @return Returns a Properties object containing the set of manifest properties.
    */
   private static Properties parseManifest(InputStream is)
   {
      Properties retVal = new Properties();
      try
      {
         BufferedReader br = new BufferedReader(new InputStreamReader(is));
         String sLine = br.readLine();
         // Each line is split at its first colon; the key is kept as is and the value is trimmed,
         // e.g. "Implementation-Version: 1.0.4" gives key Implementation-Version and value 1.0.4.
         while (null != sLine)
         {
            // Put the current name, value pair.
            try
            {
               // A line without a colon yields index -1, substring throws, and the inner catch
               // skips just that line.
               int iIndex = sLine.indexOf(':');
               String sKey = sLine.substring(0, iIndex);
               String sValue = sLine.substring(iIndex + 1).trim();

               // Set the current name,value pair.
               retVal.setProperty(sKey, sValue);
            }
            catch (Throwable t)
            {
               // Just don't set the current entry if we have a problem.
            }
            // Move to the next line.
            sLine = br.readLine();
         }

         // We are done!
         br.close();
      }
      catch (Exception e)
      {
         // There was a problem reading the manifest from custom.npm.
         Debug.log("TaskBuilder", 2, "Error reading the manifest from custom.npm");
      }

      // Return the properties.
      return retVal;
   }

   /**
    * Method startNewEntry - this method is responsible for starting a new
    * zip entry for additional items that are to be written.
    *
    * @param strZipEntry The zip file that is to be written.
    * @return Returns the current out stream for the new entry.
    * @exception IOException Will be thrown if there is an issue working with the zip file.
    */
   OutputStream startNewEntry(String strZipEntry) throws IOException
   {
      // Create the next entry for this.
      m_outStream.putNextEntry(new ZipEntry(strZipEntry));
      // The shared zip stream itself is returned; the caller writes the entry body, then calls
      // endEntry, and must not close the stream.
      return m_outStream;
   }

   /**
    * Method endEntry - this method is responsible for completing a new item
    * for the current zip file. This call is to run when all additions to the
    * complete entry have finished.
    *
    * @exception IOException Will be thrown if there is an issue working with the zip file.
    */
   void endEntry() throws IOException
   {
      // This only ends the current entry; the zip stream stays open for further entries and for
      // close.
      m_outStream.closeEntry();
   }

   /**
    * Method addPluginXml - this method is repsonsible for adding the XML plug-in
    * to the structures that are to be written when the package is completed.
    */
   void addPluginXml(Element element)
   {
      // If the plugin XML doesn't exist then create a new document.
      if (m_pluginsXml == null)
      {
         // Create the plugins root element.
         Element root = new Element("plugins");
         // The first addition to a package that had no plugins.xml creates an empty plugins root
         // to hold it.
         m_pluginsXml = new Document(root);
      }

      // Add the new element.
      m_pluginsXml.getRootElement().addContent(element);
   }

   /**
    * Method removePluginXml - this method is responsible for removing a
    * plug-in element from the new plugins.xml file.
    *
    * @param id This is the id that is to be used in the removal of the element.
    */
   boolean removePluginXml(String id)
   {
      // Without a plugins XML there is nothing to remove.
      if (m_pluginsXml == null)
      {
         // Unable to locate element in file. But, there is no file.
         return true;
      }

      // Get the root element to look at it's children.
      Element root = m_pluginsXml.getRootElement();
      List children = root.getChildren();
      Iterator it = children.iterator();
      while (it.hasNext())
      {
         Element objectSnapin = (Element)it.next();
         // Matching uses the trimmed text of each child's id element and is exact and
         // case-sensitive.
         String idEntry = objectSnapin.getChildTextTrim("id");
         if (idEntry.equals(id) == true)
         {
            // Remove the root object snap-in.
            it.remove();
            // Only the first element with that id is removed; removing through the iterator
            // changes the document's live child list.
            return true;
         }
      }

      // Element could not be found.
      return false;
   }

   /**
    * Method addInstallXml - this method is repsonsible for adding the XML install
    * to the structures that are to be written when the package is completed.
    */
   void addInstallXml(Element element)
   {
      // If the install XML doesn't exist then create a new document.
      if (m_installXml == null)
      {
         // Create the install root element with its module description.
         Element rootInstall = new Element("install");
         // When no install.xml was read, a default module block is created before the first
         // element is added.
         Element forModule = new Element("module");
         forModule.addContent(TemplateBuilderUtils.newElement("id", "custom"));
         forModule.addContent(TemplateBuilderUtils.newElement("required-version", "2.0.0.0"));
         forModule.addContent(TemplateBuilderUtils.newElement("resource-properties-file", ""));
         forModule.addContent(TemplateBuilderUtils.newElement("description", ""));
         rootInstall.addContent(forModule);

         // This is our new install.xml.
         m_installXml = new Document(rootInstall);
      }

      // Add the new element.
      m_installXml.getRootElement().addContent(element);
   }

   /**
    * Method close - this method is responsible for creating the items that are
    * to be added to the new zip entry as well as taking the current new temp
    * zip entry file and storing it in the correct location given the original.
    *
    * @exception IOException Will be thrown if there is a problem writing the
    * content to the zip file.
    */
   void close() throws IOException
   {
      // Now output the install.xml and plugins.xml files to the zip file.
      XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));

      // Add the install.xml file first.
      outputXml(outputter, m_outStream, m_installXml,
         "currentwebapp/portal/modules/custom/install/install.xml", "install");

      // Now do the plugins.xml file.
      outputXml(outputter, m_outStream, m_pluginsXml,
         "currentwebapp/portal/modules/custom/plugins/plugins.xml", "plugins");

      // Now close the output stream for all the items added above to the
      // zip file when the outputter output was used.
      m_outStream.close();

      // The old file must go away!
      if (m_srcFile.exists() == true)
      {
         // The original is removed first so that the rename below can take its name; if either
         // step fails, the temporary zip stays on disk.
         if (!m_srcFile.delete())
         {
            throw new IOException("Unable to delete " + m_srcFile);
         }
      }

      // Now rename the temporary zip file to the original location...and
      // that should be that!!
      if (!m_tempZip.renameTo(m_srcFile))
      {
         // Until this rename succeeds, the package exists only under its temporary name.
         throw new IOException("Unable to rename " + m_tempZip + " to " + m_srcFile);
      }
   }

   /**
    * Method outputXml - this method is responsible for outputting the given
    * document to the stream.
    *
    * @param outputter This is the outputter that will write out the document.
    * @param strPath The path and file name for where the document is to be written.
    * @param innerOutStream This is the current output stream for the zip file.
    * @param document This is the document that is to be written.
    * @param strRootName This is the name of the root element.
    * @exception IOException Will be thrown if there is a problem writing the
    * content to the zip file.
    */
   private static void outputXml(XMLOutputter outputter, ZipOutputStream innerOutStream,
                                 Document document, String strPath, String strRootName) throws IOException
   {
      // A null document becomes an empty root element, so both XML files are always present in the
      // package even when nothing was added.
      if (document == null)
      {
         // Create an empty document with just the root element.
         Element rootElement = new Element(strRootName);
         document = new Document(rootElement);
      }
      // Both XML entries are written at fixed paths under currentwebapp/portal/modules/custom,
      // regardless of where the originals were in the source zip.
      innerOutStream.putNextEntry(new ZipEntry(strPath));
      // The outputter writes straight into the open entry, and closeEntry must follow before the
      // next entry is started.
      outputter.output(document, innerOutStream);
      innerOutStream.closeEntry();
   }
}
