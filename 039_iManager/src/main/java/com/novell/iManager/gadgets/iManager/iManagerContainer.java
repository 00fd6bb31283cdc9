/*
 * processRequest picks a target servlet name and stores it as a request attribute.
 * handlePostRequestActions later redirects to that name under the context path. The two calls
 * share nothing but that attribute, so the first must run before the second.
 */
package com.novell.iManager.gadgets.iManager;

import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.GadgetManager;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* iManagerContainer Gadget instance: the header's portal service
* (portalservice?NPService=iManagerContainer): exit=true logs the user out
* and goes to the login page, gotoNPS=true goes to the portal's page,
* loginFrame=true goes to the login page.
*/
public class iManagerContainer extends BaseGadgetInstance
{
   /**
   * Process parameters from the request object
   * @param req is  a reference to the request object
   * @throws GadgetInstanceException - Exception which is thrown if any error occurs
   */
   public void processRequest(HttpServletRequest req) throws GadgetInstanceException
   {
      // Stays null when no flag is "true", and then no attribute is set.
      String sTarget = null;
      // Flags are checked in order, so exit wins when several are set. Only the exact string
      // "true" counts.
      if ("true".equals(req.getParameter("exit")))
      {
         // The logout happens while the request is processed, before any redirect is sent.
         AuthenticatorServlet.logout(session, null);
         sTarget = "webacc";
      }
      else if ("true".equals(req.getParameter("gotoNPS")))
         sTarget = "portal";
      else if ("true".equals(req.getParameter("loginFrame")))
         sTarget = "webacc";
      if (sTarget != null)
         req.setAttribute(GadgetManager.NPPOST_REQUEST_ACTIONS_ATTR, sTarget);
   }

   /**
   * Send the browser to the page chosen by processRequest
   */
   public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
   {
      try {
         // Example: with context path /nps and target webacc, the browser goes to
         // /nps/servlet/webacc. An IOException from sendRedirect is rethrown as
         // GadgetInstanceException carrying its message.
         resp.sendRedirect(req.getContextPath() + "/servlet/" + req.getAttribute(GadgetManager.NPPOST_REQUEST_ACTIONS_ATTR));
      } catch (IOException e) {
         throw new GadgetInstanceException(e.getMessage());
      }
      return true;
   }
}
