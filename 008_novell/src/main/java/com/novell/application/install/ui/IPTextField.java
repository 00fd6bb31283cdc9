package com.novell.application.install.ui;

import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Provides a miniature IP-Address-entry text field. <br>
 * The IPTextField allows the user to include an IP Address on a panel by providing
 * a combination of labels and text fields that substitute for the use of the
 * super <code>JTextField</code>. The user is intended to use
 * <code>setText()</code> and <code>getText()</code> along with
 * <code>setToolTipText()</code> and
 * <code>setEditable()</code> or <code>setEnabled()</code>.
 * (All other methods for configuration will return unexpected results.)
 * The user can typically employ an IPTextField object the way the user would employ a <code>JTextField</code>.
 * <p>The text field does the following:</p>
 * <ul>
 * <li>It prevents the user from entering an octet value above 255.</li>
 * <li>It accepts the period character (from the main keyboard or the
 *   numeric keypad) in a way that matches the user's expectation. </li>
 * <li>It employs the period character
 * to advance the user's entry to the next octet.</li>
 * <li>It employs the <i>left-arrow</i> and
 * <i>right-arrow</i> to advance to the
 * previous or next octet.</li>
 * <li>This text field features automatic advancement. For example, if the
 * user types in <code>252</code>, the IPTextField advances to the next component
 * (octet).</li>
 * <li>IPTextField selects the whole text of an octet when it gains the focus.</li>
 * </ul>
 * <p>IPTextField does not:</p>
 * <ul>
 * <li>It does not support dynamic geometries (the layout uses fixed sizes).</li>
 * <li>It does not use all the graphic capabilities provided by the superclass
 * (i.e., the <code>JComponent</code>).</li>
 * </ul>
 */

