/*
 * Lets the user enter the replication administrator name, password and server address, and sends
 * them to the server as one SOAP "set". initialize binds the three widget fields, and every other
 * method uses them until uninitialize clears them. readSettings prefills the address and name from
 * framework temporaries, falling back to the stored server address. queryServerRequest writes
 * edited name and address back to those same temporaries before building the request, so a later
 * readSettings shows what the user typed. validateState returns a negative code for the first
 * empty field, and queryStatusResponse turns that code into an alert string.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_ReplicationAuthenticate extends HTMLPanelImpl
    implements BaseConstants
{
    private static final String REPLICATION_AUTHENTICATE_ADMIN =
        "REPLICATION AUTHENTICATE ADMIN";
    private static final String REPLICATION_AUTHENTICATE_PASSWORD =
        "REPLICATION AUTHENTICATE PASSWORD";
    private static final String REPLICATION_AUTHENTICATE_IPADDRESS =
        "REPLICATION AUTHENTICATE IPADDRESS";

    public static final String TEMP_REPLICATION_ADMIN_NAME =
        "_temporary replication admin name";
    public static final String TEMP_REPICATION_IP_ADDRESS =
        "_temporary replication ipaddress";

    boolean bReplicationAvail = true;

    private final int ADMIN_ERROR_NO_PASSWORD = -103;
    private final int ADMIN_ERROR_NO_ADMIN = -104;
    private final int ADMIN_ERROR_NO_SERVER = -105;

    NATextField admin = null;
    NATextField password = null;
    NAIPAddressField ipaddress = null;
    boolean serverExists = true;

    public int initialize()
    {
        // Each widget is looked up by its name constant, so the constants must match the names
        // getWidget resolves.
        admin = (NATextField)getWidget(REPLICATION_AUTHENTICATE_ADMIN).getComponent();
        password = (NATextField)getWidget(REPLICATION_AUTHENTICATE_PASSWORD).getComponent();
        ((NATextField)password.getComponent()).setPassword(true);
        ipaddress = (NAIPAddressField)getWidget(REPLICATION_AUTHENTICATE_IPADDRESS).getComponent();

        ((Component)admin).repaint();
        ((Component)password).repaint();
        
        
        return super.initialize();
    }

    public int uninitialize(int status)
    {
        int nError = super.uninitialize(status);

        admin = null;
        password = null;
        ipaddress = null;

        return nError;
    }

    public int readSettings()
    {
        TAPNamedValue[] commands = new TAPNamedValue[1];

        commands[0] = new TAPNamedValue("replication address");

        TAPReturnValue[][] data = m_fmwk.get(commands);

        // A successful temporary address wins over the server's value. For example, if a temporary
        // holds an address the user typed earlier, that is shown even though "replication address"
        // also succeeded.
        TAPReturnValue[] tmpAddress = m_fmwk.getTemporary(TEMP_REPICATION_IP_ADDRESS);
        DEBUG.
            snoop("tmpAddress = " + tmpAddress);
        if (tmpAddress[0] != null && tmpAddress[0].isSuccess()) {
            ipaddress.setOriginalData(tmpAddress[0]);
        } else if (data[0][0].isSuccess()) {
            ipaddress.setOriginalData(data[0][0]);
        }
        
        // The admin name has no server read, so without a temporary the field keeps whatever it
        // already holds.
        TAPReturnValue[] tmpAdmin = m_fmwk.getTemporary(TEMP_REPLICATION_ADMIN_NAME);
        if (tmpAdmin[0] != null && tmpAdmin[0].isSuccess()) {
            admin.setOriginalData(tmpAdmin[0]);
        }

        return super.readSettings();
    }

    public int saveSettings()
    {


        return super.saveSettings();
    }

    // return the command based on the state and request
    public String queryServerRequest(String request)
    {
        if (request.equalsIgnoreCase("replication authenticate")) {
            // Only edited values overwrite the temporaries, so an untouched field leaves an
            // earlier temporary in place.
            if (admin.isDataModified()) {
                m_fmwk.setTemporary(new TAPNamedValue(TEMP_REPLICATION_ADMIN_NAME,
                                                      admin.getStringData(),
                                                      1));
            }
            if (ipaddress.isDataModified()) {
                m_fmwk.setTemporary(new TAPNamedValue(TEMP_REPICATION_IP_ADDRESS,
                                                      ipaddress.getStringData(),
                                                      1));
            }
            // All three values are always sent, whether modified or not, in the fixed order name,
            // password, server.
            TAPNamedValue[] tapCommand = new TAPNamedValue[3];

            tapCommand[0] = new TAPNamedValue("replication authentication name",
                                              admin.getStringData(),
                                              1);
            tapCommand[1] = new TAPNamedValue("replication authentication password",
                                              password.getStringData(),
                                              1);
            tapCommand[2] = new TAPNamedValue("replication authentication server",
                                              ipaddress.getStringData(),
                                              1);


            return XMLApplianceSOAPParser.renderSOAP("set",
                                                     tapCommand, null);
        } else {
            // Any request other than "replication authenticate" (compared ignoring case) produces
            // no command.
            return "";
        }
    }




    // return an error code if a required field is empty
    public int validateState()
    {
        // Checks run in order and the first empty field decides. With both admin and password
        // empty the result is -104, not -103.
        if (admin.getStringData().length() == 0) {
            return ADMIN_ERROR_NO_ADMIN;
        }
        if (password.getStringData().length() == 0) {
            DEBUG.snoop("no password supplied for administrator");
            return ADMIN_ERROR_NO_PASSWORD;
        }
        if (ipaddress.getStringData().length() == 0) {
            DEBUG.snoop("no server");
            return ADMIN_ERROR_NO_SERVER;
        }

        return super.validateState();
    }




    // return the string with the command to show 
    // based on the status of the operation
    public String queryStatusResponse(int status)
    {
        String message = null;

        int nError = status;
        String strID = "";
        String btnOKOCAnswer = "";
        String btnYNAnswer = "";

        // Only negative statuses produce a message.
        if (nError < 0) {
            switch (nError) {
            // A missing admin and a missing server share one alert id.
            case ADMIN_ERROR_NO_ADMIN:
            case ADMIN_ERROR_NO_SERVER:
                strID = ":alertnoadminforpassword;";
                btnOKOCAnswer = " ";
                btnYNAnswer = BaseCommonMethods.buttonString(11);
                break;                
            case ADMIN_ERROR_NO_PASSWORD:
                strID = ":alertnoadminpassword;";
                btnOKOCAnswer = " ";
                btnYNAnswer = BaseCommonMethods.buttonString(11);
                break;                
            default:
                // A negative code not handled above gets a generic alert, and the null check below
                // leaves it unchanged.
                message = ":alert;Unknown Replication Error";
                break;
            }
            // The known codes give their alert id, text and button.
            if (null == message) message = strID + btnOKOCAnswer + btnYNAnswer;
        }

	// Zero or positive status returns null.
	return message;
    }


}
