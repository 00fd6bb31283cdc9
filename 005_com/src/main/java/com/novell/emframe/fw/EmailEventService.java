package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.nps.WebappUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletContext;

/**
 * Provides an Email Event Service to allow robot calls or other back end operations
 * to email email interested parties.
 */

public class EmailEventService
{
    private static String DT = "EmailEventService";

    // Event Service Keys
    public static final String EMAIL_SMTP_SERVER = "Email.SMTPServer";

    public static final String EMAIL_SMTP_SENDER = "Email.SMTPSender";
    
    public static final String EVENT_ADMIN_ADDRS = "Email.EventAdminAddrs";
    
    public static final String EVENT_ALT_ADDRS = "Email.EventAltAddrs";

    public static final String EVENT_ADDR_OVERRIDE = "Email.EventAddrOverride";
    
    public static final String EVENT_SUBJECT = "Email.EventSubject";

    public static final String EVENT_MESSAGE = "Email.EventMessage";

    public static final String EVENTS_SELECTED = "Email.EventsSelected";

    // Queue to keep events in as they are sent to us
    private static LinkedList eventList = new LinkedList();

    // Fire up the thread that sends the queued mail
    private static Thread dispatchThread = new MailHandlerThead();

    static
    {
        com.novell.nps.utils.Log.log(DT, 3, "Starting Thread");
        // The dispatch thread is started once when the class loads, before any event can be
        // posted, so postEventEmail only has to restart it if it has died.
        D.log("Starting Thread");
        dispatchThread.start();
        // The priority is raised after start(), so the thread may already be running at normal
        // priority for a short while.
        dispatchThread.setPriority(Thread.NORM_PRIORITY + 2);
    }

    // System Config
    public static SystemConfig sc = new SystemConfig();

    /**
     * Post a new email event to the queue.
     */
    public static void postEventEmail(EmailEvent event)
    {
        // A thread that ended on an uncaught exception is replaced here, which keeps queued events
        // from waiting forever; the check is not synchronized, so two callers may both start a
        // thread.
        if ( (dispatchThread == null) || !dispatchThread.isAlive())
        {
            dispatchThread = new MailHandlerThead();
            com.novell.nps.utils.Log.log(DT, 3, "Starting Thread");
            D.log("Starting Thread");
            dispatchThread.start();
            dispatchThread.setPriority(Thread.NORM_PRIORITY + 2);
        }

       // Place the event onto the queue for processing
        synchronized (eventList)
        {
            eventList.addLast(event);
            // Wakes the dispatch thread if it is blocked in eventList.wait(); calling notify
            // without holding the eventList monitor would throw IllegalMonitorStateException.
            eventList.notify();
        }

    }

    /**
     * Class used for mail thread handling
     */
    private static class MailHandlerThead extends Thread
    {

        /**
         * Runs the Event Handling Service for Email Events
         * 
         */
        public synchronized void run()
        {
            // The selected-event list is read once at start and read again only after a wait, so
            // config changes made while the queue stays busy are not seen until it empties.
            Vector vSelectedEvents = getSelectedEvents();

            while (true)
            {
                
                EmailEvent event = null;
                
                synchronized (EmailEventService.eventList)
                {
                    if (!eventList.isEmpty())
                    {
                        event = (EmailEvent) eventList.removeFirst();
                        // The mail is sent after the eventList lock is released, so postEventEmail
                        // callers do not wait on SMTP connections for this event.
                    }
                    else
                    {
                        try
                        {
                            // Only a wait on an empty queue reloads the selection; an
                            // InterruptedException skips the reload and the loop just checks the
                            // queue again.
                            eventList.wait();
                            
                            // If woken up, we will refresh the selected events...just in case
                            vSelectedEvents = getSelectedEvents();
                        }
                        catch (InterruptedException e)
                        {
                        }
                    }
                }

                if (event != null)
                {
                    sendMail(event, vSelectedEvents);
                }

                // Sleep for the required interval while not holding any locks
                try
                {
                    
                    // The 100 ms pause after each pass limits the send rate to about ten events a
                    // second, and it runs outside the lock so posters are not held up.
                    Thread.sleep(100);
                    
                }
                catch (InterruptedException e)
                {
                    
                    // Log this interruption for later administrative reference
                    com.novell.nps.utils.Log.log(DT, 3, e);
                    D.log(e);
                    
                }

            }

        }
        
        /**
         * Get a list of the selected events that a user would like to be notified of
         * @return A vector of selected event IDs 
         */
        private  Vector getSelectedEvents()
        {
                Vector temp = new Vector();
                
                // A missing setting gives an empty vector, so no subscriber is added for any
                // event.
                String[] saSelectedEvents = sc.getSettings(EmailEventService.EVENTS_SELECTED);
                
                
                if (saSelectedEvents != null)
                {
                	for (int i = 0; i < saSelectedEvents.length; i++)
                	{
                		String saSelectedEvent = saSelectedEvents[i];
                		temp.add(saSelectedEvent);                		
                	}
                }
                
                return temp;                	
        }
        
