package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Client-side cache of settings keyed by name, plus an ordered list of pending transactions that
 * getXMLTransactionList renders for sending back. Nothing here synchronizes beyond what Hashtable
 * and Vector give per call.
 */
public class SettingCache implements BaseConstants {

  Framework   framework;
  private Hashtable tableSetting;
  private Vector vectorTransaction;

  public SettingCache(Framework framework) {
    this.framework = framework;
    tableSetting = new Hashtable();
    vectorTransaction = new Vector();
  }

  /**
   * Splits each row into runs of consecutive entries sharing a name and stores one Setting per
   * run. The array passed in is modified: null rows and null first entries are replaced by a
   * failure value of -1, so those rows are skipped.
   */
  public void populateCache(TAPReturnValue[][] rgrgrvSetting) 
  {
    // Rows whose first entry is not a success, or whose first name is null or empty, add nothing
    // to the cache.
    for (int i = 0; i < rgrgrvSetting.length; i++) {
      if (null == rgrgrvSetting[i])
      {
        rgrgrvSetting[i] = new TAPReturnValue[1];
        rgrgrvSetting[i][0] = null;
      }
      if (null == rgrgrvSetting[i][0])
      {
        rgrgrvSetting[i][0] = new TAPReturnValue(-1);
      }
      if (rgrgrvSetting[i][0].isSuccess())
      {
        String stringPath = rgrgrvSetting[i][0].getName();
        if (null == stringPath || stringPath.equals(""))
        {
          continue;
        }
      
        //Treat each setting as if they are multivalue settings.
        for (int nIndex = 0; nIndex < rgrgrvSetting[i].length; ) 
        {
          // Entries after the first in a row must have non-null names, or equals() below throws.
          // Names only group when adjacent: A,A,B,A gives a Setting for A with two values, then B,
          // then A again with one value, which overwrites the first A in the table.
          String stringName = rgrgrvSetting[i][nIndex].getName();
          int nIndexMultiTest = nIndex + 1;
      
          while (nIndexMultiTest < rgrgrvSetting[i].length) 
          {
            if (stringName.equals(rgrgrvSetting[i][nIndexMultiTest].getName())) 
            {
              ++nIndexMultiTest;
              continue;
            }
            break;
          }
      
          // The run length is at least 1, so nIndex always advances and the loop ends.
          TAPReturnValue[] rgtrviSettingTemp = new TAPReturnValue[nIndexMultiTest
          - nIndex];
          System.arraycopy(rgrgrvSetting[i], nIndex, rgtrviSettingTemp, 0,
                    (nIndexMultiTest - nIndex));
          
          // 
          // We need to notify the internal objects that they have arrived on the client
          // side (by firing off an event) so that they can do any client side initialization
          // that they need to do.
          //
          for( int nIndexOfValue = 0; nIndexOfValue < rgtrviSettingTemp.length; nIndexOfValue++ )
          {
              Object oValue = rgtrviSettingTemp[nIndexOfValue].getValue();
              if( oValue instanceof ClientAdjusted )
              {
                  ((ClientAdjusted)oValue).notifyOfClientArrival(framework);
              }
          }
      
          Setting setting = new Setting(framework, rgtrviSettingTemp, stringName);
      
          // A later row naming an already cached setting replaces it whole.
          tableSetting.put(stringName, setting);
      
          // Continue with the first value of the next setting name.
          nIndex = nIndexMultiTest;
        }
      }
    }
  }
  
  /*
   * Returns the listeners registered for the named setting.
   */
  public Vector getSettingListenerVector(String name) {
    // An unknown name yields a fresh empty Vector, so callers can iterate without a null check,
    // but adding to it registers nothing.
    Setting setting = (Setting) tableSetting.get(name);
    if (null == setting)
      return new Vector();
    else
      return setting.getSettingListenerVector();
  }

  /*
   * Returns the creation time of a setting.
   */
  public long getSettingCreationTime(String name) {
    Setting setting = (Setting) tableSetting.get(name);
    // Zero stands for "not cached", so it cannot be told apart from a setting whose creation time
    // really is zero.
    if (null == setting)
      return 0;
    else
      return setting.getCreationTime();
  }

  /*
   * Method to get value from the named value
   */
  public TAPReturnValue[] get(String settingName) {
    return (get(new TAPNamedValue(settingName)));  // call next method down
  }

