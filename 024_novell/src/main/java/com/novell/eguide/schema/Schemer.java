package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletClient;
import com.novell.eguide.ldap.eGuideDirectoryManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * The Schemer class is responsible for managing the <CODE>DirectorySchemes</CODE>. <P>
 * 
 * The purpose of the <CODE>Schemer</CODE> is to provide a common access method that allows 
 * for the retrieval of <CODE>DirectorySchemes</CODE>. It is also responsible for managing 
 * the dynamic addition and removal of <CODE>DirectorySchemes</CODE> on-the-fly. This is
 * implemented by utilizing a disk-sync strategy and a HashTable memory cache. The <CODE>DirectorySchemes</CODE>
 * are stored as XML files on disk, so that the <CODE>Schemes</CODE> do not need to be retrieved directly 
 * from the <CODE>Directories</CODE> upon startup. The HashTable cache is used as a convenience during runtime, to allow
 * for quick retrieval of the <CODE>DirectorySchemes</CODE> and the individual <CODE>ObjectSchemes</CODE>.
 */
public class Schemer{

	
    /**
     * Created lazily by getInstance(LogInfo) or refreshAllSchemaSettings; the no-argument
     * getInstance returns null until one of those has run. Creation is unsynchronized, so two
     * first callers on different threads can each build an instance.
     */
    private static Schemer singleton = null;

    private Hashtable m_hDirectorySchemes = null; 

    private eGuideDirectoryManager m_directoryManager = null;

    private String m_sBasePath = null;

    static String DIRECTORY_XML_EXTENSION = "_DIR_SCHEME.xml";

    // Collection of Refreshed Schemas
    private Hashtable m_hRefreshedSchemas = null;

    private LogInfo m_log = null;

    /**
     * Constructor.
     * 
     * @param     LogInfo object
     */
    private Schemer( LogInfo log ){

        m_log = log;

        debug("Inside Schemer constructor");

        // The directory manager must exist before the base path is read and before the disk scan,
        // which enumerates its directory keys.
        m_directoryManager = eGuideDirectoryManager.getInstance(1, ServletClient.getStartupProperties(), m_log );
        m_hDirectorySchemes = new Hashtable();
        m_sBasePath = m_directoryManager.getPropertyBasePath();

        // This runs before m_hRefreshedSchemas is assigned, so nothing reached from the disk load
        // may touch that table. getDirectoryScheme would throw NullPointerException here on a
        // cache miss.
        getDirectorySchemesFromDisk();
        m_hRefreshedSchemas = new Hashtable();
    }

    /**
     * Gets the singleton instance of the Schemer. If the instance has not been already
     * created, a null pointer will be returned.
     * 
     * @return    Singleton instance of <CODE>Schemer</CODE>
     */
    public static Schemer getInstance(){

        // Returns null if no instance has been created yet; callers must handle that.
        return singleton;
    }

    /**
     * Gets the singleton instance of the Schemer. If the instance has not been already
     * created, this method will handle the instantiation automatically before
     * returning the instance.
     * 
     * @param     Logger object
     * @return    Singleton <CODE>Schemer</CODE> instance
     */
    public static Schemer getInstance( LogInfo log ){

        if ( singleton == null ){
            singleton = new Schemer( log );
        }

        return singleton;
    }

    /**
     * Refreshes all DirectorySchemes by synchronizing them with the actual
     * directory schemas.
     *
     * @param  Logger object
     */
    public static void refreshAllSchemaSettings( LogInfo log ){

        if ( singleton == null ){
            singleton = new Schemer( log );
        }

        // Takes a snapshot array, so schemes added or removed during the loop are not seen by this
        // pass.
        DirectoryScheme[] vSchemes = singleton.getDirectorySchemesArray();

        for( int i = 0; i < vSchemes.length; i++ ){
            singleton.debug("Synchronizing Class list from schema: " + vSchemes[i].getDirectoryID());

            try{
                // The cached attribute table for this directory is dropped before the class list
                // is re-read, so later lookups rebuild it from the refreshed schema.
                AttributeSchemaReader.getInstance(log).removeAttrTable( vSchemes[i].getDirectoryID() );
                vSchemes[i].refreshObjectClassesFromSchema();
            }
            catch( Exception e0 ){
                singleton.debug(vSchemes[i].getDirectoryID() + ": Error refreshing class list from schema: " + e0.toString());
                // If the class list cannot be refreshed, this directory is skipped and is not
                // marked refreshed, so a later refreshSchemaSettings call will try it again.
                continue;
            }

            ObjectScheme[] objSchemes = vSchemes[i].getObjectSchemes();

            for( int j = 0; j < objSchemes.length; j++ ){
                try{
                    singleton.debug(vSchemes[i].getDirectoryID() + ": " + "Synchronizing Class attributes from schema: " + objSchemes[j].getKeyName());

                    // The schema is opened and closed once per object class. If
                    // refreshClassAttributes throws, closeDirectorySchema is skipped for that
                    // class.
                    objSchemes[j].refreshClassAttributes( vSchemes[i].openDirectorySchema() );

                    vSchemes[i].closeDirectorySchema();

                    // The file is rewritten after every object class rather than once per
                    // directory, so a failure partway still leaves the earlier classes saved.
                    singleton.refreshDirectorySchemeToDisk( vSchemes[i].getDirectoryID() );
                }
                catch( Exception e0 ){
                    singleton.debug(vSchemes[i].getDirectoryID() + ": " + "Error refreshing Class Attributes list from schema: " + e0.toString());
                }
            }

            // Marked refreshed even when some attribute refreshes or writes failed above; the
            // per-class errors are only logged.
            singleton.m_hRefreshedSchemas.put( vSchemes[i].getDirectoryID(), "true" );
        }
    }

