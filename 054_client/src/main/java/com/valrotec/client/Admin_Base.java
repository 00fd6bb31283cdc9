package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Admin_Base implements Serializable, Cloneable,BaseConstants,SettingCacheAware,interfaceXMLSerialize
{

    public static final int ADMINFLAG_DIRTY_MODIFIED    =0x00000001;
    public static final int ADMINFLAG_DIRTY_ENABLE      =0x00000002;
    public static final int ADMINFLAG_DIRTY_ADDRESS     =0x00000004;
    public static final int ADMINFLAG_DIRTY_RESTRICT    =0x00000008;
    public static final int ADMINFLAG_DIRTY_PORT        =0x00000010;
    // give descendent classes a bunch of subflags, starting at 0x00000020
    public static final int ADMINFLAG_DIRTY_USER2       =0x00000020;
    public static final int ADMINFLAG_DIRTY_USER3       =0x00000040;
    public static final int ADMINFLAG_DIRTY_USER4       =0x00000080;
    public static final int ADMINFLAG_DIRTY_USER5       =0x00000100;
    public static final int ADMINFLAG_DIRTY_USER6       =0x00000200;
    public static final int ADMINFLAG_DIRTY_USER7       =0x00000400;
    public static final int ADMINFLAG_DIRTY_USER8       =0x00000800;
    public static final int ADMINFLAG_DIRTY_USER9       =0x00001000;
    public static final int ADMINFLAG_DIRTY_USER10      =0x00002000;
    public static final int ADMINFLAG_DIRTY_USER11      =0x00004000;
    public static final int ADMINFLAG_DIRTY_USER12      =0x00008000;
    public static final int ADMINFLAG_DIRTY_ALL         =0x0000FFFF;


    public static final int ADMINFLAG_IGNORE_NOTIFICATIONS  =0x00010000;
    // when set, the port value is held and may not be changed
    public static final int ADMINFLAG_HOLD_PORT         =0x00020000;
    // ----- static settings
    // Default Port
    public static int DEF_PORT = 0;
    // Determine whether the ENABLED flag is required to be true in order to add an entry to the collision testing.
    public static boolean ENABLED_REQUIRED = false;
    // ------ variables
    protected int       m_fFlags;
    protected String    m_sProtocolName;
    protected Vector    m_vAddresses;
    protected boolean   m_bEnabled;
    protected int       m_iPort;
    protected transient boolean m_bLastBootDirty;
    // ----- command IDs
    protected static final int ID_EXIT      =-1;
    protected static final int ID_UNKNOWN   =0;
    protected static final int ID_SELF      =1;
    protected static final int ID_ENABLE    =2;
    protected static final int ID_ADDRESS   =4;
    protected static final int ID_PORT      =5;
    // ----- constructors -----------------------------------------------------
    public String serializeToXML()
  {
    StringBuffer a_SBTemp=new StringBuffer();
    a_SBTemp.append(XMLApplianceSOAPParser.buildTag("enable",TAPValue.getString(m_bEnabled),"xsd:boolean"));
    a_SBTemp.append(XMLApplianceSOAPParser.buildTag("port",Integer.toString(m_iPort),"xsd:int"));
    if(!m_vAddresses.isEmpty()){
      a_SBTemp.append(XMLApplianceSOAPParser.buildTag("address",null,"nas:ipaddress[]"));
      Enumeration e=m_vAddresses.elements();
      while(e.hasMoreElements()){
       a_SBTemp.append(XMLApplianceSOAPParser.buildTag("item",(String)e.nextElement()));
      }
      a_SBTemp.append(XMLApplianceSOAPParser.buildCloseTag("address"));
    }
    a_SBTemp.append(XMLApplianceSOAPParser.buildTag("flags",Integer.toString(m_fFlags),"xsd:string"));
    return a_SBTemp.toString();
  }
  public void deserializeFromXML(final Hashtable a_HTContent,XMLPositionState a_XPSLocation)
  {
    TAPValue atTemp=(TAPNamedValue)a_HTContent.get("enable");
    if(null!=atTemp){setEnabled(atTemp.getbooleanValue(false));}
    atTemp=(TAPNamedValue)a_HTContent.get("port");
    if(null!=atTemp){setPort(atTemp.getintValue(DEF_PORT));}
    atTemp=(TAPNamedValue)a_HTContent.get("address");
    if(null!=atTemp){
      Enumeration e=((Vector)atTemp.getValue()).elements();
      while(e.hasMoreElements()){
       TAPNamedValue xValue=(TAPNamedValue)e.nextElement();
       addAddress(xValue.getStringValue());
     }
    }
    atTemp=(TAPNamedValue)a_HTContent.get("flags");
    if(null!=atTemp){setFlags(atTemp.getintValue(0));}
  }
    public Admin_Base() {
        this("",DEF_PORT,false);// use default settings
    }
    public Admin_Base(final String xProtocolName,final int iPort,final boolean bHoldPort) {
        super();
        // A new entry has no addresses and is disabled; bHoldPort maps to ADMINFLAG_HOLD_PORT, the
        // only non-dirty bit kept by init.
        init(xProtocolName,iPort,null,false,(bHoldPort) ? ADMINFLAG_HOLD_PORT : 0);
        clearDirty();
    }
    public Admin_Base(final Admin_Base xCopy) {
        super();
        // copies the settings of an existing instance
        init(xCopy.getProtocolName(),xCopy.getPort(),xCopy.getAddressVector(),xCopy.getEnabled(),xCopy.m_fFlags);
        clearDirty();
    }
    // ----- other methods ----------------------------------------------------
    /**
     * Given the object itself,copy the contents into the current instance.
     * This ensures that the Protocol Name is identical.
     */
    public Admin_Base set(final Object xNewSettings) {
        // validate the type of the new settings
        if(!(xNewSettings instanceof Admin_Base)) {
            throw new IllegalArgumentException();
        }
        final Admin_Base xSettings=(Admin_Base)xNewSettings;
        // check the protocol name of the object to match the current entry
        if(!m_sProtocolName.equals(xSettings.getProtocolName())) {
            // bad input parameter
            throw new IllegalArgumentException();
        }
        // good input - purge and dump everything into a new hopper
        if(null!=m_vAddresses){m_vAddresses.removeAllElements();}
        init(xSettings.getProtocolName(),xSettings.getPort(),xSettings.getAddressVector(),xSettings.getEnabled(),(xSettings.m_fFlags));
        // Returns the argument, not this; callers treat a non-null result as success.
        return(xSettings);
    }
    // ----- initialization and flag control ----------------------------------
    private void init(final String xProtocolName,final int iPort,final Vector vAddresses,final boolean bEnabled,final int fFlags) {
        setProtocolName(xProtocolName);
        // we want to not worry about clearing modflags,we'll clear that later
        setPort(iPort);
        if(null!=vAddresses) {m_vAddresses=(Vector)vAddresses.clone();}
        else m_vAddresses=new Vector();
        // Marks the entry modified and address-dirty so a cloned address list counts as a change;
        // 0x5 is MODIFIED|ADDRESS.
        setFlags(0x00000005);
        setEnabled(bEnabled);
        // only the non-dirty flags are taken over from the given flags
        setFlags(fFlags&0xFFFF0000);
        setLastBootDirty(false);
    }
    public boolean isDirty() {
        // 0x00000001 is ADMINFLAG_DIRTY_MODIFIED; every setter raises it along with its own bit.
        return(testFlags(0x00000001));
    }
    public void markDirty() {
        setFlags(0x00000001);
    }
    public void clearDirty() {
        clearFlags(ADMINFLAG_DIRTY_ALL);
    }
    public int getFlags() {
        return(m_fFlags);
    }
    public boolean testFlags(final int fTestFlags) {
        // true only if all of the given flags are set
        return((fTestFlags)==(fTestFlags&m_fFlags));
    }
    public void setFlags(final int fSetFlags) {
        // OR-only: this never clears a bit, so clearFlags is needed to drop one.
        m_fFlags|=fSetFlags;
    }
    public void clearFlags(final int fClearFlags) {
        m_fFlags&=(~fClearFlags);
    }
    public void clearAllFlags() {
        m_fFlags=0x00000000;
    }
    public String getProtocolName() {
        return(m_sProtocolName);
    }
    public String getSortName() {
        // Return the name with the lower case
        return(m_sProtocolName.toLowerCase());
    }
    protected void setProtocolName(final String xProtocolName) {
        // no validation
        m_sProtocolName=xProtocolName.toUpperCase();// no arguing -- we forced upper case on the protocol name.
    }
    // ----- enable-related ---------------------------------------------------
    public boolean getEnabled() {
        return(m_bEnabled);
    }
    public void setEnabled(final boolean bEnable) {
        if(bEnable==m_bEnabled) {return;}// no change
        m_bEnabled=bEnable;// change
        // 0x3 is MODIFIED|ENABLE; unchanged values return early without touching flags.
        setFlags(0x00000003);// modified + enable
    }
    // ----- "Hold Port" related
    public boolean getHoldPort() {
        return(testFlags(ADMINFLAG_HOLD_PORT));
    }
    // ----- port-related -----------------------------------------------------
    public int getPort() {
        return(m_iPort);
    }
    public void setPort(final int iPort) {
        if(m_iPort==iPort) {return;}// no change
        m_iPort=iPort;// change
        // 0x11 is MODIFIED|PORT. ADMINFLAG_HOLD_PORT is not checked here.
        setFlags(0x00000011);// modified + port
    }
    // ----- address-related --------------------------------------------------
    public boolean addAddress(final String xAddress) {
        final String xAddressScrubbed=IPAddress_Client.scrubAddress(xAddress);
        // Duplicates are detected after scrubbing, so two spellings of the same scrubbed address
        // store once.
        if(-1!=m_vAddresses.indexOf(xAddressScrubbed)) {return(false);}// duplicate
        m_vAddresses.addElement(xAddressScrubbed);
        setFlags(0x00000005);
        return(true);
    }
    public boolean existsAddress(final String xAddress) {
        return(m_vAddresses.contains(IPAddress_Client.scrubAddress(xAddress)));
    }
    public boolean removeAddress(final String xAddress) {
        final int iIndex=m_vAddresses.indexOf(IPAddress_Client.scrubAddress(xAddress));
        if(-1==iIndex) {return(false);}// no such address
        m_vAddresses.removeElementAt(iIndex);
        setFlags(0x00000005);
        return(true);
    }
    public void clearAddresses() {
        m_vAddresses.removeAllElements();
        // this always yields a change
        setFlags(0x00000005);
    }
    public Enumeration getAddresses() {
        return(m_vAddresses.elements());
    }
    public int getAddressCount() {
        return(m_vAddresses.size());
    }
    public Vector getAddressVector() {
        // Returns the live vector, not a copy; changes through it bypass the dirty flags.
        return(m_vAddresses);
    }
    public void setAllAddresses(final Vector vAddresses) {
        final Vector vCopy=(Vector)vAddresses.clone();
        m_vAddresses.removeAllElements();
        // since this is a direct assignment,just copy it into the data structure
        m_vAddresses=vCopy;
        setFlags(0x00000005);
    }
    public boolean isAvailable() {
        // no address or disabled means the entry is DISABLED/UNAVAILABLE
        return(getEnabled()&&(isAssignedToAllAddresses()||(0<getAddressCount())));
    }
    /**
     * Produce an object that is suitable as a collision test input.
     */
    public IPAddressPortPairCollisionTest getCollisionTestObject() {
    IPAddressPortPairCollisionTest xCollisionTest=new IPAddressPortPairCollisionTest();
    xCollisionTest.setPort(getPort());
    xCollisionTest.setPortHold(getHoldPort());
        // the addresses are only added if the service is enabled or enablement is not required
        if((getEnabled()||!ENABLED_REQUIRED)) {
            final Enumeration eAddresses=getAddresses();
            while(eAddresses.hasMoreElements()) {
                xCollisionTest.addAddress((String)eAddresses.nextElement());
            }
        }
        return(xCollisionTest);
    }
    public boolean isAssignedToAllAddresses() {
        // always false here; descendent classes may override this
        return(false);
    }
        /**
         * Generate a string summarizing only  the IP address assignments made
         * by this service.
         * Used in toString().
         */
    protected String getAddressStringList() {
        StringBuffer xSB=new StringBuffer();
        // this will ONLY output the address line
        if(m_vAddresses.isEmpty()) {// special empty address entry
            return("address\t= (currently no values assigned)");
        }
        else {// for each address,a line is generated
            // Lines are joined with CR/LF between entries, so there is no trailing line break.
            boolean bFirst=true;// to prevent the very first assignment from generating an extra blank line
            Enumeration eAddresses=m_vAddresses.elements();
            while(eAddresses.hasMoreElements()) {
                if(bFirst==false) {
                  xSB.append("\r\n");
                }
                xSB.append("address = "+(String)eAddresses.nextElement());
                bFirst=false;// reset.
            }
            return(xSB.toString());
        }
    }
        /**
         * Generate a text value representing the object for
         * a user-reference information display.
         * Used in toString();
         */
    protected String toCMDString() {
        StringBuffer xSB=new StringBuffer();
        // protocol name header
        xSB.append(m_sProtocolName+"\r\n");
        // Enable
        xSB.append("enable = "+TAPValue.getString(m_bEnabled));
        return(xSB.toString());
    }
    public String toString() {
        // descendent classes extend toCMDString() to add their own entries
        StringBuffer xSB=new StringBuffer();
        xSB.append(toCMDString());
        // REQUIRED: CR/LF
        xSB.append("\r\n");
        xSB.append(getAddressStringList());
        return(xSB.toString());
    }
    // ----- exposition ------------
    public Object clone() {
        // Goes through the copy constructor, so the clone starts with no dirty bits and its own
        // address vector.
        return(new Admin_Base(this));
    }
    // ----- binding & propagation of changes ---------------------------------
    /**
     * Determine the service's Command ID given the command string.
     * The return meanings are:
     *  -1--> Command is empty or does not address this object
     *   0--> Command addresses this object, but the property is not recognized
     *   1--> Command addresses the object itself
     *   2--> Enable state
     *   3--> Reserved--Available for expansion
     *   4--> Assigned IP address (static)
     *   5--> Port
     */
    protected int getCommandID(final String xCommandValue) {
        StringTokenizer stTemp=new StringTokenizer(xCommandValue);
        // check the first token.See if it matches the name of the entry
        if(!stTemp.hasMoreTokens()) {return(ID_EXIT);}
        final String xCMD_0=stTemp.nextToken();
        // An empty or non-matching first token yields ID_EXIT (-1); matching ignores case.
        if(!xCMD_0.equalsIgnoreCase(m_sProtocolName)) {return(ID_EXIT);}
        // the first token matches the protocol name.
        // if there is no more,then we are the ones this CMD touches
        if(!stTemp.hasMoreTokens()) {return(ID_SELF);}
        // if there are more tokens,do a splice.
        final String xCMD_1=xCommandValue.substring(m_sProtocolName.length()).trim();
        if(xCMD_1.equals("enable")) {return(ID_ENABLE);}
        if(xCMD_1.equals("address")) {return(ID_ADDRESS);}
        if(xCMD_1.equals("port")) {return(ID_PORT);}
        return(ID_UNKNOWN);
    }
    protected TAPReturnValue[] getValue(final Framework fwBackRef,final int cmdType) {
        switch(cmdType) {
            // The entry itself is returned as a clone, so the caller cannot change this instance
            // through it.
            case(ID_SELF): return(TAPReturnValue.makeReturnValue(1,this.clone()));
            case(ID_ENABLE): return(TAPReturnValue.makeReturnValue(1,m_bEnabled));
            case(ID_ADDRESS): {
                if(m_vAddresses.isEmpty()) {
                    // no addresses assigned
                    return(TAPReturnValue.makeReturnValue(2,(String)null));
                }
                else {
                    // return all the addresses
                    TAPReturnValue[] returnValues=(new TAPReturnValue[m_vAddresses.size()]);
                    // for each of the addresses defined
                    for(int i=0;i<returnValues.length;++i) {
                        returnValues[i]=new TAPReturnValue(1,m_vAddresses.elementAt(i));
                    }
                    return(returnValues);
                }
            }
            case(ID_PORT): return(TAPReturnValue.makeReturnValue(1,m_iPort));
        }/*switch*/
        // ID_EXIT, ID_UNKNOWN and unhandled IDs return null.
        return(null);
    }
    protected boolean setValue(final Framework fwBackRef,final int cmdType,final TAPReturnValue wr_value) {
        // update method OVERWRITES
        switch(cmdType) {
            case(ID_SELF): {
                // set all
                return(null!=set(((TAPValue)wr_value).getValue()));
            }
            case(ID_ENABLE): {
                setEnabled(((TAPValue)wr_value).getbooleanValue(false));
                return(true);
            }
            case(ID_ADDRESS): {
                // Setting an address overwrites: the list ends with exactly one entry.
                clearAddresses();
                addAddress(((TAPValue)wr_value).getStringValue());
                return(true);
            }
        case(ID_PORT): {setPort(((TAPValue)wr_value).getintValue(DEF_PORT));return(true);}
        }/*switch*/
        return(false);
    }
    protected boolean addValue(final Framework fwBackRef,final int cmdType,final TAPReturnValue wr_value) {
        switch(cmdType) {
            case(ID_ADDRESS): {
                addAddress(((TAPValue)wr_value).getStringValue());
                return(true);
            }
        }/*switch*/
        return(false);
    }
    protected boolean removeValue(final Framework fwBackRef,final int cmdType,final TAPReturnValue wr_value) {
        switch(cmdType) {
            case(ID_ADDRESS): {
                removeAddress(((TAPValue)wr_value).getStringValue());
                // Reports true even when the address was not present.
                return(true);
            }
        }/*switch*/
        return(false);
    }
    protected boolean clearValue(final Framework fwBackRef,final int cmdType) {
        // clears the contents of the ADDRESS value
        switch(cmdType) {
            case(ID_ADDRESS): {
                clearAddresses();
                return(true);
            }
        }/*switch*/
        return(false);
    }
    // public entry points: resolve the command ID and delegate to the ID-based methods
    public final TAPReturnValue[] getValue(final Framework fwBackRef,final String xCommandValue) {
        return(getValue(fwBackRef,getCommandID(xCommandValue)));
    }
    public final boolean setValue(final Framework fwBackRef,final TAPReturnValue wr_value) {
        // The command string is taken from the value's name, so a name for a different protocol
        // returns false.
        return(setValue(fwBackRef,getCommandID(wr_value.getName()),wr_value));
    }
    public final boolean addValue(final Framework fwBackRef,final TAPReturnValue wr_value) {
        return(addValue(fwBackRef,getCommandID(wr_value.getName()),wr_value));
    }
    public final boolean removeValue(final Framework fwBackRef,final TAPReturnValue wr_value) {
        return(removeValue(fwBackRef,getCommandID(wr_value.getName()),wr_value));
    }
    public final boolean clearValue(final Framework fwBackRef,final String xCommandValue) {
        return(clearValue(fwBackRef,getCommandID(xCommandValue)));
    }
    public boolean getLastBootDirty() {
        return(m_bLastBootDirty);
    }
    public void setLastBootDirty(final boolean bDirty) {
        m_bLastBootDirty=bDirty;
    }
} // end of Admin_Base Class
