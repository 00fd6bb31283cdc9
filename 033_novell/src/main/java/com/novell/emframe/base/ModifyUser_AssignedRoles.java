/*
 * Lets a property page list and edit the roles assigned directly to a user object, each with a
 * scope and an inherit flag. show loads the associations once into m_vRoles as AssociationObject
 * records and lists them. save then edits that in-memory list as pageState selects: ADD checks the
 * names and appends them, DELETE drops the checked rows. apply turns the list into RBSAssociation
 * objects and sets them as the user's direct associations. m_user and m_vRoles are first set in
 * show, which must therefore run before save or apply.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSRole;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ModifyUser_AssignedRoles extends DirPropertyBookPage
{
	String m_strRoles=null;
	/**
	 * Also serves as the loaded flag, so show reads from the directory only while this is null.
	 */
	RBSAssociatedObject m_user=null;
	Vector m_vRoles=null;

	public void show(TaskContext context, Properties resultStrings) throws PageException
	{
		context.getDirUtils();

		// Read the directly assigned roles
		if (m_user==null)
		{
			m_vRoles = new Vector();
			try
			{
				m_user = new RBSAssociatedObject(m_nsobj);
				RBSAssociation[] assoc = m_user.getDirectRoleAssociations();

				if (assoc!=null && assoc.length > 0)
				{
					String roleName = null;

					for (int index=0; index < assoc.length; index++)
					{
						roleName = DirUtils.removeRightMostName(assoc[index].getRole().getObjectEntry().getFullName());
						// The role name is stored without its tree part, which is the form apply
						// later resolves against the tree entry.
						m_vRoles.add(new AssociationObject(roleName, assoc[index].getScope().getName(), assoc[index].isInherited()));
					}
				}
			}
			catch (Exception e)
			{
				D.log(e);
				throw new PageException("Error", "Could not read assigned roles");
			}
		}

		// Show the collected records
		if (m_vRoles!=null)
		{
			AssociationObject assc = null;
			for (int index=0; index < m_vRoles.size(); index++)
			{
				assc = (AssociationObject)m_vRoles.elementAt(index);
				// Keys are numbered from 0; for example, two records give roles.0.name through
				// roles.1.inherited and roles.count "2". DELETE's cb_ parameters refer to these
				// same indexes.
				resultStrings.put("roles." + index + ".name", assc.m_strRole);
				resultStrings.put("roles." + index + ".scope", assc.m_strScope);
				resultStrings.put("roles." + index + ".inherited", "" + assc.m_inherit);
			}
			resultStrings.put("roles.count", "" + m_vRoles.size());
		}
	}

	public void save(TaskContext context, Properties resultStrings) throws PageException
	{
		HttpServletRequest req = context.getHttpServletRequest();
		String strPageState = req.getParameter("pageState");

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

		if (strPageState !=null && strPageState.equalsIgnoreCase("ADD"))
		{
			String strScopeName = req.getParameter("scopeName");
			String strRoleNames = req.getParameter("roleName");
			String strInherit = req.getParameter("inherit");
			boolean inherit=false;
			// Any other value, including a missing parameter, leaves inherit false.
			if (strInherit !=null && strInherit.equalsIgnoreCase("true"))
				inherit=true;
			String[] roles = eMFrameUtils.unpack(strRoleNames,context);
			if (roles!=null && roles.length > 0)
			{
				for (int i=0; i < roles.length; i++)
				{
					// Each lookup only proves that the name exists, because its result is
					// discarded. A failure throws at once, but roles appended earlier in the same
					// loop stay in the list.
					try
					{
						namespace.getObjectEntry(treeOE, roles[i]);
					}
					catch (SPIException e)
					{
						D.log(e);
						throw new PageException("Error", roles[i] + " is not a valid role.");
					}
					// The scope is checked again for every role, so a bad scope is reported only
					// after the first role passes.
					try
					{
						namespace.getObjectEntry(treeOE, strScopeName);
					}
					catch (SPIException e)
					{
						D.log(e);
						throw new PageException("Error", strScopeName + " is not a valid scope.");
					}
					// Duplicates are not filtered, so the same role and scope can be added twice.
					m_vRoles.add(new AssociationObject(roles[i], strScopeName, inherit));
				}
			}
		}
		else if (strPageState !=null && strPageState.equalsIgnoreCase("DELETE"))
		{
			// Rows are marked null first and removed afterwards, because removing them during this
			// pass would shift later rows. The cb_ numbers would then no longer match the rows
			// shown.
			for (int index=0; index < m_vRoles.size(); index++)
			{
				String checked = req.getParameter("cb_"+ index);
				if (checked !=null && checked.equalsIgnoreCase("true"))
				{
					m_vRoles.setElementAt(null, index);
				}
			}
			// Now remove all the empty slots
			for (int index=0; index < m_vRoles.size(); )
			{
				// The index advances only when a row is kept, because removal moves the next row
				// into the current slot. For example, [A, null, null, B] becomes [A, B].
				if (m_vRoles.elementAt(index) ==null)
				{
					m_vRoles.removeElementAt(index);
				}
				else
					index++;
			}
		}
	}

	public void apply(TaskContext context, Properties resultStrings) throws PageException
	{
		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
			NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

			// One association is built for each remaining record, in list order. An empty list
			// yields an empty array.
			RBSAssociation[] newRoles = new RBSAssociation[m_vRoles.size()];
			for (int index=0; index < m_vRoles.size(); index++)
			{
				AssociationObject asscObj = (AssociationObject)m_vRoles.elementAt(index);
				ObjectEntry scopeOE = namespace.getObjectEntry(treeOE, asscObj.m_strScope);
				ObjectEntry roleOE = namespace.getObjectEntry(treeOE, asscObj.m_strRole);
				RBSRole role = new RBSRole(roleOE);

				// The inherit flag is passed as the string "true" or "false".
				newRoles[index] = new RBSAssociation(m_nsobj.getObjectEntry(), role, scopeOE, -1, String.valueOf(asscObj.m_inherit), true);
			}
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);

			m_user.setDirectRoleAssociations(newRoles ,dynamicGroupSearchType);
			m_user.update();
		}
		catch (Exception e)
		{
			D.log(e);
			// Every failure, whether in a lookup, the set or the update, is logged and reported
			// with the underlying message.
			throw new PageException("Apply failed", "Failed to write role associations; Error message: " + e.getMessage());
		}
	}
}
