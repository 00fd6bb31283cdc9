/*
 * Collects page and task values under keys in two separate hashtables and hands each set of values
 * back as a String array; putting an existing key again replaces its earlier value.
 */
package com.novell.emframe.fw;

import java.util.Enumeration;
import java.util.Hashtable;

public class MigrateRoleReport {
	
	private Hashtable pagesHashtable = new Hashtable();
	private Hashtable tasksHashtable = new Hashtable();
	
	public MigrateRoleReport(){
		
	}
	
	public void putPage(Object name, Object value){
		pagesHashtable.put(name, value);	
	}
	
	public void putTask(Object name, Object value){
		tasksHashtable.put(name, value);	
	}
	
	public String[] getPages(){
		// Stays null when no page was put, so callers get null rather than an empty array; the
		// order follows the hashtable's enumeration, not insertion.
		String[] pages = null;
	    
		if (false == pagesHashtable.isEmpty()) {
			pages = new String[pagesHashtable.size()];
			Enumeration myenum = pagesHashtable.elements();
	        
			int i = 0;
			while (myenum.hasMoreElements()) {	        	        	
				// Each stored value must be a String, or this cast throws ClassCastException.
				pages[i] = (String)myenum.nextElement();
				i++;
			}
		}
		
		return pages;		
	}
	
	public String[] getTasks(){
		String[] tasks = null;

		if (false == tasksHashtable.isEmpty()) {
			tasks = new String[tasksHashtable.size()]; 
			Enumeration myenum = tasksHashtable.elements();

			int i = 0;
			while (myenum.hasMoreElements()) {	        	        	
				tasks[i] = (String)myenum.nextElement();
				i++;
			}
		}
		
		return tasks;
	}
}
