/*
 * Checks that storing gadget credentials creates a missing secret before writing it. MemoryStore
 * keeps secrets in two maps and, like the store the class comment describes, rejects reads and
 * writes of an ID it does not hold with -800. The test calls setCredentialsObject once and then
 * inspects the maps: the ID must have been created with flag bit 0x40 set, and its value must
 * deserialize back to the same user name and password.
 */
package com.novell.nps.authentication.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;
import com.novell.security.sso.SecretStore;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.junit.Test;

/**
 * Storing a gadget's credentials in a secret store that does not hold the gadget's secret yet:
 * the secret is created with enhanced protection and then written.
 */
public class NovellSSAPICredentialsTest
{
	/** A secret store kept in memory; a write to a secret ID it lacks fails with -800. */
	static class MemoryStore extends SecretStore
	{
		/**
		 * Secret ID to stored bytes; an ID counts as existing only while it is a key here.
		 */
		final Map<String, byte[]> values = new HashMap<String, byte[]>();
		/**
		 * Flags passed to each create, kept so the test can inspect them.
		 */
		final Map<String, Integer> createFlags = new HashMap<String, Integer>();

		protected Secret getSecret0(final String id, boolean decrypt)
		{
			return new Secret(id) {
				// Create stores an empty value, which makes later reads and writes of this ID
				// succeed.
				protected void create0(int flags) { createFlags.put(id, flags); values.put(id, new byte[0]); }
				protected void delete0(int flags) { values.remove(id); }
				protected void read0(int flags) throws SSException {
					if (!values.containsKey(id)) throw new SSException(-800);
					// A read fills the Secret's own value and marks it initialized.
					secret = values.get(id); isInitialized = true;
				}
				protected void write0(byte[] value, int flags) throws SSException {
					if (!values.containsKey(id)) throw new SSException(-800);
					// Stores a copy so later changes to the caller's array do not alter the stored
					// secret.
					values.put(id, value.clone());
				}
			};
		}
		/**
		 * The remaining store operations do nothing, as the test does not use them.
		 */
		protected void getServiceInfo0(int flags) {}
		protected void commitMasterPasswordChange0(int flags, char[] hint) {}
		protected StringTokenizer enumerateSecrets0(int flags, String match, int pad) { return new StringTokenizer(""); }
		protected void removeSecretStore0(int flags) {}
		protected void unlockSecretStore0(int timeout) {}
		protected void unlockSecretStore0(int timeout, char[] password) {}
	}

	@Test
	public void createsTheMissingSecretAndStoresTheCredentials() throws Exception
	{
		MemoryStore store = new MemoryStore();
		// The secret ID is checked as "mail/inbox", the gadget name followed by the path "/inbox".
		new NovellSSAPIImpl().setCredentialsObject(store, "mail", "/inbox", new BasicCredentials("jdoe", "jdoepw"), "phrase");

		assertTrue(store.createFlags.containsKey("mail/inbox"));
		assertTrue((store.createFlags.get("mail/inbox") & 0x40) != 0);
		// The stored value is read back as a serialized BasicCredentials object.
		BasicCredentials read = (BasicCredentials) new ObjectInputStream(
			new ByteArrayInputStream(store.values.get("mail/inbox"))).readObject();
		assertEquals("jdoe", read.getUserName());
		assertEquals("jdoepw", read.getPassword());
	}
}
