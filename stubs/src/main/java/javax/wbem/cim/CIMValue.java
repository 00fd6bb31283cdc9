// Stand-in for the WBEM client library (outside code): a property or key value.
package javax.wbem.cim;

public class CIMValue
{
	private final Object value;

	public CIMValue(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	public boolean isEmpty()
	{
		return value == null;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
