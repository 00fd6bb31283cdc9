/*
 * Builds a property book for a directory object that holds one clearances chapter with a clearance
 * definition page and a clearance access page, both built from the same context and object. The
 * book is named after the object's full name, and its help and icon URLs are empty strings.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.plugin.imanutil.UIBook;
import com.novell.plugin.imanutil.UIChapter;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIObject;

public class Book_SecurityPolicy extends UIBook {
    public Book_SecurityPolicy(UIContext context, UIObject parent, NSObject object) {
        super("NMAS.SecurityPolicyBook", context);
        
        UIChapter objChapter;

        setParent(parent);
        // object must be non-null, since its entry's full name is read here.
        setObjectName(object.getObjectEntry().getFullName());

        objChapter = new UIChapter(
                "NMAS.ClearancesChapter",
                context,
                "NMAS.SecurityPolicyClearancesChapterTitle");

        add(objChapter);

        PropertyPage_SecurityPolicy_ClearanceDefinition methodsPage = new PropertyPage_SecurityPolicy_ClearanceDefinition(
                context, object);
        objChapter.add(methodsPage);

        PropertyPage_SecurityPolicy_ClearanceAccess securityPage = new PropertyPage_SecurityPolicy_ClearanceAccess(
                context, object);
        objChapter.add(securityPage);
    }

    public String getHelpURL() {
        return ("");
    }

    public String getIconURL() {
        return ("");
    }
}
