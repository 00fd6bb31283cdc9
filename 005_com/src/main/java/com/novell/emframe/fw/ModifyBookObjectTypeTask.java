/*
 * Walks an administrator through changing an RBS book's target object types and page membership,
 * one state per request parameter nextState. execute caches the request, context, result
 * properties, tree entry and namespace in fields, then dispatches to one state method, which fills
 * resultStrings with the template, messages and list values for the page. showBookObjectType
 * builds a BookInfo from the directory and stores it as the "BookInfo" auth attribute.
 * showBookPageList and saveBookPageList read it back, so they rely on an earlier
 * showBookObjectType. saveBookPageList writes the chosen types, pages and their rights to the
 * book.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRights;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * the ModifyBookObjectType allow the Administrator to change a RBS Book's object type and page membership.
 * 
 */

public class ModifyBookObjectTypeTask extends Task {
    private static final long serialVersionUID = 1L;
    /**
     * Request, context and result properties are reassigned at the start of each execute call and
     * read by the state methods, which take no parameters.
     */
    private HttpServletRequest req;

    private TaskContext context;

    private Properties resultStrings;

    /**
     * Namespace of the tree entry, used to look up the book entry and, when the page list is
     * rebuilt, the schema.
     */
    private AdminNamespace namespace;

    private ObjectEntry treeOE;

    /**
     * Set by showBookObjectType and read again by showBookPageList, which never sets it itself.
     */
    private String bookDisplayName;

    public ModifyBookObjectTypeTask() {
    }

    /**
     * Throws an exception if Role-Based Services are not installed.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        FwUtils.verifyRbsInstalled(req, sServiceName);
    }

    /**
     * This is the plug-in execution controller. This function looks for
     * request parameter <code>nextState</code> to decide which action to perform next
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getRequest();
        // The tree entry and its namespace are fetched on every call, the initial form included.
        treeOE = RBSUtil.getTreeOE(context);
        namespace = treeOE.getAdminNamespace();

        String nextState = req.getParameter("nextState");
        // A missing nextState counts as the initial state; an unknown state returns false without
        // writing anything to resultStrings.
        if ((nextState == null) || nextState.equalsIgnoreCase("initialState"))
            return showInitialForm();
        else if (nextState.equalsIgnoreCase("showBookObjectType"))
            return showBookObjectType();
        else if (nextState.equalsIgnoreCase("showBookPageList"))
            return showBookPageList();
        else if (nextState.equalsIgnoreCase("saveBookPageList"))
            return saveBookPageList();
        else
            return false;
    }

    /**
     * showInitialForm
     * 
     * This function sets up the initial form for selecting the RBS Book.
     * 
     * Output Parameters: resultStrings.DisplayNameTitle - The task title
     * resultStrings.Merge.Template - The template to merge
     * resultStrings.Next.State - The next state
     * 
     */
    private boolean showInitialForm() {
        resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString(
                "FwResources", "ModifyBookObjectType", context));

