package com.novell.CIM;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * An abstraction to talk to any CIMOM. This class basically exists as a carrier
 * of data for a client to a CIMOM
 */
public class CIMOMConnector {
	/**
	 * The current client to this CIMOM
	 */
	CIMOMHandle client = null;
	/**
	 * the network name or address for this CIMOM
	 */
	String serverAddr = null;
	/**
	 * Protocol prefix - change with setIsSecure
	 */
	private String httpPrefix = "https://";
	/**
	 * Port to connect
	 */
	private String cimPort = "5989";
	/**
	 * Blank until setCSName is called; nothing in this class reads it.
	 */
	private String csName = "";

	/**
	 * Connects to the CIMOM specified and stores this client appropriately
	 * 
	 * @param serverAddr
	 *            The network name (or address) of the CIMOM to connect to
	 * @param user
	 *            The name of the user to connect to the CIMOM.
	 * @param pass
	 *            The password whose user to connect to the CIMOM.
	 * @throws CIMOMConnectorException
	 */
	public void init(String serverAddr, String user, String pass)
			throws CIMOMConnectorException {
		// An empty or null address, user or password fails at once, before any connection attempt,
		// and is not wrapped in CIMOMConnectorException.
		if ((serverAddr == null) || (serverAddr.equals(""))
				|| (user == null) || (user.equals(""))
				|| (pass == null) || (pass.equals("")))
			throw new IllegalArgumentException();

		try {
			CIMNameSpace cns = new CIMNameSpace(httpPrefix + serverAddr + ":"
					+ cimPort);
			UserPrincipal up = new UserPrincipal(user);
			PasswordCredential pc = new PasswordCredential(pass);
			// The address is stored before the client is built, so it is kept even if client
			// creation throws.
			this.serverAddr = serverAddr;
			// The protocol string is passed but the default createCIMClient ignores it.
			client = this.createCIMClient(cns, up, pc, "cim-xml");
		} catch (CIMException e) {
			// Errors are sorted by searching the message text for CIM status names, so a null
			// message falls through to the rethrow.
			String message = e.getMessage();

			// see if this is an access denied exception...
			if (message != null
					&& message.indexOf("CIM_ERR_ACCESS_DENIED") > -1) {
				// Access denied is rethrown as CIMOMConnectorException.
				throw new CIMOMConnectorException(e);
			} else if (message != null
					&& message.indexOf("CIM_ERR_INVALID_PARAMETER") > -1) {
				// Invalid parameter errors are ignored
			} else {
				// On an invalid-parameter error, nothing is thrown and client stays null;
				// checkInit will then fail.
				throw new CIMOMConnectorException(e);
			}
		}
		return;
	}

	/**
	 * Allows a descendant or another class to get a handle to the local
	 * client...
	 * 
	 * @return The CIMOMHandle
	 */
	public CIMOMHandle getClient() {
		return client;
	}
	
	/**
	 * (internal method) - creates a cimclient. Override to use
	 * different protocols
	 * @param cns The name space
	 * @param up The user
	 * @param pc The password
	 * @param protocol unused for now
	 * @return A connected CIMOMHandle
	 */
	protected CIMOMHandle createCIMClient(CIMNameSpace cns, UserPrincipal up, PasswordCredential pc, String protocol) throws CIMException {
		return new CIMClient(cns, up, pc);
	}

	/**
	 * Checks if this class has been initialized
	 * 
	 * @throws NotInitializedException
	 */
	public void checkInit() {
		// Null client means either init was never called or it swallowed an invalid-parameter
		// error.
		if (client == null) {
			throw new NotInitializedException(
					"CIMOMConnector is not initialized.  Call init()");
		}
	}

	/**
	 * 
	 * Gets the mapped value for the CIM value based on the value passed into
	 * the method
	 * @param cimValue
	 *            The value to look up in the map.
	 * @param valueMap
	 *            The vector containing the values we want to grab the
	 *            mapping from
	 * @param values
	 *            The vector containing the mapped values
	 * @return The mapped value
	 * 
	 */
	static String getValueMapping(String cimValue, Vector valueMap,
			Vector values) {
		// With no value list the raw CIM value is returned unchanged. With a list, a value missing
		// from valueMap yields null. valueMap must be non-null here.
		if (values != null) {
			int ind = valueMap.indexOf(cimValue);
			if (ind > -1) {
				// The two vectors are parallel: the index found in valueMap selects the same
				// position in values.
				return (String) values.elementAt(ind);
			} else {
				return null;
			}
		} else {
			return cimValue;
		}
	}

	/**
	 * Returns the IP address or name of the CIMOM server this object is
	 * connected to.
	 * 
	 * @return The IP address (as a string) for the server
	 */
	public String getServerAddress() {
		return serverAddr;
	}

