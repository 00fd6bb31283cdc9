package com.novell.security.sso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The SharedSecret class represents shared secrets.<p>
 *
 * Shared secrets, such as an Application secret or
 * a Credential Set Shared Secret, are a collection of
 * zero or more shared data objects.
 * A shared data object is represented by a SharedEntry object.
 *<p>
 *
 * The shared data is stored in an underlying secret whose ID is
 * the secret type, a ':' and the escaped name of the shared secret.
 * Most operations are delegated to that underlying secret.
 */
public class SharedSecret extends Secret
{
    /**
     * The secret ID prefix used for Application secrets.
     */
    static public final String APPLICATION_TYPE = "SS_App";

    /**
     * The secret ID prefix used for Credential Set Shared Secrets.
     */
    static public final String CREDENTIAL_TYPE  = "SS_CredSet";

    // String encoding; private data is UTF-16LE
    static final String ENCODING = "UTF-16LE";

    // stores the shared data
    private transient Set sharedData;
    
    private String secretType;		 // stores the type of secret
    private Secret wrapSecret;	// stores the underlying secret
    protected String name;
    
    /**
     * Construct a new shared secret object based on an existing secret.
     * If the secret is not a shared secret, an exception is thrown.
     * <p>
     * An initial read of the secret is attempted; if it fails,
     * no exception is thrown.
     * 
     * @param s Existing secret
     * @throws IllegalArgumentException If the underlying secret is not a shared secret.
     */
    public SharedSecret(Secret s)
    {
        this(s,true);
    }
    
    /**
     * Construct a new shared secret object based on an existing secret.
     * If the secret is not a shared secret, an exception is thrown.
     * <p>
     * If the readNow option is specified, an initial read of the secret
     * is done. 
     * 
     * @param s Existing secret
     * @param readNow Read the shared data now
     * @throws IllegalArgumentException If the underlying secret is not a shared secret.
     */
    public SharedSecret(Secret s, boolean readNow)
    {
        // The secret ID is taken from the wrapped secret's toString(), so that string must have
        // the form type + ':' + escaped name.
        super(s.toString());
        
        wrapSecret=s;
        String tmpSecretID = id;
        // The type is picked by prefix only, so an ID such as "SS_AppX:..." still matches
        // APPLICATION_TYPE here and is rejected below only if the ':' does not follow at once.
        if (tmpSecretID.startsWith(APPLICATION_TYPE)) secretType = APPLICATION_TYPE;
        else
       if (tmpSecretID.startsWith(CREDENTIAL_TYPE)) secretType = CREDENTIAL_TYPE;
        else
            throw new IllegalArgumentException("This secret is not a shared secret");
        
        // At least one character must follow the ':'; "SS_App:" alone is rejected, while
        // "SS_App:a" yields the name "a".
        if (tmpSecretID.length()>secretType.length()+1 && 
            tmpSecretID.charAt(secretType.length()) == ':') {
            name = SharedEntry.unescapeString(
                tmpSecretID.substring(secretType.length()+1, tmpSecretID.length()));
        } else {
            throw new IllegalArgumentException("This secret is not a shared secret");
            }

        // The set is created before read() because read0 fills it through populateDataFromSecret.
        sharedData = new HashSet();
        if (readNow) {
            // A failed first read is ignored so that a secret not yet on the server can still be
            // built and written later.
            try {
                // Initialize the underlying secret
                read();
            } catch (SSException ex) {
                // Silently absorb the exception; 
                // if the NMAS secret does not already exist, then we can proceed.
            }
        }    
    }
    
    /**
     * Construct a new shared secret basd on type and name.
     * <p>
     * Note that if the underlying secret does not exist on the server, then
     * no exceptions will be thrown.
     * 
     * @param secretStore SecretStore to receive the secret
     * @param secretType Type of shared secret
     * @param name Unique name for the secret
     * @throws IllegalArgumentException If the store is null or the type is invalid.
     */
    public SharedSecret(SecretStore secretStore, String secretType, String name)
    {
        this(secretStore, secretType, name, true);
    }
    
