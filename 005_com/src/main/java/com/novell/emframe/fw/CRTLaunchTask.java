package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.infos.RoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

/*
* This class will initialize the combo box for a list of categories in the
* CRT portal.
*
*/
public class CRTLaunchTask extends Task {

    /**
     * The context and result properties are kept in fields for this execute call; a shared
     * instance is therefore not safe for concurrent use.
     */
    private TaskContext m_context;
    private Properties m_resultStrings;
    private Hashtable m_htCategories = null;
    private ArrayList m_sortedCategories = null;

    public boolean execute (TaskContext context, Properties resultStrings) {

        m_context = context;
        m_resultStrings = resultStrings;

        return doBuildCategoryList(m_context);
    }

    /*
    *  This function obtains a list of the category IDs and display names
    *  and builds a set of strings based on what is found.
    */
    private boolean doBuildCategoryList(TaskContext context) {

        // Reset our members for this pass
        m_htCategories = null;
        m_sortedCategories = null;

        // See if there are cached categories in this session
        Hashtable sessionCache = context.getSessionCache();
        // The categories are cached once per session, so role changes made later in the session
        // are not seen by this task.
        Boolean catCached = (Boolean)sessionCache.get("CRT.categoriesCached");

        if (catCached != null) {
            if (catCached.booleanValue()) {
                m_htCategories = (Hashtable)sessionCache.get("CRT.categoriesCache");
                m_sortedCategories = (ArrayList)sessionCache.get("CRT.sortedCategoriesCache");
                D.log("CRTLaunch: Retrieved cached category info for this user...");
            }
        }

        // If we didn't have cache categories yet for this session
        if (m_htCategories == null) {

            // If RBS is enabled, get them from the RoleList
            if (FwUtils.isRBSEnabled(context)) {
                getCategoriesFromRBS(sessionCache, context);

            // Otherwise get them from the installed categories
            } else {
                getCategoriesFromXML(context);
            }
        }
        // When the sorted list was not cached, it is rebuilt from the hash, which by now holds at
        // least an empty table.
        if (m_sortedCategories == null) {
            // Load our list with the Category objects from the category hash
            m_sortedCategories = new ArrayList();

            if (m_htCategories.size() > 0) {
                for (Enumeration enumCategories = m_htCategories.keys();
                     enumCategories.hasMoreElements();) {
                    String catId = (String) enumCategories.nextElement();

                    m_sortedCategories.add(new Category(catId, (String) m_htCategories.get(catId)));
                }
                // Sort our list alphabetically by display name
                Collections.sort(m_sortedCategories, new CatCompare());
            }
        }
        // Create a unique "All" category option if we've got any categories
        int count = 0;  // counts both the "All" record and any others displayed
        // The "All" entry takes index 0, so real categories start at 1. Example: three categories
        // give indices 1 to 3 and a count of 4.
        if (m_sortedCategories.size() > 0) {
            m_resultStrings.put("CRT.Category.0.id", "All");
            m_resultStrings.put("CRT.Category.0.displayname",
                        eMFrameUtils.getLocalizedString("FwResources", "CRT.Launch.AllCategories", context));
            count++;
        }
        // Create strings in the result to pass back from the attributes
        // Start at the beginning of the list and pick out the attr as already sorted
        for (int i = 0; i < m_sortedCategories.size(); i++) {
            Category cat = (Category) m_sortedCategories.get(i);

            m_resultStrings.put("CRT.Category." + count + ".id", cat.getCatId());
            m_resultStrings.put("CRT.Category." + count + ".displayname", cat.getCatDname());
            D.log("CRTLaunch: Found category <" + cat.getCatId() + ">");

            count ++;
        }
        // cnt includes the "All" entry; when there are no categories it is 0 and no index keys are
        // written.
        m_resultStrings.put("CRT.Category.cnt", "" + count);
        D.log("CRTLaunch: Total categories =" + count);

        // cache the categories info
        sessionCache.put("CRT.categoriesCached", new Boolean(true));
        sessionCache.put("CRT.categoriesCache", m_htCategories);
        sessionCache.put("CRT.sortedCategoriesCache", m_sortedCategories);

        return true;
    }

    /*
    *  This function gets the category ids, display names from RoleList populated with roles
    *  that the current user has.
    *
    * @param context TaskContext
    */
    private void getCategoriesFromRBS(Hashtable sessionCache, TaskContext context) {

        m_htCategories = new Hashtable();

        // Now put out the category info for this user
        RoleList roleList = (RoleList)sessionCache.get("authentication.authenticatedroles");
        if (roleList != null) {
            // Role data is refreshed from the directory before its categories are read.
            roleList.updateRolesFromAuthenticators(context);
            for (Iterator enumRoles = roleList.getRoles(); enumRoles.hasNext();) {

                RoleInfo roleInfo = (RoleInfo)enumRoles.next();
                for (Iterator enumCategories = roleInfo.getCategoryDisplayNamesByIdMap().keySet().iterator(); enumCategories.hasNext();) {

                    String catId = (String)enumCategories.next();
                    String catDname = roleInfo.getCategoryDisplayName(catId);
                    // The check tests the display name against the keys, which hold ids, so it is
                    // not a real duplicate check; a repeated id overwrites the earlier name.
                    if (!m_htCategories.containsKey(catDname))
                        m_htCategories.put(catId, catDname);
                }
            }
        }
    }

    /*
    *  This function gets the category ids, display names from installed frame books.
    *
    * @param context TaskContext
    */
    private void getCategoriesFromXML(TaskContext context) {

       m_htCategories = new Hashtable();

       ArrayList catDocs = Registry.getRegistry("Install").getCategories();
       for (int i = 0; i < catDocs.size(); i++) {

           Document catDoc = (Document) catDocs.get(i);
           Element root = catDoc.getRootElement();

           // An installed category with no id child returns null here, and Hashtable.put rejects a
           // null key or value with NullPointerException.
           String catId = root.getChildTextTrim("id");
           String catDisplayName = eMFrameUtils.getDisplayName(catDoc, context);
           m_htCategories.put(catId, catDisplayName);
       }
   }
}
