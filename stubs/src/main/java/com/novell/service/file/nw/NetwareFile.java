package com.novell.service.file.nw;

import com.novell.java.io.DataAccessable;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import com.sun.jndi.toolkit.ctx.AtomicDirContext;
import com.sun.jndi.toolkit.ctx.Continuation;
import com.sun.jndi.toolkit.ctx.StringHeadTail;

/**
 * Replacement for outside code (the file-system client library): a file of a volume, as a
 * directory context over a file of this machine. Names below it may use "\" or "/". Trustees and
 * the inherited rights mask are kept in memory for the life of the process; the server's
 * supervisors (all rights on every volume) are named by the key "supervisor" of the appliance's
 * etc/identity.properties.
 */
public class NetwareFile extends AtomicDirContext implements DataAccessable {

    /** trustees per file: absolute path -> Vector of Trustee */
    static final Hashtable G_htTrustees = new Hashtable();
    /** inherited rights mask per file */
    static final Hashtable G_htIRM = new Hashtable();

    protected final File m_file;
    protected final String m_sVolume;
    protected Hashtable m_env = new Hashtable();

    public NetwareFile(File file, String sVolume) {
        m_file = file;
        m_sVolume = sVolume;
    }

    public File getFile() { return m_file; }

    public File getFile(String sName) { return resolve(sName); }

    public long length() { return m_file.length(); }

    protected File resolve(String sName) {
        String s = (null == sName) ? "" : sName.replace('\\', '/');
        while (s.startsWith("/")) s = s.substring(1);
        return (0 == s.length()) ? m_file : new File(m_file, s);
    }

    /** the entry for a file of this machine: a directory (or volume) or a plain file */
    protected Object entryFor(File f) {
        return f.isDirectory() ? new NetwareDirectory(f, m_sVolume) : new NetwareFile(f, m_sVolume);
    }

    public Object lookup(String sName) throws NamingException {
        File f = resolve(sName);
        if (!f.exists()) throw new NameNotFoundException(sName);
        // An empty name, or one that resolves to this same file, gives back this object itself,
        // while the JNDI lookup contract asks for a new instance of the context whose environment
        // can be changed independently.
        return (f.equals(m_file)) ? this : entryFor(f);
    }

