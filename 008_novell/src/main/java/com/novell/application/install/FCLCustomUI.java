/*
 * Builds a read-only licensing summary for a property page. It shows a title with the product
 * name, the serial number, the number of connection units being installed, the context and a
 * description box. Everything is laid out once in the constructor through XmFormLayout constraint
 * strings, where each component's edges are set relative to the form or to a component placed
 * earlier. Components are then added under those same names. Values come from the FCLLicense
 * passed in and from the Driver's message file, with a localized none text where a value is
 * missing.
 */
package com.novell.application.install;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.JLabel;

/**
 * Displays the custom license information part of a property page.
 */
public class FCLCustomUI extends PropertyPanel {
    final private static boolean debug = false;

    private FCLLicense fclLicense;
    private JLabel title;
    private JLabel serialNumberLabel;
    private JLabel serialNumberText;
    private JLabel unitsBeingInstalledLabel;
    private JLabel unitsBeingInstalledText;
    private JLabel contextLabel;
    private JLabel contextText;

    private DescriptionPanel descriptionBox;
    private MultiLineLabel descriptionLabel;
    /**
     * Message file taken from the Driver singleton; every fixed label text on the page is looked
     * up in it.
     */
    PropertiesMsgFile mf;
    private String serialNumber;


    /**
     * Constructs the custom UI part of the licensing page.
     */
    public FCLCustomUI(FCLLicense fclLicense,
                       String productName,
                       String titleKey, 
                       String name,
                       String hintKey) {
        super(titleKey, name, hintKey);

        this.fclLicense = fclLicense;

        mf = Driver.getInstance().getMsgFile();

		// Rows chain downward: each row's top is the previous row's bottom plus 10 (plus 20 after
		// the title), and each row is 20 pixels high. Value columns run from 200 pixels left of
		// the form's right edge to 10 pixels left of it. The description box takes the remaining
		// height, down to 10 pixels above the form's bottom.
		String layoutStr = (new StringBuffer().append("Title.top=form.top+5,Title.left=form.left+30,Title.bottom=Title.top+20,Title.right=Title.left+400,")
			.append("SerialNumLabel.top=Title.bottom+20,SerialNumLabel.left=form.left+30,")
			.append("SerialNumLabel.bottom=SerialNumLabel.top+20,SerialNumLabel.right=SerialNumLabel.left+150,")
			.append("SerialNumText.top=SerialNumLabel.top,SerialNumText.left=form.right-200,")
			.append("SerialNumText.bottom=SerialNumLabel.bottom,SerialNumText.right=form.right-10,")
			.append("UnitsInstalledLabel.top=SerialNumLabel.bottom+10,")
			.append("UnitsInstalledLabel.left=form.left+30,UnitsInstalledLabel.bottom=UnitsInstalledLabel.top+20,")
			.append("UnitsInstalledLabel.right=UnitsInstalledLabel.left+200,")
			.append("UnitsInstalledText.top=UnitsInstalledLabel.top,UnitsInstalledText.left=form.right-200,")
			.append("UnitsInstalledText.bottom=UnitsInstalledLabel.bottom,UnitsInstalledText.right=form.right-10,")
			.append("ContextLabel.top=UnitsInstalledLabel.bottom+10,ContextLabel.left=form.left+30,")
			.append("ContextLabel.bottom=ContextLabel.top+20,ContextLabel.right=form.right-10,")
			.append("ContextText.top=ContextLabel.bottom+1,ContextText.left=form.left+60,")
			.append("ContextText.bottom=ContextText.top+20,ContextText.right=form.right-10,")
			.append("DescriptionBox.top=ContextText.bottom+10,DescriptionBox.left=form.left+10,")
			.append("DescriptionBox.bottom=form.bottom-10,DescriptionBox.right=form.right-10").toString());
		setLayout(new XmFormLayout(layoutStr));
        
        //
        // title
        // serial number
        // number of connection units being installed
        // context label and text
        // description box and text
        //

        // 0. title
        Object [] params = {productName }; 
        // The product name is passed as the single parameter of the License.licenceInfo message.
        title = new JLabel(mf.getMessage("License.licenceInfo", params));
        title.setFont(font);

        // 1. serial number
        serialNumberLabel = new JLabel(mf.getMessage("FCLCustomUI.serialNumber"));
        serialNumberLabel.setFont(font);

        // The assignment inside the condition stores the serial number in the field only when the
        // license and its envelope file are both present; otherwise the field stays unset and the
        // label shows the localized none text.
        if ((this.fclLicense != null) &&
            (this.fclLicense.licEnvFile != null) &&
            (serialNumber = this.fclLicense.licEnvFile.getSerialNumber()) != null)
        {
            serialNumberText = new JLabel(serialNumber);
        }
        else
            serialNumberText = new JLabel(mf.getMessage("License.none"));

        serialNumberText.setFont(font);

        // 2. number of connection units being installed
        unitsBeingInstalledLabel = new JLabel(mf.getMessage("FCLCustomUI.connUnitsInstalled"));
        unitsBeingInstalledLabel.setFont(font);

        // A requested count of -1 is shown as the fixed value 4294967295 instead of -1; any other
        // count is shown as its decimal text.
        if (this.fclLicense.getRequestedUnits() == -1)
            unitsBeingInstalledText = new JLabel(new String("" + 4294967295L));
        else
            unitsBeingInstalledText = new JLabel(new String(this.fclLicense.getRequestedUnits() + ""));

        unitsBeingInstalledText.setFont(font);

        // 3. context
        contextLabel = new JLabel(mf.getMessage("FCLCustomUI.context"));
        contextLabel.setFont(font);

        // A missing license and a null context both show the localized none text.
        if ((this.fclLicense != null) &&
            (this.fclLicense.getContext() != null))
            contextText = new JLabel(this.fclLicense.getContext());
        else
            contextText = new JLabel(mf.getMessage("License.none"));

        contextText.setFont(font);

        // 4. description box
        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"));

		// The description label fills the box, with a 5-pixel margin on every side.
		String layoutStr2 = ((new StringBuffer().append("DescText.top=form.top+5,DescText.left=form.left+5,DescText.right=form.right-5,DescText.bottom=form.bottom-5").toString()));
		descriptionBox.setLayout(new XmFormLayout(layoutStr2));

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionBox.add("DescText", descriptionLabel);
        
        // With no license envelope on the Driver, the FCLCustomUI.InstallLicensesLater message is
        // shown. Otherwise the static LicenseEnvelope description is shown, or empty text when
        // that description is null.
        if (Driver.getInstance().licenseEnvelope == null)  {
  			descriptionLabel.setText
  								(
  								mf.getMessage("FCLCustomUI.InstallLicensesLater")
  								);
  		} else {
			String description = LicenseEnvelope.getDescription();
			if (description != null)
				descriptionLabel.setText(description);
			else
				descriptionLabel.setText(new String(""));
		}
		descriptionLabel.setFont(font);

        // add to panel
        add("Title", title);
        // Each name given to add must match a name in layoutStr so that XmFormLayout can apply
        // that component's constraints.
        add("SerialNumLabel", serialNumberLabel);
        add("SerialNumText", serialNumberText);
        add("UnitsInstalledLabel", unitsBeingInstalledLabel);
        add("UnitsInstalledText", unitsBeingInstalledText);
        add("ContextLabel", contextLabel);
        add("ContextText", contextText);
        add("DescriptionBox", descriptionBox);
    } // FCLCustomUI()


    /**
     * Always allows moving on to the next page.
     */
    public boolean onNext() {
       // The page holds only labels, so no input is checked before advancing.
       return(true);

    } // onNext()

}
