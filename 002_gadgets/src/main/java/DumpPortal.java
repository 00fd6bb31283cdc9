/*
 * Captures a portal object and everything tied to it (gadgets, portal and dynamic groups, pages,
 * themes, page sets, communities, modules, users and config records) and moves that snapshot
 * between a live directory, a zip archive and an XML report. The directory constructor reads every
 * part through a PortalConnection; writeZip stores each part as a numbered zip entry plus a
 * P0.portal properties file holding the counts; the zip constructor uses those counts to rebuild
 * the same lists. writeObject restores the lists to a directory in a fixed dependency order, and
 * writeReport emits XML, passing itself so the per-object writers can reach lookupGUID and
 * lookupSpecialSetting. A static object-type cache and a static record counter are shared by all
 * instances.
 */
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.gadgets.html.HTMLGadget;
import com.novell.nps.gadgets.html.SetupEntry;
import com.novell.nps.gadgets.html.SetupEntryWrapper;
import com.novell.nps.gadgets.shortcut.ShortcutGadget;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Gathers, dumps, and creates the portal objects themselves.
 */
public class DumpPortal
{
   /**
    * Version label written as the NPSDumpVersion property of P0.portal and into the report header;
    * the zip constructor does not read it back.
    */
   public final static String DUMP_VERSION = "1.5 SP2 (20030305)";
   /**
    * Suffix of the top-level entry; joined with the base name it gives "P0.portal", the first
    * entry the zip constructor looks for.
    */
   private final static String FILE_EXT = ".portal";
   /**
    * Per-type infixes placed between the base name and a zero-based index, e.g. the third portal
    * group is stored as "P0-PG2" and the first user as "P0-U0"; writeZip and the zip constructor
    * must build the same names.
    */
   private final static String FILE_EXT_PG = "-PG";
   private final static String FILE_EXT_DG = "-DG";
   private final static String FILE_EXT_PAGE = "-PAGE";
   private final static String FILE_EXT_THEME = "-THEME";
   private final static String FILE_EXT_PAGE_SET = "-PAGESET";
   private final static String FILE_EXT_COMMUNITY = "-COMMUNITY";
   private final static String FILE_EXT_MODULE = "-MODULE";
   private final static String FILE_EXT_GADGET = "-G";
   private final static String FILE_EXT_USER = "-U";
   /**
    * Keys of P0.portal. The Num* keys say how many numbered entries of each type were written, and
    * the zip constructor relies on them to know which entry names exist, so they must match the
    * entries exactly.
    */
   private final static String PROP_CREATETIME = "CreateTime";
   private final static String PROP_DIRECTORY = "Directory";
   private final static String PROP_TREENAME = "TreeName";
   private final static String PROP_VENDORVERSION = "VendorVersion";
   private final static String PROP_NPSDUMPVERSION = "NPSDumpVersion";
   private final static String PROP_OBJECT = "Object";
   private final static String PROP_GUID = "GUID";
   private final static String PROP_NUMPORTALGROUPS = "NumPortalGroups";
   private final static String PROP_NUMDYNAMICGROUPS = "NumDynamicGroups";
   private final static String PROP_NUMGADGETS = "NumGadgets";
   private final static String PROP_NUMUSERS = "NumUsers";
   private final static String PROP_NUMRECORDS = "NumRecords";
   private final static String PROP_NUMPAGES = "NumPages";
   private final static String PROP_NUMTHEMES = "NumThemes";
   private final static String PROP_NUMPAGESETS = "NumPageSets";
   private final static String PROP_NUMCOMMUNITIES = "NumCommunities";
   private final static String PROP_NUMMODULES = "NumModules";
   private final static String PROP_VERSION = "Version";
   private final static String PROP_COMMUNITYCONTAINER = "CommunityContainer";
   private final static String PROP_PUBLICUSER = "PublicUser";
   private final static String PROP_LOCATION = "Location";
   private final static String PROP_CONTAINER = "Container";
   private final static String PROP_ADMIN = "Admin";
   /**
    * Root element name of the XML report produced by writeReport.
    */
   private final static String PROP_PORTALREPORT = "PortalReport";

   /**
    * Option bits, each a distinct power of two, so callers combine them with | and the code tests
    * them with (iOptions & X) == X. RW and SS widen the user search filter, PORTAL_ONLY stops the
    * zip constructor after the records, and ZIP_USERS is forced on by writeZip for large user
    * sets; the options are also handed on to DumpUser.
    */
   public final static int OPTION_RW = 1;
   public final static int OPTION_SS = 2;
   public final static int OPTION_PORTAL_ONLY = 4;
   public final static int OPTION_ZIP_USERS = 8;

   /**
    * DN of the portal object being dumped or restored; it is the parent DN passed to every child
    * writeObject call.
    */
   private String m_sObject = null;
   /**
    * Lists of Dump* wrappers, one per object, filled by either constructor; their order fixes the
    * zip entry indexes and the progress numbering. In a zip-built instance with OPTION_PORTAL_ONLY
    * they stay null.
    */
   private Vector m_vGadgets = null;
   private Vector m_vUsers = null;
   private Vector m_vPGroups = null;
   private Vector m_vDGroups = null;
   /**
    * The portal's bhConfig records; read from the directory or through DumpRecord from zip, and
    * its first record supplies the config settings used by writeObject.
    */
   private ObjectConfig m_oc = null;

   /**
    * Used as a set of DNs (each key maps to itself) collecting every entry referenced by gadgets,
    * pages, themes, page sets, communities and the attribute search; only the directory
    * constructor creates it.
    */
   private Hashtable m_htUsers = null;
   /**
    * Maps a GUID string to the page, theme, page set, community or module wrapper holding it, so
    * lookupGUID can resolve references. Only the directory constructor fills it; a zip-built
    * instance leaves it null and lookupGUID then returns null.
    */
   private Hashtable m_htGUIDs = null;

   /**
    * Directory facts recorded at dump time and echoed into P0.portal and the report; null values
    * are left out of both.
    */
   private String m_sTreeName = null;
   private String m_sVendorVersion = null;
   private String m_sDirectory = null;
   /**
    * Creation timestamp as text, formatted at the end of the directory constructor or read back
    * from P0.portal.
    */
   private String m_sDate = null;

   private Vector m_vPages = null;
   private Vector m_vThemes = null;
   private Vector m_vPageSets = null;
   private Vector m_vCommunities = null;
   private Vector m_vAdmins = null;
   private Vector m_vModules = null;

   /**
    * Holds the portal's own attributes (GUID, version, containers, public user, location) and the
    * DN lists of its parts; its GUID is passed to every child wrapper.
    */
   private PCO m_pco = null;
   /**
    * Static cache from DN to object class, shared by every DumpPortal in the JVM and never
    * cleared; keys are compared exactly as given, so the same DN in a different case is fetched
    * again.
    */
   private static Hashtable m_htObjectTypes = null;
   // Cache of gadget instance classes, keyed by gadget DN
   private Hashtable m_htGadgetClasses = null;

   /**
    * Static count of config records written during the current writeZip; reset at its start,
    * raised through addRecord and printed in its closing summary.
    */
   private static int m_iTotalRecords = 0;

   /*
    * DumpPortal constructor
    */
   public DumpPortal(PortalConnection pc, String sObject, int iOptions)
   throws PortalDirectoryException
   {
      StringBuffer sb = null;
      Vector vTemp = null;

      // Created before any loop because addPortalGUID writes into it while pages and the other
      // parts are read.
      m_htGUIDs = new Hashtable();

      m_sObject = sObject;

      // Read under the same key as PROP_DIRECTORY and written back under it by writeZip.
      Properties props = pc.getProperties();
      m_sDirectory = props.getProperty("Directory");
      m_sTreeName =
         pc.readStringAttribute("", "directoryTreeName");
      m_sVendorVersion =
         pc.readStringAttribute("", "vendorVersion");

      // The PCO reads the portal entry, then its groups, schemes and modules; the DN lists
      // consumed by the loops below come from these reads, so they must come first.
      m_pco = new PCO(pc, m_sObject);
      m_pco.readPortalGroups(pc);
      m_pco.readPortalSchemes(pc);
      m_pco.readModules(pc);

      // Read object config list
      m_oc = new ObjectConfig(null, m_sObject, "bhConfig");
      m_oc.read(pc);

      // Admin DNs are kept as plain strings; writeObject later grants each of them access.
      m_vAdmins = PCO.getAdminList(pc, m_sObject);

      // Read Gadget info
      m_vGadgets = new Vector();
      m_htUsers = new Hashtable();
      String sDN = null;
      DumpGadget dg = null;
      Vector vUserNames = null;
      // Each gadget is read in full and the DNs it is assigned to are merged into m_htUsers;
      // gadgets are not entered in the GUID map.
      vTemp = m_pco.getGadgetDNList();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            // Progress counts from 1, e.g. the second of five gadgets logs "(2/5)".
            sb = new StringBuffer();
            sb.append("  Reading gadget information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dg = new DumpGadget(pc, sDN, m_pco.getGUID());

            m_vGadgets.addElement(dg);
            vUserNames = dg.getUsers();
            addPortalUsers(vUserNames);
         }
      }

