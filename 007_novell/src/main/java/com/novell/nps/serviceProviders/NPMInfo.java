package com.novell.nps.serviceProviders;

/**
 * Holds a portal module's manifest values. Every field defaults to "" so getters never return null
 * unless a setter is given null.
 */
public class NPMInfo
{
    /**
     * Selectors for getArray.
     */
    public static final int VERSION_ARRAY = 1;
    public static final int FILENAME_ARRAY = 2;

    String moduleID                          = "";
    String moduleVersion                     = "";
    String moduleTitle                       = "";
    String moduleDescription                 = "";
    String moduleFileName                    = "";
    String moduleVendor                      = "";
    String moduleRequiredVersion             = "";
    String moduleSupportedOS                 = "";
    String moduleMinImanagerVersion          = "";
    String moduleMaxImanagerVersion          = "";
    

    // Accessors
    public String getModuleVersion()              { return moduleVersion;                    }
    public String getModuleVendor()               { return moduleVendor;                     }
    public String getModuleID()                   { return moduleID;                         }
    public String getModuleTitle()                { return moduleTitle;                      }
    public String getModuleDescription()          { return moduleDescription;                }
    public String getModuleFileName()             { return moduleFileName;                   }
    public String getModuleRequiredVersion()      { return moduleRequiredVersion;            }
    public String getModuleSupportedOS()          { return moduleSupportedOS;                }
    public String getModuleMinImanagerVersion()   { return moduleMinImanagerVersion;         }
    public String getModuleMaxImanagerVersion()   { return moduleMaxImanagerVersion;         }

    // Mutators
    public void setModuleMaxImanagerVersion(String moduleMaxImanagerVersion)  { this.moduleMaxImanagerVersion = moduleMaxImanagerVersion; }
    public void setModuleMinImanagerVersion(String moduleMinImanagerVersion)  { this.moduleMinImanagerVersion = moduleMinImanagerVersion; }
    public void setModuleSupportedOS(String moduleSupportedOS)                { this.moduleSupportedOS = moduleSupportedOS;               }
    public void setModuleVersion(String moduleVersion)                        { this.moduleVersion = moduleVersion;                       }
    public void setModuleID(String moduleID)                                  { this.moduleID = moduleID;                                 }
    public void setModuleTitle(String moduleTitle)                            { this.moduleTitle = moduleTitle;                           }
    public void setModuleDescription(String moduleDescription)                { this.moduleDescription = moduleDescription;               }
    public void setModuleFileName(String moduleFileName)                      { this.moduleFileName = moduleFileName;                     }
    public void setModuleVendor(String moduleVendor)                          { this.moduleVendor = moduleVendor;                         }
    public void setModuleRequiredVersion(String moduleRequiredVersion)        { this.moduleRequiredVersion = moduleRequiredVersion;       }


    /**
     * Gets a string array to be used for display purposes.  There are 3 elements to the array.
     * [0] -> Module Description
     * [1] -> Module Version
     * [2] -> Module ID
     * 
     * @return The String array representing display values for a Portal Module
     */
    public String[] getDisplayArray()
    {
        // Layout: description, version, ID.
        String[] moduleDisplayArray = new String[3];
        
        moduleDisplayArray[0] = moduleDescription;
        moduleDisplayArray[1] = moduleVersion;
        moduleDisplayArray[2] = moduleID;
        
        return moduleDisplayArray;
    }

    /**
     * Gets a string array to be used for file management purposes.  There are 3 elements to the array.
     * [0] -> Module Description
     * [1] -> Module Filename
     * [2] -> Module ID
     * 
     * @return The String array representing file names for a Portal Module
     */
    public String[] getFileArray()
    {
        // Layout: description, file name, ID, so slot 1 differs from the display array.
        String[] moduleFileArray = new String[3];
        
        moduleFileArray[0] = moduleDescription;
        moduleFileArray[1] = moduleFileName;
        moduleFileArray[2] = moduleID;
        
        return moduleFileArray;
    }

    /**
     * Gets a string array to be used for display or file management purposes.  There are 3 elements to the array.
     * 
     * @param arrayType The type of the array to be returned.  Pass in either
     * VERSION_ARRAY for module display values or FILENAME_ARRAY for
     * module filename values.  The array itself has 3 elements.
     * [0] -> Module Description
     * [1] -> Module Version or Filename depending on type
     * [2] -> Module ID
     * 
     * @return The String array of the type requested, or null for an unknown type
     */
    public String[] getArray(int arrayType)
    {
        // Stays null for any type other than the two constants.
        String[] resultArray = null;
        
        
        if (arrayType == VERSION_ARRAY)     {  resultArray = this.getDisplayArray();  } 
        else if (arrayType == FILENAME_ARRAY)  {  resultArray = this.getFileArray();     } 

        return resultArray;    
    }
}
