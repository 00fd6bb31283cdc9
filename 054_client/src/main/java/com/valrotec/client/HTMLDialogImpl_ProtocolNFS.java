/*
 * Edits the NFS protocol settings: an enable flag, nine permission checkboxes packed into the
 * object's umask value, an authentication source list limited to nis and nds, and a table of
 * shares. readSettings fetches the protocol and the authsource values from m_fmwk in one call,
 * fills the widgets and keeps the loaded shares in m_vShares. validateState compares the table
 * with m_vShares and fills three lists of shares to change, remove and add. saveSettings applies
 * those lists and the other edited fields to m_pb and sends a clone when it is dirty, so share
 * edits are saved only if validateState ran after the last readSettings.
 */
package com.valrotec.client;

import java.util.Vector;

public class HTMLDialogImpl_ProtocolNFS extends HTMLPanelImpl implements BaseConstants
{
	// protocol nfs dialog
	private static final String ENABLE        = "NFS DLG ENABLE";
	private static final String HOSTNAME      = "NFS DLG HOST NAME";
	private static final String AUTHSOURCE   = "NFS DLG AUTHENTICATION SOURCE";
	private static final String CTRL_SHARES  = "NFS DLG SHARES";

	private static final String DEFAULT_FILE_PERMISSIONS = "NFS DEFAULT PERMISSIONS";

	private static final String NFS_OWNER_READ		= "NFS OWNER READ";
	private static final String NFS_OWNER_WRITE		= "NFS OWNER WRITE";
	private static final String NFS_OWNER_EXECUTE	= "NFS OWNER EXECUTE";
	private static final String NFS_GROUP_READ		= "NFS GROUP READ";
	private static final String NFS_GROUP_WRITE		= "NFS GROUP WRITE";
	private static final String NFS_GROUP_EXECUTE	= "NFS GROUP EXECUTE";
	private static final String NFS_OTHER_READ		= "NFS OTHER READ";
	private static final String NFS_OTHER_WRITE		= "NFS OTHER WRITE";
	private static final String NFS_OTHER_EXECUTE	= "NFS OTHER EXECUTE";

	private static final int COLUMN_HEIGHT = 16;

	private static final int NFS_NAME_COLUMN      = 0;
	private static final int NFS_PATH_COLUMN      = 1;
	private static final int NFS_READ_ONLY_COLUMN = 2;
	private static final int NFS_ROOT_COLUMN      = 3;
	private static final int NFS_ANONYMOUS_COLUMN = 4;

	/**
	 * Bits follow the owner, group and other read-write-execute layout: owner read, write and
	 * execute are 0x100, 0x80 and 0x40 (octal 400, 200, 100), and each following group of three
	 * sits three bits lower.
	 */
	private static final int OWNER_READ_BIT				= 0x100;
	private static final int OWNER_WRITE_BIT				= 0x80;
	private static final int OWNER_EXECUTE_BIT			= 0x40;
	private static final int GROUP_READ_BIT				= 0x20;
	private static final int GROUP_WRITE_BIT  			= 0x10;
	private static final int GROUP_EXECUTE_BIT  			= 0x08;
	private static final int OTHER_READ_BIT  				= 0x04;
	private static final int OTHER_WRITE_BIT   			= 0x02;
	private static final int OTHER_EXECUTE_BIT 			= 0x01;

	/**
	 * Index into both the name array and the result array of the combined fetch in readSettings;
	 * index 1 is used for the authsource entry.
	 */
	private static final int INDEX_NFS_PB = 0;
	private static final int INDEX_NFS_SHARES = 2;

	private Protocol_NFS       m_pb          = null;
	private HTMLWidgetContainer   m_NFSEnable   = null;
	private HTMLWidgetContainer   m_awsPublishName = null;
	private HTMLWidgetContainer   m_awlAuthSource  = null;
	private HTMLWidgetContainer   m_awtShares      = null;
	private HTMLWidgetContainer   m_awtFilePermissions = null;

