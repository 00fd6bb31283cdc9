package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPReturnValue;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Transport layer server manager
 */
public class TransportLayerServerManager implements BaseServerConstants
{
	private ApplianceTransactionExecuter m_ate;
	private InetAddress m_iaName;
	private String m_sName;
	private Hashtable m_tableTransport;
	
	private int m_portTransport=1100;

	TransportLayerServerManager(ApplianceTransactionExecuter ate)
		{
		m_ate=ate;
		m_tableTransport=new Hashtable();
		} //TransportLayerServerManager(ate)
	
	public boolean registerWithTransport(String address) {
		// A duplicate address returns true without binding a second listener.
		if(m_tableTransport.get(address)!=null)
		return true;
		try {
			TransportLayerServerFactory f=new TransportLayerServerFactory(address,m_portTransport,m_ate);
			// The entry is stored only after the factory has bound its socket, so a failed bind
			// leaves the table unchanged and returns false.
			m_tableTransport.put(address,f);
			return true;
		} catch (Exception e) {
				DEBUG.snoop(e);
			DEBUG.snoop("[TransportLayerServerManager:registerWithTransport(String)] Address="+address+" - " + e);
			return false;
		} //catch
	} //registerWithTransport

	public boolean registerWithTransport(int port) {
		// The result of this registration is not checked here; the check below decides the return
		// value.
		registerWithTransport("127.0.0.1");
									
		// Returns true only if the "list boundnodes" call gives a non-empty result whose first
		// value reports success.
		TAPReturnValue[] info=m_ate.invokeIgnoreEula("list", "boundnodes");
		return ((info!=null)&&(info.length>0)&&info[0].isSuccess());
	} //registerWithTransport

	public boolean isRegisteredWithTransport(String address) {
		return m_tableTransport.containsKey(address);
	} //isRegisteredWithTransport

	public boolean unregisterWithTransport() {
		return unregisterWithTransport(null);
	} //unregisterWithTransport

	public boolean unregisterWithTransport(String address) {
		// This early return also protects the null branch below, because nextElement on an empty
		// enumeration would throw.
		if(m_tableTransport.isEmpty()==true)
		return true;

		if(address==null){
			Enumeration e=m_tableTransport.elements();
			// The first element is fetched before the loop and each one is closed when the next is
			// fetched, with the last closed after the loop, so every listener is closed exactly
			// once.
			TransportLayerServerFactory f=(TransportLayerServerFactory)e.nextElement();
			while(e.hasMoreElements()){
				f.close();
				f=(TransportLayerServerFactory)e.nextElement();
		}
			f.close();
	
			m_tableTransport.clear();
			return true;
		} //if
			
		// An address that is not registered is ignored and still returns true.
		TransportLayerServerFactory f=(TransportLayerServerFactory)m_tableTransport.get(address);
		if(f!=null) {
	//unbind from the transport layer
		m_tableTransport.remove(address);
		f.close();
		}

		return true;
		} //unregisterWithTransport


	} //class TransportLayerServerManager
