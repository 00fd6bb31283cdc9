/*
 * Shows and saves the SSH administration enable flag. readSettings loads it from the framework as
 * the widget's original data when the lookup succeeds, and saveSettings writes it back only if the
 * widget reports it as modified.
 */
package com.valrotec.client;

public class HTMLDialogImpl_AdminSSH
	extends HTMLPanelImpl
    implements BaseConstants
{
	private static final String ENABLE	= "SSH ADMIN ENABLE" ;
	HTMLWidgetContainer m_Enable		= null ;

    public int initialize()
    {
		m_Enable	= getWidget(ENABLE) ;
        return super.initialize();
    }
	
	public int uninitialize( int iMode )
	{
		int i = super.uninitialize( iMode );
		m_Enable	= null ;
		return i ;
	}
	
    public int saveSettings() 
	{
		if(m_Enable.isDataModified()) 
			m_fmwk.set(new TAPNamedValue("admin ssh enable", m_Enable.getData())) ;
        return( super.saveSettings() ) ;
    }
	
    public int readSettings()
    {
		TAPNamedValue rgXHDRNames[] = new TAPNamedValue[1] ;
		rgXHDRNames[0] = new TAPNamedValue("admin ssh enable") ;
		// A single-name batch; [0][0] holds the enable flag's result.
		TAPReturnValue[][] rgMonsterReturnValues = m_fmwk.get(rgXHDRNames) ;
		if(rgMonsterReturnValues[0][0].isSuccess())
			m_Enable.setOriginalData(rgMonsterReturnValues[0][0]) ;
        return( super.readSettings() ) ;
    }		
/******************************************************************************/
}
