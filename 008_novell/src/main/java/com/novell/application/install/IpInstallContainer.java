/*
 * Installed-profile form of InstallContainer that adds three stored values: the raw file-list
 * bytes, a product ID and an install date. Each setter replaces the stored value, and serialClone
 * returns the object itself instead of building another form.
 */
package com.novell.application.install;

import java.util.Date;

/**
 * The form of an InstallContainer that the installed profile keeps (see serialClone): the
 * attributes filled in by fillAttributes, the full object in its custom serialized bytes. For
 * a file group it also keeps the list of the files installed, for a product its ID and the date
 * it was installed, which the removal reads back.
 */
public class IpInstallContainer extends InstallContainer {

    /**
     * Null until setFileList is called; the array is stored as passed, not copied.
     */
    private byte[] fileList = null;
    /**
     * Starts empty rather than null, so a container that never got an ID still returns a String.
     */
    private String productID = "";
    /**
     * Null until setDate is called.
     */
    private Date date = null;

    public IpInstallContainer() {
        super();
    }

    public void setFileList(byte[] fileList) {
        this.fileList = fileList;
    }

    public byte[] getFileList() {
        return fileList;
    }

    public void setProductID(String value) {
        productID = value;
    }

    public String getProductID() {
        return productID;
    }

    public void setDate(Date value) {
        date = value;
    }

    public Date getDate() {
        return date;
    }

    /** Already the installed-profile form: saving it again keeps it as it is. */
    public InstallObjectProxy serialClone() {
        return this;
    }
}
