// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** A failure of a directory call, carrying the directory's (negative) error code. */
public class JCException extends Exception
{
	private int errorCode;

	public JCException(int errorCode)
	{
		this(errorCode, "directory error " + errorCode);
	}

	public JCException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public JCException(int errorCode, Throwable cause)
	{
		this(errorCode, "directory error " + errorCode + ": " + cause);
		initCause(cause);
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
