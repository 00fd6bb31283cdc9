package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.rights.eDirRightsObject;

import java.util.Enumeration;
import java.util.Vector;

//------------------------------------------------------------------------------
//  Class:  GroupMembershipUtil
//
/**
 *   This class provides utility methods to manage the attaching and detaching
 *   of LDAP Group objects from LDAP Server Objects. It also provides utility
 *   methods to manage the attaching and detaching of LDAP Servers to NCP
 *   Servers.
 */
public final class GroupMembershipUtil
{
   //---------------------------------------------------------------------------
   /**
    * Returns the list of LDAP Servers that belong to the specified LDAP Group object
    * identified by <code>nsobject</code>.
    *
    * @param    nsobject An instance of NSObject
    * @return   A vector of strings - each string represents an LDAP Server.
    *           The vector is empty if the object has no LDAP Server List.
    * @exception  com.novell.admin.common.exceptions.SPIException if error occurs
    * @see      com.novell.admin.common.exceptions.SPIException
    */
   public static Vector getServerList(NSObject nsobject)
      throws com.novell.admin.common.exceptions.SPIException
   {
      // An empty Vector, not null, is returned when the attribute is absent.
      Vector v = new Vector();
      NDSObjectAttribute nsAttr =
         (NDSObjectAttribute)nsobject.getAttribute("LDAP Server List");
      
      if (nsAttr != null)
      {
         NDSNamespace ns =
            (NDSNamespace)(nsobject.getObjectEntry().getObjectType()).getNamespace();

         // get LDAP Server List
         Enumeration e = nsAttr.getValueComponents();
         while (e.hasMoreElements())
         {
            // Each value is taken as the string form of its distinguished-name component.
            v.addElement(((ValueComponent)e.nextElement()).toString());
         }
      }
      
      return v;
   }
   
   
   /**
    * Specifies the list of LDAP Servers that belong to an LDAP Group object
    * identified by <code>nsobject</code>.
    *
    * @param    nsobject An instance of NSObject
    * @param    oldListOfServers A string array containing the previous list of
    *           LDAP Servers belonging to the LDAP Group object.
    * @param    newListOfServers A string array containing the list of servers to
    *           be associated with the LDAP Group object.
    * @param    detailObjects A Vector of Details from attached and detatched servers.
    * @param    errors Receives the error if servers with invalid versions were found
    * @param    checkVersions set to true to validate server versions when the
    *           LDAP Server List attribute is created
    * @return   true if successful false if errors occurred
    */
   public static boolean setServerList(NSObject nsobject,
                                       String[] oldListOfServers,
                                       String[] newListOfServers,
                                       Vector detailObjects,
                                       ErrorInfo errors,
                                       boolean checkVersions)
      throws NamespaceException, ComponentCreationException, SPIException
   {        
      // The arrays are copied into Vectors because the Vector overload removes entries from the
      // old list as it works.
      Vector servers = new Vector(), old = new Vector();
      for (int i = 0; i < oldListOfServers.length; i++)
         old.addElement(oldListOfServers[i]);
      
      for (int i = 0; i < newListOfServers.length; i++)
         servers.addElement(newListOfServers[i]);
      
      return setServerList(nsobject, old, servers, detailObjects, errors, checkVersions);
   }

