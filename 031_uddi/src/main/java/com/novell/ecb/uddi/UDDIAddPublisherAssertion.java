/*
 * Sends publisher assertions for a publisher's account to the UDDI server as a single Command. It
 * holds a connection and a list of UDDIPublisherAssertion wrappers, and both setters replace the
 * list contents. execute calls isReady first, which also copies the connection's authInfo into a
 * field that the later add call uses. Each wrapper is then turned into a client
 * PublisherAssertion, and all of them are sent in one add_publisherAssertions call. A report that
 * is not successful becomes a UDDIException.
 */
package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Service to add publisher assertions for a publisher's 
  * account on the UDDI server.
  */
public class UDDIAddPublisherAssertion
	implements Serializable, Command
{
	private UDDIConnection connection;
	/**
	 * getPublisherAssertion returns this live list, so changes a caller makes to it change what
	 * execute sends.
	 */
	private ArrayList publisherAssertion = new ArrayList();
	/**
	 * Set only as a side effect of isReady, and read by execute after that check.
	 */
	private String authInfo = null;

	public UDDIAddPublisherAssertion( ) { }

	public UDDIAddPublisherAssertion( UDDIConnection connection, 
		UDDIPublisherAssertion[] publisherAssertion ) {
		// call methods to set the values
		setConnection( connection );
		setPublisherAssertion( publisherAssertion );
	}

	public UDDIAddPublisherAssertion( UDDIConnection connection, 
		List publisherAssertion) {
		// call methods to set the values
		setConnection( connection );
		setPublisherAssertion( publisherAssertion );
	}
	public List getPublisherAssertion()
	{
		return publisherAssertion;
	}

	/**
	 * A null array leaves the current contents as they are. Elements are not checked here, so a
	 * null entry is caught later by isReady.
	 */
	public void setPublisherAssertion( UDDIPublisherAssertion[] 
		publisherAssertion )
	{
		if (publisherAssertion != null){
			int size = publisherAssertion.length;
			this.publisherAssertion.clear();
			for ( int i = 0; i < size; i++ ){
				this.publisherAssertion.add(publisherAssertion[i]);
			}
		}
	}

	public void setPublisherAssertion( List publisherAssertion )
	{
		if (publisherAssertion != null){
			this.publisherAssertion.clear();
			this.publisherAssertion.addAll(publisherAssertion);
		}
	}

	public UDDIConnection getConnection()
	{
		return connection;
	}
	public void setConnection( UDDIConnection connection )
	{
		this.connection = connection;
	}

	/** check to make sure we have our required objects
	 * @return boolean (true if we can execute, false if we cannot)
	 */
	public boolean isReady() {
		UDDIPublisherAssertion uddiPublisherAssertion;
		UDDIKeyedReference keyedRefer;
		// With no connection or an empty list the command is not ready, and authInfo keeps its
		// previous value.
		if (getConnection() != null && !publisherAssertion.isEmpty()){
			authInfo = connection.getAuthInfo();
			if (authInfo != null) {
				int i=0;
				int size = publisherAssertion.size();
				for (i=0; i<size; i++){
					uddiPublisherAssertion = (UDDIPublisherAssertion)publisherAssertion.get(i);
					if (uddiPublisherAssertion == null) {
						return false;
					}
					keyedRefer = uddiPublisherAssertion.getKeyedReference();
					if (keyedRefer == null) {
						return false;
					}
					// Every assertion must carry a fromKey, a toKey and a tModelKey on its keyed
					// reference. One incomplete item makes the whole batch not ready.
					if ((uddiPublisherAssertion.getFromKey() == null) ||
						  (uddiPublisherAssertion.getToKey() == null) 
						  || (keyedRefer.getTModelKey() == null)){
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	public void reset( ) { }

	public void execute() throws UDDIException 
	{
		if ( !isReady() ){
			throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
		}
		
		try {
			
			UddiClient client = connection.getClient();
			int len = publisherAssertion.size();
			PublisherAssertion[] publisherAssert = 
				new PublisherAssertion [len];
			for (int i = 0; i < len; i++){
				publisherAssert[i] = 
					((UDDIPublisherAssertion)publisherAssertion.get(i)).
					getPublisherAssertion();
			}
			// All assertions go to the server in one request, so the result is a single report for
			// the whole batch rather than one per item.
			DispositionReport dispReport = 
					client.add_publisherAssertions(authInfo, 
					                                publisherAssert);
			if(!dispReport.success()){
				throw new UDDIException(dispReport);
			}
	
		}
		catch(UDDIException reported){
			throw reported;
		}
		catch(UddiException unknown){
			unknown.printStackTrace();
			throw new UDDIException(unknown);
		}	
		catch (Exception e) {
			e.printStackTrace();
			throw new UDDIException(e.getMessage());
		}
		
	}
}
