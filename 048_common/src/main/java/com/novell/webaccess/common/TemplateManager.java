package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: TemplateManager </p>
 *
 * <p>Description: Takes a template and the data for it and evaluates 
 *    every Templating Markup Language instruction in that template. 
 *    The resulting string is written back through the output stream 
 *    that was given to the object. </p>
 *
 */
public class TemplateManager {

   /** Caching status **/
   private boolean m_bCaching = true;

   /** Debugging status **/
   private boolean m_bDebug = false;
   /**
    * Set from Templates.Debug.Disassemble.enable and handed to Template.mergeDoc with the debug
    * flag on every merge.
    */
   private boolean m_bDisassemble = false;

   /** Template package, or the template path if no package is configured **/
   private String m_TemplatePkg = "";

   /** Log handle **/
   private Log m_log=null;
   
   /** Run time symbol table max size **/
   private int m_iRTSymbolMaxSize = 0;

   // Total cache size and the size of the cache being used.
   private long m_lCacheSize    = 1024L*1024L; // Default cache size if not set in cfg file.
   /**
    * Bytes of compiled byte code counted as cached. It changes only through growCache and
    * shrinkCache, and a cache flush brings it back to 0.
    */
   private long m_lCacheInUse   = 0L;

   // config properties
   Properties m_cfgProperties = null;

   //--------------------------------------------------------------------------
   // PUBLIC INSTANCE METHODS
   //--------------------------------------------------------------------------
   
   /** 
    * Reads the template settings from the configuration properties.
    * @param cfgProperties
    */
   public void init(Properties cfgProperties) 
   {
      // Only "true", ignoring case, turns caching on. Any other value turns it off, and a missing
      // key keeps the current setting.
      String strCache = cfgProperties.getProperty("Templates.Cache.enable");
      if (strCache != null) {
         if (strCache.equalsIgnoreCase("true")) {
            m_bCaching = true;
         } else {
            m_bCaching = false;
            // Turning caching off drops every cached template at once, so the in-use count returns
            // to 0.
            TemplateSource.flushTemplateCache(this);
         }
      }
      
      strCache = cfgProperties.getProperty("Templates.Cache.size");
      if (strCache != null) {
         // The setting is in kilobytes, so "512" gives 524288 bytes. A value of 0 means no size
         // limit, and a non-numeric value throws NumberFormatException out of init.
         m_lCacheSize = Long.parseLong(strCache) * 1024;
      }
      
      // Read with get rather than getProperty, so defaults behind cfgProperties are not consulted.
      // The path is used when no package is set, and "" when neither is set.
      m_TemplatePkg = (String) cfgProperties.get("Templates.Java.package");
      // Fall back to "Templates.path" if no package is set.
      if (m_TemplatePkg == null)  {
        m_TemplatePkg = (String) cfgProperties.get("Templates.path");
        if (m_TemplatePkg == null){
          m_TemplatePkg = "";
        }
      }

      // Unlike the cache switch, only the exact lowercase "true" enables this. A missing key
      // leaves the current value.
      String strDebug = cfgProperties.getProperty("Templates.Debug.enable");
      if (strDebug != null) {
         if (strDebug.equals("true")) {
            m_bDebug = true;
         } else {
            m_bDebug = false;
         }
      }

      strDebug = cfgProperties.getProperty("Templates.Debug.Disassemble.enable");
      if (strDebug != null) {
         if (strDebug.equals("true")) {
            m_bDisassemble = true;
         } else {
            m_bDisassemble = false;
         }
      }

      // A non-numeric value keeps the previous size. Zero or a negative value means mergeDoc never
      // calls setRTSymbolMaxCount.
      strDebug = cfgProperties.getProperty("Templates.Merge.workSpace");
      if (strDebug != null) {
         try {
            m_iRTSymbolMaxSize = Integer.parseInt(strDebug);
         } catch (NumberFormatException nfe) {
            // Ignore.  Value is a default, so if not parseable, just ignore.
         }
      }

      m_cfgProperties = cfgProperties;

   }
   
   /**
    * 
    * @return maximum size of template cache
    */
   long getCacheSize() { return m_lCacheSize; }

