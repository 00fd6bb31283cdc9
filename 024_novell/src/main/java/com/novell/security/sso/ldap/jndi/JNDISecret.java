/*
 * Represents one user secret and carries out its create, delete, read and write operations by
 * sending SecretStore extended operations over the LdapContext it was given. Each operation builds
 * a request from the ber package, wraps the OID and the encoded value in
 * JNDISecretStore.InternalRequest, sends it with extendedOperation and decodes the reply; a
 * non-zero error code becomes an SSException. Read and write copy the enhance password from
 * erPassword into a temporary array, drop flags 0x40 and 0x20 when that password is empty, and
 * overwrite the copy in a finally block. All operations are synchronized on the instance.
 */
package com.novell.security.sso.ldap.jndi;

import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;
import com.novell.security.sso.ldap.ber.AddRequest;
import com.novell.security.sso.ldap.ber.ReadRequest;
import com.novell.security.sso.ldap.ber.ReadResponse;
import com.novell.security.sso.ldap.ber.RemSecRequest;
import com.novell.security.sso.ldap.ber.SSExtension;
import com.novell.security.sso.ldap.ber.SSResponse;
import com.novell.security.sso.ldap.ber.WriteRequest;

import java.util.Arrays;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/**
 * An instance of <code>Secret</code> class contains the Identity
 * related information such as username as well as password,
 * then this information can be stored as <code>Secret</code> secret
 * object. A secret identifier must be supplied when a <code>Secret</code>
 * object is obtained
 */

public final class JNDISecret extends Secret {

    /**
     * The context shared with the store that created this secret; every request of this secret is
     * sent through it.
     */
    private transient LdapContext ctx;

    /**
     * The DN of the user owning the secret.
     */
    private String name;

    /**
     * Starts with an empty erPassword, so read and write send an empty enhance password and clear
     * flags 0x40 and 0x20.
     */
    JNDISecret(LdapContext ctx, String dn, String id) {
	super(id);
	this.ctx = ctx;
	this.name = dn;
	
	erPassword = new StringBuffer();
    }

    /**
     * Keeps the caller's buffer by reference, so later changes to it are seen by later reads and
     * writes; JNDISecretStore passes its masterPassword here. Both flag bits are ORed into
     * ssFlags, which leaves any bits already set in place.
     */
    JNDISecret(LdapContext ctx, String dn, String id, StringBuffer erPassword) {
	super(id);
	this.ctx = ctx;
	this.name = dn;
	this.erPassword = erPassword;
        
        /*
         * Set the appropriate service flags!
         */
	ssFlags |= 1;
        ssFlags |= 0x20;
    }


    protected synchronized void create0(int serviceFlags) throws SSException {
        try {
	    SSExtension ext = new AddRequest(serviceFlags, name, id);
            /*
             * Send the request
             */
            JNDISecretStore.InternalRequest req = new JNDISecretStore.InternalRequest( ext.getID(), ext.getEncodedValue() );
            // The cast works because InternalRequest.createExtendedResponse always builds an
            // InternalResponse.
            JNDISecretStore.InternalResponse internalResponse = (JNDISecretStore.InternalResponse)ctx.extendedOperation( req );
            /*
             * Construct the response.
             */
            SSResponse response = new SSResponse(internalResponse.getID(), internalResponse.getEncodedValue());
            // The server reports its errors inside the reply rather than as a NamingException, so
            // the decoded code must be checked.
            if (response.getErrorCode() != 0) {
                throw new SSException(response.getErrorCode());
            }
            // Set only when the server reported no error.
            isChanged = true; 
        }
        catch (java.lang.NullPointerException ex) {
            // A NullPointerException raised while building, sending or decoding is wrapped in
            // SSException instead of escaping unchecked.
            throw new SSException(ex);
        }
        catch (NamingException nex) {
            // checkException either returns a code from -899 to -800 taken from the message, which
            // then becomes the SSException's code, or throws its own SSException.
            throw new SSException( JNDISecretStore.checkException( nex ) );
        }
    }

