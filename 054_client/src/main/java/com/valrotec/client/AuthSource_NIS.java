/*
 * Holds the NIS settings of an authentication source (domain, host and a master flag) on top of
 * the shared state in AuthSource_Base. Each setter records a change only when the value differs,
 * raising its own dirty bit plus bit 1 through setFlags. init, set, deserializeFromXML and
 * setValue all write through those setters, so every path gets the same dirty tracking. Values
 * come in from another source, from parsed XML children or from named commands, and go out through
 * serializeToXML, getValue and toString.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class AuthSource_NIS extends AuthSource_Base
{
	/**
	 * Per-field dirty bits, each passed to setFlags together with bit 1 by the matching setter.
	 */
	public static final int AUSRCFLAG_DIRTY_DOMAIN = 0x0004;
	public static final int AUSRCFLAG_DIRTY_HOST = 0x0008;
	public static final int AUSRCFLAG_DIRTY_MASTER = 0x0010;

	protected String m_sDomain;
	protected String m_sHost;
	protected boolean m_bMaster;

	/**
	 * Command IDs returned by getCommandID and switched on in getValue and setValue; 0 means no
	 * match and goes to the base class.
	 */
	protected static final int ID_DOMAIN = 3;
	protected static final int ID_HOST = 4;
	protected static final int ID_MASTER = 5;

	/**
	 * The fields start out null, so setDomain and setHost store "" and flag a change, while
	 * setMaster(false) matches the default false and sets no flag.
	 */
	public AuthSource_NIS()
		{ init( "", "", false ); }

	public String serializeToXML()
	{
		StringBuffer sb = new StringBuffer();
		// Base elements come first, and the tag names written here are the keys deserializeFromXML
		// reads back.
		sb.append( super.serializeToXML() );
		
		sb.append( XMLApplianceSOAPParser.buildTag( "domain", m_sDomain, "xsd:string" ) );
		sb.append( XMLApplianceSOAPParser.buildTag( "host", m_sHost, "xsd:string" ) );
		sb.append( XMLApplianceSOAPParser.buildTag( "master", TAPValue.getString( m_bMaster ), "xsd:boolean" ) );

		return( sb.toString() );
	}

	public void deserializeFromXML( Hashtable hOrderedChildren, XMLPositionState posState )
	{
		super.deserializeFromXML( hOrderedChildren, posState );

		// Each child is optional: a key that is absent leaves the current value as it is.
		TAPValue valDomain = (TAPNamedValue)hOrderedChildren.get( "domain" );
		if( null != valDomain )
			setDomain( valDomain.getStringValue() );
		
		TAPValue valHost = (TAPNamedValue)hOrderedChildren.get( "host" );
		if( null != valHost )
			setHost( valHost.getStringValue() );

		TAPValue valMaster = (TAPNamedValue)hOrderedChildren.get( "master" );
		if( null != valMaster )
			setMaster( valMaster.getbooleanValue( false ) );
	}

	public AuthSource_NIS( AuthSource_Base ausBase )
		{ super( ausBase ); }

	protected void constructorInit( AuthSource_Base ausBase )
	{
		setSourceName( "nis", "nis" );
		super.constructorInit( ausBase );
	}

	public AuthSource_Base set( Object objSrc )
	{
		// A null from the base copy is passed on. NIS fields are copied only when the result is an
		// AuthSource_NIS, and they go through the setters, so only fields that differ get dirty
		// bits.
		AuthSource_Base auBase = super.set( objSrc );
		if( null == auBase ) return( null );

		if( auBase instanceof AuthSource_NIS )
		{
			AuthSource_NIS ausNIS = (AuthSource_NIS)auBase;
			init( ausNIS.m_sDomain, ausNIS.m_sHost, ausNIS.m_bMaster );
		}

		return( auBase );
	}

	private void init( String sDomain, String sHost, boolean bMaster )
	{
		setDomain( sDomain );
		setHost( sHost );
		setMaster( bMaster );
	}

	// bit 1 marks the source itself as dirty, alongside the field flag
	public String getDomain() { return( m_sDomain ); }
	public void setDomain( String sDomain )
	{
		// Null is stored as "", and the comparison is case-sensitive, so "Corp" after "corp"
		// counts as a change.
		if( null == sDomain )
			sDomain = "";
		if( sDomain.equals( m_sDomain ) )
			return;
		m_sDomain = sDomain;
		setFlags( AUSRCFLAG_DIRTY_DOMAIN | 1 );
	}

	public String getHost() { return( m_sHost ); }
	public void setHost( String sHost )
	{
		if( null == sHost )
			sHost = "";
		if( sHost.equals( m_sHost ) )
			return;
		m_sHost = sHost;
		setFlags( AUSRCFLAG_DIRTY_HOST | 1 );
	}

	public boolean getMaster() { return( m_bMaster ); }
	public void setMaster( boolean bMaster )
	{
		if( bMaster == m_bMaster )
			return;
		m_bMaster = bMaster;
		setFlags( AUSRCFLAG_DIRTY_MASTER | 1 );
	}

	/**
	 * Besides the base check, both domain and host must be non-empty.
	 */
	public boolean isAvailable() { return( super.isAvailable() && 0 < getDomain().length() && 0 < getHost().length() ); }

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( super.toString() ).append( "\r\n" );
		sb.append( "domain" ).append( " = " ).append( m_sDomain ).append( "\r\n" );
		sb.append( "host" ).append( " = " ).append( m_sHost );
		return( sb.toString() );
	}

	public Object clone() { return( new AuthSource_NIS( this ) ); }

	protected int getCommandID( String sCommand )
	{
		int id = super.getCommandID( sCommand );
		if( id != 0 ) return( id );

		// Drops the source-name prefix. If m_sSourceName is "nis" (length 3), "nis host" leaves "
		// host", which trims to "host" and gives ID_HOST (4).
		String sSub = sCommand.substring( m_sSourceName.length() ).trim();

		if( sSub.equals( "domain" ) ) return( ID_DOMAIN );
		if( sSub.equals( "host" ) ) return( ID_HOST );
		if( sSub.equals( "master" ) ) return( ID_MASTER );
		return( 0 );
	}

	protected TAPReturnValue[] getValue( Framework fmwk, int id )
	{
		switch( id )
		{
		case ID_DOMAIN: return( TAPReturnValue.makeReturnValue( 1, getDomain() ) );
		case ID_HOST: return( TAPReturnValue.makeReturnValue( 1, getHost() ) );
		case ID_MASTER: return( TAPReturnValue.makeReturnValue( 1, getMaster() ) );
		case 0: default: return( super.getValue( fmwk, id ) );
		}
	}

	protected boolean setValue( Framework fmwk, int id, TAPReturnValue val )
	{
		switch( id )
		{
		// val is used as a TAPValue. For master, false is the fallback passed to getbooleanValue.
		case ID_DOMAIN: setDomain( ( (TAPValue)val ).getStringValue() ); return( true );
		case ID_HOST: setHost( ( (TAPValue)val ).getStringValue() ); return( true );
		case ID_MASTER: setMaster( ( (TAPValue)val ).getbooleanValue( false ) ); return( true );
		case 0: default: return( super.setValue( fmwk, id, val ) );
		}
	}
}
