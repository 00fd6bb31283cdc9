/*
 * Builds JDOM plug-in descriptor documents for roles and their tasks from RBS directory objects.
 * createRoleInfo takes a role's settings from its installed Install-registry document, otherwise
 * from the prepackaged RoleList, otherwise from the role's own parameters. It then resolves
 * display names for the role's categories and turns each task into a document, through
 * createDirPropertyBookDoc for books and createSnapinTaskDoc for other tasks. Both task paths
 * build their id with getRealServiceName and record the document in the per-context
 * "fw.tasksByType" cache. Each generated task document is mapped back to its RBSTask in the static
 * weak map rbsTasksMap. The version helpers compare dotted strings as a decimal major.minor plus
 * an integer revision.
 */
package com.novell.emframe.fw.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.RoleList;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.emframe.fw.util.infos.RoleInfoLight;
import com.novell.emframe.fw.util.infos.TaskInfoLight;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * A factory to generate plug-in descriptor documents from RBS specification objects
 */
public class InfoFactory
{
    /**
     * static WeakHashMap<Document (task doc), RBSTask>
     * Weak HashMap to store mapping of task document to correspoding rbsTask
     * that generated it.
     */
    public static WeakHashMap rbsTasksMap = new WeakHashMap();

    /**
     * Settings are resolved in a fixed precedence: installed role document, then a RoleList entry
     * (its document or its fields), then the role's parameter string. Whatever was found is
     * combined with the categories and task documents into one RoleInfo.
     */
    public static RoleInfo createRoleInfo(RoleInfoLight roleInfoLight,
                                          MContext pContext)
    {
        // Use the RBSRole, creating it from the object entry if needed
        RBSRole rbsRole = roleInfoLight.getRBSRole();
        // The light role may not carry a cached RBSRole, so one is built from its object entry.
        if (rbsRole == null)
        {
            rbsRole = new RBSRole(roleInfoLight.getObjectEntry());
        }

        // The normalized id is used for the RoleInfo and for log text. Registry and RoleList
        // lookups below use the raw getId value.
        String roleId = eMFrameUtils.getUniqueString(roleInfoLight.getId(), "");
        // The leftmost component of the entry name is the fallback display name handed to either
        // RoleInfo constructor.
        String defaultDisplayName =
            DirUtils.getLeftMostName(rbsRole.getObjectEntry().getName());
        
        // Default values
        String resourceFile = null;
        String displayNameKey = null;
        // Order defaults to ORDER_DEFAULT (500) unless the id begins with "base.", which gives
        // BASE_DEFAULT (300). Example: "base.Users" gets 300 and "dhcp.Admin" gets 500.
        int order = PluginDocComparator.ORDER_DEFAULT;
        if (roleId.startsWith("base."))
            order = PluginDocComparator.BASE_DEFAULT;

        // Check for role document
        Document docRole;
        Registry reg =
            Registry.getRegistry("Install");
        // When an installed document exists, resourceFile, displayNameKey and order keep their
        // defaults, because the RoleInfo is then built from the document instead of from these
        // fields.
        docRole = reg.getPluginDocument(roleInfoLight.getId());
        if (docRole != null)
        {
            D.log("found doc for role: " + roleId);
        }
        else
        {
            // Check in roleList for prepackaged role
            RoleInfo existingRoleInfo = null;
            // getInstance may return null, in which case the parameter path below is taken.
            RoleList roleList = RoleList.getInstance(pContext);
            if (roleList != null)
            {
                existingRoleInfo =
                    roleList.getRole(roleInfoLight.getId());
            }

            if (existingRoleInfo != null)
            {
                D.log("found roleInfo for role: " + roleId);
                // A prepackaged role with its own document is treated like an installed one; only
                // a document-less entry has its fields copied.
                docRole = existingRoleInfo.getDocument();
                if (docRole == null)
                {
                    // all the other fields need to be set this value again.
                    resourceFile = existingRoleInfo.getResourcePropertiesFile();
                    displayNameKey = existingRoleInfo.getDisplayNameKey();
                    order = existingRoleInfo.getOrder();
                }
            }
            else
            {
                Properties /* <String, String> */ parameters =
                    null;
                // A parse failure is logged and leaves parameters null, so all defaults stand.
                try
                {
                    parameters =
                        eMFrameUtils.parseParameters(rbsRole.getParameters());
                }
                catch (SPIException spie)
                {
                    D.log("processParams: Exception: ");
                    D.log(spie);
                }

                if (parameters != null)
                {
                    // The first two keys match case-insensitively, but "order" must match exactly,
                    // so "Order" is ignored. A later duplicate key overwrites an earlier value.
                    for (Enumeration keys = parameters.keys();
                        keys.hasMoreElements();
                        )
                    {
                        String strKey = (String) keys.nextElement();
                        String strValue = (String) parameters.get(strKey);

                        if (strKey.equalsIgnoreCase("resource-properties-file"))
                        {
                            resourceFile = strValue;
                        }
                        else if (strKey.equalsIgnoreCase("display-name-key"))
                        {
                            displayNameKey = strValue;
                        }
                        else if (strKey.equals("order"))
                        {
                            try
                            {
                                // Example: "order=250" sets 250; "order=abc" throws, and the empty
                                // catch keeps the previous order (500 or 300).
                                order = Integer.parseInt(strValue);
                            }
                            catch (Exception ex)
                            {
                            }
                        }
                    }
                }
            }
        }


        // Each element is cast to ObjectEntry below; a null or empty list only logs a message.
        ArrayList cats = roleInfoLight.getCategories();

        // get the list of categories
        /* <String,String> */
        HashMap categoriesForRole = new HashMap();

        // process each category of this role
        if ((cats != null) && (cats.size() != 0))
        {
            // Each category is mapped from its entry name to a localized display name. Any
            // exception skips only that category and leaves the rest in place.
            for (int i = 0; i < cats.size(); i++)
            {

                ObjectEntry oeCat = (ObjectEntry)cats.get(i);
                RBSCategory rbsCat = new RBSCategory(oeCat);
                try
                {

                    String categoryParams = rbsCat.getParameters();
                    Properties params =
                        eMFrameUtils.parseParameters(categoryParams, ";");

                    // Don't allow 'display-name' setting in categories
                    String catDisplayNameKey;
                    String resourceFileName;
                    String id = oeCat.getName();
                    // An installed document for the category overrides the key and resource file
                    // found in its parameters, which are split on ";".
                    Document docCat = reg.getPluginDocument(id);
                    if (docCat != null)
                    {
                        D.log("found doc for cat: " + id);
                        catDisplayNameKey =
                            reg.getPluginSettingFromDoc(id, "display-name-key");
                        resourceFileName =
                            reg.getPluginSettingFromDoc(id,"resource-properties-file");
                    }
                    else
                    {
                        catDisplayNameKey = (String)params.get("display-name-key");
                        resourceFileName = (String)params.get("resource-properties-file");
                    }
                    String displayName =
                        eMFrameUtils.getLocalizedString(resourceFileName,
                                                        catDisplayNameKey,
                                                        pContext);

                    // When localization yields null, the raw entry name becomes the display name.
                    displayName =
                            (displayName == null) ? oeCat.getName()
                                                  : displayName;

                    // add the category to the list for this role
                    categoriesForRole.put(oeCat.getName(), displayName);
                }
                catch (Exception ex)
                {
                    D.log(
                        "CreateRoleInfo: Error.  Skipping category '" + oeCat.getName() +
                          "'");
                }
            }
        }
        else
        {
            // The message reports the role's object class name, not its id.
            D.log(
                "CreateRoleInfo: No category membership for role '" + rbsRole.getObjectClassName() +
                  "'");
        }

        // lightTasks must be non-null, since its size is read unconditionally below.
        ArrayList lightTasks = roleInfoLight.getContent();

        RoleInfo roleInfo = null;
        // No document selects the field-based constructor with the resolved resource file, key and
        // order; otherwise the document-based one is used.
        if (docRole == null)
        {
            roleInfo =
                    new RoleInfo(roleId, resourceFile, displayNameKey, defaultDisplayName, categoriesForRole, order);
        }
        else
        {
            roleInfo =
                    new RoleInfo(roleId, defaultDisplayName, docRole, categoriesForRole, pContext);
        }

        /* <String, Document> */
        Map hmTasks = new HashMap(lightTasks.size());
        // The RBSBook test must come first because RBSBook is a subtype of RBSTask and would
        // otherwise take the snap-in path. A null conversion fails both instanceof tests and is
        // skipped.
        for (int i = 0; i < lightTasks.size(); i++)
        {
            TaskInfoLight lightTask = (TaskInfoLight)lightTasks.get(i);
            RBSTask rbsTask = lightTask.convert();
            //Process the tasks read from directory
            if (rbsTask instanceof RBSBook)
            {
                Document doc =
                    createDirPropertyBookDoc((RBSBook)rbsTask, pContext);
                if (doc != null)
                {
                    // Tasks are keyed by the document's trimmed id child; a later task with the
                    // same id replaces the earlier one in this map.
                    hmTasks.put(doc.getRootElement()
                                   .getChildTextTrim("id"),
                                doc);
                    // The map holds keys weakly, so an entry disappears once nothing else
                    // references its document.
                    rbsTasksMap.put(doc,rbsTask);
                }
            }
            else if (rbsTask instanceof RBSTask)
            {
                Document doc =
                    createSnapinTaskDoc(rbsTask, lightTask.getObjectEntry(),
                                        pContext);
                if (doc != null)
                {
                    hmTasks.put(doc.getRootElement()
                                   .getChildTextTrim("id"),
                                doc);
                    rbsTasksMap.put(doc,rbsTask);
                }
            }
        }

        // Tasks are attached only after the RoleInfo exists, with every task document already
        // built.
        roleInfo.setTasks(hmTasks, pContext);
        return roleInfo;
    }

