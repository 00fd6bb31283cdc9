/*
 * Wraps a JNDIPortalDirectory delegate in a session that keeps its credentials, revalidates and
 * reconnects it on demand, and retries each directory call when a communication error occurs.
 * Every PortalDirectory call first goes through getDirectory, which checks the login, reconnects a
 * dropped link and probes it after two idle minutes. login must succeed before any data call;
 * logout clears the session and checkTimeout drops idle links. Above this sit helpers that store
 * ACL entries as "rights#scope#trustee#attr" strings, link objects both ways through list
 * attributes, give objects GUIDs, XOR-encode passwords with a GUID, build unique DNs and install
 * the schema the rest of the code depends on.
 */
package com.novell.nps.authentication;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.AuditLog;
import com.novell.nps.configManager.AttrMapper;
import com.novell.nps.configManager.GUID;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Serializable holds the credentials and the delegate, and the resource bundle is transient. So
 * after deserialization getResourceBundle loads the bundle again from AuthenticationManager the
 * next time it is needed.
 */
public class PortalConnection implements PortalDirectory, Serializable
{

   // Attribute names
   public static final String CONFIG_RO_ATTRIBUTE = "bhConfig";
   public static final String CONFIG_RW_ATTRIBUTE = "bhConfigRW";
   public static final String CONFIG_SS_ATTRIBUTE = "bhConfigSecretStore";
   /**
    * Holds the GUID string as a byte array. setObjectGUID writes it and getObjectGUID reads it
    * back, both using the platform default charset. extendSchema declares it single valued.
    */
   public static final String GUID_ATTRIBUTE = "bhObjectGUID";
   /**
    * Default list attribute used by the two-argument linkObjects and unlinkObjects. Each side
    * stores the other object's DN as one value.
    */
   public static final String OBJECT_LIST_ATTRIBUTE = "bhObjectList";
   public static final String CLASS_NAME_ATTRIBUTE = "bhClassName";
   public static final String ARGUMENTS_ATTRIBUTE = "bhArguments";
   public static final String INSTANCE_CLASS_NAME_ATTRIBUTE = "bhInstanceClassName";
   public static final String INSTANCE_ARGUMENTS_ATTRIBUTE = "bhInstanceArguments";
   public static final String GADGET_NAME_ATTRIBUTE = "cn";
   public static final String VERSION_ATTRIBUTE = "bhVersion";
   public static final String PACKAGE_NAME_ATTRIBUTE = "bhPackageName";
   public static final String PORTAL_DN_ATTRIBUTE = "bhPortalDN";
   public static final String MODULE_LIST_ATTRIBUTE = "bhModuleList";
   public static final String GADGET_LIST_ATTRIBUTE = "bhGadgetList";
   public static final String PARENT_MODULE_LIST_ATTRIBUTE = "bhParentModuleList";
   public static final String CHILD_MODULE_LIST_ATTRIBUTE = "bhChildModuleList";
   public static final String TASK_LIST_ATTRIBUTE = "bhTaskList";
   public static final String COLLECTION_LIST_ATTRIBUTE = "bhCollectionList";

   // Class names
   public static final String PORTAL_DIRECTORY_CLASS = "bhPortal";
   /**
    * Portal, gadget and module entries already list GUID_ATTRIBUTE in their MAY sets (see
    * extendSchema). setObjectGUID and linkObjects therefore skip adding an auxiliary class for
    * these three classes.
    */
   public static final String GADGET_DIRECTORY_CLASS = "bhGadget";
   public static final String PORTAL_CONFIG_DIRECTORY_CLASS = "bhPortalConfig";
   public static final String MODULE_DIRECTORY_CLASS = "bhModule";

   /**
    * These five classes are the parents that extendSchema allows for portal, gadget and module
    * entries, and they are the only classes isContainer accepts.
    */
   public static final String COUNTRY_DIRECTORY_CLASS = "country";
   public static final String LOCALITY_DIRECTORY_CLASS = "locality";
   public static final String ORGANIZATION_DIRECTORY_CLASS = "organization";
   public static final String ORGANIZATIONAL_UNIT_DIRECTORY_CLASS =
            "organizationalUnit";
   public static final String USER_DIRECTORY_CLASS =
            "inetOrgPerson";

   public static final String DOMAIN_DIRECTORY_CLASS =
            "domain";

   // ACL
   public static final int RIGHTS_COMPARE = 1;
   /**
    * Attribute rights are bit flags combined with |. For example, READ|WRITE is 6, and addTrustee
    * ORs a new value into the existing one unless told to overwrite.
    */
   public static final int RIGHTS_READ = 2;
   public static final int RIGHTS_WRITE = 4;
   public static final int RIGHTS_SELF = 8;
   public static final int RIGHTS_ATTR_SUPERVISOR = 32;

   public static final int RIGHTS_ATTR_INHERIT = 64;

   // Entry rights
   public static final int ENTRY_RIGHTS_BROWSE = 1;
   public static final int ENTRY_RIGHTS_ADD = 2;
   /**
    * CREATE has the same bit value as ADD, so the two names are interchangeable in any rights
    * mask.
    */
   public static final int ENTRY_RIGHTS_CREATE = 2;
   public static final int ENTRY_RIGHTS_DELETE = 4;
   public static final int ENTRY_RIGHTS_RENAME = 8;
   public static final int ENTRY_RIGHTS_SUPERVISOR = 16;

   /**
    * Used in the attribute slot of an ACL string to cover every attribute. linkObjects grants
    * RIGHTS_READ under this name and unlinkObjects removes it.
    */
   public static final String ALL_ATTRIBUTES_RIGHTS = "[All Attributes Rights]";
   public static final String ENTRY_RIGHTS = "[Entry Rights]";

   // Search scope
   /** Search only the given entry. */
   public static final int SEARCH_SCOPE_BASE = 0;

   /** Search only one level below the given entry. */
   public static final int SEARCH_SCOPE_ONE = 1;

   /** Search all the subtree below the given entry. */
   public static final int SEARCH_SCOPE_SUB = 2;

   /**
    * Key looked up in SystemConfig. Its value is read as whole seconds and converted to
    * milliseconds.
    */
   public static final String CONNECTION_TIMEOUT = "Connection Timeout";
   /**
    * This default is already in milliseconds and is never multiplied. The static timeout field
    * starts at this value and is shared by every instance, so each constructor's read of the
    * setting changes it for all connections.
    */
   public static final long DEFAULT_CONNECTION_TIMEOUT = 5000;

   // 5 seconds;
   private static long m_lConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

   // portal connection
   private String m_sUsername = null;
   private String m_sPassword = null;
   private String m_sDirectory = null;
   private boolean m_bUseSSL = false;
   /**
    * Time of the last successful authenticate or isValid probe. Zero forces getDirectory to probe
    * on the next call, which is why each retry handler resets it.
    */
   private long m_lLastValid = 0;
   /**
    * Time of the last directory access. checkTimeout compares it with the connection timeout to
    * decide when to disconnect.
    */
   private long m_lLastUsed = 0;
   /**
    * Minimum gap between isValid probes in getDirectory. Calls made within this window of the last
    * check skip the probe.
    */
   private long m_lValidateThreshold = 120000; // 2 minutes

   /**
    * Set by login when the grace-login counters differ. It is cleared only by logout or
    * setPasswordExpired, and while it is true checkTimeout leaves the link open.
    */
   private boolean m_bPasswordExpired = false;
   /**
    * The loginGraceRemaining value read at login, kept as the string the directory returned.
    */
   private String m_sGraceRemaining = null;
   /**
    * Number of attempts each wrapped directory call makes. The last PortalCommunicationException
    * is rethrown after this many failures.
    */
   private int m_iRetryCount = 3;

   /**
    * The directory implementation behind this connection. All real I/O goes through it, mostly via
    * getDirectory.
    */
   private PortalDirectory m_pd = null;

	/**
	 * Loaded lazily by getResourceBundle for the localized error messages thrown here.
	 */
	private transient ResourceBundle m_res = null;
	/**
	 * Static, so setUserClass changes the value for every connection in the JVM.
	 */
	private static String m_sUserClass = "inetOrgPerson";

   /**
    * Leaves the credentials null, so login will throw until setProperties or the other constructor
    * supplies them.
    */
   public PortalConnection ()
   {
      m_pd = new JNDIPortalDirectory ();
      initConnectionTimeout ();
   }

   public PortalConnection (String sDirectory, String sUsername,
                            String sPassword)
   {
      this (sDirectory, sUsername, sPassword, false);
   }

   /**
    * Only stores the credentials; nothing connects until login is called.
    */
   public PortalConnection (String sDirectory, String sUsername,
                            String sPassword, boolean bUseSSL)
   {
      m_pd = new JNDIPortalDirectory ();

      m_sUsername = sUsername;
      m_sPassword = sPassword;
      m_sDirectory = sDirectory;
      m_bUseSSL = bUseSSL;

      initConnectionTimeout ();
   }

   /**
    * Logs out when the object is garbage collected. logout does nothing unless the delegate is
    * still authenticated, and a LogoutException is swallowed so that super.finalize still runs.
    */
   protected void finalize () throws Throwable
   {
      D.log ("finalize::" + m_sUsername, 1);

      try
      {
         logout ();
      }
      catch (LogoutException e)
      {
      }
      super.finalize ();
   }

   /**
    * Reads the configured timeout in seconds. For example, "30" becomes 30000 ms and "abc" falls
    * back to 5000 ms. When the setting is absent the shared static value keeps whatever an earlier
    * call left in it.
    */
   private void initConnectionTimeout ()
   {
      SystemConfig sc = new SystemConfig ();
      String sTemp = sc.getSetting (CONNECTION_TIMEOUT);
      if (sTemp != null)
      {
         try
         {
            m_lConnectionTimeout = Long.parseLong (sTemp);
            m_lConnectionTimeout *= 1000;
         }
         catch (NumberFormatException ex)
         {
            m_lConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
         }
      }
   }

