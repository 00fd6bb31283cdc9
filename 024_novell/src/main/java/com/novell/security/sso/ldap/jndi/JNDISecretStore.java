/*
 * Opens a SecretStore backed by an LdapContext that the caller supplies and sends each store
 * operation as an LDAP extended operation carrying a BER value from the ber package. The
 * constructor validates the context, copies the properties into env and resolves the user DN,
 * which every later request includes. Each operation follows one pattern: build the request, wrap
 * it in InternalRequest, call extendedOperation, decode the reply and turn a non-zero error code
 * into an SSException, while checkException extracts -8xx codes from NamingException messages.
 * Password copies live in local arrays that are overwritten in finally blocks, and secrets from
 * getSecret0 share this store's context.
 */
package com.novell.security.sso.ldap.jndi;

import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;
import com.novell.security.sso.SecretStore;
import com.novell.security.sso.ldap.ber.EnumRequest;
import com.novell.security.sso.ldap.ber.EnumResponse;
import com.novell.security.sso.ldap.ber.GetInfoResponse;
import com.novell.security.sso.ldap.ber.SSExtension;
import com.novell.security.sso.ldap.ber.SSRequest;
import com.novell.security.sso.ldap.ber.SSResponse;
import com.novell.security.sso.ldap.ber.SetMasterPassRequest;
import com.novell.security.sso.ldap.ber.UnlockRequest;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.LdapContext;

/**
 * SecretStore that reaches the SecretStore service through LDAP extended
 * operations sent over a supplied <code>LdapContext</code>.
 */
public final class JNDISecretStore extends SecretStore {

    /**
     * The caller's context, used for every request of this store and of the secrets it hands out.
     */
    private transient LdapContext ctx;
    
