/*
 * Shows and rewrites the TSA settings of a selected server for a gadget page. Each request logs a
 * service session in, connects to the chosen server, opens its configuration as a VirtualFile and
 * writes XML for the stylesheets to render. The file stores each setting as a pair of lines: a
 * label line, then its value line. The field virtualConfigFile is the file that
 * getCurrentConfigSettingNFile scans, so a caller must set it and rewind it before each lookup.
 * Display requests read the current values, while a submit truncates the file, writes back the
 * submitted values plus the kept GroupWise and caching values, and then shows a status page.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.w3c.dom.Document;

/****************************
 * Name:         TSAConfigGadget
 * Description:  Shows and updates the TSA configuration settings of the selected server
 ***************************/
public class TSAConfigGadget extends BaseGadgetInstance
{
	/**
	 * Element names for the main page XML; the names ending in 1 and 2 belong to the status page
	 * and the error page.
	 */
	private static final String TSACONFIGGADGET_TAG = "TSAConfigGadget";
	private static final String CONFIGPARAMS_TAG = "ConfigParams";
	private static final String MISC_TAG = "MISCINPUTPARAMS";
	private static final String CONFIGPARAM_TAG = "ConfigParam";
	private static final String NAME_TAG = "Name";
	private static final String VALUE_TAG = "Value";
	private static final String NAME1_TAG = "Name1";
	private static final String VALUE1_TAG = "Value1";
	private static final String NAME_BUFSIZE_TAG = "NameBufSize";
	private static final String VALUE_BUFSIZE_TAG = "ValueBufSize";
	private static final String NAME_WTDCOUNT_TAG = "NameWtdCount";
	private static final String VALUE_WTDCOUNT_TAG = "ValueWtdCount";
	private static final String NAME_THREADALLOCATION_TAG = "NameThreadAllocation";
	private static final String VALUE_THREADALLOCATION_TAG = "ValueThreadAllocation";
	private static final String NAME_AHEADTHROTTLE_TAG = "NameAheadThrottle";
	private static final String VALUE_AHEADTHROTTLE_TAG = "ValueAheadThrottle";
	private static final String NAME_CACHEMEMORY_TAG = "NameCacheMemory";
	private static final String VALUE_CACHEMEMORY_TAG = "ValueCacheMemory";
	private static final String UPDATE_TAG = "Update";
	private static final String TSACONFIGGADGET1_TAG = "TSAConfigGadget1";
	private static final String CONFIGPARAMS1_TAG = "ConfigParams1";
	private static final String CONFIGPARAM1_TAG = "ConfigParam1";
	private static final String ERROR_TAG = "Error";
	private static final String TSACONFIGGADGET2_TAG = "TSAConfigGadget2";
	private static final String CONFIGPARAMS2_TAG = "ConfigParams2";
	private static final String CONFIGPARAM2_TAG = "ConfigParam2";
	/**
	 * Label lines as they appear in the configuration file, also used as request parameter names
	 * on submit; a lookup compares the trimmed line exactly, so the trailing colon is part of the
	 * key.
	 */
	private static final String READ_BUFFERSIZE = "Read Buffer Size:";
	private static final String READ_WTDCOUNT = "Read Threads Per Job:";
	private static final String READ_THREADALLOCATION = "Read Thread Allocation:";
	private static final String READ_AHEADTHROTTLE = "Read Ahead Throttle:";
	private static final String CACHEMEMORY_THRESHOLD = "Cache Memory Threshold:";
	/**
	 * Kept without its colon: setNewConfigSettingNFile adds the colon when writing and
	 * buildMainPageXML adds it when reading, while the request parameter uses this bare form.
	 */
	private static final String CLUSTER_DISABLE = "Disable Cluster";
    private static final String GW_ENABLE = "Enable GroupWise:";
    private static final String CACHING_ENABLE = "Enable Caching:";
	private static String CONFIG_FILE_PATH = "SYS:\\ETC\\SMS\\TSA.CFG";
	private File file, file1;
	private BufferedReader configFileReader;
	private PrintWriter configFileWriter;
	private static final String CONFIG_STATUS_TAG = "ConfigStatus";
	private HttpSession session;
	/**
	 * Holds the service session, the server selection and the chosen server across calls on this
	 * gadget instance; created on first use in getConnection.
	 */
	private SMSSession smsSession = null;
    /**
     * The open configuration file that getCurrentConfigSettingNFile reads from its current
     * position.
     */
    private VirtualFile virtualConfigFile = null;
	
