/*
 * Builds and prints three-element list values for the Object ACL syntax: an attribute or rights
 * name, a subject DN and a privilege integer, in that order. String input has the form
 * privileges#scope#subject#name. The scope is not stored as its own field but as the inherit bit
 * 0x40 of the privileges, and toString derives the scope back from that bit. For the names "[Entry
 * Rights]" and "[All Attributes Rights]" a set bit means entry scope; for every other name it
 * means subtree scope. A three-element Vector supplies name, subject and privileges directly.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Strategy for the Object ACL syntax.
 */
final class ObjectACLStrategy extends ListStrategy
{
    /**
     * The privilege bit that carries the scope; it is set or cleared during parsing and tested
     * when printing.
     */
    private final static int INHERIT_CTL_BIT = 0x40;

    /*
      Instance creation
    */
    public ValueComponent createValueComponent()
    {
        ValueList vl = new ValueList( LDAPSyntax.SYN_NDS_ACL);

        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent());
        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent());

        return vl;
    }


    public ValueComponent createValueComponent( Object value) throws ComponentCreationException
    {
        Long priv = null;
        String scope = null;
        String name = null;
    String subject = null;

        if (value instanceof String) {
            StringTokenizer st = new StringTokenizer((String)value, "#");

            // Four '#'-separated tokens are required. Fewer makes nextToken throw
            // NoSuchElementException and a non-numeric first token throws NumberFormatException;
            // neither becomes ComponentCreationException. A '#' inside the subject or name would
            // split it.
            priv = new Long(st.nextToken());
            scope = st.nextToken();
            subject = st.nextToken();
            name = st.nextToken();
            // Set or clear the inherit bit according to the scope. For the
            // entry and all-attributes rights the meaning of the bit is reversed.
            int inh_add = -1;
            // Example: "3#subtree#cn=u#[Entry Rights]" gives inh_add 0, clearing 0x40 so priv
            // stays 3, while the same input with an ordinary attribute name sets the bit, giving
            // 67. A scope other than entry or subtree, in any case, leaves inh_add at -1 and priv
            // unchanged.
            if (name.equalsIgnoreCase("[Entry Rights]") || name.equalsIgnoreCase("[All Attributes Rights]")) {
            if (scope.equalsIgnoreCase("entry")) {
              inh_add = 1;
            } else if (scope.equalsIgnoreCase("subtree")) {
              inh_add = 0;
            }
          } else {
            if (scope.equalsIgnoreCase("entry")) {
              inh_add = 0;
            } else if (scope.equalsIgnoreCase("subtree")) {
              inh_add = 1;
            }
          }

            if (inh_add == 1) {
              priv = new Long(priv.longValue() | (long)INHERIT_CTL_BIT);
            } else if (inh_add == 0) {
              priv = new Long(priv.longValue() & ~(long)INHERIT_CTL_BIT);
            }
        } else if (value instanceof Vector) {
            Vector values;

            values = (Vector)value;

            if (values.size() == 3) {
                // Vector methods lock on the Vector itself, so holding that lock keeps them from
                // modifying it while it is enumerated.
                synchronized ( values) {
                    Enumeration e = values.elements();
                    while (e.hasMoreElements()) {
                        Object comp = e.nextElement();

                        if (comp instanceof String) {
                            // The first String becomes the name and the second the subject, so
                            // their order matters, while the Long may sit anywhere.
                            if (name == null) {
                                name = (String)comp;
                            } else {
                                subject = (String)comp;
                            }
                        } else if ( comp instanceof Long) {
                            priv = (Long)comp;
                        }
                    }
                }
            } else {
                // Vectors of any other size are rejected.
                throw new ComponentCreationException();
            }
        } else {
            throw new ComponentCreationException();
        }

        ValueList vl = new ValueList( LDAPSyntax.SYN_NDS_ACL);

        // Same slot order as the no-argument overload, which toString reads by index.
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(name));
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent(subject));
        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent(priv));

        return vl;
    }

    public Object createFacade( ValueComponent vc) throws IncompatibleComponentException
    {
        return new ObjectACLFacade((ValueList)vc);
    }


    /**
     * Return the LDAP representation (string) of a value component
     * for this syntax. This method assumes that the component passed in
     * is of the appropriate type.
     */
    public String toString( ValueComponent vc)
    {
        if (vc instanceof ValueList) {

            ValueList vl = (ValueList) vc;
            String scope = "";

            // Get the attr name
            String schemaName = ((StringValue)vl.getElementAt(0)).getValue();
            String subject = ((StringValue)vl.getElementAt(1)).getValue();

            // The scope is derived from the inherit bit in the privileges.
            // For the entry and all-attributes rights its meaning is reversed.
            long privs = ((LongValue)vl.getElementAt(2)).getValue();
      // Example: privs 67 on an ordinary attribute has the bit set, giving subtree; privs 3 on
      // "[Entry Rights]" has it clear, which also gives subtree.
      long ins_bit = (privs & (long)INHERIT_CTL_BIT);
      if (schemaName.equalsIgnoreCase("[All Attributes Rights]") || schemaName.equalsIgnoreCase("[Entry Rights]")) {
        if (ins_bit != 0) {
          scope = "entry";
        } else {
          scope = "subtree";
        }
      } else {
        if (ins_bit != 0) {
          scope = "subtree";
        } else {
          scope = "entry";
        }
      }

            // privs is written with the inherit bit still in it, so parsing this output sets or
            // clears the same bit again and the value round-trips.
            StringBuffer svs = new StringBuffer();
            svs.append(privs);
            svs.append("#");
            svs.append(scope);
            svs.append("#");
            svs.append(subject);
            svs.append("#");
            svs.append(schemaName);

            return svs.toString();
        } else {
            return vc.toString();
        }
    }

}
