/*
 * Builds exceptions whose message and help ID are keyed by the rendered error code: an instance
 * made from a bundle name serves as a factory, and each newException call returns one bound to its
 * bundle with code, class name, function name and cause. getLocalizedMessage puts the rendered
 * code in the "(Error ...)" prefix and looks up text first by code plus function name, then by
 * code alone, then takes the bundle's unknown-error message.
 */
package com.novell.admin.common.exceptions;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public class UniqueSPIException extends SPIException
{

    public static final String ERR_CODE = "(Error {0}) ";
    int errorCode = 0;
    String className = null;
    String funcName = null;
    String crackedError;

    public UniqueSPIException(String bundle)
    {
        super(bundle);
    }

    /**
     * Protected so subclasses such as NDSSPIException can reuse this setup.
     */
    protected UniqueSPIException(MessageLinkResourceBundle bundle, int errorCode, String className, String funcName, Throwable cause)
    {
        super(bundle, true);
        this.errorCode = errorCode;
        this.className = className;
        this.funcName = funcName;
        // Runs after errorCode is set, because crackErrorCode reads it via getErrorCode.
        crackedError = crackErrorCode();
        // To get the HelpID, we check
        // 1. errorcode & function name
        // 2. Then, go with the errorcode.
        setHelpID(bundle.getHelpId(crackedError + funcName ));
        if ( getHelpID() == null )
            setHelpID( bundle.getHelpId( crackedError ) );
        setCause(cause);
    }

    public SPIException newException(int errorCode, String funcName)
    {
        return new UniqueSPIException(bundle, errorCode, "", funcName,null);
    }

    public SPIException newException(int errorCode, String funcName, Throwable cause)
    {
        return new UniqueSPIException(bundle, errorCode, "", funcName, cause);
    }

    public SPIException newException(int errorCode, String className, String funcName, Throwable cause)
    {
        return new UniqueSPIException(bundle, errorCode, className, funcName, cause);
    }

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

        // E.g. code 255 with function "read" gives prefix "(Error 0xFF) " and tries key "0xFFread"
        // before "0xFF".
        err = MessageFormat.format(ERR_CODE, new Object[]{crackedError});
        try
        {
            message = err + bundle.getLocalizedMessage(crackedError + getFunctionName());
        }
        catch (MissingResourceException mre1)
        {
            try
            {
                message = err + bundle.getLocalizedMessage(crackedError);
            }
            catch (MissingResourceException mre2)
            {
                message = bundle.getUnknownErrorMessage(crackedError);
            }
        }
        return message;
    }
}