	/**
	* getData will fill the Main page with the data
	*/
	 
	public void getData( HttpServletRequest req, BufferedWriter out, Document gadgetDataDoc) throws GadgetInstanceException
	{
	    // Save the current OS state of MultiWindow mode.
		ObjectSelector.saveOSState( req, "OS.MultiWindowMode");

		String tmpXML=null;
	    
	    //Get the connection
	    try 
		{
			// Login must succeed before buildMainPageXML reads the server from smsSession; any
			// failure is reported as a generic I/O error.
			getConnection(getManagementServiceSet());
		}
		catch(Exception ex)
		{
			throw new GadgetInstanceException("I/O Error");
		}
	    //generate the main page
	    tmpXML=buildMainPageXML(req);
	    try
		{
			// buildMainPageXML returns this exact string when the server will not hand out its
			// configuration file; the session is then closed and the error page is written
			// instead.
			if(tmpXML.equals("not a valid server")) {
				releaseConnection();
				tmpXML = buildErrorPageXML();
			}
			out.write(tmpXML);
		}
		catch(IOException e)
		{
			throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getData"); 
		}
	}
	
	   /**
	    * Gets the credentials from the authentication broker and logs into a service session,
	    * which authenticate stores in smsSession.
	    */
	   public void getConnection(ManagementServiceSet mgmtServiceSet) throws GadgetInstanceException {
		  String tid = null;	
	      
		try
		{	  	      
		  AuthenticationBroker aBroker = mgmtServiceSet.getAuthenticationBroker();
		  ObjectEntry objEntry=(ObjectEntry)aBroker.getAPIObject("NDSNamespace");
		  String objDN = objEntry.getName();
		  // tid is cut from the NDS object name up to its last dot; if the name has no dot, tid
		  // stays null and is passed to authenticate as null.
		  int srv = objDN.lastIndexOf(".");
		  if(srv != -1)
		  	tid = objDN.substring(1,srv);
	      // The broker identity holds the user context at index 0 and the password at index 1.
	      String tmpEntry22[]=aBroker.getIdentity();
		  String tmpStr = tmpEntry22[0];
		  String pwd = tmpEntry22[1];
               
          // Reused across requests so that the server choice stored in it persists.
          if( smsSession == null)
			smsSession = new SMSSession(mgmtServiceSet);
		  authenticate(tmpStr,pwd,tid);
		}
		catch(Exception e)
		{
			throw new GadgetInstanceException("I/O Error");
		}
    	return;
	  }
	  
	  /**
	   * Confirmation page shown after a submit; its text comes from the UPDATE_DESC resource, or
	   * is empty if that key is missing.
	   */
	  public String buildStatusPageXML() throws GadgetInstanceException
	  {
	    String str="";
	    StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(TSACONFIGGADGET1_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAMS1_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAM1_TAG, xml);
		XmlUtil.writeTag(UPDATE_TAG,Utils.getXMLTag("UPDATE_DESC"), xml);
		XmlUtil.writeEndTag(CONFIGPARAM1_TAG, xml);
		XmlUtil.writeEndTag(CONFIGPARAMS1_TAG, xml);
		XmlUtil.writeEndTag(TSACONFIGGADGET1_TAG,xml);
	    str=xml.toString();
	    return str;
	  }
	  
	  /**
	   * Error page for a server whose configuration cannot be opened; its text comes from the
	   * ERROR_DESC resource.
	   */
	  public String buildErrorPageXML() throws GadgetInstanceException
	  {
	    String str="";
	    StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(TSACONFIGGADGET2_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAMS2_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAM2_TAG, xml);
		XmlUtil.writeTag(ERROR_TAG,Utils.getXMLTag("ERROR_DESC"), xml);
		XmlUtil.writeEndTag(CONFIGPARAM2_TAG, xml);
		XmlUtil.writeEndTag(CONFIGPARAMS2_TAG, xml);
		XmlUtil.writeEndTag(TSACONFIGGADGET2_TAG,xml);
	    str=xml.toString();
	    return str;
	  }
	  
