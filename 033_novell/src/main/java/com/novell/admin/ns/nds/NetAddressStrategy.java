/*
 * Builds the value list for the Net Address syntax. Element 0 is an Integer-syntax component for
 * the type and element 1 an Octet String component for the address, the layout NetAddressFacade
 * reads by index.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

final class NetAddressStrategy extends ListStrategy {

  public ValueComponent createValueComponent()
  {
    ValueList list = new ValueList(NDSSyntax.SYN_NET_ADDRESS);

    list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
    list.initList(NDSSyntax.SYN_OCTET_STRING.createValueComponent());

    return list;
  }


  /**
   * Accepts three input forms. It throws ComponentCreationException unless both a type and an
   * address were obtained, so null or any other argument type also ends in the final throw.
   */
  public ValueComponent createValueComponent(Object paramObj)
          throws ComponentCreationException
  {
    ValueList list = new ValueList(NDSSyntax.SYN_NET_ADDRESS);
    Long type = null;
    byte[] address=null;

    if (paramObj instanceof byte[]) {
      // decimal type digits, then '#', then the raw address bytes
      long num=0;
      byte[] buf = (byte[])paramObj;
      int i=0;
      for (;i<buf.length;i++) {
        if (buf[i]==(byte)'#') {
          i++;
          break;
        }
        if (buf[i]<(byte)'0' || buf[i]>(byte)'9')
          throw new ComponentCreationException();
        num = num*10+buf[i]-(byte)'0';
      }
      type = new Long(num);
      // After the loop, i points just past '#', or equals the length when no '#' was found. A
      // missing '#' and an empty address such as "13#" both leave i at the length and are
      // rejected. The bytes '1','3','#',7,8 give type 13 and address {7,8}.
      if (i==buf.length) {
        throw new ComponentCreationException();
      }
      address = new byte[buf.length-i];
      for (int j=i;j<buf.length;j++) {
        address[j-i]=buf[j];
      }
    }
    else if (paramObj instanceof String) {
      // Expects "type#hex"; a missing token or non-numeric type is rejected with
      // ComponentCreationException.
      StringTokenizer st = new StringTokenizer((String)paramObj, "#");
      // StringTokenizer skips empty tokens and ignores any third token. So "#0A" fails because
      // "0A" is parsed as the type, and "9#0A#FF" keeps only "0A" as the address.
      try {
        type = new Long(st.nextToken());
        address = NSUtil.hexStringToByteArray(st.nextToken());
      }
      catch (NoSuchElementException ex) {
        throw new ComponentCreationException();
      }
      catch (NumberFormatException ex) {
        throw new ComponentCreationException();
      }
    }
    else if (paramObj instanceof Vector){
      Vector compList =(Vector)paramObj;

      // Needs exactly two elements. A Long sets the type, a byte[] sets the address, and anything
      // else is ignored, so two Longs leave the address null and end in the final exception.
      if (compList.size()==2){
        Enumeration e = compList.elements();
        while (e.hasMoreElements()) {

          Object comp = e.nextElement();
          if (comp instanceof Long) {
            type = (Long)comp;
          }
          else
            if (comp instanceof byte[]) {
              address = (byte[]) comp;
            }
        }
      }
    }

    if(type!=null&&address!=null){
      list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(type));
      list.initList(NDSSyntax.SYN_OCTET_STRING.createValueComponent(address));
      return list;
    }
    throw new ComponentCreationException();
  }


  public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
  {
    return new NetAddressFacade((ValueList)comp);
  }


  public String toString(ValueComponent vc)
  {
    if (vc instanceof ValueList) {
      ValueList list = (ValueList)vc;
      // Joins the two elements' own string forms with '#', the separator the String input form
      // splits on.
      return new StringBuffer().append(list.getElementAt(0)).append("#").append(list.getElementAt(1)).toString();
    }
    else {
      return vc.toString();
    }
  }

}
