import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.CmConfigManager;
import com.novell.nps.configManager.CommunityConfig;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The DumpCommunity class provides functionality to read/write community
 * information.
 *		
 */
public class DumpCommunity {

	/**
	 * Suffix appended to the base name for the bhConfig record entries, so they sit beside the
	 * ".community" entry and are found again on read with the same base name.
	 */
	private static final String RO_EXT = "-RO";

	private static final String FILE_EXT = ".community";

	
	/**
	 * Numbered list prefixes: each list item is stored under the prefix plus its index, e.g.
	 * "Owner0", "Owner1", and the read side stops at the first missing index.
	 */
	private static final String PROP_GUIDLIST = "GUIDList";
	private static final String PROP_OWNER = "Owner";
	private static final String PROP_EXUSER = "ExUser";
	private static final String PROP_OBJECT = "Object";
	private static final String PROP_GUID = "GUID";
	
	/**
	 * Record count written on export so the read side knows how many "-RO" records to load; a
	 * missing value means zero records.
	 */
	private static final String PROP_NUMRECORDSRO = "NumRecordsRO";
	private static final String PROP_COMMUNITY = "Community";

	private String m_sObject = null;
	private ObjectConfig m_oc = null;
	private CommunityConfig m_cmConfig = null;
	private CmConfigManager m_cmConfigMgr = null;
	
	/**
	 * Names of users whose community lists hold this community's GUID; filled only by the
	 * directory constructor and null when built from a zip.
	 */
	private Vector m_vUserNames = null;
	
