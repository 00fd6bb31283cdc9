import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.PageConfig;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

//----------------------------------------------------------------------------
// DumpPage
//
// This class encapsulates NPS page objects to make them easier to dump
// and restore to and from the file system.
//----------------------------------------------------------------------------

public class DumpPage
{

    //------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------

    private static final String RO_EXT = "-RO";
    /**
     * A page is stored as two zip entries, sBaseName + RO_EXT for its records and sBaseName +
     * FILE_EXT for its properties, the same layout DumpModule uses.
     */
    private static final String FILE_EXT = ".page";

    private static final String PROP_OWNER = "Owner";
    private static final String PROP_OBJECT = "Object";
    private static final String PROP_GUID = "GUID";
    private static final String PROP_NUMRECORDSRO = "NumRecordsRO"; 
    
    private static final String PROP_PAGE = "Page";
    private static final String PROP_PARENT_MODULE = "ParentModule";

    //------------------------------------------------------------------------
    // Member Variables
    //------------------------------------------------------------------------

    private String m_sObject = null;
    private ObjectConfig m_oc = null;
    private PageConfig m_pgConfig = null;
    /**
     * Read from the directory only by the PortalConnection constructor. After a restore from a zip
     * file it stays null, because user assignments are not stored in the archive.
     */
    private Vector m_vUserNames = null;


    //------------------------------------------------------------------------
    // Routine: DumpPage (PortalConnection)
    //
    // This routine creates a new DumpPage object to encapsulate a 
    // corresponding page object in the portal directory.
    //------------------------------------------------------------------------

    public DumpPage (PortalConnection pc, String sObject, 
        String sPortalGUID) throws PortalDirectoryException
    {
        // save our page object name
        m_sObject = sObject;

        // create an object to hold our page configuration
        m_pgConfig = new PageConfig(pc, m_sObject);

        // specify our portal GUID
        m_pgConfig.setPortalGUID(sPortalGUID);        
        
        // create an object to hold object configuration records
        m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");

        // read this object's configuration records
        m_oc.read(pc);

        // read the page assignment list
        m_vUserNames = m_pgConfig.getAssignmentList(pc);
    }
    
    
    //------------------------------------------------------------------------
    // Routine: writeZip (ZipOutputStream, String)
    //
    // This routine writes this page's configration information to the 
    // stream specified in zipStream.  Since this method is used during a
    // backup operation there's no need to write out the PageConfig but
    // just create a file and store all of the page's configuration
    // information.  In particular, the page object's DN, GUID, and
    // read only properties are stored.
    //------------------------------------------------------------------------

    public void writeZip (ZipOutputStream zipStream, String sBaseName)
        throws IOException
    {
        String sTemp = null;
        StringBuffer sb = null;
        String sFileName = null;
        int iNumRecords = 0;
        // The count is taken before writing so that NumRecordsRO always matches what
        // DumpRecord.writeZip stores for this page.
        Vector vRecs = m_oc.getRecords();

        iNumRecords = vRecs.size();
        
        // create a string with a file name to store this page's Records
        // into and output it
        DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);
        