	private NACheckbox ownerRead     = null;
	private NACheckbox ownerWrite    = null;
	private NACheckbox ownerExecute  = null;
	private NACheckbox groupRead     = null;
	private NACheckbox groupWrite    = null;
	private NACheckbox groupExecute  = null;
	private NACheckbox otherRead     = null;
	private NACheckbox otherWrite    = null;
	private NACheckbox otherExecute  = null;

	/**
	 * Shares as loaded by readSettings, in table row order; validateState compares the table
	 * against this to decide which names to remove.
	 */
	private Vector m_vShares    = null;
	/**
	 * Filled by validateState and read by saveSettings: shares to add (rows whose name was
	 * edited), shares to overwrite in place, and names of loaded shares to delete.
	 */
	private Vector m_vAddList    = null;
	private Vector m_vModifyList = null;
	private Vector m_vRemoveList = null;

	/**
	 * Looks up each widget by control name and creates the share vectors before the base
	 * initialize runs; readSettings, validateState and saveSettings all use these without null
	 * checks.
	 */
	public int initialize()
	{
   	m_NFSEnable       = getWidget( ENABLE        	  );
   	m_awsPublishName  = getWidget( HOSTNAME      	  );
   	m_awlAuthSource   = getWidget( AUTHSOURCE        );
   	m_awtShares       = getWidget( CTRL_SHARES       );
		m_awtFilePermissions = getWidget( DEFAULT_FILE_PERMISSIONS );

   	m_vShares    = new Vector();
   	m_vAddList    = new Vector();
   	m_vModifyList = new Vector();
   	m_vRemoveList = new Vector();

      // Get the checkbox components from the widgets.
		ownerRead    = (NACheckbox) getWidget(NFS_OWNER_READ).getComponent();
		ownerWrite   = (NACheckbox) getWidget(NFS_OWNER_WRITE).getComponent();
		ownerExecute = (NACheckbox) getWidget(NFS_OWNER_EXECUTE).getComponent();
		groupRead    = (NACheckbox) getWidget(NFS_GROUP_READ).getComponent();
		groupWrite   = (NACheckbox) getWidget(NFS_GROUP_WRITE).getComponent();
		groupExecute = (NACheckbox) getWidget(NFS_GROUP_EXECUTE).getComponent();
		otherRead    = (NACheckbox) getWidget(NFS_OTHER_READ).getComponent();
		otherWrite   = (NACheckbox) getWidget(NFS_OTHER_WRITE).getComponent();
		otherExecute = (NACheckbox) getWidget(NFS_OTHER_EXECUTE).getComponent();

		// remove all methods that are not nis or nds
		for( int i = m_awlAuthSource.getDataCount() - 1; i >= 0; i-- )
		{
			String sTemp = m_awlAuthSource.getData( i ).getStringValue();
			if( !sTemp.equals( "nis" ) && !sTemp.equals( "nds" ) )
				m_awlAuthSource.removeData( i );
		}

		return super.initialize();
	}

	public int uninitialize( int uninit_mode )
	{
		int rc = super.uninitialize( uninit_mode );

		m_NFSEnable      = null;
		m_awsPublishName = null;
		m_awlAuthSource  = null;
		m_awtShares      = null;
		m_awtFilePermissions = null;

		// The null checks let uninitialize run even when the vectors were never created or were
		// already released.
		if( null != m_vShares )
		{
			m_vShares.removeAllElements();
			m_vShares = null;
		}
		if( null != m_vAddList )
		{
			m_vAddList.removeAllElements();
			m_vAddList = null;
		}
		if( null != m_vModifyList )
		{
			m_vModifyList.removeAllElements();
			m_vModifyList = null;
		}
		if( null != m_vRemoveList )
		{
			m_vRemoveList.removeAllElements();
			m_vRemoveList = null;
		}

		m_pb                   = null;
		ownerRead    = null;
		ownerWrite   = null;
		ownerExecute = null;
		groupRead    = null;
		groupWrite   = null;
		groupExecute = null;
		otherRead    = null;
		otherWrite   = null;
		otherExecute = null;

		return rc;
	}

