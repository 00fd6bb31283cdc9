package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

/**
 * Page containing and handling the List of Attributes mapping on the main tab on the UI
 */
public class AttrListMapPage extends LDAPPropertyBookPage implements RuntimePlugin {

    /* The list of mapped attribute pairs. */
    private Vector m_attrMapData = null;

    /* The list of all NDS attributes. */
    private String[] m_NDSAttrNames = null;

    public AttrListMapPage() {
    }

    public boolean shouldShow(NSObject nsobject, TaskContext taskcontext) {
        Object ndsObjectAttribute = null;
        boolean shouldInclude = true;

        // The tab is offered only when the object carries the attribute-list attribute and reading
        // it as a case-ignore list gives a non-null result.
        NDSObjectAttribute ndsattr = (NDSObjectAttribute)nsobject.getAttribute(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.ATTRIBUTE_LIST", taskcontext));
        if (ndsattr != null) {
            //attribute present, now make sure it's not empty
            Vector values = LDAPUtil.ndsReadCIListMultivalued(ndsattr);
            if (values == null || values.isEmpty()) {
                shouldInclude = false;
            }
        } else {
            shouldInclude = false;
        }
        return shouldInclude;
    }

    /**
     * Displays the "Attribute Mapping (List of Attributes)" tab in the UI.
     * 
     * @param context the TaskContext
     * @param props the Properties
     */
    public void show(TaskContext context, Properties props) throws PageException {
        int errorIndx = 0;
        String errTitle = null;
        String errBody = null;
        boolean success = true;

        // if servlet init failed, return proper error
        if (!m_bInited) {
            success = taskInit(context, props);

            // if it still didn't init correctly, return.
            if (!success)
                throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }

        // readData must run first because updateProperties reads m_attrMapData and m_NDSAttrNames,
        // which only readData fills.
        success = readData(context, props);
        if (!success) {
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }

        // updateProperties reports failure through m_errProps and its return value, not by
        // throwing.
        success = updateProperties(context, props);
        if (!success) {
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }
    }

    /**
     * Saves the user modified attribute mapping values.
     * 
     * @param context the TaskContext
     * @param props the Properties 
     */
    public void save(TaskContext context, Properties props) throws PageException {
        boolean success = true;
        NSObject nsobj = getDirPropertyBook().getNSObject();
        String errBody = null;
        // This default stays non-null on every path, so every failure writes an error message
        // before the throw.
        String errString = "LDAP.ErrMsg.Exception";
        String[] errArgs = {null, null, null, null};
        String errTitle = null;

        if (nsobj != null) {
            try {
                MappingsList mappings = new MappingsList(1, nsobj, context);
                mappings.saveData(context.getHttpServletRequest());
            } catch (SPIException e) {
                success = false;
               errArgs[0] = e.getLocalizedMessage();
            } catch (Exception e) {
                success = false;
                errArgs[0] = e.toString();
            }
        } else {
            success = false;
            // A null NSObject is reported as a missing DN rather than as an exception.
            errString = "LDAP.ErrMsg.NoDN";
        }

        if (!success) {
            if (errString != null)
                LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.SavingAttrs", errString, errArgs, context);
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }
    }

    /**
     * Helper method for the show() method. It instantiates a MappingsList object and reads the attribute map.
     *  The mappings and all NDS attribute names values are returned in <code>m_attrMapData</code>
     *  and <code>m_NDSAttrNames</code> instance variables.
     * 
     * @param context the TaskContext
     * @param props the Properties
     * @return  true if no exceptions occurred, false otherwise
     */
    private boolean readData(TaskContext context, Properties props) {
        boolean success = true;
        String errTitle = null;
        String errBody = null;
        String errString = "LDAP.ErrMsg.Exception";
        String[] errArgs = {null, null, null, null};
        MappingsList mappings = null;

        NSObject nsobj = getDirPropertyBook().getNSObject();
        if (nsobj != null) {
            try {
                mappings = new MappingsList(1, nsobj, context);

                //get exisiting attr map list
                m_attrMapData = mappings.readData();

                m_NDSAttrNames = LDAPUtil.readNDSAttributes(nsobj);
            } catch (SPIException e) {
                success = false;
                errArgs[0] = e.getLocalizedMessage();
            } catch (Exception e) {
                success = false;
                errArgs[0] = e.toString();
            }
        } else {
            success = false;
            errString = "LDAP.ErrMsg.NoDN";
        }

        // The "InitServlet" title is used for read failures, unlike save, which uses
        // "SavingAttrs".
        if (!success && errString != null)
            LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", errString, errArgs, context);

        return success;
    }

    /**
     * Populates given properties file with mapped pair values and other UI related variables needed to diplay the
     *  attribute mapping values on the UI.
     * @param context the TaskContext
     * @param props the Properties
     * @return true if no Exceptions occurred, false otherwise
     */
    private boolean updateProperties(TaskContext context, Properties props) {
        boolean success = true;
        String errTitle = null;
        String errBody = null;
        String errString = "LDAP.ErrMsg.Exception";
        String[] errArgs = {null, null, null, null};
        MappingsList mappings = null;
        try {
            String tokenPrefix="row";

            /* Dump the mapped attribute pairs into the properties. */
            for(int i = 0; i < m_attrMapData.size(); i++) {
                props.put(tokenPrefix+i+"nds", ((Mapping)m_attrMapData.elementAt(i)).getNDSName());
                props.put(tokenPrefix+i+"ldap", ((Mapping)m_attrMapData.elementAt(i)).getFirstLDAPName());
                String ldapNames = tokenPrefix+i+"ldapSec";
                String[] secondaryNames = ((Mapping)m_attrMapData.elementAt(i)).getSecondaryLDAPNames();
                // Secondary names are stored as one string joined with "$". An empty string stands
                // for none, because Properties rejects null values.
                if (secondaryNames == null) {
                    props.put(ldapNames, "");
                } else {
                    props.put(ldapNames, LDAPUtil.makeDelimitedString(secondaryNames, "$"));
                }
                props.put(tokenPrefix+i+"desc", ((Mapping)m_attrMapData.elementAt(i)).getDescription());
                props.put(tokenPrefix+i+"obsolete", ((Mapping)m_attrMapData.elementAt(i)).getObsolete().toString());
            }

            // to consistantly service the table, we need to know have many entries are in table
            props.put(tokenPrefix+"."+eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Count", context), new Integer(m_attrMapData.size()).toString());
            // The whole array is also placed on the request as "names", alongside the indexed
            // properties written below.
            context.getHttpServletRequest().setAttribute("names", m_NDSAttrNames);
         
            for(int i = 0; i< m_NDSAttrNames.length; i++) {
              props.put("ndsNames."+i,m_NDSAttrNames[i]);             
            }
            //Adding the Count of NDS Attribute names
             props.put("ndsNames.count", new Integer(m_NDSAttrNames.length).toString());
        } catch (Exception e) {
            success = false;
            errArgs[0] = e.toString();
        }

        if (!success && errString != null)
            LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", errString, errArgs, context);

        return success;
    }
}
