// Stand-in for the WBEM client library (outside code): the address of a CIM server and a namespace.
package javax.wbem.cim;

public class CIMNameSpace
{
	private final String host;
	private String nameSpace = "root/cimv2";

	/** @param host the server URL, e.g. http://server:5988 */
	public CIMNameSpace(String host)
	{
		this.host = host;
	}

	public CIMNameSpace(String host, String nameSpace)
	{
		this(host);
		setNameSpace(nameSpace);
	}

	public String getHost()
	{
		return host;
	}

	public String getNameSpace()
	{
		return nameSpace;
	}

	public void setNameSpace(String nameSpace)
	{
		this.nameSpace = nameSpace.startsWith("/") ? nameSpace.substring(1) : nameSpace;
	}
}
