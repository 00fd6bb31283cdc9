/*
 * Builds one wizard page of a response-file generator where the user picks a time server type and
 * up to three time sources, stored under the "NWI:Time Synchronization" section of the generator's
 * ResponseFile. When the page comes to the top, readResponseFile loads the saved values into the
 * controls; onNext calls writeResponseFile to store them back. The radio buttons and the sources
 * checkbox report to itemStateChanged, which keeps tsIndex and the enabled state of the source
 * controls in step, so controls set in code while reading also update that state. The server type
 * is saved as the radio button's shown label, so reading and writing depend on the same message
 * file.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TimeServerInfoPage extends PropertyPanel implements ItemListener
	{
	private JCheckBox useTimeSources;
	private JCheckBox ntp1;
	private JCheckBox ntp2;
	private JCheckBox ntp3;
	private JTextField ts1;
	private JTextField ts2;
	private JTextField ts3;
	private JLabel timeLabel1;
	private JLabel timeLabel2;
	private JLabel timeLabel3;
	private MultiLineLabel desc;
	private DescriptionPanel timeBox;
	private DescriptionPanel descBox;
	private int osType = Util.getOStype();
	private PropertiesMsgFile mf;
	InstallLocale displayLocale;
	private ToolKit tk;
	private Font font;
	private boolean debug = false;
	/**
	 * Indexes into chTS and results of getTSType; they must match the order in which the
	 * constructor fills chTS.
	 */
	public static final int TS_SINGLEREFERENCE = 0;
	public static final int TS_REFERENCE = 1;
	public static final int TS_PRIMARY = 2;
	public static final int TS_SECONDARY = 3;
	/**
	 * Index of the chosen radio button, used by writeResponseFile; it stays 0 (single reference)
	 * until a radio button event changes it.
	 */
	private int tsIndex = 0;
	private ButtonGroup cbgTSType;
	/**
	 * Holds the four server type radio buttons, one slot per TS_ constant.
	 */
	private JRadioButton[] chTS = { null, null, null, null };
	private boolean initialized = false;
	Generator rspGen;

	public TimeServerInfoPage( Generator gen )
		{
	super("", "", "timeServer");

		rspGen = gen;
		mf = new PropertiesMsgFile("Generator");
		this.setTitle( mf.getMessage("TSInfoUI.Tab"));

		ToolKit tk = new ToolKit();
		font = tk.getFont();
		// Constraint names here must match the names passed to add below. The type box is 90 high
		// and the checkbox row 30. Each label row is 25 high with a 5 gap, labels are 100 wide,
		// and fields are 240 wide. Each NTP box starts 10 past its field and runs to the right
		// edge, and the description takes the rest down to the bottom.
		setLayout( new XmFormLayout("TimeBox.top=form.top," +
				"TimeBox.left=form.left," +
				"TimeBox.bottom=TimeBox.top+90," +
				"TimeBox.right=form.right," +
				"TimeSyncCheckBox.left=TimeBox.left," +
				"TimeSyncCheckBox.top=TimeBox.bottom," +
				"TimeSyncCheckBox.right=TimeBox.right," +
				"TimeSyncCheckBox.bottom=TimeSyncCheckBox.top+30," +
				"Timelabel1.top=TimeSyncCheckBox.bottom," +
				"Timelabel1.left=TimeBox.left," +
				"Timelabel1.bottom=Timelabel1.top+25," +
				"Timelabel1.right=Timelabel1.left+100," +
				"Timelabel2.top=Timelabel1.bottom+5," +
				"Timelabel2.left=TimeBox.left," +
				"Timelabel2.bottom=Timelabel2.top+25," +
				"Timelabel2.right=Timelabel1.right," +
				"Timelabel3.top=Timelabel2.bottom+5," +
				"Timelabel3.left=Timelabel1.left," +
				"Timelabel3.bottom=Timelabel3.top+25," +
				"Timelabel3.right=Timelabel1.right," +
				"TimeSource1.top=Timelabel1.top+2," +
				"TimeSource1.left=Timelabel1.right," +
				"TimeSource1.right=TimeSource1.left+240," +
				"TimeSource2.top=Timelabel2.top+2," +
				"TimeSource2.left=Timelabel2.right," +
				"TimeSource2.right=TimeSource2.left+240," +
				"TimeSource3.top=Timelabel3.top+2," +
				"TimeSource3.left=Timelabel3.right," +
				"TimeSource3.right=TimeSource3.left+240," +
				"NTP1.top=TimeSource1.top," +
				"NTP1.bottom=TimeSource1.bottom," +
				"NTP1.left=TimeSource1.right+10," +
				"NTP1.right=TimeBox.right," +
				"NTP2.top=TimeSource2.top," +
				"NTP2.bottom=TimeSource2.bottom," +
				"NTP2.left=TimeSource2.right+10," +
				"NTP2.right=TimeBox.right," +
				"NTP3.top=TimeSource3.top," +
				"NTP3.bottom=TimeSource3.bottom," +
				"NTP3.left=TimeSource3.right+10," +
				"NTP3.right=TimeBox.right," +
				"Description.left=TimeBox.left," +
				"Description.right=TimeBox.right," +
				"Description.top=Timelabel3.bottom+5," +
				"Description.bottom=form.bottom" ) );

		desc = new MultiLineLabel( mf.getMessage("TSInfoUI.desc"));
		descBox = new DescriptionPanel( mf.getMessage("TSInfoUI.description"));
		descBox.setLayout( new XmFormLayout("Text.top=form.top+5," +
										 "Text.bottom=form.bottom-5," +
										 "Text.left=form.left+10," +
										 "Text.right=form.right-10" ) );
		descBox.add("Text", desc );

		// The ButtonGroup makes the four radio buttons exclusive. None starts selected, so no type
		// shows as chosen until readResponseFile matches one or the user clicks.
		cbgTSType = new ButtonGroup();
		chTS[0] = new JRadioButton( mf.getMessage("TSInfoUI.Single"), false);
		chTS[0].setFont( font );
		chTS[0].setOpaque( false );
		chTS[1] = new JRadioButton( mf.getMessage("TSInfoUI.Reference"), false);
		chTS[1].setFont( font );
		chTS[1].setOpaque( false );
		chTS[2] = new JRadioButton( mf.getMessage("TSInfoUI.Primary"), false);
		chTS[2].setFont( font );
		chTS[2].setOpaque( false );
		chTS[3] = new JRadioButton( mf.getMessage("TSInfoUI.Secondary"), false);
		chTS[3].setFont( font );
		chTS[3].setOpaque( false );
		cbgTSType.add( chTS[0] );
		cbgTSType.add( chTS[1] );
		cbgTSType.add( chTS[2] );
		cbgTSType.add( chTS[3] );
		// Registering the page as listener lets itemStateChanged track the chosen type in tsIndex.
		chTS[0].addItemListener( this );
		chTS[1].addItemListener( this );
		chTS[2].addItemListener( this );
		chTS[3].addItemListener( this );

		timeBox = new DescriptionPanel( mf.getMessage("TSInfoUI.TimeServerBoxLabel"));
		timeBox.setLayout( new XmFormLayout("Single.left=form.left+5," +
											"Single.top=form.top," +
											"Single.right=Single.left+100," +
											"Single.bottom=Single.top+25," +
											"Reference.top=Single.bottom+5," +
											"Reference.left=Single.left," +
											"Reference.right=Single.right," +
											"Reference.bottom=form.bottom-10," +
											"Primary.left=Single.right," +
											"Primary.top=Single.top," +
											"Primary.right=form.right," +
											"Primary.bottom=Primary.top+25," +
											"Secondary.top=Primary.bottom+5," +
											"Secondary.left=Primary.left," +
											"Secondary.right=Primary.right," +
											"Secondary.bottom=form.bottom-10" ) );

		timeBox.add("Single", chTS[0] );
		timeBox.add("Reference", chTS[1] );
		timeBox.add("Primary", chTS[2] );
		timeBox.add("Secondary", chTS[3] );

		useTimeSources = new JCheckBox( mf.getMessage("TSInfoUI.useTimeSources"));
		useTimeSources.setFont( font );
		useTimeSources.setOpaque(false);
		useTimeSources.addItemListener( this );

		timeLabel1 = new JLabel( mf.getMessage("TSInfoUI.times1"));
		timeLabel1.setFont( font );
		timeLabel2 = new JLabel( mf.getMessage("TSInfoUI.times2"));
		timeLabel2.setFont( font );
		timeLabel3 = new JLabel( mf.getMessage("TSInfoUI.times3"));
		timeLabel3.setFont( font );
		ts1 = new JTextField(15);
		ts2 = new JTextField(15);
		ts3 = new JTextField(15);
		ntp1 = new JCheckBox( mf.getMessage("TSInfoUI.ntp"));
		ntp1.setFont( font );
		ntp1.setOpaque( false );
		ntp2 = new JCheckBox( mf.getMessage("TSInfoUI.ntp"));
		ntp2.setFont( font );
		ntp2.setOpaque( false );
		ntp3 = new JCheckBox( mf.getMessage("TSInfoUI.ntp"));
		ntp3.setFont( font );
		ntp3.setOpaque( false );
		// The source labels, fields and NTP boxes start disabled to match the unchecked
		// useTimeSources box; itemStateChanged enables them when it is checked.
		timeLabel1.setEnabled( false );
		timeLabel2.setEnabled( false );
		timeLabel3.setEnabled( false );
		ts1.setEnabled( false );
		ts2.setEnabled( false );
		ts3.setEnabled( false );
		ntp1.setEnabled( false );
		ntp2.setEnabled( false );
		ntp3.setEnabled( false );

		// Each name is the component's key in the XmFormLayout constraints set above.
		this.add("TimeBox", timeBox );
		this.add("TimeSyncCheckBox", useTimeSources );
		this.add("Timelabel1", timeLabel1 );
		this.add("Timelabel2", timeLabel2 );
		this.add("Timelabel3", timeLabel3 );
		this.add("TimeSource1", ts1 );
		this.add("TimeSource2", ts2 );
		this.add("TimeSource3", ts3 );
		this.add("NTP1", ntp1 );
		this.add("NTP2", ntp2 );
		this.add("NTP3", ntp3 );
		this.add("Description", descBox );
		} // end of constructor

    /**
     * Always lets the wizard advance; the only work is saving this page's values.
     */
    public boolean onNext() {
        writeResponseFile();
        return true;
    }
	/**
	 * Any index outside 0 to 3 falls back to "SINGLE", for example getTSType(7) returns "SINGLE".
	 */
	public String getTSType( int idx )
		{
		if( idx == TS_SINGLEREFERENCE ) return "SINGLE";
		if( idx == TS_REFERENCE ) return "REFERENCE";
		if( idx == TS_PRIMARY ) return "PRIMARY";
		if( idx == TS_SECONDARY ) return "SECONDARY";
		return "SINGLE";
		}

	/**
	 * Handles events from the sources checkbox and the four radio buttons only. For the checkbox,
	 * the nine source controls follow its state.
	 */
	public void itemStateChanged( ItemEvent e )
		{
		Object src = e.getSource();
		if( src == useTimeSources )
			{
			int stateChange = e.getStateChange();
			if( stateChange == e.SELECTED )
				{
				timeLabel1.setEnabled( true );
				timeLabel2.setEnabled( true );
				timeLabel3.setEnabled( true );
				ts1.setEnabled( true );
				ts2.setEnabled( true );
				ts3.setEnabled( true );
				ntp1.setEnabled( true );
				ntp2.setEnabled( true );
				ntp3.setEnabled( true );
				}
			else
			if( stateChange == e.DESELECTED )
				{
				timeLabel1.setEnabled( false );
				timeLabel2.setEnabled( false );
				timeLabel3.setEnabled( false );
				ts1.setEnabled( false );
				ts2.setEnabled( false );
				ts3.setEnabled( false );
				ntp1.setEnabled( false );
				ntp2.setEnabled( false );
				ntp3.setEnabled( false );
				}
			}
		else
		if( src == chTS[ TS_SINGLEREFERENCE ] )
			{
			tsIndex = TS_SINGLEREFERENCE;
			}
		else
		if( src == chTS[ TS_REFERENCE ] )
			{
			tsIndex = TS_REFERENCE;
			}
		else
		if( src == chTS[ TS_PRIMARY ] )
			{
			tsIndex = TS_PRIMARY;
			}
		else
		if( src == chTS[ TS_SECONDARY ] )
			{
			tsIndex = TS_SECONDARY;
			}
		}

	/**
	 * Clears the initialized flag and always allows the cancel.
	 */
	public boolean onCancel()
		{
		initialized = false;
		return true;
		}

	/**
	 * Rereads the response file whether top is true or false, so the controls are reset from the
	 * file each time this is called.
	 */
	public void onTop( boolean top )
		{
		readResponseFile();
		}

	/**
	 * Does nothing if the generator has no response file.
	 */
	private void readResponseFile()
		{
		ResponseFile rf = rspGen.getResponseFile();
		if( rf != null )
			{
			// Clearing useTimeSources fires itemStateChanged, which disables the source controls
			// if the box was checked. Any non-empty source below checks it again and enables them.
			ntp1.setSelected( false );
			useTimeSources.setSelected( false );
			String tmp1 = rf.getString("NWI:Time Synchronization", "Time Server Type");
			if( tmp1 != null )
				{
				// The stored type is compared, ignoring case, to each radio label. A match selects
				// that button, whose event sets tsIndex. With no match, no button is selected and
				// tsIndex keeps its last value.
				for( int i=0; i<4; i++ )
					{
					String text = chTS[i].getText();
					if( tmp1.equalsIgnoreCase( text ) )
						{
						chTS[i].setSelected( true );
						break;
						}
					}
				}

			tmp1 = rf.getString("NWI:Time Synchronization", "Time Source 1");
			if( (tmp1 != null) && (!tmp1.equals("")) )
				{
				useTimeSources.setSelected( true );
				ts1.setText(tmp1);
				if( tmp1.endsWith(":123") )
					{
					ntp1.setSelected( true );
					}
				}

			tmp1 = rf.getString("NWI:Time Synchronization", "Time Source 2");
			if( (tmp1 != null) && (!tmp1.equals("")) )
				{
				useTimeSources.setSelected( true );
				ts2.setText(tmp1);
				if( tmp1.endsWith(":123") )
					{
					ntp2.setSelected( true );
					}
				}

			tmp1 = rf.getString("NWI:Time Synchronization", "Time Source 3");
			if( (tmp1 != null) && (!tmp1.equals("")) )
				{
				useTimeSources.setSelected( true );
				ts3.setText(tmp1);
				if( tmp1.endsWith(":123") )
					{
					ntp3.setSelected( true );
					}
				}
			}
		}

	/**
	 * Writes the chosen type as the label text of chTS[tsIndex], then the three sources; does
	 * nothing if there is no response file.
	 */
	private void writeResponseFile()
		{
		ResponseFile rf = rspGen.getResponseFile();
		if( rf != null )
			{
			rf.putString("NWI:Time Synchronization", "Time Server Type", chTS[tsIndex].getText() );
			// All three source keys are blanked first, so a value from an earlier write cannot
			// remain.
			rf.putString("NWI:Time Synchronization", "Time Source 1", "" );
			rf.putString("NWI:Time Synchronization", "Time Source 2", "" );
			rf.putString("NWI:Time Synchronization", "Time Source 3", "" );
			if( useTimeSources.isSelected() )
				{
				String tmp = ts1.getText();
				// An empty field leaves that key blank. When the checkbox is cleared, every
				// source key is left blank.
				if( (tmp != null) && (!tmp.equals("")) )
					{
					StringBuffer strbuf = new StringBuffer(tmp);
					if( ntp1.isSelected() && (!tmp.endsWith(":123")) )
						{
						if( !tmp.endsWith(":123;") )
							{
							strbuf.append(":123");
							}
						}
					rf.putString("NWI:Time Synchronization", "Time Source 1", strbuf.toString() );
					}

				tmp = ts2.getText();
				if( (tmp != null) && (!tmp.equals("")) )
					{
					StringBuffer strbuf = new StringBuffer(tmp);
					if( ntp2.isSelected() && (!tmp.endsWith(":123")) )
						{
						if( !tmp.endsWith(":123;") )
							{
							strbuf.append(":123");
							}
						}
					rf.putString("NWI:Time Synchronization", "Time Source 2", strbuf.toString() );
					}

				// The third source follows the same rule as the first two, using ntp3.
				tmp = ts3.getText();
				if( (tmp != null) && (!tmp.equals("")) )
					{
					StringBuffer strbuf = new StringBuffer(tmp);
					if( ntp3.isSelected() && (!tmp.endsWith(":123")) )
						{
						if( !tmp.endsWith(":123;") )
							{
							strbuf.append(":123");
							}
						}
					rf.putString("NWI:Time Synchronization", "Time Source 3", strbuf.toString() );
					}
				}
			}
		}
	}