  public TAPReturnValue[] get(TAPNamedValue rgnpSetting) {
    return (get (new TAPNamedValue[] { rgnpSetting }))[0];  // call next method down
  }

  /**
   * Prefix lookup: "a b c" tries "a b c", then "a b", then "a", and returns null if none is
   * cached. Only spaces split the name; the full name is then passed to the Setting's *ByFullName
   * methods.
   */
  private Setting getSetting(String stringName)
  {
      String name = stringName;
      Setting settingGet = null;
      int indexAdvanced;
      // Strip trailing space-separated parts until a cached setting matches.
      while( null == (settingGet = (Setting) tableSetting.get(name)) )
      {
          indexAdvanced = name.lastIndexOf(" ");
          if(-1 != indexAdvanced)
          {
              name = name.substring(0, indexAdvanced);
          }
          if(-1 == indexAdvanced)
          {
              break;
          }
      }
      return(settingGet);
  }

  /**
   * Each result slot is null when no cached prefix matches or when the Setting has no value for
   * the full name; callers must check each slot.
   */
  public TAPReturnValue[][] get(TAPNamedValue[] rgrgnv) {
    TAPReturnValue[][] rgrgrviValue = new TAPReturnValue[rgrgnv.length][];

    DEBUG.snoop("get() request for " + rgrgnv.length + " settings");
    for (int i = 0; i < rgrgnv.length; i++) {
      DEBUG.snoop("request " + i + " is for " + rgrgnv[i].getName());
      String settingName = rgrgnv[i].getName();
      Setting setting = getSetting(settingName);
      rgrgrviValue[i] = (null == setting) ? null : setting
          .getByFullName(settingName);
      if ((null == rgrgrviValue[i]) || (null == rgrgrviValue[i][0])) {
        //Leaving the rgtrviValue set to null will work...
        DEBUG.snoopTrace("No value in cache: " + settingName);
      }
    }
    return rgrgrviValue;
  }

  /**
   * Exact-name lookup with no prefix fallback. A miss returns a one-element array holding a -1
   * value rather than null.
   */
  public TAPReturnValue[] getTemporary(String stringName) {
    Setting setting = (Setting) tableSetting.get(stringName);
    TAPReturnValue[] rgtnr = null;
    if (null != setting) {
      rgtnr = setting.get();
    } else {
      rgtnr = new TAPReturnValue[1];
      rgtnr[0] = new TAPReturnValue(-1);
    }
    return rgtnr;
  }

  /**
   * Replaces any cached entry outright, fires no events and records no transaction, so the change
   * is never sent back.
   */
  public void setTemporary(TAPNamedValue setting) {
    Setting settingOld = new Setting(framework, setting, setting.getName());
    tableSetting.put(setting.getName(), settingOld);
  }

  /*
   * Setting setter for a single named setting (value). calls further down to
   * handle a single set.
   */
  public TAPReturnValue set(TAPNamedValue setting) {
    return (set (new TAPNamedValue[] { setting }))[0];
  }

  /*
   * Multiple setting setter, takes a list of named values to be set.
   */
  public TAPReturnValue[] set(TAPNamedValue[] rgtnv) {
    TAPReturnValue[] rgrvi = new TAPReturnValue[rgtnv.length];

    for (int i = 0; i < rgtnv.length; i++) {
      TAPNamedValue setting = rgtnv[i];
      String stringName = setting.getName();
      Setting settingNew = new Setting(framework, setting, stringName);
      // settingNew exists only to supply the proposed value for events when the name resolves to
      // an existing Setting; when none does, it becomes the cached entry.
      Setting settingOld = getSetting(stringName);
      
      if (null != settingOld) {
        // The veto check is skipped when the prefix Setting has no value for this full name, so
        // creating a new sub-value cannot be vetoed.
        if (null != settingOld.getByFullName(stringName)) {
          if (framework instanceof HTMLFramework) {
            if (((HTMLFramework) framework).issueEvent(stringName,
                new VetoableSettingChangeEvent(this, "set", stringName,
                    settingOld.get(), settingNew.get()))) {
              rgrvi[i] = new TAPReturnValue(-31);
              continue;
            }
          }
        }
        // The change event's old value is read before setByFullName, so it holds the previous
        // value.
        TAPReturnValue[] rgrvOld = settingOld.get();
        settingOld.setByFullName(setting, stringName);
        if (framework instanceof HTMLFramework) {
          ((HTMLFramework) framework).issueEvent(stringName,
              new SettingChangeEvent(this, "set", stringName,
                  rgrvOld, settingNew.get()));
        }
      } else {
        tableSetting.put(setting.getName(), settingNew);
      }
      // A set discards every earlier transaction for the same name, so only the latest one is
      // sent.
      addTransaction("set", setting);
      rgrvi[i] = new TAPReturnValue(1);
    }
    return rgrvi;
  }