    /**
     * Constructor
     * Create a SecretStore object and initialize it.
     *
     * @param props the property set
     * @exception SSException if the context environment cannot be read.
     */
    public JNDISecretStore( Hashtable props)
        throws IllegalArgumentException, SSException {

        // Construction is refused with a SecurityException whenever the javax.net.debug system
        // property is set, whatever its value.
        if (System.getProperty("javax.net.debug") != null) {
            throw new SecurityException (
                    "javax.net.debug is turned on. Access to LdapSecretStore "
                    + "denied. Necessary to turn debugging off!");
        }
        // get the context, else we can't continue!
        try {
    		// The context must be present under com.novell.sso.handle and must be an LdapContext;
    		// otherwise an IllegalArgumentException is thrown.
    		if (!props.containsKey("com.novell.sso.handle")) {
	    	// sanity check
		    	throw new IllegalArgumentException("\"com.novell.sso.context\" not specified");
		    }
    		// test for non-null
	    	Object o = props.get ( "com.novell.sso.handle" );
		    if ( ! ( o instanceof LdapContext)) {
    			// some thing is wrong 
	    		throw new IllegalArgumentException("\"com.novell.sso.context\" is not a LdapContext object");	
            }
        
            // Works on a clone, so the keys added below (userdn, callerdn, serverdn and later
            // tree) never change the caller's table.
            this.env = (Hashtable)props.clone();
            
            ctx = (LdapContext)o;

            /*
             * Clients might not have the userdn if they simply used LoginLocal.
             * So try to retrieve the userdn in several ways.
             */
            if (!env.containsKey("com.novell.sso.userdn") ||
                env.get("com.novell.sso.userdn").toString().length() == 0) {
                /*
                 * Try the name in namespace first
                 */
                try {
                    // First fallback for a missing or empty userdn is the context's full name; an
                    // empty result or any exception leaves env unchanged.
                    String nameInNamespace = ctx.getNameInNamespace();
                    if (nameInNamespace != null &&
                        nameInNamespace.length() > 0) {
                        env.put("com.novell.sso.userdn", nameInNamespace);
                    }
                } catch (Exception nsnexc) {
                    // fall back to the environment below
                }
            }

            /*
             * Oops, still don't have the userdn. Now check the environment
             * and set as the user identity.
             */
            if (!env.containsKey("com.novell.sso.userdn") &&
                ctx.getEnvironment().containsKey(Context.SECURITY_PRINCIPAL) &&
                ctx.getEnvironment().get(Context.SECURITY_PRINCIPAL).toString().length() > 0) {
                // Second fallback is the security principal, tried only when no userdn key exists
                // at all; an empty userdn supplied by the caller blocks this step and later fails
                // the final check.
                env.put("com.novell.sso.userdn", ctx.getEnvironment().get(Context.SECURITY_PRINCIPAL)); 
            }
            if (ctx.getEnvironment().containsKey(Context.SECURITY_PRINCIPAL)) {
                // callerdn and serverdn are copied whenever the context environment has them,
                // independent of how userdn was found.
                env.put("com.novell.sso.callerdn", ctx.getEnvironment().get(Context.SECURITY_PRINCIPAL));
            }
            if (ctx.getEnvironment().containsKey(Context.PROVIDER_URL)) {
                env.put("com.novell.sso.serverdn", ctx.getEnvironment().get(Context.PROVIDER_URL));
            }
            // After both fallbacks, a missing or empty userdn ends construction with an
            // IllegalArgumentException.
            if (!env.containsKey("com.novell.sso.userdn") ||
                env.get("com.novell.sso.userdn").toString().length() <= 0) {
                throw new IllegalArgumentException("not possible to obtain \"com.novell.sso.userdn\"" +
                " from \"com.novell.sso.handle\"" +
                " or environment");
            }
        }
        catch( NamingException nex ) {
            // A NamingException raised while reading the context environment is wrapped directly,
            // without checkException.
            throw new SSException( nex );
        }
    }

    
    /**
     * Gets a known secret based on the id.
     * 
     * @param seId the secret's identifier
     * @param useMasterPassword true to give the secret this store's master password
     *  
     * @return the known secret
     * 
     */
    public synchronized Secret getSecret0(String seId, boolean useMasterPassword)
        {
        Secret result;
        // With the master password, the secret shares the masterPassword buffer and sets extra
        // service flags; without it, the secret's enhance password is empty.
        if (useMasterPassword) {
            result = new JNDISecret (ctx, (String)this.env.get("com.novell.sso.userdn"), seId, masterPassword);
            }
        else {
             result = new JNDISecret(ctx, (String)this.env.get("com.novell.sso.userdn"), seId);
            }
        return result;
        }
    /**
     * This will fill in the static data associated with the secret store and cache it.
     * It includes the numbers of secrets (number used and unused) as well as the
     * server version name and other general information.
     * See SecretStore APIs to access this data.
     *
     * @param serviceFlags the flags used to over ride the default values
     * @exception SSException if an error occurs.
     */
    protected final synchronized void getServiceInfo0(int serviceFlags) throws SSException
    {
        try {
            /*
             * Fill all of the initial values in the SecretStore.
             */
            initialized = true;	
            SSExtension ext = new SSRequest("2.16.840.1.113719.1.148.100.1",
                                            serviceFlags,
                                            (String)this.env.get("com.novell.sso.userdn"));
            /*
             * Send the request through LDAP
             */
            ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
            InternalResponse internalResponse = (InternalResponse) ctx.extendedOperation( req );
            // Unlike most replies here, GetInfoResponse is built from the encoded value alone,
            // without the OID.
            GetInfoResponse response = new GetInfoResponse(internalResponse.getEncodedValue());
            /*
             * process the repsonse
             */
            if (response.getErrorCode() != 0) {
                // Nothing is cached when the server reports an error; the previous values stay in
                // place.
                throw new SSException(response.getErrorCode());
            }
            serverVersion = response.getServerVersion();
            // Client version and client crypto strength are fixed values here, not read from the
            // reply.
            clientVersion = 784;
            lockCount = response.getNumLockedSecrets();
            secretCount = response.getNumSecrets();
            hiddenCount = response.getNumHiddenSecrets();
            status = response.getStatus();
            enumBuffLen = response.getEnumBuffLen();
            clientCryptoStrength = 0;
            serverCryptoStrength = response.getServerCryptoStrength();
            lastAdminUnlockDn = response.getLastAdminUnlockDN();
            lastAdminUnlockTime = response.getLastAdminUnlockTime();
            // tree name reported by the server
            env.put("com.novell.sso.tree", response.getTreeName());
            // wipe the previous hint before replacing it
            Arrays.fill(hint, ' ');
            // The old hint was blanked with spaces first, so it does not stay readable after the
            // reference changes.
            hint = response.getHint();
        }
        catch( NamingException nex ) {
            throw new SSException( JNDISecretStore.checkException( nex ) );
        }
    }

