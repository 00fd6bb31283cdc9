package com.novell.admin.common.exceptions;

/**
 * AuthenticationException is thrown by Facade during login
 * process.  The exception codes can be used to indicate to 
 * the user what went wrong during the login process.
 * <br>Exports to users of addon modules
 */
public class AuthenticationException extends Exception
{
	/**
	 * These shared instances carry no message. Both constructors are private, so callers tell
	 * failures apart only by comparing against these constants by reference.
	 */
	public final static AuthenticationException AUTHENTICATE_FAILED = new AuthenticationException();
	public final static AuthenticationException UN_AUTHENTICATE_FAILED = new AuthenticationException();
	public final static AuthenticationException CHANGE_PASSWORD_FAILED = new AuthenticationException();
	public final static AuthenticationException SET_PASSWORD_FAILED = new AuthenticationException();
	public final static AuthenticationException GET_IDENTITIY_FAILED = new AuthenticationException();

	/**
	 * Construct a <code>AuthenticationException</code> with the
	 * specified detail message.
	 * The error message string <i>s</i> can later be
	 * retrieved by the <code>{@link java.lang.Throwable#getMessage}</code>
	 * method of class <code>java.lang.Throwable</code>.
	 *
	 * @param   s   the detail message.
	 * @see     java.lang.Throwable#getMessage()
	 */
	private AuthenticationException(String s)
	{
		super(s);
	}
	private AuthenticationException()
	{
		super();
	}
}
