package com.novell.webaccess.common;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

/**
 * This class contains information specific to a provider class. You can put
 * specific parameters in here. The values are kept in a Hashtable, whose
 * operations are synchronized.
 */
public class ProviderClassContext
{
        /**
         * Hashtable accepts no null keys or values. A put with a null value, or any call with a
         * null key, throws NullPointerException.
         */
        private Hashtable m_hash = new Hashtable( );
        private String m_sName = null;
        private ServletContext m_servletContext = null;
        private HttpServlet m_servlet = null;

        /**
         * Package-private, so contexts are created only inside this package. The arguments are
         * stored as given and may be null.
         */
        ProviderClassContext( String sName, ServletContext servletContext, HttpServlet servlet )
        {
                m_servlet = servlet;
                m_servletContext = servletContext;
                m_sName = sName;
        }

        /**
         * Get the provider class context's name.
         * @return String provider class name
         */
        public String getName( )
        {
                return m_sName;
        }

        /**
         * Get the current servlet context.
         * @return the servlet context
         */
        public ServletContext getServletContext( )
        {
                return m_servletContext;
        }

        /**
         * This will allow the plugin to get the current servlet.
         * @return the servlet
         */
        public HttpServlet getHttpServlet()
        {
                return m_servlet;
        }

        /**
         * Put an object in the context associated with this class.
         * @param sKey the String key
         * @param obj the object representing the value
         */
        public void put( String sKey, Object obj )
        {
                m_hash.put( sKey, obj );
        }

        /**
         * Get an object from the context associated with this class.
         * @param sKey the String key
         * @return the object stored in the map, null if nonexistent.
         */
        public Object get( String sKey )
        {
                // A null result means the key is absent, since null can never be stored as a
                // value.
                return m_hash.get( sKey );
        }

        /**
        * Return an enumeration of all the keys in the property set
        * @return the keys.
        */
        public Enumeration keys( )
        {
                return m_hash.keys( );
        }

        /**
        * Remove an object with a key of sKey
        * @param sKey the key
        */
        public void remove( String sKey )
        {
                m_hash.remove( sKey );
        }

        /**
        * Return the size of the map object, which is the number of
        * key value pairs stored in the map.
        * @return the size
        */
        public int size( )
        {
                return m_hash.size( );
        }
}
