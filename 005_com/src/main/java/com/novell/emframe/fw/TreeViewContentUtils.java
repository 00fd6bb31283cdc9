/*
 * Builds a filtered view of a container's children for a tree-view content page, reads it one
 * block at a time and renders it as XML. initialContainerRead clears the cached enumeration and
 * gets a new one through getObjectEntryEnumeration. It also gathers the container's create and
 * edit task menus and stores the container node, enumeration and block size as auth attributes on
 * the MContext. Later requests read that enumeration back and take blocks from it, forwards or
 * backwards by the stored direction. createXMLDoc turns the container, its menus, the block and a
 * breadcrumb trail into an XML string.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.PluginDocComparator;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class TreeViewContentUtils
{
    /**
     * Auth-attribute keys under which block-reading state is kept on the MContext between
     * requests: block size, child enumeration, container node, indexes, direction and last block
     * size.
     */
    public static final String TVC_DISPLAY_BLOCK_SIZE         = "TVC_DisplayBlockSize";
    public static final String TVC_OBJECT_ENTRTY_ENUMERATION  = "TVC_ObjectEntryEnumeration";
    public static final String TVC_CONTAINER_OBJECT_ENTRY_NODE= "TVC_ContainerObjectEntryNode";
    public static final String TVC_START_INDEX                = "TVC_StartIndex";
    public static final String TVC_END_INDEX                  = "TVC_EndIndex";
    public static final String TVC_DIRECTION                  = "TVC_Direction";
    public static final String TVC_LAST_BLOCK_READ_SIZE       = "TVC_LastBlockReadSize";

    /**
     * Auth-attribute keys for the user's filter settings. getObjectEntryEnumeration and
     * isFilterSet read them as strings, with "*" or an empty value meaning no filter.
     */
    public static final String TVC_NAME_FILTER_CACHE          = "TVC_NameFilterCache";
    public static final String TVC_TYPE_FILTER_CACHE          = "TVC_TypeFilterCache";
    public static final String TVC_ADVANCED_FILTER_CACHE      = "TVC_AdvancedFilterCache";
    public static final String TVC_SHOW_ALL_CONTAINERS_CACHE  = "TVC_ShowAllContainersCache";

    /**
     * Request-attribute names under which getObjectEntryEnumeration republishes the filter values
     * it used and the type list for the output page.
     */
    public static final String TVC_NAMEFILTER_PARAM               = "TVC_NameFilter";
    public static final String TVC_FILTERTYPELIST_PARAM           = "TVC_FilterTypeList";
    public static final String TVC_SELECTEDTYPE_PARAM             = "TVC_SelectedType";
    public static final String TVC_ADVFILTER_PARAM                = "TVC_AdvFilterXML";
    public static final String TVC_SHOW_ALL_CONTAINERS_PARAM      = "TVC_ShowAllContainers";

    /**
     * Rows per block used when neither a cached block size nor the "TVC.ResultsPerPage" preference
     * supplies one.
     */
    private static final int   DEFAULT_BLOCK_SIZE             = 100;

    /**
     * Prepares a container for browsing. It must run before createXMLDoc or the block readers,
     * because they rely on the auth attributes stored at the end. Removing the cached enumeration
     * first forces getObjectEntryEnumeration to build a fresh one with the current filters instead
     * of returning the old one.
     */
    public static void initialContainerRead(MContext context, ObjectEntry containerOE) throws Exception
    {
        // Clean up
        context.removeAuthAttribute(TVC_OBJECT_ENTRTY_ENUMERATION);

        // Block size (from User preferences)
        Long displayBlockSize = getDisplayBlockSize(context);

        ObjectEntryEnumeration oeeChildren = getObjectEntryEnumeration(containerOE, context);

        // Move to last + 1 element
        String direction = getDirection(context);
        // In ascending mode the list is read backwards with previous(), so the cursor is parked at
        // the end. The cast requires the namespace to have returned a
        // BrowserObjectEntryEnumeration; any other type fails here with ClassCastException.
        if (direction.equals("ascending"))
        {
            ((BrowserObjectEntryEnumeration)oeeChildren).moveLast();
            // Stepping once past the position set by moveLast leaves the cursor at last + 1, so
            // the first previous() call in getNextAscendingObjectEntryNodeList can return the last
            // entry.
            oeeChildren.next();
        }

        // Load container node attributes
        ContainerObjectEntryNode containerOEN =
                new ContainerObjectEntryNode(containerOE, context);

        // Get the tasks available for the selected container
        ArrayList menuList = getTasksForObjects(new String[] {containerOEN.getDN()}, context);
        // Only tasks whose menu type is "create" or "edit" are attached to the container node.
        // Tasks with any other menu type, or none, are dropped here.
        if(menuList != null && menuList.size() > 0)
        {
            // Set up the popup menus
            for (int i = 0; i < menuList.size(); i++)
            {
                TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem)menuList.get(i);
                String menuType = menuItem.getMenuType();
                if (menuType != null)
                {
                    if(menuType.equals("create"))
                    {
                        containerOEN.addCreateMenuItem(menuItem);
                    }
                    else if (menuType.equals("edit"))
                    {
                        containerOEN.addEditMenuItem(menuItem);
                    }
                }
            }
        }

        // Save state
        context.setAuthAttribute(TVC_CONTAINER_OBJECT_ENTRY_NODE, containerOEN);
        // These stores happen only after every step above has succeeded. If any step throws, the
        // enumeration key stays removed, and the next getObjectEntryEnumeration call builds a new
        // enumeration.
        context.setAuthAttribute(TVC_OBJECT_ENTRTY_ENUMERATION, oeeChildren);
        // The block size cached here is what getDisplayBlockSize returns on later requests. A
        // changed preference therefore takes effect only at the next initial read.
        context.setAuthAttribute(TVC_DISPLAY_BLOCK_SIZE, displayBlockSize);
    }

    /**
     * Reads up to blockSize entries forward with next() and wraps each in an ObjectEntryNode. It
     * stops early when the enumeration has no more elements or returns null. A null enumeration
     * gives an empty list. Used for forward reading in descending mode, and after the cursor has
     * been moved back when going to an earlier block.
     */
    public static ArrayList getNextDescendingObjectEntryNodeList(
        ObjectEntryEnumeration oeEnum,
        MContext context,
        int blockSize)
    {

        // A negative blockSize makes the ArrayList constructor throw IllegalArgumentException;
        // zero returns an empty list without reading anything.
        ArrayList oenList = new ArrayList(blockSize);
        if (oeEnum!=null)
        {
            int index = 0;
            while (
                oeEnum.hasMoreElements() &&
                index<blockSize)
            {
                index ++;
                ObjectEntry oe = oeEnum.next();

                // A null entry ends the block, and the entries already read are kept.
                if (oe==null)
                {
                    return oenList;
                }

                ObjectEntryNode oeNode = new ObjectEntryNode(oe, context);
                oenList.add(oeNode);
            }
        }

        return oenList;
    }

    /**
     * Moves the cursor back over the block just shown plus the block before it, then reads one
     * block forward. Example with blockSize 100, after entries 1-100 and then 101-150 were read
     * (lastReadBlockSize 50): 150 previous() calls bring the cursor back before entry 1, and the
     * forward read yields 1-100 again. Any enumeration other than a BrowserObjectEntryEnumeration
     * gives an empty list, since only that type can move backwards.
     */
    public static ArrayList getPreviousDescendingObjectEntryNodeList(
        ObjectEntryEnumeration oeEnum,
        MContext context,
        int blockSize, int lastReadBlockSize)
        throws SnapinException
    {
        ArrayList oenList = new ArrayList();
        // Get Previous Block Of Data.
        if (oeEnum instanceof BrowserObjectEntryEnumeration)
        {
            // Move the enumeration cursor to get the required list.
            int index = 0;
            // Reaching the start early, through a null entry or NoSuchElementException, just ends
            // the rewind. The following read then begins at the first entry.
            try
            {
                while (index < (blockSize + lastReadBlockSize))
                {
                    index ++;
                    ObjectEntry oe = ((BrowserObjectEntryEnumeration)oeEnum).previous();

                    if (oe==null)
                    {
                        break;
                    }
                }
            }
            catch(NoSuchElementException e)
            {}

            // Get 'previous' block of data
            oenList = getNextDescendingObjectEntryNodeList(oeEnum, context, blockSize);
        }

        return oenList;
    }
     /**
      * Returns the cached child enumeration when there is one. Otherwise it builds a
      * ResultModifier from the cached filter settings and asks the container's namespace for the
      * children. A newly built enumeration is not cached here; initialContainerRead stores it.
      */
     public static ObjectEntryEnumeration getObjectEntryEnumeration(ObjectEntry containerOE, MContext context) throws SPIException
     {
        ObjectEntryEnumeration oeeChildren = (ObjectEntryEnumeration)context.getAuthAttribute(TVC_OBJECT_ENTRTY_ENUMERATION);
         if (oeeChildren==null)
         {
            HttpServletRequest req = context.getRequest();
            String nameFilter = (String)context.getAuthAttribute(TVC_NAME_FILTER_CACHE);
            // Only a missing name filter becomes "*". An empty string is kept, and it does not
            // match the no-filter test below, so it takes one of the filtering branches.
            if ((nameFilter == null))
                nameFilter = new String("*");
            req.setAttribute(TVC_NAMEFILTER_PARAM, nameFilter);
            String typeFilter = (String)context.getAuthAttribute(TVC_TYPE_FILTER_CACHE);
            // Unlike the name filter, an empty type filter also falls back to "*".
            if ((typeFilter == null) || (typeFilter.length() == 0))
                typeFilter = new String("*");
            req.setAttribute(TVC_SELECTEDTYPE_PARAM, typeFilter);
            String[] typeFilterArr = {typeFilter} ;
            // For the advanced-filter builder, a wildcard type is passed as null rather than "*".
            String typeOrNull = (typeFilter.equals("*"))? null : typeFilter;

            String advFiltXML = (String)context.getAuthAttribute(TVC_ADVANCED_FILTER_CACHE);
            if (advFiltXML == null)
                advFiltXML = "";
            req.setAttribute(TVC_ADVFILTER_PARAM, advFiltXML);

            String showAllContainers = (String)context.getAuthAttribute(TVC_SHOW_ALL_CONTAINERS_CACHE);
            // Any value other than exactly "true" counts as "false".
            if ((showAllContainers == null) || !(showAllContainers.equals("true")))
                showAllContainers = "false";
            req.setAttribute(TVC_SHOW_ALL_CONTAINERS_PARAM , showAllContainers);

            ResultModifier rm = null;
            // This no-filter test comes first, so the show-all-containers setting has no effect
            // when nothing is filtered. Example: name "*", type "User" and show-all "true" skips
            // this branch and takes the next one; name "*", type "*", no XML and show-all "true"
            // still lands here.
            if (nameFilter.equals("*") && typeFilter.equals("*") && (advFiltXML.length() == 0))
            {
                rm = new ResultModifier ("TreeViewFilter1",
                                        3,
                                        0,
                                        new ResultModifierFilterEntry ("*", null),
                                        false,
                                        true);
            }
            else if (showAllContainers.equals("true"))
            {
                // When filtering with show-all-containers on, a second filter entry is added for
                // any name among the selectable container types. This happens both with and
                // without advanced XML.
                String[] allConts = context.getDirUtils().getSelectableContainerTypes();
                ResultModifierFilterEntry allContsRMFE = new ResultModifierFilterEntry ("*", allConts);

                if (advFiltXML.length() > 0)
                {
                    rm = new FilterResultModifier ("TreeViewFilter5",
                                        3,
                                        null,
                                        false);

                    ((FwDirUtils)context.getDirUtils()).addASXMLFilterInfoToRM((FilterResultModifier)rm, typeOrNull, advFiltXML, context);
                    rm.addFilter(allContsRMFE);
                }
                else
                {
                    rm = new ResultModifier ("TreeViewFilter4",
                                            3,
                                            0,
                                            new ResultModifierFilterEntry (nameFilter, typeFilterArr),
                                            false,
                                            true);
                    rm.addFilter(allContsRMFE);
                }
            }
            else if (advFiltXML.length() > 0)    // Advanced Filter.
            {
                    // Advanced filter without show-all-containers: the XML criteria plus a
                    // name-only entry with no type list. setSimpleAndOpAdvanced(true) is applied
                    // only in this branch.
                    rm = new FilterResultModifier ("TreeViewFilter3",
                                        3,
                                        null,
                                        false);

                    ((FwDirUtils)context.getDirUtils()).addASXMLFilterInfoToRM((FilterResultModifier)rm, typeOrNull, advFiltXML, context);

                    rm.addFilter(new ResultModifierFilterEntry (nameFilter, null));
                    rm.setSimpleAndOpAdvanced(true);
            } else    // Simple Filter.
            {
                // Simple filter: a single entry holding the name pattern and the one selected
                // type.
                rm = new ResultModifier ("TreeViewFilter2",
                                        3,
                                        0,
                                        new ResultModifierFilterEntry (nameFilter, typeFilterArr),
                                        false,
                                        true);
            }

            // Set result modifyer to include Auxillary classes.
            if (((FwDirUtils)context.getDirUtils()).isAuxClass(typeFilter))
                rm.setIncludeAuxClasses(true);

            // The type list is republished each time the enumeration is rebuilt, sorted by
            // getTypeList.
            ArrayList typeList = getTypeList(context);
            req.setAttribute(TVC_FILTERTYPELIST_PARAM, typeList);

            // Allow file system browsing below a Volume.
            if (containerOE.getObjectType().getName().equals("Volume"))
                rm.setAllowFileSystemBrowse(1);

            // Allow file system browsing below an NCP Server.
            if (containerOE.getObjectType().getName().equals("NCP Server"))
                rm.setAllowFileSystemBrowse(2);

            // Load block of children objects
            try
            {
                AdminNamespace ns = containerOE.getAdminNamespace();
                oeeChildren = ns.getChildren(containerOE, rm);
            }
            catch(SPIException spi)
            {
                // Error -251 on an NCP Server is not reported as an error.
                String objectType = containerOE.getObjectType().getName();
                // Only error code -251 on an NCP Server container is absorbed, as an empty child
                // enumeration. Every other SPIException propagates to the caller.
                if (objectType.equals("NCP Server") &&
                    (spi instanceof UniqueSPIException) &&
                    (((UniqueSPIException)spi).getErrorCode() == -251))
                {
                    // Return an empty sub-tree
                    oeeChildren = new DefaultObjectEntryEnumeration();
                }
                else
                {
                    throw (spi);
                }
            }
         }
         return oeeChildren;
     }

     /**
      * Copies the directory's class names into a list and re-sorts them with CollatorComparator.
      * The resulting order follows the default locale's collation, whatever order getSortedClasses
      * returned.
      */
     private static ArrayList getTypeList(MContext context)
     {
         ArrayList typeList = new ArrayList();
         String[] types  = context.getDirUtils().getSortedClasses();
         for (int i = 0; i < types.length; i++)
             typeList.add(types[i]);
         Collections.sort(typeList, new CollatorComparator());
         return typeList;
     }

    /**
     * Orders objects by the default-locale Collator applied to their toString() values. A null
     * element makes compare throw NullPointerException.
     */
    private static class CollatorComparator implements Comparator
    {
        Collator collator;

        CollatorComparator()
        {
            collator = Collator.getInstance();
        }

        public int compare(Object o1, Object o2)
        {
            // Keys are built fresh on every comparison; comparing two collation keys gives the
            // same result as collator.compare on the two strings.
            CollationKey key1 = collator.getCollationKey(o1.toString());
            CollationKey key2 = collator.getCollationKey(o2.toString());
        return key1.compareTo(key2);
        }
    }

    /**
     * Reports an exception both as a page message through eMFrameUtils and as an XML error
     * document in the request attribute "TVC_xmlDocString". For a UniqueSPIException, the title is
     * the localized directory-error message formatted with the decimal error code. In that case
     * error-link is the text from FwUtils.getUniqueSPIMessage plus ".htm".
     */
    public static void setExceptionMessage(Exception exc, MContext context)
    {
        D.log(exc);
        String strException = eMFrameUtils.getExceptionMessage(exc, context);
        String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", context.getLocale());
        eMFrameUtils.setMessage("error", strTitle, strException, context);

        String title = null;
        String errorLink = null;
        // If pop up info for that error exists, then error message is a link to the correct html file.
        if (exc instanceof com.novell.admin.common.exceptions.UniqueSPIException)
        {
            int iErrCode                 = ((UniqueSPIException)exc).getErrorCode();
            String sErrCode              = String.valueOf(iErrCode);
            String[] sArgs               = {sErrCode} ;
            String sHexErrCode           = FwUtils.getUniqueSPIMessage((UniqueSPIException)exc);

            title = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.NDSError", context);
            title = eMFrameUtils.formatMessage( title, sArgs );
            errorLink = new StringBuffer().append(sHexErrCode).append(".htm").toString();
        }
        else
        {
            // An empty title is still written, so the root always carries both error-title and
            // error-message, and error-link only for a UniqueSPIException.
            title = "";
        }

        Element root = new Element("object-entry-table");
        root.setAttribute("error-title",   title);
        root.setAttribute("error-message", strException);
        if (errorLink  != null)     // If pop up info exists, then error message is a hyper link.
        {
            root.setAttribute("error-link",    errorLink);
        }

        Document doc = new Document();
        doc.setRootElement(root);

        // Generate XML representing the content
        XMLOutputter xmlOutputter = new XMLOutputter();
        String docString = xmlOutputter.outputString(doc);

        // Publish the data to the output page
        context.getRequest().setAttribute("TVC_xmlDocString", docString);
    }

    /**
     * Renders one block as an XML string rooted at object-entry-table. It holds count and index
     * attributes, the container record, create and edit menu elements, one record per entry in
     * oenList, a name-space element and the breadcrumb trail. iterator-enabled is "true" only when
     * the cached enumeration is a BrowserObjectEntryEnumeration.
     */
    public static String createXMLDoc(MContext context,
        ContainerObjectEntryNode containerOEN,
        ArrayList oenList,
        String direction, int startIndex, int endIndex )
    {
        String iteratorEnabled = "false";
        ObjectEntryEnumeration oeeChildren = (ObjectEntryEnumeration)context.getAuthAttribute(TVC_OBJECT_ENTRTY_ENUMERATION);
        if (oeeChildren!=null &&
            oeeChildren instanceof BrowserObjectEntryEnumeration)
        {
            iteratorEnabled = "true";
        }

        Long blockSize = getDisplayBlockSize(context);

        Element root = new Element("object-entry-table");

        /// get the subordinate count
        int totalCount = -1;


        // With any filter set, the container's subordinate count is not used, and the total starts
        // out unknown (-1).
        if (!isFilterSet(context))
        {
             totalCount = containerOEN.getObjectEntry().getSubordinateCount();
        }

        // An unknown total is resolved only when the block came back short. With blockSize 100,
        // endIndex 37 makes the total 37, while endIndex 100 leaves it at -1.
        if (totalCount==-1)
        {
            if (endIndex<blockSize.intValue())
            {
                totalCount=endIndex;
            }
        }
        else if (
            totalCount==0 &&
            containerOEN.getObjectTypeName().equals(
                "Volume"))
        {
            // A Volume reporting zero subordinates is treated like an unknown count: a short block
            // gives endIndex as the total, and a full block gives -1.
            if (endIndex<blockSize.intValue())
            {
                totalCount=endIndex;
            }
            else
            {
                totalCount=-1;
            }
        }

        // -1 in total-count stands for an unknown total. The indexes are echoed exactly as the
        // caller passed them.
        root.setAttribute("total-count", new Long(totalCount).toString());
        root.setAttribute("start-index", new Long(startIndex).toString());
        root.setAttribute("end-index", new Long(endIndex).toString());
        root.setAttribute("display-block-size", blockSize.toString());
        root.setAttribute("direction", direction);
        root.setAttribute("iterator-enabled", iteratorEnabled);

        String fsFlag = containerOEN.getObjectType().isFileSystem() ? "true" : "false";
        root.setAttribute("is-file-system", fsFlag);

        // Add container info
        root.addContent(containerOEN.getRecordElement(context));

        // Create menu
        Element[] createMenuElement = containerOEN.getCreateMenuItemElement();
        // Either menu array may be null, in which case no elements of that kind are written.
        if(createMenuElement != null)
        {
            for (int i = 0; i < createMenuElement.length; i++)
            {
                root.addContent(createMenuElement[i]);
            }
        }

        // Edit menu
        Element[] editMenuElement = containerOEN.getEditMenuItemElement();
        if(editMenuElement != null)
        {
            for(int i = 0; i < editMenuElement.length; i++)
            {
                root.addContent(editMenuElement[i]);
            }
        }

        // Entry records are written in list order. In ascending mode the block readers produce
        // them last-first, so they appear in that order.
        if (oenList!=null)
        {
            for (int index=0; index<oenList.size(); index++)
            {
                ObjectEntryNode recordEntry =
                    (ObjectEntryNode)oenList.get(index);
                root.addContent(recordEntry.getRecordElement());
            }
        }

        ArrayList breadCrumbElements = new ArrayList();
        Element nsElement = new Element("name-space");
        ObjectEntry parentOE = containerOEN.getObjectEntry().getParent();
        ObjectEntry currentOE = containerOEN.getObjectEntry();
        // The namespace type is decided from the parent's type, not the container's own. A
        // container whose parent is a File, Directory, Netware Volume, Volume or NCP Server gets
        // "filesystem". An object without a parent gets "eDirectory" and only its own breadcrumb.
        if (parentOE != null)
        {
            String objectType = parentOE.getObjectType().getName();
            if (objectType.equals("File") ||
                objectType.equals("Directory") ||
                objectType.equals("Netware Volume") ||
                objectType.equals("Volume") ||
                objectType.equals("NCP Server"))

            {
                nsElement.setAttribute("ns-type", "filesystem");
                // Add ns element containing type
                root.addContent(nsElement);

                // Each crumb is inserted at index 0, so the list runs from the top ancestor down
                // to the container. Example: Directory D inside Volume V adds D, then inserts V
                // before it and stops, giving V, D. The walk ends after adding the first Volume or
                // NCP Server, so nothing above it is shown.
                while (currentOE != null)
                {
                    // create an instance of object node for each object in the breadcrumb trail.
                    ObjectEntryNode oen = new ObjectEntryNode(currentOE, context);
                    breadCrumbElements.add(0, oen.getBreadCrumbElement());
                    objectType = currentOE.getObjectType().getName();

                    // Break out the parent loop when one reaches a Volume for ns types.
                    if (objectType.equals("Volume") ||
                        objectType.equals("NCP Server"))
                        break;

                    currentOE = currentOE.getParent();
                }
            }
            else
            {
                nsElement.setAttribute("ns-type", "eDirectory");
                // Add ns element containing type
                root.addContent(nsElement);

                // The eDirectory trail walks up to the object with no parent, giving the full path
                // from the top down.
                while (currentOE != null)
                {
                    // create an instance of object node for each object in the breadcrumb trail.
                    ObjectEntryNode oen = new ObjectEntryNode(currentOE, context);
                    breadCrumbElements.add(0, oen.getBreadCrumbElement());

                    currentOE = currentOE.getParent();
                }
            }

            for (int i = 0; i < breadCrumbElements.size(); i++)
            {
                root.addContent((Element)breadCrumbElements.get(i));
            }
        }
        else
        {
            nsElement.setAttribute("ns-type", "eDirectory");
            // Add ns element containing type
            root.addContent(nsElement);
            // just add current object's node to the root.
            root.addContent(containerOEN.getBreadCrumbElement());
        }

        Document doc = new Document();
        doc.setRootElement(root);

        //now convert the xml document to string.
        XMLOutputter xmlOutputter = new XMLOutputter();
        return xmlOutputter.outputString(doc);
    }

    /**
     * Sets the XML content type with UTF-8 and the no-cache headers before calling getWriter. The
     * servlet API fixes the writer's character encoding from the content type at the moment the
     * writer is obtained.
     */
    public static PrintWriter getPrintWriterFormResponse(MContext context, HttpServletResponse res)
        throws IOException
    {
        // Set main XML response
        res.setContentType("text/xml;charset=utf-8");

        res.setHeader("Cache-Control", "no-cache");
        res.setHeader("Pragma", "no-cache");
        PrintWriter out = res.getWriter();
        return out;
    }

    /**
     * Resolves the block size in this order: the value cached by initialContainerRead, then the
     * "TVC.ResultsPerPage" user preference, then 100. The result is not cached here. A preference
     * that is not a decimal number makes the Long constructor throw NumberFormatException.
     */
    public static Long getDisplayBlockSize(MContext context)
    {
        Long displayBlockSize = null;

        // Block size (from User preferences)
        displayBlockSize = (Long)context.getAuthAttribute(TVC_DISPLAY_BLOCK_SIZE);
        if (displayBlockSize==null)
        {
            String blockSizeStr = context.getPersistentData(
                "OVPrefs",
                "TVC.ResultsPerPage");
        if ((blockSizeStr != null) && (blockSizeStr.length() > 0))
        {
            displayBlockSize = new Long(blockSizeStr);
        }
        else
            {
                displayBlockSize = new Long(DEFAULT_BLOCK_SIZE);
            }
        }

        return displayBlockSize;
    }

    /**
     * "descending" is the default and means forward reading with next(). "ascending" means reading
     * backwards from the end with previous().
     */
    public static String getDirection(MContext context)
    {
        String direction = (String)context.getAuthAttribute(TVC_DIRECTION);
        if (direction ==null)
        {
            direction = "descending";
        }

        return direction;
    }

    /**
     * Toggles and stores the direction; any stored value other than "descending" becomes
     * "descending". The end-of-list cursor placement that ascending reading needs is done only in
     * initialContainerRead.
     */
    public static String changeDirection(MContext context)
    {
        String direction = getDirection(context);
        direction = (direction.equals("descending")) ? "ascending" : "descending";
        context.setAuthAttribute(TVC_DIRECTION, direction);

        return direction;
    }

    /**
     * Ascending counterpart of getNextDescendingObjectEntryNodeList: reads up to blockSize entries
     * backwards with previous(), so they come out last-first. It stops at a null entry, or when
     * NoSuchElementException marks the start, and returns what was gathered. An enumeration that
     * is not a BrowserObjectEntryEnumeration yields an empty list.
     */
    public static ArrayList getNextAscendingObjectEntryNodeList(
        ObjectEntryEnumeration oeEnum,
        MContext context,
        int blockSize)
        throws SnapinException
    {
        ArrayList oenList = new ArrayList(blockSize);
        if (oeEnum instanceof BrowserObjectEntryEnumeration)
        {
            int index = 0;
            try
            {
                while (
                    index<blockSize)
                {
                    index ++;
                    ObjectEntry oe = ((BrowserObjectEntryEnumeration)oeEnum).previous();

                    if (oe==null)
                    {
                        return oenList;
                    }

                    ObjectEntryNode oeNode = new ObjectEntryNode(oe, context);
                    oenList.add(oeNode);
                }
            }
            catch(NoSuchElementException e1)
            {}
        }
        return oenList;
    }

    /**
     * Moves the cursor forward over the shown block and the one after it, then reads one block
     * backwards. Example with 500 entries and blockSize 100, after reading 500-401 and then
     * 400-351 (lastReadBlockSize 50): 150 next() calls put the cursor past 500, and the backward
     * read yields 500-401 again. A null enumeration skips the moves and yields an empty list.
     */
    public static ArrayList getPreviousAscendingObjectEntryNodeList(
        ObjectEntryEnumeration oeEnum,
        MContext context,
        int blockSize, int lastReadBlockSize)
        throws SnapinException
    {
        // Move the enumeration cursor to get the required list.
        if (oeEnum!=null)
        {
            int index = 0;
            while (index < (blockSize + lastReadBlockSize))
            {
                index ++;
                ObjectEntry oe = oeEnum.next();

                if (oe==null)
                {
                    break;
                }
            }
        }
        //get Previous Block Of Data.
        ArrayList oenList = getNextAscendingObjectEntryNodeList(oeEnum, context, blockSize);

        return oenList;
    }
    /**
     * Returns what is cached under the name-filter key, cast to ResultModifierFilterEntry. When
     * nothing is cached, it returns a wildcard name entry with no type list.
     */
    public static ResultModifierFilterEntry getNameTypeFilter (MContext context)
    {
        ResultModifierFilterEntry nameTypeFilter = (ResultModifierFilterEntry)context.getAuthAttribute(TVC_NAME_FILTER_CACHE);
        if (nameTypeFilter == null)
            nameTypeFilter = new ResultModifierFilterEntry ("*", null);
        return nameTypeFilter;
    }
    /**
     * Returns what is cached under the advanced-filter key, cast to ResultModifier, or null when
     * nothing is cached.
     */
    public static ResultModifier getAdvancedFilter (MContext context)
    {
        ResultModifier rm = (ResultModifier)context.getAuthAttribute(TVC_ADVANCED_FILTER_CACHE);
        return rm;
    }

    /**
     * Builds a menu-item-list XML string: the container's record followed by one menu element per
     * TreeViewContentMenuItem. A null list gives just the container record.
     */
    public static String createMenuXMLDoc(MContext context, ArrayList menuItemList, ContainerObjectEntryNode containerOEN)
    {
        Element root = new Element("menu-item-list");

        // Add container info
        root.addContent(containerOEN.getRecordElement(context));

        if(menuItemList != null)
        {
            for (int index = 0; index < menuItemList.size(); index++)
            {
                TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem) menuItemList.get(index);
                root.addContent(menuItem.getMenuElement());
            }
        }

        Document doc = new Document();
        doc.setRootElement(root);

        //now convert the xml document to string.
        XMLOutputter xmlOutputter = new XMLOutputter();
        return xmlOutputter.outputString(doc);

    }

    /**
     * Turns the task documents that FwUtils finds for the given object names into menu items, in
     * PluginDocComparator order. Each item gets the task's id and display name. The menu type is
     * set only when the document has a menu-type child, since JDOM's getChildTextTrim returns null
     * for a missing child. No tasks gives an empty list.
     */
    public static ArrayList getTasksForObjects(String objectNames[], MContext context) throws Exception
    {
        ArrayList menuItems = new ArrayList();
        ArrayList                   taskDocs;
        taskDocs = FwUtils.getOVTasksForObjects(objectNames, context);
        if (taskDocs != null && taskDocs.size() > 0)
        {

            Collections.sort(taskDocs, new PluginDocComparator(context));

            String displayName;
            Document    taskDoc;
            for (int i = 0; i < taskDocs.size(); i++)
            {
                taskDoc = (Document) taskDocs.get(i);
                displayName = eMFrameUtils.getDisplayName(taskDoc, context);          // get the display name of the task
                String taskID = taskDoc.getRootElement().getChildTextTrim("id");      // get the ID of the task
                String menuType = taskDoc.getRootElement().getChildTextTrim("menu-type");
                TreeViewContentMenuItem menuItem = new TreeViewContentMenuItem(taskID, displayName);
                if(menuType != null)
                {
                    menuItem.setMenuType(menuType);
                }
                menuItems.add(menuItem);

            }
        }
        return menuItems;
    }

    /**
     * True when the name, type or advanced filter is active; "*" and empty values count as unset,
     * and show-all-containers is ignored. createXMLDoc uses this to decide whether to read the
     * container's subordinate count.
     */
    public static boolean isFilterSet(MContext context)
    {
        String nameFilter = (String)context.getAuthAttribute(TVC_NAME_FILTER_CACHE);
        if((nameFilter != null) && (nameFilter.length() > 0) && !(nameFilter.equals("*")))
            return true;
        String typeFilter = (String)context.getAuthAttribute(TVC_TYPE_FILTER_CACHE);
        if((typeFilter != null) && (typeFilter.length() > 0) && !(typeFilter.equals("*")))
            return true;

        String advFiltXML = (String)context.getAuthAttribute(TVC_ADVANCED_FILTER_CACHE);
        if((advFiltXML != null) && (advFiltXML.length() > 0))
            return true;

        return false;
    }
    /**
     * Inserts the container (level 1) and then its parent (level 2) at the front of oenList. The
     * list ends as parent, container, then the existing entries. Without a parent only the
     * container is added, and the list must accept insertions.
     */
    public static void addCurrentAndParentNode(ContainerObjectEntryNode containerOEN, ArrayList oenList, MContext context)
    {
        ObjectEntry containerOE = containerOEN.getObjectEntry();
        // Add the current container object to the top of the list.
            ObjectEntryNode oenCurrent = new ObjectEntryNode(containerOE, context);
            oenCurrent.setLevel(1);
            oenList.add(0, oenCurrent);
            // If the container object has a parent, add it.
            if(containerOE.getParent() != null)
            {
                ObjectEntryNode oenParent = new ObjectEntryNode(containerOE.getParent(), context);
                oenParent.setLevel(2);
                oenList.add(0, oenParent);
            }

    }




}
