/*
 * Loads and saves the settings of one LDAP network authentication source, moving them between this
 * object and a registry subkey named after the source. The constructor registers an LDAP cycle
 * event with the transaction executer and can call restore straight away. restore reads every
 * setting, fills defaults for missing numbers and the directory type, and then clears the dirty
 * flag. persist runs only when the object is dirty: it works out the password hash, masks the
 * visible password, writes the hash to a file and the registry, writes the other settings, then
 * triggers the "TagLDAP" client and clears dirty.
 */
package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_LDAP;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Server side of the LDAP source; getConfig hands out a client copy, and restore and persist keep
 * this object and the registry in step.
 */
public class AuthSourceConfig_LDAP extends AuthSource_LDAP
        implements BaseServerConstants
{
    /**
     * Registry value names; restore and persist use the same constant for each setting, so a value
     * that is written is read back under the same name.
     */
    public static final String AUTHSOURCE_LDAPSETTINGS_CONTEXT = "context";
    public static final String AUTHSOURCE_LDAPSETTINGS_ADMIN = "admin";
    public static final String AUTHSOURCE_LDAPSETTINGS_PASSWORD = "password";
    public static final String AUTHSOURCE_LDAPSETTINGS_HOST1 = "host1";
    public static final String AUTHSOURCE_LDAPSETTINGS_PORT1 = "port1";
    public static final String AUTHSOURCE_LDAPSETTINGS_HOST2 = "host2";
    public static final String AUTHSOURCE_LDAPSETTINGS_PORT2 = "port2";
    public static final String AUTHSOURCE_LDAPSETTINGS_HOST3 = "host3";
    public static final String AUTHSOURCE_LDAPSETTINGS_PORT3 = "port3";
    public static final String AUTHSOURCE_LDAPSETTINGS_TIMEOUT = "timeout";
    /**
     * The object holds "activedir" but the registry holds "AD"; restore maps one way and persist
     * maps back.
     */
    public static final String AUTHSOURCE_LDAPSETTINGS_DS = "dsplatform";
    public static final String AUTHSOURCE_LDAPSETTINGS_START_POINT = "activedircontext";
    public static final String AUTHSOURCE_LDAPSETTINGS_CACHE_TIME = "cachetimeout";
    public static final String AUTHSOURCE_LDAPSETTINGS_PURGE_DAYS = "PurgeDays";
    public static final String AUTHSOURCE_LDAPSETTINGS_PURGE_NO_OLD = "PurgeNonExist";
    public static final String AUTHSOURCE_LDAPSETTINGS_PURGE_DEL_DIR = "PurgeDelDir";
    /**
     * File holding the password hash; persist reads it when no password is given and rewrites it
     * whenever the hash is longer than 100 bytes.
     */
    public static final String LDAP_PASS_FILE = "admin:/ehrkg.bin";
    /**
     * Admin password hash; after restore it is null or longer than 100 bytes, and after persist it
     * is never null, with a 2-byte array meaning no password.
     */
    protected byte[] m_bPassword;
    
    public AuthSourceConfig_LDAP(boolean needsRestore)
    {
        super();
        
        // Get the transaction executor
        ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
        
        // Register the LDAP cycle event as an ACM client
        ate.registerACMClient(new TAPCycleEvent_LDAP());
        
        // If the caller needs an auto-restore, then do so...
        if (needsRestore == true)
        {
            // Registration happens before restore, so the cycle event exists even when no restore
            // is asked for.
            restore();
        }
    }

    /**
     * This method gets a Client mirror object for this server.
     *
     * @return An AuthSource_Base object mirroring the server object
     */
    public AuthSource_Base getConfig()
    {
        // Callers get a client copy built from this object rather than this server object.
        return (new AuthSource_LDAP(this));
    }
    
    /**
     * This method replaces the values in the object with those contained in the
     * system registry.
     *
     * @return always true.
     */
    public boolean restore()
    {
        RegistryKey sourceNode;
        RegistryKey root;
        
        root = null;
        sourceNode = null;
        
        try
        {
            // Same arguments and path as persist, so both methods reach the same subkey, one per
            // source name.
            root = RegistryKey.openKey(-2147483646, 63);
            sourceNode = root.createSubkey("Appliance\\Network Authentication Sources\\" + getSourceName(), 63);
            // A missing Enabled value gives false, the fallback passed here.
            setEnabled(TAPValue.getboolean(sourceNode.getStringValue("Enabled"), false));
            setContext(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_CONTEXT));
            setAdmin(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_ADMIN));
            // setPasswordHash drops any hash of 100 bytes or fewer, so the visible password shows
            // the mask only when a real hash was loaded, and never the hash itself.
            setPasswordHash(sourceNode.getBinaryValue(AUTHSOURCE_LDAPSETTINGS_PASSWORD));
            if (m_bPassword == null || m_bPassword.length <= 100)
            {
                setPassword("");
            }
            else
            {
                setPassword("*******");
            }
            // Missing numeric values get defaults here: timeout 45, ports 636, cache time 120,
            // purge days 180; only null is replaced, not an empty string.
            String timeOutS = sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_TIMEOUT);
            if (timeOutS == null)
                timeOutS = "45";
            setTimeout(TAPValue.getInteger(timeOutS));
            setHost1(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_HOST1));
            String port1S=sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PORT1);
            if (port1S == null)
                port1S = "636";
            setPort1((TAPValue.getInteger((port1S))));
            setHost2(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_HOST2));
            String port2S=sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PORT2);
            if (port2S == null)
                port2S = "636";
            setPort2(TAPValue.getInteger(port2S));
            setHost3(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_HOST3));
            String port3S=sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PORT3);
            if (port3S == null)
                port3S = "636";
            setPort3(TAPValue.getInteger(port3S));
            String AUTHSOURCE_LDAPSETTINGS_DSS= sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_DS);
			DEBUG.snoop("AUTHSOURCE_LDAPSETTINGS_DS= "+AUTHSOURCE_LDAPSETTINGS_DSS);         
            // Null or empty becomes "edir", and "AD" in any letter case becomes "activedir"; for
            // example, a stored "ad" loads as "activedir" and persist writes it back as "AD".
            if(null==AUTHSOURCE_LDAPSETTINGS_DSS || AUTHSOURCE_LDAPSETTINGS_DSS.length() == 0)
            	AUTHSOURCE_LDAPSETTINGS_DSS="edir";
            if(AUTHSOURCE_LDAPSETTINGS_DSS.equalsIgnoreCase("AD"))
            	AUTHSOURCE_LDAPSETTINGS_DSS="activedir";
            setDS(AUTHSOURCE_LDAPSETTINGS_DSS);
            setStartP(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_START_POINT));
			DEBUG.snoop("AUTHSOURCE_LDAPSETTINGS_START_POINT= "+getStartP());
            String cacheTimeS = sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_CACHE_TIME);
            if (cacheTimeS == null)
                cacheTimeS = "120";
            setCacheTime(TAPValue.getInteger(cacheTimeS));
            String purgeDaysS = sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_DAYS);
            if (purgeDaysS == null)
                purgeDaysS = "180";
            setPurgeDays(TAPValue.getInteger(purgeDaysS));
            // Purging of non-existent entries defaults to false and deleting directories defaults
            // to true.
            setPurgeNoOld(TAPValue.getboolean(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_NO_OLD), false));
            setPurgeDelDir(TAPValue.getboolean(sourceNode.getStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_DEL_DIR), true));
            // Nulling each key after closing it stops the finally block from closing it a second
            // time.
            sourceNode.close(); sourceNode = null;
            root.close(); root = null;
        }
        catch (RegistryException re)
        {
            // Settings read before the failure keep their new values and the rest keep their old
            // ones; restore still returns true.
            DEBUG.snoop(re);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        finally
        {
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        
        // Runs even after a registry error, so the setter calls made during restore never leave
        // the object marked as changed.
        clearDirty();
        
        return true;
    }
    
    /**
     * This method updates the copy in the registry to correspond to the
     * data in this object. The password hash is also written to a file.
     *
     * @return false if persist skipped because nothing changed or the registry
     *         write failed, true otherwise.
     */
    public boolean persist()
    {
        RegistryKey sourceNode;
        RegistryKey root;
        
        // Nothing is written and no ACM trigger happens when no setter marked the object dirty.
        if (isDirty() == false)
        {
            return false;
        }
        
        root = null;
        sourceNode = null;
        
        try
        {
            root = RegistryKey.openKey(-2147483646, 63);
            sourceNode = root.createSubkey("Appliance\\Network Authentication Sources\\" + getSourceName(), 63);
            sourceNode.setStringValue("Enabled", TAPValue.getString(new Boolean(getEnabled())));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_CONTEXT, getContext());
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_ADMIN, getAdmin());
            // Three cases: a plain-text password is hashed; the mask keeps the loaded hash; an
            // empty string falls back to the file on disk.
            String temppw = getPassword();
            // A non-empty password that is not the mask is a new plain-text password and is turned
            // into a hash here. The mask keeps the hash that is already loaded.
            if (!temppw.equals("") && !temppw.equals("*******"))
            {
                m_bPassword = ApplianceIdentification.UpdMgr456(getPassword());
            }
            else if (!temppw.equals("*******"))
            {
                // no new password given; see if one exists on disk
                FileInputStream fis = null;
                // Stays 0 when the file cannot be opened, which leads to the 2-byte placeholder
                // below.
                int bytesRead = 0;
                try
                {
                	fis = new FileInputStream (LDAP_PASS_FILE);
                    try
                    {
                        // One read call of at most 3000 bytes; the count actually read sets the
                        // hash length.
                        byte[] pw2 = new byte[3000];
                        if (null != fis)
                        {
                            bytesRead = fis.read(pw2);
                            fis.close();
                            // Uses the same over-100-byte rule as setPasswordHash; temppw is
                            // updated so the masking step below keeps the mask.
                            if (bytesRead > 100)
                            {
                                m_bPassword = new byte [bytesRead];
                                System.arraycopy(pw2, 0, m_bPassword, 0, bytesRead);
                                setPassword("*******");
                                temppw = getPassword();
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        DEBUG.snoop(e);
                    }
                }
                catch (FileNotFoundException e)
                {
                    DEBUG.snoop(e);
                }
                // A read of 1 to 100 bytes leaves m_bPassword as it was; only a failed or empty
                // read sets the placeholder.
                if (bytesRead <= 0)
                    m_bPassword = new byte[2]; // no previous password... just empty
            }
            // mask the password once it has been handled
            if (null != temppw && temppw.length() > 0)
            {
                setPassword("*******");
            }
            else
            {
            	setPassword("");
            }
            // A placeholder of 100 bytes or fewer skips both the file write and the registry
            // password write, so the stored password value is left unchanged.
            if (null == m_bPassword)
                m_bPassword = new byte[2]; // never left null
            else if (m_bPassword.length > 100)
            {
                // a real password hash; store it on disk and in the registry
                FileOutputStream fos = null;
                try
                {
                    fos = new FileOutputStream (LDAP_PASS_FILE);
                    try
                    {
                        if (null != fos)
                        {
                            fos.write(m_bPassword);
                            fos.close();
                        }
                    }
                    catch (IOException e)
                    {
                        DEBUG.snoop(e);
                    }
                }
                catch (FileNotFoundException e)
                {
                    DEBUG.snoop(e);
                }
               // Written even when the file write failed, because file errors are only logged.
               sourceNode.setBinaryValue(AUTHSOURCE_LDAPSETTINGS_PASSWORD, m_bPassword);
            }
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_TIMEOUT, TAPValue.getString(getTimeout()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_HOST1, getHost1());
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PORT1, TAPValue.getString(getPort1()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_HOST2, getHost2());
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PORT2, TAPValue.getString(getPort2()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_HOST3, getHost3());
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PORT3, TAPValue.getString(getPort3()));
            // Reverses the mapping in restore; any other value, such as "edir", is stored as it
            // is.
            String AUTHSOURCE_LDAPSETTINGS_DSS=getDS();
            if(AUTHSOURCE_LDAPSETTINGS_DSS.equalsIgnoreCase("activedir"))
            	AUTHSOURCE_LDAPSETTINGS_DSS="AD";
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_DS, AUTHSOURCE_LDAPSETTINGS_DSS);
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_START_POINT, getStartP());
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_CACHE_TIME, TAPValue.getString(getCacheTime()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_DAYS, TAPValue.getString(getPurgeDays()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_NO_OLD, TAPValue.getString(getPurgeNoOld()));
            sourceNode.setStringValue(AUTHSOURCE_LDAPSETTINGS_PURGE_DEL_DIR, TAPValue.getString(getPurgeDelDir()));
        }
        catch (RegistryException re)
        {
            // Values written before the failure stay in the registry, and the password field may
            // already be masked; returning false leaves the object dirty.
            DEBUG.snoop(re);
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
            return false;
        }
        finally
        {
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        
        // Get the transaction executor and cause ACM processing
        ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
        
        // Runs only when the registry writes succeeded; a failed persist stays dirty and is retried.
        ate.triggerACMClient("TagLDAP");
        
        // Reached only after the trigger, so a persist that fails keeps the object dirty and can
        // be retried.
        clearDirty();
        
        return true;
    }
    
    /**
     * Keeps only hashes longer than 100 bytes; null or shorter input gives null, which restore
     * turns into an empty visible password.
     */
    private void setPasswordHash(byte[] password)
    {
        if (password == null || password.length <= 100)
        {
            m_bPassword = null;
            return;
        }
        m_bPassword = password;
    }
    
    /**
     * Cycle event registered with the transaction executer for LDAP.
     */
    class TAPCycleEvent_LDAP extends TAPCycleEventBase
            implements BaseServerConstants
    {
        boolean bLoaded;
        
        public TAPCycleEvent_LDAP()
        {
            // Registers under the name "CycleLDAP", with "None" as the second argument to the base
            // class.
            super("CycleLDAP", "None");
            bLoaded = false;
        }
        
        /**
         * Does no work and reports success, so an LDAP cycle never fails at this step.
         */
        public boolean assemble()
        {
            return(true);
        }
        
        /**
         * Ignores state and always reports success.
         */
        public boolean disassemble(boolean state)
        {
            return(true);
        }
    }
}
