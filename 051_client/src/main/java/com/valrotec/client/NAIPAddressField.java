package com.valrotec.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager2;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

//////////////////////////////////////////////////////////////// NAIPAddressField

/**
IP Address text field that takes 4 numeric fields of up to 3 digits separated by '.'
*/
public class NAIPAddressField extends Panel implements ComponentWidget, WidgetSimple{

  //constants for size measurement on the screen
  static final int SIZE_BORDER_X = 2, 
                   SIZE_BORDER_Y = 2,
                   SIZE_BUFFER_Y =1;                   //amount of space between top of 
                                                       //numeric input boxes and their label strings                            

  //string ip addresses are sized for
  public final static String SEGMENT_STRING = "0001", 
                             SEPARATOR_STRING = ".", 
                             BUFFER_STRING = "";

  private final static int COUNT_SEGMENT = 4;

  private static final Color COLOR_TEXT = Color.black, 
                             COLOR_TEXT_DISABLED = Color.gray, 
                             COLOR_BACKGROUND = Color.white;

  boolean bInSetText = false; //denotes if we are in setText by the app or the user
  Vector vectorTextListener;

  int height, heightSegment, heightDescent, width, widthBuffer, widthSegment, widthSeparator, ySegment;

  NANumberField[] rgIPAddressSegment = new NANumberField[ COUNT_SEGMENT];
  int cIPAddress = COUNT_SEGMENT;
  int[] rgxIPAddressSegment = new int[ COUNT_SEGMENT];

  LocalLayoutManager lm;

  //base interface vars
  Applet m_Widget = null;
  String m_sOriginal;
  TAPValue tvOriginal = null;

  //variables for requestFocus fix
  boolean bInRequestFocus = false, bDirty = true;

  LocalKeyListener localKeyListener;
  LocalTextListener localTextListener;
  LocalFocusListener localFocusListener;

  Image imOffscreen = null;
  Graphics gOffscreen = null;

  //////////////////////////////////////////////////////////// NAIPAddressField
  public NAIPAddressField( String sIPAddress){

    this();

    setText( sIPAddress);

  } // constructor ////////////////////////////////////////// NAIPAddressField

  //////////////////////////////////////////////////////////// NAIPAddressField
  public NAIPAddressField( InetAddress inetaddress){

    this();

    setInetAddress( inetaddress);

  } // constructor ////////////////////////////////////////// NAIPAddressField

  //////////////////////////////////////////////////////////// NAIPAddressField
  public NAIPAddressField(){

    int i;

    setBackground( COLOR_BACKGROUND);

    //set the layout manager 
    lm = new LocalLayoutManager();
    // The layout manager must be in place before the segments are added, because each add goes
    // through the container's layout.
    setLayout( lm); //do this before adding the actual segment fields

    localKeyListener = new LocalKeyListener( this);
    localTextListener = new LocalTextListener();
    localFocusListener = new LocalFocusListener();

    //create the 4 number fields and add their listeners
    for (i = 0; i < COUNT_SEGMENT; i++){

      // The sizes passed here are still zero, because the font metrics are only measured further
      // down; the real bounds come later from layoutContainer.
      rgIPAddressSegment[ i] = new NANumberField( widthSegment, heightSegment);
      rgIPAddressSegment[ i].setMaximum( 255);    //default to octet
      rgIPAddressSegment[ i].setDrawBorder( false);//no borders using this guy

      rgIPAddressSegment[i].addKeyListener( localKeyListener);
      rgIPAddressSegment[i].addTextListener( localTextListener);
      rgIPAddressSegment[i].addFocusListener( localFocusListener);

      //we lay these out by hand
      add( rgIPAddressSegment[i]);

    }

    vectorTextListener = new Vector();
    m_sOriginal = null; //default to null for unaccessed initial values

    setFont( GlobalGuiConstants.font);

    FontMetrics fontmetrics = GlobalGuiConstants.fontMetrics;

    //get the height of the first field
    heightSegment = ((NATextField) rgIPAddressSegment[ 0]).getPreferredSize().height;
    heightDescent = fontmetrics.getDescent();

    height = heightSegment + 6;
    widthSegment = fontmetrics.stringWidth( SEGMENT_STRING);
    widthBuffer = fontmetrics.stringWidth( BUFFER_STRING);
    widthSeparator = fontmetrics.stringWidth( SEPARATOR_STRING);

    // Total width is two buffers, four segments, three separators and a border on each side; for
    // example, segments of 28, a separator of 4 and an empty buffer give 0 + 112 + 12 + 4 = 128.
    width = (widthBuffer * 2) + (widthSegment * COUNT_SEGMENT) + (widthSeparator * (COUNT_SEGMENT-1)) + (2*SIZE_BORDER_X);

    // The segments sit at the bottom of the panel: with height = heightSegment + 6, ySegment =
    // height - 2 - 1 - heightSegment = 3, so the field gets a 3 pixel top margin and the labels
    // are drawn from that offset.
    ySegment = height-SIZE_BORDER_Y-SIZE_BUFFER_Y-heightSegment;

    setSize( width, height);

  } // constructor ////////////////////////////////////////// NAIPAddressField
  /////////////////////////////////////////////////////////////////// finalize
  protected void finalize() throws Throwable{
    
    if( null != gOffscreen) gOffscreen.dispose();
    if( null != imOffscreen) imOffscreen.flush();
    
    super.finalize();
    
  } //////////////////////////////////////////////////////////////// finalize

