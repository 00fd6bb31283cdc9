package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

/**
 * The <code>InstallObjectProxy</code> interface gives common access
 * to the objects kept in a Profile: their attributes, names,
 * versions and serialized form.
 *
 * @see        InstallObject
 */

public interface InstallObjectProxy {

    /**
     * Used to enumerate the attributes in this object which can be set.
     * <P>
     * The ClassInfo name is the attribute name to be passed
     *    into the setAttribute call.
     * <P>
     * The ClassInfo class is the class of the attribute
     *    so you know the subtype to cast it to at run time
     *    if necessary.
     * @return the number of ClassInfo items in this class
     */
    public int getAttrCount()
    throws ClassNotFoundException;

    /**
     * Get the n'th ClassInfo item where n is index.
     * <P>
     * If index is out of range, null is returned.
     * <P>
     * @param index index into the attribute list.
     * @return ClassInfo item
     */
    public ClassInfoProxy getAttrItem(int index)
    throws ClassNotFoundException;

    /**
     * Set the attribute with name "name".
     * <P><B>Object control attributes:</B><ul>
     *    <li> name - name of the object in the profile
     *    </ul>
     *    
     * <P>
     * @param name attribute name
     * @param value new attribute value
     */
    public void setAttribute(String name, Object value);

    /**
     * Get the attribute with name "name"
     * "name" matches the ClassInfo name.
     * <P><B>Object control attributes:</B><ul>
     *    <li> name - name of the object in the profile
     *    </ul>
     *    
     * <P>
     * @param name attribute name
     * @return attribute value, or null if unknown
     */
    public Object getAttribute(String name);


    /**
     * Called after the object has been read.
     */
    public void postRead();

    /**
     * Called before the object is written.
     */
    public void preWrite();

    /**
     * Get the name of this object.
     * @return object name
     */
    public String getName();

    /**
     * Set the name of this object.
     */
    public void setName(String name);

    /**
     * Get the display name of this object.
     * @return object name
     */
    public String getDisplayName();

    /**
     * Get the companies name.
     * @return company name
     */
    public String getVendorName();

    /**
     * Set the companies name.
     */
    public void setVendorName(String name);

    /**
     * Get Major version number.  This is the portion of the
     *    version number before the decimal point.
     * @return Major version Number
     */
    public int getMajorVersion();

    /**
     * Set the Major version number.
     */
    public void setMajorVersion(int majorVersionNumber);

    /**
     * Get the minor version number.  This is the portion of the
     *    version number after the decimal point and before the
     *    second decimal point.
     * @return minor version number
     */
    public int getMinorVersion();

    /**
     * Set the minor version number.
     */
    public void setMinorVersion(int minorVersionNumber);

    /**
     * Get the revision number.  This is the portion of the version
     *    number that comes after the second decimal point.
     * @return revision version number
     */
    public int getRevision();

    /**
     * Set the revision version number.
     */
    public void setRevision(int revisionVersion);

    /**
     * Get the session number of this object.
     * @return session number
     */
    public int getSessionNumber();

    /**
     * Set the session number in an object
     */
    public void setSessionNumber(int sn);

    /**
     * Get the unique name of this object.
     *    This is the name that is used in error messages and
     *    to identify duplicate InstallObjects.
     * @return object ID name
     */
    public String getIDName();

    /**
     * Get a reference to the profile this object resides in.
     * @return Profile this object resides in
     */
    public Profile getMyProfile() throws ProfileException;
    
    /**
     * This method takes the object and binds it to the
     * specified profile.  
     *
     * @param  profile Profile that now contains this object
     */
    public void setProfile(Profile profile) throws ProfileException;
    
    /**
     * This method is used to verify that the object can be removed.
     * 
     * @param log The log object that records log messages
     * @return  	true - if the object can be removed
     *				false - if the object cannot be removed
     */
    public boolean dbRemove(InstallLog log);
    
    /**
     * This method is used to verify that the object is valid.
     * Problems found are written to the log.
     * 
     * @param log The log object that records log messages
     * @return      true - if the object is valid
     *				false - if the object is not valid
     */
    public boolean dbValidate(InstallLog log);
    
    /** 
     * Returns a serializable copy of this object.
     * @return InstallObjectProxy instance that represents this object
     */
    public InstallObjectProxy serialClone();
    
    /**
     * Compares the version of this object with the version of another.
     * @param  enviromentObject object to compare with.
     * @return 1 if this object's version is greater,
     *         2 if it is less,
     *         3 if they are equal
     */
    public int compareVersions(InstallObjectProxy enviromentObject);
    
    /** 
     * Checks whether this object equals another one.
     *
     * @param  enviromentObject object to compare with.
     * @return true if class, ID name and version are the same
     */
    
    public boolean dbEquals (InstallObjectProxy enviromentObject);
    
     /**
     * Checks the attributes of the passed object.
     *
     * @param  enviromentObject - object to be checked.
     * @return true if the attributes are valid
     */
    public boolean dbValidAttribute(InstallObjectProxy enviromentObject);
    
    /**
     * This method creates a copy of this object.
     *
     * @return the copy
     */
     public Object clone() throws CloneNotSupportedException;
     
     /**
      * This method returns the toString() method of the object
      */
     
     public String toString();
     
	 /**
	  * this is used by an environment to determine if this object should print or not.
	  * @return boolean indicating whether objects should show memory diagnostics or non.  
	  * Behavior is implementation dependant.
	  */
	 public boolean printMemoryDiagnostics();
     
     /**
      * In InstallObject, false means deserializing binds the object to the current thread's
      * profile.
      */
     public boolean gethashstate() ;
     
     /**
      * InstallObject copies this flag onto clones in fillAttributes, so a clone keeps its source's
      * binding behaviour.
      */
     public void sethashstate(boolean x) ;
     
     /**
      * Receives the serialized bytes of a full copy of the source object, made by serializeCustom.
      * InstallObject stores the array reference as given.
      */
     public void setCustomSerialized(byte[] b);
    
     /**
      * The runtime class name of the object whose bytes were passed to setCustomSerialized; the
      * two values belong together.
      */
     public void setCustomName(String s);
    
     /**
      * Null until setCustomSerialized is called, and stays null on a clone whose source failed to
      * serialize.
      */
     public byte[] getCustomSerialized();
    
     /**
      * Null until setCustomName is called; set only together with the custom bytes.
      */
     public String getCustomName();
    
    /**
     * uniquely identifies the object
     * @return Unique ID
     */
    public int getID();
    
    /**
     * InstallObject prints the ID name, class, name and session number to standard output.
     */
    public void dump();

    /**
     * uses important attributes of the clone to fix this object
     * @param ipo the clone with good attribute values
     */
    public void useCloneAttributes(InstallObjectProxy ipo);

    /**
     * Indicates to the installer that this object
     *    needs to replace any existing compatible or incompatible 
     *    object.
     * <p>
     * @return boolean true to replace all past versions
     *         regardless of compatibility
     *         false to use compatibility to install
    **/
    public boolean getReplaceState();

    /**
     * InstallObject ignores this, and its getReplaceState always returns false; a subclass must
     * override both to keep the state.
     */
    public void setReplaceState(boolean isReplace);
}
