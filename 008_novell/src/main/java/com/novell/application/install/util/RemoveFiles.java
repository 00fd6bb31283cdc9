/*
 * Deletes files and directories given as paths; each public overload forwards to remove, with
 * recursion and error-continuation off unless asked for. remove walks the paths in order and stops
 * at the first failure. With continueOnError it instead prints problems to standard output and
 * returns true. Recursive mode empties a directory through remove before deleting it. For a file
 * it also deletes a same-named entry inside every subdirectory of the file's parent, at any depth.
 */
package com.novell.application.install.util;

import java.io.File;
import java.util.Arrays;

public class RemoveFiles {
    
    public static boolean removeFiles(String x) {
        return remove(new String[]{x}, false, false);
    }
    
    public static boolean removeFiles(String x, boolean recursive) {
        return remove(new String[]{x}, recursive, false);
    }
    
    public static boolean removeFiles(String x, boolean recursive, boolean continueOnError) {
        return remove(new String[]{x}, recursive, continueOnError);
    }
    
    public static boolean removeFiles(String x[]) {
        return remove(x, false, false);
    }
    
    public static boolean removeFiles(String x[], boolean recursive) {
        return remove(x, recursive, false);
    }
    
    public static boolean removeFiles(String x[], boolean recursive, boolean continueOnError) {
        return remove(x, recursive, continueOnError);
    }
    
    /**
     * Returns false when a path is missing or removefile fails, and continueOnError is false.
     */
    private static boolean remove(String x[], boolean recursive, boolean continueOnError) {
        File dir = null;
        
        for (int i=0; i<x.length; i++) {
            dir = new File(x[i]);
            if (dir.exists()) {
                if (!removefile(dir, recursive, continueOnError)) return false;
            } else {
                System.out.println(x[i] + " does not exist!");
                if (!continueOnError) return false;
            }
        }
        return true;
    }
    
    /**
     * Returns only the names of subdirectories of x; entries [a.txt, b, c], where b and c are
     * directories, give [b, c].
     */
    private static String[] getdirs(File x) {
        String list[] = x.list();
        String dirs[] = new String[list.length];
        int j=0;
        
        for (int i=0; i<list.length; i++) {
            File k = new File(x, list[i]);
            if (k.isDirectory()) {
                dirs[j++] = list[i];
            }
        }
        return Arrays.copyOf(dirs, j);
    }
    
    private static boolean removefile(File x, boolean recursive, boolean continueOnError) {
        // A path that is neither a directory nor a file, such as one deleted meanwhile, counts as
        // success.
        if (x.isDirectory()) {
            if (recursive) {
                // In recursive mode the entries, resolved against this directory, go back to remove
                // first; the directory itself is then deleted below.
                String list[] = x.list();
                for (int i=0; i<list.length; i++) {
                    list[i] = new File(x, list[i]).getPath();
                }
                if (!remove(list, recursive, continueOnError)) return false;
            }
            // Without recursion, a directory that still holds entries is not deleted, so that case
            // reports failure.
            if (!x.delete()) {
                System.out.println("Unable to remove directory " + x.getName());
                if (!continueOnError) return false;
            }
        } else if (x.isFile()) {
            // Example: removing a/x.txt recursively, with a/b/x.txt and a/b/c/x.txt present,
            // deletes a/b/c/x.txt, then a/b/x.txt, then a/x.txt. A same-named directory found this
            // way is removed with its contents.
            if (recursive) {
                File parent = x.getAbsoluteFile().getParentFile();
                String dirs[] = getdirs(parent);
                for (int j=0; j<dirs.length; j++) {
                    if (!removefile(new File(new File(parent, dirs[j]), x.getName()), recursive, continueOnError)) return false;
                }
            }
            if (!x.delete()) {
                System.out.println("Unable to remove file " + x.getName());
                if (!continueOnError) return false;
            }
        }
        return true;
    }
}
