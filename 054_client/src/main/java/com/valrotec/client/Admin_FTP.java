package com.valrotec.client;

import java.util.Hashtable;

public class Admin_FTP extends Admin_Base
{
    // uses the first descendent subflag of Admin_Base
    public static final int ADMINFLAG_DIRTY_LOGLEVEL=0x00000020;
    // ----- static settings
    // Default Port
    public static final int DEF_PORT=2121;
    // ----- variables
    protected FTPServ_Client m_ftpServClient;
    // ----- command IDs
    protected static final int ID_LOGLEVEL=7;
    public String serializeToXML()
  {
    StringBuffer a_SBTemp=new StringBuffer(super.serializeToXML());
    a_SBTemp.append(XMLApplianceSOAPParser.buildTag("loglevel",Integer.toString(m_ftpServClient.getLogLevel()),"xsd:int"));
    return a_SBTemp.toString();
  }
  public void deserializeFromXML(final Hashtable a_HTContent,XMLPositionState a_XPSLocation)
  {
    super.deserializeFromXML(a_HTContent,a_XPSLocation);
    TAPValue atTemp=(TAPNamedValue)a_HTContent.get("loglevel");
    // Writes straight to the client, so no dirty flag is raised for a loaded log level.
    if(null!=atTemp){m_ftpServClient.setLogLevel(atTemp.getintValue(0));}
  }
    public Admin_FTP() {
        super("ftp",DEF_PORT,false);
        // Runs after the base constructor, so m_ftpServClient is null during super(); clearDirty
        // is repeated afterwards.
        init(null);
        clearDirty();
    }
    public Admin_FTP(final Admin_Base xCopy) {
        // Base copying runs before the type check, so a non-FTP source is fully read before the
        // exception.
        super(xCopy);
        // copies the settings of an existing instance
        if(xCopy instanceof Admin_FTP) {
            init(((Admin_FTP)xCopy).m_ftpServClient);
            clearDirty();
        }
        else {
            throw(new IllegalArgumentException());
        }
    }
    // ----- other methods ----------------------------------------------------
    /**
     * Given the object itself,copy the contents into the current instance.
     * This ensures that the Protocol Name is identical.
     */
    public Admin_Base set(final Object xNewSettings) {
        final Admin_Base xSB=super.set(xNewSettings);
        if(null==xSB) {return(null);}
        // The FTP client is replaced with a clone of the source's client and no dirty flag is
        // raised for it.
        if(xSB instanceof Admin_FTP) {init(((Admin_FTP)xSB).m_ftpServClient);}
        return(xSB);
    }
    // ----- initialization & flag control ------------------------------------
    private void init(final FTPServ_Client ftpServClient) {
        // if this is Null,then we create a general object
        if(null==ftpServClient) {
            m_ftpServClient=new FTPServ_Client();
        }
        else {
            // otherwise we work on a copy of the existing object
            m_ftpServClient=(FTPServ_Client)ftpServClient.clone();
        }
    }
    public int getLogLevel() {
        return(m_ftpServClient.getLogLevel());
    }
    public void setLogLevel(final int iLogLevel) {
        if(m_ftpServClient.getLogLevel()==iLogLevel) {return;}
        m_ftpServClient.setLogLevel(iLogLevel);
        // report modified & trigger the LOGLEVEL flag
        setFlags(0x00000021);
    }
    protected String toCMDString() {
        StringBuffer xSB=new StringBuffer();
        xSB.append(super.toCMDString());
        xSB.append("\r\n");
        xSB.append("port = "+Integer.toString(super.m_iPort));
        return(xSB.toString());
    }
    public Object clone() {
        return(new Admin_FTP(this));
    }
    protected int getCommandID(final String xValue) {
        int iID=super.getCommandID(xValue);
        // if recognized,then return.
        if(0!=iID) {return(iID);}
        // it wasn't recognized,so we want to see if a derived object matches it
        final String xValueScoop=xValue.substring(super.m_sProtocolName.length()).trim();
        if(xValueScoop.equals("loglevel")) {return(ID_LOGLEVEL);}
        // we were unable to match a string.NOT COMPLIANT
        return(0);
    }
    protected TAPReturnValue[] getValue(final Framework fwBackRef,final int cmdType) {
        switch(cmdType) {
            case(ID_LOGLEVEL): {return(TAPReturnValue.makeReturnValue(1,getLogLevel()));}
        }/*switch*/
        return(super.getValue(fwBackRef,cmdType));
    }
    protected boolean setValue(final Framework fwBackRef,final int cmdType,final TAPReturnValue wr_value) {
        switch(cmdType) {
            case(ID_LOGLEVEL): {setLogLevel(((TAPValue)wr_value).getintValue(0));return(true);}
        }/*switch*/
        // fall through.
        return(super.setValue(fwBackRef,cmdType,wr_value));
    }
} // end of Admin_FTP Class