  /*
   * Transaction Routines.
   */

  /*
   * Find a transaction with a given item name, starting at a given point in the
   * order of the transactions. If the search direction is from the end to the
   * front, then the starting point is taken as the index after the index to be
   * examined.
   */
  private int findTransactionName(TAPNamedValue setting, int nIndexStart,
      boolean direction) {

    // direction true searches backward starting at nIndexStart-1, as the header says. The bound
    // check lets a forward start equal to size() through, and the loop then ends at once.
    int nIndexLimit = vectorTransaction.size();
    int step = 1;

    if (direction) {
      nIndexStart -= 1;
      nIndexLimit = -1;
      step = -1;
    }

    if (nIndexStart < 0 || nIndexStart > vectorTransaction.size())
      return -1;

    for (int i = nIndexStart; i != nIndexLimit; i += step) {
      if (((SettingTransaction) vectorTransaction.elementAt(i)).name
          .equals(setting.getName()))
        return i;
    }
    return -1;
  }

  /*
   * Find a transaction with a given item name and command type, starting at a
   * given point in the order of the transactions. If the search direction is
   * from the end to the front, then the starting point is taken as the index
   * after the index to be examined.
   */
  private int findTransaction(String command, TAPNamedValue setting,
      int nIndexStart, boolean direction) {

    // Same search as findTransactionName, but the command must match as well as the name.
    int nIndexLimit = vectorTransaction.size();
    int step = 1;

    if (direction) {
      nIndexStart -= 1;
      nIndexLimit = -1;
      step = -1;
    }

    if (nIndexStart < 0 || nIndexStart > vectorTransaction.size())
      return -1;

    for (int i = nIndexStart; i != nIndexLimit; i += step) {
      SettingTransaction Transaction = (SettingTransaction) vectorTransaction
          .elementAt(i);
      if (Transaction.command.equals(command)
          && Transaction.name.equals(setting.getName()))
        return i;
    }
    return -1;
  }

  /*
   * Add a single transaction to the transaction list. If the new transaction is
   * a clear or a set, delete all transactions with the same item name from the
   * list. If the transaction is a remove or an add, delete all transactions
   * with the same command and the same named value object from the list.
   */
  public void addTransaction(String command, TAPNamedValue setting) {

    int nIndex = 0;
    if (command.equals("clear") || command.equals("set")) {
      // Delete all previous transactions for this item.
      while ((nIndex = findTransactionName(setting, nIndex, false)) >= 0)
        vectorTransaction.removeElementAt(nIndex);
    } else if (command.equals("remove") || command.equals("add")) {
      // Delete all previous transactions for this item with the same value
      while ((nIndex = findTransaction(command, setting, nIndex, false)) >= 0) {
        // Identity comparison: only the same TAPNamedValue instance is dropped, so an equal value
        // held in a different object stays. nIndex only advances on a mismatch because removal
        // shifts the next element into place.
        if (((SettingTransaction) vectorTransaction.elementAt(nIndex)).rgtnvValue[0] == setting) {
          vectorTransaction.removeElementAt(nIndex);
        } else {
          ++nIndex;
        }
      }
    }
    // Always appended last, so the list keeps the order in which changes were made.
    vectorTransaction.addElement(new SettingTransaction(command, setting));
  }

  /*
   * Add a multi-value transaction to the transaction list.
   */
  public void addTransaction(String command, TAPNamedValue[] setting) {
    // Multi-value transactions never prune earlier ones.
    vectorTransaction.addElement(new SettingTransaction(command, setting));
  }

  /*
   * clear single setting.
   */
  public TAPReturnValue clear(String settingName) {
    return (clear(new TAPNamedValue(settingName)));
  }

  /*
   * clear single setting.
   */
  public TAPReturnValue clear(TAPNamedValue setting) {
    return (clear(new TAPNamedValue[] { setting }))[0];
  }

