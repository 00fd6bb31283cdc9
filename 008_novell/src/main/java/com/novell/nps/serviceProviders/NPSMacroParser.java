/*
 * Expands %name% macros in text for a portal session. parseMacroString scans for % pairs and asks
 * getMacroValue for each name: an empty name yields a literal %, a name starting with * goes to
 * getPortalMacro for built-in values such as user, time, version and server address, and any other
 * name is read as a directory attribute through the session's connection. Directory results are
 * cached per logged-in session in its NPSMACROCACHE attribute or, for sessions in other states, in
 * one static table shared by all of them, which resetPublicCache replaces.
 */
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
 * This class parses macros.
 */
public class NPSMacroParser
{
   static NPSMacroLogoutMethod logout = null;
   /**
    * Macro cache shared by every session not in the logged-in state; keys are macro names, values
    * are resolved text.
    */
   static Hashtable publicUserHash = new Hashtable();

   /**
    * Runs once, when the class is first loaded, creating the logout listener and registering it
    * with AuthenticationManager.
    */
   static
   {
      logout = new NPSMacroLogoutMethod();
      AuthenticationManager.addAuthenticationListener(logout);
   }

   static public String parseMacroString(String macroString, PortalSession session, boolean passwordAvailable)
   {
      String result = macroString;
      if (macroString!=null)
      {
         int index = macroString.indexOf("%");
         while (index!=-1)
         {
            int nextStart = index+1;
            // With no closing %, the rest of the string stays unchanged and the search after this
            // % finds nothing, which ends the loop.
            int endIndex = macroString.indexOf("%", index+1);
            
            if (endIndex !=-1)
            {
               //found matching pair
               String sMacroValue = macroString.substring(index+1, endIndex);
               
               String newValue = getMacroValue(sMacroValue, session, passwordAvailable);
               
               if (newValue!=null)
               {
                  //we have found a match
                  nextStart = index+newValue.length();
                  
                  if (endIndex<macroString.length())
                  {
                     result = new StringBuffer().append(macroString.substring(0, index)).append(newValue).append(macroString.substring(endIndex+1)).toString();
                  }
                  else
                  {
                     result = new StringBuffer().append(macroString.substring(0, index)).append(newValue).toString();
                  }
               }
            }
            macroString = result;
            // Scanning resumes after the substituted text, or just after the opening '%' of an
            // unresolved macro.
            if (nextStart<macroString.length())
            {
               index = macroString.indexOf("%", nextStart);
            }
            else
            {
               index = -1;
            }
         }
      }
      return result;
   }
   
   private static String getMacroValue(String macroValue, PortalSession session, boolean passwordAvailable)
   {
      String result = null;
      if (macroValue.length() == 0 )
      {
         // This is two %'s in a row
         result = "%";
      }
      else if (macroValue.substring(0, 1).equals("*"))
      {
         //special
         result = getPortalMacro(macroValue.substring(1), session, passwordAvailable);
      }
      else
      {
         // Sessions with no recorded state, or in StateLoggedIn, use their own cache; any other
         // state shares publicUserHash.
         String currentState = null;
         if (session != null)
         {
            currentState = (String) session.getAttribute("System.CurrentState");
         }
         Hashtable macroCache = null;
         boolean publicCache = false;
         if (currentState == null || currentState.equals("StateLoggedIn"))
         {
            if (session != null)
            {
               macroCache = (Hashtable) session.getAttribute("NPSMACROCACHE");
            }
         }
         else
         {
            //public user
            macroCache = publicUserHash;
            publicCache = true;
         }
         
         if (macroCache != null)
         {
            // A hit, including a stored miss marker, returns without reading the directory.
            result = (String) macroCache.get(macroValue);
         }
         
         if (result == null)
         {
            //we need to make a call
            int index = macroValue.indexOf(";");
            // A name of the form dn;attribute reads that attribute from the given entry; without
            // ';' the session user's entry is read and, since index is -1, the whole name is the
            // attribute.
            if (index!=-1)
            {
               result = getMacroAttribute(macroValue.substring(0, index), macroValue.substring(index+1), session);
            }
            else
            {
               result = getMacroAttribute(null, macroValue.substring(index+1), session);
            }
            // Results are cached only when there is a session; with a null session
            // getMacroAttribute has already returned null.
            if (session != null)
            {
               //we can cache the macro for this session.
               if (macroCache ==null)
               {
                  macroCache = new Hashtable();
               }
               // A miss is stored as the original %name% text, so later lookups return it and
               // parseMacroString puts back exactly what was there and skips past it. The first
               // miss itself still returns null.
               if (result != null)
               {
                  macroCache.put(macroValue, result);
               }
               else
               {
                  //plug dead value in to effeciently eliminate further false calls
                  macroCache.put(macroValue, new StringBuffer().append("%").append(macroValue).append("%").toString());
               }
               // The shared public table is changed in place, so only a per-session cache has to
               // be stored back on the session.
               if (!publicCache)
               {
                  session.setAttribute("NPSMACROCACHE", macroCache);
               }
            }
         }
      }
      return result;
   }
   
