/*
 * Models a named authentication source with an upper-cased name, an id string, an enable switch
 * and a bit field whose low 18 bits track what changed. Every constructor runs init, then the
 * constructorInit hook, then clearDirty, so a new or copied object starts with no dirty bits.
 * Enable and flags travel as two XML tags, written by serializeToXML and read back from a
 * Hashtable of named values. Text commands arrive through the final getValue and setValue, which
 * turn the command into an ID with getCommandID and pass it to the protected ID-based overloads.
 */
package com.valrotec.client;

import java.util.Hashtable;
import java.util.StringTokenizer;

//===========================================================================
public class AuthSource_Base
	implements
		java.io.Serializable,
		java.lang.Cloneable,
		BaseConstants,
		SettingCacheAware,
		interfaceXMLSerialize
{
	//////////
	// CONSTS
	/*
	 * Dirty Flags
	 */
	public static final int AUSRCFLAG_DIRTY_MODIFIED	= (1 << 0);	// catch-all to determine if information needs serialize
	public static final int AUSRCFLAG_DIRTY_ENABLE		= (1 << 1);	// dirty on the "enable" value
	// --
	public static final int AUSRCFLAG_DIRTY_USER0		= (1 << 2);
	public static final int AUSRCFLAG_DIRTY_USER1		= (1 << 3);
	public static final int AUSRCFLAG_DIRTY_USER2		= (1 << 4);
	public static final int AUSRCFLAG_DIRTY_USER3		= (1 << 5);
	public static final int AUSRCFLAG_DIRTY_USER4		= (1 << 6);
	public static final int AUSRCFLAG_DIRTY_USER5		= (1 << 7);
	public static final int AUSRCFLAG_DIRTY_USER6		= (1 << 8);
	public static final int AUSRCFLAG_DIRTY_USER7		= (1 << 9);
	public static final int AUSRCFLAG_DIRTY_USER8		= (1 << 10);
	public static final int AUSRCFLAG_DIRTY_USER9		= (1 << 11);
	public static final int AUSRCFLAG_DIRTY_USER10		= (1 << 12);
	public static final int AUSRCFLAG_DIRTY_USER11		= (1 << 13);
	public static final int AUSRCFLAG_DIRTY_USER12		= (1 << 14);
	public static final int AUSRCFLAG_DIRTY_USER13		= (1 << 15);
	public static final int AUSRCFLAG_DIRTY_USER14		= (1 << 16);
	public static final int AUSRCFLAG_DIRTY_USER15		= (1 << 17);
	/**
	 * Covers bits 0 through 17: (1 << 18) - 1 = 262143, so bit 18 and above lie outside the dirty
	 * mask.
	 */
	public static final int AUSRCFLAG_DIRTY_ALL			= (AUSRCFLAG_DIRTY_USER15 << 1) - 1;
	//
	/*
	 * Instance
	 */
	protected String m_sSourceName;
	protected String m_sNMASID;
	protected boolean m_bEnabled;
	protected int m_fFlags;
	//
	/*
	 * Parsing
	 */
	protected static final int ID_EXIT					= -1;
	/**
	 * ID_EXIT means the command is empty or names a different source; ID_UNKNOWN means the source
	 * matched but the rest was not recognised.
	 */
	protected static final int ID_UNKNOWN				= 0;
	protected static final int ID_SELF					= 1;
	protected static final int ID_ENABLE				= 2;
	//
	/*
	 * SOAP COMPLIANCE
	 */
	public String serializeToXML()
	{
		StringBuffer Out = new StringBuffer();
		// --
		Out.append(XMLApplianceSOAPParser.buildTag(
				"enable", TAPValue.getString(this.m_bEnabled), "xsd:boolean") );
		// --
		Out.append(XMLApplianceSOAPParser.buildTag(
				"flags", Integer.toString(this.m_fFlags), "xsd:string") );

		return( Out.toString() );
	}
	public void deserializeFromXML(Hashtable toLoad, XMLPositionState currentState)
	{
		TAPValue tapV;
		// A missing key leaves the current value as it is.
		tapV = (TAPNamedValue)(toLoad.get( "enable" ));
		if (null != tapV) this.setEnabled(tapV.getbooleanValue(false));
		// Flags read here are ORed in without the dirty-bit mask that init applies.
		tapV = (TAPNamedValue)(toLoad.get( "flags" ));
		if (null != tapV) this.setFlags(tapV.getintValue(0));
	}
	//
	/*
	 * Construction
	 */
	public AuthSource_Base()								{ init("", "", false, 0); constructorInit(null); clearDirty(); }
	public AuthSource_Base(String ns, String nmasid)		{ init(ns, nmasid, false, 0); constructorInit(null); clearDirty(); }
	protected void constructorInit(AuthSource_Base toCopy)	 {}
	//
	public AuthSource_Base(AuthSource_Base toCopy)
	{
		this.m_sSourceName = toCopy.m_sSourceName;
		this.m_sNMASID = toCopy.m_sNMASID;
		constructorInit(toCopy);
		// Name and id are copied first so that set() passes its same-name check and then copies
		// enable and the non-dirty flag bits.
		this.set(toCopy);
		// --
		clearDirty();
	}
	// --
	public AuthSource_Base set(Object toCopyAsObject)
	{
		// Returns null and changes nothing when the argument is not an AuthSource_Base or has a
		// different source name; otherwise it returns the argument.
		if (! (toCopyAsObject instanceof AuthSource_Base)) return(null);
		AuthSource_Base toCopy = (AuthSource_Base)toCopyAsObject;
		// --
		if (false == this.m_sSourceName.equals(toCopy.m_sSourceName)) return(null);
		// --
		init(null, null, toCopy.m_bEnabled, toCopy.m_fFlags);
		// --
		return( toCopy );
	}
	//
	private void init(String ns, String nmasid, boolean enab, int fl)
	{
		if (null != ns) this.m_sSourceName	= ns.toUpperCase();
		if (null != nmasid) this.m_sNMASID	= nmasid;
		// --
		setFlags(fl & ~AUSRCFLAG_DIRTY_ALL);	// these values can not be set...
		// A change sets the enable and modified dirty bits; constructors clear them afterwards,
		// but a direct set() call keeps them.
		setEnabled(enab);
	}
	// --
	public boolean isDirty()								{ return(this.getFlags(AUSRCFLAG_DIRTY_MODIFIED)); }
	public void markDirty()									{ setFlags(AUSRCFLAG_DIRTY_MODIFIED); return; }
	public void clearDirty()								{ clearFlags(AUSRCFLAG_DIRTY_ALL); return; }
	/**
	 * True if any bit of fl is set, so a mask of two bits is true when either one is set.
	 */
	public boolean getFlags(int fl)							{ return ((0 == (fl & this.m_fFlags)) ? false : true); }
	public void setFlags(int fl)							{ this.m_fFlags |= fl; return; }
	public void clearFlags(int fl)							{ this.m_fFlags &= (~fl); return; }
	public void clearAllFlags()								{ this.m_fFlags = 0; return; }
	public String getSourceName()							{ return(this.m_sSourceName); }
	public String getNMASID()								{ return(this.m_sNMASID); }
	public String getSortName()								{ return( this.m_sSourceName.toLowerCase() ); }
	// --
	protected void setSourceName(String ns, String nmasid)	{ this.m_sSourceName = ns.toUpperCase(); this.m_sNMASID = nmasid; return; }
	public boolean getEnabled()								{ return(this.m_bEnabled); }
	public void setEnabled(boolean toEnable)
	{
		if (toEnable == this.m_bEnabled) return;	// no dirty
		this.m_bEnabled = toEnable;
		setFlags(AUSRCFLAG_DIRTY_ENABLE | AUSRCFLAG_DIRTY_MODIFIED);
		return;
	}
	public boolean isAvailable() {
		return m_bEnabled;
	}

	public String toString()
	{
		return	this.m_sSourceName
		+ "\r\n"
		+ "enable" + " = " + TAPValue.getString(this.m_bEnabled);
	}
	/**
	 * The copy is built by the copy constructor, so it has no dirty bits.
	 */
	public Object clone()									{ return( new AuthSource_Base(this) ); }
	//
	/*
	 * Interfaces
	 */
	protected int getCommandID(String cmd)
	{
		//
		int ret = ID_UNKNOWN;
		// --
		StringTokenizer ST = new StringTokenizer(cmd);
		// With source name LDAP, "" and "other enable" give ID_EXIT, "ldap" gives ID_SELF, "ldap
		// enable" gives ID_ENABLE and "ldap flags" gives ID_UNKNOWN; the name match ignores case
		// but the enable keyword does not.
		if (!ST.hasMoreTokens()) return(ID_EXIT);
		if (!(ST.nextToken().equalsIgnoreCase(this.m_sSourceName))) return( ID_EXIT );
		if (!ST.hasMoreTokens()) return( ID_SELF );
		cmd = cmd.substring(this.m_sSourceName.length()).trim();
		if (cmd.equals("enable")) return( ID_ENABLE );
		// otherwise those are all the current values.
		return( ret );
	}
	// --
	protected TAPReturnValue[] getValue(Framework fw, int cmd)
	{
		switch (cmd)
		{
			case ID_SELF:
				// Returns a clone, so changes to the returned object do not reach this source.
				return( TAPReturnValue.makeReturnValue( 1, this.clone() ) );
			case ID_ENABLE:
				return( TAPReturnValue.makeReturnValue( 1, this.m_bEnabled ) );
		}
		return( null );
	}
	protected boolean setValue(Framework fw, int cmd, TAPReturnValue toSet)
	{
		switch (cmd)
		{
			case ID_SELF:
				// Reports true when set() accepts the copy, as the ID_ENABLE
				// branch does.
				return( null != this.set( ((TAPValue)toSet).getValue() ) );
			case ID_ENABLE:
			{
				// Reports true whether or not the value changed.
				setEnabled(((TAPValue)toSet).getbooleanValue(false));
				return(true);
			}
		}
		// --
		return(false);
	}
	// --
	public final TAPReturnValue[] getValue(Framework fw, String cmd)
	{
		return( getValue(fw, getCommandID(cmd)) );
	}
	/**
	 * The command text comes from the value's name, which must start with this source's name to
	 * match.
	 */
	public final boolean setValue(Framework fw, TAPReturnValue toSet)			{ return( setValue(fw, getCommandID(toSet.getName()), toSet) ); }
	/**
	 * Adding, removing and clearing always report false.
	 */
	public final boolean addValue(Framework fw, TAPReturnValue toSet)			{ return( false ); }
	public final boolean removeValue(Framework fw, TAPReturnValue toSet)		{ return( false ); }
	public final boolean clearValue(Framework fw, String toClear)				{ return( false ); }
}
