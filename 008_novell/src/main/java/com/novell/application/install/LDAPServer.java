/*
 * Finds an LDAP Server object in an NDS tree over JNDI and records three things: its host server's
 * distinguished name, its SSL port and the host name of that server. process drives the work. It
 * searches the tree at sURL and picks a host server, then calls getServerIP to read that server's
 * IP address and getHostName to turn the address into a name. The results are kept in fields that
 * the getters return, so they stay null until process has found values.
 */
package com.novell.application.install;

import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.net.NetInteger;
import com.novell.service.nds.net.NetNetAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LDAPServer
{

	public String getLDAPServerDN()
	{
		return sLDAPServerDN;
	}
	
	public String getLDAPServerPort()
	{
		return sLDAPServerPort;
	}
	
	public String getWebServerName()
	{
		return sWebServerName;
	}
	
	/**
	 * Returns null for a null address or when resolution throws UnknownHostException. For an IP
	 * literal, InetAddress does a reverse lookup and may hand back the literal itself if no name
	 * is found.
	 */
	public String getHostName(String sAddress)
	{
		String returnValue = null;
		
		if (sAddress != null)
		{
			try
			{	
				returnValue = InetAddress.getByName(sAddress).getHostName();
			}
			catch (UnknownHostException uhe)
			{
				// do nothing
			}
		}
		return returnValue;
	}
	
	/**
	 * Stops at the first LDAP Server object whose host server DN contains sTargetDN; otherwise the
	 * last host server seen wins. Fields are written only when a value was found, so results from
	 * an earlier call survive a call that finds nothing.
	 */
	public void process(String sURL, String sTargetDN)
	{
		NdsDistinguishedName tSDN = null;
		NetInteger tPort = null;
		
		try
		{
			Hashtable environment = new Hashtable();
			
			environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			environment.put (Context.PROVIDER_URL, sURL);
			
			DirContext ctx = new InitialDirContext(environment);
			SearchControls ctls = new SearchControls();	
			
			ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			
			NamingEnumeration ne = ctx.search("", "Object Class=LDAP Server", ctls);
			
			while  ((ne != null) && ne.hasMore())
			{
				SearchResult sr = (SearchResult)ne.next();
				
				Attributes oAttrs = ctx.getAttributes(sr.getName());
				
				if (oAttrs != null)
				{
					// keep the host server seen so far when this object has none
					NdsDistinguishedName sDN = tSDN;
					Attribute oAttr = oAttrs.get("LDAP Host Server");
					if (oAttr != null)
					{
						// When the attribute has several values, only the last one is kept.
						for (Enumeration list = oAttr.getAll(); list.hasMoreElements();)
							sDN = (NdsDistinguishedName)list.nextElement();
					}
					
					oAttr = oAttrs.get("LDAP SSL Port");
					if (oAttr != null)
					{
						// tPort is not reset for each object, so an object without this attribute
						// keeps the port read from an earlier one.
						for (Enumeration list = oAttr.getAll(); list.hasMoreElements();)
							tPort = (NetInteger)list.nextElement();
					}
					
					if (sDN != null)
					{
						String tTree = sDN.getDistinguishedName();
						// This is a substring test, not equality, so a target that is part of a
						// longer DN also matches.
						if (tTree.indexOf(sTargetDN) != -1)
						{
							tSDN = sDN;
							break;
						}
					}
					
					tSDN = sDN;
				}
			}
			
		}
		catch (NamingException nex)	
		{
			nwwaUtils.output("NWWA: NamingException exception: " +  nex);
			nex.printStackTrace();
		}
		
		// Runs even after a NamingException, using whatever the loop collected before the failure.
		if (tSDN != null)
		{
			sLDAPServerDN = tSDN.getDistinguishedName();
			String tDN = getServerIP(sURL, sLDAPServerDN);
			sWebServerName = getHostName(tDN);
		}
		
		if (tPort != null)
		{
			byte ldapPort[] = tPort.toByte();
			int num = 0;
			int value = 1;
			// Weights run 1, 256, 4096, 65536 for bytes 0, 1, 2, 3; bytes {124, 2} give 124 +
			// 2*256 = 636. Each byte is added as an unsigned value.
			for (int i = 0; i < ldapPort.length; i++, value = 1)
			{
				if (i > 0)
					value = 16;
				for (int j = i; j > 0; j--)
					value *= 16;
				num += (ldapPort[i] & 0xFF) * value;
			}
			sLDAPServerPort = String.valueOf(num);
		}		
	}
	
	/**
	 * Returns the first Network Address value of type 9 as dotted-decimal text, or null when there
	 * is none or the lookup fails.
	 */
	public String getServerIP(String sURL, String sDN)
	{
		String sTmp = null;
		
		try
		{
			Hashtable environment = new Hashtable();
			
			environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			environment.put(Context.PROVIDER_URL, sURL);
			
			DirContext ctx = new InitialDirContext(environment);
			
			Attributes oAttrs = ctx.getAttributes(sDN);
			
			if (oAttrs != null)
			{
				Attribute oAttr = oAttrs.get("Network Address");
				if (oAttr != null)
				{
					for (Enumeration list = oAttr.getAll(); list.hasMoreElements();)
					{
						NetNetAddress netAddr = (NetNetAddress)list.nextElement();
						
						if (netAddr.getType() == 9) // IP
						{
							byte[] b = netAddr.getAddress();	
							
							// bytes 2..5 hold the address octets, stored as signed bytes
							int IP[] = new int[4];
							// Adding 256 undoes sign extension, so a stored -64 becomes 192.
							IP[0] = b[2] >= 0 ? ((int)b[2]) : ((int)b[2] + 256);
							IP[1] = b[3] >= 0 ? ((int)b[3]) : ((int)b[3] + 256);
							IP[2] = b[4] >= 0 ? ((int)b[4]) : ((int)b[4] + 256);
							IP[3] = b[5] >= 0 ? ((int)b[5]) : ((int)b[5] + 256);
							sTmp = IP[0] + "." + IP[1] + "." + IP[2] + "." + IP[3];
							break;
						}
					}
				}
			}
			
		}
		catch (NamingException nex)	
		{
			nwwaUtils.output("NWWA: NamingException exception: " +  nex);
			nex.printStackTrace();
		}
		
		return sTmp;
	}
	
	/**
	 * Set only by process.
	 */
	private String sLDAPServerDN = null;
	private String sLDAPServerPort = null;
	private String sWebServerName = null;
}
