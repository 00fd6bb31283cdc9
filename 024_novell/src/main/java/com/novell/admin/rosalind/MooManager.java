package com.novell.admin.rosalind;

import com.novell.nps.utils.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parallel execution dude.
 * 
 */
public class MooManager
{

	/**
	 * Run a method using multi-threads. Each element of the collection is
	 * handled in its own thread. It waits until all threads has run. Catches
	 * Exception thrown by the methods and lets the caller handle the Exceptions.
	 * 
	 * @param code
	 *            method that has to run in each iteration.
	 * @param iterable
	 *            iterative structure that holds individual data for code to run
	 *            on.
	 * @return collection of all the exceptions thrown by the methods if any.
	 *         Empty if there was no Exception.
	 */
	public static Vector doMooParallel (MooCode code, Collection iterable)
	{
		// Threads add to this list at the same time, so every add is done inside synchronized
		// (exc).
		Vector exc = new Vector();
		try
		{
			Vector threads = new Vector();
			int pos = 0;
			for (Iterator i = iterable.iterator(); i.hasNext(); )
			{
				// pos only numbers the thread names. Threads start one at a time as the loop goes,
				// not all together after it.
				MooThread thread = new MooThread("MooThread [" + pos++
						+ "] to run " + code);
				// perform() starts the thread straight away, so the work overlaps the rest of the
				// loop.
				thread.perform(code, i.next(), exc);
				threads.add(thread);
			}
			// Waits for every started thread before returning. If the collection is empty, nothing
			// runs and the returned list is empty.
			for (Iterator i = threads.iterator(); i.hasNext(); )
			{
				((Thread) i.next()).join();
			}
		}
		catch (Exception err)
		{
			// Printing the stack trace and the log line under one lock keeps output from different
			// threads from mixing together.
			synchronized (Log.getOutput())
			{
				err.printStackTrace(Log.getOutput());
				log(err.getMessage());
			}
			synchronized (exc)
			{
				// An exception here, such as an interrupted join, is added to the same list as
				// exceptions thrown by the code.
				exc.add(err);
			}
		}
		return exc;
	}

	/**
	 * Run a single MooCode in a Thread.
	 * 
	 */
	static class MooThread extends Thread
	{
		public MooCode codeWrapper;

		public Vector exc;

		public Object object;

		public MooThread()
		{
			super();
		}

		/**
		 * @param name
		 *            thread name.
		 */
		public MooThread(String name)
		{
			super(name);
		}

		/**
		 * Catch exceptions for code execution.
		 */
		void catcher()
		{
			try
			{
				// Locks on the element itself. If an element appears in the collection more than
				// once, those runs take turns instead of running at the same time.
				synchronized (object)
				{
					codeWrapper.code(object);
				}
			}
			catch (Exception err)
			{
				// Exceptions are caught and collected, not passed up, so a failing thread never
				// stops the others.
				handleException(err);
			}
		}

		/**
		 * Handle an Exception thrown by the code. Basically that handling
		 * consists of adding to the collection of Exceptions.
		 * 
		 * @param err
		 *            exception thrown by the code.
		 */
		void handleException(Exception err)
		{
			synchronized (Log.getOutput())
			{
				err.printStackTrace(Log.getOutput());
				log(err.getMessage());
			}
			synchronized (exc)
			{
				exc.add(err);
			}
		}

		/**
		 * Perform a method execution on an object in a Thread.
		 * 
		 * @param code
		 *            code that has to run in the thread.
		 * @param key
		 *            object on which the method has to run.
		 * @param into
		 *            collection of Exceptions that the method might throw when
		 *            ran.
		 */
		void perform(MooCode code, Object key, Vector into)
		{
			// Fields are set before start(), so the new thread sees them.
			object = key;
			exc = into;
			codeWrapper = code;
			this.start();
		}

		/**
		 * Interface implementation.
		 */
		public void run()
		{
			log(this.getName() + " execution starts.");
			catcher();
			log(this.getName() + " execution over.");
		}
	}
	protected static void log(String message)
	{
		synchronized (Log.getOutput())
		{
			Log.log("MooManager", 1, message);
		}
	}
}
