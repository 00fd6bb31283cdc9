package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.ParseFileSystemString;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.LinkTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FSRightsTableCell;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class TemplateFSRights extends DirPropertyBookPage {
	public TemplateFSRights() {
	}

	//must override show
	public void show(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();

		NSObject nsObj = getDirPropertyBook().getNSObject();

		//"New Object's FS Rights" attribute
		ArrayList arrayList = getFSRightsList( nsObj, context );
		// With zero or one rows there is nothing to sort, and the sort parameters are not read or
		// written back to the request.
		if (arrayList.size() > 1) {
			//get the sort parms to set up the Sorter
			String sortDirection = getSortDirection( req );
			String sortColumn = getSortColumn( req );
			//sort the objects
			Collections.sort( arrayList, new Sorter( context, sortDirection, sortColumn ) );
		}

		//"Home Directory Rights" attribute
		FSRightsObject hdRightsObject = getHomeDirectory( nsObj, context );
		//Put "Home Directory" at top of the table
		arrayList.add(0, hdRightsObject);

		//holds the tableData
		TableCell [][] tableData = null;

		if (arrayList.size() > 0) {
			//convert the ArrayList of FSRightsObjects into a 2D array
			//with 5 columns of data
			tableData = new TableCell [arrayList.size()][];

			for (int i = 0; i < arrayList.size(); i++) {
				FSRightsObject fsRightsObject = (FSRightsObject) arrayList.get(i);

				//get name of volume
				String volumeName = fsRightsObject.getVolumeName();

				String pathName = fsRightsObject.getPathName();
				tableData[i] = new TableCell[5];

				String iconUrl = null;
				String type= null;
				String icon = null;

				// Only the home directory row has a null volume name, since getHomeDirectory never
				// sets one. All rows built from the attribute carry volume and path object
				// entries.
				if (volumeName != null) { //"New Object's FS Rights" attr
					//get volume icon name
					type = fsRightsObject.getVolumeObjectTypeDisplayName();
					iconUrl = fsRightsObject.getVolumeObjectTypeIconName();
					icon = fsRightsObject.getVolumeObjectTypeName();
					tableData[i][0] = new IconTableCell( type, iconUrl, icon );

					tableData[i][1] = new LinkTableCell( volumeName, volumeName );

					//get path object type name/icon
					type = fsRightsObject.getPathObjectTypeDisplayName();
					iconUrl = fsRightsObject.getPathObjectTypeIconName();
					icon = fsRightsObject.getPathObjectTypeName();
					tableData[i][2] = new IconTableCell( type, iconUrl, icon );

					tableData[i][3] = new TextTableCell( pathName, pathName );

					//calculate the rights as fs string
					long rights = fsRightsObject.getRights();
					String rightsValue = formatRightsValue( rights );
					tableData[i][4] = new FSRightsTableCell( rights, rightsValue, context );
				}
				else { //"Home Directory Rights" attr
					type = context.getDirUtils().getObjectTypeDisplayName( "Volume", context );
					iconUrl = "dev/dir/Volume.gif";
					icon = "Volume";
					tableData[i][0] = new IconTableCell( type, iconUrl, icon );

					// An empty link target marks the home directory row. deleteFromCache skips
					// entries whose volume is empty.
					tableData[i][1] = new LinkTableCell( "", "Home Directory" );

					type = context.getDirUtils().getObjectTypeDisplayName( "Directory", context );
					iconUrl = "dev/dir/Directory.gif";
					icon = "Directory";
					tableData[i][2] = new IconTableCell( type, iconUrl, icon );

					tableData[i][3] = new TextTableCell( pathName, pathName );

					//calculate the rights as fs string
					long rights = fsRightsObject.getRights();
					String rightsValue = formatRightsValue( rights );
					tableData[i][4] = new FSRightsTableCell( rights, rightsValue, context );
				}
			}
		}
		else {
			tableData = new TableCell[0][];
		}

		req.setAttribute("tableData", tableData);
	}

	public void cache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();

		// No operation parameter means the page was opened from a link, so nothing is changed. A
		// sort change needs no cache update, because show re-sorts on each request.
		String operation = req.getParameter("operation");
		if (operation == null) {
			//first time in came from href, so do nothing and return
			return;
		}
		//else came from a form operation
		if (operation.equalsIgnoreCase("addFSRights")) {
			addToCache(context);
		}
		else
		if (operation.equalsIgnoreCase("deleteFSRights")) {
			deleteFromCache(context);
		}
		else
		if (operation.equalsIgnoreCase("editFSRights")) {
			editCache(context);
		}
		else
		if (operation.equalsIgnoreCase("changeSortColumnDirection")) {
			return;
		}

	}

	/**
	 * gets the volume name and path name from the UI and adds
	 * to the list of FSRights assigned to the New Object entry on
	 *  the template.
	 *
	 * @param context PropertyPageContext
	 * @exception PageException thrown when add fails
	 */
	public void addToCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();

		AdminNamespace ns = DirUtils.getAdminNamespace(context);

		AuthenticationBroker authBroker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");

		//get the path name (gets volume name and fs path from this using parse routines below)
		String newPathName = req.getParameter("pathNameNewTF");

		//validate that it is a volume, a directory or a file

		//get object entry for pathname
		ObjectEntry pathOE = null;
		try {
			pathOE = ns.getObjectEntry( treeOE, newPathName );
			// The object was found, so it is recorded in the history even if the type check below
			// then refuses it.
			context.addToHistory( pathOE );
		}
		//thrown by getObjectEntry
		catch (SPIException exc) {
			throw new PageException( exc );
		}

		// Only volumes, directories and files can carry file system rights. Anything else is
		// refused before the path is parsed.
		if ( !pathOE.getObjectType().getName().equalsIgnoreCase("Volume") &&
			  !pathOE.getObjectType().getName().equalsIgnoreCase("Directory") &&
			  !pathOE.getObjectType().getName().equalsIgnoreCase("File") )
		{
			//throw invalid pathname exception
			String title = eMFrameUtils.getLocalizedString("BaseResources", "Template.Warning", context.getLocale());
			String msg = eMFrameUtils.getLocalizedString("BaseResources", "Template.InvalidPathObjectType", context.getLocale());
			msg = eMFrameUtils.formatMessage(msg, new String[] {
				ns.getUnrootedName(pathOE) });
			throw new PageException(title, msg);
		}


		//get name of the volume object: "vol1.org\this\that" gives "vol1.org"
		String newVolumeName = ParseFileSystemString.getVolumeObject( newPathName );

		//returns "this\that"
		String newFSPath = ParseFileSystemString.getFileSystemPath( newPathName );
		// An empty file system path means the volume root and is stored as "/". Otherwise
		// "this\that" is stored as "/this/that", the same form PathFacade.getPath returns, so the
		// duplicate check below compares like with like.
		if (newFSPath.length() == 0) {
			newFSPath="/";
		}
		else {
			 //replace the \ with / in the path
			newFSPath = newFSPath.replace('\\', '/');
			//add an initial /
			newFSPath = "/" + newFSPath;
		}

		NSObject nsObj = getDirPropertyBook().getNSObject();

		//add to "New Object's FS Rights" attr
		ObjectAttribute fsrAttr = nsObj.getAttribute("New Object's FS Rights");
		if (fsrAttr != null) {
			//search for an existing
			//New Object's FS Rights attr with same pathname
			Enumeration valueSet = fsrAttr.getValueComponents();
			while (valueSet.hasMoreElements()) {
				ValueList vl = (ValueList) valueSet.nextElement();
				PathFacade pathFacade = (PathFacade) vl.createFacade();
				String volumeName = pathFacade.getVolume();
				String pathName = pathFacade.getPath();

				//if same path name
				if (newVolumeName.equalsIgnoreCase(volumeName) &&
					 newFSPath.equalsIgnoreCase(pathName))
				{
					//throw exists exception
					String title = eMFrameUtils.getLocalizedString("BaseResources", "Template.Warning", context.getLocale());
					String msg = eMFrameUtils.getLocalizedString("BaseResources", "Template.ObjectExist", context.getLocale());
					msg = eMFrameUtils.formatMessage(msg, new String[] {
						ns.getUnrootedName(pathOE) });
					throw new PageException( title, msg );
				}
			}
		}

		long rights = getAssignedRights( req, "new" );

		try {
			// The attribute is created and added only on the first entry. Later entries are
			// appended to its existing value list.
			if (fsrAttr == null) {
				NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ns.getAttributeDefinition( pathOE, "New Object's FS Rights" );
				fsrAttr = new NDSObjectAttribute( attrDef );
				fsrAttr.addComponent( PathFacade.createValueList(rights, newVolumeName, newFSPath) );
				nsObj.addAttribute( fsrAttr );
			}
			else {
				fsrAttr.addComponent( PathFacade.createValueList(rights, newVolumeName, newFSPath) );
			}
		}
		catch (Exception exc) {
			throw new PageException( exc );
		}

	}

	//returns Ascending or Descending
	private String getSortDirection( HttpServletRequest req ) {
		String sortDirection = req.getParameter("sortDirection");
		if (sortDirection == null) {
			//default values
			sortDirection = Sorter.SORT_DESCENDING;
			req.setAttribute("sortDirection", sortDirection);
		}
		return sortDirection;
	}

	//column index
	private String getSortColumn( HttpServletRequest req ) {
		String sortColumn = req.getParameter("sortColumn");
		if (sortColumn == null ) {
			//default values
			sortColumn = Sorter.SORT_VOLUME;
			req.setAttribute("sortColumn", sortColumn );
		}
		return sortColumn;
	}


	//returns an FSRightsObject for each value of the
	//"New Object's FS Rights" attribute
	private ArrayList getFSRightsList( NSObject nsObj, PropertyPageContext context ) throws PageException {

		AdminNamespace ns = nsObj.getObjectEntry().getAdminNamespace( );
		ArrayList arrayList = new ArrayList();

		//"New Object's FS Rights" attribute
		ObjectAttribute fsrAttr = nsObj.getAttribute("New Object's FS Rights");
		if (fsrAttr != null) {
			//then add them all to the table
			Enumeration valueSet = fsrAttr.getValueComponents();
			while (valueSet.hasMoreElements()) {
				ValueList vl = (ValueList) valueSet.nextElement();

				PathFacade pathFacade = (PathFacade) vl.createFacade();

				FSRightsObject fsRightsObject = new FSRightsObject(context);
				fsRightsObject.setVolumeName( pathFacade.getVolume() );
				fsRightsObject.setPathName( pathFacade.getPath() );
				fsRightsObject.setRights(pathFacade.getType());

				//get the object entries for volume and path
				try {
					//get ROOT OE
					ObjectEntry rootOE = nsObj.getObjectEntry().getRoot();
					//get OE for volume
					ObjectEntry volumeOE = ns.getObjectEntry( rootOE, pathFacade.getVolume() );
					//get OE for path  (get a UNC fullname first)
					//get a fully qualified path
					String fullPathName = getPathFullName(volumeOE, pathFacade.getPath());
					ObjectEntry pathOE = ns.getObjectEntry( rootOE, fullPathName );

					fsRightsObject.setVolumeObjectEntry( volumeOE );
					fsRightsObject.setPathObjectEntry(pathOE);
				}
				//thrown by getObjectEntry
				catch (SPIException spi) {
					throw new PageException( spi );
				}

				arrayList.add( fsRightsObject );
			}
		}
		return arrayList;
	}

	//get the "Home Directory" entry
	private FSRightsObject getHomeDirectory( NSObject nsObj, PropertyPageContext context ) throws PageException {

		AdminNamespace ns = nsObj.getObjectEntry().getAdminNamespace( );

		// Without a "Home Directory Rights" attribute the row shows no rights (0, "--------").
		long hdRights = 0;

		ObjectAttribute homeDirRightsAttr = nsObj.getAttribute("Home Directory Rights");
		if (homeDirRightsAttr != null) {

			// The cast assumes the object's namespace also implements NSFileNamespace, and throws
			// ClassCastException if it does not.
			NSFileNamespace filens = (NSFileNamespace)ns;
			try {
				NSFileRights fileRights = filens.newNSFileRights( homeDirRightsAttr );
				hdRights = fileRights.getRights();
			}
			catch (SPIException spi) {
				throw new PageException( spi );
			}
		}

		String homeDirectory = eMFrameUtils.getLocalizedString("BaseResources", "Template.HomeDirectory", context.getLocale());

		FSRightsObject fsRightsObject = new FSRightsObject(context);

		fsRightsObject.setPathName( homeDirectory );
		fsRightsObject.setRights( hdRights );

		return fsRightsObject;
	}

	public void deleteFromCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();
		NSObject nsObj = getDirPropertyBook().getNSObject();

		String packedVolumesToDelete = req.getParameter("packedVolumesToDelete");
		String[] volumesToDelete = eMFrameUtils.unpack(packedVolumesToDelete, context);

		String packedPathsToDelete = req.getParameter("packedPathsToDelete");
		String[] pathsToDelete = eMFrameUtils.unpack(packedPathsToDelete, context);

		if ((volumesToDelete == null) || (volumesToDelete.length <= 0)||
			 (pathsToDelete == null) || (pathsToDelete.length <= 0))
			return;


		for (int count = 0; count < volumesToDelete.length; count++) {
			String volumeToDelete = volumesToDelete[count];
			//if deleting home directory, do nothing
			if (volumeToDelete.length() == 0)
				continue;

			// Volumes and paths are paired by index. A paths array shorter than the volumes array
			// throws here.
			String pathToDelete = pathsToDelete[count];
			//"New Object's FS Rights"
			ObjectAttribute fsrAttr = nsObj.getAttribute("New Object's FS Rights");
			if (fsrAttr != null) {
				Enumeration valueSet = fsrAttr.getValueComponents();
				while (valueSet.hasMoreElements()) {
					ValueList vl = (ValueList) valueSet.nextElement();
					PathFacade pathFacade = (PathFacade) vl.createFacade();
					String volumeName = pathFacade.getVolume();
					String pathName = pathFacade.getPath();
					if (volumeToDelete.equalsIgnoreCase(volumeName) && pathToDelete.equalsIgnoreCase(pathName)) {
						// Only the first matching value is removed. The enumeration is left at
						// once, before the removal can disturb it.
						fsrAttr.removeComponent(vl);
						break;
					}
				}
			}
		}
	}

	//only changes the rights of an exisiting attribute
	public void editCache(PropertyPageContext context) throws PageException {
		HttpServletRequest req = context.getRequest();

		NSObject nsObj = getDirPropertyBook().getNSObject();
		AdminNamespace ns = nsObj.getObjectEntry().getAdminNamespace( );

		long rights = getAssignedRights( req, "edit" );

		String packedVolumesToEdit = req.getParameter("packedVolumesToEdit");
		String[] volumesToEdit = eMFrameUtils.unpack(packedVolumesToEdit, context);

		String packedPathsToEdit = req.getParameter("packedPathsToEdit");
		String[] pathsToEdit = eMFrameUtils.unpack(packedPathsToEdit, context);

		if ((volumesToEdit == null) || (volumesToEdit.length <= 0) ||
			 (pathsToEdit == null) || (pathsToEdit.length <= 0))
		{
			return;
		}


		for (int count = 0; count < volumesToEdit.length; count++) {

			String volumeToEdit = volumesToEdit[count];
			String pathToEdit = pathsToEdit[count];

			// if editing Home Directory Rights, just edit the attribte value directly (changes the rights according to the new
			// rights assigned)
			if (volumeToEdit.equalsIgnoreCase("Home Directory")) {
				try {
					ObjectAttribute homeDirRightsAttr = nsObj.getAttribute("Home Directory Rights");
					if (homeDirRightsAttr == null) {
						NDSAttributeDefinition attrDef = (NDSAttributeDefinition)ns.getAttributeDefinition( nsObj.getObjectEntry(), "Home Directory Rights" );
						homeDirRightsAttr = new NDSObjectAttribute(attrDef);
						// The home directory rights are stored as a single integer value. An
						// existing value is replaced by its first component.
						ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(new Long(rights));
						homeDirRightsAttr.addComponent(vc);
						nsObj.addAttribute(homeDirRightsAttr);
					} else {
						ValueComponent oldvc = (ValueComponent)homeDirRightsAttr.getValueComponents().nextElement();
						//update value
						ValueComponent newvc = NDSSyntax.SYN_INTEGER.createValueComponent(new Long(rights));
						homeDirRightsAttr.replaceComponent(oldvc, newvc);
					}

				} catch (Exception exc) {
					throw new PageException( exc );
				}
			} else {

				ObjectAttribute fsrAttr = nsObj.getAttribute("New Object's FS Rights");

				if (fsrAttr != null) {
					Enumeration valueSet = fsrAttr.getValueComponents();
					while (valueSet.hasMoreElements()) {

						ValueList oldvl = (ValueList) valueSet.nextElement();
						PathFacade pathFacade = (PathFacade) oldvl.createFacade();
						String volumeName = pathFacade.getVolume();
						String pathName = pathFacade.getPath();

						// Every matching value is replaced, not just the first. Only the rights
						// change; volume and path are kept as read.
						if (volumeToEdit.equalsIgnoreCase(volumeName) && pathToEdit.equalsIgnoreCase(pathName)) {
							//update value
							ValueList newvl = PathFacade.createValueList( rights,
								pathFacade.getVolume(),
								pathFacade.getPath() );
							try {
								fsrAttr.replaceComponent( oldvl, newvl );
							}
							//thrown by replaceComponent
							catch (NamespaceException exc) {
								throw new PageException( exc );
							}
						}
					}
				}
			}
		}
	}

	//these names must match up with cb names on
	//the page
	private long getAssignedRights( HttpServletRequest req, String type ) {
		// Each checkbox that is checked ("on") adds one rights bit, with no dependence on order.
		// formatRightsValue reads the same bits, for example 0x1|0x2|0x40 = 0x43 gives "-RW---F-".
		long rights = 0;

		String supervisorCB = req.getParameter(type + "SupervisorCB");
		if (supervisorCB != null && supervisorCB.equalsIgnoreCase("on")) {
			rights |= 0x100;
		}

		String readCB = req.getParameter(type + "ReadCB");
		if (readCB != null && readCB.equalsIgnoreCase("on")) {
			rights |= 0x1;
		}

		String writeCB = req.getParameter(type + "WriteCB");
		if (writeCB != null && writeCB.equalsIgnoreCase("on")) {
			rights |= 0x2;
		}

		String createCB = req.getParameter(type + "CreateCB");
		if (createCB != null && createCB.equalsIgnoreCase("on")) {
			rights |= 0x8;
		}

		String eraseCB = req.getParameter(type + "EraseCB");
		if (eraseCB != null && eraseCB.equalsIgnoreCase("on")) {
			rights |= 0x10;
		}

		String modifyCB = req.getParameter(type + "ModifyCB");
		if (modifyCB != null && modifyCB.equalsIgnoreCase("on")) {
			rights |= 0x80;
		}

		String fileScanCB = req.getParameter(type + "FileScanCB");
		if (fileScanCB != null && fileScanCB.equalsIgnoreCase("on")) {
			rights |= 0x40;
		}

		String accessControlCB = req.getParameter(type + "AccessControlCB");
		if (accessControlCB != null && accessControlCB.equalsIgnoreCase("on")) {
			rights |= 0x20;
		}
		return rights;
	}

	//builds the "<fs>\\server\volume:path</fs>.volumeName" full name of a path
	private String getPathFullName( ObjectEntry volumeOE, String pathName)
   {
      String volumeLocalId = null;
      String serverNameDN = null;
      String serverLocalId = null;
      AdminNamespace ns = volumeOE.getAdminNamespace();

      try {
	 ObjectAttribute hostVolumeAttrib = ns.getAttribute(volumeOE, "Host Resource Name");
	 ObjectAttribute hostServerAttrib = ns.getAttribute(volumeOE, "Host Server");


	 if (hostVolumeAttrib != null) {

	    // Only the first value of each attribute is used. An empty physical name ends the build
	    // with null.
	    volumeLocalId = ((StringValue)hostVolumeAttrib.getValueComponents().nextElement()).getValue();
	    if (volumeLocalId == null || volumeLocalId.length() == 0) {
	       // Volume doesn't have physical name
	       return null;
	    }
	 }

	 if (hostServerAttrib != null) {

	    serverNameDN = ((StringValue)hostServerAttrib.getValueComponents().nextElement()).getValue();
	    if (serverNameDN== null || serverNameDN.length() == 0) {
	       // Volume doesn't have a host server name
	       return null;
	    }

	    serverLocalId =  getSimpleServerNameFromServerDN(serverNameDN);
	 }
      }
      catch(SPIException exc) {
	 return null;
      }

      // A path of exactly "/" is the volume root and adds nothing after the colon. Any other path
      // loses its leading slash and takes backslashes, so "/a/b" becomes "a\b". An empty path
      // would throw at charAt(0).
      if (pathName.length() == 1 && pathName.charAt(0) == '/') {
	 pathName = "";
      } else {
	 if (pathName.charAt(0) == '/') {
	    pathName = pathName.substring( 1);
	 }
	 pathName = pathName.replace('/', '\\');
      }

      // Example: server "SRV1", volume "VOL1" and path "a\b" give "\\SRV1\VOL1:a\b". If an
      // attribute was absent, the matching id stays null and appears as the text "null".
      String physicalServerVolume = new StringBuffer().append("\\\\").append(serverLocalId).append("\\").append(volumeLocalId).append(":").toString();
      String volumeName = ns.getUnrootedName(volumeOE);

      String retStr = new StringBuffer().append("<fs>").append(physicalServerVolume).append(pathName).append("</fs>.").append(volumeName).toString();

      return retStr;
   }



	//returns the first component of the server DN, skipping escaped characters
	private String getSimpleServerNameFromServerDN(String fullServerName)
	{
		int dotidx = 0;
		int slen = fullServerName.length();
		while (dotidx < slen)
		{
			char ch = fullServerName.charAt(dotidx);
			if (ch == '.') break;
			// A backslash escapes the next character, so an escaped dot is skipped and does not
			// end the name. Example: "A\.B.Org" yields "A\.B".
			if (ch == '\\')
				dotidx++;
			dotidx++;
		}
		// With no unescaped dot, dotidx reaches slen and the whole string is returned. If a
		// trailing backslash pushes dotidx past slen, substring throws.
		return fullServerName.substring(0, dotidx);
	}

	//builds an "SRWCEMFA" rights string, with '-' for each right not set
	private String formatRightsValue(long rights) {
		StringBuffer rightsValue = new StringBuffer("");
		if ((rights&0x100) == 0x100) {
			rightsValue.append("S");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x1) == 0x1) {
			rightsValue.append("R");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x2) == 0x2) {
			rightsValue.append("W");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x8) == 0x8) {
			rightsValue.append("C");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x10) == 0x10) {
			rightsValue.append("E");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x80) == 0x80) {
			rightsValue.append("M");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x40) == 0x40) {
			rightsValue.append("F");
		}
		else {
			rightsValue.append("-");
		}

		if ((rights&0x20) == 0x20) {
			rightsValue.append("A");
		}
		else {
			rightsValue.append("-");
		}
		return rightsValue.toString();
	}

	/** Compares two FSRightsObjects for sorting by
	 * volume name, path type, path name or rights.
	*/
	public class Sorter implements Comparator {
		private Collator m_collator = null;
		private PropertyPageContext m_context = null;
		private String m_sortDirection = null;
		private String m_sortColumn = null;

		//sorting types
		public static final String SORT_ASCENDING = "Ascending";
		public static final String SORT_DESCENDING = "Descending";

		//sort column indexes
		public static final String SORT_VOLUME = "1";
		public static final String SORT_TYPE   = "2";
		public static final String SORT_PATH   = "3";
		public static final String SORT_RIGHTS = "4";

		public Sorter(PropertyPageContext context, String sortDirection, String sortColumn) {
			m_context = context;
			m_sortDirection = sortDirection;
			m_sortColumn = sortColumn;
			//get the collator to do culture specific sorting
			m_collator = Collator.getInstance(m_context.getLocale());
		}

		//sort to put objects in order
		public int compare(Object object1, Object object2) {
			//0      equal
			//-1     less than
			//1      greater than
			int compare = 0;
			if (m_sortColumn.equalsIgnoreCase(SORT_VOLUME)) {
				String str1 = ((FSRightsObject)object1).getVolumeName();
				String str2 = ((FSRightsObject)object2).getVolumeName();
				compare = compareString(str1, str2);
			}
			else
			if (m_sortColumn.equalsIgnoreCase(SORT_TYPE)) {
				String long1 = ((FSRightsObject)object1).getPathObjectTypeName();
				String long2 = ((FSRightsObject)object2).getPathObjectTypeName();
				compare = compareString(long1, long2);
			}
			else
			if (m_sortColumn.equalsIgnoreCase(SORT_PATH)) {
				String str1 = ((FSRightsObject)object1).getPathName();
				String str2 = ((FSRightsObject)object2).getPathName();
				compare = compareString(str1, str2);
			}
			else
			if (m_sortColumn.equalsIgnoreCase(SORT_RIGHTS)) {
				long long1 = ((FSRightsObject)object1).getRights();
				long long2 = ((FSRightsObject)object2).getRights();
				compare = compareRights(long1, long2);
			}
			return compare;
		}

		public int compareString(Object object1, Object object2) {
			int compare = 0;
			//put items in ascending or descending order
			if (m_sortDirection.equalsIgnoreCase(SORT_DESCENDING)) {
				compare = m_collator.compare(object1, object2);
			}
			else {
				compare = m_collator.compare(object2, object1);
			}
			return compare;
		}

		private int compareRights(long num1, long num2) {
			int compare = 0;
			Long long1 = new Long(num1);
			Long long2 = new Long(num2);
			// Unlike compareString, the direction is compared case sensitively, so "descending" in
			// lower case sorts in reverse here.
			if (m_sortDirection.equals(SORT_DESCENDING)) {
				compare = long1.compareTo(long2);
			}
			else {
				compare = long2.compareTo(long1);
			}
			return compare;
		}

	}//end class Sorter

	//holds the FSRights info for one row of the table
	public class FSRightsObject {
		/**
		 * Rows built from the attribute set both object entries. The type and icon getters
		 * dereference them and would fail on the home directory row.
		 */
		PropertyPageContext m_context;

		ObjectEntry m_volumeOE = null;
		ObjectEntry m_pathOE = null;

		String m_volumeName = null;
		String m_pathName = null;
		long m_rights = 0;

		public FSRightsObject(PropertyPageContext context) {
			m_context = context;
		}

		public void setVolumeObjectEntry(ObjectEntry oe ) {
			m_volumeOE = oe;
		}
		public ObjectEntry getVolumeObjectEntry() {
			return m_volumeOE;
		}

		//object entry of the path the FS rights are assigned to
		public void setPathObjectEntry(ObjectEntry oe ) {
			m_pathOE = oe;
		}
		public ObjectEntry getPathObjectEntry() {
			return m_pathOE;
		}


		//name of the volume from the new object attribute
		//which can be different from the volume object entry
		public void setVolumeName( String volumeName ) {
			m_volumeName = volumeName;
		}
		public String getVolumeName() {
			return m_volumeName;
		}

		//the file system path from the new object attribute
		//which can be different from the path obj entry
		public void setPathName( String pathName ) {
			m_pathName = pathName;
		}
		public String getPathName() {
			return m_pathName;
		}

		public void setRights( long rights ) {
			m_rights = rights;
		}
		public long getRights() {
			return m_rights;
		}

		public ObjectType getPathObjectType() {
			return m_pathOE.getObjectType();
		}

		public String getPathObjectTypeName() {
			return getPathObjectType().getName();
		}

		public String getPathObjectTypeDisplayName() {
			String oeTypeDisplayName = m_context.getDirUtils().getObjectTypeDisplayName(getPathObjectTypeName(), m_context);
			return oeTypeDisplayName;
		}

		public String getPathObjectTypeIconName() {
			String oeIconName = m_context.getDirUtils().getObjectEntryImageName(m_pathOE);
			//gif is in the dir folder
			oeIconName = "dev/dir/" + oeIconName;
			return oeIconName;
		}

		public ObjectType getVolumeObjectType() {
			return m_volumeOE.getObjectType();
		}

		public String getVolumeObjectTypeName() {
			return getVolumeObjectType().getName();
		}

		public String getVolumeObjectTypeDisplayName() {
			String oeTypeDisplayName = m_context.getDirUtils().getObjectTypeDisplayName(getVolumeObjectTypeName(), m_context);
			return oeTypeDisplayName;
		}

		public String getVolumeObjectTypeIconName() {
			String oeIconName = m_context.getDirUtils().getObjectEntryImageName(m_volumeOE);
			//gif is in the dir folder
			oeIconName = "dev/dir/" + oeIconName;
			return oeIconName;
		}
	}//end class FSRightsObject

}