    /**
     * Use this to set the master password of the SecretStore.
     * Calling this method will cause the SecretStores master password to be
     * changed <B>immediately</B>.
     *
     * Sends the current master password and the new hint to the server,
     * then caches a copy of the hint locally.
     *
     * @param serviceFlags the flags used to over ride the default values
     * @param newHint the hint
     *
     * @exception SSException if an error occurs.
     */
    protected final synchronized void commitMasterPasswordChange0(int serviceFlags, char[] newHint)
        throws SSException{

            // Checked before anything is sent, so an empty master password reaches the server in
            // no request.
            if (masterPassword.length() <= 0)  {
               throw new IllegalArgumentException( "Master Password length is zero");
            }
            // Private copy of the current master password for the request; it is blanked with
            // spaces in the finally block.
            char [] pass = new char[masterPassword.length()];
            if (pass.length > 0) {
                masterPassword.getChars(0, pass.length, pass, 0);
            }
	   	try {
	    		/*
	     		 * Create a set Master Password request to pass to
	     		 * SendExtendedOp.
	     		 */
   			SSExtension ext = new SetMasterPassRequest (serviceFlags,
																	(String)this.env.get("com.novell.sso.userdn"),
																	pass,
																	newHint);
		     /*
     		 * Send the request through JNDI which sends through LDAP
     		 */
        		ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
                        // The request carries this copy together with the caller's newHint array;
                        // the hint is copied for caching only after the reply is checked.
                        InternalResponse internalResponse = (InternalResponse) ctx.extendedOperation( req );
        	 		/*
	    	 	  * Construct the response.
	     	 	*/
        		SSResponse response = new SSResponse(internalResponse.getID(), internalResponse.getEncodedValue());
		    	if (response.getErrorCode() != 0) {
    		    	throw new SSException(response.getErrorCode());
    			}
                // wipe the previous hint before replacing it
                Arrays.fill(hint, ' ');
                // The cached hint is a copy, so later changes to the caller's array do not alter
                // it.
                synchronized(newHint) { 
                    char[] hintCopy = new char[newHint.length];
                    System.arraycopy(newHint, 0, hintCopy, 0, newHint.length);
                    hint = hintCopy;
                }
            	}
    	catch (NullPointerException nex) {
                // wipe the previous hint before replacing it
                Arrays.fill(hint, ' ');	
                // A NullPointerException in the request is not rethrown; the new hint is cached
                // exactly as on success.
                synchronized(newHint) { 
                    char[] hintCopy = new char[newHint.length];
                    System.arraycopy(newHint, 0, hintCopy, 0, newHint.length);
                    hint = hintCopy;
                }	
            }
        catch( NamingException nex )
            {
            // A NamingException leaves the old hint cached, and its code comes from
            // checkException.
            throw new SSException(JNDISecretStore.checkException( nex ));
            }
		finally {
                    /*
                     * Fill the password with spaces to erase it!
                     */
                    Arrays.fill(pass, ' ');
         	}
	}
    /** 
     * Enumerates all of the IDs in this SecretStore.
     * Clients should get an initial size by 
     * passing zero for the size desired.
     * 
     * @param serviceFlags the flags used to over ride the default values
     * @param filter the filter to use in enumerating
     * @param size the size of the buffer to return
     * @return the secret identifier(s)
     * @exception SSException if an error occurs.
     */
	protected final synchronized StringTokenizer enumerateSecrets0(int serviceFlags,
							      String filter,
							      int size )
	throws SSException
	{

	    try {
	    	// Creates an enumeration request to pass to SendExtendedOp.
	    	SSExtension ext = new EnumRequest (serviceFlags,
						   (String)this.env.get("com.novell.sso.userdn"),
						   filter,
						   size);
	     	/*
	     	 * Send the request through JNDI which sends through LDAP
	     	 */
	    	ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
                InternalResponse res = (InternalResponse) ctx.extendedOperation( req );
		    // The reply's enumeration is split on '*', so "a*b*c" gives tokens a, b and c, and
		    // consecutive asterisks yield no empty tokens.
		    EnumResponse response = new EnumResponse(res.getEncodedValue());
	    	/*
	     	 * Check the response.
	     	 */
	    	if (response.getErrorCode() != 0) {
		    	// The enumeration is returned only when the server reports no error.
		    	throw new SSException(response.getErrorCode());
		    }
		// returns the strings (each of them delimited by an asterisk)
	        return new StringTokenizer (new String(response.getEnumeration()),"*");
	    }
            catch( NamingException nex ) {
                throw new SSException( JNDISecretStore.checkException( nex ) );
            }
        }
		
		
	/**
     * Remove the user's secret store from the service.
     *
     * @param serviceFlags the flags used to over ride the default values
     * @exception SSException if an error occurs.
     */
    protected final synchronized void removeSecretStore0(int serviceFlags)
        throws SSException
    {
	    try {
    	    	SSExtension ext = new SSRequest("2.16.840.1.113719.1.148.100.11",
    						    serviceFlags,
                                                    (String)this.env.get("com.novell.sso.userdn"));
	    	/*
	    	 * Send the request through JNDI which sends through LDAP
	     	 */
	    	ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
                InternalResponse res = (InternalResponse) ctx.extendedOperation( req );
	        // A NullPointerException anywhere in this block is caught and ignored, so the method
	        // then returns normally.
	        SSResponse response = new SSResponse(res.getID(), res.getEncodedValue());
    		if (response.getErrorCode() != 0) {
        		throw new SSException(response.getErrorCode());
            }
        }
	    catch (NullPointerException nex ) {
            }
		catch( NamingException nex )
		    {
           		throw new SSException( JNDISecretStore.checkException( nex ) );
            	}
	}


	
    /**
     * Unlock a user's secret store service using this store's master password,
     * unless the no-client-password flag is set.
     *
     * @param serviceFlags the flags used to over ride the default values
     * @exception SSException if an error occurs.
     */
    protected final synchronized void unlockSecretStore0(int serviceFlags)
        throws SSException
    {
        char [] password = null;
        // When bit 4 is clear (flags 3, for example), the master password is required and copied,
        // and 0x20 is added; when it is set (flags 5, for example), password stays null.
        if ((serviceFlags & 4) != 4) {
            /*
             * The client sends a password, so the master password
             * must exist.
             */
            if (masterPassword == null) {
                throw new IllegalArgumentException( "master password is null");
            }

            serviceFlags |= 0x20;

            password = new char[masterPassword.length()];
            if (password.length > 0) {
                // The copy is blanked with spaces in the finally block, whatever the outcome.
                masterPassword.getChars(0, password.length, password, 0);
            }
        }
		
	    try {
			/*
			 * Create a unlock secret store request to pass to
			 * SendExtendedOp.
			 */
	    	SSExtension ext = new UnlockRequest(serviceFlags,
						(String)this.env.get("com.novell.sso.userdn"),
						password );

                /*
                 * Send the request through JNDI which sends through LDAP
                 * Set the response to the result of the operation
                 */
                ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
                // As in removeSecretStore0, a NullPointerException in this block is caught and
                // ignored, so the method returns without error.
                InternalResponse internalResponse = (InternalResponse) ctx.extendedOperation( req );
		/*
		 * Construct the response.
		 */
		SSResponse response = new SSResponse(internalResponse.getID(), internalResponse.getEncodedValue());

		if (response.getErrorCode() != 0) {
		    throw new SSException(response.getErrorCode());
		}
	    }
	    catch (java.lang.NullPointerException nex ) {
	    }
	    catch( NamingException nex ) {
            	throw new SSException( JNDISecretStore.checkException( nex ) );
            }
        finally {
            /*
             * Fill the password with spaces to erase it!
             */
            if (password != null) Arrays.fill(password, ' ');
        }
    }


