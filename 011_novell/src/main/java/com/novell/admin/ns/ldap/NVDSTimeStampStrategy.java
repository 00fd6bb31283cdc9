/*
 * Builds and prints four-part timestamp values: a generalized time, a time count integer, a
 * replica name string and a change count integer. createValueComponent accepts a four-element
 * Vector in that order, a three-element Vector of seconds, replica and change count, a brace-form
 * GSER string, or a seconds#replica#count string. The two seconds-based forms are converted to
 * generalized time and get a time count of 0. toString emits the brace form with the same four
 * keys the brace parser reads, and createFacade wraps the list in TimeStampFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TimeStampFacade;

import java.util.StringTokenizer;
import java.util.Vector;

final class NVDSTimeStampStrategy extends ListStrategy
{

	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NVDS_TIMESTAMP);
		list.initList(LDAPSyntax.SYN_GENERALIZEDTIME.createValueComponent());
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException
	{
		String genTime = null;
		Number timeCount = null;
		String replicaName = null;
		Number changeCount = null;
		ValueList list = new ValueList(LDAPSyntax.SYN_NVDS_TIMESTAMP);
		if (paramObj instanceof Vector)
		{
			Vector compList = (Vector) paramObj;
			if (compList.size() == 4)
			{
				genTime = (String) compList.get(0);
				timeCount = (Number) compList.get(1);
				replicaName = (String) compList.get(2);
				changeCount = (Number) compList.get(3);
			}
			else if (compList.size() == 3)
			{
				// msToGeneralizedTime takes milliseconds, so seconds are scaled by 1000; for
				// example, 60 becomes 60000. The replica name comes from toString, so any object
				// type is accepted there.
				long seconds = ((Number) compList.get(0)).longValue();
				genTime = DateValue.msToGeneralizedTime(seconds * 1000);
				timeCount = new Integer(0);
				replicaName = compList.get(1).toString();
				changeCount = (Number) compList.get(2);
			}
			else
				throw new ComponentCreationException();
		}
		else
			if(paramObj instanceof String)
			{
				String str = ((String)paramObj).trim();
				// The first non-blank character selects the format: '{' means GSER, and anything
				// else is taken as the '#' form.
				if(str.charAt(0) == '{')
				{
					// format should be  { time "<generalized time>", timeCount <n>, replicaName "<name>", changeCount <n> }
					GSERValue gval = new GSERValue(str);
					genTime = (String)gval.get("time");
					// Each optional field is read in its own try block. A missing or non-numeric
					// value just stays null and is defaulted below, instead of failing the whole
					// value.
					try
					{
						timeCount = new Integer((String)gval.get("timeCount"));
					}
					catch(Exception e){}
					try
					{
						replicaName = (String)gval.get("replicaName");
					}
					catch(Exception e){}
					try
					{
						changeCount = new Integer((String)gval.get("changeCount"));
					}
					catch(Exception e){}
				}
				else
				{
					// format should be  tt#rrrrrrrr#ccccccc
					StringTokenizer st = new StringTokenizer((String)paramObj, "#");
					// Exactly three tokens are required. For example, 100#r1#5 gives 100000 ms,
					// replica r1 and change count 5. StringTokenizer skips empty tokens, so 100##5
					// counts as two tokens and is refused.
					if(st.countTokens() != 3)
						throw new ComponentCreationException();
					long seconds = (new Long(st.nextToken())).longValue();
					genTime = DateValue.msToGeneralizedTime(seconds * 1000);
					timeCount = new Integer(0);
					replicaName = st.nextToken();
					changeCount =  new Integer(st.nextToken());
				}
			}
			else
				throw new ComponentCreationException();
		// Parts that are still unset become 0 or the empty string so that all four slots are
		// filled.
		if (timeCount == null)
			timeCount = new Integer(0);
		if (replicaName == null)
			replicaName = "";
		if (changeCount == null)
			changeCount = new Integer(0);
		list.initList(LDAPSyntax.SYN_GENERALIZEDTIME.createValueComponent(genTime));
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(timeCount));
		list.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(replicaName));
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(changeCount));
		return list;
	}

	public Object createFacade(ValueComponent comp)
			throws IncompatibleComponentException
	{
		return new TimeStampFacade((ValueList) comp);
	}

	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList) vc;
			// getGeneralizedTime is used so that the time is printed as the same string form the
			// brace parser reads.
			return new StringBuffer("{ time \"").append(
					((DateValue) list.getElementAt(0)).getGeneralizedTime())
					.append("\"").append(", timeCount ").append(
							list.getElementAt(1).toString()).append(
							", replicaName \"").append(
							list.getElementAt(2).toString()).append("\"")
					.append(", changeCount ").append(
							list.getElementAt(3).toString()).append(" }")
					.toString();
		}
		else
		{
			return vc.toString();
		}
	}
}
