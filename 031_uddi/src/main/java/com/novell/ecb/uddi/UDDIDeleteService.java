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
* UDDIDeleteService class defines the delete service message that allows a
* publisher to remove businessService information from a UDDI registry.
*/
public class UDDIDeleteService implements Serializable, Command {

	private UDDIConnection connection;
	/**
	 * Duplicate keys are removed in place by isReady, so its size can drop after a check.
	 */
	private ArrayList serviceKey;	// required
	private String authInfo;

	/** Creates a new instance of UDDIDeleteService.
	 * 
	 */
	public UDDIDeleteService() {
		connection = null;
		serviceKey = new ArrayList();
		authInfo = null;
	}

	/** Creates a new instance of UDDIDeleteService.
	 * 
	 * @param conn
	 * @param serviceKey
	 */
	public UDDIDeleteService(UDDIConnection conn, String[] serviceKey) {
		this();
		this.setConnection(conn);
		this.setServiceKey(serviceKey);
	}

	/** Creates a new instance of UDDIDeleteService.
	 * 
	 * @param conn
	 * @param serviceKey
	 */
	public UDDIDeleteService(UDDIConnection conn, List serviceKey) {
		this();
		this.setConnection(conn);
		this.setServiceKey(serviceKey);
	}

	/**
	 * getServiceKey
	 */
	public List getServiceKey() {
		return serviceKey;
	}
	
	/**
	 * setServiceKey
	 */
	public void setServiceKey(String[] serviceKey) {
		// A null array keeps the current keys.
		if (serviceKey != null) {
			int len = serviceKey.length;
			this.serviceKey.clear();
			for (int i = 0; i < len; i++)
				this.serviceKey.add(serviceKey[i]);
		}
	}
	
	/**
	 * setServiceKey
	 */
	public void setServiceKey(List serviceKey) {
		if (serviceKey != null) {
			this.serviceKey.clear();
			this.serviceKey.addAll(serviceKey);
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
		if (connection == null || serviceKey.isEmpty())
			return false;
		// authInfo read here is what execute later sends, so it reflects the connection at the
		// last isReady call.
		authInfo = connection.getAuthInfo();
		if (authInfo == null)
			return false;
		
		String ent = null;
		HashSet dup = new HashSet();
		// After a removal i is stepped back so the element moved into slot i is not skipped; [s,
		// s, t] becomes [s, t].
		for (int i = 0; i < serviceKey.size(); i++) {
			ent = (String)serviceKey.get(i);
			// Repeats are removed before the format test; the first occurrence must pass
			// validUUID.
			if (dup.contains(ent))		// if duplicated serviceKey, ArrayList.remove(int)
				serviceKey.remove(i--);
			else if (!StringUtil.validUUID(ent))	// if invalid format serviceKey, return false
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
			
			// The array reflects the deduplicated list left by isReady.
			int len = serviceKey.size();
			String[] realServiceKey = new String[len];
			for (int i = 0; i < len; i++)
				realServiceKey[i] = (String)serviceKey.get(i);
			
			DispositionReport dr = client.delete_service(authInfo, realServiceKey);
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
