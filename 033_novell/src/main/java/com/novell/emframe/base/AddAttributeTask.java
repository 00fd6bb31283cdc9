/*
 * Drives a multi-step form that adds optional attributes to a directory schema class, choosing the
 * step from the request's nextState parameter. Every call first puts the sorted class list into
 * the result properties. The getSelectedClass step then splits all schema attributes into those
 * the chosen class already has and those still available. The getSelectedAttribute step rebuilds
 * the class with the picked attributes added to its optional list and writes it back, using
 * m_schemaDef, which only getSelectedClass assigns, so that step must have run earlier on this
 * object. Failures switch the merge parameter to the dev.GenErr page.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.beans.PropertyVetoException;
import java.text.Collator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>AddAttributeTask</code> class adds optional attributes to a schema class.
 */
public class AddAttributeTask extends Task
{
    private HttpServletRequest m_req = null;
    private TaskContext m_context = null;
    private Properties m_resultStrings = null;

    private Hashtable m_developerObjects = null;

    /**
     * The tree entry from the broker; it is passed to the namespace as the context for reading the
     * schema.
     */
    private ObjectEntry m_treeOE = null;

    private NDSNamespace m_ns = null;
    /**
     * Assigned only in getSelectedClass and read again in getSelectedAttribute.
     */
    private NDSSchemaDefinition m_schemaDef = null;

    private DirUtils m_dirUtils = null;
    private Locale m_locale = null;
    /**
     * Built from the browser locale and used by FindDupSort to order attribute names for that
     * locale.
     */
    private Collator m_localeCollator = null;

    /**
     * The entry point for all tasks
     * @param ctx the TaskContext object
     * @param strings the Properties object that holds param mappings
     * @return true on success; false on failure
     */
    public boolean execute(TaskContext ctx, Properties strings)
    {
        m_context = ctx;
        m_resultStrings = strings;
        m_req = ctx.getHttpServletRequest();
        m_developerObjects = ctx.getSessionCache();

        AuthenticationBroker broker = ctx.getAuthenticationBroker();
        // The broker returns the tree's ObjectEntry under the key NDSNamespace, and every schema
        // read and write goes through its namespace.
        m_treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        m_ns = (NDSNamespace)m_treeOE.getNamespace();

        // get the current task state
        String nextState = m_req.getParameter("nextState");

        // Get selected button
        String selectedButton = m_req.getParameter(
            "Task.SelectedButton");

        m_locale = ctx.getBrowserLocale().getLocale();
        m_localeCollator = Collator.getInstance(m_locale);
        m_dirUtils = ctx.getDirUtils();

        m_dirUtils.reinitialize();
        // The class list goes into the results on every request, whichever branch runs below.
        getSchemaClasses();

        // States match without regard to case, and any state not named here falls through to the
        // initial form.
        if (nextState.equalsIgnoreCase("initialState"))
        {
            return showInitialForm();
        }
        else if(nextState.equalsIgnoreCase("getSelectedClass"))
        {
            return getSelectedClass(selectedButton);
        }
        else if(nextState.equalsIgnoreCase("getSelectedAttribute"))
        {
            return getSelectedAttribute(selectedButton);
        }

        return showInitialForm();
    }

    /**
     * Adds nothing to the results; the initial page relies only on the class list that execute has
     * already stored.
     */
    private boolean showInitialForm()
    {
        return true;
    }

    /**
     * Writes AvailableClassList.Count and one AvailableClassList.Element.N key per class, counting
     * from 0; with three classes this gives Count=3 and Element.0 to Element.2.
     */
    private void getSchemaClasses()
    {
        String[] sortedClasses = m_dirUtils.getSortedClasses();

        m_resultStrings.put("AvailableClassList.Count",
            Integer.toString(sortedClasses.length));

        for (int j=0;j < sortedClasses.length; j++)
        {
            m_resultStrings.put("AvailableClassList.Element."+j,
                sortedClasses[j]);
        }
    }
    
