package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * LDAPAuthenticationNamespace provides generic authentication methods to work with LDAP authentication.
 */
public interface LDAPAuthenticationNamespace extends AuthenticationNamespace {
   /**
    * authenticate is to be called when the namespace context
    * needs to be established based on the ObjectEntry Passed in.
    * This is used when the snapin is authenticated to the first tree. Think of it as the 'Default
    * Tree\Context'.
    * At some later point if the snapin makes a syscall that requires authentication
    * to another tree, another call will be made to authenticate.
    *
    *
    * boolean admin - flag to indicate weather this namespace is being
    * authenticated for admin namepace operations ( ie, object namehandlers vs. utility namehandlers )
    *
    *
    * ************************** GuiPrereq Note ****************************
    *  WARNING! This method may block for significant amounts of time if
    *           sucessful authentication requires changing any context of
    *           this class.  Consequently, this method must *NOT* be invoked
    *           from the GUI thread.
    */
   public void authenticate ( ObjectEntry treeObject, boolean admin)
               throws SPIException;

   /**
    * authenticate is to be called when the namespace context
    * needs to be established based on the userName, password, tree Name passed in.
    * This is used when the snapin is authenticated to the first tree. Think of it as the 'Default
    * Tree\Context'.
    * At some later point if the snapin makes a syscall that requires authentication
    * to another tree, another call will be made to authenticate.
    *
    *
    * boolean admin - flag to indicate weather this namespace is being
    * authenticated for admin namepace operations ( ie, object namehandlers vs. utility namehandlers )
    *
    *
    * ************************** GuiPrereq Note ****************************
    *  WARNING! This method may block for significant amounts of time if
    *           sucessful authentication requires changing any context of
    *           this class.  Consequently, this method must *NOT* be invoked
    *           from the GUI thread.
    */
   public void authenticate ( String username, String password,
                String tree, boolean admin)
               throws SPIException;

   /**
    * authenticateServer initializes the LDAPServer service provider with the
    * ip address of the server being authenticated to.
    * This call is used when the managed object is going to be an association ( ie, host ).
    * The serverName parameter can be either
    * an NDAP distinguished name or IP Address
    *
    *
    * boolean admin - flag to indicate weather this namespace is being
    * authenticated for admin namepace operations ( ie, object namehandlers vs. utility namehandlers )
    *
    *
    * ************************** GuiPrereq Note ****************************
    *  WARNING! This method may block for significant amounts of time if
    *           sucessful authentication requires changing any context of
    *           this class.  Consequently, this method must *NOT* be invoked
    *           from the GUI thread.
    */
   public void authenticateServer (String serverName, boolean admin)
               throws SPIException;

}
