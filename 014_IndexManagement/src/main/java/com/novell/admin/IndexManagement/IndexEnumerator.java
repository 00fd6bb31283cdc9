package com.novell.admin.IndexManagement;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Properties;

public class IndexEnumerator
{	
	IndexEnumeratorControl m_IEC;
	
	private TaskContext m_taskContext;
	private static final String Dot = ".";

	public IndexEnumerator(TaskContext taskContext)
	{
		m_taskContext = taskContext;	
		m_IEC = new IndexEnumeratorControl();
	}
	
	public IndexEnumeratorControl getControl()
	{
		return m_IEC;
	}
	
	/**
	 *  Determines whether or not the specified index is in the selected list.
	 */
	public boolean isSelected(FlaimIndex a_flaimIndex)
	{
		boolean is_selected = false;
		
		if(a_flaimIndex != null)
		{
			int i = 0;
			int ct = m_IEC.selected().length;
	
			for(i = 0; i < ct; i++)
			{
				if(m_IEC.selected()[i].equalsIgnoreCase(a_flaimIndex.m_name))
				{
					is_selected = true;
				}
			}
		}
		
		return is_selected;
	}
	
	/**
	 * Deletes the specified index.
	 */
	public void deleteIndex(FlaimIndex a_flaimIndex)
	{
		if(a_flaimIndex != null)
		{
			if(m_IEC.validate())
			{
				// Only the failure is reported here; an index that can be deleted passes
				// validation silently.
				if(!(a_flaimIndex.canDelete()))
				{
					IMErr.setTitleID(IMRes.ERR_TITLE_UNABLETODELETEINDEX);
					IMErr.setTitleArg0(a_flaimIndex.m_name);
					IMErr.setMsgBodyID(IMRes.ERR_CANNOTDELETEINDEXOFTYPE);
					IMErr.setMsgArg0(IMRes.getString(a_flaimIndex.m_type.toStringID(), m_taskContext));				
				}
			}
			else
			{
				// Reached only when the control is not validating: validate mode reports errors
				// and changes nothing, and the other mode edits the attribute without reporting.
				ObjectAttribute attrObjDefinition = m_IEC.target().getAttribute("indexDefinition");
				
				if(attrObjDefinition != null)
				{
					if(a_flaimIndex.canDelete())
					{
						attrObjDefinition.removeComponent(a_flaimIndex.getValueList());
					}
				}			
			}
		}
	}
	
	/**
	 * Changes the state of the specified index.
	 */
	public void changeIndexState(FlaimIndex a_flaimIndex)
	{
		if(a_flaimIndex !=  null)
		{
			if(m_IEC.validate())
			{
				if(!(a_flaimIndex.canChangeState()))
				{
					IMErr.setTitleID(IMRes.ERR_TITLE_UNABLETOCHANGEINDEXSTATE);
					IMErr.setTitleArg0(a_flaimIndex.m_name);
					
					// User and auto indexes fail canChangeState only because a state change is
					// already pending, so they get that message; for other types the index type
					// itself is the reason.
					if(a_flaimIndex.m_type.getValue() == gc.index.type.user ||
							a_flaimIndex.m_type.getValue() == gc.index.type.auto)
					{
						IMErr.setMsgBodyID(IMRes.ERR_PENDINGSTATECHANGE);
					}
					else
					{
						IMErr.setMsgBodyID(IMRes.ERR_CANNOTCHANGESTATEOFINDEXTYPE);
						IMErr.setMsgArg0(IMRes.getString(a_flaimIndex.m_type.toStringID(), m_taskContext));	
					}
				}
			}
			else
			{
				ObjectAttribute attrObjDefinition = m_IEC.target().getAttribute("indexDefinition");
				
				if(attrObjDefinition != null)
				{
					if(a_flaimIndex.canChangeState())
					{
						ValueList vlNew;
						// Changes are made on a copy so the original value list stays intact and
						// can still be matched by replaceComponent.
						FlaimIndex flaimIndexTemp = new FlaimIndex(a_flaimIndex, m_taskContext);
	        		
						if(flaimIndexTemp.m_state.getValue() == gc.index.state.online)
	        			{
							flaimIndexTemp.m_state.setValue(gc.index.state.offline);
	        			}
	        			else
	        			{
	        				// Any state other than online, including offline, becomes
	        				// bringingOnlineHighPriority.
	        				flaimIndexTemp.m_state.setValue(gc.index.state.bringingOnlineHighPriority);
	        			}	        		
		        		
	        			try
	        			{
	        				vlNew = flaimIndexTemp.getValueList();
	        				attrObjDefinition.replaceComponent(a_flaimIndex.getValueList(), vlNew);	    
	        			}
	        			catch (NamespaceException ne)
	        			{
							IMErr.setTitleID(IMRes.ERR_TITLE_UNABLETOCHANGEINDEXSTATE);
							IMErr.setTitleArg0(a_flaimIndex.m_name);
							IMErr.setMsgBodyID(IMRes.ERR_NAMESPACEEXCEPTION);
							IMErr.setMsgArg0(ne.toString());	
	        			}
					}
				}
			}
		}
	}
	
