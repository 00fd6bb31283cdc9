/*
 * Builds one outgoing email message. The sender address comes from the shared SystemConfig, and
 * the sender id comes from the current request. The constructor reads the event's plugin document
 * from the Install registry and localizes its subject and message keys. Any Email.EventSubject or
 * Email.EventMessage setting for the event overrides that text, and macros are then expanded with
 * the task context. After construction only the recipient list can change, through addSendTo() and
 * removeSendTo().
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.nps.utils.Log;

import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This object describes an email message to be sent through this framework.
 * When constructing, it will find the default email settings from the email
 * event plugin of the Install registry, then override the settings from the
 * email config task's values in SystemConfig.
 *
 *_____________________________________________________________________________
 */
public class EmailEvent
{
    /**
     * Construct an email message from plugin-configured information.
     *
     * @param context--   The TaskContext needed to get locale specific email
     *                    messages
     * @param sEventID--  Used to look up localized email template strings in
     *                    committed configration.
     * @param vToAddrs--  The email address of the intended recipient(s).
     *_____________________________________________________________________________
     */
    public EmailEvent(TaskContext context, String sEventID, Vector vToAddrs)
    {
        // A fixed sender address is used when Email.SMTPSender is not set.
        m_sFromAddr = m_sc.getSetting("Email.SMTPSender","ServerAdmin@noreply.com");
        m_sFromCN = FwAuthUtils.getUserId(context.getRequest());

        Registry reg = Registry.getRegistry("Install");
        Document dom = reg.getEmailEventPlugin(sEventID);
        // With no plugin document, subject and message stay null unless a config setting supplies
        // them.
        if (dom != null) {
            Element root = dom.getRootElement();
            try {
                // Any exception here is only logged, leaving subject and message null for the
                // fallbacks below.
                String propsFile = root.getChild("resource-properties-file").getText();
                if (propsFile != null) {
                	m_sSubject = eMFrameUtils.getLocalizedString(propsFile,
                            root.getChild("subject-key").getTextTrim(), context.getLocale());
                	m_sMessage = eMFrameUtils.getLocalizedString(propsFile,
                            root.getChild("message-key").getTextTrim(), context.getLocale());
                }
            }
            catch (Exception e) {
                Log.log(DT,3,e);
            }
            // If localizing failed, the keys themselves become the text, so the message still has
            // a subject and body.
            if (m_sSubject == null) {
                m_sSubject = root.getChild("subject-key").getTextTrim();
            }
            if (m_sMessage == null) {
                m_sMessage = root.getChild("message-key").getTextTrim();
            }
        }
        // Configured text for this event id overrides the plugin text, which serves as the
        // default.
        m_sSubject = m_sc.getSetting("Email.EventSubject." + sEventID, m_sSubject);
        m_sMessage = m_sc.getSetting("Email.EventMessage." + sEventID, m_sMessage);

        // Macros are expanded last, so they apply to both plugin and configured text.
        m_sSubject = NPSCompatUtils.parseMacroString(m_sSubject, context);
        m_sMessage = NPSCompatUtils.parseMacroString(m_sMessage, context);

        m_sEventID = sEventID;
        // The caller's vector is kept by reference, so addSendTo() and removeSendTo() also change
        // the caller's list.
        m_vToAddrs = vToAddrs;
    }

    /**
     * The id of the user who sends the message
     *
     * @return The sender's user id
     *_____________________________________________________________________________
     */
    public String getSenderCN()
    {
        return m_sFromCN;
    }
    
    
    /**
     * The sender's email address
     *
     * @return The string of the sender's email address
     *_____________________________________________________________________________
     */
    public String getSenderAddr()
    {
        return m_sFromAddr;
    }
    
    /**
     * Append a new email address to an existing email message.
     * This doesn't make use of the potental CC and BCC email
     * scheme that sensible people use in email today.
     *
     * @param emailAddr--The email address to send to.
     *_____________________________________________________________________________
     */
    public void addSendTo(String emailAddr)
    {
        // The list is created on first use when the constructor was given null.
        if (m_vToAddrs == null) {
            m_vToAddrs = new Vector();
        }
        m_vToAddrs.add(emailAddr);
    }

    /**
     * Remove an email address from an existing email message.
     * This doesn't make use of the potental CC and BCC email
     * scheme that sensible people use in email today.
     *
     * @param emailAddr -- The email address to remove from the addr list
     *_____________________________________________________________________________
     */
    public void removeSendTo(String emailAddr)
    {
        if (m_vToAddrs != null) {
            // Vector.remove(Object) removes only the first equal entry, so one copy of a
            // duplicated address stays.
            m_vToAddrs.remove(emailAddr);
        }
    }
    
    /**
     * Get the string identifier for this event
     *
     * @return The event id string
     *_____________________________________________________________________________
     */
    public String getEventID()
    {
        return m_sEventID;
    }

    /**
     * Allows public access for getting the email address list in Vector form.
     *
     * @return A Vector of String's of the email address for the intended recipient
     *_____________________________________________________________________________
     */
    public Vector getSendToAddrs()
    {
        // This returns the stored vector itself, not a copy, and it is null if no list was ever
        // given or added to.
        return m_vToAddrs;
    }

    /**
     * Allows public access for getting the subject string
     * from the email event object.
     *
     * @return The subject string
     *_____________________________________________________________________________
     */
    public String getSubjectString()
    {
        return m_sSubject;
    }

    /**
     * Allows public access for getting the message string
     * from the email event object.
     *
     * @return The message string
     *_____________________________________________________________________________
     */
    public String getMessageString()
    {
        return m_sMessage;
    }

    private String m_sEventID = null;
    private String m_sFromCN = null;
    private String m_sFromAddr = null;
    private Vector m_vToAddrs = null;
    private String m_sSubject = null;
    private String m_sMessage = null;

    private static String DT = "EmailEvent";
    /**
     * One SystemConfig is shared by all events and created when the class is loaded.
     */
    private static SystemConfig m_sc = new SystemConfig();
}
