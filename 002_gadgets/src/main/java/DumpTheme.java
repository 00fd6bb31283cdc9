import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.configManager.ThemeConfig;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DumpTheme
{
	private static final String RO_EXT			= "-RO";
	private static final String FILE_EXT		= ".theme";

	private static final String PROP_OWNER				= "Owner";
	private static final String PROP_OBJECT				= "Object";
	private static final String PROP_GUID				= "GUID";
	private static final String PROP_NUMRECORDSRO		= "NumRecordsRO";
	private static final String PROP_THEME				= "Theme";
	private static final String PROP_PARENT_MODULE		= "ParentModule";
	
	private String			m_sObject			= null;		// Object for which we are backing up settings
	private ObjectConfig	m_oc				= null;		// Settings for the object
	private ThemeConfig		m_thConfig			= null;
    private Vector			m_vUserNames		= null;		// List of user DNs (stored as a vector of strings)


	/**
	 * Reads the theme, its "bhConfig" records and its user assignment list from the directory for
	 * export; any directory failure aborts construction.
	 */
	public DumpTheme(PortalConnection pc, String sObject, String sPortalGUID) throws PortalDirectoryException
	{
		m_sObject = sObject;

		m_thConfig = new ThemeConfig(pc, m_sObject);
		m_thConfig.setPortalGUID(sPortalGUID);
		
		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);

		// Get the assignment list (user DNs) of the theme
		m_vUserNames = m_thConfig.getAssignmentList(pc);
	}


	/**
	 * Write the object setting to the specified zip output stream.
	 * @param zipStream Zip output stream
	 * @param sBaseName Base name for the zip entries
	 * @throws IOException On I/O error
	 */
	public void writeZip(
						ZipOutputStream zipStream,
						String sBaseName) throws IOException
	{
		String sTemp			= null;
		StringBuffer sb			= null;
		String sFileName		= null;

		int iNumRecords			= 0;


		Vector vRecs = m_oc.getRecords();
		iNumRecords = vRecs.size();

		// Write out the RO records to their own piece of the zip file
		DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

		// Write out the theme file

		DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: [" + m_sObject + "]");
			
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));
			
		Properties props = new Properties();

		// The object name
		props.setProperty(PROP_OBJECT, m_sObject);

		// The bhObjectGUID
		props.setProperty(PROP_GUID, m_thConfig.getGUID());

		// The list of owners
		DumpUtil.outputPropList(PROP_OWNER, m_thConfig.getOwnerList(), props);
		
		// The list of ParentModules
		DumpUtil.outputPropList(PROP_PARENT_MODULE, m_thConfig.getParentModuleList(), props);
		
		// The number of read-only records we wrote
		props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));

		// The count stored here is the total record count from m_oc, and the reading constructor
		// passes it back to DumpRecord.readZip to know how many records to load from the "-RO"
		// entries.
		props.store(zipStream, null);

		// The entry must stay open until props.store finishes; closing it first would leave the
		// properties outside this entry in the archive.
		zipStream.closeEntry();
	}


	/**
	 * Read the specified zip file and populate the object with the settings contained therein.
	 * @param zipFile Zip file object
	 * @param sBaseName Base name for the zip entries
	 * @throws IOException On I/O error
	 */
	public DumpTheme(
					ZipFile zipFile,
					String sBaseName,
					String sPortalGUID) throws IOException
	{
		String sTemp		= null;

		int iNumRecords		= 0;

		String sFileName = sBaseName + FILE_EXT;
		DumpLog.log("  Reading file: [" + sFileName + "]");

		// If the ".theme" entry is absent, ze is null and the read fails before any field is set.
		ZipEntry ze = zipFile.getEntry(sFileName);
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));
	
		m_thConfig = new ThemeConfig();
	
		// Read the object name
		m_sObject = prop.getProperty(PROP_OBJECT);
		m_thConfig.setFDN(m_sObject);
	
		// Read the bhObjectGUID
		sTemp = prop.getProperty(PROP_GUID);
		m_thConfig.setGUID(sTemp);
	
		// Read the vector of owners
		Vector vOwners = DumpUtil.readPropList(PROP_OWNER, prop);
		// An empty or absent owner list leaves the ThemeConfig owner list untouched instead of
		// replacing it with an empty vector.
		if (vOwners != null && vOwners.size() > 0)
			m_thConfig.setOwnerList(vOwners);

		// Read the vector of ParentModules
		m_thConfig.setParentModuleList(DumpUtil.readPropList(PROP_PARENT_MODULE,prop));

		// Read the number of read-only records to read
		sTemp = prop.getProperty(PROP_NUMRECORDSRO);
		// A missing count leaves iNumRecords at zero, so no configuration records are requested; a
		// non-numeric value throws NumberFormatException out of the constructor.
		if (sTemp != null)
			iNumRecords = Integer.parseInt(sTemp);
	
		// Read configuration records
		m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, sBaseName + RO_EXT, iNumRecords);
	}


	/**
	 * Create the object in the directory if it does not exist, otherwise update it. Then add the owners and
	 * write the configuration records.
	 * @param pc Portal connection object
	 * @param sPortalObject DN of the portal object
	 * @param iItemNumber Item number (for log message)
	 * @param iNumItems Total number of items (for log message)
	 * @throws PortalDirectoryException On directory error
	 */
	public void writeObject(
							PortalConnection pc,
							String sPortalObject,
							int iItemNumber,
							int iNumItems) throws PortalDirectoryException
	{
		boolean bExists = false;

		try
		{
			// Only the existence check matters here; any PortalDirectoryException, whatever its
			// cause, is taken to mean the object is absent and routes to creation.
			DumpPortal.getCachedObjectType(pc, m_sObject);
			bExists = true;
		}
		catch (PortalDirectoryException e)
		{
			// The object does not exist
			bExists = false;
		}

		if (bExists)
		{
			// Updating rewrites the parameters and GUID of the existing object; the create branch
			// sets them through createObject.
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			sb.append("  Creating theme object: [");
			sb.append(m_sObject);
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));
			sb.append(")");
			DumpLog.log(sb.toString());

			// Create the bhObject itself
			m_thConfig.createObject(pc, m_sObject, sPortalObject);
		}

		// Add the owners if they are available
		Vector vOwners = m_thConfig.getOwnerList();
		// A failure adding one owner is logged and skipped, so the remaining owners and the record
		// write still run.
		if (vOwners != null)
		{
			String sTemp = null;

			for (int i = 0; i < vOwners.size(); i++)
			{
				sTemp = (String)vOwners.elementAt(i);

				try
				{
					m_thConfig.addOwner(pc, sTemp);
				}
				catch (PortalDirectoryException ex)
				{
					DumpLog.log("  Error adding theme owner: " + sTemp);
					DumpLog.log(ex.getLocalizedMessage());
				}
			}
		}
		
		// Save the records
		if (m_oc != null)
			m_oc.writePortalRecords(pc);
	}


	/**
	 * Update the theme object
	 * @param pc Portal connection object
	 * @param iItemNumber Item number (for log message)
	 * @param iNumItems Total number of items (for log message)
	 * @throws PortalDirectoryException on LDAP error
	 */
	private void updateObject(
			PortalConnection pc,
			String sPortalObject,
			int iItemNumber,
			int iNumItems) throws PortalDirectoryException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("  Updating theme object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		// The portal DN must be set before writeParameters, which writes against it.
		m_thConfig.setPortalDN(sPortalObject);
		m_thConfig.writeParameters(pc);

		// IMPORTANT: We need to make sure the GUID set here is the same one we exported
		pc.writeByteArrayAttribute(m_sObject, "bhObjectGUID", m_thConfig.getGUID().getBytes());
	}


	/**
	 * Writes one Theme XML element holding the DN, each owner, each parent module, and a scheme
	 * report for every branding area scheme.
	 */
	public void writeReport(
							BufferedWriter bw,
							String sPortalGUID,
							int iOptions,
							int iItemNumber,
							int iNumItems,						
			DumpPortal dp) throws IOException
	{
		String sTemp = null;
		Vector vTemp = null;

		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on theme object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		XmlUtil.writeStartTag("Theme", bw);

		XmlUtil.writeCDataTag("DN", m_sObject, bw);

		vTemp = m_thConfig.getOwnerList();
		if (vTemp != null)
		{
			for (int i = 0; i < vTemp.size(); i++)
			{
				sTemp = (String)vTemp.elementAt(i);
				XmlUtil.writeCDataTag("Owner", sTemp, bw);
			}
		}

		vTemp = m_thConfig.getParentModuleList();
		if (vTemp != null)
		{
			for (int i = 0; i < vTemp.size(); i++)
			{
				sTemp = (String)vTemp.elementAt(i);
				XmlUtil.writeCDataTag("ParentModule", sTemp, bw);
			}
		}
		
		// Report the schemes for this theme now
		if (m_oc != null && m_oc.getRecordCount() > 0)
		{
			Scheme sch = null;

			Inheritance inherit = new Inheritance();
			// Inheritance is read against this theme's GUID and its own records so the branding
			// area schemes reported are the ones this theme resolves to.
			inherit.readAll(sPortalGUID, m_thConfig.getGUID(), m_oc, true, true, true);

			Vector vSchemes = inherit.getBrandingAreaSchemes();
			if (vSchemes != null)
			{
				for (int i = 0; i < vSchemes.size(); i++)
				{
					sch = (Scheme)vSchemes.elementAt(i);
					DumpPortal.writeSchemeReport(m_sObject, sch, bw, dp);
				}
			}
		}

		XmlUtil.writeEndTag("Theme", bw);
	}


	/** Return the GUID for the theme. */
	public String getGUID()
	{
		// Returns null only when no ThemeConfig was set, which neither constructor leaves behind
		// on success.
		if (m_thConfig != null)
			return m_thConfig.getGUID();
		else
			return null;
	}


	/** Return the users (as a list of DNs) from the theme's assignment list. */
	public Vector getUsers()
	{
		return m_vUserNames;
	}

}
