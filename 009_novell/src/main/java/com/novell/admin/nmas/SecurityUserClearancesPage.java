/*
 * Backs a property page where a user's authorized clearances and default clearance are chosen. On
 * first use, show loads every known clearance, the current authorized set and the default from the
 * GamsBroker, then publishes the authorized clearances and the remaining available ones as
 * key-value lists. cache stores the submitted default and selection, and commit writes both back
 * through the broker. The setters copy and sort the clearance lists and the getters return copies,
 * so no caller changes the fields through a returned list.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.KVPairList;
import com.novell.plugin.imanutil.KeyValuePair;
import com.novell.plugin.imanutil.UIContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SecurityUserClearancesPage extends DirPropertyBookPage
{
	public SecurityUserClearancesPage()
	{
		super();
		setGamsBroker(null);
		setAllClearances(new ArrayList(0));
		setAuthorizedClearances(new ArrayList(0));
		setCurrentDefaultClearance("");
	}
	
	@Override
	public void cache(PropertyPageContext theContext)
	{
		// cache keeps the submitted values only in memory; nothing is written through the broker
		// until commit.
		UIContext uiContext = updateGamsBroker(theContext);
		HttpRequest request = uiContext.getRequest();
		
		setCurrentDefaultClearance(request.getParameter("defaultClearance"));
		setAuthorizedClearances(processSelectedClearances(request, uiContext, "selectedClearanceList"));
	}

	private List processSelectedClearances(HttpRequest request, UIContext uiContext, String field)
	{
		String[] selected = eMFrameUtils.unpack(request.getParameter(field), uiContext.getTaskContext());
		List rc = new ArrayList(selected.length);
		
		for (int i = 0; i < selected.length; i++)
		{
			rc.add(selected[i]);
		}
		
		return rc;
	}

	@Override
	public void commit(PropertyPageContext theContext) throws PageException
	{
		updateGamsBroker(theContext);
		saveData(theContext);
	}
	
	@Override
	public void show(PropertyPageContext theContext) throws PageException
	{
		try
		{
			updateGamsBroker(theContext);
			readData(theContext);
		}
		catch (Exception e)
		{
			throw new PageException(e);
		}
	}
	
	private UIContext updateGamsBroker(TaskContext theContext)
	{
		UIContext rc = new UIContext("NMASResources", null, theContext);
		if (null == getGamsBroker())
		{
			setGamsBroker(new GamsBroker(getDirPropertyBook().getNSObject(), rc));
		}
		else
		{
			getGamsBroker().setUIContext(rc);
		}
		
		return rc;
	}
	
	private List getAllClearances()
	{
		return new ArrayList(m_allClearances);
	}

	private List getAuthorizedClearances()
	{
		return new ArrayList(m_authorizedClearances);
	}

	private String getCurrentDefaultClearance()
	{
		return m_currentDefaultClearance;
	}

	private GamsBroker getGamsBroker()
	{
		return m_gamsBroker;
	}

	private void setAllClearances(List theClearances)
	{
		m_allClearances = null != theClearances ? new ArrayList(theClearances) : new ArrayList(0);
		// Sorting uses natural order, so every element must be Comparable, as the String clearance
		// names are.
		Collections.sort(m_allClearances);
	}

	private void setAuthorizedClearances(List theClearances)
	{
		m_authorizedClearances = null != theClearances ? new ArrayList(theClearances) : new ArrayList(0);
		Collections.sort(m_authorizedClearances);
	}

	private void setCurrentDefaultClearance(String theClearance)
	{
		m_currentDefaultClearance = theClearance;
	}

	private void setGamsBroker(GamsBroker broker)
	{
		m_gamsBroker = broker;
	}

	protected void saveData(PropertyPageContext theContext)
	{
		getGamsBroker().setDefaultClearance(m_currentDefaultClearance);
		getGamsBroker().setAuthorizedClearances(getAuthorizedClearances());
	}
	
	protected void readData(PropertyPageContext theContext)
	{
		UIContext uiContext = new UIContext("NMASResources", null, theContext);

		// The broker is read only while the known list is empty. commit does not clear it, so
		// later shows reuse the cached lists along with any unsaved selection.
		if (getAllClearances().isEmpty())
		{
			setAllClearances(getGamsBroker().scanHRLs(0));
			List authClearances = getGamsBroker().scanHRLs(1);
			// Clearances from scan 1 that are not already known are appended after the sorted scan
			// 0 names, so the full list can end up unsorted. availClearances is sorted again
			// below.
			for (int i = 0; i < authClearances.size(); i++)
			{
				if (!getAllClearances().contains(authClearances.get(i)))
				{
					addAllClearances(authClearances.get(i));
				}
			}
			setAuthorizedClearances(getGamsBroker().scanAuthRange());
			setCurrentDefaultClearance(getGamsBroker().getDefaultRange());
		}
		
		HttpRequest request = uiContext.getRequest();
		List availClearances = getAllClearances();
		List authClearances = getAuthorizedClearances();
		
		// This works on copies: with all clearances [A, B, C] and authorized [B], the available
		// list becomes [A, C] while the fields stay unchanged.
		availClearances.removeAll(authClearances);
		Collections.sort(availClearances);
		
		request.setAttribute("authorizedClearances", getAsKeyPairList(authClearances));
		request.setAttribute("availableClearances", getAsKeyPairList(availClearances));
		request.setAttribute("defaultClearance", getCurrentDefaultClearance());
	}

	private void addAllClearances(Object theClearance)
	{
		m_allClearances.add(theClearance);
	}

	private KVPairList getAsKeyPairList(List theClearances)
	{
		KVPairList rc = new KVPairList(theClearances.size());
		String current;
		
		for (int i = 0; i < theClearances.size(); i++)
		{
			current = (String)theClearances.get(i);
			// Each clearance name serves as both the key and the display value.
			rc.add(new KeyValuePair(current, current));
		}
		
		return rc;
	}
	
	private List m_allClearances = new ArrayList(0);
	private List m_authorizedClearances = new ArrayList(0);
	private String m_currentDefaultClearance = "";
	private GamsBroker m_gamsBroker;

}
