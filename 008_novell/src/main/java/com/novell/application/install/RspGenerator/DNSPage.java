/*
 * Collects a DNS host name, domain, up to three name server addresses and a verify flag, and
 * stores them in the response file held by the Generator passed to the constructor. onTop calls
 * readResponseFile to fill the fields from that file, and onNext checks the input and writes it
 * back, returning false to keep the user on the page. Blank host, domain or name servers are
 * allowed only after the user confirms a warning, and are then written as empty strings.
 * keyPressed, keyTyped and keyReleased share the consumable key fields so that typing a period in
 * the host field moves focus to the domain field and never reaches the host text.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DNSPage extends PropertyPanel implements FocusListener, KeyListener 
{
	JLabel intro;
	JLabel hostPrompt;
	JLabel domainPrompt;
	JLabel dot;
	JLabel nameserver1Prompt;
	JLabel nameserver2Prompt;
	JLabel nameserver3Prompt;


	ToolKit tk;
	Font font;

	JTextField host;
	JTextField domain;

	IPTextField[] nameservers;
	JCheckBox verify;
	DescriptionPanel descbox;
	PropertiesMsgFile mf;
	MultiLineLabel help;
	InstallLocale displayLocale;
	MessageBox box;

	private boolean	initialized = false;
	/**
	 * Loop counter for the name server loop in onNext; it is a field, not a local.
	 */
	int i;

	/**
	 * Pending key code and char set by deleteChar and cleared by keyReleased and keyTyped; 0 means
	 * nothing is pending.
	 */
	private int consumableKeyCode = 0;
	private char consumableKeyChar = 0;
	/**
	 * Supplies the response file on each read and write; that file may be null.
	 */
	Generator rspGen;

	DNSPage(Generator gen) 
	{
		super("", "nwidnshostpage.html", "dnspage");
		rspGen = gen;	
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile("Generator");
		setTitle(mf.getMessage("NWIDNSPage.title"));
		tk = new ToolKit();
		
		font = tk.getFont();
		// Each constraint name matches a name passed to add below. Host is 98 wide and Domain
		// starts 10 to its right, and the Dot label sits between Hosttf and Domaintf so the two
		// fields read as host.domain.
		this.setLayout(new XmFormLayout(
			"Intro.top=form.top,Intro.left=form.left,Intro.bottom=form.top+30,"	+	"Intro.right=form.right,"	+
			"Host.top=Intro.bottom+5,Host.left=Intro.left,Host.bottom=Host.top+30,Host.right=Host.left+98,"	+
			"Domain.top=Host.top,Domain.left=Host.right+10,Domain.bottom=Host.bottom,Domain.right=Domain.left+100,"	+
		
			"Hosttf.left=Host.left,Hosttf.top=Host.bottom,Hosttf.right=Host.right,"	+
			"Dot.left=Hosttf.right+1,Dot.top=Hosttf.top,Dot.bottom=Hosttf.bottom,"	+
			"Domaintf.left=Dot.right+1,Domaintf.top=Hosttf.top,Domaintf.right=Intro.right,"	+
			"Namelabel1.top=Hosttf.bottom+5,Namelabel1.left=Host.left,Namelabel1.bottom=Namelabel1.top+25,Namelabel1.right=form.left+215,"	+
			"Namelabel2.top=Namelabel1.bottom+5,Namelabel2.left=Host.left,Namelabel2.bottom=Namelabel2.top+25,Namelabel2.right=form.left+215,"	+
			"Namelabel3.top=Namelabel2.bottom+5,Namelabel3.left=Host.left,Namelabel3.bottom=Namelabel3.top+25,Namelabel3.right=form.left+215,"	+
			"Nameserver1.top=Namelabel1.top,Nameserver1.bottom=Namelabel1.bottom,Nameserver1.left=form.left+220,Nameserver1.right=Intro.right,"	+
			"Nameserver2.top=Namelabel2.top,Nameserver2.bottom=Namelabel2.bottom,Nameserver2.left=form.left+220,Nameserver2.right=Intro.right,"	+
			"Nameserver3.top=Namelabel3.top,Nameserver3.bottom=Namelabel3.bottom,Nameserver3.left=form.left+220,Nameserver3.right=Intro.right,"	+
			"Verify.left=Host.left,Verify.right=Intro.right,Verify.top=Namelabel3.bottom-5,Verify.bottom=Verify.top+25,"	+
			"Description.left=Host.left,Description.right=Intro.right,Description.top=Verify.bottom+5,Description.bottom=form.bottom"
			));


		intro = new JLabel(mf.getMessage("NWIDNSPage.intro"));
		intro.setFont(font);
		add("Intro", intro);


		hostPrompt = new JLabel(mf.getMessage("NWIDNSPage.host"));
		hostPrompt.setFont(font);
		add("Host", hostPrompt);

		domainPrompt = new JLabel(mf.getMessage("NWIDNSPage.domain"));
		domainPrompt.setFont(font);
		add("Domain", domainPrompt);


		nameserver1Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver1"));
		nameserver1Prompt.setFont(font);
		
		nameserver2Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver2"));
		nameserver2Prompt.setFont(font);

		nameserver3Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver3"));
		nameserver3Prompt.setFont(font);


		host = new JTextField();
		add("Hosttf", host);
		host.addFocusListener(this);
		host.addKeyListener(this);

		dot = new JLabel(".");
		add("Dot", dot);

		domain = new JTextField();
		add("Domaintf", domain);
		// Only the host field handles the period key, so a period typed here stays in the domain
		// text.
		domain.addKeyListener(this);

		// Exactly three fields; the loop in onNext and Initnameservers both rely on this count.
		nameservers = new IPTextField[3];

		nameservers[0] = new IPTextField();

		nameservers[1] = new IPTextField();

		nameservers[2] = new IPTextField();
	
		verify = new JCheckBox(mf.getMessage("NWIDNSHostPage.verifyText"), false);
		verify.setFont(font);
		verify.setOpaque(false);


		help = new MultiLineLabel(mf.getMessage("NWIDNSHostPage.help"));
		help.setFont(font);
		
		descbox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"));
		descbox.setLayout(new XmFormLayout(
			mf.getMessage("NWIDNSPage.descriptionc")));
		descbox.add("Text", help);

		// The constraint names used here must match those in the form layout string above.
		add("Namelabel1", nameserver1Prompt);
		add("Namelabel2", nameserver2Prompt);
		add("Namelabel3", nameserver3Prompt);
		add("Nameserver1", nameservers[0]);
		add("Nameserver2", nameservers[1]);
		add("Nameserver3", nameservers[2]);
		add("Verify", verify);
		add("Description", descbox);

	}

	public boolean onNext()
	{
		boolean hostError = false;
		boolean domainError = false;
		boolean nameServerError = false;
		String temp;
		MessageBox mb;
		int button;
		{
			/* do error checking for valid stuff */
			temp = host.getText();
			// A blank host brings up a warning; a result of 1 accepts the blank and sets
			// hostError, any other result keeps the page.
			if (temp == null || temp.equals(""))
			{
				mb = new MessageBox(tk.getCurrentFrame(),
					mf.getMessage("NWIDNSPage.NoIPTitle"),
					mf.getMessage("NWIDNSPage.NoIPWarning"),
					4,
					1);
				button = mb.display();
				mb.dispose();
				if (button != 1) 
				{
					return false;
				}

				hostError = true;
			} 

			else 
			{
				// A host such as ".srv" or "srv." is rejected and the page stays.
				if (temp.charAt(0) == '.' || temp.charAt(temp.length() - 1) == '.' || temp.regionMatches(0, "..", 0, 2)) {
					box = new MessageBox(tk.getCurrentFrame(), mf.getMessage("NWIDNSPage.title"), 
					mf.getMessage("NWIDNSPage.hostError"));
					return false;

				}
			}
			temp = domain.getText();
			if(temp == null || temp.equals("")) 
			{
				// If the user already accepted a blank host, a blank domain is accepted without a
				// second warning.
				if(!hostError)
				{
					
					mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWIDNSPage.NoIPTitle"),
					mf.getMessage("NWIDNSPage.NoIPWarning"),
					4,
					1);
					button = mb.display();
					mb.dispose();
					if (button != 1) 
					{
						return false;
					}

					domainError = true;
					
				} else 
				{
					domainError = true; // host already accepted as blank, so no second prompt
				}
			} else {
				if (temp.charAt(0) == '.' || temp.charAt(temp.length() - 1) == '.' || temp.regionMatches(0, "..", 0, 2)) {
					box = new MessageBox(tk.getCurrentFrame(), mf.getMessage("NWIDNSPage.title"), 
					mf.getMessage("NWIDNSPage.domainError"));
					return false;

				}
				domain.getText();
			}
			StringBuffer strbuf = new StringBuffer();
			for( i = 0 ; i < 3 ; i++) 
			{

				temp = nameservers[i].getText();
				if(temp.equals("")) break;
				
				if(i == 0) strbuf.append(temp);
				else 
				{
					strbuf.append(", ");
					strbuf.append(temp);
				}
			}

			if (strbuf.toString().equals(""))
			{
				// No name servers: the warning is skipped if a blank host or domain was already
				// accepted.
				if (hostError || domainError) {

					nameServerError = true; 
				} else {

					mb = new MessageBox(tk.getCurrentFrame(),
						mf.getMessage("NWIDNSPage.NoIPTitle"),
						mf.getMessage("NWIDNSPage.NoIPWarning"),
						4,
						1);
					button = mb.display();
					mb.dispose();
					if (button != 1) 
					{
						return false;
					}

					nameServerError = true;
				}
			} 
			// With no response file nothing is written, yet the page still returns true.
			ResponseFile rf = rspGen.getResponseFile();
			if(rf != null) 
			{
				if(!domainError) 
				{
					rf.putString("NWI:DNS","Domain",domain.getText());
				} else {
					rf.putString("NWI:DNS","Domain","");
				}
				if(!nameServerError) 
				{
					rf.putString("NWI:DNS","Nameservers",strbuf.toString());
				} else 
				{
					rf.putString("NWI:DNS","Nameservers","");

				}
				boolean value;
				value = verify.isSelected();
				if(value == true)
				{
					rf.putString("NWI:Host Name","Verify","true");
				} else {
					rf.putString("NWI:Host Name","Verify","false");
				}
				// For example host "srv1" and domain "example.com" give "srv1.example.com"; a
				// blank host or domain stores an empty name.
				if(!hostError && !domainError) {
					rf.putString("NWI:Host Name","Host Name 1",host.getText()+"."+domain.getText());
				} else {
					rf.putString("NWI:Host Name","Host Name 1","");
				}
			}
		}
		return true;
	}	

	/**
	 * Reloads from the response file every time, whatever b is.
	 */
	public void onTop(boolean b) 
	{
		readResponseFile();
	}

	public boolean onCancel() 
	{
		initialized = false;
		return true;
	}
	/**
	 * Splits on CR, LF, tab, comma and space, so "a, b" as written by onNext yields a and b. At
	 * most three fields are filled; extra tokens are ignored, and fields with no token keep their
	 * old text.
	 */
	public void Initnameservers(String in) {
	int i = 0;

		if(in == null) return;


		StringTokenizer strtok =
			new StringTokenizer(in,"\r\n\t, ");

		while(strtok.hasMoreElements() && i <= 2) {
			String tok = strtok.nextToken();
			nameservers[i].setText(tok);
			i++;
		}
	} 
	public void focusGained(FocusEvent event) 
	{
	
	}

	public void focusLost(FocusEvent event) 
	{
	}

	/**
	 * dotKey is tried with both the key code and the key char, widened to int. On a period in the
	 * host field, focus moves to the domain field and the key is swallowed.
	 */
	public void keyPressed(KeyEvent e)
	{
		Object source = e.getSource();
		int keyCode = e.getKeyCode();
		char keyChar = e.getKeyChar();
		if ((source == host) && (dotKey(keyCode) || dotKey(e.getKeyChar())))
		{
			domain.requestFocus();
			deleteChar(e);
		}

	}
	
	/**
	 * Swallows one KEY_TYPED event whose char matches the pending one, then clears it so later
	 * keys pass.
	 */
	public void keyTyped(KeyEvent e)
	{
		char keyChar = e.getKeyChar();
		
		if (keyChar == consumableKeyChar)
			e.consume();
			
		consumableKeyChar = ((char) 0);
	}
	
	/**
	 * True when the value, read as a char, is '.' or equals VK_PERIOD.
	 */
	public boolean dotKey(int key)
	{
		char keychar = (char) key;
		
		if ((keychar != '.') && (key != KeyEvent.VK_PERIOD))
			return false;
		else
			return true;
	}


	/**
	 * Records the stroke so keyTyped and keyReleased for the same key are consumed too, keeping
	 * the period out of the host text.
	 */
	private void deleteChar(KeyEvent e)
	{
		consumableKeyCode = e.getKeyCode();
		consumableKeyChar = e.getKeyChar();
		e.consume();
	}
	
	 /**
	  * Swallows the release of the pending key, then clears the code.
	  */
	 public void keyReleased(KeyEvent e) 
	 {
		int keyCode = e.getKeyCode();
		
		if (keyCode == consumableKeyCode)
			e.consume();

		consumableKeyCode = 0;
	 }
	private void readResponseFile() 
	{
		ResponseFile rf = rspGen.getResponseFile();
		String tmp;
		if(rf != null) 
		{
				// Sets Prompt to false in both sections each time the page loads, even before the
				// user presses Next.
				rf.putString("NWI:DNS","Prompt","false");
				rf.putString("NWI:Host Name","Prompt","false");
				tmp = rf.getString("NWI:DNS","Domain");
				if(tmp != null) 
				{
					domain.setText(tmp);
				}
				tmp = rf.getString("NWI:DNS","Nameservers");
				if(tmp != null) 
				{
					Initnameservers(tmp);
				}
				tmp = rf.getString("NWI:Host Name","Verify");
				// Any value other than "true", ignoring case, or a missing value, clears the
				// checkbox.
				if(tmp != null && tmp.equalsIgnoreCase("true") ) 
				{
					verify.setSelected(true);
				} else {
					verify.setSelected(false);
				}
				tmp = rf.getString("NWI:Host Name","Host Name 1");
				if(tmp != null) 
				{
					// Only the part before the first '.' becomes the host: "srv1.example.com"
					// gives "srv1". No dot, or a leading dot, leaves the host field unchanged; the
					// domain comes from the Domain key instead.
					int index = tmp.indexOf(".");
					if(index > 0) {
						String name = tmp.substring(0,index);
						host.setText(name);
					}
				}

		}
	}
}
