package com.novell.eguide.ldap;

import java.util.Hashtable;

/**
 * Process-wide map of file contents by name, kept in memory until removed.
 */
public class FileStore
{


   /**
    * Hashtable of files data
    */
   private Hashtable m_hFiles = null;

   /**
    * FileStore Singleton
    */
   private static FileStore singleton = null;

   public FileStore()
   {
       m_hFiles = new Hashtable();
   }


   /**
    * Returns the FileStore instance
    */
   public static FileStore getInstance()
   {
       // Unsynchronized lazy creation; concurrent first calls may create separate instances.
       if(singleton == null)
           singleton = new FileStore();

       return singleton;

   }


   /**
    * Set the file into the collection
    */
   public void setFile(String sName, byte[] data)
   {
       // A repeated name replaces the stored bytes.
       m_hFiles.put(sName, data);
   }


   /**
    * Retrieves the file from the collection
    */
   public byte[] getFile(String sName)
   {
       return (byte[])m_hFiles.get(sName);
   }


   /**
    * Remove the file from the collection
    */
   public void remove(String sName)
   {
       m_hFiles.remove(sName);
   }

   /**
    * Returns the size of the file collection
    */
   public int getSize()
   {
       return m_hFiles.size();
   }

}
