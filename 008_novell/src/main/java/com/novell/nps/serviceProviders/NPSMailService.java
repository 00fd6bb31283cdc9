/*
 * Sends plain-text email, with optional file attachments, through the SMTP server named by the
 * portal's "Email SMTP Server" setting. The session-based sendMessage resolves the sender's
 * address and display name from portal macros, then hands off to the address-based sendMessage.
 * That method checks the configuration, looks up optional SMTP credentials and sends one separate
 * message per destination address, building each message's content with addAttachments, which
 * labels every file through getFileType. A failure for one recipient is logged and skipped, so the
 * call returns normally once every address has been tried.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.PortalException;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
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
import javax.mail.util.ByteArrayDataSource;
import javax.servlet.ServletContext;

public class NPSMailService {
   
   private static final String DT  = "NPSMailService";
   /**
    * Passed together with the portal's System.Password setting to ConfigManager.getCredentials to
    * find the stored SMTP login.
    */
   private static final String ID3 = "EmailService";
   private static final String ID4 = "secret";
   
   /**
    * Only null is checked, so a setting that exists but is empty still reports email as enabled.
    */
   static public boolean isEnabled() {
      String sSMTPServer = ConfigManager.getPortalSetting("Email SMTP Server");
      if (sSMTPServer != null) return true;
      return false;
   }

   /**
    * Adds each address in the vector as a recipient of the given type; addresses that cannot be
    * parsed or set are logged and skipped, not thrown.
    */
   private static void addSendTo(MimeMessage m, 
                                 Vector vToAddresses,
                                 Message.RecipientType recType) {

      for (int i=0;i<vToAddresses.size();i++) {
         String sAddr = (String)vToAddresses.get(i);
         // indexOf returns -1 when there is no space and 0 for a leading space, so " a@x" is kept
         // while "a b@x" (space at 4) is skipped.
         if (sAddr.indexOf(" ") <=0) {
            try {
               InternetAddress sAddress = new InternetAddress(sAddr);
               m.addRecipient(recType, sAddress);
            } catch (AddressException ae) {
               Debug.log(DT+": Could Not create address " + ae);
            } catch (MessagingException ae) {
               Debug.log(DT+": Could Not Set address " + ae);
            }
         }
      }
   }


   public static void sendMessage(BaseGadgetInstance gi, PortalSession session,
                                  Vector vTOAddr, Vector vCCAddr, Vector vBCCAddr,
                                  String sSubject, StringBuffer sBody,
                                  Vector attachmentURIs) throws PortalException {
      // Both values come from macro expansion; a macro that cannot be resolved comes back still
      // beginning with '%', which is why the full name is checked for that prefix.
      String sEmailAddr = NPSMacroParser.parseMacroString("%mail%", session, false);
      String sFullname  = NPSMacroParser.parseMacroString("%fullName%", session, false);
      if (sFullname.startsWith("%")) sFullname = session.getUserCN();
      sendMessage(sEmailAddr, sFullname, vTOAddr, vCCAddr, vBCCAddr, sSubject, sBody, attachmentURIs);
   }

   public static void sendMessage(String fromEmailAddr,
                                  String fromPersonalName,
                                  Vector vTOAddr, Vector vCCAddr, Vector vBCCAddr,
                                  String sSubject, StringBuffer sBody,
                                  Vector attachmentURIs) throws PortalException {

      Debug.log(1, DT, "Sending Mail");
      // The sender address is required; the display name is optional and defaults to empty below.
      if (fromEmailAddr == null || fromEmailAddr.length()<1) {
         throw new PortalException("Missing from email address");
      }
      
      if (fromPersonalName == null) {
         fromPersonalName = "";
      }
      
      String sSMTPServer = ConfigManager.getPortalSetting("Email SMTP Server");
      if (sSMTPServer == null) {
         throw new PortalException("No SMTP Server Configured");
      }
      
      // This is the JVM-wide system property object itself, so the mail.smtp.auth value set below
      // stays in effect for the whole process and for later calls.
      Properties props = System.getProperties();

      String sUsername="";
      String sPassword="";
      // Any exception here, such as a missing credential entry or a result that is not
      // BasicCredentials, falls back to unauthenticated sending with an empty username and
      // password.
      try {
         BasicCredentials creds = (BasicCredentials)ConfigManager.getCredentials(ID3, ID4, ConfigManager.getPortalSetting("System.Password"));
         sUsername = creds.getUserName();
         sPassword = creds.getPassword();
         
         // Enable SMTP authentication
         props.setProperty("mail.smtp.auth", "true");
      }
      catch (Exception e) {
         Debug.log(1, DT, "No username/password configured, sending without credentials");
         props.setProperty("mail.smtp.auth", "false");
      }      
      
      // TO, CC and BCC are merged into one list. Each entry later gets its own message with itself
      // as the only TO recipient, so the CC and BCC roles are not kept and recipients do not see
      // each other.
      List destinationList = new ArrayList();
      
      if (vTOAddr != null) {
        destinationList.addAll(vTOAddr);
      }

      if (vCCAddr != null) {
        destinationList.addAll(vCCAddr);
      }

      if (vBCCAddr != null) {
        destinationList.addAll(vBCCAddr);
      }

      // This counts every element, including non-String entries that the loop below skips, so a
      // list holding only such entries passes this check yet sends nothing.
      if (destinationList.isEmpty()) {
        throw new PortalException("No destination addresses specified");
      }
      
      Iterator destIterator = destinationList.iterator();
      
      while (destIterator.hasNext()) {
        
        Object obj = destIterator.next();
        
        if (obj instanceof String) {            
  
          String destinationAddress = (String) obj;

          try {
            
            // A fresh Session and message are built for every recipient, all sharing the same
            // props.
            Session session = Session.getInstance(props, null);
      
            MimeMessage replyMessage = new MimeMessage(session);
            
            InternetAddress from = new InternetAddress(fromEmailAddr);
            // A name that still starts with '%' is an unresolved macro, so the address is sent
            // without a display name in that case.
            if (!fromPersonalName.startsWith("%")) {
                from.setPersonal(fromPersonalName);
            }
            replyMessage.setFrom(from);
      
            if (sSubject != null && sSubject.length()>0)
               replyMessage.setSubject(sSubject);
          
            InternetAddress address = new InternetAddress(destinationAddress);
            replyMessage.setRecipient(Message.RecipientType.TO, address);
       
            // With a null body only attachments are added; the boolean result is not used here.
            addAttachments(replyMessage, sBody, attachmentURIs);
      
            // Send the message
            Transport tr = session.getTransport("smtp");
            Debug.log(DT, sUsername+" is Connecting to SMTP server: "+sSMTPServer);
            // The transport connects and closes once per recipient; with no configured credentials
            // it connects with empty strings.
            tr.connect(sSMTPServer, sUsername, sPassword);
            // saveChanges updates the derived headers, such as content type, before the message is
            // sent.
            replyMessage.saveChanges();
                            
            tr.sendMessage(replyMessage, replyMessage.getAllRecipients());
            tr.close();
            
          } catch (AddressException e) {
            Debug.log(1, DT, "Invalid address, skipping: " + e);
          } catch (UnsupportedEncodingException e) {
            Debug.log(1, DT, "Encoding error: " + e);
          } catch (MessagingException e) {
            Debug.log(1, DT, "Error sending message to: " + destinationAddress + " error: " + e);
          }
        }
      }
      
      Debug.log(DT, "Sending Complete");
   }
   
   
   
   /**
    * Builds a multipart body: the text part comes first, then one part per readable file path.
    * Returns true only when the text part was added; attachment success does not affect the
    * result.
    */
   private static boolean addAttachments(Message msg, 
                                  StringBuffer msgBody,
                                  Vector attachments) {

        boolean rcode = false;
        Multipart mp= new MimeMultipart();
        if (msgBody != null) {
            try{            
               MimeBodyPart mbp1= new MimeBodyPart();      
               mbp1.setText(msgBody.toString());
               mp.addBodyPart(mbp1);
               rcode=true;
            } catch (Exception e) {
               Debug.log(DT, 3, "Attach Message Error:");
               Debug.log(DT, 3, e);
            }
        }

        try { 
          if (attachments != null) {
                Enumeration loop = attachments.elements();
                while (loop.hasMoreElements()) {
                    // Each element is treated as a file system path; a non-String element would
                    // throw ClassCastException, which is not caught here.
                    String fileName = (String)loop.nextElement();
        
                    MimeBodyPart mbp2= new MimeBodyPart();
          
                    FileInputStream fis;
                    try {
                        fis = new FileInputStream(fileName);
                    } catch (FileNotFoundException e) {
                        Debug.log(DT+": File Not Found "+e);
                        continue;
                    }

                    String fileType = getFileType(fileName);
                    // ByteArrayDataSource reads the whole stream into memory when it is
                    // constructed, which is why the file can be closed right after.
                    mbp2.setDataHandler(new DataHandler(new ByteArrayDataSource(fis, fileType)));
                    // Only the part after the last '/' is kept as the attachment name, e.g.
                    // "/tmp/out/report.pdf" becomes "report.pdf"; a path without '/' gives
                    // lastIndexOf -1 and so the whole string.
                    mbp2.setFileName(fileName.substring(fileName.lastIndexOf("/")+1, fileName.length()));
                    mp.addBodyPart(mbp2);
                    try {
                        fis.close();
                    } catch (IOException ioe) {
                        Debug.log("Could Not Close File " + fileName);
                    }

                } // End Enumerate Attachments
          }
          // Reached only if every attachment was processed; a MessagingException or IOException
          // part way through skips this, leaving the message without the prepared content.
          msg.setContent(mp);
            
        } catch (MessagingException | IOException mex) {
            Debug.log(DT+": Unable to Attach messages " + mex);
        }

        return rcode;
   }    
   
    /**
     * Asks the servlet context to map the file name to a MIME type, usually by its extension; with
     * no context or no match the generic binary type is used.
     */
    private static String getFileType(String fileName) {

        String mimeType = null;

        ServletContext sc = WebappUtil.getStaticServletContext();
        if (sc != null) {
            mimeType = sc.getMimeType(fileName);
        }

        if (mimeType != null) {
            return mimeType;
        }

        return new String("application/octet-stream");

    }
    
    /**
     * Loads body text from a URL or a file, joining lines with "\n" so that every line, including
     * the last, ends with a newline. Returns null for a null location or a failed URL fetch.
     */
    private static String getMessageBody(BaseGadgetInstance gi, PortalSession session, String sBodyLocation) {

        StringBuffer sb = new StringBuffer();

        if (sBodyLocation != null) {
            // Any location starting with "http" is fetched through PortalURL, which is given the
            // user's session.
            if (sBodyLocation.startsWith("http")) {
                try {
                    PortalURL theURL = new PortalURL(session, sBodyLocation);
                    HttpURLConnection uc = (HttpURLConnection) theURL.openConnection();
                    InputStream theInput = uc.getInputStream();

                    BufferedReader br = new BufferedReader(new InputStreamReader(theInput));
                    String s = null;
                    while ((s = br.readLine()) != null) {
                        sb.append(s);
                        sb.append("\n");
                    }
                    uc.disconnect();
                    return sb.toString();
                   
                }
                catch (Exception e) {
                    Debug.log(DT, e);
                    return null;
                }
            } 
            else {
                
              String filename;
              // A ':' after the first character, as in "C:\\mail.txt" or "file:x", marks the
              // location as already complete; otherwise it is resolved relative to the gadget's
              // resource path base.
              if (sBodyLocation.indexOf(":") > 0)
                 filename = sBodyLocation;
              else
                 filename = WebappUtil.getRealPath(gi.getResourcePathBase() + "/" + sBodyLocation);
              
              try {
                 File f;
                 f = new File(filename);
                 FileReader fr = new FileReader(f);
                 BufferedReader br = new BufferedReader(fr);
                 String s = null;
                 while ((s = br.readLine()) != null) {
                    sb.append(s);
                    sb.append("\n");
                 }
                 fr.close();
                 return sb.toString();
              }
              catch (Exception e) {
                 Debug.log(DT, e);
                 // On a file read error the location string itself is returned, so it becomes the
                 // body text.
                 return sBodyLocation;
              }
           }
        }
        return null;
    }
}
