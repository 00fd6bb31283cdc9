package com.novell.service.iPrint.ipp;

import java.util.ArrayList;

/**
* Represents an IPP Internet Printing Protocol printer.
*
* This object is used to access a real printer or a simulated printer which 
* is created by a printer cluster.
*
*/

public class IPPPrinter extends IPP {

   /**
   * Constant printer-state 3.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_IDLE = 3; 

   /**
   * Constant printer-state 4.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_PROCESSING = 4; 

   /**
   * Constant printer-state 5.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_STOPPED = 5; 

   /**
   * 'none' in "printer-state-severity" 
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SEVERITY_NONE = 0; /* 'none' in "printer-state-severity" */

   /**
   * 'error' in "printer-state-severity" 
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SEVERITY_ERROR = 1; 

   /**
   * 'warning' in "printer-state-severity" 
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SEVERITY_WARNING = 2; 

   /**
   * 'report' in "printer-state-severity" 
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SEVERITY_REPORT = 3;

   /**
   * This value indicates that no errors are present.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_NO_ERROR = 0; 

   /**
   * This value indicates that an unknown problem exists.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OTHER_ERROR = 1; 

   /**
   * This value is returned when the printer needs intervention to supply a 
   * required print media
   * that is not loaded (but may be loaded into an input tray) or to clear a 
   * media jam.  It is returned whether or not the Printer can accept Jobs at 
   * the time.  It is typical for a 'media-needed(2)' error to require that 
   * the printer enter the 'stopped' state if the printer is currently in the 
   * 'processing' state; an exception is if the printer has more than one input 
   * tray (to still use the other input tray(s)).  When the error is corrected 
   * (by user intervention), the 'media-need(2)' error may or may not be reported 
   * by the printer depending on whether the printer can determine when the error 
   * has been properly corrected
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MEDIA_NEEDED = 2; 

   /**
   * This value is returned when the printer has a media jam.  It is returned 
   * whether or not the Printer can accept Jobs at the time (depending upon the
   * type of input media path jam and whether that media path serves all
   * input trays or only a single input tray).  It is typical for a 
   * 'media-jam(3)' error to require the user to open a cover.  It is also 
   * typical for the printer to automatically enter the 'stopped' state if the
   * printer is currently in the 'processing' state.  Note:  stopping(9) and
   * 'stopped-partly(10) are intermediate states for 'state'.  If 'state' =
   * 'processing', auto 'stopping' - 'stopped' can occur due to this error. 
   * If a media jam does not require opening a cover, but needs 'processing' to
   * stop before the media path can be cleared, the other printer error values of
   * 'paused(5)', etc. should be used instead.  When the error has been corrected
   * (by user intervention), the 'media-jam(3)' error may or may not be reported
   * by the printer depending upon whether the printer can detect when the error has
   * been properly corrected
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MEDIA_JAM = 3; 

   /**
   * This value is returned when a Pause command has been requested, but has
   * not yet been fully realized because the printer is active.  When the
   * printer is ready to be paused, the corresponding 'paused(5)' value will
   * replace this one
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MOVING_TO_PAUSED = 4; 

   /**
   * This value is returned when the printer is unable to accept Jobs 
   * because it has been paused by an operator.  This is a temporary condition
   * and the printer may eventually resume accepting jobs at an administratively
   * set time, or when an operator intervenes by re-activating the Printer.
   * Once re-activated, the printer will revert to the idle or processing state
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_PAUSED = 5; 

   /**
   * This value is returned when the printer is unable to accept Jobs 
   * because it has been shutdown by an operator.  A human operator must
   * intervene to re-awaken the Printer.  No values are returned in
   * 'printer-state-reasons(35)' when the Printer is shutdown
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SHUTDOWN = 6; 

   /**
   * This value is returned when the printer has been initialized by software,
   * but is not yet capable of printing.  This value is typically returned
   * during self-test operations. Note:  Although this is similar to 'processing(4)',
   * it is distinguished from that state as there is no active job to move to
   * 'completed' status when this activity is complete.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_CONNECTING = 7; /* aka. initializing */