	  /**
	   * buildMainPageXML will generate all the xml data for the main page
	   */
	  public String buildMainPageXML(HttpServletRequest req) throws GadgetInstanceException
	  {
		String tmpStr=null;
		// "na" marks a setting absent from the file, the same marker that
		// getCurrentConfigSettingNFile returns.
		String paramBuffer="na";
		String paramWatchDogTimeout="na";
		String paramThreadAllocation="na";
		String paramAheadThrottle="na";
		String paramCacheThreshold="na";
		String paramDisableCluster="na";
		String contents = "true";
		String paramDefaultBuffer="65536";
		String paramDefaultWatchDogTimeout="4";
		String paramDefaultThreadAllocation="4";
		String paramDefaultAheadThrottle="10";
		String paramDefaultCacheThreshold="20";
		String paramDefaultDisableCluster="yes";
		
	    StringBuffer xml = new StringBuffer();
				
	    String servername = smsSession.getServer();
		// With no server chosen, the page carries only the server name and an empty ConfigParams
		// element, and the session is closed.
		if( servername == null || servername =="" || servername.length() == 0 )
		   contents = "false";

		if(contents.equalsIgnoreCase("false"))
		{
		  try{
			XmlUtil.writeStartTag(TSACONFIGGADGET_TAG, xml);
			XmlUtil.writeStartTag(MISC_TAG, xml);
			XmlUtil.writeTag(NAME_TAG,"SERVERNAME", xml);
			XmlUtil.writeTag(VALUE_TAG,servername, xml);
			XmlUtil.writeEndTag(MISC_TAG, xml);
			XmlUtil.writeStartTag(CONFIGPARAMS_TAG, xml);
			XmlUtil.writeEndTag(CONFIGPARAMS_TAG, xml);
			XmlUtil.writeEndTag(TSACONFIGGADGET_TAG,xml);
			releaseConnection();
			}catch (Exception ex) {
	          throw new GadgetInstanceException("I/O Error");
	         }
		}
		else
		{
	      // The manager of any earlier selection is cleared before reconnecting.
	      SelectServer selectServer = smsSession.getSelectServer();
		  if( selectServer != null)
		     selectServer.clearManager();
		    
		  SMSServer tmpServer = null;
	      try{
			// connectToServer puts a new SelectServer into the session; if there was no selection
			// before, it is fetched from the session just below.
			tmpServer = connectToServer(req);
		  	}catch (Exception ex) {
		  	  releaseConnection();
	          throw new GadgetInstanceException("I/O Error");
	         }
	      
	      if( selectServer == null)
			selectServer = smsSession.getSelectServer();

		  if( selectServer != null)
		  {
			selectServer.getManager();
			try{
			 // Falls back to the selection's server when connectToServer returned null; errors
			 // here are ignored and leave tmpServer null.
			 if( tmpServer == null)
				tmpServer = selectServer.getServer();
			}catch(Exception ex)
			{}
		  }
				
			//Get the virtual config file
	      try
	      {
	        // Any failure here, including a null tmpServer, yields the marker string that callers
	        // turn into the error page.
	        virtualConfigFile = tmpServer.getFile(1);
	      }
	      catch(Exception e) 
	      {
	        // the caller shows the error page for this result
	      	return "not a valid server";
	      } 
		  try {
			 // Each lookup scans forward from the current position, so the file is rewound before
			 // every call; without this, a setting that lies before the previous match would read
			 // as "na".
			 virtualConfigFile.setPosition(0);
	        //get the buffersize value in file
	        paramBuffer = getCurrentConfigSettingNFile(READ_BUFFERSIZE);
	        virtualConfigFile.setPosition(0);
	        //get the read threads per job
	        paramWatchDogTimeout = getCurrentConfigSettingNFile(READ_WTDCOUNT);
	        virtualConfigFile.setPosition(0);
	        //get the threadallocation
	        paramThreadAllocation = getCurrentConfigSettingNFile(READ_THREADALLOCATION);
	        virtualConfigFile.setPosition(0);
	        //get the ahead throttle
	        paramAheadThrottle = getCurrentConfigSettingNFile(READ_AHEADTHROTTLE);
	        virtualConfigFile.setPosition(0);
			//get the cache memory threshold value
	        paramCacheThreshold = getCurrentConfigSettingNFile(CACHEMEMORY_THRESHOLD);
	        virtualConfigFile.setPosition(0);
		    //get the disable cluster value
	        paramDisableCluster = getCurrentConfigSettingNFile(CLUSTER_DISABLE + ":");
	    
	        //close config file
	        virtualConfigFile.close();
	        virtualConfigFile = null;
		    
			XmlUtil.writeStartTag(TSACONFIGGADGET_TAG, xml);
			  
			XmlUtil.writeStartTag(MISC_TAG, xml);
			XmlUtil.writeTag(NAME_TAG,"SERVERNAME", xml);
			XmlUtil.writeTag(VALUE_TAG,servername, xml);
			XmlUtil.writeEndTag(MISC_TAG, xml);

		  XmlUtil.writeStartTag(CONFIGPARAMS_TAG, xml);
		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
		  // Each ConfigParam pairs a localized label from the resource bundle with the raw value
		  // read from the file.
		  XmlUtil.writeTag(NAME_BUFSIZE_TAG,Utils.getXMLTag("READ_BUFFERSIZE"), xml);
		  XmlUtil.writeTag(VALUE_BUFSIZE_TAG, paramBuffer, xml);
		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
		  XmlUtil.writeTag(NAME_WTDCOUNT_TAG,Utils.getXMLTag("READ_WTDCOUNT"), xml);
  		  XmlUtil.writeTag(VALUE_WTDCOUNT_TAG, paramWatchDogTimeout, xml);
  		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeTag(NAME_THREADALLOCATION_TAG,Utils.getXMLTag("READ_THREADALLOCATION"), xml);
  		  XmlUtil.writeTag(VALUE_THREADALLOCATION_TAG, paramThreadAllocation, xml);
  		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeTag(NAME_AHEADTHROTTLE_TAG,Utils.getXMLTag("READ_AHEADTHROTTLE"), xml);
  		  XmlUtil.writeTag(VALUE_AHEADTHROTTLE_TAG, paramAheadThrottle, xml);
  		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeTag(NAME_CACHEMEMORY_TAG,Utils.getXMLTag("CACHEMEMORY_THRESHOLD"), xml);
  		  XmlUtil.writeTag(VALUE_CACHEMEMORY_TAG, paramCacheThreshold, xml);
  		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeStartTag(CONFIGPARAM_TAG, xml);
  		  XmlUtil.writeTag(NAME1_TAG,Utils.getXMLTag("CLUSTER_DISABLE"), xml);
  		  XmlUtil.writeTag(VALUE1_TAG, paramDisableCluster, xml);
  		  XmlUtil.writeEndTag(CONFIGPARAM_TAG, xml);
		  XmlUtil.writeEndTag(CONFIGPARAMS_TAG, xml);
		 
		  XmlUtil.writeEndTag(TSACONFIGGADGET_TAG,xml);

		  // The service session is closed on both success and failure; the SMSSession object
		  // itself is kept.
		  releaseConnection();
	        } catch (Exception e)
		    {
		      releaseConnection();
	          throw new GadgetInstanceException("I/O Error");
	        }
		}		  
		tmpStr = xml.toString();
		return tmpStr;
	}