  ///////////////////////////////////////////////////////////// focusForward
  public void focusForward(){
      
    // This walks up to the nearest NAFocus ancestor. If there is none, AWT's default traversal is
    // used.
    Component component = getParent();
      
    while( component != null && !( component instanceof NAFocus)) component = component.getParent();
      
    if( null != component) ((NAFocus)component).focusForward();
    else transferFocus();
    
  } // method: focusForward ///////////////////////////////////// focusForward

  ///////////////////////////////////////////////////////////// focusBack
  public void focusBack(){
      
    Component component = getParent();
      
    while( component != null && !( component instanceof NAFocus)) component = component.getParent();
      
    if( null != component) ((NAFocus)component).focusBack();
    else transferFocus();
    
  } // method: focusBack ///////////////////////////////////// focusBack
  
  /////////////////////////////////////////////////////////////// getComponent
  public Component getComponent(){ return this; }// method: getComponent


  //////////////////////////////////////////////////////// initializeComponentWidget
  public boolean initializeComponentWidget( Applet widgetInit){

    //set up for applet needed stuff here for compatibility
    // with base interface
    m_Widget = widgetInit;

    m_Widget.setSize(getSize());
    doLayout(); //force a relayout -- we may have been resized before the init widget

    return true;

  } // initializeComponentWidget //////////////////////////////////////// initializeComponentWidget

  //////////////////////////////////////////////////////////// canBeSized
  public boolean canBeSized(){

    return false;

  } // canBeSized ////////////////////////////////////////////////////// canBeSized

  ///////////////////////////////////////////////////////////// isDataModified
  public boolean isDataModified(){

    // Compares the current text with the original value. A null original counts as unmodified only
    // while the field is blank, and null text matches a null or empty original.
    String text = getText(), text2;

    if( null == tvOriginal){
      if( null == text || "".equals( text)) return false;
      else return true;
    }
    else{
      if( null == text){
        if( tvOriginal.getStringValue() == null || "".equals(tvOriginal.getStringValue())){
          return false;
        }
        else return true;
      }
      text2 = tvOriginal.getStringValue();
      return !text.equals( text2);
    }
  }// method: isDataModified ///////////////////////////////////////// isDataModified

  public void paste( String sValue){
    for (int i = 0; i < COUNT_SEGMENT; i++){
      if (rgIPAddressSegment[i].hasFocus()){
        rgIPAddressSegment[i].paste( sValue);
        break;
      }//end if matching segment in focus
    }//end each segment    
  }

  //////////////////////////////////////////////////////////// getStringDataJS
  public String getStringDataJS(){ return getStringData(); }

  //////////////////////////////////////////////////////////// setStringDataJS
  public void setStringDataJS( String sValue){ setStringData( sValue); }

  //////////////////////////////////////////////////////////// getStringData
  public String getStringData(){ return getText(); }

  //////////////////////////////////////////////////////////// setStringData
  public void setStringData( String sValue){ setText( sValue); }
  
  //////////////////////////////////////////////////////////// getData
  // Returns the current address wrapped in a TAPValue
  public TAPValue getData(){

    return new TAPValue( getInetAddress());

  }// method: getData ///////////////////////////////////////// getData

