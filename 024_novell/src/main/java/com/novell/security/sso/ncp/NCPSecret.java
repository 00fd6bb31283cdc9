package com.novell.security.sso.ncp;

import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;

import java.util.Arrays;

/**
 *
 * The NCPSecret class represents a secret held in the NCP secret store. <br>
 * Each secret is uniquely identified by a string called secret id and is <br>
 * accessed on behalf of an owner entry, optionally within a given tree. <br>
 * <br>
 * Secrets created with an external reference password pass that password <br>
 * to the native layer on read and write. <br>
 * <br>
 */

public final class NCPSecret extends Secret
{
    // Initialized via constructor
    private String obj;
    private String tree;


    /**
     * Creates and initializes an empty <code>Secret</code>. <br>
     * <br>
     * @param secretID A String that uniquely identifies the secret.	 <br>
     */
    NCPSecret(String secretID)
    {
        super(secretID);
        erPassword = new StringBuffer();
    }

    /**
     * Creates and initializes an NCPSecret object <br>
     * <br>
     * @param secretID A String that uniquely identifies this secret for retrieval from the the secretstore. <br>
     * @param owner The DN of the owner entity of the object. <br>
     * @param tree The tree of the user logged in. <br>
     */
    NCPSecret(String secretID, String owner, String tree)
    {
        super(secretID);

        obj = owner;
        this.tree = tree;
        erPassword = new StringBuffer();    // no password
    }

    NCPSecret(String secretID, String owner, String tree, StringBuffer externalRefPassword)
    {
        super(secretID);

        obj = owner;
        this.tree = tree;

        erPassword = externalRefPassword;
        ssFlags |= 1;
        ssFlags |= 0x20;
    }

    NCPSecret(String secretID, StringBuffer externalRefPassword)
    {
        super(secretID);

        erPassword = externalRefPassword;
        ssFlags |= 1;
        ssFlags |= 0x20;
    }


    protected synchronized void create0(int flags) throws SSException
    {
        int result = SSOWrap.addSecretID(id, flags, obj, tree);

        if (result != 0)
        {
            throw new SSException(result);
        }

    	isChanged	= true;
    }

    protected synchronized void delete0(int flags) throws SSException
    {
        int result = SSOWrap.removeSecretID(id, flags, obj, tree);

        if (result != 0)
        {
            throw new SSException(result);
        }
    }


    protected synchronized void read0(int flags) throws SSException
    {
        isInitialized = true;

        int[] numbers = new int[5];

        String realPassword = null;
        if(erPassword.length()  > 0)
        {
            char [] tmp = new char[erPassword.length()];
            erPassword.getChars(0, erPassword.length(), tmp, 0);
            realPassword = new String(tmp);
            Arrays.fill(tmp, '\u0000');
        }
        else
            // no password available: drop the password-related flags
            flags = flags & ~0x40 & ~0x20;

        byte[] data = SSOWrap.readSecret(id, flags, realPassword, obj, tree, numbers);

        int ctr = 0;

        status  = numbers[ctr++];
        crtTime = numbers[ctr++];
        accTime = numbers[ctr++];
        modTime = numbers[ctr++];

        int localStatus = numbers[ctr];

        isChanged = false;

        // Handle success and failure codes
        if (localStatus != 0)
        {
            if (localStatus == -804 || localStatus == -832 || localStatus == -806 || localStatus == -811)
            {
                // Do not fail on these codes; keep them for later retrieval of the value
                getValueException = new SSException(localStatus);
            }
            else
            {
                throw new SSException(localStatus);
            }
        }

        // Overwrite this.secret if data is valid
        if (data != null && data.length > 0)
        {
            Arrays.fill(this.secret, (byte)0);  // ASAP
            this.secret = data;
        }
    }

    protected synchronized void write0(byte[] data, int flags) throws SSException
    {
        String realPassword = null;
        if(erPassword.length()  > 0)
        {
            char [] tmp = new char[erPassword.length()];
            erPassword.getChars(0, erPassword.length(), tmp, 0);
            realPassword = new String(tmp);
            Arrays.fill(tmp, '\u0000');
        }
        else
            // no password available: drop the password-related flags
            flags = flags & ~0x40 & ~0x20;

        // internal write
        int result;
        synchronized(data){
        result = SSOWrap.writeSecret(id, flags, data, realPassword, obj, tree);
        }

        if (result != 0)
        {
            throw new SSException(result);
        }
        isChanged	= true;
    }




}