   /**
    * 
    * @return current cache size
    */
   long getCacheInUse() { return m_lCacheInUse; }

   /** 
    * Adds a source to the cache.
    * 
    * @param size
    */
   void growCache(long size) {
      // TemplateSource holds its cache lock when adding, so this count moves together with the
      // cached entries.
      m_lCacheInUse += size;
   }

   /** 
    * Removes items from the cache.
    * 
    * @param size
    */
   void shrinkCache(long size) {
      // Called with the size of each evicted entry, or with the whole in-use amount when the cache
      // is flushed.
      m_lCacheInUse -= size;
   }

   /**
    * 
    * destroy - used to clean up when the process is shutdown gracefully
    */
   public void destroy()  {
   }

   /**
    * Sets the handle to the log.
    *
    * @param log    Handle to the Log class for logging.
    */
   public void setLog(Log log)
   {
      m_log = log;
   }

   /**
    * Uses a template to create a document. The document template associated
    * with <code>strTemplateName</code> is used to read in the data.
    * <br><br>
    *
    * This method does not deal with any of the I/O issues that belong to upper
    * levels of the application design.
    * 
    * @param strTemplateName 
    *
    * @param out                 The stream used for output.
    *
    * @param langPrefLocale      The locale of the user.
    *
    * @param defLocale           The default locale.
    *
    * @param qualifiedTemplates  The template qualifier.
    *
    * @param providerData        The data from the provider.
    *
    * @see com.novell.webaccess.common.I18NLocale
    * @see java.util.Properties
    */
   public void mergeDoc(String strTemplateName, OutputStream out, I18NLocale langPrefLocale, 
                        I18NLocale defLocale, Properties qualifiedTemplates, Properties providerData, ServletRequest request,
                        HttpServletResponse response, boolean cacheable_template)
   throws IOException
   {   
      // A template is cached only when caching is on globally and the caller allows it. Either one
      // being false turns caching off for this merge.
      boolean cacheable = m_bCaching;
      
      // Never cache if true - can cache if false. If we are caching then check if the template allows it.
      if (!cacheable_template && m_bCaching) {
         cacheable = false;
      }
      
      // A new Template is built for every merge, carrying this manager's package, configuration
      // and log.
      Template template = new Template(out, langPrefLocale, defLocale, cacheable, m_TemplatePkg,m_cfgProperties, m_log);
     
      // Set Run time symbol table hash map size in template if it has been set
      if (m_iRTSymbolMaxSize > 0)
         template.setRTSymbolMaxCount(m_iRTSymbolMaxSize);

      template.mergeDoc(strTemplateName, qualifiedTemplates, providerData, request, response, this, m_bDebug, m_bDisassemble);
   }
   
   /**
    * Uses a template to create a document. The document template associated
    * with <code>strTemplateName</code> is used to read in the data.
    * <br><br>
    *
    * This method does not deal with any of the I/O issues that belong to upper
    * levels of the application design.
    * 
    * @param strTemplateName 
    *
    * @param out                 The stream used for output.
    *
    * @param langPrefLocale      The locale of the user.
    *
    * @param defLocale           The default locale.
    *
    * @param qualifiedTemplates  The template qualifier.
    *
    * @param providerData        The data from the provider.
    *
    * @see com.novell.webaccess.common.I18NLocale
    * @see java.util.Properties
    */
   public void mergeDoc(String strTemplateName, OutputStream out, I18NLocale langPrefLocale, 
                        I18NLocale defLocale, Properties qualifiedTemplates, Properties providerData, ServletRequest request)
   throws IOException
   {   
      // Convenience form that passes no response object and allows caching if it is on.
      mergeDoc(strTemplateName, out, langPrefLocale, defLocale, qualifiedTemplates, providerData, request, null, true);

   }

