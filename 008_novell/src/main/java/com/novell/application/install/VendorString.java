package com.novell.application.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Serializable string value with a shared flag. The flag is false until setShared is called.
 */
public class VendorString implements Serializable, VendorStringProxy {
    static final long serialVersionUID = -164156859687376519L;

    /**
     * Constructs a vendor string.
     *
     * @param normal   the string value
     */
    public VendorString(String normal) {
        vendor = normal;
    } // VendorString

    /**
     * Retrieves the string value.
     */
    public String getString() {
        return vendor;
    } // getString


    /**
     * Sets the shared or non-shared flag.
     *
     * @param inFlag  if true, then set shared, false to set non-shared
     */
    public void setShared(boolean inFlag) {
        sharedFlag = inFlag;
    } // setShared

    /**
     * Retrieves the shared or non-shared flag.
     */
    public boolean isShared() {
        return sharedFlag;
    } // isShared

    /**
     * Custom deserialization routine
     */
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException, ProfileException {
        // Only default fields are read; there is no transient state to rebuild.
        in.defaultReadObject();
    } // readObject

    String vendor;
    boolean sharedFlag;
} // class VendorString
