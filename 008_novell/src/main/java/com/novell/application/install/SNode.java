package com.novell.application.install;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>Title: Script Node</p>
 * <p>Description: A SNode object is an InstallObject tree node that resides in an application tree.
 * It is an InstallContainer that holds a list of SNodeItems describing the scripts to run.</p>
 */
public class SNode
  extends InstallContainer
  implements Cloneable, Serializable
{
  static final long  serialVersionUID = 404991915237506094L;

  private static ClassInfo[] attributeList = null;
  /**
   * Holds the SNodeItem children; stays null until the first item is added or set, and every
   * reader treats null as an empty list.
   */
  private LinkArray  scriptItems;

  /**************************************************************
  * This method initializes attributeList[] with all the fields
  * of type LinkArray. It also initializes another ClassInfo
  * called ciScriptItem.
  **************************************************************/
  private static void checkAndInitAttributeList() throws ClassNotFoundException{
    // Lazy, unsynchronized initialisation: the array is built on first use and shared by all SNode
    // instances, so callers must go through this check before indexing attributeList.
    if (attributeList == null){
      // Element descriptor passed to the scriptItems entry so generic tree code knows the
      // LinkArray holds SNodeItem objects.
      ClassInfo ciScriptItem = new ClassInfo(null,Class.forName("com.novell.application.install.SNodeItem"),null,null);

      attributeList = new ClassInfo[1];
      attributeList[0] = new ClassInfo
      ("scriptItems",
        Class.forName("com.novell.application.install.LinkArray"),
        null,
        null,
        ciScriptItem
      );
    }
  }

  /**************************************************************
   * This method returns number of attributes contained in the
   * superclass plus all LinkArray objects implemented by the
   * SNode class
   **************************************************************/

  public int getAttrCount() throws ClassNotFoundException{
    checkAndInitAttributeList();
    // SNode adds exactly one attribute (scriptItems) on top of whatever the superclass reports.
    return attributeList.length + super.getAttrCount();
  }

  public ClassInfoProxy getAttrItem(int n) throws ClassNotFoundException{
    checkAndInitAttributeList();
    // Indexes run superclass attributes first, then this class's; with 5 inherited attributes,
    // index 5 maps to attributeList[0] and index 6 returns null.
    int nattrcnt = super.getAttrCount();
    if (n < nattrcnt) return super.getAttrItem(n);
    if (n < (nattrcnt + attributeList.length) ) return attributeList[n-nattrcnt];
    return null;
  }

  public ClassInfoProxy getAttrItem(String sAttrName) throws ClassNotFoundException{
    checkAndInitAttributeList();
    ClassInfo attrInfo = null;
    // Local attributes are searched before the superclass, so a same-named superclass attribute
    // would be shadowed here.
    for (int i = 0; i < attributeList.length; i++){
      attrInfo = attributeList[i];
      if (attrInfo.getName().equals(sAttrName) ) return attrInfo;
    }
    return super.getAttrItem(sAttrName);
  }

/**************************************************************
  * SetAttribute method for SNode objects.
  **************************************************************/
  public void setAttribute(String sAttributeName,Object objAttribute){
    // The value is cast without a check; anything other than a LinkArray (or null) for
    // "scriptItems" throws ClassCastException.
    if (sAttributeName.equals("scriptItems") ) scriptItems = (LinkArray)objAttribute;
    else  super.setAttribute(sAttributeName,objAttribute);
  }

  /**************************************************************
   * GetAttribute method for SNode objects.
   **************************************************************/
  public Object getAttribute(String sAttributeName){
    if (sAttributeName.equals("scriptItems") ) return scriptItems;
    else return super.getAttribute(sAttributeName);
  }

/**************************************************************
   * Call the superclass first; superclass will clone all the superclass attributes.
   * Then clone the attributes specific to the SNode class.
   **************************************************************/

  public Object clone() throws CloneNotSupportedException {
    // Items are appended to the clone's list, so this loop relies on the superclass clone leaving
    // the clone's scriptItems empty or null; if it copied the reference, the items would be added
    // to this node's own list.
    SNode snCloned = (SNode) super.clone();
    //Clone super.scriptItems
    int nItemsCount =this.getScriptItemsCount();
    for (int nItemIndex = 0;nItemIndex < (nItemsCount); nItemIndex++){
        SNodeItem snCurrentScriptItem = this.getScriptItem(nItemIndex);
        // Each item is deep-copied so phase and type bit sets edited on the clone do not change
        // the original.
        snCloned.addScriptItem((SNodeItem)snCurrentScriptItem.clone());

    }
    return snCloned;
  }

/**************************************************************
  * Method inherited from InstallObject class
  **************************************************************/
  public void postRead() {
    super.postRead();
  }

  public void preWrite(){
    super.preWrite();
  }

  /**************************************************************
  Method inherited from InstallObject class
  **************************************************************/
  public boolean dbValidate(InstallLog runLog) {
    boolean bResult = true;
    bResult = super.dbValidate(runLog);
    return bResult;
  }
/**************************************************************
  * Returns the number of children in the scriptItem LinkArray of this SNode object.
  **************************************************************/
  public int   getScriptItemsCount() {
    if (scriptItems != null) return scriptItems.size();
    return 0;
  }
  /**************************************************************
   * Returns a reference to the scriptItem with specified index
   * in the scriptItem LinkArray
   **************************************************************/
  private SNodeItem getScriptItem(int nIndex) {
    SNodeItem snChild = null;
    // Returns null when no list exists; an index outside a non-null list still throws.
    if (scriptItems == null) return null;
    try {
      snChild = (SNodeItem)scriptItems.get(nIndex);
     return snChild;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw e;
    }
  }
  /**************************************************************
   * Adds a scriptItem to the scriptItem LinkArray
   **************************************************************/
  private void addScriptItem(SNodeItem snChild) {
   // Creates the list on first add so a node deserialised or built with no items can still receive
   // them.
   if(scriptItems == null) {
      scriptItems = new LinkArray();
    }
    scriptItems.add(snChild);


  }
  /**************************************************************
   * Removes a scriptItem from the scriptItem LinkArray with given index
   **************************************************************/
  private void removeScriptItem(int nIndex) {
    // Throws NullPointerException when no item has ever been added, because scriptItems is still
    // null.
    scriptItems.remove(nIndex);
  }

  /**************************************************************
   * This method is invoked during the NodeValidate phase of
   * InstallContainer. SNodeItems to execute the scripts to be run
   * during the NodeValidate phase are invoked here
   **************************************************************/
  public void nodeValidate(InstallLocationProxy install) throws ProfileException,InstallException{
    super.nodeValidate(install);
    String sDestinationServer = null;
    if (install != null){
      sDestinationServer = install.getServerName();
    }
    // Scripts run after the superclass validation; an exception from super.nodeValidate skips
    // them.
    processByPhase(SNodeItem.NODE_VALIDATE,sDestinationServer);
  }

  /**************************************************************
   * This method is invoked during the NodeAdd phase of
   * InstallContainer. SNodeItems to execute the scripts to be run
   * during the NodeAdd phase are invoked here
   **************************************************************/
  public int nodeAdd(byte byInstallType,
                     InstallLocationProxy install,
                     InstallNodeProxy  insertBeforeNode,
                     InstallNodeProxy  insertAfterNode,
                     InstallNodeProxy[] binder)throws ProfileException,InstallException{
    int nResult = 0;
    nResult = super.nodeAdd(byInstallType,install,insertBeforeNode,insertAfterNode,binder);
    String sDestinationServer;
    // Scripts for this phase run only when the superclass add returned 0; any other result is
    // passed back unchanged.
    if (nResult == 0){
      if (install != null) sDestinationServer = install.getServerName();
      else sDestinationServer = null;
      processByPhase(SNodeItem.NODE_ADD,sDestinationServer);
    }
    return nResult;
  }

  /**************************************************************
   * This method is invoked during the ApplySettings phase of
   * InstallContainer. SNodeItems to execute the scripts to be run
   * during the ApplySettings phase are invoked here
   **************************************************************/
  public void spApplySettings(){
    super.spApplySettings();
    String sDestinationServer = null;
    InstallLocationProxy install = null;
    try {
      // A missing destination is not an error here: the scripts still run, with a null server
      // name.
      install = getDestinationLocation(0);
    }
    catch(InstallException ex){
      //do nothing
    }
    if (install != null) sDestinationServer = install.getServerName();
    processByPhase(SNodeItem.APPLY_SETTINGS,sDestinationServer);
  }

  /**************************************************************
   * This method is invoked during the NodeRemove phase of
   * InstallContainer. SNodeItems to execute the scripts to be run
   * during the NodeRemove phase are invoked here
   **************************************************************/
  public int nodeRemove(byte byRemoveFlag,
                        InstallLocationProxy destinationLocation)throws InstallException{

    int nResult = 0;
    String sDestinationServer = null;
    nResult = super.nodeRemove(byRemoveFlag,destinationLocation);
    // As in nodeAdd, remove scripts run only when the superclass removal returned 0.
    if (nResult == 0){
      if (destinationLocation != null) sDestinationServer = destinationLocation.getServerName();
      processByPhase(SNodeItem.NODE_REMOVE,sDestinationServer);
    }
    return nResult;
  }

  /**************************************************************
   * This method is invoked during the InstallComplete phase of
   * InstallContainer. SNodeItems to execute the scripts to be run
   * during the NodeComplete phase are invoked here
   **************************************************************/
  public void installComplete(InstallLocationProxy installLocation) {
    super.installComplete(installLocation);
    String sDestinationServer = null;
    if (installLocation != null) sDestinationServer = installLocation.getServerName();
    processByPhase(SNodeItem.NODE_COMPLETE,sDestinationServer);
  }
  /**************************************************************************************
   * Generic method for processing all the SNodeItems that are applicable to
   * the current phase.
   *************************************************************************************/
  private void processByPhase(int nInstallPhase,String sServerName){
    // Runs, in list order, every item flagged for the given phase. Failures are logged and, unless
    // the toolkit is in silent mode, shown in a dialog; they do not stop later items and are not
    // reported to the caller.
    Processable engine = null;
    PleaseWaitBox waitbox = null;
    int nResult;
    PropertiesMsgFile pmfData = new PropertiesMsgFile();

    nResult = 0;
    //For OS type 1, the destination server name is treated as null.
    if(Util.getOSType() == 1) sServerName = null;

    int nItemsCount =this.getScriptItemsCount();
    for (int nItemIndex = 0;nItemIndex < (nItemsCount); nItemIndex++){
      SNodeItem snCurrentScriptItem = this.getScriptItem(nItemIndex);
      // Items with no phase bit set are skipped in every phase.
      if(runInThisPhase(nInstallPhase,snCurrentScriptItem)){
        // A new engine instance is created for each item; a null result (class load failure,
        // already logged) skips the item.
        engine = createProcessableInstance(snCurrentScriptItem);
        if(engine != null){
          nResult = 0;
          // nResult is reset for each item, so an earlier failure never blocks a later item.
          if(snCurrentScriptItem.getScriptEngineToBeValidated() == true){
           nResult = engine.validateEngine(snCurrentScriptItem);
           if(nResult != 0){
            doLog(snCurrentScriptItem,"SNode.ValidateFailed",null);
           }
          }
          if(nResult == 0){
            if(snCurrentScriptItem.getSynchronousExecution() == true){
              // The dialog shows the parent node's descriptive name; getParent(0L) must not return
              // null here.
              InstallNodeProxy nodeProxy = this.getParent(0L);
              waitbox = new PleaseWaitBox(ToolKit.getDefaultToolKit().getCurrentFrame(),pmfData.getMessage("Driver.Wait"), pmfData.getMessage("SNode.WaitForScript",new Object[]{nodeProxy.getDescriptiveName()}));
              nResult = engine.executeSynchronously(snCurrentScriptItem,sServerName);
              // The wait box is not closed if executeSynchronously throws.
              waitbox.dispose();
              waitbox = null;
            }
            else {
              nResult = engine.executeAsynchronously(snCurrentScriptItem,sServerName);
            }
            if(nResult != 0){
              InstallNodeProxy nodeProxy = this.getParent(0L);
              // The same array is reused: the command line fills slot 0 for the inner message,
              // which then becomes slot 1, and slot 0 is replaced by the node name for the outer
              // message.
              Object[] msgArgs = new Object[2];
              msgArgs[0] = snCurrentScriptItem.getCommandLine();
              msgArgs[1] = pmfData.getMessage("SNode.ScriptFailed",msgArgs);
              msgArgs[0] = nodeProxy.getDescriptiveName();
              String sMessage = pmfData.getMessage("Driver.FailedProduct1",msgArgs);
              //also put a dialog box to alert the user
              if (!ToolKit.getDefaultToolKit().getSilentMode())
                new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),pmfData.getMessage("Driver.WarningTitle"),sMessage,3, 1);
              doLog(snCurrentScriptItem,"SNode.ExecutionFailed",null);
            }
          }
        }
      }
    }
  }
