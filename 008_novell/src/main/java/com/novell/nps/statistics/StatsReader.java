/*
 * Remote interface through which RMI clients read portal statistics by name and list logged-in
 * users.
 */
package com.novell.nps.statistics;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

public interface StatsReader
extends Remote
{
  public Object getCurrentStatValue( String statName )
    throws RemoteException;

  public Collection getLoggedInUsers()
  throws RemoteException;  
}
