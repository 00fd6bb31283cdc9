// Stand-in (stubs/): response control factory of the old LDAP booster pack; it turns the virtual
// list view answer into VirtualListViewResponseControl (other controls are left to the JDK's).
package com.sun.jndi.ldap.ctl;

import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.ControlFactory;

public class ResponseControlFactory extends ControlFactory
{
    public Control getControlInstance(Control ctl) throws NamingException
    {
        if (VirtualListViewResponseControl.OID.equals(ctl.getID()))
        {
            try
            {
                return new VirtualListViewResponseControl(ctl.getID(), ctl.isCritical(), ctl.getEncodedValue());
            }
            catch (IOException e)
            {
                NamingException ne = new NamingException(e.getMessage());
                ne.setRootCause(e);
                throw ne;
            }
        }
        return null;
    }
}
