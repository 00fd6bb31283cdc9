/*
 * Mutable base for portal events: every field has a getter and setter and starts with a default,
 * so subclasses add only their own data. The time stamp is taken when the object is constructed,
 * not when the event is posted. By default an event is local, bound for no other server, and has
 * no origin ID.
 */
package com.novell.nps.event;

/**
 * Base of the portal events: holds the time stamp, the servers the event goes to and where it
 * came from. Events are local and go to this server only unless set otherwise.
 */
public class DefaultPortalEventImpl implements PortalEvent
{
    protected long timeStamp = System.currentTimeMillis();
    protected boolean sendToAllServers = false;
    /**
     * Null means no explicit server list. The sendToAllServers flag is kept separately and is not
     * checked against this list here.
     */
    protected String[] sendToServers = null;
    protected String originServerID = null;
    protected boolean local = true;

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public boolean getSendToAllServers()
    {
        return sendToAllServers;
    }

    public void setSendToAllServers(boolean sendToAllServers)
    {
        this.sendToAllServers = sendToAllServers;
    }

    public String[] getSendToServers()
    {
        return sendToServers;
    }

    public void setSendToServers(String[] sa)
    {
        sendToServers = sa;
    }

    public String getOriginServerID()
    {
        return originServerID;
    }

    public void setOriginServerID(String originServerID)
    {
        this.originServerID = originServerID;
    }

    public boolean isLocalEvent()
    {
        return local;
    }

    public void setLocal(boolean b)
    {
        local = b;
    }
}