    public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }

    public NamingEnumeration<NameClassPair> list(String sName) throws NamingException {
        File f = resolve(sName);
        String[] rg = f.list();
        if (null == rg) throw new NameNotFoundException(sName);
        java.util.Arrays.sort(rg);
        Vector v = new Vector();
        for (int i = 0; i < rg.length; i++) {
            File c = new File(f, rg[i]);
            v.addElement(new NameClassPair(rg[i], c.isDirectory() ? com.novell.service.file.nw.naming.DirectoryDirContext.class.getName() : com.novell.service.file.nw.naming.FileDirContext.class.getName()));
        }
        return new ListEnumeration(v);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { return list(name.toString()); }

    public NamingEnumeration<Binding> listBindings(String sName) throws NamingException {
        File f = resolve(sName);
        String[] rg = f.list();
        if (null == rg) throw new NameNotFoundException(sName);
        Vector v = new Vector();
        for (int i = 0; i < rg.length; i++) v.addElement(new Binding(rg[i], entryFor(new File(f, rg[i]))));
        return new ListEnumeration(v);
    }

    public DirectoryEntryInformation getDirectoryEntryInformation() {
        return new DirectoryEntryInformation(this);
    }

    /** writes the attributes (read only = 1) and the inherited rights mask given by the mask */
    public void setDirectoryEntryInformation(DirectoryEntryInformation dei, int iMask) {
        if (0 != (dei.getModifyMask() & 2)) m_file.setWritable(0 == (dei.getAttributes() & 1));
        if (0 != (dei.getModifyMask() & 4096)) G_htIRM.put(m_file.getAbsolutePath(), new Integer(dei.getInheritedRightsMask()));
    }

    int getInheritedRightsMask() {
        Integer i = (Integer)G_htIRM.get(m_file.getAbsolutePath());
        return (null == i) ? 0xFF : i.intValue();
    }

    Vector trustees() {
        synchronized (G_htTrustees) {
            Vector v = (Vector)G_htTrustees.get(m_file.getAbsolutePath());
            if (null == v) { v = new Vector(); G_htTrustees.put(m_file.getAbsolutePath(), v); }
            return v;
        }
    }

    public TrusteeEnumerator getTrusteeEnumerator() {
        return new TrusteeEnumerator((Vector)trustees().clone());
    }

    /** 1 adds the trustee, 2 changes its rights, 3 removes it */
    public void setTrustee(Trustee t, int iMode) {
        Vector v = trustees();
        synchronized (v) {
            for (int i = v.size() - 1; i >= 0; i--)
                if (((Trustee)v.elementAt(i)).getName().equalsIgnoreCase(t.getName())) v.removeElementAt(i);
            if (3 != iMode) v.addElement(t);
        }
    }

    public EffectiveRights getEffectiveRights() {
        return new EffectiveRights(this);
    }

    /**
     * rights of the user: all rights for a supervisor of the server (names in the key "supervisor",
     * comma separated, of etc/identity.properties under the folder of "valrotec.root") or for a
     * trustee with the supervisor right (0x100) here or above; else its trustee rights here or,
     * filtered by the inherited rights masks, above
     */
    int rightsOf(String sUser) {
        if (isServerSupervisor(sUser)) return ALL_RIGHTS;
        int iMask = 0xFF;
        for (File f = m_file; null != f; f = f.getParentFile()) {
            Vector v = (Vector)G_htTrustees.get(f.getAbsolutePath());
            for (int i = 0; null != v && i < v.size(); i++) {
                Trustee t = (Trustee)v.elementAt(i);
                if (t.getName().equalsIgnoreCase(sUser)) return (0 != (t.getRights() & 0x100)) ? ALL_RIGHTS : t.getRights() & iMask;
            }
            Integer irm = (Integer)G_htIRM.get(f.getAbsolutePath());
            if (null != irm) iMask &= irm.intValue();
        }
        return 0;
    }

    /** R W C E A F M S */
    static final int ALL_RIGHTS = 0x1FB;

    /** the server's supervisors: the object holding the supervisor right over the server */
    static boolean isServerSupervisor(String sUser) {
        java.util.Properties p = new java.util.Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(new File(System.getProperty("valrotec.root", "."), "etc/identity.properties"))) {
            p.load(in);
        } catch (Exception e) { return false; }
        String[] rg = p.getProperty("supervisor", "").split(",");
        for (int i = 0; null != sUser && i < rg.length; i++)
            if (0 < rg[i].trim().length() && rg[i].trim().equalsIgnoreCase(sUser)) return true;
        return false;
    }

    // ------------------------------------------------------------ context plumbing

    public Hashtable<?, ?> getEnvironment() { return (Hashtable)m_env.clone(); }

    public Object addToEnvironment(String s, Object o) { return m_env.put(s, o); }

    public Object removeFromEnvironment(String s) { return m_env.remove(s); }

    public void close() { }

    public String getNameInNamespace() { return m_sVolume + ":" + m_file.getPath(); }

    protected StringHeadTail c_parseComponent(String s, Continuation c) { return new StringHeadTail(s, null); }

    protected Object a_lookup(String s, Continuation c) throws NamingException { c.setSuccess(); return lookup(s); }

    protected Object a_lookupLink(String s, Continuation c) throws NamingException { c.setSuccess(); return lookup(s); }

    protected NamingEnumeration<NameClassPair> a_list(Continuation c) throws NamingException { c.setSuccess(); return list(""); }

    protected NamingEnumeration<Binding> a_listBindings(Continuation c) throws NamingException { c.setSuccess(); return listBindings(""); }

    protected Attributes a_getAttributes(String s, String[] rg, Continuation c) throws NamingException { c.setSuccess(); return new BasicAttributes(true); }

    private static NamingException unsupported() { return new OperationNotSupportedException("not on this file system"); }

    protected void a_bind(String s, Object o, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_rebind(String s, Object o, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_unbind(String s, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_destroySubcontext(String s, Continuation c) throws NamingException { throw unsupported(); }
    protected Context a_createSubcontext(String s, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_rename(String s, Name n, Continuation c) throws NamingException { throw unsupported(); }
    protected NameParser a_getNameParser(Continuation c) throws NamingException { throw unsupported(); }
    protected void a_modifyAttributes(String s, int i, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_modifyAttributes(String s, ModificationItem[] m, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_bind(String s, Object o, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
    protected void a_rebind(String s, Object o, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
    protected DirContext a_createSubcontext(String s, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
    protected NamingEnumeration<SearchResult> a_search(Attributes a, String[] rg, Continuation c) throws NamingException { throw unsupported(); }
    protected NamingEnumeration<SearchResult> a_search(String s, String f, Object[] o, SearchControls sc, Continuation c) throws NamingException { throw unsupported(); }
    protected NamingEnumeration<SearchResult> a_search(String s, String f, SearchControls sc, Continuation c) throws NamingException { throw unsupported(); }
    protected DirContext a_getSchema(Continuation c) throws NamingException { throw unsupported(); }
    protected DirContext a_getSchemaClassDefinition(Continuation c) throws NamingException { throw unsupported(); }

    static class ListEnumeration implements NamingEnumeration {
        private final Vector m_v;
        private int m_i = 0;
        ListEnumeration(Vector v) { m_v = v; }
        public boolean hasMore() { return m_i < m_v.size(); }
        /**
         * Past the end this throws ArrayIndexOutOfBoundsException from the Vector, where the
         * NamingEnumeration contract calls for NoSuchElementException.
         */
        public Object next() { return m_v.elementAt(m_i++); }
        public boolean hasMoreElements() { return hasMore(); }
        public Object nextElement() { return next(); }
        public void close() { }
    }
}
