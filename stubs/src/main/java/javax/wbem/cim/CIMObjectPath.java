// Stand-in for the WBEM client library (outside code): a class name (object name) and the key
// properties of an instance.
package javax.wbem.cim;

import java.util.Vector;

public class CIMObjectPath
{
	private String objectName;
	private String nameSpace;
	private final Vector keys = new Vector();

	public CIMObjectPath()
	{
	}

	public CIMObjectPath(String objectName)
	{
		this.objectName = objectName;
	}

	public String getObjectName()
	{
		return objectName;
	}

	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}

	public String getNameSpace()
	{
		return nameSpace;
	}

	public void setNameSpace(String nameSpace)
	{
		this.nameSpace = nameSpace;
	}

	public void addKey(String name, CIMValue value)
	{
		keys.add(new CIMProperty(name, value));
	}

	public Vector getKeys()
	{
		return keys;
	}

	public CIMProperty getKey(String name)
	{
		for (int i = 0; i < keys.size(); i++) {
			CIMProperty p = (CIMProperty) keys.get(i);
			if (p.getName().equalsIgnoreCase(name))
				return p;
		}
		return null;
	}
}
