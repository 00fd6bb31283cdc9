/*
 * Builds a response-file generator page with two side-by-side boxes. One holds TCP/IP address,
 * subnet mask and gateway fields; the other holds IPX settings, made of a frame-type radio group
 * and a server ID number field. onTop reloads the controls from the Generator's ResponseFile
 * through readResponseFile. onNext checks the three IP fields in order, shows a MessageBox for the
 * first bad one, and only when all pass stores the controls back through writeResponseFile. The
 * IPX frame type is stored as the selected radio button's label text, and the reader matches it
 * back against those same labels.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class ProtocolsPage 
	extends PropertyPanel
	implements ItemListener
{
	/**
	 * mf supplies the page's titles and labels from the Generator message file, and errorsMf
	 * supplies the validation messages from the protocol message file.
	 */
	PropertiesMsgFile mf, errorsMf;
	int i, j, count = 0;

	private boolean initialized = false;
	Font font;
	private ToolKit tk;

	public JCheckBox bindipcb;
	public JCheckBox bindipxcb;

	public IPTextField ipaddrtf;
	public IPTextField masktf;
	public IPTextField gatewaytf;
	JLabel ipaddr;
	JLabel mask;
	JLabel gateway;
	JRadioButton b802;
	JRadioButton b803;
	JRadioButton bsnap;
	JRadioButton bII;
	ButtonGroup frameBg;
	JTextField ipxNumtf;
	JLabel frameLabel;
	JLabel ipxNum;
	DescriptionPanel IPBox;
	DescriptionPanel IPXBox;

	/**
	 * Owner of the shared ResponseFile. readResponseFile and writeResponseFile fetch it on every
	 * call and do nothing when it is null.
	 */
	Generator rspGen;

	ProtocolsPage(Generator gen)
    {
		super("","protocolproperties.html", "protocols");
		
		rspGen = gen;
		mf = new PropertiesMsgFile("Generator");
		errorsMf = new PropertiesMsgFile("protocol");
		tk = new ToolKit();
		font = tk.getFont();
		setTitle(mf.getMessage("ProtocolsPage.title"));

		// The IP box is created checked and then disabled, so the user cannot clear it. While it
		// is disabled, the guard in itemStateChanged ignores its events, so the IP fields stay
		// enabled.
		bindipcb = new JCheckBox(mf.getMessage("ProtocolsPage.IPTitle"),
                                  true);
		bindipcb.addItemListener(this);
		bindipcb.setFont(font);
		bindipcb.setSelected(true);
		bindipcb.setEnabled(false);

	   	ipaddr = new JLabel(mf.getMessage("ProtocolsPage.ipAddress"));
		ipaddr.setFont(font);
		ipaddrtf = new IPTextField();
	   	mask = new JLabel(mf.getMessage("ProtocolsPage.mask"));
		mask.setFont(font);
		masktf = new IPTextField();
	   	gateway = new JLabel(mf.getMessage("ProtocolsPage.gateway"));
		gateway.setFont(font);
		gatewaytf = new IPTextField();
		
		// Each name in these constraints must match a key passed to IPBox.add below. Each text
		// field is held to a height of 20 by setting its bottom to top+20, and each label sits 10
		// below the field above it.
		String ipConstraints = "bindip.top=form.top," +
								"bindip.left=form.left," +
								"bindip.right=form.right," +
								"addressLabel.top=bindip.bottom+10," +
								"addressLabel.right=bindip.right," +
								"addressLabel.left=bindip.left," +
								"address.top=addressLabel.bottom," +
								"address.left=bindip.left," +
								"address.right=bindip.right," +
								"address.bottom=address.top+20," +
								"maskLabel.top=address.bottom+10,"+
								"maskLabel.right=bindip.right," +
								"maskLabel.left=bindip.left," +
								"mask.top=maskLabel.bottom," +
								"mask.left=bindip.left," +
								"mask.right=bindip.right," +
								"mask.bottom=mask.top+20," +
								"gateLabel.top=mask.bottom+10," +
								"gateLabel.right=bindip.right," +
								"gateLabel.left=bindip.left," +
								"gate.top=gateLabel.bottom," +
								"gate.left=bindip.left," +
								"gate.right=bindip.right," +
								"gate.bottom=gate.top+20";

		IPBox = new DescriptionPanel(mf.getMessage("ProtocolsPage.IPTitle"));
		IPBox.setLayout(new XmFormLayout(ipConstraints));
		IPBox.add("bindip", bindipcb);
		IPBox.add("addressLabel", ipaddr);
		IPBox.add("address", ipaddrtf);
		IPBox.add("maskLabel", mask);
		IPBox.add("mask", masktf);
		IPBox.add("gateLabel", gateway);
		IPBox.add("gate", gatewaytf);

		bindipxcb = new JCheckBox(mf.getMessage("ProtocolsPage.IPXTitle"));
		bindipxcb.setFont(font);
	   	frameLabel = new JLabel(mf.getMessage("ProtocolsPage.frameheading"));
		frameLabel.setFont(font);

		// The four buttons share one ButtonGroup, so at most one frame type is selected at a time;
		// 802.2 starts selected, so a choice exists from the start.
		frameBg = new ButtonGroup();
		b802 = new JRadioButton(mf.getMessage("ProtocolsPage.8022"), true);
		frameBg.add(b802);
		b802.addItemListener(this);
		b802.setFont(font);
		b803 = new JRadioButton(mf.getMessage("ProtocolsPage.8023"));
		frameBg.add(b803);
		b803.addItemListener(this);
		b803.setFont(font);
		bsnap = new JRadioButton(mf.getMessage("ProtocolsPage.snap"));
		frameBg.add(bsnap);
		bsnap.addItemListener(this);
		bsnap.setFont(font);
		bII = new JRadioButton(mf.getMessage("ProtocolsPage.II"));
		frameBg.add(bII);
		bII.addItemListener(this);
		bII.setFont(font);
		JPanel pane = new JPanel();
		pane.setBorder(new LineBorder(Color.black));
		pane.setLayout(new GridLayout(4,1));
		pane.add(b802);
		pane.add(b803);
		pane.add(bsnap);
		pane.add(bII);

	   	ipxNum = new JLabel(mf.getMessage("ProtocolsPage.IPXNumber"));
		ipxNum.setFont(font);
		ipxNumtf = new JTextField();
		ipxNumtf.setFont(font);

		// ipxnum is given a fixed width of 100, while frames has only its top and left
		// constrained.
		String ipxConstraints = "bindipx.top=form.top," +
								"bindipx.left=form.left," +
								"bindipx.right=form.right," +
								"frameLabel.top=bindipx.bottom+10," +
								"frameLabel.right=bindipx.right," +
								"frameLabel.left=bindipx.left," +
								"frames.top=frameLabel.bottom," +
								"frames.left=bindipx.left," +
								"ipxLabel.top=frames.bottom+10," +
								"ipxLabel.right=bindipx.right," +
								"ipxLabel.left=bindipx.left," +
								"ipxnum.top=ipxLabel.bottom," +
								"ipxnum.left=bindipx.left," +
								"ipxnum.right=ipxnum.left+100";

		JPanel ipxPane = new JPanel();
		ipxPane.setLayout(new XmFormLayout(ipxConstraints));
		ipxPane.add("bindipx", bindipxcb);
		ipxPane.add("frameLabel", frameLabel);
		ipxPane.add("frames", pane);
		ipxPane.add("ipxLabel", ipxNum);
		ipxPane.add("ipxnum", ipxNumtf);

		IPXBox = new DescriptionPanel(mf.getMessage("ProtocolsPage.IPXTitle"), ipxPane);

		// The IP box takes all the width except the rightmost 200, and the IPX box starts 5 past
		// its right edge, so the IPX column gets the remaining 195.
		String constraints = "ip.top=form.top," +
		                "ip.left=form.left," +
		                "ip.right=form.right-200," +
		                "ip.bottom=form.bottom," +
		                "ipx.top=form.top," +
		                "ipx.left=ip.right+5," + 
		                "ipx.right=form.right," +
						"ipx.bottom=form.bottom";
	
		this.setLayout(new XmFormLayout(constraints));
		this.add("ip", IPBox);
		this.add("ipx", IPXBox);
	}

	/**
	 * Each text field has its enabled and editable states switched together, so a disabled field
	 * also refuses typing.
	 */
	public void setIPFieldsEnabled(boolean state)
	{
		ipaddr.setEnabled(state);
		ipaddrtf.setEnabled(state);
		ipaddrtf.setEditable(state);
		mask.setEnabled(state);
		masktf.setEnabled(state);
		masktf.setEditable(state);
		gateway.setEnabled(state);
		gatewaytf.setEnabled(state);
		gatewaytf.setEditable(state);
	}
	/**
	 * Disabling the radio buttons leaves the ButtonGroup selection as it was, so writeResponseFile
	 * still reads the last chosen frame type.
	 */
	public void setIPXFieldsEnabled(boolean state)
	{
		frameLabel.setEnabled(state);
		ipxNum.setEnabled(state);
		ipxNumtf.setEnabled(state);
		ipxNumtf.setEditable(state);
		b802.setEnabled(state);
		b803.setEnabled(state);
		bsnap.setEnabled(state);
		bII.setEnabled(state);
	}

    public void itemStateChanged(ItemEvent e)
	{
		Object source = e.getSource();
		// Events from the IP box are acted on only while the box is enabled. Events from the frame
		// radio buttons also arrive here but match neither branch.
		if (source == bindipcb && bindipcb.isEnabled()) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				setIPFieldsEnabled(true);
			else if (e.getStateChange() == ItemEvent.DESELECTED)
				setIPFieldsEnabled(false);
		} else if (source == bindipxcb) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				setIPXFieldsEnabled(true);
			else if (e.getStateChange() == ItemEvent.DESELECTED)
				setIPXFieldsEnabled(false);
		}
	}

	/**
	 * Checks the address, then the mask, then the gateway, and stops at the first invalid one, so
	 * only one message is shown. For example, a bad mask plus a bad gateway reports only the mask
	 * error. The check runs whether or not the IP box is checked, and returning false skips
	 * writeResponseFile.
	 */
	public boolean onNext()
	{
		String msg = null;
		boolean error = false;

		if (!validateField(ipaddrtf)) {
			error = true;
			msg = errorsMf.getMessage("NWIProtMainPage.ipAddressError1");
		} else if (!validateField(masktf)) {
			error = true;
			msg = errorsMf.getMessage("NWIProtMainPage.ipAddressError22");
		} else if (!validateField(gatewaytf)) {
			error = true;
			msg = errorsMf.getMessage("NWIProtMainPage.ipAddressError9");
		}
		if (error) {
			new MessageBox(tk.getCurrentFrame(),
							mf.getMessage("ProtocolsPage.IPTitle"),
							msg);
			return false;
		} else {
			writeResponseFile();
			return true;
		}
	}
	/**
	 * A field is valid when getOctet returns a non-negative value for each of the positions 0 to
	 * 3. The loop returns false at the first negative octet without reading the rest.
	 */
	public static boolean validateField(IPTextField field) 
	{
		int num = 0;
		for (int i = 0; i < 4; i++) {
			num = field.getOctet(i);
			if (num < 0) return false;
		}
		return true;
	}
	/**
	 * The state argument is not consulted. Every call reloads the controls from the response file,
	 * replacing edited values with any stored ones.
	 */
	public void onTop(boolean state)
 	{
		readResponseFile();
 	}

	private void readResponseFile()
	{
		ResponseFile rf = rspGen.getResponseFile();
		String tmp;

		if (rf != null) {
			tmp = rf.getString("NWI:Protocols", "Default IP Frame Type");
			// The IPX frame type is compared case-insensitively against the b802, b803 and bsnap
			// labels in turn, and any other non-empty value selects bII. A non-empty value also
			// checks the IPX box, while an empty or missing one clears it.
			tmp = rf.getString("NWI:Protocols", "Default IPX Frame Type");
			if (tmp != null && !tmp.equals("")) {
				if (tmp.equalsIgnoreCase(b802.getText()))
					b802.setSelected(true);
				else if (tmp.equalsIgnoreCase(b803.getText()))
					b803.setSelected(true);
				else if (tmp.equalsIgnoreCase(bsnap.getText()))
					bsnap.setSelected(true);
				else
					bII.setSelected(true);
				bindipxcb.setSelected(true);
			} else {
				bindipxcb.setSelected(false);
			}
			// Each text field is overwritten only when its key exists, so a missing key leaves
			// whatever the field already holds.
			tmp = rf.getString("NWI:File Server", "Server ID Number");
			if (tmp != null)
				ipxNumtf.setText(tmp);

			tmp = rf.getString("NWI:TCPIP", "IP Address 1");
			if (tmp != null)
				ipaddrtf.setText(tmp);

			tmp = rf.getString("NWI:Host Name", "IP Address 1");

			tmp = rf.getString("NWI:TCPIP", "Subnet Mask 1");
			if (tmp != null)
				masktf.setText(tmp);
			
			tmp = rf.getString("NWI:TCPIP", "Gateway 1");
			if (tmp != null)
				gatewaytf.setText(tmp);
		}
	}

	/**
	 * Prompt is set to False for the Protocols, TCPIP and IPX sections. The IP frame type is the
	 * fixed string Ethernet_II, independent of the IPX radio choice. When the IP box is unchecked,
	 * each IP key is written as an empty string rather than left out.
	 */
	private void writeResponseFile()
	{
		ResponseFile rf = rspGen.getResponseFile();

		if (rf != null) {
			rf.putString("NWI:Protocols", "Single Network Adapter", "True");
			rf.putString("NWI:Protocols", "Prompt", "False");
			rf.putString("NWI:TCPIP", "Prompt", "False");
			rf.putString("NWI:IPX", "Prompt", "False");
			if (bindipcb.isSelected()) {
				rf.putString("NWI:Protocols", "Default IP Frame Type", "Ethernet_II");
				rf.putString("NWI:TCPIP", "IP Address 1", ipaddrtf.getText());
				// The same address is written to both the TCPIP and the Host Name sections.
				rf.putString("NWI:Host Name", "IP Address 1", ipaddrtf.getText());
				rf.putString("NWI:TCPIP", "Subnet Mask 1", masktf.getText());
				rf.putString("NWI:TCPIP", "Gateway 1", gatewaytf.getText());
			} else {
				rf.putString("NWI:Protocols", "Default IP Frame Type", "");
				rf.putString("NWI:TCPIP", "IP Address 1", "");
				rf.putString("NWI:Host Name", "IP Address 1", "");
				rf.putString("NWI:TCPIP", "Subnet Mask 1", "");
				rf.putString("NWI:TCPIP", "Gateway 1", "");
			}

			if (bindipxcb.isSelected()) {
				// type starts as bII's label and is replaced by the first selected of b802, b803
				// and bsnap. bII is therefore written only when none of the other three is
				// selected.
				String type = bII.getText();
				if (b802.isSelected())
					type = b802.getText();
				else if (b803.isSelected())
					type = b803.getText();
				else if (bsnap.isSelected())
					type = bsnap.getText();
				rf.putString("NWI:Protocols", "Default IPX Frame Type", type);
			} else {
				rf.putString("NWI:Protocols", "Default IPX Frame Type", "");
			}
			// The server ID number is written whether or not the IPX box is checked, as an empty
			// string when the field is blank.
			rf.putString("NWI:File Server", "Server ID Number", ipxNumtf.getText());
		}
	}
}
