package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/**
 * This class manages the ProductLicenseAgreement panel.
 *
 * The ProductLicenseAgreement panel is used to display the license agreement for the product being
 * installed.  When the message file lists several languages, a drop list lets the user pick the
 * language of the license text.
 */


public class ProductLicenseAgreement extends PropertyPanel implements ActionListener
{
    Driver driver;
    PropertiesMsgFile messageFile;
    StringBuffer strBuff;
    boolean error = false;
    boolean firstTab = true;
    ToolKit toolKit;
    
    private static final int SCROLL_INCREMENT = 28; //pixel increment for scroll bar increment
    
    MultiLineLabel licenseLabel;
    JScrollPane scrollPane;
    JComboBox dropList;
    boolean addLanguageBox = false;
    String licenseAgreementFileName;
    
    
    /**
      * This constructor will use the toolkit defaults for
      * the title, license file name and help file name.
      */
   public ProductLicenseAgreement()
   {
      // Passing nulls makes the three-argument constructor use the toolkit defaults for the title,
      // the license file and the help file.
      this(null, null, null);
   }

    /**
     * This constructor is used to override the title, license file and help file
     * for this screen.  Any null argument is replaced by the toolkit default.
     *
     * @param panelTitle   This is the title of the screen.
     * @param licenseAgreementFileName  This is the name of the license file used by this screen.
     * @param helpFileName This is the name of the help file to associate with this screen.
     */
    public ProductLicenseAgreement(String panelTitle, String licenseAgreementFileName, String helpFileName)
    {
        // The empty title given here is replaced by setTitle below. "licAgree" is the identifier
        // that bringToTop passes to the panel manager.
        super("", "licAgree.html", "licAgree");
        toolKit = new ToolKit();

		if (licenseAgreementFileName == null)
			licenseAgreementFileName = toolKit.getLicenseAgreeFile();

		if (helpFileName == null)
			helpFileName = toolKit.getLicAgreeScreenHelp();
			
		if (panelTitle == null)
			panelTitle = toolKit.getLicAgreeScreenTitle();

		// This is kept so the language drop list can build paths of the form "<language
		// dir>/<license file name>".
		this.licenseAgreementFileName = licenseAgreementFileName;

        setHelpFile(helpFileName);
        setTitle(panelTitle);
       driver = Driver.getInstance();
       messageFile = toolKit.getMsgFile();
       
       String temp1;
       String temp2;
        dropList = new JComboBox();
        dropList.setBackground(Color.white);
        dropList.setFont(toolKit.getFont());
        String listOfLanguages = messageFile.getMessage("ProductLicenseAgreement.Languages");
        JComponent message = new JLabel(messageFile.getMessage("ProductLicenseAgreement.LanguagePrompt"));
        message.setFont(toolKit.getFont());
        //the message file returns the key itself when no language list is defined
        if (!listOfLanguages.equals("ProductLicenseAgreement.Languages"))
		{
        	// The list is separated by ';', so "A;B" gives two tokens. Each token is also a key
        	// suffix whose message names that language's directory.
        	StringTokenizer st = new StringTokenizer(listOfLanguages, ";");
        	while (st.hasMoreTokens())
        	{
                temp1 = new String(st.nextToken());
                temp2 = new StringBuffer().append(messageFile.getMessage(new StringBuffer().append("ProductLicenseAgreement.").append(temp1).toString())).append("/").append(this.licenseAgreementFileName).toString();
                // A language is added only when findLicenseFile returns something other than the
                // path it was given.
                if (!driver.findLicenseFile(temp2).equals(temp2))	//to see if the product provides this file
                    dropList.addItem(temp1);
        	}
			// The box is shown whenever a language list is defined, even when no token passed the
			// check and the list is empty.
			addLanguageBox = true;
			dropList.addActionListener(this);
		}


		// The first text shown comes from the default license file, read with the charset mapped
		// from Driver.LanguageDir.
		String temp = driver.findLicenseFile(this.licenseAgreementFileName);
		strBuff = new StringBuffer();
        try
       {
	  InputStream input = new FileLocation(temp).getInputStream("");
          BufferedReader buff;
          //determine what encoding must be used to read the foreign characters in the LicAgreement
          String encoding = getEncoding(messageFile.getMessage("Driver.LanguageDir"));
          // A null encoding means the VM lacks the mapped charset, so the platform default charset
          // is used.
          if (encoding == null)
  			buff = new BufferedReader(new InputStreamReader(input));
		  else
  			buff = new BufferedReader(new InputStreamReader(input, encoding));

          // readLine strips line endings, so each line gets '\n' back to keep the breaks in the
          // MultiLineLabel.
          while ((temp1 = buff.readLine()) != null)
              strBuff.append(new StringBuffer().append(temp1).append("\n").toString());
          buff.close();
       }
       catch (Exception e)
       {
          driver.log.writeLogFile(this, 1, 4, 1, "Could not read the license file in ProductLicenseAgreement");
          Object[] msgArgs = new Object[1];
          msgArgs[0] = temp;
          driver.log.writeLogFile(this, 1, 1, 1, messageFile.getMessage("ProductLicenseAgreement.NoFile", msgArgs));
          // Once error is set, okToRegisterPanel returns false. The label is still built from
          // whatever text was read before the failure.
          error = true;
       }

    licenseLabel = new MultiLineLabel(strBuff.toString());

    JPanel pan = new JPanel();
    pan.setLayout(new BorderLayout());
    pan.add("Center", licenseLabel);
    scrollPane = new JScrollPane(pan);
    pan.setBorder(new BevelBorder(BevelBorder.LOWERED));

    // Each arrow click scrolls 28 pixels on both bars.
    scrollPane.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
    scrollPane.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

    if (addLanguageBox)
    {
        // The prompt spans the width less 140 pixels, and the drop list fills the rest, starting 5
        // pixels to its right. The license text fills the area from 10 pixels below the box to the
        // bottom.
        setLayout(new XmFormLayout("Prompt.top=form.top,Prompt.left=form.left,Prompt.right=form.right-140,Box.top=form.top,Box.left=Prompt.right+5,Box.right=form.right,Text.top=Box.bottom+10,Text.left=form.left,Text.right=form.right,Text.bottom=form.bottom"));
        add("Prompt", message);
        add("Box", dropList);
        add("Text", scrollPane);
    }
    else
    {
        setLayout(new XmFormLayout("Text.top=form.top,Text.left=form.left,Text.right=form.right,Text.bottom=form.bottom"));
        add("Text", scrollPane);
    }

  }