        /**
         * Add any subscribers for an event
         * @param vTo Our To Vector
         * @param eventID Our event ID
         */
        private static void addSubcribers(Vector vTo, String eventID, Vector vSelectedEvents)
        {
            // Admin and alternate addresses are added only for events selected in the config;
            // explicit recipients on the event are sent to either way.
            if (vSelectedEvents.contains(eventID))
            {
            	// Set our admin email addrs
            	String emailList = sc.getSetting(EmailEventService.EVENT_ADMIN_ADDRS);
            	// Admin addresses apply unless the per-event override is set, so a missing key is
            	// read as "false".
            	String sOverrideAdmin = sc.getSetting(EmailEventService.EVENT_ADDR_OVERRIDE + "." + eventID, "false");
            	
            	// Determine if we add admins
            	if ((emailList != null) && (emailList.length() > 0))
            	{
            		// Admin addrs are enabled for this event unless overridden
            		if (sOverrideAdmin.equalsIgnoreCase("false"))
            		{
            			StringTokenizer stringTokenizer = new StringTokenizer(emailList, ",");
            			
            			while (stringTokenizer.hasMoreTokens()) 
            			{
            				String s = stringTokenizer.nextToken(); 

            				// A token is kept only if "@" comes after its first character, so
            				// "a@b" passes but "@b" and plain names are dropped; tokens are not
            				// trimmed, so "a@b, c@d" keeps the leading space.
            				if (s.indexOf("@") > 0)
            				{
            					vTo.add(s);
            				}
            			}
            		}
            	}
            	
            	// Set our alt email addrs on a per event basis
            	emailList = sc.getSetting(EmailEventService.EVENT_ALT_ADDRS + "." + eventID);
            	
            	// Determine if we add alt addrs
            	if ((emailList != null) && (emailList.length() > 0))
            	{           				
            		StringTokenizer stringTokenizer = new StringTokenizer(emailList, ",");
            			
            		while (stringTokenizer.hasMoreTokens()) 
            		{
            			String s = stringTokenizer.nextToken(); 

            			if (s.indexOf("@") > 0)
            			{
            				vTo.add(s);
            			}
            		}
            	}
            }
        }
        
        /**
         * Send the mail
         * @param event Our event to handle
         */
        private static void sendMail(EmailEvent event, Vector vSelectedEvents)
        {
            // These are the JVM-wide system properties, so setting mail.smtp.auth here changes
            // them for the whole process and is never reset.
            Properties props = System.getProperties();
        
            // Get the mail host from our config file
        	Object oSMTPServer = sc.getObjectSetting(EmailEventService.EMAIL_SMTP_SERVER + "1");
        	
        	// With no server stored under the key suffixed "1" the event is dropped and nothing is
        	// logged.
        	if (oSMTPServer == null)
        	{
        		return;
        	}
        	
        	EmailSMTPServer server = (EmailSMTPServer)oSMTPServer;
            String sSMTPServer = server.getServer();
            String sUsername = server.getUsername();
            String sPassword = server.getPassword();
            
            // EmailSMTPServer turns null credentials into empty strings, so this test holds in
            // most cases and SMTP auth is switched on even with a blank username.
            if ((sUsername != null) && (sPassword != null))
            {
            	props.setProperty("mail.smtp.auth", "true");
            }

            // Subscribers are appended to the event's own vector, so the event's recipient list
            // grows by the added addresses.
            Vector vTo = event.getSendToAddrs();
            
            if (vTo == null)
            {
            	vTo = new Vector();            	
            }
            
			// Add any Administrative Subcribers
            addSubcribers(vTo, event.getEventID(), vSelectedEvents);
            
            // Don't bother sending if there are no recipients
			if (vTo.isEmpty())
			{
				return;
			}
			
            // Loop over our To
            Enumeration myenum = vTo.elements();
            // Each recipient gets its own message and its own SMTP connection; a failure for one
            // address is logged and the loop goes on to the next.
            while (myenum.hasMoreElements())
            {
                Object obj = myenum.nextElement();

                // Entries that are not Strings are skipped without logging.
                if (obj instanceof String)
                {
                	String destinationAddress = null;
                	destinationAddress = (String)obj;		
                	
                    // Send this mail
                    try
                    {
                    	Session mailSession = Session.getInstance(props, null);
                    	MimeMessage replyMessage = new MimeMessage(mailSession);

                        // Create the from
                        InternetAddress from = new InternetAddress();
                        if (event.getSenderAddr() != null)
                        {
                            from.setAddress(event.getSenderAddr());
                        }
                        
                        // We can't assume that the code that sends the email will pass in
                        // the CN
                        if (event.getSenderCN() != null)
                        {
                            from.setPersonal(event.getSenderCN());
                        }
                        
                        replyMessage.setFrom(from);

                        // Only set the subject if we were actually passed one...
                        if ((event.getSubjectString() != null) && (event.getSubjectString().length() > 0))
                        {
                            replyMessage.setSubject(event.getSubjectString());
                        }

                        InternetAddress address = new InternetAddress(destinationAddress);
                        replyMessage.setRecipient(Message.RecipientType.TO, address);

                        // The body is stored under the event's message string; a null body still
                        // yields an empty multipart.
                        addAttachments( replyMessage, event.getMessageString(), null);

                        Transport tr = mailSession.getTransport("smtp");
                        
                        com.novell.nps.utils.Log.log(DT, 3, sUsername + " is Connecting to SMTP server: " + sSMTPServer);
                        D.log(sUsername + " is Connecting to SMTP server: " + sSMTPServer);           
                                                
                        // If connect succeeds but sending fails, the transport is left open,
                        // because close() is reached only on success.
                        tr.connect(sSMTPServer, sUsername, sPassword);
                        
                        replyMessage.saveChanges();
                        
                        tr.sendMessage(replyMessage, replyMessage.getAllRecipients());
                        tr.close();
                        
                    }
                    catch (AddressException ae)
                    {
                        // This can occur with a formatted name
                        com.novell.nps.utils.Log.log(DT, 1, "Invalid address, skipping: " + ae);
                        D.log("Invalid address, skipping: " + ae);
                    }
                    catch (UnsupportedEncodingException ue)
                    {
                        // This can occur with a formatted name
                        com.novell.nps.utils.Log.log(DT, 1, "Encoding error: " + ue);
                        D.log("Encoding error: " + ue);
                    }
                    // Catch any unhandled errors
                    catch (MessagingException me)
                    {
                        com.novell.nps.utils.Log.log(DT, 1, "Error sending message to: " + destinationAddress + " error: " + me);
                        D.log("Error sending message to: " + destinationAddress + " error: " + me);
                    }

                } // if instanceof String

            } // Enumeration While
        }
        
