/*
 * Edits an Apache-style configuration held as numbered ConfigTables: table 0 holds basic
 * directives, 1 the LoadModule lines, 2 configuration blocks, 3 virtual hosts, and each table from
 * 4 up one IfModule block for a module. Lookups find block open elements through getBlockElement
 * and virtual hosts through getVirtualHosts, which rebuilds the VHost list from tables 0 and 3 on
 * every call. Edits change the tables in place and queue SourceInfo entries, keyed by source
 * object name, in the inherited newObjects, changedObjects and removedObjects vectors. Failures
 * are recorded with addError and, where the method throws, rethrown as ConfigException carrying
 * getLastError.
 */
package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Adds table, block, module and virtual host operations to BasicConfig, using its getTable,
 * addTable, addError, baseServerObject and storageMode directly.
 */
public class ApacheConfig extends BasicConfig {

  /**
   * Table numbers. The methods below address these tables by the literal values 0, 1 and 3, and
   * treat any table number of 4 or more as a module's IfModule table.
   */
  public final static int BASIC_TABLE = 0;
  public final static int LOAD_MODULE_TABLE = 1;
  public final static int BLOCK_TABLE = 2;
  public final static int VHOST_TABLE = 3;
  /**
   * Path separators: getBlockElement toggles between them, and the block naming in editBlockValue
   * and setBlockDirectiveValue cuts a scope after whichever one occurs last.
   */
  public final static String BACK_SLASH = "\\";
  public final static String FORWARD_SLASH = "/";

  public ApacheConfig() {
    super();
  }

  public ApacheConfig(String server) {
    super(server);
  }

  /**
   * Unlike the other constructors this one can fail, passing on any ConfigException from the
   * BasicConfig constructor.
   */
  public ApacheConfig(String server, String module) throws ConfigException {
    super(server, module);
  }

  /**
   * Returns the last open element in ctable whose key is "<"+blockType and whose value is
   * blockValue+">", trying other spellings when that exact one is missing. The starting separator
   * is '/' if blockValue contains one, else '\'. Each of two passes tries the value with its
   * trailing separator toggled, that form quoted, the unchanged value quoted, and then the value
   * with every separator swapped, so up to nine lookups run and null means all of them missed.
   */
  private ConfigElement getBlockElement(String blockType, String blockValue, ConfigTable ctable) {
    ConfigElement ce = null;
    ce = ctable.getLastElement("<"+blockType, blockValue+">");
    String separator = FORWARD_SLASH;
    if (blockValue.indexOf(FORWARD_SLASH) == -1)
      separator = BACK_SLASH;
    // Example with C:\web\docs: pass one tries C:\web\docs\ and its quoted form, the quoted
    // original, then C:/web/docs; pass two tries C:/web/docs/ and quoted forms, then swaps back.
    // Once ce is found the body does nothing more.
    for (int i=0; i < 2; i++) {
      if (ce == null) {
        // Try the value without its trailing separator, or with one appended
        String otherValue;
        if (blockValue.endsWith(separator))
          otherValue = blockValue.substring(0, blockValue.length()-1); // remove last char which is separator
        else
          otherValue = blockValue + separator;
        ce = ctable.getLastElement("<"+blockType, otherValue+">");
        if (ce == null) {
          // See if there are quote marks on beginning and end
          String quotedValue = "\"" + otherValue + "\"";
          ce = ctable.getLastElement("<"+blockType, quotedValue+">");
        }
        if (ce == null) {
          // See if the unchanged value has quote marks on beginning and end
          String quotedValue = "\"" + blockValue + "\"";
          ce = ctable.getLastElement("<"+blockType, quotedValue+">");
        }
        if (ce == null) {
          // Check with the other separator
          if (separator.equals(FORWARD_SLASH)) {
            // blockValue itself is rewritten, so the second pass works on the swapped spelling
            // with its own separator.
            blockValue = blockValue.replace('/','\\');
            separator = BACK_SLASH;
          }
          else {
            blockValue = blockValue.replace('\\','/');
            separator = FORWARD_SLASH;
          }
          ce = ctable.getLastElement("<"+blockType, blockValue+">");
        }
      }
    }
    return ce;
  }
  
  /**
   * Finds the module table (index 4 and up) whose IfModule open element's value, trimmed, starts
   * with moduleFileName, and returns the first such index or -1. The inner loop stops at the first
   * key containing "IfModule"; if no key does, element is left on the table's last element and
   * that value is tested instead. Matching is by prefix, so a value "mod_foo.c>" matches
   * "mod_foo.c".
   */
  public int getModuleTableNum(String moduleFileName) {
    int numTables = getNumTables();
    ConfigTable table = null;
    ConfigElement element = null;
    int returnVal = -1;
    
    for (int i=4; i < numTables; ++i) {
      try {
        table = getTable(i);
        element = null;
        for (int j=0; j < table.size(); ++j) {
          element = table.getElement(j);
          if (element.getKey().indexOf("IfModule") != -1) { break; } // jump out of for loop
        }
        if (element.getValue().trim().startsWith(moduleFileName))
          return i;
      }
      catch (NullPointerException e) {
        // An empty table leaves element null, and a null value or null moduleFileName throws as
        // well; each such table is skipped instead of ending the search.
        continue;
      }
    }
    return returnVal;
  }

  /**
   * Maps a module's C file name to its symbol name through the module_map resource bundle for the
   * default locale. A missing bundle, a missing key or a null argument all yield null instead of
   * an exception.
   */
  public String getSymbolFileName(String module_dot_c) {
    String symbolName = null;

    try {
      ResourceBundle bundle = ResourceBundle.getBundle("module_map");
      symbolName = bundle.getString(module_dot_c);
    }
    catch (MissingResourceException e) {}
    catch (NullPointerException e) {}

    return symbolName;
  }

  /**
   * Reverse of getSymbolFileName: scans the module_map keys in the bundle's enumeration order and
   * returns the first whose value equals symbolName ignoring case, or null when none does or the
   * bundle is missing.
   */
  public String getCFileName(String symbolName) {
    String cFile = null;

    try {
      ResourceBundle bundle = ResourceBundle.getBundle("module_map");
      Enumeration keys = bundle.getKeys();
      String key;
      while (keys.hasMoreElements()) {
        key = (String)keys.nextElement();
        if(bundle.getString(key).equalsIgnoreCase(symbolName)) {
          cFile = key;
          break;
        }
      }
    }
    catch (MissingResourceException e) {}
    catch (NullPointerException e) {}

    return cFile;
  }

  /**
   * Reports whether table 1 holds a LoadModule whose first word equals the symbol name, ignoring
   * case. When symbolName is null it is looked up from c_filename via module_map, and if that also
   * fails the answer is false. Example: a value "  mod_foo path/foo" trims to "mod_foo path/foo"
   * and gives the word "mod_foo".
   */
  public boolean isModuleLoaded(String symbolName, String c_filename) {
    ConfigTable table = getTable(1);
    boolean loaded = false;

    if(symbolName == null)
      symbolName = getSymbolFileName(c_filename);
    if(symbolName == null)
      return false;

    // LoadModule values start with the symbol name
    for (Enumeration e = table.elements(); e.hasMoreElements() ;) {
      String elementVal;
      String service;
      try {
        elementVal = ((ConfigElement)e.nextElement()).getValue();
        try {
          String noSpaces = elementVal.trim();
          // A value without a space makes indexOf return -1, and substring(0, -1) throws a
          // subclass of IndexOutOfBoundsException, so such entries are skipped; null values are
          // skipped by the outer catch.
          service = noSpaces.substring(0, noSpaces.indexOf(" "));
        } catch (IndexOutOfBoundsException e1) {
          continue;
        }
        if (service.equalsIgnoreCase(symbolName)) {
          loaded = true;
          break;
        }
      } catch (NullPointerException e1) {
        continue;
      }
    }
    return loaded;
  }

