// Helpers the framework's pages and frames call (loaded by dev/eMFrameScripts_inc.jsp).
var MS55 = false;                   // old Internet Explorer layout; this browser has the standard one
var NN6 = true;                     // standard (Mozilla style) event model and input sizes
var iman = window.iman || {};
iman.cancelEvent = function(evt)    // stop an event's bubbling and default action
{
   if (!evt) return;
   if (evt.preventDefault) evt.preventDefault();
   if (evt.stopPropagation) evt.stopPropagation();
   evt.cancelBubble = true;
   evt.returnValue = false;
};
iman.debug = function(msg)          // a trace line in the browser's console when the framework's debug is on
{
   if (window.fw_isDebugEnabled && window.console) console.log(msg);
};
iman.debugOV = iman.debug;         // the object view's trace lines
function toTag(s)                   // text as the value of a quoted HTML attribute
{
   return String(s == null ? "" : s).replace(/&/g, "&amp;").replace(/"/g, "&quot;")
                                    .replace(/</g, "&lt;").replace(/>/g, "&gt;");
}
function toDisplay(s) { return toTag(s); }
function toScript(s)                // text inside a quoted script literal
{
   return String(s == null ? "" : s).replace(/\\/g, "\\\\").replace(/"/g, "\\\"")
                                    .replace(/'/g, "\\'").replace(/\n/g, "\\n").replace(/\r/g, "\\r");
}
function exists(o) { return typeof o != "undefined" && o != null; }   // whether a variable or function is defined
function parentIsOpen(o) { return exists(o) && exists(window.opener) && !window.opener.closed; }   // whether the window that opened this one still shows the given form
function urlEncode(s) { return encodeURIComponent(s == null ? "" : s); }
function urlDecode(s) { return decodeURIComponent(String(s == null ? "" : s).replace(/\+/g, " ")); }
function formatMessage(p, a)       // a message pattern with {0}, {1}, ... replaced by the values of a
{
   return String(p).replace(/\{(\d+)\}/g, function(m, i) { return i < a.length ? a[i] : m; });
}
function pack(a)                    // values as one parameter, as eMFrameUtils.unpack reads them: P:v1:v2P
{
   var s = "P";
   for (var i = 0; i < a.length; i++) s += ":" + urlEncode(a[i]);
   return s + "P";
}
function unpack(s)                  // the values of a packed parameter (eMFrameUtils.pack); a string not packed alone
{
   if (s == null || s == "PP") return [];
   s = String(s);
   if (s.indexOf("P:") != 0 || s.charAt(s.length - 1) != "P") return [s];
   var a = s.substring(2, s.length - 1).split(":");
   for (var i = 0; i < a.length; i++) a[i] = urlDecode(a[i]);
   return a;
}
