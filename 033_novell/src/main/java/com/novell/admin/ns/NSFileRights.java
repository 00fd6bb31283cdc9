package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

/**
 * This interface represents NetWare filesystem's rights for a specific trustee to a specific resource.
 */
public interface NSFileRights {

    /** Constant representing no rights. */
    public static final short TRUSTEE_NONE = 0x0;

    /** Constant representing read rights. */
    public static final int TRUSTEE_READ = 0x1;

    /** Constant representing write rights. */
    public static final int TRUSTEE_WRITE = 0x2; 

    /** Constant representing create rights. */
    public static final int TRUSTEE_CREATE = 0x8;

    /** Constant representing delete rights. */
    public static final int TRUSTEE_DELETE = 0x10;

    /** Constant representing access control rights. */
    public static final int TRUSTEE_ACCESSCONTROL = 0x20;

    /** Constant representing search rights. */
    public static final int TRUSTEE_SEARCH = 0x40;

    /** Constant representing modify rights. */
    public static final int TRUSTEE_MODIFY = 0x80;

     /** Constant representing supervisor right. */
    public static final int TRUSTEE_SUPERVISOR = 0x100;

     /** 
     * Returns the effective rights for the fs object.
     * The effective rights are the total rights for a give file system object including
     * all the rights flowing from that object and the parents objects.
     * Each bit is set according to a specific right value.
     *      
     * TRUSTEE_NONE = 0x0
 	 * TRUSTEE_READ = 0x1
 	 * TRUSTEE_WRITE = 0x2
 	 * TRUSTEE_CREATE = 0x8
 	 * TRUSTEE_DELETE = 0x10
 	 * TRUSTEE_ACCESSCONTROL = 0x20
 	 * TRUSTEE_SEARCH = 0x40
 	 * TRUSTEE_MODIFY = 0x80
 	 * TRUSTEE_SUPERVISOR = 0x100
     *      
     * @return an int with the effective rights.
     */
    public int getRights() 
		throws SPIException; 

    /**
     * Sets the effective rights for the fs object.
     * @param rights is the effective rights to set for the fs object<BR>
     *        (@see NSFileRights#getRights() for list of rights)
     */
    public void setRights(int rights) 
		throws SPIException; 

    /**
     * Checks if the trustee has a specific right against the fs object in its effective rights.
     * Right should be specified by setting the appropriate bit.
     *      
     * TRUSTEE_NONE = 0x0
 	 * TRUSTEE_READ = 0x1
 	 * TRUSTEE_WRITE = 0x2
 	 * TRUSTEE_CREATE = 0x8
 	 * TRUSTEE_DELETE = 0x10
 	 * TRUSTEE_ACCESSCONTROL = 0x20
 	 * TRUSTEE_SEARCH = 0x40
 	 * TRUSTEE_MODIFY = 0x80
 	 * TRUSTEE_SUPERVISOR = 0x100
     *      
     * @param rights the right to check for (row of bits set for this right)
     * @return a boolean representing if its set in the effective rights.
     */
    public boolean hasRights(int rights) 
		throws SPIException; 

    /**
     * Add a specific right to the effective rights.
     * Right should be specified by setting the appropriate bit.    
     *      
     * @param rights is an int representing the right to add 
     * @return an int representing the new rights set for the trustee to the fs object.
     */
    public int addRights(int rights) 
		throws SPIException; 

    /**
     * Removes a specific right from the effective rights.
     * Right should be specified by setting the appropriate bit.    
     *      
     * @param rights is an int representing the right to remove the effective rights
     * @return an int representing the new rights set for the trustee to the fs object.
     */
    public int removeRights(int rights)
		throws SPIException; 

}
