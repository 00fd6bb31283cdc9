package com.novell.service.security.net;

import com.novell.service.security.net.spi.SecureServerSocketFactorySpi;
import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Vector;

/**
 * The class <code>SecureServerSocketFactory</code> creates server sockets.
 *
 */

public class SecureServerSocketFactory
{
  protected SecureSocketProperties  props;    // ServerSocket properties
  protected SecureServerSocketFactorySpi factory;

/**
 * The singleton instance of SecureServerSocketFactory
 */
  private static SecureServerSocketFactory singleton = null;
  private static String[] description =  null;
  private static SecureServerSocketFactorySpi supportedFactories[] = null;
  private static SecureServerSocketFactorySpi defaultFactory = null;
  private static String noDefaultError = null;

  static 
  {
    loadDefaultFactories();

    if( defaultFactory != null )
      singleton = new SecureServerSocketFactory(defaultFactory);
    else 
      singleton = null;
  }          

/**
 * Sets a server socket property.
 * 
 * @param key for the arriving property. 
 * @param value for the arriving property. 
 */
  public synchronized void setServerSocketProperty(String key,
                                       String value)
  {
    props.put(key, value);
  }

  /**
   * Sets the default <code>SecureServerSocketFactorySpi</code>.
   */
  public static void setServerSocketFactory(SecureServerSocketFactorySpi spi)
  {
    if (spi == null)
    {
      throw new NullPointerException(
          "Null argument for SecureServerSocketFactorySpi");
    }
    else
    {
      if (!spi.isSupported()) 
        throw new IllegalArgumentException(
            "SecureServerSocketFactory:" + spi.getDescription() + 
            " is not supported!!");
      else
      {
         defaultFactory = spi;   
         singleton = new SecureServerSocketFactory(spi);
      }
    }
  }
/**
 * Creates a new instance of the SecureServerSocketFactory.
 *
 * @return    SecureServerSocketFactory
 * @exception NoDefaultFactoryException
 */
  public static SecureServerSocketFactory newInstance() 
    throws NoDefaultFactoryException
  {
    if( defaultFactory == null )  
      throw new NoDefaultFactoryException();
    else
      return new SecureServerSocketFactory( defaultFactory );
  }
/**
 * Loads the default factory Spi classes.  Used by the static initializer 
 * to initialize the singleton.
 */
  private static void loadDefaultFactories()
  {
    String[] classNames = {"com.novell.service.security.net.nssl.SecureServerSocketFactory", 
                           "com.novell.service.security.net.ssl.SecureServerSocketFactory" };
    Vector fac = new Vector();
    StringBuffer error = new StringBuffer();

    for(int i = 0; i < classNames.length; i++ )
    {
      SecureServerSocketFactorySpi ssfs = null;
      try
      {
        ssfs = (SecureServerSocketFactorySpi) ReflectiveLoader.forName(classNames[i]).newInstance();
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
      supportedFactories = new SecureServerSocketFactorySpi[ fac.size() ];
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
        noDefaultError = new String(error);   // set error in SecureServerSocketFactory class.
    }
  }
/**
 * Reports if quality of protection is supported on this server socket.
 *
 * @return   <code>true</code> if qop is supported
 *           <code>false</code> if qop is not supported.
 * @exception NoDefaultFactoryException
 */

  public boolean isQOPSupported ()
      throws NoDefaultFactoryException
  {
    if(factory == null)
      throw new NoDefaultFactoryException(noDefaultError);
    else
      return factory.isQOPSupported();
  }

  /**
    * Retrieves information on factories loaded by the factory class
    *
    * @return    SecureServerSocketFactorySpi[]
    */
  public static SecureServerSocketFactorySpi[] getSupportedFactories()
  {
    return supportedFactories;
  }

/**
 * Retrieves the server socket properties.
 *
 * @return    Properties
 */
  public synchronized Properties getServerSocketProperties()
  {
    return props;
  }
/**
 * Retrieves the default server socket factory.
 *
 * @return    SecureServerSocketFactory
 * @exception NoDefaultFactoryException
 */
  public static SecureServerSocketFactory getDefault() throws NoDefaultFactoryException
  {
    if(singleton == null)
    {
      throw new NoDefaultFactoryException(noDefaultError);
    }
    return singleton;
  }

/**
 * Creates a secure server socket with specified port, backlog
 * queue and bind address.
 *
 * @param sport      the server port to connect to.
 * @param backlog    the size of backlog queue for accepted connections.
 * @param host       the host to bind to.
 * @exception IOException when network fails or the required protocol
 *            properties have not been set.
 * @return    <code>SecureServerSocket</code>
 */
  public synchronized SecureServerSocket createServerSocket(int sport, int backlog, InetAddress host)
      throws IOException
  {
        if(factory == null)
          throw new NoDefaultFactoryException(noDefaultError);
        else
          return factory.create(sport, backlog, host, props);
  }

/**
 * Creates a secure server socket with specified port and backlog queue.
 *
 * @param sport     the server port to connect to.
 * @param backlog   the size of backlog queue for accepted connections.
 * @exception IOException when network fails or the required protocol
 *            properties have not been set.
 * @return    <code>SecureServerSocket</code>
 */
  public synchronized SecureServerSocket createServerSocket(int sport, int backlog)
      throws IOException
  {
        if(factory == null)
          throw new NoDefaultFactoryException(noDefaultError);
        else
          return factory.create(sport, backlog, null, props);
  }

/**
 * Creates a secure server socket with specified port and default backlog size.
 *
 * @param sport     the server port to connect to.
 * @exception IOException when network fails or the required protocol
 *            properties have not been set.
 * @return    <code>SecureServerSocket</code>
 */
  public synchronized SecureServerSocket createServerSocket(int sport)
      throws IOException
  {
        if(factory == null)
          throw new NoDefaultFactoryException(noDefaultError);
        else 
          return factory.create(sport, 50, null, props);
  }

  /**
   * Constructs Secure server socket factory.
   */
  protected SecureServerSocketFactory(SecureServerSocketFactorySpi factory_)
  {
    if (factory_ == null)
    {
      throw new NullPointerException(
        "Null argument for SecureServerSocketFactorySpi");
    }
    else
    {
      factory = factory_;
      props = factory.getDefaultProperties();
    }
  }
}