    /**
     * Construct a new shared secret basd on type and name.
     * <p>
     * Note that if the underlying secret does not exist on the server, then
     * no exceptions will be thrown.
     * <p>
     * If the readNow option is specified, the secret data will be read
     * from the server, before the shared data values are populated.
     * 
     * @param secretStore SecretStore to receive the secret
     * @param secretType Type of shared secret
     * @param name Unique name for the secret
     * @param readNow Automatically read the secret data from the server before
     * populating the shared data values.
     * @throws IllegalArgumentException If the store is null or the type is invalid.
     */
    public SharedSecret(SecretStore secretStore, String secretType, String name, boolean readNow)
    {
        super(name);
        
        if (secretStore == null)
            throw new IllegalArgumentException("The secretStore may not be null");
        
        // Interning lets the != checks below compare by identity against the interned constants;
        // without it an equal but separate string would be rejected. A null type throws
        // NullPointerException here.
        secretType = secretType.intern();
        
        if (secretType != APPLICATION_TYPE && 
           secretType != CREDENTIAL_TYPE) {
            throw new IllegalArgumentException("Invalid secret type");
            }
            
        this.secretType = secretType;
        
        // The ID is built as type + ':' + escaped name, for example "SS_App:" followed by the
        // escaped form of name, which matches what the other constructor parses.
        String escapedName = SharedEntry.escapeString(name);

        StringBuffer buf = new StringBuffer(secretType.length()+escapedName.length()+1);
        buf.append(secretType).append(':').append(escapedName);
        this.id = buf.toString();
        this.name = name;
        sharedData = new HashSet();

        // The underlying secret is fetched only after id has been set, because getSecret0 is keyed
        // by it.
        wrapSecret = secretStore.getSecret0(id, false);
        if (readNow) {
            // Sync up data with the underlying secret
            try {
                read();
            } catch (SSException ex) {
                // Silently absorb the exception; 
                // if the NMAS secret does not already exist, then we can proceed.
            }
        }
    }

    /**
     * Get the access time on the secret.
     * 
     * @return The access time.
     * @throws SSException
     */
    public Date getAccessTime() throws SSException
    {
        return wrapSecret.getAccessTime();
    }
    
    /**
     * Get the create time on the secret.
     * 
     * @return The create time
     * @throws SSException
     */
    public Date getCreateTime() throws SSException
    {
        return wrapSecret.getCreateTime();
    }
    
    /**
     * Get all entries that are credential sets.
     * <p>
     * The collection is read-only. This method can
     * throw an <code>SSException</code> with a variety of
     * error codes (specifically those having to do with reading a secret).
     * 
     * @return A read-only set (javadoc <code>Set</code>)
     * containing various 
     * objects that represent credential sets (see <code>SharedEntry</code>).
     * 
     * @throws SSException
     * @see SharedEntry#isCredSet()
     */
    public Set getCredSetEntries() throws SSException
    {
        // Entries are loaded lazily; if an earlier read failed other than for a missing secret,
        // isInitialized is false again (read0 clears it), so the read is tried again here.
        if (!isInitialized) {
            read();
        }
        
        // A fresh set is built on each call, so the unmodifiable view is a snapshot and later
        // changes to the entries do not show in it.
        Set s = new HashSet(sharedData.size());
        Iterator iter = sharedData.iterator();
        while (iter.hasNext()) {
            SharedEntry e = (SharedEntry)iter.next();
            if (e.isCredSet()) {
                s.add(e);
            }
        }
        
        return Collections.unmodifiableSet(s);
    }
    
    /**
     * Get all entries of a shared secret.
     * <p>
     * The collection is read-only. This method can
     * throw an <code>SSException</code> with a variety of
     * error codes (specifically those having to do with reading a secret).
     * 
     * @return A read-only collection (javadoc <code>Collection</code>)
     * containing various 
     * objects that represent entries (see <code>SharedEntry</code>).
     * 
     * @throws SSException
     */
    public Collection getEntries() throws SSException
    {
        if (!isInitialized) {
            read();
        }
        
        // This is a live read-only view; later add, remove or clear calls show through it.
        return Collections.unmodifiableCollection(sharedData);
    }
    
    /**
     * Get an entry for a shared secret.
     * The method can
     * throw an <code>SSException</code> with a variety of
     * error codes (specifically those having to do with reading a secret).
     * <p>
     * This method returns null if the 
     * item could not be found.
     * 
     * @param name The name of the entry
     * @return The desired entry, if found, otherwise null
     * @throws SSException
     */
    public SharedEntry getEntry(String name) throws SSException {
        if (!isInitialized) {
            read();
        }
        
        // The probe entry has an empty value, so matching must rely on SharedEntry equality by
        // name alone.
        SharedEntry entry = new SharedEntry(name, "");
        if (sharedData.contains(entry)) {
            // Do it the slow way because Set does not have a "get" method.
            Iterator i = sharedData.iterator();
            while (i.hasNext()) {
                SharedEntry entry2 = (SharedEntry)i.next();
                if (entry.equals(entry2)) return entry2;
            }
            // This is reached only if contains() and the loop disagree, which they do not while
            // equals is consistent.
            return null;
        } else {
            return null;
        }
    }
    
