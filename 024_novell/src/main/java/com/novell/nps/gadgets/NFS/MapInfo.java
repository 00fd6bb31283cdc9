/*
 * Holds the settings of one NIS map and turns them into one line of the make file. A map is built
 * either from a name and file path, or from the form fields of a new-map request; it can later be
 * updated from its own per-map form fields. After each change made from a request,
 * adjustMapParameters fills in the default text file directory and comment character.
 * getMakeFileEntry then writes the map's tab-separated line, which the owner joins with the other
 * maps' lines. clone gives an independent copy because every field is a String or a primitive.
 */
package com.novell.nps.gadgets.NFS;

import javax.servlet.http.HttpServletRequest;

/**
 * Map information
 */
 class MapInfo implements Cloneable {
	
   String              mapName;                    // name
   String              textFile;                   // name of the text file containing the map database
   /**
    * Written into the make file only for the passwd map, as the "-u" option.
    */
   int UID = 0;
   boolean isSecure = false;                       
   boolean isSelected = true;                      // unselected maps produce no make file entry
   boolean isGeneralMap = false;
   /**
    * A request can set this to null or empty, in which case adjustMapParameters makes it "#"; only
    * general maps write it to the make file.
    */
   String commentChar = "@";
   String fieldSeperator;
   
   /**
    * Same value as Migrate.UPDATE, so maps start in update mode.
    */
   public static final int MIGRATION_MODE_DEFAULT = 2;   
 int migrationMode = MIGRATION_MODE_DEFAULT;
/**
 * Default new map  
 * @param name
 * @param textFile
 */
   MapInfo(String name, String textFile){
     mapName = new String(name);
     this.textFile = textFile;
   }
   
   /**
    * Create a new Map file
    * @param request
    * @param isGeneral
    */
   MapInfo(HttpServletRequest request, boolean isGeneral ){
       mapName         = request.getParameter("newGenericMapName").trim();
       textFile        = request.getParameter("newGenericMapFilePath");
       isSecure        = request.getParameter("newGenericMapIsSecure") != null;
       // The mode is the digit value of the first character, e.g. "3" gives 3; the parameter must
       // be present and non-empty or this line throws.
       migrationMode   = request.getParameter("newGenericMapMigrationMode").charAt(0) - '0';
       isSelected      = true;
       commentChar     = request.getParameter("newGenericMapCommentChar");
       isGeneralMap    = isGeneral;
       // Must run after the fields above are set, so that a bare file name gets the text file
       // directory and an empty comment character gets a default.
       adjustMapParameters();
   }

   
   public void print(){
	   NFSDebug.print ( (isGeneralMap ? "GEN " : "STD ") + 
	    (isSelected ? "SEL " : "NOS") +
	   " [" + this.mapName + "] from ["+ 
			   this.textFile+"]" + " choice=" +this.migrationMode + "  " + (isSecure ? "SECR" : "NOSEC") +
			   "  comment ["+commentChar+"]");
	   
   }

 /**
  * copies MapInfo 
  */
  public Object clone(){
      Object mapInfoClone = null;
      try {
          // The class implements Cloneable, so the catch below is not reached from here.
          mapInfoClone = super.clone();
      }
      catch(CloneNotSupportedException e){
    	  NFSDebug.printExceptionStackTrace(e);
      }
      return mapInfoClone;
  }

        
        
 /** Update map parameters */
 public void populateParameters(HttpServletRequest request){
	 
     // Form fields are keyed by this map's name, e.g. "hosts_mapFileName" for the hosts map.
     String tmpStr = request.getParameter(mapName+"_mapFileName");
     String tmpStr2 = request.getParameter(mapName+"_migrationMode");
     // Read on every call because an unchecked box sends no parameter at all.
     isSelected = request.getParameter(mapName+"_isSelected") != null;
     // File, security, mode and comment are changed only when the page sent a file name for this
     // map; otherwise only the selection changes.
     if (tmpStr != null){
         textFile = tmpStr;
         isSecure = request.getParameter(mapName+"_isSecure") != null;
      
         if (tmpStr2 != null)
                    migrationMode = tmpStr2.charAt(0) - '0';
         if (isGeneralMap){
              tmpStr = request.getParameter(mapName+"_commentChar");
              // May become null here; adjustMapParameters below turns that into "#".
              commentChar = tmpStr ;
         }
     }    
     adjustMapParameters();
 }

 
/**
 * Compensate for empty text file entry. 
 */

 public void adjustMapParameters(){
	 
    // An empty entry falls back to the directory plus the map name. A name with no "\", "/" or ":"
    // counts as bare and gets the directory prefix, e.g. "mymap.txt" becomes NIS_TEXT_FILES_PATH +
    // "mymap.txt", while "SYS:/etc/x" is kept.
    if ( (textFile == null) || (textFile.equals("")) )
            textFile = NISMgmt.NIS_TEXT_FILES_PATH + mapName;
    else
        if (textFile.indexOf("\\") == -1 && textFile.indexOf("/") == -1 && textFile.indexOf(":") == -1) // check if full path is not specified
                textFile = NISMgmt.NIS_TEXT_FILES_PATH + textFile;
 
   if ( (commentChar == null) || commentChar.equals("")  ) 
            commentChar = "#";
 }
 
 
 
 public String getMakeFileEntry() { 
	 
    if (isSelected == false)
    	return "";
    
    StringBuffer line = new StringBuffer();
    String sep1 = "\t";
    String sep2 = "\t\t";
    String lineEnd = "\r\n";
    String commentStr = "";
    // Any mode other than REPLACE or MERGE is written as "Update".
    String migCode = (migrationMode == Migrate.REPLACE) ? "Replace" : ((migrationMode == Migrate.MERGE) ? "Merge" : "Update");
    String secrString = isSecure ? "&Secure" : "";
    // The passwd map gets "-u " and the UID, e.g. "-u 0"; other maps leave this field empty.
    String uidStr = mapName.equalsIgnoreCase(NISUtils.getXMLTag("Passwd")) ? ("-u " + UID) : "" ;
    if (isGeneralMap)
        commentStr = "" + (int) commentChar.charAt(0);
    // For a selected, non-secure standard hosts map in update mode the line is: "hosts", two tabs,
    // the file path, tab, an empty secure field, tab, "Update", tab, an empty UID field, then CR
    // LF.
    line.append(fieldValue(mapName));
    line.append(sep2);
    line.append(fieldValue(textFile));
    line.append(sep1);
    line.append(secrString); 
    line.append(sep1);
    line.append(migCode);
    line.append(sep1);
    line.append(uidStr);
    if (isGeneralMap){
        line.append(sep1);
        line.append(commentStr);
    }
    line.append(lineEnd);
    return line.toString();
 }

 /** Returns the value without control characters, which separate fields and lines in the make file. */
 private static String fieldValue(String value) {
    // Dropping control characters such as tab, CR and LF keeps a value from adding fields or lines
    // to the make file.
    StringBuffer result = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); ++i) {
        char c = value.charAt(i);
        if (!Character.isISOControl(c))
            result.append(c);
    }
    return result.toString();
 }
 
}