   /**
   * This value is returned when the printer has been unable to establish a 
   * connection with an external unit, such as a network node.  This value is
   * usually returned by a cluster printer to indicate that one or more of its
   * subordinate printers are not properly responding to requests.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_TIMED_OUT = 8; 

   /**
   * This value is returned when the printer transitions to the 'stopped(5)' state
   * from the 'processing(4)' state. It indicates that the printer is in the process of
   * stopping all activity, but has not completely stopped.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_STOPPING = 9; 

   /**
   * This value is returned when the printer transitions to the 'stopped(5)' state
   * after the 'processing(4)' state. It indicates that the printer has completed part
   * (the first part completed in this instance), but not all of its internal activity.
   * The actual printing of paper probably has not stopped in this instance.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_STOPPED_PARTLY = 10; 

   /**
   * This value is returned when consumable has reached a predetermined low state 
   * or when a non-consumable is nearing the end of its useful life.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_TONER_LOW = 11; 

   /**
   * This value is returned when consumable has reached a predetermined empty state 
   * or when a non-consumable has reached the end of its useful life.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_TONER_EMPTY = 12; 

   /**
   * This value is returned when the spool area is full and a job cannot be accepted.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_SPOOL_AREA_FULL = 13; 

   /**
   * This value is returned when a cover is opened.  A human operator may
   * be required to intervene to clear this condition.  This value differs
   * from the 'door open(16)' value.  An example is a printer that has a 
   * cartridge loading area cover and an input tray door.  A human on site
   * may be able to open a cover, but the door cannot be opened without unlocking
   * it (which must be unlocked by someone other than the operator; e.g.,
   * security personnel).
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_COVER_OPEN = 14; 

   /**
   * This value is returned when an interlock event is due to low toner in the
   * toner cartridge
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_INTERLOCK_OPEN = 15; 

   /**
   * This value is returned when a door is opened.  A human operator may be
   * required to intervene to clear this condition. More than one door may 
   * be reported in response to a single condition.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_DOOR_OPEN = 16; 

   /**
   * This value is returned when any optional settable printer unit-ID is
   * missing. All optional, settable printer unit-IDs should be checked
   * to identify all missing unit-IDs.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_INPUT_TRAY_MISSING = 17; 

   /**
   * This value is returned when consumable has reached a predetermined low state 
   * or when a non-consumable is nearing the end of its useful life.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MEDIA_LOW = 18; 

   /**
   * This value is returned when consumable has reached a predetermined empty state 
   * or when a non-consumable has reached the end of its useful life.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MEDIA_EMPTY = 19; 

   /**
   * This value is returned when any optional settable printer unit-ID is
   * missing. Optional, settable printer unit-IDs should be checked
   * to identify all missing unit-IDs.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OUTPUT_TRAY_MISSING = 20; 

   /**
   * This value is returned when any optional pages remaining value is less than
   * or equal to a cofnigured critical page remaining limit.  The optional pages
   * remaining value should be checked to identify all pages remaining values
   * (over their limit).
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OUTPUT_AREA_ALMOST_FULL = 21; 

   /**
   * This value is returned when any optional pages remaining value is zero.  The 
   * page remaining value should be checked to identify all pages remaining values
   * not equal to zero.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OUTPUT_AREA_FULL = 22; 

   /**
   * This value is returned when the consumable supply value is less than
   * or equal to a configured critical supply limit.  The supply value should be
   * checked to identify all supply values over their limit.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MARKER_SUPPLY_LOW = 23; 

   /**
   * This value is returned when any consumable supply value is zero.  The 
   * supply values should be checked to identify all supplies with values
   * not equal to zero.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MARKER_SUPPLY_EMPTY = 24; 

   /**
   * This value is returned when a consumable waste value is less than
   * or equal to a configured critical level limit.  The waste value should be
   * checked to identify all waste values over their limit.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MARKER_WASTE_ALOST_FULL = 25; 

   /**
   * This value is returned when any consumable waste value is equal to 100
   * percent.  The waste values should be checked to identify all waste values
   * not equal to zero percent.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_MARKER_WASTE_FULL = 26; 

   /**
   * This value is returned when a fuser unit has exceeded its operating temperature
   * maximum.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_FUSER_OVER_TEMP = 27; 

   /**
   * This value is returned when a fuser unit has fallen below the level required to
   * fuse toner to media.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_FUSER_UNDER_TEMP = 28; 

   /**
   * This value is returned when an Optical Photo Conductor unit is nearing the end
   * of its design lifetime.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OPC_NEAR_EOL = 29; 

   /**
   * This value is returned when an Optical Photo Conductor unit has reached the end
   * of its design lifetime.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_OPC_LIFE_OVER = 30; 

   /**
   * This value is returned when the toner developer is nearing depletion.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_DEVELOPER_LOW = 31; 

   /**
   * This value is returned when the toner developer has reached the point where
   * further use of the current developer.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_DEVELOPER_EMPTY = 32; 

   /**
   * This value is returned when the interpreter has exhausted interpreter
   * resources which are required to process the current job-document.
   * Print processing will be stopped and this error will be returned.
   * <br>Please refer to RFC2911 for further details.
   */
  static public final int PSTATE_INTRPTR_RES_UNAVAILABLE = 33; 

