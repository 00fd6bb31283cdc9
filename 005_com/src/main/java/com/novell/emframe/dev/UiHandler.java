package com.novell.emframe.dev;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class handles the UI creation for one or more attribute types.
 */
public abstract class UiHandler
{ 
  protected UiHandlerContext context = null;
  
  protected ArrayList m_params = new ArrayList();
  protected Hashtable m_parameterValues = new Hashtable();
  
  protected MContext m_taskContext = null;
  
  public final void init(UiHandlerContext context){
    this.context = context;
  }
  
  /**
   * if this field is on ui form dynamically (user session dynamically)
   */
  public boolean isEDirAttribute(){ return true;}
  
  /**
   * get attribute id for ui handler
   *  
   */  
  public String getId(){
    return context.getId();
  }
  
  /**
   * get attribute name for ui handler
   */
  public String getAttributeName(){
    return context.getAttributeName();
  }
  
  /**
   * get Safe attribute name for ui handler
   */  
  public String getEncodedAttributeName(){
    return context.getEncodedAttributeName();
  }
  
  /**
   * get forceReadOnly boolean from context
   */
  public boolean isForceReadOnly(){
    return context.isForceReadOnly();
  }
  
  /**
   * get the action handler name registered for this control, or null if none
   */  
  public String getActionHandlerName() {
    return null;
  }

  /**
   * get the notification name registered for this control, or null if none
   */  
  public String getNotificationName() {
    return null;
  }

  /**
   * overwrite this method if need to get some url parameter as member variable.
   * @return null 
   * 
   */  
  public Element[] getNeedUrlParams(){ return null;}
  
  /**
   * override this method to change multipart status of the form.
   */
  public boolean makeMultiPartFrom() {
    return false;
  }  

  /**
   * Process a designer Parameter for this UIHandler instance.  This function will look up
   * the parameter name, and then allow this UIHandler to process the parameter if there is
   * such a parameter.  It will check if there is a Multivalued parameter or not
   */
  public void processParam(Element param)
  {
  // see if this param is in the list
  String nameCheck = param.getAttributeValue("name");
   
  // Any earlier parameter with the same name is dropped first, so m_params keeps at most one
  // element per name and the newest wins. A null name on a stored parameter would throw here.
  Iterator iter = m_params.iterator();
  while (iter.hasNext()) {

    Element tempParam = (Element)iter.next();
    
    String check = tempParam.getAttributeValue("name");
    if (check.equals(nameCheck)) {
      iter.remove();
      }
  }   
        
  // The parameter is stored whole, even when it has no usable value below.
  m_params.add(param);  

    String name = param.getAttributeValue("name");
    List list = param.getChildren();
    // Exactly one child element counts as a single value, and it is read only if that child is
    // named "value". An empty or blank value is not stored, so an earlier value under this name
    // stays.
    if (param.getChildren().size() == 1) { // single value  
      String value = param.getChildTextTrim("value");
      if (value != null && value.length() > 0) {
        setParameterValue(name, value);
      }           
    }
    else if (list.size() > 1) { // multi values
      String[] values = new String[list.size()];
      Iterator childIter = list.iterator();
      int count = 0;
      while (childIter.hasNext()) {
        Element element = (Element) childIter.next();
        values[count++] = element.getTextTrim();
      } 
      setParameterValues(name, values);
    }
  }

  public final ArrayList getParams() {
    return m_params;
  }

  /**
   * Get the JavaScript code to be inserted into the shared header
   *
   * @return String array containing the JavaScript code
   */
  public String[] getSharedHeaderCode() {
    return null;
  } 
  
  /**
   * Write JavaScript exit code for common methods for each ui object.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent Indent level for prettyfying the HTML output
   */
  public void printExitCode(PrintWriter pw, String indent) { 
  }
  /**
   * Write JavaScript initialization code for common methods for each ui object.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent Indent level for prettyfying the HTML output
   */ 
  public void printInitCode(PrintWriter pw, String indent) {  
  }
  

  /**
   * Write JavaScript focus code for common methods for each ui object.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent Indent level for prettyfying the HTML output
   */
  public void printFocus(PrintWriter pw, String indent) {    
  } 
  
