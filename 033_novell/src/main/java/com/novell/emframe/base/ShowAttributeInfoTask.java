/*
 * Fills the result strings for a schema page that lists every attribute and shows the details of
 * one chosen attribute. execute first stores the context, request and result strings in fields and
 * obtains the AdminNamespace protocol object; the helper methods read these fields, so they must
 * be set first. The sorted attribute list is filled on every request. When the request asks for
 * the selected attribute and the button is "nextSelected", the page also gets the attribute's
 * syntax, identifier, localized flags and the classes that use it. Schema errors send the merge to
 * dev.GenErr.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.ASNOne;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
  * This task handles the user interface for looking an individual attribute
  * definition within the schema.
  */
public class ShowAttributeInfoTask extends Task
{
    /** HTTP request object instance used in this class.*/
    private HttpServletRequest m_req = null;

    /** Current task context instance used in this class. */
    private TaskContext m_context = null;

    /** Result strings passed back to the caller. */
    private Properties m_resultStrings = null;

    /** Schema definition of the tree. */
    private SchemaDefinition m_schemaDef = null;

    /** ObjectEntry instance used in this class.*/
    private ObjectEntry m_treeOE = null;

    /** Namespace instance.*/
    private AdminNamespace m_ns = null;

    /** Sorted schema attribute names.*/
    private String[] m_sortedSchemaAttrs = null;

    /** Locale.*/
    private Locale m_locale = null;

    /** DirUtils instance used in this class.*/
    private DirUtils m_dirUtils = null;


    /**
      * <p>
      * This method determines the next state of this task. The next state is
      * driven by the value of the submitted <code>nextState</code> servlet
      * parameter.
      * </p>
      *
      * @param context TaskContext instance used in this class.
      * @param resultStrings context parameter.
      *
      * @return false if the protocol object could not be obtained, true
      * otherwise.
      */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // These fields are shared with getSchemaAttributes and getSelectedAttribute, which read
        // them instead of taking parameters.
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = m_context.getRequest();

        // Get a reference to the protocol object
        AuthenticationBroker broker =
            m_context.getAuthenticationBroker();

