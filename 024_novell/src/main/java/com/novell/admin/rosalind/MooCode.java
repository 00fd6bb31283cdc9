package com.novell.admin.rosalind;

/**
 * An interface that allow Iterative methods to be treated as objects and thus
 * be passed as parameters to other methods. This is sort of a delegate pattern.
 * 
 */
public interface MooCode
{

	/**
	 * Code to be run in each iteration in a Thread.
	 * 
	 * @param argument
	 *            single argument passed to the code.
	 * @exception Exception
	 *                thrown by the code.
	 */
	public void code (Object argument) throws Exception;

}
