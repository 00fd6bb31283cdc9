/*
 * Serializable holder for one property book's settings: its name, context, description and type,
 * plus assigned and available object types, pages and roles. Each list field is a Vector. Its
 * setter clears the Vector and adds the array's elements. Its getter copies them into a new array,
 * or returns null when the list is empty, so callers never receive an empty array. The entry point
 * is fixed to the DirPropertyBook class name when the object is built.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;
import java.util.Vector;

/** 
 * BookInfo represents information for a single Property Book.
 */

public class BookInfo implements Serializable 
{
    private final static String INITIAL_STRING = "";
    private final static String BOOK_ENTRY_POINT= "com.novell.emframe.dev.DirPropertyBook";

    /**
     * The string fields start as "", but bookType starts as null, so getBookType can return null
     * on a fresh object.
     */
    private String name = INITIAL_STRING;
    private String context = INITIAL_STRING;
    private String description = INITIAL_STRING;
    private Vector assignedObjectTypesV;
    private Vector availableObjectTypesV;
    private Vector assignedPagesV;
    private Vector availablePagesV;
    private Vector assignedRolesV;
    private Vector availableRolesV;
    private boolean needToReadRoles;
    private ObjectEntry contextOE;
    private String bookEntryPoint;
    private String bookType = null;
    
    public BookInfo() {
        // All six Vectors are created here, so the setters and getters can use them without null
        // checks.
        assignedObjectTypesV = new Vector();
        availableObjectTypesV = new Vector();
        assignedPagesV = new Vector();
        availablePagesV = new Vector();
        assignedRolesV = new Vector();
        availableRolesV = new Vector();
        needToReadRoles = false;
        contextOE = null;
        // The entry point is assigned only here, so every instance reports the same
        // DirPropertyBook class name.
        bookEntryPoint = BOOK_ENTRY_POINT;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public String getContext()
    {
        return context;
    }

    /**
     * The directory entry is stored by reference, next to the context string; the two setters do
     * not keep them in step.
     */
    public void setContextOE(ObjectEntry oe)
    {
        contextOE = oe;
    }

    public ObjectEntry getContextOE()
    {
        return contextOE;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public void setBookType(String bookType)
    {
        this.bookType = bookType;
    }

    public String getBookType()
    {
        return bookType;
    }

    public void setAssignedObjectTypes(String[] types)
    {
        // A null or empty array leaves the list empty, which makes the matching getter return
        // null.
        assignedObjectTypesV.removeAllElements();
        if((types != null) && (types.length != 0)) {
            for(int i=0; i<types.length; i++)
                assignedObjectTypesV.addElement(types[i]);
        }
    }
    
    public String[] getAssignedObjectTypes()
    {
        String[] types = null;
        if(assignedObjectTypesV.size() > 0)  {
            types = new String [assignedObjectTypesV.size()];
            // copyInto fills a new array sized to the Vector, so later changes to the returned
            // array do not change this object's list.
            assignedObjectTypesV.copyInto(types);
        }
        return types;
    }
    
    public void setAvailableObjectTypes(String[] types)
    {
        availableObjectTypesV.removeAllElements();
        if((types != null) && (types.length != 0)) {
            for(int i=0; i<types.length; i++)
                availableObjectTypesV.addElement(types[i]);
        }
    }
    
    public String[] getAvailableObjectTypes()
    {
        String[] types = null;
        if(availableObjectTypesV.size() > 0)  {
            types = new String [availableObjectTypesV.size()];
            availableObjectTypesV.copyInto(types);
        }
        return types;
    }
    
    public void setAvailablePages(String[] pages)
    {
        availablePagesV.removeAllElements();
        if((pages != null) && (pages.length != 0)) {
            for(int i=0; i<pages.length; i++)
                availablePagesV.addElement(pages[i]);
        }
    }
    
    public String[] getAvailablePages()
    {
        String[] pages = null;
        if(availablePagesV.size() > 0)  {
            pages = new String [availablePagesV.size()];
            availablePagesV.copyInto(pages);
        }
        return pages;
    }
    
    public void setAssignedPages(String[] pages)
    {
        assignedPagesV.removeAllElements();
        if((pages != null) && (pages.length != 0)) {
            for(int i=0; i<pages.length; i++)
                assignedPagesV.addElement(pages[i]);
        }
    }
    
    public String[] getAssignedPages()
    {
        String[] pages = null;
        if(assignedPagesV.size() > 0)  {
            pages = new String[assignedPagesV.size()];
            assignedPagesV.copyInto(pages);
        }
        return pages;
    }
    
    /**
     * Roles are kept as BookRoleInfo objects; the array is copied, but each element is shared by
     * reference.
     */
    public void setAvailableRoles(BookRoleInfo[] roles)
    {
        availableRolesV.removeAllElements();
        if((roles != null) && (roles.length != 0)) {
            for(int i=0; i<roles.length; i++)
                availableRolesV.addElement(roles[i]);
        }
    }

    /**
     * Returns null, not a zero-length array, when no available roles are set.
     */
    public BookRoleInfo[] getAvailableRoles()
    {
        BookRoleInfo[] roles = null;
        if(availableRolesV.size() > 0)  {
            roles = new BookRoleInfo [availableRolesV.size()];
            availableRolesV.copyInto(roles);
        }
        return roles;
    }
    
    public void setAssignedRoles(BookRoleInfo[] roles)
    {
        assignedRolesV.removeAllElements();
        if((roles != null) && (roles.length != 0)) {
            for(int i=0; i<roles.length; i++)
                assignedRolesV.addElement(roles[i]);
        }
    }

    public BookRoleInfo[] getAssignedRoles()
    {
        BookRoleInfo[] roles = null;
        if(assignedRolesV.size() > 0)  {
            roles = new BookRoleInfo[assignedRolesV.size()];
            assignedRolesV.copyInto(roles);
        }
        return roles;
    }
    
    /**
     * A plain flag with no effect inside this class; it is only stored and returned.
     */
    public void setNeedToReadRole(boolean flag)
    {
        needToReadRoles = flag;
    }

    public boolean getNeedToReadRole()
    {
        return needToReadRoles;
    }

    // accessor to the Book Entry Point.
    public String getBookEntryPoint()
    {
        return bookEntryPoint;
    }

}
