package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ldap.jndi.LDAPNamespaceImpl;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;

/**
 * This class provides the ability to create an {@link AdminNamespace AdminNamespace}
 * implementation.
 */
public class AdminNamespaceFactory {

    /** Reference to the NDSNamespaceImpl class. */
    private static Class NDSNamespaceImplClass = null;

    /**
     * Constant used to indicate that the creation of an LDAP AdminNamespace is desired.
     */
    public static final int LDAP_NAMESPACE = 1;

    /**
     * Constant used to indicate that the creation of an NDS AdminNamespace is desired.
     */
    public static final int NDS_NAMESPACE = 2;
      
    /**
     * Created lazily on first failure and then shared by every static method.
     */
    private static SimpleSPIException nsSpiException = null;
    
    /**
     * Constructs an AdminNamespace based on the specified type.
     *
     * @param NamespaceType the namespace type to use
     * @return AdminNamespace
     * @throws SPIException 
     */
    public static AdminNamespace createAdminNamespace(int NamespaceType) throws SPIException
    {
        // Every failure, including Errors and RuntimeExceptions, leaves through
        // resolveSPIException as an SPIException.
        try {
            AdminNamespace ns = null;

            switch ( NamespaceType )
            {
                case LDAP_NAMESPACE:
                     ns = new LDAPNamespaceImpl();
                    break;

                case NDS_NAMESPACE:
                    // Resolving the class by name first makes a missing NDS implementation fail as
                    // NoClassDefFoundError inside the try, so it is wrapped like any other
                    // failure.
                    if( NDSNamespaceImplClass == null ) {
                        NDSNamespaceImplClass = ndsNamespaceImplClassCache == null ? ( ndsNamespaceImplClassCache = loadClass( "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl" ) ) : ndsNamespaceImplClassCache;
                    }
                    // The instance is still built by direct construction, not from the loaded
                    // Class.
                    ns = new NDSNamespaceImpl(null);
                    break;

                default:
                    // Any type other than 1 or 2 ends here and reaches the caller wrapped as an
                    // SPIException.
                    throw new Exception("Invalid type");
            }
            return ns;
        } catch (Throwable tex) {     
            throw resolveSPIException(tex);
        }
    }
  
      /**
     * Returns the NDS tree name associated with the ID.
     * 
     *@param treeAddressID - the NDS tree address ID
     *@return the NDS tree name associated with the ID
	 * @throws SPIException 
     */
     public static String getNDSTreeNameFromID(String treeAddressID) throws SPIException {
          try{
               // Same class check as createAdminNamespace before calling the static NDS method.
               if( NDSNamespaceImplClass == null ) {
	                NDSNamespaceImplClass = ndsNamespaceImplClassCache == null ? ( ndsNamespaceImplClassCache = loadClass( "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl" ) ) : ndsNamespaceImplClassCache;
	           }
               
               String rStr = NDSNamespaceImpl.getTreeNameFromID(treeAddressID);
               return rStr;
          } catch (Throwable tex) {
               throw resolveSPIException(tex);
          }
     }
	
     /**
     * Returns the connected NDS address associated with the ID.
     * 
     *@param treeAddressID - the NDS tree address ID
     *@return the connected NDS address associated with the ID
	 * @throws SPIException 
     */
     public static String getNDSConnectedAddressFromID(String treeAddressID) throws SPIException {
          try{
               if( NDSNamespaceImplClass == null ) {
	                NDSNamespaceImplClass = ndsNamespaceImplClassCache == null ? ( ndsNamespaceImplClassCache = loadClass( "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl" ) ) : ndsNamespaceImplClassCache;
	           }
               return NDSNamespaceImpl.getConnectedAddressFromID(treeAddressID);
          } catch (Throwable tex) {
               throw resolveSPIException(tex);
          }
	}
    	
     /**
     * Initialize the secure NCP connections for the given trees.
     * 
     * @param IWillNotUseThisMethod - flag passed on to the namespace implementation
     * @param ndsns - the namespace impl
     * @param treeList - list of trees
     * @throws SPIException for non NDSNamespaceImpl implementations
     */
     public static void initializeSecureNCPTrees(
          boolean IWillNotUseThisMethod,
          NDSNamespace ndsns,
          String[] treeList )
          throws SPIException {
          
          // Only NDSNamespaceImpl supports secure NCP set-up; other implementations get an spi26
          // exception.
          if( ndsns instanceof NDSNamespaceImpl ){
               ((NDSNamespaceImpl)ndsns).initializeSecureNCPTrees( IWillNotUseThisMethod, treeList );
          } else {
               if( nsSpiException == null ) {
                    nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
               }
               throw nsSpiException.newException("spi26","invalid namespace implementation");
          }
     }	
         
     /**
	 * Returns a valid SPIException.
	 * 
	 * An SPIException passes through, other throwables are wrapped.
	 * 
	 * @param tex
	 * @return the resulting SPIException
	 */
     private static SPIException resolveSPIException(Throwable tex) {
          // Lazy creation of the shared exception factory; with no synchronisation two threads may
          // each build one.
          if( nsSpiException == null ) {
               nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
          }

          SPIException spie = null;
          // SPIExceptions pass through unchanged so their original error code is kept.
          if( tex instanceof SPIException ) {
               spie = (SPIException)tex;
          } else {
               String xtraMsg;
               // Runtime problems and Errors use toString, which includes the class name, because
               // their message may be null.
               if( (tex instanceof RuntimeException) ||
               (tex instanceof Error) ) {
                    xtraMsg = tex.toString();
               } else {
                    xtraMsg = tex.getLocalizedMessage();
               }
               spie = nsSpiException.newException("spi25", xtraMsg);
          } 	
          return spie;
     }
    
    /**
     * Loads a class, turning a ClassNotFoundException into a NoClassDefFoundError.
     * 
     * @param className fully qualified class name to load
     * @return class
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException cnfe )
        {
            // Turns the checked ClassNotFoundException into an Error while keeping it as the
            // cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( cnfe );    
        }
    }
    /**
     * Shared class cache, filled on the first NDS request.
     */
    static Class ndsNamespaceImplClassCache;
  
}
