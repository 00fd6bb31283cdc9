/*
 * Shows a confirmation page for a solution bundle: a prompt naming the bundle, a box with its long
 * description and a box with its configuration or a default requirements text. initialize must run
 * before the panel is shown, since it loads the message file the button handlers use. While on top
 * the Next button shows the file copy label; leaving by Back or Next puts the normal Next label
 * back.
 */
package com.novell.application.install;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

//
// Confirmation panel that shows the description and configuration
// of a solution bundle
//
public class PatternConfirmPanel extends PropertyPanel {

    MultiLineLabel      l;
    private DescriptionPanel    descriptionBox;
    private DescriptionPanel    configBox;
    private DescriptionPanel    includesBox;
    private MultiLineLabel      descriptionLabel;
    private MultiLineLabel      configLabel;
    private MultiLineLabel      includesLabel;

    JScrollPane sp;

    PropertiesMsgFile mf;


    public PatternConfirmPanel() {

        // The title is left empty here and set from the bundle name in initialize.
        super("", "patternDetails.html", "patternConfirm");

    }

    public void initialize(SolutionBundle bundle)
    {
        // Clearing first lets initialize be called again for another bundle without stacking old
        // components.
        this.removeAll();

        ToolKit tk = new ToolKit();
        mf = tk.getMsgFile();

        String descriptiveName = bundle.getDescriptiveName();
        Object[] msgV = new Object[1];
        msgV[0] = descriptiveName;
        setTitle(mf.getMessage("PatternConfirm.Title", msgV));

        JComponent l = new JLabel( mf.getMessage("PatternConfirm.Details", msgV));
        l.setFont(tk.getFont());

        descriptionLabel = new MultiLineLabel( bundle.getLongDescription() );
        descriptionLabel.setFont(font);
        descriptionBox = new DescriptionPanel( mf.getMessage("Column.Description"), descriptionLabel);

        descriptionBox.setFont(font);

        String config = bundle.getConfiguration();
        // A null or empty configuration falls back to the default requirements message.
        if (config == null || config.equalsIgnoreCase(""))
            config = mf.getMessage("PatternConfirm.DefaultRequirements");
        configLabel = new MultiLineLabel( config);
        configLabel.setFont(font);
        configBox = new DescriptionPanel( mf.getMessage("PatternConfirm.Configuration"), configLabel);
        configBox.setFont(font);

        includesLabel = new MultiLineLabel( "");
        includesLabel.setFont(font);
        includesBox = new DescriptionPanel( "Includes", includesLabel);
        includesBox.setFont(font);

        // Constraint names match the add keys below: the description box starts 10 below the
        // prompt and is 160 high, and the configuration box starts 5 below it and stretches to the
        // form's bottom.
        setLayout(new XmFormLayout(
	        "prompt.top=form.top,prompt.left=form.left,prompt.right=form.right," +
	        "Text.top=prompt.bottom+10,Text.left=prompt.left,Text.right=prompt.right,Text.bottom=Text.top+160," +
	        "config.top=Text.bottom+5,config.left=prompt.left,config.right=prompt.right,config.bottom=form.bottom"));


        add("prompt",l);
        add("Text",descriptionBox);
        add("config",configBox);
    }

    private void restoreButtonLabels() {

        ppm.setNextLabel(mf.getMessage("FeButton.Next"));
    }

    public boolean onBack() {

        restoreButtonLabels();
        return true;
    }

    public void onTop(boolean isTop)
    {
        // The isTop argument is not checked; every call sets the file copy label.
        ppm.setNextLabel(mf.getMessage("FeButton.FileCopy"));
    }

    public boolean onNext()
    {


        restoreButtonLabels();
        return true;
    }



}