    protected synchronized void delete0(int serviceFlags) throws SSException {

        try {
            SSExtension ext = new RemSecRequest(serviceFlags,
                                                name,
                                                id);
            /*
             * Send the request
             */
            JNDISecretStore.InternalRequest req = new JNDISecretStore.InternalRequest( ext.getID(), ext.getEncodedValue() );
            JNDISecretStore.InternalResponse res = (JNDISecretStore.InternalResponse)ctx.extendedOperation( req );
            /*
             * Construct the response.
             */
            SSResponse response = new SSResponse(res.getID(), res.getEncodedValue());
            if (response.getErrorCode() != 0) {
                throw new SSException(response.getErrorCode());
            }
            isChanged = true; 
        }
        catch (java.lang.NullPointerException ex) {
            throw new SSException(ex);
        }
        catch (NamingException nex) {
            throw new SSException( JNDISecretStore.checkException( nex ) );
        }
    }

    protected synchronized void read0(int serviceFlags) throws SSException {

        // Set before anything is sent, so the secret counts as initialized even when the read
        // fails.
        isInitialized = true;
        int length = erPassword.length();
        char [] passwd = new char[length];
        if (length > 0) {
            erPassword.getChars(0, length, passwd, 0);
        } else {
            /*
             * Don't need these flags since no password!
             */
            serviceFlags &= ~0x40;
            // Without a password both bits are cleared, so flags 0x61 become 0x01.
            serviceFlags &= ~0x20;
        }
	try {
            /*
             * Initialize a Read Request
             */
            SSExtension ext = new ReadRequest(serviceFlags, name, id, passwd);
            /*
             * Send the request
             */
            JNDISecretStore.InternalRequest req = new JNDISecretStore.InternalRequest( ext.getID(), ext.getEncodedValue() );
            JNDISecretStore.InternalResponse res = (JNDISecretStore.InternalResponse)ctx.extendedOperation( req );
            /*
             * Now construct the Read Response
             */
            ReadResponse response = new ReadResponse(res.getEncodedValue());
            // Status and timestamps are copied before the error check, so they are refreshed even
            // when the server reports an error.
            status = response.getStatFlags();
            accTime = response.getAccessedTime();
            crtTime = response.getCreatedTime();
            modTime = response.getModifiedTime();
            isChanged = false;
            int errCode = response.getErrorCode();
            if (errCode != 0) {
                // These four codes do not stop the read: they are stored in getValueException and
                // the secret is still replaced below. Any other non-zero code is thrown, which
                // leaves the old secret in place.
                switch (errCode) {
                    case -804:
                    case -832:
                    case -806:
                    case -811:
                        getValueException = new SSException(errCode);
                        break;
                    default:
                        throw new SSException(errCode);
                }
            }
            /*
             * Wipe the previous secret before replacing it
             */
            Arrays.fill(secret, (byte)0);
            // The previous array was zeroed just before, so the old value does not remain in
            // memory once the reference moves.
            secret = response.getSecretValue();
	}
        catch (NamingException nex) {
            throw new SSException( JNDISecretStore.checkException( nex ) );
        }
        finally {
            /*
             * Always wipe out the password, even in the event of an exception
             */
            Arrays.fill(passwd, (char)32);
        }
    }
    
    protected synchronized void write0(byte[] value, int serviceFlags) throws SSException {
        int length = erPassword.length();
        char [] passwd = new char[length];
        if (length > 0) {
            erPassword.getChars(0, length, passwd, 0);
        } else {
            /*
             * Don't need these flags since no password!
             */
            serviceFlags &= ~0x40;
            serviceFlags &= ~0x20;
        }
        try {
            /*
             * Construct the WriteRequest
             */
            SSExtension ext = new WriteRequest(serviceFlags, name, id, value, passwd);
            /*
             * Send the request through JNDI
             */
            JNDISecretStore.InternalRequest req = new JNDISecretStore.InternalRequest( ext.getID(), ext.getEncodedValue() );
            // Same send-and-decode sequence as create0, using the caller's value and the temporary
            // password copy.
            JNDISecretStore.InternalResponse internalResponse = (JNDISecretStore.InternalResponse)ctx.extendedOperation( req );
            /*
             * Construct the Response
             */
            SSResponse response = new SSResponse(internalResponse.getID(), internalResponse.getEncodedValue());
            // isChanged is set after the finally block, so it becomes true only when the write
            // ends without an exception.
            if (response.getErrorCode() != 0) {
                throw new SSException(response.getErrorCode());
            }
        }
        catch (java.lang.NullPointerException ex) {
            throw new SSException(ex);
        }
        catch( NamingException nex ) {
            throw new SSException( JNDISecretStore.checkException( nex ) );
        }
        finally {
            /*
             * Always wipe out the password, even in the event of an exception
             */
            Arrays.fill(passwd, (char)32);
        }
	// Obviously we are changed
	isChanged = true;
    }
}
