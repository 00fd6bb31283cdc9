/*
 * Holds one directory object's portal configuration and moves it between an eDirectory object, a
 * zip archive and a text report. The first constructor reads the object's attributes through a
 * PortalConnection and parses the config attributes into ObjectConfig instances. writeZip saves
 * those records through DumpRecord, plus one properties entry with the object name, GUID, class,
 * six GUID lists and a record count per set. The second constructor rebuilds the same fields from
 * that archive; validateGUIDLists, hasData, writeObject and writeReport then work on whichever
 * fields were filled. Option bit 1 adds the bhConfigRW set, bit 2 the bhConfigSecretStore set, and
 * bit 8 wraps one object's entries in a nested zip.
 */
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.Scheme;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Either constructor fills the fields; a null list field means the attribute or its numbered
 * properties were absent, and every writer treats a null list the same as an empty one.
 */
public class DumpUser 
{
    private static final String DT =			"DumpUser";

    /**
     * The suffixes build archive names from one base name: for base "u7", the properties entry is
     * "u7.user", and "u7-RO", "u7-RW" and "u7-SS" are the names handed to DumpRecord for the three
     * record sets.
     */
    private static final String FILE_EXT =		".user";
    private static final String RO_EXT =		"-RO";
    private static final String RW_EXT =		"-RW";
    private static final String SS_EXT =        "-SS";

    /**
     * The list keys are prefixes. DumpUtil.outputPropList appends a zero-based index to each, so
     * list entries are stored as GUIDList0, GUIDList1 and so on.
     */
    private static final String PROP_GUIDLIST = 		"GUIDList";
    private static final String PROP_ACCEPTLIST = 		"AcceptList";
    private static final String PROP_ASSIGNLIST = 		"AssignList";
    private static final String PROP_INVITELIST = 		"InviteList";
    private static final String PROP_APPROVEDLIST =		"ApprovedList";
    private static final String PROP_DENIEDLIST = 		"DeniedList";
    private static final String PROP_OBJECT =			"Object";
    private static final String PROP_GUID =				"GUID";
    private static final String PROP_CLASS =			"Class";
    /**
     * The counts are saved next to the lists so the reading constructor can tell
     * DumpRecord.readZip how many records each set holds; a missing count is read back as 0.
     */
    private static final String PROP_NUMRECORDSRO =		"NumRecordsRO";
    private static final String PROP_NUMRECORDSRW =		"NumRecordsRW";
    private static final String PROP_NUMRECORDSSS =     "NumRecordsSS";

    private String						m_sObject =			null;
    private String						m_sGUID =			null;
    /**
     * The directory constructor always creates the read-only config, even when bhConfig has no
     * values. The RW and secret-store configs exist only when their option bit was set, and
     * otherwise stay null.
     */
    private ObjectConfig				m_ocRO =			null;
    private ObjectConfig				m_ocRW =			null;
    private ObjectConfig				m_ocSS =            null;
    private String						m_sClass =			null;
    private Vector						m_vGUIDList =		null;
    private Vector						m_vAcceptList =		null;
    private Vector						m_vAssignList =		null;
    private Vector						m_vInviteList =		null;
    private Vector						m_vApprovedList =	null;
    private Vector						m_vDeniedList =		null;

