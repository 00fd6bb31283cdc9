/*
 * Holds one event trigger with its target field and target action; UiHandler.printScript reads all
 * three to write one addEventListener call per trigger.
 */
package com.novell.emframe.dev;

public class UiHandlerActionTrigger {
  String m_trigger = null;
  String m_targetField = null;
  String m_targetAction = null;
  public UiHandlerActionTrigger(String trigger, String targetField, String targetAction){
    m_trigger = trigger;
    m_targetField = targetField;
    m_targetAction = targetAction;
  }
  public String getTrigger() {
    return m_trigger;
  }
  public String getTargetField() {
    return m_targetField;
  }
  public String getTargetAction() {
    return m_targetAction;
  }
}
