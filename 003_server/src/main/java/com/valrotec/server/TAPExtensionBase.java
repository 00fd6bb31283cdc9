/*
 * Base for extensions that publish contexts, which are space-separated names such as "Backup Log
 * Reset", and run them through invoke. The constructor gets the subclass's entries from
 * initContexts and indexes the ExtensionPublishedEntry ones by identifier. setExecuter then runs
 * loadExtension and builds three lookup tables: full name to last word, numeric index to full
 * name, and group to its items. verifyContainerItem, getContextFromIndex, getItemFromIndex and
 * getContainerItems answer from those tables, so they see published names only after setExecuter
 * has run. initializeInstance and deinitializeInstance run their hooks once per state change and
 * log hook exceptions instead of rethrowing them.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.interfaceCompare;
import com.valrotec.server.registry.Constants;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class TAPExtensionBase implements BaseServerConstants, Constants, interfaceCompare, CommandEnum
{

	//////////////////////////////////////////////////////////////////////////
	//  public instance variables
	//////////////////////////////////////////////////////////////////////////

	protected Object[] m_rgPublish = null;

	public final static int ECI_ITEMS = 1;
	public final static int ECI_CONTAINERS = 2;
	public final static int ECI_HELP_TEXT = 3;
	public final static int ECI_ITEM_VALUES = 4;
	public final static int ECI_EXTRACT_VALUES = 5;

	//////////////////////////////////////////////////////////////////////////
	//  public methods
	//////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////
	//  Object[] initContexts()
	////////////////////////////////////////////////////////////////////////

	protected abstract Object[] initContexts();

	////////////////////////////////////////////////////////////////////////
	//  Object[] publishContexts()
	////////////////////////////////////////////////////////////////////////

	public final Object[] publishContexts()
	{
		return (m_rgPublish);
	}

	////////////////////////////////////////////////////////////////////////
	//  void loadExtension()
	////////////////////////////////////////////////////////////////////////
	/**
	 * single-init
	 */

	public void loadExtension()
	{
		return;
	}

	////////////////////////////////////////////////////////////////////////
	//  void initializeExtension()
	////////////////////////////////////////////////////////////////////////
	/**
	 * multi-init
	 */

	public void initializeExtension()
	{
		return;
	}

	////////////////////////////////////////////////////////////////////////
	//  void deinitializeExtension()
	////////////////////////////////////////////////////////////////////////

	public void deinitializeExtension()
	{
		return;
	}


	public void setHelpObject(Help helpObject)
	{
	}


	/**
	 * Returns 0 here, and verifyContainerItem treats 0 as a rejection. A subclass must return 1 to
	 * accept an item under a placeholder entry.
	 */
	public int verifyCommandParameter(String sContext, String sItem, Context clsExecuter)
	{
		DEBUG.snoop(new StringBuffer("verifyCommandParameter default implementation should not be called for ").
				append(getClass().getName()).toString());

		return (0);
	}


	//////////////////////////////////////////////////////////////////////////
	//  public String verifyContainerItem(String sContext, String sItem, Context clsExecuter)
	//     	Returns the name of the item if it's found in the context container, otherwise null
	//////////////////////////////////////////////////////////////////////////

	public String verifyContainerItem(String sContext, String sItem, Context clsExecuter)
	{
		String sMatchFound = null;
		String sKey = null;

		// First look for a match on the context/item passed in.

		sKey = new StringBuffer().append(sContext).append(" ").append(sItem).toString().trim();
		if (null == (sMatchFound = (String)m_htContexts.get(sKey)))
		{
			// Second look for a match on the context/wild card item

			sKey = new StringBuffer().append(sContext).append(" ").append("}#$[x]&*{").toString().trim();
			if (null != (sMatchFound = (String)m_htContexts.get(sKey)))
			{
				if (1 != verifyCommandParameter(sKey, sItem, clsExecuter))
					sMatchFound = null;
			}
		}

		if (null == sMatchFound)
		{
			sKey = new StringBuffer().append(sContext).append(" ").append("}#$[y]&*{").toString().trim();

			if (null != (sMatchFound = (String)m_htContexts.get(sKey)))
			{
				if (1 != verifyCommandParameter(sKey, sItem, clsExecuter))
					sMatchFound = null;
			}
		}

		return (sMatchFound);
	}


	//////////////////////////////////////////////////////////////////////////
	//  instance variables
	//////////////////////////////////////////////////////////////////////////

	protected String m_sOrder = null;
	protected ApplianceTransactionExecuter m_ate = null;
	protected boolean m_bInitialized = false;

	/**
	 * Maps a full context name to its last word, and "?" and "" to themselves; filled in
	 * setExecuter.
	 */
	protected Hashtable m_htContexts = null;
	/**
	 * Maps an entry id, or the array position of a plain String entry, to the full context name;
	 * -3 maps to "(no context)".
	 */
	protected Hashtable m_htIndex = null;
	/**
	 * Maps a group, meaning every word but the last, to a SortVector of its items; a one-word name
	 * falls in the group "".
	 */
	protected Hashtable m_htContainItems = null;
	/**
	 * Maps an identifier to its ExtensionPublishedEntry; filled in the constructor and never holds
	 * plain String entries.
	 */
	protected Hashtable m_htPublish = null;

	//////////////////////////////////////////////////////////////////////////
	//  constructors
	//////////////////////////////////////////////////////////////////////////


	public TAPExtensionBase()
	{
		init(null);
	}


	public TAPExtensionBase(String sOrder)
	{
		init(sOrder);
	}


	/**
	 * initContexts runs from the base constructor, before the subclass's field initializers, so it
	 * must not rely on subclass instance fields.
	 */
	private void init(String sOrder)
	{
		if (null == sOrder)
			sOrder = new StringBuffer("_").append(getClass().getName()).toString();
		m_sOrder = sOrder;
		m_htContexts = new Hashtable();
		m_htIndex = new Hashtable();
		m_htContainItems = new Hashtable();

		// Add the published contexts to the extension

		m_rgPublish = initContexts();
		m_htPublish = new Hashtable();
		// A null return from initContexts throws here. An entry that is not an
		// ExtensionPublishedEntry is not added to this map.
		for (int i = 0; i < m_rgPublish.length; i++)
		{
			if (!(m_rgPublish[i] instanceof ExtensionPublishedEntry))
				continue;
			ExtensionPublishedEntry ep = (ExtensionPublishedEntry)m_rgPublish[i];
			m_htPublish.put(ep.m_sIdentifier, ep);
		}
	}


	//////////////////////////////////////////////////////////////////////////
	//  methods
	//////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////
	//  String getOrder()
	////////////////////////////////////////////////////////////////////////

	public final String getOrder()
	{
		return (m_sOrder);
	}


	////////////////////////////////////////////////////////////////////////
	//  int compare(Object o)
	////////////////////////////////////////////////////////////////////////

	public int compare(Object o) throws IllegalArgumentException
	{
		if (!(o instanceof TAPExtensionBase))
			throw new IllegalArgumentException();

		return (m_sOrder.compareTo(((TAPExtensionBase)o).getOrder()));
	}


	////////////////////////////////////////////////////////////////////////
	//  String getContextFromIndex(int iIndex)
	////////////////////////////////////////////////////////////////////////

	public String getContextFromIndex(int iIndex)
	{
		String  sResult;

		if (null == (sResult = (String)m_htIndex.get(new Integer(iIndex))))
			throw(new IllegalArgumentException(new StringBuffer("Index for getContextFromIndex within ").
				append(getClass().getName()).append(" is unknown: ").append(iIndex).toString()));

		return (sResult);
	}


	//////////////////////////////////////////////////////////////////////////
	//  String getItemFromIndex(int iIndex)
	//   Returns the last element from the context for an index. e.g., for "Backup Log Reset" the
	//   return is "Reset", for "Backup Log" the return is "Log"
	//////////////////////////////////////////////////////////////////////////

	public String getItemFromIndex(int iIndex)
	{
		String  sResult;
		int     iPos;

		sResult = getContextFromIndex(iIndex);
		if (-1 == (iPos = sResult.lastIndexOf(" ")))
			return (sResult);
		else
			return (sResult.substring(iPos + 1));
	}


	////////////////////////////////////////////////////////////////////////
	//  private int getCommandID(int iIndex)
	////////////////////////////////////////////////////////////////////////

	private int getCommandID(int iIndex)
	{
		int iID = -1;

		if (iIndex >= 0 && iIndex < m_rgPublish.length)
			iID = ((ExtensionPublishedEntry)m_rgPublish[iIndex]).m_iEntryIdentifier;

		return (iID);
	}

	////////////////////////////////////////////////////////////////////////
	//  private int getCommandID(String sContextItem)
	//  Returns the command id for the sCommand, -1 if not found.
	//////////////////////////////////////////////////////////////////////////

	private int getCommandID(String sContextItem)
	{
		int iID = -1;

		ExtensionPublishedEntry cpe = (ExtensionPublishedEntry)m_htPublish.get(sContextItem);
		if (null != cpe)
			iID = cpe.m_iEntryIdentifier;

		return (iID);
	}

	//////////////////////////////////////////////////////////////////////////
	// private int getContainerItemFlags(int iIndex)
	/////////////////////////////////////////////////////////////////////////

	private int getContainerItemFlags(int iIndex)
	{
		int iFlags = 0;

		if (iIndex >= 0 && iIndex < m_rgPublish.length)
			iFlags = ((ExtensionPublishedEntry)m_rgPublish[iIndex]).m_fFlags;

		return (iFlags);
	}

	//////////////////////////////////////////////////////////////////////////
	// public int getContainerItemFlags(String sContextItem)
	// Returns the flags for a context/item. Returns 0 if not found.
	/////////////////////////////////////////////////////////////////////////

	public int getContainerItemFlags(String sContextItem)
	{
		int iFlags = 0;

		ExtensionPublishedEntry cpe = (ExtensionPublishedEntry)m_htPublish.get(sContextItem);
		if (null != cpe)
			iFlags = cpe.m_fFlags;

		return (iFlags);
	}

	////////////////////////////////////////////////////////////////////////
	//  Enumeration getContainerItems(String sContainer)
	////////////////////////////////////////////////////////////////////////

	public Enumeration getContainerItems(String sContainer)
	{
		return (getContainerItems(sContainer, false));
	}

	////////////////////////////////////////////////////////////////////////
	//  Enumeration getContainerItems(String sContainer, boolean bDoSort)
	////////////////////////////////////////////////////////////////////////

	public Enumeration getContainerItems(String sContainer, boolean bDoSort)
	{
		SortVector svValue;

		if (null == (svValue = (SortVector)m_htContainItems.get(sContainer)))
			return (null);
		else
			return (svValue.elements());
	}

	////////////////////////////////////////////////////////////////////////
	//  void setExecuter(ApplianceTransactionExecuter ate)
	////////////////////////////////////////////////////////////////////////

	public final void setExecuter(ApplianceTransactionExecuter ate)
	{
		Object[]        rgPublish;
		int             iCounter;
		String          sIdentifier;
		String          sItem;
		Integer         iIndex;
		int             iDelta;
		String          sGroup;
		SortVector      svItems;

		if (null == m_ate)
		{
			m_ate = ate;

			try
			{
				loadExtension();
			}
			catch (Exception e)
			{
				DEBUG.snoop(e);
				return;
			}

			// Set default category and add it to the index.
			m_htContexts.put("?", "?");
			// Together with the "?" entry above, this lets "?" and the empty context pass
			// verifyContainerItem's exact lookup.
			m_htContexts.put("", "");
			m_htIndex.put(new Integer(-3), "(no context)");

			try
			{
				rgPublish = publishContexts();
			}
			catch (Exception e)
			{
				DEBUG.snoop(e);
				return;
			}

			// Entries are indexed by their own id and plain Strings by their array position, so a
			// String at position 2 and an entry with id 2 overwrite each other in m_htIndex.
			// Elements of any other type are skipped.
			for (iCounter = 0; ((iCounter < rgPublish.length)); iCounter++)
			{
				if ((rgPublish[iCounter] instanceof ExtensionPublishedEntry))
				{
					sIdentifier = ((ExtensionPublishedEntry)rgPublish[iCounter]).m_sIdentifier;
					iIndex = new Integer(((ExtensionPublishedEntry)rgPublish[iCounter]).m_iEntryIdentifier);
				}
				else
				if ((rgPublish[iCounter] instanceof String))
				{
					sIdentifier = (String)rgPublish[iCounter];
					iIndex = new Integer(iCounter);
				}
				else
					continue;

				// Splits at the last space: "Backup Log Reset" gives group "Backup Log" and item
				// "Reset", while "Backup" gives group "" and item "Backup".
				if (-1 == (iDelta = sIdentifier.lastIndexOf(" ")))
				{
					sGroup = "";
					sItem = sIdentifier;
				}
				else
				{
					sGroup = sIdentifier.substring(0, iDelta);
					sItem = sIdentifier.substring(iDelta + 1);
				}

				m_htContexts.put(sIdentifier, sItem);
				m_htIndex.put(iIndex, sIdentifier);

				// Add it to the contained item hashtable

				if (null == (svItems = (SortVector)m_htContainItems.get(sGroup)))
				{
					svItems = new SortVector();
					m_htContainItems.put(sGroup, svItems);
				}

				svItems.sortElement(sItem);
			}
		}

		return;
	}

	////////////////////////////////////////////////////////////////////////
	//  void initializeInstance()
	////////////////////////////////////////////////////////////////////////

	public final void initializeInstance()
	{
		if (!(m_bInitialized))
		{
			m_bInitialized = true;

			try
			{
				initializeExtension();
			}
			catch (Exception e)
			{
				DEBUG.snoop(e);
				return;
			}
		}

		return;
	}

	////////////////////////////////////////////////////////////////////////
	//  void deinitializeInstance()
	////////////////////////////////////////////////////////////////////////

	public final void deinitializeInstance()
	{
		if (m_bInitialized)
		{
			m_bInitialized = false;

			try
			{
				deinitializeExtension();
			}
			catch (Exception e)
			{
				DEBUG.snoop(e);
				return;
			}
		}

		return;
	}

	//////////////////////////////////////////////////////////////////////////
	//    abstract TAPReturnValue[] invoke(int iCommandID, int iFlag, TAPNamedValue[] rgNVP, int reserved,
	//       	Context scContext)
	//////////////////////////////////////////////////////////////////////////

	abstract public TAPReturnValue[] invoke(int iCommandID, int iFlag, TAPNamedValue[] rgNVP, int reserved, Context scContext);

	////////////////////////////////////////////////////////////////////////
	// ApplianceTransactionExecuter getATE()
	////////////////////////////////////////////////////////////////////////

	public ApplianceTransactionExecuter getATE()
	{
		return (m_ate);
	}

	////////////////////////////////////////////////////////////////////////
	//  TAPNamedValue findParameter(String  sName, TAPNamedValue[] rgTNV, int iEntryID, Context clsExecuter, boolean bPublished)
	////////////////////////////////////////////////////////////////////////

	protected TAPNamedValue findParameter(String  sName, TAPNamedValue[] rgTNV, int iEntryID,
										  Context clsExecuter, boolean bPublished)
	{
		TAPNamedValue	clsFound = null;
		int				iCounter;
		int				iLen;
		String			sKey;

		iCounter = 0;
		iLen = rgTNV.length;

		while ((iCounter < iLen))
		{
			if ((bPublished || (iCounter != iEntryID)) &&
					((sName.equals(((TAPReturnValue)rgTNV[iCounter]).getName()))))
			{
				sKey = new StringBuffer("< Parameter Check: ").append(sName).append(" >").toString();

				// a parameter given twice is an error
				if ((null != clsExecuter.get(sKey)))
				{
					clsExecuter.collectReturnValue(-10);
					return (null);
				}

				clsExecuter.put(sKey, rgTNV[iCounter]);
				clsFound = rgTNV[iCounter];
			}

			iCounter++;
		}

		return (clsFound);
	}
}