  //////////////////////////////////////////////////////////// setData
  /**
    Clears the segments for a null value, otherwise shows its address.
   */
  public void setData( TAPValue value){

    // A null value clears the segments through setText's null path.
    if( null == value) setText( null);
    else setInetAddress( value.getInetAddressValue());

  }// method: setData ///////////////////////////////////////// setData


  //////////////////////////////////////////////////////////// setOriginalData
  // This sets the entire panel data to the contents of the passed value
  public void setOriginalData( TAPValue value){

    tvOriginal = value;
    setData( value);

  }// method: setOriginalData  //////////////////////////////////////// setOriginalData

  //////////////////////////////////////////////////////////// getOriginalData
  public TAPValue getOriginalData(){

    return tvOriginal;

  }// method: getOriginalData 

  //////////////////////////////////////////////////////////// addTextListener
  public synchronized void addTextListener( TextListener l){

    vectorTextListener.addElement( l);

  }//method: addTextListener ////////////////////////////////////////// addTextListener
  
  //////////////////////////////////////////////////////////// removeTextListener
  public void removeTextListener( TextListener l){

    vectorTextListener.removeElement( l);

  }//method: removeTextListener /////////////////////////////////////// removeTextListener

  //////////////////////////////////////////////////////////// walkTextListeners
  // Notifies all custom TextListeners of current TextEvent
  public void walkTextListeners( TextEvent event){

    Enumeration eTextListeners = vectorTextListener.elements();

    if( null != eTextListeners){
      while( eTextListeners.hasMoreElements()) ((TextListener) eTextListeners.nextElement()).textValueChanged( event);
    }

   }//method: walkTextListeners ////////////////////////////////////////// walkTextListeners

  //////////////////////////////////////////////////////////// getPreferredSize
  public Dimension getPreferredSize(){

    return lm.preferredLayoutSize( this);

  }//method: getPreferredSize ////////////////////////////////////////// getPreferredSize

  //////////////////////////////////////////////////////////// getAlignmentX
  public float getAlignmentX(){

    return lm.getLayoutAlignmentX( this);

  }//method: getAlignmentX ////////////////////////////////////////// getAlignmentX

  //////////////////////////////////////////////////////////// getAlignmentY
  public float getAlignmentY(){

    // This returns the X alignment; both values are 0.5, so the result is the same.
    return lm.getLayoutAlignmentX( this);

  }//method: getAlignmentY ////////////////////////////////////////// getAlignmentY

  //our layout manager for drawing the ip address bits
  private class LocalLayoutManager implements LayoutManager2{
    
    //methods of LayoutManager2 we don't care about
    public void addLayoutComponent( Component comp, Object constraints){}
    public void addLayoutComponent( String name, Component comp){}
    public float getLayoutAlignmentX( Container target){ return 0.5f;}
    public float getLayoutAlignmentY( Container target){ return 0.5f;}
    public void invalidateLayout( Container target){}
    public void removeLayoutComponent( Component comp){}
    ////////////////////////////////////////////////////////// preferredLayoutSize
    public Dimension preferredLayoutSize( Container target){
      
      return new Dimension(  width, height);

    }//method: preferredLayoutSize ///////////////////////////////////// preferredLayoutSize
  
    ////////////////////////////////////////////////////////// minimumLayoutSize
    public Dimension minimumLayoutSize( Container target){
      
      return preferredLayoutSize( target);

    }//method: minimumLayoutSize ///////////////////////////////////// minimumLayoutSize
  
    ////////////////////////////////////////////////////////// maximumLayoutSize
    public Dimension maximumLayoutSize( Container target){
      
      return preferredLayoutSize( target);

    }//method: maximumLayoutSize ///////////////////////////////////// maximumLayoutSize
  
    ////////////////////////////////////////////////////////// layoutContainer
    public void layoutContainer(Container target) {

      for( int i = 0; i < cIPAddress; i++){

        if( null != rgIPAddressSegment[ i]){

          int x = widthBuffer + ( widthSegment + widthSeparator)*i + SIZE_BORDER_X;

          rgIPAddressSegment[ i].setBounds(  x, ySegment, widthSegment, heightSegment);
          rgxIPAddressSegment[ i] = x;

        }//end if input non-null

      }//end each element

    }// method: layoutContainer ////////////////////////////// layoutContainer

  }//inner class: LocalLayoutManager ///////////////////////////////////////////////// LocalLayoutManager


