/*
 * Lists, adds, edits and deletes the volume space restriction values of the directory object
 * behind a property book page, keeping all changes on the page's cached NSObject. The cache method
 * reads the request's operation parameter and sends it to the add, delete or edit method, each of
 * which reads the "Volume Space Restrictions" attribute and changes its value components. The show
 * method turns those same components into a sorted table for the page, using the nested Sorter and
 * the sortDirection and sortColumn request parameters. The add method also builds each new value's
 * path from the volume's host server and host resource attributes.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.LinkTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class TemplateVolumeSpaceRestrictions extends DirPropertyBookPage {

	public void show(PropertyPageContext context) throws PageException {
		TableCell[][] tableData = null;
		ArrayList arrayList = new ArrayList();
		HttpServletRequest req = context.getRequest();
		NSObject nsObj = getDirPropertyBook().getNSObject();
		// A missing sort parameter gets a default that is also set as a request attribute, so the
		// page can still see which sort was used; a parameter the request already carries is left
		// as is.
		String sortDirection = req.getParameter("sortDirection");
		if (sortDirection == null) {
			sortDirection = "Descending";
			req.setAttribute("sortDirection", sortDirection);
		}
		String sortColumn = req.getParameter("sortColumn");
		if (sortColumn == null) {
			sortColumn = "1";
			req.setAttribute("sortColumn", sortColumn);
		}
		
		// A missing attribute is not an error; the list stays empty and the page gets a zero-row
		// table.
		ObjectAttribute vsrAttr = nsObj.getAttribute("Volume Space Restrictions");
		if(vsrAttr != null) {
			Enumeration valueSet = vsrAttr.getValueComponents();
			while (valueSet.hasMoreElements()) {
				ValueList vl = (ValueList) valueSet.nextElement();
				PathFacade pathFacade = (PathFacade)vl.createFacade();
				arrayList.add(pathFacade);
			}
		}
		
		// A single entry needs no sorting, so the Sorter and its Collator are only built for two
		// or more rows.
		if (arrayList.size() > 1) {
			Sorter sorter = new Sorter(context, sortDirection, sortColumn);
			Collections.sort(arrayList, sorter);
		}
		
		if (arrayList.size() > 0) {
			tableData = new TableCell[arrayList.size()][];
			for (int i = 0; i < arrayList.size(); i++) {
				PathFacade pathFacade = (PathFacade) arrayList.get(i);
				String volumeName = pathFacade.getVolume();
				String pathName = pathFacade.getPath();
				// The limit cell shows the number from getType() followed by a localized unit
				// label, for example 8 and the label joined by a space.
				String limit = new StringBuffer().append((new Long(pathFacade.getType()).toString())).append(" ")
                .append(
							eMFrameUtils.getLocalizedString("BaseResources",
									"Template.KB", context.getLocale())).toString();

            // Each row has five cells; Sorter's column numbers 1, 3 and 4 match the volume link,
            // the path and the limit cells here.
            tableData[i] = new TableCell[5];
            String objectTypeName = context.getDirUtils().getObjectTypeDisplayName("Volume", context);
            String iconPath = "dev/dir/Volume.gif";
            tableData[i][0] = new IconTableCell(objectTypeName, iconPath, "vsr");
            tableData[i][1] = new LinkTableCell(volumeName, volumeName);
            objectTypeName = context.getDirUtils().getObjectTypeDisplayName("Netware Volume", context);
            iconPath = "dev/dir/Netware_Volume.gif";
            tableData[i][2] = new IconTableCell(objectTypeName, iconPath, "vsr");
            tableData[i][3] = new TextTableCell(pathName, pathName);
            tableData[i][4] = new TextTableCell(limit, limit);
			}
		}
		
		// The page always gets a non-null array, even when the object has no restrictions.
		if (tableData == null) {
			tableData = new TableCell[0][];
		}
		req.setAttribute("tableData", tableData);
	}
	
	/**
	 * Operation names are matched without regard to case; a missing operation,
	 * changeSortColumnDirection, or any other name leaves the cached object unchanged.
	 */
	public void cache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();
		String operation = req.getParameter("operation");
		if (operation == null) {
			//Do Nothing
			return;
		}
		
		if (operation.equalsIgnoreCase("addVolumeSpaceRestriction")){
			addToCache(context);
		} else if (operation.equalsIgnoreCase("deleteVolumeSpaceRestriction")) {
			deleteFromCache(context);
		} else if (operation.equalsIgnoreCase("editVolumeSpaceRestriction")) {
			editCache(context);
		} else if (operation.equalsIgnoreCase("changeSortColumnDirection")){
			//No Cache Change Needed
		}
	}
	
    /**
     * Adds one restriction for the volume named in volumeNameNewTF, but first checks that the
     * object is a Volume and that no stored restriction already names it; either failure throws a
     * PageException with a localized warning and leaves the attribute unchanged.
     */
    public void addToCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();
		AdminNamespace ns = DirUtils.getAdminNamespace(context);
		AuthenticationBroker broker = context.getAuthenticationBroker();
		// The volume name from the request is resolved relative to the object entry that the
		// authentication broker keeps under "NDSNamespace".
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		String newVolumeName = req.getParameter("volumeNameNewTF");
		ObjectEntry volumeOE = null;
		try {
			volumeOE = ns.getObjectEntry(treeOE, newVolumeName);
			// The looked-up entry goes into the history before its type is checked, so a rejected
			// object is still added.
			context.addToHistory(volumeOE);
		} catch (SPIException exc) {
			throw new PageException(exc);
		}

		String type = volumeOE.getObjectType().getName();
		if (type.equalsIgnoreCase("Volume")) {
			//Valid Object Type
		} else {
			String title = eMFrameUtils.getLocalizedString("BaseResources",
					"Template.Warning", context.getLocale());
			String msg = eMFrameUtils.getLocalizedString("BaseResources",
					"Template.InvalidObjectType", context.getLocale());
			msg = eMFrameUtils.formatMessage(msg, new String[] { ns
					.getUnrootedName(volumeOE) });
			throw new PageException(title, msg);
		}
		
		NSObject nsObj = getDirPropertyBook().getNSObject();
		ObjectAttribute vsrAttr = nsObj.getAttribute("Volume Space Restrictions");
		if(vsrAttr != null) {
		   Enumeration valueSet = vsrAttr.getValueComponents();
		   while (valueSet.hasMoreElements()) {
			 ValueList vl = (ValueList) valueSet.nextElement();
			 PathFacade pathFacade = (PathFacade)vl.createFacade();
	         String volumeName = pathFacade.getVolume();
        	 // The duplicate check compares the unrooted name of the looked-up entry with each
        	 // stored volume, ignoring case.
        	 if (ns.getUnrootedName(volumeOE).equalsIgnoreCase(volumeName)) {
		        String title = eMFrameUtils.getLocalizedString("BaseResources",
			        	"Template.Warning", context.getLocale());
		        String msg = eMFrameUtils.getLocalizedString("BaseResources",
				        "Template.ObjectExist", context.getLocale());
		        msg = eMFrameUtils.formatMessage(msg, new String[] { ns
	        		.getUnrootedName(volumeOE) });
		        throw new PageException(title, msg);
	  	   	}
		   }
		}
		
		// The stored path has the form server/volume: as built from the volume's host attributes.
		String path = mapVolumeToRootName(volumeOE);
		String limitStr = req.getParameter("limitNewTF");
		// Rounds the entered limit down to a multiple of 4 with a floor of 4, e.g. "10" gives 8
		// and "3" gives 4. A non-numeric or missing value is reported as a PageException, and
		// intValue() truncates values above the int range.
		long limit;
		try {
			limit = Math.max(4 ,new Long(limitStr).intValue() / 4 * 4);
		} catch (NumberFormatException exc) {
			throw new PageException(exc);
		}
		
       try {
           // With no existing attribute, a new one is built from the volume's attribute definition
           // and attached to the cached object; otherwise the value is appended to the existing
           // one.
           if( vsrAttr == null ) {
        	   vsrAttr = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(volumeOE, 
        	       								 "Volume Space Restrictions"));
        	   vsrAttr.addComponent(PathFacade.createValueList(limit,
        			 newVolumeName, path));
        	   nsObj.addAttribute( vsrAttr);
           } else {
           vsrAttr.addComponent(PathFacade.createValueList(limit,
                           newVolumeName, path));
   		}
       } catch (Exception exc) {
           throw new PageException(exc);
       }
		      
		return;
	}    

	/**
	 * Removes, for each volume name unpacked from packedItemsToDelete, the first stored
	 * restriction whose volume matches it without regard to case; names with no match are skipped.
	 */
	public void deleteFromCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();
		NSObject nsObj = getDirPropertyBook().getNSObject();
		String packedItemsToDelete = req.getParameter("packedItemsToDelete");
		String[] itemsToDelete = eMFrameUtils.unpack(packedItemsToDelete,
				context);
		int count;
		if(itemsToDelete != null && itemsToDelete.length > 0) {
			for (count = 0; count < itemsToDelete.length; count++) {
				String volumeToDelete = itemsToDelete[count];
				// The attribute is read again for each name, so later names see the removals made
				// for earlier ones.
				ObjectAttribute vsrAttr = nsObj.getAttribute("Volume Space Restrictions");
				if(vsrAttr != null) {
					Enumeration valueSet = vsrAttr.getValueComponents();
					while (valueSet.hasMoreElements()) {
						ValueList vl = (ValueList) valueSet.nextElement();
						PathFacade pathFacade = (PathFacade)vl.createFacade();
						String volumeName = pathFacade.getVolume();
						if (volumeToDelete.equalsIgnoreCase(volumeName)) {
							vsrAttr.removeComponent(vl);
							// Only the first match is removed
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Sets one new limit on every stored restriction whose volume matches any name unpacked from
	 * packedItemsToEdit, keeping each entry's volume and path.
	 */
	public void editCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();
		NSObject nsObj = getDirPropertyBook().getNSObject();
		String limitStr = req.getParameter("limitEditTF");
		long limit;
		try {
			// The limit is parsed and rounded the same way as in addToCache, before any value is
			// touched, so a bad limit throws before anything is changed.
			limit = Math.max(4 ,new Long(limitStr).intValue() / 4 * 4);
		} catch (NumberFormatException exc) {
			throw new PageException(exc);
		}
		String packedItemsToEdit = req.getParameter("packedItemsToEdit");
		String[] itemsToEdit = eMFrameUtils.unpack(packedItemsToEdit, context);
		int count;
		if(itemsToEdit != null && itemsToEdit.length > 0) {
			for (count = 0; count < itemsToEdit.length; count++) {
				String volumeToEdit = itemsToEdit[count];
				ObjectAttribute vsrAttr = nsObj.getAttribute("Volume Space Restrictions");
				if(vsrAttr != null) {
					Enumeration valueSet = vsrAttr.getValueComponents();
					while (valueSet.hasMoreElements()) {
						ValueList oldvl = (ValueList) valueSet.nextElement();
						PathFacade pathFacade = (PathFacade)oldvl.createFacade();
						String volumeName = pathFacade.getVolume();
						// There is no break here, so every matching component is replaced, not
						// only the first.
						if (volumeToEdit.equalsIgnoreCase(volumeName)) {
							ValueList newvl = PathFacade.createValueList(limit,
								pathFacade.getVolume(), pathFacade.getPath());
							try {
								vsrAttr.replaceComponent(oldvl, newvl);
							} catch (NamespaceException exc) {
								throw new PageException(exc);
							}
						}
					}
				}
			}
		}		
	}
	
    /**
     * Builds the path as server/volume: from the first value of "Host Server" (cut to its leading
     * name part) and of "Host Resource Name"; for example a host server of FS1.ORG and a host
     * resource of VOL1 give FS1/VOL1:.
     */
    private String mapVolumeToRootName(ObjectEntry volumeOE) throws PageException
    {
    	String rootName = "";
        AdminNamespace ns =volumeOE.getAdminNamespace();
        try {
            ObjectAttribute hostVolumeAttrib = ns.getAttribute(volumeOE, 
                                               "Host Resource Name");
            ObjectAttribute hostServerAttrib = ns.getAttribute(volumeOE, 
                                               "Host Server");
            String volumeLocalId = "";
            String serverNameDN  = "";
            // A missing attribute leaves its part empty, so a volume with neither attribute gives
            // "/:".
            if( hostVolumeAttrib != null )
                volumeLocalId = ((StringValue)hostVolumeAttrib.
                            getValueComponents().nextElement()).getValue();
            if( hostServerAttrib != null)
                serverNameDN = ((StringValue)hostServerAttrib.
                            getValueComponents().nextElement()).getValue();
            String serverLocalId = getSimpleServerNameFromServerDN(serverNameDN);
        	rootName = new StringBuffer().append(serverLocalId).
        					append("/").append(volumeLocalId).
                            append(":").toString();	
        }catch(SPIException exc) {
            throw new PageException(exc);
        }

		return rootName;
    }    

    /**
     * Returns the text before the first unescaped dot, keeping any backslashes; for example A\.B.C
     * gives A\.B, a name with no dot is returned whole, and an empty string gives an empty string.
     */
    private String getSimpleServerNameFromServerDN(String fullServerName) 
    {
        int dotidx = 0;
        int slen = fullServerName.length();
        // Skip escaped characters while searching for the first unescaped '.'
        while( dotidx < slen && fullServerName.charAt(dotidx) != '.')
        {
            // A backslash makes the loop step over the next character, so an escaped dot does not
            // end the name.
            if( fullServerName.charAt(dotidx) == '\\')
                dotidx++;
            dotidx++;
        }
        return fullServerName.substring(0, dotidx);
    }

	/**
	 * Orders PathFacade rows by the column and direction chosen on the page; the column constants
	 * match the table's cell indexes.
	 */
	public class Sorter implements Comparator {
		private Collator m_collator = null;
		private PropertyPageContext m_context = null;
		private String m_sortDirection = null;
		private String m_sortColumn = null;

		static public final String SORT_ASCENDING = "Ascending";

		static public final String SORT_DESCENDING = "Descending";

		static public final String SORT_VOLUME = "1";

		static public final String SORT_PATH = "3";

		static public final String SORT_LIMIT = "4";

		public Sorter(PropertyPageContext context, String sortDirection,
				String sortColumn) {
			m_context = context;
			m_sortDirection = sortDirection;
			m_sortColumn = sortColumn;
			m_collator = Collator.getInstance(m_context.getLocale());
		}

		/**
		 * A column value other than the three constants makes every pair compare equal, so the
		 * list keeps its order.
		 */
		public int compare(Object object1, Object object2) {
			int compare = 0;
			if (m_sortColumn.equalsIgnoreCase(SORT_VOLUME)) {
				String str1 = ((PathFacade)object1).getVolume();
				String str2 = ((PathFacade)object2).getVolume();
				compare = compareString(str1, str2);
			} else if (m_sortColumn.equalsIgnoreCase(SORT_PATH)) {
				String str1 = ((PathFacade)object1).getPath();
				String str2 = ((PathFacade)object2).getPath();				
				compare = compareString(str1, str2);
			} else if (m_sortColumn.equalsIgnoreCase(SORT_LIMIT)) {
				long long1 = ((PathFacade)object1).getType();
				long long2 = ((PathFacade)object2).getType();				
				compare = compareLong(long1, long2);
			}
			return compare;
		}

		/**
		 * When the direction equals SORT_DESCENDING (ignoring case), the locale's Collator
		 * compares the arguments in the order given; any other direction swaps them.
		 */
		public int compareString(Object object1, Object object2) {
			int compare = 0;
			if (m_sortDirection.equalsIgnoreCase(SORT_DESCENDING)) {
				compare = m_collator.compare(object1, object2);
			} else {
				compare = m_collator.compare(object2, object1);
			}
			return compare;
		}
		

		/**
		 * Unlike compareString, the direction test here is case-sensitive, so only the exact text
		 * "Descending" keeps the argument order; for 4 and 8 it returns a negative value, and any
		 * other direction returns a positive one.
		 */
		private int compareLong(long num1, long num2) {
			int compare = 0;
			Long long1 = new Long(num1);
			Long long2 = new Long(num2);

			if (m_sortDirection.equals(SORT_DESCENDING)) {
				compare = long1.compareTo(long2);
			} else {
				compare = long2.compareTo(long1);
			}

			return compare;
		}

	}
}
