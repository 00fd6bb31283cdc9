package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Provides a pluggable management module for the Email Event Notification feature.
 */
public class EmailNotifyConfigTask extends Task
{
    private static final long serialVersionUID = 1L;

    // System Config
    private SystemConfig m_sc = null;

    private static String DT = "EmailNotifyConfig";

    // Request attribute and parameter names for a single event
    private static final String EVENT_SUBJECT = "eventSubject";

    private static final String EVENT_MESSAGE = "eventMessage";

    private static final String EVENT_ADDRS = "eventAddrs";

    private static final String EVENT_OVERRIDE = "eventAddrOverride";

    private static Hashtable ht_sampleEvent;

    private static final String EVENT_ID = "eventID";

    /**
     * This is the method called to perform the task. This task should only be automatically plugged in if the user is
     * running an "administrative" group (such as BusinessOwner, Admin or SysAdmin).
     * 
     * @param context
     * @param resultStrings
     * @return
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        HttpServletRequest req = context.getRequest();

        // Get the Hashtable of events from the Registry
        Registry reg = Registry.getRegistry("Install");
        // An empty registry is replaced by one built-in sample event so the page still has
        // something to show.
        Hashtable events = reg.getAllEmailEventPlugins();

        // Lazy create a sample event for the template
        if (events.isEmpty())
        {
            // Get the sample event.
            events = getSampleEvent();
        }

        // Get the clustered email event list from the SystemConfig
        if (m_sc == null)
        {
            // The config is created on the first request and kept for the life of this task.
            m_sc = new SystemConfig();
        }

        String action = req.getParameter("EmailAction");
        if (action != null)
        {
            if (action.equalsIgnoreCase("EditEvent"))
            {
                doEditEvent(req);
                setUIPage("fw/EmailEditItem.jsp");
                // Editing returns at once with its own page and skips putting the event list on
                // the request.
                return true;
            }
            else if (action.equalsIgnoreCase("UpdateEvent"))
            {
                // After an update the code falls through and shows the main config page.
                doUpdateEvent(req);
            }
            else if (action.equalsIgnoreCase("UpdateList"))
            {
                doUpdateList(req, context);
                // The list update sets its own result page inside doUpdateList.
                return true;
            }
            else if (action.equalsIgnoreCase("FireTestEvent"))
            {
                // Determine the event to fire test event
                String sTestID = req.getParameter("TestEvent");

                if (sTestID != null && sTestID.length() > 0)
                {
                    // Only IDs found in the events table are fired; unknown IDs are ignored.
                    testEvent(sTestID, context, events);
                }
            }

        }

        // Set the resulting JSP
        setUIPage("fw/EmailNotifyConfigTask.jsp");

        // Set the Email Events on the Request
        setEventsOnRequest(req, events);

        // Set the System.Config on the Request
        req.setAttribute("System.Config", m_sc);

        // Set the Admin email list on the request for display
        String sAdminEmails = "";
        // The admin attribute is always a string, never null, so the page can show it as is.
        if (m_sc.getSetting(EmailEventService.EVENT_ADMIN_ADDRS) != null)
        {
        	sAdminEmails = m_sc.getSetting(EmailEventService.EVENT_ADMIN_ADDRS);            
        }
        req.setAttribute(EmailEventService.EVENT_ADMIN_ADDRS, sAdminEmails);

        return true;
    }

    /**
     * Get the sample event
     * 
     * @return
     */
    private synchronized Hashtable getSampleEvent()
    {
        // The sample is built once and shared by every instance; the method is synchronized on the
        // instance only, so two instances could each build it, which does no harm.
        if (ht_sampleEvent == null)
        {
            Document dom = new Document();
            Element rootElem = new Element("email-event");

            Element elem = new Element("id");
            elem.setText("SampleEvent");
            rootElem.addContent(elem);
            
            elem = new Element("resource-properties-file");
            elem.setText("SampleTaskStrings");
            rootElem.addContent(elem);
            
            elem = new Element("display-name-key");
            elem.setText("SampleEventKey");
            rootElem.addContent(elem);
            
            elem = new Element("description-key");
            elem.setText("SampleEventDescriptionKey");
            rootElem.addContent(elem);
            
            dom.setRootElement(rootElem);

            Hashtable temp = new Hashtable();
            temp.put("SampleEvent", dom);
            ht_sampleEvent = temp;
        }

        return ht_sampleEvent;

    }

    /**
     * Set the email events on the request
     * 
     * @param req
     * @param events
     */
    private void setEventsOnRequest(HttpServletRequest req, Hashtable events)
    {
        req.setAttribute("System.Email.Events", events);

		//      Set all of the selected events on the request
		String[] saSelected = m_sc.getSettings(EmailEventService.EVENTS_SELECTED);		
		if (saSelected != null)
		{
			for (int i = 0; i < saSelected.length; i++)
			{
				String s = saSelected[i];
				// Each selected event ID becomes a request attribute with the value "selected", so
				// the page can mark its checkbox.
				req.setAttribute(s, "selected");
			}
		}

    }

