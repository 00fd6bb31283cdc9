/*
 * Event for a failed initial login to the LDAP server as the public user; SendTrap can report that
 * failure as an SNMP v1 trap.
 */
package com.novell.nps.event;

import Snmp2.SnmpException;
import Snmp2.SnmpString;

import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.snmp.PortalSnmpAgent;

import java.net.UnknownHostException;

/** 
 *	This class represents a general PortalInitLoginPublicFailedEvent.  
 *
 */
public class PortalInitLoginPublicFailedEvent extends PortalInitFailedEvent {
	protected PortalSession session;
	public PortalInitLoginPublicFailedEvent()  {
	}
	public PortalInitLoginPublicFailedEvent(PortalSession session) {
		this.session = session;
	}

	/**
	 * This method will by default send an SNMP trap out
	 */
	public void SendTrap(String trapTargetAddress) {
        try {
            PortalSnmpAgent trap = new PortalSnmpAgent(trapTargetAddress);
            // Builds one trap with a single string variable binding under a fixed OID and sends it
            // as a v1 trap with argument 1. Host lookup and SNMP errors are logged under the Snmp
            // tag and not rethrown.
            trap.addVarBind(".1.3.6.1.4.1.23.2.97.1.2", new SnmpString("Initial login to LDAP server as public user failed"));
            trap.sendV1Trap(1);
        } catch (UnknownHostException y) {
            Debug.log("Snmp", 1, y);
        } catch (SnmpException x) {
            Debug.log("Snmp", 1, x);
        }
	}
}
