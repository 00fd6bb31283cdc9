/*
 * Provides a fixed set of shared NDS exception instances, each carrying its own field name as the
 * message; the private constructor means no others can be made, so callers can tell conditions
 * apart by identity.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.NamespaceException;

/** 
 * Exceptions thrown by the NDS implementation. 
 * <p>
 * Represents all of the Exceptions the NDS implementations is capable of throwing.
 * <p>
 */
public final class NDSNamespaceException extends NamespaceException 
{
    public static NDSNamespaceException CANT_MODIFY_EXISTING_ATTRIBUTE = new NDSNamespaceException("CANT_MODIFY_EXISTING_ATTRIBUTE");
    public static NDSNamespaceException SUPERCLASS_NOT_DEFINED = new NDSNamespaceException("SUPERCLASS_NOT_DEFINED");
    public static NDSNamespaceException ATTRIBUTE_NOT_SIZEABLE = new NDSNamespaceException("ATTRIBUTE_NOT_SIZEABLE");
    public static NDSNamespaceException SPECIAL_ATTRIBUTE = new NDSNamespaceException("SPECIAL_ATTRIBUTE");
    /**
     * NDSObject throws these two when an object has no Object Class attribute while adding or
     * removing an auxiliary class.
     */
    public static NDSNamespaceException NO_RIGHTS_TO_ADD_AUXILIARY_CLASS = new NDSNamespaceException("NO_RIGHTS_TO_ADD_AUXILIARY_CLASS");
    public static NDSNamespaceException NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS = new NDSNamespaceException("NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS");

    private NDSNamespaceException(String sMessage) 
    {
        super(sMessage);
    }
}
