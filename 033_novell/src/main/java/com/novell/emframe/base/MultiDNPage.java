package com.novell.emframe.base;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.BackLinkUtils;
import com.novell.emframe.fw.FwUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Generic page editing a multi-valued distinguished-name attribute, optionally mirrored into a
 * secondary attribute, with backlinks on the referenced objects updated at apply.
 */
public class MultiDNPage extends DirPropertyBookPage implements RuntimePlugin
{

	ArrayList m_initialValues = null;
	ArrayList m_currentValues = null;
	String m_attributeName = null;
	String m_targetObjectTypeName = null;
	String m_backLinkAttributeName = null;
	String m_backLinkObjectTypeName = null;
	String m_secondayAttributeName = null;
	String m_secondaryBackLinkAttributeName = null;
	

	/**
	 * All attribute and type names come from the plugin's URL parameters; the secondary ones may
	 * be absent.
	 */
	public void init(PluginContext context, Document doc)
	{
		Properties params = eMFrameUtils.getUrlParams(doc);
		m_attributeName = params.getProperty("attributeName");
		m_targetObjectTypeName = params.getProperty("targetObjectTypeName");
		
		m_backLinkAttributeName = params.getProperty("backLinkAttributeName");
		m_backLinkObjectTypeName = params.getProperty("backLinkObjectTypeName");			
		
		m_secondayAttributeName = params.getProperty("secondayAttributeName");
		m_secondaryBackLinkAttributeName = params.getProperty("secondaryBackLinkAttributeName");	
		super.init(context, doc);
	}
	
	/**
	* Determines if a property page should be shown for the NSObject.
	*/
	public boolean shouldShow(NSObject ns, TaskContext context)
	{
		// Check whether groups object is already a static group or
		// is already a configured dynamic group.  If so, then ignore
		// membership auxclass.
		
		if (m_targetObjectTypeName.equalsIgnoreCase("group"))
		{
			ObjectEntry oe = ns.getObjectEntry();
			DirUtils dirUtils = context.getDirUtils();
			return !(dirUtils.isOfAuxClass(oe, "dynamicGroupAux") ||
					DirUtils.isOfType(oe.getObjectType(), "dynamicGroup", true) ||
					DirUtils.isOfType(oe.getObjectType(), "Group", true));
		}
		return true;
	}

	public void show(TaskContext context, Properties resultStrings)
		throws PageException
	{
		NSObject nsObj = getDirPropertyBook().getNSObject();
		ObjectAttribute attrib =  nsObj.getAttribute(m_attributeName);
		ArrayList list = new ArrayList();
		if( attrib != null )
		{
			for(Enumeration valueComponents = attrib.getValueComponents();
				valueComponents.hasMoreElements();)
			{
				Value value = (Value)valueComponents.nextElement();
				list.add (value.toString());
			}
		}

		// Both snapshots are taken only on the first show after load or apply; later shows must
		// not reset them, or pending changes would be lost.
		if (m_initialValues == null)
		{
			// Copy of the values in case the user hits cancel and
			// we need to not change the status of any backlinks
			m_initialValues = (ArrayList)list.clone();

			// Copy of the values in case the user makes multiple saves before
			// hitting apply so the system doesn't handle redundant adds or removes
			m_currentValues = (ArrayList)list.clone();
		}
		String[] groups = (String[])list.toArray( new String[ list.size() ] );
		String pack = eMFrameUtils.pack( groups, context );


		resultStrings.put("Groups",pack);
		String displayName = context.getDirUtils().getAttributeDisplayName(m_attributeName, context);
		
		resultStrings.put("attributeDisplayName", displayName);
		resultStrings.put("osFilter", m_backLinkObjectTypeName);
		// Get safe names.
		DirUtils dirUtils = context.getDirUtils();

		resultStrings.put("primaryAttributeName",dirUtils.getSafeName(m_attributeName));

		if (m_secondayAttributeName != null)
		{
			resultStrings.put("secondaryAttributeName", dirUtils.getSafeName(m_secondayAttributeName));
		}


	    super.show( context,resultStrings );
	}

	public void save(TaskContext context, Properties resultStrings)
		throws PageException
	{
		// Get groupList out of the request parameters
		HttpServletRequest req = context.getHttpServletRequest();
		String pack = req.getParameter("Groups");
		String[] groupNames = eMFrameUtils.unpack( pack, context );


		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

		// Get the object's current list of groups
		NSObject nsObj = getDirPropertyBook().getNSObject();
		Object attribute = nsObj.getAttribute(m_attributeName);
		Object secondaryAttribute = null;
		if (m_secondayAttributeName != null
			)
		{
			secondaryAttribute = nsObj.getAttribute(m_secondayAttributeName);
		}

		boolean needToAdd = false;
		boolean needToAddSecondary = false;
		try
		{
			// A missing attribute is built empty from its schema definition and attached to the
			// object only if there are values to store.
			if (attribute==null)
			{
				// object has no groups assigned.
				NDSAttributeDefinition ad = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE, m_attributeName);
				attribute = new NDSObjectAttribute(ad);
				needToAdd = (groupNames.length > 0 );
			}

			if (m_secondayAttributeName != null && secondaryAttribute == null)
			{
				// object has no groups assigned.
				NDSAttributeDefinition ad = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE, m_secondayAttributeName);
				secondaryAttribute = new NDSObjectAttribute(ad);
				needToAddSecondary = (groupNames.length > 0 );
			}