	/**
	 *  Updates the "results" Properties object.
	 * 
	 *  @param	a_flaimIndex may be null to write the row count and the
	 *  		encoded DN of the target server
	 */
	public void buildPropertiesTable(FlaimIndex a_flaimIndex)
	{
		Properties results = m_IEC.results();
		
		if(a_flaimIndex == null)
		{
			NSObject objTarget = m_IEC.target();
			// Row count is index()+1, meaning the last written row index plus one; for example
			// rows 0 to 4 give "5".
			results.put("IdxMgr.Tbl.RowCnt", (new Integer(m_IEC.index()+1)).toString());
        	
			if(objTarget != null)
			{
				results.put("NCPServer.EncodedDN", IMUtil.getEncodedDNFromNSObj(objTarget));
			}				
		}
		else
		{
			results.put("IndexManager.Table." + m_IEC.index() + Dot + "name", a_flaimIndex.m_name);
			
			// Every column is gated on m_State, so state, type, rule and attr are written together
			// or not at all.
			if(m_IEC.buildTableFields().m_State)
			{
				results.put("IndexManager.Table." + m_IEC.index() + Dot + "state", 
						IMRes.getString(a_flaimIndex.m_state.toStringID(), m_taskContext));
			}
			
			if(m_IEC.buildTableFields().m_State)
			{
				results.put("IndexManager.Table." + m_IEC.index() + Dot + "type", 
						IMRes.getString(a_flaimIndex.m_type.toStringID(), m_taskContext));
			}
			
			if(m_IEC.buildTableFields().m_State)
			{
				results.put("IndexManager.Table." + m_IEC.index() + Dot + "rule", 
						IMRes.getString(a_flaimIndex.m_rule.toStringID(), m_taskContext));
			}
		       	
			if(m_IEC.buildTableFields().m_State)
			{
				results.put("IndexManager.Table." + m_IEC.index() + Dot + "attr", a_flaimIndex.m_attribute);
			}
		}
	}
	
	/**
	 *  Determines if the index "specified" by fi_arg is a duplicate of the
	 *  index contained in the control passed-in as a parameter.
	 * 
	 *  Note:  Index duplication is defined as either the same name as some
	 *  other index or having identical rule/attribute pairs to another
	 *  index.  The rule/attribute pair is needed for a dup determination
	 *  because one attribute can have several rules associated with it.
	 *  i.e., several rules == one attribute.
	 */
	public void findDuplicate(FlaimIndex a_flaimIndex)
	{
		FlaimIndex fi_arg = m_IEC.FIArg();
		
		if((a_flaimIndex != null) &&
		   (fi_arg != null))
		{		
			/* First determine if this index is a dup due to
			 * a duplicate name.
			 */
			if(a_flaimIndex.m_name.equalsIgnoreCase(fi_arg.m_name))
			{
				m_IEC.setFIResult(a_flaimIndex);
	            m_IEC.setStop(true);
			}
			else 
			{
				/* Then determine if this index is a dup due to
				 * duplicate rule/attribute pair.
				 */
				if((a_flaimIndex.m_rule == fi_arg.m_rule) &&
					a_flaimIndex.m_attribute.equalsIgnoreCase(fi_arg.m_attribute))
				{
					m_IEC.setFIResult(a_flaimIndex);
					m_IEC.setStop(true);						
				}
			}
		}
	}
	