  /**
   * Ensures a module has both an IfModule table and a LoadModule line, queuing the object changes
   * for whichever case applies; always returns 0.
   */
  public int addLoadModule(String symbolName, String pathedObjectName, String cFileName) throws ConfigException {
    int ifModuleIndex = getModuleTableNum(cFileName);
    String sourceNamePrefix = baseServerObject;
    // Checked now, on the state at entry; when true, a LoadModule element valued "<symbol> <object
    // path>", the form isModuleLoaded splits at its first space, is appended to table 1 under
    // sourceNamePrefix.
    boolean notLoaded = !isModuleLoaded(symbolName, cFileName);

    // An existing table's first element supplies the source object name, and that object is queued
    // as changed with ModuleDisable false, the reverse of the flag removeLoadModule sets.
    if (ifModuleIndex != -1) {
    //If the C filename has an associated IfModule block
      ConfigTable ifTable = getTable(ifModuleIndex);
      ConfigElement ifElement = ifTable.getElement(0);
      if (ifElement != null) {
        sourceNamePrefix = ifElement.getSourceObject();
        SourceInfo mySrcInfo = new SourceInfo(sourceNamePrefix, ifModuleIndex, "IfModule", "");
        mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleDisable", "false", ""));
        if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
          this.changedObjects.addElement(mySrcInfo);
      }
    } else {
    //No associated IfModule block...create one
      sourceNamePrefix = "cn="+symbolName+","+this.baseServerObject;
      // With no table, a new Module object named cn=<symbol>,<base server object> is queued with
      // its symbol, object file, C file name, enabled flag and type name, and a two-element
      // IfModule table is appended for it.
      SourceInfo mySrcInfo = new SourceInfo(sourceNamePrefix, ifModuleIndex, "IfModule", "");
      mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleSymbolName", symbolName, ""));
      mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleObjectFile", pathedObjectName, ""));
      mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleFileName", cFileName, ""));
      mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleDisable", "false", ""));
      mySrcInfo.changedAttributes.addElement(new ConfigElement("TypeName", "apchadmnModule", ""));
      mySrcInfo.classes.addElement("Module");
      if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(newObjects, mySrcInfo))
        this.newObjects.addElement(mySrcInfo);
      ConfigTable ifTable = new ConfigTable();
      // The open element's value is cFileName followed by '>', the form getModuleTableNum matches
      // by prefix, so later calls find this table.
      ifTable.addElement("<IfModule", cFileName + ">", sourceNamePrefix);
      ifTable.addElement("</IfModule>", "", sourceNamePrefix);
      addTable(ifTable);
    }
    // Either way, add the LoadModule if not already loaded
    if (notLoaded) {
      //The module LIB file name is not in the table, so add it
      getTable(1).addElement("LoadModule", symbolName + " " + pathedObjectName, sourceNamePrefix);
    }

