package com.novell.admin.nmas;

import com.novell.plugin.imanutil.StringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A security label with its secrecy and integrity categories, read from
 * and written to GAMS through a GamsBroker.
 */
public class LabelObject
{

	// label states
	public static final int STATE_NONE = 0;
	/**
	 * Only NEW and RENAMED change what save() writes.
	 */
	public static final int STATE_RENAMED = 1;
	public static final int STATE_NEW = 2;
	public static final int STATE_DELETED = 3;
	public static final int STATE_MODIFIED = 4;

	// the label name
	private String m_securityLabel;
	// the previous name, used when the label is renamed
	private String m_oldName;
	// wraps all GAMS calls
	private GamsBroker m_gamsBroker;
	// categories assigned to the label
	private List m_UsedSecrecyCategories;
	private List m_UsedIntegrityCategories;
	// defined categories not assigned to the label
	private List AvailableSecrecyCategories;
	private List AvailableIntegrityCategories;
	// the state of the label, used to decide what is written on save
	private int m_state;

	/**
	 * @param gamsBroker GamsBroker the connection to GAMs for creating and renaming HRLs
	 * @param securityLabel String the name of the HRL
	 */
	LabelObject(GamsBroker gamsBroker, String securityLabel)
	{
		this(gamsBroker, securityLabel, STATE_NONE);
	}

	/**
	 * @param gamsBroker GamsBroker the connection to GAMs for creating and renaming HRLs
	 * @param securityLabel String the name of the HRL
	 * @param state int the current state of the HRL
	 */
	LabelObject(GamsBroker gamsBroker, String securityLabel, int state)
	{
		setSecurityLabel(securityLabel);
		setState(state);
		setGamsBroker(gamsBroker);
		setOldName("");
		setAvailableIntegrityCategories(new ArrayList(0));
		setAvailableSecrecyCategories(new ArrayList(0));
		setUsedIntegrityCategories(new ArrayList(0));
		setUsedSecrecyCategories(new ArrayList(0));
		readLabelCategories();
	}

	public final void setAvailableIntegrityCategories(List value)
	{
		AvailableIntegrityCategories = new ArrayList(value);
	}

	public final void setAvailableSecrecyCategories(List value)
	{
		AvailableSecrecyCategories = new ArrayList(value);
	}

	public final void setUsedIntegrityCategories(List value)
	{
		m_UsedIntegrityCategories = new ArrayList(value);
	}

	public final void setUsedSecrecyCategories(List value)
	{
		m_UsedSecrecyCategories = new ArrayList(value);
	}

	private void readLabelCategories()
	{
		// Only a label that already exists (STATE_NONE) has assigned categories to read. Other
		// states start with empty used lists.
		if (0 == getState())
		{
			// Secrecy comes from classes 2 and 6, integrity from classes 3 and 7. The same pairs
			// are used when the lists are rebuilt below.
			readHRLCategories(m_UsedSecrecyCategories, 2);
			readHRLCategories(m_UsedSecrecyCategories, 6);
			readHRLCategories(m_UsedIntegrityCategories, 3);
			readHRLCategories(m_UsedIntegrityCategories, 7);
		}

		readAllDefinedCategories(AvailableSecrecyCategories, 2);
		readAllDefinedCategories(AvailableSecrecyCategories, 6);
		// Available means defined minus used. removeAll depends on CategoryListNode equality.
		AvailableSecrecyCategories.removeAll(getUsedSecrecyCategories());
		readAllDefinedCategories(AvailableIntegrityCategories, 3);
		readAllDefinedCategories(AvailableIntegrityCategories, 7);
		AvailableIntegrityCategories.removeAll(getUsedIntegrityCategories());
	}

	/**
	 * Adds the categories of the given HRL class that are assigned to this
	 * label to the given list.
	 *
	 * @param categories the list that gets populated here
	 * @param hrlClass is the class of HRL we are looking for.
	 */
	private void readHRLCategories(List categories, int hrlClass)
	{
		// Direction 0 with showEmptyDirectories false, so the value returned with the final cookie
		// is dropped.
		StringList hrlCats = getGamsBroker().getHRLDefinition(getSecurityLabel(), 0, hrlClass, false);
		for (int i = 0; i < hrlCats.size(); i++)
		{
			categories.add(new CategoryListNode(hrlCats.getString(i), 0));
		}
	}

