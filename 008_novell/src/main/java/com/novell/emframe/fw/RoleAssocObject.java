package com.novell.emframe.fw;

import com.novell.emframe.dev.DirUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Internal helper object for enabling serialization to the webpage.
 * This class is used to retain the UI state for the role and security equivalence management
 * tree and tables.
 */
public final class RoleAssocObject implements Serializable {

    /** The fully qualified object name of the trustee object */
    private String objectName;
    /** The RDN of the trustee object */
    private String objectDisplayName;
    /** The fully qualified name of an inheritance scope */
    private String scopeName;
    /** A string that holds a value of either true or false */
    private String inheritable;
    /** A string that holds the hex value of the granted rights */
    private String assignRights;

    /** Holds both the assignable rights and inheritable values */
    private String[] m_saAssignInherit = new String[2];

    /** A hashtable that contains zero or more scopeName to rights/inherit mappings */
    private Hashtable scopeList = new Hashtable();

    /**
     * Incremented each time addTempScope finds an existing temporary scope, and never reset.
     */
    private int tempScopeCount = 0;

    /**
    * Called when object has no scope items listed
    */
    public RoleAssocObject(String objectName) {
        this.objectName = objectName;
        objectDisplayName = DirUtils.getLeftMostName(objectName);
    }
    public RoleAssocObject(String objectName, String scopeName, String inheritable, String assignRights) {
        this.objectName = objectName;
        objectDisplayName = DirUtils.getLeftMostName(objectName);
        addScope(scopeName, inheritable, assignRights);
    }

    public String getName()
    { return objectName; }
    public String getDisplayName()
    { return objectDisplayName; }

    /**
     * Adding a real scope first discards every entry whose lowercased key starts with "tempscope".
     * Duplicates are detected ignoring case, and the first spelling added is kept as the key.
     */
    public void addScope(String scopeName, String inheritable, String assignRights) {
        String genericScopeName = scopeName.toLowerCase();
        String tempScopeName = new String("tempscope");
        Enumeration scopesEnum = getScopes();
        boolean foundScope = false;
        String[] m_saRightsInherit = {"false", "false"};
        String scopeFromTable;

        while(scopesEnum.hasMoreElements()) {
            scopeFromTable = ((String)scopesEnum.nextElement()).toLowerCase();
            scopeFromTable.toLowerCase();
            if(scopeFromTable.startsWith(tempScopeName)) {
                removeScope(scopeFromTable);
            }
            if(genericScopeName.equals(scopeFromTable)) {
                foundScope = true;
            }
        }//while(scopesEnum.hasMoreElements())
        // The array is stored as rights first, then inheritable, which is the reverse of this
        // method's argument order.
        if(!foundScope) {
            m_saRightsInherit[0] = assignRights;
            m_saRightsInherit[1] = inheritable;
            scopeList.put(scopeName, m_saRightsInherit);
        }
    }

    /**
    * Tags the most-recently selcted scope item so that it can be
    * determined if the scope should be retained.
    */
    public void addTempScope() {

        String tempScopeName = new String("tempscope");
        String tempInheritance = "false";
        Enumeration scopesEnum = getScopes();
        boolean foundTempScope = false;
        String[] m_saRightsInherit = {"false", "false"};
        String scopeFromTable;

        while(scopesEnum.hasMoreElements()) {
            scopeFromTable = (String)scopesEnum.nextElement();
            scopeFromTable.toLowerCase();
            if(scopeFromTable.startsWith(tempScopeName)) {
                foundTempScope = true;
                tempScopeName = tempScopeName + (tempScopeCount + 1);
                tempScopeCount++;
            }// if(scopeFromTable.startsWith(tempScopeName))
        }// while(scopesEnum.hasMoreElements())

        if(!foundTempScope) {
            scopeList.put(tempScopeName, m_saRightsInherit);
        }
    }

    public void removeScope(String scopeName) {
        scopeList.remove(scopeName);
    }

    /**
     * An unknown scope name is ignored here.
     */
    public void modifyScopeInheritance(String scopeName, String inheritable) {
        if(scopeList.containsKey(scopeName)) {
            String[] rightsInherit = (String[])scopeList.get(scopeName);
            rightsInherit[1] = inheritable;
            scopeList.put(scopeName, rightsInherit);
        }
    }
    /**
     * The scope must already exist, since the stored array is modified in place.
     */
    public void modifyScopeAssignRights(String scopeName, String assignRights) {
        String[] rightsInherit = (String[])scopeList.get(scopeName);
        rightsInherit[0] = assignRights;
        scopeList.put(scopeName, rightsInherit);
    }

    public boolean doesScopeExist(String scopeName) {
        return scopeList.containsKey(scopeName);
    }

    public int getScopeCount() {
        int count = 0;
        if((scopeList == null) || (scopeList.isEmpty())) {
            return count;
        }
        else {
            count = scopeList.size();
            return count;
        }
    }
    public Enumeration getScopes()
    { return scopeList.keys(); }
    /**
     * This returns the live table, so callers' changes affect this object.
     */
    public Hashtable getScopeHastable()
    { return scopeList;}
}
