package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/**
 * The NamespaceException is thrown by the Namespace separate from
 * the exceptions thrown by the underlying (like directory or file
 * or some other persistent mechanism). Applications must be able to 
 * trap and handle this exception by traversing the message contained 
 * in each of the parts.
 */

public class NamespaceException extends AdminNamespaceException {

    // NS Exceptions
    // These seed Exceptions are used for verification against fail cases.

    public static NamespaceException ATTRIBUTE_NOT_DEFINED = 
        new NamespaceException( "ATTRIBUTE_NOT_DEFINED" );
    public static NamespaceException ATTRIBUTE_NOT_FOUND = 
        new NamespaceException( "ATTRIBUTE_NOT_FOUND" );
    public static NamespaceException ATTRIBUTE_NOT_VALUED = 
        new NamespaceException( "ATTRIBUTE_NOT_VALUED" );
    public static NamespaceException ATTRIBUTE_IN_USE = 
        new NamespaceException( "ATTRIBUTE_IN_USE" );

    public static NamespaceException CLASS_NOT_DEFINED = 
        new NamespaceException( "CLASS_NOT_DEFINED" );
    public static NamespaceException CLASS_IN_USE = 
        new NamespaceException( "CLASS_IN_USE" );

    public static NamespaceException DUPLICATE_ATTRIBUTE = 
        new NamespaceException( "DUPLICATE_ATTRIBUTE" );

    public static NamespaceException INVALID_ATTRIBUTE = 
        new NamespaceException( "INVALID_ATTRIBUTE" );

    public static NamespaceException MANDATORY_ATTRIBUTE = 
        new NamespaceException( "MANDATORY_ATTRIBUTE" );

    public static NamespaceException MISSING_MANDATORY_ATTRIBUTE = 
        new NamespaceException( "MISSING_MANDATORY_ATTRIBUTE" );

    public static NamespaceException MISSING_NAMING_ATTRIBUTE = 
        new NamespaceException( "MISSING_NAMING_ATTRIBUTE" );

    public static NamespaceException MISSING_OBJECT_CLASS_ATTRIBUTE = 
        new NamespaceException( "MISSING_OBJECT_CLASS_ATTRIBUTE" );

    public static NamespaceException NOT_AUXILIARY_CLASS = 
        new NamespaceException( "NOT_AUXILIARY_CLASS" );
    
    public static NamespaceException BAD_CONTAINMENT = 
        new NamespaceException( "BAD_CONTAINMENT" );

    public static NamespaceException OBJECTTYPE_NOT_VALID = 
        new NamespaceException( "OBJECTTYPE_NOT_VALID" );

    public static NamespaceException HIDDEN_ATTRIBUTE = 
        new NamespaceException( "HIDDEN_ATTRIBUTE" );

    public static NamespaceException READONLY_ATTRIBUTE = 
        new NamespaceException( "READONLY_ATTRIBUTE" );

    public static NamespaceException WRONG_SYNTAX = 
        new NamespaceException( "WRONG_SYNTAX" );

    public static NamespaceException SINGLE_VALUED_ATTRIBUTE = 
        new NamespaceException( "SINGLE_VALUED_ATTRIBUTE" );

    public static NamespaceException VALUE_NOT_WITHIN_BOUNDS = 
        new NamespaceException( "VALUE_NOT_WITHIN_BOUNDS" );

    public static NamespaceException DUPLICATE_VALUE = 
        new NamespaceException( "DUPLICATE_VALUE" );

    public static NamespaceException VALUE_NOT_FOUND = 
        new NamespaceException( "VALUE_NOT_FOUND" );

    public static NamespaceException MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED = 
        new NamespaceException( "MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED" );

    public static NamespaceException MODIFY_CLASS_FLAGS_NOT_ALLOWED = 
        new NamespaceException( "MODIFY_CLASS_FLAGS_NOT_ALLOWED" );

    public static NamespaceException INVALID_NAME = 
        new NamespaceException( "INVALID_NAME" );
    
    public static NamespaceException INVALID_OBJECT_TYPE = 
        new NamespaceException( "INVALID_OBJECT_TYPE" );
    
    public static NamespaceException UNSUPPORTED_OPERATION = 
        new NamespaceException( "UNSUPPORTED_OPERATION" );
    
    /**
     * Creates an exception seed with the given message.
     * @param sMessage a message associated with an exception
     * @see #getMessage()
     */
    protected NamespaceException( String sMessage ) {
        // Constructor is protected so callers use the shared instances.
        super( sMessage );
    }
}
