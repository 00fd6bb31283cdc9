/*
 * Keeps an install profile: a Hashtable of InstallObjectProxy objects, keyed by upper-cased object
 * name, stored as one Java-serialized object in a database file. It can also merge several such
 * profiles into one. The constructor reads the table (read modes) or starts an empty one (create),
 * and registers the instance in a static list of open profiles so static lookups can find the
 * owner of an object or of the current thread. bindObject, unbindObject and the findObjects family
 * work on that table. A name already taken by another object gets a "#n" key suffix. close or save
 * write the table back, and abort drops it. mergeProfiles walks each extra profile's tree and
 * rebinds its nodes, locations, filters and ads into the first profile. Each object's hash-state
 * flag marks what has already been handled.
 */
package com.novell.application.install;

import com.novell.application.install.util.ActionNotSupportedException;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance owns one table. The static profileList links all open instances, so a profile must
 * be closed or aborted to leave that list.
 */
public class Profile
{

   /**
    * Class name handed to findObjects by getTopOfTree. The table may hold at most one distinct
    * instance of it.
    */
   private static final String ROOTNODE = "com.novell.application.install.RootNodeProxy";

   // The temphash variable holds a reference copy of the hashtable while it is saved.
   private Hashtable hash = null;
   /**
    * Besides the save-time use, a snapshot is also taken when a profile is opened in a write mode.
    * The snapshot holds the same object references, not copies, so restoreFromReferenceCopy puts
    * back exactly the objects that were live before the custom-object swap.
    */
   private Hashtable temphash = null;
   private Hashtable temp2hash = null;


   /*
   * Objects that are bound while no hashtable is available yet are kept
   * in this storage area.  After the hashtable has been read from the
   * database, the elements in this area are bound.
   */
   private Vector      otherhash = null;

   // All currently open profiles
   private static Vector profileList = null;

   /**
    * Set by save for each write and closed right after writeObject. A new stream is opened on
    * every save.
    */
   private ObjectOutputStream out       = null;
   /**
    * Stays open after a read-only open until close(). In write modes the constructor closes it
    * once the table is in memory.
    */
   private ObjectInputStream  in        = null;
   /**
    * Path given to FileLocation for both reading and writing. toString also returns it.
    */
   protected String           database  = null;
   /**
    * Fetched from Driver again before each use rather than cached at construction.
    */
   private InstallLog         log = null;

   /*
   * Flags to open database flags
   */
   public static final int OPEN_CREATE    = (0);
   /**
    * OPEN_CREATE never reads the file. OPEN_READ_ONLY reads it, and save does nothing.
    * OPEN_READ_WRITE reads it, and save writes it back.
    */
   public static final int OPEN_READ_ONLY  = (1);
   public static final int OPEN_READ_WRITE  = (2);

   /*
   * Session number is used for keeping track of multiple open/close sessions
   */
   private int sessionNumber;

   /*
   * Transaction properties are not used with this particular implementation
   * of the Profile Manager
   */
   private Properties transactionProperties;

   /*
   * The root node
   */
   private InstallObjectProxy rootNode;

   /*
   * <p>Validated is a flag indicating whether the current Profile has been
   * ever validated
   */
   private boolean validated  = true;

   /*
   * <p>OpenMode is the mode the database is opened in
   */
   private int openMode  = OPEN_READ_ONLY;

   /**
    * Holds the current thread only while readObject or writeObject runs. This lets
    * getProfile(Thread) return this profile to code called on that thread during the read or
    * write. It is null at all other times.
    */
   private Thread id = null;

   /*
   * This is the message file interface
   */
   MessageBox box;

   /**
    * A read mode needs an existing file, otherwise a FileNotFoundException is wrapped in
    * ProfileException. An empty file skips readObject and leaves the table null. Read-write then
    * gets a fresh table, but read-only fails later in getTopOfTree. Any Exception removes the
    * instance from profileList and is rethrown as ProfileException. Other Throwables are only
    * logged and printed, so the constructor returns an instance that may lack its table.
    */
   public Profile(String database, int openMode) throws ProfileException
   {
      try
      {
         this.openMode = openMode;

         this.database = database;

         // Assigned only in read modes. It is closed directly in write modes when no object stream
         // was wrapped around it.
         InputStream in1 = null;

         if ((this.openMode == OPEN_READ_ONLY) || (this.openMode == OPEN_READ_WRITE))
         {
            FileLocation object = new FileLocation( database );
              
            if ( !object.fileExists() )
                  throw new FileNotFoundException("Database \"" + database + "\" does not exist!");
 
            in1 = new BufferedInputStream(object.getInputStream());

            // Starts at 1, so if the location cannot report its size (ActionNotSupportedException)
            // the read is still attempted. Only a reported size of 0 skips it.
            long length = 1;
            try
            {
               length = object.getStreamSize();
            }
            catch (ActionNotSupportedException ansex)
            {
            }

            // A zero-length file holds no serialized table, so no ObjectInputStream is built and
            // the table stays null.
            if ( length > 0 )
            {
               in = new ObjectInputStream(in1);
               // Registration and setting id happen before readObject, so during deserialization
               // getProfile(Thread) already finds this profile.
               if (profileList == null)
               {
                  profileList = new Vector();
               }
               profileList.addElement(this);
               id = Thread.currentThread();
 
               // Until this assignment completes the table is null. Any bindObject call on this
               // profile during deserialization therefore lands in otherhash, which is drained
               // just below.
               hash = (Hashtable) in.readObject();
               id = null;
               // Must run on the freshly read table, before pending objects are bound, so
               // bindObject compares against the restored custom objects rather than their
               // placeholders.
               restoreCustomObjects();

               // re-bind the pending objects to the Hash
               // NNLs are only bound once both their parent and child are set
               if (otherhash != null)
               {
                  Enumeration othernum  = otherhash.elements();
                  int length1 = 0;
                  while (othernum.hasMoreElements())
                  {
                     InstallObjectProxy obj = (InstallObjectProxy)othernum.nextElement();
                     // An NNL with a missing end is not bound. It remains only in otherhash, which
                     // is cleared by close or abort.
                     if (obj instanceof IpNNL)
                     {
                        IpNNL nnl = (IpNNL)obj;
                        if ((nnl.getParent() != null) && (nnl.getChild() != null))
                              bindObject(obj);
                     }
                     else
                     {
                        bindObject(obj);
                     }
                  }
               }
            }
         }

         if ((this.openMode == OPEN_READ_WRITE) || (this.openMode == OPEN_CREATE))
         {
            // In write modes the file is later rewritten by save through a fresh output stream, so
            // the input side is released now. Read-only keeps it open until close().
            if (in != null) in.close();
            else if (in1 != null) in1.close();

            if (hash == null)
            {
               // A write mode with no table read (create, or an empty file) starts with an empty
               // table of initial capacity 300.
               hash = new Hashtable(300);
            }
	// Snapshot for later restoreFromReferenceCopy. On an empty table no snapshot object is
	// allocated.
	if ( hash != null )
		makeAReferenceCopy( hash );
         }

         if (profileList == null)
         {
            profileList = new Vector();
         }

         // In create mode, or when nothing was read, the instance was not registered earlier. The
         // contains check prevents a second entry when it was.
         if (!profileList.contains(this))
            profileList.addElement(this);

         // The root node may not be set yet, e.g. while creating a package
         InstallObjectProxy rootNode = getTopOfTree();
         // getTopOfTree throws when the table is null, so a read-only open of an empty file ends
         // in the catch below. A table with no root object yields null, and the session number
         // stays 0.
         if (rootNode != null)
         {
            this.sessionNumber = rootNode.getSessionNumber();
            if ( openMode == OPEN_READ_WRITE )
            {
               // Example: the root stores 4. A read-write open sets this profile and the root to
               // 5, while a read-only open keeps 4 and leaves the root untouched.
               sessionNumber++;
               rootNode.setSessionNumber(sessionNumber);
            }
         }

      }
      catch(Exception ex)
      {
         // Clearing id and deregistering ensures a failed open cannot be returned by getProfile.
         id = null;
         if (profileList != null)
            profileList.removeElement(this);
         throw new ProfileException(ex);
      }
      catch(Throwable e)
      {
         // write the log file 
         this.log = (Driver.getInstance()).getLogFile();
         // This path neither deregisters nor rethrows, so the instance stays in profileList.
         log.writeLogFile(this, 1, 1, e);
         e.printStackTrace();
      }
   }

   /**
    * Replaces each entry whose custom name is set with the object rebuilt by restoreObject, and
    * marks it as held in the table. Entries that fail to rebuild keep their placeholder. Values
    * and keys are walked as two parallel enumerations of the same table, and replacing the value
    * of an existing key leaves the key set unchanged.
    */
   private void restoreCustomObjects()
   {
      Hashtable h = hash;
      Enumeration e = h.elements();
      Enumeration e1 = h.keys();

      while (e.hasMoreElements())
      {
         String myKey = (String) e1.nextElement();
         InstallObjectProxy myObj = (InstallObjectProxy) e.nextElement();
         if (myObj == null)
         {
            while (e.hasMoreElements()  &&  (myObj == null))
            {
               System.out.println("Profile.restoreCustomObjects:key" + myKey + " contained a null value.  Skipping it");
               myObj = (InstallObjectProxy) e.nextElement();
               myKey = (String) e1.nextElement();
            }
            if (!e.hasMoreElements())
               return;
         }

         // Only placeholders carrying a custom class name are rebuilt. Plain entries are kept as
         // read.
         if (myObj.getCustomName() != null)
         {
            InstallObjectProxy ret = restoreObject(myObj);
            if (ret != null)
            {
               ret.sethashstate(true);
               h.put(myKey, ret);
            }
         }
      }
   }
   /**
    * First checks that the named class can be loaded. If it cannot, a message ("Profile.NoCustom"
    * with the class name) is logged and null returned. Then it deserializes the stored bytes. Any
    * failure there logs "Profile.ErrorCustom" and returns null. On success the rebuilt object
    * takes its attributes from the placeholder through useCloneAttributes. An object without a
    * custom name yields null.
    */
   private InstallObjectProxy restoreObject(InstallObjectProxy obj)
   {
      InstallObjectProxy ret = null;

      if (obj.getCustomName() != null)
      {
         try
         {
            // The loaded class is not used. Loading only proves the class is available before its
            // bytes are deserialized.
            Class myClass = Class.forName( obj.getCustomName() );
         }
         catch (ClassNotFoundException e)
         {
            Object[] array = new Object[1];
            PropertiesMsgFile msg = (Driver.getInstance()).getMsgFile();
            array[0] = obj.getCustomName();
            String msgstring = msg.getMessage("Profile.NoCustom", array);
            this.log = (Driver.getInstance()).getLogFile();
            (this.log).writeLogFile(this, 1, 0, msgstring);
            return null;
         }

         try
         {
            ByteArrayInputStream bais = new ByteArrayInputStream(obj.getCustomSerialized());
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Bytes come from the placeholder's getCustomSerialized and must deserialize to an
            // InstallObjectProxy, or the cast fails into the catch below.
            ret = (InstallObjectProxy) ois.readObject();
         }
         catch (Exception e)
         {
            Object[] array = new Object[1];
            PropertiesMsgFile msg = (Driver.getInstance()).getMsgFile();
            array[0] = obj.getCustomName();
            String msgstring = msg.getMessage("Profile.ErrorCustom", array);
            this.log = (Driver.getInstance()).getLogFile();
            (this.log).writeLogFile(this, 1, 0, msgstring);
            return null;
         }

         ret.useCloneAttributes( obj );
      }

      return(ret);
   }