	public int readSettings()
	{
   	// clear the list vectors out
   	m_vAddList.removeAllElements();
   	m_vModifyList.removeAllElements();
   	m_vRemoveList.removeAllElements();

   	// clear the old list items
   	m_vShares.removeAllElements();
		m_awtShares.clearData();

		// get protocol nfs
		TAPNamedValue aNames[] = new TAPNamedValue[2];
		aNames[ INDEX_NFS_PB ] = new TAPNamedValue( "protocol nfs" );
		aNames[ 1 ] = new TAPNamedValue( "authsource" );
		TAPReturnValue aMsgs[][] = m_fmwk.get( aNames );

		if( aMsgs[ INDEX_NFS_PB ][ 0 ].isSuccess() )
		{
			m_pb = (Protocol_NFS)((TAPValue)aMsgs[ INDEX_NFS_PB ][ 0 ]).getValue();

			if( null != m_pb )
			{
				// reflect enabled state of NFS
				m_NFSEnable.setOriginalData( new TAPValue( m_pb.getEnabled() ) );

				// Set the default permissions control bits.
      		int nPermissions=m_pb.getUmask();

				// Cast our conditional back to a boolean.
				ownerRead.setOriginalData(     new TAPValue( ((nPermissions & OWNER_READ_BIT)    >0)?true:false   ));
				ownerWrite.setOriginalData(    new TAPValue( ((nPermissions & OWNER_WRITE_BIT)   >0)?true:false   ));
				ownerExecute.setOriginalData(  new TAPValue( ((nPermissions & OWNER_EXECUTE_BIT) >0)?true:false   ));
				groupRead.setOriginalData(     new TAPValue( ((nPermissions & GROUP_READ_BIT)    >0)?true:false   ));
				groupWrite.setOriginalData(    new TAPValue( ((nPermissions & GROUP_WRITE_BIT)>0)?true:false   ));
				groupExecute.setOriginalData(  new TAPValue( ((nPermissions & GROUP_EXECUTE_BIT)>0)?true:false   ));
				otherRead.setOriginalData(     new TAPValue( ((nPermissions & OTHER_READ_BIT)>0)?true:false   ));
				otherWrite.setOriginalData(    new TAPValue( ((nPermissions & OTHER_WRITE_BIT)>0)?true:false  ));
				otherExecute.setOriginalData(  new TAPValue( ((nPermissions & OTHER_EXECUTE_BIT)>0)?true:false));

				// update authsource
				m_awlAuthSource.setOriginalData( new TAPValue( m_pb.getAuthenticationSource() ) );

				Protocol_NFS_Share_Client[] shares = m_pb.getShares();
				if( null != shares )
				{
					// Rows are created after clearData, so table row i, shares[i] and element i of
					// m_vShares refer to the same share.
					for( int i = 0; i < shares.length; i++ )
					{
						// put this in the list
						m_vShares.addElement( shares[ i ] );

						// add a row
						m_awtShares.addRow();

						// fill in the table
						m_awtShares.setOriginalItemData( i, NFS_NAME_COLUMN, new TAPValue( shares[ i ].getName() ) );
						m_awtShares.setOriginalItemData( i, NFS_PATH_COLUMN, new TAPValue( shares[ i ].getPath() ) );
						m_awtShares.setOriginalItemData( i, NFS_READ_ONLY_COLUMN, new TAPValue( shares[ i ].getReadOnly() ) );
						m_awtShares.setOriginalItemData( i, NFS_ROOT_COLUMN, new TAPValue( shares[ i ].getRoot() ) );
						m_awtShares.setOriginalItemData( i, NFS_ANONYMOUS_COLUMN, new TAPValue( shares[ i ].getAnonymous() ) );
					}
				}
			}

			// fill in authsource
			if( 0 == m_awlAuthSource.getDataCount() && aMsgs[ 1 ][ 0 ].isSuccess() )
			{
				m_awlAuthSource.clearData();

				// we assume these are in the order we need...
				for( int i = 0; i < aMsgs[ 1 ].length; i++ )
				{
					m_awlAuthSource.addData( aMsgs[ 1 ][ i ] );
				}
			}
		}

		return super.readSettings();
	}