/********************************************************************************
 * Helper method to find out if the SNodeItem is applicable for the current
 * phase
 *******************************************************************************/
  private boolean runInThisPhase(int nPhase,SNodeItem scriptNode){
     boolean bResult = false;
     switch (nPhase){
       case SNodeItem.NODE_VALIDATE:
         bResult = scriptNode.getNodeValidatePhase();
         break;
       case SNodeItem.NODE_ADD:
         bResult = scriptNode.getNodeAddPhase();
         break;
       case SNodeItem.NODE_REMOVE:
         bResult = scriptNode.getNodeRemovePhase();
         break;
       case SNodeItem.APPLY_SETTINGS:
         bResult = scriptNode.getApplySettingsPhase();
         break;
       case SNodeItem.NODE_COMPLETE:
         bResult = scriptNode.getNodeCompletePhase();
         break;
       // Unknown phase numbers never match, so processByPhase does nothing for them.
       default:
         bResult = false;
         break;
     }
     return bResult;
  }
  /********************************************************************************
     * Helper method to instantiate the engine class per the engine class name
     * specified by the script node object.
     *******************************************************************************/
   private Processable createProcessableInstance(SNodeItem scriptNode){
     Processable script = null;
     try {
       // The named class needs a public no-argument constructor and must implement Processable; a
       // class that does not implement it fails the cast and is logged as "SNode.OtherClassError".
       script = (Processable) Class.forName(scriptNode.getEngineClassName()).newInstance();
       return script;
     }
     catch (java.lang.ClassNotFoundException clnfe){
       doLog(scriptNode,"SNode.ClassNotFound",null);
     }
     catch(java.lang.InstantiationException instore){
       doLog(scriptNode,"SNode.InstantiationFailed",null);
     }
     catch(java.lang.IllegalAccessException illae){
       doLog(scriptNode,"SNode.IllegalAccessError",null);
     }
     catch(Exception exp){
       doLog(scriptNode,"SNode.OtherClassError",exp);
     }
     finally {
       // Returning from finally discards any Throwable not caught above, including Errors, and
       // returns null in that case.
       return script;
     }

   }

   private void doLog(SNodeItem scriptNode,String sMessageKey,Exception theException){
     PropertiesMsgFile pmfData = new PropertiesMsgFile();
     String sMessage = null;
     // Slot 3 stays null unless an exception is given, so message texts must accept an empty
     // fourth argument.
     Object[] msgArgs = new Object[4];
     msgArgs[0] = scriptNode.getIDName();
     msgArgs[1] = scriptNode.getClass().getName();
     msgArgs[2] = scriptNode.getEngineClassName();
     if(theException != null ) msgArgs[3] = theException;
     sMessage = pmfData.getMessage(sMessageKey,msgArgs);
     // The log file is taken from the Driver singleton, not from a caller-supplied InstallLog.
     Driver.getInstance().getLogFile().writeLogFile(this, 1, 4, 3, sMessage);
   }
  public SNode(InstallLog runLog) {
  }
  public SNode() {
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
  {
    in.defaultReadObject();
    // Restores derived state after the default fields are read, matching preWrite in writeObject.
    this.postRead();
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
     // preWrite runs before the fields are written so any derived state is up to date in the
     // stream.
     this.preWrite();
     out.defaultWriteObject();
  }




}