    /**
     * Acts only when the Next button was pressed; any other button returns true and writes no
     * attribute lists.
     */
    private boolean getSelectedClass(String selectedButton)
    {
        Vector availAttrVector = new Vector();
        Vector existingAttrsVector = new Vector();
        Hashtable existingAttributes = new Hashtable();
        if (selectedButton.equalsIgnoreCase("nextSelected"))
        {

            String strSelectedClass = m_req.getParameter(
                "SelectedClass");
               
            m_resultStrings.put("SelectedClass", strSelectedClass);

            try
            {
                // The schema definition is kept in m_schemaDef for the later getSelectedAttribute
                // step.
                m_schemaDef = (NDSSchemaDefinition)(Object) m_ns.getSchemaDefinition(m_treeOE);
                NDSClassDefinition classDef = m_schemaDef.
                    getUnexpandedClassDefinition(strSelectedClass);

                AttributeDefinition[] attribs = m_schemaDef.getAttributeDefinitions();

                // Mandatory and optional names go into one table keyed by name, so an attribute
                // listed in both is counted once; the loop below checks only whether a name is
                // present.
                AttributeDefinition[] mandatory = m_schemaDef.getMandatoryAttributes(classDef.getName());
                for (int i = 0; i < mandatory.length; i++)
                {
                    existingAttributes.put(mandatory[i].getName(), mandatory[i]);
                }

                AttributeDefinition[] optional = m_schemaDef.getOptionalAttributes(classDef.getName());
                for (int i = 0; i < optional.length; i++)
                {
                    existingAttributes.put(optional[i].getName(), optional[i]);
                }

                // Each non-null schema attribute goes into exactly one list: existing if the class
                // already has it, available otherwise. For example, schema attributes A, B and C
                // with class attribute B give existing [B] and available [A, C].
                for (int i = 0; i < attribs.length; i++)
                {

                    AttributeDefinition attrDef = attribs[i];

                    if (null != attrDef)
                    {
                        String strName = attrDef.getName();                 
                        
                        if (existingAttributes.containsKey(strName))
                        {
                            existingAttrsVector.addElement(strName);
                        }
                        else
                        {
                            availAttrVector.addElement(strName);                                 
                        }                       
                    }   

                } // end for (all attributes)

            // The de-duplication and sorting happen inside the try, so after an exception neither
            // list is published.
            FindDupSort(availAttrVector);
            FindDupSort(existingAttrsVector);

            } // end try
            catch (NamespaceException nex)
            {
                D.log(nex);
                eMFrameUtils.setErrorMessage(
                    nex, m_context);

                // set error page
                m_context.getHttpServletRequest().setParameter(
                    "merge", "dev.GenErr");

                // Returning false after setting merge to dev.GenErr sends the request to the
                // generic error page with no attribute lists written.
                return false;           
            }  // end catch NamespaceException

            catch (SPIException spie)
            {
                D.log(spie);
                eMFrameUtils.setErrorMessage(
                    spie, m_context);

                // set error page
                m_context.getHttpServletRequest().setParameter(
                    "merge", "dev.GenErr");

                return false;           
            } // end catch (SPIException)

            m_resultStrings.put("AvailableOptAttrList.Count",
                Integer.toString(availAttrVector.size()));

            for (int i=0;i < availAttrVector.size();i++)
            {
                m_resultStrings.put(
                    "AvailableOptAttrList.Element."+i,
                    (String) availAttrVector.elementAt(i));
            }

            m_resultStrings.put("ExistingAttr.Count",
                Integer.toString(existingAttrsVector.size()));

            for (int j=0;j < existingAttrsVector.size(); j++)
            {
                m_resultStrings.put("ExistingAttr.Element."+j,
                    (String) existingAttrsVector.elementAt(j));
            }                
        }
        
        return true;    
    }
    
