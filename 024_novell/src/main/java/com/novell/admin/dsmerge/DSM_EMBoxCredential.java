/*
 * Holds one eMBox login (server, port, user, context, password, connection mode) and keeps a
 * per-session cache of such logins as encoded strings in a Vector stored under
 * "eMBox.Credential.Cache" in the task context's session cache. cacheCredential adds a credential
 * only if no equal one is stored, and it records the credential's vector position in m_index.
 * findCachedCredential decodes entries and matches them either by equality or by index.
 * makeLastConnected rewrites every entry so that only the one at the given index is flagged, and
 * passCredetialCache then publishes the entries, their count and the flagged entry's index as
 * request properties. Entries are written by toString and read back by toCredential, and the
 * objects returned are decoded copies, so changing one alters the cache only once it is re-encoded
 * and stored.
 */
package com.novell.admin.dsmerge;

import com.novell.WebServiceSDK.UPLogin;

import java.util.Hashtable;
import java.util.Vector;

public class DSM_EMBoxCredential
{
   /**
    * Stored in each cache entry and published by passCredetialCache as "true" or "false" under the
    * ".KnownToIManager" key.
    */
   public boolean       m_knownToIManager;
   /**
    * Set on the entry that makeLastConnected flags; passCredetialCache uses the flagged entry's
    * index as the published default.
    */
   public boolean       m_lastConnected;
   /**
    * Values arriving as strings go through sToC, which turns anything but the three codes below
    * into CONNECT_UNKNOWN, while the int constructor stores the value as given.
    */
   public int           m_connection;  // Integer code
   /**
    * Position of this credential in the session vector, or -1 until cacheCredential or a cache
    * lookup supplies it; the index is also encoded into the stored entry itself.
    */
   public int           m_index;
   public String        m_context;
   public String        m_password;
   /**
    * Kept as text; tryClear and trySSL compare it with "443" and "80" when the connection code is
    * unknown.
    */
   public String        m_port;
   public String        m_server;
   public String        m_userName;
   //
   public static final int CONNECT_UNKNOWN = 0; // heuristic
   public static final int CONNECT_CLEAR   = 1; // force to clear
   public static final int CONNECT_SSL     = 2; // force to SSL
   //
   public DSM_EMBoxCredential
      (  String            server,
         String            port,
         String            userName,
         String            context,
         String            password,
         boolean           knownToIManager,
         String            connection
      )
   {
      // The connection text is parsed by sToC, so "2" gives CONNECT_SSL while "9", "abc" or null
      // give CONNECT_UNKNOWN.
      initializeDataMembers(server, port, userName, context, password, knownToIManager, sToC(connection));
   }
   public DSM_EMBoxCredential
      (  String            server,
         String            port,
         String            userName,
         String            context,
         String            password,
         boolean           knownToIManager,
         int               connection
      )
   {
      // Unlike the String form, this stores the code without a range check; both forms leave
      // m_index at -1.
      initializeDataMembers(server, port, userName, context, password, knownToIManager, connection);
   }
   public static void
      cacheCredential
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxAccess   eMBoxAccess
      )
   {
      // Add this access to the credential cache
      //
      if ( null == eMBoxAccess )
         return;
      // A null access is ignored here, and a null credential inside it is ignored by the overload.
      cacheCredential(panelInfo, eMBoxAccess.m_eMBoxCredential);
   }
   public static void
      cacheCredential
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxCredential
                           credential
      )
   {
      // Add this credential to the credential cache
      //
      if ( null == credential )
         return;
      DSM_EMBoxCredential
         existingCredential =
            findCachedCredential(panelInfo, credential);
      // If credential already cached
      //
      if ( null != existingCredential )
      {
         // The caller's object takes the index of the equal entry already stored, so no duplicate
         // is added and later index lookups find that entry.
         credential.m_index = existingCredential.m_index;
         return;
      }
      // Credential not cached.  Add it to the credential vector in the session.
      //
      Hashtable
         sessionCache =
            getSessionCache(panelInfo);
      // Without a task context there is no session, and the credential stays uncached with its
      // m_index unchanged.
      if ( null == sessionCache )
         return;
      Vector
         credentialVector =
            (Vector)sessionCache.get("eMBox.Credential.Cache");
      if ( null == credentialVector )
      {
         // The first credential of a session creates the vector lazily and registers it under the
         // shared key.
         credentialVector = new Vector();
         sessionCache.put("eMBox.Credential.Cache", credentialVector);
      }
      // The index is set before encoding so that the stored string carries it; with two entries
      // already present, for example, the new one gets index 2 and is appended at position 2.
      credential.m_index = credentialVector.size();
      credentialVector.addElement(toString(credential));
      return;
   }
   public boolean
      credentialComplete()
   {
      // Complete only when all five strings are non-empty according to DSM_Util.hasString; the
      // connection code and the flags are not checked.
      return  (  DSM_Util.hasString(this.m_context ) &&
                 DSM_Util.hasString(this.m_password) &&
                 DSM_Util.hasString(this.m_port    ) &&
                 DSM_Util.hasString(this.m_server  ) &&
                 DSM_Util.hasString(this.m_userName)
              );
   }
   public boolean
      credentialsEqual
      (  DSM_EMBoxCredential
               credential
      )
   {
      // Return true if the supplied credential equals this.
      //
      if ( null == credential )
         return false;
      // All five strings, the password included, are compared ignoring case, and the connection
      // codes must match exactly; index, lastConnected and knownToIManager take no part, so a
      // decoded cache copy equals the credential it was made from.
      return  (  DSM_Util.safeEqualsIgnoreCase(credential.m_context , this.m_context ) &&
                 DSM_Util.safeEqualsIgnoreCase(credential.m_password, this.m_password) &&
                 DSM_Util.safeEqualsIgnoreCase(credential.m_port    , this.m_port    ) &&
                 DSM_Util.safeEqualsIgnoreCase(credential.m_server  , this.m_server  ) &&
                 DSM_Util.safeEqualsIgnoreCase(credential.m_userName, this.m_userName) &&
                                     (credential.m_connection == this.m_connection)
              );
   }
   public static DSM_EMBoxCredential
      findCachedCredential
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxAccess   eMBoxAccess
      )
   {
      // Return any cached credential equal to eMBoxAccess.m_eMBoxCredential.
      //
      if ( null == eMBoxAccess )
         return null;
      return findCachedCredential(panelInfo, eMBoxAccess.m_eMBoxCredential);
   }
   public static DSM_EMBoxCredential
      findCachedCredential
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxCredential
                           credential
      )
   {
      // Return any cached credential equal to the supplied credential.
      //
      if ( null == credential )
         return null;
      Hashtable
         sessionCache =
            getSessionCache(panelInfo);
      if ( null == sessionCache )
         return null;
      Vector
         credentialVector =
            (Vector)sessionCache.get("eMBox.Credential.Cache");
      if ( null == credentialVector )
         return null;
      int
         vectorSize =
            credentialVector.size();
      for ( int
               index = 0;
               index < vectorSize;
               index++
          )
      {
         // Each entry is decoded afresh; an entry that fails to decode gives null, which
         // credentialsEqual reports as unequal, so it is skipped.
         DSM_EMBoxCredential
            cachedCredential =
               toCredential((String)credentialVector.elementAt(index));
         // The first equal entry in vector order is returned as a decoded copy, carrying the
         // stored m_index and m_lastConnected.
         if ( credential.credentialsEqual(cachedCredential) )
            return cachedCredential;
      }
      return null;
   }
   public static DSM_EMBoxCredential
      findCachedCredential
      (  DSM_PanelInfo     panelInfo,
         int               index
      )
   {
      // Return the cached credential at the supplied index.
      //
      Hashtable
         sessionCache =
            getSessionCache(panelInfo);
      if ( null == sessionCache )
         return null;
      Vector
         credentialVector =
            (Vector)sessionCache.get("eMBox.Credential.Cache");
      if ( null == credentialVector )
         return null;
      int
         vectorSize =
            credentialVector.size();
      // Both bounds are checked. A negative index, such as the -1 of an uncached
      // credential, returns null.
      if ( index < 0 || index >= vectorSize )
         return null;
      return toCredential((String)credentialVector.elementAt(index));
   }
   public UPLogin
      getUPLogin()
   {
      // The login name joins user and context with a dot, so "admin" and "acme" give "admin.acme";
      // the password is passed as stored.
      return new UPLogin(this.m_userName + "." + this.m_context, this.m_password);
   }
   public static void
      makeLastConnected
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxAccess   eMBoxAccess
      )
   {
      // Mark this access as the last connected one
      //
      if ( null == eMBoxAccess )
         return;
      makeLastConnected(panelInfo, eMBoxAccess.m_eMBoxCredential);
   }
   public static void
      makeLastConnected
      (  DSM_PanelInfo     panelInfo,
         DSM_EMBoxCredential
                           credential
      )
   {
      // -1 matches no vector position, so a null credential clears the flag on every cached entry.
      int
         credentialIndex =
            -1;
      if ( null == credential )
         ;
      else
      {
         credential.m_lastConnected = true;
         // Uses the caller's m_index, which points at an entry only after cacheCredential or a
         // lookup has set it.
         credentialIndex            = credential.m_index;
      }
      // Find the vector in the session for the credentials,and update it by
      // setting the lastConnected flag on the supplied credential.
      //
      Hashtable
         sessionCache =
            getSessionCache(panelInfo);
      if ( null == sessionCache )
         return;
      Vector
         credentialVector =
            (Vector)sessionCache.get("eMBox.Credential.Cache");
      int
         vectorSize =
            null == credentialVector ? 0 : credentialVector.size();
      for ( int
               index = 0;
               index < vectorSize;
               index++
          )
      {
         DSM_EMBoxCredential
            cachedCredential =
               toCredential((String)credentialVector.elementAt(index));
         // Only the entry whose position equals credentialIndex is flagged and all the others are
         // cleared; index 1 in a vector of three, for example, leaves entries 0 and 2 false.
         cachedCredential.m_lastConnected =
            (  credentialIndex == index );
         // Entries are strings, so each one is replaced by its re-encoded form; removing and then
         // inserting at the same index keeps the vector's size and order, which keeps the loop
         // bound valid.
         credentialVector.removeElementAt(index);
         credentialVector.insertElementAt
            (  toString(cachedCredential), index
            );
      }
      return;
   }
   public static void
      passCredetialCache
      (  DSM_PanelInfo     panelInfo
      )
   {
      int
         vectorSize =
            0;
      DSM_EMBoxCredential
         cachedCredential,
         lastConnectedCredential =
            null;
      // Without request properties there is nowhere to publish, so this returns before the try,
      // and the finally block writes no count.
      if (  null == panelInfo.m_requestProperties  ) return;
      try
      {
         Hashtable
            sessionCache =
               getSessionCache(panelInfo);
         // Returning here still runs the finally block, which publishes a count of "0".
         if ( null == sessionCache )
            return;
         Vector
            credentialVector =
               (Vector)sessionCache.get("eMBox.Credential.Cache");
         vectorSize =
            null == credentialVector ? 0 : credentialVector.size();
         for ( int
                  index = 0;
                  index < vectorSize;
                  index++
             )
         {
            cachedCredential =
               toCredential((String)credentialVector.elementAt(index));
            // Keys are numbered from 0, such as "eMBox.Credential.0", with ".KnownToIManager" and
            // ".Connection" keys built from the same prefix.
            String
               eMBoxAccess =
                  "eMBox.Credential." + new Integer(index).toString();
            // The display text is the localized template filled with user, context, server, port
            // and the localized connection name from cToS; the password is not among the values.
            panelInfo.m_requestProperties.put
               (  eMBoxAccess,
                  DSM_Strings.getFormattedString
                     (  "DSMerge.Java.EMBOX_ACCESS_TEMPLATE",
                        new String[]
                        {  cachedCredential.m_userName,
                           cachedCredential.m_context,
                           cachedCredential.m_server,
                           cachedCredential.m_port,
                           cToS(panelInfo, cachedCredential.m_connection)
                        },
                        panelInfo.m_taskContext
               )      );
            panelInfo.m_requestProperties.put
               (  eMBoxAccess + "." + "KnownToIManager",
                     cachedCredential.m_knownToIManager ? "true"
                                                        : "false"
               );
            // The raw connection code is published as a number string, such as "2" for SSL, next
            // to the localized text.
            panelInfo.m_requestProperties.put
               (  eMBoxAccess + "." + "Connection",
                  String.valueOf(cachedCredential.m_connection)
               );
            // If more than one entry were flagged, the last one in vector order would become the
            // default.
            if ( cachedCredential.m_lastConnected )
               lastConnectedCredential = cachedCredential;
         }
         }
      finally
      {
         // The count is the vector size read before the loop, and it is written even when the loop
         // ends in an exception.
         panelInfo.m_requestProperties.put("eMBox.Credential.Count", new Integer(vectorSize).toString());
         // The default is published only when a flagged entry was found and its stored index is
         // not -1; it uses the index encoded in the entry, not the loop position.
         if (  null == lastConnectedCredential  ) ;
         else if (  -1 == lastConnectedCredential.m_index  ) ;
         else
            panelInfo.m_requestProperties.put("eMBox.Credential.Default", new Integer(lastConnectedCredential.m_index).toString());
      }
      return;
   }
   public boolean
      tryClear()
   {
      // Does this credential specify Clear access (heuristic)?
      //
      switch ( m_connection )
      {
         case CONNECT_CLEAR:
            return true;
         case CONNECT_SSL:
            return false;
         default:
            break;
      }
      // For CONNECT_UNKNOWN, clear access is tried on every port but "443", so "8080" gives true;
      // m_port must be non-null on this path.
      return ! this.m_port.equals("443");
   }
   public boolean
      trySSL()
   {
      // Does this credential specify SSL access (heuristic)?
      //
      switch ( m_connection )
      {
         case CONNECT_SSL:
            return true;
         case CONNECT_CLEAR:
            return false;
         default:
            break;
      }
      // For CONNECT_UNKNOWN, SSL is tried on every port but "80", so a port such as "8080" makes
      // both tryClear and trySSL return true.
      return ! this.m_port.equals("80");
   }
   // Private methods
   //
   private static String
      cToS
      (  DSM_PanelInfo     panelInfo,
         int               connection
      )
   {
      String
         connectionKey;
      switch ( connection )
      {
         case CONNECT_CLEAR:
            connectionKey  = "DSMerge.Java.EMBOX_ACCESS_CONNECT_CLEAR";
            break;
         case CONNECT_SSL:
            connectionKey  = "DSMerge.Java.EMBOX_ACCESS_CONNECT_SSL";
            break;
         default:
            connectionKey  = "DSMerge.Java.EMBOX_ACCESS_CONNECT_UNKNOWN";
            break;
      }
      // Any code other than clear or SSL shows the unknown text, so out-of-range codes from the
      // int constructor still display.
      return DSM_Strings.getString(connectionKey, panelInfo.m_taskContext);
   }
   private static Hashtable
      getSessionCache
      (  DSM_PanelInfo     panelInfo
      )
   {
      // A null panel info or task context yields null, and each caller in this class treats that
      // as having no cache and returns early.
      return
         (  (  null == panelInfo             ||
               null == panelInfo.m_taskContext
            )
            ? null
            : panelInfo.m_taskContext.getSessionCache()
         );
   }
   private void
      initializeDataMembers
      (  String            server,
         String            port,
         String            userName,
         String            context,
         String            password,
         boolean           knownToIManager,
         int               connection
      )
   {
      this.m_server                = server;
      this.m_port                  = port;
      this.m_userName              = userName;
      this.m_context               = context;
      this.m_password              = password;
      this.m_knownToIManager       = knownToIManager;
      this.m_connection            = connection;
      // -1 marks a credential that has not yet been placed in the session vector.
      this.m_index                 = -1;
   }
   /**
    * Only "true", in any case, gives true; null, empty or any other text gives false.
    */
   private static boolean
      sToB
      (  String            value
      )
   {
      // Convert supplied string to boolean.
      //
      return
         (  DSM_Util.hasString(value) ? value.equalsIgnoreCase("true")
                                      : false
         );
   }
   private static int
      sToC
      (  String            value
      )
   {
      // Convert supplied string to connection code.
      //
      int
         connection =
            CONNECT_UNKNOWN;
      if (  DSM_Util.hasString(value)
         )
         try
         {
            // "1", for example, gives CONNECT_CLEAR; a parse failure leaves the value at
            // CONNECT_UNKNOWN.
            connection = (new Integer(value)).intValue();
            }
            catch ( Throwable forget )
            {
               // Unparsable value stays CONNECT_UNKNOWN.
            }
            // This check runs whether or not text was present, and numbers outside the three
            // codes, such as "7" or "-1", are folded back to CONNECT_UNKNOWN.
            switch   (  connection
                     )
                     {
                        case CONNECT_UNKNOWN:
                        case CONNECT_CLEAR:
                        case CONNECT_SSL:
                           break;
                        default:
                           connection = CONNECT_UNKNOWN;
                     }
      return
         connection;
   }
   /**
    * Null, empty or unparsable text all give -1, the same value that marks an uncached index.
    */
   private static int
      sToI
      (  String            value
      )
   {
      // Convert supplied string to integer.
      //
      if (  !DSM_Util.hasString(value)  )
         return -1;
      try
      {
         return (new Integer(value)).intValue();
      }
      catch ( Throwable forget )
      {
         return -1;
      }
   }
   private static DSM_EMBoxCredential
      toCredential
      (  String            string
      )
   {
      String
         measuredStrings[] =
            DSM_Util.lengthDecode(string);
      int
         count =
            ( null == measuredStrings ? 0 : measuredStrings.length );
      // An entry that decodes into fewer than nine fields yields null rather than a partial
      // credential.
      if ( 9 > count )
         return null;
      // Fields 0 to 4 are the strings, 5 is the known flag and 8 is the connection code; fields 6
      // and 7 are applied after construction because the constructor resets m_index to -1.
      DSM_EMBoxCredential
         eMBoxCredential =
            new DSM_EMBoxCredential
               (  measuredStrings[0],
                  measuredStrings[1],
                  measuredStrings[2],
                  measuredStrings[3],
                  measuredStrings[4],
               sToB(measuredStrings[5]),
               sToC(measuredStrings[8])
               );
      eMBoxCredential.m_lastConnected  =
         sToB(measuredStrings[6]);
      eMBoxCredential.m_index          =
         sToI(measuredStrings[7]);
      return eMBoxCredential;
   }
   /**
    * The field order here fixes the positions that toCredential reads: server, port, user,
    * context, password, known flag, lastConnected, index, connection.
    */
   private static String
      toString
      (  DSM_EMBoxCredential
         eMBoxCredential
      )
   {
      // Return supplied credential as a string.
      //
      return
         DSM_Util.lengthEncode(eMBoxCredential.m_server)                  +
         DSM_Util.lengthEncode(eMBoxCredential.m_port)                    +
         DSM_Util.lengthEncode(eMBoxCredential.m_userName)                +
         DSM_Util.lengthEncode(eMBoxCredential.m_context)                 +
         DSM_Util.lengthEncode(eMBoxCredential.m_password)                +
         DSM_Util.lengthEncode(eMBoxCredential.m_knownToIManager)         +
         DSM_Util.lengthEncode(eMBoxCredential.m_lastConnected)           +
         DSM_Util.lengthEncode(eMBoxCredential.m_index)                   +
         DSM_Util.lengthEncode(eMBoxCredential.m_connection);
   }
}
