/*
 * Remote object behind ArkRMIInterface. Each read or write call builds a fresh ArkParseArchiveXML
 * and returns its XML response, so no state is kept between calls.
 */
package com.novell.ark;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

class ArkRMIImpl extends UnicastRemoteObject implements ArkRMIInterface
{

	public ArkRMIImpl() throws RemoteException 
	{
		// UnicastRemoteObject's constructor exports this object on an anonymous port and may throw
		// RemoteException.
		super();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	//
	// read passes the request on to a new ArkParseArchiveXML.
	//
	public String read(String socket, int msgNum, String archive_loc, int arkType, String xmlRequestString) throws RemoteException
	{
		String responseXML;
		
		ArkParseArchiveXML archiver = new ArkParseArchiveXML();
		// Arguments are forwarded unchanged, and the response string is returned as produced.
		responseXML = archiver.read(socket, msgNum, archive_loc, arkType, xmlRequestString);
		
		return responseXML;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	//
	// write passes the request on to a new ArkParseArchiveXML.
	//
	public String write(String socket, int msgnum, String archive_loc, int arkType, String xmlRequestString, int option, String object) throws RemoteException
	{
		String responseXML;
		
		ArkParseArchiveXML archiver = new ArkParseArchiveXML();
		responseXML = archiver.write(socket, msgnum, archive_loc, arkType, xmlRequestString, option, object);
		
		return responseXML;
	}
}
