/*
 * Finds the directory object that holds the Linux User Management settings for a Linux
 * workstation, then reads its name and last assigned GID. The constructor takes the caller's
 * identity from the authentication broker and turns the workstation name into an NCP server name.
 * It reads that server's TCP address from its "Network Address" attribute, connects through the
 * shared connector factory, and takes baseName from the first Novell_LUMConfig instance. From that
 * it builds the config object's name and looks the object up. Any failure leaves configOE null,
 * and then getName and getLastGIDUsed return null.
 */
package com.novell.LinuxUserManagement;

import com.novell.CIM.CIMOMConnector;
import com.novell.CIM.CIMOMConnectorFactory;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PropertyPageContext;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class LUMConfiguration {
  private final static String lastGIDUsed = "uamPosixGidNumberLastAssigned";
  private ObjectEntry configOE;
  private AuthenticationBroker authBroker;
  private NDSNamespace ns;
  private final static String WORKSTATION_PREFIX = "UNIX Workstation - ";
  
  /**
   * Looks up the LUM configuration object for the given Linux server
   * @param ns
   * @param context
   * @param linuxServerName
   */
  public LUMConfiguration(NDSNamespace ns, PropertyPageContext context, String linuxServerName){
    // The broker must be set before getconfigObject runs, because that method reads the identity
    // from it; getconfigObject uses its own ns parameter, so the field can be assigned afterwards.
    authBroker = context.getAuthenticationBroker();
    configOE = getconfigObject(ns, context, linuxServerName);
    this.ns=ns;
  }
  
  private ObjectEntry getconfigObject(NDSNamespace ns, PropertyPageContext context, String linuxServerName){
    ObjectEntry result=null;
    // Index 0 of the identity is used as the user name and index 1 as the password; only the text
    // before the first '.' is kept as the user, so "admin.org" becomes "admin".
    String[] auth = authBroker.getIdentity();
    String uName = auth[0];
    String pName = auth[1];
    int endOfName = uName.indexOf('.');
    uName = uName.substring(0, endOfName);
    // A null address or a failed connection returns null, which leaves configOE null.
    String serverAddress = getServerAddress(ns, linuxServerName);
    if (serverAddress == null)
      return null;    
    CIMOMConnector conn = CIMOMConnectorFactory.create(serverAddress, uName, pName);
    if (conn == null)
      return null;
    CIMObjectPath cop = new CIMObjectPath();
    cop.setObjectName("Novell_LUMConfig"); //$NON-NLS-1$
    try {
      String[] attributes = new String[1];
      attributes[0] = "baseName"; //$NON-NLS-1$
      Enumeration iter = conn.getClient().enumerateInstances(cop, false, false, false, false, null);
      // Only the first enumerated instance is used; baseName is read from it after enumeration.
      if(iter != null && iter.hasMoreElements()){
        // get the first enumeration element... there should only be one instance
        CIMInstance inst = (CIMInstance)iter.nextElement();
        if (inst != null){
          String baseName = (String)CIMOMConnector.getCIMValueFromInstance(inst, attributes[0]);
          // A baseName of "o=org" gives "cn=Unix Config,o=org", which the mapper converts to the
          // NDS form before the entry is looked up.
          String configObjectName = "cn=Unix Config," + baseName;  //$NON-NLS-1$
          MappingObject mapper = context.getDirUtils().getMappingObject();
          String NDSConfigObjectName = mapper.LDAPNameToNDSName(configObjectName, false, false);
          result=ns.getObjectEntry(NDSConfigObjectName);
        }     
      }
    } catch (CIMException e) {
      e.printStackTrace();
    } catch (SPIException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public String getName(){
    String result=null;
    if (configOE !=null){
      result = ns.getUnrootedName(configOE);      
    }
    return result;
  }

  /**
   * Returns the string form of only the first value of the last-assigned GID attribute; returns
   * null when there is no configuration or the read throws.
   */
  public String getLastGIDUsed(){
    String result=null;
    if (configOE != null){
      try{
        NSObject configObj = ns.getDetails(configOE);
        ObjectAttribute attribute = configObj.getAttribute(lastGIDUsed);
        Enumeration iter = attribute.getValueComponents();
        if (iter!=null){
          ValueComponent value = (ValueComponent)iter.nextElement();
          result = value.toString();
        }
      }catch(SPIException e){
        e.printStackTrace();
      }
    }
    return result;
  }
  
  private String getServerAddress(NDSNamespace ns, String workstationName){
    String result=null;
    // The text after the prefix is used as the NCP server's directory name: "UNIX Workstation -
    // SRV1.org" gives "SRV1.org". A name without the prefix, or with nothing after it, yields
    // null.
    int length = workstationName.length();
    int index = workstationName.indexOf(WORKSTATION_PREFIX);
    if (index >=0){
      int offset = index + WORKSTATION_PREFIX.length();
      if (offset < length){
        String ncpServerName = workstationName.substring(offset);
        try{
          ObjectEntry ncpServerOE = ns.getObjectEntry(ncpServerName);
          result = getTCPAddress(ns, ncpServerOE);
        }catch(SPIException e){
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  private String getTCPAddress(NDSNamespace ns, ObjectEntry ncpServerOE)throws SPIException{
    String ipAddress=null;
    ObjectAttribute networkAddressAttrib = null;
    networkAddressAttrib = ns.getAttribute(ncpServerOE, "Network Address");  //$NON-NLS-1$
    if (networkAddressAttrib != null) {
      Enumeration valueSet = networkAddressAttrib.getValueComponents();
      // Returns the first value that starts with "TCP:", minus that prefix and any port. "TCP:x:y"
      // has two colons, so the substring ends at the last one and gives "x". "TCP:x" has one
      // colon, so idx1 becomes 0 and the whole remainder "x" is kept.
      while (valueSet.hasMoreElements()) {
        NetAddressFacade netAddressFacade = (NetAddressFacade)((ValueList)valueSet.nextElement()).createFacade();
        ipAddress = netAddressFacade.getAddressString();
        if (ipAddress != null &&
            ipAddress.indexOf("TCP:") >= 0) { //$NON-NLS-1$
          if (ipAddress.startsWith("TCP:")){  //$NON-NLS-1$
            //it's an ip address.
            int idx1 = ipAddress.indexOf(":"); //$NON-NLS-1$
            int idx2 = ipAddress.lastIndexOf(":"); //$NON-NLS-1$
            if (idx1 == idx2) {
              idx1 = 0;
            }
            ipAddress = ipAddress.substring("TCP:".length(),(idx1 == 0 ? ipAddress.length() : idx2)); //$NON-NLS-1$
            ipAddress=ipAddress.trim();
            break;
          }
        }
        // Clearing the value on every non-matching pass means a non-TCP address is never returned,
        // and the result is null when no value matches.
        ipAddress = null;      
      }
    }
    return ipAddress;
  }
  
  public boolean equals(Object o){
    boolean result=false;
    if(o instanceof LUMConfiguration){
      LUMConfiguration comparator = (LUMConfiguration)o;
      String configName = getName();
      String comparatorConfigName = comparator.getName();
      // Two configurations are equal when their unrooted names match. A configuration whose
      // getName is null is not equal to any other.
      result = configName != null && configName.equals(comparatorConfigName);
    }
    return result;
  }
}
