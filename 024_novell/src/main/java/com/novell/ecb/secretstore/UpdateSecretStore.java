package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.SecretStore;

/**
 *  Updates the secrets in an instance of a secret store from the
 * contents of a target secret store instance.
 * <p><em>Required properties:</em> the secret store instance and the
 * target secret store.</p>
 *
 * @see SSFlags
 * @see #setTargetSecretStore(SecretStoreInstance)
 * @see com.novell.security.sso.SecretStore#update(SecretStore, int, String,
 * int) SecretStore.update(SecretStore, int, String, int)
 */
public class UpdateSecretStore
    extends SecretStoreBean {

    public UpdateSecretStore() {
    }

    /**
     * Create a new instance of this command for the given secret
     * store instance.
     */
    public UpdateSecretStore(SecretStoreInstance fromSecretStore) {
        super(fromSecretStore);
    } // constructor(SecretStoreInstance)

    /**
     * Create a new instance of this command for the given secret
     * store instance and target secret store.
     */
    public UpdateSecretStore(SecretStoreInstance fromSecretStore,
                             SecretStoreInstance toSecretStore) {
        super(fromSecretStore);
        // This sets the field directly rather than calling the setter, with the same effect since
        // the setter only assigns.
        this.targetSSInstance = toSecretStore;
    } // constructor(SecretStoreInstance, SecretStoreInstance)

    /***************************************/
    /* Internal methods                    */
    /***************************************/

    /*
     * Update the secret store from the target secret store
     */
    private void update()
        throws SecretStoreException {
        int local_flags = 0;
        // A null filter becomes an empty string, so the API never receives null for it.
        String filterString = "";
        SecretStore ss = ssInstance.getSecretStore();
        // Both stores are fetched outside the try block, so a failure here is not wrapped in
        // SecretStoreException.
        SecretStore tSS = this.targetSSInstance.getSecretStore();

        if(this.flags != null) {
            local_flags = this.flags.getAllFlags();
        }

        if(filter != null) {
            filterString = filter;
        }

        try {
            // Hold both secret stores locked during the update
            synchronized (ss) {
                synchronized (tSS) {
                    // Missing flags mean 0. The buffer size is always passed and defaults to
                    // 131072 unless setMaxLen changed it.
                    ss.update(tSS, local_flags,
                              filterString, this.bufferSize);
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
    //* targetSecretStore         *
    //*****************************/

    private SecretStoreInstance targetSSInstance;

    /**
     * Set the target secret store instance to update the current
     * secret store from.
     *
     * @param targetSecretStore A
     * {@link SecretStoreInstance SecretStoreInstance} object.
     *
     * @see #getTargetSecretStore() getTargetSecretStore()
     */
    public void setTargetSecretStore(SecretStoreInstance targetSecretStore) {
        this.targetSSInstance = targetSecretStore;
    } // setTargetSecretStore(SecretStoreInstance)

    /**
     * Retrieve the target secret store instance established with
     * {@link #setTargetSecretStore(SecretStoreInstance)
     * setTargetSecretStore}.
     *
     * @return the current target secret store instance,
     * <code>null</code> if one has not been established.
     *
     * @see #setTargetSecretStore(SecretStoreInstance)
     */
    public SecretStoreInstance getTargetSecretStore() {
        return this.targetSSInstance;
    } // getTargetSecretStore()

    //*****************************/
    //* flags                     *
    //*****************************/

    private SSFlags flags;

    /**
     * Set operational flags for the update. This object should
     * already be initialized with flags.
     * <p>If this method is not called, a flag value of <code>0</code>
     * is used.</p>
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
    //* filter              *
    //***********************/

    private String filter;

    /**
     * Set the filter string passed to the update. If this is not set,
     * an empty string is used.
     *
     * @param filter The filter string to be used
     *
     * @see #getFilter()
     */
    public void setFilter(String filter) {
        this.filter = filter;
    } // setFilter(String)

    /**
     * Retrieve the filter string passed to the update.
     *
     * @return The filter string to be used
     *
     * @see #setFilter(String)
     */
    public String getFilter() {
        return this.filter;
    } // getFilter()

    //***********************/
    //* maxLen              *
    //***********************/

    private int bufferSize = 131072;

    /**
     * Set the buffer size passed to the update.
     * <p><code>131072</code> is the default; a negative value
     * restores it.</p>
     *
     * @param bufferSize The size for the buffer to be used.
     *
     * @see #getMaxLen()
     */
    public void setMaxLen(int bufferSize) {
        // Zero is accepted as a buffer size. Only negative values fall back to the 131072 default,
        // so for example -1 gives 131072.
        if(bufferSize >= 0) {
            this.bufferSize = bufferSize;
        } else {
            this.bufferSize = 131072;
        }
    } // setMaxLen(int)

    /**
     * Retrieve the buffer size passed to the update. This defaults
     * to 131072.
     *
     * @return The buffer size.
     *
     * @see #setMaxLen(int)
     */
    public int getMaxLen() {
        return this.bufferSize;
    } // getMaxLen()

    /***************************************/
    /* Required methods                    */
    /***************************************/

    @Override
    public boolean isReady() {
        // Both stores are required, because update() dereferences both. The filter, flags and
        // buffer size all have defaults.
        if((ssInstance == null) || (this.targetSSInstance == null)) {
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
