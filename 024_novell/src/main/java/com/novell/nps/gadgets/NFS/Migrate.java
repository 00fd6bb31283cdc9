/*
 * Keeps the list of NIS maps to migrate and writes them out as the NIS make file. The constructor
 * loads the eleven standard maps. Generic maps are added, deleted and edited from servlet
 * requests. updateFile writes the line of every selected map, standard maps first, to the remote
 * make file through the NISMgmt object. Each list has one shared cursor for iteration, so every
 * loop starts with resetMapCounts, and loops must not be nested or interleaved. backUp and restore
 * let a page's edits be discarded by returning to saved copies of both lists.
 */
package com.novell.nps.gadgets.NFS;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Migrate NIS/NS
 */
public class Migrate {
	
	/**
	 * Capacity 11 with increment 1 matches the eleven standard maps.
	 */
	public Vector standardMapVector = new Vector(11, 1);  // the number of standard maps 
	public Vector genericMapVector = new Vector(10, 1);
	
	// Type of migration
	public  static final int REPLACE = 1;  // maps get replaced
	public  static final int UPDATE  = 2;  // maps get updated
	public  static final int MERGE   = 3;  // maps get merged
	
	// number of standard maps
	public  static final int NUM_DEFAULT_MAPS = 11;
	
	// migration mode, update by default
	private boolean replaceMap                = false;
	private boolean updateMap                 = true;
	private boolean mergeMap                  = false;    
	
	/**
	 * Cursors shared by the hasMore/next methods. Every looping method resets them, so a caller's
	 * own iteration is lost if it calls such a method partway through.
	 */
	private int standardMapCount = 0; 
	private int genericMapCount = 0;
	private Vector backedUpStandardMapVector = null;
	private Vector backedUpGenericMapVector = null;
	
	private NISMgmt nis;
	
	
	
   public String hostName = "";
   public String domainName = "";
   public String domainContext = "";
   
   public boolean isSetMasterTrue = true;
   public boolean isClearMapsTrue = false;
   public int migrationMode = UPDATE;
   /**
    * The mode last applied to all maps; setMigrationModeDefaults uses it to tell which maps still
    * follow the default.
    */
   public int migrationModeDefault = UPDATE;
   public String masterServerName = "";
   // standard maps stuff
   
   public static final String[]  standardMapNames = {"ethers",
       "hosts",
       "networks",
       "protocols",
       "rpc",
       "services",
       "passwd",
       "group",
       "netgroup",
       "bootparams",
       "ypservers" };

   /**
    * Parallel to standardMapNames: the same index gives the file name, e.g. "protocols" is read
    * from "proto".
    */
   public static final String[] standardMapFileNames = {"ethers",
       "hosts",
       "networks",
       "proto",         // protocols
       "rpc",
       "services",
       "passwd", 
       "group", 
       "netgroup", 
       "bootp",
       "ypserv"};
   
   /**
    * Each row starts with a root map name, followed by the map names it stands for; getMapList
    * returns the rest of the row.
    */
   public String [][] standardMapAliases = {
    {"ethers", "ethers.byname", "ethers.byaddr"},
    {"hosts", "hosts.byname", "hosts.byaddr"},
    {"networks", "networks.byname", "networks.byaddr"},
    {"protocols", "protocols.byname", "protocols.bynumber"},
    {"rpc", "rpc.byname", "rpc.bynumber"},
    {"services", "services.byname", "services.byservicename"},
    {"passwd", "passwd.byname", "passwd.byuid"},
    {"group", "group.byname", "group.bygid"},
    {"netgroup", "netgroup"},
    {"bootparams", "bootparams"},
    {"ypservers", "ypservers"}
   };

	
   public Migrate(NISMgmt slctdNIS){
        nis = slctdNIS;
        createDefaultMapVector();
   }

		
	void setReplaceMap(){
		replaceMap = true;
		updateMap  = false;
		mergeMap   = false;
		migrationMode = REPLACE;
	}
	
	void setUpdateMap(){
		replaceMap = false;
		updateMap  = true;
		mergeMap   = false;
		migrationMode   = UPDATE;
	}
	
