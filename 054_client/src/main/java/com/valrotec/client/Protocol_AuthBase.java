package com.valrotec.client;

import java.util.Hashtable;

/**
 * Adds one authentication source, limited to nds, ntdomain or nis, compared without case.
 */
public class Protocol_AuthBase
  extends Protocol_Base
{
	//dirty flag for the authentication source
	public  static final int PROTFLAG_DIRTY_AUTHSOURCE  = 0x00000008  ;
	
	//Source of authentication
	protected String                 m_sAuthenticationSource;
	
	// Command ID of the authentication source keyword
	protected static final int ID_AUTHSOURCE = 5;

	public Protocol_AuthBase()
	{
		// DEF_PORT is taken from Protocol_Base here, since this class declares no port of its own.
		super("",DEF_PORT, false);
		this.clearDirty();
	}

	public Protocol_AuthBase(String sProtocolName, int iPort, boolean bEnabled)
	{
		super(sProtocolName, iPort, bEnabled);
	}

	public Protocol_AuthBase(Protocol_Base objObject)
	{
		super(objObject);
	}

	public String getAuthenticationSource()
	{
		return (m_sAuthenticationSource);
	}
	/**
	 * The value is dropped without notice when null, not one of the allowed sources, or equal to
	 * the current value ignoring case.
	 */
	public  void    setAuthenticationSource (String  sSource)
	{
		if  (    (null             == sSource )
			|| (false            == isValidAuthenticationSource (sSource))
			|| ((null            != m_sAuthenticationSource)
			&&  (true            == m_sAuthenticationSource.equalsIgnoreCase (sSource))))
			return;
		else
		{
			m_sAuthenticationSource = sSource;
			setFlags(0x00000001 | PROTFLAG_DIRTY_AUTHSOURCE);
		}
	}
	/**
	 * Tests to make sure that the given string is a valid authentication source.
	 */
	public boolean isValidAuthenticationSource (String sSource)
	{
		// True only for nds, ntdomain or nis in any case; a null argument throws
		// NullPointerException.
		return (false == ( (false  == sSource.equalsIgnoreCase ("nds"       ))
			&&  (false == sSource.equalsIgnoreCase ("ntdomain"))
			&&  (false == sSource.equalsIgnoreCase ("nis"))));
	}


	/***
	Return a string which will create this file
	***/
	protected String  toCMDString ()
	{
		return( super.toCMDString() + "\r\n" +
			 "authsource" + " = " + m_sAuthenticationSource) ;
	}

	public Object clone()
	{
		return new Protocol_AuthBase(this);
	}

	/*****************************************************************************
		Template Methods
	*****************************************************************************/
	// Called when creating an object from a previously created object.
	// The extender for this class should write code that will take the passed in
	// object and then cast it to the appropriate class so that any variables can
	// be filled in.
	protected void    constructorInit (Protocol_Base objObject)
	{
		// Set to "nds" before the base copy, so a source that is not copied over keeps "nds".
		m_sAuthenticationSource = "nds";
		super.constructorInit(objObject);
	}
	
	// This is normally a simple get and set.  But for duel inherited classes, the
	// extender for this class should write code that will take the passed in object
	// and then cast it to the appropriate class so that any variables can be filled
	// in.
	public  Protocol_Base    set      (Object objObject)
	{
		Protocol_Base test = super.set(objObject);
		if (null == test)
			return null;
		
		if  (test instanceof Protocol_AuthBase)
		{
			// Set all commands for just this class.
			setAuthenticationSource (((Protocol_AuthBase) test).m_sAuthenticationSource);
		}
		return(test);
	}
	
	/*****************************************************************************
		Template Methods End
	*****************************************************************************/

		//////////////////
		// Protocol_Base handling
		//////////////////

	/***
	@param sKeyword	A keyword to  check for
	Check to see if we can handle this request and return the request id
	***/
	protected int  getCommandID    (String sKeyword)
	{
		int	iRes = super.getCommandID(sKeyword) ;
		if (0 != iRes)
		{
			//If our parent got it, then pass the value on
			return iRes;
		}
		// Removes the protocol name prefix, so "afpauthsource" with name "afp" matches authsource.
		sKeyword = sKeyword.substring(super.m_sProtocolName.length());
		//Check each of the other keywords
		if      (sKeyword.trim().equals("authsource"      ))   return  ID_AUTHSOURCE    ;
		return 0;
	}

	// We have overloaded the base class
	protected TAPReturnValue[]     getValue     (Framework trans, int iID)
	{
		return ((ID_AUTHSOURCE == iID) 
			   ? TAPReturnValue.makeReturnValue(1, m_sAuthenticationSource)
			   : super.getValue(trans,iID))                   ;
	}

	// We have overloaded the base class.
	protected boolean   setValue     (Framework trans, int iID, TAPReturnValue value)
	{
		if (ID_AUTHSOURCE == iID)
		{
			// An invalid source string is ignored by the setter, but this still reports true.
			setAuthenticationSource(((TAPValue)value).getStringValue());
			 return (true);
		}
		else
		{
		   return super.setValue(trans,iID,value);
		}
	}

		//////////////////
		// XML Serialize functions
		//////////////////
	public String serializeToXML()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(super.serializeToXML());
		sb.append(XMLApplianceSOAPParser.buildTag("authsource", m_sAuthenticationSource, "xsd:string"));
		return sb.toString();
	}

	public void deserializeFromXML(Hashtable htSubTags, XMLPositionState stateInfo)
	{
		super.deserializeFromXML(htSubTags, stateInfo);
		TAPValue tapvalue = (TAPNamedValue) htSubTags.get("authsource");
		// Values read from XML go through the same checks, so an unknown source leaves the current
		// one as it was.
		if (null != tapvalue)
			setAuthenticationSource(tapvalue.getStringValue());
	}
}
