package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LDAPCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.sessionManager.PortalSession;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Replaces %name% macros with values from the portal, the directory or the configuration.
 */
public class NPSMacroParser {
    
    static NPSMacroLogoutMethod logout = null;

    /**
     * Macro values for sessions not logged in. The map is shared across all such sessions.
     */
    static Hashtable publicUserHash = new Hashtable();

    static {
        //register the logout listener
        logout = new NPSMacroLogoutMethod();
        AuthenticationManager.addAuthenticationListener(logout);
    }
          
    /**
     * Returns the String representing a macros value.  A macro is denoted by % chars on each side. <br><br>
     * ex) %macroval%  <br>
     * or <b>%</b><br><br>
     * must start with % and end with % <br>
     * 
     * @param macroString The string to find and replace macros in
     * @param session The current PortalSession of the user.
     * @param bPortalPasswordAvailable indicates whether the password is available for macro replacement (ie a user has logged in and it is in the session)
     * @return String
     */
    public static String parseMacroString(String macroString, PortalSession session, boolean bPortalPasswordAvailable) 
    {
    	// A null input is returned unchanged.
    	String result = macroString;
        String newValue = null;

        if (macroString != null)  // If the string is not null
        {
            int index = macroString.indexOf("%");               // Look for first % in the text
            while (index != -1)
            {
				// Pairs each % with the next one. For "a%%b" the empty macro yields "%", giving
				// "a%b".
				int nextStart = index + 1;
				int endIndex = macroString.indexOf("%", (index+1));  // Look for second % in the text
                if (endIndex != -1)     // If the ending macro % was found
                {
                    // Extract the macro to replace
					String sMacroValue = macroString.substring(index+1, endIndex);
                    newValue = getMacroValue(sMacroValue, session, bPortalPasswordAvailable ); // Get the replacement text
                    if (newValue != null)                                // If it is a valid replacement
                    {
                        nextStart = index + newValue.length();
						// endIndex is always less than length here, so the else branch never runs.
						if ((endIndex) < macroString.length())           // If there is text after the second %
                        {                                                // Build a new sring with the extra text after the first %
                            result = macroString.substring(0,index);
                            result = result + newValue;
                            result = result + macroString.substring(endIndex + 1);
                        }else                                            // Build a new string with nothing after the first %
                        {
                           result = macroString.substring(0,index);
                           result = result + newValue;
                        }
					}
				}    
                
                // Get the next % from the result. The result will contain a new value
                // if the text was replaced. If not result is still the original string.
                macroString = result;
                // Scanning resumes after the replacement, or one past the start of an
                // unresolved macro.
                if (nextStart < macroString.length())  // Make sure that there is another character
                {
                   index = macroString.indexOf("%", nextStart);  // Look for the next % in the text
                }else
                {
                   index = -1;                        // Make sure that we are done
                }
            }
        }
        
        return result;
    }


