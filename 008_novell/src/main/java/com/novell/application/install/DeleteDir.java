/*
 * All the work happens in the constructor. It checks the path, adds the server name for remote
 * deletes, and returns quietly if the directory does not exist; otherwise it calls deleteContents,
 * which empties and removes directories depth first.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Deletes a directory as soon as it is constructed. Recursive: the whole tree goes. Not
 * recursive: the files directly in it go, then the directory itself if nothing else is left.
 * A remote delete names the server first ("SERVER\path").
 */
public class DeleteDir {

    public DeleteDir(String path) throws InstallException {
        // The defaults are a recursive, local delete with no server name.
        this(path, true, null, false);
    }

    public DeleteDir(String path, boolean recursive, String serverName, boolean remote) throws InstallException {
        if (path == null || path.length() == 0) {
            throw new InstallException("DeleteDir: no path");
        }
        // The check ignores case, so the server is never added twice. Server "SRV" with path
        // "sys\app" gives "SRV\sys\app", while "srv\sys\app" stays as it is.
        if (remote && serverName != null && !path.toUpperCase().startsWith(serverName.toUpperCase())) {
            path = serverName + "\\" + path;
        }
        FileLocation dir = new FileLocation(path);
        if (!dir.fileExists()) {
            return;
        }
        deleteContents(dir, recursive);
    }

    private void deleteContents(FileLocation dir, boolean recursive) throws InstallException {
        Vector names = new Vector();
        // All names are gathered before any delete, so no entry is removed while the listing is
        // still being walked.
        for (Enumeration e = dir.list(); e.hasMoreElements();) {
            names.addElement(e.nextElement());
        }
        boolean left = false;
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.elementAt(i);
            if (dir.isContainer(name)) {
                if (recursive) {
                    // The recursive call also removes the subdirectory itself once its contents
                    // are gone.
                    deleteContents(new FileLocation(dir.getPath() + dir.getPathSeparator() + name), true);
                } else {
                    // In non-recursive mode, any subdirectory keeps this directory from being
                    // removed.
                    left = true;
                }
            } else {
                dir.delete(name);
            }
        }
        // Reached after every file here has been handled and, in recursive mode, every
        // subdirectory too.
        if (!left) {
            dir.removeDirectory();
        }
    }
}
