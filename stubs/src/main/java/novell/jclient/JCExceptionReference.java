// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

public class JCExceptionReference
{
	private JCException exception;

	public JCException getException()
	{
		return exception;
	}

	public void setException(JCException exception)
	{
		this.exception = exception;
	}
}
