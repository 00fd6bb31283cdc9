package com.novell.java.security;

import com.novell.service.security.NdsPasswordIdentity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.directory.InitialDirContext;

/**
 * Replacement for outside code (the directory client library, security part): logs identities in
 * and out. The password is checked by a simple bind to the LDAP server named by the system
 * property "valrotec.ldap.url" (the name a.b.c is bound as cn=a,ou=b,o=c), or, without that
 * property, against the appliance's user file etc/users.properties (name=password, the name full
 * or its leaf) under the folder of "valrotec.root", where the passwords of users made on the
 * appliance are written.
 */
public class Authenticator {

    /** a failed login comes back unchecked (SecurityException), as the callers that catch nothing expect */
    public static void login(Identity identity) {
        try {
            check(identity);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SecurityException(e.toString());
        }
    }

    private static void check(Identity identity) throws Exception {
        if (!(identity instanceof NdsPasswordIdentity))
            throw new SecurityException("unsupported identity: " + identity);
        NdsPasswordIdentity id = (NdsPasswordIdentity)identity;
        if (null == id.getPassword())
            throw new SecurityException("no password for " + id.getAuthenticatedFDN());
        String sName = id.getAuthenticatedFDN();
        String sUrl = System.getProperty("valrotec.ldap.url");
        if (null != sUrl) {
            Hashtable env = new Hashtable();
            env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(javax.naming.Context.PROVIDER_URL, sUrl);
            env.put(javax.naming.Context.SECURITY_AUTHENTICATION, "simple");
            env.put(javax.naming.Context.SECURITY_PRINCIPAL, toLdapName(sName));
            env.put(javax.naming.Context.SECURITY_CREDENTIALS, id.getPassword().getRaw());
            new InitialDirContext(env).close();
        } else {
            Properties p = new Properties();
            FileInputStream in = new FileInputStream(new File(System.getProperty("valrotec.root", "."), "etc/users.properties"));
            try { p.load(in); } finally { in.close(); }
            String sStored = p.getProperty(sName);
            // a full name a.b.c is found as such or as its leaf a
            if (null == sStored) sStored = p.getProperty(id.getUsername().split("\\.")[0]);
            if (null == sStored || !sStored.equals(id.getPassword().getRaw()))
                throw new SecurityException("login failed for " + sName);
        }
        id.setAuthenticated(true);
    }

    public static void logout(Identity identity) {
        if (identity instanceof NdsPasswordIdentity) ((NdsPasswordIdentity)identity).setAuthenticated(false);
    }

    /**
     * the new user gets the credentials (tokens) made under the authority of the logged-in one:
     * without "valrotec.ldap.url", its full name and password are written to etc/users.properties
     */
    public static void createTokens(Identity authority, Identity newUser) throws Exception {
        if (authority instanceof NdsPasswordIdentity && !((NdsPasswordIdentity)authority).isAuthenticated())
            throw new SecurityException("not logged in: " + authority.getName());
        if (null != System.getProperty("valrotec.ldap.url") || !(newUser instanceof NdsPasswordIdentity)) return;
        NdsPasswordIdentity id = (NdsPasswordIdentity)newUser;
        synchronized (Authenticator.class) {
            File f = new File(System.getProperty("valrotec.root", "."), "etc/users.properties");
            Properties p = new Properties();
            if (f.exists()) try (FileInputStream in = new FileInputStream(f)) { p.load(in); }
            p.setProperty(id.getAuthenticatedFDN(), id.getPassword().getRaw());
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { p.store(out, null); }
        }
    }

    /** a.b.c becomes cn=a,ou=b,o=c */
    static String toLdapName(String sDotted) {
        String[] rg = sDotted.split("\\.");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rg.length; i++) {
            if (0 < i) sb.append(',');
            sb.append(0 == i ? "cn=" : (i == rg.length - 1 ? "o=" : "ou=")).append(rg[i]);
        }
        return sb.toString();
    }

    /** the form the installer calls: a failed login comes back as LoginException */
    public static void login(NdsPasswordIdentity identity) throws KeyManagementException, LoginException {
        try {
            login((Identity)identity);
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
    }
}
