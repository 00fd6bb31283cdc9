package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.sessionManager.PortalSession;

/**
 * CMStore:
 * Secret Store implementation that uses LDAP for all persistance.
 *
 * No Parameters Required
 */
public class CMStore implements StoreSS
{
	public  static ObjectConfig m_publicConfigMgr = null;

   private static final String ssAttr = "bhConfigSecretStore";
   private static final String ssID = new String("SecretStore");

   private ObjectConfig configMgr = null;
   private java.util.Vector theRecords = null;
   private int enumCount = 0;
   
	/**
	 * Writes data to the secret store.  This data will only be retievable by the authenticated control center user.
	 * @param session The Control Center session object
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @param data The data to be written to the secret store
	 * @see #getCredentials( PortalSession session, String gadgetID, String tag )
	 */	
   public void putCredentials( PortalSession session, String gadgetID, String tag, byte[] data )
   {
      configMgr = getConfigMgr( session );
      // Records are keyed by the hash codes of gadgetID and tag, so two distinct ids or tags with
      // equal hashes address the same record.
      ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
      ocr.setRecordData( data );
      com.novell.nps.authentication.PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );
      try {
         configMgr.writeRecord( pc, ocr );
         // Re-reading after the write refreshes the cached ObjectConfig so later getCredentials
         // calls on the session see the new value.
         configMgr.read( pc );
      } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
      }
   }

	/**
	 * Writes data to the secret store.  This data will only be retievable by the user in the directory named by <code>sObjectDN</code>.
	 * @param pc The portal connection
	 * @param sObjectDN The distinguished name of the user's object in the dirctory
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @param data The data to be written to the secret store
	 * @see #getCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag )
	 */	
   public void putCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag, byte[] data )
   throws PortalDirectoryException
   {
      ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
      ocr.setRecordData( data );
	  ObjectConfig oc = new ObjectConfig( ConfigManager.getPCOID(), sObjectDN, ssAttr );
	  // The auxiliary class is added to the object before writing so that the store attribute can
	  // be held on it.
	  pc.addAuxClass( sObjectDN, ssAttr );
	  oc.writeRecord( pc, ocr );
   }
   
	/**
	 * Retrieves secure data from the user's secret store.
	 * @param session The Control Center session object
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @return The secret data
	 * @see #putCredentials( PortalSession session, String gadgetID, String tag, byte[] data )
	 */	
   public byte[] getCredentials( PortalSession session, String gadgetID, String tag )
   {
      configMgr = getConfigMgr( session );
      ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
	
      // Served from the session's cached copy without reading the directory again.
      ObjectConfigRecord result = configMgr.getRecord( ocr );
      if ( result != null ) {
         return result.getRecordData();
      } else {
         return null;
      }
   }

	/**
	 * Retrieves secure data from the user's secret store.
	 * @param pc The portal connection
	 * @param sObjectDN The distinguished name of the user's object in the dirctory
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @return The secret data
	 * @see #putCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag, byte[] data )
	 * @exception com.novell.nps.authentication.PortalDirectoryException Thrown if read fails
	 */	
   public byte[] getCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag )
   throws PortalDirectoryException
   {
      ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
      ObjectConfig oc = new ObjectConfig( ConfigManager.getPCOID(), sObjectDN, ssAttr );
      // This variant always reads from the directory, so it reflects writes made through other
      // sessions.
      oc.read( pc );
      ObjectConfigRecord result = oc.getRecord( ocr );
      if ( result != null ) 
         return result.getRecordData();
      else 
         return null;
   }

	/**
	 * Removes secure data from the user's secret store.
	 * @param session The Control Center session object
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @see #putCredentials( PortalSession session, String gadgetID, String tag, byte[] data )
	 */	
  
   public void removeCredentials( PortalSession session, String gadgetID, String tag )
   {
      com.novell.nps.authentication.PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );
	
      configMgr = getConfigMgr( session );
	  ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
      try {
	      configMgr.deleteRecord( pc, ocr );
		  // Reloads the cache so the deleted record is not returned from the session copy.
		  configMgr.read( pc );
		 
      } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
      }
   }

	/**
	 * Removes secure data from the user's secret store.
	 * @param pc The portal connection
	 * @param sObjectDN The distinguished name of the user's object in the dirctory
	 * @param gadgetID The gadget id from the manifest file
	 * @param tag The name used by the gadget to access the data
	 * @see #putCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag, byte[] data )
	 * @exception com.novell.nps.authentication.PortalDirectoryException Thrown if delete fails
	 */	   
  
   public void removeCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String tag )
   throws PortalDirectoryException
   {
      ObjectConfigRecord ocr = new ObjectConfigRecord( ssID, gadgetID.hashCode(), tag.hashCode(), 0 );
      ObjectConfig oc = new ObjectConfig( ConfigManager.getPCOID(), sObjectDN, ssAttr );
      oc.deleteRecord( pc, ocr );
   }
   
	/**
	 * Starts enumerating all the objects in the store.
	 * @param session The Control Center session object
	 *
	 */	      
   public void startEnumeration( PortalSession session )
   {
		configMgr = getConfigMgr( session );
		// Takes a snapshot from the cached config; getNextElement walks it by index until it is
		// exhausted.
		theRecords = configMgr.getRecords();
		enumCount = 0;
   }
   
	/**
	 * Returns the next object in the enumeration.  Null is returned when
	 * the enumeration runs out of elements.  The startEnumration function
	 * must be called before using this function.
	 * @param session The Control Center session object
	 *
	 */	    
   public com.novell.nps.authentication.sso.StoreEnumObject getNextElement( PortalSession session )
   {
		StoreEnumObject newObj = null;
		// Returns null before startEnumeration has been called, as theRecords is still null.
		if ( (theRecords != null) && (enumCount < theRecords.size()) )
		{
			ObjectConfigRecord ocr = (ObjectConfigRecord)theRecords.get( enumCount );
			enumCount++;
			newObj = new CMStoreEnum( ocr );
		}
		return newObj;
   }
   
	/**
	 * Updates the object in the secret store.
	 * @param session The Control Center session object
	 * @param newObject The updated object
	 */	      
   public void updateElement( PortalSession session, StoreEnumObject newObject )
   {
		CMStoreEnum theData = (CMStoreEnum)newObject;
		com.novell.nps.authentication.PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );
	
		configMgr = getConfigMgr( session );
	    try {
		        // Unlike putCredentials the cache is not re-read here, so the session copy may lag
		        // the directory.
		        configMgr.writeRecord( pc, theData.theRecord );
      } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
      }
   }

	/**
	 * Removes the object from the secret store.
	 * @param session The Control Center session object
	 * @param newObject The object to be removed
	 */	          
   public void removeElement( PortalSession session, StoreEnumObject newObject )
   {
		CMStoreEnum theData = (CMStoreEnum)newObject;
		com.novell.nps.authentication.PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );

		configMgr = getConfigMgr( session );
	    try {
		        configMgr.deleteRecord( pc, theData.theRecord );
      } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
      }
   }
   
	/**
	 * Gets the maximum size an individual item can be when storing items
	 * in the secret store.  
	 * @return The maximum supported size.
	 */	             
   public int getMaxSupportedSize()
   {
      // A fixed limit in bytes per stored item.
      return 64000;
   }
   
	/**
	 * Performs secret store cleanup when the user logs out.  This
	 * method removes the cached secret store object from the session.
	 */	                
   public void logout( PortalSession session )
   {
	  // Dropping the cached ObjectConfig makes the next getConfigMgr call read the directory
	  // again.
	  session.removeAttribute( ssID );
   }
   
	/**
	 * Creates a ObjectConfig object to be used by the secret store.  This
	 * also caches the object in the session using the Secret Store ID as
	 * the key value.
	 * @param session The Control Center session object.
	 * @return A valid ObjectConfig objet.
	 */	            
   public ObjectConfig getConfigMgr( PortalSession session )
   {
      ObjectConfig configMgr = null;
	  String authState =  com.novell.nps.authentication.AuthenticationManager.getAuthenticationState( session );
	  // Logged-out sessions share one static ObjectConfig created from the first such session's
	  // user name; it is built once and never refreshed.
	  if ( authState.equals( "StateLoggedOut" ) )
      {
         if ( m_publicConfigMgr == null ) {
         	 PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );
			 m_publicConfigMgr = new ObjectConfig( ConfigManager.getPCOID(), session.getUserName(), ssAttr );
             try {
                 m_publicConfigMgr.read( pc );
             } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
               }
         }
         return m_publicConfigMgr;
      }
      // Each logged-in session caches its own ObjectConfig under the SecretStore key.
      configMgr = (ObjectConfig)session.getAttribute( ssID );
      if ( configMgr == null ) {
      	  PortalConnection pc = com.novell.nps.authentication.AuthenticationManager.getConnection( session );
          configMgr = new ObjectConfig( ConfigManager.getPCOID(), session.getUserName(), ssAttr );
          try {
             // If the read fails the empty config is still cached, so lookups return null until
             // logout clears it.
             configMgr.read( pc );
          } catch ( com.novell.nps.authentication.PortalDirectoryException pde ) {
          }
          session.setAttribute( ssID, configMgr );
      }
      return configMgr;
   }
   
}