   public boolean okToRegisterPanel()
   {
     return !error;
   }

    /**
     * While this panel is on top, the Next button reads as Accept. onBack and onNext put the Next
     * label back when leaving.
     */
    public void onTop(boolean isNext)
    {
        ppm.setNextLabel(messageFile.getMessage("FeButton.Accept"));
    }

    public boolean onBack()
    {
        ppm.setNextLabel(messageFile.getMessage("FeButton.Next"));
        return true;
    }

    public boolean onNext()
    {
        ppm.setNextLabel(messageFile.getMessage("FeButton.Next"));
        return true;
    }


   /**
    * Reloads the license text for the selected language. A read failure is only logged, and the
    * label then shows whatever was read before it, which may be empty.
    */
   public void actionPerformed(ActionEvent ae)
   {
        if (ae.getSource() != dropList) return;

        String temp1 = (String)(dropList.getSelectedItem());
        String temp2 = messageFile.getMessage("ProductLicenseAgreement." + temp1);
		// The path has the same "<language dir>/<license file name>" form the constructor checked
		// when it filled the list.
		String temp = driver.findLicenseFile(new StringBuffer().append(temp2).append("/").append(licenseAgreementFileName).toString());
		strBuff = new StringBuffer();
        try
       {
			InputStream input = new FileLocation(temp).getInputStream("");
			BufferedReader buff;
              //determine what encoding must be used to read the foreign characters in the LicAgreement
              String encoding = getEncoding(temp2);
  			if (encoding == null)
  				buff = new BufferedReader(new InputStreamReader(input));
  			else
  				buff = new BufferedReader(new InputStreamReader(input, encoding));

			while ((temp1 = buff.readLine()) != null)
				strBuff.append(new StringBuffer().append(temp1).append("\n").toString());
			buff.close();
       }
       catch (Exception e)
       {
          driver.log.writeLogFile(this, 1, 4, 1, "Could not read the license file in ProductLicenseAgreement");
          Object[] msgArgs = new Object[1];
          msgArgs[0] = temp;
          driver.log.writeLogFile(this, 1, 1, 1, messageFile.getMessage("ProductLicenseAgreement.NoFile", msgArgs));
       }
	   licenseLabel.setText(strBuff.toString());

   }

    /**
     * Maps a language directory name to the charset of its license file, and any name not listed
     * gets cp1252. Returns null when the VM does not support the chosen charset. language must not
     * be null.
     */
    public String getEncoding(String language)
    {
        String encoding = "cp1252";
          //determine what encoding must be used to read the foreign characters in the LicAgreement
          if (language.equalsIgnoreCase("RU"))
              encoding = "cp1251";
          else if (language.equalsIgnoreCase("PL"))
              encoding = "cp1250";
          else if (language.equalsIgnoreCase("JA"))
			encoding = "SJIS";
          else if (language.equalsIgnoreCase("zh_CN"))
			encoding = "BIG5";
          else if (language.equalsIgnoreCase("zh_TW"))
			encoding = "GB2312";
          else if (language.equalsIgnoreCase("cs"))
			encoding = "cp1250";
          // Any short string works as the probe, because only whether getBytes throws matters.
          String temp1 = "a";

		//check that the encoding is supported by this VM
		try {
			byte[] temp2 = temp1.getBytes(encoding);
		} catch(Exception e4444) {
          		driver.log.writeLogFile(this, 1, 1, 1, new StringBuffer().append("Could not use the encoding for product license ").append(encoding).append(" falling back to cp1252").toString());
			encoding = null;
		}
		return encoding;
    }


}
