// Stand-in for the WBEM client library (outside code): a qualifier of a property.
package javax.wbem.cim;

public class CIMQualifier
{
	private final String name;
	private final CIMValue value;

	public CIMQualifier(String name, CIMValue value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public CIMValue getValue()
	{
		return value;
	}
}
