package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds a table of NFS shares, keyed by the share's sort name, and a umask to the authenticated
 * base protocol.
 */
public class Protocol_NFS  extends Protocol_AuthBase 
	{
	public static int DEF_PORT          = 140;
	/**
	 * Decimal 18 is octal 022; toString prints it back as "22(octal)".
	 */
	public static int DEF_UMASK         = 18;//022 octal
	
    public static final int PROTFLAG_DIRTY_SHARES = 32;
    /**
     * The dirty bits are chosen above the base range: shares is 32 and umask is 64.
     */
    public static final int PROTFLAG_DIRTY_UMASK = PROTFLAG_DIRTY_SHARES << 1; //64
    
	protected Hashtable m_htShares;
	
	//local variables
    protected int     m_Umask;    	//umask of the shares
    
    protected static final int ID_SHARES           = 6;
    protected static final int ID_UMASK            = 7;
	
	public String serializeToXML()
		{
		StringBuffer sbuf = new StringBuffer();
		Enumeration en;
		
	    sbuf.append(super.serializeToXML());
	    
	    //any shares we need to serialize?
	    if (!m_htShares.isEmpty())
	    	{
	    	sbuf.append(XMLApplianceSOAPParser.buildTag("shares", 
	    												null, 
	    												"Protocol_NFS_Share_Client[]"));
	    	en = m_htShares.elements();
	    	while (en.hasMoreElements())
	    		{
	    		Protocol_NFS_Share_Client np = (Protocol_NFS_Share_Client) en.nextElement();
	    		sbuf.append(XMLApplianceSOAPParser.buildTag("item"));	//items don't have names
		        sbuf.append(np.serializeToXML());
		        sbuf.append(XMLApplianceSOAPParser.buildCloseTag("item"));
	    		}	    	
	    	sbuf.append(XMLApplianceSOAPParser.buildCloseTag("shares"));
	    	}
	    
	    //build the umask    
	    sbuf.append(XMLApplianceSOAPParser.buildTag("umask", Integer.toString(m_Umask), "xsd:int"));

	    return sbuf.toString();
		}

	public void deserializeFromXML(Hashtable htValues, XMLPositionState oPos)
		{
		TAPNamedValue va;
		Protocol_NFS_Share_Client np;
		Enumeration en;
		
		super.deserializeFromXML(htValues, oPos);
		
	    //lets try to get the shares
	    va = (TAPNamedValue) htValues.get("shares");
	    if (null != va)
	    	{
	    	Vector v = (Vector) va.getValue();
	    	en = v.elements();
	    	while (en.hasMoreElements())
	    		{
	    		va = (TAPNamedValue) en.nextElement();
	    		np = (Protocol_NFS_Share_Client) va.getValue();
	    		// Each item is added through addShare, so a duplicate sort name keeps the first
	    		// entry and the rest are dropped.
	    		addShare(np);
	    		}
	    	}
    
	    //lets try to get the umask
	    va = (TAPNamedValue) htValues.get("umask");
	    if (null != va)
	        setUmask(va.getintValue());
		}

	public Protocol_NFS()
		{
		super("nfs", DEF_PORT, true);
		m_Umask = DEF_UMASK;
	    clearDirty();
		}

	public Protocol_NFS(Protocol_Base pb)
		{
		super(pb);
		}

    protected void constructorInit(Protocol_Base pb)
    	{
		//Class specific init
    	setProtocolName("nfs");
    	// The table must exist before the base initialization, because that step may call set(),
    	// which walks the shares.
    	m_htShares = new Hashtable();
    	
    	//call the base class initialization
		super.constructorInit(pb);
    	}

    /**
     * copies the share and umask values from the specified protocol
     */
    public Protocol_Base set(Object oSource)
    	{
    	Protocol_Base pb;
    	Enumeration en;
    	Protocol_NFS_Share_Client pns, pnsPrev;
    	
		//call to set the base class values
		pb = super.set(oSource);
		if (null == pb)
			return null;
		
		if (pb instanceof Protocol_NFS)
			{
			//clear shares not present in new protocol
			Protocol_NFS pnNew = (Protocol_NFS)pb;
			// The first pass drops shares that are missing from the source. The second pass adds
			// new shares and replaces those that differ, so unchanged shares keep their own
			// objects and flags.
			for (en = getShareEnumeration(); en.hasMoreElements();)
				{
				pns = (Protocol_NFS_Share_Client) en.nextElement();
				
				//check for missing shares in new list
				pnsPrev = pnNew.getShare(pns.getName());
				if (null == pnsPrev)
					removeShare(pns.getName());
				}
			
			//merge the new
			for (en = pnNew.getShareEnumeration(); en.hasMoreElements();)
				{
				pns = (Protocol_NFS_Share_Client) en.nextElement();
				
				//check for changed shares in new list
				pnsPrev = getShare(pns.getName());

				if (null == pnsPrev)
					addShare(pns);
				else if (!pnsPrev.areIdentical(pns))
					changeShare(pns);
				}
			
			//copy the umask
			setUmask(pnNew.getUmask());
			}
		
		return pb;
    	}
    
    public boolean isAvailable()
		{
    	// NFS is only available once at least one share exists.
    	return super.isAvailable() && 0 < getShareCount();
		}
    
	
	//umask values
	public boolean isUmaskDirty()
		{
		return (0 != (getFlags() & PROTFLAG_DIRTY_UMASK));
		}

	//share flags
	public boolean isSharesDirty()
		{
		return (0 != (getFlags() & PROTFLAG_DIRTY_SHARES));
		}

	public boolean addShare(Protocol_NFS_Share_Client pnsShare)
		{
		// The table stores a clone of the share; later changes to the caller's object are not seen
		// here.
		if (null != m_htShares.get(pnsShare.getSortName()))
			return false;
		
		m_htShares.put(pnsShare.getSortName(), pnsShare.clone());
	 	setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
	 	return true;
		}

	public void setUmask(int iUmask)
		{
		if (iUmask != m_Umask)
			{
			m_Umask = iUmask;
			setFlags(1 | PROTFLAG_DIRTY_UMASK);
			}
		}
	
	public int getUmask()
		{
		return m_Umask;
		}

	public Enumeration getShareEnumeration()		
		{ 
		return m_htShares.elements();
		}

	public int getShareCount()
		{
		return m_htShares.size();
		}
	
	public Protocol_NFS_Share_Client[] getShares()
		{
		Protocol_NFS_Share_Client[] np;
		
		if (m_htShares.isEmpty())
			return null;
		
		Enumeration en = m_htShares.elements();

		SortVector svNSObjects = new SortVector();

		while (en.hasMoreElements())
			svNSObjects.sortElement(en.nextElement());
		
		np = new Protocol_NFS_Share_Client[svNSObjects.size()];
		svNSObjects.copyInto(np);
		return np;
		}	    

	public Protocol_NFS_Share_Client getShare(String sName)
		{
		if (m_htShares.isEmpty())
			return null;
		// Lookups lowercase the name, so keys are expected to be lowercase sort names. Remove and
		// changeShareName lowercase the name as well.
		return (Protocol_NFS_Share_Client) m_htShares.get(sName.toLowerCase());
		}

	public boolean changeShare(Protocol_NFS_Share_Client pnsShare)
		{
		if (null == m_htShares.get(pnsShare.getSortName()))
			return false;
		
		m_htShares.put(pnsShare.getSortName(), pnsShare.clone());
	 	setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
	 	return true;
		}
	
	//Change the share name by REMOVING the share from the hashtable, then putting it back under the new name
	public int changeShareName(String sOldName, String sNewName)
		{
		Protocol_NFS_Share_Client pns;
		
		//if it doesn't exist, it can't be changed
		if (null == (pns = getShare(sOldName)))
			return -33;
		
		//if the new name is already in use, don't allow the name change to take place
		if (null != getShare(sNewName))
			return -20;

		//update the cached objects name
		pns.setName(sNewName);
		
		//now remove the old name, and shortly thereafter reinsert it
		m_htShares.remove(sOldName.toLowerCase());
		// The share is reinserted under the lowercased sNewName, which is what getShare looks up.
		m_htShares.put(sNewName.toLowerCase(), pns);
		
		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
	 	return 1;
		}

	public boolean setSharePath(String sName, String sPath)
		{
		Protocol_NFS_Share_Client pns = getShare(sName);
		if (null == pns)
			return false;
		
		pns.setPath(sPath);
		
		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
		return true;
		}

	public boolean setShareReadOnly(String sName, boolean bReadOnly)
		{
		Protocol_NFS_Share_Client pns = getShare(sName);
		if (null == pns)
			return false;
		
		pns.setReadOnly(bReadOnly);
		
		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
		return true;
		}

	public boolean setShareAnonymous(String sName, boolean bAnonymous)
		{
		Protocol_NFS_Share_Client pns = getShare(sName);
		if (null == pns)
			return false;
		
		pns.setAnonymous(bAnonymous);
		
		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
		return true;
		}

	public boolean setShareRoot(String sName, boolean bRoot)
		{
		Protocol_NFS_Share_Client pns = getShare(sName);
		if (null == pns)
			return false;
		
		pns.setRoot(bRoot);
		
		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		
		return true;
		}
	
	//sets the given flags on a share
	//returns false if the share doesn't exist or already has any of the flags set
	public boolean setShareFlags(String sName, int iFlags)
		{
		Protocol_NFS_Share_Client pns = getShare(sName);
		if (null == pns)
			return false;
		
		//did this change anything
		if (pns.getFlags(iFlags))
			return false;
		
		//store the flags together with the share's change bits
		pns.setFlags(iFlags | 0x20 | 4);

 		setFlags(1 | PROTFLAG_DIRTY_SHARES);
 		
		return true;
		}

	//removing/inserting from the list will permanently decrement/increment the list count, don't need to adjust the count
	public void removeShare(String sShareName)
		{
		m_htShares.remove(sShareName.toLowerCase());
 		// The dirty bits are set even when the name was not present.
 		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		}

	public void clearShares()
		{
		m_htShares.clear();
 		setFlags(1 | PROTFLAG_DIRTY_SHARES);
		}

	//NFS has two valid authentication source values {NDS | NIS}
	public boolean isValidAuthenticationSource(String sAuth)
		{
		// Only "nds" and "nis" are accepted, ignoring case; a null argument throws.
		return (sAuth.equalsIgnoreCase("nds") || sAuth.equalsIgnoreCase("nis"));
		}

	//methods that actually convert the data stored within the object into the string representation
	protected String getSharesStringList()
		{
		Enumeration en;
		StringBuffer sbuf;
		boolean fFirst;
		
		if (m_htShares.isEmpty())
			return "share = (currently no values assigned)";
		
		sbuf = new StringBuffer();
		fFirst = true;
		for (en = m_htShares.keys(); en.hasMoreElements();)
			{
			if (!fFirst)
				sbuf.append("\r\n");
			sbuf.append("share" + " = " + (String)en.nextElement());
			fFirst = false;
			}
		return sbuf.toString();
		}

	public String toString()
		{
		return toCMDString() +
		"\r\n" + 
		getAddressStringList() +
		"\r\n" + 
		getSharesStringList() +
		"\r\n" + 
		Integer.toOctalString(getUmask()) + "(octal)";
		}

	public Object clone() 
		{
		return new Protocol_NFS(this);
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
		
		//simple values
		if (sSuffix.equals("share"))
			return ID_SHARES;
		// The command suffix for the umask is "mask", not "umask".
		if (sSuffix.equals("mask"))
			return ID_UMASK;
		
		return 0;
    	}
	
	//Tap value interface
	protected TAPReturnValue[] getValue(Framework oApp, int iID)
		{
	    switch (iID)
	    	{
	    	case ID_SHARES: 
				{
    			// An empty table returns a single value of type 2 instead of an empty array.
    			if (m_htShares.isEmpty())
    				return TAPReturnValue.makeReturnValue(2, null); 
    			
    			int iCount = m_htShares.size();
        		TAPReturnValue[] tapv = new TAPReturnValue[iCount];
        		
        		Enumeration en = m_htShares.elements();
        		// iCount and the enumeration both come from the same table, so they stay in step
        		// while nothing else changes it.
        		for (int i=0; i<iCount; i++)
        			tapv[i] = new TAPReturnValue(1, en.nextElement());
        		
    	        return tapv;
				}
	    		
	    	case ID_UMASK: return TAPReturnValue.makeReturnValue(1, m_Umask); 
	    	}
	    
	    //call to the base protocol parent
	    return super.getValue(oApp, iID);
		}
	
    protected boolean setValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	Protocol_NFS_Share_Client pns;
    	Object obj;
    	
    	switch (iID)
	    	{
	    	case ID_SHARES:
				{	
	    		obj = ((TAPValue)(tapvNewValue)).getValue(); 
	    		if (!(obj instanceof Protocol_NFS_Share_Client))
    				return false;
	    		
	    		pns = (Protocol_NFS_Share_Client)obj;
	    		// The result of changeShare is ignored, so setting an unknown share still returns
	    		// true without adding it.
	    		changeShare(pns);
				return true;
				}
	    	case ID_UMASK: 	
				setUmask(((TAPValue)tapvNewValue).getintValue()); 
				return true;
	    	}

	    return super.setValue(oApp, iID, tapvNewValue);
		}

    protected boolean addValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	Protocol_NFS_Share_Client pns;
    	Object obj;
    	
    	switch (iID)
	    	{
	    	case ID_SHARES:
				{	
	    		obj = ((TAPValue)(tapvNewValue)).getValue(); 
	    		if (!(obj instanceof Protocol_NFS_Share_Client))
    				return false;
	    		
	    		pns = (Protocol_NFS_Share_Client)obj;
	    		// A duplicate add returns true even though addShare refused it.
	    		addShare(pns);
				return true;
				}
	    	case ID_UMASK: 			
	    		return false; 	//invalid
	    	}

	    return super.addValue(oApp, iID, tapvNewValue);
		}

    protected boolean removeValue(Framework oApp, int iID, TAPReturnValue tapvNewValue)
		{
    	String sShareName;
    	
    	switch (iID)
	    	{
	    	case ID_SHARES:
				sShareName = ((TAPValue)tapvNewValue).getStringValue();
	    		removeShare(sShareName);
				return true;
	    	case ID_UMASK: 			
	    		// The umask is a single value, so add, remove and clear are refused for it.
	    		return false; 	//invalid
	    	}

	    return super.removeValue(oApp, iID, tapvNewValue);
		}
	    
	protected boolean clearValue(Framework oApp, int iID)
		{
    	switch (iID)
	    	{
	    	case ID_SHARES: 
	    		clearShares();
	    		return true;
	    	case ID_UMASK: 			
	    		return false; 	//invalid
	    	}
	
	    return super.clearValue(oApp, iID);
		}
}
