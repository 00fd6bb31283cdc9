package com.novell.CIM;

/**
 * The interface for a destination of log messages and exceptions
 */
public interface LoggerInstanceIF {
	/**
	 * Use highly unlikely to ever show, but commonly needed
	 * cases (like Not Authorized, etc...)
	 */
	public static final int LOG_HIGH = 1;
	/**
	 * Good to know at the end of a user action, but not something to
	 * display normally
	 */
	public static final int LOG_MED = 2;
	/**
	 * A level you'd only want to log while debugging.. Maybe include
	 * certain types of exceptions:
	 */
	public static final int LOG_LOW = 3;


	/** Logs a message
	 * @param message The message to log
	 * @param msgLevel The level with which to log the message
	 */
	public void log(String message, int msgLevel);


	/** Logs an exception
	 * @param e The exception to log
	 * @param msgLevel The level with which to log the message
	 * @param stackTraceLevel The priority of the stack trace
	 */
	public void log(Throwable e, int msgLevel, int stackTraceLevel);

}
