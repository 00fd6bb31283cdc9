import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.DynamicGroupConfig;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The DumpDynamicGroup class provides functionality to read/write dynamic 
 * group information.
 *		
 */
public class DumpDynamicGroup {

	/**
	 * Suffix for the bhConfig record entries of this group, paired with the ".dgroup" entry of the
	 * same base name.
	 */
	private static final String RO_EXT = "-RO";

	private static final String FILE_EXT = ".dgroup";

	
	private static final String PROP_GUIDLIST = "GUIDList";
	private static final String PROP_QUERY = "Query";
	private static final String PROP_OBJECT = "Object";
	private static final String PROP_GUID = "GUID";
	
	private static final String PROP_DYNAMICGROUP = "DynamicGroup";
	
	private static final String PROP_NUMRECORDSRO = "NumRecordsRO";

	private String m_sObject = null;
	private ObjectConfig m_oc = null;
	/**
	 * Package-private, unlike the other fields.
	 */
	DynamicGroupConfig m_dgc = null;
	
	/**
	 * Read the dynamic group data from the Portal directory.
	 * @param pc -- PortalConnection
	 * @param sObject - The object to read
	 * @param sPortalGUID - The Portal DN GUID
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	public DumpDynamicGroup(PortalConnection pc, String sObject, String sPortalGUID) 
	throws PortalDirectoryException {
		
		m_sObject = sObject;
		
		// Reads the dynamic group config first; the bhConfig records are read after it with the
		// same object name.
		m_dgc = new DynamicGroupConfig(pc, m_sObject, sPortalGUID);
	
		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);

	}
	
	/**
	 * Writes the Dynamic Group to the ZipOutputStream
	 * @param zipStream -- ZipOutputStream
	 * @param sBaseName - File name to be written (without extension)
	 * @throws IOException An I/O exception writing the file. 
	 */
	public void writeZip(ZipOutputStream zipStream, String sBaseName)
	throws IOException {
		
		String sFileName = null;
		int iNumRecords = 0;
		Vector vRecs = m_oc.getRecords();
		iNumRecords = vRecs.size();
			
		// bhConfig record and xml file
		DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

		DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: [" + m_sObject + "]");
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));
		
		Properties props = new Properties();
		props.setProperty(PROP_OBJECT, m_sObject);
		// The GUID may be absent; the property is left out then, and the read side sets it only
		// when present.
		if(m_dgc.getGUID() != null)
			props.setProperty(PROP_GUID, m_dgc.getGUID());
		
		Vector vList = m_dgc.getQueryStringList();
		DumpUtil.outputPropList(PROP_QUERY, vList, props);

		vList = m_dgc.getGUIDList();
		DumpUtil.outputPropList(PROP_GUIDLIST, vList, props);

		// Save the number of scheme override records
		props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));
		
		// Write the props to the stream
		props.store(zipStream, null);
		// Only one zip entry can be open at a time, so the records entry above is finished before
		// this one starts.
		zipStream.closeEntry();
	}
	
	/**
	 * Reads the Dynamic Group from a ZipFile
	 * @param zipFile -- ZipFile
	 * @param sBaseName - File name to be read (without extension)
	 * @param sPortalGUID - The Portal DN GUID
	 * @throws IOException An I/O exception reading the file. 
	 */
	public DumpDynamicGroup(ZipFile zipFile, String sBaseName, String sPortalGUID) 
	throws IOException {
		
		String sTemp = null;
		Vector vList = null;
		int iNumRecords = 0;
		
		DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");
	
		// Get this object's entry
		ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);

		// A missing ".dgroup" entry gives a null ZipEntry, so reading fails here.
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));
		
		m_dgc = new DynamicGroupConfig();
		
		// Get the object name
		m_sObject = prop.getProperty(PROP_OBJECT);
		m_dgc.setFDN(m_sObject);
		
		// Get the object GUID
		if(prop.getProperty(PROP_GUID) != null)
			m_dgc.setGUID(prop.getProperty(PROP_GUID));
		
		// Get multiple query strings if there are any
		vList = DumpUtil.readPropList(PROP_QUERY, prop);
		m_dgc.setQueryStringList(vList);
		
		vList = DumpUtil.readPropList(PROP_GUIDLIST, prop);
		m_dgc.setGUIDList(vList);
		
		// Get the number of multiple records
		sTemp = prop.getProperty(PROP_NUMRECORDSRO);
		if(sTemp != null) {
			// A non-numeric count throws NumberFormatException; a missing one means no "-RO"
			// records are read.
			iNumRecords = Integer.parseInt(sTemp);
		}
		
		// Read the config data
		m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, sBaseName + RO_EXT, 
				iNumRecords);
	}
	
	/**
	 * Write or update the dynamic group object data in the Portal directory.
	 * @param pc - PortalConnection
	 * @param sPortalObject - The Portal DN to which the object will be assigned
	 * @param iItemNumber - object counter for progress indicator
	 * @param iNumItems - total objects
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	public void writeObject(PortalConnection pc, String sPortalObject, int iItemNumber, int iNumItems) 
	throws PortalDirectoryException {

		String sParent = null;
		String sChild = null;
		boolean bExists = false;
		
		Vector vList = new Vector();
		// The group is assigned to the single target portal, replacing any portal list read from
		// the zip.
		vList.add(sPortalObject);
		m_dgc.setPortalDNs(vList);
		
		// Check if object exists - throws exception if it does not
		try {
			// Any directory error during the lookup is taken to mean the object is missing, so a
			// create follows.
			sParent = DumpPortal.getCachedObjectType(pc, m_sObject);
			bExists = true;
		}
		catch(PortalDirectoryException e) {
		}

		// Update or create the object
		if(bExists == true)
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);						
		else {
			
			StringBuffer sb = new StringBuffer();
			sb.append("  Creating dynamic group object: [");
			sb.append(m_sObject);			
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));
			sb.append(")");
			DumpLog.log(sb.toString());
			
			m_dgc.createObject(pc, m_sObject, sPortalObject);			
		}
		
		// Write the scheme overrides and any ACLs
		if(m_oc != null)
			m_oc.writePortalRecords(pc);
		
	}
	
	/**
	 * Update the dynamic group object data in the Portal directory.
	 * @param pc - PortalConnection
	 * @param sPortalObject - The Portal DN to which the object will be assigned
	 * @param iItemNumber - object counter for progress indicator
	 * @param iNumItems - total objects
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	private void updateObject(PortalConnection pc, String sPortalObject, int iItemNumber, int iNumItems) 
	throws PortalDirectoryException {

		StringBuffer sb = new StringBuffer();
		sb.append("  Updating dynamic group object: [");
		sb.append(m_sObject);			
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());
				
		// Overwrite any existing parameters
		m_dgc.writeParameters(pc);
		
		// Overwrite any existing GUID list
		m_dgc.writeGUIDList(pc);
		
		// write the dynamic group GUID
		if(m_dgc.getGUID() != null)
			pc.writeByteArrayAttribute(m_sObject, 
									"bhObjectGUID", 
									m_dgc.getGUID().getBytes());
		
	}
	
	/**
	 * Writes an XML report with all the info about the object to 
	 * a file for use by auditors.
	 * @param bw BufferedWriter
	 * @param sPortalGUID Specifies the Portal DN GUID
	 * @param iOptions Controls some report elements.
	 * @param iItemNumber - object counter for progress indicator
	 * @param iNumItems - total objects
	 * @throws IOException occurs on write file error
	 */
	public void writeReport(BufferedWriter bw, String sPortalGUID, int iOptions,
							int iItemNumber, int iNumItems, DumpPortal dp)
	throws IOException {

		String sTemp = null;
		String sQuery = null;
		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on dynamic group object: [");
		sb.append(m_sObject);			
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());
	
		// Write the dynamic group information to the report
		
		XmlUtil.writeStartTag(PROP_DYNAMICGROUP, bw);
		
		XmlUtil.writeCDataTag("DN", m_sObject, bw);

		Vector vList = m_dgc.getQueryStringList();
		if(vList != null) {
			for(int i = 0; i < vList.size(); i++) {
				sQuery = (String) vList.elementAt(i);
				XmlUtil.writeCDataTag(PROP_QUERY, sQuery, bw);
				
				// Each query is reported with its filter and container parts, split by the
				// config's parse helpers.
				sTemp = DynamicGroupConfig.parseQueryStringFilter(sQuery);
				XmlUtil.writeCDataTag("FilterString", sTemp, bw);
				
				sTemp = DynamicGroupConfig.parseQueryStringContainer(sQuery);
				XmlUtil.writeCDataTag("Container", sTemp, bw);
			}
		}
		
		// Scheme reporting is skipped when there are no records, so Inheritance is never built for
		// an empty config.
		if(m_oc != null && m_oc.getRecordCount() > 0) {
			Scheme sch = null;
			Inheritance inherit = new Inheritance();
			inherit.readAll(sPortalGUID, m_dgc.getGUID(), m_oc,
							true, true, true);
			
			Vector vSchemes = inherit.getObjectSchemes();
			if(vSchemes != null) {
				for(int i = 0; i < vSchemes.size(); i++) {
					sch = (Scheme) vSchemes.elementAt(i);
					DumpPortal.writeSchemeReport(m_sObject, sch, bw, dp);
				}
			}
		}
		
		XmlUtil.writeEndTag(PROP_DYNAMICGROUP, bw);
	}
	
	/**
	 * Grant any necessary security rights to allow the dynamic group
	 * search objects to have security admin.
	 * @param pc - PortalConnection
	 * @param vPortalContainers - list of all Portal containers
	 * @throws PortalDirectoryException Error occured granting security rights.
	 */
	public void grantContainerRights(PortalConnection pc, Vector vPortalContainers) 
	throws PortalDirectoryException {
		
		// Does nothing when no config is loaded.
		if(m_dgc != null)
			m_dgc.grantFilterStringRights(pc, vPortalContainers);
	}
	
}
