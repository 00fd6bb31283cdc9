/*
 * Combines address, user and password into one value key, comparing all three exactly with nulls
 * allowed, so the same login to the same address maps to one cache entry.
 */
package com.novell.CIM;

/**
 * Key of the connector cache of CIMOMConnectorFactory: one connector per server address, user
 * and password.
 */
class UniqueAddress {
	private final String address;
	private final String user;
	private final String password;

	UniqueAddress(String address, String user, String password) {
		this.address = address;
		this.user = user;
		this.password = password;
	}

	public boolean equals(Object o) {
		if (!(o instanceof UniqueAddress))
			return false;
		UniqueAddress u = (UniqueAddress) o;
		return same(address, u.address) && same(user, u.user) && same(password, u.password);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		// XORs the three hashes, with null counting as 0, so equal values always give equal
		// hashes, as equals requires.
		return (address == null ? 0 : address.hashCode()) ^ (user == null ? 0 : user.hashCode())
				^ (password == null ? 0 : password.hashCode());
	}
}
