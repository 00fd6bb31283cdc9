/*
 * A JavaBean built on NWIDirAuthentication that keeps search settings (requested fields, time
 * limit, maximum results), creates NWEntries collections and delivers entry added, modified and
 * deleted events to registered listeners. Its constructor loads the message bundle that the class
 * and NWEntry read. getEntries with arguments sets the full name and fields, authenticates, and
 * only then wraps the query results in an NWEntries that refers back to this bean. Event dispatch
 * takes a snapshot of the listener list before calling each listener in registration order.
 */
package com.novell.beans.NWIDirEntries;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.nwidirauthentication.NWIDirAuthentication;
import com.novell.ldap.LDAPConnection;

import java.io.Serializable;
import java.util.PropertyResourceBundle;
import java.util.Vector;

public class NWIDirEntries extends NWIDirAuthentication implements Serializable
{
	static	final String	DEF_FILTER = "(objectClass=*)";
	static	final int	DEF_SCOPE = LDAPConnection.SCOPE_ONE;
	private String[]	m_fields;
	private int		m_timeLimit;
	private int		m_maxResults;
	private NWEntries	m_entries;
	private Vector		m_entriesListeners;
	/**
	 * Static, so every instance reads the bundle loaded most recently by any constructor.
	 */
	static	PropertyResourceBundle	msgFil = null;
	static	String	resBundleName = "com.novell.beans.idirutil.NWIDirEntries";

public NWIDirEntries() {
	m_fields = new String[] { "objectClass" };
	m_searchBase = "";
	m_timeLimit = 0;
	m_maxResults = 0;
	m_entries = null;
	m_entriesListeners = new Vector( 0 );
	// The global bundle name is switched only when it differs by reference; a load failure is
	// swallowed, and msgFil keeps its earlier value.
	try {
		if ( LoadResourceBundle.getResourceBundleName() !=
				resBundleName ) {
			LoadResourceBundle.setResourceBundleName( resBundleName );
		}
		msgFil = LoadResourceBundle.getInstance(); 
	} catch( NWBeanException e ) {
	}
}

public String[] getFields(){
	return( m_fields );
}

public void setFields( String[] fields )
{
	// Ensures "objectClass" is among the fields, matched case-sensitively: {"cn","mail"} becomes
	// {"objectClass","cn","mail"}, while an array that already has it, or null, is stored
	// unchanged.
	boolean m_objClassSet = false;
	if( fields != null )
	{
		for( int cntr = 0; cntr < fields.length; cntr ++ )
		{
			if( fields[ cntr ] != null && fields[ cntr ].equals( "objectClass" ) )
			{
				m_objClassSet = true;
				break;
			}
		}
		if( !m_objClassSet )
		{
				// Prepend objectClass to the requested fields
			String[] fieldNames = new String[ fields.length + 1 ];
			fieldNames[ 0 ] = "objectClass";
			for( int cntr1 = 0; cntr1 < fields.length; cntr1 ++ )
					if( fields[ cntr1 ] != null )
				fieldNames[ cntr1 + 1 ] = fields[ cntr1 ];
			m_fields = fieldNames;
			return;
		}
	}
	m_fields = fields;
}

public String getSearchBase(){
	return( m_searchBase );
}

public void setFullName( String fullName ) throws NWFullNameException {
// Null clears the name and throws, empty clears it without calling the superclass, and any other
// value is handled by NWIDirAuthentication.
if( fullName == null ){
	m_fullName = "";
	throw( new NWFullNameException( msgFil.getString( "NULL_FULLNAME" ) ) );
}
else if( "".equalsIgnoreCase( fullName ) ) {
	m_fullName = "";
	return;
}
super.setFullName( fullName );
}

public int getTimeLimit() {
	return( m_timeLimit );
}

public void setTimeLimit( int timeLimit ) throws NWBeanException{
	// Zero is accepted; only negative limits are refused.
	if( timeLimit < 0 ) {
		throw( new NWBeanException( msgFil.getString( "INVALID_TIME_LIMIT" ) ) );
	}

	m_timeLimit = timeLimit;
}

public int getMaxResults()
{
	return( m_maxResults );
}

public void setMaxResults( int maxResults ) throws NWBeanException{
	// Zero is accepted; only negative counts are refused.
	if( maxResults < 0 ){
		throw( new NWBeanException( msgFil.getString( "INVALID_MAXRESULTS" ) ) );
	}
	m_maxResults = maxResults;
}

public NWEntries getEntries( Object queryResults, String fullName, String[] attrNames )
		throws NWBeanException, NWLDAPException, NWFullNameException{
	// Arguments are checked before any state changes; then the name, the fields and authentication
	// are set up in that order, before the collection is built from them.
	if( queryResults == null ){
		throw( new NWBeanException( msgFil.getString( "QRY_RESULTS_NULL" ) ) );
	}
	else if( attrNames == null ){
		throw( new NWBeanException( msgFil.getString( "FLD_NAMES_NULL" ) ) );
	}
	setFullName( fullName );
	setFields( attrNames );  
      authenticate();
	m_entries = new NWEntries( queryResults, this );
	return( m_entries );
}

public NWEntries getEntries() throws NWBeanException {
	// Builds a collection from this bean alone and replaces any earlier one held here.
	m_entries = new NWEntries( this );
	return( m_entries );
}

public void addNWIDirEntriesListener( NWIDirEntriesListener listener ) 
throws NWBeanException
{
	// A listener already registered, as judged by equals, is refused.
	if( m_entriesListeners.contains( listener ) ) 
	{
		throw( new NWBeanException( msgFil.getString( "LISTENER_EXISTS" ) ) );
	}
	m_entriesListeners.addElement( listener );
}

public void removeNWIDirEntriesListener( NWIDirEntriesListener listener )throws NWBeanException{
	// Removing a listener that was never registered throws instead of being ignored.
	if( !m_entriesListeners.contains( listener ) )
		throw( new NWBeanException( msgFil.getString( "UNREGISTERED_LISTENER" ) ) );
	m_entriesListeners.removeElement( listener );
}

void onAddition( NWIDirEntriesEvent event ){
	// With no listeners, no snapshot is taken.
	if( m_entriesListeners.size() <= 0 ) {
		return;
	}

	Vector	listeners = null;
	synchronized( this )
	{
		// Delivery runs over a copy, so a listener that registers or unregisters during delivery
		// does not disturb this loop; an exception from one listener stops delivery to the rest.
		listeners = ( Vector ) m_entriesListeners.clone();
	}
	for( int cntr = 0; cntr < listeners.size(); cntr ++ )
	{
		NWIDirEntriesListener	listener = ( NWIDirEntriesListener )
				listeners.elementAt( cntr );
		listener.entryAdded( event );
	}
}

void onModification( NWIDirEntriesEvent event ){
	// Same snapshot-and-deliver pattern; NWEntry.update calls this after a successful modify.
	if( m_entriesListeners.size() <= 0 ) {
		return;
	}

	Vector	listeners = null;
	synchronized( this )
	{
		listeners = ( Vector ) m_entriesListeners.clone();
	}
	for( int cntr = 0; cntr < listeners.size(); cntr ++ )
	{
		NWIDirEntriesListener	listener = ( NWIDirEntriesListener )
				listeners.elementAt( cntr );
		listener.entryModified( event );
	}
}

void onRemoval( NWIDirEntriesEvent event ){
	// Same snapshot-and-deliver pattern as onAddition, calling entryDeleted on each listener.
	if( m_entriesListeners.size() <= 0 )
		return;
	Vector	listeners = null;
	synchronized( this )
	{
		listeners = ( Vector ) m_entriesListeners.clone();
	}
	for( int cntr = 0; cntr < listeners.size(); cntr ++ )
	{
		NWIDirEntriesListener	listener = ( NWIDirEntriesListener )
				listeners.elementAt( cntr );
		listener.entryDeleted( event );
	}
}

}
