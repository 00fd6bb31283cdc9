/*
 * Shows a modal dialog that asks for the name and type of a new directory container, then keeps
 * the result for the caller. The constructor builds a label over a text field, a titled group of
 * four radio buttons and an OK/Cancel row. showDialog enables the types allowed under the given
 * parent type, preselects one, and blocks until the dialog is hidden. Typing keeps containerName
 * current through the document listener, and OK (clicked or pressed with Enter) checks that a type
 * is selected and a name is entered, and for Country that the name is a listed code. The caller
 * reads getContainerName, getTypeString and getActionCode once showDialog returns.
 */
package com.novell.application.install.util;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

class NDSDialog extends JDialog implements ActionListener,
                                           DocumentListener,
                                           KeyListener,
                                           DialogPrompter
{
	String containerName;
	String typestr ;
	JRadioButton country;
	JRadioButton organization;
	JRadioButton locality;
	JRadioButton orgunit; 
	boolean endofstr = false;
	FeButton ok;
	FeButton cancel;
	JRadioButton[] radios = new JRadioButton[4];
	ButtonGroup bt;
	JFrame parent = null;
	/**
	 * Bound for the search loop in isCountryCodeFound, which walks indexes 0 up to this value
	 * minus one of countryCodes.
	 */
	private final int NUMBER_OF_COUNTRY_CODES = 148;

	/**
	 * Two-letter codes that a Country name must match exactly, after the input is uppercased.
	 */
	private String[] countryCodes = {"AD","AE","AF","AG","AL","AN","AO",
	"AR","AT","AU","BB","BD","BE","BG","BH","BI","BJ","BM","BN","BO",
	"BR","BS","BU","BW","CA","CF","CG","CH","CI","CL","CM","CN","CO",
	"CR","CS","CY","DD","DE","DK","DO","DZ","EC","EG","ES","ET","FI",
	"FR","GA","GB","GH","GM","GN","GR","GT","GY","HK","HN","HT","HU",
	"HV","ID","ID","IL","IN","IQ","IR","IS","IT","JM","JO","JP","KE",
	"KR","KY","KW","LB","LC","LI","LK","LR","LS","LU","LY","MA","MC",
	"MG","ML","MO","MR","MT","MU","MW","MX","MY","MZ","NA","NC","NE",
	"NG","NI","NL","NO","NZ","OM","PA","PE","PG","PH","PK","PL","PR",
	"PT","PY","QA","RO","SA","SC","SG","SD","SE","SL","SN","SO","SR",
	"SU","SY","SV","SZ","TD","TG","TH","TN","TR","TT","TW","TZ","UG",
	"US","UY","VE","VU","YE","YU","ZA","ZM","ZR","ZW","CZ"}; 

	JTextField field = null;
	/**
	 * Reset to OK by every showDialog call; only the Cancel paths change it, so a dialog closed
	 * through OK reports OK.
	 */
	private int actionbutton = BrowserMenu.OK_BUTTON;

        PropertiesMsgFile mf;

	public NDSDialog(JFrame parent)
	{
			// The third argument makes the dialog modal, so setVisible(true) in showDialog does
			// not return until the dialog is hidden.
			super(parent, (String)null, true);
			this.parent = parent;
			mf = ToolKit.getDefaultToolKit().getMsgFile();
			setTitle(mf.getMessage("NDSDialog.message4"));

			Font font = ToolKit.getDefaultToolKit().getFont();

			Rectangle bounds = parent.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                        // The origin comes from the parent frame's width and height rather than
                        // from this dialog's 400x200 size.
                        setLocation((screenSize.width  - bounds.width) / 2,
                                    (screenSize.height - bounds.height) / 2);
			setSize(400,200);
			Container cp = new JPanel();
			cp.setLayout(new BorderLayout());
			getContentPane().add(cp, BorderLayout.NORTH);

			field = new JTextField();
			cp.add(field,BorderLayout.SOUTH);
			// Each insert or removal in the field rewrites containerName with the full text, so
			// the field and the field value stay in step.
			field.getDocument().addDocumentListener(this);
			field.addKeyListener(this);

			JLabel label = new JLabel(mf.getMessage("NDSDialog.message5"));
			label.setFont(font);
			label.setLabelFor(field);
			cp.add(label, BorderLayout.NORTH);	


			JPanel cp1 = new JPanel();
			// One column of four rows, filled in the order country, organization, locality,
			// organizational unit; radios uses the same order.
			cp1.setLayout(new GridLayout(4,1));
			bt = new ButtonGroup();
			country = new JRadioButton(mf.getMessage("Browser.Country"),false);
			country.setFont(font);
			country.addKeyListener(this);
			radios[0] = country;

			organization = new JRadioButton(mf.getMessage("Browser.Organization"),false);
			organization.setFont(font);
			organization.addKeyListener(this);
			radios[1] = organization;

			locality = new JRadioButton(mf.getMessage("Browser.Locality"),false);
			locality.setFont(font);
			locality.addKeyListener(this);
			radios[2] = locality;

			orgunit = new JRadioButton(mf.getMessage("Browser.OrganizationalUnit"),false); 
			orgunit.setFont(font);
			orgunit.addKeyListener(this);
			radios[3] = orgunit;

			cp1.add(country);
			cp1.add(organization);
			cp1.add(locality);
			cp1.add(orgunit);

			// Grouping makes the four buttons mutually exclusive, so a later setSelected on one
			// clears the others.
			bt.add(country);
			bt.add(organization);
			bt.add(locality);
			bt.add(orgunit);
			cp1.setBorder(new TitledBorder( new LineBorder(Color.black),
                                                 "Container type",
                                                 TitledBorder.DEFAULT_JUSTIFICATION, 
					                                       TitledBorder.DEFAULT_POSITION, font));

			getContentPane().add(cp1, BorderLayout.CENTER);

			cp = new JPanel();
			cp.setLayout(new FlowLayout());
			ok = new FeButton(mf.getMessage("FeButton.Ok"));
			ok.addActionListener(this);
			ok.addKeyListener(this);
			cancel = new FeButton(mf.getMessage("FeButton.Cancel"));
			cancel.addActionListener(this);
			cancel.addKeyListener(this);
			cp.add(new Space());
			cp.add(ok);
			cp.add(new Space());
			cp.add(new Space());
			cp.add(new Space());
			cp.add(cancel);
			cp.add(new Space());
			getContentPane().add(cp, BorderLayout.SOUTH);
	}

	public void showDialog(String trr)
	{
			// If the field held text, clearing it fires removeUpdate and containerName becomes
			// empty; if it was already empty no event fires and containerName keeps its last
			// value.
			field.setText(null);
			actionbutton = BrowserMenu.OK_BUTTON;

				// Matches the parent type case-insensitively and enables only the child types it
				// allows. For example "Tree" enables country and organization, disables locality
				// and unit, and preselects organization. An unmatched string leaves the enabled
				// and selected state from the previous call.
				if (trr.equalsIgnoreCase("Organization"))
				{
				    country.setEnabled(false);
				    organization.setEnabled(false);
				    if(!orgunit.isEnabled()) { orgunit.setEnabled(true);}
				    if(!locality.isEnabled()) { locality.setEnabled(true);}
 				    orgunit.setSelected(true);
				}
				else if (trr.equalsIgnoreCase("Organizational Unit"))
				{
				    country.setEnabled(false);
				    organization.setEnabled(false);
				    if(!orgunit.isEnabled()) { orgunit.setEnabled(true);}
				    if(!locality.isEnabled()) { locality.setEnabled(true);}
 				    orgunit.setSelected(true);
				}
				else if(trr.equalsIgnoreCase("Country"))
				{
				   country.setEnabled(false);
				   orgunit.setEnabled(false);
			           if(!organization.isEnabled()) { organization.setEnabled(true);}
				   if(!locality.isEnabled()) { locality.setEnabled(true);}
				   organization.setSelected(true);
				}
				else if(trr.equalsIgnoreCase("Locality"))
				{
				   country.setEnabled(false);
			           if(!organization.isEnabled()) { organization.setEnabled(true);}
				   if(!locality.isEnabled()) { locality.setEnabled(true);}
				   if(!orgunit.isEnabled()) { orgunit.setEnabled(true);}
				   organization.setSelected(true);
				}
				else if(trr.equalsIgnoreCase("Tree"))
				{
			           locality.setEnabled(false);
				   orgunit.setEnabled(false);
			   	   if(!organization.isEnabled()) { organization.setEnabled(true);}
				   if(!country.isEnabled()) { country.setEnabled(true); }
				   organization.setSelected(true);
				}

			// Blocks here while the modal dialog is shown; the lines after it run only once OK or
			// Cancel has hidden it.
			setVisible(true);
		requestFocus();
	}

	public Insets getInsets()
	{
			// Gives 20 pixels of padding on all four sides between the dialog edge and its
			// content.
			return new Insets(20,20,20,20);
	}                             
	
        // Document Listener interface
	public void insertUpdate(DocumentEvent e)
	{
		  Document d = e.getDocument();
		  int length = d.getLength();
		  try
		  {
			containerName = d.getText(0,length);
		  }
		  catch(Exception e1)
		  {
			e1.printStackTrace();
		  }
	}

	public void removeUpdate(DocumentEvent e)
	{
		   // A removal needs the same work as an insert, a full re-read of the document text.
		   insertUpdate(e);
	}

	public void changedUpdate(DocumentEvent e)
	{
	}

        // ActionListener interface
	public void actionPerformed(ActionEvent e)
	{
			Object source = e.getSource();
        
                 	// Cancel clears both results before closing, so the caller sees null for name
                 	// and type along with the cancel code.
                 	if (source == cancel)
			{
				containerName = null;
				typestr = null;
				setVisible(false);        
				super.dispose();
				actionbutton = BrowserMenu.CANCEL_BUTTON;
			}
			else if(source == ok)
			{
				Object any = null;
				// check to see one of the button is selected or not..
  				if (radioButtonToggled() == false)
				{
		 			// Constructing the MessageBox is what shows the warning; the dialog stays open
		 			// for another try.
		 			MessageBox msg = new MessageBox(parent, (String)null, 
						mf.getMessage("NDSDialog.message1"));
				}
				else 
				{
				        // Rejects both a field that has never been typed in (null) and one that
				        // was emptied ("").
				        if (containerName == null || containerName.length() == 0)
				        {
						MessageBox msg = new MessageBox(parent, (String)null,
							mf.getMessage("NDSDialog.message2"));
				        }
				        else
				        {
						typestr = getSelectedRadioButton();

						if (typestr.equalsIgnoreCase("Country"))
						{
							// Uppercasing lets "us" match "US"; surrounding spaces are kept, so "
							// US" is rejected.
							String ccode = containerName.toUpperCase();
							if(isCountryCodeFound(ccode) == false)
							{
								MessageBox msg = new MessageBox(parent, (String)null,
									mf.getMessage("NDSDialog.message3", new Object[] {ccode}));
							}
							else
							{
								setVisible(false);        
								super.dispose();
							}
						}
						else
						{
							setVisible(false);        
							super.dispose();
						}
				        }
				}
			}
	}

        // This method is used to make sure that the string entered
        // by user matches one of the known country codes
	private boolean  isCountryCodeFound(String ccode)
	{
				// Holds -1 until an exact, case-sensitive match sets it to 0 and ends the loop.
				int found = -1;
				for (int i = 0; i<NUMBER_OF_COUNTRY_CODES; i++)
				{
					if(ccode.compareTo(countryCodes[i]) == 0)
					{
						found = 0;
						break;
					}
				}
				if (found == 0)
				{
					return true;
				}
				else
				{
					return false;
				}
	}

	public void keyPressed(KeyEvent e)
	{
			Object any = null;
                        Object source = e.getSource();

			int modifiers = e.getModifiers();
			modifiers = modifiers & KeyEvent.SHIFT_MASK;

			int keycode = e.getKeyCode();

			any = null;
			// Enter in the text field only moves focus to OK, and only once containerName has been
			// set; Enter on a button acts like clicking it.
			if(keycode == e.VK_ENTER)
			{
			   if(source instanceof JTextField)
			   {
				if(containerName != null)
				{
			   		ok.requestFocus();	
				}
			   }
			   else
			   {
				if(source instanceof JButton)
				{
                                	// Repeats the OK checks from actionPerformed, except that the
                                	// no-type warning text is fixed here rather than read from the
                                	// message file.
                                	if (source == ok)
					{
                // check to see one of the button is selected or not..
                				if (radioButtonToggled() == false)
                				{
	 	       					MessageBox msg = new MessageBox(parent, (String)null,
								"You have to associate a container name with a container type");
					        	}
	                		        else 
                		        	{
				        		if (containerName == null || containerName.length() == 0)
				        		{
								MessageBox msg = new MessageBox(parent, (String)null, 
	 		       					mf.getMessage("NDSDialog.message2"));
			        		}
			        		else
		        	        	{
								typestr = getSelectedRadioButton();
		
								if (typestr.equalsIgnoreCase("Country"))
								{
									String ccode = containerName.toUpperCase();
									if(isCountryCodeFound(ccode) == false)
									{
										MessageBox msg = new MessageBox(parent, (String)null,
										mf.getMessage("NDSDialog.message3", new Object[] {ccode}));
									}
									else
									{
										setVisible(false);        
										super.dispose();
									}
								}
								else
								{
									setVisible(false);        
									super.dispose();
								}
		        	        	}
        					}
					}
                       			else if(source == cancel)
       	                		{
						// Unlike the Cancel click, this path leaves containerName and typestr as
						// they were and only sets the cancel code.
						actionbutton = BrowserMenu.CANCEL_BUTTON;
						setVisible(false);             
						super.dispose();
					}
				}
			   }
			}
	}

	public void keyTyped(KeyEvent e)
	{
	}
	
	public void keyReleased(KeyEvent e)
	{
	}

	// method to check whether any of the radio buttons are selected
	private boolean radioButtonToggled()
	{
		// Counts only a selection on an enabled button, so a button that is both disabled and
		// selected does not satisfy OK.
		for (int i =0; i<radios.length; i++)
		{
			if(radios[i].isEnabled())
			{
				if(radios[i].isSelected())
				{
					return true;
				}
			}
		}
		return false;
	}

	// method to get the selected radio button label
	private String getSelectedRadioButton()
	{
			// Checks in grid order and returns a lowercase type name for the first enabled,
			// selected button, or null if none; OK calls it only after radioButtonToggled has
			// returned true.
			if(country.isEnabled())
			{
				if(country.isSelected())
				{
					return "country";
				}
			}
			if(organization.isEnabled())
			{
				if(organization.isSelected())
				{
					return "organization";
				}
			}
			if(locality.isEnabled())
			{
				if(locality.isSelected())
				{
					return "locality";
				}
			}
			if(orgunit.isEnabled())
			{
				if(orgunit.isSelected())
				{
					return "organizational unit";
				}
			}
		return null;
	}

	public String getContainerName()
	{
		// The text typed so far; null after a Cancel click or before any typing, and unchecked
		// unless OK succeeded.
		return containerName;		
	}

	public String getTypeString()
	{
		// Set only when OK passes the type and name checks; null after a Cancel click.
		return typestr;
	}

	public int getActionCode()
	{
		return actionbutton;
	}
}
