package com.novell.application.install.ui;

import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * IPXTextField allows the user to include an IPX Id text filed on a panel. <br> 
 * IPXTextField uses the use <i>setText()</i> and <i>getText()</i> along with
 * <i>setToolTipText</i>, <i>setEditable</i>, and <i>setEnabled</i>.
 */

public class IPXTextField extends JTextField
    implements KeyListener, FocusListener {
    
  // Minimum and maximum field length
  private final static int MIN_LENGTH = 8;
  /**
   * With MIN_LENGTH equal to MAX_LENGTH, a valid IPX id is exactly 8 hex digits; shorter input is
   * zero-filled.
   */
  private final static int MAX_LENGTH = 8;
  private final static int LOWER = 0;
  private final static int UPPER = -1;
  private final static int ZERO = 0;
  private Font font = null;
  private FontMetrics fm = null;
  private int consumableKeyCode = 0;
  private char consumableKeyChar = 0;
  private PropertiesMsgFile mf = null;


  /**
   * Constructor.
   */
  public IPXTextField() {
    this.mf = new PropertiesMsgFile();
    findFont();

    setColumns(MAX_LENGTH);
    addKeyListener(this);
    addFocusListener(this);
  }


  /**
   * Puts the requested text into the component.
   * @param text String value for the component. Validates that it is hexadecimal;
   *             invalid text clears the field.
   */
  public void setText(String text) {
    // null and invalid text both clear the field; valid text is stored in upper case.
    if( (text == null) || !validate(text) ) {
      super.setText("");
    } else {
      super.setText(((text.length() > 0) && (text.length() < MIN_LENGTH)) ? getText() : text.toUpperCase());
    }
  }


  /**
   * Converts an integer to hexadecimal and puts the text into the component.
   * @param Integer value that represents the components value. The int will be
   *                converted to a HexString and displayed.
   */
  public void setText(int text) {
    // toHexString gives no leading zeros and treats negative values as unsigned. For example, -1
    // gives "ffffffff" and 255 gives "ff".
    setText(Integer.toHexString(text));
  }


  /**
   * Validate the passed in string (value passed in).
   * @param textField value to be checked for validation
   * @return <b>true</b> if the value is empty or valid,
   *         and <b>false</b> if the value is invalid.
   */
  private boolean validate(String textField) {
    int j = 0;
    int k = 0;

    // null counts as valid here; setText checks for null before calling this method.
    if (textField == null)
      return true;

    int fieldLength = textField.length();

    // Empty text is accepted
    if( (fieldLength <= 0) || textField.equals("") ) {
        return true;
    }
    // Zero-fill to MIN_LENGTH
    else if (fieldLength < MIN_LENGTH) {
        // Pads on the left with ZERO. For example, "1a" becomes "0000001a", and the padded text is
        // written through setText, which validates it again.
        for (k = 0; k < (MIN_LENGTH-fieldLength); k++) {
        textField = ZERO + textField;
      }
      setText(textField);
      return !getText().equals("");
    }

    Object[] iparg = { "" };

    // Check if > MAX_LENGTH
    if (fieldLength > MAX_LENGTH) {

      iparg[0] = textField;
      invalidIPX(mf.getMessage("IPXTextField.MaxLengthError", iparg));
      return false;
    }

    // Check if all values are hexadecimal
    for (k = 0; k < fieldLength; k++) {
      // Any character other than 0-9, a-f or A-F rejects the whole text and reports it.
      if ( invalidChar(textField.charAt(k)) ) {

          iparg[0] = textField;
          invalidIPX(mf.getMessage("IPXTextField.InvalidCharError", iparg));
        return false;
      }
    }

    return true;
  }


  /**
   * Validate the character passed in.
   * @param char value to be checked for validation
   * @return <b>true</b> if the value is not a hex-value,
   *         and <b>false</b> if the value is valid.
   */
  private boolean invalidChar(char letter) {
    if ( (letter != 'a') && (letter != 'b') && (letter != 'c') && (letter != 'd') &&
         (letter != 'e') && (letter != 'f') && (letter != 'A') && (letter != 'B') &&
         (letter != 'C') && (letter != 'D') && (letter != 'E') && (letter != 'F') &&
	 (letter != '0') && (letter != '1') && (letter != '2') && (letter != '3') &&
	 (letter != '4')  && (letter != '5') && (letter != '6') && (letter != '7') &&
	 (letter != '8') && (letter != '9')) {

	return true;
    }
    return false;
  }


  /**
   * Sets the font.
   */
  private void findFont() {
    font = getFont();
    if (font == null) {
      font = new Font("Dialog", Font.PLAIN, 10);
    }

    fm = getFontMetrics(font);
  }


  /**
   * Sets the font.
   */
  public void setFont(Font font) {
    this.font = font;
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
   * Selects the given range and beeps.
   */
  private void badChar(int curPos, int maxlen) {
    select(curPos, maxlen);
    beep();
  }


  /**
   * Display the error message when IPX is invalid.
   * @param errMsg error message displayed
   */
  public void invalidIPX(String errMsg) {
    // Walks up the parents to the nearest JFrame, which owns the message box. The walk stops at a
    // component with no parent.
    Component comp = getParent();
    MessageBox msgBox = null;
    JFrame f;

    f = null;

    if (comp != null) {
      while (true) {
        if (comp instanceof JFrame) {
          f = (JFrame)comp;
          break;
        }
        if (comp.getClass().getName().equals("java.lang.Object")
            || comp.getParent() == null) {
          break;
        }
        comp = comp.getParent();
      }
    }

    // Without a frame, or when the MessageBox constructor throws, the message goes to the console
    // instead.
    if (f != null) {
      try {
        beep();
        msgBox = new MessageBox(f, mf.getMessage("IPXTextField.InvalidTitle"), errMsg);
      }
      catch (Exception e) {
        msgBox = null;
      }
      if (msgBox == null) { //show error to console; in case m.box fails
	outputErrorToConsole(errMsg);
      }
      else {
	// The focus returns to this field with its text selected so the entry can be retyped.
	this.requestFocus();
	super.selectAll();
	msgBox.dispose();
      }
    }
    else {  //frame is null will show error to console
      outputErrorToConsole(errMsg);
    }
  }


  private void outputErrorToConsole(String message) {
    beep();
    requestFocus();
    super.selectAll();
    System.out.println(message);
  }


  /**
   * Called when the field loses the focus; validates the entered text.
   * @param e FocusEvent representing the focus loss
   */
  public void focusLost(FocusEvent e) {
    // Leaving the field zero-fills short text and reports bad text. For example, "1a" becomes
    // "0000001A".
    validate(getText());

  }

  public void focusGained(FocusEvent e) {
  }


  /**
   * Queues a request to disable the specified key.
   * @param KeyEvent specific event representing "consumption"
   */
  private void deleteChar(KeyEvent e) {
    consumableKeyCode = e.getKeyCode();
    consumableKeyChar = e.getKeyChar();
    // In this class a rejected key also beeps.
    e.consume();
    beep();
  }


  /**
   * Invoked when a valid key has been typed.
   * Valid means hex digits, numeric keypad digits, Enter, <--, Home, -->, End,
   * Delete, Backspace, Tab and Caps Lock
   * This event occurs when a key is pressed and released.
   * @param keyCode key representing numeric value for that of the "key" on the keyboard
   * @return <b>true</b> indicates that the key value is valid, and <b>false</b> indicates that it is not.
   */
  public boolean validKey(int strKey) {
    // The key code is compared with characters. VK codes for 0-9 and A-F equal the characters
    // '0'-'9' and 'A'-'F'.
    if ( ((char) strKey != 'a') && ((char) strKey != 'b') && ((char) strKey != 'c') &&
         ((char) strKey != 'd') && ((char) strKey != 'e') && ((char) strKey != 'f') &&
         (strKey != 'A') && (strKey != 'B') &&
         (strKey != 'C') && (strKey != 'D') && (strKey != 'E') && (strKey != 'F') &&
	     (strKey != '0') && (strKey != '1') &&
         (strKey != '2') && (strKey != '3') && (strKey != '4') &&
	     (strKey != '5') && (strKey != '6') && (strKey != '7') &&
         (strKey != '8') && (strKey != '9') &&

	     (strKey != KeyEvent.VK_NUMPAD0) && (strKey != KeyEvent.VK_NUMPAD1) &&
         (strKey != KeyEvent.VK_NUMPAD2) && (strKey != KeyEvent.VK_NUMPAD3) &&
         (strKey != KeyEvent.VK_NUMPAD4) && (strKey != KeyEvent.VK_NUMPAD5) &&
         (strKey != KeyEvent.VK_NUMPAD6) && (strKey != KeyEvent.VK_NUMPAD7) &&
         (strKey != KeyEvent.VK_NUMPAD8) && (strKey != KeyEvent.VK_NUMPAD9) &&
         (strKey != KeyEvent.VK_CAPS_LOCK) && (strKey != KeyEvent.VK_DELETE) &&
         (strKey != KeyEvent.VK_END)       && (strKey != KeyEvent.VK_ENTER)  &&
         (strKey != KeyEvent.VK_HOME)      && (strKey != KeyEvent.VK_LEFT)   &&
         (strKey != KeyEvent.VK_RIGHT)     &&
         (strKey != KeyEvent.VK_BACK_SPACE) && (strKey != KeyEvent.VK_TAB) ) {

       return false;
    }
    else {
      return true;
    }
  }

  /**
   * Invoked when a valid modifier key has been typed.
   * Valid means the <copy> <paste> <cut> keys with CONTROL
   * This event occurs when a key is pressed and released.
   * @param keyCode key representing numeric value for that of the "key" on the keyboard
   * @return <b>true</b> indicates that the key value is valid, and <b>false</b> indicates that it is not.
   */
  public boolean validModifierKey(int strKey) {
    // Ctrl+C, Ctrl+V and Ctrl+X pass, so copy, cut and paste keep working.
    if (
         (strKey != KeyEvent.VK_C) &&
         (strKey != KeyEvent.VK_V) &&
         (strKey != KeyEvent.VK_X) &&
	 ( (char) strKey != 'c') && ( (char) strKey != 'x') && ( (char) strKey != 'v')

       ) {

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
  public boolean modifierKey(int strKey) {
    if ( (strKey != KeyEvent.VK_SHIFT) && (strKey != KeyEvent.VK_CONTROL) &&
         (strKey != KeyEvent.VK_ALT) ) {

       return false;
    }
    else {
      return true;
    }
  }


   /**
    * Invoked when a key has been pressed; consumes keys that are not
    * allowed in an IPX number.
    * @param KeyEvent a key has been pressed
    */
  public void keyPressed(KeyEvent evt) {
    int strKey = evt.getKeyCode();
    char typedKey = evt.getKeyChar();

    //clear consumables before anything happens
    consumableKeyCode = 0;
    consumableKeyChar = 0;
    // ignore any new keys after 8 have been entered

    if (
        // let anything pass if CTRL down and valid modifier key
        (evt.isControlDown() && validModifierKey(strKey)) ||

        modifierKey(strKey)
       ) {
       //  <copy><paste><cut> place holder
    }
    else if (
        (validKey(strKey) && (getCaretPosition() < MIN_LENGTH) &&
         (getText().length() < MIN_LENGTH) ) ||
        (validKey(strKey) && (getText().length() == MIN_LENGTH) &&
         ( (getSelectionEnd() - getSelectionStart()) > 0) ) ||
        (typedKey == KeyEvent.VK_BACK_SPACE) ||
        (strKey == KeyEvent.VK_HOME)      ||  (strKey == KeyEvent.VK_END)      ||
        (strKey == KeyEvent.VK_RIGHT)     ||  (strKey == KeyEvent.VK_LEFT) ||
        (strKey == KeyEvent.VK_DELETE)    ||  (strKey == KeyEvent.VK_TAB)
       ) {
       // allowed key
    }
    else { // char is bad
      deleteChar(evt);
    }

  }


  /**
   * Invoked when a key has been typed.
   * This event occurs when a key press is followed
   * by a key release.
   * @param e KeyEvent representing keyboard typed event
   */
  public void keyTyped(KeyEvent e) {
    // kill if a key/character is request to be consumed
    if (e.getKeyChar() == consumableKeyChar) {
      e.consume();
    }
  }


  /**
   * Invoked when a key has been released.
   * @param e KeyEvent representing keyboard release event
   */
  public void keyReleased(KeyEvent e) {
    // swallow the release of a consumed key
    if (e.getKeyCode() == consumableKeyCode) {
      e.consume();
    }

  } // end keyReleased()


  /**
   * Sets the number of columns; always MAX_LENGTH.
   */
  public void setColumns(int c)
  {
    // The argument is ignored; the field is always 8 columns wide.
    super.setColumns(MAX_LENGTH);
  }


  /**
   * Returns the Dimension required to display this field with the
   * current number of columns.
   */
  public Dimension getPreferredSize()
  {
    return getPreferredSize(MAX_LENGTH);
  }


  /**
   * Returns the Dimension required to display this field; the
   * number of columns is always MAX_LENGTH.
   *
   */
  public Dimension getPreferredSize(int cols)
  {
    if (cols != MAX_LENGTH) {
      cols = MAX_LENGTH;
    }

    // One extra column of slack with 2 pixels per character. For example, with 'A' 7 pixels wide
    // the width is (7+2)*9 = 81.
    int preferredWidth = (fm.charWidth('A') + 2) * (cols+1);
    int preferredHeight = fm.getHeight() + 7;

    return new Dimension(preferredWidth, preferredHeight);
  }


  /**
   * Returns the Dimension required to display this field with the
   * current number of columns.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize(MAX_LENGTH);
  }


  /**
   * Returns the Dimension required to display this field; the
   * number of columns is always MAX_LENGTH.
   */
  public Dimension getMinimumSize(int cols)
  {

    // The minimum size is the same as the preferred size, so the field never shrinks below 8
    // digits.
    return getPreferredSize(MAX_LENGTH);
  }

}
