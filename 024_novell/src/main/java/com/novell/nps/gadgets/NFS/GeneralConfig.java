package com.novell.nps.gadgets.NFS;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**********************************************************************
 * This class provides access to the NFS configuration parameters.
 * It keeps a table of the parameters with their default values
 * and comments.
 *  
 *
 **********************************************************************/
public class GeneralConfig
{
	private NISMgmt nis;
	
	/**
	 * Written at the top of the file on every flush; "#" lines are skipped when the file is read
	 * back.
	 */
	public static final String TITLE = "#The parameters defined below can be configured for NFS product from iManager.\r\n#All the lines begining with a # indicates comment line. The # from the\r\n#parameter definition lines can be removed to use this file.";
	public static final String DIRECTORY = "NDS_ACCESS";
	public static final String SEARCH_ROOT = "SEARCH_ROOT";
	public static final String NIS_SERVER = "NIS_SERVER";
	public static final String NIS_DOMAIN = "NIS_DOMAIN";
	public static final String NIS_CLIENT_ACCESS = "NIS_CLIENT_ACCESS";
	public static final String NIS_ADMIN_OBJECT_CONTEXT = "NIS_ADMIN_OBJECT_CONTEXT"; 
	
	private Hashtable fileParameters = new Hashtable();
	private Hashtable runtimeParameters = new Hashtable();
	
	private boolean isparamsCached = false;
	//This is a two dimensional table which does not use user objects.
	private Object[][] ParamTable = 
	{
	  { 
	    DIRECTORY,
	    new Integer(1),
		  "#The following parameter can be used to set the access to NDS or NIS.\r\n#Default is NDS i.e. NDS_ACCESS = 1.When access is set to NDS,NIS Client access is disabled.\r\n#Set this parameter to 0 and NIS_CLIENT_ACCESS to 1 to get the information from NIS.\r\n#\r\n#"
	  },
	  { 
	    NIS_CLIENT_ACCESS,
	    new Integer(1),
          "#The following parameter can be used to enable or disable NIS Client.\r\n#By default NIS client is enabled. Set this parameter to 0 to disable NIS Client.\r\n#\r\n#"
      },
      {
	    SEARCH_ROOT,
	    "",
		 "#The following parameter has a list of full DN names of containers separated\r\n#by commas,from where the search should start for users and groups only.\r\n#NDSILIB module uses this parameter.Maximum number of containers allowed\r\n#is 10 and the total string length should not exceed 1024 bytes.If you do not\r\n#set any search containers, search will start from server's default context.\r\n#\r\n#"
	  },
	  { 
	    NIS_DOMAIN,
	    "",
		 "#The following parameter sets the NIS domain for NIS client access. This has to be\r\n#set for NIS client to work, since no default can be provided. \r\n#\r\n#"
	   },
	   {
	    NIS_SERVER,
	    "",
		 "#The following provides the NIS Server servicing the domain.If\r\n#specific server is needed for the domain, this has to set. Otherwise,\r\n#NIS server is discovered using the broadcast.No default can be provided.\r\n#\r\n#"
	   },
	   { 
	    NIS_ADMIN_OBJECT_CONTEXT,
	    "",
		 "#This is the NDS context where the NIS admin object exists.\r\n#\r\n#"
	   }
      };
	   public GeneralConfig(NISMgmt nis) {
		this.nis = nis;
	   }
	   /**
	   * Method : buildCache :This method is used to build cache and
	   * it reads the file to build the memory cache.There are two
	   * caches one for storing the file contents and the other one 
	   * for the runtime values. Both are first loaded with the
	   * defaults and then overwritten with the values from the file.
	   *
	   * @param : None
	   *
	   * @return : None.
	   * @exception : NISException.
	   */
	  public void buildCache() throws NISException
	  {
		  // File and runtime tables are filled with defaults first, so keys missing from the file
		  // keep their defaults.
		  if(isparamsCached)
	  	      return;
	  	  //Initially load parameter with defaults.
	  	  for( int i=0; i< ParamTable.length; i++){
	  	  	runtimeParameters.put(ParamTable[i][0], ParamTable[i][1]);
	  	  	fileParameters.put(ParamTable[i][0].toString(), ParamTable[i][1].toString());
	  	  } 
	  	  Hashtable inFileParams = new Hashtable();
	  	  
	  	  try
	  	  { 
	  	  	nis.openRemoteConfigFile(1);
	  	  	// The whole file is read into one buffer, so its length must fit in an int.
	  	  	byte[] buf = new byte[(int)nis.nfsConfigFileHandle.length()];
	  	  	nis.nfsConfigFileHandle.read(buf);
	  	  	nis.closeRemoteConfigFile();
	  	  	// The delimiter set is just "\n" and "\r", so blank lines produce no tokens.
	  	  	StringTokenizer st = new StringTokenizer(new String(buf),"\n\r\n");
	  	  	while(st.hasMoreTokens())
	  	  	{
	  	  	    String temp = "";
	  	  	    String pname = "";
	  	  	    String pvalue = "";	    
	  	  		temp = st.nextToken().trim();
	  	  		if( !temp.startsWith("#")  && !temp.equals("") )
	  	  		{
	  	  		    StringTokenizer linetokenizer = new StringTokenizer(temp,"=");
					  pname = linetokenizer.nextToken().trim();
					  // If a value itself contains "=", everything after the first "=" is kept,
					  // e.g. "A=b=c" gives "b=c".
					  if(temp.indexOf("=") != temp.lastIndexOf("="))
					  {
							   pvalue = temp.substring(temp.indexOf("=")+1);
	  	  		   }else
					  {
					    if(linetokenizer.hasMoreTokens())
					    		pvalue = linetokenizer.nextToken().trim();
					    else
	  	  		      pvalue = "";
						}
					   // Whitespace is stripped from names and values before they are stored.
					   pname = Utils.removeWhiteSpaces(pname);
					   pvalue = Utils.removeWhiteSpaces(pvalue);
						//if paramter is SEARCH_ROOT, remove the last "," from 
						//the value
						if(pname.equalsIgnoreCase(SEARCH_ROOT) && pvalue.endsWith(","))
							pvalue = pvalue.substring(0,pvalue.length()-1);
						fileParameters.put(pname, pvalue);
				  	// Values read from the file are stored as Strings, while the defaults for the
				  	// integer parameters are Integers.
				  	runtimeParameters.put(pname, pvalue);	  	 
					 }
	  	  		}
	  	  		// Set only after a successful read; on failure a later call tries again.
	  	  		isparamsCached=true;
	      }catch(IOException ioe)
	      {
	      	nis.closeRemoteConfigFile();
	      	throw new NISException(2);
	  	  }			         	     			  	  	         
	  }    
	  
	 
	  /**
	  * Method : flushRuntimeCache :This method flushes the runtime cache
	  * when changes are to be flushed to disk.
	  * @param : None
	  * @return : None.
	  * @exception : NISException.	  
	  */
	   public void flushRuntimeCache() throws NISException
	   {
	   	String desc = null;
	   	String line = null;
	   	String field = null;  	
	   	try{
	   		// The file is truncated and fully rewritten, so only the table's parameters survive
	   		// and any other keys in it are lost.
	   		buildCache();
	   		nis.openRemoteConfigFile();
	    	nis.nfsConfigFileHandle.setPosition(0L);
	    	nis.nfsConfigFileHandle.setLength(0L);
	    	
	    	//header must be written
	    	nis.nfsConfigFileHandle.write((TITLE + "\r\n\r\n\r\n").getBytes());
	    	
	    	for(int i=0; i < ParamTable.length; i++){
	    		desc = ParamTable[i][2]+"\r\n\r\n\r\n";
	    		line = desc + ParamTable[i][0] + " = ";
	    		// A parameter whose runtime value was removed would make toString throw here.
	    		field =getRuntimeParameter(ParamTable[i][0].toString()).toString();
	    		line = line + field;
	      	line = line + "\r\n\r\n\r\n";
	        nis.nfsConfigFileHandle.write(line.getBytes());
	      }//end of for
	      nis.closeRemoteConfigFile();
	   	}catch(IOException ioe){	
	   		nis.closeRemoteConfigFile(); 	
	   		throw new NISException(3);
	    }
	    // Clearing the flag makes the next read reload from the file just written.
	    isparamsCached = false;
	   } 
	 
