/*
 * Backs a property page for defining security labels on a security policy object. show loads the
 * labels through a GamsBroker and publishes them as request attributes. cache applies the
 * submitted add, rename or select action and then the category edits, and commit saves each listed
 * label. m_labelList fixes the display order and the index used in request parameter names, while
 * m_db maps each name to its LabelObject, so the two must hold the same names. Every entry point
 * first calls updateGamsBroker so the broker carries a UIContext for the current request.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.japi.nmas.NMASUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SecurityPolicyDefineLabelsPage extends DirPropertyBookPage
{
	public SecurityPolicyDefineLabelsPage()
	{
		super();
		setActiveLabel("");
		setDB(new HashMap(0));
		setGamsBroker(null);
		setLabelList(new ArrayList(0));
		setSecurityPolicyObject(null);
	}
	
	@Override
	public void cache(PropertyPageContext theContext) throws PageException
	{
        HttpServletRequest request = theContext.getRequest();
        String action = request.getParameter("action");
        String current, value;
        // Runs before any action so that a label created by addNewLabel receives a broker holding
        // this request's context.
        updateGamsBroker(theContext);
        int i;
        LabelObject labelObject;
        
        if (null != action)
        {
            if ("newLabel".equalsIgnoreCase(action))
            {
            	addNewLabel(theContext);
            }
            else if ("renameLabel".equalsIgnoreCase(action))
            {
                renameLabel(theContext);
            }
            else if ("doNothing".equalsIgnoreCase(action))
            {
                setActiveLabel(request.getParameter("securityLabels"));
            }
        }
        for (i = 0; i < m_labelList.size(); i++)
        {
        	current = (String)m_labelList.get(i);
        	labelObject = (LabelObject)m_db.get(current);
        	// The parameter suffix is the label's position in m_labelList: with labels [A, B] and
        	// B in state 2, the fields read are usedIntegrityCategories1 and
        	// usedSecrecyCategories1. Only labels in state 2, the value addNewLabel passes for new
        	// labels, take category edits here.
        	if (2 == labelObject.getState())
        	{
        		value = request.getParameter("usedIntegrityCategories" + i);
        		labelObject.setUsedIntegrityCategories(eMFrameUtils.unpack(value, theContext));
        		value = request.getParameter("usedSecrecyCategories" + i);
        		labelObject.setUsedSecrecyCategories(eMFrameUtils.unpack(value, theContext));
        	}
        }
	}
	
	@Override
	public void commit(PropertyPageContext theContext) throws PageException
	{
		LabelObject label;
		String labelName;
		
		updateGamsBroker(theContext);
		for (int i = 0; i < m_labelList.size(); i++)
		{
			labelName = (String)m_labelList.get(i);
			label = (LabelObject)m_db.get(labelName);
			label.save();
		}
		// Emptying the map makes the next readData rescan the labels from the broker rather than
		// show this cached set.
		m_db.clear();
	}
	
	@Override
	public void show(PropertyPageContext theContext) throws PageException
	{
		try
		{
			readData(updateGamsBroker(theContext));
		}
		catch (Exception e)
		{
			throw new PageException(e);
		}
	}
	
	/**
	 * A new UIContext is built on every call. The broker and the policy object are set up once, on
	 * the first call, and later calls only hand the existing broker the new context.
	 */
	private UIContext updateGamsBroker(TaskContext theContext)
	{
		UIContext rc = new UIContext("NMASResources", null, theContext);
		if (null == getGamsBroker())
		{
			setSecurityPolicyObject(getDirPropertyBook().getNSObject());
			setGamsBroker(new GamsBroker(getDirPropertyBook().getNSObject(), rc));
		}
		else
		{
			getGamsBroker().setUIContext(rc);
		}
		
		return rc;
	}
	
	protected void addNewLabel(PropertyPageContext theContext)
	{
		HttpServletRequest request = theContext.getRequest();
		LabelObject label;
		String labelName = request.getParameter("labelName");
		
		// A name that fails the NMAS name check, or matches an existing one ignoring case, is
		// dropped without notice.
		if (NMASUtil.validNMASName(labelName) && !checkDuplicate(labelName))
		{
			label = new LabelObject(getGamsBroker(), labelName, 2);
			m_db.put(labelName, label);
			m_labelList.add(labelName);
			setActiveLabel(labelName);
		}
	}
	
	protected void readData(UIContext theContext)
	{
		LabelObject label;
		List availIntegrity = new ArrayList(0);
		List usedIntegrity = new ArrayList(0);
		List availSecrecy = new ArrayList(0);
		List usedSecrecy = new ArrayList(0);
		List stateArray = new ArrayList(0);
		String current;
		
		// The broker is queried only while the map is empty, which is on the first show and after
		// commit. Otherwise labels added or renamed in cache are shown as they stand.
		if (m_db.isEmpty())
		{
			m_labelList = getGamsBroker().scanHRLs(0);
			for (int i = 0; i < m_labelList.size(); i++)
			{
				label = new LabelObject(getGamsBroker(), (String)m_labelList.get(i));
				m_db.put(m_labelList.get(i), label);
			}
			if (0 < m_labelList.size())
			{
				setActiveLabel((String)m_labelList.get(0));
			}
		}
		
		for (int i = 0; i < m_labelList.size(); i++)
		{
			current = (String)m_labelList.get(i);
			label = (LabelObject)m_db.get(current);
			availIntegrity.add(label.getAvailableIntegrityCategories());
			usedIntegrity.add(label.getUsedIntegrityCategories());
			availSecrecy.add(label.getAvailableSecrecyCategories());
			usedSecrecy.add(label.getUsedSecrecyCategories());
			// Every list is parallel to m_labelList, so entry i describes the label at position i.
			stateArray.add(Boolean.valueOf(2 == label.getState()));
		}
		
		// indexOf yields -1 when the active label is absent, as with the empty initial name and no
		// labels. With labels [A, B] and B active, the value is 1.
		theContext.getRequest().setAttribute("selectedLabel", "" + m_labelList.indexOf(m_activeLabel));
        theContext.getRequest().setAttribute("securityLabels", m_labelList);
        theContext.getRequest().setAttribute("availIntegrityLabels", availIntegrity);
        theContext.getRequest().setAttribute("usedIntegrityLabels", usedIntegrity);
        theContext.getRequest().setAttribute("availSecrecyLabels", availSecrecy);
        theContext.getRequest().setAttribute("usedSecrecyLabels", usedSecrecy);
        theContext.getRequest().setAttribute("stateArray", stateArray);
	}
	
	protected void renameLabel(PropertyPageContext theContext)
	{
		HttpServletRequest request = theContext.getRequest();
		LabelObject label;
		String newLabelName = request.getParameter("labelName");
		String oldLabelName = request.getParameter("securityLabels");
		
		// checkDuplicate also sees the old name, so a rename that only changes case, such as
		// Secret to SECRET, is refused.
		if (NMASUtil.validNMASName(newLabelName) && !checkDuplicate(newLabelName))
		{
			label = (LabelObject)m_db.get(oldLabelName);
			m_db.remove(oldLabelName);
			m_db.put(newLabelName, label);
			label.setLabelName(newLabelName);
			// The label keeps its list position, so the indexes used in cache parameter names
			// still match.
			m_labelList.set(m_labelList.indexOf(oldLabelName), newLabelName);
			setActiveLabel(newLabelName);
		}
	}
	
	/**
	 * Compares each map key ignoring case and stops at the first match.
	 */
	private boolean checkDuplicate(String labelName)
	{
		boolean rc = false;
		Iterator itr = m_db.keySet().iterator();
		
		while (!rc && (itr.hasNext()))
		{
			rc = ((String)itr.next()).equalsIgnoreCase(labelName);
		}
		
		return rc;
	}
	
	private void setGamsBroker(GamsBroker broker)
	{
		m_gamsBroker = broker;
	}
	
	private NSObject getSecurityPolicyObject()
	{
		return m_securityPolicyObject;
	}
	
	private void setSecurityPolicyObject(NSObject obj)
	{
		m_securityPolicyObject = obj;
	}
	
	private GamsBroker getGamsBroker()
	{
		return m_gamsBroker;
	}
	
	private void setActiveLabel(String label)
	{
		m_activeLabel = label;
	}
	
	private void setDB(Map db)
	{
		m_db = db;
	}
	
	private void setLabelList(List list)
	{
		m_labelList = list;
	}
	
	private String m_activeLabel;
	private Map m_db;
	private GamsBroker m_gamsBroker;
	private List m_labelList = new ArrayList(0);
	private NSObject m_securityPolicyObject;
}
