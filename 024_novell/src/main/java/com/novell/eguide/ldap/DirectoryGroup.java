/*
 * Holds the directories built from the directory manager's keys in a table keyed by UID, and
 * passes group-wide settings (object scheme, filter, attributes, batch size) to the directories
 * that are active. The first directory added becomes the primary. A list search starts one
 * SearchThread for each searchable directory whose last setFilter did not fail, waits for all of
 * them, and then hands each thread's results to a SearchList between startList and endList.
 * setFilter records failing directories in a table that searchList reads and then clears, so call
 * setFilter before searchList.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netscape.ldap.LDAPEntry;

public class DirectoryGroup
{
    /**
     * Line separator that toXML puts after the group's opening and closing tags.
     */
    private String nl = System.getProperty("line.separator");
    /**
     * Maps directory UID to Directory. Being a Hashtable, its enumeration order is hash order
     * rather than insertion order, and every list and XML built here follows that order.
     */
    private Hashtable directories;
    private String primary;
    /**
     * Default of 50 until setBatchSize changes it; searchList passes this stored value to every
     * SearchThread.
     */
    private int batchSize = 50;
    private eGuideDirectoryManager m_directoryManager;
    private Hashtable m_hStartupParams;
    /**
     * Lazily built set of UIDs of authentication-group members; null means it is rebuilt on the
     * next query.
     */
    private Hashtable m_hAuthenticationGroup;
    /**
     * UIDs of directories whose filter failed in the most recent setFilter call; null when
     * setFilter has not run since the last searchList.
     */
    private Hashtable m_hBadFilter;
    private Vector    m_vSearchList = null;
    private LogInfo   m_log = null;


    /**
     * Get the eGuideDirectoryManager for this directory group
     */
    public eGuideDirectoryManager getDirectoryManager()
    {
       return m_directoryManager;
    }


    /**
     * Creates the group from the directories known to the directory manager.
     * Directories without a directory scheme are skipped.
     */

    public DirectoryGroup(eGuideDirectoryManager directoryManager, LogInfo log)
    {
        m_log = log;
        m_directoryManager = directoryManager;
        String debug = new String();

        try
        {
               directories = new Hashtable();

               // Each directory gets its attributes from the manager and its scheme from the
               // Schemer singleton; a key with no scheme is logged and skipped.
               Enumeration dirKeys = m_directoryManager.getDirectoryKeys();
               while(dirKeys.hasMoreElements())
               {
                   String sKey = (String) dirKeys.nextElement();
                   Hashtable table = m_directoryManager.getDirectoryAttributes(sKey);
                   DirectoryScheme directoryScheme = Schemer.getInstance(m_log).getDirectoryScheme(sKey);
                   if(directoryScheme == null) {
                      debug("Critical error:  The following directory could not be created: " + sKey);
                      continue; // to next dir in while loop
                   }
                   Directory dir = new Directory(sKey, table, directoryScheme, m_log);
                   addDirectory(dir);
               }
        }
        catch (Exception e)
        {
           // Any exception ends the loop, so directories added before it stay and the group may be
           // only partly filled.
           m_log.logError(e.toString(),
                          "DirectoryGroup",
                          "Constructor"
                         );
        }
    }


    public void addDirectory(Directory dir)
    {

       // Only the first directory added to an empty table becomes primary; later additions leave
       // it unchanged, and a repeated UID replaces the earlier Directory in the table.
       if (directories.size() == 0)
       {
           primary = dir.getUID();
       }

       directories.put(dir.getUID(), dir);
    }

    public Directory getDirectory(String uid)
        throws ArrayIndexOutOfBoundsException
    {
       // Returns null for an unknown UID; callers such as getActive and setActive use the result
       // without a null check.
       return (Directory) directories.get(uid);
    }

    public Enumeration getDirectories()
    {
       return directories.elements();
    }

    public Enumeration getDirectoryKeys()
    {
       return directories.keys();
    }

    /* Reset the filter for Authentication group */
    public void resetAuthenticationGroup()
    {
       // Makes the next isAuthenticationGroupMember call rebuild its cache, so membership changes
       // on directories are picked up.
       m_hAuthenticationGroup = null;
    }

    /* Check if a directory is member of the authenticationgroup */
    public boolean isAuthenticationGroupMember(String sUID)
    {
       // The cache covers every directory, active or not, and is built on the first query after
       // construction or after a reset.
       if(m_hAuthenticationGroup == null)
       {
          m_hAuthenticationGroup = new Hashtable();
          Enumeration e = getDirectories();
          while (e.hasMoreElements())
          {
            Directory directory = (Directory) e.nextElement();
            if(directory.isAuthenticationGroupMember())
               m_hAuthenticationGroup.put(directory.getUID(), "true");
          }
       }

       if(m_hAuthenticationGroup.containsKey(sUID))
       {
          debug("Directory identified as member of AuthenticationGroup: " + sUID);
          return true;
       }
       else
       {
          debug("Directory not member of AuthenticationGroup: " + sUID);
          return false;
       }
    }


    /**
     * Only active directories are changed; a false result is only logged, while an exception from
     * one directory stops the loop and reaches the caller.
     */
    public void setObjectScheme(String name) throws Exception
    {
       Directory directory;
       boolean success;
       Vector active = getActiveList();

       for (int i = 0; i < active.size(); i++)
       {
           directory = (Directory) active.elementAt(i);
           success = directory.setObjectScheme(name);
           if(success == false) debug("Failed to set the object scheme.");
       }
    }


    public void setFilter(Hashtable filtergroup)
    {
       Vector active = getActiveList();
       Directory directory;
       boolean success;

       // A fresh table on each call, so only the latest call's failures exclude directories from
       // the next searchList.
       m_hBadFilter = new Hashtable();

       for (int i = 0; i < active.size(); i++)
       {
           directory = (Directory) active.elementAt(i);
           success = directory.setFilter(filtergroup, false);
           if( !success )
           {
              debug("Unable to set the Filter on the directory: " + directory.getName());
              m_hBadFilter.put(directory.getUID(), "true");
           }
       }
    }


    public void setAttributes(String[] attrs)
    {
       Directory directory;
       Vector active = getActiveList();

       for (int i = 0; i < active.size(); i++)
       {
           directory = (Directory) active.elementAt(i);
           directory.setAttributes(attrs);
       }
    }


    public void setBatchSize(int batchSize)
    {
       // The value is stored for later searches and also pushed into the constraints of the
       // currently active directories; inactive ones keep their own batch size.
       this.batchSize = batchSize;

       Directory directory;
       SearchConstraints batcher;
       Vector active = getActiveList();

       for (int i = 0; i < active.size(); i++)
       {
           directory = (Directory) active.elementAt(i);
           batcher = directory.getSearchConstraints();
           batcher.setBatchSize(batchSize);
       }
    }


    public int getBatchSize()
    {
       return batchSize;
    }


    public boolean getActive(String uid)
        throws ArrayIndexOutOfBoundsException
    {
       Directory directory = getDirectory(uid);
       return directory.getActive();
    }


    public void setActive(String uid, boolean active)
        throws ArrayIndexOutOfBoundsException
    {
       Directory directory = getDirectory(uid);
       directory.setActive(active);
    }


    /**
     * Returns a Vector containing all of the
     * active Directories.
     *
     * @return a Vector of Directories
     */
    public Vector getActiveList()
    {
       Directory directory;
       Vector active = new Vector(1);
       Enumeration e = getDirectories();

       while (e.hasMoreElements())
       {
           directory = (Directory) e.nextElement();
           if (directory.getActive() == true)
               active.addElement(directory);
       }

       return active;
    }

    /**
     * Returns a Vector containing all of the
     * active Directories that are enabled for searching.
     *
     * @return a Vector of Directories
     */
    public Vector getSearchList()
    {
       Directory directory;
       Vector searchList = new Vector(1);
       Enumeration e = getDirectories();

       while (e.hasMoreElements())
       {
           directory = (Directory) e.nextElement();
           // A directory must be both active and enabled for search to be included.
           if ((directory.getActive() == true) &&
               (directory.getSearch() == true))
               searchList.addElement(directory);
       }

       return searchList;
    }



    /**
     * Returns the uid of the primary directory
     *
     * @return the uid
     */
    public String getPrimary()
    {
       return primary;
    }

    /**
     * Sets the uid of the primary directory
     *
     * @param uid
     */
    public void setPrimary(String uid)
    {
       // The uid is not checked against the directories in the group.
       this.primary = uid;
    }


    /**
     * Searches all searchable directories without a bad filter in parallel
     * and passes the results to the given SearchList.
     */
    public boolean searchList(SearchList searchList)
    {
        Directory dir;
        Vector vActiveList;
        Vector vSearchList;
        searchList.startList();
        vSearchList = getSearchList();
        vActiveList = new Vector();

        // check the bad filter list
        if(m_hBadFilter != null && vSearchList != null)
        {
           for(int i=0; i<vSearchList.size(); i++)
           {
              dir = (Directory) vSearchList.elementAt(i);
              if(m_hBadFilter.containsKey(dir.getUID()) == false)
                  vActiveList.addElement(vSearchList.elementAt(i));
           }
        }
        else vActiveList = vSearchList;


        if(vActiveList == null) vActiveList = new Vector();

        if(vActiveList.size() > 0)
        {
            try
            {

                // One thread per remaining directory; for example, 3 searchable directories with 1
                // in the bad-filter table give 2 threads.
                SearchThread[] sts = new SearchThread[vActiveList.size()];

                for (int i = 0; i < vActiveList.size(); i++)
                {
                    sts[i]=new SearchThread(
                           (Directory) vActiveList.elementAt(i),
                            getBatchSize(),
                            m_log
                    );
                    sts[i].start();
                }

                // All threads are joined before any results are reported, so doList runs on the
                // calling thread, in thread-array order, only after every search has finished.
                for(int i=0; i<sts.length; i++)
                   sts[i].join();

                for(int i=0; i<sts.length; i++)
                   searchList.doList(sts[i].getSearchResults(), sts[i].getResultCode());
            }
            catch(Exception e)
            {
                // An exception here skips the remaining doList calls, but endList still runs
                // below.
                debug("***************************** Critical LDAP error: \n" + e.toString());
            }
         }
         else
         {
             debug("Warning: All existing directories are disabled");
             searchList.noActiveDirectories();
         }

        searchList.endList();

        // Clearing the table means a later search without a new setFilter uses all searchable
        // directories again.
        m_hBadFilter = null;

        return true;
    }


   /**
    * Does a detail search on the selected directory
    */
   public boolean searchDetail(String sDirectoryUID, String sObjectScheme, String sDN, SearchDetail searchDetail,
                               boolean bIncludeNonDisplayable, boolean bDisplayableOnly)
   {
       Directory directory = null;
       LDAPEntry entry;

       try
       {
           // startDetail and endDetail are always paired, even when the read throws; doDetail is
           // called only when an entry is found.
           searchDetail.startDetail();
           debug("detail");
           directory = getDirectory(sDirectoryUID);
           directory.setObjectScheme(sObjectScheme);
           entry = directory.read(sDN);

           if(entry != null)
              searchDetail.doDetail( new DetailDirectoryObject(directory, entry, m_log, bIncludeNonDisplayable, bDisplayableOnly) );
       }
       catch (Exception e)
       {
           m_log.logError("Exception in searchDetail: " + e.toString(),
                                "DirectoryGroup",
                                "searchDetail");
           // On failure the directory that was looked up is detached.
           if(directory != null)
              directory.detach();
       }

       searchDetail.endDetail();
       return true;
    }


    public String toXML()
    {
       StringBuffer xml = new StringBuffer();

       xml.append("<directory-group>").append(nl);

       // Each directory's own XML is nested inside the directory-group element, in table order.
       for (Enumeration e = getDirectories() ; e.hasMoreElements() ;)
       {
           Directory dir = (Directory) e.nextElement();
           xml.append(dir.toXML());
       }

       xml.append("</directory-group>").append(nl);

       return xml.toString();
    }


    public void debug(String message)
    {
       // Messages are written only while the AdminManager debug flag is set.
       if (AdminManager.getInstance().isDebug())
       {
           m_log.logDebug(message, "DirectoryGroup", "");
       }
    }
}
