package com.novell.admin.common.exceptions;

public final class NDSSPIException extends UniqueSPIException
{
  public NDSSPIException(String bundlesName)
  {
    super(bundlesName);
  }

  /**
   * Private, so new instances come only from the factories, which reuse the bundle of the instance
   * built by name.
   */
  private NDSSPIException(MessageLinkResourceBundle b, int errorCode, String className, String funcName)
  {
    super(b, errorCode, className, funcName);
  }

  /**
   * Return an exception based off of errCode and function name.
   * @param errCode
   * @param func
   */
  public SPIException newException(int errCode, String func)
  {
    // An empty class name is passed; only the error code and the function name affect the message
    // and help id.
    return new NDSSPIException(bundle, errCode, "", func);
  }

  /**
   * Return an exception based off of errorCode, classOfException, and
   * FunctionName
   * @param errCode Error code
   * @param classOfException Class of exception thrown.
   * @param func Failed Function
   * @return SPIException.
   */
  public SPIException newException(int errCode, String classOfException, String func)
  {
    return new NDSSPIException(bundle, errCode, classOfException, func);
  }
}
