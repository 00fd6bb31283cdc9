/*
 * Builds LDAP error exceptions: an instance made from a bundle name acts as a factory whose
 * newException methods create exceptions sharing its bundle, each holding an error code, class and
 * function name, cause and help ID. The help ID is looked up with the code rendered by
 * crackErrorCode, and getLocalizedMessage prefixes "(Error n) " to the bundle text for the
 * function name, falling back to the bundle's unknown-error message.
 */
package com.novell.admin.common.exceptions;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public class LDAPSPIException extends SPIException
{

    public static final String ERR_CODE = "(Error {0}) ";
    int errorCode = 0;
    String className = null;
    String funcName = null;
    String crackedError;

    public LDAPSPIException(String bundle)
    {
        super(bundle);
    }

    private LDAPSPIException(MessageLinkResourceBundle bundle, int errorCode, String className, String funcName, Throwable cause)
    {
        super(bundle, true);
        this.errorCode = errorCode;
        this.className = className;
        this.funcName = funcName;
        // Must run after errorCode is assigned, since crackErrorCode reads it through
        // getErrorCode.
        crackedError = crackErrorCode();
        // To get the HelpID, we check
        // 1. errorcode & function name
        // 2. Then, go with the errorcode.
        setHelpID(bundle.getHelpId(crackedError + funcName ));
        if ( getHelpID() == null )
            setHelpID( bundle.getHelpId( crackedError ) );
        setCause(cause);
    }

    public SPIException newException(int errorCode, String funcName, Throwable cause)
    {
        // This form stores an empty class name.
        return new LDAPSPIException(bundle, errorCode, "", funcName, cause);
    }

    public SPIException newException(int errorCode, String className, String funcName, Throwable cause)
    {
        return new LDAPSPIException(bundle, errorCode, className, funcName, cause);
    }

    /**
     * Overrides the base version, which returns 0, so the code stored here reaches crackErrorCode.
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    public String getFunctionName()
    {
        return funcName;
    }

    public String getLocalizedMessage()
    {
        String message = "";
        String err = "";

        err = MessageFormat.format(ERR_CODE, new Object[]{new Integer(errorCode)});
        try
        {
            message = err + bundle.getLocalizedMessage(funcName);
        }
        catch (MissingResourceException mre1)
        {
            try
            {
                message = err + bundle.getLocalizedMessage(funcName);
            }
            catch (MissingResourceException mre2)
            {
                message = bundle.getUnknownErrorMessage(funcName);
            }
        }
        return message;
    }
}
