/*
 * Keeps an in-memory list of directory entries for one NWIDirEntries bean, and copies add, delete,
 * rename and move operations to the LDAP server over the bean's connection. The list is filled
 * either from an array of NWQueryResult objects or by a one-level search under the bean's search
 * base. A schema table built once from the server decides whether each attribute's values are
 * stored as String[] or as byte[][]. Each changing operation calls the server first, then updates
 * the local list, then notifies the bean through onAddition, onRemoval or onModification.
 * hasMoreElements, next and reset share one cursor.
 */
package com.novell.beans.NWIDirEntries;

import com.novell.beans.NWIDirQuery.NWQueryResult;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWCollection;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.NWSchema;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSchema;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class NWEntries implements NWCollection
{
	/**
	 * Holds NWEntry objects, either in the order they came from the query results or in the order
	 * the search returned them, with appended entries at the end.
	 */
	private Vector m_entries;
	private NWIDirEntries m_entriesBean;
	/**
	 * Maps an attribute name to its schema syntax string. Only attributes whose syntax is binary
	 * or integer are stored, so a missing name means isStringType will treat the attribute as
	 * text.
	 */
	private Hashtable attributesSchema;
	/**
	 * Cursor shared by next, hasMoreElements and reset: the index of the next entry that next will
	 * return.
	 */
	private int	m_currentIndex;
	static PropertyResourceBundle msgFil = NWIDirEntries.msgFil;

	/**
	 * objQueryRes must be an NWQueryResult array, because it is cast without a check. The schema
	 * is fetched before the loop because isStringType reads it for every field.
	 */
	NWEntries(Object objQueryRes, NWIDirEntries beanObject) throws NWBeanException
	{
		m_entries = null;
		attributesSchema = null;
		m_currentIndex = 0;

		if (beanObject == null)
			throw new NWBeanException(msgFil.getString("BEAN_OBJECT_NULL"));

		m_entriesBean = beanObject;

		m_entries = new Vector(0);
		m_currentIndex = 0;

		fetchSchema();

		String fields[] = m_entriesBean.getFields();
		NWQueryResult results[] = (NWQueryResult[])objQueryRes;

		for (int i = 0; i < results.length; i++)
		{
			String fullname = results[i].getFullName();
			String layout = results[i].getLayout();

			NWEntry tmpEntry = new NWEntry(fullname ,layout);

			for (int j = 0; j < fields.length; j++)
			{
				String attrName = fields[j];
				// Only the bean's configured fields are copied; a field with no values in the
				// result is left unset on the entry.
				java.util.Vector attrValue = results[i].getFieldValue(attrName);
				 
				if (attrValue != null)
				{
					// go through whole array
					if (isStringType(attrName))
					{
						// Each raw element is cast to String here or to byte[] below, following
						// the schema table, so the result's vector must hold the matching type.
						String[] values = new String[attrValue.size()];
						for (int k = 0; k < attrValue.size(); k++)
							values[k] = (String)attrValue.elementAt(k);
						tmpEntry.setFieldValue(attrName, values);
					}
					else
					{
						byte [][]values = new byte[attrValue.size()][];
						for (int k = 0; k < attrValue.size(); k++)
							values[k] = (byte [])attrValue.elementAt(k);
						tmpEntry.setFieldValue(attrName,values);
					}
				}
			}
			tmpEntry.setBaseCollectionObject(this);
			// Runs after every setFieldValue call. addElement later sends only the fields for
			// which hasChanged is true, so the values loaded here are reset before the entry joins
			// the list.
			tmpEntry.makeChangedFieldsZero();
			m_entries.addElement(tmpEntry);
		}
	}

	/**
	 * Builds the list from the server: the schema is loaded first so that refresh can type each
	 * returned attribute.
	 */
	NWEntries(NWIDirEntries beanObject) throws NWBeanException
	{
		m_entries = null;
		attributesSchema = null;
		m_currentIndex = 0;

		if (beanObject == null)
			throw new NWBeanException(msgFil.getString("BEAN_OBJECT_NULL"));

		m_currentIndex = 0;
		m_entriesBean = beanObject;
		fetchSchema();
		refresh();
	}

	/**
	 * Package helper that turns a missing connection into an NWBeanException rather than returning
	 * null.
	 */
	LDAPConnection getConnection() throws NWBeanException
	{
		if (m_entriesBean.getConnection() == null)
			throw new NWBeanException(msgFil.getString("NO_CONNECTION"));

		return( (LDAPConnection)m_entriesBean.getConnection());
	}

	void fetchSchema() throws NWLDAPException, NWBeanException
	{
		// The table is assigned before the server call, so after the first run, even one where the
		// fetch threw, later calls return here without fetching again.
		if (attributesSchema != null)
			return;

		attributesSchema = new Hashtable();

		LDAPSchema ld = null;

		try
		{
			LDAPConnection ldc = m_entriesBean.getConnection();

			if (ldc == null)
				throw new NWBeanException(msgFil.getString("NO_CONNECTION"));

			ld = ldc.fetchSchema(ldc.getSchemaDN());
		}
		catch (LDAPException e)
		{
			throw new NWLDAPException(e.toString());
		}

		if (ld != null)
		{
			// Attributes that have no syntax or no names are skipped. An attribute with several
			// names is stored once under each name, so any of its names finds it.
			Enumeration attributesEnum = ld.getAttributeSchemas();
			LDAPAttributeSchema attrSchema = null;
			while (attributesEnum.hasMoreElements())
			{
				attrSchema = (LDAPAttributeSchema) attributesEnum.nextElement();
				String[] attrSchemaNames = attrSchema.getNames();
				String syntaxStr = attrSchema.getSyntaxString();
				if ( (syntaxStr == null) || (attrSchemaNames == null))
					continue;
				// What gets stored is the form returned by NWSchema.getSchemaString, not the raw
				// syntax string from the server.
				syntaxStr = NWSchema.getSchemaString(syntaxStr);
				if ( ( (syntaxStr).equalsIgnoreCase(NWSchema.binaryString))
				    || ( (syntaxStr).equalsIgnoreCase(NWSchema.intString)))
					for (int counter = 0; counter < attrSchemaNames.length; counter++)
						attributesSchema.put(attrSchemaNames[counter], syntaxStr);
			}
		}

	}

	boolean isStringType(String attrName) throws NWLDAPException, NWBeanException
	{
		// look up the attribute's syntax in the cached schema table
		if (attributesSchema == null)
			fetchSchema();

		// An unknown attribute name counts as a string attribute, so its values are read and
		// written as String arrays.
		Object obj = attributesSchema.get(attrName);
		String strValue = null;
		if (obj == null)
			return true; // assume string type
		strValue = obj.toString();
		// Drops everything from the first brace on, so a syntax such as "abc{32}" is compared as
		// "abc".
		if (strValue.indexOf('{') != -1)
			strValue = strValue.substring(0, strValue.indexOf('{'));

		// Only the binary and integer syntaxes return false. Every other branch below, and the
		// fallthrough, returns true.
		if ( (strValue).equalsIgnoreCase(NWSchema.binaryString))
			return false;
		if ( (strValue).equalsIgnoreCase(NWSchema.intString))
			return false;

		if ( (strValue).equalsIgnoreCase(NWSchema.dnString))
			return true;
		if ( (strValue).equalsIgnoreCase(NWSchema.telephoneString))
			return true;
		if ( (strValue).equalsIgnoreCase(NWSchema.cesString))
			return true;
		if ( (strValue).equalsIgnoreCase(NWSchema.cisString))
			return true;
		if ( (strValue).equalsIgnoreCase(NWSchema.facsimileTelephoneString))
			return true;
		if ( (strValue).equalsIgnoreCase(NWSchema.unknownString))
			return true;
		return true;
	}

	boolean isAttrSupported(String attrName) throws NWBeanException
	{
		if (attributesSchema == null)
			fetchSchema();
		// True only for names that fetchSchema recorded, which are the binary and integer
		// attributes.
		String value = (String) attributesSchema.get(attrName);
		if (value == null)
			return false;
		else
			return true;
	}

	//implementation of public methods

	public int getCount()
	{
		if (m_entries.isEmpty())
			return 0;
		return m_entries.size();
	}

    public boolean hasMoreElements()
    {
		// Once the cursor passes the end, this rewinds it to 0 and returns false, so a new
		// enumeration can start without calling reset.
		if ( (m_entries.size() > 0) && (m_currentIndex < m_entries.size()))
			return true;
		else
		{
			m_currentIndex = 0;
			return false;
		}
	}

    public Object nextElement()
    {
		return (Object) next();
	}

    /**
     * Returns the entry at the cursor and moves the cursor forward by one. It returns null when
     * the list is empty or the cursor has passed the end, and it does not rewind the cursor
     * itself.
     */
    public NWEntry next()
    {
		if (m_entries.size() == 0)
			return null;

		if (m_currentIndex < m_entries.size())
		{
			m_currentIndex++;
			return (NWEntry) m_entries.elementAt(m_currentIndex - 1);
		}
		else
			return null;
	}

    /**
     * Both the argument and each stored name are normalized through ResourceComponents.getFullName
     * and compared ignoring case. The first match wins, and null means no entry matched.
     */
    public NWEntry getElement(String name) throws NWBeanException
    {
		if ( (name == null) || (name.equalsIgnoreCase("")))
			throw new NWBeanException(msgFil.getString("INVALID_INDEX"));

		if (m_entries.size() == 0)
			return null;

		/**
                 * in this function we will scroll through the list of our entries
                 * till we find a fullname which matches with the name we
                 * are interested in
                 */
		ResourceComponents resComp = new ResourceComponents(name);
		String matchFullName1 = resComp.getFullName();
		String matchFullName2 = null;
		for (int i = 0; i < m_entries.size(); i++)
		{
			NWEntry tmp = (NWEntry) m_entries.elementAt(i);
			resComp = new ResourceComponents(tmp.getFullName());
			matchFullName2 = resComp.getFullName();
			/**
			 * we need a fullname for this entry
			 */
			if (!matchFullName2.equalsIgnoreCase(matchFullName1))
				continue;
			return tmp;
		}
		return null;
	}

	/**
	 * An index out of range gives null here, while removeElement(int) throws for the same index.
	 */
	public NWEntry getElement(int index)
	{
		if (m_entries.size() == 0)
			return null;

		if ( (index >= 0) && (index < m_entries.size()))
			return (NWEntry) m_entries.elementAt(index);
		else
			return null;
	}

	/**
	 * Creates aElement on the server under the DN taken from its full name. It then adds the entry
	 * to the local list and fires onAddition. The entry's server part must match the bean's own
	 * server, compared ignoring case.
	 */
	public NWEntry addElement(NWEntry aElement) throws NWBeanException, NWLDAPException
	{
		if (aElement == null)
			throw new NWBeanException(msgFil.getString("ADD_NULL_ENTRY"));

		/* first check whether we have the right authentication server */
		/*
		 * for that we have to check the servername of present bean and aElement
		 */
		ResourceComponents RC = new ResourceComponents(aElement.getFullName());
		String newEntryFullName = RC.getFullName();
		String newAuthServer = RC.getServerFromFullName(newEntryFullName);
		String oldAuthServer;

		/* get the name of the present Bean */
		String myName = m_entriesBean.getFullName();

		oldAuthServer = m_entriesBean.getServerFromFullName(myName);

		/* the new entry must be on the same server as this bean */
		if (!newAuthServer.equalsIgnoreCase(oldAuthServer))
			throw new NWBeanException(msgFil.getString("SAME_AUTH_SERVERNAME"));

		String newTopDN;

		newTopDN = RC.getSearchBaseFromFullName(newEntryFullName);

		boolean isChanged = false;
		Object tmpFldValue = null;
		Object key = null;
		String attrName = null;
		LDAPAttributeSet ldapSet = new LDAPAttributeSet();
		LDAPAttribute ldapAttr = null;
		// Only fields marked as changed are sent, so an entry whose changed marks are all cleared
		// is added with no attributes from its field table.
		Hashtable fldsHT = aElement.getEntryFields();

		Enumeration fldsEnum = fldsHT.keys();
		while (fldsEnum.hasMoreElements())
		{
			tmpFldValue = null;
			key = fldsEnum.nextElement();
			tmpFldValue = fldsHT.get(key);
			attrName = (String) key;
			isChanged = aElement.hasChanged(attrName);

			if (!isChanged)
				continue;

			if (isStringType(attrName))
			{
				String[] strValues = (String[]) tmpFldValue;
				ldapAttr = new LDAPAttribute(attrName, strValues);
			}
			else
			{
				// The attribute is built from the first value and the rest are added one by one,
				// so a binary field must hold at least one value.
				byte[][] byteArrs = (byte[][]) tmpFldValue;
				// create the attribute with the first value, then add the rest
				ldapAttr = new LDAPAttribute(attrName, byteArrs[0]);
				if (byteArrs.length <= 1)
					; // do nothing
				else
				{
					for (int i = 1; i < byteArrs.length; i++)
						ldapAttr.addValue(byteArrs[i]);
				}
			}
			ldapSet.add(ldapAttr);
		}

		LDAPEntry toBeAdded = new LDAPEntry(newTopDN, ldapSet);
		try
		{
			// The local list and the event are touched only after the server add succeeds. An
			// LDAPException leaves the list unchanged and is rethrown as NWLDAPException.
			LDAPConnection ldc = m_entriesBean.getConnection();


			// first add the entry
			ldc.add(toBeAdded);
			aElement.makeChangedFieldsZero();
		}
		catch (LDAPException e)
		{
			throw new NWLDAPException(e.toString());
		}

		aElement.setBaseCollectionObject(this);
		m_entries.addElement(aElement);

		// Now Fire the Notification
		NWIDirEntriesEvent e = new NWIDirEntriesEvent(m_entriesBean, aElement);
		m_entriesBean.onAddition(e);

		return aElement;
	}

	/**
	 * A name starting with the LDAP prefix is matched as a full name. Any other name is a short
	 * name, matched only among entries that sit directly under the bean's search base. Both paths
	 * delete through removeElement(int).
	 */
	public void removeElement(String name) throws NWBeanException, NWLDAPException
	{
		if ( (name == null) || (name.equals("")))
			throw new NWBeanException(msgFil.getString("REM_NAME_NULL"));

		if ( ( (name.toLowerCase()).startsWith(msgFil.getString("LDAP_WITHOUT_SLASH"))))
		{
			int index = -1;
			ResourceComponents resComp = null;
			String rcFullName = null;
			resComp = new ResourceComponents(name);
			rcFullName = resComp.getFullName();
			for (int i = 0; i < m_entries.size(); i++)
			{
				NWEntry tmp = (NWEntry) m_entries.elementAt(i);
				resComp = new ResourceComponents(tmp.getFullName());
				String fullname = resComp.getFullName();
				if (!fullname.equalsIgnoreCase(rcFullName))
					continue;
				index = i;
				break;
			}
			if (index == -1)
				throw new NWBeanException(msgFil.getString("REM_NAME_NOTFOUND"));
			removeElement(index);
		}
		else
		{
			int index = -1;
			ResourceComponents resComp = null;
			String rcFullName = null;
			String defaultDN = m_entriesBean.getSearchBase();
			String parentDN = null;
			for (int i = 0; i < m_entries.size(); i++)
			{
				NWEntry tmp = (NWEntry) m_entries.elementAt(i);
				if (tmp.getShortName().equalsIgnoreCase(name))
				{
					resComp = new ResourceComponents(tmp.getFullName());
					rcFullName = resComp.getFullName();
					parentDN = resComp.getSearchBaseFromFullName(rcFullName);
					// Drops the first relative name to get the parent DN: "cn=a,ou=b,o=c" becomes
					// "ou=b,o=c", which must equal the bean's search base ignoring case.
					parentDN = parentDN.substring(parentDN.indexOf(",") + 1);
					if (parentDN.equalsIgnoreCase(defaultDN))
					{
						index = i;
						break;
					}
				}
			}
			if (index == -1)
				throw new NWBeanException(msgFil.getString("REM_NAME_NOTFOUND"));
			removeElement(index);
		}
	}

	/**
	 * The server delete comes first. If it fails, the entry stays in the list and the LDAP result
	 * code is carried into the NWLDAPException.
	 */
	public void removeElement(int index) throws NWBeanException, NWLDAPException
	{
		if ( (index < 0) || (index >= m_entries.size()))
			throw new NWBeanException(msgFil.getString("BAD_INDEX"));

		NWEntry tmpRem = (NWEntry)m_entries.elementAt(index);
		String fullname = tmpRem.getFullName();

							/* get the search base for above entry */
		String searchBase = null;
		ResourceComponents RC = new ResourceComponents(tmpRem.getFullName());
		searchBase = RC.getSearchBaseFromFullName(fullname);

		try
		{
			LDAPConnection ldc = m_entriesBean.getConnection();
			ldc.delete(searchBase);
		}
		catch (LDAPException e)
		{
			throw new NWLDAPException(e.toString(), e.getResultCode());
		}

		m_entries.removeElementAt(index);
		// The cursor goes back to 0 after a removal because the indexes of the later entries shift
		// down by one.
		reset();

		NWIDirEntriesEvent e = new NWIDirEntriesEvent(m_entriesBean,tmpRem);
		m_entriesBean.onRemoval(e);
	}

	/**
	 * oldShortName may be a short name or a full name. newShortName must not be a full name, and
	 * it is passed unchanged to the server as the new relative DN, with the old relative name
	 * removed.
	 */
	public NWEntry renameElement(String oldShortName, String newShortName) throws NWBeanException, NWLDAPException
	{
		String oldFullName = null;

		if ( (oldShortName == null) || ("".equals(oldShortName)))
			throw new NWBeanException(msgFil.getString("OLD_SHORTNAME_NULL"));

		if ( (newShortName == null) || ("".equals(newShortName)))
			throw new NWBeanException(msgFil.getString("NEW_SHORTNAME_NULL"));

		if ( ( (newShortName.toLowerCase()).startsWith(msgFil.getString("LDAP_WITHOUT_SLASH"))))
			throw new NWBeanException(msgFil.getString("RENAME_NEWNAME_SHDSHORT"));

		NWEntry anEntry = null;
		if ( ( (oldShortName.toLowerCase()).startsWith(msgFil.getString("LDAP_WITHOUT_SLASH"))))
		{
			/* full name has been passed */
			ResourceComponents RC = new ResourceComponents(oldShortName);
			oldFullName = RC.getFullName();
			for (int i = 0; i < m_entries.size(); i++)
			{
				NWEntry tmp = (NWEntry) m_entries.elementAt(i);
				if (oldFullName.equalsIgnoreCase(new ResourceComponents(tmp.getFullName()).getFullName()))
				{
					anEntry = tmp;
					break;
				}
			}
		}
		else
		{
			/*
			 * short name has been passed
			 */
			for (int i = 0; i < m_entries.size(); i++)
			{
				// anEntry takes each element in turn, but oldFullName stays null unless a match
				// breaks the loop, and that null is what the not-found check below tests.
				anEntry = (NWEntry) m_entries.elementAt(i);
				if (oldShortName.equalsIgnoreCase(anEntry.getShortName()))
				{
					oldFullName = anEntry.getFullName();
					break;
				}
			}
		}

		if (oldFullName == null)
			throw new NWBeanException(msgFil.getString("RENAME_NOT_FOUND"));

		/* find the old searchbase */
		ResourceComponents RC = new ResourceComponents(oldFullName);

		String oldName = RC.getFullName();
		// From here on, oldFullName holds the entry's DN rather than its full name.
		oldFullName = RC.getSearchBaseFromFullName(oldName);

		String newName = newShortName;
		try
		{
			LDAPConnection ldc = m_entriesBean.getConnection();
			ldc.rename(oldFullName, newName, true);
		}
		catch (LDAPException e)
		{
			throw new NWLDAPException(e.toString());
		}

		/* get the present name section*/

		String newFullName = null;
		String newSearchBase = newName;

		String nameSection = RC.getServerFromFullName(oldName);

		// Builds the new DN by keeping every relative name of the old DN after the first. With old
		// "cn=a,ou=b,o=c" and new "cn=z", the result is "cn=z,ou=b,o=c".
		StringTokenizer tokenizedStr = new StringTokenizer(oldFullName, ",");
		tokenizedStr.nextToken();
		while (tokenizedStr.hasMoreTokens())
		{
			newSearchBase = newSearchBase + ",";
			newSearchBase = newSearchBase + tokenizedStr.nextToken();
		}

		String newTopDN = newSearchBase;

		// Rebuilds the full name from the old entry's server part and the new DN converted to
		// slash form.
		newFullName = msgFil.getString("LDAP_WITH_SLASH") + nameSection + "/" + RC.CommaToSlashFormat(newTopDN);

		/* change the name in the entry that you have */

		if (anEntry != null)
			anEntry.setFullName(newFullName);
		/* fire the notification */

		NWIDirEntriesEvent e = new NWIDirEntriesEvent(m_entriesBean, anEntry);
		m_entriesBean.onModification(e);

		return anEntry;
	}

	/**
	 * Both arguments must be full names on the same server, and that server must also be the
	 * bean's. The server rename moves the entry under the parent in the new DN and renames it to
	 * the new first relative name.
	 */
	public NWEntry moveElement(String oldFullName, String newFullName) throws NWBeanException, NWLDAPException
	{
		if ( (oldFullName == null) || ("".equals(oldFullName)))
			throw new NWBeanException(msgFil.getString("OLD_FULLNAME_NULL"));

		if ( (newFullName == null) || ("".equals(newFullName)))
			throw new NWBeanException(msgFil.getString("NEW_FULLNAME_NULL"));

		if (! (oldFullName.toLowerCase()).startsWith(msgFil.getString("LDAP_WITHOUT_SLASH")))
			throw new NWBeanException(msgFil.getString("MOVE_NEWOLDNAME_SHDFULL"));

		if (! (newFullName.toLowerCase()).startsWith(msgFil.getString("LDAP_WITHOUT_SLASH")))
			throw new NWBeanException(msgFil.getString("MOVE_NEWOLDNAME_SHDFULL"));

		ResourceComponents tmpRC = new ResourceComponents(oldFullName);
		ResourceComponents tmpRC1 = new ResourceComponents(newFullName);

		String oldName = tmpRC.getFullName();
		String newName = tmpRC1.getFullName();

		String oldServerName = tmpRC.getServerFromFullName(oldName);
		String newServerName = tmpRC1.getServerFromFullName(newName);
		String myServerName = m_entriesBean.getServerFromFullName(m_entriesBean.getFullName());

		if (!oldServerName.equalsIgnoreCase(newServerName))
			throw new NWBeanException(msgFil.getString("SAME_SERVERNAME"));

		if (!oldServerName.equalsIgnoreCase(myServerName))
			throw new NWBeanException(msgFil.getString("SAME_AUTH_SERVERNAME"));

		oldName = tmpRC.getSearchBaseFromFullName(oldName);
		newName = tmpRC1.getSearchBaseFromFullName(newName);

		String string = null;
		// The local entry is found by comparing the first relative name of the old DN with each
		// short name using equals, so the case must match exactly.
		StringTokenizer tokenizedStr = new StringTokenizer(oldName, ",");
		string = tokenizedStr.nextToken();

		NWEntry anEntry = null;
		for (int i = 0; i < m_entries.size(); i++)
		{
			NWEntry tmp = (NWEntry) m_entries.elementAt(i);
			if (string.equals(tmp.getShortName()))
			{
				anEntry = tmp;
				break;
			}
		}
		if (anEntry == null)
			throw new NWBeanException(msgFil.getString("REM_NAME_NOTFOUND"));

		int tokens = 0;
		String newSuperior = "";
		tokenizedStr = new StringTokenizer(newName, ",");
		tokens = tokenizedStr.countTokens();

		// Splits the new DN: "cn=z,ou=q,o=c" gives the new relative name "cn=z" and the new
		// superior "ou=q,o=c". With one token the superior stays empty.
		String newDN = null;
		for (int i = 0; i < tokens; i++)
			if (i == 0)
				newDN = tokenizedStr.nextToken();
			else
				if (i == 1)
			{
				newSuperior = newSuperior + tokenizedStr.nextToken();
			}
			else
			{
				newSuperior = newSuperior + ",";
				newSuperior = newSuperior + tokenizedStr.nextToken();
			}

		try
		{
			LDAPConnection ldc = m_entriesBean.getConnection();
			ldc.rename(oldName, newDN, newSuperior, true);
		}
		catch (LDAPException e)
		{
			throw new NWLDAPException(e.toString());
		}

		// The stored full name becomes the normalized new name, and the onModification event
		// carries the same entry object.
		if (anEntry != null)
			anEntry.setFullName(tmpRC1.getFullName());
		NWIDirEntriesEvent e = new NWIDirEntriesEvent(m_entriesBean, anEntry);
		m_entriesBean.onModification(e);
		return anEntry;
	}

	public void reset()
	{
		m_currentIndex = 0;
	}

	/**
	 * Replaces the list with the children one level below the bean's search base. It requests only
	 * the bean's fields, under its time and result limits.
	 */
	public void refresh() throws NWBeanException, NWLDAPException
	{
		m_entries = new Vector(0);
 																									
		LDAPSearchConstraints lsc = new LDAPSearchConstraints();
		lsc.setTimeLimit(m_entriesBean.getTimeLimit());
		lsc.setMaxResults(m_entriesBean.getMaxResults());

		LDAPSearchResults lsr = null;
		try
		{
			LDAPConnection ldc = m_entriesBean.getConnection();

			lsr = ldc.search(m_entriesBean.getSearchBase(), LDAPConnection.SCOPE_ONE, "(objectClass=*)", m_entriesBean.getFields(), false, lsc);

			LDAPEntry entry = null;
			LDAPAttributeSet fetchedSet = null;
			Iterator attrsIter = null;
			while (lsr.hasMore())
			{
				entry = (LDAPEntry) lsr.next();
				String dn = entry.getDN();
				String fullname = null;

				ResourceComponents rc = null ;
				rc = new ResourceComponents();
				// The full name joins the LDAP prefix, the bean's server part and the entry DN
				// converted to slash form.
				fullname = (msgFil.getString("LDAP_WITH_SLASH")) + m_entriesBean.getServerFromFullName(m_entriesBean.getFullName()) +
					"/" + rc.CommaToSlashFormat(dn);

				LDAPAttribute attr = entry.getAttribute("objectClass");
				Enumeration values1 = attr.getStringValues();

				// The layout string joins all objectClass values with commas, for example
				// "top,person". An entry with no objectClass values stops the refresh with
				// NO_LAYOUT.
				String value1 = null;
				while (values1.hasMoreElements())
				{
					if (value1 == null)
						value1 = (String) values1.nextElement();
					else
						value1 = value1 + "," + (String) values1.nextElement();
				}

				if ( value1 == null)
					throw new NWBeanException(msgFil.getString("NO_LAYOUT"));

				NWEntry tmp = new NWEntry(fullname , value1);

				fetchedSet = entry.getAttributeSet();
				attrsIter = fetchedSet.iterator();

				LDAPAttribute fetchedAttr = null;
				while (attrsIter.hasNext())
				{
					fetchedAttr = (LDAPAttribute) attrsIter.next();
					int numFetchedVals = fetchedAttr.size();
					String attrName = fetchedAttr.getName();

					if ( (isStringType(attrName)))
					{
						//getAllField String Values
						Enumeration valuesEnum = fetchedAttr.getStringValues();
						// The arrays are sized from the attribute's value count, and the
						// enumeration fills them in order.
						String values[] = new String[numFetchedVals];
						int counter = 0;
						while (valuesEnum.hasMoreElements())
							values[counter++] = (String)valuesEnum.nextElement();
						tmp.setFieldValue(attrName, values);
					}
					else
					{
						byte[][] values = new byte[numFetchedVals][];
						Enumeration valuesEnum = fetchedAttr.getByteValues();

						int counter = 0;
						while (valuesEnum.hasMoreElements())
							values[counter++] = (byte[])valuesEnum.nextElement();
						tmp.setFieldValue(attrName, values);
					}

				}
				/* so we have now got all the values we are interested in */

				tmp.setBaseCollectionObject(this);
				// Clears the changed marks after loading, the same as the query-result constructor
				// does.
				tmp.makeChangedFieldsZero();

				m_entries.addElement(tmp);
			}
		}
		catch (LDAPException e)
		{
			// When the size or time limit is hit, the entries already added stay in the list and
			// no error is raised. Any other LDAP failure is rethrown.
			if ( (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) ||
			    (e.getResultCode() == LDAPException.TIME_LIMIT_EXCEEDED))
				return;
			throw new NWLDAPException(e.toString());
		}


		return;

	}

	/**
	 * Package access to the owning bean for code that holds this collection.
	 */
	NWIDirEntries getBeanObject()
	{
		return m_entriesBean;
	}
}
