/*
 * Declares the accessors through which eMBox code gets and sets an implementor's current
 * DSM_EMBoxAccess, its Vector of responses and its WSSubscriber listener.
 */
package com.novell.admin.dsmerge;

import com.novell.WebServiceSDK.WSSubscriber;

import java.util.Vector;

public interface DSM_EMBoxHooks
{
   public DSM_EMBoxAccess
      getEMBoxAccess();
   public Vector
      getEMBoxResponses();
   public WSSubscriber
      getEMBoxListener();
   public void
      setEMBoxAccess
      (  DSM_EMBoxAccess
               eMBoxAccess
      );
   public void
      setEMBoxListener
      (  WSSubscriber
               listener
      );
   public void
      setEMBoxResponses
      (  Vector
               responses
      );
}
