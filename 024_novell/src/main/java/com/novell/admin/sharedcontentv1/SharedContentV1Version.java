package com.novell.admin.sharedcontentv1;

/**
* Contains the version for this version of classes in the SharedContentV1
* package.
*/
public final class SharedContentV1Version
{
    /*=======================================================================*/
    /* Declarations                                                          */
    /*=======================================================================*/

    /**
    * Format:
    * <pre>Major.Minor.YYYYMMDD</pre>
    *
    * Where:
    * <ul>
    * <li><code>Major = production major version number</code>
    * <li><code>Minor = production minor version number</code>
    * <li><code>YYYY = four-digit year date</code>
    * <li><code>MM = two-digit month date</code>
    * <li><code>DD = two-digit day date</code>
    * </ul>
    */
    public static final String VERSION = "10.6.20080719";

}  // class SharedContentV1Version