public class IPTextField extends JPanel
    implements KeyListener, FocusListener {
  // Lower and upper bound; IP Address is 0.0.0.0 - 255.255.255.255
  private final static int LOWER = 0;
  private final static int UPPER = 255;
  private final static int OS_TYPE = Util.getOStype();
  private final static String dotStr = ".";
  private boolean valid = true;
  private boolean validMsg = true;
  private int tabOnKeyTyped = 0;
  private int consumableKeyCode = 0;
  private char consumableKeyChar = 0;
  private int strikes = 0;
  private Font font = null;
  private FontMetrics fm = null;



  /**
   * An array of references to the four JTextFields associated with an IP Address.
   */
  private JTextField[] tfOctet;

  /**
   * References to the three JLabels separating the four JTextFields.
   */
  private JLabel lbDot1;
  private JLabel lbDot2;
  private JLabel lbDot3;

  private PropertiesMsgFile mf = null;
  private InstallLocale displayLocale;


  /**
   * Constructor.
   */
  public IPTextField() {
    // The message file is created first because the range error in keyPressed reads its text from
    // it.
    this.mf = new PropertiesMsgFile();

    // findFont must run before init(), which gives each octet field the font chosen here.
    findFont();

    // With all four values zero, setText(int,int,int,int) writes nothing, so the four octets start
    // blank rather than showing 0.0.0.0.
    init(0,0,0,0);
    AddComponents();
    setOpaque(false);
  }


  /**
   * Constructor, which takes four integers for the text in each of the four fields.
   * @param int value for the first component
   * @param int value for the second component
   * @param int value for the third component
   * @param int value for the fourth component
   */
  public IPTextField(int a, int b, int c, int d) {
    this.mf = new PropertiesMsgFile();

    findFont();

    init(a,b,c, d);
    AddComponents();
    setOpaque(false);
  }


  /**
   * Creates the fields and puts the requested values into them.<br>
   * Invalid values leave the fields blank.
   * @param int value for the first component
   * @param int value for the second component
   * @param int value for the third component
   * @param int value for the fourth component
   */
  private void init(int a, int b, int c, int d) {
    init();
    setText(a, b, c, d);
  }


  /**
   * Sets up the layout and creates the text fields and labels.
   */
  private void init() {
    tfOctet = new JTextField[4];

    // Fixed geometry: each octet is 30 wide and 20 high, separated by 10-pixel gaps that the dot
    // labels fill. The total width is 4*30 + 3*10 = 150 whatever the font.
    setLayout(new XmFormLayout(
      "IPField1.top=form.top," +
      "IPField1.bottom=IPField1.top+20," +
      "IPField1.left=form.left," +
      "IPField1.right=IPField1.left+30," +
      "IPField2.top=IPField1.top," +
      "IPField2.bottom=IPField2.top+20," +
      "IPField2.left=IPField1.right+10," +
      "IPField2.right=IPField2.left+30," +
      "IPField3.top=IPField1.top," +
      "IPField3.bottom=IPField3.top+20," +
      "IPField3.left=IPField2.right+10," +
      "IPField3.right=IPField3.left+30," +
      "IPField4.top=IPField1.top," +
      "IPField4.bottom=IPField3.top+20," +
      "IPField4.left=IPField3.right+10," +
      "IPField4.right=IPField4.left+30," +
      "DotLabel1.top=form.top," +
      "DotLabel1.bottom=DotLabel1.top+20," +
      "DotLabel1.left=IPField1.right," +
      "DotLabel1.right=IPField2.left," +
      "DotLabel2.top=form.top," +
      "DotLabel2.bottom=form.top+20," +
      "DotLabel2.left=IPField2.right," +
      "DotLabel2.right=IPField3.left," +
      "DotLabel3.top=form.top," +
      "DotLabel3.bottom=form.top+20," +
      "DotLabel3.left=IPField3.right," +
      "DotLabel3.right=IPField4.left"
      ));

    // The panel listens to its own focus too. focusGained defaults to octet 0 when the source is
    // not a field, so focusing the panel selects the first octet.
    addFocusListener(this);

    // Install a JTextField for each octet giving a total of four textfields
    for(int j = 0; j <= 3; j++){
      // Three columns, because an octet holds at most three digits.
      tfOctet[j] = new JTextField(3);

      tfOctet[j].setEnabled(true);
      tfOctet[j].setEditable(true);
      tfOctet[j].addKeyListener(this);
      tfOctet[j].addFocusListener(this);
      tfOctet[j].setFont(font);
    }

    lbDot1 = new JLabel(dotStr);
    lbDot1.setHorizontalAlignment(SwingConstants.CENTER);
    lbDot1.setOpaque(false);

    lbDot2 = new JLabel(dotStr);
    lbDot2.setHorizontalAlignment(SwingConstants.CENTER);
    lbDot2.setOpaque(false);

    lbDot3 = new JLabel(dotStr);
    lbDot3.setHorizontalAlignment(SwingConstants.CENTER);
    lbDot3.setOpaque(false);
  }


  /**
   * Adds the components in the Container (the JTextFields and the JLabels).
   */
  public void AddComponents() {
    add("IPField1", tfOctet[0]);
    add("IPField2", tfOctet[1]);
    add("IPField3", tfOctet[2]);
    add("IPField4", tfOctet[3]);

    add("DotLabel1", lbDot1);
    add("DotLabel2", lbDot2);
    add("DotLabel3", lbDot3);

  }


 /**
  * Sets the value of the editable flag on each octet field.
  * @param flag <b>true</b> indicates the text field is in the editable mode,
  * and <b>false</b> indicates it is in the read-only mode.
  */
  public void setEditable(boolean flag){
    int j;
    for (j=0; j<=3; j++) {
      if (tfOctet[j] != null) {
        tfOctet[j].setEditable(flag);
      }
    }
  }

  /**
   * Sets the value of the enabled flag on each octet field.
   * @param flag <b>true</b> enables the octet fields,
   * <b>false</b> disables them.
   */
  public void setEnabled(boolean flag){
    for (int j=0; j<=3; j++) {
      if (tfOctet[j] != null) {
        tfOctet[j].setEnabled(flag);
      }
    }
  }


  /**
   * Sets the text in the text field.
   * @param parmIP IP address in dotted form
   */
  public void setText(String parmIP){

    int j,k;
    for (j=0; j<=3; j++) {
      if (tfOctet[j] != null) {
	// All four octets are cleared first, so a short address leaves the rest blank. For example,
	// "10.1" shows 10, 1, blank, blank.
	tfOctet[j].setText(null);
      }
    }

    j = 0;

    if( (parmIP != null) && !parmIP.equals("")) {
      StringTokenizer st = new  StringTokenizer (parmIP, ".");
      // Tokens beyond the fourth are ignored. A token that is not a number makes new Integer throw
      // NumberFormatException, and octets already written keep their values.
      while(st.hasMoreTokens() && j< 4){
        Integer t = new Integer(st.nextToken());
        k = t.intValue();

	// only values in range are shown, otherwise the octet stays blank
        if ( (k <= 255) && (k >= 0) ) {
	  tfOctet[j].setText("" + k);
        }
        j++;
      }
    }
  }


  /**
   * Returns the text in the text field.
   * @return text value of IP address displayed
   */
  public String getText(){
    // All four blank reads back as "". A partly filled address keeps its empty octets, so 10, 1,
    // blank, blank reads as "10.1..".
    if (tfOctet[0].getText().equals("") && tfOctet[1].getText().equals("") &&
	tfOctet[2].getText().equals("") && tfOctet[3].getText().equals("")) {
      return new String("");
    }
    else {

      return(
        tfOctet[0].getText()+"."+tfOctet[1].getText()+"."+
	tfOctet[2].getText()+"."+tfOctet[3].getText());
    }
  }


  /**
   * Sets the text based upon integers passed in (where the first parameter represents the first octet, etc.).
   * @param int value for the first component
   * @param int value for the second component
   * @param int value for the third component
   * @param int value for the fourth component
   */
  public void setText(int a, int b, int c, int d){
    // A zero sum leaves the fields unchanged. Otherwise one out-of-range value rejects all four,
    // and nothing is written.
    if ( (a+b+c+d) != 0) {
      if (invalidNumber(a)) {
	return;
      }
      if (invalidNumber(b)) {
	return;
      }
      if (invalidNumber(c)) {
	return;
      }
      if (invalidNumber(d)) {
	return;
      }
      tfOctet[0].setText("" + a);
      tfOctet[1].setText("" + b);
      tfOctet[2].setText("" + c);
      tfOctet[3].setText("" + d);
    }
  }

  /**
   * Gets the value of an octet (index 0-3)
   * @param octet index 0-3
   * @return octet value, -1 for an invalid octet index, -2 if the octet text is not a number
   */
  public int getOctet(int octet) {
    int retOctet;
    try {
      if ( (octet >= 0) && (octet <= 3)) {
        // A blank octet is not a number, so it returns -2.
        retOctet = Integer.parseInt ( tfOctet[octet].getText() );
        return retOctet;
      }
      else {
        return -1;
      }
    }
    catch (NumberFormatException z) {
        return -2;
    }
  }

  /**
   * Gets the text value of an octet (index 0-3)
   * @param octet index 0-3
   * @return octet text, an empty string if an invalid index is passed in
   */
  public String getOctetText(int octet) {
    String retOctet;
    if ( (octet >= 0) && (octet <= 3)) {
      retOctet =  tfOctet[octet].getText();
      return retOctet;
    }
    else {
      return "";
    }
  }


  /**
   * Sets the text based upon an integer passed in representing the octet.
   * @param octet index 0-3
   * @param value value for octet
   */
  public void setOctet(int octet, int value){

    if ( (octet >= 0) && (octet <= 3)) {
      // checks if value is 0-255
      if (invalidNumber(value) ) {
	    return;
      }
      else {
        tfOctet[octet].setText("" + value);
      }
    }
  }

  /**
   * Forces the Focus to the specified octet field
   * @param octet index 0-3
   */
  public void requestFocus(int octet){
    if ( (octet >= 0) && (octet <= 3)) {
      tfOctet[octet].requestFocus();
    }
  }


  /**
   * Checks to see if the value, passed in, is valid.
   * @param Integer value to check to see if it is valid
   * @return <b>true</b> if the value is invalid (not between 0 and 255);
   *<b>false</b> if the value is valid
   */
  private boolean invalidNumber(int value) {
    if ( (value >= 0) && (value <= 255)) {
      return false;
    }
    else{
      return true;
    }
  }


  /**
   * Sets the font.
   */
  private void findFont() {
    // getFont() can return null while the panel is still being built. Dialog plain 10 is then the
    // fallback.
    font = getFont();
    if (font == null) {
      font = new Font("Dialog", Font.PLAIN, 10);
    }

    // Calling setFont also stores the metrics and passes the font to the JPanel.
    fm = getFontMetrics(font);
    setFont(font);
  }


  /**
   * Sets the font.
   */
  public void setFont(Font font) {
    this.font = font;
    // The metrics are recomputed so fm always matches the current font.
    fm = getFontMetrics(this.font);

    super.setFont(font);
  }


  /**
   * Causes the system to make an audible tone.
   */
  private void beep() {
    Toolkit.getDefaultToolkit().beep();
  }


  /**
   * A public method to return that the state of the input is valid.
   * @return valid flag combined with the layout validity of the panel, where <b>true</b> indicates the state of the input is valid and;
   *<b>false</b> indicates that the state of the input in not valid.
   */
  public boolean isValid() {
    return valid && super.isValid();
  }


  /**
   * Sets the <code>validMsg</code> flag.
   * @param validMsg  <b>true</b> to report the error message when the input is invalid;
   *                  <b>false</b> to suppress the message
   */
  public void setValidMsg(boolean validMsg) {
    this.validMsg = validMsg;
  }
  public boolean getValidMsg() {

    return(validMsg);
  }


  /**
   * Called when an octet field loses the focus; clears its selection.
   * @param e FocusEvent representing the focus loss
   */
  public void focusLost(FocusEvent e) {
    // loop to find the textbox object
    int y, x = -1;
    // Identifies which octet lost the focus. x stays -1 when the event comes from the panel
    // itself.
    for (y=0; y<=3; y++) {
      if (e.getSource() == tfOctet[y]) {
        x = y;
      }
    }

    // if object can't be found
    if ( ( x == -1) && (e.getSource() == this) ) {
    }
    else if (x != -1){
       // Clears the selection so a field left behind shows no highlighted text.
       tfOctet[x].select (0,0);
    }
  }


  /**
   * Invoked when a component gains the keyboard focus.
   * @param FocusEvent specific even representing when focus is gained
   */
  public void focusGained(FocusEvent e) {
    // loop to find the textbox object
    int y, x = 0;
    for (y=0; y<=3; y++) {
      if (e.getSource() == tfOctet[y]) {
        x = y;
      }
    }
    // Selecting the whole octet makes the next digit replace it, matching the select-all-on-focus
    // behaviour described for the class.
    tfOctet[x].select(0, tfOctet[x].getText().length());
  }


  /**
   * Queues a request to disable the specified key.
   * @param KeyEvent specific event representing "consumption"
   */
  private void deleteChar(KeyEvent evt) {
    // The code and char are remembered so that keyTyped and keyReleased swallow the same
    // keystroke. Consuming KEY_PRESSED alone does not stop the KEY_TYPED that inserts the
    // character.
    consumableKeyCode = evt.getKeyCode();
    consumableKeyChar = evt.getKeyChar();
    evt.consume();
  }


  /**
   * Invoked when a numeric key has been typed.
   * This event occurs when a numeric key is pressed and released.
   * @param keyCode key representing numeric value for that of the "key" on the keyboard
   * @return <b>true</b> indicates that the key value is valid, and <b>false</b> indicates that it is not.
   */
  public boolean validNumericKey(int keyCode, int keyChar) {
    // The key char is compared with VK_0..VK_9, whose values are the same as the characters
    // '0'..'9'. keyCode is not consulted.
    if ( (keyChar == KeyEvent.VK_0)     || (keyChar == KeyEvent.VK_1) ||
	 (keyChar == KeyEvent.VK_2) || (keyChar == KeyEvent.VK_3) ||
	 (keyChar == KeyEvent.VK_4) || (keyChar == KeyEvent.VK_5) ||
	 (keyChar == KeyEvent.VK_6) || (keyChar == KeyEvent.VK_7) ||
	 (keyChar == KeyEvent.VK_8) || (keyChar == KeyEvent.VK_9) )
    {
      return true;
    }
    else{
      return false;
    }
  }


  /**
   * Invoked when a valid key has been typed.
   * Valid means numerics 0-9, Enter, &lt;--, Home, -->, End, Delete, Backspace, Tab, Escape and Caps Lock
   * This event occurs when a key is pressed and released.
   * @param keyCode key representing numeric value for that of the "key" on the keyboard
   * @return <b>true</b> indicates that the key value is valid, and <b>false</b> indicates that it is not.
   */
  public boolean validKey(int keyCode, int keyChar) {
    if ( (keyCode != KeyEvent.VK_CAPS_LOCK) && (keyCode != KeyEvent.VK_DELETE) &&
         (keyCode != KeyEvent.VK_END)       && (keyCode != KeyEvent.VK_ENTER)  &&
         (keyCode != KeyEvent.VK_HOME)      && (keyCode != KeyEvent.VK_LEFT)   &&
         (keyCode != KeyEvent.VK_RIGHT)     &&
         (keyCode != KeyEvent.VK_BACK_SPACE)&& (keyCode != KeyEvent.VK_TAB)   &&
         (keyCode != KeyEvent.VK_ESCAPE)     && !validNumericKey(keyCode, keyChar) ) {

       return false;
    }
    else {
      return true;
    }
  }


  /**
   * Tests to see if the character value of a integer is one of the shift characters (Control, Shift and Alt).
   * @param keyCode key representing numeric value of a "key" on the keyboard
   * @return <b>true</b> indicates that the key value is one of the shift characters, and <b>false</b> indicates that it is not.
   */
  public boolean modifierKey(int keyCode) {
    if ( (keyCode != KeyEvent.VK_SHIFT) && (keyCode != KeyEvent.VK_CONTROL) &&
         (keyCode != KeyEvent.VK_ALT) ) {
       return false;
    }
    else {
      return true;
    }
  }


  /**
   * Tests to see if the character value of a integer is the period character.
   * @param keyCode key representing numeric value of the "key" on the keyboard
   * @return <b>true</b> if the key value is the Period ascii decimal value, and <b>false</b> if it is not.
   */
  public boolean dotKey(int keyCode) {
    // VK_PERIOD is 46, the '.' character, and VK_DECIMAL is the numeric-keypad point. keyPressed
    // calls this with both the key code and the key char so either form is caught.
    if( ((char) keyCode != KeyEvent.VK_PERIOD) && (keyCode != KeyEvent.VK_DECIMAL)
        && (keyCode != 46) ) {
      return false;
    }
    else {
      return true;
    }
  }


  /**
   * Called when a key has been pressed.
   * @param keyEvent specific key event representing keyboard event
   */
  public void keyPressed(KeyEvent evt) {
    int keyCode = evt.getKeyCode();
    char strKey = evt.getKeyChar();
    int articleP = -1;
    int z;
	// articleP stays -1 unless the event came from one of the four octet fields.
	for (z=0; z<=3; z++) {
      if (evt.getSource() == tfOctet[z]) {
        articleP = z;
      }
    }

	// So they can Left-Right Arrow out of an Octet Field
	if ( (articleP >= 0) && (articleP <= 3) && (keyCode == KeyEvent.VK_LEFT) &&
	    ( (tfOctet[articleP].getCaretPosition() == 0) ||
	    (tfOctet[articleP].getSelectionEnd() - tfOctet[articleP].getSelectionStart()) == tfOctet[articleP].getText().length() ) ) {
	    // The left arrow leaves the octet only when the caret is already at the start, or when the
	    // whole text is selected just after gaining focus. The arrow itself is consumed and a
	    // Shift+Tab moves the focus back.
	    tfOctet[articleP].select(0,0);
	    deleteChar(evt);
	    synthesizeShiftTabKeyPressed (tfOctet[articleP]);
	}
	else if ( (articleP >= 0) && (articleP <= 3) && (keyCode == KeyEvent.VK_RIGHT) &&
	    (tfOctet[articleP].getCaretPosition() == (tfOctet[articleP].getText().length()) ) ) {
	    // The right arrow leaves the octet only from the end of its text.
	    tfOctet[articleP].select(0,0);
	    deleteChar(evt);
	    synthesizeTabKeyPressed (tfOctet[articleP]);
	}
	else if (dotKey(keyCode) || dotKey(evt.getKeyChar()) ) {
	   // if any text was entered then move on to the next octet
	   if (articleP >= 0 && articleP <= 3) {
		 // A dot in an empty octet does not advance, so a stray dot cannot skip a field. The dot
		 // is always consumed and never appears in the text.
		 if (tfOctet[articleP].getCaretPosition() != 0) {
		   tfOctet[articleP].select(0,0);
		   synthesizeTabKeyPressed(tfOctet[articleP]);
		 }
	   }
	   deleteChar(evt);
	}
	else if (!modifierKey(keyCode) ) {
	 if (validKey(keyCode, strKey) ) {
	   if ( (validNumericKey(keyCode, strKey)) && (!evt.isShiftDown()) ) {

	 // A full three-digit octet with no selection takes no more digits. With a selection, the
	 // typed digit replaces the selected text instead.
	 if ( (tfOctet[articleP].getText().length() == 3) &&
		      ( (tfOctet[articleP].getSelectionEnd() - tfOctet[articleP].getSelectionStart()) == 0) ) {
		  deleteChar(evt);
		  beep();
	   }

	   // Test for value range. & Move caret to next Field if filled

	   else  if ( validNumericKey(keyCode, strKey) &&
		          (tfOctet[articleP].getText().length() == 2) &&
		          ((tfOctet[articleP].getSelectionEnd() - tfOctet[articleP].getSelectionStart()) == 0) ) {

		// value of the typed digit
       Integer t = new Integer (""+evt.getKeyChar());
       int z1 = t.intValue();
       int testNewStr = 0;
	   // Builds the three-digit value the octet would hold once the digit is inserted at the
	   // caret. Text "25" with the caret at 2 and digit 6 gives 6 + 10*5 + 100*2 = 256. Text "12"
	   // with the caret at 0 and digit 3 gives 300 + 10*1 + 2 = 312.
	   switch (tfOctet[articleP].getCaretPosition() ) {
		 case 0 :
		   testNewStr = (z1*100) +
			(1*((new Integer(""+ tfOctet[articleP].getText().charAt(1))).intValue()) ) +
			(10*((new Integer(""+ tfOctet[articleP].getText().charAt(0))).intValue()) );
		   break;
		 case 1 :
		   testNewStr = (z1*10) +
			(1*((new Integer(""+ tfOctet[articleP].getText().charAt(1))).intValue()) ) +
			(100*((new Integer(""+ tfOctet[articleP].getText().charAt(0))).intValue()) );
		   break;
		 case 2 :
		   testNewStr = (z1) +
			(10*((new Integer(""+ tfOctet[articleP].getText().charAt(1))).intValue()) ) +
			(100*((new Integer(""+ tfOctet[articleP].getText().charAt(0))).intValue()) );
	   }

	   // check for Max:255 value
	   if (testNewStr > 255) {
		 // The too-large value is shown only briefly. It is replaced by "255" below once the
		 // message is handled.
		 tfOctet[articleP].setText(""+testNewStr);
		 beep();
	       Object[] iparg = { Integer.toString(0), Integer.toString(255) };
	       String errMsg = mf.getMessage("IPTextField.MinMaxError", iparg);

	       // The message goes to standard output. In both branches the digit is consumed so it is
	       // not appended after the text set here.
	       if (validMsg == true) { // validMsg tells whether to report the error
         Component comp = getParent();
         JFrame f = null;
         if (comp != null) {
           while (true) {
             if (comp instanceof JFrame) {
               f = (JFrame)comp;
               break;
             }
             if (comp.getClass().getName().equals("java.lang.Object")) {
               break;
             }
             if (comp.getParent() == null) {
               break;
             }
             comp = comp.getParent();
           }
         }
	       System.out.println( errMsg);
	       deleteChar(evt);
	       } else {
	       deleteChar(evt);
	       }

           // The octet is clamped to the maximum and fully selected, so the next digit overwrites
           // it.
           tfOctet[articleP].requestFocus();
           tfOctet[articleP].setText("255");
           tfOctet[articleP].selectAll();
	   }
	   else {
		 // the digit typed at caret position 2 completes the octet
		 if ( (tfOctet[articleP].getCaretPosition() == 2) && (articleP >= 0) && (articleP <= 3) ) {
			   // the move to the next octet happens in keyReleased()
			   tabOnKeyTyped = articleP+1;
		 }
	   }
	   }
	   }
	 } // end if validKey()
	 else { // disable invalid keys (letters and spec. chars
		 // Letters and other keys outside validKey() are consumed, including their KEY_TYPED.
		 deleteChar(evt);
		 beep();
	 }
	}
	}// end keyPressed()


  /**
   * Invoked when a key has been typed.
   * This event occurs when a key press is followed by a key release.
   * @param KeyEvent specific event representing keyboard typed event
   */
  public void keyTyped(KeyEvent e) {
    // kill if a character request to be consumed
    if (e.getKeyChar() == consumableKeyChar) {
      // Swallows the KEY_TYPED of a key rejected in keyPressed.
      e.consume();
    }
  }


  /**
   * Invoked when a key has been released.
   * @param KeyEvent specific event representing keyboard released event
   */
  public void keyReleased(KeyEvent e) {
    // swallow the release of a consumed key
    if (e.getKeyCode() == consumableKeyCode) {
      e.consume();
    }
    // The pending char is reset on every release so a later, allowed press of the same character
    // is not swallowed. consumableKeyCode is left as it is.
    consumableKeyChar = 0;

    if (tabOnKeyTyped > 0) {
      // tabOnKeyTyped-1 recovers the octet index recorded in keyPressed.
      synthesizeTabKeyPressed(tfOctet[tabOnKeyTyped-1]);
      tabOnKeyTyped = 0;
    }
  } // end keyReleased()


  /**
   * Synthesizes a single "tab key" <code>KeyEvent</code>.
   * This moves the focus on from the given component.
   */
  void synthesizeTabKeyPressed(JComponent invoker) {
    // The pressed/released pair is posted to the system event queue, so the focus moves after the
    // current key event finishes. Focus traversal then treats it as a real Tab.
    KeyEvent ke = new KeyEvent(invoker, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
      0, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED);

    getToolkit().getSystemEventQueue().postEvent (ke);

    ke = new KeyEvent(invoker, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
      0, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED);

    getToolkit().getSystemEventQueue().postEvent (ke);
  }


  /**
   * Synthesizes a single "shift-tab key" <code>KeyEvent</code>.
   * This moves the focus back from the given component.
   */
  void synthesizeShiftTabKeyPressed(JComponent invoker) {
    // Same as synthesizeTabKeyPressed but with SHIFT_MASK, which traverses the focus backwards.
    KeyEvent ke = new KeyEvent(invoker, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
      KeyEvent.SHIFT_MASK, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED);

    getToolkit().getSystemEventQueue().postEvent (ke);

    ke = new KeyEvent(invoker, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
      KeyEvent.SHIFT_MASK, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED);

    getToolkit().getSystemEventQueue().postEvent (ke);
  }
}
