/*
 * Mutable, serializable description of one installable package: module name, display name,
 * version, an upgrade flag and an ordered list of files. The constructors and both setFile methods
 * only append files and skip a null argument. getFiles and getFilePaths build a fresh array on
 * each call, or return null when the list is empty. copy gives a new instance with its own list
 * holding the same File objects.
 */
package com.novell.emframe.fw;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds data relevant to the installation of a new add-in component
 */
public class InstallXMLInfo implements Serializable {

    private String moduleName;
    private String displayName;
    private String version;
    /**
     * Holds the package's files in the order they were added; nothing here removes entries.
     */
    private Vector fileVector;
    private boolean isUpgrade;

    /**
     * Strings start empty rather than null, so the getters return "" until a setter is called.
     */
    public InstallXMLInfo() {
        // to begin with
        moduleName = new String();
        displayName = new String();
        version = new String();
        fileVector = new Vector();
        isUpgrade = false;
    }

    public InstallXMLInfo(String module, String display, String ver, File fl) {
        moduleName = module;
        displayName = display;
        version = ver;
        fileVector = new Vector();
        isUpgrade = false;
        if (fl != null)
            fileVector.add(fl);
    }

    public InstallXMLInfo(String module, String display, String ver, File[] fl) {
        moduleName = module;
        displayName = display;
        version = ver;
        fileVector = new Vector();
        isUpgrade = false;
        if (fl != null) {
            for (int i=0; i<fl.length; i++)
                fileVector.add(fl[i]);
        }
    }

    public void setModuleName(String module) {
        moduleName = module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setDisplayName(String display) {
        displayName = display;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setVersion(String ver) {
        version = ver;
    }

    public String getVersion() {
        return version;
    }

    // this could be used if an application had multiple files to install
    public void setFile(File fl) {
        if (fl != null)
            fileVector.add(fl);
    }

    public void setFile(File[] fl) {
        if (fl != null) {
            for (int i=0; i<fl.length; i++)
                fileVector.add(fl[i]);
        }
    }

    /**
     * Returns null rather than an empty array when there are no files; InstallPackageTask checks
     * for null before using the result.
     */
    public File[] getFiles() {
        File[] file = null;
        if (fileVector.size() > 0) {
            file = new File[fileVector.size()];
            fileVector.copyInto(file);
        }
        return file;
    }

    /**
     * Gives absolute paths in the same order as getFiles, or null when empty.
     */
    public String[] getFilePaths() {
        String[] filePaths = null;
        if (fileVector.size() > 0) {
            filePaths = new String[fileVector.size()];
            for (int i=0; i<fileVector.size(); i++) {
                filePaths[i] = ((File)fileVector.elementAt(i)).getAbsolutePath();
            }
            return filePaths;
        }
        else return filePaths;
    }

    public int getNumberOfFiles() {
        return fileVector.size();
    }

    public void setIsUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public boolean getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * The copy goes through the constructor, which sets isUpgrade to false, so the flag is not
     * carried over.
     */
    public InstallXMLInfo copy() {
        InstallXMLInfo installInfo = new InstallXMLInfo(moduleName, displayName, version, getFiles());
        return installInfo;
    }
}