	/**
	 *  Verifies that the specified index matches the filters set in the
	 *  control, i.e., that the user wants to take some action on the
	 *  specified index.
	 */
	public boolean isFilteredOut(FlaimIndex a_flaimIndex)
	{
		boolean filteredOut = false;
		
		if(m_IEC.filter().Enabled())
		{
			if(m_IEC.filter().IncludeTypesOf())
			{
				int indexType = a_flaimIndex.m_type.getValue();
			
				// Once type filtering is on, an index is excluded unless one of the include checks
				// below clears it.
				filteredOut = true;
			
				// include 'user'
				if(m_IEC.filter().m_IndexTypeUser.m_Enabled)
				{
					if(m_IEC.filter().m_IndexTypeUser.m_Include 
					    && (indexType == gc.index.type.user))
					{
						filteredOut = false;
					}
				}
				
				// include 'auto'
				if(m_IEC.filter().m_IndexTypeAutoAdded.m_Include
						 && (indexType == gc.index.type.auto))
				{
					filteredOut = false;					
				}
			}
		}
		
		return filteredOut;
	}
	
	/**
	 *  Enumerates all of the indexes associated with the control's target object.
	 *  Each index is acted on as specified by control directives.
	 *  
	 *  If the data store's contents are changed while being enumerated
	 *  (e.g., when an index is deleted) the enumeration is re-initialized.
	 */
	public void enumerate()
	{
		NSObject nsTarget = m_IEC.target();
       	int i = 0;
        
       	if(nsTarget != null)
       	{
       		ObjectAttribute attrObjDefinition = nsTarget.getAttribute("indexDefinition");
       		
	    	if(attrObjDefinition != null)
	    	{
	    		FlaimIndex current = new FlaimIndex(m_taskContext);
	    		// get an enumeration of all the indexes (as value lists)
	    		Enumeration enumerate = attrObjDefinition.getValueComponents();

	    		// The loop ends early once any error is recorded through IMErr or the control asks
	    		// to stop, for example after a duplicate is found.
	    		while((enumerate.hasMoreElements()) &&
	    			  (!(IMErr.isSet())) &&
	    	          (!(m_IEC.stop())))
	    		{   			
	    			ValueList vl = (ValueList)enumerate.nextElement();
	    			
	    			// remove invalid indexes
	    			if(!(FlaimIndex.isValid(vl)))
	    			{
	    				// Invalid value lists are removed from the attribute and skipped; i is not
	    				// advanced for them.
	    				attrObjDefinition.removeComponent(vl);
	    				continue;
	    			}
	    			
	    			// clear any previous actions read from the data store
	    			current.action().reset();
	    			
	    			// check what is actually set
	    	           current.resetFlags();	    			
	    			
	    			// write the ValueList to the current flaim index
	    			current.setFromValueList(vl);
	    			
	    			if((m_IEC.actOnSelected()) && 
	    			   (!(isSelected(current))))
	    			{
	    				continue;
	    			}
	    			
	    			if(isFilteredOut(current))
	    			{
	    				continue;
	    			}
	    			
	    			m_IEC.setIndex(i);
	    			
	    			if(m_IEC.buildTable())
	    			{
	    				buildPropertiesTable(current);		    						    				
	    			}
	    			else
	    			{
	    				if(m_IEC.delete())
	    				{
		    				deleteIndex(current);
		    		
		    				if(!(m_IEC.validate()))
		    				{
		    					// After a real delete the attribute has changed, so the
		    					// enumeration restarts from the beginning.
		    					enumerate = attrObjDefinition.getValueComponents();
		    				}
	    				}             	
	    				else
	    				{
	    					if(m_IEC.changeState())
	    					{
	    						changeIndexState(current);
	    					}	
	    					else
	    					{
	    						if(m_IEC.findDuplicate())
	    						{
	    							findDuplicate(current);	    							
	    						}	    						
	    					}
	    				}
	           		}
	        	
	    			// i counts only the indexes that passed selection and filtering, so table rows
	    			// are numbered without gaps.
	    			i++;
	    		}  		
	    	}	    	
       	}
       	else
       	{
			IMErr.setTitleID(IMRes.ERR_TITLE_UNABLETOREADINDEXES);
			IMErr.setMsgBodyID(IMRes.ERR_NO_DN);		 	
       	}
    	
    	if(m_IEC.buildTable())
		{
    		// The summary call with null writes row count and server DN after the rows; with
    		// delete it does nothing, because deleteIndex ignores null.
    		buildPropertiesTable(null);
		}
		else if(m_IEC.delete())
		{
			deleteIndex(null);
		}   	
    }
    
