/*
 * Caches LDAP schema contexts and attribute lookups read through a JNDI DirContext in one shared
 * instance, using the schema entry's modifyTimeStamp to judge staleness. getLDAPSchema stores each
 * schema along with the timestamp it was read under. getLDAPSchemaAttributes later compares the
 * current timestamp against that stored value before trusting its own cached entry. Both tables
 * are bounded crudely: once one passes its size limit it is emptied completely before the next
 * insert, so any cached entry can disappear between calls.
 */
package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Instances come only from getInstance, so every caller shares the same two tables.
 */
public class SchemaCacheManager 
{
    /**
     * Maps host:schemaName:username to the DirContext returned by getSchema; it holds at most five
     * entries, because an insert made when it already has five first empties it.
     */
    private Hashtable schemaCache = new Hashtable();
    /**
     * Mixes three kinds of values under colon-joined keys: single Attribute objects under
     * host:username:attrName, a cached schema's timestamp String under
     * host:schemaName:username:modifyTimeStamp, and Attributes sets under
     * host:username:attr1:attr2:.
     */
    private Hashtable attributeCache = new Hashtable();
    private static SchemaCacheManager instance = null;
    
    private static final String MODIFY_TIME_STAMP = "modifyTimeStamp";
    
    private SchemaCacheManager()
    {
    }
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SchemaCacheManager getInstance()
    {
        if (instance == null)
            instance = new SchemaCacheManager();
        
        return instance;
    }
    
    /**
     * Returns the schema for sourceObj, fetching it on a miss or when the timestamp read from
     * schemaName no longer equals the one stored with the cached copy. Example: after the
     * attribute table has been emptied, the stored timestamp is gone, equals(null) is false, and
     * the schema is fetched and cached again.
     */
    public DirContext getLDAPSchema(String sourceObj,
                                    DirContext ctx,
                                    String host,
                                    String schemaName,
                                    String username) throws NamingException
    {
        String key = new StringBuffer().append(host)
                                       .append(":")
                                       .append(schemaName)
                                       .append(":")
                                       .append(username).toString();
        
        DirContext schema = (DirContext)schemaCache.get(key);
        
        if (schema == null)// This is the first time.
        {
            // Get the schema
            schema = ctx.getSchema(sourceObj);
            
            Attribute modifyTimeStamp = getLDAPSchemaAttribute(MODIFY_TIME_STAMP,
                                                               host,
                                                               username,
                                                               ctx,
                                                               schemaName);
            
            // A schema whose entry has no modifyTimeStamp is returned but not cached, so each call
            // for that key fetches it again.
            if (modifyTimeStamp != null)
            {
                // Empties the whole table rather than evicting one entry; with five schemas
                // cached, adding a sixth leaves only the new one.
                if(schemaCache.size() > 4)
                {
                    Enumeration myenum = schemaCache.keys();
                    while(myenum.hasMoreElements())
                    {
                        schemaCache.remove(myenum.nextElement());
                    }
                }
                
                // caching the schema
                schemaCache.put(key, schema);
                
                // caching modifiyTimeStamp
                attributeCache.put(new StringBuffer().append(key)
                                                      .append(":")
                                                      .append(MODIFY_TIME_STAMP).toString(),
                                   modifyTimeStamp.get());
            }
        }
        else
        {
            // Reads the timestamp from the server on every cache hit, because
            // getLDAPSchemaAttribute skips its cache for modifyTimeStamp.
            String modifiedTimeStamp = (String)getLDAPSchemaAttribute(MODIFY_TIME_STAMP,
                                                                      host,
                                                                      username,
                                                                      ctx,
                                                                      schemaName).get();
            
            // Compares against the value stored under host:schemaName:username:modifyTimeStamp,
            // not the host:username entry that getLDAPSchemaAttribute writes.
            if (!modifiedTimeStamp.equals(attributeCache.get(new StringBuffer().append(key)
                                                              .append(":")
                                                              .append(MODIFY_TIME_STAMP).toString())))
            {
                schema = ctx.getSchema(sourceObj);
                
                if(schemaCache.size() > 4)
                {
                    Enumeration myenum = schemaCache.keys();
                    while(myenum.hasMoreElements())
                    {
                        schemaCache.remove(myenum.nextElement());
                    }
                }
                
                // caching the schema
                schemaCache.put(key, schema);
                
                // caching modifiyTimeStamp
                attributeCache.put(new StringBuffer().append(key)
                                                      .append(":")
                                                      .append(MODIFY_TIME_STAMP).toString(),
                                   modifiedTimeStamp);
            }
        }
        
        return schema;
    }
    
