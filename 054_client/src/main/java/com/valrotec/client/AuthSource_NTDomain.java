/*
 * Holds the NT domain settings of an authentication source (domain, PDC name, PDC address and WINS
 * address) on top of the shared state in AuthSource_Base. The setters compare without regard to
 * case and record a change only when the value differs, raising that field's dirty bit plus bit 1.
 * Copying from another source, XML deserialization and command-driven setValue all write through
 * these setters. The four values go out through serializeToXML, getValue and toString, and only
 * the domain counts toward isAvailable.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class AuthSource_NTDomain extends AuthSource_Base
{
	/**
	 * Per-field dirty bits, each passed to setFlags with bit 1 by the matching setter; the values
	 * overlap those of other source types because each type reads its own.
	 */
	public static final int AUSRCFLAG_DIRTY_DOMAIN = 0x0004;
	public static final int AUSRCFLAG_DIRTY_PDCNAME = 0x0008;
	public static final int AUSRCFLAG_DIRTY_PDCADDRESS = 0x0010;
	public static final int AUSRCFLAG_DIRTY_WINSADDRESS = 0x0020;

	protected String m_sDomain;
	protected String m_sPDCName;
	protected String m_sPDCAddress;
	protected String m_sWINSAddress;

	/**
	 * Command IDs from getCommandID, used as case labels in getValue and setValue; 0 falls through
	 * to the base class.
	 */
	protected static final int ID_DOMAIN = 3;
	protected static final int ID_PDCNAME = 4;
	protected static final int ID_PDCADDRESS = 5;
	protected static final int ID_WINSADDRESS = 6;


	public AuthSource_NTDomain()
		{ init( "", "", "", "" ); }

	public String serializeToXML()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( super.serializeToXML() );
		
		// Appended after the base elements; these four tag names are the keys deserializeFromXML
		// looks up.
		sb.append( XMLApplianceSOAPParser.buildTag( "domain", m_sDomain, "xsd:string" ) );
		sb.append( XMLApplianceSOAPParser.buildTag( "pdcname", m_sPDCName, "xsd:string" ) );
		sb.append( XMLApplianceSOAPParser.buildTag( "pdcaddress", m_sPDCAddress, "xsd:string" ) );
		sb.append( XMLApplianceSOAPParser.buildTag( "winsaddress", m_sWINSAddress, "xsd:string" ) );

		return( sb.toString() );
	}

	public void deserializeFromXML( Hashtable hOrderedChildren, XMLPositionState posState )
	{
		super.deserializeFromXML( hOrderedChildren, posState );

		// Keys that are missing leave their fields as they are, so a partial child set updates
		// only what it contains.
		TAPValue valDomain = (TAPNamedValue)hOrderedChildren.get( "domain" );
		if( null != valDomain )
			setDomain( valDomain.getStringValue() );
		
		TAPValue valPDCName = (TAPNamedValue)hOrderedChildren.get( "pdcname" );
		if( null != valPDCName )
			setPDCName( valPDCName.getStringValue() );

		TAPValue valPDCAddress = (TAPNamedValue)hOrderedChildren.get( "pdcaddress" );
		if( null != valPDCAddress )
			setPDCAddress( valPDCAddress.getStringValue() );

		TAPValue valWINSAddress = (TAPNamedValue)hOrderedChildren.get( "winsaddress" );
		if( null != valWINSAddress )
			setWINSAddress( valWINSAddress.getStringValue() );
	}

	public AuthSource_NTDomain( AuthSource_Base ausBase )
		{ super( ausBase ); }

	protected void constructorInit( AuthSource_Base ausBase )
	{
		setSourceName( "ntdomain", "ntdomain" );
		super.constructorInit( ausBase );
	}

	public AuthSource_Base set( Object objSrc )
	{
		AuthSource_Base auBase = super.set( objSrc );
		// A null from the base copy ends the call. The NT fields are copied only from an
		// AuthSource_NTDomain, through the setters, so unchanged fields raise no flags.
		if( null == auBase ) return( null );

		if( auBase instanceof AuthSource_NTDomain )
		{
			AuthSource_NTDomain ausNTDomain = (AuthSource_NTDomain)auBase;
			init
				( 
				ausNTDomain.m_sDomain, 
				ausNTDomain.m_sPDCName,
				ausNTDomain.m_sPDCAddress,
				ausNTDomain.m_sWINSAddress
				);
		}

		return( auBase );
	}

	private void init( String sDomain, String sPDCName, String sPDCAddress, String sWINSAddress )
	{
		setDomain( sDomain );
		setPDCName( sPDCName );
		setPDCAddress( sPDCAddress );
		setWINSAddress( sWINSAddress );
	}

	// bit 1 marks the source itself as dirty, alongside the field flag
	public String getDomain() { return( m_sDomain ); }
	public void setDomain( String sDomain )
	{
		// Null becomes "". Because equalsIgnoreCase is used, changing "CORP" to "corp" is treated
		// as no change: the old spelling stays and no flag is set.
		if( null == sDomain )
			sDomain = "";
		if( sDomain.equalsIgnoreCase( m_sDomain ) )
			return;
		m_sDomain = sDomain;
		setFlags( AUSRCFLAG_DIRTY_DOMAIN | 1 );
	}

	public String getPDCName() { return( m_sPDCName ); }
	public void setPDCName( String sPDCName )
	{
		if( null == sPDCName )
			sPDCName = "";
		if( sPDCName.equalsIgnoreCase( m_sPDCName ) )
			return;
		m_sPDCName = sPDCName;
		setFlags( AUSRCFLAG_DIRTY_PDCNAME | 1 );
	}

	public String getPDCAddress() { return( m_sPDCAddress ); }
	public void setPDCAddress( String sPDCAddress )
	{
		if( null == sPDCAddress )
			sPDCAddress = "";
		if( sPDCAddress.equalsIgnoreCase( m_sPDCAddress ) )
			return;
		m_sPDCAddress = sPDCAddress;
		setFlags( AUSRCFLAG_DIRTY_PDCADDRESS | 1 );
	}

	public String getWINSAddress() { return( m_sWINSAddress ); }
	public void setWINSAddress( String sWINSAddress )
	{
		if( null == sWINSAddress )
			sWINSAddress = "";
		if( sWINSAddress.equalsIgnoreCase( m_sWINSAddress ) )
			return;
		m_sWINSAddress = sWINSAddress;
		setFlags( AUSRCFLAG_DIRTY_WINSADDRESS | 1 );
	}

	/**
	 * Only the domain is required; empty PDC and WINS values still count as available.
	 */
	public boolean isAvailable() { return( super.isAvailable() && 0 < getDomain().length() ); }

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( super.toString() ).append( "\r\n" );
		sb.append( "domain" ).append( " = " ).append( m_sDomain ).append( "\r\n" );
		sb.append( "pdcname" ).append( " = " ).append( m_sPDCName ).append( "\r\n" );
		sb.append( "pdcaddress" ).append( " = " ).append( m_sPDCAddress ).append( "\r\n" );
		sb.append( "winsaddress" ).append( " = " ).append( m_sWINSAddress );
		return( sb.toString() );
	}

	public Object clone() { return( new AuthSource_NTDomain( this ) ); }

	protected int getCommandID( String sCommand )
	{
		int id = super.getCommandID( sCommand );
		if( id != 0 ) return( id );

		// Strips the source name. If m_sSourceName is "ntdomain" (length 8), "ntdomain pdcaddress"
		// leaves " pdcaddress", which trims to "pdcaddress" and gives ID_PDCADDRESS (5).
		String sSub = sCommand.substring( m_sSourceName.length() ).trim();

		if( sSub.equals( "domain" ) ) return( ID_DOMAIN );
		if( sSub.equals( "pdcname" ) ) return( ID_PDCNAME );
		if( sSub.equals( "pdcaddress" ) ) return( ID_PDCADDRESS );
		if( sSub.equals( "winsaddress" ) ) return( ID_WINSADDRESS );
		return( 0 );
	}

	protected TAPReturnValue[] getValue( Framework fmwk, int id )
	{
		switch( id )
		{
		case ID_DOMAIN: return( TAPReturnValue.makeReturnValue( 1, getDomain() ) );
		case ID_PDCNAME: return( TAPReturnValue.makeReturnValue( 1, getPDCName() ) );
		case ID_PDCADDRESS: return( TAPReturnValue.makeReturnValue( 1, getPDCAddress() ) );
		case ID_WINSADDRESS: return( TAPReturnValue.makeReturnValue( 1, getWINSAddress() ) );
		// IDs 0 and any not listed here go to the base class, which handles its own commands.
		case 0: default: return( super.getValue( fmwk, id ) );
		}
	}

	protected boolean setValue( Framework fmwk, int id, TAPReturnValue val )
	{
		switch( id )
		{
		// Each branch reads val as a TAPValue string and returns true after the setter, whether or
		// not the value changed.
		case ID_DOMAIN: setDomain( ( (TAPValue)val ).getStringValue() ); return( true );
		case ID_PDCNAME: setPDCName( ( (TAPValue)val ).getStringValue() ); return( true );
		case ID_PDCADDRESS: setPDCAddress( ( (TAPValue)val ).getStringValue() ); return( true );
		case ID_WINSADDRESS: setWINSAddress( ( (TAPValue)val ).getStringValue() ); return( true );
		case 0: default: return( super.setValue( fmwk, id, val ) );
		}
	}
}
