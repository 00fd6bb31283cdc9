/*
 * Shows and edits the properties of a file selected in the file tree. initialize reads the
 * selection from the framework's temporary store. It binds the info table and seven attribute
 * checkboxes only when the node type is 3 or 4; otherwise it returns -1. readSettings fills the
 * name table and posts an "info" get request. provideServerResponse fills the info table from the
 * "info" reply and records each checkbox's original state from the returned attribute bits.
 * queryPanelShutdownServerRequest rebuilds the full attribute mask from the checkboxes and returns
 * a "put" request only when a checkbox differs from its original.
 */
package com.valrotec.client;

import java.text.DateFormat;

public class HTMLDialogImpl_FileProperties extends HTMLPanelImpl
implements BaseConstants
{

	////////////////////////////////////////////////////////////////
	//
	// Fields
	//
	////////////////////////////////////////////////////////////////

	private HTMLWidgetContainer m_awcFileDataTable = null;

	/**
	 * Checkbox containers, one per attribute bit. provideServerResponse sets their original data,
	 * and isDataModified later compares the current state against it.
	 */
	private HTMLWidgetContainer m_awcReadyOnly = null;
	private HTMLWidgetContainer m_awcHidden = null;
	private HTMLWidgetContainer m_awcSystem = null;
	private HTMLWidgetContainer m_awcDeleteInhibit = null;
	private HTMLWidgetContainer m_awcRenameInhibit = null;
	private HTMLWidgetContainer m_awcArchiveNeeded = null;
	private HTMLWidgetContainer m_awcPurgeImmediate = null;

	/**
	 * The selected tree node, set by initialize. The other methods cast it to NATreeNode for its
	 * name, icon and expandability.
	 */
	private FileNode m_filenode = null;

	////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////

	public int	initialize	()
	{
		// Only the first returned value is examined. If the lookup fails, or the node type is
		// neither 3 nor 4, no widgets are bound and -1 is returned without running the superclass
		// initialize.
		TAPReturnValue[] aVal = m_fmwk.getTemporary ("file tree selection");
		if (aVal[0].isSuccess ())
		{
			m_filenode = (FileNode) ((TAPValue) aVal[0]).getValue ();
			if ((m_filenode.nodeType == 3)
			    || (m_filenode.nodeType == 4))
			{
				m_awcFileDataTable = (HTMLWidgetContainer) getWidget ("FILE INFO TABLE");

				m_awcReadyOnly = (HTMLWidgetContainer) getWidget ("FILE ATTR READ ONLY");
				m_awcHidden = (HTMLWidgetContainer) getWidget ("FILE ATTR HIDDEN");
				m_awcSystem = (HTMLWidgetContainer) getWidget ("FILE ATTR SYSTEM");
				m_awcDeleteInhibit = (HTMLWidgetContainer) getWidget ("FILE ATTR DELETE INHIBIT");
				m_awcRenameInhibit = (HTMLWidgetContainer) getWidget ("FILE ATTR RENAME INHIBIT");
				m_awcArchiveNeeded = (HTMLWidgetContainer) getWidget ("FILE ATTR ARCHIVE NEEDED");
				m_awcPurgeImmediate = (HTMLWidgetContainer) getWidget ("FILE ATTR PURGE IMMEDIATE");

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
		// The request names the file as file "<name>" info, so a node named a.txt gives file
		// "a.txt" info. The posted text is the word "info", a newline, and then the rendered SOAP
		// get.
		m_fmwk.messagePost ("TransportInvoke",
							"info"
							+ '\n'
							+ XMLApplianceSOAPParser.renderSOAP ("get", tnv, null));
		return super.readSettings ();
	}

	////////////////////////////////////////////////////////////////

	public int provideServerResponse (String strCommand, XMLApplianceSOAPParser aRxPckt)
	{
		// Starts at 1, which is returned when the reply is handled. It becomes -1 when the packet
		// has no parameter list, and the server's status when the first value reports failure.
		int iRc = 1;

		TAPNamedValue[][] anvList = aRxPckt.getParamList ();
		if (null == anvList)
			iRc = -1;
		else
		{
			// Only the first value of the first parameter group is read. A successful reply for
			// any command other than "info" leaves the table untouched.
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
						// Size is shown only for a non-expandable node or node type 0, formatted
						// by formatBytes. Otherwise row 6 keeps the placeholder.
						if (!((NATreeNode) m_filenode).bExpandable
							|| m_filenode.nodeType == 0)
							str = BaseCommonMethods.formatBytes (fa.size);

		                m_awcFileDataTable.setItemStringData (6, 1, str);

						m_awcFileDataTable.repaint ();

						// Set the original values on the widget containers,
						// so that user changes to them can be detected.
						m_awcReadyOnly.setOriginalData (new TAPValue (((fa.attributes & 1) == 1)));
						// Each checkbox's original value is its bit in fa.attributes: read-only 1,
						// hidden 2, system 4, archive needed 0x20, purge immediate 0x10000, rename
						// inhibit 0x20000, delete inhibit 0x40000. For example, attributes 0x21
						// marks read-only and archive needed.
						m_awcHidden.setOriginalData (new TAPValue (((fa.attributes & 2) == 2)));
						m_awcSystem.setOriginalData (new TAPValue (((fa.attributes & 4) == 4)));
						m_awcDeleteInhibit.setOriginalData (new TAPValue (((fa.attributes & 0x40000) == 0x40000)));
						m_awcRenameInhibit.setOriginalData (new TAPValue (((fa.attributes & 0x20000) == 0x20000)));
						m_awcArchiveNeeded.setOriginalData (new TAPValue (((fa.attributes & 0x20) == 0x20)));
						m_awcPurgeImmediate.setOriginalData (new TAPValue (((fa.attributes & 0x10000) == 0x10000)));
					}
				}
			}//end else
		}//end else
		return (iRc);
	}

	////////////////////////////////////////////////////////////////

	public String queryPanelShutdownServerRequest ()
	{
		String strHTML = "";
		// The mask starts at 0, so every unchecked box leaves its bit clear in the value sent.
		int iAttrBitMask = 0;

		TAPReturnValue[] tnv = new TAPReturnValue[1];
		boolean bUseThis = false;
		StringBuffer sb = new StringBuffer ();
		// The header is rendered up front, but the buffer is returned only when a body and tail
		// are added below.
		XMLApplianceSOAPParser.renderSOAPHeader (sb, null);

		// A put is built only if at least one of the seven boxes differs from the original set in
		// provideServerResponse. When it is, the mask covers all seven boxes, not just the changed
		// ones.
		if (m_awcReadyOnly.isDataModified ()
		    || m_awcHidden.isDataModified ()
		    || m_awcSystem.isDataModified ()
		    || m_awcDeleteInhibit.isDataModified ()
		    || m_awcRenameInhibit.isDataModified ()
		    || m_awcArchiveNeeded.isDataModified ()
		    || m_awcPurgeImmediate.isDataModified ())
		{
			bUseThis = true;

			// getbooleanValue(false) counts a missing value as unchecked. Example: with read-only
			// and hidden checked and the rest clear, the mask is 1 | 2 = 3.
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

			// The value is addressed as file "<name>" attr, using the same naming as the info
			// request.
			tnv[0] = new TAPReturnValue ("file \"" + ((NATreeNode) m_filenode).getName () + '"' + ' ' + "attr", iAttrBitMask);
		}//end if

		if (bUseThis)
		{
			XMLApplianceSOAPParser.renderSOAPBody (sb, "put", tnv);
			XMLApplianceSOAPParser.renderSOAPTail (sb);
			strHTML = sb.toString ();
		}//end if

		// Returns an empty string when no checkbox changed, and otherwise the full envelope with
		// one put body.
		return strHTML;
	}

	////////////////////////////////////////////////////////////////
}
