/*
 * Does the same round trip for a portal group object: it is read from the directory or from a zip
 * archive, written to a zip archive, written back to the directory and reported as XML. The
 * group's state is its GUID, an optional query string and a GUID list, along with config records
 * that DumpRecord stores under the base name plus "-RO". After loading from a zip, the query is
 * parsed at once. writeReport parses it again to report its filter and host fields and lists the
 * config schemes that Inheritance resolves. grantContainerRights hands container rights to the
 * group configuration.
 */
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.PortalGroupConfig;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DumpPortalGroup
{
	private static final String RO_EXT = "-RO";
	private static final String FILE_EXT = ".pgroup";
	private static final String PROP_GUIDLIST = "GUIDList";
	/**
	 * Optional key: it is written only when a query string exists.
	 */
	private static final String PROP_QUERY = "Query";
	private static final String PROP_OBJECT = "Object";
	private static final String PROP_GUID = "GUID";
	private static final String PROP_PORTALGROUP = "PortalGroup";
	private static final String PROP_NUMRECORDSRO = "NumRecordsRO";

	private String m_sObject = null;
	private ObjectConfig m_oc = null;
	private PortalGroupConfig m_pgc = null;

	public DumpPortalGroup(PortalConnection pc, String sObject,
			String sPortalGUID) throws PortalDirectoryException
	{
		m_sObject = sObject;

		// Unlike the page set, the group configuration is built with the portal GUID as well.
		m_pgc = new PortalGroupConfig(pc, m_sObject, sPortalGUID);

		m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");
		m_oc.read(pc);
	} // end constructor

	public void writeZip(ZipOutputStream zipStream, String sBaseName)
			throws IOException
	{
		String sFileName = null;
		int iNumRecords = 0;

		Vector vRecs = m_oc.getRecords();
		iNumRecords = vRecs.size();

		// Write out config records
		DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

		// Write out portal group
		DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: ["
				+ m_sObject + "]");
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));

		Properties props = new Properties();
		props.setProperty(PROP_OBJECT, m_sObject);
		props.setProperty(PROP_GUID, m_pgc.getGUID());
		// A missing query is left out of the entry, so on reading getProperty returns null and
		// that null is passed to setQueryString.
		if (m_pgc.getQueryString() != null)
		{
			props.setProperty(PROP_QUERY, m_pgc.getQueryString());
		}

		Vector vList = m_pgc.getGUIDList();
		// The GUID list is written and read through DumpUtil with the same prefix, so the keys
		// stay in step between writeZip and the zip constructor.
		DumpUtil.outputPropList(PROP_GUIDLIST, vList, props);
		props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));
		props.store(zipStream, null);
		zipStream.closeEntry();
	} // end writeZip

	public DumpPortalGroup(ZipFile zipFile, String sBaseName, String sPortalGUID)
			throws IOException
	{
		String sTemp = null;
		int iNumRecords = 0;

		DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");

		ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);
		Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

		m_pgc = new PortalGroupConfig();

		m_sObject = prop.getProperty(PROP_OBJECT);
		m_pgc.setFDN(m_sObject);

		m_pgc.setGUID(prop.getProperty(PROP_GUID));

		m_pgc.setQueryString(prop.getProperty(PROP_QUERY));

		Vector vList = DumpUtil.readPropList(PROP_GUIDLIST, prop);
		m_pgc.setGUIDList(vList);

		// Parsed only after the query and GUID list are set.
		m_pgc.parseQueryString();

		sTemp = prop.getProperty(PROP_NUMRECORDSRO);
		if (sTemp != null)
			iNumRecords = Integer.parseInt(sTemp);
		// A count of zero or a missing count gives a null m_oc, so later record steps are skipped.
		m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, sBaseName
				+ RO_EXT, iNumRecords);
	} // end constructor

	public void writeObject(PortalConnection pc, String sPortalObject,
			int iItemNumber, int iNumItems) throws PortalDirectoryException
	{
		String sParent = null;
		String sChild = null;

		// The target portal is wrapped in a one-element list and set before either the create or
		// the update branch runs.
		Vector vList = new Vector();
		vList.add(sPortalObject);

		m_pgc.setPortalDNs(vList);

		// Check if the object already exists
		boolean bExists = true;
		try
		{
			// Any PortalDirectoryException from the lookup is read as "does not exist", so the
			// object is created.
			DumpPortal.getCachedObjectType(pc, m_sObject);
		} catch (PortalDirectoryException de)
		{
			bExists = false;
		}

		if (bExists == true)
		{
			updateObject(pc, sPortalObject, iItemNumber, iNumItems);
		} else
		{
			StringBuffer sb = new StringBuffer();
			sb.append("  Creating portal group object: [");
			sb.append(m_sObject);
			sb.append("]");
			sb.append(" (");
			sb.append(Integer.toString(iItemNumber));
			sb.append("/");
			sb.append(Integer.toString(iNumItems));
			sb.append(")");
			DumpLog.log(sb.toString());

			m_pgc.createObject(pc, m_sObject, sPortalObject);
		} // end if

		// Write config settings
		if (m_oc != null)
			m_oc.writePortalRecords(pc);
	} // end writeObject

	/**
	 * Calls no setPortalDN itself, because writeObject has already set the portal DNs before
	 * calling it.
	 */
	private void updateObject(PortalConnection pc, String sPortalObject,
			int iItemNumber, int iNumItems) throws PortalDirectoryException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("  Updating portal group object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		m_pgc.writeParameters(pc);
		m_pgc.writeGUIDList(pc);
		// The GUID is stored as bytes in the platform default charset.
		pc.writeByteArrayAttribute(m_sObject, "bhObjectGUID", m_pgc.getGUID()
				.getBytes());
	} // end updateObject

	/**
	 * Emits one PortalGroup XML element. The query details and the scheme reports appear only when
	 * their sources are present.
	 */
	public void writeReport(BufferedWriter bw, String sPortalGUID, int iOptions,
			int iItemNumber, int iNumItems, DumpPortal dp) throws IOException
	{
		String sTemp = null;

		StringBuffer sb = new StringBuffer();
		sb.append("  Reporting on portal group object: [");
		sb.append(m_sObject);
		sb.append("]");
		sb.append(" (");
		sb.append(Integer.toString(iItemNumber));
		sb.append("/");
		sb.append(Integer.toString(iNumItems));
		sb.append(")");
		DumpLog.log(sb.toString());

		XmlUtil.writeStartTag(PROP_PORTALGROUP, bw);

		// FDN
		XmlUtil.writeCDataTag("DN", m_sObject, bw);

		// Filter string
		if (m_pgc.getQueryString() != null)
		{
			// The query is parsed first so that the filter, host, user and password getters below
			// return values taken from it.
			m_pgc.parseQueryString();

			XmlUtil.writeCDataTag("Query", m_pgc.getQueryString(), bw);

			sTemp = m_pgc.getFilterString();
			if (sTemp != null)
				XmlUtil.writeCDataTag("FilterString", sTemp, bw);

			sTemp = m_pgc.getHostName();
			if (sTemp != null)
			{
				XmlUtil.writeCDataTag("HostName", sTemp, bw);

				// UseSSL is written only alongside a host name, with getUseSSL's value turned into
				// text by the buffer.
				sb = new StringBuffer();
				sb.append(m_pgc.getUseSSL());
				XmlUtil.writeCDataTag("UseSSL", sb.toString(), bw);
			} // end if hostname

			sTemp = m_pgc.getHostUserName();
			if (sTemp != null)
				XmlUtil.writeCDataTag("HostUserName", sTemp, bw);

			sTemp = m_pgc.getHostPassword();
			if (sTemp != null)
				XmlUtil.writeCDataTag("HostPassword", sTemp, bw);
		} // end if query string

		// Report on config settings
		if ((m_oc != null) && (m_oc.getRecordCount() > 0))
		{
			// Inherit all
			Scheme sch = null;
			// Runs only when at least one config record exists. readAll resolves the inherited
			// schemes for this group's GUID within the portal, and each one is then written by
			// DumpPortal.writeSchemeReport.
			Inheritance inherit = new Inheritance();
			inherit.readAll(sPortalGUID, m_pgc.getGUID(), m_oc, true, true,
					true);

			Vector vSchemes = inherit.getObjectSchemes();
			if (vSchemes != null)
			{
				for (int i = 0; i < vSchemes.size(); i++)
				{
					sch = (Scheme) (vSchemes.elementAt(i));

					DumpPortal.writeSchemeReport(m_sObject, sch, bw, dp);
				} // end for
			} // end if vSchemes
		} // end if oc

		XmlUtil.writeEndTag(PROP_PORTALGROUP, bw);
	} // end writeReport

	/**
	 * Does nothing when no group configuration is held. Otherwise the portal object and container
	 * list go to grantFilterStringRights.
	 */
	public void grantContainerRights(PortalConnection pc,
			String sPortalObject, Vector vPortalContainers)
			throws PortalDirectoryException
	{
		if (m_pgc != null)
			m_pgc.grantFilterStringRights(pc, sPortalObject,
					vPortalContainers);
	} // end grantContainerRights
} // end DumpPortalGroup
