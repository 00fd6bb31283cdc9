package com.novell.webaccess.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A compiled template with its symbol table. The class also keeps a static cache of these, keyed
 * by name and shared by all managers; the cache is bounded in bytes and evicts the least recently
 * used entry.
 */
public class TemplateSource implements java.lang.Cloneable 
{

  //--- cache for the template ---------------------------------------------------------
  /**
   * cache of compiled template sources, keyed by template name
   */
  private static Hashtable  sm_Sources = new Hashtable();

  /**
   * Guards cache additions, evictions and flushes. canCompile and doneCompiling lock the class
   * instead, which is a separate lock.
   */
  private static Object sm_synch = new Object();

  // Names of the templates currently being compiled.
  private static Properties sm_inProcess = new Properties();

  // The compiled byte code stream for this template.
  private byte[] m_byteCode = null;
  
  // The symbol table associated with this template.
  SymbolTableEntry[] m_rgSymbolTable = null;
  
  // The name of the template
  private String m_strName = null;

  // Position marker for use by the template merge when reading the
  // compiled template text stream.
  private int m_curPos = 0;

  // The length of the compiled template text stream.
  private int m_iBufferLength = 0;

  // The last time this template was used.
  private long m_lLastTimeUsed = 0L;
  
  // The number of times this template has been used.
  private long m_lTimesUsed = 0L;
  
  // Handle to log
  private Log m_log;


  private int m_iStackSize = 0;

  protected TemplateSource(String strName, Log log) 
  { 
    m_strName = strName;
    m_log = log;
  }

  /**
   * 
   * @param cfgProperties
   */
  public static void init(Properties cfgProperties) {
  }

  /**
   * This is called in the case of shutdown.
   */
  public static void destroy() {
  }

  /**
   * Returns true to exactly one caller per name, which then owns the compile until doneCompiling.
   * Returns false when the name is already cached or already being compiled.
   */
  private static synchronized boolean canCompile(String strTemplateName) {
    TemplateSource source = null;

    source = (TemplateSource) sm_Sources.get(strTemplateName);

    if (source != null) return false;

    if (sm_inProcess.getProperty(strTemplateName) == null) {
      sm_inProcess.put(strTemplateName, "1");
      return true;
    } 

    return false;
  }

  /**
   * Releases the claim from canCompile so a later call may compile this name.
   */
  private static synchronized void doneCompiling(String strTemplateName) {
    sm_inProcess.remove(strTemplateName);
  }

  /**
   * Compiles from the given stream on every call and neither reads nor fills the cache. Returns
   * null after a compile error.
   */
  public static TemplateSource getTemplateSource(InputStream in, String strTemplateName, boolean useCache, OutputStream out, I18NLocale qual, Log l, TemplateManager m, Properties config) {
    TemplateCompiler compiler = null;
    ByteCodeOutputStream tmpTemplate = null;
    TemplateSource source = null;
    tmpTemplate = new ByteCodeOutputStream();
    compiler = new TemplateCompiler(in, config.getProperty("Templates.path"), strTemplateName, out,qual, l);
    source = new TemplateSource(strTemplateName, l);
    if (source == null) {
      return null;
    }
    
    // Compile
    try {
      compiler.compileStream(tmpTemplate,false);
    } catch (CompileException e) {
      try {
        source.log("Template.Source.Compile.Exception", strTemplateName, 
          e.getMessage(), null, null, null, null, 2, 1);
        // The compile error text goes to the client output in the locale's charset; a failing
        // write is ignored.
        out.write(e.getMessage().getBytes(qual.getCharset()));
      } catch (IOException io) {
      }
      return null;
    }
    
    // Set byte code
    byte[] byteCode = tmpTemplate.toByteArray();
    source.setByteCode(byteCode);

    // Set symbol table
    source.setSymbolTable(compiler.getSymbolTable());

     // The estimate is a quarter of the byte code length, so 4000 bytes give 1000.
     source.setEstimatedStackSize(byteCode.length >> 2);

    source.log("Template.Source.Compile.results", strTemplateName, String.valueOf(byteCode.length), null, null, null, null, 0, 3);
    
    return source;
  }
  