   /**
    * Applies the difference between the old and new server lists. Every server object touched is
    * appended to detailObjects so the caller can save it. The old list is consumed by this call.
    */
   public static boolean setServerList(NSObject nsobject,
                                       Vector oldListOfServers,
                                       Vector newListOfServers,
                                       Vector detailObjects,
                                       ErrorInfo errors,
                                       boolean checkVersions)
      throws NamespaceException, ComponentCreationException, SPIException
   {
      boolean bStatus = true;
      Vector invalidServers = new Vector();
      
      try
      {
         ValueComponent vc = null;

         ObjectEntry nsoEntry = nsobject.getObjectEntry();
         NDSNamespace ns =
            (NDSNamespace)(nsoEntry.getObjectType()).getNamespace();
         NDSObjectAttribute nsAttr =
            (NDSObjectAttribute)nsobject.getAttribute("LDAP Server List");
         
         if (nsAttr != null)
         {
            String serverName;
         
            // attach servers that are new to the list
            for (int i = 0; i < newListOfServers.size(); i++)
            {
               serverName = (String)newListOfServers.elementAt(i);
               
               // A server in both lists is already attached. Removing it from the old list leaves
               // only the servers to detach for the second loop. This changes the caller's Vector.
               if (oldListOfServers.contains(serverName))
               {
                  // this is already attached
                  oldListOfServers.removeElement(serverName);
                  continue;
               }
               
               // attach to this LDAP Server
               try
               {
                  // On the existing-list path the version is checked whatever checkVersions says;
                  // that flag only affects the branch that creates the attribute.
                  if (versionOK(nsobject, serverName))
                  {
                     vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(serverName);

                     // detach the server from the LDAP Group it currently belongs to
                     detachLdapServerFromPreviousLdapGroup(nsobject, serverName, detailObjects);
                     
                     nsAttr.addComponent(vc);
                     // The value goes into this group's list before the server is pointed back at
                     // the group, which keeps both sides of the link in step.
                     attachLdapGroupToLdapServer(nsobject, serverName, detailObjects, errors);
                  }
                  else
                  {
                     invalidServers.addElement(serverName);
                  }
               }
               catch (NamespaceException ex)
               {
                  throw ex;
               }
               catch (ComponentCreationException ex)
               {
                  throw ex;
               }
            }
            
            // now remove the servers that are no longer in the list
            for (Enumeration e = oldListOfServers.elements(); e.hasMoreElements();)
            {
               serverName = (String)e.nextElement();

               try
               {
                  vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(serverName);
                  // The server's "LDAP Group" value is cleared only after the server has been
                  // dropped from this group's list.
                  nsAttr.removeComponent(vc);

                  // we removed it from the list, now detach it
                  detachLdapGroupFromLdapServer(nsoEntry, serverName, detailObjects);
               }
               catch (ComponentCreationException ex)
               {
                  throw ex;
               }
            }
            
            // An empty new list removes the attribute entirely rather than leaving it with no
            // values.
            if (newListOfServers.size() == 0)
            {
               // delete attribute
               nsobject.deleteAttribute("LDAP Server List");
            }
         }
         else
         {
            // if finding if we have to add the LDAP Server List attribute
            if (newListOfServers.size() == 0)
               return bStatus;

            // the list does not exist for the LDAP Group
            Object pDef = ns.getAttributeDefinition(nsoEntry, "LDAP Server List");
            
            NDSAttributeDefinition ndsAttrD = (NDSAttributeDefinition)pDef;

            nsAttr = new NDSObjectAttribute(ndsAttrD);
            
            // add each LDAP Server in the argument list to the LDAP Group's
            // LDAP Server List attribute
            String serverName = null;
            for (int i = 0; i < newListOfServers.size(); i++)
            {
               serverName = (String)newListOfServers.elementAt(i);

               // Servers that fail the check are skipped, so the new attribute holds only servers
               // that passed.
               if (checkVersions && !versionOK(nsobject, serverName))
               {
                  invalidServers.addElement(serverName);
                  continue;
               }
               
               // create and add a new ValueComponent for
               // each LDAPServer name in the list
               vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(serverName);
               
               // detach from the LDAP Server if it is a member of another LDAP Group
               detachLdapServerFromPreviousLdapGroup(nsobject, serverName, detailObjects);
               
               nsAttr.addComponent(vc);
               
               attachLdapGroupToLdapServer(nsobject, serverName, detailObjects, errors);
            }

            // add the LDAP Server List attribute to the object 
            if(nsAttr.getComponentCount() > 0)
            {
               nsobject.addAttribute(nsAttr);
            }
            bStatus = true;
         }
      } // try block
      catch (NamespaceException e)
      {
         throw e;
      }
      catch (ComponentCreationException e)
      {
         throw e;
      }
      catch (SPIException e)
      {
         throw e;
      }
      finally
      {
         // if there are invalid servers in the list, report them
         if (invalidServers.size() > 0)
         {
            // set the return value
            bStatus = false;
            
            // create a list of invalid servers
            String sTemp = "";
            for (int i=0; i<invalidServers.size(); i++)
            {
               sTemp += invalidServers.elementAt(i);
               // A newline goes between names but not after the last, so three invalid servers
               // give "a\nb\nc" and one gives just its name.
               sTemp += (i==invalidServers.size()-1) ? "" : "\n";
            }
            // The error is set only when at least one server failed the version check, so errors
            // must be non-null whenever that can happen.
            errors.setError("LDAP.ErrTitle.SavingAttrs", "LDAP.ErrMsg.InvalidServerVersions", sTemp);
         }

      }
      // the status is returned only when no exception was thrown above
      return bStatus;
   }
   
