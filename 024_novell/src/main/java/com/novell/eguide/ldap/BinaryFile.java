/*
 * Writes binary attribute data, such as photos, to files under the application base directory and
 * reads it back. The path is baseDir/path/uid/. The file name is the DN with commas turned into
 * underscores, plus a lowercase extension. The extension comes from the type given to the
 * constructor, or else from the data's leading bytes. Running the object as a thread calls
 * updatePhotoFile to write the held bytes. The three-argument constructor leaves the bytes and the
 * type null, so only methods that take an explicit type avoid reading them.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BinaryFile extends Thread
{
   private byte[] m_bytes;

   private String   m_DN = null;
   private String   m_UID = null;
   private String   m_sPath = null;
   private String   m_Type = null;


    public BinaryFile( byte[] bytes, String dn, String uid, String sPath, String fileType  )
    {
        m_bytes = bytes;

       m_DN = dn;
       m_UID = uid;
       m_sPath = sPath;
       m_Type = fileType;
    }

    public BinaryFile( String dn, String uid, String sPath )
    {
       m_DN = dn;
       m_UID = uid;
       m_sPath = sPath;
    }

    public void run() {
       updatePhotoFile();
    }

    /**
     * Looks for the file named from the given type. Returns null if the file does not exist or an
     * exception is caught; otherwise it returns an array sized to the file's length. Example: DN
     * cn=a,o=b with type JPEG reads baseDir/path/uid/cn=a_o=b.jpeg.
     */
    public byte[] readFile(String type) {

       String sCurPath = AdminManager.getInstance().getBaseDir() + getDirName() ;
       byte[] returnBytes = null;
       File   dir = new File( sCurPath );
       File   file = new File( dir, getFileName(type) );
       String sPath   = file.getPath();

       try {
          if (file.exists()) {
             returnBytes = new byte[(int)file.length()];
             FileInputStream photoStream = new FileInputStream(sPath);
             photoStream.read(returnBytes);
          }
       } 
       catch (IOException ioe) {
          System.out.println(ioe.toString());
       }
       catch (Exception e) {
          System.out.println(e.toString());
       }
 
       return returnBytes;
    }

    /**
     * Creates the directory and the file when they are missing, then rewrites the file one byte at
     * a time. Errors are printed, not thrown, so callers running it as a thread get no failure
     * signal.
     */
    public void updatePhotoFile() {

       String sCurPath = AdminManager.getInstance().getBaseDir() + getDirName() ;
       File   dir = new File( sCurPath );
       File   file = new File( dir, getFileName() );
       String sPath   = file.getPath();

       try {
          if (!dir.exists()) {
              dir.mkdirs();
          }

          if (!file.exists()) 
             file.createNewFile();
          else if (m_bytes.length == 1 && m_bytes[0] == 0)
          {
             file.delete();
             return;
          }

          FileOutputStream photoStream = new FileOutputStream(sPath);
          for (int i = 0; i < m_bytes.length; i ++)
          {
             photoStream.write(m_bytes[i]);
          }
          photoStream.close();

       } 
       catch (IOException ioe) {
          System.out.println(ioe.toString());
       }
       catch (Exception e) {
          System.out.println(e.toString());
       }
    }

    public String getDirName() {
       // Example: path photos and uid 42 give /photos/42/, which is appended directly to the base
       // directory.
       return '/' + m_sPath + '/' + m_UID + '/';
    }

    /**
     * Joins the servlet context, directory and file name into a web path, for example
     * /ctx/photos/42/cn=a_o=b.gif.
     */
    public String getURL() {
       return
          '/' + AdminManager.getInstance().getContext()
          + getDirName()
          + getFileName();
    }

    public String getFileName() {
       try
       {
          // A type passed to the constructor takes priority over detecting the format from the
          // bytes.
          String type = (m_Type != null? m_Type:getFileType());
          if (type == null)
          {
             System.out.println("Unknown file type");
             return null;
          }

          // The whole name is lowercased, so DNs that differ only in case share one file. Example:
          // CN=A,O=B with GIF gives cn=a_o=b.gif.
          return (m_DN + "." + type.toLowerCase()).replace( ',', '_' ).toLowerCase();
       }
       catch (Exception e)
       {
          System.out.println("Unable to create Photo file name " + e.toString());
       }
       return null;
    }

    public String getFileName(String type) {
       try
       {
          if (type == null)
          {
             System.out.println("Unknown file type");
             return null;
          }
          return (m_DN + "." + type.toLowerCase()).replace( ',', '_' ).toLowerCase();
       }
       catch (Exception e)
       {
          System.out.println("Unable to create Photo file name " + e.toString());
       }
       return null;
    }

    public byte[] getBytes()
    {
        return m_bytes;
    }

    public String toString()
    {
        return "binary file";
    }

    /**
     * getFileType never returns MP3, so this is true only for data whose header matches GIF, JPEG,
     * BMP or WAV.
     */
    public boolean isSupportedType() {
       String fileType = getFileType();
       if (fileType.equals("GIF")  ||
           fileType.equals("JPEG") ||
           fileType.equals("BMP")  ||
           fileType.equals("WAV")  ||
           fileType.equals("MP3"))
          return true;
       else
          return false;
   }

    /**
     * Compares the leading bytes with each format's known header signature, checking in the order
     * GIF, JPEG, BMP, WAV.
     */
    public String getFileType()
    {
       if (m_bytes[0] == 'G' &&
           m_bytes[1] == 'I' &&
           m_bytes[2] == 'F' &&
           m_bytes[3] == '8')
          return "GIF";
       if (m_bytes[0] == (byte) 255 &&
           m_bytes[1] == (byte) 216 &&
           m_bytes[2] == (byte) 255 &&
           m_bytes[3] == (byte) 224)
          return "JPEG";
       if (m_bytes[0] == 'B' &&
           m_bytes[1] == 'M')
          return "BMP";
       if (m_bytes[0] == 'R' &&
           m_bytes[1] == 'I' &&
           m_bytes[2] == 'F' &&
           m_bytes[3] == 'F')
          return "WAV";
       // Unrecognised data yields "STRING", not null, so getFileName builds a name ending in
       // .string.
       return "STRING";
    }
}