   public String getDatabaseName()
   {
      return (database);
   }

   /**
    * Same as close(false). In write modes the table is written without the custom-object swap.
    */
   public void close() throws ProfileException
   {
      close(false);
   }

   /**
    * Read-only drops the table and closes the input stream. Write modes save first and then drop
    * the table. If save throws, the wrapped exception leaves the method before deregistration, so
    * the profile keeps its table and stays in profileList.
    */
   public void close(boolean serial) throws ProfileException
   {
      try
      {
         if (openMode == OPEN_READ_ONLY)
         {
            /*
            *   Just for repeated validation with read_only mode, we set the hashtable to null
            *   before committing
            */
            hash = null;
            if (in != null) in.close();
         }
         else if (openMode == OPEN_READ_WRITE  ||  openMode == OPEN_CREATE)
         {
            save(serial);
            hash = null;
         }

         if (profileList != null)
         {
            profileList.removeElement(this);
            // An empty list is replaced by null, so the static getProfile lookups return null at
            // once when no profile is open.
            if (profileList.size() == 0)
               profileList = null;
         }

         if (otherhash != null)
         {
            otherhash.removeAllElements();
            otherhash = null;
         }
      }
      catch (Exception ex)
      {
         throw new ProfileException(ex);
      }
   }

   /**
   * Saves the current state of the profile, a session must be open and we
   * have to be updating the profile
   *
   */
   public void save() throws ProfileException
   {
      save(false);
   }

   /*
   * Save a version of the database to disk
   */
   public void save(boolean serial) throws ProfileException
   {
      try
      {
         if ((openMode == OPEN_READ_WRITE) || (openMode == OPEN_CREATE))
         {
            FileLocation object = new FileLocation(database);

            int size = hash.size();

            if (serial)
            {
               // The snapshot must be taken before replaceCustomObjects, because that call
               // overwrites every value in place.
               makeAReferenceCopy(hash);
               replaceCustomObjects();
            }

            BufferedOutputStream b = new BufferedOutputStream(object.getOutputStream());
            out = new ObjectOutputStream(b);
            // Marks the writing thread for getProfile(Thread) while the table is serialized, then
            // clears it.
            id = Thread.currentThread();
            out.writeObject(hash);
            out.close();
            id = null;

            if (serial)
            {
               // Refills the table from the snapshot. This undoes the clone swap and discards any
               // key changes made by the cloning step.
               restoreFromReferenceCopy(hash);
            }
         }
      }
      catch (Exception ex)
      {
         throw new ProfileException(ex);
      }
   }


   /**
    * Only called from save(true) between the snapshot and the write. The root node is swapped
    * first through an exact key match. Then every value, the root's new clone included, is
    * replaced by the result of its own serialClone.
    */
   private void replaceCustomObjects()
   {
      Hashtable h = hash;
      if (h == null)
         return;

      try
      {
         // this looks strange, but it is necessary if the top or tree class
         // has customized its action before it was bound to the profile.
         //   ex.   root.ignoreAction();
         //         profile.bindObject(root)
         // We need to rebind that action potentially...
         InstallObjectProxy topOfTree = getTopOfTree();
         InstallObjectProxy newClone = topOfTree.serialClone();
         // If serialClone returns the same object nothing is replaced. Otherwise only the key
         // exactly equal to the upper-cased name is updated, never a "#n" variant.
         if (newClone != topOfTree)
         {
            String tempstring     = topOfTree.getName();
            String key = tempstring.toUpperCase();

            Enumeration myHashEnum = h.keys();
            while (myHashEnum.hasMoreElements() == true)
            {
               String key1 = (String) myHashEnum.nextElement();
               if(key1.equals(key))
                  h.put(key, newClone);
            }
         }
      }
      catch(ProfileException profilefex)
      {
         System.out.println("Profile.replaceCustomObjects: ProfileException**********");
         profilefex.printStackTrace();
      }


      // Values and keys are walked in parallel. Putting under an existing key changes no keys, so
      // the two enumerations stay aligned.
      Enumeration e = h.elements();
      Enumeration e1 = h.keys();
      while (e.hasMoreElements())
      {
         String myKey = (String) e1.nextElement();
         InstallObjectProxy myObj = (InstallObjectProxy) e.nextElement();
         InstallObjectProxy ret = myObj.serialClone();
         h.put(myKey, ret);
      }
   }


   /**
   * Abort the present save operation and close the currernt profile
   */
   public void abort()
   {
      hash = null;
      profileList.removeElement(this);
      if (profileList.size() == 0)
         profileList = null;

      if (otherhash != null)
      {
         otherhash.removeAllElements();
         otherhash = null;
      }
   }

   /**
    * After a read-write open this is the root's previous number plus one.
    */
   public int getSessionNumber()
   {
      return sessionNumber;
   }

   /**
    * Matches only a profile whose id is t. That holds only while its readObject or writeObject
    * runs on that thread, so at other times this returns null.
    */
   static Profile getProfile(Thread t) throws ProfileException
   {
      if (profileList == null)
         return null;
      Enumeration en = profileList.elements();
      while (en.hasMoreElements() == true)
      {
         Profile aProfile = (Profile)en.nextElement();
         if(aProfile.id == t)
            return aProfile;
      }
      return null;
   }

