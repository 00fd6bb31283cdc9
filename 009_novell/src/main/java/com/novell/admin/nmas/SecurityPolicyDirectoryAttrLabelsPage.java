/*
 * Backs a property page that lists the security policy object's schema attributes carrying a tag
 * label and lets the user change each label. show builds the list when it is empty, as
 * AttributeData entries sorted by attribute name ignoring case, and also fetches every label name
 * from the broker. cache applies submitted index and label pairs to those entries. commit writes
 * only the entries whose label differs from the one read, then empties the list so the next show
 * reads it again. updateGamsBroker must run first, because it also resolves the namespace and
 * object entry that readData uses.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.UIContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SecurityPolicyDirectoryAttrLabelsPage extends DirPropertyBookPage
{
	public SecurityPolicyDirectoryAttrLabelsPage()
	{
		super();
		setGamsBroker(null);
		setNameSpace(null);
		setSecurityPolicyOE(null);
		setSecurityPolicyObject(null);
	}
	
	private ObjectEntry getSecurityPolicyOE()
	{
		return m_securityPolicyOE;
	}
	
	private void setSecurityPolicyOE(ObjectEntry oe)
	{
		m_securityPolicyOE = oe;
	}
	
	private NSObject getSecurityPolicyObject()
	{
		return m_securityPolicyObject;
	}
	
	private void setSecurityPolicyObject(NSObject obj)
	{
		m_securityPolicyObject = obj;
	}
	
	private NDSNamespace getNameSpace()
	{
		return m_nameSpace;
	}
	
	private void setNameSpace(NDSNamespace ns)
	{
		m_nameSpace = ns;
	}
	
	private GamsBroker getGamsBroker()
	{
		return m_gamsBroker;
	}
	
	private void setGamsBroker(GamsBroker broker)
	{
		m_gamsBroker = broker;
	}
	
	private List getAttribList()
	{
		return m_attribList;
	}
	
	private void setAttribList(List list)
	{
		m_attribList = list;
	}
	
	private List getLabelList()
	{
		return m_labelList;
	}
	
	private void setLabelList(List list)
	{
		m_labelList = list;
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
	
	private UIContext updateGamsBroker(TaskContext theContext)
	{
		UIContext rc = new UIContext("NMASResources", null, theContext);
		if (null == getGamsBroker())
		{
			// The namespace, the policy object and its entry are fetched once, together with the
			// broker, on the first call.
			setNameSpace((NDSNamespace)((ObjectEntry)theContext.getAuthenticationBroker().
				getAPIObject("NDSNamespace")).getNamespace());
			setSecurityPolicyObject(getDirPropertyBook().getNSObject());
			setSecurityPolicyOE(getSecurityPolicyObject().getObjectEntry());
			setGamsBroker(new GamsBroker(getDirPropertyBook().getNSObject(), rc));
		}
		else
		{
			getGamsBroker().setUIContext(rc);
		}
		
		return rc;
	}
	
	@Override
	public void commit(PropertyPageContext theContext) throws PageException
	{
		AttributeData attrData;
		
		updateGamsBroker(theContext);
		for (int i = 0; i < getAttribList().size(); i++)
		{
			attrData = (AttributeData)getAttribList().get(i);
			// An entry set back to its original label is not dirty and is not written.
			if ((null != attrData) && attrData.isDirty())
			{
				getGamsBroker().setTagLabel(attrData.getAttributeName(), attrData.getLabelName());
			}
		}
		getAttribList().clear();
	}
	
	@Override
	public void cache(PropertyPageContext theContext) throws PageException
	{
		AttributeData attrData;
		// The unpacked values alternate attribute index and label, so [0, Secret, 3, Public] gives
		// entry 0 the label Secret and entry 3 the label Public. They are read in pairs, so the
		// array needs an even length.
		String[] data = eMFrameUtils.unpack(theContext.getRequest().getParameter("labelData"), theContext);
		
		for (int i = 0; i < data.length; i += 2)
		{
			// Indexes refer to positions in the list that outputData published, and that list
			// stays in the same order between show and cache.
			attrData = (AttributeData)getAttribList().get(Integer.valueOf(data[i]));
			if (null != attrData)
			{
				attrData.setNewLabel(data[i + 1]);
			}
		}
	}
	
	protected void readData(UIContext theContext)
	{
		HttpRequest request = theContext.getRequest();
		
		// DACount is published as 0 only when the list is rebuilt.
		if (getAttribList().isEmpty())
		{
			request.setAttribute("DACount", "0");
			try
			{
				AttributeDefinition[] attrDefs = getNameSpace().getSchemaDefinition(getSecurityPolicyOE()).getAttributeDefinitions();
				String current;
				List attrNames = new ArrayList(0);
				for (int i = 0; i < attrDefs.length; i++)
				{
					attrNames.add(attrDefs[i].getName());
				}
				Collections.sort(attrNames, new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						return ((String)o1).compareToIgnoreCase((String)o2);
					}
					
					@Override
					public boolean equals(Object o)
					{
						return false;
					}
				});
				setLabelList(getGamsBroker().scanHRLs(0));
				// Attributes whose tag label is null or empty are left out of the list.
				for (int i = 0; i < attrNames.size(); i++)
				{
					current = (String)attrNames.get(i);
					String curentLabel = getGamsBroker().getTagLabel(current);
					if ((null != curentLabel) && (0 < curentLabel.length()))
					{
						getAttribList().add(new AttributeData(current, curentLabel));
					}
				}
			}
			catch (SPIException e)
			{
				// After a schema failure is logged, the page is still rendered from whatever lists
				// were filled.
				D.log(e);
			}
		}
		outputData(request);
	}

	private void outputData(HttpRequest request)
	{
		List labels = new ArrayList(0);
		AttributeData attrData;

		for (int i = 0; i < getAttribList().size(); i++)
		{
			attrData = (AttributeData)getAttribList().get(i);
			// attrList is flat, holding the name and then the label for each entry, so two entries
			// give four items.
			labels.add(attrData.getAttributeName());
			labels.add(attrData.getLabelName());
		}
		request.setAttribute("attrList", labels);
		for (int i = 0; i < getLabelList().size(); i++)
		{
			// Label names are published one attribute per index, label.0.name upward, and
			// LabelCount holds how many there are.
			request.setAttribute("label." + i + ".name", getLabelList().get(i));
		}
		request.setAttribute("LabelCount", "" + getLabelList().size());
	}
	
	private static class AttributeData
	{
		AttributeData(String attrName, String currentLabel)
		{
			m_attrName = attrName;
			m_labelName = currentLabel;
			m_labelNameOrig = currentLabel;
			m_isDirty = false;
		}
		
		public void setNewLabel(String newLabel)
		{
			m_labelName = newLabel;
			// Dirty compares against the label read at construction, so restoring that label
			// clears the flag.
			m_isDirty = !(m_labelNameOrig.equals(m_labelName));
		}
		
		public boolean isDirty()
		{
			return m_isDirty;
		}
		
		public String getAttributeName()
		{
			return m_attrName;
		}
		
		public String getLabelName()
		{
			return m_labelName;
		}
		
		private String m_attrName;
		private String m_labelNameOrig;
		private String m_labelName;
		private boolean m_isDirty;
	}
	
	private ObjectEntry m_securityPolicyOE;
	private NSObject m_securityPolicyObject;
	private NDSNamespace m_nameSpace;
	private GamsBroker m_gamsBroker;
	private List m_attribList = new ArrayList(0);
	private List m_labelList = new ArrayList(0);
}
