/*
 * Fills the PROTOCOLS AUTHSOURCE table from the framework's "authsource" values, one row per
 * source other than NDS, with its name and, when the source is available, a check image in the
 * enable column. initialize finds the table; readSettings clears, refills and repaints it.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_AuthSource extends HTMLPanelImpl implements BaseConstants
{

private final static int AUTHSOURCE_NAME_COLUMN   = 0;
private final static int AUTHSOURCE_ENABLE_COLUMN = 1;
private final static String ENABLE_IMAGE = "check.gif";

private final static String AUTHSOURCE = "PROTOCOLS AUTHSOURCE";
private HTMLWidgetContainer m_AuthSource = null;
private int iError = 0;

public HTMLDialogImpl_AuthSource()
{
    super();
}

//
// Initialize the dialog.
//
public int initialize()
{
    m_AuthSource = (HTMLWidgetContainer) getWidget(AUTHSOURCE);    
    return super.initialize();
}

public int uninitialize( int iState )
{
    int rc = super.uninitialize( iState );
    m_AuthSource = null;
    return rc;
}

public int readSettings()
{
    TAPReturnValue rv[] = m_fmwk.get( "authsource" );
    m_AuthSource.clearData();
    // Only the first value's status is tested, and it gates the whole loop.
    if( rv[0].isSuccess() )
    {
        // rows are only added for non-NDS sources, so they need their own index
        int iRow = 0;
        for (int i=0; i < rv.length; ++i)
        {
            if( !((AuthSource_Base)((TAPValue) rv[i]).getValue()).getSourceName().equals("NDS") )
            {
                m_AuthSource.addRow();
                AuthSource_Base asb = (AuthSource_Base)((TAPValue) rv[i]).getValue();
                // Each row's name cell gets config data "authsource" plus the source name.
                m_AuthSource.setItemConfigData( iRow, AUTHSOURCE_NAME_COLUMN, 0, "authsource" + asb.getSourceName() );
                asb.clearFlags( 1 );
                m_AuthSource.setItemStringData( iRow, AUTHSOURCE_NAME_COLUMN, asb.getSourceName() );
                // An unavailable source gets no image, leaving its enable cell empty.
                if( asb.isAvailable() )
                {
                    m_AuthSource.setOriginalItemData( iRow, AUTHSOURCE_ENABLE_COLUMN, new TAPValue( ENABLE_IMAGE ) );
                }
                iRow++;
            }
        }
    }
    ((Component)m_AuthSource).repaint();
    return super.readSettings();
}
}
