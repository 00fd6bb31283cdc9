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

// The exit functions of the other controls write "<name><value>...</value>...</name>" into the hidden field; a
// control the user left as the page showed it leaves the field as it came (the attribute's values), and one that
// ends with no value clears the attribute if it had values.
function uih_changed(elements)
{
   for (var i = 0; i < elements.length; i++)
   {
      var e = elements[i];
      if (e == null)
         continue;
      if (e.options)
      {
         var first = e.type == "select-one" ? 0 : -1;
         for (var k = 0; k < e.options.length; k++)
            if (e.options[k].defaultSelected)
               first = -1;
         for (var k = 0; k < e.options.length; k++)
            if (e.options[k].selected != (e.options[k].defaultSelected || k == first))
               return true;
      }
      else if (e.type == "checkbox" || e.type == "radio")
      {
         if (e.checked != e.defaultChecked)
            return true;
      }
      else if (e.value != e.defaultValue)
         return true;
   }
   return false;
}

function uih_xml(value)
{
   return String(value).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
}

// The texts of the field's values.
function uih_values(name)
{
   var hidden = document.forms[0].elements[fieldPrefix + "$" + name];
   var re = /<value>([\s\S]*?)<\/value>/g, m, values = [];
   while (hidden != null && (m = re.exec(hidden.value)) != null)
      values[values.length] = m[1].replace(/&lt;/g, "<").replace(/&gt;/g, ">").replace(/&amp;/g, "&");
   return values;
}

