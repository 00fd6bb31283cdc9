/*
 * Common file API shaped like java.io.File, so callers treat the local disk and CIFS shares alike.
 * Resources are reached by path through getChildResource. Content is read and written only through
 * getInputStream and getOutputStream, whose abstract stream types hide which library backs the
 * store.
 */
package com.novell.nps.file;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A file or directory of the portal's file store, on the local disk (LocalFileResource) or on a CIFS share (CIFSFileResource).
 */
public interface NPSFileResource
{
    public NPSFileResource getChildResource(String path);
    public String getName();
    public String getParent();
    public String getPath();
    public String getCanonicalPath();
    public boolean exists();
    public boolean canRead();
    public boolean canWrite();
    public boolean isDirectory();
    public boolean isFile();
    public boolean isHidden();
    public long lastModified();
    public String[] list();
    public boolean renameTo(NPSFileResource dest);
    public boolean delete();
    public long length();
    public boolean mkdir();
    public boolean mkdirs();
    public String getResourceBase();
    public URL toURL() throws MalformedURLException;
    public NPSFileResourceInputStream getInputStream() throws IOException;
    public NPSFileResourceOutputStream getOutputStream() throws IOException;
    /**
     * The flag chooses between appending and overwriting, as the stream constructors' append flag
     * does.
     */
    public NPSFileResourceOutputStream getOutputStream(boolean append) throws IOException;
}