    /**
     * Refreshes a single DirectoryScheme by synchronizing it with the actual
     * directory schema
     *
     * @param  ID for the directory
     * @param  flag to set forced refresh
     * @return <CODE>true</CODE> if the scheme was refreshed (or already was this session), <CODE>false</CODE> if not
     */
    public boolean refreshSchemaSettings( String sDirectoryID, boolean bForceRefresh ){

        DirectoryScheme schemerDirScheme = null;

        // A forced refresh ignores the session marker; otherwise a directory done once this
        // session returns true without contacting the directory.
        if ( (m_hRefreshedSchemas.containsKey(sDirectoryID)) && !bForceRefresh ){
            debug("Directory Schema already refreshed this session: " + sDirectoryID);

            return true;
        }

        // Locate the DirectoryScheme
        try{
            // A cache miss builds, caches and writes a new scheme, and also marks it refreshed.
            // The refresh below still runs because the check above was already passed.
            schemerDirScheme = getDirectoryScheme( sDirectoryID );
        }
        catch( Exception e0 ){
            debug("Warning: Requested DirectoryScheme Not Available: " + sDirectoryID);

            return false;
        }

        if ( schemerDirScheme == null ){
            debug("Warning: Requested DirectoryScheme Not Available: " + sDirectoryID);

            return false;
        }

        singleton.debug("Synchronizing Class list from schema: " + sDirectoryID);

        try{
            AttributeSchemaReader.getInstance(m_log).removeAttrTable( sDirectoryID );

            schemerDirScheme.refreshObjectClassesFromSchema();
        }
        catch( Exception e0 ){
            singleton.debug(schemerDirScheme.getDirectoryID() + ": Error refreshing class list from schema: " + e0.toString());

            return false;
        }

        ObjectScheme[] objSchemes = schemerDirScheme.getObjectSchemes();

        // Failures for single object classes are logged and skipped; only class-list and
        // disk-write failures make the method return false.
        for( int j = 0; j < objSchemes.length; j++ ){
            try{
                singleton.debug(sDirectoryID + ": " + "Synchronizing Class attributes from schema: " + objSchemes[j].getKeyName());

                objSchemes[j].refreshClassAttributes( schemerDirScheme.openDirectorySchema() );

                schemerDirScheme.closeDirectorySchema();
            }
            catch( Exception e0 ){
                singleton.debug(sDirectoryID + ": " + "Error refreshing Class Attributes list from schema: " + e0.toString());
            }
        }

        try{
            // Writes once after all classes, unlike refreshAllSchemaSettings, which writes after
            // every class.
            singleton.refreshDirectorySchemeToDisk( sDirectoryID );
        }
        catch( Exception e0 ){
            debug("Error: Could not store Schema Changes: " + sDirectoryID);
            debug(e0.toString());

            return false;
        }

        // Marked only after a successful write, so a failed write leaves the directory eligible
        // for another try.
        m_hRefreshedSchemas.put( sDirectoryID, "true" );

        return true;
    }

