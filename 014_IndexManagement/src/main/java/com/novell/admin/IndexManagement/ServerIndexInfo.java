package com.novell.admin.IndexManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is a helper class for the @ServerToIndexInfo class.
 * It reads the INDEXDEFINITION out of an ObjectEntry/s indexDefinition attribute/s.
 * Then it can return you the index with a name specified, or otherwise find indexes.
 * There can be a Vector of these objects for a vector of servers (See @ServerToIndexInfo)
 * But something that has more power is to keep a list of indexes for ALL of the servers
 * and ALL of the indexes. And that's the @TreeServerIndexInfo class.
 *
 *
 */

public class ServerIndexInfo
{
	ObjectEntry m_serverOE;
	Vector m_vecFlaimIndex;
	TaskContext m_taskContext;

public ServerIndexInfo(ObjectEntry serverOE,TaskContext tc)
{
	m_serverOE = serverOE;
	m_taskContext = tc;
}

/**
 * read thru this guys ObjectEntry's IndexDefinition Attributes
 * there could be more than one.
 */
public void loadIndexes()
{
	NDSNamespace namesp = ((NDSNamespace)m_serverOE.getObjectType().getNamespace());
	ValueList vl;
	FlaimIndex fi;
	// The vector is emptied on every call, so a reload replaces the old indexes instead of adding
	// to them.
	if (m_vecFlaimIndex == null)
	{
		m_vecFlaimIndex = new Vector();
	}
	m_vecFlaimIndex.removeAllElements();
	try
	{
		// A missing attribute leaves the list empty; an SPIException also leaves it empty, with no
		// error raised.
		ObjectAttribute oa = namesp.getDetails(m_serverOE).getAttribute("indexDefinition");
		if (oa !=null)
		{
			Enumeration values = oa.getValueComponents();
			while (values.hasMoreElements())
			{
				vl = (ValueList)values.nextElement();
				// Values that FlaimIndex.isValid rejects are skipped and never show up in lookups.
				if (FlaimIndex.isValid(vl))
					{
						fi = new FlaimIndex(vl,m_taskContext);
						m_vecFlaimIndex.add(fi);
					}
			}
		}
	}
	catch (SPIException spie)
	{
	}
}

/**
 * loop thru the vector, and return the element with the
 * name passed in.
 */
public FlaimIndex findByName(String IndexName)
{
	int i;
	FlaimIndex fi=null;
	// The indexes load lazily on first lookup; after that the cached vector is used until
	// loadIndexes() is called again.
	if(m_vecFlaimIndex == null)
		loadIndexes();
	if (m_vecFlaimIndex != null && m_vecFlaimIndex.size()>0)
	{
		for (i=0;i<m_vecFlaimIndex.size();i++)
		{
			fi = (FlaimIndex)m_vecFlaimIndex.elementAt(i);
			// Names are matched without regard to case, and the first match wins.
			if (fi.m_name.equalsIgnoreCase(IndexName))
				break;
		}
		// Reaching the end of the loop means no match, so the last element looked at is dropped
		// and null is returned.
		if (i == m_vecFlaimIndex.size())
			fi = null;
	}
	return (fi);
}

}
