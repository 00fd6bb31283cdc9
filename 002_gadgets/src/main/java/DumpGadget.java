import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DumpGadget {

	/*
	 * "Gadget" instances contain multiple data values that need to be written
	 * to and read from files.
	 * 
	 * Note that writeZip writes to the data archive file, and the
	 * ZipFile constructor reads from it.
	 *  
	 * Method names without a "Zip" suffix imply
	 * reading from and writing to the portal directly.
	 * 
	 */
	
	private static final String RO_EXT = "-RO";
	private static final String FILE_EXT = ".gadget";
	
	private static final String PROP_OBJECT = "Object";
	private static final String PROP_GUID = "GUID";
	private static final String PROP_CLASSNAME = "ClassName";
	private static final String PROP_ARGUMENT = "Argument";
	private static final String PROP_INSTANCECLASSNAME = "InstanceClassName";
	private static final String PROP_INSTANCEARGUMENT = "InstanceArgument";
	private static final String PROP_USER = "User";
	private static final String PROP_LOCATION = "Location";
	private static final String PROP_VERSION = "Version";
	private static final String PROP_PACKAGENAME = "PackageName";

	private static final String PROP_NUMRECORDSRO = "NumRecordsRO";
	
	// Xml tag constants.
	private static final String PROP_GAGDGET = "Gadget";
	private static final String PROP_PARENT_MODULE = "ParentModule";

	
	private String m_sObject = null;
	private Vector m_vUserNames = null;
	private ObjectConfig m_oc = null;
	GadgetConfig m_gc = null;



	/**
	 * Loads the gadget, its linked user DNs and its bhConfig records from the portal; any
	 * directory failure aborts construction.
	 */
	public DumpGadget(
			final PortalConnection pc,
			final String sObject,
			final String sPortalGUID)
		throws PortalDirectoryException
	{
		m_sObject = sObject;
		
		// Retrieve the object.
		m_gc = new GadgetConfig(pc, m_sObject, sPortalGUID);
		m_vUserNames = m_gc.getUserDNList(pc);
		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);
	}

	
	public String getFDN() {
		return m_sObject;
	}
	
	
	public String getGadgetInstanceClass() {
		if (m_gc != null) return m_gc.getGadgetInstanceClass();
		else return null;
	}
	
	
	public Vector getUsers() {
		return m_vUserNames;
	}
	
	
	/** Writes a configuration object to the specified ZIP file.
	 * Throws an exception if the ZIP file write fails.
	 * The ZIP file is left open.
	 * 
	 * @param	zipStream		the ZIP file being written to
	 * @throws	IOException		on i/o error 
	 */
	public void writeZip(final ZipOutputStream zipStream, final String sBaseName)
		throws IOException
	{
		StringBuffer sb = null;
		String sTemp = null;
		String[] saTemp = null;
		Vector vList = null;
		int iNumRecords = 0;
	
	
		// Specialty handling for data records.
		// (The record count is stored in the properties so that
		// the records can be read back.)
		Vector vRecs = m_oc.getRecords();
		// The count is taken here, before the records are exported, and stored as NumRecordsRO so
		// the reading constructor knows how many record entries to expect.
		iNumRecords = vRecs.size();
		
		
		// Pass to classes to export their data.
		DumpRecord.writeZip(
				zipStream,
				(sBaseName  + DumpGadget.RO_EXT),
				m_oc);
		
		
		// Write the object properties.
		DumpLog.log("  Writing "
				+ sBaseName + DumpGadget.FILE_EXT
				+ " file for: [" + m_sObject + "]");
	    // The properties entry is written after the record entries, so this entry holds the record
	    // count that readZip needs to find them again.
	    zipStream.putNextEntry(new ZipEntry(sBaseName + DumpGadget.FILE_EXT));
		Properties props = new Properties();
		props.setProperty(DumpGadget.PROP_OBJECT, m_sObject);
		props.setProperty(DumpGadget.PROP_GUID, m_gc.getGUID());
		sTemp = m_gc.getGadgetClass();
		if ((sTemp != null) && (sTemp.length() > 0))
			props.setProperty(DumpGadget.PROP_CLASSNAME, sTemp);
		saTemp = m_gc.getGadgetArgs();
		if ((saTemp != null) && (saTemp.length > 0)) {
			vList = new Vector();
			vList.addAll(Arrays.asList(saTemp));
			DumpUtil.outputPropList(DumpGadget.PROP_ARGUMENT, vList, props);
		}
		sTemp = m_gc.getGadgetInstanceClass();
		if ((sTemp != null) && (sTemp.length() > 0))
			props.setProperty(DumpGadget.PROP_INSTANCECLASSNAME, sTemp);
		saTemp = m_gc.getGadgetInstanceArgs();
		if ((saTemp != null) && (saTemp.length > 0)) {
			vList = new Vector();
			vList.addAll(Arrays.asList(saTemp));
			DumpUtil.outputPropList(DumpGadget.PROP_INSTANCEARGUMENT, vList, props);
		}
		vList = m_gc.getParentModuleList();
		if ((vList != null) && (vList.size() > 0)) {
			DumpUtil.outputPropList(DumpGadget.PROP_PARENT_MODULE, vList, props);
		}
		// NumRecordsRO is always written, even as "0", so the reader never has to guess the record
		// count.
		props.setProperty(DumpGadget.PROP_NUMRECORDSRO, Integer.toString(iNumRecords));
		// User, Location and the count are written unconditionally; the other optional values are
		// skipped when null or empty and come back as null on read.
		DumpUtil.outputPropList(DumpGadget.PROP_USER, m_vUserNames, props);
		
		sTemp = m_gc.getVersion();
		if ((sTemp != null) && (sTemp.length() > 0)) props.setProperty(DumpGadget.PROP_VERSION, sTemp);
		sTemp = m_gc.getPackageName();
		if ((sTemp != null) && (sTemp.length() > 0)) props.setProperty(DumpGadget.PROP_PACKAGENAME, sTemp);
		vList = m_gc.getLocation();
		DumpUtil.outputPropList(DumpGadget.PROP_LOCATION, vList, props);
		
		// Properties.store writes to the stream without closing it; closing here would end the
		// whole archive, not just this entry.
		props.store(zipStream, null);
	    zipStream.closeEntry();
	}

	
	/** Reads a configuration object from the specified ZIP file.
	 * Throws an exception if the ZIP file read fails.
	 * The ZIP file is left open.
	 * 
	 * @args	zipFile			the ZIP file being read
	 * @args	sBaseName		class/name of the files being read from
	 * @throws	IOException		on i/o error 
	 */
	public DumpGadget(
			final ZipFile zipFile,
			final String sBaseName,
			final String sPortalGUID)
		throws IOException
	{
		String sTemp = null;
		Vector vList = null;
		int iNumRecords = 0;
	    
	    
	    // Load the object's properties.
		DumpLog.log("  Reading file: [" + sBaseName + DumpGadget.FILE_EXT + "]");
		// The entry name must match what writeZip used: base name plus ".gadget". If the entry is
		// absent, ze is null and getInputStream fails.
		ZipEntry ze = zipFile.getEntry(sBaseName + DumpGadget.FILE_EXT);
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));
		
		m_gc = new GadgetConfig();
		m_sObject = prop.getProperty(DumpGadget.PROP_OBJECT);
		m_gc.setFDN(m_sObject);
		m_gc.setGUID(prop.getProperty(DumpGadget.PROP_GUID));
		m_gc.setGadgetClass(prop.getProperty(DumpGadget.PROP_CLASSNAME));
		
		// Empty or missing argument lists leave the gadget's arguments unset rather than set to an
		// empty array.
		vList = DumpUtil.readPropList(DumpGadget.PROP_ARGUMENT, prop);
		if ((vList != null) && (vList.size() > 0)) {
			String[] sa = new String[vList.size()];
			vList.toArray(sa);	
			m_gc.setGadgetArgs(sa);
		}
		
		m_gc.setGadgetInstanceClass(prop.getProperty(DumpGadget.PROP_INSTANCECLASSNAME));
		vList = DumpUtil.readPropList(DumpGadget.PROP_INSTANCEARGUMENT, prop);
		if ((vList != null) && (vList.size() > 0)) {
			String[] sa = new String[vList.size()];
			vList.toArray(sa);	
			m_gc.setGadgetInstanceArgs(sa);
		}
		
		m_gc.setParentModuleList(DumpUtil.readPropList(DumpGadget.PROP_PARENT_MODULE, prop));
		
		sTemp = prop.getProperty(DumpGadget.PROP_NUMRECORDSRO);
		// A missing count leaves zero records to read; a non-numeric value throws
		// NumberFormatException.
		if (sTemp != null) iNumRecords = Integer.parseInt(sTemp);
		m_vUserNames = DumpUtil.readPropList(DumpGadget.PROP_USER, prop);
		
		// Records are looked up under the base name plus "-RO", the same prefix writeZip passed to
		// DumpRecord.
		m_oc = DumpRecord.readZip(
				zipFile,
				m_sObject,
				sPortalGUID,
				(sBaseName  + DumpGadget.RO_EXT),
				iNumRecords);
		
		m_gc.setVersion(prop.getProperty(DumpGadget.PROP_VERSION));
		m_gc.setPackageName(prop.getProperty( DumpGadget.PROP_PACKAGENAME));
		m_gc.setLocation(DumpUtil.readPropList(DumpGadget.PROP_LOCATION, prop));
	}


	/**
	 * Creates the gadget when it is absent, otherwise updates it, then writes records and links
	 * each user to the gadget.
	 */
	public void writeObject(
			final PortalConnection pc,
			final String sPortalObject,
			final int iItemNumber,
			final int iNumItems)
		throws PortalDirectoryException
	{
		String	sParent = null;
		String	sChild = null;
		
		
		// Identify whether the gadget object already exists.
		boolean bExists = true;
		// Existence is inferred from whether the type lookup throws; any PortalDirectoryException,
		// not only "not found", leads to creation.
		try { DumpPortal.getCachedObjectType(pc, m_sObject); }
		catch (PortalDirectoryException pde) { bExists = false; }
		

		// If the object exists, update it from the data in
		// the archive.  Otherwise, create the object.
		if (bExists) {
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);

		} else {
			StringBuffer sb = new StringBuffer();
			sb.append("  Creating gadget object: [");
			sb.append(m_sObject);
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));
			sb.append(")");
			DumpLog.log(sb.toString());

			
			m_gc.createObject(pc, m_sObject, sPortalObject);
		}
		// Records and user links are written in both the update and create paths, after the object
		// is known to exist.
		if (m_oc != null) m_oc.writePortalRecords(pc);
		String sUserDN = null;
		if (m_vUserNames != null) {
			Enumeration en = m_vUserNames.elements();
			while (en.hasMoreElements()) {
				sUserDN = (String) en.nextElement();
				// A failed link is logged and skipped so one bad user DN does not stop the
				// remaining links.
				try { pc.linkObjects(sUserDN, m_sObject); }
				catch (PortalDirectoryException pde) {
					DumpLog.log("Error while linking: "
							+ sUserDN + " to " + m_sObject);
					DumpLog.log(pde.getLocalizedMessage());
				}
				
			}
		}
	}
	
	
	/** Updates an existing object.
	 * 
	 * @param	pc
	 * @param	sPortalObject	the portal object the gadget is linked to
	 * @param	iItemNumber
	 * @param	iNumItems
	 */
	private void updateObject(
		final PortalConnection pc,
		final String sPortalObject,
		final int iItemNumber,
		final int iNumItems)
		throws PortalDirectoryException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("  Updating gadget object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());
		
			
		m_gc.writeGadgetParameters(pc);
		// The GUID is stored as the bytes of its string in the platform default charset.
		pc.writeByteArrayAttribute(m_sObject, "bhObjectGUID", m_gc.getGUID().getBytes());
		pc.linkObjects(sPortalObject, m_sObject);
		
		// Without a parent module list the existing attribute is left as it is.
		if (m_gc.getParentModuleList() != null) {
			Vector vList = m_gc.getParentModuleList();
			String [] saTemp = new String[vList.size()];
			vList.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sObject, "bhParentModuleList", saTemp, true);
		}
	}

	
	/** Writes the object information in a generic XML format
	 * that can be used to audit the portal configuration.
	 * No post-processing or formatting of the information is implied.
	 */
	public void writeReport(
			final BufferedWriter bw,
			final String sPortalGUID,
			final int iOptions,
			final int iItemNumber,
			final int iNumItems,
			final DumpPortal dp)
		throws IOException
	{
		String sTemp = null;
		Vector vTemp = null;
		String[] saTemp = null;

		
		// Provide status updates for debugging and status.
		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on gadget object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());


		// Write the gadget properties.
		XmlUtil.writeStartTag(DumpGadget.PROP_GAGDGET, bw);
		XmlUtil.writeCDataTag("DN", m_sObject, bw);
		sTemp = m_gc.getGadgetClass();
		if (sTemp != null) XmlUtil.writeCDataTag(DumpGadget.PROP_CLASSNAME, sTemp, bw);
		saTemp = m_gc.getGadgetArgs();
		if (saTemp != null) {
			for (int i = 0; i < saTemp.length; i++) {
				sTemp = saTemp[i];
				XmlUtil.writeCDataTag(DumpGadget.PROP_ARGUMENT, sTemp, bw);
			}
		}
		sTemp = m_gc.getGadgetInstanceClass();
		if (sTemp != null) XmlUtil.writeCDataTag(DumpGadget.PROP_INSTANCECLASSNAME, sTemp, bw);
		saTemp = m_gc.getGadgetInstanceArgs();
		if (saTemp != null) {
			for (int i = 0; i < saTemp.length; i++) {
				sTemp = saTemp[i];
				XmlUtil.writeCDataTag(DumpGadget.PROP_INSTANCEARGUMENT, sTemp, bw);
			}
		}
		
		sTemp = m_gc.getVersion();
		if (sTemp != null) XmlUtil.writeCDataTag(DumpGadget.PROP_VERSION, sTemp, bw);
		sTemp = m_gc.getPackageName();
		if (sTemp != null) XmlUtil.writeCDataTag(DumpGadget.PROP_PACKAGENAME, sTemp, bw);		
		vTemp = m_gc.getLocation();
		if (vTemp != null) {
			for (int i = 0; i < vTemp.size(); i++) {
				sTemp = (String) vTemp.elementAt(i);
				XmlUtil.writeCDataTag(DumpGadget.PROP_LOCATION, sTemp, bw);
			}
		}

		vTemp = m_gc.getParentModuleList();
		if (vTemp != null) {
			for (int i = 0; i < vTemp.size(); i++) {
				sTemp = (String) vTemp.elementAt(i);
				XmlUtil.writeCDataTag(DumpGadget.PROP_PARENT_MODULE, sTemp, bw);
			}
		}
		if (m_vUserNames != null) {
			for (int i = 0; i < m_vUserNames.size(); i++) {
				sTemp = (String) m_vUserNames.elementAt(i);
				XmlUtil.writeCDataTag(DumpGadget.PROP_USER, sTemp, bw);
			}
		}
		// Report the gadget container settings, if any records exist.
		if (   (m_oc != null)
			&& (m_oc.getRecordCount() > 0))
		{			
			Vector vRecs = m_oc.getRecords();
			ObjectConfigRecord ocr = null;
			
			ConfigSettings settingsGC = null;

			for (int i = 0;
				 i < vRecs.size();
				 i++)
			{
				ocr = (ObjectConfigRecord) vRecs.elementAt(i);
				// Only records of type 3 are reported; if several exist, the last one read wins.
				if (ocr.getType() == 3) {

					settingsGC = new ConfigSettings(ocr);
					settingsGC.readSettings();
				}
			}
			
			// Nothing is reported when no type 3 record was found.
			if (settingsGC != null) {
				DumpPortal.writeGadgetSettingReport(
						"GadgetSetting",
						settingsGC,
						m_sObject,
						bw,
						dp
						);
			}
		}

		// The end tag is always written so the element stays balanced even when optional values
		// were skipped.
		XmlUtil.writeEndTag(DumpGadget.PROP_GAGDGET, bw);
	}
	
	
	public GadgetConfig getConfig() {
		return m_gc;
	}

	
}
