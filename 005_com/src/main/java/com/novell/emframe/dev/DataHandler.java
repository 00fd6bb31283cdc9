package com.novell.emframe.dev;

/**
 * DataHandler defines a common API for reading and writing attribute values as strings
 */
public abstract class DataHandler extends Plugin
{

    /**
     * return a string representation of the specified attribute 
     */
    public abstract String getString(Object o, String attribute, MContext context) throws eDirAccessServiceException;
   
    /**
     * set the specified attribute from the given string value 
     */
    public abstract void setString(Object o, String attribute, String value, MContext context) throws eDirAccessServiceException;
    
    
    // returns -1 for an unrecognized mode
    public static int getOperationType(String mode)
    {
        // Matching ignores case; a null mode throws a NullPointerException instead of returning
        // -1.
        int dsMode = -1;

        if (mode.equalsIgnoreCase("add"))
        {
            dsMode = 1;
        }
        else if (mode.equalsIgnoreCase("remove"))
        {
            dsMode = 2;
        }
        else if (mode.equalsIgnoreCase("set"))
        {
            dsMode = 3;
        }
        else if (mode.equalsIgnoreCase("ignore"))
        {
            dsMode = 5;
        }

        return dsMode;
    }

    public static String getOperationAsString(int mode)
    {
        switch (mode)
        {
            // These codes match getOperationType; there is no mapping for 4, so the two methods
            // round-trip only for 1, 2, 3 and 5.
            case 1 : return "add";
            case 2 : return "remove";
            case 3 : return "set";
            case 5 : return "ignore";
            // An unknown code logs an assertion only when developer warnings are on, and otherwise
            // returns "unknown" without any report.
            default : {D.assrt(false, "INVALID MOO OPERATION"); return "unknown";}
        }
    }
}
