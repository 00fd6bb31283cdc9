package com.novell.service.security.net;

import com.novell.service.security.net.spi.SecureSocketFactorySpi;
import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

/**
 * The <code>SecureSocketFactory</code> is a factory class for building
 * sockets.  A secure socket can be built by calling the getDefault() method
 * of the SecureSocketFactory and setting the socket properties of the
 * supported protocol.
 *
 */

public class SecureSocketFactory
{
  protected SecureSocketProperties  props;  // Socket properties
  protected SecureSocketFactorySpi  factory;

/**
 * The singleton instance of SecureSocketFactory
 */
  private static SecureSocketFactory singleton = null;
  private static String[] description =  null;
  private static SecureSocketFactorySpi supportedFactories[] = null;
  private static SecureSocketFactorySpi defaultFactory = null;
  private static String noDefaultError = null;

  static 
  {
    loadDefaultFactories();

    if( defaultFactory != null )
      singleton = new SecureSocketFactory(defaultFactory);
    else 
      singleton = null;
  }          

/**
 * Sets a socket property used during secure socket creation.
 * Keys are protocol specific.
 * 
 * @param key for the arriving property. 
 * @param value for the arriving property.
 *
 * @see com.novell.service.security.net.spi.SecureSocketProperties
 */
  public synchronized void setSocketProperty( String key, String value )
  {
    props.put(key, value);
  }

  /**
   * Sets the default <code>SecureSocketFactorySpi</code>.
   */
  public static void setSocketFactory( SecureSocketFactorySpi spi )
  {
    if (spi == null)
    {
      throw new NullPointerException(
          "Null argument for SecureSocketFactorySpi");
    }
    else
    {
      if (!spi.isSupported()) 
        throw new IllegalArgumentException("SecureSocketFactory:" +
            spi.getDescription() + " is not supported!!");
      else
      {
         defaultFactory = spi;   
         singleton = new SecureSocketFactory(spi);
      }
    }
  }

/**
 * Creates a new instance of the SecureSocketFactory.
 *
 * @return    SecureSocketFactory
 * @exception NoDefaultFactoryException
 */
  public static SecureSocketFactory newInstance() 
            throws NoDefaultFactoryException
  {
    if(defaultFactory == null)  
      throw new NoDefaultFactoryException();
    else
      return new SecureSocketFactory( defaultFactory );
  }
/**
 * Loads the default factory Spi classes.  Used by the static initializer 
 * to initialize the singleton.
 */
  private static void loadDefaultFactories()
  {
    String[] classNames = {"com.novell.service.security.net.nssl.SecureSocketFactory", 
                           "com.novell.service.security.net.ssl.SecureSocketFactory" };
    Vector fac = new Vector();
    StringBuffer error = new StringBuffer();

    for(int i = 0; i < classNames.length; i++ )
    {
      SecureSocketFactorySpi ssfs = null;
      try
      {
        ssfs = (SecureSocketFactorySpi) ReflectiveLoader.forName(classNames[i]).newInstance();
        if ( ( defaultFactory == null ) && ssfs.isPreferred() && ssfs.isSupported() )
        {
          defaultFactory = ssfs;
        }
        if( ssfs.isSupported() )
          fac.addElement( ssfs );
      }
      catch(Throwable t)
      {
        error.append(t.getMessage() + "\n");
      }
    }
    if( !fac.isEmpty() )
    {
      supportedFactories = new SecureSocketFactorySpi[ fac.size() ];
      fac.copyInto( supportedFactories );
      description = new String[fac.size()];
      for( int i = 0; i < supportedFactories.length; i++ )
        description[i] = supportedFactories[i].getDescription();
     }
     if ( defaultFactory == null )
     {
       if ( supportedFactories != null && supportedFactories.length > 0 )
         defaultFactory = supportedFactories[0];
       else
         noDefaultError = new String(error);
     }
  }
/**
 * Can be used to decide if QOP can be set on a socket
 *
 * @return    boolean
 * @exception NoDefaultFactoryException 
 */
  public boolean isQOPSupported() throws NoDefaultFactoryException
  {
    return factory.isQOPSupported();
  }

  /**
    * Retrieves information on factories loaded by the factory class
    *
    * @return    SecureSocketFactorySpi[]
    */
  public static SecureSocketFactorySpi[] getSupportedFactories()
  {
    return supportedFactories;
  }

  /**
   * Retrieves the socket properties.
   * @return    Properties
   */
  public synchronized Properties getSocketProperties()
  {
    return props;
  }

  /**
   * Retrieves the default socket factory.
   * @return    SecureSocketFactory
   * @exception NoDefaultFactoryException
   */
  public static SecureSocketFactory getDefault() 
    throws NoDefaultFactoryException
  {
    if(singleton == null)
    {
      throw new NoDefaultFactoryException(noDefaultError);
    }
    return singleton;
  }

  /**
   * Creates a secure socket with specified host, port, local host
   * address, and local port.
   *
   * @param host       the host to connect to.
   * @param port       the server port to connect to.
   * @param localHost  the host to bind to.
   * @param localPort  the port to bind to.
   * @exception java.io.IOException    when network fails or the required protocol
   *            properties have not been set.
   * @return    <code>SecureSocket</code>
   */
  public synchronized SecureSocket createSocket( InetAddress host, int port, 
                                    InetAddress localHost, int localPort ) 
                   throws IOException
  {
        return factory.create( host, port, localHost, localPort, props);
  }

  /**
   * Creates a secure socket with specified port and host.
   *
   * @param host      the host to connect to.
   * @param port      the server port to connect to.
   * @exception java.io.IOException when network fails or the required protocol
   *            properties have not been set.
   * @return    <code>SecureSocket</code>
   */
  public synchronized SecureSocket createSocket( InetAddress host, int port )
                   throws IOException
  {
        return factory.create( host, port, null, 0, props);
  }

/**
 * Creates a secure socket with specified host, port, local host
 * address, and local port.
 *
 * @param host       the host to connect to.
 * @param port       the server port to connect to.
 * @param localHost  the host to bind to.
 * @param localPort  the port to bind to.
 * @exception java.io.IOException    when network fails or the required protocol
 *            properties have not been set.
 * @return    <code>SecureSocket</code>
 */
  public synchronized SecureSocket createSocket( String host, int port, 
                                    InetAddress localHost, int localPort ) throws IOException
  {
        return factory.create(InetAddress.getByName(host), port, localHost, localPort, props);
  }
/**
 * Creates a secure socket with specified port and host.
 *
 * @param host      the host to connect to.
 * @param port      the server port to connect to.
 * @exception java.io.IOException when network fails or the required protocol
 *            properties have not been set.
 * @return    <code>SecureSocket</code>
 */
  public synchronized SecureSocket createSocket(String host, int port) 
  					throws IOException, UnknownHostException
  {
        return factory.create(InetAddress.getByName(host), port, null, 0, props);
  }

  /**
   * Constructs Secure socket factory
   */
  protected SecureSocketFactory( SecureSocketFactorySpi factory_ )
  {
    if (factory_ == null)
    {
      throw new NullPointerException("Null argument for SecureSocketFactorySpi");
    }
    else
    {
      factory = factory_;
      props = factory.getDefaultProperties();
    }
  }
}