   //---------------------------------------------------------------------------
   private static NSObject getLdapServerNSObject(ObjectEntry nsoe)
   {
	   Object lockobj = null;
      AdminNamespace ns =
         (NDSNamespace)(nsoe.getObjectType()).getNamespace();

      // get the ns object
	   NSObject nsobj = null;
      try
      {
         nsobj = ns.getDetails(nsoe);
      }
      catch (SPIException e)
      {
         nsobj = null;
      }
      
      return nsobj;
   }

   //---------------------------------------------------------------------------
   private static int attachLdapGroupToLdapServer(NSObject group,
                                                  String server,
                                                  Vector objects,
                                                  ErrorInfo errors)
   {      
      int retval = 0;

      if (server != null && server.length() != 0)
      {
         // get the LDAP Group Object Entry
         ObjectEntry nsoe = group.getObjectEntry();
         NDSNamespace ns = (NDSNamespace)
            (nsoe.getObjectType()).getNamespace();
         try
         {
            // get the LDAP Server Object Entry
            NSObject nsobj = getLdapServerNSObject(ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobj == null)
               return -1;

            // The server object is recorded before it is modified, so the caller sees it even if a
            // later step fails.
            objects.addElement(nsobj);
            // set the LDAP group dn
            String szGroupDN = ns.getUnrootedName(nsoe);
            Object szGroup = LDAPUtil.ndsWriteString(nsobj,
                                               "LDAP Group",
                                               NDSSyntax.SYN_DIST_NAME,
                                               szGroupDN);
            // A null result means the "LDAP Group" value could not be written, so the trustee step
            // is skipped.
            if (szGroup == null)
               return -1;
            
            // get the host server
            String sHostServerDN = LDAPUtil.ndsReadString(
                                                 nsobj,
                                                 "LDAP Host Server");

            // grant the host server rights to the LDAP Group
            if (sHostServerDN != null)
               addTrusteeToLdapObject(group, sHostServerDN);
         }
         catch(SPIException spiEx)
         {
            retval = -1;
         }
         catch(Exception e)
         {
            retval = -1;
         }
      }
      
      return retval;
   }
   
   //---------------------------------------------------------------------------
   private static int detachLdapGroupFromLdapServer(ObjectEntry nsoe,
                                                    String server,
                                                    Vector objects)
   {
      int retval = 0;
      if (server != null && server.length() != 0)
      {
         NDSNamespace ns = (NDSNamespace)(nsoe.getObjectType()).getNamespace();

         NDSObjectAttribute nsAttr = null;
         try
         {
            // get the LDAP Server object
            NSObject nsobj = getLdapServerNSObject(ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobj == null)
               return -1;

            objects.addElement(nsobj);
            nsAttr = (NDSObjectAttribute) nsobj.getAttribute("LDAP Group");

            // Get rid of the LDAP Group Attribute since the ldap group object no longer
            // represents a group that belongs to that LDAP Server
            if (nsAttr == null)
               return retval;
               
            // All components are removed, since the server carries only the single group
            // reference.
            nsAttr.removeAllComponents();
            return retval;
         }
         catch (SPIException spiEx)
         {
            return retval;
         }
      }
      return retval;
   }
   
