/*
 * Represents either a plain file or one entry inside a zip archive, keeping the archive path in
 * the File superclass and the entry name in m_sEntry. Its string form joins archive path and entry
 * with a comma, and buildFromString splits on the first comma to rebuild an object. With no entry
 * each overridden File method defers to the superclass; with an entry, the queries open the
 * archive with ZipFile on every call and close it again, while delete and renameTo rewrite the
 * archive through ZipFileModify. I/O failures come back as false, 0 or null rather than being
 * thrown.
 */
package com.valrotec.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A subclass of File which refers to files that are located in a zip archive
 * file. The string form is the archive path, a separator and the entry name.
 * Without an entry, the object behaves like a plain File.
 */
public class ApplianceInstallFileEntry
    extends File
    implements BaseServerConstants
{
    //--------------------------------------------------------------------
    // Types & Constants
    //--------------------------------------------------------------------

    public static final String AIFE_FILE_ENTRY_SEPARATOR = ",";

    //--------------------------------------------------------------------
    // Publics & Protecteds
    //--------------------------------------------------------------------

    /** Name of the entry inside the archive, or null for a plain file. */
    protected String m_sEntry;

    //--------------------------------------------------------------------
    // Code :: ApplianceInstallFileEntry
    //--------------------------------------------------------------------
    public ApplianceInstallFileEntry (File file, String sEntry)
    {
        super (file.getPath ());
        // bFromPath defaults to true, so a comma-free entry has its slashes converted.
        initEntry (sEntry, true);
    }

    public ApplianceInstallFileEntry (File file, String sEntry, boolean bFromPath)
    {
        super (file.getPath ());
        initEntry (sEntry, bFromPath);
    }

    public ApplianceInstallFileEntry (String sPath, String sEntry)
    {
        super (sPath);
        initEntry (sEntry, true);
    }

    public ApplianceInstallFileEntry (String sPath, String sEntry, boolean bFromPath)
    {
        super (sPath);
        initEntry (sEntry, bFromPath);
    }

    // Builds the canonical entry name, with forward slashes turned into backslashes.
    private void initEntry (String sEntryString, boolean bFromPath)
    {
        // A null entry leaves m_sEntry null, which every override treats as a plain file.
        if ( null == sEntryString )
            return;

        String sBase;
        int iSep = sEntryString . indexOf (AIFE_FILE_ENTRY_SEPARATOR);
        // Only the part from the comma onward, comma included, has slashes converted; e.g. a/b,c/d
        // becomes a/b,c\d.
        if ( -1 != iSep )
        {
            sBase         = sEntryString . substring (iSep);
            sEntryString  = sEntryString . substring (0, iSep);
            }
        else
            {
            // Without a comma, bFromPath decides: true converts the whole name, so sys/x.nlm
            // becomes sys\x.nlm, while false keeps it as given.
            if ( bFromPath )
            {
                sBase = sEntryString;
                sEntryString  = "";
                }
            else
                {
                sBase = "";
                }
            }

        m_sEntry = sEntryString +
            sBase . replace ("/" . charAt(0), "\\" . charAt (0));
    }

    public static
    ApplianceInstallFileEntry buildFromString (String sEntry)
    {
        return buildFromString ( sEntry, true);
        }

    public static ApplianceInstallFileEntry buildFromString (String sEntry, boolean bFurtherFilePath)
    {
        if ( null == sEntry )
        {
            return null;
        }

        // Splits at the first comma and drops it: pkg.zip,sys/a.nlm gives archive pkg.zip and
        // entry sys/a.nlm, which the constructor converts when bFurtherFilePath is true. Without a
        // comma the result has no entry.
        int iSep= sEntry.indexOf (AIFE_FILE_ENTRY_SEPARATOR);
        if ( -1 == iSep )
        {
            return new ApplianceInstallFileEntry (
                sEntry, null, bFurtherFilePath);
            }
        else
        {
            return new ApplianceInstallFileEntry (
                sEntry.substring (0, iSep),
                sEntry.substring (iSep + 1),
                bFurtherFilePath);
            }
        }


    public String getEntry ()
    {
        return m_sEntry;
    }

    public boolean hasEntry ()
    {
        return null != m_sEntry;
    }

    public String getNLMVersion ()
    {
        return "0.0.0";
    }

    // Inherited from File
    public boolean canRead ()
    {
        // For an entry, the archive file must be readable and must contain the entry; an archive
        // that cannot be opened as a zip gives false.
        boolean bReadability = super.canRead ();
        if ( bReadability && null != m_sEntry )
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                bReadability= null != zip.getEntry (m_sEntry);
                zip.close ();
            }
            catch (IOException ioX)
            { bReadability= false; }
        }
        return bReadability;
    }

    // Inherited from File
    public boolean delete ()
    {
        if ( null == m_sEntry )
        { return super.delete (); }

        // The single entry name is handed to ZipFileModify and the archive is rewritten through
        // close and transition; any IOException, FileNotFoundException included, gives false.
        ZipFileModify zfx = new ZipFileModify ();
        String    asEntries[]= {
            m_sEntry
        };
        try
        {
            zfx.setFile (getPath ());
            zfx.flow (asEntries);
            zfx.close ();
            zfx.transition ();
            return true;
        }
        catch (FileNotFoundException exF)
        { }
        catch (IOException exI)        { }
        return false;
    }

    // Inherited from File
    public boolean exists ()
    {
        // Both the archive file and the entry must exist; the archive is opened only when the file
        // check passes.
        boolean bExistence = super. exists ();
        if ( bExistence && null != m_sEntry )
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                bExistence= null != zip.getEntry (m_sEntry);
                zip.close ();
            }
            catch (IOException ioX)
            { bExistence= false; }
        }
        return bExistence;
    }

    // Inherited from Object
    public int hashCode ()
    {
        // Adding the entry's hash keeps this consistent with equals: without an entry it equals
        // File's hash, matching the case where equals defers to File.equals.
        int hash= super.hashCode ();
        if ( null != m_sEntry )
        { hash += m_sEntry. hashCode (); }
        return hash;
    }

    // Inherited from File
    public boolean isDirectory ()
    {
        if ( null == m_sEntry )
        { return super.isDirectory (); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                ZipEntry ze= zip.getEntry (m_sEntry);
                // ZipEntry treats a name ending in a slash as a directory, so a missing entry or a
                // non-directory gives false.
                boolean bFOUND= null != ze && ze.isDirectory ();
                zip.close ();
                return bFOUND;
            }
            catch (IOException ioX)
            { }
        }
        return false;
    }

    // Inherited from File
    public boolean isFile ()
    {
        if ( null == m_sEntry )
        { return super.isFile (); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                // Any entry present counts, directory entries included.
                boolean bFOUND= null != zip.getEntry (m_sEntry);
                zip.close ();
                return bFOUND;
            }
            catch (IOException ioX)
            { }
        }
        return false;
    }

    // Inherited from File
    public long lastModified ()
    {
        if ( null == m_sEntry )
        { return super.lastModified (); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                ZipEntry ze= zip.getEntry (m_sEntry);
                // A missing entry or unreadable archive gives 0, as File.lastModified does for a
                // missing file.
                long    lvohgm= 0L;
                if ( null != ze )
                { lvohgm= ze.getTime (); }
                zip.close ();
                return lvohgm;
            }
            catch (IOException ioX)
            { }
        }
        return 0L;
        }

    // Inherited from File
    public long length ()
    {
        if ( null == m_sEntry )
        { return super.length (); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                ZipEntry ze= zip.getEntry (m_sEntry);
                long    lLen= 0L;
                if ( null != ze )
                { lLen = ze. getSize (); }
                zip.close ();
                return lLen;
            }
            catch (IOException ioX)
            { }
        }
        return 0L;
    }

    // Inherited from File
    public String[] list ()
    {
        if ( null == m_sEntry )
        { return super.list (); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                Enumeration entries= zip.entries ();
                Vector  vlist= new Vector ();
                while ( entries.hasMoreElements ())
                {
                    ZipEntry ze= (ZipEntry) entries.nextElement ();
                    String sName= ze.getName ();
                    // Keeps names that start with m_sEntry and whose remainder has no
                    // File.pathSeparatorChar, returning full entry names, not ones relative to
                    // m_sEntry; e.g. with m_sEntry lib, both lib and libx.nlm match.
                    if ( sName.startsWith (m_sEntry) &&
                        -1 == sName.substring (m_sEntry .length ()) .
                            indexOf (File.pathSeparatorChar) )
                    {
                        vlist . addElement (ze.getName ());
                        }
                    }

                zip.close ();
                // No match yields null rather than an empty array, as does an unreadable archive.
                if ( vlist.isEmpty () )
                { return null; }
                else
                { 
                    String[] saName = new String[vlist.size ()];
                    vlist.copyInto (saName);
                    return saName;
                    }
                }
            catch (IOException ioX)
            { }
        }
        return null;
    }

    // Inherited from File
    public String[] list (FilenameFilter filter)
    {
        if ( null == m_sEntry )
        { return super.list (filter); }
        else
        {
            try
            {
                ZipFile zip= new ZipFile (this);
                Enumeration entries= zip.entries ();
                Vector  vlist= new Vector ();
                while ( entries . hasMoreElements ())
                {
                    ZipEntry ze= (ZipEntry) entries.nextElement ();
                    String sName= ze.getName ();
                    // Same selection as list() above.
                    if ( sName.startsWith (m_sEntry) &&
                        -1 == sName . substring (m_sEntry.length()) .
                            indexOf (File.pathSeparatorChar))
                    {
                        vlist.addElement(ze.getName ());
                        }
                    }

                zip.close ();
                if ( vlist. isEmpty () )
                { return null; }
                else
                {
                    String[] saName= new String[vlist.size ()];
                    vlist . copyInto (saName);
                    return saName;
                    }
                }
            catch (IOException ioX)
            { }
        }
        return null;
    }

    // Inherited from File
    public boolean renameTo (File file)
    {
        if ( null == m_sEntry )
        { return super.renameTo (file); }
        else
        {
            ZipFileModify zfx= new ZipFileModify ();
            String    asEntries[]= new String[1];
            try
            {
                zfx.setFile (getPath ());
                ZipEntry zeList[]= zfx.flow (asEntries);
                // A null result from flow is reported as a failed rename.
                if ( null == zeList )
                { return false; }
                
                ZipEntry zeOld= zeList[0];
                // The new entry takes only the target's last name component and copies the old
                // entry's comment, CRC, extra data, size and time.
                ZipEntry zeNew= new ZipEntry (file.getName ());
                
                zeNew.setComment (zeOld.getComment ());
                zeNew.setCrc (zeOld.getCrc ());
                zeNew.setExtra (zeOld.getExtra ());
                zeNew.setSize (zeOld.getSize ());
                zeNew.setTime (zeOld.getTime ());

                // copy the old entry's data into the renamed entry
                StreamingJoint sjx = new StreamingJoint ();
                // The new entry is opened before the data copy and closed after it; flow, close
                // and transition then finish rewriting the archive.
                zfx.putNextOutputEntry (zeNew);
                sjx.setStreams (zfx.getInputStream (), zfx.getOutputStream ());
                sjx.flow ();

                zfx.closeOutputEntry ();
                zfx.flow ();
                zfx.close ();
                zfx.transition ();
                // m_sEntry is not updated, so this object still names the old entry afterwards.
                return true;
            }
            catch (FileNotFoundException exF)
            { }
            catch (IOException exI)
            { }
            return false;
        }
    }

    // Inherited from Object
    public boolean equals (Object other)
    {
        if ( null == other )
        { return false; }
        else
        {
            // Two entry objects are equal when File.equals matches their archive paths and both
            // entries are null or equal; against any other object, only an entry-less instance can
            // be equal, by File.equals.
            if ( other instanceof ApplianceInstallFileEntry )
            {
                if ( super.equals ((File) other) )
                {
                    String sOtherEntry = ((ApplianceInstallFileEntry) other) .m_sEntry;
                    return ( null == sOtherEntry ) ? ( null == m_sEntry ) : sOtherEntry . equals (m_sEntry);
                }
            }
            else
            {
                if ( null == m_sEntry )
                { return super . equals (other); }
            }
        }
        return false;
    }

    // Inherited from Object
    public String toString ()
    {
        // Reverses buildFromString: archive pkg.zip with entry sys\a.nlm prints as
        // pkg.zip,sys\a.nlm, which parses back to the same pieces.
        if ( null == m_sEntry )
        { return super.getPath (); }
        else
        { return super.getPath () + AIFE_FILE_ENTRY_SEPARATOR + m_sEntry; }
    }

}
