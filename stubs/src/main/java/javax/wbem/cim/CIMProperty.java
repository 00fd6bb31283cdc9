// Stand-in for the WBEM client library (outside code): a named property with its value and qualifiers.
package javax.wbem.cim;

import java.util.Vector;

public class CIMProperty
{
	private final String name;
	private CIMValue value;
	private final Vector qualifiers = new Vector();

	public CIMProperty(String name, CIMValue value)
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

	public void setValue(CIMValue value)
	{
		this.value = value;
	}

	public void addQualifier(CIMQualifier q)
	{
		qualifiers.add(q);
	}

	public CIMQualifier getQualifier(String qualifierName)
	{
		for (int i = 0; i < qualifiers.size(); i++) {
			CIMQualifier q = (CIMQualifier) qualifiers.get(i);
			if (q.getName().equalsIgnoreCase(qualifierName))
				return q;
		}
		return null;
	}
}
