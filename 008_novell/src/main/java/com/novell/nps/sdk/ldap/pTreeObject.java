/*
 * A node of the directory tree holding a relative DN, a structural object class, attributes keyed
 * by lowercased name, child nodes keyed by lowercased DN, and a list of parent DN strings from
 * which getFullDN builds the full name. A new node gets four operational attributes: two UTC
 * timestamps, plus creator and modifier names set to "root", stored through addAttribute like any
 * other attribute. Lookups, deletes and presence checks lowercase their argument, so attribute
 * names and child DNs match without regard to case.
 */
package com.novell.nps.sdk.ldap;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

public class pTreeObject implements Serializable
{
	private String			dn = null;
	private String			structuralObjectClass;
	private Hashtable		attributes = new Hashtable(); 
	private Hashtable		children = new Hashtable();
	private String			creationTime = null;
	private String			modifyTime = null;
	private String			creatorsName = null;
	private String			modifiersName = null;

	private Vector			parents = new Vector();
	
	public pTreeObject()
	{
		addReadOnlyAttributes();
	}
	
	private void addReadOnlyAttributes()
	{
		setCreationTime();
		setModifyTime();
		setCreator("root");
		setModifier("root");
	}
	
	public void setCreationTime()
	{
		Date d = new Date();
		// Minute precision with a trailing Z, for example 202401311530Z. The time is formatted
		// in UTC.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		creationTime = df.format(d) + "Z"; 

		pTreeAttribute ctAttribute = new pTreeAttribute();
		ctAttribute.setName("creationTimeStamp");
		ctAttribute.setType("1.3.6.1.4.1.1466.115.121.1.3");		
		
		pTreeValue ctValue = new pTreeValue("1.3.6.1.4.1.1466.115.121.1.3", 
			creationTime, "creationTimeStamp");
		
		ctAttribute.addValue(ctValue);
		// Since addAttribute puts under the same lowercased key, each call replaces the earlier
		// creationTimeStamp attribute rather than adding a second value.
		addAttribute(ctAttribute);		
	}

	public void setModifyTime()
	{
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		modifyTime = df.format(d) + "Z"; 

		pTreeAttribute mtAttribute = new pTreeAttribute();
		mtAttribute.setName("modifyTimeStamp");
		mtAttribute.setType("1.3.6.1.4.1.1466.115.121.1.3");		
		
		pTreeValue mtValue = new pTreeValue("1.3.6.1.4.1.1466.115.121.1.3", 
			modifyTime, "modifyTimeStamp");
		
		mtAttribute.addValue(mtValue);
		addAttribute(mtAttribute);			
	}
	
	public void setCreator(String name)
	{
		// A null name leaves both the field and the attribute as they were.
		if (name == null) return;
		creatorsName = name;

		pTreeAttribute cnAttribute = new pTreeAttribute();
		cnAttribute.setName("creatorsName");
		cnAttribute.setType("1.3.6.1.4.1.1466.115.121.1.3");
		
		pTreeValue cnValue = new pTreeValue("1.3.6.1.4.1.1466.115.121.1.3", 
			creatorsName, "creatorsName");

		cnAttribute.addValue(cnValue);
		addAttribute(cnAttribute);					
	}
	
	public void setModifier(String name)
	{
		if (name == null) return;
		modifiersName = name;

		pTreeAttribute mnAttribute = new pTreeAttribute();
		mnAttribute.setName("modifiersName");
		mnAttribute.setType("1.3.6.1.4.1.1466.115.121.1.3");
		
		pTreeValue mnValue = new pTreeValue("1.3.6.1.4.1.1466.115.121.1.3", 
			modifiersName, "modifiersName");

		mnAttribute.addValue(mnValue);
		addAttribute(mnAttribute);					
	}			
	
	/**
	 * The copy shares the source's attributes table, so attribute changes on either show in both,
	 * while the parents vector is cloned so parent edits stay separate. Children start empty, and
	 * the timestamp and name fields stay null because addReadOnlyAttributes is not called, though
	 * the shared table still carries those attributes.
	 */
	public pTreeObject(pTreeObject o)
	{
		dn = o.getDN();
		structuralObjectClass = o.getStructuralObjectClass();
		attributes = o.getAttributes();
		parents = (Vector)o.getParents().clone();
	}
	
	public void setDN(String d)
	{
		dn = d;
	}
	
	public String getDN()
	{
		return dn;
	}
		
	public Hashtable getAttributes()
	{
		return attributes;
	}
	public void addAttribute(pTreeAttribute ta)
	{
		attributes.put(ta.getName().toLowerCase(),ta);
	}
	
	public pTreeAttribute getAttribute(String attr)
	{
		return (pTreeAttribute)attributes.get(attr.toLowerCase());
	}
	
	public void deleteAttribute(String attr)
	{
		attributes.remove(attr.toLowerCase());		
	}
	
	public void clearAttributes()
	{
		attributes.clear();
	}
	
	public Hashtable getChildren()
	{
		return children;
	}
	
	public void addChild(pTreeObject to)
	{
		children.put(to.getDN().toLowerCase(),to);
	}
	
	public pTreeObject getChild(String dn)
	{
		return (pTreeObject)children.get(dn.toLowerCase());
	}
	
	public void deleteChild(String dn)
	{
		children.remove(dn.toLowerCase());
	}
	
	/**
	 * Inserts at the front; getFullDN reads the vector from the end, so a parent added here lands
	 * last in the full DN.
	 */
	public void addParent(String p)
	{
		parents.add(0,p);
	}
	public void addParentEnd(String p)
	{
		parents.add(p);
	}
	
	public Vector getParents()
	{
		return parents;
	}
	
	public String getStructuralObjectClass()
	{
		return structuralObjectClass;
	}
	
	public void setStructuralObjectClass(String soc)
	{
		structuralObjectClass = soc;
	}
	
	/**
	 * Appends the parents after dn, last element first, skipping empty strings: dn "cn=a" with
	 * parents ["o=org", "", "ou=x"] gives "cn=a,ou=x,o=org".
	 */
	public String getFullDN()
	{
		String fdn = dn;
		for (int i = (parents.size() - 1);i>=0;i--)
		{
			String parent = (String)parents.elementAt(i);
			if (!parent.equals(""))
			{
				fdn += "," + (String)parents.elementAt(i);
			}
		}
		
		return fdn;
	}

	/**
	 * Returns the names in their stored case, not the lowercased keys, in the table's iteration
	 * order, which is unspecified.
	 */
	public String [] getAttributeNames()
	{
		String[] names;
		names = new String[attributes.size()];
		Iterator it = attributes.keySet().iterator();
		for (int i = 0; i < names.length; i++)
		{
			pTreeAttribute attribute = (pTreeAttribute)attributes.get(it.next());
			names[i] = attribute.getName();
		}
		
		return names;
	}

	/**
	 * Each entry is the child's own DN as set, not its lowercased key, again in unspecified order.
	 */
	public String[] getChildNames()
	{
		String[] names;
		names = new String[children.size()];
		Iterator it = children.keySet().iterator();
		for (int i = 0; i < names.length; i++)
		{
			pTreeObject child = (pTreeObject)children.get(it.next());
			names[i] = child.getDN();
		}
		
		return names;
	}
	
	public boolean isAttributePresent(String attribute)
	{
		pTreeAttribute ta = (pTreeAttribute)attributes.get(attribute.toLowerCase());
		if (ta == null) return false;
		
		return true;
	}
}