  /**
   * Write the script block that creates the JavaScript UiObject for this control and
   * registers its notification, action handler and event listeners.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent Indent level for prettyfying the HTML output
   */
  public void printScript(PrintWriter pw, String indent) {
    // These two values are read and defaulted to "" but are not written into the script below.
    String multi = getParameterValue("regularExpression");
    if (multi == null) multi = "";
    String multiLine = getParameterValue("regularExpressionErrorMsg");
    if (multiLine == null) multiLine = "";
   
    pw.println(indent+"<SCRIPT>");
    // The JavaScript object name comes from the encoded attribute name, so two handlers with the
    // same encoded name on one page would overwrite each other's window.uiObject_ entry.
    pw.println(indent+"   window.uiObject_"+context.getEncodedAttributeName()+" = new UiObject();");
    // Read-only controls get only the UiObject. Notifications, action handlers and event listeners
    // are never registered for them.
    if (!context.isForceReadOnly()) {
        // The registrations sit inside a JSTL test on the rights expression. It is the literal
        // "true" when directory rights are not used, and otherwise the attribute's writeable flag.
        pw.println(indent+"   <c:if test=\"${"+context.geteDasRights()+"}\">");
        String notificationName = getNotificationName();
        if (notificationName != null) {
          pw.println(indent+"      addToNotificationList('"+context.getEncodedAttributeName()+"', '"+notificationName+"');");
        }
        String actionHandlerName = getActionHandlerName();
        if (actionHandlerName != null) {
          pw.println(indent+"      addActionHandler('"+context.getEncodedAttributeName()+"', '"+actionHandlerName+"');");
        }
        UiHandlerActionTrigger actionTriggers[] = context.getActionTriggers();
        if (actionTriggers != null && actionTriggers.length > 0) {
          // The array is fetched again on each pass. The bound stays the same because the context
          // returns the same array reference each time.
          for (int nCount = 0;nCount < context.getActionTriggers().length;nCount++) {
            pw.println(indent+"      addEventListener(\""+context.getEncodedAttributeName()+"\", \""+actionTriggers[nCount].getTrigger()+"\", \""+
                actionTriggers[nCount].getTargetField()+"\", \""+actionTriggers[nCount].getTargetAction()+"\");");
          }
        }
        pw.println(indent+"   </c:if>");
    }
    pw.println(indent+"</SCRIPT>");
  }
  
  /**
   * Write HTML for the label for this control.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent Indent level for prettyfying the HTML output
   */
  public void printLabel(PrintWriter pw, String indent) {
    //if this UIPlugin is to be displayed without labels, override this. otherwise, we will
    //just do #AttrName#:.
    String hideLabel = getParameterValue("hideLabel");
    // Callers must skip printLabel when hideLabel is "true" in any case. Any value other than
    // "false" also trips this check.
    D.assrt(hideLabel == null || hideLabel.equalsIgnoreCase("false"),
      "Should not call printLabel when hideLabel==true");
    String customLabel = getParameterValue("customLabel");
    
    // With no custom label, the display name is taken from the page variable
    // <encodedName>DisplayName. Nothing is printed when the encoded name is null or empty.
    if (customLabel == null ) {      
        // The colon is dropped when the context hides it, which initHelperParams does only when
        // the encoded name is null.
        String colon = context.isHideColon() ? "" : ":";
        String forceMandatory = context.isForceMandatory() ? "<font color=\"red\">*</font>" : "";        
        if(context.getEncodedAttributeName() != null && context.getEncodedAttributeName().length() > 0) {
            pw.println( indent+"<c:out value=\"${"+context.getEncodedAttributeName()+"DisplayName}\"/>"+colon+forceMandatory+"&nbsp;&nbsp;");
        }        
    } else {
      // A custom label is written as given, with no escaping, and always ends in a colon.
      pw.println(indent+customLabel+":&nbsp;");
    }
  }
  
  /**
   * Writes a JavaScript check that alerts and returns false when the hidden field has no "<value"
   * element. It does this only when the context or the caller marks the field mandatory.
   */
  public void printMandatoryCheckCode(PrintWriter pw, String indent, boolean forceMandatory) {
    if (context.isForceMandatory() || forceMandatory) {
        // The hidden input written by printHiddenInput carries the value XML, so "no '<value'
        // substring" means no value.
        pw.println(indent+"if(form."+context.geteDasName()+".value.indexOf('<value')<0)");
        pw.println(indent+"{");
        String customLabel = getParameterValue("customLabel");
        if (customLabel == null) {
            pw.println(indent+"   alert(formatMessage(\"<iman:string key=\"General.provideMandatoryAttribute\"/>\", [\"<iman:toScript><c:out value=\"${"+context.getEncodedAttributeName()+"DisplayName}\"/></iman:toScript>\"]));");
        }
        else {
            // The custom label goes straight into a JavaScript string literal. A quote in it would
            // end the literal early.
            pw.println(indent+"   alert(formatMessage(\"<iman:string key=\"General.provideMandatoryAttribute\"/>\", [\""+customLabel+"\"]));");
        }
        pw.println(indent+"   return false;");
        pw.println(indent+"}");
    }
  }  
  
