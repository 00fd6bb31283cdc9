package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;

/**
 * <p>Title: Script Node Item</p>
 * <p>Description: An SNodeItem object is an InstallObject tree leaf node that resides in
 * an SNode.  This object holds the necessary information required for invoking and
 * executing a script to accomplish a specific task.</p>
 */
public class SNodeItem
  extends InstallObject
  implements Cloneable, Serializable
{
  static final long serialVersionUID = 290202409199886482L;

  /**
   * These numbers are bit positions in bsExecutionPhase and the cases in SNode.runInThisPhase;
   * changing them alters the meaning of stored phase values.
   */
  public static final int NODE_VALIDATE  = 0;
  public static final int NODE_ADD          = 1;
  public static final int APPLY_SETTINGS    = 2;
  public static final int NODE_REMOVE       = 3;
  public static final int NODE_COMPLETE     = 4;



  /**
   * Bit positions in bsType; the order must match the names "SPAWN,NETBASIC,CUSTOM" given for the
   * attribute descriptor.
   */
  private static int SPAWN = 0;
  private static int NETBASIC = 1;
  private static int CUSTOM = 2;

  //Parts common to all SNodeItem types
  private String  sEngineClassName;
  private String  sCommandLine;
  /**
   * The serialised form of bsType: the BitSet is transient, so only this long survives
   * serialisation.
   */
  private long lType;
  /**
   * Rebuilt from lType in postRead after deserialisation; before that point it is empty.
   */
  private transient BitSet bsType = new BitSet();
  private boolean bScriptEngineToBeValidated;
  private boolean bSynchronousExecution;

  /**
   * The serialised form of bsExecutionPhase, filled by preWrite.
   */
  private long lExecutionPhase;
  private transient BitSet bsExecutionPhase = new BitSet();
  private static ClassInfo[] attributeList = null;

  private static void checkAndInitAttributeList() throws ClassNotFoundException{
    if (attributeList == null){
      attributeList = new ClassInfo[6];
      attributeList[0] = new ClassInfo("sEngineClassName",Class.forName("java.lang.String"),null,null);
      attributeList[1] = new ClassInfo("sCommandLine",Class.forName("java.lang.String"),null,null);
      // The name list maps bit indexes to labels: bit 0 is SPAWN, bit 1 NETBASIC, bit 2 CUSTOM.
      attributeList[2] = new ClassInfo("bsType",Class.forName("java.util.BitSet"),"SPAWN,NETBASIC,CUSTOM",null);
      attributeList[3] = new ClassInfo("bScriptEngineToBeValidated",Class.forName("java.lang.Boolean"),null,null);
      attributeList[4] = new ClassInfo("bSynchronousExecution",Class.forName("java.lang.Boolean"),null,null);
      // Bit 0 is NODE_VALIDATE through bit 4 NODE_COMPLETE, matching the phase constants.
      attributeList[5] = new ClassInfo("bsExecutionPhase",Class.forName("java.util.BitSet"),"NODE_VALIDATE,NODE_ADD,APPLY_SETTINGS,NODE_REMOVE,NODE_COMPLETE",null);
    }

  }
  public int getAttrCount() throws ClassNotFoundException{
    checkAndInitAttributeList();
    return attributeList.length + super.getAttrCount();
  }

  public ClassInfoProxy getAttrItem(int n) throws ClassNotFoundException{
    checkAndInitAttributeList();
    int nattrcnt = super.getAttrCount();
    if (n < nattrcnt) return super.getAttrItem(n);
    if (n < (nattrcnt + attributeList.length) ) return attributeList[n-nattrcnt];
    return null;
  }
  public ClassInfoProxy getAttrItem(String sAttrName) throws ClassNotFoundException{
    checkAndInitAttributeList();
    ClassInfo attrInfo = null;
    for (int i = 0; i < attributeList.length; i++){
      attrInfo = attributeList[i];
      if (attrInfo.getName().equals(sAttrName) ) return attrInfo;
    }
    return super.getAttrItem(sAttrName);
  }
  public void setAttribute(String sAttributeName,Object objAttribute){
    if (sAttributeName.equals("sEngineClassName") ) sEngineClassName = (String)objAttribute;
    else if (sAttributeName.equals("sCommandLine") ) sCommandLine = (String)objAttribute;
    else if (sAttributeName.equals("bsType") ) bsType = (BitSet)objAttribute;
    else if (sAttributeName.equals("bScriptEngineToBeValidated") ) bScriptEngineToBeValidated = ((Boolean)objAttribute).booleanValue();
    else if (sAttributeName.equals("bSynchronousExecution") ) bSynchronousExecution = ((Boolean)objAttribute).booleanValue();
    else if (sAttributeName.equals("bsExecutionPhase") ) bsExecutionPhase = (BitSet)objAttribute;
    else super.setAttribute(sAttributeName,objAttribute);

  }
  public Object getAttribute(String sAttributeName){
    if (sAttributeName.equals("sEngineClassName") ) return sEngineClassName;
    else if (sAttributeName.equals("sCommandLine") ) return sCommandLine;
    else if (sAttributeName.equals("bsType") ) return bsType;
    else if (sAttributeName.equals("bScriptEngineToBeValidated") ) return new Boolean(bScriptEngineToBeValidated);
    else if (sAttributeName.equals("bSynchronousExecution") ) return new Boolean(bSynchronousExecution);
    else if (sAttributeName.equals("bsExecutionPhase") ) return bsExecutionPhase;
    else return super.getAttribute(sAttributeName);
  }

  public Object clone() throws CloneNotSupportedException {
    SNodeItem snCloned =(SNodeItem) super.clone();
    //String objects are immutable, therefore, cloning is not required.
    snCloned.setEngineClassName(this.getEngineClassName());
    snCloned.setCommandLine(this.getCommandLine());
    // The BitSet reference is shared, not copied, so setting a type bit on the clone also changes
    // the original.
    snCloned.setType(this.getType());
    if(this.getScriptEngineToBeValidated() == true) snCloned.setScriptEngineToBeValidated();
    else snCloned.unSetScriptEngineToBeValidated();
    if(this.getSynchronousExecution() == true) snCloned.setSynchronousExecution();
    else snCloned.unSetSynchronousExecution();
    // The phase BitSet is shared with the original in the same way.
    snCloned.setExecutionPhase(this.getExecutionPhase());
    return snCloned;
  }
  //get and set methods
  /**************************************************************************************
   * Get/set methods for engine class name
   *************************************************************************************/
  public String getEngineClassName(){
    return this.sEngineClassName;
  }
  public void setEngineClassName(String sEngineClassName){
    this.sEngineClassName = sEngineClassName;
  }

  /**************************************************************************************
   * Get/set methods for command line
   *************************************************************************************/
  public String getCommandLine(){
    return this.sCommandLine;
  }
  public void setCommandLine(String sCommandLine){
    this.sCommandLine = sCommandLine;
  }

  /**************************************************************************************
   * Get/set methods for script type
   *************************************************************************************/
  public BitSet getType(){
    return this.bsType;
  }
  public void setType(BitSet bsType){
    this.bsType = bsType;
  }
  public void setSpawnType(){
    // Throws NullPointerException if setType was given null.
    bsType.set(SPAWN);
  }
  public void unSetSpawnType(){
    bsType.clear(SPAWN);
  }
  public boolean getSpawnType(){
    return bsType.get(SPAWN);
  }
  public void setNetBasicType(){
    bsType.set(NETBASIC);
  }

  public void unSetNetBasicType(){
    bsType.clear(NETBASIC);
  }
  public boolean getNetBasicType(){
    return bsType.get(NETBASIC);
  }

  public void setCustomType(){
    bsType.set(CUSTOM);
  }
  public void unSetCustomType(){
    bsType.clear(CUSTOM);
  }
  public boolean getCustomType(){
    return bsType.get(CUSTOM);
  }

  /***************************************************************
   * Get/set methods for attributes which are common to
   * all classes that are derived out of SNodeItem
   **************************************************************/
  /**************************************************************************************
   * Sets the boolean flag to true so that the script is invoked in a synchronous manner.
   *************************************************************************************/
  public void setSynchronousExecution(){
    bSynchronousExecution = true;
  }
  /**************************************************************************************
   * Sets the boolean flag to false so that the script is invoked in an asynchronous manner.
   *************************************************************************************/
  public void unSetSynchronousExecution(){
    bSynchronousExecution = false;
  }
  /**************************************************************************************
   * Returns the boolean flag so that the determination can be made as to whether the script
   * should be invoked synchronously or asynchronously.
   *************************************************************************************/
  public boolean getSynchronousExecution(){
    return bSynchronousExecution;
  }
  /**************************************************************************************
   * Sets the boolean flag to true so that the validation on the script engine can be
   * made.
   *************************************************************************************/
  public void setScriptEngineToBeValidated(){
    bScriptEngineToBeValidated = true;
  }
  /**************************************************************************************
   * Sets the boolean flag to false so that the validation on the script engine is not
   * made.
   *************************************************************************************/
  public void unSetScriptEngineToBeValidated(){
    bScriptEngineToBeValidated = false;
  }
  /**************************************************************************************
   * Returns the boolean flag so that validation on the script engine can be made if
   * required
   *************************************************************************************/
  public boolean getScriptEngineToBeValidated(){
    return bScriptEngineToBeValidated;
  }
  /**************************************************************************************
   * Methods for execution phase
   *************************************************************************************/

  public BitSet getExecutionPhase(){
    return this.bsExecutionPhase;
  }
  public void setExecutionPhase(BitSet exPhase){
    this.bsExecutionPhase = exPhase;
  }
  public void setNodeValidatePhase(){
    bsExecutionPhase.set(NODE_VALIDATE);
  }
  public void unSetNodeValidatePhase(){
    bsExecutionPhase.clear(NODE_VALIDATE);
  }
  public boolean getNodeValidatePhase(){
    return bsExecutionPhase.get(NODE_VALIDATE);
  }
  public void setNodeAddPhase(){
    bsExecutionPhase.set(NODE_ADD);
  }
  public void unSetNodeAddPhase(){
    bsExecutionPhase.clear(NODE_ADD);
  }
  public boolean getNodeAddPhase(){
    return bsExecutionPhase.get(NODE_ADD);
  }
  public void setApplySettingsPhase(){
    bsExecutionPhase.set(APPLY_SETTINGS);
  }
  public void unSetApplySettingsPhase(){
    bsExecutionPhase.clear(APPLY_SETTINGS);
  }
  public boolean getApplySettingsPhase(){
    return bsExecutionPhase.get(APPLY_SETTINGS);
  }
  public void setNodeRemovePhase(){
    bsExecutionPhase.set(NODE_REMOVE);
  }
  public void unSetNodeRemovePhase(){
    bsExecutionPhase.clear(NODE_REMOVE);
  }
  public boolean getNodeRemovePhase(){
    return bsExecutionPhase.get(NODE_REMOVE);
  }
  public void setNodeCompletePhase(){
    bsExecutionPhase.set(NODE_COMPLETE);
  }
  public void unSetNodeCompletePhase(){
    bsExecutionPhase.clear(NODE_COMPLETE);
  }
  public boolean getNodeCompletePhase(){
    return bsExecutionPhase.get(NODE_COMPLETE);
  }

/**************************************************************
   * Method inherited from InstallObject class
   **************************************************************/
  public void postRead() {
    super.postRead();
    // Rebuilds the transient bit sets from their long forms; e.g. lExecutionPhase 5 sets bits 0
    // and 2 (NODE_VALIDATE and APPLY_SETTINGS).
    bsType = ClassInfo.convertLongToBitSet(lType);
    bsExecutionPhase = ClassInfo.convertLongToBitSet(lExecutionPhase);

  }

  public void preWrite(){
    super.preWrite();
    // Bits are packed into longs before writing; a bit index of 64 or higher cannot fit in a long.
    lType = ClassInfo.convertBitSetToLong(bsType);
    lExecutionPhase = ClassInfo.convertBitSetToLong(bsExecutionPhase);
  }

  /**************************************************************************************
   * Constructor.
   * Creates empty type and phase sets; by default the engine is not validated and
   * the script runs synchronously.
   *************************************************************************************/
  public SNodeItem() {
    bsType = new BitSet();
    bsExecutionPhase = new BitSet();
    this.unSetScriptEngineToBeValidated();//default
    this.setSynchronousExecution();//default
  }

  private void doLog(InstallLog runLog, String sMessageKey) {
    PropertiesMsgFile pmfData = new PropertiesMsgFile();
    Object[] msgArgs = new Object[2];
    msgArgs[0] = this.getIDName();
    msgArgs[1] = this.getClass().getName();
    String sMessage =
      pmfData.getMessage(sMessageKey, msgArgs);
    runLog.writeLogFile(this, 1, 4, 3, sMessage);
  }
  /**************************************************************************************
     * This method has been overridden so that the integrity of data (such as required fields on a panel)
     * is validated.
     *************************************************************************************/
  public boolean dbValidate(InstallLog runLog) {
    boolean bResult = true;
    boolean bSetdata;
    bResult = super.dbValidate(runLog);
    if (this.getEngineClassName() == null || this.getEngineClassName().equals("")) {
      doLog(runLog, "SNodeItem.NoEngineName");
      bResult = false;
    }
    if (this.getCommandLine() == null || this.getCommandLine().equals("")) {
      doLog(runLog, "SNodeItem.NoCommandLine");
      bResult = false;
    }
    // At least one script type bit must be set; all three getters are evaluated because of the
    // non-short-circuit |.
    bSetdata = this.getSpawnType() | this.getNetBasicType() | this.getCustomType();
    if (bSetdata == false) {
      doLog(runLog, "SNodeItem.NoScriptType");
      bResult = false;
    }
    // An item with no phase set would never run, so it is rejected.
    bSetdata = this.getNodeValidatePhase() | this.getNodeAddPhase() | this.getApplySettingsPhase() | this.getNodeRemovePhase() | this.getNodeCompletePhase();
    if (bSetdata == false) {
      doLog(runLog, "SNodeItem.NoPhase");
      bResult = false;
    }
    return bResult;
  }
 /**************************************************************************************
   * Associate custom readObject method so that postRead can be invoked properly.
   *************************************************************************************/
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
  {
    // The default read leaves the transient BitSets null; postRead must run before any getter is
    // called.
    in.defaultReadObject();
    this.postRead();
  }
 /**************************************************************************************
   * Associate custom writeObject method so that preWrite can be invoked properly.
   *************************************************************************************/
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    this.preWrite();
    out.defaultWriteObject();
  }

}