   /**
    * Finds the open profile holding exactly this object (identity, not equals). Candidate keys
    * come from vectorOfMatchingObjects, so only keys matching the object's name are checked. ip
    * must be an InstallObjectProxy, because the helper casts it. A profile with a null table
    * contributes no candidates.
    */
   static Profile getProfile (Object ip) throws ProfileException
   {
      if (profileList == null)
         return null;
      Enumeration en = profileList.elements();
      while (en.hasMoreElements() == true)
      {
         Profile aProfile = (Profile)en.nextElement();
         Vector similarInstallObjects = vectorOfMatchingObjects(aProfile.hash, ip);
         for (int i = 0; i < similarInstallObjects.size(); i++)
         {
            InstallObjectProxy bValue;
            String key1 = (String)similarInstallObjects.elementAt(i);
            bValue = (InstallObjectProxy) aProfile.hash.get(key1);
            if (bValue == ip)
            {
               return aProfile;
            }
         }
      }
      return null;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void debugPrintHashTable()
   {
      printHashTable(this.hash);
   }

   /**
    * Prints each entry's name to standard output, an NNL with its parent and child names, then
    * writes the table size to the install log.
    */
   private void printHashTable(Hashtable ht)
   {
      InstallLog pLog = (Driver.getInstance()).getLogFile();
      InstallObjectProxy bValue;
      Enumeration en = ht.elements();
      Enumeration ekeys = ht.keys();
      String key2;

      while(en.hasMoreElements() == true)
      {
            bValue = (InstallObjectProxy) en.nextElement();
            key2 = (String)ekeys.nextElement();
            if (bValue instanceof NNLProxy)
            {
                  InstallObjectProxy parent = ((NNLProxy)bValue).getParent();
                  InstallObjectProxy child = ((NNLProxy)bValue).getChild();
                  System.out.println(bValue.getName()+ " Parent ="+parent.getName() + " child=" + child.getName());
            }
            else
                  System.out.println(bValue.getName());
      }
      pLog.writeLogFile(this, 1, 0, "Size of the hashtable is " + ht.size());
   }

   /**
    * Prints name and class of each element and a size line. The logit calls have no effect.
    */
   private void printHashTable(Vector vec)
   {
      InstallObjectProxy bValue;
      Enumeration en = vec.elements();
      while(en.hasMoreElements() == true)
      {
            bValue = (InstallObjectProxy) en.nextElement();
            System.out.println("Name = " + bValue.getName() + " class = " + bValue.getClass());
            logit("Name = " + bValue.getName() + " class = " + bValue.getClass());
      }
      System.out.println("***************************************");
      System.out.println("***************************************");
      System.out.println("***************************************");
      System.out.println("Size of the hashtable is " + vec.size());
      logit("Size of the hashtable is " + vec.size());
   }

   /**
    * Returns every key naming the same object as ip. A key matches if it contains the upper-cased
    * name and is either exactly as long or has '#' at the index equal to the name's length.
    * Example: name "Find" gives "FIND". Keys "FIND" and "FIND#2" match, but "FINDER" does not,
    * since index 4 holds 'E'. A null table gives an empty vector.
    */
   private static Vector vectorOfMatchingObjects (Hashtable curhash, Object ip)
   {
      String ipString = ((InstallObjectProxy)ip).getName();
      String curString = ipString.toUpperCase();
      String tempstring = null;
      Vector FoundVector = new Vector();

      if (curhash == null)
         return FoundVector;

      Enumeration e2 = curhash.keys();
      while(e2.hasMoreElements() == true)
      {
         tempstring = (String) e2.nextElement();
         // Keys look like Find, Find#1, Find#2 ...
         if (tempstring.indexOf(curString,0) != -1)
         {
            // if the lengths match we can safely match
            if (tempstring.length() == curString.length())
               FoundVector.addElement(tempstring);
            else
            {
               // The key contains the name and is not the same length, so it is strictly longer
               // and this index exists.
               char temp = tempstring.charAt(curString.length());
               if (temp == '#')
                  FoundVector.addElement(tempstring);
            }
         }
      }
      return FoundVector;
   }

   ////////////////////////////////////////////////////////////////////////////
   //                        ROOT OF TREE MANAGEMENT
   ////////////////////////////////////////////////////////////////////////////

   /**
   * <p>Set the root node in the profile. Only send the rootnode in.
   * Do this before writing to the profile.
   *
   */
   public void setTopOfTree(InstallObjectProxy rootNode) throws ProfileException
   {
      try
      {
         if(this.hash == null)
            throw new ProfileException("Tree not initialized yet...");

         // Only RootNodeProxy instances are accepted. Binding goes through bindObject, so an
         // existing different object with the same name pushes the root to a "#n" key. Every
         // exception, including the two thrown here, comes out wrapped in a further
         // ProfileException.
         if(rootNode instanceof RootNodeProxy != true)
            throw new ProfileException(rootNode.getName()+ " is not an instance of RootNode class");

         bindObject(rootNode);
      }
      catch(Exception e)
      {
         throw new ProfileException(e);
      }
   }

   /**
   * <p>Get the root node of the profile GUI tree.
   *
   */
   public InstallObjectProxy getTopOfTree() throws ProfileException
   {
      InstallObjectProxy rootNode  = null;

      if(hash != null)
      {
         // With a null attribute name this returns every value that is an instance of the
         // root-node class.
         Enum enumRootNode = findObjects(ROOTNODE, null, null);
         rootNode = null;
         while(enumRootNode.hasMoreElements() == true)
         {
            if(rootNode == null)
               rootNode = (InstallObjectProxy)enumRootNode.nextElement();
            else
            {
              // The same object reached through two keys is tolerated, because only a second,
              // different instance counts. Each later element is compared with the first one
              // found.
              if((InstallObjectProxy)enumRootNode.nextElement() != rootNode)
                  throw new ProfileException("More than one RootNode Exists!");
            }
         }
         return(rootNode);
      }
      else
      {
         // Prints the session, database and mode to standard output before throwing, since a null
         // table means the profile was closed, aborted, or opened on an empty file.
         System.out.println("Profile.getTopOfTree:sessionNumber=" + sessionNumber + " database=" + this.database + " openMode=" + openMode);
         throw new ProfileException("Tree not initialized yet...");
      }
     }

   ////////////////////////////////////////////////////////////////////////////
   // The Bind, Unbind, Exists, and findBind methods
   ////////////////////////////////////////////////////////////////////////////

   public void bindObject(Object bound) throws ProfileException
   {
      InstallObjectProxy myObj = (InstallObjectProxy) bound;
      String tempstring     = myObj.getName();
      String key = tempstring.toUpperCase();
      if (hash != null)
      {
               myObj.setSessionNumber( sessionNumber );
         // get the Vector of all the existing keys in the hashtable
         // in Similar fashion
         Vector similarInstallObjects = vectorOfMatchingObjects (hash, bound);
         if (similarInstallObjects.size() != 0)
         {
            /* Check to see if the Key in the hash maps to the same object that you are trying to
                     bind --> no need to rebind that object in that case. */
            InstallObjectProxy bValue;
            boolean sameObjectExists = false; // if this flag is true don't try binding the same object name again
            for (int i=0; i < similarInstallObjects.size(); i++)
            {
               String key1 = (String)similarInstallObjects.elementAt(i);
               bValue = (InstallObjectProxy) hash.get(key1);
               if (bValue == bound)
               {
                       sameObjectExists = true;
                       break;
               }
            }

            // A different object already uses this name, so the key is chosen by
            // rehashwithnewName. Example: with "FIND" taken the new key is "FIND#1", and with
            // "FIND" and "FIND#1" taken it is "FIND#2".
            if (!sameObjectExists)
            {
               myObj.sethashstate(true);
               rehashwithnewName(key, similarInstallObjects,bound,hash);
            }
         }
         else
         {
               myObj.sethashstate(true);
               hash.put(key,bound);
         }
      }
      else
      {
         if (myObj.gethashstate())
         {
            // If no hash and hashstate is true this is an error condition
            throw new ProfileException("Hashtable has not been initialized");
         }
         // Queued objects are bound by the constructor once the table has been read.
         if (otherhash == null)
            otherhash = new Vector(25);
         otherhash.addElement(myObj);
      }
   }

   /**
    * Scans all keys for one whose value is this exact object, removes that single entry and clears
    * the object's held flag. The loop stops at the first removal, so the key enumeration is never
    * advanced after the table changes. An object not in the table is ignored.
    */
   public void unbindObject(Object bound) throws ProfileException
   {
      String tmpstr;
      String myKey = ((InstallObjectProxy)bound).getName();
      myKey = myKey.toUpperCase();
       Vector ecopy = vectorOfMatchingObjects (hash, bound);

       Enumeration esearch = hash.keys();

       while (esearch.hasMoreElements() == true)
       {
         tmpstr = (String) esearch.nextElement();
         InstallObjectProxy bValue = (InstallObjectProxy) hash.get(tmpstr);
         if (bValue == bound)
         {
               hash.remove(tmpstr);
            bValue.sethashstate(false);
            break;
         }
       }
   }

   public void deleteObject(Object bound) throws ProfileException
   {
   }

   public void deleteObject(InstallObjectProxy bound) throws ProfileException
   {
   }
   /**
    * Picks a key for insertInto among the existing matching keys in ensame, which must be
    * non-empty. If no plain key (without '#') is present, the plain name is reused. Otherwise the
    * suffix is one more than the highest existing number, or 1 if none is numbered. Examples:
    * ["FIND#3"] gives "FIND". ["FIND"] gives "FIND#1". ["FIND", "FIND#1", "FIND#4"] gives
    * "FIND#5".
    */
   private void rehashwithnewName (String newName, Vector ensame, Object insertInto,
                                  Hashtable curhash)
   {
       String lastString ="1";
       int highestIndex = 0;
       int iIndex = 0;
       boolean rehash = false;
       Integer newInteger;

       /*
          Find the highest numbered key, if the key in the same hashtable and them map to
          different objects or if they actually map to the same object then the
          behavior is same, they are given a new Number - For a new number the highestNumber found
          has to be incremented by 1
       */
       String searchForChar = (String) ensame.lastElement();

       Enumeration ens = ensame.elements();
       String keyVal = null;
       while (ens.hasMoreElements() == true)
       {
                 keyVal = (String) ens.nextElement();
                 iIndex = keyVal.indexOf('#');
                 if (iIndex != -1)
                 {
                       iIndex = iIndex + 1 ;
                       // The text after '#' must be a decimal integer, otherwise Integer.valueOf
                       // throws NumberFormatException out of bindObject.
                       newInteger = Integer.valueOf(keyVal.substring(iIndex));
                       if (newInteger.intValue() > highestIndex)
                             highestIndex = newInteger.intValue();
                 }
                 else
                 {
                       rehash = true;
                 }
       }

       if (!rehash) // no key without a number exists, so the plain name is free
             lastString = newName;
       else
       {
             /*
               This means that there were more than 1 keys in the hashtable
               and the first one was like Find, the second is Find#1 and so on
             */
             if (highestIndex > 0)
             {
                   highestIndex ++;
                   lastString = Integer.toString(highestIndex);
             }
             lastString = newName + "#" + lastString;
       }
       curhash.put(lastString,insertInto);
     }

   /**
    * Runs the same synchronous search as findObjects. The result is complete when it returns.
    */
   public Enum asyncFindObjects(String className, String attributeName, Object attributeValue) throws ProfileException
   {
      return(findObjects(className, attributeName, attributeValue));
   }

   public InstallObjectProxy getObject(String pathname) throws ProfileException
   {
      return(getObject(pathname, false));
   }

   /**
    * Returns null when nothing matches. A second match throws, so a name bound under both "X" and
    * "X#1" cannot be fetched this way.
    */
   public InstallObjectProxy getObject(String pathname, boolean checkVersion) throws ProfileException
   {
      InstallObjectProxy object = null;
      Enum enumObject = findObjects(pathname, checkVersion);
      while(enumObject.hasMoreElements() == true)
      {
         if(object == null)
            object = (InstallObjectProxy)enumObject.nextElement();
         else
         {
            throw new ProfileException("There is more than one object with name: " + pathname);
         }
      }
      return(object);
   }

   /**
    * pathName is either a bare name or "vendor:name", optionally followed by
    * ":major.minor.revision". Example: "Vendor:Tool:1.2.3" gives vendor "Vendor", name "Tool" and
    * version 1, 2, 3. A bare name returns the plain name search directly. With a vendor, matches
    * are filtered by vendor ignoring case, and by exact version when checkVersion is set. A
    * pathName containing ':' must still carry a name token after the vendor.
    */
   public Enum findObjects(String pathName, boolean checkVersion) throws ProfileException
   {
      StringTokenizer tokenizer = null;
      String vendorName = null;
      int majVer = 0;
      int minVer = 0;
      int rev = 0;
      String name = null;

      EnumContainer enumContainer = new EnumContainer();

      boolean searchingForNameOnly = false;
      if(pathName.indexOf(":") == -1)
      {
         searchingForNameOnly = true;
         name = new String(pathName);
      }
      else
      {
         tokenizer = new StringTokenizer(pathName, ":");
         vendorName = new String(tokenizer.nextToken());
         name = new String(tokenizer.nextToken());
         if(checkVersion == true)
         {
            try
            {
               // Switching the delimiter set to ":." for the remaining tokens splits "1.2.3" into
               // three numbers. A missing or non-numeric part turns the version check off and logs
               // the exception instead of failing.
               majVer = Integer.parseInt(tokenizer.nextToken(":."));
               minVer = Integer.parseInt(tokenizer.nextToken());
               rev = Integer.parseInt(tokenizer.nextToken());
            }
            catch(Exception e)
            {
               checkVersion = false;
               log = (Driver.getInstance()).getLogFile();
               (this.log).writeLogFile( this, 1, 1, e );
            }
         }
      }

      Enum initialEnum = findObjects("com.novell.application.install.InstallObjectProxy", "name", name);
      if(searchingForNameOnly)
         return(initialEnum);

      while(initialEnum.hasMoreElements())
      {
         InstallObjectProxy object = (InstallObjectProxy)initialEnum.nextElement();
         if(object.getVendorName().equalsIgnoreCase(vendorName))
         {
            if(!checkVersion)
               enumContainer.insertElement(object);
            else
            {
               if((object.getMajorVersion() == majVer) &&
                  (object.getMinorVersion() == minVer) &&
                  (object.getRevision() == rev))
               {
                  enumContainer.insertElement(object);
               }
            }
         }
      }
      return(enumContainer);
   }

    /**
     * With attributeName "name" the class name is ignored. Every value whose key matches the name
     * under the same rule as vectorOfMatchingObjects is returned. Otherwise className must load
     * through Class.forName, and every value that is an instance of it is returned. If
     * attributeName is given, a value is kept only when getAttribute returns the identical object
     * (==, not equals). A null table throws directly. Every other failure, including the ones
     * raised here, is wrapped in a new ProfileException.
     */
    public Enum findObjects(String className, String attributeName, Object value)
      throws ProfileException
   {
      EnumContainer enumContainer  = new EnumContainer();
      if(hash == null)
         throw new ProfileException("Hashtable has not been initialized");
      try
      {
         Enumeration myHashEnum = hash.elements();

         Enumeration aEnum;
         if((attributeName != null) && (attributeName.equals("name")))
         {
            int index = 0;
            if(value == null)
               throw new ProfileException("The \"name\" attribute cannot have a NULL value!");
            else
            {
               String tempValue = value.toString();
               tempValue = tempValue.toUpperCase();
               // Keys match the name itself or the name followed by #<number>
               Enumeration e = hash.keys();
               while (e.hasMoreElements() == true)
               {
                  String key = (String) e.nextElement();
                  if (key.indexOf(tempValue,index) !=-1)
                  {
                     // Equal length means the key is exactly the name. Otherwise a '#' right after
                     // the name's length marks a numbered duplicate such as "FIND#2".
                     if ((key.length() == tempValue.length()) || (key.charAt(tempValue.length()) == '#'))
                     {
                        InstallObjectProxy bp = (InstallObjectProxy) hash.get(key);
                        if (bp != null)
                           enumContainer.insertElement(bp);
                     }
                  }
               }
               return(enumContainer);
            }
         }
         else
         {
            if(className != null)
            {
               Class classObject = null;
               try
               {
                  classObject = Class.forName(className);
               }
               catch(ClassNotFoundException e)
               {
                  throw new ProfileException("Tried to find the class \"" + className + "\", but it does not exist!");
               }
               InstallObjectProxy object  = null;

               Vector newVector = new Vector();
               while(myHashEnum.hasMoreElements() == true)
               {
                  Object hashElement = myHashEnum.nextElement();
                  // isInstance also matches subclasses, so asking for the proxy base class returns
                  // every object in the table.
                  if(classObject.isInstance(hashElement) == true)
                  {
                     newVector.addElement(hashElement);
                  }
               }

               aEnum = newVector.elements();

               while(aEnum.hasMoreElements() == true)
               {
                  object = (InstallObjectProxy)aEnum.nextElement();
                  if(attributeName != null)
                  {
                     Object cObject = object.getAttribute(attributeName);
                     if (value == cObject)
                        enumContainer.insertElement(object);
                  }
                  else
                  {
                     enumContainer.insertElement(object);
                  }
               }
               return(enumContainer);
            }
            else
               throw new ProfileException("The class name cannot be null!");
         }
      }
      catch(Exception e)
      {
         throw new ProfileException(e);
      }

   }

   ////////////////////////////////////////////////////////////////////////////
   // Advanced Methods
   ////////////////////////////////////////////////////////////////////////////

   public void storeObjects() throws ProfileException
   {
   }

   public void checkPoint() throws ProfileException
   {
   }

   public void commit() throws ProfileException
   {
   }

   public void objDelete(Object obj) throws ProfileException
   {
      // Deleting only removes the table entry. It is the same as unbindObject.
      unbindObject(obj);
   }

   public void objDrop(Object obj) throws ProfileException
   {
   }

   /**
    * Reports the outcome of the last validate call. It is true before any validation has run.
    */
   public boolean validated()
   {
      return (validated);
   }

   /**
    * Checks the tree from the root for a cycle. Without a cycle it runs dbValidate on every
    * object, logging each failure. A missing root or a cycle sets the flag false. An exception
    * sets it false, is logged, and is rethrown wrapped. A failing dbValidate does not clear the
    * flag by itself. The flag turns false afterwards only when infoLog.getStatistics(3) is above
    * zero.
    */
   public void validate(InstallLog infoLog) throws ProfileException
   {
      Enum cur_enum = null;

      this.validated = true;

      infoLog.writeLogFile(this, 1, 4, 0, "Begin profile validation");
      InstallNodeProxy root = (InstallNodeProxy)getTopOfTree();
      if (root != null)
      {
         try
         {
            // checkForLoop returns the node at which a cycle was found, or null when the tree has
            // none.
            InstallNodeProxy loop = root.checkForLoop();
            if (loop == null)
            {
               cur_enum = findObjects("com.novell.application.install.InstallObjectProxy", null, null);
               // Now check if there are any corrupted objects in the database
               while (cur_enum.hasMoreElements() == true)
               {
                  InstallObjectProxy object = (InstallObjectProxy)cur_enum.nextElement();
                  if (object.dbValidate(infoLog) != true)
                  {
                     infoLog.writeLogFile(object, 4, 3, "Error validating object: " + object.getName());
                  }
               }
            }
            else
            {
               infoLog.writeLogFile(this, 1, 4, 3, "Profile is cyclic at node: "  + loop);
               this.validated = false;
            }
         }
         catch (Exception tse)
         {
            infoLog.writeLogFile(this, 1, 4, 3, "Exception occurred during profile validation");
            infoLog.writeLogFile(this, 4, 3, tse);
            this.validated = false;
            throw new ProfileException(tse);
         }
      }
      else
      {
         infoLog.writeLogFile(this, 1, 4, 3, "Root node not found");
         this.validated = false;
      }
      if (validated)
      {
         // This final check reads the log's running statistics, so entries already counted in
         // infoLog before this call also affect the result.
         if (infoLog.getStatistics(3) > 0)
            this.validated = false;
      }
      infoLog.writeLogFile(this, 1, 4, 0,
                                 "End profile validation");
   }

   public String toString()
   {
      if (database == null)
         return("Unknown database");
      else
         return(database);
   }

   public static String getProfileVersionString()
   {
      String profileVersion = "NIS Record-Manager v1.0";
      return(profileVersion);
   }

   /**
    * Reuses an existing snapshot table after clearing it, and allocates one lazily on the first
    * key, sized to the source plus one. Values are the same object references, so the snapshot
    * shares objects with the live table.
    */
   private void makeAReferenceCopy(Hashtable ht) 
   {
      if (temphash != null)
            temphash.clear();
      Enumeration ehash = ht.keys();
      while (ehash.hasMoreElements() == true)
      {
            if (temphash == null)
                  temphash = new Hashtable(ht.size() + 1);
            String key = (String)ehash.nextElement();
            InstallObjectProxy value = (InstallObjectProxy)ht.get(key);
          temphash.put(key,value);
      }
   }

   /**
    * Clears the given table and refills it with every snapshot entry. Keys added since the
    * snapshot are lost, and keys removed since then come back.
    */
   private void restoreFromReferenceCopy (Hashtable curhash)
   {
         curhash.clear();
         Enumeration en = temphash.keys();
         String temp = null;
         while ((en.hasMoreElements())  == true)
         {
                 temp = (String)en.nextElement();
                 curhash.put(temp,(InstallObjectProxy)temphash.get(temp));
         }
   }

   /**
    * Reports by key which entries exist only in ht2, listed as removed, and which exist only in
    * ht1, listed as added. The two tables' sizes are printed last.
    */
   private void printNotDeletedList (Hashtable ht1, Hashtable ht2)
   {
      Enumeration em1 = ht1.keys();
      Enumeration em2 = ht2.keys();
      String key = null;
      String key2 = null;
      InstallObjectProxy obj1 = null;
      InstallObjectProxy obj2 = null;

      if (( em1 != null) && (em2 != null))
      {
         while (em2.hasMoreElements() == true)
         {
            key2 = (String)em2.nextElement();
            obj1 = (InstallObjectProxy)ht1.get(key2);
            obj2 = (InstallObjectProxy)ht2.get(key2);
            if (( obj1 == null) && (obj2 != null))
            {
               System.out.println("Object " + obj2.getName() +
                                  " of class " + obj2.getClass() +
                                  "with key " + key2 + " was  removed");
            }
         }
         
         System.out.println("*****************************************");
         System.out.println("*****************************************");
         System.out.println("*****************************************");
         System.out.println("*****************************************");

         System.out.println("Newly added items ");
         while (em1.hasMoreElements() == true)
         {
            key = (String)em1.nextElement();
            obj1 = (InstallObjectProxy)ht1.get(key);
            obj2 = (InstallObjectProxy)ht2.get(key);
            if (( obj2 == null) && (obj1 != null))
            {
               System.out.println("Object " + obj1.getName() +
                                  " of class " + obj1.getClass() +
                                  "with key " + key + " was added ");
            }
         }
      }
      System.out.println("*****************************************");
      System.out.println("*****************************************");
      System.out.println("*****************************************");
      System.out.println("*****************************************");
      System.out.println("HashSize = "+ht1.size()+" TemphashSize = " + ht2.size());
   }

   /*
   ********************************************************************************
   * Functions merged from inter-profile-operations
   ********************************************************************************
   */


   public static Enum findPersistent(Profile ref, String pathName, boolean checkVersion) throws ProfileException
   {
      StringTokenizer tokenizer = null;
      String vendorName = null;
      int majVer = 0;
      int minVer = 0;
      int rev = 0;
      String name = null;

      EnumContainer enumContainer = new EnumContainer();

      boolean searchingForNameOnly = false;
      if(pathName.indexOf(":") == -1)
      {
         searchingForNameOnly = true;
         name = new String(pathName);
      }
      else
      {
         tokenizer = new StringTokenizer(pathName, ":");
         vendorName = new String(tokenizer.nextToken());
         name = new String(tokenizer.nextToken());
         if (checkVersion == true)
         {
            try
            {
               majVer = Integer.parseInt(tokenizer.nextToken(":."));
               minVer = Integer.parseInt(tokenizer.nextToken());
               rev = Integer.parseInt(tokenizer.nextToken());
            }
            catch (Exception e)
            {
               checkVersion = false;
            }
         }
      }

      Enum initialEnum = ref.findObjects("com.novell.application.install.InstallObjectProxy", "name", name);
      if(searchingForNameOnly)
         return(initialEnum);

      while(initialEnum.hasMoreElements())
      {
         InstallObjectProxy object = (InstallObjectProxy)initialEnum.nextElement();
         if(object.getVendorName().equalsIgnoreCase(vendorName))
         {
            if(!checkVersion)
               enumContainer.insertElement(object);
            else
            {
               if((object.getMajorVersion() == majVer) &&
                  (object.getMinorVersion() == minVer) &&
                  (object.getRevision() == rev))
               {
                  enumContainer.insertElement(object);
               }
            }
         }
      }
      return(enumContainer);
   }


   /**
    * Uses a version-checked lookup and returns the first match that is an InstallNodeProxy, or
    * null.
    */
   public static InstallNodeProxy findNode(Profile ref, String pathName) throws ProfileException
   {
      Enum nodes = findPersistent(ref, pathName, true);

      while ( nodes.hasMoreElements() )
      {
         Object node = nodes.nextElement();
         if ( (node instanceof InstallNodeProxy) )
            return((InstallNodeProxy) node);
      }

      return(null);
   }

   public static InstallNodeProxy findNode(Profile ref, String pathName, String destIDName, int sessionId) throws ProfileException, InstallException
   {
      return(findNode(ref, pathName, destIDName, sessionId, true));
   }

   /**
    * A null destIDName returns the first match. Otherwise a node qualifies if one of its
    * destination locations has an ID name equal to destIDName ignoring case and, unless sessionId
    * is -1, the same session number. A node with no destination locations also qualifies. Example:
    * sessionId -1 accepts a matching ID from any session. The first qualifying node is returned,
    * or null.
    */
   public static InstallNodeProxy findNode(Profile ref, String pathName, String destIDName, int sessionId, boolean checkVersion) throws ProfileException, InstallException
   {
      Enum nodes = findPersistent(ref, pathName, checkVersion);

      while ( nodes.hasMoreElements() )
      {
         InstallNodeProxy node = (InstallNodeProxy) nodes.nextElement();
         if ( (node instanceof InstallNodeProxy) )
         {
            if ( destIDName == null )
               return(node);

            int count = node.getDestinationLocationCnt(true);
            for ( int i = 0; i < count; i++ )
            {
               InstallObjectProxy iop = node.getDestinationLocation(i);
               int x = iop.getSessionNumber();
               String y = iop.getIDName();

               // Besides the destination ID, the session number has to match
               // if sessionId is other than -1.
               if ( ((iop.getIDName()).equalsIgnoreCase(destIDName)) &&
                        ((sessionId == -1) || (iop.getSessionNumber() == sessionId)) )
                  return(node);
            }

            if ( count == 0 )
               return(node);
         }
      }

      return(null);
   }

   /**
    * The main profile is opened read-only and stays open and registered as the first element of
    * the result.
    */
   public static Profile[] scanForProfiles(String profilePath) throws ProfileException
   {
      return(rescanForProfiles(profilePath, new Profile(profilePath, OPEN_READ_ONLY), null));
   }

   /**
    * Returns startingProfile followed by every ".pdb" or ".PDB" file, opened read-only, found
    * directly inside the directories listed in Pdbs. Pdbs is semicolon-separated and resolved
    * against the directory of profilePath. When Pdbs is null the list comes from the starting
    * profile's root node. A file that fails to open is logged and skipped. A directory that cannot
    * be listed is skipped silently.
    */
   public static Profile[] rescanForProfiles(String profilePath, Profile startingProfile,
                                                        String Pdbs) throws ProfileException
   {
      Vector profiles = new Vector(3, 3);
      Profile[] finalProfiles = null;
      String basePath = null;
      String tempName = null;
      int index = 0;

      profiles.addElement(startingProfile);   // Get our own profile into the queue

      tempName = new String(profilePath);
      // Backslashes are turned into slashes only to find the last separator. The base path itself
      // is cut from the unmodified profilePath.
      tempName = tempName.replace('\\', '/');
      index = tempName.lastIndexOf('/');
      // An index of 0 (a path like "/main.db") also gives an empty base, so directory names become
      // "/name".
      if ( index > 0 )  // We don't want a plain filename, we want the preceeding path stuff
         basePath = profilePath.substring(0, index);
      else             // The profile exists on the current directory
         basePath = "";

      RootNode rootNode = (RootNode) startingProfile.getTopOfTree();
      if ( rootNode == null )
         throw new ProfileException("Could not read rootNode of main profile");

      if ( Pdbs == null )
         Pdbs = rootNode.getPDBDirectory();

      StringTokenizer tokenizer = new StringTokenizer(Pdbs, ";");

      while ( tokenizer.hasMoreTokens() )
      {
         Profile tempProfile = null;
         String tempProfileName = null;
         String tempProfilePath = new String(basePath + '/' + tokenizer.nextToken());

         try
         {
         FileLocation fileLocation = new FileLocation(tempProfilePath);
         Enumeration contents = fileLocation.list();
         char separator = fileLocation.getPathSeparator();

         while ( contents.hasMoreElements() )
         {
            String directoryEntry = (String) contents.nextElement();
            if ( !fileLocation.isContainer(directoryEntry) )
            {
               if ( directoryEntry.endsWith(".pdb")
                        || directoryEntry.endsWith(".PDB") )
               {
                  try
                  {
                     tempProfileName = new String(tempProfilePath + separator +
                                                        directoryEntry);
                     // Each opened profile is registered in profileList and stays there until it
                     // is closed, which mergeProfiles does for every profile after the first.
                     tempProfile = new Profile(tempProfileName, OPEN_READ_ONLY);
                     profiles.addElement(tempProfile);
                  }
                  catch(Exception ex)
                  {
                     (Driver.getInstance()).getLogFile().writeLogFile( ex, 1, 1, ex );
                  }
               }
            }
         }
         }
         catch(Exception ex)
         {
         }
      }

      // Copies in queue order, so the starting profile is always at index 0.
      int count = profiles.size();

      finalProfiles = new Profile[count];

      for ( int i = 0; i < count; i++ )
      {
         Profile tempProfile = (Profile) profiles.elementAt(i);
         finalProfiles[i] = tempProfile;
      }

      return(finalProfiles);
   }

   /**
    * profiles[0] is the target. For each other profile the held flags are cleared, the root's
    * children are detached and pushed onto a WalkTreeStack, and each popped node is merged by
    * name. The node is added with its locations, filters, ads, file-group filters and parent links
    * if new. It is reconciled through external links if present in both, and rejected if present
    * in both without an external link. Each merged profile is closed, and the target's containers
    * are sorted. The target is returned unsaved.
    */
   public Profile mergeProfiles(Profile[] profiles) throws ProfileException
   {
      Profile masterProfile = null;
      Profile curProfile = null;
      InstallNodeProxy rootNode = null;
         WalkTreeStack walk = null;

      this.log = (Driver.getInstance()).getLogFile();

      masterProfile = profiles[0];

      for ( int i = 1; i < profiles.length; i++ )
      {
         curProfile = profiles[i];
         rootNode = (InstallNodeProxy) curProfile.getTopOfTree();
         logit("Working with " + curProfile.toString() + " root = " + rootNode.getName());

         // We need to clear the temporary flags so we can traverse the tree again.
         curProfile.clearHashState();

                 walk = new WalkTreeStack(0);

         long count = rootNode.getChildCnt();
         try
         {
            for ( int x = 0; x < count; x++ )
            {
               InstallNodeProxy node = rootNode.getChild(x);
               ((InstallNode) node).removeParent(rootNode);
               walk.push(node);
            }
         }
         catch ( ProfileException ex )
         {
            System.out.println("error with profile " + profiles[i].toString());
            throw(ex);
         }

         InstallNodeProxy node = null;

         while ( (node = walk.getNextNode()) != null )
         {
            logit("Popped node " + node.getName());
            String nodeName = node.getName();
            // Looked up by bare name without a version. A name bound twice in the target makes
            // getObject throw.
            InstallNodeProxy masterNode = (InstallNodeProxy) masterProfile.getObject(nodeName, false);

            if ( masterNode != null )
            {
               logit("node " + node.getName() + " was in the sp");
               if ( ((InstallNode) masterNode).getExternalLink() ||
                        ((InstallNode) node).getExternalLink() )
               {
                  // The target's copy is external, so it is unbound and the incoming node takes
                  // its place. Links, locations, filters, ads and file-group filters are then
                  // carried over to the incoming node.
                  if ( ((InstallNode) masterNode).getExternalLink() )
                  {
                     logit("The node " + masterNode.getName() + " in the db was external");

                     // If the node in the database is external, then this means that we
                     // need to replace that node with the one from the pdb..
                     removeNode(masterNode, masterProfile);
                     addNode(node, masterProfile);
                     fixNodeLinks(masterNode, node, masterProfile, true);
                     handleLocations(node, masterProfile, curProfile);
                     logit("Node " + node.getName() + " is finished handling locations");
                     handleFilters(node, masterProfile, curProfile);
                     handleAds(node, masterProfile, curProfile);
                     handleFileGroupFilters(node, masterProfile, curProfile);
                     node.sethashstate(true);
                  }
                  else
                  {
                     // The incoming copy is external, so its links are moved onto the target's
                     // node and the incoming node itself is never added.
                     if ( ((InstallNode) node).getExternalLink() )
                     {
                        logit("The node " + node.getName() + " in the pdb was external");
                        // If the node in the pdb is external, then this means that we
                        // need to replace all links to that node with the database node
                        fixNodeLinks(node, masterNode, masterProfile, false);
                        node.sethashstate(true);
                     }
                  }
               }
               else
               {
                     System.out.println("node " + node.getName() + " exists in " + curProfile.toString() +
                        " and " + masterProfile.toString());
                     throw new ProfileException("node " + node.getName() + " exists in " + curProfile.toString() + " and " + masterProfile.toString());
               }
            }
            else
            {
               long parentCount;
               // The root's children lost their root link above, so a node without parents is hung
               // under the first child of the target's root instead.
               if ( (parentCount = node.getParentCnt()) > 0 )
                 addNode(node, masterProfile);
               else
                 addNode(node, masterProfile, true);

               handleLocations(node, masterProfile, curProfile);
               logit("Node " + node.getName() + " is finished handling locations");
               handleFilters(node, masterProfile, curProfile);

               handleAds(node, masterProfile, curProfile);

               handleFileGroupFilters(node, masterProfile, curProfile);

               parentCount = node.getParentCnt();
               logit("node " + node.getName() + " has parent count " + parentCount);
               // Parent links are added after the node, so addNode can renumber each NNL against
               // the target's existing ones.
               for ( int k = 0; k < (int)parentCount; k++ )
               {
                  InstallObjectProxy item = node.getParentNNL(k);
                  if ( item == null )
                  {
                     logit("node " + node.getName() + " got a null NNL parent at " +
                              k);
                  }
                  else
                  {
                     addNode(item, masterProfile);
                     item.sethashstate(true);
                  }
               }
            }
         }

         // Every profile after the first is read-only, so close just drops its table and
         // deregisters it.
         curProfile.close();
      }

      logit("done with merge");

      sortProfile(masterProfile);

      return(masterProfile);
   }

   /**
    * Moves dbNode's parent and child links onto pdbNode, matching existing links by name. With
    * swap set, dbNode's link objects are unbound from the target as they are moved, together with
    * pdbNode's duplicate link when it already had one. Without swap, a link pdbNode already has is
    * left on dbNode. Parents are visited from the last index down to 0.
    */
   private void fixNodeLinks(InstallNodeProxy dbNode, InstallNodeProxy pdbNode, Profile masterProfile, boolean swap) throws ProfileException
   {
      InstallNodeProxy tempItem = null;

      long parentCount = dbNode.getParentCnt();
      logit("fixNodeLinks node " + dbNode.getName() + " has parent count " +
                                      parentCount);

      long k = parentCount-1;
      int obk;

      for ( ; k >= 0; k-- )
      {
         InstallNodeProxy parent = dbNode.getParent(k);

         // loop through the pdbNode's parents to see if the link exists
         boolean found = false;
         long pcount = pdbNode.getParentCnt();

         for ( obk = 0; obk < pcount; obk++ )
         {
            InstallNodeProxy parent2 = pdbNode.getParent(obk);
            if ( parent2.getName().equals(parent.getName()) )
            {
               logit("found existing parent");
               found = true;
            }
         }

         if (swap)
         {
            logit("adding parent to real node");
            if ( found )
               removeNode(pdbNode.getParentNNL(0), masterProfile);
            removeNode(dbNode.getParentNNL(k), masterProfile);
            pdbNode.addParent(parent);
         }
         else if ( !found )
         {
            logit("adding parent to real node");
            pdbNode.addParent(parent);
         }

         ((InstallNode) parent).resolveLinks();

         logit("removing parent " + parent.getName() + " from " + dbNode.getName());
         ((InstallNode) dbNode).removeParent(parent);
      }

      long childCount = dbNode.getChildCnt();
      logit("node " + dbNode.getName() + " has child count " + childCount);

      long next = 0;
      for ( k = 0; k < childCount; k++ )
      {
         // next advances only when a child stays attached to dbNode. After a child is moved away
         // the same index is read again.
         tempItem = dbNode.getChild(next);

         // loop through the pdbNode's children to see if the link exists
         boolean found = false;
         long ccount = pdbNode.getChildCnt();

         for ( obk = 0; obk < ccount; obk++ )
         {
            InstallNodeProxy parent2 = pdbNode.getChild(obk);
            if ( parent2.getName().equals(tempItem.getName()) )
            {
               logit("found existing child");
               found = true;
            }
         }

         if (swap)
         {
            NNLProxy nnlItem;
            logit("adding child " + tempItem.getName() + " to real node");
            nnlItem = dbNode.getChildNNL(0);
            ((InstallNode) tempItem).removeParent(dbNode);
            removeNode(nnlItem, masterProfile);
            tempItem.addParent(pdbNode);
         }
         else if ( !found )
         {
            logit("adding child " + tempItem.getName() + " to real node");
            ((InstallNode) tempItem).removeParent(dbNode);
            tempItem.addParent(pdbNode);
         }
         else
            next++;

         ((InstallNode) tempItem).resolveLinks();
      }

      ((InstallNode) pdbNode).resolveLinks();
   }

   /**
    * Resolves the source location first, then each destination location. Any failure in the
    * destination part is rethrown as a new ProfileException carrying only the message text.
    */
   public void handleLocations(InstallNodeProxy node, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      InstallLocationProxy location = null;

      if ( (location = node.getSourceLocation(false)) != null )
      {
         resolveLocation(location, node, masterProfile, curProfile);
      }

      try
      {
         int count;
         if ( (count = node.getDestinationLocationCnt(false)) > 0 )
         {
            logit("handleLocations: node" +  node.getName() + " has destLocation cnt " + count);
            for ( int i = 0; i < count; i++ )
            {
               resolveLocation(node.getDestinationLocation(i), node, masterProfile, curProfile);
            }
         }
      }
      catch (Exception exception)
      {
         throw (new ProfileException(exception.getMessage()));
      }
   }

   /**
    * Merges one location into the target and then climbs its parent chain recursively, stopping at
    * locations already flagged as handled. A name present in both profiles is reconciled through
    * the external-link flag, and present in both without one is an error. An absent name is added.
    * node is used only for logging and is null on recursive calls.
    */
   public void resolveLocation(InstallLocationProxy location, InstallNodeProxy node, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      if ( location.gethashstate() )
         return;

      if ( node != null )
         logit("node " + node.getName() + " has location " + location.getName());
      InstallLocationProxy existingLocation = (InstallLocationProxy) masterProfile.getObject(location.getName(), false);
      if ( existingLocation != null )
      {
         logit("location " + location.getName() + " is already in sp");
         if ( ((InstallObject) existingLocation).getExternalLink() ||
                  ((InstallObject) location).getExternalLink() )
         {
            // Moves the parent link onto the incoming copy, re-points child locations and node
            // references in the target from the external copy to it, then swaps the bindings.
            if ( ((InstallObject) existingLocation).getExternalLink() )
            {
               // If the copy in the sp is external, just replace that object
               InstallLocationProxy parent = existingLocation.getParentLocation();
               if ( parent != null )
               {
                  existingLocation.setParentLocation(null);
                  location.setParentLocation(parent);
               }
               fixLocationChildLinks(existingLocation, location, masterProfile);
               fixLocationLinks(existingLocation, location, masterProfile);
               masterProfile.unbindObject(existingLocation);
               masterProfile.bindObject(location);
            }
            else
            {
               logit("location " + location.getName() + " is external in pdb");
               // Otherwise, take the externally-linked one and replace it with the db copy...
               fixLocationChildLinks(location, existingLocation, curProfile);
               fixLocationLinks(location, existingLocation, curProfile);
            }
         }
         else
         {
            System.out.println("Location " + location.getName() + " exists in " + curProfile.toString() +
                  " and " + masterProfile.toString());
            throw new ProfileException("Location " + location.getName() + " exists in " + curProfile.toString() + " and " + masterProfile.toString());
         }
      }
      else
      {
         logit("location " + location.getName() + " is not in db");
         addNode(location, masterProfile);
      }

      location.sethashstate(true);

      InstallLocationProxy pLoc = location.getParentLocation();
      if ( pLoc != null )
      {
         logit("location " + location.getName() + " has parent " + pLoc.getName());
         if ( !pLoc.gethashstate() )
         {
            resolveLocation(pLoc, null, masterProfile, curProfile);
         }
      }

      return;
   }

   /**
    * Scans every node in the given profile. For a destination location, any node holding
    * oldLocation at some destination index gets newLocation through setDestinationLocation.
    * Otherwise a node whose source location is oldLocation gets newLocation as its source. All
    * comparisons are by identity.
    */
   private void fixLocationLinks(InstallLocationProxy oldLocation, InstallLocationProxy newLocation, Profile masterProfile) throws ProfileException
   {
      Enum nodes = masterProfile.findObjects("com.novell.application.install.InstallNodeProxy", null, null);
      while ( nodes.hasMoreElements() )
      {
         InstallNodeProxy node = (InstallNodeProxy) nodes.nextElement();
         if ( newLocation.destination() )
         {
            try
            {
               int count = node.getDestinationLocationCnt(false);
               if ( count > 0 )
               {
                  for ( int i = 0; i < count; i++ )
                  {
                     if ( oldLocation == node.getDestinationLocation(i) )
                     {
                        node.setDestinationLocation(newLocation);
                        logit("node " + node.getIDName() + " got a new dest location");
                     }
                  }
               }
            }
            catch (Exception exception)
            {
               throw (new ProfileException(exception.getMessage()));
            }
         }
         else
         {
            if ( oldLocation == node.getSourceLocation(false) )
            {
               node.setSourceLocation(newLocation);
            }
         }
      }
   }

   /**
    * Re-parents every location whose parent is oldParent (identity) to newParent.
    */
   private void fixLocationChildLinks(InstallLocationProxy oldParent, InstallLocationProxy newParent, Profile masterProfile) throws ProfileException
   {
      Enum locations = masterProfile.findObjects("com.novell.application.install.InstallLocationProxy", null, null);
      while ( locations.hasMoreElements() )
      {
         InstallLocationProxy curLoc = (InstallLocationProxy) locations.nextElement();
         if ( curLoc.getParentLocation() == oldParent )
         {
            logit("location " + curLoc.getName() + " had parent " + oldParent.getName() + " now has parent " + newParent.getName());
            curLoc.setParentLocation(newParent);
         }
      }
   }

   /**
    * Merges the filter at each index of node whose NFL and filter item exist, then flags that
    * filter as handled. An index with a missing NFL or filter item is skipped and its filter left
    * unflagged.
    */
   public void handleFilters(InstallNodeProxy node, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      long count = node.getFilterCnt();
      Filter filter = null;
      NFL nfl = null;

      for ( long kF = 0; kF < count; kF++ )
      {
         filter = node.getFilter(kF);
         nfl = node.getNFL(kF);
         logit("node=" + node.getName() + " has filterCnt=" + count);
         if ( nfl == null )
         {
            logit("nfl was null");
            continue;
         }
         InstallObject filterItem = nfl.getFilterItem();
         if ( filterItem == null )
         {
            logit("filteritem was null for filter");
            continue;
         }
         logit("node=" + node.getName() + " filter=" + filter.getName() + " item=" + filterItem.getName());
         InstallObjectProxy fNode = nfl.getNode();
         if ( fNode != null )
         {
            logit("nfl node=" + fNode.getName());
         }
         else
            logit("nfl node was null");

         mergeFilter(filter, masterProfile, curProfile);

         node.getFilter(kF).sethashstate(true);
      }
   }

   /**
    * Returns at once for an already handled filter. A name in both profiles without an external
    * link on either is an error. If the target's copy is external it is replaced, and if the
    * incoming one is external its links are redirected. A filter new to the target is transferred
    * whole.
    */
   private void mergeFilter (Filter filter, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      if ( filter.gethashstate() )
         // We've already taken care of this guy..
         return;

      // Does someone else link this filter in?
      Filter mFilter = (Filter) masterProfile.getObject(filter.getName(), false);
      if ( mFilter != null )
      {
         logit("filter " + filter.getName() + " was in the sp");
         if ( (mFilter.getExternalLink()) ||
                  (filter.getExternalLink()) )
         {
            if ( (mFilter.getExternalLink()) &&
               (filter.gethashstate() == false) )
            {
               mergeDBExternalFilter(mFilter, filter, masterProfile, curProfile);
            }
            else if ( (filter.getExternalLink()) &&
                       (filter.gethashstate() == false) )
            {
               mergePDBExternalFilter(filter, mFilter, curProfile, masterProfile);
            }
         }
         else
         {
            System.out.println("filter " + filter.getName() + " exists in " + curProfile.toString() +
                  " and " + masterProfile.toString());
            throw new ProfileException("filter " + filter.getName() + " exists in " + curProfile.toString() + " and " + masterProfile.toString());
         }
      }
      else
      {
         transferFilter(filter, curProfile, masterProfile);
      }
   }

   /**
    * Every NFL in the target that points at dbFilter is switched to curFilter. An NFL with a
    * filter item also gets the same-named item from curProfile, and a missing one throws.
    * Afterwards dbFilter and the replaced items are unbound, curFilter is added, and each new item
    * not yet handled is added and flagged.
    */
   private void mergeDBExternalFilter(Filter dbFilter, Filter curFilter, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      Vector oldItems = new Vector(3, 2);
      Vector newItems = new Vector(3, 2);

      logit("filter " + dbFilter.getName() + " was external in the db");

      // update all links to the filter with the updated filter; there may be
      // more than 1 link here, and we should get all of them
      Enum nflEnum = masterProfile.findObjects("com.novell.application.install.NFL", null, null);

      while ( nflEnum.hasMoreElements() )
      {
         NFL nfl = (NFL) nflEnum.nextElement();
         if ( nfl.getFilter() != dbFilter )
            continue;
         logit("filter " + dbFilter.getName() + " and NFL found " + nfl.getNode().getName());
         // We've found a node that needs a new copy so mark the old binding to be deleted
         InstallObject filterItem = nfl.getFilterItem();
         if ( filterItem == null ) // this link is the display thing...
         {
            nfl.setFilter(curFilter);
            continue;
         }
         oldItems.addElement(filterItem);
         nfl.setFilter(curFilter);
         FilterItem newFilterItem = (FilterItem) curProfile.getObject(filterItem.getName(), false);
         if ( newFilterItem != null )
         {
            nfl.setFilterItem(newFilterItem);
            newItems.addElement(newFilterItem);
         }
         else
         {
            logit("filter item " + filterItem.getName() + " was not in " + curProfile.toString());
            throw new ProfileException("filter item " + filterItem.getName() + " was not in " + curProfile.toString());
         }
      }

      removeNode(dbFilter, masterProfile);

      // Otherwise, take the externally-linked one and replace it with the copy
      // from the profile..
      int k = 0;
      for ( k = 0; k < oldItems.size(); k++ )
      {
         InstallObject filterItem = (FilterItem) oldItems.elementAt(k);
         removeNode(filterItem, masterProfile);
      }

      addNode(curFilter, masterProfile);

      for ( k = 0; k < newItems.size(); k++ )
      {
         InstallObject filterItem = (FilterItem) newItems.elementAt(k);
         if ( filterItem.gethashstate() == false )
         {
            addNode(filterItem, masterProfile);
            filterItem.sethashstate(true);
         }
      }
   }

   /**
    * Every NFL in curProfile that points at curFilter is switched to dbFilter. Its filter item is
    * replaced by the target's item of the same name, and the NFL is added to the target. A missing
    * item throws.
    */
   private void mergePDBExternalFilter(Filter curFilter, Filter dbFilter, Profile curProfile, Profile masterProfile) throws ProfileException
   {
      logit("filter " + curFilter.getName() + " was external in the pdb");

      Enum nflEnum = curProfile.findObjects("com.novell.application.install.NFL", null, null);
      if ( nflEnum == null )
      {
         logit("there were no nfls in " + curProfile.toString());
         return;
      }
      logit("back from findobjects");

      while ( nflEnum.hasMoreElements() )
      {
         NFL nfl = (NFL) nflEnum.nextElement();
         logit("found a link");

         // we don't do a compare by names here because the name might be dynamic
         // (as in startup paths or if the find is in the PDB).  So instead we
         // do it the pointer way...

         if ( nfl.getFilter() != curFilter )
            continue;

         // This is the old filter item.  We need to copy this into the new profile here.
         FilterItem focus = null;
         InstallObject filterItem = nfl.getFilterItem();
         nfl.setFilter(dbFilter);

         if ( filterItem == null ) // this link is the display thing...
         {
            logit("this link was the display link");
            addNode(nfl, masterProfile);
         }
         else
         {
            focus = (FilterItem) masterProfile.getObject(filterItem.getName(), false);
            if ( focus != null )
            {
               nfl.setFilterItem(focus);
               addNode(nfl, masterProfile);
            }
            else
            {
               logit("filter item " + filterItem.getName() + " was not in " + masterProfile.toString());
               throw new ProfileException("filter item " + filterItem.getName() + " was not in " + masterProfile.toString());
            }
         }
      }

      logit("done with filter " + curFilter.getName());
   }

   /**
    * Adds the filter, each of its items, and every NFL in curProfile that references this exact
    * filter object.
    */
   private void transferFilter(Filter curFilter, Profile curProfile, Profile masterProfile) throws ProfileException
   {
      // first add the filter
      addNode(curFilter, masterProfile);

      int k;
      // now loop through the FilterItems and add them
      for ( k = 0; k < curFilter.getFilterItemsCount(); k++ )
      {
         InstallObject filterItem = curFilter.getFilterItems(k);
         addNode(filterItem, masterProfile);
      }

      // Now get through all of the NFLs
      Enum nflEnum = curProfile.findObjects("com.novell.application.install.NFL", null, null);
      while ( nflEnum.hasMoreElements() )
      {
         NFL nfl = (NFL) nflEnum.nextElement();
         if ( nfl.getFilter() != curFilter )
            continue;
         logit("filter " + curFilter.getName() + " an NFL found " + nfl.getNode().getName());

         // add it
         addNode(nfl, masterProfile);
      }

      return;
   }

   /**
    * Only FileGroup nodes carry a file-group filter. A missing or already handled filter is
    * skipped. Otherwise it follows the same rules as mergeFilter and is flagged handled at the
    * end.
    */
   public void handleFileGroupFilters(InstallNodeProxy node, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      if ( !(node instanceof FileGroup) )
         return;

      FileGroupFilter fileGroupFilter = ((FileGroup) node).getFileGroupFilter();
      if ( (fileGroupFilter == null) ||
                (fileGroupFilter.gethashstate()) )
      {
          return;
      }

      // Does someone else link this filter in?
      FileGroupFilter mFilter = (FileGroupFilter) masterProfile.getObject(fileGroupFilter.getName(), false);
      if ( mFilter != null )
      {
         logit("filegroupfilter " + fileGroupFilter.getName() + " was in the sp");
         if ( (mFilter.getExternalLink()) ||
                  (fileGroupFilter.getExternalLink()) )
         {
            if ( mFilter.getExternalLink() )
            {
               mergeDBExternalFGFilter(mFilter, fileGroupFilter, masterProfile, curProfile);
            }
            else if ( fileGroupFilter.getExternalLink() )
            {
               mergePDBExternalFGFilter(fileGroupFilter, mFilter, curProfile, masterProfile);
            }
         }
         else
         {
            System.out.println("fileGroupFilter " + fileGroupFilter.getName() + " exists in " + curProfile.toString() +
                  " and " + masterProfile.toString());
            throw new ProfileException("fileGroupFilter " + fileGroupFilter.getName() + " exists in " + curProfile.toString() + " and " + masterProfile.toString());
         }
      }
      else
      {
         transferFGFilter(fileGroupFilter, curProfile, masterProfile);
      }

      fileGroupFilter.sethashstate(true);

      return;
   }

   /**
    * File groups in the target that use dbFilter are switched to curFilter. dbFilter and its items
    * are unbound, and curFilter is transferred whole.
    */
   private void mergeDBExternalFGFilter(FileGroupFilter dbFilter, FileGroupFilter curFilter, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      Vector oldItems = new Vector(3, 2);
      Vector newItems = new Vector(3, 2);

      // update all file groups that link the filter with the updated filter
      Enum nodeEnum = masterProfile.findObjects("com.novell.application.install.FileGroup", null, null);

      while ( nodeEnum.hasMoreElements() )
      {
         FileGroup node = (FileGroup) nodeEnum.nextElement();
         if ( node.getFileGroupFilter() != dbFilter )
            continue;
         logit("fileGroupFilter " + dbFilter.getName() + " found");
         node.setFileGroupFilter(curFilter);
      }

      removeNode(dbFilter, masterProfile);

      int k;
      for ( k = 0; k < dbFilter.getFilterItemsCount(); k++ )
      {
         removeNode(dbFilter.getFilterItems(k), masterProfile);
      }

      // Now just add in the new filter
      transferFGFilter(curFilter, curProfile, masterProfile);
   }

   /**
    * Only re-points file groups in curProfile to dbFilter. Nothing is added to the target.
    */
   private void mergePDBExternalFGFilter(FileGroupFilter curFilter, FileGroupFilter dbFilter, Profile curProfile, Profile masterProfile) throws ProfileException
   {
      logit("FileGroupFilter " + curFilter.getName() + " was external in the pdb");

      Enum nodeEnum = curProfile.findObjects("com.novell.application.install.FileGroup", null, null);
      while ( nodeEnum.hasMoreElements() )
      {
         FileGroup node = (FileGroup) nodeEnum.nextElement();
         if ( node.getFileGroupFilter() != curFilter )
            continue;
         logit("fileGroupFilter " + curFilter.getName() + " found");
         node.setFileGroupFilter(dbFilter);
      }

      logit("done with FileGroupFilter " + curFilter.getName());
   }

   /**
    * After the filter and its items are added, the underlying Filter goes through mergeFilter,
    * which skips it if it is already flagged handled.
    */
   private void transferFGFilter(FileGroupFilter curFilter, Profile curProfile, Profile masterProfile) throws ProfileException
   {
      // first add the filter
      addNode(curFilter, masterProfile);

      int k;
      // now loop through the FilterItems and add them
      for ( k = 0; k < curFilter.getFilterItemsCount(); k++ )
      {
         InstallObject filterItem = curFilter.getFilterItems(k);
         logit("filter item " + filterItem.getName() + " was merged");

         addNode(filterItem, masterProfile);
      }

      mergeFilter(curFilter.getFilter(), masterProfile, curProfile);

      return;
   }

   /**
    * Skips a missing or already handled ad. If only the target's copy is external, every target
    * node using it is switched to the incoming ad and the two are swapped. If the incoming ad is
    * external, the node uses the target's copy. Both without an external link is an error. The
    * incoming ad is flagged handled in every non-error case.
    */
   public void handleAds(InstallNodeProxy node, Profile masterProfile, Profile curProfile) throws ProfileException
   {
      Ad ad = node.getAd();
      if ( (ad == null) ||
                   (ad.gethashstate()) )
         return;

      // check to see if the ad is in the sp
      Ad mAd = (Ad) masterProfile.getObject(ad.getName(), false);
      if ( mAd != null )
      {
         if ( (mAd.getExternalLink()) ||
                  (ad.getExternalLink()) )
         {
            if ( !ad.getExternalLink() )
            {
               // The one in the sp is external but the
               // one in the profile is okay
               Enum nodeEnum = masterProfile.findObjects("com.novell.application.install.InstallNodeProxy", null, null);

               while ( nodeEnum.hasMoreElements() )
               {
                  InstallNodeProxy refNode = (InstallNodeProxy) nodeEnum.nextElement();
                  if ( refNode.getAd() == mAd )
                  {
                     refNode.setAd(ad);
                  }
               }

               removeNode(mAd, masterProfile);
               addNode(ad, masterProfile);
            }
            else
            {
               // the profile has an external copy of the ad
               // So set the node's ad external to the one already in the
               // master profile.
               node.setAd(mAd);
            }
         }
         else
         {
            System.out.println("Ad " + ad.getName() + " exists in " + curProfile.toString() +
                  " and " + masterProfile.toString());
            throw new ProfileException("Ad " + ad.getName() + " exists in " + curProfile.toString() + " and " + masterProfile.toString());
         }
      }
      else
      {
         addNode(ad, masterProfile);
      }
      ad.sethashstate(true);
   }

   private void removeNode(Object node, Profile profile) throws ProfileException
   {
      profile.unbindObject(node);
   }

   /**
    * An NNL is renamed to "NNL" plus one more than the highest number among the profile's existing
    * NNLs. Example: "NNL0" and "NNL4" present gives "NNL5", and none present gives "NNL0". Every
    * existing NNL name must be "NNL" followed by digits, or Integer.valueOf throws. The object is
    * then handed to the profile through setProfile.
    */
   private void addNode(InstallObjectProxy node, Profile profile) throws ProfileException
   {
      if ( node instanceof NNLProxy )
      {
         int highestNumber = -1;
         Enum nnlEnum = profile.findObjects("com.novell.application.install.NNLProxy", null, null);
         while ( nnlEnum.hasMoreElements() )
         {
            NNLProxy nnl = (NNLProxy) nnlEnum.nextElement();
            String nnlName = nnl.getName().substring(3);
            Integer tempInteger = Integer.valueOf(nnlName);
            if ( tempInteger.intValue() > highestNumber )
               highestNumber = tempInteger.intValue();
         }
         highestNumber++;
         ((NNLProxy) node).setName(new StringBuffer().append("NNL").append(highestNumber).toString());
      }

      node.setProfile(profile);
      logit("addNode: bound " + ((InstallObject) node).getName());
   }

   /**
    * With child set, node is first added under the first child of the target's root. The new link
    * is taken as that child's last child link (index count minus one), and it is added before the
    * node itself.
    */
   private void addNode(InstallObjectProxy node, Profile masterProfile, boolean child) throws ProfileException
   {
      if ( child )
      {
         InstallNodeProxy setupChild = ((InstallNodeProxy) masterProfile.getTopOfTree()).getChild((long) 0);
         if ( setupChild == null )
            throw new ProfileException("In addNode child was null");
         setupChild.addChild((InstallNodeProxy) node);
         addNode(setupChild.getChildNNL(setupChild.getChildCnt()-1), masterProfile);
      }

      addNode(node, masterProfile);
   }

   /**
    * The table must be present. Every object's held flag is cleared.
    */
   private void clearHashState()
   {
      InstallObjectProxy tempItem = null;

      Enumeration items = hash.elements();

      while ( items.hasMoreElements() )
      {
         tempItem = (InstallObjectProxy) items.nextElement();
         tempItem.sethashstate(false);
      }
   }

   /**
    * Walks the tree from the first child of the root and sorts each container the first time it is
    * reached. itemVector records visited items so shared items are sorted once. A root that cannot
    * be read, or is absent, ends the method without sorting.
    */
   private void sortProfile(Profile masterProfile) throws ProfileException
   {
         Vector itemVector = null;
         WalkTreeStack walk = new WalkTreeStack(0);
         itemVector = new Vector();
         if ( masterProfile == null )
            return;
         InstallNodeProxy rootNode = null;
         try
         {
               rootNode = (InstallNodeProxy) masterProfile.getTopOfTree();
         }
         catch (Exception exception)
         {
            logit(exception.getMessage());
         }
         logit("sortProfile got root");
         if ( rootNode == null )
         {
            logit("root was null");
            return;
         }
         InstallNodeProxy curContainer = rootNode.getChild((long) 0);
         logit("sortProfile got child");
         walk = new WalkTreeStack(1);
         walk.push(curContainer);
      InstallNodeProxy curItem = null;
         // Every container is sorted once; visited items are kept in itemVector
         while ( (curItem = walk.getNextNode()) != null )
         {
            if ( !itemVector.contains(curItem) )
            {
               if ( curItem instanceof InstallContainer )
               {
                  logit("sorting " + curItem.getName());
                  ((InstallContainer) curItem).sortChildren();
               }
               itemVector.addElement(curItem);
            }
         }

      return;
   }


   /**
    * Deletes every ".pdb" file found directly inside the directories listed by the root node,
    * resolved against profilePath's directory as in rescanForProfiles. The suffix check is
    * case-sensitive here, so ".PDB" files are kept. Listing failures are ignored, and the result
    * of each delete is not checked.
    */
   public void cleanUpProfiles(String profilePath) throws ProfileException
   {
      String basePath = null;
      String tempName = null;
      int index = 0;

      tempName = new String(profilePath);
      tempName = tempName.replace('\\', '/');
      index = tempName.lastIndexOf('/');
      if ( index > 0 )  // We don't want a plain filename, we want the preceeding path stuff
         basePath = profilePath.substring(0, index);
      else             // The profile exists on the current directory
         basePath = "";

      RootNode rootNode = (RootNode) getTopOfTree();
      if ( rootNode == null )
         throw new ProfileException("Could not read rootNode of main profile");

      String Pdbs = rootNode.getPDBDirectory();

      StringTokenizer tokenizer = new StringTokenizer(Pdbs, ";");

      while ( tokenizer.hasMoreTokens() )
      {
         String tempProfilePath = new String(basePath + '/' + tokenizer.nextToken());

         try
         {
         FileLocation fileLocation = new FileLocation(tempProfilePath);
         Enumeration contents = fileLocation.list();
         char separator = fileLocation.getPathSeparator();

         while ( contents.hasMoreElements() )
         {
            String directoryEntry = (String) contents.nextElement();
            if ( !fileLocation.isContainer(directoryEntry) )
            {
               if ( directoryEntry.endsWith(".pdb") )
               {
                  String file = new String(tempProfilePath + separator + directoryEntry);
                  File toDelete = new File(file);

                  toDelete.delete();
               }
            }
         }
         }
         catch(Exception ex)
         {
         }
      }

      return;
   }

   // Logging is disabled
   private void logit(String text)
   {
   }
}
