package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;

/**
 *  Updates a secret from a target secret.
 * <p><em>Required properties:</em> the secret instance and the
 * target secret.</p>
 *
 * @see SSFlags
 * @see #setTargetSecret(SecretInstance)
 */
public class UpdateSecret
    extends SecretBean {

    public UpdateSecret() {
    }

    /**
     * Create a new instance of this command for the given secret
     * instance.
     */
    public UpdateSecret(SecretInstance secretInstance) {
        super(secretInstance);
    } // constructor(SecretInstance)

    /**
     * Create a new instance of this command for the given secret
     * instance and target secret.
     */
    public UpdateSecret(SecretInstance secretInstance,
                        SecretInstance targetSecret) {
        super(secretInstance);
        // Runs the same setter a caller would use, so the two ways of supplying the target behave
        // the same.
        setTargetSecret(targetSecret);
    } // constructor(SecretInstance, SecretInstance)

    /***************************************/
    /* Internal methods                    */
    /***************************************/

    /*
     * Update the secret from the target secret
     */
    private void update()
        throws SecretStoreException {
        // Both secrets are fetched before the try block, so failures here are not wrapped in
        // SecretStoreException.
        Secret sec = secretInstance.getSecret();
        Secret tSecret = this.targetSecret.getSecret();

        try {
            // An empty EP password is skipped, as is null, so any password already on the instance
            // stays in effect.
            if(this.epPassword != null && this.epPassword.length != 0) {
                secretInstance.setEPPassword(this.epPassword);
            }

            // Hold both secrets locked during the update
            synchronized (sec) {
                synchronized (tSecret) {
                    // With no flags the flagless overload is called, instead of passing 0 as
                    // UpdateSecretStore does.
                    if(flags == null) {
                        sec.update(tSecret);
                    } else {
                        sec.update(tSecret, flags.getAllFlags());
                    }
                }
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
    } // update()

    /*****************************************************/
    /* Command-specific methods and properties           */
    /*****************************************************/

    //*****************************/
    //* targetSecret              *
    //*****************************/

    private SecretInstance targetSecret;

    /**
     * Set the target secret to update the current secret from. You
     * may instead use the UpdateSecret(SecretInstance, SecretInstance)
     * constructor to accomplish the same goal.
     *
     * @param targetSecret A
     * {@link SecretInstance SecretInstance} object.
     *
     * @see #UpdateSecret(SecretInstance, SecretInstance)
     * @see #getTargetSecret() getTargetSecret()
     */
    public void setTargetSecret(SecretInstance targetSecret) {
        this.targetSecret = targetSecret;
    } // setTargetSecret(SecretInstance)

    /**
     * Retrieve the target secret established with
     * {@link #setTargetSecret(SecretInstance) setTargetSecret}.
     *
     * @return the current target secret, or <code>null</code> if one
     * has not been established.
     *
     * @see #setTargetSecret(SecretInstance)
     */
    public SecretInstance getTargetSecret() {
        return this.targetSecret;
    } // getTargetSecret()

    //*****************************/
    //* flags                     *
    //*****************************/

    private SSFlags flags;

    /**
     * Set operational flags for the update. This object should
     * already be initialized with flags.
     * <p>If this method is not called, the update is made without
     * flags.</p>
     *
     * @param flags An {@link SSFlags SSFlags} object with the desired
     * flags already set.
     *
     * @see #getFlags()
     * @see SSFlags
     */
    public void setFlags(SSFlags flags) {
        this.flags = flags;
    } // setFlags(SSFlags)

    /**
     * Retrieve the current operational flags set for the update.
     *
     * @return The current operational flags set for this object.
     *
     * @see #setFlags(SSFlags)
     * @see SSFlags
     */
    public SSFlags getFlags() {
        return this.flags;
    } // getFlags()

    //***********************/
    //* epPassword          *
    //***********************/

    private transient char[] epPassword;

    /**
     * Set the enhanced protection password to use during the
     * operation. If non-empty, it is set on the secret instance
     * before updating.
     *
     * @param password A Java <code>String</code> containing the
     * EP password, or <code>null</code> to clear it.
     *
     * @see #setEnhancedProtectionPassword(char[])
     */
    public void setEnhancedProtectionPassword(String password) {
        if(password != null) {
            this.epPassword = password.toCharArray();
        } else {
            this.epPassword = null;
        }
    } // setEnhancedProtectionPassword(String)

    /**
     * Set the enhanced protection password to use during the
     * operation. If non-empty, it is set on the secret instance
     * before updating.
     *
     * @param epPassword A Java <code>char[]</code> containing the
     * EP password.
     *
     * @see #setEnhancedProtectionPassword(String)
     */
    public void setEnhancedProtectionPassword(char[] epPassword) {
        this.epPassword = epPassword;
    } // setEnhancedProtectionPassword(char[])

    /***************************************/
    /* Required methods                    */
    /***************************************/
    
    @Override
    public boolean isReady() {
        // Both the secret and the target must be present, because update() dereferences both. The
        // EP password and flags are optional.
        if(this.secretInstance == null || this.targetSecret == null) {
                return false;
        }
        else {
                return true;
        }
    } // isReady()

    public void reset() {
    } // reset()

    public void execute()
        throws CommandException {
        if(isReady()) {
            update();
        } else {
            throw new NotReadyException(ResourceLoader.getMessage("NOT_READY"));
        }
    } // execute()
}
