// xmlEncode / xmlDecode of the object selector's query pages (loaded by dev/XmlScripts_inc.jsp).
function xmlEncode(s)
{
   return String(s == null ? "" : s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;")
                                    .replace(/"/g, "&quot;").replace(/'/g, "&apos;");
}
function xmlDecode(s)
{
   return String(s == null ? "" : s).replace(/&lt;/g, "<").replace(/&gt;/g, ">").replace(/&quot;/g, "\"")
                                    .replace(/&apos;/g, "'").replace(/&amp;/g, "&");
}
function buildQueryObject(query)     // a saved query (fw/LoadQuery.jsp), as QueryScripts.js's doSaveQuery keeps it
{
   return JSON.parse(query);
}
function updateSearchCriterion()     // Object View's search page: the name field's criterion kept as the other fields
{
   updateGlobalVars();
}
// The property pages' value lists: "<attr><value>v</value>...</attr>" as the framework writes eDir$target$ATTR.
function XmlElement(name, text)      // an element: its name, its text and its child elements
{
   this.name = name; this.text = text == null ? "" : String(text); this.children = [];
}
XmlElement.prototype.add = function(e) { this.children.push(e); return e; };
XmlElement.prototype.getChildren = function() { return this.children; };
XmlElement.prototype.getText = function() { return this.text; };
XmlElement.prototype.toString = function()
{
   var s = "<" + this.name + ">" + xmlEncode(this.text);
   for (var i = 0; i < this.children.length; i++) s += this.children[i].toString();
   return s + "</" + this.name + ">";
};
function parseXml(s)                 // the text as an XmlElement tree; null when it is empty or no XML
{
   if (s == null || String(s).length == 0) return null;
   var doc = new DOMParser().parseFromString(String(s), "text/xml");
   if (doc.getElementsByTagName("parsererror").length > 0) return null;
   return (function conv(n) {
      var e = new XmlElement(n.nodeName, ""), t = "";
      for (var c = n.firstChild; c; c = c.nextSibling)
         if (c.nodeType == 1) e.add(conv(c)); else if (c.nodeType == 3 || c.nodeType == 4) t += c.nodeValue;
      if (e.children.length == 0) e.text = t;
      return e;
   })(doc.documentElement);
}
function getValueFromXml(s)          // the first value of a value list, "" when it has none
{
   var x = parseXml(s);
   return x && x.getChildren().length > 0 ? x.getChildren()[0].getText() : "";
}
function toXmlString(v)              // one value as a value list
{
   return "<values><value>" + xmlEncode(v) + "</value></values>";
}
function mvLoadFromXml(n, s)         // the values of a value list into the multi-valued editor n (its select list)
{
   var e = document.getElementsByName(n), l = null, x = parseXml(s);
   for (var i = 0; i < e.length; i++) if (e[i].options) l = e[i];
   if (!l) return;
   l.options.length = 0;
   for (var i = 0; x && i < x.getChildren().length; i++)
   {
      var t = x.getChildren()[i].getText();
      l.options[l.options.length] = new Option(t, t);
   }
}
// The property pages' single-valued fields (the intruder detection page's number and interval fields).
function initWidgetFromXml(field, s) // a text field's value: the first value of a value list
{
   if (field) field.value = getValueFromXml(s);
}
function getWidgetValueAsXml(field)  // a text field's value as a value list; an empty field clears the attribute
{
   return field.value.length > 0 ? toXmlString(field.value) : "<values></values>";
}
function initMooMode(n, s)           // the mode selector n of a multiple-object book: the list's mode (add, remove, set, ignore)
{
   var f = document.forms[0] ? document.forms[0].elements[n] : null, m = /mode=['"](\w+)['"]/.exec(String(s));
   if (f && m) f.value = m[1];
}
