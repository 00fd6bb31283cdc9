/*
 * Decodes one replica synchronization record from an octet string and exposes its fields.
 * getServerName returns the stored server name with the type prefix removed from each
 * dot-separated component.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.util.EndianInputStream;

import java.io.IOException;

/**
 * This class is a JClient implementation of the Replica Sync Information class.
 */
public class NDSReplicaSyncInfo {
    protected int statusFlags;
    protected int lastSyncTime;
    protected int replicaNumber;
    protected int errorCode;
    protected String serverName;
    protected String entryName;
    protected int lastAttemptedSyncTime;

    public int getStatusFlags() {return statusFlags;}
    public int getLastSyncTime() {return lastSyncTime;}
    public int getReplicaNumber() {return replicaNumber;}
    public int getErrorCode() {return errorCode;}

    public String getServerName() {
        String typelessServerName = null;
        // A null server name is returned as null.
        if (null != serverName)
        {
            typelessServerName = serverName;
            int index;
            int obrackIndex = 0;
            String temp=null;
            String temp1 = null;
            
            // strip the "type=" prefix of every name component
            while (-1 != (index = typelessServerName.indexOf("=")))
            {
                // Scans back from the '=' to the nearest '.'; the scan stops at index 1, so 0
                // means no dot was found. For "CN=srv.O=org" the first pass gives "srv.O=org",
                // then the dot at 3 and '=' at 5 give "srv." plus "org", that is "srv.org".
                for(obrackIndex = index -1; obrackIndex > 0; obrackIndex -= 1)
                {
                   if(typelessServerName.charAt(obrackIndex) == '.')
                   {
                     break;
                   }
                }
                if(obrackIndex == 0) // no O=abc. all are CN's=
                {
                    temp = typelessServerName.substring(index + 1);
                }
                else
                {
                    temp1 = typelessServerName.substring(0, obrackIndex + 1);
                    temp = new StringBuffer().append(temp1).append(typelessServerName.substring(index + 1)).toString();
                }
                typelessServerName = temp;
            }        
            return typelessServerName;
        }
        return serverName;
    }
    public String getEntryName() {return entryName;}
    public int getLastAttemptedSyncTime() {return lastAttemptedSyncTime;}

    public void setLastSyncTime(int x) {lastSyncTime = x;}
    public void setReplicaNumber(int x) {replicaNumber = x;}

    /**
     * Reads a skipped leading int, then status flags, last sync time, replica number and error
     * code, then a length-prefixed server name and entry name, each followed by 32-bit alignment.
     */
    public NDSReplicaSyncInfo(byte[] octetString) throws IOException {
        EndianInputStream edis = new EndianInputStream(octetString);
        int length;
        edis.readLoHiInt();
        statusFlags = edis.readLoHiInt();
        lastSyncTime = edis.readLoHiInt();
        replicaNumber = edis.readLoHiInt();
        errorCode = edis.readLoHiInt();
        length = edis.readLoHiInt(); // server name length
        // A length of zero or less yields null; otherwise the length serves only as this test and
        // the characters come from readLoHiChars.
        if (length > 0)
            serverName = edis.readLoHiChars();
        else
            serverName = null;
        // Alignment puts the following length at the next 32-bit boundary, so the entry-name
        // length is read from the right offset.
        edis.align32();
        length = edis.readLoHiInt(); // entry name length
        if (length > 0)
            entryName = edis.readLoHiChars();
        else
            entryName = null;
        edis.align32();
        // The last attempted sync time starts equal to the last sync time.
        lastAttemptedSyncTime = lastSyncTime;
    }
}
