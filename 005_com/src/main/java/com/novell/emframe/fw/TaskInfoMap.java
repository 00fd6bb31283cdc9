/*
 * Holds a task's id and display name and returns them from get under the keys "taskId" and
 * "displayName". The task id alone is its identity for equality, hashing and natural ordering, so
 * two entries with the same id but different display names count as equal.
 */
package com.novell.emframe.fw;

class TaskInfoMap extends MapHelper implements Comparable{

	String taskId = null;
	String displayName = null;
	
	public TaskInfoMap(String taskId, String displayName) {
		this.taskId = taskId;
		this.displayName = displayName;
	}
	
	/**
	 * A null key, or any key other than the two names, yields null.
	 */
	public Object get(Object key) {
		if (key == null) {
			return null;
		}
		if(key.equals("taskId")){
			return taskId;
		}
		if(key.equals("displayName")){
			return displayName;
		}
		return null;
	}
	
	// identity is based on the task id only
	public int hashCode() {
		return taskId.hashCode();
	}
	
	public boolean equals(Object o){ 
		if (o instanceof TaskInfoMap) {
			TaskInfoMap task = (TaskInfoMap)o;
			return taskId.equals(task.taskId);
		} else if (o instanceof String) {
			// A String argument counts as equal when it matches the task id.
			String tid = (String)o;
			return taskId.equals(tid);
		}
		else
			return false;
	}
	
	// Implement the Comparable interface 
	public int compareTo(Object arg) {
		TaskInfoMap t = (TaskInfoMap)arg;
		return taskId.compareTo(t.taskId);
	}
}