    /**
     * Initializes all DirectorySchemes from disk as they are defined in the
     * eGuideDirectoryManager. Files that cannot be read are logged and skipped.
     */
    private void getDirectorySchemesFromDisk(){

        File schemaFile = null;
        DirectoryScheme dsTmp = null;
        SAXBuilder builder = null;

        debug("Inside getDirectorySchemesFromDisk() method");

        Enumeration keys = m_directoryManager.getDirectoryKeys();
        // Only directories known to the directory manager are loaded; scheme files for other IDs
        // are ignored. A missing file is only logged, and the scheme is then built on first
        // request.
        while ( keys.hasMoreElements() ){

            String sKey = (String)keys.nextElement();

            String sPath = m_sBasePath + sKey + DIRECTORY_XML_EXTENSION;

            schemaFile = new File(sPath);

            if ( schemaFile.exists() ){
                try{
                    debug("Reading detected Directory Scheme Table: " + sKey);

                    // Non-validating parse with external general and parameter entities turned
                    // off, so the XML cannot pull in outside files or URLs.
                    builder = new SAXBuilder(false);
                    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    Document xmlDoc = builder.build( schemaFile );

                    dsTmp = new DirectoryScheme( m_log, xmlDoc );
                }
                catch( IOException e0 ){
                    debug(e0.toString());
                    debug("IOException reading in existing DirectoryScheme from disk: " + sPath);
                    // A file that cannot be read or parsed is skipped and left on disk. The next
                    // getDirectoryScheme for this ID builds a fresh scheme and overwrites it.
                    continue;
                }
                catch( Exception e1 ){
                    debug(e1.toString());
                    debug("Exception reading in existing DirectoryScheme from disk: " + sPath);
                    continue;
                }

                cacheDirectoryScheme( sKey, dsTmp );
            }
            else{
                debug("Warning! DirectoryScheme file not located on disk: " + sPath);
            }
        }
    }

    /**
     * Deletes the specified serialized file.
     *
     * @param  abstract pathname of the file to be deleted
     * @param  opened ObjectInputStream object
     */
    private void deleteSerFile( File file, ObjectInputStream ois ){

        if ( ois != null ){
            try{
                ois.close();
            }
            catch( Exception e3 ){
                debug("Error: Could not close input stream on file: " + file.getAbsolutePath());
            }
        }

        // Deletion is attempted even if closing the stream failed; a failed delete is only logged.
        if ( !file.delete() ){
            debug("Error: Could not remove file: " + file.getAbsolutePath());
        }
    }

    /**
     * Gets the <CODE>DirectoryScheme</CODE> for the specified ID. If it is not cached,
     * a new <CODE>DirectoryScheme</CODE> is created, cached and written to disk.
     * 
     * @param     DirectoryID to locate
     * @return    <CODE>DirectoryScheme</CODE> for the directory
     * @exception Exception if the directory is not located in the DirectoryManager
     */
    public DirectoryScheme getDirectoryScheme( String sDirectoryID ) throws Exception{

        // Cache hits are returned as-is. The containsKey/get pair is not atomic with respect to
        // the synchronized removal.
        if ( m_hDirectorySchemes.containsKey(sDirectoryID) ){
            DirectoryScheme dirScheme = null;

            debug("Returning DirectoryScheme from cache: " + sDirectoryID);

            dirScheme = (DirectoryScheme)m_hDirectorySchemes.get(sDirectoryID);

            return dirScheme;
        }

        debug("Creating New DirectoryScheme: " + sDirectoryID);

        Hashtable hDirAttrs = null;
        // Warning - this directory has NOT been initialized in the system
        // - needs to be detected for non-existent directories

        hDirAttrs = m_directoryManager.getDirectoryAttributes(sDirectoryID);
        // An empty attribute table means the ID is unknown. This is the only way the method
        // signals a missing directory.
        if ( hDirAttrs.size() == 0 ){
            throw new Exception("Specified directory not located in DirectoryManager: " + sDirectoryID);
        }

        String sServer = (String)hDirAttrs.get( "BookServerKey" );

        String sAuthBy = (String)hDirAttrs.get( "BookEnableSSLKey" );
        String sNonSSL_Port = (String)hDirAttrs.get( "BookPortKey" );
        String sSSL_Port = (String)hDirAttrs.get( "BookSecurePortKey" );

        String sPort = sNonSSL_Port;
        // Chooses the secure port only when BookEnableSSLKey equals "true" in any case. A missing
        // key throws NullPointerException, and a non-numeric port makes parseInt throw
        // NumberFormatException; both propagate to the caller.
        if ( true == sAuthBy.equalsIgnoreCase("true") )
            sPort = sSSL_Port;

        DirectoryScheme dirScheme = new DirectoryScheme( sDirectoryID, sServer, Integer.parseInt(sPort), m_log );

        cacheDirectoryScheme( sDirectoryID, dirScheme );
        // A new scheme is persisted immediately and counts as refreshed for this session.
        writeDirectorySchemeToDisk( sDirectoryID, dirScheme );
        m_hRefreshedSchemas.put( sDirectoryID, "true" );

        return dirScheme;
    }