	/**
	 * An empty name means a literal %. A leading * selects a built-in portal macro. Anything else
	 * is a "dn;attribute" or "attribute" directory lookup, cached.
	 */
	private static String getMacroValue(String macroValue, PortalSession session, boolean bPortalPasswordAvailable)
	{
        String newValue = null;
        
        if(macroValue.length()==0)
        {
            newValue = "%";
        }else if(macroValue.substring(0,1).equals("*"))
        {
            newValue = getPortalMacro(macroValue.substring(1), session, bPortalPasswordAvailable);   // Get a portal macro and the value to the string
        }else
        {
			String currentState = null;
			if(session != null)
				currentState = (String)session.getAttribute("System.CurrentState");  // Get the current user state

			// Get the cached macros. Public and private uses different local cache objects
			Hashtable macroCache = null;
			boolean bPublicCache = false;
			// A session with no state recorded is treated as logged in and uses its own cache.
			if( (currentState == null) || (currentState.equals("StateLoggedIn") == true) )
			{
				if(session != null)
					macroCache = (Hashtable)session.getAttribute("NPSMACROCACHE");
			}else
			{
				macroCache = publicUserHash;  // Get the public macro cache
				bPublicCache = true;
			}

			// Get the value from the cache
			if(macroCache != null)
				newValue = (String)macroCache.get(macroValue);

			// After a failed lookup the cache holds "%name%", so later calls return that text
			// instead of null.
			if(newValue == null)   // Only do this if the value was not found in the cache
			{
				// "cn=x,o=y;mail" reads mail from that DN. With no ';', index+1 is 0, so the whole
				// name becomes the attribute of the current user.
				int index = macroValue.indexOf(";");
				if (index != -1)
				
				{
					// Get the value for the User and Attribute specified in the macro
					newValue = getMacroAttribute(macroValue.substring(0,index), macroValue.substring(index + 1), session);  // Add the macro attributes to the string
				}
				else
				{
					// Default to user logged in user. 
					newValue = getMacroAttribute(null, macroValue.substring(index + 1), session);
				}
			
				// Results are stored only for a real session. In the public state they go to the
				// public cache, which is never saved as the session cache.
				if(session != null)
				{
					if(macroCache == null)
						macroCache = new Hashtable();

					if(newValue != null)
						macroCache.put(macroValue, newValue);            // Save the replacement value in the cache if it is valid
					else
						macroCache.put(macroValue, "%" + macroValue+ "%" );  // Cache the value without the replacement if it is not valid so we don't keep checking

					if(!bPublicCache)
						session.setAttribute("NPSMACROCACHE", macroCache);   // Save the cache in the session
				}
			}
		}
		return newValue;
	}


    
    /**
     * Returns the String representing a macros value.
     * 
     * @param value the string of the macro (excluding the '%'s and the leading '*').
     * @param session
     * @param bPortalPasswordAvailable <b>boolean</b> to indicate whether the password is available for macro replacement (ie a user has logged in and it is in the session)
     * @return String
     */
    private static String getPortalMacro(String value, PortalSession session, boolean bPortalPasswordAvailable) 
    {
		// Check if the portal user or portal user pass was specified.
		if (session != null && (value.equals("portaluser") || value.equals("portalpass")))
		{
			//get the user object from the user session
			LDAPCredentials theUser = AuthenticationManager.getCurrentCredentials(session);
			if (theUser == null) 
			{
				return null;
			}
			// The password is returned only when the caller says it is available. Otherwise the
			// lookup falls through to the later checks and to ConfigManager.
			if((value.equals("portalpass")) && (bPortalPasswordAvailable == true)) // If the password was specified and is available to be returned
			{
				return theUser.getPassword();
			}
			if(value.equals("portaluser") )      // if the user was specified
            {
                return theUser.getUserName();
            }
		}
        
        if(value.equals("systemtime")) 
        {   
            return new Date().toString();
        }
        
        if(value.equals("userdn") || value.equals("fullldapuserdn")) 
        {   
            PortalConnection pc;

			pc = AuthenticationManager.getConnection(session);
			if (pc != null) {
				return pc.getUsername();
			}
        }
        
        if(value.equals("fullndsuserdn")) 
        {   
            PortalConnection pc;

			pc = AuthenticationManager.getConnection(session);
			if (pc != null) {
				String fullLdapName = pc.getUsername();
				// now replace commas with dots
				String fullNdsName  = fullLdapName.replace(',','.');
				return fullNdsName;
			}
        }
        
        if(value.equals("ndsuserdn") || value.equals("ldapuserdn")) 
        {   
            String sSeperator = ".";
            if(value.equals("ldapuserdn"))
                sSeperator = ",";

            // Recursive call with the password flag off. It only reaches the userdn branch.
            String sUserDN = getPortalMacro("userdn", session, false);
            if(sUserDN != null)
            {
                int equalPosition = sUserDN.indexOf("=");
                int commaPosition = sUserDN.indexOf(",");
                // Keeps only the values, e.g. "cn=a,ou=b,o=c" gives "a.b.c" or "a,b,c". A DN with
                // no comma makes the substring fail.
                String sShortDN =  sUserDN.substring(equalPosition+1, commaPosition);
                
                while(true)
                {
                    equalPosition = sUserDN.indexOf("=", commaPosition);
                    commaPosition = sUserDN.indexOf(",", equalPosition);
                    
                    if(commaPosition == -1)
                    {
                        sShortDN += sSeperator + sUserDN.substring(equalPosition+1, sUserDN.length());
                        break;
                    }else
                    {
                        sShortDN += sSeperator + sUserDN.substring(equalPosition+1, commaPosition);
                    }
                }
                
                return sShortDN;
            }else  // if we get a null value for userDN return the macro back as we found it
            {
                // Returns the bare macro name, without % signs, when there is no connection.
                return value;
            }
        }
        
        if(value.equals("versionmajor")) 
        {   
            return String.valueOf(NPSVersion.getPortalVersion().getMajor());
        }
        
        if(value.equals("versionminor")) 
        {   
            return String.valueOf(NPSVersion.getPortalVersion().getMinor());
        }
        
        if(value.equals("versionrevision")) 
        {   
            return String.valueOf(NPSVersion.getPortalVersion().getRevision());
        }
        
        if(value.equals("versioninfo")) 
        {   
            return NPSVersion.getPortalVersion().getInformation();
        }
        
        if(value.equals("portalversion")) 
        {   
            return NPSVersion.getPortalVersion().toString();
        }
        
        if(value.equals("serverdns")) 
        {   
            return GadgetManager.getPortalHostname(session);
        }
        
        if(value.equals("serverdnsnoport") || value.equals("reqservername")) 
        {   
            return getServerName(session);
        }
        
        if(value.equals("serverip")) 
        {   
			try {
				// Try getting the local ip address first
				InetAddress inet=InetAddress.getLocalHost();
				String myIP = inet.getHostAddress();

				// Use it unless it is only the loopback address
				if (( myIP != null ) && (!myIP.equalsIgnoreCase("127.0.0.1") ))
					return myIP;
			} catch (java.net.UnknownHostException uhe) {
				// Do nothing with the exception.
			}
			try {
				// Otherwise resolve the portal host name
				InetAddress  inetAddr = InetAddress.getByName(getServerName(session));
				return inetAddr.getHostAddress();
			} catch (UnknownHostException e) {
				Debug.log("NPSMacroParser", e);
			}
        }
        
		// if the macro has not been mapped then look for it in the ConfigManager
	    String sValue = ConfigManager.getPortalSetting(value);
	    if(sValue != null)
		    return sValue;
	    else
		    return null;
    }
	

