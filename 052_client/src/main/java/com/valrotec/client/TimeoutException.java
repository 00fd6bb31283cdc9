package com.valrotec.client;

/**
 *         <b>Semantic exception of a timeout.</b><br>
 *        <br>
 *        Exception thrown when the timeout period for a method call<br>
 *        has completed, and the operation has exceeded the latency window<br>
 *        desired for completion.<br>
 */
public class TimeoutException extends RemoteException {
  
  /**
   * The reason text is passed on unchanged to RemoteException.
   */
  public TimeoutException (String reason) {  
    super (reason);
  }
  
  public TimeoutException () {  
   super ();
  }

}