   /**
    * Writes the provider, URL, session and config data as XML, optionally
    * wrapped in a SOAP envelope.
    */
   public void outputXml(OutputStream outStream, I18NLocale locale, Properties providerdata, 
                         Properties config, String doctype, HttpServletRequest req, 
                         HttpServletResponse response)
   {
      String     charSet = "utf-8";
      // The request must be an I18NServletRequest; any other type fails here with
      // ClassCastException.
      boolean    issoap = ((I18NServletRequest) req).isSoap();
      String     action = null;
      StringBuffer sb = new StringBuffer(1024);
  
      // Set before anything is written. The charset named here matches the one used by every
      // getBytes call below.
      response.setContentType("text/xml; charset=" + charSet);

      action = req.getParameter("action");

      // This is used to stream the XML directly to the output stream.
      InputStream isStreamXml = ((I18NServletRequest) req).getXmlInputStream();
      
      if (issoap) 
      {
         // add the Soap envelope. 
         sb.append("<env:Envelope xmlns:env=\"http://www.w3.org/2000/06/soap-envelope\"\r\n" +
                   "              xmlns:req=\"http://www.novell.com.wse." + doctype + "\">\r\n" +
                   "  <env:Header>\r\n");
         sb.append("    <req:RequestWas>\r\n");
         // The envelope opening is still in sb, and this helper writes it together with its own
         // start tag, so sb must not be cleared before the call. The same carry-over sends the
         // closing RequestWas and opening SessionData tags out with the next helper's write.
         xmlOutputURLData(outStream, doctype, action, charSet, req, sb);
         sb.append("    </req:RequestWas>\r\n");
         sb.append("    <ses:SessionData>\r\n");
         xmlOutputSessionData(outStream, doctype, action, charSet, providerdata, sb);
         sb.append("    </ses:SessionData>\r\n");
         sb.append("  </env:Header>\r\n  <env:Body>\r\n");
         // Write errors are dropped here and in the other writes, and output continues with the
         // next section.
         try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}
         sb.setLength(0);  // Reset the string buffer
      } 
      else 
      {
         if (action == null) {
             action = "";
         }
 
         // When an XML input stream is present, no Novell/WebAccess wrapper is written, and the
         // stream's bytes replace the provider data.
         if (isStreamXml==null){
             sb.append("<?xml version=\"1.0\"?>\r\n<Novell>\r\n<WebAccess>\r\n");
         }

         try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}
         sb.setLength(0);  // Reset the string buffer
         
      }

      //-----------------------------------------------------------------------
      // THE PROVIDER OUTPUT SECTION
      //-----------------------------------------------------------------------
      if (isStreamXml==null){
          xmlOutputProviderData(outStream, doctype, action, charSet, providerdata, sb);
      } else {
          xmlOutputXmlStream(outStream, isStreamXml);
      }
  
      //-----------------------------------------------------------------------
      // THE URL, SESSION AND CONFIG DATA SECTIONS
      //-----------------------------------------------------------------------
      if (!issoap) {
          xmlOutputURLData(outStream, doctype, action, charSet, req, sb);
          xmlOutputSessionData(outStream, doctype, action, charSet, providerdata, sb);
          xmlOutputConfigData(outStream, doctype, action, charSet, m_cfgProperties, sb);
      }

      if (issoap) {
         sb.append("  </env:Body>\r\n" + "</env:Envelope>");
      } else if (isStreamXml==null) {
  
         sb.append("</WebAccess>\r\n" +
                   "</Novell>\r\n");
  
      }
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}

      return;
   }

   /**
    * Copies in 1024-byte chunks and stops after the first read that returns fewer bytes. An
    * IOException is dropped and ends the copy.
    * The input stream is left open.
    */
   private void xmlOutputXmlStream(OutputStream outStream, 
                                   InputStream isXmlStream) {
       byte[]  bXMLBuffer = new byte[1024];
       int iLen = 0;
       
       do {
           try {
               iLen = isXmlStream.read(bXMLBuffer);
               if (iLen > 0) {
                   outStream.write(bXMLBuffer, 0, iLen);
               }
           } catch ( IOException e ) {
               iLen = -1;
           }
       } while(iLen == 1024);  // Don't even try to do another read if 
                               // only a partial buffer is returned!

   }

   /**
    * Writes the provider data wrapped in a Provider_ element.
    */
   public static void xmlOutputProviderData(OutputStream outStream, String doctype,
                                   String action, String charSet, 
                                   Properties providerData,
                                   StringBuffer sb) {
      // The element name is built from doctype, so "Folder" gives <Provider_Folder action="...">.
      sb.append("<Provider_");
      sb.append(doctype).append(" action=\"").append(escapeAttribute(action)).append("\">\r\n");
      // sb must be written before propertiesToXml, which writes straight to outStream; otherwise
      // the start tag would land after the properties.
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}
      sb.setLength(0);  // Reset the string buffer
      
      XmlProperties.propertiesToXml(outStream, providerData, null, charSet);      
       
      sb.append("</Provider_").append(doctype).append(">\r\n");

      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}

      sb.setLength(0);  // Reset the string buffer
   }

   /**
    * Writes the request parameters wrapped in a URLParameters element.
    */
   public static void xmlOutputURLData(OutputStream outStream,
                                String doctype, String action, String charSet, 
                                HttpServletRequest req, StringBuffer sb) 
   {
      Enumeration en = null;
      String val = null;
      // A repeated parameter keeps only its first value, since getParameter returns the first one.
      Properties urlProperties = new Properties();
      
      sb.append("<URLParameters servlet=\"");
      sb.append(escapeAttribute(req.getServletPath())).append('"');
      // The pathInfo attribute appears only when the request has path info.
      val = req.getPathInfo();
      if (val != null)
      {
          sb.append(" pathInfo=\"");
          sb.append(escapeAttribute(val)).append('"');
      }
      sb.append(">\r\n");

      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e){};

      sb.setLength(0);  // Reset the string buffer

      val = null;
      en  = req.getParameterNames();
      while ( en.hasMoreElements())
      {
         val = (String)en.nextElement();
         urlProperties.put(val, req.getParameter(val));
         val = null;
      }

      XmlProperties.propertiesToXml(outStream, urlProperties, null, charSet);
                               
      sb.append("</URLParameters>\r\n");
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e){}
      sb.setLength(0);  // Reset the string buffer
   }

   /**
    * Writes the session data wrapped in a Session element.
    */
   public static void xmlOutputSessionData(OutputStream outStream, String doctype,
                                    String action, String charSet, 
                                    Properties session,
                                    StringBuffer sb) {
      String name = null;

      sb.append("<Session");
   
      // The id attribute is written only when User.context is set. The full session properties,
      // that key included, are written after the tag.
      name = session.getProperty("User.context");
      if (name != null)
      {
         sb.append(" id=\"").append(escapeAttribute(name)).append('"');
      }
      sb.append(">\r\n");
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e){}
      sb.setLength(0);  // Reset the string buffer

      XmlProperties.propertiesToXml(outStream, session, null, charSet);
      
      sb.append("</Session>\r\n");
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e){}
      sb.setLength(0);  // Reset the string buffer
   }

   /**
    * Writes the configuration data wrapped in a Config element.
    */
   public static void xmlOutputConfigData(OutputStream outStream, String doctype,
                                   String action, String charSet, 
                                   Properties config,
                                   StringBuffer sb) {

      sb.append("<Config>\r\n");
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e) {}
      sb.setLength(0); // Reset the string buffer
         
      XmlProperties.propertiesToXml(outStream, config, null, charSet);
         
      sb.append("</Config>\r\n");
      try { outStream.write(sb.toString().getBytes(charSet)); } catch(Exception e){}
      sb.setLength(0);             // Reset the string buffer
   }

   /**
    * Escapes a value for use inside a double-quoted XML attribute.
    */
   private static String escapeAttribute(String value) {
      // null passes through as null. For example, say "hi" & <b> becomes say &quot;hi&quot; &amp;
      // &lt;b&gt;.
      if (value == null) {
         return null;
      }
      StringBuffer out = new StringBuffer(value.length() + 16);
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         switch (c) {
            case '&':  out.append("&amp;");  break;
            case '<':  out.append("&lt;");   break;
            case '>':  out.append("&gt;");   break;
            case '"':  out.append("&quot;"); break;
            case '\'': out.append("&apos;"); break;
            default:   out.append(c);
         }
      }
      return out.toString();
   }
}