    /**
     * Get the last modify time of the secret.
     * 
     * @return The last modify time
     * @throws SSException
     */
    public Date getModifyTime() throws SSException
    {
        return wrapSecret.getModifyTime();
    }
    
    /**
     * Get the name of the secret
     * @return The name of the secret 
     */
    public String getName() {
        return name;	
    }
    
    /**
     * Get the type of the shared secret
     * @return The type of the secret, such as <code>CREDENTIAL_TYPE</code>.
     */
    public String getSecretType() 
    {
        return secretType;
    }

    // JavaDoc inherited
    public boolean isCheckingSecretIDCollision()
    {
        return wrapSecret.isCheckingSecretIDCollision();
    }
    
    /**
     * Determine if the specified secret represents a 
     * shared secret.
     * 
     * @param s The secret to be tested
     * @return Return true if the specified secret is 
     * is a shared secret.
     */
    static public boolean isSharedSecret(Secret s)
    {
        String tmpSecretID = s.toString();
        String tmpSecretType;
        if (tmpSecretID.startsWith(APPLICATION_TYPE)) tmpSecretType = APPLICATION_TYPE;
        else
       if (tmpSecretID.startsWith(CREDENTIAL_TYPE)) tmpSecretType = CREDENTIAL_TYPE;
        else
            return false;
        
        if (tmpSecretID.length()>tmpSecretType.length()+1 && 
            tmpSecretID.charAt(tmpSecretType.length()) == ':') {
            return true;
        } else {
            return false;
        }
    }

    // Javadoc inherited
    public void setCheckingSecretIDCollision(boolean enabled)
    {
        wrapSecret.setCheckingSecretIDCollision(enabled);
    }
    
    // Javadoc inherited
    public void setEnhancedProtectionPassword(char[] enhancedPassword)
    {
        wrapSecret.setEnhancedProtectionPassword(enhancedPassword);
    }

    // Javadoc inherited
    public int getStatus() throws SSException
    {
        return wrapSecret.getStatus();
    }
    
    // Javadoc inherited
    public byte[] getValue() throws SSException
    {
        return wrapSecret.getValue();
    }
    
    // Javadoc inherited
    public void setValue() throws SSException
    {
        // Passing null makes write0 encode the current entries instead of parsing new data.
        setValue(null);
    }
    
    /**
     * Add a shared data entry. If the entry already
     * exists, replace the entry.
     * 
     * @param entry Entry to add
     */
    public void addEntry(SharedEntry entry) 
    {
        try {
            // Read failures are swallowed so an entry can still be added to a secret that does not
            // exist on the server yet.
            if (!isInitialized) read();
        } catch (Throwable ex) {
            // Do nothing
        }
        // If the set already holds an equal entry, it is replaced by the new one.
        putEntry(entry);
    }

    // Store an entry in the set, replacing any equal entry already held.
    private void putEntry(SharedEntry entry)
    {
        sharedData.remove(entry);
        sharedData.add(entry);
    }
    
    /**
     * Remove all entries from the shared secret.
     */
    public void clearEntries() 
    {
        // Only the local set is cleared; the server keeps its data until the next write.
        sharedData.clear();
    }
    
    // Javadoc inherited
    public boolean equals(Object o)
    {
        // Equality and the hash code both delegate to the wrapped secret, which keeps them
        // consistent with each other.
        return wrapSecret.equals(o);
    }
    
    // Javadoc inherited
    public boolean exists() throws SSException
    {
        return wrapSecret.exists();
    }
    
    // Javadoc inherited
    public int hashCode()
    {
        return wrapSecret.hashCode();
    }
    
    /**
     * Remove a shared data entry from the shared secret.
     * 
     * @param entry Entry to remove
     */
    public void removeEntry(SharedEntry entry) 
    {
        try {
            if (!isInitialized) read();
        } catch (Throwable ex) {
            // Do nothing
        }
        sharedData.remove(entry);
    }
    
