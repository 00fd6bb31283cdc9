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
// pDirMap_Identification): "<name><value><type>..</type><volume>..</volume><path>..</path></value></name>", the name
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

// A value's text as XML element text.
function uih_xmlText(s)
{
   return String(s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
}

// Writes the values into the field "<fieldPrefix>$<name>"; a field that had none and gets none is left unsent.
function uih_setValues(name, values)
{
   var hidden = document.forms[0].elements[fieldPrefix + "$" + name];
   if (hidden == null)
      return;
   if (values.length > 0 || hidden.value.indexOf("<value") >= 0)
      hidden.value = "<" + name + ">" + values.join("") + "</" + name + ">";
}

// The access control list editors (fw/ACLEditor.jsp, fw/KeplerACLEditor.jsp): each entry of the list is
// packed [rights, protected attribute, trustee] (the dynamic rights editor adds type, scope, class and filter).
function uih_acl(name)
{
   var list = document.getElementById("ACL_Editor") || document.getElementById("KeplerACL_Editor");
   if (list == null)
      return true;
   var values = [];
   for (var i = 0; i < list.options.length; i++)
   {
      var e = unpack(list.options[i].value);
      var v = "<privileges>" + e[0] + "</privileges><protected-attr-name>" + uih_xmlText(e[1])
              + "</protected-attr-name><subject>" + uih_xmlText(e[2]) + "</subject>";
      if (e.length > 3)
         v += "<nvds-privileges>" + e[0] + "</nvds-privileges><nvds-modifier>" + e[3] + "</nvds-modifier><nvds-trustee>"
              + uih_xmlText(e[2]) + "</nvds-trustee><nvds-filter>" + uih_xmlText(e[6]) + "</nvds-filter><nvds-scope>"
              + uih_xmlText(e[4]) + "</nvds-scope><nvds-classname>" + uih_xmlText(e[5]) + "</nvds-classname><nvds-attributename>"
              + uih_xmlText(e[1]) + "</nvds-attributename>";
      values.push("<value>" + v + "</value>");
   }
   uih_setValues(name, values);
   return true;
}

// The hexadecimal field (OctetStringUiHandler): "_<name>" holds the digits, spaces between bytes allowed.
function uih_octetstring(name)
{
   var field = document.forms[0].elements["_" + name];
   if (field == null || field.disabled)
      return true;
   var hex = field.value.replace(/\s/g, "").toUpperCase();
   if (!/^([0-9A-F]{2})*$/.test(hex))
   {
      alert(rc_invalidHexNumberMsg);
      field.focus();
      return false;
   }
   uih_setValues(name, hex.length > 0 ? ["<value>" + hex + "</value>"] : []);
   return true;
}

// The network address field (NetworkAddrUiHandler, dev/MVNetworkAddr_inc.jsp): "_<name>" holds one address
// ("TCP: 192.0.2.1:524"), or lists them.
function uih_netAddress(name)
{
   var field = document.forms[0].elements["_" + name];
   if (field != null && !field.disabled)
      uih_setValues(name, field.value.length > 0 ? ["<value>" + uih_xmlText(field.value) + "</value>"] : []);
   return true;
}

function uih_netAddressMV(name)
{
   var list = document.forms[0].elements["_" + name];
   if (list == null || list.disabled)
      return true;
   var values = [];
   for (var i = 0; i < list.options.length; i++)
      values.push("<value>" + uih_xmlText(list.options[i].value) + "</value>");
   uih_setValues(name, values);
   return true;
}

// The path fields (PathUiHandler, PathUiHandlerAdvanced): "_<name>Volume", "_<name>Path" and the namespace type
// ("_<name>Type", or "_<name>namespaceType" for the advanced one, 0 when empty).
function uih_pathValue(name, typeField)
{
   var form = document.forms[0];
   var volume = form.elements["_" + name + "Volume"], path = form.elements["_" + name + "Path"], type = form.elements[typeField];
   if (volume == null || path == null || volume.disabled)
      return true;
   var t = type == null || type.value.length == 0 ? "0" : type.value;
   if (!/^\d+$/.test(t))
   {
      alert(rc_numbersOnly);
      type.focus();
      return false;
   }
   uih_setValues(name, volume.value.length == 0 ? [] : ["<value><type>" + t + "</type><volume>" + uih_xmlText(volume.value)
                                                       + "</volume><path>" + uih_xmlText(path.value) + "</path></value>"]);
   return true;
}

function uih_path(name)
{
   return uih_pathValue(name, "_" + name + "Type");
}

function uih_pathAdvanced(name)
{
   return uih_pathValue(name, "_" + name + "namespaceType");
}

// The multi-valued path editor (fw/MultivaluedPathEditor.jsp): each entry packed [type, volume, path].
function uih_multivaluedpath(name)
{
   var list = document.getElementById("MultivaluedPath_Editor");
   if (list == null)
      return true;
   var values = [];
   for (var i = 0; i < list.options.length; i++)
   {
      var v = unpack(list.options[i].value);
      values.push("<value><type>" + (v[0] || "0") + "</type><volume>" + uih_xmlText(v[1]) + "</volume><path>" + uih_xmlText(v[2])
                  + "</path></value>");
   }
   uih_setValues(name, values);
   return true;
}

// The time grid (TimeRestrictionsHandler, dev/TimeGrid_inc.jsp): the map of its page, a character a half hour, when
// it was changed.
function uih_timegrid(name)
{
   if (typeof currentTimeMap == "string" && currentTimeMap.length == 336 && currentTimeMap != originalTimeMap)
      uih_setValues(name, ["<value>" + currentTimeMap + "</value>"]);
   return true;
}

// The file boxes of the file upload and JPEG photo fields (FileUploadUIHandler, JpegPhotoUiHandler): checking
// "_upload" marks the field's value as the file of its file box ("<name>myfile", else "myfile"), which the custom data
// handler (fw.FileUploadHandler, fw.JpegPhotoHandler) stores; checking the photo's "_Remove" marks it DELETE. Unchecked,
// the field gets back the value it had.
var uih_fileOriginals = {};

function uih_markFile(name, xml)
{
   var hidden = document.forms[0].elements[fieldPrefix + "$" + name];
   if (hidden == null)
      return;
   if (!(name in uih_fileOriginals))
      uih_fileOriginals[name] = hidden.value;
   hidden.value = xml != null ? xml : uih_fileOriginals[name];
}

function uploadChanged(box, name)
{
   var file = document.forms[0].elements[name + "myfile"] != null ? name + "myfile" : "myfile";
   document.getElementById(name + "_uploadBox").style.display = box.checked ? "block" : "none";
   var remove = document.getElementById(name + "_Remove");
   if (box.checked && remove != null)
      remove.checked = false;
   uih_markFile(name, box.checked ? "<" + name + "><value fileParam=\"" + file + "\"></value></" + name + ">" : null);
}

function removeChanged(box, name)
{
   var upload = document.getElementById(name + "_upload");
   if (box.checked && upload != null && upload.checked)
   {
      upload.checked = false;
      document.getElementById(name + "_uploadBox").style.display = "none";
   }
   uih_markFile(name, box.checked ? "<" + name + "><value>DELETE</value></" + name + ">" : null);
}