  /*
   * Clearing framework settings, takes in TAPNamedValue objects.
   */
  public TAPReturnValue[] clear(TAPNamedValue[] rgtnv) 
  {
    TAPReturnValue[] rgrvi = new TAPReturnValue[rgtnv.length];
    
    for (int i = 0; i < rgtnv.length; i++) 
    {
      String stringName = rgtnv[i].getName();
      Setting settingOld = getSetting(stringName);
      if (null != settingOld) 
      {
        // we don't want to empty it if it's already been deleted
        if( null != settingOld.get(""))
        {
            // Issue the veto event
            if (framework instanceof HTMLFramework) 
            {
                if (((HTMLFramework) framework).issueEvent(stringName,
                        new VetoableSettingChangeEvent(this, "clear", stringName,
                                settingOld.get(), null))) 
                {
                    rgrvi[i] = new TAPReturnValue(-31);
                    continue;
                }
            }
            
            // A failure inside clearByFullName is only logged; the caller still sees success.
            try 
            {
                settingOld.clearByFullName(stringName);
            } catch (Exception exception) 
            {
                DEBUG.snoop(exception);
            }
        }

        if (framework instanceof HTMLFramework) 
        {
            ((HTMLFramework) framework).issueEvent(stringName,
                    new SettingChangeEvent(this, "clear", stringName,
                            settingOld.get(), null));
        }
        
        addTransaction("clear", rgtnv[i]);
        rgrvi[i] = new TAPReturnValue(1);
      }
    }
    return rgrvi;
  }
  
//
  // remove single item
  //
  public TAPReturnValue remove(TAPNamedValue rgtnv) {
    return (remove( new TAPNamedValue[] { rgtnv }))[0];
  }

  /*
   * Removing a framework setting, takes in an TAPNamedValue object.
   */
  public TAPReturnValue[] remove(TAPNamedValue[] rgtnv) 
  {
    DEBUG.snoop("Length: " + rgtnv.length);
    
    TAPReturnValue[] rgrvi = new TAPReturnValue[rgtnv.length];
    
    for (int i = 0; i < rgtnv.length; i++) 
    {
      String stringName = rgtnv[i].getName();
      Setting settingOld = getSetting(stringName);
      DEBUG.snoop("Removing "+stringName+"\tvalue "+rgtnv[i].getValue()+"\tsettingOld = "
          + (null != settingOld ? settingOld.getName() : null));
      if (null != settingOld) 
      {
        // we don't want to remove it if it's already been deleted
        if( null != settingOld.get(""))
        {
            // Issue the veto event
            if (framework instanceof HTMLFramework) 
            {
                if (((HTMLFramework) framework).issueEvent(stringName,
                        new VetoableSettingChangeEvent(this, "remove", stringName,
                                settingOld.get(), null))) 
                {
                    rgrvi[i] = new TAPReturnValue(-31);
                    continue;
                }
            }
 
    //
    // Actually do the remove
    //
            try 
            {
                // The event and transaction happen only when removeByFullName reports a change,
                // but 1 is returned whether or not it did, and also after an exception.
                if( settingOld.removeByFullName(rgtnv[i], stringName) )
                {
                    if (framework instanceof HTMLFramework) 
                    {
                        ((HTMLFramework) framework).issueEvent(stringName,
                                new SettingChangeEvent(this, "remove",
                                        stringName, settingOld.get(), null));
                    }
                    addTransaction("remove", rgtnv[i]);
                }
            } catch (Exception exception) 
            {
                DEBUG.snoop(exception);
            }
 
            rgrvi[i] = new TAPReturnValue(1);
        }
        else
        {
            rgrvi[i] = new TAPReturnValue(-1);
        }
      }
    }
    return rgrvi;
  }
  
   //
  // add single item
  //
  public TAPReturnValue add(TAPNamedValue rgtnv) {
    return (add( new TAPNamedValue[] { rgtnv }))[0];
  }

