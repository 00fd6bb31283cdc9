package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.BackLinkUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This is used to manage group members attribute. It is a multi-valued attribute.
 *
 * It can be configured to have a back-link which is stored on the members of the group
 * and a secondary attribute.
 */
public final class NGGroupMemberPage extends DirPropertyBookPage {

  // Field for storing group members
    public static final String JSP_GROUPMEMBERS = "GroupMembersHiddenField";
    public static final String JSP_NESTED_GROUPMEMBERS = "NestedGroupMembersHiddenField";

    private static final String DT = "NGGroupMemberPage";

    ArrayList m_initialValues = new ArrayList();
    ArrayList m_currentValues = new ArrayList();

    String m_attributeName = "groupMember";
    String m_targetObjectTypeName = "nestedGroupAux";
    String m_backLinkAttributeName = null;
    String m_backLinkObjectTypeName = "nestedGroupAux";
    String m_secondaryAttributeName = null;
    String m_secondaryBackLinkAttributeName = null;

    NSObject m_nsObj = null;


    private static final String GROUP_MEMBERS_LIST = "GROUP_MEMBERS_LIST";
    private static final String GROUP_NESTEDMEMBERS_LIST = "GROUP_NESTED_MEMBERS_LIST";




    /**
     * Override show:
     * At show time we populate the current settings for the property page
     *
     * @throws PageException
     */
    public void show(PropertyPageContext context) throws PageException {

        if (!getDirPropertyBook().isMoo()) {
            String displayName = context.getDirUtils().getAttributeDisplayName(m_attributeName, context);
            context.getResultStrings().put("attributeDisplayName", displayName);
            NGUtilities.outputCommonSettings(getDirPropertyBook(), context);
            this.read_from_cache(context,this.getDirPropertyBook().getNSObject());

            m_nsObj = getDirPropertyBook().getNSObject();
        }

        super.show(context);

        if (getDirPropertyBook().isMoo()) {
            eMFrameUtils.setMergeTemplate(context, "base.NGGroupMemberPage");
            m_template = new String("base.NGGroupMemberPage");
        }

    }