	/**
	 * Read the community object data from the Portal directory.
	 * @param pc -- PortalConnection
	 * @param sObject - The object to read
	 * @param sPortalGUID - The Portal DN GUID
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	public DumpCommunity(PortalConnection pc, String sObject, String sPortalGUID) 
	throws PortalDirectoryException {
		
		StringBuffer sb = null;
		m_sObject = sObject;
		
		m_cmConfig = new CommunityConfig(pc, m_sObject);
		m_cmConfigMgr = new CmConfigManager(pc, m_cmConfig);
		
		
		// Reads the bhConfig records now so that writeZip can count and dump them without a
		// connection.
		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);
		
		// Create the LDAP filter for finding all users using this community
		sb = new StringBuffer();
		// Builds an OR filter over the five membership attributes, e.g.
		// "(|(bhCmAssignList=G)(bhCmAcceptList=G)...)" where G is this community's GUID, so one
		// search finds a user on any list.
		sb.append("(|");
		sb.append("(");
		sb.append("bhCmAssignList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		
		sb.append("(");
		sb.append("bhCmAcceptList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
	
		sb.append("(");
		sb.append("bhCmApprovedList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		
		sb.append("(");
		sb.append("bhCmDeniedList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		
		sb.append("(");
		sb.append("bhCmInviteList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		
		sb.append(")");
		
		// Find all user objects that are using this community (scope 2 = subtree)
		m_vUserNames = pc.searchDirectory("", sb.toString(), 2);
	}
	
	/**
	 * Writes the community to the ZipOutputStream
	 * @param zipStream -- ZipOutputStream
	 * @param sBaseName - File name to be written (without extension)
	 * @throws IOException An I/O exception writing the file. 
	 */
	public void writeZip(ZipOutputStream zipStream, String sBaseName)
	throws IOException {
		
		String sTemp = null;
		StringBuffer sb = null;
		int iNumRecords = 0;
		// The count is taken before the records are dumped, so the NumRecordsRO property matches
		// the "-RO" entries written just below.
		Vector vRecs = m_oc.getRecords();
		iNumRecords = vRecs.size();
			
		// bhConfig record and xml file
		DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

		DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: [" + m_sObject + "]");
		// The record entries are written before this one because a ZipOutputStream holds only one
		// open entry; the properties must be stored between putNextEntry and closeEntry.
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));
		
		Properties props = new Properties();
		props.setProperty(PROP_OBJECT, m_sObject);
		props.setProperty(PROP_GUID, m_cmConfig.getGUID());
		
		Vector vList = m_cmConfig.getGUIDList();
		DumpUtil.outputPropList(PROP_GUIDLIST, vList, props);
		
		vList = m_cmConfig.getOwnerList();
		DumpUtil.outputPropList(PROP_OWNER, vList, props);
		
		vList = m_cmConfig.getExcludeList();
		DumpUtil.outputPropList(PROP_EXUSER, vList, props);
				
		// Save the number of scheme override records
		props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));
		
		// Write the props to the stream
		props.store(zipStream, null);
		zipStream.closeEntry();
	}
	
	/**
	 * Reads the community from a ZipFile
	 * @param zipFile -- ZipFile
	 * @param sBaseName - File name to be read (without extension)
	 * @param sPortalGUID - The Portal DN GUID
	 * @throws IOException An I/O exception reading the file. 
	 */
	public DumpCommunity(ZipFile zipFile, String sBaseName, String sPortalGUID) 
	throws IOException {
		
		String sTemp = null;
		// Separate counters per list; each starts at zero so the numbered keys are read from index
		// 0.
		int iGuid = 0;
		int iOwner = 0;
		int iExUser = 0;
		Vector vList = null;
		int iNumRecords = 0;
		
		DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");
	
		// Get this object's entry
		ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);

		// getEntry returns null when the entry is absent, so a missing ".community" file fails
		// here rather than giving an empty community.
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));
		
		m_cmConfig = new CommunityConfig();
		
		// Get the object name and GUID
		m_sObject = prop.getProperty(PROP_OBJECT);
		m_cmConfig.setFDN(m_sObject);
		
		sTemp = prop.getProperty(PROP_GUID);
		m_cmConfig.setGUID(sTemp);
		
		// Get the numbered list of community GUIDs
		vList = new Vector();
		// Reads keys prefix0, prefix1, ... until the first gap; an item after a missing index is
		// never read.
		while(true) {
			sTemp = prop.getProperty(PROP_GUIDLIST+iGuid);
			if(sTemp == null)
				break;
			vList.addElement(sTemp);
			iGuid++;
		}
		// An empty list is not set, so the config keeps whatever default it had instead of an
		// empty Vector.
		if(vList.size() > 0)
			m_cmConfig.setGUIDList(vList);
		
		// Get the numbered list of Owners
		vList = new Vector();
		while(true) {
			sTemp = prop.getProperty(PROP_OWNER+iOwner);
			if(sTemp == null)
				break;
			vList.addElement(sTemp);
			iOwner++;
		}
		if(vList.size() > 0)
			m_cmConfig.setOwnerList(vList);
		
		// Get the numbered list of Exclude Users
		vList = new Vector();
		while(true) {
			sTemp = prop.getProperty(PROP_EXUSER+iExUser);
			if(sTemp == null)
				break;
			vList.addElement(sTemp);
			iExUser++;
		}
		if(vList.size() > 0)
			m_cmConfig.setExcludeList(vList);
		
		// Get the number of multiple records
		sTemp = prop.getProperty(PROP_NUMRECORDSRO);
		if(sTemp != null) {
			// A non-numeric value throws NumberFormatException out of the constructor.
			iNumRecords = Integer.parseInt(sTemp);
		}
		
		// Read the config data
		m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, sBaseName + RO_EXT, 
				iNumRecords);
	}
	
	/**
	 * Write or update the community object data in the Portal directory.
	 * @param pc - PortalConnection
	 * @param sPortalObject - The Portal DN to which the object will be assigned
	 * @param iItemNumber - object counter for progress indicator
	 * @param iNumItems - total objects
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	public void writeObject(PortalConnection pc, String sPortalObject, int iItemNumber, int iNumItems) 
	throws PortalDirectoryException {

		String sClass = null;
		String sTemp = null;
		Vector vList = null;
		Vector vBad = null;
		boolean bExists = false;
		
		// Check the owner list
		vList = m_cmConfig.getOwnerList();
		if(vList != null) {
			vBad = new Vector();
			for(int i = 0; i < vList.size(); i++) {
							
				sTemp = (String) vList.elementAt(i);
				try {
					// Make sure the object exists or throws exception
					sClass = DumpPortal.getCachedObjectType(pc, sTemp);
				}
				catch(PortalDirectoryException ex) {
					DumpLog.log("Owner List in community: " +m_sObject);
					DumpLog.log("Object " + sTemp + " may not exist.");
					DumpLog.log(ex.getLocalizedMessage());
					// Bad names are collected and removed after the loop so the index walk is not
					// disturbed by removal during iteration.
					vBad.add(sTemp);
				}
			}
			if(vBad.size() > 0)
				vList.removeAll(vBad);
		}
		
		// Check the exclude user list
		vList = m_cmConfig.getExcludeList();
		if(vList != null) {
			vBad = new Vector();
			for(int i = 0; i < vList.size(); i++) {
							
				sTemp = (String) vList.elementAt(i);
				try {
					// Make sure the object exists or throws exception
					sClass = DumpPortal.getCachedObjectType(pc, sTemp);
				}
				catch(PortalDirectoryException ex) {
					DumpLog.log("Exclude User List in community: " +m_sObject);
					DumpLog.log("Object " + sTemp + " may not exist.");
					DumpLog.log(ex.getLocalizedMessage());
					vBad.add(sTemp);
				}
			}
			if(vBad.size() > 0)
				vList.removeAll(vBad);
		}
		
		// Check if object exists - throws exception if it does not
		try {
			// Existence is probed by looking up the object type; any directory error counts as
			// "does not exist" and leads to a create.
			sClass = DumpPortal.getCachedObjectType(pc, m_sObject);
			bExists = true;
		}
		catch(PortalDirectoryException e) {
		}

		// Update or create the object
		if(bExists == true)
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);						
		else {

			StringBuffer sb = new StringBuffer();
			sb.append("  Creating community object: [");
			sb.append(m_sObject);			
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));	
			sb.append(")");
			DumpLog.log(sb.toString());
			
			m_cmConfig.createObject(pc, m_sObject, sPortalObject);			
		}
		
		// Write the scheme overrides and any ACLs
		if(m_oc != null)
			m_oc.writePortalRecords(pc);
	}
	
	/**
	 * Update the community object data in the Portal directory.
	 * @param pc - PortalConnection
	 * @param sPortalObject - The Portal DN to which the object will be assigned
	 * @param iItemNumber - object counter for progress indicator
	 * @param iNumItems - total objects
	 * @throws PortalDirectoryException Error occured on reading the directory.
	 */
	private void updateObject(PortalConnection pc, String sPortalObject, int iItemNumber, int iNumItems) 
	throws PortalDirectoryException {

		StringBuffer sb = new StringBuffer();
		sb.append("  Updating community object: [");
		sb.append(m_sObject);			
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());
				
		// The Portal DN is set before writing parameters so the update refers to the target
		// portal.
		m_cmConfig.setPortalDN(sPortalObject);

		// Overwrite any existing parameters
		m_cmConfig.writeParameters(pc);
		
		// Overwrite any existing GUID list
		m_cmConfig.writeGUIDList(pc);
		
		// write the community GUID
		pc.writeByteArrayAttribute(m_sObject, 
									"bhObjectGUID", 
									m_cmConfig.getGUID().getBytes());
		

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
		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on community object: [");
		sb.append(m_sObject);			
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());
		
		XmlUtil.writeStartTag(PROP_COMMUNITY, bw);
		
		XmlUtil.writeCDataTag("DN", m_sObject, bw);

		// Write the guid list
		Vector vList = m_cmConfig.getGUIDList();
		if(vList != null) {
			for(int i = 0; i < vList.size(); i++) {
				sTemp = (String) vList.elementAt(i);
				XmlUtil.writeCDataTag(PROP_GUIDLIST, sTemp, bw);

			}
		}
		
		// Write the owners list
		vList = m_cmConfig.getOwnerList();
		if(vList != null) {
			for(int i = 0; i < vList.size(); i++) {
				sTemp = (String) vList.elementAt(i);
				XmlUtil.writeCDataTag(PROP_OWNER, sTemp, bw);

			}
		}
		
		// Write the exclude user list
		vList = m_cmConfig.getExcludeList();
		if(vList != null) {
			for(int i = 0; i < vList.size(); i++) {
				sTemp = (String) vList.elementAt(i);
				XmlUtil.writeCDataTag(PROP_EXUSER, sTemp, bw);

			}
		}
		
		// Apply the object information to the config
		if(m_oc != null) {
			// Only the first record of set 0 is applied as settings before name, description and
			// type are read for the report.
			Vector vTemp = m_oc.getRecords(0);
			if((vTemp != null) && (vTemp.size() > 0)) {
				
				ObjectConfigRecord ocr = (ObjectConfigRecord) vTemp.elementAt(0);
				ConfigSettings cs = new ConfigSettings(ocr);
				cs.readSettings();
				m_cmConfig.setSettings(cs);
			}
		}
		
		// Write the community information to the report
		sTemp = m_cmConfig.getName();
		XmlUtil.writeCDataTag("Name", sTemp, bw);
		
		sTemp = m_cmConfig.getDescription();
		// Description is optional and its tag is left out when absent, while Name and Type are
		// always written.
		if(sTemp != null)
			XmlUtil.writeCDataTag("Description", sTemp, bw);
		
		int iType = m_cmConfig.getType();
		XmlUtil.writeCDataTag("Type", Integer.toString(iType), bw);
		
		XmlUtil.writeEndTag(PROP_COMMUNITY, bw);	
	}

	/**
	 * Get the community GUID
	 * @return String
	 */
	public String getGUID() {
		// Returns null when no community config was built.
		if(m_cmConfig != null)
			return m_cmConfig.getGUID();
		
		return null;
	}
	
	
	/**
	 * Get the list of users using this community
	 * @return Vector
	 */
	public Vector getUsers() {
		return m_vUserNames;
	}
}