   //---------------------------------------------------------------------------
   private static boolean detachLdapServerFromPreviousLdapGroup(NSObject nsobj,
                                                                String server,
                                                                Vector objects)
   {
      boolean bStatus = true;
      
      if (server != null && server.length() != 0)
      {
         try
         {
            ObjectEntry nsoe = nsobj.getObjectEntry();
            NDSNamespace ns = (NDSNamespace)
               (nsoe.getObjectType()).getNamespace();
            nsoe = ns.getObjectEntry(nsoe.getRoot(), server);
            if(nsoe != null)
           {
               // get the ns Object as a LDAP Server
               NSObject nsobjLDAPServer = ((AdminNamespace) ns).getDetails(nsoe);
               NDSObjectAttribute nsAttr;
               nsAttr = (NDSObjectAttribute)
                  nsobjLDAPServer.getAttribute("LDAP Group");
   
               /* If there is a Ldap Group attribute on the object,
                * Detach Ldap server from Ldap group, by getting
                * all Ldap servers listed on the Ldap group object and
                * removing current server if it's listed. */
   
               if (nsAttr != null)
               {
                  // nsoe now refers to the server entry, and its unrooted name is matched against
                  // the previous group's list.
                  bStatus = detachLdapServerFromLdapGroup(nsoe, nsAttr.toString(), objects);
               }
            }
         }
         catch (SPIException e)
         {
            e.printStackTrace();
            bStatus = false;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            bStatus = false;
         }
      }
      
      return bStatus;
   }
   
   //---------------------------------------------------------------------------
   public static boolean detachLdapServerFromHostServer(ObjectEntry nsoe,
                                                        String server,
                                                        Vector objects)
      throws SPIException
   {
      boolean bStatus = true;
      
      if (server != null && server.length() != 0)
      {
         try
         {
            NDSNamespace ns = (NDSNamespace)
               (nsoe.getObjectType()).getNamespace();
            nsoe = ns.getObjectEntry(nsoe.getRoot(), server);
            NSObject nsobjHostServer = getNSObject(objects, nsoe);
            if (nsobjHostServer == null)
               return bStatus;

            NDSObjectAttribute nsAttr = null;
            nsAttr = (NDSObjectAttribute)nsobjHostServer.getAttribute("LDAP Server");

            if (nsAttr == null)
               return bStatus;
               
            nsAttr.removeAllComponents();
         }
         catch (SPIException spiEx)
         {
            throw spiEx;
         }
      }
      
      return bStatus;
   }

