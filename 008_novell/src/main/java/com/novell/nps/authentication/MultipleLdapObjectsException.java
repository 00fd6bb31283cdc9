/*
 * Signals a name that matches more than one object. The no-argument form supplies a fixed message,
 * and the error code always keeps the parent's default of 0.
 */
package com.novell.nps.authentication;

/**
 * Thrown when a login name matches more than one object in the directory.
 */
public class MultipleLdapObjectsException extends PortalDirectoryException
{
    public MultipleLdapObjectsException()
    {
        super("Multiple objects match the name");
    }

    public MultipleLdapObjectsException(String sMessage)
    {
        super(sMessage);
    }
}
