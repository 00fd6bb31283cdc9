/*
 * Supplies the message table for the directory-service layer as a fixed array of key/value rows,
 * with keys "spi1" through "spi19". getContents exposes that table. getUnknownErrorMessage builds
 * fallback text for an error name that has no row. getHelpSet reports that this package has no
 * help set. The only state is the static table, which every instance shares.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * NSResourceBundle stores the most commonly used strings for
 * NSSession, NSEntry, NSAttributeSyntax and their
 * derived classes. Do not add to unless the new strings are
 * completely generic to the library and are used in more then
 * one location.
 */
public class NSResourceBundle extends MessageLinkResourceBundle {

	/**
	 * Each row pairs a key with a two-string array whose first element is the user-facing text.
	 * The second element is "naming_exception" for spi1 and empty for spi2 through spi19. spi15
	 * has an embedded "\n", so its text shows as two lines. Adding a message means adding a row
	 * with a new unique key in the same two-string shape.
	 */
	private static final Object[][] contents =
	{
	    { "spi1", new String[] {"The directory service provider used by ConsoleOne returned an unknown error. Retry the operation or contact a Novell support provider.", "naming_exception" }},
	    { "spi2", new String[] {"The system can't authenticate you to the tree. Make sure the username, context, and password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", "" }},
	    { "spi3", new String[] {"Logout failed. The servers in the tree might be down, or you might have lost your connection to a server in the tree.", ""} },
	    { "spi4", new String[] {"The system can't modify the authenticate secret. Make sure the username, context, old password, and new password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", ""} },
	    { "spi5", new String[] {"The system can't create the authenticate secret. Make sure the username, context, and password are correct, and then retry the operation. If it still doesn't work, contact your network administrator.", ""} },
	    { "spi6", new String[] {"An unknown error occured. Retry the operation or contact a Novell support provider.", ""} },
	    { "spi7", new String[] {"Login cancelled.", ""} },
	    { "spi8", new String[] {"Logout cancelled.", ""} },
	    { "spi9", new String[] {"Modify Authentication Secrets cancelled.", ""} },
	    { "spi10", new String[] {"Create Authentication Secrets cancelled.", ""} },
	    { "spi11", new String[] {"Server not found.", ""} },
	    { "spi12", new String[] {"User not found.", ""} },
	    { "spi13", new String[] {"This object is not a container.", ""} },
	    { "spi14", new String[] {"No such object exists.", ""} },
	    { "spi15", new String[] {"The system cannot authenticate you to this address. " +
					"Make sure the username, context, and password are correct, and then retry the operation. \n" +
					"You may also try the form \"tree/xxx.xxx.xxx.xxx\" or \"server/xxx.xxx.xxx.xxx\" to more fully specify the address. " +
					" If it still doesn't work, contact your network administrator.", ""} },
	    { "spi16", new String[] {"Password modification failed.  The required dependencies were not found.  Please reinstall this software from the original distribution to ensure the components are available.  Refer to Novell documentation for the required prerequisites.", ""}},
	    { "spi17", new String[] {"Login failed.  A newer version of the Novell Client libraries are required.  Please refer to Novell documentation for the required prerequisites.", ""}},
	    { "spi18", new String[] {"Password modification failed.  A newer version of the Novell Client libraries are required.  Please refer to Novell documentation for the required prerequisites.", ""}},
	    { "spi19", new String[] {"Setting the password failed.  See the details below.  The user is created but cannot login until a valid password or an empty password has been set.  Use the Set Password functionality to set the password.", ""} }
	};

    /**
     * Returns the static array itself rather than a copy. Any caller that changes a row therefore
     * changes the messages seen by every instance of this bundle.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Returns the unknown string specific to this error number.
     * @param errorName the name of the error number
     * @return unknown string specific to errorName
     */
    public String getUnknownErrorMessage(String errorName) {
        // Concatenates the given name into a fixed sentence; it does not look anything up in the
        // table. For example, "-601" yields "Unknown meaning for error number -601; Please call a
        // ..." followed by the rest of the support sentence. A null name is appended as the text
        // "null" and raises no exception.
        return "Unknown meaning for error number " + errorName + "; Please call a Novell support" +
            " provider";
    }

    /**
     * Returns the helpset for this package; none is set.
     * @return helpset for this package
     */
    public String getHelpSet() {
        // An empty string, not null, signals that no help set exists, so callers can use the
        // result without a null check.
        return "";
    }
}
