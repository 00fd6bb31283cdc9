/*
 * Holds the CIFS settings of an appliance (a name, a workgroup, a comment and three boolean
 * options) and its shares, which are kept in a Hashtable keyed by each share's lowercase name.
 * Setters and share-changing methods raise dirty bits through the inherited setFlags; the scalar
 * setters do so only when the value really changes. Generic property access arrives as a name,
 * getCommandID turns it into an ID, and getValue, setValue, addValue, removeValue or clearValue
 * then handles it, passing unknown IDs to the base class. The same state is written as command
 * text and as XML, read back from XML, and merged from another protocol object by set.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Protocol_CIFS extends Protocol_AuthBase {
 //*********************************************************
 // CONSTANTS
 public static int DEF_PORT = 139;
 /**
  * Each setter raises its own bit here, ORed with 1, and only when the property actually changes.
  */
 public static final int PROTFLAG_DIRTY_CIFSNAME   = 0x00000800;
 public static final int PROTFLAG_DIRTY_WORKGROUP  = 0x00000020;
 public static final int PROTFLAG_DIRTY_COMMENT    = 0x00000040;
 public static final int PROTFLAG_DIRTY_UNICODE    = 0x00000080;
 public static final int PROTFLAG_DIRTY_OPLOCKS    = 0x00000100;
 public static final int PROTFLAG_DIRTY_ASYNC      = 0x00000200;
 public static final int PROTFLAG_DIRTY_SHARES     = 0x00000400;
 
 //*********************************************************
 // ATTRIBUTES
 protected String    m_sCIFSName;      /** netbios name for the appliance */
 protected String    m_sWorkgroup;     /** windows workgroup name */
 protected String    m_sComment;       /** description line for the appliance */
 
 protected boolean   m_bUnicode;       /** true = use Unicode */
 protected boolean   m_bOpLocks;       /** true = use oplocks technology */
 protected boolean   m_bAsync;         /** true = support async reads */
 
 protected Hashtable m_htShares;       /** shares keyed by lowercase share name */
 
 //**********************************************
 //OVERRIDES FOR PROPERTY SUPPORT
 //**********************************************
 protected static final int ID_CIFSNAME  = 6;
 /**
  * getCommandID maps property names to these IDs, and each of getValue, setValue, addValue,
  * removeValue and clearValue switches on them before falling back to the base class.
  */
 protected static final int ID_WORKGROUP = 7;
 protected static final int ID_COMMENT   = 8;
 protected static final int ID_UNICODE   = 9;
 protected static final int ID_OPLOCKS   = 10;
 protected static final int ID_ASYNC     = 11;
 protected static final int ID_SHARES    = 12;

 //*********************************************************
 // Constructors
 public Protocol_CIFS()
{
  // Starts with an empty name, workgroup and comment and all options off. clearDirty must come
  // after init, because init's setters raise dirty bits when they move the strings from null to
  // empty.
  super("cifs", DEF_PORT, true);
  init("", "", "", false, false, false); 
  clearDirty();
 }



 /**
  * Takes a source protocol object, sets the protocol name to cifs and creates an empty share table
  * before handing on to the base version.
  */
 protected void constructorInit(Protocol_Base protobj) {
  setProtocolName("cifs");
  m_htShares = new Hashtable();
  super.constructorInit(protobj);
 }



 /**
  * Merges another protocol object into this one. A null result from the base merge is passed
  * straight back, and a non-CIFS result is returned unchanged. For a CIFS source, the result is
  * the source object itself.
  */
 public Protocol_Base set(Object protobj) {
  Protocol_Base base = super.set(protobj);
  if(null==base)
   return null;

  if(base instanceof Protocol_CIFS)
  {
   Protocol_CIFS cifsobj = (Protocol_CIFS)base;
   // init goes through the setters, so only the fields that differ from the source raise dirty
   // bits, and any null strings in the source are skipped.
   init(cifsobj.m_sCIFSName, cifsobj.m_sWorkgroup, cifsobj.m_sComment,
        cifsobj.m_bUnicode, cifsobj.m_bOpLocks, cifsobj.m_bAsync);

   Enumeration shares;
   Protocol_CIFS_Share_Client cdt;
   Protocol_CIFS_Share_Client csdt;
   String cszKey;

   // The first pass removes each local share whose name the source does not have.
   shares = this.getShareEnumeration();
   while(shares.hasMoreElements())
   {
      cszKey = ((Protocol_CIFS_Share_Client)shares.nextElement()).getName();
      if(null==cifsobj.getShare(cszKey))
         this.removeShare(cszKey);
   }

   // The second pass adds the shares that only the source has. It replaces those that areIdentical
   // reports as different, meaning the path or comment differs ignoring case. Unchanged shares are
   // left alone and raise no flag.
   shares = cifsobj.getShareEnumeration();
   while(shares.hasMoreElements())
   {
      csdt = (Protocol_CIFS_Share_Client)shares.nextElement();
      cdt = getShare(csdt.getName());
      if(null==cdt)
         addShare(csdt);
      else if(!cdt.areIdentical(csdt))
         changeShare(csdt);
   }

   return cifsobj;
  }

  return base;
 }



 private void init(String cszName, String cszWorkgroup, String cszComment, boolean fUnicode, boolean fOpLocks, boolean fAsync)
 {
  setCIFSName(cszName);
  setWorkgroup(cszWorkgroup);
  setComment(cszComment);
  setUnicode(fUnicode);
  setOpLocks(fOpLocks);
  setAsync(fAsync);
 }



 /**
  * Needs the base check to pass, a non-empty CIFS name and at least one share.
  */
 public boolean isAvailable() {
  return super.isAvailable()
         && (0<m_sCIFSName.length())
         && (0<getShareCount());
 }

 //*********************************************************
 // ACCESS METHODS
 public String getCIFSName() {
  return m_sCIFSName;
 }



 /**
  * Null is ignored, and so is a change only in case: renaming MyBox to MYBOX keeps the old
  * spelling and raises no flag.
  */
 public void setCIFSName(String cszCIFSName) {
  if((null==cszCIFSName)||(cszCIFSName.equalsIgnoreCase(m_sCIFSName)))
   return;
  m_sCIFSName = cszCIFSName;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_CIFSNAME);
 }


 public String getWorkgroup() {
  return m_sWorkgroup;
 }



 public void setWorkgroup(String cszWorkgroup) {
  if((null==cszWorkgroup)||(cszWorkgroup.equalsIgnoreCase(m_sWorkgroup)))
   return;
  m_sWorkgroup = cszWorkgroup;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_WORKGROUP);
 }


 public String getComment() {
  return m_sComment;
 }



 /**
  * As with the name and workgroup, a comment that differs only in case counts as unchanged.
  */
 public void setComment(String cszComment) {
  if((null==cszComment)||(cszComment.equalsIgnoreCase(m_sComment)))
   return;
  m_sComment = cszComment;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_COMMENT);
 }


 public boolean getUnicode() {
  return m_bUnicode;
 }



 /**
  * The boolean setters raise their dirty bit only on a real change.
  */
 public void setUnicode(boolean fUnicode) {
  if(fUnicode==m_bUnicode)
   return;
  m_bUnicode = fUnicode;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_UNICODE);
 }


 public boolean getOpLocks() {
  return m_bOpLocks;
 }



 public void setOpLocks(boolean fOpLocks) {
  if(fOpLocks==m_bOpLocks)
   return;
  m_bOpLocks = fOpLocks;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_OPLOCKS);
 }



 public boolean getAsync() {
  return m_bAsync;
 }



 public void setAsync(boolean fAsync) {
  if(fAsync==m_bAsync)
   return;
  m_bAsync = fAsync;
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_ASYNC);
 }



 //****************************************************
 // SHARE METHODS
 public boolean addShare(Protocol_CIFS_Share_Client dt)
 {
  // Stores a clone under the share's sort name, so later edits to the caller's object do not reach
  // the table. If the name is already present in any case, it returns false and leaves the table
  // as it is.
  if(null!=m_htShares.get(dt.getSortName()))
   return false;

  m_htShares.put(dt.getSortName(), dt.clone());
  setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
  return true;
 }



 public Enumeration getShareEnumeration()
{
     return m_htShares.elements();
}



 public int getShareCount()
{
     return m_htShares.size();
}



 public Protocol_CIFS_Share_Client[] getShares()
{
    // Returns null rather than an empty array when there are no shares. Otherwise it gathers the
    // shares through SortVector.sortElement and copies them into a new array.
    if(m_htShares.isEmpty())
        return null;

    Enumeration ves = m_htShares.elements();
    SortVector vecs = new SortVector();

    while(ves.hasMoreElements())
        vecs.sortElement(ves.nextElement());

    Protocol_CIFS_Share_Client sdrt_Result[] = new Protocol_CIFS_Share_Client[vecs.size()];
    vecs.copyInto(sdrt_Result);

    return sdrt_Result;
}



 /**
  * Looks up the lowercased name, so any casing finds the share. The object returned is the stored
  * one, so changing it changes the table directly.
  */
 public Protocol_CIFS_Share_Client getShare(String cszName)
{
    if(m_htShares.isEmpty())
        return null;

    return (Protocol_CIFS_Share_Client)m_htShares.get(cszName.toLowerCase());
}



 public boolean changeShare(Protocol_CIFS_Share_Client dt)
{
    // Replaces only an existing entry with the same lowercase name, storing a clone. When none
    // exists it returns false and raises no flag.
    if(null==m_htShares.get(dt.getSortName()))
        return false;

    m_htShares.put(dt.getSortName(), dt.clone());
    setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
    return true;
}



 // RETURN: 1=successful, -20=failed, a share with the new name already exists
 //        -33=failed, no share with the old name exists
 public int changeShareName(String cszOldName, String cszNewName)
{
    Protocol_CIFS_Share_Client sd = getShare(cszOldName);
    if(null==sd)
        return -33;

    if(null!=getShare(cszNewName))
        return -20;

    sd.setName(cszNewName);
    m_htShares.remove(cszOldName.toLowerCase());
    m_htShares.put(sd.getSortName(), sd);
    setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
    return 1;
}



 /**
  * Edits the stored share directly, which also sets that share's own dirty bits. The protocol
  * dirty bit is raised and true returned whenever the share exists, even if setPath ignored the
  * value because it was null, unchanged or contained a colon.
  */
 public boolean setSharePath(String cszName, String cszNewValue)
{
    Protocol_CIFS_Share_Client dt = getShare(cszName);
    if(null==dt)
        return false;

    dt.setPath(cszNewValue);
    setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
    return true;
}



 public boolean setShareComment(String cszName, String cszNewValue)
{
    Protocol_CIFS_Share_Client dt = getShare(cszName);
    if(null==dt)
        return false;

    dt.setComment(cszNewValue);
    setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
    return true;
}



