/*
 * Saves outgoing mail settings from the request into a SystemConfig, then reads them back into
 * request attributes for display. execute() first calls updateSMTPSettings(), which sets the
 * sender address and each numbered server slot. The settings are written only if something
 * changed, and that call also chooses a confirmation or error page. execute() then reads the
 * sender and every server slot, with blank attributes for slots that are not configured.
 * shouldRun() adds a configure-permission check on top of the base task check.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Log;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This task updates the iManager email settings stored in SystemConfig: the
 * sender address and the SMTP servers with their logins.
 * Each of the SMTP servers is input as a server, user, and password, as the
 * request parameters &quot;server&quot;, &quot;user&quot; and
 * &quot;password&quot; numbered 1-n, where n is given by the
 * &quot;NumSMTPServers&quot; parameter.
 *_____________________________________________________________________________
 */
public class EmailConfigTask extends Task 
{
    private static final long serialVersionUID = 1L;
    private static String DT = "EmailConfigTask";
    private static String DEFAULT_SMPT_SERVER_COUNT = "2";
    
    /**
     * Each task instance has one SystemConfig, created in the constructor and used by both the
     * update and display paths.
     */
    private SystemConfig sc = null;
    
    public EmailConfigTask() 
    {
        sc = new SystemConfig();
    }
    
   /**
    * This method stores the email settings passed in the request and then
    * puts the current sender address and server settings into the request
    * attributes for display.
    */
   public boolean execute( TaskContext context
                         , Properties resultStrings)
   {
       HttpServletRequest req = context.getRequest();
       
       String sNumServers = req.getParameter("NumSMTPServers");
       
       updateSMTPSettings(req, sNumServers, context);
       
       // The default of 2 applies only when no SMTPServerCount setting is stored; a stored count
       // takes precedence over the request's count.
       if (sNumServers == null) {
           sNumServers = DEFAULT_SMPT_SERVER_COUNT;
       }

       req.setAttribute("Email.SMTPSender",sc.getSetting("Email.SMTPSender","ServerAdmin@noreply.com"));
       sNumServers = sc.getSetting("SMTPServerCount",sNumServers);
       
       // For example, a count of 2 fills the attributes server1, user1, password1, server2, user2
       // and password2.
       int iNum = Integer.parseInt(sNumServers);
       for (int i=1; i<=iNum; i++) {
           Object oServer = null;              
           oServer = sc.getObjectSetting("Email.SMTPServer" + i);
           if (oServer != null) {
               EmailSMTPServer server = (EmailSMTPServer)oServer;
               req.setAttribute("server"+i,server.getServer());
               req.setAttribute("user"+i,server.getUsername());
               req.setAttribute("password"+i,server.getPassword());
           }
           else  {// Not configured
               req.setAttribute("server"+i,"");
               req.setAttribute("user"+i,"");
               req.setAttribute("password"+i,"");
           }
       }
       return true;
   }

    private void updateSMTPSettings(HttpServletRequest req, String sNumServers, TaskContext context) {
        
        // This tracks whether any setting was set or removed, so the settings are written at most
        // once per call.
        boolean bCommitChanges = false;
        //Get the sender's email addr
        String sSenderAddr = req.getParameter("SenderAddr");
        if (sSenderAddr != null) {
            try {
                sc.setSetting("Email.SMTPSender",sSenderAddr);
                bCommitChanges = true;
            } catch (ConfigException e) {
                Log.log(DT,3,e);
            }
        }
       // Without a NumSMTPServers parameter, no server slot is changed.
       if (sNumServers != null)  {
           int iNum = Integer.parseInt(sNumServers);
           for (int i=1; i<=iNum; i++) {
               // A slot with no server parameter is removed. Submitting a count of 3 with only
               // server1 and server2 therefore clears slot 3.
               if (req.getParameter("server"+i) != null){
                   EmailSMTPServer server = new EmailSMTPServer(req.getParameter("server"+i)
                           , req.getParameter("user"+i)
                           , req.getParameter("password"+i));
                   try {
                       sc.setObjectSetting("Email.SMTPServer"+i,server);
                       bCommitChanges = true;
                   } catch (ConfigException e) {
                       e.printStackTrace();
                   }
               }
               else {
                   try {
                       sc.removeSetting("Email.SMTPServer"+i);
                       bCommitChanges = true;
                   } catch (ConfigException e) {
                       Log.log(DT,3,e);
                   }
               }
           }
       }
       // The result page is set only when something changed; otherwise setUIPage is not called
       // here.
       if (bCommitChanges) {
           try {
            sc.writeSettings();
            setUIPage("dev/GenConf.jsp");
            req.setAttribute("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("FwResources","Email.Success",context));
            req.setAttribute("GeneralMsg.MsgBodyPlainText",
                    eMFrameUtils.getLocalizedString("FwResources","Email.SMTPNewSettingsSaved",context));
           } catch (ConfigException e) {
            e.printStackTrace();
            setUIPage("dev/GenErr.jsp");
            req.setAttribute("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("FwResources","Email.Failure",context));
            req.setAttribute("GeneralMsg.MsgBodyPlainText",e.getLocalizedMessage());
           }
       }
   }
   
   /**
    * This method determines if the Email Configuration task is allowed to run.
    * 
    * @param req
    * @throws Exception
    *_____________________________________________________________________________
    */
   public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
       // The base check runs first. If the caller may not configure the system, an Exception with
       // a localized message is thrown.
       Task.shouldRun(req, sServiceName);
       // Be sure that person trying to run this service can
       // really configure iManager
       if (!FwUtils.canConfigureiManager(req)) {
           TaskContext context = eMFrameFactory.getTaskContext(req);
           throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.UserNotAuthorizedToConfigureiManager", context));
       }
   }

}
