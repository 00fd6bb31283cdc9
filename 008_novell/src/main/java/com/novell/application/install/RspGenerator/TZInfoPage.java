/*
 * Lets the user pick a time zone and a daylight-saving flag for the generator's response file. The
 * constructor loads time zone names and keys from a timezone.txt data file into two parallel
 * vectors, and shows the names in a scrolling list above a daylight-saving checkbox. onTop selects
 * the entry whose key matches the stored "Time Zone" value. onNext writes the selected key and the
 * checkbox state back under the "NWI:Time Zone" section. Both directions depend on timeZones and
 * timeZoneKeys sharing indexes with the list.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TZInfoPage extends PropertyPanel implements ItemListener, ListSelectionListener
{
    private PropertiesMsgFile mf;
    private JLabel    lbTZInfo;
    private DescriptionPanel  timeZoneBox;
    private DescriptionPanel  DSTBox;

    private JList  chTZList = new JList();
    private Image  timeImage;

    /**
     * Starts checked; readResponseFile clears it only for a stored value of "false".
     */
    public JCheckBox cbHasDST = new JCheckBox("",null,true);
    private JScrollPane scrollpane;
    private Font font;
    private ToolKit tk;
    Generator rspGen;
    /**
     * Filled by getTimeZoneList. Entry i of timeZones is the displayed text for key i of
     * timeZoneKeys, and list index i selects both.
     */
    Vector timeZones = null;
    Vector timeZoneKeys = null;
    /**
     * Parsed time zone file; null when it could not be constructed.
     */
    ResponseFile inrf = null;

    private ZipImage       zipimg = null;

    private static final String TIME_GIF_FILE = "images/tz-24.gif";

    public TZInfoPage(Generator gen)
    {
        super("","","tzInfo");
        rspGen = gen;

        init();
        AddComponents();
    }

    // sets up GUI objects specific to this page
    private void init()
    {
        String path = Driver.getInstance().findDataFile( "timezone.txt");
        if (path == null)
        	return;
        
	// Load failures are swallowed. If only initialize fails, inrf stays set, and getTimeZoneList
	// uses whatever it can read.
	try {
       	    inrf = new ResponseFile(path);
       	    inrf.initialize (false, false);
        }
        catch (Exception e) 
        {
       	    // unreadable time zone file; the list stays empty
        }

        mf = new PropertiesMsgFile ("Generator");
        tk = new ToolKit();
        font = tk.getFont();
        setTitle(mf.getMessage("TZInfoUI.Tab"));
        zipimg = new ZipImage();
        timeImage = zipimg.getImage(this, TIME_GIF_FILE);

        timeZoneBox = new DescriptionPanel (mf.getMessage("TZInfoUI.timeZoneBoxLabel"));
        DSTBox      = new DescriptionPanel (mf.getMessage("TZInfoUI.DSTBoxLabel"));

        // List box w/scrolling
        scrollpane = new JScrollPane(chTZList);

        chTZList.addListSelectionListener(this);
        chTZList.setFont(font);
        cbHasDST.addItemListener(this);
        cbHasDST.setOpaque(false);
        cbHasDST.setText(mf.getMessage( "TZInfoUI.HasDST"));
        cbHasDST.setFont(font);

        // get the list of time zones
        getTimeZoneList();
        chTZList.setBackground(SystemColor.window);
        lbTZInfo = new JLabel( mf.getMessage( "TZInfoUI.infoMessage"));
        lbTZInfo.setFont(font);
        // These constraints place the label in the top 40 units and the time zone box from 50 to
        // 212 (162 tall). The DST box sits 10 below that box and is 70 tall. Both boxes span the
        // form's width.
        setLayout(new XmFormLayout("Label.top=form.top,Label.left=form.left,Label.bottom=form.top+40,TimeZoneBox.top=form.top+50,TimeZoneBox.bottom=form.top+212,TimeZoneBox.left=form.left,TimeZoneBox.right=form.right,DSTBox.top=TimeZoneBox.bottom+10,DSTBox.bottom=DSTBox.top+70,DSTBox.left=TimeZoneBox.left,DSTBox.right=TimeZoneBox.right"));
        timeZoneBox.setLayout(new XmFormLayout("TZChoice.top=form.top+12,TZChoice.left=form.left+5,TZChoice.right=form.right-5,TZChoice.bottom=form.bottom-12"));
        DSTBox.setLayout(new XmFormLayout("HasDST.top=form.top+7,HasDST.left=form.left+5"));
    }

    private void AddComponents()
    {
        add("Label",  lbTZInfo);
        add("TimeZoneBox", timeZoneBox);
        timeZoneBox.add("TZChoice",scrollpane);
        add("DSTBox", DSTBox);
        DSTBox.add("HasDST", cbHasDST);
    }

    /**
    *     Reads in the list of time zones from the time zone file
    */
    public void getTimeZoneList()
    {
        int    size = 0;
        String tmp, tmp2;
        
        if(inrf == null)
        	return;

        // The count comes from numberTimeZones in the TimeZone section; a missing or non-numeric
        // count leaves the list empty.
        tmp = inrf.getString("TimeZone", "numberTimeZones");
        if(tmp == null)
        	return;

        try
        {
        	size = new Integer(tmp).intValue();
        }
        catch (Exception e)
        {
        	return ;
        }

        timeZones    = new Vector(size);
        timeZoneKeys = new Vector(size);
        // Entries are numbered from 1. An index missing either its name or its key is skipped as a
        // whole, so both vectors stay the same length and aligned even when the numbering has
        // gaps.
        for (int i = 1; i <= size; i++)
        {
        	tmp = inrf.getString("TimeZone", (new StringBuffer()).append("timeZone").append(i).toString());
        	if (tmp == null)
        		continue;

        	tmp2 = inrf.getString("TimeZone", (new StringBuffer()).append("timeZoneKey").append(i).toString());
        	if (tmp2 == null)
        		continue;

                // Example: timeZone2 = "Central" with timeZoneKey2 = "CST" is shown as "Central
                // (CST)", while only "CST" is kept as the key.
                timeZones.addElement((new StringBuffer()).append(tmp).append("   (").append(tmp2).append(")").toString());
                timeZoneKeys.addElement(tmp2);
        }
        chTZList.setListData(timeZones);
    }

    public void valueChanged(ListSelectionEvent event)
    { }

    public void itemStateChanged(ItemEvent event)
    { }

    public boolean onNext()
    {
        writeResponseFile();
        return true;
    }

    public void onTop(boolean forward)
    {
        readResponseFile();
        chTZList.requestFocus();
    }
   /**
    *  Selects the time zone and daylight-saving setting stored in the
    *  generator's response file.
    */
    private void readResponseFile()
    {
        ResponseFile rf = rspGen.getResponseFile();
        if (rf != null) 
        {
            // Defaults to the first entry when the stored key is absent or matches no entry.
            int index = 0;
            String tmp = rf.getString("NWI:Time Zone", "Time Zone");
            if(tmp != null)
            {
                for(int i=0; i<timeZoneKeys.size(); i++)
                {
                    // Keys compare case-insensitively, so a stored "cst" selects the "CST" entry.
                    if(tmp.equalsIgnoreCase((String)timeZoneKeys.elementAt(i)))
                    {
                        index = i;
                        break;
                    }
                }
            }
              
            chTZList.setSelectedIndex(index); 
            chTZList.ensureIndexIsVisible(index);	
            tmp = rf.getString("NWI:Time Zone", "Use Daylight Saving Time"); 
            // Any stored value other than "false" in any letter case, including no value, checks
            // the box. The "FALSE" written by writeResponseFile therefore reads back as unchecked.
            if (tmp != null && tmp.equalsIgnoreCase("false"))
                cbHasDST.setSelected(false);
            else
                cbHasDST.setSelected(true);
        }
    }

    /**
     *   Write values back to response file
     */
    private void writeResponseFile()
    {
        ResponseFile rf = rspGen.getResponseFile();
        if (rf != null)
        {
            int index = chTZList.getSelectedIndex();
            // With no selection, the key and Prompt entries are left as they were, but the
            // daylight-saving flag below is still written.
            if (index >= 0)
            {
            rf.putString("NWI:Time Zone", "Time Zone", (String)timeZoneKeys.elementAt(index));
            rf.putString("NWI:Time Zone", "Prompt", "False");

            System.out.println("time = " +(String)(timeZones.elementAt(index)) + " index = "+index);
            chTZList.ensureIndexIsVisible(index);
            }
               
            if (cbHasDST.isSelected())		// Daylight-saving time
                rf.putString("NWI:Time Zone", "Use Daylight Saving Time", "TRUE");
            else	
                rf.putString("NWI:Time Zone", "Use Daylight Saving Time", "FALSE");
        }
    }


}
