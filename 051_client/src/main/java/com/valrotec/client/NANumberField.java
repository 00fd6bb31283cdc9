/*
 * A text field that accepts only integers within a minimum and maximum. Each constructor calls
 * initialize, which sets the range, derives the digit limit and then sets the text, so the first
 * value is checked against the final range. setText keeps the current text when validateText
 * rejects the new one. Key presses reach LocalKeyListener through processKeyEvent, and
 * isValidDigit checks the text that a typed character would produce.
 */
package com.valrotec.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Text field that only allows numeric entry
 */
public class NANumberField extends NATextField
{

	//////////////////////////////////////////////////
	// Public Members
	//////////////////////////////////////////////////

  // public methods
  public NANumberField() { initialize(Integer.MAX_VALUE, 0, null); }
  public NANumberField(String strValue) { initialize(Integer.MAX_VALUE, 0, strValue); }
  public NANumberField(String strValue, int iMaximum) { initialize(iMaximum, 0, strValue); }
  public NANumberField(String strValue, int iMaximum, int iMinimum)
  { initialize(iMaximum, iMinimum, strValue); }
  public NANumberField(int iValue) { initialize(Integer.MAX_VALUE, 0, Integer.toString(iValue)); }
  public NANumberField(int iValue, int iMaximum)
  { initialize(iMaximum, 0, Integer.toString(iValue)); }
  public NANumberField(int iValue, int iMaximum, int iMinimum)
  { initialize(iMaximum, iMinimum, Integer.toString(iValue)); }

	private void initialize(int iMaximum, int iMinimum, String strValue)
	{
		localKeyListener = new LocalKeyListener(this);  // Default Key event handler
		setMaximum(iMaximum);
		setMinimum(iMinimum);
		setText(strValue);
		doLayout();
	}

  /**
   * Sets the text only if it is a valid number within the allowed range.
   * @param strValue the new text
   */
  public void setText(String strValue)
  {
    if ( validateText(strValue) )
      super.setText(strValue);
  }

  /**
   * Counts decimal digits of iMax and iMin, adding one for values at or below zero to cover the
   * sign or the lone zero. For example, iMax 500 gives 3 and iMin -20 gives 3, so cDigitMax is 3.
   */
  private void setMaxDigits() {
    int c = 0;
    int i = iMax;
    if ( i <= 0 ) ++c;
    while ( 0 != i ) {
      ++c;
      i /= 10;
    }
    int c2 = 0;
    i = iMin;
    if ( i <= 0 ) ++c2;
    while ( 0 != i ) {
      ++c2;
      i /= 10;
    }
    cDigitMax = Math.max(c, c2);
  }

  public void setMaximum(int iMaximum)
  {
  	iMax = iMaximum;
  	// Keeps iMin at or below iMax by lowering the minimum to the new maximum.
  	if ( iMax <= iMin ) iMin = iMaximum;
    setMaxDigits();
  }
  public int getMaximum() { return iMax; }
  public void setMinimum(int iMinimum)
  {
  	iMin = iMinimum;
  	// Keeps iMax at or above iMin by raising the maximum to the new minimum.
  	if ( iMax <= iMinimum ) iMax = iMin;
    setMaxDigits();
  }
  public int getMinimum() { return iMin; }

  boolean validateText(String strValue) {
    if ( strValue != null && !strValue.equals("") ) {
    	// Length is checked before parsing, and a sign counts as a character; with cDigitMax 3,
    	// "1000" is rejected at once.
    	if(strValue.length() > cDigitMax) return false;
      int i;
      try {
        i = Integer.parseInt(strValue);
      } catch(NumberFormatException nfe) {
        // Allow negative sign initially if using negative numbers
        if (iMin >= 0 || !strValue.equals("-")) return (false);
        i = 0;
      }
      if ( i <= iMax && i >= iMin ) return (true);
      return (false);
    }
    // Null or empty text is valid, so the field can be cleared.
    return (true);
  }

  public int getNumber()
  {
    int i = 0;
    String strValue = getText();
    // Empty text or a lone sign reads as 0 before clamping; with range 5 to 10, an empty field
    // returns 5.
    if ( strValue != null && !strValue.equals("") && !strValue.equals("-") )
      i = Integer.parseInt(strValue);
    if ( i < iMin )
    	i = iMin;
    else if ( i > iMax )
    	i = iMax;
    return(i);
  }
  /**
   * Goes through setText, so a number outside the range leaves the text unchanged.
   */
  public void setNumber(int i) { this.setText(Integer.toString(i)); }


	private static class LocalKeyListener extends KeyAdapter
	{

		private final NANumberField numberField;  // That is this field

		private LocalKeyListener(NANumberField field)
		{
			numberField = field;
		}

		public void keyPressed(KeyEvent keyEvent)
		{
      // Make sure that the key typed is a numeric only
      char c = keyEvent.getKeyChar();
      // Only characters that would make the text invalid are filtered; editing, navigation and
      // sign keys still pass.
      if ( !numberField.isValidDigit(c) ) {        
        switch (keyEvent.getKeyCode())
        {
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_TAB: // tab focus
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_CONTROL: // modifier for copy/paste
        case KeyEvent.VK_END:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_SUBTRACT:
        case KeyEvent.VK_DELETE:
        	break;
        case KeyEvent.VK_C:
        case KeyEvent.VK_V:
        case KeyEvent.VK_X:
        	// Plain c, v or x is dropped silently, while the Control copy, paste and cut shortcuts
        	// pass.
        	if ( !keyEvent.isControlDown() )
            keyEvent.consume();
        	break;
        default:
          numberField.getToolkit().beep();
          keyEvent.consume();
          break;
        }
      }
		}

	}
  
  int cDigitMax = 30;
  int iMax;
  int iMin;

  boolean isValidDigit(char c) {
    if (!Character.isDigit(c) && (iMin >= 0 || c != '-'))
      return (false);
    String s = getText();
    int iSelectionStart = getSelectionStart();
    int iSelectionEnd = getSelectionEnd();
    if(iSelectionStart == iSelectionEnd && s.length() > cDigitMax) return (false); 
    try {
      StringBuffer sb = new StringBuffer();
      // Replaces the selection with the typed character; text "12" with the caret at 1 and '5'
      // typed gives "152".
      sb.append(s.substring(0, iSelectionStart));
      sb.append(c);
      sb.append(s.substring(iSelectionEnd, s.length()));
      return (validateText(sb.toString()));
    } catch (Exception e) {
      return (false);
    }
  }

  LocalKeyListener localKeyListener;  // Default Key event handler

  // Passes key events not consumed by the superclass on to the local key listener.
  protected void processKeyEvent(KeyEvent e) {
		// The superclass handles the event first; only events still unconsumed go to the listener,
		// matched by event type.
		if (!e.isConsumed())
			super.processKeyEvent(e);
		if ( !e.isConsumed() ) {
  		switch ( e.getID() )
  		{
  			case KeyEvent.KEY_TYPED:
  				localKeyListener.keyTyped(e);
  				break;
  			case KeyEvent.KEY_PRESSED:
  				localKeyListener.keyPressed(e);
  				break;
  			case KeyEvent.KEY_RELEASED:
  				localKeyListener.keyReleased(e);
  				break;
  			default:
  				break;
  		}
		}
  }
}
