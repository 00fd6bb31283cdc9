import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

//----------------------------------------------------------------------------
// DumpModule
//
// This class encapsulates NPS module objects to make them easier to dump
// and restore to and from the file system.
//----------------------------------------------------------------------------

public class DumpModule
{

    //------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------

    private static final String RO_EXT = "-RO";
    /**
     * Each module is stored as two zip entries sharing one base name: sBaseName + RO_EXT holds the
     * configuration records and sBaseName + FILE_EXT holds the properties written below. Both
     * constructors rely on these suffixes matching.
     */
    private static final String FILE_EXT = ".module";

    private static final String PROP_OBJECT = "Object";
    private static final String PROP_GUID = "GUID";
    private static final String PROP_LOCATION = "Location";
    private static final String PROP_VERSION = "Version";
    private static final String PROP_NUMRECORDSRO = "NumRecordsRO"; 

    private static final String PROP_MODULE = "Module";

    private static final String PROP_GADGET = "Gadget";
    private static final String PROP_PAGE = "Page";
    private static final String PROP_THEME = "Theme";
    private static final String PROP_PAGE_SET = "PageSet";
    private static final String PROP_CHILD_MODULE = "ChildModule";
    private static final String PROP_PARENT_MODULE = "ParentModule";

    //------------------------------------------------------------------------
    // Member Variables
    //------------------------------------------------------------------------

    private String m_sObject = null;
    /**
     * Package-private, unlike the other members, so classes in the same package can reach the
     * module configuration directly.
     */
    ModuleConfig m_mc = null;
    private ObjectConfig m_oc = null;


    //------------------------------------------------------------------------
    // Routine: DumpModule (PortalConnection)
    //
    // This routine creates a new DumpModule object to encapsulate a 
    // corresponding module object in the portal directory.
    //------------------------------------------------------------------------

    public DumpModule (PortalConnection pc, String sObject, 
        String sPortalGUID) throws PortalDirectoryException
    {
        // save our module object name
        m_sObject = sObject;

        // create an object to hold our module configuration
        m_mc = new ModuleConfig(pc, m_sObject, sPortalGUID);

        // create an object to hold object configuration records
        m_oc = new ObjectConfig(sPortalGUID, sObject, "bhConfig");

        // read this object's configuration records
        m_oc.read(pc);
    }


    //------------------------------------------------------------------------
    // Routine: getFDN
    //
    // This routine returns the object's DN.
    //------------------------------------------------------------------------

    public String getFDN()
    {
        return (m_sObject);
    }


    //------------------------------------------------------------------------
    // Routine: writeZip (ZipOutputStream, String)
    //
    // This routine writes this module's configration information to the 
    // stream specified in zipStream.  Since this method is used during a
    // backup operation there's no need to write out the ModuleConfig but
    // just create a file and store all of the module's configuration
    // information.  In particular, the module object's DN, GUID, and
    // read only properties are stored.
    //------------------------------------------------------------------------

