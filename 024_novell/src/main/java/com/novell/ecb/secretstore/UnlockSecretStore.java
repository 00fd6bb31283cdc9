package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.SecretStore;

/**
 *  Unlocks a secret store instance.
 * <p>When flag bit <code>4</code> is set, the secret store is unlocked
 * without supplying a password. Otherwise the eDirectory password is
 * passed if one was provided, and the flags alone are passed if not.</p>
 *
 * @see SSFlags
 * @see com.novell.security.sso.SecretStore#unlockSecretStore(int)
 * com.novell.security.sso.SecretStore.unlockSecretStore(int)
 * @see com.novell.security.sso.SecretStore#unlockSecretStore(int,
 * char[]) unlockSecretStore(int, char[])
 */
public class UnlockSecretStore
    extends SecretStoreBean {

    public UnlockSecretStore() {
    }

    /**
     * Create a new instance of this command for the given secret
     * store instance.
     */
    public UnlockSecretStore(SecretStoreInstance ssInstance) {
        super(ssInstance);
    } // constructor(SecretStoreInstance)

    /***************************************/
    /* Internal methods                    */
    /***************************************/

    /*
     * Unlock the secret store from the instance
     */
    private void unlock()
        throws SecretStoreException {
        // Flags default to 0 when none are set, so the unlock then runs with no flag bits and the
        // password choice below decides the call.
        int local_flags = 0;
        SecretStore ss = ssInstance.getSecretStore();

        if(flags != null) {
            local_flags = flags.getAllFlags();
        }

        try {
            if(this.masterPassword != null &&
               this.masterPassword.length != 0) {
                // The master password goes onto the instance before the unlock call, so the unlock
                // can use it. An empty array is treated like null and leaves whatever the instance
                // already holds.
                ssInstance.setMasterPassword(this.masterPassword);
            }

            // Flag bit 4: unlock without supplying a password
            if(((local_flags) & 4) != 4) {
                // A null eDirectory password selects the flags-only overload. An empty array is
                // not null, so it is still passed as a password.
                if(this.eDirPassword == null) {
                    ss.unlockSecretStore(local_flags);
                } else {
                    ss.unlockSecretStore(local_flags, this.eDirPassword);
                }
            } else {
                // With bit 4 set, any eDirectory password given is ignored and null is passed
                // explicitly to the two-argument overload.
                ss.unlockSecretStore(local_flags, null);
            }

        } catch (SSException e) {
            // Error reported by the secret store API
            throw new SecretStoreException(e.getMessage(),
                                           e,
                                           e.getErrorCode());
        } catch(Exception e) {
            // Any other failure
            throw new SecretStoreException(e.getMessage(),
                                           e);
        }
    } // unlock()

    /*****************************************************/
    /* Command-specific methods and properties           */
    /*****************************************************/

    //***********************/
    //* flags               *
    //***********************/

    private SSFlags flags;

    /**
     * Set specific flags for the operation. This object should
     * already be initialized with flags.
     *
     * @param flags An {@link SSFlags SSFlags} object with the desired
     * flags already set.
     */
    public void setFlags(SSFlags flags) {
        this.flags = flags;
    } // setFlags(SSFlags)

    /**
     * Retrieve the current flags for the operation.
     *
     * @return The current flags set for this object.
     */
    public SSFlags getFlags() {
        return this.flags;
    } // getFlags()

    //***********************/
    //* masterPassword      *
    //***********************/

    private transient char[] masterPassword;

    /**
     * Set the master password to use when unlocking the secret store.
     * This is an optional call. If a non-empty password is given, it
     * is set on the secret store instance before unlocking.
     *
     * @param password A Java <code>String</code> containing the
     * master password, or <code>null</code> to clear it.
     *
     * @see #setMasterPassword(char[])
     * @see SecretStoreInstance#setMasterPassword(char[])
     */
    public void setMasterPassword(String password) {
        if(password != null) {
            // The String is copied into a fresh char array. The char[] overload below keeps the
            // caller's array instead.
            this.masterPassword = password.toCharArray();
        } else {
            this.masterPassword = null;
        }
    } // setMasterPassword(String)

    /**
     * Set the master password to use when unlocking the secret store.
     * This is an optional call. If a non-empty password is given, it
     * is set on the secret store instance before unlocking.
     *
     * @param masterPassword A Java <code>char[]</code> containing the
     * master password.
     *
     * @see #setMasterPassword(String)
     * @see SecretStoreInstance#setMasterPassword(char[])
     */
    public void setMasterPassword(char[] masterPassword) {
        // The caller's array is stored by reference, so later changes to it by the caller affect
        // the next unlock.
        this.masterPassword = masterPassword;
    } // setMasterPassword(char[])

    //***********************/
    //* eDirPassword        *
    //***********************/

    private transient char[] eDirPassword;

    /**
     * Set the eDirectory password to use when unlocking the secret
     * store.
     *
     * @param password a Java <code>String</code> containing the
     * password, or <code>null</code> to clear it.
     *
     * @see #seteDirPassword(char[])
     */
    public void seteDirPassword(String password) {
        if(password != null) {
            this.eDirPassword = password.toCharArray();
        } else {
            this.eDirPassword = null;
        }
    } // seteDirPassword(String)

    /**
     * Set the eDirectory password to use when unlocking the secret
     * store.
     *
     * @param eDirPassword a Java <code>char[]</code> containing the
     * password.
     *
     * @see #seteDirPassword(String)
     */
    public void seteDirPassword(char[] eDirPassword) {
        this.eDirPassword = eDirPassword;
    } // seteDirPassword(char[])

    /***************************************/
    /* Required methods                    */
    /***************************************/

    @Override
    public boolean isReady() {
        // Without an instance there is no secret store to unlock, so nothing else is checked.
        if(ssInstance == null) {
            return false;
        }

        // Ready when flag bit 4 is set, an eDirectory password is
        // given, or a master password is available
        if((this.flags != null) &&
           (this.flags.isSet(4))) {
            return true;
        }

        // Only null matters here; an empty eDirectory password still counts as ready, unlike an
        // empty master password.
        if(this.eDirPassword != null) {
            return true;
        }

        // Or was a master password provided at the instance level?
        if(this.ssInstance.mpSet) {
            return true;
        }

        // Mirrors the test in unlock(): only a non-empty master password is applied there, so only
        // a non-empty one counts as ready.
        if(this.masterPassword == null ||
           this.masterPassword.length == 0) {
            return false;
        } else {
            return true;
        }
    } // isReady()

    public void reset() {
    } // reset()

    public void execute()
        throws CommandException {
        // A command that is not ready throws NotReadyException and never reaches the secret store,
        // so setters must run before execute().
        if(isReady()) {
            unlock();
        } else {
            throw new NotReadyException(ResourceLoader.getMessage("NOT_READY"));
        }
    } // execute()
}