	/**
	 * Creates a new SelectServer and clears the old one from the session. The new one is
	 * registered only after its connect succeeds, so on failure the session has no selection and
	 * the exception propagates.
	 */
	private SMSServer connectToServer(HttpServletRequest req) throws Exception
	{
	  SMSServer tmpServer = null;

	  SelectServer selectServer = new SelectServer(smsSession);
	  // clean up previous if any
	  smsSession.clearSelectServer();
		
	  try{			
		tmpServer = selectServer.connectToServer(req);
 	  }catch(Exception e)
	  {
		 throw e;
	  }

	  smsSession.setSelectServer(selectServer);

	  return(tmpServer);
	}
	  
	/**
	 * Handles a server choice: logs in, passes the request to smsSession to store the server, then
	 * renders the main page. On the error marker it also clears the stored server and selection,
	 * so the next request starts with nothing chosen.
	 */
	public void getTSAMainFormSelectServerData( HttpServletRequest req, BufferedWriter out, Document gadgetDataDoc) throws GadgetInstanceException
	{
		String str="";
		try
		{
		  String tsaServerName = req.getParameter("smsServerName");
		  getConnection(getManagementServiceSet());
		  tsaMainPageAction(req);
		} catch(Exception e)
		{
		  throw new GadgetInstanceException("I/O Error");
		}

		str = buildMainPageXML(req);
		try
		{
		  if(str.equals("not a valid server")) {
		  	releaseConnection();
		  	smsSession.clearServer();
		  	smsSession.clearSelectServer();
		  	out.write(buildErrorPageXML());
		  }
		  else
			out.write(str);
		}
		catch(IOException e)
		{
			throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getData"); 
		}
	}
	  