	/**
	 * Gets a value from the CIMProperty in the instance specified. Null if not
	 * found.
	 * 
	 * @param inst
	 *            The CIM Instance to check
	 * @param propertyName
	 *            The name of the property to retrieve
	 * @return The Value, or null if not found
	 */
	public static Object getCIMValueFromInstance(CIMInstance inst,
			String propertyName) {
		// Each missing level (instance, property or value) is logged at LOG_MED and gives null
		// rather than throwing.
		Object result = null;
		if (inst != null) {
			CIMProperty prop = inst.getProperty(propertyName);
			if (prop != null) {
				CIMValue val = prop.getValue();
				if (val != null) {
					result = val.getValue();
				} else {
					Logger logger = Logger.getInstance();
					logger.log("HMS business logic: Value for property '" + propertyName + "' is null.",Logger.LOG_MED);
				}
			} else {
				Logger logger = Logger.getInstance();
				logger.log("HMS business logic: Property name '" + propertyName + "' is null.",Logger.LOG_MED);
			}
		} else {
			Logger logger = Logger.getInstance();
			logger.log("HMS business logic:" + "CIM Instance is null.",Logger.LOG_MED);
		}
		return result;
	}

	/**
	 * Gets a qualifier value from the CIMProperty in the instance specified. Null if not
	 * found.
	 * 
	 * @param inst
	 *            The CIM Instance to check
	 * @param propertyName
	 *            The name of the property to retrieve
	 * @param qualifierName
	 *            The name of the qualifier to retrieve
	 * @return The Value, or null if not found
	 */
	static CIMQualifier getCIMQualifierFromInstance(CIMInstance inst,
			String propertyName, String qualifierName) {
		CIMQualifier result = null;
		if (inst != null) {
			CIMProperty prop = inst.getProperty(propertyName);
			if (prop != null) {
				// Null property or instance yields null; a missing qualifier also yields whatever
				// the property returns for it.
				result = prop.getQualifier(qualifierName);
			}else{
				Logger logger = Logger.getInstance();
				logger.log("HMS business logic:" + "Property name '" + propertyName + "' is null.",Logger.LOG_MED);
			}
		} else {
			Logger logger = Logger.getInstance();
			logger.log("HMS business logic:" + "CIM Instance is null.",Logger.LOG_MED);
		}
		return result;
	}
	/**
	 * Handles any CIM Exception that might be thrown
	 * 
	 * @param e
	 *            The exception to parse
	 * @param logMessage
	 *            A log message to possibly prepend to the error
	 * @exception ConnectionRefusedException
	 */
	public void handleCIMException(CIMException e, String logMessage)
			throws ConnectionRefusedException, CIMObjectNotFoundException {
		// Not-found and invalid-class errors become CIMObjectNotFoundException. An XMLERROR whose
		// params mention "Connection refused" becomes ConnectionRefusedException. Everything else
		// is only logged, and the method returns normally.
		String message = e.getMessage();
		if (message != null) {
			// see if this is a not found or a connection refused exception...
			if (message.indexOf("CIM_ERR_NOT_FOUND") > -1
					|| message.indexOf("CIM_ERR_INVALID_CLASS") > -1) {
				throw new CIMObjectNotFoundException(e);
			} else if (message.indexOf("XMLERROR") > -1) {
				Object[] params = e.getParams();
				// Assumes getParams is non-null and has no null entries for XMLERROR messages.
				for (int i = 0; i < params.length; i++) {
					String msg = params[i].toString();
					if (msg.indexOf("Connection refused") > -1) {
						throw new ConnectionRefusedException(e);
					}
				}
			}
		}

		// Reached for any error not converted above, including a null message.
		Logger logger = Logger.getInstance();
		logger.log(logMessage + e.getDescription(),Logger.LOG_HIGH);
		logger.log(e, Logger.LOG_HIGH, Logger.LOG_HIGH);
	}

	/**
	 * Set whether or not this connection should be secured. Default (if this
	 * method does not get called) is secured.
	 * 
	 * @param isSecure
	 *            if the cim client connection is secured or not
	 */
	public void setIsSecure(boolean isSecure) {
		// The prefix and port always change together: https uses 5989, http uses 5988.
		if (isSecure) {
			httpPrefix = "https://";
			cimPort = "5989";
		} else {
			httpPrefix = "http://";
			cimPort = "5988";
		}
	}

	/**
	 * Close the connection to the CIMOM.
	 */
	public void close() {
		if (client != null) {
			try {
				// Close failures are logged, not thrown. client is not reset, so a connector
				// cached by the factory still holds the closed handle.
				client.close();
			} catch (CIMException e) {
				Logger logger = Logger.getInstance();
				logger.log("HMS Business Logic: error closing connection",Logger.LOG_HIGH);
				logger.log(e, Logger.LOG_HIGH, Logger.LOG_MED);
			}
		}
	}
	/**
	 * gets the name of the master comm server
	 * @see #setCSName(String)
	 * @return the comm server name
	 */
	public String getCSName() {
		return csName;
	}

	/**
	 * A convenience method that sets the name of the master comm server.
	 * @param csName The name of the master comm server
	 */
	public void setCSName(String csName) {
		this.csName = csName;
	}

	/**
	 * Tries to get a key from a cop
	 * @param path The object path
	 * @param key the key to look for
	 * @return The value, null if not found
	 */
	public static String getKeyFromCOP(CIMObjectPath path, String key) {
		String result = null;
		
		// Returns null if the key is absent or its value is null or empty. A non-empty value is
		// converted with toString.
		CIMProperty prop = path.getKey(key);
		if (prop != null) {
			CIMValue val = prop.getValue();
			if (val != null && !val.isEmpty()) {
				result = val.getValue().toString();
			}
		}
		return result;
	}
}