  ////////////////////////////////////////////////////////////////// update
  public void update( Graphics g){

    // Painting straight from update skips the background clear, which avoids flicker; paint
    // redraws the whole area itself.
    paint( g);

  }// method: update ////////////////////////////////////////// update


  ////////////////////////////////////////////////////////////////// paint
  public void paint( Graphics g) { 

    super.paint( g);

    final Dimension size = getSize();
    // This gives the text baseline: the 3 pixel top margin plus the segment height, less the font
    // descent and one pixel, so the dots line up with the digits.
    final int yText = 3+heightSegment-heightDescent-1;

    // The offscreen image is built once, on the first paint, and then reused. Its separators keep
    // the text colour from that moment, so a later enabled state does not change them.
    if( null == imOffscreen){

      imOffscreen = createImage( size.width, size.height);
      gOffscreen = imOffscreen.getGraphics();

      gOffscreen.setColor( COLOR_BACKGROUND);
      gOffscreen.fillRect( 0, 0, size.width, size.height);
      BaseCommonMethods.drawSunkenBorder( gOffscreen, 0, 0, size.width, size.height);

      gOffscreen.setColor( isEnabled() ? COLOR_TEXT : COLOR_TEXT_DISABLED);

      gOffscreen.drawString( SEPARATOR_STRING, SIZE_BORDER_X + widthBuffer + widthSegment, yText);
      gOffscreen.drawString( SEPARATOR_STRING, SIZE_BORDER_X + widthBuffer + widthSegment*2 + widthSeparator, yText);
      gOffscreen.drawString( SEPARATOR_STRING, SIZE_BORDER_X + widthBuffer + widthSegment*3 + widthSeparator*2, yText);

      bDirty = true;

    }

    g.setClip(  0, 0, size.width, ySegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip(  0, ySegment+heightSegment, size.width, size.height);
    g.drawImage( imOffscreen, 0, 0, null);

    // The image is drawn into every area except the four segment rectangles, so the background and
    // separators never paint over the live fields. The third setClip argument is a width, but it
    // is given as the next segment's x, so each strip can reach past that x; the segments painted
    // afterwards cover the overlap.
    g.setClip(  0, ySegment, rgxIPAddressSegment[ 0], ySegment+heightSegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip(  rgxIPAddressSegment[ 0] + widthSegment, ySegment, rgxIPAddressSegment[ 1], ySegment+heightSegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip(  rgxIPAddressSegment[ 1] + widthSegment, ySegment, rgxIPAddressSegment[ 2], ySegment+heightSegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip(  rgxIPAddressSegment[ 2] + widthSegment, ySegment, rgxIPAddressSegment[ 3], ySegment+heightSegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip(  rgxIPAddressSegment[ 3] + widthSegment, ySegment, size.width, ySegment+heightSegment);
    g.drawImage( imOffscreen, 0, 0, null);

    g.setClip( 0, 0, size.width, size.height);
    paintComponents(g);

   } // paint ////////////////////////////////////////////////////////////////// paint


  //handle text navigation between the segment fields here
  //////////////////////////////////////////////////////////// navigateLeft
  void navigateLeft( KeyEvent e){

    NANumberField field = (NANumberField)e.getSource();

    // This leaves the segment only when the caret sits at the left edge with nothing selected, or
    // when Ctrl is held.
    if( e.isControlDown() || (field.getSelectionStart() == field.getSelectionEnd() && 0 == field.getCaretPosition())){

      navigatePrevious( e);

    }//end is at leftmost edge

  }//method: navigateLeft ////////////////////////////////////////// navigateLeft

  //////////////////////////////////////////////////////////// navigateRight
  void navigateRight( KeyEvent e){

    NANumberField field = (NANumberField)e.getSource();

    // This leaves the segment only when the caret sits past the last character with nothing
    // selected, or when Ctrl is held.
    if( e.isControlDown() || (field.getSelectionStart() == field.getSelectionEnd() && field.getText().length() == field.getCaretPosition())){

      navigateNext( e);

    }//end is at rightmost edge

  }//method: navigateRight ////////////////////////////////////////// navigateRight

  //////////////////////////////////////////////////////////// navigatePrevious
  void navigatePrevious( KeyEvent e){

    ((NANumberField)e.getSource()).setSelectionEnd( ((NANumberField)e.getSource()).getSelectionStart());
    navigatePrevious( (NANumberField)e.getSource());
    if( null != e) e.consume();

  }//method: navigatePrevious ////////////////////////////////////////// navigatePrevious

  //////////////////////////////////////////////////////////// navigateNext
  void navigateNext( KeyEvent e){

    NANumberField f = (NANumberField)e.getSource();
    f.setSelectionEnd( f.getSelectionStart());

    // Each segment moves to the next one, and the last segment hands focus to the enclosing
    // NAFocus container.
    if( f.equals( rgIPAddressSegment[ 0])){

      rgIPAddressSegment[ 1].requestFocus();

    }//end if 0 has equality
    else{
      if( f.equals( rgIPAddressSegment[ 1])){
        rgIPAddressSegment[ 2].requestFocus();
      }//end if 1 has equality
      else{
        if( f.equals( rgIPAddressSegment[ 2])){
          rgIPAddressSegment[ 3].requestFocus();
        }//end if 2 has equality
        else{
          if( f.equals( rgIPAddressSegment[ 3])){
            focusForward();
          }//end if 3 has equality
        }//end 2 not equal
      }//end 1 not equal
    }//end 0 not equal
    if( null != e) e.consume();

  }//method: navigateNext ////////////////////////////////////////// navigateNext

  //////////////////////////////////////////////////////////// navigateStart
  void navigateStart( KeyEvent e){

    ((NANumberField)e.getSource()).setSelectionEnd( ((NANumberField)e.getSource()).getSelectionStart());
    rgIPAddressSegment[ 0].requestFocus();
    if( null != e) e.consume();

  }//method: navigateStart ////////////////////////////////////////// navigateStart

  //////////////////////////////////////////////////////////// navigateEnd
  void navigateEnd( KeyEvent e){

    ((NANumberField)e.getSource()).setSelectionEnd( ((NANumberField)e.getSource()).getSelectionStart());
    rgIPAddressSegment[ COUNT_SEGMENT-1].requestFocus();
    if( null != e) e.consume();

  }//method: navigateEnd ////////////////////////////////////////// navigateEnd

  ////////////////////////////////////////////////////////// navigatePrevious
  public void navigatePrevious( NANumberField f){
    // From the first segment, focus goes back to the enclosing container.
    if( f.equals( rgIPAddressSegment[ 0])){
      focusBack();
    }//end if 0 has equality
    else{
      if( f.equals( rgIPAddressSegment[ 1])){
        rgIPAddressSegment[ 0].requestFocus();
      }//end if 1 has equality
      else{
        if( f.equals( rgIPAddressSegment[ 2])){
          rgIPAddressSegment[ 1].requestFocus();
        }//end if 2 has equality
        else{
          if( f.equals( rgIPAddressSegment[ 3])){
            rgIPAddressSegment[ 2].requestFocus();
          }//end if 3 has equality
        }//end 2 not equal
      }//end 1 not equal
    }//end 0 not equal
  }///////////////////////////////////////////////////////// navigatePrevious

  //////////////////////////////////////////////////////////// setEnabled
  public void setEnabled( boolean value){

    // Only the segments are enabled or disabled; the panel's own enabled state, which paint reads,
    // stays as it was.
    rgIPAddressSegment[ 0].setEnabled( value);
    rgIPAddressSegment[ 1].setEnabled( value);
    rgIPAddressSegment[ 2].setEnabled( value);
    rgIPAddressSegment[ 3].setEnabled( value);

  } // setEnabled ////////////////////////////////////////////////////// setEnabled

  //////////////////////////////////////////////////////////// requestFocus
  public void requestFocus(){

    // A segment's requestFocus may call back into this method. The flag turns that nested call
    // into a plain panel focus request, so the two methods cannot keep calling each other.
    if( bInRequestFocus) super.requestFocus();
    else{
      bInRequestFocus = true;
      rgIPAddressSegment[ 0].requestFocus();
      bInRequestFocus = false;
    }

  } // requestFocus ////////////////////////////////////////////////////// requestFocus

  //////////////////////////////////////////////////////////// isFocusTraversable
  public boolean isFocusTraversable(){

    return( isEnabled() && isVisible());

  } // isFocusTraversable //////////////////////////////////////////// isFocusTraversbale

  //////////////////////////////////////////////////////////// getText
  // Null if any segment is empty. Always makes copy of text
  public String getText(){

    // getText yields null unless all four segments hold text; isDataModified and getInetAddress
    // treat that null as "no address".
    String sSegment0 = rgIPAddressSegment[ 0].getText(),
           sSegment1 = rgIPAddressSegment[ 1].getText(),
           sSegment2 = rgIPAddressSegment[ 2].getText(),
           sSegment3 = rgIPAddressSegment[ 3].getText();

    if( null != sSegment0 && sSegment0.length() != 0 &&
    null != sSegment1 && sSegment1.length() != 0 &&
    null != sSegment2 && sSegment2.length() != 0 &&
    null != sSegment3 && sSegment3.length() != 0)
    return( new String( sSegment0 + SEPARATOR_STRING + sSegment1 + SEPARATOR_STRING
                        + sSegment2 + SEPARATOR_STRING + sSegment3));
    else return( null);

  } // getText /////////////////////////////////////////////////////////////// getText

  //////////////////////////////////////////////////////////// getRawText
  // This returns the current text, regardless of if it evaluates to a 
  // legal inetaddress
  public String getRawText(){

    String sSegment0 = rgIPAddressSegment[ 0].getText(),
           sSegment1 = rgIPAddressSegment[ 1].getText(),
           sSegment2 = rgIPAddressSegment[ 2].getText(),
           sSegment3 = rgIPAddressSegment[ 3].getText();

    // Empty segments are kept as empty strings, so the result always has three dots; for example,
    // 10, blank, 3, 4 gives "10..3.4".
    return( new String(  (( null == sSegment0)? BUFFER_STRING : sSegment0 ) + SEPARATOR_STRING + 
                         (( null == sSegment1 )? BUFFER_STRING : sSegment1) + SEPARATOR_STRING + 
                         (( null == sSegment2 )? BUFFER_STRING : sSegment2) + SEPARATOR_STRING + 
                         (( null == sSegment3 )? BUFFER_STRING : sSegment3) ));

  } // method: getRawText /////////////////////////////////////////////// getRawText

  //////////////////////////////////////////////////////////// getInetAddress
  // Gets text, and feeds it through name resolution. Null if text is illegal
  public InetAddress getInetAddress(){

    InetAddress inetaddressCurrent = null;

    try{

      String sValue = getText();
      // Only text that starts with a digit is resolved, so getByName is not asked to look up a
      // host name. Four full segments of digits form a dotted address, which is parsed without a
      // lookup.
      if( null != sValue && Character.isDigit(sValue.charAt(0)))inetaddressCurrent = InetAddress.getByName( sValue);

    }// try: getting inetaddress from text /////////////////////////////////////
    catch( UnknownHostException uhe){

      inetaddressCurrent = null;

    }// catch: UnknownHostException ////////////////////////////////////////////

    return inetaddressCurrent;

  } // getInetAddress ///////////////////////////////////////////////////// getInetAddress

  //////////////////////////////////////////////////////////// setText
  // Splits the text at its separators into the segments; all segments are
  // cleared unless there are three separators, none of them last.
  // bInSetText keeps the segment TextEvents from being handled as user input.
  public void setText( String text){
    bInSetText = true;
    String sSegment0 = null, sSegment1 = null, sSegment2 = null, sSegment3 = null;
    if( null != text){
      int index1 = text.indexOf( SEPARATOR_STRING);
      // A separator at the very end would leave the next segment empty, so it counts as missing.
      // Text after a fourth dot stays part of segment 3.
      if( -1 == index1 || text.length()-1 == index1){
        //bail if we don't have 3 separators
      }//end if null or illegal
      else{
        int index2 = text.indexOf( SEPARATOR_STRING, index1+1);
        if( -1 == index2 || text.length()-1 == index2){
          //bail if we don't have 3 separators
        }//end if null or illegal
        else{
          int index3 = text.indexOf( SEPARATOR_STRING, index2+1);
          if( -1 == index3 || text.length()-1 == index3){
            //bail if we don't have 3 separators
          }//end if null or illegal
          else{
            sSegment0 = text.substring( 0, index1);
            sSegment1 = text.substring( index1+1, index2);
            sSegment2 = text.substring( index2+1, index3);
            sSegment3 = text.substring( index3+1);
          }//end if 
        }//end if 
      }//end if 
    }
    // All segments are set in every case, so text that does not parse clears them all instead of
    // leaving old values behind.
    rgIPAddressSegment[ 0].setText( sSegment0);
    rgIPAddressSegment[ 1].setText( sSegment1);
    rgIPAddressSegment[ 2].setText( sSegment2);
    rgIPAddressSegment[ 3].setText( sSegment3);
    bDirty = true;
    bInSetText = false;
  } // setText /////////////////////////////////////////////////////////////// setText

  //////////////////////////////////////////////////////////// setInetAddress
  public void setInetAddress( InetAddress inetaddress){

    setText( ( null == inetaddress) ? null : inetaddress.getHostAddress());

  } // setInetAddress /////////////////////////////////////////////////////// setInetAddress

  //////////////////////////////////////////////////////////// setBounds
  public void setBounds(int x, int y, int w, int h){

    // The panel always keeps its own computed size; any width and height passed in are ignored.
    super.setBounds( x, y, width, height);

  } //////////////////////////////////////////////////////////// setBounds
  //////////////////////////////////////////////////////////// setBounds
  public void setBounds( Rectangle r){

    // The rectangle passed in is changed in place, so the caller sees the fixed width and height
    // in its own object.
    r.width = width;
    r.height = height;
    super.setBounds( r);

  } // setBounds ////////////////////////////////////////// setBounds

  //////////////////////////////////////////////////////////// setSize
  public void setSize( Dimension d){

    // The Dimension passed in is changed in place, in the same way as setBounds(Rectangle).
    d.width = width;
    d.height = height;
    super.setSize( d);

  } //////////////////////////////////////////////////////////// setSize

  //////////////////////////////////////////////////////////// setSize
  public void setSize( int w, int h){

    super.setSize( width, height);

  } //////////////////////////////////////////////////////////// setSize

  //////////////////////////////////////////////////////////// validateText
  boolean validateText( String text){
    if( null == text) return true;
    if( text.length() > 3) return false;
    int i = 0;
    try{
      i = Integer.parseInt( text);
    }
    catch( NumberFormatException nfe){
      return false;
    }
    if( i < 0) return false;
    if( i > 255) return false;
    return true;
  }/////////////////////////////////////////////////////// validateText

  //true if the key is a digit that, put in place of the current selection,
  //  still leaves a valid octet
  boolean isValidDigit( KeyEvent e){
    char c = e.getKeyChar();
    int selectionStart, selectionEnd;
    String sString;
    NANumberField source = (NANumberField)e.getSource();

    if( !Character.isDigit( c)) return false;

    {
      String text = source.getText(); //current
      selectionStart = source.getSelectionStart();
      selectionEnd = source.getSelectionEnd();

      // When nothing is selected, a fourth digit is refused. When there is a selection, the typed
      // character replaces it, so a full field can still be overwritten.
      if( selectionStart == selectionEnd){
        if( text.length() >= 3) return false;
      }      
      
      try{
        // The candidate text is the selection replaced by the key; for example, "25" with the
        // caret at the end and the key '5' gives "255", which passes, while '6' gives "256", which
        // is refused.
        sString = text.substring(0, selectionStart) + c + text.substring(selectionEnd, text.length());
        return validateText( sString);
      }
      catch( Exception ex){
        return false;
      }

    }

  }//method: isValidDigit /////////////////////////////////////////////////////// isValidDigit

  /**
   * This beeps and drops the key once the segment already holds 3 digits and nothing is selected.
   */
  void digit( KeyEvent e){

    String text = ((NANumberField)e.getSource()).getText(); //current
    NANumberField field = (NANumberField)e.getSource();

    if( field.getSelectionStart() == field.getSelectionEnd()){
      if( text.length() >= 3){
        e.consume();
        getToolkit().beep();
      }
    }
    
  }

  //the local key listener for handling navigation
  private static class LocalKeyListener extends KeyAdapter{
    
    private final NAIPAddressField outer; 
    
    /////////////////////////////////////////////// LocalKeyListener
    private LocalKeyListener( NAIPAddressField field){
      outer = field; 
    } // constructor //////////////////////////////// LocalKeyListener

    public void keyPressed( KeyEvent ke){

      final NANumberField field = (NANumberField)ke.getSource();

      // Keys that would form a valid octet digit are left to the field; everything else is checked
      // here for navigation.
      if( !outer.isValidDigit( ke)){
        switch( ke.getKeyCode()){
          case KeyEvent.VK_TAB:
            if( ke.isShiftDown()) outer.navigatePrevious( ke);
            else outer.navigateNext( ke);
            break;
          case KeyEvent.VK_DECIMAL:
          case KeyEvent.VK_SPACE:
          case KeyEvent.VK_PERIOD:
            String text = field.getText(); //current
            // A dot or space moves on unless the whole text is selected (start == end - length).
            // The key is always consumed, so it never enters the field.
            if( 0 > text.length() || field.getSelectionStart() != field.getSelectionEnd()-text.length()){
              outer.navigateNext( ke);
            }
            ke.consume();
            break;
          case KeyEvent.VK_LEFT:
          case KeyEvent.VK_UP:
            outer.navigateLeft( ke);
            break;
          case KeyEvent.VK_RIGHT:
          case KeyEvent.VK_DOWN:
            outer.navigateRight( ke);
            break;
          case KeyEvent.VK_HOME:
            outer.navigateStart( ke);
            break;
          case KeyEvent.VK_END:
            outer.navigateEnd( ke);
            break;
          default:
            if( ke.getKeyChar() == '.'){
              text = field.getText(); //current
              if( 0 > text.length() || field.getSelectionStart() != field.getSelectionEnd()-text.length()){
                outer.navigateNext( ke);
              }
              ke.consume();
            }
            break;
        }//end switching on key
      }//end if not a digit
      
   }// method: keyPressed //////////////////////// keyPressed

    public void keyTyped(KeyEvent ke) {

      // keyTyped events carry no key code, so in practice this switch matches none of these cases.
      if( !outer.isValidDigit( ke)){
        switch( ke.getKeyCode()){
          case KeyEvent.VK_DECIMAL:
          case KeyEvent.VK_SPACE:
          case KeyEvent.VK_PERIOD:
            ke.consume();
            break;
        }//end switch
      }//end if not a digit

    }//method: keyTyped ////////////////////////////////////////////////// keyTyped

  }//inner class: LocalKeyListener /////////////////////////////////////// LocalKeyListener

  ///////////////////////////////////////////// LocalTextListener
  class LocalTextListener implements TextListener{

    public void textValueChanged( TextEvent event){

      // Changes made through setText are not passed on as user edits, so they neither auto-advance
      // nor reach the registered listeners.
      if( !bInSetText){
        if( event.getID() == TextEvent.TEXT_VALUE_CHANGED){
          String text = ((NANumberField)event.getSource()).getText();
          //move on once no further digit can fit the octet
          if( null!= text && (text.length() == 3 || (text.length() == 2 && Integer.parseInt( text) > 25))){
            // This builds a fake key event only so that navigateNext can find its source segment;
            // consuming it has no effect.
            navigateNext( new KeyEvent((Component)event.getSource(), 0, 0L, 0, 0));
          }
          bDirty = true;
        }
        // Listeners receive an event whose source is this inner listener, not the panel.
        walkTextListeners( new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
      }
    }

  }//inner class: LocalTextListener //////////////////////////// LocalTextListener

  ///////////////////////////////////////////// LocalFocusListener
  private class LocalFocusListener implements FocusListener{

    public void focusGained(FocusEvent e){
      NANumberField source = ((NANumberField)e.getSource());
      // Gaining focus selects the whole segment, so the next digit typed replaces it.
      source.setSelectionStart( 0);
      if( null != source.getText()) source.setSelectionEnd( source.getText().length());
      else source.setSelectionEnd( 0);
      source.setCaretPosition( 0);
    }

    public void focusLost(FocusEvent e){
      ((NANumberField)e.getSource()).setSelectionEnd( ((NANumberField)e.getSource()).getSelectionStart());
    }

  }//inner class: LocalFocusListener //////////////////////////// LocalFocusListener

} //////////////////////////////////////////////////////////////// NAIPAddressField