  /**
   * Set once in the constructor and reused by every operation.
   */
  String ippUri;
  IPPHttp httpRef;
  IPPUri   uri;
  String username;

private String tree ;
private String password ;

  /**
  * Constructs an IPPPrinter object.
  *
  * Constructor with 1 arguments:  a String object representing a
  *  printer IPP URL.
  *
  * @param printerUrl a string object represents a printer 
  *        IPP URL
  * @exception IPPException the exception that is thrown when
  *  a problem occurs
  */

  public IPPPrinter(String printerUrl) throws IPPException {
		// With no credentials, the user name is null, so every request from this printer leaves
		// out "requesting-user-name". A default client configuration is used.
		this(printerUrl,null,null,null,new IPPClientConfig());
  }

  /**
  * Constructs an IPPPrinter object.
  *
  * Constructor with 4 arguments: the first argument is a String object 
  * representing a printer IPP URL, the second argument is a String object
  * representing eDirectory user name, the third argument is a String  
  * object representing eDirectory user password, the forth argument is a
  * String object representing eDirectory Tree. 
  *
  * @param printerUrl a string object represents a printer 
  *        IPP URL
  * @param eDUserName a string object represents a eDirectory user name
  * @param eDUserPassword a string object represents a eDirectory user 
  *        password
  * @param eDTree a string object represents a eDiectory tree
  * @exception IPPException the exception that is thrown when
  *  a problem occurs
  */

  public IPPPrinter(String printerUrl,String eDUserName,String eDUserPassword,String eDTree) throws IPPException {
		this(printerUrl,eDUserName,eDUserPassword,eDTree,new IPPClientConfig());
  }

  /**
  * Constructs an IPPPrinter object.
  *
  * Constructor with 5 arguments: the first argument is a String object 
  * representing a printer IPP URL, the second argument is a String object
  * representing eDirectory user name, the third argument is a String  
  * object representing eDirectory user password, the forth argument is a
  * String object representing eDirectory Tree. The fifth argument is an 
  * IPP configuration object    
  *
  * @param printerUrl a string object represents a printer 
  *        IPP URL
  * @param eDUserName a string object represents a eDirectory user name
  * @param eDUserPassword a string object represents a eDirectory user 
  *        password
  * @param eDTree a string object represents a eDiectory tree
  * @param config an IPP configuration object
  * @exception IPPException the exception that is thrown when
  *  a problem occurs
  */

  public IPPPrinter(String printerUrl,String eDUserName,String eDUserPassword,String eDTree,
                    IPPClientConfig config) throws IPPException {
    // The raw URL string is kept and sent as "printer-uri", or as "service-uri" when listing jobs,
    // in every request. The parsed URI is used only to set up the HTTP connection.
    ippUri = printerUrl;
    uri = new IPPUri(ippUri);
    // The credentials and configuration are handed to the HTTP layer once, here, and each
    // operation later reuses this one connection object.
    httpRef = new IPPHttp(uri,eDUserName,eDUserPassword,eDTree,config);
    // A null user name here means every request from this printer leaves out
    // "requesting-user-name".
    username = eDUserName;
    tree = eDTree ;
    password = eDUserPassword ;
  }

  /**
  * Requests a printer to stop accepting and processing job requests. 
  * No more jobs are accepted and no jobs will be printed. 
  * This is different than 'disable' where the printer still processes 
  * jobs in the queue.
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot pause its operation.
  */

  public void pausePrinter() throws IPPException {
    // A new request and attribute set are built on every call, so calls do not share any parse
    // state.
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_PAUSE_PRINTER ========");
    // Each request starts with a fixed header in this order: version short, operation short,
    // transaction id int, then byte 0x01 to open the operation attribute group. Every method here
    // follows the same layout and only the operation short changes.
    request.addShort((short) 0x0101);
    request.addShort((short) 0x0010);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    // The charset attribute must come first and the natural-language attribute second, before the
    // printer URI, and every method keeps that order.
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);


