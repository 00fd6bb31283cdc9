package com.novell.eguide.ldap;

public class SearchException extends Exception
{
   public static final int UNKNOWN = -1;
   public static final int DIRECTORY_IS_NULL = 10;
   public static final int SEARCH_RESULTS_IS_NULL = 20;


   private String   message;
   private int      errorCode;

   /**
    * create new instance
    * @param inMessageID the error code.
    */
   public SearchException(int inMessageID)
   {
      super();
      // With only a code, the message reads "Error: " followed by the code, for example "Error:
      // 10".
      message = "Error: " + inMessageID;
      errorCode = inMessageID;
   }

   /**
    * create new instance
    * @param inMessage the generated message.
    * @param inMessageID the error code.
    */
   public SearchException(String inMessage, int inMessageID)
   {
      super();
      message = inMessage;
      errorCode = inMessageID;		
   }

	/**
	 * get the error message
	 * @return the error message
	 */
   public String getMessage()
   {
      // Exception's own message is never set by these constructors, so the result begins with
      // "null: ".
      return(super.getMessage() + ": " + message);
   }

   /**
    * return the error code.
    * @return the error code
    */
   public int getErrorCode()
   {
      return(errorCode);
   }
	
}
