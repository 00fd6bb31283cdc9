package com.novell.application.install.util;

import java.io.File;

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
     * Only a missing path can make this return false; the result of removefile is not checked.
     */
    private static boolean remove(String x[], boolean recursive, boolean continueOnError) {
        File dir = null;
        
        for (int i=0; i<x.length; i++) {
            dir = new File(x[i]);
            if (dir.exists()) {
                removefile(dir, recursive, continueOnError);
            } else {
                System.out.println(x[i] + " does not exist!");
                if (!continueOnError) return false;
            }
        }
        return true;
    }
    
    private static String[] getdirs(File x) {
        String list[] = x.list();
        String dirs[] = {""};
        int j=0;
        
        for (int i=0; i<list.length; i++) {
            File k = new File(list[i]);
            if (k.isDirectory()) {
                dirs[j++] = list[i];
            }
        }
        return dirs;
    }
    
    /**
     * Returns false only when a delete fails and continueOnError is false. A path that is neither
     * a file nor a directory gives true.
     */
    private static boolean removefile(File x, boolean recursive, boolean continueOnError) {
        if (x.isDirectory()) {
            if (recursive) {
                // In recursive mode the entries go back to remove and that result is returned. The
                // delete below runs only when recursive is false.
                return remove(x.list(), recursive, continueOnError);
            }
            if (!x.delete()) {
                System.out.println("Unable to remove directory " + x.getName());
                if (!continueOnError) return false;
            }
        } else if (x.isFile()) {
            if (recursive) {
                String dirs[] = getdirs(new File(x.getParent()));
                for (int j=0; j<dirs.length; j++) {
                    return removefile(new File(dirs[j] + File.separator + x.getName()), recursive, continueOnError);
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
