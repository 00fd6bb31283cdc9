/*
 * Installer wizard panel that asks whether the servers should be restarted, and stores the answer
 * in installer.rebootServers. The two radio buttons share a ButtonGroup, so only one can be
 * selected at a time, and their starting state is taken from that flag. Every click writes the
 * flag straight away through actionPerformed. onTop selects the button that matches the flag each
 * time the panel is shown, and onNext writes the selected choice once more before navigation
 * continues. The note panel is emptied and given a zero border whenever the panel is shown, and
 * again when "don't restart" is chosen on Next.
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class RebootServerDialog extends PropertyPanel implements ActionListener
{

    Installer installer;
    ToolKit tk;
    InstallLog nilog;
    PanelManager pm;
    JPanel panel;
    JRadioButton restartServers;
    JRadioButton dontRestartServers;
    JCheckBox testCB;
    ButtonGroup bg;
    String infoLabelText;
    MultiLineFocusLabel infoLabel;
    JPanel notePanel;


    /**
     * Registered as the listener for both radio buttons, so a selection updates the installer's
     * flag at once. This means going back or cancelling does not undo a click.
     */
    RebootServerDialog(Installer i)
    {
        super("", "RebootServerDialog.html", "RebootServerDialog");
        installer = i;
        setTitle(Installer.getMessage("RebootServerDialog.Title"));

        // Get the toolkit from the singleton object
        tk = ToolKit.getDefaultToolKit();

        // The form layout is built from a constraint string in the message resources. The names
        // given to add below ("Info", "BG", "Note") are the constraint names that AWT passes to
        // this layout.
        setLayout(new XmFormLayout(Installer.getMessage("RebootServerDialog.Constraints")));


        pm = tk.getPanelManager();


        infoLabelText = Installer.getMessage("RebootServerDialog.Label");
        infoLabel = new MultiLineFocusLabel( infoLabelText );
        infoLabel.setFont(getFont());
        restartServers = new JRadioButton( Installer.getMessage("RebootServerDialog.DownServers"));
        // The two conditions are opposites, so exactly one button starts out selected, matching
        // the installer's current choice.
        if (i.rebootServers)
            restartServers.setSelected(true);
        restartServers.addActionListener( this );
        restartServers.setFont(getFont());
        dontRestartServers = new JRadioButton( Installer.getMessage("RebootServerDialog.DontDownServers"));
        if (!i.rebootServers)
            dontRestartServers.setSelected(true);
        dontRestartServers.addActionListener( this );
        dontRestartServers.setFont(getFont());
        bg = new ButtonGroup();
        bg.add( restartServers );
        bg.add( dontRestartServers );
        JPanel BGpanel = new JPanel();
        BGpanel.setBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder(),
                Installer.getMessage("RebootServerDialog.Options"),
                TitledBorder.LEFT,
                TitledBorder.TOP,
                getFont()));
        BGpanel.setLayout(new BoxLayout(BGpanel, BoxLayout.Y_AXIS));
        BGpanel.add( restartServers );
        BGpanel.add( dontRestartServers );
        add("Info", infoLabel);
        add("BG", BGpanel);
        notePanel = new JPanel();
        add("Note", notePanel);
    }

    public void onTop(boolean once)
    {
        // The flag can change between visits to this panel, so the selection is set from the flag
        // again here instead of relying on the state left from the constructor.
        super.onTop(once);
        // Do anything here you need to do before the screen pops up
        if (installer.rebootServers)
            restartServers.setSelected(true);
        else
            dontRestartServers.setSelected( true );
        notePanel.removeAll();
        notePanel.setBorder (new EmptyBorder(0, 0, 0, 0));
    }

    /**
     * Always returns true, so this panel never blocks the move to the next page.
     */
    public boolean onNext()
    {
        super.onNext();

        // Do anything here you need to do before you go to the next
        // screen.

        if (restartServers.isSelected())
        {
            installer.rebootServers = true;
        }
        else
        {
            installer.rebootServers = false;
            notePanel.removeAll();
            notePanel.setBorder (new EmptyBorder(0, 0, 0, 0));
        }

        // Return true to allow the panel manager to successfully choose the
        // next panel.   You can return false if you want to prevent the
        // navigation from changing.

        return true;
    }

    /**
     * Compares by reference to tell which of the two buttons fired. Events from any other source
     * are ignored.
     */
    public void actionPerformed(ActionEvent e )
    {
        Object o = e.getSource();

        if (o == restartServers)
            installer.rebootServers = true;
        else if (o == dontRestartServers)
            installer.rebootServers = false;
    }

}