  /**
   * Gets a compiled template, from the cache if caching is enabled,
   * otherwise by compiling it.
   *
   * @param strTemplateName
   * @param useCache
   * @param out
   * @param qual
   * @param l
   * @return the compiled template, or null if it could not be compiled
   */
  public static TemplateSource getTemplateSource(String strTemplateName, boolean useCache, OutputStream out, 
                                              I18NLocale qual, Log l, TemplateManager m, Properties config, 
                                              boolean compile, boolean dodecompile) throws FileNotFoundException{
    
    TemplateCompiler compiler = null;
    TemplateSource source = null;

    // Get the source from the cache if caching is enabled
    if (useCache) {

      source = (TemplateSource) sm_Sources.get(strTemplateName);

      // canCompile is tried only on a miss. A false result means another caller holds the compile,
      // so this one waits for the cache entry.
      if ((source == null) && canCompile(strTemplateName) == false) {
        // This template is currently being compiled.
        // Loop and wait to get the compiled template
        final int WAIT_TIME = 1000;

        while (source == null) {
          // Waits up to one second on the name string, then checks the cache again, so the loop
          // polls once per second.
          synchronized (strTemplateName) {
            try { strTemplateName.wait(WAIT_TIME); } catch (Exception e) { }
          }
          source = (TemplateSource) sm_Sources.get(strTemplateName);
          if ((source == null) && canCompile(strTemplateName)) {
            break;
          }
        }
      }

    }

    // If the source doesn't exist, create it with the compiler
    /////////////////////////////////////// COMPILE - START ////////////////////////////////////////
    if (source == null) {

      // Set to false on a compile error. The byte code, symbol table and optional disassembly are
      // still produced before null is returned.
      boolean continueIfNoCompile = true;

      source = new TemplateSource(strTemplateName, l);
      if (source == null) {
        return null;
      }
  
      ByteCodeOutputStream tmpTemplate = null;
      tmpTemplate = new ByteCodeOutputStream();
      compiler = new TemplateCompiler(null, config.getProperty("Templates.path"), strTemplateName, out, qual, l);
      
      // Compile
      boolean compiled = false;
      try {
        compiler.compile(tmpTemplate,compile);
        compiled = true;
      } catch (CompileException e) {
        try {
          source.log("Template.Source.Compile.Exception", strTemplateName, 
              e.getMessage(), null, null, null, null, 2, 1);
          out.write(e.getMessage().getBytes(qual.getCharset()));
        } catch (IOException io) {
        }
        
        doneCompiling(strTemplateName);

        continueIfNoCompile = false;
      } finally {
        if (!compiled) {
          doneCompiling(strTemplateName);
        }
      }
      
      byte[] byteCode = tmpTemplate.toByteArray();
      // Set byte code
      source.setByteCode(byteCode);

      // Set symbol table
      source.setSymbolTable(compiler.getSymbolTable());

      source.setEstimatedStackSize(byteCode.length >> 2);
      // Writes name.asm and name.sym. Relative names resolve against the working directory, and
      // I/O errors are ignored.
      if(dodecompile == true) {
         //decompile
         ByteArrayInputStream bis = new ByteArrayInputStream(byteCode);
         ByteArrayOutputStream os1 = new ByteCodeOutputStream();
         Decompiler deco = new Decompiler(bis,os1,compiler.getSymbolTable());
          
         // Write the disassembly
         FileOutputStream fi;

         try {
            fi = new FileOutputStream(strTemplateName + ".asm");
            os1.writeTo(fi);
            fi.close();
         } catch(IOException ej) { 
            } ;
          
          // Symbol Table
          Vector a;  
          a = compiler.getSymbolTable(); 
    
          try {
            fi = new FileOutputStream(strTemplateName + ".sym");
            fi.write(new String("===== Symbol Table =====\n\n").getBytes());
            int iEnd = a.size();
            int flags = 0;
            String sflags = "";
            SymbolTableEntry syme = null;
            // Writes one line per entry: index, name, quoted value, then every set flag. For
            // example, flags 0x28 print SYM_FLAG_LITERAL SYM_FLAG_ISNUMERIC.
            for (int i = 0; i < iEnd; i++) {
                sflags = "";
                syme = (SymbolTableEntry) a.elementAt(i);
                flags = syme.getFlags();
                if ((flags & 1) != 0) 
                    sflags += "SYM_FLAG_VAR ";
                if ((flags & 2) != 0) 
                    sflags += "SYM_FLAG_CMPLR_VAR ";
                if ((flags & 4) != 0) 
                    sflags += "SYM_FLAG_STRING_NAME ";
                if ((flags & 8) != 0) 
                    sflags += "SYM_FLAG_LITERAL ";
                if ((flags & 0x10) != 0) 
                    sflags += "SYM_FLAG_CONSTANT ";
                if ((flags & 0x20) != 0) 
                    sflags += "SYM_FLAG_ISNUMERIC ";
                fi.write(new String(i + ":  " + syme.getName() + "     \"" + syme.getValue() + "\"     " + sflags + "\n").getBytes());
            }
            fi.close();
         } catch (IOException ei) { 
         } ;

      }
      if (continueIfNoCompile == false) {
         return null;
      }
      source.log("Template.Source.Compile.results", strTemplateName, String.valueOf(byteCode.length), null, null, null, null, 0, 3);
      
      // Add the source to the cache
      if (useCache) {
        boolean add = true;

        source.log("Template.Source.Cache.add", strTemplateName, null, null, null, null, null, 0, 2);        

        long lCacheSize = m.getCacheSize();
        long lCacheInUse = m.getCacheInUse();
        synchronized (sm_synch) {
          // A cache size of 0 means no limit and no eviction. For example, with a limit of 1048576
          // and 1000000 in use, a new 60000-byte template needs room made.
          if (lCacheSize != 0) {
            if ((lCacheInUse + byteCode.length) > lCacheSize) {
              add = makeRoomInCache(byteCode.length, m, lCacheSize, lCacheInUse, source);
            }
          }
          // If no room could be made, the template is returned to the caller without being cached.
          if (add) {
            sm_Sources.put(strTemplateName, source);
            m.growCache(byteCode.length);
            lCacheInUse = m.getCacheInUse();
          }
          // Released only after the put, so a later canCompile finds the entry cached instead of
          // starting a second compile.
          doneCompiling(strTemplateName);
        }
        
        source.log("Template.Source.Cache.size", String.valueOf(lCacheInUse), String.valueOf(lCacheSize), null, null, null, null, 0, 2);
      } //end if usecache
    } //end compile and add to datastructure
    /////////////////////////////////////// COMPILE - END ////////////////////////////////////////
    source.setLastTimeUsed(System.currentTimeMillis());
    source.incrementUsage();

    return source;
  }

