package com.novell.CIM;

import java.util.HashMap;

/**
 * Factory class to create CIMOM Connectors. This is not just a simple factory
 * as it doesn't create a new instance each time a CIMOM Connector is asked for
 * - it will use an existing instance if the user/address/password are the
 * same.
 */
public class CIMOMConnectorFactory {
/**
 * The cache is keyed by address, user and password, and is shared across all callers with no
 * synchronization. Entries are never removed, so closed connectors stay cached.
 */
static HashMap map = new HashMap();
	/**
	 * Creates a CIMOMConnector containing a client to a CIMOM at the address, which
	 * is logged in as the user, with the password. If a connector exists with
	 * the same params, it will just return that connector instead of creating a
	 * new one.
	 * @param address The network name/address of the CIMOM
	 * @param user The username to log into
	 * @param password The password for the user
	 * @return The new or pre-existing connector. Null if something goes wrong
	 */
	public static CIMOMConnector create(String address, String user, String password){
		// Only successful inits are cached, so a failed one is retried on the next call. Callers
		// must handle a null return.
		UniqueAddress key = new UniqueAddress(address, user, password);
		CIMOMConnector conn = (CIMOMConnector)map.get(key);
		if(conn == null){
			conn = new CIMOMConnector();
			try{
				conn.init(address, user, password);
				map.put(key, conn);
			} catch (CIMOMConnectorException e){
				e.printStackTrace();
				conn = null;
			}
		}
		return conn;
	}
}
