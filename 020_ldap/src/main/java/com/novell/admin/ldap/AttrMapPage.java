package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class AttrMapPage extends LDAPPropertyBookPage implements RuntimePlugin {

    /* The list of mapped attribute pairs. */
    private String[][] m_attrMapData = null;

    /* The list of all NDS attributes. */
    private String[] m_NDSAttrNames = null;

    public AttrMapPage() {
    }

    public boolean shouldShow(NSObject nsobject, TaskContext taskcontext) {
        Object ndsObjectAttribute = null;
        boolean shouldInclude = true;

        // The tab appears only when the attribute-map attribute exists and reads back as a
        // non-null octet string.
        NDSObjectAttribute ndsattr = (NDSObjectAttribute)nsobject.getAttribute(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.ATTRIBUTE_MAP", taskcontext));
        if (ndsattr != null) {
            //attribute present, now make sure it's not empty
            byte[] values = LDAPUtil.ndsReadOctetString(ndsattr);
            if (values == null) {
                shouldInclude = false;
            }
        } else {
            shouldInclude = false;
        }
        return shouldInclude;
    }

    /**
     * Displays the "Attribute Mapping" tab in the UI.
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
            if (!success)
                throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }
        try {
            // readData fills the fields that updateProperties depends on, so this order must be
            // kept.
            success = readData(context, props);
            if (!success) {
                throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
            }

            success = updateProperties(context, props);
        } catch (Exception e) {
            success = false;
            m_debug.out(++m_int, "LDAPAttrMapPage.execute().EXCEPTION", e.toString());
            String sarg = e.toString();
            String[] errArgs = {sarg};
            errString = "LDAP.ErrMsg.Exception";

            if (errString != null)
                LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.ExecuteServlet", errString, errArgs, context);
        }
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
        // This default is never cleared, so every failure records an error message before
        // throwing.
        String errString = "LDAP.ErrMsg.Exception";
        String[] errArgs = {null, null, null, null};
        String errTitle = null;

        if (nsobj != null) {
            try {
                MappingsV11 mappings = new MappingsV11(1, nsobj, context);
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
            errString = "LDAP.ErrMsg.NoDN";
        }

        if (!success) {
            if (errString != null)
                LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.SavingAttrs", errString, errArgs, context);
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody"));
        }
    }

    /**
     * Helper method for the show() method. It instantiates a MappingsV11 object and reads the attribute map.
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
        MappingsV11 mappings = null;

        NSObject nsobj = getDirPropertyBook().getNSObject();
        if (nsobj != null) {
            try {
                mappings = new MappingsV11(1, nsobj, context);

                //get exisiting attr map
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
        MappingsV11 mappings = null;
        try {
            String tokenPrefix="row";

            /* Dump the mapped attribute pairs into the properties; row 0 holds the LDAP names, the others the NDS names. */
            for(int i = 0; i < m_attrMapData.length; i++) {
              for (int j = 0; j < m_attrMapData[0].length; j++) {
                props.put(tokenPrefix + j + ( i==0 ? "ldap" : "nds"), m_attrMapData[i][j]);
              } 
            }

            // to consistantly service the table, we need to know have many entries are in table
            props.put(tokenPrefix+"."+eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Count", context), new Integer(m_attrMapData[0].length).toString());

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