			for( int i=0; i < groupNames.length; ++i )
			{
				// Only names absent from the initial snapshot are checked, so values already
				// stored are never looked up again.
				boolean userAdded = ( !m_initialValues.contains(groupNames[i]) );

				// Only check on user added groups otherwise if
				// a  users groups get removed in nwadmn32 this
				// will throw an error when a new group is added
				if (userAdded)
				{
					ObjectEntry oe = ns.getObjectEntry( groupNames[i]);

					// Does the object quality for membership in that group?
				    if (!context.getDirUtils().isOfAuxClass(m_nsobj.getObjectEntry(), "dynamicGroupAux") &&
						!DirUtils.isOfType(m_nsobj.getObjectEntry().getObjectType(), "dynamicGroup", true) &&
						!DirUtils.isOfType(oe.getObjectType(), m_backLinkObjectTypeName, true))
					{
						String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
						String pattern = eMFrameUtils.getLocalizedString("BaseResources", "MultiDNPage.incorrectObjectType", context);

						String name  = DirUtils.removeTreeFromFullName(treeOE, oe.getFullName());
						String body = eMFrameUtils.formatMessage(
							pattern, new String[] { name, m_backLinkObjectTypeName });

						throw new PageException( header, body );
					}
				}
			}

			// Remove all the existing groups. Add all of the groups
			// in the request
			  ((ObjectAttribute)attribute).removeAllComponents();

			// Keep a copy of the current values so the changes can be computed
			ArrayList oldValues = (ArrayList)m_currentValues.clone();

			// Add the new values to the current values array


			m_currentValues.clear();
			for( int i=0; i < groupNames.length; ++i )
			{
				// Update the currentValues array so we can diff the end result
				ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent( groupNames[i]);
				((ObjectAttribute)attribute).addComponent(vc);
				m_currentValues.add(groupNames[i]);
			}

			// If this is a multiattribute link, then see what users have been
			// added or removed
			if (m_secondayAttributeName != null)
			{
				// The secondary attribute receives only the changes since the last save: e.g. old
				// {A,B} and new {B,C} add C and remove A.
				ArrayList addList = FwUtils.difference(m_currentValues, oldValues);
				ArrayList removeList = FwUtils.difference(oldValues, m_currentValues);
				Iterator iter;
				ValueComponent vc;

				// Nothing new is added, so an empty secondary attribute is not attached to the
				// object.
				if (addList.size() ==0)
					needToAddSecondary=false;

				iter = addList.iterator();
				while (iter.hasNext())
				{
					String value = (String)iter.next();
					vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
					  ((ObjectAttribute)secondaryAttribute).addComponent(vc);
				}

				iter = removeList.iterator();
				while (iter.hasNext())
				{
					String value = (String)iter.next();
					vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(value);
					  ((ObjectAttribute)secondaryAttribute).removeComponent(vc);
				}

			}

			if( needToAdd )
			{
				nsObj.addAttribute( (ObjectAttribute)attribute );
			}

			if (m_secondayAttributeName != null && needToAddSecondary)
			{
				nsObj.addAttribute( (ObjectAttribute)secondaryAttribute );
 			}
		}
		catch (Exception e)
		{
			throw new PageException (e);
		}


		super.save( context, resultStrings );
	}

	public void apply(TaskContext context, Properties resultStrings)
		throws PageException
	{
		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");

		NSObject nsObj = getDirPropertyBook().getNSObject();

		// difference between the arrays
		ArrayList addList = FwUtils.difference(m_currentValues, m_initialValues);
		ArrayList removeList = FwUtils.difference(m_initialValues, m_currentValues);

		String fullname = nsObj.getObjectEntry().getFullName();
		DirUtils dirUtils = context.getDirUtils();
		String name = dirUtils.removeTreeFromFullName(treeOE, fullname);

		// Handle the primary backlink attributes (2 = remove, 1 = add)
		if (m_backLinkAttributeName != null &&
			m_backLinkAttributeName.length() > 0)
		{
			// Removals are applied before additions for each backlink attribute.
			BackLinkUtils.updateBacklinks(removeList, m_backLinkAttributeName, name, 2, treeOE);
			BackLinkUtils.updateBacklinks(addList, m_backLinkAttributeName, name, 1, treeOE);
		}

		// Handle the secondary backlink attributes
		if (m_secondaryBackLinkAttributeName != null &&
				m_secondaryBackLinkAttributeName.length() > 0)
		{
			BackLinkUtils.updateBacklinks(removeList, m_secondaryBackLinkAttributeName, name, 2, treeOE);
			BackLinkUtils.updateBacklinks(addList, m_secondaryBackLinkAttributeName, name, 1, treeOE);
		}

		// next time through, the current values will be the initial values
		m_initialValues = null;
	}
}