// values: the XML of each value
function uih_setValues(name, values)
{
   var hidden = document.forms[0].elements[fieldPrefix + "$" + name];
   if (hidden == null || (values.length == 0 && hidden.value.indexOf("<value") < 0))
      return true;
   var xml = "<" + name + ">";
   for (var i = 0; i < values.length; i++)
      xml += "<value>" + values[i] + "</value>";
   hidden.value = xml + "</" + name + ">";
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

// The parts of a value that eMFrameUtils.pack packed ("P:a:bP").
function uih_unpack(p)
{
   if (p == null || p.length < 4)
      return [];
   var parts = p.substring(2, p.length - 1).split(":");
   for (var i = 0; i < parts.length; i++)
      parts[i] = decodeURIComponent(parts[i].replace(/\+/g, " "));
   return parts;
}

// BooleanCheckboxUiHandler
function uih_checkbox(name)
{
   var box = document.forms[0].elements["_" + name];
   if (box == null || box.disabled || !uih_changed([box]))
      return true;
   return uih_setValues(name, [box.checked ? "true" : "false"]);
}

// BooleanRadioUiHandler: the first radio is true, the second false
function uih_radioButton(name)
{
   var radios = document.forms[0].elements["_" + name];
   if (radios == null || radios.length < 2 || radios[0].disabled || !uih_changed([radios[0], radios[1]]))
      return true;
   return uih_setValues(name, radios[0].checked ? ["true"] : radios[1].checked ? ["false"] : []);
}

// BooleanSelectUiHandler
function uih_boolSelect(name)
{
   var select = document.forms[0].elements["_" + name];
   if (select == null || select.disabled || !uih_changed([select]))
      return true;
   return uih_setValues(name, [select.value]);
}

// IntervalUiHandler: days, hours and minutes as seconds
function uih_interval(name)
{
   var form = document.forms[0], factors = [86400, 3600, 60];
   var fields = [form.elements["_" + name + "Days"], form.elements["_" + name + "Hours"], form.elements["_" + name + "Minutes"]];
   if (fields[0] == null || fields[0].disabled || !uih_changed(fields))
      return true;
   var seconds = 0, empty = true;
   for (var i = 0; i < fields.length; i++)
   {
      var v = fields[i].value.replace(/^\s+|\s+$/g, "");
      if (v.length == 0)
         continue;
      if (!/^\d+$/.test(v))
      {
         alert(rc_invalidInterval);
         fields[i].focus();
         return false;
      }
      seconds += Number(v) * factors[i];
      empty = false;
   }
   return uih_setValues(name, empty ? [] : [String(seconds)]);
}

// MVCheckboxUiHandler: the boxes "_<name>0", "_<name>1", ...; with overWriteValues the checked values replace the
// attribute's values (uih_mvCheckbox), else the values that no box offers stay (uih_mvCheckbox2)
function uih_mvCheckboxes(name)
{
   var boxes = [];
   for (var i = 0; document.forms[0].elements["_" + name + i] != null; i++)
      boxes[i] = document.forms[0].elements["_" + name + i];
   return boxes;
}

function uih_mvCheckbox(name, keepOthers)
{
   var boxes = uih_mvCheckboxes(name), values = [], offered = {};
   if (!uih_changed(boxes))
      return true;
   for (var i = 0; i < boxes.length; i++)
   {
      offered[boxes[i].value] = true;
      if (boxes[i].checked)
         values[values.length] = uih_xml(boxes[i].value);
   }
   var old = keepOthers ? uih_values(name) : [];
   for (var i = 0; i < old.length; i++)
      if (!offered[old[i]])
         values[values.length] = uih_xml(old[i]);
   return uih_setValues(name, values);
}

function uih_mvCheckbox2(name)
{
   return uih_mvCheckbox(name, true);
}

// the boxes' click (and the page's init): "Select all" is checked while every box is
function mvcheckbox_onclick(name, index)
{
   var all = document.forms[0].elements["_" + name + "checkAll"], boxes = uih_mvCheckboxes(name);
   if (all == null)
      return;
   all.checked = true;
   for (var i = 0; i < boxes.length; i++)
      all.checked = all.checked && boxes[i].checked;
}

// MVRadioUiHandler
function uih_mvRadio(name)
{
   var radios = document.forms[0].elements["_" + name];
   if (radios == null)
      return true;
   radios = radios.length == null ? [radios] : radios;
   var list = [], values = [];
   for (var i = 0; i < radios.length; i++)
   {
      list[i] = radios[i];
      if (radios[i].checked)
         values[values.length] = uih_xml(radios[i].value);
   }
   return uih_changed(list) ? uih_setValues(name, values) : true;
}

// MVSelectUiHandler; the "Select an item" entry (noDefault) has the value ""
function uih_mvSelect(name)
{
   var select = document.forms[0].elements["_" + name];
   if (select == null || !uih_changed([select]))
      return true;
   return uih_setValues(name, select.value.length > 0 ? [uih_xml(select.value)] : []);
}

function onMVSelectChange(name, select)
{
   window["lastSelectedItem_" + name] = select.value;
}

// PhoneUiHandler: the digits of the field in the control's format, where each # stands for one digit
function checkPhoneNumber(field, name)
{
   var format = window["phone_" + name + "Format"], digits = field.value.replace(/\D/g, "");
   if (field.value.length == 0 || format == null)
      return true;
   if (digits.length != Number(window["phone_" + name + "Digits"]))
   {
      alert(rc_invalidPhoneNumber);
      field.focus();
      return false;
   }
   var value = "", d = 0;
   for (var i = 0; i < format.length; i++)
      value += format.charAt(i) == "#" ? digits.charAt(d++) : format.charAt(i);
   field.value = value;
   return true;
}

function uih_phone(name)
{
   var field = document.forms[0].elements["_" + name];
   if (field == null || field.disabled || !uih_changed([field]))
      return true;
   if (!checkPhoneNumber(field, name))
      return false;
   return uih_setValues(name, field.value.length > 0 ? [uih_xml(field.value)] : []);
}

// PostalAddressUiHandler: the six lines as the value's items
function uih_postalAddress(name)
{
   var items = [], xml = "", empty = true;
   for (var i = 0; i < 6; i++)
   {
      items[i] = document.forms[0].elements["_" + name + "Item" + i];
      if (items[i] == null || items[i].readOnly)
         return true;
      xml += "<item>" + uih_xml(items[i].value) + "</item>";
      empty = empty && items[i].value.length == 0;
   }
   return uih_changed(items) ? uih_setValues(name, empty ? [] : [xml]) : true;
}

// TimeUiHandler: the calendar's date (milliseconds) in the field "_<name>_ms"; the clear link empties "_<name>"
function returnFromCalendar(date, name)
{
   document.forms[0].elements[name].value = date.toLocaleString();
   document.forms[0].elements[name + "_ms"].value = date.valueOf();
}

function onLoadCalendar(name)
{
   var value = document.forms[0].elements[name + "_ms"].value;
   return value != null && value.length > 0 ? new Date(Number(value)) : new Date();
}

function uih_time(name)
{
   var form = document.forms[0], shown = form.elements["_" + name], ms = form.elements["_" + name + "_ms"];
   var hidden = form.elements[fieldPrefix + "$" + name];
   if (shown == null || ms == null || hidden == null)
      return true;
   if (shown.value.length == 0)
      return uih_setValues(name, []);
   return ms.value == getValueFromXml(hidden.value) ? true : uih_setValues(name, [ms.value]);
}

// TimestampUiHandler (fw/TimestampEditor.jsp): each entry of its list packs seconds, replica and event
function uih_timestamp(name)
{
   var list = document.getElementById("Timestamp_Editor"), values = [];
   if (list == null || window.readOnly == true)
      return true;
   for (var i = 0; i < list.options.length; i++)
   {
      var p = uih_unpack(list.options[i].value);
      values[i] = "<seconds>" + p[0] + "</seconds><replica>" + p[1] + "</replica><event>" + p[2] + "</event>";
   }
   return uih_setValues(name, values);
}

// TypedNameUiHandler: the name, level and interval of one value
function uih_typedName(name)
{
   var form = document.forms[0];
   var fields = [form.elements["_" + name + "DistinguishedName"], form.elements["_" + name + "Level"], form.elements["_" + name + "Interval"]];
   if (fields[0] == null || fields[0].disabled || !uih_changed(fields))
      return true;
   if (fields[0].value.length == 0)
      return uih_setValues(name, []);
   for (var i = 1; i < 3; i++)
      if (!/^\d+$/.test(fields[i].value))
      {
         alert(rc_numbersOnly);
         fields[i].focus();
         return false;
      }
   return uih_setValues(name, ["<distinguished-name>" + uih_xml(fields[0].value) + "</distinguished-name><level>" + fields[1].value
      + "</level><interval>" + fields[2].value + "</interval>"]);
}

// MVStringEditorUiHandler of a multi-valued Case Ignore List (fw/MVCIListEditor.jsp): each entry of its list packs
// the strings of one value, as the list's data handler (fw.CIListSyntaxHandler) reads each value
function uih_multivaluedCIList(name)
{
   var list = document.getElementById("MVCIList_Editor"), values = [];
   if (list == null)
      return true;
   for (var i = 0; i < list.options.length; i++)
      values[i] = uih_xml(list.options[i].value);
   return uih_setValues(name, values);
}

// TextareaUiHandler's rows grow with its text
function resizeTextArea(area)
{
   var rows = area.value.split("\n").length;
   if (rows > area.rows)
      area.rows = rows;
}

// The editor (dev/MVStringEditor_inc.jsp) writes a typed value into the hidden field as it changes; the values that
// its Add and Remove (mode mvsel) leave in its list are written here.
function uih_mvStringEditor(name)
{
   var list = typeof mvList == "function" ? mvList("_" + name) : null;
   if (list == null || document.forms[0].elements["_" + name + "_new"] == null)
      return true;
   var old = uih_values(name), values = [], same = old.length == list.options.length;
   for (var i = 0; i < list.options.length; i++)
   {
      values[i] = uih_xml(list.options[i].value);
      same = same && old[i] == list.options[i].value;
   }
   return same ? true : uih_setValues(name, values);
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
      var v = "<privileges>" + e[0] + "</privileges><protected-attr-name>" + uih_xml(e[1])
              + "</protected-attr-name><subject>" + uih_xml(e[2]) + "</subject>";
      if (e.length > 3)
         v += "<nvds-privileges>" + e[0] + "</nvds-privileges><nvds-modifier>" + e[3] + "</nvds-modifier><nvds-trustee>"
              + uih_xml(e[2]) + "</nvds-trustee><nvds-filter>" + uih_xml(e[6]) + "</nvds-filter><nvds-scope>"
              + uih_xml(e[4]) + "</nvds-scope><nvds-classname>" + uih_xml(e[5]) + "</nvds-classname><nvds-attributename>"
              + uih_xml(e[1]) + "</nvds-attributename>";
      values.push(v);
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
   uih_setValues(name, hex.length > 0 ? [hex] : []);
   return true;
}

// The network address field (NetworkAddrUiHandler, dev/MVNetworkAddr_inc.jsp): "_<name>" holds one address
// ("TCP: 192.0.2.1:524"), or lists them.
function uih_netAddress(name)
{
   var field = document.forms[0].elements["_" + name];
   if (field != null && !field.disabled)
      uih_setValues(name, field.value.length > 0 ? [uih_xml(field.value)] : []);
   return true;
}

function uih_netAddressMV(name)
{
   var list = document.forms[0].elements["_" + name];
   if (list == null || list.disabled)
      return true;
   var values = [];
   for (var i = 0; i < list.options.length; i++)
      values.push(uih_xml(list.options[i].value));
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
   uih_setValues(name, volume.value.length == 0 ? [] : ["<type>" + t + "</type><volume>" + uih_xml(volume.value)
                                                       + "</volume><path>" + uih_xml(path.value) + "</path>"]);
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
      values.push("<type>" + (v[0] || "0") + "</type><volume>" + uih_xml(v[1]) + "</volume><path>" + uih_xml(v[2])
                  + "</path>");
   }
   uih_setValues(name, values);
   return true;
}

// The time grid (TimeRestrictionsHandler, dev/TimeGrid_inc.jsp): the map of its page, a character a half hour, when
// it was changed.
function uih_timegrid(name)
{
   if (typeof currentTimeMap == "string" && currentTimeMap.length == 336 && currentTimeMap != originalTimeMap)
      uih_setValues(name, [currentTimeMap]);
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