  /** 
   * Removes least recently used items from the cache until there is
   * room for the size needed.
   * 
   * @param lRoomNeeded
   * @return true if room was made
   */
  static boolean makeRoomInCache(
      long lRoomNeeded,
      TemplateManager m,
      long lCacheSize,
      long lCacheInUse,
      TemplateSource source) {
    // Each pass scans the whole cache and evicts the entry with the oldest last-used time, until
    // the new size fits. lCacheInUse is the caller's snapshot, lowered locally. Returns false once
    // the cache is empty and the size still does not fit; for example, a 1200000-byte template
    // against a 1048576 limit empties the cache first.
    TemplateSource tsToRemove = null;
    TemplateSource LRUsource = null;
    
    source.log("Template.Source.Cache.getSpace", String.valueOf(lRoomNeeded), null, null, null, null, null, 0, 2);

    while ((lCacheInUse + lRoomNeeded) > lCacheSize) {
      LRUsource = null;
      tsToRemove = null;
      for (Enumeration enRt = sm_Sources.elements(); 
        enRt.hasMoreElements(); ) {
        
        tsToRemove = (TemplateSource) enRt.nextElement();
        
        // Check for Least Recently Used
        if (LRUsource == null)
          LRUsource = tsToRemove;
        else {
          // Strict less-than keeps the first entry enumerated among equal times.
          if (tsToRemove.getLastTimeUsed() < LRUsource.getLastTimeUsed())
            LRUsource = tsToRemove;
        }
      }

      if (LRUsource != null) {
        // Remove it from the cache since it's been the least recently used.
        sm_Sources.remove(LRUsource.getName());
        m.shrinkCache(LRUsource.getByteCode().length);
        lCacheInUse -= LRUsource.getByteCode().length;
        
        source.log("Template.Source.Cache.remove", LRUsource.getName(), String.valueOf(LRUsource.getByteCode().length), null, null, null, null, 0, 2);
      }
      
      // no more sources to check, and still we need room.
      if (sm_Sources.isEmpty() && (lCacheInUse + lRoomNeeded) > lCacheSize) {
        return false;
      }
    }
    
    return true;
  }

