package com.novell.webaccess.common;

import java.io.Serializable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* This interface is implemented by providers to handle portal processing.
*/
public interface Provider extends Serializable
{

        /** To be passed to the destroy function */
        public static final int DESTROY_SHUTDOWN = 1;
        /** To be passed to the destroy function */
        public static final int DESTROY_TIMEOUT = 2;

        /**
        * @param pc the provider context passed to the Provider from the
        * WebAccess framework.
        */
        public void init( ProviderContext pc );

        /**
        * @param nReason is either DESTROY_TIMEOUT or DESTROY_SHUTDOWN depending
        * on why the destroy method was called.
        */
        public void destroy( int nReason );

        /**
        * Request to pre-service the client.
        * @param request the HTTP Servlet Request passed to the Provider from the
        * web server.
        * @param response the HTTP Servlet Response.
        * @param prParams the request parameters.
        * @return the processing state.
        */
        public int preService(HttpServletRequest request, HttpServletResponse response, Properties prParams);

        /**
        * Called after the pre-service stage.
        * @param request the HTTP Servlet Request passed to the Provider from the web
        * server.
        * @param prParams the request parameters.
        * @param bSuccess true if the preceding stage succeeded, false if not.
        */
        public void postService( HttpServletRequest request, Properties prParams, boolean bSuccess );

        /**
        * Request to service the client.
        * @param request the HTTP Servlet Request passed to the Provider from the
        * web server.
        * @param ui the current user info.
        * @param prParams the request parameters.
        * @return the processing state.
        */
        public boolean service( HttpServletRequest request, UserInfo ui, Properties prParams);

}