    // The response is read on the same connection right after sending, so the read must come
    // before the disconnect below.
    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is logged and rethrown unchanged. Because of that, the disconnect below is
       // skipped on failure and the connection is left open.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.pausePrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Restores a printer to an idle or processing state from a stopped state. 
  * This restores all printer state attributes to a value that reflects the 
  * current ability of the printer to print jobs. The printing of the job 
  * should resume from the point where it was paused when the resume 
  * operation was requested. The "printer-state" attribute will 
  * change from "stopped(5)" to "idle(3)" or "processing(4)".
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot resume its operation.
  */

  public void resumePrinter() throws IPPException {
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_RESUME_PRINTER ========");
    request.addShort((short) 0x0101);
    // Operation code 0x0011; the rest of the request is the same as the pause request.
    request.addShort((short) 0x0011);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is rethrown without disconnecting, just as in pausePrinter.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.resumePrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Re-enables a printer for accepting new jobs. This restores as many printer 
  * capabilities as possible to continue accepting jobs. The "printer-is-accepting-jobs" 
  * attribute will be changed to true. The printer may transition from either "idle" to 
  * "processing"or from "stopped" to "idle" or "processing" if necessary resources and jobs
  * are available. If there are no jobs waiting, the printer will remain in "idle" until 
  * a job becomes ready to print.
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot enable its operation.
  */

  public void enablePrinter() throws IPPException {
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_ENABLE_PRINTER ========");
    request.addShort((short) 0x0101);
    // Operation code 0x0022; the rest of the request is the same as the pause request.
    request.addShort((short) 0x0022);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is rethrown without disconnecting, just as in pausePrinter.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.enablePrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Stops a printer from accepting new jobs. The printer should continue to process 
  * and print the jobs that are queued currently. The "printer-is-accepting-jobs" 
  * attribute will be changed to false. The printer's "printer-state" attribute 
  * will change to stopped if the printer has nothing more to process.
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot disable its operation.
  */

  public void disablePrinter() throws IPPException {
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_DISABLE_PRINTER ========");
    request.addShort((short) 0x0101);
    // Operation code 0x0023; the rest of the request is the same as the pause request.
    request.addShort((short) 0x0023);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is rethrown without disconnecting, just as in pausePrinter.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.disablePrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Shuts down the printer and stops accepting all new jobs. The printer should continue 
  * to process and print the jobs that are queued currently. The "printer-is-accepting-jobs" 
  * attribute will be changed to false. The printer's "printer-state" attribute 
  * will change to "stopped" state. A shutdown operation is different from a pause operation. 
  * A pause is considered a temporary condition and the printer may eventually resume 
  * accepting jobs at an administratively set time or log in.
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot shutdown its operation.
  */

  public void shutdownPrinter() throws IPPException {
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_SHUTDOWN_PRINTER ========");
    request.addShort((short) 0x0101);
    // Operation code 0x002A; the rest of the request is the same as the pause request.
    request.addShort((short) 0x002A);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is rethrown without disconnecting, just as in pausePrinter.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.shutdownPrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Restarts the printer and resumes accepting jobs. Notifies the printer to prepare 
  * to print jobs. This returns the "printer-state" attribute to the "idle" state and 
  * prepares the printer engine for printing.
  *
  * @throws IPPException the exception that is thrown when a printer object 
  *         cannot startup its operation.
  */

  public void startupPrinter() throws IPPException {
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_STARTUP_PRINTER ========");
    request.addShort((short) 0x0101);
    // Operation code 0x002B; the rest of the request is the same as the pause request.
    request.addShort((short) 0x002B);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

    IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // A failed read is rethrown without disconnecting, just as in pausePrinter.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.startupPrinter - readAttributes FAILED");
      throw le;
    }

    IPPError.printDebugString("Disconnecting");    
    httpRef.disconnect();
  }

  /**
  * Retrieves the list of attributes for a printer's attribute-group object .  
  * Use this method when it is necessary to list the values only rather than
  * listing the attributes and their values.
  *
  * This method cannot be used for the following types of attributes:
  *  <br> * collection attributes
  *  <br> * set-of-collection attributes
  *
  * @param wantedAttrs a string object array containing the attributes
  *  to retrieve
  *
  * @throws IPPException the exception that is thrown when  
  *  a problem occurs.
  *
  * @return an IPPAttributeGroup object
  */

  public IPPAttributeGroup listObjectAttributes(String[] wantedAttrs) throws IPPException {
    ArrayList retList;

    retList = listObjectsAttributes(wantedAttrs);
    // A null or empty list from the lookup becomes null here, so callers must check for null
    // before using the group. When several printer groups come back, only the first is returned.
    if(retList == null || retList.size() == 0)   
       return null;
    else
       return (IPPAttributeGroup)retList.get(0);
    }

  /**
  * Retrieves the list of attributes values for all associated 
  * printer's attribute-group objects .  This method is used only when 
  * it is necessary to retrieve the values only rather than the attributes 
  * and their values.
  *
  * This method cannot be used for the following types of attributes:
  *  <br> * collection atributes
  *  <br> * set-of-collection attributes
  *
  * @param wantedAttrs a string object array containing the attributes
  *  to retrieve
  *
  * @throws IPPException the exception that is thrown when  
  *  a problem occurs.
  *
  * @return an ArrayList of IPPAttributeGroup objects
  */

  public ArrayList listObjectsAttributes(String[] wantedAttrs) throws IPPException {
    ArrayList retList;

    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    retList = new ArrayList();
    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_GET_PRT_ATTRS ========");
    // This request carries version 0x0100 in its first short, while the control and set operations
    // in this class send 0x0101.
    request.addShort((short) 0x0100);
    request.addShort((short) 0x000B);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01);
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

    // A null or empty array asks for "all" attributes. Otherwise the first name opens the
    // "requested-attributes" attribute and each later name is added as an additional value of that
    // same attribute, so the names must stay in this order.
    if((wantedAttrs != null) &&
	  (wantedAttrs.length != 0))
    {
       request.addStringAttribute((byte) 0x44, "requested-attributes",wantedAttrs[0]);
    	 for(int i = 1; i < wantedAttrs.length; i++)
       		    request.addAdditionalStringValue((byte) 0x44, wantedAttrs[i]);
    }
    else
       request.addStringAttribute((byte) 0x44, "requested-attributes","all");

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

		IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // When this read fails, the disconnect below is skipped and no list is returned.
       attributeSet.readAttributes(httpRef);
    }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPPrinter.listObjectAttributes - readAttributes FAILED");
      throw le;
    }

    // keep only the printer attribute groups
    for(int i = 0; i < attributeSet.attrGroupPtr.size(); i++)
    {
       // Only groups opened by delimiter tag 0x04 are returned; operation and unsupported groups
       // are dropped, so an empty list means the response held no printer group.
       if(((IPPAttributeGroup) attributeSet.attrGroupPtr.get(i)).delimiterTag == 0x04)
           retList.add(attributeSet.attrGroupPtr.get(i));
    }

    IPPError.printDebugString("Disconnecting");
    httpRef.disconnect();

    return retList;
  }