        resultStrings.put("Merge.Template", "fw.ModifyBookObjectType");
        // The form posts back with this state, so the next request runs showBookObjectType.
        resultStrings.put("Next.State", "showBookObjectType");
        return true;
    }

    /**
     * showBookObjectType
     * 
     * This function shows the RBS Book's assigned and available object types:
     * 
     * Input Parameters: req.BookName - the parameter from previous screen
     * <br>
     * 
     * Output Parameters: resultStrings.GeneralMsg.MsgBody - The dialog body
     * resultStrings.GeneralMsg.MsgTitle - The dialog title
     * resultStrings.BookName_Value - The RBS Book display name
     * 
     */
    private boolean showBookObjectType() {
        BookInfo bookInfo = new BookInfo();

        String selectedContext = req.getParameter("BookName");
        // BookName arrives packed; only the first unpacked entry is used as the book's name in the
        // tree.
        selectedContext = eMFrameUtils.unpack(selectedContext, context)[0];

        try {
            ObjectEntry bookOE = namespace.getObjectEntry(treeOE, selectedContext);
            bookDisplayName = RBSUtil.getLocalizedDisplayName(context, bookOE);

            String objectType = bookOE.getObjectType().getName();
            // Only rbsBook2 entries can be modified; any other class ends here with an error
            // message and false.
            if (!objectType.equals("rbsBook2")) {
                resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                        "FwResources", "Error", context));
                resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                        "FwResources", "GetBookName.WrongClass", context));
                return false;
            }

            // Added before the object types are read, so the book stays in the history even if a
            // later step fails.
            context.addToHistory(bookOE);
            bookInfo.setContext(selectedContext);
            bookInfo.setContextOE(bookOE);

            RBSBook rbsBook = new RBSBook(bookOE);
            String assignedObjectTypes[] = rbsBook.getTargetObjectType();
            // When the book has no target types, BookInfo's assigned types are left unset and null
            // is passed on to the available-list step.
            if (assignedObjectTypes != null) {
                // A lone "*" target is rejected with a warning, and nothing is stored as BookInfo.
                if (assignedObjectTypes.length == 1
                        && assignedObjectTypes[0].equals("*")) {
                    resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                            "FwResources", "Warning", context));
                    resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                            "FwResources", "Book.CannotModifyTypes", context));
                    return false;
                }

                bookInfo.setAssignedObjectTypes(assignedObjectTypes);
            }
            // The current pages are stored as assigned, and the available pages below are looked
            // up by the assigned object types.
            String assignedPages[] = rbsBook.getPageMemebership();
            bookInfo.setAssignedPages(assignedPages);

            String availableObjectTypes[] = RBSUtil.readObjectClassTypes(treeOE, context);

            availableObjectTypes = RBSUtil.removeAssignedFromAvailable(availableObjectTypes, assignedObjectTypes);
            bookInfo.setAvailableObjectTypes(availableObjectTypes);

            String availablePages[] = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());
            availablePages = RBSUtil.removeAssignedFromAvailable(availablePages, assignedPages);
            bookInfo.setAvailablePages(availablePages);
        } catch (Exception e) {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        RBSUtil.putAvailableObjectTypes(bookInfo, resultStrings);
        RBSUtil.putAssignedObjectTypes(bookInfo, resultStrings);
        resultStrings.put("BookName_Value", bookDisplayName);
        // Kept as an auth attribute so showBookPageList and saveBookPageList can read the same
        // BookInfo back.
        context.setAuthAttribute("BookInfo", bookInfo);

        return true;
    }

    private boolean showBookPageList() {
        String assignedPages[];
        String availablePages[];

        String assignedObjectTypes = req.getParameter("AssignedObjectTypesString");
        // At least one object type must be assigned: a missing or empty string stops here with an
        // error message and false.
        if ((assignedObjectTypes == null) || assignedObjectTypes.length() == 0) {
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                    "FwResources", "CreateBook.ObjectTypeErrorTitle", context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                    "FwResources", "BookObjectType.NoAssignedTypes", context));
            return false;
        }

        SchemaDefinition schemaDef = null;
        BookInfo bookInfo = (BookInfo) context.getAuthAttribute("BookInfo");

        // Only when the object-type form changed are the assigned types re-read from the request
        // and the page lists rebuilt; otherwise the lists stored by showBookObjectType are shown
        // as they are.
        String formChanged = req.getParameter("BookObjectTypeFormChanged");
        if (formChanged.equals("true") == true) {
            RBSUtil.getAssignedObjectTypes(bookInfo, req);

            try {
                // The schema is needed below to check whether each page's protected attributes
                // exist.
                schemaDef = namespace.getSchemaDefinition(treeOE);
                availablePages = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());

            } catch (Exception e) {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }

            // Assigned pages are checked against the full available list for the newly chosen
            // types, before that list is filtered by schema.
            assignedPages = RBSUtil.removePagesThatDontExist(availablePages, bookInfo.getAssignedPages());

            if (availablePages != null) {
                // discard pages whose rights refer to attributes not defined in the schema
                Vector availablePagesV = new Vector();
                for (int i = 0; i < availablePages.length; i++) {
                    boolean add = true;
                    // Rights are fetched one page at a time so that each page can be kept or
                    // dropped on its own.
                    RBSRights[] rights = FwUtils.getPagesRights(new String[] {
                        availablePages[i]
                    }, treeOE);
                    if (rights != null) {
                        for (int j = 0; j < rights.length; j++) {
                            // The three bracketed names are skipped; any other protected attribute
                            // the schema does not define drops the whole page. For example, rights
                            // on "[Entry Rights]" and on a defined attribute keep the page, while
                            // one undefined attribute drops it at that right and stops the inner
                            // loop.
                            if ((rights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") == false)
                                    && (rights[j].getProtectedAttrName().equalsIgnoreCase(
                                            "[All Attributes Rights]") == false)
                                    && (rights[j].getProtectedAttrName().equalsIgnoreCase(
                                            "[No Self Rights Assignment]") == false)
                                    && (schemaDef.isAttributeDefined(rights[j].getProtectedAttrName()) == false)) {
                                D.log("--  Discarding page: " + availablePages[i] + " attribute undefined: "
                                        + rights[j].getProtectedAttrName());
                                add = false;
                                break;
                            }
                        }
                    }

                    if (add == true)
                        availablePagesV.addElement(availablePages[i]);
                }

                if (availablePagesV.size() > 0) {
                    availablePages = (String[]) availablePagesV.toArray(new String[availablePagesV.size()]);
                }
            }
            // The filtered available pages, minus the ones still assigned, and the assigned pages
            // both go back into BookInfo.
            availablePages = RBSUtil.removeAssignedFromAvailable(availablePages, assignedPages);
            bookInfo.setAvailablePages(availablePages);
            bookInfo.setAssignedPages(assignedPages);
        }
        RBSUtil.putAvailablePages(bookInfo, resultStrings, context);
        RBSUtil.putAssignedPages(bookInfo, resultStrings, context);
        resultStrings.put("BookName_Value", bookDisplayName);
        context.setAuthAttribute("BookInfo", bookInfo);
        // Stored so saveBookPageList writes the book when only the object-type form changed and
        // the page form did not.
        context.setAuthAttribute("BookObjectTypeFormChanged", formChanged);

        return true;
    }

    private boolean saveBookPageList() {
        // Set first so they are in resultStrings on success, on the no-update path and on failure
        // alike.
        resultStrings.put("TaskAfterGenConf", "fw.HomePage");
        resultStrings.put("MergeAfterGenConf", "fw.HomePage");

        BookInfo bookInfo = (BookInfo) context.getAuthAttribute("BookInfo");
        String bookObjectTypeFormChanged = (String) context
                .getAuthAttribute("BookObjectTypeFormChanged");
        String formChanged = req.getParameter("BookPageFormChanged");
        // The book is written if either form changed; if neither did, nothing is written and a
        // no-update message is shown instead.
        if ((formChanged.equals("true") == true) || (bookObjectTypeFormChanged.equals("true") == true)) {
            // The final page selection comes from this request and replaces the assigned pages
            // held in BookInfo.
            RBSUtil.getAssignedPages(bookInfo, req);
            RBSBook rbsBook = new RBSBook(bookInfo.getContextOE());
            try {
                rbsBook.setTargetObjectType(bookInfo.getAssignedObjectTypes());
                rbsBook.setPageMembership(bookInfo.getAssignedPages());
                // Rights are taken from the pages now assigned, so the book's rights follow its
                // new page list.
                RBSRights[] rights = FwUtils.getPagesRights(bookInfo.getAssignedPages(), treeOE);
                rbsBook.setRights(rights);
                String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
                // The book's current content membership is passed back together with the dynamic
                // group search type read from the context.
                rbsBook.setContentMembership(rbsBook.getContentMembership(), dynamicGroupSearchType);
                // The success message is set only after update returns; any exception from the set
                // calls or update is logged, shown as an error, and makes the step return false.
                rbsBook.update();
                resultStrings
                        .put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                                "FwResources", "ModifyBookPageList", context));
                resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                        "FwResources", "GetBookName.ADD_PAGE_RBSBOOK", context));
            } catch (Exception e) {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }
        } else {
            resultStrings
                    .put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                            "FwResources", "ModifyBookPageList", context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                    "FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", context));
        }
        return true;
    }

}
