/*
 * Lets the user edit four mail settings: a caching on/off checkbox, a server address, a server
 * port and an incoming port. initialize fetches the four widgets by their keys and attaches an
 * EnableListener to the checkbox. readSettings loads the four named values from the framework in
 * one get call and stores each as its widget's original data. saveSettings writes back only the
 * values whose widgets report modified data. The checkbox state enables or disables the other
 * three fields, both after loading and on each toggle. uninitialize nulls every widget reference,
 * so the other methods and the listener rely on initialize having run first.
 */
package com.valrotec.client;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implementation of the toolkit screen used to specify mail settings.
 */
public class HTMLPanelImpl_Mail extends HTMLPanelImpl implements BaseConstants {
   /**
    * Keys that initialize passes to getWidget to fetch the matching widget on this screen.
    */
   private static final String ENABLE_EMAIL_CACHING = "ENABLE EMAIL CACHING";
   private static final String EMAIL_SERVER_ADDRESS = "EMAIL SERVER ADDRESS";
   private static final String EMAIL_SERVER_PORT = "EMAIL SERVER PORT";
   private static final String INCOMING_EMAIL_PORT = "INCOMING EMAIL PORT";

   /**
    * Set in initialize and nulled in uninitialize, so they are null outside that span.
    */
   private HTMLWidgetContainer enableCaching = null;
   private HTMLWidgetContainer emailServerAddress = null;
   private HTMLWidgetContainer emailServerPort = null;
   private HTMLWidgetContainer incomingEmailPort = null;
   private EnableListener listener = null;

   public HTMLPanelImpl_Mail() {
      super();
   }

   public int initialize() {
      DEBUG.snoop("initialize");

      // Get the GUI widgets
      enableCaching = getWidget(ENABLE_EMAIL_CACHING);
      emailServerAddress = getWidget(EMAIL_SERVER_ADDRESS);
      emailServerPort = getWidget(EMAIL_SERVER_PORT);
      incomingEmailPort = getWidget(INCOMING_EMAIL_PORT);

      ((Component) enableCaching).repaint();
      ((Component) emailServerAddress).repaint();
      ((Component) emailServerPort).repaint();
      ((Component) incomingEmailPort).repaint();

      // Add event listeners
      listener = new EnableListener();
      ((NACheckbox) enableCaching.getComponent()).addItemListener(listener);

      // The listener is attached before the superclass initialize runs, whose return code is
      // passed back unchanged.
      return super.initialize();
   }

   public int uninitialize(int nPrevScreenCode) {
      // The superclass is uninitialized first, while the widget references are still set; only
      // then are they dropped.
      int nRet = super.uninitialize(nPrevScreenCode);
      enableCaching = null;
      emailServerAddress = null;
      emailServerPort = null;
      incomingEmailPort = null;
      listener = null;

      return nRet;
   }

   public int saveSettings() {
      // Each setting is sent to the framework only when its widget reports modified data, so
      // unchanged fields cause no set call. The names used here are the same keys readSettings
      // requests.
      if (enableCaching.isDataModified()) {
         TAPValue data = enableCaching.getData();
         DEBUG.snoop("enable email caching changed: " + enableCaching.getStringData());
         super.m_fmwk.set(new TAPNamedValue("mail enable",data.getStringValue(),1));
      }

      DEBUG.snoop("emailServerAddress= " + emailServerAddress);
      if (emailServerAddress.isDataModified()) {
         TAPValue data = emailServerAddress.getData();
         DEBUG.snoop("email ip address changed: " + emailServerAddress.getStringData());
         super.m_fmwk.set(new TAPNamedValue("mail address",data.getStringValue(),1));
      }
      if (emailServerPort.isDataModified()) {
         TAPValue data = emailServerPort.getData();
         DEBUG.snoop("email ip port changed: " + emailServerPort.getStringData());
         super.m_fmwk.set(new TAPNamedValue("mail port",data.getStringValue(),1));
      }
      if (incomingEmailPort.isDataModified()) {
         TAPValue data = incomingEmailPort.getData();
         DEBUG.snoop("email ip port changed: " + incomingEmailPort.getStringData());
         super.m_fmwk.set(new TAPNamedValue("mail inport",data.getStringValue(),1));
      }


      return super.saveSettings();
   }

   public int readSettings() {
      // The order of this array fixes the row index in the result: settings[0] is enable, [1]
      // address, [2] port and [3] incoming port, so reordering it breaks the mapping below.
      TAPNamedValue n[] = {
         new TAPNamedValue("mail enable"),      //email enable
         new TAPNamedValue("mail address"),     //email address
         new TAPNamedValue("mail port"),        //email port
         new TAPNamedValue("mail inport")       //incoming email port
      };

      TAPReturnValue[][] settings = super.m_fmwk.get(n);

      // A value becomes original data only on success; on failure the widget keeps whatever it
      // held. The checkbox takes the return value directly, while the text fields get it wrapped
      // in a new TAPValue.
      if (settings[0][0].isSuccess()) {
         DEBUG.snoop("email enable: " + settings[0][0]);
         enableCaching.setOriginalData(settings[0][0]);
      }
      if (settings[1][0].isSuccess()) {
         DEBUG.snoop("email address: " + settings[1][0]);
         emailServerAddress.setOriginalData(new TAPValue(settings[1][0]));
      }
      if (settings[2][0].isSuccess()) {
         DEBUG.snoop("email port: " + settings[2][0]);
         emailServerPort.setOriginalData(new TAPValue(settings[2][0]));
      }
      if (settings[3][0].isSuccess()) {
         DEBUG.snoop("incoming email port: " + settings[3][0]);
         incomingEmailPort.setOriginalData(new TAPValue(settings[3][0]));
      }

      // Runs after the original data is loaded, so a stored "caching off" opens the screen with
      // all three fields disabled.
      emailServerAddress.setEnabled(((NACheckbox)enableCaching.getComponent()).getState());
      emailServerPort.setEnabled(((NACheckbox)enableCaching.getComponent()).getState());
      incomingEmailPort.setEnabled(((NACheckbox)enableCaching.getComponent()).getState());

      return super.readSettings();
   }

   public class EnableListener implements ItemListener {
      /**
       * Only events from the caching checkbox are acted on: SELECTED enables the three fields and
       * any other state change disables them.
       */
      public void itemStateChanged(ItemEvent e) {
         int state = e.getStateChange();
         boolean bEnable = (state == ItemEvent.SELECTED);
         NACheckbox source = (NACheckbox)e.getSource();
         DEBUG.snoop("Source: "+source+", State: "+state);
         DEBUG.snoop("bEnable: "+String.valueOf(bEnable));

         // Update UI to match the event
         if (source == (NACheckbox)enableCaching.getComponent()) {
            emailServerAddress.setEnabled(bEnable);
            emailServerPort.setEnabled(bEnable);
            incomingEmailPort.setEnabled(bEnable);
         }
      }
   }
}
