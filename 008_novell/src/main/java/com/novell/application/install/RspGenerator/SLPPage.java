/*
 * Builds the response-file generator page for SLP settings: three directory agent addresses, a
 * scope list, and two check boxes for acting as a directory agent and for multicast routing. Every
 * time the page comes to the top, the fields are filled from the "NWI:SLP Configuration" section
 * of the generator's response file. Moving on checks each non-empty address field. Only if all
 * three pass are the current values written back to that same section. The generator supplies the
 * response file and so ties both directions together; when it returns null, neither reading nor
 * writing does anything.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This page allows user to config the SLP service configuration.
 */
public class SLPPage
	extends PropertyPanel
{

	// private Checkbox
	private JCheckBox 			makeDA;
	/**
	 * Maps to the "Multicast Routing" key; selected means "true" in the response file.
	 */
	private JCheckBox			multicastRouting;

    /**
     * Each address field is optional: an empty field passes the check in onNext and is written as
     * an empty string.
     */
    private IPTextField			da1;
    private IPTextField			da2;
    private IPTextField			da3;

	private JLabel 				daLabel1;
	private JLabel 				daLabel2;
	private JLabel 				daLabel3;
	private JLabel				scopeLabel;

	/**
	 * Free text written to "SLP Scope List" exactly as typed, with no validation.
	 */
	private JTextField      	scopeList;
	
	private MultiLineLabel  	intro;
	private MultiLineLabel  	desc;
	private DescriptionPanel 	descBox;

	private ToolKit						tk;
	private Font						font;

	private PropertiesMsgFile 			mf;

	/**
	 * Set to false by onCancel.
	 */
	private boolean        				initialized;
    /**
     * Source of the response file; it is fetched again on every read and write, never kept in a
     * field.
     */
    Generator rspGen;	
	
	/**
	 * Creates the page for the given response file generator.
	 */
	public SLPPage(Generator gen)
	{
		super(
			"",
			"SLPPage.html", "slp");

		rspGen = gen;
		tk = new ToolKit(); 
		font = tk.getFont(); 
		mf = new PropertiesMsgFile("Generator"); 

		setTitle(mf.getMessage("NWISLPPage.slpTitle"));

		// Lays out the rows top to bottom in fixed pixel steps: intro 0–40, the three agent rows
		// 40–70, 70–100 and 100–130, scope 130–160, the two check boxes 160–186 and 186–212, and
		// the description from 216 to the bottom. Labels are 100 wide, and the inputs start 10
		// pixels to their right.
		this.setLayout(
			new XmFormLayout(
				"Intro.top=form.top,"
					+ "Intro.left=form.left,"
					+ "Intro.bottom=Intro.top+40,"
					+ "Intro.right=form.right,"
					// DA server labels
					+ "DAName1.top=Intro.bottom,"
					+ "DAName1.left=Intro.left,"
					+ "DAName1.bottom=DAName1.top+30,"
					+ "DAName1.right=DAName1.left+100,"

					+ "DAName2.top=DAName1.bottom,"
					+ "DAName2.left=DAName1.left,"
					+ "DAName2.bottom=DAName2.top+30,"
					+ "DAName2.right=DAName1.right,"

					+ "DAName3.top=DAName2.bottom,"
					+ "DAName3.left=DAName1.left,"
					+ "DAName3.bottom=DAName3.top+30,"
					+ "DAName3.right=DAName1.right,"

					+ "ScopeLabel.top=DAName3.bottom,"
					+ "ScopeLabel.left=Intro.left,"
					+ "ScopeLabel.bottom=ScopeLabel.top+30,"
					+ "ScopeLabel.right=DAName1.right,"

					+ "DAServer1.top=DAName1.top,"
					+ "DAServer1.bottom=DAName1.bottom,"
					+ "DAServer1.left=DAName1.right+10,"
					+ "DAServer1.right=Intro.right,"

					+ "DAServer2.top=DAName2.top,"
					+ "DAServer2.bottom=DAName2.bottom,"
					+ "DAServer2.left=DAServer1.left,"
					+ "DAServer2.right=Intro.right,"

					+ "DAServer3.top=DAName3.top,"
					+ "DAServer3.bottom=DAName3.bottom,"
					+ "DAServer3.left=DAServer1.left,"
					+ "DAServer3.right=Intro.right,"

					+ "ScopeText.top=DAName3.bottom+2,"
					+ "ScopeText.left=DAServer1.left,"
					+ "ScopeText.bottom=ScopeLabel.bottom-2,"
					+ "ScopeText.right=Intro.right,"

					+ "MakeDA.left=Intro.left,"
					+ "MakeDA.right=Intro.right,"
					+ "MakeDA.top=ScopeLabel.bottom,"
					+ "MakeDA.bottom=MakeDA.top+26,"

					+ "MulticastRouting.left=Intro.left,"
					+ "MulticastRouting.right=Intro.right,"
					+ "MulticastRouting.top=MakeDA.bottom,"
					+ "MulticastRouting.bottom=MulticastRouting.top+26,"
	
					// Description
					+ "Description.left=Intro.left,"
					+ "Description.right=Intro.right,"
					+ "Description.top=MulticastRouting.bottom+4,"
					+ "Description.bottom=form.bottom"));

		intro = new MultiLineLabel(mf.getMessage("NWISLPPage.intro"));

		desc = new MultiLineLabel(mf.getMessage("NWISLPPage.desc"));
		desc.setFont(font);
		descBox =
			new DescriptionPanel(
				mf.getMessage("NWIDNSPage.description"),
				desc);

		descBox.setFont(font);
		makeDA =
			new JCheckBox(
				mf.getMessage("NWISLPPage.makeDA"));
		makeDA.setFont(font);
		
		multicastRouting =
			new JCheckBox(
				mf.getMessage("NWISLPPage.multicastRouting"));
		multicastRouting.setFont(font);
		
		daLabel1 =
			new JLabel(mf.getMessage("NWISLPPage.da1"));
			
		daLabel1.setFont(font);

        daLabel2 = 
            new JLabel(mf.getMessage("NWISLPPage.da2"));	
            
		daLabel2.setFont(font);

        daLabel3 = 
            new JLabel(mf.getMessage("NWISLPPage.da3"));
		
        daLabel3.setFont(font);
                        
        da1 =
            new IPTextField();

        da2 =
            new IPTextField();

        da3 =
            new IPTextField();

		scopeLabel =
			new JLabel(mf.getMessage("NWISLPPage.scopeLabel"));
			
		scopeLabel.setFont(font);

		scopeList = 
			new JTextField();

		// Each name given to add must match an element name in the layout constraints, or the
		// component gets no position.
		this.add("Intro", intro);
		this.add("DAName1", daLabel1);
		this.add("DAName2", daLabel2);
		this.add("DAName3", daLabel3);
						
		this.add("ScopeLabel", scopeLabel);

        this.add("DAServer1", da1);
		this.add("DAServer2", da2);
		this.add("DAServer3", da3);
		this.add("ScopeText", scopeList);
		this.add("MakeDA", makeDA);
		this.add("MulticastRouting", multicastRouting);
		this.add("Description", descBox);
	}

	/**
	 * Queries as to the acceptability of the panels contents.
	 * @return  <code>true</code> if the page is prepared to
	 * 	   advance from the
	 *	   current page.
	 */
	public boolean onNext()
	{
		String temp;
		// result is 0 when validation passes and 1 when it fails, so the only error message key
		// this can build is "NWIProtMainPage.ipAddressError1".
		int	result = 0;
		temp = da1.getText();
		result = ProtocolsPage.validateField(da1) ? 0 : 1;
		MessageBox messageBox;

		// A filled address field with an empty octet shows address error 1 and keeps the page.
		if ((temp != null) && (!temp.equals("")) && (result != 0)) {
			// Error Pop up
			messageBox =
				new MessageBox(
					Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWISLPPage.slpTitle"),
					mf.getMessage("NWIProtMainPage.ipAddressError" +
							result));
			// Returning false keeps the user on this page; none of the values are written.
			return false;
		}
		// Checks the second and third fields the same way, in order, so the first bad address
		// found is the only one reported.
		temp = da2.getText();
		result = ProtocolsPage.validateField(da2) ? 0 : 1;
		if ((temp != null) && (!temp.equals("")) && (result != 0)) {
			// Error Pop up
			messageBox =
				new MessageBox(
					Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWISLPPage.slpTitle"),
					mf.getMessage("NWIProtMainPage.ipAddressError" +
							result));
			return false;
		}
		temp = da3.getText();
		result = ProtocolsPage.validateField(da3) ? 0 : 1;
		if ((temp != null) && (!temp.equals("")) && (result != 0)) {
			// Error Pop up
			messageBox =
				new MessageBox(
					Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWISLPPage.slpTitle"),
					mf.getMessage("NWIProtMainPage.ipAddressError" +
							result));
			return false;
		}
		// Reached only when all three addresses are empty or valid, so invalid addresses never
		// reach the response file.
		writeResponseFile();

		return true;
	}

	public boolean onCancel()
	{
		// Cancelling is always allowed; nothing is written back to the response file.
		initialized = false;
		return true;
	}

	public void onTop(boolean top)
	{
		// Reloads on every visit, whatever the value of top, so edits made on this page but not
		// yet saved are replaced by whatever the response file holds.
		readResponseFile();
	}

	private void readResponseFile()
    {
		ResponseFile rf = rspGen.getResponseFile();
		
		if (rf != null) {
			String tmp1 = rf.getString("NWI:SLP Configuration", "Directory Agent");
			// A missing key or any value other than "true" (case ignored) clears the box. For
			// example, "TRUE" selects it, while "yes" clears it.
			if ( (tmp1 != null) && tmp1.equalsIgnoreCase("true") ) {
				makeDA.setSelected(true);
			}
			else {
				makeDA.setSelected(false);
			}
			
            tmp1 = rf.getString("NWI:SLP Configuration", "Multicast Routing");
            if ( (tmp1 != null) && tmp1.equalsIgnoreCase("true") ) {
                multicastRouting.setSelected(true);
            }
            else {
                multicastRouting.setSelected(false);
            }
            
			tmp1 = rf.getString("NWI:SLP Configuration", "DA Server 1");
			// A missing key leaves the field's current text unchanged rather than clearing it,
			// unlike the check boxes.
			if (tmp1 != null) da1.setText(tmp1);
			
			tmp1 = rf.getString("NWI:SLP Configuration", "DA Server 2");
			if (tmp1 != null) da2.setText(tmp1);

            tmp1 = rf.getString("NWI:SLP Configuration", "DA Server 3");
            if (tmp1 != null) da3.setText(tmp1);

            tmp1 = rf.getString("NWI:SLP Configuration", "SLP Scope List");
			if (tmp1 != null) scopeList.setText(tmp1);          
			
		}
		
	}

	/**
	 * Writes all six values on every call, even unchanged ones, including empty address and scope
	 * strings.
	 */
	private void writeResponseFile()
    {
		ResponseFile rf = rspGen.getResponseFile();
		
		if (rf != null) {
			
			// Marks the section as answered with "Prompt" set to "false", every time this page is
			// passed.
			rf.putString("NWI:SLP Configuration", "Prompt", "false");
			
			boolean value = makeDA.isSelected();
			if ( value ) {
				rf.putString("NWI:SLP Configuration", "Directory Agent", "true");				
			}
			else {
				rf.putString("NWI:SLP Configuration", "Directory Agent", "false");				
			}
			
			value = multicastRouting.isSelected();
            if ( value ) {
                rf.putString("NWI:SLP Configuration", "Multicast Routing", "true");             
            }
            else {
                rf.putString("NWI:SLP Configuration", "Multicast Routing", "false");            
            }
			
			// Text is stored exactly as typed; it was only validated in onNext when it was
			// non-empty.
			rf.putString("NWI:SLP Configuration", "DA Server 1", da1.getText());
			rf.putString("NWI:SLP Configuration", "DA Server 2", da2.getText());
			rf.putString("NWI:SLP Configuration", "DA Server 3", da3.getText());

            rf.putString("NWI:SLP Configuration", "SLP Scope List", scopeList.getText());
		}
		return;
	}
}