	public void getTSAMainFormSubmitData( HttpServletRequest req, BufferedWriter out , Document gadgetDataDoc) throws GadgetInstanceException
    {
		String tmpXML = null;
		String tsaServerName=null;
		boolean servername = false;
		try{	
		   tsaServerName = req.getParameter("smsServerName");

		   getConnection(getManagementServiceSet());

		   if( tsaServerName == null || tsaServerName =="" || tsaServerName.length() == 0 )
			servername = true;

	  	   // The submitted server is stored in smsSession before reconnecting.
	  	   tsaMainPageAction(req);

      	SelectServer selectServer = smsSession.getSelectServer();
	  	if( selectServer != null)
	  	   selectServer.clearManager();

		SMSServer tmpServer = null;
	    try{
		   	tmpServer = connectToServer(req);
	  	}catch (Exception ex) {
	      	throw new GadgetInstanceException("I/O Error");
	  	}

	  	if( selectServer == null)
		    selectServer = smsSession.getSelectServer();
		if( selectServer != null)
		{
		  selectServer.getManager();
		  try{
			if( tmpServer == null)
				tmpServer = selectServer.getServer();	  	
		  }catch(Exception ex)
		  {}
		}
		Object tmpVirtualFile = null ;
        VirtualFile locVirtualConfigFile = null;

	    try{
		  // If tmpServer is null, the resulting exception falls into the handler below and becomes
		  // an I/O error.
		  tmpVirtualFile = tmpServer.getFile(1);
	      locVirtualConfigFile = (VirtualFile)tmpVirtualFile;
		  
 		  locVirtualConfigFile.setPosition(0);

		  // keep the GroupWise and caching settings, they are written back unchanged
		  String paramGroupWise = "";
                  try{
                    virtualConfigFile = locVirtualConfigFile;
      		    paramGroupWise = getCurrentConfigSettingNFile(GW_ENABLE);
                    virtualConfigFile = null;
		  }catch(Exception e)
		  {System.out.println("exception in getTSAMainFormSubmitData :" + e);
		  }
		
		  String paramCaching = "";
                  try{
                    // Rewound because the GroupWise lookup left the position after its match or at
                    // the end of the file.
                    locVirtualConfigFile.setPosition(0);
                    virtualConfigFile = locVirtualConfigFile;
      		    paramCaching = getCurrentConfigSettingNFile(CACHING_ENABLE);
                    virtualConfigFile = null;
		  }catch(Exception e)
		  {System.out.println("exception in getTSAMainFormSubmitData :" + e);
		  }
			  	  
		  try {

  			// Truncating to zero length drops every setting not written below; the order of the
  			// writes becomes the order of the new file.
  			locVirtualConfigFile.setPosition(0);
			locVirtualConfigFile.setLength(0);
			// A missing or blank field is skipped, which removes that setting from the file; for
			// example, a blank Read Buffer Size leaves no buffer entry, and the next page shows
			// "na" for it.
			tmpXML = req.getParameter(READ_BUFFERSIZE);
			if (tmpXML!= null && !tmpXML.equals(""))
      		setNewConfigSettingNFile(locVirtualConfigFile, READ_BUFFERSIZE, tmpXML);
			tmpXML = req.getParameter(READ_WTDCOUNT);
			if (tmpXML!= null && !tmpXML.equals(""))
      		setNewConfigSettingNFile(locVirtualConfigFile, READ_WTDCOUNT, tmpXML);
			tmpXML = req.getParameter(READ_THREADALLOCATION);
			if (tmpXML!= null && !tmpXML.equals(""))
      		setNewConfigSettingNFile(locVirtualConfigFile, READ_THREADALLOCATION, tmpXML);
			tmpXML = req.getParameter(READ_AHEADTHROTTLE);
			if (tmpXML!= null && !tmpXML.equals(""))
      		setNewConfigSettingNFile(locVirtualConfigFile, READ_AHEADTHROTTLE, tmpXML);
			tmpXML = req.getParameter(CACHEMEMORY_THRESHOLD);
			if (tmpXML!= null && !tmpXML.equals("")) 
      		setNewConfigSettingNFile(locVirtualConfigFile, CACHEMEMORY_THRESHOLD, tmpXML);
      	    // Always written: a parameter that is absent or anything other than "true" is stored
      	    // as no.
      	    setNewConfigSettingNFile(locVirtualConfigFile, CLUSTER_DISABLE,req.getParameter(CLUSTER_DISABLE)); 

            // Kept values are written back only when they were present, that is, not "na".
            if(!paramGroupWise.equals("na"))
              setNewConfigSettingNFile(locVirtualConfigFile, GW_ENABLE, paramGroupWise);
		    if(!paramCaching.equals("na"))
 			  setNewConfigSettingNFile(locVirtualConfigFile, CACHING_ENABLE, paramCaching);
		  }catch(Exception e)
		  {System.out.println("exception 2 in getTSAMainFormSubmitData :" + e);
		   // The file is closed before rethrowing; the outermost handler closes the session.
		   locVirtualConfigFile.close();
		   throw new GadgetInstanceException("I/O Error");
		  }
		  locVirtualConfigFile.close();
		  locVirtualConfigFile = null;
		  tmpVirtualFile = null;
		  releaseConnection();	
		} catch (Exception ex) {
	        throw new GadgetInstanceException("I/O Error");
	    }

		tmpXML = buildStatusPageXML();
		try
		{
			out.write(tmpXML);
		}
		catch(Exception e)
		{
			throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getTSAMainFormSubmitData"); 
		}
		   }catch (Exception ex) {
		     releaseConnection();
	         throw new GadgetInstanceException("I/O Error");
	       }
	}

