package com.novell.security.sso;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

public abstract class SecretStore
implements Serializable {
    public static final String SECRET_STORE = "com.novell.sso.secretstore";
    public static final String TREE = "com.novell.sso.tree";
    public static final String HANDLE = "com.novell.sso.handle";
    public static final String USER_DN = "com.novell.sso.userdn";
    public static final String CALLER_DN = "com.novell.sso.callerdn";
    public static final String SERVER_DN = "com.novell.sso.serverdn";
    protected transient char[] hint = new char[0];
    protected int status;
    protected int enumBuffLen;
    protected byte serverCryptoStrength;
    protected byte clientCryptoStrength;
    protected int serverVersion;
    protected int clientVersion;
    protected int lockCount;
    protected int secretCount;
    protected long lastAdminUnlockTime;
    protected int hiddenCount;
    protected String lastAdminUnlockDn;
    protected transient boolean initialized;
    protected Hashtable env;
    protected transient StringBuffer masterPassword = new StringBuffer();

    protected SecretStore() {
    }

    public static final SecretStore getInstance(Hashtable props) throws ClassNotFoundException, IllegalArgumentException, SSException {
        final String storePath;
        Object o;
        block12 : {
            if (props == null) {
                throw new IllegalArgumentException("Environment properties not specified");
            }
            if (!props.containsKey("com.novell.sso.secretstore")) {
                throw new IllegalArgumentException("\"com.novell.secretstore\" property not specified");
            }
            // The legacy LDAP implementation name is redirected to the JNDI implementation
            if (props.get("com.novell.sso.secretstore").toString().equals("com.novell.security.sso.ldap.LdapSecretStore")) {
                props.put("com.novell.sso.secretstore", "com.novell.security.sso.ldap.jndi.JNDISecretStore");
                System.out.println("\"com.novell.security.sso.ldap.LdapSecretStore\" has been changed to \"com.novell.security.sso.ldap.jndi.JNDISecretStore\"");
            }
            storePath = props.get("com.novell.sso.secretstore").toString();
            o = AccessController.doPrivileged(new PrivilegedAction(){

                public Object run() {
                    try {
                        return Class.forName(storePath);
                    }
                    catch (ClassNotFoundException e) {
                        return e;
                    }
                }
            });
            if (!(o instanceof Class)) break block12;
            try {
                Constructor c = ((Class)o).getConstructor(new Class[]{props.getClass()});
                o = c.newInstance(new Object[]{props});
                if (o instanceof SecretStore) {
                    return (SecretStore)o;
                }
                throw new IllegalArgumentException("Invalid SecretStore Implementation: specified class not a subclass of com.novell.security.sso.SecretStore");
            }
            catch (InvocationTargetException ie) {
                Throwable t = ie.getTargetException();
                if (t instanceof SSException) {
                    throw (SSException)t;
                }
                if (t instanceof RuntimeException) {
                    throw (RuntimeException)t;
                }
                if (t instanceof Error) {
                    throw (Error)t;
                }
                throw new IllegalArgumentException(t.getMessage());
            }
            catch (Exception e) {
                String message = "Invalid SecretStore Implementation: " + e.getMessage();
                if (e instanceof RuntimeException) {
                    throw (RuntimeException)e;
                }
                throw new IllegalArgumentException(message);
            }
        }
        throw (ClassNotFoundException)o;
    }

    public final byte getClientCryptoStrength() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.clientCryptoStrength;
    }

    public final int getClientVersion() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.clientVersion;
    }

    public final int getEnumBuffLen() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.enumBuffLen;
    }

    public final Object getEnvironmentProperty(String name) {
        return this.env.get(name);
    }

    public final char[] getHint() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("admin"));
        }
        char[] hintCopy = new char[this.hint.length];
        System.arraycopy(this.hint, 0, hintCopy, 0, hintCopy.length);
        return hintCopy;
    }

    public final String getLastAdminUnlockDn() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.lastAdminUnlockDn;
    }

    public final Date getLastAdminUnlockTime() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return new Date(this.lastAdminUnlockTime * 1000);
    }

    public final void setMasterPassword(char[] password) {
        SecretStore.clearBuffer(this.masterPassword);
        this.masterPassword.append(password);
    }

    public final int getNumLockedSecrets() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.lockCount;
    }

    public final int getNumSecrets() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.secretCount;
    }

    public final Secret getSecret(String dn) {
        return this.getSecret(dn, false);
    }

    public Secret getSecret(String dn, boolean decrypt) {
        return this.getSecret0(dn, decrypt);
    }

    protected abstract Secret getSecret0(String dn, boolean decrypt);

    public Secret[] getSecrets(int flags, String secretHandleMatching, int pad, boolean decrypt) throws SSException {
        StringTokenizer st = this.enumerateSecrets(flags, secretHandleMatching, pad);
        Secret[] secrets = new Secret[st.countTokens()];
        for (int i = 0; i < secrets.length; ++i) {
            secrets[i] = this.getSecret(st.nextToken(), decrypt);
        }
        return secrets;
    }

    public final byte getServerCryptoStrength() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.serverCryptoStrength;
    }

    public final int getServerVersion() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.serverVersion;
    }

    public final void getServiceInfo() throws SSException {
        this.getServiceInfo(0);
    }

    public final void getServiceInfo(int flags) throws SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("read"));
        }
        this.getServiceInfo0(flags);
    }

    public final int getStatus() throws SSException {
        if (!this.initialized) {
            this.getServiceInfo();
        }
        return this.status;
    }

    public final void commitMasterPasswordChange() throws SSException {
        this.commitMasterPasswordChange(0, new char[0]);
    }

    public final void commitMasterPasswordChange(int flags) throws SSException {
        this.commitMasterPasswordChange(flags, new char[0]);
    }

    public final void commitMasterPasswordChange(int flags, char[] hint) throws SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("admin"));
        }
        this.commitMasterPasswordChange0(flags, hint);
    }

    public final StringTokenizer enumerateSecrets() throws SSException {
        return this.enumerateSecrets(0, "", 131072);
    }

    public final StringTokenizer enumerateSecrets(int flags, String secretHandleMatching) throws SSException {
        return this.enumerateSecrets(flags, secretHandleMatching, 131072);
    }

    public final StringTokenizer enumerateSecrets(int flags, String secretHandleMatching, int pad) throws SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("read"));
        }
        return this.enumerateSecrets0(flags, secretHandleMatching, pad);
    }

    public final void removeSecretStore() throws SSException {
        this.removeSecretStore(0);
    }

    public final void removeSecretStore(int flags) throws SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("admin"));
        }
        this.removeSecretStore0(flags);
    }

    public final int sync(SecretStore ss) throws SSException {
        return this.sync(ss, 0, "", 131072);
    }

    public int sync(SecretStore secrets, int flags, String secretHandleMatching, int pad) throws SSException {
        int count = 0;
        SSException exception = null;
        StringTokenizer handles = this.enumerateSecrets(flags, secretHandleMatching, pad);
        StringTokenizer dstHandles = secrets.enumerateSecrets(flags, secretHandleMatching, pad);
        HashSet dstHandleSet = new HashSet();
        while (dstHandles.hasMoreTokens()) {
            dstHandleSet.add(dstHandles.nextToken());
        }
        while (handles.hasMoreTokens()) {
            String handle = handles.nextToken();
            Secret srcSecret = this.getSecret(handle);
            Secret dstSecret = secrets.getSecret(handle);
            try {
                if (dstHandleSet.contains(handle)) {
                    if (srcSecret.sync(dstSecret)) {
                        ++count;
                    }
                    continue;
                }
                srcSecret.update(dstSecret);
                ++count;
                continue;
            }
            catch (SSException e) {
                if (e.hasRoot()) throw new SSException(e.getRoot(), srcSecret.id);
                exception = new SSException(SSException.generateMessage(e.getErrorCode()) + " " + srcSecret.id, e.getErrorCode());
            }
        }
        if (exception == null) return count;
        throw exception;
    }

    public String toString() {
        return this.env.get("com.novell.sso.userdn") + " " + this.getClass().getName();
    }

    public final void unlockSecretStore() throws IllegalArgumentException, SSException {
        this.unlockSecretStore(0);
    }

    public final void unlockSecretStore(int timeout) throws IllegalArgumentException, SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("admin"));
        }
        this.unlockSecretStore0(timeout);
    }

    public final void unlockSecretStore(int timeout, char[] password) throws SSException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new SSPermission("admin"));
        }
        this.unlockSecretStore0(timeout, password);
    }

    public final void unsetMasterPassword() {
        SecretStore.clearBuffer(this.masterPassword);
    }

    public final void update(SecretStore ss) throws SSException {
        this.update(ss, 0, "", 131072);
    }

    public void update(SecretStore ss, int flags, String secretHandleMatching, int pad) throws SSException {
        Secret[] secrets = this.getSecrets(flags, secretHandleMatching, pad, false);
        SSException exception = null;
        for (int i = 0; i < secrets.length; ++i) {
            try {
                Secret dstSecret = ss.getSecret(secrets[i].id);
                secrets[i].update(dstSecret);
                continue;
            }
            catch (SSException e) {
                if (e.hasRoot()) throw new SSException(e.getRoot(), secrets[i].id);
                exception = new SSException(SSException.generateMessage(e.getErrorCode()) + " " + secrets[i].id, e.getErrorCode());
            }
        }
        if (exception == null) return;
        throw exception;
    }

    protected abstract void getServiceInfo0(int flags) throws SSException;

    protected abstract void commitMasterPasswordChange0(int flags, char[] hint) throws SSException;

    protected abstract StringTokenizer enumerateSecrets0(int flags, String secretHandleMatching, int pad) throws SSException;

    public boolean equals(Object other) {
        return this.toString().equals(other.toString());
    }

    public int hashCode() {
        return this.toString().hashCode();
    }

    protected abstract void removeSecretStore0(int flags) throws SSException;

    protected abstract void unlockSecretStore0(int timeout) throws IllegalArgumentException, SSException;

    protected abstract void unlockSecretStore0(int timeout, char[] password) throws SSException;

    protected static final void clearBuffer(StringBuffer sb) {
        if (sb != null) {
            StringBuffer stringBuffer = sb;
            synchronized (stringBuffer) {
                for (int i = 0; i < sb.length(); ++i) {
                    sb.setCharAt(i, '\u0000');
                }
                sb.setLength(0);
            }
        }
    }

    protected void finalize() throws Throwable {
        SecretStore.clearBuffer(this.masterPassword);
        Arrays.fill(this.hint, '\u0000');
    }

}
