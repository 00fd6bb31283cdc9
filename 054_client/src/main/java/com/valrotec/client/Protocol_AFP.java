package com.valrotec.client;

import java.util.Hashtable;

public class Protocol_AFP
  extends Protocol_Base
{
	/**
	 * Fallback data name used when an incoming value cannot be read as a string.
	 */
	public  static final String AFP_DATA_DEF_NAME = "data";

	//dirty flag for the data name
	public  static final int PROTFLAG_DIRTY_DATANAME    = 0x00000020  ;

	//default port for afp
	public static int    DEF_PORT = 548 ;

	//data name for afp
	protected String m_sDataName;

	// Command ID of the data name keyword
	protected static final int ID_DATANAME				= 7;

	public Protocol_AFP()
	{
		// AFP starts enabled on port 548 and clears the dirty flags, so a new default object does
		// not count as changed.
		super("afp",DEF_PORT, true);
		this.clearDirty();
	}

	public Protocol_AFP(Protocol_Base objObject)
	{
		super(objObject);
	}

	public  String  getDataName ()
	{
		return  (m_sDataName);
	}

	/**
	 * A null name is ignored, and so is a name equal to the current one ignoring case, so neither
	 * sets the dirty flags.
	 */
	public  void    setDataName (String sDataName)
	{
		if  (   (null != sDataName)
			&& ((null    == m_sDataName)
			||  ( false  == m_sDataName.equalsIgnoreCase (sDataName))))
		{
			m_sDataName = sDataName;
			// Sets 0x00000001 together with the data-name flag on every real change.
			setFlags(0x00000001 | PROTFLAG_DIRTY_DATANAME);
		}
	}

	public boolean isAvailable()
	{
		return (getEnabled());
	}

	/***
		Return a string which will create this file
	***/
	protected String  toCMDString ()
	{
		// The data name is printed even when null, and then reads as the text "null".
		return( super.toCMDString() + "\r\n" +
			 "dataname" + " = " + m_sDataName);
	}

	public Object clone()
	{
		return (new Protocol_AFP(this));
	}

	/*****************************************************************************
		Template Methods
	*****************************************************************************/
	// Called when creating a protocol object from a previously created object.
	// The extender for this class should write code that will take the passed in
	// object and then cast it to the appropriate class so that any variables can
	// be filled in.
	protected void    constructorInit (Protocol_Base objObject)
	{
		// The name has to be set before the base copy, because keyword matching strips this name
		// as a prefix.
		this.setProtocolName("afp");
		super.constructorInit(objObject);
	}
	
	// This is normally a simple get and set.  But for duel inherited classes, the
	// extender for this class should write code that will take the passed in object
	// and then cast it to the appropriate class so that any variables can be filled
	// in.
	public  Protocol_Base    set      (Object objObject)
	{
		// A null result from the base means the object was rejected, so nothing from this class is
		// copied.
		Protocol_Base test = super.set(objObject);
		if (null == test)
			return null;
		
		if  (test instanceof Protocol_AFP)
		{
			// Set all commands for just this class.
			setDataName (((Protocol_AFP) test).m_sDataName);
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
	@param sKeyword
	Check to see if we can handle this request and return the request id
	***/
	protected int  getCommandID    (String sKeyword)
	{
		int	iRes = super.getCommandID(sKeyword);
		if (0 != iRes)
		{
			//If our parent got it, then pass the value on
			return iRes;
		}
		// The keyword must begin with the protocol name; a shorter keyword throws
		// StringIndexOutOfBoundsException.
		sKeyword = sKeyword.substring(super.m_sProtocolName.length());
		//Check each of the other keywords
		if (sKeyword.trim().equals("dataname"))
		{
			return (ID_DATANAME);
		}

		return 0;
	}
	/***
	@param trans	Any transnational data that might be needed
	@param iID	the keyword ID to get a value on

	We have overloaded the base class
	***/
	protected TAPReturnValue[]     getValue     (Framework trans, int iID)
	{
		switch (iID)
		{
			case  ID_DATANAME:
				return (TAPReturnValue.makeReturnValue(1, getDataName()));
			default :
			   return super.getValue(trans,iID);
		}
	}
	/***
	@param trans
	@param iID
	@param value

	This Overloads the base class
	***/
	protected boolean   setValue     (Framework trans, int iID, TAPReturnValue value)
	{
		switch (iID)
		{
		
			case  ID_DATANAME:
				setDataName(((TAPValue)value).getStringValue(AFP_DATA_DEF_NAME));
			    return (true);
			default :
				return super.setValue(trans,iID, value);
		}
	}

	/***
	AFP is assigned to all addresses, so this always returns true.
	***/
	public boolean isAssignedToAllAddresses()
	{
		return true;
	}

		//////////////////
		// XML Serialize functions
		//////////////////
	public String serializeToXML()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(super.serializeToXML());
		// dataname is always written, even when the value is null, unlike the null checks in
		// PrinterInfo.
		sb.append(XMLApplianceSOAPParser.buildTag("dataname", m_sDataName, "xsd:string"));
		return sb.toString();
	}

	public void deserializeFromXML(Hashtable htSubTags, XMLPositionState stateInfo)
	{
		super.deserializeFromXML(htSubTags, stateInfo);
		TAPValue tapvalue = (TAPNamedValue) htSubTags.get("dataname");
		if (null != tapvalue)
			setDataName(tapvalue.getStringValue(AFP_DATA_DEF_NAME));
	}
}
