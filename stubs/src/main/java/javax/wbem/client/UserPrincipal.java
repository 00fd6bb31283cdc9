// Stand-in for the WBEM client library (outside code): the user name sent to the CIM server.
package javax.wbem.client;

public class UserPrincipal
{
	private final String name;

	public UserPrincipal(String name)
	{
		this.name = name;
	}

	public String getUserName()
	{
		return name;
	}
}
