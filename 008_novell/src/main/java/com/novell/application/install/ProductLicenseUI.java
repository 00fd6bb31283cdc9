/*
 * Builds a license-entry panel: a fixed heading at the top, a "Source Location:" label above a
 * 15-column text field in the middle, and the caller's description at the bottom. The constructor
 * nests panels under a BorderLayout to place these three areas. onNext then copies the field's
 * text into value, so value stays null until the user first moves forward from this panel.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProductLicenseUI extends PropertyPanel
{

  //GUI variables

  JList list1;
  JTextField edit1;
  MultiLineLabel descrip;

  MultiLineLabel title;
  JLabel blank1,blank2, valueLabel;
  JPanel topPanel;
  JPanel middlePanel;
  JPanel bottomPanel;
  JPanel topmiddlePanel;
  JPanel bottommiddlePanel;
  JPanel rightbottommiddlePanel;
  JPanel leftbottomtopPanel;
  JPanel rightbottomtopPanel;
  JPanel leftmiddlePanel;
  JPanel rightmiddlePanel;
  MultiLineLabel intro1,intro2, intro3;
  JPanel centerText;
  String tabName;
  String myName;
  String description;
  String value;
  boolean displayed=false;
  ProductLicense license;



  public ProductLicenseUI(ProductLicense license, String name, String description,
                         String descripID, String helpFile,
                         String panelIdentifier)
  {
    super(descripID, helpFile, panelIdentifier); //descripID is used as the panel title and tab name

    // tabName keeps the raw descripID, while the title stored by the superclass may carry the
    // SERVER_NAME prefix that PropertyPanel.setTitle adds.
    tabName = descripID;
    myName = name;
    this.description = description;
    this.license = license;

    // North holds the heading, Center holds the prompt and field, and South holds the description.
    setLayout(new BorderLayout());

    topPanel =new JPanel(); //for title
    middlePanel = new JPanel(); //for label and edit box
    bottomPanel = new JPanel(); //for description

    add(topPanel, "North");
    add(middlePanel, "Center");
    add(bottomPanel, "South");

    topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
    title = new MultiLineLabel("Enter the required license information.");
    title.setFont(font);
    title.setBounds(this.getInsets().left,this.getInsets().top, 330,26);
    topPanel.add(title);


    // Within the middle area, the label sits in the NORTH slot and the field's wrapper fills
    // CENTER, so the label always appears above the field.
    middlePanel.setLayout(new BorderLayout());

    topmiddlePanel = new JPanel();
    bottommiddlePanel = new JPanel();

    middlePanel.add(topmiddlePanel, BorderLayout.NORTH);
    middlePanel.add(bottommiddlePanel, BorderLayout.CENTER);

    topmiddlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));

    valueLabel = new JLabel("Source Location:");
    valueLabel.setFont(font);
    topmiddlePanel.add(valueLabel);
    // The field gets its own left-aligned FlowLayout panel, which lays it out at its preferred
    // width of 15 columns.
    rightbottommiddlePanel = new JPanel();
    bottommiddlePanel.add(rightbottommiddlePanel);
    rightbottommiddlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    edit1 = new JTextField(15);
    rightbottommiddlePanel.add(edit1);
    edit1.setBounds(this.getInsets().left,this.getInsets().top, 126,21);
    edit1.setFont(font);



    descrip = new MultiLineLabel(description);
    descrip.setFont(font);
    descrip.setBounds(this.getInsets().left,this.getInsets().top+176, 330, 45);


    bottomPanel.add(descrip);

  }


  /**
   * Reads the field on every forward move and never blocks it; moving back leaves value as it was
   * last read.
   */
  public boolean onNext()
  {
    value = edit1.getText();
    return true;
  }

  public void display()
  {
  }




}
