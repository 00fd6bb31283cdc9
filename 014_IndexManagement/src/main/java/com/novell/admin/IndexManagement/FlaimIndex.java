/*
 * Models one FLAIM index definition as a seven-field record of version, name, state, rule, type,
 * where and attribute. It converts that record to and from the seven-component case-ignore list
 * value used to store it. Every constructor first calls setClassObjects to create the state, type,
 * where, action and flag holders, because set and copy write into those objects rather than
 * replacing them. Rules are shared constants from the nested rules class, while state, type and
 * where clamp out-of-range numbers in their own setters. The action and flag objects record what
 * the user is doing to the index and are never part of the stored value.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.emframe.dev.TaskContext;

public class FlaimIndex
{
	int             m_version;
	String          m_name;
	ValueList       m_valueList;
	/**
	 * Built on demand by updateIndexDefStrings; its slot order matches the element positions
	 * setFromValueList reads.
	 */
	String[]        m_indexDef;
	FlaimIndexState m_state;
	FlaimIndexRule  m_rule;
	FlaimIndexType  m_type;
	FlaimIndexWhere m_where;
	String          m_attribute;

    // action taken on this index
    FlaimIndexAction m_FIAction;
    
    TaskContext m_taskContext = null;

    /*
     * These flags are used when the user is taking action on indexes
     * such as taking indexes offline and online.
     */
    private flags m_FIFlags;
    
    /*
     * Flag control methods    
     */
    public void setWaitingForVerification(boolean bIsWaitingForVerification)
    {
        // m_FIFlags is created in setClassObjects, which every constructor calls, so it is already
        // set here.
        m_FIFlags.m_IsWaitingForVerification = bIsWaitingForVerification;
    }    

    public boolean isWaitingForVerification()
    {
        return (m_FIFlags.m_IsWaitingForVerification);
    }    
	
    public FlaimIndexAction action()
    {
        return (m_FIAction);
    }

	/**
	 * Maps a stored rule number to a shared rules constant; any number other than the substring or
	 * value rule, including out-of-range ones, yields presence.
	 */
	public static FlaimIndexRule getRule(int nValue)
    {
        // set the rule as the presence rule by default
	    FlaimIndexRule rResult = rules.presence;
		
	    // if the merge rule is valid, set it that way
		if (nValue == gc.index.rule.substring)
		{
		    rResult = rules.substring;
		}
	    else if (nValue == gc.index.rule.value)
	    {
	        rResult = rules.value;
	    }

	    // return the rule
		return rResult;
	}

	/**
	 * Matches "Substring" and "Value" ignoring case; every other name yields presence, and a null
	 * strRule throws NullPointerException.
	 */
	public static FlaimIndexRule getRule(String strRule)
    {
        // set the rule as the presence rule by default
	    FlaimIndexRule rResult = rules.presence;
		
	    // if the merge rule is valid, set it that way
		if (strRule.compareToIgnoreCase("Substring") == 0)
		{
		    rResult = rules.substring;
		}
	    else if (strRule.compareToIgnoreCase("Value") == 0)
	    {
	        rResult = rules.value;
	    }

	    // return the rule
		return rResult;
	}

    // constructor without index data
	public FlaimIndex(TaskContext context)
	{
	    m_taskContext = context;
		setClassObjects();
	}

    // constructor with data provided with strings
	public FlaimIndex(String strVersion, 
                          String strName, 
                          String strState, 
                          String strRule, 
                          String strType, 
                          String strWhere, 
                          String strAttribute,
                          TaskContext context)
	{
	    m_taskContext = context;
		// setClassObjects must run first because set calls setValue on m_state, m_type and
		// m_where; without them it would throw NullPointerException.
		setClassObjects();
		set(strVersion, strName, strState, strRule, strType, strWhere, strAttribute);
	}

	public FlaimIndex(ValueList myValueList, TaskContext context)
	{
	    m_taskContext = context;
		setClassObjects();
		// A list without exactly seven components leaves the defaults from setClassObjects:
		// presence rule, offline state, user type and uninitialized where, with version 0 and a
		// null name.
		setFromValueList(myValueList);
	}

    public FlaimIndex(FlaimIndex srcIndex, TaskContext context)
    {
	    m_taskContext = context;
        setClassObjects();        
        copy(srcIndex);
    }
    
    public void copy(FlaimIndex srcIndex)
    {
   		// State, type and where values are copied into this object's own holders, while the rule
   		// reference is shared, which is enough because a FlaimIndexRule cannot change after
   		// construction. Action, flags, m_indexDef and m_valueList are not copied.
   		m_version   = srcIndex.m_version;
		m_name      = srcIndex.m_name;
		m_state.setValue(srcIndex.m_state.getValue());
		m_rule      = srcIndex.m_rule;
		m_type.setValue(srcIndex.m_type.getValue());
		m_where.setValue(srcIndex.m_where.getValue());
		m_attribute = srcIndex.m_attribute;        
    }

	protected void setClassObjects()
	{
	    // Gives a new index an action of none and a verification flag of false.
	    m_FIAction = new FlaimIndexAction();
        
	    m_FIFlags = new flags();
	    
		m_state = new FlaimIndexState();
		m_rule  = rules.presence;
		m_type  = new FlaimIndexType();
		m_where = new FlaimIndexWhere();
        
        // these are created when needed
		m_indexDef = null;
        m_valueList = null;
	}

	protected void resetFlags()
    {
	    m_FIFlags.reset();
    }    

    // constants
	public static class rules
	{
		/**
		 * Single shared instances, so rules may be compared by reference, as AttrUtil does.
		 */
		public final static FlaimIndexRule presence     = new FlaimIndexRule(gc.index.rule.presence);
		public final static FlaimIndexRule value        = new FlaimIndexRule(gc.index.rule.value);
		public final static FlaimIndexRule substring    = new FlaimIndexRule(gc.index.rule.substring);
	};

	/***************************************************************
	 Public comparison methods
	***************************************************************/
	public int compareTo(FlaimIndex smpv)
	{
	    // if all the elements match up, return a match
		int nResult = -1;
		// Returns only 0 or -1: 0 when the state, rule, type and where numbers match, the names
		// match ignoring case and the attributes match case-sensitively. It tests equality and
		// gives no ordering.
		if (m_state.getValue() == smpv.m_state.getValue() &&
		    m_rule.getValue() == smpv.m_rule.getValue() &&
		    m_type.getValue() == smpv.m_type.getValue() &&
		    m_where.getValue() == smpv.m_where.getValue() &&
            (m_name.toString().compareToIgnoreCase(smpv.m_name.toString()) == 0) &&
            (m_attribute.toString().compareTo(smpv.m_attribute.toString()) == 0))
		{
		    nResult = 0;		    
		}
	    
		return nResult;
	}

    public boolean isSmaller(FlaimIndex smpv)
    {
        boolean bResult = false;
        
        // Compares lowercased names, so "abc" is smaller than "ABD" even though plain compareTo
        // would put "ABD" first.
        if (m_name.toLowerCase().compareTo(smpv.m_name.toLowerCase()) < 0)
        {
            bResult = true;
        }
        
        return bResult;
    }

    /***************************************************************
    Strings methods
    ***************************************************************/
	public void updateIndexDefStrings()
	{
	    if (m_indexDef == null)
	    {
	        // The array is reused on later calls and each slot is overwritten with the current
	        // values.
	        m_indexDef = new String[7];
	    }
        // Slot order must stay version, name, state, rule, type, where, attribute to match
        // setFromValueList. Numbers are written in decimal, and name and attribute are trimmed.
        m_indexDef[0] = Integer.toString(m_version);
        m_indexDef[1] = m_name.trim();
        m_indexDef[2] = Integer.toString(m_state.getValue());
        m_indexDef[3] = Integer.toString(m_rule.getValue());
        m_indexDef[4] = Integer.toString(m_type.getValue());
        m_indexDef[5] = Integer.toString(m_where.getValue());
        m_indexDef[6] = m_attribute.trim();
	}    
    
    /***************************************************************
       Value list methods
    ***************************************************************/
	public ValueList getValueList()
	{
	    updateIndexDefStrings();        
	    // Refreshes the strings first so the list reflects the current fields; a new ValueList is
	    // built on each call.
	    return CaseIgnoreListFacade.createValueList(m_indexDef);
	}

	public void set(String strVersion, 
                    String strName, 
                    String strState, 
                    String strRule, 
                    String strType, 
                    String strWhere, 
                    String strAttribute)
    {
		// Each numeric string is trimmed and then parsed, so " 3 " gives 3. A non-numeric string
		// throws NumberFormatException, and any fields assigned before it stay changed. The
		// attribute is stored untrimmed here, while getValueList trims it on output.
		m_version   = Integer.valueOf(strVersion.trim()).intValue();
		m_name      = strName.trim();
		m_state.setValue(Integer.valueOf(strState.trim()).intValue());
		// The rule number goes through getRule, so unknown numbers become presence; state, type
		// and where clamp in their own setValue.
		m_rule      = getRule(Integer.valueOf(strRule.trim()).intValue());
		m_type.setValue(Integer.valueOf(strType.trim()).intValue());
		m_where.setValue(Integer.valueOf(strWhere.trim()).intValue());
		m_attribute = strAttribute;
	}

	public void set(int nVersion, 
                    String strName, 
                    int nState, 
                    int nRule, 
                    int nType, 
                    int nWhere, 
                    String strAttribute)
	{
		m_version = nVersion;
		m_name = strName.trim();
		m_state.setValue(nState);
		m_rule = getRule(nRule);
		m_type.setValue(nType);
		m_where.setValue(nWhere);
		m_attribute = strAttribute;
	}

	public boolean setFromValueList(ValueList ptrValueList)
	{
		boolean bResult = false;
		// Returns false and changes nothing when the list does not have exactly seven components.
		if (isValid(ptrValueList))
		{
			set(ptrValueList.getElementAt(0).toString(),
                ptrValueList.getElementAt(1).toString(),
                ptrValueList.getElementAt(2).toString(),
                ptrValueList.getElementAt(3).toString(),
                ptrValueList.getElementAt(4).toString(),
                ptrValueList.getElementAt(5).toString(),
                ptrValueList.getElementAt(6).toString());
			bResult = true;
		}

		return bResult;
	}

	public static boolean isValid(ValueList ptrValueList)
	{
		boolean bResult = true;
		if (ptrValueList.getComponentCount() != 7)
		{
			bResult = false;
		}
		return bResult;
	}

    /***************************************************************
    Public methods
    ***************************************************************/
    public boolean canDelete()
    {
        // Only user and auto indexes may be deleted; every other type may not.
        return ((m_type.getValue() == gc.index.type.user) || 
            (m_type.getValue() == gc.index.type.auto));
    }
    
    // Returns true if we can toggle from offline <-> online.
    public boolean canChangeState()
    {
        boolean bResult = false;
        
        // Needs a deletable type and a state that is exactly offline or online; any other state
        // blocks the toggle.
        if(((m_type.getValue() == gc.index.type.user) ||
            (m_type.getValue() == gc.index.type.auto)) &&
            ((m_state.getValue() == gc.index.state.offline) ||
             (m_state.getValue() == gc.index.state.online)))
        {
            bResult = true;
        }
        
        return bResult;
    }

    /***************************************************************
      Private classes
    ***************************************************************/
    class flags 
    { 
        public flags()
        {
            // Each FlaimIndex owns its own flags object, and both construction and resetFlags
            // clear the verification flag.
            reset();
        }
        
        void reset() 
        {
            m_IsWaitingForVerification = false; 
        } 
        
        public boolean m_IsWaitingForVerification;
    }    

}