    /**
     * The id is "<parent name>.<entry name>", passed through the Install registry's service-name
     * mapping. Example under NVDS: parent "cn=Mod" and entry "cn=Task" give "Mod.Task" before
     * mapping.
     */
    private static String getRealServiceName(RBSTask rbsTask,
                                             MContext pContext)
    {
        ObjectEntry oe = rbsTask.getObjectEntry();
        String moduleName = oe.getParent().getName();
        String taskNameWithoutModule = oe.getName();
        if (DirUtils.isNVDS(pContext))
        {
            moduleName = removeLeadingCN(moduleName);
            taskNameWithoutModule = removeLeadingCN(taskNameWithoutModule);
        }
        String id = moduleName + "." + taskNameWithoutModule;
        Registry reg =
            Registry.getRegistry("Install");
        id = reg.getRealServiceName(id);
        return id;

    }

    private static String removeLeadingCN(String nameWithCn)
    {
        // The result is everything after the first "=". With no "=", indexOf gives -1, so the
        // whole string is returned. Example: "cn=a=b" becomes "a=b".
        return nameWithCn.substring(nameWithCn.indexOf("=") + 1);
    }

    /**
     * The document comes from the per-context task documents, else from the Install registry;
     * nothing is built here. Only a found document is added to the tasks-by-type cache, and null
     * is returned otherwise.
     */
    public static Document createSnapinTaskDoc(RBSTask rbsTask,
                                               ObjectEntry oe,
                                               MContext pContext)
    {
        String id = getRealServiceName(rbsTask, pContext);
        Document doc;
        doc = FwUtils.getTaskDocument(pContext, id);
        if (doc == null)
            doc = Registry.getRegistry("Install").getPluginDocument(id);
        if (doc != null)
        {
            D.log("found doc for task: " + id +
                  " in rolelist or Install registry.");
            addToTasksByType(pContext, doc);
        }
        else
        {
            doc = null;
        }
        return doc;
    }