        try
        {
            // If the protocol object cannot be obtained, the method sets an error message and
            // returns false before any result strings are filled.
            m_treeOE = (ObjectEntry)broker.getProtocolObject(
                "AdminNamespace");
        }
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            return false;
        }

        // This namespace is later used to read the schema definition for m_treeOE.
        m_ns = (AdminNamespace)m_treeOE.getNamespace();
                
        // nextState is matched without regard to case. Any value other than "getSelectedAttribute"
        // shows the initial form.
        String nextState = m_req.getParameter("nextState");
        // The selected button is passed on to getSelectedAttribute, which acts only when its value
        // is "nextSelected".
        String selectedButton = m_req.getParameter("Task.SelectedButton");

        //Initialize variables
        m_locale = context.getLocale();
        m_dirUtils = context.getDirUtils();
        // The DirUtils instance is reinitialized before getSchemaAttributes reads the sorted
        // attribute names from it.
        m_dirUtils.reinitialize();

        // The attribute list is filled before the branch, so both the initial form and the detail
        // view receive it.
        getSchemaAttributes();

        // Example: "InitialState" also takes this branch because the comparison uses
        // equalsIgnoreCase.
        if (nextState.equalsIgnoreCase("initialState") )
        {
            return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("getSelectedAttribute"))
        {
            // true is returned even when the schema lookup fails. That failure is reported through
            // the error message and the "merge" parameter instead.
            getSelectedAttribute(selectedButton);
            return true;
        }
        else
            return showInitialForm();
    }


    /**
      * Shows the initial form; nothing needs to be prepared.
      *
      * @return always true.
      */
    private boolean showInitialForm()
    {
        return true;
    }


    /**
      * This method gets the sorted Attributes from the schema and adds them
      * to the result strings.
      */
    private void getSchemaAttributes()
    {
        int i;
        // The order of the names comes from DirUtils.getSortedAttrs; this method does not sort
        // them again.
        m_sortedSchemaAttrs = m_dirUtils.getSortedAttrs();

        // Index 0 is read without a length check, so the sorted list must hold at least one name.
        String AttrNames = m_sortedSchemaAttrs[0] + ",";

        // The names form a counted list. AvailableAttrList.Count holds the length, and the names
        // are stored under AvailableAttrList.Element.0 through Element.(Count-1).
        m_resultStrings.put("AvailableAttrList.Count", Integer.toString(m_sortedSchemaAttrs.length));
        m_resultStrings.put("AvailableAttrList.Element.0",
                    m_sortedSchemaAttrs[0]);

        for (i = 1; i < m_sortedSchemaAttrs.length; i++)
        {
            // Each name is followed by a comma, so the string ends with one. Example: names "CN"
            // and "L" give "CN,L,".
            AttrNames = AttrNames + m_sortedSchemaAttrs[i] + ",";
            m_resultStrings.put("AvailableAttrList.Element." + i,
                m_sortedSchemaAttrs[i]);
        }
        m_resultStrings.put("AttrNames", AttrNames);
    }


    /**
      * This method gets the selected object's attribute definition from the
      * Schema and displays detailed information about the chosen attribute.
      */
    private void getSelectedAttribute(String selectedButton)
    {
        // Any other button value leaves the result strings with only the attribute list.
        if (selectedButton.equalsIgnoreCase("nextSelected"))
        {
            String strAttrSyntax = null;
            String strSelectedClass = null;
            String strSelectedAttr = null;
            String strID = null;
            String[] flags = null;
            AttributeDefinition attrObj;
            ClassDefinition[] classesUsing;
            Vector classVector = new Vector(); // Vector to hold classes list

            strSelectedAttr = m_req.getParameter("SelectedAttribute");
            strSelectedClass = m_req.getParameter("SelectedClass");

            // A class value of a single space counts as no selection, so SelectedClass is returned
            // only for a real choice.
            if ((strSelectedClass != null) && (!strSelectedClass.equals(" ")))
            {
                m_resultStrings.put("SelectedClass", strSelectedClass);
            }
            try
            {
                // The schema definition is read again on each request and kept in m_schemaDef.
                m_schemaDef = m_ns.getSchemaDefinition(m_treeOE);
                attrObj = m_schemaDef.getAttributeDefinition(strSelectedAttr);
                strAttrSyntax = attrObj.getSyntax().getName();

                // For an NDS definition, the identifier is parsed from its ASN.1 data by ASNOne.
                // An LDAP definition supplies its OID directly. For any other definition type
                // strID stays null, so AttrID is not set.
                if (attrObj instanceof NDSAttributeDefinition)
                {
                    ASNOne asn1 = new ASNOne(((NDSAttributeDefinition)attrObj).getASN1Data());
                    strID = asn1.getOid();
                }
                else if (attrObj instanceof LDAPAttributeDefinition)
                {
                                strID = ((LDAPAttributeDefinition)attrObj).getOID();
                }

                // An empty identifier is treated like a missing one, so AttrID is never set to an
                // empty string.
                if ((strID != null) && (strID.length() > 0))
                {
                    m_resultStrings.put("AttrID", strID);
                }
                if (attrObj instanceof NDSAttributeDefinition)
                {
                    // getStrings takes the definition's upper and lower bounds as well as its
                    // flag. Each returned string is later mapped through
                    // getLocalizedAttributeFlag.
                    flags = ((NDSAttributeDefinition)attrObj).getAttributeFlag().getStrings(attrObj.getUpperBound(), attrObj.getLowerBound());
                }
                else if (attrObj instanceof LDAPAttributeDefinition)
                {
                    flags = ((LDAPAttributeDefinition)attrObj).getAttributeFlag().getStrings(attrObj.getUpperBound(), attrObj.getLowerBound());
                }
                // AttrFlags.Count and its elements are written only when at least one flag string
                // is returned.
                if ((flags != null) && (flags.length > 0))
                {
                    m_resultStrings.put("AttrFlags.Count", Integer.toString(flags.length));
                    for (int i = 0; i < flags.length; i++)
                    {
                        m_resultStrings.put("AttrFlags.Element." +Integer.toString(i), getLocalizedAttributeFlag(flags[i]));
                    }
                }

                // The classes are looked up by the definition's own name rather than by the raw
                // request value.
                classesUsing = m_schemaDef.getClassesUsingAttribute(attrObj.getName());
 
                if ((classesUsing != null) && (classesUsing.length > 0))
                {
                    for (int i = 0; i < classesUsing.length; i++)
                    {
                        ClassDefinition classDef = classesUsing[i];
                        classVector.addElement(classDef.getName());
                    }
                    // The class names are sorted with a Collator for the context's locale, so
                    // their order follows that locale's collation rules rather than plain
                    // character codes.
                    Collections.sort(classVector, Collator.getInstance (m_locale));
                    m_resultStrings.put("ClsUsingAttr.Count", Integer.toString(classVector.size()));
                    for (int x=0; x < classVector.size(); x++)
                    {
                        m_resultStrings.put("ClsUsingAttr.Element." + Integer.toString(x), classVector.get(x));
                        // Each class also gets an ".image" key, whose value DirUtils derives from
                        // the class name.
                        m_resultStrings.put("ClsUsingAttr.Element." + Integer.toString(x) + ".image",
                                m_context.getDirUtils().getObjectTypeImageName((String)classVector.get(x)));
                    }
                }
                // AttrName and AttrSyntax are written only when every schema call above succeeded.
                // An exception skips them.
                m_resultStrings.put("AttrName", strSelectedAttr);
                m_resultStrings.put("AttrSyntax", strAttrSyntax);
            }
            catch (NamespaceException nex)
            {
                // Both catch blocks do the same three things: log the exception, set the error
                // message, and set the "merge" parameter to dev.GenErr.
                D.log(nex);
                eMFrameUtils.setErrorMessage(nex, m_context);
                m_context.getHttpServletRequest().setParameter(
                    "merge", "dev.GenErr");
            }
            catch (SPIException spie)
            {
                D.log(spie);
                eMFrameUtils.setErrorMessage(spie, m_context);
                m_context.getHttpServletRequest().setParameter(
                    "merge", "dev.GenErr");
            }
        }
    }

    /**
      * This method returns the Localized Attribute flags names 
      * to be displayed in the front-end
      *
      * @return String.
      */
    private String getLocalizedAttributeFlag(String input)
    {
	// Flags that have a resource key are returned as localized text. Read-only uses the
	// PartitionReplica.ReadOnly key. The remaining known flags, and any unknown input, are
	// returned as given.
	if (input.equals("Single valued"))
            return eMFrameUtils.getLocalizedString("BaseResources", 
                                 "CreateAttr.SingleValued", m_context);
	else if (input.equals("Sized"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.Sized", m_context);
	else if (input.equals("Non-removable"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.NonRemovable", m_context);
	else if (input.equals("Read-only"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "PartitionReplica.ReadOnly", m_context);
	else if (input.equals("Hidden"))
            return ("Hidden");
	else if (input.equals("String"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.String", m_context);
	else if (input.equals("Synchronize"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.SynchronizeImmediately", m_context);

	else if (input.equals("Delayed Synchronize"))
            return ("Delayed Synchronize");
	else if (input.equals("Public Read"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.PublicRead", m_context);

	else if (input.equals("Server Read"))
            return ("Server Read");
	else if (input.equals("Write Managed"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.WriteManaged", m_context);

	else if (input.equals("Per Replica"))
            return eMFrameUtils.getLocalizedString("BaseResources",
                             "CreateAttr.PerReplica", m_context);

	else if (input.equals("Never schedule synch"))
            return ("Never schedule synch");
	else if (input.equals("Operational"))
            return ("Operational");
	else if (input.equals("Sparse Required"))
            return ("Sparse Required"); 
	else if (input.equals("Sparse Operational"))
            return ("Sparse Operational");
	else if (input.equals("Both Managed"))
            return ("Both Managed");
	else if (input.equals("Encrypted synch"))
            return ("Encrypted synch");
	else
            return input;
    }
}