    /**
     * Refreshes the IP address.
     * 
     * @param      DirectoryID to refresh
     * @param      IP address to refresh
     */
    public void refreshIPAddress( String sDirectoryID, String sNewIPAddress ){

        try{
            DirectoryScheme dirScheme = getDirectoryScheme( sDirectoryID );
            dirScheme.refreshIPAddress( sNewIPAddress );

            writeDirectorySchemeToDisk( sDirectoryID, dirScheme );
        }
        catch( Exception e0 ){
            // Errors are only logged, so callers cannot tell whether the address change was
            // applied or saved.
            debug("Critical error: Could not update IP address for server: " + sDirectoryID + ": " + sNewIPAddress);
        }
    }

    /**
     * Places the <CODE>DirectoryScheme</CODE> into cache.
     * 
     * @param     Directory ID
     * @param     <CODE>DirectoryScheme</CODE> to add to cache
     */
    private synchronized void cacheDirectoryScheme( String sDirectoryID, DirectoryScheme scheme ){

        debug("Caching DirectoryScheme object: " + sDirectoryID);

        m_hDirectorySchemes.put( sDirectoryID, scheme );
    }

    /**
     * Removes the <CODE>DirectoryScheme</CODE> from cache.
     * 
     * @param     Directory ID
     */
    private synchronized void removeDirectorySchemeFromCache( String sDirectoryID ){

        debug("Removing DirectoryScheme from cache: " + sDirectoryID);

        m_hDirectorySchemes.remove( sDirectoryID );
    }

    /**
     * Removes the <CODE>DirectoryScheme</CODE> file from disk.
     * 
     * @param     Directory ID
     */
    private synchronized void removeDirectorySchemeFromDisk( String sDirectoryID ){

        File  f = null;
        String sPath = null;

        sPath = m_sBasePath + sDirectoryID + DIRECTORY_XML_EXTENSION;

        f = new File(sPath);
        if ( f.exists() ){
            debug("Deleting DirectoryScheme file: " + sPath);
            // The result of delete is ignored, so a file that cannot be removed is reloaded on the
            // next start.
            f.delete();
        }
    }

    /**
     * Gets all the <CODE>DirectorySchemes</CODE> in an array format.
     * 
     * @return     <CODE>DirectoryScheme</CODE> array
     */
    public DirectoryScheme[] getDirectorySchemesArray(){

        Enumeration schemeEnum = m_hDirectorySchemes.elements();

        DirectoryScheme[] dirs = new DirectoryScheme[m_hDirectorySchemes.size()];
        // Array size and enumeration length both come from the same table; a concurrent put or
        // remove between them can cause a NoSuchElementException or leave trailing nulls.
        for( int j = 0; j < m_hDirectorySchemes.size(); j++ ){
            dirs[j] = (DirectoryScheme)schemeEnum.nextElement();
        }

        return dirs;
    }

    /**
     * Finds and returns all currently defined search ObjectSchemes
     * from all DirectorySchemes within the Schemer.
     * 
     * @return     <CODE>String</CODE> array containing all search ObjectScheme names
     * @exception  Exception if no search ObjectSchemes are located
     */
    public String[] getAllSearchObjectNames() throws Exception{

        DirectoryScheme[] allDirSchemes = getDirectorySchemesArray();
        
        // The table is used as a set, so an object class name shared by several directories
        // appears once. The order of the result is the table's iteration order, not sorted.
        Hashtable hObjNames = new Hashtable();
        for( int k = 0; k < allDirSchemes.length; k++ ){
            ObjectScheme[] objSchemes = allDirSchemes[k].getSearchObjectSchemes();

            for( int i = 0; i < objSchemes.length; i++ ){
                hObjNames.put( objSchemes[i].getKeyName(), "true" );
            }
        }

        // An empty result is reported as an exception rather than an empty array.
        if ( hObjNames.size() == 0 ){
            throw new Exception("Error: No Searchable ObjectSchemes located");
        }

        String sList[] = new String[hObjNames.size()];

        int j = 0;
        Enumeration nameEnum = hObjNames.keys();
        while ( nameEnum.hasMoreElements() ){
            sList[j++] = (String)nameEnum.nextElement();
        }

        return sList;
    }