public void removeShare(String cszName)
{
     // The dirty bit below is raised even when no share had this name.
     m_htShares.remove(cszName.toLowerCase());

     setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
}



 public void clearShares()
{
     m_htShares.clear();

     setFlags(1 | Protocol_CIFS.PROTFLAG_DIRTY_SHARES);
}



 //****************************************************
 // CONVERTION & SUPPORT FUNCTIONS
 public boolean isValidAuthenticationSource(String cszAuthSource) {
  return (cszAuthSource.equalsIgnoreCase("nds"))
         ||(cszAuthSource.equalsIgnoreCase("ntdomain"))
         ||(cszAuthSource.equalsIgnoreCase("ldap"));
 }



 /**
  * Each line names a share by its key in upper case. For example, keys data and pub give share =
  * DATA and share = PUB on separate CRLF lines, in Hashtable order. An empty table gives one
  * placeholder line.
  */
 protected String getSharesStringList() {
  if(m_htShares.isEmpty())
   return "share\t= (currently no values assigned)";

  StringBuffer sb = new StringBuffer();
  boolean fFirst = true;
  Enumeration eshares = m_htShares.keys();
  String cszValue;
  while(eshares.hasMoreElements())
  {
   if(!fFirst)
    sb.append("\r\n");
   sb.append("share");
   sb.append(" = ");
   cszValue = ((String)eshares.nextElement()).toUpperCase() ;
   sb.append(cszValue);
   fFirst=false;
  }
  return sb.toString();
 }



 protected String toCMDString() {
  return super.toCMDString() + "\r\n"
         + "name" + " = " + m_sCIFSName + "\r\n"
         + "workgroup" + " = " + m_sWorkgroup + "\r\n"
         + "authsource" + " = " + super.m_sAuthenticationSource + "\r\n"
         + "unicode" + " = " + TAPValue.getString(m_bUnicode) + "\r\n"
         + "oplocks" + " = " + TAPValue.getString(m_bOpLocks) + "\r\n"
         + "asyncread" + " = " + TAPValue.getString(m_bAsync);
 }



 public String toString() {
  // Produces the command lines, then the inherited address list, then one line per share.
  return toCMDString() + "\r\n"
         + super.getAddressStringList() + "\r\n"
         + getSharesStringList();
 }



 public Object clone() {
  return new Protocol_CIFS(this);
 }



