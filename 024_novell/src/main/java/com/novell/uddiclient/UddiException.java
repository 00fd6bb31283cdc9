package com.novell.uddiclient;

import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.datatype.error.ErrInfo;
import com.novell.uddiclient.datatype.error.Result;
import com.novell.uddiclient.soap.SoapFault;

import java.io.Serializable;

/**
 * This class represents generic exceptions returned from a SOAP call. It can
 * also represent client-side errors.
 * 
 */
public class UddiException extends Exception implements Serializable {
  protected SoapFault fault;

  /**
   * No SoapFault is created here, so getSoapFault returns null until setSoapFault is called.
   */
  public UddiException() {
    super();
  }

  /**
   * Constructor just takes a text message. It will create a SOAP fault with
   * the faultcode Client. If the message reports a socket error, a
   * DispositionReport with error code 81 is added to its detail.
   * @param m The error message
   */
  public UddiException(String m) {
    super(m);

    // Client-side errors are signified by a Client SOAP fault.
    fault = new SoapFault("Client", "Client Error");
    fault.setText(getMessage());

    // For socket errors also add DispositionReport to detail of SoapFault element.
    if (m.startsWith("Error opening socket")) {

      ErrInfo errInfo = new ErrInfo(81, m);
      Result result = new Result(81);
      result.setErrInfo(errInfo);
      DispositionReport dispRep = new DispositionReport();
      dispRep.setResult(result);
      fault.addDetail(dispRep);
    }

  }

  /**
   * Constructor that takes a message and a root cause Throwable.
   * It will create a SOAP fault 
   * @param m The error message
   * @param t The root cause Throwable
   */
  public UddiException(String m, Throwable t) {
    super(m, t);

    // Client-side errors are signified by a Client SOAP fault.
    fault = new SoapFault("Client", "Client Error");
    // The fault text comes from the cause's message, not from m, so it may be null when the cause
    // has no message.
    fault.setText(t.getMessage());
  }

  /**
   * Constructor that takes a message and a DispositionReport. It will create a
   * SOAP fault with the faultcode Client and add the DispositionReport to its
   * detail.
   * @param m The error message
   * @param dispRep The DispositionReport
   */
  public UddiException(String m, DispositionReport dispRep) {
    super(m);
    // Here the message becomes the fault string, while the single-argument constructor uses the
    // fixed "Client Error" and puts the message in the text.
    fault = new SoapFault("Client", getMessage());
    fault.addDetail(dispRep);
  }

  /**
   * Constructor that takes a message, a DispositionReport and a root cause
   * Throwable. It will create a SOAP fault with the faultcode Client and add the
   * DispositionReport to its detail.
   * @param m The error message
   * @param dispRep The DispositionReport
   * @param t The root cause Throwable
   */
  public UddiException(String m, DispositionReport dispRep, Throwable t) {
    super( m, t);
    // The fault string is taken from the cause's message; m only reaches the Exception message.
    fault = new SoapFault("Client", t.getMessage());
    fault.addDetail(dispRep);
  }

  /**
   * Returns the SOAP fault either created by the constructor or being
   * represented by this UddiException
   *
   * @return SoapFault
   */
  public SoapFault getSoapFault() {
    return fault;
  }

  /**
   * Sets the SOAP fault that is represented by this UddiException
   *
   * @param fault The SoapFault
   */
  public void setSoapFault( SoapFault fault) {
    // Replaces any fault the constructor built; null is accepted.
    this.fault = fault;
  }

}