	public int validateState()
	{
   	// clear the list vectors out
   	m_vAddList.removeAllElements();
   	m_vModifyList.removeAllElements();
   	m_vRemoveList.removeAllElements();

   	// loop through our list of shares to get the share path
		if( !m_vShares.isEmpty() )
		{
			int nSize = m_vShares.size();

			for( int i = 0; i < nSize; i++ )
			{
				Protocol_NFS_Share_Client share = (Protocol_NFS_Share_Client)m_vShares.elementAt( i );

				// add the names to a list of boxes to remove
				m_vRemoveList.addElement( share.getName() );
			}
		}

		int nRowCount = m_awtShares.getRowCount();

		// Example: with loaded shares A and B, if the user renames B to C and leaves A alone, the
		// remove list goes from [A, B] to [B] and C lands in the add list, so saveSettings deletes
		// B and creates C.
		for( int i = 0; i < nRowCount; i++ )
		{
			// get the shares
			String sName = m_awtShares.getItemStringData( i, NFS_NAME_COLUMN );

			// check subsequent entries for this
			for( int j = i + 1; j < nRowCount; j++ )
			{
				if( sName.equalsIgnoreCase( m_awtShares.getItemStringData( j, NFS_NAME_COLUMN ) ) )
					return -200022;
			}

			// if the Name is modified
			if( m_awtShares.isItemDataModified( i, NFS_NAME_COLUMN ) )
			{
				DEBUG.snoop( "Name modified: "+sName );

				// add to the list for this to be added
				// we need to add it as a new share
				Protocol_NFS_Share_Client share = new Protocol_NFS_Share_Client( sName, m_awtShares.getItemStringData( i, NFS_PATH_COLUMN ), 0 );

				// configure the share
				share.setAnonymous( m_awtShares.getItemData( i, NFS_ANONYMOUS_COLUMN ).getbooleanValue( false ) );
				share.setReadOnly( m_awtShares.getItemData( i, NFS_READ_ONLY_COLUMN ).getbooleanValue( false ) );
				share.setRoot( m_awtShares.getItemData( i, NFS_ROOT_COLUMN ).getbooleanValue( false ) );

				m_vAddList.addElement( share );
			}
			// check for modified path..if only various flags got changed for this one
			else if( m_awtShares.isItemDataModified( i, NFS_PATH_COLUMN ) ||
			m_awtShares.isItemDataModified( i, NFS_ANONYMOUS_COLUMN ) ||
			m_awtShares.isItemDataModified( i, NFS_READ_ONLY_COLUMN ) ||
			m_awtShares.isItemDataModified( i, NFS_ROOT_COLUMN ) )
			{
				DEBUG.snoop( "Path modified: "+sName );

				// we need to tell them to overwrite the existing share
				Protocol_NFS_Share_Client share = new Protocol_NFS_Share_Client( sName, m_awtShares.getItemStringData( i, NFS_PATH_COLUMN ),  0 );

				// configure the share
				share.setAnonymous( m_awtShares.getItemData( i, NFS_ANONYMOUS_COLUMN ).getbooleanValue( false ) );
				share.setReadOnly( m_awtShares.getItemData( i, NFS_READ_ONLY_COLUMN ).getbooleanValue( false ) );
				share.setRoot( m_awtShares.getItemData( i, NFS_ROOT_COLUMN ).getbooleanValue( false ) );

				m_vModifyList.addElement( share );

				// remove it from the list of shares to remove, since it has been modified
				int index = m_vRemoveList.indexOf( sName );
				if( -1 != index )
					m_vRemoveList.removeElementAt( index );
			}
			else
			{
				DEBUG.snoop( "Share not modified: "+sName );
				// remove it from the list of shares to remove, since it has been left as-is
				int index = m_vRemoveList.indexOf( sName );
				if( -1 != index )
					m_vRemoveList.removeElementAt( index );
			}

		}

		return super.validateState();
	}

