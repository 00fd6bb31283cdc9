/*
 * Loads the provider message bundle for this package and defines the keys used to look up
 * exception text in it. The static initializer fetches the bundle once, from NAME plus
 * ".NSResourceBundle". If the bundle is missing, ResourceBundle.getBundle throws
 * MissingResourceException and the class fails to initialise. getString and getObject are
 * package-private lookups into that single bundle.
 */
package com.novell.admin.ns;

import java.util.ResourceBundle;

/**
 * Provider-Specific Messages
 *
 */
public class ns
{
   /**
    * Because it is built with new String, NAME is not a compile-time constant and is read from
    * this class at run time.
    */
   public static final String NAME = new String("com.novell.application.console.ns");

   static final ResourceBundle res;

   static
   {
      res = ResourceBundle.getBundle( NAME + ".NSResourceBundle" );
   } 

   // Exception text keys

   public static final String NAMING_EXCEPTION = "spi1";
   /**
    * Each value must match a key in the bundle, so renaming one here without updating the bundle
    * breaks its lookup.
    */
   public static final String AUTHENTICATE_FAILED = "spi2";
   public static final String LOGOUT_FAILED = "spi3";
   public static final String CHANGE_PASSWORD_FAILED = "spi4";
   public static final String SET_PASSWORD_FAILED = "spi5";
   public static final String UNEXPECTED_EXCEPTION = "spi6";
   public static final String AUTHENTICATE_CANCELLED = "spi7";
   public static final String LOGOUT_CANCELLED = "spi8";
   public static final String CHANGE_PASSWORD_CANCELLED = "spi9";
   public static final String SET_PASSWORD_CANCELLED = "spi10";
   public static final String SERVER_NOT_FOUND = "spi11";
   public static final String USER_NOT_FOUND = "spi12";
   public static final String NOT_CONTAINER_OBJECT = "spi13";
   public static final String NO_SUCH_OBJECT = "spi14";
   public static final String TCPIP_AUTHENTICATE_FAILED = "spi15";
   public static final String PASSWORD_API_LINKAGE_ERROR = "spi16";
   public static final String NOVELL_CLIENT_LOGIN_ERROR = "spi17";
   public static final String NOVELL_CLIENT_PASSWORD_ERROR = "spi18";
   public static final String CREATOR_PASSWORD_FAILED = "spi19";
   public static final String INVALID_OBJECTATTRIBUTE = "spi20";
   public static final String INVALID_RIGHTSOBJECT = "spi21";
   public static final String INVALID_OBJECT = "spi22";
   public static final String INVALID_OBJECTTYPE = "spi23";
   public static final String LOGIN_API_LINKAGE_ERROR = "spi24";
   public static final String NAMESPACE_CREATE_ERROR = "spi25";
   public static final String OPERATION_NOT_SUPPORTED = "spi26";
   public static final String SECURENCP_NOT_AVAILABLE = "spi27";

   /**
    * Throws MissingResourceException for a key absent from the bundle and NullPointerException for
    * a null key.
    */
   static String getString( String key )
   {
      return res.getString( key );
   }
   
   static Object getObject( String objKey )
   {
      return res.getObject( objKey );
   }

}
