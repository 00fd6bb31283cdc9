package com.novell.admin.common.exceptions;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public class UniqueSPIException extends SPIException
{
   public final static String ERR_CODE = "(Error {0}) ";

   int errorCode = 0;
   String className = null;
   String funcName = null;
   String crackedError;

   public UniqueSPIException(String bundlesName)
   {
      super(bundlesName);
   }

   /**
    * Protected so that NDSSPIException can reuse this construction. The help id comes from the
    * code plus the function name, or, failing that, from the code alone.
    */
   protected UniqueSPIException(MessageLinkResourceBundle b, int errorCode, String className, String funcName)
   {
      super(b, true);
      this.errorCode = errorCode;
      this.className = className;
      this.funcName = funcName;
      this.crackedError = crackErrorCode();

      super.setHelpID(b.getHelpId(crackedError + funcName));
      if (super.getHelpID() == null)
      {
         super.setHelpID(b.getHelpId(crackedError));
      }
   }

   /**
    * Return an exception based off of errCode and function name.
    * @param errCode
    * @param func
    */
   public SPIException newException(int errCode, String func)
   {
      return new UniqueSPIException(bundle, errCode, "", func);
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
      return new UniqueSPIException(bundle, errCode, classOfException, func);
   }

   /**
    * Get the error code.
    * @return the error code.
    */
   public int getErrorCode()
   {
      return errorCode;
   }

   /**
    * Get the function name.
    */
   public String getFunctionName()
   {
      return funcName;
   }

   /**
    * Get the localized exception message.
    */
   public String getLocalizedMessage()
   {
      String message = "";

      String err = "";
      // Example: code 31 with function "read" looks up "0x1Fread", then "0x1F", and the result
      // starts with "(Error 0x1F) ".
      err = MessageFormat.format(ERR_CODE, new Object[]{crackedError});
      try
      {
         message = err + bundle.getLocalizedMessage(crackedError + getFunctionName());
      }
      catch (MissingResourceException ex)
      {
         try
         {
            message = err + bundle.getLocalizedMessage(crackedError);
         }
         catch (MissingResourceException eex)
         {
            message = bundle.getUnknownErrorMessage(crackedError);
         }
      }

      return message;
   }

   private String crackErrorCode()
   {
      String errorCodeString = null;

      // Negative codes print in decimal, for example -601, and others in upper-case hex, for
      // example "0x1F"; bundle keys must match exactly.
      if ((errorCode & 0x80000000) == 0x80000000)
      {
         errorCodeString = Integer.toString(errorCode);
      }
      else
      {
         errorCodeString = ("0x" + Integer.toHexString(errorCode).toUpperCase());
      }

      return errorCodeString;
   }
}
