/*
 * Lets the eMBox panel handlers read and replace the connection a task holds, without knowing the
 * task's class.
 */
package com.novell.admin.servicemanager;

/**
 * What a service manager task keeps for the eMBox panels: its connection to the server's eMBox.
 */
public interface ServiceManagerEMBoxHooks
{
	ServiceManagerEMBoxAccess getEMBoxAccess();

	void setEMBoxAccess(ServiceManagerEMBoxAccess eMBoxAccess);
}
