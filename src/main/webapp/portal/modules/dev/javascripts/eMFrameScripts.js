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
function urlEncode(s) { return encodeURIComponent(s == null ? "" : s); }
function urlDecode(s) { return decodeURIComponent(String(s == null ? "" : s).replace(/\+/g, " ")); }
function pack(a)                    // values as one parameter, as eMFrameUtils.unpack reads them: P:v1:v2P
{
   var s = "P";
   for (var i = 0; i < a.length; i++) s += ":" + urlEncode(a[i]);
   return s + "P";
}
