package com.novell.application.install.util;

/**
 * An invalid object is reported by throwing InstallException with a description.
 */
public interface Qualifier {


    /**
     * Return true if the object is valid.  Throw an exception with a description
     * if its not valid.
     */

    public boolean qualify(Browsable obj, String params) 
	throws InstallException;


    /**

       Description of the qualifier.

     */

    public String getQualifierDescription(String language);


}
