package com.novell.webaccess.common;

import java.util.Properties;

/**
 * This class holds provider specific data: the provider class context,
 * the session, the locales, the browser OS, the configuration and the log.
 */
public class ProviderContext
{
        private I18NLocale      m_uiLocale              = null;
        private I18NLocale      m_browserLocale         = null;
        private Session         m_session               = null;
        private String          m_sBrowserOs            = null;
        private Properties      m_propsConfig           = null;
        private ProviderClassContext    m_pcc           = null;
        /**
         * Transient, so it is left out if this context is serialized, and a restored copy returns
         * null from getLog.
         */
        private transient Log           m_log           = null;

        /**
         * Package-private. All values are stored as given, with no copies and no null checks.
         */
        ProviderContext( ProviderClassContext pcc, Session session, I18NLocale uiLocale, I18NLocale browserLocale, 
                        String sBrowserOs, Properties propsConfig, Log log )
        {
                m_pcc = pcc;
                m_session = session;
                m_uiLocale = uiLocale;
                m_browserLocale = browserLocale;
                m_sBrowserOs = sBrowserOs;
                m_propsConfig = propsConfig;
                m_log = log;
        }

        /**
         * This will allow you to access the provider class context associated
         * with this provider.
         * @return the ProviderClassContext for this provider.
        */
        public ProviderClassContext getProviderClassContext( )
        {
                return m_pcc;
        }

        /**
         * Get the session.
         * @return the session
         */
        public Session getSession( )
        {
                return m_session;
        }

        /**
        * specifies the UI locale.
        * @return the UI's locale
        */
        public I18NLocale getUILocale( )
        {
                return m_uiLocale;
        }

        /**
        * specifies the current browser locale.
        * @return the browser's locale
        */
        public I18NLocale getBrowserLocale( )
        {
                return m_browserLocale;
        }

        /**
        * specifies the client's OS.
        * @return the browser OS.
        */
        public String getBrowserOS( )
        {
                return m_sBrowserOs;
        }

        /**
         * Get the configuration properties.
         * @return the config object
         */
        public Properties getConfigProperties( )
        {
                // Returns the same Properties instance given at construction, so changes made
                // through it are seen by every holder of this context.
                return m_propsConfig;
        }

        /**
         * This will allow you to access the log.
         * @return the log
         */
        public Log getLog( )
        {
                return m_log;
        }
}