        /**
         * Returns true only when a body part was added; file attachment failures do not change the
         * result.
         */
        private static boolean addAttachments( Message msg, String msgBody, Vector attachments)
        {
            boolean rcode = false;
            Multipart mp = new MimeMultipart();

            // Attach Message
            // ===========================================================
            if (msgBody != null)
            {
                try
                {
                    MimeBodyPart mbp1 = new MimeBodyPart();
                    // Bodies containing an <html> tag are sent as HTML, others as plain text
                    if ( msgBody.indexOf("<html>") > -1 )
                        mbp1.setContent(msgBody.toString(),"text/html");
                    else
                        mbp1.setText(msgBody.toString());
                    mp.addBodyPart(mbp1);
                    rcode = true;
                }
                catch( Exception e )
                {
                    com.novell.nps.utils.Log.log(DT, 1, "Attach Message Error:");
                    D.log("Attach Message Error:");
                    com.novell.nps.utils.Log.log(DT, 1, e);
                    D.log(e);
                }
            }

            // Attach Files
            // ===========================================================
            try
            {
                FileInputStream fis;
                if (attachments != null)
                {
                    Enumeration loop = attachments.elements();
                    while (loop.hasMoreElements())
                    {
                        String fileName = (String) loop.nextElement();

                        try
                        {
                            fis = new FileInputStream(fileName);
                        }
                        catch (FileNotFoundException fnfe)
                        {
                            com.novell.nps.utils.Log.log(DT, 1, fnfe);
                            D.log(fnfe);
                            continue;
                        }
                        MimeBodyPart mbp2 = new MimeBodyPart(fis);
                        // The name is the text after the last "/", so "/tmp/a.txt" becomes
                        // "a.txt"; a path with no "/" is kept whole.
                        mbp2.setFileName(fileName.substring(fileName.lastIndexOf("/")+1, fileName.length()));
                        
                        mp.addBodyPart(mbp2);
                        
                        try
                        {
                            fis.close();
                        }
                        catch (IOException ioe)
                        {
                            com.novell.nps.utils.Log.log(DT, 1, ioe);
                            D.log(ioe);
                        }
                    }
                }
                // The multipart is set even when it has no parts.
                msg.setContent(mp);
            }
            catch (MessagingException mex)
            {
                com.novell.nps.utils.Log.log(DT, 1, mex);
                D.log(mex);
            }
            return rcode;
        }
        
        /**
         * Falls back to application/octet-stream when no servlet context exists or the type is
         * unknown.
         */
        private static String getFileType(String fileName)
        {
        	String mimeType = null;
        	ServletContext sc = WebappUtil.getStaticServletContext();
        		
        	if (sc != null)
        	{
            	// Add type of file
            	mimeType = sc.getMimeType(fileName);            			
        	}
        		
        	if (mimeType != null)
        	{
        		return mimeType;        			
        	}
		
            return new String("application/octet-stream");
        }
    } // class MailHandlerThead
} // EmailEventService
