/*
 * Collects the names of the PAM services that use the pam_nam module on one Linux server, without
 * duplicates. It runs a WQL query through the shared connector factory. Each returned InstanceID
 * is cut from a fixed offset up to the next ':' to give the service name. Lists can be merged with
 * addAll and read by index or as the backing ArrayList. A missing address or failed connection
 * leaves the list empty, and a CIMException leaves whatever was already added.
 */
package com.novell.LinuxUserManagement;

import com.novell.CIM.CIMOMConnector;
import com.novell.CIM.CIMOMConnectorFactory;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Finds the nam pam services in something that quacks like a dictionary (or list)
 *
 */
public class LinuxServicesList{
private static final String QUERY = "select InstanceID from Novell_PAMSettingData where (moduleName = 'pam_nam.so' OR moduleName='/lib/security/pam_nam.so') AND modelType=2"; //$NON-NLS-1$
private ArrayList list=null;
// offset in the InstanceID where the service name starts
private static final int BEGINNING_INDEX = 29;
/**
 * Constructor for an empty list
 */
public LinuxServicesList(){
  list = new ArrayList();
}
/**
 * Constructor 
 * @param serverAddress
 * @param user
 * @param password
 */
public LinuxServicesList(String serverAddress, String user, String password){
  list = new ArrayList();
  if (serverAddress == null)
    return;    
  // A null address or connector ends construction with the list still empty.
  CIMOMConnector conn = CIMOMConnectorFactory.create(serverAddress, user, password);
  if (conn == null)
    return;
  CIMObjectPath cop = new CIMObjectPath();
  cop.setObjectName("Novell_PAMSettingData"); //$NON-NLS-1$
  try {
    Enumeration iter = conn.getClient().execQuery(cop, QUERY,
                                                            "WQL");  //$NON-NLS-1$
    if (iter != null) {
      while (iter.hasMoreElements()) {
        CIMInstance inst = (CIMInstance)iter.nextElement();
        String instanceName =(String)CIMOMConnector.getCIMValueFromInstance(inst, "InstanceID");  //$NON-NLS-1$
        String service = this.getServiceFromInstanceName(instanceName);
        // A service reported by several matching settings is stored once.
        if (!list.contains(service))
          list.add(service);
      }
    }
  } catch (CIMException e) {
    e.printStackTrace();
  } 
}

private String getServiceFromInstanceName(String instanceName){
  String result=null;
  // When no ':' follows the offset, including IDs shorter than the offset, indexOf returns -1 and
  // the result is null.
  int endIndex = instanceName.indexOf(':', BEGINNING_INDEX);
  if (endIndex >=0){
    result = instanceName.substring(BEGINNING_INDEX, endIndex);
  }
  return result;
} 

/**
 * Checks only the given string for the module name and does not consult the list; null returns
 * false.
 */
public boolean isLUMService(String instanceName){
  boolean result=false;
  if (instanceName!=null){
    int offset = instanceName.indexOf("pam_nam.so");
    result = (offset >=0);
  }
  return result;
}

/**
 * Appends the other list's services in order, skipping those already present: [a,b] plus [b,c]
 * gives [a,b,c].
 */
public void addAll(LinuxServicesList servicesList){
  int size = servicesList.list.size();
  for(int i=0; i<size; i++){
    String service = (String)servicesList.list.get(i);
    if (!list.contains(service))
      list.add(service);
  }
}
public int size(){
  return list.size();
}
public String get(int i){
  return (String)list.get(i);
}

/**
 * Returns the internal list itself, so changes made through it change this object.
 */
public ArrayList toArrayList(){
  return this.list;
}
public int indexOf(Object service){
  return list.indexOf(service);
}
}