      // Read user info
      // This list is filled based on the following search (and the gadget
      // user assignments we just retrieved above)
      sb = new StringBuffer();
      // Filter trace: with no options the result is "(|(bhConfig=*))"; with OPTION_RW and
      // OPTION_SS it is "(|(bhConfig=*)(bhConfigRW=*)(bhConfigSecretStore=*))". The final append
      // balances the opening "(|".
      sb.append("(|");
      sb.append("(");
      sb.append("bhConfig");
      sb.append("=*)");

      // Each bit is checked on its own, so either or both attribute terms can be added.
      if ( (iOptions & DumpPortal.OPTION_RW) == DumpPortal.OPTION_RW ||
         (iOptions & DumpPortal.OPTION_SS) == DumpPortal.OPTION_SS) {
         if ( (iOptions & DumpPortal.OPTION_RW) == DumpPortal.OPTION_RW ) {
            sb.append("(");
            sb.append("bhConfigRW");
            sb.append("=*)");
         }

         if ( (iOptions & DumpPortal.OPTION_SS) == DumpPortal.OPTION_SS ) {
            sb.append("(");
            sb.append("bhConfigSecretStore");
            sb.append("=*)");
         }
      }
      sb.append(")");
      String sFilter = sb.toString();

      try {
         DumpLog.log();
         DumpLog.log("  Searching for users with extended portal information");
         // Search results join the DNs gathered from gadgets, and addPortalUsers collapses
         // duplicates. If the search throws, the exception is dropped and the dump goes on with
         // the DNs already collected.
         vTemp = pc.searchDirectory("", sFilter, true);
         addPortalUsers(vTemp);
         DumpLog.log("  Finished searching");
         DumpLog.log();
      } catch (PortalDirectoryException pde) {
      }