  /** 
   * gets all Sources currently cached and flushes them out.
   * 
   */
  public static void flushTemplateCache(TemplateManager m) {
    // Removes every entry and resets the manager's in-use count to 0, then flushes the property
    // bundles too.
    TemplateSource tsToRemove = null;
    Enumeration enRt = sm_Sources.elements();
    
    synchronized (sm_synch) {
      while (enRt.hasMoreElements()) {

        tsToRemove = (TemplateSource) enRt.nextElement();

        sm_Sources.remove(tsToRemove.getName());
      }
    
      // Shrink the cache which has been flushed
      m.shrinkCache(m.getCacheInUse());
    }
    
    // Flush all property bundles
    I18NPropertyBundle.flushPropertyBundles();
  }
  


  /** 
   * 
   * @param value
   */
  public void setByteCode(byte[] value) {
    m_byteCode = value;
  }
  
  public byte[] getByteCode() {
    return m_byteCode;
  }
  
  public SymbolTableEntry[] getSymbolTable() {
    return m_rgSymbolTable;
  }

  public void setSymbolTable(Vector value) {
      m_rgSymbolTable = new SymbolTableEntry[value.size()];
      value.copyInto(m_rgSymbolTable);
  }
    
  public int getEstimatedStackSize() {
     return m_iStackSize;
  }

  /**
   * Only raises the estimate; a smaller value is ignored.
   */
  public synchronized void setEstimatedStackSize(int value) {
     if (value > m_iStackSize) {
        m_iStackSize = value;
     }
  }

  void setLastTimeUsed(long time) {
    m_lLastTimeUsed = time;
  }
  
  long getLastTimeUsed() {
    return m_lLastTimeUsed;
  }
  
  void incrementUsage() {
    m_lTimesUsed++;
  }
  
  String getName() {
    return m_strName;
  }

  /**
   * Does nothing without a log. The text comes from the TemplateResources bundle in the log's
   * locale, with s0..s5 filling {0}..{5}.
   */
  void log(String token, String s0, String s1, String s2, String s3, String s4, String s5, int sev, int type) {
    if (m_log == null) return; 
    String [] sArray = new String[6];

    sArray[0] = s0; 
    sArray[1] = s1;
    sArray[2] = s2;
    sArray[3] = s3;
    sArray[4] = s4;
    sArray[5] = s5;

    I18NPropertyBundle bundle = null;
    I18NLocale locale = null;

    // The locale and bundle are looked up again on every call.
    locale = new I18NLocale(m_log.getLanguage(), m_log.getCountry(), m_log.getVariant());
    bundle = I18NPropertyBundle.getI18NPropertyBundle("com.novell.webaccess.common.TemplateResources", locale);
 
    String str_logBundle = bundle.getProperty(token);
    String strMessage = MessageFormat.format(str_logBundle, sArray);     

    m_log.logMessage(strMessage, "TPLT", null, null, sev, type);

  } // end of log()
}
