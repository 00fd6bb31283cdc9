package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

/**
 * This interface represents NetWare filesystem's trustee.
 */
public interface NSFileTrustee {

    /** 
     * Returns the trustee for the fs object.
     * 
     * @return a String representing the trustee.
     */
    public String getTrusteeName()
		throws SPIException; 

    /** 
     * Gets the effective rights for the trustee to the fs object.
     * 
     * @return an NSFileRights.
     */

    public NSFileRights getFileRights()
		throws SPIException; 

}
