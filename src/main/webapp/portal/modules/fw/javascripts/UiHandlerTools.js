// Scripts of the uihandlerTools tag (fw/UiHandlerTools.jsp). A page registers each control with
// addToNotificationList(name, handler); on OK/Apply its onExit()/isPageValid() calls notifyAllOfExit, which
// lets each handler write its text field "_<name>" into the hidden field "<fieldPrefix>$<name>" as
// "<values><value>...</value></values>" (the form the framework reads); a handler that refuses stops the exit.
function notifyAllOfExit()
{
   for (var i = 0; i < exitNotificationControlNames.length; i++)
   {
      var handler = window[exitNotificationMethodNames[i]];
      if (typeof handler == "function" && handler(exitNotificationControlNames[i]) == false)
         return false;
   }
   return true;
}

// The text of the first value of such a field, "" when it has none.
function getValueFromXml(xml)
{
   var m = /<value>([\s\S]*?)<\/value>/.exec(xml || "");
   return m == null ? "" : m[1].replace(/&lt;/g, "<").replace(/&gt;/g, ">").replace(/&amp;/g, "&");
}

// postUiHandlerEvent's listeners: the action handler the field registered (addActionHandler).
function sendAction(actionField, actionName)
{
   var handler = window[actionHandlerTable[actionField]];
   if (typeof handler == "function")
      handler(actionField, actionName);
}

function uih_textfield(name)
{
   var form = document.forms[0];
   var field = form.elements["_" + name];
   var hidden = form.elements[fieldPrefix + "$" + name];
   if (field == null || hidden == null || field.disabled)
      return true;
   var value = field.value;
   var ui = window["uiObject_" + name];
   if (ui != null && value.length > 0)
   {
      if ((ui.m_type == "integer" && !/^-?\d+$/.test(value)) || (ui.m_type == "number" && !/^[\d ]+$/.test(value)))
      {
         alert(rc_numbersOnly);
         field.focus();
         return false;
      }
      // UiObject evals its expression; a handler's script may set it later as the same literal's text.
      var re = typeof ui.m_regExpression == "string" ? eval(ui.m_regExpression) : ui.m_regExpression;
      if (re && !re.test(value))
      {
         alert(ui.m_regExpressionErrorMsg);
         field.focus();
         return false;
      }
   }
   // an empty field clears the values it had; one that had none is left unsent. The list is "<values>", whatever the
   // field's name: the request filter takes "script>" out of every parameter (a field such as Login_Script)
   if (value.length > 0)
      hidden.value = "<values><value>" + value.replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;")
         + "</value></values>";
   else if (hidden.value.indexOf("<value") >= 0)
      hidden.value = "<values></values>";
   return true;
}

var uih_textarea = uih_textfield;

// The editor (dev/MVStringEditor_inc.jsp) writes its values into the hidden field as they change.
function uih_mvStringEditor(name)
{
   return true;
}

// A path ("_<name>Type", "_<name>Volume" and "_<name>Path": the directory map's pages, base/CrtDirMap and
// pDirMap_Identification, and the path handler's fields, fw.PathUiHandler, as the user's home directory of
// pUser_Environment): "<name><value><type>..</type><volume>..</volume><path>..</path></value></name>", the name
// space, the volume object and the path on it; no volume and no path clears the value it had.
function uih_dirMapPath(name)
{
   var form = document.forms[0];
   var type = form.elements["_" + name + "Type"], volume = form.elements["_" + name + "Volume"];
   var path = form.elements["_" + name + "Path"], hidden = form.elements[fieldPrefix + "$" + name];
   if (volume == null || path == null || hidden == null || volume.disabled)
      return true;
   var esc = function(s) { return s.replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;"); };
   if (volume.value.length > 0 || path.value.length > 0)
      hidden.value = "<" + name + "><value><type>" + (type != null && type.value.length > 0 ? type.value : "0") + "</type><volume>"
         + esc(volume.value) + "</volume><path>" + esc(path.value) + "</path></value></" + name + ">";
   else if (hidden.value.indexOf("<value") >= 0)
      hidden.value = "<" + name + "></" + name + ">";
   return true;
}

var uih_path = uih_dirMapPath;
