/*
 * Shows a wizard page where the user picks the directory context for a license, checks the typed
 * context against the one passed in, and stamps it onto a matching certificate. The constructor
 * splits the starting context with parseContext into root-first components and builds the form.
 * The browse button or Enter opens a Browser whose entries are filtered by qualify, and the picked
 * path is written back to the text field. qualify and parseContext both record country and
 * locality names in shared fields, which onNext then uses to reject contexts that name only a
 * country or end in a locality.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MLAContextUI extends PropertyPanel implements ActionListener, Qualifier, KeyListener {
	private static final boolean debug = false;
	private static final String FOLDER_GIF_IMAGE = "open24.gif";

	PropertiesMsgFile mf;
	ResponseFile rf;
	JTextField contextTF;
	JLabel label;
	ZipImage zipimg;
	Image image;
	Browser browser;
	JButton browserButton;
	DescriptionPanel descriptionBox;
	MultiLineLabel descriptionLabel;
	Vector origContextV;
	boolean setUALContext;
	boolean haveUAL;
	FCLLicense fclLic;
	String countryStr;
	String savedContext;
	String localityStr;
	/**
	 * Shared by every instance of this page; it is true only while actionPerformed is inside the
	 * browse call, so a second button event during browsing is ignored.
	 */
	static boolean displayedBrowser = false;

	public MLAContextUI(String helpFile, String name, String context, FCLLicense mlaLic, boolean setContext, boolean setUAL) {
		super(helpFile, "MLAContextUI.html", name);

		fclLic = mlaLic;
		setUALContext = setContext;
		haveUAL = setUAL;
		
		rf = Driver.getInstance().getResponseFile();
		mf = Driver.getInstance().getMsgFile();
		countryStr = null;
		savedContext = context;
		localityStr = null;
		// Runs after countryStr and localityStr are nulled, so any country or locality found in
		// the starting context is kept; the result is the ceiling that onNext compares new input
		// against.
		origContextV = parseContext(context);
		
		System.out.println("origContextV size = " + origContextV.size());
		
		for (int i = 0; i < origContextV.size() ; i++) {
			System.out.println(origContextV.elementAt(i));
		}

		label = new JLabel(mf.getMessage("MLAContextUI.Label"));
		label.setFont(super.font);
		contextTF = new JTextField(255);
		contextTF.setFont(super.font);
		contextTF.setText(context);
		
		zipimg = new ZipImage();
        image = zipimg.getImage(FOLDER_GIF_IMAGE);
        browserButton = new JButton(new ImageIcon(image));
		browserButton.addActionListener(this);
		browserButton.addKeyListener(this);
		
		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(super.font);
			
		// Picks one of three description texts: the connection text when setContext is true,
		// otherwise the server text when setUAL is true, otherwise the plain one.
		if (setUALContext == true) {
			descriptionLabel.setText(mf.getMessage("MLAContextUI.UALConnDescription"));
		}
		else {
			if (haveUAL == true) {
				descriptionLabel.setText(mf.getMessage("MLAContextUI.UALServerDescription"));
			}
			else {
				descriptionLabel.setText(mf.getMessage("MLAContextUI.Description"));
			} 
		}
		
		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description",
        	"Description"));

		String form = mf.getMessage("MLAContextUI.LayoutConstraints");
		setLayout(new XmFormLayout(form));
		String descForm = "DescText.top=form.top+1,DescText.left=form.left+1,DescText.right=form.right-1,DescText.bottom=form.bottom-1";
		descriptionBox.setLayout(new XmFormLayout(descForm));
		add("Label", label);
		add("TextEdit", contextTF);
		add("BrowserButton", browserButton);
		add("DescriptionBox", descriptionBox);
		descriptionBox.add("DescText", descriptionLabel);
	}
	
	public boolean onNext() {
        Vector newContextV = new Vector();
		String context = contextTF.getText();
		
		if ((context == null) || (context.equals(""))) {
        	new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        				mf.getMessage("MLAContextUI.NoContext"));
        	contextTF.setText(savedContext);
            return(false);
		}
		
		// Make sure they didn't put a new country or locality on.  Check if the context 
		// string only has one entry.  If so, check if it matches our countryStr or localityStr.
        newContextV = parseContext(contextTF.getText());
        
		// parseContext never returns an empty vector, so element 0 exists here; a single component
		// such as "C=US" has its prefix stripped to "US" and is compared with the recorded
		// country.
		if (!(newContextV.size() > 1)) {
        	String singleStr = (String)newContextV.elementAt(0);
        	
        	if (singleStr.startsWith("C=") || singleStr.startsWith("c=")) {
				singleStr = singleStr.substring(2, singleStr.length());
			}
			
			if (countryStr != null) {
				if (countryStr.equalsIgnoreCase(singleStr)) {
					new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        								mf.getMessage("MLAContextUI.InvalidCountryContext"));
        			contextTF.setText(savedContext);		
					return(false);
				}
			}
        }
        
        // The last element is the leaf-most component, for "OU=A.O=B" it is "OU=A"; it is rejected
        // if typed as a locality or if its text equals a locality name seen earlier.
        String singleStr = (String)newContextV.elementAt(newContextV.size() - 1);
        
        if ((singleStr.startsWith("L=")) || ((localityStr != null) && ((localityStr.equalsIgnoreCase(singleStr))))) {
        	new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        				mf.getMessage("MLAContextUI.InvalidLocalityContext"));
        	contextTF.setText(savedContext);
        	return(false);
        }

        // The new context may name the original container or one of its ancestors but not a deeper
        // one; this check also keeps the loop below within origContextV's bounds.
        if (newContextV.size() > origContextV.size()) {
        	new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        				mf.getMessage("MLAContextUI.ContextTooLowInTree"));

        	return (false);
        }

        for (int i = 0; i < newContextV.size(); i++) {
        	System.out.println("orig = " + origContextV.elementAt(i));
        	System.out.println("new = " + newContextV.elementAt(i));
        	
        	String newStr = (String)newContextV.elementAt(i);
        	String origStr = (String)origContextV.elementAt(i);
        	
        	// Components are compared depth by depth from the root: a typed component like "O=B"
        	// must equal the original ignoring case, while an untyped "B" is compared with only
        	// the value after "=" in the original.
        	if (newStr.indexOf("=") != -1) {
        		if (newStr.equalsIgnoreCase(origStr) == false) {
        			new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        						mf.getMessage("MLAContextUI.InvalidContextText"));
			        return (false);
    			}
        	}
        	else {	
        		int equalPos = origStr.indexOf("=");
        		if (equalPos != -1) {
        			origStr = origStr.substring(equalPos + 1, origStr.length());
        		}
        		
        		if (origStr.equalsIgnoreCase(newStr) == false) {
        			new MessageBox(null, mf.getMessage("MLAContextUI.InvalidContextTitle"),
        						mf.getMessage("MLAContextUI.InvalidContextText"));
			        return (false);
    			}
        	}
        }

		// The wait box stays up while certificates are read and is disposed on every path past
		// this point.
		PleaseWaitBox pwb = new PleaseWaitBox(ToolKit.getDefaultToolKit().getDriverUI(),
			mf.getMessage("Driver.Wait"),
			mf.getMessage("MLAContextUI.ReadingLicenses"));
		
		Vector certList = fclLic.getCertificates();
		
		// Only one or two certificates are handled; any other count, or a null list counted as 0,
		// is logged and the page still advances.
		if ((certList == null) || 
			((certList.size() != 2) && (certList.size() != 1))) {
			Object[] messageArguments = new Object[1];
			
			if (certList == null) {
				messageArguments[0] = new Integer(0);
			}
			else {
        		messageArguments[0] = new Integer(certList.size());
        	}

			Driver.getInstance().getLogFile().writeLogFile(
				this, 1, 1, 3,
				mf.getMessage("MLAContextUI.TooManyCertsError", messageArguments));
		}
		else {
			NLSCertificateFormat nlsCert1 = (NLSCertificateFormat)certList.elementAt(0);
			
			// The context goes to the first certificate, or else to the second when there are two,
			// whose product name passes checkCertificateProductName; if neither passes, no context
			// is set.
			if (checkCertificateProductName(nlsCert1)) {
				nlsCert1.setContext(contextTF.getText());
			}
			else {
				if (certList.size() == 2) {
					NLSCertificateFormat nlsCert2 = (NLSCertificateFormat)certList.elementAt(1);

					if (checkCertificateProductName(nlsCert2)) {
						nlsCert2.setContext(contextTF.getText());
					}
				}
			}
		}

		pwb.dispose();
        		
		return(true);
	}
	
	/**
	 * Accepts certificates whose product name starts with the user-license prefix, or with the
	 * server-license prefix only when installed units read -1; every other name is refused.
	 */
	public boolean checkCertificateProductName(NLSCertificateFormat mlaLic) {
		String mlaProductName = mlaLic.getProductName();
		
		if (mlaProductName.startsWith("NetWare 6 User")) {
			return true;
		}
		else {
			if (mlaProductName.startsWith("NetWare 6 Server")) {
				if (mlaLic.getinstalledUnits() == -1) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
	}
	
	/**
	* This method responds to the actions.
	*/
	public void actionPerformed(ActionEvent evt) {
		Object object = evt.getSource();
		if ((object == browserButton) && (displayedBrowser == false)) {
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	}
	
	private void clickedBrowseButton() {
		FileLocation location;

      	String targetLocationStr = contextTF.getText();
      	WizardFrame lFrame = Driver.getInstance().getDriverUI();
      	
      	LoginPrompter loginPrompter = new LoginPrompter(lFrame);
      	DiskPrompter   diskPrompter = new DiskPrompter(lFrame);
      	// The page itself is passed as the Qualifier, so qualify decides which tree entries the
      	// browser offers and records country and locality names along the way.
      	location = new FileLocation(targetLocationStr, loginPrompter, 
                                     diskPrompter, (Qualifier)this);
        lFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
		browser = new Browser(location, lFrame, mf.getMessage("MLAContextUI.Label"));
		browser.browse();
		
		lFrame.setCursor(
                 Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// 2 is the cancel button
		if (browser.returnButtonPressed() == 2) {
         	return;
      	}
		else {
			// A null path means nothing was chosen, and the field is left unchanged.
			String selectedString = location.getPath();
			
      			if (selectedString == null) {
         			return;
      			} 
	
			// Strip the "netware://Trees/<tree>/" prefix from the returned path
			if (selectedString.startsWith("netware://Trees")) {
				// The checked prefix is 15 characters, so index 16 also drops the slash after it;
				// the tree-name segment up to and including the next slash is then removed, and
				// with no slash nothing more is cut.
				selectedString = selectedString.substring(16, selectedString.length());

				int slashPos = selectedString.indexOf("/");
				if (slashPos == -1) {
					slashPos = 0;
				}
				else {
					slashPos += 1;
				}
			
				selectedString = selectedString.substring(slashPos, selectedString.length());
			}		
      			
			contextTF.setText(selectedString);
		}
	}
	
	/**
	 * Tree entries pass only when their name matches the tree name stored under "NWI:NDS" in the
	 * response file; country, locality, organization and organizational-unit entries pass, and
	 * other types are refused. Country and locality names are stored as the browser reaches them,
	 * for onNext's checks.
	 */
	public boolean qualify(Browsable object, String attributeName) throws InstallException {
		
		String objectType = object.getType(attributeName);

		// The network and directory roots are always accepted.
		if (attributeName.equalsIgnoreCase("Novell Network") ||
			attributeName.equalsIgnoreCase("Novell Directory Services")) {
	
			return (true);
		}
		else {
			// Well check if the tree components match.
			if (objectType.equalsIgnoreCase("Tree")) {
				if (attributeName.equalsIgnoreCase(rf.getString("NWI:NDS", "Tree Name"))) {
					return(true);
				}
				else {
					return(false);
				}
			}
			else {
				// Find and remember the country
				if (objectType.equalsIgnoreCase("Country")) {
					countryStr = attributeName;
				}
				
				if (objectType.equalsIgnoreCase("Locality")) {
					localityStr = attributeName;
				} 
				// Doesn't match tree name, check if matches one of valid types
				if (objectType.equalsIgnoreCase("Organization") || 
					objectType.equalsIgnoreCase("Organizational Unit") ||
					objectType.equalsIgnoreCase("Locality") ||
					objectType.equalsIgnoreCase("Country")) {
	
					return (true);
				}
				else {
					return (false);
				}
			}
		}	
	}
	
	public String getQualifierDescription(String attributeName) {
		return(null);
	}
	
	/**
	 * Splits a dotted context written leaf-first and returns it root-first: ".OU=A.O=B.C=US" loses
	 * its leading dot, splits into OU=A, O=B, C=US and comes back as C=US, O=B, OU=A. Any
	 * non-final field starting with L= or l= sets localityStr to its value, and a final field
	 * starting with C= or c= sets countryStr; a string with no dots yields one element.
	 */
	public Vector parseContext(String context) {
		int prevStringPos;
		String fieldStr;
		Vector newContext = new Vector();
		Vector tempVec = new Vector();

		if (context.startsWith(".") == true) {
			context = context.substring(1, context.length());
		}
		
		prevStringPos = context.indexOf(".");
		
		while (prevStringPos != -1) {
			fieldStr = context.substring(0, prevStringPos);

			tempVec.addElement(fieldStr);

			if ((fieldStr.startsWith("L=")) || (fieldStr.startsWith("l="))) {
				localityStr = fieldStr.substring(2, fieldStr.length());
			}
			
			context = context.substring(prevStringPos + 1, context.length());
			prevStringPos = context.indexOf(".");
		}

		tempVec.addElement(context);
		
		if ((context.startsWith("C=")) || (context.startsWith("c="))) {
			countryStr = context.substring(2, context.length());
		}
		
		for (int i = tempVec.size(); i > 0; i--) {
			String tempStr = (String)tempVec.elementAt(i - 1);
			newContext.addElement(tempStr);
		}
		
		return newContext;
	}
	
    public void keyTyped(KeyEvent evt) {
    }
    
    public void keyReleased(KeyEvent evt) {
    }
    
    /**
    * Opens the browser when Enter is pressed.
    */
    public void keyPressed(KeyEvent evt) {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
        	// Enter on the browse button opens the browser directly, without the displayedBrowser
        	// check used by actionPerformed.
        	clickedBrowseButton();
        	
        }
    }
}
