package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
* UDDIDeletePublisherAssertion class defines the delete publisher assertion
* message that allows a publisher to remove existing assertions between
* businessEntitys.
*/
public class UDDIDeletePublisherAssertion implements Serializable, Command {

	private UDDIConnection connection;
	/**
	 * Holds UDDIPublisherAssertion objects; isReady removes repeats in place and fails on null
	 * entries.
	 */
	private ArrayList publisherAssertion;	// required
	private String authInfo;

	/** Creates a new instance of UDDIDeletePublisherAssertion.
	 * 
	 */
	public UDDIDeletePublisherAssertion() {
		connection = null;
		publisherAssertion = new ArrayList();
		authInfo = null;
	}

	/** Creates a new instance of UDDIDeletePublisherAssertion.
	 * 
	 * @param conn
	 * @param publisherAssertion
	 */
	public UDDIDeletePublisherAssertion(UDDIConnection conn, UDDIPublisherAssertion[] publisherAssertion) {
		this();
		this.setConnection(conn);
		this.setPublisherAssertion(publisherAssertion);
	}

	/** Creates a new instance of UDDIDeletePublisherAssertion.
	 * 
	 * @param conn
	 * @param publisherAssertion
	 */
	public UDDIDeletePublisherAssertion(UDDIConnection conn, List publisherAssertion) {
		this();
		this.setConnection(conn);
		this.setPublisherAssertion(publisherAssertion);
	}

	/**
	 * getPublisherAssertion
	 */
	public List getPublisherAssertion() {
		return publisherAssertion;
	}
	
	/**
	 * setPublisherAssertion
	 */
	public void setPublisherAssertion(UDDIPublisherAssertion[] publisherAssertion) {
		// A null array leaves the current assertions unchanged.
		if (publisherAssertion != null) {
			int len = publisherAssertion.length;
			this.publisherAssertion.clear();
			for (int i = 0; i < len; i++)
				this.publisherAssertion.add(publisherAssertion[i]);
		}
	}
	
	/**
	 * setPublisherAssertion
	 */
	public void setPublisherAssertion(List assertions) {
		// A null list leaves the current assertions unchanged; elements are added without checks.
		if (assertions != null) {
			this.publisherAssertion.clear();
			this.publisherAssertion.addAll(assertions);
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
		if (connection == null || publisherAssertion.isEmpty())
			return false;
		authInfo = connection.getAuthInfo();
		if (authInfo == null)
			return false;
		
		UDDIPublisherAssertion ent = null;
		HashSet dup = new HashSet();
		// Duplicates are found with the assertions' equals and hashCode; stepping i back after
		// removal re-checks the shifted element.
		for (int i = 0; i < publisherAssertion.size(); i++) {
			ent = (UDDIPublisherAssertion)publisherAssertion.get(i);
			// A null is only stored after passing the null branch, so the first null returns false
			// and later ones never reach this test.
			if (dup.contains(ent))		// if duplicated assertion, ArrayList.remove(int)
				publisherAssertion.remove(i--);
			else if (ent == null)	// if invalid assertion, return false
				return false;
			else
				dup.add(ent);		// add only valid assertion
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
			
			int len = publisherAssertion.size();
			// Each wrapper is turned into the client's PublisherAssertion type in list order.
			PublisherAssertion[] assertion = new PublisherAssertion[len];
			for (int i = 0; i < len; i++)
				assertion[i] = ((UDDIPublisherAssertion)publisherAssertion.get(i)).getPublisherAssertion();
			
			DispositionReport dr = client.delete_publisherAssertions(authInfo, assertion);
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