    /**
     * Closes the service session held by smsSession, if there is one; smsSession keeps its
     * reference to that session.
     */
    public void releaseConnection() throws GadgetInstanceException
    {
		try{
		    Session locSession = smsSession.getServiceSession();
			if (locSession != null)
		   	{
				locSession.close();
				locSession = null;
           	}
 		   } catch (Exception e) {
		        throw new com.novell.nps.gadgetManager.GadgetInstanceException("I/O Error");
		    }
		return;
    }

	public void processRequest( HttpServletRequest req ) throws GadgetInstanceException
	{
    	String tmpXML = null;

    	try
		{
	      tmpXML = req.getParameter("smsServerName");
    	} catch (Exception ex) {
	     throw new GadgetInstanceException("I/O Error");
	    }

	}

   	/**
   	 * Scans virtualConfigFile from its current position for a line whose trimmed text equals
   	 * paramStr and returns the next line trimmed. Returns "na" when the label is not found, is the
   	 * last line, or has no following line. For example, the lines "Read Threads Per Job:" and "  4
   	 * " give "4".
   	 */
   	public String getCurrentConfigSettingNFile(String paramStr) throws GadgetInstanceException
   	{
		String temp;
		long locLength;
       	String setting = new String("na");
        try{
			locLength = virtualConfigFile.length();
          	// Stops at the end of the file by comparing the position with the length; a null from
          	// readLine is a second guard.
          	while (locLength != virtualConfigFile.getPosition())
          	{
            	temp = virtualConfigFile.readLine();
            	if (temp == null) break;
            	if (temp.trim().equals(paramStr))
		    	{
		    		if (locLength != virtualConfigFile.getPosition()) {
		      			setting = virtualConfigFile.readLine();
		      			if(setting == null)
		        			return "na";
		    		}
		    		else
		      			return "na";
		           	return setting.trim();
		 		}
		    }
        }catch (Exception e) {
            throw new GadgetInstanceException("I/O Error");
		} 
       	return "na";
    }

