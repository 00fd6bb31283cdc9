/*
 * Shows and edits the properties of a folder selected in the file tree. It follows the same
 * sequence as the file dialog and adds seven inherited-rights filter checkboxes. initialize binds
 * widgets only when the selected node type is 1, and otherwise returns -1. readSettings posts an
 * "info" get request. provideServerResponse fills the info table and sets the original state of
 * both checkbox groups, from the attribute bits and from inheritedRightsMask.
 * queryPanelShutdownServerRequest writes a separate put body for each group that changed: attr for
 * the attributes and mask for the filters.
 */
package com.valrotec.client;

import java.text.DateFormat;
import java.text.NumberFormat;

public class HTMLDialogImpl_FolderProperties extends HTMLPanelImpl
implements BaseConstants
{

	////////////////////////////////////////////////////////////////
	//
	// Fields
	//
	////////////////////////////////////////////////////////////////

	private HTMLWidgetContainer m_awcFileDataTable = null;

	/**
	 * Attribute checkboxes, using the same widget names and bit values as the file dialog.
	 */
	private HTMLWidgetContainer m_awcReadyOnly = null;
	private HTMLWidgetContainer m_awcHidden = null;
	private HTMLWidgetContainer m_awcSystem = null;
	private HTMLWidgetContainer m_awcDeleteInhibit = null;
	private HTMLWidgetContainer m_awcRenameInhibit = null;
	private HTMLWidgetContainer m_awcArchiveNeeded = null;
	private HTMLWidgetContainer m_awcPurgeImmediate = null;

	/**
	 * Filter checkboxes, one per inheritedRightsMask bit. Their bit values do not follow the order
	 * of these fields; the mapping is set in provideServerResponse and
	 * queryPanelShutdownServerRequest.
	 */
	private HTMLWidgetContainer m_awcFilterRead = null;
	private HTMLWidgetContainer m_awcFilterWrite = null;
	private HTMLWidgetContainer m_awcFilterErase = null;
	private HTMLWidgetContainer m_awcFilterCreate = null;
	private HTMLWidgetContainer m_awcFilterModify = null;
	private HTMLWidgetContainer m_awcFilterFileScan = null;
	private HTMLWidgetContainer m_awcFilterAccessControl = null;

	/**
	 * The selected tree node, set by initialize and cast to NATreeNode wherever its name, icon or
	 * expandability is needed.
	 */
	private FileNode m_filenode = null;

	////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////

	public int	initialize	()
	{
		// Only the first returned value is examined. A failed lookup, or any node type other than
		// 1, returns -1 without binding widgets or running the superclass initialize.
		TAPReturnValue[] aVal = m_fmwk.getTemporary ("file tree selection");
		if (aVal[0].isSuccess ())
		{
			m_filenode = (FileNode) ((TAPValue) aVal[0]).getValue ();
			if (m_filenode.nodeType == 1)
			{
				// All fifteen containers are looked up by HTML widget name. The later methods use
				// them without null checks, so they rely on this branch having run.
				m_awcFileDataTable = (HTMLWidgetContainer) getWidget ("FILE INFO TABLE");

				m_awcReadyOnly = (HTMLWidgetContainer) getWidget ("FILE ATTR READ ONLY");
				m_awcHidden = (HTMLWidgetContainer) getWidget ("FILE ATTR HIDDEN");
				m_awcSystem = (HTMLWidgetContainer) getWidget ("FILE ATTR SYSTEM");
				m_awcDeleteInhibit = (HTMLWidgetContainer) getWidget ("FILE ATTR DELETE INHIBIT");
				m_awcRenameInhibit = (HTMLWidgetContainer) getWidget ("FILE ATTR RENAME INHIBIT");
				m_awcArchiveNeeded = (HTMLWidgetContainer) getWidget ("FILE ATTR ARCHIVE NEEDED");
				m_awcPurgeImmediate = (HTMLWidgetContainer) getWidget ("FILE ATTR PURGE IMMEDIATE");

				m_awcFilterRead = (HTMLWidgetContainer) getWidget ("FILE FILTER READ");
				m_awcFilterWrite = (HTMLWidgetContainer) getWidget ("FILE FILTER WRITE");
				m_awcFilterErase = (HTMLWidgetContainer) getWidget ("FILE FILTER ERASE");
				m_awcFilterCreate = (HTMLWidgetContainer) getWidget ("FILE FILTER CREATE");
				m_awcFilterModify = (HTMLWidgetContainer) getWidget ("FILE FILTER MODIFY");
				m_awcFilterFileScan = (HTMLWidgetContainer) getWidget ("FILE FILTER FILE SCAN");
				m_awcFilterAccessControl = (HTMLWidgetContainer) getWidget ("FILE FILTER ACCESS CONTROL");

				return super.initialize ();
			}//end if
		}//end if
		return -1;
	}

	////////////////////////////////////////////////////////////////

	public int readSettings ()
	{
		// setup static table with object icon and object name
		NAStaticTable table = (NAStaticTable) getWidget ("FILE OBJECT NAME TABLE").getComponent ();
		// Row 0 receives the node's closed icon in column 0 and its display name in column 1, then
		// the table is rendered and shown.
		table.setItemData (0, 0, new TAPValue (((NATreeNode) m_filenode).closedImage));
		table.setItemStringData (0, 1, ((NATreeNode) m_filenode).getDisplayName ());
		table.renderTable ();
		table.displayTable ();
		table.repaint ();

		// read the attributes
		TAPReturnValue[] tnv = { new TAPReturnValue ("file \"" + ((NATreeNode) m_filenode).getName () + '"' + ' ' + "info", null, 1, 16)};
		// The folder is addressed as file "<name>" info, and the posted text is the word "info", a
		// newline, and then the rendered SOAP get.
		m_fmwk.messagePost ("TransportInvoke",
							"info"
							+ '\n'
							+ XMLApplianceSOAPParser.renderSOAP ("get", tnv, null));

		return super.readSettings ();
	}

	////////////////////////////////////////////////////////////////

	public int provideServerResponse (String strCommand, XMLApplianceSOAPParser aRxPckt)
	{
		// Starts at 200001 and is returned unchanged when the reply succeeds, whatever the
		// command. It becomes -1 when the packet has no parameter list, and the server's status
		// when the first value reports failure.
		int iRc = 200001;

		TAPNamedValue[][] anvList = aRxPckt.getParamList ();
		if (null == anvList)
			iRc = -1;
		else
		{
			// Only the first value of the first parameter group is read. A successful reply for a
			// command other than "info" changes no widgets.
			if (!((TAPReturnValue) anvList[0][0]).isSuccess ())
			{
				iRc = ((TAPReturnValue)anvList[0][0]).getStatus ();
			}//end if
			else
			{
				if (strCommand.equalsIgnoreCase ("info"))
				{
					// Assign the server response to local variables
					NASFileAttributes fa = (NASFileAttributes) ((TAPValue) anvList[0][0]).getValue ();
					if (null != fa)
					{
						ApplianceTime time = new ApplianceTime ();
						// Modified, creation and archive times use a FULL date with a LONG time.
						// Last-accessed shows the date only.
						DateFormat df = time.getDateTimeInstance (DateFormat.FULL, DateFormat.LONG);
						DateFormat dfSh = time.getDateInstance (DateFormat.FULL);

						// Placeholder text used for any field the server left null or, for the
						// creator and modifier names, empty.
						String none = BaseCommonMethods.getString (400028);

						String str = none;
						if (fa.creator != null && fa.creator.length () > 0)
							str = fa.creator;
						m_awcFileDataTable.setItemStringData (0, 1, str);

						str = none;
						if (fa.modifier != null && fa.modifier.length () > 0)
							str = fa.modifier;
						m_awcFileDataTable.setItemStringData (1, 1, str);

						str = none;
						if (fa.lastAccessedTime != null)
							str = dfSh.format (fa.lastAccessedTime);
						m_awcFileDataTable.setItemStringData (2, 1, str);

						str = none;
						if (fa.modifiedTime != null)
							str = df.format (fa.modifiedTime);
						m_awcFileDataTable.setItemStringData (3, 1, str);

						str = none;
						if (fa.creationTime != null)
							str = df.format (fa.creationTime);
						m_awcFileDataTable.setItemStringData (4, 1, str);

						str = none;
						if (fa.archivedTime != null)
							str = df.format (fa.archivedTime);
						m_awcFileDataTable.setItemStringData (5, 1, str);

						str = none;
						// Size is shown only for a non-expandable node or node type 0. It is
						// grouped by the default-locale NumberFormat and followed by a suffix
						// string, so 1234567 in an English locale gives "1,234,567" plus the
						// suffix.
						if (!((NATreeNode) m_filenode).bExpandable
							|| m_filenode.nodeType == 0)
						{
							NumberFormat nf = NumberFormat.getInstance ();
							str = new StringBuffer ().append (nf.format (fa.size)).append (BaseCommonMethods.getString (400039)).toString ();
						}
		                m_awcFileDataTable.setItemStringData (6, 1, str);

						m_awcFileDataTable.repaint ();

						// Set the original values on the widget containers,
						// so that user changes to them can be detected.
						m_awcReadyOnly.setOriginalData (new TAPValue (((fa.attributes & 1) == 1)));
						// Attribute originals use the same bits as the file dialog: read-only 1,
						// hidden 2, system 4, archive needed 0x20, purge immediate 0x10000, rename
						// inhibit 0x20000, delete inhibit 0x40000.
						m_awcHidden.setOriginalData (new TAPValue (((fa.attributes & 2) == 2)));
						m_awcSystem.setOriginalData (new TAPValue (((fa.attributes & 4) == 4)));
						m_awcDeleteInhibit.setOriginalData (new TAPValue (((fa.attributes & 0x40000) == 0x40000)));
						m_awcRenameInhibit.setOriginalData (new TAPValue (((fa.attributes & 0x20000) == 0x20000)));
						m_awcArchiveNeeded.setOriginalData (new TAPValue (((fa.attributes & 0x20) == 0x20)));
						m_awcPurgeImmediate.setOriginalData (new TAPValue (((fa.attributes & 0x10000) == 0x10000)));

						// Filter originals come from inheritedRightsMask: read 1, write 2, create
						// 8, erase 0x10, access control 0x20, file scan 0x40, modify 0x80. For
						// example, a mask of 0x13 checks read, write and erase.
						m_awcFilterRead.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 1) == 1)));
						m_awcFilterWrite.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 2) == 2)));
						m_awcFilterErase.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 0x10) == 0x10)));
						m_awcFilterCreate.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 8) == 8)));
						m_awcFilterModify.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 0x80) == 0x80)));
						m_awcFilterFileScan.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 0x40) == 0x40)));
						m_awcFilterAccessControl.setOriginalData (new TAPValue (((fa.inheritedRightsMask & 0x20) == 0x20)));
					}
				}
			}//end else
		}//end else
		return iRc;
	}

	////////////////////////////////////////////////////////////////

	public String queryPanelShutdownServerRequest ()
	{
		String strHTML = "";
		int iAttrBitMask = 0;
		// Two independent masks, both starting at 0, so each value sent carries only the bits
		// whose boxes are checked.
		int iFilterBitMask = 0;

		// A one-slot array shared by both groups. The attr body is rendered into the buffer before
		// the slot is reused for the mask value.
		TAPReturnValue[] tnv = new TAPReturnValue[1];
		StringBuffer sb = new StringBuffer ();
		// The header here, and the tail below, are rendered in every case. When no checkbox
		// changed, the returned string is just header and tail with no body between them.
		XMLApplianceSOAPParser.renderSOAPHeader (sb, null);

		// If any of the seven attribute boxes changed, all seven bits are sent under file "<name>"
		// attr.
		if (m_awcReadyOnly.isDataModified ()
		    || m_awcHidden.isDataModified ()
		    || m_awcSystem.isDataModified ()
		    || m_awcDeleteInhibit.isDataModified ()
		    || m_awcRenameInhibit.isDataModified ()
		    || m_awcArchiveNeeded.isDataModified ()
		    || m_awcPurgeImmediate.isDataModified ())
		{
			// getbooleanValue(false) counts a missing value as unchecked. Example: with hidden and
			// system checked and the rest clear, the mask is 2 | 4 = 6.
			if (m_awcReadyOnly.getData ().getbooleanValue (false))
				iAttrBitMask |= 1;
			if (m_awcHidden.getData ().getbooleanValue (false))
				iAttrBitMask |= 2;
			if (m_awcSystem.getData ().getbooleanValue (false))
				iAttrBitMask |= 4;
			if (m_awcDeleteInhibit.getData ().getbooleanValue (false))
				iAttrBitMask |= 0x40000;
			if (m_awcRenameInhibit.getData ().getbooleanValue (false))
				iAttrBitMask |= 0x20000;
			if (m_awcArchiveNeeded.getData ().getbooleanValue (false))
				iAttrBitMask |= 0x20;
			if (m_awcPurgeImmediate.getData ().getbooleanValue (false))
				iAttrBitMask |= 0x10000;

			tnv[0] = new TAPReturnValue ("file \"" + ((NATreeNode) m_filenode).getName () + '"' + ' ' + "attr", iAttrBitMask);
			XMLApplianceSOAPParser.renderSOAPBody (sb, "put", tnv);
		}//end if

		// The filter group is checked on its own. If both groups changed, the envelope holds two
		// put bodies, attr first and then mask.
		if (m_awcFilterRead.isDataModified ()
		    || m_awcFilterWrite.isDataModified ()
		    || m_awcFilterErase.isDataModified ()
		    || m_awcFilterCreate.isDataModified ()
		    || m_awcFilterModify.isDataModified ()
		    || m_awcFilterFileScan.isDataModified ()
		    || m_awcFilterAccessControl.isDataModified ())
		{
			// Example: with read and file scan checked and the rest clear, the mask is 1 | 0x40 =
			// 0x41.
			if (m_awcFilterRead.getData ().getbooleanValue (false))
				iFilterBitMask |= 1;
			if (m_awcFilterWrite.getData ().getbooleanValue (false))
				iFilterBitMask |= 2;
			if (m_awcFilterErase.getData ().getbooleanValue (false))
				iFilterBitMask |= 0x10;
			if (m_awcFilterCreate.getData ().getbooleanValue (false))
				iFilterBitMask |= 8;
			if (m_awcFilterModify.getData ().getbooleanValue (false))
				iFilterBitMask |= 0x80;
			if (m_awcFilterFileScan.getData ().getbooleanValue (false))
				iFilterBitMask |= 0x40;
			if (m_awcFilterAccessControl.getData ().getbooleanValue (false))
				iFilterBitMask |= 0x20;

			// The filter value is addressed as file "<name>" mask, separate from the attr value.
			tnv[0] = new TAPReturnValue ("file \"" + ((NATreeNode) m_filenode).getName () + '"' + ' ' + "mask", iFilterBitMask);
			XMLApplianceSOAPParser.renderSOAPBody (sb, "put", tnv);
		}//end if

		XMLApplianceSOAPParser.renderSOAPTail (sb);
		strHTML = sb.toString ();
		return strHTML;
	}

	////////////////////////////////////////////////////////////////
}