    public void writeZip (ZipOutputStream zipStream, String sBaseName)
        throws IOException
    {
        StringBuffer sb = null;
        String sTemp = null;
        String[] saTemp = null;
        Vector vList = null;
        int iNumRecords = 0;
        // The record count is taken before anything is written so that NumRecordsRO matches
        // exactly what DumpRecord.writeZip stores; the restore constructor passes this count back
        // to DumpRecord.readZip.
        Vector vRecs = m_oc.getRecords();

        iNumRecords = vRecs.size();

        // create a string with a file name to store this module's records
        // into
        DumpRecord.writeZip(zipStream, sBaseName + RO_EXT, m_oc);

        // create the file
        DumpLog.log("  Writing " + sBaseName + FILE_EXT + 
            " file for: [" + m_sObject + "]");
        // Everything written to zipStream from here until closeEntry belongs to the .module entry.
        zipStream.putNextEntry(new ZipEntry(sBaseName + FILE_EXT));

        // create a properties object so we can write out module
        // information
        Properties props = new Properties();

        //
        // start writing out module information
        //
        props.setProperty(PROP_OBJECT, m_sObject);

        // add the GUID
        props.setProperty(PROP_GUID, m_mc.getGUID());

        // add the module's object lists
        vList = m_mc.getGadgetList();
        // Empty or null lists are left out of the properties entirely. On restore, readPropList
        // then sees no keys for that name, so an empty list and a missing list come back the same
        // way.
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_GADGET, vList, props);
        }

        vList = m_mc.getPageList();
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_PAGE, vList, props);
        }

        vList = m_mc.getThemeList();
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_THEME, vList, props);
        }

        vList = m_mc.getPageSetList();
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_PAGE_SET, vList, props);
        }

        vList = m_mc.getChildModuleList();
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_CHILD_MODULE, vList, props);
        }

        vList = m_mc.getParentModuleList();
        if ((vList != null) && (vList.size() > 0))
        {
            DumpUtil.outputPropList(PROP_PARENT_MODULE, vList, props);
        }
        
        // set the number of records we're writing out
        props.setProperty(PROP_NUMRECORDSRO, Integer.toString(iNumRecords));

        // if the version is set store that
        sTemp = m_mc.getVersion();
        // An empty version string is treated like no version and is not stored; on restore,
        // getProperty then returns null for it.
        if ((sTemp != null) && (sTemp.length() > 0))
        {
            props.setProperty(PROP_VERSION, sTemp);
        }

        // store any locations
        vList = m_mc.getLocation();
        // Unlike the object lists above, locations are passed on without a null or empty check, so
        // outputPropList has to cope with whatever getLocation returns.
        DumpUtil.outputPropList(PROP_LOCATION, vList, props);


        // write the properties
        props.store(zipStream, null);
        // Properties.store does not close the stream it writes to; closing only the entry keeps
        // zipStream open for the next object's entries.
        zipStream.closeEntry();
    }

    //------------------------------------------------------------------------
    // Routine: DumpModule (ZipFile)
    //
    // This routine creates a new DumpModule object to encapsulate module
    // information stored on disk.
    //------------------------------------------------------------------------

    public DumpModule (ZipFile zipFile, String sBaseName, String sPortalGUID)
        throws IOException
    {
        String sTemp = null;
        Vector vList = null;
        int iNumRecords = 0;

        // create a string that stores the file we're reading data from
        DumpLog.log("  Reading file: [" + sBaseName + FILE_EXT + "]");

        // open the file
        ZipEntry ze = zipFile.getEntry(sBaseName + FILE_EXT);
        // If the .module entry is missing, getEntry returns null and the input stream cannot be
        // opened, so the restore fails here rather than producing a partly filled module.
        Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

        // create a ModuleConfig object to hold our module configuration
        m_mc = new ModuleConfig();

        // read the module object name
        m_sObject = prop.getProperty(PROP_OBJECT);
        // The FDN comes only from the stored Object property. If that key is absent, m_sObject and
        // the FDN are null, and the record lookup below uses that null name.
        m_mc.setFDN(m_sObject);

        // read the GUID
        m_mc.setGUID(prop.getProperty(PROP_GUID));

        // read the module lists
        m_mc.setGadgetList(DumpUtil.readPropList(PROP_GADGET, prop));
        m_mc.setPageList(DumpUtil.readPropList(PROP_PAGE, prop));
        m_mc.setThemeList(DumpUtil.readPropList(PROP_THEME, prop));
        m_mc.setPageSetList(DumpUtil.readPropList(PROP_PAGE_SET, prop));
        m_mc.setChildModuleList(DumpUtil.readPropList(PROP_CHILD_MODULE, prop));
        m_mc.setParentModuleList(DumpUtil.readPropList(PROP_PARENT_MODULE, prop));
        
        // read the number of Records we expect to process
        sTemp = prop.getProperty(PROP_NUMRECORDSRO);
        // Archives without NumRecordsRO restore with a count of 0 records.
        if (sTemp != null)
        {
            iNumRecords = Integer.parseInt(sTemp);
        }

        // read in the ObjectConfig
        m_oc = DumpRecord.readZip(zipFile, m_sObject, sPortalGUID, 
            sBaseName + RO_EXT, iNumRecords);

        // read the module version
        m_mc.setVersion(prop.getProperty(PROP_VERSION));

        // read the locations
        m_mc.setLocation(DumpUtil.readPropList(PROP_LOCATION, prop));
    }

    
    //------------------------------------------------------------------------
    // Routine: writeObject
    //
    // This routine writes the object information to the portal database.
    //------------------------------------------------------------------------
    
    public void writeObject(PortalConnection pc, String sPortalObject,
        int iItemNumber, int iNumItems) throws PortalDirectoryException
    {
        String sParent = null;
        String sChild = null;
        boolean bExists = false;

        // determine if this portal object already exists
        try {
            DumpPortal.getCachedObjectType(pc, m_sObject);
            bExists = true;
        } catch (PortalDirectoryException e) {
            bExists = false;
        }
        
        // now that we're ready to write the child nps object we can do it
        if (bExists == true) {
            // An existing module keeps its directory data. Only its GUID and its link to the
            // portal are rewritten, while a missing module is created in full from m_mc.
            updateObject(pc, sPortalObject, iItemNumber, iNumItems);
        } else {
            // indicate what we're creating 
            StringBuffer sb = new StringBuffer();
            sb.append("  Creating module object: [");
            sb.append(m_sObject);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(iItemNumber));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());
            
            m_mc.createObject(pc, m_sObject, sPortalObject);
        }

        // update our object configuration
        if (m_oc != null) {
            m_oc.writePortalRecords(pc);
        }
    }


    //------------------------------------------------------------------------
    // Routine: updateObject
    //
    // This routine updates a module object using the specified data.
    //------------------------------------------------------------------------
    
    private void updateObject(PortalConnection pc, String sPortalObject,
        int iItemNumber, int iNumItems) throws PortalDirectoryException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  Updating module object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());
        
        // store the module GUID
        pc.writeByteArrayAttribute(m_sObject, 
                "bhObjectGUID", 
                m_mc.getGUID().getBytes());

        // link our module with the portal object
        pc.linkObjects(sPortalObject, "bhModuleList", 
                m_sObject, "bhPortalDN", true);
    }
    
    //------------------------------------------------------------------------
    // Routine: linkObject
    //
    // This routine updates a module's relationships (e.g. wires, links, 
    // templates, etc...) for the object in the directory.
    //------------------------------------------------------------------------
    
    public void linkObject(PortalConnection pc, int iItemNumber, int iNumItems)
        throws PortalDirectoryException
    {
        // report what we're doing
        StringBuffer sb = new StringBuffer();
        sb.append("  Linking module object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());        
        
        // write out our module parameters
        m_mc.writeParameters(pc);
    }


    //------------------------------------------------------------------------
    // Routine: writeReport
    //
    // This routine writes the module information to a stream specified in 
    // bw in XML format for export to reporting applications.
    //------------------------------------------------------------------------

    public void writeReport (BufferedWriter bw, String sPortalGUID, int iOptions,
        int iItemNumber, int iNumItems, DumpPortal dp) throws IOException
    {
        String sTemp = null;
        Vector vTemp = null;
        String[] saTemp = null;

        // show we're doing something
        StringBuffer sb = new StringBuffer();
        sb.append("  Reporting on module object: [");
        sb.append(m_sObject);
        sb.append("]");
        sb.append(" (");
        sb.append(Integer.toString(iItemNumber));
        sb.append("/");
        sb.append(Integer.toString(iNumItems));
        sb.append(")");
        DumpLog.log(sb.toString());

        // dump our module configuration to the specified stream
        XmlUtil.writeStartTag("Module", bw);
        XmlUtil.writeCDataTag("DN", m_sObject, bw);
        XmlUtil.writeCDataTag("GUID", m_mc.getGUID(), bw);
        
        // write the version (if set)
        sTemp = m_mc.getVersion();
        // Here only null is skipped, so an empty version still produces an empty Version element,
        // whereas writeZip leaves it out.
        if (sTemp != null) {
            XmlUtil.writeCDataTag("Version", sTemp, bw);
        }

        // write the locations
        vTemp = m_mc.getLocation();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("Location", sTemp, bw);
            }
        }        
        
        // write the gadgetlist object names
        vTemp = m_mc.getGadgetList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("Gadget", sTemp, bw);
            }
        }

        // write the pagelist object names
        vTemp = m_mc.getPageList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("Page", sTemp, bw);
            }
        } 
        
        // write the themelist object names
        vTemp = m_mc.getThemeList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("Theme", sTemp, bw);
            }
        } 

        // write the pagesetlist object names
        vTemp = m_mc.getPageSetList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("PageSet", sTemp, bw);
            }
        } 

        // write the childmodulelist object names
        vTemp = m_mc.getChildModuleList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("ChildModule", sTemp, bw);
            }
        } 
        
        // write the parentmodulelist object names
        vTemp = m_mc.getParentModuleList();
        if (vTemp != null) {
            for (int i=0; i<vTemp.size(); i++) {
                sTemp = (String)vTemp.elementAt(i);
                XmlUtil.writeCDataTag("ParentModule", sTemp, bw);
            }
        } 
        
        XmlUtil.writeEndTag("Module", bw);
    }


    //------------------------------------------------------------------------
    // Routine: getGUID
    //
    // This routine returns this module's GUID, if it's set.
    //------------------------------------------------------------------------

    public String getGUID ()
    {
        // Both constructors always set m_mc, so null is returned only if m_mc is cleared
        // elsewhere.
        if (m_mc != null)
        {
            return (m_mc.getGUID());
        }

        return (null);
    }
}
