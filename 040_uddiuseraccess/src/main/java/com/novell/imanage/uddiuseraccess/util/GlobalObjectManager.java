/*
 * Keeps one UDDIConnection per session. The constructor reads the URLs and the session cache
 * table. getConnection reuses the field or the cached connection, and connectToServer creates or
 * re-executes the connection and stores it under "UDDIConnection". connectToServer depends on the
 * table the constructor sets.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.emframe.dev.TaskContext;

import java.util.Hashtable;

public class GlobalObjectManager {

	private UDDIConnection  connection = null;
	TaskContext context;
	Hashtable ht = null;
	
	private String  publishURL = null;
	private String  inquiryURL = null;
	
	public static final String UDDI_INQ_URL ="inqURL";
	public static final String UDDI_PUB_URL ="pubURL";
	/**
	* Returns the UDDIConnection kept in the session cache, updating its URLs.
	* If no connection is available yet, or its publish URL has changed, the
	* connection is (re)connected to the server before it is returned.
	*
	*  @return UDDIConnection A <code>UDDIConnection</code> object.
	*
	*  @exception com.novell.ecb.uddi.UDDIException An exception thrown..
	*
	*/
	
	public UDDIConnection getConnection()
	throws UDDIException{
		ht = this.context.getSessionCache();

		// Once the field is set, later calls return it without rereading the cache or comparing
		// URLs.
		if (connection != null)
			return connection;

		connection = (UDDIConnection) ht.get("UDDIConnection"); 

		if (connection != null) {
			if ((connection.getInquiryURL() == null) ||
					(!connection.getInquiryURL().equalsIgnoreCase(this.inquiryURL))) {
				connection.setInquiryURL(this.inquiryURL);
				System.out.println("inqURL = " + this.inquiryURL);
			}
			
			// Only a changed publish URL leads to reconnecting; a changed inquiry URL alone is
			// updated and the connection is returned without being executed again.
			if ((connection.getPublishURL() == null) ||
					(!connection.getPublishURL().equalsIgnoreCase(this.publishURL))) {
				connection.setPublishURL(this.publishURL);
				System.out.println("pubURL = " + this.publishURL);
			} else
				return connection;
		}
		
		// Reached when the cache held no connection or the publish URL changed; connectToServer
		// then builds or re-executes the connection.
		connectToServer();
		
		return connection;
	}

	public void connectToServer() throws UDDIException {
		//get credentials here
		String[] user = context.getAuthenticationBroker().getIdentity();
		String userDN = user[0];
		String password = user[1];
		System.out.println("UserDN" + userDN);
		String userName;

		// Takes the text between the first '=' and the first '.', so "cn=admin.org" gives "admin"
		// and "admin.org" also gives "admin"; a DN with no '.' makes substring throw.
		if (userDN.indexOf('=') != -1)
			userName = userDN.substring(userDN.indexOf("=") + 1,  userDN.indexOf('.'));
		else
			userName = userDN.substring(0, userDN.indexOf('.'));

		System.out.println("UserName" + userName);
		// An existing connection keeps the credentials it already has and is only executed again.
		if(connection == null) {
			connection = new UDDIConnection(inquiryURL, publishURL);
			connection.setCredentials(userName, password);
			connection.setAuthForInquiry(true);
		}

		connection.execute();

		ht.put("UDDIConnection", connection);

	}

	public GlobalObjectManager(TaskContext tcc) {
		this.context = tcc;
		getURLsFromCache();
	}
	
	private boolean getURLsFromCache(){
		ht = this.context.getSessionCache();
		this.publishURL = (String) ht.get(UDDI_PUB_URL);
		this.inquiryURL = (String) ht.get(UDDI_INQ_URL);
		System.out.println("publishURL =" + this.publishURL  + " InquiryURL = " + this.inquiryURL);
		return true;
	}
	
}
