package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.rights.eDirRightsObject;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import novell.jclient.JCNetworkAddress;

//
// Helper class for linking the SNMP Server List and SNMP Group attributes
//
public final class SNMPServerList {

   private Vector initialSNMPServerList = null;
   private Vector modifiedSNMPServerList = null;
   private TaskContext m_context = null;
   private Properties m_errProps = null;

   private boolean canModify  = false;
   private boolean modified   = false;
   private ObjectAttribute attrib = null;
   private NDSObjectAttribute versionAttr = null;
   private NSObject nsObj = null;

   public Vector snmpServersNeedToSave = null;

   private ObjectEntry currentUser = null;

   private String attrName = null;
   private String[] filters = null;

   private static final int SNMP_CONFIG_REFRESH = 1;
   private static final int SNMP_TRAP_ENABLE = 2;
   private static final int SNMP_TRAP_DISABLE = 3;
   private static final int SNMP_TRAP_SET_TIME_INT = 4;
   private static final int SNMP_TRAP_QUERY_TIME_INT = 5;
   private static final int SNMP_SUBAGENT_PORT = 6;
   private static final int SNMP_PING = 128;
   
   /**
   *
   * SNMPServerList
   *
   * Constructor for SNMP Server List Object
   *
   * @param obj - The NSObject
   * @param lookupName - The Attribute Name
   * @param filter - the filter
   * @param context - Context for the EM Task
   * @param errStrings - Properties for passing back error strings
   *
   */
   public SNMPServerList(NSObject obj, String lookupName,
                         String[] filter, TaskContext context, Properties errStrings )
   {
      // The attribute name passed in is the one attribute this helper reads, checks rights on and
      // saves.
      attrName = lookupName;
      filters = filter;
      nsObj = obj;
      m_context = context;
      m_errProps = errStrings;
      // The initial list and the modified list start empty; readData(true) and readData(false)
      // fill them separately so saveData can compare the two.
      initialSNMPServerList = new Vector();

      snmpServersNeedToSave = new Vector();
      modifiedSNMPServerList = new Vector();
   }

   /**
   *
   * getHandledAttributeNames
   *
   * This method is used get all the handled attributes
   *
   * @return    array that contains attribute names
   */
   public String[] getHandledAttributeNames() {

      String attributes[] = new String[1];

      attributes[0] = attrName;

      return attributes;

   }

   /**
   *
   * checkRights
   *
   * This method is used get the rights for getting the group dn
   * or member list of SNMP Group
   *
   * @param none
   *
   * @return void
   */
   protected void checkRights() throws SPIException
   {
      ObjectEntry oe = nsObj.getObjectEntry();
      NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
      NDSPropertyRights rights = null;

      currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity( oe );
      // Rights are asked for one attribute only, so element 0 of the result is the rights on
      // attrName.
      rights = (NDSPropertyRights)ns.getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames())[0];

