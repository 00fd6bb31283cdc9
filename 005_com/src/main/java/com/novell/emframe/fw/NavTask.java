/*
 * Fills the request with the task categories available to the current user when the Tasks view is
 * requested. Categories from every role in RoleList are merged into one ID-to-display-name map and
 * sorted by display name. The list is then prefixed with an All entry and stored as the
 * CRTCategories and categoryCount request attributes for the page to render.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.infos.CategoryInfo;
import com.novell.emframe.fw.util.infos.RoleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class NavTask extends MTask
{
    /**
     * Any other view, or no view parameter, leaves the request untouched.
     */
    public void execute(MContext context)
    {
        HttpServletRequest req = context.getRequest();
        String view = req.getParameter("view");
        if (view != null && view.equals("Tasks"))
            doBuildCategoryList(context);

        return;
    }

    private boolean doBuildCategoryList(MContext context)
    {
        // Get the sorted categories from the RoleInfo objects of the user's roles
        Map mapCategories = getSortedCategoriesFromRBS(context);

        // Need to create a list of categories for this view
        HttpServletRequest req = context.getRequest();
        ArrayList categories = new ArrayList();

        // If we have at least one category, put an ALL option in
        if (mapCategories.size() > 0)
        {
            // All is added only when at least one category exists, so a user with no categories
            // gets an empty list and a count of 0.
            CategoryInfo category = new CategoryInfo("All",
                    eMFrameUtils.getLocalizedString("FwResources","CRT.Launch.AllCategories",context));
            categories.add(category);
        }

        Iterator iter = mapCategories.keySet().iterator();
        while (iter.hasNext()) {
            String sCatId = (String)iter.next();
            String sDisplayName = (String)mapCategories.get(sCatId);

            CategoryInfo category = new CategoryInfo(sCatId, sDisplayName);
            categories.add(category);

            D.log("Found category <" + sCatId + ">");
        }
        req.setAttribute("CRTCategories", categories);
        // The count includes the All entry, so three categories give 4.
        req.setAttribute("categoryCount",new Integer(categories.size()));

        return true;
    }

    /**
     * Get a list of categories that are assigned to a user via ALL of his 
     * assigned roles
     *  
     * @return Map of category ID to display name
     */
    private Map getSortedCategoriesFromRBS(MContext context)
    {
        // Insertion ordered map.  Each key is the specific category ID, each
        // value is the category display name
        LinkedHashMap lhmCategories = new LinkedHashMap();

        // A null RoleList yields an empty map.
        RoleList roleList = RoleList.getInstance(context);
        if (roleList != null) {
            Iterator iterRoleInfos = roleList.getRoles();
            while (iterRoleInfos.hasNext()) {
                // A category ID shared by several roles appears once; the last role's display name
                // wins, and the later sort sets the final order.
                RoleInfo roleInfo = (RoleInfo) iterRoleInfos.next();
    
                // Need to add the categories now in the same sorted order as they appear in the RoleInfo object
                lhmCategories.putAll(roleInfo.getCategoryDisplayNamesByIdMap());
            }
        }
        
        // Sort the categories by their display names
        FwUtils.sortLinkedHashMapByValue(lhmCategories, null);
        
        return lhmCategories;
    }
}
