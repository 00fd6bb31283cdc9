package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespaceFactory;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerReport;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Class to encapsulate the SSO authentication functionality
 * and information.
 */
public class NDSNamespaceAuthenticator extends AuthBrokerAuthenticator
{
	/**
	 * The pre-loaded admin namespace factory class.
	 */
	private static Class AdminNamespaceFactoryClass = null;

	/**
	 * Maximum number chars for a DN supported by eDirectory/LDAP Namespace.
	 */
	private static final int MAX_DN_CHARS = 256;

	/**
	 * The NDSNamespace protocol string for use in getting the treename
	 * for a objectEntryID, for example.
	 */
	private static String NDSNS_PROTOCOLID = "NDSNamespace";
	
 	/**
 	 * Returns null instead of throwing when the tree name can't be resolved; callers must check.
 	 */
 	public static String getTreeNameFromID(String treeAddressID )
 	{
 		String rStr = null;
 		try
 		{
 			rStr = AdminNamespaceFactory.getNDSTreeNameFromID(treeAddressID);
 		}
 		catch (SPIException spie)
 		{
 			D.log( "Unable to determine tree name for " + treeAddressID +
 					" (" + spie.toString() + ")\n", 1);
 			rStr = null;
 		}

 		return rStr;
 	}

	/**
	 * Returns null instead of throwing when the address can't be resolved.
	 */
	public static String getConnectedAddressFromID( String treeAddressID )
 	{
 		String rStr = null;
 		try
 		{
 			rStr = AdminNamespaceFactory.getNDSConnectedAddressFromID(treeAddressID);
 		}
 		catch (SPIException spie)
 		{
 			D.log( "Unable to determine connected address for " + treeAddressID +
 					" (" + spie.toString() + ")\n", 1);
 			rStr = null;
 		}

 		return rStr;
 	}
 	
 	/**
 	 * Get the default IP Address.
 	 * 
 	 * @param nsOE The namespace treeOE
 	 * @return - string with either a host/IP address or null if a useable
 	 * 	host/IPaddress couldn't be found
 	 */
 	public static String getDefaultIPAddress(ObjectEntry nsOE)
 	{
 		// The entry's namespace must be an NDSNamespace, otherwise this cast throws
 		// ClassCastException before the try.
 		NDSNamespace ndsns = (NDSNamespace)nsOE.getNamespace();
 		
 		String rStr = null;
 		try
 		{
 			String defIPStr = ndsns.getDefaultIpAddress(nsOE);
 			rStr = defIPStr;
 		}
 		catch (SPIException spie)
 		{
 			D.log( "Unable to determine connection address for " + nsOE.getFullName() +
 					" (" + spie.toString() + ")\n", 1);
 			rStr = null;
 		}

 		return rStr;
 	}
 	
	/**
	 * init
	 */
	public static boolean init()
	{
		/* Pre-load the admin namespace factory class.  This is done
		 * so that we don't have to wait on each and every SSO login.
		 */
		if (AdminNamespaceFactoryClass == null)
		{
			// Class.forName loads and initialises the factory once so later logins don't pay that
			// cost; failure surfaces as NoClassDefFoundError.
			AdminNamespaceFactoryClass = loadClass( "com.novell.admin.ns.AdminNamespaceFactory" );
		}
  	return true;
	}

