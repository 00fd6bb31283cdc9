/*
 * Task that finds the login policy object under the Security container and copies each of its
 * login sequence values into the task's Properties. execute hands off to findLoginSequences, which
 * fills the private list and numbered property keys, then writes a count key unless an exception
 * occurs first.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class LoginSequences extends Task
{
    /**
     * Holds the values from the last lookup. It is null until the first call and is replaced by a
     * fresh list at the start of each lookup, so repeated runs don't accumulate.
     */
    private List m_vLoginSequences;

    // Constructor
    public LoginSequences() 
    {
        setLoginSequences(null);
    }

    private List getLoginSequences()
    {
        return m_vLoginSequences;
    }

    private void setLoginSequences(List vLogSeq)
    {
        m_vLoginSequences = vLogSeq;
    }

    public boolean execute(TaskContext context, Properties props)
    {
        return findLoginSequences(context, props);
    }

    private boolean findLoginSequences(TaskContext context, Properties props)
    {
        boolean bRetVal = true;

        try
        {
            ObjectEntry oeRoot = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
            // Policy objects are searched as children of the Security entry under the namespace
            // root.
            ObjectEntry oe = ns.getObjectEntry(oeRoot,"Security");

            FilterResultModifier.FilterItemGroup itemgroup = new FilterResultModifier.FilterItemGroup();
            itemgroup.addFilterItem("Object Class", "=", "SAS:Login Policy", null );

            FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
            filter.addFilterItemGroupPair( itemgroup, null );

            ObjectEntryEnumeration oeEnum = ns.getChildren(oe, new NDSFilterResultModifier( "", filter, true));

            NSObject obj = null;
            setLoginSequences(new ArrayList(0));

            // Only the first matching policy is read. With no match, obj stays null and only the
            // count is written.
            if( oeEnum.hasMoreElements() )
            {
                oe = oeEnum.next();
                obj = ns.getDetails(oe);
            }

            String sPrefix = "LoginSequences";

            if ((null != obj)
                && ((null != (NDSObjectAttribute)obj.getAttribute("SAS:Login Sequence"))))
            {
                Enumeration valueComponents = ((NDSObjectAttribute)obj.getAttribute("SAS:Login Sequence")).getValueComponents();

                int nNumberToAdd = 0;
                while (valueComponents.hasMoreElements())
                {
                    // Keys are numbered from zero in enumeration order. For example, two values
                    // give LoginSequences.0 and LoginSequences.1.
                    String sKey = new StringBuffer().append(sPrefix).append('.').append(nNumberToAdd).toString();
                    String sValue = (valueComponents.nextElement()).toString();

                    getLoginSequences().add(sValue);
                    props.put(sKey, sValue);

                    nNumberToAdd++;
                }
            }
            // The count is the list size, so it matches the number of numbered keys. With no
            // policy or attribute it is 0.
            props.put(new StringBuffer().append(sPrefix).append(".count").toString(), new Integer( getLoginSequences().size()).toString());
        }
        catch (Exception ex)
        {
            // On failure the error goes to the context and the task returns false. Keys already
            // put into props stay there.
            eMFrameUtils.setErrorMessage(ex, context);
            bRetVal = false;
        }

        return bRetVal;
    }
}
