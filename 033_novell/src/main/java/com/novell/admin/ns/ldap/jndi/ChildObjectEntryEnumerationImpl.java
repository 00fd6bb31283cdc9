/*
 * Runs one JNDI LDAP search under a parent entry and turns each hit into an ObjectEntry, holding
 * them all in memory and handing them out as an enumeration. The constructor builds a filter from
 * the result modifier, calls search, then crackEntries, which calls crackLDAPEntry for each
 * result, and then optionally sorts and reverses the list before taking its enumeration. All work
 * happens in the constructor, so the enumeration and count methods only read the prepared vector
 * and counters. Search failures become an SPIException, while a failure on a single entry is
 * printed and that entry is left out.
 */
package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdvancedResultModifier;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.OEComparator;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * This class encapsulates an <b><code>ObjectEntry</code></b> enumeration.
 */
public final class ChildObjectEntryEnumerationImpl implements ObjectEntryEnumeration,
   CountableObjectEntryEnumeration {
    /**
     * Stays false unless a non-null modifier asks for a sub-container search; it selects subtree
     * versus one-level scope.
     */
    private boolean subtree = false;
    /**
     * Read by crackEntries to drop every entry whose ObjectType is not a container.
     */
    private boolean returnContainersOnly;
    private Vector childResultVector;
    /**
     * Enumeration over childResultVector, created as the constructor's last step, so it reflects
     * any sorting and reversal; the delegating methods rely on it being set.
     */
    private Enumeration childOEEnum;
    private ObjectEntry parentEntry;
    private DirContext ctx;
    private LDAPNamespaceImpl namespace;
    /**
     * Set by search and drained once by crackEntries; nothing reads it afterwards.
     */
    private NamingEnumeration results;
    /**
     * Passed to the server as the count limit; a kept count equal to it lowers the reported
     * reliability.
     */
    private static final int MAX_ITEMS_TO_RETURN = 7000;
    /**
     * Starts at 5 and is replaced with 3 or 1 once the search and cracking finish.
     */
    private int internalCountReliability = 5;
    /**
     * Counts entries kept after the containers-only check, not raw server hits.
     */
    private int internalCrackedCount = 0;
    private UniqueSPIException uniqueSPIException = new UniqueSPIException(
       "com.novell.admin.common.exceptions.LDAPExceptionResourceBundle");
    /**
     * Factory used by resolveSPIException to wrap checked exceptions.
     */
    private SimpleSPIException spiException = new SimpleSPIException(
       "com.novell.admin.ns.NSResourceBundle");

    /**
     * An internal constructor to return child entry enumeration.
     *
     * @param parent             The entry to search under.
     * @param modifier           ResultModifier used on this result.
     * @param returnContainersOnly If true, only container entries are returned.
     */
    public ChildObjectEntryEnumerationImpl(ObjectEntry parent, 
                                           ResultModifier modifier, 
                                           boolean returnContainersOnly) throws SPIException {
        // Matches every entry; it stays in use when there is no modifier or the modifier yields an
        // empty filter.
        String filter = "(objectClass=*)";
        parentEntry = parent;
        this.returnContainersOnly = returnContainersOnly;
        namespace = (LDAPNamespaceImpl) parent.getObjectType().getNamespace();
        // The same context serves the search and the alias lookups in crackLDAPEntry.
        this.ctx = (DirContext) namespace.getContext();

        // Process modifiers
        if (modifier != null) {
            subtree = modifier.isSubContainerSearch();

            // Plain modifiers have their filter entries assembled by getFilter, while advanced and
            // filter modifiers hand over a ready filter string.
            if (!(modifier instanceof AdvancedResultModifier) && 
               !(modifier instanceof FilterResultModifier))
                filter = getFilter(modifier.getFilters());
            else
                filter = modifier.getFilterString();

            // getFilter can return an empty string, for example with a single entry whose name is
            // "*" and that has no type filters.
            if (filter.length() == 0) {
                filter = "(objectClass=*)";
            }
        }

        try {
            // Base DN for the search, taken from the parent entry.
            String toSearch = namespace.getFullName(parent);

            if (subtree) {
                search(toSearch, SearchControls.SUBTREE_SCOPE, filter);
            } else {
                search(toSearch, SearchControls.ONELEVEL_SCOPE, filter);
            }

            childResultVector = crackEntries(results);
            // Taken before sorting; sorting and reversing do not change the size.
            internalCrackedCount = childResultVector.size();

            // a full result set may have been cut off by the count limit
            if (internalCrackedCount == MAX_ITEMS_TO_RETURN) {
                internalCountReliability = 3;
            } else {
                internalCountReliability = 1;
            }

            // sort key 0 means no sorting
            if ((modifier != null) && (modifier.getSortByKey() != 0)) {
                OEComparator oeComparator = new OEComparator(modifier.getSortByKey(), namespace);

                // Vector is a List, so Collections.sort reorders it in place; the sort is stable
                // for equal keys.
                Collections.sort(childResultVector, oeComparator);
            }

            // sort order key 1 means descending
            if ((modifier != null) && (modifier.getSortOrderKey() == 1)) {
                // Runs after sorting, so a sorted list becomes descending; with sort key 0 it
                // reverses the order the server returned.
                reverseVector(childResultVector);
            }

            childOEEnum = childResultVector.elements();
        } catch (Exception x) {
            // Any failure from search, cracking or sorting surfaces as an SPIException.
            throw resolveSPIException(x);
        }
    }

    /**
     * Fills the results field; only the two class attributes are requested because they are all
     * that crackLDAPEntry reads from a search result.
     */
    private void search(String base, int scope, String filter) throws NamingException {
        SearchControls controls = new SearchControls();
        controls.setSearchScope(scope);
        controls.setCountLimit(MAX_ITEMS_TO_RETURN);
        controls.setReturningAttributes(new String[] {
                                         "structuralObjectClass", "objectClass" });
        results = ctx.search(base, filter, controls);
    }

    /**
     * Gets the total count of elements in this enumeration.
     *
     * @return Total count of elements in this enumeration.
     */
    public int getCount() {
        // Stays fixed while the enumeration advances; it is not a remaining count.
        return this.internalCrackedCount;
    }

    /**
     * Gets the reliability qualifier for count returned in {@link
     * #getCount() getCount}
     *
     * @return one of the reliability qualifiers - {@link
     *         #EXACT_RELIABILITY EXACT_RELIABILITY}, {@link
     *         #MEDIUM_RELIABILITY MEDIUM_RELIABILITY}, {@link
     *         #LOW_RELIABILITY LOW_RELIABILITY}
     */
    public int getCountReliability() {
        return this.internalCountReliability;
    }

    // delegate all interface methods

    /**
     * Tests if this enumeration contains more elements.
     *
     * @return True if this enumeration contains more elements; false otherwise.
     */
    public boolean hasMoreElements() {
        return childOEEnum.hasMoreElements();
    }

    /**
     * Returns the next element of this enumeration if this enumeration has at
     * least one more element to provide.
     *
     * @return The next element of this enumeration.
     */
    public Object nextElement() {
        return childOEEnum.nextElement();
    }

    /**
     * Returns the next element of this enumeration if this enumeration has at
     * least one more element to provide.
     *
     * @return Next element of this enumeration.
     */
    public ObjectEntry next() {
        // Same as nextElement but cast to ObjectEntry; throws when the enumeration is exhausted.
        return (ObjectEntry) childOEEnum.nextElement();
    }

    /**
     * Drains the search results into a new Vector, keeping containers only when
     * returnContainersOnly is set.
     */
    private Vector crackEntries(Enumeration entryEnum) {
        Vector vec = new Vector();

        while (entryEnum.hasMoreElements()) {
            SearchResult entry = (SearchResult) entryEnum.nextElement();
            try {
                ObjectEntry oe = crackLDAPEntry(entry);
                ObjectType ot = oe.getObjectType();
                if (this.returnContainersOnly) {
                    if (ot.isContainer()) {
                        vec.add(oe);
                    }
                } else {
                    vec.add(oe);
                }
            } catch (Exception e) {
                // A null from crackLDAPEntry makes getObjectType throw here too, so a bad entry is
                // printed and skipped while the loop continues.
                e.printStackTrace();
            }
        }

        return vec;

    }

    /**
     * Works out the entry's class, follows an alias to its target's class, and encodes alias and
     * container state in flags.
     */
    ObjectEntry crackLDAPEntry(SearchResult entry) {
        String childName = null;

        try {
            ObjectType ot = null;
            int flags = 0;

            String baseClass = "";
            Attributes attrs = entry.getAttributes();
            // structuralObjectClass is preferred; otherwise the first objectClass value is used,
            // and baseClass stays empty when neither is present.
            Attribute attr = attrs.get("structuralObjectClass");

            if (attr == null) {
                attr = attrs.get("objectClass");
            }

            if (attr != null) {
                baseClass = (String) attr.get(0);
            }

            // Name relative to the search base, which is the parent's DN.
            childName = entry.getName();

            //-------------------------------------------------
            //look for Aliases

            if (baseClass.equalsIgnoreCase("Alias")) {
                // alias flag
                flags |= 1;

                String parentDN = namespace.getFullName(parentEntry);
                String childFullName = childName;

                // Builds the alias's full DN: childName "cn=a" and parentDN "o=org" give
                // "cn=a,o=org"; an empty parentDN gives just "cn=a".
                if ((childFullName.length() == 0) || (parentDN.length() == 0)) {
                    childFullName = childName + parentDN; //(no comma)
                } else {
                    childFullName = childName + "," + parentDN;
                }

                // Reads where the alias points.
                attrs = ctx.getAttributes(childFullName, new String[] { "aliasedObjectName" });

                if (attrs != null) {
                    attr = attrs.get("aliasedObjectName");

                    if (attr != null) {
                        String targetDN = (String) attr.get();

                        if (targetDN != null) {
                            // Reads the target's class, so the alias takes the type of the object
                            // it refers to.
                            attrs = ctx.getAttributes(targetDN, new String[] {
                                                       "structuralObjectClass", "objectClass" });
                            attr = attrs.get("structuralObjectClass");

                            if (attr == null) {
                                attr = attrs.get("objectClass");
                            }

                            if (attr != null) {
                                baseClass = (String) attr.get(0);
                            }
                        }
                    }
                }
            }

            //----------------------------------------------------------------

            ot = namespace.getObjectType(parentEntry, baseClass);

            // Container status comes from the schema class definition for baseClass.
            ClassDefinition classDef = 
              namespace.getSchemaDefinition(parentEntry).getClassDefinition(baseClass);

            // Bit 1 marks an alias, bit 4 a plain container, bit 8 an aliased container; an alias
            // to a container ends with flags 1|8 = 9, a plain container with 4.
            if (classDef.isContainer()) {
                // aliased container or plain container
                if ((flags & 1) != 0) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }

            return new ObjectEntry(childName, ot, parentEntry, flags, true);
        } catch (Exception e) {
            // Any failure, including a missing schema class definition, is printed and the method
            // returns null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds an LDAP filter from the filter entries, ORing them when there is more than one. One
     * entry with name "smith" and type "User" gives "(&(Name=smith)(objectClass=User))"; name
     * "cn=a*" with types A and B gives "(|(&(cn=a*)(objectClass=A))(&(cn=a*)(objectClass=B)))".
     */
    private String getFilter(ResultModifierFilterEntry[] filters) {
        StringBuffer filterBuf = new StringBuffer();

        if (filters.length > 1) {
            filterBuf.append("(|");
        }

        for (int j = 0; j < filters.length; j++) {
            String nameFilter = filters[j].getNameFilter();

            // An empty name or a lone "*" counts as no name filter at all.
            if (nameFilter != null && nameFilter.length() != 0 && nameFilter.compareTo("*") != 0) {
                // A name with no unescaped '=' is matched against Name: "smith" becomes
                // "Name=smith", and "a\=b" becomes "Name=a\=b" because its only '=' is escaped.
                if (FindUnescapedChar('=', nameFilter) == -1) {
                    //default to Name if not found in nameFilter
                    nameFilter = new StringBuffer().append("Name=").append(nameFilter).toString();
                }
            } else {
                nameFilter = null;
            }

            String[] objectTypeNameFilters = filters[j].getTypeFilter();

            if (objectTypeNameFilters != null && objectTypeNameFilters.length > 0) {
                if (nameFilter == null) {
                    // 1. simple logical OR of types
                    if (objectTypeNameFilters.length == 1) {
                        filterBuf.append("(objectClass=");
                        filterBuf.append(objectTypeNameFilters[0]);
                        filterBuf.append(")");
                    } else // more than one type filter
                    {
                        // Always true inside this branch, so the OR wrapper is always added here.
                        if (objectTypeNameFilters.length > 1)
                            filterBuf.append("(|");
                        for (int i = 0; i < objectTypeNameFilters.length; i++) {
                            filterBuf.append("(objectClass=");
                            filterBuf.append(objectTypeNameFilters[i]);
                            filterBuf.append(")");
                        }
                        if (objectTypeNameFilters.length > 1)
                            filterBuf.append(")");
                    }
                } else // nameFilter is not null
                {
                    // 2. name filter AND each type
                    if (objectTypeNameFilters.length > 1)
                        filterBuf.append("(|");
                    for (int i = 0; i < objectTypeNameFilters.length; i++) {
                        filterBuf.append("(&(");

                        filterBuf.append(nameFilter);
                        filterBuf.append(")(objectClass=");
                        filterBuf.append(objectTypeNameFilters[i]);
                        filterBuf.append("))");
                    }
                    if (objectTypeNameFilters.length > 1)
                        filterBuf.append(")");
                }
            } else { //objectTypeNameFilters == null || objectTypeNameFilters.length == 0
                // An entry with neither a name nor type filters adds nothing to the buffer.
                if (nameFilter != null) {
                    // 3. simple Name filter only
                    filterBuf.append("(");
                    filterBuf.append(nameFilter);
                    filterBuf.append(")");
                }
            }
        }

        // Closes the outer OR opened when there were several filter entries.
        if (filters.length > 1) {
            filterBuf.append(")");
        }

        return (filterBuf.toString());
    }

    /**
     * Returns the index of the first target char not preceded by a backslash, or -1; the char
     * after each backslash is skipped. For "a\=b=c" and '=' it returns 4.
     */
    private int FindUnescapedChar(char target, String text) {
        if (text == null) {
            return (-1);
        }

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            if (ch == '\\') {
                i++;
            } else if (ch == target) {
                return i;
            }
        }

        return (-1);
    }

    /**
     * An SPIException passes through unchanged; a NamingException or any other exception is
     * wrapped through spiException.
     */
    private SPIException resolveSPIException(Exception x) {
        SPIException exception = null;

        if (x instanceof NamingException) {
            exception = spiException.newException(x);
        } else if (x instanceof SPIException) {
            exception = (SPIException) x;
        }

        if (exception == null) {
            exception = spiException.newException(x);
        }

        return exception;
    }

    /**
     * Reverses in place by swapping mirrored pairs; for size 5 it swaps 0 with 4 and 1 with 3,
     * leaving 2 in place, and sizes 0 or 1 are untouched.
     */
    private void reverseVector(Vector vec) {
        int len = vec.size();

        for (int i = 0; i < (len / 2); i++) {
            Object tmp = vec.elementAt(i);
            vec.setElementAt(vec.elementAt(len - 1 - i), i);
            vec.setElementAt(tmp, len - 1 - i);
        }
    }
}
