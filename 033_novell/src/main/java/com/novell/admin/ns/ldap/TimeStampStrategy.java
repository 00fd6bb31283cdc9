/*
 * Builds and prints timestamps of three integers (seconds, replica number and event id), kept in a
 * ValueList in that order. The constructor's encoding picks the syntax tag and the printed form: 2
 * gives a GSER record with keys seconds, replica and event, and other values give
 * seconds#replica#event. Parsing accepts a three-item Vector or either text form, and createFacade
 * wraps the list in a TimeStampFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TimeStampFacade;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TimeStampStrategy extends ListStrategy
{
	public TimeStampStrategy(int encoding)
	{
		this.encoding = encoding;
	}
	
	public ValueComponent createValueComponent() 
	{
		ValueList vlist;
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_NDS_TIMESTAMP);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TIMESTAMP);
		
		// The default timestamp carries the current time in whole seconds since the epoch,
		// truncated by the division. Replica and event start at the integer syntax's default.
		Long seconds = new Long(new Date().getTime()/1000);
		try
		{
			vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(seconds));
		}
		catch(Exception e)
		{
			// If the integer syntax rejects the seconds value, the slot falls back to the default
			// integer, so the list still has three entries.
			vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		}
		
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		
		return vlist;
	}
	
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		Number seconds = null;
		Number replicaNumber = null;
		Number eventID = null;
		
		ValueList vlist;
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_NDS_TIMESTAMP);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TIMESTAMP);
		
		if(obj instanceof Vector)
		{
			Vector components = (Vector)obj;
			
			// Three items are required, but only Numbers are taken, in order: the first becomes
			// seconds, the second replica and the third event. Non-numbers are skipped and leave
			// the remaining slots null.
			if(components.size() != 3)
				throw new ComponentCreationException();
			
			synchronized(components)
			{
				Enumeration e = components.elements();
				Object component;
				while(e.hasMoreElements())
				{
					component = e.nextElement();
					if(component instanceof Number)
					{
						if(seconds == null)
							seconds = (Number)component;
						else 
						if(replicaNumber == null)
							replicaNumber = (Number)component;
						else
						{
							eventID = (Number)component;
							break;
						}
					}	
				}
			}
		}
		else
		if(obj instanceof String)
		{
			String str = (String)obj;
			
			if(str.charAt(0) == '{') // this is GSER format
			{
				GSERValue gvalue = new GSERValue(str);
				
				// Seconds is parsed as a Long, while replica and event are parsed as Integers.
				// Those two must therefore fit in 32 bits, or NumberFormatException is thrown.
				seconds = new Long((String)gvalue.get("seconds"));
				replicaNumber = new Integer((String)gvalue.get("replica"));
				eventID = new Integer((String)gvalue.get("event"));
			}
			else // this is the seconds#replica#event form
			{
				// For example, "100#2#15" gives seconds 100, replica 2 and event 15, the same
				// order toString writes.
				StringTokenizer tokens = new StringTokenizer((String)obj,"#");
				
				if(tokens.countTokens() != 3)
					throw new ComponentCreationException();
				
				seconds = new Long(tokens.nextToken());
				replicaNumber = new Integer(tokens.nextToken());
				eventID = new Integer(tokens.nextToken());
			}
		}
		else 
			throw new ComponentCreationException(); 
		
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(seconds));
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(replicaNumber));
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(eventID));
		
		return vlist;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return new TimeStampFacade((ValueList)comp);
	}
	
	public String toString(ValueComponent comp)
	{
		if(comp instanceof ValueList)
		{
			ValueList vlist = (ValueList)comp;
			
			if(encoding == 2)
			{
				// All three parts are numbers, so the GSER form needs no quoting.
				return "{ seconds " + vlist.getElementAt(0).toString() + 
					   ", replica " + vlist.getElementAt(1).toString() + 
					   ", event " + vlist.getElementAt(2).toString() + " }";
			}
			else
				return vlist.getElementAt(0).toString() + "#" +
					   vlist.getElementAt(1).toString() + "#" +
					   vlist.getElementAt(2).toString();
		}
		else 
			return comp.toString();
	}
	
	private int encoding;
}
