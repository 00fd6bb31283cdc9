package com.novell.service.nds.naming;

import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.NdsStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.spi.InitialContextFactory;

import com.sun.jndi.toolkit.ctx.AtomicDirContext;
import com.sun.jndi.toolkit.ctx.Continuation;
import com.sun.jndi.toolkit.ctx.StringHeadTail;

/**
 * Replacement for outside code (the directory client library, naming part): JNDI factory of the
 * directory's contexts, for the provider URL "NDS://&lt;tree&gt;/&lt;context&gt;" (a dotted name,
 * leaf first; "" or "[ROOT]" is the tree's top). The tree is kept in folders of this machine:
 * the folder "directory/&lt;tree&gt;" under the folder of the system property "valrotec.root"
 * (default the working directory) is the tree's top, which must exist with the folders of its
 * organizations; an object is a folder below its container, e.g. "appliance/appusers/jsmith" for
 * jsmith.appusers.appliance, its attributes in the folder's file "attributes", a line
 * "name = type:value" a value (string, class, dn, stream in base64, path "name space,volume,path",
 * acl "rights,attribute,trustee"). Names are matched without case. As the directory does, it
 * keeps "Security Equals" of an object in step with the "Equivalent To Me" of the objects that
 * name it.
 */
public class NdsInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable env) throws NamingException {
        String sUrl = (String)env.get(Context.PROVIDER_URL);
        if (null == sUrl || !sUrl.toUpperCase().startsWith("NDS://"))
            throw new ConfigurationException("not a directory URL: " + sUrl);
        String s = sUrl.substring("NDS://".length());
        int i = s.indexOf('/');
        File tree = new File(new File(System.getProperty("valrotec.root", "."), "directory"), -1 == i ? s : s.substring(0, i));
        if (!tree.isDirectory())
            throw new NameNotFoundException("no tree " + tree);
        ObjectContext top = new ObjectContext(tree, tree);
        String sContext = (-1 == i || "[ROOT]".equalsIgnoreCase(s.substring(i + 1))) ? "" : s.substring(i + 1);
        return new ObjectContext(tree, top.existing(sContext));
    }

    /** an object of the tree (its folder), as a directory context */
    static class ObjectContext extends AtomicDirContext {
        private static final Object LOCK = new Object();
        private final File m_tree;
        private final File m_folder;
        private final Hashtable m_env = new Hashtable();

        ObjectContext(File tree, File folder) {
            m_tree = tree;
            m_folder = folder;
        }

        /** the folder of the object that the dotted name names below this one; null when there is none */
        private File find(String sName) {
            String[] rg = (0 == sName.length()) ? new String[0] : sName.split("\\.");
            File f = m_folder;
            for (int i = rg.length - 1; 0 <= i && null != f; i--) {
                String[] rgChildren = f.list();
                File found = null;
                for (int j = 0; null != rgChildren && j < rgChildren.length; j++)
                    if (rgChildren[j].equalsIgnoreCase(rg[i]) && new File(f, rgChildren[j]).isDirectory()) found = new File(f, rgChildren[j]);
                f = found;
            }
            return f;
        }

        File existing(String sName) throws NameNotFoundException {
            File f = find(sName);
            if (null == f) throw new NameNotFoundException(sName + " in " + getNameInNamespace());
            return f;
        }

        private String fullName(File f) {
            String[] rg = m_tree.toPath().relativize(f.toPath()).toString().split("/");
            StringBuffer sb = new StringBuffer();
            for (int i = rg.length - 1; 0 <= i; i--) sb.append(rg[i]).append(0 < i ? "." : "");
            return sb.toString();
        }

        private static Attributes read(File f) throws NamingException {
            BasicAttributes attrs = new BasicAttributes(true);
            File file = new File(f, "attributes");
            try {
                for (String sLine : file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new Vector<String>()) {
                    int i = sLine.indexOf(" = ");
                    if (-1 == i) continue;
                    String sId = sLine.substring(0, i);
                    if (null == attrs.get(sId)) attrs.put(new BasicAttribute(sId, true));
                    attrs.get(sId).add(decode(sLine.substring(i + 3)));
                }
            } catch (IOException e) {
                throw new NamingException(e.toString());
            }
            return attrs;
        }

        private static void write(File f, Attributes attrs) throws NamingException {
            StringBuffer sb = new StringBuffer();
            for (NamingEnumeration e = attrs.getAll(); e.hasMore(); ) {
                Attribute a = (Attribute)e.next();
                for (int i = 0; i < a.size(); i++) sb.append(a.getID()).append(" = ").append(encode(a.getID(), a.get(i))).append('\n');
            }
            try {
                Files.write(new File(f, "attributes").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new NamingException(e.toString());
            }
        }

        /** a value as text; "Object Class" holds class names, whatever form they are given in */
        private static String encode(String sId, Object o) throws NamingException {
            try {
                if ("Object Class".equalsIgnoreCase(sId) || o instanceof NdsClassName) return "class:" + o;
                if (o instanceof NdsDistinguishedName) return "dn:" + o;
                if (o instanceof NdsStream) return "stream:" + Base64.getEncoder().encodeToString(((NdsStream)o).getInputStream().readAllBytes());
                if (o instanceof NdsPath) return "path:" + ((NdsPath)o).getNameSpaceType() + "," + ((NdsPath)o).getVolumeName() + "," + ((NdsPath)o).getPath();
                if (o instanceof NdsObjectACL) return "acl:" + ((NdsObjectACL)o).getPrivileges() + "," + ((NdsObjectACL)o).getProtectedAttrName() + "," + ((NdsObjectACL)o).getSubjectName();
            } catch (IOException e) {
                throw new NamingException(e.toString());
            }
            return "string:" + o;
        }

        private static Object decode(String s) {
            String sType = s.substring(0, s.indexOf(':')), sData = s.substring(s.indexOf(':') + 1);
            String[] rg = sData.split(",", 3);
            if ("class".equals(sType)) return new NdsClassName(sData);
            if ("dn".equals(sType)) return new NdsDistinguishedName(sData);
            if ("stream".equals(sType)) return new NdsStream(new ByteArrayInputStream(Base64.getDecoder().decode(sData)));
            if ("path".equals(sType)) return new NdsPath(Long.parseLong(rg[0]), rg[1], rg[2]);
            if ("acl".equals(sType)) return new NdsObjectACL(rg[1], rg[2], Long.parseLong(rg[0]));
            return new NdsCaseIgnoreString(sData);
        }

        private static int indexOf(Attribute a, Object o) throws NamingException {
            for (int i = 0; null != a && i < a.size(); i++)
                if (encode(a.getID(), a.get(i)).equalsIgnoreCase(encode(a.getID(), o))) return i;
            return -1;
        }

        protected Attributes a_getAttributes(String s, String[] rgIds, Continuation c) throws NamingException {
            c.setSuccess();
            Attributes attrs = read(existing(s));
            if (null == rgIds) return attrs;
            BasicAttributes ret = new BasicAttributes(true);
            for (int i = 0; i < rgIds.length; i++)
                if (null != attrs.get(rgIds[i])) ret.put(attrs.get(rgIds[i]));
            return ret;
        }

        /** adds, replaces or removes the values (an attribute without values: all of them) */
        protected void a_modifyAttributes(String s, int iOp, Attributes mods, Continuation c) throws NamingException {
            c.setSuccess();
            synchronized (LOCK) {
                File f = existing(s);
                Attributes attrs = read(f);
                for (NamingEnumeration e = mods.getAll(); e.hasMore(); ) {
                    Attribute mod = (Attribute)e.next();
                    Attribute a = (null == attrs.get(mod.getID()) || REPLACE_ATTRIBUTE == iOp) ? new BasicAttribute(mod.getID(), true) : attrs.get(mod.getID());
                    if (REMOVE_ATTRIBUTE == iOp && 0 == mod.size()) a.clear();
                    for (int i = 0; i < mod.size(); i++) {
                        int iAt = indexOf(a, mod.get(i));
                        if (REMOVE_ATTRIBUTE == iOp && -1 != iAt) a.remove(iAt);
                        else if (REMOVE_ATTRIBUTE != iOp && -1 == iAt) a.add(mod.get(i));
                    }
                    if (0 == a.size()) attrs.remove(mod.getID());
                    else attrs.put(a);
                }
                write(f, attrs);
                Attribute eq = mods.get("Equivalent To Me");
                for (int i = 0; null != eq && REPLACE_ATTRIBUTE != iOp && i < eq.size(); i++)
                    new ObjectContext(m_tree, m_tree).a_modifyAttributes(eq.get(i).toString(), iOp,
                        new BasicAttributes("Security Equals", new NdsDistinguishedName(fullName(f)), true), c);
            }
        }

        protected DirContext a_createSubcontext(String s, Attributes attrs, Continuation c) throws NamingException {
            c.setSuccess();
            synchronized (LOCK) {
                if (null != find(s)) throw new NameAlreadyBoundException(s);
                int i = s.indexOf('.');
                File f = new File(existing(-1 == i ? "" : s.substring(i + 1)), -1 == i ? s : s.substring(0, i));
                if (!f.mkdir()) throw new NamingException("cannot make " + f);
                write(f, null == attrs ? new BasicAttributes(true) : attrs);
                return new ObjectContext(m_tree, f);
            }
        }

        protected void a_destroySubcontext(String s, Continuation c) throws NamingException {
            c.setSuccess();
            synchronized (LOCK) {
                File f = existing(s);
                if (0 < f.listFiles(File::isDirectory).length) throw new ContextNotEmptyException(s);
                new File(f, "attributes").delete();
                if (!f.delete()) throw new NamingException("cannot remove " + f);
            }
        }

        protected void a_rename(String s, Name newName, Continuation c) throws NamingException {
            c.setSuccess();
            synchronized (LOCK) {
                File f = existing(s);
                if (null != find(newName.toString())) throw new NameAlreadyBoundException(newName.toString());
                if (!f.renameTo(new File(f.getParentFile(), newName.toString()))) throw new NamingException("cannot rename " + f);
            }
        }

        /** the objects right below this one whose attributes hold the values asked for */
        protected NamingEnumeration<SearchResult> a_search(Attributes match, String[] rgIds, Continuation c) throws NamingException {
            c.setSuccess();
            String[] rg = m_folder.list();
            Arrays.sort(rg);
            final Vector v = new Vector();
            for (int i = 0; i < rg.length; i++) {
                if (!new File(m_folder, rg[i]).isDirectory()) continue;
                Attributes attrs = read(new File(m_folder, rg[i]));
                boolean bMatch = true;
                for (NamingEnumeration e = match.getAll(); e.hasMore(); ) {
                    Attribute m = (Attribute)e.next();
                    for (int j = 0; j < m.size(); j++) bMatch &= -1 != indexOf(attrs.get(m.getID()), m.get(j));
                }
                // rgIds is not used, so every match carries all of its attributes; JNDI's
                // DirContext.search returns only the attributes named in rgIds (all for null, none
                // for an empty array).
                if (bMatch) v.addElement(new SearchResult(rg[i], null, attrs));
            }
            return new NamingEnumeration<SearchResult>() {
                private int m_i = 0;
                public boolean hasMore() { return m_i < v.size(); }
                public SearchResult next() { return (SearchResult)v.elementAt(m_i++); }
                public boolean hasMoreElements() { return hasMore(); }
                public SearchResult nextElement() { return next(); }
                public void close() { }
            };
        }

        protected Object a_lookup(String s, Continuation c) throws NamingException { c.setSuccess(); return new ObjectContext(m_tree, existing(s)); }

        protected Object a_lookupLink(String s, Continuation c) throws NamingException { return a_lookup(s, c); }

        protected StringHeadTail c_parseComponent(String s, Continuation c) { return new StringHeadTail(s, null); }

        /**
         * The environment given to getInitialContext is not kept, so this returns only what
         * addToEnvironment put here; a JNDI context returns the environment it was created with as
         * well.
         */
        public Hashtable<?, ?> getEnvironment() { return (Hashtable)m_env.clone(); }

        public Object addToEnvironment(String s, Object o) { return m_env.put(s, o); }

        public Object removeFromEnvironment(String s) { return m_env.remove(s); }

        public void close() { }

        public String getNameInNamespace() { return fullName(m_folder); }

        private static NamingException unsupported() { return new OperationNotSupportedException("not in this directory"); }

        /**
         * Listing, binding, schema access, filter searches and ModificationItem changes all throw
         * OperationNotSupportedException in this stub, whereas a JNDI directory provider carries
         * them out as DirContext defines them.
         */
        protected NamingEnumeration<NameClassPair> a_list(Continuation c) throws NamingException { throw unsupported(); }
        protected NamingEnumeration<Binding> a_listBindings(Continuation c) throws NamingException { throw unsupported(); }
        protected void a_bind(String s, Object o, Continuation c) throws NamingException { throw unsupported(); }
        protected void a_rebind(String s, Object o, Continuation c) throws NamingException { throw unsupported(); }
        protected void a_unbind(String s, Continuation c) throws NamingException { throw unsupported(); }
        protected Context a_createSubcontext(String s, Continuation c) throws NamingException { throw unsupported(); }
        protected NameParser a_getNameParser(Continuation c) throws NamingException { throw unsupported(); }
        protected void a_modifyAttributes(String s, ModificationItem[] m, Continuation c) throws NamingException { throw unsupported(); }
        protected void a_bind(String s, Object o, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
        protected void a_rebind(String s, Object o, Attributes a, Continuation c) throws NamingException { throw unsupported(); }
        protected NamingEnumeration<SearchResult> a_search(String s, String f, Object[] o, SearchControls sc, Continuation c) throws NamingException { throw unsupported(); }
        protected NamingEnumeration<SearchResult> a_search(String s, String f, SearchControls sc, Continuation c) throws NamingException { throw unsupported(); }
        protected DirContext a_getSchema(Continuation c) throws NamingException { throw unsupported(); }
        protected DirContext a_getSchemaClassDefinition(Continuation c) throws NamingException { throw unsupported(); }
    }
}
