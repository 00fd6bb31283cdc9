// Stand-in for the WBEM client library (outside code): an instance of a CIM class with its properties.
package javax.wbem.cim;

import java.util.Vector;

public class CIMInstance
{
	private final String className;
	private final Vector properties = new Vector();
	private CIMObjectPath path;

	public CIMInstance(String className)
	{
		this.className = className;
	}

	public String getClassName()
	{
		return className;
	}

	public CIMObjectPath getObjectPath()
	{
		return path;
	}

	public void setObjectPath(CIMObjectPath path)
	{
		this.path = path;
	}

	public void addProperty(CIMProperty p)
	{
		properties.add(p);
	}

	public Vector getProperties()
	{
		return properties;
	}

	public CIMProperty getProperty(String name)
	{
		for (int i = 0; i < properties.size(); i++) {
			CIMProperty p = (CIMProperty) properties.get(i);
			if (p.getName().equalsIgnoreCase(name))
				return p;
		}
		return null;
	}
}