    /**
     * Gets the names of all the search <CODE>AttributeSchemes</CODE> of an ObjectScheme.
     * 
     * @param      Name of the desired ObjectScheme
     * @return     <CODE>String</CODE> array of attribute names
     * @exception  Exception if no search attributes are found
     */
    public String[] getAllSearchAttributeNames( String sObj ) throws Exception{

        DirectoryScheme[] vSchemes = getDirectorySchemesArray();
        ObjectScheme objScheme = null;

        // Attribute names are merged across every directory that defines this object class, with
        // duplicates removed.
        Hashtable hObj = new Hashtable();
        for( int i = 0; i < vSchemes.length; i++ ){

            objScheme = vSchemes[i].getObjectScheme(sObj);
            if ( objScheme != null ){
                AttributeScheme[] as = objScheme.getSearchAttributes();
                // A null attribute array is skipped. If no directory has search attributes for the
                // class, the method throws below.
                if ( as != null ){
                    for( int j = 0; j < as.length; j++ ){
                        hObj.put( as[j].getKeyName(), "true" );
                    }
                }
            }
        }

        if ( hObj.size() == 0 ){
            throw new Exception("Error: No search attributes found");
        }

        String sList[] = new String[hObj.size()];
        int i = 0;

        Enumeration nameEnum = hObj.keys();
        while ( nameEnum.hasMoreElements() ){
            sList[i++] = (String)nameEnum.nextElement();
        }

        return sList;
    }

    /**
     * Adds the <CODE>DirectorySchemes</CODE> to the Schemer.
     * 
     * @param     <CODE>DirectoryScheme</CODE> to add to cache
     * @exception Exception for any errors writing the <CODE>DirectoryScheme</CODE> to disk
     */
    public void addDirectoryScheme( DirectoryScheme ds ) throws Exception{

        // The cache is updated first, so if the write fails the scheme stays cached while the disk
        // copy is stale or absent.
        cacheDirectoryScheme( ds.getDirectoryID(), ds );
        writeDirectorySchemeToDisk( ds.getDirectoryID(), ds );
    }

    /**
     * Deletes the specified directory from the Schemer.
     * 
     * @param      specified directory to delete
     */
    public void removeDirectoryScheme( String sDirID ){

        removeDirectorySchemeFromCache( sDirID );
        removeDirectorySchemeFromDisk( sDirID );
    }

    /**
     * Writes a <CODE>DirectoryScheme</CODE> to disk.
     * 
     * @param     Directory ID to write
     * @param     <CODE>DirectoryScheme</CODE> to write
     * @exception Exception for any errors writing the file
     */
    private synchronized void writeDirectorySchemeToDisk( String sDirectoryID, DirectoryScheme ds ) throws Exception{

        File schemaFile = null;
        BufferedWriter writer = null;
        String sDirectoryXML = null;
        
        debug("Inside writeDirectorySchemeToDisk() method: " + sDirectoryID);

        String sPath = m_sBasePath + sDirectoryID + DIRECTORY_XML_EXTENSION;

        schemaFile = new File(sPath);
        if ( schemaFile.exists() ){
            // The old file is deleted before the new one is written, so a failure in toXML or in
            // writing leaves no file for this ID.
            schemaFile.delete();
        }

        sDirectoryXML = ds.toXML();
        // Uses the platform default charset, and the writer is not closed if write throws.
        writer = new BufferedWriter( new OutputStreamWriter( new java.io.FileOutputStream(sPath) ) );
        writer.write(sDirectoryXML,0,sDirectoryXML.length());
        writer.flush();
        writer.close();
    }
    
    /**
     * Refreshes a <CODE>DirectoryScheme</CODE> to disk.
     * 
     * @param     Directory ID to write to disk
     * @exception Exception for any errors locating or writing the <CODE>DirectoryScheme</CODE>
     */
    public void refreshDirectorySchemeToDisk( String sDirectoryID ) throws Exception{

        debug("Inside refreshDirectorySchemeToDisk() method: " + sDirectoryID);

        // If the ID is not cached, getDirectoryScheme creates it and already writes it once, so
        // the file is written twice.
        writeDirectorySchemeToDisk( sDirectoryID, getDirectoryScheme( sDirectoryID ) );
    }

    /**
     * Refreshes a <CODE>DirectoryScheme</CODE> to disk.
     * 
     * @param     <CODE>DirectoryScheme</CODE> to refresh and update
     * @exception Exception for any errors writing the file
     */
    public void refreshDirectorySchemeToDisk( DirectoryScheme ds ) throws Exception{

        writeDirectorySchemeToDisk( ds.getDirectoryID(), ds );
    }

    private void debug(String debug) {

        // AdminManager's instance must exist, or every debug call throws.
        if ( AdminManager.getInstance().isDebug() )
            m_log.logDebug( debug, "Schemer", "" );
    }
}
