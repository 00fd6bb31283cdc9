/*
 * Wraps a directory entry for a task or book that belongs to a role. getId joins the parent's name
 * with the entry's name, taking the parent from the full distinguished name when one is known.
 * convert builds an RBSTask or RBSBook from the entry, first noting assigned tasks in a set kept
 * in the session cache. Equality rests on the full distinguished name alone.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSTask;

import java.util.HashSet;

public class TaskInfoLight extends InfoLight
{
	private RoleInfoLight         roleInfoLight;
    private ObjectEntry			 oe;
	private String				 fulldn = null;
	private boolean				 assigned;
	private PluginContext		 context;

	public TaskInfoLight( RoleInfoLight roleInfoLight, ObjectEntry oe, String fulldn, boolean assigned, PluginContext context )
	{
		this.context = context;
		this.assigned = assigned;
		this.fulldn = fulldn;
		this.roleInfoLight = roleInfoLight;
		this.oe = oe;
	}

	public boolean isAssigned()
	{
		return assigned;
	}

	public boolean equals( Object obj )
	{
		TaskInfoLight taskInfoLight = ( TaskInfoLight ) obj; 
		if ( taskInfoLight == null )
		{
			return false; 
		}

		// A missing fulldn on either side makes the objects unequal, even when an object is
		// compared with itself.
		if ( taskInfoLight.fulldn == null ||  fulldn == null )
		{
			return false; 
		}

		if ( fulldn.equals( taskInfoLight.fulldn ) )
		{
			return true; 
		}

		return false; 
	}

	public String getId()
	{
		if ( id == null )
		{
			if ( fulldn == null )
			{
				id =  ( new StringBuffer() ).append( oe.getParent().getName() ).append( "." ).append( oe.getName() ).toString();
			}
			else
			{
				// Example: fulldn "Task1.RoleA.Org" with entry name "Task1" yields the id
				// "RoleA.Task1".
				id =  ( new StringBuffer() ).append( getParentName( fulldn ) ).append( "." ).append( oe.getName() ).toString();
			}
		}
		return id; 
	}

	public String getFulldn()
	{
		return fulldn; 
	}
	
	public RBSTask convert()
	{
		RBSTask task = null;
		if ( assigned )
		{
			// Needs a non-null context when assigned; the set is created and stored under
			// "fw.AssignedTasks" on first use, then gains the entry's name.
			HashSet assignedTasks = ( HashSet ) context.getSessionCache().get( "fw.AssignedTasks" );
			if ( assignedTasks == null )
			{
				assignedTasks = new HashSet(); 
				context.getSessionCache().put( "fw.AssignedTasks", assignedTasks );
			}
			assignedTasks.add( oe.getName() );
		}
		// Only the "rbsTask2" type gives an RBSTask; every other type becomes an RBSBook.
		if ( oe.getObjectType().getName().equals( "rbsTask2" ) )
		{
			 task = new  RBSTask( oe );
		}
		else
		{
			task = new RBSBook( oe );
		}
		return task; 
	}


	public static String getParentName( String objectName )
	{

		 // to resolve to localizable name, the '.' character in an ldap dn needs to be changed, else parsing problems occur.
		 // Change '\.' to '\#' to bypass parsing problems.
		 String strEncodedObject = eMFrameUtils.replaceSubString( objectName, "\\.", "\\#" );
		 // Escaped dots are swapped out first so they don't count as separators. Example:
		 // "T.Role\.X.Org" becomes "T.Role\#X.Org", the text between the first two dots is
		 // "Role\#X", and the swap back returns "Role\.X".
		 int dot1 = strEncodedObject.indexOf( "." ); 
		 int dot2 = strEncodedObject.indexOf( ".", dot1 + 1 ); 
		 
		 // With fewer than two separators, e.g. "Task.Org", the input comes back unchanged.
		 if ( ( dot1 == -1 ) || ( dot2 == -1 ) ) 
		 {
			 return objectName; 
		 }
		 
		 String strEncodedLastName = strEncodedObject.substring( dot1 + 1 , dot2 ); 
		 
		 return eMFrameUtils.replaceSubString( strEncodedLastName, "\\#", "\\." );
	}
	
}
