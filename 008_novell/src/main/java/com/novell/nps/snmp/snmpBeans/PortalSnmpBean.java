/*
 * Declares the hook that makes a bean reread its settings.
 */
package com.novell.nps.snmp.snmpBeans;

/**
 * An SNMP bean of the portal (listed in the portal setting "snmpBeans") whose settings
 * SnmpTrapManager refreshes when that setting changes.
 */
public interface PortalSnmpBean
{
	public void refreshSettings();
}
