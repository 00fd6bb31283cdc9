package com.novell.service.security.net;

import java.net.SocketException;

/**
 * The class <code>NoDefaultFactoryException</code> is an exception class
 * indicating that no default SecureSocketFactorySpi or
 * SecureServerSocketFactorySpi is available to the SecureSocketFactory
 * or SecureServerSocketFactory.
 */
public class NoDefaultFactoryException extends SocketException 
{
  /**
   * Constructs a <code>NoDefaultFactoryException</code>.
   *
   * @param error the detail message.
   */
  public NoDefaultFactoryException(String error)
  {
    super(error);
  }

  /**
   * Constructs a <code>NoDefaultFactoryException</code> with no detail message.
   */
    public NoDefaultFactoryException()
    {
      super();
    }

}
