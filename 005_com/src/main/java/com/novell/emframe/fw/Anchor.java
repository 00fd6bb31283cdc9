/*
 * Describes a named link as a base URI plus a Hashtable of query parameters, and renders it as a
 * URL with the parameters in sorted key order. getUrl appends getQueryString to the URI, and
 * getQueryString builds its string once through buildQueryString and then caches it. Four extra
 * string values travel with the link: doc state, action control, callback and custom processing.
 * setInitialized(false), which the constructor calls, clears them, while setInitialized(true) only
 * raises the flag.
 */
package com.novell.emframe.fw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

//---------------------------------------------------------------------------
public class Anchor
{
   private boolean m_initialized;

   private String    m_name;
   private String    m_uri;
   private Hashtable m_queryParms;
   private String    m_queryString;
   private String    m_docState;
   private String    m_actionControl;
   private String    m_callBack;
   private String    m_customProcessing;

   //-----------------------------------------------------------
   /**
    * constructs an anchor object
    *
    * @param name the name of this anchor
    * @param uri the uri that the anchor points to
    * @param queryParms a hashtable of the querystring parameters
    */

   public Anchor (String name, String uri, Hashtable queryParms)
   {
      m_name        = name;
      m_uri         = uri;
      m_queryParms  = queryParms;
      // Null marks the query string as not yet built; getQueryString fills it in on first use.
      m_queryString = null;
      setInitialized(false);
   }
   //-----------------------------------------------------------

   public boolean isInitialized()
   {
      return(m_initialized);
   }
   //-----------------------------------------------------------

   public void setInitialized(boolean initValue)
   {
      // Only a reset clears the attached values; marking the anchor initialized keeps whatever the
      // setters stored.
      if (! initValue)
      {
         m_docState         = null;
         m_actionControl    = null;
         m_callBack         = null;
         m_customProcessing = null;
      }

      m_initialized = initValue;
   }
   //-----------------------------------------------------------

   public String getName ()
   {
      return(m_name);
   }
   //-----------------------------------------------------------

   public String getUri ()
   {
      return(m_uri);
   }
   //-----------------------------------------------------------

   public Hashtable getQueryParms ()
   {
      return(m_queryParms);
   }
   //-----------------------------------------------------------
   /**
    * returns the entire url for this anchor. e.g.:
    *
    *http://server.example:8080/sso/SessionServlet?appLogin=self&reason=none
    */

   public String getUrl ()
   {
      return(new StringBuffer().append(m_uri).append(getQueryString()).toString());
   }
   //-----------------------------------------------------------
   /**
    * returns a string for the querystring part of the url. e.g:
    *
    * ?appLogin=self&reason=none
    */

   public String getQueryString ()
   {
      // The string is built on the first call and reused afterwards, so entries added to or
      // removed from the Hashtable later do not change the result.
      if (m_queryString == null)
      {
         m_queryString = buildQueryString(m_queryParms);
      }

      return(m_queryString);
   }

   public void setDocState (String state)
   {
      m_docState = state;
   }


   public String getDocState()
   {
      return(m_docState);
   }

   public void setActionControl (String control)
   {
      m_actionControl = control;
   }


   public String getActionControl()
   {
      return(m_actionControl);
   }

   public void setCallBack (String callback)
   {
      m_callBack = callback;
   }


   public String getCallBack()
   {
      return(m_callBack);
   }

   public void setCustomProcessing (String enabled)
   {
      m_customProcessing = enabled;
   }


   public String getCustomProcessing()
   {
      return(m_customProcessing);
   }

   //-----------------------------------------------------------
   private String buildQueryString (Hashtable queryParms)
   {
      StringBuffer ret = new StringBuffer();

      // A null Hashtable, or one with no keys, yields the empty string, so getUrl then returns the
      // bare URI.
      if (queryParms != null)
      {
         Enumeration parms = queryParms.keys();

         if (parms != null)
         {
            ArrayList names = new ArrayList();

            while (parms.hasMoreElements())
               names.add(parms.nextElement());

            // Sorting makes the output independent of Hashtable iteration order; keys must be
            // Strings, or the sort and the cast below throw.
            Collections.sort(names);

            for (int cnt = 0; cnt < names.size(); cnt ++)
            {
               String parmName  = (String) names.get(cnt);
               String parmValue = (String) queryParms.get(parmName);
               // The first pair gets "?" and each later pair "&": keys reason=none and
               // appLogin=self sort to "?appLogin=self&reason=none".
               ret.append(cnt == 0 ? "?" : "&");
               ret.append(parmName);
               ret.append("=");
               ret.append(parmValue);
            }
         }
      }

      return(ret.toString());
   }
   //-----------------------------------------------------------
}

//---------------------------------------------------------------------------
