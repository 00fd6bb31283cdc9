/*
 * Wizard page of the response file generator that edits four values of one response file section.
 * Labels and text fields are built in matching order from KEYS, so fields[i] always holds the
 * value for KEYS[i]. onTop loads any stored values from the generator's response file. onNext
 * checks the required fields, then writes all four back trimmed. Apart from its text fields, the
 * page keeps no copy of the values.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Response file generator page for the directory settings of the server: tree name, server
 * context, admin login name and admin context (section "NWI:NDS", read by the server install).
 * Tree name and admin login name are required.
 */
public class NDSInformationPage extends PropertyPanel
{
  private static final String SECTION = "NWI:NDS";
  private static final String[] KEYS = { "Tree Name", "Server Context", "Admin Login Name", "Admin Context" };

  /**
   * Parallel to KEYS: index 0 tree name, 1 server context, 2 admin login name, 3 admin context.
   */
  private JTextField[] fields = new JTextField[KEYS.length];
  private PropertiesMsgFile mf;
  private ToolKit tk;
  private Generator rspGen;

  NDSInformationPage(Generator gen)
  {
    super("", "", "ndsInformation");

    rspGen = gen;
    mf = new PropertiesMsgFile("Generator");
    tk = ToolKit.getDefaultToolKit();
    setTitle(mf.getMessage("NDSInformationPage.title"));
    Font font = tk.getFont();
    setFont(font);

    JPanel grid = new JPanel(new GridLayout(KEYS.length, 2, 5, 5));
    for (int i = 0; i < KEYS.length; i++)
    {
      JLabel label = new JLabel(KEYS[i]);
      label.setFont(font);
      fields[i] = new JTextField(20);
      // The page itself is registered as the key listener of every field.
      fields[i].addKeyListener(this);
      grid.add(label);
      grid.add(fields[i]);
    }
    MultiLineLabel intro = new MultiLineLabel(mf.getMessage("NDSInformationPage.prompt"));
    intro.setFont(font);
    add(intro);
    add(grid);
  }

  public void onTop(boolean forward)
  {
    ResponseFile rf = rspGen.getResponseFile();
    if (rf != null)
    {
      for (int i = 0; i < KEYS.length; i++)
      {
        String value = rf.getString(SECTION, KEYS[i]);
        // A key missing from the section leaves the field's current text, so text typed earlier
        // survives a return to this page.
        if (value != null)
          fields[i].setText(value);
      }
    }
    fields[0].requestFocus();
  }

  public boolean onNext()
  {
    // Tree name (0) and admin login name (2) must be given.
    for (int i = 0; i < KEYS.length; i += 2)
    {
      // Stepping by 2 visits indices 0 and 2 only, so reordering KEYS would change which fields
      // are required.
      if (fields[i].getText().trim().length() == 0)
      {
        new MessageBox(tk.getCurrentFrame(), mf.getMessage("NDSInformationPage.title"),
            mf.getMessage("NDSInformationPage.missing") + " " + KEYS[i]);
        fields[i].requestFocus();
        return false;
      }
    }
    ResponseFile rf = rspGen.getResponseFile();
    // With no response file the values are not stored, yet onNext still returns true and the
    // wizard moves on.
    if (rf != null)
    {
      // Optional fields are written too, as empty strings when left blank.
      for (int i = 0; i < KEYS.length; i++)
        rf.putString(SECTION, KEYS[i], fields[i].getText().trim());
    }
    return true;
  }
}