	/**
	 * Unlock a user's secret store service with the given password.
	 * If the no-client-password flag is set, a missing password is
	 * sent as an empty one.
	 *
	 * @param serviceFlags the flags used to over ride the default values
	 * @param password the respective NDS password of this user
	 *
	 * @exception SSException if an error occurs.
	 */
    protected final synchronized void unlockSecretStore0(int serviceFlags, char[] password)
	throws SSException
    {
        // Without bit 4 a null password is rejected; with bit 4 a null password becomes an empty
        // array, so the copy below never starts from null.
        if ((serviceFlags & 4) != 4) {
	    if (password == null) {
		throw new IllegalArgumentException( "NDS Password is null");
            }
        }
        else {
            if (password == null) {
                password = new char[0];
            }
        }

        char[] unlockPass;
        // work on a private copy of the caller's password
        synchronized(password) {
            // Private copy that is zeroed in finally; the caller's array is only read.
            unlockPass = new char[password.length];
            System.arraycopy(password, 0, unlockPass, 0, password.length);
        }
	    try {
	    	/*
		 	* Create a unlock secret store request to pass to
		 	* SendExtendedOp.
		 	*/
            SSExtension ext = new UnlockRequest (serviceFlags,
                                                (String)this.env.get("com.novell.sso.userdn"),
                                                unlockPass);

            /*
             * Send the request through JNDI which sends through LDAP
             * Set the response to the result of the operation
             */
            ExtendedRequest req = new InternalRequest( ext.getID(), ext.getEncodedValue() );
	        InternalResponse internalResponse = (InternalResponse) ctx.extendedOperation( req );
            /*
             * Construct the response.
             */
            SSResponse response = new SSResponse(internalResponse.getID(), internalResponse.getEncodedValue());

            // A non-zero server code is thrown; a NullPointerException in this block is swallowed
            // like in the other unlock method.
            if (response.getErrorCode() != 0) {
                throw new SSException(response.getErrorCode());
            }
	    }
            catch (java.lang.NullPointerException nex ) {
            }
            catch( NamingException nex ) {
                throw new SSException( JNDISecretStore.checkException( nex ) );
            }
            finally {
                /*
                 * Always wipe out the password, even in the event of an exception
                 */
                Arrays.fill(unlockPass, (char)0);
            }
    }