    //checks that required version is less tgan or equal to version in
    //text field from the iManager object versionString
    //if required version is higher then returns false and this service will be
    //hidden, otherwise true.
    public static boolean requiredVersionOk(Document doc)
    {
        // A missing element passes. compareVersions also returns 0 for empty or unparsable values,
        // so those pass too. Example: running "2.7.1" against required "2.7.2" compares 2.7 = 2.7,
        // then revision 1 < 2, giving -1 and false.
        String requiredVersion =
                doc.getRootElement().getChildTextTrim("required-version");
        if (requiredVersion == null)
            return true;
        if (compareVersions(iManager.getVersionString(), requiredVersion)
                    < 0)
        {
            return false;
        }
        return true;
    }

    //checks that expired version is higher tgan version in
    //text field from the iManager object versionString
    //if expired version is less then version in versionString then returns
    //false and this service will be hidden, otherwise true.
    public static boolean expiredVersionOk(Document doc)
    {
        String expiredVersion =
                doc.getRootElement().getChildTextTrim("expired-version");
        if (expiredVersion == null)
            return true;
        // Equality already fails, so the service is hidden from the expired version onward.
        // Example: expired "2.7" and running "2.7" give 0, which returns false.
        if (compareVersions(expiredVersion, iManager.getVersionString()) <= 0)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns false only when this document's required-version is lower than the one in the
     * Install registry's document for originalId. A missing document or version yields a
     * comparison of 0 and returns true.
     */
    public static boolean versionOk(String originalId, Document doc)
    {
        String version =
                doc.getRootElement().getChildTextTrim("required-version");
        Registry reg =
            Registry.getRegistry("Install");
        Document docFromReg = reg.getPluginDocument(originalId);
        if (docFromReg != null)
        {
            String docFromRegVersion =
                    docFromReg.getRootElement()
                              .getChildTextTrim("required-version");
            if (compareVersions(version, docFromRegVersion) < 0)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1, 0 or 1. Null or empty input compares as equal. Example: "2.7.3" vs "2.10" splits
     * to 2.7 rev 3 and 2.10 rev 0; since 2.10 parses as the double 2.1, the result is 1.
     */
    static int compareVersions(String v1, String v2)
    {
        if ((v1 == null) || (v2 == null) || v1.equals("") || v2.equals(""))
            return 0;

        try
        {

            // Single-element arrays act as in/out parameters, so getRev can both return the
            // revision and trim the version string in place.
            String s1[] = new String[1];
            s1[0] = v1;
            String s2[] = new String[1];
            s2[0] = v2;
            int rev1 = getRev(s1);
            int rev2 = getRev(s2);
            v1 = s1[0];
            v2 = s2[0];

            // A part that is not a decimal number throws NumberFormatException, which the catch
            // below turns into 0.
            double dv1 = Double.valueOf(v1).doubleValue();
            double dv2 = Double.valueOf(v2).doubleValue();

            // Revisions are consulted only when the major.minor doubles are equal; the rev1 <=
            // rev2 branch is therefore the equal case.
            if (dv1 < dv2)
                return -1;
            else if (dv1 > dv2)
                return 1;
            else if (rev1 < rev2)
                return -1;
            else if (rev1 <= rev2)
                return 0;
            else
                return 1;

        }
        catch (Exception ex)
        {
            // Any failure makes the versions compare as equal, so callers treat the check as
            // passed.
            D.log(ex);
            return 0;
        }
    }


    /**
     * Everything after the second dot is parsed as the revision, and the string is cut to the part
     * before that dot. Strings with fewer than two dots are unchanged and give 0.
     */
    static int getRev(String v1[])
    {
        int rev = 0;
        try
        {
            int i1 = v1[0].indexOf('.');
            if (i1 != -1)
            {
                int i2 = v1[0].indexOf('.', i1 + 1);
                if (i2 != -1)
                {
                    String revStr = v1[0].substring(i2 + 1);
                    v1[0] = v1[0].substring(0, i2);
                    rev =
                            ((Integer.valueOf(revStr).intValue()));
                }
            }
        }
        catch (Exception ex)
        {
            D.log(ex);
        }
        return rev;
    }

    /**
     * Create a book document from the given rbsBook instance
     * @param rbsBook an RBSBook instance from the directory
     * @param pContext the user context
     * @return the new book document corresponding to rbsBook
     */
    public static Document createDirPropertyBookDoc(RBSBook rbsBook,
                                                    MContext pContext)
    {
        Document doc;
        Element newPage;

        ObjectEntry oe = rbsBook.getObjectEntry();

        String id = getRealServiceName(rbsBook, pContext);

        // An existing task document is edited in place. Its page-assignment and pageOrders
        // children are removed so that re-adding them below does not duplicate them.
        doc = FwUtils.getTaskDocument(pContext, id);
        if (doc != null)
        {
            D.log("found doc for Book: " + id);
            doc.getRootElement().removeChildren("page-assignment");
            doc.getRootElement().removeChildren("pageOrders");
        }
        else
        {
            // A new "book" root gets class-name, object-type-name per target type, the parameter
            // elements, id, ldap-dn and auth assignments, in that order. An exception stops adding
            // children, but the partly built document still continues below and is returned.
            doc = new Document(new Element("book"));
            try
            {
                String entryPoint = rbsBook.getEntryPoint();
                doc.getRootElement()
                   .addContent(new Element("class-name").setText(entryPoint));

                String[] strValidTargetTypes =
                        rbsBook.getTargetObjectType();
                if ((strValidTargetTypes != null) &&
                    (strValidTargetTypes.length > 0))
                {
                    for (int index = 0; index < strValidTargetTypes.length;
                         index++)
                    {
                        doc.getRootElement()
                           .addContent(new Element("object-type-name").setText(strValidTargetTypes[index]));
                    }
                }
                // Parameters can add further object-type-name children after those taken from the
                // target types.
                processParams(rbsBook, doc);
                doc.getRootElement()
                   .addContent(new Element("id").setText(id));

                String ldapDN = null;
                AdminNamespace nsa = oe.getAdminNamespace();
                // NDS entries are mapped to an LDAP name through the context's mapping object;
                // other namespaces use the entry's full name as is.
                if (nsa instanceof NDSNamespace)
                {
                    ldapDN =
                            pContext.getDirUtils().getMappingObject()
                                    .NDSNameToLDAPName(oe);
                }
                else
                    ldapDN = oe.getFullName();

                doc.getRootElement()
                   .addContent(new Element("ldap-dn").setText(ldapDN));

                //get the auth assignment from rbsBookInfo
                addAuthAssignmentToDoc(rbsBook, doc);
            }
            catch (Exception ex)
            {
                D.log(ex);
                // skip task
            }
        }

        try
        {
            // Each page the book belongs to becomes one page-assignment child. A read failure only
            // logs, leaving the book without pages.
            String[] aPages = rbsBook.getPageMemebership();
            if (aPages != null)
            {
                for (int index = 0; index < aPages.length; index++)
                {
                    newPage = new Element("page-assignment");
                    newPage.setText(aPages[index]);
                    doc.getRootElement().addContent(newPage);
                }
            }
        }
        catch (SPIException spiex)
        {
            D.log(spiex);
            D.log("PropertyBook: could not read pages for RBSBook");
        }

        try
        {
            Element pageOrdersElement = rbsBook.getrbsXMLInfo("pageOrders");
            if (pageOrdersElement != null)
            {
                doc.getRootElement().addContent(pageOrdersElement);
            }
        }
        catch (Exception ex)
        {
            D.log(ex);
        }

        // The book is always cached by type, whether it was reused, fully built or only partly
        // built.
        addToTasksByType(pContext, doc);
        return doc;
    }

    /**
     * Get the task rights needed for this service, if any
     * @param rbsTask An RBSTask object that may have task rights
     * @param doc The Document representing this service
     */
    private static void addAuthAssignmentToDoc(RBSTask rbsTask, Document doc)
            throws SPIException, JDOMException, IOException
    {
        // Only auth-assignment children of the "imanager" XML info are copied; without that
        // element, nothing is added.
        Element iManagerNode = rbsTask.getrbsXMLInfo("imanager");
        if (iManagerNode != null)
        {
            List authAssignments = iManagerNode.getChildren("auth-assignment");
            for (Iterator iter = authAssignments.iterator(); iter.hasNext();)
            {
                Element authAssignment = ((Element)iter.next());
                // A clone is added because a JDOM element can have only one parent, and the
                // original stays attached to the RBS XML info.
                doc.getRootElement().addContent((Element)authAssignment.clone());
            }
        }
    }

    /**
     * Add the given task doc to the tasksByType cache
     */

    private static void addToTasksByType(MContext pContext, Document doc)
    {
        // The cache maps object type name to a map of task id to document and is stored as a
        // framework auth attribute for the context. It is created on first use.
        Hashtable tasksByType =
            (Hashtable)FwAttr.getFwAuthAttr("fw.tasksByType",
                                            pContext);
        if (tasksByType == null)
        {
            tasksByType = new Hashtable();
            FwAttr.setFwAuthAttr("fw.tasksByType", tasksByType,
                                 pContext);
        }

        // A document without object-type-name children is not cached at all; blank names are
        // skipped.
        List list = doc.getRootElement().getChildren("object-type-name");

        for (Iterator iterator = list.listIterator(); iterator.hasNext(); )
        {

            String otn = ((Element)iterator.next()).getTextTrim();
            if ((otn != null) && !otn.equals(""))
            {
                Map tasksForTypeById = (Map)tasksByType.get(otn);
                if (tasksForTypeById == null)
                {
                    tasksForTypeById = new HashMap();
                    tasksByType.put(otn, tasksForTypeById);
                }
                String taskId = doc.getRootElement().getChildTextTrim("id");
                // The first document registered for an id under a type wins, so a later document
                // with the same id for that type is ignored.
                if (!tasksForTypeById.containsKey(taskId))
                {
                    tasksForTypeById.put(taskId, doc);
                }
            }
        }
    }

    /**
     * Each value of each parameter becomes one child of the root. Recognized keys, matched
     * case-insensitively, become elements of the same lowercase name; any other key becomes a
     * url-param pair. Example: "ORDER=5" adds an order element with text 5, and key "foo" with
     * values a and b adds two url-param elements.
     */
    private static void processParams(RBSTask rbsTask, Document doc)
    {
        /* <String, Collection<String> > */
        HashMap hmParams = null;
        try
        {
            hmParams =
                    eMFrameUtils.parseParameters2(rbsTask.getParameters());
        }
        catch (SPIException spie)
        {
            D.log("processParams: Exception: ");
            D.log(spie);
            // On a parse failure nothing is added, and the document keeps only what the caller has
            // already built.
            return;
        }

        Element root = doc.getRootElement();

        Set keys = hmParams.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); )
        {
            String strKey = (String)i.next();
            Object objValue = hmParams.get(strKey);
            // parseParameters2 is expected to map each key to a Collection of strings, and each
            // string is cast as it is read.
            Collection colValue = (Collection)objValue;

            for (Iterator i2 = colValue.iterator(); i2.hasNext(); )
            {
                String strValue = (String)i2.next();

                if (strKey.equalsIgnoreCase("resource-properties-file"))
                {
                    root.addContent(new Element("resource-properties-file").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("display-name-key"))
                {
                    root.addContent(new Element("display-name-key").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("merge-template"))
                {
                    root.addContent(new Element("merge-template").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("error-template"))
                {
                    root.addContent(new Element("error-template").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("order"))
                {
                    root.addContent(new Element("order").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("object-type-name"))
                {
                    root.addContent(new Element("object-type-name").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("supported-device-type"))
                {
                    root.addContent(new Element("supported-device-type").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("version"))
                {
                    root.addContent(new Element("version").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("required-version"))
                {
                    root.addContent(new Element("required-version").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("expired-version"))
                {
                    root.addContent(new Element("expired-version").setText(strValue));
                }
                else if (strKey.equalsIgnoreCase("type"))
                {
                    root.addContent(new Element("type").setText(strValue));
                }
                else
                {
                    // Unrecognized keys keep their original spelling and case in param-key.
                    Element eKey = new Element("param-key");
                    eKey.setText(strKey);
                    Element eVal = new Element("param-value");
                    eVal.setText(strValue);
                    Element param = new Element("url-param");
                    param.addContent(eKey);
                    param.addContent(eVal);
                    root.addContent(param);
                }
            }
        }
    }
}