   //---------------------------------------------------------------------------
   public static boolean attachLdapServerToHostServer(ObjectEntry nsoe,
                                                      String server,
                                                      Vector objects,
                                                      boolean bOverWrite,
                                                      ErrorInfo errors)
   {
      boolean bStatus = true;
	   Object lockobj = null;

      if (server != null && server.length() != 0)
      {
         NDSNamespace ns = (NDSNamespace)
            (nsoe.getObjectType()).getNamespace();
         try
         {
            NSObject nsobjHostServer = getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobjHostServer == null)
            {
               errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                               "LDAP.ErrMsg.HostServerIsInvalid", server);
               return false;
            }

            NDSObjectAttribute nsAttr = null;

            // Check for an already connected LDAP Server
            // Add value component onto the server attribute
            // for the NDS object
            nsAttr = (NDSObjectAttribute)nsobjHostServer.getAttribute("LDAP Server");

            String szTempDN = null;
            if (nsAttr != null)
            {
               Enumeration e = nsAttr.getValueComponents();
               if (e.hasMoreElements())
                  szTempDN = ((ValueComponent)e.nextElement()).toString();

               // The question carries three values: the host server, its current LDAP server and
               // the server being attached.
               if (bOverWrite == false)
               {
                  String vals[] = { server, szTempDN, ns.getUnrootedName(nsoe) };
                  errors.setQuestion("LDAP.Question.OverwriteHostsLDAPServer", vals);
                  return false;
               }
               else
               {
                  // szTempDN is null if the attribute exists with no values; the lookup then
                  // depends on how getObjectEntry and getNSObject handle a null name.
                  NSObject nsobjOldLdapServer =
                     getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), szTempDN));
                  if (nsobjOldLdapServer != null)
                     nsobjOldLdapServer.deleteAttribute("LDAP Host Server");
               }
            }

            String szTempWriteName = ns.getUnrootedName(nsoe);
            LDAPUtil.ndsWriteString(nsobjHostServer,
                                    "LDAP Server",
                                    NDSSyntax.SYN_DIST_NAME,
                                    szTempWriteName);
         }
         catch (SPIException spiEx)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                            "LDAP.ErrMsg.Exception", spiEx.getLocalizedMessage());
         }
         catch (NamespaceException e)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                            "LDAP.ErrMsg.Exception", e.toString());
         }
         catch (ComponentCreationException e)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer", 
                           "LDAP.ErrMsg.Exception", e.toString());
         }

         // grant the host server rights to the LDAP Server
         try
         {
            // Needs the details object to call addTrusteeToLdapObject to add this host server into the server object
            NSObject nsobj = ((AdminNamespace)ns).getDetails(nsoe);
            addTrusteeToLdapObject(nsobj, server);
         }
         catch(SPIException spiEx)
         {
            String temp = "attachLdapServerToHostServer:SPIException ns.getDetails : " + spiEx.toString();
            System.out.println(temp);
         }
      }
      
      return bStatus;
   }

   //---------------------------------------------------------------------------
   public static boolean attachLdapServerToHostServer(NSObject group,
                                                      String server,
                                                      Vector objects,
                                                      boolean bOverWrite,
                                                      ErrorInfo errors)
   {
      boolean bStatus = true;
      
      if (server != null && server.length() != 0)
      {
         ObjectEntry nsoe = group.getObjectEntry();
         NDSNamespace ns = (NDSNamespace)
            (nsoe.getObjectType()).getNamespace();
         try
         {
            NSObject nsobj = getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobj == null)
            {
               errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                               "LDAP.ErrMsg.HostServerIsInvalid", server);
               return false;
            }

            NDSObjectAttribute nsAttr = null;

            // Check for an already connected LDAP Server
            // Add value component onto the server attribute
            // for the NDS object
            nsAttr = (NDSObjectAttribute)nsobj.getAttribute("LDAP Server");

            String szTempDN = null;
            if (nsAttr != null)
            {
               Enumeration e = nsAttr.getValueComponents();
               if (e.hasMoreElements())
               {
                  szTempDN = ((ValueComponent)e.nextElement()).toString();
               }

               if (bOverWrite == false)
               {
                  String vals[] = { server, szTempDN, ns.getUnrootedName(nsoe) };
                  errors.setQuestion("LDAP.Question.OverwriteHostsLDAPServer", vals);
                  return false;
               }
               else
               {
                  NSObject nsobjOldLdapServer =
                     getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), szTempDN));
                  if (nsobjOldLdapServer != null)
                     nsobjOldLdapServer.deleteAttribute("LDAP Host Server");
               }
            }

            String szTempWriteName;
            szTempWriteName = ns.getUnrootedName(nsoe);
            LDAPUtil.ndsWriteString(nsobj, 
                                    "LDAP Server",
                                    NDSSyntax.SYN_DIST_NAME,
                                    szTempWriteName);
         }
         catch (SPIException spiEx)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                            "LDAP.ErrMsg.Exception", spiEx.getLocalizedMessage());
         }
         catch (NamespaceException e)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer",
                            "LDAP.ErrMsg.Exception", e.toString());
         }
         catch (ComponentCreationException e)
         {
            bStatus = false;
            errors.setError("LDAP.ErrTitle.AttachLDAPServerToHostServer", 
                           "LDAP.ErrMsg.Exception", e.toString());
         }

         // add the trustee rights
         addTrusteeToLdapObject(group, server);
      }
      
      return bStatus;
   }

   //---------------------------------------------------------------------------
   public static boolean detachLdapServerFromLdapGroup(ObjectEntry nsoe,
                                                       String server,
                                                       Vector objects)
   {
      boolean bStatus = true;

      if (server != null && server.length() != 0)
      {
         try
         {
            NDSNamespace ns = (NDSNamespace)
               (nsoe.getObjectType()).getNamespace();
            NSObject nsobj = getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobj == null)
               return bStatus;

            NDSObjectAttribute nsAttrLdapServerList = null;
            nsAttrLdapServerList = (NDSObjectAttribute)nsobj.getAttribute("LDAP Server List");

            if (nsAttrLdapServerList == null)
               return bStatus;

            Enumeration e = nsAttrLdapServerList.getValueComponents();

            // Get all of the Ldap server Names
            Vector componentsToRemove = new Vector();
            // The values are copied first, so removing components does not change the enumeration
            // while it is being walked.
            while(e.hasMoreElements())
               componentsToRemove.addElement((ValueComponent)e.nextElement());

            /* Check the Ldap server objects from the array against
             * desired Ldap server Name to be detached. */
            String stringName = ns.getUnrootedName(nsoe);
            for (int i = 0; i < componentsToRemove.size(); i++)
            {
               ValueComponent tempName =(ValueComponent)componentsToRemove.elementAt(i);
               if (stringName.equalsIgnoreCase(tempName.toString()) == true)
                  nsAttrLdapServerList.removeComponent(tempName);
            }
         }
         catch (SPIException spiEx)
         {
            // Return true to allow caller to continue
            bStatus = true;
         }
      }
      
      return bStatus;
   }

   //---------------------------------------------------------------------------
   public static boolean attachLdapServerToLdapGroup(ObjectEntry nsoe,
                                                     String server,
                                                     String hostServerDN,
                                                     Vector objects,
                                                     ErrorInfo errors)
   {
      boolean bStatus = true;
	   Object lockobj = null;
      Object[] objArray = new Object[4];
      objArray[0] = null;
      objArray[1] = null;
      objArray[2] = null;
      objArray[3] = null;
      
      if (server != null && server.length() != 0)
      {
         try
         {
            // get the ns Object of the LDAP Group
            NDSNamespace ns = (NDSNamespace)
               (nsoe.getObjectType()).getNamespace();
            NSObject nsobjLdapServer = getNSObject(objects, ns.getObjectEntry(nsoe.getRoot(), server));
            if (nsobjLdapServer == null)
            {
               return false;
            }

            // merge the new server into this group's list
            boolean bMatched = false;
            // get the attribute
            NDSObjectAttribute nsAttrLdapServerList = (NDSObjectAttribute)
               nsobjLdapServer.getAttribute("LDAP Server List");

            if (nsAttrLdapServerList == null)
            {
               // Attribute was not found. Let's add the ldap server
               String stringName = ns.getUnrootedName(nsoe);
               LDAPUtil.ndsWriteString(nsobjLdapServer,
                                       "LDAP Server List", 
                                       NDSSyntax.SYN_DIST_NAME,
                                       stringName);

               // add the trustee rights
               if (hostServerDN != null && hostServerDN.length() != 0)
               {
                  try
                  {
                     addTrusteeToLdapObject(nsobjLdapServer, hostServerDN);
                  }
                  catch (Exception ex)
                  {
                     errors.setError("LDAP.ErrTitle.AttachServerToGroup",
                                     "LDAP.ErrMsg.Exception", ex.toString());
                  }
               }
            }
            else
            {
               // Get all of the Ldap server Names
               Vector componentsToAdd = new Vector();
               {
                  Enumeration e = nsAttrLdapServerList.getValueComponents();
                  while(e.hasMoreElements())
                     componentsToAdd.addElement((ValueComponent)e.nextElement());
               }

               /* Check the Ldap server objects from the array against
                * desired Ldap server Name to be attached. */
               String stringName = ns.getUnrootedName(nsoe);
               for (int i = 0; i < componentsToAdd.size(); i++)
               {
                  ValueComponent tempName;
                  tempName =(ValueComponent)componentsToAdd.elementAt(i);
                  // Names are compared without regard to case, so a differently cased duplicate is
                  // not added.
                  if (stringName.equalsIgnoreCase(tempName.toString()) == true)
                  {
                     // found and stop checking
                     bMatched = true;
                     break;
                  }
               }
      
               if (bMatched == false)
               {
                  ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(stringName);
                  nsAttrLdapServerList.addComponent(vc);

                  // add the trustee rights
                  if (hostServerDN != null && hostServerDN.length() != 0)
                  {
                     try
                     {
                        addTrusteeToLdapObject(nsobjLdapServer, hostServerDN);
                     }
                     catch (Exception ex)
                     {
                        errors.setError("LDAP.ErrTitle.AttachServerToGroup",
                                        "LDAP.ErrMsg.Exception", ex.toString());
                     }
                  }
               }
            }
         }
         catch (ComponentCreationException e)
         {
            errors.setError("LDAP.ErrTitle.AttachServerToGroup",
                            "LDAP.ErrMsg.Exception", e.toString());
         }
         catch (NamespaceException e)
         {
            errors.setError("LDAP.ErrTitle.AttachServerToGroup",
                            "LDAP.ErrMsg.Exception", e.toString());
         }
         catch (SPIException spiEx)
         {
            errors.setError("LDAP.ErrTitle.AttachServerToGroup",
                            "LDAP.ErrMsg.Exception", spiEx.getLocalizedMessage());
         }
      }
      
      return bStatus;
   }

   //---------------------------------------------------------------------------
   /**
    *  Verify that the server is the correct version to allow an LDAP Group to be
    *  attached to it, by comparing the version range of the given object with
    *  the details object of the LDAP Server.  Returns false if the version is
    *  not valid or the LDAP Server cannot be read.
    */
   private static boolean versionOK(NSObject object, String ldapServerDN)
   {
      NDSNamespace ns = (NDSNamespace)
         (object.getObjectEntry().getObjectType()).getNamespace();
      
      try
      {
         // 2 means the version range is valid
         if (Version.compareObjectVersionRange(object,
                                               ns.getDetails(ns.getObjectEntry(ldapServerDN)))
                  == 2)
            return true;
      } 
      catch (SPIException e)
      {
         // treated as an invalid version
      }
      return false;
   }

   //---------------------------------------------------------------------------
   /**
    *  AddTrusteeRights to the selected nsobject
    *
    *  @param   nsobject  Any netware object
    *  @param   szDN      The trustee to be added
    *  @return  false if the ACL of the object cannot be written
    */
   public static boolean addTrusteeToLdapObject(NSObject nsobject, String szDN)
   {
      NDSNamespace ns = (NDSNamespace)
         (nsobject.getObjectEntry().getObjectType()).getNamespace();
      eDirRightsObject theRightsObject = new eDirRightsObject(nsobject);
      // Rights are set only if the current user can write the ACL; otherwise nothing changes and
      // false is returned.
      if (theRightsObject.aclWriteRights())
      {
         theRightsObject.setAllObjectRights(szDN, 16);
         theRightsObject.setAllPropertyRights(szDN, 32);
         return true;
      }
      return false;
   }

   //---------------------------------------------------------------------------
   private static NSObject getNSObject(Vector objects, ObjectEntry nsoe)
   {
		Object lockobj = null;
      NDSNamespace ns = (NDSNamespace)
         (nsoe.getObjectType()).getNamespace();
      int size = objects.size();
      // return a cached details object if there is one
      for(int i=0; i < size; i++)
      {
         NSObject obj = (NSObject)objects.elementAt(i);
         String relDN = ns.getUnrootedName(obj.getObjectEntry());
         // This value does not depend on i and could be computed once before the loop; computing
         // it inside gives the same result.
         String relDN2 = ns.getUnrootedName(nsoe);
         if( relDN.equalsIgnoreCase(relDN2))
             return obj;
      }
      try
      {
         NSObject obj = ((AdminNamespace)ns).getDetails(nsoe);
         objects.addElement(obj);
         return obj;
      }
      catch(SPIException e)
      {
      }
      return null;
   }
   
   //---------------------------------------------------------------------------
   public static String getLDAPHostServer(ObjectEntry nsoe, String ncpServerName)
      throws Exception
   {
      NDSNamespace ns = (NDSNamespace)
         (nsoe.getObjectType()).getNamespace();
      
      NSObject nsobjServer = null;
      try
      {
         if (!LDAPUtil.validObject(nsoe, ncpServerName, "NCP Server"))
         {
            throw new Exception("LDAP.ErrMsg.HostServerIsInvalid");
         }
         nsobjServer = ns.getDetails(ns.getObjectEntry(nsoe.getRoot(), ncpServerName));
      }
      catch (Exception e)
      {
         throw new Exception("LDAP.ErrMsg.HostServerIsInvalid");
      }

      // get the LDAP Server attribute of the NCP Object
      NDSObjectAttribute nsAttr = (NDSObjectAttribute)nsobjServer.getAttribute("LDAP Server");

      String szLdapHostServer = null;

      // Display the LDAP Server attributes (should only be one).
      if (nsAttr != null)
      {
         Enumeration e = nsAttr.getValueComponents();

         if (e.hasMoreElements())
         {
            ValueComponent vc = (ValueComponent)e.nextElement();
            szLdapHostServer = vc.toString();
         }
      }
      return szLdapHostServer;
   }
}
