/*
 * Remote contract for read and write operations. Each takes a location, a type and a request XML
 * string and returns a response string; RemoteException signals transport failures.
 */
package com.novell.ark;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ArkRMIInterface extends Remote 
{
	public String read(String socket, int msgNum, String archive_loc, int arkType, String xmlRequestString) throws RemoteException;

	public String write(String socket, int msgnum, String archive_loc, int arkType, String xmlRequestString, int option, String object) throws RemoteException;
}