//*********************************************************
// COMMON COMMAND FUNCTIONS
 public Protocol_CIFS(Protocol_Base protobase)
{
     super(protobase);
}



/**
 * Uses the base class ID when it is nonzero. Otherwise it expects the property to start with the
 * protocol name, strips that prefix and trims: with the name cifs, cifs workgroup becomes
 * workgroup and maps to ID_WORKGROUP. Matching is exact and case-sensitive, and unknown names give
 * 0.
 */
protected int getCommandID(String cszProp)
{
     int id = super.getCommandID(cszProp);
     if(id!=0)
        return id;
     
     cszProp = cszProp.substring(m_sProtocolName.length()).trim();

     if(cszProp.equals("name"))
        return ID_CIFSNAME;
     if(cszProp.equals("workgroup"))
        return ID_WORKGROUP;
     if(cszProp.equals("comment"))
        return ID_COMMENT;
     if(cszProp.equals("unicode"))
        return ID_UNICODE;
     if(cszProp.equals("oplocks"))
        return ID_OPLOCKS;
     if(cszProp.equals("asyncread"))
        return ID_ASYNC;
     if(cszProp.equals("share"))
        return ID_SHARES;

     return 0;
}



/**
 * Scalars come back as a single value tagged 1. For shares, an empty table gives one value tagged
 * 2 holding null; otherwise there is one value per share object, in Hashtable order.
 */
