// Stand-in for the WBEM client library (outside code): the password sent to the CIM server.
package javax.wbem.client;

public class PasswordCredential
{
	private final String password;

	public PasswordCredential(String password)
	{
		this.password = password;
	}

	public String getUserPassword()
	{
		return password;
	}
}
