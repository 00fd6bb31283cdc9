/*
 * Edits the link speed and duplex mode of each network adapter. readSettings gets the adapter list
 * from the framework, then gets each adapter's speed and duplex in one batched call, and keeps an
 * editable record array plus a cloned snapshot of it. LocalItemListener loads the chosen adapter's
 * record into the speed and duplex choices, and writes changes made in those choices back into the
 * record at the selected adapter index. saveSettings sends only values that differ from the
 * snapshot. initialize must run before readSettings, because readSettings uses the adapter choice
 * and the speed and duplex widgets.
 */
package com.valrotec.client;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class HTMLDialogImpl_AdapterOptions
	extends HTMLPanelImpl
	implements BaseConstants
{
	/******************************************************************************/
	private static final String ADAPTERS	= "NETWORK IPADDRESS ADAPTER OPTIONS ADAPTERS" ;
	private static final String SPEED		= "NETWORK IPADDRESS ADAPTER OPTIONS SPEED" ;
	private static final String DUPLEX		= "NETWORK IPADDRESS ADAPTER OPTIONS DUPLEX" ;
	/******************************************************************************/
	private NAChoice m_Adapters		= null ;
	private NAChoice m_Speed		= null ;
	private NAChoice m_Duplex		= null ;
	/*-----------------------------------------------------------------------------*/
	private AdapterRecord[]			m_rgAdapterRecords		= null ;
	private AdapterRecord[]			m_rgAdapterRecordsOrig	= null ;

	public class LocalItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent ie)
		{
			// The adapter index is read for every event, and speed or duplex changes are stored in
			// the record at that index, so the record array must follow the order of the adapter
			// choice.
			int i=m_Adapters.getSelectedIndex() ;
			if(ie.getSource() instanceof NAChoice)
			{
				NAChoice c=(NAChoice)ie.getSource() ;
				if(c==m_Adapters)
					selectAdapter(i) ;
				else if(c==m_Speed)
					m_rgAdapterRecords[i].m_speed=m_Speed.getData().getintValue() ;
				else if(c==m_Duplex)
					m_rgAdapterRecords[i].m_duplex=m_Duplex.getData().getintValue() ;
			}
			else
			{
				NACheckbox box=(NACheckbox)ie.getSource() ;
			}
		}
	}
	
	private LocalItemListener localItemListener=null ;	/******************************************************************************/

	/*-----------------------------------------------------------------------------*/
	class AdapterRecord implements Cloneable
	{
		String		m_name ;
		int			m_speed ;
		int			m_duplex ;
		
		/**
		 * A new record starts with speed and duplex 0, and saveSettings writes 0 as autosensing
		 * for both.
		 */
		AdapterRecord(String s)
		{
			this(s, 0, 0) ;
		}

		AdapterRecord(String sName, int speed, int duplex)
		{
			m_name		= sName ;
			m_speed		= speed ;
			m_duplex	= duplex ;
		}

		AdapterRecord(AdapterRecord r)
		{
			this(r.m_name, r.m_speed, r.m_duplex) ;
		}

		/**
		 * Builds a separate record through the copy constructor, so editing m_speed or m_duplex in
		 * one leaves the other unchanged; the snapshot in readSettings depends on this.
		 */
		public Object clone() { return new AdapterRecord(this) ; }
	}
		
	/*-----------------------------------------------------------------------------*/
	class AdapterOptions
	{
		Vector				vectorAdapterRecord ;

		public AdapterOptions() // default constructor
		{
			vectorAdapterRecord = new Vector() ;
		}

		/**
		 * Clones each record rather than sharing it, so the copied option set can be edited
		 * without touching the source.
		 */
		public AdapterOptions(AdapterOptions o) // copy constructor
		{
			int size = o.vectorAdapterRecord.size() ;
			vectorAdapterRecord = new Vector(size) ;
			for(int i = 0 ; i < size ; i++)
				vectorAdapterRecord.addElement(
						((AdapterRecord)o.vectorAdapterRecord.elementAt(i)).clone()) ;
		}
		
		public Object clone() { return new AdapterOptions(this) ; }
		
		// Keeps the records ordered by the number following the three-letter adapter prefix
		public boolean addAdapterRecord(AdapterRecord ar)
		{
			int size = vectorAdapterRecord.size() ;
			int i = 0 ;
			boolean inserted = false ;
			int target ;
			try
			{
				// A name shorter than three characters, or one with a non-numeric suffix, throws
				// here, and the record is rejected with false instead of being added.
				target = Integer.parseInt(ar.m_name.substring(3)) ;
			}
            catch (Exception e) 
			{
				return false ;
			}
			// Inserts before the first record whose number is greater or equal, so an equal number
			// goes in front of the existing one. Example: with eth1 and eth3 stored, eth2 gives
			// target 2; 2 <= 1 fails, 2 <= 3 holds at i = 1, so it lands between them.
			for(i = 0 ; i < size ; i++)
				if(target <=  Integer.parseInt(
						((AdapterRecord)vectorAdapterRecord.elementAt(i)).m_name.
							substring(3)))
				{
					vectorAdapterRecord.insertElementAt(ar, i) ;
					inserted = true ;
					break ;
				}
			// An empty vector, or a target larger than every stored number, ends up appended at
			// the end.
			if( !inserted)
				vectorAdapterRecord.addElement(ar) ;
			return true ;
		}
		
		public AdapterRecord[] getAdapterRecordList()
		{		
			// Returns null rather than an empty array when there are no records; readSettings
			// turns that null into an empty array.
			if(vectorAdapterRecord.size() == 0)
				return null ;
			AdapterRecord[] rgRecords = new AdapterRecord[vectorAdapterRecord.size()] ;
			vectorAdapterRecord.copyInto(rgRecords) ;
			return rgRecords ;
		}

		public void clear()
		{
			vectorAdapterRecord.removeAllElements() ;
		}
	}

	/**
	 * Picks the starting adapter from the tree object in the framework's temporary area. An
	 * AdapterItem selects the adapter of the same name, any other node selects the first entry,
	 * and a failed lookup leaves the selection unchanged.
	 */
	private void readState()
	{
		TAPReturnValue[] r = m_fmwk.getTemporary("ipsettings selected tree object") ;
		if(r[0].isSuccess())
		{
			NATreeNode node = (NATreeNode)((TAPValue)r[0]).getValue() ;
			if( node instanceof AdapterItem)
				m_Adapters.select(((AdapterItem)node).getName()) ;
			else
				m_Adapters.select(0) ;
		}

	}
	
	/**
	 * Shows record i in the speed and duplex choices as their original data; i must be a valid
	 * index into m_rgAdapterRecords.
	 */
	private void selectAdapter(int i)
	{
		AdapterRecord r = m_rgAdapterRecords[i];
		m_Speed.setOriginalData(new TAPValue(r.m_speed)) ;
		m_Duplex.setOriginalData(new TAPValue(r.m_duplex)) ;
	}
	
	public int initialize()
	{		
		m_Adapters = (NAChoice)getWidget(ADAPTERS).getComponent() ;
		// The choice's entries are replaced only when the lookup succeeds; otherwise it keeps what
		// it held.
		TAPReturnValue[] r = m_fmwk.get("adapters") ;
		if(r[0].isSuccess())
		{
			m_Adapters.clearData() ;	
			for(int i = 0 ; i < r.length ; i++)
				m_Adapters.addData(r[i]) ;
		}

		m_Speed = (NAChoice)getWidget(SPEED).getComponent();
		m_Duplex = (NAChoice)getWidget(DUPLEX).getComponent() ;

		// readState runs before the listener is attached. The record array is filled only by
		// readSettings, so at this point the handlers would have no records to index.
		readState() ;
		m_Adapters.addItemListener(localItemListener=new LocalItemListener()) ;
		m_Speed.addItemListener(localItemListener) ;
		m_Duplex.addItemListener(localItemListener) ;
		
		return(super.initialize()) ;
	}	

	public int uninitialize(int mode)
	{
		// super.uninitialize runs while the widgets are still referenced. The listener is then
		// detached from each choice before those references and both record arrays are dropped.
		int iReturn = super.uninitialize(mode) ;
		m_Adapters.removeItemListener(localItemListener) ;
		m_Adapters = null ;
		
		m_Speed.removeItemListener(localItemListener) ;
		m_Speed = null ;
		
		m_Duplex.removeItemListener(localItemListener) ;
		m_Duplex = null ;
		
		m_rgAdapterRecords = null ;
		m_rgAdapterRecordsOrig = null ;
		localItemListener=null ;

		return iReturn ;
	}

	public int saveSettings() 
	{
		for(int i = 0 ; i < m_rgAdapterRecords.length ; i++)
		{
			// Only changed fields are sent. Speed 0 is written as autosensing, and any other value
			// n is written as n followed by mb; for example, 100 becomes 100mb.
			if(m_rgAdapterRecordsOrig[i].m_speed != m_rgAdapterRecords[i].m_speed)
			{
				if (m_rgAdapterRecords[i].m_speed == 0)	// Auto Sense
					m_fmwk.set(new TAPNamedValue(m_rgAdapterRecords[i].m_name + " " + "speed",
												 "autosensing")) ;
				else
					m_fmwk.set(new TAPNamedValue(m_rgAdapterRecords[i].m_name + " " + "speed",
												 String.valueOf(m_rgAdapterRecords[i].m_speed) + "mb")) ;
			}

			if(m_rgAdapterRecordsOrig[i].m_duplex != m_rgAdapterRecords[i].m_duplex)
			{
				String s = null ;
				// Duplex 1 is sent as half and 2 as full; 0 or any other value is sent as
				// autosensing.
				switch(m_rgAdapterRecords[i].m_duplex)
				{
					case 1: s = new String("half") ; break ;
					case 2: s = new String("full") ; break ;
					default: s = new String("autosensing") ; break ;
				}
								
				m_fmwk.set(new TAPNamedValue(m_rgAdapterRecords[i].m_name + " " + "duplex",
											 s)) ;
			}
		}

        return(super.saveSettings()) ;
    }
	
    public int readSettings()
	{
		AdapterOptions ao = new AdapterOptions() ;
		TAPReturnValue[] rgValues = m_fmwk.get("adapters") ;
		if(rgValues[0].isSuccess())
		{
			TAPNamedValue[]	rgNames ;
			TAPReturnValue[][] rgMonsterReturnValues ;
			Vector v = new Vector() ;
			for(int i = 0 ; i < rgValues.length ; i++)
			{
				// Only entries with status 1 get speed and duplex queries.
				if(rgValues[i].getStatus() != 1)
					continue ;
				String adapterName = ((TAPValue)rgValues[i]).getStringValue() ;
				// Each adapter adds two names, speed then duplex, so an adapter's speed result
				// sits at an even index and its duplex result at the index after it.
				v.addElement(new TAPNamedValue(adapterName + " speed")) ;
				v.addElement(new TAPNamedValue(adapterName + " duplex")) ;
			}
			rgNames = new TAPNamedValue[v.size()] ;
			v.copyInto(rgNames) ;
			rgMonsterReturnValues = m_fmwk.get(rgNames) ;
			
			// index moves by two per adapter, so the third adapter (j = 2) reads speed from index
			// 4 and duplex from index 5.
			for(int j = 0, index = 0 ; j < rgValues.length ; j++, index+=2)
			{
				String s = ((TAPValue)rgValues[j]).getStringValue() ;
				AdapterRecord ar = new AdapterRecord(((TAPValue)rgValues[j]).getStringValue()) ;
				// When a lookup's status is not 1, the field stays at 0.
				if(rgMonsterReturnValues[index][0].getStatus() == 1)
					ar.m_speed = ((TAPValue)rgMonsterReturnValues[index][0]).getintValue() ;
				if(rgMonsterReturnValues[index+1][0].getStatus() == 1)
					ar.m_duplex = ((TAPValue)rgMonsterReturnValues[index+1][0]).getintValue() ;
				// Records are kept in arrival order, so the record array stays aligned with the
				// adapter list.
				ao.vectorAdapterRecord.addElement(ar) ;
			}
		}
		// An empty list comes back as null and is replaced by an empty array, so the loop below
		// and saveSettings can use its length.
		m_rgAdapterRecords = ao.getAdapterRecordList() ;
		if(m_rgAdapterRecords == null)
			m_rgAdapterRecords = new AdapterRecord[0] ;
		m_rgAdapterRecordsOrig = new AdapterRecord[m_rgAdapterRecords.length] ;
		// Cloned snapshot of the values just read; saveSettings compares against it.
		for(int i = 0 ; i < m_rgAdapterRecordsOrig.length ; i++)
		{
			m_rgAdapterRecordsOrig[i] = (AdapterRecord)m_rgAdapterRecords[i].clone() ;
		}
		// The record index comes from the adapter choice's selection. This is skipped when there
		// are no adapters, so an empty array is never indexed.
		if(m_rgAdapterRecords.length > 0)
			selectAdapter(m_Adapters.getSelectedIndex()) ;
		return super.readSettings() ;
    }		
	/******************************************************************************/
}