    /**
     * At cache time we save any changed values
     * This happens after show and
     * when the page is no longer visible, for example when the user
     * changes tabs.
     *
     * @throws PageException
     */
    public void cache(PropertyPageContext context) throws PageException {
        super.cache(context);

        if (!getDirPropertyBook().isMoo()) {
            D.log("NGGroupMemberPage.cache() called");

            if (NGUtilities.isGroupNested(getDirPropertyBook(), context)) {
                // get HTTP request
                HttpServletRequest req = context.getRequest();

                // Read the packed member list; "empty" marks an empty list
                String pack = req.getParameter(JSP_GROUPMEMBERS);
                // getParameter returns null when the field is absent, so a request without
                // JSP_GROUPMEMBERS fails here with a NullPointerException before any attribute is
                // touched.
                if (pack.equals("empty")) {
                    pack = null;
                }
                String[] groupNames = eMFrameUtils.unpack(pack,context);

                ObjectEntry treeOE =(ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
                NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

                // The full dn has the tree in it (root.treename...
                // Let's get rid of the tree
                String namenotree = DirUtils.removeTreeFromFullName(treeOE, m_nsObj.getObjectEntry().getFullName());

                // Set the updated group members array on the namespace object.  At commit
                // time the values from the namespace object are persisted to eDirectory.
                ObjectAttribute attrib = m_nsObj.getAttribute(m_attributeName);
                ObjectAttribute secondaryAttrib = null;
                if (m_secondaryAttributeName != null) {
                    secondaryAttrib = m_nsObj.getAttribute(m_secondaryAttributeName);
                }
                boolean needToAdd = false;
                boolean needToAddSecondary = false;
                try {

                    // The object didn't contain an attribute of this type so let's create one
                    if (attrib == null) {
                        NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, m_attributeName);
                        attrib = new NDSObjectAttribute( ad );
                        needToAdd = (groupNames.length > 0);
                    }

                    if (m_secondaryAttributeName != null && secondaryAttrib == null) {
                        NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, m_secondaryAttributeName);
                        secondaryAttrib = new NDSObjectAttribute( ad );
                        needToAddSecondary = (groupNames.length > 0);
                    }

                    // Let's double check all of the items being added.
                    for (int i= 0; i < groupNames.length; i++) {
                        // Only names not already present when the page was read are checked, so
                        // members that were loaded from the directory are kept even if they lack
                        // the auxiliary class.
                        boolean userAdded = ! m_initialValues.contains(groupNames[i]);
                        if (userAdded) {
                            ObjectEntry oe = ns.getObjectEntry(groupNames[i]);
                            // Both the group and the added member must have the required auxiliary class
                            if (!context.getDirUtils().isOfAuxClass(m_nsObj.getObjectEntry(), "nestedGroupAux") ||
                                !context.getDirUtils().isOfAuxClass(oe,m_backLinkObjectTypeName)) {
                                // Throw error
                                String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
                                String pattern = eMFrameUtils.getLocalizedString("BaseResources", "MultiDNPage.incorrectObjectType", context);
                                String name = DirUtils.removeTreeFromFullName(treeOE, oe.getFullName());
                                String body = eMFrameUtils.formatMessage( pattern,
                                    new String[] { name,  m_backLinkObjectTypeName});
                                // Throwing here stops the whole cache step before
                                // removeAllComponents runs, so the namespace object keeps its
                                // earlier member values.
                                throw new PageException(header, body);
                            }
                        }
                    }

                    // The attribute is rebuilt from scratch on every cache call, so the submitted
                    // list fully replaces the old values rather than being merged with them.
                    attrib.removeAllComponents();

                    // The previous current list is kept so the secondary attribute is changed only
                    // by the difference since the last cache, not since the page was first read.
                    ArrayList oldValues = (ArrayList)this.m_currentValues.clone();
                    m_currentValues.clear(); // Populated in the next for

                    for (int i= 0; i < groupNames.length; i++) {
                        // The group's own name without the tree is skipped, so a group can never
                        // be stored as a member of itself; a duplicate name in the list is still
                        // added twice.
                        if (!groupNames[i].equals(namenotree)) {
                            ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent( groupNames[i] );
                            attrib.addComponent( vc );
                            m_currentValues.add(groupNames[i]);
                        }
                    }

                    if (m_secondaryAttributeName != null) {
                        // For example, old values A and B with new values B and C give an add list
                        // of C and a remove list of A.
                        ArrayList addList = NGUtilities.difference(m_currentValues, oldValues);
                        ArrayList removeList = NGUtilities.difference(oldValues, m_currentValues);
                        // A newly created secondary attribute holding only removals is not
                        // attached to the object.
                        if (addList.size() == 0) {
                            needToAddSecondary = false;
                        }
                        // Adds
                        Iterator iter = addList.iterator();
                        while (iter.hasNext()) {
                            String value = (String)iter.next();
                            ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent( value );
                            secondaryAttrib.addComponent( vc );
                            // flush from the cache.
                            context.addToHistory(ns.getObjectEntry(value));
                        }
                        // removes
                        Iterator iter1 = removeList.iterator();
                        while (iter1.hasNext()) {
                            String value = (String)iter1.next();
                            ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent( value );
                            secondaryAttrib.removeComponent( vc );
                        }
                    }
                    // It doesn't exist so we need to add the new attribute to the NSObject.  At commit
                    // time this will be persisted to eDirectory.
                    if (needToAdd && m_currentValues.size() > 0 ) {
                        m_nsObj.addAttribute( attrib );
                    }
                    if (m_secondaryAttributeName != null && needToAddSecondary && m_currentValues.size() > 0) {
                        m_nsObj.addAttribute( secondaryAttrib );
                    }


                    Vector valvector = new Vector(m_currentValues);
                    // The cached list is what show reads back through read_from_cache, so a return
                    // to this tab shows the edited members rather than the stored ones.
                    this.getDirPropertyBook().getCache().put(GROUP_MEMBERS_LIST, valvector);
                } catch (Exception ex) {
                    // Every failure, including the wrong-object-type PageException above, reaches
                    // the caller wrapped in a new PageException.
                    throw new PageException(ex);
                }
            }
        }

    }

    /**
     * Override commit:
     * We first update the back links of added members
     * We then delegate up to the parent
     *
     * @throws PageException
     */
    public void commit(PropertyPageContext context) throws PageException {
        if (!getDirPropertyBook().isMoo()) {
            // We don't need to persist anything, the namespace object does that for us.
            ObjectEntry treeOE =(ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
            String fullname = m_nsObj.getObjectEntry().getFullName();
            String name = DirUtils.removeTreeFromFullName(treeOE, fullname);
            boolean isNested = NGUtilities.isGroupNested(getDirPropertyBook(), context);

            // The add list runs from the values read at the last read to the values held now;
            // after setRemoveStaticBacklinks or clearRemoveStaticBacklinks it can hold every
            // member, since those paths reset or reread the initial list.
            ArrayList addList = NGUtilities.difference(m_currentValues, m_initialValues);
            // This result is discarded; removed members get no history flush or back-link update
            // in this method.
            NGUtilities.difference(m_initialValues, m_currentValues);

            Iterator iter = addList.iterator();
            while (iter.hasNext()) {
                try {
                    // Get the DN at that index and create an object entry

                    String groupName = (String)iter.next();
                    ObjectEntry memberOE = ns.getObjectEntry(groupName);
                    // flush from the cache.
                    context.addToHistory(memberOE);
                }
                catch (SPIException ex) {
                    // failed, we continue.
                }
            }

            // We need to manage the back links since our cache has been updated
            if (isNested) {
                // If the nested list was never cached, Nested is null and new ArrayList(Nested)
                // throws a NullPointerException.
                Vector Nested = (Vector) getDirPropertyBook().getCache().get(GROUP_NESTEDMEMBERS_LIST);
                ArrayList differencelist = new ArrayList(Nested);

                ObjectEntry grpoe = m_nsObj.getObjectEntry();
                ArrayList additions = new ArrayList();
                if (addList.size()>0) {
                    Iterator addIter = addList.iterator();
                    while (addIter.hasNext()) {
                        Object item = addIter.next();
                        // Only added names that do not already appear in the cached nested list are
                        // given back links; for example, adds of A and C with a nested list of A and B
                        // update only C.
                        if(!differencelist.contains(item)) {
                            additions.add(item);
                        }
                    }
                    if (additions.size() > 0) {
                        Iterator additionIter = additions.iterator();
                        ArrayList grpObj = new ArrayList();
                        grpObj.add(fullname);
                        while(additionIter.hasNext()) {
                            try {
                                ObjectEntry targetoe = ns.getObjectEntry((String)additionIter.next());
                                String namewithouttree = DirUtils.removeTreeFromFullName(treeOE, targetoe.getFullName());
                                // Each added member gets the group's full name written into its
                                // translated groupMember back link.
                                BackLinkUtils.updateBacklinks(grpObj,
                                    SchemaUtil.translateNDAPAttr(grpoe, "groupMember"),
                                    namewithouttree, 1, treeOE);
                            } catch (SPIException ex) {
                                D.log(ex);
                            }
                        }

                        // The group side is updated once, with all additions in a single call,
                        // under the translated "Group Membership" attribute.
                        BackLinkUtils.updateBacklinks(additions,
                            SchemaUtil.translateNDAPAttr(grpoe, "Group Membership")
                            , name, 1, treeOE);
                    }
                }
            }

            // Since we're committing our changes we can reset this.
            m_initialValues = new ArrayList();

            // recache static members so that when leaving and re-entering propertybook data is filled in
            // correctly
            readMembers(context,getDirPropertyBook().getNSObject(), getDirPropertyBook(), this);
        }
        // parent saves the new values
        super.commit(context);
    }

    public static void resetMemberList(DirPropertyBook propertyBook,PropertyPageContext context) {
        // Both lists are dropped so that the next read_from_cache reads from the directory again;
        // removing only one of them has the same effect, since the reread happens when either is
        // missing.
        propertyBook.getCache().remove(GROUP_MEMBERS_LIST);
        propertyBook.getCache().remove(GROUP_NESTEDMEMBERS_LIST);
        if (NGUtilities.isGroupNested(propertyBook, context)) {
            NGGroupMemberPage membersPage = (NGGroupMemberPage)propertyBook.getPageById(
                "base.NGGroupMemberPage");
            if (membersPage != null) {
                // With an empty initial list, every current member counts as added at the next
                // cache and commit.
                membersPage.m_initialValues = new ArrayList();
            }

        }
    }

    /**
      * Puts group member data in the result strings.
      */
    private static void outputMemberData(PropertyPageContext context,DirPropertyBook propertyBook,
        Vector vStaticMember, Vector vNestedMember) {

        Properties results = context.getResultStrings();

        // Defaults are written first so the template always gets the keys, with a count of "0",
        // even when a list is null.
        results.put("GroupMembersParam","");
        results.put("GroupMembersParamCount","0");
        results.put("GroupMembersNestedParam","");
        results.put("GroupMembersNestedParamCount","0");

        Locale loc = context.getLocale();


        if (vStaticMember != null) {
              String[] array = null;
              // Static members are packed in the order the directory returned them; only the
              // nested list is sorted.
              array = (String[])vStaticMember.toArray(new String[vStaticMember.size()]);
              results.put("GroupMembersParam", eMFrameUtils.pack(array,context));
              results.put("GroupMembersParamCount", "" + array.length);
              D.log("GroupMembers static param count is "+array.length);

          }

          if (vNestedMember != null) {

              if (vNestedMember.size() > 0) {
                  // Sorting uses the locale Collator, so the order follows the user's language
                  // rather than raw character codes, and the cached Vector is sorted in place.
                  Collections.sort(vNestedMember,java.text.Collator.getInstance(loc));
              }

              String[] array = null;
              array = (String[])vNestedMember.toArray(new String[vNestedMember.size()]);
              results.put("GroupMembersNestedParam",  eMFrameUtils.pack(array,context));
              results.put("GroupMembersNestedParamCount", "" + array.length);

              D.log("GroupMembers nested param count is "+array.length);
          }

    }

    /**
      *
      * read group members from eDirectory, store in cache, and put in the result strings
      */
    private static void readMembers(PropertyPageContext context,NSObject nsObj,
          DirPropertyBook propertyBook, NGGroupMemberPage membersPage) {
        Vector vGroupStaticMember = new Vector();
        Vector vGroupNestedMember = new Vector();

        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        try
        {
            // A failure in this read is ignored, which leaves the nested list empty.
            ObjectAttribute oaMember = ns.getAttribute(nsObj.getObjectEntry(),"groupMember");
            if(oaMember != null)
            {
                Enumeration enumMember = oaMember.getValueComponents();
                if(enumMember != null)
                {
                    while(enumMember.hasMoreElements())
                    {
                        String s = enumMember.nextElement().toString();
                        vGroupNestedMember.add(s);
                        System.out.println("Nested GroupMembers element is "+s);
                    }
                    System.out.println("Nested GroupMembers element count is "+vGroupNestedMember.size());
                }
            }
        } catch (Exception ex) {
        }

        ArrayList arrayListAll = new ArrayList();
        try
        {
            // This read uses the getAttributes form with a flag of 1, which differs from the
            // single-attribute read above; only this list sets the initial and current values used
            // for change detection.
            ObjectAttribute oaMember[] = ns.getAttributes(nsObj.getObjectEntry(),
                new String[] {"groupMember"}, 1, null, null);
            // The array is assumed to have at least one element whenever it is not null.
            if(oaMember != null && oaMember[0] != null)
            {
                Enumeration enumMember = oaMember[0].getValueComponents();
                if(enumMember != null)
                {
                    while(enumMember.hasMoreElements())
                    {
                        String s = enumMember.nextElement().toString();
                        vGroupStaticMember.add(s);
                        arrayListAll.add(s);
                        System.out.println("Static GroupMembers element is "+s);
                    }
                    System.out.println("Static GroupMembers element count is "+vGroupStaticMember.size());
                }
            }
        } catch (Exception ex) {
            D.log(ex);
        }
        // Store the updated static member list.
        if (membersPage!=null) {
            // Separate clones are stored so later edits to the current list do not change the
            // initial list or the cached Vector.
            membersPage.m_initialValues = (ArrayList)arrayListAll.clone();
            membersPage.m_currentValues = (ArrayList)arrayListAll.clone();
        }

        propertyBook.getCache().put(GROUP_MEMBERS_LIST, vGroupStaticMember);
        propertyBook.getCache().put(GROUP_NESTEDMEMBERS_LIST, vGroupNestedMember);

        // output data
        outputMemberData( context, propertyBook, vGroupStaticMember, vGroupNestedMember);

    }

    /**
      * read group members from eDirectory and put in the result strings
      */
    private void read(PropertyPageContext context,NSObject nsObj)
    {
        readMembers(context,nsObj, this.getDirPropertyBook(), this);

    }

    /**
      * read group members from cache and put in the result strings;
      * reads from eDirectory when nothing is cached yet
      */
    private void read_from_cache(PropertyPageContext context,NSObject nsObj)
    {
        Vector vGroupStaticMember = (Vector) (this.getDirPropertyBook().getCache().get(GROUP_MEMBERS_LIST));
        Vector vGroupNestedMember = (Vector) (this.getDirPropertyBook().getCache().get(GROUP_NESTEDMEMBERS_LIST));
        // Both lists must be cached; if either is missing, both are reread from the directory.
        if(vGroupStaticMember == null || vGroupNestedMember == null) {
            read(context,nsObj);
        }
        else {
            outputMemberData( context, this.getDirPropertyBook(), vGroupStaticMember, vGroupNestedMember);
        }

    }

    /**
      * Remove static group members backlinks.  Typically done when scope or type changes.
      */
    public static void setRemoveStaticBacklinks(PropertyPageContext context, NSObject nsObj,DirPropertyBook dirPropertyBook) {

        // This flag is only put in the book cache here; its effect depends on whoever reads
        // "removeBackLinks".
        dirPropertyBook.getCache().put("removeBackLinks","true");

        PropertyBookPage membersPage = dirPropertyBook.getPageById("base.NGGroupMemberPage");
        if(membersPage!=null) {
            // Leave a page with pending changes alone.
            if (!membersPage.m_IsDirty) {
                // Now read the members of the group to an array
                NGGroupMemberPage.readMembers(context,nsObj,dirPropertyBook,((NGGroupMemberPage)membersPage));
                ((NGGroupMemberPage)membersPage).m_nsObj = dirPropertyBook.getNSObject();
                // Mark the page as changed
                membersPage.m_IsDirty = true;
            }
        }
    }

    /**
      * Clear possible static group members backlinks removal in the case where scope or type
      * changes back to the original settings.
      */
    public static void clearRemoveStaticBacklinks(PropertyPageContext context, NSObject nsObj,DirPropertyBook dirPropertyBook) {

        dirPropertyBook.getCache().remove("removeBackLinks");

        PropertyBookPage membersPage = dirPropertyBook.getPageById("base.NGGroupMemberPage");
        if(membersPage!=null) {
            // Leave a page with pending changes alone.
            if (!membersPage.m_IsDirty) {
                // Read group members
                NGGroupMemberPage.readMembers(context,nsObj,dirPropertyBook,((NGGroupMemberPage)membersPage));
                // We need to clear out the initial values, we didn't really remove the back links from these objects.
                ((NGGroupMemberPage)membersPage).m_initialValues = new ArrayList();
                ((NGGroupMemberPage)membersPage).m_nsObj = dirPropertyBook.getNSObject();
                // Mark the page as changed
                membersPage.m_IsDirty = true;
            }
        }



    }

    /**
      * Delegates to Task.shouldRun for the requested service.
      */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        Task.shouldRun(req,sServiceName);
    }
}
