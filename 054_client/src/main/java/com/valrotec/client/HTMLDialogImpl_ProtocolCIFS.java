/*
 * Loads the CIFS protocol object from the framework into the dialog's widgets, tracks edits to the
 * shares table, and writes changed values back. readSettings fetches "protocol cifs", sets the
 * original value of each field widget, fills the shares table and keeps the loaded shares in
 * m_vShares. validateState compares the table rows with those shares to build the add, modify and
 * remove lists. saveSettings applies field changes and those three lists to the protocol object,
 * then sends a clone only if the object reports itself dirty. initialize must run first, because
 * it creates the vectors and widget references the other methods use; saveSettings applies only
 * what the last validateState left in the lists.
 */
package com.valrotec.client;

import java.util.Vector;

public class HTMLDialogImpl_ProtocolCIFS extends HTMLPanelImpl implements BaseConstants
{

	private static final String CTRL_ENABLE           = "CIFS DLG ENABLE";
	private static final String CTRL_NAME             = "CIFS DLG COMPUTER NAME";
	private static final String CTRL_AUTHSOURCE       = "CIFS DLG AUTHENTICATION SOURCE";
	private static final String CTRL_WORKGROUP        = "CIFS DLG WORKGROUP";
	private static final String CTRL_UNICODE          = "CIFS DLG UNICODE";
	private static final String CTRL_SHARES           = "CIFS DLG SHARES";

	private final static int COLUMN_HEIGHT = 16;

	// Column index for table
	private final static int CIFS_NAME_COLUMN =    0;
	private final static int CIFS_PATH_COLUMN =    1;
	private final static int CIFS_COMMENT_COLUMN = 2;

	private Protocol_CIFS m_pb              = null;
	private HTMLWidgetContainer m_CIFSEnable          = null;
	private HTMLWidgetContainer m_awsPublishName      = null;
	private HTMLWidgetContainer m_awlAuthenticationSource = null;
	private HTMLWidgetContainer m_awsWorkgroup        = null;
	private HTMLWidgetContainer m_CIFSUnicode         = null;
	private HTMLWidgetContainer m_awtShares           = null;

	/**
	 * Shares as loaded by the last successful readSettings; validateState seeds the remove list
	 * with their names.
	 */
	private Vector m_vShares = null;

  /**
   * Rebuilt by each validateState: rows whose name cell changed go to the add list, rows with only
   * path or comment changed go to the modify list, and loaded share names not claimed by an
   * unchanged or modified row stay on the remove list.
   */
  private Vector m_vAddList = null;
  private Vector m_vModifyList = null;
  private Vector m_vRemoveList = null;

  private final static int INDEX_CIFS_PB                 = 0;
  private final static int INDEX_CIFS_WORKGROUP          = 1;
  private final static int INDEX_CIFS_SHARES             = 2;

	/**
	 * Initialization
	 *
	 * @return int
	 */
	public int initialize()
	{
		m_CIFSEnable = getWidget(CTRL_ENABLE);
		m_awsPublishName = getWidget(CTRL_NAME);
		m_awlAuthenticationSource = getWidget(CTRL_AUTHSOURCE);
		m_awsWorkgroup = getWidget(CTRL_WORKGROUP);
		m_CIFSUnicode = getWidget(CTRL_UNICODE);
		m_awtShares = getWidget(CTRL_SHARES);


    m_vShares = new Vector();

    m_vAddList = new Vector();
    m_vModifyList = new Vector();
    m_vRemoveList = new Vector();

    // Keep only the authentication sources supported by CIFS
    int count = m_awlAuthenticationSource.getDataCount();
    // Walks backward so removing entry i does not shift the indexes still to visit; with four
    // entries, removing index 2 leaves 0 and 1 where they were.
    for(int i=count-1; i >= 0; i--)
    {
      TAPValue d = m_awlAuthenticationSource.getData(i);
      String strVal = d.getStringValue();
      // Only "ntdomain", "nds" and "ldap" are kept, compared case-sensitively; any other value is
      // removed from the list widget.
      if(!strVal.equals("ntdomain") && 
           !strVal.equals("nds") && !strVal.equals("ldap"))
      {
        m_awlAuthenticationSource.removeData(i);
      }
    } 


 		return super.initialize();
	}