protected TAPReturnValue[] getValue(Framework fw, int nPropID)
{
    Enumeration ves;
    TAPReturnValue[] rvalues;
    switch(nPropID)
    {
        case ID_CIFSNAME:
            return TAPReturnValue.makeReturnValue(1, m_sCIFSName);
        case ID_WORKGROUP:
            return TAPReturnValue.makeReturnValue(1, m_sWorkgroup);
        case ID_COMMENT:
            return TAPReturnValue.makeReturnValue(1, m_sComment);
        case ID_UNICODE:
            return TAPReturnValue.makeReturnValue(1, m_bUnicode);
        case ID_OPLOCKS:
            return TAPReturnValue.makeReturnValue(1, m_bOpLocks);
        case ID_ASYNC:
            return TAPReturnValue.makeReturnValue(1, m_bAsync);

        case ID_SHARES:
        {
            if(m_htShares.isEmpty())
                return TAPReturnValue.makeReturnValue(2, null);
            int nCnt = m_htShares.size();
            rvalues = new TAPReturnValue[nCnt];
            ves = m_htShares.elements();
            for(int ii=0; ii<nCnt; ++ii)
               rvalues[ii] = new TAPReturnValue(1, ves.nextElement());
            return rvalues;
        }
    }

    return super.getValue(fw, nPropID);
}



/**
 * Values are read through TAPValue, and booleans pass false as the default. A share value replaces
 * an existing share of the same name through changeShare, and true is returned even if no such
 * share existed. A value that is not a share returns false.
 */
protected boolean setValue(Framework fw, int nPropID, TAPReturnValue newValue)
{
    Object oNewValue;
    switch(nPropID)
    {
        case ID_CIFSNAME:
            setCIFSName(((TAPValue)newValue).getStringValue());
            return true;
        case ID_WORKGROUP:
            setWorkgroup(((TAPValue)newValue).getStringValue());
            return true;
        case ID_COMMENT:
            setComment(((TAPValue)newValue).getStringValue());
            return true;

        case ID_UNICODE:
            setUnicode(((TAPValue)newValue).getbooleanValue(false));
            return true;
        case ID_OPLOCKS:
            setOpLocks(((TAPValue)newValue).getbooleanValue(false));
            return true;
        case ID_ASYNC:
            setAsync(((TAPValue)newValue).getbooleanValue(false));
            return true;

        case ID_SHARES:
        {
            oNewValue = ((TAPValue)newValue).getValue();
            if(!(oNewValue instanceof Protocol_CIFS_Share_Client))
                return false;
            changeShare((Protocol_CIFS_Share_Client)oNewValue);
            return true;
        }
    }

    return super.setValue(fw, nPropID, newValue);
}



/**
 * Only the share list accepts added values; the scalar IDs return false. addShare's result is not
 * checked, so a duplicate name leaves the table unchanged and still returns true.
 */
protected boolean addValue(Framework fw, int nPropID, TAPReturnValue newValue)
{
    Object oNewValue;
    switch(nPropID)
    {
        case ID_CIFSNAME:
        case ID_WORKGROUP:
        case ID_COMMENT:

        case ID_UNICODE:
        case ID_OPLOCKS:
        case ID_ASYNC:
            return false;

        case ID_SHARES:
        {
            oNewValue = ((TAPValue)newValue).getValue();
            if(!(oNewValue instanceof Protocol_CIFS_Share_Client))
                return false;
            addShare((Protocol_CIFS_Share_Client)oNewValue);
            return true;
        }
    }

    return super.addValue(fw, nPropID, newValue);
}