	  /**
	     * Method : getRuntimeParameter : This method returns the parameter value from the 
	     * runtime cache.Value of only one parameter can be fetched
	     * @param : String : pramater name
	     *
	     * @return : Object : Paramater value.
	     * @exception : NISException.
	     */
	    public Object getRuntimeParameter(String key) throws NISException
	    {
	        if(!isparamsCached)
	          {
	            //if configuration paramaeters are not cached, cache the configuration parameters.
	            buildCache();
	            isparamsCached=true;
	          }
	                   
	      	 // Returns null for a key that is neither in the table nor in the file.
	      	 return runtimeParameters.get(key);
	    }
	  /**
	     * Method : getFileParameter : This method returns the parameter value fromt the file.
	     * @param : String : pramater name
	     *
	     * @return : Object : Paramater value, or an empty string if not present.
	     * @exception : NISException.
	     */
	    public Object getFileParameter(String key) throws NISException
	    {
	        if(!isparamsCached)
	          {
	            //if configuration paramaeters are not cached, cache the configuration parameters.
	            buildCache();
	            isparamsCached=true;
	          }
	          String val =  ((String)fileParameters.get(key));
	          if ( val == null ) {
	              val = "";
	          }
	          return val;
	    }
	  /**
	     * Method : setParam : This method can be used to update one parameter in the 
	     * parameter runtime cache.
	     * @param : String : pramater name
	     *        : Object : value of the parameter
	     *
	     * @return : None.
	     * @exception : NISException.
	     */    
	     public void setParam(String pname, Object pval) throws NISException
	    {
	        if(!isparamsCached)
	          {
	            //if configuration paramaeters are not cached, cache the configuration parameters.
	            buildCache();
	            isparamsCached=true;
	          }      
	         // Changes only memory; flushRuntimeCache must be called to write them to the file.
	         runtimeParameters.put(pname, pval);
	    }  
	
	    /**
	    * Method : invalidateCache() This method invalidates the cache.
	    * @param  : None
	    * @exception : None
	    */
	    public void invalidateCache()
	    {  	           	        
	        // The tables are not cleared; the next buildCache overwrites entries but keeps keys
	        // that are no longer in the file.
	        isparamsCached=false;
	    } 
}
