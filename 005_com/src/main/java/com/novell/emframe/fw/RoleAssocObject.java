/*
 * Holds one object tied to a role, named by its FDN, and the scopes assigned to it. Each scope
 * name maps to a two-element String array {assignRights, inheritable}. addScope first deletes any
 * "tempscope" placeholders, then adds the scope only if no existing key matches it when both are
 * lowercased. addTempScope adds a placeholder with both values "false" when none exists. The scope
 * table is a Hashtable that getScopeHastable hands out as is.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.emframe.dev.DirUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public final class RoleAssocObject implements Serializable
{

    private String objectName;   //UNC name of the user, group; object's FDN
    private String objectDisplayName;  // Object's name without the context
    /**
     * Only addTempScope raises this counter, and only the constructors set it to zero.
     */
    private int tempScopeCount;
    private Hashtable scopeList;   //{scope name, String[assign rights, inheritable]}
private static final long serialVersionUID = 1L;

    public RoleAssocObject(AdminNamespace adminNS, String oName)
    {
      objectName = null;
      objectDisplayName = null;
      tempScopeCount = 0;
      scopeList = new Hashtable();
        objectName = oName;
        // The display name is the leftmost name component as computed by DirUtils.getLeftMostName.
        objectDisplayName = DirUtils.getLeftMostName(adminNS, oName);
    }

    public RoleAssocObject(AdminNamespace adminNS, String oName, String scopeName, String inheritable, String assignRights)
    {
      objectName = null;
      objectDisplayName = null;
      tempScopeCount = 0;
      scopeList = new Hashtable();
        objectName = oName;
        objectDisplayName = DirUtils.getLeftMostName(adminNS, oName);
        addScope(scopeName, inheritable, assignRights);
    }

    public String getName()
    {
        return objectName;
    }

    public String getDisplayName()
    {
        return objectDisplayName;
    }

    /**
     * Matching ignores case but the key is stored as given, so after "OU=Sales" a call with
     * "ou=sales" adds nothing and leaves the existing rights unchanged. Hashtable's keys
     * enumeration is not fail-fast, so removing placeholders inside the loop does not throw.
     */
    public void addScope(String scopeName, String inheritable, String assignRights)
    {
        boolean exists = false;
        String sname = scopeName.toLowerCase();
        String tempscope = "tempscope";
        for(Enumeration e = getScopes(); e.hasMoreElements();)
        {
            String tmp = ((String)e.nextElement()).toLowerCase();
            String tmpCompare = tmp.toLowerCase();
            if(tmpCompare.startsWith("tempscope"))
                removeScope(tmp);
            if(sname.equals(tmp))
                exists = true;
        }

        if(!exists)
        {
            // The array order is [0] assignRights and [1] inheritable, the reverse of the
            // parameter order.
            String aRights[] = {
                "false", "false"
            };
            aRights[0] = assignRights;
            aRights[1] = inheritable;
            scopeList.put(scopeName, aRights);
        }
    }

    /**
     * When no key starting with "tempscope" exists, the placeholder is stored under the plain name
     * "tempscope"; otherwise nothing is stored, though the counter still rises once per existing
     * placeholder.
     */
    public void addTempScope()
    {
        boolean exists = false;
        String tempScopeName = "tempscope";
        for(Enumeration e = getScopes(); e.hasMoreElements();)
        {
            String tmp = (String)e.nextElement();
            if(tmp.startsWith("tempscope"))
            {
                exists = true;
                tempScopeName = tempScopeName + (tempScopeCount + 1);
                tempScopeCount++;
            }
        }

        if(!exists)
        {
            String aRights[] = {
                "false", "false"
            };
            scopeList.put(tempScopeName, aRights);
        }
    }

    public void removeScope(String scopeName)
    {
        scopeList.remove(scopeName);
    }

    /**
     * Unknown scope names are ignored; the array is changed in place and stored again under the
     * same key.
     */
    public void modifyScopeInheritance(String scopeName, String inheritable)
    {
        if(scopeList.containsKey(scopeName))
        {
            String aRights[] = (String[])scopeList.get(scopeName);
            aRights[1] = inheritable;
            scopeList.put(scopeName, aRights);
        }
    }

    /**
     * There is no containsKey check here, so scopeName must already be present with exactly the
     * same case.
     */
    public void modifyScopeAssignRights(String scopeName, String assignRights)
    {
        String aRights[] = (String[])scopeList.get(scopeName);
        aRights[0] = assignRights;
        scopeList.put(scopeName, aRights);
    }

    public boolean doesScopeExist(String scopeName)
    {
        return scopeList.containsKey(scopeName);
    }

    /**
     * Returns 0 for a null or empty table, otherwise the number of scopes, placeholders included.
     */
    public int getScopeCount()
    {
        int scopeCount = 0;
        if(scopeList != null && !scopeList.isEmpty())
            scopeCount = scopeList.size();
        return scopeCount;
    }

    public Enumeration getScopes()
    {
        return scopeList.keys();
    }

    /**
     * Returns the object's own table, so changes through it change this object's scopes.
     */
    public Hashtable getScopeHastable()
    {
        return scopeList;
    }
}
