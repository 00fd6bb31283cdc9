/*
 * Relays MOOManager progress into fields of a Target. update stores the running count and returns
 * 1 once the target's m_abortUpdate is set, or 2 otherwise. handleException logs the error,
 * appends a MooUpdateErrorInformation to the target's m_progressErrors and returns 2. finished
 * sets m_progressComplete and stores the final count.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.fw.util.D;

// ****************************************************************************
// class CallBack
// ****************************************************************************

class CallBack
    extends MOOManagerCallBack {

  /**
   * This target is set once by the constructor, and every callback writes to its fields.
   */
  Target m_target = null;

  // --------------------------------------
  // constructor
  // --------------------------------------

  public CallBack(int inv, Target target) {
    // inv is passed unchanged to the MOOManagerCallBack constructor.
    super(inv);
    m_target = target;
  }

  // --------------------------------------
  // implementation of MOOManagerCallBack
  // --------------------------------------

  // --------------------------------------
  // update
  // --------------------------------------

  public int update (ObjectEntry coe, int cnt) {
    m_target.m_progressCount = cnt;
    if (m_target.m_abortUpdate) {
      return 1;
    }
    return 2;
  }

  // --------------------------------------
  // handleException
  // --------------------------------------

  public int handleException (Exception e, ObjectEntry oe) {
    D.out("Exception in MOD callback: " + e);
    D.out(e);
    D.out("ObjectEntry: " + oe);
    m_target.m_progressErrors.add(new MooUpdateErrorInformation(e, oe));
    return 2;
  }

  // --------------------------------------
  // finished
  // --------------------------------------

  public void finished (int totalCount) {
    m_target.m_progressComplete = true;
    m_target.m_progressCount = totalCount;
  }

}
