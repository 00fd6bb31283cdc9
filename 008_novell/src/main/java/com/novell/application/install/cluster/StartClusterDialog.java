/*
 * Installer wizard panel that asks whether the cluster should be started, and stores the answer in
 * installer.startCluster. It works the same way as the restart-servers panel: two radio buttons in
 * one ButtonGroup, the starting state read from the flag, every click written back at once through
 * actionPerformed, onTop resetting the selection each time the panel appears, and onNext writing
 * the final choice. The three parts are placed by an XmFormLayout built from the
 * "StartClusterDialog.Constraints" message and named "Info", "BG" and "Note".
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

public class StartClusterDialog extends PropertyPanel implements ActionListener
{

	Installer installer;
    ToolKit tk;
    InstallLog nilog;
    PanelManager pm;
    JPanel panel;
	JRadioButton startCluster;
	JRadioButton dontStartCluster;
	JCheckBox testCB;
	ButtonGroup bg;
	String infoLabelText;
	MultiLineFocusLabel infoLabel;
	JPanel notePanel;

	
	/**
	 * Uses the installer's current startCluster value so the panel shows the choice already made,
	 * for example when the user comes back to this page.
	 */
	StartClusterDialog(Installer i)
	{
		super("", "StartClusterDialog.html", "StartClusterDialog");
		installer = i;
		setTitle(Installer.getMessage("StartClusterDialog.Title"));
        
        // Get the toolkit from the singleton object
        tk = ToolKit.getDefaultToolKit();

        setLayout(new XmFormLayout(Installer.getMessage("StartClusterDialog.Constraints")));


        pm = tk.getPanelManager();
        
        
        infoLabelText = Installer.getMessage("StartClusterDialog.Label");
        infoLabel = new MultiLineFocusLabel( infoLabelText );
        infoLabel.setFont(getFont());
        startCluster = new JRadioButton( Installer.getMessage("StartClusterDialog.StartCluster"));
        // Only one of these two branches runs, so exactly one button starts selected and the group
        // never opens with both or neither selected.
        if (i.startCluster)
        	startCluster.setSelected(true);
        startCluster.addActionListener( this );
        startCluster.setFont(getFont());
        dontStartCluster = new JRadioButton( Installer.getMessage("StartClusterDialog.DontStartCluster"));
        if (!i.startCluster)
        	dontStartCluster.setSelected(true);
        dontStartCluster.addActionListener( this );
        dontStartCluster.setFont(getFont());
        // The ButtonGroup lets only one of the two buttons be selected at a time. The BoxLayout in
        // the titled panel stacks them vertically.
        bg = new ButtonGroup();
        bg.add( startCluster );
        bg.add( dontStartCluster );
        JPanel BGpanel = new JPanel();
        BGpanel.setBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder(),
                Installer.getMessage("StartClusterDialog.Options"),
                TitledBorder.LEFT,
                TitledBorder.TOP,
                getFont()));
        BGpanel.setLayout(new BoxLayout(BGpanel, BoxLayout.Y_AXIS));
        BGpanel.add( startCluster );
        BGpanel.add( dontStartCluster );

	
		add("Info", infoLabel);
		add("BG", BGpanel);
		notePanel = new JPanel();
		add("Note", notePanel);
	}

    public void onTop(boolean once)
    {
        // The flag may have been changed elsewhere since the panel was built, so the selection is
        // set from it again before the panel is shown. The note panel is emptied each time so that
        // no content from an earlier visit remains.
        super.onTop(once);
        // Do anything here you need to do before the screen pops up
        if (installer.startCluster)
        	startCluster.setSelected(true);
        else
        	dontStartCluster.setSelected( true );
 		notePanel.removeAll();
		notePanel.setBorder (new EmptyBorder(0, 0, 0, 0));
   }

    /**
     * Copies the selected button into installer.startCluster and always returns true, so
     * navigation to the next page is never blocked here.
     */
    public boolean onNext()
    {
        super.onNext();

        // Do anything here you need to do before you go to the next
        // screen.
        
		if (startCluster.isSelected())
		{
        	installer.startCluster = true;
		}
		else
		{
        	installer.startCluster = false;
	 		notePanel.removeAll();
			notePanel.setBorder (new EmptyBorder(0, 0, 0, 0));
		}

        // Return true to allow the panel manager to successfully choose the
        // next panel.   You can return false if you want to prevent the
        // navigation from changing.

        return true;
    }

    /**
     * Keeps installer.startCluster in step with each click as it happens, rather than waiting for
     * Next. Events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e )
    {
        Object o = e.getSource();

		if (o == startCluster)
        	installer.startCluster = true;
		else if (o == dontStartCluster)
        	installer.startCluster = false;
    }

}
