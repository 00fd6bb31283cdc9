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
function parseXml(s)                 // the text as an XmlElement tree (an empty one as an empty list); null when it is no XML
{
   if (s == null || String(s).length == 0) return new XmlElement("values", "");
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
function initWidgetFromXml(w, s)     // a text field shows the first value of a value list
{
   if (w != null) w.value = getValueFromXml(s);
}
function getWidgetValueAsXml(w)      // a text field's value as a value list
{
   return toXmlString(w == null ? "" : w.value);
}
function initMooMode(n, s)           // the mode selector n or "<n>_mode" of a multiple-object book: the mode of the value list
{
   var f = document.forms[0], sel = f ? f.elements[n] || f.elements[n + "_mode"] : null, m = /mode=["'](\w+)["']/.exec(s || "");
   if (sel != null && m != null) sel.value = m[1];
}
function getValueFromXml(s)          // the first value of a value list, "" when it has none
{
   var x = parseXml(s);
   return x && x.getChildren().length > 0 ? x.getChildren()[0].getText() : "";
}
function toXmlString(v)              // one value as a value list; an empty one as none (the page clears the values)
{
   return v == null || String(v).length == 0 ? "<values></values>" : "<values><value>" + xmlEncode(v) + "</value></values>";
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
