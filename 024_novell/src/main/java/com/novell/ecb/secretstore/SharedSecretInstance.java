package com.novell.ecb.secretstore;

import com.novell.security.sso.Secret;
import com.novell.security.sso.SharedSecret;

import java.io.Serializable;

/**
 * This class represents a Shared Secret. It is returned with the following methods
 * in the CredentialSet class: getCredentialSetSecrets, 
 * getApplicationSecrets, or getSyncSecrets.
 */
public final class SharedSecretInstance extends SecretInstance implements Serializable {

	/**
	 * Construct a <code>SharedSecretInstance</code> object with a <code>Secret</code> instance.
	 */
	SharedSecretInstance( Secret secretInstance ) {
		// Only package code can wrap a Secret as a shared secret.
		super(secretInstance);
	}

	/**
	 * Returns the secret name as a string.
	 * @return secret - The secret name, suitable for calling the Shared Secret API.
	 * 				<i>Null</i> if the secret name is unknown or invalid secret.
	 */
	public String getSecretName() {
		// Returns null for a missing Secret or one that SharedSecret does not accept as a shared
		// secret.
		if ( secret != null && SharedSecret.isSharedSecret(secret) ) {
			// A new SharedSecret wrapper is built on each call.
			SharedSecret sharedSecret = new SharedSecret(secret, false);
			return sharedSecret.getName();
		}
		else
			return null;
	}

	/**
	 * Returns the secret type as a string.
	 * @return secret - The secret type, suitable for calling the Shared Secret API.
	 * 				<i>Null</i> if the secret type is unknown or invalid secret.
	 */
	public String getSecretType() {
		// Same guard as getSecretName: null unless the Secret is a shared secret.
		if ( secret != null && SharedSecret.isSharedSecret(secret) ) {
			SharedSecret sharedSecret = new SharedSecret(secret, false);
			return sharedSecret.getSecretType();
		}
		else
			return null;
	}
}
