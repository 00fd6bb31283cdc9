/*
 * Reads the node number, NCP server name and network address from one cluster-node NDS object. All
 * three go through getValue, which takes the first value of the named attribute. When the
 * attribute is absent they return -1, null and 0 respectively.
 */
package com.novell.application.install.cluster;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;

 /******************************************************************************

    NDSClusterNode takes NDS information and extracts the
    following from it:
        node number
        server Name
        IP address (32-bit)

 ******************************************************************************/
public class NDSClusterNode {

    NDSNamespace      ns;
    ObjectEntry       oe;

    NDSClusterNode( NDSNamespace namespace, ObjectEntry clusterNode)
    {
      ns = namespace;
      oe = clusterNode;
    }


    int getNodeNumber() throws Exception
    {
      ValueComponent vc = getValue( oe, "NCS:GIPC Node Number");

      if (vc==null) return -1;

      return (int)((LongValue)vc).getValue();
    }

    String getNCPServerName() throws Exception
    {
      ValueComponent vc = getValue( oe, "NCS:NCP Server");
      if (vc==null) return null;
      return ((StringValue)vc).getValue();
    }

    int getIPAddress() throws Exception
    {
      ValueComponent vc = getValue( oe, "NCS:Network Address");
      if (vc==null) return 0;

      // The network address value is a list, and its element at index 1 holds the raw address
      // bytes.
      byte[] data = ((HexValue)((ValueList)vc).getElementAt( 1 )).getValue();
      int ipaddress = 0;

      int byteValue;
      // The bytes are packed little-endian, with data[0] in the lowest byte, so {10,1,2,3} becomes
      // 0x0302010A. The 0xff mask stops negative bytes from sign-extending into the higher bits.
      for (int i=0; i < data.length; i++ )
      {
         byteValue = (int)data[i] & 0x000000ff;
         byteValue = (int)byteValue << i*8;
         ipaddress |= byteValue;
      }
      return ipaddress;
    }

    ValueComponent getValue( ObjectEntry oe, String attrib) throws Exception
    {
      ObjectAttribute oa = ns.getDetails( oe ).getAttribute( attrib );
      if (oa==null) return null;

      // Only the first value component is returned, so a multi-valued attribute yields its first
      // value. The method returns null when the attribute or its value list is absent.
      Enumeration attributes = oa.getValueComponents();
      if (attributes==null) return null;
      while (attributes.hasMoreElements())
         return (ValueComponent)attributes.nextElement();
      return null;
    }

}
