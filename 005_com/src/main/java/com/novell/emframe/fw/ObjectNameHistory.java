package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerEvent;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerListener;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.HistoryNode;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.config.UserConfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps a recent-object history of HistoryNode entries, newest last. Each object type holds at
 * most max entries. When persistence is on, the history is loaded from the user config at startup
 * and written back before logout.
 */
public class ObjectNameHistory implements AuthBrokerListener
{

   /**
    * limit on the history size - automatically initialized from system config settings
    */
   int max = 10;

   /**
    * the history items
    */
   ArrayList history = new ArrayList();

   DirUtils m_dirUtils = null;

   /**
    * whether the history is stored in the user's configuration
    */
   boolean persist = true;
   UserConfig m_uc = null;

   public ObjectNameHistory(MContext context)
   {
      // read history settings
      String s_historySize = null;
      String s_historyPersistence = null;

      // get SystemConfig instance
      SystemConfig sc = SystemConfig.getSystemConfig(context);

      // retrieve history size specification
      s_historySize = sc.getSetting("Provider.eMFrame.History.size");

      if (s_historySize != null)
      {
         try
         {
            // Parsing errors are logged and the default of 10 is kept. A parsed value is clamped
            // to 0..100, so "250" becomes 100 and "-3" becomes 0.
            max = Integer.parseInt(s_historySize);
            max = Math.max(0, max);
            max = Math.min(100, max);
         }

         catch (Exception e)
         {
            D.log(e);
         }
      }

      // retrieve history persistence specification
      s_historyPersistence = sc.getSetting("Provider.eMFrame.History.persistIneDir");

      // A missing setting counts as "true"; only an exact "true" or null leaves persistence on.
      if ((s_historyPersistence == null || s_historyPersistence.equals("true")))
      {
         persist = true;
      }
      else  // any other value means "false"
      {
         persist = false;
      }

      m_dirUtils = context.getDirUtils();

      // if history persistence was turned on, also configure UserConfig object
      if (persist)
      {
         // retrive current AuthenticationBroker instance
         AuthenticationBroker ab = context.getAuthenticationBroker();
         ObjectEntry oe = null;

         // retrive AdminNamespace entry for current user
         try
         {
            oe = (ObjectEntry) ab.getProtocolObject("AdminNamespace");
         }
         catch (AuthBrokerException e)
         {
            D.log(e);
            persist = false;
            return;
         }

         // attempt to identify authenticated tree
         String sTreeName = oe.getName();

         // in case tree name is not set, attempt to "guess" it from the authentication information
         if (sTreeName == null || sTreeName.length() == 0)
         {
            AdminNamespace ns = oe.getAdminNamespace();

            if (ns instanceof LDAPNamespace)
               sTreeName = ab.getAuthLdapAccessDomain();
            else if (ns instanceof NDSNamespace)
               sTreeName = ab.getAuthNdapAccessDomain();
         }

         // retrieve UserConfig instance
         m_uc = UserConfig.getUserConfig("fwHistory-" + sTreeName.toLowerCase(), context);

         // attempt to register AuthBrokerListener and restore current history from the user config
         try
         {
            context.getAuthenticationBroker().addAuthBrokerListener(this);

            // Reading goes through add(), so the stored entries are put through the same per-type
            // limit and de-duplication rules.
            directoryRead(m_uc);
         }
         catch (AuthBrokerException abe)
         {
            D.log(abe);
         }
         catch (Exception e)
         {
            D.log(e);
         }
      }
   }

   // AuthBrokerListener handlers: the history is saved before the user logs out
   public void loginEvent(AuthBrokerEvent abEvent)
   {
   }

   public void preLogoutEvent(AuthBrokerEvent abEvent)
   {
      if (persist)
      {
         // save the history to the user config
         directoryWrite(m_uc);
      }
   }