	private void readAllDefinedCategories(List categories, int hrlClass)
	{
		List HRLs = (List)getGamsBroker().scanHRLs(hrlClass);
		for (int i = 0; i < HRLs.size(); i++)
		{
			categories.add(new CategoryListNode((String)HRLs.get(i), 0));
		}
	}

	/**
	 * Two LabelObjects are equal when this label is unchanged, both have the
	 * same name and both have the same secrecy and integrity categories in
	 * the same order.
	 */
	public boolean equals(Object value)
	{
		// Only this object's state is checked, so a.equals(b) and b.equals(a) can differ. The
		// category order must match.
		boolean foundSimilar = true;
		if (value instanceof LabelObject)
		{
			LabelObject newObj = (LabelObject)value;
			// a changed label or a different name is never equal
			if (STATE_NONE != getState() || !getSecurityLabel().equals(newObj.getLabelName()))
				foundSimilar = false;
			// compare Secrecy categories
			Enumeration thisSecrecies = Collections.enumeration(getUsedSecrecyCategories());
			Enumeration someSecrecies = Collections.enumeration(newObj.getUsedSecrecyCategories());
			while (foundSimilar && thisSecrecies.hasMoreElements() && someSecrecies.hasMoreElements())
			{
				if (!(thisSecrecies.nextElement().equals(someSecrecies.nextElement())))
					foundSimilar = false;
			}
			// if either list has values remaining the lists differ
			if (foundSimilar && (thisSecrecies.hasMoreElements() || someSecrecies.hasMoreElements()))
				foundSimilar = false;
			// compare Integrity categories
			Enumeration thisIntegrities = Collections.enumeration(getUsedIntegrityCategories());
			Enumeration someIntegrities = Collections.enumeration(newObj.getUsedIntegrityCategories());
			while (foundSimilar && thisIntegrities.hasMoreElements() && someIntegrities.hasMoreElements())
			{
				if (!(thisIntegrities.nextElement().equals(someIntegrities.nextElement())))
					foundSimilar = false;
			}
			if (foundSimilar && (thisIntegrities.hasMoreElements() || someIntegrities.hasMoreElements()))
				foundSimilar = false;
		}
		else
		{
			foundSimilar = false;
		}
		return foundSimilar;
	}

	protected String getLabelName()
	{
		return getSecurityLabel();
	}

	protected void setLabelName(String value)
	{
		// The old name is kept from the first rename, so it still names the label stored in GAMS.
		// A NEW label stays NEW, so save() defines it under its latest name.
		if (STATE_RENAMED != getState() && STATE_NEW != getState())
		{
			setOldName(getSecurityLabel()); //only want to set the old name if it has not been previously set

			setState(STATE_RENAMED); // we are renaming this one
		}
		setSecurityLabel(value); // this gets updated to the new name
	}

	protected List getAvailableIntegrityCategories()
	{
		return new ArrayList(AvailableIntegrityCategories);
	}

	protected List getAvailableSecrecyCategories()
	{
		return new ArrayList(AvailableSecrecyCategories);
	}

	protected List getUsedIntegrityCategories()
	{
		return new ArrayList(m_UsedIntegrityCategories);
	}

	protected List getUsedSecrecyCategories()
	{
		return new ArrayList(m_UsedSecrecyCategories);
	}

	// set the list of secrecy categories assigned to the label by passing
	// in a string array of the category names
	public void setUsedSecrecyCategories(String[] categories)
	{
		// Delegates to the StringList overload, which rebuilds the available list and marks the
		// label as modified.
		StringList useSecrecies = new StringList(categories.length);
		for (int i = 0; i < categories.length; i++)
		{
			String tmp = categories[i];
			useSecrecies.add(tmp);
		}
		setUsedSecrecyCategories(useSecrecies);
	}

	// set the list of integrity categories assigned to the label by passing
	// in a string array of the category names
	public void setUsedIntegrityCategories(String[] categories)
	{
		StringList useIntegrities = new StringList(categories.length);
		for (int i = 0; i < categories.length; i++)
		{
			String tmp = categories[i];
			useIntegrities.add(tmp);
		}
		setUsedIntegrityCategories(useIntegrities);
	}

