package com.novell.security.sso.ldap.ber;

import com.novell.ldap.asn1.ASN1Integer;
import com.novell.ldap.asn1.ASN1OctetString;

import java.io.IOException;
import java.util.Arrays;

/**
 * A class used to return data for the GetInfo() method including
 * server secret store information and information about the supplied
 * secret ID and Unique Party.
 */
public class GetInfoResponse extends SSResponse {
    /** server version */
    private int serverVersion;
    /** Number of secrets the login id has locked. */ 
    private int lockCount;
    /** Number of secrets the login id has. */ 
    private int secretCount;
    /** status bit mask */
    private int status; 
    /** server crypto strength */
    private byte serverCryptoStrength;
    /** Name of the server secret store tree*/
    private String treeName;
    /** Hints for the enhanced protection password. */
    private transient char[] hint; 
    /** maximum packet buffer for enumeration size*/
    private int enumBuffLen;
    /** time of the last admin unlock */
    private long lastAdminUnlockTime;
    /** Distinguished name of the last admin that 
     * unlocked the secret store
     */
    private String lastAdminUnlockDN;
    /** number of secrets that have been hidden from the unique party **/
    private int hiddenCount;
    
    /**
     * constructor includes a byte array
     * @param packet a SecretStore GetInfo response packet
     * @see SSResponse
     */
    public GetInfoResponse(byte[] packet) {
        super("2.16.840.1.113719.1.148.100.2", packet);        
    }

    /**
     * get maximum packet buffer for enumeration size 
     * @return bufferLength max buffer for eumberation
     */
    public int getEnumBuffLen() {
        return enumBuffLen;
    }       

    /**
     * get hint for the enhanced protection password
     * @return hint char array for enhanced protection passord
     */
    public char[] getHint() {
        // This throws NullPointerException if the response had no hint field.
        char[] copy = new char[hint.length];
        System.arraycopy(hint, 0, 
                         copy, 0, hint.length);
        return copy;   
    }
    
    /**
     * get distinguished name of the last admin to unlock the secret store
     * @return String of DN
     */
    public String getLastAdminUnlockDN(){
        return lastAdminUnlockDN;
    }
    
    /**
     * get Time the last admin unlocked the secret store
     * @return time of the last admin unlock
     */
    public long getLastAdminUnlockTime(){
        return lastAdminUnlockTime;
    }
    
    /**
     * return the number of secrets hidden from the party
     * @return number of hidden secrets
     */
    public int getNumHiddenSecrets() {
        return this.hiddenCount;
    }
    
    /**
     * return the number of secrets locked by the particular party
     * @return number of locked secrets
     */
    public int getNumLockedSecrets() {
        return this.lockCount;
    }
    
    /**
     * return the number of secrets owned by the particular party
     * @return number of secrets
     */
    public int getNumSecrets() {
        return this.secretCount;
    }
    
    /**
     * Returns the server's crypto strength.
     * @return <code>byte</code> holding the server crypto strength
     */
    public byte getServerCryptoStrength() {
        return serverCryptoStrength;
    }
    
    /**
     * this method returns the server's protocol version 
     * @return server protocol version
     */
    public int getServerVersion(){
        return this.serverVersion;
    }
    
    /**
     * Returns the protocol status.
     * @return <code>int</code> that holds bitfield set on protocol status
     */
    public int getStatus() {
        return status;
    }

    /**
     * get name of the server's secret store tree 
     * @return server secret store tree name
     */
    public String getTreeName(){
        return this.treeName;
    }
   
    // javadoc inherited from super
    protected void finalize() throws Throwable  {
        
        //clean up the hint data 
        Arrays.fill(hint, '\0');
    }
    
    // javadoc inherited from super
    protected void parsePacket() throws IOException {
        
        super.parsePacket();
        int seqLen = asn1_seq.size();
        // The fields are positional and must be read in this exact order; each missing one keeps
        // its default value.
        if (packetIdx < seqLen)
            serverVersion = ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            lockCount = ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            secretCount = ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            status =  ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            enumBuffLen =  ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen)
            serverCryptoStrength = (byte) ((ASN1Integer) asn1_seq.get(packetIdx++)).intValue();
        if (packetIdx < seqLen) {
            ASN1OctetString value = (ASN1OctetString) asn1_seq.get(packetIdx++);
            treeName = new String(formatString(value));
        }
        
        if (packetIdx < seqLen) {
            ASN1OctetString value = (ASN1OctetString) asn1_seq.get(packetIdx++);
            // A previous hint is blanked before it is replaced.
            if (hint != null) Arrays.fill(hint, ' ');
            hint = formatString(value);
        }
        
        /*
         * When the status bit is set, read out the 
         * time and DN of the last admin unlock
         */
        if ((status & 0x4000000) == 0x4000000) {
            if (packetIdx < seqLen) {
                // The value goes through intValue(), so only 32-bit values are kept in this long
                // field.
                lastAdminUnlockTime = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
            }

            if (packetIdx < seqLen) { 
                ASN1OctetString value3 = (ASN1OctetString) asn1_seq.get(packetIdx++);
                lastAdminUnlockDN = new String(formatString(value3));
            }
        }

        if (packetIdx < seqLen)
            hiddenCount = ((ASN1Integer)asn1_seq.get(packetIdx++)).intValue();
    }
}
