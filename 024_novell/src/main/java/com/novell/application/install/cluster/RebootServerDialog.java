/*
 * Wizard panel that offers two grouped radio buttons for choosing whether to restart the cluster
 * servers. The shared state is installer.rebootServers. The constructor and onTop set the
 * selection from that flag, and button clicks and onNext write the choice back to it.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

 /******************************************************************************

    Radio button dialog for figuring out if the user wants to
    restart servers within the cluster or not.

 ******************************************************************************/

public class RebootServerDialog extends PropertyPanel implements ActionListener
{
   Installer installer;

   ToolKit     tk;
   InstallLog  nilog;

   PanelManager pm;
   JPanel      panel;
   JRadioButton  restartServers;
   JRadioButton  dontRestartServers;
   JCheckBox     testCB;
   ButtonGroup   bg;

   String infoLabelText;
   MultiLineFocusLabel   infoLabel;
   JPanel                notePanel;


   RebootServerDialog( Installer i )
   {
      super("", "RebootServerDialog.html", "RebootServerDialog");

      installer = i;
      setTitle( installer.getMessage("RebootServerDialog.Title"));
      tk = ToolKit.getDefaultToolKit();
      // The layout constraints come from the message bundle, and the names "Info", "BG" and "Note"
      // used in the add calls below must match them.
      setLayout( new XmFormLayout(
                         installer.getMessage( "RebootServerDialog.Constraints" )));

      pm = tk.getPanelManager();
      infoLabelText = installer.getMessage( "RebootServerDialog.Label" );
      infoLabel = new MultiLineFocusLabel( infoLabelText );
      infoLabel.setFont( getFont() );

      restartServers = new JRadioButton( installer.getMessage( "RebootServerDialog.DownServers" ));
      // Exactly one of the two buttons starts selected, because the flag is either true or false.
      if (i.rebootServers)
        restartServers.setSelected(true);

      restartServers.addActionListener(this);
      restartServers.setFont( getFont() );

      dontRestartServers = new JRadioButton( installer.getMessage( "RebootServerDialog.DontDownServers" ));
      if (!i.rebootServers)
        dontRestartServers.setSelected(true);

      dontRestartServers.addActionListener(this);
      dontRestartServers.setFont( getFont() );

      // The group makes the two choices mutually exclusive, so selecting one clears the other.
      bg = new ButtonGroup();
      bg.add(restartServers);
      bg.add(dontRestartServers);

      // The buttons go into this local panel, which is added under the "BG" constraint.
      JPanel panel = new JPanel();

      Border etched = BorderFactory.createEtchedBorder();

      panel.setBorder(BorderFactory.createTitledBorder(
      etched, installer.getMessage( "RebootServerDialog.Options" ),
      TitledBorder.LEFT, TitledBorder.TOP,
      getFont() ));

      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(restartServers);
      panel.add(dontRestartServers);

      add( "Info", infoLabel);

      add( "BG", panel);

      notePanel = new JPanel();
      add( "Note", notePanel);

   }

   public void onTop( boolean goingForward)
   {
      super.onTop( goingForward);

      // The selection is re-synced from the flag every time the panel is shown, going forward or
      // back, so it matches any change made to the flag while the panel was hidden.
      if (installer.rebootServers)
         restartServers.setSelected( true );
      else
         dontRestartServers.setSelected( true );

      // The note area is emptied and given a zero border each time the panel is shown.
      notePanel.removeAll();
      notePanel.setBorder( new EmptyBorder(0, 0, 0, 0) );

   }

   public boolean onNext()
   {
      super.onNext();

      // The flag is set again from the current selection, so it is correct even if the user never
      // clicked a button. The method always returns true, so it never blocks moving to the next
      // panel.
      if (restartServers.isSelected())
         installer.rebootServers = true;
      else
      {
         installer.rebootServers = false;
         notePanel.removeAll();
         notePanel.setBorder( new EmptyBorder(0, 0, 0, 0) );
      }

      return true;
   }

   public void actionPerformed(ActionEvent e)
   {
      Object o = e.getSource();

      // A click updates the installer flag at once, without waiting for onNext.
      if (o == restartServers) {
         installer.rebootServers = true;
      }else if (o == dontRestartServers) {
         installer.rebootServers = false;
      }
   }

}
