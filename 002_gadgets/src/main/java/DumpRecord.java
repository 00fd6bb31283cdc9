/*
 * Converts the config records of an object between ObjectConfig form and pairs of zip entries.
 * Record i under a base name becomes a header entry (base + "-REC" + i + ".recordHeader") holding
 * its type, portal GUID, object GUID, scheme ID and gadget ID, and a data entry (".recordData")
 * holding its raw bytes. Reading needs the record count from the caller, because entries are
 * looked up by index from 0. Each record written or read calls DumpPortal.addRecord once.
 */
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DumpRecord
{
	private static final String FILE_EXT = "-REC";
	private static final String FILE_EXT_HEADER = ".recordHeader";
	private static final String FILE_EXT_DATA = ".recordData";

	private static final String PROP_TYPE = "Type";
	private static final String PROP_PORTALGUID = "PortalGUID";
	private static final String PROP_OBJECTGUID = "ObjectGUID";
	private static final String PROP_SCHEMEID = "SchemeID";
	private static final String PROP_GADGETID = "GadgetID";

	/**
	 * Numbers records in vector order from 0: base "p-RO" with two records gives p-RO-REC0 and
	 * p-RO-REC1, each with a header and a data entry.
	 */
	public static void writeZip(ZipOutputStream zipStream, String sBaseName,
			ObjectConfig oc) throws IOException
	{
		StringBuffer sb = null;
		String sFileName = null;
		int iNumRecords = 0;
		ObjectConfigRecord ocr = null;

		Vector vRecs = oc.getRecords();

		iNumRecords = 0;
		Enumeration e = vRecs.elements();
		while (e.hasMoreElements())
		{
			ocr = (ObjectConfigRecord) (e.nextElement());

			sb = new StringBuffer(sBaseName);
			sb.append(FILE_EXT);
			sb.append(Integer.toString(iNumRecords++));
			sFileName = sb.toString();

			DumpRecord.writeZip(zipStream, sFileName, ocr);
		} // end while
	} // end writeZip

	/**
	 * The header entry is not closed explicitly. The putNextEntry call for the data entry closes
	 * it.
	 */
	public static void writeZip(ZipOutputStream zipStream, String sBaseName,
			ObjectConfigRecord ocr) throws IOException
	{
		// Write out record
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT_HEADER));

		// Record header
		Properties props = new Properties();

		props.setProperty(PROP_TYPE, Integer.toString(ocr.getType()));
		// getPCO and getObjectGUID must not be null, because Properties rejects null values.
		props.setProperty(PROP_PORTALGUID, ocr.getPCO());
		props.setProperty(PROP_OBJECTGUID, ocr.getObjectGUID());
		props.setProperty(PROP_SCHEMEID, Integer.toString(ocr.getSchemeID()));
		props.setProperty(PROP_GADGETID, Integer.toString(ocr.getGadgetID()));
		props.store(zipStream, null);

		// Record data
		zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT_DATA));
		byte[] ba = ocr.getRecordData();
		zipStream.write(ba, 0, ba.length);
		zipStream.closeEntry();

		// record count
		DumpPortal.addRecord();
	} // end writeZip

	/**
	 * Reads records back into the default "bhConfig" attribute.
	 */
	public static ObjectConfig readZip(ZipFile zipFile, String sObject,
			String sPortalGUID, String sBaseName, int iNumRecords)
			throws IOException
	{
		return readZip(zipFile, sObject, sPortalGUID, sBaseName, iNumRecords,
				"bhConfig");
	} // end readZip

	public static ObjectConfig readZip(ZipFile zipFile, String sObject,
			String sPortalGUID, String sBaseName, int iNumRecords,
			String sAttr) throws IOException
	{
		StringBuffer sb = null;
		ObjectConfig oc = null;
		// Zero records gives null instead of an empty ObjectConfig, so callers must check for null
		// before using the result.
		if (iNumRecords == 0)
			return null;

		oc = new ObjectConfig(sPortalGUID, sObject, sAttr);

		String sFileName = null;
		ZipEntry ze = null;
		Properties prop = null;
		String sTemp = null;
		ObjectConfigRecord ocr = null;

		// Loop through records
		for (int i = 0; i < iNumRecords; i++)
		{
			// Record header
			sb = new StringBuffer(sBaseName);
			sb.append(FILE_EXT);
			sb.append(Integer.toString(i));
			sFileName = sb.toString();

			ze = zipFile.getEntry(sFileName + FILE_EXT_HEADER);
			prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

			// Install into object
			ocr = new ObjectConfigRecord();

			// Type
			sTemp = prop.getProperty(PROP_TYPE);
			// Header keys that are missing leave the new record's defaults in place. A non-numeric
			// Type, SchemeID or GadgetID throws NumberFormatException.
			if (sTemp != null)
				ocr.setType(Integer.parseInt(sTemp));

			sTemp = prop.getProperty(PROP_PORTALGUID);
			if (sTemp != null)
				ocr.setPCO(sTemp);

			sTemp = prop.getProperty(PROP_OBJECTGUID);
			if (sTemp != null)
				ocr.setObjectGUID(sTemp);

			// Scheme ID
			sTemp = prop.getProperty(PROP_SCHEMEID);
			if (sTemp != null)
				ocr.setSchemeID(Integer.parseInt(sTemp));

			// Gadget ID
			sTemp = prop.getProperty(PROP_GADGETID);
			if (sTemp != null)
				ocr.setGadgetID(Integer.parseInt(sTemp));

			// Record data
			ze = zipFile.getEntry(sFileName + FILE_EXT_DATA);
			InputStream is = zipFile.getInputStream(ze);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];

			// read all data
			int iRead = 0;
			// Copies the whole data entry through a 4096-byte buffer until read returns -1, so
			// records of any size are kept intact.
			while (true)
			{
				iRead = is.read(buf, 0, buf.length);

				// end of file
				if (iRead < 0)
					break;

				baos.write(buf, 0, iRead);
			} // end while

			is.close();

			// Set data
			ocr.setRecordData(baos.toByteArray());

			// Add refreshed record
			oc.addRecord(ocr);

			// record count
			DumpPortal.addRecord();
		} // end for

		// Records are added in index order, the same order writeZip numbered them.
		return oc;
	} // end readZip
} // end DumpRecord
