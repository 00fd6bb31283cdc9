/*
 * Keeps one directory entry as a local cache that maps attribute names to value arrays, a String[]
 * or a byte[][]. It also queues edits in three parallel vectors that hold the field name, the
 * operation and the value. setFieldValue writes to the cache at once and queues a SET, while
 * addFieldValue and removeFieldValue only queue an ADD or a DELETE. update() turns the queue into
 * LDAP REPLACE, ADD and DELETE modifications and sends them in one modify call over the owning
 * NWEntries connection. It then applies the queued adds and removals to the cache, clears the
 * queue and fires a modification event through the bean. setBaseCollectionObject must run before
 * update, because update and the cache-merge methods ask the collection whether a field is
 * string-typed.
 */
package com.novell.beans.NWIDirEntries;

import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class NWEntry
{
	/**
	 * Canonical name produced by ResourceComponents; update derives the search base passed to
	 * modify from it.
	 */
	private	String	m_fullName;
	/**
	 * First comma-separated component of the search base, so a base of "cn=a,o=b" gives "cn=a".
	 */
	private String	m_shortName;
	/**
	 * Comma-separated object-class list given to the constructor and split into the initial
	 * objectClass values.
	 */
	private String	m_layout;
	/**
	 * Attribute name to cached values: a String[] when the base collection reports a string type,
	 * otherwise a byte[][].
	 */
	private Hashtable	m_entryFields;
	/**
	 * Owning collection, which supplies isStringType, the LDAP connection and the bean used for
	 * events; null until setBaseCollectionObject is called.
	 */
	private	NWEntries	m_baseCollectionObject;
		// The following member variables track the changed fields in the
		// local cache.
	private	Vector	changedFields;
	/**
	 * Parallel to changedFields: index i holds "SET", "ADD" or "DELETE" for the field at index i.
	 */
	private	Vector	changedFieldsType;
	/**
	 * Parallel to changedFields: index i holds the value array queued for the change at index i.
	 */
	private	Vector	changedFieldVals;
	/**
	 * Copied once when this class is initialised, so it holds whatever bundle NWIDirEntries.msgFil
	 * referred to at that moment.
	 */
	static	PropertyResourceBundle	msgFil = NWIDirEntries.msgFil;

/**
 * Rejects a null or empty name or layout, then normalises the name, starts an empty cache and
 * queue, and stores the layout as objectClass; a layout of "top,person" gives objectClass
 * {"top","person"}.
 */
public NWEntry( String fullName, String layout ) throws NWBeanException{
	m_fullName = "";
	m_shortName = "";
	m_layout = "";
		// This hashtable will contain the NDS field names and their values
		// only for the entry.
	m_entryFields = null;
		// The base Entries collection object supplies the connection and
		// the attribute types used by this entry.
	m_baseCollectionObject = null;
		// The following objects are used only internally by the NWEntry
		// object or by the NWEntries class.
	changedFieldsType = null;
	changedFieldVals = null;
	if( fullName == null || "".equalsIgnoreCase( fullName ) )
		throw( new NWBeanException( msgFil.getString( "NULL_FULLNAME" ) ) );
	if( layout == null || "".equalsIgnoreCase( layout ) )
		throw( new NWBeanException( msgFil.getString( "NULL_LAYOUT" ) ) );
	ResourceComponents compsObj = new ResourceComponents( fullName );
	String formedFullName = compsObj.getFullName();
	String serverName = compsObj.getServerFromFullName( formedFullName );
	String searchBase = compsObj.getSearchBaseFromFullName( formedFullName );
	m_fullName = formedFullName;
	// Only the first token is kept, which becomes the short name.
	StringTokenizer baseTokens = new StringTokenizer( searchBase, "," );
	m_shortName = baseTokens.nextToken();
	m_layout = layout;
	m_entryFields = new Hashtable();
	m_baseCollectionObject = null;
	// The change vectors must exist before setFieldValue below, which appends to them.
	changedFields = new Vector( 0 );
	changedFieldsType = new Vector( 0 );
	changedFieldVals = new Vector( 0 );
	StringTokenizer layoutTokens = new StringTokenizer( layout, "," );
	int		tokensCount = layoutTokens.countTokens();
	int		cntr = 0;
	String[]	ncpLayoutFields = new String[ tokensCount ];
	while( layoutTokens.hasMoreTokens() )
		ncpLayoutFields[ cntr ++ ] = layoutTokens.nextToken();
	// Going through setFieldValue both caches objectClass and queues it as a SET, so the first
	// update sends it as a REPLACE.
	setFieldValue( "objectClass", ncpLayoutFields );
}

/**
 * Drops every queued change by swapping in fresh vectors; update calls this once the server and
 * the cache agree.
 */
void makeChangedFieldsZero(){
		changedFields = null;
		changedFields = new Vector( 0 );
		changedFieldsType = null;
		changedFieldsType = new Vector( 0 );
		changedFieldVals = null;
		changedFieldVals = new Vector( 0 );
}

	//************************************
boolean hasChanged( String fieldName )
{
	String changedField;
	// True when any queued change of any type names the field, compared without regard to case.
	for( int cntr = 0; cntr < changedFields.size(); cntr ++ )
	{
		changedField = ( String ) changedFields.elementAt( cntr );
		if( fieldName.equalsIgnoreCase( changedField ) )
			return( true );
	}
	return( false );
}

	//*************************************
void setBaseCollectionObject( NWEntries collection )
{
	// Needed before update, addFieldValueToCache or removeFieldValueFromCache, which all call into
	// this collection.
	m_baseCollectionObject = collection;
}

	//*************************************
Hashtable getEntryFields()
{
	// Returns the live table rather than a copy, so changes made by the caller alter the cache
	// directly.
	return( m_entryFields );
}

	//***************************************
void setFullName( String fullName ) throws NWFullNameException
{
	// Same name parsing as the constructor, but the cache and the change queue are left untouched.
	ResourceComponents compsObj = new ResourceComponents( fullName );
	String formedFullName = compsObj.getFullName();
	String serverName = compsObj.getServerFromFullName( formedFullName );
	String searchBase = compsObj.getSearchBaseFromFullName( formedFullName );
	m_fullName = formedFullName;
	StringTokenizer baseTokens = new StringTokenizer( searchBase, "," );
	m_shortName = baseTokens.nextToken();
}

public String toString(){
	return( m_fullName );
}

public String getFullName(){
	return( m_fullName );
}

public String getShortName(){
	return( m_shortName );
}

public String getLayout(){
	return( m_layout );
}

public String[] getFieldNames(){
          // An empty cache yields null rather than an empty array; otherwise the names come in
          // Hashtable enumeration order.
          if (m_entryFields.size() == 0)
		  return(null);
	String[] fieldNames = new String[ m_entryFields.size() ];
	Enumeration fields = m_entryFields.keys();
	for( int cntr = 0; cntr < m_entryFields.size(); cntr ++ )
		fieldNames[ cntr ] = ( String ) fields.nextElement();
	return( fieldNames );
}

public boolean compareFieldValue( String fieldName, String fieldVal )
{
	// Matching is exact and case-sensitive, and the field is expected to hold a String[].
	if( fieldVal == null || m_entryFields.size() == 0 )
		return( false );
	Object fieldValsObj = m_entryFields.get( fieldName );
	if( fieldValsObj == null )
		return( false );
	String[] fieldValues = ( String[] ) fieldValsObj;
	for( int cntr = 0; cntr < fieldValues.length; cntr ++ )
	{
		if( fieldVal.equals( fieldValues[ cntr ] ) )
			return( true );
	}
	return( false );
}

public Object getFieldValue( String fieldName )
{
          // Returns the cached array as stored, or null when the field is absent.
          if (m_entryFields.size() == 0)
		  return(null);
        return( m_entryFields.get( fieldName ) );
}

public void setFieldValue( String fieldName, Object fieldValues ) throws NWBeanException{   
	// The value replaces the cache entry at once and is queued as a SET; repeated calls queue
	// repeated SETs, and update sends them in order.
	if( fieldValues == null )
		throw( new NWBeanException( msgFil.getString( "SET_NULL_VAL" ) ) );
	if( m_entryFields.containsKey( fieldName ) )
		m_entryFields.remove( fieldName );
	m_entryFields.put( fieldName, fieldValues );
	changedFields.addElement( fieldName );
	changedFieldsType.addElement( "SET" );
	changedFieldVals.addElement( fieldValues );
}

public void addFieldValue( String fieldName, Object fieldValue ) throws NWBeanException
{
	// Only queues the value; the cache changes after a successful update, through
	// addFieldValueToCache.
	if( fieldValue == null )
		throw( new NWBeanException( msgFil.getString( "ADD_FLDVAL_NULL" ) ) );
	changedFields.addElement( fieldName );
	changedFieldVals.addElement( fieldValue );
	changedFieldsType.addElement( "ADD" );
}

      //**************************************
      void addFieldValueToCache( String fieldName, Object fieldValueObj ) throws NWBeanException
      {	if( fieldValueObj == null )
		throw( new NWBeanException( msgFil.getString( "ADD_FLDVAL_NULL" ) ) );
	// Appends the new values after the cached ones, so cached {"a"} plus {"b","c"} gives
	// {"a","b","c"}; duplicates are kept, and byte arrays are appended by reference.
	Object fieldValsObj = m_entryFields.get( fieldName );
	if( fieldValsObj != null ) {
	      m_entryFields.remove( fieldName );
             if (m_baseCollectionObject.isStringType( fieldName ) ) {
                  String [] lclAttrVals = ( String [] ) fieldValsObj;
                  String [] itemNew = ( String [] ) fieldValueObj;
                  String [] retVals = new String [ lclAttrVals.length + itemNew.length ];
                  int cntr1 = 0;
                  for( int cntr2 = 0; cntr2 < lclAttrVals.length; cntr2 ++ )
                    retVals[ cntr1 ++ ] = lclAttrVals[ cntr2 ];
                  for( int cntr2 = 0; cntr2 < itemNew.length; cntr2 ++ )
                       retVals[ cntr1 ++ ] = itemNew[ cntr2 ];
                  
                  m_entryFields.put( fieldName, retVals);
                  
             } else {
                  byte [][] tmpV = ( byte[][] ) fieldValsObj;	      
                  byte [][] tmpN = ( byte[][] ) fieldValueObj;
                  
                  byte [][] retVal = new byte[ tmpV.length + tmpN.length ][];
                  int ctr = 0;
                  for (int i = 0; i < tmpV.length; i++)
                       retVal[ ctr++ ] = tmpV[ i ];
                  for (int j = 0; j < tmpN.length; j++)
                       retVal[ ctr++ ] = tmpN[ j ];
                  m_entryFields.put( fieldName, retVal);
            } 
      } else {
	    // With no cached values, the given array becomes the cache entry as it is.
	    if( m_baseCollectionObject.isStringType( fieldName ) ) {
                  String [] vals = (String[]) fieldValueObj;
                  m_entryFields.put( fieldName, vals );
            }
            else {
                  byte[][] lclBVal = (byte[][]) fieldValueObj;
                  m_entryFields.put( fieldName, lclBVal );
            }
      }
}
                       
public void removeFieldValue( String fieldName, Object fieldValue ) throws NWBeanException{
	// Only queues a DELETE; the cache changes after a successful update, through
	// removeFieldValueFromCache.
	if( fieldValue == null )
		throw( new NWBeanException( msgFil.getString( "REM_FLDVAL_NULL" ) ) );
	changedFields.addElement( fieldName );
	changedFieldVals.addElement( fieldValue );
	changedFieldsType.addElement( "DELETE" );
}

/**
 * Drops each cached value that matches any given value: strings match ignoring case and byte
 * arrays match by Arrays.equals. Cached {"A","b"} minus {"a"} leaves {"b"}, an absent field is
 * left alone, and a result may be an empty array.
 */
void removeFieldValueFromCache( String fieldName, Object fieldValue ) throws NWBeanException{
	if( fieldValue == null )
		throw( new NWBeanException( msgFil.getString( "REM_FLDVAL_NULL" ) ) );
	Object fieldValsObj = m_entryFields.get( fieldName );
	if( fieldValsObj != null ) {

                  m_entryFields.remove( fieldName );
                  if( m_baseCollectionObject.isStringType( fieldName ) )
		{
			String[] lclAttrVals = ( String[] ) fieldValsObj;
			String[] removeVals = ( String[] ) fieldValue;
			Vector retVals = new Vector( 0 );
			int cntr1, cntr2;
			for( cntr1 = 0; cntr1 < lclAttrVals.length; cntr1 ++ )
			{
				boolean found = false;
				for( cntr2 = 0; cntr2 < removeVals.length; cntr2 ++ )
				{
					if( removeVals[ cntr2 ].equalsIgnoreCase( lclAttrVals[ cntr1 ] ) )
					{
						found = true;
						break;
					}
				}
				if( found )
					continue;
				retVals.addElement( lclAttrVals[ cntr1 ] );
			}
			String[] tmpVals = new String[ retVals.size() ];
			for( cntr1 = 0; cntr1 < tmpVals.length; cntr1 ++ )
				tmpVals[ cntr1 ] = ( String ) retVals.elementAt( cntr1 );
			m_entryFields.put( fieldName, tmpVals );
		}
	       	else
		{
			byte[][] lclAttrBytes = ( byte[][] ) fieldValsObj;
			byte[][] byteVals = ( byte[][] ) fieldValue;
			Vector retBytes = new Vector( 0 );
			int cntr1, cntr2;
			for( cntr1 = 0; cntr1 < lclAttrBytes.length; cntr1 ++ )
			{
				boolean found = false;
				for( cntr2 = 0; cntr2 < byteVals.length; cntr2 ++ )
				{
					if( Arrays.equals( byteVals[ cntr2 ], lclAttrBytes[ cntr1 ] ) )
					{
						found = true;
						break;
					}
				}
				if( found )
					continue;
				retBytes.addElement( lclAttrBytes[ cntr1 ] );
			}
			byte[][] tmpBytes = new byte[ retBytes.size() ][];
			for( cntr1 = 0; cntr1 < tmpBytes.length; cntr1 ++ )
				tmpBytes[ cntr1 ] = ( byte[] ) retBytes.elementAt( cntr1 );
			m_entryFields.put( fieldName, tmpBytes );
		} // byte[]
      }
}                                                           

public void update() throws NWBeanException, NWLDAPException{
	// Stops before building anything when no owning collection has been set.
	if( m_baseCollectionObject == null )
		throw( new NWBeanException( msgFil.getString( "BASE_OBJREF_LOST" ) ) );
	ArrayList	modList = new ArrayList();
	LDAPAttribute	attr = null;
	Hashtable	fieldsHash = getEntryFields();
	for( int cntr1 = 0; cntr1 < changedFields.size(); cntr1 ++ ){
		String	fieldName = ( String ) changedFields.elementAt( cntr1 );
		Object		fieldValues = null;
		Object		value = changedFieldVals.elementAt( cntr1 );
		String		type = ( String ) changedFieldsType.elementAt( cntr1 );
		// Each attribute is built from the queued value, not the cache; for bytes, the first array
		// creates the attribute and the rest are added to it.
		if( m_baseCollectionObject.isStringType( fieldName ) ){
			String[] fieldValStr = ( String[] ) value;
			attr = new LDAPAttribute( fieldName, fieldValStr );
		}
		else
		{
			byte[][] fieldValBytes = ( byte[][] ) value;
			attr = new LDAPAttribute( fieldName, fieldValBytes[ 0 ] );
			if( fieldValBytes.length > 1 )
				for( int cntr2 = 1; cntr2 < fieldValBytes.length; cntr2 ++ )
					attr.addValue( fieldValBytes[ cntr2 ] );
		}
		// SET maps to REPLACE, ADD to ADD and DELETE to DELETE, and the list keeps the queue
		// order.
		if( "SET".equalsIgnoreCase( type ) )
			modList.add( new LDAPModification( LDAPModification.REPLACE, attr ) );
		else if( "ADD".equalsIgnoreCase( type ) )
			modList.add( new LDAPModification( LDAPModification.ADD, attr ) );
		else if( "DELETE".equalsIgnoreCase( type ) )
			modList.add( new LDAPModification( LDAPModification.DELETE, attr ) );
	}
	String	strBuf = null;
	ResourceComponents compsObj = new ResourceComponents( m_fullName );
	// The search base derived from the full name is the DN passed to modify.
	String searchBase = compsObj.getSearchBaseFromFullName( m_fullName );
	  // Send all collected modifications in a single modify call, then
	  // bring the local cache in line with them.
	try {
          int     len = modList.size();
          // With nothing queued, no modify is sent, but the cache pass, the queue reset and the
          // event below still run.
          if (len != 0) {
               LDAPModification[] modArray = (LDAPModification[]) modList.toArray(
                         new LDAPModification[len]);
                    m_baseCollectionObject.getConnection().modify(searchBase, modArray );
          }
            // Iterates over a clone because the loop may remove names from changedFields, while i
            // still indexes the unmodified type and value vectors.
            Vector appliedFields = (Vector) changedFields.clone();
            for (int i = 0; i < appliedFields.size(); i++) {
                      String fieldName = (String) appliedFields.elementAt(i);
                      // Read before the queued change is applied, so the checks at the end of this
                      // iteration see the earlier cached entry.
                      Object fieldValues = m_entryFields.get(fieldName);
                      String type = (String) changedFieldsType.elementAt(i);
                      Object value = changedFieldVals.elementAt(i);    
                      if (type != null && value != null) {
                             if ("ADD".equalsIgnoreCase(type))
                               addFieldValueToCache(fieldName, value);
                              else if ("DELETE".equalsIgnoreCase(type))
                               removeFieldValueFromCache(fieldName, value);
                      }
                    if (fieldValues == null)
                      changedFields.removeElement(fieldName);
                    else if (((Object[]) fieldValues).length == 0)
                      m_entryFields.remove(fieldName);
          }
          // Reached only after modify and the cache pass succeed; if modify throws, the queue is
          // kept as it was.
          makeChangedFieldsZero();
	} catch (LDAPException e) {
          // The LDAP error text is carried over into the bean's own exception type.
          throw(new NWLDAPException(e.toString()));
	}
      	// Listeners hear about the change only after the server accepted it and the cache was
      	// brought up to date.
      	NWIDirEntries baseCollObject = m_baseCollectionObject.getBeanObject();
	baseCollObject.onModification( new NWIDirEntriesEvent( baseCollObject, this ) );
} 

}
