/*
 * Stand-in for the loader that selects the UDDI server of a session (outside code: no part holds
 * com.novell.imanage.uddi). setValues reads the server object (Server) and puts into the task's
 * session cache what the UDDI tasks read from it: "uddiServerName" (the object's name), "inqURL"
 * and "pubURL" (GlobalObjectManager.UDDI_INQ_URL / UDDI_PUB_URL) and "eMail"; a connection of an
 * earlier server ("UDDIConnection") is dropped. On failure the message goes to the result strings
 * (GeneralMsg.*, as HandlingException shows errors) and false is returned.
 */
package com.novell.imanage.uddi;

import com.novell.emframe.dev.TaskContext;

import java.util.Hashtable;
import java.util.Properties;

public class SessionCacheLoader
{
  private final TaskContext context;
  private final Properties resultStrings;

  public SessionCacheLoader(TaskContext context, Properties resultStrings)
  {
    this.context = context;
    this.resultStrings = resultStrings;
  }

  public boolean setValues(String serverName)
  {
    try {
      Server server = new Server(context, serverName);
      server.uddiConfigInquiryURL.markToRead();
      server.uddiConfigPublishURL.markToRead();
      server.uddiConfigAdminEmail.markToRead();
      server.readAllAttributes();
      if (server.uddiConfigInquiryURL.getVectorValue().isEmpty() || server.uddiConfigPublishURL.getVectorValue().isEmpty())
        throw new Exception(serverName + ": the UDDI server object has no inquiry or publish URL");
      Hashtable cache = context.getSessionCache();
      cache.remove("UDDIConnection");
      cache.put("uddiServerName", serverName);
      cache.put("inqURL", server.uddiConfigInquiryURL.getVectorValue().elementAt(0));
      cache.put("pubURL", server.uddiConfigPublishURL.getVectorValue().elementAt(0));
      if (server.uddiConfigAdminEmail.getVectorValue().isEmpty())
        cache.remove("eMail");
      else
        cache.put("eMail", server.uddiConfigAdminEmail.getVectorValue().elementAt(0));
      return true;
    }
    catch (Exception e) {
      resultStrings.put("GeneralMsg.MsgTitle", "UDDI server");
      resultStrings.put("GeneralMsg.MsgBodyPlainText", String.valueOf(e.getMessage()));
      return false;
    }
  }
}