   private static String getPortalMacro(String value, PortalSession session, boolean passwordAvailable)
   {
      // portalpass yields the password only when passwordAvailable is true; otherwise, like any
      // name not matched below, it falls through to the portal setting lookup at the end.
      if (session!=null && (value.equals("portaluser") || value.equals("portalpass")) )
      {
         LDAPCredentials theUser = AuthenticationManager.getCurrentCredentials(session);
         // Missing credentials give null directly, without the setting fallback.
         if ( theUser == null)
         {
            return null;
         }
         if (value.equals("portalpass") && passwordAvailable )
         {
            return theUser.getPassword();
         }
         else if (value.equals("portaluser"))
         {
            return theUser.getUserName();
         }
      }
      if (value.equals("systemtime"))
      {
         return new Date().toString();
      }
      else if (value.equals("communitypagename"))
      {
         return ConfigManager.getCommunityPageName(session);
      }
      else if (value.equals("userdn") || value.equals("fullldapuserdn"))
      {
         // Without a connection these names fall through to the portal setting lookup.
         PortalConnection pc = AuthenticationManager.getConnection(session);
         if (pc != null)
         {
            return pc.getUsername();
         }
      }
      else if (value.equals("fullndsuserdn"))
      {
         PortalConnection pc = AuthenticationManager.getConnection(session);
         if (pc != null)
         {
            String fullLdapName = pc.getUsername();
            //We want to convert commas to periods.
            String fullNdsName = fullLdapName.replace(',', '.');
            return fullNdsName;
         }
      }
      else if (value.equals("ndsuserdn") || value.equals("ldapuserdn"))
      {
         String sSeperator = ".";
         if (value.equals("ldapuserdn"))
         {
            sSeperator = ",";
         }
         // Here the labels are dropped and only the values joined. Example for ndsuserdn:
         // cn=admin,ou=sales,o=org yields admin, sales and org, joined as admin.sales.org;
         // ldapuserdn gives admin,sales,org.
         String sUserDN = getPortalMacro("userdn", session, false);
         if (sUserDN == null)
         {
            // Without a connected user the macro name itself is returned.
            return value;
         }
         else
         {
            int equalPosition = sUserDN.indexOf("=");
            int commaPosition = sUserDN.indexOf(",");
            String sShortDN = sUserDN.substring(equalPosition+1, commaPosition);
            while (true)
            {
               equalPosition = sUserDN.indexOf("=", commaPosition);
               commaPosition = sUserDN.indexOf(",", equalPosition);
               if (commaPosition==-1)
               {
                  sShortDN = new StringBuffer().append(sShortDN).append(sSeperator).append(sUserDN.substring(equalPosition+1, sUserDN.length())).toString();
                  return sShortDN;
               }
               else
               {
                  sShortDN = new StringBuffer().append(sShortDN).append(sSeperator).append(sUserDN.substring(equalPosition+1, commaPosition)).toString();
               }
            }
         }
      }
      else if (value.equals("versionmajor"))
      {
         return String.valueOf(NPSVersion.getPortalVersion().getMajor());
      }
      else if (value.equals("versionminor"))
      {
         return String.valueOf(NPSVersion.getPortalVersion().getMinor());
      }
      else if (value.equals("versionrevision"))
      {
         return String.valueOf(NPSVersion.getPortalVersion().getRevision());
      }
      else if (value.equals("versioninfo"))
      {
         return NPSVersion.getPortalVersion().getInformation();
      }
      else if (value.equals("portalversion"))
      {
         return NPSVersion.getPortalVersion().toString();
      }
      else if (value.equals("serverdns"))
      {
         //entire server DNS name with port
         return GadgetManager.getPortalHostname(session);
      }
      else if (value.equals("serverdnsnoport") || value.equals("reqservername"))
      {
         //just return the server Name
         return getServerName(session);
      }
      else if (value.equals("serverip"))
      {
         //Use the local address unless it is loopback, then the configured location,
         //otherwise resolve the server DNS name
         try
         {
            InetAddress inet = InetAddress.getLocalHost();
            String myIP = inet.getHostAddress();
            if ( myIP != null && !myIP.equalsIgnoreCase("127.0.0.1") )
            	return myIP;
         }
         catch (UnknownHostException uhe)
         {
         }
         
         String sLocation = ConfigManager.getMyLocation(null);
         if ( sLocation != null && sLocation.indexOf("127.0.0.1") == -1 )
         {
            int start = sLocation.indexOf( "//" ) + 2;
            int end = sLocation.indexOf( ":", start );
            if ( end == -1 )
               end = sLocation.indexOf( "/", start );
            if ( end == -1 )
               return sLocation.substring( start );
            else
               return sLocation.substring( start, end );
         }
         try
         {
            return InetAddress.getByName(getServerName(session)).getHostAddress();
         }
         catch (UnknownHostException uhe)
         {
            // If every step fails, serverip falls through to the portal setting lookup.
            Debug.log("NPSMacroParser", uhe);
         }
      }
      // Reached by names not matched above and by matched names that fell through; returns the
      // portal setting of that name, or null.
      String sValue = ConfigManager.getPortalSetting(value);
      if (sValue!=null)
      {
         return sValue;
      }
      else
      {
         return null;
      }
   }
   