protected boolean removeValue(Framework fw, int nPropID, TAPReturnValue rmValue)
{
    switch(nPropID)
    {
        case ID_CIFSNAME:
        case ID_WORKGROUP:
        case ID_COMMENT:

        case ID_UNICODE:
        case ID_OPLOCKS:
        case ID_ASYNC:
            return false;

        case ID_SHARES:
            // Removes the share whose name matches the string value, ignoring case.
            removeShare(((TAPValue)rmValue).getStringValue());
            return true;
    }

    return super.removeValue(fw, nPropID, rmValue);
}



/**
 * Clearing empties the share table; the scalar settings cannot be cleared.
 */
protected boolean clearValue(Framework fw, int nPropID)
{
    switch(nPropID)
    {
        case ID_CIFSNAME:
        case ID_WORKGROUP:
        case ID_COMMENT:

        case ID_UNICODE:
        case ID_OPLOCKS:
        case ID_ASYNC:
            return false;

        case ID_SHARES:
            clearShares();
            return true;
    }

    return super.clearValue(fw, nPropID);
}



    /**
     * Writes the base fields, then the scalar tags, then a shares block only when shares exist,
     * wrapping each share's own XML in an item element. Share order follows the Hashtable. The
     * option tag here is async, while the command text uses asyncread.
     */
    public String serializeToXML()
    {
        StringBuffer sbMsg = new StringBuffer();
        sbMsg.append(super.serializeToXML());

        sbMsg.append(XMLApplianceSOAPParser.buildTag("name", m_sCIFSName, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("workgroup", m_sWorkgroup, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("comment", m_sComment, "xsd:string"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("unicode", TAPValue.getString(m_bUnicode), "xsd:boolean"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("oplocks", TAPValue.getString(m_bOpLocks), "xsd:boolean"));
        sbMsg.append(XMLApplianceSOAPParser.buildTag("async", TAPValue.getString(m_bAsync), "xsd:boolean"));

        if(!m_htShares.isEmpty())
        {
            sbMsg.append(XMLApplianceSOAPParser.buildTag("shares", null, "Protocol_CIFS_Share_Client[]"));
            Enumeration ves = m_htShares.elements();
            Protocol_CIFS_Share_Client dtObj;
            while(ves.hasMoreElements())
            {
                dtObj = (Protocol_CIFS_Share_Client)ves.nextElement();
                sbMsg.append(XMLApplianceSOAPParser.buildTag("item"));
                sbMsg.append(dtObj.serializeToXML());
                sbMsg.append(XMLApplianceSOAPParser.buildCloseTag("item"));
            }
            sbMsg.append(XMLApplianceSOAPParser.buildCloseTag("shares"));
        }
        
        return sbMsg.toString();
    }



    /**
     * Only keys present in the table change state, and the setters' no-change checks still apply.
     * Shares are read from a Vector of named values and added with addShare, so a share that
     * already has the same name is kept rather than replaced, and no share is removed.
     */
    public void deserializeFromXML(Hashtable phtValues, XMLPositionState pstate) {
        super.deserializeFromXML(phtValues, pstate);

        TAPNamedValue tapv;

        tapv = (TAPNamedValue)phtValues.get("name");
        if(null!=tapv)
        {
            setCIFSName(tapv.getStringValue());
        }

        tapv = (TAPNamedValue)phtValues.get("workgroup");
        if(null!=tapv)
        {
            setWorkgroup(tapv.getStringValue());
        }

        tapv = (TAPNamedValue)phtValues.get("comment");
        if(null!=tapv)
        {
            setComment(tapv.getStringValue());
        }

        tapv = (TAPNamedValue)phtValues.get("unicode");
        if(null!=tapv)
        {
            setUnicode(tapv.getbooleanValue(false));
        }

        tapv = (TAPNamedValue)phtValues.get("oplocks");
        if(null!=tapv)
        {
            setOpLocks(tapv.getbooleanValue(false));
        }

        tapv = (TAPNamedValue)phtValues.get("async");
        if(null!=tapv)
        {
            setAsync(tapv.getbooleanValue(false));
        }

        tapv = (TAPNamedValue)phtValues.get("shares");
        if(null==tapv)
            return;

        Vector vecShares = (Vector)tapv.getValue();
        Enumeration ves = vecShares.elements();

        Protocol_CIFS_Share_Client pObj;

        while(ves.hasMoreElements())
        {
            pObj = (Protocol_CIFS_Share_Client)((TAPNamedValue)ves.nextElement()).getValue();
            addShare(pObj);
        }
    }
}
