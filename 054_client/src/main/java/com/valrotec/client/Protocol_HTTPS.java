/*
 * Extends the base protocol with a single secure flag for https, carried through XML
 * serialization, copying, the command text and the TAP value interface. Deserialization, set and
 * setValue all change the flag through setSecure. A real change there marks the object dirty with
 * bit 1 plus PROTFLAG_DIRTY_SECUREENABLED, while setting the same value leaves the flags
 * untouched. Command strings resolve to ID_SECURE in getCommandID before getValue, setValue and
 * the other value methods act on it.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class Protocol_HTTPS  extends Protocol_Base 
{
	public static int DEF_PORT          = 443;
    public static final int PROTFLAG_DIRTY_SECUREENABLED = 32;
    
	//local variables
    protected boolean   m_bSecure = true;
    
    /**
     * Command ID that getCommandID returns for the suffix "secure" and that the value methods
     * dispatch on.
     */
    protected static final int ID_SECURE           = 8;
    
    public Protocol_HTTPS()
		{
	    super("https", DEF_PORT, false);
	    // Runs after base construction so a freshly built object reports no pending changes.
	    clearDirty();
		}
    
public String serializeToXML()
	{
	StringBuffer sbuf = new StringBuffer();
	
    sbuf.append(super.serializeToXML());
    
    sbuf.append(XMLApplianceSOAPParser.buildTag("secure", 
                                                TAPValue.getString(m_bSecure), 
                                                "xsd:boolean"));
    
    return sbuf.toString();
	}

public void deserializeFromXML(Hashtable htValues, XMLPositionState oPos)
	{
	TAPNamedValue va;
	
	super.deserializeFromXML(htValues,oPos);
    
    //get the secure flag
    va = (TAPNamedValue) htValues.get("secure");
    // A missing "secure" entry keeps the current flag instead of resetting it.
    if (null != va)
        setSecure(va.getbooleanValue(true));
	}


    public Protocol_HTTPS(Protocol_Base pb)
		{
	    super(pb);
	    // The field initializer runs after the base constructor, so restore the copied secure flag.
	    if (pb instanceof Protocol_HTTPS)
	    	m_bSecure = ((Protocol_HTTPS) pb).getSecure();
		}

    protected void constructorInit(Protocol_Base pb)
    	{
    	setProtocolName("https");
    	
    	//call the base class initialization
	    super.constructorInit(pb);
    	}

    /**
     * copies the security values from the specified protocol
     */
    public Protocol_Base set(Object oSource)
    	{
    	Protocol_Base pb;
    	
    	//call to set the base class values
		pb = super.set(oSource);
		// When the base returns null, the secure flag is left unchanged and null is passed on.
		if (null == pb)
			return null;
		
		// Only an HTTPS source carries a secure flag; for other protocol types just the base
		// values are copied.
		if (pb instanceof Protocol_HTTPS)
			setSecure(((Protocol_HTTPS)(pb)).getSecure());
    
		return pb;
    	}
    
	//secure values
    public boolean getSecure()
    	{
    	return m_bSecure;
    	}
    
    public void setSecure(boolean bSecure)
    	{
    	// Returning early on an unchanged value keeps the dirty flags from being set needlessly.
    	if (m_bSecure == bSecure)
    		return;
    	
    	m_bSecure = bSecure;
    	setFlags(1 | PROTFLAG_DIRTY_SECUREENABLED);
    	}    
    
    //comman string override
	protected String toCMDString()
		{
		// Appends port and secure lines to the base command text, each joined by CRLF, for example
		// "port = 443".
		return super.toCMDString() +
		"\r\n" + 
		"port" + " = " + Integer.toString(m_iPort) + "\r\n" + 
		"secure" + " = " + TAPValue.getString(m_bSecure);
		}

	public Object clone() 
		{
		return new Protocol_HTTPS(this);
		}

    protected int getCommandID(String sCommand)
    	{
		int iID;
		String sSuffix;
		
		//call the parent class first
		iID = super.getCommandID(sCommand);
		if (0 != iID)
			return iID;
		
		//get the text after the protocol name
		sSuffix = sCommand.substring(m_sProtocolName.length()).trim();
		
		// For "https secure" the base returns 0, the text after the five-character protocol name
		// trims to "secure", and ID_SECURE (8) results; a command shorter than the protocol name
		// would throw StringIndexOutOfBoundsException.
		if (sSuffix.equals("secure"))
			return ID_SECURE;
		
		return 0;
    	}
	
	//Tap value interface
	protected TAPReturnValue[] getValue(Framework oApp, int iID)
		{
	    switch (iID)
	    	{
	    	case ID_SECURE: return TAPReturnValue.makeReturnValue(1, m_bSecure); 
	    	}

	    //call to the base protocol parent
	    return super.getValue(oApp, iID);
		}

    protected boolean setValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	switch (iID)
	    	{
	    	// The new value is cast to TAPValue, so any other TAPReturnValue type throws
	    	// ClassCastException here.
	    	case ID_SECURE: 		setSecure(((TAPValue)tapvNewValue).getbooleanValue(true)); 	return true;
	    	}
	
	    return super.setValue(oApp, iID, tapvNewValue);
		}

    protected boolean addValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	switch (iID)
	    	{
	    	// The secure flag is a single boolean, so add, remove and clear report failure instead
	    	// of acting on it.
	    	case ID_SECURE: 		return false; 	//invalid
	    	}
	
	    return super.addValue(oApp, iID, tapvNewValue);
		}

    protected boolean removeValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	switch (iID)
	    	{
	    	case ID_SECURE: 		return false; 	//invalid
	    	}
	
	    return super.removeValue(oApp, iID, tapvNewValue);
		}

    protected boolean clearValue(Framework oApp, int iID)
		{
    	switch (iID)
	    	{
	    	case ID_SECURE: 		return false;	 	//invalid
	    	}
	
	    return super.clearValue(oApp, iID);
		}
}