    return 0;
  }

  /**
   * Removes the first table 1 element whose value contains symbolName anywhere and, if one was
   * found, queues the matching object change. Always returns 0, and changes nothing when no value
   * contains the name.
   */
  public int removeLoadModule(String symbolName, String cFileName) {
    ConfigTable table = getTable(1);
    int ifModuleIndex;
    String removeSource = null;
  
    //check to see if the LoadModule exists in the table LoadModule
    for(int i=0; i < table.size(); ++i) {
      ConfigElement element = table.getElement(i);
      if(element.getValue().indexOf(symbolName) != -1) {
        removeSource = element.getSourceObject();
        table.removeElement(i);
        break;
      }
    }
    // check if the source object has a value of a located LoadModule
    if (removeSource != null) { 
      // A LoadModule whose source object name does not contain the base server object name is
      // queued for deletion; one stored under the base server object is kept and queued with
      // ModuleDisable true, using the IfModule table index found for cFileName (-1 if none).
      if(removeSource.indexOf(this.baseServerObject) == -1) {
        SourceInfo mySrcInfo = new SourceInfo(removeSource, -1, "", "");
        mySrcInfo.deleteVal = 0;
        this.removedObjects.addElement(mySrcInfo);
      } else {
        // Set ModuleDisable to true instead of removing object
        ifModuleIndex = getModuleTableNum(cFileName);
        SourceInfo mySrcInfo = new SourceInfo(removeSource, ifModuleIndex, null, null);
        mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleDisable", "true", ""));
        this.changedObjects.addElement(mySrcInfo);
      }
    }
    return 0;
  }

  /**
   * Appends a module's IfModule table, queues a Module object for it, stamps each element with the
   * module's source object and turns nested configuration blocks into child block objects. With an
   * empty table only the LoadModule line is added, when loadModule is set; the method always
   * returns 0.
   */
  public int addModuleTable(ConfigTable table, String symbolName, String pathedObjectName, String cFileName, boolean loadModule) {
    // The table is expected to look like:
    // <IfModule module.c>
    //   directives in the table
    // </IfModule>

    // If the ConfigTable file is empty (i.e. they did not edit the Module file)
    if (table.size() == 0) {
      if (loadModule && !isModuleLoaded(symbolName, cFileName)) {
        try {
          addLoadModule(symbolName, pathedObjectName, cFileName);
        } catch (ConfigException ce) {}
      }
      return 0;
    }
    addTable(table);
    // addTable appends, so the last index is the table just added; that index is also the table
    // number recorded in the SourceInfo entries and passed to addBlock.
    ConfigTable addedTable = this.getTable(getNumTables()-1);
    ConfigElement ce = null;
    String disable;
    // loadModule false still creates the object, but stored with ModuleDisable true.
    if (loadModule)
      disable = "false";
    else
      disable = "true";
    // Example: symbol mod_foo under base server object B gives cn=mod_foo,B, the source object for
    // the module and for each element it owns directly.
    String sourceObject = "cn=" + symbolName + "," + baseServerObject;
    SourceInfo mySrcInfo = new SourceInfo(sourceObject, getNumTables()-1, "IfModule", "");
    mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleSymbolName", symbolName, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleObjectFile", pathedObjectName, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleFileName", cFileName, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("ModuleDisable", disable, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("TypeName", "apchadmnModule", ""));
    mySrcInfo.classes.addElement("Module");
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(newObjects, mySrcInfo))
      this.newObjects.addElement(mySrcInfo);
    
    // mark each object with new source to be filled in below
    SourceInfo changedScrInfo = new SourceInfo(sourceObject, getNumTables()-1, "IfModule", "");
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, changedScrInfo))
      this.changedObjects.addElement(changedScrInfo);
    // Index 0 and the last index are the table's own open and close elements and only get the
    // source object. Inner scans advance i to a matching close element, and the loop's i++ then
    // steps past it.
    for(int i=0; i< addedTable.size(); i++) {
      // Get the next element
      ce = addedTable.getElement(i);
      String sourceName = sourceObject;
      // We dont have to make an object for the first or last element in the list
      if(i != 0 && i != addedTable.size()-1) {
        String element = ce.getKey();
        String value = ce.getValue();
        // If the element starts with an open bracket, it is either the start 
    // of a configuration or a block
    if(element.startsWith("<") && !element.startsWith("</")) {
      // Nested IfModule and VirtualHost blocks are not turned into objects here: an error names
      // the block, using its value up to the first '>' (e.g. "mod_bar.c>" gives "mod_bar.c"), and
      // the whole block is skipped.
      if (element.indexOf("IfModule") >= 0 || element.indexOf("VirtualHost") >= 0) {
        String fileName = ce.getValue();
        try {
          fileName = fileName.substring(0,fileName.indexOf(">"));
        }
        catch (ArrayIndexOutOfBoundsException e) {}
        if (element.indexOf("VirtualHost") >= 0)
          addError("Could not add virtual host object: " + fileName + ".");
        else
          addError("Could not add module object: " + fileName + ".");
        i++; // jump inside current block
        // nestedAt counts opens seen inside the skipped block, so only the close at depth zero
        // ends the scan. Example: a Directory block inside raises the count to 1 and its close
        // lowers it to 0, and the following </IfModule> breaks with i on it.
        int nestedAt = 0;
        while (i < addedTable.size()) {
          ce = addedTable.getElement(i);
          if (ce.getKey().startsWith("</")) {
            if (nestedAt > 0)
              nestedAt--;
            else
              break;
          }
          else if (ce.getKey().startsWith("<"))
            nestedAt++;
          i++;
        }
        // Only the element where the scan stopped gets the module's source object.
        ce.setSourceObject(sourceName);
        continue;
      }
      // Example: key "<Directory" and value "/web/docs>" give blockType "Directory" and
      // truncFileName "/web/docs"; a value without a trailing '>' leaves truncFileName empty, and
      // a null value is caught.
      String blockType = element.substring(1).trim();
      String truncFileName = "";
      try {
        if (value.trim().endsWith(">"))
          truncFileName = value.substring(0, value.lastIndexOf(">"));
      } catch (NullPointerException ne) {}
      String blockFile = ConfigUtility.getBlockName(blockType,truncFileName);
      // The child is named below the module, so after addBlock prefixes it the object is cn=<block
      // name>,cn=<symbol>,<base server object>.
      String objectName = blockFile + ",cn="+symbolName;
      // Collect the block contents up to (not including) its close element
      ConfigTable blockTable = new ConfigTable();
      // Collects everything between the block's open and its matching close; deeper opens are
      // reported as errors but still copied with their contents, and i ends on the close element,
      // which is not copied.
      i++;
      int nestedAt = 0;
      while(i < addedTable.size()) {
        ce = addedTable.getElement(i);
        if (ce.getKey().startsWith("</")) {
          if (nestedAt > 0) {
            nestedAt--;
          }
          else {
            break;
          }
        } else if (ce.getKey().startsWith("<")) {
          addError("Could not add block object: " + ce.getKey() + " " + ce.getValue() + ".");
          nestedAt++;
        }
        blockTable.addElement(ce);
        i++;
      }
      try {
        // A module table's number is 4 or more, so addBlock inserts nothing and only re-stamps
        // matching elements already in that table with the child's source object. A
        // ConfigException is swallowed so the remaining elements are still processed.
        addBlock(objectName, blockType, truncFileName, blockTable, null, getNumTables()-1);
      } catch (ConfigException ce1) {}
      continue;
    }
        // Directives, comments and close elements inside the module block keep the module's source
        // object.
        ce.setSourceObject(sourceName);
      } else {
        ce.setSourceObject(sourceName);
      }
    }
    // If the load module flag is set and the module is not loaded yet,
    // add its LoadModule entry
    if (loadModule && !isModuleLoaded(symbolName, cFileName)) {
      // Runs after the table is added, so addLoadModule, through getModuleTableNum, finds it when
      // its open value starts with cFileName and reuses its source object instead of appending a
      // second IfModule table.
      try {
        addLoadModule(symbolName, pathedObjectName, cFileName);
      } catch (ConfigException ce1) {}
    }
    return 0;
  }

  // serverName should only be sent in from blocks in Virtual Host table, but we allow
  // null value so we can have a unique method to get a block.
  public String getBlockSourceObject(String blockType, String blockValue, String serverName, int tableNum) throws ConfigException {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement dribble = null;
    ConfigElement ce = null;

    if (serverName != null) {
      VHost vHost = getVHost(serverName);
      if (vHost == null) {
        addError("Could not find virtual host server name.");
        throw new ConfigException(getLastError());
      }
      ce = vHost.getOpenElement();
      ce = getBlockElement(blockType, blockValue, configTable.getBlockValues(ce));
    } else {
      ce = getBlockElement(blockType, blockValue, configTable);
    }
    if (ce == null)
      return null;

    dribble = ce;
    return dribble.getSourceObject();    
  }

  /**
   * Returns the last element of getBlockDirectiveValues, or null when the block is missing or
   * holds no such directive.
   */
  public ConfigElement getBlockDirectiveValue(String blockType, String blockValue, String directive, String serverName, int tableNum) throws ConfigException {
    Vector vector = null;

    vector = getBlockDirectiveValues(blockType, blockValue, directive, serverName, tableNum);
    if (vector == null || vector.size() == 0)
      return null;
    return (ConfigElement)vector.lastElement();
  }

  /**
   * Returns every element for directive inside the located block, or null if the block is not
   * found. For blockType VirtualHost, blockValue is a server name passed to getVHost; otherwise a
   * non-null serverName limits the search to that host's contents.
   */
  public Vector getBlockDirectiveValues(String blockType, String blockValue,
          String directive, String serverName,
          int tableNum) throws ConfigException {
      ConfigTable configTable = getTable(tableNum);
      ConfigElement dribble = null;
      ConfigElement ce = null;

      if (blockType.equalsIgnoreCase("VirtualHost")) {
        VHost vHost = getVHost(blockValue);
        if (vHost != null)
          ce = vHost.getOpenElement();
      } else {
        if (serverName != null) {
          VHost vHost = getVHost(serverName);
          try {
            ConfigTable blockTable = configTable.getBlockValues(vHost.getOpenElement());
            ce = getBlockElement(blockType, blockValue, blockTable);
          } catch (NullPointerException ne) {
            // getVHost returns null for an unknown server name; the resulting NullPointerException
            // is turned into a ConfigException.
            addError("Could not find virtual host server name or virtual host open directive.");
            throw new ConfigException(getLastError());
          }
        } else {
          ce = getBlockElement(blockType, blockValue, configTable);
        }
      }
      if (ce == null)
        return null;

      dribble = ce;
      ConfigTable blockTable = configTable.getBlockValues(dribble);
      return blockTable.getAllElements(directive);
  }

  /**
   * Same lookup as getBlockDirectiveValues, but returns the block's whole contents from
   * getBlockValues instead of one directive's values.
   */
  public ConfigTable getBlockWithValues(String blockType, String blockValue,
          String serverName,
          int tableNum) throws ConfigException {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement dribble = null;
    ConfigElement ce = null;

    if (blockType.equalsIgnoreCase("VirtualHost")) {
      VHost vHost = getVHost(blockValue);
      if (vHost != null)
        ce = vHost.getOpenElement();
    } else {
      if (serverName != null) {
        VHost vHost = getVHost(serverName);
        try {
          ConfigTable blockTable = configTable.getBlockValues(vHost.getOpenElement());
          ce = getBlockElement(blockType, blockValue, blockTable);
        } catch (NullPointerException ne) {
          addError("Could not find virtual host server name or virtual host open directive.");
          throw new ConfigException(getLastError());
        }
      } else {
        ce = getBlockElement(blockType, blockValue, configTable);
      }
    }
    if (ce == null)
      return null;

    dribble = ce;
    return configTable.getBlockValues(dribble);  
  }

  /**
   * Returns all open elements of the given type in one table; a table number that getTable rejects
   * with ArrayIndexOutOfBoundsException becomes a ConfigException.
   */
  public Vector getBlocks(String blockType, int tableNum) throws ConfigException {
    try {
      ConfigTable configTable = getTable(tableNum);
      return configTable.getAllElements("<"+blockType);
    }
    catch (ArrayIndexOutOfBoundsException e) {
      addError("Array index out of bounds exception " + e + "The table number passed in does not exist.");
      throw new ConfigException(getLastError());
    }
  }

  /**
   * Applies the differences between two VHost descriptions to the host's open element in tableNum
   * and queues one changed entry when anything differed; always returns 0. newHost must carry the
   * open element, whose source object names the change.
   */
  public int editVirtualHost(VHost oldHost, VHost newHost, int tableNum) {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement openElement = newHost.getOpenElement();
    String sourceObject = openElement.getSourceObject();
    SourceInfo eVal = new SourceInfo(sourceObject, tableNum, "", "");
    boolean edited = false;
    Vector oldVector = oldHost.getIPAddress();
    Vector newVector = newHost.getIPAddress();

    if (!oldVector.equals(newVector)) {
      String scope = "";
      for (Enumeration e = newVector.elements(); e.hasMoreElements() ;) {
        String address = (String)e.nextElement();
        scope = scope + address;
        if (e.hasMoreElements()) {
          scope += " ";
        }
      }
      configTable.setBlockValue(openElement, scope);
      eVal.changedAttributes.addElement(new ConfigElement("Scope", scope, ""));
      edited = true;
    }
    String oldServerName = oldHost.getServerName();
    String newServerName = newHost.getServerName();
    // Both server names must be non-null; getVirtualHosts supplies "" when a host has no
    // ServerName.
    if (!oldServerName.equals(newServerName)) {
      configTable.setBlockElement(openElement, "ServerName", oldServerName, newServerName, sourceObject);
      eVal.changedAttributes.addElement(new ConfigElement("ServerName", newServerName, ""));
      edited = true;
    }

    oldHost.getHostType();
    newHost.getHostType();

    if (edited)
      changedObjects.addElement(eVal);

    return 0;
  }

  /**
   * Removes the whole block from the table and queues the host's object for deletion unless
   * containsSourceObject finds it already queued; always returns 0.
   */
  public int removeVirtualHost(VHost vHost, int tableNum) {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement openElement = vHost.getOpenElement();
    SourceInfo vVal = new SourceInfo(openElement.getSourceObject(), tableNum, "VirtualHost", "");

    configTable.removeBlock(vHost.getOpenElement());
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(removedObjects, vVal))
      removedObjects.addElement(vVal);

    return 0;
  }

  /**
   * Adds a virtual host: queues a new VirtualHost object, then either copies the elements of
   * vhostTable into tableNum or, with no table, writes a block holding only ServerName. Always
   * returns 0.
   */
  public int addVirtualHost(VHost vHost, ConfigTable vhostTable, int tableNum) {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement ce = null;
    ConfigTable blockTable = null;
    String sourceObject = null;
    Vector vector = null;

    vector = vHost.getIPAddress();

    String scope = "";
    for (Enumeration e = vector.elements(); e.hasMoreElements() ;) {
      String address = (String)e.nextElement();
      scope = scope + address;
      if (e.hasMoreElements()) {
        scope += " ";
      }
    }

    String serverName = vHost.getServerName();
    String moduleFileName = serverName;
    if (moduleFileName.trim().length() == 0) {
      // This means that the user did NOT enter a ServerName (it is optional)
      // Construct a name for the object. Use 'default<port-number>' for a _default_
      // host else use 'vhost<port-number>'.
      String port = "";
      if (scope.indexOf(":") != -1) // e.g. the 80 in 203.0.113.10:80
        port = scope.substring(scope.indexOf(":")+1);
      if (port.indexOf(" ") != -1) // only the first port when several are given
        port = port.substring(0,port.indexOf(" "));
      if (scope.indexOf("_default_") != -1)
        moduleFileName = "default"+port;
      else
        moduleFileName = "vhost"+port;
    }

    // The same name is used for the host object and, through objectName below, for its child
    // blocks.
    sourceObject = "cn="+moduleFileName+","+baseServerObject;
    SourceInfo addInfo = new SourceInfo(sourceObject, tableNum, "VirtualHost", scope);
    addInfo.changedAttributes.addElement(new ConfigElement("Scope", scope, ""));
    addInfo.changedAttributes.addElement(new ConfigElement("ServerName", serverName, ""));
    addInfo.changedAttributes.addElement(new ConfigElement("TypeName", "apchadmnVirtualHost", ""));
    addInfo.classes.addElement("VirtualHost");
    addInfo.classes.addElement("Server");
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(newObjects, addInfo))
      newObjects.addElement(addInfo);

    // When a table is given, the new object is also marked as changed.
    if (vhostTable != null) {
      SourceInfo mySrcInfo = new SourceInfo(sourceObject, tableNum, "VirtualHost", scope);
      if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
        changedObjects.addElement(mySrcInfo);
    }
    // The vhostTable contains blocks, directives, and comments
    for (int i=0; vhostTable != null && i < vhostTable.size() ; ++i) {
      String key = null;
      String value = null;
      ce = vhostTable.getElement(i);
      key = ce.getKey();
      value = ce.getValue();

      // If the element starts with an open bracket, it is either the start 
      // of a configuration block or a nested IfModule or VirtualHost block.
      if (key.startsWith("<") && !key.startsWith("</")) {
        // Element 0 is the host's own open element and is copied. A later nested IfModule or
        // VirtualHost block is skipped without an error: its inner elements are not copied, and i
        // stops on its close element, which then reaches the copy step below.
        if (key.indexOf("IfModule") >= 0 || key.indexOf("VirtualHost") >= 0) {
          if (i == 0) { // the open element itself is copied
            ce.setSourceObject(sourceObject);
            configTable.addElement(ce);
            continue;
          }
          String fileName = ce.getValue();
          try {
            fileName = fileName.substring(0,fileName.indexOf(">"));
          }
          catch (ArrayIndexOutOfBoundsException e) {}
          i++; // jump inside current block
          int nestedAt = 0;
          while (i < vhostTable.size()) {
            ce = vhostTable.getElement(i);
            if (ce.getKey().startsWith("</")) {
              if (nestedAt > 0)
                nestedAt--;
              else {
                break;
              }
            }
            else if (ce.getKey().startsWith("<"))
              nestedAt++;
            i++;
          }
        } else {
          // Other blocks become child objects through addBlock with serverName null; i ends on the
          // block's close element, which the loop's ++i steps past, so for table numbers below 4
          // the close element is written by addBlock instead.
          String blockType = key.substring(1).trim();
          String truncFileName = "";
          try {
            if (value.trim().endsWith(">"))
              truncFileName = value.substring(0, value.lastIndexOf(">"));
          } catch (NullPointerException ne) {}
          String blockFile = ConfigUtility.getBlockName(blockType,truncFileName);
          // Block objects are named under the same name as the host object, including a built
          // name when no ServerName was given.
          String objectName = blockFile + ",cn="+moduleFileName;
          // Collect the block contents up to (not including) its close element
          blockTable = new ConfigTable();
          i++;
          int nestedAt = 0;
          while(i < vhostTable.size()) {
            ce = vhostTable.getElement(i);
            if (ce.getKey().startsWith("</")) {
              if (nestedAt > 0) {
                nestedAt--;
              }
              else {
                break;
              }
            } else if (ce.getKey().startsWith("<"))
              nestedAt++;
            blockTable.addElement(ce);
            i++;
          }
          try {
            // Failures are swallowed so the remaining elements are still copied.
            addBlock(objectName, blockType, truncFileName, blockTable, null, tableNum);
          } catch (ConfigException ce1) {}
          continue;
        }
      }
      // directive, comment or the close of a block
      ce.setSourceObject(sourceObject);
      // Elements reaching this point are appended to tableNum under the host's source object.
      configTable.addElement(ce);
    }
    if (vhostTable == null) {
      // No table given: add a virtual host block holding just the ServerName
      configTable.addElement("<VirtualHost", scope+">", sourceObject, 0);
      configTable.addElement("ServerName", serverName, sourceObject, 0);
      configTable.addElement("</VirtualHost>", null, sourceObject, 0);
    }

    return 0;
  }

  /**
   * Builds a new VHost for every <VirtualHost open element in table 3 on each call, with its
   * address tokens, its ServerName ("" if absent) and a type. The type is NAME when any address
   * token equals a NameVirtualHost value from table 0 exactly, else IP. Each VHost keeps its open
   * element so callers can find the block again.
   */
  public Vector getVirtualHosts() {
    ConfigTable virtualHostTable = getTable(3);
    ConfigTable basicTable = getTable(0);
    String blockName = "<VirtualHost";
    Vector openElements = virtualHostTable.getAllElements(blockName);
    Vector vHosts = new Vector();
    Vector tempV  = new Vector();

    Vector nameVirtualHosts;
    nameVirtualHosts = basicTable.getAllElements("NameVirtualHost");

    VHost virtualHost;
    int end;
    for (Enumeration e = openElements.elements(); e.hasMoreElements() ;) {
      String serverName = "";
      String type = "IP";
      tempV  = new Vector();
      ConfigTable vhostTable = virtualHostTable.getBlockValues((ConfigElement)e.nextElement());
      ConfigElement openElement = vhostTable.getElement(blockName);

      ConfigElement el = vhostTable.getElement("ServerName");
      if (el != null)
        serverName = el.getValue();
      String scope = openElement.getValue();
      String tokens = scope.substring(0,scope.lastIndexOf(">"));
      tokens = tokens.trim();
      try {
        do {
          String token = "";
          end = tokens.indexOf(" ");
          if (end != -1) {
            token = tokens.substring(0,end);
            tokens = tokens.substring(end);
            tokens = tokens.trim();
          } else
            token = tokens;
          for (Enumeration enum1 = nameVirtualHosts.elements(); enum1.hasMoreElements() ;) {
            String str = ((ConfigElement)enum1.nextElement()).getValue();
            if (str.equals(token))
              type = "NAME";
          }
          tempV.addElement(token);
        } while (end != -1);
      } catch (NullPointerException npe) {
        addError("NullPointerException in GetVirtualHosts():  " + npe);
      }
      virtualHost = new VHost(tempV, serverName, type);
      virtualHost.setOpenElement(openElement);
      vHosts.addElement(virtualHost);
    }
    return vHosts;
  }

  /**
   * Returns the first virtual host whose ServerName equals the argument ignoring case, or null.
   * Each call rebuilds the whole list through getVirtualHosts; a null argument throws
   * NullPointerException.
   */
  public VHost getVHost(String moduleFileName) {
    boolean exists = false;
    Vector vHostList = getVirtualHosts();
    VHost myVHost = null;

    for (Enumeration e = vHostList.elements(); e.hasMoreElements() ;) {
      myVHost = (VHost)e.nextElement();
      if (moduleFileName.equalsIgnoreCase(myVHost.getServerName())) {
        exists = true;
        break;
      }
    }
    if (exists)
      return myVHost;
    else
      return null;
  }

  /**
   * Returns all LoadModule elements of the given table, converting a bad table number into
   * ConfigException.
   */
  public Vector getLoadedModules(int tableNum) throws ConfigException {
    try {
      ConfigTable configTable = getTable(tableNum);
      return configTable.getAllElements("LoadModule");
    }
    catch (ArrayIndexOutOfBoundsException e) {
      addError("Array index out of bounds exception " + e + "The table number passed in does not exist.");
      throw new ConfigException(getLastError());
    }
  }

  // serverName should only be sent in from blocks in Virtual Host table, but we allow
  // null value so we can have a unique method to edit blocks.
  public int editBlockValue(String blockType, String oldBlockValue, 
                            String newBlockValue, String serverName, int tableNum) throws ConfigException {
    // Changes a block's scope from oldBlockValue to newBlockValue, returning 0 without change when
    // a block with the new value already exists. A block whose source object lies outside the base
    // server object is queued for removal and re-added under a new object name through addBlock;
    // otherwise its open element is rewritten in place and a Scope change is queued. A missing old
    // block throws ConfigException.
    ConfigTable configTable = getTable(tableNum);
    ConfigElement ce = null;

    // Nothing to do if a block with the new value already exists
    if (serverName != null) {
      VHost vHost = getVHost(serverName);
      ConfigTable blockTable = null;
      try {
        blockTable = configTable.getBlockValues((vHost.getOpenElement()));
        if (getBlockElement(blockType, newBlockValue, blockTable) != null)
          return 0;
        ce = getBlockElement(blockType, oldBlockValue, blockTable);
      } catch (NullPointerException ne) {
        addError("Could not find virtual host server name or virtual host open directive.");
        throw new ConfigException(getLastError());
      }
    } else {
      if (getBlockElement(blockType, newBlockValue, configTable) != null)
        return 0;
      ce = getBlockElement(blockType, oldBlockValue, configTable);
    }
    
    String objectName;
    if (ce != null) {
      String sourceNamePrefix = ce.getSourceObject();
      // If the block is not stored under the base server object, remove it and
      // store a new one
      if (sourceNamePrefix.indexOf(baseServerObject) == -1) { 
        SourceInfo rInfo = new SourceInfo(sourceNamePrefix, tableNum, "", "");
        rInfo.deleteVal = 0;
        removedObjects.addElement(rInfo);
        //edit the blocks scope
        String blockDir = newBlockValue.trim();
        // The new object name is the last path segment of the new value plus "-" and the block
        // type, with dots removed. Example: "/web/docs.v2/" loses its trailing '/', is cut after
        // the last '/' to "docs.v2", and becomes "docsv2-Directory".
        if (blockDir.endsWith("/"))
          blockDir = blockDir.substring(0, blockDir.lastIndexOf("/"));
        else if (blockDir.endsWith("\\"))
          blockDir = blockDir.substring(0, blockDir.lastIndexOf("\\"));

        int sPos = blockDir.lastIndexOf(FORWARD_SLASH);
        if (sPos < blockDir.lastIndexOf(BACK_SLASH))
          sPos = blockDir.lastIndexOf(BACK_SLASH);
        // sPos is raised by one here for any value, since every length exceeds -1; with no
        // separator sPos becomes 0 and the whole value is used, e.g. "docs" gives
        // "docs-Directory".
        if (blockDir.length() > sPos)
          sPos++;

        if (sPos != -1) {
          objectName = blockDir.substring(sPos);
          objectName += "-" + blockType;
        } else
          objectName = blockDir;

        int j = objectName.indexOf('.');
        while (j != -1) {
          objectName = objectName.substring(0,j) + objectName.substring(j+1);
          j = objectName.indexOf('.');
        }
        ConfigTable blockTable = configTable.getBlockValues(ce);
        // addBlock writes its own open element, so the copied contents must not carry the old one.
        blockTable.removeElement(0); // remove old open block ConfigElement
        // The re-added block takes the trimmed value without its trailing separator as its scope.
        return addBlock(objectName, blockType, blockDir, blockTable, null, tableNum);
      } else { // Set the new values
        // The stored value keeps the closing '>' that open elements carry, while the queued Scope
        // attribute does not.
        ce.setValue(newBlockValue + ">");
        SourceInfo changedObject = new SourceInfo((ce.getSourceObject()).trim(), tableNum, "", "");
        changedObject.changedAttributes.addElement(new ConfigElement("Scope", newBlockValue, ""));
        if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, changedObject))
          changedObjects.addElement(changedObject);
      }
    } else {
      addError("Could not find the block open element.");
      throw new ConfigException(getLastError());
    }
    return 0;
  }

  /**
   * Creates a block object and writes its elements; returns 0, also when the block already exists.
   * With serverName the object is named under that host's source object and written inside the
   * host's block; otherwise it is named under the base server object. For table numbers of 4 or
   * more nothing is inserted, and elements already in the module table are only re-stamped with
   * the new source object.
   */
  public int addBlock(String objectName, String blockType, String blockValue, ConfigTable blockTable, String serverName, int tableNum) throws ConfigException {
    ConfigTable configTable = getTable(tableNum);
    ConfigElement ce = null;
    ConfigElement openElement = null;

    String sourceNamePrefix = null;
    if (serverName != null) {
      VHost vHost = getVHost(serverName);
      if (vHost == null) {
        addError("Could not find virtual host server name.");
        throw new ConfigException(getLastError());
      }
      openElement = vHost.getOpenElement();
      sourceNamePrefix = "cn="+objectName+","+openElement.getSourceObject().trim();
      if (getBlockElement(blockType, blockValue, configTable.getBlockValues(openElement)) != null)
        return 0; // it already exists do not add
    } else {
      ce = getBlockElement(blockType, blockValue, configTable);
      // An existing top-level block stored under the base server object is left alone; one stored
      // elsewhere is queued for deletion and replaced by the new object. Module tables skip this
      // check.
      if (ce != null && tableNum < 4) { // if block exists and it is not a module we need to store new block
        String dir = ce.getSourceObject();
        if (dir.indexOf(baseServerObject) != -1)
          return 0; // it already exists do not add
          
        SourceInfo rInfo = new SourceInfo(dir, tableNum, "", "");
        rInfo.deleteVal = 0;
        removedObjects.addElement(rInfo);
      }
      sourceNamePrefix = "cn="+objectName+","+baseServerObject;
    }
    String numberOfBlocks;
    numberOfBlocks = ""+1;
    // BlockType is stored as a number, Directory=1 to LimitExcept=8. Any other type also gets 1.
    if (blockType.equalsIgnoreCase("Directory"))
      numberOfBlocks = ""+1;
    else if (blockType.equalsIgnoreCase("Location"))
      numberOfBlocks = ""+2;
    else if (blockType.equalsIgnoreCase("Files"))
      numberOfBlocks = ""+3;
    else if (blockType.equalsIgnoreCase("Limit"))
      numberOfBlocks = ""+4;
    else if (blockType.equalsIgnoreCase("DirectoryMatch"))
      numberOfBlocks = ""+5;
    else if (blockType.equalsIgnoreCase("LocationMatch"))
      numberOfBlocks = ""+6;
    else if (blockType.equalsIgnoreCase("FilesMatch"))
      numberOfBlocks = ""+7;
    else if (blockType.equalsIgnoreCase("LimitExcept"))
      numberOfBlocks = ""+8;

    SourceInfo mySrcInfo = new SourceInfo(sourceNamePrefix, tableNum, "", "");
    mySrcInfo.changedAttributes.addElement(new ConfigElement("BlockType", numberOfBlocks, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("Scope", blockValue, ""));
    mySrcInfo.changedAttributes.addElement(new ConfigElement("TypeName", "apchadmnConfigurationBlock", ""));
    mySrcInfo.classes.addElement("ConfigurationBlock");
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(newObjects, mySrcInfo))
      newObjects.addElement(mySrcInfo);

    // mark the object as changed as well
    if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
      changedObjects.addElement(mySrcInfo);

    // Host blocks go through addBlockElement so the new elements land inside the host's block
    // rather than at table level.
    if (tableNum < 4) {
      if (serverName == null)
        configTable.addElement("<"+blockType, blockValue+">", sourceNamePrefix, 0);
      else
        configTable.addBlockElement(openElement, "<"+blockType, blockValue+">", sourceNamePrefix);
    }

    // Add block elements
    try {
      for (Enumeration elems = blockTable.elements(); elems.hasMoreElements() ;) {
        String key = null;
        String value = null;
        ce = (ConfigElement)elems.nextElement();
        key = ce.getKey();
        value = ce.getValue();
        if (key.startsWith("#")) // if it is a comment, ignore it
          continue;
        // A nested open element's contents are skipped up to its matching close, with an error for
        // each deeper open; the scan shares the enumeration, so the outer loop resumes after that
        // close.
        if(key.startsWith("<") && !key.startsWith("</")) {
          int nestedAt = 0;
          // nested blocks are skipped
          while (elems.hasMoreElements()) {
            ce = (ConfigElement)elems.nextElement();
            String eKey = ce.getKey();
            if(eKey.startsWith("</")) {
              if (nestedAt > 0)
                nestedAt--;
              else
                break;
            }
            else if (eKey.trim().startsWith("<")) {
              addError("Could not add object: " + eKey + " " + ce.getValue() + ".");
              nestedAt++;
            }
          }
        }
        if (tableNum < 4) {
          if (serverName == null)
            configTable.addElement(key, value, sourceNamePrefix, 0);
          else
            configTable.addBlockElement(openElement, key, value, sourceNamePrefix);
        } else {    // set the source object anyway
          // Module-table case: the element is found by key and value and only its source object
          // changes.
          ConfigElement tempCe = configTable.getElement(key, value);
          if (tempCe != null)
            tempCe.setSourceObject(sourceNamePrefix);
        }
      }
    } catch (NullPointerException npe) {
      addError(" Caught NullPointer in AddBlock 2");
    }
    // Add the end block element
    if (tableNum < 4) {
      if (serverName == null)
        configTable.addElement("</"+blockType+">", null, sourceNamePrefix, 0);
      else
        configTable.addBlockElement(openElement, "</"+blockType+">", null, sourceNamePrefix);
    }

    return 0;
  }

  /**
   * Adding is setBlockDirectiveValue with no old value.
   */
  public int addBlockDirectiveValue(String blockType, String blockValue, String directive, String value, String serverName, int tableNum) throws ConfigException {
    return setBlockDirectiveValue(blockType, blockValue, directive, null, value, serverName, tableNum);
  }

  /**
   * Replacing passes both values.
   */
  public int editBlockDirectiveValue(String blockType, String blockValue, String directive, String oldValue, String newValue, String serverName, int tableNum) throws ConfigException {
    return setBlockDirectiveValue(blockType, blockValue, directive, oldValue, newValue, serverName, tableNum);
  }

  /**
   * Removing passes no new value.
   */
  public int removeBlockDirectiveValue(String blockType, String blockValue, String directive, String value, String serverName, int tableNum) throws ConfigException  {
    return setBlockDirectiveValue(blockType, blockValue, directive, value, null, serverName, tableNum);
  }

  /**
   * Adds, replaces or removes one directive value inside a block, chosen by which of oldValue and
   * newValue is null, and queues the block's object as changed. The block is located as in
   * getBlockDirectiveValues; a missing block, a bad table number or a NullPointerException ends in
   * ConfigException.
   */
  public int setBlockDirectiveValue(String blockType, String blockValue, String directive, String oldValue, String newValue, String serverName, int tableNum) throws ConfigException {
    try {
      ConfigTable configTable = getTable(tableNum);
      ConfigElement openElement = null;

      if (blockType.equalsIgnoreCase("VirtualHost")) {
        VHost vHost = getVHost(blockValue);
        if (vHost != null)
          openElement = vHost.getOpenElement();
      } else {
        if (serverName != null) {
          VHost vHost = getVHost(serverName);
          ConfigTable blockTable = null;
          try {
            blockTable = configTable.getBlockValues(vHost.getOpenElement());
            openElement = getBlockElement(blockType, blockValue, blockTable);
          } catch (NullPointerException ne) {
            addError("Could not find virtual host server name or virtual host open directive.");
            throw new ConfigException(getLastError());
          }
        } else
          openElement = getBlockElement(blockType, blockValue, configTable);
      }
  
      String o2bmName = "";
      String blockSourceObject = "";
  
      
      try {
        blockSourceObject = openElement.getSourceObject().trim();
      } catch (NullPointerException ne) {
        addError("SBDV: Could not find the block");
        // A missing block stops here with an exception.
        throw new ConfigException(getLastError());
      }
        
      // The block must be in the Apache server config object or block dir objects
      if (blockSourceObject.indexOf(baseServerObject) == -1 && storageMode.equalsIgnoreCase("Directory")){
        // need to copy the block and add the new directive to the removed object
        SourceInfo rInfo = new SourceInfo(blockSourceObject, tableNum, "", "");
        // In Directory storage mode, a block stored outside the base server object is first copied
        // into a new object under it, named as in editBlockValue but keeping blockValue as the
        // scope, and the old object is queued for deletion.
        rInfo.deleteVal = 0;
        removedObjects.addElement(rInfo);
        
        //edit the blocks scope
        String blockDir = blockValue.trim();
        if(blockDir.endsWith("/")) {
          blockDir = blockDir.substring(0, blockDir.lastIndexOf("/"));
        } else if (blockDir.endsWith("\\")) {
          blockDir = blockDir.substring(0, blockDir.lastIndexOf("\\"));
        }
        
       // Example: "C:\web\docs" has no '/', so sPos is the last '\', and the name becomes
       // "docs-Directory".
       int sPos = blockDir.lastIndexOf(FORWARD_SLASH);
       if (sPos < blockDir.lastIndexOf(BACK_SLASH))
         sPos = blockDir.lastIndexOf(BACK_SLASH);
       if(blockDir.length() > sPos)
         sPos++;
       
       if(sPos != -1) {
         o2bmName = blockDir.substring(sPos);
         o2bmName = o2bmName + "-" + blockType;
       } else {
         o2bmName = blockDir;
       }
      
      int j = o2bmName.indexOf('.');
      while(j != -1){
        o2bmName = o2bmName.substring(0,j) + o2bmName.substring(j+1);
        j = o2bmName.indexOf('.');
      }
      
      ConfigTable blockTable = configTable.getBlockValues(openElement);
      
      for(int i  = 0; i < blockTable.size(); i++) {
        blockTable.getElement(i);
      }
      
      // Without this the copy would hold two open elements, the old one and the one addBlock
      // writes.
      blockTable.removeElement(0); // remove old open block ConfigElement
      int r = addBlock(o2bmName, blockType, blockValue, blockTable, null, tableNum);
      if(r != 0)
        throw new ConfigException("Could not add block: " + o2bmName + " " + blockType + " " + blockValue);
        
      // Retrieve the new block
      openElement = getBlockElement(blockType, blockValue, configTable);
      
      // The copy is looked up again in the whole table, and the edit below applies to it.
      try {
        blockSourceObject = openElement.getSourceObject().trim();
      } catch (NullPointerException ne) {
        addError("SBDV: Could not find the block");
        throw new ConfigException(getLastError());
      }
    }  
      // Both values replace one value, only oldValue removes it, and only newValue appends it.
      if (oldValue != null) {
        if (newValue == null)
          configTable.removeBlockElement(openElement,directive,oldValue);
        else {
          configTable.setBlockElement(openElement,directive,oldValue,newValue, openElement.getSourceObject());
        }
      } else { // add a new directive value
        // Module tables end with </IfModule>, so it is taken out, the value added, and the close
        // element appended again to stay last; a table without one throws NullPointerException,
        // reported as ConfigException.
        if (tableNum > 3) {
          ConfigElement dribbleCe = configTable.getElement("</IfModule>");
          configTable.removeElement("</IfModule>");
          configTable.addBlockElement(openElement,directive,newValue, blockSourceObject);
          configTable.addElement(dribbleCe.getKey(), dribbleCe.getValue(), dribbleCe.getSourceObject());
        }
        else
          configTable.addBlockElement(openElement,directive,newValue, blockSourceObject);
      }
      // The changed entry names the block's object, or the copy's object when one was made.
      SourceInfo mySrcInfo = new SourceInfo(blockSourceObject, tableNum, "", "");
      if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
        changedObjects.addElement(mySrcInfo);
    }
    catch (ArrayIndexOutOfBoundsException e) {
      addError("Array index out of bounds exception " + e + "The table number \"" + tableNum + "\" does not exist.");
      throw new ConfigException(getLastError());
    } catch (NullPointerException e) {
      addError("Null pointer exception " + e);
      throw new ConfigException(getLastError());
    }
    return 0;
  }


  /**
   * Edits a directive outside blocks; which of oldValue and newValue is null selects edit, removal
   * or addition. For tables below 4 the queued change always names the base server object; for
   * module tables it names the source object of the edited or neighbouring element.
   */
  public int setDirectiveValue(String directive, String oldValue, String newValue, int tableNum) throws ConfigException {
    try {
      SourceInfo mySrcInfo = null;
      String sourceNamePrefix = "";
      ConfigTable configTable = getTable(tableNum);
      ConfigElement ce = null;

      // If we are replacing/editing a value
      if (oldValue != null) {
        // The last element with this directive and old value supplies the source object; if there
        // is none, the NullPointerException becomes a ConfigException.
        sourceNamePrefix = configTable.getLastElement(directive,oldValue).getSourceObject();
        // if we want to remove this value
        if (newValue == null) {
          // In the fixed tables, a value whose source is not exactly the base server object is not
          // removed or edited in place; instead elements under the base server object are added,
          // passing -1 with the old value and 0 with the new one.
          if (!sourceNamePrefix.equals(baseServerObject) && tableNum <= 3 )
            configTable.addElement(directive, oldValue, baseServerObject, -1);
          else
            configTable.removeElement(directive,oldValue);
        } else {
          if (!sourceNamePrefix.equals(baseServerObject) && tableNum <= 3 ) {
            configTable.addElement(directive, oldValue, baseServerObject, -1);
            configTable.addElement(directive, newValue, baseServerObject, 0);
          }
          else
            configTable.setElement(directive,oldValue,newValue,sourceNamePrefix);
        }
      } else { // If we are adding a new directive
        // The new element borrows its source object from the table's last element, or in module
        // tables the one before the closing element. If lastElement throws NoSuchElementException,
        // ce stays null and the base server object is used; if the index is rejected with
        // ArrayIndexOutOfBoundsException, element 0 is used.
        try {
          if (tableNum <= 3)
            ce = configTable.lastElement();
          else
            ce = configTable.getElement(configTable.size()-2);
        }
        catch (NoSuchElementException e) {
          sourceNamePrefix = baseServerObject;
        }
        catch (ArrayIndexOutOfBoundsException abe) {
          ce = configTable.getElement(0);
        }
        if (ce != null)
          sourceNamePrefix = ce.getSourceObject();
        else
          sourceNamePrefix = baseServerObject;
        // Module tables (> 3) end with </IfModule>, so the new element
        // goes before it
        if (tableNum > 3) {
          // Keeps </IfModule> last by removing it, appending the directive and appending the close
          // element again.
          ConfigElement closeCE = configTable.getElement("</IfModule>");
          if (closeCE != null) {
            configTable.removeElement("</IfModule>");
            configTable.addElement(directive, newValue, sourceNamePrefix);
            configTable.addElement(closeCE.getKey(), closeCE.getValue(), closeCE.getSourceObject());
          } else
          configTable.addElement(directive, newValue, sourceNamePrefix);
        } else
          configTable.addElement(directive, newValue, sourceNamePrefix);
      }

      if (tableNum < 4) // basic, load module, block or virtual host table
        sourceNamePrefix = baseServerObject;

      mySrcInfo = new SourceInfo(sourceNamePrefix, tableNum, "", "");
      if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
        changedObjects.addElement(mySrcInfo);
    }
    catch (ArrayIndexOutOfBoundsException e) {
      addError("Array index out of bounds exception " + e + "The table number passed in does not exist.");
      throw new ConfigException(getLastError());
    }
    catch (NullPointerException e) {
      addError("Null pointer exception " + e);
      throw new ConfigException(getLastError());
    }
    return 0;
  }

  /**
   * Appends a directive like the adding branch of setDirectiveValue, but in module tables inserts
   * it just before </IfModule> by index instead of removing and re-adding the close element.
   */
  public int addDirective(String directive, String value, String position, int tableNum) throws ConfigException {
    try {
      ConfigElement ce = null;
      SourceInfo mySrcInfo = null;
      String sourceNamePrefix = "";
      ConfigTable configTable = getTable(tableNum);

      try {
        if (tableNum <= 3)
          ce = configTable.lastElement();
        else
          ce = configTable.getElement(configTable.size()-2);
      }
      catch (NoSuchElementException e) {
        sourceNamePrefix = baseServerObject;
      }
      catch (ArrayIndexOutOfBoundsException abe) {
        ce = configTable.getElement(0);
      }
      if (ce != null)
        sourceNamePrefix = ce.getSourceObject();
      else
        sourceNamePrefix = baseServerObject;
      // when adding a new directive value
      if (tableNum > 3) {
        ConfigElement closeCE = configTable.getElement("</IfModule>");
        if (closeCE != null)
          configTable.insertElementAt(new ConfigElement(directive,value,sourceNamePrefix), 
                                      configTable.indexOf(closeCE)); 
        else
          configTable.addElement(directive, value, sourceNamePrefix); 
      } else
        configTable.addElement(directive, value, sourceNamePrefix);

      if (tableNum <= 3)
        sourceNamePrefix = baseServerObject;
      mySrcInfo = new SourceInfo(sourceNamePrefix, tableNum, "", "");
      if (!com.novell.application.configadmin.ConfigUtility.containsSourceObject(changedObjects, mySrcInfo))
        changedObjects.addElement(mySrcInfo);
    }
    catch (ArrayIndexOutOfBoundsException e) {
      addError("Array index out of bounds exception " + e + "The table number passed in does not exist.");
      throw new ConfigException(getLastError());
    }
    catch (NullPointerException e) {
      addError("Null pointer exception " + e);
      throw new ConfigException(getLastError());
    }
    return 0;
  }

  public boolean isApachePort(String hostName) {
    String val = null;
    boolean doesExist = false;
    Vector listens, secureListens;

    String noSpacesHostName = hostName.trim();
    String hostOnly = null;
    int index = noSpacesHostName.indexOf(":");
    if (index != -1) {
      hostOnly = noSpacesHostName.substring(index+1).trim();
    } else
      hostOnly = noSpacesHostName;

    //Get the listen directives from the basic config file listens
    try { listens = getDirectiveValues("Listen", 0); }
    catch (ConfigException ce1) {listens = new Vector();}
    try { secureListens = getDirectiveValues("SecureListen", 0); }
    catch (ConfigException ce2) {secureListens = new Vector();}

    // Only the first word of each SecureListen value is compared, so it is appended to listens as
    // a Listen element.
    for (Enumeration e = secureListens.elements(); e.hasMoreElements() ;) {
      val = ((ConfigElement)e.nextElement()).getValue().trim();
      val =  val.substring(0,val.indexOf(" "));
      listens.addElement(new ConfigElement("Listen", val, ""));
    }

    for (Enumeration e = listens.elements(); e.hasMoreElements() ;) {
      val = ((ConfigElement)e.nextElement()).getValue().trim();
      if (val.equals(noSpacesHostName) || val.equals(hostOnly)) {
        doesExist = true;
        break;
      }
    }
    return doesExist;
  }
}
