// Stand-in for the WBEM client library (outside code): the operations a client asks a CIM server for.
package javax.wbem.client;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

public interface CIMOMHandle
{
	Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
		boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws CIMException;

	Enumeration execQuery(CIMObjectPath path, String query, String queryLanguage) throws CIMException;

	void close() throws CIMException;
}