   private static String getServerName(PortalSession session)
   {
      // Drops a :port suffix when the colon is past the first character. Example:
      // portal.example:8080 gives portal.example.
      String sTemp = GadgetManager.getPortalHostname(session);
      if (sTemp != null && sTemp.indexOf(":")>0)
      {
         sTemp = sTemp.substring(0,sTemp.indexOf(":"));
      }
      return sTemp;
   }

   private static String getMacroAttribute(String dn, String attribute, PortalSession session)
   {
      if (session == null)
      {
         return null; // Can only call from a session
      }
      
      String userDN = dn;
      // With no explicit DN, the entry read is the session's own user.
      if (userDN == null)
      {
         userDN = session.getUserName();
      }
      
      String newValue = null;
      
      PortalConnection pc = AuthenticationManager.getConnection(session);
      if (pc == null)
      {
         return null;
      }
      
      try
      {
         // pc has been checked for null before this call.
         newValue = pc.readStringAttribute(userDN, attribute);
      }
      catch (PortalDirectoryException lde)
      {
         //we just want to eat this exception - it just means we were unable to find an attribute.
         Debug.log("NPSMacroParser - failed to find attribute", lde);
      }
      // Null when the attribute could not be read; getMacroValue then caches a miss marker for the
      // name.
      return newValue;
   }
   
   public static void resetPublicCache()
   {
      // Later lookups for non-logged-in sessions start from an empty table; getMacroValue reads
      // this field on each call, so the swap takes effect at once.
      publicUserHash = new Hashtable();
   }
}