	//=========================================================================
	/**
	 * login - allows Admin Framework to perform NDS type login and to determine
	 * if login completed successfully.
	 *
	 * @param name - the name to use for logging in to the service
	 * @param password - password to use for the login
	 * @param accessDomain - the namespace domain name needed for access (e.g.
	 * the NDS or Exchange tree name.
	 * @param manageSS - ManagementServiceSet that wants/needs login
	 * @return - returns an API object containing the Admin API object 
	 * representing the newly authenticated identity.
	 */
	public Object login(String name, String password, String accessDomain,
			ManagementServiceSet manageSS)
	throws AuthBrokerException
	{
		// check length of "DN" first
		String message = null;	// reuse this for messages	
		// Names longer than MAX_DN_CHARS are rejected before any directory work; a null name
		// throws NullPointerException here.
		if (name.length() > MAX_DN_CHARS)
		{
  		message = eMFrameUtils.getLocalizedString(
  				"FwResources",
  				"eMFrameConsts.RES_AUTHENTICATE_INVALID_DN",
  				manageSS.getLocale());
  		if (message == null)
  		{
  			message = "";
  		}
  				
			throw new AuthBrokerException(message);
		}
		
		/* The user may have an impending expiration situation which needs to be
		 * flagged and made available back to the caller.  Therefore we want to
		 * report this back as a special case (a warning) back to the caller.
		 */
		int			abrep_type = 1;	// success
		Object	abrep_userData = null;

		AuthBrokerException	abrep_aeInst = null;	// exception instance

    /*
     * Now...go get the tree root object (in case the caller
     * could use it).
     */
    ObjectEntry abrep_oeTree = null;
    ObjectEntry[] ioes = null;

    NDSNamespace ndsns = null;
    try
    {
    	// Argument 2 selects the NDS namespace, as the cast expects.
    	ndsns = (NDSNamespace)AdminNamespaceFactory.createAdminNamespace(2);	// NDS namespace

    	SystemConfig sc = new SystemConfig();
    	String secureNCPTrees = sc.getSetting(
    			"Security.SecureNCP.TreeList",
    			""
    	);
    	// An empty setting skips secure NCP setup; the tree list is split on commas and
    	// whitespace.
    	if (secureNCPTrees.length() > 0)
    	{
    		// Do we have a list of secure NCP trees...if so try for a secure connection
    		String[] secureNCPTreeListArr = parseSecureNCPTreeList( secureNCPTrees );
    		AdminNamespaceFactory.initializeSecureNCPTrees(
    				true,
    				ndsns,
    				secureNCPTreeListArr
    		);
    	}
    }
	  catch (SPIException spie)
	  {
  		throw new AuthBrokerException(spie);
	  }
	  
    // before trying to authenticate, make sure we have a version match
    int spiErr = 0;
    
    String nfoundNSVersion = ndsns.getNamespaceVersion();
    String expectedNSVersion = "1.3.6.1";
    
    // Login stops unless the namespace reports exactly this version string.
    if (!( expectedNSVersion.equals(nfoundNSVersion) ))
    { 
    	message = eMFrameUtils.getLocalizedString(
    			"FwResources",
    			"eMFrameConsts.RES_INVALID_NSVERSION",
    			manageSS.getLocale());
    	// put version strings into message
    	message = eMFrameUtils.formatMessage(message,
    	                new String[] {expectedNSVersion, nfoundNSVersion});
    	
    	throw new AuthBrokerException(message);
    }

    try
    {
    	String forceMaster = (String)manageSS.getAttribute( "forceMaster" );
    	if ((forceMaster != null) &&
    			( forceMaster.equalsIgnoreCase("true") ))
    	{
    		/* Force all eDirectory access to be to master replicas before even
    		 * trying to authenticate.
    		 */
    		D.log( "All eDirectory access being forced to master replicas.", 1 );
    		// Access confidence 2 requests master replicas; it is set before authenticate so the
    		// login itself also goes to a master.
    		ndsns.setAccessConfidence(2);	// master needed
    	}
    	
    	
      try
      {
        spiErr = 0;
      	ndsns.authenticate( name, accessDomain, password );
      }
      catch (SPIException spe)
      {
        if(spe instanceof UniqueSPIException)
        {
      	  /* OK, spi exception error was raised from the authentication request.
      	   * The exception code can indicate "if the login succeeded but the
      	   * user has so-few grace-logins left".  We treat this situation as
      	   * being sucessful but to notify the user after the fact about this
      	   * situation.
      	   */
      	  spiErr = ((UniqueSPIException)spe).getErrorCode();
      	  // Only error code -223 (grace login) is treated as success; every other unique error is
      	  // rethrown and wrapped by the outer catch.
      	  switch (spiErr)
      	  {
            case -223:  // grace login
          	  abrep_type = 3;	// success with warning
          	  // The error code is passed back as user data so the caller can tell a grace login
          	  // from a plain success.
          	  abrep_userData = new Integer(spiErr);
          	  
          	  /* Add the Grace Login detail text to the argument string for
          	   * the exception message.
          	   */
      	      String sMsg2 = eMFrameUtils.getLocalizedString(
            		  "FwResources",
            		  "Authenticate.Warn.GraceLogin",
            		  manageSS.getLocale());
      	      
      	      String sMsg =
      	    	((UniqueSPIException)spe).getMessage() +
      	    	"\n\n" +
      	    	sMsg2;

      	    /* The title needs the spi exception error code as an argument.
             */
      	    int iErrCode = ((UniqueSPIException)spe).getErrorCode();
      	    String sErrCode = String.valueOf(iErrCode);
      	    String[] sArgs = new String[1];
      	    sArgs[0] = sErrCode;
      	    
      	    String sTitle = eMFrameUtils.getLocalizedString(
          		  "DevResources",
          		  "GeneralMsg.NDSWarning",
                  manageSS.getLocale());
      	    
      	    sTitle = eMFrameUtils.formatMessage(sTitle, sArgs);
      	    
            // The warning is carried in the report, not thrown, so the login still succeeds.
            abrep_aeInst = new AuthBrokerException(sTitle, sMsg);
            break; 
      	    
            default:
              throw spe;
      	  }
        }
        else
        {
        	/*
        	 * Unknown type of error so just go with it's original error!
        	 */
      	    throw spe;
        }
      }
            
      ioes = ndsns.getInitialObjectEntries();
      
      // The first initial entry is taken as the tree root; no entries means no tree was reached
      // and login fails.
      if (ioes.length > 0)
      {
        abrep_oeTree = ioes[0];
      }
      else
      {
		message = eMFrameUtils.getLocalizedString(
				"FwResources",
				"eMFrameConsts.RES_AUTHENTICATE_NOTREE",
				manageSS.getLocale());
		if (message == null)
		{
			message = "";
		}
		
		throw new AuthBrokerException(message);
      }
    	
      return (new AuthBrokerReport(
      		abrep_type,
      		NDSNS_PROTOCOLID,
      		abrep_oeTree,
      		abrep_userData,
      		abrep_aeInst)
      );
			
    }  // try getting the root object
    catch (Exception e)
    {
  		/* OK, some other type of exception ocurred due to a totally-unexpected
		 * processing situation.  Therefore throw this as a general exception
		 * instance back to caller. 
		 */
  		throw new AuthBrokerException(e);
    }  
	}  // end of login()

