package com.novell.application.console.snapin;

/**
 * An exception that is generated when an object is not found.
 */
public class ObjectNotFoundException extends SnapinException
{

    /**
     * Construct a <code>ObjectNotFoundException</code> instance.
     */
    public ObjectNotFoundException()
    {
        // Built with a fixed message and a false flag passed through to SnapinException.
        super("Object not found", false);
    }
}
