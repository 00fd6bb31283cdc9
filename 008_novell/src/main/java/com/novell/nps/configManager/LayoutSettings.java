package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.debug.Debug;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class exports layout settings (page sets, pages, themes and their gadget assignments) of a portal to a DOM
 * Document and imports them from one.
 * 
 * The general layout of the XML is as follows:
 * 
 * <code>
 * <Root>
 *    <PageSet>
 *       <properties>...</properties>
 *       <config>...</config>
 *       <Page>...</Page>
 *       ...
 *    </PageSet>
 *    ...
 *    <Page>
 *       <properties>...</properties>
 *       <config>...</config>
 *       <gadget_assignment>...</gadget_assignment>
 *       ...
 *    </Page>
 *    ...
 * </Root>
 * </code>
 * 
 * Where <Root> is a must, but <PageSet>, <Page> and <Theme> are optional.
 * 
 * Each section holds settings of this form:
 * 
 * <code>
 *    <setting>
 *       <name><![CDATA[ Setting Name ]]></name>
 *       <value><![CDATA[ Setting Value ]]></value>
 *    </setting>
 * </code>
 * 
 * <ul>
 * <li>
 * A PageSet has a properties section ("ID", "CN", "Assign Admin", "Assign Users", "Assign Public"), a config section and
 * its Page and Theme children.
 * <li>
 * A Page or Theme has a properties section ("ID", "CN", "Assign Admin", "Assign Users", "Assign Public", "Rebuild"), a
 * config section, an optional custom_config section and its gadget_assignment children.
 * <li>
 * A gadget_assignment has a properties section ("ID", "Gadget Instance Class"), an assignment_config section, an optional
 * custom_config section and a config section with the gadget config settings.
 * </ul>
 * 
 * On import an object whose ID matches an existing object is not created again. A Page or Theme with "Rebuild" set to
 * true replaces the existing object. A gadget assignment is linked to the gadget of the portal that has the same
 * "Gadget Instance Class".
 */
public class LayoutSettings
{
   /** Node name for a page set in the XML file */
   public static final String NODE_NAME_PAGESET                = "PageSet";
   /** Node name for a page in the XML file */
   public static final String NODE_NAME_PAGE                   = "Page";
   /** Node name for a theme in the XML file */
   public static final String NODE_NAME_THEME                  = "Theme";

   /** Flag for the vector to store pages sets */
   public static final int    VECTOR_PAGE_SETS                 = 1;
   /** Flag for the vector to store pages */
   public static final int    VECTOR_PAGES                     = 2;
   /** Flag for the vector to store themes */
   public static final int    VECTOR_THEMES                    = 3;

   /** Property section in the xml file */
   public static final String NODE_NAME_PROPERTIES             = "properties";
   /** Gadget assignment config section in the xml file */
   public static final String NODE_NAME_GADGET_ASSIGNMENT_CONFIG = "assignment_config";
   /** Common Name */
   public static final String NODE_NAME_CN                     = "CN";

   /** Assign the portal containers property */
   public static final String NODE_NAME_ASSIGN_USERS          = "Assign Users";
   /** Assign admin property */
   public static final String NODE_NAME_ASSIGN_ADMIN          = "Assign Admin";
   /** Assign public user property */
   public static final String NODE_NAME_ASSIGN_PUBLIC         = "Assign Public";

   /** Rebuild object property */
   public static final String NODE_NAME_REBUILD               = "Rebuild";

   /** Setting name of the component ID */
   public static final String ATTRIBUTE_ID                     = "com.novell.nps.configManager.LayoutSettings.componentID";

   /** Component ID on disk */
   private static final String ATTRIBUTE_ID_DISPLAY             = "ID";

   /** Node name for the root node in the settings xml doc */
   private static final String NODE_ROOT                        = "Root";

   /** LayoutSettings debug topic */
   private static final String DT                              = "LayoutSettings";

   /** Settings that are not written to the exported document */
   private static final String[] ms_saUnwantedSettings
      = { ATTRIBUTE_ID, "Gadget GUID",
      "Assignment ID", "Gadget DN" };


   /** PCO to import or export settings from */
   private PCO m_pco                                           = null;
   /** Connection to the portal */
   private PortalConnection m_portalConn                        = null;

   /** Collects the DNs of the page sets created */
   private Vector m_vPageSets                                   = null;
   /** Collects the DNs of the pages created */
   private Vector m_vPages                                      = null;
   /** Collects the DNs of the themes created */
   private Vector m_vThemes                                     = null;

   /**
    * Constructor needs a Portal PCO object
    * assigned to the portal you want to export settings from or import settings too.
    * 
    * @param portalConn - PortalConnection
    * @param pco - Portal PCO to read or write settings to
    */
   public LayoutSettings( PortalConnection portalConn, PCO pco )
   {
      m_pco = pco;
      m_portalConn = portalConn;
   }

