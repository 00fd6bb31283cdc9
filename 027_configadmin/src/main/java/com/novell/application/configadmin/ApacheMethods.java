package com.novell.application.configadmin;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

 public class ApacheMethods 
 {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final String OBJECT_PREFIX = "apchadmn";
    private static String[] blockTypes = { "<none>","Directory","Location","Files",
                                            "Limit","DirectoryMatch","LocationMatch",
                                            "FilesMatch","LimitExcept" };
   public ApacheMethods()
   {
   }

   /**
    * Parses Apache configuration text into an ApacheConfig whose first four tables are fixed: 0 is
    * the main section, 1 holds LoadModule lines, 2 holds top-level Directory-type blocks and 3
    * holds top-level VirtualHost blocks. Each outermost IfModule block that is kept gets its own
    * table at index 4 or above. aStr is the first line and fc supplies the rest. The method
    * returns null on an I/O error or a malformed line, and returns the empty four-table config
    * when fc is not ready.
    */
   public static Config readConfigNoTags( FileConfigReader fc, String aStr, String createDN ) 
   {
      String osName = System.getProperty("os.name");
      ApacheConfig returnConfig = new ApacheConfig(createDN);
      String s = aStr;
      
      Vector vDontload = new Vector();
      Vector vModulesload = new Vector();
      int configindex = 0;
      String toLoadM = null;
      
      String source = "none";
      
      //vDontload holds all the module names whose IfModule blocks we WANT TO IGNORE (get rid of)
      //vModulesload holds the module names whose IfModule blocks get no table of their own

      vModulesload.addElement("mod_dir.c");
      vModulesload.addElement("mod_mime.c");
      vModulesload.addElement("mod_alias.c");
      vModulesload.addElement("mod_autoindex.c");
      vModulesload.addElement("mod_negotiation.c");
      vModulesload.addElement("mod_setenvif.c");

      // The module lists depend on the host operating system. An "os.name" that matches none of
      // the three checks leaves vDontload empty, so no IfModule block is dropped.
      if(osName.equalsIgnoreCase("LINUX"))
      {
         vModulesload.addElement("!mpm_netware.c");
         vModulesload.addElement("!mpm_winnt.c");
         
         vDontload.addElement("mpm_netware.c");
         vDontload.addElement("mpm_winnt.c");
         vDontload.addElement("beos.c");
         vDontload.addElement("mpmt_os2.c");
      }
      if(osName.equalsIgnoreCase("NETWARE"))
      {
         vModulesload.addElement("mpm_netware.c");
         
         vDontload.addElement("prefork.c");
         vDontload.addElement("leader.c");
         vDontload.addElement("mpmt_os2.c");
         vDontload.addElement("perchild.c");
         vDontload.addElement("threadpool.c");
         vDontload.addElement("mpm_winnt.c");
         vDontload.addElement("worker.c");
         vDontload.addElement("mpm_beos");
      }
      if(osName.toUpperCase().startsWith("WINDOWS"))
      {
         vModulesload.addElement("mpm_winnt.c");
         
         vDontload.addElement("prefork.c");
         vDontload.addElement("leader.c");
         vDontload.addElement("mpmt_os2.c");
         vDontload.addElement("perchild.c");
         vDontload.addElement("threadpool.c");
         vDontload.addElement("mpm_netware.c");
         vDontload.addElement("worker.c");
         vDontload.addElement("beos.c");
      }
      
      try 
      {
         if (!fc.ready())
            return returnConfig;
            
         ConfigTable ct = null;
         ConfigElement ce = null;
         int ignoreCount = 0;
         
         //start off in the main config
         int TableStart = 0;
         int IfModuleStart = 0;
         int BlockStart = 0;
         
         //generate a set of config tables
         for(int j = 0; j < 4; j++)
            returnConfig.addTable(new ConfigTable());
         
         configindex = TableStart;
         ct=returnConfig.getTable(configindex);
         
         while(s != null)
         {
            try
            {
               ce = new ConfigElement();
               s = s.trim();           	//String with whitespace trimmed off
               String lstr = s.toLowerCase(); // We need to compare as lower-case to support case insensitivity
               
               // Blank lines are read past without creating an element. They do not survive a
               // round trip.
               if (s.length() == 0) {
                   s = fc.readLine();  	// skip empty lines
               	   continue;
               }
               if (s.charAt(0) == '#') 
               {
                  ce.setKey(s);
                  ce.setSourceObject(source);
                  ct.addElement(ce);
               }
               else if ( lstr.startsWith("<ifmodule") )          {
                  //we don't want to load certain modules
                  String toLoadA = null;
                  String toLoadB = null;
                  Enumeration enN;
                  boolean removeBlock = false;
                  boolean removeKeep = false;
                  
                  IfModuleStart++;
                  
                  enN = vDontload.elements();

                  while(enN.hasMoreElements())
                  {
                     toLoadA = (String)enN.nextElement();
                     // Takes the text between the first space and the first '>' of the lower-cased
                     // line as the module name, e.g. "<ifmodule prefork.c>" gives "prefork.c". A
                     // line with no space, or with its '>' before the first space, throws
                     // StringIndexOutOfBoundsException, and the outer catch then makes the whole
                     // read return null.
                     toLoadB = (lstr.substring(lstr.indexOf(" "), lstr.indexOf(">"))).trim();
                     if (toLoadB.equalsIgnoreCase(toLoadA))
                     {
                        //we want to ignore all of this until the ifmodule block is closed
                        while((s = fc.readLine()) != null)
                        {
                           s = s.trim();//String with whitespace trimmed off
                           String tmpL = s.toLowerCase();
                           if(tmpL.startsWith("<ifmodule"))
                              ++ignoreCount;
                           else if(tmpL.startsWith("</ifmodule"))
                           {
                              --ignoreCount;
                              if(ignoreCount < 0)
                              {
                                 ignoreCount = 0;
                                 removeBlock = true;
                                 break;
                              }
                           }
                        }
                        // The skipped block no longer counts as open, so IfModuleStart goes back
                        // to the depth it had before this line.
                        --IfModuleStart;
                        break;
                     }
                  }
                  if (removeBlock)
                  {
                     // The line held in s is the skipped block's closing tag. Reading the next
                     // line here keeps that tag from reaching the "</ifmodule" branch, which would
                     // decrement IfModuleStart a second time.
                     s = fc.readLine(); //ignore this line by reading the next
                     continue;
                  }
                  
                  enN = vModulesload.elements();
                  
                  while(enN.hasMoreElements())
                  {
                     toLoadM = (String)enN.nextElement();
                     // This is a substring match on the whole lower-cased line, not an exact name
                     // match. A "!mpm_netware.c" entry also matches a line that contains
                     // "mpm_netware.c", so a module in this list never gets a table of its own,
                     // whether or not the line is negated.
                     if(lstr.indexOf(toLoadM) != -1)
                     {
                        removeKeep = true;
                        break;
                     }
                  }
                  
                  // Only the outermost IfModule opens a new table, at index 4 or above, and only
                  // from the main table (0), never inside a VirtualHost (table 3) or a
                  // Directory-type block (table 2). Nested IfModule lines stay in the table of
                  // their outermost block.
                  if ((IfModuleStart == 1) && (configindex == 0) && (!removeKeep))
                  {
                     returnConfig.addTable(new ConfigTable());
                     configindex = returnConfig.getNumTables() - 1;
                     ct=returnConfig.getTable(configindex);
                  }
                  // Module blocks in vModulesload are not given a table, so their opening tag is
                  // written only when the current table is already a module table. Otherwise the
                  // directives inside them go to whichever table is current.
                  if(!removeKeep && (configindex > 3))
                     ConfigUtility.parseStringAddElement(s, source, ct);
               }
               else if(lstr.startsWith("</ifmodule"))
               {
               	  --IfModuleStart;
                  // The closing tag is stored only inside a module table. In table 0, 2 or 3 the
                  // close of a kept, table-less IfModule is dropped, to match its opening line,
                  // which was never stored.
                  if(configindex > 3)
                     ConfigUtility.parseStringAddElement(s, source, ct);
	          // When the outermost module block closes in a module table, parsing goes back to
	          // the main table (0).
	          if((IfModuleStart == 0) && (configindex > 3))
                  {
                     //we have come to the end of the ifmodule block
                     configindex = 0;
                     ct=returnConfig.getTable(configindex);
                  }
               }
               else if(lstr.startsWith("<virtualhost"))
               { //no ifmodule block is open and the config file is in the main section
                  // A VirtualHost inside a module block stays in that module's table. Only a
                  // top-level one moves to table 3.
                  if((IfModuleStart == 0) && (configindex != 3))
                  {
                     configindex = 3;
                     ct=returnConfig.getTable(configindex);
                  }
                  ConfigUtility.parseStringAddElement(s, source, ct);
               }
               else if(lstr.startsWith("</virtualhost"))
               {
                  ConfigUtility.parseStringAddElement(s, source, ct);
                  //we have come to the end of the virtualhost block
                  if(configindex == 3)
                  {
                     configindex = 0;
                     ct=returnConfig.getTable(configindex);
                  }
               }
               else if(s.startsWith("</"))
               {
                  ConfigUtility.parseStringAddElement(s, source, ct);
                  BlockStart--;
                  // BlockStart counts every generic "<...>" open, including ones nested inside
                  // VirtualHost or module tables. Table 2 is left only when that count returns to
                  // zero.
                  if((BlockStart == 0) && (configindex == 2))
                  { //we are back to the main section
                     configindex = 0;
                     ct=returnConfig.getTable(configindex);
                  }
               }
               else if(s.startsWith("<"))
               {
                  BlockStart++;
                  //not within an if module block or the Virtual host block
                  if(configindex == 0)
                  {
                     configindex = 2;
                     ct=returnConfig.getTable(configindex);
                  }
                  ConfigUtility.parseStringAddElement(s, source, ct);
               }
               else 
               {
                  // LoadModule directives go to the LoadModule table
                  if (lstr.startsWith("loadmodule")) {
		     // LoadModule lines always go to table 1, whichever block is current, so a LoadModule
		     // inside a VirtualHost or a module block is moved out of it.
		     ConfigTable tmpct = returnConfig.getTable(1);
                     ConfigUtility.parseStringAddElement(s, source, tmpct);
                  }
                  else
                     ConfigUtility.parseStringAddElement(s, source,ct);
               }
            }
            catch (NullPointerException ne) {
               System.err.println("Problem from the file:"+ne+" str = "+s);
               // Any malformed line aborts the whole parse: the caller gets null, not a partial
               // config.
               return null;
            }
            catch (StringIndexOutOfBoundsException sioobe) {
               System.err.println("Problem from the file:"+sioobe);
               return null;
            }
            
            s = fc.readLine();  //get the next line
         }
      }
      catch (IOException l) {
         return null;
      }
      catch (Exception k)
      {
         return null;
      }
      return returnConfig;
   }

   /**
    * Rebuilds an ApacheConfig from directory objects under parentCtx. Each Module child adds a
    * LoadModule line to table 1 and, if it has any content, an IfModule table. Blocks and
    * VirtualHosts directly under parentCtx go to tables 2 and 3. DNs listed in expectedRemovals
    * are skipped at every level. The method returns FAILURE only when the module search or the two
    * calls that follow it throw a NamingException.
    */
   public static int readCustomObjects(InitialDirContext ctx,  DirContext parentCtx, ApacheConfig config, Vector expectedRemovals)
   {
      SearchControls searchCtrl;
      NamingEnumeration ne, otherAttribs;
      String serverCmd = null;

      // We use this variable to collect all of the module blocks into a 
      // separate ConfigTable
      ConfigTable blockSec = new ConfigTable();
      
      // Make sure the config object has the four standard tables.
      int maxTables = 4;  //The number of ConfigTables we need to create.
      int currentCount = config.getNumTables();
      
      // Pads the config to the four fixed tables, so that getTable(0) to getTable(3) below are
      // always valid.
      for(int k = currentCount; k < maxTables; k++)
         config.addTable(new ConfigTable());
      
      serverCmd = JndiUtil.getAttribute(parentCtx, OBJECT_PREFIX + "-ServerName");
      if (serverCmd != null)  // add this to the main section of the config object
      {
         String a;
         a = "ServerName " + serverCmd;
         try 
         {
            ConfigUtility.storeNameValuePair( config.getTable(0), a, '\0',parentCtx.getNameInNamespace());
         } 
         catch(NamingException nex) {}
      }

      try 
      {
         // Searches only direct children, with no count limit, a 10000 ms time limit and no
         // attributes requested. returnObj is true so that getObject() gives a DirContext for each
         // result.
         searchCtrl = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 10000,
                      new String[0], true, false);
                   
         ne = parentCtx.search("", "objectclass=" + OBJECT_PREFIX + "Module", searchCtrl);
                   
         while (ne.hasMore()) 
         {
            String s, commonName, moduleFN = null, moduleSN = null, moduleOF = null, 
                   myDN, moduleDS = "false";
            SearchResult sr;
            Attribute oa;
                   
            sr = (SearchResult)ne.next();
            
            DirContext objectCtx = (DirContext)sr.getObject();
            ConfigTable ifModule;
            
            // Add new (text/directive) table to this apchadmnModule container
            
            ifModule = new ConfigTable();

            otherAttribs = objectCtx.getAttributes("").getAll();
            myDN = objectCtx.getNameInNamespace();

            // If the DN of this object matches the DN of an object that our client has requested
            // to be removed, but hasn't yet been processed,  skip it.  This keeps such objects
            // from being written out.
            if (expectedRemovals != null && expectedRemovals.contains(myDN))
               continue;
                 
            while (otherAttribs.hasMore()) 
            {
               oa = (Attribute)otherAttribs.next();
               commonName = oa.getID();
               // The cast assumes every attribute is single-valued text; only the first value is
               // read. The cn value is stored in commonName but not used after the loop.
               s = (String)oa.get();  // Use s as temporary value
               if (commonName.equalsIgnoreCase("cn")) 
                  commonName = s;  // Use commonName as temporary value
               else if (commonName.equalsIgnoreCase(OBJECT_PREFIX + "-ModuleFileName"))
                  moduleFN = s;
               else if (commonName.equalsIgnoreCase(OBJECT_PREFIX + "-ModuleSymbolName"))
                  moduleSN = s;
               else if (commonName.equalsIgnoreCase(OBJECT_PREFIX + "-ModuleObjectFile"))
                  moduleOF = s;
               else if (commonName.equalsIgnoreCase(OBJECT_PREFIX + "-ModuleDisable"))
                  moduleDS = s;
               else if (commonName.equalsIgnoreCase(OBJECT_PREFIX + "-ConfigurationInfo"))
                  ConfigUtility.fillConfigTable(ifModule, s, '\0', myDN);  // a multiline string
            }
            
            // This line of code generates the LoadModule entry with just one
            // space between the 2 parameters; a disabled module is commented out.
            String prependS = "";
            if (moduleDS.equalsIgnoreCase("true"))
               prependS = "#";
               
            // If a module object lacks the symbol name or object file attribute, the text "null"
            // appears in the LoadModule line.
            s = prependS + "LoadModule " + moduleSN + " " + moduleOF;

            ConfigUtility.storeNameValuePair( config.getTable(1), s, '\0',myDN);
            
            // Add VirtualHost blocks from this apchadmnModule container
            addVirtualHost(ctx, objectCtx, ifModule, expectedRemovals);
            // Add other blocks from this apchadmnModule container
            addBlocks(objectCtx, ifModule, expectedRemovals);
            
            // A module with no configuration text, VirtualHosts or blocks gets only its LoadModule
            // line, with no empty IfModule wrapper. blockSec is replaced after each use so that
            // every module gets its own table.
            if (ifModule.size() > 0)  // Ignore the ioframe if there is no Config Info.
            {
               ConfigUtility.storeNameValuePair( blockSec, "<IfModule " + moduleFN + ">",'\0',myDN);
               blockSec.addTable(ifModule);
               blockSec.addElement("</IfModule>","",myDN);
               config.addTable(blockSec);
               blockSec = new  ConfigTable();
            }
         }
         // end of while (ne.hasMore())
 
         addBlocks(parentCtx, config.getTable(2), expectedRemovals);
         addVirtualHost(ctx, parentCtx, config.getTable(3), expectedRemovals);
      } 
      catch (NamingException nex) 
      { 
         System.out.println( "No entries:" + nex);
         return FAILURE;
      }
      return SUCCESS;
   }
   
   /**
    * Appends each ConfigurationBlock child of objectCtx to ioframe as an open tag, the block's own
    * table and a close tag. A block type of 0 gives a table with no tags around it. A
    * NamingException is printed and ends the scan; blocks already appended stay.
    */
   private static void addBlocks(DirContext objectCtx, ConfigTable ioframe, Vector expectedRemovals) 
   {
      SearchControls searchCtrl;
      NamingEnumeration ne, otherAttribs;
      // value and iBlockType are set once, before the loop. A block that lacks Scope or BlockType
      // takes the value from the previous block, or "/" and 0 for the first block.
      String value = "/";
      ConfigTable blockTable;
      String myDN;
      int iBlockType = 0;
      
      try 
      {
         searchCtrl = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 10000,
                         new String[0], true, false);
         
         ne = objectCtx.search("", "objectclass=" + OBJECT_PREFIX + "ConfigurationBlock", searchCtrl);
         while (ne.hasMore()) 
         {
            Attribute a;
            SearchResult sr;
            String attrStr, attrVal;
            
            sr = (SearchResult)ne.next();

            DirContext blockCtx = (DirContext)sr.getObject();
            otherAttribs = blockCtx.getAttributes("").getAll();
            blockTable = null;        
            myDN = blockCtx.getNameInNamespace();

            // If the DN of this object matches the DN of an object that our client has requested
            // to be removed, but hasn't yet been processed,  skip it.  This keeps such objects
            // from being written out.
            if (expectedRemovals != null && expectedRemovals.contains(myDN))
               continue;
               
            while (otherAttribs.hasMore()) 
            {
               a = (Attribute)otherAttribs.next();
               attrStr = a.getID();
               attrVal = (String)a.get();
               if (attrVal != null) 
               {
                  // Compares only the prefix length and leaves out the '-' that follows it.
                  // Attributes starting with "apchadmn" are accepted and the suffix is read from
                  // the next index on.
                  if (attrStr.regionMatches(true, 0, OBJECT_PREFIX + "-", 0, OBJECT_PREFIX.length())) 
                  {
                     if (attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "Scope", 0, "Scope".length())) 
                     {
                           value = attrVal;
                     }
                     else if (attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "BlockType", 0, "BlockType".length())) 
                     {
                        // The BlockType number indexes blockTypes, e.g. 1 gives "<Directory
                        // /path>". Text that is not a number throws NumberFormatException, and a
                        // number outside 0 to 8 throws ArrayIndexOutOfBoundsException. Neither
                        // exception is caught here.
                        iBlockType = Integer.parseInt(attrVal);
                     }
                     else if(attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "ConfigurationInfo", 0, "ConfigurationInfo".length())) 
                     {
                        if (blockTable == null)
                            blockTable = new ConfigTable();
                        ConfigUtility.fillConfigTable(blockTable, attrVal, '\0', myDN);
                     }
                  }
               }
            }   // end of while (otherAttribs.hasMore())
            
            if (iBlockType != 0) 
               ConfigUtility.storeNameValuePair( ioframe, "<"+blockTypes[iBlockType]+" "+value+">",'\0',myDN);

            if (blockTable != null)
               ioframe.addTable(blockTable);
               
            if (iBlockType != 0) 
               ioframe.addElement("</"+blockTypes[iBlockType]+">","",myDN);

         }   // while (ne.hasMore())
      } 
      catch (NamingException nex) 
      {
         System.out.println("block object or attribute search failed:" + nex);
      }
   }


   /**
    * Appends each VirtualHost child of objectCtx to ioframe as "<VirtualHost scope>", a section
    * table, the host's own blocks and "</VirtualHost>". Hosts without a ServerName attribute are
    * skipped. Included templates are resolved through ctx.
    */
   private static void addVirtualHost(InitialDirContext ctx, DirContext objectCtx, ConfigTable ioframe, Vector expectedRemovals) 
   {
       SearchControls searchCtrl;
       NamingEnumeration ne, otherAttribs;
       String value = null;
       String serverCmd = null;
       ConfigTable sect = null;

       sect = new ConfigTable();
       
       // If we are passed a null Vector, create it so that we don't have to have nested if's.
       if (expectedRemovals == null)
          expectedRemovals = new Vector();

       try 
       {
          searchCtrl = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 10000,
                       new String[0], true, false);
         
          ne = objectCtx.search("", "objectclass=" + OBJECT_PREFIX + "VirtualHost", searchCtrl);
         
          String normalString = null;
         
          while (ne.hasMore()) 
          {
             Attribute a;
             SearchResult sr;
             String attrStr, attrVal, myDN;

             sr = (SearchResult)ne.next();
            
             DirContext vHostCtx = (DirContext)sr.getObject();
             otherAttribs = vHostCtx.getAttributes("").getAll();
             myDN = vHostCtx.getNameInNamespace();
           
             // Unlike the other methods, this does not test expectedRemovals for null: the check
             // above makes that test unnecessary.
             if (expectedRemovals.contains(myDN))
                continue;
               
             if (JndiUtil.getAttribute(vHostCtx, OBJECT_PREFIX + "-ServerName") == null)      // We must have a serverName (Provided from attribute)
                continue;
             // Resets the configuration text for each host. value is not reset, so a host without
             // Scope takes the previous host's scope, or the text "null" for the first host.
             serverCmd = "";
               
                while (otherAttribs.hasMore()) 
                {
                   a = (Attribute)otherAttribs.next();
                   attrStr = a.getID();
                   attrVal = (String)a.get();
                   if (attrVal != null && attrStr.regionMatches(true, 0, OBJECT_PREFIX + "-", 0, OBJECT_PREFIX.length())) 
                   {
                      if (attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "Scope", 0, "Scope".length())) 
                      {
                         value = attrVal;
                      }
                      else if (attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "ServerName", 0, "ServerName".length())) 
                      {
                         normalString = "ServerName " + attrVal;
                         ConfigUtility.storeNameValuePair( sect ,normalString,'\0',myDN);
                      }
                      else if (attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "ServerAlias", 0, "ServerAlias".length())) 
                      {
                         normalString = "ServerAlias " + attrVal;
                         ConfigUtility.storeNameValuePair( sect ,normalString,'\0',myDN);
                      }
                      else if ( attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "ServerPath", 0, "ServerPath".length()) ) 
                      {
                         normalString = "ServerPath " + attrVal;
                         ConfigUtility.storeNameValuePair( sect ,normalString,'\0',myDN);
                      }
                      else if(attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "ConfigurationInfo", 0, "ConfigurationInfo".length())) 
                      {
                         serverCmd = attrVal;
                      }
						else if(attrStr.regionMatches(true, OBJECT_PREFIX.length() + 1, "VHostIncludedTemplate", 0, 17))
						{
						    DirContext includedTemplate = JndiUtil.getContext( ctx, attrVal );
							if (includedTemplate != null) {
								ConfigUtility.fillConfigTable(sect,JndiUtil.getAttribute(includedTemplate,
										    OBJECT_PREFIX + "-ConfigurationInfo"), '\0', attrVal);
								addBlocks( includedTemplate , sect, expectedRemovals);
							}
						}
                   }
                }  

                // The host's own configuration text is added after any attributes handled in the
                // loop, whatever order the directory returned them in.
                ConfigUtility.fillConfigTable(sect, serverCmd, '\0', myDN);
                normalString = "<VirtualHost " + value + ">"; 
                ConfigUtility.storeNameValuePair( ioframe, normalString, '\0', myDN);
                if(sect != null)
                   ioframe.addTable(sect);
                addBlocks(vHostCtx, ioframe, expectedRemovals);
                normalString = "</VirtualHost>"; 
                ioframe.addElement(normalString,"",myDN);
                // Each host gets a fresh section table, so tables already added to ioframe are not
                // shared.
                sect = new ConfigTable();
             }
       } 
       catch (NamingException nex) 
       {
          System.out.println( "Virtual host or attribute search failed:" + nex);
       }
    }
 

     // Compares the IfModule blocks of newConfig with those of oldConfig, then carries
     // the old module blocks and LoadModule lines over into newConfig where they are missing.
     public static void handleModules( JndiAccessBean ns, ConfigStrategy strategy, ApacheConfig oldConfig, ApacheConfig newConfig  ) 
     {
      // Module tables begin at index 4, after the four fixed tables.
      int stop = 2 * 2;
      Enumeration enModules, enLM;
      int set, s;
      String scntxt, sourceObject;

      int newConfigSize = newConfig.getNumTables();
      String serverObject = strategy.getBaseServerObject();
      Vector vecHitModules = new Vector();

      ConfigElement ce;
      ConfigTable oldTable, newTable;
      String Mod, Cmod, cmod, loadModStr, modFileName;
      boolean moduleStatus;
      
      //begin by dealing with the new modules
      for( set = stop;          //the beginning of the Ifmodule blocks
           set < newConfigSize; //the end of the ifmodule blocks
           set++ )
      {
         newTable = newConfig.getTable(set);
         if(newTable == null)
            break;

         // Dig through and find the IfModule entry
         ce = null;
         // Stops at the first element whose key contains "IfModule". If none is found, ce is the
         // table's last element. If the table is empty, ce is null and getValue throws, and
         // nothing here catches it.
         for( s = 0; s < newTable.size(); s++ )
         {
            ce = newTable.getElement(s);
            if(ce.getKey().indexOf("IfModule") != -1)
               break;
         }            
         // Turns a value such as "mod_dir.c>" into "mod_dir.c".
         Mod = (ce.getValue()).trim().replace('>',' ');
         Mod = Mod.trim();  //The name of the module file
         
         s = oldConfig.getModuleTableNum( Mod );
         sourceObject = ce.getSourceObject();
         
         // Protect against going through the same module twice (some Apache.conf's are
         // created by hand and are not very clean).
         if( contains( vecHitModules, Mod ) )
            continue;
         vecHitModules.addElement( Mod );
         
         if( s != -1 ) 
         {
            boolean moduleState = true; // True = enabled (not disabled)
            String symbolName = "", objectFile = "", filename = "", disabled = "";
            oldTable = oldConfig.getTable(s);

            // The state in the old config: whether the module's LoadModule line is active.
            boolean oldState = oldConfig.isModuleLoaded( null, Mod );

            DirContext myCtx;
            NamingEnumeration otherAttribs;
            Attribute oa;
            
            try
            {
               myCtx = (DirContext)(ns.getInitialContext().lookup(sourceObject));
               otherAttribs = myCtx.getAttributes("").getAll();
               while( otherAttribs.hasMore() ) 
               {
                  oa = (Attribute)otherAttribs.next();
                  scntxt = (String)oa.get();
                  String aname = oa.getID();
                  if (aname.equalsIgnoreCase(ns.getObjectPrefix()+"-ModuleSymbolName") )
                  {   // We must be in the module container object module
                     symbolName = scntxt;
                  }
                  else if (aname.equalsIgnoreCase(ns.getObjectPrefix()+"-ModuleFileName") )
                  {   // We must be in the module container object module
                     filename = scntxt;
                  }
                  else if (aname.equalsIgnoreCase(ns.getObjectPrefix()+"-ModuleObjectFile") )
                  {   // We must be in the module container object module
                     objectFile = scntxt;
                  }
                  else if (aname.equalsIgnoreCase(ns.getObjectPrefix()+"-ModuleDisable") )
                  {   // We must be in the module container object module
                     disabled = scntxt;
                  }
               }            
            }
            catch( NamingException ne )
            {
               System.err.println( "Caught a naming exception: " + ne );
            }
            
            // The directory object's ModuleDisable flag gives the new state. A lookup failure
            // leaves it as "" and the module counts as enabled.
            if (disabled.equalsIgnoreCase("true"))
               moduleState = false;

            if(
                (oldState != moduleState) 
                ||!compareTables(oldConfig, newConfig, oldTable, newTable, "IfModule", Mod, s, set)
              )
            {  //the configuration data has changed
               // Source objects whose DN contains the base server object's DN belong to this
               // server and are deleted outright. Any other object is a template; the old table is
               // put back and the object is recorded as removed. After a delete, the module is
               // taken off vecHitModules so that the old-module pass below copies the old version
               // in.
               if(sourceObject.indexOf(serverObject) != -1)
               {
                  ns.removeContextTree(sourceObject);
                  //we didnt add this to the removed objects list
                  vecHitModules.removeElement( vecHitModules.lastElement() );
               }
               else  //oldconfig does not contain this object, so add it to the removedObjects list
               {
                  newConfig.addModuleTable( oldTable, symbolName, objectFile, filename, oldState );
                  addRemovedObject( ns, sourceObject );
               }
            }
         }
         else  // If this Module did not exist in the old config file
         {
            // If the module is loaded in the old config file, we need to
            // duplicate its LoadModule command in the new one.
            if( oldConfig.isModuleLoaded(null, Mod) ) 
            {
               // newTable.size() > 2 means the new block holds more than its open and close tags.
               if( (newTable.size() > 2) ||
                    !newConfig.isModuleLoaded(null, Mod))
               {
                  if(sourceObject.indexOf(serverObject) != -1)
                     ns.removeContextTree(sourceObject);
                  else
                     addRemovedObject( ns, sourceObject );
                  
                  modFileName = oldConfig.getSymbolFileName( Mod );
                  
                  loadModStr = "";
                  try
                  {
                     enLM = oldConfig.getDirectiveValues("LoadModule",1).elements();
                     while(enLM.hasMoreElements())
                     {
                        String value = ((ConfigElement)enLM.nextElement()).getValue();
                        int t = value.indexOf(" ");

                        // If value has no space, t is -1 and substring throws an
                        // IndexOutOfBoundsException that no catch here handles. A null modFileName
                        // throws NullPointerException.
                        if(modFileName.equalsIgnoreCase(value.substring(0, t )))
                        {
                           // We think we are reading the LoadModule section of 
                           // a Module ioframe... go ahead and grab the parameters.
                           loadModStr = value.substring(value.indexOf(" ")+1);
                           break;
                        }
                     }
                  }
                  catch(ConfigException nsee)
                  {
                     // Oops! The LoadModule line must not exist.  maybe signal the client.
                  }
                  
                  // We dont know what the parameter(s) were before the User loaded this
                  // module, so, take no steps to clean up here.
                  try
                  {
                     newConfig.addLoadModule(modFileName,loadModStr,Mod);
                  }
                  catch(ConfigException e)
                  {
                     //the module has already been added.
                  }
               }
            }
            else
            { //remove the module from the ifmodule section
               if(sourceObject.indexOf(serverObject) != -1)    //is it in the base server object? just delete it!!
                  ns.removeContextTree(sourceObject);
               else   //it;s not really an internal object, so add it to the removeObjects list.
                  addRemovedObject( ns, sourceObject );
            }
         }  
      }//end of for each module
      
      //cycle through the old modules adding to the new config those not already handled
      int oldConfigSize = oldConfig.getNumTables();
      
      // Copies in each old module table whose name was not handled in the first pass.
      for( set = stop; set < oldConfigSize; set++ )
      {
         if( (oldTable = oldConfig.getTable(set)) == null )
               break;
               
         // We must extract the Module name from the "table"
         ce = null;
         for( s = 0; s < oldTable.size(); s++ )
         {
            ce = oldTable.getElement(s);
            if(ce.getKey().indexOf("IfModule") != -1)
               break;
         }
         
         // s is now set to the "table" count for our Module block
         
         Mod = (ce.getValue()).trim().replace('>',' ');
         Mod = Mod.trim();

         // Protect against going through the same module twice (some Apache.conf's are
         // created by hand and are not very clean).
         if( contains( vecHitModules, Mod ) )
            continue;
         vecHitModules.addElement( Mod );
         
         modFileName = oldConfig.getSymbolFileName( Mod );

         cmod = "";
         Cmod = Mod;
         moduleStatus = oldConfig.isModuleLoaded( null, Mod );
         loadModStr = "";
         
         if( modFileName == null )
         {
            // Derives a symbol name from the file name, e.g. "mod_rewrite.c" gives "mod_rewrite",
            // then "rewrite_module". substring(4) assumes a four-character prefix such as "mod_";
            // a shorter name throws.
            if (Mod.endsWith(".c"))
               modFileName = Mod.substring(0,Mod.indexOf(".c"));
            else
               modFileName = Mod;
               
            modFileName = modFileName.substring(4) + "_module";
         }
         
         // Step through the Added LoadModule commands to get
         // the parameters *if* the module IS loaded.
         if(moduleStatus != false)
         {
            try
            {
               // Step through the LoadModules; find this one; and get its
               // parameters
               Enumeration enums;

               enums  = oldConfig.getDirectiveValues("LoadModule",1).elements();

               while(enums.hasMoreElements())
               {
                  ce = (ConfigElement)enums.nextElement();
                  String value2 = ce.getValue();
                  value2 = value2.trim();
                  int space_index = value2.indexOf(" ");
                  if(space_index != -1)
                        value2 = value2.substring(0, space_index);

                  if(value2.equalsIgnoreCase(modFileName))
                  {
                     loadModStr = ce.getValue();
                     loadModStr = loadModStr.trim();

                     break;
                  }
               }
               if(loadModStr.length()>0)
                  //Don't include the leading space, it will add another space later
                  cmod = loadModStr.substring(loadModStr.indexOf(' ') + 1);
            }
            catch(IndexOutOfBoundsException ne1)
            {
               // We have a bad config file?  Default to empty string for cmod
               System.err.println("Index out of bounds exception parsing loadModStr");
            }
            catch(ConfigException ce1)
            {
               // loadModStr will stay "", the empty string.
            }
         }
         else
         {
            // For a module that is not loaded, the symbol name is replaced by the module name up
            // to its first '.', e.g. "mod_dir.c" gives "mod_dir".
            int period = Mod.indexOf('.');
            if(period != -1)
               modFileName = Mod.substring(0, period);
            else
               modFileName = Mod;
         }

         newConfig.addModuleTable(oldTable, modFileName, cmod, Mod, moduleStatus );
      }     
        
      //cycle through the LoadModule table of the old config file to make sure that all
      //of its entries are carried over to the new config file
      enModules = oldConfig.getTable(1).elements(); 
       
      while(enModules.hasMoreElements())
      {
         try
         {
            ce = (ConfigElement)enModules.nextElement();
            String tempVal = ce.getValue();
        
            tempVal = tempVal.trim();
            
            // Splits "symbol file" at the first space. A line with no space throws
            // IndexOutOfBoundsException and is skipped. Commented-out lines keep their leading '#'
            // in cf1.
            String cf1 = tempVal.substring( 0, tempVal.indexOf(" ") );
            cmod = tempVal.substring(tempVal.indexOf(" ")).trim();
            Cmod = oldConfig.getCFileName(cf1);
      
            try
            {
               // If it hasn't been encountered in the ifmodule section and
               // its not loaded in the new modules list, go ahead and add it                              
               if(!contains(vecHitModules, Cmod) && !newConfig.isModuleLoaded(cf1,Cmod))
                  newConfig.addLoadModule(cf1,cmod,Cmod);
            }	
            catch(ConfigException e)
            {
               //the module has already been added.
            }
         }
         catch( IndexOutOfBoundsException aioobe )
         { /*Ignore*/ }
         catch( NullPointerException npe )
         { /*Ignore*/ }
      }
      
         
         
      // have to cycle through the new modules making sure there was no changes
      // in the LoadModule table 
      enModules = newConfig.getTable(1).elements();
      
      while(enModules.hasMoreElements())
      {
         try 
         {
            ce = (ConfigElement)enModules.nextElement();
            String tempVal = ce.getValue();
           
            tempVal = tempVal.trim();
         
            String cf1 = tempVal.substring(0, tempVal.indexOf(" "));
            cmod = tempVal.substring(tempVal.indexOf(" ")).trim();

            Cmod = oldConfig.getCFileName( cf1 );

            // Removes a new LoadModule line when its module was not handled as an IfModule block
            // and the old config does not load it either.
            if(!contains(vecHitModules,Cmod) && !oldConfig.isModuleLoaded(cf1,Cmod))
               newConfig.removeLoadModule(cmod, Cmod);
         }
         catch( IndexOutOfBoundsException aioobe )
         { /*Ignore*/ }
      }
   }

    /**
     * tn = 3 is the fixed VirtualHost table. Hosts are matched by ServerName with case and quotes
     * ignored. Only the first new host with a given name is compared; later ones with the same
     * name are skipped.
     */
    public static void handleVHosts( JndiAccessBean ns, ConfigStrategy strategy, ApacheConfig oldConfig, ApacheConfig newConfig ) 
    {
       /*
       Each VirtualHost of newConfig that also exists unchanged in oldConfig is left alone.
       A changed one is removed if it lives in the base server object; otherwise the old
       VirtualHost is put back into newConfig and its source object is recorded as removed.
       A VirtualHost missing from oldConfig is removed if it lives in the base server object,
       otherwise its source object is recorded as removed.
       Finally every old VirtualHost that was not handled is added to newConfig.
       */
      
      int tn = 3;
      Vector oldVHosts = oldConfig.getVirtualHosts();
      Vector vecVirtualHosts = newConfig.getVirtualHosts();
      Vector vecHitHosts = new Vector();
      Enumeration enVH = vecVirtualHosts.elements();
      String serverObject = strategy.getBaseServerObject();

      while(enVH.hasMoreElements())
      {
         try
         {
            VHost vh = (VHost)enVH.nextElement();
            String serverName = vh.getServerName();
            Vector IP = vh.getIPAddress();

            // Check to see if we have already processed a virtual host for this
            // server name.
            if (contains(vecHitHosts,serverName))
               continue;
            else
               vecHitHosts.addElement(serverName);
            
            String tempname = "";
            boolean vhostExists = false;
            VHost oldVH = null;
            
            Enumeration enOldVH = oldVHosts.elements();

            while(enOldVH.hasMoreElements())
            {
               try
               {
               oldVH = (VHost)enOldVH.nextElement();
               tempname = oldVH.getServerName();
                
               if(equalsIgnoreCase(tempname, serverName))
               {
                  vhostExists = true;
                  break;
               }
               }
               catch( NullPointerException ne )
               {
               System.err.println( "handleVHosts: caught null pointer 2" );
               }
            }
            
            if(vhostExists)
            {
               try
               {
                  ConfigTable oldT = oldConfig.getBlockWithValues("VirtualHost",tempname,null,tn);
                  ConfigTable newT = newConfig.getBlockWithValues("VirtualHost",serverName,null,tn);
                  
                  // A host counts as changed when its IP address list differs, in either direction
                  // and ignoring case, or when any directive value in its block differs.
                  if(!compareStringVectors(oldVH.getIPAddress(),IP) || !compareTables(oldConfig, newConfig, oldT, newT, "VirtualHost", tempname,tn,tn))
                  {  //these are not equal, so determine where the old vector came from
                     
                     String sourceObject = vh.getOpenElement().getSourceObject();

                     if(sourceObject.indexOf(serverObject) != -1)  
                     {  //For a Virtual host in the base server object it is OK to delete it.
                        ns.removeContextTree(sourceObject);
                        // Taking the host off vecHitHosts lets the final loop copy the old host
                        // back into newConfig.
                        vecHitHosts.removeElement( vecHitHosts.lastElement() );
                     }
                     else  //it is a template, so update the config file in ldap
                     {
                        newConfig.addVirtualHost(oldVH, oldT, tn);
                        addRemovedObject( ns, sourceObject );
                     }
                  }
               }
               catch( ConfigException ce )
               {
               }
            }
            else  // new vhost = old vhost did not exist
            {  //if the vhost is internal to the base server object, we don't care
               
               String sourceObject = vh.getOpenElement().getSourceObject();
               
               if(sourceObject.indexOf(serverObject) != -1)  
                  ns.removeContextTree(sourceObject);
               else
                  addRemovedObject( ns, sourceObject );
            }
         }
         catch( NullPointerException ne )
         {
            System.err.println("handleVHosts: caught null pointer 1");
         }
      }  // end of for each VirtualHost on newConfig
      
      // iterate through all of the old vhosts make sure they were all hit
      enVH = oldVHosts.elements();
      
      while( enVH.hasMoreElements() )
      {
         try
         {
            VHost vh = (VHost)enVH.nextElement();
            String serverName = vh.getServerName();
            
            // The next statement, the try block, is the body of this if. Only old hosts that were
            // not handled are added.
            if (!contains(vecHitHosts,serverName)) // Did we process this element?
            
            try 
            {
               newConfig.addVirtualHost(vh, oldConfig.getBlockWithValues("VirtualHost",serverName,null,tn), tn);
            }
            catch( ConfigException ce ) {}
         }
         catch( NullPointerException ne )
         {
            System.err.println("handleVHosts: caught null pointer 3");
         }
      }  // end of while( enVH.hasMoreElements() )
   }

    // This method is not generic enough... need to consider how we could
    // act on these tables if we only pass the tables and not the Configs...
    public static void handleBlocks( JndiAccessBean ns, ConfigStrategy strategy, ApacheConfig oldConfig, ApacheConfig newConfig ) 
    {
       // These names match the parser's blockTypes, e.g. "LimitExcept". Lookups in table 2 use
       // these exact strings.
       String blocks[] = { "Directory", "Location", "Files", "Limit", 
                    "LimitExcept","DirectoryMatch", "LocationMatch", 
                    "FilesMatch" };
      // Directory-type blocks are compared only in table 2, the top-level block table.
      int tn = 2;
      Enumeration enBlocks;
      Vector oB, nB, vecHitBlocks;
       
      for( int i = 0; i < blocks.length; i++ ) 
      {
         try 
         {
            oB = oldConfig.getBlocks(blocks[i],tn);         
            nB = newConfig.getBlocks(blocks[i],tn);
            vecHitBlocks = new Vector();
         	
            enBlocks = nB.elements();
            
            while (enBlocks.hasMoreElements()) 
            {
               try 
               {
                  ConfigElement vh = (ConfigElement)enBlocks.nextElement();
                  String ch = vh.getValue();
                  String serverObject = strategy.getBaseServerObject();
                  if (contains(vecHitBlocks,ch))
                     continue;
                  else
                     vecHitBlocks.addElement(ch);
            
                  String tempname = "";
                  boolean vhostExists = false;
               
                  Enumeration blockE = oB.elements();
               
                  while (blockE.hasMoreElements()) 
                  {
                     try 
                     {
                        ConfigElement vh2 = (ConfigElement)blockE.nextElement();
                        tempname = vh2.getValue();  
                        if (equalsIgnoreCase(tempname, ch)) 
                        {
                           vhostExists=true;
                           break;
                        }
                     }  
                     catch(NullPointerException ne2) {}
                  }
               
                  if (vhostExists) 
                  {
                     // Strips a trailing '>' from the block value before looking the block up.
                     String tempblock = ch.replace('>',' ').trim();
                     ConfigTable newT = newConfig.getBlockWithValues(blocks[i],tempblock,null,tn);
                     ConfigTable oldT = oldConfig.getBlockWithValues(blocks[i],tempblock,null,tn);

                     if (compareTables(oldConfig, newConfig, oldT, newT, blocks[i], tempblock ,tn, tn) == false ) 
                     {
                        String sourceObject = vh.getSourceObject();
                        if(sourceObject.indexOf(serverObject) != -1)  
                        {    //For a block in the base server object it is OK to delete it.
                           ns.removeContextTree(sourceObject);
                           vecHitBlocks.removeElement( vecHitBlocks.lastElement() );
                        }
                        else  //it is a template, so update the config file in ldap
                        {
                           addBlock(newConfig, oldT, blocks[i], tempblock, tn);
                           addRemovedObject( ns, vh.getSourceObject() );
                        }
                     }
                  }
                  else  // new block
                  {  
                     String sourceObject = vh.getSourceObject();
                     if(sourceObject.indexOf(serverObject) != -1)  
                        ns.removeContextTree(sourceObject); //if the block is internal to the base server object, we don't care
                     else
                        addRemovedObject( ns, sourceObject );
                  }
               }  
               catch(NullPointerException ne) 
               {
                  System.err.println("Caught Null Pointer in handleBlocks 2");
               } 
               catch(ConfigException ce) {}
            }
         
            // iterate through all of the old blocks make sure they were all hit

            enBlocks = oB.elements();
         
            while (enBlocks.hasMoreElements()) 
            {
               try 
               {
                  ConfigElement vh = (ConfigElement)enBlocks.nextElement();
                  if (!contains(vecHitBlocks,vh.getValue())) 
                  {
                     String s = vh.getValue();
                     s = s.replace('>',' ').trim();
                     addBlock(newConfig, oldConfig.getBlockWithValues(blocks[i],s,null,tn),blocks[i],s,tn);
                  }
               }  
               catch(NullPointerException ne) 
               {
                  System.err.println("Caught Null Pointer in handleBlocks 3");
               } 
               catch(ConfigException ce) {}
            }
         }  
         catch(NullPointerException ne) 
         {
            System.err.println("Caught Null Pointer in handleBlocks 4");
         } 
         catch(ConfigException ce) {}
      }
    }

    /**
     * Appends objectName to the multi-valued ServerRemovedObject attribute of ns's context, at
     * most once. The check assumes getMultiAttribute returns a Vector and not null.
     */
    private static void addRemovedObject( JndiAccessBean ns, String objectName )
   {
      Vector removedObjects = JndiUtil.getMultiAttribute( ns.getContext(), ns.getObjectPrefix() + "-ServerRemovedObject");
      if (removedObjects.contains(objectName))
         return;
         
      ns.setAttribute( ns.getObjectPrefix() + "-ServerRemovedObject", objectName , 1 );
   }

   /**
    * Strips the outer open and close tags and the comment lines from ct, then adds it to as as a
    * block named by getBlockName. This modifies the caller's table. A ConfigException from
    * as.addBlock is swallowed.
    */
   private static void addBlock(ApacheConfig as, ConfigTable ct, String directive, String blockName,int j)
   { 
      // Strip the enclosing block tags and the comment lines before adding the block.

      ConfigElement currElement;
      currElement = ct.getElement(0);
       
      if(currElement != null)
      {
         if(currElement.getKey().startsWith("<"))
         {
            ct.removeElement(0);
  
            currElement = ct.getElement(ct.size()-1);
            
            if(currElement != null && currElement.getKey().startsWith("</"))
               ct.removeElement(ct.size() - 1);
         }
      }

      // checker counts elements seen, not the current index. After a removal the later indexes
      // shift, so further removals in the same pass may not hit the intended element. Removing
      // while enumerating a Vector can also skip the next element.
      int checker=0;
      Enumeration SEnum = ct.elements();
      while(SEnum.hasMoreElements())
      {
         currElement = (ConfigElement)SEnum.nextElement();
         if(currElement.getKey().startsWith("#"))
            ct.removeElement(checker);
         checker++;
      }
      String blockID = getBlockName(directive,blockName);
		String outta = null;
      try
      {
         as.addBlock(blockID,directive,blockName,ct,outta,j);
      }
      catch(ConfigException ConExc){}
   }

   // compareTables is hard to read.  This code is asking the question:

   // for each directive in the first table, do all the values in the second
   // table match.  If not, send back false.

   // Then, for each directive in the second table, do all the values in the 
   // first table match. If not, send back false. 
   private static boolean compareTables(ApacheConfig old, ApacheConfig passedConfig, ConfigTable c1, ConfigTable c2, String directive, String blockName, int x, int y) 
   {
      ConfigElement currElement;
      Vector vecHitDirectives = new Vector();
         Enumeration SEnum;
         Vector v1, v2;
         SEnum = c1.elements();
         
         while(SEnum.hasMoreElements()) 
         {
            try 
            {
               currElement = (ConfigElement)SEnum.nextElement();
               String s = currElement.getKey();
               if (s.trim().startsWith("#"))
                  continue;
                  
               if (contains(vecHitDirectives,s))
                  continue;
                  
               v1 = passedConfig.getBlockDirectiveValues(directive, blockName, s, null, y); 
               v2 = old.getBlockDirectiveValues(directive, blockName, s, null, x ); 
               // The number of values must match before the elements are compared.
               if ( v1.size() != v2.size() )
                  return false;   //essentially, one of the tables is different from the other
               
               if (s.startsWith("</")) 
                  continue;
                  
               Enumeration CEnum = v2.elements();
               boolean foundIt = false;

               while(CEnum.hasMoreElements()) 
               {
                  int j = 0;
                  foundIt = false;
                  try 
                  {
                     ConfigElement currBlock = (ConfigElement)CEnum.nextElement();
                     Enumeration DEnum = v1.elements();

                     while(DEnum.hasMoreElements()) 
                     {
                        j++;
                        try 
                        {
                           ConfigElement currBlock1 = (ConfigElement)DEnum.nextElement();

                           if(equalsIgnoreCase(currBlock.getValue(), currBlock1.getValue()))
                           {
                              foundIt=true;
                              break;
                           }
                        }  
                        catch(NullPointerException ne3) 
                        {
                           System.err.println("Caught Null Pointer in compareTables 1");
                        }
                     }
                     if (!foundIt) 
                     {
                        // An unmatched old value counts as a difference unless the inner loop ran
                        // exactly once, that is, unless v1 holds a single element. The reverse
                        // pass below has no such exception.
                        if(j!=1)
                           return false;
                     }
                  } 
                  catch(NullPointerException ne2) 
                  {
                     System.err.println("Caught Null Pointer in compareTables 2");
                  }
               }

               Enumeration DEnum = v1.elements();
               while(DEnum.hasMoreElements()) 
               {
                  try 
                  {
                     foundIt = false;
                     ConfigElement currBlock2 = (ConfigElement)DEnum.nextElement();
                     Enumeration CEnum2 = v2.elements();
                     while(CEnum2.hasMoreElements()) 
                     {
                        ConfigElement currBlock1 = (ConfigElement)CEnum2.nextElement();
                        if(equalsIgnoreCase(currBlock1.getValue(), currBlock2.getValue()))
                        {
                           foundIt=true;
                           break;
                        }
                     }
                     if (!foundIt) 
                        return false;
                  } 
                  catch(NullPointerException ne2) 
                  {
                     System.err.println("Caught Null Pointer in compareTables 3");
                  }
                  
               }
               vecHitDirectives.addElement(s);
            }
            catch( ConfigException cec )
            { return false; }
         }
         
         // now, cycle through every direcive in the second table and make sure
         // it's in the first table as well

         SEnum = c2.elements();
         while(SEnum.hasMoreElements())
         {
            try 
            {
               currElement = (ConfigElement)SEnum.nextElement();
               String s = currElement.getKey();
               if (s.trim().startsWith("#"))
                  continue;
                  
               if (contains(vecHitDirectives,s))
                  continue;

               v1 = passedConfig.getBlockDirectiveValues(directive, blockName, s, null, y); 
               v2 = old.getBlockDirectiveValues(directive, blockName, s, null, x ); 
               
               if ( v1.size() != v2.size() )
                  return false;   //essentially, one of the tables is different from the other
               
               if (s.startsWith("</")) 
                  continue;   //start trying to decide whats different
                  
               Enumeration DEnum1 = v1.elements();
               boolean foundIt = false;

               while(DEnum1.hasMoreElements()) 
               {
                  try 
                  {
                     foundIt = false;
                     ConfigElement currBlock3 = (ConfigElement)DEnum1.nextElement();
                     Enumeration CEnum4 = v2.elements();
                     while(CEnum4.hasMoreElements()) 
                     {
                        try
                        {
                           ConfigElement currBlock4 = (ConfigElement)CEnum4.nextElement();
                           if(equalsIgnoreCase(currBlock4.getValue(), currBlock3.getValue()))
                           {
                              foundIt=true;
                              break;
                           }
                        }
                        catch(NullPointerException ne3)
                        {
                           System.err.println("Caught Null Pointer in compareTables 4");
                        }
                     }
                     if (!foundIt) 
                     {
                        return false;
                     }
                  } 
                  catch(NullPointerException ne2) 
                  {
                     System.err.println("Caught Null Pointer in compareTables 5");
                  }
               }

               vecHitDirectives.addElement(s);
            }
            catch( ConfigException cec )
            { return false; }
         }
      
      return true;
   }

   /**
    * Compares the two lists as sets, ignoring case, duplicates and order. For example, {"a","A"}
    * and {"a"} are equal. Neither list may be null.
    */
   private static boolean compareStringVectors( Vector a, Vector b) 
   {
      Enumeration e1,e2;
      boolean areEqual;
      Vector vecHitStrings = new Vector();

      // Check that all elements of vector a exist in vector b
      String tempS;
      e1 = a.elements();
      
      while(e1.hasMoreElements()) 
      {
         tempS = (String)e1.nextElement();
         if (contains(vecHitStrings,tempS))
            continue;
         else 
            vecHitStrings.addElement(tempS);
            
         areEqual = false;
         e2 = b.elements();
         
         while(e2.hasMoreElements())
         {
            if(((String)e2.nextElement()).equalsIgnoreCase(tempS))      
            {
               areEqual = true;
               break;
            }
            else
               areEqual = false;
         }
         if(areEqual != true)       
            return false;
      }
      
         // Check that all elements of vector b exist in vector a
         String str;
      	e1 = b.elements();
      	
         while(e1.hasMoreElements()) 
         {
            str = (String)e1.nextElement();
            if (!contains(vecHitStrings,str))
               return false;
         }
      return true;
   }

   private static boolean equals( String s1, String s2 ) 
   {
      if ( s1.equals(s2) )
         return true;
      s1 = s1.replace('"',' ').trim();
      s2 = s2.replace('"', ' ').trim();
      if ( s1.equals(s2) )
         return true;
      s1 = s1.replace('>',' ').trim();
      s2 = s2.replace('>',' ').trim();
      if ( s1.equals(s2) )
         return true;
      return false;
   }

   /**
    * Treats two strings as equal if they match ignoring case after double quotes, and then '>'
    * characters, are turned into spaces and the ends trimmed. For example, "\"/www\">" equals
    * "/www". A null s1 throws NullPointerException.
    */
   private static boolean equalsIgnoreCase( String s1, String s2 ) 
   {
      if ( s1.equalsIgnoreCase(s2) )
         return true;
      s1 = s1.replace('"',' ').trim();
      s2 = s2.replace('"',' ').trim();
      if ( s1.equalsIgnoreCase(s2) )
         return true;
      s1 = s1.replace('>',' ').trim();
      s2 = s2.replace('>',' ').trim();
      if ( s1.equalsIgnoreCase(s2) )
         return true;
      return false;
   }

   /**
    * Matches with equalsIgnoreCase, so quotes, '>' and case are ignored. A null element is printed
    * and skipped.
    */
   private static boolean contains(Vector v, String str) 
   {
      Enumeration ve = v.elements(); 

      while(ve.hasMoreElements()) 
      {
         try 
         {
            if(equalsIgnoreCase((String)ve.nextElement(), str))
               return true;
         } 
         catch( NullPointerException ne ) 
         {
            System.err.println("Null Pointer in contains, str = " + str);
         }
      }
      return false;
   }

   public static String getBlockName(String directive, String blockName)
   {    
      String SN = blockName;
      int sIndex = SN.lastIndexOf("/");

      if(sIndex < SN.lastIndexOf("\\"))
         sIndex = SN.lastIndexOf("\\");
         
      if(SN.length() > sIndex)
         sIndex++;    
         
      if(sIndex != -1)
         SN = SN.substring(sIndex);
         
      int perIndex = SN.indexOf('.');
      
      while(perIndex != -1)
      {
         SN = SN.substring(0,perIndex)+SN.substring(perIndex+1);
         perIndex = SN.indexOf('.');
      }
      
      SN = SN.replace('"',' ').trim();
      SN = SN + "-" + directive;
      return SN;
   }
}