   /**
    * Adds an objectType and objectName pair to the bottom of the stack, as per the specified max.
    */
   public void add(String objectType, String objectName)
   {
      try
      {
         objectType = objectType.toLowerCase();

         if ((objectType != null) && (objectName != null))
         {
            if (objectType.length() > 0 && objectName.length() > 0)
            {
               history.add(new HistoryNode(objectType, objectName));
               int typeCount = 0;

               // Scans from newest to oldest. An older entry of the same type is dropped if it
               // repeats the new name or falls past the max newest entries. With max 10, adding an
               // 11th "user" drops the oldest one.
               for (int i = history.size() - 1; i >= 0; i--)
               {
                  HistoryNode node = (HistoryNode) history.get(i);
                  if (node.getObjectType().equals(objectType))
                  {
                     if (typeCount == max || (i != history.size() - 1 && node.getObjectName().equalsIgnoreCase(objectName)))
                     {
                        history.remove(i);
                     }
                     else
                     {
                        typeCount++;
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         D.log(e);
      }
   }

   /**
    * Utility method to add an ObjectEntry to the History
    */
   public void add(ObjectEntry entry)
   {
      try
      {
         D.assrt(entry != null, "entry==null");
         if (entry != null)
         {
            String name;

            if (entry.getObjectType().getName().equalsIgnoreCase("top"))
            {
               name = entry.getAdminNamespace().getUnrootedName(entry);
               add("[root]", name);
            }
            else
            {
               name = entry.getAdminNamespace().getUnrootedName(entry);
               add(entry.getObjectType().getName(), name);
            }

            if (ObjectFlags.isPartition(entry.getObjectFlags()))
            {
               add("[partitions]", name);
            }
         }
      }
      catch (Exception e)
      {
         D.log(e);
      }

   }

   /**
    * Remove the object from the stack if it exists
    */
   public void remove(String objectName)
   {
      // Removes every entry with a case-insensitive name match, whatever its type.
      try
      {
         objectName = objectName.toLowerCase();

         for (int i = history.size() - 1; i >= 0; i--)
         {
            HistoryNode node = (HistoryNode) history.get(i);

            if (node.getObjectName().toLowerCase().equals(objectName))
            {
               history.remove(i);
            }
         }
      }
      catch (Exception e)
      {
         D.log(e);
      }
   }

   /**
    * Remove all entries
    */
   public void clear()
   {
      if (persist)
      {
         directoryClear(m_uc);
      }

      history.clear();
   }

   /**
    * Get the history list of items. Returns an empty list if no matches found.
    * @return the <CODE>HistoryNode</CODE> array of <CODE>ObjectHistory</CODE>
    */
   public HistoryNode[] getHistory(String[] origObjectTypes)
   {
      if (history.size() == 0)
         return new HistoryNode[0];

      // no object types given means all object types
      if (origObjectTypes == null)
         origObjectTypes = new String[]
         {"*"};

      String[] objectTypes = new String[origObjectTypes.length];

      for (int i = 0; i < objectTypes.length; i++)
      {
         objectTypes[i] = origObjectTypes[i].toLowerCase();
      }

      ArrayList toReturn = new ArrayList();
      int count = 0;
      boolean containers = false;
      boolean all = false;
      boolean root = false;

      for (int i = 0; i < objectTypes.length; i++)
      {
         if (objectTypes[i].equals("[containers]") || objectTypes[i].equals("[non-partitions]"))
            containers = true;
         else if (objectTypes[i].equals("*"))
            all = true;
         else if (objectTypes[i].equals("") && objectTypes.length == 1)
            all = true;
         else if (objectTypes[i].equalsIgnoreCase("[root]"))
            root = true;
      }

      for (int i = history.size() - 1; (i >= 0) && (count < max); i--)
      {
         // Cleared for each node, so a type already checked against this node is not compared
         // again while its subclasses are walked.
         Set checkedObjectClasses = new HashSet();
         HistoryNode node = (HistoryNode) history.get(i);

         if (all || (containers && m_dirUtils.isContainer(node.getObjectType())))
         {
            if (!node.getObjectType().equals("[partitions]"))
            {
               if (node.getObjectType().equalsIgnoreCase("top"))
               {
                  if (root)
                  toReturn.add(node);
               }
               else if (node.getObjectType().equalsIgnoreCase("file") || node.getObjectType().equalsIgnoreCase("directory"))
               {
                  // file and directory entries are not returned
               }
               else
               {
                  toReturn.add(node);
               }
            }
         }
         else
         {

            for (int j = 0; j < objectTypes.length; j++)
            {
               if (checkObjectClass(checkedObjectClasses, node.getObjectType(),
                  objectTypes[j]))
               {
                  toReturn.add(node);
                  break;
               }
               else
               {
                  boolean found = false;
                  // Subclasses are looked up from the original, non-lowercased type name, and the
                  // results are then lowercased before comparison.
                  ArrayList subclasses = m_dirUtils.getAllSubClasses(new String[]
                     {
                        origObjectTypes[j]});

                  if (subclasses != null)
                  {
                     for (int k = 0; k < subclasses.size(); k++)
                     {
                        if (checkObjectClass(checkedObjectClasses, node.getObjectType(),
                           ((String) subclasses.get(
                           k)).toLowerCase()))
                        {
                           toReturn.add(node);
                           found = true;
                           break;
                        }
                     }

                     if (found)
                     {
                        break;
                     }
                  }
               }
            }
         }
      }

      while (toReturn.size() > max)
         toReturn.remove(toReturn.size() - 1);

      // remove duplicates
      String nameToCheck;
      String s;

      // Keeps the earliest (newest) entry for a name and drops later copies. This matters because
      // a partition appears under two types with the same name.
      for (int i = toReturn.size() - 1; i >= 1; i--)
      {
         nameToCheck = ((HistoryNode) toReturn.get(i)).
            getObjectName();

         for (int j = i - 1; j >= 0; j--)
         {
            s = ((HistoryNode) toReturn.get(j)).
               getObjectName();

            if (s.equals(nameToCheck))
            {
               toReturn.remove(i);
               break;
            }
         }
      }

      return (HistoryNode[])toReturn.toArray(new HistoryNode[
         toReturn.
         size()]);
   }

   /**
    * True only the first time objectTypeToCheck is seen in this set and it matches exactly.
    */
   private boolean checkObjectClass(Set checkedObjectClasses,
      String origObjectType,
      String objectTypeToCheck)
   {
      if (!checkedObjectClasses.contains(objectTypeToCheck))
      {
         checkedObjectClasses.add(objectTypeToCheck);

         if (objectTypeToCheck.equals(origObjectType))
         {
            return true;
         }
      }

      return false;
   }

//=========================================================================
// Persistence Support
//=========================================================================
   private void directoryRead(UserConfig uc)
   {
      String[] saTypes = uc.getSettingNames();
      String[] saNames = null;

      for (int i = 0; saTypes != null && i < saTypes.length; i++)
      {
         saNames = uc.getSettings(saTypes[i]);

         for (int j = 0; saNames != null && j < saNames.length; j++)
         {
            add(saTypes[i], saNames[j]);
         }
      }
   }

   /**
    * Removes only the types now in the history; settings for other types are left alone.
    */
   private void directoryClear(UserConfig uc)
   {
      Hashtable ht = new Hashtable();

      Iterator i = history.iterator();
      HistoryNode node = null;

      while (i.hasNext())
      {
         node = (HistoryNode) i.next();

         ht.put(node.getObjectType(), node.getObjectType());
      }

      Enumeration en = ht.keys();
      String sType = null;

      while (en.hasMoreElements())
      {
         sType = (String) en.nextElement();

         try
         {
            uc.removeSetting(sType);
         }
         catch (ConfigException e)
         {
            D.log(e);
         }
      }

      // save config file
      try
      {
         uc.writeSettings();
      }
      catch (ConfigException e)
      {
         D.log(e);
      }
   }

   /**
    * Groups names by type and writes one setting per type, in oldest-to-newest order. Types that
    * are no longer in the history are not removed.
    */
   private void directoryWrite(UserConfig uc)
   {
      Hashtable ht = new Hashtable();
      Vector vTemp = null;

      // iterate and collect all object types and names in a
      // Hashtable indexed by object type
      Iterator i = history.iterator();
      HistoryNode node = null;

      while (i.hasNext())
      {
         node = (HistoryNode) i.next();

         // retrieve Vector holding object names of current object type processed
         vTemp = (Vector) ht.get(node.getObjectType());

         // create a new list if there is none yet for the current object type
         if (vTemp == null)
         {
            vTemp = new Vector();
            ht.put(node.getObjectType(), vTemp);
         }

         vTemp.add(node.getObjectName());
      }

      // retrieve object types and save them in the config file
      String sType = null;
      String[] saNames = null;
      Enumeration en = ht.keys();

      while (en.hasMoreElements())
      {
         sType = (String) en.nextElement();

         // retrieve Vector holding object names of current object type processed
         vTemp = (Vector) ht.get(sType);

         // convert the Vector to a String-array
         saNames = new String[vTemp.size()];
         vTemp.toArray(saNames);

         // finally set the object names for the current object type
         // and proceed to the next
         try
         {
            uc.setSetting(sType, saNames);
         }
         catch (ConfigException e)
         {
            D.log(e);
         }
      }

      // save config file
      try
      {
         uc.writeSettings();
      }
      catch (ConfigException e)
      {
         D.log(e);
      }
   }
}