  /**
  * Sets the attributes values for all associated printer's attribute-group 
  * objects.
  *
  * This method cannot be used for the clusters attributes
  *
  * @param attrGroupPtr an IPPAttributeGroup object which holds the target
  *  attributes to be changed
  *
  * @throws IPPException the exception that is thrown when  
  *  a problem occurs.
  */
  public void setObjectsAttributes (IPPAttributeGroup attrGroupPtr) throws IPPException
  {
    ArrayList retList;

    retList = new ArrayList();
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_SET_PRT_ATTRS ========");
    request.addShort((short) 0x0101);
    // Operation code 0x0013. The attributes to change come after the common operation attributes
    // and before the end byte.
    request.addShort((short) 0x0013);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // printer URI
    request.addStringAttribute((byte) 0x45, "printer-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

    // The iterator is reset here so the attribute writer starts with the first attribute, even if
    // the group was walked before.
    attrGroupPtr.resetIterator();

    // add attributes to request packet as directed by their type
    IPPPrinterAttribute.addPrinterAttributes(attrGroupPtr,request);

  //add the end of attributes byte
    request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

		IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // The reply is read only to surface errors; the attribute set is thrown away, and retList
       // is never filled or returned.
       attributeSet.readAttributes(httpRef);
      }
      catch (IPPException le)
      {
        IPPError.printDebugString("IPPPrinter.setObjectAttributes - readAttributes FAILED");
        throw le;
      }
      IPPError.printDebugString("Disconnecting");    
      httpRef.disconnect(); 
   } 