	void setMergeMap(){
		replaceMap = false;
		updateMap  = false;
		mergeMap   = true;
		migrationMode   = MERGE;
	}
	
	/**
	 *  Fills the standard map list with the default maps and clears the generic maps.
	 */
	void createDefaultMapVector(){
		// Emptying both lists first means repeated calls give exactly the defaults rather than
		// appending to them.
		standardMapVector.setSize(0);
		genericMapVector.setSize(0);
		
		for(int arrInd=0; arrInd< standardMapNames.length ; ++arrInd)
			standardMapVector.addElement(new MapInfo( standardMapNames[arrInd],  NISMgmt.NIS_TEXT_FILES_PATH+standardMapFileNames[arrInd] ));
	}
				

	void setMigrationModeDefaults(){
		resetMapCounts();
		while (hasMoreStandardMaps()){
			MapInfo m = nextStandardMap();
			// Only maps still on the old default follow the new mode; maps changed one by one keep
			// their own. E.g. with default UPDATE (2) and new mode REPLACE (1), maps at 2 become
			// 1, a map at MERGE (3) stays 3, and the default then becomes 1.
			if (m.migrationMode == migrationModeDefault)
				m.migrationMode = migrationMode;			
		}
		while (hasMoreGenericMaps()){
		    MapInfo m = nextGenericMap();
	        if (m.migrationMode == migrationModeDefault)
	                m.migrationMode = migrationMode;		    
		}
		migrationModeDefault = migrationMode;
	}

				
	
    /**
     * Writes the make file from the map entries.
     * @throws NISException 
     */
    
    public void updateFile() throws NISException {
        StringBuffer newMakeFile    = new StringBuffer();
        // append standard maps info first
        resetMapCounts();
        // Unselected maps return an empty string, so they leave no line.
        while (hasMoreStandardMaps()){ 
            MapInfo m = nextStandardMap();
            newMakeFile.append(m.getMakeFileEntry());
        }
        while (hasMoreGenericMaps()){
            MapInfo m = nextGenericMap();
            newMakeFile.append(m.getMakeFileEntry());
        }
        byte [] byte_array;
        
        try {
            nis.openRemoteNISMakeFile();
            // Rewinding and truncating to zero length first replaces the whole old file, so no
            // tail of a longer old file remains.
            nis.nisMakeFileHandle.setPosition(0L);
            nis.nisMakeFileHandle.setLength(0L);
            // Encoded with the platform's default character set.
            byte_array = newMakeFile.toString().getBytes();
            nis.nisMakeFileHandle.write(byte_array);
            nis.closeRemoteNISMakeFile();
           
        }catch(IOException ios){
            // The file is closed before the error is reported with code 23.
            nis.closeRemoteNISMakeFile();
            throw new NISException(23);
        }

    }
			
	
    public void resetMapCounts() {standardMapCount = 0; genericMapCount = 0;}
			
	public boolean hasMoreStandardMaps(){return standardMapCount < standardMapVector.size();}
	public MapInfo nextStandardMap(){return (MapInfo) standardMapVector.elementAt(standardMapCount++);}
	
	public boolean hasMoreGenericMaps(){return genericMapCount < genericMapVector.size();}
	public MapInfo nextGenericMap(){return (MapInfo) genericMapVector.elementAt(genericMapCount++);}
	
	
	
	public void backUp(){
	    // Vector.clone copies only the list, so each element is then replaced by its own MapInfo
	    // clone; later edits to the live maps do not reach the backup.
	    backedUpStandardMapVector = (Vector) standardMapVector.clone();
	    backedUpGenericMapVector = (Vector) genericMapVector.clone();
	    resetMapCounts();
	    for(int i=0; i <standardMapVector.size();++i)
	        backedUpStandardMapVector.setElementAt(nextStandardMap().clone(), i);
	    for(int i=0; i <genericMapVector.size();++i)
	        backedUpGenericMapVector.setElementAt(nextGenericMap().clone(), i);
	}
	
