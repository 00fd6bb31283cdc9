/*
 * Exposes files on an SMB share through the NPSFileResource contract, using the jCIFS SmbFile
 * class for every operation. Each constructor builds an SmbFile from a base URL plus a relative
 * path. Names are screened by checkName, and the constructor records resourceBase, path, parent
 * and child so that getChildResource and mkdirs can later build related resources. Constructors
 * catch and log every failure, so a resource built from bad input can be left with a null smbFile.
 * The query methods turn SmbException into false, 0 or null instead of throwing. Streams come from
 * CIFSFileInputStream and CIFSFileOutputStream, which receive this resource.
 */
package com.novell.nps.file;

import com.novell.nps.debug.Debug;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class CIFSFileResource implements NPSFileResource
{
    /**
     * Tag passed to Debug.log so messages from this class can be told apart.
     */
    static final String DT = "CIFSFileResource";

    final static char separatorChar = '/'; // platform independent for url strings

    static final String separator = "/";

    /**
     * Every query and stream operation delegates to this object; it stays null if a constructor
     * failed before assigning it.
     */
    SmbFile smbFile;

    /**
     * Path relative to resourceBase as later reported by getPath and used as the parent path for
     * children.
     */
    String path;

    String resourceBase;

    String parent;

    String child;

    public CIFSFileResource (String resourceBase, String parent, String child, boolean makeDirs)
    {
        try
        {
            SmbFile base = new SmbFile(resourceBase);
            // mkdir creates only the last level of the base URL, so its own parent must already
            // exist on the share.
            if (makeDirs && !base.exists())
                base.mkdir();
            checkName(parent);
            checkName(child);
            // checkName accepts null, so a missing child is rejected here and ends in the catch
            // block with smbFile still null.
            if (child == null)
                throw new NullPointerException();
            smbFile = new SmbFile (resourceBase +
                                   (parent != null ? parent : "") + separator +
                                   child);
            this.resourceBase = resourceBase;
            // With no parent, the stored path is "/" + "/" + child, for example "//a.txt".
            if (parent == null) parent = separator;
            this.path = parent + separator + child;
        }
        catch (Exception ex)
        {
            Debug.log(DT, ex);
        }
    }


    /**
     * Expects path to begin with a separator, because its first character is dropped before it is
     * resolved against the base; a null path makes the resource stand for the base itself.
     */
    public CIFSFileResource (String resourceBase, String path, boolean makeDirs)
    {
        try
        {
            SmbFile base = new SmbFile(resourceBase);
            if (makeDirs && !base.exists())
                base.mkdir();
            if (path != null)
            {
                checkName(path);
                smbFile = new SmbFile (base, path.substring(1));
            }
            else
                smbFile = base;
            this.resourceBase = resourceBase;
            if (path != null)
                this.path = path;
            else
                this.path = separator;
            // Splits at the last '/': "/notes/a.txt" gives parent "/notes", while "/a.txt" gives
            // parent "". The child comes from the SmbFile name, not from the string.
            int index = path.lastIndexOf('/');
            this.parent = path.substring(0, index);
            this.child = smbFile.getName();
        }
        catch (Exception ex)
        {
            Debug.log(DT, ex);
        }
    }


    /**
     * Derives the child's path from the parent's: parent path "/notes" and child "a.txt" give
     * "/notes/a.txt". A ".." segment makes checkName throw MalformedURLException, an IOException,
     * which is logged here and leaves smbFile null.
     */
    public CIFSFileResource(CIFSFileResource parent, String child)
    {
        try
        {
            checkName(child);
            this.smbFile = new SmbFile (parent.getSmbFile(), child);
            this.resourceBase = parent.getResourceBase();
            this.parent = parent.getPath();
            this.child = child;
            this.path = this.parent + separator + this.child;
        }
        catch (IOException ex)
        {
            Debug.log(DT, ex);
        }
    }


    public SmbFile getSmbFile ()
    {
        return smbFile;
    }


    /**
     * The argument may be a nested relative path; it is still screened for ".." segments by the
     * child constructor.
     */
    public NPSFileResource getChildResource (String path)
    {
          NPSFileResource newResource = new CIFSFileResource(this, path);
          return newResource;
    }


    public String getName()
    {
        return smbFile.getName();
    }


    public String getParent()
    {
        return parent;
    }


    public String getPath()
    {
        return path;
    }


    public String getCanonicalPath()
    {
        return smbFile.getCanonicalPath();
    }


    /**
     * A server error counts as "does not exist" and is not logged, unlike isDirectory and the
     * methods below it.
     */
    public boolean exists()
    {
        try {
            return smbFile.exists();
        } catch (SmbException smbe) {
            return false;
        }
    }


    public boolean canRead()
    {
        try {
            return smbFile.canRead();
        } catch (SmbException smbe) {
            return false;
        }
    }


    public boolean canWrite()
    {
        try {
            return smbFile.canWrite();
        } catch (SmbException smbe) {
            return false;
        }
    }


    public boolean isDirectory()
    {
        try {
            return smbFile.isDirectory();
        } catch (SmbException smbe) {
            log(smbe);
            return false;
        }
    }


    public boolean isFile()
    {
        try {
            return smbFile.isFile();
        } catch (SmbException smbe) {
            log(smbe);
            return false;
        }
    }


    public boolean isHidden()
    {
        try {
            return smbFile.isHidden();
        } catch (SmbException smbe) {
            log(smbe);
            return false;
        }
    }


    /**
     * Returns 0 when the server call fails, which cannot be told apart from a real timestamp of 0.
     */
    public long lastModified()
    {
        try {
            return smbFile.lastModified();
        } catch (SmbException smbe) {
            log(smbe);
            return (long)0;
        }
    }


    /**
     * Returns null when listing fails; NPSFile.removeDirectory reads that as a missing directory.
     */
    public String[] list()
    {
        String[] smbFiles = null;
        try {
            smbFiles = smbFile.list();
        } catch (SmbException smbe) {
            return null;
        }
        return smbFiles;
    }


    /**
     * Renaming works only between two SMB resources; any other destination returns false without
     * touching either file.
     */
    public boolean renameTo(NPSFileResource dest)
    {
        boolean status = true;
        SmbFile smbDestFile = null;

        if (dest instanceof CIFSFileResource)
        {
            smbDestFile = ((CIFSFileResource)dest).getSmbFile();
            try {
                    smbFile.renameTo(smbDestFile);
            } catch (SmbException smbe) {
                    log(smbe);
                    status = false;
            }
        }
        else
        {
            status = false;
        }

        return status;
    }


    /**
     * Refuses to delete a non-empty directory and returns false, so a tree must be emptied from
     * the bottom up first, as NPSFile.removeDirectory does. An SmbException from isDirectory or
     * delete is logged and leaves the result false.
     */
    public boolean delete()
    {
        boolean deleteStatus = false;
        SmbFile[] smbFiles = null;
        try {
                if (smbFile.isDirectory())
                {

                try {
                     smbFiles = smbFile.listFiles();
                } catch (SmbException ex) {
                    log(ex);
                    return false;
                }
                if (smbFiles != null && smbFiles.length > 0)
                {
                    deleteStatus = false;
                }
                else {
                    smbFile.delete();
                    deleteStatus = true;
                  }
            }
             else {
                      smbFile.delete();
                      deleteStatus = true;
            }
        } catch (SmbException smbe) {
            log(smbe);
        }
        return deleteStatus;
    }


    public long length()
    {
        try {
            return smbFile.length();
        } catch (SmbException smbe) {
            log(smbe);
            return (long)0;
        }
    }


    public boolean mkdir()
    {
        try {
            smbFile.mkdir();
            return true;
        } catch (SmbException smbe) {
            log(smbe);
            return false;
        }
    }


    /**
     * Returns false if the target already exists. Otherwise it tries mkdir first, and if that
     * fails it builds a resource for the parent path under the same base (with makeDirs true),
     * creates that recursively, and then retries. For "/a/b/c" where only the base exists, the
     * calls recurse to "/a/b" and then "/a", and create a, b and c in turn.
     */
    public boolean mkdirs()
    {
        if (exists()) {
            return false;
        }
        if (mkdir()) {
            return true;
        }
        String parent = getParent();
        return (parent != null
                && (new CIFSFileResource(getResourceBase(), getParent(), true).mkdirs())
                && mkdir());
    }


    public String getResourceBase ()
    {
        return resourceBase;
    }


    public URL toURL() throws MalformedURLException
    {
        return smbFile.toURL ();
    }


    /**
     * hashCode and equals both come from the SmbFile, so they agree with each other, and a
     * resource is never equal to a non-SMB one.
     */
    public int hashCode()
    {
        return smbFile.hashCode ();
    }


    public boolean equals(Object obj)
    {
        if (obj instanceof CIFSFileResource)
            return smbFile.equals (((CIFSFileResource)obj).getSmbFile());
        return false;
    }


    public String toString()
    {
        return smbFile.toString ();
    }


    public NPSFileResourceInputStream getInputStream() throws IOException
    {
        return new CIFSFileInputStream(this);
    }


    public NPSFileResourceOutputStream getOutputStream()  throws IOException
    {
        return new CIFSFileOutputStream(this);
    }


    public NPSFileResourceOutputStream getOutputStream(boolean append) throws IOException
    {
        return new CIFSFileOutputStream(this, append);
    }


    private String getSmbURL()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("smb:\\");
        return buff.toString();
    }


    /**
     * Splits on both '/' and '\' so that "docs/../x" and "docs\..\x" are both rejected. Only a
     * segment that is exactly ".." fails; null passes without a check.
     */
    private static void checkName (String name) throws MalformedURLException
    {
        if (name == null)
            return;
        String[] segments = name.split("[/\\\\]");
        for (int i = 0; i < segments.length; i++)
        {
            if ("..".equals(segments[i]))
                throw new MalformedURLException(name);
        }
    }


    /**
     * Logs only when level 3 is enabled, so routine failures stay quiet at lower debug levels.
     */
    private void log (SmbException smbe) {
        if (Debug.isLoggable(3)) {
            Debug.log(DT, 3, smbe);
        }
    }
}