      // Read group info
      DumpPortalGroup dpg = null;
      DumpDynamicGroup ddg = null;
      String sClass = null;
      // Group DNs are sorted by object class: bhPortalGroup and dynamicGroup (compared
      // case-insensitively) get their own wrapper lists, while a null or any other class is logged
      // and left out. A type lookup that throws ends the constructor with that exception.
      vTemp = m_pco.getGroupDNList();
      m_vPGroups = new Vector();
      m_vDGroups = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);
            sClass = getCachedObjectType(pc, sDN);
            if (sClass == null) {
               DumpLog.log("Unable to read object type: "+
                  sDN);
            } else if (sClass.equalsIgnoreCase("bhPortalGroup")) {
               sb = new StringBuffer();
               sb.append("  Reading portal group information: [");
               sb.append(sDN);
               sb.append("]");
               sb.append(" (");
               sb.append(Integer.toString(i+1));
               sb.append("/");
               sb.append(Integer.toString(iNumItems));
               sb.append(")");
               DumpLog.log(sb.toString());

               dpg = new DumpPortalGroup(pc, sDN, m_pco.getGUID());
               m_vPGroups.addElement(dpg);
            } else if (sClass.equalsIgnoreCase("dynamicGroup")) {
               sb = new StringBuffer();
               sb.append("  Reading dynamic group information: [");
               sb.append(sDN);
               sb.append("]");
               sb.append(" (");
               sb.append(Integer.toString(i+1));
               sb.append("/");
               sb.append(Integer.toString(iNumItems));
               sb.append(")");
               DumpLog.log(sb.toString());

               ddg = new DumpDynamicGroup(pc, sDN, m_pco.getGUID());
               m_vDGroups.addElement(ddg);
            } else {
               DumpLog.log("Unknown object type: "+
                  sDN+"["+sClass+"]");
            }
         }
      }

      // Read page info
      DumpPage dpage = null;
      // Pages, themes, page sets and communities follow one pattern: wrap each DN, record its GUID
      // for lookupGUID, and add the DNs it is assigned to into the user set.
      vTemp = m_pco.getPageDNList();
      m_vPages = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            sb = new StringBuffer();
            sb.append("  Reading page information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dpage = new DumpPage(pc, sDN, m_pco.getGUID());

            m_vPages.addElement(dpage);
            addPortalGUID(dpage.getGUID(), dpage);

            vUserNames = dpage.getUsers();
            addPortalUsers(vUserNames);
         }
      }

      // Read theme info
      DumpTheme dth = null;
      vTemp = m_pco.getThemeDNList();
      m_vThemes = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            sb = new StringBuffer();
            sb.append("  Reading theme information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dth = new DumpTheme(pc, sDN, m_pco.getGUID());

            m_vThemes.addElement(dth);
            addPortalGUID(dth.getGUID(), dth);

            vUserNames = dth.getUsers();
            addPortalUsers(vUserNames);
         }
      }

      // Read page set info
      DumpPageSet dps = null;
      vTemp = m_pco.getPageSetDNList();
      m_vPageSets = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            sb = new StringBuffer();
            sb.append("  Reading page set information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dps = new DumpPageSet(pc, sDN, m_pco.getGUID());

            m_vPageSets.addElement(dps);
            addPortalGUID(dps.getGUID(), dps);

            vUserNames = dps.getUsers();
            addPortalUsers(vUserNames);
         }
      }

      // Read community info
      DumpCommunity dcm = null;
      vTemp = m_pco.getCommunityDNList();
      m_vCommunities = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            sb = new StringBuffer();
            sb.append("  Reading community information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dcm = new DumpCommunity(pc, sDN, m_pco.getGUID());

            m_vCommunities.addElement(dcm);
            addPortalGUID(dcm.getGUID(), dcm);

            vUserNames = dcm.getUsers();
            addPortalUsers(vUserNames);
         }
      }

      // Read module info
      DumpModule dmod = null;
      // Modules are recorded in the GUID map but, unlike the other parts, add no users.
      vTemp = m_pco.getModuleDNList();
      m_vModules = new Vector();
      if (vTemp != null) {
         int iNumItems = vTemp.size();
         for (int i=0; i<iNumItems; i++) {
            sDN = (String)vTemp.elementAt(i);

            sb = new StringBuffer();
            sb.append("  Reading module information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i+1));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            dmod = new DumpModule(pc, sDN, m_pco.getGUID());

            m_vModules.addElement(dmod);
            addPortalGUID(dmod.getGUID(), dmod);
         }
      }

      // Now read every user collected above
      DumpUser du = null;
      // Users are read last because DumpUser.validateGUIDLists receives this object, and by then
      // the GUID map already holds every page, theme, page set, community and module.
      m_vUsers = new Vector();
      // Hashtable enumeration order is unspecified, so user order, and with it the zip indexes,
      // need not follow insertion order. The counter i also counts skipped entries, so the
      // progress total includes them.
      int iNumItems = m_htUsers.size();
      int i=0;
      for (Enumeration e=m_htUsers.elements(); e.hasMoreElements();) {
         sDN = (String)e.nextElement();
         i++;
         // In some cases we've already retrieved this...
         sClass = getCachedObjectType(pc, sDN);

         // Special cases that we don't want to retrieve as users...
         if (sClass == null) {
            DumpLog.log("Unable to read object type: "+
               sDN);
         } else if (sClass.equals("bhPortal") ||
             sClass.equals("bhGadget") ||
             sClass.equals("bhPortalGroup") ||
             sClass.equals("dynamicGroup") ||
             sClass.equals("bhPage") ||
             sClass.equals("bhTheme") ||
             sClass.equals("bhPageSet") ||
             sClass.equals("bhCommunity")) {
            // Skip this entry...
         } else {
            // Entries whose class exactly equals (case-sensitive) one of the class names tested
            // above were skipped; any other class, whatever it is, is read as a user under that
            // class name.
            sb = new StringBuffer();
            sb.append("  Reading ");
            sb.append(sClass);
            sb.append(" information: [");
            sb.append(sDN);
            sb.append("]");
            sb.append(" (");
            sb.append(Integer.toString(i));
            sb.append("/");
            sb.append(Integer.toString(iNumItems));
            sb.append(")");
            DumpLog.log(sb.toString());

            // The options let DumpUser fetch the RW and SS data that was asked for.
            du = new DumpUser(pc, sDN, sClass, m_pco.getGUID(), iOptions);
            du.validateGUIDLists(this);

            // Entries without portal data are dropped, so m_vUsers can be shorter than the DN set.
            if (du.hasData()) {
               m_vUsers.addElement(du);
            }
         }
      }

      // Save date of creation
      SimpleDateFormat formatter =
         new SimpleDateFormat ("yyyy.MM.dd HH:mm:ss zzz");
      // The pattern gives year.month.day hour:minute:second and zone, in the JVM's default time
      // zone; the text is kept for P0.portal and the report.
      Date currentTime_1 = new Date();
      m_sDate = formatter.format(currentTime_1);
   }

   /*
    * "Dumps" object and related objects to zip file
    */
   public void writeZip(ZipOutputStream zipStream, int iOptions)
   throws IOException
   {
      // Every entry name starts with "P0"; the zip constructor rebuilds the same names, so both
      // sides must agree on it.
      String sBaseName = "P0";
      String sFileName = null;
      int iNumGadgets = 0;
      int iNumUsers = 0;
      int iNumPortalGroups = 0;
      int iNumDynamicGroups = 0;
      int iNumRecords = 0;
      int iNumPages = 0;
      int iNumThemes = 0;
      int iNumPageSets = 0;
      int iNumCommunities = 0;
      int iNumModules = 0;
      StringBuffer sb = null;
      String sTemp = null;
      Vector vTemp = null;

      // Reset our static record counter
      m_iTotalRecords = 0;

      // Write group info
      DumpPortalGroup dpg = null;
      // Groups are written first. Each loop post-increments its counter to form the next name
      // (P0-PG0, P0-PG1, ...) and then sets it to the list size, which equals the number written.
      iNumPortalGroups = 0;
      for (Enumeration e=m_vPGroups.elements(); e.hasMoreElements();) {
         dpg = (DumpPortalGroup)e.nextElement();

         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PG);
         sb.append(Integer.toString(iNumPortalGroups++));
         sFileName = sb.toString();

         dpg.writeZip(zipStream, sFileName);
      }
      iNumPortalGroups = m_vPGroups.size();
      DumpDynamicGroup ddg = null;
      iNumDynamicGroups = 0;
      for (Enumeration e=m_vDGroups.elements(); e.hasMoreElements();) {
         ddg = (DumpDynamicGroup)e.nextElement();

         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_DG);
         sb.append(Integer.toString(iNumDynamicGroups++));
         sFileName = sb.toString();

         ddg.writeZip(zipStream, sFileName);
      }
      iNumDynamicGroups = m_vDGroups.size();

      // Write page info
      DumpPage dpage = null;
      iNumPages = 0;
      for (int i=0; i<m_vPages.size(); i++) {
         dpage = (DumpPage)m_vPages.elementAt(i);
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PAGE);
         sb.append(Integer.toString(iNumPages++));
         sFileName = sb.toString();
         dpage.writeZip(zipStream, sFileName);
      }
      iNumPages = m_vPages.size();

      // Write theme info
      DumpTheme dth = null;
      iNumThemes = 0;
      for (int i=0; i<m_vThemes.size(); i++) {
         dth = (DumpTheme)m_vThemes.elementAt(i);
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_THEME);
         sb.append(Integer.toString(iNumThemes++));
         sFileName = sb.toString();
         dth.writeZip(zipStream, sFileName);
      }
      iNumThemes = m_vThemes.size();

      // Write page set info
      DumpPageSet dps = null;
      iNumPageSets = 0;
      for (int i=0; i<m_vPageSets.size(); i++) {
         dps = (DumpPageSet)m_vPageSets.elementAt(i);
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PAGE_SET);
         sb.append(Integer.toString(iNumPageSets++));
         sFileName = sb.toString();
         dps.writeZip(zipStream, sFileName);
      }
      iNumPageSets = m_vPageSets.size();

      // Write community info
      DumpCommunity dcm = null;
      iNumCommunities = 0;
      for (int i=0; i<m_vCommunities.size(); i++) {
         dcm = (DumpCommunity)m_vCommunities.elementAt(i);
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_COMMUNITY);
         sb.append(Integer.toString(iNumCommunities++));
         sFileName = sb.toString();
         dcm.writeZip(zipStream, sFileName);
      }
      iNumCommunities = m_vCommunities.size();

      // Write gadget info
      DumpGadget dg = null;
      iNumGadgets = 0;
      for (Enumeration e=m_vGadgets.elements(); e.hasMoreElements();) {
         dg = (DumpGadget)e.nextElement();
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_GADGET);
         sb.append(Integer.toString(iNumGadgets++));
         sFileName = sb.toString();
         dg.writeZip(zipStream, sFileName);
      }
      iNumGadgets = m_vGadgets.size();

      // Write module info
      DumpModule dmod = null;
      iNumModules = 0;
      for (int i=0; i<m_vModules.size(); i++) {
         dmod = (DumpModule)m_vModules.elementAt(i);
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_MODULE);
         sb.append(Integer.toString(iNumModules++));
         sFileName = sb.toString();
         dmod.writeZip(zipStream, sFileName);
      }
      iNumModules = m_vModules.size();

      // Write user info
      DumpUser du = null;
      // Special case where dumping many users!
      if (m_vUsers.size() > 1000) {
         // With more than 1000 users, e.g. 1001, OPTION_ZIP_USERS (8) is ORed into the local copy
         // of iOptions that each DumpUser.writeZip receives; the caller's value is unchanged
         // because int is passed by value.
         iOptions |= DumpPortal.OPTION_ZIP_USERS;
      }
      iNumUsers = 0;
      for (Enumeration e=m_vUsers.elements(); e.hasMoreElements();) {
         du = (DumpUser)e.nextElement();
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_USER);
         sb.append(Integer.toString(iNumUsers++));
         sFileName = sb.toString();
         du.writeZip(zipStream, sFileName, iOptions);
      }
      iNumUsers = m_vUsers.size();

      // Write records info
      if (m_oc != null) {
         // The record count stored in P0.portal is the size of m_oc's record list, while
         // DumpRecord writes the entries themselves; if m_oc is null, NumRecords stays 0.
         Vector vRecs = m_oc.getRecords();
         iNumRecords = vRecs.size();
         DumpRecord.writeZip(zipStream, sBaseName, m_oc);
      }

      // Write portal info
      sb = new StringBuffer();
      sb.append("  Writing ");
      sb.append(sBaseName);
      sb.append(FILE_EXT);
      sb.append(" file for: [");
      sb.append(m_sObject);
      sb.append("]");
      DumpLog.log(sb.toString());
      // P0.portal is written last, after every child entry, and holds the counts computed above.
      zipStream.putNextEntry(new ZipEntry(sBaseName+FILE_EXT));

      Properties props = new Properties();
      // Optional fields are skipped when null because Properties rejects null values; the dump
      // version, object DN and GUID are set without a check, so the DN and GUID must be non-null
      // here.
      if (m_sDate != null)
         props.setProperty(PROP_CREATETIME, m_sDate);
      if (m_sDirectory != null)
         props.setProperty(PROP_DIRECTORY, m_sDirectory);
      if (m_sTreeName != null)
         props.setProperty(PROP_TREENAME, m_sTreeName);
      if (m_sVendorVersion != null)
         props.setProperty(PROP_VENDORVERSION, m_sVendorVersion);
      props.setProperty(PROP_NPSDUMPVERSION, DUMP_VERSION);
      props.setProperty(PROP_OBJECT, m_sObject);
      props.setProperty(PROP_GUID, m_pco.getGUID());
      props.setProperty(PROP_NUMPORTALGROUPS, Integer.toString(
         iNumPortalGroups));
      props.setProperty(PROP_NUMDYNAMICGROUPS, Integer.toString(
         iNumDynamicGroups));
      props.setProperty(PROP_NUMGADGETS, Integer.toString(iNumGadgets));
      props.setProperty(PROP_NUMUSERS, Integer.toString(iNumUsers));
      props.setProperty(PROP_NUMRECORDS, Integer.toString(iNumRecords));
      props.setProperty(PROP_NUMPAGES, Integer.toString(iNumPages));
      props.setProperty(PROP_NUMTHEMES, Integer.toString(iNumThemes));
      props.setProperty(PROP_NUMPAGESETS, Integer.toString(iNumPageSets));
      props.setProperty(PROP_NUMCOMMUNITIES, Integer.toString(iNumCommunities));
      props.setProperty(PROP_NUMMODULES, Integer.toString(iNumModules));
      sTemp = m_pco.getVersion();
      if (sTemp != null)
         props.setProperty(PROP_VERSION, sTemp);
      sTemp = m_pco.getCommunityContainer();
      if (sTemp != null) {
         props.setProperty(PROP_COMMUNITYCONTAINER, sTemp);
      }
      vTemp = m_pco.getLocation();
      // List values (locations, admins, containers) go through DumpUtil.outputPropList and are
      // read back with DumpUtil.readPropList under the same key.
      DumpUtil.outputPropList(PROP_LOCATION, vTemp, props);
      DumpUtil.outputPropList(PROP_ADMIN, m_vAdmins, props);
      sTemp = m_pco.getPublicUserName();
      if (sTemp != null) {
         props.setProperty(PROP_PUBLICUSER, sTemp);
      }
      vTemp = m_pco.getPortalContainers();
      DumpUtil.outputPropList(PROP_CONTAINER, vTemp, props);

      // Properties.store writes into the open zip entry; closeEntry then finishes it so the stream
      // can take further entries.
      props.store(zipStream, null);

      zipStream.closeEntry();

      // Print out total # of objects written...
      DumpLog.log();
      // The summary reports each list's size; the record total is the static counter raised
      // through addRecord during this call, not iNumRecords.
      DumpLog.log("Total number of gadgets: "+iNumGadgets);
      DumpLog.log("Total number of users, groups, and containers: "+iNumUsers);
      DumpLog.log("Total number of portal groups: "+
         iNumPortalGroups);
      DumpLog.log("Total number of dynamic groups: "+
         iNumDynamicGroups);
      DumpLog.log("Total number of pages: "+iNumPages);
      DumpLog.log("Total number of themes: "+iNumThemes);
      DumpLog.log("Total number of page sets: "+iNumPageSets);
      DumpLog.log("Total number of communities: "+
         iNumCommunities);
      DumpLog.log("Total number of modules: "+iNumModules);
      DumpLog.log("Total number of records: "+
         m_iTotalRecords);
   }

   /*
    * "Dumps" object and related objects from zip file
    */
   public DumpPortal(ZipFile zipFile, int iOptions)
   throws IOException
   {
      // P0.portal is read first because its counts decide which numbered entries are opened.
      String sBaseName = "P0";
      String sFileName = null;
      int iNumGadgets = 0;
      int iNumUsers = 0;
      int iNumPortalGroups = 0;
      int iNumDynamicGroups = 0;
      int iNumRecords = 0;
      int iNumPages = 0;
      int iNumThemes = 0;
      int iNumPageSets = 0;
      int iNumCommunities = 0;
      int iNumModules = 0;
      ZipEntry ze = null;
      String sTemp = null;

      // Read portal info
      StringBuffer sb = new StringBuffer();
      sb.append("  Reading file: [");
      sb.append(sBaseName);
      sb.append(FILE_EXT);
      sb.append("]");
      DumpLog.log(sb.toString());

      // A missing P0.portal ends construction with an IOException naming the entry and the
      // archive.
      ze = zipFile.getEntry(sBaseName+FILE_EXT);
      if (ze == null) {
         throw new IOException("Unable to find file: "+
            "["+sBaseName+FILE_EXT+"] in "+
            zipFile.getName());
      }
      Properties prop = DumpPortal.loadProperties(zipFile.getInputStream(ze));

      // At this point we have read in the properties...
      // Now get object information
      m_sDate = prop.getProperty(PROP_CREATETIME);
      m_sDirectory = prop.getProperty(PROP_DIRECTORY);
      m_sVendorVersion = prop.getProperty(PROP_VENDORVERSION);
      m_sTreeName = prop.getProperty(PROP_TREENAME);
      m_sObject = prop.getProperty(PROP_OBJECT);
      // The PCO is built from the DN alone; its GUID, version, community container, location,
      // public user and containers are then restored from the properties.
      m_pco = new PCO(m_sObject);

      m_pco.setGUID(prop.getProperty(PROP_GUID));
      // An absent count key leaves that count at 0, so that type is not read at all; a non-numeric
      // value makes Integer.parseInt throw NumberFormatException.
      sTemp = prop.getProperty(PROP_NUMRECORDS);
      if (sTemp != null)
         iNumRecords = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMGADGETS);
      if (sTemp != null)
         iNumGadgets = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMUSERS);
      if (sTemp != null)
         iNumUsers = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMPORTALGROUPS);
      if (sTemp != null)
         iNumPortalGroups = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMDYNAMICGROUPS);
      if (sTemp != null)
         iNumDynamicGroups = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMPAGES);
      if (sTemp != null)
         iNumPages = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMTHEMES);
      if (sTemp != null)
         iNumThemes = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMPAGESETS);
      if (sTemp != null)
         iNumPageSets = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMCOMMUNITIES);
      if (sTemp != null)
         iNumCommunities = Integer.parseInt(sTemp);
      sTemp = prop.getProperty(PROP_NUMMODULES);
      if (sTemp != null)
         iNumModules = Integer.parseInt(sTemp);
      m_pco.setVersion(prop.getProperty(PROP_VERSION));
      m_pco.setCommunityContainer(prop.getProperty(PROP_COMMUNITYCONTAINER));
      m_pco.setLocation(DumpUtil.readPropList(PROP_LOCATION, prop));
      m_vAdmins = DumpUtil.readPropList(PROP_ADMIN, prop);
      m_pco.setPublicUserName(prop.getProperty(PROP_PUBLICUSER));
      m_pco.setPortalContainers(DumpUtil.readPropList(PROP_CONTAINER, prop));

      // Read object config list
      m_oc = DumpRecord.readZip(zipFile, m_sObject, m_pco.getGUID(), 
         sBaseName, iNumRecords);
      // With OPTION_PORTAL_ONLY only the portal fields and records are restored; every part list
      // and the user and GUID maps stay null.
      if ( (iOptions & DumpPortal.OPTION_PORTAL_ONLY) ==
           DumpPortal.OPTION_PORTAL_ONLY) {
         return;
      }

      // Read gadget info
      m_vGadgets = new Vector();
      DumpGadget dg = null;
      // Entry names are rebuilt as base, infix and an index from 0 to count-1, e.g. NumGadgets=3
      // opens P0-G0, P0-G1 and P0-G2. The read order differs from writeZip's write order, which
      // does not matter because entries are fetched by name.
      for (int i=0; i<iNumGadgets; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_GADGET);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dg = new DumpGadget(zipFile, sFileName, m_pco.getGUID());
         m_vGadgets.addElement(dg);
      }

      // Read user info
      m_vUsers = new Vector();
      DumpUser du = null;
      for (int i=0; i<iNumUsers; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_USER);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         // Users get the options so DumpUser can read the same RW and SS data that was written.
         du = new DumpUser(zipFile, sFileName, m_pco.getGUID(), iOptions);
         m_vUsers.addElement(du);
      }

      // Read group info
      m_vPGroups = new Vector();
      DumpPortalGroup dpg = null;
      for (int i=0; i<iNumPortalGroups; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PG);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dpg = new DumpPortalGroup(zipFile, sFileName, m_pco.getGUID());
         m_vPGroups.addElement(dpg);
      }
      m_vDGroups = new Vector();
      DumpDynamicGroup ddg = null;
      for (int i=0; i<iNumDynamicGroups; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_DG);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         ddg = new DumpDynamicGroup(zipFile, sFileName, m_pco.getGUID());
         m_vDGroups.addElement(ddg);
      }

      // Read page info
      m_vPages = new Vector();
      DumpPage dpage = null;
      for (int i=0; i<iNumPages; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PAGE);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dpage = new DumpPage(zipFile, sFileName, m_pco.getGUID());
         m_vPages.addElement(dpage);
      }

      // Read theme info
      m_vThemes = new Vector();
      DumpTheme dth = null;
      for (int i=0; i<iNumThemes; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_THEME);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dth = new DumpTheme(zipFile, sFileName, m_pco.getGUID());
         m_vThemes.addElement(dth);
      }

      // Read page set info
      m_vPageSets = new Vector();
      DumpPageSet dps = null;
      for (int i=0; i<iNumPageSets; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_PAGE_SET);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dps = new DumpPageSet(zipFile, sFileName, m_pco.getGUID());
         m_vPageSets.addElement(dps);
      }

      // Read community info
      m_vCommunities = new Vector();
      DumpCommunity dcm = null;
      for (int i=0; i<iNumCommunities; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_COMMUNITY);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dcm = new DumpCommunity(zipFile, sFileName, m_pco.getGUID());
         m_vCommunities.addElement(dcm);
      }

      // Read module info
      m_vModules = new Vector();
      DumpModule dmod = null;
      for (int i=0; i<iNumModules; i++) {
         sb = new StringBuffer(sBaseName);
         sb.append(FILE_EXT_MODULE);
         sb.append(Integer.toString(i));
         sFileName = sb.toString();
         dmod = new DumpModule(zipFile, sFileName, m_pco.getGUID());
         m_vModules.addElement(dmod);
      }
   }

   /**
    * This is used to write base object information to directory - uses PCO object!
    */
   public void writeObject(PortalConnection pc, String sPortalPassword, int iOptions)
   throws PortalDirectoryException
   {
      String sTemp = null;
      String sParent = null;
      String sChild = null;
      Vector vTemp = null;

      // Pull portal config settings from records
      if (m_oc != null) {
         // The first record returned by getRecords(0) is parsed into ConfigSettings and stored on
         // the PCO; the public user check below reads its PublicPassword from there.
         vTemp = m_oc.getRecords(0);
         if (vTemp != null && vTemp.size() > 0) {
            ObjectConfigRecord ocr = (ObjectConfigRecord)vTemp.elementAt(0);
            ConfigSettings cs = new ConfigSettings(ocr);
            cs.readSettings();
            // Now store them in this object for later use...
            m_pco.setConfigSettings(cs);
         }
      }

      // A lookup that throws counts as a missing public user and leads to creating an
      // inetOrgPerson with a fixed sn value; creation errors are only logged. A lookup that
      // returns without throwing, even with null, counts as existing.
      sTemp = m_pco.getPublicUserName();
      if (sTemp != null) {
         DumpLog.log("  Verifying public user: ["+sTemp+"]");
         try {
            // Does the user currently exists?
            getCachedObjectType(pc, sTemp);
         } catch (PortalDirectoryException pde) {
            // Create the user
            Vector vAttrs = new Vector();
            vTemp = new Vector();
            vTemp.add("NPS Public User");
            PortalObjectAttribute poa =
               new PortalObjectAttribute("sn", 1, vTemp);
            vAttrs.add(poa);
            try {
               pc.createObject(sTemp, "inetOrgPerson", vAttrs);
               DumpLog.log("    Created public user.");
            } catch (PortalDirectoryException pde2) {
               DumpLog.log("  Error creating public user:");
               DumpLog.log(pde2.getLocalizedMessage());
            }
         }

         // bFound becomes true only when a PublicPassword setting exists; otherwise a warning is
         // logged and no password is set.
         boolean bFound = false;
         ConfigSettings cs = m_pco.getConfigSettings();
         if (cs != null) {
            boolean bVerified = false;
            // Let's test the user password
            String sPassword =
               cs.getSingleSetting("PublicPassword");
            if (sPassword != null) {
               bFound = true;
               try {
                  bVerified = pc.verifyPassword(sTemp, sPassword);
               } catch (PortalDirectoryException pde) {
                  DumpLog.log("  Error verifying public user password:");
                  DumpLog.log(pde.getLocalizedMessage());
               }
               // The password is reset whenever verification did not succeed, including when
               // verifyPassword threw, since bVerified keeps its false default.
               if (bVerified == false) {
                  // Reset the password
                  try {
                     // Pass null as the current password
                     pc.setPassword(sTemp, null, sPassword);
                     DumpLog.log("    Public user password reset.");
                  } catch (PortalDirectoryException pde) {
                     DumpLog.log("  Error setting public user password:");
                     DumpLog.log(pde.getLocalizedMessage());
                  }
               } else {
                  DumpLog.log("    Public user password is verified.");
               }
            }
         }
         if (bFound == false) {
            DumpLog.log("    Warning: No public user password is set!");
         }
      } else {
         DumpLog.log("    Warning: No public user set!");
      }

      // Now make sure the community container is ok...
      sTemp = m_pco.getCommunityContainer();
      if (sTemp != null) {
         DumpLog.log("  Verifying community container: ["+
            sTemp+"]");
         try {
            // Does the object currently exists?
            getCachedObjectType(pc, sTemp);
            DumpLog.log("    Community container verified.");
         } catch (PortalDirectoryException pde) {
            try {
               // Create the container
               // We are using a default organizational unit here
               pc.createObject(sTemp, "organizationalUnit",
                  null);
               DumpLog.log("    Created community container.");
            } catch (PortalDirectoryException pde2) {
               DumpLog.log("  Error creating community container:");
               DumpLog.log(pde2.getLocalizedMessage());
            }
         }
      }

      // Do we need to remove any containers?
      vTemp = m_pco.getPortalContainers();
      // Containers whose lookup throws are dropped, and the PCO list is replaced only if at least
      // one was dropped. For example [A, B, C] with B missing becomes [A, C], and this pruned list
      // is the one group rights are granted on below.
      if (vTemp != null) {
         Vector vNewContainers = new Vector();
         boolean bRemovedOne = false;
         for (int i=0; i<vTemp.size(); i++) {
            sTemp = (String)vTemp.elementAt(i);
            try {
               getCachedObjectType(pc, sTemp);
               vNewContainers.add(sTemp);
            } catch (PortalDirectoryException pde) {
               bRemovedOne = true;
               DumpLog.log("    Portal container does not exist: "+
                  sTemp);
               DumpLog.log(pde.getLocalizedMessage());
            }
         }
         if (bRemovedOne) {
            m_pco.setPortalContainers(vNewContainers);
         }
      }


      // An existing portal is updated in place (GUID, password, parameters); otherwise the PCO
      // creates it with the given password.
      boolean bExists = false;
      try {
         // Does the object currently exists?
         getCachedObjectType(pc, m_sObject);
         bExists = true;
      } catch (PortalDirectoryException pde) {
         bExists = false;
      }
      if (bExists) {
         // Update
         updateObject(pc, sPortalPassword, iOptions);
      } else {
         // Create
         DumpLog.log("  Creating portal object: ["+m_sObject+"]");
         m_pco.createObject(pc, m_sObject, sPortalPassword);
      }

      // Now write object config list
      if (m_oc != null) {
         // The attribute removal runs before writePortalRecords; a failure in either is logged and
         // the rest of the restore continues.
         try {
            pc.removeStringAttribute(m_sObject, "bhConfig", null);
            m_oc.writePortalRecords(pc);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write portal records:");
            DumpLog.log(pde);
         }
      }

      // Add portal admin users (if they exist)
      if (m_vAdmins != null) {
         // Each admin is first checked with an uncached getObjectType and then granted access; if
         // either call throws, that admin is skipped with a log line.
         String sClass = null;
         for (int i=0; i<m_vAdmins.size(); i++) {
            sTemp = (String)m_vAdmins.elementAt(i);
            try {
               sClass = pc.getObjectType(sTemp);
               PCO.addAdminAccess(pc, m_sObject, sTemp);
            } catch (PortalDirectoryException pde) {
               DumpLog.log("  Unable to add portal administrator user ["+
                  sTemp+"]");
            }
         }
      }
     
      // Portal groups are written and then granted rights on the possibly pruned container list;
      // dynamic groups do the same without the portal DN. A failure is logged per object and the
      // loop goes on, so one bad object does not stop the restore.
      Vector vPortalContainers = m_pco.getPortalContainers();
      DumpPortalGroup dpg = null;
      int iNumItems = m_vPGroups.size();
      int i;
      for (i=0; i<iNumItems; i++) {
         dpg = (DumpPortalGroup)m_vPGroups.elementAt(i);
         try {
            dpg.writeObject(pc, m_sObject, i+1, iNumItems);
            dpg.grantContainerRights(pc, m_sObject, vPortalContainers);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write portal group:");
            DumpLog.log(pde);
         }
      }
      
      DumpDynamicGroup ddg = null;
      iNumItems = m_vDGroups.size();
      for (i=0; i<iNumItems; i++) {
         ddg = (DumpDynamicGroup)m_vDGroups.elementAt(i);
         try {
            ddg.writeObject(pc, m_sObject, i+1, iNumItems);
            ddg.grantContainerRights(pc, vPortalContainers);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write dynamic group:");
            DumpLog.log(pde);
         }
      }
      
      DumpModule dmod = null;
      // Write the module templates first!
      iNumItems = m_vModules.size();
      for (i=0; i<iNumItems; i++) {
         dmod = (DumpModule)m_vModules.elementAt(i);
         try {
            dmod.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write module:");
            DumpLog.log(pde);
         }
      }
      // The remaining parts follow in a fixed order: pages, themes, page sets, communities, users,
      // then gadgets; each gets its 1-based position and the total for progress output.
      DumpPage dpage = null;
      iNumItems = m_vPages.size();
      for (i=0; i<iNumItems; i++) {
         dpage = (DumpPage)m_vPages.elementAt(i);
         try {
            dpage.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write page:");
            DumpLog.log(pde);
         }
      }

      DumpTheme dth = null;
      iNumItems = m_vThemes.size();
      for (i=0; i<iNumItems; i++) {
         dth = (DumpTheme)m_vThemes.elementAt(i);
         try {
            dth.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write theme:");
            DumpLog.log(pde);
         }
      }

      DumpPageSet dps = null;
      iNumItems = m_vPageSets.size();
      for (i=0; i<iNumItems; i++) {
         dps = (DumpPageSet)m_vPageSets.elementAt(i);
         try {
            dps.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write page set:");
            DumpLog.log(pde);
         }
      }

      DumpCommunity dcm = null;
      iNumItems = m_vCommunities.size();
      for (i=0; i<iNumItems; i++) {
         dcm = (DumpCommunity)m_vCommunities.elementAt(i);
         try {
            dcm.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write community:");
            DumpLog.log(pde);
         }
      }

      DumpUser du = null;
      iNumItems = m_vUsers.size();
      for (i=0; i<iNumItems; i++) {
         du = (DumpUser)m_vUsers.elementAt(i);
         try {
            du.writeObject(pc, m_sObject, iOptions, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write object:");
            DumpLog.log(pde);
         }
      }

      DumpGadget dg = null;
      iNumItems = m_vGadgets.size();
      for (i=0; i<iNumItems; i++) {
         dg = (DumpGadget)m_vGadgets.elementAt(i);
         try {
            dg.writeObject(pc, m_sObject, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to write gadget:");
            DumpLog.log(pde);
         }
      }

      // This second pass over the modules runs only after every other dumped part has been
      // written, so linking happens against a fully restored portal.
      iNumItems = m_vModules.size();
      for (i=0; i<iNumItems; i++) {
         dmod = (DumpModule)m_vModules.elementAt(i);
         try {
            dmod.linkObject(pc, i+1, iNumItems);
         } catch (PortalDirectoryException pde) {
            DumpLog.log("Unable to link module:");
            DumpLog.log(pde);
         }
      }
   }

   /**
    * Refreshes an existing portal entry: stores the dumped GUID as bytes in bhObjectGUID, sets the
    * portal password with null as the current password and the GUID as a further argument, then
    * writes the PCO parameters.
    */
   private void updateObject(PortalConnection pc, String sPortalPassword, int iOptions)
   throws PortalDirectoryException
   {
      String sTemp = null;
      Vector vTemp = null;

      DumpLog.log("  Updating portal object: ["+m_sObject+"]");

      // getBytes() encodes with the platform default charset; the GUID written is the same one
      // handed to every child wrapper.
      pc.writeByteArrayAttribute(m_sObject, "bhObjectGUID",
         m_pco.getGUID().getBytes());

      // Now force the password change
      pc.setPassword(m_sObject, null, sPortalPassword, m_pco.getGUID());

      m_pco.writeParameters(pc);
   }

   /**
    * Writes report to file handle (xml format)
    */
   public void writeReport(BufferedWriter bw, int iOptions)
   throws PortalDirectoryException, IOException
   {
      String sTemp = null;
      Vector vTemp = null;

      // Instantiate the gadget classes before writing the report
      new HTMLGadget();
      new ShortcutGadget();

      // The declaration names UTF-8, but the bytes produced depend on the encoding the caller gave
      // the writer.
      bw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

      XmlUtil.writeStartTag(PROP_PORTALREPORT, bw);

      // Header fields that are null are omitted; the dump version and portal DN are always
      // written.
      if (m_sDate != null)
         XmlUtil.writeCDataTag(PROP_CREATETIME, m_sDate, bw);
      if (m_sDirectory != null)
         XmlUtil.writeCDataTag(PROP_DIRECTORY, m_sDirectory, bw);
      if (m_sVendorVersion != null)
         XmlUtil.writeCDataTag(PROP_VENDORVERSION, m_sVendorVersion, bw);
      if (m_sTreeName != null)
         XmlUtil.writeCDataTag(PROP_TREENAME, m_sTreeName, bw);

      XmlUtil.writeCDataTag(PROP_NPSDUMPVERSION, DUMP_VERSION, bw);
      XmlUtil.writeCDataTag("DN", m_sObject, bw);

      sTemp = m_pco.getVersion();
      if (sTemp != null)
         XmlUtil.writeCDataTag(PROP_VERSION, sTemp, bw);
      sTemp = m_pco.getCommunityContainer();
      if (sTemp != null) {
         XmlUtil.writeCDataTag(PROP_COMMUNITYCONTAINER, sTemp, bw);
      }
      sTemp = m_pco.getPublicUserName();
      if (sTemp != null) {
         XmlUtil.writeCDataTag(PROP_PUBLICUSER, sTemp, bw);
      }
      // Multi-valued fields become one element per value, e.g. two locations give two Location
      // elements.
      vTemp = m_pco.getLocation();
      if (vTemp != null) {
         for (int i=0; i<vTemp.size(); i++) {
            sTemp = (String)vTemp.elementAt(i);
            XmlUtil.writeCDataTag(PROP_LOCATION, sTemp, bw);
         }
      }
      if (m_vAdmins != null) {
         for (int i=0; i<m_vAdmins.size(); i++) {
            sTemp = (String)m_vAdmins.elementAt(i);
            XmlUtil.writeCDataTag(PROP_ADMIN, sTemp, bw);
         }
      }
      vTemp = m_pco.getPortalContainers();
      if (vTemp != null) {
         for (int i=0; i<vTemp.size(); i++) {
            sTemp = (String)vTemp.elementAt(i);
            XmlUtil.writeCDataTag(PROP_CONTAINER, sTemp, bw);
         }
      }

      // Gadget configs are indexed by lowercased full DN, and null configs are left out. The map
      // is set on the PCO before ConfigManager.init receives it, so these two calls must stay in
      // this order.
      Hashtable htGadgets = new Hashtable();
      DumpGadget dg = null;
      GadgetConfig gc = null;
      int iNumItems = m_vGadgets.size();
      for (int i=0; i<iNumItems; i++) {
         dg = (DumpGadget)m_vGadgets.elementAt(i);
         gc = dg.getConfig();
         if (gc != null) {
            htGadgets.put(gc.getFDN().toLowerCase(), gc);
         }
      }
      m_pco.setGadgetConfigList(htGadgets); // We temporarily store this
      ConfigManager.init(m_pco);

      // Each wrapper writes its own section, getting the portal GUID, the options, a 1-based
      // position, the total and this object; sections appear as gadgets, portal groups, dynamic
      // groups, pages, themes, page sets, communities, modules, then users.
      dg = null;
      iNumItems = m_vGadgets.size();
      for (int i=0; i<iNumItems; i++) {
         dg = (DumpGadget)m_vGadgets.elementAt(i);
         dg.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpPortalGroup dpg = null;
      iNumItems = m_vPGroups.size();
      for (int i=0; i<iNumItems; i++) {
         dpg = (DumpPortalGroup)m_vPGroups.elementAt(i);
         dpg.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpDynamicGroup ddg = null;
      iNumItems = m_vDGroups.size();
      for (int i=0; i<iNumItems; i++) {
         ddg = (DumpDynamicGroup)m_vDGroups.elementAt(i);
         ddg.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpPage dpage = null;
      iNumItems = m_vPages.size();
      for (int i=0; i<iNumItems; i++) {
         dpage = (DumpPage)m_vPages.elementAt(i);
         dpage.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpTheme dth = null;
      iNumItems = m_vThemes.size();
      for (int i=0; i<iNumItems; i++) {
         dth = (DumpTheme)m_vThemes.elementAt(i);
         dth.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpPageSet dps = null;
      iNumItems = m_vPageSets.size();
      for (int i=0; i<iNumItems; i++) {
         dps = (DumpPageSet)m_vPageSets.elementAt(i);
         dps.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpCommunity dcm = null;
      iNumItems = m_vCommunities.size();
      for (int i=0; i<iNumItems; i++) {
         dcm = (DumpCommunity)m_vCommunities.elementAt(i);
         dcm.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpModule dmod = null;
      iNumItems = m_vModules.size();
      for (int i=0; i<iNumItems; i++) {
         dmod = (DumpModule)m_vModules.elementAt(i);
         dmod.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      DumpUser du = null;
      iNumItems = m_vUsers.size();
      for (int i=0; i<iNumItems; i++) {
         du = (DumpUser)m_vUsers.elementAt(i);
         du.writeReport(bw, m_pco.getGUID(), iOptions, i+1, iNumItems, this);
      }

      XmlUtil.writeEndTag(PROP_PORTALREPORT, bw);
   }

   /**
    * Turns complex gadget settings into flat Properties for the report. It returns null when the
    * gadget's class is unknown, the setting is not a handled case, or the value is null, and
    * callers then fall back to plain string values. Setting names match case-insensitively, class
    * names exactly.
    */
   public Vector lookupSpecialSetting(ConfigData cdSettings,
      String sSettingName,
      String sGadgetDN)
   {
      Vector vRet = null;
      Properties prop = null;
      String sClass = getCachedGadgetClass(sGadgetDN);
      if (sClass == null) {
         return vRet;
      }

      // Special cases - things to look for that are complex objects
      if (sSettingName.equalsIgnoreCase("SECTIONS") &&
         sClass.equals(com.novell.nps.gadgets.html.HTMLGadget.class.getName())) {
         // SECTIONS holds Integers; each becomes a Properties with one key, e.g. value 7 at index
         // 0 gives "0.Value"="7".
         Vector vValues = (Vector)cdSettings.getSingleObjectSetting(sSettingName);
         if (vValues != null) {
            // Create vector of properties
            vRet = new Vector();
            for (int i=0; i<vValues.size(); i++) {
               Integer intValue = (Integer)vValues.elementAt(i);
               prop = new Properties();
               String sTemp = intValue.toString();
               prop.setProperty(i+".Value", sTemp);
               vRet.add(prop);
            }
            return vRet;
         }
      } else if (sSettingName.equalsIgnoreCase("URLLIST") &&
         sClass.equals(com.novell.nps.gadgets.html.HTMLGadget.class.getName())) {
         Vector vValues = (Vector)cdSettings.getSingleObjectSetting(sSettingName);
         if (vValues != null) {
            SetupEntry se = null;
            SetupEntryWrapper sew = null;
            // Create vector of properties
            vRet = new Vector();
            String sTemp = null;
            Properties props = null;
            Boolean bool = null;
            for (int i=0; i<vValues.size(); i++) {
               // URLLIST holds SetupEntry items; each gives i.URL, i.PARAMS (the toString form of
               // its parameter Properties, such as "{a=b}") and i.DOPOST ("true" or "false"), each
               // only when non-null.
               se = (SetupEntry)vValues.elementAt(i);
               sew = new SetupEntryWrapper(se);
               prop = new Properties();
               sTemp = sew.getURL();
               if (sTemp != null) {
                  prop.setProperty(i+".URL", sTemp);
               }
               props = sew.getParams();
               if (props != null) {
                  prop.setProperty(i+".PARAMS", props.toString());
               }
               bool = sew.getDoPost();
               if (bool != null) {
                  prop.setProperty(i+".DOPOST", bool.toString());
               }
               vRet.add(prop);
            }
            return vRet;
         }
      } else if (sSettingName.equalsIgnoreCase("LINK") &&
         (sClass.equals(com.novell.nps.gadgets.shortcut.ShortcutGadget.class.getName()) ||
          sClass.equals(com.novell.nps.gadgets.html.HTMLGadget.class.getName()))) {
         // LINK holds Hashtables. A plain key becomes i.KEY, e.g. key TITLE with value Home at
         // index 0 gives "0.TITLE"="Home"; GADGETHASH holds a nested table whose entries are
         // numbered j in enumeration order, as "0.GADGETHASH.0.k"="v". Null values are skipped.
         Object[] oaValues = cdSettings.getObjectSetting(sSettingName);
         if (oaValues != null) {
            Hashtable htValue = null;
            String sKey = null;
            String sTempKey = null;
            Object oValue = null;
            Hashtable htTemp = null;
            // Create vector of Properties
            vRet = new Vector();
            for (int i=0; i<oaValues.length; i++) {
               htValue = (Hashtable)oaValues[i];
               prop = new Properties();
               for (Enumeration enumeration = htValue.keys();
                    enumeration.hasMoreElements();) {
                  sKey = (String)enumeration.nextElement();
                  if (sKey.equalsIgnoreCase("GADGETHASH")) {
                     htTemp = (Hashtable)htValue.get(sKey);
                     if (htTemp != null) {
                        // There are multiple entries here
                        int j = 0;
                        for (Enumeration enumTemp = htTemp.keys();
                             enumTemp.hasMoreElements();) {
                           sTempKey = (String)enumTemp.nextElement();
                           oValue = htTemp.get(sTempKey);
                           prop.setProperty(i+"."+sKey+"."+(j++)+"."+
                              sTempKey, oValue.toString());
                        }
                     }
                  } else {
                     oValue = htValue.get(sKey);
                     if (oValue != null) {
                        prop.setProperty(i+"."+sKey, oValue.toString());
                     }
                  }
               }
               vRet.add(prop);
            }
            return vRet;
         }
      }

      return vRet;
   }

   /**
    * Returns the class for sDN, asking the directory only on a cache miss; null answers are not
    * cached and are asked again. Exceptions from getObjectType propagate, and writeObject treats
    * them as "object does not exist".
    */
   public static String getCachedObjectType(PortalConnection pc, String sDN)
   throws PortalDirectoryException
   {
      if (m_htObjectTypes == null) {
         m_htObjectTypes = new Hashtable();
      }
      String sClass = (String)m_htObjectTypes.get(sDN);
      if (sClass == null) {
         sClass = pc.getObjectType(sDN);
         if (sClass != null) {
            m_htObjectTypes.put(sDN, sClass);
         }
      }
      return sClass;
   }

   /**
    * Finds the gadget's instance class by scanning m_vGadgets for a case-insensitive FDN match and
    * caches it under the exact DN string. A miss returns null and is not cached, so a later call
    * scans again; m_vGadgets must be non-null.
    */
   public String getCachedGadgetClass(String sGadgetDN)
   {
      if (m_htGadgetClasses == null) {
         m_htGadgetClasses = new Hashtable();
      }
      String sClass = (String)m_htGadgetClasses.get(sGadgetDN);
      if (sClass == null) {
         // Look the gadget up among the dumped gadgets...
         DumpGadget dg = null;
         for (int i=0; i<m_vGadgets.size(); i++) {
            dg = (DumpGadget)m_vGadgets.elementAt(i);
            if (sGadgetDN.equalsIgnoreCase(dg.getFDN())) {
               sClass = dg.getGadgetInstanceClass();
               break;
            }
         }
         if (sClass != null) {
            m_htGadgetClasses.put(sGadgetDN, sClass);
         }
         return sClass;
      }
      return sClass;
   }


   /**
    * Properties.load reads ISO-8859-1 text with escapes and leaves the stream open; closing it is
    * up to the caller.
    */
   public static Properties loadProperties(InputStream is)
   throws IOException
   {
      Properties prop = new Properties();

      prop.load(is);

      return prop;
   }

   /**
    * Writes a Scheme element with a name chosen by scheme type, the DN, one SchemeSetting per
    * setting value, and each gadget assignment with its gadget settings. dp is used for the gadget
    * setting lookups and must be non-null, and getGadgetAssignments must return a non-null Vector.
    */
   public static void writeSchemeReport(String sObjectDN,
      Scheme sch,
      BufferedWriter bw,
      DumpPortal dp)
   throws IOException
   {
      GadgetAssignment ga = null;
      Vector vGA = null;
      ConfigData cdSettings = null;
      String sTemp = null;
      String[] saSettings = null;
      String[] saValues = null;
      int iType;

      cdSettings = sch.getSettings();

      // Careful here -> must handle all of the scheme write types
      iType = sch.getSchemeType();
      // Type 1 takes its name from the Name setting, type 2 gets a fixed label, and any other
      // type, e.g. 5, is named "Unknown Scheme Type 5".
      if (iType == 1) {
         sTemp =
            cdSettings.getSingleSetting("Name");
      } else if (iType == 2) {
         sTemp = "Branding Scheme";
      } else {
         // Unknown!
         sTemp = "Unknown Scheme Type " + iType;
      }

      XmlUtil.writeStartTag("Scheme", bw);

      XmlUtil.writeCDataTag("Name", sTemp, bw);
      XmlUtil.writeCDataTag("DN", sObjectDN, bw);

      // Write scheme settings
      String sSettingTag = "SchemeSetting";

      int iSetting = 0;
      int k = 0;

      saSettings = cdSettings.getSettingNames();
      saValues = null;
      // A setting with three values yields three SchemeSetting elements; one with null values
      // yields a single element with an empty Value, so no setting name is lost.
      for (iSetting=0; iSetting<saSettings.length; iSetting++) {
         saValues = cdSettings.getSetting(saSettings[iSetting]);
         if (saValues != null) {
            for (k=0; k<saValues.length; k++) {
               XmlUtil.writeStartTag(sSettingTag, bw);

               XmlUtil.writeCDataTag("Name",
                  saSettings[iSetting], bw);
               XmlUtil.writeCDataTag("Value",
                  saValues[k], bw);

               XmlUtil.writeEndTag(sSettingTag, bw);
            }
         } else {
            // Must output settings that do not have any values
            XmlUtil.writeStartTag(sSettingTag, bw);
            XmlUtil.writeCDataTag("Name",
               saSettings[iSetting], bw);
            XmlUtil.writeCDataTag("Value",
               "", bw);
            XmlUtil.writeEndTag(sSettingTag, bw);
         }
      }

      // Write gadget assignments and their settings
      vGA = sch.getGadgetAssignments();
      // Each assignment becomes a GadgetAssignment element holding its name, gadget DN and
      // settings.
      for (int j=0; j<vGA.size(); j++) {
         ga = (GadgetAssignment)vGA.elementAt(j);

         XmlUtil.writeStartTag("GadgetAssignment", bw);
         XmlUtil.writeCDataTag("Name", ga.getAssignmentName(), bw);
         XmlUtil.writeCDataTag("DN", ga.getGadgetDN(), bw);

         // Write out gadget settings (which is what makes these special)
         cdSettings = ga.getGadgetConfig();
         // Assignment settings go through writeGadgetSettingReport so complex values such as
         // URLLIST or LINK are flattened.
         DumpPortal.writeGadgetSettingReport("GadgetSetting",
            cdSettings, ga.getGadgetDN(), bw, dp);

         XmlUtil.writeEndTag("GadgetAssignment", bw);
      }

      XmlUtil.writeEndTag("Scheme", bw);
   }

   /**
    * Works like the scheme setting loop but first asks lookupSpecialSetting; when a flattened form
    * exists, each property becomes an element named setting.key, e.g. "URLLIST.0.URL". Property
    * order follows propertyNames and is unspecified.
    */
   public static void writeGadgetSettingReport(String sSettingTag,
      ConfigData cdSettings,
      String sGadgetDN,
      BufferedWriter bw,
      DumpPortal dp)
   throws IOException
   {
      String sTemp = null;
      String[] saSettings = null;
      String[] saValues = null;
      Vector vValues = null;
      Properties props = null;

      int iSetting = 0;
      int k = 0;

      saSettings = cdSettings.getSettingNames();
      for (iSetting=0; iSetting<saSettings.length; iSetting++) {
         vValues = dp.lookupSpecialSetting(cdSettings,
            saSettings[iSetting], sGadgetDN);
         if (vValues != null) {
            // Special cases
            // Write properties to tag...
            for (k=0; k<vValues.size(); k++) {
               props = (Properties)vValues.elementAt(k);
               for (Enumeration enumeration = props.propertyNames();
                    enumeration.hasMoreElements();) {
                  sTemp = (String)enumeration.nextElement();
                  XmlUtil.writeStartTag(sSettingTag, bw);

                  XmlUtil.writeCDataTag("Name",
                     saSettings[iSetting]+"."+sTemp, bw);
                  XmlUtil.writeCDataTag("Value",
                     props.getProperty(sTemp), bw);

                  XmlUtil.writeEndTag(sSettingTag, bw);
               }
            }
         } else {
            // Without a flattened form, plain values are written one element each, and a setting
            // with no values still gets one element with an empty Value.
            saValues = cdSettings.getSetting(saSettings[iSetting]);
            if (saValues != null) {
               for (k=0; k<saValues.length; k++) {
                  XmlUtil.writeStartTag(sSettingTag, bw);

                  XmlUtil.writeCDataTag("Name",
                     saSettings[iSetting], bw);
                  XmlUtil.writeCDataTag("Value",
                     saValues[k], bw);

                  XmlUtil.writeEndTag(sSettingTag, bw);
               }
            } else {
               // Must output settings that do not have any values
               XmlUtil.writeStartTag(sSettingTag, bw);
               XmlUtil.writeCDataTag("Name",
                  saSettings[iSetting], bw);
               XmlUtil.writeCDataTag("Value",
                  "", bw);
               XmlUtil.writeEndTag(sSettingTag, bw);
            }
         }
      }
   }

   /**
    * Null GUIDs are ignored; a repeated GUID replaces the wrapper stored earlier.
    */
   private void addPortalGUID(String sGUID, Object obj)
   {
      if (sGUID != null) {
         m_htGUIDs.put(sGUID, obj);
      }
   }

   /**
    * A null list is ignored, and an exact-string duplicate is not added twice, so DNs that differ
    * only in case count as different entries.
    */
   private void addPortalUsers(Vector vUsers)
   {
      if (vUsers == null)
         return;
      String sDN = null;
      for (Enumeration f=vUsers.elements(); f.hasMoreElements();) {
         sDN = (String)f.nextElement();
         if (m_htUsers.get(sDN) == null) {
            m_htUsers.put(sDN, sDN);
         }
      }
   }

   /**
    * Returns the wrapper for a GUID, or null when the GUID is unknown or no map exists.
    */
   public Object lookupGUID(String sGUID)
   {
      Object obj = null;
      if (m_htGUIDs != null)
         obj = m_htGUIDs.get(sGUID);
      return obj;
   }

   /**
    * Raises the static record counter that writeZip resets and reports; being static, it can be
    * called without a DumpPortal instance.
    */
   public static void addRecord()
   {
      m_iTotalRecords++;
   }
}
