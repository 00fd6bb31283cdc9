/*
 * Builds the attribute and operator list for an advanced search over one or more directory object
 * classes. getInfo reads the schema through the task's authentication broker and collects
 * name/syntax pairs for the requested classes into m_attribSyntaxPairs. It then turns each pair
 * into an attribute entry whose operator list comes from m_syntaxOps, keyed by syntax name. Base
 * classes are intersected so that only shared attributes remain, auxiliary classes are merged in,
 * and a sorted list of every auxiliary class in the schema is attached. m_bIsKepler and
 * m_attribSyntaxPairs are reset by each getInfo call and read by the helpers, so concurrent calls
 * on one instance would share them.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AdvSelTypeInfo;
import com.novell.emframe.dev.AdvSelTypeInfoCallback;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class NDSTypeInfoCallback extends AdvSelTypeInfoCallback
{
    /**
     * Pairs collected by the current getInfo call; null means no class has been processed yet,
     * which lets the first class's set become the starting set instead of being intersected with
     * an empty one.
     */
    private HashSet m_attribSyntaxPairs = null;
    /**
     * Only attributes whose syntax name is a key here survive getNameSyntaxPairs, so listing a
     * syntax both enables its attributes and picks their operators; NDS and LDAP syntax names
     * share this one table.
     */
    private Hashtable m_syntaxOps = new Hashtable();	//syntax name -> op list
    /**
     * True when the namespace is an LDAPNamespace; it selects the NVDS operator sets and the LDAP
     * unknown and boolean syntax names.
     */
    private boolean m_bIsKepler = false;

    private static final String[] m_NDSdefaultOps = FwConsts.AS_NDS_defaultOps;
    private static final String[] m_NDSintegerOps = FwConsts.AS_NDS_integerOps;
    private static final String[] m_NDSbooleanOps = FwConsts.AS_NDS_booleanOps;
    private static final String[] m_NDSpresentOps = FwConsts.AS_NDS_presentOps;
    
    private static final String[] m_NVDSdefaultOps = FwConsts.AS_NVDS_defaultOps;
    private static final String[] m_NVDSintegerOps = FwConsts.AS_NVDS_integerOps;
    private static final String[] m_NVDSbooleanOps = FwConsts.AS_NVDS_booleanOps;
    /**
     * Empty marker meaning default operators; getInfo turns it into null before calling
     * addAttribute.
     */
    private static final String[] m_useDefaultOps = new String[0];
    /**
     * Value choices offered only for attributes whose syntax matches the boolean syntax of the
     * current namespace.
     */
    private static final String[] m_booleanValues = {"True","False"};

    public NDSTypeInfoCallback()
    {
        // String-like and name syntaxes get the default operators, counters, integers and
        // intervals get integer operators, booleans get boolean operators, and path gets the
        // presence operators.
        m_syntaxOps.put(NDSSyntax.SYN_CE_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_CI_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_CLASS_NAME.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_DIST_NAME.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_NU_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_PR_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(NDSSyntax.SYN_COUNTER.getName(),m_NDSintegerOps);
        m_syntaxOps.put(NDSSyntax.SYN_INTEGER.getName(),m_NDSintegerOps);
        m_syntaxOps.put(NDSSyntax.SYN_INTERVAL.getName(),m_NDSintegerOps);
        m_syntaxOps.put(NDSSyntax.SYN_BOOLEAN.getName(),m_NDSbooleanOps);
        m_syntaxOps.put(NDSSyntax.SYN_PATH.getName(),m_NDSpresentOps);

        // LDAP entries mirror the NDS ones but use the NVDS integer and boolean sets; any LDAP
        // syntax not listed here is left out of the result.
        m_syntaxOps.put(LDAPSyntax.SYN_CI_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_CLASS_NAME.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_COUNTRY_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_DN.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_DIRECTORY_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_DSE_CLASS_NAME.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_IA5_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_NUMERIC_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_OID.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_PRINTABLE_STRING.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_TELEPHONE_NUMBER.getName(),m_useDefaultOps);
        m_syntaxOps.put(LDAPSyntax.SYN_COUNTER.getName(),m_NVDSintegerOps);
        m_syntaxOps.put(LDAPSyntax.SYN_INTEGER.getName(),m_NVDSintegerOps);
        m_syntaxOps.put(LDAPSyntax.SYN_BOOLEAN.getName(),m_NVDSbooleanOps);

    }


    public AdvSelTypeInfo getInfo(TaskContext context, String[] types, String[] auxTypes)
    {
        // NDS defaults are the fallback and are replaced below when the namespace is LDAP.
        AdvSelTypeInfo typeInfo = new AdvSelTypeInfo(m_NDSdefaultOps);
        try
        {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry oeRoot = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
            AdminNamespace ns = (AdminNamespace) oeRoot.getNamespace();

            m_bIsKepler = (ns instanceof LDAPNamespace);
            if (m_bIsKepler) {
                typeInfo = new AdvSelTypeInfo(m_NVDSdefaultOps); 
            }

            // Reset so that pairs from a previous call cannot carry into this one.
            m_attribSyntaxPairs = null;
            // Example: types {"User","Group"} keeps only the pairs present in both classes, while
            // a "*" entry instead unions in every schema attribute with a listed syntax.
            for (int i=0; i < types.length; i++) {

                // The * means we support all types - optimize for that!
                if (types[i].equals("*"))
                {
                    AttributeDefinition[] ad = ns.getSchemaDefinition(oeRoot).getAttributeDefinitions();
                    getAllAttributes(ad);
                }
                else
                    getTypeAttributes( ns.getClassDefinition(oeRoot, types[i]) );

            }
            
            // Add the auxiliary type attributes in to our list of attributes
            if (auxTypes != null) {
                // Aux attributes are added to the base set, not intersected with it; if types was
                // empty the set is still null and getNameSyntaxPairs ignores them.
                for (int i=0;i<auxTypes.length;i++) {
                    if (auxTypes[i] != null && auxTypes[i].length() > 0)
                        getAuxTypeAttributes( ns.getClassDefinition(oeRoot, auxTypes[i]) );
                }
            }
            
            // The aux class list covers the whole schema, whatever types and auxTypes were passed
            // in.
            SchemaDefinition schemaDef = ns.getSchemaDefinition(oeRoot);
            String[] auxClasses = getAuxClasses(schemaDef);
            typeInfo.addAuxClasses(auxClasses);            
        }
        catch (Exception e)
        {
            D.log("NDSTypeInfoCallback.getInfo: exception getting schema class definitions. e = " + e.toString());
            // Any schema or broker failure gives null rather than a partial result.
            return null;
        }

        if (m_attribSyntaxPairs != null && m_syntaxOps != null) {
            AttribInfo ai = null;
            String attribId = null;
            String attribSyntaxId = (m_bIsKepler ? LDAPSyntax.SYN_UNKNOWN.getName() : NDSSyntax.SYN_UNKNOWN.getName());
            String booleanSyntaxId = (m_bIsKepler ? LDAPSyntax.SYN_BOOLEAN.getName() : NDSSyntax.SYN_BOOLEAN.getName());
            for (Iterator i = m_attribSyntaxPairs.iterator(); i.hasNext(); ) {
                ai = (AttribInfo) i.next();
                if(ai==null) {
                    continue;
                }

                attribId = ai.getId();
                attribSyntaxId = ai.getSyntaxId();
                if (attribSyntaxId!=null) {

                    // An empty op array (the default marker) is passed on as null.
                    String[] ops = (String[]) m_syntaxOps.get(attribSyntaxId);
                    if (ops != null && ops.length == 0)
                        ops = null;

                    // Boolean attributes also get the fixed True/False value list; the syntax
                    // comparison ignores case.
                    if (attribSyntaxId.equalsIgnoreCase(booleanSyntaxId))
                        typeInfo.addAttribute(attribId,ops,m_booleanValues);
                    else
                        typeInfo.addAttribute(attribId, ops);
                }
                else
                    D.log("getInfo:  skipping attrib=" + attribId + ". syntax is null...");
            }
        }

        // When no pairs were collected, the result still carries the default operators and the aux
        // classes but no attributes.
        return typeInfo;
    }

    /**
     * Returns the names of every auxiliary class in the schema, sorted in natural String order, or
     * an empty array if there are none.
     */
    private String[] getAuxClasses(SchemaDefinition sd)
    {
        ArrayList auxClasses = new ArrayList();
        ClassDefinition[] auxClassDefs = sd.getClassDefinitions();
        for (int i=0;i<auxClassDefs.length;i++) {
            if (auxClassDefs[i].isAuxiliary())
                auxClasses.add(auxClassDefs[i].getName());
        }

        Collections.sort(auxClasses);
        return (String[]) auxClasses.toArray(new String[auxClasses.size()]);
    }
    
    /**
     * Unions every attribute with a listed syntax into the accumulated set; a null array leaves
     * the set unchanged.
     */
    private void getAllAttributes(AttributeDefinition[] ad)
    {
        if (ad != null)
        {
            HashSet hsTmp = new HashSet();
            getNameSyntaxPairs(ad,hsTmp);
            
            if (m_attribSyntaxPairs == null)
                m_attribSyntaxPairs = hsTmp;
            else
                m_attribSyntaxPairs.addAll(hsTmp);
        }
    }

    /**
     * Gathers the mandatory, naming and optional attributes of one class, then either seeds or
     * narrows the accumulated set.
     */
    private void getTypeAttributes(ClassDefinition cd)
    {
        HashSet hsTmp = new HashSet();
        getNameSyntaxPairs(cd.getMandatoryAttributes(),hsTmp);
        getNameSyntaxPairs(cd.getNamingAttributes(),hsTmp);
        getNameSyntaxPairs(cd.getOptionalAttributes(),hsTmp);

        if (m_attribSyntaxPairs == null)
            m_attribSyntaxPairs = hsTmp;
        else
            m_attribSyntaxPairs.retainAll(hsTmp);  //for advanced search, we're looking for only common attributes
    }

    // Perform an addAll() instead of retainAll() if we have aux classes.
    // Why?  Well, if we didn't perhaps it would be possible to choose an
    // aux class and none of the selectable attributes would be able to
    // be used due to the fact that there aren't any common attributes to
    // the base class and the aux class.
    private void getAuxTypeAttributes(ClassDefinition cd)
    {
        // Writes straight into the shared set, unlike getTypeAttributes, which builds a temporary
        // set first.
        getNameSyntaxPairs(cd.getMandatoryAttributes(),m_attribSyntaxPairs);
        getNameSyntaxPairs(cd.getNamingAttributes(),m_attribSyntaxPairs);
        getNameSyntaxPairs(cd.getOptionalAttributes(),m_attribSyntaxPairs);
    }
    
    /**
     * Adds an AttribInfo for each attribute that has a non-empty name and a syntax listed in
     * m_syntaxOps; null inputs do nothing.
     */
    private void getNameSyntaxPairs(AttributeDefinition[] ad, HashSet hsAttribPairs)
    {
        if (ad != null && hsAttribPairs != null) {
            String attrib = null;
            String syntaxId = (m_bIsKepler ? LDAPSyntax.SYN_UNKNOWN.getName() : NDSSyntax.SYN_UNKNOWN.getName());
            for (int i=0;i<ad.length;i++) {
                // A failure on one attribute is logged, and the loop goes on with the next.
                try {
                    attrib = ad[i].getName();
                    if (attrib != null && attrib.length() > 0) {
                        syntaxId = ad[i].getSyntax().getName();
                        if (syntaxId != null)
                            if (m_syntaxOps.get(syntaxId) != null)
                                hsAttribPairs.add(new AttribInfo(attrib, syntaxId));
                    }
                }
                catch (Exception e) {
                    D.log("NDSTypeInfoCallback.getNameSyntaxPairs: exception getting attribute name/syntax. e = " + e.toString());
                }
            }
        }
    }

    /**
     * Key for the pair set: two entries are equal when both name and syntax match ignoring case,
     * so one name reported with two syntaxes stays as two entries.
     */
    private class AttribInfo
    {
        private String m_attribId;
        private String m_attribSyntaxId;

        public AttribInfo(String attribName, String attribSyntaxId)
        {
            // Nulls become empty strings so that hashCode and equals never dereference null.
            m_attribId = (attribName == null ? "" : attribName);
            m_attribSyntaxId = (attribSyntaxId == null ? "" : attribSyntaxId);
        }

        public String getId() {return m_attribId;}
        public String getSyntaxId() {return m_attribSyntaxId;}

        public int hashCode() {
            return m_attribId.hashCode();	
        }

        public boolean equals(Object obj)
        {
            return (obj!=null && obj instanceof AttribInfo &&
                    m_attribId.equalsIgnoreCase(((AttribInfo)obj).m_attribId) &&
                    m_attribSyntaxId.equalsIgnoreCase(((AttribInfo)obj).m_attribSyntaxId));
        }
    }
}