  /*
   * Adding a framework setting, takes in an TAPNamedValue object.
   * @see replaceMultiValue()
   */
  public TAPReturnValue[] add(TAPNamedValue[] rgtnv)
  {

    TAPReturnValue[] rgrvi = new TAPReturnValue[rgtnv.length];

    for (int i = 0; i < rgtnv.length; i++) {
      String stringName = rgtnv[i].getName();
      Setting settingOld = getSetting(stringName);

      if (null != settingOld)
      {
        // we don't want to add it if it's already been deleted
        if( null != settingOld.get(""))
        {
            if (framework instanceof HTMLFramework) 
            {
                if (((HTMLFramework) framework).issueEvent(stringName,
                        new VetoableSettingChangeEvent(this, "add", stringName,
                                settingOld.get(), null))) 
                {
                    rgrvi[i] = new TAPReturnValue(-31);
                    continue;
                }
            }
            try {
                settingOld.addByFullName(rgtnv[i], stringName);
               
            } catch (Exception exception) {
                DEBUG.snoop(exception);
            }
            
            if (framework instanceof HTMLFramework) {
                ((HTMLFramework) framework).issueEvent(stringName,
                        new SettingChangeEvent(this, "add", stringName, settingOld.get(),
                                null));
            }
        }
      }
      else
      {
        // No prefix matched, so the value becomes a new entry under its full name.
        Setting settingNew = new Setting(framework, rgtnv[i], stringName);
        tableSetting.put(rgtnv[i].getName(), settingNew);
      }
      
      addTransaction("add", rgtnv[i]);
      
      rgrvi[i] = new TAPReturnValue(1);
    }
    return rgrvi;
  }

  /*
   * Replace a multi-valued setting.
   * @param rgtnv  The array of TAPNamedValue translation objects, one for each
   *               value of the setting.
   * @return an error code, indicating success or failure.
   * @exception IllegalArgumentException if the existing setting is not multi-valued
   */

  public TAPReturnValue replaceMultiValue(TAPNamedValue[] rgtnv) throws IllegalArgumentException {
    String stringName = rgtnv[0].getName();
    Setting settingOld = (tableSetting.containsKey(stringName)) ? (Setting) tableSetting.get(stringName) : null;

    // Built before the multi-value check, so this construction runs even when the call then
    // throws.
    Setting settingNew = new Setting(framework, rgtnv, settingOld, stringName);

    if (null != settingOld && !settingOld.isMultiValue()) {
      throw new IllegalArgumentException();
    } else {
      if (null != settingOld && framework instanceof HTMLFramework) {
        if (((HTMLFramework) framework).issueEvent(stringName,
            new VetoableSettingChangeEvent(this, "replace", stringName,
                settingOld.get(), settingNew.get()))) {
          return new TAPReturnValue(-31);
        }
      }
      tableSetting.put(stringName, settingNew);

      if (null != settingOld && framework instanceof HTMLFramework)
        ((HTMLFramework) framework).issueEvent(stringName,
            new SettingChangeEvent(this, "replace", stringName, settingOld.get(),
                settingNew.get()));
      // Recorded as a clear followed by the multi-value add. Earlier transactions for this name
      // are pruned by the clear only; the add keeps every one recorded afterwards.
      addTransaction("clear",
          new TAPNamedValue(stringName, null, 2));
      addTransaction("add", rgtnv);
      return new TAPReturnValue(1);
    }
  }

