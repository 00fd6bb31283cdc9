/*
 * Gives gadgets a File-like API over whichever store NPSFileManager chooses, local disk or SMB
 * share. Each constructor selects the store by gadget, by community GUID plus settings, or by
 * explicit credentials, and keeps the resulting NPSFileResource. Every instance method forwards to
 * that resource. Static helpers list the store's top-level directories and recursively delete one
 * community's files. The gadget is carried into children built by listFiles and the child
 * constructor.
 */
package com.novell.nps.file;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.net.MalformedURLException;
import java.net.URL;

public class NPSFile
{
    /**
     * All calls forward here; a null resource from the manager, such as after a failed directory
     * lookup, makes every method throw NullPointerException.
     */
    NPSFileResource resource;
    GadgetInstance gadget;
    /**
     * Holds the pathname as given, but getPath reports the resource's own path instead.
     */
    String path;

    /**
     * The constructor takes a GadgetInstance handle and a path to a file.
     * <p>
     * If the gadget's scheme is a community scheme the path is resolved in the
     * community's store, otherwise in the user's personal store.
     *
     * @param gadget -- The GadgetInstance handle of the
     * gadget that is trying to access the Novell Portal Services file
     * manager.
     * @param pathname -- The path to the file.
     */

    public NPSFile (GadgetInstance gadget,
                    String         pathname)
    {
        this.resource = NPSFileManager.getNPSFileResource(gadget, pathname);
        this.path = pathname;
        this.gadget = gadget;
    }

    /**
     * Resolves the path in the store of the given community, using its settings without needing a
     * gadget.
     */
    public NPSFile (String sCmGUID,
                    ConfigData settings,
                    String         pathname)
    {
        this.resource = NPSFileManager.getNPSFileResource(sCmGUID, settings, pathname);
        this.path = pathname;
        this.gadget = gadget;
    }


    public NPSFile (String username,
                    String password,
                    String parent,
                    String child)
    {
        this.resource = NPSFileManager.getNPSFileResource(username, password, parent, child);
        // Recorded as parent joined to child with "/", for example "/docs" and "a.txt" giving
        // "/docs/a.txt".
        this.path = parent + "/" + child;
    }


    public NPSFile (String username,
                    String password,
                    String pathname)
    {
        // An empty or null username selects a local store rooted at the pathname; otherwise the
        // pathname names an SMB location.
        this.resource = NPSFileManager.getNPSFileResource(username, password, pathname);
        this.path = pathname;
    }


    /**
     * Builds a child on the same backend and with the same gadget, so listFiles entries stay in
     * the parent's store; the path comes from the child resource, such as "/docs" plus "a.txt"
     * giving "/docs/a.txt".
     */
    public NPSFile (NPSFile npsCmFile, String pathname)
    {
        this.resource = npsCmFile.getResource().getChildResource(pathname);
        this.gadget = npsCmFile.getGadget();
        this.path = resource.getPath();
    }


    public NPSFile (GadgetInstance gadget,
                    String   parent,
                    String   child)
    {
        this.gadget = gadget;
        this.resource = NPSFileManager.getNPSFileResource(gadget);
        this.path = resource.getPath();
    }


    /**
     * With no settings and no GUID, the root lists one directory per community or per user GUID;
     * it returns null if the listing fails.
     */
    public static String[] getCmDirNames ()
    {
        NPSFileResource baseResource = NPSFileManager.getNPSCmFileBase(null,null,"/");
        String[] dirNames = baseResource.list();
        return dirNames;
    }


    /**
     * Logs and returns false at the first missing directory or failed delete, which can leave part
     * of the tree in place.
     */
    public static boolean deleteAllCmFiles (ConfigData settings, String CmGUID)
    {
        NPSFileResource resource = NPSFileManager.getNPSCmFileBase(settings, CmGUID, "/");
        try {
            removeDirectory(resource, settings, CmGUID);
        } catch (GadgetInstanceException gie) {
            Debug.log("NPSFile", 3, gie);
            return false;
        }
        return true;
    }


    /**
     * Depth-first: children go before their directory because both backends refuse to delete a
     * non-empty directory. A null listing, which includes calling this on a plain file, becomes
     * "Directory not found", and a failed delete becomes "Access Denied". It only ever returns
     * true when it returns normally.
     */
    private static boolean removeDirectory (NPSFileResource dir, ConfigData settings, String CmGUID) throws GadgetInstanceException
    {
        String[] files = dir.list();
        if (files == null)
            throw (new GadgetInstanceException("Directory not found"));
        for (int i = 0; i < files.length; i++)
        {
            NPSFileResource tmpResource = dir.getChildResource(files[i]);
            if (tmpResource.isDirectory())
            {
                removeDirectory(tmpResource, settings, CmGUID);
            }
            else
            {
                boolean status = tmpResource.delete();
                if (!status)
                    throw (new GadgetInstanceException("Access Denied"));
            }
        }
        boolean status = dir.delete();
        if (!status)
            throw (new GadgetInstanceException("Access Denied"));

        return true;
    }


    public String getName()
    {
        return resource.getName();
    }


    public String getParent()
    {
        return resource.getParent();
    }


    public String getPath()
    {
        return resource.getPath();
    }


    public String getCanonicalPath()
    {
        return resource.getCanonicalPath();
    }


    public boolean exists()
    {
        return resource.exists();
    }


    public boolean canRead()
    {
        return resource.canRead();
    }


    public boolean canWrite()
    {
        return resource.canWrite();
    }


    public boolean isDirectory()
    {
        return resource.isDirectory();
    }


    public boolean isFile()
    {
        return resource.isFile();
    }


    public boolean isHidden()
    {
        return resource.isHidden();
    }


    public long lastModified()
    {
        return resource.lastModified();
    }


    public String[] list()
    {
        return resource.list();
    }


    /**
     * Returns null when listing fails and an empty array for an empty directory; each name becomes
     * a child built through NPSFile(this, name).
     */
    public NPSFile[] listFiles()
    {
        String[] fileNames = list();
        if (fileNames != null)
        {
            NPSFile[] files = new NPSFile[fileNames.length];
            for (int i = 0; i < fileNames.length; i++)
                files[i] = new NPSFile(this, fileNames[i]);
            return files;
        }
        else
        {
            return null;
        }
    }


    /**
     * Succeeds only when both files use the same backend, since each resource type rejects the
     * other as a destination.
     */
    public boolean renameTo(NPSFile dest)
    {
        return resource.renameTo(dest.getResource());
    }


    public boolean delete()
    {
        return resource.delete();
    }


    public long length()
    {
        return resource.length();
    }


    public boolean mkdir()
    {
        return resource.mkdir();
    }


    public boolean mkdirs()
    {
        return resource.mkdirs();
    }


    public URL toURL() throws MalformedURLException
    {
        return resource.toURL();
    }


    /**
     * Hash and equality both come from the resource, so they agree and depend on the backend's
     * comparison.
     */
    public int hashCode()
    {
        return resource.hashCode();
    }


    public boolean equals(Object obj)
    {
        if (obj instanceof NPSFile)
        {
            NPSFile file = (NPSFile)obj;
            return resource.equals(file.getResource());
        }
        else
        {
            return false;
        }
    }


    public String toString()
    {
        return resource.toString();
    }


    public NPSFileResource getResource ()
    {
        return resource;
    }


    public GadgetInstance getGadget ()
    {
        return gadget;
    }

}
