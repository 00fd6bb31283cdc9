package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;

import java.lang.reflect.Method;

/**
 * This class implements eCommerce-specific functionality for
 * authenticating/unauthenticating to an eDirectory tree via LDAP.
 *_____________________________________________________________________________
 */
public final class ECBAuthenticator extends AuthBrokerAuthenticator
{
    // Names of eCommerce LDAP classes
    private static final String ECB_AuthClassname = "com.novell.ecb.ldap.AuthenticateLdap";
    private static final String ECB_UnauthClassname = "com.novell.ecb.ldap.UnauthenticateLdap";
    private static final String ECB_LdapConnClassname = "com.novell.ecb.ldap.LdapConnection";

    // Default port numbers for non-secure and SSL connections.
    private static final String DEF_CLEARPORT = ":389";
    /**
     * One of these is appended only when the domain names no port; the SSL setting chooses which.
     */
    private static final String DEF_SSLPORT = ":636";

    // Classes and methods of the eCommerce Beans, looked up once in init()

    private static Class authClassObject;			// eCB authentication class
    /**
     * These stay null until init() succeeds, and login() and logout() call through them without
     * checking.
     */
    private static Method authSetDNMethod;
    private static Method authSetPasswordMethod;
    private static Method authSetURLMethod;
    private static Method authSetProtocol;
    private static Method authExecuteMethod;
    private static Method authGetConnectionMethod;

    private static Class unauthClassObject;			// eCB unauthentication class
    private static Method unauthSetLdapConnectionMethod;
    private static Method unauthExecuteMethod;

    /**
     * Init eCommerce
     *_____________________________________________________________________________
     */
    public static boolean init()
        throws AuthBrokerException
    {
        try {
            // Get LDAP class objects
            authClassObject = Class.forName(ECBAuthenticator.ECB_AuthClassname);
            unauthClassObject = Class.forName(ECBAuthenticator.ECB_UnauthClassname);
            // This is the parameter type used to find each one-argument setter.
            Class stringClass = Class.forName("java.lang.String");

            // Gather up the methods.
            authSetDNMethod = authClassObject.getMethod("setDN", new Class[] {stringClass});
            authSetPasswordMethod = authClassObject.getMethod("setPassword", new Class[] {stringClass});
            authSetURLMethod = authClassObject.getMethod("setURL", new Class[] {stringClass});
            authSetProtocol = authClassObject.getMethod("setProtocol", new Class[] {stringClass});
            // execute and getConnection take no arguments, so an empty type array selects them.
            authExecuteMethod = authClassObject.getMethod("execute", new Class[] {});
            authGetConnectionMethod = authClassObject.getMethod("getConnection", new Class[] {});

            // The connection class is needed as the parameter type of
            // setLdapConnection()
            Class lcClass = Class.forName(ECB_LdapConnClassname);

            unauthSetLdapConnectionMethod = unauthClassObject.getMethod("setLdapConnection", new Class[] {lcClass});
            unauthExecuteMethod = unauthClassObject.getMethod("execute", new Class[] {});
            return true;
        }
        catch (Throwable te) {
            D.log(te);
            // Throwable is caught, so a missing class, a missing method or a linkage error all
            // surface as one AuthBrokerException carrying the cause's message.
            throw new AuthBrokerException("Could not initialize "
                                          + "to eCommerce Beans - "
                                          + te.getLocalizedMessage());
        }
    }

    /**
     * Destroy or uninstantiate eCommerce
     *_____________________________________________________________________________
     */
    public static void destroy()
    {
    }

    /**
     * Logs into eCommerce and returns an API object reference
     *_____________________________________________________________________________
     */
    public Object login(String ldapName,String password,
                        String ldapAccessDomain,
                        ManagementServiceSet manageSS)
        throws AuthBrokerException
    {
        try {
            AuthenticationBroker broker =
                manageSS.getAuthenticationBroker();
            //Retrieve the configured setting for useSSL;
            boolean ssl = broker.getAuthUseLdapSSL();

            String portedAccessDomain;

            // Add the ldap:// prefix to the domain, and the default port
            // if the domain does not name one.

            if (ldapAccessDomain.indexOf(':') >= 0) {
                portedAccessDomain = "ldap://" + ldapAccessDomain;
            }
            else {
                portedAccessDomain = "ldap://" + ldapAccessDomain +
                    (ssl ? DEF_SSLPORT : DEF_CLEARPORT);
            }

            // A new authentication object is made for each login, and all its setters run before
            // execute.
            Object ECBAPIObject;
            //--- create the login object
            Object authClassInst = authClassObject.newInstance();

            //--- add ldapName to the auth object
            authSetDNMethod.invoke(authClassInst, new Object[] {ldapName});
            authSetPasswordMethod.invoke(authClassInst, new Object[] {password});
            authSetURLMethod.invoke(authClassInst, new Object[] {portedAccessDomain});

            // setProtocol is called only for SSL; for clear connections it is never invoked.
            if (ssl) {
                authSetProtocol.invoke(authClassInst, new Object[] {"ssl"});
            }

            //--- authenticate the request
            authExecuteMethod.invoke(authClassInst, new Object[] {});

            //--- get the API object for the authentication
            ECBAPIObject = authGetConnectionMethod.invoke(authClassInst, new Object[] {});

            //--- Access to eCommerce APIs granted to user, return reference
            return ECBAPIObject;
        }
        catch (Throwable te) {
            // Reflection wraps an exception thrown by the invoked method in
            // InvocationTargetException, so the logged throwable carries the underlying cause.
            D.log(te);
            throw new AuthBrokerException("Could not login "
                                          + "to eCommerce Beans - "
                                          + te.getLocalizedMessage());
        }
    }

    /**
     * Logout from eCommerce Java APIs
     *_____________________________________________________________________________
     */
    public void logout(Object inApiObject)
    {
        // inApiObject is expected to be the connection returned by login(). Failures are logged
        // and never thrown, so callers cannot see a failed logout.
        try {
            // clear eCommerce connection from authClassObject
            Object unauthClassInst = unauthClassObject.newInstance();
            unauthSetLdapConnectionMethod.invoke(unauthClassInst, new Object[] {inApiObject});
            unauthExecuteMethod.invoke(unauthClassInst, new Object[] {});
        }
        catch (Throwable te) {
            D.log( "Failed logout of eCommerce Beans" + te.getLocalizedMessage());
            D.log(te);
        }
    }
}
