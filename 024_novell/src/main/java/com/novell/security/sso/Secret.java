package com.novell.security.sso;

import java.util.Arrays;
import java.util.Date;

/**
 * A secret of a secret store, named by its secret ID. The secret store implementations (LDAP,
 * NCP) and the shared secrets supply the operations read0, write0 and delete0;
 * this class keeps the value and the times and states the last read returned.
 * Times are seconds since 1970 as the service gives them.
 */
public abstract class Secret
{
    /** Error code for a secret that is not there. */
    private static final int OBJECT_NOT_FOUND = -800;

    protected String id;
    protected StringBuffer erPassword = new StringBuffer();
    protected int ssFlags = 0;
    protected boolean isChanged = false;
    protected boolean isInitialized = false;
    protected int status = 0;
    protected long crtTime = 0;
    protected long accTime = 0;
    protected long modTime = 0;
    protected byte[] secret = new byte[0];
    /** An error of the last read that still returned (a value cannot be handed out). */
    protected SSException getValueException = null;

    /** Flag of a secret kept under enhanced protection; the stores carry it with the password. */
    private static final int ENHANCED_PROTECTED = 0x40;

    private boolean checkingSecretIDCollision = false;
    /** Whether a write to a secret ID the store lacks creates the ID first. */
    private boolean autoCreateID = false;

    protected Secret(String id)
    {
        this.id = id;
    }

    protected abstract void delete0(int flags) throws SSException;

    protected abstract void read0(int flags) throws SSException;

    protected abstract void write0(byte[] value, int flags) throws SSException;

    protected abstract void create0(int flags) throws SSException;

    public final void delete() throws SSException
    {
        delete(ssFlags);
    }

    public final void delete(int flags) throws SSException
    {
        checkPermission("write");
        delete0(flags);
        isInitialized = false;
    }

    public final void read() throws SSException
    {
        read(ssFlags);
    }

    public final void read(int flags) throws SSException
    {
        checkPermission("read");
        getValueException = null;
        read0(flags);
    }

    public final void write(byte[] value, int flags) throws SSException
    {
        checkPermission("write");
        try
        {
            write0(value, flags);
        }
        catch (SSException e)
        {
            if (!autoCreateID || e.getErrorCode() != OBJECT_NOT_FOUND)
                throw e;
            create0(flags);
            write0(value, flags);
        }
        if (value != null)
        {
            Arrays.fill(secret, (byte) 0);
            secret = value.clone();
        }
    }

    /** Writes a new value. */
    public void setValue(byte[] value) throws SSException
    {
        write(value, ssFlags);
    }

    /** The value (read from the store the first time). */
    public byte[] getValue() throws SSException
    {
        if (!isInitialized)
            read();
        if (getValueException != null)
            throw getValueException;
        return (byte[]) secret.clone();
    }

    public int getStatus() throws SSException
    {
        if (!isInitialized)
            read();
        return status;
    }

    public Date getAccessTime() throws SSException
    {
        if (!isInitialized)
            read();
        return new Date(accTime * 1000L);
    }

    public Date getCreateTime() throws SSException
    {
        if (!isInitialized)
            read();
        return new Date(crtTime * 1000L);
    }

    public Date getModifyTime() throws SSException
    {
        if (!isInitialized)
            read();
        return new Date(modTime * 1000L);
    }

    /** Whether the store holds this secret. */
    public boolean exists() throws SSException
    {
        try
        {
            read();
            return true;
        }
        catch (SSException e)
        {
            if (e.getErrorCode() == OBJECT_NOT_FOUND)
                return false;
            throw e;
        }
    }

    /** Writes this secret's value to the other secret. */
    public void update(Secret s) throws SSException
    {
        update(s, ssFlags);
    }

    public void update(Secret s, int readFlags) throws SSException
    {
        read(readFlags);
        byte[] value = getValue();
        s.setValue(value);
        Arrays.fill(value, (byte) 0);
    }

    /** Updates the other secret when this one was modified later; true if it was updated. */
    public boolean sync(Secret s) throws SSException
    {
        read();
        s.read();
        if (modTime <= s.modTime)
            return false;
        update(s);
        return true;
    }

    public boolean isCheckingSecretIDCollision()
    {
        return checkingSecretIDCollision;
    }

    public void setCheckingSecretIDCollision(boolean enabled)
    {
        checkingSecretIDCollision = enabled;
    }

    /** Whether this secret is read and written under enhanced protection. */
    public void setEnhancedProtectedPolicy(boolean enabled)
    {
        if (enabled)
            ssFlags |= ENHANCED_PROTECTED;
        else
            ssFlags &= ~ENHANCED_PROTECTED;
    }

    /** Whether writing this secret creates its ID in the store when the store lacks it. */
    public void setAutoCreateIDPolicy(boolean enabled)
    {
        autoCreateID = enabled;
    }

    /** Sets the enhanced protection password used for reading and writing this secret. */
    public void setEnhancedProtectionPassword(char[] enhancedPassword)
    {
        unsetEnhancedProtectionPassword();
        erPassword.append(enhancedPassword);
        ssFlags |= 0x20;
    }

    public void unsetEnhancedProtectionPassword()
    {
        for (int i = 0; i < erPassword.length(); i++)
            erPassword.setCharAt(i, '\u0000');
        erPassword.setLength(0);
        ssFlags &= ~0x20;
    }

    public boolean equals(Object o)
    {
        return (o instanceof Secret) && id.equals(((Secret) o).id);
    }

    public int hashCode()
    {
        return id.hashCode();
    }

    /** The secret ID. */
    public String toString()
    {
        return id;
    }

    private static void checkPermission(String name)
    {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null)
            sm.checkPermission(new SSPermission(name));
    }
}