  /**
   * Returns null, not an empty string, when there are no pending transactions.
   */
  public String getTransactionList() {
    int nIndex = vectorTransaction.size();
    if (nIndex <= 0)
      return null;
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < nIndex; i++) {
      stringBuffer.append(((SettingTransaction) vectorTransaction.elementAt(i))
          .toString());
    }
    return stringBuffer.toString();
  }

  /*
   * Returns the transaction list in an XML payload.
   */
  public String getXMLTransactionList() {
    int nIndex = vectorTransaction.size();
    if (nIndex <= 0)
      return null;
    StringBuffer stringBuffer = new StringBuffer();
    // The trailing "apply" body is written only when there is at least one transaction.
    XMLApplianceSOAPParser.renderSOAPHeader(stringBuffer, null);
    for (int i = 0; i < nIndex; i++) {
      SettingTransaction settingTransaction = (SettingTransaction) vectorTransaction
          .elementAt(i);
      XMLApplianceSOAPParser.renderSOAPBody(stringBuffer,
          settingTransaction.command, settingTransaction.rgtnvValue);
    }
    XMLApplianceSOAPParser.renderSOAPBody(stringBuffer, "apply", null);
    XMLApplianceSOAPParser.renderSOAPTail(stringBuffer);
    return stringBuffer.toString();
  }

  public boolean isDirty() {
    return !vectorTransaction.isEmpty();
  }

  /**
   * Empties every Setting, then drops both the pending transactions and all cached entries. A
   * non-Setting value stops the emptying loop but the clears below still run.
   */
  public void cancel() {
    String nameSetting;
    Setting setting;

    try {
      for (Enumeration enumeration = tableSetting.keys(); enumeration
          .hasMoreElements();) {
        nameSetting = (String) enumeration.nextElement();
        setting = (Setting) tableSetting.get(nameSetting);
        setting.empty();
      }
    } catch (ClassCastException exception) {
      DEBUG.snoop(exception);
    }
    vectorTransaction.removeAllElements();
    tableSetting.clear();
  }

  public void dumpSettings() {
    String stringName;
    Setting setting;
    TAPReturnValue[] rgrvSetting;

    int nIndex = 0;
    DEBUG.snoop("Dumping the settings cache (" + tableSetting.size()
        + " items in the list).");
    for (Enumeration enumeration = tableSetting.keys(); enumeration
        .hasMoreElements();) {
      stringName = (String) enumeration.nextElement();
      setting = (Setting) tableSetting.get(stringName);
      rgrvSetting = setting.get();
      
      // Assumes every Setting returns at least one value; an empty array throws here.
      Object oValue = rgrvSetting[0].getValue();

      DEBUG.snoop("Setting " + nIndex + " name: " + stringName + " (values: " + rgrvSetting.length + ")");
      
      // Multi-value settings print each of their values separately.
      if( setting.isMultiValue() )
      {
          for( int nIndexOfTSV = 0; nIndexOfTSV < rgrvSetting.length; nIndexOfTSV++ )
          {
              Object o = rgrvSetting[nIndexOfTSV].getValue();
              
              DEBUG.snoop("\tValue [" + nIndexOfTSV + "] Class: "+ (null != o ? o.getClass().getName() : "null") + ", " + rgrvSetting[nIndexOfTSV]);
          }
      }
      else
      {
          DEBUG.snoop("\tClass: "+ (null != oValue ? oValue.getClass().getName() : "null") +  ", " + rgrvSetting[0]);
      }
      ++nIndex;
    }
  }

  public void dumpSettingsTransactions() {
    SettingTransaction settingTransaction;

    DEBUG.snoop("Dumping the transactions (" + vectorTransaction.size()
        + " items in the list).");
    for (Enumeration enumeration = vectorTransaction.elements(); enumeration
        .hasMoreElements();) {
      settingTransaction = (SettingTransaction) enumeration.nextElement();
      DEBUG.snoop("Transaction = " + settingTransaction);
    }
  }

  /**
   * One recorded change. Constructing it sets the status of every given value to 1, changing the
   * caller's objects.
   */
  class SettingTransaction {
    public String command;
    public String name;
    public TAPNamedValue[] rgtnvValue;
    public boolean bMultiValue;
    
    SettingTransaction(String command, TAPNamedValue rgtnv) {
      initialize(command, rgtnv);
    }
    
    SettingTransaction(String command, TAPNamedValue[] rgtnv) {
      initialize(command, rgtnv);
    }
    
    protected void initialize(String command, TAPNamedValue rgtnv) {
      this.command = command;
      name = rgtnv.getName();
      bMultiValue = false;
      rgtnvValue = new TAPNamedValue[1];
      rgtnv.setStatus (1);
      rgtnvValue[0] = rgtnv;
    }
    
    protected void initialize(String command, TAPNamedValue[] rgtnv) {
      this.command = command;
      name = rgtnv[0].getName();
      bMultiValue = true;

      for(int i = 0; i < rgtnv.length; i++) 
        rgtnv[i].setStatus (1);

      // The caller's array is kept, not copied, so later changes to it show up in the transaction.
      rgtnvValue = rgtnv;
    }

    public String toString() {
      StringBuffer stringBuffer = new StringBuffer();

      stringBuffer.append(command + " ");
      if (bMultiValue) {
        int nSize = rgtnvValue.length;
        for (int i = 0; i < nSize; i++) {
          if (i == 0)
            stringBuffer.append("{ ");
          else
            stringBuffer.append(", ");
          stringBuffer.append(rgtnvValue[i].getName() +
                  (command.equals("clear") ?
                  "" :
                  "=" + rgtnvValue[i].getStringValue()));
        }
        stringBuffer.append(" }");
      } else {
        stringBuffer.append(rgtnvValue[0].getName() +
                (command.equals("clear") ?
                  "" :
                  "=" + rgtnvValue[0].getStringValue()));
      }
      stringBuffer.append("\r\n");
      return stringBuffer.toString();
    }
  }

  // end class SettingTransaction
}
