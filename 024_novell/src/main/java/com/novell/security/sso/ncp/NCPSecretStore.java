package com.novell.security.sso.ncp;

import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;
import com.novell.security.sso.SecretStore;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * 
 * 
 * The NCPSecretStore class represents a secret store accessed through the
 * native nwsso library. A secret store holds independent secrets, each
 * uniquely identified with an Id.
 * <br>
 * <br>
 */
public final class NCPSecretStore extends SecretStore
{

    /**
     * 
     * Creates a secret store specified in the provided environment parameters.
     * Loads the native nwsso library and keeps a copy of the environment.
     * <br>
     * <br>
     * @param  env Environment attributes. <br>
     */
    public NCPSecretStore(Hashtable env) throws SSException
    {

        try
        {
            AccessController.doPrivileged(new PrivilegedAction()
            {

                public Object run()
                {
                    System.loadLibrary("nwsso");
                    return null;
                }
            });
        }
	    catch (UnsatisfiedLinkError e)
        {
            throw new SSException(e, "- Cannot find nwsso.dll.");
        }

        this.env = (Hashtable)env.clone();
    }

    /**
     * 
     * Creates a secret of the specified secret id.
     * <br>
     * <br>
     *
     * @param  secretID				The secret's id. <br>
     * @param  useMasterPassword	Whether the secret is created with the master password. <br>
     * <br>
     * @return 			The referenced Secret object. <br>
     */
    public synchronized Secret getSecret0(String secretID, boolean useMasterPassword)
    {
        if (useMasterPassword)	return new NCPSecret(secretID, (String)env.get("com.novell.sso.userdn"), (String)env.get("com.novell.sso.tree"), masterPassword);
        else					return new NCPSecret(secretID, (String)env.get("com.novell.sso.userdn"), (String)env.get("com.novell.sso.tree"));
    }


    /**
     * Reads the service information and stores it in the environment and fields.
     * <br>
     * <br>
     * @param flags		Option flags <br>
     */
    protected synchronized void getServiceInfo0(int flags) throws SSException
    {
        initialized	= true;

        String[] strings = new String[5];
        int[] numbers = new int[10];

        int result = SSOWrap.getServiceInfo(flags, env.containsKey("com.novell.sso.userdn")?env.get("com.novell.sso.userdn").toString():null,
                env.containsKey("com.novell.sso.tree")?env.get("com.novell.sso.tree").toString():null, strings, numbers);

        if (result != 0)
	    {
            throw new SSException(result);
        }

        // cut the strings at the first NUL character
        for(int index = 0; index < strings.length; index++) {
            if(strings[index]!= null)
                {
                int off = strings[index].indexOf('\0');
                if(off > 0 ) strings[index] = strings[index].substring(0,off);
                }
            }

        int off = 0;
        if (strings[off] != null) env.put("com.novell.sso.callerdn",  strings[off]);
        off++;
        if (strings[off] != null) env.put("com.novell.sso.serverdn",  strings[off]);
        off++;
        if (strings[off] != null) env.put("com.novell.sso.tree",      strings[off]);
        off++;
        if (strings[off] != null) 
            {
            if(hint != null)
                Arrays.fill(hint, '\u0000');

            hint = new char[strings[off].length()];
            strings[off].getChars(0, strings[off].length(), hint, 0);
            }
        off++;
        if (strings[off] != null) lastAdminUnlockDn = strings[off];

        off = 0;
        clientVersion          = numbers[off++];
        serverVersion          = numbers[off++];
        clientCryptoStrength   = (byte)numbers[off++];
        serverCryptoStrength   = (byte)numbers[off++];
        status                 = numbers[off++];
        secretCount		       = numbers[off++];
        lockCount              = numbers[off++];
        enumBuffLen            = numbers[off++];
        lastAdminUnlockTime    = numbers[off++];
        hiddenCount            = numbers[off++];
    }

    /**
     * 
     * Sets a new master password.
     * <br>
     * <br>
     */
    protected synchronized void commitMasterPasswordChange0(int flags, char[] newMasterPwd) throws SSException
    {
        String realMasterPassword = null;
        if(masterPassword.length() > 0)
        {
            char [] tmp = new char[masterPassword.length()];
            masterPassword.getChars(0, masterPassword.length(), tmp, 0);
            realMasterPassword = new String(tmp);
            Arrays.fill(tmp, '\u0000');
        }

        int result = SSOWrap.setMasterPassword(flags, realMasterPassword, new String (newMasterPwd), (String) env.get("com.novell.sso.userdn"), (String) env.get("com.novell.sso.tree"));

        if (result != 0)
            throw new SSException(result);
        
    }

