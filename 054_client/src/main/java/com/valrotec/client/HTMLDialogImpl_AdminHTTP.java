/*
 * Shows and saves the HTTP administration enable flag and port. readSettings fetches both names in
 * a single batched framework call and sets each successful result as the widget's original data.
 * saveSettings sends only the widgets marked as modified, so unchanged values are not written
 * again.
 */
package com.valrotec.client;

public class HTMLDialogImpl_AdminHTTP
	extends HTMLPanelImpl
    implements BaseConstants
{
	private static final String ENABLE	= "HTTP ADMIN ENABLE" ;
	private static final String PORT	= "HTTP ADMIN PORT" ;
	HTMLWidgetContainer m_Enable		= null ;
	HTMLWidgetContainer m_Port			= null ; 

    public int initialize()
    {
		m_Enable	= getWidget(ENABLE) ;
		m_Port		= getWidget(PORT) ;
        return super.initialize();
    }
	
	public int uninitialize( int iMode )
	{
		int i = super.uninitialize( iMode );
		m_Enable	= null ;
		m_Port		= null ;
		return i ;
	}
	
    public int saveSettings() 
	{
		if(m_Enable.isDataModified()) 
			m_fmwk.set(new TAPNamedValue("admin http enable", m_Enable.getData())) ;
		if(m_Port.isDataModified()) 
			m_fmwk.set(new TAPNamedValue("admin http port", m_Port.getData())) ;
        return( super.saveSettings() ) ;
    }
	
    public int readSettings()
    {
		TAPNamedValue rgXHDRNames[] = new TAPNamedValue[2] ;
		rgXHDRNames[0] = new TAPNamedValue("admin http enable") ;
		rgXHDRNames[1] = new TAPNamedValue("admin http port") ;
		// Results follow the order of the names: [0][0] is the enable flag and [1][0] is the port.
		// Each is applied only if its lookup succeeded.
		TAPReturnValue[][] rgMonsterReturnValues = m_fmwk.get(rgXHDRNames) ;
		if(rgMonsterReturnValues[0][0].isSuccess())
			m_Enable.setOriginalData(rgMonsterReturnValues[0][0]) ;
		if(rgMonsterReturnValues[1][0].isSuccess())
			m_Port.setOriginalData(rgMonsterReturnValues[1][0]) ;
        return( super.readSettings() ) ;
    }		
/******************************************************************************/
}
