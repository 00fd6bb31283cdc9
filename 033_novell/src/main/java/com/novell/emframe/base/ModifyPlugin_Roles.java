/*
 * Lets a property page edit which roles a role-based-services task belongs to. show reads the
 * task's role membership once, caches it in m_strRoles and puts it under "roles". save replaces
 * the cached string with the submitted "roles" parameter. apply splits that string, resolves each
 * name against the directory tree and writes the whole set back. Because m_strRoles is the only
 * state kept between calls, a show after save displays the submitted value rather than rereading
 * the directory.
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
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.Properties;
import java.util.Vector;

public class ModifyPlugin_Roles extends DirPropertyBookPage
{
	/**
	 * Null until show finds at least one role or save stores a value; once it is set, show no
	 * longer queries the task.
	 */
	String m_strRoles=null;

	public void show(TaskContext context, Properties resultStrings) throws PageException
	{
		if (m_strRoles ==null)
		{
			RBSTask rbsTask = new RBSTask(m_nsobj);
			RBSRole[] aRoles = null;
			try
			{
				aRoles = rbsTask.getContentMembership();
			}
			catch (Exception e)
			{
				D.log(e);
				throw new PageException("Error", "Couldn't read roles");
			}
			// With no roles, m_strRoles stays null, so "roles" is not put and the next show
			// queries the directory again.
			if (aRoles!=null && aRoles.length > 0)
			{
				// Joins the names with commas, e.g. roles A, B, C give "A,B,C", the format apply
				// later splits on; each is the role's name without the tree, which apply looks up.
				m_strRoles = DirUtils.removeRightMostName(aRoles[0].getObjectEntry().getFullName());
				for (int index=1; index < aRoles.length; index++)
				{
					m_strRoles = m_strRoles + "," + DirUtils.removeRightMostName(aRoles[index].getObjectEntry().getFullName());
				}
			}
		}
		if (m_strRoles !=null)
		{
			resultStrings.put("roles", m_strRoles);
		}
	}

	public void save(TaskContext context, Properties resultStrings) throws PageException
	{
		m_strRoles = context.getHttpServletRequest().getParameter("roles");
	}

	public void apply(TaskContext context, Properties resultStrings) throws PageException
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

		ObjectEntry taskOE = m_nsobj.getObjectEntry();
		RBSTask rbsTask = new RBSTask(taskOE);
		Vector vRoles = eMFrameUtils.tokenize(m_strRoles, ",");
		RBSRole[] aRoles = new RBSRole[vRoles.size()];
		for (int index=0; index < vRoles.size(); index++)
		{
			ObjectEntry oe = null;
			try
			{
				// Each name is resolved relative to the tree entry, and any name that fails to
				// resolve aborts before anything is written to the task.
				oe = namespace.getObjectEntry(treeOE, (String)vRoles.elementAt(index));
				aRoles[index] = new RBSRole(oe);
			}
			catch (SPIException e)
			{
				D.log(e);
				throw new PageException(e);
			}
		}

		try
		{
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
			// The membership is set from the full array built above, and update then commits that
			// change to the directory.
			rbsTask.setContentMembership(aRoles ,dynamicGroupSearchType);
			rbsTask.update();
		}
		catch (Exception e)
		{
			D.log(e);
			throw new PageException(e);
		}
	}
}
