/*
 * Moves one page set object between a live portal directory, a zip archive and an XML report. The
 * directory constructor loads the page set configuration, its "bhConfig" config records and its
 * assignment list. writeZip stores the records through DumpRecord, then a properties entry named
 * after the base name plus ".pageset". The zip constructor rebuilds the same state from such an
 * archive, and writeObject pushes it back into the directory, creating or updating the object
 * before its records are written. An instance built from a zip never fills the user list, so
 * getUsers returns null for it.
 */
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.configManager.PageSetConfig;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DumpPageSet
{
	/**
	 * Suffix added to the base name for this object's config record entries, so that writeZip and
	 * the zip constructor name the same entries.
	 */
	private static final String RO_EXT = "-RO";
	private static final String FILE_EXT = ".pageset";
	/**
	 * Prefix for indexed keys: a list of three GUIDs is stored as GUIDList0, GUIDList1 and
	 * GUIDList2.
	 */
	private static final String PROP_GUIDLIST = "GUIDList";
	private static final String PROP_OBJECT = "Object";
	private static final String PROP_GUID = "GUID";
	/**
	 * Record count saved with the page set so that the reader knows how many record entry pairs to
	 * load.
	 */
	private static final String PROP_NUMRECORDSRO = "NumRecordsRO";
	private static final String PROP_PAGESET = "PageSet";
	private static final String PROP_PARENT_MODULE = "ParentModule";

	private String m_sObject = null;
	private ObjectConfig m_oc = null;
	private PageSetConfig m_psConfig = null;
	/**
	 * Filled only by the directory constructor.
	 */
	private Vector m_vUserNames = null;

	/**
	 * Reads everything from the directory at construction, so any directory failure surfaces here
	 * as a PortalDirectoryException.
	 */
	public DumpPageSet(PortalConnection pc, String sObject, String sPortalGUID)
			throws PortalDirectoryException
	{
		m_sObject = sObject;

		m_psConfig = new PageSetConfig(pc, m_sObject);

		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);

		// Get assigned users,groups
		m_vUserNames = m_psConfig.getAssignmentList(pc);
	} // end constructor

	/**
	 * Record entries are written first and each is closed before the .pageset entry opens, because
	 * a ZipOutputStream holds only one open entry at a time.
	 */
	public void writeZip(ZipOutputStream zipStream, String sBaseName)
			throws IOException
	{
		String sTemp = null;
		StringBuffer sb = null;

		int iNumRecords = 0;

		// The saved count comes from the same record vector that DumpRecord writes, so it matches
		// the number of entry pairs in the archive.
		Vector vRecs = m_oc.getRecords();
		iNumRecords = vRecs.size();

		// Write out config records
		DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

		// Write out page set
		DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: ["
				+ m_sObject + "]");
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));

		Properties props = new Properties();
		props.setProperty(PROP_OBJECT, m_sObject);
		// getGUID must not return null, because Properties rejects null values with a
		// NullPointerException.
		props.setProperty(PROP_GUID, m_psConfig.getGUID());

		Vector vGUIDList = m_psConfig.getGUIDList();
		if (vGUIDList != null)
		{
			// Output GUID list
			for (int i = 0; i < vGUIDList.size(); i++)
			{
				sTemp = (String) (vGUIDList.elementAt(i));

				sb = new StringBuffer();
				sb.append(PROP_GUIDLIST);
				sb.append(Integer.toString(i));
				props.setProperty(sb.toString(), sTemp);
			} // end for
		} // end if vGUIDList

		// Output parent module list
		DumpUtil.outputPropList(PROP_PARENT_MODULE, m_psConfig
				.getParentModuleList(), props);

		props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));
		// With a null comment, store writes only its timestamp line before the key/value pairs,
		// and it leaves the stream open so the entry can be closed next.
		props.store(zipStream, null);
		zipStream.closeEntry();
	} // end writeZip

	/**
	 * Reads back the .pageset entry that writeZip produced under the same base name and rebuilds
	 * the configuration without touching the directory.
	 */
	public DumpPageSet(ZipFile zipFile, String sBaseName, String sPortalGUID)
			throws IOException
	{
		String sTemp = null;
		int iNumRecords = 0;

		DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");

		ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

		m_psConfig = new PageSetConfig();

		// Object FDN
		m_sObject = prop.getProperty(PROP_OBJECT);
		m_psConfig.setFDN(m_sObject);

		// Object GUID
		sTemp = prop.getProperty(PROP_GUID);
		m_psConfig.setGUID(sTemp);

		// GUID List
		Vector vGUIDList = new Vector();
		StringBuffer sb = null;
		// Reading stops at the first missing index, so keys GUIDList0, GUIDList1 and GUIDList3
		// load only two GUIDs.
		for (int i = 0;; i++)
		{
			sb = new StringBuffer();
			sb.append(PROP_GUIDLIST);
			sb.append(Integer.toString(i));
			sTemp = prop.getProperty(sb.toString());
			if (sTemp == null)
				break;
			vGUIDList.addElement(sTemp);
		} // end for

		// Set GUID list
		if (vGUIDList.size() > 0)
		{
			m_psConfig.setGUIDList(vGUIDList);
		}

		// Parent module list
		m_psConfig.setParentModuleList(DumpUtil.readPropList(
				PROP_PARENT_MODULE, prop));

		// Config records
		sTemp = prop.getProperty(PROP_NUMRECORDSRO);
		// A missing count counts as zero, and DumpRecord.readZip then returns null, so m_oc stays
		// null and the record steps in writeObject and writeReport are skipped. A non-numeric
		// value throws NumberFormatException.
		if (sTemp != null)
			iNumRecords = Integer.parseInt(sTemp);
		m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, sBaseName
				+ RO_EXT, iNumRecords);
	} // end constructor

	/**
	 * The item number and total are used only in the progress log, for example "(3/10)".
	 */
	public void writeObject(PortalConnection pc, String sPortalObject,
			int iItemNumber, int iNumItems) throws PortalDirectoryException
	{
		boolean bExists = true;
		try
		{
			// Existence is judged only by whether this lookup throws, so any
			// PortalDirectoryException, whatever its cause, sends the object down the create path.
			DumpPortal.getCachedObjectType(pc, m_sObject);
		} catch (PortalDirectoryException de)
		{
			bExists = false;
		}

		// Both branches run before the config records are written below, so the object is created
		// or updated first.
		if (bExists == true)
		{
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);
		} else
		{
			StringBuffer sb = new StringBuffer();
			sb.append("  Creating page set object: [");
			sb.append(m_sObject);
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));
			sb.append(")");
			DumpLog.log(sb.toString());

			m_psConfig.createObject(pc, m_sObject, sPortalObject);
		} // end if

		// Write config settings
		if (m_oc != null)
			m_oc.writePortalRecords(pc);
	} // end writeObject

	/**
	 * Rewrites the parameters, the GUID list and the bhObjectGUID attribute of an object that
	 * already exists.
	 */
	private void updateObject(PortalConnection pc, String sPortalObject,
			int iItemNumber, int iNumItems) throws PortalDirectoryException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("  Updating page set object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		m_psConfig.setPortalDN(sPortalObject);
		m_psConfig.writeParameters(pc);
		m_psConfig.writeGUIDList(pc);
		// The GUID string is stored as bytes from getBytes, which uses the platform default
		// charset.
		pc.writeByteArrayAttribute(m_sObject, "bhObjectGUID", m_psConfig
				.getGUID().getBytes());
	} // end updateObject

	/**
	 * Emits one PageSet XML element holding the DN, each GUID, each parent module, the name and an
	 * optional description.
	 */
	public void writeReport(BufferedWriter bw, String sPortalGUID, int iOptions,
			int iItemNumber, int iNumItems, DumpPortal dp) throws IOException
	{
		String sTemp = null;
		Vector vTemp = null;

		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on page set object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		XmlUtil.writeStartTag("PageSet", bw);

		// FDN
		XmlUtil.writeCDataTag("DN", m_sObject, bw);

		// GUID List
		vTemp = m_psConfig.getGUIDList();
		if (vTemp != null)
		{
			for (int i = 0; i < vTemp.size(); i++)
			{
				sTemp = (String) (vTemp.elementAt(i));
				XmlUtil.writeCDataTag("GUIDList", sTemp, bw);
			} // end for
		} // end if vTemp

		// Parent module list
		vTemp = m_psConfig.getParentModuleList();
		if (vTemp != null)
		{
			for (int i = 0; i < vTemp.size(); i++)
			{
				sTemp = (String) (vTemp.elementAt(i));
				XmlUtil.writeCDataTag("ParentModule", sTemp, bw);
			} // end for
		} // end if vTemp

		// Write config settings
		if (m_oc != null)
		{
			// Only the first record returned is turned into ConfigSettings. This happens before
			// the name and description are read below.
			vTemp = m_oc.getRecords(0);
			if (vTemp != null && vTemp.size() > 0)
			{
				ObjectConfigRecord ocr = (ObjectConfigRecord) (vTemp
						.elementAt(0));

				ConfigSettings cs = new ConfigSettings(ocr);
				cs.readSettings();
				m_psConfig.setConfigSettings(cs);
			}
		} // end if m_oc

		// Name
		sTemp = m_psConfig.getName();
		// The Name element is always written, while Description is skipped when it is null.
		XmlUtil.writeCDataTag("Name", sTemp, bw);

		// Description
		sTemp = m_psConfig.getDescription();
		if (sTemp != null)
			XmlUtil.writeCDataTag("Description", sTemp, bw);

		XmlUtil.writeEndTag("PageSet", bw);
	} // end writeReport

	/**
	 * Returns null only when no configuration is held. Both constructors set one.
	 */
	public String getGUID()
	{
		if (m_psConfig != null)
			return m_psConfig.getGUID();
		else
			return null;
	} // end getGUID

	// *** Direct return methods
	public Vector getUsers()
	{
		return m_vUserNames;
	}

	// *** End direct return methods
} // end DumpPageSet