      canModify = rights.hasWriteRights();
   }

   /**
   *
   * readData
   *
   * This method is used get the group dn or member list of SNMP Group
   *
   * @param bReadInitialList boolean on whether to read in array from
   *        beginning, or read in the array as it currently is
   *
   * @return void
   */
   public void readData( boolean bReadInitialList) throws SPIException
   {
      // get the attribute from the object
      attrib = nsObj.getAttribute( attrName );

      // Only the list selected by the flag is cleared and refilled; the other list keeps its
      // earlier contents.
      if ( bReadInitialList )
         initialSNMPServerList.removeAllElements();
      else
         modifiedSNMPServerList.removeAllElements();

      // A missing attribute leaves the selected list empty, which reads as a group with no
      // servers.
      if ( null != attrib )
      {
         ObjectEntry oe = nsObj.getObjectEntry();
         NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
         ValueComponent tempVal = null;
         Enumeration components = attrib.getValueComponents();
         Vector valCompVec = new Vector();

         while( components.hasMoreElements() )
         {
            tempVal = (ValueComponent)components.nextElement();
            if ( bReadInitialList )
               initialSNMPServerList.addElement ( tempVal.toString() );
            else
               modifiedSNMPServerList.addElement ( tempVal.toString() );
            // valCompVec is filled but never read.
            valCompVec.addElement( tempVal );
         }
      }
   } //end of readData.

   /**
   *
   * attachSNMPGroupToServer
   *
   * This method is used to set the group DN on a server
   *
   * @param ns Name Space
   * @param strGroupDN String contains the New GroupDN
   * @param strServerDN String contains the server DN
   *
   * @return true if success false if it failed
   */
   private boolean attachSNMPGroupToServer( NDSNamespace ns, String strGroupDN, String strServerDN)
   {
      ObjectEntry  serverOE = null;
      NSObject      currentNSObj = null;
      String strAttrName = "snmpGroupDN";

      NDSAttributeDefinition adGroupDN = null;

      try
      {
         // If the server entry or its attribute definition cannot be read, this method stops here
         // and changes nothing.
         serverOE = ns.getObjectEntry( strServerDN );
         currentNSObj = ns.getDetails( serverOE );
         adGroupDN = (NDSAttributeDefinition)ns.getAttributeDefinition( serverOE, strAttrName );
      }
      catch( SPIException e )
      {
         return false;
      }
      catch( NamespaceException nsE )
      {
         return false;
      }
   
      // Check to see if a value exists for strAttrName in the attrib vector
      // If so, go to the oldGroup (must be different from strGroupDN) and remove
      // the strServerDN from oldGroup's serverList, now remove the old value from strAttrName and apply
      // the new value.
      try {
         ObjectAttribute oa = currentNSObj.getAttribute(strAttrName);
         if( oa != null)
         {
            // Remove the current server from what is likely to be 'oldGroup's serverList.
            ValueComponent vc = null;
            Enumeration aEnum = oa.getValueComponents();
            if( aEnum != null)
            {
               while(aEnum.hasMoreElements())
               {            
                  vc = (ValueComponent)aEnum.nextElement();
                  // The target group is skipped so the server is not removed from the list it is
                  // being attached to.
                  if( strGroupDN.equalsIgnoreCase( vc.toString() ) )
                     continue;
                  else
                     if( detachServerFromSNMPGroup(ns, strServerDN, new String( vc.toString() ) ) == false )
                     {
                        // A failed detach aborts the attach, so the server keeps its old group DN.
                        return false;
                  }
               }
            }

            // The old value is deleted and a new one added below, rather than changed in place.
            currentNSObj.deleteAttribute(strAttrName);
         }
      }
      catch (NamespaceException nsE)
      {
         // A namespace error while removing the old group is ignored, and the new group DN is
         // still written.
         ;
      }
      
      // set the value into strAttrName and apply
      try
      {
         ObjectAttribute oa = new NDSObjectAttribute( adGroupDN );
         // The group DN is stored as a distinguished name value built from the unrooted group
         // name.
         oa.addComponent( NDSSyntax.SYN_DIST_NAME.createValueComponent(strGroupDN) );
         currentNSObj.addAttribute( oa );
         ns.update( currentNSObj );
      }
      catch( SPIException e )
      {
         return false;
      }
      catch( NamespaceException nsE )
      {
         return false;
      }
      catch( ComponentCreationException ccE )
      {
         return false;
      }
      catch( SnapinVetoException svE )
      {
         return false;
      }

      return true;
   } //end of attachSNMPGroupToServer.

   /**
   *
   * detachServerFromSNMPGroup
   *
   * This method is used to remove a server from the list
   *
   * @param ns Name Space
   * @param strServerDN String contains the server DN
   * @param strGroupDN String contains the group DN
   *
   * @return true if success false if it failed
   */
   public static boolean detachServerFromSNMPGroup(NDSNamespace ns, String strServerDN, String strGroupDN)
   {
      ObjectEntry groupOE = null;
      NSObject nsObj = null;
      Vector    _containers = new Vector();

      try
      {
         // The whole method returns true only when the server was found and the group was updated.
         // It returns false when the list is missing, when the server is not in it, or when any
         // error occurs.
         groupOE  = ns.getObjectEntry(strGroupDN);
         nsObj = ns.getDetails(groupOE);

         // get the attribute
         ObjectAttribute attrib = nsObj.getAttribute("snmpServerList");
         if( attrib != null )
         {
            // Search the attribute data values for the server
            Enumeration aEnum = attrib.getValueComponents();
            if( aEnum != null)
            {
               ValueComponent vc = null;
               while(aEnum.hasMoreElements())
               {            
                  vc = (ValueComponent)aEnum.nextElement();
                  // DN matching ignores case, as in all list comparisons in this class.
                  if( strServerDN.equalsIgnoreCase( vc.toString() ) )
                  {
                     // Found it - need to delete from the list
                     if (attrib.removeComponent(vc))
                     {
                        ;
                     }
                     
                     // Replace the attribute, keeping it only if values remain
                     nsObj.deleteAttribute("snmpServerList");
                     Enumeration aEnum2 = attrib.getValueComponents();
                     if( aEnum2 != null && aEnum2.hasMoreElements() )
                        nsObj.addAttribute(attrib);
                     ns.update(nsObj);

                     return true;
                  }
               }
            }
         }
      }
      catch( SPIException e )
      {
         return false;
      }
      catch( NamespaceException nsE )
      {
         return false;
      }
      catch( SnapinVetoException svE )
      {
         return false;
      }
      return false;
   } //end of detachServerFromSNMPGroup.

   /**
   *
   * addTrusteeToSnmpObject
   *
   * This method is used set object rights for the server's trustee to be able to
   * read its server list
   *
   * @param targetOE Object Entry
   * @param nsObj NSObject
   * @param trusteeDN String contains the New Trustee DN
   *
   * @return true if success false if it failed
   */
   public static boolean addTrusteeToSnmpObject( ObjectEntry targetOE, NSObject nsObj, String trusteeDN)
   {
      NDSNamespace ns = (NDSNamespace)targetOE.getObjectType().getNamespace();
      eDirRightsObject robj = new eDirRightsObject(nsObj);
      
      // Rights are granted only when the current user may write the ACL; otherwise false is
      // returned and nothing changes.
      if( robj.aclWriteRights() )
      {
         robj.setAllObjectRights(trusteeDN, 1);
         robj.setAllPropertyRights(trusteeDN, 6);
      }
      else
      {
         return false;
      }

      return true;
   }

   /**
   *
   * attachServerToSNMPGroup
   *
   * This method is used to set object rights and add a server to the list
   *
   * @param ns Name Space
   * @param strServerDN String contains the New server DN
   * @param strGroupDN String contains the group DN
   *
   * @return true if success false if it failed
   */
   public static boolean attachServerToSNMPGroup(NDSNamespace ns, String strServerDN, String strGroupDN)
   {
      ObjectEntry groupOE = null;
      NSObject nsObj = null;
      Vector    _containers = new Vector();

      try
      {
         groupOE  = ns.getObjectEntry(strGroupDN);
         nsObj = ns.getDetails(groupOE);

         // get the attribute
         boolean bDeleteOldAttr = true;
         ObjectAttribute attrib = nsObj.getAttribute("snmpServerList");
         // When the group has no list yet, an empty attribute is built from the schema definition,
         // and there is no old one to delete before adding.
         if( attrib == null )
         {
            NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(groupOE, "snmpServerList");
            attrib = new NDSObjectAttribute( def );
            bDeleteOldAttr = false;
         }
         if( attrib != null )
         {
            // Search the attribute data values for the server
            boolean bFound = false;
            Enumeration aEnum = attrib.getValueComponents();
            if( aEnum != null)
            {
               ValueComponent vc = null;
               while(aEnum.hasMoreElements())
               {            
                  vc = (ValueComponent)aEnum.nextElement();
                  if( strServerDN.equalsIgnoreCase( vc.toString() ) )
                  {
                     bFound = true;
                  }
               }
            }

            // A server already in the list, compared without case, is not added twice, and no
            // update is sent for it.
            if( !bFound ) // Add the server if it is not already in the list
            {
               // add the value and set it into the attribute
               attrib.addComponent( NDSSyntax.SYN_DIST_NAME.createValueComponent(strServerDN) );
               if(bDeleteOldAttr)
               {
                  // Can't change existing attributes so you apparently
                  // have to remove it, and then add it with new values...
                  nsObj.deleteAttribute("snmpServerList");
               }
               nsObj.addAttribute(attrib);
               ns.update(nsObj);
            }
            // The rights are granted even when the server was already a member, and the result is
            // ignored, so a rights failure still returns true.
            addTrusteeToSnmpObject(groupOE, nsObj, strServerDN);
            return true;
         }
      }
      catch( SPIException e )
      {
         return false;
      }
      catch( NamespaceException nsE )
      {
         return false;
      }
      catch( ComponentCreationException ccE )
      {
         return false;
      }
      catch( SnapinVetoException svE )
      {
         return false;
      }
      return false;
   } //end of attachServerToSNMPGroup.

   /**
   *
   * detachSNMPGroupFromServer
   *
   * This method is used to remove the group from the server
   *
   * @param ns Name Space
   * @param strServerDN String contains the New server DN
   *
   * @return void
   */
   private static void detachSNMPGroupFromServer(NDSNamespace ns, String strServerDN)
   {
      ObjectEntry serverOE = null;
      NSObject currentNSObj = null;

      try
      {
         serverOE = ns.getObjectEntry( strServerDN );
         currentNSObj = ns.getDetails( serverOE );
         // Assuming delete an entire attribute works.
         currentNSObj.deleteAttribute("snmpGroupDN");
         ns.update( currentNSObj );
      }
      catch( SPIException e )
      {
      }
      catch( NamespaceException nsE )
      {
      }
      catch( SnapinVetoException svE )
      {
      }
   } //end of detachSNMPGroupFromServer.

   /**
   *
   * saveData
   *
   * This method is used to save off the SNMP Group List
   *
   * @param taskContext - the current task
   *
   * @return void
   */
   public void saveData( TaskContext taskContext ) throws NamespaceException, ComponentCreationException, SPIException
   {
      ObjectEntry oe = nsObj.getObjectEntry();
      NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
      String strGroupDN = null;

      String strServer;
      String strCheck;

      // Remove added values if they aren't still
      // in the list
      readData( false );
      for(int i=0; i<initialSNMPServerList.size(); i++)
      {
         strServer = (String)initialSNMPServerList.elementAt(i);
         boolean bFound = false;
         for(int j=0; j<modifiedSNMPServerList.size(); j++)
         {
            strCheck = (String)modifiedSNMPServerList.elementAt(j);
            // If not found in the Modified list; detach
            // the formerly attached server from the SNMP Group Object
            if( strServer.equalsIgnoreCase( strCheck) )
            {
               bFound = true;
               break;
            }
         }
         if( bFound == false )
         {
            // A server that was in the initial list but is gone now has its group DN cleared.
            detachSNMPGroupFromServer(ns, strServer);
         }
      }
            
      for(int i=0; i<modifiedSNMPServerList.size(); i++)
      {
         strServer = (String)modifiedSNMPServerList.elementAt(i);
         // Look for modifiedSNMPServerList elements NOT in the initial list
         // and add them to the SNMP Group Object and attach the owning group
         int j = 0;
         boolean bFound = false;
         for(j=0; j<initialSNMPServerList.size(); j++)
         {
            strCheck = (String)initialSNMPServerList.elementAt(j);
            if( strServer.equalsIgnoreCase( strCheck) )
            {
               bFound = true;
               break;
            }
         }

         // If not found in the initial list; attach
         // the newly attached server from the SNMP Group Object
         if( bFound == false )
         {
            // A server that is new in the list is given this group's unrooted DN; a failed attach
            // is not reported.
            strGroupDN = ns.getUnrootedName(oe);
            attachSNMPGroupToServer( ns, strGroupDN, strServer );
         }
      }

   } //end of saveData.

   /**
   *
   * updateProperties
   *
   * This method does nothing
   *
   * @param vector - Vector containing all the properties
   * @param properties - Properties that I need to put into
   *
   * @return void
   */
   public static void updateProperties( Vector vector, Properties properties) throws Exception
   {
   } //end of updateProperties.

   /**
   *
   * prepareToDeleteGroup
   *
   * This method is used to remove the group DN from the listed snmpServers, so when
   * the snmpGroup is deleted the servers do not reference it.
   *
   * @param ns Name Space
   * @param nsObjOE Object Entry of the group
   *
   * @return void
   */
   public static void prepareToDeleteGroup(NDSNamespace ns, ObjectEntry nsObjOE)
   {
      try
      {
         NSObject nsObj = ns.getDetails(nsObjOE);
         NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute( "snmpServerList" );
         if( attrib != null){

            ValueComponent tempVal = null;
            Enumeration components = attrib.getValueComponents();

            while( components.hasMoreElements() )
            {
               tempVal = (ValueComponent)components.nextElement();
               // Each listed server loses its snmpGroupDN before the group goes away, so no server
               // points at a deleted group.
               detachSNMPGroupFromServer(ns, tempVal.toString() );
            }
         }
      }
      catch( SPIException e )
      {
      }
   } //end of prepareToDeleteGroup.

   /**
   *
   * notifyServerToRefresh
   *
   * This method is used update the servers, now that the list is getting updated
   *
   * @param ns Name Space
   * @param hostServerDN Object Entry of the server to notify
   * @param strIpAddress String contains the IP Address
   *
   * @return void
   */
   public static void notifyServerToRefresh(NDSNamespace ns, ObjectEntry hostServerDN, String strIpAddress )
   {
      int i = 0;

      try
      {
         NDSNCPExtension ncpExt = ns.getNCPExtension( "SNMP-NDS", hostServerDN );
         // The address is built with type 9 and port 524, the NetWare Core Protocol port, from the
         // given IP string.
         JCNetworkAddress addr  = new JCNetworkAddress( 9, strIpAddress, 524L );

         if( ncpExt != null ) 
         {
            // The request is a 9-byte header followed by the address bytes.
            byte[] requestData = new byte[9 + addr.getLength() ];

            // Header ...
            requestData[0] = 1;
            requestData[1] = 9;
            requestData[2] = 0;
            requestData[3] = 0;
            requestData[4] = 0;
            // The length is masked to its low byte before shifting, so bytes 6 to 8 are always
            // zero. For example a length of 6 gives 6, 0, 0, 0.
            requestData[5] = (byte)((addr.getLength() & 0x000000FF) >> 0);
            requestData[6] = (byte)((addr.getLength() & 0x000000FF) >> 8);
            requestData[7] = (byte)((addr.getLength() & 0x000000FF) >> 16);
            requestData[8] = (byte)((addr.getLength() & 0x000000FF) >> 24);

            // Adresss bytes ...
            for (i=0;i<addr.getLength(); i++)
            {
               requestData[9+i] = addr.getAddress()[i];
            }

            // Any failure, including a missing extension, is silently ignored, so a notification
            // may never arrive.
            ncpExt.sendNCPRequest(requestData, 200);
         }
      }
      catch (Throwable e)
      {
      }
   } //end of notifyServerToRefresh.

   /**
   *
   * notifySnmpServersToRefresh
   *
   * This method is used to update attached servers, now that the lists getting updated
   *
   * @param ns Name Space
   * @param nsObj NSObject
   * @param strIpAddress String contains the New IP Address
   *
   * @return void
   */
   public static void notifySnmpServersToRefresh(NDSNamespace ns, NSObject nsObj, String strIpAddress)
   {
      try
      {
         Vector    _containers = new Vector();

         // get the attribute
         boolean bDeleteOldAttr = true;
         ObjectAttribute attrib = nsObj.getAttribute("snmpServerList");
         if( attrib == null )
         {
            return;
         }
         else
         {
            // Notify each server in the list
            Enumeration aEnum = attrib.getValueComponents();
            if( aEnum != null)
            {
               ValueComponent vc = null;
               while(aEnum.hasMoreElements())
               {            
                  vc = (ValueComponent)aEnum.nextElement();
                  // Each server DN is resolved relative to the group's root before it is notified.
                  ObjectEntry hostServerDN = ns.getObjectEntry(nsObj.getObjectEntry().getRoot(), vc.toString() );
                  notifyServerToRefresh(ns, hostServerDN, strIpAddress );
               }
            }
         }
      }
      catch( Throwable e ) // catches both Exception and Error
      {
      }
   } //end of notifySnmpServersToRefresh.
   
   /**
   *
   * notifySnmpServersToRefresh
   *
   * This method is used to get an IP address to update attached servers, now that the lists getting updated
   *
   * @param authBroker Authentication Broker
   * @param ns NDS Name Space
   * @param strGroupDN String contains the New group DN
   *
   * @return void
   */
   public static void notifySnmpServersToRefresh(AuthenticationBroker authBroker, 
                                                 NDSNamespace ns, 
                                                 String strGroupDN)
   {
      ObjectEntry groupOE = null;
      NSObject nsObj = null;
      String strIpAddress = null;

      ObjectEntry treeOE = null;
      ObjectEntry userOE = null;
      ObjectEntry rootOE = null;

      try
      {
         groupOE  = ns.getObjectEntry(strGroupDN);
         nsObj = ns.getDetails(groupOE);
         
         // get tree
         treeOE = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");
         userOE = ns.getAuthenticatedIdentity( treeOE);
         // Without an authenticated identity there is no root and no IP address, so no server is
         // notified.
         rootOE = userOE==null?null:userOE.getRoot();

         if ((null != ns) && (null != rootOE))
         {
            NDSNamespaceImpl ndsNSI = (NDSNamespaceImpl)ns;
            strIpAddress = ndsNSI.getDefaultIpAddress(rootOE);
            notifySnmpServersToRefresh(ns, nsObj, strIpAddress);
         }
      }
      catch( SPIException e )
      {
      }
   } //end of notifySnmpServersToRefresh.

} //end of SNMPServerList.
