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

public class ClassListMapPage extends LDAPPropertyBookPage implements RuntimePlugin {
    /* The list of mapped object class pairs. */
    private Vector m_classMapData = null;

    /* The list of all NDS object classes. */
    private String[] m_NDSClassNames = null;

    public ClassListMapPage() {
    }
  
    /**
     * The tab is shown only when the object has the class-list attribute and it reads back as a
     * non-null case-ignore list.
     */
    public boolean shouldShow(NSObject nsobject, TaskContext taskcontext) {
        Object ndsObjectAttribute = null;
        boolean shouldInclude = true;

        NDSObjectAttribute ndsattr = (NDSObjectAttribute)nsobject.getAttribute(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.CLASS_LIST", taskcontext));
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
     * Displays the "Object Class Mapping " tab in the UI.
     * 
     * @param context the TaskContext
     * @param props the Properties
     */
    public void show(TaskContext context, Properties props) throws PageException {
        boolean success = true;
        String errString = null;
        String errTitle = null;
        String errBody = null;

        // if servlet init failed, return proper error
        if (!m_bInited) {
            success = taskInit(context, props);

            // if it still didn't init correctly, return.
            if (!success) {
                throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
            }
        }

        try {
            // readData must come before updateProperties, which reads m_classMapData and
            // m_NDSClassNames.
            success = readData(context, props);
            if (!success) {
                throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
            }

            success = updateProperties(context, props);
        } catch (Exception e) {
            e.printStackTrace();

            success = false;
            m_debug.out(++m_int, "LDAPClassListMapPage.execute().EXCEPTION", e.toString());
            String sarg = e.toString();
            String[] errArgs = {sarg};
            errString = "LDAP.ErrMsg.Exception";

            if (errString != null)
                LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.ExecuteServlet", errString, errArgs, context);
        }
        if (!success)
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
    }

    /**
     * Saves the user modified object class mapping values.
     * 
     * @param context the TaskContext
     * @param props the Properties 
     */
    public void save(TaskContext context, Properties props) throws PageException {
        boolean success = true;
        NSObject nsobj = getDirPropertyBook().getNSObject();
        String errBody = null;
        // This stays non-null on every path, so each failure writes an error message.
        String errString = "LDAP.ErrMsg.Exception";
        String[] errArgs = {null, null, null, null};
        String errTitle = null;

        if (nsobj != null) {
            try {
                MappingsList mappings = new MappingsList(2, nsobj, context);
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
            // A null NSObject is reported as a missing DN, not as an exception.
            errString = "LDAP.ErrMsg.NoDN";
        }

        if (!success) {
            if (errString != null)
                LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.SavingAttrs", errString, errArgs, context);
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }

    }

    /**
     * Helper method for the show() method. It instantiates a MappingsList object and reads the object class map.
     *  The mappings and all NDS object classes values are returned in <code>m_classMapData</code>
     *  and <code>m_NDSClassNames</code> instance variables.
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
                mappings = new MappingsList(2, nsobj, context);

                //get exisiting object class map list
                m_classMapData = mappings.readData();

                m_NDSClassNames = LDAPUtil.readNDSClasses(nsobj);
            } catch (SPIException e) {
                e.printStackTrace();
                success = false;
                errArgs[0] = e.getLocalizedMessage();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                errArgs[0] = e.toString();
            }
        } else {
            success = false;
            errString = "LDAP.ErrMsg.NoDN";
        }

        if (!success && errString != null)
            LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", errString, errArgs, context);

        return success;
    }

    /**
     * Populates given properties file with mapped pair values and other UI related variables needed to diplay the
     *  object class mapping values on the UI.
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

            /* Dump the mapped object class pairs into the properties. */
            for(int i = 0; i < m_classMapData.size(); i++) {
                props.put(tokenPrefix+i+"nds", ((Mapping)m_classMapData.elementAt(i)).getNDSName());
                props.put(tokenPrefix+i+"ldap", ((Mapping)m_classMapData.elementAt(i)).getFirstLDAPName());
                String ldapNames = tokenPrefix+i+"ldapSec";
                String[] secondaryNames = ((Mapping)m_classMapData.elementAt(i)).getSecondaryLDAPNames();
                // Properties cannot hold null, so an absent secondary list is stored as an empty
                // string. Otherwise the names are joined with "$".
                if (secondaryNames == null) {
                    props.put(ldapNames, "");
                } else {
                    props.put(ldapNames, LDAPUtil.makeDelimitedString(secondaryNames, "$"));
                }
                props.put(tokenPrefix+i+"desc", ((Mapping)m_classMapData.elementAt(i)).getDescription());
                props.put(tokenPrefix+i+"obsolete", ((Mapping)m_classMapData.elementAt(i)).getObsolete().toString());
            }

            // to consistantly service the table, we need to know have many entries are in table
            props.put(tokenPrefix+"."+eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Count", context), new Integer(m_classMapData.size()).toString());
            // The full class-name array also goes on the request as "names", next to the indexed
            // ndsNames properties.
            context.getHttpServletRequest().setAttribute("names", m_NDSClassNames);
            for(int i = 0; i< m_NDSClassNames.length; i++) {
              props.put("ndsNames."+i,m_NDSClassNames[i]);
            }
             //Adding the Count of NDS class names
             props.put("ndsNames.count", new Integer(m_NDSClassNames.length).toString());

           
        } catch (Exception e) {
            success = false;
            errArgs[0] = e.toString();
        }

        if (!success && errString != null)
            LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.InitServlet", errString, errArgs, context);

        return success;
    }
}