	/* Build the server name <ip_address|hostname> */
	private static String getServerName(PortalSession session)
	{
		String sTemp = GadgetManager.getPortalHostname(session);
		// Strips the port, e.g. "host:8080" gives "host". A colon at position 0 is kept.
		if ((sTemp != null) &&  (sTemp.indexOf(":") > 0))
			sTemp = sTemp.substring(0, sTemp.indexOf(":"));

		return sTemp;
	}

	private static String getMacroAttribute(String dn, String attribute, PortalSession inSession)
	{
		String newValue = null;

		if(inSession == null) 
			return null;
		
		PortalSession session = inSession;

		// if DN is not set use the logged in user.
		String userDN = dn;
		// A null dn means the session's own user.
		if (userDN == null) {
			userDN = session.getUserDN();
		}
		
        PortalConnection pc;

        pc = AuthenticationManager.getConnection(session);
        if (pc == null)
            return null;

		try {
			newValue = pc.readStringAttribute(userDN, attribute);
		} catch (PortalDirectoryException e) {
			Debug.log("NPSMacroParser - failed to find attribute", e);
		}

		return newValue;
	}

    
    /**
     * Recreates the public macro cache.
     * 
     */
    public static void resetPublicCache() {
        // Replaces the map rather than clearing it, so code holding the old map keeps reading it.
        publicUserHash = new Hashtable();
	}
}