    // Javadoc inherited
    public void unsetEnhancedProtectionPassword()
    {
        wrapSecret.unsetEnhancedProtectionPassword();
    }

    // Javadoc inherited
    public void update(Secret s, int readFlags) throws SSException
    {
        wrapSecret.update(s, readFlags);
    }
    
    // Javadoc inherited
    protected void delete0(int flags) throws SSException
    {
        wrapSecret.delete(flags);
    }

    // Javadoc inherited
    protected void create0(int flags) throws SSException
    {
        wrapSecret.create0(flags);
    }

    // Javadoc inherited
    protected void read0(int flags) throws SSException
    {
        // The flag is set before reading and cleared again if the read fails for another reason
        // than a missing secret, so that a later call tries the read again.
        isInitialized = true;
        boolean ok = false;
        try {
            wrapSecret.read(flags);
            byte[] data = wrapSecret.getValue();
            populateDataFromSecret(data, true);
            ok = true;
        } catch (SSException ex) {
            // A secret not yet on the server (-800) counts as read, with no entries.
            ok = (ex.getErrorCode() == -800);
            throw ex;
        } catch (IOException ex) {
            // Any decoding error of the stored value is reported as an invalid shared secret with
            // code -845.
            throw new SSException("Invalid shared secret", -845);
        } finally {
            if (!ok) isInitialized = false;
        }
    }
    
    // Javadoc inherited
    protected void write0(byte[] data, int flags) throws SSException
    {
        try {
            byte[] value = populateSecretFromData(data);
            wrapSecret.write(value, flags);
        } catch (IOException ex) {
            throw new SSException(ex);
        }
    }
    
    // Add data entries parsed from the supplied secret value.
    // Entries are separated by '\n' and the data ends at a NUL character.
    // If resetDataSet is true, then clear existing entries before populating the data.
	// If resetDataSet is false, then old entries will remain.
    private void populateDataFromSecret(byte[] data, boolean resetDataSet) throws IOException 
    {
        if (resetDataSet) {
            // Clearing happens before decoding, so if parsing fails partway through, the set holds
            // only the entries parsed so far.
            sharedData.clear();
        }
        ByteArrayInputStream b = new ByteArrayInputStream(data);
        InputStreamReader in = new InputStreamReader(b, ENCODING);
        StringBuffer sb = new StringBuffer(32);
        // Data is read as UTF-16LE characters. A NUL ends the data; text after the last '\n' with
        // no NUL after it is dropped at end of stream.
        int c = in.read();
        try {
            while (c != -1) {
                if (c == 0) {
                    // The entry being built is parsed only when a NUL or '\n' closes it, so an
                    // empty buffer is passed to parseEntry as well.
                    putEntry(SharedEntry.parseEntry(sb.toString()));
                    break;
                } else if (c == '\n') {
                    putEntry(SharedEntry.parseEntry(sb.toString()));
                    sb.setLength(0);
                } else {
                    sb.append((char)c);
                }
                c = in.read();
            }
        } catch (IllegalArgumentException ex) {
            // Stop processing at the first entry that cannot be parsed
        }
    }
    
    
    // Build the secret value from the data entries
    // Note: if the supplied byte array is null (not zero-length)
    // then the existing data entries will be used.
    // If the supplied byte array is not null, then the existing data entries
    // are replaced by the entries parsed from it.
    private byte[] populateSecretFromData(byte[] data) throws IOException 
    {
        if (data != null) {
            // Existing entries are dropped so that the supplied bytes fully replace them.
            clearEntries();
            populateDataFromSecret(data, false);
        }
        // The initial size of 32 bytes per entry is only a buffer hint, for example 3 entries give
        // a 96-byte initial capacity.
        ByteArrayOutputStream b = new ByteArrayOutputStream(sharedData.size()*32);
        OutputStreamWriter out = new OutputStreamWriter(b, ENCODING);
        boolean firstTime = true;
        Iterator iter = sharedData.iterator();
        while (iter.hasNext()) {
            if (firstTime) {
                firstTime = false;
            } else {
                // Entries are joined with '\n' and the value ends with a single NUL, the same
                // format populateDataFromSecret reads; the order follows HashSet iteration.
                out.write('\n');
            }
            SharedEntry entry = (SharedEntry)iter.next();
            out.write(entry.toString());
        }
        // Null-terminate
        out.write(0);
        // Closing flushes the writer's encoder; without it the buffer could be incomplete.
        out.close();
        return b.toByteArray();
    }
}
