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
* UDDIDeleteTModel class defines the delete <i>tModel</i> message that allows a
* publisher to remove <i>tModel</i> information from a UDDI registry.
*/
public class UDDIDeleteTModel implements Serializable, Command {

	private UDDIConnection connection;
	/**
	 * Duplicate keys are dropped in place by isReady, so the list can shrink.
	 */
	private ArrayList tModelKey;	// required
	private String authInfo;

	/** Creates a new instance of UDDIDeleteTModel.
	 * 
	 */
	public UDDIDeleteTModel() {
		connection = null;
		tModelKey = new ArrayList();
		authInfo = null;
	}

	/** Creates a new instance of UDDIDeleteTModel.
	 * 
	 * @param conn
	 * @param tModelKey
	 */
	public UDDIDeleteTModel(UDDIConnection conn, String[] tModelKey) {
		this();
		this.setConnection(conn);
		this.setTModelKey(tModelKey);
	}

	/** Creates a new instance of UDDIDeleteTModel.
	 * 
	 * @param conn
	 * @param tModelKey
	 */
	public UDDIDeleteTModel(UDDIConnection conn, List tModelKey) {
		this();
		this.setConnection(conn);
		this.setTModelKey(tModelKey);
	}

	/**
	 * getTModelKey
	 */
	public List getTModelKey() {
		return tModelKey;
	}
	
	/**
	 * setTModelKey
	 */
	public void setTModelKey(String[] tModelKey) {
		// A null array keeps the current keys unchanged.
		if (tModelKey != null) {
			int len = tModelKey.length;
			this.tModelKey.clear();
			for (int i = 0; i < len; i++)
				this.tModelKey.add(tModelKey[i]);
		}
	}
	
	/**
	 * setTModelKey
	 */
	public void setTModelKey(List tModelKey) {
		if (tModelKey != null) {
			this.tModelKey.clear();
			this.tModelKey.addAll(tModelKey);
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
		if (connection == null)
			return false;
		// authInfo is cached here even when the key list later fails, and execute sends this
		// value.
		authInfo = connection.getAuthInfo();
		if (authInfo == null)
			return false;
		
		if (tModelKey.isEmpty())
			return false;
		String ent = null;
		HashSet dup = new HashSet();
		// i is stepped back after a removal so the shifted element is checked; [k, k, m] becomes
		// [k, m].
		for (int i = 0; i < tModelKey.size(); i++) {
			ent = (String)tModelKey.get(i);
			// A repeat is removed before validation; only first occurrences are checked by
			// validUUID.
			if (dup.contains(ent))		// if duplicated tModelKey, ArrayList.remove(int)
				tModelKey.remove(i--);
			else if (!StringUtil.validUUID(ent))	// if invalid format tModelKey, return false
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
			
			// Built after isReady so duplicates are already gone.
			int len = tModelKey.size();
			String[] realTModelKey = new String[len];
			for (int i = 0; i < len; i++)
				realTModelKey[i] = (String)tModelKey.get(i);
			
			DispositionReport dr = client.delete_tModel(authInfo, realTModelKey);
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
