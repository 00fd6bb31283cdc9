/*
 * Wraps a directory entry for a role without loading its details. getRoles lists the children of a
 * collection's entry whose object type is "rbsRole2". getContent reads the role's "rbsContent"
 * values, resolves each to an entry in the same namespace and wraps it in a TaskInfoLight, caching
 * the list on its first call. Two instances are equal when their full distinguished names match,
 * and convert hands the role to InfoFactory to build a full RoleInfo.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.InfoFactory;
import com.novell.rbs.NSModel;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Enumeration;

public class RoleInfoLight extends InfoLight
{
	ObjectEntry		oe;
	ArrayList 		taskInfoLights = null;
	NDSNamespace 	ns = null;
	RBSRole			rbsRole = null;
	String			fulldn = null;
	boolean			assigned = false;
	PluginContext	context;

	public RoleInfoLight( ObjectEntry oe, RBSRole rbsRole, String fulldn, boolean assigned, PluginContext context )
	{
		this.context = context;
		this.assigned = assigned;
		this.rbsRole = rbsRole;
		this.oe = oe;
		// The entry's namespace must be an NDSNamespace, or this cast throws a ClassCastException.
		ns = ( NDSNamespace ) oe.getNamespace();
		this.fulldn = fulldn;
	}

	public RBSRole getRBSRole()
	{
		return rbsRole;
	}

	public String getId()
	{
		if ( id == null )
		{
			id = oe.getName();
		}
		return id;
	}

	public ArrayList getContent()
	{
		if ( taskInfoLights != null )
		{
			return taskInfoLights;
		}
		// The list is stored before reading, so after an exception the partly filled list is what
		// this call and later calls return, with no retry.
		taskInfoLights = new ArrayList();
		try
		{
			Enumeration attribute = NSModel.getAttribute( oe, null, "rbsContent" );
			if ( attribute != null )
			{
				while ( attribute.hasMoreElements() )
				{
					ValueList val =( ValueList ) attribute.nextElement();
					TypedNameFacade facade = ( TypedNameFacade ) val.createFacade();
					ObjectEntry currentOE = ns.getObjectEntry( oe.getRoot(), facade.getObject() );
					currentOE.getObjectType().getName();
					// Each task gets this role as its parent, plus the role's assigned flag and
					// context.
					taskInfoLights.add( new TaskInfoLight( this, currentOE, facade.getObject(), assigned, context ) );
				} 
			}
		}
		catch ( Exception e )
		{
			D.out( e );
		}
		return taskInfoLights;
	}

	public RoleInfo convert( ArrayList hiddenTasks, TaskContext context )
	{
		return InfoFactory.createRoleInfo( this, hiddenTasks, context );
	}

	public ObjectEntry getObjectEntry()
	{
		return oe;
	}

	public boolean equals( Object obj )
	{
		return fulldn.equals( ( ( RoleInfoLight ) obj ).fulldn );
	}

	public static ArrayList getRoles( RBSCollection collection )
	{
		ArrayList ret = new ArrayList();
		try
		{
			ObjectEntry oe = collection.getObjectEntry(); 
			oe.getFullName();
			NDSNamespace ns =( NDSNamespace ) oe.getNamespace();
			ObjectEntryEnumeration children = ns.getChildren( oe );
			while ( children.hasMoreElements() )
			{
				ObjectEntry childOe =( ObjectEntry ) children.nextElement();
				if ( childOe.getObjectType().getName().equals( "rbsRole2" ) )
				{
					// Roles built here carry no RBSRole, are not assigned and have a null context,
					// which their tasks inherit through getContent.
					ret.add( new RoleInfoLight( childOe, null, childOe.getFullName(), false, null ) ); 
				} 
			} 
			return ret;
		}
		catch ( Exception e )
		{
			D.out( e );
		}
		// On an exception, the roles found before it are returned.
		return ret;
	}
}
