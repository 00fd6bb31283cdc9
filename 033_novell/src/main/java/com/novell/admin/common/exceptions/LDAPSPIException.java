package com.novell.admin.common.exceptions;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public class LDAPSPIException extends SPIException
{
   public final static String ERR_CODE = "(Error {0}) ";

   int errorCode = 0;
   String className = null;
   String funcName = null;
   String crackedError;

   public LDAPSPIException(String bundlesName)
   {
      super(bundlesName);
   }

   /**
    * Order matters: crackedError must be set before the help id lookups use it. The help id first
    * tries the key for this function, for example "0x1Fbind", and then the bare code. setHelpID
    * may receive null if neither key exists.
    */
   private LDAPSPIException(MessageLinkResourceBundle b, int errorCode, String className, String funcName)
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
      // This factory builds a UniqueSPIException, not an LDAPSPIException, so the result's message
      // follows UniqueSPIException's rules.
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
    * @see SPIException.getLocalizedMessage()
    */
   public String getLocalizedMessage()
   {
      String message = "";

      String err = "";
      // Prefix example: crackedError "0x1F" gives "(Error 0x1F) ".
      err = MessageFormat.format(ERR_CODE, new Object[]{crackedError});
      try
      {
         // Lookup order is the code plus the function name, then the code alone, then the
         // unknown-error text. The last of these has no "(Error ...)" prefix.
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

      // Negative codes, those with the sign bit set, stay decimal, so -601 gives "-601".
      // Non-negative codes become upper-case hex, so 31 gives "0x1F". Bundle keys must use the
      // same form.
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