	/**
	 *  Enumerates all of the indexes plus an index that is passed as a
	 *  parameter.  Each index is acted on as specified by control directives.
	 *  
	 *  If the passed index is not yet in the data store, it is added to the
	 *  table as a new row.  Since this method can be passed a null as the
	 *  "addition" parameter, it can also be used as a plain enumeration.
	 * 
	 *  If the data store's contents are changed while being enumerated
	 *  (e.g., when an index is deleted) the enumeration is re-initialized.
	 */
	public void enumerate(FlaimIndex addition)
	{
		NSObject nsTarget = m_IEC.target();
       	int i = 0;        
       	boolean isDup = false;
       	
       	if(nsTarget != null)
       	{
       		ObjectAttribute attrObjDefinition = nsTarget.getAttribute("indexDefinition");
       		
	    	if(attrObjDefinition != null)
	    	{
	    		FlaimIndex current = new FlaimIndex(m_taskContext);
	    		// get an enumeration of all the indexes (as value lists)
	    		Enumeration enumerate = attrObjDefinition.getValueComponents();
	    		// A second, separate enumeration for the duplicate scan, so the main loop below
	    		// still starts at the first value.
	    		Enumeration enumerateOrig = attrObjDefinition.getValueComponents();

	    		// determines if the specified index already exists
	    		if(addition != null)
	    		{
	    			while(enumerateOrig.hasMoreElements())
	    			{
	    				ValueList vl = (ValueList)enumerateOrig.nextElement();
	    				
	    				// element 1 holds the index name
	    				if(vl.getElementAt(1).toString().equalsIgnoreCase(addition.m_name))
	    				{
	    					isDup = true;
	    				}
	    			}
	    			
	    			// if the new index is not a duplicate, add it to the table
	    			if(!(isDup))
	    			{
	    				// The new index takes row 0 and i starts at 1, so stored indexes follow
	    				// it.
	    				buildPropertiesTable(addition);
	    				i++;
	    			}
	    		}
	    		
	    		while(enumerate.hasMoreElements()		&&
						  (!(IMErr.isSet()))    && 
						  (!(m_IEC.stop())))
			    {   			
					ValueList vl = (ValueList)enumerate.nextElement();
					
					// remove invalid indexes
					if(!(FlaimIndex.isValid(vl)))
					{
						attrObjDefinition.removeComponent(vl);
						continue;
					}
					
					// clear any previous actions read from the data store
					current.action().reset();
			           
					// check what is actually set
					current.resetFlags();	    			
					
					// write the ValueList to the current flaim index
					current.setFromValueList(vl);
					
					if((m_IEC.actOnSelected()) && 
					   (!(isSelected(current))))
					{
						continue;
					}
					
	    			if(isFilteredOut(current))
	    			{
	    				continue;
	    			}
	    			
					m_IEC.setIndex(i);
					
					if(m_IEC.buildTable())
					{
						buildPropertiesTable(current);		    						    				
					}
					else
					{
						if(m_IEC.delete())
						{
							deleteIndex(current);
			    		
							if(!(m_IEC.validate()))
							{
								enumerate = attrObjDefinition.getValueComponents();
							}
						}             	
						else
						{
							if(m_IEC.changeState())
							{
								changeIndexState(current);
							}	
							else
							{
								if(m_IEC.findDuplicate())
								{
									findDuplicate(current);	    							
								}	    						
							}
						}
			   		}
		    	
					i++;
			    }  		
	    	}	    	
       	}
       	else
       	{
			IMErr.setTitleID(IMRes.ERR_TITLE_UNABLETOREADINDEXES);
			IMErr.setMsgBodyID(IMRes.ERR_NO_DN);		 	
       	}
		
		if(m_IEC.buildTable())
		{
			buildPropertiesTable(null);
		}
		else if(m_IEC.delete())
		{
			deleteIndex(null);
		}   		
	}  
}
