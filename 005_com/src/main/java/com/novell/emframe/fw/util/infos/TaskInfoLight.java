/*
 * Represents one task entry belonging to a role wrapper, carrying whether it came from an assigned
 * role. convert records assigned tasks in a per-authentication set and returns the task object
 * matching the entry's type.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.FwAttr;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSTask;

import java.util.HashSet;

public class TaskInfoLight extends InfoLight {
	private RoleInfoLight roleInfoLight = null;

	private ObjectEntry oe = null;
	private String fulldn = null;

	private boolean assigned = false;
	private MContext context;

	public TaskInfoLight(RoleInfoLight roleInfoLight, ObjectEntry oe, String fulldn, boolean assigned,MContext context){
		this.context = context;
		this.assigned = assigned;
		
		this.fulldn = fulldn;
		this.roleInfoLight = roleInfoLight;
		this.oe = oe;
	}

	public boolean isAssigned(){ return assigned; }

	public boolean equals(Object obj){

		TaskInfoLight taskInfoLight = (TaskInfoLight) obj;
		// A null argument or a missing DN on either side makes the objects unequal, so entries
		// without DNs never match.
		if (taskInfoLight == null || taskInfoLight.fulldn == null || this.fulldn == null)
			return false;
		return fulldn.equals(taskInfoLight.fulldn);

	}

	public String getId(){
		if(id == null){
			// The id is the parent entry's name, a dot, then the entry's name, so parent "Users"
			// and entry "Create" give "Users.Create"; it is computed once and cached.
			if(this.fulldn == null) { id = oe.getParent().getName() + "." + oe.getName(); }
			else {
				id = oe.getParent().getName() + "." + oe.getName();
			}
		}
		return id;
	}

	public String getFulldn(){ return fulldn; }

	public ObjectEntry getObjectEntry(){ return oe; }

	public RBSTask convert(){

		RBSTask task = null;

		if(assigned == true){
			// only assigned tasks are added to the assigned list.
			HashSet assignedTasks = (HashSet)FwAttr.getFwAuthAttr("fw.AssignedTasks", context);
			if(assignedTasks == null){
				assignedTasks = new HashSet();
				FwAttr.setFwAuthAttr("fw.AssignedTasks", assignedTasks, context);
			}
		    assignedTasks.add(oe.getName());
		}
		// Entries of type rbsTask2 become RBSTask; every other type is treated as a book.
		if(oe.getObjectType().getName().equals("rbsTask2")) {
			task = new RBSTask(oe);
		}
		else{
			task = new RBSBook(oe);
		}
		return task;
	}
}