	public void restore(){
	    // backUp must have been called first, since the backup vectors start as null. The restored
	    // lists are new vectors that hold the backup's MapInfo objects.
	    standardMapVector = (Vector) backedUpStandardMapVector.clone();
	    genericMapVector = (Vector) backedUpGenericMapVector.clone();
	}
	
   public void addNewMap(HttpServletRequest request){
       MapInfo m = new MapInfo(request , true);
       genericMapVector.addElement(m);
   }
   
   public void deleteMap(HttpServletRequest request){
       // Only generic maps are searched, so a standard map is never deleted.
       String tmpMapName = request.getParameter("MapToDelete");
       resetMapCounts();  
       while (hasMoreGenericMaps()){
            MapInfo m = nextGenericMap();
            if (m.mapName.equals(tmpMapName))
               genericMapVector.remove(m);
            }
   }
            
    public void printMapVectors(String msg){
        {  
        NFSDebug.print("________________________________________");
        resetMapCounts();
        while (hasMoreStandardMaps())
            nextStandardMap().print();
        while (hasMoreGenericMaps())
            nextGenericMap().print();
        NFSDebug.print("________________________________________");
      }
    }

    public void printMapVectors(){
        printMapVectors("");
    }
   
    public void printMapVector(Vector v){
        int mapsNum = v.size();
        NFSDebug.print("________________________________________");
        for (int i=0; i<mapsNum; ++i)
           ((MapInfo) v.elementAt(i)).print();
        NFSDebug.print("________________________________________");
    }
            
	
  public void takeAvancedOptionPageSnapShot(HttpServletRequest request) {
        resetMapCounts();
        // Copies the submitted form values into every map, standard and generic.
        while (hasMoreStandardMaps())
            nextStandardMap().populateParameters(request);
        while (hasMoreGenericMaps())
            nextGenericMap().populateParameters(request);
  }
  
  /**
 * Validate a new nis map to be created.
 * @return error code(0 means - no error, 27 - invalid name, 28 - name already in use)
 */
public int validateNewMap(HttpServletRequest request){

	   // Throws if the parameter is missing; spaces at either end are ignored.
	   String mapName   = request.getParameter("newGenericMapName").trim();
	   // the name must be a valid identifier
	   if (mapName.length() == 0 || !Character.isJavaIdentifierStart(mapName.charAt(0)))
		   return(27);
	   for(int i=1; i< mapName.length(); ++i)
		   if (!Character.isJavaIdentifierPart(mapName.charAt(i)))
			   return(27);
	   // Compared case-sensitively here, unlike in isStandardMap.
	   for(int i=0; i< standardMapNames.length; ++i)
		   if (mapName.equals(standardMapNames[i]))
			   return(28);
      
     // Also moves the shared generic cursor.
     resetMapCounts();
     while (hasMoreGenericMaps()){
            if (mapName.equals(nextGenericMap().mapName))
              return(28);
     }
     
     return(0);
} 

public boolean isStandardMap(String mapName){
	for(int i=0; i<standardMapNames.length; ++i)
		if (standardMapNames[i].equalsIgnoreCase(mapName))
			return true;
	return false;
}

public int getStandardMapArrayIndex(String mapName){
	for(int i=0; i <standardMapAliases.length; ++i)
		  if (standardMapAliases[i][0].equalsIgnoreCase(mapName))
			 return i; 
	return -1;
}

/*
 * maps that can be type specificed(.byname .byaddress) need special treatment
 */
public String [] getMapList(String mapName){
	int idx = getStandardMapArrayIndex(mapName);  
	// E.g. "hosts" gives {"hosts.byname", "hosts.byaddr"} and "netgroup" gives {"netgroup"}. A
	// name containing a dot, such as "hosts.byname", or an unknown name is returned alone. The
	// root name is matched ignoring case.
	if (mapName.indexOf(".")== -1 &&   //it's one of the generic maps without suffixes
       	idx != -1){                                      // of the root maps
		String [] newList = new String [standardMapAliases[idx].length - 1];
		for (int i=0; i<newList.length; ++i)
			newList[i] = standardMapAliases[idx][i+1];
		return newList;
	}
		
	return new String []{mapName};		
				
}

 
} /// Migrate
