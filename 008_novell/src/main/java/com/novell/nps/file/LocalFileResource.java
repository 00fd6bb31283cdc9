/*
 * Exposes a directory tree on the local disk through the NPSFileResource contract, backed by
 * java.io.File. Constructors resolve a path under resourceBase, and isInside requires the
 * canonical target to stay within the canonical base. Every other operation delegates directly to
 * File, so failures appear as File's own false, 0 or null results rather than exceptions. The
 * child constructor throws IllegalArgumentException to its caller, whereas the other constructors
 * log and swallow errors.
 */
package com.novell.nps.file;

import com.novell.nps.debug.Debug;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class LocalFileResource implements NPSFileResource
{
    /**
     * Tag passed to Debug.log for messages from this class.
     */
    static final String DT = "LocalFileResource";

    final static char separatorChar = '/'; // platform independent for url strings

    static final String separator = "/";

    /**
     * Target of all delegated calls; it stays null if a constructor caught an exception before
     * assigning it.
     */
    File file;

    String path;

    String resourceBase;

    String parent;

    String child;

    /**
     * Joins parent and child with a separator: parent "/docs" and child "a.txt" give path
     * "/docs/a.txt", which resolves to base/docs/a.txt. When makeDirs is set, mkdirs creates the
     * whole base chain, not just its last level.
     */
    public LocalFileResource (String resourceBase, String parent, String child, boolean makeDirs)
    {
        try
        {
            File base = new File(resourceBase);
            if (makeDirs)
                base.mkdirs();
            this.resourceBase = resourceBase;
            if (parent == null) parent = separator;
            if (child == null)
                throw new NullPointerException();
            this.path = parent + separator + child;
            File target = new File (base, this.path);
            // Compares canonical paths, so ".." segments and symbolic links are resolved before
            // the check rather than screened by name.
            if (!isInside(base, target))
                throw new IllegalArgumentException(this.path);
            file = target;
            this.parent = parent;
            this.child = child;
        }
        catch (Exception ex)
        {
            Debug.log(DT, ex);
        }
    }


    /**
     * A null path, or one only a single character long such as "/", maps to the base directory
     * itself; otherwise the leading separator is dropped before the path is resolved.
     */
    public LocalFileResource (String resourceBase, String path, boolean makeDirs)
    {
        try
        {
            File base = new File(resourceBase);
            if (makeDirs)
                base.mkdirs();
            if (path != null && path.length() > 1)
            {
                File target = new File (base, path.substring(1));
                if (!isInside(base, target))
                    throw new IllegalArgumentException(path);
                file = target;
            }
            else
                file = base;
            this.resourceBase = resourceBase;
            if (path != null)
                this.path = path;
            else
                this.path = separator;
            // Splits at the last '/': "/notes/a.txt" gives parent "/notes", and the child comes
            // from the File name.
            int index = path.lastIndexOf('/');
            this.parent = path.substring(0, index);
            this.child = file.getName();
        }
        catch (Exception ex)
        {
            Debug.log(DT, ex);
        }
    }


    /**
     * Checks containment only when the parent has a resourceBase, and throws rather than logging,
     * so callers of getChildResource see the rejection directly.
     */
    public LocalFileResource(LocalFileResource parent, String child)
    {
        File target = new File (parent.getFile(), child);
        if (parent.getResourceBase() != null
            && !isInside(new File(parent.getResourceBase()), target))
            throw new IllegalArgumentException(child);
        this.file = target;
        this.resourceBase = parent.getResourceBase();
        this.parent = parent.getPath();
        this.child = child;
        this.path = this.parent + separator + this.child;
    }


    public File getFile ()
    {
        return file;
    }


    public NPSFileResource getChildResource (String path)
    {
          return new LocalFileResource(this, path);
    }


    public String getName()
    {
        return file.getName();
    }


    public String getParent()
    {
        return parent;
    }


    public String getPath()
    {
        return path;
    }


    /**
     * Returns null when canonicalization fails, after logging the error.
     */
    public String getCanonicalPath()
    {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            Debug.log(DT, e);
            return null;
        }
    }


    public boolean exists()
    {
        return file.exists();
    }


    public boolean canRead()
    {
        return file.canRead();
    }


    public boolean canWrite()
    {
        return file.canWrite();
    }


    public boolean isDirectory()
    {
        return file.isDirectory();
    }


    public boolean isFile()
    {
        return file.isFile();
    }


    public boolean isHidden()
    {
        return file.isHidden();
    }


    public long lastModified()
    {
        return file.lastModified();
    }


    public String[] list()
    {
        return file.list();
    }


    /**
     * Moves only between local resources; any other destination returns false.
     */
    public boolean renameTo(NPSFileResource dest)
    {
        boolean status = true;
        File destFile = null;

        if (dest instanceof LocalFileResource)
        {
            destFile = ((LocalFileResource)dest).getFile();
            return file.renameTo(destFile);
        }
        else
        {
            status = false;
        }

        return status;
    }


    /**
     * File.delete fails on a non-empty directory, which matches the SMB version and is why
     * NPSFile.removeDirectory deletes bottom-up.
     */
    public boolean delete()
    {
        return file.delete();
    }


    public long length()
    {
        return file.length();
    }


    public boolean mkdir()
    {
        return file.mkdir();
    }


    /**
     * File.mkdirs returns false when the directory already exists.
     */
    public boolean mkdirs()
    {
        return file.mkdirs();
    }


    public String getResourceBase ()
    {
        return resourceBase;
    }


    public URL toURL() throws MalformedURLException
    {
        return file.toURL();
    }


    public int hashCode()
    {
        return file.hashCode();
    }


    /**
     * Compares the File objects by path, not canonical path, so two different spellings of the
     * same location are not equal.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LocalFileResource))
            return false;
        return file.equals(((LocalFileResource)obj).file);
    }


    public String toString()
    {
        return file.toString();
    }


    public NPSFileResourceInputStream getInputStream() throws IOException
    {
        return new LocalFileInputStream(this);
    }


    public NPSFileResourceOutputStream getOutputStream()  throws IOException
    {
        return new LocalFileOutputStream(this);
    }


    public NPSFileResourceOutputStream getOutputStream(boolean append) throws IOException
    {
        return new LocalFileOutputStream(this, append);
    }


    /**
     * Appending the separator stops a sibling that shares a prefix from passing. With base
     * "/srv/store", the target "/srv/store2/x" is tested against "/srv/store/" and fails. The base
     * itself counts as inside, and a canonicalization error counts as outside.
     */
    private static boolean isInside(File base, File target)
    {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (targetPath.equals(basePath))
                return true;
            if (!basePath.endsWith(File.separator))
                basePath = basePath + File.separator;
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            Debug.log(DT, e);
            return false;
        }
    }
}