    /**
     * Creates a new <code>DumpUser</code> instance.
     *
     * Here we read all data from the user object in the eDirectory tree.
     *
     * @param pc a <code>PortalConnection</code> value
     * @param sObject a <code>String</code> value
     * @param sClass a <code>String</code> value
     * @param sPortalGUID a <code>String</code> value
     * @param iOptions an <code>int</code> value
     * @exception PortalDirectoryException if an error occurs
     */
    public DumpUser(
        PortalConnection				pc,
        String							sObject,
        String							sClass,
        String							sPortalGUID,
        int								iOptions
    ) throws PortalDirectoryException
    {
        // The name and class are kept as given and are used later in log lines, in the .user
        // properties and as the target of every directory write.
        m_sObject = sObject;
        m_sClass = sClass;

        PortalObjectAttribute poa = null;				// General purpose

        //
        // Read data from directory
        //
        Vector vPOA = new Vector();
        PortalObjectAttribute attrPrev = poa;
        // Each requested attribute starts with null data. Results are matched by name in the loop
        // below, so the order of the vector does not matter.
        poa = new PortalObjectAttribute("bhObjectGUID",3,null);
        vPOA.add(poa);
        PortalObjectAttribute attrObjectGUID = poa;
        poa = new PortalObjectAttribute("bhConfig",4,null);
        vPOA.add(poa);
        PortalObjectAttribute attrConfig = poa;
        poa = new PortalObjectAttribute("bhGUIDList",2,null);
        vPOA.add(poa);
        PortalObjectAttribute attrGUIDList = poa;
        poa = new PortalObjectAttribute("bhCmAcceptList",2,null);
        vPOA.add(poa);
        PortalObjectAttribute attrAcceptList = poa;
        poa = new PortalObjectAttribute("bhCmAssignList",2,null);
        vPOA.add(poa);
        PortalObjectAttribute attrAssignList = poa;
        poa = new PortalObjectAttribute("bhCmInviteList",2,null);
        vPOA.add(poa);
        PortalObjectAttribute attrInviteList = poa;
        poa = new PortalObjectAttribute("bhCmApprovedList",2,null);
        vPOA.add(poa);
        PortalObjectAttribute attrApprovedList = poa;
        poa = new PortalObjectAttribute("bhCmDeniedList",2,null);
        vPOA.add(poa);
        // Only add these if we're called upon to do so
        if ((iOptions & 1) != 0) {
            PortalObjectAttribute attrConfigRWPrev = poa;
            poa = new PortalObjectAttribute("bhConfigRW",4,null);
            vPOA.add(poa);
        }
        if ((iOptions & 2) != 0) {
            PortalObjectAttribute attrSecretStorePrev = poa;
            poa = new PortalObjectAttribute("bhConfigSecretStore",4,null);
            vPOA.add(poa);
        }
        // readAttributes fills the data of the PortalObjectAttribute objects in the vector. An
        // attribute the object lacks keeps null data and is skipped by the loop.
        pc.readAttributes(sObject,vPOA);

        // Pick apart data
        String sAttr = null;
        Vector vData = null;
        Vector vRO = null;
        Vector vRW = null;
        Vector vSS = null;
        for (int i = 0; i < vPOA.size(); i++) {
            poa = (PortalObjectAttribute)vPOA.elementAt(i);
            vData = poa.getData();
            if (vData != null) {
                sAttr = poa.getName();
                if (sAttr.equalsIgnoreCase("bhConfig")) {
                    vRO = vData;
                } else if (sAttr.equalsIgnoreCase("bhConfigRW")) {
                    vRW = vData;
                } else if (sAttr.equalsIgnoreCase("bhConfigSecretStore")) {
                    vSS = vData;
                } else if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
                    if (vData.size() > 0) {
                        // Only the first value is kept, decoded with the platform default charset.
                        // writeObject encodes it again with getBytes(), which uses the same
                        // default.
                        m_sGUID = new String((byte[])vData.elementAt(0));
                    }
                } else if (sAttr.equalsIgnoreCase("bhGUIDList")) {
                    m_vGUIDList = vData;
                } else if (sAttr.equalsIgnoreCase("bhCmAcceptList")) {
                    m_vAcceptList = vData;
                } else if (sAttr.equalsIgnoreCase("bhCmAssignList")) {
                    m_vAssignList = vData;
                } else if (sAttr.equalsIgnoreCase("bhCmInviteList")) {
                    m_vInviteList = vData;
                } else if (sAttr.equalsIgnoreCase("bhCmApprovedList")) {
                    m_vApprovedList = vData;
                } else if (sAttr.equalsIgnoreCase("bhCmDeniedList")) {
                    m_vDeniedList = vData;
                }
            }
        }

