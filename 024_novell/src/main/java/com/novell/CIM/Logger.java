package com.novell.CIM;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A basic logger implementation that forwards messages to the registered
 * implementations of LoggerInstanceIF
 * 
 */
public class Logger implements LoggerInstanceIF {

	/**
	 * The lazily created singleton has no synchronization, so concurrent first calls may each
	 * build an instance.
	 */
	static Logger me = null;
	/**
	 * Keyed by logger ID, so registering the same ID again replaces the earlier logger.
	 */
	Hashtable registeredLoggers = new Hashtable();

	private Logger() {
	}

	/**
	 * logs a message - walks all the LoggerInstanceIF that have been registered
	 * if none have been registered, then the logger will log to System.out.println()
	 * @param message
	 * @param msgLevel
	 */
	public void log(String message, int msgLevel) {
		// Messages go to every registered logger. Only when none are registered do they fall back
		// to stdout, and then the level is ignored.
		if (registeredLoggers.size() > 0) {
			Enumeration en = registeredLoggers.elements();
			while (en.hasMoreElements()) {
				LoggerInstanceIF curInst = (LoggerInstanceIF)en.nextElement();
				curInst.log(message, msgLevel);	
			}
		} else {
			System.out.println(message);
		}
	}

	/**
	 * Logs an exception. 
	 * @param e The exception
	 * @param msgLevel The priority of this message
	 * @param stackTraceLevel The priority of the stack trace
	 */
	public void log(Throwable e, int msgLevel, int stackTraceLevel) {
		if (registeredLoggers.size() > 0) {
			Enumeration en = registeredLoggers.elements();
			while (en.hasMoreElements()) {
				LoggerInstanceIF curInst = (LoggerInstanceIF)en.nextElement();
				curInst.log(e,msgLevel, stackTraceLevel);	
			}
		} else {
			// The fallback prints only the message, with no stack trace.
			System.out.println(e.getMessage());
		}
	}
	/**
	 * Gets the one and ONLY instance of this logger
	 * @return The one and ONLY instance of this logger
	 */
	public static Logger getInstance() {
		if (me == null)
			me = new Logger();
		return me;
	}

	/**
	 * Adds a new instance of the LoggerInstanceIF to this Logger. These classes
	 * will have their log() method called when Logger's log method is called.
	 * 
	 * @param loggerID
	 *            A unique identifier - pass in something that's 'sane' to find
	 *            in your code if you want to unregister later
	 * @param logger
	 *            The LoggerInstanceIF to add to the list
	 */
	public void registerLogger(String loggerID, LoggerInstanceIF logger) {
		registeredLoggers.put(loggerID, logger);
	}

	/**
	 * Gets an array of the currently registered logger instances
	 * 
	 * @return The currently registered loggers, or an empty array if none
	 */
	public LoggerInstanceIF[] getRegisteredLoggers() {
		ArrayList array = new ArrayList();
		Enumeration en = registeredLoggers.elements();
		while (en.hasMoreElements()) {
			LoggerInstanceIF curInst = (LoggerInstanceIF)en.nextElement();
array.add(curInst);
		}
		// Always returns an array, empty when none are registered.
		return (LoggerInstanceIF[]) array.toArray(new LoggerInstanceIF[0]);
	}

	/**
	 * Clears the registered loggers collection
	 */
	public void clearRegisteredLoggers() {
		registeredLoggers.clear();
	}
}
