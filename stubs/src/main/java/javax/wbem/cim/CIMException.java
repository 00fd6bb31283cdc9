// Stand-in for the WBEM client library (outside code, not served by Maven Central): a CIM error.
package javax.wbem.cim;

/** A CIM error: its ID (a CIM status name such as CIM_ERR_NOT_FOUND, or XMLERROR for transport
 * failures) is the message; the parameters carry the details. */
public class CIMException extends Exception
{
	private final Object[] params;

	public CIMException(String id, Object... params)
	{
		super(id);
		this.params = params == null ? new Object[0] : params;
	}

	public String getID()
	{
		return getMessage();
	}

	public Object[] getParams()
	{
		return params;
	}

	public String getDescription()
	{
		StringBuffer sb = new StringBuffer(getMessage());
		for (int i = 0; i < params.length; i++)
			sb.append(i == 0 ? ": " : ", ").append(params[i]);
		return sb.toString();
	}
}
