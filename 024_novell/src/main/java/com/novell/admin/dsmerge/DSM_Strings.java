package com.novell.admin.dsmerge;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

/** This class provides access to the localized DSMerge strings,
 * i.e., it passes them through the <code>MessageFormat</code> class
 * when requested, in case there were parameters to replace, or special 
 * formatting to be performed.
*/
public class DSM_Strings
{

// STRING CONFIGURATION   
   
   // Java Localization Strings: Start w/ DSMerge.Java   

   public static final String 
               SPI_EXCEPTION                   = "DSMerge.Java.SPI_EXCEPTION";
               
   /**
    * These keys double as the active and success message IDs passed to the eMBox progress
    * handling.
    */
   public static final String
               RENAME_ACTIVE                   = "DSMerge.Java.RENAMETREE_ACTIVE";
   
   public static final String
               RENAME_SUCCESS                  = "DSMerge.Java.RENAMETREE_SUCCESS";
   
   public static final String  
   			   MERGE_ACTIVE                   = "DSMerge.Java.MERGE_ACTIVE";
   
   public static final String
   			   MERGE_SUCCESS                  = "DSMerge.Java.MERGE_SUCCESS";

   public static final String 
               EMBOX_ACCESS_CONNECT_CLEAR      =   
                                          "DSMerge.Java.EMBOX_ACCESS_CONNECT_CLEAR";
        
   public static final String
               EMBOX_ACCESS_CONNECT_EXCEPTION  = 
                                      "DSMerge.Java.EMBOX_ACCESS_CONNECT_EXCEPTION";
         
   public static final String
               EMBOX_ACCESS_CONNECT_SSL        = 
               						"DSMerge.Java.EMBOX_ACCESS_CONNECT_SSL";
         
   public static final String
               EMBOX_ACCESS_CONNECT_UNKNOWN    = 
               						"DSMerge.Java.EMBOX_ACCESS_CONNECT_UNKNOWN";
         
   public static final String
               EMBOX_ACCESS_DOUBLE_EXCEPTION   = 
               						"DSMerge.Java.EMBOX_ACCESS_DOUBLE_EXCEPTION";
         
   public static final String
               EMBOX_ACCESS_ERROR_MESSAGE      =   
               						"DSMerge.Java.EMBOX_ACCESS_ERROR_MESSAGE";
         
   /**
    * Unlike the other entries, this key has no ".Java" part.
    */
   public static final String
               EMBOX_ACCESS_LANGUAGE = "DSMerge.Lang";
         
   public static final String
               EMBOX_ACCESS_TEMPLATE = "DSMerge.Java.EMBOX_ACCESS_TEMPLATE";
    
    
    /** This method localizes the passed String and then formats it with the
     * passed values.
     * @param stringID key into table of localized strings
     * @param arguments values to format into the localized text
     * @param eMPT Represents the eMFrame task context
     * @return the localized text
     */
    public static String getFormattedString( 
                                            String stringID, 
                                            Object[] arguments, 
                                            TaskContext eMPT )
    {
        // The localized text is used as a MessageFormat pattern, so any literal apostrophes or
        // braces in it must be quoted in the resource.
        MessageFormat mf = new MessageFormat(getString(stringID, eMPT));
        return mf.format(arguments);
    }
    
     /** This method localizes the passed String.
     * @param stringID key into table of localized strings
     * @param eMPT Represents the eMFrame task context
     * @return the localized text
     */
    public static String getString(String stringID, TaskContext eMPT)
    {  
    		// All keys are looked up in the "templates.DSM_Resources" bundle.
    		return eMFrameUtils.getLocalizedString(
                "templates.DSM_Resources", stringID, eMPT);
             
    } 
} // class
