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
* UDDIDeleteBinding class defines the delete binding message that allows a
* publisher to remove <i>bindingTemplate</i> information from a UDDI registry.
*/
public class UDDIDeleteBinding implements Serializable, Command {

	private UDDIConnection connection;
	/**
	 * Holds key strings; duplicates are removed in place by isReady, so this list can shrink after
	 * a check.
	 */
	private ArrayList bindingKey;	// required
	private String authInfo;

	/** Creates a new instance of UDDIDeleteBinding.
	 * 
	 */
	public UDDIDeleteBinding() {
		connection = null;
		bindingKey = new ArrayList();
		authInfo = null;
	}

	/** Creates a new instance of UDDIDeleteBinding.
	 * 
	 * @param conn
	 * @param bindingKey
	 */
	public UDDIDeleteBinding(UDDIConnection conn, String[] bindingKey) {
		this();
		this.setConnection(conn);
		this.setBindingKey(bindingKey);
	}

	/** Creates a new instance of UDDIDeleteBinding.
	 * 
	 * @param conn
	 * @param bindingKey
	 */
	public UDDIDeleteBinding(UDDIConnection conn, List bindingKey) {
		this();
		this.setConnection(conn);
		this.setBindingKey(bindingKey);
	}

	/**
	 * getBindingKey
	 */
	public List getBindingKey() {
		return bindingKey;
	}
	
	/**
	 * setBindingKey
	 */
	public void setBindingKey(String[] bindingKey) {
		// A null array leaves the current keys unchanged rather than clearing them.
		if (bindingKey != null) {
			int len = bindingKey.length;
			this.bindingKey.clear();
			for (int i = 0; i < len; i++)
				this.bindingKey.add(bindingKey[i]);
		}
	}
	
	/**
	 * setBindingKey
	 */
	public void setBindingKey(List bindingKey) {
		if (bindingKey != null) {
			this.bindingKey.clear();
			this.bindingKey.addAll(bindingKey);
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
		// authInfo is cached here for execute, so isReady must run before the client call.
		authInfo = connection.getAuthInfo();
		if (authInfo == null)
			return false;
		
		if (bindingKey.isEmpty())
			return false;
		String ent = null;
		HashSet dup = new HashSet();
		// The index is stepped back after a removal so the element shifted into slot i is checked
		// too; e.g. [a, a, b] becomes [a, b].
		for (int i = 0; i < bindingKey.size(); i++) {
			ent = (String)bindingKey.get(i);
			// Duplicates are checked before format, so a repeated entry is dropped even if a later
			// check would fail it.
			if (dup.contains(ent))		// if duplicated bindingKey, ArrayList.remove(int)
				bindingKey.remove(i--);
			else if (!StringUtil.validUUID(ent))	// if invalid format bindingKey, return false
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
			
			// The array is built after isReady so it holds the deduplicated keys.
			int len = bindingKey.size();
			String[] realBindingKey = new String[len];
			for (int i = 0; i < len; i++)
				realBindingKey[i] = (String)bindingKey.get(i);
			
			DispositionReport dr = client.delete_binding(authInfo, realBindingKey);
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