	public void logout( Object in_apiObject )
	{
		Object apiObject = null;

		try
		{
			// Accepts either the report returned by login or the login API object itself.
			if ( in_apiObject instanceof AuthBrokerReport )
			{
				apiObject = ((AuthBrokerReport) in_apiObject).getLoginAPIObject();
			}
			else
			{
				apiObject = in_apiObject;
			}
			
			// convert to a namespace object
			ObjectEntry oeTree = (ObjectEntry) apiObject;
			NDSNamespace namespace = (NDSNamespace) oeTree.getNamespace();

		    // Get the authenticated user's identity
		    ObjectEntry userOE = namespace.getAuthenticatedIdentity(oeTree);
			// The namespace null check comes after it has already been used to get the identity.
			if (namespace != null && userOE != null)
			{
		        try
				{
		                namespace.unAuthenticate(userOE, "");
		                D.log(
		                        "NDSNamespaceAuthenticator::Logout successful for: "
		                                + userOE.getFullName());
		                
		        }
				catch (SPIException e)
				{
		               D.log("Failed UnAuthentication: error=" + e.toString() + ": "
		                        + userOE.getFullName(), 1);
		               D.log( e ); 
				}
			} // if we have a userID
		}
		catch (Exception e)
		{
			D.log(e);
		}
	} // end of logout()

    public static void destroy() 
    {
        // nothing to do here
    }

    //=========================================================================
    /**
     * parseSecureNCPTreeList
     * @param inSecureNCPTreeListStr - the values from the trees settings.
     * @return - an array of tree names to be accessed by secure NCP.
     */
    private String[] parseSecureNCPTreeList( String inSecureNCPTreeListStr )
    {
    	ArrayList tTreeList = new ArrayList();
    	
    	// Commas and all whitespace are delimiters, so "A, B" yields two names and empty entries
    	// are dropped.
    	StringTokenizer st = new StringTokenizer(inSecureNCPTreeListStr, ", \t\n\r\f");
    	while (st.hasMoreTokens()) 
    	{		  	 		
    		String secureNCPTreename = st.nextToken();
    		tTreeList.add(secureNCPTreename);
    	}
   
    	String[] secureNCPTreeArr = new String[tTreeList.size()];
    	secureNCPTreeArr = (String[])tTreeList.toArray(secureNCPTreeArr);
    	
    	return secureNCPTreeArr;
    }

	static Class loadClass(String in_aNameClass)
	{
		try
		{
			return Class.forName(in_aNameClass);
		}
		catch (ClassNotFoundException e)
		{
			// A checked ClassNotFoundException is turned into an error with the original as its
			// cause, so init never returns false.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		
	} // end loadClass
    
}
