/*
 * Lets a user delete an attribute definition from the directory schema in two steps: listing the
 * attributes, then deleting one. Each execute call stores the context, request and result
 * properties in fields and gets the namespace from the authentication broker. It then rebuilds the
 * list of deletable attributes before it dispatches on nextState, so both states return with that
 * list in the results. The listing step caches the schema definition in a field, and the delete
 * step uses it to remove the attribute named by the SelectedAttribute parameter. Outcomes reach
 * the page through GeneralMsg entries in the results and a merge request parameter naming an error
 * or confirmation page.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.beans.PropertyVetoException;
import java.text.Collator;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DeleteAttributeTask extends Task {
	private HttpServletRequest m_req = null;
    private TaskContext m_context = null;
    private ObjectEntry m_treeOE = null;
    private NDSNamespace m_ns = null;
    private Locale m_locale = null;
    /**
     * Set by getDeletableAttrs and used by getSelectedAttr later in the same execute call; it is
     * not reassigned when fetching the schema throws.
     */
    private NDSSchemaDefinition m_schemaDef = null;
    private Properties m_resultStrings = null;

    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
    	m_resultStrings = resultStrings;
    	m_req = m_context.getHttpServletRequest();
        AuthenticationBroker broker =
	    	m_context.getAuthenticationBroker();
        m_treeOE = (ObjectEntry)broker.
        	getAPIObject("NDSNamespace");
        m_ns = (NDSNamespace)m_treeOE.getNamespace();
        String nextState = m_req.getParameter("nextState");
        String selectedButton = m_req.getParameter("Task.SelectedButton");
        // The locale is read before the listing because the Collator that sorts attribute names
        // depends on it.
        m_locale = m_context.getBrowserLocale().getLocale();
        // Runs before the state dispatch, so the attribute list and count are in the results for
        // every state, and the delete step can use the m_schemaDef this sets.
        getDeletableAttrs();
        if (nextState.equalsIgnoreCase("initialState"))
        {
	        return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("getSelectedAttr"))
        {
    	    // Only this state uses the Task.SelectedButton value.
    	    return getSelectedAttr(selectedButton);
        }
        else
        {
	        // Any nextState other than the two known values falls back to the initial form.
	        return showInitialForm();
        }
	}

    /**
     * There is nothing more to do here, because execute has already put the attribute list into
     * the results.
     */
    private boolean showInitialForm()
    {
 	    return true;
    }

    /* populate list of available attributes */
    private void getDeletableAttrs()
    {
    	// Collects only the names that pass the flag test; it stays empty if the schema call
    	// throws, so the results then report a count of zero.
    	Vector removeableAttrs = new Vector();
    	String strException = null;
    	String strAttrName = null;
        NDSAttributeDefinition attrDef;
    	try
    	{
    		m_schemaDef = 
                (NDSSchemaDefinition) (Object) m_ns.getSchemaDefinition(m_treeOE);
    	    AttributeDefinition[] attribs = m_schemaDef.getAttributeDefinitions();
    	    for (int i = 0; i < attribs.length; i++)
	    	{
			    strAttrName = attribs[i].getName();
			    // Each definition is looked up again by name so it can be cast to the NDS type
			    // that exposes the attribute flags.
			    attrDef = (NDSAttributeDefinition)
                            m_schemaDef.getAttributeDefinition(strAttrName);
			    // skip attributes that have flag 4 set
			    if(!attrDef.getAttributeFlag().isFlagSet(4))
				{
                    removeableAttrs.addElement(strAttrName);
				}
			}

    	}
        catch(NamespaceException nex)
        {
        	D.log (nex);
           	// The method does not return after recording the error, so the sorting and publishing
           	// below still run, on whatever names were collected.
           	eMFrameUtils.setErrorMessage(nex, m_context);
            m_context.getHttpServletRequest().setParameter
                		("merge", "dev.GenErr");
        }
        catch(SPIException spie)
        {
 		    D.log (spie);
       	    eMFrameUtils.setErrorMessage(spie, m_context);
        	m_context.getHttpServletRequest().setParameter
            		("merge", "dev.GenErr");
        }        
        // Sort the entries
        Collections.sort(removeableAttrs, Collator.getInstance(m_locale));
    	// Publishes a count plus zero-based numbered keys; for example, three names give
    	// AvailableAttrList.Count=3 and AvailableAttrList.Element.0 to .2 in sorted order.
    	m_resultStrings.put("AvailableAttrList.Count", Integer.toString
                (removeableAttrs.size()));
        for (int i = 0; i < removeableAttrs.size(); ++i)
        {
        	m_resultStrings.put("AvailableAttrList.Element." + i,
                (String) removeableAttrs.elementAt(i));
        }
        // the page (base/DeleteAttribute.jsp) lists them from the collection itself
        m_req.setAttribute("AvailableAttrList", removeableAttrs);
    }

    /* delete the selected attribute */
    private boolean getSelectedAttr(String selectedButton)
    {
    	// Any button other than nextSelected skips the delete and falls through to return true.
    	if (selectedButton.equalsIgnoreCase("nextSelected"))
        {
    		String strSelectedAttr = m_req.getParameter("SelectedAttribute");
    		String strException = null;
            // set messages for delete attribute
    		String strSuccess = eMFrameUtils.getLocalizedString("BaseResources", 
                "DeleteAttr.Success", m_context);
    		String strSuccessLong =	eMFrameUtils.getLocalizedString("BaseResources", 
	    		"DeleteAttr.SuccessLong", m_context);
    		String strFailure = eMFrameUtils.getLocalizedString("BaseResources", 
                "DeleteAttr.Failure", m_context);
	    	try 
                {
					// Removes the definition named by SelectedAttribute from the schema fetched
					// during this request's listing step.
					m_schemaDef.removeAttributeDefinition(strSelectedAttr);
			    }
		    	catch (PropertyVetoException pex)
		    	{
        	    	D.log (pex);
                    eMFrameUtils.setErrorMessage(pex, m_context);
		        	m_context.getHttpServletRequest().setParameter
                	("merge", "dev.GenErr");
 			    	return false;
		    	}
	    		catch (NamespaceException nex)
		    	{
					D.log (nex);	
					// An identity comparison with the shared ATTRIBUTE_IN_USE constant chooses the
					// specific in-use message over the generic error text.
					if (nex == NamespaceException.ATTRIBUTE_IN_USE)
					{
                            m_resultStrings.
                            put("GeneralMsg.MsgTitle",strFailure);
                            m_resultStrings.put("GeneralMsg.MsgBody", 
                            eMFrameUtils.getLocalizedString("BaseResources","DeleteAttr.AttrUsedInClassDef",m_context));
                            m_context.getHttpServletRequest().setParameter
                            ("merge", "dev.GenErr");
                            return false;
		    		}
        		    // Any other namespace failure gets the generic error text from its exception.
        		    eMFrameUtils.setErrorMessage(nex, m_context);
			        m_context.getHttpServletRequest().setParameter
                    	("merge", "dev.GenErr");
        		    return false;
				}
	    		catch (SPIException spie)
		        {
 		    		D.log (spie);
	           	    eMFrameUtils.setErrorMessage(spie, m_context);
        		    m_context.getHttpServletRequest().setParameter
                    	("merge", "dev.GenErr");
			    	return false;
		    	}
		    	// set success messages
		    	m_resultStrings.put("GeneralMsg.MsgTitle",strSuccess);
		    	m_resultStrings.put("GeneralMsg.MsgBody", strSuccessLong);
		    	// On success, merge names dev.GenConf instead of dev.GenErr.
		    	m_context.getHttpServletRequest().setParameter
                    ("merge", "dev.GenConf");
			}
            // Returns true both after a successful delete and when no delete was requested.
            return true;
  	}      
}
