package com.valrotec.client;

//////////////////////////////////////////////////////////////// NAIPPortField
public class NAIPPortField extends NANumberField{

  //private class constants
  private static final int MAX_PORT_VALUE = 65535;

//////////////////////////////////////////////////////////// NAIPPortField
public NAIPPortField(){

  initialize( null);
  
}//constructor ///////////////////////////////////////// NAIPPortField

//////////////////////////////////////////////////////////// NAIPPortField
public NAIPPortField( String defaultPortString){

  initialize( defaultPortString);
  
}//constructor ///////////////////////////////////////// NAIPPortField

//////////////////////////////////////////////////////////// NAIPPortField
public NAIPPortField( int lngPort){

  initialize( Integer.toString(lngPort));
  
}//constructor ///////////////////////////////////////// NAIPPortField

//////////////////////////////////////////////////////////// initialize
private void initialize( String defaultPortString){

  //set the maximum
  super.setMaximum( MAX_PORT_VALUE);              //default max

  // With no default text, the field starts out blank.
  if( null != defaultPortString) setText( defaultPortString); //null is invalid, create blank
  
}//method: initialize /////////////////////////////////////// initialize


//////////////////////////////////////////////////////////////// setMaximum
// Dummy method overrides super and returns. Port can't be larger than 65535
public void setMaximum( int maximum){}//method: setMaximum ///////////////////////////////////// setMaximum


//////////////////////////////////////////////////////////// getPort
// Get port number as integer
public int getPort(){

  return getNumber();
  
}//method: getPort /////////////////////////////////////// getPort


//////////////////////////////////////////////////////////// setPort
// Set port number from integer
public void setPort( int value){

  setNumber( value);
  
}//method: setPort /////////////////////////////////////// setPort

}//End class: NAIPPortField /////////////////////////////////////////////// NAIPPortField