	// set the list of secrecy categories assigned to the label by passing
	// in a StringList of the category names
	public void setUsedSecrecyCategories(StringList categories)
	{
		// The available list is rebuilt from GAMS, so every call queries the server.
		m_UsedSecrecyCategories.clear();
		AvailableSecrecyCategories.clear();
		for (int i = 0; i < categories.size(); i++)
		{
			m_UsedSecrecyCategories.add(new CategoryListNode(categories.getString(i), 0));
		}
		readAllDefinedCategories(AvailableSecrecyCategories, 2);
		readAllDefinedCategories(AvailableSecrecyCategories, 6);
		AvailableSecrecyCategories.removeAll(getUsedSecrecyCategories());
		// A NEW label stays NEW so that save() still defines it.
		if (STATE_NEW != getState() && STATE_RENAMED != getState())
		setState(STATE_MODIFIED);
	}

	// set the list of integrity categories assigned to the label by passing
	// in a StringList of the category names
	public void setUsedIntegrityCategories(StringList categories)
	{
		m_UsedIntegrityCategories.clear();
		AvailableIntegrityCategories.clear();
		for (int i = 0; i < categories.size(); i++)
		{
			m_UsedIntegrityCategories.add(new CategoryListNode(categories.getString(i), 0));
		}
		readAllDefinedCategories(AvailableIntegrityCategories, 3);
		readAllDefinedCategories(AvailableIntegrityCategories, 7);
		AvailableIntegrityCategories.removeAll(getUsedIntegrityCategories());
		if (STATE_NEW != getState() && STATE_RENAMED != getState())
		setState(STATE_MODIFIED);
	}

	/**
	 * Writes the label to GAMS. A new label is defined with the definition
	 * "{secrecy1,...,secrecyN}{integrity1,...,integrityN}", a renamed label
	 * is renamed. Afterwards the state is reset to STATE_NONE.
	 */
	protected void save()
	{

		String secrecyPart;
		String labelDefinition;

		if (STATE_NEW != getState() && STATE_RENAMED != getState())
		{
		}

		// The definition is built as, for example, secrecy A,B and integrity C giving "{A,B}{C}".
		// Empty lists give "{}{}".
		if (STATE_NEW == getState())
		{
			String secrecyNames = "";
			if (1 <= getUsedSecrecyCategories().size())
			{
				//put our string together like "name1,name2"
				for (int i = 0; i < getUsedSecrecyCategories().size(); i++)
					if (0 < secrecyNames.length())
						secrecyNames = secrecyNames.concat(((Character)',').toString()).concat(String.valueOf(getUsedSecrecyCategories().get(i).toString()));
					else
						secrecyNames = getUsedSecrecyCategories().get(i).toString();
			}
			secrecyPart = ((Character)'{').toString().concat(String.valueOf(secrecyNames)).concat(String.valueOf((Character)'}'));

			String integrityNames = "";
			if (1 <= getUsedIntegrityCategories().size())
			{
				//put our string together like "name1,name2"
				for (int i = 0; i < getUsedIntegrityCategories().size(); i++)
					if (0 < integrityNames.length())
						integrityNames = integrityNames.concat(((Character)',').toString()).concat(String.valueOf(getUsedIntegrityCategories().get(i).toString()));
					else
						integrityNames = getUsedIntegrityCategories().get(i).toString();
			}

			labelDefinition = String.valueOf(secrecyPart).concat(String.valueOf((Character)'{')).concat(String.valueOf(integrityNames)).concat(String.valueOf((Character)'}'));

			getGamsBroker().defineHRL(0, 0, getSecurityLabel(), labelDefinition);
		}
		if (STATE_RENAMED == getState())
		{
			// A MODIFIED label writes nothing here but is still reset to STATE_NONE below.
			getGamsBroker().renameHRL(0, getOldName(), getSecurityLabel());
		}
		setState(STATE_NONE); //we have written ourselves to GAMS so reset the state as if just opened
	}

	public final String getSecurityLabel()
	{
		return m_securityLabel;
	}

	public final void setSecurityLabel(String value)
	{
		m_securityLabel = value;
	}

	public final GamsBroker getGamsBroker()
	{
		return m_gamsBroker;
	}

	public final void setGamsBroker(GamsBroker value)
	{
		m_gamsBroker = value;
	}

	public final void setState(int value)
	{
		m_state = value;
	}

	public final int getState()
	{
		return m_state;
	}

	public final String getOldName()
	{
		return m_oldName;
	}

	public final void setOldName(String value)
	{
		m_oldName = value;
	}
}