    /*
     * Extract a -8xx SecretStore error code from the naming exception's message,
     * otherwise throw the exception wrapped in an SSException.
     */
    
    static int checkException( NamingException nex ) throws SSException {
        try {
            int ret;
            int index;
            // Traces one message: for "error 80: -812", indexOf finds the 8 in "80", the search
            // then finds "-812", the four characters parse to -812 and that value is returned. If
            // no "-8" follows the first 8, substring(-1, 3) throws and the catch rethrows as
            // SSException(nex).
            String msg = nex.getMessage();
            /*
             * Special case: check for 8xx series error codes
             * Strip off the leading 8 value
             */
            if ((index = msg.indexOf("8")) != -1) {
                /*
                 * Move to next character after the 8
                 */
                index += 1;
                /*
                 * Search for the next -8 value, so we get the minus sign.
                 */
                int lastIndex = msg.indexOf("-8", index);
                /*
                 * The code is always four characters long.
                 */
                String result8xx = msg.substring(lastIndex, lastIndex + 4);
                ret = (Integer.parseInt(result8xx));
                // 0xFFFFFC7D is -899 and 0xFFFFFCE0 is -800, so only codes -899 through -800 are
                // returned; any other value ends in an SSException.
                if (ret >= 0xFFFFFC7D && ret <= 0xFFFFFCE0) {
                    return ret;
                } else {
                    throw new SSException(nex);
                }
            }
            else {
                // A message with no 8 is not parsed; it is wrapped as it is.
                throw new SSException(nex);
            }
        }
        catch (Exception e) {
            /*
             * Throw the exception we got if we
             * cannot format the returned 8xx, -8xx string.
             */
            throw new SSException(nex);
        }
    }

    /**
     * Plain holder of a reply's OID and BER value, kept by reference with no copy.
     */
    static class InternalResponse implements ExtendedResponse {

        private byte[] value;
        private String id;

        public InternalResponse(String id, byte[] value) {
            this.id = id;
            this.value = value;
        }

        public byte [] getEncodedValue() {
            return value;
        }
        public String getID() {
            return id;
        }
    }
    
    /**
     * Carries a request's OID and encoded value into LdapContext.extendedOperation, and creates
     * the matching InternalResponse.
     */
    static class InternalRequest implements ExtendedRequest {
        
        private byte[] value;
        private String id;
        
        public InternalRequest(String id, byte[] value) {
            this.id = id;
            this.value = value;
        }
        
        public byte [] getEncodedValue() {
            return value;
        }
        // get the Object Identifier
        public String getID() {
            return id;
        }

        public ExtendedResponse
            createExtendedResponse(String id, byte[] berValue, int offset, int length)
            throws NamingException {
            
            // offset and length are not used; the whole berValue array is handed on, and the
            // response decoders read from its start.
            return new InternalResponse(id, berValue);
        }
        
    }
}
