/*
 * Describes a role from values passed to its constructor rather than from an XML document,
 * overriding Info's id and display-name accessors with its own fields. The display name comes from
 * the resource file and key on each call, falling back to a default name cleaned of quotes and
 * escaped dots. A role given neither a resource file nor a default name gets a shared unnamed-role
 * key. Tasks are supplied as a Vector through setTasks, and only then can they be sorted or
 * enumerated.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.EmptyEnumeration;
import com.novell.emframe.fw.util.PluginDocComparator;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

public class RoleInfo extends Info
{
	private String			m_strId;
	private String			m_strResourceFile;
	private String			m_strResIdDisplayName;
	private String			m_strDefaultDisplayName;
	private Vector			m_vTasks;
	private int				m_order;

	public RoleInfo( String id, String resFile, String displayNameId, String defaultDisplayName, int order )
	{
		m_strId		= id;
		m_order		= order;
		// Clamps order to 0..1000, e.g. -5 becomes 0 and 1500 becomes 1000.
		m_order		= Math.max( m_order, 0 );
		m_order		= Math.min( m_order, 1000 );

		// A display-name key given without a resource file is dropped.
		if ( resFile != null )
		{
			m_strResourceFile 		= resFile;
			m_strResIdDisplayName 	= displayNameId;
		}

		if ( defaultDisplayName != null )
		{
			m_strDefaultDisplayName = eMFrameUtils.trimQuotes( defaultDisplayName );
			// change "\\." to "."
			m_strDefaultDisplayName = eMFrameUtils.replaceSubString( m_strDefaultDisplayName, "\\.", "." );
		}

		if ( m_strResourceFile == null && m_strDefaultDisplayName == null )
		{
			// it is unnamed, assign default name & resource string key
			m_strResourceFile 		= "FwResources";
			m_strResIdDisplayName 	= "eMFrameConsts.RES_RBS_UNNAMEDROLENAME";
		}
	}

	public void setTasks( Vector	tasks )
	{
		m_vTasks = tasks;
	}

	public void sortTasks( PluginContext context )
	{
		// Needs setTasks to have stored a non-null Vector, since Collections.sort throws a
		// NullPointerException on null.
		Collections.sort( m_vTasks, new PluginDocComparator( context ) );
	}

	/**
	 * Unlike Info, nothing is cached here, so each call repeats the localized lookup.
	 */
	public String getDisplayName( TaskContext context )
	{
		String strRoleDisplayName = eMFrameUtils.getLocalizedString( m_strResourceFile, m_strResIdDisplayName, context );

		if ( strRoleDisplayName == null )
		{
			// Cant find localized display name for the role, use default one
			strRoleDisplayName = m_strDefaultDisplayName;
		}

		return strRoleDisplayName;

	}

	public Enumeration getTasks()
	{
		if ( m_vTasks != null )
		{
			return m_vTasks.elements();
		}
		else
			return new EmptyEnumeration();
	}

	public String getId()
	{
		return m_strId;
	}

	public int getOrder()
	{
		return m_order;
	}

	public Vector getTasksVector( )
	{
		return m_vTasks;
	}

	/**
	 * Returns the cleaned default display name, not m_strId.
	 */
	public String getRoleId()
	{
		return m_strDefaultDisplayName;
	}
}
