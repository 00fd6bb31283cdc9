/*
 * Loads an LDAP server's schema through JNDI into an LDAPSchemaDefinition, and writes attribute
 * and class definitions back to it. The constructor and refreshSchema run the same pipeline in
 * order: list and parse every attribute definition, then every class definition (whose MUST, MAY
 * and naming names are resolved against the attributes already loaded), then name forms and DIT
 * structure rules from the subschema entry, and finally let the definition build its expanded
 * form. The crack methods turn each schema entry's string values, such as SYNTAX, SUP and the
 * X-NDS_ extensions, into flag bits, bounds and name arrays; the write methods turn definitions
 * back into the same keywords and create schema subcontexts. The schema context, the subschema
 * entry name and the two rule maps are shared state filled during loading. Most read failures are
 * swallowed so a partial schema still loads, while write, modify and delete failures are converted
 * by the namespace's resolveSPIException.
 */
package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.ldap.LDAPAttributeFlags;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.ldap.LDAPClassFlags;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.ldap.LDAPschema;
import com.novell.admin.ns.ldap.NameForm;
import com.novell.admin.ns.ldap.StructureRules;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class LDAPSchemaImpl implements LDAPschema
{

    /**
     * Schema root context from getSchema; every list, lookup, create and destroy below uses a path
     * relative to it, such as AttributeDefinition/name. It stays null if getSchema fails, and then
     * the constructor stops before any reading.
     */
    private DirContext schema;
    /**
     * Ordinary directory context, kept so refreshSchema can fetch the schema again and so the
     * subschema entry's name forms and structure rules can be read.
     */
    private DirContext ctx;
    /**
     * In-memory store that every reader fills and every getter answers from; the constructor
     * creates it even when no schema context could be obtained.
     */
    private LDAPSchemaDefinition schemaDef;
    private LDAPNamespaceImpl namespace;
    /**
     * Name forms keyed by name, or by OID when the form has no name; structure rules find their
     * form through this key.
     */
    private HashMap nameFormsMap = new HashMap();
    /**
     * Structure rules keyed by rule ID, the same key that a rule's superior list uses.
     */
    private HashMap structureRulesMap = new HashMap();
    /**
     * Name of the subschema entry taken from subSchemaSubEntry; while it is null, name forms and
     * structure rules are not read.
     */
    private String subschemaName = null;

    /**
     * Numeric error codes; GET_CLASS_DEF is the code crackClassDefinition passes to AdminError.
     */
    private static final int GET_ATTR_DEF1 = 1;
    private static final int ATTRIBUTE_SET_ADD = 2;
    private static final int ATTRIBUTE_SET_MODIFY = 3;
    private static final int BAD_ATTR_GET1 = 4;
    private static final int BAD_ATTR_GET2 = 5;
    private static final int GET_ATTR_DEF2 = 6;
    private static final int NO_SYNTAX = 7;
    private static final int BAD_ATTR_DEF_GET = 8;
    private static final int GET_CLASS_DEF = 9;

    public LDAPSchemaImpl(LDAPNamespaceImpl ns, DirContext ctx, String src) {

        this.ctx = ctx;
        namespace = ns;
        // a null source means the root entry
        if (src == null) {
            src = "";
        }

        try {
            // If getSchema throws, schema stays null and the empty catch lets construction go on;
            // if only the attribute read throws, schema is set but subschemaName stays null, which
            // later disables the rule pass.
            schema = ctx.getSchema(src);

            // Read the /schema/subschemaSubentry to get the name of the schema
            // container
            String attrsToRead[] = new String[1];
            // Only subSchemaSubEntry is requested; its first value names the entry that holds
            // nameForms and dITStructureRules.
            attrsToRead[0] = "subSchemaSubEntry";
            Attributes attrs = ctx.getAttributes(src, attrsToRead);
            Attribute subAttr = attrs.get("subSchemaSubEntry");
            if (subAttr != null)
                subschemaName = (String)subAttr.get();
        }
        catch (javax.naming.NamingException ne) {}

        try {
            // schemaDef is created before the null check so the getters still work on an empty
            // schema. The read order matters: classes resolve MUST, MAY and naming names against
            // attributes already stored, the rule pass looks up classes already stored, and
            // expansion runs last over the complete set.
            schemaDef = new LDAPSchemaDefinition(this, ns);
            if (schema == null)
                return;
            readAttributeDefinitions(null);
            readClassDefinitions(null);
            readNameAndStructureRules(ctx);
            schemaDef.generateExpandedDefinitions();
        }
        catch (NamespaceException ne) {}
    }

    /**
     * Fetches the schema from the root entry (empty name) rather than the source given to the
     * constructor, then repeats the constructor's pipeline. If getSchema fails, the previous
     * schema context is kept. The rule maps are not cleared, so entries with the same key are
     * replaced and others remain; subschemaName is not read again.
     */
    public void refreshSchema() {
        // refresh the DirContext first
        try {
            schema = ctx.getSchema("");
        }
        catch (javax.naming.NamingException ne) {}

        try {
            readAttributeDefinitions(null);
            readClassDefinitions(null);
            readNameAndStructureRules(ctx);
            schemaDef.generateExpandedDefinitions();
        }
        catch (NamespaceException ne) {}
    }

    public ObjectType getObjectType(String className) throws SPIException {
        // Answered from the schema definition only; nothing is read from the directory here.
        return schemaDef.getObjectType(className);
    }

    // If attributeNames is null the full schema will be read, else the
    // definitions specified will be read.
    private void readAttributeDefinitions(ArrayList attributeNames) {
        // A full read clears the stored attributes first, so a NamingException partway leaves only
        // those stored so far; a list of names adds those definitions on top of what is already
        // stored.
        try {
            if (attributeNames == null) {
                // read the full schema
                schemaDef.clearAttributes();

                // Each NameClassPair's name is the attribute's name under AttributeDefinition,
                // which crackAttributeDefinition then looks up on its own.
                NamingEnumeration ne = schema.list("AttributeDefinition");
                while (ne.hasMore()) {
                    schemaDef.addAttributeDefinition(crackAttributeDefinition(((NameClassPair)ne.next()).getName()));
                }
            }
            else {
                // Read the specific attributes requested
                Iterator iter = attributeNames.iterator();
                while (iter.hasNext()) {
                    String attrName = (String)iter.next();
                    schemaDef.addAttributeDefinition(crackAttributeDefinition(attrName));
                }
            }

            // Runs over every stored definition, not only those just read: an attribute without
            // SYNTAX takes the syntax of the attribute named by its SUP value, and one with
            // neither gets SYN_UNKNOWN.
            AttributeDefinition[] attrDefs = schemaDef.getAttributeDefinitions();
            for (int i = 0; i < attrDefs.length; i++) {
                if (attrDefs[i].getSyntax() == null) {
                    String supOID = ((LDAPAttributeDefinition)attrDefs[i]).getSupOID();
                    if (supOID != null) {
                        // If no attribute matches the SUP value the syntax stays null.
                        LDAPAttributeDefinition supAttr = (LDAPAttributeDefinition)schemaDef.getAttributeDefinition(supOID);
                        if (supAttr != null)
                            ((LDAPAttributeDefinition)attrDefs[i]).setSyntax(supAttr.getSyntax());
                    }
                    else
                        ((LDAPAttributeDefinition)attrDefs[i]).setSyntax(LDAPSyntax.SYN_UNKNOWN);
                }
            }
        }
        catch (javax.naming.NamingException ne) { // need to figure out the proper way to handle these
        }
        catch (NamespaceException ne) {           // need to figure out the proper way to handle these
        }
    }

    // If classNames is null the full schema will be read, else the
    // definitions specified will be read.
    private void readClassDefinitions(ArrayList classNames) {
        // A full read clears classes and the object type cache together, so no object type built
        // from the earlier class set survives the reload.
        try {
            if (classNames == null) {
                // read the full schema
                schemaDef.clearClasses();

                schemaDef.clearObjectTypeCache();

                NamingEnumeration ne = schema.list("ClassDefinition");
                while (ne.hasMore()) {
                    // Attributes must already be stored here, since each class resolves its
                    // attribute names through schemaDef.
                    schemaDef.addClassDefinition(crackClassDefinition(((NameClassPair)ne.next()).getName()));
                }
            }
            else {
                // Read the requested list of classes
                Iterator iter = classNames.iterator();
                while (iter.hasNext()) {
                    String className = (String)iter.next();
                    // An AdminError, which crackClassDefinition throws when the class entry yields
                    // no attributes, skips only that name; the rest of the list is still read.
                    try {
                        schemaDef.addClassDefinition(crackClassDefinition(className));
                    }
                    catch (com.novell.admin.common.exceptions.AdminError x) { //If a class not found, we will just ignore it
                    }
                }
            }

        }
        catch (javax.naming.NamingException ne) { }
    }

    /**
     * Returns null when a NamingException occurs, for example a failed lookup, or when building
     * the definition throws NamespaceException; only the latter is logged.
     */
    private AttributeDefinition crackAttributeDefinition(String attrName) {
        LDAPAttributeDefinition attrDef = null;
        String aliasArray[] = null;

        try {
            int flags = 0;
            // Bounds default to the int range; writeAttributeDefinition treats these exact values
            // as no bound and leaves them out.
            long upperBound = Integer.MAX_VALUE;
            long lowerBound = Integer.MIN_VALUE;
            String syntaxOID = null, supOID = null, equalityOID = null, orderingOID = null, substrOID = null;
            String NDAPName = null;

            DirContext attrSchema = (DirContext)schema.lookup("AttributeDefinition/" + attrName);
            Attributes attrs = attrSchema.getAttributes("");
            String attrOID = (String)attrs.get("NUMERICOID").get();
            Attribute attr = attrs.get("SYNTAX");
            if (attr != null) {
                syntaxOID = (String)attr.get();
                if (syntaxOID != null) {
                    // A SYNTAX value of the form oid{64} carries an upper bound: the digits
                    // between the braces become upperBound (64) and the OID keeps the text before
                    // the brace. A brace at index 0 is not taken as a bound. A non-numeric bound
                    // throws NumberFormatException, which neither catch clause handles.
                    int i = syntaxOID.indexOf("{");
                    if (i > 0) {
                        upperBound = Long.parseLong(syntaxOID.substring(i+1, syntaxOID.length() - 1));
                        syntaxOID = syntaxOID.substring(0, i);
                        // Bit 2 is set whenever any bound is read, whether from the braces or from
                        // the three bound attributes below.
                        flags |= 2;
                    }
                }

            }

            // Looked up after the braces are removed, so the bound plays no part in matching the
            // syntax.
            Syntax syntax = LDAPSyntax.getSyntax(syntaxOID);

            attr = attrs.get("X-NDS_LOWER_BOUND");
            if (attr != null) {
                lowerBound = Long.parseLong((String)attr.get());
                flags |= 2;
            }

            // Read after X-NDS_LOWER_BOUND, so X-ELEMENTMIN wins when both are present.
            attr = attrs.get("X-ELEMENTMIN");
            if (attr != null) {
                lowerBound = Long.parseLong((String)attr.get());
                flags |= 2;
            }

            // Overrides any upper bound taken from the SYNTAX braces.
            attr = attrs.get("X-ELEMENTMAX");
            if (attr != null) {
                upperBound = Long.parseLong((String)attr.get());
                flags |= 2;
            }

            // NAME holds the primary name and its aliases; every value not exactly equal to
            // attrName (case-sensitive) becomes an alias. Without NAME the alias array stays null
            // rather than empty.
            ArrayList v = new ArrayList(3);
            Attribute aliasAttr = attrs.get("NAME");
            if (aliasAttr != null) {
                NamingEnumeration aliasNE = aliasAttr.getAll();
                while (aliasNE.hasMore()) {
                    String aName = (String)aliasNE.next();
                    if (!aName.equals(attrName))
                        v.add(aName);
                }
                aliasArray = (String[])v.toArray(new String[0]);
            }

            attr = attrs.get("SUP");
            if (attr != null)
                supOID = (String)attr.get();

            attr = attrs.get("EQUALITY");
            if (attr != null)
                equalityOID = (String)attr.get();

            attr = attrs.get("ORDERING");
            if (attr != null)
                orderingOID = (String)attr.get();

            attr = attrs.get("SUBSTR");
            if (attr != null)
                substrOID = (String)attr.get();

            attr = attrs.get("X-NDS_NAME");
            if (attr != null)
                NDAPName = (String)attr.get();

            // Each flag is tested against the first value only: the standard keywords need the
            // string true, the X-NDS_ ones need 1. The bits match those writeAttributeDefinition
            // maps back to keywords, e.g. SINGLE-VALUE gives bit 1 and NO-USER-MODIFICATION bit 8.
            attr = attrs.get("SINGLE-VALUE");
            if (attr != null && attr.get().equals("true"))
                flags |= 1;

            attr = attrs.get("NO-USER-MODIFICATION");
            if (attr != null && attr.get().equals("true"))
                flags |= 8;
            
            attr = attrs.get("X-NDS_READ_FILTERED");
            if ((attr != null) && (attr.get().equals("1")))
               flags |= 0x1000;

            // directoryOperation and dSAOperation set the same 0x1000 bit as X-NDS_READ_FILTERED,
            // so when written back either one appears as X-NDS_READ_FILTERED and USAGE is not
            // written.
            attr = attrs.get("USAGE");
            if (attr != null) {
                String s = (String)attr.get();
                if (s.equals("directoryOperation") || s.equals("dSAOperation"))
                    flags |= 0x1000;
            }

            attr = attrs.get("X-NDS_NONREMOVABLE");
            if (attr != null && attr.get().equals("1"))
                flags |= 4;

            attr = attrs.get("X-NDS_HIDDEN");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x10;

            attr = attrs.get("X-NDS_NOT_SCHED_SYNC_IMMEDIATE");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x40;

            attr = attrs.get("X-NDS_PUBLIC_READ");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x80;

            attr = attrs.get("X-NDS_SERVER_READ");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x100;

            attr = attrs.get("X-NDS_NAME_VALUE_ACCESS");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x200;

            attr = attrs.get("X-NDS_NEVER_SYNC");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x400;

            attr = attrs.get("X-NDS_SCHED_SYNC_NEVER");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x800;

            attr = attrs.get("X-NDS_FILTERED_REQUIRED");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x2000;

            attr = attrs.get("X-NDS_FILTERED_OPERATIONAL");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x4000;

            attr = attrs.get("X-NDS_BOTH_MANAGED");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x8000;

            attr = attrs.get("X-NDS_ENCRYPTED_SYNC");
            if (attr != null && attr.get().equals("1"))
                flags |= 0x10000;

            // Example: SYNTAX oid{64}, SINGLE-VALUE true and X-NDS_HIDDEN 1 give flags 2 | 1 |
            // 0x10 = 0x13 with upperBound 64 and lowerBound Integer.MIN_VALUE.
            attrDef = new LDAPAttributeDefinition(attrName, syntax, lowerBound, upperBound, aliasArray,
                                                  new LDAPAttributeFlags(flags), attrOID, NDAPName,
                                                  supOID, equalityOID, orderingOID, substrOID);
        }
        catch (javax.naming.NamingException ne) { // need to figure out the proper way to handle these
        }
        catch (NamespaceException e) {
            Debug.out("Error: "+ e.toString());
        }
        return attrDef;
    }

    /**
     * Must run after the attributes are stored, because MUST, MAY and X-NDS_NAMING names are
     * resolved through schemaDef. Returns null on any NamingException and throws AdminError when
     * the entry yields no attributes.
     */
    private ClassDefinition crackClassDefinition(String className) {
        LDAPClassDefinition classDef = null;
        ArrayList v = new ArrayList();
        String aliasArray[] = null;
        String classContainments[] = null;
        String superClasses[] = null;
        AttributeDefinition mandatoryArray[] = null, namingArray[] = null, optionalArray[] = null;
        String NDAPName = null;

        try {
            Attributes classSchema = schema.getAttributes("ClassDefinition/" + className);
            if (classSchema == null)
                throw new com.novell.admin.common.exceptions.AdminError(GET_CLASS_DEF, this.getClass());

            // A missing NUMERICOID leaves oid null instead of failing.
            String oid = null;
            Attribute name = classSchema.get("NUMERICOID");
            if (name != null)
                oid = (String)name.get();

            // As for attributes, every NAME value other than className itself becomes an alias,
            // and the array stays null when NAME is absent.
            Attribute aliasAttr = classSchema.get("NAME");
            if (aliasAttr != null) {
                NamingEnumeration aliasNE = aliasAttr.getAll();
                while (aliasNE.hasMore()) {
                    String aName = (String)aliasNE.next();
                    if (!aName.equals(className))
                        v.add(aName);
                }
                aliasArray = (String[])v.toArray(new String[0]);
            }

            // Bit 1 starts set and is cleared by ABSTRACT true or AUXILIARY true; AUXILIARY also
            // sets bit 2. Example: an auxiliary leaf-only class goes 1, then 2, then 6 once the
            // container bit is added, then back to 2 when X-LEAFONLY true clears bit 4.
            int flags = 1;

            String abstractc = null;
            Attribute abstractAttr = classSchema.get("ABSTRACT");
            if (abstractAttr != null) {
                abstractc = (String)abstractAttr.get();
                if (abstractc != null && abstractc.equals("true"))
                    flags &= ~1;
            }

            String auxiliary = null;
            Attribute auxiliaryAttr = classSchema.get("AUXILIARY");
            if (auxiliaryAttr != null) {
                auxiliary = (String)auxiliaryAttr.get();
                if (auxiliary != null && auxiliary.equals("true")) {
                    flags &= ~1;
                    flags |= 2;
                }
            }

            // One list is reused for aliases and each attribute array, so it is cleared before
            // each use; names schemaDef cannot resolve are dropped without failing the class.
            v.clear();

            Attribute mustAttr = classSchema.get("MUST");
            if (mustAttr != null) {
                NamingEnumeration must = mustAttr.getAll();
                while (must.hasMore()) {
                    String attrName = (String)must.next();
                    try {
                        v.add(schemaDef.getAttributeDefinition(attrName));
                    }
                    catch (NamespaceException ne) { }
                }
                // An array stays null, not empty, when the class has no such attribute.
                mandatoryArray = (AttributeDefinition[])v.toArray(new AttributeDefinition[0]);
            }

            v.clear();

            Attribute mayAttr = classSchema.get("MAY");
            if (mayAttr != null) {
                NamingEnumeration may = mayAttr.getAll();
                while (may.hasMore()) {
                    String attrName = (String)may.next();
                    try {
                        v.add(schemaDef.getAttributeDefinition(attrName));
                    }
                    catch (NamespaceException ne) { }
                }
                optionalArray = (AttributeDefinition[])v.toArray(new AttributeDefinition[0]);
            }

            v.clear();

            Attribute namingAttr = classSchema.get("X-NDS_NAMING");
            if (namingAttr != null) {
                NamingEnumeration naming = namingAttr.getAll();
                while (naming.hasMore()) {
                    String attrName = (String)naming.next();
                    try {
                        v.add(schemaDef.getAttributeDefinition(attrName));
                    }
                    catch (NamespaceException ne) { }
                }
                // The target array is typed LDAPAttributeDefinition, so every resolved naming
                // attribute must be of that type or toArray throws ArrayStoreException, which no
                // catch here handles.
                namingArray = (LDAPAttributeDefinition[])v.toArray(new LDAPAttributeDefinition[0]);
            }

            // container flag
            flags |= 4;
            // Bit 4 was set just above; X-NDS_NOT_CONTAINER 1 clears it, and only when that
            // attribute is absent does X-LEAFONLY true clear it. An X-NDS_NOT_CONTAINER with
            // another value keeps bit 4 even if X-LEAFONLY is true.
            Attribute containerAttr = classSchema.get("X-NDS_NOT_CONTAINER");
            if (containerAttr != null) {
                String container = (String)containerAttr.get();
                if (container.equals("1"))
                    flags &= ~4;
            }
            else {
                containerAttr = classSchema.get("X-LEAFONLY");
                if (containerAttr != null) {
                    String container = (String)containerAttr.get();
                    if (container.equals("true"))
                        flags &= ~4;
                }
            }

            // X-NDS_NONREMOVABLE 1 sets bit 8.
            Attribute nrAttr = classSchema.get("X-NDS_NONREMOVABLE");
            if (nrAttr != null) {
                String nr = (String)nrAttr.get();
                if (nr.equals("1"))
                    flags |= 8;
            }

            // Containment and superclass names are kept as plain strings and are not checked
            // against loaded classes, so class listing order does not matter for them.
            Attribute containmentAttr = classSchema.get("X-NDS_CONTAINMENT");
            if (containmentAttr != null) {
                v.clear();
                NamingEnumeration contEnum = containmentAttr.getAll();
                while (contEnum.hasMore()) {
                    v.add(contEnum.next());
                }
                classContainments = (String[])v.toArray(new String[0]);
            }

            v.clear();
            Attribute supAttr = classSchema.get("SUP");
            if (supAttr != null) {
                NamingEnumeration sup = supAttr.getAll();
                while (sup.hasMore()) {
                    v.add(sup.next());
                }
                superClasses = (String[])v.toArray(new String[0]);
            }

            // The name variable is reused here for the X-NDS_NAME value.
            name = classSchema.get("X-NDS_NAME");
            if (name != null)
                NDAPName = (String)name.get();


            LDAPClassFlags classFlags = new LDAPClassFlags(flags);
            classDef = new LDAPClassDefinition(className, aliasArray, classFlags, classContainments, superClasses,
                                 mandatoryArray, namingArray, optionalArray, oid, NDAPName, schemaDef);
        }
        catch (javax.naming.NamingException ne) { }

        return classDef;
    }

    /**
     * Returns null instead of throwing when schemaDef reports the class as unknown; the cast
     * expects every stored class to be an LDAPClassDefinition.
     */
    public ClassDefinition getClassDefinition(String className) throws SPIException {
        LDAPClassDefinition classDef = null;
        try {
           classDef = (LDAPClassDefinition)schemaDef.getClassDefinition(className);
        }
        catch (NamespaceException x) {
           classDef = null;
        }
        return classDef;
    }

    /**
     * For an attribute the schema does not define, a placeholder is built and stored; any other
     * NamespaceException, or a failure storing the placeholder, yields null.
     */
    public AttributeDefinition getAttributeDefinition(String attrName) throws SPIException {
        try {
           return schemaDef.getAttributeDefinition(attrName);
        }
        catch (NamespaceException ex) {
           if (ex.equals(NamespaceException.ATTRIBUTE_NOT_DEFINED)) {
              try {
                  LDAPAttributeDefinition lad = null;
                  // no user modification, read filtered
                  lad = new LDAPAttributeDefinition(attrName, LDAPSyntax.SYN_DIRECTORY_STRING, 
                                                    new LDAPAttributeFlags(4104),
                                                    "OID-Unknown");
                  // Stored so later lookups of the same name return this placeholder; its flags
                  // 4104 are 0x1000 + 8, the bits the reader sets for X-NDS_READ_FILTERED and
                  // NO-USER-MODIFICATION.
                  schemaDef.addAttributeDefinition(lad);
                  return lad;
              }
              catch (NamespaceException ex2) {
                 return null;
              }
           }
           else
              return null;
        }   
    }

    public SchemaDefinition getSchemaDefinition() throws SPIException {
        return schemaDef;
    }

    /**
     * Rebuilds the entry in the format crackAttributeDefinition parses and creates it as a new
     * subcontext, so it adds a definition rather than changing one. Keys are case-insensitive
     * because BasicAttributes is built with true.
     */
    public void writeAttributeDefinition(AttributeDefinition attributeDef) throws SPIException {
        BasicAttributes attrs = new BasicAttributes(true);

        try {
            LDAPAttributeDefinition attrDef = (LDAPAttributeDefinition)attributeDef;
            LDAPAttributeFlags flags = attrDef.getAttributeFlag();

            attrs.put("NUMERICOID", attrDef.getOID());

            BasicAttribute attr = new BasicAttribute("NAME");
            attr.add(attrDef.getName());
            // getAliasNames must return an array, not null, or the loop throws before anything is
            // written.
            String[] aliasNames = attrDef.getAliasNames();
            for (int i = 0; i < aliasNames.length; i++)
                attr.add(aliasNames[i]);
            attrs.put(attr);

            String syntaxOID = ((LDAPSyntax)attrDef.getSyntax()).getOID();
            // The upper bound goes back into the SYNTAX braces only for a sized definition with a
            // real bound; e.g. bound 64 on OID x writes x{64}, while Integer.MAX_VALUE writes
            // plain x.
            if (attrDef.isSized() && (attrDef.getUpperBound() != Integer.MAX_VALUE))
                syntaxOID += "{" + attrDef.getUpperBound() + "}";
            attrs.put("SYNTAX", syntaxOID);

            // SINGLE-VALUE and NO-USER-MODIFICATION are written as attributes with no value, while
            // each X-NDS_ bit is written with the value 1. The decimal masks equal the reader's
            // hex bits: 16 is 0x10, 4096 is 0x1000, 65536 is 0x10000.
            if (flags.isFlagSet(1))
                attrs.put(new BasicAttribute("SINGLE-VALUE"));

            if (flags.isFlagSet(8))
                attrs.put(new BasicAttribute("NO-USER-MODIFICATION"));

            String NDAPName = attrDef.getNDAPName();
            if (NDAPName != null)
                attrs.put("X-NDS_NAME", NDAPName);

            // Only the lower bound has an attribute of its own; X-ELEMENTMIN and X-ELEMENTMAX,
            // which the reader also accepts, are not written.
            if (attrDef.isSized() && (attrDef.getLowerBound() != Integer.MIN_VALUE))
                attrs.put("X-NDS_LOWER_BOUND", Long.toString(attrDef.getLowerBound()));

            if (flags.isFlagSet(4))
                attrs.put("X-NDS_NONREMOVABLE",  "1");

            if (flags.isFlagSet(16))
                attrs.put("X-NDS_HIDDEN",  "1");

            if (flags.isFlagSet(64))
                attrs.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE",  "1");

            if (flags.isFlagSet(128))
                attrs.put("X-NDS_PUBLIC_READ",  "1");

            if (flags.isFlagSet(256))
                attrs.put("X-NDS_SERVER_READ",  "1");

            if (flags.isFlagSet(512))
                attrs.put("X-NDS_NAME_VALUE_ACCESS",  "1");

            if (flags.isFlagSet(1024))
                attrs.put("X-NDS_NEVER_SYNC",  "1");

            if (flags.isFlagSet(2048))
                attrs.put("X-NDS_SCHED_SYNC_NEVER",  "1");

            if (flags.isFlagSet(4096))
                attrs.put("X-NDS_READ_FILTERED",  "1");

            if (flags.isFlagSet(8192))
                attrs.put("X-NDS_FILTERED_REQUIRED",  "1");

            if (flags.isFlagSet(16384))
                attrs.put("X-NDS_FILTERED_OPERATIONAL",  "1");

            if (flags.isFlagSet(32768))
                attrs.put("X-NDS_BOTH_MANAGED",  "1");

            if (flags.isFlagSet(65536))
                attrs.put("X-NDS_ENCRYPTED_SYNC",  "1");


            // Any NamingException, including an entry of that name already existing, is turned
            // into an SPIException by the namespace.
            schema.createSubcontext("AttributeDefinition/" + attrDef.getName(), attrs);
        }
        catch (javax.naming.NamingException ne) {
            throw namespace.resolveSPIException(ne, "writeAttributeDefinition");
        }
    }

    public void deleteAttributeDefinition(AttributeDefinition attributeDef) throws SPIException {
        try {
            // Removes the entry by the definition's primary name; failures become SPIExceptions.
            schema.destroySubcontext("AttributeDefinition/" + attributeDef.getName());
        }
        catch (javax.naming.NamingException ne) {
            throw namespace.resolveSPIException(ne, "deleteAttributeDefinition");
        }
    }

  	/**
  	 * Only adds optional attributes: names in the new MAY list that the stored raw class lacks are
  	 * sent as one ADD_ATTRIBUTE modification. Removed optional attributes and every other property
  	 * of classDef are not written.
  	 */
  	public void modifyClassDefinition(ClassDefinition classDef) throws SPIException
  	{
		 BasicAttributes attrSet = new BasicAttributes();
  		 
  		 try 
  		 {
	  	   String className = classDef.getName();
  	   	   ClassDefinition currentClassDef = schemaDef.getRawClassDefinition(className);
  	   	   AttributeDefinition[] currentOptionalAttributes = currentClassDef.getOptionalAttributes();
  	   	   AttributeDefinition[] newOptionalAttributes = classDef.getOptionalAttributes();
  	   	   
  	   	   // Stored names are lowercased so case-only differences do not count as new. Example:
  	   	   // stored MAY cn, description and new MAY CN, description, mail send only mail, in its
  	   	   // original case.
  	   	   ArrayList currentOptionalAttributesList = new ArrayList();
  	   	   
  	   	   for (int i = 0; i < currentOptionalAttributes.length; i++) 
  	   	   {
  	   		currentOptionalAttributesList.add(currentOptionalAttributes[i].getName().toLowerCase());	
  	   	   }
  	   	   
  	       BasicAttribute attr = new BasicAttribute("MAY");
  	    	   
  	       for (int i = 0; i < newOptionalAttributes.length; i++) 
  	       {
  	      	if (!currentOptionalAttributesList.contains(newOptionalAttributes[i].getName().toLowerCase()))
  	      	{
  	                    attr.add(newOptionalAttributes[i].getName());
  	    	    }
  	       }
  	    	  
  	       attrSet.put(attr);
  	    	   
  	       // When nothing is new the directory is not called at all.
  	       if (attr.size() > 0)
  	           schema.modifyAttributes("ClassDefinition/" + className, DirContext.ADD_ATTRIBUTE, attrSet);
 	  	   
  	    }
 		 catch(javax.naming.NamingException e)
   		{
            	   // Both catches print the stack trace before conversion; the generic one also
            	   // converts runtime exceptions raised while comparing the lists.
            	   e.printStackTrace();
            	   throw namespace.resolveSPIException(e, "modifyClassDefinition");
  		}
 		catch(Exception e)
    	        {
    	           e.printStackTrace();
    	           throw namespace.resolveSPIException(e, "modifyClassDefinition");
    	        }

   	}
    

    /**
     * Builds the full class entry and creates it as a new subcontext. Building and writing are in
     * separate try blocks, so a failure while reading classDef is reported before the directory is
     * touched.
     */
    public void writeClassDefinition(ClassDefinition classDef) throws SPIException {
        BasicAttributes attrSet = new BasicAttributes(true);
        BasicAttribute attr = null;
        String className = classDef.getName();

        try {
           // The cast requires an LDAPClassDefinition; any other type fails here and is converted
           // by the generic catch.
           String oid = ((LDAPClassDefinition)classDef).getOID();
           attrSet.put("NUMERICOID", oid);

           attr = new BasicAttribute("NAME");
           attr.add(className);
           String[] aliasNames = classDef.getAliasNames();
           for (int i = 0; i < aliasNames.length; i++)
               attr.add(aliasNames[i]);
           attrSet.put(attr);

           String[] superClasses = classDef.getSuperClasses();
           // SUP is left out for a class without superclasses; the getters must return arrays, not
           // null.
           if (superClasses.length > 0) {
               attr = new BasicAttribute("SUP");
               for (int i = 0; i < superClasses.length; i++)
                   attr.add(superClasses[i]);
               attrSet.put(attr);
           }

           // Exactly one kind keyword is written: auxiliary takes precedence over effective, and a
           // class that is neither is written as ABSTRACT.
           if (classDef.isAuxiliary())
               attr = new BasicAttribute("AUXILIARY");
           else if (classDef.isEffective())
               attr = new BasicAttribute("STRUCTURAL");
           else
               attr = new BasicAttribute("ABSTRACT");
           attrSet.put(attr);

           AttributeDefinition[] mandAttr = classDef.getMandatoryAttributes();
           if (mandAttr.length > 0) {
                attr = new BasicAttribute("MUST");
                for (int i = 0; i < mandAttr.length; i++)
                    attr.add(mandAttr[i].getName());
                attrSet.put(attr);
            }

            AttributeDefinition[] optAttr = classDef.getOptionalAttributes();
            if (optAttr.length > 0) {
                attr = new BasicAttribute("MAY");
                for (int i = 0; i < optAttr.length; i++)
                    attr.add(optAttr[i].getName());
                attrSet.put(attr);
            }

            // Only the non-container case is written, as X-NDS_NOT_CONTAINER 1; X-LEAFONLY is
            // never written.
            if (!classDef.isContainer())
                attrSet.put("X-NDS_NOT_CONTAINER",  "1");

            AttributeDefinition[] namingAttr = classDef.getNamingAttributes();
            if (namingAttr.length > 0) {
                attr = new BasicAttribute("X-NDS_NAMING");
                for (int i = 0; i < namingAttr.length; i++)
                    attr.add(namingAttr[i].getName());
                attrSet.put(attr);
            }

            // Containment classes are written as the plain names the reader keeps.
            String[] contAttr = classDef.getContainmentClasses();
            if (contAttr.length > 0) {
                attr = new BasicAttribute("X-NDS_CONTAINMENT");
                for (int i = 0; i < contAttr.length; i++)
                    attr.add(contAttr[i]);
                attrSet.put(attr);
            }

            if (classDef.isNonRemovable())
                attrSet.put("X-NDS_NONREMOVABLE",  "1");

            if (classDef instanceof LDAPClassDefinition) {
                String NDAPName = ((LDAPClassDefinition)classDef).getNDAPName();
                if (NDAPName != null)
                    attrSet.put("X-NDS_NAME", NDAPName);
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	throw namespace.resolveSPIException(e, "writeClassDefinition");
        }
        
        try
        {
        	   schema.createSubcontext("ClassDefinition/" + className, attrSet);
        }
        catch (javax.naming.NamingException ne)
        {
		   ne.printStackTrace();
		   throw namespace.resolveSPIException(ne, "writeClassDefinition");
        }
    }

    public void deleteClassDefinition(ClassDefinition classDef) throws SPIException {
        try {
            // Deletes by primary name; failures become SPIExceptions.
            schema.destroySubcontext("ClassDefinition/" + classDef.getName());
        }
        catch (javax.naming.NamingException ne) {
            throw namespace.resolveSPIException(ne, "deleteClassDefinition");
        }
    }

    // Updates the name forms, structure rules and containment classes
    private void readNameAndStructureRules(DirContext ctx) {
        // Skipped when the schema has no nameForms attribute definition or the subschema entry
        // name is unknown. The broad catch at the end means the first failure, such as a name form
        // whose class or attribute is missing, ends the whole pass and leaves the remaining forms
        // and rules unapplied.
        try {
            try {
                schemaDef.getAttributeDefinition("nameForms");
            }
            catch (NamespaceException nse) {
                return;
            }

            if (subschemaName == null) {
                return;
            }

            // Both values come from the subschema entry through the ordinary context, not the
            // schema context; structure rules are only parsed when nameForms is present.
            Attributes attrs = ctx.getAttributes(subschemaName, new String[] {"nameForms", "dITStructureRules"});
            Attribute attr = attrs.get("nameForms");
            if (attr != null) {
                NamingEnumeration ne = attr.getAll();
                while (ne.hasMore()) {
                    String val = (String)ne.next();
                    NameForm nf = new NameForm(val);
                    String name = nf.getName();
                    // Unnamed forms are keyed by OID, so a structure rule must refer to them by
                    // OID to be found.
                    if (name == null)
                        name = nf.getOID();
                    nameFormsMap.put(name, nf);
                }

                attr = attrs.get("dITStructureRules");
                if (attr != null) {
                    ne = attr.getAll();
                    while (ne.hasMore()) {
                        String val = (String)ne.next();
                        StructureRules sr = new StructureRules(val);
                        String ruleID = sr.getRuleID();
                        structureRulesMap.put(ruleID, sr);
                    }
                }
            }

            ArrayList attrList;

            // Every attribute a name form lists, MUST then MAY, is added as a naming attribute of
            // the form's object class on the raw definition.
            Iterator it = nameFormsMap.values().iterator();
            while (it.hasNext()) {
                NameForm nf = (NameForm)it.next();
                ClassDefinition classDef = schemaDef.getRawClassDefinition(nf.getObjectClass());
                attrList = nf.getMust();
                if (attrList == null)
                    attrList = new ArrayList();

                attrList.addAll(nf.getMay());
                if (attrList != null) {
                    for (int i = 0; i < attrList.size(); i++) {
                        AttributeDefinition attrDef = schemaDef.getAttributeDefinition((String)attrList.get(i));
                        classDef.addNamingAttribute(attrDef);
                    }
                }
            }

            it = structureRulesMap.values().iterator();
            while (it.hasNext()) {
                StructureRules sr = (StructureRules)it.next();
                // Each rule's name form is found by the key used when filling nameFormsMap, and
                // its object class receives the containment classes.
                NameForm nf = (NameForm)nameFormsMap.get(sr.getNameForm());
                ClassDefinition classDef = schemaDef.getRawClassDefinition(nf.getObjectClass());
                ArrayList supList = sr.getSuperior();
                if (supList.size() > 0) {
                    // Each superior rule ID leads to that rule, then its name form, then the
                    // form's object class. Example: rule 2 with superior 1, where rule 1's form
                    // names class C, makes C a containment class of rule 2's class.
                    for (int i = 0; i < supList.size(); i++) {
                        StructureRules supSR = (StructureRules)structureRulesMap.get(supList.get(i));
                        String className = ((NameForm)nameFormsMap.get(supSR.getNameForm())).getObjectClass();
                        classDef.addContainmentClass(className);
                    }
                }
                else {
                    // No superior rules: every naming context base class may contain this class.
                    String[] nc = namespace.getNamingContexts();
                    // Naming contexts and their base classes are paired by index: the loop runs
                    // over nc's length and expects ncBase to be at least as long.
                    String[] ncBase = namespace.getNamingContextBaseClass();
                    for (int i = 0; i < nc.length; i++) {
                        classDef.addContainmentClass(ncBase[i]);
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }

}
