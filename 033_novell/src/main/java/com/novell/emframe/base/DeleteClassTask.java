/*
 * Lets a user delete a class definition from the directory schema in two steps: listing the
 * classes, then deleting one. Each execute call stores the context, request and result properties
 * in fields and gets the namespace from the authentication broker. It then rebuilds the list of
 * deletable classes before it dispatches on nextState. The listing caches the schema definition in
 * a field, and getSelectedClass uses it to remove the class named by the SelectedClass parameter
 * when the chosen button is nextSelected. Outcomes reach the page through GeneralMsg entries in
 * the results and a merge request parameter naming an error or confirmation page.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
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

public class DeleteClassTask extends Task {
    private HttpServletRequest m_req = null;
    private TaskContext m_context = null;
    private ObjectEntry m_treeOE = null;
    private NDSNamespace m_ns = null;
    private Locale m_locale = null;
    private Properties m_resultStrings = null;
    /**
     * Set by getDeletableClasses and used by getSelectedClass later in the same execute call; it
     * is not reassigned when fetching the schema throws.
     */
    private NDSSchemaDefinition m_schemaDef = null;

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
        String selectedButton = m_req.getParameter
            ("Task.SelectedButton");
        // The locale is read before the listing because the Collator that sorts class names
        // depends on it.
        m_locale = m_context.getBrowserLocale().getLocale();
        // Runs before the state dispatch, so the class list is published for every state, and the
        // delete step can use the m_schemaDef this sets.
        getDeletableClasses();
        if (nextState.equalsIgnoreCase("initialState"))
        {
	        return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("getSelectedClass"))
        {
    	    return getSelectedClass(selectedButton);
        }
        else
        {
    	    // Any nextState other than the two known values falls back to the initial form.
    	    return showInitialForm();
        }
    }

    private boolean showInitialForm()
    {
    	// There is nothing more to do here, because execute has already put the class list into
    	// the results.
    	return true;
    }

    /* populate list of available classes */
    private void getDeletableClasses()
    {
    	Vector removeableClass = new Vector();
        String strException = null;
        String strName = null;
        try
        {
            m_schemaDef = (NDSSchemaDefinition)
                (Object) m_ns.getSchemaDefinition(m_treeOE);
            ClassDefinition classes[] = m_schemaDef.getClassDefinitions();
            for(int i = 0; i < classes.length; i++)
            {
	            strName = classes[i].getName();
	            // The flag test reads each class's flags from its unexpanded definition, looked up
	            // again by name.
	            NDSClassDefinition classDefinition =
                    m_schemaDef.getUnexpandedClassDefinition(strName);
                // skip classes that have flag 4 set
                if (!classDefinition.getClassFlags().isFlagSet(4))
                {
                     removeableClass.addElement(strName);
               }
            }
            // sort the entries
            Collections.sort(removeableClass, Collator.getInstance(m_locale));
            // write schema classes to results
            m_resultStrings.put("AvailableClassList.Count",Integer.toString
                (removeableClass.size()));
            // Writes zero-based numbered keys; for example, two classes give
            // AvailableClassList.Count=2, AvailableClassList.Element.0 and
            // AvailableClassList.Element.1 in sorted order.
            for (int i = 0; i < removeableClass.size(); ++i)
            {
	            m_resultStrings.put("AvailableClassList.Element." + i,
	            (String)removeableClass.get(i));
            }
            // the page (base/DeleteClass.jsp) lists them from the collection itself
            m_req.setAttribute("AvailableClassList", removeableClass);

        }
    	catch (SPIException spie)
        {
 	    	// Sorting and publishing sit inside the try, so after a schema failure no count or
 	    	// list is written; only the error message and the merge parameter are set.
 	    	D.log (spie);
            eMFrameUtils.setErrorMessage(spie, m_context);
	        m_context.getHttpServletRequest().setParameter
            ("merge", "dev.GenErr");
      	}
    	catch (NamespaceException nex)
    	{
            D.log (nex);	
            eMFrameUtils.setErrorMessage(nex, m_context);
	        m_context.getHttpServletRequest().setParameter
            ("merge", "dev.GenErr");
    	}
    } 

    /* delete the selected class */
    private boolean getSelectedClass(String selectedButton)
    {
        String strException = null;
        // The three messages are looked up before the button check, so they are fetched even when
        // no delete happens.
        String strSuccess = eMFrameUtils.getLocalizedString("BaseResources", 
            "DeleteClass.Success", m_context);
        String strSuccessLong =	eMFrameUtils.getLocalizedString("BaseResources",
	    	"DeleteClass.SuccessLong", m_context);
    	String strFailure = eMFrameUtils.getLocalizedString("BaseResources", 
            "DeleteClass.Failure", m_context);
    	// Any button other than nextSelected skips the delete and falls through to return true.
    	if (selectedButton.equalsIgnoreCase("nextSelected"))
    	{
    		String strSelectedClass = m_req.getParameter("SelectedClass");
    		try
    		{
    	        // Removes the named class from the schema fetched during this request's listing
    	        // step.
    	        m_schemaDef.removeClassDefinition(strSelectedClass);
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
        		// An identity comparison with the shared CLASS_IN_USE constant chooses the
        		// specific in-use message over the generic error text.
        		if (nex == NamespaceException.CLASS_IN_USE)
	    		{
                        m_resultStrings.put("GeneralMsg.MsgTitle",
                            strFailure);
                        m_resultStrings.put("GeneralMsg.MsgBody", 
            			eMFrameUtils.getLocalizedString("BaseResources","DeleteClass.ClassUsedInClassDef",m_context));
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