   /**
    * Constructor needs a Portal PCO FDN
    * assigned to the portal you want to export settings from or import settings too.
    * 
    * @param portalConn - PortalConnection
    * @param sPCODN - Portal PCO FDN
    */
   public LayoutSettings( PortalConnection portalConn, String sPCODN )
   {
      // Load PCO - a failure is only logged
      try
      {
         // On failure m_pco stays null or holds a partly loaded PCO, and later import or export
         // calls fail and only log.
         m_pco = new PCO( portalConn, sPCODN );
         m_pco.readPortalSchemes( portalConn );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      m_portalConn = portalConn;
   }

   /**
    * Sets the vector that collects the DNs of the created objects of the given type.
    * 
    * @param iType - VECTOR_PAGE_SETS, VECTOR_PAGES or VECTOR_THEMES
    * @param v - The vector to collect the DNs in
    * @return boolean - false if the type is unknown
    */
   public boolean setVector( int iType, Vector v )
   {
      boolean bRet = true;

      // Unknown types leave all three vectors unchanged. A null vector turns off collecting for
      // that type.
      switch (iType)
      {
         case VECTOR_PAGE_SETS:
            m_vPageSets = v;
            break;
         case VECTOR_PAGES:
            m_vPages = v;
            break;
         case VECTOR_THEMES:
            m_vThemes = v;
            break;
         default:
            bRet = false;
      }

      return bRet;
   }

   /**
    * Imports settings into the PCO referenced at the top of the calling constructor.
    * 
    * @param node - The top node in the Document representing the settings
    */
   public void importSettings( Node node )
   {
      try
      {
         NodeList nodeList = node.getChildNodes();

         if (null != nodeList)
         {
            // Imported objects are created in the container of the PCO
            String sPCODN = m_pco.getFDN();
            // The context is everything after the first comma of the PCO's FDN. For example,
            // "cn=Portal,o=Org" gives "o=Org". If there is no comma, indexOf returns -1 and the
            // whole FDN is used.
            String sContext = sPCODN.substring( sPCODN.indexOf( "," ) + 1 );
            Node nodeChild;

            for (int i = 0; i < nodeList.getLength(); i++)
            {
               nodeChild = nodeList.item( i );

               // Only element children named PageSet, Page or Theme are imported; other top-level
               // nodes are ignored.
               if (Node.ELEMENT_NODE == nodeChild.getNodeType())
               {
                  // Create page sets
                  if (NODE_NAME_PAGESET.equals( nodeChild.getNodeName() ))
                  {
                     // Each top-level object is created in order. An exception thrown out of one
                     // aborts the loop for the remaining siblings, through the outer catch.
                     createPageSet( sContext, nodeChild );
                  }
                  // Create pages
                  else if (NODE_NAME_PAGE.equals( nodeChild.getNodeName() ))
                  {
                     createPage( sContext, nodeChild );
                  }
                  // Create themes
                  else if (NODE_NAME_THEME.equals( nodeChild.getNodeName() ))
                  {
                     createTheme( sContext, nodeChild );
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Imports settings from a DOM Document into the PCO referenced at the top of the calling constructor.
    * 
    * @param docPageLayout - The Document to import settings from
    */
   public void importSettings( Document docPageLayout )
   {
      try
      {
         // getFirstChild must be the Root element. A leading comment or processing instruction
         // would be taken as the root instead, and nothing would import.
         importSettings( docPageLayout.getFirstChild() );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Imports settings from an InputStream into the PCO referenced at the top of the calling constructor.
    * 
    * @param inputStream - The input stream to import settings from
    */
   public void importSettings( InputStream inputStream )
   {
      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

         // Do not resolve external entities or DTDs
         try
         {
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }

         DocumentBuilder builder = factory.newDocumentBuilder();
         Document docPageLayout = builder.parse( inputStream );

         importSettings( docPageLayout );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Exports settings from a portal based on DN of the objects to export settings from.
    * 
    * @param saDN - The DN's of the objects from which to export settings
    * @return Document - A Document representing the exported settings
    */
   public Document exportSettings( String[] saDN )
   {
      Document docRet = getEmptyDocument();

      for (int i = 0; i < saDN.length; i++)
      {
         // A null saDN throws here. The export by DN doesn't catch exceptions outside its own try.
         exportSettings( docRet.getFirstChild(), saDN[i] );
      }

      return docRet;
   }

   /**
    * Exports settings from a portal based on a PageSetConfig object, including its pages and themes.
    * 
    * @param pageSetConfig - The page set to export settings from
    * @return Document - A Document representing the exported settings
    */
   public Document exportSettings( PageSetConfig pageSetConfig )
   {
      Document docRet = null;

      try
      {
         docRet = getEmptyDocument();

         exportSettings( docRet.getFirstChild(), pageSetConfig );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      return docRet;
   }

   /**
    * Exports settings from a portal based on a SchemeConfig object (Page/Theme).
    * 
    * @param schemeConfig - The page or theme to export settings from
    * @return Document - A Document representing the exported settings
    */
   public Document exportSettings( SchemeConfig schemeConfig )
   {
      Document docRet = null;

      try
      {
         docRet = getEmptyDocument();

         exportSettings( docRet.getFirstChild(), schemeConfig );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      return docRet;
   }

   /**
    * Exports settings from a portal based on objects returned from PCO.lookupPortalScheme(sGUID) or
    * PCO.getSchemeConfigList(). The vector may hold objects of type PageSetConfig, PageConfig and ThemeConfig; other
    * objects are skipped.
    * 
    * @param v - The objects to export settings from
    * @return Document - A Document representing the exported settings
    */
   public Document exportSettings( Vector v )
   {
      Document docRet = null;

      try
      {
         docRet = getEmptyDocument();

         Enumeration e = v.elements();

         Object o;

         while (e.hasMoreElements())
         {
            if (null != (o = e.nextElement()))
            {
               // PageConfig and ThemeConfig are both matched by the SchemeConfig test; only
               // PageSetConfig needs its own branch.
               if (o instanceof SchemeConfig)
               {
                  exportSettings( docRet.getFirstChild(), (SchemeConfig)o );
               }
               else if (o instanceof PageSetConfig)
               {
                  exportSettings( docRet.getFirstChild(), (PageSetConfig)o );
               }
               else
               {
                  Debug.log( DT, "Attempt to export unknown configuration." );
               }
            }
         }
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      return docRet;
   }


   // Note: No Nodes at the level above the nodeParent will be added to the
   // xmlDoc - be wary of this.

   /**
    * Exports settings from a portal based on a DN
    * 
    * @param nodeParent - The parent node to exported settings too
    * @param sDN - The DN of the object to export settings from
    */
   private void exportSettings( Node nodeParent, String sDN )
   {
      try
      {
         String sType = m_portalConn.getObjectType( sDN );

         if ("bhPage".equals( sType ))
         {
            PageConfig pageConfig = new PageConfig( m_portalConn, sDN );
            // Pages and themes are read for this portal's GUID before export; page sets are
            // exported as constructed.
            pageConfig.readConfig( m_portalConn, m_pco.getGUID() );

            exportSettings( nodeParent, pageConfig );
         }
         else if ("bhTheme".equals( sType ))
         {
            ThemeConfig config = new ThemeConfig( m_portalConn, sDN );
            config.readConfig( m_portalConn, m_pco.getGUID() );

            exportSettings( nodeParent, config );
         }
         else if ("bhPageSet".equals( sType ))
         {
            PageSetConfig pageSetConfig = new PageSetConfig( m_portalConn, sDN );

            exportSettings( nodeParent, pageSetConfig );
         }
      }
      catch (Exception e)
      {
         // Objects that can't be read are skipped silently
      }
   }

   // Note: No Nodes at the level above the nodeParent will be added to the
   // xmlDoc - be wary of this.

   /**
    * Exports settings from a portal based on a PageSetConfig object, including its pages and themes.
    * 
    * @param nodeParent - The parent node to exported settings too
    * @param pageSetConfig - The page set to export settings from
    */
   private void exportSettings( Node nodeParent, PageSetConfig pageSetConfig )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodePageSet = nodeParent.appendChild( docOwner.createElement( NODE_NAME_PAGESET ) );

      exportProperties( nodePageSet, pageSetConfig );
      exportSettings( nodePageSet.appendChild( docOwner.createElement( "config" ) ), pageSetConfig.getConfigSettings() );

      // Get the child pages and themes
      Vector vChildGUID = pageSetConfig.getGUIDList();

      Enumeration eSchemesGUID = vChildGUID.elements();
      Object oSchemeConfig;

      // Export the pages and themes of the page set
      while (eSchemesGUID.hasMoreElements())
      {
         try
         {
            // A child GUID that doesn't resolve may give null here, and getClass on null in the
            // else branch throws. That exception is logged and the loop goes on.
            oSchemeConfig = m_pco.lookupPortalScheme( (String)eSchemesGUID.nextElement() );

            if (oSchemeConfig instanceof SchemeConfig)
            {
               exportSettings( nodePageSet, (SchemeConfig)oSchemeConfig );
            }
            else
            {
               Debug.log( DT, 3, "PageSet had a non-SchemeConfig object as a child! (" + oSchemeConfig.getClass().getName() + ")" );
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }
   }

   // Page and Theme export
   // Note: No Nodes at the level above the nodeParent will be added to the
   // xmlDoc - be wary of this.

   /**
     * Exports settings from a portal based on a SchemeConfig object (Page/Theme).
     * 
     * @param nodeParent - The parent node to exported settings too
     * @param schemeConfig - The page or theme to export settings from
     */
   private void exportSettings( Node nodeParent, SchemeConfig schemeConfig )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodePage = null;

      if (schemeConfig instanceof PageConfig)
      {
         nodePage = nodeParent.appendChild( docOwner.createElement( NODE_NAME_PAGE ) );
      }
      else
      {
         nodePage = nodeParent.appendChild( docOwner.createElement( NODE_NAME_THEME ) );
      }

      exportProperties( nodePage, schemeConfig );

      ConfigData schemeProperties = schemeConfig.getSchemeProperties();

      if (schemeConfig instanceof PageConfig)
      {
         String sServiceName = schemeProperties.getSingleSetting( "ServiceName" );
         String sUniqueID = schemeConfig.getUniqueID();

         // A service name equal to the unique ID is not exported; only a
         // changed name is kept
         if (sServiceName.equalsIgnoreCase( sUniqueID ))
         {
            schemeProperties.removeSetting( "ServiceName" );
         }
      }

      exportSettings( nodePage.appendChild( docOwner.createElement( "config" ) ), schemeProperties );

      // The custom_config section is written only when it holds settings, so import treats a
      // missing section as empty.
      ConfigData cd = schemeConfig.getScheme().getCustomConfigSettings();

      if (null != cd && false == cd.isEmpty())
      {
         exportSettings( nodePage.appendChild( docOwner.createElement( "custom_config" ) ), cd );
      }

      // Export the gadget assignments
      Vector vGadgetAssignments = schemeConfig.getScheme().getGadgetAssignments();

      Enumeration eGadgetAssignments = vGadgetAssignments.elements();

      while (eGadgetAssignments.hasMoreElements())
      {
         // Assignments are appended in vector order, after properties, config and custom_config,
         // and import reads them in document order.
         exportSettings( nodePage, (GadgetAssignment)eGadgetAssignments.nextElement() );
      }
   }

   // GadgetAssignment export
   // Note: No Nodes at the level above the nodeParent will be added to the
   // xmlDoc - be wary of this.

   /**
    * Exports settings from a gadget assignment object to the node node parent
    * 
    * @param nodeParent - The parent node to exported settings too
    * @param gadgetAssignment - The GadgetAssignment to export
    */
   private void exportSettings( Node nodeParent, GadgetAssignment gadgetAssignment )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodeGadgetAssignment = nodeParent.appendChild( docOwner.createElement( "gadget_assignment" ) );

      exportProperties( nodeGadgetAssignment, gadgetAssignment );

      ConfigData assignmentProperties = gadgetAssignment.getAssignmentProperties();

      String sServiceName = assignmentProperties.getSingleSetting( "Service Name" );
      String sUniqueID = gadgetAssignment.getUniqueID();

      // A service name equal to the unique ID is not exported; only a changed
      // name is kept
      if (sServiceName.equalsIgnoreCase( sUniqueID ))
      {
         assignmentProperties.removeSetting( "Service Name" );
      }

      exportSettings( nodeGadgetAssignment.appendChild( docOwner.createElement( NODE_NAME_GADGET_ASSIGNMENT_CONFIG ) ), assignmentProperties );

      ConfigData cd = gadgetAssignment.getCustomAssignmentConfig();

      if (null != cd && false == cd.isEmpty())
      {
         exportSettings( nodeGadgetAssignment.appendChild( docOwner.createElement( "custom_config" ) ), cd );
      }

      // The gadget config is written last. The ID inside it is removed by the unwanted-settings
      // filter and appears only in properties.
      exportSettings( nodeGadgetAssignment.appendChild( docOwner.createElement( "config" ) ), gadgetAssignment.getGadgetConfig() );
   }

   // Note: An extra main Node for the settings to go into if exported will not
   // be generated.

   /**
    * Adds the settings from the config record to the Node nodeParent
    * 
    * @param nodeParent - The parent node to add these settings too (append child)
    * @param configData - The settings to add
    * @return Node - The parent node
    */
   private Node exportSettings( Node nodeParent, ConfigData configData )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      ((ConfigSettings)configData).addSettingsToDOMAtNode( docOwner, nodeParent );

      // Remove settings we don't want on disk - and only if they exist
      Vector vRemove = new Vector();
      Node nodeSetting;
      Node nodeChild;

      // Loop through all settings
      nodeSetting = nodeParent.getFirstChild();

      while (null != nodeSetting)
      {
         // Find the name of the setting
         nodeChild = nodeSetting.getFirstChild();

         while (null != nodeChild)
         {
            if ("name".equals( nodeChild.getNodeName() ))
            {
               // Compare the name with the unwanted settings
               String sName = nodeChild.getFirstChild().getNodeValue();

               for (int i = 0; i < ms_saUnwantedSettings.length; i++)
               {
                  if (ms_saUnwantedSettings[i].equals( sName ))
                  {
                     vRemove.add( nodeSetting );
                     break;
                  }
               }

               // Only the first name child of each setting is checked.
               break;
            }

            nodeChild = nodeChild.getNextSibling();
         }

         nodeSetting = nodeSetting.getNextSibling();
      }

      Enumeration e = vRemove.elements();

      while (e.hasMoreElements())
      {
         nodeParent.removeChild( (Node)e.nextElement() );
      }

      return nodeParent;
   }

   /**
    * Adds the properties of a page set: its ID, CN and assignments.
    * 
    * @param nodeParent - The parent node to add these properties too (append child)
    */
   private void exportProperties( Node nodeParent, PageSetConfig pageSetConfig )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodeProperties = nodeParent.appendChild( docOwner.createElement( NODE_NAME_PROPERTIES ) );

      exportPropertyID( nodeProperties, pageSetConfig.getConfigSettings() );

      // Add the common name
      exportPropertyCN( nodeProperties, pageSetConfig.getFDN() );

      try
      {
         // Add the assignment
         exportPropertyAssignments( nodeProperties, pageSetConfig.getAssignmentList( m_portalConn ) );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Adds the properties of a page or theme: its ID, CN and assignments.
    * 
    * @param nodeParent - The parent node to add these properties too (append child)
    */
   private void exportProperties( Node nodeParent, SchemeConfig schemeConfig )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodeProperties = nodeParent.appendChild( docOwner.createElement( NODE_NAME_PROPERTIES ) );

      exportPropertyID( nodeProperties, schemeConfig.getSchemeProperties() );

      // Add the common name
      exportPropertyCN( nodeProperties, schemeConfig.getFDN() );

      try
      {
         // Add the assignment
         exportPropertyAssignments( nodeProperties, schemeConfig.getAssignmentList( m_portalConn ) );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Adds the properties of a gadget assignment: its ID and the gadget instance class.
    * 
    * @param nodeParent - The parent node to add these properties too (append child)
    */
   private void exportProperties( Node nodeParent, GadgetAssignment gadgetAssignment )
   {
      Document docOwner = getOwnerDocument( nodeParent );

      Node nodeProperties = nodeParent.appendChild( docOwner.createElement( NODE_NAME_PROPERTIES ) );

      // For a gadget assignment the ID is taken from the gadget config, matching where addGadget
      // stores it on import.
      exportPropertyID( nodeProperties, gadgetAssignment.getGadgetConfig() );

      // Get the gadget class name
      exportPropertyGadgetInstanceClass( nodeProperties, gadgetAssignment );
   }

   /**
    * Adds the ID property from a ConfigSettings object
    * @param nodeParent - The parent node to add the ID property too (append child)
    * @param configData - The ConfigData where the ID property is specified
    */
   private void exportPropertyID( Node nodeParent, ConfigData configData )
   {
      String[] saID = configData.getSetting( ATTRIBUTE_ID );

      // Only the first value is exported. A missing or null ID means no "ID" setting is written,
      // and the import then creates the object anew every time.
      if (null != saID && null != saID[0])
      {
         addSetting( nodeParent, ATTRIBUTE_ID_DISPLAY, saID[0] );
      }
   }

   /**
    * Adds the CN property based on the fully distinquished name.
    * @param nodeParent - The parent node to add the ID property too (append child)
    * @param sDN - The DN of an object (page, theme, page set)
    */
   private void exportPropertyCN( Node nodeParent, String sDN )
   {
      // The CN is the text between the first '=' and the first ','. For example, "cn=Home,o=Org"
      // gives "Home". A DN without a comma makes substring throw, and that exception propagates to
      // the caller.
      String sCN = sDN.substring( sDN.indexOf( '=' ) + 1, sDN.indexOf( ',' ) );

      addSetting( nodeParent, NODE_NAME_CN, sCN );
   }

   /**
    * Adds the assignment properties from a vector with a partial or full list of assignments. Processing stops at the
    * first assignment that matches the public user, an administrator or a portal container.
    * @param nodeParent - The parent node to add the ID property too (append child)
    * @param vAssignments - SchemeConfig or PageSetConfig assignments (from ConfigObject.getAssignmentList()).
    */
   private void exportPropertyAssignments( Node nodeParent, Vector vAssignments )
   {
      try
      {
         // Get containers
         Vector vContainers = m_pco.getPortalContainers();

         // Get administrators
         Vector vAdminList = PCO.getAdminList( m_portalConn, m_pco.getFDN() );

         String sPublicUserName = m_pco.getPublicUserName( m_portalConn );

         boolean bAssignAdmin = false;
         boolean bAssignUsers = false;
         boolean bAssignPublic = false;

         Enumeration eAssignements = vAssignments.elements();
         Enumeration eAdminList;
         Enumeration eContainers;

         String sAssignmentDN;

         while (eAssignements.hasMoreElements())
         {
            try
            {
               // The loop ends at the first assignment that matches the public user, an admin or a
               // container, so at most one of the three flags becomes true.
               sAssignmentDN = (String)eAssignements.nextElement();

               // Public is tested first, so an assignment list that also contains admins may be
               // exported with only "Assign Public".
               if (sPublicUserName.equals( sAssignmentDN ))
               {
                  bAssignPublic = true;
                  break;
               }

               // The admin test is skipped only when bAssignAdmin is already true. That can't
               // happen here, because a match breaks out of the loop.
               if (!bAssignAdmin)
               {
                  eAdminList = vAdminList.elements();

                  while (eAdminList.hasMoreElements())
                  {
                     try
                     {
                        String sAdminDN = (String)eAdminList.nextElement();

                        if (sAdminDN.equals( sAssignmentDN ))
                        {
                           bAssignAdmin = true;
                           break;
                        }
                     }
                     catch (Exception e)
                     {
                        Debug.log( DT, e );
                     }
                  }

                  if (bAssignAdmin)
                  {
                     break;
                  }
               }

               if (!bAssignUsers)
               {
                  eContainers = vContainers.elements();

                  while (eContainers.hasMoreElements())
                  {
                     try
                     {
                        String sContainerDN = (String)eContainers.nextElement();

                        if (sContainerDN.equals( sAssignmentDN ))
                        {
                           bAssignUsers = true;
                           break;
                        }
                     }
                     catch (Exception e)
                     {
                        Debug.log( DT, e );
                     }
                  }

                  if (bAssignUsers)
                  {
                     break;
                  }
               }
            }
            catch (Exception e)
            {
               Debug.log( DT, e );
            }
         }

         if (bAssignAdmin)
         {
            addSetting( nodeParent, NODE_NAME_ASSIGN_ADMIN, "true" );
         }

         if (bAssignUsers)
         {
            addSetting( nodeParent, NODE_NAME_ASSIGN_USERS, "true" );
         }

         if (bAssignPublic)
         {
            addSetting( nodeParent, NODE_NAME_ASSIGN_PUBLIC, "true" );
         }
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }
   }

   /**
    * Adds the gadget instance class name to the gadget properties
    * @param nodeParent - The parent node to add the ID property too (append child)
    * @param gadgetAssignment - The GadgetAssignment where the gadget DN is specified
    */
   private void exportPropertyGadgetInstanceClass( Node nodeParent, GadgetAssignment gadgetAssignment )
   {
      // The gadget DN is read from the assignment properties before it is filtered out as an
      // unwanted setting, so the class name stands in for the DN on disk.
      String[] saGadgetDN = gadgetAssignment.getAssignmentProperties().getSetting( "Gadget DN" );

      if (null != saGadgetDN && null != saGadgetDN[0])
      {
         try
         {
            GadgetConfig gadgetConfig = new GadgetConfig( m_portalConn, saGadgetDN[0], m_pco.getGUID() );

            addSetting( nodeParent, "Gadget Instance Class", gadgetConfig.getGadgetInstanceClass() );
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }
   }

   /**
    * Adds a single setting with the specified name and value to the node.
    * @param node - the parent node (append child)
    * @param sName - Setting name
    * @param sValue - Setting value
    */
   private void addSetting( Node node, String sName, String sValue )
   {
      Document docOwner = getOwnerDocument( node );

      Node nodeSetting = node.appendChild( docOwner.createElement( "setting" ) );
      // CDATA keeps names and values with markup characters readable. A value containing "]]>" is
      // split by the DOM serializer, or rejected by it.
      nodeSetting.appendChild( docOwner.createElement( "name" ) ).appendChild( docOwner.createCDATASection( sName ) );
      nodeSetting.appendChild( docOwner.createElement( "value" ) ).appendChild( docOwner.createCDATASection( sValue ) );
   }

   /**
    * Returns the main document root with node ROOT.
    * @return - Document, null if error occurs
    */
   private Document getEmptyDocument()
   {
      Document docRet = null;

      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         DocumentBuilder builder = factory.newDocumentBuilder();
         docRet = builder.newDocument();

         // The Root element is always the first child, so the export methods append to
         // getFirstChild(). If the builder fails, null is returned and callers fail on
         // getFirstChild.
         docRet.appendChild( docRet.createElement( NODE_ROOT ) );
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      return docRet;
   }

   /**
    * Get the owner document for the specified node. If node is a document then node is just casted to a document
    * @param node
    */
   private Document getOwnerDocument( Node node )
   {
      Document docOwner = null;

      if (node instanceof Document)
      {
         // A Document has no owner document, so it is cast directly; otherwise the node's owner is
         // used.
         docOwner = (Document)node;
      }
      else
      {
         docOwner = node.getOwnerDocument();
      }

      return docOwner;
   }

   // Import

   /**
    * Create a page set from a document node
    * @param sContext
    * @param node
    */
   private void createPageSet( String sContext, Node node )
   {
      PageSetConfig pageSetConfig = null;
      // A page set without a properties section gets a null table, and nothing at all is imported
      // for it, including its pages and themes.
      Hashtable htPropertyPageSet = buildPropertyTable( node );

      if (null != htPropertyPageSet)
      {
         // Don't create a page set if the ID already exists
         String sID = null;
         Object oID = getPropertyValue( htPropertyPageSet, ATTRIBUTE_ID_DISPLAY );
         boolean bDuplicatePageSet = false;

         if (null != oID)
         {
            sID = oID.toString();
         }

         // If the ID setting exists search all existing page sets for the ID
         if (null != sID)
         {
            try
            {
               Enumeration eConfig = m_pco.getSchemeConfigList().elements();
               Object oConfig;

               while (eConfig.hasMoreElements())
               {
                  oConfig = eConfig.nextElement();

                  if (oConfig instanceof PageSetConfig)
                  {
                     PageSetConfig configPageSet = (PageSetConfig)oConfig;

                     // Check for ID match
                     String sPageSetID = configPageSet.getConfigSettings().getSingleSetting( ATTRIBUTE_ID );

                     // The first page set with an equal ID wins, and the comparison is
                     // case-sensitive.
                     if (null != sPageSetID && sID.equals( sPageSetID ))
                     {
                        pageSetConfig = configPageSet;
                        bDuplicatePageSet = true;
                        break;
                     }
                  }
               }
            }
            catch (Exception e)
            {
               Debug.log( DT, e );
            }
         }

         // Only create object if it doesn't already exist
         if (false == bDuplicatePageSet)
         {
            // Create the page set
            pageSetConfig = new PageSetConfig();

            try
            {
               // Add settings to the page set
               ConfigSettings pageSetSettings = new ConfigSettings();

               // Read the settings of the first config section
               NodeList nodeList = node.getChildNodes();

               if (null != nodeList)
               {
                  Node nodeChild;

                  for (int i = 0; i < nodeList.getLength(); i++)
                  {
                     nodeChild = nodeList.item( i );

                     if ("config".equals( nodeChild.getNodeName() ))
                     {
                        Node nodeFirstSetting;

                        // Skip to the first element node
                        for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                        {
                        }

                        // Only the first "config" child is read, because of the break below. If
                        // the section has no element child, null is passed to readSettings.
                        pageSetSettings.readSettings( nodeFirstSetting, 1 );

                        break;
                     }
                  }
               }

               // Now the ID must be imported separately 
               if (null != sID)
               {
                  Setting setting = new Setting();
                  setting.setName( ATTRIBUTE_ID );

                  Vector v = new Vector();
                  v.add( new SettingValue( sID ) );

                  setting.setValues( v );

                  setting.setHideFromAdmin( true );
                  setting.setHideFromUser( true );

                  pageSetSettings.setSingleSettingObject( setting );
               }

               pageSetConfig.setConfigSettings( pageSetSettings );

               // Create the actual object with a unique name based on the CN
               // in the context specified
               String sPageSetDN = m_portalConn.getUniqueDN( getPropertyValue( htPropertyPageSet, NODE_NAME_CN ).toString(), sContext );

               // The object is created first, then its settings and page set data are written.
               // Both writes need the created object.
               pageSetConfig.createObject( m_portalConn, sPageSetDN, m_pco.getFDN() );

               // Now write the settings data
               pageSetConfig.writeConfigSettings( m_portalConn );
               pageSetConfig.writePageSet( m_portalConn );

               // Finish added assignments

               Object oAttribute = getPropertyValue( htPropertyPageSet, NODE_NAME_ASSIGN_ADMIN );

               if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
               {
                  // Admin assignment goes to the account the portal connection is logged in with,
                  // not to the admin list that was checked on export.
                  AdminAPI.assignObject( m_portalConn, m_portalConn.getProperties().getProperty( "Username" ), pageSetConfig.getGUID() );
               }

               oAttribute = getPropertyValue( htPropertyPageSet, NODE_NAME_ASSIGN_USERS );

               if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
               {
                  // "Assign Users" assigns the object to every current portal container of the
                  // PCO.
                  Enumeration ePortalContainers = m_pco.getPortalContainers().elements();
                  String sDN;

                  while (ePortalContainers.hasMoreElements())
                  {
                     sDN = ePortalContainers.nextElement().toString();

                     AdminAPI.assignObject( m_portalConn, sDN, pageSetConfig.getGUID() );
                  }
               }

               oAttribute = getPropertyValue( htPropertyPageSet, NODE_NAME_ASSIGN_PUBLIC );

               if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
               {
                  AdminAPI.assignObject( m_portalConn, m_pco.getPublicUserName(), pageSetConfig.getGUID() );
               }
            }
            catch (Exception e)
            {
               Debug.log( DT, e );
            }
         }

         // Save local copy
         if (null != m_vPageSets)
         {
            m_vPageSets.add( pageSetConfig.getFDN() );
         }

         // Now process the child objects (pages and themes)

         try
         {
            NodeList nodeList = node.getChildNodes();

            if (null != nodeList)
            {
               Node nodeChild;

               // This local variable is never read in the loop below.
               ConfigSettings pageSetSettings = (ConfigSettings)pageSetConfig.getConfigSettings();

               for (int i = 0; i < nodeList.getLength(); i++)
               {
                  nodeChild = nodeList.item( i );

                  // Create pages
                  if (NODE_NAME_PAGE.equals( nodeChild.getNodeName() ))
                  {
                     // Children are created even when the page set already existed. addScheme
                     // appends only newly created pages and themes, so GUIDs already in the list
                     // are not repeated.
                     addScheme( pageSetConfig, createPage( sContext, nodeChild ) );
                  }
                  // Create themes
                  else if (NODE_NAME_THEME.equals( nodeChild.getNodeName() ))
                  {
                     addScheme( pageSetConfig, createTheme( sContext, nodeChild ) );
                  }
               }
               
               // Save the page set with its pages and themes
               pageSetConfig.writeConfigSettings( m_portalConn );
               pageSetConfig.writePageSet( m_portalConn );
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }

      }
   }

   // Create page and theme - return a PageConfig or ThemeConfig, or null if
   // the object already existed

   /**
    * Create a page from a document node
    * @param sContext
    * @param node
    */
   private PageConfig createPage( String sContext, Node node )
   {
      return (PageConfig)createScheme( sContext, node, 1 );
   }

   /**
    * Create a theme from a document node
    * @param sContext
    * @param node
    */
   private ThemeConfig createTheme( String sContext, Node node )
   {
      return (ThemeConfig)createScheme( sContext, node, 2 );
   }

   /**
    * Create a scheme from a document node
    * @param sContext
    * @param node
    * @param type - 2 for a theme, otherwise a page
    */
   private SchemeConfig createScheme( String sContext, Node node, int type )
   {
      SchemeConfig schemeConfig = null;
      Hashtable htPropertyScheme = buildPropertyTable( node );
      boolean bRebuildPage = false;

      // Without a properties section, buildPropertyTable returns null and getPropertyValue throws
      // a NullPointerException here, before the try blocks. The exception escapes createScheme,
      // and the next catch up the call chain handles it.
      Object oRebuildPage = getPropertyValue( htPropertyScheme, NODE_NAME_REBUILD );

      if (null != oRebuildPage)
      {
         bRebuildPage = new Boolean( oRebuildPage.toString() ).booleanValue();
      }

      // Don't create a page or theme if the ID already exists
      String sID = null;
      Object oID = getPropertyValue( htPropertyScheme, ATTRIBUTE_ID_DISPLAY );
      boolean bDuplicatePage = false;

      if (null != oID)
      {
         sID = oID.toString();
      }

      // If the ID setting exists search all existing pages and themes for the
      // ID
      if (null != sID)
      {
         try
         {
            Enumeration eConfig = m_pco.getSchemeConfigList().elements();
            Object oConfig;

            while (eConfig.hasMoreElements())
            {
               oConfig = eConfig.nextElement();

               if (oConfig instanceof SchemeConfig)
               {
                  SchemeConfig configScheme = (SchemeConfig)oConfig;

                  // Check for ID match
                  String sSchemeID = configScheme.getSchemeProperties().getSingleSetting( ATTRIBUTE_ID );

                  if (null != sSchemeID && sID.equals( sSchemeID ))
                  {
                     // If the page needs a rebuild then delete the current one
                     // and build a new one
                     if (bRebuildPage)
                     {
                        // In rebuild mode the matching object is deleted and bDuplicatePage stays
                        // false, so a new object is created in its place. Only the first match is
                        // deleted, because the loop stops here.
                        m_portalConn.deleteObject( configScheme.getFDN() );
                        break;
                     }

                     // The existing object is reused, but its gadget assignments are still
                     // processed below, and the scheme is saved again. Only the creation of a new
                     // object is skipped.
                     schemeConfig = configScheme;
                     bDuplicatePage = true;

                     break;
                  }
               }
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }

      // Only create object if it doesn't already exist
      if (false == bDuplicatePage)
      {
         // Create the page or theme
         if (2 == type)
         {
            schemeConfig = new ThemeConfig();
         }
         else
         {
            schemeConfig = new PageConfig();
         }

         try
         {
            // Create the scheme object that holds the settings
            Scheme scheme = new Scheme();

            scheme.setSchemeType( type );
            // The scheme gets a new ID from ConfigManager on every import. The stable identity
            // across portals is the hidden ATTRIBUTE_ID setting.
            scheme.setSchemeID( ConfigManager.getGUIDAsInt() );
            scheme.setPortalID( m_pco.getGUID() );

            // Read the config and custom config sections
            NodeList nodeList = node.getChildNodes();

            if (null != nodeList)
            {
               Node nodeChild;

               for (int i = 0; i < nodeList.getLength(); i++)
               {
                  nodeChild = nodeList.item( i );

                  if ("config".equals( nodeChild.getNodeName() ))
                  {
                     Node nodeFirstSetting;

                     // Skip to the first element node
                     for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                     {
                     }

                     scheme.readSettings( nodeFirstSetting, type );
                  }
                  else if ("custom_config".equals( nodeChild.getNodeName() ))
                  {
                     Node nodeFirstSetting;

                     // Skip to the first element node
                     for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                     {
                     }

                     scheme.readCustomConfigSettings( nodeFirstSetting, type );
                  }
               }
            }

            // Now the ID must be imported separately 
            if (null != sID)
            {
               Setting setting = new Setting();
               setting.setName( ATTRIBUTE_ID );

               Vector v = new Vector();
               v.add( new SettingValue( sID ) );

               setting.setValues( v );

               setting.setHideFromAdmin( true );
               setting.setHideFromUser( true );

               scheme.getSettings().setSingleSettingObject( setting );
            }

            schemeConfig.setScheme( scheme );

            // Create the actual object with a unique name based on the CN in
            // the context specified
            String sPageDN = m_portalConn.getUniqueDN( getPropertyValue( htPropertyScheme, NODE_NAME_CN ).toString(), sContext );

            // The object must exist before setFDN and setObjectID, because its GUID is only known
            // after createObject.
            schemeConfig.createObject( m_portalConn, sPageDN, m_pco.getFDN() );

            scheme.setFDN( sPageDN );
            scheme.setObjectID( schemeConfig.getGUID() );

            // Now write the settings data
            schemeConfig.writeScheme( m_portalConn );

            // Finish added assignments

            Object oAttribute = getPropertyValue( htPropertyScheme, NODE_NAME_ASSIGN_ADMIN );

            if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
            {
               AdminAPI.assignObject( m_portalConn, m_portalConn.getProperties().getProperty( "Username" ), schemeConfig.getGUID() );
            }

            oAttribute = getPropertyValue( htPropertyScheme, NODE_NAME_ASSIGN_USERS );

            if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
            {
               Enumeration ePortalContainers = m_pco.getPortalContainers().elements();
               String sDN;

               while (ePortalContainers.hasMoreElements())
               {
                  sDN = ePortalContainers.nextElement().toString();

                  AdminAPI.assignObject( m_portalConn, sDN, schemeConfig.getGUID() );
               }
            }

            oAttribute = getPropertyValue( htPropertyScheme, NODE_NAME_ASSIGN_PUBLIC );

            if (null != oAttribute && new Boolean( oAttribute.toString() ).booleanValue())
            {
               AdminAPI.assignObject( m_portalConn, m_pco.getPublicUserName(), schemeConfig.getGUID() );
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }

      // Save local copy
      if (2 == type)
      {
         if (null != m_vThemes)
         {
            m_vThemes.add( schemeConfig.getFDN() );
         }
      }
      else if (null != m_vPages)
      {
         m_vPages.add( schemeConfig.getFDN() );
      }

      // Now process the gadget assignments

      try
      {
         NodeList nodeList = node.getChildNodes();

         if (null != nodeList)
         {
            Node nodeChild;

            // This local variable is never read in the loop below.
            ConfigSettings pageSettings = (ConfigSettings)schemeConfig.getSchemeProperties();

            for (int i = 0; i < nodeList.getLength(); i++)
            {
               nodeChild = nodeList.item( i );

               // Add each gadget assignment to the scheme
               if ("gadget_assignment".equals( nodeChild.getNodeName() ))
               {
                  addGadget( schemeConfig, nodeChild );
               }
            }
            
            // Finished adding stuff - update the scheme
            AdminAPI.savePortalScheme( m_portalConn, schemeConfig, type, null );
         }
      }
      catch (Exception e)
      {
         Debug.log( DT, e );
      }

      // Null tells addScheme that the page or theme already existed, so its GUID is not appended
      // to the page set a second time.
      return bDuplicatePage ? null : schemeConfig;
   }

   /**
    * Add a scheme to the page set
    * @param pageSetConfig
    * @param schemeConfig
    */
   private void addScheme( PageSetConfig pageSetConfig, SchemeConfig schemeConfig )
   {
      // Only add if the page/theme didn't already exist
      if (null != schemeConfig)
      {
         String sGUID = schemeConfig.getGUID();

         Vector vPageGUIDs = pageSetConfig.getGUIDList();

         if (null == vPageGUIDs)
         {
            vPageGUIDs = new Vector();
         }

         vPageGUIDs.add( sGUID );
         pageSetConfig.setGUIDList( vPageGUIDs );
      }
   }

   /**
    * Add a gadget to the scheme
    * @param schemeConfig
    * @param node
    */
   private void addGadget( SchemeConfig schemeConfig, Node node )
   {
      Hashtable htPropertyGadget = buildPropertyTable( node );

      // Add assignment to scheme object
      Scheme scheme = schemeConfig.getScheme();
      Vector vGadgets = scheme.getGadgetAssignments();

      if (null == vGadgets)
      {
         vGadgets = new Vector();
      }

      // See if the gadget already exists
      String sID = null;
      Object oID = getPropertyValue( htPropertyGadget, ATTRIBUTE_ID_DISPLAY );
      boolean bDuplicateGadget = false;

      if (null != oID)
      {
         sID = oID.toString();
      }

      // If ID is specified then the gadget must not be added twice
      if (null != sID)
      {
         try
         {
            Enumeration eGadgets = vGadgets.elements();
            GadgetAssignment gaGadget;
            String sGadgetID;

            // Search through gadgets for a matching ID setting
            while (eGadgets.hasMoreElements())
            {
               gaGadget = (GadgetAssignment)eGadgets.nextElement();

               // The duplicate check compares the ATTRIBUTE_ID setting of the gadget config, which
               // is where the ID is stored on import. Only assignments already on this scheme are
               // searched.
               sGadgetID = gaGadget.getGadgetConfig().getSingleSetting( ATTRIBUTE_ID );

               if (null != sGadgetID && sID.equals( sGadgetID ))
               {
                  bDuplicateGadget = true;
                  break;
               }
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }

      if (false == bDuplicateGadget)
      {
         // Find the gadget of this portal with the same instance class
         Object oGadgetClass = getPropertyValue( htPropertyGadget, "Gadget Instance Class" );
         String sGadgetDN = null == oGadgetClass ? null : getGadgetDN( oGadgetClass.toString() );

         // A gadget class that no gadget of this portal has is skipped and logged; no assignment
         // is created for it.
         if (null != sGadgetDN)
         {
            GadgetAssignment gaGadget = new GadgetAssignment();

            // Now read in gadget config information
            NodeList nodeList = node.getChildNodes();

            if (null != nodeList)
            {
               Node nodeChild;

               for (int i = 0; i < nodeList.getLength(); i++)
               {
                  nodeChild = nodeList.item( i );

                  if (NODE_NAME_GADGET_ASSIGNMENT_CONFIG.equals( nodeChild.getNodeName() ))
                  {
                     Node nodeFirstSetting;

                     // Skip to the first element node
                     for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                     {
                     }

                     // The assignment_config section carries the assignment properties. "Service
                     // Name" is present only if it differed from the unique ID at export time.
                     gaGadget.readSettings( nodeFirstSetting );
                  }
                  else if ("config".equals( nodeChild.getNodeName() ))
                  {
                     // Read the settings into the gadget config object
                     ConfigSettings gadgetConfig = (ConfigSettings)gaGadget.getGadgetConfig();

                     // Skip to the first element node
                     Node nodeFirstSetting;
                     for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                     {
                     }

                     gadgetConfig.readSettings( nodeFirstSetting, 1 );
                  }
                  else if ("custom_config".equals( nodeChild.getNodeName() ))
                  {
                     // Read the settings into the custom assignment config
                     ConfigSettings gadgetCustomConfig = (ConfigSettings)gaGadget.getCustomAssignmentConfig();

                     // Skip to the first element node
                     Node nodeFirstSetting;
                     for (nodeFirstSetting = nodeChild.getFirstChild(); null != nodeFirstSetting && Node.ELEMENT_NODE != nodeFirstSetting.getNodeType(); nodeFirstSetting = nodeFirstSetting.getNextSibling())
                     {
                     }

                     gadgetCustomConfig.readSettings( nodeFirstSetting, 1 );
                  }
               }
            }

            // Now the ID must be imported separately 
            if (null != sID)
            {
               Setting setting = new Setting();
               setting.setName( ATTRIBUTE_ID );

               Vector v = new Vector();
               v.add( new SettingValue( sID ) );

               setting.setValues( v );

               setting.setHideFromAdmin( true );
               setting.setHideFromUser( true );

               gaGadget.getGadgetConfig().setSingleSettingObject( setting );
            }

            // Set other components of the local gadget object
            gaGadget.setGadgetAssignmentID( ConfigManager.getGUIDAsInt() );
            gaGadget.setScheme( scheme );
            gaGadget.setGadgetDN( sGadgetDN );

            try
            {
               // If the GUID lookup fails, the assignment is still added, with its gadget ID left
               // unset.
               gaGadget.setGadgetID( m_portalConn.getObjectGUID( sGadgetDN ) );
            }
            catch (Exception e)
            {
               Debug.log( DT, e );
            }

            log( gaGadget );

            // Add the assignment to the scheme
            vGadgets.add( gaGadget );
            // The vector is set back because getGadgetAssignments may have returned null, in which
            // case a new vector was made above.
            scheme.setGadgetAssignments( vGadgets );
         }
         else
         {
            Debug.log( DT, 1, "Gadget DN not specified." );
         }
      }
   }

   /**
    * Get the gadget DN for a class
    * @param sClass
    */
   private String getGadgetDN( String sClass )
   {
      String rcode = null;

      // Local gadget search
      Enumeration enumeration = m_pco.getGadgetDNList().elements();
      GadgetConfig gadgetConfig;
      while (enumeration.hasMoreElements())
      {
         try
         {
            gadgetConfig = m_pco.getGadgetConfig( m_portalConn, enumeration.nextElement().toString() );

            // The first gadget whose instance class matches exactly wins. Gadgets whose config
            // can't be read are logged and skipped.
            if (gadgetConfig.getGadgetInstanceClass().equals( sClass ))
            {
               rcode = gadgetConfig.getFDN();
               break;
            }
         }
         catch (Exception e)
         {
            Debug.log( DT, e );
         }
      }

      return rcode;
   }

   /**
    * Build a hashtable for all the properties. Each setting in the properties section is stored under its name, with
    * the table of the setting as the value.
    * @return Hashtable, null if the properties section doesn't exist
    */
   private Hashtable buildPropertyTable( Node node )
   {
      // Only the first properties child is used. A property with no name is dropped, and a
      // repeated name keeps the last setting.
      Hashtable htRet = null;

      NodeList nodeList = node.getChildNodes();

      if (null != nodeList)
      {
         Node nodeChild;

         for (int i = 0; i < nodeList.getLength(); i++)
         {
            nodeChild = nodeList.item( i );

            // Read the properties - pipe them into the table
            if (NODE_NAME_PROPERTIES.equals( nodeChild.getNodeName() ))
            {
               // Prepare the return data
               htRet = new Hashtable();

               // Read in the properties - the first level child are all
               // setting Node's
               NodeList nodeSettingsList = nodeChild.getChildNodes();

               if (null != nodeSettingsList)
               {
                  Node nodeSetting;

                  for (int j = 0; j < nodeSettingsList.getLength(); j++)
                  {
                     nodeSetting = nodeSettingsList.item( j );

                     if (Node.ELEMENT_NODE == nodeSetting.getNodeType() && nodeSetting.getNodeName().equals( "setting" ))
                     {
                        // Build the setting table from the node
                        Hashtable htSetting = ObjectConfigRecord.getNodeSettingsTable( nodeSetting );

                        Object oName = getPropertyValue( htSetting, "name" );

                        // If the name exists, add the settings
                        if (null != oName)
                        {
                           htRet.put( oName, htSetting );
                        }
                     }
                  }
               }

               // Found properties - hashtable built

               break;
            }
         }
      }

      return htRet;
   }

   /**
    * Convenience method: unMarshalls the <value> property as a String or a Vector of strings as an Object and returns it.
    * 
    * @param htData - a Hashtable containint the settings unmarshalled and stored as keys/data
    * @param oKey - the <name> of the property
    * @return Object: a String or a Vector of Strings. Null if no property is found
    */
   private Object getPropertyValue( Hashtable htData, Object oKey )
   {
      Object oRet = htData.get( oKey );

      // A property table maps each name to its setting table; the setting's "value" entry is what
      // is returned.
      if (null != oRet && oRet instanceof Hashtable)
      {
         oRet = ((Hashtable)oRet).get( "value" );
      }

      // A single-element Vector is unwrapped to its element. Multi-valued settings stay a Vector,
      // so toString on them gives the vector's text, not one value.
      if (null != oRet && oRet instanceof Vector && 1 == ((Vector)oRet).size())
      {
         oRet = ((Vector)oRet).elementAt( 0 );
      }

      return oRet;
   }

   /**
    * Logs the settings.
    * 
    * @param settings - The settings to log
    */
   public static void log( ConfigData settings )
   {
      Debug.log( DT, "Settings: " );

      if (null == settings)
      {
         Debug.log( DT, "\t(null)" );
      }
      else
      {
         // Log every setting with its values
         String[] saSettingNames = settings.getSettingNames();

         if (null != saSettingNames && 0 < saSettingNames.length)
         {
            String[] saSettingValues;

            for (int i = 0; i < saSettingNames.length; i++)
            {
               Debug.log( DT, "\t" + saSettingNames[i] + " = " );

               saSettingValues = settings.getSetting( saSettingNames[i] );

               if (null != saSettingValues)
               {
                  for (int j = 0; j < saSettingValues.length; j++)
                  {
                     Debug.log( DT, "\t\t" + saSettingValues[j] );
                  }
               }
               else
               {
                  Debug.log( DT, "\t\t(empty)" );
               }
            }
         }
         else
         {
            Debug.log( DT, "\t(none)" );
         }
      }
   }

   /**
    * Logs the properties and gadget config settings of a gadget assignment.
    * 
    * @param gaGadget
    */
   public static void log( GadgetAssignment gaGadget )
   {
      Debug.log( DT, "Gadget " + gaGadget.getGadgetDN() );
      Debug.log( DT, "\tInstance Class: " + gaGadget.getGadgetInstanceClass() );
      Debug.log( DT, "\tName: " + gaGadget.getAssignmentName() );
      Debug.log( DT, "\tID: " + gaGadget.getGadgetID() );
      Debug.log( DT, "\tLocation: " + gaGadget.getLocation() );
      Debug.log( DT, "\tColumn: " + gaGadget.getColumn() );
      Debug.log( DT, "\tPriority: " + gaGadget.getIntPriority() );
      Debug.log( DT, "\tHas Frame: " + gaGadget.hasFrame() );
      Debug.log( DT, "\tMinimized: " + gaGadget.getMinimized() );
      Debug.log( DT, "\tAllow Tearaway: " + gaGadget.allowTearaway() );

      // Log the gadget config settings
      log( gaGadget.getGadgetConfig() );
   }
}