	public int saveSettings()
	{
		// Without a loaded protocol object there is nothing to update, so only the base save runs.
		if( null == m_pb )
			return super.saveSettings();

		if( null != m_pb && m_NFSEnable.isDataModified() )
			((Protocol_Base)m_pb).setEnabled( m_NFSEnable.getData().getbooleanValue( false ) );


		// m_pb is not null here, since saveSettings returns early when it is.
		if( (null != m_pb && ownerExecute.isDataModified()) || ownerRead.isDataModified() || ownerWrite.isDataModified()
		||  groupExecute.isDataModified() || groupRead.isDataModified() || groupWrite.isDataModified()
		||  otherExecute.isDataModified() || otherRead.isDataModified() || otherWrite.isDataModified())
		{
			// need to reconstruct the Umask
			int nMask=0;
			// The mask is rebuilt from all nine boxes, not just the edited ones; for example,
			// owner read, write and execute plus group read and other read give
			// 0x100+0x80+0x40+0x20+0x04 = 0x1E4 (octal 744).
			if( ownerRead.getData().getbooleanValue(false) )
				nMask+=OWNER_READ_BIT;
			if( ownerWrite.getData().getbooleanValue(false)  )
				nMask+=OWNER_WRITE_BIT;
			if( ownerExecute.getData().getbooleanValue(false) )
				nMask+=OWNER_EXECUTE_BIT;
			if( groupRead.getData().getbooleanValue(false)    )
				nMask+=GROUP_READ_BIT;
			if( groupWrite.getData().getbooleanValue(false)  )
				nMask+=GROUP_WRITE_BIT;
			if( groupExecute.getData().getbooleanValue(false) )
				nMask+=GROUP_EXECUTE_BIT;
			if( otherRead.getData().getbooleanValue(false)    )
				nMask+=OTHER_READ_BIT;
			if( otherWrite.getData().getbooleanValue(false)  )
				nMask+=OTHER_WRITE_BIT;
			if( otherExecute.getData().getbooleanValue(false) )
				nMask+=OTHER_EXECUTE_BIT;
			m_pb.setUmask(nMask);
		}

		// The authentication source is stored as the selected entry's string value.
		if( null != m_pb && m_awlAuthSource.isDataModified() )
			m_pb.setAuthenticationSource( m_awlAuthSource.getStringData() );

		// for the share list now we need to save all of the changes
		int nSize = m_vModifyList.size();
		for( int i = 0; i < nSize; i++ )
		{
			Protocol_NFS_Share_Client share = (Protocol_NFS_Share_Client)m_vModifyList.elementAt( i );

			DEBUG.snoop( "Share modified: "+share );

			m_pb.changeShare( share );
		}
		nSize = m_vRemoveList.size();
		for( int i = 0; i < nSize; i++ )
		{
			DEBUG.snoop( "Share removed: "+(String)m_vRemoveList.elementAt( i ) );

			m_pb.removeShare( (String)m_vRemoveList.elementAt( i ) );
		}
		nSize = m_vAddList.size();
		for( int i = 0; i < nSize; i++ )
		{
			DEBUG.snoop( "Share added: "+(Protocol_NFS_Share_Client)m_vAddList.elementAt( i ) );

			m_pb.addShare( (Protocol_NFS_Share_Client)m_vAddList.elementAt( i ) );
		}

		// The flag is cleared before the clone is sent, so a later save with no new edits does not
		// send the protocol again.
		if( m_pb.isDirty() )
		{
			DEBUG.snoop( "Protocol NFS dirty" );
			// set dirty flag false
			m_pb.clearDirty();
			m_fmwk.set( new TAPNamedValue( "protocol nfs", m_pb.clone() ) );
		}
		return super.saveSettings();
	}

	public String queryStatusResponse( int ids )
	{
		// Negative codes produce ":alert;" followed by message text: -200022 takes its text from
		// BaseCommonMethods.getString, and any other negative code gets a fixed fallback text.
		// Zero or positive codes return null.
		if( 0 > ids )
		{
			String sMessage = "";
			String sTitle = "";
			String sImage = "";

			sTitle=":alert;";

			// handle 'default' messages
			switch( ids )
			{
				case -200022:
				 	sMessage = BaseCommonMethods.getString( ids );
				break;

				default:
					sMessage = "Unknown NFS Protocol Error";
				break;
			}

			return sTitle+sMessage+sImage;
		}
		else
			return null;
	}

	/**
	 * Left empty, so no focus change or widget update follows an NFS status message.
	 */
	public void returnStatusResponse( int ids )
	{
	}
}