    /**
     * Update the list of events to be sent for the emailed events
     * 
     * @param req
     */
    private void doUpdateList(HttpServletRequest req, TaskContext context)
    {
        // Set the email address to send the notifications to
        String sEmailAddr = req.getParameter("EmailAddress");
        
        try
        {
            if (sEmailAddr != null && sEmailAddr.length() > 0)
            {
            	// Just a Unique Place for the Admin Addrs to Go
                m_sc.setSetting(EmailEventService.EVENT_ADMIN_ADDRS, sEmailAddr);
            }
            else
            {
                // An empty address field removes the admin list, which stops admin mail for every
                // event.
                m_sc.removeSetting(EmailEventService.EVENT_ADMIN_ADDRS);
            }
        }
        catch (ConfigException ce)
        {
            com.novell.nps.utils.Log.log(DT, 3, ce);
        }

        // Create an array to save all events
        String[] saEvents = req.getParameterValues("SelectedEvents");

        try
        {
            // Save the array into our settings on the SC
            if (saEvents != null && saEvents.length > 0)
            {
                m_sc.setSetting(EmailEventService.EVENTS_SELECTED, saEvents);
            }
            else
            {
                // No events were selected. OK, this is fine! Nobody gets spammed today.
                m_sc.removeSetting(EmailEventService.EVENTS_SELECTED);
            }
        }
        catch (ConfigException ce)
        {
            com.novell.nps.utils.Log.log(DT, 3, ce);
        }

        // Write settings and send back a response
        try
        {
            // Write the event list
            m_sc.writeSettings();

            // Set the response page
            setUIPage("dev/GenConf.jsp");

            // Set the Title
            req.setAttribute("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Email.Success",
                    context));

            // Set the Body of the message to display
            req.setAttribute("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "Task.Event.NewEventsSaved",
                    context));
            
        }
        catch (ConfigException ce)
        {
            com.novell.nps.utils.Log.log(DT, 3, ce);

            setUIPage("dev/GenErr.jsp");

            // Set the Title
            req.setAttribute("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Email.Failure",
                    context));

            // Set the Body of the message to display
            req.setAttribute("GeneralMsg.MsgBodyPlainText", ce.getLocalizedMessage());

        }

    }

    /**
     * Edit a particular subject line and body text
     * 
     * @param req
     */
    private void doEditEvent(HttpServletRequest req)
    {
        // Get the event ID from the request
        String eventID = req.getParameter("EventID");

        if (eventID != null)
        {
            // Set them on the request handy, then the ui can use them.
            String subject = m_sc.getSetting(EmailEventService.EVENT_SUBJECT + "." + eventID, "");
            String message = m_sc.getSetting(EmailEventService.EVENT_MESSAGE + "." + eventID, "");
            String addrs = m_sc.getSetting(EmailEventService.EVENT_ALT_ADDRS + "." + eventID, "");
            // The override defaults to "false", the same default EmailEventService uses when
            // reading it.
            String override = m_sc.getSetting(EmailEventService.EVENT_ADDR_OVERRIDE + "." + eventID, "false");

            req.setAttribute(EVENT_ID, eventID);
            req.setAttribute(EVENT_SUBJECT, subject);
            req.setAttribute(EVENT_MESSAGE, message);
            req.setAttribute(EVENT_ADDRS, addrs);
            req.setAttribute(EVENT_OVERRIDE, override);
        }

    }

    /**
     * Update a particular subject line and body text.
     * 
     * @param req
     */
    private void doUpdateEvent(HttpServletRequest req)
    {
        // Get the event ID from the request
        String eventID = req.getParameter("eventID");

        if (eventID != null)
        {
            String subject = req.getParameter("eventSubject");
            String message = req.getParameter("eventMessage");
            String addrs = req.getParameter("eventAddrs");
            String override = req.getParameter("eventAddrOverride");

            try
            {
                // Save the subject line for this event... if it exists
                if (subject != null && subject.length() > 0)
                {
                    m_sc.setSetting(EmailEventService.EVENT_SUBJECT + "." + eventID, subject);
                }
                else
                {
                    m_sc.removeSetting(EmailEventService.EVENT_SUBJECT + "." + eventID);
                }

                if (message != null && message.length() > 0)
                {
                    m_sc.setSetting(EmailEventService.EVENT_MESSAGE + "." + eventID, message);
                }
                else
                {
                    m_sc.removeSetting(EmailEventService.EVENT_MESSAGE + "." + eventID);
                }

                // Save any additional addrs ... if they exist
                if (addrs != null && addrs.length() > 0)
                {
                	// An alternate email addrs should be unique to the event
                    m_sc.setSetting(EmailEventService.EVENT_ALT_ADDRS + "." + eventID, addrs);
                }
                else
                {
                    m_sc.removeSetting(EmailEventService.EVENT_ALT_ADDRS + "." + eventID);
                }

                // Save addr override... if its set
                if (override != null && override.length() > 0)
                {
                    // Any non-empty value is saved as "true"; an unchecked box sends nothing and
                    // removes the key, which means admins are included again.
                    m_sc.setSetting(EmailEventService.EVENT_ADDR_OVERRIDE + "." + eventID, "true");
                }
                else
                {
                    m_sc.removeSetting(EmailEventService.EVENT_ADDR_OVERRIDE + "." + eventID);
                }

                // Write the settings to disk;
                m_sc.writeSettings();

            }
            catch (ConfigException ce)
            {
                com.novell.nps.utils.Log.log(DT, 3, ce);
            }

        }
    }

    /**
     * Test an event handler - contruct an event and hand it over!
     * 
     * @param eventID
     * @param context
     * @param events
     */
    private void testEvent(String eventID, TaskContext context, Hashtable events)
    {
   		Document dom = (Document) events.get(eventID);
        
        if (dom != null)
        {
        	// Create the event object and hand it over for processing!
        	EmailEvent event = new EmailEvent(context, eventID, null);
        	
        	EmailEventService.postEventEmail(event);
        	
        }

    }

    
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
    	// Throws when the base check fails or the user cannot configure, which stops the task from
    	// running.
    	Task.shouldRun(req, sServiceName);
    	
    	// Test For Configuration Rights
        if (!FwUtils.canConfigureiManager(req))
        {
           	TaskContext context = eMFrameFactory.getTaskContext(req);
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.UserNotAuthorizedToConfigureiManager", context));
        }   	
    }

} // EmailNotifyConfigTask
