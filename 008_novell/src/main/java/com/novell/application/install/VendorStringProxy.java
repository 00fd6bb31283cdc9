package com.novell.application.install;

/**
 * View through which callers read a vendor string and its shared flag.
 */
public interface VendorStringProxy {
    /**
     * Retrieves the string value.
     */
    public java.lang.String getString();

    /**
     * Sets the shared flag
     *
     * @param inFlag  if true sets shared, else non-shared
     */
    public void setShared(boolean inFlag);

    /**
     * Retrieves the shared flag
     */
    public boolean isShared();
} // interface
// end-of-file