        // Parse
        m_ocRO = new ObjectConfig(sPortalGUID,sObject,"bhConfig");
        // An empty ObjectConfig is still created when bhConfig is absent, so writeZip can read its
        // records without a null check.
        if (vRO != null) {
            m_ocRO.read(vRO);
        }
        if ((iOptions & 1) != 0) {
            m_ocRW = new ObjectConfig(sPortalGUID,sObject,"bhConfigRW");
            if (vRW != null) {
                m_ocRW.read(vRW);
            }
        }
        if ((iOptions & 2) != 0) {
            m_ocSS = new ObjectConfig(sPortalGUID,sObject,"bhConfigSecretStore");
            if (vSS != null) {
                m_ocSS.read(vSS);
            }
        }
    }

    /**
     * Write data in zip format
     *
     * @param zipStreamMain a <code>ZipOutputStream</code> value
     * @param sBaseName a <code>String</code> value
     * @param iOptions an <code>int</code> value
     * @exception IOException if an error occurs
     */
    public void writeZip(
        ZipOutputStream				zipStreamMain,
        String							sBaseName,
        int								iOptions
    ) throws IOException
    {
        ByteArrayOutputStream baos = null;
        ZipOutputStream zipStream = null;

        // Sub zip?
        if ((iOptions & 8) == 8) {
            // In nested mode the main archive gets one entry named base plus ".zip". Its content
            // is built as a complete inner archive in memory and copied in at the end.
            zipStreamMain.putNextEntry(new ZipEntry(sBaseName + ".zip"));
            baos = new ByteArrayOutputStream();
            zipStream = new ZipOutputStream(new BufferedOutputStream(baos));
        } else {
            // In flat mode the record and .user entries go straight into the caller's archive.
            zipStream = zipStreamMain;
        }

        int iNumRecordsRO = 0;
        int iNumRecordsRW = 0;
        int iNumRecordsSS = 0;

        // RO
        Vector vRecsRO = m_ocRO.getRecords();
        // The set's size is taken here so the .user entry can tell the reader how many records to
        // expect.
        iNumRecordsRO = vRecsRO.size();
        DumpRecord.writeZip(zipStream,sBaseName + RO_EXT,m_ocRO);

        // RW
        if ((iOptions & 1) != 0) {
            // Only if there is data
            if (m_ocRW != null) {
                Vector vRecsRW = m_ocRW.getRecords();
                iNumRecordsRW = vRecsRW.size();
                DumpRecord.writeZip(zipStream,sBaseName + RW_EXT,m_ocRW);
            }
        }

        // Secret Store
        if ((iOptions & 2) != 0) {
            // Only if there is data
            if (m_ocSS != null) {
                Vector vRecsSS = m_ocSS.getRecords();
                iNumRecordsSS = vRecsSS.size();
                DumpRecord.writeZip(zipStream,sBaseName + SS_EXT,m_ocSS);
            }
        }

        // User Settings
        DumpLog.log("  Writing " + sBaseName + FILE_EXT + " file for: [" + m_sObject + "]");
        zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));
        Properties props = new Properties();
        props.setProperty(PROP_OBJECT,m_sObject);
        // The GUID is set only when present, because Properties rejects null values with a
        // NullPointerException. m_sObject and m_sClass get no such check and must be non-null.
        if (m_sGUID != null) {
            props.setProperty(PROP_GUID,m_sGUID);
        }
        props.setProperty(PROP_CLASS,m_sClass);
        // A null list adds no keys. For example, ["a","b"] becomes GUIDList0=a and GUIDList1=b.
        DumpUtil.outputPropList(PROP_GUIDLIST,m_vGUIDList,props);
        DumpUtil.outputPropList(PROP_ACCEPTLIST,m_vAcceptList,props);
        DumpUtil.outputPropList(PROP_ASSIGNLIST,m_vAssignList,props);
        DumpUtil.outputPropList(PROP_INVITELIST,m_vInviteList,props);
        DumpUtil.outputPropList(PROP_APPROVEDLIST,m_vApprovedList,props);
        DumpUtil.outputPropList(PROP_DENIEDLIST,m_vDeniedList,props);
        props.setProperty(PROP_NUMRECORDSRO,Integer.toString(iNumRecordsRO));
        props.setProperty(PROP_NUMRECORDSRW,Integer.toString(iNumRecordsRW));
        props.setProperty(PROP_NUMRECORDSSS,Integer.toString(iNumRecordsSS));
        // store writes into the current entry and does not close the stream.
        props.store(zipStream, null);

        // End sub zip
        if ((iOptions & 8) == 8) {
            // Closing the inner stream writes the inner archive's central directory and flushes
            // the buffer into baos. Without it, baos would hold an incomplete zip. Only the
            // in-memory stream is closed, not the main archive.
            zipStream.close();
            zipStreamMain.write(baos.toByteArray());
        }
        // This closes whichever main entry is open: the nested .zip entry, or the .user entry in
        // flat mode.
        zipStreamMain.closeEntry();
    }

    /**
     * Constructor that loads data from zip file.
     *
     * This can read the data out of either a uncompressed .zip file or a nested zip
     * file.
     *
     * @param zipFileMain a <code>ZipFile</code> value
     * @param sBaseName a <code>String</code> value
     * @param sPortalGUID a <code>String</code> value
     * @param iOptions an <code>int</code> value
     * @exception IOException if an error occurs
     */
    public DumpUser(
        ZipFile							zipFileMain,
        String							sBaseName,
        String							sPortalGUID,
        int								iOptions
    ) throws IOException
    {
        ZipFile zipFile = null;

        String sTemp = null;
        int iNumRecordsRO = 0;
        int iNumRecordsRW = 0;
        int iNumRecordsSS = 0;
        DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");
        boolean bZipped = false;
        File fTemp = null;
        ZipEntry ze = null;
        // The flat layout is tried first; the nested .zip entry is the fallback.
        ze = zipFileMain.getEntry(sBaseName + FILE_EXT);
        // Non-zipped?
        if (ze == null) {
            ze = zipFileMain.getEntry(sBaseName + ".zip");
            if (ze == null) {
                throw new IOException("File [" + sBaseName + "] not found.");
            }
            // Copy nested zip file to a temporary file
            fTemp = File.createTempFile("NPSDump",null);
            FileOutputStream fos = new FileOutputStream(fTemp);
            InputStream is = zipFileMain.getInputStream(ze);
            // Read all at one time to get the whole entry
            int iSize = (int)ze.getSize();
            byte [] ba = new byte[iSize];
            int iOffset = 0;
            int iRead = 0;
            while (iOffset < iSize && ((iRead = is.read(ba,iOffset,iSize - iOffset)) >= 0)) {
                iOffset += iRead;
            }
            fos.write(ba);
            fos.close();
            bZipped = true;
            // Re-open as zip file
            zipFile = new ZipFile(fTemp);
            ze = zipFile.getEntry(sBaseName + FILE_EXT);
        } else {
            zipFile = zipFileMain;
        }
        Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));
        m_sObject = prop.getProperty(PROP_OBJECT);
        m_sGUID = prop.getProperty(PROP_GUID);
        m_sClass = prop.getProperty(PROP_CLASS);
        // Record counts may be missing
        sTemp = prop.getProperty(PROP_NUMRECORDSRO);
        if (sTemp != null) {
            // A count that is present but not a number throws NumberFormatException out of the
            // constructor.
            iNumRecordsRO = Integer.parseInt(sTemp);
        }
        sTemp = prop.getProperty(PROP_NUMRECORDSRW);
        if (sTemp != null) {
            iNumRecordsRW = Integer.parseInt(sTemp);
        }
        sTemp = prop.getProperty(PROP_NUMRECORDSSS);
        if (sTemp != null) {
            iNumRecordsSS = Integer.parseInt(sTemp);
        }

        // RO
        m_ocRO = DumpRecord.readZip(zipFile,m_sObject,sPortalGUID,sBaseName + RO_EXT,iNumRecordsRO,"bhConfig");
        if ((iOptions & 1) != 0) {
            // RW
            m_ocRW = DumpRecord.readZip(zipFile,m_sObject,sPortalGUID,sBaseName + RW_EXT,iNumRecordsRW,"bhConfigRW");
        }
        if ((iOptions & 2) != 0) {
            // Secret Store
            m_ocSS = DumpRecord.readZip(zipFile,m_sObject,sPortalGUID,sBaseName + SS_EXT,iNumRecordsSS,"bhConfigSecretStore");
        }

        // readPropList returns null when index 0 is absent and stops at the first gap. For
        // example, GUIDList0, GUIDList1 and GUIDList3 give a two-element list.
        m_vGUIDList = DumpUtil.readPropList(PROP_GUIDLIST,prop);
        m_vAcceptList = DumpUtil.readPropList(PROP_ACCEPTLIST,prop);
        m_vAssignList = DumpUtil.readPropList(PROP_ASSIGNLIST,prop);
        m_vInviteList = DumpUtil.readPropList(PROP_INVITELIST,prop);
        m_vApprovedList = DumpUtil.readPropList(PROP_APPROVEDLIST,prop);
        m_vDeniedList = DumpUtil.readPropList(PROP_DENIEDLIST,prop);

        // Cleanup
        if (bZipped) {
            // Only the temporary inner archive is closed and deleted; the caller's archive stays
            // open.
            zipFile.close();
            fTemp.delete();
        }
    }

    /**
     * Write data to eDirectory Portal.
     * Here we write all the data back to the user object and set
     * the trustee rights on its attributes.
     *
     * @param pc a <code>PortalConnection</code> value
     * @param sPortalObject a <code>String</code> value
     * @param iOptions an <code>int</code> value
     * @param iItemNumber an <code>int</code> value
     * @param iNumItems an <code>int</code> value
     * @exception PortalDirectoryException if an error occurs
     */
    public void writeObject(
        PortalConnection				pc,
        String							sPortalObject,
        int								iOptions,
        int								iItemNumber,
        int								iNumItems
    ) throws PortalDirectoryException
    {
        //
        // Object
        //
        StringBuffer sb = new StringBuffer();
        // The log line has the form "  Modifying <class> object: [<name>] (3/10)", using the
        // caller's item number and total.
        sb.append("  Modifying ");
        sb.append(m_sClass);
        sb.append(" object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());

        // bhConfig is always requested. RW and secret store are added only when their option bit
        // is set and their config exists. bhCmAcceptList is added once when any of the five list
        // fields is non-empty.
        Vector vAuxAttrs = new Vector();
        vAuxAttrs.add("bhConfig");

        // iRightsCount sizes the trustee arrays and must match the number of slots filled below.
        // Example: RO present (2), bit 1 set (1), bit 2 clear, and a GUID list of three entries
        // (1) gives 4 slots: bhConfig, bhObjectGUID, bhConfigRW, bhGUIDList. If a counting branch
        // and a filling branch disagree, the arrays overflow or carry null slots.
        int iRightsCount = 0;
        if (m_ocRO != null) {
            iRightsCount += 2;		// GUID as well as bhConfig
        }
        if ((iOptions & 1) != 0) {
            iRightsCount++;
            if (m_ocRW != null) {
                vAuxAttrs.add("bhConfigRW");
            }
        }
        if ((iOptions & 2) != 0) {
            iRightsCount++;
            if (m_ocSS != null) {
                vAuxAttrs.add("bhConfigSecretStore");
            }
        }
        if ((m_vGUIDList != null) && (m_vGUIDList.size() > 0)) {
            iRightsCount++;
        }
        if (((m_vAcceptList != null) && (m_vAcceptList.size() > 0)) ||
            ((m_vAssignList != null) && (m_vAssignList.size() > 0)) ||
            ((m_vInviteList != null) && (m_vInviteList.size() > 0)) ||
            ((m_vApprovedList != null) && (m_vApprovedList.size() > 0)) ||
            ((m_vDeniedList != null) && (m_vDeniedList.size() > 0))) {
            vAuxAttrs.add("bhCmAcceptList");
        }
        String [] saAuxAttrs = new String[vAuxAttrs.size()];
        vAuxAttrs.toArray(saAuxAttrs);
        // If adding auxiliary classes fails, the failure is logged and the method returns before
        // any attribute or trustee is written, so one bad object does not stop the caller's loop.
        try {
            pc.addAuxClasses(m_sObject,saAuxAttrs);
        } catch (PortalDirectoryException e) {
            DumpLog.log("Object " + m_sObject + " may not exist.");
            DumpLog.log(e.getLocalizedMessage());
            return;
        }
        if (m_sGUID != null) {
            // The GUID is written back as the bytes it was decoded from, using the default
            // charset.
            pc.writeByteArrayAttribute(m_sObject,"bhObjectGUID",m_sGUID.getBytes());
        }

        String[] saAttr = null;
        int[] iaRights = null;
        boolean[] baSubtree = null;
        boolean[] baOverwrite = null;
        String[] saTrusteeObject = null;
        int iRightsIndex = 0;
        // These five parallel arrays describe one trustee assignment per index, filled in order
        // through iRightsIndex.
        saTrusteeObject = new String[iRightsCount];
        saAttr = new String[iRightsCount];
        iaRights = new int[iRightsCount];
        baSubtree = new boolean[iRightsCount];
        baOverwrite = new boolean[iRightsCount];

        //
        // Records
        //
        // RO
        if (m_ocRO != null) {
            // RO
            saTrusteeObject[iRightsIndex] = m_sObject;
            saAttr[iRightsIndex] = "bhConfig";
            // The RO and GUID slots get rights value 2; RW and secret store get 6; subtree and
            // overwrite are false for every slot.
            iaRights[iRightsIndex] = 2;
            baSubtree[iRightsIndex] = false;
            baOverwrite[iRightsIndex] = false;
            iRightsIndex++;
            // GUID
            saTrusteeObject[iRightsIndex] = m_sObject;
            saAttr[iRightsIndex] = "bhObjectGUID";
            iaRights[iRightsIndex] = 2;
            baSubtree[iRightsIndex] = false;
            baOverwrite[iRightsIndex] = false;
            iRightsIndex++;
            // Write RO data
            m_ocRO.writePortalRecords(pc);
        }
        // RW
        if ((iOptions & 1) != 0) {
            // The RW slot is filled whenever bit 1 is set, even when m_ocRW is null, matching how
            // iRightsCount was incremented.
            saTrusteeObject[iRightsIndex] = m_sObject;
            saAttr[iRightsIndex] = "bhConfigRW";
            iaRights[iRightsIndex] = 6;
            baSubtree[iRightsIndex] = false;
            baOverwrite[iRightsIndex] = false;
            iRightsIndex++;
            // Only if there is data
            if (m_ocRW != null) {
                m_ocRW.writePortalRecords(pc);
            }
        }
        // Secret Store
        if ((iOptions & 2) != 0) {
            saTrusteeObject[iRightsIndex] = m_sObject;
            saAttr[iRightsIndex] = "bhConfigSecretStore";
            iaRights[iRightsIndex] = 6;
            baSubtree[iRightsIndex] = false;
            baOverwrite[iRightsIndex] = false;
            iRightsIndex++;
            // Only if there is data
            if (m_ocSS != null) {
                m_ocSS.writePortalRecords(pc);
            }
        }

        //
        // GUID List
        //
        if (m_vGUIDList != null && m_vGUIDList.size() > 0) {
            // The slot and the write happen only for a non-empty list, matching the count
            // condition above.
            saTrusteeObject[iRightsIndex] = m_sObject;
            saAttr[iRightsIndex] = "bhGUIDList";
            iaRights[iRightsIndex] = 2;
            baSubtree[iRightsIndex] = false;
            baOverwrite[iRightsIndex] = false;
            iRightsIndex++;
            String[] saTemp = new String[m_vGUIDList.size()];
            m_vGUIDList.toArray(saTemp);
            pc.writeMultiStringAttribute(m_sObject,"bhGUIDList",saTemp,true);
        }

        //
        // Collection Manager lists
        //
        writeGUIDList(pc,"bhCmAcceptList",m_vAcceptList);
        writeGUIDList(pc,"bhCmAssignList",m_vAssignList);
        writeGUIDList(pc,"bhCmInviteList",m_vInviteList);
        writeGUIDList(pc,"bhCmApprovedList",m_vApprovedList);
        writeGUIDList(pc,"bhCmDeniedList",m_vDeniedList);

        // Trustees are set once, after every attribute write has succeeded. An exception from an
        // earlier write skips this call.
        pc.addTrustees(m_sObject,saTrusteeObject,saAttr,iaRights,baSubtree,baOverwrite);
    }

    /**
     * Write a detailed report of this <code>DumpUser</code> instance.
     *
     * @param bw a <code>BufferedWriter</code> value
     * @param sPortalGUID a <code>String</code> value
     * @param iOptions an <code>int</code> value
     * @param iItemNumber an <code>int</code> value
     * @param iNumItems an <code>int</code> value
     * @param dp a <code>DumpPortal</code> value
     * @exception IOException if an error occurs
     */
    public void writeReport(
        BufferedWriter				bw,
        String							sPortalGUID,
        int								iOptions,
        int								iItemNumber,
        int								iNumItems,
        DumpPortal						dp
    ) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  Reporting on ");
        sb.append(m_sClass);
        sb.append(" object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());

        // Objects without read-only records produce only the log line and no report section.
        if (m_ocRO == null || m_ocRO.getRecordCount() == 0) {
            return;
        }

        // Run inheritance
        Inheritance inherit = new Inheritance();
        // Inheritance resolves the effective schemes from the portal GUID, this object's GUID and
        // its read-only config.
        inherit.readAll(sPortalGUID,m_sGUID,m_ocRO,true,true,true);

        Scheme sch = null;
        GadgetAssignment ga = null;
        Vector vGA = null;
        ConfigData cdSettings = null;
        String sTemp = null;
        String[] saSettings = null;
        String[] saValues = null;
        Vector vValues = null;
        Properties props = null;

        // Paint Branding scheme
        sch = inherit.getBrandingAreaScheme();
        // The branding scheme is reported first, then each object scheme. A null scheme vector
        // ends the report after the branding part.
        if (sch != null) {
            DumpPortal.writeSchemeReport(m_sObject,sch,bw,dp);
        }

        // Paint other schemes
        Vector vSchemes = inherit.getObjectSchemes();
        if (vSchemes == null) {
            return;
        }
        for (int i = 0; i < vSchemes.size(); i++) {
            sch = (Scheme)vSchemes.elementAt(i);
            DumpPortal.writeSchemeReport(m_sObject,sch,bw,dp);
        }
    }

    /**
     * Indicates if this <code>DumpUser</code> instance has data for us
     * to write to an eDirectory Portal.
     *
     * @return a <code>boolean</code> value
     */
    public boolean hasData()
    {
        // The result is true when any of the three record sets has records or any of the six lists
        // is non-empty. For example, an empty RO set with a one-entry DeniedList still returns
        // true.
        boolean bRet = false;

        // Records
        if (m_ocRO != null) {
            if (m_ocRO.getRecordCount() > 0) {
                bRet = true;
            }
        }
        if (m_ocRW != null) {
            if (m_ocRW.getRecordCount() > 0) {
                bRet = true;
            }
        }
        if (m_ocSS != null) {
            if (m_ocSS.getRecordCount() > 0) {
                bRet = true;
            }
        }
        // GUID List
        if ((m_vGUIDList != null) && (m_vGUIDList.size() > 0)) {
            bRet = true;
        }
        // CM Lists
        if ((m_vAcceptList != null) && (m_vAcceptList.size() > 0)) {
            bRet = true;
        }
        if ((m_vAssignList != null) && (m_vAssignList.size() > 0)) {
            bRet = true;
        }
        if ((m_vInviteList != null) && (m_vInviteList.size() > 0)) {
            bRet = true;
        }
        if ((m_vApprovedList != null) && (m_vApprovedList.size() > 0)) {
            bRet = true;
        }
        if ((m_vDeniedList != null) && (m_vDeniedList.size() > 0)) {
            bRet = true;
        }

        return(bRet);
    }

    /**
     * Each list is pruned in place of GUIDs that dp.lookupGUID cannot resolve; null lists are
     * skipped. Calling this before writeObject or writeZip means only resolvable GUIDs are saved.
     */
    public void validateGUIDLists(DumpPortal dp)
    {
        DumpUtil.validateGUIDList(dp,m_vGUIDList);
        DumpUtil.validateGUIDList(dp,m_vAcceptList);
        DumpUtil.validateGUIDList(dp,m_vAssignList);
        DumpUtil.validateGUIDList(dp,m_vInviteList);
        DumpUtil.validateGUIDList(dp,m_vApprovedList);
        DumpUtil.validateGUIDList(dp,m_vDeniedList);
    }

    //
    // Private utility methods
    //
    private void writeGUIDList(
        PortalConnection				pc,
        String							sAttr,
        Vector							vList
    ) throws PortalDirectoryException
    {
        // A null or empty list leaves the attribute untouched rather than writing an empty value.
        if ((vList != null) && (vList.size() > 0)) {
            // Collection Manager list
            String [] saTemp = new String[vList.size()];
            vList.toArray(saTemp);
            pc.writeMultiStringAttribute(m_sObject,sAttr,saTemp,true);
        }
    }
}
