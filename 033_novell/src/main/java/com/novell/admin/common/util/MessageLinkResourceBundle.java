package com.novell.admin.common.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * This class provides support for retrieving localized messages
 * based on identification codes.  This functionality is provided
 * by including an entry for each id.  The name format is:
 * <pre>
 *     MESSAGE_HEADER  + ERROR_CODE
 *
 *     MESSAGE_        + 1401
 * </pre>
 *
 *
 * These entries in turn each return a array of Strings.  The entries are:
 * <ol>
 * <li>The localized message.
 * <li>The associated HelpID.
 * </ol>
 */

public abstract class MessageLinkResourceBundle extends
            ListResourceBundle
{
    /**
     * Names the help set that the help IDs returned by getHelpId belong to.
     */
    abstract public String getHelpSet ();
    /**
     * Locates the message associated with the key.
     *
     * example:
     *
     * <pre>
     * getLocalizedMessage("MESSAGE_1401");
     * </pre>
     *
     * This attempts to resolve the message from the resource bundle based on
     * the error code "1401".
     *
     * @exception MissingResourceException
     *      if the key is unknown.
     *
     * @param key
     *      the id of the message.
     */
    final public String getLocalizedMessage (String key)
                throws MissingResourceException
    {
        // Element 0 of the entry's string array is the message. An unknown key throws
        // MissingResourceException.
        return getStringArray (key)[0];
    }

    /**
     * Locates the Help Id associated with the key.
     *
     * example:
     *
     * <pre>
     * getHelpId("MESSAGE_1401");
     * </pre>
     *
     * This attempts to resolve the help id from the resource bundle based on
     * the error code "1401".  Returns null if the key is unknown.
     *
     *
     * @param key
     *      the key of the HelpID
     */
    final public String getHelpId (String key)
    {
        try
        {
            // Element 1 is the help ID. Only a missing key is turned into null; an entry with
            // fewer than two elements still throws.
            return getStringArray (key)[1];
        }
        catch (MissingResourceException e)
        {
        }

        return null;
    }

    /**
     * Returns the message used when no message is known for the given key.
     */
    abstract public String getUnknownErrorMessage (String key);
}
