/*
 * Opens a JNDI directory context on a named tree through the NDS context factory and reads one
 * server's network address from it. newDirectoryContext is the only way to build an instance and
 * returns null if the context cannot be created. getServerIPAddress uses the stored context, so it
 * must not be called after close, which drops it.
 */
package com.novell.ark;

import com.novell.service.nds.NdsNetAddress;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

class ArkDirectoryService
{
	DirContext	context;

	private ArkDirectoryService( DirContext dc )
	{
		context = dc;
	}

	static ArkDirectoryService newDirectoryContext( String treeName )
	{
		DirContext dc = null;

		Hashtable env = new Hashtable();
		env.put( Context.INITIAL_CONTEXT_FACTORY,
					 "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(  Context.PROVIDER_URL,
			treeName );

		try
		{
			dc = new InitialDirContext( env );
		}
		catch ( NamingException e )
		{
			e.printStackTrace();

			return null;
		}

		return new ArkDirectoryService( dc );
	}

	void close()
	{
		context = null;
	}

	int[] getServerIPAddress( String ndsServerName )
	{
		// The result starts as four zeros, and that is what is returned when the server has no
		// address of type 9.
		int ip[] = new int[4];
		int n;
		byte b[] = new byte[6];

		// request these attributes:
		String attrIDs[]={"Network Address"};

		DirContext  serverObj = null;
		try
		{   // Lookup the server's object in the tree

			serverObj = (DirContext)context.lookup( ndsServerName);

			if ( serverObj != null )
			{
				// Retrieve the "Network Address" attribute of the server

				Attributes attrs = serverObj.getAttributes( "", attrIDs );
				NamingEnumeration list = ((Attribute)attrs.getAll().next()).getAll();

				while (list.hasMoreElements())
				{
					NdsNetAddress ipAddr = (NdsNetAddress)list.nextElement();
					// Only addresses of type 9 are used. Bytes 2 through 5 are copied as unsigned
					// values, so the & 0xFF turns byte -64 into 192. If several addresses match,
					// the last one wins.
					if ( ipAddr.getType() == 9 )
					{
						b = ipAddr.getAddress();

						for( n = 0; n < 4; n++ )
						{
							ip[n] = (b[n+2] & 0xFF);
						}
					}
				}
			}
		}
		catch ( NamingException e )
		{
			e.printStackTrace();
			return null;
		}

		return ip;
	}
}