    /**
     * On Next, adds the comma-joined names in SelectedAttribute to the selected class's optional
     * attributes and writes the rebuilt class back; any other button returns true with no change.
     */
    private boolean getSelectedAttribute(String selectedButton)
    {
        if (selectedButton.equalsIgnoreCase("nextSelected"))
        {

            String strAttrName = null;

            String strSelectedClass = m_req.getParameter(
                "SelectedClass");

            String strSelectedAttr = m_req.getParameter(
                "SelectedAttribute");

            Vector optionalVector = new Vector(5, 5);

            // For example, "Fax,Title" becomes ["Fax", "Title"]; StringTokenizer drops empty
            // tokens, so ",," yields nothing.
            String[] selectedAttrArray = spliceJavaScriptString(
                strSelectedAttr, ",");

            String strSuccess = eMFrameUtils.getLocalizedString(
                "BaseResources",
                "AddAttr.Success",
                m_context);
            
            String strSuccessLong = eMFrameUtils.getLocalizedString(
                "BaseResources",
                "AddAttr.SuccessLong",
                m_context);
    
            String strFailure = eMFrameUtils.getLocalizedString(
                "BaseResources",
                "AddAttr.Failure",
                m_context);

            try
            {
                NDSClassDefinition classDef = m_schemaDef.
                    getUnexpandedClassDefinition(strSelectedClass);

                // The newly picked attributes go first and the class's current optional attributes
                // after them, so the new optional list is the selection followed by what the class
                // already had.
                for (int i=0;i < selectedAttrArray.length;i++)
                {
                    optionalVector.addElement(
                        m_schemaDef.getAttributeDefinition(selectedAttrArray[i]));
                }

                AttributeDefinition[] optional = classDef.getOptionalAttributes();

                for (int i=0; i < optional.length; i++)
                {
                    optionalVector.addElement(optional[i]);
                }

                // copyInto stores each element into this typed array, so every definition in the
                // vector must be an NDSAttributeDefinition, or an ArrayStoreException is thrown.
                NDSAttributeDefinition[] newOptional = new NDSAttributeDefinition[optionalVector.size()];

                optionalVector.copyInto(newOptional);

                // Every part except the optional list is copied from the old definition, so only
                // the optional attributes differ.
                classDef = new NDSClassDefinition(classDef.getName(),
                                                  classDef.getClassFlags(),
                                                  classDef.getContainmentClasses(),
                                                  classDef.getSuperClasses(),
                                                  classDef.getMandatoryAttributes(),
                                                  classDef.getNamingAttributes(),
                                                  newOptional,
                                                  classDef.getASN1Data());

                // Writing the definition back is what applies the change; any exception it throws
                // goes to the error branches below.
                m_schemaDef.putClassDefinition(classDef);
            } //end try for class def
            catch (PropertyVetoException pex)
            {
                D.log(pex);
                eMFrameUtils.setErrorMessage(pex, m_context);
                // set error page
                m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");

                return false;           
            }
            
            catch (NamespaceException nex)
            {
                D.log(nex);
                eMFrameUtils.setErrorMessage(nex, m_context);
                // set error page
                m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");

                return false;            
            } 
            
            catch (SPIException spie)
            {
                D.log(spie);
                eMFrameUtils.setErrorMessage(spie, m_context);
                // set error page
                m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");

                return false;           
            }
            
            // On success, the title and body go to the general message keys, and merge switches to
            // the dev.GenConf confirmation page.
            m_resultStrings.put("GeneralMsg.MsgTitle", strSuccess);
            m_resultStrings.put("GeneralMsg.MsgBody", strSuccessLong);

            m_context.getHttpServletRequest().setParameter("merge", "dev.GenConf");
                        
        }
        
        return true;
            
    }

    
    /**
     * Splits joinedString on any character of delimiter. The array is sized from countTokens
     * before the loop, so its length matches the number of tokens read.
     */
    private String[] spliceJavaScriptString(String joinedString, String delimiter)
    {
        StringTokenizer izer = new StringTokenizer(joinedString, delimiter, false);

        String[] stringArray = new String[izer.countTokens()];

        int tokenCount = 0;

        while (izer.hasMoreTokens())
        {
            stringArray[tokenCount] = izer.nextToken();
            tokenCount++;
        }

        return stringArray;
    }    

    
    /**
     * Removes duplicates by passing the vector through a HashSet, which loses the order, then
     * restores a locale-aware order with the collator; for example [b, a, b] becomes [a, b].
     */
    private void FindDupSort(Vector vector)
    {

        Set s = new HashSet(vector);

        vector.clear();

        vector.addAll(0, s);

        Collections.sort(vector, m_localeCollator);
    
    }    

}