	/**
	 * Variant that reads line by line from configFileReader and returns the line after a match. It
	 * returns "0" when the file does not exist, the label is not found, or nothing follows the
	 * label.
	 */
	public String getCurrentConfigSetting( String paramStr) throws GadgetInstanceException
    {
		String temp;
       	String setting = new String("0");

    	try{
          if (!file.exists())
          	return setting;

          while ((temp = configFileReader.readLine()) != null)
	   	  {          
			// A line starting with Disable is replaced by the first 15 characters of paramStr, so
			// it matches only when paramStr is exactly 15 characters long; a shorter paramStr
			// throws, and that becomes an I/O error.
			if(temp.startsWith("Disable"))          
		    		temp = paramStr.substring(0,15);
 			if (temp.equals(paramStr))
		    {
		       	setting = configFileReader.readLine();
		       	if (setting == null)
		     		setting = "0";
		       	return setting;
            }
       	  }
		} catch (Exception e) {
            throw new GadgetInstanceException("I/O Error");
		}
       	return setting;
   	} 

   	/**
   	 * Appends a label line and a value line at the file's current position. The cluster setting is
   	 * a special case: its label gets a colon, and its value is yes only for exactly "true", so
   	 * "TRUE" writes no.
   	 */
   	public void setNewConfigSettingNFile(VirtualFile locVirtualConfigFile, String paramStr, String newSetting) throws GadgetInstanceException
   	{
        try{
          if (paramStr.equals(CLUSTER_DISABLE)) {
	    	if (newSetting == null || !newSetting.equals("true")) {
        		locVirtualConfigFile.writeLine(paramStr.concat(":"));
	        	locVirtualConfigFile.writeLine("no");
            }
	    	else {
        		locVirtualConfigFile.writeLine(paramStr.concat(":"));
        		locVirtualConfigFile.writeLine("yes");
                }
	  	  }
	  	else {
	  		locVirtualConfigFile.writeLine(paramStr);
	        locVirtualConfigFile.writeLine(newSetting);
            }
	  	  }
		catch (Exception e) {
           	throw new GadgetInstanceException("I/O Error");
		}
       	return;
    }

	/**
	 * Registers the gadget's own stylesheets under its class name, plus the shared dev set.
	 */
	public void getStylesheetAndResourceSets( HttpServletRequest req, StylesheetSetMap stylesheetSetMap, ResourceSetMap resourceSetMap)
	{
		StylesheetSet 	stylesheetSet = new StylesheetSet(this.getClass().getName());
		stylesheetSet.add("tsamain.xsl");
		stylesheetSet.add("sms_lang.xsl");
		stylesheetSetMap.put(stylesheetSet);
 		StylesheetSet 	devTagsSet = new StylesheetSet("dev");
 		devTagsSet.add("include.xsl");
 		devTagsSet.add("main_lang.xsl");
 		stylesheetSetMap.put(devTagsSet);
	}

    /**
     * Opens a session for tid through a private session manager, creates an identity for
     * userContext, adds the password when the identity type allows it, and logs in. The session
     * and manager go into smsSession only after a successful login. On any Throwable the session
     * is closed and the error rethrown, wrapped in a plain Exception if it is not one already.
     */
    private void authenticate(String userContext,String passwd,String tid) throws Exception
    {
		SessionManager mgr = null;
		Session session = null;
		try {
		  mgr = SessionManagerFactory.getPrivate(new SessionEnv());
		  // If no manager is returned, there is no login, and null is stored for both the session
		  // and the manager.
		  if (mgr != null) {
		    session = ((Session)mgr).getSession(tid);
		    Identity identity = ((Authenticatable)session).createIdentity(userContext);
		    if (passwd != null && identity instanceof PasswordIdentityFactory) {
		        //set the password
		        identity = (Identity)((PasswordIdentityFactory)identity).getPasswordIdentityInstance();
		        ((PasswordIdentity)identity).setPassword(new Password(passwd));
		    }
		    Authenticator.login(identity);
		  }
		} catch (Throwable t) {
		  if (session != null) {
		    try {
		      session.close();
		    } catch (Exception closeEx) {
		    }
		  }
		  if (t instanceof Exception)
		    throw (Exception)t;
		  throw new Exception(t.toString());
                }
		smsSession.setServiceSession(session);
		smsSession.setSessionManager(mgr);
	}

 	/**
 	 * Forwards to setTSAMainPage, which hands the request to smsSession.setServer.
 	 */
 	public void tsaMainPageAction(HttpServletRequest req)
    {
		setTSAMainPage(req);
	}

 	public void setTSAMainPage( HttpServletRequest req)
  	{
  		smsSession.setServer(req);
  	}

}