  /**
  * List jobs according to the specified job limit, attributes and user. 
  * This operation may involve more than one physical printer, in which 
  * case the data returned will include information about all the 
  * corresponding physical printer jobs.
  * This method is vendor specific which provides limit and user.
  * @param limit a int object which specifies the number of jobs 
  *  that you want to retrieve.  A value of less than one indicates
  *  no limit, i.e., retrieve all jobs.
  * @param wantedAttrs a string object array containing the attributes 
  *  to retrieve
  * @param completed if true then only completed jobs will be retrieved, 
  * otherwise all jobs will be retrieved
  * @param myJobsOnly if true then will retrieve only jobs of the user the printer object or
  * connected to, otherwise retrieve the jobs of all users
  * @return an ArrayList of IPPAttributeGroup objects, one per job
  * @throws IPPException the exception that is thrown when
  *  a problem occurs.
  */
  public ArrayList listJobs(int limit,String[] wantedAttrs,boolean completed,boolean myJobsOnly) throws IPPException
  {
    ArrayList retList;

    retList = new ArrayList();
					
    IPPAttributeSet attributeSet = new IPPAttributeSet ();

    IPPRequest request = new IPPRequest();

    IPPError.printDebugString("======== OPERATION_OPERATION_NOVELL_LIST_JOBS ========");
    // This request carries version 0x0100 in its first short, the same as the attribute lookup,
    // while the control operations send 0x0101.
    request.addShort((short) 0x0100);
    request.addShort((short) 0x000A);
    request.addInt(getTransactionId());
    request.addByte((byte) 0x01); 
    request.addStringAttribute((byte) 0x47,
                                  "attributes-charset","utf-8");
    request.addStringAttribute((byte) 0x48,
                                  "attributes-natural-language", "en-us");
    // Printer Service URI
    request.addStringAttribute((byte) 0x45, "service-uri", ippUri);

    // requesting-user-name
    if(username != null)
       request.addStringAttribute((byte) 0x42, "requesting-user-name",username);

    // A limit of zero or less sends no "limit" attribute, which asks for every job.
    if (limit > 0)
        request.addIntegerAttribute((byte) 0x21, "limit", new Integer(limit));

    if(wantedAttrs != null && wantedAttrs.length != 0)
			 {			
      				request.addStringAttribute((byte) 0x44, "requested-attributes",wantedAttrs[0]);
				    // The first name opens "requested-attributes" and the rest follow as
				    // additional values. Unlike the printer attribute lookup, a null or empty
				    // array adds nothing here, so the server picks its own default set.
				    for(int i = 1; i < wantedAttrs.length; i++)
       	 				request.addAdditionalStringValue((byte) 0x44, wantedAttrs[i]);
			}

    if (myJobsOnly )
			{
    			// The value is a Boolean but is passed to addIntegerAttribute with tag 0x22; the
    			// request encoder decides how that object is written.
    			request.addIntegerAttribute((byte) 0x22, "myJobs", new Boolean(true));
			}
    // Only true adds "which-jobs"; false leaves it out rather than sending a value for all jobs.
    if(completed == true)
        request.addStringAttribute((byte) 0x44, "which-jobs","completed");

  //add the end of attributes byte
  request.addByte((byte) 0x03);

    httpRef.sendSimpleRequest(request);

		IPPError.printDebugString("Ready to get results back... ");
    try
    {
       // When this read fails, the disconnect below is skipped and no list is returned.
       attributeSet.readAttributes(httpRef);
      }
    catch (IPPException le)
    {
      IPPError.printDebugString("IPPJobs.listJobs - readAttributes FAILED");
      throw le;
    }

  // keep only the job attribute groups
  for(int i = 0; i < attributeSet.attrGroupPtr.size(); i++)
  {
     // Only groups opened by delimiter tag 0x02 are returned, one per job; an empty list means no
     // jobs matched, not a failure.
     if(((IPPAttributeGroup) attributeSet.attrGroupPtr.get(i)).delimiterTag == 0x02)
         retList.add(attributeSet.attrGroupPtr.get(i));
  }

  IPPError.printDebugString("Disconnecting");    
  httpRef.disconnect();

    return retList;
   }
}