    /**
     * Returns a single attribute of sourceObject, cached per host and user; modifyTimeStamp is
     * always read from the server, while any other cached value is never refreshed, so it can go
     * stale until the cache is cleared.
     */
    public Attribute getLDAPSchemaAttribute(String attribute,
                                            String host,
                                            String username,
                                            DirContext ctx,
                                            String sourceObject) throws NamingException
    {
        // The key leaves out sourceObject, so a value cached for one entry is returned for any
        // other entry read with the same host, user and attribute name.
        String key = new StringBuffer().append(host)
                                       .append(":")
                                       .append(username).toString();
        
        Attribute retVal = MODIFY_TIME_STAMP.equals(attribute) ? null : (Attribute)attributeCache.get(new StringBuffer().append(key)
                                                      .append(":")
                                                      .append(attribute).toString());
        if (retVal == null)
        {
            // A null result means the entry lacks the attribute; such results are not cached, so
            // they are read from the server on each call.
            retVal = ctx.getAttributes(sourceObject, new String[] {attribute}).get(attribute);
            
            if (retVal != null)
            {
                // Check the cache size
                if (attributeCache.size() > 21 )
                {
                    // Clears the whole table once it holds more than 21 entries. This drops the
                    // stored schema timestamps too, so getLDAPSchema will fetch those schemas
                    // again.
                    Enumeration myenum = attributeCache.keys();
                    while(myenum.hasMoreElements())
                    {
                        attributeCache.remove(myenum.nextElement());
                    }
                }
                attributeCache.put( new StringBuffer().append(key)
                                                      .append(":")
                                                      .append(attribute).toString(),
                                    retVal);
            }
        }
        
        return retVal;
    }
    
    /**
     * Returns the named attributes of sourceObject, cached as one Attributes value per host, user
     * and ordered list of names.
     */
    public Attributes getLDAPSchemaAttributes(String[] attributes,
                                              String host,
                                              String username,
                                              DirContext ctx,
                                              String sourceObject,
                                              String schemaName) throws NamingException
    {
        StringBuffer attributesKey = new StringBuffer();
        
        // Builds the list part of the key by adding a colon after every name. For example,
        // {"cn","sn"} gives "cn:sn:", so the same names in another order form a separate entry,
        // and an empty array adds nothing to the key.
        for (int i = 0; i < attributes.length; i++)
        {
            attributesKey.append(new StringBuffer().append(attributes[i]).append(":").toString());
        }
        
        
        Attributes retVal = (Attributes)attributeCache.get(new StringBuffer().append(host)
                                                           .append(":")
                                                           .append(username)
                                                           .append(":")
                                                           .append(attributesKey).toString());
        if (retVal == null)
        {
            retVal = ctx.getAttributes(sourceObject, attributes);
            
            if (retVal != null)
            {
                // Check the cache size
                if (attributeCache.size() > 21 )
                {
                    Enumeration myenum = attributeCache.keys();
                    while(myenum.hasMoreElements())
                    {
                        attributeCache.remove(myenum.nextElement());
                    }
                }
                attributeCache.put( new StringBuffer().append(host)
                                    .append(":")
                                    .append(username)
                                    .append(":")
                                    .append(attributesKey).toString(),
                                    retVal);
            }
        }
        else
        {
            // Checks the cached entry's freshness against the schema timestamp; if that attribute
            // cannot be read, fresh attributes are fetched.
            Attribute modifyTimeStamp = getLDAPSchemaAttribute(MODIFY_TIME_STAMP,
                                                               host,
                                                               username,
                                                               ctx,
                                                               schemaName);
            String modifiedTimeStamp = modifyTimeStamp == null ? null : (String)modifyTimeStamp.get();
            
            // The fresh result is returned but not stored, so the cached copy stays and later hits
            // repeat this server read. A match also needs getLDAPSchema to have cached the schema
            // for this schemaName; otherwise the stored timestamp is null and every hit reads from
            // the server.
            if (modifiedTimeStamp == null || !modifiedTimeStamp.equals(attributeCache.get(new StringBuffer().append(host)
                                                             .append(":")
                                                             .append(schemaName)
                                                             .append(":")
                                                             .append(username)
                                                             .append(":")
                                                             .append(MODIFY_TIME_STAMP).toString())))
                retVal = ctx.getAttributes(sourceObject, attributes);
        }
        
        return retVal;
    }
}
