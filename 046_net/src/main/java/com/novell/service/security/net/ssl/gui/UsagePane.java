/*
 * Shows which key-usage bits a certificate sets, as nine checkboxes labeled from the string
 * resources. The constructor builds the checkboxes once. Each changeCertificate call then points
 * every box at one of two shared fixed-state models, so clicking a box never changes what it
 * shows. A certificate with no usage data hides all the boxes instead.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.X509;
import com.novell.service.security.net.ssl.nls.Resource;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class UsagePane extends BasePane{
    private ImmutableCheckBoxModel OffModel;
    private ImmutableCheckBoxModel OnModel = new ImmutableCheckBoxModel(this, true);
    private JCheckBox[] UsageCheckBoxes;
    private JLabel InfoBox;

    public void changeCertificate(X509 newCert){
        boolean[] usage = newCert.getKeyUsage();

        if (usage == null){
            InfoBox.setText(getStringResource(Resource.KeyUsageNone));

            for (int i = 0; i < UsageCheckBoxes.length; i++){
                UsageCheckBoxes[i].setVisible(false);
            }
        }
        else{
            InfoBox.setText(getStringResource(Resource.KeyUsageInfo));

            for (int i = 0; i < UsageCheckBoxes.length; i++){
                // Bits past the end of the array read as unset: a two-element {true, false} checks
                // only box 0 and leaves boxes 1 through 8 unchecked.
                UsageCheckBoxes[i].setModel((i < usage.length && usage[i]) ? OnModel : OffModel);
                UsageCheckBoxes[i].setVisible(true);
            }
        }
    }


    UsagePane(){
        OffModel = new ImmutableCheckBoxModel(this, false);

        setLayout(new FlexibleGridLayout(31, 2, 5, 5));

        InfoBox = addLabel(Resource.KeyUsageInfo);

        // Place individual checkboxes in the second column; use an inner panel to
        // size it.
        JPanel innerPane = new JPanel(new FlexibleGridLayout(16, 5, 0, 0, 20, 0));
        UsageCheckBoxes = new JCheckBox[9];

        for (int i = 0; i < UsageCheckBoxes.length; i++){
            // Label ids run from KeyUsageFirst (30) for box 0 to 38 for box 8, one per usage
            // constant.
            UsageCheckBoxes[i] = new JCheckBox(getStringResource(Resource.KeyUsageFirst + i));
            innerPane.add(UsageCheckBoxes[i]);
        }

        add(innerPane);
    }
}
