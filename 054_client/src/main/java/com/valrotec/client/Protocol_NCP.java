/*
 * Extends the base protocol with an NCP name for ncp, written and read as the "name" XML tag,
 * copied by set, shown in the command text and exposed through the TAP get and set methods under
 * ID_NCPNAME. Changes pass through setNCPName, which ignores null and case-only differences. It
 * marks the object dirty with bit 1 plus PROTFLAG_DIRTY_NCPNAME only when the name really changes.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class Protocol_NCP extends Protocol_Base {
	public static int DEF_PORT  		= 524;
	public static final int PROTFLAG_DIRTY_NCPNAME 	= 32;
	
	//local variables
	protected String  m_sNCPName;
	
	protected static final int ID_NCPNAME        = 6;
	
	public String serializeToXML()
		{
		StringBuffer sbuf = new StringBuffer();
		
	    sbuf.append(super.serializeToXML());
	    
	    sbuf.append(XMLApplianceSOAPParser.buildTag("name", m_sNCPName, "xsd:string"));
	    
	    return sbuf.toString();
		}

	public void deserializeFromXML(Hashtable htValues, XMLPositionState oPos)
		{
		TAPNamedValue va;
		
		super.deserializeFromXML(htValues, oPos);
		
	    //get the name
	    va = (TAPNamedValue) htValues.get("name");
	    // An absent "name" entry keeps the current name.
	    if (null != va)
	        setNCPName(va.getStringValue());
		}

	public Protocol_NCP()
		{
		super("ncp", DEF_PORT, true);
	    // Runs after base construction so a new object starts with no pending changes.
	    clearDirty();
		}

	public Protocol_NCP(Protocol_Base pb)
		{
		super(pb);
		}

    protected void constructorInit(Protocol_Base pb)
    	{
		//Class specific init
    	setProtocolName("ncp");
    	// The empty starting name matters because setNCPName refuses to update while the field is
    	// still null.
    	m_sNCPName = "";
    	
    	//call the base class initialization
		super.constructorInit(pb);
    	}

    /**
     * copies the NCP values from the specified protocol
     */
    public Protocol_Base set(Object oSource)
    	{
    	Protocol_Base pb;
    	
		//call to set the base class values
		pb = super.set(oSource);
		if (null == pb)
			return null;
		
		// Only an NCP source has a name to copy; going through setNCPName means the usual
		// dirty-flag rule applies.
		if (pb instanceof Protocol_NCP)
			setNCPName(((Protocol_NCP)(pb)).m_sNCPName);
	    
		return pb;
    	}
    
	//NCP name
    public String getNCPName()
    	{
    	return m_sNCPName;
    	}
    
    public void setNCPName(String sNCPName)
    	{
    	if (sNCPName == null)
    		return;
    	
    	// Compared ignoring case, so changing "Srv1" to "SRV1" keeps "Srv1" and sets no flags.
    	if (null != m_sNCPName && !sNCPName.equalsIgnoreCase(m_sNCPName))
    		{
	    	m_sNCPName = sNCPName;
	    	setFlags(1 | PROTFLAG_DIRTY_NCPNAME);
    		}
    	}    
    
    //commands
	protected String toCMDString()
		{
		return super.toCMDString() +
		"\r\n" + 
		"name" + " = " + m_sNCPName;
		}
	
	public Object clone() 
		{
		return new Protocol_NCP(this);
		}

	
	protected int getCommandID(String sCommand)
		{
		int iID;
		String sSuffix;
		
		//call the parent class first
		iID = super.getCommandID(sCommand);
		// A nonzero base ID wins; otherwise "ncp name" trims to the suffix "name" after the
		// three-character protocol name and maps to ID_NCPNAME (6), while any other suffix returns
		// 0.
		if (0 != iID)
			return iID;
		
		//get the text after the protocol name
		sSuffix = sCommand.substring(m_sProtocolName.length()).trim();
		
		//simple values
		if (sSuffix.equals("name"))
			return ID_NCPNAME;
		
		return 0;
		}

	//Tap constant functions
	protected TAPReturnValue[] getValue(Framework oApp, int iID)
		{
		// Every ID other than the name is left to the base implementation.
		if (ID_NCPNAME != iID)
			return super.getValue(oApp, iID);
		
        return TAPReturnValue.makeReturnValue(1, m_sNCPName); 
		}

    protected boolean setValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
		if (ID_NCPNAME != iID)
			return super.setValue(oApp, iID, tapvNewValue);
		
        // If getStringValue yields null, setNCPName leaves the name as is, yet true is still
        // returned.
        setNCPName(((TAPValue)tapvNewValue).getStringValue()); 
        
        return true;
		}    

    public boolean isAssignedToAllAddresses()
		{
	    return true;
		}

}