    /**
     * Enumerates the secret ids of the store.
     * <br>
     * <br>
     * @param flags		Option flags <br>
     * @param startID	The id to start from. <br>
     * @param maxID		The maximum number of ids. <br>
     * <br>
     * @return A tokenizer over the '*'-separated secret ids. <br>
     */
    protected synchronized StringTokenizer enumerateSecrets0(int flags, String startID, int maxID) throws SSException
    {
        // the status code is returned through this object
        Integer number = new Integer (0);

        String tmpEnumResult = SSOWrap.enumerateSecretIDs(flags, startID, maxID, (String) env.get("com.novell.sso.userdn"), (String) env.get("com.novell.sso.tree"), number);

        if (number.intValue() != 0)
        {
            throw new SSException(number.intValue());
        }

        int off = tmpEnumResult.indexOf('\0');
        if(off != -1) tmpEnumResult = tmpEnumResult.substring(0,off);

        return new StringTokenizer(tmpEnumResult, "*");
    }

    /**
     * 
     * Removes the secret store.
     * <br>
     * @param flags		Option flags
     * <br>
     */
    protected synchronized void removeSecretStore0(int flags) throws SSException
    {
        int result = SSOWrap.removeSecretStore(flags, (String) env.get("com.novell.sso.userdn"), (String) env.get("com.novell.sso.tree"));

        if (result != 0)
        {
            throw new SSException(result);
        }
    }



    /**
     * 
     * Unlocks the secret store with the master password.
     *
     * @throws IllegalArgumentException If the master password is needed and null
     */
    protected synchronized void unlockSecretStore0(int flags) throws SSException
    {
        String realMasterPassword = null;
        if((flags & 4) != 4)
        {
            if (masterPassword == null) throw new IllegalArgumentException("master password is null");
            flags |= 0x20;
            if(masterPassword.length() > 0)
            {
                char [] tmp = new char[masterPassword.length()];
                masterPassword.getChars(0, masterPassword.length(), tmp, 0);
                realMasterPassword = new String(tmp);
                Arrays.fill(tmp, '\u0000');
            }
        }

        String[] hintResult = new String[1];
        int result = SSOWrap.unlockSecrets(flags, realMasterPassword, (String) env.get("com.novell.sso.userdn"), (String) env.get("com.novell.sso.tree"), hintResult);

        if (result != 0)
        {
            throw new SSException(result);
        }

        if(hintResult[0] != null)
        {
            Arrays.fill(hint, '\u0000');
            int off = hintResult[0].indexOf('\0');
            if(off > 0) hintResult[0] = hintResult[0].substring(0,off);    
            hint = new char[hintResult[0].length()];
            hintResult[0].getChars(0, hintResult[0].length(), hint, 0);
        }
    }

    /**
     * 
     * Unlocks the secret store with the given NDS password.
     *
     * @throws IllegalArgumentException If the password is needed and null
     */
    protected synchronized void unlockSecretStore0(int flags, char[] mNDSPassword) throws SSException
    {
        if((flags & 4) != 4)
        {
            if (mNDSPassword == null) throw new IllegalArgumentException("NDS Password is null");
        }
        else if (mNDSPassword == null) mNDSPassword = new char[0];

        String[] hintResult = new String[1];

        int result;
        synchronized (mNDSPassword)
		{
		    result = SSOWrap.unlockSecrets(flags, new String(mNDSPassword), (String) env.get("com.novell.sso.userdn"), (String) env.get("com.novell.sso.tree"), hintResult);
        }

        if (result != 0)
	    {
            throw new SSException(result);
        }

        if(hintResult[0] != null)
        {
            Arrays.fill(hint, '\u0000');
            int off = hintResult[0].indexOf('\0');
            if(off > 0) hintResult[0] = hintResult[0].substring(0,off);

            hint = new char[hintResult[0].length()];
            hintResult[0].getChars(0, hintResult[0].length(), hint, 0);
        }
    }
}
