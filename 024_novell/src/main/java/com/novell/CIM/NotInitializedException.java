package com.novell.CIM;

	/**
	 * Indicates that an object has not been properly initialized...
	 */
	public class NotInitializedException extends RuntimeException{
		/**
		 * The message-only form carries no cause.
		 */
		public NotInitializedException(String inMessage){
			super(inMessage);
		}
		public NotInitializedException(String inMessage, Exception cause){
			super(inMessage, cause);
		}
	}