   /**
    * The order is: drop any existing session, check that directory, user and password are
    * non-empty, authenticate with retry, then probe the grace-login attributes. Every failure is
    * logged to AuditLog as a failed login and rethrown as a LoginException carrying the directory
    * error code.
    */
   public void login () throws LoginException
   {
      // Errors while ending the old session are ignored so that a stale session cannot block a
      // fresh login.
      if (isAuthenticated ())
      {
         try
         {
            unauthenticate ();
         }
         catch (PortalDirectoryException e)
         {
         }
      }

      // These three checks run before any network call. An empty or null field throws a localized
      // message and no audit entry is written.
      if (m_sDirectory == null || m_sDirectory.length () == 0)
      {
         ResourceBundle res = getResourceBundle ();
         throw new LoginException (res.getString ("No_directory"));
      }

      if (m_sUsername == null || m_sUsername.length () == 0)
      {
         ResourceBundle res = getResourceBundle ();
         throw new LoginException (res.getString ("No_user_name"));
      }

      if (m_sPassword == null || m_sPassword.length () == 0)
      {
         ResourceBundle res = getResourceBundle ();
         throw new LoginException (res.getString ("No_password_specified"));
      }

      try
      {
         // authenticate stores the same credentials again and retries communication failures up to
         // m_iRetryCount times.
         authenticate (m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
         // Marks the link as just validated, so getDirectory will not probe it again for
         // m_lValidateThreshold.
         m_lLastValid = System.currentTimeMillis ();
         m_lLastUsed = m_lLastValid;

         // Now see if there is a password expiration
         // Retrieve NDS login attributes
         if (m_sUsername != null && m_sPassword != null)
         {
            try
            {
               // Asks for loginGraceRemaining and loginGraceLimit in a single readAttributes call.
               // readAttributes fills each PortalObjectAttribute's data in place, which the loop
               // below then reads. Any directory error here is ignored and does not fail the
               // login.
               PortalObjectAttribute poa = null;

               Vector vPOA = new Vector ();
               poa =
                        new PortalObjectAttribute (
                                 "loginGraceRemaining",
                                 1, null);
               vPOA.add (poa);
               poa =
                        new PortalObjectAttribute (
                                 "loginGraceLimit",
                                 1, null);
               vPOA.add (poa);
               readAttributes (m_sUsername, vPOA);

               String sAttr = null;
               Vector vData = null;

               String sRemaining = null;
               String sLimit = null;
               // Takes the first value of each attribute and matches names case-insensitively. A
               // missing attribute or an empty value leaves that string null.
               for (int i = 0; i < vPOA.size (); i++)
               {
                  poa = (PortalObjectAttribute) vPOA.elementAt (i);
                  vData = poa.getData ();
                  if (vData != null)
                  {
                     sAttr = poa.getName ();
                     if (sAttr
                              .equalsIgnoreCase ("loginGraceRemaining"))
                     {
                        if (vData.size () > 0)
                           sRemaining = (String) vData.elementAt (0);
                     }
                     else if (sAttr
                              .equalsIgnoreCase ("loginGraceLimit"))
                     {
                        if (vData.size () > 0)
                           sLimit = (String) vData.elementAt (0);
                     }
                  }
               }

               // When the counters differ, a grace login has already been used. For example,
               // remaining "4" and limit "6" set m_bPasswordExpired and store "4". If either value
               // is missing, nothing changes.
               if (sRemaining != null && sLimit != null
                        && !sRemaining.equalsIgnoreCase (sLimit))
               {
                  m_bPasswordExpired = true;
                  m_sGraceRemaining = sRemaining;
               }
            }
            catch (PortalDirectoryException e)
            {
            }
         }

      }
      catch (PortalDirectoryException e)
      {
         // Converts the directory failure to a LoginException but keeps its error code, so callers
         // can tell failure kinds apart.
         String errMsg = e.getLocalizedMessage ();
         LoginException lex = new LoginException (errMsg);
         lex.setErrorCode (e.getErrorCode ());
         AuditLog.logFailedLogin (m_sUsername, m_sDirectory, true);
         throw lex;
      }

      // Reached only when authentication succeeded. Failures of the grace-attribute read do not
      // stop this log entry.
      AuditLog.logSuccessfulLogin (m_sUsername, m_sDirectory, true);
   }

   /**
    * Does nothing when not authenticated. The username is kept after logout, while the password,
    * directory, SSL flag, timestamps and expiry state are reset.
    */
   public void logout () throws LogoutException
   {
      if (isAuthenticated ())
      {
         // The logout is written to the audit log before unauthenticate runs, so it is recorded
         // even if unauthenticate then throws.
         AuditLog.logLogout (m_sUsername, m_sDirectory, true);
         try
         {
            unauthenticate ();
            // These fields are cleared only when unauthenticate succeeded. On failure the
            // exception is rethrown with all session state still in place.
            m_sPassword = null;
            m_sDirectory = null;
            m_bUseSSL = false;
            m_lLastValid = 0;
            m_lLastUsed = 0;
            m_bPasswordExpired = false;
            m_sGraceRemaining = null;
         }
         catch (PortalDirectoryException e)
         {
            String errMsg = e.getLocalizedMessage ();
            LogoutException lex = new LogoutException (errMsg);
            lex.setErrorCode (e.getErrorCode ());
            throw lex;
         }
      }

   }

   /**
    * Returns the plain stored values under the same keys that setProperties reads. UseSSL is
    * included only when it is true, and null fields are left out.
    */
   public Properties getProperties ()
   {
      Properties props = new Properties ();
      if (null != m_sUsername)
         props.setProperty ("Username", m_sUsername);
      if (null != m_sPassword)
         props.setProperty ("Password", m_sPassword);
      if (m_bUseSSL)
         props.setProperty ("UseSSL", "true");
      if (null != m_sDirectory)
         props.setProperty ("Directory", m_sDirectory);
      return props;
   }

   /**
    * Absent keys set the fields to null. UseSSL can only turn SSL on; a missing or non-"true"
    * value leaves the current flag as it was.
    */
   public void setProperties (Properties properties)
   {
      m_sDirectory = properties.getProperty ("Directory");
      m_sUsername = properties.getProperty ("Username");
      
      m_sPassword = properties.getProperty ("Password");
      // With a GUID key present, the stored password is replaced by its encodePassword form, and
      // that form is what later authenticate calls send. A null Password together with a GUID
      // fails inside encodePassword.
      String sGUID = properties.getProperty ("GUID");
      if(sGUID != null)
      {
          GUID guidObject = new GUID(sGUID);
          m_sPassword = encodePassword(m_sPassword, guidObject);
      }

      String sTemp = properties.getProperty ("UseSSL");
      if (sTemp != null)
      {
         if (sTemp.equalsIgnoreCase ("true"))
            m_bUseSSL = true;
      }
   }

   /**
    * Gatekeeper for every wrapped call. It throws when not authenticated, reconnects a
    * disconnected session, and probes isValid when more than m_lValidateThreshold has passed since
    * the last check. It then stamps m_lLastUsed and returns the shared delegate.
    */
   private PortalDirectory getDirectory () throws PortalDirectoryException
   {
      PortalDirectory pd;
      if (isAuthenticated ())
      {
         // A session that checkTimeout disconnected is still authenticated. It is restored here
         // from the stored credentials so callers never see the idle disconnect.
         if (isDisconnected ())
         {
            if (D.isDebugEnabled (1))
            {
               MessageFormat mf =
                        new MessageFormat ("Re-connecting: [{0}] to directory [{1}]");
               D.log (mf.format (new Object []
               {
                        m_sUsername, m_sDirectory
               }), 1);
            }
            authenticate (m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
            m_lLastValid = System.currentTimeMillis ();
         }

         // For example, with the last check at t and the call at t+130000 ms, 130000 > 120000 so
         // the link is probed. A retry handler that set m_lLastValid to 0 always forces this
         // probe.
         long lCurTime = System.currentTimeMillis ();
         if ((lCurTime - m_lLastValid) > m_lValidateThreshold)
         {
            // Checks the live link. If the probe fails, the session is reauthenticated, and a
            // failed reauthentication propagates to the wrapper's retry loop.
            if (m_pd.isValid ())
            {
               m_lLastValid = lCurTime;
            }
            else
            {
               try
               {
                  if (D.isDebugEnabled (1))
                  {
                     MessageFormat mf =
                              new MessageFormat (
                                       "Re-authenticating: [{0}] to directory [{1}]");
                     D.log (mf.format (new Object []
                     {
                              m_sUsername, m_sDirectory
                     }), 1);
                  }
                  authenticate (m_sDirectory, m_sUsername, m_sPassword,
                           m_bUseSSL);
                  m_lLastValid = System.currentTimeMillis ();
               }
               catch (PortalDirectoryException ex)
               {
                  throw ex;
               }
            }
         }

         // Every successful pass refreshes the idle clock that checkTimeout reads.
         m_lLastUsed = System.currentTimeMillis ();
         pd = m_pd;
         return pd;
      }
      else
      {
         // Reached when no session exists. The exception is a PortalDirectoryException rather than
         // a PortalCommunicationException, so the retry loops rethrow it at once.
         ResourceBundle res = getResourceBundle ();
         throw new PortalDirectoryException (res
                  .getString ("Connection_is_not"));
      }
   }

   /**
    * Meant to be called periodically. It disconnects a link idle longer than the connection
    * timeout but keeps the authenticated state, so the next getDirectory reconnects. For example,
    * with a 5000 ms timeout and last use 6000 ms ago, the link is dropped.
    */
   public void checkTimeout () throws PortalDirectoryException
   {
      // A session whose password is in grace mode is never disconnected here.
      if (!isDisconnected () && !isPasswordExpired ())
      {
         long lCurTime = System.currentTimeMillis ();
         if ((lCurTime - m_lLastUsed) > m_lConnectionTimeout)
         {
            disconnect ();
         }
      }
   }

   /**
    * Lets a caller move the idle clock that checkTimeout uses, either to extend a session or to
    * force an earlier disconnect.
    */
   public void setLastUsed (long lLastUsed)
   {
      m_lLastUsed = lLastUsed;
   }

   /**
    * Returns null when the object has no GUID attribute. Otherwise the bytes are turned into a
    * String with the platform default charset, matching how setObjectGUID wrote them.
    */
   public String getObjectGUID (String sObject) throws PortalDirectoryException
   {
      byte[] baGUID = readByteArrayAttribute (sObject, GUID_ATTRIBUTE);
      String sObjectGUID = null;
      if (baGUID != null)
         sObjectGUID = new String (baGUID);
      return sObjectGUID;
   }

   /**
    * Reads structuralObjectClass, the single structural class that setObjectGUID and linkObjects
    * compare against portal, gadget and module.
    */
   public String getObjectType (String sObject) throws PortalDirectoryException
   {
      String sClass = readStringAttribute (sObject,
               "structuralObjectClass");
      return sClass;
   }

   /**
    * Pure string work with no directory call: returns everything after the first comma. For
    * example, "cn=a,ou=b,o=c" gives "ou=b,o=c", and a DN with no comma gives "". A null argument
    * throws.
    */
   public static String getObjectParent (String sObject)
   {
      String sParent = null;
      int index = -1;

      index = sObject.indexOf (',');
      if (index == -1)
         sParent = "";
      else
         sParent = sObject.substring (index + 1);
      return sParent;
   }

   /**
    * Case-insensitive membership test that returns the element as stored in the vector rather than
    * the argument, or null when absent. A null vector or a null element throws.
    */
   public static String containsString (Vector vStrings, String sString)
   {
      String sRet = null;
      String sTemp = null;
      Enumeration e = vStrings.elements ();
      if (e != null)
      {
         while (e.hasMoreElements ())
         {
            sTemp = (String) e.nextElement ();
            if (sTemp.equalsIgnoreCase (sString))
            {
               sRet = sTemp;
               break;
            }
         }
      }
      return sRet;
   }

   /**
    * AttrMapper.findClass gives the auxiliary class that carries the attribute. The class is
    * appended to objectClass (bClear false) only when compareStringAttribute says it is not
    * already there. If no class is found, nothing happens.
    */
   public void addAuxClass (String sObject, String sAttr)
            throws PortalDirectoryException
   {

      AttrMapper am = new AttrMapper ();
      String sClass = am.findClass (sAttr);
      if (sClass != null)
      {
         if (!compareStringAttribute (sObject,
                  "objectClass", sClass))
         {
            String[] sa = new String [1];
            sa [0] = sClass;
            writeMultiStringAttribute (sObject,
                     "objectClass", sa, false);
         }
      }
   }

   /**
    * Two phases. A single compareMultiStringAttribute check skips all work when the answer is
    * true. Otherwise objectClass is read, and the missing classes are gathered without duplicates
    * and written in one append.
    */
   public void addAuxClasses (String sObject, String[] saAttrs)
            throws PortalDirectoryException
   {

      AttrMapper am = new AttrMapper ();
      String sClass = null;
      Vector vClasses = new Vector ();
      for (int i = 0; i < saAttrs.length; i++)
      {
         sClass = am.findClass (saAttrs [i]);
         vClasses.add (sClass);
      }
      // The classes collected here go only to this compare. The vector is then replaced by the
      // object's current objectClass values.
      if (!compareMultiStringAttribute (sObject,
               "objectClass", vClasses))
      {

         vClasses =
                  readMultiStringAttribute (sObject,
                           "objectClass");
         if (vClasses == null)
         {
            ResourceBundle res = getResourceBundle ();
            throw new PortalDirectoryException (res
                     .getString ("Unable_to_read"));
         }
         boolean bWrite = false;
         Vector vNewClasses = new Vector ();
         for (int i = 0; i < saAttrs.length; i++)
         {
            sClass = am.findClass (saAttrs [i]);
            // Checks against both the existing classes and those already queued, so two attributes
            // that map to one class add it once.
            if (containsString (vClasses, sClass) == null)
            {
               if (containsString (vNewClasses, sClass) == null)
               {
                  vNewClasses.add (sClass);
                  bWrite = true;
               }
            }
         }
         if (bWrite)
         {
            String[] sa = new String [vNewClasses.size ()];
            for (int i = 0; i < vNewClasses.size (); i++)
            {
               sa [i] = (String) vNewClasses.elementAt (i);
            }
            writeMultiStringAttribute (sObject,
                     "objectClass", sa, false);
         }
      }
   }

   /**
    * Idempotent: an existing GUID is returned unchanged. Otherwise a new GUID string is generated,
    * stored as bytes in GUID_ATTRIBUTE, and returned.
    */
   public String setObjectGUID (String sObject)
            throws PortalDirectoryException
   {
      String sRetGUID = null;

      // First see if one is already set
      sRetGUID = getObjectGUID (sObject);

      // Entries other than portal, gadget and module need an auxiliary class that carries
      // GUID_ATTRIBUTE before the write will be accepted.
      if (sRetGUID == null)
      {
         D.log ("Set GUID for: " + sObject);

         // Get the class name for this object
         String sClass = getObjectType (sObject);

         // If it is not a portal, module or gadget, then add auxClass
         if ((sClass != null)
                  && !(sClass.equals (PORTAL_DIRECTORY_CLASS)
                           || sClass.equals (GADGET_DIRECTORY_CLASS)
                           || sClass.equals (MODULE_DIRECTORY_CLASS)))
         {
            addAuxClass (sObject, GUID_ATTRIBUTE);
         }

         GUID guid = new GUID ();
         String sGUID = guid.toString ();

         // Convert the GUID string into a byte array.
         byte[] baGUID = sGUID.getBytes ();

         // Written with the platform default charset, which getObjectGUID also uses to read the
         // value back.
         writeByteArrayAttribute (sObject, GUID_ATTRIBUTE, baGUID);
         sRetGUID = sGUID;
      }

      return sRetGUID;
   }

   /**
    * Returns the rights number of the first ACL value ending in "#scope#trustee#attr", compared
    * case-insensitively, or 0 if none matches. For example, "6#entry#cn=x,o=y#[All Attributes
    * Rights]" gives 6 for that trustee and attribute with bSubtree false.
    */
   public int readTrustee (String sObject, String sTrusteeObject,
                           String sAttr, boolean bSubtree)
            throws PortalDirectoryException
   {
      int iCurRights = 0;

      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      // A missing ACL attribute is treated as empty, so the result is 0 rather than an exception.
      if (vACLs == null)
         vACLs = new Vector ();

      String sTemp = null;
      String sScope = null;
      if (bSubtree)
         sScope = "subtree";
      else
         sScope = "entry";

      // check for a similar ACL
      StringBuffer sb = new StringBuffer ();
      sb.append ("#");
      sb.append (sScope);
      sb.append ("#");
      sb.append (sTrusteeObject);
      sb.append ("#");
      sb.append (sAttr);

      String sSearch = sb.toString ().toLowerCase ();
      String sStr = null;
      Enumeration e = vACLs.elements ();
      while (e.hasMoreElements ())
      {
         sTemp = (String) e.nextElement ();
         sStr = sTemp.toLowerCase ();
         if (sStr.endsWith (sSearch))
         {
            int i = sStr.indexOf ('#');
            if (i != -1)
            {
               // The rights are the digits before the first '#'. A value whose prefix is not
               // numeric makes Integer.valueOf throw NumberFormatException.
               iCurRights = Integer.valueOf (sStr.substring (0, i));

               break;
            }
         }
      }

      return iCurRights;
   }

   /**
    * Builds "rights#scope#trustee#attr". If an entry already exists for the same scope, trustee
    * and attribute, its rights are ORed in (unless bOverwrite) and that entry is replaced.
    * Otherwise the new string is appended. Nothing is written when the exact string is already
    * present.
    */
   public void addTrustee (String sObject, String sTrusteeObject,
                           String sAttr, int iRights, boolean bSubtree,
                           boolean bOverwrite) throws PortalDirectoryException
   {
      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      if (vACLs == null)
         vACLs = new Vector ();

      // Make sure that this trustee is not already configured
      String sTemp = null;
      String sScope = null;
      String sReplaceACL = null;
      // Scope is part of the key, so entry and subtree grants for one trustee are kept as separate
      // ACL values.
      if (bSubtree)
         sScope = "subtree";
      else
         sScope = "entry";

      // check for a similar ACL
      {
         StringBuffer sb = new StringBuffer ();
         sb.append ("#");
         sb.append (sScope);
         sb.append ("#");
         sb.append (sTrusteeObject);
         sb.append ("#");
         sb.append (sAttr);

         String sSearch = sb.toString ().toLowerCase ();
         String sStr = null;
         Enumeration e = vACLs.elements ();
         while (e.hasMoreElements ())
         {
            sTemp = (String) e.nextElement ();
            sStr = sTemp.toLowerCase ();
            if (sStr.endsWith (sSearch))
            {
               int i = sStr.indexOf ('#');
               if (i != -1)
               {
                  int iCurRights = Integer.valueOf (sStr.substring (0, i));
                  // For example, existing rights 2 and requested 4 give 6 without overwrite, and 4
                  // with overwrite.
                  if (!bOverwrite)
                     iRights |= iCurRights;
                  // Remembers the matched value as the string to replace, so the later write
                  // updates the entry in place instead of adding a second entry for the same key.
                  sReplaceACL = sStr;
                  break;
               }
            }
         }
      }

      StringBuffer sb = new StringBuffer ();
      sb.append (iRights);
      sb.append ("#");
      sb.append (sScope);
      sb.append ("#");
      sb.append (sTrusteeObject);
      sb.append ("#");
      sb.append (sAttr);

      String sACL = sb.toString ();
      // An identical ACL string means nothing changes, which makes repeated calls with the same
      // rights free.
      sTemp = containsString (vACLs, sACL);
      if (sTemp == null)
      {
         if (sReplaceACL != null)
            replaceStringAttributeValue (sObject, "ACL", sReplaceACL,
                     sACL);
         else
         {
            String[] sa = new String [1];
            sa [0] = sACL;
            writeMultiStringAttribute (sObject, "ACL", sa, false);
         }
      }
   }

   /**
    * Batch form that uses parallel arrays indexed by saTrusteeObject. Every other array must be at
    * least as long. Merged rights are written back into the caller's iaRights array.
    */
   public void addTrustees (String sObject, String[] saTrusteeObject,
                            String[] saAttr, int[] iaRights,
                            boolean[] baSubtree, boolean[] baOverwrite)
            throws PortalDirectoryException
   {
      int iSize = saTrusteeObject.length;

      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      // The ACL is read once, before the loop. Entries added earlier in the same batch are not
      // seen by the similar-ACL search.
      if (vACLs == null)
         vACLs = new Vector ();

      boolean bWriteIt = false;
      String sScope = null;
      String sTemp = null;
      Vector vAddACLs = new Vector ();
      StringBuffer sb = null;
      String sSearch = null;
      String sStr = null;
      for (int i = 0; i < iSize; i++)
      {
         if (baSubtree [i])
            sScope = "subtree";
         else
            sScope = "entry";

         // This batch form has no replace step. The merged string is appended and the older entry
         // for the same key stays in the attribute.
         if (!baOverwrite [i])
         {
            // check for a similar ACL
            sb = new StringBuffer ();
            sb.append ("#");
            sb.append (sScope);
            sb.append ("#");
            sb.append (saTrusteeObject [i]);
            sb.append ("#");
            sb.append (saAttr [i]);

            sSearch = sb.toString ().toLowerCase ();

            Enumeration e = vACLs.elements ();
            while (e.hasMoreElements ())
            {
               sTemp = (String) e.nextElement ();
               sStr = sTemp.toLowerCase ();
               if (sStr.endsWith (sSearch))
               {
                  int index = sStr.indexOf ('#');
                  if (index != -1)
                  {
                     int iCurRights = Integer.valueOf (sStr.substring (0,
                              index));
                     iaRights [i] |= iCurRights;
                     break;
                  }
               }
            }
         }

         sb = new StringBuffer ();
         sb.append (iaRights [i]);
         sb.append ("#");
         sb.append (sScope);
         sb.append ("#");
         sb.append (saTrusteeObject [i]);
         sb.append ("#");
         sb.append (saAttr [i]);

         String sACL = sb.toString ();
         sTemp = containsString (vACLs, sACL);
         if (sTemp == null)
         {
            sb = new StringBuffer ();
            sb.append ("Add Trustee to: ");
            sb.append (sObject);
            sb.append (" for: ");
            sb.append (sACL);
            D.log (sb.toString ());

            // vAddACLs removes duplicates within the batch, so a trustee listed twice with the
            // same final string is written once.
            sTemp = containsString (vAddACLs, sACL);
            if (sTemp == null)
            {
               vAddACLs.add (sACL);
               bWriteIt = true;
            }
         }
      }

      // All new values go out in one appending write, or no write at all when nothing is new.
      if (bWriteIt)
      {
         String[] sa = new String [vAddACLs.size ()];
         for (int i = 0; i < vAddACLs.size (); i++)
         {
            sa [i] = (String) vAddACLs.elementAt (i);
         }
         writeMultiStringAttribute (sObject, "ACL", sa, false);
      }
   }

   /**
    * Same flow as the array version, but it takes each trustee, attribute, rights, scope and
    * overwrite flag from a PortalACL. It merges into a local copy and leaves the PortalACL objects
    * untouched.
    */
   public void addTrustees (String sObject, PortalACL[] pa)
            throws PortalDirectoryException
   {
      int iSize = pa.length;

      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      if (vACLs == null)
         vACLs = new Vector ();

      boolean bWriteIt = false;
      String sScope = null;
      String sTemp = null;
      Vector vAddACLs = new Vector ();
      StringBuffer sb = null;
      String sSearch = null;
      String sStr = null;
      for (int i = 0; i < iSize; i++)
      {
         if (pa [i].getSubtree ())
            sScope = "subtree";
         else
            sScope = "entry";

         int iDesiredRights = pa [i].getRights ();

         if (!pa [i].getOverwrite ())
         {
            // check for a similar ACL
            sb = new StringBuffer ();
            sb.append ("#");
            sb.append (sScope);
            sb.append ("#");
            sb.append (pa [i].getObject ());
            sb.append ("#");
            sb.append (pa [i].getAttribute ());

            sSearch = sb.toString ().toLowerCase ();

            Enumeration e = vACLs.elements ();
            while (e.hasMoreElements ())
            {
               sTemp = (String) e.nextElement ();
               sStr = sTemp.toLowerCase ();
               if (sStr.endsWith (sSearch))
               {
                  int index = sStr.indexOf ('#');
                  if (index != -1)
                  {
                     int iCurRights = Integer.valueOf (sStr.substring (0,
                              index));
                     // The existing rights are ORed into the local value only. pa[i] keeps the
                     // rights it came in with.
                     iDesiredRights |= iCurRights;
                     break;
                  }
               }
            }
         }

         sb = new StringBuffer ();
         sb.append (iDesiredRights);
         sb.append ("#");
         sb.append (sScope);
         sb.append ("#");
         sb.append (pa [i].getObject ());
         sb.append ("#");
         sb.append (pa [i].getAttribute ());

         String sACL = sb.toString ();
         sTemp = containsString (vACLs, sACL);
         if (sTemp == null)
         {
            sb = new StringBuffer ();
            sb.append ("Add Trustee to: ");
            sb.append (sObject);
            sb.append (" for: ");
            sb.append (sACL);
            D.log (sb.toString ());

            sTemp = containsString (vAddACLs, sACL);
            if (sTemp == null)
            {
               vAddACLs.add (sACL);
               bWriteIt = true;
            }
         }
      }

      if (bWriteIt)
      {
         String[] sa = new String [vAddACLs.size ()];
         for (int i = 0; i < vAddACLs.size (); i++)
         {
            sa [i] = (String) vAddACLs.elementAt (i);
         }
         writeMultiStringAttribute (sObject, "ACL", sa, false);
      }
   }

   /**
    * Removes only the first ACL value whose lowercase form ends with "#scope#trustee#attr". The
    * removal passes the original-case string as stored. A missing or empty ACL does nothing.
    */
   public void removeTrustee (String sObject, String sTrusteeObject,
                              String sAttr, boolean bSubtree)
            throws PortalDirectoryException
   {
      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      if (vACLs != null && vACLs.size () > 0)
      {
         String sScope = null;
         if (bSubtree)
            sScope = "subtree";
         else
            sScope = "entry";

         StringBuffer sb = new StringBuffer ();
         sb.append ("#");
         sb.append (sScope);
         sb.append ("#");
         sb.append (sTrusteeObject);
         sb.append ("#");
         sb.append (sAttr);

         String sSearch = sb.toString ().toLowerCase ();
         String sTemp = null;
         String sStr = null;
         Enumeration e = vACLs.elements ();
         while (e.hasMoreElements ())
         {
            sTemp = (String) e.nextElement ();
            sStr = sTemp.toLowerCase ();
            if (sStr.endsWith (sSearch))
            {
               removeStringAttribute (sObject, "ACL", sTemp);
               break;
            }
         }
      }
   }

   /**
    * Removes every ACL value containing "#scope#trustee#" for any attribute. This is a substring
    * match, not an end-of-string match, so all of that trustee's grants at that scope are removed.
    */
   public void removeTrustee (String sObject, String sTrusteeObject,
                              boolean bSubtree) throws PortalDirectoryException
   {
      // Now, get the current ACLs
      Vector vACLs = readMultiStringAttribute (sObject, "ACL");
      if (vACLs != null && vACLs.size () > 0)
      {
         String sScope = null;
         if (bSubtree)
            sScope = "subtree";
         else
            sScope = "entry";

         StringBuffer sb = new StringBuffer ();
         sb.append ("#");
         sb.append (sScope);
         sb.append ("#");
         sb.append (sTrusteeObject);
         sb.append ("#");

         String sSearch = sb.toString ().toLowerCase ();
         String sTemp = null;
         String sStr = null;
         Enumeration e = vACLs.elements ();
         while (e.hasMoreElements ())
         {
            sTemp = (String) e.nextElement ();
            sStr = sTemp.toLowerCase ();
            // The loop keeps going after a match, so each matching value gets its own
            // removeStringAttribute call.
            if (sStr.indexOf (sSearch) != -1)
            {
               removeStringAttribute (sObject, "ACL", sTemp);
            }
         }
      }
   }

   /**
    * Case-insensitive check of objectClass through containsString.
    */
   public boolean verifyObjectClass (String sObject, String sClass)
            throws PortalDirectoryException
   {
      boolean bRet = false;
      Vector vClasses = readMultiStringAttribute (sObject,
               "objectClass");
      String sTemp = containsString (vClasses, sClass);
      if (sTemp != null)
         bRet = true;
      return bRet;
   }

   /**
    * Links the two objects through their OBJECT_LIST_ATTRIBUTE values and gives sObject1 read
    * rights on sObject2.
    */
   public void linkObjects (String sObject1, String sObject2)
            throws PortalDirectoryException
   {
      linkObjects (sObject1, OBJECT_LIST_ATTRIBUTE, sObject2,
               OBJECT_LIST_ATTRIBUTE, true);
   }

   /**
    * Adds sObject2 to sObject1's sAttr1 and sObject1 to sObject2's sAttr2, each only when missing.
    * Before each write, an auxiliary class is added for objects that are not portal, gadget or
    * module entries.
    */
   public void linkObjects (String sObject1, String sAttr1, String sObject2,
                            String sAttr2, boolean bGrantRights)
            throws PortalDirectoryException
   {
      // Make sure that each object is on the other objects List
      if (!compareStringAttribute (sObject1, sAttr1, sObject2))
      {
         // Get the class name for this object
         String sClass = getObjectType (sObject1);

         // If it is not a portal, module or gadget, then add auxClass
         if ((sClass != null)
                  && !(sClass.equals (PORTAL_DIRECTORY_CLASS)
                           || sClass.equals (GADGET_DIRECTORY_CLASS)
                           || sClass.equals (MODULE_DIRECTORY_CLASS)))
         {
            addAuxClass (sObject1, sAttr1);
         }

         // Appending a single value leaves the other list members in place.
         String[] sa = new String [1];
         sa [0] = sObject2;
         writeMultiStringAttribute (sObject1, sAttr1, sa, false);
      }

      if (!compareStringAttribute (sObject2, sAttr2, sObject1))
      {
         // Get the class name for this object
         String sClass = getObjectType (sObject2);

         // If it is not a portal, module or gadget, then add auxClass
         if ((sClass != null)
                  && !(sClass.equals (PortalConnection.PORTAL_DIRECTORY_CLASS)
                           || sClass.equals (PortalConnection.GADGET_DIRECTORY_CLASS) || sClass
                           .equals (PortalConnection.MODULE_DIRECTORY_CLASS)))
         {
            addAuxClass (sObject2, sAttr2);
         }

         String[] sa = new String [1];
         sa [0] = sObject1;
         writeMultiStringAttribute (sObject2, sAttr2, sa, false);
      }

      // The grant is entry scope (bSubtree false) and merges with existing rights, so a READ bit
      // is added without dropping other bits.
      if (bGrantRights)
      {
         // Now set rights for it
         addTrustee (sObject2, sObject1, ALL_ATTRIBUTES_RIGHTS,
                  RIGHTS_READ, false, false);
      }
   }

   /**
    * One-to-many form. sObject1 gets its auxiliary class once and its missing links in a single
    * write at the end. Each target in saObjects is checked, extended and written on its own.
    */
   public void linkObjects (String sObject1, String sAttr1,
                            String[] saObjects, String sAttr2,
                            boolean bGrantRights)
            throws PortalDirectoryException
   {
      // Get the class name for this object
      String sClass = getObjectType (sObject1);

      // If it is not a portal, module or gadget, then add auxClass
      if ((sClass != null)
               && !(sClass.equals (PortalConnection.PORTAL_DIRECTORY_CLASS)
                        || sClass.equals (PortalConnection.GADGET_DIRECTORY_CLASS) || sClass
                        .equals (PortalConnection.MODULE_DIRECTORY_CLASS)))
      {
         addAuxClass (sObject1, sAttr1);
      }

      // Make sure that each object is on the other objects List
      Vector vAdd = new Vector ();
      // Each pass makes two compare calls and possibly a type read, so a list of n targets costs
      // several round trips per target.
      for (int i = 0; i < saObjects.length; i++)
      {
         // Make sure this object is not already on the list
         if (!compareStringAttribute (sObject1, sAttr1, saObjects [i]))
         {
            vAdd.add (saObjects [i]);
         }

         // The back link on the target is written immediately, before the batch write to sObject1.
         if (!compareStringAttribute (saObjects [i], sAttr2, sObject1))
         {
            // Get the class name for this object
            sClass = getObjectType (saObjects [i]);

            // If it is not a portal, module or gadget, then add auxClass
            if ((sClass != null)
                     && !(sClass
                              .equals (PortalConnection.PORTAL_DIRECTORY_CLASS)
                              || sClass
                                       .equals (PortalConnection.GADGET_DIRECTORY_CLASS) || sClass
                              .equals (PortalConnection.MODULE_DIRECTORY_CLASS)))
            {
               addAuxClass (saObjects [i], sAttr2);
            }

            String[] sa = new String [1];
            sa [0] = sObject1;
            writeMultiStringAttribute (saObjects [i], sAttr2, sa, false);
         }

         if (bGrantRights)
         {
            // Now set rights for it
            addTrustee (saObjects [i], sObject1, ALL_ATTRIBUTES_RIGHTS,
                     RIGHTS_READ, false, false);
         }
      }

      // No write happens when every target was already on sObject1's list.
      if (vAdd.size () > 0)
      {
         // Now write it back
         String[] sa = new String [vAdd.size ()];
         vAdd.toArray (sa);
         writeMultiStringAttribute (sObject1, sAttr1, sa, false);
      }
   }

   /**
    * Counterpart of the two-argument linkObjects, using OBJECT_LIST_ATTRIBUTE on both sides.
    */
   public void unlinkObjects (String sObject1, String sObject2)
            throws PortalDirectoryException
   {
      unlinkObjects (sObject1, OBJECT_LIST_ATTRIBUTE, sObject2,
               OBJECT_LIST_ATTRIBUTE);
   }

   /**
    * Both lists are read before the DNs are normalized. Each side is removed only if its list
    * holds the other DN, matched case-insensitively. The read grant is then removed whether or not
    * a link existed.
    */
   public void unlinkObjects (String sObject1, String sAttr1, String sObject2,
                              String sAttr2) throws PortalDirectoryException
   {
      Vector vObjList1 = readMultiStringAttribute (sObject1, sAttr1);
      Vector vObjList2 = readMultiStringAttribute (sObject2, sAttr2);

      // Make sure they are on each others object list.
      sObject2 = normalizeObjectDN (sObject2);

      // Matching uses the normalized form of sObject2, and that same form is passed to
      // removeStringAttribute.
      if (vObjList1 != null && containsString (vObjList1, sObject2) != null)
         removeStringAttribute (sObject1, sAttr1, sObject2);

      // This reassignment also changes the trustee DN given to removeTrustee below.
      sObject1 = normalizeObjectDN (sObject1);

      if (vObjList2 != null && containsString (vObjList2, sObject1) != null)
         removeStringAttribute (sObject2, sAttr2, sObject1);

      // Now remove the rights for it
      removeTrustee (sObject2, sObject1, ALL_ATTRIBUTES_RIGHTS, false);
   }

   /**
    * Reflects the state found at the most recent login, or the value set through
    * setPasswordExpired.
    */
   public boolean isPasswordExpired ()
   {
      return m_bPasswordExpired;
   }

   public void setPasswordExpired (boolean bPasswordExpired)
   {
      m_bPasswordExpired = bPasswordExpired;
   }

   public String getGraceRemaining ()
   {
      return m_sGraceRemaining;
   }

   /**
    * Folds the GUID into an 8-byte key by XORing byte i with byte i+8, XORs each password byte
    * with key[i % 8], and joins byteAsHexString for each byte in upper case. The same password and
    * GUID always give the same output, which verifyPassword relies on.
    */
   private String encodePassword (String sPassword, GUID guid)
   {
       
       // Uses the platform default charset, so the output length follows the encoded byte count,
       // not the character count.
       byte[] baPassword = sPassword.getBytes ();
       byte[] baGUID = guid.bytes();
   
       // Reads indexes 0 to 15, so guid.bytes() must return at least 16 bytes or this throws
       // ArrayIndexOutOfBoundsException. The folded key is written into the first eight entries of
       // the array returned by guid.bytes().
       for(int i = 0; i < 8; i++)
       {
          baGUID[i] = (byte)(baGUID[i] ^ baGUID[i+8]);
       }
       
       int iLen = baPassword.length;
       // The key repeats every eight bytes. For example, password byte 9 uses key byte 1.
       for(int i=0; i<iLen; i++)
       {
          baPassword[i] = (byte)(baPassword[i] ^ baGUID[i%8]);
       }
       // An empty password gives an empty string, because neither loop runs.
       String sEncodedPassword = "";
       for(int i=0; i<iLen; i++)
       {
          sEncodedPassword += GUID.byteAsHexString(baPassword[i]);
       }
       
       return sEncodedPassword.toUpperCase();
   }

   /**
    * Without a GUID the password is compared exactly as given.
    */
   public boolean verifyPassword (String sObjectDN, String sPassword)
            throws PortalDirectoryException
   {
      return verifyPassword (sObjectDN, sPassword, null);
   }

   /**
    * The candidate is encoded with the same GUID that setPassword used, so the stored encoded
    * value can be matched by compareStringAttribute on userPassword.
    */
   public boolean verifyPassword (String sObjectDN, String sPassword, String sGUID)
         throws PortalDirectoryException
   {
      if(sGUID != null)
      {
         GUID guidObject = new GUID(sGUID);
         sPassword = encodePassword(sPassword, guidObject); 
      }
      return compareStringAttribute (sObjectDN,
            "userPassword", sPassword);
   }

   public void setPassword (String sObjectDN, String sOldPassword,
                            String sNewPassword) throws PortalDirectoryException
   {
      setPassword(sObjectDN, sOldPassword, sNewPassword, null);
   }

   /**
    * With a GUID, both passwords are encoded first. sOldPassword may be null and is then passed
    * through unchanged. Retry and connection checks come from setObjectPassword.
    */
   public void setPassword (String sObjectDN, String sOldPassword,
                            String sNewPassword, String sGUID) throws PortalDirectoryException
   {
      if(sGUID != null)
      {
         GUID guidObject = new GUID(sGUID);
         if(sOldPassword != null)
         {
            sOldPassword = encodePassword(sOldPassword, guidObject); 
         }
         sNewPassword = encodePassword(sNewPassword, guidObject); 
      }
      setObjectPassword (sObjectDN, sOldPassword, sNewPassword);
   }

   /**
    * Uses the object's own GUID as the key, so the object should already carry one, for example
    * from setObjectGUID. The encoded value replaces the attribute through writeStringAttribute.
    */
   public void setEncryptedAttribute (String sObjectDN, String sAttribute, String sValue)
      throws PortalDirectoryException
   {
      // Get the attribute GUID
      String sGUID = getObjectGUID(sObjectDN);
      GUID guidObject = new GUID(sGUID);     
      
      String sEncryptedValue = encodePassword (sValue, guidObject); 
      writeStringAttribute(sObjectDN, sAttribute, sEncryptedValue);
   }
   
   /**
    * Encodes the candidate with the object's GUID and compares it with the stored value, matching
    * what setEncryptedAttribute wrote.
    */
   public boolean verifyEncryptedAttribute (String sObjectDN, String sAttribute, String sValue)
            throws PortalDirectoryException
   {
      boolean bRet = false;
      
      // Get the attribute GUID
      String sGUID = getObjectGUID(sObjectDN);
      GUID guidObject = new GUID(sGUID);     
      
      String sEncryptedValue = encodePassword (sValue, guidObject); 
      bRet = compareStringAttribute(sObjectDN, sAttribute, sEncryptedValue);
      return bRet;
   }

   /**
    * Has an empty body; calling it does nothing.
    */
   public static void initSSLProvider ()
   {
   }

   public String getUsername ()
   {
      return m_sUsername;
   }

   public String getDirectoryAddress ()
   {
      return m_sDirectory;
   }

   /**
    * Replaces only the stored password. The live session is unchanged until the next authenticate,
    * reconnect or login.
    */
   public void setConnectionPassword (String sPassword)
   {
      m_sPassword = sPassword;
   }

   /**
    * Replaces * ( ) \ # / and " with a backslash and the character's hex code, for use inside
    * search filters. For example, "a*b(c)" becomes "a\2ab\28c\29". All other characters are copied
    * unchanged.
    */
   public static String escapeFilterStringValue (String sValue)
   {
      StringBuffer sb = new StringBuffer ();

      char[] ca = sValue.toCharArray ();
      String sTemp = null;
      for (int i = 0; i < ca.length; i++)
      {
         if (ca [i] == '*' || ca [i] == '(' || ca [i] == ')'
                  || ca [i] == '\\' || ca [i] == '#' || ca [i] == '/'
                  || ca [i] == '\"')
         {
            int iVal = ca [i];
            sb.append ("\\");

            // Integer.toHexString gives lowercase digits with no padding. Every character escaped
            // here has a two-digit code.
            sTemp = Integer.toHexString (iVal);
            sb.append (sTemp);
         }
         else
         {
            sb.append (ca [i]);
         }
      }

      return sb.toString ();
   }

   /**
    * Throws a localized PortalDirectoryException unless the vendor name contains a fixed substring
    * and the build number passes the numeric test below. A failed read of either attribute leaves
    * it null, which also leads to the throw.
    */
   public void validateDirectoryVersion ()
            throws PortalDirectoryException
   {
      String sVendor = null;
      String sVersion = null;
      boolean bThrow = true;
      try
      {
         // Both values are read from the entry with an empty DN through the normal retrying path,
         // so the connection must already be authenticated.
         sVendor = readStringAttribute ("", "vendorName");
         sVersion = readStringAttribute ("", "vendorVersion");
      }
      catch (PortalDirectoryException ex)
      {

      }

      if (sVendor != null && sVersion != null)
      {
         if (sVendor.indexOf ("Novell") != -1)
         {
            int indexEnd = -1;
            // The build text is the part between the first '(' and the next ')', or the whole
            // version when there is no '('. For example, "x (10410.2)" gives "10410.2", and an
            // unclosed "(90.1" gives "90.1".
            int indexStart = sVersion.indexOf ('(');
            if (indexStart != -1)
            {
               indexStart++;
               indexEnd = sVersion.indexOf (')', indexStart);
               if (indexEnd == -1)
                  indexEnd = sVersion.length ();
            }
            else
            {
               indexStart = 0;
               indexEnd = sVersion.length ();
            }

            // Only the part before the first '.' is parsed. A build with no '.' fails the check.
            String sBuildVersion = sVersion.substring (indexStart, indexEnd);
            int index = sBuildVersion.indexOf ('.');
            if (index != -1)
            {
               String sTemp = sBuildVersion.substring (0, index);
               try
               {
                  int iVer = Integer.parseInt (sTemp);
                  // Accepted ranges are 85 to 99 and 10300 or more. For example, "(90.1)" and
                  // "(10410.2)" pass, while "(100.2)" and "(4.0)" throw.
                  if (iVer >= 85 && iVer < 100)
                     bThrow = false;
                  else if (iVer >= 10300)
                     bThrow = false;
               }
               catch (NumberFormatException ex)
               {
               }
            }
         }

      }

      if (bThrow)
      {
         ResourceBundle res = getResourceBundle ();
         MessageFormat mf =
                  new MessageFormat (res.getString ("Invalid_version_0_1_"));
         String sMsg = mf.format (new Object [] {sVendor, sVersion});
         throw new PortalDirectoryException (sMsg);
      }
   }

   /**
    * Installs the attribute definitions first and the classes after, because the class MAY and
    * MUST lists name those attributes. Each definition is a fresh Hashtable of key to Vector,
    * handed to setSchemaAttributeDefinition or setSchemaClassDefinition. A failure stops the
    * remaining steps, except for bhGadget, whose class failure is ignored.
    */
   public void extendSchema () throws PortalDirectoryException
   {
      Hashtable htValues = null;
      Vector vValues = null;
      String sAttrName = null;
      String sClassName = null;

      // Use the Novell OID of: 2.16.840.1.113719.1.200.4
      // bhConfig
      htValues = new Hashtable ();
      // Every attribute block has the same keys: NUMERICOID, NAME, DESC, SYNTAX, optionally
      // SINGLE-VALUE, and the fast-sync flag. New attributes should follow this shape.
      sAttrName = CONFIG_RO_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.1");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Generic configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.40");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      // Sends the definition through the retrying wrapper. An existing definition is handled
      // however the delegate handles it.
      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhConfigRW
      htValues = new Hashtable ();
      sAttrName = CONFIG_RW_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.2");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Read/write configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.40");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhConfigSecretStore
      htValues = new Hashtable ();
      sAttrName = CONFIG_SS_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.3");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Secret configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.40");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhObjectGUID
      htValues = new Hashtable ();
      sAttrName = GUID_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.4");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Object GUID");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.40");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      // Single valued, matching setObjectGUID, which writes exactly one byte array.
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhObjectList
      htValues = new Hashtable ();
      sAttrName = OBJECT_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.5");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Object list");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhClassName
      htValues = new Hashtable ();
      sAttrName = CLASS_NAME_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.6");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Initial Java class name");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhArguments
      htValues = new Hashtable ();
      sAttrName = ARGUMENTS_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.7");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Arguments for initial Java class");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhInstanceClassName
      htValues = new Hashtable ();
      sAttrName = INSTANCE_CLASS_NAME_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.8");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Instance Java class name");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhInstanceArguments
      htValues = new Hashtable ();
      sAttrName = INSTANCE_ARGUMENTS_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.9");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Arguments for instance Java class");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhVersion
      htValues = new Hashtable ();
      sAttrName = VERSION_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.10");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Version string for NPS component");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhPackageName
      htValues = new Hashtable ();
      sAttrName = PACKAGE_NAME_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.12");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: Package file name");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.15");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhPortalDN
      htValues = new Hashtable ();
      sAttrName = PORTAL_DN_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.15");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues
               .add ("NPS Attribute: Distinguished name of the portal this object is registered in.");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("SINGLE-VALUE", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhModuleList
      htValues = new Hashtable ();
      sAttrName = MODULE_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.31");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of NPS modules linked to a module/gadget/portal");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhGadgetList
      htValues = new Hashtable ();
      sAttrName = GADGET_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.32");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of NPS gadgets linked to a module/gadget/portal");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhParentModuleList
      htValues = new Hashtable ();
      sAttrName = PARENT_MODULE_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.33");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of parent NPS modules");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhChildModuleList
      htValues = new Hashtable ();
      sAttrName = CHILD_MODULE_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.34");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of child NPS modules");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhTaskList
      htValues = new Hashtable ();
      sAttrName = TASK_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.35");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of RBS Tasks");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // bhCollectionList
      htValues = new Hashtable ();
      sAttrName = COLLECTION_LIST_ATTRIBUTE;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.4.36");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sAttrName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Attribute: List of RBS Collections");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("1.3.6.1.4.1.1466.115.121.1.12");
      htValues.put ("SYNTAX", vValues);
      vValues = new Vector ();
      vValues.add ("1");

      // fast sync
      htValues.put ("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);

      setSchemaAttributeDefinition (sAttrName, htValues);

      // Use the Novell OID of: 2.16.840.1.113719.1.200.6
      // bhPortalConfig
      htValues = new Hashtable ();
      // Auxiliary classes hold no structural identity of their own. addAuxClass attaches them
      // through AttrMapper so that ordinary entries can carry these attributes.
      sClassName = PORTAL_CONFIG_DIRECTORY_CLASS;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.1");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("AUXILIARY", vValues);

      // Lets an ordinary entry carry a configuration value, a GUID and an object list once this
      // class is attached.
      vValues = new Vector ();
      vValues.add (CONFIG_RO_ATTRIBUTE);
      vValues.add (GUID_ATTRIBUTE);
      vValues.add (OBJECT_LIST_ATTRIBUTE);
      htValues.put ("MAY", vValues);

      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      setSchemaClassDefinition (sClassName, htValues);

      // bhPortalConfigRW
      htValues = new Hashtable ();
      sClassName = "bhPortalConfigRW";
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.2");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Read/write configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("AUXILIARY", vValues);
      vValues = new Vector ();
      vValues.add ("bhConfigRW");
      htValues.put ("MAY", vValues);
      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      setSchemaClassDefinition (sClassName, htValues);

      // bhPortalConfigSecretStore
      htValues = new Hashtable ();
      sClassName = "bhPortalConfigSecretStore";
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.3");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Secret configuration store");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("AUXILIARY", vValues);
      vValues = new Vector ();
      vValues.add (CONFIG_SS_ATTRIBUTE);
      htValues.put ("MAY", vValues);
      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      setSchemaClassDefinition (sClassName, htValues);

      // bhPortal
      htValues = new Hashtable ();
      sClassName = PORTAL_DIRECTORY_CLASS;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.4");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Portal object");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("top");
      vValues.add ("ndsLoginProperties");
      htValues.put ("SUP", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("STRUCTURAL", vValues);
      vValues = new Vector ();
      vValues.add ("cn");
      vValues.add (CONFIG_RO_ATTRIBUTE);
      vValues.add (GUID_ATTRIBUTE);
      vValues.add (OBJECT_LIST_ATTRIBUTE);
      vValues.add (VERSION_ATTRIBUTE);
      vValues.add (MODULE_LIST_ATTRIBUTE);
      vValues.add (COLLECTION_LIST_ATTRIBUTE);
      htValues.put ("MAY", vValues);
      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      // X-NDS_CONTAINMENT lists the parent classes, the same set that isContainer recognises, and
      // X-NDS_NAMING makes cn the naming attribute.
      vValues = new Vector ();
      vValues.add (ORGANIZATION_DIRECTORY_CLASS);
      vValues.add (ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
      vValues.add (COUNTRY_DIRECTORY_CLASS);
      vValues.add (LOCALITY_DIRECTORY_CLASS);
      vValues.add (DOMAIN_DIRECTORY_CLASS);
      htValues.put ("X-NDS_CONTAINMENT", vValues);

      vValues = new Vector ();
      vValues.add ("cn");
      htValues.put ("X-NDS_NAMING", vValues);

      setSchemaClassDefinition (sClassName, htValues);

      // bhGadget
      htValues = new Hashtable ();
      sClassName = "bhGadget";
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.5");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Gadget object");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("top");
      htValues.put ("SUP", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("STRUCTURAL", vValues);
      vValues = new Vector ();
      vValues.add (INSTANCE_CLASS_NAME_ATTRIBUTE);
      htValues.put ("MUST", vValues);
      vValues = new Vector ();
      vValues.add ("cn");
      vValues.add (CONFIG_RO_ATTRIBUTE);
      vValues.add (GUID_ATTRIBUTE);
      vValues.add (OBJECT_LIST_ATTRIBUTE);
      vValues.add (CLASS_NAME_ATTRIBUTE);
      vValues.add (ARGUMENTS_ATTRIBUTE);
      vValues.add (INSTANCE_ARGUMENTS_ATTRIBUTE);
      vValues.add (VERSION_ATTRIBUTE);
      vValues.add (PACKAGE_NAME_ATTRIBUTE);
      vValues.add (PARENT_MODULE_LIST_ATTRIBUTE);
      vValues.add (TASK_LIST_ATTRIBUTE);
      htValues.put ("MAY", vValues);
      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      vValues = new Vector ();
      vValues.add (ORGANIZATION_DIRECTORY_CLASS);
      vValues.add (ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
      vValues.add (COUNTRY_DIRECTORY_CLASS);
      vValues.add (LOCALITY_DIRECTORY_CLASS);
      vValues.add (DOMAIN_DIRECTORY_CLASS);
      htValues.put ("X-NDS_CONTAINMENT", vValues);

      vValues = new Vector ();
      vValues.add ("cn");
      htValues.put ("X-NDS_NAMING", vValues);

      // Only this class definition has its exception caught and ignored, so a failure here does
      // not stop the bhModule definition below.
      try
      {
         setSchemaClassDefinition (sClassName, htValues);
      }
      catch (Exception ex)
      {
      }

      // bhModule
      htValues = new Hashtable ();
      sClassName = MODULE_DIRECTORY_CLASS;
      vValues = new Vector ();
      vValues.add ("2.16.840.1.113719.1.200.6.14");
      htValues.put ("NUMERICOID", vValues);
      vValues = new Vector ();
      vValues.add (sClassName);
      htValues.put ("NAME", vValues);
      vValues = new Vector ();
      vValues.add ("NPS Object Class: Module object");
      htValues.put ("DESC", vValues);
      vValues = new Vector ();
      vValues.add ("top");
      htValues.put ("SUP", vValues);
      vValues = new Vector ();
      vValues.add ("true");
      htValues.put ("STRUCTURAL", vValues);
      vValues = new Vector ();
      vValues.add ("cn");
      vValues.add (CONFIG_RO_ATTRIBUTE);
      vValues.add (GUID_ATTRIBUTE);
      vValues.add (GADGET_LIST_ATTRIBUTE);
      vValues.add (PARENT_MODULE_LIST_ATTRIBUTE);
      vValues.add (CHILD_MODULE_LIST_ATTRIBUTE);
      vValues.add (VERSION_ATTRIBUTE);
      vValues.add (PORTAL_DN_ATTRIBUTE);
      htValues.put ("MAY", vValues);
      vValues = new Vector ();
      vValues.add ("1");
      htValues.put ("X-NDS_NOT_CONTAINER", vValues);

      vValues = new Vector ();
      vValues.add (ORGANIZATION_DIRECTORY_CLASS);
      vValues.add (ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
      vValues.add (COUNTRY_DIRECTORY_CLASS);
      vValues.add (LOCALITY_DIRECTORY_CLASS);
      vValues.add (DOMAIN_DIRECTORY_CLASS);
      htValues.put ("X-NDS_CONTAINMENT", vValues);

      vValues = new Vector ();
      vValues.add ("cn");
      htValues.put ("X-NDS_NAMING", vValues);

      setSchemaClassDefinition (sClassName, htValues);

   }

   /**
    * Returns "cn=<name><suffix>,<container>" for a name not yet found by a one-level search of the
    * container. For example, "My Portal!" becomes "MyPortal", and if that name is taken a numeric
    * suffix is tried and increased by one until the search finds nothing.
    */
   public String getUniqueDN (String sName, String sContainer)
            throws PortalDirectoryException
   {

      // Strip out any invalid chars.  Keep letters and numbers.
      StringBuffer sbName = new StringBuffer ();
      if (sName == null)
         sName = "";
      // Only letters and digits survive. A null name is treated as empty.
      for (int i = 0; i < sName.length (); i++)
      {
         char ch = sName.charAt (i);
         if (Character.isLetterOrDigit (ch))
            sbName.append (ch);
      }
      // A name with no usable characters falls back to the current date as yyyyMMdd, so it is
      // never empty.
      if (sbName.length () == 0)
      {
         Date dt = new Date ();
         SimpleDateFormat df =
                  new SimpleDateFormat ("yyyyMMdd");
         sbName.append (df.format (dt));
      }

      // Make sure the name isn't longer than 50 characters.
      if (sbName.length () > 50)
         sbName.delete (50, sbName.length ());

      Vector vFound = null;
      String sExt = null;

      // generate a randomish number.
      Random randomNumber = new Random ();
      // The suffix seed comes from a fresh Random and the Java remainder, so it is between -999
      // and 999. It is used only after the bare name is found to be taken.
      int iExt = randomNumber.nextInt () % 1000;
      while (true)
      {
         // The value is inserted into the filter without escapeFilterStringValue, relying on the
         // earlier letter-and-digit filter. The filter tests name while the returned DN uses cn.
         StringBuffer sbFilter = new StringBuffer ("(name=");
         sbFilter.append (sbName.toString ());
         if (sExt != null)
            sbFilter.append (sExt);
         sbFilter.append (")");
         vFound =
                  searchDirectory (sContainer, sbFilter.toString (),
                           SEARCH_SCOPE_ONE);
         // The loop has no upper bound. It ends only when a search returns no entries, and
         // searchDirectory must return a non-null vector.
         if (vFound.size () == 0)
            break;

         // name exists. Try a different name
         sExt = Integer.toString (iExt++);
      }
      StringBuffer sbFullName = new StringBuffer ("cn=");
      sbFullName.append (sbName.toString ());
      if (sExt != null)
         sbFullName.append (sExt);
      sbFullName.append (",");
      sbFullName.append (sContainer);
      return sbFullName.toString ();
   }

   /**
    * Appends sValue only when compareStringAttribute reports it absent, so a value is never
    * duplicated.
    */
   public void addStringAttributeValue (String sObject, String sAttribute,
                             String sValue)
            throws PortalDirectoryException
   {
      if(!compareStringAttribute (sObject, sAttribute, sValue))
      {
         String[] sa = new String [1];
         sa [0] = sValue;
         writeMultiStringAttribute (sObject, sAttribute, sa, false);
      }
   }
   /**
    * Static, case-insensitive lookup of the first attribute with the given name in a vector of
    * PortalObjectAttribute. Returns null for a null vector or when no name matches.
    */
   public static PortalObjectAttribute lookupAttribute (Vector vPOAs, String sAttrName)
   {
   	PortalObjectAttribute poaRet = null;
   	PortalObjectAttribute poa = null;
   	if(vPOAs != null)
   	{
   	    for(int i = 0; i < vPOAs.size(); i++)
   	    {
   	        poa = (PortalObjectAttribute)vPOAs.elementAt(i);
   	        if(sAttrName.equalsIgnoreCase(poa.getName()))
   	        {
   	            poaRet = poa;
   	            break;
   	        }
   	    }
   	}
   	return poaRet;
   }
     

   /*
    *  PortalDirectory implementation.
    */
   public void authenticate (String sDirectory, String sUsername,
                             String sPassword, boolean bUseSSL)
            throws PortalDirectoryException
   {
      // The credentials are stored before the first attempt, so getDirectory's later reconnects
      // use them even if this call fails. Communication failures are retried up to m_iRetryCount
      // times, and any other PortalDirectoryException propagates at once.
      m_sUsername = sUsername;
      m_sPassword = sPassword;
      m_sDirectory = sDirectory;
      m_bUseSSL = bUseSSL;

      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            m_pd.authenticate (m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            // Zeroing the validation time makes the next getDirectory probe the link.
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Reached only after a successful attempt, because the final failure throws before this
      // line.
      m_lLastUsed = System.currentTimeMillis ();
   }

   /**
    * One attempt with the stored credentials, without retries or the validation stamp.
    */
   public void rawAuthenticate () throws PortalDirectoryException
   {
      m_pd.authenticate (m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
      m_lLastUsed = System.currentTimeMillis ();
   }

   /**
    * Pass-throughs to the delegate. They skip getDirectory, so they work whether or not a session
    * exists.
    */
   public void unauthenticate () throws PortalDirectoryException
   {
      m_pd.unauthenticate ();
   }

   /**
    * Used by checkTimeout. The authenticated state stays, so getDirectory can reconnect later.
    */
   public void disconnect () throws PortalDirectoryException
   {
      m_pd.disconnect ();
   }

   public boolean isAuthenticated ()
   {
      return m_pd.isAuthenticated ();
   }

   public boolean isDisconnected ()
   {
      return m_pd.isDisconnected ();
   }

   public boolean isValid () throws PortalDirectoryException
   {
      return m_pd.isValid ();
   }

   /**
    * Pattern shared by every wrapper below: getDirectory, then the delegate call. A
    * PortalCommunicationException zeroes m_lLastValid and retries, and the third one is rethrown.
    * Other exceptions, including getDirectory's not-authenticated error, end the call at once.
    */
   public String readStringAttribute (String sObject, String sAttribute)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.readStringAttribute (sObject, sAttribute);
         }
         catch (PortalCommunicationException ex)
         {
            // Zeroing m_lLastValid makes the next getDirectory run isValid and reauthenticate if
            // needed before the retry.
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * May return null when the attribute is missing. Callers such as readTrustee, addTrustee and
    * addAuxClasses check for that.
    */
   public Vector readMultiStringAttribute (String sObject, String sAttribute)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.readMultiStringAttribute (sObject, sAttribute);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * getObjectGUID depends on a null return here to mean that no GUID is set.
    */
   public byte[] readByteArrayAttribute (String sObject, String sAttribute)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.readByteArrayAttribute (sObject, sAttribute);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   public Vector readMultiByteArrayAttribute (String sObject, String sAttribute)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.readMultiByteArrayAttribute (sObject, sAttribute);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * Fills the PortalObjectAttribute entries of vAttributes in place, which is how login reads the
    * grace counters.
    */
   public void readAttributes (String sObject, Vector vAttributes)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.readAttributes (sObject, vAttributes);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void readAttributes (String sObject, Hashtable htAttributes)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.readAttributes (sObject, htAttributes);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public Hashtable readAttributes (String sObject)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.readAttributes (sObject);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * A repeated attempt resends the same write, so the delegate's write must tolerate running
    * again after a partial failure.
    */
   public void writeStringAttribute (String sObject, String sAttribute,
                                     String sValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.writeStringAttribute (sObject, sAttribute, sValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * bClear false appends to the existing values. The ACL, link and objectClass helpers above all
    * use that mode.
    */
   public void writeMultiStringAttribute (String sObject, String sAttribute,
                                          String[] saValues, boolean bClear)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.writeMultiStringAttribute (sObject, sAttribute, saValues,
                     bClear);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void writeByteArrayAttribute (String sObject, String sAttribute,
                                        byte[] baValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.writeByteArrayAttribute (sObject, sAttribute, baValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void writeMultiByteArrayAttribute (String sObject,
                                             String sAttribute,
                                             Vector vbaValues, boolean bClear)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.writeMultiByteArrayAttribute (sObject, sAttribute, vbaValues,
                     bClear);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void writeAttributes (String sObject, Vector vAttributes)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.writeAttributes (sObject, vAttributes);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void deleteStringAttributeValue (String sObject, String sAttribute,
                                           String sValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.deleteStringAttributeValue (sObject, sAttribute, sValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void deleteByteArrayAttributeValue (String sObject,
                                              String sAttribute,
                                              byte[] baValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.deleteByteArrayAttributeValue (sObject, sAttribute, baValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * Swaps one stored value for another. addTrustee uses it to update rights for an existing ACL
    * key.
    */
   public void replaceStringAttributeValue (String sObject, String sAttribute,
                                            String sValue, String sNewValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.replaceStringAttributeValue (sObject, sAttribute, sValue,
                     sNewValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void replaceByteArrayAttributeValue (String sObject,
                                               String sAttribute,
                                               byte[] baValue,
                                               byte[] baNewValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.replaceByteArrayAttributeValue (sObject, sAttribute, baValue,
                     baNewValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * Boolean convenience form that maps true to SEARCH_SCOPE_SUB and false to SEARCH_SCOPE_ONE. It
    * cannot request a base-only search.
    */
   public Vector searchDirectory (String sBase, String sFilter,
                                  boolean bSubtree)
            throws PortalDirectoryException
   {
      int iScope;
      if (bSubtree)
         iScope = SEARCH_SCOPE_SUB;
      else
         iScope = SEARCH_SCOPE_ONE;

      return searchDirectory (sBase, sFilter, iScope);
   }

   /**
    * Returns the delegate's result vector. getUniqueDN reads its size to decide whether a name is
    * free.
    */
   public Vector searchDirectory (String sBase, String sFilter, int iScope)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.searchDirectory (sBase, sFilter, iScope);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   public Hashtable searchDirectory (String sBase, String sFilter, int iScope,
                                     Vector vAttributes, int iCountLimit,
                                     int iTimeLimit)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.searchDirectory (sBase, sFilter, iScope, vAttributes,
                     iCountLimit, iTimeLimit);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * Removes one value of the attribute. removeTrustee and unlinkObjects call it with the exact
    * stored string.
    */
   public void removeStringAttribute (String sObject, String sAttribute,
                                      String sValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.removeStringAttribute (sObject, sAttribute, sValue);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void createObject (String sObject, String sClass, Vector vAttrs)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.createObject (sObject, sClass, vAttrs);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void deleteObject (String sObject)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.deleteObject (sObject);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void renameObject (String sObjectDN, String sNewObjectDN)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.renameObject (sObjectDN, sNewObjectDN);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * Asks the delegate for the directory's canonical form of a DN. unlinkObjects uses it before
    * matching list values.
    */
   public String normalizeObjectDN (String sObjectDN)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.normalizeObjectDN (sObjectDN);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * The boolean that most helpers use to decide whether a write is needed. A communication
    * failure is retried rather than read as false.
    */
   public boolean compareStringAttribute (String sObjectDN, String sAttribute,
                                          String sValue)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.compareStringAttribute (sObjectDN, sAttribute, sValue);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return false;
   }

   public boolean compareMultiStringAttribute (String sObjectDN,
                                               String sAttribute,
                                               Vector vValues)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd
                     .compareMultiStringAttribute (sObjectDN, sAttribute, vValues);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return false;
   }
   /**
    * Passes the values on unchanged. Any GUID encoding has already been applied by setPassword.
    */
   public void setObjectPassword (String sObjectDN, String sOldPassword,
                                  String sNewPassword)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.setObjectPassword (sObjectDN, sOldPassword, sNewPassword);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * Exposes the delegate's underlying connection object, after the same validation and reconnect
    * as any other call.
    */
   public Object getBaseConnection () throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.getBaseConnection ();
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   public Hashtable getSchemaClassDefinition (String sClassname)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.getSchemaClassDefinition (sClassname);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   public Hashtable getSchemaAttributeDefinition (String sAttrname)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.getSchemaAttributeDefinition (sAttrname);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * Called once per attribute by extendSchema.
    */
   public void setSchemaAttributeDefinition (String sAttrname, Hashtable htValues)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.setSchemaAttributeDefinition (sAttrname, htValues);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   public void setSchemaClassDefinition (String sClassname, Hashtable htValues)
            throws PortalDirectoryException
   {

      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            pd.setSchemaClassDefinition (sClassname, htValues);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
   }

   /**
    * iRet stays 0 only if the loop ends without a successful call. Here the loop always returns or
    * throws first.
    */
   public int getEffectiveRights (String sObjectDN, String sTrusteeDN,
                                  String sAttribute)
            throws PortalDirectoryException
   {
      int iRet = 0;

      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            iRet = pd.getEffectiveRights (sObjectDN, sTrusteeDN, sAttribute);
            break;
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }
      return iRet;
   }

   /**
    * Sorted or virtual search form. Its arguments are passed unchanged to the delegate inside the
    * same retry loop.
    */
   public Vector searchDirectory (String sBase, String sFilter, int iScope,
                                  int iTimeLimit, Vector vSortAttributes,
                                  Vector vReturnAttributes,
                                  PortalVirtualSearch pvs)
            throws PortalDirectoryException
   {
      for (int i = 0; i < m_iRetryCount; i++)
      {
         try
         {
            PortalDirectory pd = getDirectory ();

            return pd.searchDirectory (sBase, sFilter, iScope, iTimeLimit,
                     vSortAttributes, vReturnAttributes, pvs);
         }
         catch (PortalCommunicationException ex)
         {
            m_lLastValid = 0;
            if (i >= m_iRetryCount - 1)
            {
               throw ex;
            }
         }
      }

      // Should never get to this point
      return null;
   }

   /**
    * Goes straight to the delegate without getDirectory, so binary attribute names can be
    * registered before login.
    */
   public void addBinaryAttributes (Vector vAttrs)
   {
      m_pd.addBinaryAttributes (vAttrs);
   }

	/**
	 * Returns the user class
	 * @return String
	 */
	public static String getUserClass()
	{
		return m_sUserClass;
	}

	/**
	 * Sets the user class
	 * @param sUserClass The user class to set
	 */
	public static void setUserClass(String sUserClass)
	{
		// A null argument restores the default user class instead of storing null.
		if(sUserClass == null)
			m_sUserClass = "inetOrgPerson";
		else
			m_sUserClass = sUserClass;
	}
	
	/**
	 * Caches the bundle in a transient field, so the first lookup after construction or
	 * deserialization fetches it from AuthenticationManager.
	 */
	private ResourceBundle getResourceBundle()
	{
		if(m_res == null)
		{
			m_res = AuthenticationManager.getResourceBundle();
		}
		return m_res;
	}
	
	/**
	 * Case-insensitive test against the five container classes that extendSchema lists as allowed
	 * parents. A null class name throws.
	 */
	public boolean isContainer(String sClass)
	{
		boolean bRet = false;
	
		if(sClass.equalsIgnoreCase(COUNTRY_DIRECTORY_CLASS) ||
				sClass.equalsIgnoreCase(LOCALITY_DIRECTORY_CLASS) ||
				sClass.equalsIgnoreCase(ORGANIZATION_DIRECTORY_CLASS) ||
				sClass.equalsIgnoreCase(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS) ||
				sClass.equalsIgnoreCase(DOMAIN_DIRECTORY_CLASS))
			bRet = true;
		return bRet;
	}
}
