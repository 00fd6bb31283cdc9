/*
 * Callback for a MOOManagerCallBack that answers every update with the same fixed code, keeps any
 * reported exception in a field and ignores completion.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.application.console.snapin.ObjectEntry;

class GroupPageMooCallback extends MOOManagerCallBack {
  /**
   * Stays null unless handleException runs, and each call overwrites it, so only the most recent
   * exception is kept.
   */
  Exception m_exception = null;

  public GroupPageMooCallback() {
    
    super(5);
  }
  
  @Override
  public int update( ObjectEntry nextOE,
                              int oeCount) {
    return 2;

  } // update

  // Keep the exception for the caller and stop processing.
  @Override
  public int handleException(Exception ex, ObjectEntry nextOE) {
    m_exception = ex;
    return 1;
  }
  
  public void finished(int count) {
  }

}
