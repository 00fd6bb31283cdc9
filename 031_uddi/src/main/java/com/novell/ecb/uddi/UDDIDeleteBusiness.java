package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.client.UddiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
* UDDIDeleteBusiness class defines the delete business message that allows a
* publisher to remove businessEntity information from a UDDI registry.
*/
public class UDDIDeleteBusiness implements Serializable, Command {

	private UDDIConnection connection;
	/**
	 * Duplicates are removed in place by isReady, so this list may be shorter after a check.
	 */
	private ArrayList businessKey;	// required
	private String authInfo;

	/** Creates a new instance of UDDIDeleteBusiness.
	 * 
	 */
	public UDDIDeleteBusiness() {
		connection = null;
		businessKey = new ArrayList();
		authInfo = null;
	}

	/** Creates a new instance of UDDIDeleteBusiness.
	 * 
	 * @param conn
	 * @param businessKey
	 */
	public UDDIDeleteBusiness(UDDIConnection conn, String[] businessKey) {
		this();
		this.setConnection(conn);
		this.setBusinessKey(businessKey);
	}

	/** Creates a new instance of UDDIDeleteBusiness.
	 * 
	 * @param conn
	 * @param businessKey
	 */
	public UDDIDeleteBusiness(UDDIConnection conn, List businessKey) {
		this();
		this.setConnection(conn);
		this.setBusinessKey(businessKey);
	}

	/**
	 * getBusinessKey
	 */
	public List getBusinessKey() {
		return businessKey;
	}
	
	/**
	 * setBusinessKey
	 */
	public void setBusinessKey(String[] businessKey) {
		// A null array keeps the existing keys instead of clearing them.
		if (businessKey != null) {
			int len = businessKey.length;
			this.businessKey.clear();
			for (int i = 0; i < len; i++)
				this.businessKey.add(businessKey[i]);
		}
	}
	
	/**
	 * setBusinessKey
	 */
	public void setBusinessKey(List businessKey) {
		if (businessKey != null) {
			this.businessKey.clear();
			this.businessKey.addAll(businessKey);
		}
	}
	
	/**
	 * getConnection() from Command interface
	 */
	public UDDIConnection getConnection() {
		return connection;
	}
	
	/**
	 * setConnection() from Command interface
	 */
	public void setConnection(UDDIConnection connection) {
		this.connection = connection;
	}
	
	/**
	 * isReady() from Command interface
	 */
	public boolean isReady() {
		// An empty key list fails before authInfo is read, so authInfo stays from any earlier
		// check.
		if (connection == null || businessKey.isEmpty())
			return false;
		authInfo = connection.getAuthInfo();
		if (authInfo == null)
			return false;
		
		String ent = null;
		HashSet dup = new HashSet();
		// Stepping i back after removal re-checks the element moved into slot i; e.g. [x, x, y]
		// leaves [x, y].
		for (int i = 0; i < businessKey.size(); i++) {
			ent = (String)businessKey.get(i);
			// A repeat is dropped before its format is checked; the first occurrence must still
			// pass validUUID.
			if (dup.contains(ent))		// if duplicated businessKey, ArrayList.remove(int)
				businessKey.remove(i--);
			else if (!StringUtil.validUUID(ent))	// if invalid format businessKey, return false
				return false;
			else
				dup.add(ent);
		}
		
		return true;
	}
	
	/**
	 * execute() from Command interface
	 */
	public void execute() throws UDDIException {
		if (!isReady())
			throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
		try {
			UddiClient client = connection.getClient();
			
			// Copies the list after isReady has removed duplicates.
			int len = businessKey.size();
			String[] realBusinessKey = new String[len];
			for (int i = 0; i < len; i++)
				realBusinessKey[i] = (String)businessKey.get(i);
	
			DispositionReport dr = client.delete_business(authInfo, realBusinessKey);
			// A failed report is thrown as a UDDIException that carries the report.
			if (!dr.success())
				throw new UDDIException(dr);
		} catch (UDDIException reported) {
			throw reported;
		} catch (UddiException ue) {
			ue.printStackTrace();
			throw new UDDIException(ue);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new UDDIException(ex.getMessage());
		}
	}
	
	/**
	 * reset() from Command interface
	 */
	public void reset() {
		// nothing to do
	}
}