  /**
   * Helper function that renders the label, then the actual UI element, then the mode
   * selector, and wraps each in TD tags.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent String of spaces to prefix all output with
   * @param taskContext MContext of the current request
   */
  public void printLabelLeftOfControl(PrintWriter pw, String indent, MContext taskContext) {
    // The task context is kept in m_taskContext for use by subclass rendering during this call.
    m_taskContext = taskContext;
    pw.println(indent+"<TR>");
    pw.println(indent+"   <TD align=left>");
                   
    String hideLabel = getParameterValue("hideLabel");
    // The label is hidden only for "true" in any case. A null or other value shows it, so this
    // test must match the assert in printLabel.
    if (hideLabel == null || !hideLabel.equalsIgnoreCase("true")) {
      printLabel(pw, indent+"      ");
    }    

    pw.println(indent+"   </TD>");
    // On pocket devices the row is split, so the control drops below the label.
    pw.println(indent+"   <c:if test=\" ${DEVICE_TYPE=='pocket'}\"></TR><TR></c:if>");
    pw.println(indent+"   <TD>");
    
    // The hidden input goes before the UI code, so subclass controls can refer to the field by its
    // eDas name.
    printHiddenInput(pw, indent+"      ");    
    printUiCode(pw, indent+"      ");
        
    pw.println(indent+"   </TD>");
    pw.println(indent+"   <TD valign=top>");
    printModeSelectorCode(pw, indent+"      ");
    pw.println(indent+"   </TD>");
    pw.println(indent+"</TR>");
  }
  
  /**
   * Read-only controls get no hidden input, so nothing is posted for them. The field is also left
   * out when the rights expression is false. The value is XML-escaped so it stays inside the
   * attribute quotes.
   */
  protected void printHiddenInput(PrintWriter pw, String indent) {
    if (!context.isForceReadOnly()) {
      pw.println(indent+"<c:if test=\"${"+context.geteDasRights()+"}\">");
      pw.println(indent+"   <INPUT type=\"hidden\" name=\""+context.geteDasName()+"\" value=\"<c:out value=\"${"+context.geteDasName()+"}\" escapeXml=\"true\"/>\">");
      pw.println(indent+"</c:if>");
    }    
  }
  
  /**
   * Helper function that renders the label in its own row, then the actual UI element,
   * then the mode selector next to the UI element.
   *
   * @param pw PrintWriter to use for writing the HTML output
   * @param indent String of spaces to prefix all output with
   * @param taskContext MContext of the current request
   */
  public void printLabelAboveControl(PrintWriter pw, String indent, MContext taskContext) {
    m_taskContext = taskContext;      
    
    // first render the label
    String hideLabel = getParameterValue("hideLabel");
    // The label row is left out entirely rather than left empty, so the control row comes first.
    if (hideLabel == null || !hideLabel.equalsIgnoreCase("true")) {
      pw.println(indent+"<TR>");
        pw.println(indent+"   <TD align=\"left\" colspan=\"2\">");
        printLabel(pw, indent+"      ");
        pw.println(indent+"   </TD>");
      pw.println(indent+"</TR>");      
    }
    pw.println(indent+"<TR>");      
      pw.println(indent+"   <TD>");          
      printHiddenInput(pw, indent+"      ");      
      printUiCode(pw, indent+"      ");      
      pw.println(indent+"   </TD>");      
      pw.println(indent+"   <TD valign=\"top\">");
        printModeSelectorCode(pw, indent+"      ");
      pw.println(indent+"   </TD>");      
    pw.println(indent+"</TR>");         
    
  }
  
  /**
   * Write the mode selector for this attribute
   */
  protected void printModeSelectorCode(PrintWriter pw, String indent) {
    pw.println(indent+"<c:set var=\"mode\"><x:out select=\"$edasXml/edas/"+context.getEncodedAttributeName()+"/@mode\"/></c:set>");
    // multi is the string "true" or "false", and it is true only when the control is not
    // read-only.
    pw.println(indent+"<iman:mooMode name=\"_"+context.getEncodedAttributeName()+"_mode\" value=\"${mode}\" multi=\""+(!context.isForceReadOnly())+"\" />");
  }
  
  /**
   * The default draws no control. Subclasses override this to render their element.
   */
  protected void printUiCode(PrintWriter pw, String indent) {    
  }
  
  /**
   * The name maps to a single String, and this replaces any array stored under the same name.
   */
  public void setParameterValue(String name, String value) {
    m_parameterValues.put(name, value);
  }
  
  public void setParameterValues(String name, String[] values) {
    m_parameterValues.put(name, values);
  }  
  
  /**
   * Returns null when the stored value is an array, so a parameter with several values cannot be
   * read this way.
   */
  public String getParameterValue(String name) {
    Object obj = m_parameterValues.get(name);
    if(obj instanceof String) {
      return (String)obj;
    }
    
    return null;    
  }  
  
  /**
   * A single value comes back as a new one-element array. Null means the name is absent.
   */
  public String[] getParameterValues(String name) {
    Object obj = m_parameterValues.get(name);
    if(obj instanceof String[]) {
      return (String[])obj;
    } else if(obj instanceof String) {
      return new String[] {(String)obj};
    }
    
    return null;    
  }    
  
  public static final String PARAM_REGULAR_EXPRESSION = "regularExpression";
  public static final String PARAM_REGULAR_EXPRESSION_ERROR_MSG = "regularExpressionErrorMsg";
  public static final String PARAM_CUSTOM_LABEL = "customLabel";
  public static final String PARAM_HIDE_LABEL = "hideLabel";  
}