        // create the file
        DumpLog.log("  Writing " + sBaseName + FILE_EXT + 
            " file for: [" + m_sObject + "]");
        zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));

        // create a properties object so we can write out page
        // information
        Properties props = new Properties();

        //
        // start writing out page information
        //
        props.setProperty(PROP_OBJECT, m_sObject);

        // add the GUID
        props.setProperty(PROP_GUID, m_pgConfig.getGUID());

        // add the page owner list
        DumpUtil.outputPropList(PROP_OWNER, m_pgConfig.getOwnerList(), props);
        
        // add the parent module list
        DumpUtil.outputPropList(PROP_PARENT_MODULE, 
            m_pgConfig.getParentModuleList(), props);
            
        props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));                              

        // write the properties
        props.store(zipStream, null);
        zipStream.closeEntry();
    }


    //------------------------------------------------------------------------
    // Routine: DumpPage (ZipFile)
    //
    // This routine creates a new DumpPage object to encapsulate page
    // information stored on disk.
    //------------------------------------------------------------------------

    public DumpPage (ZipFile zipFile, String sBaseName, String sPortalGUID)
        throws IOException
    {
        String sTemp = null;
        int iNumRecords = 0;
        
        // create a string that stores the file we're reading data from
        DumpLog.log("  Reading file: [" +  sBaseName + FILE_EXT + "]");

        // open the file
        ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);
        Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

        // create a PageConfig object to hold our page configuration
        m_pgConfig = new PageConfig();

        // read the page object name
        m_sObject = prop.getProperty(PROP_OBJECT);
        m_pgConfig.setFDN(m_sObject);

        // read the GUID
        sTemp = prop.getProperty(PROP_GUID);
        m_pgConfig.setGUID(sTemp);

        // read the page owner list
        Vector vOwners = DumpUtil.readPropList(PROP_OWNER, prop);
        // An empty owner list is not set, so PageConfig keeps whatever owner list it starts with.
        if ((vOwners != null) && (vOwners.size() > 0))
        {
            m_pgConfig.setOwnerList(vOwners);
        }
        
        // read the parent module list
        m_pgConfig.setParentModuleList(DumpUtil.readPropList(PROP_PARENT_MODULE, prop));
        
        // read the number of Records we expect to process
        sTemp = prop.getProperty(PROP_NUMRECORDSRO);
        // A missing NumRecordsRO key means 0 records are expected; a non-numeric value throws
        // NumberFormatException.
        if (sTemp != null)
        {
            iNumRecords = Integer.parseInt(sTemp);
        }
        
        // read in the ObjectConfig
        m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, 
            sBaseName + RO_EXT, iNumRecords);
    }


    //------------------------------------------------------------------------
    // Routine: writeObject
    //
    // This routine writes the object information to the portal database.
    //------------------------------------------------------------------------

    public void writeObject(PortalConnection pc, String sPortalObject, 
        int iItemNumber, int iNumItems) throws PortalDirectoryException
    {
        boolean bExists = false;

        // determine if this portal object already exists
        try {
            // Any PortalDirectoryException from the lookup is taken to mean the page does not
            // exist, which leads to createObject.
            DumpPortal.getCachedObjectType(pc, m_sObject);
            bExists = true;
        } catch (PortalDirectoryException e) {
            bExists = false;
        }
        
        // now that we're ready to write the child nps object we can do it
        if (bExists == true) {
            updateObject(pc, sPortalObject, iItemNumber, iNumItems);
        } else {
            // indicate what we're creating 
            StringBuffer sb = new StringBuffer();
            sb.append("  Creating page object: [");
            sb.append(m_sObject);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(iItemNumber));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());
            
            m_pgConfig.createObject(pc, m_sObject, sPortalObject);
        }
        
        // add this page's owners back
        Vector vOwners = m_pgConfig.getOwnerList();
        if (vOwners != null) {
            String sTemp = null;
            for (int i = 0; i < vOwners.size(); i++) {
                sTemp = (String)vOwners.elementAt(i);
                
                try {
                    m_pgConfig.addOwner(pc, sTemp);
                } catch (PortalDirectoryException ex) {
                    DumpLog.log("  Error adding page owner: " + sTemp);
                    DumpLog.log(ex.getLocalizedMessage());
                }
            }
        }

        // update our object configuration
        if (m_oc != null) {
            m_oc.writePortalRecords(pc);
        }
    }


    //------------------------------------------------------------------------
    // Routine: updateObject
    //
    // This routine updates a page object using the specified data.
    //------------------------------------------------------------------------
    
    private void updateObject(PortalConnection pc, String sPortalObject,
        int iItemNumber, int iNumItems) throws PortalDirectoryException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  Updating page object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());
        
        // set our portal object DN and write the page configuration
        m_pgConfig.setPortalDN(sPortalObject);
        m_pgConfig.writeParameters(pc);
        
        // write this page's GUID
        pc.writeByteArrayAttribute(m_sObject, 
                "bhObjectGUID", 
                m_pgConfig.getGUID().getBytes());
    }


    //------------------------------------------------------------------------
    // Routine: writeReport
    //
    // This routine writes the page information to a stream specified in 
    // bw in XML format for export to reporting applications.
    //------------------------------------------------------------------------

    public void writeReport (BufferedWriter bw, String sPortalGUID, int iOptions,
        int iItemNumber, int iNumItems, DumpPortal dp) throws IOException
    {
        String sTemp = null;
        Vector vTemp = null;

        // show we're doing something
        StringBuffer sb = new StringBuffer();
        sb.append("  Reporting on page object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());
        
        // dump our page configuration to the specified stream
        XmlUtil.writeStartTag("Page", bw);
        XmlUtil.writeCDataTag("DN", m_sObject, bw);
        sTemp = m_pgConfig.getName();
        // Name is written even when null; what writeCDataTag does with a null value is up to
        // XmlUtil.
        XmlUtil.writeCDataTag("Name", sTemp, bw);
        sTemp = m_pgConfig.getDescription();
        if (sTemp != null) {
            XmlUtil.writeCDataTag("Description", sTemp, bw);
        }
        
        // write the owner list
        vTemp = m_pgConfig.getOwnerList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("Owner", sTemp, bw);
            }
        }
        
        // write the parent module list
        vTemp = m_pgConfig.getParentModuleList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("ParentModule", sTemp, bw);
            }
        }       
        
        // write out any scheme information, if needed
        if ((m_oc != null) && (m_oc.getRecordCount() > 0)) {
            // first we need to create our inheritance object and have it
            // read the permissions for our page object
            Scheme sch = null;
            Inheritance inherit = new Inheritance();
            inherit.readAll(sPortalGUID, m_pgConfig.getGUID(), m_oc, true, true, true);

            // assign the page configurations inheritance object to the one 
            // just created
            m_pgConfig.setInheritance(inherit);

            // now that we have the information we can write it to the report 
            // stream
            Vector vSchemes = inherit.getObjectSchemes();
            if (vSchemes != null) {
                for (int i = 0; i < vSchemes.size(); i++) {
                    sch = (Scheme)vSchemes.elementAt(i);
                    DumpPortal.writeSchemeReport(m_sObject, sch, bw, dp);                    
                }
            }
        }
            
        XmlUtil.writeEndTag("Page", bw);
    }

    //------------------------------------------------------------------------
    // Routine: getGUID
    //
    // This routine returns this page's GUID, if it's set.
    //------------------------------------------------------------------------

    public String getGUID ()
    {
        if (m_pgConfig != null) {
            return (m_pgConfig.getGUID());
        }

        return (null);
    }
    
    
    //------------------------------------------------------------------------
    // Routine: getUsers
    //
    // This routine returns this page's user list, if it's set.
    //------------------------------------------------------------------------

    public Vector getUsers ()
    {
        // Returns null for a page restored from a zip file, since only the directory constructor
        // fills the list.
        return (m_vUserNames);        
    }
}