	/**
	 * Uninitialization
	 *
	 * @return int
	 */
	public int uninitialize(int nCode)
	{
		// The superclass runs first, while the widget references are still set.
		int nRet = super.uninitialize(nCode);

		m_CIFSEnable    = null;
	  m_awsPublishName = null;
	  m_awlAuthenticationSource = null;
	  m_awsWorkgroup = null;
	  m_CIFSUnicode = null;
		m_awtShares = null;

    // Each vector is emptied and dropped; the null checks let a second uninitialize pass without
    // error.
    if (null != m_vShares)
    {
      m_vShares.removeAllElements();
      m_vShares = null;
    }

    if (null != m_vAddList)
    {
      m_vAddList.removeAllElements();
      m_vAddList = null;
    }

    if (null != m_vModifyList)
    {
      m_vModifyList.removeAllElements();
      m_vModifyList = null;
    }

    if (null != m_vRemoveList)
    {
      m_vRemoveList.removeAllElements();
      m_vRemoveList = null;
    }

	  m_pb = null;

		return nRet;
	}

	/**
	 * readSettings - this is called when the dialog need to load bookmarked
	 * data and set it to the GUI input controls (original values)
	 *
	 * @return int - return status
	 */
	public int readSettings()
	{
		// Get CIFS protocol info
		TAPReturnValue[] atrvData = m_fmwk.get( "protocol cifs" );
		// On a failed fetch nothing is cleared, so the widgets, table and lists keep their earlier
		// contents.
		if ( atrvData[0].isSuccess() )
		{
			m_pb = (Protocol_CIFS)((TAPValue)atrvData[0]).getValue();
			if ( null != m_pb )
			{
				m_CIFSEnable.setOriginalData( new TAPValue(m_pb.getEnabled()) );

				m_awsPublishName.setOriginalData( new TAPValue(m_pb.getCIFSName()) );

        m_awlAuthenticationSource.setOriginalData( new TAPValue(m_pb.getAuthenticationSource()) );

        m_CIFSUnicode.setOriginalData( new TAPValue(m_pb.getUnicode()) );

        m_awsWorkgroup.setOriginalData( new TAPValue(m_pb.getWorkgroup()) );
			}

			// Everything is cleared before rows are re-added, so row i of the table always matches
			// element i of m_vShares.
			m_vAddList.removeAllElements();
			m_vModifyList.removeAllElements();
			m_vRemoveList.removeAllElements();
			m_vShares.removeAllElements();
			m_awtShares.clearData();

			// When m_pb is null, like the field updates above, no shares are loaded.
			Protocol_CIFS_Share_Client[] apCIFS_Shares = (null != m_pb) ? m_pb.getShares() : null;

			if ( null != apCIFS_Shares )
			{
				for (int i = 0; i < apCIFS_Shares.length; i++)
				{
					m_vShares.addElement((Object)apCIFS_Shares[i]);
					// addRow appends to a table that was just cleared, so the new row has index i,
					// which the setOriginalItemData calls rely on.
					m_awtShares.addRow();
					m_awtShares.setOriginalItemData( i, CIFS_NAME_COLUMN, new TAPValue(apCIFS_Shares[i].getName()) );
					m_awtShares.setOriginalItemData( i, CIFS_PATH_COLUMN, new TAPValue(apCIFS_Shares[i].getPath()) );
					m_awtShares.setOriginalItemData( i, CIFS_COMMENT_COLUMN, new TAPValue(apCIFS_Shares[i].getComment()) );
				}
			}
		}

    return super.readSettings();
	}

  public int validateState()
  {
    // All three lists are recomputed from scratch, so repeated calls never duplicate entries.
    m_vAddList.removeAllElements();
    m_vModifyList.removeAllElements();
    m_vRemoveList.removeAllElements();
    if( m_vShares.isEmpty() != true )
    {
      int len = m_vShares.size();
      for ( int i=0; i < len; i++ )
      {
        Protocol_CIFS_Share_Client share = (Protocol_CIFS_Share_Client)m_vShares.elementAt(i);
        // Every loaded share name starts on the remove list; the row loop below takes names back
        // off for shares that still exist.
        m_vRemoveList.addElement(share.getName());
      }
    }

    int nRows = m_awtShares.getRowCount();
    for ( int i=0; i < nRows; i++ )
    {
      String name = m_awtShares.getItemStringData( i, 0 );
      // Check for duplicate names
      for ( int j=i+1; j < nRows; j++ )
      {
        String nextName = m_awtShares.getItemStringData( j, 0 );

        // Names are compared case-insensitively against every later row, so "Data" and "data" in
        // two rows return -200022 at once, skipping super.validateState and leaving the lists
        // partly built.
        if (name.equalsIgnoreCase(nextName))
        {
          return -200022;
        }
      }
      // A changed name counts as a new share and its name is not taken off the remove list;
      // renaming row "docs" to "docs2" adds "docs2" while "docs" stays on the remove list.
      if (m_awtShares.isItemDataModified(i, CIFS_NAME_COLUMN))
      {
        Protocol_CIFS_Share_Client share = new Protocol_CIFS_Share_Client(name,
          m_awtShares.getItemStringData( i, CIFS_PATH_COLUMN ),
          m_awtShares.getItemStringData( i, CIFS_COMMENT_COLUMN ));
        m_vAddList.addElement(share);
      }
      else if( m_awtShares.isItemDataModified(i, CIFS_PATH_COLUMN) ||
                  m_awtShares.isItemDataModified(i, CIFS_COMMENT_COLUMN))
      {
        Protocol_CIFS_Share_Client share = new Protocol_CIFS_Share_Client(name,
          m_awtShares.getItemStringData( i, CIFS_PATH_COLUMN ),
          m_awtShares.getItemStringData( i, CIFS_COMMENT_COLUMN ));
        // Only path or comment changed, so the share is modified under its own name and that name
        // is taken off the remove list; indexOf matches case-sensitively.
        m_vModifyList.addElement(share);
        int index = m_vRemoveList.indexOf(name);
        if (-1 != index)
          m_vRemoveList.removeElementAt(index);
      }
      else 
      {
        // remove from this from remove list.
        int index = m_vRemoveList.indexOf(name);
        // An untouched row keeps its share; rows deleted from the table never reach this point, so
        // their names stay on the remove list.
        if (-1 != index)
          m_vRemoveList.removeElementAt(index);
      }
    }

    return super.validateState();
  }

