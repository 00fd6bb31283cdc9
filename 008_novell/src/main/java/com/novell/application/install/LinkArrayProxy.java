/*
 * Declares the list operations LinkArray provides over its Vector: adding, removing by index or
 * equality, lookup, size and clearing.
 */
package com.novell.application.install;

public interface LinkArrayProxy
{
	public void gcLinks();

	public void add(Object newNode);

	public void remove(int position);

	public void remove(Object object);

	public void removeAll();

	public int size();

	public Object get(int position);

	public Object get(Object obj);
	
	public String toString();
}
