/*
 * Final UniqueSPIException whose newException methods build new instances on this instance's
 * bundle, always with a null cause and with an empty class name when none is given.
 */
package com.novell.admin.common.exceptions;

public final class NDSSPIException extends UniqueSPIException
{

    public NDSSPIException(String bundle)
    {
        super(bundle);
    }

    private NDSSPIException(MessageLinkResourceBundle bundle, int errorCode, String className, String funcName)
    {
        super(bundle, errorCode, className, funcName,null);
    }

    public SPIException newException(int errorCode, String funcName)
    {
        return new NDSSPIException(bundle, errorCode, "", funcName);
    }

    public SPIException newException(int errorCode, String className, String funcName)
    {
        return new NDSSPIException(bundle, errorCode, className, funcName);
    }
}