	/**
	 * saveSettings - this method is called when user wants to save the data
	 * from the GUI input controls
	 *
	 * @return int - return status
	 */
	public int saveSettings()
	{
		//Save CIFS Protocol values
		if ( null != m_pb && m_CIFSEnable.isDataModified() )
			m_pb.setEnabled( m_CIFSEnable.getData().getbooleanValue(false) );

		if ( null != m_pb && m_awsPublishName.isDataModified() )
			m_pb.setCIFSName( m_awsPublishName.getStringData() );

		if ( null != m_pb && m_awlAuthenticationSource.isDataModified() )
			m_pb.setAuthenticationSource( m_awlAuthenticationSource.getStringData() );

		// Like the fields around it, this line has an m_pb null guard.
		if ( null != m_pb && m_awsWorkgroup.isDataModified() )
			m_pb.setWorkgroup( m_awsWorkgroup.getStringData() );

		if ( null != m_pb && m_CIFSUnicode.isDataModified() )
			m_pb.setUnicode( m_CIFSUnicode.getData().getbooleanValue(false) );


		//Save CIFS shares
    int len = (null == m_pb) ? 0 : m_vModifyList.size();
    // The lists are applied in the order modify, remove, add, so a renamed share's old name is
    // removed before the new one is added; with m_pb null each length is 0 and no loop runs.
    for (int i=0; i < len; i++)
    {
        Protocol_CIFS_Share_Client share = (Protocol_CIFS_Share_Client)m_vModifyList.elementAt(i);
				m_pb.changeShare( share );
    }
    len = (null == m_pb) ? 0 : m_vRemoveList.size();
    for (int i=0; i < len; i++)
    {
        m_pb.removeShare( (String)m_vRemoveList.elementAt(i) );
    }
    len = (null == m_pb) ? 0 : m_vAddList.size();
    for (int i=0; i < len; i++)
    {
        m_pb.addShare( (Protocol_CIFS_Share_Client)m_vAddList.elementAt(i) );
    }


		// Nothing is sent unless the setters or share calls above marked the object dirty;
		// clearing the flag first means a later save with no new changes sends nothing.
		if ( null != m_pb && m_pb.isDirty() )
		{
			m_pb.clearDirty();
			// Set back contents of the protocol object to the appliance
			m_fmwk.set( new TAPNamedValue("protocol cifs", m_pb.clone()) );
		}

    return super.saveSettings();
	}


  /**
   * queryStatusResponse
   *
   * @param err int
   * @return String
   */
  public String queryStatusResponse(int err)
  {
    // Negative codes become ":alert;" followed by a message: -200022 takes its text from
    // BaseCommonMethods.getString, any other negative code gets the fixed unknown-error text, and
    // zero or positive codes return null.
    String str = null;
    // Specialized Error codes are negative
    if (0 > err)
    {
      String before = ":alert;";
      String after = "";
      String def = "Unknown CIFS Protocol Error";
      switch (err)
      {
        case -200022:
            str = BaseCommonMethods.getString(err);
            break;

          default:
						str = def;
					break;
      }
      // With the empty suffix, the result is just the prefix followed by the message.
      StringBuffer sb = new StringBuffer();
			sb.append(before);
			sb.append(str);
			sb.append(after);
			return sb.toString();
    }
    return null;
  }

  /**
   * returnStatusResponse
   *
   * @param err int
   */
  public void returnStatusResponse(int err) {}

} // end public class HTMLDialogImpl_ProtocolCIFS
